/*
 * Holds a user's secret key in memory: dates, an 8-byte id, CN and the 8-int arrays x and xa. The
 * constructor only allocates zeroed storage and leaves TK null.
 */
package Vega;

// Секретный ключ пользователя в аллоцированной памяти
public class SKmem {
  public TKcache TK;
  protected VtDt Db, De;
  protected byte Id[];
  public int CN, x[], xa[];

  protected SKmem() {
    TK = null;
    CN = 0;
    Db = new VtDt();
    De = new VtDt();
    Id = new byte[8];
    x = new int[8];
    xa = new int[8];
  }
}
