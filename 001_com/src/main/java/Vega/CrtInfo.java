/*
 * Walks the records returned by VS.DB.CrtReq4 and copies each one into the public fields. CrtFF
 * must be called first: it sets the starting Id, whether the walk is pinned to that Id, and the
 * mode, and it resets the cursor to -1. CrtFN then moves to the next record.
 */
package Vega;

public class CrtInfo {
	public VtDt Db ;
	public VtDt De ;
	public VtDt Di ;
	public VtDt Df ;
	public byte [] Id ;
	public byte [] Nm ;
	public int CN ;
	public int KN ;
	public int CA ;
	private int _CN ;
	private int _KN ;
	private boolean _Id ;
	private boolean _Cur ;
	private Vega_2 VS;

	public CrtInfo(Vega_2 V)
	{
		Db = new VtDt();
		De = new VtDt();
		Di = new VtDt();
		Df = new VtDt();
		Id = new byte [8];
		Nm = new byte [40];
		VS = V;
	}

	private void CpyCrt(Crt C)
	{
		TConv.B2B(Id, 0, C.Id, 0, 8);
		TConv.B2B(Nm, 0, C.Nm, 0, 40);
		CN = C.CN;
		KN = C.KN;
		CA = C.SB.CN;
		Db.D = C.Db.D;
		De.D = C.De.D;
		Di.D = C.Di.D;
		Df.D = C.Df.D;
	}

	public boolean CrtFF(boolean Cur, byte [] pId) throws Verr
	{
		if (pId != null)
		{
			TConv.B2B(Id, 0, pId, 0, 8);
			_Id = true;
		}
		else
		{
			for (int i = 0; i < 8; i++) Id[i] = 0;
			_Id = false;
		}
		_KN = -1;
		_CN = -1;
		_Cur = Cur;
		return CrtFN ();
	}

	public boolean CrtFN () throws Verr
	{
		Crt T = new Crt();
		// Current mode needs a nonzero V_AdmCN and fetches each record again with CrtReq1. A
		// record that fails is skipped unless the walk is pinned to one Id.
		if (_Cur && VS.V_AdmCN == 0) Verr.Err(24780);
		for (;;)
		{
			if (!VS.DB.CrtReq4(T, Id, _CN, _KN)) return false;
			if (_Id && Vega_2.CmpId(Id, T.Id)) return false;
			TConv.B2B(Id, 0, T.Id, 0, 8);
			if (!_Cur)
			{
				_CN = T.SB.CN;
				_KN = T.KN;
				CpyCrt(T);
				return true;
			}
			_KN = 0;
			_CN = 0;
			if (VS.DB.CrtReq1(T, Id, VS.V_InitD, VS.V_AdmCN, VS))
			{
				CpyCrt(T);
				return true;
			}
			if (_Id) return false;
		}
	}
}
