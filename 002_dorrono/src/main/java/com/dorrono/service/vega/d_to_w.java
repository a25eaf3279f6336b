/*
 * Spells out in Ukrainian words a money amount given as digits with a two-digit fraction. D2W
 * splits the integer part into three-digit groups from the right and names each one with the word
 * tables and its scale word. It then appends the fraction as digits with the currency unit.
 * d_to_w_X calls it with the built-in hryvnia names and capitalises the first letter.
 */
package com.dorrono.service.vega;

/**
 * Библиотека перевода дробных чисел в текст
 */

public class d_to_w {
	
	public static String d_to_w_X(String chislo, boolean lang, String val, String kop_)
	{
		String ret_str = "";
		
		ret_str = D2W(chislo, lang ? 0 : 0, null);
		
		if (ret_str.length()!=0)
			ret_str = ret_str.substring(0,1).toUpperCase() + ret_str.substring(1,ret_str.length());
		
		return (ret_str);
	}
	
	
	
	static final String[] Nm0=
	    {
	      "нуль",
	    };

	  static final String[][] Nm1=
	    {
	      {
	        "один","два","три",
	        "чотири","п'ять","шість",
	        "сім","вісім","дев'ять",
	      },
	    };

	  static final String[][] Nm1w=
	    {
	      {
	        "одна","дві",
	      },
	    };

	  static final String[][] Nm11=
	    {
	      {
	        "одинадцять","дванадцять","тринадцять",
	        "чотирнадцять","п'ятнадцять","шістнадцять",
	        "сімнадцять","вісімнадцять","дев'ятнадцять",
	      },
	    };

	  static final String[][] Nm10=
	    {
	      {
	        "десять","двадцять","тридцять",
	        "сорок","п'ятдесят","шістдесят",
	        "сімдесят","вісімдесят","дев'яносто",
	      },
	    };

	  static final String[][] Nm100=
	    {
	      {
	        "сто","двісті","триста",
	        "чотириста","п'ятсот","шістсот",
	        "сімсот","вісімсот","дев'ятсот",
	      },
	    };

	  static final String[][][] NmPow=
	    {
	      {
	        {
	          "тисяча","тисячі","тисяч",
	        },
	      },
	      {
	        {
	          "мільйон","мільйони","мільйонів",
	        },
	      },
	      {
	        {
	          "мільярд","мільярди","мільярдів",
	        },
	      },
	      {
	        {
	          "трільйон","трільйони","трільйонів",
	        },
	      },
	    };

	  static final String[] NmGrn={
		        "грн.","грн.","грн.","коп.",
		      };

	  /**
	   * A name ending in 'а' or 'я' counts as feminine, which selects 'одна' or 'дві' for 1 and 2.
	   */
	  static boolean GetSex(String V)
	    {
	      int l=V.length();
	      if(l==0) return false;
	      char c=V.charAt(l-1);
	      return c=='а'||c=='я';
	    }

	  static public String D2W(String X, int rus, ValName val)
	    {

	      X=X.trim();
	      int l=X.length()-3;
	      rus&=1;
	      // The input must end in a comma or dot plus two characters, with 1 to 15 characters
	      // before it; anything else returns an empty string.
	      if(l<1||l>15) return "";

	      switch(X.charAt(l))
	        {
	          case ',':
	          case '.':
	            break;
	          default:
	            return "";
	        }

	      String[] Vn=val==null? NmGrn : val.Nm[rus];
	      String R="",A;
	      if(!TConv.ChkNum(A=X.substring(0,l))) return "";
	      String B;
	      if(!TConv.ChkNum(B=X.substring(l+1))) return "";

	      // An integer part of just 0 becomes the zero word with the third currency form.
	      if(l==1&&A.charAt(0)=='0')
	        {
	          R=Nm0[rus]+" "+Vn[2]+" ";
	          l=0;
	        }

	      for(int p=-1; l>0; p++)
	        {
	          l-=3;
	          int t;
	          String r="",T;
	          String[] Q;
	          boolean Sex;
	          boolean Fill;

	          // When l is zero or negative, three or fewer digits remain, so the rest of A is the
	          // last and highest group.
	          if(l<=0) T=A; else { T=A.substring(l); A=A.substring(0,l); };

	          Fill=(t=TConv.dec2I(T))>0;
	          if(p<0)
	            {
	              Q=Vn;
	              Sex=val==null ? true : GetSex(Vn[0]);
	              Fill=true;
	            }
	          else
	            Sex=GetSex((Q=NmPow[p][rus])[0]);

	          if(t>=100)
	            {
	              r+=Nm100[rus][(t/100)-1]+" ";
	              t%=100;
	            }

	          if(t>10&&t<20)
	            {
	              r+=Nm11[rus][t-11]+" ";
	            }
	          else
	            {
	              if(t==10||t>=20)
	                {
	                  r+=Nm10[rus][(t/10)-1]+" ";
	                  t%=10;
	                }

	              if(t>2)
	                r+=Nm1[rus][t-1]+" ";
	              else
	                if(t>0)
	                  r+=(Sex ? Nm1w[rus][t-1] : Nm1[rus][t-1])+" ";
	            }

	          // The plural form comes from the final t: 1 takes form 0, 2 to 4 take form 1, and
	          // all else, including 0 and 11 to 19, takes form 2.
	          int k;
	          switch(t)
	            {
	              case 1:k=0; break;
	              case 2:
	              case 3:
	              case 4:k=1; break;
	              default:k=2;
	            }

	          // A zero group above the units adds no scale word, but the units group always
	          // carries the currency name. For "1234.56", 234 gives "двісті тридцять чотири грн."
	          // and 1 with "тисяча" gives "одна тисяча". The result is "одна тисяча двісті
	          // тридцять чотири грн. 56 коп.".
	          if(Fill) R=Q[k]+" "+R;
	          R=r+R;
	        }

	      return R+B+" "+Vn[3];
	    }


}
