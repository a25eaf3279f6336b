package Vega;

import com.dorrono.service.vega.Struct;

public class MailAtt implements Struct {

  public String Name;
  public byte[] Data;

  /**
   * Counts a 1-byte name length, the name, a 4-byte data length and the data. Null data counts as
   * empty.
   */
  public int Size () {
    return (1 + Name.length () + 4 + ((Data == null) ? 0 : Data.length));
  }

  public int ErrC () {
    return (0);
  }

  public MailAtt () { Name = ""; Data = null; }

  /**
   * Keeps only the part after the last '/' or '\', so "dir\a.txt" becomes "a.txt".
   */
  public MailAtt (String name, byte[] data) {
    int i0, i1;
    i0 = name.lastIndexOf ('/');
    i1 = name.lastIndexOf ('\\');
    if (i0 < i1) i0 = i1;
    Name = name.substring (i0 + 1);
    Data = data;
  }

  public MailAtt (byte[] B, int b0) {
    Load (B, b0);
  }

  // set error code = begin from '!'

  public void Error () {
    Name  = "!!!Message structure error";
    Data  = null;
  }

  // save structure to array
  // arguments: array, offet from begin of array

  public void Save (byte[] B1, int b0) {
    int l, d;
    l = Name.length ();
    if (l > 255) l = 255;
    B1[b0] = (byte)l;
    TConv.Str2BL (B1, b0 + 1, Name, l);
    b0 += l + 1;
    if (Data == null) TConv.I2B (B1, b0, 0);
    else {
      TConv.I2B (B1, b0, d = Data.length);
      TConv.B2B (B1, b0 + 4, Data, 0, d);
    }
  }

  // load structure from array
  // arguments: array, begin address inside array

  public void Load (byte[] B1, int b0) {
    int x, l, d;
    x = B1.length - b0;
    if ((x -= 5) < 1) { Error (); return; }
    Data = null;
    // name length is stored as an unsigned byte
    if (x < (l = B1[b0] & 0xff)) { Error (); return; }
    Name = TConv.B2Str (B1, b0 + 1, l);
    d = TConv.B2I (B1, b0 += l + 1);
    if ((x -= l) < d) { Error (); return; }
    // A zero or negative length leaves Data null.
    if (d > 0) TConv.B2B (Data = new byte[d], 0, B1, b0 + 4, d);
  }

}
