package com.dorrono.service.vega;

// Temporary Key Cache
public class TKcache
{
 private Vega VS;
 private SKmem SKm;
 private byte[] P;
 private int[] Key;

 // First word of the MD4 hash
 private static int GetCRC(byte[] B, int b0, int l)
 { int[] H=new int[4]; HashMD4.GetMD4(H,B,b0,l,0); return H[0]; }

 /**
  * Builds P with the CNs at 0 and 4, the CRC of the new plain key at 8, and the key at 12..43,
  * encrypted as four 8-byte blocks under the DH key.
  */
 private void Refresh() throws Verr
 {
  Crt C;
  VS.ChkDate(); VS.EW.GetRnd(Key,8);
  if (SKm.CN==0) Verr.Err(0xD6);
  if ((C=VS.CCache1.Get(VS.CSid))==null) Verr.Err(0xD8);
  TConv.I2B(P,0,SKm.CN); TConv.I2B(P,4,C.CN);
  TConv.I2B(P,12,Key,8);
  // The CRC must be taken before GstA overwrites the key bytes.
  TConv.I2B(P,8,GetCRC(P,12,32));
  Gst G=new Gst(VS.EW.GetDHkey(C.y,SKm.x),VS.MT);
  G.GstA(P,12); G.GstA(P,20); G.GstA(P,28); G.GstA(P,36);
 }

 public TKcache(SKmem m,Vega V) throws Verr
 {
  P=new byte[44]; Key=new int[8];
  SKm=m; VS=V; Refresh();
 }
 
 /**
  * Synchronized because Refresh replaces Key and P. X gets Syn at 8, Id at 16 and P at 28..71,
  * leaving 72 for the Crypt payload.
  */
 public synchronized Gst Get(byte[] X,boolean Refr) throws Verr
 {
  int Syn[]=new int[2];
  VS.EW.GetRnd(Syn,2);
  if(Refr) Refresh();
  TConv.I2B(X,8,Syn,2);
  TConv.B2B(X,16,SKm.Id,0,8);
  TConv.B2B(X,28,P,0,44);
  return new Gst(Key,Syn,VS.MT);
 }
 
 // Сrypt un-сrypted B[] with l length into frame X
 // 8 byte granulary!!!
 public static void Crypt(Gst G,byte[] X,byte[] B,int l,int rt)
 {
  TConv.I2B(X,4,GetCRC(B,0,l)); // CRC in packet
  TConv.B2B(X,72,B,0,l);
  TConv.I2B(X,24,rt); // request type
  int b0=72;
  // Only whole 8-byte blocks are encrypted; a shorter tail stays plain and is left out of the
  // outer CRC.
  while (l>=8) { G.GstC(X,b0); l-=8; b0+=8; }
  TConv.I2B(X,0,GetCRC(X,4,b0-4));
 }
 
 // Расшифровка пакета и проверка его на валидность
 // Return false, если пакет не прошел проверку
 public static boolean Decrypt(Gst G,byte[] R)
 {
  // R.length-16 must leave exactly 4 after whole blocks: a length of 36 gives two blocks and a CRC
  // at 16.
  int b0=0,l=R.length-16;
  while(l>=8) { G.GstCD(R,b0); l-=8; b0+=8; }
  if(l!=4) return false;
  if(TConv.B2I(R,b0)!=GetCRC(R,0,b0)) return false;
  return true;
 }
}
