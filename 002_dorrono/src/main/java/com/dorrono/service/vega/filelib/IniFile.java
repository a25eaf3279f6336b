/*
 * Parses ini text into an IniSec array, with slot 0 for the lines before the first header. Load
 * makes two passes over a Tfile. The first counts '[' lines to size the array. The second rewinds
 * and, for each section, counts its variable lines, rewinds to them and builds the IniVar entries.
 * Lookups go through FindSec, which compares section names case-insensitively, then by variable
 * name within the IniSec.
 */
package com.dorrono.service.vega.filelib;

import com.dorrono.service.filelib.Ierr;
import java.io.IOException;
import java.io.RandomAccessFile;

public class IniFile {

/* Ини-файлы
 *
 *  [Section]
 *  <Name>=<Value>
 *  ...
 *
 * Строки до первой секции относятся к безымянной секции.
 * Пустые строки и строки, начинающиеся с ';' или '*', пропускаются.
 * Имена секций и имена внутри секции не могут повторяться.
 */

 public IniSec[] Sec;

 /**
  * Section index that ErrL delegates to; Load sets it to 0.
  */
 private int LE;

 public IniFile(byte[] B,int b0,int l) throws Ierr {
		Load(B,b0,l);
	}

 public IniFile(String Fn) throws Ierr {
    // A null name or any read failure leaves Sec null, which Exist reports as false.
    Sec=null;
    if(Fn==null) return;
    try { RandomAccessFile F=new RandomAccessFile(Fn,"r");
          byte[] B1=new byte[(int)F.length()];
          F.readFully(B1); F.close(); Load(B1,0,B1.length);
    } catch(IOException e) { }
    }

 public void ErrL() throws Ierr { Sec[LE].ErrL(); }

// вернёт номер или -1
  protected int FindSec(String Sn) {
      // Stops at the first null slot, which during Load means a section not yet parsed, so
      // duplicate checks see only earlier sections.
      if(Sec!=null) for(int i=0;i<Sec.length;i++) {
          if(Sec[i]==null) break;
          if(Sec[i].Name.equalsIgnoreCase(Sn)) return i;
      };
          return -1;
      }

 public boolean Exist() { return Sec!=null; }

 public int GetNumSec() { return Sec!=null?Sec.length:0; }

 public IniSec GetSec(String Sn) { int i;
      return (i=FindSec(Sn))>=0?Sec[i]:null;
      }

 public String GetVal0(String Sn,String Vn) { int i;
      return (i=FindSec(Sn))>=0?Sec[i].GetVal0(Vn):null;
      }

 public String GetVal(String Sn,String Vn) throws Ierr { String V;
      // Unlike GetVal0, a missing section or value throws Ierr carrying both names.
      if((V=GetVal0(Sn,Vn))==null) throw new Ierr(Sn,Vn);
      return V;
      }

// Это корректное имя?
 static boolean isName(String S) { int l;
      if((l=S.length())==0) return false;
      return true;
      }

// -> текст или null
  static String NewLine(Tfile T) { String L;
      // Gives the next trimmed line that is not blank and does not start with ';' or '*', or null
      // at the end.
      do {
        if((L=T.Read())==null) return null;
      } while((L=L.trim()).length()<=0 || L.charAt(0)==';' || L.charAt(0)=='*');
          return L;
      }

  public void Load(byte[] B,int b0,int l) throws Ierr { Tfile T=new Tfile(B,b0,l);
      String L; int t; int cs,cv; int p;

      // Every line starting with '[' counts, plus one slot for the unnamed section; "a=1", "[S]",
      // "b=2" gives Sec[0] holding a and Sec[1] named S holding b.
      int ns=1; while((L=NewLine(T))!=null) if(L.charAt(0)=='[') ns++;
      Sec=new IniSec[ns]; cs=0; LE=0;
      Sec[cs]=new IniSec("",1); T.Reset();

    parseS:
      while(true) { p=T.GetPos(); cv=0;

        // With no variables, L already holds the line that ended the count, a header or null;
        // otherwise L is read again after the parsed variables.
        while((L=NewLine(T))!=null && L.charAt(0)!='[') cv++; if(cv!=0) {
          Sec[cs].Var=new IniVar[cv]; T.SetPos(p);

          for(cv=0;cv<Sec[cs].Var.length;cv++) {
            if((L=NewLine(T))==null) T.Err();
            if(L.charAt(0)=='[') T.Err();
            // Each line needs '=' and a non-empty name unique in its section; the value is the
            // trimmed rest.
            if((t=L.indexOf('='))<0) T.Err();
            String X; if(!isName(X=L.substring(0,t).trim())) T.Err();
            if(Sec[cs].FindVar(X)>=0) T.Err();
            Sec[cs].Var[cv]=new IniVar(X,L.substring(t+1).trim(),T.GetPos());
          }; L=NewLine(T);
        };

        if(L==null) break parseS; if(L.charAt(0)!='[') T.Err();
        // A header must end with ']' and hold a non-empty name not used by an earlier section.
        if(L.charAt(t=L.length()-1)!=']') T.Err();
        String X; if(!isName(X=L.substring(1,t).trim())) T.Err();
        if(FindSec(X)>=0) T.Err(); Sec[++cs]=new IniSec(X,p);
      };
	}

}
