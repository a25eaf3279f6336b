package Vega;

import com.dorrono.service.vega.Struct;

//----------------------------------------------------------------------------
 public class ValName implements Struct
    {
                  public int       dCod;   // digit code
                  public String    cCod;   // letter code
                  public String    Name;
                  public String[][]Nm;     // Nm[0..1][0..3]

  public  int   Size()  { return 356; }
  public  int   ErrC()  { return   0; }


private void Allc()
    {
    Nm = new String[2][4]; dCod=0; Name=cCod=Nm[0][3]=Nm[0][2]=Nm[0][1]=Nm[0][0]=Nm[1][3]=Nm[1][2]=Nm[1][1]=Nm[1][0]="";
    }

public ValName()
    {
    Allc();
    }

 public ValName(byte[] P, int Off)
    {
    Allc(); Load(P,Off);
    }
//----------------------------------------------------------------------------
public static ValName Find(ValName[] A, int dCod)
   {
   // A null array or a missing code returns null; FindStringCode returns "" in the same cases.
   if(A!=null) for(int i=0;i<A.length;i++) if(dCod==A[i].dCod) return A[i];
   return null;
   }

public static String FindStringCode(ValName[] A, int dCod)
   {
   if(A!=null) for(int i=0;i<A.length;i++) if(dCod==A[i].dCod) return A[i].cCod;
   return "";
   }
//----------------------------------------------------------------------------
public static ValName Find(ValName[] A, String cCod)
   {
   int T = -1;
   // A 3-character code with a positive TConv.dec2I value is looked up by numeric code, so "840"
   // finds dCod 840. Other codes are matched against cCod without regard to case.
   if(cCod.length()==3 && (T=TConv.dec2I(cCod,0,3))>0) return Find(A,T);
   for(int i=0;i<A.length;i++) if(cCod.equalsIgnoreCase(A[i].cCod)) return A[i];
   return null;
   }
//----------------------------------------------------------------------------
public static ValName GetValDsc(ValName[] A, String cCod)
   {
   ValName Vn = Find(A,cCod);
   // An unknown code yields a new entry whose name, letter code and all eight Nm strings equal
   // cCod, so callers never receive null.
   if(Vn==null) { Vn = new ValName();
      Vn.Nm[0][0]=Vn.Nm[0][1]=Vn.Nm[0][2]=Vn.Nm[0][3]=Vn.Nm[1][0]=Vn.Nm[1][1]=Vn.Nm[1][2]=Vn.Nm[1][3]
      =Vn.Name=Vn.cCod=cCod;
      }
   return Vn;
   }
//----------------------------------------------------------------------------
 private String GetNm(byte[] P, int Off)
     {
     int   I,
           L = 40;
     // Stops at the first zero byte within the 40-byte field, so trailing padding is not read into
     // the name.
     for(I=0;I<L && P[Off+I]!=0;I++);
    return TConv.B2Str(P,Off,I);
    }
//----------------------------------------------------------------------------
public void Save(byte[] P, int Off)
    {
    // Layout: dCod 2, cCod 3, one zero byte, Name 30, then eight 40-byte names, giving 356 bytes.
    // The Nm order alternates row 0 and row 1 for each column.
    TConv.S2B(P,Off,(short)dCod); Off+=2;
    TConv.Str2BL(P,Off,cCod,3); Off+=3;
    P[Off++]=0;
    TConv.Str2BL(P,Off,Name,30);  Off+=30;
    TConv.Str2BL(P,Off,Nm[0][0],40);  Off+=40;
    TConv.Str2BL(P,Off,Nm[1][0],40);  Off+=40;
    TConv.Str2BL(P,Off,Nm[0][1],40);  Off+=40;
    TConv.Str2BL(P,Off,Nm[1][1],40);  Off+=40;
    TConv.Str2BL(P,Off,Nm[0][2],40);  Off+=40;
    TConv.Str2BL(P,Off,Nm[1][2],40);  Off+=40;
    TConv.Str2BL(P,Off,Nm[0][3],40);  Off+=40;
    TConv.Str2BL(P,Off,Nm[1][3],40);
    }
//----------------------------------------------------------------------------
public  void Load(byte[] P, int Off)
    {
    dCod = TConv.B2S(P,  Off);    Off+=2;
    // Off moves 4 bytes to skip the zero byte that Save writes after the letter code.
    cCod = TConv.B2Str(P,Off, 3); Off+=4;
    Name = TConv.B2Str(P,Off,30); Off+=30;
    Nm[0][0]   = GetNm(P, Off);    Off+=40;
    Nm[1][0]   = GetNm(P, Off);    Off+=40;
    Nm[0][1]   = GetNm(P, Off);    Off+=40;
    Nm[1][1]   = GetNm(P, Off);    Off+=40;
    Nm[0][2]   = GetNm(P, Off);    Off+=40;
    Nm[1][2]   = GetNm(P, Off);    Off+=40;
    Nm[0][3]   = GetNm(P, Off);    Off+=40;
    Nm[1][3]   = GetNm(P, Off);
    }
//----------------------------------------------------------------------------
}
//----------------------------------------------------------------------------
