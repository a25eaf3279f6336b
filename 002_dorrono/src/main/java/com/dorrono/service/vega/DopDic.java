package com.dorrono.service.vega;

import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.vega.filelib.IniSec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reference book stored as a flat file of fixed-length records. Each field's values are kept
 * column-wise in F[j].Val, indexed by record number.
 */
public class DopDic {
    public  DopDicFld[] F;  // Поля справочника
    public  int NumRec;     // Кол-во записей
    public  String Name;    // Имя справочника на заданном языке
    public  String DicId;   // Язык-нейтральный идент. справочника

    private String Fn;      // Имя основного файла записей
    private String Ft;      // Имя "обменного" файла записей
    private byte[] Buf;     // Для загруженных записей
    private int Len = 0;    // Длина записи в байтах

    public DopDicFld FindFld(String FldId){
      if (FldId==null || F==null) return null;
      for(int i=0, n=F.length; i<n; i++) if(F[i].FldId.equalsIgnoreCase(FldId)) return F[i];
      return null;
    }
    /**
     * Byte offset of record n. For example, with Len=30, record 2 starts at 60.
     */
    private int Pos(int n){ return n*Len; }
    private int Pos(int n, int j){ return n*Len+j; }

    public boolean Read() {
        BufferedInputStream Bs=null;
        try {
            NumRec=0; Buf=null;
            Bs=new BufferedInputStream(new FileInputStream(Fn));
            File dat=new File(Fn);
            int i,j, k=(int)dat.length(), p=0;
            // A file whose size is not a whole number of records is rejected, and NumRec stays 0.
            if(k%Len != 0) return(false);
            // Only one record is buffered at a time. Fields are cut from it left to right in the
            // order of F.
            Buf=new byte[Len];
            if((k=k/Len)>0){
                for(j=0; j<F.length; j++) F[j].Val=new String[k];
                for(i=0; i<k; i++){
                    Bs.read(Buf,0,Len);
                    for(p=0,j=0; j<F.length; j++){
                        F[j].Val[i]=TConv.B2Str(Buf,p,F[j].Len);
                        p+=F[j].Len;
                    }
                }
            }
            Buf=null;
            // NumRec is set only after every record is decoded, so a failure part-way leaves it 0.
            NumRec=k;
            return(true);
        } catch(Exception e){
        } catch(Error e){ System.gc(); }
         finally { try { if(Bs!=null) Bs.close(); } catch(Exception e){} }
        return(false);
    }
    /**
     * 'C' fields are written through Str2BL and all others through Str2BR. Returns the offset just
     * past the field.
     */
    private int ToB(byte[] B, int p, int j, String V){
        int t=F[j].Len;
        if(F[j].Type=='C') TConv.Str2BL(B,p,V,t);
        else TConv.Str2BR(B,p,V,t);
        return(p+t);
    }
    private byte[] ToB(int n){
        byte[] B=new byte[Len];
        for(int p=0,j=0; j<F.length; j++)
            p=ToB(B, p, j, F[j].Val[n]);
        return(B);
    }
    /**
     * X must hold one value per field, in the order of F.
     */
    private byte[] ToB(String[] X){
        byte[] B=new byte[Len];
        for(int p=0,j=0; j<F.length; j++)
            p=ToB(B, p, j, X[j]);
        return(B);
    }
    public boolean Add(String[] X){
        // Запись должна иметь те же поля, что и загруженный справочник
        RandomAccessFile dat=null;
        try {
            byte[] B=ToB(X);
            dat=new RandomAccessFile(Fn,"rw");
            long k=dat.length();
            // Appending to a file that is not a whole number of records would shift every later
            // record, so it is refused.
            if((k%Len)!=0) return(false);
            dat.seek(k);
            dat.write(B);
            dat.close();
            // Reloads from disk so the columns and NumRec include the new record.
            return(Read());
        } catch(IOException e){ return(false); }
          finally { try { if(dat!=null) dat.close(); } catch(Exception e){} }
    }
    public boolean Upd(int n){
        // Запись должна иметь те же поля, что и загруженный справочник,
        // находится на n-ом месте (начиная с нуля) в загруженном dic-файле.
        RandomAccessFile dat=null;
        try {
            // n is checked against NumRec from the last load, not against the current file size.
            if(n<0 || n>=NumRec) return(false);
            byte[] B=ToB(n);
            dat=new RandomAccessFile(Fn,"rw");
            long k=dat.length();
            if((k%Len)!=0) return(false);
            dat.seek(Pos(n));
            dat.write(B);
            dat.close();
            return(Read());
        } catch(IOException e){ return(false); }
          finally { try { if(dat!=null) dat.close(); } catch(Exception e){} }
    }
    public boolean Del(int n){
        // Записи написаны в dic-файле друг за другом.
        // При удалении основной файл переименовывается в DicId.dtm,
        // а затем основной файл записывается заново.
        // Последнюю запись переносим на место удаляемой.
        // Ничего не переносим если удаляемая последняя.
        try {
            if(!Read()) return(false);
            // NumRec is decremented before the check, so here it is the index of the last record.
            // n equal to that index is allowed.
            if(--NumRec<n || n<0) return(false);
            File dat=new File(Fn);
            File tmp=new File(Ft);
            // Removing the only record deletes both files instead of leaving an empty file.
            if(NumRec==0){
                dat.delete();
                tmp.delete();
                return(true);
            }
            // n1 is the offset of the last record and also the length of the file after deletion.
            int n1=Pos(NumRec);
            // Read записи не сохраняет, поэтому загружаем их из файла
            Buf=new byte[n1+Len];
            RandomAccessFile Rd=new RandomAccessFile(Fn,"r");
            // The whole file is read, including the last record, because it may have to move into
            // slot n.
            try { Rd.readFully(Buf); } finally { Rd.close(); }
            tmp.delete();
            // The old contents are kept as the .dtm file. If the rename fails, nothing has been
            // rewritten yet.
            if(!dat.renameTo(tmp)) return(false);
            // The last record overwrites the deleted one, so record order is not preserved.
            if(n<NumRec) TConv.B2B(Buf,Pos(n),Buf,n1,Len);
            RandomAccessFile Rt=new RandomAccessFile(Fn,"rw");
            Rt.write(Buf,0,n1);
            Rt.close();
            // Read reloads the columns. The rewritten file holds one record fewer.
            return(Read());
	      } catch(Exception e){ return(false); }
    }
    protected DopDic(IniSec Is, String WorkDir, boolean ukr) throws Ierr {
        int i,n;
        F=null;
        // Идентификатор справочника - имя секции INI-файла
        // без первого символа.
        // Например для секции INI-файла
        //      [$SV]
        // введен идентификатор 'SV', а сам справочник читается из файла
        //      <WorkDir>SV.dic
        // Записи в нем написаны "плотно" в соответствии с описанием
        // его полей, приведенном далее в INI-файле.
        DicId=Is.Name.substring(1);
        // Only the BIC reference book uses an upper-case extension.
        if("BIC".equalsIgnoreCase(DicId)) Fn=WorkDir+DicId+".DIC";
        else Fn=WorkDir+DicId+".dic";
        Ft=WorkDir+DicId+".dtm";
        // The first variable of the section is "Name". Every other variable describes a field, so
        // at least one field is required.
        if((n=Is.GetNumVar()-1)<=0) throw new Ierr(DicId, "AnyField"); // Нет описаний полей
        F=new DopDicFld[n];
        Name=TConv.SelectVal(Is.GetVal("Name"),ukr);
        for(i=0; i<n; i++){
            F[i]=new DopDicFld(Is.Var[i+1],ukr);
            // The record length is the sum of the field lengths, with no separators.
            Len+=F[i].Len;
        }
    }
}
