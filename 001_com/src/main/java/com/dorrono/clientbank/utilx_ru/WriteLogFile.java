/*
 * Appends timestamped lines to a log file and, at construction, rotates the previous month's log.
 * Each line starts with rndVer, a per-instance tag built from UTT.getIRND, followed by the date,
 * the time and the message, and it ends with CRLF.
 */
package com.dorrono.clientbank.utilx_ru;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

public class WriteLogFile{
  private String Name;
  private byte[] bAdd = "\r\n".getBytes();
  public int rnd = 0;
  public String rndVer = "";
  private StringBuffer SB = new StringBuffer(10);//начальная ёмкость буфера
  private Date ddd;
  private byte[] data;
  public final String[] months ={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};



  public WriteLogFile(String fName) {
    rnd = UTT.getIRND();
    rndVer = UTT.getRND(false,rnd);
    Name = fName;
    Date ddd = new Date();
    int y = ddd.getDate();//число
    // During days 1-6 of a month, the current file is renamed to Name_Mon_Year for the previous
    // month unless that archive already exists. In January the month index -1 wraps to 11 (Dec)
    // and the year drops by one.
    if (y >= 1 && y <= 6) {
     int num_month = ddd.getMonth()-1;//предыдущий месяц
     int num_year = ddd.getYear() + 1900;//год
     if (num_month < 0) { //  проверка на янаврь
       num_month = 11;
       num_year--;
      }
      File f = new File(Name+"_"+months[num_month]+"_"+num_year);
      if(!f.exists()){
        File flog = new File(Name);
        flog.renameTo(new File(Name+"_"+months[num_month]+"_"+num_year));
      }
    }
  }
  /**
   * Synchronized because SB and data are instance fields reused by every call.
   */
  public synchronized void Write(String msg) {
    ddd = new Date();
    SB.append(rndVer);
    SB.append(" ");
    SB.append(UTT.Date(ddd,"/"));
    SB.append(" ");
    SB.append(UTT.Time(ddd));
    SB.append(" ");
    SB.append(msg);
    msg = SB.toString();
    SB.delete(0,SB.length());
    // The array is sized at one byte per char of msg, plus two bytes for the CRLF.
    data = new byte[msg.length()+2];
    UTT.UNICODEtoASCII(msg,data);
    data[data.length-2] = bAdd[0];
    data[data.length-1] = bAdd[1];
    RandomAccessFile f = null;
    try{
      f = new RandomAccessFile(Name, "rw");
      // Seeks to the end so each call appends. Failures are only printed, and the file is closed
      // in finally.
      f.seek(f.length());
      f.write(data);
    }catch(Exception e){
      System.out.println("writelog e="+e+" Name="+Name);
    }finally{
      try{if(f!=null)f.close();}catch(Exception e){}
    }
  }

}
