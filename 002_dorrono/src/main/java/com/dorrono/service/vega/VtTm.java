/*
 * Holds a date and time in the int T as seconds since 1 January 1990, counting every month as 31
 * days. Bit 31 is set, so a stored time is never 0, and 0 means no time. VegaTime shifts the
 * system clock by the static server offset Corr before encoding. toString, toDate and the GetX
 * accessors each decode T again through toIntA.
 */
package com.dorrono.service.vega;

import java.util.Date;

//---------------------------------------------  RU: Тип данных VT_TM ----------------------------------------------------------------------------------------------------------
//---------------------------------------------  EN: Type VT_TM       ----------------------------------------------------------------------------------------------------------

public class VtTm implements Struct {
	
	public int Size() { return 4; }
	public int ErrC() { return 0; }
	
	public VtTm() { T=0; }
	public VtTm(Date Z) { fromDate(Z); }
	public VtTm(int x) { T=x; }
	
	// Сравнение системного времени с серверным
	// Comparison of system time with server
	public static int Corr = 0; public static final int tAlert = 30*60;
	/**
	 * Corr is in seconds. Within 30 minutes either way this returns 0; otherwise it returns whole
	 * minutes, so Corr=2400 gives 40.
	 */
	public static int Alert() { return (Corr>=-tAlert&&Corr<=tAlert)? 0 : Corr/60; }
	
	// Получить серверное время
	// Receiving a server time
	public static int VegaTime() { return new VtTm(new Date(new Date().getTime()+Corr*1000L)).T; }
	
	public static String Current() { return new VtTm(VtTm.VegaTime()).toString(); }
	
	
	public int fromDate(Date Z) {
		
		if (Z==null) T=0;
		else {
			
			int y = Z.getYear()-90;
			// Years outside 1990-2056 are stored as the empty time 0.
			if (y<0||y>66) { T=0; return 0; };
			
			long x = y; x *= 12; x += Z.getMonth(); x *= 31;
			x += Z.getDate()-1; x *= 24; x += Z.getHours();
			x *= 60; x += Z.getMinutes(); x *= 60;
			x += Z.getSeconds(); x |= 0x80000000L;
			T=(int)x;
			};
		return T;
	}

	private int[] toIntA() {
		
		if (T==0) return null;
		// Bit 31 is cleared before seconds, minutes, hours, 31-day months and 12-month years are
		// divided out in turn.
		long x = (long)T&0x7fffffff;
		
		int[] A = new int[6];
		A[0] = (int)(x%60L); x/=60;
		A[1] = (int)(x%60L); x/=60;
		A[2] = (int)(x%24L); x/=24;
		A[3] = (int)(x%31L)+1; x/=31;
		A[4] = (int)(x%12L)+1; x/=12;
		A[5] = (int)x+1990;
		
		return A;
	}
	
	private int GetX(int n) {
		
		int[] A = toIntA();
		if (A==null) return 0;
		return A[n];
	}
	
	public String toString() {
		
		int[] A = toIntA();
		if (A==null) return "  /  /       :  :  ";
		
		return TConv.I2dec(A[3], 2)+"/"+TConv.I2dec(A[4], 2)+"/"
		+TConv.I2dec(A[5], 4)+" "+TConv.I2dec(A[2], 2)+":"
		+TConv.I2dec(A[1], 2)+":"+TConv.I2dec(A[0], 2);
		
	}
	
	public Date toDate() {
		
		int[] A = toIntA();
		if (A==null) return new Date(0,0,0,0,0,0);
		return new Date(A[5]-1900,A[4]-1,A[3],A[2],A[1],A[0]);
	}
	
	/**
	 * The sign is reversed from VtDt.Cmp: the result is positive when X is the later time.
	 */
	public int Cmp(VtTm X) { return X.T-T; }
	
	public int GetSec() { return GetX(0); }
	public int GetMin() { return GetX(1); }
	public int GetHour() { return GetX(2); }
	public int GetDay() { return GetX(3); }
	public int GetMonth() { return GetX(4); }
	public int GetYear() { return GetX(5); }
	
	public void Save(byte[] B, int b) { TConv.I2B(B,b,T); }
	public void Load(byte[] B, int b) { T = TConv.B2I(B,b); }
	
	public int T;
	};
