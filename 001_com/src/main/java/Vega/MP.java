package Vega;

// bignum class

public class MP {

  /**
   * Holds little-endian 16-bit words in ints, each in 0..65535. Four spare words follow the p used
   * ones: DefE and DefM store parameters there, and Mod uses one as a zero guard.
   */
  protected int[] R;

  protected MP (int p) {
    R = new int[p + 4];
  }

  protected MP (int[] D, int p) {
    R = new int[p + 4];
    Cnv (D, p, 0);
  }

  public int GetLen () {
    return (R.length - 4);
  }

  public int GetVal (int i) {
    return (R[i]);
  }

  // X - int array, p -MP size in words
  // d =0 - int X --> MP, else MP --> int X

  protected void Cnv (int[] X, int p, int d) {
    int i, j;
    // Each int of X holds two words, low half first: 0x12345678 gives R[i]=0x5678 and
    // R[i+1]=0x1234.
    for (i = j = 0; i < p; i += 2, j++)
      if (d != 0) X[j] = (R[i + 1] << 16) | R[i];
      else {
        R[i] = X[j] & 0xffff;
        R[i + 1] = X[j] >>> 16;
      }
  }

  // MP clear

  protected void Nul (int p) {
    int i;
    for (i = 0; i < p; R[i++] = 0)
      ;
  }

  // MP invert

  protected void Not (int p) {
    int i;
    for (i = 0; i < p; R[i++] ^= 0xffff)
      ;
  }

  // MP MOV

  protected void Mov (MP S, int p) {
    int i;
    for (i = 0; i < p; i++)
      R[i] = S.R[i];
  }

  // Mp = Word

  protected void Movw (int S, int p) {
    Nul (p);
    R[0] = S & 0xffff;
  }

  // MP = MP + 1

  protected int Inc (int p) {
    int i;
    for (i = 0; i < p; i++)
      if ((R[i] = R[i] + 1 & 0xffff) != 0) return (0);
    return (1);
  }

  // MP = MP - 1

  protected int Dec (int p) {
    int i;
    for (i = 0; i < p; i++)
      if ((R[i] = R[i] - 1 & 0xffff) != 0xffff) return (0);
    return (1);
  }

  // get used words number = MP length at words

  protected int Gsw (int p) {
    for (p--; p >= 0; p--)
      if (R[p] != 0) break;
    return (p + 1);
  }

  // get used bits number = MP length at bits

  protected int Gsb (int p) {
    int t;
    for (p--; p >= 0; p--)
      if (R[p] != 0) break;
    if (p < 0) return (0);
    // Counts 16 bits per word below the top nonzero word plus that word's length, so R[1]=1 gives
    // 17.
    for (t = R[p], p <<= 4; t != 0; p++, t >>= 1)
      ;
    return (p);
  }

  // compare MP = {0,-1,1} = {=,<,>}

  protected int Cmp (MP S, int p) {
    for (p--; p >= 0; p--) {
      if (R[p] > S.R[p]) return (1);
      if (R[p] < S.R[p]) return (-1);
    }
    return (0);
  }

  // MP = MP + MP, return = carry

  protected int Add (MP S, int p) {
    int i, x;
    for (i = x = 0; i < p; i++) {
      R[i] = (x += R[i] + S.R[i]) & 0xffff;
      x >>= 16;
    }
    return (x);
  }

  // MP = MP - MP, return = borrow

  protected int Sub (MP S, int p) {
    int i, x;
    for (i = x = 0; i < p; i++) {
      // The arithmetic shift keeps a borrow as -1: 0 - 1 leaves 0xffff and returns -1.
      R[i] = (x += R[i] - S.R[i]) & 0xffff;
      x >>= 16;
    }
    return (x);
  }

  // MP = MP << 1, return = carry

  protected int Shl (int p) {
    int i, w, x;
    for (i = x = 0; i < p; i++) {
      R[i] = ((w = R[i]) << 1 | x) & 0xffff;
      x = w >> 15;
    }
    return (x);
  }

  // MP = MP >> 1, return = carry		

  protected int Shr (int p) {
    int x, w;
    for (x = 0, p--; p >= 0; p--) {
      R[p] = ((w = R[p]) >> 1 | x) & 0xffff;
      x = w << 15;
    }
    return (x);
  }

  // MP = MP * int, return = old bits
  // for MP

  protected int Mulw (int S, int p) {
    long x;
    int i;
    for (i = 0, x = 0; i < p; i++) {
      x = x + (long) R[i] * S;
      R[i] = (int) x & 0xffff;
      x >>= 16;
    }
    return ((int) x);
  }

  // MP = MP * MP (double dimension)
  // for MP

  protected void Muld (MP S, int p) {
    int i, j, k, w, pd;
    long x;
    MP T;
    pd = p << 1;
    T = new MP (pd);
    T.Nul (pd);
    for (i = 0, k = 0; i < p; i++, k -= p - 1) {
      x = 0; w = R[i];
      for (j = 0; j < p; j++, k++) {
        x = x + (long) S.R[j] * w + T.R[k];
        T.R[k] = (int) x & 0xffff;
        x >>= 16;
      }
      T.R[k] = (int) x & 0xffff;
    }
    Mov (T, pd);
  }

  // MP = MP * MP, return 1 on overflow (MP unchanged)
  // for MP

  protected int Mul (MP S, int p) {
    int pd;
    MP T;
    pd = p << 1;
    T = new MP (pd);
    T.Nul (pd);
    T.Mov (this, p);
    T.Muld (S, p);
    // Only a product that fits in p words replaces this.
    if (T.Gsw (pd) > p) return (1);
    Mov (T, p);
    return (0);
  }

  // MP = MP / int, return = reminder
  // for MP

  protected int Divw (int S, int p) {
    long x;
    for (x = 0, p--; p >= 0; p--) {
      // x stays below S << 16, so each quotient word fits 16 bits. S must be nonzero.
      x = (x << 16) + R[p];
      R[p] = (int) (x / S);
      x %= S;
    }
    return ((int) x);
  }

  // MP = MP / S, remainder is dropped
  // lengths: S - p, MP - p + pa

  protected void Divx (MP S, int p, int pa) {
    int k, d, m, n, t, pd;
    MP T;
    pd = p << 1;
    T = new MP (pd);
    T.Nul (pd);
    // Shift-subtract division from the top set bit. Each dividend bit enters T, and whenever T
    // reaches S the quotient bit replaces the consumed dividend bit. A zero dividend is left
    // unchanged.
    if ((n = Gsb (p + pa)) == 0) return;
    m = 1 << ((d = n - 1) & 15); k = d >> 4;
    for (; n != 0; n--) {
      t = R[k];
      T.Shl (p);
      R[k] &= ~m;
      if ((t & m) != 0) T.R[0]++;
      if (T.Cmp (S, p) >= 0) {
        T.Sub (S, p);
        R[k] |= m;
      }
      if ((m >>= 1) == 0) { m = 32768; k--; }
    }
  }

  // MP = MP / S
  // for MP of double length

  protected void Divd (MP S, int p) {
    Divx (S, p, p);
  }

  // MP = MP / S
  // for MP of divisor length

  protected void Div (MP S, int p) {
    Divx (S, p, 0);
  }

  // Define exponent for Mxp
  // 3 words after MP: bit count, bit mask, word index

  protected void DefE (int p) {
    int k;
    k = Gsb (p) - 1;
    // 1st word = high bit number
    R[p++] = k--;
    // 2nd word = mask of the next lower bit
    R[p++] = 1 << (k & 15);
    // 3rd word = word index of that bit
    R[p] = k >> 4;
  }

  // Define sized modulus 
  // mod + 2 NNs + shift
  // for MP

  protected void DefM (int p) {
    // Stores in R[p..p+3] the modulus word count, a shift, and two words of a reciprocal that Mod
    // uses to estimate quotient digits. A 40-bit modulus gives k=55, 3 words and shift 8.
    int i, k;
    MP T1, T2;
    k = Gsb (p) + 15;
    T1 = new MP (3);
    T2 = new MP (6);
    R[p + 1] = (k & 15) + 1; R[p] = k >>= 4;
    // T2 starts as 2^64, with word 4 set.
    T2.Nul (6); T2.R[4]++;
    for (i = 0; i < 6; i++) T1.R[i] = R[i + k - 3];
    for (i = R[p + 1]; i != 0; i--) T1.Shr (3);
    T2.Divd (T1, 3); T2.Shr (3); T2.Inc (3);
    // Keeps the reciprocal within two words and compensates with one less shift.
    if (T2.R[2] != 0) { T2.Shr (3); R[p + 1]--; }
    R[p + 2] = T2.R[0];
    R[p + 3] = T2.R[1];
  }

  // MP = MP % mod
  // modulus pm must be defined by DefM

  protected void Mod (MP M, int p, int pm) {
    int k, nw, wh, wl, mshift, recl, rech, n, i, j, w0, w1, Qdig;
    long q0, q1, q2, q3, q;
    // Values with fewer words than the modulus are returned unchanged.
    if ((k = Gsw (p)) < (nw = M.R[pm])) return;
    wh = k; wl = k - nw;
    mshift = M.R[pm + 1]; recl = M.R[pm + 2]; rech = M.R[pm + 3];
    R[p] = 0;
    for (k -= nw - 1; k != 0; k--, wl--, wh--) {
      q1 = (long)R[wh - 2] * rech; q2 = (long)R[wh - 1] * recl;
      q0 = (q1 >> 1) + (q2 >> 1) + 1;
      q1 = (long)R[wh - 1] * rech; q2 = (long)R[wh] * recl;
      q = (q0 >> 16) + (q1 >> 1) + (q2 >> 1) + 1;
      q = (q >> 14) + ((long)R[wh] * rech << 1);
      // The estimated quotient digit is capped at one word.
      if ((q >>= mshift) > 65535) Qdig = 65535; else Qdig = (int)q;
      if (Qdig  != 0) {
        for (w0 = 0, w1 = wl, q2 = q3 = 0, n = nw; n != 0; n--) {
          q2 += (long)M.R[w0++] * Qdig;
          q3 += R[w1] - (q2 & 0xffff); R[w1++] = (int)q3 & 0xffff;
          q2 >>= 16; q3 >>= 16;
        }
        q3 += R[w1] - (q2 & 0xffff); R[w1] = (int)q3 & 0xffff;
        // A set top bit means the estimate was too large, so the modulus is added back once.
        if ((R[wh] & 0x8000) != 0) {
          for (j = w0 = 0, i = wl; i < wh; i++, j++) {
            R[i] = (w0 += R[i] + M.R[j]) & 0xffff;
            w0 >>= 16;
          }
          R[wh] += w0;
          R[wh] &= 0xffff;
        }
      }
    }
    return;
  }

  // R = (MP ** E) % mod
  // modulus pm must be defined by DefM
  // for MP, for E and mod

  protected void Mxp (MP E, MP M, int p, int pe, int pm) {
    // Left-to-right square-and-multiply. Starting from this covers the top exponent bit, so E=5
    // goes x, x^2, x^4, x^5. T has double length because each product is reduced only after Muld.
    int pd, k, m, e;
    MP T;
    pd = p << 1;
    T = new MP (pd);
    T.Nul (pd);
    k = E.R[pe]; m = E.R[pe + 1]; e = E.R[pe + 2];
    T.Mov (this, p);
    for (; k != 0; k--) {
      T.Muld (T, p);
      T.Mod (M, pd, pm);
      if ((E.R[e] & m) != 0) {
        T.Muld (this, p);
        T.Mod (M, pd, pm);
      }
      if ((m >>= 1) == 0) { m = 32768; e--; }
    }
    Mov (T, p);
  }

}
