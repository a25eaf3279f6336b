/*
 * User profile record: fixed text fields, mail flags, a version and the last registration time,
 * followed by NumAccs account records. Load puts the accounts whose currency code appears in FVal
 * first, in FVal's order, and then the rest in their stored order.
 */
package com.dorrono.service.vega;

import Vega.Verr;
import Vega.VtTm;

//=======================================
// User Info

public class UserInfo implements Struct
{
 public short Version; // Version
 public int NumAccs; // Num Accounts
 public boolean NewMail;
 public short MailLimit; // Num Months To Mail Limit
 public String RMail; // MaxRm flags, '-' or '+'
 public String UsrName, BankName, Mfo;
 public VtTm LastReg;
 public int Size()
 { return 96; }

 // Accounts order by currency code
 static final String FVal[]={"980","840","978","810","974"};

 public final static int MaxRm=3;
 
 public AccInfo A[]; // Accounts

 private void Allc(int na)
 {
  RMail=""; UsrName=""; BankName=""; Mfo="";
  NewMail=false; LastReg=new VtTm();
  for (int i=0; i<MaxRm; i++) RMail+='-';
  // A non-positive count leaves A null and NumAccs 0, so Save writes no accounts and Load stops
  // after the header.
  if (na<=0) { A=null; NumAccs=0; return; }
  NumAccs=na; A=new AccInfo[na];
  for (int i=0; i<na; i++) A[i]=new AccInfo();
 }
 
 public UserInfo(int na) { Allc(na); }
 public UserInfo(byte[] B,int b0,int na) throws Verr
 {
  Allc(na);
  Load(B,b0);
 }

 public int ErrC() { return 0; }
 public void Save(byte[] B,int b0)
 {
  TConv.Str2BL(B,b0,Mfo,6); b0+=6;
  TConv.Str2BL(B,b0,BankName,40); b0+=40;
  TConv.Str2BL(B,b0,UsrName,40); b0+=40;
  TConv.S2B(B,b0,MailLimit);
  // Each '-' in RMail sets one bit, with character i ending at bit i, so '-+-' packs to 5; Load
  // decodes the same bits.
  short r=0; for (int i=0; i<3; i++) { if (RMail.charAt(i)=='-') r|=8; r>>>=1; }
  TConv.S2B(B,b0+=2,r);
  TConv.S2B(B,b0+=2,(short)(NewMail?1:0));
  TConv.S2B(B,b0+=2,Version);
  LastReg.Save(B,b0+=8); b0+=4;
  for (int i=0; i<NumAccs; i++)
  { A[i].Save(B,b0); b0+=A[i].Size(); }
 }
 public void Load(byte[] B,int b0)
 {
  Mfo=TConv.B2Str(B,b0,6); b0+=6;
  BankName=TConv.B2Str(B,b0,40);
  b0+=40;
  UsrName=TConv.B2Str(B,b0,38);
  b0+=40;
  MailLimit=TConv.B2S(B,b0);
  short r=TConv.B2S(B,b0+=2); RMail="";
  for (int i=0; i<3; i++)
  { if ((r&1)!=0) RMail+="-"; else RMail+="+"; r>>>=1; }
  NewMail=(TConv.B2S(B,b0+=2)!=0);
  Version=TConv.B2S(B,b0+=2);
  LastReg.Load(B,b0+=8); b0+=4;
  if (NumAccs==0) return;
     
  // Справочник FVal[]
  // Нужно сначала расставить в требуемом порядке
  // получить список аккаунтов недошедших до конца

  int i,k,l=A[0].Size(),c=0;
  // Fl marks the raw records already placed, so the second pass picks up only those whose code at
  // offset 14 matched no FVal entry.
  boolean Fl[]=new boolean[NumAccs];
  for (i=0; i<NumAccs; i++) Fl[i]=false;
  for (int v=0; v<FVal.length; v++)
  {
   for (i=0,k=0; i<NumAccs; i++,k+=l)
    if (TConv.B2Str(B,b0+14+k,3).equals(FVal[v]))
    {
     if (c>=NumAccs) break; A[c++].Load(B,b0+k); Fl[i]=true;
    }
  }
  // The count c stops both passes at NumAccs, so at most NumAccs records are loaded.
  for (i=0,k=0; i<NumAccs && c<NumAccs; i++,k+=l)
   if (Fl[i]==false) A[c++].Load(B,b0+k);
 }
}
