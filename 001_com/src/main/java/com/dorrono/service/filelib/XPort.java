/*
 * Maps payment documents to and from DBF files, following an XPort.ini in a working directory. The
 * constructor parses the ImportDbf section into IFld, which holds one DBF field name per IVar
 * slot. It parses the ExportDbf section into the parallel arrays EFld, ETyp and EVal, indexed by
 * ini variable position. ImportDbf reads records into DocumentV objects, skips invalid ones and
 * appends their messages to the shared UTT.SBUT buffer. ExportDbf writes one record per document
 * by resolving each ETyp code, and prepareETypForBudget must run before it for the fields it adds
 * to be written.
 */
package com.dorrono.service.filelib;

import Vega.ChkKey;
import Vega.Client;
import Vega.DocumentV;
import Vega.IBANtools;
import Vega.TConv;
import Vega.UserInfo;
import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.util.ArrayList;

/**
 * Import/export of DBF
 */
public class XPort {

    /**
     * Each name's index is also its index in IFld and in the per-record value array of ImportDbf,
     * so positions 6 (NDOC), 7 (SUMMA), 11 and 12 (the IBAN slots) are referenced by number
     * elsewhere.
     */
    private static final String[] IVar = new String[]{"ACC1", "ACC2", "MFO2",
        "OKPO2", "NAME2", "BANK2", "NDOC", "SUMMA", "NP", "DV", "VAL", "IBAN1", "IBAN2"};

    /**
     * The index of a matched name becomes the ETyp code, so this order must stay aligned with the
     * switch cases in ExportDbf: 0-19 are five attributes for each of four parties, and 20-31 are
     * document values.
     */
    private static final String[] EVar = new String[]{"ACC1", "MFO1", "OKPO1",
        "NAME1", "BANK1", "ACC2", "MFO2", "OKPO2", "NAME2", "BANK2", "ACCD", "MFOD", "OKPOD",
        "NAMED", "BANKD", "ACCC", "MFOC", "OKPOC", "NAMEC", "BANKC", "NDOC",
        "SUMMA", "NP", "VAL", "SUB", "DATEV", "DK", "VID", "DV", "BINUM", "BINAME", "DCREATE"
    };

    /**
     * Only indexes from 1 upward are filled; slot 0 keeps the default 0 and ExportDbf never reads
     * it.
     */
    private int[] ETyp; // -1 Value, 0 Acc1,1 MFO1,2 Okpo1,3 Name1,4 Bank1,
    // 5 Acc2, 6 MFO2,7 Okpo2,8 Name2,9 Bank2,
    // 10 AccD,11 MFOD,12 OkpoD,13 NameD,14 BankD DebetParty(DB,DC and DK)
    // 15 AccC,16 MFOC,17 OkpoC,18 NameC,19 BankC CreditParty(DB,DC and DK)
    // 20 Ndoc,21 Summa,22 Np,23 Val, 24 Sub,25 PDate,26 DK,27 Vid,28 VDate
    // 29 Binum, 30 Biname, 31 DCreate

    private int ENum; // Number of variables in ExportDbf
    private int ICode;				// Code Import=0 - Dos, 1-Ukr, 2-Win (-1 - not used)
    private int ECode = -1;		// Code Export=0 - Dos, 1-Ukr, 2-Win (-1 - not used)
    /**
     * Null entries are not read from the file: IBAN1 and IBAN2 always, and VAL when the ini omits
     * it.
     */
    private String[] IFld;			// Matches IVar 1 to 1
    private String[] EVal; //  [i] If ETyp[i]= -1 - Value else - ""

    private DbfField[] EFld; // Len & Name is converted from Ini-File
    // Type 'C' - String, 'L' - Logical value, 'N' - numbers, 'D'-date

    /**
     * Reads "WorkDir + XPort.ini" and prepares the import (IFld[]) and
     * export (EFld[]) field lists.
     *
     * [ImportDbf]: Dbf field names for ACC1, ACC2, MFO2, OKPO2, NAME2, BANK2,
     * NDOC, SUMMA, NP, DV and optionally VAL; Code = Dos|Ukr|Win.
     *
     * [ExportDbf]: each variable is "Type,len,source" (C, N) or
     * "Type,source" (D, L), where source is a quoted constant or one of
     * EVar; Code = Dos|Ukr|Win.
     *
     * Without the ini file neither import nor export is available.
     *
     * @param	WorkDir working directory
     * @throws Ierr on errors in the ini file
     */
    public XPort(String WorkDir) throws Ierr {
        // Both codes at -1 mean nothing is configured, so returning early when the ini is missing
        // keeps ImportDbfExist and ExportDbfExist false.
        ICode = -1; // default
        IniFile I1 = new IniFile(WorkDir + "XPort.ini");
        if (!I1.Exist()) {
            return;
        }
        IFld = new String[IVar.length];
        IniSec Is;
        if ((Is = I1.GetSec("ImportDbf")) != null) {
            for (int i = 0; i < IVar.length; i++) {
                // The IBAN slots have no ini entry; ImportDbf fills them from ACC1 and ACC2.
                if ("IBAN1".equalsIgnoreCase(IVar[i]) || "IBAN2".equalsIgnoreCase(IVar[i])) {
                    IFld[i] = null;
                } else if ("VAL".equalsIgnoreCase(IVar[i])) {
                    // VAL is optional: an Ierr from the lookup leaves the slot null, and D.Val is
                    // then left untouched. Ierr from the other lookups propagates.
                    try {
                        IFld[i] = Is.GetVal(IVar[i]);
                    } catch (Ierr II) {
                        IFld[i] = null;
                    }
                } else {
                    IFld[i] = Is.GetVal(IVar[i]);
                }
            }
            String Code;
            // The Code value sets ICode, which ImportDbfExist uses as the import switch; an
            // unrecognized value goes to ErrL.
            if ("Dos".equalsIgnoreCase(Code = Is.GetVal("Code"))) {
                ICode = 0;
            } else if ("Ukr".equalsIgnoreCase(Code)) {
                ICode = 1;
            } else if ("Win".equalsIgnoreCase(Code)) {
                ICode = 2;
            } else {
                I1.ErrL();
            }
        }
        int e, b, i, l;
        char t;
        String x, Code;

        if ((Is = I1.GetSec("ExportDbf")) != null) {
            // At least two variables are required, and the loop below starts at index 1, so
            // variable 0 is never parsed as a field.
            if ((ENum = Is.GetNumVar()) <= 1) {
                Is.Err();
            }
            EFld = new DbfField[ENum];
            EVal = new String[ENum];
            ETyp = new int[ENum];
            for (i = 1; i < ENum; i++) {
                // Dbf-file field type: C,len / N,len / D / L
                l = 0;
                // Example: "C,10,ACC1" gives type C at e=1, then length 10 between the first and
                // second comma, and "ACC1" as the source; "D,DV" has no length part and gets a
                // fixed 8.
                if ((e = Is.Var[i].Val.indexOf(',')) <= 0) {
                    Is.Var[i].Err();
                }
                x = Is.Var[i].Val.substring(0, e).trim();
                b = e + 1;

                if (x.length() != 1) {
                    Is.Var[i].Err();
                }
                switch (t = Character.toUpperCase(x.charAt(0))) {
                    case 'C':
                    case 'N':
                        if ((e = Is.Var[i].Val.indexOf(',', b)) <= 0) {
                            Is.Var[i].Err();
                        }
                        x = Is.Var[i].Val.substring(b, e).trim();
                        b = e + 1;
                        // Lengths outside 1..255 are rejected.
                        if ((l = TConv.dec2I(x)) <= 0 || l > 255) {
                            Is.Var[i].Err();
                        }
                        break;
                    case 'D':
                        l = 8;
                        break;
                    case 'L':
                        l = 1;
                        break;
                    default:
                        Is.Var[i].Err();
                }

                // Dbf-file  value or Vega-program variable
                if ((e = (x = Is.Var[i].Val.substring(b).trim()).length()) < 2) {
                    Is.Var[i].Err();
                }
                if (x.charAt(0) != '"') {
                    EVal[i] = "";
                    // The lookup ignores case; running off the end of EVar means the name is
                    // unknown.
                    for (e = 0; e < EVar.length; e++) {
                        if (x.equalsIgnoreCase(EVar[e])) {
                            ETyp[i] = e;
                            break;
                        }
                    }
                    if (e == EVar.length) {
                        Is.Var[i].Err();
                    }
                } else {
                    if (x.charAt(e - 1) != '"') {
                        Is.Var[i].Err();
                    }
                    ETyp[i] = -1;
                    // The text inside the quotes is trimmed, so a source of " UAH " in quotes
                    // stores UAH with ETyp -1.
                    EVal[i] = x.substring(1, e - 1).trim();
                }
                // The DBF field takes its name from the ini variable name, not from the source.
                EFld[i] = new DbfField(Is.Var[i].Name, t, l);
            }
            if ("Dos".equalsIgnoreCase(Code = Is.GetVal("Code"))) {
                ECode = 0;
            } else if ("Ukr".equalsIgnoreCase(Code)) {
                ECode = 1;
            } else if ("Win".equalsIgnoreCase(Code)) {
                ECode = 2;
            } else {
                I1.ErrL();
            }
        }
    }

    /**
     * True only when an ImportDbf section with a recognized Code was parsed.
     */
    public boolean ImportDbfExist() {
        return ICode >= 0;
    }

    public boolean ExportDbfExist() {
        return ECode >= 0;
    }

    /**
     * Builds one entry for the error log. It starts with the record's NDOC and formatted SUMMA
     * values, then adds the DbfErr details that X.ErrS(err) raises for the named field, plus
     * addErr in parentheses when it is non-empty. If no DbfErr is raised, only the prefix is kept;
     * any other exception's text is appended. Every entry ends with a dash separator line.
     */
    private String getErr(DbfFile X, String err, String addErr) {
        String Error = "";
        try {
            Error = "Документ № " + X.GetField(IFld[6]) + " документ(ів) на суму "
                    + UTT.getSumFromStr(X.GetField(IFld[7]), false, ".") + "\n";
            X.ErrS(err);
        } catch (DbfErr E) {
            switch (E.Num) {
                case -1:
                    Error += "Файл " + E.Fname + " - помилка відкриття";
                    break;
                case 0:
                    Error += "Поле " + E.FldName + " не знайдено в файлі " + E.Fname;
                    break;
                default:
                    Error += "Файл " + E.Fname + ",\nПоле " + E.FldName + " Запис " + E.Num;
                    break;
            }
            if (!addErr.isEmpty()) {
                Error += "\n(" + addErr + ")";
            }
        } catch (Exception e) {
            Error = Error + "getErr e=" + e.toString();
        }
        return Error + "\n" + UTT.AllignToMax("", 60, '-') + "\n";
    }

    /**
     * Returns null when import is unconfigured, the file has no records or every record was
     * rejected. Rejected records are skipped and described in UTT.SBUT, which is cleared first so
     * it reflects only this call.
     */
    public DocumentV[] ImportDbf(String Fn, UserInfo U) throws DbfErr {
        UTT.clearSBUT();
        if (!ImportDbfExist()) {
            return null;
        }
        DbfFile X = new DbfFile(Fn);
        X.SetCode(ICode);
        int n = X.GetRecNum(), i, j, l;
        if (n == 0) {
            return null;
        }
        ArrayList<DocumentV> AL = new ArrayList<>(n);
        DocumentV D;
        // V is reused between records; slots whose IFld is null are never assigned, so V[10] stays
        // null throughout when VAL is not configured.
        String[] V = new String[IVar.length];
        records:
        for (i = 0; i < n; i++) {
            X.Read();
            D = new DocumentV();
            for (j = 0; j < IVar.length; j++) {
                if (IFld[j] != null) {
                    V[j] = X.GetField(IFld[j]);
                }
            }
            // ACC1 (j=0) and ACC2 (j=1) must both start with UA and pass the IBAN checksum. The
            // IBAN moves to slot 11 or 12, and the slot itself is replaced by the account
            // extracted from it.
            for (j = 0; j < 2; j++) {
                V[j == 0 ? 11 : 12] = "";
                if (V[j].startsWith("UA")) {
                    if (!IBANtools.CheckIBAN(V[j])) {
                        UTT.SBUT.append(getErr(X, IFld[j], "Не правильна контрольна сума IBAN"));
                        continue records;
                    }
                    // keep the IBAN, take the account (and MFO of the correspondent) from it
                    V[j == 0 ? 11 : 12] = V[j];
                    // For the correspondent, the MFO taken from the IBAN overrides the MFO2
                    // column.
                    if (j == 1) {
                        V[2] = IBANtools.GetMFO(V[j]);
                    }
                    V[j] = IBANtools.GetAcc(V[j]);
                } else {
                    UTT.SBUT.append(getErr(X, IFld[j], "Дозволено використовувати лише рахунки у форматі IBAN"));
                    continue records;
                }
            }
            // ChkAcc returns a space when account and MFO agree; any other result rejects the
            // record.
            if (ChkKey.ChkAcc(V[1], V[2]) != ' ') {
                UTT.SBUT.append(getErr(X, IFld[1], "Невідповідність рахунку кореспондента і МФО банка (код 508)."));
                continue;
            }
            l = V[3].length();
            // Short codes are left-padded with zeros before ChkOkpo, e.g. "12345" becomes
            // "00012345".
            if (l < 8) {
                V[3] = UTT.AllignToMaxLeft(V[3], 8, '0');
            }
            if (ChkKey.ChkOkpo(V[3]) != ' ') {
                UTT.SBUT.append(getErr(X, IFld[3], "Код ЄДРПОУ  кореспондента заповнений неправильно (код 517)."));
                continue;
            }

            // V[0]-Acc1 V[1]-Acc2 V[2]-Mfo2 V[3]-Okpo2 V[4]-Name2 V[5]-Bank2 V[6]-Ndoc V[7]-Sum
            // V[8]-NP   V[9]-DV V[10]-Val
            if (V[11] != null && !V[11].isEmpty()) {
                D.Cli.Iban = V[11];
            }
            // Passing through Long drops leading zeros, e.g. "0026001234" becomes "26001234". A
            // non-numeric account throws NumberFormatException out of this method.
            D.Cli.Acc = String.valueOf(Long.parseLong(V[0]));
            if (V[12] != null && !V[12].isEmpty()) {
                D.Cor.Iban = V[12];
            }
            D.Cor.Acc = V[1];
            D.Cor.Mfo = V[2];
            D.Cor.Okpo = V[3];
            D.Cor.Name = V[4];
            D.Cor.Bank = V[5];
            D.Ndoc = V[6];
            D.Sum = V[7];
            D.Np = V[8];
            if (V[10] != null) {
                D.Val = V[10];
            }
            // Example: "20240315" gives year 2024 from offset 0, month 3 from offset 4 and day 15
            // from offset 6. Any part out of range, or a string of another length, leaves VDate
            // unchanged.
            if (V[9].length() == 8) {  // YYYYMMDD
                int d, m, y;
                if (((d = TConv.dec2I(V[9], 6, 2)) > 0 && d <= 31)
                        && ((m = TConv.dec2I(V[9], 4, 2)) > 0 && m <= 12)
                        && ((y = TConv.dec2I(V[9], 0, 4)) >= 1980 && y <= 2043)) {
                    D.VDate.SetD(d);
                    D.VDate.SetM(m);
                    D.VDate.SetY(y);
                }
            }
            D.TypeDoc = 1;
            // FillCli completes the client side from U; a failure is reported against the ACC1
            // field and the record is skipped.
            if (D.FillCli(U) == false) {
                UTT.SBUT.append(getErr(X, IFld[0], ""));
                continue;
            }
            AL.add(D);
        }
        X.Close();
        if (AL.isEmpty()) {
            return null;
        }
        DocumentV DD[] = new DocumentV[AL.size()];
        AL.toArray(DD);
        return DD;
    }

    /**
     * Formats YYYYMMDD only when the raw D field lies outside 0..32, e.g. year 2024, month 3, day
     * 5 gives "20240305"; otherwise it returns an empty string.
     */
    private String Dt2Str(VtDt V) {	// "" - empty
        return (V.D < 0 || V.D > 32) ? TConv.I2dec(V.GetY(), 4) + TConv.I2dec(V.GetM(), 2) + TConv.I2dec(V.GetD(), 2) : "";
    }

    /**
     * Returns the DBF type of the field bound to SUMMA (code 21), or a space when no field uses
     * it.
     */
    public char ExpSumType() {
        for (int i = 0; i < ENum; i++) {
            if (ETyp[i] == 21) {
                return EFld[i].Type;
            } //Summa
        }
        return ' ';
    }

    /**
     * When any entry of UTT.UI.A is marked Budg, appends BINUM (N, length 6, code 29) and BINAME
     * (C, length 100, code 30) to the export layout. A field already named Binum or Biname stops
     * it, so repeated calls add the pair only once. EVal is not widened, since the new codes never
     * read it. Exceptions, such as those from an unconfigured export, are swallowed.
     */
    public void prepareETypForBudget() {
        try {
            for (int i1 = 0; i1 < UTT.UI.A.length; i1++) {
                if (UTT.UI.A[i1].Budg) {
                    // budget account: append BINUM and BINAME fields unless already configured
                    for (int k = 0; k < EFld.length; k++) {
                        if (EFld[k] != null && ("Binum".equalsIgnoreCase(EFld[k].Name) || "Biname".equalsIgnoreCase(EFld[k].Name))) {
                            return;
                        }
                    }
                    DbfField[] EFldBF = new DbfField[EFld.length + 2];
                    System.arraycopy(EFld, 0, EFldBF, 0, EFld.length);
                    DbfField DbfF = new DbfField();
                    DbfF.Name = "BINUM";
                    DbfF.Len = 6;
                    DbfF.Type = 'N';
                    EFldBF[EFld.length] = DbfF;
                    DbfF = new DbfField();
                    DbfF.Name = "BINAME";
                    DbfF.Len = 100;
                    DbfF.Type = 'C';
                    EFldBF[EFld.length + 1] = DbfF;
                    EFld = EFldBF;
                    int[] ETypBF = new int[ETyp.length + 2];
                    System.arraycopy(ETyp, 0, ETypBF, 0, ETyp.length);
                    ETypBF[ETyp.length] = 29;
                    ETypBF[ETyp.length + 1] = 30;
                    ETyp = ETypBF;
                    ENum += 2;
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes documents to a Dbf-file using EFld
     *
     * @param Fn filename
     * @param D	array documents
     * @param IName values for the BINAME field, may be null
     * @throws DbfErr in this case can not create file etc.
     */
    public void ExportDbf(String Fn, DocumentV[] D, String IName[]) throws DbfErr {
        // Nothing is written when export is unconfigured or D is null.
        if (!ExportDbfExist() || D == null) {
            return;
        }
        int i, j, p;
        String V, RealNdoc;
        Client C;
        // The file is created with the current EFld, so prepareETypForBudget must run before this
        // call for BINUM and BINAME to appear.
        DbfFile X = new DbfFile(Fn, EFld);
        X.SetCode(ECode);
        for (i = 0; i < D.length; i++) {
            // one record per document
            for (j = 1; j < ENum; j++)
            {
                V = "";
                // A Rem longer than 42 chars, with a NUL at index 40 and 'N' at 41, carries the
                // number to export from index 42 on; otherwise Ndoc is used. In both cases the
                // text is cut at the first NUL.
                if ((p = D[i].Rem.length()) > 42 && D[i].Rem.charAt(40) == 0 && D[i].Rem.charAt(41) == 'N') {
                    RealNdoc = D[i].Rem.substring(42);
                } else {
                    RealNdoc = D[i].Ndoc;
                }
                if ((p = RealNdoc.indexOf(0)) >= 0) {
                    RealNdoc = RealNdoc.substring(0, p);
                }
                // Codes 0-19 choose a party by code/5 and an attribute by code%5. For example, 12
                // is party 2 (the debit side: Cor when DK is non-zero, else Cli) and attribute 2
                // (Okpo). Party 3 is the credit side, with the opposite DK rule.
                if (ETyp[j] < 20 && ETyp[j] >= 0) {
                    C = D[i].Cli;
                    switch (ETyp[j] / 5) {
                        case 1:
                            C = D[i].Cor;
                            break; // Correspondent
                        case 2:
                            if (D[i].DK != 0) {
                                C = D[i].Cor;
                            }
                            break;
                        case 3:
                            if (D[i].DK == 0) {
                                C = D[i].Cor;
                            }
                            break;
                    }
                    switch (ETyp[j] % 5) {
                        case 0:
                            // A non-blank IBAN is exported in place of the account.
                            V = (C.Iban.trim().isEmpty()) ? C.Acc : C.Iban;
                            break;
                        case 1:
                            // When an IBAN exists, the MFO column gets "0" instead of the MFO.
                            V = (C.Iban.trim().isEmpty()) ? C.Mfo : "0";
                            break;
                        case 2:
                            // Asterisks in Okpo are written as spaces.
                            V = C.Okpo.replace('*', ' ');
                            break;
                        case 3:
                            V = C.Name;
                            break;
                        case 4:
                            V = C.Bank;
                            break;
                    }
                } else {
                    // Document fields and constants
                    switch (ETyp[j]) {
                        case -1:
                            V = EVal[j];
                            break;
                        case 20:
                            V = RealNdoc;
                            break;
                        case 21:
                            V = D[i].Sum;
                            break;
                        case 22:
                            V = D[i].Np;
                            break;
                        case 23:
                            V = D[i].Val;
                            break;
                        case 24:
                            V = D[i].Sub;
                            break;
                        case 25:
                            V = Dt2Str(D[i].PDate);
                            break;
                        case 26:
                            V = Short.toString(D[i].DK);
                            break;
                        case 27:
                            V = Short.toString(D[i].TypeDoc);
                            break;
                        case 28:
                            V = Dt2Str(D[i].VDate);
                            break;
                        case 29: {
                            // Article -1 is written as 0.
                            if (D[i].Article == -1) {
                                V = "0";
                            } else {
                                V = Integer.toString(D[i].Article);
                            }
                            break;
                        }
                        case 30: {
                            // IName is indexed by document position, so it must line up with D.
                            if (IName == null) {
                                V = "";
                            } else {
                                V = IName[i];
                            }
                            break;
                        }
                        case 31:
                            V = Dt2Str(D[i].TimeDoc[0].toVtDt());
                            break;
                    }
                } // end else
                // Values are set by position j, matching the EFld layout the file was created
                // with.
                X.SetField(j, V);
            } // end j
            X.Write();
        } // end i
        X.Close();
    }
}
