/*
 * Holds one named section of parsed ini text with its variables. GetVal0 stores the index of the
 * last lookup in LE, so ErrL reports that variable's line, or the section's line if the lookup
 * failed.
 */
package com.dorrono.service.filelib;

public class IniSec
{	public String Name;
	public IniVar[] Var;
	protected int Lnum;
	protected int LE;
//	Дальше код класса IniSec
//-----
	public IniSec(String Nm,int line)
	{	Name=Nm;
		Var=null;
		Lnum=line;
		LE=-1;
	}
//---
	public void Err() throws Ierr 
	{ throw new Ierr(Lnum);
	}
//---
	public void ErrL() throws Ierr 
	{	if (LE>=0) Var[LE].Err();
		else Err();
	}
//---
	public int FindVar(String Vn)
	{	if (Var!=null)
			for (int i=0;i<Var.length && 
				Var[i]!=null;i++)
				if (Var[i].Name.equalsIgnoreCase(Vn)) 
				return i;
		// The search stops at the first null slot.
		return -1;
	}
//---
	public int GetNumVar()
	{	return (Var!=null) ? Var.length : 0;            
	}
//---
	public String GetVal0(String Vn)
	{	return ((LE=FindVar(Vn))>=0)? Var[LE].Val: null;
	}
//---
	public String GetVal(String Vn) throws Ierr
	{	String V;
		// This Ierr carries the section and variable names, with line number 0.
		if ((V=GetVal0(Vn))==null) throw new Ierr(Name,Vn);
		return V;
	}
}
