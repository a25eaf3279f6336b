package com.dorrono.service.filelib;

/**
 * Error in ini text; Lnum carries the line number, or, when 0, the section and variable that were
 * looked up.
 */
public class Ierr extends Exception
{
/**	Номер строки, где обнаружена ошибка (нумеруется с единицы)
 *	-1-ошибка, связанная с невозможностью открыть файл
 */
	public int Lnum;
/** если LNum=0, то Var и Sec указывают параметр и секцию, куда
 *  помещается при возможности комментарий к ошибке
 */
	public String Var;
	public String Sec;
//-----
//	Дальше код класса Ierr
	public Ierr()
	{
		Lnum=-1;
		Var="";
		Sec="";
	}
//---
	public Ierr(int l)
	{	Lnum=l;
		Var="";
		Sec="";
	}
//---
	public Ierr(String s,String v)
	{
		Lnum=0;
		Sec=s;
		Var=v;
	}
}
