/*
 * Packs a calendar date into the 16-bit short D: day in bits 0-4, month in bits 5-8 and year minus
 * 1980 in bits 9-15, so 15 March 2020 is 40<<9|3<<5|15 = 20591. Add and Sub convert through a
 * Julian day number and back, and Save/Load move D as two bytes through TConv.
 */
package com.dorrono.service.vega;

import java.util.Date;

//---------------------------------------------  RU: Тип данных VT_DT ----------------------------------------------------------------------------------------------------------
//---------------------------------------------  EN: Date data type      ----------------------------------------------------------------------------------------------------------

public class VtDt implements Struct {
	
	public int Size() { return 2; }
	public int ErrC() { return 0; }
	
	public VtDt() { D=0; }
	public VtDt(Date Z) { GetDate(Z); }
	public VtDt(int x) { D=(short)x; }
	
	public static long Timer() { return new Date().getTime(); }
	
	// Чтение компонент даты
	// Reading of date components
	public int GetD() { return D&0x1f; };
	public int GetM() { return (D>>>5)&0xf; };
	public int GetY() { return ((D>>>9)&0x7f)+1980; };
	
	// Запись компонент даты
	// Writing of date components
	public void SetD(int d) { D&=~0x1f; D|=(short)(d&0x1f); };
	public void SetM(int m) { D&=~0x1e0; D|=(short)((m&0x1f)<<5); };
	public void SetY(int y) { D&=511; D|=(short)(((y-1980)&0x7f)<<9); };
	
	// Добавить день/вычесть дату
	// Add day/Subtract date
	public void Add(int d) { J2G(G2J()+d); }
	public int Sub(VtDt X) { return (int)(G2J()-X.G2J()); }
	/**
	 * Both values are masked to 16 bits so that years from 2044 on, whose top bit makes the short
	 * negative, still order after earlier dates.
	 */
	public int Cmp(VtDt X) { return (D&0xffff)-(X.D&0xffff); }
	
	public short GetDate(Date Z) {
		
		if (Z==null) D=0;
		else {
			SetD(Z.getDate());
			SetM(Z.getMonth()+1);
			SetY(Z.getYear()+1900);
			};
		return D;
	}
	
	public short GetDate() { return GetDate(new VtTm(VtTm.VegaTime()).toDate()); };
	
	public Date toDate() { return new Date(GetY()-1900, GetM()-1, GetD()); }
	
	public String toString() {
		
		int t = D;
		// Any packed value up to 32, including the empty 0, prints as ten blanks, the width of
		// dd/mm/yyyy.
		if ((t&0xffff)<=32) return "          ";
		else return TConv.I2dec(GetD(),2)+"/"+TConv.I2dec(GetM(),2)+"/"+TConv.I2dec(GetY(),4);
	}
	
	public boolean fromString(String S, char ch) {
			
		int d,m,y;
		
		// D is cleared first, so blank or rejected input leaves the date empty. Only dd?mm?yyyy
		// with ch at both separator positions and a year from 1980 to 2043 is accepted.
		D=0;
		switch ((S=S.trim()).length()) {
		
			case 0: return true;
			
			case 10:
				
				if (S.charAt(2)!=ch||S.charAt(5)!=ch) break;
				
				d = TConv.dec2I(S, 0, 2);
				m = TConv.dec2I(S, 3, 2);
				y = TConv.dec2I(S, 6, 4);
				
				if (d>=1&&d<=31&&m>=1&&m<=12&&y>=1980&&y<=2043)
				{
					SetD(d);
					SetM(m);
					SetY(y);
					return true;
				};
				
			};
		return false;
	}
	
	private long G2J() {
		
		int d=GetD(),m=GetM(),y=GetY();
		
		// Months are counted from March so the leap day falls at the end of the year. For 1 March
		// 2000: m=0, c=20, ya=0, giving 730485+0+0+1+1721119 = 2451605.
		if (m>2) m-=3; else { m+=9; y--; };
		long c=y/100,ya=y-c*100L;
		
		return ((c*146097L)>>>2) + ((ya*1461L)>>>2)
		+ (m*153+2)/5 + d+1721119L;
	}
	
	private void J2G(long J) {
		
		// Undoes G2J step by step. Months 10 and 11 map back to January and February of the
		// following year.
		J=((J-1721119L)<<2)-1L;
		int y=(int)(J/146097L); J-=y*146097;
		long d=J|3L; J=d/1461L; d-=J*1461L;
		d=(((d+4L)>>>2)*5L)-3L;
		int m=(int)d/153; d-=m*153;
		SetD((int)((d+5L)/5L));
		y=(int)J+y*100;
		if (m<10) m+=3; else { m-=9; y++; };
		SetM(m); SetY(y);
	}
	
	public void Save(byte[] B, int b) { TConv.S2B(B,b,D); }
	public void Load(byte[] B, int b) { D = TConv.B2S(B,b); }
	
	public short D;
	}
