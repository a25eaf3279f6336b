/*
 * Writes debug text to one of three sinks chosen by the constructor called last: the console, a
 * file appended line by line, or a Graphics surface. Constructors only set static fields, so every
 * Prn call goes to the sink of the most recent XPrn instance. Each Prn overload turns its value
 * into one or more text lines and passes each to Out, which dispatches on Mode.
 */
package com.dorrono.service.vega;

import Vega.MP;
import Vega.VtDt;
import java.awt.Graphics;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

//-----------------------------------------------  Конструкторы ----------------------------------------------------------

//---- Вывод в консоль
//---- Console ouptut
//-----------------------------------------------------------------------------------------------------------------------------

//---- Вывод в файл
//---- Output to file
//-----------------------------------------------------------------------------------------------------------------------------

//---- Вывод в объект Java
//---- Java-object output
//-----------------------------------------------------------------------------------------------------------------------------

//---------------------------  Вывод строки  RU
//---------------------------  Display string EN
//-----------------------------------------------------------------------------------------------------------------------------

//---------------------------  Вывод даты  RU
//---------------------------  Output date EN
//-----------------------------------------------------------------------------------------------------------------------------

//---------------------------  Десятичный вывод  RU
//---------------------------  Decimal value display EN
//-----------------------------------------------------------------------------------------------------------------------------

//---------------------------  Шестнадцатеричный вывод  RU
//---------------------------  Hexadecimal value display EN
//-----------------------------------------------------------------------------------------------------------------------------

//---------------------------  Байтовый массив  RU
//---------------------------  Byte array       EN
//-----------------------------------------------------------------------------------------------------------------------------

//---------------------------  Массив типа MP  RU
//---------------------------  MP type array   EN
//-----------------------------------------------------------------------------------------------------------------------------

//---------------------------  Данные типа Struct  RU
//---------------------------  Data of Struct type EN
//-----------------------------------------------------------------------------------------------------------------------------

public class XPrn {

	public XPrn() { Mode=0; };
	public XPrn(String fn) { Mode=1; Fn=fn; };
	public XPrn(Graphics g) { Mode=2; G=g; L=20; };
	
	//---- Коррекция кодировок
	//---- Recoding
	
	static final int[][] CV =
		{
				
				{128,192},{224,240},{240,168},{242,170},
				{244,175},{241,184},{252,185},{243,186},
				{245,191}
				
			};
	
	/**
	 * CV is read as pairs {result, source}. Sources from CV[0][1] to 47 above it shift down to
	 * start at CV[0][0], sources from CV[1][1] to 15 above shift to start at CV[1][0], and rows 2
	 * to 8 are single swaps. So 200 becomes 136 and 168 becomes 240, and bytes no rule matches
	 * pass through unchanged.
	 */
	static byte Recode1(byte b) {
		
		int x,y=b&255;
		x=y-CV[0][1];
		if (x>=0&&x<48) return (byte)(x+CV[0][0]);
		x=y-CV[1][1];
		if (x>=0&&x<16) return (byte)(x+CV[1][0]);
		for (int i=2; i<9; i++) if (y==CV[i][1]) return (byte)CV[i][0];
		return b;
	}
	
	static String Recode(String M) {
		
		int l = M.length();
		if (l==0) return "";
		byte[] B1 = new byte[l];
		// Each char is first narrowed to a byte by TConv.U2A. The resulting bytes become a String
		// again through the platform default charset.
		for (int i=0; i<l; i++) B1[i]=Recode1(TConv.U2A(M.charAt(i)));
		return new String(B1);
	}
	
	static void Out(String M) {
		
		switch (Mode) {
		
			case 0: System.out.println(Recode(M)); break;
			
			case 1:
				
				int l=M.length();
				try {
					byte[] B1 = new byte[l+2];
					TConv.Str2BLsp(B1,0,M+"\r\n",l+2);
					RandomAccessFile F = new RandomAccessFile(Fn,"rw");
					// Seeking to the current length appends, so successive calls build up the
					// file. The file is reopened and closed for every line, and an IOException
					// drops that line without any report.
					F.seek(F.length()); F.write(B1); F.close();
				}
				catch (IOException e) { };
				break;
			
			case 2:
				
				G.drawString(M, 50, L);
				// L is the baseline of the next line; it starts at 20 and moves 20 pixels down per
				// line.
				L += 20;
			};
	}
	
	static int Mode;
	static int L;
	static String Fn;
	static Graphics G;
	
	public static void Prn(String M) { Out(M); }
	public static void Prn(String M, VtDt D) { Out("(VtDt)"+M+" = "+TConv.I2dec(D.GetD(),2)+"\\"+TConv.I2dec(D.GetM(),2)+"\\"+TConv.I2dec(D.GetY(),4)); }
	public static void Prn(String M, Date D) { Out("(Date)"+M+" = "+TConv.I2dec(D.getDate(),2)+"\\"+TConv.I2dec(D.getMonth()+1,2)+"\\"+TConv.I2dec(D.getYear()+1900,4)); }
	/**
	 * The PrnD variants print decimal in fields of 3, 5 and 10 digits, and the Prn variants below
	 * print hex in 2, 4 and 8 digits.
	 */
	public static void PrnD(String M, byte D) { Out("(byte)"+M+" = "+TConv.I2dec(D,3)); }
	public static void PrnD(String M, short D) { Out("(short)"+M+" = "+TConv.I2dec(D,5)); }
	public static void PrnD(String M, int D) { Out("(int)"+M+" = "+TConv.I2dec(D,10)); }
	public static void Prn(String M, byte D) { Out("(byte)"+M+" = "+TConv.I2hex(D,2)); }
	public static void Prn(String M, short D) { Out("(short)"+M+" = "+TConv.I2hex(D,4)); }
	public static void Prn(String M, int D) { Out("(int)"+M+" = "+TConv.I2hex(D,8)); }
	public static void Prn(String M, byte[] D) { Prn(M,D,0,D.length); }
	public static void Prn(String M, byte[] D, int l) { Prn(M,D,0,l); }
	public static void Prn(String M, int[] D) { Prn(M,D,0,D.length); }
	public static void Prn(String M, int[] D, int l) { Prn(M,D,0,l); }
	
	public static void Prn(String M, byte[] D, int b, int l) {
		
		int i,c=0;
		String S="";
		
		// The header line comes first, then D[b] to D[b+l-1] at 16 per line. Twenty bytes give the
		// header, a line of 16 and a line of 4, and l=0 prints only the header.
		Out("(byte)"+M+"[]=");
		for (i=0; i<l; i++, c++, b++)
		{
			if (c==16)
			{
				Out(S);
				S="";
				c=0;
				};
			S+=" "+TConv.I2hex(D[b],2);
			};
		
		if (c!=0) Out(S);
	}
	
	public static void Prn(String M, int[] D, int b, int l) {
		
		int i,c=0;
		String S="";
		
		Out("(int)"+M+"[]=");
		for (i=0; i<l; i++, c++, b++)
		{
			if (c==8)
			{
				Out(S);
				S="";
				c=0;
				};
			S+=" "+TConv.I2hex(D[b],8);
			};
		
		if (c!=0) Out(S);
	}
	
	public static void Prn(String M, MP D) {
		
		int i,c=0,l=D.GetLen();
		String S="";
		
		Out("(MP)"+M+"=");
		for (i=0; i<l; i++, c++)
		{
			if (c==8)
			{
				Out(S);
				S="";
				c=0;
				};
			S+=" "+TConv.I2hex(D.GetVal(i),4);
			};
		
		if (c!=0) Out(S);
	}
	
	public static void Prn(String M, Struct X) {
		
		// X is serialised into a buffer of its own Size through Save and the buffer is dumped, so
		// any Struct prints as its stored bytes.
		byte[] B1 = new byte[X.Size()];
		X.Save(B1,0);
		Prn(M,B1);
	}
}
