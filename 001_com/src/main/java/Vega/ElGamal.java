/*
 * Holds p, a and q, plus qm2 derived from q, and uses them to create keys, derive a shared key,
 * sign and check signatures with MP values of WKeyLen and DKeyLen size. SetPQA must run first,
 * because Gen, GetDHkey, Sign and Check all read these fields. Arrays enter MP objects through Cnv
 * with flag 0 and are written back with flag 1, as the pairing of SetPQA and GetPQA shows.
 */
package Vega;

import java.security.SecureRandom;

public class ElGamal
{
  public static final int BKeyLen = 64;
  public static final int WKeyLen = 32;
  public static final int DKeyLen = 16;

  static int[] C={ -94969051, -484254891, 593166011, -645319327, 
                   895115809, 584817009, -549527206, -481922645, 
                   -199638242, 1494405308 };

  /**
   * Shared by all instances and created on first use in GetRnd.
   */
  static SecureRandom  SecRnd;

  private MP p = new MP(WKeyLen);
  private MP a = new MP(WKeyLen);
  private MP q = new MP(DKeyLen);
  private MP qm2 = new MP(DKeyLen);

  protected ElGamal() {}

  protected void SetPQA(int[] P, int[] Q, int[] A)
  {
    a.Cnv(A,WKeyLen,0);
    p.Cnv(P,WKeyLen,0); p.DefM(WKeyLen);
    q.Cnv(Q,DKeyLen,0); q.DefM(DKeyLen);
    // Check passes qm2 as the exponent argument together with q when it derives h.
    qm2.Mov(q,DKeyLen); qm2.Dec(DKeyLen);
    qm2.Dec(DKeyLen);   qm2.DefE(DKeyLen);
  }

  protected void GetRnd(int[] R, int n)
  {
    int i;
  if( SecRnd==null )
    {
      // the generator seeds itself; a timer seed would make it predictable
      SecRnd = new SecureRandom();
    }                                   
    for(i=0; i<n; i++)R[i]=SecRnd.nextInt();
  }  

  protected int[] GetDHkey(int[] PubKey, int[] SecKey)
  {
    MP E,K;
    // The result holds DKeyLen/2 ints, the same count GetRnd fills when Sign builds a DKeyLen
    // value.
    int[] DHkey = new int[DKeyLen/2];

    E = new MP(SecKey, DKeyLen);
    K = new MP(PubKey, WKeyLen);

    E.DefE(DKeyLen);
    K.Mxp(E, p, WKeyLen, DKeyLen, WKeyLen); K.Cnv(DHkey, DKeyLen, 1);
    return DHkey;
  }

  protected void GetPQA(int[] P, int[] Q, int[] A)
  {
    p.Cnv(P,WKeyLen,1);
    a.Cnv(A,WKeyLen,1);
    q.Cnv(Q,DKeyLen,1);
  }

  protected void Gen(int[] X, int[] Y)
  {
    MP x = new MP(X,DKeyLen);
    MP y = new MP(WKeyLen);

    x.Mod(q,DKeyLen,DKeyLen);
    // A secret that tests zero after reduction by q is bumped with Inc. y is then derived from a,
    // x and p, and both are written back into X and Y.
    if( x.Gsw(DKeyLen)==0 ) x.Inc(DKeyLen);
    x.DefE(DKeyLen);
    y.Mov(a,WKeyLen);
    y.Mxp(x,p,WKeyLen,DKeyLen,WKeyLen);
    x.Cnv(X,DKeyLen,1); y.Cnv(Y,WKeyLen,1);
  }

  protected void Sign(int[] S1, int[] S2, int[] Hash, int[] SecKey)
  {
    MP k = new MP(DKeyLen);
    MP h = new MP(WKeyLen);
    MP x = new MP(WKeyLen+2);
    MP r = new MP(WKeyLen);

    h.Cnv(Hash, DKeyLen, 0);
    r.Mov(h, DKeyLen); r.Mod(q, DKeyLen, DKeyLen);
    if( r.Gsw(DKeyLen) == 0 ) h.Movw(1, DKeyLen);
    // Each pass draws a fresh k. A pass whose r or second value tests zero through Gsw is retried,
    // so Sign returns only with both non-zero.
    while( true )
    {
      int[] z = new int[DKeyLen/2]; GetRnd(z, DKeyLen/2);
      k.Cnv(z, DKeyLen, 0);
      k.Mod(q, DKeyLen, DKeyLen);
      k.DefE(DKeyLen);
      r.Mov(a, WKeyLen);
      r.Mxp(k, p, WKeyLen, DKeyLen, WKeyLen); r.Mod(q, WKeyLen, DKeyLen);
      if( r.Gsw(DKeyLen) == 0 ) continue;

      x.Cnv(SecKey, DKeyLen, 0);
      h.Muld(k, DKeyLen);
      x.Muld(r, DKeyLen); x.R[WKeyLen]=x.Add(h, WKeyLen);
      x.Mod(q, WKeyLen+1, DKeyLen);
      if( x.Gsw(DKeyLen) == 0 ) continue;

      r.Cnv(S1, DKeyLen, 1); x.Cnv(S2, DKeyLen, 1);
      return;
    }
  }

  protected int Check(int[] S1, int[] S2, int[] Hash, int[] PubKey)
  {
    MP s2 = new MP(DKeyLen);
    s2.Cnv(S2, DKeyLen, 0);
    // Either half that is zero or not below q gives -1. Otherwise the result is s1.Cmp(t), with t
    // rebuilt from a, PubKey, the halves and the hash.
    if( (s2.Gsw(DKeyLen) != 0) && (s2.Cmp(q, DKeyLen) < 0) )
    {
      MP s1 = new MP(DKeyLen);
      s1.Cnv(S1, DKeyLen, 0);
      if( (s1.Gsw(DKeyLen) != 0) && (s1.Cmp(q, DKeyLen) < 0) )
      {
        MP h = new MP(DKeyLen);

        h.Cnv(Hash, DKeyLen, 0); h.Mod(q, DKeyLen, DKeyLen);
        if( h.Gsw(DKeyLen) == 0 ) h.Inc(DKeyLen);

        h.Mxp(qm2, q, DKeyLen, DKeyLen, DKeyLen);

        MP z = new MP(WKeyLen);
        z.Mov(q, DKeyLen); z.Sub(s1, DKeyLen); z.Muld(h, DKeyLen);
        z.Mod(q, WKeyLen, DKeyLen); z.DefE(DKeyLen);

        MP y = new MP(WKeyLen);
        y.Cnv(PubKey, WKeyLen, 0);
        y.Mxp(z, p, WKeyLen, DKeyLen, WKeyLen);

        z.Mov(s2, DKeyLen); z.Muld(h, DKeyLen);
        z.Mod(q, WKeyLen, DKeyLen); z.DefE(DKeyLen);

        MP t = new MP(2*WKeyLen);
        t.Mov(a, WKeyLen); t.Mxp(z, p, WKeyLen, DKeyLen, WKeyLen);
        t.Muld(y, WKeyLen);
        t.Mod(p, 2*WKeyLen, WKeyLen); t.Mod(q, WKeyLen, DKeyLen);
                  
        return( s1.Cmp(t, DKeyLen) );
      } 
      return -1;
    }
    return -1;
  }
}
