package com.dorrono.service.vega;

public class Client implements Struct {
/** Номер счета */
 public String Acc;
/** МФО банка */
 public String Mfo;
/** Наименование контрагента */
 public String Name;
/** код ЕГРПОУ (дополненный пробелами справа). */
 public String Okpo;
/** Наименование банка */
 public String Bank;

 public int Size(){
  // 14+6+38+14+40 = 112 bytes; the offsets in Save and Load follow this layout.
  return 14+6+38+14+40;
 }
 public int ErrC(){
  return 0;
 }

 private void Allc() {
  Bank="";
  Okpo="";
  Name="";
  Mfo="";
  Acc="";
 }
 public Client(){
  Allc();
 }
 
 public Client(byte[] B,int p0){
  Allc();
  Load(B,p0);
 }
///////////////////////////////////////////////////////////

 /** Save: сохранение данных в заданную позицию массива типа byte */
 public void Save(byte[] B,int p0){
  TConv.Str2BL(B,p0+0,Acc,14);
  TConv.Str2BL(B,p0+14,Mfo,6);
  TConv.Str2BL(B,p0+20,Name,38);
  // Okpo is right-aligned, with Str2BR; the other fields are left-aligned.
  TConv.Str2BR(B,p0+58,Okpo,14);
  TConv.Str2BL(B,p0+72,Bank,40);
 }

 /** Load: считывание данных с заданной позиции массива типа byte */
 public void Load(byte B[],int p0){
  Acc=TConv.B2Str(B,p0+0,14);
  Mfo=TConv.B2Str(B,p0+14,6);
  Name=TConv.B2Str(B,p0+20,38);
  Okpo=TConv.B2Str(B,p0+58,14);
  Bank=TConv.B2Str(B,p0+72,40);
 }
}
