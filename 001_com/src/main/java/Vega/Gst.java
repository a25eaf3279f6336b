/*
 * Implements the GOST 28147-89 block cipher on 64-bit blocks held as two ints, with an eight-word
 * key and a two-word sync register Sinh. Step applies one Feistel round built on Step0. GstAI and
 * GstADI chain 32 rounds in different key orders to encrypt or decrypt. The byte-level methods
 * unpack 8 bytes at b0, apply simple replacement, counter gamma or gamma with feedback, and write
 * the result back in place. Init must run before any block method, and the gamma and feedback
 * modes carry Sinh and Run1st from call to call, so blocks must be processed in order.
 */
package Vega;

/**
 * ************************************************************************
 * <p>
 * Алгоритм блочного шифрования Гост 28147-89:
 *     простая замена, гаммирование, гаммирование с обратной связью
 * <p>
 * ************************************************************************
 */

public class Gst
{
    protected int WA[];
    /**
     * Eight key words; round n uses Key[n].
     */
    private int Key[];
    /**
     * Sync value that the gamma and feedback modes rewrite on each call, so it carries the
     * chaining state between blocks.
     */
    private int Sinh[];
    /**
     * Set by Init so that the first gamma call encrypts Sinh once before any gamma is produced.
     */
    private boolean Run1st;
    private MixTab Mix;

    private void Allc()
    {
        WA = new int[12];
        Key = new int[8];
        Sinh = new int[2];
    }

    protected Gst()
    {
        Allc();
    }

    protected Gst(int k[], MixTab K)
    {
        Allc();
        Init(k, K);
    }

    protected Gst(int k[], int s[], MixTab K)
    {
        Allc();
        Init(k, s, K);
    }

    /**
     * Sets the key and substitution table but leaves Sinh as it was, so it suits only simple
     * replacement or a later Sinh set elsewhere.
     */
    protected void Init(int k[], MixTab K)
    {
        Run1st = true;
        Mix = K;
        TConv.I2I(Key, k, 8);
    }

    protected void Init(int k[], int s[], MixTab K)
    {
        Run1st = true;
        Mix = K;
        TConv.I2I(Key, k, 8);
        Sinh[0] = s[0];
        Sinh[1] = s[1];
    }

    /**
     * Round function: adds key word n to X[x0] modulo 2^32, replaces each of the four bytes
     * through row i of Mix.T, rebuilds the word and rotates it by 11 bits.
     */
    private int Step0(int X[], int x0, int n)
    {
        byte B[];

        B = TConv.I2B(Key[n] + X[x0]);
        for (int i = 0; i < 4; i++)
        {
            B[i] = Mix.T[i][0xFF & B[i]];
        }
        return TConv.RCL(TConv.B2I(B), 11);
    }

    /**
     * One Feistel round on the pair at x0: the old X[x0] moves to X[x0+1], and the new X[x0] is
     * the old X[x0+1] XOR the round function of the old X[x0].
     */
    private void Step(int X[], int x0, int n)
    {
        int t = X[x0];
        X[x0] = X[x0 + 1] ^ Step0(X, x0, n);
        X[x0 + 1] = t;
    }

    /**
     * Encrypts in place with key order 0..7 three times, then 7..0, for 32 rounds. The last round
     * only XORs into X[x0+1] and does not swap, which leaves the halves in output order.
     */
    public void GstAI(int X[], int x0)
    {
        Step(X, x0, 0);
        Step(X, x0, 1);
        Step(X, x0, 2);
        Step(X, x0, 3);
        Step(X, x0, 4);
        Step(X, x0, 5);
        Step(X, x0, 6);
        Step(X, x0, 7);
        Step(X, x0, 0);
        Step(X, x0, 1);
        Step(X, x0, 2);
        Step(X, x0, 3);
        Step(X, x0, 4);
        Step(X, x0, 5);
        Step(X, x0, 6);
        Step(X, x0, 7);
        Step(X, x0, 0);
        Step(X, x0, 1);
        Step(X, x0, 2);
        Step(X, x0, 3);
        Step(X, x0, 4);
        Step(X, x0, 5);
        Step(X, x0, 6);
        Step(X, x0, 7);
        Step(X, x0, 7);
        Step(X, x0, 6);
        Step(X, x0, 5);
        Step(X, x0, 4);
        Step(X, x0, 3);
        Step(X, x0, 2);
        Step(X, x0, 1);
        X[x0 + 1] ^= Step0(X, x0, 0);
    }

    /**
     * Decrypts in place with key order 0..7 once, then 7..0 three times, the reverse of GstAI,
     * ending with the same unswapped round.
     */
    public void GstADI(int X[], int x0)
    {
        Step(X, x0, 0);
        Step(X, x0, 1);
        Step(X, x0, 2);
        Step(X, x0, 3);
        Step(X, x0, 4);
        Step(X, x0, 5);
        Step(X, x0, 6);
        Step(X, x0, 7);
        Step(X, x0, 7);
        Step(X, x0, 6);
        Step(X, x0, 5);
        Step(X, x0, 4);
        Step(X, x0, 3);
        Step(X, x0, 2);
        Step(X, x0, 1);
        Step(X, x0, 0);
        Step(X, x0, 7);
        Step(X, x0, 6);
        Step(X, x0, 5);
        Step(X, x0, 4);
        Step(X, x0, 3);
        Step(X, x0, 2);
        Step(X, x0, 1);
        Step(X, x0, 0);
        Step(X, x0, 7);
        Step(X, x0, 6);
        Step(X, x0, 5);
        Step(X, x0, 4);
        Step(X, x0, 3);
        Step(X, x0, 2);
        Step(X, x0, 1);
        X[x0 + 1] ^= Step0(X, x0, 0);
    }

    /**
     * Simple replacement of one 8-byte block at b0; it uses no sync value and keeps no state
     * between calls.
     */
    protected void GstA(byte B[], int b0)
    {
        int D[];

        D = TConv.B2I(2, B, b0);
        GstAI(D, 0);
        TConv.I2B(B, b0, D, 2);
    }

    protected void GstAD(byte B[], int b0)
    {
        int D[];

        D = TConv.B2I(2, B, b0);
        GstADI(D, 0);
        TConv.I2B(B, b0, D, 2);
    }

    /**
     * Counter gamma: each call advances Sinh, encrypts it and XORs it into the block. Sinh itself
     * is encrypted in place, so the next block adds the constants to the encrypted value.
     */
    protected void GstB0(byte B[], int b0)
    {
        int D[];

        D = TConv.B2I(2, B, b0);
        if (Run1st)
        {
            Run1st = false;
            GstAI(Sinh, 0);
        }
        Sinh[0] += 0x1010104;
        Sinh[1] += 0x1010101;
        // When the add wraps past 2^32 into the positive range below the addend, one more is
        // added. Example: 0xFF000000 + 0x1010101 wraps to 0x00010101, which is below 0x1010101, so
        // Sinh[1] becomes 0x00010102.
        if (Sinh[1] > 0 && Sinh[1] < 0x1010101)
        {
            Sinh[1]++;
        }
        GstAI(Sinh, 0);
        D[0] ^= Sinh[0];
        D[1] ^= Sinh[1];
        TConv.I2B(B, b0, D, 2);
    }

    /**
     * Same gamma with the two constants swapped. Here the counter in Sinh is kept and only the
     * copy X is encrypted, so the counter advances by the constants alone.
     */
    protected void GstB1(byte B[], int b0)
    {
        int D[];
        final int[] X = new int[2];

        D = TConv.B2I(2, B, b0);
        if (Run1st)
        {
            Run1st = false;
            GstAI(Sinh, 0);
        }
        Sinh[0] += 0x1010101;
        Sinh[1] += 0x1010104;
        if (Sinh[1] > 0 && Sinh[1] < 0x1010104)
        {
            Sinh[1]++;
        }
        X[0] = Sinh[0];
        X[1] = Sinh[1];
        GstAI(X, 0);
        D[0] ^= X[0];
        D[1] ^= X[1];
        TConv.I2B(B, b0, D, 2);
    }

    /**
     * XOR with the gamma undoes itself, so decryption is the same call; it must start from the
     * same Sinh and Run1st state.
     */
    protected void GstBD0(byte B[], int b0)
    {
        GstB0(B, b0);
    }

    protected void GstBD1(byte B[], int b0)
    {
        GstB1(B, b0);
    }

    /**
     * Feedback encryption: encrypts Sinh, XORs it into the block, and the resulting ciphertext
     * becomes the next Sinh.
     */
    protected void GstC(byte B[], int b0)
    {
        int D[];
        D = TConv.B2I(2, B, b0);
        GstAI(Sinh, 0);
        D[0] = Sinh[0] ^= D[0];
        D[1] = Sinh[1] ^= D[1];
        TConv.I2B(B, b0, D, 2);
    }

    /**
     * Feedback decryption: the incoming ciphertext is saved before the XOR and becomes the next
     * Sinh, matching the register that GstC built.
     */
    protected void GstCD(byte B[], int b0)
    {
        int t;
        int D[];

        D = TConv.B2I(2, B, b0);
        GstAI(Sinh, 0);
        t = D[0];
        D[0] ^= Sinh[0];
        Sinh[0] = t;
        t = D[1];
        D[1] ^= Sinh[1];
        Sinh[1] = t;
        TConv.I2B(B, b0, D, 2);
    }
}
