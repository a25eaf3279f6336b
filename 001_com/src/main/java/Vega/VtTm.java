/*
 * Stores a date and time in one int as a count with the high bit set, with 0 meaning no time.
 * VegaTime adds the static Corr seconds to the clock, and Alert reports that correction in minutes
 * once it exceeds tAlert. toIntA unpacks the count into seconds through years for the getters,
 * toString and toDate, and Save and Load use 4 bytes.
 */
package Vega;

import com.dorrono.service.vega.Struct;

public class VtTm implements Struct
{ 
 public int Size() { return 4; }
 public int ErrC() { return 0; }
  
 public int T;

 static public int Corr=0;
 public final static int tAlert=1800;
 
 public VtTm()
  { T=0; }
 public VtTm(java.util.Date Z)
  { fromDate(Z); }
 public VtTm(int x)
  { T=x; }
 
 static public int Alert()
  { return (Corr>=-tAlert && Corr<=tAlert)?0:Corr/60; }
 
 static public int VegaTime()
  { return new VtTm(new java.util.Date(new java.util.Date().getTime()+1000L*Corr)).T; }
 
 static public String Current()
  { return new VtTm(VegaTime()).toString(); }
 
 // packs the date as seconds since 1990 with 31-day months, high bit set
 public int fromDate(java.util.Date Z)
  { if(Z==null) T=0;
    else
     { int y=Z.getYear()-90; if(y<0 || y>66) { T=0; return 0; }
       // Mixed-radix packing in which each step multiplies by the size of the next unit; 1 Jan
       // 1990 00:00:00 gives x=0, so T=0x80000000, which differs from the empty value 0.
       long x=y; x*=12; x+=Z.getMonth(    ); x*=31; x+=Z.getDate()-1;
          x*=24; x+=Z.getHours(    ); x*=60; x+=Z.getMinutes();
          x*=60; x+=Z.getSeconds();
       T=(int)(x|0xFFFFFFFF80000000L);
     }
    return T; }

 private int[] toIntA()
  { if(T==0) return null;
    // Masks off the marker bit and peels off units with % and /, adding 1 to day and month because
    // they are stored from 0.
    long x=T&0x7FFFFFFFL; int[] A=new int[6];
    A[0]=(int)(x%60); x/=60; 
       A[1]=(int)(x%60); x/=60;
       A[2]=(int)(x%24); x/=24; 
       A[3]=(int)(x%31)+1; x/=31; 
       A[4]=(int)(x%12)+1; x/=12; 
       A[5]=(int)x+1990; 
    return A;
  }
 private int GetX(int n)
  { int[] A=toIntA(); if(A==null) return 0;
    return A[n]; }
 
 
 public String toString()
  { int[] A=toIntA();
    if(A==null) return "  /  /       :  :  ";
    return TConv.I2dec(A[3],2)+'/'+
           TConv.I2dec(A[4],2)+'/'+
           TConv.I2dec(A[5],4)+' '+
           TConv.I2dec(A[2],2)+':'+
           TConv.I2dec(A[1],2)+':'+
           TConv.I2dec(A[0],2);
  }
 public VtDt toVtDt()
  { return new VtDt(toDate()); }
  
 public java.util.Date toDate()
  { int[] A=toIntA();
    if(A==null) return new java.util.Date(0,0,0,0,0,0);
    return new java.util.Date(A[5]-1900,A[4]-1,A[3],A[2],A[1],A[0]);
  }
 
 public int Cmp(VtTm X)
  { return X.T-T; }

 public int GetSec()
  { return GetX(0); }
 public int GetMin()
  { return GetX(1); }
 public int GetHour()
  { return GetX(2); }
 public int GetDay()
  { return GetX(3); }
 public int GetMonth()
  { return GetX(4); }
 public int GetYear()
  { return GetX(5); }
 
//--------------------------------------------------

 public void Save(byte[] B,int ofs)
  { TConv.I2B(B,ofs,T); }
 public void Load(byte[] B,int ofs)
  { T=TConv.B2I(B,ofs); }
 
}
