/*
 * Converts a mail message (subject, body and attachments) to a byte layout and back. Save writes a
 * 14-byte marker, the 2-byte Mark1, the attachment count, the header size, a length-prefixed
 * subject capped at 102 bytes, a length-prefixed body and then each MailAtt record. Size and SizeH
 * follow the same layout so callers can allocate the buffer. Load switches to the Error state
 * whenever a length does not fit.
 */
package Vega;

import com.dorrono.service.vega.Struct;

public class MailFile implements Struct {

  final static String Mark = "#CSmail file #";
  final static short Mark1 = 2573;

  public String Rem;
  public String Mess;
  public MailAtt[] A;
  public int category;

  public int Size () {
    int i, l, n;
    l = SizeH ();
    for (i = 0, n = NAtt ();i < n; i++) l += A[i].Size ();
    return (l);
  }

  public int ErrC () {
    return (0);
  }

  private int SizeH () {
    // The fixed part is 29 bytes; a subject of "Hi" and a 10-character body give 29 + 2 + 10 = 41.
    return (14 + 2 + 4 + 4 + 1 + Math.min (Rem.length (), 102) + 4 + Mess.length ());
  }

  private int NAtt () {
    return ((A == null) ? 0 : A.length);
  }

  public MailFile () {
    Rem = Mess = ""; A = null; category = 0;
  }

  public MailFile (String subj, String mess) {
    Rem = subj; Mess = mess; A = null; category = 0;
  }

  public MailFile (String subj, String mess, MailAtt[] a) {
    Rem = subj; Mess = mess; A = a; category = 0;
  }

  public MailFile (byte[] B, int b0) {
    category = 0;
    Load (B, b0);
  }

  // set error code = begin from '!'

  public void Error () {
    Rem = "!!!Message structure error";
    Mess = "";
    A = null;
  }

  // save structure to array
  // arguments: array, offet from begin of array

  public void Save (byte[] B1, int b0) {
    int l, n, i;
    n = NAtt ();
    TConv.Str2BL (B1, b0, Mark, 14); b0 += 14;
    TConv.S2B (B1, b0, Mark1); b0 += 2;
    TConv.I2B (B1, b0, n); b0 += 4;
    // This header size is written so that Load can compare it with its own SizeH.
    TConv.I2B (B1, b0, SizeH ()); 
    l = Rem.length ();
    if (l > 102) l = 102;
    b0 += 4;
    B1[b0] = (byte)l; b0++;
    if (l > 0) { 
      TConv.Str2BL (B1, b0, Rem, l); b0 += l; 
    }
    TConv.I2B (B1, b0, l = Mess.length ());
    b0 += 4;
    if (l > 0) {
      TConv.Str2BLsp (B1, b0, Mess, l); b0 += l;
    }
    for (i = 0; i < n; i++) {
      A[i].Save (B1, b0); b0 += A[i].Size ();
    }
  }

  // load structure from array
  // arguments: array, begin address inside array

  public void Load (byte[] B1, int b0) {
    int x, l, n, o, i;
    x = B1.length - b0;
    if ((x -= 14 + 2 + 4 + 4 + 1 + 4) < 0 ) { Error (); return; }
    A = null;
    // The marker and Mark1 are skipped rather than compared.
    b0 += 16; n = TConv.B2I (B1, b0); b0 += 4;
    o = TConv.B2I (B1, b0); b0 += 4;
    l = B1[b0] & 0xff; b0++;
    if (l == 0) Rem = "";
    else {
      if ((x -= l) < 0) { Error (); return; }
      Rem = TConv.B2Strsp (B1, b0, l); b0 += l;
    }
    l = TConv.B2I (B1, b0); b0 += 4;
    if (l == 0) Mess = "";
    else {
      if (l < 0 || (x -= l) < 0) { Error (); return; }
      Mess = TConv.B2Strsp (B1, b0, l); b0 += l;
    }
    // The stored header size must equal the one recomputed from the parsed subject and body.
    if (o != SizeH ()) { Error (); return; }
    // each attachment takes at least 1 + 4 bytes
    if (n < 0 || n > (B1.length - b0) / 5) { Error (); return; }
    if (n > 0) {
      A = new MailAtt[n];
      // Each attachment starts where the previous one ends, advancing by its Size. A malformed one
      // becomes a MailAtt in its own error state instead of failing the whole file.
      for (i = 0; i < n; i++) {
        A[i] = new MailAtt (B1, b0); b0 += A[i].Size ();
      }
    }
  }

}
