/*
 * Converts bytes in place between three code tables, the columns of CV. Each column gives a
 * 48-byte range, a 16-byte range and nine single values that match row by row across columns.
 */
package com.dorrono.service.vega.filelib;

public class Recoder {
	final static int[][]
	CV = {
	{ 0x80, 0x80, 0xC0 },
	{ 0xE0, 0xE0, 0xF0 },
	{ 0xF0, 0xF0, 0xA8 },
	{ 0xF2, 0xF4, 0xAA },
	{ 0xF4, 0xF8, 0xAF },
	{ 0x49, 0xF6, 0xB2 },
	{ 0x69, 0xF7, 0xB3 },
	{ 0xF1, 0xF1, 0xB8 },
	{ 0xFC, 0xFC, 0xB9 },
	{ 0xF3, 0xF5, 0xBA },
	{ 0xF5, 0xF9, 0xBF },
	};

	static boolean IsInTab(byte c,int n){
		int x,y;
		y=(int)c & 0xff;
		x=y-CV[0][n];
		if(x>=0 && x<48)return true;
		x=y-CV[1][n];
		if(x>=0 && x<16)return true;
		for(int i=2;i<11;i++) 
			if(y==CV[i][n] && y>=0x80)return true;
		return false;
	}
	/**
	 * Scores from -100 to 100: t0 counts bytes only in c0's table and t1 bytes only in c1's, so
	 * t0=30 and t1=10 give 20*100/40 = 50.
	 */
	static int CmpTab(byte[] B1,int l,int c0/* исх. */,int c1/* к ней */){
		boolean i0,i1;
		int t0,t1;
		t0=t1=0;
		for(int i=0;i<l;i++){
			i0=IsInTab(B1[i],c0);
			i1=IsInTab(B1[i],c1);
			if(i0 && !i1)t0++;
			if(!i0 && i1)t1++;
		}
		int ts;
		return ((ts=t0+t1)==0)? 0 : (t0-t1)*100/ts;
	}
	// Guesses the code table of the buffer; falls back to cd when the guess is weak
	static int GetCodeTab(byte[] B,int l,int cd){
		int[][] R=new int[3][3];
		for(int i=0;i<3;i++)
		for(int j=0;j<3;j++){
			if(i==j)R[i][j]=0;
			else if(i>j)R[i][j]=-R[j][i];
			else R[i][j]=CmpTab(B,l,i,j);
		}
		int s,m,mi;
		s=mi=0;
		m=-200;
		for(int i=0;i<3;i++){
			s=0;
			for(int j=0;j<3;j++)s+=R[i][j];
			if(s>m){mi=i;m=s;}
		}
		// Picks the top row only when (200-m)>>>1 is at most 50, that is m of 99 or more; m=0, as
		// when no byte is in any table, gives 100 and the fallback cd.
		return (s=(200-m)>>>1)<=50? mi : cd;
	}
	static byte recode1(byte c,int cd,int cs){
		int x,y;
		y = c & 0xff;
		if((x=y-CV[0][cs])>=0 && x<48) return (byte)(x+CV[0][cd]);
		if((x=y-CV[1][cs])>=0 && x<16) return (byte)(x+CV[1][cd]);
		for(int i=2;i<11;i++) 
			if(y==CV[i][cs])return (byte)CV[i][cd];
		return c;
	}
	public static void recode(byte[] B1,int l,int cd,int cs){
		// A cs of 10 or more asks for detection, with cs-10 as the fallback.
		if(cs>=10)cs=GetCodeTab(B1,l,cs-10);
		if(cs==cd)return;
		for(int i=0;i<l;i++)B1[i]=recode1(B1[i],cd,cs);
	}

}
