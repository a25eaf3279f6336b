/*
 * Exchange-rate record holding a date, currency code dCod, a power-of-ten base and a rate with
 * four decimals, 16 bytes in its plain form. The constructor uses LoadEx, which also reads Curs1,
 * Curs2 and a time at offset 36, whenever the given size differs from Size().
 */
package com.dorrono.service.vega;

import Vega.VtDt;
import Vega.VtTm;
import java.util.Date;

public class ValCurs implements Struct
{
 public Date Dt;
 public int dCod;
 public VtTm Tm;
 public String Base,Curs,Curs1,Curs2;
 // Base: "1" followed by up to 5 zeros, Curs: integer part "." 4 fraction digits
 public int Size() { return 2+2+2+6+4; }
 public int ErrC() { return 0; }

 private void Allc()
 {
  dCod=0; Dt=new Date(); Tm=new VtTm();
  Curs2= Curs1= Curs= Base="?";
 }
 public ValCurs() { Allc(); }
 public ValCurs(byte[] B,int b0,int sz)
 { Allc(); if(sz==Size()) Load(B,b0); else LoadEx(B,b0); }

 public static ValCurs Find(ValCurs[] V, int dcod)
 {
  for(int i=0; i<V.length; i++) if(dcod==V[i].dCod) return V[i];
  return null;
 }

 public void Save(byte[] B, int b0)
 {
  VtDt D=new VtDt(Dt); D.Save(B, b0); TConv.S2B(B, b0+2, (short)dCod);
  int t=-1,l=Base.trim().length();
  if(l>0 && Base.charAt(0)=='1')
  {
   // t counts the zeros after a leading 1, so "100" gives 2 and "1" gives 0; any other Base leaves
   // t at -1.
   int i=1;while(i<l && Base.charAt(i)=='0')i++; if(i==l)t=l-1;
  }
  TConv.S2B(B,b0+4,(short)t);
  TConv.Str2BL(B,b0+6,"",10);
  // The 10 rate bytes are blanked first, so an invalid base or a rate shorter than six characters
  // is saved as blanks. For "27.1234", "27" goes right-aligned into six bytes and "1234" into
  // four.
  if(t<0 || (l=(Curs=Curs.trim()).length())<6) return;
  TConv.Str2BR(B,b0+6,Curs.substring(0,l-5),6);
  TConv.Str2BR(B,b0+12,Curs.substring(l-4),4);
 }

 public void Load(byte[] B, int b0)
 {
  Dt=TConv.DT2Date(B, b0); dCod=TConv.B2S(B, b0+2); int t=TConv.B2S(B,b0+4);
  // A stored t outside 0..5 leaves both Base and Curs empty.
  if(t>=0 && t<=5)
  {
   Base="1"; while(t>0){t--; Base+='0';}
   Curs=TConv.B2Str(B,b0+6,6)+"."+TConv.B2Str(B,b0+12,4);
   return;
  }
  Curs=Base="";
 }

 public void LoadEx(byte[] B, int b0)
 {
  Dt=TConv.DT2Date(B, b0); dCod=TConv.B2S(B, b0+2); int t=TConv.B2S(B,b0+4);
  if(t>=0 && t<=5)
  {
   Base="1"; while(t>0){t--; Base+='0';}
   Curs=TConv.B2Str(B,b0+6,6)+"."+TConv.B2Str(B,b0+12,4);
   Curs1=TConv.B2Str(B,b0+16,6)+"."+TConv.B2Str(B,b0+22,4);
   Curs2=TConv.B2Str(B,b0+26,6)+"."+TConv.B2Str(B,b0+32,4);
   Tm.Load(B,b0+36);
   return;
  }
  Curs2=Curs1=Curs=Base="";
 }
}
