/*
 * Holds the header of one mail message and converts it to and from a fixed 128-byte record. SaveM
 * writes only the first 16 bytes (Id, IdC, Name), and Save builds on it to add the rest. Name()
 * derives a file name from the same fields through MailName.
 */
package Vega;

import com.dorrono.service.vega.Struct;

// Информация о письме
public class MailInfo implements Struct {
  public byte Id[]; // входящий идентификатор...
  public byte IdC[]; // ключ почтового модуля
  public int Name;
  public int Len;
  public VtTm Time;
  public String Rem;
  public boolean NotRead, ExAtt; // не прочитано, есть приложение
  public int Reserv;

  public int Size() {
    return 128;
  }

  public int ErrC() {
    return 0;
  }

  private void Allc() {
    Id = new byte[8];
    IdC = new byte[4];
    Time = new VtTm();
    Rem = "";
    ExAtt = NotRead = false;
    Reserv = Name = Len = 0;
  }

  public MailInfo() {
    Allc();
  }

  public MailInfo(byte B[], int b0) {
    Allc();
    Load(B, b0);
  }

  // Вырабатывает имя письма
  static String MailName(byte xIdC[], byte xId[], int Nm) {
    String S;

    // A zero number is replaced by the current VegaTime and is not stored back, so a MailInfo
    // whose Name is 0 may produce a new name on each call to Name().
    if (Nm == 0) Nm = VtTm.VegaTime();
    // A mail-module key whose first byte is non-zero takes precedence over the incoming
    // identifier; the trailing dashes pad both prefixes to the same length (4+5 and 8+1
    // characters) before the hex number.
    if (xIdC != null && xIdC[0] != 0)
      S = "@C-" + TConv.B2Str(xIdC, 0, 4) + "-----";
    else S = "@U-" + TConv.B2Str(xId, 0, 8) + "-";
    return S + TConv.I2hex(Nm) + ".mail";
  }

  public String Name() {
    return MailName(IdC, Id, Name);
  }

  public void SaveM(byte buf[], int pos) {
    TConv.B2B(buf, pos, Id, 0, 8);
    pos += 8;
    TConv.B2B(buf, pos, IdC, 0, 4);
    pos += 4;
    TConv.I2B(buf, pos, Name);
  }

  public void Save(byte buf[], int pos) {
    SaveM(buf, pos);
    // Id, IdC и Name записаны SaveM
    pos += 16;
    TConv.I2B(buf, pos, Len);
    // Len sits at offset 16 and Time at 20, so Rem starts at 24 and takes 102 bytes, leaving bytes
    // 126 and 127 for the two flags, which fills the 128 bytes returned by Size.
    Time.Save(buf, pos += 4);
    pos += 4;
    TConv.Str2BL(buf, pos, Rem, 102);
    pos += 102;
    buf[pos] = (byte) (NotRead ? 1 : 0);
    buf[pos + 1] = (byte) (ExAtt ? 1 : 0);
  }

  /**
   * Reads the same offsets Save writes; any non-zero flag byte is taken as true.
   */
  public void Load(byte buf[], int pos) {
    TConv.B2B(Id, 0, buf, pos, 8);
    TConv.B2B(IdC, 0, buf, pos += 8, 4);
    Name = TConv.B2I(buf, pos += 4);
    Len = TConv.B2I(buf, pos += 4);
    Time.Load(buf, pos += 4);
    Rem = TConv.B2Str(buf, pos += 4, 102);
    pos += 102;
    NotRead = !(buf[pos] == 0);
    ExAtt = !(buf[pos + 1] == 0);
  }
}
