/*
 * Holds one currency exchange rate: a numeric currency code, the rate date, a base unit of 1
 * followed by up to five zeros, and up to three rate strings. It reads the rate from a 16-byte
 * record, a longer record that adds two more rates and a time, or a response object. Save writes
 * only the short 16-byte form.
 */
package Vega;

import com.dorrono.service.vega.Struct;
import com.dorrono.service.clbnokk.AnsObject;

import java.util.Date;

//----------------------------------------------------------------------------
 public class ValCurs implements Struct
    {
                  public int       dCod;       // Digit currency code
                  public Date      Dt;         // Date of the rate
                  public VtTm      Tm;         // Time (extended Load only)
                  public String    Base;
                  public String    Curs;       // ActualVal/BaseVal
                  public String    Curs1;
                  public String    Curs2;
  public  int   Size()  { return 16; } // 0..15
  public  int   ErrC()  { return  0; }

private void Allc()
    {
    dCod = 0; Dt=new Date(); Tm=new VtTm(); Curs2=Curs1=Curs=Base="?";
    }

public ValCurs()
    {
    Allc();
    }

public ValCurs(byte[] P, int Off, int Len)
    {
    // A length of exactly 16 selects the short record; any other length is read with the extended
    // layout.
    Allc(); if(Len==16) Load(P,Off); else LoadEx(P,Off);
    }

public ValCurs(AnsObject OP)
    throws Verr
    {
    Allc(); LoadEx(OP);
    }
//----------------------------------------------------------------------------
    public static ValCurs Find(ValCurs[] A, int dCod)
       {
       // Returns the first entry with the code, or null when none matches.
       for(int i=0;i<A.length;i++) if(dCod==A[i].dCod) return A[i];
       return null;
       }
//----------------------------------------------------------------------------
 public void Save(byte[] P, int Off)
     {
     VtDt D = new VtDt(Dt); D.Save(P,Off); Off+=2;
     TConv.S2B(P,Off,(short)dCod); Off+=2;
    // Digits maxlen=5 (Base.Length() = maxlen+1)
     int     T  = -1;
     // T is the number of zeros after a leading '1': Base "100" gives T=2. Any other shape gives
     // -1, and then no rate digits are written.
     int     Ln = Base.trim().length();
     if(Ln>0 && Base.charAt(0)=='1') {
      int I;
      for(I=1;I<Ln;I++) if(Base.charAt(I)!='0') break;
      if(I==Ln) T=Ln-1;
      }
     TConv.S2B(P,Off,(short)T); Off+=2;
     // Clears the 10-byte rate field first, so it stays blank when the rate is not written.
     TConv.Str2BL(P, Off, "",         10);
     // Curs is split around its fifth-from-last character. "27.5000" gives "27" right-aligned in 6
     // bytes and "5000" in 4 bytes, so the dot must sit just before the last four digits.
     if(T>=0 && (Ln=(Curs=Curs.trim()).length())>=6) {
      TConv.Str2BR(P, Off, Curs.substring(0,Ln-5),  6); Off+=6;
      TConv.Str2BR(P, Off, Curs.substring(Ln-4),    4); Off+=4;
      }
     }
//----------------------------------------------------------------------------
    public void Load(byte[] P, int Off)
    {
    Dt = TConv.DT2Date(P,Off);                    Off += 2;
    dCod = TConv.B2S(P, Off);                     Off += 2;  // Digital val code
    int   T = TConv.B2S(P,   Off);   Off += 2;   // Digits maxlen=5 (Base.Length() = maxlen+1)
    // A digit count outside 0..5 blanks both the base and the rate instead of building them.
    if(T<0 || T>5) Curs = Base = "";
                       else {
                        Base = "1"; for(; T>0; T--) Base += '0';
                        // The rate is rebuilt as six integer characters, a dot, and four fraction
                        // characters.
                        Curs = TConv.B2Str(P, Off, 6) + "." + TConv.B2Str(P, Off+6, 4);
                        }
    }
//----------------------------------------------------------------------------
public void LoadEx(byte[] P, int Off)
    {
    Dt = TConv.DT2Date(P,Off);                    Off += 2;
    dCod = TConv.B2S(P, Off);                     Off += 2;  // Digital val code
    int   T = TConv.B2S(P,   Off);   Off += 2;   // Digits maxlen=5 (Base.Length() = maxlen+1)
    if(T<0 || T>5) {
      Curs2 = Curs1 = Curs = Base = "";
      }
    else
      {
      Base = "1"; for(; T>0; T--) Base += '0';
      Curs = TConv.B2Str(P, Off, 6) + "." + TConv.B2Str(P, Off+ 6, 4);
      // The extended record stores three 10-byte rates back to back at Off, Off+10 and Off+20,
      // followed by the time at Off+30.
      Curs1= TConv.B2Str(P, Off+10, 6) + "." + TConv.B2Str(P, Off+16, 4);
      Curs2= TConv.B2Str(P, Off+20, 6) + "." + TConv.B2Str(P, Off+26, 4);
      Tm.Load(P,Off+30);
      }
    }
//----------------------------------------------------------------------------
public  void LoadEx(AnsObject OP)
    throws Verr
    {
    // The date arrives as an int under "Date" and is converted through VtDt.
    Dt = new VtDt(OP.GetInt("Date")).toDate();
    dCod = OP.GetInt("dCod");
    int     T = OP.GetInt("t");
    if(T<0 || T>5) Curs2 = Curs1 = Curs = Base = "";
    else {
      Base = "1"; for(; T>0; T--) Base += '0';
      Curs = OP.GetStringTrim("Curs");
      Curs1= OP.GetStringTrim("Curs1");
      Curs2= OP.GetStringTrim("Curs2");
      Tm   = new VtTm(OP.GetInt("Tm"));
      // like server format [digits6.digits4]
      if (!Curs.isEmpty())
          Curs = Curs.substring(0, Curs.length() - 4) + "." + Curs.substring(Curs.length() - 4);
      if (!Curs1.isEmpty())
          Curs1= Curs1.substring(0, Curs1.length() - 4) + "." + Curs1.substring(Curs1.length() - 4);
      if (!Curs2.isEmpty())
          Curs2= Curs2.substring(0, Curs2.length() - 4) + "." + Curs2.substring(Curs2.length() - 4);
      }
    }
//----------------------------------------------------------------------------
}
//----------------------------------------------------------------------------
