/*
 * Carries the date, receive time and flags of a subscriber package version, and stores the time,
 * date and flags in an 8-byte record. The time goes at offset 0, the date at 4, Empty at 6 and
 * Final at 7, each flag as one byte. Vcn and VcnText are not part of the record.
 */
package com.dorrono.service.vega;

/*-----------------------------------------------------
    Данные определения версии абонентского пакета
-----------------------------------------------------*/
public class VcnInfo implements Struct
{
    public  VtDt   VcnDate;         // дата версии
    public  VtTm   RecvTime;        // время формирования
    public  boolean   Empty;            // признак формирования пустой версии
    public  boolean   Final;            // признак окончания формирования пакета
    public  byte[] Vcn;              // исходный массив версии
    public  String VcnText;         // текст версии

//============================================================

      private void Allc()
{
	// Empty starts true and Final false, so a fresh object describes an empty, unfinished version.
	VcnDate = new VtDt();
	RecvTime   = new VtTm();
	       Empty = true;
          VcnText = "";
}

//--------------------------------------------

 public VcnInfo()
    { Allc(); }

public VcnInfo(byte[] B, int b0)
    { Allc(); Load(B, b0); }

//============================================================

  public int Size()
    {  return 8;  }

//============================================================

  public int ErrC()
    { return 0;  }

//============================================================
//============================================================

   public void Save(byte[] B1, int b0)
{
    RecvTime.Save(B1, b0);
    VcnDate.Save(B1, b0+4);
    B1[b0+6] = (byte)(Empty ? 1 : 0);  // VcnEmpty
    B1[b0+7] = (byte)(Final ? 1 : 0);  // VcnFinal
}

//============================================================

 public void Load(byte[] B1, int b0)
{
    RecvTime.Load(B1, b0);
    VcnDate.Load(B1, b0+4);
       // Any nonzero byte reads as true, while Save writes only 0 or 1.
       Empty = (B1[b0+6] != 0);  // VcnEmpty
       Final = (B1[b0+7] != 0);  // VcnFinal
}

//============================================================
//============================================================

} // конец класса VcnInfo

//============================================================
//============================================================
