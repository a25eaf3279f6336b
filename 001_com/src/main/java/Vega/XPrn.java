/*
 * Formats debug values as text lines and sends each line to one of three sinks chosen by shared
 * static state: standard output with byte recoding, appending to a file, or drawing on a Graphics
 * context. The constructors only set that static state, so the most recently constructed instance
 * decides where later lines from every caller go. Every Prn and PrnD overload builds strings and
 * passes them to Out, which dispatches on Mode.
 */
package Vega;

import com.dorrono.service.vega.Struct;
import java.awt.Graphics;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

public
class XPrn
{
  /**
   * Set only by the constructors; any value other than 0, 1 or 2 makes Out print nothing.
   */
  static int Mode;

 // 0 - stdout, 1 - append to file, 2 - draw on Graphics

  static String fileName;
  static Graphics g;

  /**
   * Baseline of the next line drawn in mode 2; the Graphics constructor resets it to 20 and each
   * drawn line adds 20.
   */
  static
  int lineY;


  public XPrn()
    { Mode = 0; }

  public XPrn(final String FName)
    {
      Mode = 1;
      fileName = FName;
    }

  public XPrn(final Graphics g)
    {
      Mode = 2;
      this.g = g;
      lineY = 20;
    }

   // {target, source} byte pairs used to recode console output
   static
   final int[][] RECODE_TABLE = {
     {128, 192},
     {224, 240},
     {240, 168},
     {242, 170},
     {244, 175},
     {241, 184},
     {252, 185},
     {243, 186},
     {245, 191}
   };

  static
  byte Recode1(byte b)
  {
    // Masking gives the unsigned value 0..255 so the range checks work for bytes above 0x7F; for
    // example 0xC5 gives d = 5 in the first range and returns 0x85, and a value matched by no rule
    // comes back unchanged.
    int d, r = b & 0xFF;

// 0xC0..0xEF -> 0x80..0xAF
  if((d = r - RECODE_TABLE[0][1]) >= 0 && d < 48)
    return (byte) (RECODE_TABLE[0][0] + d);

// 0xF0..0xFF -> 0xE0..0xEF
  if((d = r - RECODE_TABLE[1][1]) >= 0 && d < 16)
    return (byte) (RECODE_TABLE[1][0] + d);

// single characters from the table
   for(int i = 2; i < 9; i++)
    if(r == RECODE_TABLE[i][1])
      return (byte) RECODE_TABLE[i][0];

   return b;
  }

  static
  String Recode(String s)
  {
    int i, k;
    byte B[];

    if((k = s.length()) == 0)
      return "";

    // Each character is reduced to one byte by TConv.U2A before recoding, and the bytes are turned
    // back into a String with the platform default charset.
    B = new byte[k];
    for(i = 0; i < k; i++)
      B[i] = Recode1(TConv.U2A(s.charAt(i)));
    return new String(B);
  }

  static
   void Out(final String S)
   {
     switch(Mode)
     {
       case 0:
           System.out.println(Recode(S));
           break;

       case 1:
        try
        {
          // The two extra bytes hold the appended "\r\n".
          int n = S.length() + 2;
          RandomAccessFile F;
          byte B[] = new byte[n];

         TConv.Str2BLsp(B, 0, S + "\r\n", n);
         // The file is opened, extended at its end and closed again for each line; mode "rw"
         // creates it when it does not exist.
         F = new RandomAccessFile(fileName, "rw");
         F.seek(F.length());
         F.write(B);
         F.close();
        }
        catch(IOException E)
        {
        }
        break;

     case 2:
           g.drawString(S, 50, lineY); lineY += 20;
           break;
     }

   }


   public static
   void Prn(String title )
   {
     Out(title);
   }

  public static
  void Prn(String title,VtDt d)
  {
      Out("(VtDt)"+title+" = "+
          TConv.I2dec(d.GetD(),2) + "\\" +
		  TConv.I2dec(d.GetM(),2) + "\\" +
		  TConv.I2dec(d.GetY(),4));
  }

  public static
  void Prn(String title,Date d)
  {
      // getMonth is zero-based and getYear counts from 1900, hence the +1 and +1900.
      Out("(Date)"+title+" = "+
          TConv.I2dec(d.getDate(),2) + "\\" +
		  TConv.I2dec(d.getMonth()+1,2) + "\\" +
		  TConv.I2dec((d.getYear()+1900),4));
  }


  /**
   * PrnD overloads print decimal with widths 3, 5 and 10, while the Prn overloads for the same
   * types print 2, 4 and 8 hex digits.
   */
  public static
  void PrnD(String title,byte num)
  {
      Out("(byte)"+title+" = "+TConv.I2dec(num,3));
  }

  public static
  void PrnD(String title,short num)
  {
      Out("(short)"+title+" = "+TConv.I2dec(num,5));
  }

  public static
  void PrnD(String title,int num)
  {
    Out("(int)"+title+" = "+TConv.I2dec(num,10));

  }

  public static
  void Prn(String title,byte num)
  {
      Out("(byte)"+title+" = "+TConv.I2hex(num,2));
  }

  public static
  void Prn(String title,short num)
  {
      Out("(short)"+title+" = "+TConv.I2hex(num,4));
  }

  public static
  void Prn(String title,int num)
  {
    Out("(int)"+title+" = "+TConv.I2hex(num,8));

  }

  public static
  void Prn(String title,byte[] bBuf)
  {
    Prn(title,bBuf,0,bBuf.length);
  }

  public static
  void Prn(String title,byte[] bBuf,int n)
  {
    Prn(title,bBuf,0,n);
  }


 public static
 void Prn(String title,int[] bBuf)
 {
   Prn(title,bBuf,0,bBuf.length);
 }

 public static
 void Prn(String title,int[] bBuf,int n)
 {
   Prn(title,bBuf,0,n);
 }

  /**
   * Prints a header, then n bytes from ofs, 16 per line; a line is flushed when the next value
   * arrives or after the loop, so 20 bytes give the header, 16 and 4, and n = 0 gives only the
   * header. ofs + n must stay within the array.
   */
  public static
  void Prn(String title,byte[] bBuf,int ofs,int n)
  {
    int h = 0;
    String S = "";

    Out("(byte)"+title+"[]=");
    for(int r=0;r<n;r++)
    {
      if(h == 16)
      {
        Out(S);
        S = "";
        h = 0;
      }
     S += ' ' + TConv.I2hex(bBuf[ofs],2); ofs++; h++;
    }
    if(h !=0)
      Out(S);
  }


 /**
  * Same layout as the byte dump, but 8 values of 8 hex digits per line.
  */
 public static
 void Prn(String title,int[] bBuf,int ofs,int n)
 {
   int h = 0;
   String S = "";

   Out("(int)"+title+"[]=");
   for(int r=0;r<n;r++)
   {
     if(h == 8)
     {
       Out(S);

       S = "";
       h = 0;
     }
    S += ' ' + TConv.I2hex(bBuf[ofs],8); ofs++; h++;
   } if(h !=0)
       Out(S);
 }

  /**
   * Dumps GetLen values of GetVal as 4 hex digits each, 8 per line.
   */
  public static
  void Prn(String title,MP mp)
  {
    int h = 0,n = mp.GetLen();
    String S = "";

    Out("(MP)"+title+"=");
    for(int r=0;r<n;r++)
    {
      if(h == 8)
      {
        Out(S);
        S = "";
        h = 0;
      }
     S += ' ' + TConv.I2hex(mp.GetVal(r),4) ; h++;
    }
    if(h !=0)
      Out(S);
  }



public static
void Prn(String name,Struct S)
{
  // The buffer is sized by Size() so Save can write the whole structure at offset 0 before the
  // byte dump.
  byte B[] = new byte[S.Size()];

  S.Save(B,0);
  Prn(name,B);
}

}
