/*
 * Manages a client's signing and key-exchange state: admin certificate data, up to three loaded
 * secret keys in SecKey, mixing tables, an ElGamal engine and certificate caches. The constructor
 * only allocates, and Open must run before the rest. Open reads the configuration, sets the group
 * parameters and tables, and takes the current and root admin certificates. LoadSecKey checks
 * dates and admin data against a key file, refreshes certificates, picks one of two key slots, may
 * rewrite the file, and loads the key into SecKey. SendTempKey unwraps an incoming temporary key
 * with DcrTK and rewraps it with CrTK, and each of these steps writes a Prot record.
 */
package Vega;

import com.dorrono.clientbank.request.SendRecv;
import com.dorrono.service.clbnokk.AnsObject;

import java.util.Arrays;
import java.util.Date;

public class Vega_2 implements Cloneable
{
public SendRecv SR;
@Override
public Vega_2 clone()
{
  // Gives the copy its own clone of SR so the two do not share it; if either clone throws, a
  // message is printed and this same instance is returned.
  try {Vega_2 R=(Vega_2)super.clone();R.SR=this.SR.clone();return R;} catch (CloneNotSupportedException c){} catch (Exception e){}
  System.out.println("SendRecv Exc");
  return this;
}

/**
 * Set to the text "IPSERVER" by Open and passed to DB.CrtReq1 by TCrypt.
 */
public byte[] CSid;  // 8b
protected DbReq DB;

protected int V_AdmCN,V_AdmCN1;
protected int V_AdmCNp;
protected int V_DaysLeft,V_DaysLeftA;
/**
 * Public key of the current admin certificate; V_AdmY1 below holds the root certificate's key.
 */
protected int[] V_AdmY; // 16 
protected int[] V_AdmY1; // 16 
/**
 * KN of the key last printed into NewKeyPrn; SetNewKeyPrn ignores any lower KN.
 */
protected int NewKN;
/**
 * ChkDate and Close treat a zero V_InitD.D as "Open has not run".
 */
protected VtDt V_InitD,V_Date,V_AdmDb,V_AdmDe,V_CC2;
protected byte[] Pi; // 18b
protected String NewKeyPrn;
protected String PIN;
public String SKpath;
public boolean V_Update;
public boolean V_KeyCrt;
/**
 * Slots for loaded secret keys; a slot whose CN is 0 is free.
 */
public SKmem[] SecKey;
protected MixTab MT, MTH;
protected ElGamal EW;
protected CFGfile CFG;
protected CAcache CA;
protected CrtCache CCache;
protected CrtCache1 CCache1;

public boolean EmptyKey;

public int GetVer() { return 6; };
public int VegaDaysLeft() { return V_DaysLeft; }
public int VegaDaysLeftA() { return V_DaysLeftA; }
public byte[] getId() { return DB.getId(); }
public String GetNewKeyPrn() { return NewKeyPrn; }
public void ProtInfo(String xPi) { TConv.Str2BL(Pi,0,xPi,Const.ProtInfoLen); }

public static void Xcrypt(byte[] B)
{ Xcrypt(B,0,B.length); }
/**
 * XORs each byte with a running byte X that is updated by a fixed multiply and add, so applying it
 * twice to the same range restores the data.
 */
public static void Xcrypt(byte[] B,int p,int l)
{
byte X=(byte)0x56;
while (l>0)
  {
  B[p]^=X;
  X*=-83;
  X+=117;
  l--;
  p++;
  }
}
/**
 * Returns true when the first l elements differ, so false means equal; CmpHash compares 4 ints and
 * CmpId 8 bytes the same way.
 */
public static boolean CmpInt(int[] A0,int[] A1,int l)
{
for (int I=0;I<l;I++) if (A0[I]!=A1[I]) return true;
return false;
}
public static boolean CmpByte(byte[] A0,byte[] A1,int l)
{
for (int I=0;I<l;I++) if (A0[I]!=A1[I]) return true;
return false;
}
public static boolean CmpHash(int[] H0,int[] H1) { return CmpInt(H0,H1,4); }
public static boolean CmpId(byte[] Id0,byte[] Id1) { return CmpByte(Id0,Id1,8); }

/**
 * Fails with 200 before Open. If the day has changed, every loaded key and the admin period must
 * contain today, else 201; then V_InitD moves to today.
 */
protected void ChkDate() throws Verr
{
if (V_InitD.D==0) Verr.Err(200);
VtDt X=new VtDt();
X.GetDate();
if (X.D==V_InitD.D) return;
for (int k=0;k<3;k++)
  if (SecKey[k].CN!=0)
    if (SecKey[k].Db.Cmp(X)>0 || SecKey[k].De.Cmp(X)<0 )
      Verr.Err(201);
if (V_AdmDb.Cmp(X)>0 || V_AdmDe.Cmp(X)<0) Verr.Err(201);
V_InitD.D=X.D;
}
  
protected byte[] MakeAdmId()
{
// The admin id is the two KrcId bytes followed by six spaces; ChkAdmId only tests for the spaces.
byte Id[]=new byte[8];
int I=0;
while (I<2) { Id[I]=CFG.KrcId[I]; I++; }
while (I<8) { Id[I]=32; I++; }
return Id;
}
protected boolean ChkAdmId(byte[] Id)
{
for (int I=2;I<8;I++) if (Id[I]!=32) return false;
return true;
}
protected boolean ChkKrcId(byte[] Id)
{
return !CmpByte(Id,CFG.KrcId,2);
}

/**
 * Skips free slots even if their stored Id matches; fails with 214 when no loaded key has this Id.
 */
protected SKmem SKfind(byte[] Id) throws Verr
{
for (int k=0;k<3;k++)
  if (!CmpId(Id,SecKey[k].Id) && SecKey[k].CN!=0) return SecKey[k];
Verr.Err(214);
return null;
}
/**
 * Bit 1 marks SK[0] as usable (nonzero KN, V_InitD within Db..De) and bit 2 marks SK[1]. n=1 gives
 * 0 and n=2 gives 1. If both are usable, the higher KN wins and a tie gives 1, so KN 3 and 5 give
 * 1. If neither is usable, the result is error 212.
 */
private int GetCurKey(SKfk SK[]) throws Verr
{
int n=0,r;
if (V_InitD.Cmp(SK[0].Db)>=0 && V_InitD.Cmp(SK[0].De)<=0 && SK[0].KN!=0) n|=1;
if (V_InitD.Cmp(SK[1].Db)>=0 && V_InitD.Cmp(SK[1].De)<=0 && SK[1].KN!=0) n|=2;
switch (n)
  {
  case 0: Verr.Err(212);
  case 3: r=1;  if (SK[1].KN < SK[0].KN) r=0; break;
  default: r=n-1; break;
  }
return r;
}

/**
 * Reuses the slot already holding Id, else takes the first free slot, and fails with 213 when all
 * three are taken; the slot then gets a fresh TKcache.
 */
private void StoreSK(SKfk SKf, byte[] Id, int[] SkaKey) throws Verr
{
SKmem SKm=SecKey[0];
try { SKm=SKfind(Id); } catch(Verr E)
  {
  int k=0;
  while (k<3 && SecKey[k].CN!=0) k++; 
  if (k==3) Verr.Err(213);
  SKm=SecKey[k];
  }
SKm.Db.D=SKf.Db.D;  SKm.De.D=SKf.De.D;
SKm.CN=SKf.CN;
TConv.B2B(SKm.Id,0,Id,0,8);
TConv.I2I(SKm.x,SKf.x,8);
TConv.I2I(SKm.xa,SkaKey,8);
SKm.TK=new TKcache(SKm,this);
return;
}
/**
 * Free slots are ignored; a loaded slot logs a type 2 Prot record with its Id before being marked
 * free.
 */
private void DelSK(SKmem SK) throws Verr
{
if (SK.CN!=0)
  {
  Prot P=new Prot(2,this);
  TConv.B2B(P.Id,0,SK.Id,0,8);
  P.Write(0);  
  SK.CN=0;
  }
}

/**
 * Archives a replaced key: its x is encrypted in four 2-int blocks under SkaKey, and DcrTK
 * reverses this with xa.
 */
private void ArcAdd(SKfk SKfp, byte[] Id, int[] SkaKey) throws Verr
{
Ska Arec=new Ska();
Arec.Db.D=SKfp.Db.D;  Arec.De.D=SKfp.De.D;
Arec.CN=SKfp.CN;
TConv.B2B(Arec.Id,0,Id,0,8);
TConv.I2I(Arec.x,SKfp.x,8);
Gst G=new Gst(SkaKey,MT);
G.GstAI(Arec.x,0);
G.GstAI(Arec.x,2);
G.GstAI(Arec.x,4);
G.GstAI(Arec.x,6);
DB.ArcReq1(Arec);
}

/**
 * KN 0 or a KN below NewKN is ignored, so an equal KN rebuilds the text. The key's 16 ints print
 * as 64 bytes in four rows of 16 hex pairs.
 */
private void SetNewKeyPrn(int KN, int[] Y, byte[] Id)
{
if (KN==0 || KN<NewKN) return;
NewKeyPrn="Public Key: Id="+TConv.B2Str(Id,0,8)+" KN=";
NewKN=KN;
NewKeyPrn+=TConv.I2dec(KN,4)+"\r\n\r\n";
byte[] B1=TConv.I2B(Y,16);

for (int n=0;n<64;n+=16)
  {
  for (int m=0;m<16;m++) NewKeyPrn+=" "+TConv.I2hex(B1[n+m],2);
  NewKeyPrn+="\r\n";
  }
}

/**
 * Acts only when the current admin certificate's CN differs from the file's. It verifies that
 * certificate, copies its period, CN and key into the file, logs Prot 5 and sets V_Update so
 * LoadSecKey rewrites the file.
 */
private void NewAdmCheck(SKfile SK) throws Verr
{
Crt C=CA.GetCur();
if (C.CN == SK.AdmCN) return;
C.ChkX(this);
SK.AdmDb.D=C.Db.D;  SK.AdmDe.D=C.De.D;
SK.AdmCN=C.CN;
TConv.I2I(SK.AdmY,C.y,16);
Prot P=new Prot(5,this);
P.Set(C.CN,0,null,SK.Id,null);
P.Write(0);
V_Update=true;
}

/**
 * Skips an empty slot and a certified slot already expired at V_InitD. A new certificate is
 * requested only when the slot has none or its cached one was issued under another admin CN; a
 * failed request leaves the slot untouched.
 */
private void NewCrtCheck(SKfile SK, int n) throws Verr
{
SKfk SKf=SK.SK[n];
if (SKf.KN==0) return;
if (SKf.CN!=0 && V_InitD.Cmp(SKf.De)>0) return;
Crt C; boolean u=false,t=true;
if (SKf.CN!=0)
  {
  C=CCache.Get(SKf.CN);
  if (C.SB.CN==V_AdmCN) t=false;
  }
else C=new Crt();
if (t)
  {
  if (!DB.CrtReq3(C,SK.Id,V_AdmCN,SKf.KN)) return;
  u=true;
  }
C.ChkX(this);
if (u) { SKf.CN=C.CN;  SKf.Db.D=C.Db.D;  SKf.De.D=C.De.D; }
int[] Y=new int[16];
EW.Gen(SKf.x,Y);
// The slot is cleared and V_KeyCrt set if the certificate's Id, public key, KN or Db disagree with
// the slot, or its Di is not after V_InitD; otherwise De is extended to a later certificate end.
if (CmpId(C.Id,SK.Id) || CmpInt(C.y,Y,16) || C.KN != SKf.KN || C.Db.D != SKf.Db.D || C.Di.Cmp(V_InitD)<=0)
  {
  SKf.KN=0;  SKf.CN=0;  u=true; V_KeyCrt=true;
  }
else if (SKf.De.Cmp(C.De)<0) { SKf.De.D=C.De.D;  u=true; }
if (SKf.CN!=0) SetNewKeyPrn(SKf.KN,Y,SK.Id);
if (u)
  {
  Prot P=new Prot(4,this);
  P.Set(C.CN,0,null,C.Id,null);
  P.Write(0);
  V_Update=true;
  }
return;
}

/**
 * Checks SysId with the top bit masked (209). When the loaded key's CN is not T.CNR, the archived
 * key for T.CNR is fetched and decrypted with xa, 222 if absent or for another Id, and the result
 * is 16 instead of 0. T.Key and T.Sinh are decrypted in place under the Diffie-Hellman key with
 * the sender's certificate.
 */
protected int DcrTK(TempKey T) throws Verr
{
if ((T.SysId & 0x7FFFffff)!=CFG.SysId) Verr.Err(209);
SKmem SKm=SKfind(T.IdR);
int keyFlag;
int[] keyX;
if (SKm.CN!=T.CNR)  // Get key from archive
  {
  Ska Arec=new Ska();
  if (!DB.ArcReq0(Arec,T.CNR)) Verr.Err(222); 
  if (CmpId(Arec.Id,T.IdR)) Verr.Err(222);
  Gst Q=new Gst(SKm.xa,MT);
  Q.GstADI(Arec.x,0);
  Q.GstADI(Arec.x,2);
  Q.GstADI(Arec.x,4);
  Q.GstADI(Arec.x,6);
  keyX=Arec.x;
  keyFlag=16;
  }
else  // Get key from current SK
  {
  keyX=SKm.x;
  keyFlag=0;
  }
Crt C=CCache.Get(T.CN);
if (CmpId(C.Id,T.Id)) Verr.Err(223); 
Gst G=new Gst(EW.GetDHkey(C.y,keyX),MT);

G.GstADI(T.Key,0);
G.GstADI(T.Key,2);
G.GstADI(T.Key,4);
G.GstADI(T.Key,6);
G.GstADI(T.Sinh,0);
Prot P=new Prot(10,this);
P.Set(T.CN,T.CNR,this.V_InitD,T.Id,T.IdR);
P.Write(0);
return keyFlag;
}

/**
 * Encrypts T.Key and T.Sinh in place under the Diffie-Hellman key of own key Id and the
 * certificate of IdR (216 if not cached). It then sets the ids and CNs and logs Prot 9.
 */
protected void CrTK(TempKey T, byte[] IdR, byte[] Id) throws Verr
{
SKmem SKm=SKfind(Id);
Crt C=CCache1.Get(IdR);
if (C==null) Verr.Err(216);
Gst G=new Gst(EW.GetDHkey(C.y,SKm.x),MT);
G.GstAI(T.Key,0);
G.GstAI(T.Key,2);
G.GstAI(T.Key,4);
G.GstAI(T.Key,6);
G.GstAI(T.Sinh,0);
TConv.B2B(T.Id,0,Id,0,8);
TConv.B2B(T.IdR,0,IdR,0,8);
T.CN=SKm.CN;
T.CNR=C.CN;
Prot P=new Prot(9,this);
P.Set(T.CN,T.CNR,this.V_InitD,Id,IdR);
P.Write(0);
}

//--------------------------------------------------------------------------
// Create Vega Object
//--------------------------------------------------------------------------
public Vega_2(SendRecv sr,String PathSK,String PathDll) throws Verr
{
SR=sr;
NewKN=0;  SKpath=PathSK;  PIN=null;
// The KeyMgr instance is not kept.
new KeyMgr(PathDll);

V_AdmY=new int[16];
V_AdmY1=new int[16];
CSid=new byte[8];
Pi=new byte[Const.ProtInfoLen];
V_InitD=new VtDt();  V_Date=new VtDt();
V_AdmDb=new VtDt();  V_AdmDe=new VtDt();
V_CC2=new VtDt();
CFG=new CFGfile();
MT=new MixTab();
MTH=new MixTab();
EW=new ElGamal();
SecKey=new SKmem[3];
// All slots start free, so StoreSK can fill them in order.
for (int k=0;k<3;k++) { SecKey[k]=new SKmem();  SecKey[k].CN=0; }
CCache=new CrtCache(this);
CCache1=new CrtCache1(this);
DB=new DbReq(this);
}
//--------------------------------------------------------------------------
// Set V_Date parameter (date for NC)
//--------------------------------------------------------------------------
public void SetDate(String Vdate) throws Verr
{
// Reads digits at positions 0-1, 3-4 and 6-9 as day, month and year. Day must be 1-31, month 1-12
// and year 1980-3000, else 201.
int l=Vdate.length();
byte[] TK=new byte[l];
for (int k=0;k<l;k++) TK[k]=(byte)Vdate.charAt(k);
int x=TConv.dec2I(Vdate,0,2);
if (x<1 || x>31) Verr.Err(201);
V_Date.SetD(x);
x=TConv.dec2I(Vdate,3,2);
if (x<1 || x>12) Verr.Err(201);
V_Date.SetM(x);
x=TConv.dec2I(Vdate,6,4);
if (x<1980 || x>3000) Verr.Err(201);
V_Date.SetY(x);
}
//--------------------------------------------------------------------------
// Open Database, Load config, Get Admin certificate
//--------------------------------------------------------------------------
public void Open(byte[] Conf) throws Verr
{
TConv.Str2BL(CSid,0,"IPSERVER",8);
CFG.ReadCFG(Conf);
EW.SetPQA(CFG.P,CFG.Q,CFG.A);
MT.LoadMT(CFG.MixTable);
MTH.LoadMT(CFG.MixTableH);
// Protocol flags are kept only if their top bits equal the fixed tag and the three 10-bit fields
// XOR to zero; otherwise they reset to 768.
if (CFG.ProtFlg >>> 20 != 2748) CFG.ProtFlg=768;
else
  {
  int t=CFG.ProtFlg;
  t^=CFG.ProtFlg >>> 10;
  t^=CFG.ProtFlg >>> 20;
  if ((t & 1023) != 0) CFG.ProtFlg=768;  // Reset protocol flags if their check bits don't match
  }
Crt CS=new Crt();
// R_GetCrtX fills CS; a certificate with nonzero CN is put into both caches so later lookups by CN
// or Id find it.
CA=new CAcache(this,DB.R.R_GetCrtX(CS));
if (CS.CN!=0)
  {
  CCache.Add(CS);
  CCache1.Add(CS);
  }
CS=CA.GetCur();
TConv.I2I(V_AdmY,CS.y,16);
V_AdmCN=CS.CN;
V_AdmDb.D=CS.Db.D;  V_AdmDe.D=CS.De.D;
CS=CA.GetRoot();
TConv.I2I(V_AdmY1,CS.y,16);
V_AdmCN1=CS.CN;
// Set last, because a nonzero date is what lets ChkDate and Close proceed.
V_InitD.GetDate();
}  
//--------------------------------------------------------------------------
// Release loaded secret keys
//--------------------------------------------------------------------------
public void Close() throws Verr
{
// Does nothing before Open; otherwise frees every loaded slot, logging each.
if (V_InitD.D==0) return;
for (int k=0;k<3;k++) DelSK(SecKey[k]);
}
//--------------------------------------------------------------------------
// LoadSecKey from file
//--------------------------------------------------------------------------
public int LoadSecKey(String Psw, byte[] Id) throws Verr
{
ChkDate();
Prot P=new Prot(1,this);
try
{
SKfile SK=new SKfile(Psw,this);
TConv.B2B(P.Id,0,SK.Id,0,8);
// A copy of the current slot taken before any update, so the archive step can tell whether the
// current certificate changed.
SKfk SKcp=new SKfk();
SKcp.Copy(SK.SK[SK.NCurSK]);
V_AdmCNp=SK.AdmCN;
NewAdmCheck(SK);
// After NewAdmCheck, the file's admin data must equal what Open loaded, else 204.
if (CmpInt(V_AdmY,SK.AdmY,16) || CmpInt(V_AdmY1,SK.AdmY1,16)
 || V_AdmDb.D != SK.AdmDb.D || V_AdmDe.D != SK.AdmDe.D
 || V_AdmCN != SK.AdmCN || V_AdmCN1 != SK.AdmCN1) Verr.Err(204);
V_KeyCrt=false;
NewKN=0;  NewKeyPrn=null;
NewCrtCheck(SK,0);
NewCrtCheck(SK,1);
int n=GetCurKey(SK.SK);
SKfk SKf=SK.SK[n];
SKfk SKo=SK.SK[1-n];
P.CN=SKf.CN;
// When the usable slot has moved, the other slot is cleared.
if (n!=SK.NCurSK)
  {
  SKo.KN = 0;
  SKo.CN = 0;
  SK.NCurSK = n;
  V_Update = true;
  }
if (V_Update)
  {
  if (SKcp.CN != SKf.CN) ArcAdd(SKcp, SK.Id, SK.SkaKey);
  SK.WriteSK(Psw, this);
  }
StoreSK(SKf,SK.Id,SK.SkaKey);
V_DaysLeft=SKf.De.Sub(V_InitD);
V_DaysLeftA=SK.AdmDe.Sub(V_InitD);
// Bit 1: fewer than DaysToGen days remain and the other slot is empty or ends no later. Bit 2: the
// other slot ends later but has no certificate yet. For example, with 10 days left, DaysToGen 30
// and SKo.KN 0, the result is 1.
int rf=0;
if (V_DaysLeft<this.CFG.DaysToGen)
  {
  if (SKo.KN==0) rf|=1;
  else if (SKo.De.Cmp(SKf.De)<=0) rf|=1;
  else if (SKo.CN==0) rf|=2;
  }
TConv.B2B(Id,0,SK.Id,0,8);
KeyMgr.Done(); 
return rf;
}
catch (Verr E)
  {
  // Logs the failure code in the type 1 Prot record before rethrowing.
  P.Write(E.V_Err);
  
  KeyMgr.Done();
  
  throw E;
  }  
}
//--------------------------------------------------------------------------
// Delete SecKey
//--------------------------------------------------------------------------
public void DelSecKey(byte[] Id) throws Verr
{
DelSK(SKfind(Id));
}
//--------------------------------------------------------------------------
// Decode TempKey & make new one
//--------------------------------------------------------------------------
public int SendTempKey(TempKey T, byte[] IdR) throws Verr
{
ChkDate();
// The recipient of the incoming key (T.IdR) becomes the sender of the rewrapped one.
int keyFlag=DcrTK(T);
CrTK(T,IdR,T.IdR);
return keyFlag;
}
//--------------------------------------------------------------------------
// ChangePsw for secure key
//--------------------------------------------------------------------------
public void ChangePsw(String Psw, String NewPsw) throws Verr
{
SKfile SK=new SKfile(Psw,this);
SK.WriteSK(NewPsw,this);
}

private void FirstRegNCC(byte[] R, int r0, SKfk SK) throws Verr
{
int[] y=new int[16];
Crt C=new Crt();
C.Load(R,r0);
// Below this De the certificate must come from the current admin and pass its signature check; its
// key must match SK.x, else 216.
if (C.De.D<20479)
  {
  if (C.SB.CN!=V_AdmCN) Verr.Err(216);
  C.Chk(V_AdmY,this);
  }
EW.Gen(SK.x,y);
if (CmpInt(y,C.y,16)) Verr.Err(216);

SK.Db=C.Db;
SK.De=C.De;
SK.CN=C.CN;  SK.KN=C.KN;
return;
}
public byte[] FirstRegN(String PathSK, String Psw) throws Verr
{
SKfile SK=new SKfile();
SK.ReadSKX(Psw,this,false);
int[] y=new int[16];
EW.Gen(SK.SK[0].x,y);
byte[] R;
if ((R=DB.R.R_FirstRegN(y,SK.Id))==null)
  return null;
// The reply holds the request-key certificate at offset 0, the main one at 218, and the new Id at
// bytes 8-15.
FirstRegNCC(R,0,SK.ReqKey);
FirstRegNCC(R,218,SK.SK[0]);
TConv.B2B(SK.Id,0,R,8,8);
SetSKname(PathSK+TConv.B2Str(SK.Id,0,8)+".key",null);
SK.WriteSK(Psw,this);

return SK.Id;
}
//--------------------------------------------------------------------------
// Create new public key SK[n+1] & request - DB
//--------------------------------------------------------------------------
public int[] openKey;
public AnsObject certificateInfo;

public void ChangeSK(String Psw,byte[] X, int Token, Date Db, Date De, boolean doNewReq, int Version) throws Verr
{
SKfile SK=new SKfile(Psw,this);
int[] Y=new int[16];
int KN=SK.ReqKey.KN;
if (KN<SK.SK[0].KN) KN=SK.SK[0].KN;
if (KN<SK.SK[1].KN) KN=SK.SK[1].KN;
int n;
// Targets the slot that is not current, or the one opposite NCurSK when neither is usable.
try { n=1-GetCurKey(SK.SK); } catch(Verr E) { n=1-SK.NCurSK; };
SKfk SF=SK.SK[n];
// The target gets the new secret from X and KN one above the highest KN in the file, unless it is
// uncertified and already holds that highest KN.
if (SF.CN!=0 || SF.KN!=KN)
  {
  TConv.B2I(SF.x,8,X,0);
  SF.Db.D=SF.De.D=0;  KN++;
  SF.KN=KN;  SF.CN=0;
  }
EW.Gen(SK.SK[n].x,Y);
// Request layout: Id 0-7, token 8-11, KN 12-15, dates or zero 16-19, public key 20-83, Sign 84, S1
// 108, S2 140, and a 16-bit check at 172.
byte[] B1=new byte[174];
TConv.B2B(B1,0,SK.Id,0,8);
// Bit 0x02 of the token is set only when no new request is asked for and Version is at least 497.
if (!doNewReq && Version >= 497) TConv.I2B(B1,8,Token | 0x02);
else TConv.I2B(B1,8,Token);
TConv.I2B(B1,12,KN);
if (Db==null){ TConv.I2B(B1,16, 0); }  // new
else {
  new VtDt(Db).Save(B1,16);  // dateBegin
  new VtDt(De).Save(B1,18);  // dateEnd
}

openKey = new int[Y.length];
System.arraycopy(Y, 0, openKey, 0, Y.length);

TConv.I2B(B1,20,Y,16);
SetNewKeyPrn(SF.KN,Y,SK.Id);
SK.WriteSK(Psw,this);
Sign S=new Sign();
S.SysId=CFG.SysId;
S.CN=SK.ReqKey.CN;
S.UId=VtTm.VegaTime();
S.Dt.D=S.St.D=V_InitD.D;
S.St.Add(CFG.SignVerifyDay);
// The signature's validity ends SignVerifyDay days after V_InitD, but never after the request
// key's end.
if (S.St.Cmp(SK.ReqKey.De)>0) S.St.D=SK.ReqKey.De.D;
TConv.B2B(S.Id,0,MakeAdmId(),0,8);
S.Save(B1,84);
int[] H=new int[8];
// Bytes 0-107 are hashed and signed with the request key, so the fields before the signature are
// fixed by then.
new HashGst(H,CFG.HashGstInit,B1,0,108,MTH);
EW.Sign(S.S1,S.S2,H,SK.ReqKey.x);
TConv.I2B(B1,108,S.S1,8);
TConv.I2B(B1,140,S.S2,8);
HashMD4.GetMD4(H,B1,84,S.Size()-2,0);
TConv.S2B(B1,172,(short)(H[0] & 0xFFFF));

byte[] rr = DB.R.R_ReqKey(SK.Id,B1);
// The last 16 bytes of the reply are dropped before parsing.
rr = Arrays.copyOfRange(rr, 0, rr.length - 16);

certificateInfo = new AnsObject(rr, 0, rr.length);
}


//--------------------------------------------------------------------------
// Check SK for valid & return its ID
//--------------------------------------------------------------------------
public byte[] CheckSK(byte[] Id) throws Verr
{
SKfile SK=new SKfile();
SK.ReadSK(this);
KeyMgr.Done();
// 214 when an Id is given and the file holds another.
if (Id!=null && CmpId(Id,SK.Id)) Verr.Err(214);
return SK.Id;
}

//--------------------------------------------------------------------------
// Set secret key file name
//--------------------------------------------------------------------------
public void SetSKname(String PathSK, String PathDll) { SKpath=PathSK; }

//--------------------------------------------------------------------------
// Random user id with the low 4 bits cleared
//--------------------------------------------------------------------------
public int GetUID()
{
int[] X=new int[1];
EW.GetRnd(X,1);
return X[0] & ~15;
}

public byte[] GetId(int UID)
{
byte[] Id=new byte[8];
// The UID in hex fills 8 bytes, then the first byte is replaced by '#'.
TConv.Str2BLsp(Id,0,TConv.I2hex(UID),8);
Id[0] = (byte)'#';
return Id;
}

//--------------------------------------------------------------------------
// Create new Secret Key - class NewUser
//--------------------------------------------------------------------------
public void CreateKey(String PathSK, NewUser U) throws Verr
{
// The new file takes its admin data from Open. Three random secrets fill SK[0], the request key
// and SkaKey, and the two public keys are returned in U.CS and U.CR.
SKfile SK=new SKfile();
SK.SysId=CFG.SysId;
SK.AdmCN=V_AdmCN; SK.AdmCN1=V_AdmCN1;
SK.AdmDb.D=V_AdmDb.D; SK.AdmDe.D=V_AdmDe.D;
SK.SkaKeyEx=1; SK.NCurSK=0;
SK.Reserv=0;
TConv.B2B(SK.KrcId,0,CFG.KrcId,0,2);
TConv.B2B(SK.GrpId,0,CFG.GrpId,0,4);
TConv.I2I(SK.AdmY,V_AdmY,16);
TConv.I2I(SK.AdmY1,V_AdmY1,16);

// Both the file name and the Id come from the hex UID.
KGen KG=new KGen(U.RK);
KG.GetRnd(SK.SK[0].x,8);
EW.Gen(SK.SK[0].x,U.CS);

KG.GetRnd(SK.ReqKey.x,8);
EW.Gen(SK.ReqKey.x,U.CR);

KG.GetRnd(SK.SkaKey,8);   
U.sUID=TConv.I2hex(U.UID);
SetSKname(PathSK+U.sUID+".key",null);
TConv.Str2BLsp(SK.Id,0,U.sUID,8);
SK.WriteSK(U.Psw,this);
}

//--------------------------------------------------------------------------
// Temp crypt B for KRC
//--------------------------------------------------------------------------
public void TCrypt(byte[] B, int l) throws Verr
{
int[] S=new int[2];
int[] TX=new int[8];
int[] TY=new int[16];
Crt C=new Crt();
// The server certificate for CSid must pass the admin signature check, else 216.
if (!DB.CrtReq1(C,CSid,V_InitD,V_AdmCN,this)) Verr.Err(216);
C.Chk(V_AdmY,this);
EW.GetRnd(TX,8);
EW.Gen(TX,TY);
S[1]=S[0]=19;
l+=28;
Gst G=new Gst(EW.GetDHkey(C.y,TX),S,MT);
// Encrypts l bytes starting at offset 28, 8 bytes at a time, under an ephemeral Diffie-Hellman
// key, then appends CN and the ephemeral public key. With l=16, bytes 28-43 are encrypted, CN goes
// at 44 and TY at 48-111.
for (int i=28;i<l;i+=8) G.GstC(B,i);
TConv.I2B(B,l,C.CN);
TConv.I2B(B,l+4,TY,16);
return;
}

private boolean FirstRegCC(byte[] Id, int KN, SKfk SK) throws Verr
{
int[] y=new int[16];
Crt C=new Crt();
// Every mismatch returns false instead of raising, so FirstReg reports them all as 216.
if (!DB.CrtReq4(C,Id,V_AdmCN,KN)) return false;
if (CmpId(Id,C.Id)) return false;
if (V_AdmCN!=C.SB.CN) return false;
C.Chk(V_AdmY,this);
EW.Gen(SK.x,y);
if (CmpInt(y,C.y,16)) return false;

SK.Db=C.Db;
SK.De=C.De;
SK.CN=C.CN;  SK.KN=C.KN;
return true;
}
//--------------------------------------------------------------------------
// First Registration
//--------------------------------------------------------------------------
public void FirstReg(String PathSK, String Psw, byte[] Id) throws Verr
{
SKfile SK=new SKfile();
SK.ReadSKX(Psw,this,false);
// SK[0] is requested with KN -1; the request key is then looked up by the KN just learned.
if (!FirstRegCC(Id,-1,SK.SK[0])) Verr.Err(216);
if (!FirstRegCC(Id,SK.SK[0].KN,SK.ReqKey)) Verr.Err(216);
TConv.B2B(SK.Id,0,Id,0,8);
SetSKname(PathSK+TConv.B2Str(Id,0,8)+".key",null);
SK.WriteSK(Psw,this);
return;
}
//--------------------------------------------------------------------------
// static DcrHW - for certificate
//--------------------------------------------------------------------------
public static int DcrHW(int HW, int[] K, int[] S)
{
// HW goes into bytes 4-7 of one 8-byte block, and those bytes are read back after the transform.
byte[] B1=new byte[8];
TConv.I2B(B1,4,HW);
Gst G=new Gst(K,S,new MixTab(Const.CFGMT));
G.GstB1(B1,0);
return TConv.B2I(B1,4);
}

public TKcache TKfind(byte[] Id) throws Verr
{
// Same search as SKfind, but returns the slot's TKcache.
for (int k=0;k<3;k++)
  if (!CmpId(Id,SecKey[k].Id) && SecKey[k].CN!=0) return SecKey[k].TK;
Verr.Err(214);
return null;
}

public Gst GetGst()
{
int[] H=new int[8]; 
// The key for the returned Gst is the MD4 hash of Const.CFGKey.
HashMD4.GetMD4(H,Const.CFGKey,0,Const.CFGKey.length,1);
return new Gst(H,MT);
}


// Name of the owner of certificate CN (the registrator prints it on documents)
public byte[] GetCrtNm(int CN) throws Verr { return CCache.Get(CN).Nm; }
}
