/*
 * Produces pseudo-random ints from a Gst cipher keyed by an eight-word HashMD4 digest of
 * Const.CFGMT and the first 32 bytes of seed R. The first eight bytes of R become the feedback
 * pair s and an encrypted timer value becomes I; GetRndInt runs the cipher twice per output bit.
 */
package Vega;

/**
 * ************************************************************************
 * <p>
 * Генератор случайных чисел
 * <p>
 * ************************************************************************
 */

public class KGen
{
    private Gst G;
    private int I[];
    private int s[];

    /**
     * R must hold at least 32 bytes.
     */
    protected KGen(byte[] R)
    {
        int[] k;
        long i;

        k = new int[8];
        I = new int[2];
        s = new int[2];
        HashMD4 M = new HashMD4(1);
        M.Step(Const.CFGMT, 0, Const.CFGMT.length);
        M.Step(R, 0, 32);
        M.Get(k);
        TConv.B2I(s, 2, R, 0);
        i = VtDt.Timer();
        I[0] = (int) (i & 0xffffffffL); //0..FFFFFFFF
        I[1] = (int) (i >> 32);
        G = new Gst(k, new MixTab(Const.CFGMT));
        G.GstAI(I, 0);
    }

    /**
     * Each of 32 rounds encrypts I^s into x, sets s to the encryption of x^I, and appends the low
     * bit of x[0], so the first bit lands in bit 31.
     */
    protected int GetRndInt()
    {
        int t;
        final int x[] = new int[2];

        t = 0;
        for (int i = 0; i < 32; i++)
        {
            x[0] = I[0] ^ s[0];
            x[1] = I[1] ^ s[1];
            G.GstAI(x, 0);
            s[0] = x[0] ^ I[0];
            s[1] = x[1] ^ I[1];
            G.GstAI(s, 0);
            t = (t << 1) | (x[0] & 1);
        }
        x[1] = x[0] = 0;
        return t;
    }

    protected void GetRnd(int R[], int n)
    {
        for (int i = 0; i < n; i++)
        {
            R[i] = GetRndInt();
        }
    }
}
