/*
 * Holds one account balance record stored as a fixed 96-byte block, plus static helpers over
 * arrays of such records. Save and Load walk the same offsets in the same order: the account, two
 * 2-byte dates, then four right-aligned 16-byte amount strings. Sort orders an array in place.
 * SetValCurs attaches a rate to each record, and ExportInDBF then writes one DBF row per record,
 * using those rates for equivalents and a rate difference carried over from the previous row.
 */
package Vega;

import com.dorrono.service.vega.Struct;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import com.dorrono.service.filelib.DbfErr;
import com.dorrono.service.filelib.DbfField;
import com.dorrono.service.filelib.DbfFile;

public class Saldo implements Struct {
  /**
   * Lets a fresh record be saved or exported: amounts start as "0", and a null Curs means no rate.
   */
  private void Allc() {
    A = new AccExt(); PDate = new VtDt(); Dpd = new VtDt();
    ObC = "0";  ObD = "0"; Summa = "0"; Summa0 = "0";
    Curs = null;
  }
  
  public Saldo() { Allc(); }

  public Saldo(byte[] B, int
                   b0) { Allc(); Load(B, b0); }

  public int Size() { return 96; }
  public int ErrC() { return 0; }

  /**
   * Each b0+= steps past the field just written; the last amount uses b0+16 without advancing.
   * Str2BR right-aligns each amount and pads it on the left with spaces.
   */
  public void Save(byte[] B, int b0) {
    A.Save(B, b0); PDate.Save(B, b0+=A.Size()); Dpd.Save(B, b0+=2);
    TConv.Str2BR(B, b0+=2, Summa0, 16); 
    TConv.Str2BR(B, b0+=16, Summa, 16);
    TConv.Str2BR(B, b0+=16, ObD, 16);  TConv.Str2BR(B, b0+16, ObC, 16);
  }

  /**
   * Mirrors Save offset by offset, and B2Str trims the padding, so "   12345" comes back as
   * "12345".
   */
  public void Load(byte[] B, int b0) {
    A.Load(B, b0); PDate.Load(B, b0+=A.Size()); Dpd.Load(B, b0+=2);
    Summa0 = TConv.B2Str(B, b0+=2, 16);
    Summa  = TConv.B2Str(B, b0+=16, 16);
    ObD  = TConv.B2Str(B, b0+=16, 16);  ObC  = TConv.B2Str(B, b0+16, 16);
  }

  public AccExt A;
  public VtDt PDate, Dpd;
  public ValCurs Curs;
  public String Summa0, Summa,
                ObD, ObC;
  public long sumD, sumC; // обороты в целых числах
  public String Iban;

  private static final int SortAccDt = 7, SortDt = 8;
  
  /**
   * Comparator for QSort: SortAccDt orders by the account string, then by PDate; SortDt orders by
   * PDate alone.
   */
  private static int SortFn(int ts, Saldo A, Saldo B) {
    switch(ts) {
      default: return -1;
      case SortAccDt: {
          int r;
          if((r = A.A.Acc.compareTo(B.A.Acc)) != 0) return r;
          return -B.PDate.Cmp(A.PDate);
      }
      case SortDt: { int r; if((r = A.PDate.Cmp(B.PDate)) != 0) return r;
                     return 0;
      }
    }
  }

  /**
   * Hoare-style quicksort of T[b..e] with the middle element as pivot. The >>> 1 keeps the
   * midpoint non-negative even if b+e overflows. The pivot is held by reference, so swaps that
   * move it do not change what is compared against.
   */
  private static void QSort(Saldo[] T, int b, int e, int ts)
  {
    int i, j;
    Saldo x, m;
    i = b;  j = e;
    m = T[(b+e) >>> 1];
    do {
      
      while(SortFn(ts, T[i], m) < 0) i++;
      while(SortFn(ts, T[j], m) > 0) j--;
      if(i <= j) {
        x = T[i]; T[i] = T[j]; T[j] = x;
        i++;  j--;
      } 
    } while (i <= j);
    if(b < j) QSort(T, b, j, ts);
    if(i < e) QSort(T, i, e, ts);
  }

  public static void Sort(Saldo[] X, int ts)
  {
    if(ts == 0) return;
    var N = X.length;
    if (N < 2) return;
    QSort(X, 0, N-1, ts);
  }

  // Formats d with z decimal places, rounding half up
  private static String D2summ(double d, int z) {
    String sig = "";
    if(d < 0) { sig = "-"; d = -d; }
    long lh, lc, Base = 1; int i;
    // Base is 10^z, the scale of the fraction. For d=1.996 and z=2 the fraction is 99.6 and rounds
    // up to 100, which equals Base. It therefore carries into the integer part, giving "2.00". A
    // negative d is formatted by magnitude, so -0.001 gives "-0.00".
    for(i = z; i != 0; i--) Base *= 10;
    lh = (long)d;
    double c = (d-lh) * Base;
    lc = (long)c;
    if (c - lc >= 0.5) lc++;
    if(lc == Base) { lc = 0; lh++; }
    String r = String.valueOf(lc);
    // Left-pads the fraction with zeros to z digits, so lc=5 with z=2 becomes "05".
    for(i = z-r.length(); i != 0; i--) r="0"+r;
    return sig + String.valueOf(lh) + "." + r;
  }

  /**
   * Each record takes the first rate in VC whose numeric code, as text, equals the account
   * currency and whose date equals PDate. A record with no match keeps its current Curs.
   */
  public static void SetValCurs(Saldo[] T, ValCurs[] VC) {
    if(T == null || VC == null) return;
    Saldo SD;  int k, i;
    for(i=0; i < T.length; i++) {
      SD = T[i];
      for(k=0; k < VC.length; k++) 
        if(SD.A.Val.equals(String.valueOf(VC[k].dCod)) &&
           SD.PDate.Cmp(new VtDt(VC[k].Dt)) == 0) {
          SD.Curs = VC[k];
          break;
        }
     }
  }

  public static boolean ExportInDBF(Saldo[] T, String Fname, WriteLogFile wLog) {
     // Slot 0 stays null, and the columns are addressed as 1 to 9 in SetField.
     DbfField[] DF = new DbfField[10];
     DF[1] = new DbfField("Date", 'D', 8);
     DF[2] = new DbfField("Acc", 'C', 14);
     DF[3] = new DbfField("Val", 'C', 3);
     DF[4] = new DbfField("Kurs", 'C', 18);
     DF[5] = new DbfField("OstVh", 'C', 18);
     DF[6] = new DbfField("OstIsh", 'C', 18);
     DF[7] = new DbfField("EqvVh", 'C', 18);
     DF[8] = new DbfField("EqvIsh", 'C', 18);
     DF[9] = new DbfField("KursRazn", 'C', 18);
     DbfFile DBF = null;
     try {
       DBF = new DbfFile(Fname, DF);
       double PrevIsh = 0;
       boolean ExKurs;
       String sKR, sEqvIsh, sEqvVh, sKurs, sEqvPrev = "-";
       for(int i=0; i<T.length; i++) {
         sKR = sEqvIsh = sEqvVh = sKurs = "-";
         // Equivalents are computed only when a rate exists and neither its rate nor its base text
         // begins with "?". Otherwise those columns stay "-".
         ExKurs = true;
         if(T[i].Curs == null) ExKurs = false;
         else if(T[i].Curs.Curs.trim().startsWith("?") ||
                 T[i].Curs.Base.trim().startsWith("?")) ExKurs = false;
         // Stored amounts are in hundredths, so "12345" gives 123.45.
         double OstVh = Double.parseDouble(T[i].Summa0) * 0.01;;
         double OstIsh = Double.parseDouble(T[i].Summa) * 0.01;
         if(ExKurs) {
           // Rate per unit is rate divided by base: "2750" over "100" gives 27.5. It is printed
           // with the base's length plus 3 decimals, here 6, giving "27.500000".
           double Kurs = Double.parseDouble(T[i].Curs.Curs) /
                         Double.parseDouble(T[i].Curs.Base);
           double EqvVh = OstVh * Kurs;
           double EqvIsh = OstIsh * Kurs;
           sKurs = D2summ(Kurs, T[i].Curs.Base.trim().length() + 3);
           sEqvVh = D2summ(EqvVh, 2);
           sEqvIsh = D2summ(EqvIsh, 2);
           // PrevIsh is the previous row's closing balance in array order, whatever its account.
           // The difference is written only if that row had an equivalent and its closing balance
           // matches this opening balance within 0.005. It is the previous closing equivalent
           // minus this opening equivalent.
           PrevIsh -= OstVh;
           if(!sEqvPrev.endsWith("-") && PrevIsh > -0.005 && PrevIsh < 0.005)
             sKR = D2summ(Double.parseDouble(sEqvPrev) - EqvVh, 2);
         }
         DBF.SetField(1, TConv.I2dec(T[i].PDate.GetY(),4) +
                         TConv.I2dec(T[i].PDate.GetM(),2) +
                         TConv.I2dec(T[i].PDate.GetD(),2));
         DBF.SetField(2, T[i].A.Acc);
         DBF.SetField(3, T[i].A.Val);
         DBF.SetField(4, sKurs);
         DBF.SetField(5, D2summ(OstVh, 2));
         DBF.SetField(6, D2summ(OstIsh, 2));
         DBF.SetField(7, sEqvVh);
         DBF.SetField(8, sEqvIsh);
         DBF.SetField(9, sKR);
         DBF.Write();
         // A row without a rate leaves sEqvIsh as "-", which blocks the rate difference on the
         // next row.
         sEqvPrev = sEqvIsh;
         PrevIsh = OstIsh;
       }
       return true;
     }
     catch (DbfErr DE) {
       wLog.Write("ExportInDBF DE=" + DE.FldName + " " + DE.Fname + " " +
                  String.valueOf(DE.Num));
       return false;
     }
     catch (Exception e) {
      wLog.Write("ExportInDBF e=" + e);
     }
     finally {
       try { if (DBF != null) DBF.Close(); } catch (Exception e) {}
     }
     return false;
  }  
}
