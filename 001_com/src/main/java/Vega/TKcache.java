/*
 * Builds and caches a one-time session key and uses it to seal and check 8-byte-block message
 * buffers. Refresh draws a random 8-int key and packs it into the 44-byte block P with the key and
 * certificate numbers and a CRC. It then encrypts that key under a Diffie-Hellman key taken from
 * the current certificate and the held secret. Get copies P and fresh random sync values into a
 * request header and returns the matching cipher. Crypt, XCrypt and Decrypt then handle payload
 * blocks and the outer CRCs.
 */
package Vega;

//----------------------------------------------------------------------------
public class TKcache
    {
    private Vega_2    VS;
    private SKmem     SKm;
    // P[0-3]: key CN, P[4-7]: certificate CN, P[8-11]: CRC of the key, P[12-43]: encrypted key
    private byte[]    P = new byte[44];
	private int[]     Key = new int[8];

    /**
     * Runs MD4 over P[POff..POff+L) into four ints and keeps only the first int as the checksum.
     */
    public static int GetCRC(byte[] P, int POff, int L)
    {
    int[]   R = new int[4];
    HashMD4.GetMD4(R,P,POff,L,0);
    return R[0];
    }
//----------------------------------------------------------------------------
 private void Refresh() throws Verr {
  // Order matters: the CRC at P[8] is taken over the plain key bytes before the four GstA calls
  // encrypt P[12..43] in place, 8 bytes per call.
  VS.ChkDate();
  VS.EW.GetRnd(Key,8);
  if(SKm.CN==0) Verr.Err(214);
  Crt   C;
  // Error 214 means there is no key version and 216 means there is no certificate for VS.CSid; P
  // is written only after both checks pass.
  if((C=VS.CCache1.Get(VS.CSid))==null) Verr.Err(216);
  TConv.I2B(P, 0,SKm.CN);
  TConv.I2B(P, 4,  C.CN);
  TConv.I2B(P,12,Key,8);
  TConv.I2B(P,8,GetCRC(P, 12,32));
  Gst   Gs = new Gst(VS.EW.GetDHkey(C.y,SKm.x),VS.MT);
  Gs.GstA(P,12);
  Gs.GstA(P,20);
  Gs.GstA(P,28);
  Gs.GstA(P,36);
  }
  //----------------------------------------------------------------------------
 public TKcache(SKmem SKey, Vega_2 VS1) throws Verr {
  SKm = SKey;
  VS = VS1;
  Refresh();
  }
  //----------------------------------------------------------------------------
 public synchronized Gst  Get(byte[] S0, boolean NoReuse) throws Verr {
  // S0 must hold at least 72 bytes: sync at 8..15, key id at 16..23, and the 44-byte key block at
  // 28..71. The call is synchronized because Refresh rewrites Key and P, which this method reads.
  int[]  Syn = new int[2];
  VS.EW.GetRnd(Syn,2);
  if(NoReuse) Refresh();
  TConv.I2B(S0,8,Syn,2);
  TConv.B2B(S0,16,SKm.Id,0,8);
  TConv.B2B(S0,28,P,0,44);
  return new Gst(Key,Syn,VS.MT);
  }
//----------------------------------------------------------------------------------------------------------
 public static void Crypt(Gst Gs, byte[] S0, int Off, int L, int RetCode)
 {
 // The inner CRC covers S0[Off..Off+L), while encryption starts at byte 72 and covers only whole
 // blocks. For L=20, bytes 72..87 are encrypted, OffLst ends at 88, and the outer CRC at S0[0]
 // covers bytes 4..87.
 TConv.I2B(S0,4,GetCRC(S0,Off,L));
 TConv.I2B(S0,24,RetCode);
 int OffLst = 72;
 while(L>=8) {
  Gs.GstC(S0,OffLst);
  OffLst += 8; L -= 8;
  }
 TConv.I2B(S0,0,GetCRC(S0,4,OffLst-4));
 }
//----------------------------------------------------------------------------------------------------------
 public static void XCrypt(byte[] S0, int Off0, int L, int RetCode, boolean Req)
 {
 int     Off = Off0;
 TConv.I2B(S0,24,RetCode);
 // With Req set, bytes from 32 go through Vega_2.Xcrypt and the CRC covers the whole array after
 // byte 3. Otherwise Off moves past whole blocks only: Off0=72 with L=20 gives Off=88.
 if(Req) {
  Vega_2.Xcrypt(S0, 32, L);
  TConv.I2B(S0,0,GetCRC(S0,4,S0.length-4)); return;
  }
 while(L>=8) {
  Off += 8;
  L   -= 8;
  }
 TConv.I2B(S0,0,GetCRC(S0,4,Off-4));
 }
 //----------------------------------------------------------------------------------------------------------
 public static boolean Decrypt(Gst Gs, byte[] R) { return Decrypt(Gs, R, R.length-16, 0, true); }

 public static boolean Decrypt(Gst Gs, byte[] R, int L, int Off, boolean IncCrc)
 {
 while(L>=8) {
  Gs.GstCD(R,Off);
  L -= 8; Off += 8;
  }
 // After whole blocks exactly 4 bytes must remain, and they must equal the CRC of R[0..Off), so
 // every byte before the CRC is covered.
 if(!IncCrc) return true;
 if(L!=4) return false;
 if(TConv.B2I(R,Off)!=GetCRC(R,0,Off)) return false;
 return true;
 }
}
//----------------------------------------------------------------------------
