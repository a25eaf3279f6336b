/*
 * Holds one temporary key record, with system id, own and received key versions and ids, an 8-int
 * key and a 2-int sync value, and copies it to and from a fixed 68-byte image.
 */
package Vega;

import com.dorrono.service.vega.Struct;

//----------------------------------------------------------------------------
 public class TempKey implements Struct
    {
                  public int       SysId;
                  public int       CN;         // Self loaded key version
                  public int       CNR;        // Received key version
                  public int[]     Key;
                  public int[]     Sinh;
                  public byte[]/*long*/    Id;         // Self loaded key id
                  public byte[]/*long*/    IdR;        // Received key id
  public   int   Size()  { return 68; }
  public   int   ErrC()  { return  0; }

 private void Allc()
    {
    Key  = new int[8]; Sinh = new int[2];
    Id   = new byte[8];
    IdR  = new byte[8];
    }

 public TempKey()
    {
    Allc();
    }

 public void Save(byte[] P, int Off)
     {
     // Image layout: SysId 0, CN 4, CNR 8, Id 12..19, IdR 20..27, Key 28..59, Sinh 60..67. Off is
     // not advanced after Key, so Sinh is placed at Off+32.
     TConv.I2B(P, Off,   SysId); Off+=4;
     TConv.I2B(P, Off,   CN);    Off+=4;
     TConv.I2B(P, Off,   CNR);   Off+=4;
     TConv.B2B(P, Off,   Id, 0, 8);  Off+=8;
     TConv.B2B(P, Off,   IdR,0, 8);  Off+=8;
     TConv.I2B(P, Off,   Key,   8);
     TConv.I2B(P, Off+32,Sinh,  2);
     }
     
  public void Load(byte[] P, int Off)
     {
     // Reads the same layout Save writes, so the two methods must change together.
     SysId = TConv.B2I(P, Off); Off+=4;
     CN    = TConv.B2I(P, Off); Off+=4;
     CNR   = TConv.B2I(P, Off); Off+=4;
     TConv.B2B(Id,0,  P, Off,8);  Off+=8;
     TConv.B2B(IdR,0, P, Off,8);  Off+=8;
     TConv.B2I(Key,8, P, Off);
     TConv.B2I(Sinh,2, P, Off+32);
     }
}
//----------------------------------------------------------------------------
