/*
 * Loads one additional dictionary whose layout comes from an ini section: each field has a fixed
 * byte width, and the widths add up to Len, the size of one record. The constructor must run
 * first, because it builds F, computes Len and derives the .dic or .zip path Fn and the .dbf path
 * Fd from the section name. LookDbf turns the .dbf source into a flat file of back-to-back
 * Len-byte records. Read or ReadZip then splits that flat data into one string per record in each
 * field's Val array and sets NumRec. Buf is only a scratch record buffer and is reset to null
 * after loading.
 */
package Vega;

import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import com.dorrono.service.filelib.DbfErr;
import com.dorrono.service.filelib.DbfFile;
import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.filelib.IniSec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DopDic {

  /**
   * Display name taken from the section's "Name" value in the constructor.
   */
  public  String            Name;
  public  DopDicFld[]       F;
  /**
   * Number of records loaded by the last Read or ReadZip, or 0 after a failure.
   */
  public  int               NumRec;
  public  String            DicId;

  private String            Fn,Ft,Fd;
  private byte[]            Buf;
  /**
   * Record length in bytes, the sum of all field widths; for example, fields of 10 and 30 give 40.
   */
  private int               Len     = 0;

  //--------------------------------------------------------------
  public DopDicFld FindFld(String FldId) { //  null=NotFound
  //--------------------------------------------------------------
    if(FldId!=null) {
      // Returns null when FldId is null or no fields exist; otherwise the first field whose id
      // matches ignoring case.
      if(F!=null) {
        int           n=F.length;
                      for(int i=0; i<n; i++) if(F[i].FldId.equalsIgnoreCase(FldId)) return F[i];
      }
    }
    return null;
  }
  //--------------------------------------------------------------
  private int Pos(int i)         { return             i*Len; }
  /**
   * Byte offset of record i, or of byte j inside it, in a flat buffer of records; with Len 40,
   * Pos(2,5) is 85.
   */
  private int Pos(int i, int j)  { return             i*Len+j; }
  //--------------------------------------------------------------

  //--------------------------------------------------------------
  // Converts the .dbf source into the fixed-length record file Fn
  public boolean LookDbf() {
  //--------------------------------------------------------------
    DbfFile dbf = new DbfFile();
    try {
      // Any DbfErr or other exception from here on makes the method return false.
      dbf.Open(Fd);
      dbf.SetCode(0);
        int   i,j,l,n,p;
        byte[]b;

      // A dbf with no records, or a zero Len, returns false and leaves Fn untouched.
      if((l=Len*(n=dbf.GetRecNum()))==0)                   return false;
            // Holds all n records back to back, so a dbf of 10 records at Len 40 needs 400 bytes.
            b=new byte[l];
            p=0;
            for(i=0; i<n; i++) {
                  // Each Read advances to the next dbf record before its fields are copied.
                  dbf.Read();
                        for(j=0; j<F.length; j++) {
              // Copies the field named F[j].Name into its F[j].Len-byte slot at p, so the slots
              // follow the order of F.
              TConv.Str2BL(b,p,  dbf.GetField(F[j].Name), F[j].Len);
                p+=F[j].Len;
                        }
            }
            dbf.Close();
      File ef = new File(Fn);
      // RandomAccessFile in "rw" mode does not truncate, so an older, longer file would keep
      // trailing bytes and break the length check in Read.
      ef.delete();
      RandomAccessFile r = null;
      try {
        r = new RandomAccessFile(Fn, "rw");
        // A write failure makes the method return false.
        r.write(b);
      } catch (Exception e) {
        return false;
      } finally {
        try {
          if (r != null) r.close();
        } catch (Exception e) { }
      }
      return true;
    } catch (DbfErr err) {
      return false;
    } catch (Exception e) {
      return false;
    } finally {
      try {
        dbf.Close();
      } catch (Exception e) { }
    }
  }
  //--------------------------------------------------------------


    //----------------------------------------------------------------------------------------
    private void readDopDicData(BufferedInputStream reader, int n) throws Exception {
        // Every field gets a new Val array of n entries, replacing values from an earlier load.
        for(int j=0; j<F.length; j++) {
           F[j].Val = new String[n];
        }
        Buf = new byte[Len];
        for(int i=0; i < n; i++) {
            // Reads one record per pass; the fields are then cut from Buf at running offsets in
            // the order of F.
            reader.read(Buf, 0, Len);

            int p = 0;
            for(int j=0; j<F.length; j++) {
                DopDicFld fld = F[j];
                fld.Val[i] = TConv.B2Str(Buf, p,fld.Len);
                p += fld.Len;
            }
        }
    }
    //----------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------
    // Reads the records from the first entry of the zip archive Fn
    public boolean ReadZip(WriteLogFile wLog) {
        ZipFile stream = null;
        BufferedInputStream reader = null;
        try {
            // Reset first, so a failed load leaves NumRec at 0.
            NumRec = 0;
            Buf = null;

            stream = new ZipFile(Fn);
            Enumeration e = stream.entries();
            // Only the first entry of the archive is read.
            ZipEntry entry = (ZipEntry) e.nextElement();

                   // The size comes from the entry's metadata and must be a whole number of
                   // Len-byte records.
                   int  l=(int) entry.getSize();
                   int  n;
                   if(l%Len != 0)     {
                                      // A size mismatch is only logged, and control falls through
                                      // to return false.
                                      if (wLog != null) wLog.Write("DopDic Read ret 2 Bad Format Dic");
                   }
                   else {
                        n = l/Len;
                        // An empty entry returns true with NumRec 0 and leaves the existing Val
                        // arrays as they are.
                        if(n>0) {
                          reader = new BufferedInputStream(stream.getInputStream(entry));
                          readDopDicData(reader, n);
                        }
                        Buf = null;
                        NumRec = n;
                        return true;
                   }
        } catch (Exception e1) {
           if (wLog != null)  wLog.Write("DopDic Read e1=" + e1);
        } catch (Error er) {
           // Errors are caught as well as exceptions; a collection is requested before logging.
           System.gc();
           if (wLog != null) wLog.Write("DopDic Read er=" + er);
        } finally {
           try {
              if (reader != null) reader.close();
           } catch (Exception e) { }
           // Both the reader and the archive are closed, and close failures are ignored.
           try {
              if (stream != null) stream.close();
           } catch (Exception e) { }
        }

      return false;
    }
    //----------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------
    public boolean Read(WriteLogFile wLog) {
        BufferedInputStream reader = null;
        try {
            NumRec = 0;
            Buf = null;

            File f = new File(Fn);
                   // The file length must be a multiple of Len; for example, 400 bytes at Len 40
                   // gives 10 records, while 410 is rejected.
                   int  l=(int) f.length();
                   int  n;
                   if(l%Len != 0)     {
                                      if(wLog!=null) { wLog.Write("DopDic Read ret 2 Bad Format Dic"); }
                                      return false;
                   }
                   n = l/Len;
                   // An empty file returns true with NumRec 0 without touching Val.
                   if(n>0) {
                        reader = new BufferedInputStream(new FileInputStream(Fn));
                        readDopDicData(reader, n);
                   }
                   Buf = null;
                   NumRec = n;

            return true;
        } catch (Exception e1) {
           if (wLog != null)  wLog.Write("DopDic Read e1=" + e1);
        } catch (Error er) {
           System.gc();
           if (wLog != null) wLog.Write("DopDic Read er=" + er);
        } finally {
           try {
              if (reader != null) reader.close();
           } catch (Exception e) { }
        }

      return false;
    }
    //----------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------
    private int ToB(byte[] b, int p, int j, String s) {
        // Writes s into field j's t-byte slot at p, using Str2BL for type 'C' and Str2BR for other
        // types, and returns the offset where the next field starts.
        int t = F[j].Len;
        if(F[j].Type=='C')  TConv.Str2BL(b,p,  s,t); //! for L
        else                TConv.Str2BR(b,p,  s,t); //! for R
        p += t;
        return p;
    }
    //----------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------
    private byte[] ToB(int i) {
        // Rebuilds record i as Len bytes from each field's Val[i].
        byte[] b1 = new byte[Len];
        int p = 0;
        for(int j=0; j<F.length; j++) {
           p = ToB(b1, p, j, F[j].Val[i]);
        }
      return b1;
    }
    //----------------------------------------------------------------------------------------
    private byte[] ToB(String[] a) {
        // Builds one record from a, whose entries follow the field order of F; a must hold at
        // least F.length values.
        byte[] b1 = new byte[Len];
        int p = 0;
        for(int j=0; j<F.length; j++) {
           p = ToB(b1, p, j, a[j]);
        }
      return b1;
    }
    //----------------------------------------------------------------------------------------

    //--------------------------------------------------------------
    protected DopDic(IniSec s, String WorkDir, boolean ukr) throws Ierr {
    //--------------------------------------------------------------
        DicId=s.Name.substring(1);
        // A trailing "_dbf" is dropped only for file names: DicId "Bank_dbf" gives files Bank.dic,
        // Bank.dtm and Bank.dbf, while DicId keeps the suffix.
        String DicIds = DicId;
        if (DicIds.toLowerCase().endsWith( "_dbf" )) DicIds = DicIds.substring( 0, DicIds.length() - 4 );
        // Only the dictionary with id BIC is read from a zip archive.
        if ( "BIC".equalsIgnoreCase( DicId ) ) Fn = WorkDir + DicId + ".zip"; else Fn = WorkDir + DicIds + ".dic";
        Ft=WorkDir+DicIds+".dtm";
        Fd=WorkDir+DicIds+".dbf";
        int   n;
        // The first section variable is not a field, so a section without further variables raises
        // Ierr.
        if((n=s.GetNumVar()-1)<=0)  throw new Ierr(DicId,"AnyField");
        F=new DopDicFld[n];
        Name=TConv.SelectVal(s.GetVal("Name"), ukr);
              // Field i is built from Var[i+1], and its width is added to Len.
              for(int i=0; i<n; i++) { Len+=(F[i]=new DopDicFld(s.Var[i+1], ukr)).Len; }
    }

}
