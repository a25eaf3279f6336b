package com.dorrono.service.vega;

public class AccExt implements Struct {
/** Номер счета (14 цифр, дополненный пробелами справа) */
 public String Acc;
/** Валютный код (3 цифры, дополненные пробелами справа, по ISO). */
 public String Val;
/** Субсчет (11 цифр, дополненных пробелами справа). */
 public String Sub;

 public int Size(){
  // 14+3+11 = 28 bytes: account, currency and sub-account, in the same order as Save and Load.
  return 17+11;
 }
 public int ErrC(){
  return 0;
 }

 private void Allc(){
   Sub = "";
   Acc = "";
   // The currency defaults to 980 until Load replaces it.
   Val = "980";
 }

 public AccExt(){
  Allc();
 }

 public AccExt(byte[] B,int p0){
  Allc();
  Load(B,p0);
 }

 /** Save: сохранение данных в заданную позицию массива типа byte */
 public void Save(byte[] B,int p0){
  int p = p0;
  TConv.Str2BL(B,p,Acc,14);         p+=14;
  TConv.Str2BL(B,p,Val,3);          p+=3;
  TConv.Str2BL(B,p,Sub,11);         p+=11;
 }

 /** Load: считывание данных с заданной позиции массива типа byte */
 public void Load(byte B[],int p0){
  int p = p0;
  Acc = TConv.B2Str(B,p,14);        p+=14;
  Val = TConv.B2Str(B,p,3);         p+=3;
  Sub = TConv.B2Str(B,p,11);        p+=11;
 }

 static public boolean equals(AccExt AE1,AccExt AE2){
  // Compares by field value; throws if either argument or any of its fields is null.
  if(AE1.Acc.equals(AE2.Acc) && AE1.Val.equals(AE2.Val) && AE1.Sub.equals(AE2.Sub))
   return true;
  else
   return false;
 }
}
