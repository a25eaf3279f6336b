/*
 * Stores one INI entry's name, value and source line; Err throws an Ierr carrying that line.
 */
package com.dorrono.service.vega.filelib;

import com.dorrono.service.filelib.Ierr;

public class IniVar {
	public String Name;
	public String Val;
	protected int Lnum;
	protected IniVar(String Vn,String Vv,int n){
		Name=Vn;
		Val=Vv;
		Lnum = n;
	}
	public void Err()throws Ierr{throw new Ierr(Lnum);}
}
