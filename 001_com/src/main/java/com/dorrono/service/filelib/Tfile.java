/*
 * Splits a string or a byte range into lines and hands them out in order. The position can be
 * saved and restored with GetPos and SetPos, so a caller can scan the lines twice. Err throws Ierr
 * with that position as a line number.
 */
package com.dorrono.service.filelib;

import Vega.TConv;

public class Tfile
{
	private String[] s;
	private int Num;
	private int Pos;
//-----
//	Дальше код класса Tfile
	public Tfile(byte[] b)
	{	Load(b,0,b.length);
	}
//---
	public Tfile(byte[] b,int p,int n)
	{	Load(b,p,n);
	}
//---
	public Tfile(String tx)
	{	Load(tx);
	}
//---
	public int GetPos()
	{	return Pos;
	}
//---
	public void SetPos(int p)
	{	Pos=p;
	}
//---
	public void Reset()
	{	SetPos(0);
	}
//---
	public String Read()
	{
		if (s==null) return null;
		if (Pos>=s.length) return null;
		String n=new String(s[Pos]);
		// After this step Pos equals the 1-based number of the line returned, which Err reports.
		Pos++;
		return n;
	}
//---
	public void Err() throws Ierr
	{	throw new Ierr(Pos>0?Pos:1);
	}
//---
	private int FindE(byte[] bb,int pos)
	{	while (pos<Num && bb[pos]!='\r'
					&& bb[pos]!='\n') pos++;
		return pos;
	}
//---
	private int FindB(byte[] bb,int pos)
	{	if (pos<Num && bb[pos]=='\r') pos++;
		if (pos<Num && bb[pos]=='\n') pos++;
		return pos;
	}
//---
	private void Load(String tx)
	{	
		int b,i,j,k,dn=0;	 
		Pos=0;
		s=null;
		if (tx==null) return;
		if ((Num=tx.length())==0) return;
		i=0;
		while (i<Num)
		{	if (((j=tx.indexOf('\n',i)))<0) break;
			dn++;
			i=j+1;
		}
		// Text after the last '\n' forms one more line: "a\nb" gives 2 lines, and "a\n" gives 1.
		if (i<Num) dn++;
		s=new String[dn];
		b=i=0;
		while(b<Num)
		{	if ((j=tx.indexOf('\n',b))<0) 
			{	s[i++]=tx.substring(b);
				break;
			}
			k=j+1;
			if (j>b)
			{	if (tx.charAt(j-1)=='\r') j--;
			}
			s[i++]=tx.substring(b,j);
			b=k;
		}
	}
//---
	private void Load(byte[] bb,int f,int n)
	{	
		int i,j,k,m;
		Pos=0;
		m=n+f;
		// Num is the end index f+n, not a length, and FindE and FindB stop there.
		Num=m;
		k=i=0;
		s=null;
		j=f;
		while(j<Num)
		{
			k=FindE(bb,j);
			j=FindB(bb,k);
			i++;
		}
		if (i==0) return;
		s=new String[i];
		i=0;
		j=f;
		while(j<Num)
		{
			k=FindE(bb,j);
			s[i]=TConv.B2Strsp(bb,j,k-j);
			j=FindB(bb,k);
			i++;
		}
	}
}
