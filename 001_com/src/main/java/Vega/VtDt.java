/*
 * Stores a calendar date in one 16-bit value: day in bits 0-4, month in bits 5-8 and years since
 * 1980 in bits 9-15, with 0 meaning no date. It converts to and from java.util.Date, VtTm, text
 * and 2-byte buffers, and does day arithmetic through Julian day numbers.
 */
package Vega;

import com.dorrono.service.vega.Struct;

public class VtDt implements Struct
{ 
 public int Size() { return 2; }
 public int ErrC() { return 0; }
  
 public short D;

 public VtDt() { D=0; }
 public VtDt(java.util.Date Z) { GetDate(Z); }
 public VtDt(int x) { D=(short)x; }
 
 public static long Timer()
  { return new java.util.Date().getTime(); }

 public int GetD()
  { return D&31; }
 public int GetM()
  { return (D>>>5)&15; }
 public int GetY()
  { return ((D>>>9)&127)+1980; }

 public void SetD(int d)
  { D&=~31; D|=(short)(d&31); }
 public void SetM(int m)
  { D&=~0x1E0; D|=(short)((m&31)<<5); }
 public void SetY(int y)
  { D&=511; D|=(short)(((y-1980)&127)<<9); }
 
 public void Add(int d)
  { J2G(G2J()+d); }
 public int Sub(VtDt X)
  { return (int)(G2J()-X.G2J()); }
 
 /**
  * Compares the packed values as unsigned 16-bit numbers, so year, then month, then day decide the
  * order.
  */
 public int Cmp(VtDt X)
  { return (D&0xFFFF)-(X.D&0xFFFF); }

//...................................................

 public short GetDate(java.util.Date Z)
  { if(Z==null) D=0;
    else
     { SetD(Z.getDate()); SetM(Z.getMonth()+1); SetY(Z.getYear()+1900); }
    return D; }
 public short GetDate()
  { return GetDate(new VtTm(VtTm.VegaTime()).toDate()); }
 
 public java.util.Date toDate()
  { return new java.util.Date(GetY()-1900,GetM()-1,GetD()); }
 
 public VtTm toVtTm()
  { return new VtTm(toDate()); } 
 
 /**
  * Any real date with month 1 or higher packs to at least 33 (1 Jan 1980), so a value of 32 or
  * below prints as blanks.
  */
 public String toString()
  { int t=D; if((t&0xFFFF)<=32) return "          ";
    return TConv.I2dec(GetD(),2)+'/'+
           TConv.I2dec(GetM(),2)+'/'+
           TConv.I2dec(GetY(),4); 
  }
 public String toShortString()
  { int t=D; if((t&0xFFFF)<=32) return "      ";
    return TConv.I2dec(GetY(),2)+
           TConv.I2dec(GetM(),2)+
           TConv.I2dec(GetD(),2); 
  }
 
 public boolean fromString(String S,char ch)
  { int d,m,y; D=0; S=S.trim();
    switch(S.length())
     { case 0: return true;
       case 10:
        // Accepts only dd?mm?yyyy with ch as both separators, e.g. "05.03.2001" with '.'; an empty
        // string clears the date and still returns true.
        if(S.charAt(2)!=ch || S.charAt(5)!=ch) break;
        d=TConv.dec2I(S,0,2); m=TConv.dec2I(S,3,2); y=TConv.dec2I(S,6,4);
        if(d<1 || d>31 || m<1 || m>12 || y<1980 || y>2043) break;
        SetD(d); SetM(m); SetY(y); return true;
     }
    return false; }
 
 // Gregorian date to Julian day number
 private long G2J()
  { int d=GetD(),m=GetM(),y=GetY(); long ya,c;
    // Counts years from March so the leap day ends the year; for 1 Mar 2000, m=0 and c=20 give
    // 730485+0+0+1+1721119 = 2451605.
    if(m>2) m-=3; else {m+=9; y--; }
    c=y/100; ya=y-(100*c);
    return ((c*146097L)>>>2)+
           (ya*1461L>>>2)+(m*153+2)/5+d+1721119L; 
  }
 // Julian day number to Gregorian date
 private void J2G(long J)
  { J=((J-1721119L)<<2)-1L; long d; 
    int y=(int)(J/146097L); J-=y*146097; d=J|3L; J=d/1461L; d-=J*1461L; 
    d=(((d+4L)>>>2)*5L)-3L; int m=(int)(d/153); d-=(long)(m*153); 
    SetD((int)((d+5L)/5L)); y=(int)J+(y*100); if(m<10) m+=3; else {m-=9;y++;} 
    SetM(m); SetY(y);
  }
 
//--------------------------------------------------

 public void Save(byte[] B,int ofs)
  { TConv.S2B(B,ofs,D); }
 public void Load(byte[] B,int ofs)
  { D=TConv.B2S(B,ofs); }
 
}
