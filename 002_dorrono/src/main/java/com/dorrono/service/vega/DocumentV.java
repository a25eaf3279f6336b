/*
 * Holds one document record as public fields and converts it to and from a fixed binary image.
 * Save writes the fields in a fixed order into a buffer of Size() bytes, and Load reads the same
 * order back into objects that Allc created. SignDoc and CheckAllSigns both work on that image:
 * four Sign slots hold ordinary signatures, and extra signs are packed into 16-byte slots inside
 * the 90-byte image of S[3]. PDate.D also serves as the status that SetMode changes and Status
 * reads. The static SortFn, QSort and Sort methods order arrays of records by numeric sort codes.
 */
package com.dorrono.service.vega;

import Vega.Sign;
import Vega.Vega_2;
import Vega.Verr;
import Vega.Vsign;
import Vega.VtDt;
import Vega.VtTm;
import java.util.Arrays;

public class DocumentV implements Struct
{
 public Client Cli;
 public Client Cor;
 public byte[] IdC;
 public byte[] IdDI;
 public byte[] AccDI;
 public String Val;
 public String Sub;
 public String Ndoc;
 public String Sum;
 public String Np;
 public String Rem;
 public short TypeDoc;
 public short BNum;
 public short DK;
 public short ChCnt;
 public short Reserv;
 public VtTm TimeDoc[];
 public VtDt RDate;
 public VtDt PDate;
 public VtDt BDate;
 public VtDt VDate;
 public Sign S[];
 public int   NumInNdoc;
 
 /**
  * SignDoc and CheckAllSigns allocate their Save buffers with this length, so it must cover
  * everything Save writes.
  */
 public int Size()
 {
  return 904;
 }
 public int ErrC() {return 0; };
 
 /**
  * Creates every object and array that Save, Load and the sign methods dereference. Defaults are
  * Val "980", TypeDoc 1 and empty strings.
  */
 private void Allc()
 {
  Cli     = new Client();
  Cor     = new Client();
  IdC     = new byte[4];
  IdDI    = new byte[8];
  AccDI   = new byte[8];
  Rem     = "";
  Np      = "";
  Sum     = "";
  Ndoc    = "";
  Sub     = "";
  Val     = "980";
  ChCnt   = 0;
  DK      = 0;
  BNum    = 0;
  TypeDoc = 1;
  Reserv  = 0;
  RDate   = new VtDt();
  PDate   = new VtDt();
  BDate   = new VtDt();
  VDate   = new VtDt();
  
  TimeDoc=new VtTm[5];
  for(int i=0;i<5;i++)TimeDoc[i]=new VtTm();

  S=new Sign[4];
  for (int i=0;i<4;i++) S[i]=new Sign();

  //Extra 90 bytes for biosigns
  byte T[]=new byte[90];
  Arrays.fill(T,(byte)0);
  S[3].Load(T,0);
  
 }
 public DocumentV()
 {
  Allc();
 }
 /**
  * Allc must run first because Load fills existing objects instead of creating them.
  */
 public DocumentV(byte B[],int b0) {Allc(); Load(B,b0);};
 /**
  * Status 1, 2 or 5 is final: nothing changes and that status is returned. Otherwise a single '#'
  * sets 3 and a single '$' sets 0. Any other text, including another single character, sets 4 and
  * is kept in Rem. The parameter S hides the signature array inside this method.
  */
 public int SetMode(String S)
 {
  int s=Status();
  if (s==1||s==2||s==5) return s;
  short d=4;
  if (S.length()==1)
  {
   switch(S.charAt(0))
   {
   case '#': d=3; break;
   case '$': d=0; break;
   }
  }
  PDate.D=d;
  if (d==4) Rem=S;
  return Status();
 }
 public int Article=-1; //-1 means Unavail 
 public int getAccIndex(UserInfo U)//Return index of Acc==Cli.Acc && Cur==Val && Subacc==Sub,-article to Article
 {
  // Acc, Val and Sub must all be equal. A match resets Article to -1; with no match the method
  // returns -1 and Article keeps its value.
  for(int i=0;i<U.NumAccs;i++)
  {
   if (U.A[i].Acc.Acc.equals(Cli.Acc)
       &&U.A[i].Acc.Val.equals(Val)
       &&U.A[i].Acc.Sub.equals(Sub)
      )
   {
    Article=-1; return i;
   }
  }  
  return -1;
 };
 public boolean FillCli(UserInfo U)
 {//Fill Document Cli Fields from UserInfo
  // Matches on Acc and Val only, ignoring Sub, and takes the first hit. Mfo and Bank are copied
  // even when nothing matched; the result tells whether Name, Okpo and IdC were filled.
  boolean r=false;
  for(int i=0;i<U.NumAccs;i++)
  {
   if (U.A[i].Acc.Acc.equals(Cli.Acc) && U.A[i].Acc.Val.equals(Val))
   {
    Cli.Name=U.A[i].CliName;
    Cli.Okpo=U.A[i].Okpo;
    TConv.B2B(IdC,0,U.A[i].IdC,0,4);
    r=true;
    break;
   }
  }  
  Cli.Mfo =U.Mfo;
  Cli.Bank=U.BankName;
  return r;
 }; 
 public String IsSigned(int n)
 {
  // Numbers above 4 are read from S[3]'s extra slots only while S[3]'s own CN is 0. Otherwise a
  // blank time template is returned, which still counts as non-null.
  if (n>4) return (S[3].CN==0 ? IsSignedB(n) : "  /  /       :  :  ");
  if (n<1) return null;
  // Numbers 1..4 map to S[0]..S[3]. A slot counts as signed only with a nonzero CN and a nonzero
  // time built from UId.
  if (S[n-1].CN==0) return null;
  VtTm T=new VtTm(S[n-1].UId);
  return T.T==0 ? null : T.toString();
 };
 public String GetSignName(int n,Vega_2 VS)
 {
  String R="";
  // The name is looked up by the slot's CN and cut to 40 bytes. A Verr from the lookup leaves the
  // empty string.
  if (IsSigned(n)!=null) try {R=TConv.B2Str(VS.GetCrtNm(S[n-1].CN),40);} catch(Verr E){};
  return R;
 }
 public String IsSignedB(int n)
 {

  byte T[]=new byte[90];
  S[3].Save(T,0);
  // Extra sign n has a 16-byte slot at (n-4)*16+8: 8 bytes of Id, a 4-byte certificate number and
  // then a 4-byte time. For n=5 the slot starts at 24, so the time is read at 36.
  n=(n-4)*16+8;
  int t=TConv.B2I(T,n+12);
  if (t==0) return null;
  VtTm TMM=new VtTm(t);
  return TMM.toString();
 }
 public String GetSignNameB(int n,Vega_2 VS)
 {
  byte T[]=new byte[90];
  S[3].Save(T,0);
  n=(n-4)*16+8;
  int CNom=TConv.B2I(T,n+8);
  if (CNom==0) return "";
  try {return TConv.B2Str(VS.GetCrtNm(CNom),40);} catch(Verr E){};
  return "";
 }
 public void ClearSigns()
 {
  for(int i=0;i<4;i++)
  {
   S[i].CN=S[i].UId=0;;
  }
 }
 public void ClearSign(int nSign)
  {
   // The index is zero-based here (0..3), unlike IsSigned's 1..4. Any other value is ignored.
   if (nSign>3||nSign<0)return;   
   S[nSign].CN=S[nSign].UId=0;
 }
 public String SignDoc(byte Id[],Vega_2 VS, int NumAllSigns) throws Verr
 {
  // Every listed field must be non-blank, DK must be 0 and IdC[0] must be nonzero. Otherwise the
  // values are printed and 265 goes to Verr.Err.
  if (Cli.Acc.trim().length()==0||Cor.Acc.trim().length()==0
    ||Cli.Mfo.trim().length()==0||Cor.Mfo.trim().length()==0 
    ||Cli.Bank.trim().length()==0||Cor.Bank.trim().length()==0 
    ||Cli.Name.trim().length()==0||Cor.Name.trim().length()==0 
    ||Cli.Okpo.trim().length()==0||Cor.Okpo.trim().length()==0 
    ||Val.trim().length()==0||Ndoc.trim().length()==0
    ||Sum.trim().length()==0||Np.trim().length()==0
    ||DK!=0||IdC[0]==0)
  {
        System.out.println("Cli.Mfo="+Cli.Mfo+" len="+Cli.Mfo.trim().length());
        System.out.println("Cli.Bank="+Cli.Bank+" len="+Cli.Bank.trim().length());
        System.out.println("Cli.Name="+Cli.Name+" len="+Cli.Name.trim().length());
        System.out.println("Cli.Okpo="+Cli.Okpo+" len="+Cli.Okpo.trim().length());
          
        System.out.println("Cor.Mfo="+Cor.Mfo+" len="+Cor.Mfo.trim().length());
        System.out.println("Cor.Bank="+Cor.Bank+" len="+Cor.Bank.trim().length());
        System.out.println("Cor.Okpo="+Cor.Okpo+" len="+Cor.Okpo.trim().length());
          
        System.out.println("Val="+Val+" len="+Val.trim().length());
        System.out.println("Sum="+Sum+" len="+Sum.trim().length());
        System.out.println("Ndoc="+Ndoc+" len="+Ndoc.trim().length());
        System.out.println("DK="+DK);
        System.out.println("Np="+Np+" len="+Np.trim().length());
        System.out.println("IdC[0]="+IdC[0]);
          
   Verr.Err(265);
  }
  // Id[7] is an ASCII digit: '1' (49) gives NS 0 and '4' gives 3. NS above 7 goes to
  // Verr.Err(268), and a negative NS signs nothing.
  int NS=Id[7]-49;
  if (NS>7) Verr.Err(268);
  if (NS<0) return "";
  // NS 0..2 always get an ordinary signature. NS 3 gets one only when NumAllSigns is at most 4; NS
  // 3 beyond that, and NS 4..7, go to the extra slots.
  if (NS<=3 && (NS!=3 || NumAllSigns<=4))
  {
   VS.ProtInfo(TConv.B2Str(IdC,0,4)+" Doc N "+Ndoc.trim());
     // The signature is made over the saved image, so every field must be set before signing.
     // CheckAllSigns rebuilds the same image with the same 0, 430 arguments.
     byte TT[]=new byte[Size()];
     Save(TT,0);
     Vsign V=new Vsign(VS);
     Sign Sg=V.Ensign(TT,0,430,VS.CSid,Id);
     S[NS].Copy(Sg);
     return IsSigned(NS+1);
  }
  //Here is bio-sign
  SignDocB(Id,VS);
  return "";
 };
 public int SaveKeyDoc0(byte B[],int b0)//Saves the key fields of the document
 {
  // Returns the offset just past the key layout, b0+80 (14+3+11+2+2+14+6+10+18).
  TConv.Str2BL(B,b0,Cli.Acc,14); b0+=14;
  TConv.Str2BL(B,b0,Val,3);      b0+=3;
  TConv.Str2BL(B,b0,Sub,11);     b0+=11;
  PDate.Save(B,b0);              b0+=2;
  TConv.S2B(B,b0,DK);            b0+=2;
  TConv.Str2BL(B,b0,Cor.Acc,14); b0+=14;
  TConv.Str2BL(B,b0,Cor.Mfo,6);  b0+=6;
  TConv.Str2BL(B,b0,Ndoc,10);    b0+=10;
  TConv.Str2BR(B,b0,Sum,16);     b0+=18;

  return b0;
 }
 private void SignDocB(byte Id[],Vega_2 VS) throws Verr
 {
  VS.ProtInfo(TConv.B2Str(IdC,0,4)+" Doc N "+Ndoc.trim());
  
  byte TT[]=new byte[90];

  // If S[3] holds an ordinary signature, the extra slots start from zeros. Otherwise S[3]'s
  // current image is kept, so earlier extra signs survive.
  if (S[3].CN!=0) Arrays.fill(TT,(byte)0);
  else 
   S[3].Save(TT,0);
  // The offset uses Id[7]-52, so '5' (NS 4) gives 24, the slot IsSignedB(5) reads. The slot gets
  // the Id, the first secret key's CN and the current time, and then the image is loaded back into
  // S[3].
  int  nn=(Id[7]-52)*16+8;
  TConv.B2B(TT,nn,Id,0,8); nn+=8;
  TConv.I2B(TT,nn,VS.SecKey[0].CN); nn+=4;
  TConv.I2B(TT,nn,VtTm.VegaTime());
  S[3].Load(TT,0);
 };
 public int getSignsCount()
 {
  int c=0;
  // Counts slots 1..4 only.
  for(int n=1;n<=4;n++)
  {
   String Q=IsSigned(n);
   if (Q!=null) c++;
  }
  return c;
 }; 
 public int CheckAllSigns(int ns,Vega_2 VS) throws Verr
 {//Check signs 1..ns,
  //Return number of the first failed sign (1,2..), if none-return 0
  for(int n=1;n<=ns;n++)
  {
   // Unsigned slots are skipped, not failed. Bit 16 in Check's result marks the sign that is
   // returned.
   String Q=IsSigned(n);
   if (Q!=null){
                byte Id[]=new byte[8];
                byte Nm[]=new byte[40];
                byte TT[]=new byte[Size()];
                Save(TT,0);
                Vsign V=new Vsign(VS);
                int x=V.Check(S[n-1],TT,0,430,VS.CSid,Id,Nm);
                if ((x&16)!=0){return n;}
                               }
  }
  return 0;
 };
 public String BFname()
 {
  // Returns "" when both BDate.D and BNum are 0. Otherwise it joins "^@", the IdC text,
  // BDate.GetD() and BNum, formatted by I2dec with widths 2 and 3.
  if (BDate.D==0&&BNum==0) return "";
  return "^@"+TConv.B2Str(IdC,4)+TConv.I2dec(BDate.GetD(),2)+"."+TConv.I2dec(BNum,3);
 }
 
 /**
  * Any PDate.D above 32 is reported as 5, which SetMode then treats as final.
  */
 public int Status(){return PDate.D>32 ? 5 : PDate.D;};
 
 static int SortCmpSI(String A,String B)
 {
  // Shorter strings come first and equal lengths compare lexically, so unpadded digits order by
  // value. For example "99" comes before "100", where compareTo alone would put "100" first.
  int la=A.length();
  int lb=B.length();
  return (la!=lb ? (la-lb) : A.compareTo(B));
 }
 static int SortFn (int ts,DocumentV A,DocumentV B)
 {
  
  // Descending codes negate the result or swap the operands. Codes outside 1..26 return -1.
  int r;
  switch (ts)
   {
    case 19:
    return SortCmpSI(String.valueOf(A.DK),String.valueOf(B.DK));
    case 20:
	return -SortCmpSI(String.valueOf(A.DK),String.valueOf(B.DK));
    case 21:
        if ( (r = A.Np.compareTo(B.Np)) != 0 ) return r;
     return 0;
    case 22:
	if ( (r = B.Np.compareTo(A.Np)) != 0 ) return r;
     return 0;
    case 23:
        if ( (r = A.VDate.Cmp(B.VDate)) != 0 ) return r;
    return 0;
    case 24:
	if ( (r = B.VDate.Cmp(A.VDate)) != 0 ) return r;
    return 0;
    case 25:
        {
	// Code 25 uses TimeDoc[4] unless its text is blank or starts with '/', and then uses
	// TimeDoc[3]. Comparing B to A makes the order descending.
	VtTm Atime=A.TimeDoc[4];
	String tm=Atime.toString().trim();
        if (tm.length()==0)  Atime=A.TimeDoc[3];
		else {if (tm.charAt(0)=='/') Atime=A.TimeDoc[3];}
        VtTm Btime=B.TimeDoc[4];
	tm=Btime.toString().trim();
        if (tm.length()==0)  Btime=B.TimeDoc[3];
		else {if (tm.charAt(0)=='/') Btime=B.TimeDoc[3];}
        if ((r=Btime.Cmp(Atime)) != 0)  return r;  
        }
     return 0;
    case 26:
    {
 // DK descending, then Sum ascending.
 if ( (r = -SortCmpSI(String.valueOf(A.DK),String.valueOf(B.DK)))!= 0) return r;
 return SortCmpSI(A.Sum,B.Sum);
    }     
    case 1:
 return SortCmpSI(A.Sum,B.Sum);
    case 2:
 return -SortCmpSI(A.Sum,B.Sum);
    case 3:
 return SortCmpSI(A.Ndoc,B.Ndoc);
    case 4:
        if ( (r = A.Cor.Name.compareTo(B.Cor.Name)) != 0 ) return r;
    return SortCmpSI(A.Ndoc,B.Ndoc);
    case 5:
 if ( (r = A.PDate.Cmp(B.PDate)) != 0) return r;
    return SortCmpSI(A.Ndoc,B.Ndoc);
    case 7:
    if (A.TimeDoc[3].T>B.TimeDoc[3].T) return 1;
	if (A.TimeDoc[3].T<B.TimeDoc[3].T) return -1;
        return 0;  
// Account
    case 6: 
    if ( (r = A.Cor.Acc.compareTo(B.Cor.Acc)) != 0 ) return r;
	if ( (r = A.Cor.Mfo.compareTo(B.Cor.Mfo)) != 0 ) return r;
	return -A.PDate.Cmp(B.PDate);
    case 8:
	if ( (r = A.PDate.Cmp(B.PDate)) != 0) return r;
	if ( (r = A.Cor.Acc.compareTo(B.Cor.Acc)) != 0 ) return r;
    if ( (r = A.Cor.Mfo.compareTo(B.Cor.Mfo)) != 0 ) return r;
    return SortCmpSI(A.Ndoc,B.Ndoc);
    case 9:
	if ( (r = A.PDate.Cmp(B.PDate)) != 0) return r;
    if ( (r = A.Cor.Mfo.compareTo(B.Cor.Mfo)) != 0 ) return r;
	return SortCmpSI(A.Ndoc,B.Ndoc);

    case 10:
    return -SortCmpSI(A.Ndoc,B.Ndoc);

    case 11:
    return SortCmpSI(A.Cor.Acc,B.Cor.Acc);

    case 12:
    return -SortCmpSI(A.Cor.Acc,B.Cor.Acc);

    case 13:
    if ( (r = A.Cor.Name.compareTo(B.Cor.Name)) != 0 ) return r;
    return 0;

    case 14:
    if ( (r = B.Cor.Name.compareTo(A.Cor.Name)) != 0 ) return r;
    return 0;

    case 15:
    return SortCmpSI(A.Cor.Mfo,B.Cor.Mfo);
    case 16:
    return -SortCmpSI(A.Cor.Mfo,B.Cor.Mfo);
    case 17:
      {
	// Codes 17 and 18 use TimeDoc[4] unless its year is 0, and then use TimeDoc[1]. They compare
	// the raw T values.
	VtTm  AA=A.TimeDoc[4];
	if (AA.GetYear()==0) AA=A.TimeDoc[1];
	VtTm  BB=B.TimeDoc[4];
	if (BB.GetYear()==0) BB=B.TimeDoc[1];

        if (AA.T>BB.T) return 1;
	if (AA.T<BB.T) return -1;
        return 0;  
      }
    
    case 18:
     {
	VtTm  AA=A.TimeDoc[4];
	if (AA.GetYear()==0) AA=A.TimeDoc[1];
	VtTm  BB=B.TimeDoc[4];
	if (BB.GetYear()==0) BB=B.TimeDoc[1];

        if (AA.T>BB.T) return -1;
	if (AA.T<BB.T) return 1;
        return 0;  
     }      
 }
 return -1;
 }
 
 static void QSort(DocumentV T[],int b,int e, int ts)
 {
  int i=b;
  int j=e;
  // + binds tighter than >>>, so the pivot index is (b+e)>>>1; b=0, e=9 gives 4. The pivot
  // reference stays fixed while elements are swapped around it.
  DocumentV m=T[b+e>>>1];
  for (;;)
  {
   while (SortFn(ts,T[i],m)<0) i++;
   while (SortFn(ts,T[j],m)>0) j--;
   // Equal elements are swapped too, and both indices still advance, so the scans always end once
   // i and j cross.
   if (i<=j)
   {
    DocumentV x=T[i];
    T[i]=T[j];
    T[j]=x;
    i++;
    j--;
   }
   if (i>j) break; 
  }
  if (b<j) QSort(T,b,j,ts);
  if (i<e) QSort(T,i,e,ts);
 }; 
// Sort
// 0  Не Сортировать
// 1  По возрастанию суммы
// 2  По убыванию суммы
// 3  По возрастанию номера
// 4  По возрастанию имени корреспондента
// 5  По возрастанию даты
// 6  По счету корреспондента
// 7  по Времени
// 8  по дате, счету и МФО корр
// 9  по дате и МФО корр
// 10 по убыванию номера
// 11 по счету корр
// 12 по убыванию сч корр
// 13 Корр Имя
// 14 Корр Имя убыв
// 15 МФО корр
// 16 МФО корр убыв
// 17 Вр. выполн.
// 18 Вр. вып убыв 
public static void Sort(DocumentV X[],int ts)
{
 // Sorts X in place. Code 0 and arrays with fewer than two elements are left unchanged.
 if (ts==0) return;
 int N=X.length;
 if (N<2) return; //Nothing to sort !
 DocumentV.QSort(X,0,N-1,ts);
}
 
public void Save(byte B1[],int b0)
{
 Cli.Save(B1,b0);
 // Article is stored inside the Cli area: a zero byte 5 bytes before its end, then Article in the
 // last 4 bytes. Load recognises it by that zero byte.
 if (Article!=-1) 
 {
  B1[b0+Cli.Size()-5]=0;
  TConv.I2B(B1,b0+Cli.Size()-4,Article);
 }
 b0+=Cli.Size();
 Cor.Save(B1,b0); b0+=Cor.Size();
 TConv.Str2BL(B1,b0,Val,3);      b0+=3;
 TConv.Str2BL(B1,b0,Sub,11);     b0+=11;
 TConv.B2B(B1,b0,IdC,0,4);       b0+=4;
 TConv.Str2BL(B1,b0,Ndoc,10);    b0+=10;
 TConv.Str2BR(B1,b0,Sum,16);     b0+=16;
 TConv.Str2BL(B1,b0,Np,160);     b0+=160;
 // The type field is written as 1, not taken from TypeDoc.
 TConv.S2B(B1,b0,(short)1);      b0+=2;
 RDate.Save(B1,b0);              b0+=2;
 PDate.Save(B1,b0);              b0+=2;
 BDate.Save(B1,b0);              b0+=2;
 TConv.S2B(B1,b0,BNum);          b0+=2;
 TConv.S2B(B1,b0,DK);            b0+=2;
 TConv.S2B(B1,b0,ChCnt);         b0+=2;
 TConv.Str2BL(B1,b0,Rem,62);     b0+=62;
 // A zero VDate is written as the 8224 marker, which Load turns back into 0.
 if (VDate.D!=0)                 VDate.Save(B1,b0);
 else                            TConv.S2B(B1,b0,(short)8224);
 b0+=2;
 for(int i=0;i<5;i++)                
 {
  TimeDoc[i].Save(B1,b0); b0+=4;
 }
 TConv.B2B(B1,b0,AccDI,0,8);     b0+=8;
 TConv.B2B(B1,b0,IdDI,0,8);      b0+=8;
 TConv.S2B(B1,b0,Reserv);        b0+=2;
 for(int i=0;i<4;i++)
 {
  S[i].Save(B1,b0);              b0+=S[i].Size();
 }

};

public void Load(byte B1[],int b0)
{
 // When the marker byte is 0, Article is read and its 4 bytes are overwritten with 0x20202020 in
 // the caller's buffer before Cli.Load reads them. This changes B1.
 if (B1[b0+Cli.Size()-5]==0)
 {
  Article=TConv.B2I(B1,b0+Cli.Size()-4); 
  TConv.I2B(B1,b0+Cli.Size()-4,0x20202020);
 }
 else Article=-1;
 Cli.Load(B1,b0); b0+=Cli.Size();
 Cor.Load(B1,b0); b0+=Cor.Size();
 Val=TConv.B2Str(B1,b0,3);    b0+=3;
 Sub=TConv.B2Str(B1,b0,11);   b0+=11;
 TConv.B2B(IdC,0,B1,b0,4);    b0+=4;
 Ndoc=TConv.B2Str(B1,b0,10); 
 NumInNdoc=0;
 // If byte 7 of the 10-byte Ndoc field is 0, bytes 8..9 hold NumInNdoc as a short. Otherwise
 // NumInNdoc stays 0.
 if (B1[b0+7]==0) NumInNdoc=TConv.B2S(B1,b0+8);
 b0+=10;
 Sum=TConv.B2Str(B1,b0,16);   b0+=16;
 Np=TConv.B2Str(B1,b0,160);   b0+=160;
 TypeDoc=TConv.B2S(B1,b0);    b0+=2;
 RDate.Load(B1,b0);           b0+=2;
 PDate.Load(B1,b0);           b0+=2;
 BDate.Load(B1,b0);           b0+=2;
 BNum=TConv.B2S(B1,b0);       b0+=2;
 DK=TConv.B2S(B1,b0);         b0+=2;
 ChCnt=TConv.B2S(B1,b0);      b0+=2;
 Rem=TConv.B2Str(B1,b0,62);   b0+=62;
 VDate.Load(B1,b0);  if (VDate.D==8224) VDate.D=0;
                              b0+=2;
 for(int i=0;i<5;i++) 
 {
  TimeDoc[i].Load(B1,b0);     b0+=4;
 }
 TConv.B2B(AccDI,0,B1,b0,8);   b0+=8;
 TConv.B2B(IdDI,0,B1,b0,8);    b0+=8;
 Reserv=TConv.B2S(B1,b0);      b0+=2;
 for(int i=0;i<4;i++)
 {
  S[i].Load(B1,b0);             b0+=S[i].Size();
 }
}
};
