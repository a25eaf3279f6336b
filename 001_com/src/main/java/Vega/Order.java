/*
 * Keeps a 128-bit order counter in four ints and checks it against a per-identifier 16-byte file.
 * Check accepts an order only when the in-memory counter equals the stored one, then advances
 * both. Save and Load carry the counter in a 32-byte record made of the counter, its MD4 and an
 * Xcrypt pass, and a failed check on load sets the Error flag, which Valid and Check then report.
 */
package Vega;

import com.dorrono.service.vega.Struct;
import java.io.IOException;
import java.io.RandomAccessFile;

// Чек на сервис (данные защищены простейшим шифром и MD4)
public class Order implements Struct {

  private boolean Error;
  private int X[];


  @Override
  public int Size() {
    return 32;
  }

  @Override
  public int ErrC() {
    return 0;
  }

  private void Allc() {
    X = new int[4];
    Error = false;
  }

  public Order() {
    Allc();
  }

  public Order(byte B[], int b0) {
    Allc();
    Load(B, b0);
  }

  // Заказ по идентификатору: сразу выполняется Check
  public Order(String Dir, byte[] Id) {
    Allc();
    Check(Dir, Id);
  }

  public boolean Valid() {
    return !Error;
  }

  // Проверка нового заказа, запись заказа
  public boolean Check(String Dir, byte[] Id) {
    int X0[];
    byte B1[];
    String Fn;
    RandomAccessFile F;

    // After a loaded record failed its hash, Check refuses without reading or writing the file.
    if (Error) return false;
    boolean Ok = false;
    B1 = new byte[16];
    X0 = new int[4];

    Fn = Dir;
    if (!Fn.endsWith("\\")) Fn += '\\';
    Fn += TConv.B2Str(Id, 0, 8) + ".ord";
    try {
      F = new RandomAccessFile(Fn, "r");
      if (F.length() == 16) {
        F.readFully(B1);
        Ok = true;
      }
      F.close();
      TConv.B2I(X0, 4, B1, 0);
    } catch (IOException e) {
    }

    // A missing file or one that is not 16 bytes long resets the counter to zero, so it matches
    // the all-zero X0, and the first order is written as 1.
    if (!Ok) {
      for (int i = 0; i < 4; i++)
        X[i] = 0;
    }
    // A mismatch between the memory and file counters rejects the order; otherwise the counter is
    // incremented and the 16-byte file is overwritten with the new value.
    if (Vega_2.CmpHash(X, X0))
      return false;
    else {
      Inc();
      TConv.I2B(B1, 0, X, 4);
      try {
        F = new RandomAccessFile(Fn, "rw");
        F.write(B1, 0, 16);
        F.close();
      } catch (IOException e) {
        return false;
      }
    }
    return true;
  }

  // Увеличение текущего номера заказа на единицу
  public void Inc() {
    // X[0] is the lowest word and carries into the next one only when it wraps to zero, e.g. {-1,
    // 5, 0, 0} becomes {0, 6, 0, 0}.
    for (int i = 0; i < 4; i++)
      if (++X[i] != 0) return;
  }

  public void Save(byte buf[], int pos) {
    TConv.I2B(buf, pos, X, 4);
    int H[] = new int[4];
    HashMD4.GetMD4(H, buf, pos, 16, 0);
    TConv.I2B(buf, pos + 16, H, 4);
    Vega_2.Xcrypt(buf, pos, 32);
  }

  public void Load(byte buf[], int pos) {
    Vega_2.Xcrypt(buf, pos, 32);
    int H0[] = new int[4], H1[] = new int[4];
    HashMD4.GetMD4(H0, buf, pos, 16, 0);
    TConv.B2I(H1, 4, buf, pos + 16);
    // Error is set when the stored MD4 does not match; X then keeps its previous value.
    if (!(Error = Vega_2.CmpHash(H0, H1)))
      TConv.B2I(X, 4, buf, pos);
    Vega_2.Xcrypt(buf, pos, 32);
  }
}
