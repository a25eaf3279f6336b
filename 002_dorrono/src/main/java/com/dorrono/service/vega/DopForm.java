/*
 * A numbered form whose fields F are stored in record order, with Line listing fields for display
 * order. Len is the summed width of all fields, and the fields' slots sit back to back, so Save
 * and Load walk F with a running offset.
 */
package com.dorrono.service.vega;

import com.dorrono.service.vega.filelib.Tfile;

public class DopForm {
	public int NForm;
    public String Name;
    public int Len = 0;
    public DopField F[], Line[];    
    protected String MyMfo;
    protected Tfile OutForm;
    public String Err;
    public DopForm() {
    	NForm = 0;
    	Err = MyMfo = Name = "";
    	Line = F = null;
    	OutForm = null;
    }
    public int GetMaxLen() {
        int m = 0;
        for(int i=0; i<F.length; i++)
            if(m < F[i].Len) m = F[i].Len;
        return m;
    }      
    /**
     * Returns the index of the first rejected value, with details in Err, or -1 if all pass; a
     * field with NMfo ≥ 0 is checked against the value of field V[NMfo].
     */
    protected int Check(String[] V)
    {
    	String M;
    	for(int i=0; i<F.length; i++)
    	{
    		switch(F[i].NMfo)
    		{
    		case -1: M = MyMfo; break;
    		case -2:
    		case -3: M = null; break;
    		default: M = V[F[i].NMfo];
    		}
    		if(!F[i].Check(V[i],M))
    		{
    			Err = "Error DopForm Check V["+i+"]="+V[i]+" M="+M;
    			return i;
    		}
    	}
    	return -1;
    }
    protected int Find(String FN)
    {
        for(int i=0; i<F.length; i++)
        	if(FN.equalsIgnoreCase(F[i].FldName)) return i;
        return -1;
    }               
	/**
	 * Offsets accumulate, so with widths 14 and 10 the second value starts at b0+14.
	 */
	protected void Save(byte[] B, int b0, String V[])
	{
		int i=0;
		for(; i<F.length; i++)
		{
			F[i].Save(B,b0,V[i]);
			b0 += F[i].Len;
		}
	}
	protected void Load(byte[] B, int b0, String V[])
	{
		int i=0;
		for(; i<F.length; i++)
		{
			V[i] = F[i].Load(B,b0);
			b0 += F[i].Len;
		}
	}
}
