package com.dorrono.service.vega;

/**
    Генератор шифрования и дешифрования данных
    с использованием генератора ГСТ
*/
public class Vcrypt
{
    private Vega          VS;
    private Gst           WA;
    private int[]         Key;   // 256-битный ключ
    private int[]         Sinh;  // 64-битная синхропосылка
    private boolean       Mode;  // режим дешифрования (признак в SysId шаблона)

  //==============================================================================

  public Vcrypt(Vega V)
{
    VS   = V;
    WA   = new Gst();
    Key  = new int[8];
    Sinh = new int[2];
    Mode = false;
}

//==============================================================================
// Шифрование.
//==============================================================================
/**
   Начало шифрования
*/
public void CrStart() throws Verr
{
    VS.ChkDate();
    // A fresh random key and sync vector are drawn on every start, so each message is encrypted
    // under its own key.
    VS.EW.GetRnd(Key, 8);          // 256-битный ключ
    VS.EW.GetRnd(Sinh, 2);         // 64-битная синхропосылка
    WA.Init(Key, Sinh, VS.MT);
}

//==============================================================================
/**
    Шифрование на месте. Длина данных может быть прозвольной
*/
public void CrStep(byte[] B, int b0, int len)
{
    // Works in whole 8-byte blocks, rounding up. For len 13 that is 2 blocks, so 16 bytes are
    // processed. The buffer must extend to the next multiple of 8 past b0.
    for(len=(len+7)>>>3; len>0; len--)
                  { WA.GstB1(B, b0); b0+=8; }
}

//==============================================================================
/**
    Получить результат шифрования в виде шаблона передаваемого ключа
    @param IdR получатель
    @param Id отправитель
*/
public TempKey GetTempKey(byte[] IdR, byte[] Id) throws Verr
{
    VS.ChkDate();
    TempKey T = new TempKey();
    // The high bit marks the key template as made by this encryption path. DcrStart reads that bit
    // to pick the decryption variant.
    T.SysId = VS.CFG.SysId | 0x80000000;
    TConv.I2I(T.Key, Key, 8);
    TConv.I2I(T.Sinh, Sinh, 2);
    VS.CrTK(T, IdR, Id);
    return T;
}

//==============================================================================
//==============================================================================

/**
    Начало дешифрования
    @return результат дешифрования шаблона ключа
    @param T шаблон ключа
*/
public int DcrStart(TempKey T) throws Verr
{
    VS.ChkDate();
    int res;
    // DcrTK is applied to the copy Q, and its key and sync vector seed the generator.
    TempKey Q = new TempKey();
    Q.SysId = T.SysId;
    Q.CN    = T.CN;
    Q.CNR   = T.CNR;
    TConv.B2B(Q.Id, 0, T.Id, 0, 8);
    TConv.B2B(Q.IdR, 0, T.IdR, 0, 8);
    TConv.I2I(Q.Key, T.Key, 8);
    TConv.I2I(Q.Sinh, T.Sinh, 2);
    res = VS.DcrTK(Q);
    WA.Init(Q.Key, Q.Sinh, VS.MT);
          // Mode is taken from the caller's template bit. DcrStep chooses GstBD1 or GstBD0 from
          // it.
          Mode = (T.SysId & 0x80000000) != 0;
    return res;
}

//==============================================================================

public void DcrStep(byte[] B, int b0, int len)
{
    // Same 8-byte rounding as CrStep. The buffer must cover the padded length.
    for(len=(len+7)>>>3; len>0; len--)
    { if(Mode) {
          WA.GstBD1(B, b0);
      } else {
          WA.GstBD0(B, b0);
      }
        b0 += 8;
    }
}

//==============================================================================
//==============================================================================
//==============================================================================

/**
    Шифрование данных
    @param IdR получатель
    @param Id отправитель
*/
public TempKey Crypt(byte[] B, int b0, int len, byte[] IdR, byte[] Id)
    throws Verr
{
    // The key template is produced only after the data has been encrypted with that same key.
    CrStart();
    CrStep(B, b0, len);
    return GetTempKey(IdR, Id);
}

//==============================================================================
/**
    Дешифрование данных
*/
public void Decrypt(TempKey T, byte[] B, int b0, int len) throws Verr
{
    DcrStart(T);
    DcrStep(B, b0, len);
}

//==============================================================================
//==============================================================================

} //---<end> class Vcrypt

//==============================================================================
