/*
 * Holds one column of a DBF-style table: its name, type letter, width, byte offset within a record
 * and current text value. It reads and writes the column's 32-byte header descriptor, checks that
 * the column is supported, and moves the value between that text and the record bytes.
 */
package com.dorrono.service.filelib;

import Vega.TConv;

public class DbfField
{
	protected String Name;	
	protected String Val;	
	protected int Ofs;
	protected int Len;
	protected int Dec;
	protected char Type;
//-----
//	Дальше код класса DbfField
	public DbfField(String n,char t,int l)
	{	Name=n;
		Val="";
		Ofs=0;
		Len=l;
		Dec=0;
		Type=t;
	}
//---
	protected DbfField()
	{	Val=Name="";
		Dec=Ofs=0;
		// Width 1, so this placeholder covers record byte 0, before the real fields that start at
		// offset 1.
		Len=1;
		Type='C';
	}
//---
	protected DbfField(byte[] b,int p,int f)
	{	Name=new String(b,p,11);
		// The name occupies 11 bytes padded with zeros, so it is cut at the first zero byte.
		int j=Name.indexOf(0);
		if (j>=0) Name=Name.substring(0,j);
		Name=Name.trim();
		Val="";
		Type=TConv.A2U(b[(p+11)]);
		Ofs=f;
		// The & 0xFF masking makes widths from 128 to 255 read as positive numbers.
		Len=b[p+16]&0xFF;
		Dec=b[p+17]&0xFF;		
	}
//---
	protected boolean Chk()
	{	return !(Name.length()>11 || Dec!=0 || Type!='C' && 
		         Type!='N' && Type!='D' && Type!='L');
	}
//---
	protected void Save(byte[] b,int p,int ofs)
	{	
		TConv.Str2BLsp(b,p,Name,11);
		for(int i=Name.length();i<11;i++) b[p+i]=0;
		b[p+11]=TConv.U2A(Type);
		Ofs=ofs;
		TConv.I2B(b,p+12,ofs);
		b[p+16]=(byte)Len;
		// Bytes 17 to 31, including the decimals byte, are zeroed, which matches Chk's rule that
		// Dec must be 0.
		for(int i=17;i<32;i++) b[(p+i)]=0;
	}
//---
	protected void SaveVal(byte[] b)
	{	if (Type=='N') TConv.Str2BR(b,Ofs,Val,Len);
		else TConv.Str2BL(b,Ofs,Val,Len);
	}
//---
	protected boolean SetVal(String s)
	{	int n;
		// An empty string skips every check, so it is accepted for any type, 'D' and 'L' included.
		if (!((n=s.length())<=0)) 
		if (n>Len) return false;
		else 
		switch(Type)
		{
		case 'C':break;
		case 'N':
		case 'D':
			// дата должна занимать ровно 8 символов
			if (Type=='D' && n!=8) return false;
			if (!TConv.ChkNum(s)) return false;
			break;
		case 'L':
			if ("T".equalsIgnoreCase(s) || 
				 "F".equalsIgnoreCase(s))
			{
				// 'T' or 'F' is accepted in either case and stored as given.
				Val=s;
				return true;
			}
			else 
				return false;
		default:
			return false;
		}
		Val=s;
		return true;
	}
//---
	protected boolean SetVal(byte[] b)
	{	return SetVal(TConv.B2Str(b,Ofs,Len));				
	}
}
