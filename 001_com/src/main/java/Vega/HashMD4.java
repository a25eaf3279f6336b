/*
 * Hashes bytes into four or eight 32-bit words with a table-driven compression of 64-byte blocks.
 * Step copies bytes into HBUF and compresses each full block at once through MD4_1, which runs
 * MD4_0 on one or two four-word lanes of MDBUF. Get pads with 0x80, zeros and the bit count,
 * compresses the last block and copies out MD4D words. Init resets the state and sets the width,
 * and GetMD4 runs the whole sequence for one buffer.
 */
package Vega;

/**
 * Хеш функция MD4 алгоритм
 */

public class  HashMD4
{
    final static int MDINIT[] =
            {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476,
                    0x33221100, 0x77665544, 0xBBAA9988, 0xFFEEDDCC};
    /**
     * Each row drives one step. Columns 0 to 3 index the working words, with column 0 the one
     * rewritten; column 4 picks the message word and column 5 the rotation. Example: {3, 0, 1, 2,
     * 1, 7} sets T[3] from T[3], message word 1 and T[0], T[1], T[2], rotated by 7.
     */
    final static int Op1Tab[][] =
            {
                    {0, 1, 2, 3, 0, 3},
                    {3, 0, 1, 2, 1, 7},
                    {2, 3, 0, 1, 2, 11},
                    {1, 2, 3, 0, 3, 19},
                    {0, 1, 2, 3, 4, 3},
                    {3, 0, 1, 2, 5, 7},
                    {2, 3, 0, 1, 6, 11},
                    {1, 2, 3, 0, 7, 19},
                    {0, 1, 2, 3, 8, 3},
                    {3, 0, 1, 2, 9, 7},
                    {2, 3, 0, 1, 10, 11},
                    {1, 2, 3, 0, 11, 19},
                    {0, 1, 2, 3, 12, 3},
                    {3, 0, 1, 2, 13, 7},
                    {2, 3, 0, 1, 14, 11},
                    {1, 2, 3, 0, 15, 19},
            };

    final static int Op2Tab[][] =
            {
                    {0, 1, 2, 3, 0, 3},
                    {3, 0, 1, 2, 4, 5},
                    {2, 3, 0, 1, 8, 9},
                    {1, 2, 3, 0, 12, 13},
                    {0, 1, 2, 3, 1, 3},
                    {3, 0, 1, 2, 5, 5},
                    {2, 3, 0, 1, 9, 9},
                    {1, 2, 3, 0, 13, 13},
                    {0, 1, 2, 3, 2, 3},
                    {3, 0, 1, 2, 6, 5},
                    {2, 3, 0, 1, 10, 9},
                    {1, 2, 3, 0, 14, 13},
                    {0, 1, 2, 3, 3, 3},
                    {3, 0, 1, 2, 7, 5},
                    {2, 3, 0, 1, 11, 9},
                    {1, 2, 3, 0, 15, 13},
            };

    final static int Op3Tab[][] =
            {
                    {0, 1, 2, 3, 0, 3},
                    {3, 0, 1, 2, 8, 9},
                    {2, 3, 0, 1, 4, 11},
                    {1, 2, 3, 0, 12, 15},
                    {0, 1, 2, 3, 2, 3},
                    {3, 0, 1, 2, 10, 9},
                    {2, 3, 0, 1, 6, 11},
                    {1, 2, 3, 0, 14, 15},
                    {0, 1, 2, 3, 1, 3},
                    {3, 0, 1, 2, 9, 9},
                    {2, 3, 0, 1, 5, 11},
                    {1, 2, 3, 0, 13, 15},
                    {0, 1, 2, 3, 3, 3},
                    {3, 0, 1, 2, 11, 9},
                    {2, 3, 0, 1, 7, 11},
                    {1, 2, 3, 0, 15, 15},
            };

    /**
     * Two lanes of four words each; only the first lane is used when MD4D is 4.
     */
    private int[] MDBUF; //Hash state
    private int H_Len; //Total bits
    private int H_Ptr;
    private int MD4D;
    private byte HBUF[];

    public HashMD4(int d)
    {
        MDBUF = new int[8];
        HBUF = new byte[64];
        Init(d);
    }

    /**
     * Runs 48 steps on a copy T of the lane at MDi. The first round mixes in (b & c) | (~b & d),
     * the second the majority of b, c and d plus C2, and the third the XOR of all four words plus
     * C3. The lane is then combined with T by XOR.
     */
    private void MD4_0(int MDi, int C2, int C3)
    {
        int i, j, T[], x, a, b;
        T = new int[4];
        for (i = 0; i < 4; i++)
        {
            T[i] = MDBUF[MDi + i];
        }
        for (i = 0; i < 16; i++)
        {
            x = T[Op1Tab[i][0]] ^ TConv.B2I(HBUF, Op1Tab[i][4] << 2);
            a = T[Op1Tab[i][1]] & T[Op1Tab[i][2]];
            b = ~T[Op1Tab[i][1]] & T[Op1Tab[i][3]];
            T[Op1Tab[i][0]] = TConv.RCL(x ^ (a | b), Op1Tab[i][5]);
        }
        for (i = 0; i < 16; i++)
        {
            x = T[Op2Tab[i][0]] ^ TConv.B2I(HBUF, Op2Tab[i][4] << 2) ^ C2;
            a = T[Op2Tab[i][1]] & T[Op2Tab[i][2]];
            b = T[Op2Tab[i][1]] & T[Op2Tab[i][3]];
            j = T[Op2Tab[i][2]] & T[Op2Tab[i][3]];
            T[Op2Tab[i][0]] = TConv.RCL(x ^ (a | b | j), Op2Tab[i][5]);
        }
        for (i = 0; i < 16; i++)
        {
            x = TConv.B2I(HBUF, Op3Tab[i][4] << 2) ^ C3;
            for (j = 0; j < 4; j++)
            {
                x ^= T[Op3Tab[i][j]];
            }
            T[Op3Tab[i][0]] = TConv.RCL(x, Op3Tab[i][5]);
        }
        for (i = 0; i < 4; i++)
        {
            MDBUF[MDi + i] ^= T[i];
        }
    }

    /**
     * Resets the buffer pointer and compresses HBUF; with an eight-word state, the second lane
     * uses its own pair of constants.
     */
    private void MD4_1()
    {
        H_Ptr = 0;
        MD4_0(0, 0x5A827999, 0x6ED9EBA1);
        if (MD4D == 8)
        {
            MD4_0(4, 0x50A28BE6, 0x5C4DD124);
        }
    }

    private void SetHBUF(int v)
    {
        HBUF[H_Ptr] = (byte) v;
        H_Ptr++;
    }

    public static void GetMD4(int[] H, byte[] B, int ofs, int len, int d)
    {
        HashMD4 M;
        M = new HashMD4(d);
        M.Step(B, ofs, len);
        M.Get(H);
    }

    /**
     * Any non-zero d selects the eight-word state; zero selects four words.
     */
    public void Init(int d)
    {
        if (d != 0)
        { MD4D = 8; }
        else
        { MD4D = 4; }
        H_Ptr = 0;
        H_Len = 0;
        TConv.I2I(MDBUF, MDINIT, MD4D);
    }

    public void Step(final byte[] B1, int ofs, int len)
    {
        // Bits are counted in an int before any byte is read; len must not be negative, since the
        // loop runs until len reaches zero.
        H_Len += len << 3;
        while (len != 0)
        {
            SetHBUF(B1[ofs]);
            if (H_Ptr == 64)
            { MD4_1(); }
            len--;
            ofs++;
        }
    }

    /**
     * Pads with 0x80, then zeros up to byte 56, compressing an extra block if the buffer fills.
     * Example: with 56 bytes buffered, 0x80 lands at 56, zeros fill to 64, that block is
     * compressed, and zeros fill a new block to 56. The bit count goes at 56 and bytes 60 to 63
     * are zeroed.
     */
    public void Get(int[] H)
    {
        SetHBUF(0x80);
        while (H_Ptr != 56)
        {
            if (H_Ptr == 64)
            { MD4_1(); }
            SetHBUF(0);
        }
        TConv.I2B(HBUF, 56, H_Len);
        HBUF[60] = HBUF[61] = HBUF[62] = HBUF[63] = 0; //>>32
        MD4_1();
        TConv.I2I(H, MDBUF, MD4D);
    }
}
