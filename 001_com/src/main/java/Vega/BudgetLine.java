/*
 * Holds one line of a corporate budget and packs it into 168 bytes: four ints, two 2-byte dates,
 * three 16-byte amounts and a 100-byte name. Each amount is kept twice, as text for storage and as
 * a long for arithmetic. GetSum moves text to long, AddSum accumulates, and SetSum writes the long
 * values back as text.
 */
package Vega;

import com.dorrono.service.vega.Struct;

////////////////////////////////////////////////////
//
// Строка корпоративного бюджета
//
////////////////////////////////////////////////////
public class BudgetLine implements Struct {

	public int Size() { return 168; }
	public int ErrC() { return 0; }

	public int Num;		// 		Строка - код
	public int Owner;	// Родительская строка - код
	public int Sub;		//		Субсчет (строка)
	public int Mode;	// Тип строки
	public VtDt Db;		// с
	public VtDt De;		// по
	public String Name;
	private String Limit;	//Лимит
	private String Sum;	//Исходящий остаток
	private String SumC;	//Исходящий остаток условный
	protected long lLimit;  //Лимит
	protected long lSum;	//Исходящий остаток
	protected long lSumC;	//Исходящий остаток условный
	/**
	 * Budget.Count marks a line once its totals are final, so that CountR does not sum it again.
	 */
	protected boolean Flag;	// Флаг для внутреннего использования

	protected void ClearSum() { lSumC = 0; lSum = 0; lLimit = 0; }
	/**
	 * An empty string leaves its long at 0. Text with non-digit characters makes Long.valueOf
	 * throw NumberFormatException.
	 */
	protected void GetSum() {
		ClearSum();
		if(Limit.length() > 0) lLimit = Long.valueOf(Limit);
		if(Sum.length() > 0) lSum = Long.valueOf(Sum);
		if(SumC.length() > 0) lSumC = Long.valueOf(SumC);
	}
	protected void SetSum() {
		Limit = String.valueOf(lLimit);
		Sum = String.valueOf(lSum);
		SumC = String.valueOf(lSumC);
	}
	protected void AddSum(BudgetLine Bl) { lLimit += Bl.lLimit; lSum += Bl.lSum; lSumC += Bl.lSumC; }

	private void Allc() {
		Mode = 0; Sub = 0; Owner = 0; Num = 0; SumC = "0"; Sum = "0"; Limit = "0"; Name = ""; Flag = false;
		Db = new VtDt(); De = new VtDt(); ClearSum();
	}

	public BudgetLine() { Allc(); }

	public BudgetLine(byte[] buf, int off) { Allc(); Load(buf, off); }

	/**
	 * The offsets advance 16, then 4 for the two dates, then 48 for the amounts, so Name ends
	 * exactly at 168.
	 */
	public void Save(byte[] buf, int off) {
		TConv.I2B(buf, off, Num); off += 4;
		TConv.I2B(buf, off, Owner); off += 4;
		TConv.I2B(buf, off, Sub); off += 4;
		TConv.I2B(buf, off, Mode); off += 4;
		Db.Save(buf, off); De.Save(buf, off + 2); off += 4;
		TConv.Str2BR(buf, off, Limit, 16); off += 16;
		TConv.Str2BR(buf, off, Sum, 16); off += 16;
		TConv.Str2BR(buf, off, SumC, 16); off += 16;
		TConv.Str2BL(buf, off, Name, 100);
	}

	public void Load(byte[] buf, int off) {
		Num = TConv.B2I(buf, off); off += 4;
		Owner = TConv.B2I(buf, off); off += 4;
		Sub = TConv.B2I(buf, off); off += 4;
		Mode = TConv.B2I(buf, off); off += 4;
		Db.Load(buf, off); De.Load(buf, off + 2); off += 4;
		Limit = LoadSum(buf, off); off += 16;
		Sum = LoadSum(buf, off); off += 16;
		SumC = LoadSum(buf, off); off += 16;
		Name = TConv.B2Str(buf, off, 100);
	}

	/**
	 * A blank field becomes "000". Otherwise every space is removed, so "      1250" gives "1250".
	 */
	private String LoadSum(byte[] buf, int off) {
		String T = TConv.B2Str(buf, off, 16);
		if(T.trim().length() == 0) T = "000"; else T = T.replaceAll(" ", "");
		return T;
	}

	public void setLimit(String L) { Limit = L.replaceAll(" ", ""); }
	public String getLimit() { Limit = Limit.replaceAll(" ", ""); return Limit; }
	/**
	 * Passing through Integer drops leading zeros, so "000" gives "0" and "0120" gives "120". Text
	 * that is not an int, or is out of int range, is returned unchanged with its spaces removed.
	 */
	public String getLimitNo0() { String lim = getLimit(); try { lim = String.valueOf(Integer.valueOf(lim).intValue()); } catch(Exception e) {}
		return lim;
	}
	public void setSum(String sum) { Sum = sum.replaceAll(" ", ""); }
	public String getSum() { Sum = Sum.replaceAll(" ", ""); return Sum; }
	public void setSumC(String sumC) { SumC = sumC.replaceAll(" ", ""); }
	public String getSumC() { SumC = SumC.replaceAll(" ", ""); return SumC; }
}
