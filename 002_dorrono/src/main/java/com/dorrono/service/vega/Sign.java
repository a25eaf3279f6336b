/*
 * Holds a signature record and moves it to or from a fixed 90-byte little-endian layout through
 * TConv. Save and Load walk the same offsets in the same order. The SKmem/Vega constructor fills
 * the record from the current session and the configuration.
 */
package com.dorrono.service.vega;

// Sign certificate

public class Sign implements Struct
{
 protected VtDt St; // Verify term end (capped by session end date)
 protected VtDt Dt; // Sign date
 protected int SysId;

 protected int UId;
 protected int CN;
 protected int hSign;
 protected int[] S1,S2;
 protected byte[] Id;

 /**
  * 4+4+4 for SysId, CN and UId, 2+2 for the two dates, 8 for Id, 2*8*4 for S1 and S2, and 2 for
  * hSign: 90 bytes.
  */
 public int Size()
 { return 4+4+4 + 2+2 + 8 + 2*8*4+2; } 
 public int ErrC()
 { return 0; }

 private void Allc()
 {
  St=new VtDt(); Dt=new VtDt(); S1=new int[8]; S2=new int[8];
  Id=new byte[8]; hSign=0; CN=0; UId=0;
  SysId=0;
 }
 
 public Sign() { Allc(); }

 protected Sign(SKmem SKm,Vega VS)
 {
  Allc();
  SysId=VS.CFG.SysId; CN=SKm.CN; UId=VtTm.VegaTime();
  Dt.D=VS.V_InitD.D; St.D=VS.V_InitD.D;
  // The verify term runs SignVerifyDay days from the initial date, but never past the session end
  // date De.
  St.Add(VS.CFG.SignVerifyDay);
  if (St.Cmp(SKm.De)>0) St.D=SKm.De.D;
 }
 protected void Copy(Sign S)
 {
  St.D=S.St.D; Dt.D=S.Dt.D; SysId=S.SysId;
  UId=S.UId; CN=S.CN; hSign=S.hSign;
  TConv.I2I(S1,S.S1,8); TConv.I2I(S2,S.S2,8);
  TConv.B2B(Id,0,S.Id,0,8);
 }
 public void Save(byte[] B,int b0)
 {
  TConv.I2B(B,b0,SysId); b0+=4;
  TConv.I2B(B,b0,CN); b0+=4;
  TConv.I2B(B,b0,UId); St.Save(B,b0+=4); Dt.Save(B,b0+=2);
  TConv.B2B(B,b0+=2,Id,0,8); b0+=8;
  TConv.I2B(B,b0,S1,8); b0+=32;
  TConv.I2B(B,b0,S2,8);
  TConv.S2B(B,b0+32,(short)hSign);
 }
 public void Load(byte[] B,int b0)
 {
  SysId=TConv.B2I(B,b0); b0+=4;
  CN=TConv.B2I(B,b0); b0+=4;
  UId=TConv.B2I(B,b0); St.Load(B,b0+=4); Dt.Load(B,b0+=2);
  TConv.B2B(Id,0,B,b0+=2,8); b0+=8;
  TConv.B2I(S1,8,B,b0); b0+=32; TConv.B2I(S2,8,B,b0);
  hSign=TConv.B2S(B,b0+32);
 }
}
