package com.dorrono.service.vega;

import Vega.AccExt;
import Vega.VtDt;
import Vega.VtTm;

public class AccInfo implements Struct {
/** Блок описания счета */
 public AccExt Acc;
/** Код контрагента */
 public byte[] IdC;
/** Наименование контрагента. */
 public String CliName;
/** Код ЕГРПОУ контрагента (дополненный пробелами справа). */
 public String Okpo;
/** Исходящий остаток за последнюю операцию по счету (знак- старший байт).*/
 public String Summa0;
/** Остаток после последней операции по счету (знак- старший байт).*/
 public String Summa;
 public String SummaC;
 public String Over;
/** Время проводки последней операции по счету. */
 public VtTm SumTime;
/** Дата проводки последней операции по счету. */
 public VtDt SumDate;
/** Номер документа последней операции по счету
  (дополнен пробелами). */
 public String Ndoc;

 public short NSign;
/** Права: по одному символу '+' или '-' на каждое из MaxRt прав. */
 public String Right;
/** Число прав в Right. */
 public static final int MaxRt=6;
 public int IBANcrc;
 public short DopFlags;
 public String Reserved;

 public int Size(){
  // Fixed record length of 176 bytes. The offsets in Save and Load must add up to it.
  return 176;
 }
 public int ErrC(){
  return 0;
 }

 private void Allc(){
  Acc=new AccExt();
  SumTime=new VtTm();
  SumDate=new VtDt();
  Ndoc="";
  Okpo="";
  CliName="";
  Reserved="";
  Over = "0";
  SummaC = "0";
  Summa = "0";
  Summa0 = "0";

  IdC=new byte[4];

  Right="";
  // Defaults to MaxRt '-' characters, one per right.
  for(int i = 0; i<MaxRt; i++) Right+='-';
  IBANcrc = 0;
 }

 public AccInfo(){
  Allc();
 }

 public AccInfo(byte[] B,int p0){
  Allc();
  Load(B,p0);
 }

 /** Save: сохранение данных в заданную позицию массива типа byte */
 public void Save(byte[] B,int p0){
  int p=p0;
  Acc.Save(B,p);p+= Acc.Size();
  TConv.B2B(B,p,IdC,0,4);      p+=4;
  TConv.Str2BL(B,p,CliName,40);   p+=40;
  TConv.Str2BR(B,p,Okpo,14);       p+=14;
  TConv.Str2BL(B,p,Ndoc,10);        p+=10;

  TConv.Str2BR(B,p,Summa0,16);          p+=16;
  TConv.Str2BR(B,p,Summa,16);           p+=16;
  TConv.Str2BR(B,p,SummaC,16);        p+=16;

  TConv.Str2BR(B,p,Over,16);           p+=16;

  SumTime.Save(B,p); p+=4;
  SumDate.Save(B,p);p+=2;
  TConv.S2B(B,p,NSign);           p+=2;

  // права упаковываются по биту, '-' соответствует установленному биту
  short rt = 0;
  // Each right shifts in from bit 6 and then the whole value shifts right once, so after MaxRt=6
  // passes, right 0 sits in bit 0. Right must hold at least MaxRt characters.
  for(int i=0; i < MaxRt; i++)
   {
    if(Right.charAt(i) == '-') rt|= (0x0001<<6);
    rt>>>=1;
   }
  TConv.S2B(B,p,rt);
  // The short at p+4 is written as zero; Load reads it into Budg and ignores it.
  TConv.S2B(B,p+4,(short)0);
  DopFlags=0;
  // IBANcrc is stored in bits 9 and up. The cast to short keeps only 7 bits, matching the 0x007f
  // mask in Load.
  DopFlags= (short)(IBANcrc<<9);
  TConv.S2B(B,p+6,DopFlags);
 }

 public void Load(byte B[],int p0){
  int p=p0;
  Acc.Load(B,p); p+= Acc.Size();
  TConv.B2B(IdC,0,B,p,4);            p+=4;
  // Only 38 of the 40 name bytes are read, but the offset still moves by 40.
  CliName=TConv.B2Str(B,p,40-2);       p+=40;
  Okpo=TConv.B2Str(B,p,14);            p+=14;
  Ndoc=TConv.B2Str(B,p,10);            p+=10;

  Summa0=TConv.B2Str(B,p,16);          p+=16;
  Summa=TConv.B2Str(B,p,16);           p+=16;
  SummaC=TConv.B2Str(B,p,16);          p+=16;

  Over=TConv.B2Str(B,p,16);            p+=16;

  SumTime.Load(B,p); p+=4;
  SumDate.Load(B,p);p+=2;
  NSign=TConv.B2S(B,p);                p+=2;

  short rt=TConv.B2S(B,p);
  Right="";
  for(int i=0; i < MaxRt; i++)
   {
    // A set bit reads back as '-', the inverse of Save.
    if((rt&0x0001)!=0) Right+="-";
    else Right+="+";
    rt>>>=1;
   }
  boolean Budg = TConv.B2S(B,p+4)!=0;
  DopFlags=TConv.B2S(B,p+6);

  IBANcrc=DopFlags>>>9; IBANcrc&=0x007f;
 }
}
