/*
 * A growable byte buffer with write position C and capacity N, which grows in 4096-byte steps. The
 * constructor's size argument presets C, so that many leading bytes are reserved before the first
 * Add. Add appends single bytes, byte ranges or ASCII-converted strings. AddBufLen writes a length
 * field and pads to a block size, and GetBufZip also passes the buffer through UTT compression.
 */
package com.dorrono.service.clbnokk;

import Vega.TConv;

import com.dorrono.clientbank.utilx_ru.UTT;

public class BytePack 

{
 
 private byte[] Buf;
 private int N,C,AddSize;
 
 private void Init(int sz,int is,int as)
 {
  C=sz; AddSize=as; N=is; Buf=new byte[is];
 }
 
 public BytePack(int sz)                                                                                        {Init(sz,4096,4096);}
 public byte[] GetBuf  (                                                                                       ) {                                                     return Buf;}
 public byte[] GetBufC (int h,int posLen                                                                       ) {         AddBufLen(h,posLen);                        return Buf;}
 public byte[] GetBufZip(int h,int posLen                                                                      ) {         AddBufLen(h,posLen);
                                                                                                                        // The compressed array replaces Buf, and C becomes
                                                                                                                        // its length past posLen.
                                                                                                                        Buf=UTT.CompressByteArray(Buf,C,posLen,h); TConv.I2B(Buf,posLen+4,(int)UTT.filesSize);
												         C=Buf.length-posLen;                       return Buf;
						                                                                                      }

 public void AddBufLen (int h,int posLen                                                                       ) { C-=posLen; TConv.I2B(Buf,posLen,C-4);
 
                                                                                                                                                   // After the subtraction, C counts only the bytes
                                                                                                                                                   // past posLen, and the value stored at posLen is
                                                                                                                                                   // that count minus 4. With h>0 the count is padded
                                                                                                                                                   // to a multiple of h, adding a full block when it is
                                                                                                                                                   // already aligned. Example: C=100, posLen=4 and h=8
                                                                                                                                                   // give 96, p=8 and a final C of 104.
                                                                                                                                                   if(h>0) { int p=h-C%h; C+=posLen; Resize(p); C+=p-posLen; }
                                                                                                             }

 public int getLen(                                                                                            ) { return C;}
 
 public byte[] toByteArray() {byte[] t=new byte[C]; System.arraycopy(Buf,0,t,0,C); return t;}

 private void Resize(int l)
 {
  // The buffer grows only when C+l exceeds capacity, and only the first C bytes are copied into
  // the new array.
  int p; if((p=C+l)<=N) return; while(p>N) N+=AddSize; byte[] t=Buf; System.arraycopy(t,0,Buf=new byte[N],0,C);
 }
 
 public void Add(byte    x  ) {Resize(1);           Buf[C++]=x;}
 public void Add(byte[]  x,int p,int l) { Resize(l); System.arraycopy(x,p,Buf,C,l); C+=l;}
 public void Add(String  S  ) { int l=S.length(); byte[] bst=new byte[l]; UTT.UNICODEtoASCII(S,bst); this.Add(bst,0,bst.length); }

}
