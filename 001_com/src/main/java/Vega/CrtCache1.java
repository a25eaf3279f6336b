/*
 * Uses the same slot-and-stamp scheme keyed by the 8-byte Id, and a slot matches when Vega_2.CmpId
 * returns false. On a miss, Get loads through VS.DB.CrtReq1 with V_InitD and V_AdmCN and returns
 * null when nothing comes back.
 */
package Vega;

public class CrtCache1 {
	private Vega_2 VS;
	private Crt [] C;
	private int [] R;
	private int Req;

	protected CrtCache1(Vega_2 V)
	{
		VS = V;
		Req = 0;
		R = new int [Const.CrtCache1Size];
		C = new Crt [Const.CrtCache1Size];
		for (int i = 0; i < Const.CrtCache1Size; i++)
		{
			C[i] = new Crt();
			R[i] = 0;
			C[i].Id[0] = 0;
		}
	}

	private int Find(byte [] Id)
	{
		int pr = 0;
		int r = 1;
		if (Req + 1 < 0)
		{
			for (int i = 0; i < Const.CrtCache1Size; i++) R[i] = 0;
		}
		for (int i = 0; i < Const.CrtCache1Size; i++)
		{
			if (R[i] < r)
			{
				r = R[i];
				pr = i;
			}
			if (!Vega_2.CmpId(C [i].Id, Id))
			{
				R[i] = ++Req;
				return -i - 1;
			}
		}
		return pr;
	}

	private void Check(int pr) throws Verr
	{
		try
		{
			C[pr].ChkX(VS);
		}
		catch (Verr E)
		{
			R[pr] = 0;
			C [pr].Id[0] = 0;
			throw E;
		}
		R[pr] = ++Req;
	}

	protected Crt Get (byte [] Id) throws Verr
	{
		int pr;
		if ((pr = Find(Id)) < 0) return C [-pr-1];
		if (!VS.DB.CrtReq1(C[pr], Id, VS.V_InitD, VS.V_AdmCN, VS)) return null;
		Check(pr);
		return C [pr];
	}

	/**
	 * Does nothing when X's Id is already cached.
	 */
	protected void Add(Crt X) throws Verr
	{
		int pr;
		if ((pr = Find(X.Id)) >= 0)
		{
			C[pr].Copy(X);
			Check(pr);
		}
	}
}
