/*
 * Reads or writes a DBF-style table one record at a time. Open parses the header and field
 * descriptors and leaves the file at the first record for Read and GetField. Create writes a
 * header and then appends records built with SetField and Write. Close finishes a written file,
 * and Free resets the object for reuse. Private errors close the file before throwing DbfErr.
 */
package com.dorrono.service.filelib;

import Vega.TConv;
import Vega.VtDt;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

public class DbfFile
{
	private String Fname;
	/**
	 * The caller-side code handed to Recoder, where the file side is code 2. Read passes Code as
	 * the source and Write passes it as the target.
	 */
	private int Code;
	private RandomAccessFile file;
	/**
	 * True after Create (writing) and false after Open (reading).
	 */
	private boolean Mode;
	/**
	 * The number of records read so far; 0 before the first Read.
	 */
	private int Cur;
	private DbfField[] fields;
	private int RecNum;

	/**
	 * The bytes per record, counting the 1-byte placeholder field.
	 */
	private int RecLen;
//-----
//	Дальше код класса DbfFile
	public DbfFile()
	{	Free();
	}
//---
	public DbfFile(String fn) throws DbfErr
	{	Free();
		Open(fn);		
	}
//---
	public DbfFile(String fn,DbfField[] f) throws DbfErr
	{	Free();
		Create(fn,f);
	}
//---
	public void ErrS(String fld) throws DbfErr
	{
		// Unlike the private Err methods, this leaves the file open and reports the current
		// record.
		throw new DbfErr(Fname,fld,Cur);
	}
//---
	private void Err() throws DbfErr
	{	ClErr();
		throw new DbfErr(Fname);
	}
//---
	private void Err(String fld) throws DbfErr
	{	ClErr();
		throw new DbfErr(Fname,fld);
	}
//---
	private void Err(String fn,int n) throws DbfErr
	{	ClErr();
		throw new DbfErr(Fname,fn,n);
	}
//---
	private void Chk() throws DbfErr
	{	if (fields==null || file==null || RecLen==0) Err();
	}
//---
	private void Chk(boolean m) throws DbfErr
	{	Chk();
		if (Mode!=m) Err();
	}
	private void ChkF() throws DbfErr
	{	for(int i=0;i<fields.length;i++)
			if (!fields[i].Chk()) 
				Err(fields[i].Name,1);
	}	
//---
	private int Find(String fn) throws DbfErr
	{	
		Chk();
		for(int i=0;i<fields.length;i++) 
			if (fields[i].Name.equalsIgnoreCase(fn)) return i;
		Err(fn);
		// Never reached, because Err always throws.
		return 0;
	}
//---
	private void Free()
	{
		fields=null;
		file=null;
		Cur=RecNum=RecLen=0;
		// With the default 2, both sides of the recoding match and Recoder returns without
		// changing bytes.
		Code=2;
		Fname="";
		Mode=false;
	}
//---
	public void SetCode(int c)
	{	Code=c;
	}
//---
	public int GetRecNum()
	{	return(RecNum);
	}
//---
	private void ClErr()
	{	try
		{
			if (file!=null) 
			{
				file.close();
				file=null;
			}
		}
		catch(IOException i)
		{
		}	
	}
//---
	public void Close()
	{
		try
		{	if (file!=null)
			{	if (Mode )
				{	file.write(0x1A);
					file.seek(4);
					file.write(TConv.I2B(RecNum));
				}
				file.close();
			}
			Free();
		}
		catch(IOException i)
		{	ClErr();
			throw new UncheckedIOException(i);
		}
	}
//---
	public void Open(String fn) throws DbfErr
	{
		try
		{	Close();
			int HdrLen,len;
			Fname=fn;
			file=new RandomAccessFile(fn,"r");
			byte[] raw=new byte[32];
			if (file.read(raw)!=32) Err();
			RecNum=TConv.B2I(raw,4);
			RecLen=TConv.B2S(raw,10);
			HdrLen=TConv.B2S(raw,8);
			// The file must hold the header plus all records, with 0 or 1 extra byte for the end
			// marker. For example, HdrLen 97, 10 records and RecLen 20 give a length of 297 or
			// 298.
			len=(int)file.length()-HdrLen-RecNum*RecLen;
			if (len!=0 && len!=1) Err();

			// The descriptor bytes after the 32-byte header, minus the terminator byte: for HdrLen
			// 97 this is 64 bytes, giving fields of length 1+(64>>>5)=3, with slot 0 as the
			// placeholder.
			raw=new byte[len=HdrLen-33];
			if (file.read(raw)!=len) Err();

			fields=new DbfField[(1+((len)>>>5))];
			fields[0]=new DbfField();
			int ofs=1;
			int n=0;
			for(int i=1;i<fields.length;i++)
			{
				fields[i]=new DbfField(raw,n,ofs);
				ofs+=fields[i].Len;
				n+=32;
			}
			ChkF();
			file.seek(HdrLen);
		}
		catch (IOException i)
		{
			Err();		
		}
	}
//---
	public boolean Eof()
	{	return(Cur>=RecNum);
	}
//---
	public void Read() throws DbfErr
	{	try
		{
			Chk(false);
			// Counted before reading, so errors report the 1-based number of the failing record.
			Cur++;
			byte[] raw=new byte[RecLen];
			if (file.read(raw)!=RecLen) Err();
				Recoder.recode(raw,RecLen,2,Code);
			for(int i=0;i<fields.length;i++)
			if (!fields[i].SetVal(raw)) Err(fields[i].Name,Cur);		
		}
		catch (IOException i)
		{	Err(); 
		}
	}	
//---
	public String GetField(int fn) throws DbfErr
	{	Chk(false);
		// At least one Read must come first.
		if (Cur==0) Err();
		return fields[fn].Val;
	}
//---
	public String GetField(String fn) throws DbfErr
	{	return GetField(Find(fn));
	}
//---
	private void ClrRecord()
	{	for(int i=0;i<fields.length;i++)
			fields[i].Val="";
	}
//---
	public void Create(String fn,DbfField[] f)	throws DbfErr
	{
		try
		{	Close();
			if (f==null) Err();
			if (f.length<2) Err();
			// The caller leaves slot 0 empty for the placeholder, and the caller's array itself
			// becomes the field list.
			if (f[0]!=null) Err();
			fields=f;
			fields[0]=new DbfField();

			ChkF();
			int ofs=1;
			int n=f.length;
			// 32 header bytes, plus 32 per real field, plus 1 terminator; for n=3 this is 97,
			// which Open turns back into 2 fields.
			int HdrLen=(n<<5)+1;
			byte[] raw=new byte[HdrLen];
			VtDt dt=new VtDt();
			dt.GetDate();
			raw[0]=3;
			raw[1]=(byte)(dt.GetY()%100);
			raw[2]=(byte)dt.GetM();
			raw[3]=(byte)dt.GetD();
			TConv.I2B(raw,4,0);
			TConv.S2B(raw,8,(short)HdrLen);

			for (int i=12;i<32;i++) raw[i]=0;
			int b=32;
			for(int i=1;i<n;i++)
			{
				fields[i].Save(raw,b,ofs);
				ofs+=fields[i].Len;
				b+=32;
			}
			raw[b]=0x0D;
			RecLen=ofs;
			TConv.S2B(raw,10,(short)ofs);
			Fname=fn;
			File f1=new File(fn);
			// The old file is deleted so that "rw" mode leaves no stale trailing bytes.
			f1.delete();
			file=new RandomAccessFile(Fname,"rw");
			file.write(raw,0,HdrLen);
			ClrRecord();
			Mode=true;		
		}
		catch (IOException i)
		{
			Err();		
		}
	}
//---
	public void SetField(int fn, String v) throws DbfErr
	{	Chk(true);
		// 1+RecNum is the number of the record being built.
		if (!fields[fn].SetVal(v)) Err(fields[fn].Name,(1+RecNum));
	}
//---
	public void SetField(String fn, String v) throws DbfErr
	{	SetField(Find(fn),v);
	}
//---
	public void Write() throws DbfErr
	{	try
		{	Chk(true);
			RecNum++;
			byte[] raw=new byte[RecLen];
			for(int i=0;i<fields.length;i++) fields[i].SaveVal(raw);
			Recoder.recode(raw,RecLen,Code,2);
			file.write(raw);
			// Clears the values so fields left unset in the next record are empty rather than
			// carried over.
			ClrRecord();
		}
		catch (IOException i)
		{	Err(); 
		}
	}
}
