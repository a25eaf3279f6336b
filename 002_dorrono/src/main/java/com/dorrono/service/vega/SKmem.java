package com.dorrono.service.vega;

public class SKmem
{
 public TKcache TK; // Temporary key cache
 protected VtDt Db; // Session info begin date
 protected VtDt De; // Session info end date
 protected byte[] Id; // Id (8 bytes)
 public int CN;  // CN from Certificate (Session)
 public int[] x, xa; // Priv, Public keys for Session (8 uints each)
 
 /**
  * TK stays null until a TKcache is built; a CN of 0 makes TKcache refresh fail.
  */
 protected SKmem()
 { Db=new VtDt(); De=new VtDt(); Id=new byte[8]; CN=0; x=new int[8]; xa=new int[8]; TK=null; }
}
