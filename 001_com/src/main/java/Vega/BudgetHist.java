/*
 * Packs one budget history entry into a fixed 128-byte block and reads it back.
 */
package Vega;

import com.dorrono.service.vega.Struct;

/////////////////////////////////////////////////////////
//
//	Строка истории бюджета
//
/////////////////////////////////////////////////////////
public class BudgetHist implements Struct {
	public int Size() { return 128; }

	public int ErrC() { return 0; }

	public byte[] Id; // код бюджета
	public int Oper; // номер операции
	public VtTm T; // Время операции
	public String Info;

	private void Allc() { Id = new byte[8]; T = new VtTm(); Oper = 0; Info = ""; }

	public BudgetHist(byte[] buf, int off) { Allc(); Load(buf, off); }

	/**
	 * Oper is cut to a short at offset 8, and the time takes bytes 10 to 13. Info fills the
	 * remaining 114 bytes to reach Size.
	 */
	public void Save(byte[] buf, int off) {
		TConv.B2B(buf, off, Id, 0, 8);
		TConv.S2B(buf, off + 8, (short)Oper);
		T.Save(buf, off + 10); off += 14;
		TConv.Str2BLsp(buf, off, Info, 114);
	}

	public void Load(byte[] buf, int off) {
		TConv.B2B(Id, 0, buf, off, 8);
		Oper = TConv.B2S(buf, off + 8);
		T.Load(buf, off + 10); off += 14;
		Info = TConv.B2Str(buf, off, 114);
	}
}
