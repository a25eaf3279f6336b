/*
 * Reads and writes a 360-byte key record and a 16-byte counter, either through a native library or
 * through a pair of files named <name>.key and <name>.snc. The constructor chooses the mode. If
 * Pdll is given, it reads the library file, checks its MD4 digest against H0b and loads it. A
 * parameter starting with '#', or any parameter once the library is loaded, is packed into the
 * native buffer with dSet and passed to dInit. Otherwise the parameter is taken as a directory or
 * a .key path. The public read and write methods dispatch on DLL, and each native call is followed
 * by dClear, directly or through Err.
 */
package com.dorrono.service.vega.accesssk;

import Vega.Const;
import Vega.HashMD4;
import com.dorrono.service.vega.TConv;
import Vega.Verr;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

// Доступ к S-картам

public class AccessSK {

// SKF-параметры
   private String SKFdir,SKFmfnm,SKFname; 

// DLL или файлы
   private boolean DLL;

// Параметр доступа через DLL: #at,pn,tt,of
//   at : 1..6
//   pn : 1..8
//   tt : 1995 или 1996
//   of : смещение

// Имена файлов (SKF-файлы)
//   Формат: <имя.key> <имя.snc>
//   имя.key : 360
//   имя.snc : 16
//   Регистр не важен.
//   * ? -- символы маски. Используется первый найденный файл <маска>.key.

// DLL
   static final byte[] H0b= {45,115,-3,-120,56,23,-128,-105,-31,-103,
                            11,-23,124,-7,-57,36};
   /**
    * Joined to Pdll to form the library path, and also hashed as exactly 12 bytes, which is its
    * length.
    */
   static final String DllName="ACCESSSK.DLL";
   
// Совпадение строки с маской
   private boolean CmpWildCard(String D,String s) {
// D - содержит wildcard-символы
     int ld=D.length();
     int ls=s.length();
     int i=0;
     while(ld>0) {
        char t=D.charAt(i);
        if(t=='*') return true;
        if(i==ls) return false;
        if(t!='?') { if(t!=s.charAt(i)) return false; };
        ld--; i++;
     };
// подошёл
     return i==ls;
   }

// Разбить на имя и расширение (нижний регистр)
   private String[] Parse(String fn) {
     String[] T=new String[2];
     int i=fn.lastIndexOf('.');
     if(i<0) { T[0]=Const.Case(fn); T[1]=""; } else {
        T[0]=Const.Case(fn.substring(0,i));
        T[1]=Const.Case(fn.substring(i+1));
     }; return T;
   }

// Открытие
   public AccessSK(String P,String Pdll) throws Verr {
     // A leading '#' selects the packed native form #at,pn,tt,of, which then requires the library
     // to have loaded.
     boolean DLLTM=P.startsWith("#");
     SKFname=null; DLL=false;

// Загружать DLL?
     if(Pdll!=null) try {
// Чтение DLL
        Err(227); Pdll+=DllName;
        // Pdll is a prefix joined directly to DllName, so a directory must end with its separator.
        RandomAccessFile F=new RandomAccessFile(Pdll,"r");
        int ldll=(int)F.length();
        byte[] D=new byte[ldll];
        F.readFully(D); F.close();
// Проверка DLL
        HashMD4 HWA=new HashMD4(0);
        HWA.Step(D,0,ldll);
        byte[] Dc=new byte[12];
        TConv.Str2BL(Dc,0,DllName,12);
        HWA.Step(Dc,0,12);
        Dc[0]=0;
        HWA.Step(Dc,0,1);
        TConv.Str2BL(Dc,0,"VVS EXE-test",12);
        HWA.Step(Dc,0,12);
        int[] H=new int[4];
        int[] H0=TConv.B2I(4,H0b,0);
        HWA.Get(H);
        for(int i=0;i<4;i++) if(H[i]!=H0[i]) Err(20707);
// загрузить
        System.load(Pdll); DLL=true;
     } catch(IOException e) {
          // A read failure is reported as 12515, while a failed link or a refused load is ignored
          // and only leaves DLL false.
          Err(12515); 
     } catch(UnsatisfiedLinkError e) {
     } catch(SecurityException e) {
     };
     if(DLLTM) {
      if(!DLL) Err(227);
// проверить параметры
      int l,b=1,of=0,tt=0,at=0,pn=0;
      // Each field ends at the next comma: a missing comma makes l negative and an empty field
      // makes it 0, and both are rejected; the last field takes the rest of the string.
      if((l=P.indexOf(',',b)-b)<=0) ParErr();
      at=TConv.dec2I(P,b,l);
      b+=l+1;
      if((l=P.indexOf(',',b)-b)<=0) ParErr();
      pn=TConv.dec2I(P,b,l);
      b+=l+1;
      if((l=P.indexOf(',',b)-b)<=0) ParErr();
      tt=TConv.dec2I(P,b,l);
      b+=l+1;
      l=P.length()-b;
      of=TConv.dec2I(P,b,l);
// проверка диапазонов параметров
      if(at<1 || at>6 || pn<1 || pn>8) ParErr();
      // of plus 0x33C (828) must fit the area for tt, 2048 for 1995 and 8192 for 1996;
      // "#2,3,1995,1220" passes since 1220+828=2048, but 1221 fails.
      switch(tt) {
        case 1995: if(of+0x33C>2048) ParErr(); break;
        case 1996: if(of+0x33C>8192) ParErr(); break;
        default: ParErr();
      };
      // Cell 0 holds mode 1, then at, pn, tt as 5 or 6, and of as low and high byte; the largest
      // allowed of, 7364, fits in two bytes.
      dSet(0,(byte)1);
      dSet(1,(byte)at);
      dSet(2,(byte)pn);
      dSet(3,(byte)(tt-1990));
      dSet(4,(byte)(of&0xFF));
      dSet(5,(byte)(of>>8));
      dInit();
      dClear();
     } else

// Подготовка нового?
     if(!DLL) { SKFmfnm="*";
      if(P.length()==0) { SKFdir=""; } else
      if(P.endsWith(":")) { SKFdir=P+Const.Slash(); } else
      if(P.endsWith(Const.Slash())) { SKFdir=P; } else {
          int i=P.lastIndexOf(Const.cSlash())+1;
          SKFdir=P.substring(0,i);
          String[] T=Parse(P.substring(i));
          // A named file needs the extension "key" after Const.Case, and its base name becomes
          // both the fixed name and the search mask.
          if(!"key".equals(T[1])) ParErr();
          SKFname=SKFmfnm=T[0];
      };
     } else {
      // Library loaded without '#': mode 0, path bytes in cells 1..l and a zero in cell l+1, so
      // 250 characters use at most 252 cells.
      int l=P.length();
      if(l>250) ParErr();
      byte[] B1=new byte[l];
      TConv.Str2BL(B1,0,P,l);
      /* режим 0, путь с нулём в конце */
      dSet(0,(byte)0); 
      dSet(l+1,(byte)0);
      for(int i=0;i<l;i++) dSet(i+1,B1[i]);
    dInit(); dClear();
     };
     }

// Ошибка
   private void Err(int r) throws Verr {
     // Native result codes 1 to 6 become 228 to 233, 0 means success and returns at once, and
     // other codes pass through; the native buffer is cleared before Verr.Err.
     switch(r) { case 0: return;
          case 1: r=228; break;
          case 2: r=229; break;
          case 3: r=230; break;
          case 4: r=231; break;
          case 5: r=232; break;
          case 6: r=233; break;
     };
     if(DLL) dClear();
     Verr.Err(r);
    }

// Ошибка в параметрах
   private void ParErr() throws Verr { Err(20714); }

     private void chkSKFname() throws Verr {
       // 12490 means no key name was set by the constructor or found by the last fReadSKF.
       if(SKFname==null) Err(12490);
    }

// Создать имя файла
     private String Xname(boolean SK) {
        return SKFdir+SKFname+"."+(SK?"key":"snc");
    }

// Прочитать стандартный файл
       private byte[] fReadSKF() throws Verr {
        // SKFname is cleared first, so every read searches the directory again, even for a fixed
        // name, and the write methods use the name it leaves; File.list has no set order, so with
        // a mask the file picked among several is not fixed.
        int i; SKFname=null;
          {
          // Appending "." names the directory itself, or the current directory when SKFdir is
          // empty.
          File Dir=new File(SKFdir+".");
          String[] Nms=Dir.list();
          if(Nms!=null) for(i=0;i<Nms.length;i++) {
             String[] T=Parse(Nms[i]);
             if(CmpWildCard(SKFmfnm,T[0]))
             if(CmpWildCard("key",T[1])) { SKFname=T[0]; break; };
            };
        }
        chkSKFname();
        try { byte[] B1=new byte[360];
          RandomAccessFile F=new RandomAccessFile(Xname(true),"r");
          // The key file must hold exactly 360 bytes; a wrong size, a missing match or an I/O
          // failure all end in 12490.
          if(F.length()!=360) Err(12490);
          F.readFully(B1); F.close(); return B1;
        } catch(IOException e) { }
        Err(12490); return null;
    }

// Сохранить стандартный файл
       private void fWriteSKF(byte[] B) throws Verr {
        try { chkSKFname();
            RandomAccessFile F=new RandomAccessFile(Xname(true),"rw");
            F.write(B,0,360); F.close(); return;
        } catch(IOException e) { }
        Err(16586);
    }

// Прочитать стандартный файл * 16
       private byte[] fReadSNC() throws Verr {
        // A missing, unreadable or wrongly sized .snc file yields 16 zero bytes instead of an
        // error; only a missing key name is reported.
        int i; byte[] B1=new byte[16];
        for(i=0;i<16;i++) B1[i]=0;
        try { chkSKFname();
            RandomAccessFile F=new RandomAccessFile(Xname(false),
                                        "r");
            // close and return run whatever the length; only the read depends on the file holding
            // 16 bytes.
            if(F.length()==16) F.readFully(B1); F.close(); return B1;
        } catch(IOException e) { };
        return B1;
    }

// Сохранить стандартный файл * 16
       private void fWriteSNC(byte[] B) throws Verr {
        try { chkSKFname();
            RandomAccessFile F=new RandomAccessFile(Xname(false),
                                        "rw");
            F.write(B,0,16); F.close(); return;
        } catch(IOException e) { };
        Err(16586);
    }

    // карта-ключ
// Чтение
     public byte[] ReadSKF() throws Verr {
         // In library mode the key arrives in cells 10..369 of the native buffer, copied only
         // after Err accepts the result code.
         if(!DLL) return fReadSKF();
         Err(dReadSKF());
         int i; byte[] B1=new byte[360];
         for(i=0;i<360;i++) B1[i]=dGet(i+10);
         dClear(); return B1;
       }
     public void WriteSKF(byte[] B1) throws Verr {
         // Only the first 360 bytes are stored; a shorter array is rejected as 16586.
         if(B1.length<360) Err(16586);
         if(!DLL) { fWriteSKF(B1); }
         else {
           for(int i=0;i<360;i++) dSet(i+10,B1[i]);
           Err(dWriteSKF());
           dClear();
         }
       }

    // счётчик
     public byte[] ReadSNC() throws Verr {
         if(!DLL) return fReadSNC();
         Err(dReadSNC());
         int i; byte[] B1=new byte[16];
         // The counter uses cells 0..15 of the native buffer.
         for(i=0;i<16;i++) B1[i]=dGet(i);
         dClear(); return B1;
       }

     public void WriteSNC(byte[] B1) throws Verr {
         if(B1.length<16) Err(16586);
         if(!DLL) { fWriteSNC(B1); }
         else {
           for(int i=0;i<16;i++) dSet(i,B1[i]);
           Err(dWriteSNC());
           dClear();
         }
       }

// Служебная (обнуление счётчика)
     public void ClearSNC() throws Verr {
         // Goes through WriteSNC, so it works in either mode.
         int i; byte[] B1=new byte[16];
         for(i=0;i<16;i++) B1[i]=0; WriteSNC(B1);
     }
    
      /**
       * The code treats dSet and dGet as access to a byte buffer indexed by cell, filled before
       * and read after the int-returning calls, whose results go to Err.
       */
      private native void dInit();
      private native void dClear();
      private native int dReadSKF();
      private native int dWriteSKF();
      private native int dReadSNC();
      private native int dWriteSNC();
      private native byte dGet(int num);
      private native void dSet(int num,byte val);

}
