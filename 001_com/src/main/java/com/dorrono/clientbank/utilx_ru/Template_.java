/*
 * Loads and saves a list of Shablon records as INI-style text with a "Templates" section, where
 * every field key carries the record's 1-based number. CreateTemplateList reads that text from a
 * UTF-8 file or from the static byte buffer, parses it with IniFile and builds the array.
 * SaveTemplates writes the same key layout and, when asked, also fills that buffer, so a
 * memory-only load depends on an earlier SaveTemplates call with forSend set. Failures are logged
 * through the WriteLogFile given to the constructor.
 */
package com.dorrono.clientbank.utilx_ru;

import com.dorrono.service.filelib.IniFile;
import com.dorrono.service.filelib.IniSec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Template_
{
  /**
   * Section found by the last CreateTemplateList call, or null when the text had no "Templates"
   * section.
   */
  private IniSec Is=null;
  private String array="";
  private int lastTNumber=0;
  private WriteLogFile wLog;
  /**
   * Static buffer shared by all instances: SaveTemplates fills it when forSend is true, and
   * CreateTemplateList reads it when onlyMemory is true; while it is still null that read throws,
   * which is logged and yields null.
   */
  public static byte[] TemplateMasInBytes=null;

  public Template_(WriteLogFile currentLog)
  {
    wLog=currentLog;
  }

  /**
   * Returns an empty array when the section is missing or holds fewer than 7 values, and null
   * after any logged exception; for example 15 values give 15/7 = 2 templates, and the leftover
   * value is ignored.
   */
  public Shablon[] CreateTemplateList(String TemplatesPathAndName,boolean onlyMemory)
  {
	try{
        if ( onlyMemory )
          array=new String(TemplateMasInBytes,"utf8");
        else
        {
          File fc=new File(TemplatesPathAndName);
          FileInputStream dis=new FileInputStream(fc);
          array=UTT.readUTF8(dis, fc.length());
          dis.close();
        }
        IniFile I=new IniFile(array,0);
        Is=I.GetSec("Templates");
        // each template is stored as 7 values
        if (Is!=null) lastTNumber=Is.GetNumVar()/7;
        else lastTNumber=0;
        if (lastTNumber==0) return new Shablon[0];

        Shablon[] ListTemplates=new Shablon[lastTNumber];
        String num="";
        int n=0;
        // Keys are numbered from 1 while the array is 0-based, so element 0 is read from
        // ShabName1, Acc1 and so on.
        for (int i=1;i<=lastTNumber;i++)
        {
            num=UTT.Int2Str(i);
            n=i-1;
            ListTemplates[n]=new Shablon();
            ListTemplates[n].N_shablon=Is.GetVal("ShabName"+num);
            ListTemplates[n].Acc=Is.GetVal("Acc"+num);
            ListTemplates[n].Mfo=Is.GetVal("Mfo"+num);
            ListTemplates[n].Name=Is.GetVal("Name"+num);
            ListTemplates[n].Okpo=Is.GetVal("Okpo"+num);
            ListTemplates[n].Nazn=Is.GetVal("Nazn"+num);
            ListTemplates[n].Bank=Is.GetVal("Bank"+num);
        }
	    return ListTemplates;
	}catch(Exception ex){wLog.Write("CreateTemplateList e="+ex);}catch(Error er1){wLog.Write("CreateTemplateList er1="+er1);}
	return null;
  }

  /**
   * Returns false without logging if the file cannot be recreated or opened.
   */
  public boolean SaveTemplates(String PathAndNameFile,Shablon[] TemplateList,boolean forSend)
  {
	  File f;
	  int i1=0;
	  FileOutputStream out=null;
	  try
	  {
	    f=new File(PathAndNameFile);
	    if (f.exists()) 
	    	f.delete();
	    f.createNewFile();
	    out = new FileOutputStream(f);
	  }catch(Exception e){return false;}
	  String num="";
      try{
        String strTemp="[Templates]\n";
        for (int i=1;i<=TemplateList.length;i++)
        {
          num=UTT.Int2Str(i)+"=";
          i1=i-1;
          // Each field is trimmed, so a null field throws and makes the method log and return
          // false.
          strTemp+="ShabName"+num+TemplateList[i1].N_shablon.trim()
          +"\n"+"Acc"+num+TemplateList[i1].Acc.trim()
          +"\n"+"Mfo"+num+TemplateList[i1].Mfo.trim()
          +"\n"+"Bank"+num+TemplateList[i1].Bank.trim()
          +"\n"+"Name"+num+TemplateList[i1].Name.trim()
          +"\n"+"Okpo"+num+TemplateList[i1].Okpo.trim()
          +"\n"+"Nazn"+num+TemplateList[i1].Nazn.trim()+"\n";
        }
        if (forSend)
           TemplateMasInBytes=strTemp.getBytes("utf8");
        if (!UTT.writeUTF8(out, strTemp)) 
        {
          out.close();
          return false;
        }
        out.close();
        return true;
      }catch(Exception ex){wLog.Write("SaveTemplates e="+ex);}catch(Error er1){wLog.Write("SaveTemplates er1="+er1);}
      return false;
  }
}
