/*
 * Holds a user being registered and converts part of it to and from a 176-byte record: a 40-byte
 * name, two arrays of 16 ints, the sign count and the numeric user id. Psw, sUID, RK and OD live
 * only in memory; Save does not write them and Load does not restore them.
 */
package Vega;

import com.dorrono.service.vega.Struct;

// Информация о регистрируемом пользователе
public class NewUser implements Struct {
  public String UsrName, Psw, sUID;
  public int CS[], CR[];
  public int NSign;
  public int UID;
  public byte RK[];
  public com.dorrono.service.vega.utilx_ru.OwnerData OD; // owner data the registrator attaches to the key


  public int Size() {
    return 176;
  }

  public int ErrC() {
    return 0;
  }

  private void Allc() {
    Psw = UsrName = "";
    RK = new byte[32];
    CS = new int[16];
    CR = new int[16];
    NSign = 0;
  }

  public NewUser() {
    Allc();
  }

  public NewUser(byte B[], int b0) {
    Allc();
    Load(B, b0);
  }

  public void Save(byte buf[], int pos) {
    TConv.Str2BL(buf, pos, UsrName, 40);
    pos += 40;

    // Each array is 16 four-byte ints, hence the 64-byte steps.
    TConv.I2B(buf, pos, CS, 16);
    pos += 64;
    TConv.I2B(buf, pos, CR, 16);
    pos += 64;
    TConv.I2B(buf, pos, NSign);
    pos += 4;
    TConv.I2B(buf, pos, UID);
  }

  public void Load(byte buf[], int pos) {
    UsrName = TConv.B2Str(buf, pos, 40);
    pos += 40;
    TConv.B2I(CS, 16, buf, pos);
    pos += 64;
    TConv.B2I(CR, 16, buf, pos);
    pos += 64;
    NSign = TConv.B2I(buf, pos);
    pos += 4;
    UID = TConv.B2I(buf, pos);
  }
}
