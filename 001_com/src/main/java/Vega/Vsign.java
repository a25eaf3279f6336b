/*
 * Signs and verifies byte data: Start seeds a running HashGst, Step feeds it, and EnsignGet or
 * CheckGet hash the serialised Sign record into a copy of that state, leaving the running hash
 * untouched. The digest is signed or checked through VS.EW. hSign holds a 16-bit MD4 checksum of
 * the record, which is tested before the signature. The static methods apply the same layout to a
 * Struct that ends in a Sign record.
 */
package Vega;

import com.dorrono.service.vega.Struct;

public class Vsign
{
 private Vega_2 VS;
 private HashGst WA;
 
 public Vsign(Vega_2 Vgg)
  { VS=Vgg; WA=new HashGst(); }
 
 public void Start() throws Verr
  { VS.ChkDate(); WA.Init(VS.CFG.HashGstInit,VS.MTH); }
 public void Step(byte[] B,int b,int l)
  { WA.Step(B,b,l); }
 
  public Sign EnsignGet(byte IdR[],byte Id[]) throws Verr
  { VS.ChkDate();
    Prot P=new Prot(6,VS);
    try
     { int[] H=new int[8];
       SKmem SKm=VS.SKfind(Id); 
       Sign S=new Sign(SKm,VS);
       P.Set(S.CN,S.UId,S.Dt,Id,IdR);
       if(IdR!=null) 
        TConv.B2B(S.Id,0,IdR,0,8);
       HashGst HWA=new HashGst(); HWA.Copy(WA);
       byte[] B1=new byte[S.Size()]; int l;
       // The last 66 bytes are S1 (32 bytes at l), S2 (32 at l+32) and the 2-byte checksum, so the
       // hash covers every field except the signature and the checksum.
       S.Save(B1,0); HWA.Step(B1,0,l=S.Size()-66);
       HWA.Get(H); VS.EW.Sign(S.S1,S.S2,H,SKm.x);
       TConv.I2B(B1,l,S.S1,8); TConv.I2B(B1,l+32,S.S2,8);
       // S1 and S2 were written into B1 first, so this checksum over all but the final 2 bytes
       // covers the finished signature.
       HashMD4.GetMD4(H,B1,0,S.Size()-2,0);
       S.hSign=H[0]&0xFFFF;
       return S;
     }
    catch(Verr E) { P.Write(E.V_Err); throw E; } }
  

  public int CheckGet(Sign S,byte IdR[],byte Id[],byte Nm[]) throws Verr
  { VS.ChkDate();
    int r; int[] H=new int[8]; 
    byte[] B1=new byte[S.Size()];
    Prot P=new Prot(7,VS);
    S.Save(B1,0); HashMD4.GetMD4(H,B1,0,S.Size()-2,0);
    if(((S.hSign^H[0])&0xffff)!=0) { P.Write(220); Verr.Err(220); }
    try
     { if(S.SysId!=VS.CFG.SysId) Verr.Err(209);
       P.Set(0,S.UId,S.Dt,null,S.Id); P.CN=S.CN;
       Crt C=VS.CCache.Get(S.CN);
       TConv.B2B(P.Id,0,C.Id,0,8);
       HashGst HWA=new HashGst(); HWA.Copy(WA);
       HWA.Step(B1,0,S.Size()-66); HWA.Get(H);
       if(VS.EW.Check(S.S1,S.S2,H,C.y)!=0) Verr.Err(219);
       if(Id!=null) TConv.B2B(Id,0,C.Id,0,8);
       if(Nm!=null) TConv.B2B(Nm,0,C.Nm,0,40);
       // The result bits combine; for example, a matching IdR and a date after V_InitD give 4|1 =
       // 5, and 0 means none of the four conditions hold.
       r=0; if(IdR!=null && Vega_2.CmpId(IdR,S.Id)) r|=4;
       if(S.Dt.Cmp(VS.V_InitD)>0) r|=1;
       if(S.St.Cmp(VS.V_InitD)<0) r|=2;
       if(  S.Dt.Cmp(C.Di)>=0   ) r|=16;
       return r;
     }
    catch(Verr E) { P.Write(E.V_Err); throw E; } }

  public Sign Ensign(byte[] B,int b,int l,byte[] IdR,byte Id[]) throws Verr
   { Start(); Step(B,b,l); return EnsignGet(IdR,Id); }
  public int Check(Sign S,byte[] B,int b,int l,byte[] IdR,byte Id[],byte[] Nm) throws Verr
   { Start(); Step(B,b,l); return CheckGet(S,IdR,Id,Nm); }
  public int Check(Sign S,byte[] B,int b,int l) throws Verr
   { return Check(S,B,b,l,null,null,null); }
  
  
  public String CheckDat(Sign S) throws Verr
   { int[] H=new int[4]; 
     byte[] B1=new byte[S.Size()];
     S.Save(B1,0); HashMD4.GetMD4(H,B1,0,S.Size()-2,0);
     if(((S.hSign^H[0])&0xffff)!=0) Verr.Err(220);
     Crt C=VS.CCache.Get(S.CN);
     return TConv.I2dec(S.Dt.GetD(),2)+'/'+
            TConv.I2dec(S.Dt.GetM(),2)+'/'+
            TConv.I2dec(S.Dt.GetY(),4)+':'+
            TConv.I2hex(S.CN)+':'+
            TConv.I2hex(S.UId)+':'+
            TConv.B2Strsp(C.Nm,0,40)+':'+ 
            TConv.B2Strsp(C.Id,0,8)+':'+
            TConv.B2Strsp(S.Id,0,8)+':'; 
   }

//...................... SIGN STRUCT S ..........................
  public static void EnsignS(Struct X,byte[] Id,Vega_2 VS) throws Verr
   { SKmem SKm=VS.SKfind(Id); Sign S=new Sign(SKm,VS);
     // The Sign occupies the struct's last S.Size() bytes from offset l. With X.Size()=200 and
     // S.Size()=100, the hash covers bytes 0..133, S1 goes to 134, S2 to 166 and the checksum to
     // 198.
     int[] H=new int[8]; int l=X.Size()-S.Size();
     byte[] B1=new byte[X.Size()];
     X.Save(B1,0); S.Save(B1,l);
     new HashGst(H,VS.CFG.HashGstInit,B1,0,X.Size()-66,VS.MTH);
     VS.EW.Sign(S.S1,S.S2,H,SKm.x);
     TConv.I2B(B1,X.Size()-66,S.S1,8); TConv.I2B(B1,X.Size()-34,S.S2,8);
     HashMD4.GetMD4(H,B1,l,S.Size()-2,0);
     TConv.S2B(B1,X.Size()-2,(short)H[0]);
     X.Load(B1,0);
   }
  
  public static void CheckSY(Struct X,int y[],Vega_2 VS) throws Verr
   { Sign S=new Sign(); int[] H=new int[8]; int l=X.Size()-S.Size();
     byte[] B1=new byte[X.Size()];
     X.Save(B1,0); S.Load(B1,l);
     HashMD4.GetMD4(H,B1,l,S.Size()-2,0);
     // A wrong SysId, a checksum mismatch and a rejected signature all fall through to the same
     // error, ErrC() ORed with 0x5000.
     if(S.SysId==VS.CFG.SysId && (short)H[0]==TConv.B2S(B1,X.Size()-2))
      { new HashGst(H,VS.CFG.HashGstInit,B1,0,X.Size()-66,VS.MTH);
        if(VS.EW.Check(S.S1,S.S2,H,y)==0) return; }
     Verr.Err(X.ErrC()|0x5000);
   }
  public static void CheckS(Struct X,Vega_2 VS) throws Verr
   { Sign S=new Sign(); byte[] B1=new byte[X.Size()];
     X.Save(B1,0); S.Load(B1,X.Size()-S.Size()); 
     Crt C=VS.CCache.Get(S.CN);
     CheckSY(X,C.y,VS);
   }
  
}
