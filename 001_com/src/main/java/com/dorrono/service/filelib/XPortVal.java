/*
 * Reads the [ImportF<num>] or [ExportF<num>] section of XPort.ini in the work directory and maps a
 * form's fields to dbf columns, then copies records between dbf files and DopDoc arrays through
 * that mapping. The constructor parses the section once; if the section is absent, it appends a
 * default one and rereads the file. ImportDbfVal and ExportDbfVal then use the parsed arrays and
 * the chosen code page. Numb must set the form index before ImportDbfVal runs.
 */
package com.dorrono.service.filelib;

import Vega.DopDoc;
import Vega.DopForm;
import Vega.TConv;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.io.RandomAccessFile;

public class XPortVal {
private int rezult=0;
public int getRezult() {
	return rezult;
}
private String[] VIFld; // Значения полей из dbf-файла
private String[] VEVal; // Значения полей в dbf-файле
String[] VIVar;  // Переменные полей при импорте
String[] VEVar; // Переменные полей при экспорте
int sizeI, sizeE;
private int VICode; // Кодировка входной таблицы
private int VECode; // Кодировка выходной таблицы
int N; // Номер формы
private int ENum; // Количество полей db при экспорте
private DbfField[] EFld; // Поля dbs
private int[] ETyp; //Типы полей
public static String err; // сообщение

/**
 * Appends a default section to the end of the ini file. For export, each field becomes "Name =
 * C,Len, Name", a text column of the field's length filled from the same field; for import, each
 * becomes "Name = Name". Any exception is swallowed, so the caller sees a failure only when the
 * reread still lacks the section.
 */
private void XPortIniModify(String FilePath, DopForm DF, boolean md) {
	try {
		String add="\r\n\r\n";
		if(md)add+="[ExportF";else add+="[ImportF";
		add+=DF.NForm+"]\r\n;"+DF.Name+"\r\nCode=WIN\r\n";
		for(int i=0;i<DF.F.length;i++) {
			if(md)add+=DF.F[i].FldName+" = C,"+String.valueOf(DF.F[i].Len)+", "+DF.F[i].FldName+"\r\n";
			else add+=DF.F[i].FldName+" = "+DF.F[i].FldName+"\r\n";
		}
		// The buffer holds one byte per character of the text.
		byte[] bs=new byte[add.length()]; 
		UTT.UNICODEtoASCII(add, bs);
		RandomAccessFile inp = null;
		try {
			inp = new RandomAccessFile(FilePath,"rw");
			inp.seek(inp.length()); // переходим в конец файла
			inp.write(bs);
		} catch (Exception ex) {
		} finally { try {if (inp != null) inp.close();} catch (Exception ex1) {}}
	} catch (Exception ex2) {}
}

public XPortVal(String WorkDir,int num, DopForm DF, boolean md) throws Ierr {
	IniFile I1;
	IniSec Is;
	String FilePath = WorkDir + "XPort.ini";
	String exp="ExportF"+String.valueOf(num), imp="ImportF"+String.valueOf(num); 
	int count=0;
	// Runs at most twice. A missing section sets rezult (3 for export, 2 for import), appends a
	// default section and rereads once; a second miss returns with the arrays unset. rezult is not
	// reset after a successful retry, so it still reports the append.
	while(true){
	VICode=-1;
	VECode=-1;
	I1=new IniFile(FilePath);
	if(!I1.Exist()) {rezult=1; return;}
	count++;;
	if(md) {
		Is=I1.GetSec(exp);
		if(Is==null){
			rezult=3; 
			this.XPortIniModify(FilePath,DF,md);
			if(count==1)continue;
			return;
		}
	}
	else {
		Is=I1.GetSec(imp);
		if(Is==null) {
			rezult=2; 
			this.XPortIniModify(FilePath,DF,md);
			if(count==1)continue;
			return;
		}
	}
	break;
	}
	sizeI=DF.F.length; sizeE=DF.F.length;
	VIFld=new String[sizeI];
	VIVar=new String[sizeI];
	VEVar=new String[sizeE];
	for(int g=0;g<sizeI;g++)VEVar[g]=VIVar[g]=DF.F[g].FldName;
	if (!md) {
		Is=I1.GetSec(imp); if (Is==null) return;
		// VIFld[i] is the dbf column name configured for form field i, and imported Value arrays
		// follow the order of DF.F.
		for(int i=0;i<sizeI;i++)VIFld[i]=Is.GetVal(VIVar[i]);
	String Code=Is.GetVal("Code");
	if ("Dos".equalsIgnoreCase(Code)) VICode=0;
	else if ("Ukr".equalsIgnoreCase(Code)) VICode=1;
		else if ("Win".equalsIgnoreCase(Code)) VICode=2;
			else I1.ErrL();
	}
	else { // Экспорт
		Is=I1.GetSec(exp);
		if (Is==null) return;
		ENum=Is.GetNumVar();
		if (ENum<=1) Is.Err(); 
		EFld=new DbfField[ENum];
		VEVal=new String[ENum];
		ETyp=new int[ENum];
		err="";
		// Entry 0 is skipped, so slot 0 of EFld, VEVal and ETyp stays empty. Each entry reads
		// "type, length, source". For "Sum = N, 12, Amount", t is 'N', l is 12 and ETyp holds the
		// index of Amount in VEVar. A quoted source such as "X" sets ETyp to -1 and VEVal to X.
		for (int i=1;i<ENum;i++) {
			int b, e, l=0;
			err="\n("+exp+"; строка 2;\nзапись: "+Is.Var[i].Val+")";
			e=Is.Var[i].Val.indexOf(';');
			if (e>0) 
				Is.Var[i].Val=Is.Var[i].Val.substring(0,e).trim(); //убираем комментарий
			b=0; l=0; 
			e=Is.Var[i].Val.indexOf(',');
			if (e<=0) Is.Var[i].Err(); 
			String x=Is.Var[i].Val.substring(b,e).trim();
			b=e+1;
			if (x.length()!=1) Is.Var[i].Err();
			char t=Character.toUpperCase(x.charAt(0));
			e=Is.Var[i].Val.indexOf(',',b);
			if (e<=0) Is.Var[i].Err(); 
			x=Is.Var[i].Val.substring(b,e).trim();
			b=e+1;
			l=TConv.dec2I(x);
			if (l<=0) Is.Var[i].Err(); 
			x=Is.Var[i].Val.substring(b).trim(); 
			e=x.length(); 
			if (e<2) Is.Var[i].Err();
			if (x.charAt(0)!='"'){ 
				VEVal[i]=""; 
				for (e=0;e<VEVar.length;e++){
					if (x.equalsIgnoreCase(VEVar[e])){
						ETyp[i]=e;
						break;
					}
				}
				if (e==VEVar.length) Is.Var[i].Err();
			}
			else{
				if (x.charAt(e-1)!='"')Is.Var[i].Err(); 
				ETyp[i]=-1;
				VEVal[i]=x.substring(1,e-1).trim();
			}
			EFld[i]=new DbfField(Is.Var[i].Name,t,l);
		}
		// err names the entry being parsed so messages can point at it; it is cleared once all
		// entries are read.
		err="";
		String Code=Is.GetVal("Code");
		if ("Dos".equalsIgnoreCase(Code)) VECode=0;
		else if ("Ukr".equalsIgnoreCase(Code)) VECode=1;
			else if ("Win".equalsIgnoreCase(Code)) VECode=2;
				else I1.ErrL();
	}
}
/**
 * True only when the import section's Code was Dos, Ukr or Win; otherwise VICode stays -1.
 */
public boolean ImportValDbf() { return VICode>=0;};
public boolean ExportValDbf() { return VECode>=0;};
public void Numb(int Num) { N=Num;};
public DopDoc[] ImportDbfVal(String Fn,DopForm[] DF) throws DbfErr {
	int j; String v="";
	if(!ImportValDbf()) return null;
	DbfFile X=new DbfFile(Fn);
	X.SetCode(VICode);
	int n=X.GetRecNum(), l;
	if (n==0) return null;
	DopDoc[] d=new DopDoc[n];
	for (int i=0;i<n;i++){
		X.Read();
		d[i]=new DopDoc(DF[N]);
		for(j=0;j<sizeI;j++){
			// Cutting the comment rewrites VIFld in place, so later calls see the already stripped
			// name.
			l=VIFld[j].indexOf(';');
			if(l>0)VIFld[j]=VIFld[j].substring(0,l).trim(); //убираем комментарий
			v=X.GetField(VIFld[j]);
			d[i].Value[j]=v;
		}
	}
	X.Close();
	return d;
}
public void ExportDbfVal(String Fn,DopDoc[] d) throws DbfErr {
	int j; String v="";
	if (!ExportValDbf() || d==null) return; 
	DbfFile X=new DbfFile(Fn,EFld);
	X.SetCode(VECode);
	for (int i=0;i<d.length;i++){
		// Field numbers passed to SetField start at 1; ETyp maps each to a Value index or marks a constant.
		for(j=1;j<ENum;j++) { //по полям
			v=(ETyp[j]<0)?VEVal[j]:d[i].Value[ETyp[j]];
	        X.SetField(j,v);
		}
		X.Write();
	}
	X.Close();
}
}
