/*
 * Holds one key slot: start and end dates, CN, KN and eight ints x, stored as a 44-byte record
 * with the two 2-byte dates at 0 and 2, CN at 4, KN at 8 and x from 12 to 44. Copy takes every one
 * of these fields from another slot.
 */
package Vega;

import com.dorrono.service.vega.Struct;

public class SKfk implements Struct {
  public VtDt Db = new VtDt(), De = new VtDt();
  public int CN, KN;
  public int x[] = new int[8];

  public int Size() {
    return 44;
  }

  public int ErrC() {
    return 0;
  }

  protected SKfk() {
    CN = KN = 0;
  }

  // Копирование данных ключа
  protected void Copy(SKfk SK) {
    Db.D = SK.Db.D;
    De.D = SK.De.D;
    CN = SK.CN;
    KN = SK.KN;
    TConv.I2I(x, SK.x, 8);
  }

  public void Save(byte buf[], int pos) {
    Db.Save(buf, pos);
    De.Save(buf, pos + 2);
    TConv.I2B(buf, pos + 4, CN);
    TConv.I2B(buf, pos + 8, KN);
    TConv.I2B(buf, pos + 12, x, 8);
  }

  public void Load(byte buf[], int pos) {
    Db.Load(buf, pos);
    De.Load(buf, pos + 2);
    CN = TConv.B2I(buf, pos + 4);
    KN = TConv.B2I(buf, pos + 8);
    TConv.B2I(x, 8, buf, pos + 12);
  }
}
