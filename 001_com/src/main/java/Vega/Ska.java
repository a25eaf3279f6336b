/*
 * Holds a 48-byte key record: dates at offsets 0 and 2, CN at 4, an 8-byte Id at 8 and eight
 * little-endian ints from 16. Save and Load use the same fixed offsets.
 */
package Vega;

import com.dorrono.service.vega.Struct;

public class Ska implements Struct {
  public int Size() { return 48; }
  public int ErrC() { return 206; }

  public void Save(byte[] B, int b0) {
    Db.Save(B, b0); De.Save(B, b0+2);
    TConv.I2B(B, b0+4, CN);
    TConv.B2B(B, b0+8, Id, 0, 8);
    TConv.I2B(B, b0+(8+8), x, 8);
  }
  
  public void Load(byte[] B, int b0) {
    Db.Load(B, b0); De.Load(B, b0+2);
    CN = TConv.B2I(B, b0+4);
    TConv.B2B(Id, 0, B, b0+8, 8); 
    TConv.B2I(x, 8, B, b0+(8+8));
  }
  
  protected VtDt Db = new VtDt(), De = new VtDt();
  protected byte[] Id = new byte[8];
  protected int CN;
  protected int[] x = new int[8];
}
