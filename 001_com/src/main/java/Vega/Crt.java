/*
 * Holds a record made of two numbers, an 8-byte Id, a 40-byte Nm, sixteen ints, four VtDt dates
 * and a Sign, stored in a 218-byte layout. ReqC fills it from VS.DB.CrtReq0 and raises Verr 216
 * when no answer comes. ChkX passes it to VS.CA.CheckCrt, and Chk passes it to Vsign.CheckSY.
 */
package Vega;

import com.dorrono.service.vega.Struct;

public class Crt implements Struct {
	protected Sign SB ;
	protected VtDt Db ;
	protected VtDt De ;
	protected VtDt Di ;
	protected VtDt Df ;
	protected int CN ;
	protected int KN ;
	public int [] y ;
	protected byte [] Id ;
	protected byte [] Nm ;

	@Override
	public int Size() {return 218;}
	@Override
	public int ErrC() {return 204;}

	private void Allc() {
		Db = new VtDt();
		De = new VtDt();
		Di = new VtDt();
		Df = new VtDt();
		y = new int [16];
		SB = new Sign();
		Id = new byte [8];
		Nm = new byte [40];
		KN = 0;
		CN = 0;
	}

	public Crt() { Allc();}

	public Crt(Crt C){Allc(); Copy(C);}

	protected void Chk(int [] y, Vega_2 VS) throws Verr {Vsign.CheckSY(this, y, VS);}
	protected void ChkX(Vega_2 VS) throws Verr {VS.CA.CheckCrt(this);}

	public void ReqC(int CN, Vega_2 VS) throws Verr
	{
		if (!VS.DB.CrtReq0 (this, CN)) Verr.Err(216);
	}

	protected void Copy(Crt C)
	{
		// Copies values into this object's existing arrays and VtDt objects, so no storage is
		// shared with C.
		Db.D = C.Db.D;
		De.D = C.De.D;
		Di.D = C.Di.D;
		Df.D = C.Df.D;
		CN = C.CN;
		KN = C.KN;
		TConv.I2I(y, C.y, 16);
		TConv.B2B(Id, 0, C.Id, 0, 8);
		TConv.B2B(Nm, 0, C.Nm, 0, 40);
		SB.Copy(C.SB);
	}

	@Override
	public void Save(byte[] B, int b0) {
		// Field order and sizes must match Load: 4+4+8+40+64 bytes, then four 2-byte dates, which
		// puts the Sign at offset 128.
		TConv.I2B(B, b0, CN); b0+=4;
		TConv.I2B(B, b0, KN); b0+=4;
		TConv.B2B(B, b0, Id, 0, 8); b0+=8;
		TConv.B2B(B, b0, Nm, 0, 40); b0+=40;
		TConv.I2B(B, b0, y, 16); b0+=64;
		Db.Save(B, b0); b0+=2;
		De.Save(B, b0); b0+=2;
		Di.Save(B, b0); b0+=2;
		Df.Save(B, b0); b0+=2;
		SB.Save(B, b0);
	}

	@Override
	public void Load(byte[] B, int b0) {
		CN = TConv.B2I(B, b0); b0+=4;
		KN = TConv.B2I(B, b0); b0+=4;
		TConv.B2B(Id, 0, B, b0, 8); b0+=8;
		TConv.B2B(Nm, 0, B, b0, 40); b0+=40;
		TConv.B2I(y, 16, B, b0); b0+=64;
		Db.Load(B, b0); b0+=2;
		De.Load(B, b0); b0+=2;
		Di.Load(B, b0); b0+=2;
		Df.Load(B, b0); b0+=2;
		SB.Load(B, b0);
	}

	public VtDt getDb() {
		return Db;
	}

	public VtDt getDe() {
		return De;
	}

	public int getCN() {
		return CN;
	}

	public int getKN() {
		return KN;
	}
}
