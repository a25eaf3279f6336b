package com.dorrono.service.vega;

  /**
      Заверение данных
      с использованием алгоритма Эль-Гамаля
*/
public class Vsign
{
    private Vega    VS;
    private HashGst WA;  // вычисляет хеш-код при помощи ГСТ

//==============================================================================

public Vsign(Vega V)
{
    VS = V;
    WA = new HashGst();
}

//==============================================================================

public void Start() throws Verr
{
    VS.ChkDate(); // проверяет дату
    // Starts a fresh data hash. Step then adds data, and EnsignGet or CheckGet finish from a copy
    // of it.
    WA.Init(VS.CFG.HashGstInit, VS.MTH);
}

//==============================================================================

public void Step(byte[] B, int b0, int len)
    { WA.Step(B, b0, len); }

//==============================================================================

public Sign EnsignGet(byte[] IdR, byte[] Id) throws Verr
{
    VS.ChkDate();
    SKmem SKm;
      Prot P = new Prot(6, VS);
    try {
	    SKm  = VS.SKfind(Id);   //найти секретный ключ и создаёт шаблон
	    Sign S   = new Sign(SKm, VS);
	    P.Set(S.CN, S.UId, S.Dt, Id, IdR);
	    if(IdR != null) TConv.B2B(S.Id, 0, IdR, 0, 8);
	    HashGst HWA = new HashGst();
		   // The hash is finished on a copy, so WA keeps only the data state and is not altered by
		   // the signature header.
		   HWA.Copy(WA);	// копия накопленного состояния хеша данных
	    byte[] B1 = new byte[S.Size()];
	    int[] H = new int[8];
	    S.Save(B1, 0);
	    // The hash covers the data plus the signature record except its last 66 bytes. Those are
	    // S1 (32 bytes at Size-66), S2 (32 bytes at Size-34) and a 2-byte checksum at Size-2.
	    HWA.Step(B1, 0, S.Size()-66);
	    HWA.Get(H);
	    VS.EW.Sign(S.S1, S.S2, H, SKm.x);

	    // защита контрольной суммы подписи
	    TConv.I2B(B1, S.Size()-66, S.S1, 8); // занести S1 в начало, S2 в конец
	    TConv.I2B(B1, S.Size()-34, S.S2, 8);
	    // MD4 runs over the whole record except the checksum itself. Only the low 16 bits are kept
	    // as hSign.
	    HashMD4.GetMD4(H, B1, 0, S.Size()-2, 0);
	    S.hSign = H[0] & 0xFFFF;
	    return S;
    } catch(Verr E) {
	    P.Write(E.V_Err);
        throw E;
    }
}

//==============================================================================
/**
    результат - набор бит:
<ul>
  <li> бит  0 - выставлен, если дата формирования подписи позже,
         чем дата опубликования версии описателя ключа
  <li> бит  1 - выставлен, если дата формирования подписи раньше,
         чем дата инициализации ключа
  <li> бит  2 - выставлен, если получатель не совпадает с указанным
  <li> бит  4 - выставлен, если дата формирования подписи указана
         не раньше, чем дата создания сертификата владельца
</ul>
<P>
    В Nm заносится имя владельца сертификата (40 байт)
*/
public int CheckGet(Sign S, byte[] IdR, byte[] Id, byte[] Nm)
    throws Verr
{
    VS.ChkDate();
    int[] H = new int[8];
    byte[] B1 = new byte[S.Size()];
    int r;
    Prot P = new Prot(7, VS);

    // контрольная сумма подписи не сошлась - подпись искажена
    S.Save(B1, 0);
    // The checksum is verified before any certificate lookup, and a mismatch is logged and thrown
    // as V_SIGN_CSUM.
    HashMD4.GetMD4(H, B1, 0, S.Size()-2, 0);
    if(((S.hSign ^ H[0]) & 0xFFFF) != 0)
    {
        P.Write(Verr.V_SIGN_CSUM);
        Verr.Err(Verr.V_SIGN_CSUM);
    }
    try {
	    if (S.SysId != VS.CFG.SysId) Verr.Err(Verr.V_SYSID);
	    P.Set(0, S.UId, S.Dt, null, S.Id);
	    Crt C;
	    C = VS.CCache.Get(P.CN = S.CN);
	    TConv.B2B(P.Id,0, C.Id,0, 8);

	    HashGst HWA = new HashGst();
		   HWA.Copy(WA);
	    // Must hash exactly the same span as EnsignGet, which is everything before S1.
	    HWA.Step(B1, 0, S.Size()-66);
	    HWA.Get(H);
	    if (VS.EW.Check(S.S1, S.S2, H, C.y) != 0) Verr.Err(Verr.V_SIGN);
	    if(Id != null) TConv.B2B(Id, 0, C.Id, 0, 8);
	    if(Nm != null) TConv.B2B(Nm, 0, C.Nm, 0, 40);
	    r = 0;
	    // Result bits 4, 1, 2 and 16 are independent. A caller may accept the signature and still
	    // act on them.
	    if((IdR != null) && Vega.CmpId(IdR, S.Id)) r |= 4;
	    if(S.Dt.Cmp(VS.V_InitD) > 0) r |= 1;  // проверка СКИП
	    if(S.St.Cmp(VS.V_InitD) < 0) r |= 2;  // проверка расписания
	    if(S.Dt.Cmp(C.Di) >= 0) r |= 16;      // проверка времени создания подписи
	    return r;

    } catch(Verr E) {
	    P.Write(E.V_Err);
	    throw E;
    }
}

//==============================================================================

public Sign Ensign(byte[] B, int b0, int len, byte[] IdR, byte[] Id) throws Verr
{
    Start();
    Step(B,b0,len);
    return EnsignGet(IdR,Id);
}

//==============================================================================

public int Check(Sign S, byte[] B, int b0, int len, byte[] IdR, byte[] Id, byte[] Nm)
    throws Verr
{
    Start();
    Step(B,b0,len);
    return CheckGet(S,IdR,Id,Nm);
}

//==============================================================================

public int Check(Sign S, byte[] B, int b0, int len)
    throws Verr
    { return Check(S, B, b0, len, null, null, null); }

//==============================================================================

public String CheckDat(Sign S) throws Verr
{
    Crt C;
    int[] H = new int[4];
    byte[] B1 = new byte[S.Size()];
    S.Save(B1, 0);
    HashMD4.GetMD4(H,B1,0,S.Size()-2,0);
    if(((S.hSign ^ H[0]) & 0xFFFF) != 0) Verr.Err(Verr.V_SIGN_CSUM);
    C = VS.CCache.Get(S.CN);
  // Returns colon-separated fields: date as dd/mm/yyyy, CN and UId in hex, owner name, owner Id
  // and recipient Id.
  return  TConv.I2dec(S.Dt.GetD(), 2)
       + '/' + TConv.I2dec(S.Dt.GetM(), 2)
       + '/' + TConv.I2dec(S.Dt.GetY(), 4) + ':'
       + TConv.I2hex(S.CN) + ':'
       + TConv.I2hex(S.UId) + ':'
       + TConv.B2Strsp(C.Nm,0,40) + ':'
       + TConv.B2Strsp(C.Id,0,8)  + ':'
       + TConv.B2Strsp(S.Id,0,8) + ':';
}

//==============================================================================
/**
    заверить структуру
    @param X - структура
    @param Id - Id отправителя
*/
public static void EnsignS(Struct X, byte[] Id, Vega V) throws Verr
{
    int ofs;
      SKmem SKm = V.SKfind(Id);
      Sign S  = new Sign(SKm, V);
    int[] H = new int[8];

    // The signature record occupies the last S.Size() bytes of the structure, so X.Size() must be
    // at least S.Size().
    ofs = X.Size() - S.Size();
    byte[] B1 = new byte[X.Size()];
    X.Save(B1,0);
    S.Save(B1,ofs);
    // The hash covers the structure up to S1, that is, up to X.Size()-66.
    new HashGst(H, V.CFG.HashGstInit, B1, 0, X.Size() - 66, V.MTH);

    V.EW.Sign(S.S1, S.S2, H, SKm.x);

    // дополнительная защита контрольной суммы подписи
    TConv.I2B(B1, X.Size()-66, S.S1, 8); // занести S1 в начало, S2 в конец
    TConv.I2B(B1, X.Size()-34, S.S2, 8);
    HashMD4.GetMD4(H, B1, ofs, S.Size()-2, 0);
    // The 16-bit MD4 checksum goes in the last two bytes, after S1 and S2.
    TConv.S2B(B1, X.Size()-2, (short)H[0]);
    X.Load(B1, 0);
}

//==============================================================================
/**
    проверить структуру
    @param X - проверяемая структура
    @param y - Эль-гамалевский ключ, исп. для проверки
    @param V - основной элемент ПК
*/
//==============================================================================
public static void CheckSY(Struct X, int[] y, Vega V) throws Verr
{
    int ofs;
       Sign S = new Sign();
     int[] H = new int[8];
  ofs = X.Size() - S.Size();
  byte[] B1 = new byte[X.Size()];
  X.Save(B1, 0);
  S.Load(B1, ofs);
  HashMD4.GetMD4(H, B1, ofs, S.Size() - 2, 0);
  // The values are compared as shorts, matching the 16-bit value stored at X.Size()-2.
  if((S.SysId == V.CFG.SysId)
  && ((short)H[0] == TConv.B2S(B1, X.Size()-2))
  ) {
      new HashGst(H, V.CFG.HashGstInit, B1, 0, X.Size() - 66, V.MTH);
      if(V.EW.Check(S.S1, S.S2, H, y) == 0)
          return;
  }
  // Every failure, whether a wrong SysId, a bad checksum or a bad signature, gives one integrity
  // code tagged with the structure's ErrC.
  Verr.Err(X.ErrC() | Verr.VF_INTEGRITY);
}
//==============================================================================
/**
    проверить структуру
    @param X - проверяемая структура
    @param V - основной элемент ПК
*/
//==============================================================================
public static void CheckS(Struct X, Vega V) throws Verr
{
           Sign S = new Sign();
  byte[] B1 = new byte[X.Size()];
  X.Save(B1, 0);
  S.Load(B1, X.Size() - S.Size());
  // The verification key comes from the certificate named by the CN stored in the structure's own
  // signature record.
  Crt C = V.CCache.Get(S.CN);
  CheckSY(X, C.y, V);
}

//==============================================================================
}  //---<end> public class Vsign
//==============================================================================
