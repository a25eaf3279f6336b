package com.dorrono.service.filelib;

import java.io.RandomAccessFile;

/**
 * Sections in file order; Sec[0] is the unnamed section for lines before the first header.
 */
public class IniFile
{
/**	Массив секций файла. Первая секция при наличии имеет нулевое имя,
 *	и расположена до первой секции, помеченной явно 
 */
	public IniSec[] Sec;	
	/**
	 * LE is the index of the section used in the last error lookup, read by ErrL.
	 */
	private int LE;	
//-----
//	Дальше код класса IniFile
/**	Загружает файл Fn или создает объект, не имеющий параметров,
 *  если имя файла пусто или этот файл не открывается
 *  Комментарии-строки,первый символ которых-; или *
 */
	public IniFile(byte[] b,int ofs,int n) throws Ierr
	{	Load(b,ofs,n); 
	}
//---
	public IniFile(String tx,int tag) throws Ierr
	{	Load(tx);
	}
//---
	public IniFile(String Fn) throws Ierr
	{
		Sec=null;
		if (Fn==null) return;
		// Any failure while reading leaves Sec null, so Exist reports false and no exception
		// reaches the caller.
		try
		{
			RandomAccessFile f=new RandomAccessFile(Fn,"r");
			byte[] b=new byte[(int)f.length()];
			f.readFully(b);
			f.close();
			Load(b,0,b.length);
		}	
		catch(Exception e){Sec=null;}
	}
//---
/**	Выделяет исключение с точными данными о позиции
 *  последней ошибки. Можно использовать для
 *  получения сведений после обращения к GetVal,GetVal0
 */
	public void ErrL() throws Ierr
	{	Sec[LE].ErrL();
	}
//---
	protected int FindSec(String Sn)
	{	if (Sec!=null)
			for (int i=0;
			     i<Sec.length && Sec[i]!=null;i++)
				  if (Sec[i].Name.equalsIgnoreCase(Sn)) return i;
		return -1;
	}
//---
/**	Возвращает true, если файл начат успешно
 */
	public boolean Exist()
	{	return Sec!=null; 		
	}
//---
	public int GetNumSec()
	{	return (Sec!=null) ? Sec.length : 0;            
	}
//---
/**	Получает указатель на секцию по ее имени
*/
	public IniSec GetSec(String Sn)
	{	int i;
		return ((i=FindSec(Sn))>=0)? Sec[i]: null;
	}
//---
/**	Возвращает значение переменной ("" если значение нет),
 * 	null, если такой переменной нет
 *	ВНИМАНИЕ: используйте сначала null, затем "" 
 */ 
	public String GetVal0(String Sn,String Vn)
	{	int i;
		return ((i=FindSec(Sn))>=0)? Sec[i].GetVal0(Vn): null;
	}
//---
/**	Возвращает значение,если переменная есть
 *	 выдает исключение, если переменной нет
 */
	public String GetVal(String Sn,String Vn) throws Ierr
	{	String V;
		if ((V=GetVal0(Sn,Vn))==null) throw new Ierr(Sn,Vn);
		return V;
	}
//---
	static boolean isName(String Vn)
	{	int N;
		if ((N=Vn.length())==0) return false;
		return true;
	}
//---
	static String NewLine(Tfile F)
	{	String S;
		while (true)
		{	if ((S=F.Read())==null) return null;
			if ((S=S.trim()).length()>0 && 
			S.charAt(0)!=';' && S.charAt(0)!='*') return S;
		}
	}
//---
/**	Загружает данные из строки
 * 	выдает исключения при ошибках в файле
 */
	public void Load(String tx) throws Ierr
	{
		Tfile F;
			F=new Tfile(tx);
			Load(F);
	}
//---
	private void Load(Tfile F) throws Ierr
	{
		int j,k,N=1,l,j1,cs;
		String S,X;
		while ((S=NewLine(F))!=null) if (S.charAt(0)=='[') N++;
		Sec=new IniSec[N];
		cs=0;
		Sec[LE=0]=new IniSec("",1);
		F.Reset();
		while (true)
		{	j1=F.GetPos();
			l=0;
			while ((S=NewLine(F))!=null && 
				S.charAt(0)!='[') l++;
			if (l!=0)
			{
				Sec[cs].Var=new IniVar[l];
				F.SetPos(j1);
				for(j=0;j<l;j++)
				{
					if ((S=NewLine(F))==null) F.Err();
					if (S.charAt(0)=='[') F.Err();
					if ((k=S.indexOf('='))<0) F.Err();
					if (!isName(X=S.substring(0,k).trim())) 
								F.Err();
					// A duplicate variable name in one section, compared case-insensitively, is an
					// error.
					if (Sec[cs].FindVar(X)>=0) F.Err();
					Sec[cs].Var[j]=new IniVar(X,S.substring(k+1).trim(),
						F.GetPos());
				}
				// The text ended after the variables, so loading is finished.
				if ((S=NewLine(F))==null) return;
			}
			if (S==null) return;
			if (S.charAt(0)!='[') F.Err();
			if (S.charAt(k=S.length()-1)!=']') F.Err();
			if (!isName(S=S.substring(1,k).trim()))
						F.Err();
			// Duplicate section names are an error, compared case-insensitively.
			if (FindSec(S)>=0) F.Err();
			// j1 is the 0-based line index just before the header, which equals the header's
			// 1-based line number.
			Sec[++cs]=new IniSec(S,j1);
		}
	}
//---
	public void Load(byte[] b,int m,int n) throws Ierr
	{
		Load(new Tfile(b,m,n));
	}	
}
