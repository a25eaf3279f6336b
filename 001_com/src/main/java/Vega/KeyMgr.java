/*
 * Stores and reads key files through a native library whose bytes are first checked against a
 * built-in MD4 digest, falling back to plain file I/O when that library could not be loaded. The
 * constructor picks the library by JVM data model, hashes the file followed by the 8-byte C1 salt,
 * and only then loads it and sets DllLoad. Every library call goes through KMcall, which runs a
 * three-step MD4 challenge with KM0 before calling KM1 with two byte buffers and a length or
 * command word. The static state (DllLoad, X, RR, LE) is shared by all callers, so the constructor
 * must run first. GetHW_U separately builds a nonzero hardware fingerprint.
 */
package Vega;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Random;

public class KeyMgr extends KeyMgrDll {

  public static int LE;

  private static boolean DllLoad = false;
  private static int[] X = new int[4];
  private static Random RR;
  private static final int[] HashDll32 = {
    -57167614, -1237426835, 1613091724, -329856348 };
  private static final int[] HashDll64 = {
    -1188751291, 1062865907, 1066688200, 1973892005 };
  private static final byte[] C1 = { 'V', 'V', 'S', 'h', 'a', 's', 'h', 0 };
  private static int HW = 0;
  private static int DI = 0;

  public KeyMgr (String Pdll) {
    int[] HashDll;
    HashMD4 M;
    RandomAccessFile F;
    byte[] D;
    int[] HS;
    DllLoad = false;
    X = new int[4];
    String DllName = new String ("");
    try {
      HW = 0;
      DllName = Pdll;
      // A data model of 64 selects the 64-bit library and its digest; any other value selects the
      // 32-bit pair.
      switch (Integer.getInteger("sun.arch.data.model")) {
      case 64:
        DllName += "KeyMgr64.dll";
        HashDll = HashDll64;
        break;
      default:
        DllName += "KeyMgr02.dll";
        HashDll = HashDll32;
        break;
      }
      F = new RandomAccessFile (DllName, "r");
      F.readFully (D = new byte[(int)(F.length ())]);
      F.close ();
      M = new HashMD4 (0);
      M.Step (D, 0, D.length);
      M.Step (C1, 0, 8);
      M.Get (HS = new int[4]);
      // Throwing here reuses the IOException handler, so a digest result of true leaves DllLoad
      // false and the library unloaded.
      if (Vega_2.CmpHash (HS, HashDll))
        throw new IOException ();
      // DllLoad becomes true only after both the load and the creation of RR succeed, so KMcall,
      // which checks DllLoad first, never reaches a null RR.
      System.load (DllName);
      RR = new Random ();
      DllLoad = true;
      return;
    } catch (IOException e) {
      XPrn.Prn (e.toString ());
    } catch (UnsatisfiedLinkError e) {
      XPrn.Prn (e.toString ());
    } catch (SecurityException e) {
      XPrn.Prn (e.toString ());
    }
    XPrn.Prn ("DllName=" + DllName);
  }

  public static boolean getDllLoad () {
    return DllLoad;
  }

  public static void setHW (int hw) {
    HW = hw;
  }

  public static int getHW () {
    return HW;
  }

  public static void setDI (int di) {
    DI = di;
  }

  public static int getDI () {
    return DI;
  }

  /**
   * Hashes C1, the 4-byte step number and the 4-byte value, and returns the third word of the
   * digest; steps 1, 2 and 3 chain the challenge in KMcall.
   */
  private static int AuthStep (int n, int x) {

    HashMD4 M;
    int[] HS;
    M = new HashMD4 (0);
    M.Step (C1, 0, 8);
    M.Step (TConv.I2B (n), 0, 4);
    M.Step (TConv.I2B (x), 0, 4);
    M.Get (HS = new int[4]);
    return HS[2];
  }

  /**
   * Produces a zero-terminated buffer, with null treated as empty; for "ab" the result is three
   * bytes, the last one 0.
   */
  private static byte[] GetB (String P) {
    int l;
    byte[] T;
    if (P == null) P = "";
    T = new byte[l = P.length () + 1];
    TConv.Str2BL (T, 0, P, l - 1);
    T[l - 1] = 0;
    return T;
  }

  /**
   * The library must answer X[1] by placing AuthStep(2, X[1]) in X[2], otherwise error 227; X[3]
   * then proves the answer to KM1. The l argument is a command word: 1<<20 Done, 1<<21 SetPIN,
   * 1<<22 Dir, 3<<21 Del, a positive length for Read and a negative one for Write.
   */
  private static void KMcall (byte[] P1, byte[] P2, int l) throws Verr {
    if (!DllLoad) Verr.Err (227);
    // A zero challenge is redrawn.
    while ((X[0] = RR.nextInt ()) == 0)
      ;
    X[1] = AuthStep (1, X[0]);
    KM0 (X);
    if (X[2] != AuthStep (2, X[1])) Verr.Err (227);
    X[3] = AuthStep (3, X[2]);
    // LE keeps the last KM1 status so callers can read it after error 4298.
    if ((LE = KM1 (X, P1, P2, l)) != 0) {
      XPrn.Prn ("KeyMgr error " + LE);
      Verr.Err (4298);
    }
  }

  public static void Done () throws Verr {
    if (DllLoad) KMcall (GetB (null), GetB (null), 1 << 20);
  }

  public static void SetPIN (String PIN, String Prefix) throws Verr {
    KMcall (GetB (PIN), GetB (Prefix), 1 << 21);
  }

  /**
   * The 2000-byte buffer holds up to 100 records of 20 bytes: a 16-byte name and a 4-byte number.
   * Counting stops at the first record whose first byte is 0; for example records at offsets 0 and
   * 20 followed by a zero at 40 give n = 2.
   */
  public static String[][] Dir () throws Verr {
    int n, i;
    byte[] D;
    String[][] R;

    D = new byte[2000];
    KMcall (D, GetB (null), 1 << 22);
    for (n = 0; n < 100 && D[n * 20] != 0; n++)
      ;
    if (n == 0) return (null);
    R = new String[2][n];
    for (i = 0; i < n; i++) {
      R[0][i] = TConv.B2Str (D, i * 20, 16);
      R[1][i] = String.valueOf (TConv.B2I (D, i * 20 + 16));
    }
    return R;
  }

  public static byte[] Read (String Fn, int l) throws Verr {
    byte[] D;
    RandomAccessFile F;
    D = new byte[l];
    if (DllLoad) {
      KMcall (GetB (Fn), D, l);
      return (D);
    }
    F = null;
    try {
      F = new RandomAccessFile (Fn, "r");
      // Without the library, the file must be exactly l bytes long, otherwise error 12490 is
      // raised after the file is closed.
      if (F.length () == l) {
        F.readFully (D);
        return (D);
      }
    } catch (IOException e) { XPrn.Prn (e.toString ()); } finally
    { try { if (F != null) F.close (); } catch (Exception e1) { } }
    Verr.Err (12490);
    return null;
  }

  public static void Write (String Fn, byte[] D) throws Verr {
    RandomAccessFile F;
    if (DllLoad) {
      KMcall (GetB (Fn), D, -D.length);
      return;
    }
    try {
      F = new RandomAccessFile (Fn, "rw");
      F.write (D, 0, D.length);
      F.close ();
    } catch (IOException e) {
      XPrn.Prn (e.toString ());
      Verr.Err (16586);
    }
  }

  /**
   * Done is skipped when no library is loaded, and in that case SetPIN then fails inside KMcall.
   */
  public static void WriteData(String pin, String device, String pathForWrite, byte[] fileData) throws Verr {
    Done();
    SetPIN(pin, device);
    Write(pathForWrite, fileData);

  }

  public static void Del (String Fn) throws Verr {
    if (DllLoad) {
      KMcall (GetB (Fn), GetB (null), 3 << 21);
      return;
    }
    try { new File (Fn).delete (); } catch (Exception e) {
      XPrn.Prn (e.toString ());
      Verr.Err (16586);
    }
  }

  private static final String PN[] = {
    "java.runtime.name", "java.vm.vendor", "java.vendor.url",
    "path.separator", "java.vm.name", "file.encoding.pkg", "user.country",
    "sun.java.launcher", "sun.os.patch.level",
    "java.vm.specification.name", "java.awt.graphicsenv", "os.arch",
    "line.separator", "java.vm.specification.vendor", "os.name",
    "sun.jnu.encoding", "java.specification.name", "java.class.version",
    "sun.management.compiler", "os.version", "java.awt.printerjob",
    "file.encoding", "user.name", "sun.arch.data.model",
    "java.specification.vendor", "user.language", "awt.toolkit",
    "java.vm.info", "sun.stderr.encoding", "java.vendor",
    "file.separator", "java.vendor.url.bug", "sun.cpu.endian",
    "sun.io.unicode.encoding", "sun.desktop" };

  /**
   * Concatenates the PN properties, with "unknown" for any that are missing, the processor count
   * and the total space of the user.home partition. It then appends the first interface that has a
   * hardware address and is up, non-loopback, non-virtual and not point-to-point. The result is
   * MD4-hashed together with that address.
   */
  public static int GetHW_U () {
    int l;
    StringBuilder SB;
    try {
    SB = new StringBuilder ();
    for (int i = 0; i < PN.length; i++)
      SB.append (System.getProperty (PN[i], "unknown"));
    SB.append (String.valueOf (Runtime.getRuntime ().availableProcessors ()));
    SB.append(String.valueOf((new File(System.getProperty("user.home"))).
		getTotalSpace ()));
    byte[] mac = null;
    Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces ();
    for (NetworkInterface network : Collections.<NetworkInterface> list (nets)) {
      // mac keeps the last non-null address seen, so when no interface passes the checks the hash
      // still uses that address, but no interface text is appended.
      if ((mac = network.getHardwareAddress ()) == null) continue;
      if (network.isUp () && !network.isLoopback ()
            && !network.isVirtual () && !network.isPointToPoint ()) {
        SB.append (network.toString ());
        break;
      }
    }
    if (mac == null) return (0);
    int[] H = new int[4];
    HashMD4 M = new HashMD4 (0);
    M.Step (SB.toString ().getBytes (), 0, SB.length ());
    M.Step (mac, 0, mac.length);
    M.Get (H);
    l = H[1];
    // Zero is reserved for failure, so a zero digest word becomes 1.
    if (l == 0) l++;
    return (l);
    } catch (Exception e) { }
    return (0);
  }
}
