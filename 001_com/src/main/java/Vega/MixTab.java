/*
 * Expands a 64-byte table P into four 256-entry lookup tables: entry j*16+k of table i joins the
 * high nibble of P[i*16+j] with the low nibble of P[i*16+k].
 */
package Vega;

// Таблица для ускорения преобразования блока
public class MixTab {
  protected byte T[][] = new byte[4][256];

  protected MixTab() {
  }

  protected MixTab(byte[] P) {
    LoadMT(P);
  }

  protected void LoadMT(byte[] P) {
    int i0 = 0, k;
    for (int i = 0; i < 4; i++, i0 += 16)
      for (int j = 0, j0 = 0; j < 16; j++, j0 += 16)
        for (k = 0; k < 16; k++)
          T[i][j0 + k] = (byte) ((P[i0 + j] & 0xF0) | (P[i0 + k] & 0xF));
  }
}
