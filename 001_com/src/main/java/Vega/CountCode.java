/*
 * Loads code records from KodStran.dbf into an array, keeping the fields K040, Kod_lit and Txt as
 * dCod, cCod and Name. Entries are looked up by a linear, case-insensitive search.
 */
package Vega;

import com.dorrono.service.filelib.DbfErr;
import com.dorrono.service.filelib.DbfFile;

public class CountCode {
	public String dCod;
	public String cCod;
	public String Name;

	private void Allc() {
		Name = "";
		cCod = "";
		dCod = "";
	}

	public CountCode() {
		Allc();
	}

	public static CountCode FindD(CountCode [] C, String dcod)
	{
		// Returns the first match or null; dcod must not be null.
		for(int i = 0; i<C.length; i++)
			if(dcod.equalsIgnoreCase(C[i].dCod)) return C[i];
		return null;
	}

	public static CountCode FindC(CountCode [] C, String ccod)
	{
		for(int i = 0; i<C.length; i++)
			if(ccod.equalsIgnoreCase(C[i].cCod)) return C[i];
		return null;
	}

	public static CountCode [] Load(String WorkDir) {
		DbfFile D;
		int N;
		CountCode [] X;
		try {
			int i;
			// WorkDir is joined to the file name without a separator, so it must end with one. Any
			// DbfErr makes Load return null.
			D = new DbfFile(WorkDir+"KodStran.dbf");
			D.SetCode(1);
			N = D.GetRecNum();
			X = new CountCode[N];
			for(i = 0; i<N; i++){
				D.Read();
				X[i] = new CountCode();
				X[i].dCod = D.GetField("K040");
				X[i].cCod = D.GetField ("Kod_lit");
				X[i].Name = D.GetField("Txt");
			}
		} catch(DbfErr E) {return null;}
		return X;
	}
}
