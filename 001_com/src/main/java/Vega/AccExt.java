/*
 * Holds an account number with its Val and Sub codes and a Date, and packs them into a fixed
 * 28-byte block through TConv. Acc, Val and Sub are written and read back to back at offsets 0, 14
 * and 17, so 14 + 3 + 11 gives Size. Date stays only in memory.
 */
package Vega;

import com.dorrono.service.vega.Struct;

// Accounts with extentions
//////////////////////////////////////////////
//
//Логический номер счета, расширенный
//
//////////////////////////////////////////////
public class AccExt implements Struct {
	public String Acc;
	public String Val;
	public String Sub;
	public String Date;

	public int Size() {
		return 28;
	}

	public int ErrC() {
		return 0;
	}

	private void Allc() {
		Date = ""; Sub = ""; Acc = ""; Val = "980";
	}

	/**
	 * Returns false only for the exact text "980", which is also the Val that Allc sets by
	 * default.
	 */
	public boolean isVal() {
		if("980".equals(Val)) return false;
		return true;
	}

	public AccExt() { Allc(); }

	public AccExt(byte[] buf, int off) { Allc(); Load(buf, off); }

	public void Save(byte[] buf, int off) {
		TConv.Str2BL(buf, off, Acc, 14); off += 14;
		TConv.Str2BL(buf, off, Val, 3); off += 3;
		TConv.Str2BL(buf, off, Sub, 11);
	}

	public void Load(byte[] buf, int off) {
		Acc = TConv.B2Str(buf, off, 14);
		Val = TConv.B2Str(buf, off + 14, 3);
		Sub = TConv.B2Str(buf, off + 14 + 3, 11);
	}

	public String toString() {
		return "Acc = "+Acc+" Val = "+Val+" Sub = "+Sub;
	}

	/**
	 * Date is not compared, in line with Save and Load, which do not carry it.
	 */
	public static boolean equals(AccExt AE1, AccExt AE2) {
		if(AE1.Acc.equals(AE2.Acc)&&AE1.Val.equals(AE2.Val)&&AE1.Sub.equals(AE2.Sub))return true;
		else return false;
	}

}
