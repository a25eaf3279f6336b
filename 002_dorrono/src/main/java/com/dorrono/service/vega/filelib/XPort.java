/*
 * Reads XPort.ini from WorkDir, appended without a separator, to configure DBF import and export
 * of documents. The ImportDbf section names ten source columns in IVar order; each ExportDbf entry
 * defines an output field filled from a document value picked by its EVar index or from a quoted
 * constant. A missing file or section leaves that direction's code at -1, and its method then does
 * nothing.
 */
package com.dorrono.service.vega.filelib;

import com.dorrono.service.filelib.DbfErr;
import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.vega.ChkKey;
import com.dorrono.service.vega.Client;
import com.dorrono.service.vega.DocumentV;
import com.dorrono.service.vega.TConv;
import com.dorrono.service.vega.UserInfo;
import Vega.VtDt;

public class XPort {
	final static String[] 
	IVar=new String[]{
		"ACC1",
		"ACC2",
		"MFO2",
		"OKPO2",
		"NAME2",
		"BANK2",
	"NDOC",
	"SUMMA",
	"NP",
	"DV",
	};
	final static String[] 
	EVar=new String[]{
  		"ACC1",
  		"MFO1",
  		"OKPO1",
  		"NAME1",
  		"BANK1",
  		"ACC2",
  		"MFO2",
  		"OKPO2",
  		"NAME2",
  		"BANK2",
  		"ACCD",
  		"MFOD",
  		"OKPOD",
  		"NAMED",
  		"BANKD",
  		"ACCC",
  		"MFOC",
  		"OKPOC",
  		"NAMEC",
  		"BANKC",
		"NDOC",
		"SUMMA",
		"NP",
		"VAL",
		"SUB",
		"DATEV",
		"DK",
		"VID",
		"DV"
	};
	private int ICode;
	private int ECode=-1;
	private String[] IFld;
	private String[] EVal;

	private DbfField[] EFld;
	private int[] ETyp;
	private int   ENum;

	public XPort(String WorkDir)throws Ierr{
		ICode=-1;
		IniFile I1=new IniFile(WorkDir+"XPort.ini");
		if(I1.Exist()==false)return;
		IFld=new String[10];
		IniSec Is;
		if((Is=I1.GetSec("ImportDbf")) != null){
			int i;
			for(i=0;i<10;i++)IFld[i]=Is.GetVal(IVar[i]);
			String Code=Is.GetVal("Code");
			if(Code.equalsIgnoreCase("Dos"))ICode=0;
			else if(Code.equalsIgnoreCase("Ukr"))ICode=1;
			else if(Code.equalsIgnoreCase("Win"))ICode=2;
			else I1.ErrL();
		}
		if((Is=I1.GetSec("ExportDbf")) != null){
			int i;
			// Needs at least two entries; index 0 is never parsed, so slots 0 of EFld, EVal and
			// ETyp stay unset.
			if((ENum=Is.GetNumVar())<=1)Is.Err();
			EFld=new DbfField[ENum];
			EVal=new String[ENum];
			ETyp=new int [ENum];
			// Each entry: type[,length],source field name or "constant"
			for(i=1;i<ENum;i++){
				int l=0;
				int e;
				// A comma at position 0, or no comma at all, is rejected; each Err call throws, so
				// parsing never continues past a bad entry.
				if((e=Is.Var[i].Val.indexOf(','))<=0)Is.Var[i].Err();
				String x=Is.Var[i].Val.substring(0,e).trim();
				int b=e+1;
				if(x.length()!=1)Is.Var[i].Err();
				char t;
				// For example "C,40,NAME2" yields type C, length 40 and ETyp 8; D and L take fixed
				// lengths 8 and 1 and have no length part.
				switch(t=Character.toUpperCase(x.charAt(0))){
				case 'C':
				case 'N':
					if((e=Is.Var[i].Val.indexOf(',',b))<=0)Is.Var[i].Err();
					x=Is.Var[i].Val.substring(b,e).trim();
					b=e+1;
					if((l=TConv.dec2I(x))<=0)Is.Var[i].Err();
					 break;
				case 'D':
					l=8;
					break;
				case 'L':
					l=1;
					break;
				default:
					Is.Var[i].Err();
				}
				x=Is.Var[i].Val.substring(b).trim();
				if((e=x.length())<2)Is.Var[i].Err();
				// An unquoted source must match an EVar name case-insensitively; a quoted one of
				// at least two characters becomes a constant with ETyp -1.
				if(x.charAt(0)!='"'){
					EVal[i]="";
					for(e=0;e<EVar.length;e++)
						if(x.equalsIgnoreCase(EVar[e])){
							ETyp[i]=e;
							break;
						}
					if(e==EVar.length)Is.Var[i].Err();
				}else{
					if(x.charAt(e-1)!='"')Is.Var[i].Err();
					ETyp[i]=-1;
					EVal[i]=x.substring(1,e-1).trim();
				}
				EFld[i]=new DbfField(Is.Var[i].Name,t,l);
			}
			String Code=Is.GetVal("Code");
			if(Code.equalsIgnoreCase("Dos"))ECode=0;
			else if(Code.equalsIgnoreCase("Ukr"))ECode=1;
			else if(Code.equalsIgnoreCase("Win"))ECode=2;
			else I1.ErrL();
		}
	}
	public boolean ImportDbfExist(){ return ICode >= 0; }
	public boolean ExportDbfExist(){ return ECode >= 0; }

	public DocumentV[] ImportDbf(String Fn,UserInfo U) throws DbfErr {
		// Returns null when import is not configured or the file has no records.
		if(!ImportDbfExist()) return null;
		DbfFile X = new DbfFile(Fn);
		X.SetCode(ICode);
		int n,i,j;
		n=X.GetRecNum();
		if(n==0) return null;
		DocumentV[] D=new DocumentV[n];
		String[] V=new String[10];
		for(i=0;i<n;i++){
			X.Read();
			D[i]=new DocumentV();
			// V follows IVar order: V[0], the client account, is checked against the user's MFO
			// and V[1] against V[2]; any result other than a space goes to ErrS with that column's
			// name.
			for(j=0;j<10;j++)V[j]=X.GetField(IFld[j]);
			if(ChkKey.ChkAcc(V[0],U.Mfo)!=' ')
				X.ErrS(IFld[0]);
			if(ChkKey.ChkAcc(V[1],V[2])!=' ')
				X.ErrS(IFld[1]);
			if(ChkKey.ChkOkpo(V[3])!=' ')
				X.ErrS(IFld[3]);
			D[i].Cli.Acc=V[0];
			D[i].Cor.Acc=V[1];
			D[i].Cor.Mfo=V[2];
			D[i].Cor.Okpo=V[3];
			D[i].Cor.Name=V[4];
			D[i].Cor.Bank=V[5];
			D[i].Ndoc=V[6];
			D[i].Sum=V[7];
			D[i].Np=V[8];
			int d,m,y;
			// Value date as YYYYMMDD
			if(V[9].length()==8){
			d=TConv.dec2I(V[9],6,2);
			m=TConv.dec2I(V[9],4,2);
			y=TConv.dec2I(V[9],0,4);
			if(     d>0 && d<=31 &&
					m>0 && m<=12 && y>=1980 &&
					y<=2043
					){
				D[i].VDate.SetD(d);
				D[i].VDate.SetM(m);
				D[i].VDate.SetY(y);
				}
			}
			D[i].TypeDoc=1;
			// A FillCli failure is reported against the client account column.
			if(!D[i].FillCli(U))X.ErrS(IFld[0]);
		}
		X.Close();
		return D;
	}

	private String Dt2Str(VtDt V){
		// An empty string is written when V.D lies between 0 and 32.
		return (V.D>=0 && V.D<=32)? "":
			TConv.I2dec(V.GetY(),4)+
			TConv.I2dec(V.GetM(),2)+
			TConv.I2dec(V.GetD(),2)
			;
	}
	public void ExportDbf(String Fn,DocumentV[] D) throws DbfErr {
		if(!ExportDbfExist() || D==null) return;
		DbfFile X = new DbfFile(Fn,EFld);
		X.SetCode(ECode);
		int i,j;
		for(i=0;i<D.length;i++){
			for(j=1;j<ENum;j++){
				String V="";
				Client C;
				if(ETyp[j]<20 && ETyp[j]>=0){
					// Client fields: groups of 5 for 1, 2, debit and credit side
					C=D[i].Cli;
					// For example ETyp 12 (OKPOD) is group 2, offset 2, giving the counterpart's
					// Okpo when DK is nonzero and the client's otherwise.
					switch(ETyp[j] / 5){
					case 1: C=D[i].Cor; break;
					case 2: if(D[i].DK!=0)C=D[i].Cor;break;
					case 3: if(D[i].DK==0)C=D[i].Cor;break;
					}
					switch(ETyp[j] % 5){
					case 0: V=C.Acc; break;
					case 1: V=C.Mfo; break;
					case 2: V=C.Okpo; break;
					case 3: V=C.Name; break;
					case 4: V=C.Bank; break;
					}
				}else switch(ETyp[j]){
				case -1: V=EVal[j]; break;
				case 20: V=D[i].Ndoc; break;
				case 21: V=D[i].Sum; break;
				case 22: V=D[i].Np; break;
				case 23: V=D[i].Val; break;
				case 24: V=D[i].Sub; break;
				case 25: V=Dt2Str(D[i].PDate); break;
				case 26: V=Short.toString(D[i].DK); break;
				case 27: V=Short.toString(D[i].TypeDoc); break;
				case 28: V=Dt2Str(D[i].VDate); break;
				}
				X.SetField(j,V);
			}
			X.Write();
		}
		X.Close();
	}
}
