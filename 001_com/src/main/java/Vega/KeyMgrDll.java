package Vega;

/**
 * JNI entry points of KeyMgr02.dll / KeyMgr64.dll; KeyMgr loads the library with System.load and
 * calls these only when that succeeded (KeyMgr.getDllLoad()). The names bind to Vega.KeyMgrDll.
 */
public class KeyMgrDll {

  /**
   * Authentication step: X[0],X[1] in, X[2] out.
   */
  protected static native void KM0 (int[] X);

  /**
   * Key-media operation selected by l (see KeyMgr.KMcall); returns 0 or an error code.
   */
  protected static native int KM1 (int[] X, byte[] P1, byte[] P2, int l);

  /**
   * Hardware id of the machine, encrypted under a key derived from the random block T
   * (RequestList decodes it with Vega_2.DcrHW).
   */
  public static native int GetHW (byte[] T);
}
