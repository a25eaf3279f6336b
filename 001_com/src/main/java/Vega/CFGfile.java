/*
 * Holds a 384-byte configuration block: group parameters, mix tables, identifiers, day counts, a
 * date, flags and a stored hash. ReadCFG transforms the raw block with a Gst cipher keyed from
 * constants, checks it against the 16-byte hash at its end, and then fills the fields through
 * Load.
 */
package Vega;

import com.dorrono.service.vega.Struct;

//////////////////////////////////////////////
//
// Системная информация о конфигурации
//
//////////////////////////////////////////////
public class CFGfile implements Struct {

	public int Size() { return 384; }
	public int ErrC() { return 203; }

	protected int[] P, A, Q, Hash, HashGstInit;
	protected int SysId, SignVerifyDay, ArchStoreDay, DaysToGen, ProtFlg;
	protected byte[] KrcId, GrpId, cOwnNm, sOwnNm, aOwnNm, MixTable, MixTableH;
	protected VtDt Dt;

	public CFGfile() {
		P = new int[16]; A = new int[16]; Q = new int[8];
		Hash = new int[4]; HashGstInit = new int[8]; MixTable = new byte[64]; MixTableH = new byte[64]; KrcId = new byte[2];
		GrpId = new byte[4]; cOwnNm = new byte[8]; sOwnNm = new byte[8]; aOwnNm = new byte[8];
		Dt = new VtDt();
	}

	/**
	 * H first serves as the cipher key, taken as MD4 of Const.CFGKey. It is then overwritten by
	 * MD4 of the first 368 bytes, since the last 16 bytes hold the stored Hash. Verr.Err(20683) is
	 * called when Vega_2.CmpHash returns true for the two hashes.
	 */
	protected void ReadCFG(byte[] src) throws Verr {
		int []H = new int[8]; HashMD4.GetMD4(H, Const.CFGKey, 0, Const.CFGKey.length, 1);
		Gst G = new Gst(H, new MixTab(Const.CFGMT));
		byte[] X = new byte[Size()]; TConv.B2B(X, 0, src, 0, Size());
		for(int i = 0; i < Size(); i += 8) G.GstAD(X, i);
		HashMD4.GetMD4(H, X, 0, Size() - 16, 0);
		Load(X, 0);
		if(Vega_2.CmpHash(H, Hash)) Verr.Err(20683);
	}

	/**
	 * Offsets run P 0, A 64, Q 128, MixTable 160, MixTableH 224, HashGstInit 288, SysId 320, KrcId
	 * 324, GrpId 326, the three names 330–353, the day counts 354–359, Dt 360, ProtFlg 362, a zero
	 * short 366 and Hash 368–383.
	 */
	public void Save(byte[] buf, int off) {
		TConv.I2B(buf, off, P, 16); off += 64;
		TConv.I2B(buf, off, A, 16); off += 64;
		TConv.I2B(buf, off, Q, 8);  off += 32;
		TConv.B2B(buf, off, MixTable, 0, 64); off += 64;
		TConv.B2B(buf, off, MixTableH, 0, 64); off += 64;
		TConv.I2B(buf, off, HashGstInit, 8); off += 32;
		TConv.I2B(buf, off, SysId); off += 4;
		TConv.B2B(buf, off, KrcId, 0, 2); off += 2;
		TConv.B2B(buf, off, GrpId, 0, 4); off += 4;
		TConv.B2B(buf, off, cOwnNm, 0, 8); off += 8;
		TConv.B2B(buf, off, sOwnNm, 0, 8); off += 8;
		TConv.B2B(buf, off, aOwnNm, 0, 8); off += 8;
		TConv.S2B(buf, off, (short)SignVerifyDay); off += 2;
		TConv.S2B(buf, off, (short)ArchStoreDay); off += 2;
		TConv.S2B(buf, off, (short)DaysToGen); off += 2;
		Dt.Save(buf, off); off += 2;
		TConv.I2B(buf, off, ProtFlg); off += 4;
		TConv.S2B(buf, off, (short)0); // заглушка
		TConv.I2B(buf, off + 2, Hash, 4);
	}

	public void Load(byte[] buf, int off) {
		TConv.B2I(P, 16, buf, off); off += 64;
		TConv.B2I(A, 16, buf, off); off += 64;
		TConv.B2I(Q, 8, buf, off); off += 32;
		TConv.B2B(MixTable, 0, buf, off, 64); off += 64;
		TConv.B2B(MixTableH, 0, buf, off, 64); off += 64;
		TConv.B2I(HashGstInit, 8, buf, off); off += 32;
		SysId = TConv.B2I(buf, off);
		// The off += inside each call moves off forward past the previous field before the read.
		TConv.B2B(KrcId, 0, buf, off += 4, 2);
		TConv.B2B(GrpId, 0, buf, off += 2, 4);
		TConv.B2B(cOwnNm, 0, buf, off += 4, 8); off += 8;
		TConv.B2B(sOwnNm, 0, buf, off, 8); off += 8;
		TConv.B2B(aOwnNm, 0, buf, off, 8); off += 8;
		SignVerifyDay = TConv.B2S(buf, off); off += 2;
		ArchStoreDay = TConv.B2S(buf, off); off += 2;
		DaysToGen = TConv.B2S(buf, off); off += 2;
		Dt.Load(buf, off); off += 2;
		ProtFlg = TConv.B2I(buf, off);
		// off still points at ProtFlg (362), so off + 6 skips its 4 bytes and the 2-byte filler to
		// reach Hash at 368.
		TConv.B2I(Hash, 4, buf, off + 6);
	}

}
