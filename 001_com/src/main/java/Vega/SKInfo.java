/*
 * Describes a secret key by its start and end dates, CN and 8-byte id. The data comes either from
 * the password-protected key file, through the constructor or SecKeyInfo, or from the VS.SecKey
 * slots, through SKFF followed by repeated SKFN calls that share the cursor WW.
 */
package Vega;

// Данные о секретных ключах информационной системы
public class SKInfo {
  public VtDt Db, De;
  public byte[] Id;
  public int CN;


  private void Allc() {
    Db = new VtDt();
    De = new VtDt();
    Id = new byte[8];
  }

  public SKInfo(Vega_2 V) {
    Allc();
    VS = V;
  }

  // Читает ключ с наиболее поздней датой окончания действия
  public SKInfo(String Psw, Vega_2 V) throws Verr {
    SKfile SKdata = new SKfile(Psw, V);
    // Takes SK[0] only when its end date is strictly later; on a tie SK[1] is used.
    int n = (SKdata.SK[0].De.Cmp(SKdata.SK[1].De) > 0) ? 0 : 1;
    Allc();
    VS = V;
    CpySK(this, SKdata.SK[n], SKdata.Id);
  }


  private Vega_2 VS;
  private int WW;

  // Функция-итератор для перечисления ключей
  public boolean SKFF() { // первый
    WW = 0;
    return SKFN();
  }

  /**
   * Resumes at WW and skips slots whose start date is zero; once slots 0 to 2 are exhausted it
   * returns false, and each hit advances WW past the slot it copied.
   */
  public boolean SKFN() {
    while (WW < 3 && VS.SecKey[WW].Db.D == 0) WW++;
    if (WW >= 3) return false;
    Db.D = VS.SecKey[WW].Db.D;
    De.D = VS.SecKey[WW].De.D;
    CN = VS.SecKey[WW].CN;
    TConv.B2B(Id, 0, VS.SecKey[WW].Id, 0, 8);
    WW++;
    return true;
  }

  static void CpySK(SKInfo SI, SKfk SF, byte Id[]) {
    if (SI == null) return;
    SI.Db.D = SF.Db.D;
    SI.De.D = SF.De.D;
    SI.CN = SF.CN;
    // A slot with KN zero gets an id of eight spaces instead of the file's key id.
    if (SF.KN != 0) TConv.B2B(SI.Id, 0, Id, 0, 8);
    else
      for (int i = 0; i < 8; i++) SI.Id[i] = 32;
  }

  // Чтение из папочного файла данных о секретных ключах и ключе администратора
  public static void SecKeyInfo(String Psw, SKInfo SK0, SKInfo SK1,
                                SKInfo SKA, Vega_2 V)
          throws Verr {
    // Any of SK0, SK1 and SKA may be null; a null target is skipped.
    V.ChkDate();
    SKfile SKdata = new SKfile(Psw, V);
    CpySK(SK0, SKdata.SK[0], SKdata.Id);
    CpySK(SK1, SKdata.SK[1], SKdata.Id);
    if (SKA != null) {
      SKA.Db.D = SKdata.AdmDb.D;
      SKA.De.D = SKdata.AdmDe.D;
      SKA.CN = SKdata.AdmCN;
      // The administrator id is the 2-byte KrcId from the configuration followed by six spaces.
      TConv.B2B(SKA.Id, 0, V.CFG.KrcId, 0, 2);
      for (int i = 2; i < 8; i++) SKA.Id[i] = 32;
    }
  }
}
