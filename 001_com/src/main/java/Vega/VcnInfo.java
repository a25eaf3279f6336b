/*
 * Holds one received item's receive time, date and Empty/Final flags, and copies them to and from
 * an 8-byte record. Vcn and VcnText are not part of the record.
 */
package Vega;

import com.dorrono.service.vega.Struct;

//----------------------------------------------------------------------------
 public class VcnInfo implements Struct
    {
                  public VtDt      VcnDate;
                  public VtTm      RecvTime;
                  public boolean   Empty;
                  public boolean   Final;
                  public byte[]    Vcn;
                  public String    VcnText;

  public  int   Size()  { return 8; }
  public  int   ErrC()  { return 0; }

  private void  Allc()
    {
    // Starts as Empty; Final keeps Java's default of false.
    VcnText=""; VcnDate=new VtDt(); RecvTime=new VtTm(); Empty=true;
    }

  public VcnInfo() { Allc(); }

  public VcnInfo(byte[] P, int Off) { Allc(); Load(P,Off); }

  public void Save(byte[]P, int Off)
    {
    // Layout: RecvTime 0..3, VcnDate 4..5, Empty flag byte 6, Final flag byte 7. Load reads the
    // same offsets, and any nonzero flag byte reads as true.
    RecvTime.Save(P, Off);
    VcnDate.Save(P,Off+4);
    P[Off+6]= (byte)(Empty?1:0);
    P[Off+7]= (byte)(Final?1:0);
    }

  public void Load(byte[]P, int Off)
    {
    RecvTime.Load(P,Off);
    VcnDate.Load(P, Off+4);
    Empty = P[Off+6]!=0;
    Final = P[Off+7]!=0;
    }

}
//----------------------------------------------------------------------------
