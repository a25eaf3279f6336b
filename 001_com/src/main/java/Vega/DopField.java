/*
 * Describes one extra form field read from an ini value such as "N,12.2,@U5,#Bank.Code.3,Name",
 * then validates and stores what the user types into it. Setup reads that value piece by piece
 * through Token, which consumes W, and sets Type, Len, Dec, the subtype and any dictionary link.
 * Check tests a string against Type and Len. Save and Load move the value into or out of a
 * fixed-width record of Len bytes. A lowercase Type marks an optional field, whose empty value
 * passes Check.
 */
package Vega;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.filelib.IniVar;

public class DopField
{
  public char Type;

  public int Len;

  public String CMfo;

  public int DicNum;

  public int Dec;

  public String Name;

  public String Dflt;

  /**
   * -3 means no MFO link. Setup sets 0 when CMfo names another field (DopForms later replaces that
   * 0 with the field's index), -1 for "*", the own MFO, and -2 for "?", no key check.
   */
  protected int NMfo = -3;

  protected   String W;

  public   String DicId;

  public   String FldId;

  public   int Rnum;

  public   boolean OnlyFromDic;

  public   String CIBAN;

  public   String CondField;

  public   String FldName;

  public   int SubType;

  @SuppressWarnings("unused")
protected DopField()
                              
  {
    Type = 32; SubType = 0; Rnum = 0; Dec = 0; Len = 0;
    CondField=""; W=""; CIBAN=""; CMfo=""; FldName=""; Name="";
    Dflt = null;
    OnlyFromDic=false;
  }

  /**
   * Returns the trimmed text before the first comma and keeps the rest in W; with no comma it
   * returns everything and empties W. Example: W="A, acc , Name" gives "A" and leaves "acc ,
   * Name".
   */
  private String Token()
  {
    String T; int i;
    i = W.indexOf(',');
    if( i < 0 ) { T = W; W = ""; }
    else { T = W.substring( 0, i ); W = W.substring(i+1).trim(); }
    return T.trim();
  }

  protected boolean Setup(IniVar V, boolean ukr)
  {
//    ~A,mfo - Счёт; mfo - поле с МФО, * - своё МФО, ? - без проверки ключа
//    ~G,mfo | ~L,mfo | ~Y,mfo - как ~A
//    ~B,20,МФО+IBAN
//    ~C,6 | ~P,6 - не проверяется
//    ~D   - Дата dd/mm/yyyy
//    ~Z   - ОКПО
//    ~I   - IBAN
//    ~K | ~W | ~V - 3 символа
//    ~M   - 6 цифр
//    ~N,12.2 - число с дробной частью
//    ~R,NN - подтип
    FldName = V.Name;
    String T;
    W = V.Val;
    T = Token();
    // The type must be a single letter. Its case is kept in Type because a lowercase letter makes
    // the field optional.
    if( T.length()!=1 ) return false;
    Type = T.charAt(0);
    switch( Character.toUpperCase(Type) )
    {
      case 'G':      
      case 'L':      
      case 'Y':      
      case 'A':      
          {
            int l;
            CMfo = Token(); l=CMfo.length();
            if( l==0 ) return false; NMfo=0;
            if( l==1 )
            {
              if( CMfo.charAt(0)=='*' ) NMfo=-1;
              else
              if( CMfo.charAt(0)=='?' ) NMfo=-2;
            }  
            Len = 29;   
          }
          break;
      case 'B':  { T = Token(); if( T.length()==0 ) return false; Len = TConv.dec2I(T); if( Len<=0 ) return false;
                   CMfo = Token(); if( CMfo.length()==0 ) return false;
                   int i;
                   // For a value like "MFO+IBAN", the part after '+' goes to CIBAN and the part
                   // before it stays in CMfo.
                   if( (i=CMfo.indexOf('+')) >= 0 )
                   { CIBAN = CMfo.substring(i+1).trim(); CMfo=CMfo.substring(0,i).trim();
                   }
                 } break;
      case 'C':
      case 'P':  { T = Token(); if( T.length()==0 ) return false; Len = TConv.dec2I(T); if( Len<=0 ) return false;
                 } break;
      case 'D':
      case 'Z':  Len = 10; break;
      case 'I':  Len = 29; break;
      case 'W':
      case 'V':
      case 'K':  Len = 3;  break;
      case 'M':  Len = 6;  break;
      case 'S':  T = Token(); if( T.length()==0 ) return false; Len = TConv.dec2I(T); 
                 // S fields always get two decimals and need a width of at least 4, matching the
                 // Dec+2 minimum that Check enforces.
                 if( Len<=0 ) return false;  if( Len<4 ) return false; Dec=2;
                          break;

      // R stores a positive Rnum, then falls through to X.
      case 'R':  T = Token(); if( T.length()==0 ) return false; 
                 Rnum = TConv.dec2I(T); if( Rnum<=0 ) return false; 
      // Setting bit 0x20 lowercases the letter, so R and X fields are always optional and one
      // character wide.
      case 'X':  Type |= 0x20;
                 Len = 1;
                 break;
      case 'N':  
                 {
                   T = Token(); if( T.length()==0 ) return false;
                   int i;
                   // Example "12.2" gives Dec=2 and Len=12. Len must be at least Dec+2, so "3.2"
                   // is rejected.
                   if( (i = T.indexOf('.')) >= 0 )
                   { Dec = TConv.dec2I(T.substring(i+1));
                     if( Dec<=0 ) return false; T = T.substring(0,i); 
                   }
                   Len = TConv.dec2I(T); if( Len<=0 ) return false;
                   if( Dec>0 && Len < Dec+2 ) return false;
                 } break;
      default:  return false;
    }                 
//  Подтипы
    T = Token(); 
    // In an optional "@" token, the second character picks the subtype. The rest is a positive
    // Rnum for U and $, or a condition field name for +, - and D. Example: "@U12" gives SubType 1
    // and Rnum 12.
    if( T.startsWith("@") )
    {
      if( T.length()<3 ) return false;
      switch( T.charAt(1) )
      {          
        case 'U':  SubType = 1;  break;
        case '$':  SubType = 2;  break;
        case '+':  SubType = 3;  break;
        case '-':  SubType = 4;  break;
        case 'D':  SubType = 5;  break;
        default: return false;
      }
      T = T.substring(2);
      if( SubType > 2 ) CondField = T;
      else
      { Rnum = TConv.dec2I(T); if( Rnum<=0 ) return false; }
      T = Token();
    }
    // In "#Dic.Fld.N", DicId needs at least one character and N must be positive. A leading "!" on
    // DicId sets OnlyFromDic and is then stripped.
    if( T.startsWith("#") )
    {
      int i;
      i = T.indexOf('.'); if( i < 2 ) return false;
      DicId = T.substring(1,i).trim();
      T = T.substring(i+1).trim();
      i = T.indexOf('.'); if( i < 1 ) return false;
      FldId = T.substring(0,i).trim();
      DicNum = TConv.dec2I(T.substring(i+1));
      if( DicNum<=0 ) return false;
      if( DicId.startsWith("!") )
      { OnlyFromDic = true; DicId = DicId.substring(1); }
      T = Token();
    }
    // Setup succeeds only if the last token yields a non-empty Name and no text remains in W.
    Name = TConv.SelectVal(T,ukr);
    if( Name.length()>0 )
    {
      return( W.length()==0 );
    }
    return false;
  }

  private boolean CheckD(int d, int m, int y)
  {
    if( d<=0 || d>31 ) return false;
    if( m<=0 || m>12 ) return false;
    if( y<=1980 || y>2043 ) return false;
    // In February of a year divisible by 4, the day is lowered by one, so day 29 is compared as 28
    // against UTT.days[1].
    if( m==2 && (y&3) == 0 ) d--;
    return (d <= UTT.days[m-1]);
  }

  public boolean Check(String V)
  {
    return Check( V, null );
  }

  @SuppressWarnings("fallthrough")
    protected boolean Check(String V, String M)
  {
    V = V.trim(); int l=V.length();
    if( l==0 ) return Character.isLowerCase(Type); 
    if( l>Len ) return false;

    switch( Character.toUpperCase(Type) )
    {
      case 'G':
      case 'L':
      case 'Y':
      case 'A':
       // A value starting with "UA" is checked as an IBAN. Otherwise a 29-wide field needs 5 or
       // more numeric characters, and ChkKey.ChkAcc runs only when M is given and NMfo is -1 or
       // above.
       if( V.startsWith("UA") )
       {
         return IBANtools.CheckIBAN(V);
       } else  
       if( Len==29 && l>=5 )
       {
         if( !TConv.ChkNum(V) ) return false;
         if( M==null || NMfo<-1 ) return true;
         return (ChkKey.ChkAcc(V,M)==' ');
       }  
       return false;
      case 'I': return IBANtools.CheckIBAN(V);
      case 'B':
      case 'C': 
      case 'P': return true;
      case 'M': if( Len!=6 || l!=6 ) return false;
                return TConv.ChkNum(V);
      case 'V':  return (Len==3 && l==3);
      case 'W':
      case 'K': if( Len!=3 || l!=3 ) return false;
                return TConv.ChkNum(V);
      case 'R':
      case 'X':  if( Len!=1 || V.charAt(0)!='*' ) return false;
                 return true;
      case 'S':
      case 'N':  
               {
                 int i=0; 
                 // With Dec 2 and "123.45": l=6, so the integer part ends at l-Dec-1=3. "123" and
                 // "45" are checked on either side of the '.' or ',' at index 3.
                 if( Dec==0 ) return TConv.ChkNum(V);
                 i=Dec+2; if( Len<i || l<i ) return( false );
                 if( !TConv.ChkNum(V.substring(0,i=l-Dec-1)) ) return( false );
                 if(  V.charAt(i)!=',' && V.charAt(i)!='.' ) return false;
                 return TConv.ChkNum(V.substring(i+1));
               }  
      case 'D':
             {
               // A date left as the blank mask "  /  /    " (trimmed to "/  /") counts as empty.
               if( V.equals("/  /") ) return Character.isLowerCase(Type); 
               if( Len!=10 || l!=10 ) return false;
               int d,m,y;
               d = TConv.dec2I(V,0,2);
               m = TConv.dec2I(V,3,2);
               y = TConv.dec2I(V,6,4);
               return CheckD(d,m,y);
             }  
      case 'Z': if( Len!=10 ) return false;
                return( ChkKey.ChkOkpo(V)==' ');
    }
    return false;
  }

  protected void Save( byte[] B, int b0, String V) 
  { 
    char c = Character.toUpperCase(Type);
    // N, S and Z values go through Str2BR and all other types through Str2BL, each with width Len,
    // the same span that Load reads back.
    if( c=='N' ||  c=='S' || c=='Z' ) TConv.Str2BR(B,b0,V,Len);
    else
      TConv.Str2BL(B,b0,V,Len);
  }

  protected String Load( byte[] B, int b0)
  { 
     return TConv.B2Str(B,b0,Len);
  }

}
