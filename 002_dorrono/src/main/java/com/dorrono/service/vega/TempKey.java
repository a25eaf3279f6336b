/*
 * Temporary key record packed little-endian into 68 bytes; Save and Load use the same offsets.
 */
package com.dorrono.service.vega;

public class TempKey implements Struct
{
 public int SysId;
 public int CN, CNR; // CN, CN from request
 public int[] Key; // Key
 public int[] Sinh; // Sinhr
 public byte[] Id, IdR; // self,remote

 /**
  * SysId is at 0, CN at 4, CNR at 8, Id at 12, IdR at 20, the eight Key ints at 28 and the two
  * Sinh ints at 60.
  */
 public int Size()
 { return 4 + 4+4 + 8+8 + 8*4+2*4; }
 public int ErrC() { return 0; }

 private void Allc()
 { Key = new int[8]; Sinh = new int[2]; Id = new byte[8]; IdR = new byte[8]; }
 
 public TempKey() { Allc(); }

 public void Save(byte[] B,int b0)
 {
  TConv.I2B(B,b0,SysId); b0+=4;
  TConv.I2B(B,b0,CN); b0+=4; TConv.I2B(B,b0,CNR); b0+=4;
  TConv.B2B(B,b0,Id,0,8); b0+=8; TConv.B2B(B,b0,IdR,0,8); b0+=8;
  TConv.I2B(B,b0,Key,8); TConv.I2B(B,b0+32,Sinh,2);
 }
 public void Load(byte[] B,int b0)
 {
  SysId=TConv.B2I(B,b0); b0+=4;
  CN=TConv.B2I(B,b0); b0+=4; CNR=TConv.B2I(B,b0);
  TConv.B2B(Id,0,B,b0+=4,8);
  TConv.B2B(IdR,0,B,b0+=8,8);
  TConv.B2I(Key,8,B,b0+=8); TConv.B2I(Sinh,2,B,b0+32);
 }
}
