/*
 * Converts single-byte text in place between three character tables numbered 0, 1 and 2, one per
 * column of CV. It can also pick the source table by scoring the text. Row 0 of CV starts a
 * 48-byte block, row 1 starts a 16-byte block, and rows 2 to 10 are single bytes. A byte is mapped
 * to the same position in the target column, and bytes that match nothing stay unchanged.
 */
package com.dorrono.service.filelib;

public class Recoder {

	static final int[][] CV={
		{0x80,0x80,0xC0},
		{0xE0,0xE0,0xF0},
		{0xF0,0xF0,0xA8},
		{0xF2,0xF4,0xAA},
		{0xF4,0xF8,0xAF},
		{'I',0xF6,0xB2},
		{'i',0xF7,0xB3},
		{0xF1,0xF1,0xB8},
		{0xFC,0xFC,0xB9},
		{0xF3,0xF5,0xBA},
		{0xF5,0xF9,0xBF}};
//-----
//	Дальше код класса Recoder
	static boolean IsInTab(byte b,int i)
	{	int c,c0;
		c0=b&0xFF;
		c=c0-CV[0][i];
		if (c>=0 && c<48) return true;
		c=c0-CV[1][i];
		if (c>=0 && c<16) return true;
		for(int j=2;j<11;j++)
			{
			// Single-byte rows count only for bytes 0x80 and above.
			if (c0==CV[j][i]&&c0>=0x80) return true;
			}
		return false;
	}
//---
	static int CmpTab(byte[] tx,int n,int i,int j)
	{	int s,r;
		s=r=0;
		boolean t0,t1;
		for(int k=0;k<n;k++)
		{	t0=IsInTab(tx[k],i);
			t1=IsInTab(tx[k],j);
			if (t0&&!t1) s++;
			if (!t0&&t1) r++;
		}
		if ((n=s+r)==0) return 0;
		// Gives a score from -100 to 100: bytes only in table i minus bytes only in j, over all
		// bytes that tell them apart. For example, s=30 and r=10 give 50.
		return ((s-r)*100)/n;
	}
//---
	static int GetCodeTab(byte[] tx,int n,int code)
	{	int i,j;
		int[][] a=new int[3][3];
		for(i=0;i<3;i++)
			for(j=0;j<3;j++)
				if (i==j) a[i][j]=0;
				else if (i>j) a[i][j]=-a[j][i];
				else a[i][j]=CmpTab(tx,n,i,j);
		int k=0;
		int t=-200;
		for(i=0;i<3;i++)
		{	n=0;
			for(j=0;j<3;j++) n+=a[i][j];
			if (n>t) { k=i; t=n; }
		}
		// The best row sum t lies between -200 and 200. If t is 98 or less, (200-t)>>>1 exceeds 50
		// and the fallback code is returned; t=99 gives 50, so k is kept.
		if (((200-t)>>>1)> 50) return code;
		return k;
	}
//---
	static byte recode1(byte b,int codeto,int codefrom)
	{	int c,c0;
		c0=b&0xFF;
		c=c0-CV[0][codefrom];
		// A byte at CV[0][codefrom]+5 becomes CV[0][codeto]+5.
		if (c>=0 && c<48) return (byte)(c+CV[0][codeto]);
		c=c0-CV[1][codefrom];
		if (c>=0 && c<16) return (byte)(c+CV[1][codeto]);
		for(int j=2;j<11;j++)
		{
			if (c0==CV[j][codefrom])
				return (byte)CV[j][codeto];
		}
		return b;
	}

	public static void recode(byte[] tx,int n,int codeto,int codefrom)
	{	if (codefrom>=10) codefrom=
		GetCodeTab(tx,n,codefrom-10);
		if (codefrom==codeto) return;
		for(int i=0;i<n;i++) 
			tx[i]=recode1(tx[i],codeto,codefrom);	
	}
}
