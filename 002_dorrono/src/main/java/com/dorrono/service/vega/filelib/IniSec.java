/*
 * Holds one named INI section whose entries carry source line numbers; GetVal0 records the matched
 * index in LE, so a later ErrL reports that entry's line, or the section's own line if the lookup
 * failed.
 */
package com.dorrono.service.vega.filelib;

import com.dorrono.service.filelib.Ierr;

public class IniSec {
	public   String Name;
	public   IniVar[] Var;
	protected int Lnum;
	protected int LE;
	public IniSec(String Nm,int n){
		Name=Nm;
		Var=null;
		Lnum = n;
		LE = -1;
	}
	public void Err()throws Ierr{throw new Ierr(Lnum);}
	public void ErrL()throws Ierr{
		if(LE>=0)Var[LE].Err();
		else Err();
	}
	protected int FindVar(String Vn){
		if(Var!=null){
			// Scanning stops at the first null slot.
			for(int i=0;i<Var.length && Var[i]!=null;i++)
				if(Var[i].Name.equalsIgnoreCase(Vn))
					return i;
		}
		return -1;
	}
	public int GetNumVar(){return (Var!=null)? Var.length : 0;}
	public  String GetVal0(String Vn){
		return ((LE=FindVar(Vn))>=0)? Var[LE].Val : null;
	}
	public  String GetVal(String Vn)throws Ierr{
		String V;
		if((V=GetVal0(Vn))==null)throw new Ierr(Name,Vn);
		return V;
	}
}
