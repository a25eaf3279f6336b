/*
 * Packs each client request either into a fixed binary layout after a 28- or 72-byte header or
 * into a named-field MakeReq, sends it through GetAns, GetAnsNoXcryptInEnd or the GetAnsX family,
 * and turns the checked reply bytes or AnsObject tree into documents, accounts, mail, rates,
 * templates and user data. Every send path holds the RequestList.class lock, so requests from all
 * instances go out one at a time. The static UserInfo.Version picks operation codes and wire
 * formats, changeRT remaps old codes for newer servers, and verRND picks the transport encryption
 * inside GetAnsX. Static UTT and UserInfo state shapes requests and is rewritten from replies, so
 * UTT.UI must be set before methods that read it.
 */
package com.dorrono.clientbank.request;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.Budget;
import Vega.BudgetHist;
import Vega.BudgetLine;
import Vega.CaDES.CaDES;
import Vega.CaDES.VEGACOM_HASH_ALGORITHM;
import Vega.CaDES.VEGACOM_SIGNATURE_USAGE;
import Vega.CaDES.VEGACOM_SIGNEDDATA_FORMAT_TYPE;
import Vega.CardInfo;
import Vega.Client;
import Vega.Crt;
import Vega.DocumentV;
import Vega.DopDoc;
import Vega.DopForm;
import Vega.Gst;
import Vega.HashMD4;
import Vega.IBANtools;
import Vega.KeyMgr;
import Vega.MailFile;
import Vega.MailInfo;
import Vega.Prot;
import Vega.Saldo;
import Vega.Sign;
import Vega.Ska;
import Vega.TConv;
import Vega.TKcache;
import Vega.TempKey;
import Vega.UserInfo;
import Vega.ValCurs;
import Vega.ValName;
import Vega.VcnInfo;
import Vega.Vcrypt;
import Vega.Vega_2;
import Vega.Verr;
import Vega.Vsign;
import Vega.VtDt;
import Vega.VtTm;

import com.dorrono.clientbank.assembled.PaymentAssembled;
import com.dorrono.clientbank.domain.payments.Payment;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.request.exception.DocumentPrintException;
import com.dorrono.clientbank.request.exception.NoImagePrintException;
import com.dorrono.clientbank.utilx_ru.CategoryItem;
import com.dorrono.clientbank.utilx_ru.IItem;
import com.dorrono.clientbank.utilx_ru.MyFile;
import com.dorrono.clientbank.utilx_ru.PNGImage;
import com.dorrono.clientbank.utilx_ru.RegularPaymentDate;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.TemplatesList;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import com.dorrono.service.clbnokk.AnsObject;
import com.dorrono.service.clbnokk.CardBalance;
import com.dorrono.service.clbnokk.MakeReq;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

/**
 * Instances share one Vega_2 transport VS. The cert and thumbPrint fields feed the error-275 retry
 * in GetAnsX and are set by SendCrt (or setCert for cert alone). The verRND value decides which of
 * the two encryption paths each request takes.
 */
public class RequestList implements Cloneable {

    private Cipher cryptCipher = null;
    private Cipher decryptCipher = null;

    public static Map<String, X509Certificate> mapIduserCert = null;

    /**
     * Certificate and thumbprint that GetAnsX passes back to SendCrt when the server answers with
     * error 275 in verRND mode; SendCrt stores them only after the server returns ErrCode 0.
     */
    private X509Certificate cert;
    private PrivateKey privateKey;
    private String thumbPrint;

    private X509Certificate TmpCert;
    private PrivateKey TmpPrivateKey;
    private String TmpThumbPrint;

    /**
     * Zero selects the Gst/TKcache.Crypt path with a 72-byte header. Any other value is written
     * into the request header at offset 28, selects TKcache.XCrypt, and lets nocrypt requests use
     * a 32-byte header.
     */
    public int verRND = 0;

    /**
     * Shared by every instance; GetAnsX, R_Reg and R_GetLastNazn append diagnostic lines to this
     * log under the working directory.
     */
    public static WriteLogFile wLog = new WriteLogFile(UTT.WorkingDirectory + "/Logs/client.llg");
    /**
     * Database status that ChkErr treats as an empty result: a Verr with V_Err 0 and this Db_Err
     * is swallowed, and the calling lookup returns null instead of failing.
     */
    private static final int DbFndErr = 6;
    /**
     * Fixed eight-byte identifier sent in place of a user id by requests not tied to a user: time,
     * certificates, archive, protocol and SMS.
     */
    public static byte[] NOId = {32, 32, 32, 32, 32, 32, 32, 32};
    public Vega_2 VS;
    /**
     * Eight-byte constant hashed in front of every reply body before its MD4 is compared with the
     * reply's trailing 16 bytes; formDataForRegistr also mixes it into the hardware hash.
     */
    private static final byte[] VVSh = { 86, 86, 83, 104, 97, 115, 104, 0 };

    /**
     * Turns the AnsObject returned by readNewExecPay into Payment objects.
     */
    private final PaymentAssembled paymentAssembled;

    /**
     * V is the transport for every send: VS.SR carries the transfer and the DIHW string, and
     * VS.TKfind supplies the key cache used when verRND is 0.
     */
    public RequestList(Vega_2 V) {
        VS = V;
        paymentAssembled = new PaymentAssembled();
    }

    /**
     * Shallow copy through Object.clone, except that the copy gets VS.clone() in place of the
     * shared transport reference. The remaining fields (cert, keys, verRND, paymentAssembled) are
     * copied as Object.clone copies them.
     */
    @Override
    public RequestList clone() {
        try {
            RequestList clone = (RequestList) super.clone();
            clone.VS = clone.VS.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
        } catch (Exception ex) {
        }
        // When cloning or VS.clone() fails, the message is printed and the caller gets this same
        // instance rather than a copy, so any change to it also changes the original.
        System.out.println("Request Exc");
        return this;
    }

    /**
     * Splits a signed amount written in minor units into a whole part and a two-digit fraction,
     * keeping the sign on the whole part. For example "12345" gives ["123", "45"], "7" gives ["0",
     * "07"], "-5" gives ["-0", "05"], and a blank string gives ["0", "00"]. Characters are not
     * checked for being digits.
     */
    public static String [] SummaCnv2 (String S) {

        String T = S.trim();
        String [] G = new String[2];
        int l = T.length();
        boolean m = false;
        if (l > 0 && T.charAt(0) == '-') {
            m = true;
            T = T.substring(1);
            l--;
        }
        G[0] = "0";
        // Only the last two characters become the fraction. For length 0 or 1 the whole part stays
        // "0" and the fraction is padded with a leading zero.
        switch(l) {
        case 0:
            G[1] = "00";
            break;
        case 1:
            G[1] = '0'+T;
            break;
        case 2:
            G[1] = T;
            break;
        default:
            G[1] = T.substring(l - 2);
            G[0] = T.substring(0, l - 2);
        }
        if (m) {
            G[0] = '-' + G[0];
        }
        return G;
    }

    // Сервис

    public void ChkErr (Verr E) throws Verr {

        // Only the not-found database status with no transport error returns normally. Any other
        // Verr is rethrown unchanged, so callers that catch Verr and call this turn just that one
        // case into a null result.
        if (E.V_Err == 0 && E.Db_Err == DbFndErr)
            return;
        throw E;

    }

    // Обработчик запросов

    public AccInfo R_ViewAcc (byte [] Id, AccExt Acc) throws Verr {

        // Sends the 32-byte saved account as op 46 with reql 196, so in binary mode Trans accepts
        // only a 180-byte body. The AccInfo is read from offset 0. When the server supplies a
        // positive IBANcrc, its IBAN is rebuilt from the bank code in UTT.UI.Mfo.
        byte [] B1 = new byte[32];
        Acc.Save(B1, 0);
        AccInfo A = new AccInfo(GetAnsX(46, Id, B1, 196), 0);
        if (A.IBANcrc > 0) {
            A.Iban = IBANtools.GetIBAN(UTT.UI.Mfo, A.Acc.Acc, A.IBANcrc);
        }
        return A;
    }

    public void R_SendFile(byte [] Id, short op, boolean pack, byte [] nameFile, byte [] operFile) throws Verr {

        // Blen is an empty extra block, so BlenI is 0 and the offsets below reduce to: op at 28,
        // pack flag at 30, file name from 31, then the compressed file data.
        byte[] Blen = new byte[0];
        int BlenI = Blen.length;
        // The content is compressed before the buffer is sized, so every length below is that of
        // the compressed bytes.
        operFile = UTT.CompressByteArray(operFile, operFile.length, 8);
        byte[] B1 = new byte[31 + nameFile.length + BlenI + operFile.length];
        TConv.S2B(B1, 28, op);
        B1[30] = (byte) (pack ? 1 : 0);
        TConv.B2B(B1, 31, nameFile, 0, nameFile.length);
        if (BlenI > 0) {
            TConv.B2B(B1, 31 + nameFile.length, Blen, 0, Blen.length);
        }
        TConv.B2B(B1, 31 + BlenI + nameFile.length, operFile, 0, operFile.length);
        // The payload length is everything after the 28-byte header: 3 bytes for op and flag, plus
        // name and data. reql 0 skips the reply length check, and GetAns Xcrypts the payload.
        GetAns(76, Id, B1, 3 + nameFile.length + BlenI + operFile.length, 0, true);

    }

    public String R_ChgDoc (byte [] Id, DocumentV D0, DocumentV D1) throws Verr {

        DocumentV [] DD;
        byte [] B1;
        int b0;
        int rt;

        // Reserv is cleared on both copies, so a nonzero value after the reply can only come from
        // the server. ChCnt of the new version is taken from the old one.
        D1.Reserv = 0;
        D0.Reserv = 0;
        D1.ChCnt = D0.ChCnt;
        // From version 523 the change goes as PacDocZX op 6 with the old document first and the
        // new one second; PacDocZX then reloads only D1 from the reply.
        if (UserInfo.Version >= 523) {
            DD = new DocumentV [2];
            DD[0] = D0;
            DD[1] = D1;
            return PacDocZX(Id, DD, 6, 0);
        }
        // Legacy binary layout after the 72-byte header: the new document, then the key fields of
        // the old one from SaveKeyDoc0, then its 8-byte AccDI and 8-byte IdDI.
        B1 = new byte [1072];
        b0 = 72;
        D1.Save(B1, b0);
        b0 = D0.SaveKeyDoc0(B1, b0 + D1.Size());
        TConv.B2B(B1, b0, D0.AccDI, 0, 8);
        TConv.B2B(B1, b0 + 8, D0.IdDI, 0, 8);
        // From version 514 the payload after the header is compressed and sent as op 11 with no
        // length check, with UTT.filesSize at offset 76; GetAnsX decompresses op 11 replies from
        // offset 20. Older servers get op 65 with a required body of the document size plus 20
        // bytes.
        if (UserInfo.Version >= 514) {
          rt = 11;
          B1 = UTT.CompressByteArray(B1, B1.length - 72, 72, 8);
          b0 = 0;
          TConv.I2B(B1, 76, (int)UTT.filesSize);
        }else {
          rt = 65;
          b0 = D1.Size() + 36;
        }
        // doCopy72 is false because B1 already starts with its 72-byte header.
        B1 = GetAnsX(rt, Id, B1, B1.length - 72, b0, false);
        D1.Load(B1, 0);
        // The reply starts with the document as the server stored it. When Reserv stays 0, the 10
        // characters after it are returned as the document number; otherwise the result is null.
        return D1.Reserv == 0 ? TConv.B2Str(B1, D1.Size(), 10) : null;

    }

    public String R_Put_Doc (byte [] Id, DocumentV D) throws Verr {

        DocumentV [] DV;
        D.Reserv = 0;
        // From version 355 a single-document PPacDoc op 0 is used. Its reload of DV[0] also
        // updates D, since both refer to the same object, and a nonzero Reserv turns the result
        // into null. Older servers get OpPutDoc with op 47.
        if (UserInfo.Version >= 355) {
            DV = new DocumentV [1];
            DV[0] = D;
            String ret = PPacDoc(Id, DV, 0, 0);
            if (DV[0].Reserv != 0){
                return null;
            }else {
                return ret;
            }
        }
        else {
            return OpPutDoc(47, Id, D);
        }
    }

    /**
     * Sends one or more documents with operation op and returns the server's number or status
     * string. The labelled block formPicMas lets the op 3 and 5 branch leave with break when the
     * reply carries images instead of documents. Control then falls through to the formPicMas call
     * below the block.
     */
    public String PPacDoc(byte[] Id, DocumentV[] D, int op, int cp) throws Verr {

        byte[] B1;
        formPicMas: {
            int n = D.length;
            // Every document is sized by D[0].Size(), so all entries must share one layout; n
            // documents take n times that many bytes.
            int len = D[0].Size() * n;
            int sh = 0;
            // Layout: count at 0 and op at 4. For op 4 only, the cp value goes at 8, which pushes
            // the documents from offset 8 to 12. For example, two documents with op 4 need 8 +
            // 2*size + 4 bytes.
            if (op == 4) {
                sh = 4;
            }
            B1 = new byte[8 + len + sh];
            TConv.I2B(B1, 0, n);
            TConv.I2B(B1, 4, op);
            if (op == 4) {
                TConv.I2B(B1, 4 + sh, cp);
            }
            int b0 = 8;
            b0 += sh;
            for (int i = 0; i < n; i++, b0 += D[0].Size()) {
                D[i].Save(B1, b0);
            }
            int rt;
            // From version 355 the whole array is compressed, UTT.filesSize is written at offset 4
            // of the compressed buffer, and reql is 0; rt 98 lies in the 95-99 range that GetAnsX
            // decompresses from offset 20. Older servers get op 67 with reql len+36, i.e. a body
            // of the documents plus 20 bytes.
            if (UserInfo.Version >= 355) {
                rt = 98;
                B1 = UTT.CompressByteArray(B1, B1.length, 8);
                TConv.I2B(B1, 4, (int) UTT.filesSize);
                len = 0;
            } else {
                rt = 67;
                len += 36;
            }
            B1 = GetAnsX(rt, Id, B1, len);
            String retN;
            // For ops other than 3 and 5, the first 10 characters are the document number. For ops
            // 3 and 5, the first 6 characters are a status. "1" marks UTT.img1[0] with a one-byte
            // array and takes the number from characters 6 to 15. A status starting with the
            // UTT.getCA1() or getCA2() prefix is returned without reloading documents. Anything
            // else leaves the block to parse images.
            if (op != 3 && op != 5) {
                retN = TConv.B2Str(B1, 0, 10);
            } else {
                retN = TConv.B2Str(B1, 0, 6);
                if ("1".equals(retN)) {
                    UTT.img1[0] = new byte[1];
                    retN = TConv.B2Str(B1, 6, 10);
                }
                else {
                    if (retN.startsWith(UTT.getCA1())
                            || (retN.startsWith(UTT.getCA2()))) {
                        return retN;
                    }
                    break formPicMas;
                }
            }
            // Updated documents follow a 16-byte prefix in the reply and are reloaded in place
            // into the caller's array, so the caller sees server-set fields such as Reserv.
            b0 = 16;
            for (int i = 0; i < n; i++, b0 += D[0].Size()) {
                D[i].Load(B1, b0);
            }
            return retN;
        }
        // Reached only through the break above. The reply after its 6-byte status carries nine
        // image pairs, which formPicMas stores in UTT.img1 and UTT.img2, and the status itself is
        // returned.
        formPicMas(B1);
        return TConv.B2Str(B1, 0, 6);
    }

    private String PacDocZX(byte[] Id, DocumentV[] D, int op, int cp) throws Verr {
        // Named-field document send for newer servers, zipped and sent as op 225. Each document
        // goes into its own DC object with its binary image D. In x509 mode and for any op but 2,
        // its detached signature S is added too. The reply is checked for ErrCode, then either
        // reloads the documents in place or fills the image buffers, mirroring PPacDoc.
        MakeReq R = new MakeReq("OPD", 76);
        R.AddInt("Type", 39);
        R.AddStr("UserId", new String(Id));
        R.AddInt("Op", op);
        R.AddInt("Cp", cp);
        // vers carries the transport's DIHW string, and lEn is 1 when UTT.engVer is set, else 0.
        R.AddStr("vers", VS.SR.DIHW);
        int lEn = UTT.engVer ? 1 : 0;
        R.AddInt("lEn", lEn);
        for (int i = 0; i < D.length; i++) {
            R.StartObj("DC");
            DocumentV DD = D[i];
            byte[] B1 = new byte[DD.Size()];
            DD.Save(B1, 0);
            R.AddBin("D", B1);
            if (UTT.x509mode && op != 2 && DD.getSD() != null)
                R.AddBin("S", DD.getSD());
            R.CloseObj();
        }
        R.CloseMakeReq();
        // rt 225 is in the group whose replies GetAnsX decompresses from offset 0, so rr is
        // already the plain AnsObject data.
        byte[] rr = GetAnsX(225, Id, R.GetBufZip(8, 72), R.getLen(), 0, false);
        R = null;
        int ErrCode = 0;
        String retN;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0) {
                Verr.Err(ErrCode);
            }
            rr = A.GetByteA("retN");
            String nDoc = A.GetStringTrim("NDoc");
            boolean getDops = true;
            // Ops 3 and 5 return a status in retN. "2" keeps that status and reloads the
            // documents. "1" marks UTT.img1[0] and switches retN to the NDoc value. A CA1 or CA2
            // prefix returns the status without reloading. Any other value is treated as an image
            // reply. Other ops use NDoc directly.
            if (op == 3 || op == 5) {
                retN = TConv.B2Str(rr, 0, 6);
                if ("2".equals(retN))
                    ;
                else {
                    if ("1".equals(retN)) {
                        UTT.img1[0] = new byte[1];
                        retN = nDoc;
                    } else {
                        if (retN.startsWith(UTT.getCA1()))
                            getDops = false;
                        else {
                            if (retN.startsWith(UTT.getCA2()))
                                getDops = false;
                            else {
                                // Here rr is the retN byte array, so the nine image pairs are read
                                // from it after its first 6 bytes.
                                formPicMas(rr);
                                return retN;
                            }
                        }
                    }
                }
            } else
                retN = nDoc;
            if (getDops) {
                // Op 6 is the document change from R_ChgDoc: only the new version D[1] is
                // reloaded, from the top-level DV field, and its Reserv is cleared.
                if (op == 6) {
                    D[1].Load(A.GetByteA("DV"), 0);
                    D[1].Reserv = 0;
                } else {
                    // Each DC object, in reply order, reloads the next caller document. In x509
                    // mode the four signer UIds are saved first and written back into any slot the
                    // server returned as 0, so local signer ids survive a reply that leaves them
                    // empty.
                    int count = 0;
                    int[] UId = new int[4];
                    for (AnsObject D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                        if ("DC".equals(D1.GetName())) {
                            if (UTT.x509mode) {
                                UId[0] = D[count].S[0].getUId();
                                UId[1] = D[count].S[1].getUId();
                                UId[2] = D[count].S[2].getUId();
                                UId[3] = D[count].S[3].getUId();
                            }
                            D[count].Load(D1.GetByteA("DV"), 0);
                            if (UTT.x509mode) {
                                if (D[count].S[0].getUId() == 0)
                                    D[count].S[0].setUId(UId[0]);
                                if (D[count].S[1].getUId() == 0)
                                    D[count].S[1].setUId(UId[1]);
                                if (D[count].S[2].getUId() == 0)
                                    D[count].S[2].setUId(UId[2]);
                                if (D[count].S[3].getUId() == 0)
                                    D[count].S[3].setUId(UId[3]);
                            }
                            count++;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure inside the try, including the Verr raised for a nonzero ErrCode, lands
            // here. The server's code is reported when it is positive; otherwise the generic error
            // 2 is reported.
            if (ErrCode > 0)
                Verr.Err(ErrCode);
            Verr.Err(2);
            return "";
        }
        return retN;
    }

    /**
     * Reads nine image pairs from rr, starting at offset 6 after the status. Each image is a
     * 4-byte length followed by that many bytes, first into UTT.img1[i], then into UTT.img2[i].
     * For example, a length of 3 at offset 6 copies bytes 10-12, and the next length is read at
     * 13. UTT.img1 must already have nine slots; UTT.img2 is created with nine empty slots if
     * missing.
     */
    private void formPicMas(byte[] rr) {
        int M_BYTE_SIZE = 4;
        int len = 6;
        if (UTT.img2 == null)
            UTT.img2 = new byte[9][0];
        for (int i = 0; i < 9; i++) {
            int sh = TConv.B2I(rr, len);
            UTT.img1[i] = new byte[sh];
            TConv.B2B(UTT.img1[i], 0, rr, M_BYTE_SIZE + len, sh);
            len += (sh + M_BYTE_SIZE);
            sh = TConv.B2I(rr, len);
            UTT.img2[i] = new byte[sh];
            TConv.B2B(UTT.img2[i], 0, rr, M_BYTE_SIZE + len, sh);
            len += (sh + M_BYTE_SIZE);
        }
    }

    /**
     * Op 50 with numeric bounds wrapped as VtDt. On version 314 and later changeRT turns it into
     * 95, whose reply is decompressed from offset 20. RtoDocs ignores the 20 trailing bytes.
     */
    public DocumentV [] R_GetDocsN (byte [] Id, AccExt Acc, int Sb, int Se) throws Verr {

        return RtoDocs(OpRAccX(50, Id, Acc, new VtDt(Sb), new VtDt(Se)), 20);
    }

    /**
     * Op 51 with one date. The end VtDt is 0 here and 1 in R_GetDocsAN, which is the only
     * difference between the two calls.
     */
    public DocumentV [] R_GetDocsAP (byte [] Id, AccExt Acc, Date Db) throws Verr {

        return RtoDocs(OpRAccX(51, Id, Acc, new VtDt(Db), new VtDt(0)), 20);
    }

    public DocumentV [] R_GetDocsAN (byte [] Id, AccExt Acc, Date Db) throws Verr {

        return RtoDocs(OpRAccX(51, Id, Acc, new VtDt(Db), new VtDt(1)), 20);
    }

    public void R_SendSMS (String phoneNumber, String phoneType) throws Verr {

        // Two 20-byte text fields after the 28-byte header: phone number at 28, phone type at 48.
        // The 40-byte payload goes out under NOId, Xcrypted, with no reply length check.
        byte [] B1 = new byte[40 + 28];
        TConv.Str2BL(B1, 28, phoneNumber, 20);
        TConv.Str2BL(B1, 48, phoneType, 20);
        GetAns(202, NOId, B1, 40, 0, true);
    }

    /**
     * Ops 52 and 53 differ only in their code; OpGetVcn sends the account and date and returns
     * text read from the reply.
     */
    public String R_GetVcn (byte [] Id, AccExt Acc, Date D) throws Verr {

        return OpGetVcn(52, Id, Acc, D);
    }

    public String R_GetVcnA (byte [] Id, AccExt Acc, Date D) throws Verr {

        return OpGetVcn(53, Id, Acc, D);
    }

    /**
     * Ops 54 and 55 return fixed 8-byte VcnInfo entries parsed by RtoVinfo; R_VcnListA sends a
     * default-constructed VtDt as the end date.
     */
    public VcnInfo [] R_VcnList (byte [] Id, AccExt Acc, Date Db, Date De) throws Verr {

        return RtoVinfo(OpRAccX(54, Id, Acc, new VtDt(Db), new VtDt(De)));
    }

    public VcnInfo [] R_VcnListA (byte [] Id, AccExt Acc, Date Db) throws Verr {

        return RtoVinfo(OpRAccX(55, Id, Acc, new VtDt(Db), new VtDt()));
    }

    public DocumentV [] R_GetDocsAll (byte [] Id, Date Db, Date De, int Mode, int Nbg) throws Verr {

        // 16-byte payload: start date at 0, end date at 2, Mode at 4, Nbg at 8. Op 72 becomes 203
        // from version 341, and GetAnsX decompresses that reply from offset 20.
        byte [] B1 = new byte[16];
        new VtDt(Db).Save(B1, 0);
        new VtDt(De).Save(B1, 2);
        TConv.I2B(B1, 4, Mode);
        TConv.I2B(B1, 8, Nbg);
        return RtoDocs(GetAnsX(72, Id, B1, 0), 20);
    }

    public DocumentV [] R_GetDocsP (byte [] Id, AccExt Acc, Date Db, Date De) throws Verr {

        // Newer servers get the named-field request for this one account: type 65, NS 0,
        // cbFromSign 3, Article -1, empty AccCli and ValCli, and whole-day bounds. Older servers
        // get the binary op 50.
        if (UserInfo.Version >= UTT.newGlobalGetDocCservVer) {
            AccExt[] AE = {Acc};
            return R_GetDocsLA(Id, AE, Db, De, 65, 0, 3, -1, "", "", false);
        }
        return RtoDocs(OpRAccX(50, Id, Acc, new VtDt(Db), new VtDt(De)), 20);
    }

    public DocumentV[] R_GetDocsLA(byte[] Id, AccExt[] Acc, Date Db, Date De, int Type, int NS) throws Verr {
        // The same version switch for several accounts. Newer servers get the full variant with
        // the defaults used by R_GetDocsP. Older ones get the binary OpListAccX request, with its
        // 20 trailing bytes skipped.
        if (UserInfo.Version >= UTT.newGlobalGetDocCservVer)
            return R_GetDocsLA(Id, Acc, Db, De, Type, NS, 3, -1, "", "", false);
        return RtoDocs(OpListAccX(Id, Acc, Db, De, Type, NS), 20);
    }

    public DocumentV [] R_GetDocsLA (byte [] Id, AccExt [] AE, Date Db, Date De, int Type, int NS, int cbFromSign,
                                     int Article, String AccCli, String ValCli, boolean time) throws Verr {
        DocumentV [] DM;
        int ErrCode = 0;

        // Unless time is set, the caller's Date objects are changed in place: Db to 00:00:00 and
        // De to 23:59:59. The range then covers whole days, and the caller sees the adjusted
        // values afterwards.
        if (!time) {
            Db.setHours(0);
            Db.setMinutes(0);
            Db.setSeconds(0);
            De.setHours(23);
            De.setMinutes(59);
            De.setSeconds(59);
        }
        MakeReq R = new MakeReq("GetDocs", 76);
        R.AddInt("Type", 27);
        R.AddStr("UserId", new String(Id));
        R.AddInt("Article", Article);
        R.AddInt("cbFromSign", cbFromSign);
        R.AddString("AccCli", AccCli);
        R.AddString("ValCli", ValCli);
        // Bounds are sent as the VtTm time value T, not as the VtDt day value D used by the binary
        // requests.
        R.AddInt("DtB", new VtTm(Db).T);
        R.AddInt("DtE", new VtTm(De).T);
        R.AddInt("TP", Type);
        R.AddInt("NS", NS);
        // A null account array sends no AccExt objects; otherwise each account adds its Acc, Val
        // and Sub strings.
        if (AE != null) {
            for (int i = 0; i < AE.length; i++) {
                R.StartObj("AccExt");
                R.AddStr("Acc", AE[i].Acc);
                R.AddStr("Val", AE[i].Val);
                R.AddStr("Sub", AE[i].Sub);
                R.CloseObj();
            }
        }
        R.CloseMakeReq();
        // rt 219 replies are decompressed from offset 0 by GetAnsX. Documents arrive as one
        // concatenated DV block, which RtoDocs cuts into 1126-byte records, and their signatures
        // are attached from the DC objects.
        byte[] rr = GetAnsX(219, Id, R.GetBufC(8, 72), R.getLen(), 0, false);
        R = null;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0) {
                Verr.Err(ErrCode);
            }
            DM = RtoDocs(A.GetByteA("DV"), 0);
            setSignInDoc(DM, A);
        } catch (Exception ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            }
            Verr.Err(2);
            return null;
        }
        return DM;
    }

    /**
     * In x509 mode, pairs DC objects with documents from the end: the first DC object found goes
     * to the last document, the next to the one before it, and so on. With three documents, for
     * example, the DC objects fill indexes 2, 1, 0. An S value of exactly one byte is replaced by
     * null.
     */
    private void setSignInDoc(DocumentV[] DM, AnsObject A) throws Verr {
        if (DM != null && UTT.x509mode) {
            int c = DM.length - 1;
            for (AnsObject D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                if ("DC".equals(D1.GetName())) {
                    DM[c].setSD(D1.GetByteA("S"));
                    if (DM[c].getSD().length == 1) {
                        DM[c].setSD(null);
                    }
                    c--;
                }
            }
        }
    }

    /**
     * The request length selects the op: 174 bytes go as op 37, 392 bytes as op 38, and any other
     * length reports error 251 through Verr.Err. The request is copied after the 28-byte header
     * and sent through GetAnsNoXcryptInEnd, so the reply comes back without the final Xcrypt that
     * GetAns applies.
     */
    public byte[] R_ReqKey(byte[] Id, byte[] ChReq) throws Verr {
        byte[] B1 = new byte[420];
        int l, t;

        switch (l = ChReq.length) {
            case 174:
                t = 37;
                break;
            case 392:
                t = 38;
                break;
            default:
                t = 0;
                Verr.Err(251);
        }
        TConv.B2B(B1, 28, ChReq, 0, l);
        return (GetAnsNoXcryptInEnd(t, Id, B1, l, 0, true));
    }

    /**
     * Named-field send of DopDoc records for account Acc with operation op, zipped and sent as op
     * 220. The reply is parsed like PacDocZX: ErrCode first, then the 6-character status, then
     * either images, a status-only return, or an in-place reload.
     */
    public String PPacDop(byte [] Id, DopDoc [] DopsV, AccExt Acc, int op, int cp) throws Verr {
        MakeReq R = new MakeReq("OpDops", 76);
        R.AddInt("Type", 28);
        R.AddStr("UserId", new String(Id));
        R.AddInt("Op", op);
        R.AddInt("Cp", cp);
        R.AddStr("vers", VS.SR.DIHW);
        R.AddStr ("Acc", Acc.Acc);
        R.AddStr ("Val", Acc.Val);
        R.AddStr ("Sub", Acc.Sub);
        int lEn = UTT.engVer ? 1 : 0;
        R.AddInt("lEn", lEn);
        // CardType comes from the card of UTT.SelectedAccount: 0 when there is no card or cardTag
        // is true, 1 when cardTag is false. The same value goes into every DopDocs object.
        int cardType = 0;
        CardInfo cardInfo = UTT.UI.getCardInfo(UTT.SelectedAccount);
        if (cardInfo != null) {
            cardType = cardInfo.cardTag ? 0 : 1;
        }
        for (int i = 0; i < DopsV.length; i++) {
            R.StartObj("DopDocs");
            R.AddInt("OpD", DopsV[i].OPD);
            R.AddInt("CardType", cardType);
            byte [] B1 = new byte[DopsV[i].Size()];
            DopsV[i].Save(B1, 0);
            R.AddBin("Dop", B1);
            if (UTT.x509mode && op != 2 && DopsV[i].getSD() != null)
                R.AddBin("S", DopsV[i].getSD());
            R.CloseObj();
        }
        R.CloseMakeReq();
        byte [] rr = GetAnsX(220, Id, R.GetBufZip(8, 72), R.getLen(), 0, false);
        R = null;
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0) {
                Verr.Err(ErrCode);
            }
            rr = A.GetByteA("retN");
            String retN = TConv.B2Str(rr, 0, 6);
            boolean getDops = true;
            // Statuses "2" and "1" both lead to reloading, and "1" also marks UTT.img1[0]. A CA1
            // or CA2 prefix returns at once without reloading. Anything else is an image reply,
            // read from the retN bytes.
            if (!"2".equals(retN)) {
                if ("1".equals(retN)) {
                    UTT.img1[0] = new byte[1];
                } else {
                    if (retN.startsWith(UTT.getCA1()))
                        getDops = false;
                    else {
                        if (retN.startsWith(UTT.getCA2()))
                            getDops = false;
                        else {
                            formPicMas(rr);
                            return retN;
                        }
                    }
                }
            }
            if (getDops) {
                int count = 0;
                // DDC is a scratch document of the first element's form. The op 3 test reads
                // DDC.PDate.D, which changes only when that branch loads a server object into DDC.
                // In that branch only Rem and ChCnt are copied into the caller's document.
                // Otherwise the caller's document is reloaded with the server's Reserv, keeping
                // its nonzero signer UIds in x509 mode.
                DopDoc DDC = new DopDoc(DopsV[0].DF);
                int [] UId = new int[4];
                for (AnsObject D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                    if ("DopDocs".equals(D1.GetName())) {
                        if (op == 3 && DDC.PDate.D == 3) {
                            DDC.Load(D1.GetByteA("Dop"), 0);
                            DDC.Reserv = D1.GetInt("Reserv");
                            DopsV[count].Rem = DDC.Rem;
                            DopsV[count].ChCnt = DDC.ChCnt;
                        } else {
                            if (UTT.x509mode) {
                                UId[0] = DopsV[count].S[0].getUId();
                                UId[1] = DopsV[count].S[1].getUId();
                                UId[2] = DopsV[count].S[2].getUId();
                                UId[3] = DopsV[count].S[3].getUId();
                            }
                            DopsV[count].Load(D1.GetByteA("Dop"), 0);
                            DopsV[count].Reserv = D1.GetInt("Reserv");
                            if (UTT.x509mode) {
                                if (DopsV[count].S[0].getUId() == 0)
                                    DopsV[count].S[0].setUId(UId[0]);
                                if (DopsV[count].S[1].getUId() == 0)
                                    DopsV[count].S[1].setUId(UId[1]);
                                if (DopsV[count].S[2].getUId() == 0)
                                    DopsV[count].S[2].setUId(UId[2]);
                                if (DopsV[count].S[3].getUId() == 0)
                                    DopsV[count].S[3].setUId(UId[3]);
                            }
                        }
                        count++;
                    }
                }
            }
            return retN;
        } catch (Exception ex) {
            if (ErrCode > 0)
                Verr.Err(ErrCode);
            Verr.Err(2);
            return "";
        }
    }

    /**
     * Binary add, update or delete of one DopDoc: 32-byte account at 0, document at 32. For ops
     * 56, 57 and 58 on version 401 and later, the buffer is compressed, UTT.filesSize goes at
     * offset 4, and there is no length check. Otherwise reql is the document size plus 20,
     * requiring a body of size plus 4.
     */
    private boolean OpPutDop (int rt, byte [] Id, DopDoc D, AccExt Acc) throws Verr {

        byte [] B1 = new byte[32 + D.Size()];
        Acc.Save(B1, 0);
        D.Save(B1, 32);
        int len = 0;
        if ((rt == 56 || rt == 57 || rt == 58) && UserInfo.Version >= 401) {
                B1 = UTT.CompressByteArray(B1, B1.length, 8);
                TConv.I2B(B1, 4, (int)UTT.filesSize);
        } else {
            len = D.Size() + 16 + 4;
        }
        // With DopDoc.NewSize the code is shifted: rt+24 gives 80, 81 or 82, and when the UTT flag
        // tested here holds, an add from version 384 uses 205. From version 401 changeRT then maps
        // 80 and 205 to 208, 81 to 209, and 82 to 210.
        if (UTT.isEvrobank() && rt == 56 && UserInfo.Version >= 384)
            D.Load(GetAnsX((DopDoc.NewSize ? 205 : rt), Id, B1, len), 0);
        else
            D.Load(GetAnsX((DopDoc.NewSize ? (rt + 24) : rt), Id, B1, len), 0);
        // The reply reloads D in place. The result is true when TimeDoc[4] is nonzero after that
        // reload.
        return D.TimeDoc[4].T != 0;
    }

    public void R_PutDop (byte [] Id, DopDoc D, AccExt Acc) throws Verr {

        OpPutDop(56, Id, D, Acc);
    }

    public boolean R_UpdDop (byte [] Id, DopDoc D, AccExt Acc) throws Verr {

        return OpPutDop(57, Id, D, Acc);
    }

    public boolean R_DelDop (byte[] Id, DopDoc D, AccExt Acc) throws Verr {
        return OpPutDop(58, Id, D, Acc);
    }

    public DopDoc [] R_GetDopsP (byte [] Id, AccExt Acc, DopForm DF, Date Db, Date De, short getProv) throws Verr {
        // getProv 0 asks with op 1, and any other value with op 2. Both are ops up to 3, so binary
        // code 59 is used only on servers older than UTT.newOpDopCservVer.
        if (getProv == 0) {
            return OpGetDop(59, Id, Acc, DF, new VtDt(Db), new VtDt(De), getProv, 1);
        } else {
            return OpGetDop(59, Id, Acc, DF, new VtDt(Db), new VtDt(De), getProv, 2);
        }
    }

    public DopDoc[] R_GetDopsN(byte[] Id, AccExt Acc, DopForm DF, int Sb, int Se, int op) throws Verr {
        return OpGetDop(59, Id, Acc, DF, new VtDt(Sb), new VtDt(Se), (short) 0, op);
    }

    /**
     * Op 4 is above 3, so these two always take the binary path with code 60 (84 with NewSize). As
     * in R_GetDocsAP/AN, the end bound is 0 or 1.
     */
    public DopDoc [] R_GetDopsAP (byte [] Id, AccExt Acc, DopForm DF, Date Db) throws Verr {

        return OpGetDop(60, Id, Acc, DF, new VtDt(Db), new VtDt(0), (short)0, 4);
    }

    public DopDoc [] R_GetDopsAN (byte [] Id, AccExt Acc, DopForm DF, Date Db) throws Verr {

        return OpGetDop(60, Id, Acc, DF, new VtDt(Db), new VtDt(1), (short)0, 4);
    }

    /**
     * @param mfo мфо в строковом формате (6)
     * @return наименование банка или null
     * @throws Verr ошибки
     */

    public String R_GetMfo (byte [] Id, String mfo) throws Verr {
        // Only six-character codes are sent; any other length returns null without a request. In
        // binary mode the reply must have a 40-byte body (reql 56), and a not-found status,
        // filtered by ChkErr, also yields null.
        if (mfo.length() != 6){
            return null;
        }
        byte [] B1 = new byte[34];
        TConv.Str2BL(B1, 28, mfo, 6);
        try {
            B1 = GetAns(24, Id, B1, 6, 12 + 44, true);
            return TConv.B2Str(B1, 40);
        }
        catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    public AccInfo [] R_AccListLA (byte [] Id, AccExt [] Acc) throws Verr {
        AccInfo [] A;
        AccInfo A0 = new AccInfo();
        // The list request is reused with type 196608, NS 3, and both dates set to now. After 20
        // trailing bytes are excluded, each record becomes an AccInfo with its IBAN rebuilt as in
        // R_ViewAcc; an empty reply gives null.
        byte [] R = OpListAccX(Id, Acc, new Date(), new Date(), 196608, 3);
        int b0 = 0;
        int n = (R.length - 20) / A0.Size();

        if (n == 0) {
            return null;
        }
        A = new AccInfo [n];
        for (int i = 0; i < n; i++, b0 += A0.Size()) {
            A[i] = new AccInfo(R, b0);
            if (A[i].IBANcrc > 0) {
                A[i].Iban = IBANtools.GetIBAN(UTT.UI.Mfo, A[i].Acc.Acc, A[i].IBANcrc);
            }
        }
        return A;
    }

    public String [][] R_MfoList(byte [] Id, String SubS, int Lim) throws Verr {
        byte [] B1 = new byte[48 + 24];
        TConv.Str2BL(B1, 28, SubS, 40);
        TConv.I2B(B1, 68, Lim);
        try {
            // Servers before version 307 search with the substring and limit through op 25. Newer
            // ones send the whole compressed bank.dct file, which is decompressed and returned in
            // full, so SubS and Lim are not used in that branch.
            if (UserInfo.Version < 307){
                B1 = GetAns(25, Id, B1, 44, 0, true);
                return formBANKDICdata(B1, true);
            }
            else {
                B1 = R_GetFileEx(Id, "bank.dct", 3);
                B1 = UTT.DecompressByteArrayToByteA(B1, 0);
                return formBANKDICdata(B1, false);
            }
        } catch (Verr E) {
            ChkErr(E);
            return null;
        }

    }

    /**
     * Records are 46 bytes: a 6-character code followed by a 40-character name. Replies from op 25
     * still carry the 16-byte trailer, and the doXcrypt flag makes the count skip it; file content
     * has no trailer. For example, a 108-byte op 25 reply gives (108-16)/46 = 2 rows, and zero
     * rows give null.
     */
    private String[][] formBANKDICdata(byte[] R, boolean doXcrypt) {
        String[][] A;
        int n;
        if (doXcrypt){
            n = (R.length - 16) / 46;
        }
        else{
            n = (R.length) / 46;
        }

        if (n == 0) {
            return null;
        }
        int b0 = 0;
        A = new String[n][2];
        for (int i = 0; i < n; i++, b0 += 46) {
            A[i][0] = TConv.B2Str(R, b0, 6);
            A[i][1] = TConv.B2Str(R, b0 + 6, 40);
        }
        return A;
    }

    public Client [] R_Dict0(byte [] Id, int Lim) throws Verr {

        byte[] B1 = new byte[32];
        TConv.I2B(B1, 28, Lim);
        try {
            Client C = new Client();
            int l = C.Size();
            int b0 = 0;
            int n = 0;
            // Same split as R_MfoList. Old servers get op 27 and their reply keeps a 16-byte
            // trailer; newer ones return the compressed cor.dct file. Either way the data is cut
            // into Client records of Client.Size() bytes, and Lim reaches only the old request.
            if (UserInfo.Version < 307){
                B1 = GetAns(27, Id, B1, 4, 0, true);
                n = (B1.length - 16) / l;
                if (n == 0) {
                    return null;
                }
            }
            else{
                B1 = R_GetFileEx(Id, "cor.dct", 3);
                B1 = UTT.DecompressByteArrayToByteA(B1, 0);
                n = (B1.length) / l;
                if (n == 0) {
                    return null;
                }
            }
            Client[] A = new Client[n];
            for (int i = 0; i < n; i++, b0 += l) {
                A[i] = new Client(B1, b0);
            }
            return A;
        } catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    public String [] R_Dict1(byte [] Id, int Lim) throws Verr {

        byte[] B1 = new byte[32];
        TConv.I2B(B1, 28, Lim);
        try {
            B1 = GetAns(28, Id, B1, 4, 0, true);
            int b0 = 0;
            // Each entry is a fixed 160-byte text, counted after subtracting the 16-byte trailer;
            // for example, a 336-byte reply gives 2 entries.
            int n = (B1.length - 16) / 160;

            if (n == 0) {
                return null;
            }
            String[] A = new String[n];
            for (int i = 0; i < n; i++, b0 += 160){
                A[i] = TConv.B2Str(B1, b0, 160);
            }
            return A;
        }
        catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    /**
     * Sends a letter and, when Db is given, gets back the mail list for Db to De. From version 514
     * it is a named-field request (op 224) carrying the letter data padded to a multiple of 8 and
     * its signature. Older servers get op 66, and no list is returned.
     */
    public MailInfo [] R_PutMail (byte [] Id, MailFile X, Date Db, Date De) throws Verr {

        byte [] rr;
        if (UserInfo.Version >= 514) {
            byte[] B1;
            MakeReq R = new MakeReq("PutMailZ", 76);
            R.AddInt("Type", 34);
            R.AddStr("UserId", new String(Id));
            if (Db != null) {
               R.AddInt("Db", new VtDt(Db).D);
               R.AddInt("De", new VtDt(De).D);
            }
            R.StartObj("Letter");
            // (size + 7) & 0xfffffff8 rounds up to a multiple of 8, so 100 becomes 104 and 104
            // stays 104. Only the first X.Size() bytes are signed by Ensign below.
            rr = new byte[(X.Size() + 7) & 0xfffffff8];
            X.Save(rr, 0);
            R.AddBin("Data", rr);
            Vsign vs = new Vsign(VS);
            Sign s = vs.Ensign(rr, 0, X.Size(), null, Id);
            B1 = new byte[s.Size()];
            s.Save(B1, 0);
            R.AddBin("S", B1);
            // Category is sent only when UserInfo.CategoryNames is set, which R_Reg does when the
            // server lists categories.
            if (UserInfo.CategoryNames != null) {
                R.AddInt("Category", X.category);
            }
            R.CloseObj();
            R.CloseMakeReq();
            rr = GetAnsX(224, Id, R.GetBufC(8, 72), R.getLen(), 0, false);
            R = null;
            int ErrCode = 0;
            try {
                AnsObject A = new AnsObject(rr, 0, rr.length);
                if ((ErrCode = A.GetInt("ErrCode")) != 0)
                    Verr.Err(ErrCode);
                try {
                    // A null Db means no list was asked for, so null is returned. A missing
                    // MailList field also gives null rather than an error.
                    if (Db != null) {
                        try {
                            rr = A.GetByteA("MailList");
                        } catch (Exception ex) {
                            return null;
                        }
                    }
                    else
                        return null;
                } catch (Exception ex) {
                    return null;
                }
                if (rr != null){
                    return formMailInfo(rr, 0);
                }
                else {
                    return null;
                }
            } catch (Exception ex) {
                    if (ErrCode > 0)
                        Verr.Err(ErrCode);
                    Verr.Err(2);
                return null;
            }
        } else {
            // Legacy path: the rounding covers the 72-byte header too, so a 100-byte letter gives
            // (172+7) & ~7 = 176 bytes. The reply is ignored.
            rr = new byte[(72 + X.Size() + 7) & 0xfffffff8];
            X.Save(rr, 72);
            GetAnsX(66, Id, rr, rr.length - 72, 0, false);
            return null;
        }
    }

    public MailInfo [] R_MailList (byte [] Id) throws Verr {

        // Op 30 with no payload and no Xcrypt. The reply is cut into MailInfo records after its
        // 16-byte trailer, and a not-found status gives null through ChkErr.
        byte[] B1 = new byte[28];
        try {
            int rt = 30;
            B1 = GetAns(rt, Id, B1, 0, 0, false);
            MailInfo M = new MailInfo();
            int b0 = 0;
            int l = M.Size();
            int n = (B1.length - 16) / l;

            if (n == 0) {
                return null;
            }
            MailInfo[] A = new MailInfo[n];
            for (int i = 0; i < n; i++, b0 += l) {
                A[i] = new MailInfo(B1, b0);
            }
            return A;
        }
        catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    public MailInfo [] R_MailListXCli (byte [] Id, Date Db, Date De, int Box) throws Verr {

        // Box at 28, start date at 32, end date at 34: an 8-byte payload. Version 401 and later
        // use op 207, whose reply is decompressed here from offset 16.
        byte[] B1 = new byte[36];
        TConv.I2B(B1, 28, Box);
        new VtDt(Db).Save(B1, 32);
        new VtDt(De).Save(B1, 34);
        try{
            int rt = 88;
            if (UserInfo.Version >= 401) {
                rt = 207;

            }
            B1 = GetAns(rt, Id, B1, 8, 0, false);
            // A reply of exactly 28 bytes carries no letters and gives null; a failed
            // decompression also gives null.
            if (B1.length == 28) {
                return null;
            }
            if (UserInfo.Version >= 401) {
                B1 = UTT.DecompressByteArrayToByteA(B1, 16);
                if (B1 == null) {
                    return null;
                }
            }
            return formMailInfo(B1, 16);
        }
        catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    /**
     * min is the number of trailing bytes that are not records. Records start at offset 0, and any
     * partial record at the end is ignored.
     */
    private MailInfo[] formMailInfo(byte[] B, int min) {
        int b0 = 0;
        int l = (new MailInfo()).Size();
        int n = (B.length - min) / l;
        if (n == 0)
            return null;

        MailInfo[] A = new MailInfo[n];
        for (int i = 0; i < n; i++, b0 += l) {
            A[i] = new MailInfo(B, b0);
        }
        return A;
    }

    public void R_DelMail (byte [] Id, MailInfo M) throws Verr {

        OpMail(61, Id, M);
    }

    public void R_DelMail (byte [] Id, MailInfo [] M) throws Verr {
        // Layout: a zero int, the count, then one 4-byte Name per letter. An odd count gets 4
        // extra bytes so the total stays a multiple of 8; for example, 3 letters need 8 + 12 + 4 =
        // 24 bytes.
        int add = 0;
        if (M.length % 2 == 1)
            add = 4;
        byte [] B1 = new byte[8 + (M.length * 4) + add];
        TConv.I2B(B1, 0, 0);
        TConv.I2B(B1, 4, M.length);
        for (int i = 0; i < M.length; i++) {
            TConv.I2B(B1, 8 + 4*i, M[i].Name);
        }
        GetAnsX(206, Id, B1, 0);

    }

    /**
     * Wraps M in a one-element array for the batch overload and returns the first letter read.
     */
    public MailFile R_GetMail (byte [] Id, MailInfo M, boolean isSentLetter) throws Verr {
        MailInfo [] MI = new MailInfo[1];
        MI[0] = M;
        MailFile [] MF = R_GetMail(Id, MI, isSentLetter);
        return MF[0];
    }

    /**
     * получить последнее назначение платежа
     * @param idUser - ид пользователя
     * @param accUser - счет пользователя
     * @param accCorr - счет корреспондента
     * @return последнее назначение
     * @throws Verr - ошибки
     */
    public String R_GetLastNazn(byte[] idUser, String accUser, String accCorr) throws Verr {
        // Named-field request type 41, sent zipped as op 228 (reply decompressed from 0); returns
        // the NP field. Unlike most helpers here, a parse failure without an ErrCode is logged and
        // reported as error 1.
        int ErrCode = 0;
        MakeReq R = new MakeReq("GetLastNazn", 76);
        R.AddInt("Type", 41);
        R.AddStr("UserId", new String(idUser));
        R.AddStr("AccUser", accUser);
        R.AddStr("AccCorr", accCorr);
        R.CloseMakeReq();
        byte[] rr = GetAnsX(228, idUser, R.GetBufZip(8, 72), R.getLen(), 0, false);
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0){
                Verr.Err(ErrCode);
            }
            String lastNazn = A.GetString("NP");
            return lastNazn;
        } catch (Exception ex) {
            wLog.Write("Class Request|Method R_GetLastNazn: Exception e = " + ex);
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            }else {
                Verr.Err(1);
            }
            return "";
        }
    }

    /**
     * получить почту
     * @param Id ид пользователя
     * @param M информация о письмах
     * @param isSentLetter признак отправленные - true, иначе - false
     * @return письма или null
     * @throws Verr исключение при ошибочных ситуациях
     */
    public MailFile [] R_GetMail(byte[] Id, MailInfo[] M, boolean isSentLetter) throws Verr {
        // When the server has category names, all letters are fetched in one named-field request
        // (op 223). Each letter goes as a 16-byte SaveM image with the Sent flag. The reply starts
        // with a 4-byte length followed by the AnsObject. Otherwise only M[0] is fetched, with the
        // binary op 62.
        byte[] rr;
        if ((UserInfo.CategoryNames != null)) {
            MakeReq R = new MakeReq("GetMailZ", 76);
            R.AddInt("Type", 33);
            R.AddStr("UserId", new String(Id));
            rr = new byte[16];
            for (int i = 0; i < M.length; i++) {
                R.StartObj("Letter");
                M[i].SaveM(rr, 0);
                R.AddBin("Data", rr);
                R.AddBool("Sent", isSentLetter);
                R.CloseObj();
            }
            R.CloseMakeReq();
            rr = GetAnsX(223, Id, R.GetBufZip(8, 72), R.getLen(), 0, false);
            R = null;
            int ErrCode = 0;
            try {
                int len = TConv.B2I(rr, 0);
                AnsObject A = new AnsObject(rr, 4, len);
                if ((ErrCode = A.GetInt("ErrCode")) != 0)
                    Verr.Err(ErrCode);
                ArrayList<MailFile> AL = new ArrayList<MailFile>();
                for (AnsObject D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                    if ("Letter".equals(D1.GetName())) {
                        MailFile D = new MailFile();
                        // Each Letter object gives a MailFile with its category; no Letter objects
                        // gives null.
                        D.Load(D1.GetByteA("Data"), 0);
                        D.category = D1.GetInt("Category");
                        AL.add(D);
                    }
                }
                if (AL.isEmpty())
                    return null;
                MailFile[] MF = new MailFile[AL.size()];
                AL.toArray(MF);
                return MF;
            } catch (Exception ex) {
                if (ErrCode > 0)
                    Verr.Err(ErrCode);
                Verr.Err(2);
                return null;
            }
        }
        else{
            MailFile [] MF = new MailFile[1];
            MF[0] = new MailFile(OpMail(62, Id, M[0]), 0);
            return MF;
        }
    }

    public ValName [] R_ValName (byte [] Id) throws Verr {

        byte[] B1 = new byte[28];
        try {
            B1 = GetAns(33, Id, B1, 0, 0, false);
            return R_ValName(B1, B1.length - 16);
        }
        catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }
    /**
     * len is the part of R that holds records: the op 33 reply minus its 16-byte trailer, or the
     * whole VN block passed in by R_Reg.
     */
    private ValName [] R_ValName (byte [] R, int len) {
        ValName [] A;
        int b0 = 0;
        int l;
        int n;

        l = (new ValName()).Size();
        n = len / l;
        if (n == 0) {
            return null;
        }
        A = new ValName [n];
        for (int i = 0; i < n; i++, b0 += l) {
            A[i] = new ValName(R, b0);
        }
        return A;
    }

    /**
     * Three entry points over one request: record size 16 uses op 34, and size 40 uses op 93.
     */
    public ValCurs [] R_ValCurs0 (byte [] Id, Date D) throws Verr {

        return R_ValCursX(Id, null, D, 16);
    }

    public ValCurs [] R_ValCurs1 (byte [] Id, String xCod, Date D) throws Verr {

        return R_ValCursX(Id, xCod, D, 16);
    }

    public ValCurs [] R_ValCurs2 (byte [] Id, Date D) throws Verr {

        return R_ValCursX(Id, null, D, 40);
    }

    private ValCurs [] R_ValCursX (byte [] Id, String xCod, Date D, int sz) throws Verr {

        // Payload: the date at 28, then a 4-byte currency code at 30, or zero when xCod is null;
        // six bytes in all. Not-found becomes null through ChkErr.
        byte[] B1 = new byte[34];
        VtDt Dt = new VtDt(D);
        Dt.Save(B1, 28);
        if (xCod == null) {
            TConv.I2B(B1, 30, 0);
        } else {
            TConv.Str2BL(B1, 30, xCod, 4);
        }
        try {
            B1 = GetAns(sz == 16 ? 34 : 93, Id, B1, 6, 0, true);
            return R_ValCursX(B1, sz);
        } catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    /**
     * Always subtracts 16 trailing bytes before counting sz-byte records, including for the VC
     * block from R_Reg.
     */
    private ValCurs [] R_ValCursX (byte [] R, int sz) {
        ValCurs [] A;
        int b0 = 0;
        int n;

        n = (R.length - 16) / sz;
        if (n == 0) {
            return null;
        }
        A = new ValCurs [n];
        for (int i = 0; i < n; i++, b0 += sz) {
            A[i] = new ValCurs(R, b0, sz);
        }
        return A;
    }

    /**
     * Op 63 with the account and default-constructed dates; the reply is discarded.
     */
    public void R_ReqVcn (byte [] Id, AccExt Acc) throws Verr {

        OpRAccX(63, Id, Acc, new VtDt(), new VtDt());
    }

    /**
     * Estimates the server clock offset. Local times taken before and after op 39 bracket the
     * request, and the offset is server time minus the start time minus half the round trip. For
     * example, t0 1000, t1 1004 and a server time of 1500 give 1500 - 1000 - 2 = 498. Corr is
     * cleared first, and every value has its sign bit masked off.
     */
    public void R_Time() throws Verr {

        int t0;
        int t1;
        byte[] B1 = new byte[28];

        VtTm.Corr = 0;
        t0 = VtTm.VegaTime() & 0x7FFFFFFF;
        // reql 24 means an 8-byte body whose first int is the server time.
        B1 = GetAns(39, NOId, B1, 0, 28 - 4, false);
        t1 = VtTm.VegaTime() & 0x7FFFFFFF;
        VtTm.Corr = (TConv.B2I(B1) & 0x7FFFFFFF) - t0 - ((t1 - t0) >>> 1);
    }

    /**
     * IdP is sent as the payload. reql 28 requires a 12-byte body, and the int at offset 4 is
     * returned.
     */
    public int R_GetTpsw (byte [] Id, byte [] IdP) throws Verr {

        return TConv.B2I(GetAnsX(64, Id, IdP, 28), 4);
    }

    public String R_GetNdoc (byte [] Id, AccExt Acc, int Clear) throws Verr {

        // Account at 28, followed by the Clear int. reql 26 requires a 10-byte body, which is the
        // number returned.
        byte [] B1 = new byte[32 + Acc.Size()];
        Acc.Save(B1, 28);
        TConv.I2B(B1, 28 + Acc.Size(), Clear);
        B1 = GetAns(42, Id, B1, Acc.Size() + 4, 16 + 10, true);
        return TConv.B2Str(B1, 0, 10);
    }

    /**
     * Same clock correction as R_Time, using op 43, whose reply also carries certificates. After a
     * 4-byte time come 218-byte records: the first is loaded into CS, and the rest are returned.
     */
    public Crt [] R_GetCrtX (Crt CS) throws Verr {

        int t0;
        int t1;
        byte[] R = new byte[28];

        VtTm.Corr = 0;
        t0 = VtTm.VegaTime() & 0x7FFFFFFF;
        R = GetAns(43, NOId, R, 0, 0, false);
        t1 = VtTm.VegaTime() & 0x7FFFFFFF;
        VtTm.Corr = (TConv.B2I(R) & 0x7FFFFFFF) - t0 - ((t1 - t0) >>> 1);
        int n = R.length - 16 - 4;
        int b0 = 4;
        // The record area must be a whole number of 218-byte records and not empty. For example,
        // 654 bytes give three records: CS gets the first, and a two-element array is returned.
        if ((n % 218) != 0) {
            Verr.Err(20706);
        }
        if (n < 2) {
            Verr.Err(20684);
        }
        CS.Load(R, b0);
        b0 += 218;
        n /= 218;
        Crt[] C = new Crt[--n];
        for (int i = 0; i < n; i++, b0 += 218) {
            C[i] = new Crt();
            C[i].Load(R, b0);
        }
        return C;
    }

    /**
     * Certificate queries under NOId with a fixed 218-byte body (reql 234); not-found returns null
     * through ChkErr. The codes 0 to 4 used here are not changed by changeRT.
     */
    private byte [] R_CrtX (int rt, byte [] B, int l) throws Verr {

        try {
            byte [] R = GetAns(rt, NOId, B, l, 218 + 16, true);
            return R;
        }
        catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    /**
     * R_Crt0 to R_Crt4 differ only in payload: a certificate number; an 8-byte id, a number and a
     * date; a date; or an 8-byte id with two ints (R_Crt3 and R_Crt4).
     */
    public byte [] R_Crt0 (int CN) throws Verr {

        byte [] B1 = new byte[32];
        TConv.I2B(B1, 28, CN);
        return R_CrtX(0, B1, 4);
    }

    public byte [] R_Crt1 (byte [] IdC, int CNA, VtDt Dt) throws Verr {

        byte [] B1 = new byte[10 + 32];
        TConv.B2B(B1, 28, IdC, 0, 8);
        TConv.I2B(B1, 36, CNA);
        Dt.Save(B1, 40);
        return R_CrtX(1, B1, 14);
    }

    public byte [] R_Crt2 (VtDt Dt) throws Verr {

        byte [] B1 = new byte[30];
        Dt.Save(B1, 28);
        return R_CrtX(2, B1, 2);
    }

    public byte [] R_Crt3 (byte [] IdC, int SBCN, int KN) throws Verr {

        byte [] B1 = new byte[44];
        TConv.B2B(B1, 28, IdC, 0, 8);
        TConv.I2B(B1, 36, SBCN);
        TConv.I2B(B1, 40, KN);
        return R_CrtX(3, B1, 16);
    }

    public byte [] R_Crt4 (byte [] IdC, int SBCN, int KN) throws Verr {

        byte [] B1 = new byte[44];
        TConv.B2B(B1, 28, IdC, 0, 8);
        TConv.I2B(B1, 36, SBCN);
        TConv.I2B(B1, 40, KN);
        return R_CrtX(4, B1, 16);
    }

    /**
     * Archive query under NOId. reql 64 requires a 48-byte body, and not-found gives null.
     */
    public byte[] R_Arc0(int CN) throws Verr {

        byte[] B1 = new byte[32];
        TConv.I2B(B1, 28, CN);
        try {
            B1 = GetAns(5, NOId, B1, 4, 64, true);
            return B1;
        }
        catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    public void R_Arc1(Ska S) throws Verr {

        // R_Arc1 and R_Prt0 send a saved Ska or Prot under NOId, Xcrypted, and ignore the reply.
        byte[] B1 = new byte[28 + S.Size()];
        S.Save(B1, 28);
        GetAns(6, NOId, B1, S.Size(), 0, true);
    }

    public void R_Prt0 (Prot P) throws Verr {

        byte[] B1 = new byte[28 + P.Size()];
        P.Save(B1, 28);
        GetAns(7, NOId, B1, P.Size(), 0, true);
    }

    private void SignReq (byte [] Id, byte [] B, int l) throws Verr {

        Vsign V = new Vsign(VS);
        Sign S = V.Ensign(B, 28, l, VS.CSid, Id);
        S.Save(B, 28 + l);
    }

    private void DecryptAns (byte [] Ans, byte [] Id) throws Verr {

        int l = Ans.length;
        TempKey T = new TempKey();
        T.Load(Ans, l -= (T.Size() + 16));
        Sign S = new Sign();
        S.Load(Ans, l -= S.Size());
        Vcrypt V0 = new Vcrypt(VS);
        V0.Decrypt(T, Ans, 0, l);
        Vsign V1 = new Vsign(VS);
        V1.Check(S, Ans, 0, l, Id, null, null);
    }

    /**
     * Sixteen ints (64 bytes) at 28 under the given id, sent as op 91 with a 436-byte body
     * required. Error 252 gives null; any other Verr is rethrown.
     */
    public byte [] R_FirstRegN (int [] y, byte [] Id01) throws Verr {

        byte [] B1 = new byte[92];
        TConv.I2B(B1, 28, y, 16);
        try {
            B1 = GetAns(91, Id01, B1, 64, 16 + 436, true);
            return B1;
        }
        catch (Verr E) {
            if (E.V_Err != 252) {
                throw E;
            }
            return null;
        }
    }

    /**
     * Fixed 1126-byte document records from offset 0. The left trailing bytes are not part of any
     * record, and less than one record gives null.
     */
    private DocumentV[] RtoDocs(byte[] R, int left) {
        DocumentV [] A;
        int b0 = 0;
        int l = 1126;
        int n = (R.length - left) / l;

        if (n == 0) {
            return null;
        }
        A = new DocumentV [n];
        for (int i = 0; i < n; i++, b0 += l) {
            A[i] = new DocumentV(R, b0);
        }
        return A;
    }

    /**
     * Records are the size of a DopDoc of form DF, counted after excluding 20 trailing bytes.
     */
    private DopDoc[] RtoDops(byte[] R, DopForm DF) {
        DopDoc[] A;
        DopDoc T;
        int b0 = 0;
        byte[] B1;
        T = new DopDoc(DF);
        B1 = R;
        int n = (B1.length - 16 - 4);

        n = n / T.Size();
        if (n == 0) {
            return null;
        }
        A = new DopDoc[n];
        for (int i = 0; i < n; b0 += T.Size(), i++){
            A[i] = new DopDoc(DF, R, b0);
        }
        return A;
    }

    /**
     * Binary list request: dates at 72 and 74, Type at 76, NS at 80, zero at 84, then one 32-byte
     * account per entry from 88 (i << 5 is i*32). Op 78 becomes 96 from version 321, and its reply
     * is decompressed from offset 20.
     */
    private byte[] OpListAccX(byte[] Id, AccExt[] Acc, Date Db, Date De, int Type, int NS) throws Verr {

        int n = Acc.length;
        byte[] B1 = new byte[72 + 16 + (n << 5)];
        new VtDt(Db).Save(B1, 72);
        new VtDt(De).Save(B1, 74);
        TConv.I2B(B1, 76, Type);
        TConv.I2B(B1, 80, NS);
        TConv.I2B(B1, 84, 0);
        for (int i = 0; i < n; i++) {
            Acc[i].Save(B1, 72 + 16 + (i << 5));
        }
        return GetAnsX(78, Id, B1, B1.length - 72, 0, false);
    }

    /**
     * Fixed 8-byte entries after 20 trailing bytes, counted as (len-20) >>> 3. A single entry
     * whose text starts with NO_DATA gives null.
     */
    private VcnInfo[] RtoVinfo(byte [] R) {
        int b0 = 0;
        int n = (R.length - 20) >>> 3;

        if (n == 0) {
            return null;
        }
        if (n == 1 && TConv.B2Strsp(R, 0, 7).startsWith("NO_DATA")) {
            return null;
        }
        VcnInfo[] V = new VcnInfo[n];
        for (int i = 0; i < n; i++, b0 += 8) {
            V[i] = new VcnInfo(R, b0);
        }
        return V;
    }

    /**
     * reql of size+36 requires a body of the document plus 20 bytes: the stored document, then its
     * 10-character number, which is returned when the server left Reserv at 0.
     */
    private String OpPutDoc(int rt, byte[] Id, DocumentV D) throws Verr {

        byte[] B1 = new byte[D.Size()];
        D.Save(B1, 0);
        B1 = GetAnsX(rt, Id, B1, D.Size() + 36);
        D.Load(B1, 0);
        return D.Reserv != 0 ? null : TConv.B2Str(B1, D.Size(), 10);
    }

    private byte[] OpRAccX(int rt, byte[] Id, AccExt Acc, VtDt Db, VtDt De)
            throws Verr {

        byte[] B1;

        // 72-byte header plus a 40-byte payload: the empty-statement flag is set at payload offset
        // 32, then the account is saved at 72 and the two dates right after it. Only servers above
        // version 560 with UTT.isBottomLineStatement get all 40 payload bytes; the others get 32.
        B1 = new byte[40 + 72];
        if (UTT.isShowEmptyVcn) {
            B1[72 + 32] = 1;
        } else {
            B1[72 + 32] = 0;
        }
        Acc.Save(B1, 72);
        Db.Save(B1, 72 + Acc.Size());
        De.Save(B1, 72 + 2 + Acc.Size());
        if (UserInfo.Version > 560 && UTT.isBottomLineStatement) {
            return GetAnsX(rt, Id, B1, 40, 0, false);
        } else {
            return GetAnsX(rt, Id, B1, 32, 0, false);
        }
    }

    private String OpGetVcn(int rt, byte[] Id, AccExt Acc, Date D)
            throws Verr {

        byte[] R;

        R = OpRAccX(rt, Id, Acc, new VtDt(D), new VtDt());
        return TConv.B2Str(R, R.length - 20);
    }

    /**
     * Sends the saved Budget as op 68 with a 12-byte body required (reql 28), then copies back its
     * id from offset 0 and the two status shorts from 4 and 6.
     */
    public void R_BudgetAdd(byte[] Id, Budget Bg) throws Verr {

        byte[] R;
        byte[] B1;

        Bg.Save(B1 = new byte[ Bg.Size() ], 0);
        R = GetAnsX(68, Id, B1, 28);
        Bg.IdB = TConv.B2I(R, 0);
        Bg.Stat = TConv.B2S(R, 4) != 0;
        Bg.Current = TConv.B2S(R, 6) != 0;
    }

    public Budget R_BudgetOper(byte[] Id, byte[] IdC, int IdB, int op, Date Db, Date De) throws Verr {

        // 16-byte payload: the first 4 bytes of IdC, then IdB, then op, then optional dates at 12
        // and 14, left zero when null. Op 69 becomes 97 from version 321, and its reply is
        // decompressed.
        byte [] B1 = new byte[16];
        byte [] R;

        TConv.B2B(B1, 0, IdC, 0, 4);
        TConv.I2B(B1, 4, IdB);
        TConv.I2B(B1, 8, op);
        if (Db != null) {
           new VtDt(Db).Save(B1, 12);
        }
        if (De != null) {
           new VtDt(De).Save(B1, 14);
        }

         R = GetAnsX(69, Id, B1, 0);

        // The reply minus 36 bytes must be a whole number of 168-byte lines, and that line count
        // is passed to the Budget constructor. A reply shorter than 36 bytes gives null.
        int n = R.length - 36;
        if (n < 0) {
            return null;
        }

        if (( n % 168) != 0) {
            Verr.Err(20706);
        }
        return new Budget(R, 0, (n / 168));
    }

    public Saldo[] R_GetSaldo(byte[] Id, Date Db, Date De, AccExt[] A)
            throws Verr {

        byte[] B1;
        byte[] R;
        Saldo T;
        Saldo[] S;
        // Dates at 0 and 2, accounts from offset 4; an even account count adds 4 padding bytes. Op
        // 87, with Saldo records read after excluding 20 trailing bytes.
        int b0 = 4;
        int n = A.length;
        int l = 4 + n * A[0].Size();

        if ((n & 1) == 0) {
            l += 4;
        }
        B1 = new byte [l];
        new VtDt(Db).Save(B1, 0);
        new VtDt(De).Save(B1, 2);
        for (int i = 0; i < n; b0 += A[i].Size(), i++)
            A[i].Save(B1, b0);
        R = GetAnsX(87, Id, B1, 0);
        T = new Saldo();
        b0 = 0;
        n = (R.length - 20) / T.Size();
        if (n == 0) {
            return null;
        }
        S = new Saldo[n];
        for (int i = 0; i < n; i++, b0 += T.Size()) {
            S[i] = new Saldo(R, b0);
        }
        return S;
    }

    public void R_BudgetEdit(byte[] Id, Budget Bg, BudgetLine L, int op) throws Verr {

        // Same 16-byte prefix as R_BudgetOper (IdC, IdB, op), followed by the saved line; the
        // reply is ignored.
        byte[] B1 = new byte[16 + L.Size()];

        TConv.B2B(B1, 0, Bg.IdC, 0, 4);
        TConv.I2B(B1, 4, Bg.IdB);
        TConv.I2B(B1, 8, op);
        L.Save(B1, 16);
        GetAnsX(70, Id, B1, 0);
    }

    public Budget [] R_BudgetList (byte [] Id, byte [] IdC, Date Db, Date De) throws Verr {

        // Budget headers come as 16-byte records. The 20 trailing bytes are excluded except in
        // x509 mode, and zero or fewer records give null.
        byte [] B1 = new byte[8];
        TConv.B2B(B1, 0, IdC, 0, 4);
        new VtDt(Db).Save(B1, 4);
        new VtDt(De).Save(B1, 6);
        B1 = GetAnsX(71, Id, B1, 0);
        int n = 16 + 4;
        if (UTT.x509mode){
            n = 0;
        }
        n = (B1.length - n) / 16;
        if (n <= 0){
            return null;
        }
        int b0 = 0;
        Budget [] Bl = new Budget [n];

        for (int i = 0; i < n; i++, b0 += 16) {
            Bl[i] = new Budget(B1, b0, 0);
        }

        return Bl;
    }

    public BudgetHist [] R_BudgetHist (byte [] Id, byte [] IdC, int IdB) throws Verr {

        // IdB comes first here and IdC second, the reverse of R_BudgetOper. History rows are 128
        // bytes after 20 trailing bytes, and op 73 becomes 99 from version 323.
        byte [] B1 = new byte[8];
        TConv.I2B(B1, 0, IdB);
        TConv.B2B(B1, 4, IdC, 0, 4);
        byte [] R = GetAnsX(73, Id, B1, 0);

        int b0 = 0;
        int l = 128, size = (R.length - 20) / l;
        if (size == 0){
            return null;
        }
        BudgetHist [] A = new BudgetHist [size];
        for (int i = 0; i < size; i++, b0 += l) {
            A[i] = new BudgetHist(R, b0);
        }
        return A;
    }

    private DopDoc [] OpGetDop (int rt, byte [] Id, AccExt Acc, DopForm DF,
        VtDt Db, VtDt De, short getProv, int op) throws Verr {

        // Servers from UTT.newOpDopCservVer answer ops up to 3 through the named-field
        // OpGetDopNew. Higher ops and older servers use the 40-byte binary payload, with the form
        // number and getProv as shorts after the two dates.
        byte[] B1;
        if (UserInfo.Version >= UTT.newOpDopCservVer && (op <= 3)){
            return OpGetDopNew(Id, Acc, DF, Db, De, op);
        }
        else {// UserInfo.Version < UTT.newOpDopCservVer
            B1 = new byte[40];
            Acc.Save(B1, 0);
            Db.Save(B1, Acc.Size());
            De.Save(B1, Acc.Size() + 2);
            TConv.S2B(B1, Acc.Size() + 4, (short) DF.NForm);
            TConv.S2B(B1, Acc.Size() + 6, getProv);
            return RtoDops(GetAnsX(DopDoc.NewSize ? (rt + 24) : rt, Id, B1, 0), DF);
        }
    }

    /**
     * Type 29, sent as op 221. Every DopDocs object becomes a new DopDoc of form DF, with its
     * signature attached in x509 mode (a one-byte S is stored as null). No objects gives null.
     */
    private DopDoc[] OpGetDopNew(byte [] Id, AccExt Acc, DopForm DF, VtDt Db, VtDt De, int op) throws Verr {
        DopDoc[] DopD;
        int ErrCode = 0;
        MakeReq R = new MakeReq("OpGetDop", 76);
        R.AddInt("Type", 29);
        R.AddStr("UserId", new String(Id));
        R.AddInt("op", op);
        R.AddStr ("Acc", Acc.Acc);
        R.AddStr ("Val", Acc.Val);
        R.AddStr ("Sub", Acc.Sub);
        R.AddInt("Db", Db.D);
        R.AddInt("De", De.D);
        R.AddInt("NForm", DF.NForm);
        R.CloseMakeReq();
        byte [] rr = GetAnsX(221, Id, R.GetBufZip(8, 72), R.getLen(), 0, false);
        R = null;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0) {
                Verr.Err(ErrCode);
            }
            int count = 0;
            ArrayList<DopDoc> AL = new ArrayList<DopDoc>();
            for (AnsObject D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                if ("DopDocs".equals(D1.GetName())) {
                    DopDoc D = new DopDoc(DF);
                    D.Load(D1.GetByteA("Dop"), 0);
                    if (UTT.x509mode){
                        D.setSD(D1.GetByteA("S"));
                        if (D.getSD().length == 1){
                            D.setSD(null);
                        }
                    }
                    AL.add(D);
                }
            }
            if (AL.isEmpty()) {
                return null;
            }
            DopD = new DopDoc[AL.size()];
            AL.toArray(DopD);
        } catch (Exception ex) {
            if (ErrCode > 0)
                Verr.Err(ErrCode);
            Verr.Err(2);
            return null;
        }
        return DopD;
    }
    /**
     * Sends the 16-byte SaveM image of one letter; used for delete (61) and legacy fetch (62).
     */
    private byte [] OpMail (int rt, byte [] Id, MailInfo M) throws Verr {

        byte [] B1 = new byte[16];
        M.SaveM(B1, 0);
        return GetAnsX(rt, Id, B1, 0);
    }

    // замена кода операции в зависимости от версии сервера
    private int changeRT (int rt) {

        // Each version threshold also gates the later ones, so a code is remapped only once the
        // version reaches its level: from 314 50->95; from 321 78->96 and 69->97; from 323 73->99;
        // from 341 72->203; from 347 83->75; from 401 80 and 205->208, 81->209 and 82->210; from
        // 514 94->35. For example, 72 stays 72 on version 340 and becomes 203 on version 400.
        if (UserInfo.Version >= 314) {
            if (rt == 50) {
                rt = 95;
            }
            else if (UserInfo.Version >= 321) {
                if (rt == 78) {
                    rt = 96;
                }
                else {
                    if (rt == 69) {
                        rt = 97;
                    } else if (UserInfo.Version >= 323) {
                        if (rt == 73){
                            rt = 99;
                        }
                        else {
                            if (UserInfo.Version >= 341) {
                                if (rt == 72) {
                                    rt = 203;
                                } else if (UserInfo.Version >= 347) {
                                    if (rt == 83) {
                                        rt = 75;
                                    } else if (UserInfo.Version >= 401) {
                                        if (rt == 80 || rt == 205){
                                            rt = 208;
                                        }else if (rt == 81){
                                            rt = 209;
                                        }else if (rt == 82) {
                                            rt = 210;
                                        } else if (UserInfo.Version >= 514) {
                                            if (rt == 94) {
                                                rt = 35;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return rt;
    }

    /**
     * Same exchange as GetAns in binary mode, but without the final Xcrypt of the reply; R_ReqKey
     * is its only caller. In x509 mode it hands the payload to GetAnsX just as GetAns does.
     */
    private byte[] GetAnsNoXcryptInEnd(int rt, byte[] Id, byte[] R, int l, int reql, boolean doXcrypt) throws Verr {
        synchronized (RequestList.class) {
            if (UTT.x509mode) {
                byte[] bb = new byte[l];
                System.arraycopy(R, 28, bb, 0, l);
                return GetAnsX(rt, Id, bb, l, reql, true, true, doXcrypt);
            } else {
                if (doXcrypt) {
                    Vega_2.Xcrypt(R, 28, l);
                }
                TConv.B2B(R, 16, Id, 0, 8);
                TConv.I2B(R, 24, rt);
                int[] H = new int[4];
                HashMD4.GetMD4(H, R, 16, l + 12, 0);
                TConv.I2B(R, 00, H, 4);
                R = VS.SR.Transfer(R, l + 28, true);
                if (R == null) {
                    Verr.Err(299);
                }

                int k = R.length - 16;

                if (k < 4) {
                    Verr.Err(20706);
                }
                int[] Q = new int[4];
                HashMD4 M = new HashMD4(0);
                M.Step(VVSh, 0, 8);
                M.Step(R, 0, k);
                M.Get(H);
                TConv.B2I(Q, 4, R, k);
                if (Vega_2.CmpHash(H, Q)) {
                    Verr.Err(20706);
                }
                if (k == 4) {
                    k = TConv.B2I(R);
                    if (k == 1 || k == 16 || k >= 100) {
                        Verr.Err(k);
                    }
                }
                if (reql > 0) {
                    if (k != reql - 16) {
                        Verr.Err(20706);
                    }
                }
                return R;
            }
        }
    }

    /**
     * Binary exchange. Bytes 0-15 get an MD4 over l+12 bytes from offset 16, bytes 16-23 the Id,
     * bytes 24-27 rt, and the payload starts at 28, Xcrypted first when doXcrypt is set. The
     * reply's last 16 bytes must match an MD4 of VVSh plus the body. A 4-byte body is a status in
     * which 1, 16 or 100 and above are errors, and a positive reql fixes the body length at
     * reql-16. The body is Xcrypted back before returning.
     */
    private byte [] GetAns(int rt, byte [] Id, byte [] R, int l, int reql, boolean doXcrypt) throws Verr {

        synchronized (RequestList.class) {
            // In x509 mode the payload is copied out of the 28-byte header form, and GetAnsX adds
            // its own header (doCopy72) with nocrypt set.
            if (UTT.x509mode) {
                byte[] bb = new byte[l];
                System.arraycopy(R, 28, bb, 0, l);
                return GetAnsX(rt, Id, bb, l, reql, true, true, doXcrypt);
            } else {
                if (doXcrypt) {
                    Vega_2.Xcrypt(R, 28, l);
                }
                TConv.B2B(R, 16, Id, 0, 8);
                TConv.I2B(R, 24, rt);
                int[] H = new int[4];
                HashMD4.GetMD4(H, R, 16, l + 12, 0);
                TConv.I2B(R, 00, H, 4);
                R = VS.SR.Transfer(R, l + 28, true);
                if (R == null) {
                    Verr.Err(299);
                }

                int k = R.length - 16;

                if (k < 4) {
                    Verr.Err(20706);
                }
                int[] Q = new int[4];
                HashMD4 M = new HashMD4(0);
                M.Step(VVSh, 0, 8);
                M.Step(R, 0, k);
                M.Get(H);
                TConv.B2I(Q, 4, R, k);
                // A true result from CmpHash is reported as error 20706, the same code used for
                // length mismatches.
                if (Vega_2.CmpHash(H, Q)) {
                    Verr.Err(20706);
                }
                if (k == 4) {
                    k = TConv.B2I(R);
                    if (k == 1 || k == 16 || k >= 100) {
                        Verr.Err(k);
                    }
                }
                if (reql > 0) {
                    if (k != reql - 16) {
                        Verr.Err(20706);
                    }
                }

                Vega_2.Xcrypt(R, 0, R.length - 16);
                return R;
            }
        }
    }

    private byte [] GetAnsX(int rt, byte [] Id, byte [] B, int reql) throws Verr {
        return GetAnsX(rt, Id, B, B.length, reql, true, false, true);
    }

    private byte [] GetAnsX (int rt, byte [] Id, byte [] B, int l, int reql) throws Verr {

        return GetAnsX(rt, Id, B, l, reql, true, false, true);
    }

    private byte[] GetAnsX(int rt, byte[] Id, byte[] B, int l, int reql, boolean doCopy72)
            throws Verr {
        return GetAnsX(rt, Id, B, l, reql, doCopy72, false, true);
    }

    private byte[] GetAnsX(int rt, byte[] Id, byte[] B1, int l, int reql, boolean doCopy72, boolean nocrypt, boolean doXcrypt) throws Verr {
        // GetAns holds the same class lock, and Java monitors are reentrant, so the GetAns x509
        // branch and the SendCrt retry can call back in while it is held.
        synchronized (RequestList.class) {

            rt = changeRT(rt);
            // The code is remapped first, so the new value both goes into the encryption and
            // selects the decompression below. The header is 72 bytes, or 32 for nocrypt requests
            // when verRND is set.
            int addLen = 72;
            if (nocrypt && verRND != 0) {
                addLen = 32;
            }
            // doCopy72 moves the l payload bytes behind a fresh zeroed header. Callers that pass
            // false build their MakeReq buffers with the 72-byte offset already in place.
            if (doCopy72) {
                byte[] X = new byte[l + addLen];
                System.arraycopy(B1, 0, X, addLen, l);
                B1 = X;
            }

            byte[] R8 = new byte[8];
            Gst G = null; //for RND = 0
            TKcache TK = null;
            // verRND mode: Id at 16, verRND at 28, a CRC of the payload at 4, then XCrypt. Only
            // nocrypt requests pass doXcrypt through; all others pass false. Any exception is
            // logged and turned into error 107.
            if (verRND != 0) {
                int k;
                try {
                    System.arraycopy(Id, 0, B1, 16, Id.length);
                    TConv.I2B(B1, 28, verRND);
                    k = TKcache.GetCRC(B1, addLen, l);
                    TConv.I2B(B1, 4, k);
                    if (nocrypt) {
                        TKcache.XCrypt(B1, addLen, l, rt, doXcrypt);
                    } else {
                        try {
                            TKcache.XCrypt(B1, addLen, l, rt, false);
                        } catch (Exception ex) {
                            wLog.Write("Request|GetAnsX: Exception e89 = " + ex);
                            Verr.Err(107);
                        }
                    }
                } catch (Exception ex) {
                    wLog.Write("Request|GetAnsX: Exception e3 = " + ex);
                    Verr.Err(107);
                }
            } else {
                // Key-cache mode: the first 8 payload bytes are kept in R8 so the 275 retry can
                // put them back after decrypting, before encrypting again with a new Gst.
                System.arraycopy(B1, 72, R8, 0, 8);
                TK = VS.TKfind(Id);
                G = TK.Get(B1, false);
                TKcache.Crypt(G, B1, 72, l, rt);
            }

            byte[] X;
            try {
                // Only error 275 is retried, and only once. Without nocrypt, the request is
                // re-encrypted first: in verRND mode after re-sending the stored certificate
                // through SendCrt, otherwise by decrypting, restoring the saved 8 bytes and taking
                // a fresh key with TK.Get(B1, true). A nocrypt request is resent unchanged, so
                // SendCrt's own op 1000 never calls SendCrt again.
                X = Trans(B1, l + addLen, reql);
            } catch (Verr E) {
                wLog.Write("Request|GetAnsX: Verr e = " + E.toString());
                if (E.V_Err != 275) {
                    throw E;
                } else {
                    if (!nocrypt) {
                        if (verRND != 0) {
                            try {
                                SendCrt(cert, thumbPrint, null);
                                TKcache.XCrypt(B1, addLen, l, rt, false);
                            } catch (Exception ex) {
                                wLog.Write("Request|GetAnsX: Exception e41 = " + ex.toString());
                                Verr.Err(275);
                            }
                        } else {
                            TKcache.Decrypt(G, B1, l, 72, false);
                            System.arraycopy(R8, 0, B1, 72, 8);
                            G = TK.Get(B1, true);
                            TKcache.Crypt(G, B1, 72, l, rt);
                        }
                    }
                    X = Trans(B1, l + addLen, reql);
                }
            }
            // Replies of 20 bytes or less are left alone. For longer replies, verRND mode Xcrypts
            // the body back only for nocrypt requests, and key-cache mode decrypts with the
            // request's Gst, where a failure gives 20706.
            if (X.length > 20) {
                if (verRND != 0) {
                    try {
                        if (nocrypt) {
                            Vega_2.Xcrypt(X, 0, X.length - 16);
                        }
                    } catch (Exception ex) {
                        wLog.Write("Request|GetAnsX: Exception e88 = " + ex.toString());
                        Verr.Err(20706);
                    }
                } else if (!TKcache.Decrypt(G, X)) {
                    Verr.Err(20706);
                }
            }
            // Decompression depends on the remapped code: one group is decompressed from offset
            // 20, the other from offset 0. Replies of exactly 20 or 28 bytes are not decompressed.
            if ((rt >= 95 && rt <= 99)|| rt == 203 || rt == 35 || rt == 75
                    || rt == 11 || rt >= 208 && rt <=211 || rt >= 214 && rt <= 217) {
                if ((X.length != 28) && (X.length != 20)) {
                    X = UTT.DecompressByteArrayToByteA(X, 20);
                }
            } else if (rt == 212 || rt == 224 || rt == 225
                    || rt == 219 || rt == 1000
                    || rt == 220 || rt == 221
                    || rt == 218 ||rt == 29 || rt == 226 || rt == 228) {
                if ((X.length != 28) && (X.length != 20)) {
                    X = UTT.DecompressByteArrayToByteA(X, 0);
                }
            }
            return X;
        }
    }

    /** to file
     * @param data - bytearray to store in file
     * @param path - full path to file
     * @param append - true -> the file is recreated before writing
     * @param starPos - position in the file at which data is written
     * @param from_data - offset in data from which to write; 0 writes from the start of data
     * @param len - bytes of data to write
     * @return result of writing
     */
    private boolean WriteInFile(byte[] data, String path, boolean append, int starPos, int from_data, int len){
        RandomAccessFile writeFile = null;
        try {
            System.out.println("data len="+data.length);
            if (append) {
                File newFile = new File(path);
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }else {
                    newFile.delete();
                }
            }
            writeFile = new RandomAccessFile(path, "rw");
            writeFile.seek(starPos);
            if (from_data > 0) {
                byte[] b1 = new byte[len];
                System.arraycopy(data, from_data, b1, 0, len);
                writeFile.write(b1, 0, len);
            } else{
                writeFile.write(data, 0, len);
            }
        } catch (Exception ex) {
            return false;
        }finally {
            try {
                if(writeFile != null) writeFile.close();
            } catch(Exception e){
            }
        }return true;
    }


    /**
     * Sends l bytes through the transport and checks the reply. A null reply is error 299, and a
     * body under 4 bytes or a failed MD4 comparison is 20706. A 4-byte status of 1, 16 or 100 and
     * above is raised as that code. In binary mode a positive reql fixes the body at reql-16, so
     * reql 56 accepts only a 56-byte reply.
     */
    private byte [] Trans (byte [] X, int l, int reql) throws Verr {

        byte [] R = VS.SR.Transfer(X, l, true);

        if (R == null) {
            Verr.Err(299);
        }

        int k = R.length - 16;

        if (k < 4) {
            Verr.Err(20706);
        }
        {
            int [] H = new int[4];
            int [] Q = new int[4];
            HashMD4 M = new HashMD4(0);
            M.Step(VVSh, 0, 8);
            M.Step(R, 0, k);
            M.Get(H);
            TConv.B2I(Q, 4, R, k);
            if (Vega_2.CmpHash(H, Q)) {
                Verr.Err(20706);
            }
            if (k == 4) {
                k = TConv.B2I(R);
                if (k == 1 || k == 16 || k >= 100) {
                    Verr.Err(k);
                }
            }
            if (!UTT.x509mode) {
                if (reql > 0) {
                    if (k != reql - 16) {
                        Verr.Err(20706);
                    }
                }
            }
        }
        return R;
    }

    /**
     * Op 94 becomes 35 from version 514 and is decompressed from offset 20. Its entries have
     * variable length and are parsed by R_GetVcn(byte[]).
     */
    public VcnInfo[] R_GetVcnK(byte [] Id, AccExt Acc, Date Db, Date De) throws Verr {

        return R_GetVcn(OpRAccX(94, Id, Acc, new VtDt(Db), new VtDt(De)));
    }

    private VcnInfo [] R_GetVcn( byte [] R ) {
        VcnInfo [] V;
        int b0;
        int l;
        int n;

        // Entries are 12 bytes (8 fixed, then a 4-byte length l) plus l bytes of data, packed back
        // to back before 28 trailing bytes. The first pass counts the entries, and the second
        // builds each VcnInfo and copies its data. For example, lengths 5 and 10 give entries at
        // offsets 0 and 17, ending at 39.
        int rl = R.length - 28;
        if (rl >= -1) {
            // A reply starting with NO_DATA gives null.
            if (TConv.B2Strsp(R, 0, 7).startsWith("NO_DATA")) {
                return null;
            }
        }
        n = 0;
        b0 = 0;
        while (b0 < rl) {
            l = TConv.B2I(R, b0 + 8);
            b0 += (12 + l);
            n++;
        }
        V = new VcnInfo [n];
        n = 0;
        b0 = 0;
        while (b0 < rl) {
            l = TConv.B2I(R, b0 + 8);
            V[n] = new VcnInfo(R, b0);
            V[n].Vcn = new byte [l];
                TConv.B2B(V[n].Vcn, 0, R, b0 + 12, l);
            b0 += (12 + l);
            n++;
        }
        return V;
    }

    public int[][] requestItem(IItem [] item, int op, int shabH) throws Verr {
        return requestItem(item, op, shabH, false);
    }

    public int[][] requestItem(IItem [] item, int op, int shabH, boolean Xcrypt) throws Verr {
        // Template and category maintenance: ops 0-2 insert, update and delete templates, and ops
        // 3-5 do the same for categories. Insert clears the item ids first; the new ids come back
        // in the result.
        String s = "";
        int len;
        switch (op){
            case 0:
                s = "R_insertTpl";
                for (int i = 0; i < item.length; i++) {
                    item[i].setId(0);
                }
                break;
            case 1:
                s = "R_updateTpl";
                break;
            case 2:
                s = "R_deleteTpl";
                break;
            case 3:
                s = "R_insertCat";
                break;
            case 4:
                s = "R_updateCat";
                break;
            case 5:
                s = "R_deleteCat";
                break;
        }
        MakeReq R = new MakeReq(s, 76);
        R.AddInt("Type", 5);
        R.AddInt("shabH", shabH); // хеш шаблонов
        // The first item's user id is used for the whole batch and also as the transport id.
        R.AddStr("UserId", item[0].getUserId());
        for (int i = 0; i < item.length; i++) {
            R.StartObj("Ptt");
            R.AddInt("OpType", op);
            R.AddInt("PttId", item[i].getId());
            R.AddStr("Name", item[i].getName());
            // Templates (ops 0 and 1) must be TemplateItem instances. They send recipient data,
            // details, picture, IBAN, an optional linked DopDoc id and each regular payment date.
            // Categories send only parent, description and picture; deletes send just id and name.
            switch (op){
                case 0:
                case 1:
                    R.AddInt("ParentId", item[i].getParentId());
                    R.AddStr("CorAcc", ((TemplateItem) item[i]).getRcpAccount());
                    R.AddStr("CorMfo", ((TemplateItem) item[i]).getMFO());
                    R.AddStr("CorName", ((TemplateItem) item[i]).getRcpName());
                    R.AddStr("CorOkpo", ((TemplateItem) item[i]).getRcpOKPO());
                    R.AddStr("Nazn", ((TemplateItem) item[i]).getPaymentDetails());
                    R.AddStr("Description", item[i].getDescription());
                    R.AddInt("PicId", item[i].getPicId());
                    R.AddStr("CorIban", ((TemplateItem) item[i]).getRcpIban());
                    DopDoc DD = item[i].getDopDoc();
                    if (DD != null) {
                        R.AddStr("IDC", new String(DD.IdC));
                        R.AddBin("IDDI", DD.IdDI);
                    }
                    if (!((TemplateItem) item[i]).getRegularPayments().isEmpty()) {
                        for (RegularPaymentDate _date : ((TemplateItem) item[i]).getRegularPayments().getList()) {
                            R = _date.toRequest(R);
                        }
                    }
                    break;
                case 3:
                case 4:
                    R.AddInt("ParentId", item[i].getParentId());
                    R.AddStr("Description", item[i].getDescription());
                    R.AddInt("PicId", item[i].getPicId());
                    break;
                case 2:
                case 5:
                    break;
                default:
                    break;
            }
            R.CloseObj();
        }
        R.CloseMakeReq();
        // rt 217 is decompressed from offset 20, and the AnsObject then excludes the last 20
        // bytes.
        byte [] rr = GetAnsX(217, item[0].getUserId().getBytes(), R.GetBufC(8, 72), R.getLen(), 0, false);
        len = 20;
        R = null;
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length - len);
            if ((ErrCode = A.GetInt("ErrCode")) != 0){
                Verr.Err(ErrCode);
            }
            // rez[1] holds each object's Err. rez[0] holds the new PttId for template inserts, the
            // ParentId for category inserts, and 1 for updates and deletes. The object count must
            // equal the item count, and a single item with a positive Err raises that code.
            int[][] rez = new int [2][];
            rez[0] = new int[item.length];
            rez[1] = new int[item.length];
            len = 0;
            for (AnsObject D = A.GetFirst(); D != null; D = A.GetNext()) {
                rez[1][len] = D.GetInt("Err");
                switch (op){
                    case 0:
                        rez[0][len] = D.GetInt("PttId");break;
                    case 1:
                    case 2:
                        rez[0][len] = 1; break;
                    case 3:
                        rez[0][len] = D.GetInt("ParentId"); break;
                    case 4:
                    case 5:
                        rez[0][len] = 1; break;
                }
                len++;
            }
            if (len != item.length)
                Verr.Err(0);
            else {
                if (len == 1 && rez[1][0] > 0) {
                    Verr.Err(rez[1][0]);
                }
                return rez;
            }
        } catch (Exception ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            }else {
                Verr.Err(1);
            }
        }
        Verr.Err(2);
        return null;
    }

    public PNGImage[] R_GetImageList(byte [] Id, int [] ms) throws Verr {
        return R_GetImageList(Id, ms, false);
    }

    /**
     * Type 16, sent as op 216; a null ms asks without a PicId filter. Every object becomes a
     * PNGImage with its data, id and name, and no objects gives null.
     */
    private PNGImage[] R_GetImageList(byte [] Id, int [] ms, boolean Xcrypt) throws Verr {
        MakeReq R = new MakeReq("R_GetImageList", 76);
        R.AddInt("Type", 16);
        R.AddStr("UserId", new String(Id));
        if (ms != null) {
            R.AddIntA("PicId", ms);
        }
        R.CloseMakeReq();
        byte [] rr = GetAnsX(216, Id, R.GetBufC(8, 72), R.getLen(), 0, false);
        int len = 20;
        R = null;
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length - len);
            if ((ErrCode = A.GetInt("ErrCode")) != 0) {
                Verr.Err(ErrCode);
            }
            ArrayList<PNGImage> _imgList = new ArrayList<PNGImage>();
            for (AnsObject D = A.GetFirst(); D != null; D = A.GetNext()) {
                PNGImage _img = new PNGImage();
                _img.data = D.GetByteA("Png");
                _img.Id = D.GetInt("Id");
                _img.Nm = D.GetString("Nm");
                _imgList.add(_img);
            }
            if (_imgList.isEmpty()) {
                return null;
            } else {
                PNGImage[] PNGmas = new PNGImage[_imgList.size()];
                _imgList.toArray(PNGmas);
                return PNGmas;
            }
        } catch (Exception ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            } else {
                Verr.Err(1);
            }
        }
        Verr.Err(2);
        return null;
    }

    public ValCurs[] R_GetCursByPeriod(byte [] Id, Date db, Date de) throws Verr {
        // Type 26, sent as op 218 (decompressed from 0); each child object becomes a ValCurs, and
        // no children gives null.
        MakeReq R = new MakeReq("R_GetCursByPeriod", 76);
        R.AddInt("Type", 26);
        R.AddStr("UserId", new String(Id));
        R.AddInt("Db", new VtDt (db).D);
        R.AddInt("De", new VtDt (de).D);
        R.CloseMakeReq();
        byte [] rr = GetAnsX(218, Id, R.GetBufC(8, 72), R.getLen(), 0, false);
        R = null;
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0){
                Verr.Err(ErrCode);
            }
            ArrayList<ValCurs> AL = new ArrayList<ValCurs>();
            for (AnsObject _data = A.GetFirst(); _data != null; _data = A.GetNext()) {
                AL.add(new ValCurs(_data));
            }
            if (AL.isEmpty()) {
                return null;
            } else {
                ValCurs[] VC = new ValCurs[AL.size()];
                AL.toArray(VC);
                return VC;
            }
        } catch (Exception ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            } else {
                Verr.Err(1);
            }
        }
        Verr.Err(2);
        return null;
    }

    public void R_GetTemplateList(byte [] Id) throws Verr {
        R_GetTemplateList(Id, false);
    }

    /**
     * Type 4, sent as op 215, with the reply parsed after excluding 20 trailing bytes. The parsed
     * list replaces UTT.UI.TL.
     */
    private void R_GetTemplateList(byte [] Id, boolean Xcrypt) throws Verr {
        AnsObject A;
        int ErrCode;
        MakeReq R = new MakeReq("R_GetPatterns", 76);
        R.AddInt("Type", 4);
        R.AddStr("UserId", new String(Id));
        R.CloseMakeReq();
        ErrCode = 0;
        byte [] rr = GetAnsX(215, Id, R.GetBufC(8, 72), R.getLen(), 0, false);
        int len = 20;
        R = null;
        try {
            A = new AnsObject(rr, 0, rr.length - len);
            if ((ErrCode = A.GetInt("ErrCode")) != 0){
                Verr.Err(ErrCode);
            }
            UTT.UI.TL = createTemplatesList(A);
            // User templates are deduplicated by TemplateItem equality through a HashSet. The list
            // is rebuilt from the set only when duplicates were found, and its order then follows
            // the set's iteration.
            UTT.UI.TL.TemplItemsUserSet = new HashSet<TemplateItem>(UTT.UI.TL.TemplItemUser); //для удаления дублей
            if (UTT.UI.TL.TemplItemUser.size() != UTT.UI.TL.TemplItemsUserSet.size())
                UTT.UI.TL.TemplItemUser = new ArrayList<TemplateItem>(UTT.UI.TL.TemplItemsUserSet);
            return;
        } catch (Exception ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            } else {
                Verr.Err(1);
            }
        }
        Verr.Err(2);
    }

    /**
     * Only Ptt and PttCat objects are used; other names are ignored, which lets R_Reg pass every
     * unrecognised object here. IsCategory above 0 builds a CategoryItem, otherwise a TemplateItem
     * is built. An empty user id files the item under the bank lists, and any other under the user
     * lists.
     */
    public void formTemplatesList(AnsObject _data, TemplatesList TL) throws Verr {
        try {
            if ("Ptt".equals(_data.GetName()) || "PttCat".equals(_data.GetName())) {
                int _category = _data.GetInt("IsCategory");
                if (_category > 0) {
                    CategoryItem CI = new CategoryItem(_data);
                    if (CI.getUserId().isEmpty()) {
                        TL.CatItemBank.add(CI);
                    } else {
                        TL.CatItemUser.add(CI);
                    }
                } else {
                    TemplateItem TI = new TemplateItem(_data);
                    if (TI.getUserId().isEmpty()) {
                        TL.TemplItemBank.add(TI);
                    } else {
                        TL.TemplItemUser.add(TI);
                    }
                }
            }
        } catch (Exception ex) {
            Verr.Err(1);
        }
    }


    /**
     * Walks all top-level children through formTemplatesList into a fresh list; any exception
     * becomes error 1.
     */
    public TemplatesList createTemplatesList(AnsObject A) throws Verr {
        try {
            TemplatesList TL = new TemplatesList();
            for (AnsObject _data = A.GetFirst(); _data != null; _data = A.GetNext()) {
                formTemplatesList(_data, TL);
            }
            return TL;
        } catch (Exception ex) {
            Verr.Err(1);
        }
        return null;
    }

    public Integer requestRegOp(RegularPaymentDate rpd, int op) throws Verr {
        return requestRegOp(rpd, op, false);
    }

    /**
     * Regular payment change, type 23, sent as op 214. Insert clears the id and returns the
     * server's PttExId. Update sends the full object, delete sends only the id, and both return 1.
     */
    private Integer requestRegOp(RegularPaymentDate rpd, int op, boolean Xcrypt) throws Verr {
        String s = "";
        switch (op){
            case 0:
                s = "R_insertRegPay";
                rpd.setId(0);
                break;
            case 1:
                s = "R_updateRegPay";
                break;
            case 2:
                s = "R_deleteRegPay";
                break;
        }
        MakeReq R = new MakeReq(s, 76);
        R.AddInt("Type", 23);
        R.AddStr("UserId", rpd.getUserId());
        R.AddInt("OpType", op);
        switch (op){
            case 0:
            case 1:
                R = rpd.toRequest(R);
                break;
            case 2:
                R.AddInt("PttExId", rpd.getId());
                break;
        }
        R.CloseMakeReq();
        byte [] rr = GetAnsX(214, rpd.getUserId().getBytes(), R.GetBufC(8, 72), R.getLen(), 0, false);
        int len = 20;
        R = null;
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length - len);
            if ((ErrCode = A.GetInt("ErrCode")) != 0){
                Verr.Err(ErrCode);
            }
            rr = null;
            switch (op) {
                case 0:
                    return A.GetInt("PttExId");
                case 1:
                case 2:
                    return 1;
            }
        } catch (Exception ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            } else {
                Verr.Err(1);
            }
        }
        Verr.Err(2);
        return 0;
    }

    /**
     * Asks for one key id per (cI, cU) pair, sent in array order. D objects in the reply fill the
     * result in the same order, and unanswered slots stay null; more D objects than pairs end in
     * the catch.
     */
    public String[] GetKeysID (byte [] Id, String [] caId, String [] caUserId, WriteLogFile wLog) throws Verr {
        MakeReq R = new MakeReq("GetKeysID", 76);// проверить версию
        R.AddInt("Type", 40);
        R.AddStr("UserId", new String(Id));
        for (int i = 0; i < caId.length; i++) {
            R.StartObj("D");
            R.AddStr("cI", caId[i]);
            R.AddStr("cU", caUserId[i]);
            R.CloseObj();
        }
        R.CloseMakeReq();
        byte [] rr = GetAnsX(226, Id, R.GetBufZip(8, 72), R.getLen(), 0, false);
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0)
                Verr.Err(ErrCode);
            int count = 0;
            String [] IdS = new String[caId.length];
            for (AnsObject D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                if ("D".equals(D1.GetName())) {
                    IdS[count] = D1.GetString("ID");
                    count++;
                }
            }
            return IdS;
        } catch (Exception ex) {
            wLog.Write("GetKeysID e4=" + ex);
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            } else {
                Verr.Err(1);
            }
        }
        Verr.Err(2);
        return null;
    }

    /**
     * Map variant: each value is sent as cI and its key as cU, in the map's iteration order, and
     * every returned ID is appended to a list.
     */
    public List<String> GetKeysID (byte [] Id, Map<String, String> caAuthSubKeyId, WriteLogFile wLog) throws Verr {
        List<String> idUsersList = null;
        MakeReq R = new MakeReq("GetKeysID", 76);// проверить версию
        R.AddInt("Type", 40);
        R.AddStr("UserId", new String(Id));
        for (Map.Entry<String, String> entry: caAuthSubKeyId.entrySet()) {
            R.StartObj("D");
            R.AddStr("cI", entry.getValue());
            R.AddStr("cU", entry.getKey());
            R.CloseObj();
        }
        R.CloseMakeReq();
        byte [] rr = GetAnsX(226, Id, R.GetBufZip(8, 72), R.getLen(), 0, false);
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0)
                Verr.Err(ErrCode);
            idUsersList = new LinkedList<String>();
            for (AnsObject D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                if ("D".equals(D1.GetName())) {
                    idUsersList.add(D1.GetString("ID"));
                }
            }
            return idUsersList;
        } catch (Exception ex) {
            wLog.Write("GetKeysID e4=" + ex);
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            } else {
                Verr.Err(1);
            }
        }
        Verr.Err(2);
        return null;
    }

    /**
     * Registers a certificate: a fixed data string is signed with CAdES under the given thumbprint
     * and sent as op 1000 with nocrypt, using a 36-byte MakeReq offset and a 32-byte buffer
     * header. On success the server's UserId replaces UTT.IdS and UTT.Id, and the certificate and
     * thumbprint are stored for the GetAnsX retry. A signing failure is only logged, when wLog is
     * given, and the method returns without sending.
     */
    public void SendCrt(X509Certificate cert, String thumbprint, WriteLogFile wLog) throws Verr, Exception {
        AnsObject A;
        int ErrCode;
        ErrCode = 0;
        int shf = 36;
        MakeReq R = new MakeReq("SendCrt", shf);
        byte[] data = "03D61206".getBytes();
        byte[] signature = null;
        CaDES cades = null;
        try{
            new VEGACOM_SIGNEDDATA_FORMAT_TYPE();
            new VEGACOM_HASH_ALGORITHM();
            new VEGACOM_SIGNATURE_USAGE();
            cades = CaDES.getInstance();
            cades.SetParams (VEGACOM_SIGNATURE_USAGE.VEGACOM_SIGNEDDATA_CADES_USAGE_TYPE_UA_RULES,
                    VEGACOM_SIGNEDDATA_FORMAT_TYPE.SIMPLE,
                    "http://tsa.example/public/tsa",
                    "", VEGACOM_HASH_ALGORITHM.GOST, true, false, "", "");

            signature = cades.Sign(data, thumbprint, false);
            R.AddInt("Type", 1000);
            R.AddBin("Crt", signature);
        }catch (Exception ex) {
            if (wLog != null) wLog.Write("SendCrt e5=" + ex);
            return;
        }

        R.CloseMakeReq();
        // Sent under the current UTT.Id rather than a caller id; nocrypt keeps GetAnsX from
        // calling SendCrt again on error 275.
        byte[] rr = GetAnsX(1000, UTT.Id, R.GetBufZip(8, 32), R.getLen(), 0, false, true, true);

        try {
            A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0){
                Verr.Err(ErrCode);
            }else {
                UTT.IdS = A.GetString("UserId");
                UTT.Id = UTT.IdS.getBytes();
                this.cert = cert;
                this.thumbPrint = thumbprint;
            }
        } catch (Verr ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            }else {
                Verr.Err(1);
            }
            Verr.Err(2);
        } catch (ProviderException pex) {
            throw new ProviderException();
        } catch (Exception ex) {
            throw new Exception();
        }
    }

    public X509Certificate getCert() {
        return this.cert;
    }

    public PrivateKey getPrivateKey() {
        return this.privateKey;
    }

    public String getThumbPrint() {
        return this.thumbPrint;
    }

    public X509Certificate getTmpCert() {
        return this.TmpCert;
    }

    public PrivateKey getTmpPrivateKey() {
        return this.TmpPrivateKey;
    }

    public String getTmpThumbPrint() {
        return this.TmpThumbPrint;
    }


    public void setCert(X509Certificate cert) {
        this.cert = cert;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public void setTmpCert(X509Certificate tmpCert) {
        this.TmpCert = tmpCert;
    }

    public void setTmpPrivateKey(PrivateKey tmpPrivateKey) {
        this.TmpPrivateKey = tmpPrivateKey;
    }

    /**
     * Type 24, op 0, sent as op 213; the 20 trailing bytes are excluded except in x509 mode. Only
     * after an ErrCode of 0 are the new name and limit copied into CI, which is then returned.
     */
    public CardInfo ChangeCardData (byte [] Id, CardInfo CI, String cardNameFromClient, String sumLimitClient) throws Verr {
        AnsObject A;
        int ErrCode;
        ErrCode = 0;
        int shf = 76;
        MakeReq R = new MakeReq("ChangeCardData", shf);
        R.AddInt("Type", 24);
        R.AddInt("op", 0);
        R.AddStr("UserId", new String(Id));
        R.AddInt("cardId", CI.cardId);
        R.AddStr("cardNameFromClient", cardNameFromClient);
        R.AddStr("sumLimitClient", sumLimitClient);
        R.CloseObj();
        byte [] rr = GetAnsX(213, Id, R.GetBufC(8, 72), R.getLen(), 0, false);
        R = null;
        int len = UTT.x509mode ? 0: 20;
        try {
            A = new AnsObject(rr, 0, rr.length - len);
            if ((ErrCode = A.GetInt("ErrCode")) != 0){
                Verr.Err(ErrCode);
            }else {
                CI.setSumLimitClient(sumLimitClient);
                CI.setCardNameFromClient(cardNameFromClient);
            }
        } catch (Exception ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            }
            Verr.Err(2);
            return null;
        }
        return CI;
    }

    // данные для регистрации: признак носителя ключа, закодированный TPsw и HW
    private byte[] formDataForRegistr(int TPsw, String pathToSK) {

        // Builds the 16-byte registration block: drive info at 0, or 0 when UTT.isHDD reports the
        // lowercased key path as a hard disk; TPsw mixed with a random term at 4; the hardware
        // value HW at 8; and 0 at 12. It also stores HW and the drive info in KeyMgr and asks the
        // transport to rebuild its DIHW value.
        byte[] B1;
        byte[] T;

        Random RR = new Random();
        B1 = new byte[16];
        T = new byte[134];
        RR.nextBytes(T);
        int HW = 0;
        {
            // t is a random int, negated when negative. The expression (t % 319 + 1) * 6712393
            // adds one of 319 multiples to TPsw, and the sum is XORed with a constant. For
            // example, t 638 and TPsw 7 give 6712393 + 7 = 6712400 before the XOR.
            int t = RR.nextInt();
            if (t < 0)
                t = -t;
            {
                HashMD4 M = new HashMD4(1);
                M.Step(T, 0, T.length);
                M.Step(VVSh, 0, 8);
                int[] HS = new int[8];
                M.Get(HS);
                // With the native library loaded, HW comes from KeyMgr.GetHW over the random
                // block, combined by DcrHW with an MD4 of that block and VVSh; otherwise it comes
                // from KeyMgr.GetHW_U.
                if (KeyMgr.getDllLoad()) {
                    HW = Vega_2.DcrHW(KeyMgr.GetHW(T), HS, TConv.B2I(2,
                            VVSh, 0));
                } else {
                    HW = KeyMgr.GetHW_U();
                }
            }
            KeyMgr.setHW(HW);
            KeyMgr.setDI(UTT.getDriveInfo(pathToSK));
            if (UTT.isHDD(pathToSK.toLowerCase())) {
                TConv.I2B(B1, 0, 0);
            } else {
                TConv.I2B(B1, 0, KeyMgr.getDI());
            }
            TConv.I2B(B1, 4, (((t % 319 + 1) * 6712393) + TPsw) ^ 0xA534CD82);
            TConv.I2B(B1, 8, HW);
            TConv.I2B(B1, 12, 0);
            {
                VS.SR.formDIHW();
            }
        }
        return B1;
    }

    /**
     * регистрация в системе
     * @param Id - ид пользователя
     * @param TPsw - доп. данные
     * @param pathToSK - путь к ключу
     * @return - данные пользователя
     * @throws Verr - в случае ошибки выкидываем исключение
     */
    public UserInfo R_Registr(byte [] Id, int TPsw, String pathToSK) throws Verr {
        // Legacy registration sends op 45 with the 16-byte block. The account count is (length -
        // 140) / 176, so a 492-byte reply gives 2.
        byte [] B1 = formDataForRegistr(TPsw, pathToSK);
        byte [] R = GetAnsX(45, Id, B1, 0);
        int nacc = (R.length - 128 - 12) / 176;

        return new UserInfo(R, 0, nacc);
    }

    /**
     *
     * @param Id - ид пользователя
     * @param Fname - Имя получаемого файла
     * @param mode - режим запроса
     * @return возвращает только массив байт
     * @throws Verr - ошибки
     */
    public byte [] R_GetFileEx(byte [] Id, String Fname, int mode) throws Verr {
        return Req79(Id, Fname, mode);
    }

    /**
     * Mode 1 of the same file request; the first five ints of the reply are returned.
     */
    public int [] R_GetHashEx(byte [] Id, String Fname) throws Verr {
        return TConv.B2I(5, Req79(Id, Fname, 1), 0);
    }

    private byte[] Req79(byte[] Id, String Fname, int code) throws Verr {
        // Code at 28 and a 100-character file name at 32 make a 104-byte payload, sent as op 79
        // with Xcrypt. The reply is returned with its 16-byte trailer.
        byte[] B1 = new byte[132];
        TConv.I2B(B1, 28, code);
        TConv.Str2BL(B1, 32, Fname, 100);
        B1 = GetAns(79, Id, B1, 104, 0, true);
        return B1;
    }

    public byte [] R_GetFile(byte [] Id, int Fn) throws Verr {
        try {
            // Fn goes as a short at 28. The body must be at least 6 bytes, and not-found gives
            // null.
            byte [] B1 = new byte[30];
            TConv.S2B(B1, 28, (short)Fn);
            byte [] R = GetAns(36, Id, B1, 2, 0, true);

            if ((R.length - 16) < 6) {
                Verr.Err(20706);
            }
            return R;
        }
        catch (Verr E) {
            ChkErr(E);
            return null;
        }
    }

    /**
     * Type 32, sent as op 222, with one File object per entry carrying its name, zip flag and
     * mode. The reply starts with a 4-byte length followed by the AnsObject, whose File objects
     * become MyFile instances; none gives null.
     */
    public MyFile[] R_OpFiles(byte[] Id, MyFile[] MyFl) throws Verr {
        MakeReq R = new MakeReq("R_OpFiles", 76);// проверить версию
        R.AddInt("Type", 32);
        R.AddStr("UserId", new String(Id));
        for (int i = 0; i < MyFl.length; i++) {
            MyFile MF = MyFl[i];
            R.StartObj("File");
            R.AddStr("fileName", MF.fileName);
            R.AddBool("zip", MF.zip);
            R.AddInt("mode", MF.mode);
            R.CloseObj();
        }
        R.CloseMakeReq();
        byte[] rr = GetAnsX(222, Id, R.GetBufC(8, 72), R.getLen(), 0, false);
        R = null;
        int ErrCode = 0;
        try {
            int len = TConv.B2I(rr, 0);
            AnsObject A = new AnsObject(rr, 4, len);
            if ((ErrCode = A.GetInt("ErrCode")) != 0) {
                Verr.Err(ErrCode);
            }
            ArrayList<MyFile> AL = new ArrayList<MyFile>();
            for (AnsObject D = A.GetFirst(); D != null; D = A.GetNext()) {
                if ("File".equals(D.GetName())) {
                    MyFile Dmf = new MyFile(D);
                    AL.add(Dmf);
                }
            }
            if (AL.isEmpty()) {
                return null;
            } else {
                MyFile[] MFF = new MyFile[AL.size()];
                AL.toArray(MFF);
                return MFF;
            }
        } catch (Exception ex) {
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            }
            Verr.Err(2);
            return null;
        }
    }

    /**
     * Авторизация
     * @param Id
     * @param TPsw
     * @param pathToSK
     * @param verCM
     * @param verVM
     * @param verOS
     * @param daysForGetData
     * @param DefaultACC
     * @param shabH
     * @param NS
     * @param verRND
     * @param ShortData
     * @param MAC
     * @return
     * @throws Verr
     */
    public UserInfo R_Reg(byte [] Id, int TPsw, String pathToSK, String verCM, String verVM,
                          String verOS, int daysForGetData, AccExt DefaultACC, int shabH, int NS,
                          String verRND, boolean ShortData, String MAC, int tms) throws Verr {
        // Login request (type 100, op 212) carrying the registration block, version strings,
        // settings and an optional default account. The OldUI block is parsed into UserInfo, and
        // with ShortData that is all. Otherwise each optional field is read in its own try, so a
        // missing field leaves its default. When daysForGetData is positive, statements,
        // documents, forms, NDSMAS and SDF values, categories and templates are also read. Card
        // data is merged last.
        UserInfo UI;
        MakeReq R = new MakeReq("R_Reg", 76);
        R.AddInt("Type", 100);
        R.AddStr("UserId", new String(Id));
        R.AddBool("ShortData", ShortData);
        byte[] B1 = formDataForRegistr(TPsw, pathToSK);
        R.AddBin("OldUI", B1);
        R.AddBool("isBottomLineStatement", UTT.isBottomLineStatement);
        R.AddBool("isShowEmptyVcn", UTT.isShowEmptyVcn);
        R.AddStr("verCM", verCM);
        R.AddStr("verVM", verVM);
        R.AddStr("verOS", verOS);
        R.AddStr("verRND", verRND);
        R.AddInt("shabH", shabH); // хеш шаблонов
        R.AddInt("daysForGetData", daysForGetData);
        R.AddStr("MAC", MAC);
        // Code is sent only when tms is positive, and the default account only when its Acc is not
        // empty.
        if (tms > 0)
            R.AddInt("Code", tms); // код безопасности
        if (!DefaultACC.Acc.isEmpty()) {
            R.AddStr ("Acc", DefaultACC.Acc);
            R.AddStr ("Val", DefaultACC.Val);
            R.AddStr ("Sub", DefaultACC.Sub);
        }
        R.CloseMakeReq();
        byte[] rr = GetAnsX(212, Id, R.GetBufC(8, 72), R.getLen(), 0, false, false, false);
        R = null;
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0) {
                Verr.Err(ErrCode);
            }
            rr = A.GetByteA("OldUI");
            // The OldUI block has 120 leading bytes before its 176-byte account records, so 472
            // bytes give 2 accounts.
            int nacc = (rr.length - 120) / 176;
            UI = new UserInfo(rr, 0, nacc);
            UI.newUserInfo = true;
            if (ShortData)
                return UI;
            UI.phoneSP = A.GetString("phoneSP");
            // SMSCodeTime is read only above version 544; older servers leave the time at 0.
            UI.timeForSmsCode = UserInfo.Version > 544 ? A.GetInt("SMSCodeTime") : 0;
            try {
                UI.TransId = A.GetString("TransId");
            }catch (Exception ex) { }
            try {
                rr = A.GetByteA("VC");
                UI.vc = R_ValCursX(rr, 40);
            }catch (Exception ex) { }
            try {
                rr = A.GetByteA("VN");
                UI.vn = R_ValName(rr, rr.length);
                UI.shabH = A.GetInt("shabH");
            }catch (Exception ex) { }
            UI.helpCHMH = A.GetInt("helpCHMH");
            UI.helpPDFH = A.GetInt("helpPDFH");
            UI.helpCHMS = A.GetInt("helpCHMS");
            UI.helpPDFS = A.GetInt("helpPDFS");
            try {
                UI.hCHMH = A.GetInt("hCHMH");
                UI.hPDFH = A.GetInt("hPDFH");
            } catch (Exception ex) {
            }
            try {
                UI.logoH = A.GetInt("logoH");
                UI.jxlH = A.GetInt("jxlH");
                UI.kodstranH = A.GetInt("kodstranH");
                UI.v1H = A.GetInt("v1H");
                UI.v2H = A.GetInt("v2H");
            } catch (Exception ex) {
            }
            try{
                UI.platShtampH = A.GetInt("PlatShtampH");
                UI.platShtampY = A.GetInt("PlatShtampY");
                UI.platShtampX = A.GetInt("PlatShtampX");
                UI.platShtampText = A.GetString("PlatShtampText");
            }catch (Exception ex){
            }

            if (FunctionalInfo.getInstance().isCServerVersion()) {
                UserInfo.CServerVerDate = A.GetString("VersionDate");
                UserInfo.CServerVerNumber = A.GetString("VersionInfo");
            }

            // Above version 540, the last Commercial object sets the shared file hash and name.
            if (UserInfo.Version > 540) {
                try {
                    for (AnsObject ansObject = A.GetFirst(); ansObject != null; ansObject = A.GetNext()) {
                        if ("Commercial".equals(ansObject.GetName())){
                            UI.fileShareH = ansObject.GetInteger("FileHash");
                            UI.fileNameShare = ansObject.GetStringTrim("FileName");
                        }
                    }
                } catch (Exception ex) {
                }
            }

            try {
                UI.liveKeyTime = A.GetInt("liveKeyTime");
            }catch (Exception ex){
            }
            if (daysForGetData > 0) {
                wLog.Write("Request|R_Reg: daysForGetData = " + daysForGetData);
                try {
                    UI.VLD = R_GetVcn(A.GetByteA("VCN"));
                    wLog.Write("Request|R_Reg: UI.VLD.length = " + UI.VLD.length);
                }catch (Verr ex){
                }catch (Exception ex){
                }
                try {
                    UI.zpoWithAttach = A.GetBool("zpoWithAttach");
                }catch (Exception ex){
                }
                try {
                    UI.DV = RtoDocs(A.GetByteA("DV"), 0);
                    wLog.Write("Request|R_Reg: UI.DV.length = " + UI.DV.length);
                    setSignInDoc(UI.DV, A);
                }catch (Exception ex){
                }
                try {
                    UI.ShowProvDop = A.GetBool("ShowProvDop");
                    UI.notSignedRP = A.GetBool("notSignedRP");
                }catch (Exception ex){
                }
                try {
                    AnsObject D1;
                    ArrayList<Integer> ALswift = new ArrayList<Integer>();
                    ArrayList<Integer> AL = new ArrayList<Integer>();
                    ArrayList<String> ALNDS = new ArrayList<String>();
                    ArrayList<String> ALNDSOP = new ArrayList<String>();
                    ArrayList<Integer> FormNames = new ArrayList<Integer>();

                    ArrayList<Integer> CategoryNum = new ArrayList<Integer>();
                    ArrayList<String> CategoryNames = new ArrayList<String>();

                    UI.TL = new TemplatesList();

                    // Each top-level object is sorted by name, and anything not listed here is
                    // offered to formTemplatesList, which keeps only template objects. An empty
                    // template list is stored as null. Category names go into static UserInfo
                    // fields read by R_PutMail and R_GetMail, and they are replaced only when the
                    // reply lists some.
                    for (D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                        if ("DopFormRP".equals(D1.GetName())) {
                            AL.add(D1.GetInteger("DopFormNumRP"));
                        } else if ("NDSMAS".equals(D1.GetName())) {
                            ALNDS.add(D1.GetStringTrim("NDS"));
                            ALNDSOP.add(D1.GetStringTrim("NDSOP"));
                        }
                         else if ("DopFormEnum".equals(D1.GetName())) {
                             FormNames.add(D1.GetInteger("NForm"));
                        } else if ("Letter".equals(D1.GetName())) {
                            CategoryNum.add(D1.GetInteger("CatNum"));
                            CategoryNames.add(D1.GetString("CatName"));
                        } else if ("SDF".equals(D1.GetName())) {
                            ALswift.add(D1.GetInteger("L"));
                        } else {
                            formTemplatesList(D1, UI.TL);
                        }
                    }
                    if (UI.TL.isEmpty()){
                        UI.TL = null;
                    }
                    UserInfo.CategoryNum = UTT.ArrayListIntegerToInt(CategoryNum);
                    if (!CategoryNames.isEmpty()){
                        UserInfo.CategoryNames = new String [CategoryNames.size()];
                        CategoryNames.toArray(UserInfo.CategoryNames);
                    }
                    UI.FormNamesS = UTT.ArrayListIntegerToInt(FormNames);
                    UI.DopFormNumRP = UTT.ArrayListIntegerToInt(AL);
                    UI.ALswiftM = UTT.ArrayListIntegerToInt(ALswift);
                    if (!ALNDS.isEmpty()){
                        UI.ndsM = new String[ALNDS.size()];
                        ALNDS.toArray(UI.ndsM);
                        UI.ndsMOP = new String[ALNDS.size()];
                        ALNDSOP.toArray(UI.ndsMOP);
                    }
                }
                catch (Exception ex){
                    wLog.Write("Request|R_Reg: Exception e9 = " + ex);
                }
                try {
                    UI.numSMSform = A.GetInt("numSMSform");
                }catch (Exception ex){
                    wLog.Write("Request|R_Reg: Exception e19 = " + ex);
                }
            }
            {//Card's data
                AnsObject D1;
                // CIlen is the announced card count and sizes UI.CI, then is reused as the running
                // index. Each card is matched to the first account with the same AccExt. An
                // account not yet tied to a card (cardIndex -1 or below) gets the card's index,
                // status, contract and date in place. An account already tied to one gets a clone
                // with those values, so one account can appear once per card.
                int CIlen =  A.GetInt("CIlen");
                if (CIlen > 0) {
                    if (UI.A != null) {
                        UI.CI = new CardInfo[CIlen];
                        CIlen = 0;
                        ArrayList<AccInfo> AL = new ArrayList<AccInfo>();
                        for (D1 = A.GetFirst(); D1 != null; D1 = A.GetNext()) {
                            if ("CardInfo".equals(D1.GetName())) {
                                UI.CI[CIlen] = new CardInfo(D1);
                                if (UI.vn != null) {
                                    ValName VNN = ValName.Find(UI.vn, UI.CI[CIlen].dCod);
                                    if (VNN != null) {
                                        UI.CI[CIlen].cCod = VNN.cCod;
                                    }
                                }
                                AccExt AccE = UI.CI[CIlen].cardAcc;
                                for (int i = 0; i < UI.A.length; i++) {
                                    if (AccExt.equals(AccE, UI.A[i].Acc)) {
                                        if (UI.A[i].cardIndex > -1) {
                                            AccInfo AI = UI.A[i].clone(UI.A[i]);
                                            AI.cardIndex = CIlen;
                                            AI.accStatus = UI.CI[CIlen].accStatus;
                                            AI.accContract = UI.CI[CIlen].accContract;
                                            AI.Acc.Date = UI.CI[CIlen].getDate();
                                            AL.add(AI);
                                        } else {
                                            UI.A[i].cardIndex = CIlen;
                                            UI.A[i].accStatus = UI.CI[CIlen].accStatus;
                                            UI.A[i].accContract = UI.CI[CIlen].accContract;
                                            UI.A[i].Acc.Date = UI.CI[CIlen].getDate();
                                        }
                                        // Setting i to the length ends the account search at the
                                        // first match.
                                        i = UI.A.length;
                                    }
                                }
                                CIlen++;
                            }
                        }
                        // When clones exist, the new list is the clones followed by the first
                        // NumAccs original accounts, and NumAccs is updated. For example, accounts
                        // A0 and A1 with two cards on A0 give [clone for card 1, A0, A1].
                        if (!AL.isEmpty()) {
                            for (int iS = 0; iS < UI.NumAccs; iS++){
                                AL.add(UI.A[iS]);
                            }
                            UI.A = new AccInfo[AL.size()];
                            AL.toArray(UI.A);
                            UI.NumAccs = UI.A.length;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            wLog.Write("Request|R_Reg: Exception e = " + ex);
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            }
            Verr.Err(2);
            return null;
        }
        return UI;
    }

    /**
     * Type 31, sent as op 29 (decompressed from 0). The CardExtract text of every CardVcn object
     * is joined in reply order.
     */
    public String R_CardExtract(String Id, int cardId, String expDate, Date Db, Date De) throws Verr {
        int ErrCode;
        MakeReq R = new MakeReq("R_CardExtract", 76);
        R.AddInt("Type", 31);
        R.AddStr("UserId", Id);
        R.AddInt("cardId", cardId);
        R.AddStr("ExpDate", UTT.getDataForCard(expDate));
        R.AddInt("DtB", new VtDt(Db).D);
        R.AddInt("DtE", new VtDt(De).D);
        R.CloseMakeReq();
        ErrCode = 0;
        byte [] rr = GetAnsX(29, Id.getBytes(), R.GetBufC(8, 72), R.getLen(), 0, false);
        R = null;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0)
                Verr.Err(ErrCode);
            StringBuilder SB = new StringBuilder();
            for (AnsObject D = A.GetFirst(); D != null; D = A.GetNext()) {
                if ("CardVcn".equals(D.GetName())) {
                    String ret = D.GetString("CardExtract");
                    SB.append(ret);
                }
            }
            return SB.toString();
        } catch (Exception ex) {
            if (ErrCode > 0)
                Verr.Err(ErrCode);
            Verr.Err(2);
            return null;
        }
    }

    /**
     * Type 17, sent as op 211, decompressed from offset 20, with 20 bytes excluded from parsing. A
     * non-empty ErrC builds an error CardBalance from the code and messages; otherwise the balance
     * holds the currency, sum and transaction id.
     */
    public CardBalance R_Balance(String Id, int cardId, String expDate) throws Verr {
        MakeReq R = new MakeReq("R_Balance", 76);
        R.AddInt("Type", 17);
        R.AddStr("UserId", Id);
        R.AddInt("cardId", cardId);
        R.AddStr("ExpDate", UTT.getDataForCard(expDate));
        R.CloseMakeReq();
        
        byte [] rr = GetAnsX(211, Id.getBytes(), R.GetBufC(8, 72), R.getLen(), 0, false);
        int len = 20;
        R = null;
        String ErrC = "";
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length - len);
            if ((ErrCode = A.GetInt("ErrCode")) != 0)
                Verr.Err(ErrCode);
            ErrC = A.GetString("ErrC");
            if (!ErrC.isEmpty())
                return new CardBalance(ErrC, A.GetString("ErrM"), A.GetString("ErrRus"), A.GetString("ErrUkr"));
            else
                return new CardBalance(A.GetString("Val").trim(), A.GetLong("Sum"), A.GetLong("TransID"));
        } catch (Exception ex) {
            if (ErrCode > 0)
                Verr.Err(ErrCode);
            Verr.Err(2);
            return null;
        }
    }

    /**
     * Type 43, sent as op 228. The account object is sent only when Acc is not empty, and LastDate
     * is the VtTm value of date. Only Verr is caught here, so other parsing exceptions reach the
     * caller unchanged.
     */
    public List<Payment> readNewExecPay(String Id, AccExt accExt, Date date) throws Verr {
            MakeReq R = new MakeReq("readNewExecPay", 76);
            R.AddInt("Type", 43);
            R.AddStr("UserId", Id);
            if (!accExt.Acc.isEmpty()) {
                R.StartObj("account");
                R.AddStr("Acc", accExt.Acc);
                R.AddStr("Val", accExt.Val);
                R.AddStr("Sub", accExt.Sub);
                R.CloseObj();
            }
        VtTm lastDate = new VtTm();
        int lastDateInt = lastDate.fromDate(date);
        R.AddInt("LastDate", lastDateInt);
        R.CloseMakeReq();
        byte [] idb = Id.getBytes();
        byte[] rr = GetAnsX(228, idb, R.GetBufZip(8, 72), R.getLen(), 0, false);
        R = null;
        int ErrCode = 0;
        try {
            AnsObject A = new AnsObject(rr, 0, rr.length);
            if ((ErrCode = A.GetInt("ErrCode")) != 0) {
                Verr.Err(ErrCode);
            }
            return paymentAssembled.createPayments(A);
        } catch (Verr ex) {
            System.err.println(ex);
            if (ErrCode > 0) {
                Verr.Err(ErrCode);
            }
            Verr.Err(2);
            return null;
        }
    }
    
    public String readRegZeroStat(String Id, AccExt accExt, Date dateStart, Date dateStop)throws Verr {
        return readRegStat(Id, accExt, dateStart, dateStop, true);
    }

    public String readRegNoZeroStat(String Id, AccExt accExt, Date dateStart, Date dateStop)throws Verr {
        return readRegStat(Id, accExt, dateStart, dateStop, false);
    }
    
    /**
     * Dates are sent as dd.MM.yyyy text, and nulls is 0 for the zero variant and 1 otherwise. When
     * several Reestr8GSA objects arrive the last one wins, and none gives null.
     */
    public String readRegStat(String id, AccExt accExt, Date dateStart, Date dateStop, boolean isZero) throws Verr {
        
        String regStat = null;
        DateFormat f = new SimpleDateFormat("dd.MM.yyyy");
        
        String dateStartStr = f.format(dateStart);
        String dateStopStr = f.format(dateStop);
        String acc = accExt.Acc;
        
        MakeReq r = new MakeReq("readRegStat", 76);
        r.AddInt("Type", 47);//readRegStat                        
        
	r.AddStr("UserId", id);
        r.AddStr("Acc", acc);
        r.AddStr("DateSt", dateStartStr);
        r.AddStr("DateEn", dateStopStr);
        r.AddInt("nulls", isZero?0:1);
        
        r.CloseMakeReq();
        
        AnsObject a = getAnsObject(id, r);
        
        if(a != null){        
            for(AnsObject d = a.GetFirst(); d != null; d = a.GetNext()) {
                if("Reestr8GSA".equals(d.GetName())){
                    regStat = d.GetString("Reestr");
                }
            }
        }
        
        return regStat;
    }
    
    /**
     * Fills the map from every GetUsersINF object, later ones overwriting earlier values, with the
     * id added; no such object leaves the map empty.
     */
    public Map<String, String> readUserInfo(String id, AccExt accExt)throws Verr{
        
        Map<String, String> redData = new HashMap<>();
        
        String acc = accExt.Acc;
        
        MakeReq r = new MakeReq("readUserInfo", 76);
        r.AddInt("Type", 49);//readUserInfo                        
        
	r.AddStr("UserId", id);
        r.AddStr("Acc", acc);
        
        r.CloseMakeReq();
        AnsObject a = getAnsObject(id, r);
        if(a != null){        
            for(AnsObject d = a.GetFirst(); d != null; d = a.GetNext()) {
                if("GetUsersINF".equals(d.GetName())){
                    redData.put("id", id);
                    String s = d.GetString("FIO");
                    redData.put("FIO", s);
                    s = d.GetString("dolj");
                    redData.put("dolj", s);
                    s = d.GetString("BirthDay");
                    redData.put("BirthDay", s);
                    s = d.GetString("Pasp");
                    redData.put("Pasp", s);
                    s = d.GetString("Inn");
                    redData.put("Inn", s);
                    s = d.GetString("TypeDoc");
                    redData.put("TypeDoc", s);
                    s = d.GetString("DataDoc");
                    redData.put("DataDoc", s);
                    s = d.GetString("DateDoc");
                    redData.put("DateDoc", s);
                    s = d.GetString("AdresMain");
                    redData.put("AdresMain", s);
                    s = d.GetString("AdresDop");
                    redData.put("AdresDop", s);
                    s = d.GetString("Tel");
                    redData.put("Tel", s);
                    s = d.GetString("EMail");
                    redData.put("EMail", s);
                }
            }
        }
        
        return redData; 
    }
    
    /**
     * Type 51 with VCNTime. A PDF object with Error 0 gives its bytes, 2 raises
     * NoImagePrintException, and any other value raises DocumentPrintException. With no PDF object
     * an empty array is returned.
     */
    public byte[] getDocumentStat(String id, AccExt accExt, String statTime) throws Verr, NoImagePrintException, DocumentPrintException {
        
        byte[] document = new byte[0];
        
        String acc = accExt.Acc;
        String val = accExt.Val;

        MakeReq r = new MakeReq("getDocumentStat", 76);
        r.AddInt("Type", 51);

        r.AddStr("UserId", id);
        r.AddStr("Val", val);
        r.AddStr("Acc", acc);
        r.AddStr("VCNTime", statTime);

        r.CloseMakeReq();

        AnsObject a = getAnsObject(id, r);

        if(a != null){              
            for(AnsObject d = a.GetFirst(); d != null; d = a.GetNext()) {
                if("PDF".equals(d.GetName())){
                    int error = d.GetInteger("Error");
                    switch(error){ 
                        case 0:  
                            document = d.GetByteA("PDF");
                            break;                     
                        case 1: throw new DocumentPrintException();
                        case 2: throw new NoImagePrintException();                        
                        default: throw new DocumentPrintException();
                    }
                }
            }
        }
        
        return document;
    }
 
    /**
     * Shared send for the named-field helpers above: the zipped buffer goes as op 228 and is
     * decompressed from 0. A positive ErrCode is re-reported after the Verr catch, and a negative
     * one ends as error 2 because nothing was stored. Non-Verr parsing exceptions are not caught
     * here.
     */
    private AnsObject getAnsObject(String id, MakeReq r) throws Verr {
        
        AnsObject retData = null;
        
        byte [] idb = id.getBytes();
        byte [] bufZip = r.GetBufZip(8, 72);
        int len = r.getLen();
        

        byte[] rr = GetAnsX(228, idb, bufZip, len, 0, false);
        
        int ErrCode = 0;
        
        try
        {
            AnsObject ans = new AnsObject(rr, 0, rr.length);   
            ErrCode = ans.GetInt("ErrCode");
            if (ErrCode != 0) {
                Verr.Err(ErrCode);
            }
            
            retData = ans;
        } catch(Verr ex) {  
            System.err.println(ex);
            
            if (ErrCode > 0){
                Verr.Err(ErrCode);    
            }
        }
                
        if(retData == null){
            Verr.Err(2);
        }
        return retData;
    }
    
    private AnsObject getAnsObjectNoCrypt(String id, MakeReq r) throws Verr {
        
        AnsObject retData = null;
        
        byte [] idb = id.getBytes();
        byte [] bufZip = r.GetBufZip(8, 72);
        int len = r.getLen();
        

        byte[] rr = GetAnsX(228, idb, bufZip, len, 0, false, false, false);
        
        int ErrCode = 0;
        
        try
        {
            AnsObject ans = new AnsObject(rr, 0, rr.length);
            ErrCode = ans.GetInt("ErrCode");
            if (ErrCode != 0) {
                Verr.Err(ErrCode);
            }
            
            retData = ans;
        } catch(Verr ex) {  
            System.err.println(ex);
            
            if (ErrCode > 0){
                Verr.Err(ErrCode);    
            }
        }
                
        if(retData == null){
            Verr.Err(2);
        }
        return retData;
    }
    

    
}
