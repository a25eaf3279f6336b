package com.dorrono.service.vega;

import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.vega.filelib.IniVar;

public class DopDicFld {
    public int Len=0;
    public char Type=0;       // Тип поля: 'C' или 'N'
    public String Name="";    // Название поля для заданного языка
    public String[] Val=null; // Значения поля по записям справочника

    protected String FldId; // Идентификатор поля
    protected String W="";  // Остаток разбираемой строки

//  Анализ очередного слова из W
    private String Token(){
	int i=W.indexOf(',');
	String T;
	if(i<0){ T=W; W=""; }
	else {
	    T=W.substring(0,i);
	    W=W.substring(i+1).trim();
	}
	return(T.trim());
    }
    protected DopDicFld(IniVar Iv, boolean ukr) throws Ierr {
        // Переменная имеет вид:
        //  Имя = Тип,Длина,Название
        //     где  Тип = C - простой, N - десятичный
        //      Длина - число байт для поля в файле.
        //      Название - название поля справочника на нужном языке
        String T;
        FldId=Iv.Name;
        W=Iv.Val;
        if((T=Token()).length()==1){
            switch(Type=Character.toUpperCase(T.charAt(0))){
            case 'C':
            // Len is parsed only for types C and N. Any other type leaves Len 0, which the check
            // below rejects.
            case 'N': if((T=Token()).length()>0) Len=TConv.dec2I(T);
            }
        }
        // The definition is valid only with a positive length, a non-empty name and no leftover
        // tokens.
        if(Len<=0
         || (Name=TConv.SelectVal(Token(),ukr)).length()<=0
         || W.length()>0) Iv.Err();
    }
}
