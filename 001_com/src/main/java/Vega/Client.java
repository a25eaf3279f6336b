/*
 * Maps six text fields to a fixed 146-byte record. Save writes each field at a set offset and
 * width (19+6+38+14+40+29 = 146), and Load reads the same slices back. Okpo is written with Str2BR
 * and the others with Str2BL.
 */
package Vega;

import com.dorrono.service.vega.Struct;

public class Client implements Struct  {
	public String Acc;
	public String Mfo;
	public String Name;
	public String Okpo;
	public String Bank;
	public String Iban;
	@Override
	public int Size() {return 146;}
	@Override
	public int ErrC() {return (0);}

	/**
	 * Sets every field to an empty string so that a new object has no null fields.
	 */
	private void Allc() {
		Iban = "";
		Bank = "";
		Okpo = "";
		Name = "";
		Mfo = "";
		Acc = "";
	}

	public Client() {Allc();}
	public Client(byte [] B, int b0) {
		Allc();
		Load(B, b0);
	}

	@Override
	public void Save(byte[] B, int b0) {
		TConv.Str2BL(B, b0 + 0, Acc, 19);
		TConv.Str2BL(B, b0 + 19, Mfo, 6);
		TConv.Str2BL(B, b0 + 25, Name, 38);
		TConv.Str2BR(B, b0 + 63, Okpo, 14);
		TConv.Str2BL(B, b0 + 77, Bank, 40);
		TConv.Str2BL(B, b0 + 117, Iban, 29);
	}

	@Override
	public void Load(byte[] B, int b0) {
		Acc = TConv.B2Str(B, b0 + 0, 19);
		Mfo = TConv.B2Str(B, b0 + 19, 6);
		Name = TConv.B2Str(B, b0 + 25, 38);
		Okpo = TConv.B2Str(B, b0 + 63, 14);
		Bank = TConv.B2Str(B, b0 + 77, 40);
		Iban = TConv.B2Str(B, b0 + 117, 29);
	}
}
