/*
 * Holds the client's bank session profile: bank code and name, user name, mail settings and flags,
 * the account list, and many handles and lookup tables filled elsewhere. Allc resets both instance
 * and static fields, so creating a new instance also clears shared state such as Budg, DF and
 * CategoryNames. Load decodes a binary image, updates FunctionalInfo with the bank code and
 * version, and reorders accounts so that the listed currencies come first. BankList is a static
 * table of bank code and name pairs shared through static accessors.
 */
package Vega;

import com.dorrono.service.vega.Struct;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.utilx_ru.TemplatesList;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.util.Arrays;

//----------------------------------------------------------------------------
public class UserInfo implements Struct {
public              static  boolean             Budg;
public                      int                 NumAccs;      // num of Acc.s
public                      int                 HFini;
public                      short               MailLimit;
public              static  short               Version;
public                      boolean             NewMail;      // new mail exists
public                      VtTm                LastReg;
public                      String              Mfo;
public                      String              BankName;
public                      String              UsrName;
public                      String              RMail;        // one char per message flag: '-' when its bit is set, '+' otherwise
public                      String              RMail2;

   public int Size(){ return 96; }
   public int ErrC() { return  0; }

 private static int MaxRm                    = 15,
                    MaxRm2                   = 5;
 // currency codes whose accounts are loaded first, in this order
 private static final String[] FVal = {"980", "840", "978", "810", "974"};
 public static String               CServerVerNumber,
                          CServerVerDate;
 public String          phoneSP;
  public int            logoH,
 				   fileShareH;
  public String		          fileNameShare;
  public int            helpCHMH, helpPDFH, helpCHMS, helpPDFS, hCHMH, hPDFH,
                        jxlH,
                        v1H, v2H,
                        kodstranH,
                        shabH,
                        platShtampH,
                        platShtampY, platShtampX;
  public String             platShtampText;
  public String[]           ndsM, ndsMOP;
  public static String[][]  BankList = null;
  public boolean            newUserInfo;
  public boolean            ShowProvDop;
  public int                liveKeyTime;
  public ValCurs      vc[];
  public ValName      vn[];
  public VcnInfo      VLD[];
  public DocumentV    DV[];
  public AccInfo      A[];
  public CardInfo      CI[];
  public TemplatesList  TL;
  public boolean       notSignedRP; // признак того что создание документа не прошло до конца
  public boolean       zpoWithAttach; // признак того что можно принимать ЗПО с прикрепленными файлами
  public int            DopFormNumRP[];        // номера дополнительных реквизитов (листочков) по номеру формы

  public int            ALswiftM[];        // получения маски по номеру формы

  public static DopForms DF;

  public int      numSMSform;        // номера форм для которых необходимо вводить код из смс
  public int     FormNamesS[];   // номера форм при вводе которых код из смс необходим

  public static   String    CategoryNames[];
  public static   int       CategoryNum[];
  public static   boolean   webAccess;

public int  timeForSmsCode = 0;

 private void Allc(int nAcc)
    {
    // These statics are shared by every instance, so each constructor call resets them for all
    // holders.
    webAccess = true;
    timeForSmsCode = 0;
    liveKeyTime = 0;
    ndsM = null;
    ndsMOP = null;
    DF = null;
    FormNamesS = null;
    numSMSform = 0;
    TransId = "";
    RMail=RMail2=UsrName=BankName=Mfo=""; NewMail=Budg=false; notSignedRP=false; LastReg=new VtTm();
    // Pads RMail to MaxRm characters with '-' and RMail2 to MaxRm2, so the charAt loop in Save can
    // index all 15 flags.
    RMail = UTT.AllignToMax(RMail, MaxRm, (char)45); // -
    RMail2= UTT.AllignToMax(RMail2, MaxRm2, (char)45);
    // A zero or negative count leaves A null, and Load then returns before touching accounts.
    if(nAcc<=0) { NumAccs=0; A=null; }
    else {
      NumAccs=nAcc; A=new AccInfo[nAcc];
      for(int i=0; i<nAcc; i++)
        A[i]=new AccInfo();
      }
    ShowProvDop = false;
    newUserInfo = false;
    zpoWithAttach = true;
    vc=null; vn=null; VLD=null; DV=null; CI=null; TL=null;

    logoH=fileShareH=shabH=jxlH=kodstranH=v1H=v2H=helpCHMS=helpPDFS=helpPDFH
    = helpCHMH=hPDFH=hCHMH=platShtampY=platShtampX=platShtampH=0;
    platShtampText=phoneSP="";
    DopFormNumRP = null;
    ALswiftM = null;
    CategoryNames = null;
    CategoryNum   = null;
    }

//   --------------------------------------------------

public    CardInfo getCardInfo(int SelectedAccount)
 {
    // A cardIndex of -1 or less means the account has no card; any other value indexes CI, which
    // must already be filled.
    int I = A[SelectedAccount].cardIndex;
    if(I > -1)  return CI[I];
      else      return null;
  }


public UserInfo(int nAcc) { Allc(nAcc); }

public UserInfo(byte[] P, int Off, int cNum)
  throws Verr
  {
  Allc(cNum); Load(P,Off);
  }
//  ---------------------------------------------

	public String TransId;

public  boolean isCardSelectedAcc(int AccN) {
  if(A[AccN].cardIndex > -1)
          return true;
    else  return false;
    }
//  ---------------------------------------------
public void Save(byte[] P, int Off)
    {
    // Image layout from Off: Mfo 6, BankName 40, UsrName 40, MailLimit 2, flags 2, NewMail 2,
    // Version (2 written in a 4-byte slot), HFini 4, LastReg 4, then each account record.
    TConv.Str2BL(P, Off, Mfo, 6); Off+=6;
    TConv.Str2BL(P, Off, BankName, 40); Off+=40;
    TConv.Str2BL(P, Off, UsrName, 40);  Off+=40; // name of contagent
    TConv.S2B(P, Off, MailLimit); Off+=2;
    short TmpI=0;
     // Each '-' sets bit 15 and the whole value then shifts right once per character, so character
     // i ends up at bit i. With RMail "-" followed by 14 '+', TmpI is 1. Load reads the bits back
     // in the same order.
     for(int i=0; i < MaxRm; i++) { if(RMail.charAt(i)=='-') TmpI|=(1<<MaxRm); TmpI=(short)((TmpI & 0xFFFF)>>>1); }
    TConv.S2B(P, Off, TmpI); Off+=2;     // msg flags
    TConv.S2B(P, Off, (short)(NewMail?1:0)); Off+=2;
    TConv.S2B(P, Off, Version);   Off+=4;
    TConv.I2B(P, Off, HFini);     Off+=4;
    LastReg.Save(P,Off); Off+=4;
    for(int i=0; i < NumAccs; i++) { A[i].Save(P,Off); Off+=A[i].Size(); }
    }
//  ---------------------------------------------
    public static  boolean isBankListNull()
    {if(BankList == null) return true; else return false;}

    /**
     * BankList must be set first; use isBankListNull to check.
     */
    public boolean isBankList0()
    { if(BankList.length == 0) return true; else return false;}

    public static String getBankListN(int I1, int I2)
    {   return BankList[I1][I2].trim();   }

    public static int getBankListLen()
     { return BankList.length;                     }

    public static void setBankList(String[][] BL)
     {BankList = BL;                            }

    /**
     * Rows hold the code at [0] and the name at [1]. Returns "" when the list is unset or no row
     * matches.
     */
    public static String   getBank(String mfo)
    {
    if(BankList == null) return "";
    for(int i=0; i < BankList.length; i++) {
    if(BankList[i][0].equals(mfo))
           return BankList[i][1];
       }
    return "";
    }
    //----------------------------------------------------------------
    public void Load(byte[]P, int Off)
    {
     Budg=false;
     // Load's image starts 16 bytes before Mfo. The low MaxRm2 bits of the first int become
     // RMail2, low bit first, with '-' for a set bit.
     int[] R = new int[4]; TConv.B2I(R, 4,P, Off);
     RMail2 = ""; int TX = R[0];
     for(int i=0; i < MaxRm2; i++){ if((TX & 1) != 0) RMail2+="-"; else RMail2 +="+"; TX>>>=1;}

      Off += 16;
      // Mfo must be digits, or parseInt throws NumberFormatException. The parsed code is pushed to
      // FunctionalInfo as a side effect.
      Mfo = TConv.B2Str(P, Off, 6); FunctionalInfo.getInstance().setCurrentMFO(Integer.parseInt(Mfo)); Off+=6;
      BankName = TConv.B2Str(P, Off, 40); Off+=40;
      // Only 38 of the 40 name bytes are read, but Off still moves by the full field.
      UsrName = TConv.B2Str(P, Off, 38); Off+=40; // name of contagent
      MailLimit = TConv.B2S(P,Off); Off+=2;
      short TmpI = TConv.B2S(P,Off);
      RMail = "";
      for(int i=0; i < MaxRm; i++) {if((TmpI & 1) != 0) RMail += "-"; else RMail += "+"; TmpI>>>=1; }

      Off+=2;
      NewMail=TConv.B2S(P,Off)!=0; Off+=2;
      // Version is a static field, so loading one profile changes it for all instances.
      Version=TConv.B2S(P,Off); FunctionalInfo.getInstance().setCurrentVersion((int)Version); Off+=4;
      HFini=TConv.B2I(P,Off); Off+=4;
      LastReg.Load(P,Off); Off+=4;
      if(NumAccs == 0)
        return;
      // Every account record is taken to be A[0].Size() bytes long, and the 3-character currency
      // code sits at byte 14 of each record.
      int   n   = 0,
            l   = A[0].Size();
      boolean     fl[] = new boolean[NumAccs];
      Arrays.fill(fl, false);

     // accounts in the listed currencies first
     for(int j=0; j < FVal.length;j++)
     {
         // One scan of all records per listed currency, in FVal order. For records coded 840, 980,
         // 643, A becomes the 980 record, then the 840 record, then the 643 record.
         int x  = Off;
         for(int i=0; i < NumAccs; i++, x+=l)
            {
                String Val = TConv.B2Str(P, x+14, 3);
                if(Val.equals(FVal[j]))
                {
                if(n < NumAccs)
                {
                    A[n].Load(P,x);
                    if(A[n].IBANcrc > 0) A[n].Iban = IBANtools.GetIBAN(Mfo, A[n].Acc.Acc, A[n].IBANcrc);
                    // fl marks source records already placed, so the second pass skips them and no
                    // record is loaded twice.
                    fl[i] = true;
                    if(A[n].Budg) Budg = true;
                    n++;
                }
                else
                {
                break;
                }
                }
             }
     }
     // then the remaining accounts
     int x = Off;
     // The remaining records keep their original relative order. The static Budg becomes true if
     // any loaded account is Budg.
     for(int i=0;i<NumAccs && n < NumAccs;i++,x+=l)
     {
         if(!fl[i])
         {
            A[n].Load(P,x);
            if(A[n].IBANcrc > 0) A[n].Iban = IBANtools.GetIBAN(Mfo, A[n].Acc.Acc, A[n].IBANcrc);
            if(A[n].Budg) Budg = true;
            n++;
         }
     }
     }
}
//----------------------------------------------------------------------------
