/*
 * Holds one payment document: the client and the correspondent, currency, amount, purpose, dates,
 * five time stamps and four signature slots. Save and Load convert it to and from a fixed byte
 * layout. Only the first 498 bytes, built by SignedData, are ever signed or checked. SignDoc first
 * checks the required fields. It then either builds CAdES signed data into SD (when UTT.x509mode
 * is set) or stores a Vsign signature in a slot. Signature numbers above four are packed into the
 * raw bytes of S[3] by SignDocB. ClearSign backs up the slot and SD, and ReturnSign restores them.
 * Sort orders document arrays by one of the criteria coded in SortFn.
 */
package Vega;

import com.dorrono.service.vega.Struct;
import Vega.CaDES.CaDES;
import Vega.CaDES.VEGACOM_HASH_ALGORITHM;
import Vega.CaDES.VEGACOM_SIGNATURE_USAGE;
import Vega.CaDES.VEGACOM_SIGNEDDATA_FORMAT_TYPE;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.x509.Pkcs7Signature;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.swing.JOptionPane;

import sun.security.pkcs.SignerInfo;

public class DocumentV implements Struct {
        
    public Client  Cli, Cor;  
    public byte[] IdC;                     
    public byte[] IdDI, AccDI;
    public String Val, Sub, Ndoc, Sum, Np, Rem;    
    public short TypeDoc,BNum,DK,ChCnt, Reserv;
    /**
     * Five time stamps. The sort code reads index 3, index 4, and index 1 as the fallback for
     * index 4.
     */
    public VtTm[] TimeDoc;
    public  VtDt   RDate,PDate,BDate,VDate;
    /**
     * Signature slots. Signature number n lives in S[n-1]. When S[3].CN is zero, the 90 saved
     * bytes of S[3] also hold 16-byte entries for the extra signatures.
     */
    public  Sign[] S; 
    /**
     * SD is the encoded signed data used when UTT.x509mode is set. SDB is the copy ClearSign takes
     * before changing SD, which ReturnSign and failure handling put back.
     */
    private  byte[] SD, SDB;
    public int NumInNdoc;
    
    /**
     * Fixed length of the full record. CheckAllSigns sizes its Save buffer with this value.
     */
    public int Size() {  
        return 1126;
    }
    
    public int ErrC() { return 0; }


    /**
     * Budget article code, or -1 when there is none. Save writes it inside the client record and
     * Load reads it back from there.
     */
    public int Article = -1;
    /**
     * Placeholder that IsSigned returns for numbers above four when S[3] holds a regular
     * signature. IsSignedBool counts it as unsigned.
     */
    private static final String constSign = "  /  /       :  :  ";

  /**
   * Resets every field to defaults: currency "980", type 1, four fresh dates, five times and four
   * slots. Without x509 mode, S[3] is loaded from 90 zero bytes, so the packed extra-signature
   * entries all read as unsigned.
   */
  private void Allc() {
      Cli = new Client();
      Cor = new Client();
      IdC = new byte[4];
      IdDI = new byte[8];
      AccDI = new byte[8];
      Rem = ""; Np = ""; Sum = ""; Ndoc = ""; Sub = "";
      Val = "980";
      ChCnt = DK = BNum = Reserv = 0;
      TypeDoc = 1; 
      RDate = new VtDt();
      PDate = new VtDt();
      BDate = new VtDt();
      VDate = new VtDt();

      TimeDoc = new VtTm[5];
      for(int i = 0; i < 5; i++) TimeDoc[i] = new VtTm();
      S = new Sign[4];
      for(int i = 0; i < 4; i++) S[i] = new Sign();
      
      if(UTT.x509mode == false) {
        byte[] b = new byte[90];
        Arrays.fill(b,(byte)0);
        S[3].Load(b,0);
      } else {
          SD=null; 
          SDB=null;
      }

      idDoc = 0;
  }

  public DocumentV() {
    Allc();
  }

  public DocumentV(byte[] B, int b0) {
    Allc();
    Load(B, b0);
  }

    /**
     * Returns statuses 1, 2 and 5 unchanged without touching the document. Otherwise "$" sets
     * status 0 and "#" sets status 3. Any other string, including an empty one or one longer than
     * a character, sets status 4 and is kept in Rem. Example: SetMode("#") on a status-0 document
     * stores 3 and returns 3. The mode must not be null.
     */
    public int SetMode(final String mode) {
        int s = Status();
        if(s == 1 || s == 2 || s == 5) return s;
        short d = 4;
        if(mode.length() == 1) switch(mode.charAt(0)){
          case '$' : d = 0; break;
          case '#' : d = 3; break;
        }
        PDate.D = d;
        if(d == 4) Rem = mode;
        return Status();
    }


    /**
     * Returns the index of the first account whose number, currency and sub-account all match the
     * document. If that account is not a budget one, Article is reset to -1. Returns -1 with
     * Article untouched when nothing matches.
     */
    public int getAccIndex(UserInfo U) {
      for(int i = 0; i < U.NumAccs; i++) {
        if( !U.A[i].Acc.Acc.equals(Cli.Acc) || !U.A[i].Acc.Val.equals(Val) || !U.A[i].Acc.Sub.equals(Sub) ) continue;
        if(U.A[i].Budg == false) Article = -1;
        return i;
      }
      return -1;  
    }

    /**
     * Matches on account number and currency only, not sub-account. On a match it copies the IBAN,
     * name, OKPO and the 4-byte client id. The bank code and bank name from U are copied even when
     * no account matches, and the result reports only whether one did.
     */
    public boolean FillCli(UserInfo U) {
      boolean r=false;
      for(int i=0; i<U.NumAccs; i++) {
          if(!U.A[i].Acc.Acc.equals(Cli.Acc)) continue;
          if(!U.A[i].Acc.Val.equals(Val))     continue;
          Cli.Iban = U.A[i].Iban;
          Cli.Name = U.A[i].CliName;
          Cli.Okpo = U.A[i].Okpo;
          TConv.B2B(IdC,0,U.A[i].IdC,0,4);
          r=true;
          break;
      }
      Cli.Mfo = U.Mfo; 
      Cli.Bank = U.BankName;
      return r;
    }

    public String  IsSigned(int n) {
      return IsSigned(n, S);
    }

    /**
     * True only when IsSigned gives a time string, not null and not the placeholder.
     */
    public static boolean  IsSignedBool(int n, Sign[] S) {
        String isS = IsSigned(n, S);
        if(isS != null && !constSign.equals(isS)) return true;
        return false;
    }
    /**
     * For n from 1 to 4, returns null if slot n-1 has no certificate number or its UId time is
     * zero. Otherwise it returns that time formatted. For n above 4, it reads the packed entry
     * when S[3].CN is zero and gives the placeholder otherwise. For n below 1 it returns null.
     */
    public static String  IsSigned(int n, Sign[] S) {
      if(n > 4) {
        if(S[3].CN == 0) return IsSignedB(n, S);
        return constSign;
      }
      if(n < 1) return null;
      if(S[n-1].CN == 0) return null;
      VtTm T = new VtTm(S[n-1].UId);
      return (T.T == 0) ? null : T.toString();
    }

    /**
     * Returns a pair of name and id, n being 1 to 4. In x509 mode the name is empty and the id is
     * the slot's Id bytes as text. Otherwise both come from the certificate cache by the slot's
     * CN, cut to 40 and 8 bytes. If the slot is unsigned or the lookup throws Verr, both are
     * empty.
     */
    public String[] GetSignNameAndId(int n, Vega_2 VS) {
        String[] ret = new String[2];
        if(UTT.x509mode) {
            ret[0] = "";
            ret[1] = new String(S[n-1].Id);
        } else {
            if(IsSigned(n) != null) {
                try {
                    ret[0] = TConv.B2Str(VS.CCache.Get(S[n-1].CN).Nm, 40);
                    ret[1] = TConv.B2Str(VS.CCache.Get(S[n-1].CN).Id, 8);
                    return ret;
                } catch(Verr verr) {}
            }
            ret[0] = "";
            ret[1] = "";
        }
        return ret;
    }

  public String  IsSignedB(int n) {
      return IsSignedB(n, S);
  }

  /**
   * Entry layout inside the 90 saved bytes of S[3]: the entry for signature n starts at (n-4)*16+8
   * and holds an 8-byte id, a 4-byte CN at +8 and a 4-byte time at +12. Example: n=5 gives start
   * 24, CN at 32 and time at 36. Numbers 4 to 8 keep entries inside the buffer. A zero time means
   * unsigned.
   */
  public static String  IsSignedB(int n, Sign[] S) {
        byte[] B1 = new byte[90];
        S[3].Save(B1, 0);
        int b0 = (n-4)*16 + 8;
        int t = TConv.B2I(B1, b0 + 12);
        if(t == 0) return null;
        VtTm T = new VtTm(t);
        return T.toString();
  }

    /**
     * Reads the CN of packed entry n with the same layout as IsSignedB. Returns an empty name when
     * the CN is zero or the cache lookup fails.
     */
    public String GetSignNameB(int n, Vega_2 VS) {
        byte[] B1 = new byte[90];
        S[3].Save(B1, 0);
        int b0 = (n-4)*16 + 8;
        int CN = TConv.B2I(B1, b0 + 8);
        if(CN != 0) {
            try { return TConv.B2Str(VS.CCache.Get(CN).Nm, 40); }
            catch(Verr verr) {}
        }
        return "";
    }

    /**
     * nSign is the zero-based slot, 0 to 3; anything else returns false. In x509 mode SD must
     * already be set, because it is copied to SDB first. A document whose only signature is this
     * slot simply drops SD. Otherwise the PKCS#7 data is rebuilt over the 498-byte signed prefix,
     * every signer is verified, and the signer at index nSign is removed.
     */
    public boolean ClearSign(int nSign) {
        if(nSign > 3 || nSign < 0) return false;
        if(UTT.x509mode) {
            SDB = new byte[SD.length];
            System.arraycopy(SD, 0, SDB, 0, SD.length);

            // ns ends as the highest signed slot and sc as the number of signed slots among 1 to
            // 4.
            int ns = -1;
            int sc = 0;
            for(int i = 1; i < 5; i++) {
                if(IsSigned(i) != null) {
                    ns = i-1;
                    sc++;
                }
            }
            if( sc == 1 && ns == nSign ) {
                SD = null;
            } else {
                try {
                    byte[] B1 = new byte[498];
                    Save(B1, 0, true);
                    Pkcs7Signature signature = new Pkcs7Signature(B1, SD);
                    SignerInfo[] signers = signature.getSigners();
                    for(SignerInfo signer : signers)
                        signature.verify(signer);
                    signature.delSigner(signers[nSign]);
                    SD = signature.getEncoded();
                } catch (Exception ex) {
                    // Any parse, verify or encode failure puts back the SD saved above and leaves
                    // the slot untouched.
                    SD = SDB;
                    return false;
                }
             }
            // Keeps the slot values so that ReturnSign can undo the removal. SysId 1000 then marks
            // the slot as cleared in x509 mode.
            S[nSign].SysIdB = S[nSign].SysId;
            S[nSign].UIdB = S[nSign].UId;
            S[nSign].CNB = S[nSign].CN; 
            S[nSign].SysId = 1000;
        }
            // In both modes a zero CN and UId make IsSigned report the slot as unsigned.
            Sign sign = S[nSign];
            S[nSign].CN = 0;
            sign.UId = 0;
        return true;
    }

  /**
   * Zeroes the live and backup fields of all four slots and drops both signed-data buffers. Packed
   * entries stored inside S[3]'s other bytes are not touched here.
   */
  public void clearAllSigns() {
      for(int i = 0; i < 4; i++) {
            Sign S0 = S[i];
            S0.SysIdB = 0;
            S0.SysId = 0;
            S0.UId = 0;
            S0.UIdB = 0;
            S0.CN = 0;
            S0.CNB = 0;
      } 
      SDB = null;
      SD = null;
  }

    /**
     * Copies the backup fields written by ClearSign into slot nSign and puts SDB back as SD.
     */
    public void ReturnSign(int nSign) {
        Sign sign = S[nSign];
        sign.SysId = sign.SysIdB;
        sign.UId = sign.UIdB;
        sign.CN = sign.CNB;
        SD = SDB;
    }

    public byte[] getSD()               { return SD; }
    public    void setSD(byte[] sd)     { SD = sd; }
    /**
     * The signed prefix: Save stops after the type short, and the rest of the 498-byte buffer
     * stays zero.
     */
    private byte[] SignedData() {
        byte[] B1 = new byte[498];
        Save(B1, 0, true);
        return B1;
    }

    /**
     * Signature slot from the eighth Id byte: '1' to '4' map to 0 to 3. Larger values raise error
     * 268, and smaller ones return "" without signing. The result replaces SD, and SysId 1 marks
     * the slot as signed in this mode. Exceptions are reported as error 219 with their message.
     */
    private String SignDoc(byte[] Id, String thumbprint) throws Verr {
        try {
          int NS = Id[7] - '1';
          if(NS > 3) Verr.Err(268);
          if(NS < 0) return "";
          byte[] B1 = SignedData();
          VEGACOM_SIGNEDDATA_FORMAT_TYPE  DataFormat = new VEGACOM_SIGNEDDATA_FORMAT_TYPE();
          VEGACOM_HASH_ALGORITHM          HashAlgo = new VEGACOM_HASH_ALGORITHM();
          VEGACOM_SIGNATURE_USAGE         SigType = new VEGACOM_SIGNATURE_USAGE();
          CaDES                           cades = CaDES.getInstance();
          // Signature usage, simple format, the timestamp service address and GOST hashing are all
          // fixed here. The CaDES instance is shared, so these settings apply to every later Sign
          // call on it.
          cades.SetParams(SigType.VEGACOM_SIGNEDDATA_CADES_USAGE_TYPE_UA_RULES,
                  DataFormat.SIMPLE, "http://ca.bank.example/public/tsa", "",
                  HashAlgo.GOST, true, false, "", "");
          SD = cades.Sign(B1, thumbprint, true);
          S[NS].SysId = 1;
          return "";
        } catch (Exception ex) {
          Verr.Err(219, ex.getMessage());
        }
        return "";
    }

    /**
     * Signs with the slot chosen by the eighth byte of Id. Before signing, every required text
     * field must be non-blank, DK must be 0 and IdC must be set; otherwise the values are printed
     * and error 265 is raised.
     */
    public String SignDoc(byte[] Id, Vega_2 VS, final int NumAllSigns, X509Certificate cert, PrivateKey privateKey, String thumbprint) throws Verr {

      if(  Cli.Acc.trim().length() == 0 || Cor.Acc.trim().length() == 0
        || Cli.Mfo.trim().length() == 0 || Cor.Mfo.trim().length() == 0
        || Cli.Bank.trim().length() == 0|| Cor.Bank.trim().length() == 0
        || Cli.Name.trim().length() == 0|| Cor.Name.trim().length() == 0
        || Cli.Okpo.trim().length() == 0||Cor.Okpo.trim().length() == 0
        || Val.trim().length() == 0     || Ndoc.trim().length() == 0
        || Sum.trim().length() == 0     || Np.trim().length() == 0
        || DK != 0                      || IdC[0] == 0 )       
      {
          System.out.println("Cli.Mfo=" + Cli.Mfo + " len="  + Cli.Mfo.trim().length());
          System.out.println("Cli.Bank=" + Cli.Bank + " len="   + Cli.Bank.trim().length());
          System.out.println("Cli.Name=" + Cli.Name + " len="   + Cli.Name.trim().length());
          System.out.println("Cli.Okpo=" + Cli.Okpo + " len="   + Cli.Okpo.trim().length());
          if(Cli.Iban.length() > 0)
             System.out.println("Cli.Iban="+ Cli.Iban + " len="+ Cli.Iban.trim().length());
          System.out.println("Cor.Mfo=" + Cor.Mfo + " len="    + Cor.Mfo.trim().length());
          System.out.println("Cor.Bank=" + Cor.Bank + " len="  + Cor.Bank.trim().length());
          System.out.println("Cor.Okpo=" + Cor.Okpo + " len="  + Cor.Okpo.trim().length());
          if(Cor.Iban.length() > 0)
             System.out.println("Cor.Iban="+ Cor.Iban + " len="+ Cor.Iban.trim().length());
          System.out.println("Val=" + Val + " len="            + Val.trim().length());
          System.out.println("Sum=" + Sum + " len="            + Sum.trim().length());
          System.out.println("Ndoc=" + Ndoc + " len="          + Ndoc.trim().length());
          System.out.println("DK="+DK);
          System.out.println("Np="+Np + " len="               + Np.trim().length());
          System.out.println("IdC[0]="+IdC[0]);

          Verr.Err(265);
      }
      
      if(UTT.x509mode) {
        return SignDoc(Id, thumbprint);
      }

      // Example: Id[7] = '6' gives NS 5, which goes to SignDocB as packed entry 2 at offset 40. NS
      // 3 also goes there when more than four signatures are required.
      int NS = Id[7] - '1';
      if(NS > 7) Verr.Err(268);
      if(NS < 0) return "";
      if( NS > 3 || (NS == 3 && NumAllSigns > 4) ) {
          SignDocB(Id, VS);
          return "";
      }
      // When the selected account has both main-sign flags and needs more than two signatures,
      // signatures 1 and 2 are refused if this key already signed slot 3 or 4. The loop bounds
      // come from S.length, 4, so i+1 is 3 and then 4. The user gets a dialog and no signature is
      // added.
      if(UTT.UI.A[UTT.SelectedAccount].mainSignFlag > 0 && UTT.UI.A[UTT.SelectedAccount].checkMainSign > 0 &&
         NS < 2 && UTT.UI.A[UTT.SelectedAccount].NSign > 2) {
        String idUser = new String(Id);
        for( int i = S.length - 2; i < S.length; i++) {
          String[] str = GetSignNameAndId(i+1, VS);
          String idUserSign = str[1];
          if(idUser.equals(idUserSign)) {
            JOptionPane.showMessageDialog(null,"Документ № " + Ndoc + " вже підписаний ключем користувача " + idUser + " ("+"Підпис №"+(i+1)+")"," Повідомлення ",2);
            return "";
          }
        }
      }
      // Logs the client id and document number, then signs the 498-byte prefix. The returned
      // signature is copied into slot NS and its time is returned.
      VS.ProtInfo(TConv.B2Str(IdC,0,4)+" Doc N "+Ndoc.trim());
      byte[] B1 = SignedData();
      Vsign V = new Vsign(VS);
      Sign Sg = V.Ensign(B1,0,B1.length,VS.CSid,Id);
      S[NS].Copy(Sg);
      return IsSigned(NS+1);
    }


   /**
    * Same validation and packed-slot routing as the other overload, except that NS below zero is
    * checked before NS above 7. With checkMainSign set, slot NS+1 must already be signed by a
    * different key. Slots min(NumAllSigns,4) down to 3 must not carry this key, except slot
    * numSign. The signature always lands in slot numSign-1, so numSign must be 1 to 4.
    */
   public String SignDoc(byte[] Id, Vega_2 VS, final int NumAllSigns, X509Certificate cert, PrivateKey privateKey, int numSign, String thumbprint )throws Verr {

       if(  Cli.Acc.trim().length() == 0 || Cor.Acc.trim().length() == 0
         || Cli.Mfo.trim().length() == 0 || Cor.Mfo.trim().length() == 0
         || Cli.Bank.trim().length() == 0|| Cor.Bank.trim().length() == 0
         || Cli.Name.trim().length() == 0|| Cor.Name.trim().length() == 0
         || Cli.Okpo.trim().length() == 0||Cor.Okpo.trim().length() == 0
         || Val.trim().length() == 0     || Ndoc.trim().length() == 0
         || Sum.trim().length() == 0     || Np.trim().length() == 0
         || DK != 0                      || IdC[0] == 0 )
       {
           System.out.println("Cli.Mfo=" + Cli.Mfo + " len="  + Cli.Mfo.trim().length());
           System.out.println("Cli.Bank=" + Cli.Bank + " len="   + Cli.Bank.trim().length());
           System.out.println("Cli.Name=" + Cli.Name + " len="   + Cli.Name.trim().length());
           System.out.println("Cli.Okpo=" + Cli.Okpo + " len="   + Cli.Okpo.trim().length());
           System.out.println("Cor.Mfo=" + Cor.Mfo + " len="    + Cor.Mfo.trim().length());
           System.out.println("Cor.Bank=" + Cor.Bank + " len="  + Cor.Bank.trim().length());
           System.out.println("Cor.Okpo=" + Cor.Okpo + " len="  + Cor.Okpo.trim().length());
           System.out.println("Val=" + Val + " len="            + Val.trim().length());
           System.out.println("Sum=" + Sum + " len="            + Sum.trim().length());
           System.out.println("Ndoc=" + Ndoc + " len="          + Ndoc.trim().length());
           System.out.println("DK="+DK);
           System.out.println("Np="+Np + " len="               + Np.trim().length());
           System.out.println("IdC[0]="+IdC[0]);

           Verr.Err(265);
       }

       if(UTT.x509mode) {
           return SignDoc(Id, thumbprint);
       }

       int NS = Id[7] - '1';
       if(NS < 0) return "";
       if(NS > 7) Verr.Err(268);
       if( NS > 3 || (NS == 3 && NumAllSigns > 4) ) {
           SignDocB(Id, VS);
           return "";
       }

       String signInfo, idUser, idUserSign;
       String[] nameAndIdSign;
       signInfo = idUser = idUserSign = null;
       nameAndIdSign = null;
       if(UTT.UI.A[UTT.SelectedAccount].checkMainSign > 0) {
           signInfo = IsSigned(NS+1);
           if(signInfo == null || signInfo.isEmpty()) {
               JOptionPane.showMessageDialog(null,"Документ № " + Ndoc + " не підписаний усіма необхідними підписами !" + " ("+"Підпис №"+(NS+1)+")"," Повідомлення ",2);
               return "";
           }
           idUser = new String(Id);
           nameAndIdSign = GetSignNameAndId(NS+1, VS);
           idUserSign = nameAndIdSign[1];
           if(idUser.equals(idUserSign)) {
               JOptionPane.showMessageDialog(null,"Документ № " + Ndoc + " вже підписаний ключем користувача " + idUser + " ("+"Підпис №"+(NS+1)+")"," Повідомлення ",2);
               return "";
           }
           for( int i = Math.min(NumAllSigns, S.length); i > 2; i-- ) {
               signInfo = IsSigned(i);
               if(signInfo != null && !signInfo.isEmpty()) {
                   idUser = new String(Id);
    
                   nameAndIdSign = GetSignNameAndId(i, VS);
                   idUserSign = nameAndIdSign[1];
                   if(idUser.equals(idUserSign) && i != numSign) {
                       JOptionPane.showMessageDialog(null,"Документ № " + Ndoc + " вже підписаний ключем користувача " + idUser + " ("+"Підпис №"+(i)+")"," Повідомлення ",2);
                       return "";
                   }
               }
           }
       }
       NS = numSign - 1;
       VS.ProtInfo(TConv.B2Str(IdC,0,4)+" Doc N "+Ndoc.trim());
       byte[] B1 = SignedData();
       Vsign V = new Vsign(VS);
       Sign Sg = V.Ensign(B1,0,B1.length,VS.CSid,Id);
       S[NS].Copy(Sg);
       return IsSigned(NS+1);
   }

       /**
        * Writes the key fields and returns the offset just past them. The fields are: client IBAN
        * 29, currency 3, sub-account 11, PDate 2, DK 2, correspondent IBAN 29, number 10, and the
        * amount right-aligned in 16. Example: b0=0 puts DK at 45, the number at 76, and returns
        * 102.
        */
       public int SaveKeyDoc0(byte[] B, int b0) {
         TConv.Str2BL(B,b0,Cli.Iban,29); b0+=29;
         TConv.Str2BL(B,b0,Val,3);                       b0+=3;
         TConv.Str2BL(B,b0,Sub,11);PDate.Save(B,b0+=11); b0+=2;
         TConv.S2B(B,b0,DK);
         TConv.Str2BL(B, (b0+=2), Cor.Iban,29); b0+=29;
         TConv.Str2BL(B, b0, Ndoc,10);          b0+=10;
         TConv.Str2BR(B, b0, Sum, 16);
         return (b0 + 16);
       }

  /**
   * A regular signature in S[3], shown by a nonzero CN, is replaced by a zeroed packed area.
   * Otherwise the existing entries are kept. The entry for Id[7]-'4' receives the 8-byte Id, the
   * CN of the first secret key and the current Vega time. S[3] is then reloaded from the buffer.
   */
  private void SignDocB(byte[] Id, Vega_2 VS) throws Verr {
      VS.ProtInfo( TConv.B2Str(IdC,0,4)+" Doc N "+Ndoc.trim() );

        byte[] B1 = new byte[90];

        if(S[3].CN != 0) Arrays.fill(B1, (byte)0);
        else S[3].Save(B1, 0);
     
        int b0 = ((int)Id[7] - '4')*16 + 8;
        TConv.B2B(B1,b0  ,Id,0,8);
        TConv.I2B(B1,b0+8, VS.SecKey[0].CN);
        TConv.I2B(B1,b0+12, VtTm.VegaTime());
        S[3].Load(B1,0);
  }

    /**
     * Counts only signatures 1 to 4; packed entries are not counted.
     */
    public int getSignsCount() {
        int count = 0;
        for(int n = 1; n <= 4; n++) {
            if(IsSigned(n) != null) count++;
        }
        return count;
    }

      /**
       * For each signed slot from 1 to ns, rebuilds the full record and checks the slot's
       * signature over its first 498 bytes. Returns the first number whose check result has bit
       * 0x10 set, or 0. ns must not exceed 4, because S[n-1] is indexed.
       */
      public int CheckAllSigns(int ns, Vega_2 VS) throws Verr {
        for(int n = 1; n <= ns; n++) {
          String Q = IsSigned(n);
          if(Q != null) {
            byte[] Id = new byte[8];
            byte[] Nm = new byte[40];
            byte[] B1 = new byte[Size()];
            Save(B1, 0);
            Vsign V = new Vsign(VS);
            int x = V.Check(S[n-1], B1,0,498,VS.CSid, Id,Nm);
            if((x & 0x10) != 0) return n;
          }
        }
        return 0;
      }

      /**
       * Empty when both the BDate day and BNum are zero. Otherwise it builds "^@", the IdC text,
       * the day as two digits, a dot and BNum as three digits.
       */
      public String BFname() {
        if(BDate.D == 0 && BNum == 0) return "";
        return "^@"+TConv.B2Str(IdC,4)+
        TConv.I2dec(BDate.GetD(), 2)+"."+
        TConv.I2dec(BNum, 3); }

     /**
      * The status lives in PDate.D. Any value above 32 is reported as 5.
      */
     public int Status() { return (PDate.D > 32)? 5 : PDate.D; }


      /**
       * Shorter strings sort first, and equal lengths compare lexically. Numeric text without
       * leading zeros therefore orders by value: "99" comes before "100" because length 2 is less
       * than 3.
       */
      static int SortCmpSI(String A, String B) {
         int la = A.length();
         int lb = B.length();
         return la != lb ? la - lb : A.compareTo(B);
      }

      /**
       * ts picks the sort key, and most keys come in ascending and descending pairs. A negated
       * result or swapped operands give the descending order. Values of ts outside 1 to 26 return
       * -1.
       */
      static int SortFn(int ts, DocumentV A, DocumentV B) {
        int r;
        VtTm AA, BB;
        switch(ts) {
          case 1: return SortCmpSI(A.Sum,B.Sum);
          case 2: return -SortCmpSI(A.Sum,B.Sum);
          case 3: return SortCmpSI(A.Ndoc,B.Ndoc);

          case 4: 
                    if((r = A.Cor.Name.compareTo(B.Cor.Name)) != 0) return r;
                    return SortCmpSI(A.Ndoc,B.Ndoc);
          case 5:
                    if((r = A.PDate.Cmp(B.PDate)) != 0) return r;
                    return SortCmpSI(A.Ndoc,B.Ndoc);
          case 6:
                    if((r = A.Cor.Acc.compareTo(B.Cor.Acc)) !=0 ) return r;
                    if((r = A.Cor.Mfo.compareTo(B.Cor.Mfo)) !=0 ) return r;
                    return -A.PDate.Cmp(B.PDate);

          case 7:
                    if(A.TimeDoc[3].T > B.TimeDoc[3].T) return 1;
                    if(A.TimeDoc[3].T < B.TimeDoc[3].T) return -1;
                    return 0;
          case 8:
                    if((r = A.PDate.Cmp(B.PDate)) != 0) return r;
                    if((r = A.Cor.Acc.compareTo(B.Cor.Acc)) !=0 ) return r;
                    if((r = A.Cor.Mfo.compareTo(B.Cor.Mfo)) !=0 ) return r;
                    return SortCmpSI(A.Ndoc,B.Ndoc);
          case 9:
                    if((r = A.PDate.Cmp(B.PDate     )) !=0 ) return r;
                    if((r = A.Cor.Mfo.compareTo(B.Cor.Mfo)) !=0 ) return r;
                    return SortCmpSI(A.Ndoc,B.Ndoc);

          case 10:
                    return -SortCmpSI(A.Ndoc,B.Ndoc);
          case 11: return  SortCmpSI(A.Cor.Acc,B.Cor.Acc);
          case 12: return -SortCmpSI(A.Cor.Acc,B.Cor.Acc);

          case 13:
                    if((r =  A.Cor.Name.compareTo(B.Cor.Name)) != 0) return r;
                    return 0;
          case 14:
                    if((r =  B.Cor.Name.compareTo(A.Cor.Name)) != 0) return r;
                    return 0;
          case 15: return SortCmpSI(A.Cor.Mfo,B.Cor.Mfo);
          case 16: return -SortCmpSI(A.Cor.Mfo,B.Cor.Mfo);

          // A TimeDoc[4] with year 0 counts as unset, so TimeDoc[1] is compared instead. Case 18
          // is the same comparison with the signs reversed.
          case 17:
                  AA = A.TimeDoc[4];
                  if(AA.GetYear() == 0) AA = A.TimeDoc[1];
                  BB = B.TimeDoc[4];
                  if(BB.GetYear() == 0) BB = B.TimeDoc[1];
                  if(AA.T > BB.T) return 1;
                  if(AA.T < BB.T) return -1;
                  return 0;
          case 18:
                  AA = A.TimeDoc[4];
                  if(AA.GetYear() == 0) AA = A.TimeDoc[1];
                  BB = B.TimeDoc[4];
                  if(BB.GetYear() == 0) BB = B.TimeDoc[1];
                  if(AA.T > BB.T) return -1;
                  if(AA.T < BB.T) return 1;
                  return 0;
             
          case 19: return SortCmpSI(String.valueOf(A.DK),String.valueOf(B.DK));
          case 20: return -SortCmpSI(String.valueOf(A.DK),String.valueOf(B.DK));

             case 21:
                     if((r =  A.Np.compareTo(B.Np)) != 0) return r;
                     return 0;
             case 22:
                     if((r =  B.Np.compareTo(A.Np)) != 0) return r;
                     return 0;

             case 23:
                     if((r = A.VDate.Cmp(B.VDate)) != 0) return r;
                     return 0;
             case 24:
                     if((r = B.VDate.Cmp(A.VDate)) != 0) return r;
                     return 0;

           case 25:


                     // A TimeDoc[4] whose text is blank or starts with '/' is treated as unset,
                     // and TimeDoc[3] is used instead. B is compared to A, so later times sort
                     // first.
                     VtTm Atime = A.TimeDoc[4];
                     String tm = Atime.toString().trim();
                     if(tm.length() == 0) Atime = A.TimeDoc[3];
                         else
                     if(tm.charAt(0) == '/') Atime = A.TimeDoc[3];

                     VtTm Btime = B.TimeDoc[4];
                     tm = Btime.toString().trim();
                     if(tm.length() == 0) Btime = B.TimeDoc[3];
                         else
                     if(tm.charAt(0) == '/') Btime = B.TimeDoc[3];

                     if((r = Btime.Cmp(Atime)) != 0) return r;
                     return 0;

             case 26:
                     // DK descending by SortCmpSI on its decimal text, then amount ascending.
                     if((r = -SortCmpSI(String.valueOf(A.DK),String.valueOf(B.DK))) != 0) return r;
                     return SortCmpSI(A.Sum,B.Sum);

        }
        return -1;
      }

      /**
       * Partitions the inclusive range b..e around its middle element, scanning inward from both
       * ends and swapping. It then recurses on b..j and i..e. The unsigned shift computes the
       * midpoint. Equal keys may change order.
       */
      static void QSort(DocumentV[] T, int b, int e, final int ts) {
        int i=b, j=e;
        DocumentV m = T[(b+e) >>> 1];
        for(;;) {
          while(SortFn(ts,T[i],m) < 0) i++;
          while(SortFn(ts,T[j],m) > 0) j--;
          if(i <= j) { DocumentV x=T[i]; T[i]=T[j]; T[j]=x; i++; j--; }
          if(i > j) break;
        }
        if(b < j) QSort(T,b,j,ts);
        if(i < e) QSort(T,i,e,ts);
      }

      /**
       * A ts of 0 leaves the array as it is, and arrays shorter than two need no work.
       */
      public static void Sort(DocumentV[] X, int ts) {
        if(ts == 0)    return;
        int N = X.length;
        if(N < 2)      return;
        QSort(X, 0, N-1, ts);
      }


      
    /**
     * Reset by Allc, written by Save after Reserv and read back by Load.
     */
    private int idDoc = 0;
    
    public void Save(byte[] B, int b0) {
        Save(B, b0, false);
    }

    /**
     * Field order in the record: client, correspondent, currency 3, sub-account 11, IdC 4, number
     * 10, amount right-aligned 16, purpose 160, then a type short. The type short is written as
     * the constant 1, not TypeDoc.
     */
    public void Save(byte[] B1, int b0, boolean signedPartOnly) {

          Cli.Save(B1,b0);
          // the budget article code is stored inside the client record
          if(Article != -1) {
            // Must follow Cli.Save, which would otherwise overwrite them. Byte 112 of the client
            // record set to 0 marks an article, and the 4-byte code goes at 113. Example: b0=0
            // gives the marker at 112 and the code at bytes 113 to 116.
            B1[b0+117-5] = 0;
            TConv.I2B(B1, b0+117-4, Article);
          }
          Cor.Save(B1,b0+=Cli.Size());
             TConv.Str2BL(B1, b0+=Cor.Size(),   Val,3);
             TConv.Str2BL(B1, (b0+=3), Sub,11);
             TConv.B2B(B1, (b0+=11), IdC,0,4);
             TConv.Str2BL(B1, (b0+=4), Ndoc,10);
             TConv.Str2BR(B1, (b0+=10), Sum,16);
             TConv.Str2BL(B1, (b0+=16), Np,160);
          TConv.S2B(B1,  (b0+=160), (short)1 );
            // With signedPartOnly true, the buffer is filled only up to and including the type short.
            // This is the 498-byte prefix that is hashed and signed, so dates, times, remarks and
            // signatures are never covered by a signature.
            if(signedPartOnly) return;

          RDate.Save(B1,(b0+=2));
          PDate.Save(B1,(b0+=2));
          BDate.Save(B1,(b0+=2));

          TConv.S2B(B1,  (b0+=2), BNum);
          TConv.S2B(B1,  (b0+=2), DK);
          TConv.S2B(B1,  (b0+=2), ChCnt);

          TConv.Str2BL(B1, (b0+=2), Rem, 212);
          // A zero VDate is stored as the value 8224, which Load turns back into 0.
          if(VDate.D != 0) VDate.Save(B1,b0+=212);
          else             TConv.S2B(B1, b0+= 212, (short)8224);

          b0+=2;
          // Five times of four bytes each, then AccDI and IdDI of eight bytes each.
          for(int i=0; i<5; i++, b0+=4) TimeDoc[i].Save(B1,b0);

          TConv.B2B(B1,  b0, AccDI,0,8);
          TConv.B2B(B1,  (b0+=8), IdDI ,0,8);
          TConv.S2B(B1,  (b0+=8), Reserv );
          TConv.I2B(B1,  (b0+=4), idDoc);
          b0+=2;

         // Each slot writes its own Size() bytes, and the slots are stored in order 0 to 3.
         for(int k=0; k<4; k++ ) { S[k].Save(B1,b0); b0+=S[k].Size(); }
    }

    /**
     * Reads the article before Cli.Load, while byte 112 can still serve as the marker. It then
     * overwrites the four article bytes in the caller's buffer B1 with a fixed value, so the
     * client record loads without the code.
     */
    public void Load(byte[] B1, int b0) {
      if(B1[b0+117-5] == 0) {
         Article = TConv.B2I(B1, b0+117-4);
         TConv.I2B(B1, b0+117-4, 538976288);
      }else Article = -1;
        Cli.Load(B1,b0);
        Cor.Load(B1,b0+=Cli.Size());
          Val = TConv.B2Str(B1, b0+=Cor.Size(),    3);
          Sub = TConv.B2Str(B1,       b0+=3, 11);
          TConv.B2B(IdC,0,B1, b0+=11, 4);
          Ndoc    = TConv.B2Str(B1, b0+=4, 10);
          NumInNdoc = 0;
          // When byte 7 of the number field is 0, bytes 8 and 9 of that field hold a short that
          // becomes NumInNdoc. Otherwise NumInNdoc stays 0.
          if(B1[b0 + 7] == 0) NumInNdoc = TConv.B2S(B1, b0+8);
          Sum     = TConv.B2Str(B1,      b0+=10, 16);
          Np      = TConv.B2Str(B1,      b0+=16, 160);
        // Unlike Save, which writes the constant 1 here, Load keeps the stored value in TypeDoc.
        TypeDoc   = TConv.B2S  (B1,    b0+=160 );
         RDate.Load(B1,b0+=2);
         PDate.Load(B1,b0+=2);
         BDate.Load(B1,(b0+=2));

        BNum  = TConv.B2S(B1,  b0+=2);
        DK    = TConv.B2S(B1,  (b0+=2));
        ChCnt = TConv.B2S(B1,  (b0+=2));
        Rem = TConv.B2Str(B1,           b0+=2, 212);

        VDate.Load(B1, b0 += 212);
        if(VDate.D == 8224) VDate.D = 0;

        b0+=2;
        for(int i=0; i<5; i++, b0+=4) TimeDoc[i].Load(B1, b0);

        TConv.B2B(AccDI,0,B1, b0,  8);
        TConv.B2B(IdDI ,0,B1, (b0+=8),  8);
        Reserv = TConv.B2S(B1,(b0+=8));
        b0+=4;

        idDoc = TConv.B2S(B1,b0);

         b0+=2;

        // Slots are read back in the same order and sizes as Save wrote them.
        for(int k=0; k<4; k++) { S[k].Load(B1,b0); b0+=S[k].Size(); }
    }


}
