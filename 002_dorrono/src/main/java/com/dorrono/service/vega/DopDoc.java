/*
 * Holds one document built on a DopForm: field values plus a fixed trailer with a code, form
 * number, status, dates, change counter, identifier, five times, a remark and four signature
 * slots. Save and Load map the document to a byte record of Size() bytes, whose first DataLen()
 * bytes hold the fields. SignDoc and CheckDoc sign or verify that field area plus the next six
 * bytes. ToFile renders the document as text through the form's output template, expanding
 * ¤-delimited fields and ¤if/¤else/¤endif blocks. NewSize is static, so changing it changes the
 * record size for every document at once.
 */
package com.dorrono.service.vega;

import Vega.Sign;
import Vega.Vega_2;
import Vega.Verr;
import Vega.Vsign;
import Vega.VtDt;
import Vega.VtTm;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DopDoc implements Struct {
    public VtDt PDate;      // Состояние документа
    public VtDt BDate;      // Дата для имени файла
    public VtTm[] TimeDoc;  // Времена документа
    public byte[] IdDI;     // Идентификатор документа
    public String[] Value;  // Значения полей
    public String Rem;      // Примечание
    public byte[] IdC;      // Код (4 байта)
    public Sign[] S;        // Подписи к документу
    public short ChCnt;     // Счетчик изменений
    public DopForm DF;      // Форма

    public static boolean NewSize = false;

    /**
     * DataLen is always 464 less than this, so both layouts keep a 464-byte trailer after the
     * fields.
     */
    public int Size(){	
	return(NewSize ? 4560 : 2024);
    }
    public int ErrC(){ return(0); }
    /**
     * Every constructor starts here, so Value always has one entry per DF.F, set to the field
     * default or to an empty string, even before any Load.
     */
    private void Allc(DopForm df){
        int i;
        DF=df;
        Rem="";
        IdC=new byte[4];
        IdDI=new byte[8];
        ChCnt=0;
        PDate=new VtDt();
        BDate=new VtDt();
        TimeDoc=new VtTm[5];
        for(i=0; i<5; i++) TimeDoc[i]=new VtTm();
        Value=new String[DF.F.length];
        for(i=0; i<DF.F.length; i++)
            Value[i]= (DF.F[i].Dflt!=null ? DF.F[i].Dflt : "");
        S=new Sign[4];
        for(i=0; i<4; i++) S[i]=new Sign();
    }
    public DopDoc(DopForm df){
        Allc(df);
    }
    public DopDoc(DopForm df, byte[] B, int p){
        Allc(df);
        Load(B,p);
    }
    /**
     * Only field values are copied; code, dates, times, remark and signatures start fresh, so the
     * copy carries no signatures.
     */
    public DopDoc(DopDoc D){
        int i;
        Allc(D.DF);
        for(i=0; i<DF.F.length; i++)
            Value[i]=D.Value[i];
    }
    public int Check(){ return(DF.Check(Value)); }
    /**
     * A status of 1 or 2 is locked and returned unchanged. "#" sets 3 and "$" sets 0; any other
     * string, including another single character, sets 4 and is stored as the remark.
     */
    public int SetMode(String S){
     // Установка режима документа
     int s=Status();
     if(s==1 || s==2) return(s);
     int d=4;
     if(S.length()==1) switch(S.charAt(0)){
      case '#': d=3; break;
      case '$': d=0;
     }
     PDate.D=(short)d;
     if(d==4) Rem=S;
     return(Status());
    }
    /**
     * N is 1-based. Returns null when the slot's UId gives a zero time, otherwise that time as
     * text.
     */
    public String IsSigned(int N) {
        if(N<1 || N>4) return(null);
        VtTm T=new VtTm(S[N-1].UId);
        return(T.T==0 ? null : T.toString());
    }
    public String GetSignName(int N, Vega_2 VS){
        if(IsSigned(N)!=null) try {
            return(TConv.B2Str(VS.GetCrtNm(S[N-1].CN),40));
        } catch(Verr E){}
        return("");
    }
    public void ClearSigns(){
        int j;
        for(j=0; j<4; j++){
            S[j].CN=0;
            S[j].UId=0;
        }
    }
    /**
     * The slot comes from the card id's last byte: '1' to '4' give slots 0 to 3, so '2' fills
     * S[1]. Anything above '4' raises error 268, and anything below '1' returns an empty string
     * without signing. The signed range of DataLen()+6 bytes is the field area plus the 4-byte
     * code and 2-byte form number that Save writes right after it. Status, dates and signatures
     * lie outside that range.
     */
    public String SignDoc(byte[] Id, Vega_2 VS) throws Verr {
        // Id - идент. карты, которой ставится подпись
        VS.ProtInfo(TConv.B2Str(IdC,0,4)+" "+TConv.I2dec(DF.NForm,3)+" "+TConv.I2hex(IdDI[0]));
        byte[] Buf=new byte[Size()];
        Save(Buf,0);
        Vsign V=new Vsign(VS);
        Sign Sg;
        int NS=Id[7]-(int)'1';
        if(NS>3) Verr.Err(268);
        if(NS<0) return("");
        Sg=V.Ensign(Buf,0,DataLen()+6,VS.CSid,Id);
        S[NS].Copy(Sg);
        return(IsSigned(NS+1));
    }
    /**
     * Verifies slot N over the same DataLen()+6 bytes that SignDoc signs; an unsigned slot raises
     * error 268. The result joins the signing time, the 8-byte id and the 40-byte name filled by
     * the check.
     */
    public String CheckDoc(int N, Vega_2 VS) throws Verr {
        String s1;
        if((s1=IsSigned(N))==null) Verr.Err(268);
        byte[] Id=new byte[8];
        byte[] Nm=new byte[40];
        byte[] Buf=new byte[Size()];
        Save(Buf,0);
        Vsign V=new Vsign(VS);
        V.Check(S[N-1],Buf,0,DataLen()+6,VS.CSid,Id,Nm);
        return(s1+TConv.B2Str(Id,8)+" "+TConv.B2Str(Nm,40));
    }
    public int DataLen(){ return(Size()-464); }
    /**
     * Keeps the low five bits as one base-32 digit: 0–9 become '0'–'9', and 10–31 become 'A'–'V',
     * because '7'+10 is 'A'. Month 12 gives 'C'; day 31 gives 'V'.
     */
    private char to32X(int d){
     d&=0x001F;
     return((char)(d+(d<=9 ? (int)'0' : (int)'7')));
    }
    /**
     * Month and day each become one base-32 character, and the first identifier byte becomes the
     * decimal extension; the name is empty while BDate.D is zero.
     */
    public String BFname(){
        if(BDate.D==0) return("");
        return("^~"+TConv.B2Str(IdC,4)+to32X(BDate.GetM())+to32X(BDate.GetD())
              +"."+TConv.I2dec(IdDI[0],3));
    }
    /**
     * Any stored state above 32 reads as 2.
     */
    public int Status(){
     return(PDate.D>32 ? 2 : PDate.D);
    }

    /**
     * Builds one padded string per output-line descriptor, matched to a form field by
     * case-insensitive name. Types N, S and Z in either case pass true to StrPad; a line with no
     * matching field stays blank at its full length.
     */
    public String[] GetLine(){
        String[] Line=new String[DF.Line.length];
        for(int i=0; i<DF.Line.length; i++){
            int len=DF.Line[i].Len;
            boolean lf= (DF.Line[i].Type=='N'
                      || DF.Line[i].Type=='S'
                      || DF.Line[i].Type=='Z'
                      || DF.Line[i].Type=='s'
                      || DF.Line[i].Type=='n'
                      || DF.Line[i].Type=='z');
            Line[i]=TConv.StrPad("",len,lf);
            for(int j=0; j<DF.F.length; j++)
                if(DF.Line[i].FldName.equalsIgnoreCase(DF.F[j].FldName)){
                    Line[i]=TConv.StrPad(Value[j],len,lf);
                    break;
                }
        }
        return(Line);
    }
    /**
     * 'U' and 'R' both give index 0, so either letter picks the same name column; any other letter
     * gives -1, which callers turn into a template error.
     */
    static int GetLng(String Fv){
        switch(Character.toUpperCase(Fv.charAt(0))){
        case 'U': return(0);
        case 'R': return(0);
        }
        return(-1);
    }
    /**
     * Returns null on success and an error text otherwise.
     */
    public String ToFile(String out, ValName[] VnL, Vega_2 VS){
     // Пишет в out документ в текстовом формате.
     int i, j, b, e, t;
     String key, fld, rep;
     DopErr E;
     final int MaxNestedIf=10;
     int pIfName=-1;
     boolean[] IfName=new boolean[MaxNestedIf];  // До 10 вложений ¤if-¤else-¤endif
     try {
      E=new DopErr("",DF.NForm);
      File outFile=new File(out);
      outFile.delete();
      DF.OutForm.Reset();
      RandomAccessFile outRaf=new RandomAccessFile(outFile,"rw");
      for(; (key=DF.OutForm.Read())!=null; ){
       E.Inc();
       // Conditions stack up to MaxNestedIf deep. Each entry is true when the named field,
       // trimmed, or the signer name for S/1 or S/2, is non-empty. Condition lines inside a false
       // block are still processed, which keeps the stack balanced.
       if(key.toLowerCase().startsWith("¤if ")){
          if(++pIfName>=MaxNestedIf) return(E.Err(1));
          key=key.substring(4).trim();
          boolean isSign=false;
          if(key.length()==3)
              isSign=(Character.toUpperCase(key.charAt(0))=='S' && key.charAt(1)=='/');
          if(isSign){
              if((t=TConv.DigDec(key.charAt(2)))!=1 && t!=2) return(E.Err(21));
              key=GetSignName(t,VS);
          } else {
              if((i=DF.Find(key))<0) return(E.ErrF(key));
              key=Value[i].trim();
          }
          IfName[pIfName]=(key.length()>0);
       } else if(key.toLowerCase().startsWith("¤else")){
          if(pIfName<0) return(E.Err(2));
          IfName[pIfName]=!IfName[pIfName];
       } else if(key.toLowerCase().startsWith("¤endif")){
          if(pIfName<0) return(E.Err(3));
          pIfName--;
       } else {
        // t reaches -1 only when every open condition is true, and only then is the line written.
        for(t=pIfName; t>=0 && IfName[t]; t--);
        if(t<0){
         // Each pass replaces the first ¤name¤ pair and rescans the line. In "Sum ¤AMT¤" the first
         // ¤ is at index 4, so b=5, e=8 and fld is "AMT".
         while((b=key.indexOf('¤'))>=0){
            b++;
            if((e=key.indexOf('¤',b))<0) return(E.Err(4));
            if(b==e) return(E.Err(5));
            t=(fld=key.substring(b,e)).length();
            // Prefixed names: S/n gives a signer name, T/n a time 0–4, W/field,L,cur an amount in
            // words, and V/field,L a value name.
            if(t>1 && fld.charAt(1)=='/'){
             switch(Character.toUpperCase(fld.charAt(0))){
             case 'S':       // Для S-поля
                if(t!=3) return(E.Err(6));
                if((t=TConv.DigDec(fld.charAt(2)))!=1 && t!=2) return(E.Err(7));
                rep=GetSignName(t,VS);
                break;
             case 'T':
                if(t!=3) return(E.Err(8));
                t=TConv.DigDec(fld.charAt(2));
                if(t<0 || t>4) return(E.Err(9));
                rep=TimeDoc[t].toString();
                break;
             case 'W':
                if((j=fld.indexOf(',',2))<3) return(E.Err(14));
                rep=fld.substring(j+1);
                fld=fld.substring(2,j);
                if((t=rep.length())<3) return(E.Err(15));
                if(rep.charAt(1)!=',') return(E.Err(16));
                int Lng;
                if((Lng=GetLng(rep))<0) return(E.Err(17));
                ValName Vn;
                // "?" passes an empty ValName and "*" passes null; otherwise the named 3-byte
                // field selects the description from VnL.
                if(t==3 && rep.charAt(2)=='?') Vn=new ValName();
                else {
                 if(t==3 && rep.charAt(2)=='*') Vn=null;
                 else {
  		  if((i=DF.Find(rep=rep.substring(2)))<0) return(E.ErrF(fld));
		  if(DF.F[i].Len!=3) return(E.Err(18));
                  Vn=ValName.GetValDsc(VnL,Value[i]);
                 }
                }
                if((i=DF.Find(fld))<0) return(E.ErrF(fld));
                if(Character.toUpperCase(DF.F[i].Type)!='S') return(E.Err(19));
                rep=d_to_w.D2W(Value[i],Lng,Vn);
                // Upper-cases the first letter of the words.
                rep=(new String(rep.substring(0,1))).toUpperCase()+rep.substring(1,rep.length());
                break;
             case 'V':
                if((j=fld.indexOf(',',2))<3) return(E.Err(10));
                rep=fld.substring(j+1);
                fld=fld.substring(2,j);
                if(rep.length()!=1) return(E.Err(11));
                if((Lng=GetLng(rep))<0) return(E.Err(12));
                if((i=DF.Find(fld))<0) return(E.ErrF(fld));
                if(DF.F[i].Len!=3) return(E.Err(13));
                rep=ValName.GetValDsc(VnL,Value[i]).Nm[Lng][0];
                break;
             default: return(E.Err(20));
             }
            } else {
                if((i=DF.Find(fld))<0) return(E.ErrF(fld));
                rep=Value[i];
                // Decimal points in S and s fields become commas in the output.
                if(DF.F[i].Type=='S' || DF.F[i].Type=='s') rep=rep.replace('.',',');
            }
            key=key.substring(0,b-1)+rep.trim()+key.substring(e+1);
         }
   /*
     Конец поиска служебных последовательностей.
     Преобразуем текущую строку в байты
     и пишем ее в файл.
   */
         byte[] B1=new byte[t=key.length()+2];
         TConv.Str2BLsp(B1,0,key+"\r\n",t);
         outRaf.write(B1);
        }
       }
      }
      outRaf.close();
      return(null);
     } catch(IOException ee){
       return("File I/O error: "+out);
     }
    }
    /**
     * The field area is first filled with spaces, so whatever DF.Save leaves unwritten stays
     * blank. The trailer holds the 4-byte code, the 2-byte form number, status, file date and
     * change counter at 2 bytes each, the 8-byte id, five 4-byte times and a 64-byte remark, 104
     * bytes in all, followed by the four signatures.
     */
    public void Save(byte[] B, int p){
        TConv.Str2BLsp(B,p," ",DataLen());
        DF.Save(B,p,Value);
        p+=DataLen();
        TConv.B2B(B, p, IdC, 0, 4);
        p+=4;
        TConv.S2B(B, p, (short)DF.NForm);
        PDate.Save(B, p+=2);
        BDate.Save(B, p+=2);
        TConv.S2B(B, p+=2, ChCnt);
        TConv.B2B(B, p+=2, IdDI, 0, 8);
        p+=8;
        for(int i=0; i<5; i++, p+=4) TimeDoc[i].Save(B, p);
        TConv.Str2BL(B,p,Rem,64);
        p+=64;
        for(int j=0; j<4; j++){
            S[j].Save(B, p);
            p+=S[j].Size();
        }
    }
    /**
     * Mirrors Save, except that p+=6 skips both the code and the stored form number, so DF is
     * never taken from the record.
     */
    public void Load(byte[] B, int p){
        DF.Load(B,p,Value);
        p+=DataLen();
        TConv.B2B(IdC, 0, B, p, 4);
        PDate.Load(B, p+=6);
        BDate.Load(B, p+=2);
        ChCnt=TConv.B2S(B, p+=2);
        TConv.B2B(IdDI, 0, B, p+=2, 8);
        p+=8;
        for(int i=0; i<5; i++, p+=4) TimeDoc[i].Load(B, p);
        Rem=TConv.B2Str(B,p,64);
        p+=64;
        for(int j=0; j<4; j++){
            S[j].Load(B, p);
            p+=S[j].Size();
        }
    }
}
