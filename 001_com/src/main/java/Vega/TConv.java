/*
 * Provides the static conversions that the record classes' Save and Load rely on. It packs shorts
 * and ints little-endian into byte arrays, builds fixed-width decimal and hex text, and pads
 * strings into fixed byte fields. Characters pass through U2A into bytes and A2U back out, which
 * map Cyrillic letters to and from a single-byte code. It also formats stored dates and picks a
 * language-specific label from a "|"-separated list.
 */
package Vega;

import com.dorrono.clientbank.ui.client_r;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.util.Date;

import javax.swing.JOptionPane;

public class TConv {
  /**
   * Reads the digit character at Id[7] as a number; a non-digit gives a value outside 0..9.
   */
  public static int SignNum(byte[] Id){ return Id[7] - '0';}

  public static int RCL(int V, int sh) { // Rotate left
    // Java masks shift counts to five bits, so sh=0 returns V unchanged.
    return V << sh | V >>> (32-sh);
  }

  public static void S2B(byte[] B1, int b0, short X) {
    B1[b0] = (byte)X;  B1[b0+1] = (byte)(X >>> 8);
  }

  /**
   * Little-endian: 0x12345678 is written from b0 as 78 56 34 12.
   */
  public static void I2B(byte[] B1, int b0, int X) {
    B1[b0++] = (byte)X; B1[b0++] = (byte)(X >>>= 8);
    B1[b0++] = (byte)(X >>>= 8); B1[b0] = (byte)(X >>>= 8);
  }

  public static void I2B(byte[] B, int b0, int[] X, int n) {
    for(int i=0; i<n; i++,b0+=4) I2B(B, b0, X[i]);
  }

  public static byte[] I2B(int X) {
    byte[] B1 = new byte[4]; I2B(B1, 0, X); return B1;
  }

  public static byte[] I2B(int[] X, int n) {
    byte[] B1 = new byte[n<<2]; I2B(B1, 0, X, n); return B1;
  }

  public static short B2S(byte[] B1, int b0) {
    // The high byte keeps its sign, while the low byte is masked to 0..255.
    return (short)(((short)B1[b0+1] << 8) | ((short)B1[b0] & 0x00ff));
  }

  public static int B2I(byte[] B1, int b0) {
    int X;
    // Assembles from the top byte down, masking each lower byte so its sign bits do not spread
    // into the result.
    X = (int)B1[b0+3] << 8; X |= (int)B1[b0+2] & 0x00ff; X <<= 8;
    X |= (int)B1[b0+1] & 0x00ff; X <<= 8;
    X |= (int)B1[b0] & 0x00ff;
    return (X);
  }

  public static int B2I(byte[] B) { return B2I(B, 0); }

  public static void B2I(int[] X, int n, byte[] B, int b0) {
      for(int i=0; i<n; i++,b0+=4) {
        X[i] = B2I(B, b0);
      }
  }

  public static int[] B2I(int n, byte[] B, int b0) {
    var X = new int[n]; B2I(X, n, B, b0); return X;
  }

  public static void B2B(byte[] B, int b0, byte[] X, int x0, int n) {
    System.arraycopy(X, x0, B, b0, n);
  }

  public static void I2I(int[] I1, int[] X, int n) {
    for(int i = 0; i < n; i++) I1[i] = X[i];
  }

  public static int DigDec(char d) { // Decimal digit decode (0..9 : <0)
     return isDigit(d) ? d - '0' : -1;
  }

  public static char DecDig(int d) { // Decimal digit code
     return (char)((d % 10) + '0');
  }

  public static char HexDig(int d) { // Hexadecimal digit code (0..15)
    d &= 15;
    return (char)(d + (d <= 9 ? '0' : ('A'-10)));
  }

  public static String I2hex(int d) { return I2hex(d, 8); }

  /**
   * Keeps the low n nibbles, so I2hex(255,4) gives "00FF".
   */
  public static String I2hex(int d, int n) {
    String S = "";
    for(int i = 0; i < n; i++, d >>>= 4) S = HexDig(d) + S;
    return S;
  }

  /**
   * Keeps the low n digits, zero-padded: I2dec(5,2) gives "05" and I2dec(2024,2) gives "24".
   */
  public static String I2dec(int d, int n) {
    String S = "";
    for(int i = 0; i < n; i++, d /= 10) S = DecDig(d) + S;
    return S;
  }

  /**
   * Returns -1 at the first non-digit; a zero-length range returns 0.
   */
  public static int dec2I(String S, int b, int n) {
    int d = 0, x;
    for(; n > 0; b++, n--) {
      if((x = DigDec(S.charAt(b))) < 0) return -1;
      d = d * 10 + x;
    }
    return d;
  }

  public static int dec2I(String S) { return dec2I(S, 0, S.length()); }

  public static String B2Strsp(byte[] B1, int b0, int l) {
     if (l <= 0) return "";
     var XX = new char[l];
     for (int i=0; i < l; i++, b0++) XX[i] = A2U(B1[b0]);
     return new String(XX);
  }

  public static String B2Str(byte[] B, int b0, int l) {
    return B2Strsp(B, b0, l).trim();
  }
  public static String B2Str(byte[] B, int l) { return B2Str(B, 0, l); }

  /**
   * Left-aligns S in l bytes, cutting it to l characters and filling the rest with spaces.
   */
  public static void Str2BLsp(byte[] B1, int b0, String S, int l) {
    int k, i = 0;
    if ((k = S.length()) > l) k = l;
    for(; i < k; i++, b0++) B1[b0] = U2A(S.charAt(i));
    for(; i < l; i++, b0++) B1[b0] = ' ';
  }

  public static void Str2BL(byte[] B, int b0, String S, int l) {
    Str2BLsp(B, b0, S.trim(), l);
  }

  /**
   * Right-aligns the trimmed S in l bytes, writing backwards from the last byte. With l=4, "12"
   * becomes "  12". With l=3, "12345" keeps its first three characters, "123".
   */
  public static void Str2BR(byte[] B1, int b0, String S, int l) {
    String T = S.trim();
    int k;
    if ((k = T.length()) > l) k = l;
    for(k--, b0 += l - 1; k >= 0; k--, l--, b0--) {
      B1[b0] = U2A(T.charAt(k));
    }
    for(; l > 0; l--, b0--) B1[b0] = ' ';
  }

  public static String DT2Str(byte[] B, int b0) {
    var Dt = new VtDt(); Dt.Load(B, b0);
    // A zero date shows as an empty DD/MM/YYYY mask.
    if(Dt.D == 0) return "  /  /    ";
    return TConv.I2dec(Dt.GetD(), 2) + "/" +
           TConv.I2dec(Dt.GetM(), 2) + "/" +
           TConv.I2dec(Dt.GetY(), 4);
  }

  public static Date DT2Date(byte[] B, int b0) {
    var Dt = new VtDt(); Dt.Load(B, b0);
    return Dt.toDate();
  }
 
  /**
   * left=true pads on the left, which right-aligns the text.
   */
  public static String StrPad(String S, int l, boolean left) {
     String T = S.trim();
     var k = T.length();
     if(k == l) return T;
     // An over-long S is cut to l.
     if(k > l) return T.substring(0, l);
     for (; k < l; k++)
        if (left) T = ' ' + T;
        else T += ' ';
     return T;
   }

  public static boolean isEmpty(String S) { return S.length() == 0; }

  public static boolean isDigit(char b) { return b >= '0' && b <= '9'; }

  /**
   * An empty string counts as numeric.
   */
  public static boolean ChkNum(String S) {
    var l = S.length();
    for (int i = 0; i < l; i++) if (DigDec(S.charAt(i)) < 0) return false;
    return true;
  }

  public static String SelectVal (String S, boolean ukr)
  {
    String result = "";
    if (S != null) {
      // split drops trailing empty pieces, so "a|b|" yields two entries and index 2 is missing.
      String[] values = S.split("\\|");
      try
      {
        // The index is 0, 1 or 2 by the active language, and if several checks hold the last one
        // wins. A missing entry throws, shows the dialog and returns whatever was set before,
        // possibly "".
        if(UTT.isRusVer()) result = values[0];
        if(UTT.isUkrVer()) result = values[1];
        if(UTT.isEngVer()) result = values[2];
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(client_r.getInstance().getFrame(),
                "В доп. формах немає найменування полів для Вашого мовного інтерфейсу.\n"+
                "Зверніться в службу підтримки банку.", "Помилка",JOptionPane.ERROR_MESSAGE);
      }
    }
    return result;
  }

  private static final byte A8 = (byte)0xA8, AA = (byte)0xAA, AF = (byte)0xAF,
                            B2 = (byte)0xB2, B3 = (byte)0xB3,
                            B8 = (byte)0xB8, B9 = (byte)0xB9, BA = (byte)0xBA,
                            BF = (byte)0xBF, B4 = (byte)0xB4,
                            A5 = (byte)0xA5;

  /**
   * Ten letters and the numero sign get fixed bytes, and all other characters go through the
   * default branch.
   */
  public static byte U2A(char c) {
    byte b;
    switch (c) {
      case 'Є':
        b = AA;
        break;
      case 'Ї':
        b = AF;
        break;
      case 'є':
        b = BA;
        break;
      case 'ї':
        b = BF;
        break;
      case 'І':
        b = B2;
        break;
      case 'і':
        b = B3;
        break;
      case 'Ґ':
        b = A5;
        break;
      case 'ґ':
        b = B4;
        break;
      case '№':
        b = B9;
        break;
      case 'Ё':
        b = A8;
        break;
      case 'ё':
        b = B8;
        break;
      // The test is on the single bit 0x0400, not a range. 'А' (0x0410) becomes 0x04C0, and the
      // cast keeps 0xC0; characters below 0x0100 pass through as their low byte.
      default:
        if ((c & 0x0400) != 0) c += 0x00B0; // Cyrillic block to single-byte code
        return (byte)c;
    }
    return b;
  }

  /**
   * Inverse of U2A. The listed bytes give back their special characters, and bytes from 0xC0 up
   * are shifted by 0x350, so 0xC0 gives 0x0410. Other bytes map to the char with the same unsigned
   * value.
   */
  public static char A2U(byte b) {
    char c = (char) b;
    switch (b) {
      case AA:
        c = 'Є';
        break;
      case AF:
        c = 'Ї';
        break;
      case B2:
        c = 'І';
        break;
      case B3:
        c = 'і';
        break;
      case B4:
        c = 'ґ';
        break;
      case A5:
        c = 'Ґ';
        break;
      case B8:
        c = 'ё';
        break;
      case B9:
        c = '№';
        break;
      case BA:
        c = 'є';
        break;
      case BF:
        c = 'ї';
        break;
      case A8:
        c = 'Ё';
        break;
      default:
        c &= 0x00FF;
        if (c >= 0xC0) c += 0x0350;
    }
    return c;
  }  
}
