package com.dorrono.service.vega;

// Session key agreement message
public class Ska implements Struct
{
 public int Size()
 { return 2+2 + 4 + 8+32; }
 public int ErrC() { return 206; }
 
 protected VtDt Db,De; // Session info begin, end dates
 protected byte[] Id; // Id (8 bytes)
 protected int CN;  // CN from Certificate (Session)
 protected int[] x; // DH key (8 uints)

 public Ska()
 { Db=new VtDt(); De=new VtDt(); Id=new byte[8]; x=new int[8]; }

 /**
  * Layout is Db at 0, De at 2, CN at 4, Id at 8 and x at 16..47, 48 bytes as Size says.
  */
 public void Save(byte[] B,int b0)
 {
  Db.Save(B,b0); De.Save(B,b0+2);
  TConv.I2B(B,b0+4,CN);
  TConv.B2B(B,b0+8,Id,0,8);
  TConv.I2B(B,b0+8+8,x,8);
 }
 public void Load(byte[] B,int b0)
 {
  Db.Load(B,b0); De.Load(B,b0+2);
  CN=TConv.B2I(B,b0+4);
  TConv.B2B(Id,0,B,b0+8,8);
  TConv.B2I(x,8,B,b0+8+8);
 }
}
