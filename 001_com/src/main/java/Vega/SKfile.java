package Vega;

import com.dorrono.service.vega.Struct;

// Папочный файл. Данные никогда не создаются в памяти иначе, чем загрузкой из
// файла! Непосредственное использование данных из памяти не рекомендуется.
public class SKfile implements Struct {

  // Константы

  static final int DcrSKDateX = 12577; // с этой даты ключ шифрации вырабатывается ГОСТ-хэшем


  /**
   * Layout: SysId 0, AdmDb 4, AdmDe 6, AdmCN 8, AdmCN1 12, AdmY 16, AdmY1 80, Id 144, KrcId 152,
   * GrpId 154, NCurSK 158, SK[0] 160, SK[1] 204, ReqKey 248, SkaKeyEx 292, Reserv 294, SkaKey 296,
   * hCrypt 328, hSys 344. Bytes 160..343 are the encrypted section.
   */
  public int Size() {
    return 360;
  }

  public int ErrC() {
    return 0xCA;
  }


  // Данные, определенные во всех типах папочных файлов

  public VtDt AdmDb, AdmDe; // период действия секретного ключа администратора
  public int SysId; // номер системы

  public int AdmCN, AdmCN1;
  protected int AdmY[], AdmY1[]; // сам открытый ключ/гостовский

  public byte Id[], KrcId[]; // идентификатор секретного ключа
  protected byte GrpId[]; // идентификатор группы KrcId

  public SKfk SK[], ReqKey;
  protected int NCurSK, SkaKeyEx, Reserv;
  protected int SkaKey[];

  // контрольные суммы зашифрованной секции и всего файла
  protected int hCrypt[], hSys[];


  private void Allc() {
    SK = new SKfk[2];
    SK[0] = new SKfk();
    SK[1] = new SKfk();
    ReqKey = new SKfk();
    AdmDb = new VtDt();
    AdmDe = new VtDt();
    AdmY = new int[16];
    AdmY1 = new int[16];
    SkaKey = new int[8];
    hCrypt = new int[4];
    hSys = new int[4];
    Id = new byte[8];
    KrcId = new byte[2];
    GrpId = new byte[4];
  }

  // Конструктор файла без загрузки с диска
  public SKfile() {
    Allc();
  }

  // При создании с параметрами выполняется загрузка файла
  public SKfile(String Psw, Vega_2 V)
          throws Verr {
    Allc();
    ReadSK(Psw, V);
  }


  // Вырабатывает ключ шифрации. Флаг mode=true - если для вычисления ключа
  // применяется ГОСТовский вариант хэш-функции
  private int[] GetCrKey(byte Id[], String Psw, boolean mode,
                         Vega_2 V) {

    int K[] = new int[8];
    byte B1[] = new byte[32];
    // The password is fitted into 32 bytes. The key is the hash of the 8-byte Id followed by those
    // 32 bytes.
    TConv.Str2BL(B1, 0, Psw, 32);
    if (!mode) {
      HashMD4 M = new HashMD4(1);
      M.Step(Id, 0, 8);
      M.Step(B1, 0, 32);
      M.Get(K);
    } else {
      HashGst G = new HashGst(V.CFG.HashGstInit, V.MTH);
      G.Step(Id, 0, 8);
      G.Step(B1, 0, 32);
      G.Get(K);
    }
    return K;
  }

  // Расшифровка закрытой секции X ключом K. Возвращает true, если
  // контрольная сумма не сошлась (X при этом не меняется)
  private boolean DcrSK(byte X[], int K[], Vega_2 V) {
    // The 184-byte section (23 blocks of 8) ends with the MD4 of its first 168 bytes. Decryption
    // works on a copy, so a wrong key leaves X intact.
    int l = 184;
    byte T[];
    int i;

    T = new byte[l];
    TConv.B2B(T, 0, X, 160, l);
    Gst G = new Gst(K, V.MT);
    for (i = 0; i < l; i += 8)
      G.GstAD(T, i);
    // K is overwritten with the computed hash.
    HashMD4.GetMD4(K, T, 0, 168, 0);
    if (Vega_2.CmpHash(K, TConv.B2I(4, T, 168)))
      return true;
    TConv.B2B(X, 160, T, 0, l);
    return false;
  }

  // Чтение файла с диска и проверка контрольной суммы всего файла
  protected byte[] ReadSK(Vega_2 V)
          throws Verr {
    byte X[] = KeyMgr.Read(V.SKpath, Size());
    Vega_2.Xcrypt(X, 0, Size());
    int H[] = new int[4];
    // hSys covers bytes 0..343. Load must run before the compare because it reads hSys from the
    // file.
    HashMD4.GetMD4(H, X, 0, Size() - 16, 0);
    Load(X, 0);
    if (Vega_2.CmpHash(H, hSys))
      Verr.Err(0x50CA);
    return X;
  }

  // Чтение папочного файла. Проверяются номер системы, идентификатор ключа
  // (если Chk) и пароль по контрольной сумме зашифрованных данных.
  protected void ReadSKX(String Psw, Vega_2 V,
                         boolean Chk)
          throws Verr {
    byte X[];

    // After ReadSK the encrypted-section fields still hold ciphertext. The Load below replaces
    // them.
    X = ReadSK(V);
    if (SysId != V.CFG.SysId)
      Verr.Err(0xD1);
    if (Chk && !V.ChkKrcId(Id)) {
      System.out.println("KrcId=" + new String(V.CFG.KrcId) + " Id=" + new String(Id));
      Verr.Err(0xD2);
    }

    // Проверка контрольной суммы
    if (DcrSK(X, GetCrKey(Id, Psw, false, V), V))
      if (DcrSK(X, GetCrKey(Id, Psw, true, V), V))
        Verr.Err(0xD7);
    Load(X, 0);
    V.V_Update = false;
    // EmptyKey is true when both key slots have CN and KN equal to zero.
    V.EmptyKey = (SK[0].CN | SK[0].KN | SK[1].CN | SK[1].KN) == 0;
  }

  public void ReadSK(String Psw, Vega_2 V)
          throws Verr {
    ReadSKX(Psw, V, true);
  }

  // Запись файла
  protected void WriteSK(String Psw, Vega_2 V)
          throws Verr {
    byte X[];
    int l;

    X = new byte[Size()];
    Save(X, 0);

    // Зашифрование закрытой секции
    HashMD4.GetMD4(hCrypt, X, 160, 168, 0);
    TConv.I2B(X, Size() - 32, hCrypt, 4);
    // When V_InitD is on or after DcrSKDateX, the GOST-derived key is used. Reading tries both.
    Gst G = new Gst(GetCrKey(Id, Psw, V.V_InitD.Cmp(new VtDt(DcrSKDateX)) >= 0, V), V.MT);
    l = 184;
    for (int i = 160; l > 0; i += 8, l -= 8) G.GstA(X, i);

    // hSys is computed after encryption, and Xcrypt of the whole file comes last. ReadSK undoes
    // these steps in reverse order.
    HashMD4.GetMD4(hSys, X, 0, Size() - 16, 0);
    TConv.I2B(X, Size() - 16, hSys, 4);
    Vega_2.Xcrypt(X, 0, Size());
    KeyMgr.Write(V.SKpath, X);
  }

  public void Save(byte buf[], int pos) {
    TConv.I2B(buf, pos, SysId);
    AdmDb.Save(buf, pos += 4);
    AdmDe.Save(buf, pos += 2);
    TConv.I2B(buf, pos += 2, AdmCN);
    TConv.I2B(buf, pos += 4, AdmCN1);
    TConv.I2B(buf, pos += 4, AdmY, 16);
    TConv.I2B(buf, pos += 64, AdmY1, 16);
    TConv.B2B(buf, pos += 64, Id, 0, 8);
    TConv.B2B(buf, pos += 8, KrcId, 0, 2);
    TConv.B2B(buf, pos += 2, GrpId, 0, 4);
    TConv.S2B(buf, pos += 4, (short) NCurSK);
    SK[0].Save(buf, pos += 2);
    SK[1].Save(buf, pos += SK[0].Size());
    ReqKey.Save(buf, pos += SK[1].Size());
    TConv.S2B(buf, pos += ReqKey.Size(), (short) SkaKeyEx);
    TConv.S2B(buf, pos += 2, (short) Reserv);
    TConv.I2B(buf, pos += 2, SkaKey, 8);
    TConv.I2B(buf, pos += 32, hCrypt, 4);
    TConv.I2B(buf, pos + 16, hSys, 4);
  }

  public void Load(byte buf[], int pos) {
    SysId = TConv.B2I(buf, pos);
    AdmDb.Load(buf, pos += 4);
    AdmDe.Load(buf, pos += 2);
    AdmCN = TConv.B2I(buf, pos += 2);
    AdmCN1 = TConv.B2I(buf, pos += 4);
    TConv.B2I(AdmY, 16, buf, pos += 4);
    TConv.B2I(AdmY1, 16, buf, pos += 64);
    TConv.B2B(Id, 0, buf, pos += 64, 8);
    TConv.B2B(KrcId, 0, buf, pos += 8, 2);
    TConv.B2B(GrpId, 0, buf, pos += 2, 4);
    NCurSK = TConv.B2S(buf, pos += 4);
    SK[0].Load(buf, pos += 2);
    SK[1].Load(buf, pos += SK[0].Size());
    ReqKey.Load(buf, pos += SK[1].Size());
    SkaKeyEx = TConv.B2S(buf, pos += ReqKey.Size());
    Reserv = TConv.B2S(buf, pos += 2);
    TConv.B2I(SkaKey, 8, buf, pos += 2);
    TConv.B2I(hCrypt, 4, buf, pos += 32);
    TConv.B2I(hSys, 4, buf, pos + 16);
  }
}
