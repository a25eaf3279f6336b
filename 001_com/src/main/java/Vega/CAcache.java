/*
 * Keeps a set of CA certificates, picks the current one, and verifies certificate chains up to a
 * self-issued root. Each certificate is checked with the y of the certificate whose CN matches its
 * SB.CN. The v array records which ones have passed, so each is verified only once.
 */
package Vega;

////////////////////////////////////////////////////
//
// Cached CA certificates
//
////////////////////////////////////////////////////
public class CAcache {
	private Crt[] C;
	private int N;
	private boolean[] v;
	private int Cur;
	private int Root;

	private Vega_2 VS;

	/**
	 * Entries whose Id is not "IP      " get CN 0. Among the rest, the one with the highest KN
	 * becomes Cur if Db <= today <= De and Di > today.
	 */
	protected CAcache(Vega_2 V, Crt[] CR) throws Verr { VtDt Ctime = new VtDt(); Ctime.GetDate();
		int MKN;
		VS = V; C = CR; v = new boolean[N = C.length]; MKN = 0; Root = -1; Cur = -1;
		for(int i = 0; i < N; i++) { v[i] = false; if(TConv.B2Strsp(C[i].Id, 0, 8).compareTo("IP      ") != 0) C[i].CN = 0;
			else if((C[i].KN > MKN) && (C[i].Db.Cmp(Ctime) <= 0) && (C[i].De.Cmp(Ctime) >= 0) && (C[i].Di.Cmp(Ctime) > 0)) { MKN = C[i].KN; Cur = i; } }
		if(Cur >= 0) CheckCA(Cur);
	}

	private int Find(int CN) throws Verr { for(int i = 0; i < N; i++) if(C[i].CN == CN) return i; Verr.Err(216); return -1; }

	/**
	 * A certificate whose CN equals its issuer's CN is taken as the root and checked against its
	 * own y. The v flag then ends the recursion there.
	 */
	private void CheckCA(int p) throws Verr { if(v[p]) return; int i;
		if(C[p].CN == C[p].SB.CN) { i = p; Root = p; } else i = Find(C[p].SB.CN);
		C[p].Chk(C[i].y, VS); v[p] = true; CheckCA(i);
	}

	protected void CheckCrt(Crt T) throws Verr { int i = Find(T.SB.CN);
		CheckCA(i); T.Chk(C[i].y, VS);
	}

	protected Crt GetCur() throws Verr { if(Cur >= 0) return C[Cur]; else Verr.Err(217); return null; }

	protected Crt GetRoot() throws Verr { if(Root >= 0) return C[Root]; else Verr.Err(216); return null; }
}
