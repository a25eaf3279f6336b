/*
 * Checks the check digits of numeric codes. ChkOkpo, ChkAcc and ChkMfo return ' ' when the code
 * passes and '?' when it is malformed; otherwise they return the computed digit through
 * TConv.DecDig. ChkOkpo weighs digits with ChkV, while ChkAcc and ChkMfo use the shared codMfo
 * weights.
 */
package Vega;

public class ChkKey {
	static final int [] codMfo = {1,3,7,1,3,3,7,1,3,7,1,3,7,1,3,7,1,3,7,1,3,7,1,3};

	/**
	 * Sums the first seven digits times their weights and takes the result mod 11, so it lies
	 * between 0 and 10.
	 */
	private static int ChkV (int [] C, int [] V)
	{
		int n, x = 0;
		for (n = 0; n < 7; n++) x += C[n] * V[n];
		return x % 11;
	}

	/**
	 * Returns true only for codes above 164 that are not among the listed exceptions.
	 */
	public static boolean isUkrSymb( int keyI ) {
		switch(keyI){
			case 166:
			case 167:			
			case 169:			
			case 171:			
			case 172:
			case 173:
			case 174:
			case 176:
			case 177:
			case 181:
			case 182:			
			case 183:
			case 185:
			case 187:
			case 1025:			
			case 1066:
			case 1067:
			case 1069:
			case 1098:
			case 1099:			
			case 1101:			
			case 1105:
			case 8470:return false;
		}
		return keyI>164;
	}
	
	public static char ChkOkpo (String Cod)
	{

		int x, n;
        int l;
		if (Cod == null || Cod.length()<2) return '?';
		Cod = Cod.trim();
		if (Cod.length()<2) return '?';

		// Star-prefixed forms are checked for shape only. One form is '*', then two characters
		// accepted by isUkrSymb, then six digits; the other is '**' followed by nine digits. Both
		// end at the final return ' '.
		if(Cod.charAt(0) == '*' && Cod.charAt(1) != '*'){
			if(Cod.length() != 9) return '?';
			if(!TConv.ChkNum(Cod.substring(3))) return '?';
			if(!isUkrSymb(Cod.charAt(1))) return '?';
			if(!isUkrSymb(Cod.charAt(2))) return '?';
		} else if(Cod.charAt(0) == '*' && Cod.charAt(1) == '*'){
			if(Cod.length() != 11) return '?';
			if(!TConv.ChkNum(Cod.substring(2))) return '?';
		} else {
			if (!TConv.ChkNum(Cod)) return '?';

			if ("000000000".equals(Cod) || "99999".equals(Cod)) return ' ';

			int [] C = new int [8];
			int [] V = new int [7];

			l = Cod.length();
			// Lengths 10, 3 and 9 pass without a checksum; only eight-digit codes get one.
			if (l == 10 || l == 3 || l == 9) return ' ';
			if (l != 8) return '?';

			for (n=0; n<8; n++) C[n] = TConv.DigDec(Cod.charAt(n));

			// A first digit of 3 to 5 selects weights 7,1,2,3,4,5,6; any other digit selects 1 to
			// 7. Example "11111111": the weights 1 to 7 sum to 28, and 28 mod 11 is 6, so '6' is
			// returned and "11111116" passes.
			if (C[0] >= 3 && C[0] < 6)
			{
				V[0] = 7;
				for (n = 1; n < 7; n++) V[n] = n;
			}
			else
			{
				for (n = 0; n < 7; n++) V[n] = n + 1;
			}

			x = ChkV (C, V);
			// A remainder of 10 is retried with every weight raised by 2, then taken mod 10 so the
			// result is a single digit.
			if (x == 10)
			{
				for (n = 0; n < 7; n++) V[n] += 2;
				x = ChkV (C, V) % 10;
			}

			return (x == C [7] ? ' ' : TConv.DecDig(x));
		}
		return ' ';
	}

	public static char ChkAcc (String Acc, String Mfo)
	{
		int [] T;
		int n, s, p;
        int l;

		if (Mfo == null || Acc == null) return '?';
		Mfo = Mfo.trim();
		if (!TConv.ChkNum(Mfo)) return '?';
		Acc = Acc.trim();
		if (!TConv.ChkNum(Acc)) return '?';

		n = Acc.length();
		l = n + 5;
		if (Mfo.length() != 6 || n > 19 || n < 5) return '?';
		T = new int [l];
		for (n = 0; n < 5; n++) T[n] = Mfo.charAt(n) - '0';
		for (n = 0; n < Acc.length(); n++) T[n + 5] = Acc.charAt(n) - '0';

		// The fifth account digit is the check digit: it is saved and set to zero before summing.
		p = T[9];
		T[9] = 0;
		// the sum starts from the account length
		for (n = 0, s = Acc.length(); n < l; n++) s += (T[n] * codMfo[n]) % 10;
		s = (s % 10) * 7 % 10;

		return ((s == p) ? ' ' : TConv.DecDig(s));
	}

	public static char ChkMfo (String Mfo)
	{
		int n, s;

		if (Mfo == null) return '?';
		Mfo = Mfo.trim();
		if (Mfo.length() != 6) return '?';
		if (!TConv.ChkNum(Mfo)) return '?';
		// Example "100000": 1*1 gives 1, and 1 times 7 mod 10 is 7, which is not the sixth digit
		// 0, so '7' is returned.
		for (n = 0, s = 0; n < 5; n++) s += ((Mfo.charAt(n) - '0') * codMfo[n]) % 10;
		s = (s * 7) % 10;

		return ((s == Mfo.charAt(5) - '0') ? ' ' : TConv.DecDig(s));
	}
}
