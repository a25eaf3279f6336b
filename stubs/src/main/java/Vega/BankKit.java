package Vega;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Stand-in for the bank's server (not part of the client programs): the bank side of the Vega
 * crypto. It lives in package Vega only to reach the package's own classes (CFGfile, ElGamal,
 * Gst, MixTab, HashGst, Crt, Sign), which keep their members package-private; it copies none of
 * them.
 */
public class BankKit
{
private final CFGfile CFG=new CFGfile();
private final ElGamal EW=new ElGamal();
private final MixTab MT=new MixTab(), MTH=new MixTab();

//--------------------------------------------------------------------------
// Configuration blob (package type 107), encrypted as CFGfile.ReadCFG expects
//--------------------------------------------------------------------------
public static byte[] MakeConfig(int SysId, String KrcId, String GrpId, String OwnNm)
{
SecureRandom R=new SecureRandom();
CFGfile C=new CFGfile();
BigInteger q=BigInteger.probablePrime(256,R), p, k;
do
  {
  k=new BigInteger(256,R).setBit(255);
  p=q.multiply(k).shiftLeft(1).add(BigInteger.ONE);
  } while (p.bitLength()!=512 || !p.isProbablePrime(64));
BigInteger e=p.subtract(BigInteger.ONE).divide(q), a;
do { a=new BigInteger(510,R).modPow(e,p); } while (a.compareTo(BigInteger.ONE)<=0);
Big2I(p,C.P,16); Big2I(a,C.A,16); Big2I(q,C.Q,8);
RndMixTable(C.MixTable,R);
RndMixTable(C.MixTableH,R);
for (int i=0;i<8;i++) C.HashGstInit[i]=R.nextInt();
C.SysId=SysId & 0x7FFFFFFF;
TConv.Str2BLsp(C.KrcId,0,KrcId,Const.KrcIdLen);
TConv.Str2BLsp(C.GrpId,0,GrpId,Const.GrpIdLen);
TConv.Str2BLsp(C.cOwnNm,0,OwnNm,Const.OwnNmLen);
TConv.Str2BLsp(C.sOwnNm,0,OwnNm,Const.OwnNmLen);
TConv.Str2BLsp(C.aOwnNm,0,OwnNm,Const.OwnNmLen);
C.SignVerifyDay=30; C.ArchStoreDay=365; C.DaysToGen=14;
C.Dt.GetDate();
C.ProtFlg=768;
byte[] X=new byte[C.Size()];
C.Save(X,0);
HashMD4.GetMD4(C.Hash,X,0,C.Size()-16,0);
C.Save(X,0);
int[] H=new int[8]; HashMD4.GetMD4(H,Const.CFGKey,0,Const.CFGKey.length,1);
Gst G=new Gst(H,new MixTab(Const.CFGMT));
for (int i=0;i<C.Size();i+=8) G.GstA(X,i);
return X;
}

private static void Big2I(BigInteger b, int[] X, int n)
{
for (int i=0;i<n;i++) X[i]=b.shiftRight(32*i).intValue();
}

// each row of 16 bytes gives two nibble permutations (high and low), as MixTab.LoadMT combines them
private static void RndMixTable(byte[] T, SecureRandom R)
{
for (int r=0;r<4;r++)
  {
  int[] hi=Perm16(R), lo=Perm16(R);
  for (int j=0;j<16;j++) T[r*16+j]=(byte)((hi[j]<<4)|lo[j]);
  }
}
private static int[] Perm16(SecureRandom R)
{
int[] P=new int[16];
for (int i=0;i<16;i++) P[i]=i;
for (int i=15;i>0;i--) { int j=R.nextInt(i+1),t=P[i]; P[i]=P[j]; P[j]=t; }
return P;
}

//--------------------------------------------------------------------------
// Load the bank's configuration (the same blob the clients get)
//--------------------------------------------------------------------------
public BankKit(byte[] Conf) throws Verr
{
CFG.ReadCFG(Conf);
EW.SetPQA(CFG.P,CFG.Q,CFG.A);
MT.LoadMT(CFG.MixTable);
MTH.LoadMT(CFG.MixTableH);
}

//--------------------------------------------------------------------------
// ElGamal keys
//--------------------------------------------------------------------------
public int[] NewSecret()
{
int[] x=new int[8];
EW.GetRnd(x,8);
EW.Gen(x,new int[16]);
return x;
}
public int[] Public(int[] x)
{
int[] c=x.clone(), y=new int[16];
EW.Gen(c,y);
return y;
}
public int Rnd() { int[] X=new int[1]; EW.GetRnd(X,1); return X[0]; }

//--------------------------------------------------------------------------
// Certificates: made and signed here, checked as CAcache/Vsign.CheckSY do
//--------------------------------------------------------------------------
public Crt MakeCrt(int CN, int KN, String Id, String Nm, int[] y, VtDt Db, VtDt De,
                   int SignCN, String SignId, int[] SignX)
{
Crt C=new Crt();
C.CN=CN; C.KN=KN;
TConv.Str2BLsp(C.Id,0,Id,Const.IdLen);
TConv.Str2BL(C.Nm,0,Nm,Const.NmLen);
TConv.I2I(C.y,y,16);
C.Db.D=Db.D; C.De.D=De.D; C.Di.D=De.D; C.Df.D=De.D;
Sign S=C.SB;
S.SysId=CFG.SysId; S.CN=SignCN; S.UId=VtTm.VegaTime();
S.Dt.GetDate(); S.St.D=S.Dt.D; S.St.Add(CFG.SignVerifyDay);
TConv.Str2BLsp(S.Id,0,SignId,Const.IdLen);
byte[] B1=new byte[C.Size()];
C.Save(B1,0);
int l=C.Size()-S.Size();
int[] H=new int[8];
new HashGst(H,CFG.HashGstInit,B1,0,C.Size()-66,MTH);
EW.Sign(S.S1,S.S2,H,SignX);
TConv.I2B(B1,C.Size()-66,S.S1,8); TConv.I2B(B1,C.Size()-34,S.S2,8);
HashMD4.GetMD4(H,B1,l,S.Size()-2,0);
TConv.S2B(B1,C.Size()-2,(short)H[0]);
C.Load(B1,0);
return C;
}

public boolean CheckCrt(Crt C, int[] SignY)
{
Sign S=new Sign(); int[] H=new int[8]; int l=C.Size()-S.Size();
byte[] B1=new byte[C.Size()];
C.Save(B1,0); S.Load(B1,l);
HashMD4.GetMD4(H,B1,l,S.Size()-2,0);
if (S.SysId!=CFG.SysId || (short)H[0]!=TConv.B2S(B1,C.Size()-2)) return false;
new HashGst(H,CFG.HashGstInit,B1,0,C.Size()-66,MTH);
return EW.Check(S.S1,S.S2,H,SignY)==0;
}

// Key change request of Vega_2.ChangeSK (174 bytes): CN of the signing (request) key of its
// signature at B[84], and the signature over B[0..108) checked with that key's public key
public static int KeyReqCN(byte[] B) { Sign S=new Sign(); S.Load(B,84); return S.CN; }
public boolean CheckKeyReq(byte[] B, int[] SignY)
{
Sign S=new Sign(); int[] H=new int[8];
S.Load(B,84);
HashMD4.GetMD4(H,B,84,S.Size()-2,0);
if (S.SysId!=CFG.SysId || (short)H[0]!=TConv.B2S(B,84+S.Size()-2)) return false;
new HashGst(H,CFG.HashGstInit,B,0,108,MTH);
return EW.Check(S.S1,S.S2,H,SignY)==0;
}

// a signature S of B[b..b+l) by public key y (Vsign.Ensign), as Vsign.Check does it (checksum, system, ElGamal)
public boolean CheckSign(Sign S, byte[] B, int b, int l, int[] y)
{
byte[] B1=new byte[S.Size()]; int[] H=new int[8];
S.Save(B1,0); HashMD4.GetMD4(H,B1,0,S.Size()-2,0);
if (((S.hSign^H[0])&0xffff)!=0 || S.SysId!=CFG.SysId) return false;
HashGst W=new HashGst(CFG.HashGstInit,MTH);
W.Step(B,b,l); W.Step(B1,0,S.Size()-66); W.Get(H);
return EW.Check(S.S1,S.S2,H,y)==0;
}

// IBAN check digits of an account (AccInfo.DopFlags bits 9-15)
public static int IbanCRC(String Mfo, String Acc) { return IBANtools.mod97(IBANtools.GetIBAN(Mfo,Acc,0),true); }

public static int CrtSignCN(Crt C) { return C.SB.CN; }
public static String CrtId(Crt C) { return TConv.B2Strsp(C.Id,0,Const.IdLen); }

//--------------------------------------------------------------------------
// Session of GetAnsX: the 44-byte block of TKcache at S0[28..71]
//   [0-3] client key CN, [4-7] server certificate CN, [8-11] CRC of the key, [12-43] key
// Returns the GOST context (key, synchro S0[8..15]) or null if the key does not check.
//--------------------------------------------------------------------------
public Gst OpenSession(byte[] S0, int[] ClientY, int[] ServerX)
{
byte[] P=new byte[44];
TConv.B2B(P,0,S0,28,44);
Gst Gs=new Gst(EW.GetDHkey(ClientY,ServerX),MT);
Gs.GstAD(P,12); Gs.GstAD(P,20); Gs.GstAD(P,28); Gs.GstAD(P,36);
if (TConv.B2I(P,8)!=TKcache.GetCRC(P,12,32)) return null;
return new Gst(TConv.B2I(8,P,12),TConv.B2I(2,S0,8),MT);
}
// Cipher feedback over whole 8-byte blocks, as TKcache.Crypt/Decrypt use it
public static int Decrypt(Gst G, byte[] B, int off, int l)
{
for (;l>=8;l-=8,off+=8) G.GstCD(B,off);
return off;
}
public static int Encrypt(Gst G, byte[] B, int off, int l)
{
for (;l>=8;l-=8,off+=8) G.GstC(B,off);
return off;
}

//--------------------------------------------------------------------------
// Undo Vega_2.TCrypt (registration requests 40/92): payload B[28..28+l),
// then server certificate CN (4) and the sender's one-time public key (64)
//--------------------------------------------------------------------------
public int TCryptCN(byte[] B, int l) { return TConv.B2I(B,28+l); }
public void TDecrypt(byte[] B, int l, int[] ServerX)
{
int[] S=new int[2];
S[1]=S[0]=19;
int[] TY=TConv.B2I(16,B,28+l+4);
Gst G=new Gst(EW.GetDHkey(TY,ServerX),S,MT);
l+=28;
for (int i=28;i<l;i+=8) G.GstCD(B,i);
}
}
