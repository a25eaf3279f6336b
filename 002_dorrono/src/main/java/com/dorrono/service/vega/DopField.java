/*
 * Describes one typed field of a form, parsed from an ini variable whose value is a
 * comma-separated spec. The spec gives a type letter, then type-specific parameters, an optional
 * "@" subtype, an optional "#" dictionary reference and the display name. Setup consumes the spec
 * token by token through W and Token. Check validates entered text against the type and Len. Save
 * and Load move the value in and out of a fixed-width slot of Len bytes in a byte record.
 */
package com.dorrono.service.vega;

import com.dorrono.service.vega.filelib.IniVar;

public class DopField {
	public char Type = ' ';
	public int Len, Dec, Rnum, DicNum;
	public String Name, Dflt;
	public String CMfo, FldName;
    public String DicId, FldId;
    public String CondField;
    /**
     * Holds the not-yet-consumed remainder of the spec while Setup runs.
     */
    protected String W;
    /**
     * -3 means no companion field, -1 ("*") uses the form's own MFO, and -2 ("?") skips the
     * account check; 0 marks CMfo as another field's name, which DopForms later replaces with that
     * field's index.
     */
    protected int NMfo = -3;
    public int SubType = 0;	
    protected DopField() {
		Rnum = Dec = Len = 0;
		CondField = W = CMfo = FldName = Name = "";
		Dflt=null;	
	}
	/**
	 * Cuts off the text before the first comma and keeps the trimmed rest in W; with no comma it
	 * returns everything and empties W, e.g. W="N,10.2,Sum" yields "N" and leaves "10.2,Sum".
	 */
	private String Token()
	{
		String T;
		int i;
	    if((i=W.indexOf(','))<0)
	    {T=W; W="";}
	    else
	    {T=W.substring(0,i); W=W.substring(i+1).trim();}
		return T.trim();
	}

	protected boolean Setup(IniVar V, boolean ukr)
	{
		int i,l;
		String T;
		FldName = V.Name; W = V.Val;
        if((T=Token()).length() != 1) return false;
		// Type keeps its original case because Check accepts an empty value only for lower-case
		// types.
		switch(Character.toUpperCase(Type=T.charAt(0)))
		{
        case 'P': 
        case 'C':
             if((T=Token()).length()==0) return false;
             if((Len=TConv.dec2I(T))<=0) return false;
             break;
        case 'A':
		case 'G':
        case 'L':
  		case 'Y': 
             // Account-like types read a companion token ("*", "?" or a field name) and always
             // take 14 characters.
             if((l=(CMfo=Token()).length())==0) return false;
             if(l==1)
             {
            	 if(CMfo.charAt(0)=='*') NMfo = -1;
            	 else if(CMfo.charAt(0)=='?') NMfo = -2;
            	 else NMfo = 0;
             } else
            	 NMfo = 0;
             Len=14; 
             break;
  		case 'Z':
  		case 'D':
  			 Len=10;
  			 break;
  		case 'S':
             if((T=Token()).length()==0) return false;
             if((Len=TConv.dec2I(T))<=0) return false;
             if(Len < 4) return false;
             Dec = 2;
        	 break;
        case 'K':
        case 'V':
        case 'W':
        	 Len = 3;
        	 break;
        case 'B':
             if((T=Token()).length()==0) return false;
             if((Len=TConv.dec2I(T))<=0) return false;
             if((CMfo=Token()).length()==0) return false;
        	 break;
        case 'R':
             if((T=Token()).length()==0) return false;
             if((Rnum=TConv.dec2I(T))<=0) return false;
        // R falls through after reading a positive Rnum, so R and X both become lower-case
        // one-character fields that may be left empty.
        case 'X':
        	Type = Character.toLowerCase(Type);
            Len = 1;
            break;

        case 'M':
            Len = 6; break;
        case 'N':
            if((T=Token()).length()==0) return false;
            // The spec "10.2" gives Dec=2 and Len=10; a length below Dec+2, such as "3.2", is
            // rejected.
            if((i=T.indexOf('.'))>=0)
            {
                if((Dec=TConv.dec2I(T.substring(i+1))) <=0) return false;
                T = T.substring(0,i);
            }
            if((Len=TConv.dec2I(T))<=0) return false;
            if((Dec>0) && (Len < Dec+2)) return false;
            break;
        default:
            return false;
        }
        // "@U5" gives SubType 1 and Rnum 5. For "-", "+" and "D", the text after the two-character
        // prefix is kept as CondField instead.
        if((T=Token()).startsWith("@"))
        {
    		if(T.length() < 3)  return false;
    		switch(T.charAt(1)) {
            case '-': SubType = 4; break;
            case '+': SubType = 3; break;
            case '$': SubType = 2; break;
            case 'U': SubType = 1; break;
            case 'D': SubType = 5; break;
            default:
			    return false;
    		}
            T = T.substring(2);
            if(SubType > 2) CondField = T;
            else
            {
                if((Rnum = TConv.dec2I(T))<=0) return false;
            }
            T = Token();
        }
        if(T.startsWith("#"))
        {
    		// Expects "#dic.fld.num": a non-empty DicId, a non-empty FldId and a positive DicNum.
    		if((i=T.indexOf('.'))<2)  return false;
    		DicId = T.substring(1,i).trim();
    		T = T.substring(i+1).trim();
    		if((i=T.indexOf('.'))<1)  return false;
    		FldId = T.substring(0,i).trim();
    		if((DicNum=TConv.dec2I(T.substring(i+1)))<=0)  return false;
            T = Token();
    	}
    	// Setup succeeds only if the name is non-empty and no tokens remain after it.
    	if((Name = TConv.SelectVal(T,ukr)).length() <= 0) return false;
    	return W.length()==0;
	}
	static final int DinM[] = {31,28,31,30,31,30,31,31,30,31,30,31};
    /**
     * Accepts years 1981..2043. In February of a year divisible by 4, d is lowered by one, so
     * 29/02/2024 passes as 28 and 29/02/2023 fails.
     */
    private boolean CheckD(int d, int m, int y)
    {
    	if((d<=0)||(d>31)||(m<=0)||(m>12)||(y<=1980)||(y>2043)) return false;
    	if((m==2)&&((y&3)==0)) d--;
    	return d <= DinM[m-1];
    }
    
	public boolean Check(String V){ return Check(V,null); }
	protected boolean Check(String V, String M)
	{
		int l,t;
		if((l=(V=V.trim()).length())==0)
			return Character.isLowerCase(Type);
		if(l > Len) return false;
        switch(Character.toUpperCase(Type)) {

		case 'L':
		case 'Y':
		case 'A':
		case 'G':
			if((Len != 14)||(l < 5))
			{
				return false;
			}
			if(!TConv.ChkNum(V)) 
			{
				return false;
			}
			// The ChkKey.ChkAcc check runs only when a companion value is passed and NMfo is -1 or
			// a field index.
			if((M==null)||(NMfo < -1)) return true;
			return ChkKey.ChkAcc(V,M)==' ';
        case 'Z':
                if(Len != 10)  return false;
	            return ChkKey.ChkOkpo(V)==' ';
		case 'D':
            if(Len != 10) return false;
			// An empty date mask such as "  /  /    " (trimmed to "/  /") counts as empty.
			if(V.equals("/  /")) 
 		       return Character.isLowerCase(Type);
            if(l != 10) return false;
            // The day, month and year are read at character positions 0, 3 and 6.
            return CheckD(
            		TConv.dec2I(V,0,2),
            		TConv.dec2I(V,3,2),
            		TConv.dec2I(V,6,4));			
        case 'B':
        case 'P':
        case 'C':
        	return true;
		case 'W':
		case 'K':
            if((Len != 3)||(l != 3)) return false;
            return TConv.ChkNum(V);
		case 'M':
            if((Len != 6)||(l != 6)) return false;
            return TConv.ChkNum(V);
        case 'N':
        case 'S':
           if(Dec == 0) return TConv.ChkNum(V);
           // For Dec=2 and V="123.45", l=6 and t=3. Characters 0..2 must be digits, position 3
           // must be "," or ".", and the rest must be digits.
           if((Len < (t=(Dec+2)))||(l < t)) return false;
           if(!TConv.ChkNum(V.substring(0,t=l-Dec-1))) return false;
           if((V.charAt(t) != ',')&&(V.charAt(t) != '.'))
                	return false;
           return TConv.ChkNum(V.substring(t+1));
            
        case 'X':
		case 'R':
			if( (Len != 1) || (V.charAt(0) != '*') ) return false;		
   		 	break;
		case 'V':
            return ((Len == 3)&&(l == 3));
		default:
			return false;
        }
        return true;
	}
	/**
	 * N, S and Z pass through TConv.Str2BR and every other type through Str2BL, each over Len
	 * bytes starting at b0.
	 */
	protected void Save(byte[] B, int b0, String V)
	{
        switch(Character.toUpperCase(Type)) {
		case 'N':
		case 'S':
        case 'Z':
			TConv.Str2BR(B,b0,V,Len);
            break;
		default:
            TConv.Str2BL(B,b0,V,Len);
		}
	}
	protected String Load(byte[] B, int b0){ return TConv.B2Str(B,b0,Len); }
}
