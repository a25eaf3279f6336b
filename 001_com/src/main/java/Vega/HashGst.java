/*
 * Computes a 256-bit hash in the GOST scheme. Input bytes fill 32-byte blocks. For each block,
 * ADDX adds it into the checksum S and its bit count into L, and Step0 compresses it into H. Step0
 * derives four keys from H and the block through OPERA and OPERP, encrypts the four 64-bit
 * quarters of H with Gst, and mixes the result with OPERKSI. Init must run first and Step any
 * number of times; Get pads, compresses L and S, and copies H out, while Copy clones the whole
 * state.
 */
package Vega;

/**
 * *********************************************************
 * <p>
 * Алгоритм хеширования по схеме ГОСТ
 * *
 */

public class HashGst
{
    final static int[] C2 = {0xff00ff00, 0xff00ff00, 0x00ff00ff, 0x00ff00ff,
            0x00ffff00, 0xff0000ff, 0x000000ff, 0xff00ffff};
    private int[] WA;
    private int H[];                //Текущий контекст хеширования
    private int S[];                //контрольная сумма блоков
    private int L[];                //длина сообщения в битах
    private int G_Ptr;              //pointer in BUF (0..32)
    private byte BUF[];            //буфер
    private MixTab MT;

    private void Allc()
    {
        WA = new int[77];
        H = new int[8];
        S = new int[8];
        L = new int[8];
        BUF = new byte[32];
    }

    protected HashGst()
    {
        Allc();
    }

    protected HashGst(int Hi[], MixTab K)
    {
        Allc();
        Init(Hi, K);
    }

    protected HashGst(final int[] Hash, int[] Hi, byte[] B, int ofs, int len, final MixTab K)
    {
        Allc();
        Init(Hi, K);
        Step(B, ofs, len);
        Get(Hash);
    }

    /**
     * Hi is the starting hash value; the checksum and length start at zero.
     */
    protected void Init(int[] Hi, MixTab K)
    {
        int i;
        for (i = 0; i < 8; i++)
        {
            S[i] = L[i] = 0;
            H[i] = Hi[i];
        }
        G_Ptr = 0;
        MT = K;
    }

    protected void Copy(HashGst HWA)
    {
        G_Ptr = HWA.G_Ptr;
        MT = HWA.MT;
        TConv.I2I(WA, HWA.WA, 77);
        TConv.I2I(H, HWA.H, 8);
        TConv.I2I(S, HWA.S, 8);
        TConv.I2I(L, HWA.L, 8);
        TConv.B2B(BUF, 0, HWA.BUF, 0, 32);
    }

    private void MOV8(int A[], int B[])
    {
        int i;
        for (i = 0; i < 8; i++)
        {
            A[i] = B[i];
        }
    }

    private void XOR8(int A[], int B[])
    {
        int i;
        for (i = 0; i < 8; i++)
        {
            A[i] ^= B[i];
        }
    }

    /**
     * Adds G_Ptr*8 bits to the 256-bit length L, then adds the buffered block to the 256-bit
     * checksum S word by word, with the carry held in t; a carry out of S[7] is dropped. Example:
     * a full block adds 256 to L[0].
     */
    private void ADDX()
    {
        int X, i, B[];
        long t;
        B = TConv.B2I(8, BUF, 0);
        X = G_Ptr << 3;
        L[0] += X;
        // The carry check fires only when the sum lands in [0, X); a wrap to a negative value is
        // not caught.
        if (L[0] >= 0 && L[0] < X) //переполнение - перенос в старшие слова
        {
            for (i = 1; i < 8; i++)
            {
                L[i]++;
                if (L[i] != 0)
                {
                    break;
                }
            }
        }
        t = 0;
        for (i = 0; i < 8; i++)
        {
            t += ((long) S[i] & 0xFFFFFFFFL) + ((long) B[i] & 0xFFFFFFFFL);
            S[i] = (int) (t & 0xFFFFFFFFL);
            t = t >>> 32;
        }
    }

    /**
     * Shifts the eight words down by two (64 bits) and places X[0]^X[2] and X[1]^X[3] in the top
     * two words.
     */
    private void OPERA(int[] X)
    {
        int t1, t2, i;
        t1 = X[0] ^ X[2];
        t2 = X[1] ^ X[3];
        for (i = 0; i < 6; i++)
        {
            X[i] = X[i + 2];
        }
        X[6] = t1;
        X[7] = t2;
    }

    /**
     * Rotates five bytes along a cycle: the byte at a moves to b, b to c, c to d, d to e, and e to
     * a.
     */
    private void DXCH(byte[] X, int a, int b, int c, int d, int e)
    {
        byte t;
        t = X[e];
        X[e] = X[d];
        X[d] = X[c];
        X[c] = X[b];
        X[b] = X[a];
        X[a] = t;
    }

    /**
     * Byte permutation that turns U^V into a Gst key; the six cycles move bytes 1 to 30 and leave
     * bytes 0 and 31 in place.
     */
    private void OPERP(int[] W)
    {
        byte[] X;
        X = TConv.I2B(W, 8);
        DXCH(X, 1, 4, 16, 2, 8);
        DXCH(X, 3, 12, 17, 6, 24);
        DXCH(X, 5, 20, 18, 10, 9);
        DXCH(X, 7, 28, 19, 14, 25);
        DXCH(X, 11, 13, 21, 22, 26);
        DXCH(X, 15, 29, 23, 30, 27);
        TConv.B2I(W, 8, X, 0);
    }

    /**
     * Shifts the 32 bytes down by two and fills the top two with the XOR of byte pairs 0-1, 2-3,
     * 4-5, 6-7, 24-25 and 30-31.
     */
    private void OPERKSI(int[] SH)
    {
        byte[] X;
        byte bl, bh;
        X = TConv.I2B(SH, 8);
        bl = (byte) (X[0] ^ X[2] ^ X[4] ^ X[6] ^ X[24] ^ X[30]);
        bh = (byte) (X[1] ^ X[3] ^ X[5] ^ X[7] ^ X[25] ^ X[31]);
        for (int i = 0; i < 30; i++)
        {
            X[i] = X[i + 2];
        }
        X[30] = bl;
        X[31] = bh;
        TConv.B2I(SH, 8, X, 0);
    }

    /**
     * Compresses block X into H. Each of four keys encrypts one quarter of SH (words 0-1, 2-3,
     * 4-5, 6-7). Between keys, U advances by one OPERA and V by two, and C2 is XORed into U before
     * the third key.
     */
    private void Step0(int[] X)
    {
        int[] U, V, W, SH;
        Gst G;
        U = new int[8];
        V = new int[8];
        W = new int[8];
        SH = new int[8];
        G = new Gst();
        MOV8(SH, H);
        MOV8(V, X);
        MOV8(U, H);
        MOV8(W, U);
        XOR8(W, V);
        OPERP(W);
        G.Init(W, MT);
        G.GstAI(SH, 0);
        OPERA(U);
        OPERA(V);
        OPERA(V);
        MOV8(W, U);
        XOR8(W, V);
        OPERP(W);
        G.Init(W, MT);
        G.GstAI(SH, 2);
        OPERA(U);
        XOR8(U, C2);
        OPERA(V);
        OPERA(V);
        MOV8(W, U);
        XOR8(W, V);
        OPERP(W);
        G.Init(W, MT);
        G.GstAI(SH, 4);
        OPERA(U);
        OPERA(V);
        OPERA(V);
        MOV8(W, U);
        XOR8(W, V);
        OPERP(W);
        G.Init(W, MT);
        G.GstAI(SH, 6);
        // SH is mixed 12 times, combined with X, mixed once, combined with the old H, then mixed
        // 61 times before it replaces H.
        for (int i = 0; i < 12; i++)
        {
            OPERKSI(SH);
        }
        XOR8(SH, X);
        OPERKSI(SH);
        XOR8(SH, H);
        for (int i = 0; i < 61; i++)
        {
            OPERKSI(SH);
        }
        MOV8(H, SH);
    }

    /**
     * A full buffer is compressed only when another byte arrives, so Get always finds the last
     * block, full or partial, still in BUF.
     */
    protected void Step(final byte[] B1, int b0, int len)
    {
        int i;
        int[] X;
        for (i = 0; i < len; i++)
        {
            if (G_Ptr == 32)
            {
                X = TConv.B2I(8, BUF, 0);
                ADDX();
                Step0(X);
                G_Ptr = 0;
            }
            BUF[G_Ptr] = B1[i + b0];
            G_Ptr++;
        }
    }

    /**
     * Zero-pads the last block, and ADDX counts only its G_Ptr real bytes. With no input at all, a
     * zero block of length 0 is still compressed. L and S are then compressed as blocks, and the
     * state is not reset.
     */
    protected void Get(int[] Hash)
    {
        int[] X;
        for (int i = G_Ptr; i < 32; i++)
        {
            BUF[i] = 0;
        }
        X = TConv.B2I(8, BUF, 0);
        ADDX();
        Step0(X);
        Step0(L);
        Step0(S);
        MOV8(Hash, H);
    }
}
