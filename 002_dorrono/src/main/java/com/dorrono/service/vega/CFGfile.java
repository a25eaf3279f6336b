/*
 * Holds a 384-byte configuration record and reads it from an encoded buffer. ReadCFG derives a key
 * by MD4 over Const.CFGKey, runs G.GstAD over each 8-byte block of a copy, hashes the first 368
 * bytes, and then lets Load unpack the fields, including the stored Hash used for comparison. Save
 * and Load mirror the same fixed layout byte for byte.
 */
package com.dorrono.service.vega;

public class CFGfile implements Struct {
/** Параметры */
 protected int SysId,SignVerifyDay,ArchStoreDay,DaysToGen,ProtFlg;
 public int Size(){ return 384; }
 public int ErrC(){ return 203; }

 protected int P[]=new int[16],A[]=new int[16],Q[]=new int[8],
                  Hash[]=new int[4],HashGstInit[]=new int[8];
 protected byte MixTable[]=new byte[64],MixTableH[]=new byte[64],
                KrcId[]=new byte[2],GrpId[]=new byte[4],
                cOwnNm[]=new byte[8],sOwnNm[]=new byte[8],aOwnNm[]=new byte[8];
 protected VtDt Dt=new VtDt();

 protected void ReadCFG(byte[] B1) throws Verr{
  int[] H=new int[8];
  HashMD4.GetMD4(H,Const.CFGKey,0,Const.CFGKey.length,1);
  Gst G=new Gst(H,new MixTab(Const.CFGMT));
  byte[] X=new byte[this.Size()];
  // Only the first Size() bytes of B1 are copied, so B1 must hold at least 384 bytes.
  TConv.B2B(X,0,B1,0,this.Size());

  for(int i=0; i<Size(); i+=8) G.GstAD(X,i);
  // The hash covers offsets 0 to 367, everything before the 16-byte Hash field at 368; it is
  // computed from X before Load fills Hash from the same buffer, so the two can be compared.
  HashMD4.GetMD4(H,X,0,Size()-16,0);

  Load(X,0);
  if(Vega.CmpHash(H,Hash)) Verr.Err(20683);
 }

 public void Save(byte[] B,int p){
  int i=p;
   TConv.I2B(B,i,P,16);                   i+=16*4;
   TConv.I2B(B,i,A,16);                   i+=16*4;
   TConv.I2B(B,i,Q,8);                    i+=8*4;
   TConv.B2B(B,i,MixTable,0,64);          i+=64;
   TConv.B2B(B,i,MixTableH,0,64);         i+=64;

   TConv.I2B(B,i,HashGstInit,8);          i+=8*4;
   TConv.I2B(B,i,SysId);                  i+=4;

   TConv.B2B(B, i,KrcId,0,2);             i+=2;
   TConv.B2B(B, i,GrpId,0,4);             i+=4;
   TConv.B2B(B, i,cOwnNm,0,8);            i+=8;
   TConv.B2B(B, i,sOwnNm,0,8);            i+=8;
   TConv.B2B(B, i,aOwnNm,0,8);            i+=8;

   TConv.S2B(B,i,(short)SignVerifyDay);   i+=2;
   TConv.S2B(B,i,(short)ArchStoreDay);    i+=2;
   TConv.S2B(B,i,(short)DaysToGen);       i+=2;
   Dt.Save(B, i);                         i+=2;
   // Relative to p, ProtFlg occupies 362 to 365, a zero short fills 366 and 367, and Hash starts
   // at 368, ending exactly at 384.
   TConv.I2B(B,i,ProtFlg);                i+=4;
   TConv.S2B(B,i,(short)0);
   TConv.I2B(B,i+2,Hash,4);
 }

 public void Load(byte[] B,int p){
  int i=p;
   TConv.B2I(P,16,B,i);                         i+=16*4;

   TConv.B2I(A,16,B,i);                         i+=16*4;
   TConv.B2I(Q,8,B,i);                          i+=8*4;
   TConv.B2B(MixTable,0,B,i,64);                i+=64;
   TConv.B2B(MixTableH,0,B,i,64);               i+=64;
   TConv.B2I(HashGstInit,8,B,i);                i+=8*4;

   SysId=TConv.B2I(B,i);                        i+=4;
   TConv.B2B(KrcId,0,B,i,2);                    i+=2;
   TConv.B2B(GrpId,0,B,i,4);                    i+=4;
   TConv.B2B(cOwnNm,0,B,i,8);                   i+=8;
   TConv.B2B(sOwnNm,0,B,i,8);                   i+=8;
   TConv.B2B(aOwnNm,0,B,i,8);                   i+=8;

   SignVerifyDay=TConv.B2S(B,i);                i+=2;
   ArchStoreDay=TConv.B2S(B,i);                 i+=2;
   DaysToGen=TConv.B2S(B,i);                    i+=2;
   Dt.Load(B, i);                                  i+=2;
   ProtFlg=TConv.B2I(B,i);
   // ProtFlg is read at 362 without advancing, so Hash is read at 362+6 = 368, matching Save.
   TConv.B2I(Hash,4,B,i+6);
 }

}
