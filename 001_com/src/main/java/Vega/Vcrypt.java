/*
 * Encrypts or decrypts a byte range in 8-byte steps with a Gst instance. Encryption keys it from
 * random Key and Sinh arrays that GetTempKey passes to VS.CrTK, and decryption recovers them
 * through VS.DcrTK. CrStart must run before CrStep and GetTempKey, and DcrStart before DcrStep,
 * because those calls set the shared cipher state and Mode.
 */
package Vega;

public class Vcrypt
{
 private Vega_2 VS;
 private Gst  WA;
 private int[] Key;
 private int[] Sinh;
 private boolean Mode;
  
 public Vcrypt(Vega_2 Vgg)
  { VS=Vgg; WA=new Gst(); Key=new int[8]; Sinh=new int[2]; Mode=false; }
 
 public void CrStart() throws Verr
  { VS.ChkDate(); VS.EW.GetRnd(Key,8); VS.EW.GetRnd(Sinh,2); 
    WA.Init(Key,Sinh,VS.MT); }
 public void CrStep(byte[] B,int b,int l)
  { l=l+7>>>3; 
    while(l>0) { WA.GstB1(B,b); l--; b+=8; } }
 public TempKey GetTempKey(byte IdR[],byte Id[]) throws Verr
  { VS.ChkDate(); TempKey T=new TempKey(); T.SysId=VS.CFG.SysId|0x80000000;
    TConv.I2I(T.Key,Key,8); TConv.I2I(T.Sinh,Sinh,2); VS.CrTK(T,IdR,Id);
    return T; }
 public int DcrStart(TempKey T) throws Verr
  { VS.ChkDate(); TempKey Q=new TempKey(); Q.SysId=T.SysId;
    Q.CN=T.CN; Q.CNR=T.CNR; TConv.B2B(Q.Id,0,T.Id,0,8); 
    TConv.B2B(Q.IdR,0,T.IdR,0,8); TConv.I2I(Q.Key,T.Key,8); 
    TConv.I2I(Q.Sinh,T.Sinh,2); int r=VS.DcrTK(Q);
    // the high bit of SysId selects the decryption mode
    WA.Init(Q.Key,Q.Sinh,VS.MT); Mode=(T.SysId&0x80000000)!=0;
    return r; }
 public void DcrStep(byte[] B,int b,int l)
  { l=l+7>>>3; 
    while(l>0) { if(Mode) WA.GstBD1(B,b); else WA.GstBD0(B,b); l--; b+=8; } }
 
 public TempKey Crypt(byte[] B,int b,int l,byte[] IdR,byte[] Id) throws Verr
  { CrStart(); CrStep(B,b,l); return GetTempKey(IdR,Id); }
 public void Decrypt(TempKey T,byte[] B,int b,int l) throws Verr
  { DcrStart(T); DcrStep(B,b,l); }
 
}
