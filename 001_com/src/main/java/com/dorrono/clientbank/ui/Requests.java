/*
 * Runs one client-bank server request on its own thread, chosen by the integer code given to a
 * constructor, and leaves the result in fields that the caller reads through getters once
 * getEndOp() returns true. run() sends the code to one worker method, and most workers call the
 * shared RequestList. When a worker gets a Verr, it splits the error value into a high part and a
 * low 12-bit code, logs both, keeps the low code in errNum and nulls its result field. Codes 5 and
 * 6 read period, so setPeriod must be called before the thread starts. Code 7 decrypts external
 * check utilities under Path, runs them and parses their UTF-16 reports.
 */
package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.DocumentV;
import Vega.MailInfo;
import Vega.UserInfo;
import Vega.ValCurs;
import Vega.ValName;
import Vega.Verr;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.request.SendRecv;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Date;

public class Requests extends Thread implements Runnable {
    
    /**
     * In HTTP mode init stores a clone of the passed list, so each Requests works on its own copy
     * instead of the caller's instance.
     */
    private RequestList RQ=null;
    private byte Id[],data[];
    /**
     * Set false when run starts and true when it ends; callers poll it through getEndOp because
     * run returns nothing.
     */
    private boolean endOperation=false;
    private int Code=0;
    
    private ValCurs VC[]=null;
    private ValName VN[]=null;
    private AccExt AE=null;
    private DocumentV DV[]=null;
    private Verr ERROR=null;
    private MailInfo lst[]=null;
    /**
     * setPeriod stores first in [0] and second in [1], and the workers build the range text as
     * "[1] - [0]".
     */
    private String period[]=null;
    /**
     * For code 20 this holds the mode passed to R_GetFileEx, set by the file constructor;
     * otherwise it holds the last low 12-bit error code.
     */
    private int errNum=0;
    /**
     * Right's third character must be '+' for any document-list request to be sent; Path is the
     * utility folder prefix for code 7 and the file name for code 20.
     */
    private String Right,Path;
    private boolean isBadSoft;
    
    /**
     * Leaves RQ, Id and Right unset, so it suits code 7, which uses only Path.
     */
    protected Requests(int code,String path) {
        Code=code;
        Path=path;
    }
    
    /**
     * Constructor for file transfer (code 20): Right is empty and the mode travels in errNum until
     * getFileEx reads it.
     */
    protected Requests(RequestList rq,byte Id[],int code,String Fname,int mode) {
        init(null,rq,Id,"",code);
        Path=Fname;
        errNum=mode;
    }
    
    protected Requests(AccExt ae,RequestList rq,byte[] id,String right,int code) {
        init(ae,rq,id,right,code);
    }
    
    private void init(AccExt ae,RequestList rq,byte[] id,String right,int code) {
        AE=ae;
        errNum=0;
        Right=right;
        if (MyCFGK.cbHTTP.isSelected()) RQ=rq.clone();
        else RQ=rq;
        Id=id; Code=code;	// 0 - MailList; 1 - ValCurs; 2 - ValName; 3 - Удалённые документы
        data=null;
        // bytesAvailable is a static shared by all requests; every new request resets it from the
        // configuration, and workers lower it to 5 when the low error code is 299.
        SendRecv.bytesAvailable=MyCFGK.getBytesAvailable();
    }
    
    protected byte[] getData() {return data;}
    protected int getBAOSsize() {return RQ.VS.SR.getBAOSsize();}
    /**
     * getFileEx checks this flag after a Verr and treats the failure as a cancel, returning with
     * errNum 0.
     */
    protected void stopReadSR() {RQ.VS.SR.stopRead=true;}
    
    public void run() {
        endOperation=false;
        switch (Code) {
            case 0: GetMailFiles();break;
            case 1: getValCurs();break;
            case 2: getValNames();break;
            case 3: getDelDocs();break;
            case 4: btGetList_w();break;
            case 5: btGetList_p();break;
            case 6: btGetList_All(69);break;
            // v2 runs only when the v1 report showed no non-zero count.
            case 7: vCheck("v1"); if (!isBadSoft) vCheck("v2");break;
            case 20: getFileEx();break;
        }
        endOperation=true;
    }
    
    protected DocumentV[] getDV() {return DV;}
    protected void setDVn() {DV=null;}
    protected ValCurs[] getVC() {return VC;}
    protected ValName[] getVN() {return VN;}
    protected  MailInfo[] getLst() {return lst;}
    protected int getErrNum() {return errNum;}
    protected Verr getERROR() {return ERROR;}
    protected boolean getEndOp() {return endOperation;}
    protected void setEndOp(boolean md) {endOperation=md;}
    protected void setPeriod(String first,String second) {
        period=new String[2]; period[0]=first; period[1]=second;
    }
    
    private void GetMailFiles() {
        try {
            // Newer server versions get a date-bounded list, ending now and starting a fixed
            // number of milliseconds earlier.
            if (UserInfo.Version>401) lst=RQ.R_MailListXCli(Id,new Date(System.currentTimeMillis()-1471228928L),new Date(),2);
            else lst=RQ.R_MailList(Id);
            return;
        }
        catch (Verr E) {
            // Example: V_Err 0x1012B gives f = 0x1012B >>> 12 = 16 and c = 0x12B = 299.
            int f=E.V_Err>>>12,c=E.V_Err & 0xFFF; errNum=c;
            System.out.println("R_MailList c="+c+" f="+f);
            client_r.wLog.Write("R_MailList"+" c="+c+" f="+f);
            ERROR=E;
            if (c==299) SendRecv.bytesAvailable=5;
        }
        catch (Error er1) {System.out.println("R_MailList er1="+er1);}
        catch (Exception e) {System.out.println("R_MailList e="+e);}
        // Reached only after an exception, because a successful call returns first.
        lst=null;
    }// Список файлов в почтовом ящике.
    
    private void btGetList_p() {
        try {if (Right.charAt(2)=='+') {
                Date dt[]=null;
                // If the period text does not parse to dates, no request is sent and DV and errNum
                // keep their previous values.
                if ((dt=UTT.GetPeriodDates(period[1]+" - "+period[0],false,120))!=null)
                    DV=RQ.R_GetDocsP(Id,AE,dt[0],dt[1]);
            }
            return;
        }
        catch (Verr E) {
            int f=E.V_Err>>>12,c=E.V_Err & 0xFFF; errNum=c;
            System.out.println("R_GetDocsP c="+c+" f="+f);
            client_r.wLog.Write("R_GetDocsP"+" c="+c+" f="+f);
            ERROR=E;
            if (c==299) SendRecv.bytesAvailable=5;
        }
        catch (Error er1) {System.out.println("R_GetDocsP er1="+er1);}
        catch (Exception e) {System.out.println("R_GetDocsP e="+e);}
        DV=null;
    }
    
    protected void btGetList_All(int md) {
        try {
            Date dt[]=null;
            // Uses the period limit from UTT.periodDates, and wraps the single account in a
            // one-element array for the multi-account call.
            if (Right.charAt(2)=='+' && (dt=UTT.GetPeriodDates(period[1]+" - "+period[0],false,UTT.periodDates))!=null) {
                AccExt AEM[]=new AccExt[1]; AEM[0]=AE;
                DV=RQ.R_GetDocsLA(Id,AEM,dt[0],dt[1],md,0);
            }
            return;
        }
        catch (Verr E) {
            int f=E.V_Err>>>12,c=E.V_Err & 0xFFF; errNum=c;
            System.out.println("R_GetDocsLA(Id, AEM, dt[0], dt[1], 71, 0)"+" c="+c+" f="+f);
            client_r.wLog.Write("R_GetDocsLA(Id, AEM, dt[0], dt[1], 71, 0)"+" c="+c+" f="+f);
            ERROR=E;
            if (c==299) SendRecv.bytesAvailable=5;
        }
        catch (Exception e) {System.out.println("R_GetDocsLA(Id, AEM, dt[0], dt[1], 71, 0)"+" e="+e);}
        catch (Error er1) {System.out.println("R_GetDocsLA(Id, AEM, dt[0], dt[1], 71, 0)"+" er1="+er1);}
        DV=null;
    }
    
    private void btGetList_w() {
        // Without the '+' right, the method returns with DV unchanged.
        try {if (Right.charAt(2)=='+') DV=RQ.R_GetDocsN(Id,AE,0,3); return;}
        catch (Verr E) {
            int f=E.V_Err>>>12,c=E.V_Err & 0xFFF; errNum=c;
            System.out.println("R_GetDocsN(Id, AE, 0, 3)"+" c="+c+" f="+f);
            client_r.wLog.Write("R_GetDocsN(Id, AE, 0, 3)"+" c="+c+" f="+f);
            ERROR=E;
            if (c==299) SendRecv.bytesAvailable=5;
        }
        catch (Exception e) {System.out.println("R_GetDocsN(Id, AE, 0, 3)"+" e="+e);}
        catch (Error er1) {System.out.println("R_GetDocsN(Id, AE, 0, 3)"+" er1="+er1);}
        DV=null;
    }
    
    private void getDelDocs() {
        // Unlike the other workers, this one records only errNum on a Verr and leaves ERROR as it
        // was.
        try {if (Right.charAt(2)=='+') DV=RQ.R_GetDocsN(Id,AE,4,4); return;}
        catch (Verr E) {
            int f=E.V_Err>>>12,c=E.V_Err & 0xFFF; errNum=c;
            System.out.println("R_GetDocsN(Id, AE, 4, 4)"+" c="+c+" f="+f);
            client_r.wLog.Write("R_GetDocsN(Id, AE, 4, 4)"+" c="+c+" f="+f);
            if (c==299) SendRecv.bytesAvailable=5;
        }
        catch (Error er1) {System.out.println("R_GetDocsN(Id, AE, 4, 4)"+" er1="+er1);}
        catch (Exception e) {System.out.println("R_GetDocsN(Id, AE, 4, 4)"+" e="+e);}
        DV=null;
    }// Список удаленных документов.
    
    private void getValNames() {
        try {VN=RQ.R_ValName(Id);return;}
        catch (Verr E) {
            int f=E.V_Err>>>12,c=E.V_Err & 0xFFF; errNum=c;
            System.out.println("R_ValName"+" c="+c+" f="+f);
            client_r.wLog.Write("R_ValName"+" c="+c+" f="+f);
            ERROR=E;
            if (c==299) SendRecv.bytesAvailable=5;
        }
        catch (Error er1) {System.out.println("R_ValName"+" er1="+er1);}
        catch (Exception e) {System.out.println("R_ValName"+" e="+e);}
        VN=null;
    }// Справочник наименований валют.
    
    private void getValCurs() {
        // s names the call actually made, so the log shows which variant failed.
        String s="R_ValCurs2";
        try {
            if (UserInfo.Version>=SpravPanK.Version)
                VC=RQ.R_ValCurs2(Id,new Date());
            else {s="R_ValCurs0"; VC=RQ.R_ValCurs0(Id,new Date());}
            // The rates reach SpravPanK only when the request succeeds.
            SpravPanK.SetBanksCursPresent(VC);
            return;
        }
        catch (Verr E) {
            int f=E.V_Err>>>12,c=E.V_Err & 0xFFF; errNum=c;
            System.out.println(s+" c="+c+" f="+f);
            client_r.wLog.Write(s+" c="+c+" f="+f);
            ERROR=E;
            if (c==299) SendRecv.bytesAvailable=5;
        }
        catch (Error er1) {System.out.println(s+" er1="+er1);}
        catch (Exception e) {System.out.println(s+" e="+e);}
        VC=null;
    }// Справочник котировок на дату.
    
    private void getFileEx() {
        try {
            data=RQ.R_GetFileEx(Id,Path,errNum);
            // errNum was the transfer mode input; it is cleared so the caller sees success.
            errNum=0;
            return;
        }
        catch (Verr E) {
            // A Verr raised after stopReadSR returns before data is nulled, and reports errNum 0.
            if (RQ.VS.SR.stopRead) {errNum=0; return;}
            int f=E.V_Err>>>12,c=E.V_Err & 0xFFF; errNum=c;
            System.out.println("getFileEx() c="+c+" f="+f);
            client_r.wLog.Write("getFileEx() c="+c+" f="+f);
            ERROR=E;
        }
        catch (Error er1) {errNum=0;}
        catch (Exception e) {errNum=0;}
        data=null;
    }// Передача образа документа (для "создать из существующего документа").
    
    protected boolean getIsBS() {return isBadSoft;}
    protected String getPath() {return Path;}
    
    // Расшифровка и запуск утилиты проверки, разбор её отчёта
    private void vCheck(String nameUtil) {
        short  md=0;
        // md selects which report label findRez starts from: 0 for v1, 1 for v2.
        if ("v2".equalsIgnoreCase(nameUtil)) md=1;
        String nameDat=nameUtil+".dat",
                nameExe=nameUtil+".exe",
                nameTxt=nameUtil+".txt";
        isBadSoft=false;
        File fout=new File(Path+nameDat),
                fout1=new File(Path+nameExe);
        if (fout.exists()) {
            try {
                boolean toDo1=false;
                // An existing exe is decrypted afresh only if deleting it succeeds; if the delete
                // fails, the old exe is run.
                if (fout1.exists()) {if (fout1.delete()) toDo1=true;}
                else toDo1=true;
                if (toDo1) UTT.DecryptFile(Path,nameDat,nameExe);
                Process p;
                int res=-1;
                try {
                    ProcessBuilder pB=new ProcessBuilder("cmd.exe","/C",Path+nameExe,"-y","-s","-l ",Path+nameTxt,"-v");
                    pB=pB.redirectErrorStream(true);
                    p=pB.start();
                    byte buf[]=new byte[4096];
                    while (p.getInputStream().read(buf)!=-1);
                    res=p.waitFor();
                    // After exit, waits 5 s, then polls every 4 s until two readings of the report
                    // size match.
                    UTT.Sleeping(5000);
                    fout=new File(Path+nameTxt);
                    if (fout.exists()) {
                        // ждём, пока отчёт перестанет расти
                        long tmt=fout.length();
                        while (true) {
                            UTT.Sleeping(4000);
                            if (fout.length()==tmt) break;
                            else tmt=fout.length();
                        }
                    }
                }
                catch (Exception e) {System.out.println("test3 e="+e);}
                // The report is parsed only on exit code 0; a clean report is deleted and a
                // flagged one is kept.
                if (res==0) {
                    isBadSoft=findRez(Path+nameTxt,md);
                    if (!isBadSoft) {
                        fout=new File(Path+nameTxt);
                        fout.delete();
                    }
                }
            }
            catch (Exception e) {System.out.println("vCheck() e="+e);}
            catch (Error er1) {System.out.println("vCheck() er1="+er1);}
        }
        // Whenever the exe exists it is deleted after a 3 s pause, even if the .dat file was
        // missing.
        if (fout1.exists()) {UTT.Sleeping(3000); if (!fout1.delete()) System.out.println("no del!!");}
    }
    
    /**
     * Reads the UTF-16 report and looks for the labels in order, starting at fndS[md]; each found
     * label advances pos, and the scan stops at the first non-zero count. Example: with md=0, the
     * line "Infected files: 2" puts y on ':', the digit scan reaches '2', parseShort gives 2 and
     * the method returns true.
     */
    private boolean findRez(String file,short md) {
        LineNumberReader lnr=null;
        short num=0;
        try {
            lnr=new LineNumberReader(new InputStreamReader(new FileInputStream(file),"UTF-16"));
            String s; int y,pos=md;
            String fndS[]=new String[4];
            fndS[0]="infected files:";
            fndS[1]="infected threads:";
            fndS[2]="deleted files:";
            fndS[3]="fixed registry keys:";
            f: while ((s=lnr.readLine())!=null) {
                if ((y=s.toLowerCase().indexOf(fndS[pos]))!=-1) {
                    y+=fndS[pos].length()-1;
                    while (y<s.length()) {
                        if (VTool.isDigit(s.charAt(y))) {
                            // Parses the whole rest of the line, so text after the digits makes
                            // the parse fail and count as 0.
                            try {num=Short.parseShort(s.substring(y,s.length()));} catch (Exception e) {num=0;}
                            break;
                        }
                        y++;
                    }
                    pos++;
                    if (num>0) break f;
                }
            }
        }
        catch (Exception e) {}
        finally {try {if (lnr!=null) lnr.close();} catch (Exception e) {}}
        if (num>0) return true;
        else return false;
    }
    
    /**
     * Searches the system disk's profile root, or /Users/ when "Documents and Settings" is a link,
     * for any listed name; a hit sets isBadSoft and stores the match's path in Path.
     */
    private void findBadUtils() {
        Path="";
        try {
            isBadSoft=false;
            File cont=new File(UTT.getSystemDisk()+"/Documents and Settings/");
            if (UTT.isLink(cont)) cont=new File(UTT.getSystemDisk()+"/Users/");
            String names[]={
                    "AgentX.jar",
                    "Agent.jar",
                    "AgentKP.jar",
                    "AgentPassive.jar",
                    "wndrec.dll",
                    "IBank",
                    "bifit_a.cfg",
                    "bifit_agent.jar",
                    "BIFIT_A",
                    "iBank2"
            };
            File in=UTT.FileUtils.find(cont,names,false,true);
            if (in!=null) {isBadSoft=true; Path=in.getPath();}
        }
        catch (Exception e) {System.out.println("e="+e);}
    }
    
}
