package com.dorrono.service.filelib;

public class DbfErr extends Exception
{
/**	Имя файла
 */
	public String Fname;
/**	Имя поля, где обнаружена ошибка 
 */
	public String FldName;
/**	Номер записи, где обнаружена ошибка
 *	0-ошибка во время создания
 *	-1-постоянная ошибка, связанная со структурой файла
*/	
	public int Num;
//-----
	public DbfErr(String s)
	{	
		// Num -1 marks a fault in the file structure itself, not tied to one record or field.
		Fname=s;
		FldName="";
		Num=-1;
	}
//---
	public DbfErr(String fn,String fld)
	{	Fname=fn;
		// Num 0 marks an error raised while the file is being created, before any record exists.
		FldName=fld;
		Num=0;
	}
//---
	public DbfErr(String fn,String fld,int n)
	{	Fname=fn;
		FldName=fld;
		Num=n;
	}
}
