/*
 * Builds and sends requests to a remote service. Each request is a byte buffer whose payload
 * starts at offset 28, is scrambled with Vega_2.Xcrypt or VS.TCrypt, and is passed to GetAns.
 * GetAns fills the 28-byte header with a hash, an id and the request type, sends it through VS.SR
 * and checks the reply's trailing 16-byte hash. Most callers then unscramble the reply and parse
 * fixed-size records from it. Two static helpers convert money amounts between whole and
 * fractional string parts.
 */
package com.dorrono.service.vega.request;

import com.dorrono.service.vega.AccInfo;
import Vega.Crt;
import Vega.HashMD4;
import Vega.NewUser;
import Vega.Prot;
import Vega.Sign;
import Vega.Ska;
import com.dorrono.service.vega.TConv;
import Vega.TempKey;
import com.dorrono.service.vega.ValName;
import Vega.Vcrypt;
import Vega.Vega_2;
import Vega.Verr;
import Vega.Vsign;
import Vega.VtDt;
import Vega.VtTm;

import java.net.InetAddress;

public class Request
{
	/**
	 * Shared session that provides transport (SR), scrambling (TCrypt), user ids (GetId) and CSid.
	 */
	private Vega_2 VS;

	/**
	 * Database error code that ChkErr treats as "nothing found" rather than a failure.
	 */
	final static int DbFndErr	= 6;
	/**
	 * Id placed in the header of requests that are not made on behalf of a user.
	 */
	final static byte[] NOId	= new byte[] {32,32,32,32,32,32,32,32};	
	/**
	 * Seeds the MD4 hash that GetAns uses to check each reply.
	 */
	final static byte[] VVSh	= new byte[] {86,86,83,104,97,115,104,0};	

	public Request(Vega_2 V)	{
		VS = V;
	}

 	/**
 	 * Joins whole part G and fraction K into one digit string. K is padded or cut to two digits,
 	 * and leading zeros are stripped but one character is kept. For example, G="12" and K="5" give
 	 * "1205", while G="0" and K="07" give "007", which becomes "7".
 	 */
 	public static String SummaCnv1(String G, String K) {
		G = G.trim();
		K = K.trim();
		int l = K.length();
		switch (l) {
			case 0: K = "00"; break;
			case 1: K = "0"+K; break;
			case 2: break;
			default: K = K.substring(l-2);
		}
		String S = G + K;
		for (l = S.length(); l > 1 && S.charAt(0) == '0'; S = S.substring(1), l--);
		return S;
	}

	/**
	 * Does the reverse of SummaCnv1: the last two digits become the fraction and the rest the
	 * whole part, with a leading minus kept on the whole part. For example, "-1205" gives
	 * {"-12","05"}, "7" gives {"0","07"} and "" gives {"0","00"}.
	 */
	public static String[] SummaCnv2(String S) {
		S = S.trim();
		String[] G = new String[2];
		boolean m = false;
		int l = S.length();
		if (l > 0 && S.charAt(0) == '-')	{
			m = true;
			S = S.substring(1);
			l--;
		}
		G[0] = "0";
		switch (l) {
			case 0: G[1] = "00"; break;
			case 1: G[1] = "0"+S; break;
			case 2: G[1] = S; break;
			default: G[1] = S.substring(l-2);
						G[0] = S.substring(0,l-2);
		}
		if (m) G[0] = "-" + G[0];
		return G;
	}

	public Crt[] R_GetCrtX(Crt CS) throws Verr {
		int t0, t1, n;
		byte[] B1 = new byte[28];

		// Corr is reset before timing, so VegaTime here reads uncorrected time.
		VtTm.Corr = 0;
		t0 = VtTm.VegaTime() & 0x7fffffff;

		B1 = GetAns(43,NOId,B1,0,0);

		t1 = VtTm.VegaTime() & 0x7fffffff;

		n = B1.length - 16;
		Vega_2.Xcrypt(B1,0,n);
		// Sets the correction to the server time minus the midpoint of the round trip. For
		// example, t0=1000, t1=1010 and server 2000 give Corr = 2000-1000-5 = 995.
		VtTm.Corr = (TConv.B2I(B1)&0x7fffffff) - t0 - ((t1-t0)>>>1);

		int b0 = 4;
		n -= 4;

		// A short reply makes n negative, and -4 % 218 is not zero, so that case also fails here.
		if (n%218 != 0)	Verr.Err(20706);
		if (n < 2)	Verr.Err(20684);

		// The first 218-byte record goes into CS and the rest are returned. For example, n=654
		// fills CS and returns 2 certificates.
		CS.Load(B1,b0); b0 += 218;
		n = n/218 - 1;

		Crt[] C = new Crt[n];
		for (int i = 0; i < n; i++,b0 += 218) {
			C[i] = new Crt();
			C[i].Load(B1,b0);
		}
		return C;
	}

	public byte[] R_FirstRegN(int[] y) throws Verr {
		byte[] B1 = new byte[92];
		TConv.I2B(B1,28,y,16);
		Vega_2.Xcrypt(B1,28,64);
		try {
			// The expected reply is 452 bytes including the 16-byte trailer. Error 252 makes the
			// method return null.
			B1 = GetAns(91,NOId,B1,64,252 + 200);
			Vega_2.Xcrypt(B1,0,B1.length);
			return B1;
		}
		catch (Verr E) {
			if (E.V_Err != 252) throw E;
		}
		return null;
	}

	public void ChkErr(Verr E) throws Verr {
		// Rethrows unless the error is exactly a database "not found". Callers then return null.
		if (E.V_Err != 0 || E.Db_Err != DbFndErr) throw E;
	}

	public ValName[] R_ValName(byte[] Id) throws Verr {
		byte[] B1 = new byte[28];
		try	{
			B1 = GetAns(33, Id, B1, 0, 0);
			ValName V = new ValName();
			int b0 = 0,l = V.Size();
			int n = (B1.length - 16)/l;
			// The reply is checked for at least one whole record before it is unscrambled.
			if (n == 0) return null;

			Vega_2.Xcrypt(B1,0,B1.length-16);
			ValName[] A = new ValName[n];
			for (int i = 0; i < n; i++, b0 += l)
				A[i] = new ValName(B1, b0);
			return A;
		} catch (Verr E) {
			ChkErr(E);
			return null;
		}
	}

	public void R_ReqKey(byte[] Id, byte[] ChReq) throws Verr {
		byte[] B1 = new byte[28 + 392];
		int l = ChReq.length, t = 0;
		// The request type depends on the payload length: 174 bytes gives type 37 and 392 gives
		// type 38, and any other length raises 251.
		switch (l) {
			case 174: t = 37; break;
			case 392: t = 38; break;
			default: Verr.Err(251);
		}
		TConv.B2B(B1,28,ChReq,0,l);
		Vega_2.Xcrypt(B1,28,l);
		GetAns(t,Id,B1,l,0);
	}

	/**
	 * Writes the local host address into 16 bytes at offset 44. If it cannot be found, those bytes
	 * are left as they are.
	 */
	private void CnvIP(byte[] B) {
		try	{
			TConv.Str2BLsp(B, 44, InetAddress.getLocalHost().getHostAddress(), 16);
		} catch (Exception e)	{}
	}

	public void R_FarReg(int UID, AccInfo Cli, AccInfo[] A, NewUser[] U) throws Verr {
		int na = A.length, nu = U.length;
		// U must be non-empty, or U[0] throws.
		int l = (na + 1)*Cli.Size() + nu*U[0].Size();
		byte[] B1 = new byte[28 + l + 64 + 4];
		int t = 28;

		Cli.Save(B1,t);
		for(int i = 0; i < na; i++)	A[i].Save(B1,t += Cli.Size());
		for(int i = 0; i < nu; i++)	U[i].Save(B1,t += U[i].Size());

		// The header counts are written after the records, so Cli.Save cannot overwrite them.
		TConv.I2B(B1,28,UID);
		TConv.I2B(B1,32,na);
		TConv.I2B(B1,36,nu);
		TConv.I2B(B1,40,0);

		CnvIP(B1);
		VS.TCrypt(B1, l);
		GetAns(40,VS.GetId(UID),B1,l + 68,0);
	}

	public void R_FarReg1(int UID, byte[] IdC, NewUser[] U) throws Verr {
		int t = 28, nu = U.length;
		// The user records begin at 28 + U[0].Size(), after the header fields at 28..59.
		int l = 176 + nu*U[0].Size();

		byte[] B1 = new byte[28 + l + 64 + 4];
		for (int i = 0; i < nu; i++) U[i].Save(B1,t += U[i].Size());

		TConv.I2B(B1,28,UID);
		TConv.I2B(B1,32,0);
		TConv.I2B(B1,36,nu);
		TConv.B2B(B1,40,IdC,0,4);
		CnvIP(B1);

		VS.TCrypt(B1, l);
		GetAns(40,VS.GetId(UID),B1,l + 68,0);
	}

	public int[] R_NewKey1(int KP) throws Verr{
		byte[] B1 = new byte[32];
		TConv.I2B(B1,28,KP);
		Vega_2.Xcrypt(B1,28,4);

		B1 = GetAns(204,NOId,B1,4,100);

		Vega_2.Xcrypt(B1,0,B1.length);
		return TConv.B2I(17,B1,0);
	}

	public void R_SendSMS(String phoneNumber, String phoneType) throws Verr{
		byte[] B1 = new byte[28 + 40];
		TConv.Str2BL(B1,28,phoneNumber,20);
		TConv.Str2BL(B1,28 + 20,phoneType,20);
		Vega_2.Xcrypt(B1,28,40);
		GetAns(202,NOId,B1,40,0);
	}

	/**
	 * Writes a 188-byte block for U: 40 bytes of name, then the OD fields at fixed offsets, ending
	 * with 33 filler bytes at 155.
	 */
	static void SaveOD(byte[] B, int t, NewUser U){
		TConv.Str2BL(B,t,U.UsrName,40);
		TConv.Str2BL(B,t + 40, U.OD.StfSerija,2);
		TConv.Str2BL(B,t + 42, U.OD.StfNumber,9);
		TConv.Str2BL(B,t + 51, U.OD.StfInn,10);
		TConv.Str2BL(B,t + 61, U.OD.StfEMail,50);
		TConv.Str2BL(B,t + 111, U.OD.StfPhone,14);
		TConv.Str2BL(B,t + 125, U.OD.StfIp,15);
		TConv.Str2BL(B,t + 140, U.OD.StfTokenKey,1);
		TConv.Str2BL(B,t + 141, U.OD.StfTempKey,1);
		TConv.Str2BL(B,t + 142, U.OD.StfImageSec,1);
		TConv.Str2BL(B,t + 143, U.OD.StfSmsSec,1);
		TConv.Str2BL(B,t + 144, U.OD.StfOtpSec,1);
		TConv.Str2BL(B,t + 145, U.OD.StfValidityKey,10);
		TConv.Str2BL(B,t + 155, "",33);
	}

	public int R_FarReg2(int UID, AccInfo Cli, AccInfo[] A, NewUser[] U) throws Verr {
		int na = A.length, nu = U.length, nl = 0;
		// Each user needs one 216-byte entry if OD.AE is null, or one per AE element otherwise.
		// For example, a null AE and an AE of length 3 give nl=4.
		for (int i = 0; i < nu; i++) {
			if(U[i].OD.AE == null) nl++;
			else nl += U[i].OD.AE.length;
		}
		// Assumes every saved record plus its 40-byte tail, and each AE entry (28 bytes plus 188),
		// takes 216 bytes. For example, na=1 with that nl=4 and nu=2 gives l=(1+1+2+4)*216=1728.
		int l = (1 + na + nu + nl) * 216;
		byte[] B1 = new byte[28 + l + 64 + 4];
		int t = 28;

		Cli.Save(B1,t);
		t += Cli.Size();
		TConv.Str2BL(B1,t,Cli.Reserved,40);
		t += 40;
		// Puts the low byte of nl into the third byte of the client's 40-byte tail.
		B1[t - 38] = (byte)nl;
		for (int i = 0; i < na; i++) {
			A[i].Save(B1,t); t += A[i].Size();
			TConv.Str2BL(B1,t,Cli.Reserved,40);
			t += 40;
		}
		for (int i = 0; i < nu; i++) {
			U[i].Save(B1,t);
			t += U[i].Size();
			if(U[i].OD == null) TConv.Str2BL(B1,t,"",40);
			else TConv.Str2BL(B1,t,U[i].OD.StfBlock,40);
			t += 40;
		}
		for (int i = 0; i < nu; i++) {
			if(U[i].OD.AE == null) {
				TConv.Str2BL(B1,t,"",28);
				SaveOD(B1,t+28,U[i]);
				t += 216;
			}
			else {
				for (int j = 0; j < U[i].OD.AE.length; j++) {
					U[i].OD.AE[j].Save(B1,t);
					SaveOD(B1,t+28,U[i]);
					t += 216;
				}
			}
		}

		TConv.I2B(B1,28,UID);
		TConv.I2B(B1,32,na);
		TConv.I2B(B1,36,nu);
		TConv.I2B(B1,40,0);

		CnvIP(B1);
		VS.TCrypt(B1,l);
		byte[] R = GetAns(92,VS.GetId(UID),B1,l + 68,0);
		// Only a 24-byte reply carries a value: its first 8 bytes are unscrambled and the int at
		// offset 4 is returned. Any other reply gives 0.
		if(R.length == 24) {
			Vega_2.Xcrypt(R,0,8);
			return TConv.B2I(R,4);
		}
		return 0;
	}

	public void R_FarReg3(int UID, byte[] IdC, NewUser[] U) throws Verr {
		// The first 216 payload bytes are kept for header fields, and user records follow them.
		int t = 28 + 216, nu = U.length;
		int l = 216 + nu*(U[0].Size()+40);

		byte[] B1 = new byte[28 + l + 64 + 4];
		for (int i = 0; i < nu; i++) {
			U[i].Save(B1,t);
			t += U[i].Size();
			TConv.Str2BL(B1,t,U[i].OD.StfBlock,40);
			t += 40;
		}
		TConv.I2B(B1,28,UID);
		TConv.I2B(B1,32,0);
		TConv.I2B(B1,36,nu);
		TConv.B2B(B1,40,IdC,0,4);
		TConv.Str2BL(B1,44," ",40);
		CnvIP(B1);
		VS.TCrypt(B1,l);
		GetAns(92,VS.GetId(UID),B1,l + 68,0);
	}

	/**
	 * Shared by R_Crt0..R_Crt4. A 234-byte reply is required, and its first 218 bytes are
	 * unscrambled as one certificate record. "Not found" gives null.
	 */
	private byte[] R_CrtX(int rt, byte[] B, int l) throws Verr {
		Vega_2.Xcrypt(B,28,l);
		try {
			B = GetAns(rt,NOId,B,l,234);
			Vega_2.Xcrypt(B,0,218);
			return B;
		}
		catch (Verr E) {
			ChkErr(E);
			return null;
		}
	}

	public byte[] R_Crt0(int CN) throws Verr {
		byte[] B1 = new byte[32];
		TConv.I2B(B1,28,CN);
		return R_CrtX(0,B1,4);
	}

	public byte[] R_Crt1(byte[] IdC, int CNA, VtDt Dt) throws Verr {
		byte[] B1 = new byte[42];
		TConv.B2B(B1,28,IdC,0,8);
		TConv.I2B(B1,28+8,CNA);
		Dt.Save(B1,28+12);
		// The payload is 8 id bytes, a 4-byte int and a 2-byte date, 14 bytes in all.
		return R_CrtX(1,B1,14);
	}

	public byte[] R_Crt2(VtDt Dt) throws Verr {
		byte[] B1 = new byte[30];
		Dt.Save(B1,28);
		return R_CrtX(2,B1,2);
	}

	public byte[] R_Crt3(byte[] IdC, int SBCN, int KN) throws Verr {
		byte[] B1 = new byte[44];
		TConv.B2B(B1,28,IdC,0,8);
		TConv.I2B(B1,28+8,SBCN);
		TConv.I2B(B1,28+12,KN);
		return R_CrtX(3,B1,16);
	}

	/**
	 * Same layout as R_Crt3, but request type 4 is sent.
	 */
	public byte[] R_Crt4(byte[] IdC, int SBCN, int KN) throws Verr {
		byte[] B1 = new byte[44];
		TConv.B2B(B1,28,IdC,0,8);
		TConv.I2B(B1,28+8,SBCN);
		TConv.I2B(B1,28+12,KN);
		return R_CrtX(4,B1,16);
	}

	public byte[] R_Arc0(int CN) throws Verr {
		byte[] B1 = new byte[32];
		TConv.I2B(B1,28,CN);
		Vega_2.Xcrypt(B1,28,4);
		try {
			// A 64-byte reply is required, and only its first 48 bytes are unscrambled.
			byte[] R = GetAns(5,NOId,B1,4,48 + 16);
			Vega_2.Xcrypt(R,0,48);
			return R;
		}
		catch (Verr E) {
			ChkErr(E);
			return null;
		}
	}

	public void R_Arc1(Ska S) throws Verr {
		byte[] B1 = new byte[28 + S.Size()];
		S.Save(B1,28);
		Vega_2.Xcrypt(B1,28,S.Size());
		GetAns(6,NOId,B1,S.Size(),0);
	}

	public void R_Prt0(Prot P) throws Verr {
		byte[] B1 = new byte[28 + P.Size()];
		P.Save(B1,28);
		Vega_2.Xcrypt(B1,28,P.Size());
		GetAns(7,NOId,B1,P.Size(),0);
	}

	private void SignReq(byte[] Id, byte[] B, int l) throws Verr {
		Vsign V = new Vsign(VS);
		// The signature is appended directly after the l payload bytes.
		Sign S = V.Ensign(B,28,l,VS.CSid,Id);
		S.Save(B,l+28);
	}

	private void CryptReq(byte[] Id, byte[] B, int l) throws Verr {
		Vcrypt V = new Vcrypt(VS);
		TempKey T = V.Crypt(B,28,l,VS.CSid,Id);
		T.Save(B,28+l);
	}

	private void DecryptAns(byte[] Ans, byte[] Id) throws Verr {
		TempKey T = new TempKey(); int l = Ans.length;
		// Reads backwards from the end: the 16-byte trailer, then the TempKey, then the Sign. The
		// body is decrypted in place, then its signature is checked against Id.
		T.Load(Ans,l -= (T.Size()+16));
		Sign S = new Sign();
		S.Load(Ans,l -= S.Size());
		Vcrypt V0 = new Vcrypt(VS);
		V0.Decrypt(T,Ans,0,l);
		Vsign V1 = new Vsign(VS);
		V1.Check(S,Ans,0,l,Id,null,null);
	}

	private byte[] GetAns(int rt, byte[] Id, byte[] B, int l, int reql) throws Verr {
		// The MD4 is taken over the id, the type and l payload bytes, starting at 16, and stored
		// in bytes 0..15.
		TConv.B2B(B,16,Id,0,8);
		TConv.I2B(B,24,rt);
		int[] H = new int[4];
		HashMD4.GetMD4(H,B,16,l + 12,0);
		TConv.I2B(B,0,H,4);
		B = VS.SR.Transfer(B,l + 28,true);
		if (B == null) Verr.Err(299);
		//Проверка контрольного слова
		int k = B.length - 16;
		if (k < 4) Verr.Err(20706); 
		int[] Q = new int[4];
		HashMD4 M = new HashMD4(0);
		M.Step(VVSh,0,8);
		M.Step(B,0,k); M.Get(H);
		TConv.B2I(Q,4,B,k);
		// The reply is rejected when Vega_2.CmpHash returns true for the computed and received
		// hashes.
		if(Vega_2.CmpHash(H,Q)) Verr.Err(20706);
		// A 4-byte body is a status code: 1, 16 or anything from 100 up is raised as that error.
		if (k == 4) {
			k = TConv.B2I(B);
			if (k == 1 || k == 16 || k >= 100) Verr.Err(k);
		}
		// reql counts the 16-byte trailer, so the body must be reql-16 bytes.
		if(reql > 0 && k != reql - 16) Verr.Err(20706); 
		return B;
	}
}
