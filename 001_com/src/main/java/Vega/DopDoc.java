/*
 * Holds one document of a DopForm-described form: its field values, counters, sender id, dates,
 * five time stamps, a remark and four signature slots. Save and Load map it onto a fixed-size byte
 * record: a form data area of DataLen() bytes, then a 104-byte header, then the four slots.
 * Signing and checking cover only the first DataLen()+6 bytes. When UTT.x509mode is set,
 * signatures also live in a PKCS7 blob SD with a backup SDB, so ClearSign can be undone by
 * ReturnSign. Otherwise Vsign fills the slots directly. ToFile renders the form's output template
 * into a CRLF text file.
 */
package Vega;

import com.dorrono.service.vega.Struct;
import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.x509.Pkcs7Signature;
import com.dorrono.service.x509.parcers.CertificateParser;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.naming.InvalidNameException;
import javax.swing.JOptionPane;

import sun.security.pkcs.SignerInfo;

public class DopDoc implements Struct {

    public String[] Value;          // Значение полей
    public byte[] IdC;              // Счетчики документов
    public byte[] IdDI;             // Идентификатор отправителя
    public short ChCnt;
    public VtDt PDate;              // Дата (+УК) отправки
    public VtDt BDate;
    public VtTm TimeDoc[];          // Время документов
    public String Rem;              // Доп информация
    public Sign S[];                // Подписи пользователей

    public DopForm DF = null;
    /**
     * Static, so it switches the record size of every instance at once; records saved under one
     * setting cannot be loaded under the other.
     */
    public static boolean NewSize;

    @Override
    public int Size() {
        // The record is 4560 or 2024 bytes, and DataLen() and every header offset are derived from
        // this value.
        return NewSize ? 4560 : 2024;
    }


    @Override
    public int ErrC() {
        // Always reports no error.
        return 0;
    }

    /**
     * Reserv and OPD are reset by Allc but are not written or read by Save and Load.
     */
    public int Reserv;
    public int OPD;

    private byte SD[]; // PKCS7 структура для подписей
    private byte SDB[]; // PKCS7 структура для подписей (backUp)
    /**
     * Shared by every constructor: it resets all state and seeds each value from its form field's
     * default, using "" when there is none. SD and SDB are dropped only in x509 mode.
     */
    private void Allc(DopForm df){
        DF = df;
        Rem = "";
        IdC = new byte[4];
        IdDI = new byte[8];
        ChCnt = 0;
        PDate = new VtDt();
        BDate = new VtDt();
        TimeDoc = new VtTm[5];
        for (int i = 0; i < 5; i++) TimeDoc[i] = new VtTm();
        Value = new String[DF.F.length];
        for (int i = 0; i < DF.F.length; i++) Value[i] = DF.F[i].Dflt != null ? DF.F[i].Dflt : "";
        S = new Sign[4];
        for (int i = 0; i < 4; i++) S[i] = new Sign();
        Reserv = 0;
        OPD = 0;
        if(UTT.x509mode) {
            this.SD = null;
            this.SDB = null;
        }
    }

    public DopDoc(DopForm df) {
        Allc(df);
    }

    public DopDoc(DopForm df, byte[] B, int b0) {
        Allc(df);
        Load(B, b0);
    }

    /**
     * Copies only the field values; header, dates, time stamps and signatures start fresh.
     */
    public DopDoc(DopDoc D) {
        Allc(D.DF);
        for (int i = 0; i < DF.F.length; i++)
            Value[i] = D.Value[i];
    }

    public int Check() {
        return DF.Check(Value);
    }


    /**
     * Statuses 1 and 2 are never overwritten. A single "$" sets PDate.D to 0 and "#" sets it to 3;
     * any other text sets it to 4 and is kept in Rem. For example, SetMode("abc") stores "abc" and
     * returns 4.
     */
    public int SetMode(String S) {
        int s = Status();
        if ((s == 1) || (s == 2)) return s;
        short d = 4;
        if (S.length() == 1) switch (S.charAt(0)) {
            case '$':
                d = 0;
                break;
            case '#':
                d = 3;
                break;
        }
        PDate.D = d;
        if (d == 4) Rem = S;
        return Status();
    }


    /**
     * n is 1-based (1..4). The slot's UId is read as a VtTm, and a zero time means the slot is
     * empty, so null is returned.
     */
    public String IsSigned(int n) {
        if ((n < 1) || (n > 4)) return null;
        VtTm T = new VtTm(S[n - 1].UId);
        return (T.T == 0) ? null : T.toString();
    }

    /**
     * Returns {name, id}, or two empty strings when slot n is unsigned or the cache lookup raises
     * Verr. In x509 mode the id comes from the slot's Id bytes and the name from the cached
     * certificate's common name; any failure there yields a fixed message instead of a name.
     */
    public String[] GetSignNameAndId(int n, Vega_2 VS) {
        String ret[] = new String[2];
        if (IsSigned(n) == null){
            ret[0] = "";
            ret[1] = "";
            return ret;
        }
        try {
            if(UTT.x509mode){
                String idUser = TConv.B2Str(S[n - 1].Id, 8);
                ret[1] = idUser;
                try {
                    String signName = getSignNameX(idUser);
                    ret[0] = signName;
                }catch (Exception e){
                    ret[0] = "Немає даних про сертифікат підписанта";
                }
            }else {
                ret[0] = TConv.B2Str(VS.CCache.Get(S[n - 1].CN).Nm, 40);
                ret[1] = TConv.B2Str(VS.CCache.Get(S[n - 1].CN).Id, 8);
            }
            return ret;
        } catch (Verr V) {
        }
        ret[0] = "";
        ret[1] = "";
        return ret;
    }

    /**
     * Looks up the certificate registered for this user id in RequestList.mapIduserCert and
     * returns its common name.
     */
    private String getSignNameX(String idUser) throws InvalidNameException {
        Save();
        CertificateParser certParser = new CertificateParser();
        X509Certificate certificate = RequestList.mapIduserCert.get(idUser);
        String signName = certParser.getCommonName(certificate);
        return signName;
    }

    /**
     * Clears only the slot fields; the PKCS7 blob and the backup fields are left as they are.
     */
    public void ClearSigns() {
        for (int i = 0; i < 4; i++) {
            Sign sign = S[i];
            S[i].CN = 0;
            sign.UId = 0;
        }
    }

    /**
     * Slots 1..ns are checked in order over the serialized record's first DataLen()+6 bytes. The
     * first slot whose Check result has bit 16 set is returned, or 0 when none does; unsigned
     * slots are skipped.
     */
    public int CheckAllSigns(int ns, Vega_2 VS) throws Verr {
        for (int n = 1; n <= ns; n++) {
            String Q = IsSigned(n);
            if (Q == null) continue;
            byte Id[] = new byte[8], Nm[] = new byte[40], B1[] = new byte[Size()];
            Save(B1, 0);
            Vsign V = new Vsign(VS);
            int x = V.Check(S[n - 1], B1, 0, DataLen() + 6, VS.CSid, Id, Nm);
            if ((x & 16) != 0) return n;
        }
        return 0;
    }

    /**
     * nSign is 0-based here (0..3), unlike IsSigned. In x509 mode SD is first copied to SDB so
     * that a failure, or a later ReturnSign, can restore it.
     */
    public boolean ClearSign(int nSign) {
        if(nSign > 3)
            return false;
        if(nSign < 0)
            return false;
        if(UTT.x509mode){
            SDB = new byte[SD.length];
            System.arraycopy(SD,0,SDB,0,SD.length);
            int ns = -1;
            int sc = 0;
            for (int i = 1; i < 5; i++) {
                if (IsSigned(i) != null) {
                    ns = i - 1;
                    sc++;
                }
            }
            // When this slot holds the only signature, the whole blob is dropped instead of
            // editing it. For example, if only slot 2 is signed, ns=1 and sc=1, so ClearSign(1)
            // sets SD to null.
            if (sc == 1 && ns == nSign) { // если кол-во подписей = 1
                SD = null;
            } else {
                // Every signer is verified before one is removed. The signer is chosen by its
                // position nSign in getSigners(), and any exception restores SD and returns false.
                try {
                    byte B1[] = Save();
                    Pkcs7Signature s = new Pkcs7Signature(B1, SD);
                    SignerInfo[] signers = s.getSigners();
                    for (SignerInfo signer : signers) {
                        s.verify(signer);
                    }
                    SignerInfo signerInfo = signers[nSign];
                    s.delSigner(signerInfo);
                    SD = s.getEncoded();
                } catch (Exception e) {
                    SD = SDB;
                    return false;
                }
            }
            // The slot's fields are kept in the *B backups for ReturnSign, and SysId 1000 marks
            // the slot as cleared.
            S[nSign].SysIdB = S[nSign].SysId;
            S[nSign].UIdB = S[nSign].UId;
            S[nSign].CNB = S[nSign].CN;
            S[nSign].SysId = 1000;
        }
        Sign sign = S[nSign];
        S[nSign].CN = 0;
        sign.UId = 0;
        return true;
    }

    /**
     * Verifies and removes every signer from the blob but leaves the slot fields untouched; on any
     * exception SD is restored from the copy.
     */
    public boolean ClearAllSign(){
            SDB = new byte[SD.length];
            System.arraycopy(SD,0,SDB,0,SD.length);
            try {
                byte B1[] = Save();
                Pkcs7Signature s = new Pkcs7Signature(B1, SD);
                SignerInfo[] signers = s.getSigners();
                int countSingers = signers.length;
                for (int i = 0; i < countSingers; i++){
                    s.verify(signers[i]);
                    s.delSigner(signers[i]);
                }
                SD = s.getEncoded();
            } catch (Exception e) {
                SD = SDB;
                return false;
            }
        return true;
    }

    /**
     * Resets both the live and backup slot fields and drops SD and SDB, so a later ReturnSign has
     * nothing to restore.
     */
    public void clearAllSigns() {
        for (int i = 0; i < 4; i++) {
            Sign sign = S[i];
            S[i].SysIdB = 1000;
            sign.SysId = 1000;
            Sign sign1 = S[i];
            S[i].UId = 0;
            sign1.UIdB = 0;
            Sign sign2 = S[i];
            S[i].CN = 0;
            sign2.CNB = 0;
        }
        SDB = null;
        SD = null;
    }

    /**
     * Undoes ClearSign by copying the backup fields back and reinstating SDB as the blob; nSign is
     * 0-based.
     */
    public void ReturnSign(int nSign){
        S[nSign].SysId = S[nSign].SysIdB;
        S[nSign].UId = S[nSign].UIdB;
        S[nSign].CN = S[nSign].CNB;
        SD = SDB;
    }

    public byte[] getSD() {
        return SD;
    }

    public void setSD(byte[] sd) {
        SD = sd;
    }

    /**
     * The slot comes from the last id byte: Id[7]-49, so '1' gives slot 0 and '3' (51) gives slot
     * 2. A new signer over Save() is added to the existing SD, and the slot is marked with SysId
     * 1. Any exception is reported as Verr 219, and "" is returned.
     */
    private String SignDoc(byte[] Id, X509Certificate cert, PrivateKey privateKey) throws Verr {
        try{
            int NS = Id[7] - 49;
            if (NS > 3) Verr.Err(268);
            if (NS < 0) return "";
            byte B1[] = Save();
            Pkcs7Signature s = new Pkcs7Signature(B1);
            s.addSigner(privateKey,cert,B1,SD);
            SD = s.getEncoded();
            S[NS].SysId = 1;
        }catch (Exception e){
            Verr.Err(219);
        }
        return "";
    }

    /**
     * Outside x509 mode, an optional main-signature rule applies: when signing slot 1 or 2 on an
     * account needing more than 2 signatures, the key must not already appear in slot 3 or 4.
     */
    public String SignDoc(byte[] Id, Vega_2 VS, X509Certificate cert, PrivateKey privateKey) throws Verr {
        if(UTT.x509mode){
            return SignDoc(Id, cert, privateKey);
        }else {
            int NS = Id[7] - 49;
            if (NS > 3) Verr.Err(268);
            if (NS < 0) return "";
            if (UTT.UI.A[UTT.SelectedAccount].mainSignFlag > 0) {
                if (UTT.UI.A[UTT.SelectedAccount].checkMainSign > 0) { // если в настройках стоит проверка на главную подпись
                    if (NS < 2 && UTT.UI.A[UTT.SelectedAccount].NSign > 2) { // подписи 3 и 4 - главные, сверяем с ними ключ подписывающего
                        String idUser = new String(Id);
                        // With four slots, i runs over 2 and 3, so GetSignNameAndId inspects
                        // signatures 3 and 4.
                        for (int i = S.length - 2; i < S.length; i++) {

                            String[] nameAndId = GetSignNameAndId(i + 1, VS);
                            String idUserSign = nameAndId[1];
                            if (idUser.equals(idUserSign)) {
                                JOptionPane.showMessageDialog(null, "Документ № " + this.DF.NForm + " вже підписаний ключем користувача " + idUser + " (" + "Підпис №" + (i + 1) + ")", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                                return "";
                            }
                        }
                    }
                }
            }
            // Logs the document being signed, then signs the first DataLen()+6 bytes of a fresh
            // serialization and stores the result in slot NS. The signing time of that slot is
            // returned.
            VS.ProtInfo(TConv.B2Str(IdC, 0, 4) + " " + TConv.I2dec(DF.NForm, 3) + " " + TConv.I2hex(IdDI[0]));
            byte B1[] = new byte[Size()];
            Save(B1, 0);
            Vsign V = new Vsign(VS);
            Sign Sg = V.Ensign(B1, 0, DataLen() + 6, VS.CSid, Id);
            S[NS].Copy(Sg);
            return IsSigned(NS + 1);
        }
    }

    /**
     * With checkMainSign enabled, the slot derived from Id must already be signed, and by a
     * different key. No slot from NumAllSigns down to 3 except numSign may carry the same key. The
     * signature is then written to slot numSign, not to the Id-derived slot.
     */
    public String SignDoc(byte[] Id, Vega_2 VS, int NumAllSigns, X509Certificate cert, PrivateKey privateKey, int numSign) throws Verr {
        if(UTT.x509mode){
            return SignDoc(Id, cert, privateKey);
        }else {
            int NS = Id[7] - 49;
            if (NS < 0) return "";
            if (NS > 3) Verr.Err(268);
            if (NS < 0) return "";
            String signInfo = null;
            String idUser, idUserSign, nameAndIdSign[];
            if (UTT.UI.A[UTT.SelectedAccount].checkMainSign > 0) { // если проверка на главную подпись отмечена в настройках
                signInfo = IsSigned(NS + 1);
                // Проверка: подписан ли документ на позиции NS + 1
                if (signInfo == null || signInfo.isEmpty()) {
                    JOptionPane.showMessageDialog(null, "Документ № " + this.DF.NForm + " не підписаний усіма необхідними підписами !" + " (" + "Підпис №" + (NS + 1) + ")", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                    return "";
                }
                idUser = new String(Id);
                nameAndIdSign = GetSignNameAndId(NS + 1, VS); // [0] - имя подписанта, [1] - id подписанта
                idUserSign = nameAndIdSign[1];
                if (idUser.equals(idUserSign)) { // Запрет повторной подписи тем же ключом
                    JOptionPane.showMessageDialog(null, "Документ № " + this.DF.NForm + " вже підписаний ключем користувача " + idUser + " (" + "Підпис №" + (NS + 1) + ")", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                    return "";
                }

                // Проверка старших подписей на повторное использование того же ключа
                for (int sign = NumAllSigns; sign > 2; sign--) {
                    signInfo = IsSigned(sign);
                    if (signInfo != null && !signInfo.isEmpty()) {

                        idUser = new String(Id);
                        nameAndIdSign = GetSignNameAndId(sign, VS); // [0] - имя подписанта, [1] - id подписанта
                        idUserSign = nameAndIdSign[1];
                        if (idUser.equals(idUserSign) && sign != numSign) {
                            JOptionPane.showMessageDialog(null, "Документ № " + this.DF.NForm + " вже підписаний ключем користувача " + idUser + " (" + "Підпис №" + sign + ")", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                            return "";
                        }
                    }
                }
            }
            // The position chosen by the caller overrides the one decoded from Id.
            NS = numSign - 1;

            VS.ProtInfo(TConv.B2Str(IdC, 0, 4) + " " + TConv.I2dec(DF.NForm, 3) + " " + TConv.I2hex(IdDI[0]));
            byte B1[] = new byte[Size()];
            Save(B1, 0);
            Vsign V = new Vsign(VS);
            Sign Sg = V.Ensign(B1, 0, DataLen() + 6, VS.CSid, Id);
            S[NS].Copy(Sg);

            return IsSigned(NS + 1);
        }
    }

    /**
     * Raises Verr 268 for an unsigned slot. The result joins the slot's time, the 8-byte signer id
     * and the 40-byte name that Check fills in.
     */
    public String CheckDoc(int n, Vega_2 VS) throws Verr {
        String Q = IsSigned(n);
        if (Q == null) Verr.Err(268);
        byte Id[] = new byte[8], Nm[] = new byte[40], B1[] = new byte[Size()];
        Save(B1, 0);
        Vsign V = new Vsign(VS);
        V.Check(S[n - 1], B1, 0, DataLen() + 6, VS.CSid, Id, Nm);
        return Q + TConv.B2Str(Id, 8) + " " + TConv.B2Str(Nm, 40);
    }

    /**
     * Equals Size() minus 464: 4096 bytes for the 4560-byte record and 1560 for the 2024-byte one.
     */
    public int DataLen() {
        return Size() - 512+48;
    }

    /**
     * Maps the low 5 bits to one base-32 digit 0-9 or A-V; for example 12 gives 'C' and 31 gives
     * 'V'.
     */
    private char to32X(int d) {
        d = d & 31;
        return (char) (d + ((d <= 9) ? '0' : 'A' - 10));
    }

    /**
     * Returns "" when BDate.D is 0. Otherwise the name is "^~", the 4 IdC chars, BDate.GetM() and
     * GetD() as base-32 digits, then "." and IdDI[0] as 3 digits. For example, values 11 and 25
     * give 'B' and 'P'.
     */
    public String BFname() {
        if (BDate.D == 0) return "";
        return "^~" + TConv.B2Str(IdC, 4) +
                to32X(BDate.GetM()) + to32X(BDate.GetD()) + "." + TConv.I2dec(IdDI[0], 3);
    }

    /**
     * Any PDate.D above 32 is reported as 2.
     */
    public int Status() {
        return (PDate.D > 32) ? 2 : PDate.D;
    }

    /**
     * Builds one padded string per output line definition, filled from the field whose name
     * matches case-insensitively (first match wins). Line types N, S and Z in either case set the
     * padding flag, and a line with no matching field becomes padding only.
     */
    public String[] GetLine() {
        String L[] = new String[DF.Line.length];
        for (int i = 0; i < DF.Line.length; i++) {
            int l = DF.Line[i].Len;
            boolean lf = (DF.Line[i].Type == 'N') || (DF.Line[i].Type == 'S') ||
                    (DF.Line[i].Type == 'Z') || (DF.Line[i].Type == 's') ||
                    (DF.Line[i].Type == 'n') || (DF.Line[i].Type == 'z');
            L[i] = TConv.StrPad("", l, lf);
            for (int j = 0; j < DF.F.length; j++)
                if (DF.Line[i].FldName.equalsIgnoreCase(DF.F[j].FldName)) {
                    L[i] = TConv.StrPad(Value[j], l, lf);
                    break;
                }
        }
        return L;
    }


    /**
     * Fv must be non-empty. 'U' and 'R' both select index 0 and anything else gives -1.
     */
    static int GetLng(String Fv) {
        switch (Character.toUpperCase(Fv.charAt(0))) {
            case 'U':
                return 0;
            case 'R':
                return 0;
        }
        return -1;
    }

    /**
     * Returns null on success, or an error text. The target file is deleted and recreated, and
     * template lines are read from DF.OutForm. E.Inc counts lines so that errors can name the
     * line. "¤if X" opens a condition that is true when field X, or signer S/1 or S/2, is
     * non-empty. "¤else" flips the innermost condition and "¤endif" closes it.
     */
    public String ToFile(String out, ValName VnL[], Vega_2 VS) {
        int MaxNestedIf = 10;
        int pIfS = -1;
        boolean IfS[] = new boolean[MaxNestedIf];
        RandomAccessFile T = null;
        int e, b, l, t, fi, Lng;
        String Fd, Fv, L;
        ValName Vn;
        try {
            DopErr E = new DopErr("Помилка структури (код 514):\nФайл ", DF.NForm);
            File F = new File(out);
            F.delete();

            DF.OutForm.Reset();
            T = new RandomAccessFile(F, "rw");

            while ((L = DF.OutForm.Read()) != null) {
                E.Inc();
                String[] sg;
                Fd = L.toLowerCase();
                if (Fd.startsWith("¤if ")) {
                    // At most 10 conditions may be nested; the 11th gives error 1.
                    if (++pIfS >= MaxNestedIf) return E.Err(1);
                    Fd = L.substring(4).trim();
                    boolean sx = false;
                    if (Fd.length() == 3)
                        sx = (Character.toUpperCase(Fd.charAt(0)) == 'S') && (Fd.charAt(1) == '/');
                    if (sx) {
                        t = TConv.DigDec(Fd.charAt(2));
                        if ((t != 1) && (t != 2)) return E.Err(21);
                        sg = GetSignNameAndId(t, VS);
                        Fd = "(" + sg[1] + ") " + sg[0];
                    } else if ((fi = DF.Find(Fd)) < 0) return E.ErrF(Fd);
                    else Fd = Value[fi].trim();
                    IfS[pIfS] = Fd.length() > 0;
                } else if (Fd.startsWith("¤else")) {
                    if (pIfS < 0) return E.Err(2);
                    IfS[pIfS] = !IfS[pIfS];
                } else if (Fd.startsWith("¤endif")) {
                    if (pIfS < 0) return E.Err(3);
                    pIfS--;
                } else {
                    // An ordinary line is emitted only when every open condition is true; the scan
                    // stops at the first false one.
                    t = pIfS;
                    while ((t >= 0) && (IfS[t])) t--;
                    if (t >= 0) continue;
                    // Each ¤name¤ pair is replaced and the line rescanned from its start. For
                    // example, in "Sum: ¤amt¤ UAH", b becomes 6 and e becomes 9, so "amt" is
                    // substituted between "Sum: " and " UAH".
                    while ((b = L.indexOf('¤')) >= 0) {
                        if ((e = L.indexOf('¤', ++b)) < 0) return E.Err(4);
                        if (b == e) return E.Err(5);
                        // A second character of '/' marks a directive: T/n is time stamp n (0..4),
                        // S/n is signer n as "(id) name", and W/... and V/... are the word and
                        // currency-name forms. Anything else is a plain field name.
                        if (((t = (Fd = L.substring(b, e)).length()) > 1) && (Fd.charAt(1) == '/'))
                            switch (Character.toUpperCase(Fd.charAt(0))) {
                                case 'T':
                                    if (Fd.length() != 3) return E.Err(8);
                                    t = TConv.DigDec(Fd.charAt(2));
                                    if ((t < 0) || (t > 4)) return E.Err(9);
                                    Fv = TimeDoc[t].toString();
                                    break;
                                case 'S':
                                    if (t != 3) return E.Err(6);
                                    t = TConv.DigDec(Fd.charAt(2));
                                    if ((t != 1) && (t != 2)) return E.Err(7);
                                    sg = GetSignNameAndId(t, VS);
                                    Fv = "(" + sg[1] + ") " + sg[0];
                                    break;
                                // For example, "W/amt,U,cur" splits into field "amt" and language
                                // 'U', with a currency descriptor taken from the 3-char field
                                // "cur". A third part of "?" uses an empty ValName and "*" uses
                                // none. The amount field must be of type S, and the first letter
                                // of the words is uppercased.
                                case 'W':
                                    if ((t = Fd.indexOf(',', 2)) < 3) return E.Err(14);
                                    Fv = Fd.substring(t + 1);
                                    Fd = Fd.substring(2, t);
                                    if ((t = Fv.length()) < 3) return E.Err(15);
                                    if (Fv.charAt(1) != ',') return E.Err(16);
                                    if ((Lng = GetLng(Fv)) < 0) return E.Err(17);
                                    if ((t == 3) && (Fv.charAt(2) == '?')) Vn = new ValName();
                                    else if ((t == 3) && (Fv.charAt(2) == '*')) Vn = null;
                                    else {
                                        Fv = Fv.substring(2);
                                        if ((fi = DF.Find(Fv)) < 0) return E.ErrF(Fd);
                                        if (DF.F[fi].Len != 3) return E.Err(18);
                                        Vn = ValName.GetValDsc(VnL, Value[fi]);
                                    }
                                    if ((fi = DF.Find(Fd)) < 0) return E.ErrF(Fd);
                                    if (Character.toUpperCase(DF.F[fi].Type) != 'S') return E.Err(19);
                                    Fv = d_to_w.D2W(Value[fi], Lng, Vn);
                                    Fv = Fv.substring(0, 1).toUpperCase() + Fv.substring(1, Fv.length());
                                    break;
                                // For example, "V/cur,U" prints the first name of the currency
                                // held in 3-char field "cur", in language index 0.
                                case 'V':
                                    if ((t = Fd.indexOf(',', 2)) < 3) return E.Err(10);
                                    Fv = Fd.substring(t + 1);
                                    Fd = Fd.substring(2, t);
                                    if (Fv.length() != 1) return E.Err(11);
                                    if ((Lng = GetLng(Fv)) < 0) return E.Err(12);
                                    if ((fi = DF.Find(Fd)) < 0) return E.ErrF(Fd);
                                    if (DF.F[fi].Len != 3) return E.Err(13);
                                    Fv = ValName.GetValDsc(VnL, Value[fi]).Nm[Lng][0];
                                    break;
                                default:
                                    return E.Err(20);
                            }
                        else {
                            if ((fi = DF.Find(Fd)) < 0) return E.ErrF(Fd);
                            Fv = Value[fi];
                            // Fields of type S or s are written with a comma as the decimal
                            // separator.
                            if ((DF.F[fi].Type == 'S') || (DF.F[fi].Type == 's')) Fv = Fv.replace('.', ',');
                        }
                        // b-1 is the opening ¤ and e the closing one, so both delimiters are
                        // removed with the name.
                        L = L.substring(0, b - 1) + Fv.trim() + L.substring(e + 1);
                    }
                    // Two bytes are added for the CRLF line ending.
                    byte B1[] = new byte[l = L.length() + 2];
                    TConv.Str2BLsp(B1, 0, L + "\r\n", l);
                    // dos-значение
                    T.write(B1);

                }
            }
            return null;
        } catch (IOException ee) {
            return "File I/O error: " + out;
        } finally {
            try {
                if (T != null) T.close();
            } catch (Exception EE) {
            }
        }
    }

    /**
     * Returns only the signed part of the record: the form data, the 4 IdC bytes and the 2-byte
     * form number, which is DataLen()+6 bytes.
     */
    public byte[] Save(){
        byte B1[] = new byte[Size()];
        Save(B1,0);
        byte signedDoc[] = new byte[DataLen()+6];
        System.arraycopy(B1,0,signedDoc,0,signedDoc.length);
        return signedDoc;
    }

    @Override
    public void Save(byte B[], int b0) {
        int i, k;
        // The data area is pre-filled with spaces so that parts the form does not write stay
        // blank.
        TConv.Str2BLsp(B, b0, " ", DataLen());
        DF.Save(B, b0, Value);
        // The header follows the data area: IdC 4 bytes, form number 2, PDate 2, BDate 2, ChCnt 2,
        // IdDI 8, five time stamps of 4 each, and Rem 64. That totals 104 bytes, after which come
        // the four signature slots.
        TConv.B2B(B, b0 += DataLen(), IdC, 0, 4);
        TConv.S2B(B, b0 += 4, (short) DF.NForm);
        PDate.Save(B, b0 += 2);
        BDate.Save(B, b0 += 2);
        TConv.S2B(B, b0 += 2, ChCnt);
        TConv.B2B(B, b0 += 2, IdDI, 0, 8);
        i = 0;
        b0 += 8;
        while (i < 5) {
            TimeDoc[i++].Save(B, b0);
            b0 += 4;
        }
        TConv.Str2BL(B, b0, Rem, 64);
        for (b0 += 64, k = 0; k < 4; k++) {
            S[k].Save(B, b0);
            b0 += S[k].Size();

        }
    }


    @Override
    public void Load(byte[] B, int b0) {
        // Reads the same layout Save writes, under the current Size(). The form number is not
        // restored, and SD is not part of the record.
        DF.Load(B, b0, Value);
        TConv.B2B(IdC, 0, B, b0 += DataLen(), 4);
        // номер формы (2 байта) пропускается
        PDate.Load(B, b0 += 6);
        BDate.Load(B, b0 += 2);
        ChCnt = TConv.B2S(B, b0 += 2);
        TConv.B2B(IdDI, 0, B, b0 += 2, 8);
        int i = 0;
        b0 += 8;
        while (i < 5) {
            TimeDoc[i++].Load(B, b0);
            b0 += 4;
        }
        Rem = TConv.B2Str(B, b0, 64);
        for (b0 += 64, i = 0; i < 4; i++) {
            S[i].Load(B, b0);
            b0 += S[i].Size();
        }
    }
}
