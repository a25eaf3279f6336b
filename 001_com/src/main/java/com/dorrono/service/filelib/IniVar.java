/*
 * One name=value pair, with the line Err reports.
 */
package com.dorrono.service.filelib;

public class IniVar
{
	public String Name;
	public String Val;
	protected int Lnum;
//	Дальше код класса IniVar
//-----
	protected IniVar(String Vn,String Vv,int line) 
	{
		Name=Vn;
		Val=Vv;
		Lnum=line;
	}
//---
	public void Err() throws Ierr
	{	throw new Ierr(Lnum);
	}
}
