/*
 * Builds one 68-byte event log record. The constructor captures the time and the pending text from
 * VS.Pi and decides whether the event is logged. Set adds the key and user details. Write hashes
 * the record and passes it to VS.DB.PrtReq0. A record is therefore created at the start of an
 * operation and written once its return code is known.
 */
package Vega;

import com.dorrono.service.vega.Struct;

// Основной формат протокола событий
public class Prot implements Struct {

  public int Size() {
    return 68;
  }

  public int ErrC() {
    return 0xE1;
  }


  // события
  final static int
          PR_LOAD = 1, PR_DEL = 2, PR_MAIL = 3,   // загрузка, удаление, почта
          PR_UPD = 4, PR_UPDADM = 5, PR_ENSIGN = 6, // обновление, обновление адм., подпись
          PR_CHECK = 7, PR_KEYGEN = 8,             // проверка ЭП, генерация ключей
          PR_CRYPT = 9, PR_DCRYPT = 10;             // шифр, дешифр

  protected VtDt Dsg = new VtDt();
  protected int Tm, CN, UId, Ev, Ret;
  protected int Hash[] = new int[4];

  protected byte Id[] = new byte[8],
          IdR[] = new byte[8],
          Pinfo[] = new byte[Const.ProtInfoLen];

  private boolean Nw; // событие не протоколируется (кроме кодов возврата от 200)
  private Vega_2 VS;

  // pEv - код события. Начинает сбор учетной информации
  protected Prot(int pEv, Vega_2 V) {
    VS = V;
    // The event is suppressed if its code lies outside 1..10 or if its bit is set in ProtFlg; for
    // example PR_MAIL (3) tests bit 2, value 4.
    Nw = (pEv < 1 || pEv > 10 || (VS.CFG.ProtFlg & (1 << (pEv - 1))) != 0);
    Ev = pEv;

    Ret = 0;
    UId = 0;
    CN = 0;
    Dsg.D = 0;
    Tm = VtTm.VegaTime();
    TConv.B2B(Pinfo, 0, VS.Pi, 0, Const.ProtInfoLen);
    // VS.Pi is cleared to spaces after being copied, so each pending info string is attached to a
    // single record only.
    for (int i = 0; i < Const.ProtInfoLen; i++)
      VS.Pi[i] = 32;
    for (int i = 0; i < 8; i++)
      Id[i] = IdR[i] = 32;
  }

  // Завершение сбора учетной информации
  protected void Set(int pCN, int pUId, VtDt pDsg, byte pId[],
                     byte pIdR[]) {
    CN = pCN;
    UId = pUId;
    if (pDsg != null) Dsg.D = pDsg.D;
    if (pIdR != null) TConv.B2B(IdR, 0, pIdR, 0, 8);
    if (pId != null) TConv.B2B(Id, 0, pId, 0, 8);
  }

  // Передача отчета в протокол
  protected void Write(int pRet) throws Verr {
    // Suppressed events are still written when the return code is 200 or more.
    if (Nw && pRet < 200) return;
    Ret = pRet;
    byte B1[] = new byte[Size()];
    // The record is serialized first because the MD4 covers its bytes. The hash spans Size()-16
    // bytes, which matches the Hash offset only while the 34 header bytes plus ProtInfoLen total
    // 52.
    Save(B1, 0);
    HashMD4.GetMD4(Hash, B1, 0, Size() - 16, 0);
    VS.DB.PrtReq0(this);
  }

  public void Save(byte buf[], int pos) {
    TConv.I2B(buf, pos, Tm);
    // Ev and Ret are stored as 2-byte shorts, so only their low 16 bits survive the round trip.
    TConv.S2B(buf, pos += 4, (short) Ev);
    TConv.S2B(buf, pos += 2, (short) Ret);
    TConv.B2B(buf, pos += 2, Id, 0, 8);
    TConv.B2B(buf, pos += 8, IdR, 0, 8);
    TConv.I2B(buf, pos += 8, CN);
    TConv.I2B(buf, pos += 4, UId);
    Dsg.Save(buf, pos += 4);
    TConv.B2B(buf, pos += 2, Pinfo, 0, Const.ProtInfoLen);
    TConv.I2B(buf, pos + Const.ProtInfoLen, Hash, 4);
  }

  public void Load(byte buf[], int pos) {
    Tm = TConv.B2I(buf, pos);
    Ev = TConv.B2S(buf, pos += 4);
    Ret = TConv.B2S(buf, pos += 2);
    TConv.B2B(Id, 0, buf, pos += 2, 8);
    TConv.B2B(IdR, 0, buf, pos += 8, 8);
    CN = TConv.B2I(buf, pos += 8);
    UId = TConv.B2I(buf, pos += 4);
    Dsg.Load(buf, pos += 4);
    TConv.B2B(Pinfo, 0, buf, pos += 2, Const.ProtInfoLen);
    TConv.B2I(Hash, 4, buf, pos + Const.ProtInfoLen);
  }
}
