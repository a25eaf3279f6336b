/*
 * Loads the VegaJ native library and declares the native routines the package uses for cipher,
 * hashing, key, signature and byte-conversion work. The constructor sets the static Exist flag,
 * which becomes true only when the library loads and reports version 2. The native methods are
 * static and protected, so code in this package or in subclasses can call them without an
 * instance. Calling one before a successful load throws UnsatisfiedLinkError.
 */
package com.dorrono.service.vega;

  /**
      Класс-обёртка для библиотеки VegaJ
*/

public class VegaMath
{
  static final String  DllName = "VegaJ.dll";
  /**
   * Static, so it reflects the latest constructor call: each attempt clears it first, and a failed
   * later attempt hides an earlier success.
   */
  public static boolean Exist;

//=============================================================================

    public VegaMath(String Pdll)
    {
        try {
            Exist = false;
            // Pdll is joined to the file name with no separator, so it must be a directory ending
            // in one, e.g. "C:\vega\" gives "C:\vega\VegaJ.dll". System.load needs an absolute
            // path, so a null or empty prefix ends in UnsatisfiedLinkError.
            if(Pdll == null) Pdll = "";
            System. load(Pdll + DllName);
            // A library of another version stays loaded but Exist remains false, and this path
            // returns before the not-loaded message is printed.
            if(VegaJGetVer() != 2) { XPrn.Prn("VegaJ: wrong version of dll"); return; }
            XPrn.Prn("VegaJ: dll loaded");
            Exist = true;
            return;
        } catch(UnsatisfiedLinkError e) {
            // Both caught failures fall through to the final message with Exist still false; any
            // other error propagates to the caller.
            XPrn.Prn("VegaJ: UnsatisfiedLinkError");
        } catch(SecurityException e) {
            XPrn.Prn("VegaJ: SecurityException");
        }
        XPrn.Prn("VegaJ: dll not loaded");
    }
//============================================================
//============================================================

    protected static native int           VegaJGetVer();
    /**
     * These declarations have no Java bodies and no bounds checks, so callers must pass arrays
     * large enough for the given offsets and lengths.
     */
    protected static native void          SetMT(byte[] MT, int Del);
    protected static native void          GstInit(int[] Key, int[] Sinh);
    protected static native void          GstInitS(int[] Key, int[] Sinh, int[] S);
    protected static native void         GstAI
        (int[] State, int[] Add, int Len);
    protected static native void         GstADI
        (int[] State, int[] Add, int Len);
    protected static native void         GstA
        (int[] State, byte[] Add, int Len);
    protected static native void         GstAD
        (int[] State, byte[] Add, int Len);
    protected static native void         GstB0
        (int[] State, byte[] Add, int Len);
    protected static native void         GstB1
        (int[] State, byte[] Add, int Len);
    protected static native void         GstC
        (int[] State, byte[] Src, int Len);
    protected static native void         GstCD
        (int[] State, byte[] Src, int Len);
    protected static native void             SetTK
        (int[] Key, int[] Sinh, int[] Id, int[] IdR);
    protected static native void             GetTK
        (int[] Key, int[] Sinh, int[] Id, int[] IdR);
    protected static native void      CrStep
        (int[] State, byte[] Src, int Len, int L, int Add);
    protected static native void      HGstInit(int[] State, int[] Id);
    protected static native void      HGstStep(int[] State, byte[] Add, int Ofs, int AddLen);
    protected static native void      HGstGet(int[] State, int[] Hash);
    protected static native void         HMD4Init(int[] State, int Start);
    protected static native void         HMD4Step(int[] State, byte[] Add, int Ofs, int Len);
    protected static native void         HMD4Get(int[] State, int[] Hash);
    protected static native void      HMD4(
        int[] Hash, byte[] Src, int Len, int Hlen, int Add);
    protected static native void             SetPQA(int[] P, int[] Q, int[] A);
    protected static native void             GetDHkey(int[] Key, int[] GPu, int[] Pr);
    protected static native void           Gen(int[] Pu, int[] Pr);
    protected static native void           Sign(int[] S1, int[] S2, int[] H, int[] X);
    protected static native int            Check(int[] S1, int[] S2, int[] H, int[] Y);
    protected static native void           S2B(byte[]B, int b0, short s);
    protected static native void           I2B(byte[]B, int b0, int i);
    protected static native void           I2B1(byte[]B, int b0, int[] I, int l);
    protected static native short          B2S(byte[]B, int b0);
    protected static native int            B2I(byte[]B, int b0);
    protected static native void           B2I1(int[]B, int b0, byte[] I, int l);
    protected static native void           B2B(byte[]I, int b0, byte[] B, int b1, int l);
    protected static native void           I2I(int[]I, int[] B, int l);

//============================================================
} //---<end> class VegaMath
//============================================================
