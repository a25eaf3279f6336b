/*
 * Reads and writes a budget as a 16-byte header followed by GetN lines of 168 bytes each, and
 * computes totals over the line tree, where each line's Owner holds the Num of its parent. The
 * caller must fix the line count through the constructor, because Load fills only the lines that
 * are already allocated. After loading, Sort puts the lines in tree order.
 */
package Vega;

import com.dorrono.service.vega.Struct;

////////////////////////////////////////////////////
//
// Корпоративный бюджет
//
////////////////////////////////////////////////////
public class Budget implements Struct {

	public int Size() { return 16 + GetN() * 168; }

	public int ErrC() { return 0; }

	public int IdB; //	Бюджет - код
	public boolean Stat; // статус бюджета
	public boolean Current; // = текущий бюджет
	public short mode; // при 4 записывается вместо Stat
	public byte[] IdC; // Клиент-владелец
	public VtDt Db; // с
	public VtDt De; // по
	public BudgetLine[] L;

	private void Allc(int nl) {
		IdB = 0; IdC = new byte[4]; Db = new VtDt(); De = new VtDt();
		if(nl <= 0) L = null; else { L = new BudgetLine[nl]; for(int i = 0; i < nl; i++) L[i] = new BudgetLine(); }
	}

	public Budget(int nl) { Allc(nl); }

	public Budget(byte[] buf, int off, int nl) throws Verr { Allc(nl); Load(buf, off); }

	public int GetN() { if(L == null) return 0; return L.length; }

	private void Swap(int i, int j) { if(i != j) { BudgetLine t = L[i]; L[i] = L[j]; L[j] = t; } }

	/**
	 * Moves the lines into depth-first order: it finds the next line owned by own, swaps it to p,
	 * and then places that line's children right after it. Lines (Num,Owner) A(1,0), B(2,0),
	 * C(3,1) become A, C, B. Lines whose owner is never reached are left after p.
	 */
	private int Sort(int p, int own) { int N = GetN(); while(p < N) { int i = p; while((i < N) &&(L[i].Owner != own)) i++; if(i == N) return (p); Swap(i, p); p = Sort(p + 1, L[p].Num); } return p; }

	/**
	 * Type 1 skips children with Mode >= 3, and Type 2 skips children whose Mode is not 3. Any
	 * child not yet flagged is summed from its own children first. Its new totals are then written
	 * back into its strings.
	 */
	private void CountR(BudgetLine Bl, int Type) { int N = GetN(); Bl.ClearSum(); for(int i = 0; i < N; i++) { if(L[i].Owner != Bl.Num) continue; boolean b; switch(Type) { case 1: b = L[i].Mode >= 3; break; case 2: b = L[i].Mode != 3; break; default: b = false; }
		if(b) continue; if(!L[i].Flag) CountR(L[i], Type);
		Bl.AddSum(L[i]);
	}
		Bl.SetSum();
		Bl.Flag = true;
	}

	/**
	 * Lines with Sub 0 keep their loaded sums, and the others are recomputed from their children.
	 * The fresh root has Num 0, so it gathers the top-level lines.
	 */
	public BudgetLine Count(int Type) { int N = GetN(); for(int i = 0; i < N; i++) { L[i].GetSum(); L[i].Flag = L[i].Sub == 0; } BudgetLine Bl = new BudgetLine(); CountR(Bl, Type); return Bl; }

	public void Save(byte[] buf, int off) {
		TConv.I2B(buf, off, IdB);
		TConv.B2B(buf, off + 4, IdC, 0, 4);
		// Load reads any nonzero value here as Stat true, so a saved mode 4 comes back as Stat
		// set.
		if(mode == 4) TConv.S2B(buf, off + 8, mode); else TConv.S2B(buf, off + 8, Stat?(short)1:(short)0);
		TConv.S2B(buf, off + 10, Current?(short)1:(short)0);
		Db.Save(buf, off + 12); De.Save(buf, off + 14); off += 16; int N = GetN();
		for(int i = 0; i < N; i++) { L[i].Save(buf, off); off += L[i].Size(); }
	}

	public void Load(byte[] buf, int off) {
		IdB = TConv.B2I(buf, off);
		TConv.B2B(IdC, 0, buf, off + 4, 4);
		Stat = TConv.B2S(buf, off + 8) != 0;
		Current = TConv.B2S(buf, off + 10) != 0;
		Db.Load(buf, off + 12); De.Load(buf, off + 14); off += 16; int N = GetN();
		for(int i = 0; i < N; i++) { L[i].Load(buf, off); off += L[i].Size(); }
		Sort(0, 0);
	}
}
