/*
 * Reads or writes a dBase-style table through one RandomAccessFile and a DbfField array whose slot
 * 0 is a one-byte leading field, so real fields start at record offset 1. Open parses the header
 * and descriptors and leaves the file at the first record, after which Read loads each field's Val
 * for GetField. Create writes a fresh header, after which SetField fills values and Write appends
 * each record. Mode decides which of these groups may be called, and Close ends writing by
 * appending byte 26 and storing the record count at offset 4.
 */
package com.dorrono.service.vega.filelib;

import com.dorrono.service.filelib.DbfErr;
import com.dorrono.service.vega.TConv;
import Vega.VtDt;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * Класс для чтения и записи DBF-файлов
 */
public class DbfFile {

    private DbfField[] F;
    /**
     * Cur counts records read so far, so it is the 1-based number of the current record; RecNum is
     * the header count when reading and the count appended so far when writing.
     */
    private int RecLen, RecNum, Cur;
    private boolean Mode; //true - на запись
    private RandomAccessFile H;
    private String Fname;
    /**
     * Read passes 2 then Code to Recoder, and Write passes Code then 2; Free resets it to 2.
     */
    private int Code;

    public DbfFile() {
        Free();
    }

    public DbfFile(String fn) throws DbfErr {
        Free();
        Open(fn);
    }

    public DbfFile(String fn, DbfField[] f) throws DbfErr {
        Free();
        Create(fn, f);
    }

    public void ErrS(String fld) throws DbfErr {
        ClErr();
        // Closes the file, then reports the field with the current record number.
        throw new DbfErr(Fname, fld, Cur);
    }

    private void Err() throws DbfErr {
        ClErr();
        throw new DbfErr(Fname);
    }

    private void Err(String fld) throws DbfErr {
        ClErr();
        throw new DbfErr(Fname, fld);
    }

    private void Err(String fld, int n) throws DbfErr {
        ClErr();
        throw new DbfErr(Fname, fld, n);
    }

    private void Chk() throws DbfErr {
        // Fails for an object never opened or created, or one already closed.
        if (F == null || H == null || RecLen == 0) {
            Err();
        }
    }

    private void Chk(boolean m) throws DbfErr {
        Chk();
        // Mode true means created for writing, so the read methods require false and the write
        // methods true.
        if (Mode != m) {
            Err();
        }
    }

    private void ChkF() throws DbfErr {
        int i;
        for (i = 0; i < F.length; i++) {
            if (!(F[i].Chk())) {
                Err(F[i].Name, 1);
            }
        }
    }

    private int Find(String fn) throws DbfErr {
        Chk();
        // Case-insensitive linear search; Err always throws, so the final return is never reached,
        // and slot 0 with its empty name is found by "".
        for (int i = 0; i < F.length; i++) {
            if (F[i].Name.equalsIgnoreCase(fn)) {
                return i;
            }
        }
        Err(fn);
        return 0;
    }

    private void Free() {
        F = null;
        H = null;
        Cur = RecNum = RecLen = 0;
        Code = 2; //кодировка по умолчанию
        Fname = "";
        Mode = false;
    }

    public void SetCode(int c) {
        Code = c;
    }

    public int GetRecNum() {
        return RecNum;
    }

    private void ClErr() {
        try {
            if (H != null) {
                H.close();
                H = null;
            }
        } catch (IOException e) {
        }
    }

    public void Close() {
        // Code is saved and restored around Free so a SetCode choice survives Close and a later
        // Open or Create; an IOException is rethrown unchecked after the state is reset.
        int c = Code;
        try {
            if (H != null) {
                if (Mode) {
                    H.write(26);
                    H.seek(4);
                    H.write(TConv.I2B(RecNum));
                }
                H.close();
            }
        } catch (IOException e) {
            ClErr();
            throw new UncheckedIOException(e);
        } finally {
            Free();
            Code = c;
        }
    }

    public void Open(String fn) throws DbfErr {
        try {
            Close();
            Fname = fn;
// Получаем длину заголовка и RecLen
            H = new RandomAccessFile(fn, "r");
            byte[] B1 = new byte[32];
            if (H.read(B1) != 32) {
                Err();
            }
            // Bytes 4, 8 and 10 give the record count, header length and record length; the file
            // must be header plus records long or one byte more, so header 97 with 5 records of 19
            // bytes gives 192 or 193.
            RecNum = TConv.B2I(B1, 4);
            RecLen = TConv.B2S(B1, 10);
            int HdrLen = TConv.B2S(B1, 8);
            int l = (int) H.length() - HdrLen - RecNum * RecLen;
            if (l != 0 && l != 1) {
                Err();
            }
// Читаем заголовок полностью
            byte[] X = new byte[l = HdrLen - 33];
            if (H.read(X) != l) {
                Err();
            }
            F = new DbfField[l = (l >>> 5) + 1];
            F[0] = new DbfField();
            int ofs = 1;
            for (int i = 1, x0 = 0; i < l; i++, x0 += 32) {
                F[i] = new DbfField(X, x0, ofs);
                ofs += F[i].Len;
            }
            ChkF();
// Позиционируем файл
            H.seek(HdrLen);
        } catch (IOException e) {
            Err();
        }
    }

    public boolean Eof() {
        return Cur >= RecNum;
    }

    public void Read() throws DbfErr {
        try {
            Chk(false);
            int i;
            // Cur grows before the read, so errors name the 1-based record; Eof is not consulted,
            // and reading past the end gives a short read and an error.
            Cur++;
            byte[] B1 = new byte[RecLen];
            if (H.read(B1) != RecLen) {
                Err();
            }
            Recoder.recode(B1, RecLen, 2, Code);
            for (i = 0; i < F.length; i++) {
                if (!(F[i].SetVal(B1))) {
                    Err(F[i].Name, Cur);
                }
            }
        } catch (IOException e) {
            Err();
        }
    }

    public String GetField(int fn) throws DbfErr {
        Chk(false);
        // Needs at least one Read; index 0 returns the leading byte's value.
        if (Cur == 0) {
            Err();
        }
        return F[fn].Val;
    }

// низкая скорость - переиспользуй предыдущий метод
    public String GetField(String fn) throws DbfErr {
        return GetField(Find(fn));
    }

    private void ClrRecord() {
        int i;
        for (i = 0; i < F.length; i++) {
            F[i].Val = "";
        }
    }

    public void Create(String fn, DbfField[] f) throws DbfErr {
        try {
            Close();
            int i;
            if (f == null) {
                Err();
            }
            // f needs a null slot 0 and at least one real field; the array itself is kept and slot
            // 0 filled in, so the caller's array changes.
            if (f.length < 2) {
                Err();
            }
            if (f[0] != null) {
                Err();
            }
            F = f;
            F[0] = new DbfField();
            ChkF();            // проверить все поля
            // 32 bytes per slot plus one: three slots give HdrLen 97, with the terminator 13 at
            // byte 96, and RecLen is 1 plus the field lengths.
            int ofs = 1, l = f.length, HdrLen = (l << 5) + 1;
            byte[] B1 = new byte[HdrLen];
            VtDt D = new VtDt();
            D.GetDate();
            // Byte 0 is 3, and bytes 1..3 are the current year modulo 100, the month and the day
            // from VtDt.
            B1[0] = 3;
            B1[1] = (byte) (D.GetY() % 100);
            B1[2] = (byte) (D.GetM());
            B1[3] = (byte) (D.GetD());   // дата обновления
            TConv.I2B(B1, 4, 0);
            TConv.S2B(B1, 8, (short) HdrLen);
            for (i = 12; i < 32; i++) {
                B1[i] = 0;
            }
            int b0 = 32;
            for (i = 1; i < l; i++, b0 += 32) {
                F[i].Save(B1, b0, ofs);
                ofs += F[i].Len;
            }
            B1[b0] = 13;
            RecLen = ofs;
            TConv.S2B(B1, 10, (short) ofs);
            Fname = fn;
            File t = new File(fn);
            // The old file is deleted first because "rw" mode would keep existing bytes beyond
            // what is written.
            t.delete();
            H = new RandomAccessFile(Fname, "rw");
            H.write(B1, 0, HdrLen);
            ClrRecord();
            Mode = true;
        } catch (IOException e) {
            Err();
        }
    }

    public void SetField(int fn, String v) throws DbfErr {
        Chk(true);
        if (!(F[fn].SetVal(v))) {
            // A rejected value is reported with RecNum+1, the record being built.
            Err(F[fn].Name, RecNum + 1);
        }
    }

    public void SetField(String fn, String v) throws DbfErr {
        SetField(Find(fn), v);
    }

    public void Write() throws DbfErr {
        try {
            Chk(true);
            RecNum++;
            // The buffer starts zeroed, each field writes its own span, and values are cleared
            // afterwards so the next record starts empty.
            byte[] B1 = new byte[RecLen];
            for (int i = 0; i < F.length; i++) {
                F[i].SaveVal(B1);
            }

            Recoder.recode(B1, RecLen, Code, 2);
            H.write(B1);
            ClrRecord();
        } catch (IOException e) {
            Err();
        }
    }

}
