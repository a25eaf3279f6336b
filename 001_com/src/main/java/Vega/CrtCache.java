/*
 * Caches Crt objects by CN in a fixed set of slots, each stamped in R with a rising counter Req.
 * Get and Add look up through Find. On a miss the chosen slot is filled and Check verifies it with
 * ChkX, stamping it on success and clearing it on failure.
 */
package Vega;

public class CrtCache {
	private Vega_2 VS ;
	private Crt [] C ;
	private int [] R ;
	private int Req ;

	protected CrtCache(Vega_2 V)
	{
		VS = V;
		Req = 0;
		R = new int [Const.CrtCacheSize];
		C = new Crt [Const.CrtCacheSize];
		for (int i = 0; i < Const.CrtCacheSize; i++)
		{
			C[i] = new Crt();
			R[i] = 0;
		}
	}

	private int Find(int CN)
	{
		// A hit returns -(i+1). Otherwise Find returns the first slot whose stamp is 0, or slot 0
		// if there is none. All stamps reset when Req+1 would overflow.
		int pr = 0;
		int r = 1;
		if (Req + 1 < 0)
		{
			for (int i = 0; i < Const.CrtCacheSize; i++) R[i] = 0;
		}
		for (int i = 0; i < Const.CrtCacheSize; i++)
		{
			if (R[i] < r)
			{
				r = R[i];
				pr = i;
			}
			if (C[i].CN == CN && C[i].Id[0] != 0)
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
			C[pr].Id[0] = 0;
			throw E;
		}
		R[pr] = ++Req;
	}

	protected Crt Get(int CN) throws Verr
	{
		int pr;
		if ((pr = Find(CN)) < 0)
		{
			return C[-pr-1];
		}
		C[pr].ReqC(CN, VS);
		Check(pr);
		return C[pr];
	}
	protected void Add (Crt X) throws Verr
	{
		int pr;
		if ((pr = Find(X.CN)) >= 0)
		{
			C[pr].Copy(X);
			Check(pr);
		}
	}
}
