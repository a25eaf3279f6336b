package Vega;

import com.dorrono.service.vega.Struct;
import com.dorrono.clientbank.request.RequestList;

/**
 * Wraps RequestList. Each Crt or Ska request loads the returned bytes into the given Struct at
 * offset 0 and returns true, or returns false when the answer is null. ArcReq1 and PrtReq0 pass
 * their object straight through.
 */
public class DbReq {
	protected RequestList R;

	protected DbReq(Vega_2 V)
	{
		R = new RequestList(V);
	}

	private boolean ReqX(Struct X, byte [] B) throws Verr
	{
		if (B == null) return false;
		X.Load (B, 0);
		return true;
	}

	protected boolean CrtReq0(Crt C, int CN) throws Verr {return ReqX(C, R.R_Crt0(CN));
	}
	protected boolean CrtReq1(Crt C, byte []Id, VtDt Dt, int CNA, Vega_2 VS) throws Verr {return ReqX(C, R.R_Crt1(Id, CNA, Dt)); }
	protected boolean CrtReq3(Crt C, byte []Id, int SBCN, int KN) throws Verr {return ReqX(C, R.R_Crt3(Id, SBCN, KN)); }
	protected boolean CrtReq4(Crt C, byte []Id, int SBCN, int KN) throws Verr {return ReqX(C, R.R_Crt4(Id, SBCN, KN)); }
	protected boolean ArcReq0(Ska S, int CN) throws Verr {return ReqX(S, R.R_Arc0(CN)); }
	protected void ArcReq1(Ska S) throws Verr {R.R_Arc1(S);}
	protected void PrtReq0(Prot P) throws Verr {R.R_Prt0 (P); }
	protected byte [] getId(){ return RequestList.NOId; }
}
