/*
 * Lays out Ukrainian payment orders (form code 0410001) in three ways: drawn on a Swing panel for
 * preview, drawn on a printer page, or built as plain fixed-width text and as a key/value map for
 * a template. Every method finds its document as DDD1[idxArray1[i]], so all indexes are positions
 * in idxArray1, not in DDD1. On screen, paintComponent draws the entry at idxp through DrawPageS.
 * For printing, the caller first sets id1/id2, or the seven ir slots, plus flDrukPlat and
 * flEndReestr. print then either stacks one or two orders through DrawPage, or draws a register of
 * up to seven short entries through DrawPageR, optionally followed by totals from DrawPageF.
 */
package com.dorrono.clientbank.ui;

import Vega.DocumentV;
import Vega.IBANtools;
import Vega.ValName;
import Vega.VtDt;
import Vega.d_to_w;

import com.dorrono.clientbank.utilx_ru.ImgUtil;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

/**
 * One object serves as both the preview component and the Printable print job, so index and flag
 * fields set for printing share the same DDD1/idxArray1 data the preview uses.
 */
public class DrawPlatK extends JPanel implements Printable {

    /**
     * Each value is an index into DDD1; DrawPageF also totals over every entry listed here, not
     * only the ones currently printed.
     */
    protected int[] idxArray1 = null; //Массив индексов платежных поручений
    /**
     * Holds the documents that idxArray1 points into; it is never indexed directly by a
     * caller-supplied position.
     */
    protected DocumentV[] DDD1 = null;
    /**
     * Only assigned in paintComponent and kept as the last screen graphics context; the print path
     * uses its own local context instead.
     */
    protected Graphics2D g3 = null; //Контекст графики
    /**
     * Position in idxArray1 shown by the on-screen preview; it starts at 0, so idxArray1 needs at
     * least one entry before the panel paints.
     */
    protected int idxp = 0;
    /**
     * A value of -1 means "skip" in print; DrawPage's return value for this order becomes the
     * vertical start of the order at id2.
     */
    protected int id1 = -1; //Индекс для печати 1-го плат.поруч.
    protected int id2 = -1; //Индекс для печати 2-го плат.поруч.
    /**
     * print skips slots holding -1 and places each other slot 90 units below the previous drawn
     * one, whatever the slot position.
     */
    protected int[] ir = null; //Индексы платежных поручений, которые будут печатаются в реестре 
    /**
     * Printed only in the register heading, which DrawPageR draws just for the entry at vertical
     * offset 0.
     */
    private String StAcc = ""; //Номер счета
    /**
     * Read only in the register branch of print, after the seven ir slots are drawn.
     */
    protected boolean flEndReestr = false; //Флаг, при значении true выводится заключительная страница Реестра
    /**
     * true selects the one-or-two-order branch of print; false selects the register branch using
     * ir.
     */
    protected boolean flDrukPlat = true; //Флаг, указывающий, что печатаются именно плат.поруч.
    /**
     * Used by DrawPage, DrawPageR and DrawPageF; the screen preview uses the UTT.MB14 and UTT.MP12
     * fonts instead.
     */
    protected String stFontPrn = "Monospaced";
    /**
     * Taken from MValLL[0]; inserted into the amount in words and into the debit and credit
     * totals.
     */
    private String stGRN = ""; //Наименование гривны
    /**
     * Taken from MValLL[1]; placed after the minor amount in the same strings as stGRN.
     */
    private String stKOP = ""; //Наименование копейки

    /**
     * Leaves DDD1, idxArray1 and ir null, so they must be assigned before paintComponent or print
     * runs, because every drawing method dereferences them.
     */
    public DrawPlatK() {
    }

    /**
     * MValLL needs at least two elements: index 0 is the main currency name and index 1 the
     * fractional unit name.
     */
    public DrawPlatK(int[] idxArray, DocumentV[] DDD, String SAcc, String[] MValLL) {
        idxArray1 = idxArray;
        DDD1 = DDD;
        // Seven matches the fixed 7 used by the loops in print and ClearArr.
        ir = new int[7]; //Создаем массив из 7 элементов, в которые пишем номера платежных поручений для распечатки по ним реестра
        // All slots start as -1, so a register print made right after construction draws no
        // entries until slots are filled.
        ClearArr(-1); //Всецело очищаем
        StAcc = SAcc;
        stGRN = MValLL[0];
        stKOP = MValLL[1];
    }

    /**
     * With d equal to -1 every slot becomes -1; any other d, whatever its value, fills slots 0..6
     * with their own positions, so ClearArr(5) also gives {0,1,2,3,4,5,6}.
     */
    protected void ClearArr(int d) {

        if (d == -1) { //Если очистить полностью
            Arrays.fill(ir, d);
        } else { //Если заполнить
            // The bound is fixed at 7, matching the size of ir set in the constructor.
            for (int i = 0; i < 7; i++) {
                ir[i] = i;
            }
        }

    }

    /**
     * Перегрузка метода Swing Component для отображения окошечка печати
     *
     * @param g
     */
    @Override
    public void paintComponent(Graphics g) {
        // The superclass call paints the panel background first, so the previous document's text
        // does not remain under the new one.
        super.paintComponent(g);
        g3 = (Graphics2D) g;
        // Draws the document at position idxp in idxArray1, using the screen layout shifted 40
        // units right.
        DrawPageS(g3, idxp);  // Метод для отображения
    }

    /**
     * Printable contract: only page 0 exists, so the job always has one page. In the register
     * branch each drawn slot takes 90 units. For example, slots 0, 3 and 5 filled give offsets 0,
     * 90, 180, then offs 270, and the totals block starts at 300.
     */
    @Override
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
        if (page >= 1) { //Сколько страниц печатаем
            return NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        // Moves the origin to the imageable area, so every coordinate in the drawing methods is
        // relative to the printable margin, not the paper edge.
        g2.translate(pf.getImageableX(), pf.getImageableY());

        if (flDrukPlat) {
            // DrawPage returns the y of the closing rule it drew; passing that on stacks the
            // second order right under the first. With no stamp or signer lines the first returns
            // 380, so the second starts at 380.
            int offs = 0;
            if (id1 != -1) {
                offs = DrawPage(g2, id1, offs);  // Метод для печати. Принимает: контекст печати, индекс документа, смещение
            }
            if (id2 != -1) {
                // The return value is not kept because nothing is drawn after the second order.
                DrawPage(g2, id2, offs);
            }

        } else {
            int offs = 0;
            for (int i = 0; i < 7; i++) {
                if (ir[i] != -1) {
                    DrawPageR(g2, ir[i], offs);
                    // The step is added only for filled slots, so empty slots leave no gaps on
                    // paper.
                    offs += 90;
                }
            }
            if (flEndReestr) {
                // The extra 30 leaves a gap between the last register entry and the totals block.
                DrawPageF(g2, offs + 30);
            }
        }

        // Reached for page 0 even when id1, id2 and every ir slot are -1, so an empty page can be
        // printed.
        return PAGE_EXISTS;
    }

    /**
     * Pads a line to a column: it appends num minus num_spaces spaces, where num_spaces is the
     * length of the value just appended. For example, a 3-character number with num 31 gets 28
     * spaces. A zero or negative difference appends nothing, so an over-long value pushes the rest
     * of the line right.
     */
    private String AddSpaces(String InputString, int num_spaces, int num) {
        num_spaces = num - num_spaces;
        for (int y = 0; y < num_spaces; y++) {
            InputString = InputString + " ";
        }
        return InputString;
    }

    /**
     * Builds a monospaced text copy of the order with the same fields and rules as DrawPage, one
     * form row per "\n" line, aligning columns through AddSpaces. When MyDV is null it falls back
     * to the order at id1, so id1 must then be a valid position.
     */
    protected String Saving(DocumentV MyDV) {
        int num_spases = 0;
        // Only used by the null fallback below.
        int idx = id1;
        String RezultS = "";
        RezultS = "                                                                           ------------\n";
        // Получаем платежное поручение
        if (MyDV == null) {
            MyDV = DDD1[idxArray1[idx]];
        }
        RezultS = RezultS + "                       \u041f\u041b\u0410\u0422I\u0416\u041d\u0415 \u0414\u041e\u0420\u0423\u0427\u0415\u041d\u041d\u042f N " + MyDV.Ndoc.trim();
        num_spases = MyDV.Ndoc.trim().length();
        // Width 31 after the order number lines up the form-code cell with the border lines above
        // and below it.
        RezultS = AddSpaces(RezultS, num_spases, 31);	// добавляем пробелы
        RezultS = RezultS + "| 0410001  |\n";
        RezultS = RezultS + "                                                                           ------------\n";
        RezultS = RezultS + "                        \u0432i\u0434 ";

        int date = 0;
        int month = 0;
        int year = 0;
        // The checkbox chooses between the creation timestamp TimeDoc[0] and RDate as the document
        // date; unlike DrawPage, PDate is never substituted here.
        if (MyCFGK.ch_printDocWithCreateDate.isSelected()) {
            date = MyDV.TimeDoc[0].GetDay();
            month = MyDV.TimeDoc[0].GetMonth();
            year = MyDV.TimeDoc[0].GetYear();
        } else {
            date = MyDV.RDate.GetD();
            month = MyDV.RDate.GetM();
            year = MyDV.RDate.GetY();
        }

        String Sdate = String.valueOf(date);
        // Pads a one-digit day: 5 becomes "05".
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        // A month of 0 counts as "no date" and prints the blank date template instead; otherwise
        // the month is passed to getMonthName as month - 1.
        if (month != 0) {
            String jj = "\"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val) + " "
                    + String.valueOf(year) + " " + UTT.getYear(MyDV.Val);
            RezultS = RezultS + jj;
            num_spases = jj.length();
        } else {
            String jj = "\"__\"_________20___ " + UTT.getYear(MyDV.Val);
            RezultS = RezultS + jj;
            num_spases = jj.length();
        }
        // Pads the document-date text to 42 columns, so the bank-received label starts at a fixed
        // column whatever the date length.
        RezultS = AddSpaces(RezultS, num_spases, 42);
        RezultS = RezultS + "\u041e\u0442\u0440\u0438\u043c\u0430\u043d\u043e \u0431\u0430\u043d\u043a\u043e\u043c\n"; //ОТРИМАНО БАНКОМ

        // Picks the bank-received timestamp: TimeDoc[1] if its month is set, else TimeDoc[0], else
        // TimeDoc[2]. For example, an empty [1] and a set [0] give 0. If both are empty, 2 is
        // chosen without checking [2].
        int ind = 1;
        if (MyDV.TimeDoc[ind].GetMonth() == 0) {
            ind = 0;
        }
        if (MyDV.TimeDoc[ind].GetMonth() == 0) {
            ind = 2;
        }
        VtDt DD1 = new VtDt(MyDV.TimeDoc[ind].toDate());
        // PDate replaces the timestamp only when its D field exceeds 32 and it compares earlier
        // (Cmp below 0).
        if (MyDV.PDate.D > 32 && MyDV.PDate.Cmp(DD1) < 0) {
            DD1 = MyDV.PDate;
        }

        date = DD1.GetD();
        month = DD1.GetM();
        year = DD1.GetY();
        Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        // The test uses the month of TimeDoc[ind], not of DD1, so a substituted PDate still prints
        // only when that timestamp had a month.
        if (MyDV.TimeDoc[ind].GetMonth() != 0) {
            String jj = "\"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val) + " "
                    + String.valueOf(year) + " " + UTT.getYear(MyDV.Val) + "\n";
            num_spases = jj.length();
            // The previous line ends with "\n", so padding with 88 minus the date length
            // right-aligns the date, with its newline, to column 88.
            RezultS = AddSpaces(RezultS, num_spases, 88);
            RezultS = RezultS + jj;
        } else {
            // Stands in for the received date when no timestamp has a month.
            RezultS = RezultS + "                                                                             /  /\n";
        }

        date = MyDV.VDate.GetD();
        month = MyDV.VDate.GetM();
        year = MyDV.VDate.GetY();
        Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        // The value date prints right-aligned like the received date, and an unset value date
        // leaves a blank line so the rows below keep their positions.
        if (month != 0) {
            String jj = "\"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val) + " "
                    + String.valueOf(year) + " " + UTT.getYear(MyDV.Val) + "\n";
            num_spases = jj.length();
            RezultS = AddSpaces(RezultS, num_spases, 88);
            RezultS = RezultS + jj;
        } else {
            RezultS = RezultS + "                                                                               \n";
        }

        RezultS = RezultS + "\u041f\u043b\u0430\u0442\u043d\u0438\u043a "; // ПЛАТНИК
        // DK equal to 1 puts the Cor party in the payer rows and Cli in the recipient rows; any
        // other DK value does the reverse. The same swap repeats for every party field below.
        if (MyDV.DK == 1) {
            RezultS = RezultS + MyDV.Cor.Name;
        } else {
            RezultS = RezultS + MyDV.Cli.Name;
        }

        RezultS = RezultS + "\n    ------------------\n\u041a\u043e\u0434"+ " | "; // КОД |

        // Код платника
        String POO = "";
        if (MyDV.DK == 1) {
            // Only the part before "|" is printed as the code. A suffix of exactly three
            // characters becomes the start of POO, the text later printed in the small cell before
            // the purpose.
            String[] parsed = parseOkpoForPrint(MyDV.Cor.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = "\u041f"+parsed[1];
            }
            RezultS = RezultS + parsed[0];
            num_spases = parsed[0].length();
        } else {
            String[] parsed = parseOkpoForPrint(MyDV.Cli.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = "\u041f"+parsed[1];
            }
            RezultS = RezultS + parsed[0];
            num_spases = parsed[0].length();
        }
        // Pads the code to 14 columns so the closing bar of the code box lines up.
        RezultS = AddSpaces(RezultS, num_spases, 14);
        RezultS = RezultS + " |\n    ------------------                           \u0414\u0415\u0411\u0415\u0422 \u0440\u0430\u0445.N                 \u0421\u0423\u041c\u0410\n";//ДЕБЕТ рах.N                 СУМА

        RezultS = RezultS + "\u0411\u0430\u043d\u043a \u043f\u043b\u0430\u0442\u043d\u0438\u043a\u0430                           ------------------------------------------------\n";//БАНК ПЛАТНИКА

        // Банк платника
        if (MyDV.DK == 1) {
            RezultS = RezultS + MyDV.Cor.Bank;
            num_spases = MyDV.Cor.Bank.length();
        } else {
            RezultS = RezultS + MyDV.Cli.Bank;
            num_spases = MyDV.Cli.Bank.length();
        }
        RezultS = AddSpaces(RezultS, num_spases, 40);
        RezultS = RezultS + "|";
        if (MyDV.DK == 1) {
            // A non-empty IBAN is printed in place of the account number; the account number is
            // used only when the IBAN is empty.
            if(MyDV.Cor.Iban.isEmpty()) {
                RezultS = RezultS + MyDV.Cor.Acc;
                num_spases = MyDV.Cor.Acc.length();
            } else {
                RezultS = RezultS + MyDV.Cor.Iban;
                num_spases = MyDV.Cor.Iban.length();
            }
        } else if(MyDV.Cli.Iban.isEmpty()) {
            RezultS = RezultS + MyDV.Cli.Acc;
            num_spases = MyDV.Cli.Acc.length();
        } else {
            RezultS = RezultS + MyDV.Cli.Iban;
            num_spases = MyDV.Cli.Iban.length();
        }
        // Pads the account to 29 columns so the amount column bars line up with the header row.
        RezultS = AddSpaces(RezultS, num_spases, 29);
        RezultS = RezultS + "|                |\n";

        // SumDigitString returns at least three parts here: [0] is the amount in digits printed in
        // the box, [1] is turned into words by Conv, and [2] is printed between the two currency
        // names.
        String sts[] = UTT.SumDigitString(MyDV);
        String ss = sts[0].trim();
        RezultS = RezultS + "----------------------------------------------------------------------- ";
        num_spases = ss.length();
        // Pads before the amount, so the amount is right-aligned in a 14-column cell.
        RezultS = AddSpaces(RezultS, num_spases, 14);
        RezultS = RezultS + ss + " |\n"
                + "\u041e\u0442\u0440\u0438\u043c\u0443\u0432\u0430\u0447 ";// ОТРИМУВАЧ

        if (MyDV.DK == 1) {
            RezultS = RezultS + MyDV.Cli.Name;
            num_spases = MyDV.Cli.Name.length();
        } else {
            RezultS = RezultS + MyDV.Cor.Name;
            num_spases = MyDV.Cor.Name.length();
        }
        // Pads the recipient name to 60 columns so the amount-column bars stay vertical.
        RezultS = AddSpaces(RezultS, num_spases, 60);
        RezultS = RezultS + "|                |\n";

        RezultS = RezultS + "    ------------------                                                |                |\n" + "\u041a\u043e\u0434" + " | ";// Код

        if (MyDV.DK == 1) {
            MyDV.Cli.Okpo.trim();
            String[] parsed = parseOkpoForPrint(MyDV.Cli.Okpo.trim());
            if (parsed[1].length() == 3) {
                // Adds the recipient's three-character suffix after the payer's part, so POO can
                // hold both, either one, or nothing.
                POO = POO + "0"+parsed[1];
            }
            RezultS = RezultS + parsed[0];
            num_spases = parsed[0].length();
        } else {
            String[] parsed = parseOkpoForPrint(MyDV.Cor.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = POO + "0"+parsed[1];
            }
            RezultS = RezultS + parsed[0];
            num_spases = parsed[0].length();
        }
        RezultS = AddSpaces(RezultS, num_spases, 14);
        RezultS = RezultS + " |                                                |                |\n";
        RezultS = RezultS + "    ------------------                          \u041a\u0420\u0415\u0414\u0418\u0422 \u0440\u0430\u0445.\u2116          ";// КРЕДИТ рах.№

        RezultS = RezultS + "|                |\n";
        RezultS = RezultS + "\u0411\u0430\u043d\u043a \u043e\u0442\u0440\u0438\u043c\u0443\u0432\u0430\u0447\u0430                         -------------------------------                |\n"; // БАНК ОТРИМУВАЧА

        if (MyDV.DK == 1) {
            RezultS = RezultS + MyDV.Cli.Bank;
            num_spases = MyDV.Cli.Bank.length();
        } else {
            RezultS = RezultS + MyDV.Cor.Bank;
            num_spases = MyDV.Cor.Bank.length();
        }
        // Pads the recipient bank and account like the payer rows, using widths 40 and 29, so both
        // account cells share columns.
        RezultS = AddSpaces(RezultS, num_spases, 40);
        RezultS = RezultS + "|";
        if (MyDV.DK == 1) {
            if(MyDV.Cli.Iban.isEmpty()) {
                RezultS = RezultS + MyDV.Cli.Acc;
                num_spases = MyDV.Cli.Acc.length();
            } else {
                RezultS = RezultS + MyDV.Cli.Iban;
                num_spases = MyDV.Cli.Iban.length();
            }
        } else if(MyDV.Cor.Iban.isEmpty()) {
            RezultS = RezultS + MyDV.Cor.Acc;
            num_spases = MyDV.Cor.Acc.length();
        } else {
            RezultS = RezultS + MyDV.Cor.Iban;
            num_spases = MyDV.Cor.Iban.length();
        }
        RezultS = AddSpaces(RezultS, num_spases, 29);
        RezultS = RezultS + "|                |\n";

        RezultS = RezultS + "----------------------------------------------------------------------------------------\n";
        RezultS = RezultS + "\u0421\u0443\u043c\u0430 \u0441\u043b\u043e\u0432\u0430\u043c\u0438 \n"; // СУМА СЛОВАМИ

        // Builds the amount in words. When Conv returns more than two characters, its first letter
        // is capitalised, its last four characters are dropped and the currency names with sts[2]
        // are appended. For example "abcdefgh" becomes "Abcd" + stGRN + "  " + sts[2] + " " +
        // stKOP. Shorter output leaves stx empty, and D2W formats sts[0] instead.
        String st = UTT.Conv(sts[1], MyDV.Val);
        // Форматирование строки суммы словами
        String stx = "";
        if (st.length() > 2) {
            stx = st.substring(0, 1);
            stx = stx.toUpperCase();
            stx = stx + st.substring(1);
        }
        if (!stx.isEmpty()) {
            st = stx.substring(0, stx.length() - 4) + stGRN + "  " + sts[2] + " " + stKOP;
        } else {
            ValName vnn = NewPayT.getVl(MyDV.Val);
            st = d_to_w.D2W(sts[0], 0, vnn);
        }

        // Вставляем сумму прописью, в две строки
        if (st.trim().length() > 80) {
            RezultS = RezultS + UTT.GetTwoString(st, 80)[0] + "\n";
            RezultS = RezultS + UTT.GetTwoString(st, 80)[1] + "\n";
        } else {
            RezultS = RezultS + st + " \n";
        }

        RezultS = RezultS + "----------------------------------------------------------------------------------------\n";

        num_spases = 0;
        // With num_spaces 0 the full 70 spaces are appended, putting the POO cell at column 70 of
        // a fresh line.
        RezultS = AddSpaces(RezultS, num_spases, 70);
        RezultS = RezultS + "| ";
        if (POO.length() != 0) {
            RezultS = RezultS + POO;
        }
        num_spases = POO.length();
        // Pads POO to 15 so the cell's closing bar sits at a fixed column even when POO is empty.
        RezultS = AddSpaces(RezultS, num_spases, 15);
        num_spases = 0;
        RezultS = RezultS + "|\n"
                + "\u041f\u0440\u0438\u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f \u043f\u043b\u0430\u0442\u0435\u0436\u0443: "; // ПРИЗНАЧЕННЯ ПЛАТЕЖУ
        // Again a plain run of 49 spaces after the purpose label, ending at the cell's lower
        // border.
        RezultS = AddSpaces(RezultS, num_spases, 49);
        RezultS = RezultS + "------------------\n";

        String bufNP = "";
        st = MyDV.Np.trim();
        // A purpose over 80 characters is split in two by GetTwoString; either way a blank line
        // follows before the signature block.
        if (st.trim().length() > 80) {
            String[] t = UTT.GetTwoString(st, 80);
            RezultS = RezultS + t[0];
            bufNP = t[1];
        } else {
            RezultS = RezultS + st;
        }
        if (!bufNP.isEmpty()) {
            RezultS = RezultS + "\n" + bufNP + "\n\n";
        } else {
            RezultS = RezultS + "\n\n";
        }

        RezultS = RezultS + "    \u0414\u0420            __________________________                         "
                + "\u041f\u0440"
                + "\u043e"
                + "\u0432"
                + "\u0435"
                + "\u0434"
                + "\u0435"
                + "\u043d"
                + "\u043e"
                + " "
                + "\u0431"
                + "\u0430"
                + "\u043d"
                + "\u043a"
                + "\u043e"
                + "\u043c"
                + "\n    "
                + "\u041c.\u041f."
                + "          "
                + "\u041f"
                + "i\u0434"
                + "\u043f"
                + "\u0438"
                + "\u0441"
                + "       _____________                       ";
        // The processing day is printed as it is, without the zero padding used for the other
        // dates.
        date = MyDV.PDate.GetD();
        month = MyDV.PDate.GetM();
        year = MyDV.PDate.GetY();
        if (month != 0) {
            RezultS = RezultS + "\"" + date + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year)
                    + " " + UTT.getYear(MyDV.Val) + "\n";
        } else {
            RezultS = RezultS + "\"__\"_________20___ " + UTT.getYear(MyDV.Val) + "\n";
        }
        RezultS = RezultS + "\n\n                               _____________                               "
                + "\u041F\u0456\u0434\u043F\u0438\u0441"
                + " "
                + "\u0431\u0430\u043D\u043A\u0443\n\n\n";

        // Adds the signer block; if the option is on and the text is empty, this can still be only
        // its heading line.
        RezultS = RezultS + printDocWithSomeData(MyDV);
        RezultS = RezultS + "----------------------------------------------------------------------------------------";

        return RezultS;
    }

    /**
     * Draws one order on the printer context, with every y shifted by offs, using fixed print
     * coordinates, a bold 11-point title and 9-point text. It returns 380 + offs plus the height
     * added by the stamp and signer lines. print uses this return value to place a second order.
     */
    private int DrawPage(Graphics2D g2, int idx, int offs) {

        DocumentV MyDV = DDD1[idxArray1[idx]];

        int offset = offs; // Смещение по вертикали

        /**
         * РОЗДIЛ-1. ПЛАТIЖНЕ Д0РУЧЕННЯ
         */
        Font fn = new Font(stFontPrn, Font.BOLD, 11);
        g2.setFont(fn);
        g2.drawString("\u041f\u041b\u0410\u0422\u0406\u0416\u041d\u0415 \u0414\u041e\u0420"
                + "\u0423"
                + "\u0427"
                + "\u0415"
                + "\u041D"
                + "\u041D"
                + "\u042F"
                + " "
                + "\u2116"
                + " "
                + MyDV.Ndoc.trim(), 150, 20 + offset);

        fn = new Font(stFontPrn, Font.PLAIN, 9);
        g2.setFont(fn);

        // Frame around the form code drawn just below.
        Rectangle2D rect = new Rectangle2D.Double(430, 9 + offset, 60, 20);
        g2.draw(rect);

        g2.drawString("0410001", 440, 22 + offset);

        int date;
        int month;
        int year;
        // Unlike Saving and DrawPageS, the RDate branch here also lets PDate replace RDate, when
        // its D field exceeds 32 and it compares earlier.
        if (MyCFGK.ch_printDocWithCreateDate.isSelected()) {
            date = MyDV.TimeDoc[0].GetDay();
            month = MyDV.TimeDoc[0].GetMonth();
            year = MyDV.TimeDoc[0].GetYear();
        } else {
            VtDt DD1 = MyDV.RDate;
            if (MyDV.PDate.D > 32 && MyDV.PDate.Cmp(DD1) < 0) {
                DD1 = MyDV.PDate;
            }
            date = DD1.GetD();
            month = DD1.GetM();
            year = DD1.GetY();
        }
        String Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }

        if (month != 0) {
            g2.drawString("\u0432\u0456\u0434 \"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year) + " " + UTT.getYear(MyDV.Val), 150,
                    40 + offset);
        } else {
            g2.drawString("\u0432\u0456\u0434 \"__\"_________20___ " + UTT.getYear(MyDV.Val), 150,
                    40 + offset);
        }

        g2.drawString("\u041e\u0442\u0440\u0438\u043c\u0430\u043d\u043e \u0431\u0430\u043d\u043a\u043e\u043c", 400, 40 + offset);

        // Same timestamp choice as in Saving: TimeDoc[1], else TimeDoc[0], else TimeDoc[2].
        int ind = 1;
        if (MyDV.TimeDoc[ind].GetMonth() == 0) {
            ind = 0;
        }
        if (MyDV.TimeDoc[ind].GetMonth() == 0) {
            ind = 2;
        }
        VtDt DD1 = new VtDt(MyDV.TimeDoc[ind].toDate());
        if (MyDV.PDate.D > 32 && MyDV.PDate.Cmp(DD1) < 0) {
            DD1 = MyDV.PDate;
        }

        date = DD1.GetD();
        month = DD1.GetM();
        year = DD1.GetY();
        Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        // The decision again uses the month of TimeDoc[ind], so a PDate substitution is printed
        // only when that timestamp has a month.
        if (MyDV.TimeDoc[ind].GetMonth() != 0) {
            g2.drawString("\"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year) + " " + UTT.getYear(MyDV.Val), 390, 60 + offset);
        } else {
            g2.drawString("\"__\"_________20___ " + UTT.getYear(MyDV.Val), 390, 60 + offset);
        }

        date = MyDV.VDate.GetD();
        month = MyDV.VDate.GetM();
        year = MyDV.VDate.GetY();
        Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        if (month != 0) {
            g2.drawString("\"" + Sdate + "\"  " + UTT.getMonthName(month - 1, MyDV.Val)
                    + "  " + String.valueOf(year) + " " + UTT.getYear(MyDV.Val), 390, 75 + offset);
        } else {
            // Draws nothing visible when the value date is unset; the slot is left empty.
            g2.drawString(" ", 390, 75 + offset);
        }

        g2.drawString("\u041f\u043b\u0430\u0442\u043d\u0438\u043a", 0, 90 + offset);
        if (MyDV.DK == 1) {
            g2.drawString(MyDV.Cor.Name, 90, 90 + offset);
        } else {
            g2.drawString(MyDV.Cli.Name, 90, 90 + offset);
        }

        g2.drawString("\u041a\u043e\u0434", 0, 105 + offset);
        // Box behind the payer code; its 70-unit width fits the code at 9 points.
        rect = new Rectangle2D.Double(85, 94 + offset, 70, 16);
        g2.draw(rect);

        String POO = "";
        if (MyDV.DK == 1) {
            String[] parsed = parseOkpoForPrint(MyDV.Cor.Okpo.trim());
            // The payer's three-character suffix starts POO; it is drawn later in the box beside
            // the purpose label.
            if (parsed[1].length() == 3) {
                POO = "\u041F"+parsed[1];
            }
            g2.drawString(parsed[0], 90, 105 + offset);
        } else {
            String[] parsed = parseOkpoForPrint(MyDV.Cli.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = "\u041F"+parsed[1];
            }
            g2.drawString(parsed[0], 90, 105 + offset);
        }

        g2.drawString("\u0411\u0430\u043d\u043a \u043f\u043b\u0430\u0442\u043d\u0438\u043a\u0430", 0, 120 + offset);
        g2.drawString("\u0414\u0415\u0411\u0415\u0422 \u0440\u0430\u0445.\u2116", 295, 120 + offset);

        g2.drawString("\u0421\u0423\u041c\u0410", 460, 120 + offset);//СУМА

        if (MyDV.DK == 1) {
            g2.drawString(MyDV.Cor.Bank, 0, 135 + offset);
        } else {
            g2.drawString(MyDV.Cli.Bank, 0, 135 + offset);
        }

        rect = new Rectangle2D.Double(0, 140 + offset, 235, 0);
        g2.draw(rect);

        // A plain account number is left-aligned to 29 characters, while an IBAN is drawn as is;
        // both start at x 240 inside the debit-account box.
        if (MyDV.DK == 1) {
            if(MyDV.Cor.Iban.isEmpty()) {
                g2.drawString(UTT.AllignToMaxLeft(MyDV.Cor.Acc, 29, ' '), 240, 135 + offset);
            } else {
                g2.drawString(MyDV.Cor.Iban, 240, 135 + offset);
            }
        } else if(MyDV.Cli.Iban.isEmpty()) {
            g2.drawString(UTT.AllignToMaxLeft(MyDV.Cli.Acc, 29, ' '), 240, 135 + offset);
        } else {
            g2.drawString(MyDV.Cli.Iban, 240, 135 + offset);
        }

        rect = new Rectangle2D.Double(235, 124 + offset, 165, 16); //x,y,dx,dy
        g2.draw(rect);

        g2.drawString("\u041e\u0442\u0440\u0438\u043c\u0443\u0432\u0430\u0447", 0, 155 + offset);

        if (MyDV.DK == 1) {
            g2.drawString(MyDV.Cli.Name, 90, 155 + offset);
        } else {
            g2.drawString(MyDV.Cor.Name, 90, 155 + offset);
        }

        g2.drawString("\u041a\u043e\u0434", 0, 170 + offset);//КОД

        rect = new Rectangle2D.Double(85, 159 + offset, 70, 16);
        g2.draw(rect);

        if (MyDV.DK == 1) {
            String[] parsed = parseOkpoForPrint(MyDV.Cli.Okpo.trim());
            if (parsed[1].length() == 3) {
                // Appends the recipient suffix after the payer part, so POO shows both when both
                // codes carry one.
                POO = POO + "O"+parsed[1];
            }
            g2.drawString(parsed[0], 90, 170 + offset);
        } else {
            String[] parsed = parseOkpoForPrint(MyDV.Cor.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = POO + "O"+parsed[1];
            }
            g2.drawString(parsed[0], 90, 170 + offset);
        }

        g2.drawString("\u041a\u0420\u0415\u0414\u0418\u0422 \u0440\u0430\u0445.\u2116", 295, 185 + offset);//КРЕДИТ рах.№

        g2.drawString("\u0411\u0430\u043d\u043a \u043e\u0442\u0440\u0438\u043c\u0443\u0432\u0430\u0447\u0430", 0, 185 + offset);//БАНК ОТРИМУВАЧА
        // When the recipient has an IBAN it is drawn at y 201 on the bank-name row; a plain
        // account number stays at y 185.
        if (MyDV.DK == 1) {
            if(MyDV.Cli.Iban.isEmpty()) {
                g2.drawString(UTT.AllignToMaxLeft(MyDV.Cli.Acc, 29, ' '), 240, 185 + offset);
            } else {
                g2.drawString(MyDV.Cli.Iban, 240, 201 + offset);
            }
        } else if(MyDV.Cor.Iban.isEmpty()) {
            g2.drawString(UTT.AllignToMaxLeft(MyDV.Cor.Acc, 29, ' '), 240, 185 + offset);
        } else {
            g2.drawString(MyDV.Cor.Iban, 240, 201 + offset);
        }

        if (MyDV.DK == 1) {
            g2.drawString(MyDV.Cli.Bank, 0, 200 + offset);
        } else {
            g2.drawString(MyDV.Cor.Bank, 0, 200 + offset);
        }

        rect = new Rectangle2D.Double(0, 206 + offset, 235, 0);
        g2.draw(rect);
        rect = new Rectangle2D.Double(235, 190 + offset, 165, 16); //x,y,dx,dy
        g2.draw(rect);
        // The amount is drawn at y 145 inside one tall box (y 124 to 206) that spans the debit and
        // credit rows.
        String sts[] = UTT.SumDigitString(MyDV);
        String ss = sts[0].trim();
        g2.drawString(UTT.AllignToMaxLeft(ss, 17, ' '), 405, 145 + offset);//x,y
        rect = new Rectangle2D.Double(400, 124 + offset, 105, 82);
        g2.draw(rect);

        g2.drawString("\u0421\u0443\u043c\u0430 \u0441\u043b\u043e\u0432\u0430\u043c\u0438", 0, 215 + offset);//СУМА СЛОВАМИ

        // Same amount-in-words rule as in Saving: capitalise, drop the last four characters,
        // append the currency names, or fall back to D2W when Conv returns two characters or
        // fewer.
        String st = UTT.Conv(sts[1], MyDV.Val);
        String stx = "";
        if (st.length() > 2) {
            stx = st.substring(0, 1);
            stx = stx.toUpperCase();
            stx = stx + st.substring(1);
        }
        if (!stx.isEmpty()) {
            st = stx.substring(0, stx.length() - 4) + stGRN + "  " + sts[2] + " " + stKOP;
        } else {
            ValName vnn = NewPayT.getVl(MyDV.Val);
            st = d_to_w.D2W(sts[0], 0, vnn);
        }

        // Long text is cut at exactly character 80, with the rest on the second line at y 245;
        // short text keeps the second line blank.
        if (st.trim().length() > 80) {
            g2.drawString(st.substring(0, 80), 0, 230 + offset);
            g2.drawString(st.substring(80, st.length()), 0, 245 + offset);
        } else {
            g2.drawString(st, 0, 230 + offset);
            g2.drawString(" ", 0, 245 + offset);
        }

        rect = new Rectangle2D.Double(0, 250 + offset, 380, 0);
        g2.draw(rect);

        g2.drawString("\u041f\u0440\u0438\u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f \u043f\u043b\u0430\u0442\u0435\u0436\u0443", 0, 260 + offset);//ПРИЗНАЧЕННЯ ПЛАТЕЖУ

        rect = new Rectangle2D.Double(390, 250 + offset, 120, 16);
        g2.draw(rect);
        // POO is drawn only when at least one code carried a three-character suffix.
        if (POO.length() != 0) {
            g2.drawString(POO, 430, 260 + offset);
        }

        st = MyDV.Np.trim();

        // The purpose uses the same 80-character cut, with its second line at y 290.
        if (st.trim().length() > 80) {
            g2.drawString(st.substring(0, 80), 0, 275 + offset);
            g2.drawString(st.substring(80, st.length()), 0, 290 + offset);
        } else {
            g2.drawString(st, 0, 275 + offset);
            g2.drawString(" ", 0, 290 + offset);
        }
        g2.drawString("\u0414\u0420", 40, 312 + offset);
        rect = new Rectangle2D.Double(90, 300 + offset, 150, 16);
        g2.draw(rect);

        g2.drawString("\u041F\u0440\u043E\u0432\u0435\u0434\u0435\u043D\u043E \u0431\u0430\u043D\u043A\u043E\u043C", 390, 320 + offset);

        g2.drawString("\u041C.\u041F.", 40, 335 + offset); // МП
        g2.drawString("\u041F\u0456\u0434\u043F\u0438\u0441", 80, 335 + offset);//Підпис
        g2.drawString("___________________", 160, 335 + offset);

        date = MyDV.PDate.GetD();
        month = MyDV.PDate.GetM();
        year = MyDV.PDate.GetY();

        if (month != 0) {
            g2.drawString("\"" + date + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year) + " " + UTT.getYear(MyDV.Val), 370, 335 + offset); //"date"_month_20_
        } else {
            g2.drawString("\"__\"_________20___ " + UTT.getYear(MyDV.Val), 370, 335 + offset); //"date"_month_20_
        }
        g2.drawString("___________________", 160, 350 + offset);
        g2.drawString("\u041F\u0456\u0434\u043F\u0438\u0441 \u0431\u0430\u043D\u043A\u0443", 390, 350 + offset);//Підпис банку
        // offsetX 0 lets the stamp be drawn; the text starts at y 380 + offset, and the image is
        // shifted by offs.
        int add = printDocWithSomeData(MyDV, g2, 0, 380 + offset, offs);
        rect = new Rectangle2D.Double(0, 380 + offset + add, 510, 0);
        g2.draw(rect);

        return 380 + offset + add;
    }

    /**
     * Draws up to two optional blocks under an order and returns their height, adding 15 units per
     * line. The stamp block needs offsetX 0, the stamp radio option selected, a non-zero
     * platShtampH and Status() equal to 5. The signer block needs the signer checkbox and a
     * non-null client_r.VV. offset is the text baseline, while offsetY shifts the stamp image.
     */
    private int printDocWithSomeData(DocumentV MyDV, Graphics2D g2, int offsetX, int offset, int offsetY) {
        int add = 0;
        // Добавление изображения и текстового содержимого штампа
        if (offsetX == 0 && MyCFGK.withPlatPrintRadio.isSelected() && UTT.UI.platShtampH != 0 && MyDV.Status() == 5) {
            try {
                // A missing or unreadable stamp image file is caught below and only the image is
                // skipped; the stamp text is still drawn.
                byte[] fileContent = Files.readAllBytes(new File(UTT.WorkingDirectory + "Temp/PLSHT.img").toPath());
                BufferedImage img = ImgUtil.loadBufferedImage(fileContent);
                // The colour of pixel (0,0) is treated as the background and made transparent, so
                // the stamp does not hide the form lines beneath it.
                int color = img.getRGB(0, 0);
                Image imageWithTransparency = makeColorTransparent(img, new Color(color));
                g2.drawImage(imageWithTransparency, UTT.UI.platShtampX + offsetX, UTT.UI.platShtampY + offsetY, null);
            } catch (IOException e) {
            }

            if (!UTT.UI.platShtampText.isEmpty()) {
                // Each stamp text line takes 15 units, then one more 15-unit gap follows. For
                // example, two lines add 45.
                String[] BSarr = UTT.UI.platShtampText.split("\n");
                int i;
                for (i = 0; i < BSarr.length; i++) {
                    g2.drawString(BSarr[i], offsetX, offset + add);
                    add += 15;
                }
                if (i > 0) {
                    add += 15;
                }
            }
        }

        if (MyCFGK.ch_printDocWithSomeData.isSelected() && client_r.VV != null) {
            // The heading line is prepended to the signer text. When the returned text is empty,
            // split drops the trailing empty string, giving one element, so nothing is drawn and
            // add stays unchanged.
            String stn[] = client_r.new2pay.getSignAndNames(MyDV, client_r.VV, true);
            stn[0] = "Підписи користувачів\n" + stn[0];
            String[] ssS = stn[0].split("\n");
            if (ssS.length > 1) {
                for (int y = 0; y < ssS.length; y++) {
                    g2.drawString(ssS[y], offsetX, offset + add);
                    add += 15;
                }
                // Up to two date lines from getDtFromDoc follow the signers; each is skipped when
                // null.
                stn = UTT.getDtFromDoc(MyDV);
                if (stn[0] != null) {
                    g2.drawString(stn[0], offsetX, offset + add);
                    add += 15;
                }
                if (stn[1] != null) {
                    g2.drawString(stn[1], offsetX, offset + add);
                    add += 15;
                }
            }
        }
        return add;
    }

    /**
     * Text form of the signer block used by Saving and getPaymentFieldForPrint; stamps are not
     * included. The heading is already in ret before the length check, so it is returned even when
     * there are no signer lines, and only the date lines depend on that check.
     */
    private String printDocWithSomeData(DocumentV MyDV) {
        String ret = "";

        if (MyCFGK.ch_printDocWithSomeData.isSelected() && client_r.VV != null) {
            String stn[] = client_r.new2pay.getSignAndNames(MyDV, client_r.VV, true);
            ret = "Підписи користувачів\n" + stn[0];
            String[] ssS = ret.split("\n");
            if (ssS.length > 1) {
                stn = UTT.getDtFromDoc(MyDV);
                if (stn[0] != null) {
                    ret += stn[0] + "\n";
                }
                if (stn[1] != null) {
                    ret += stn[1] + "\n";
                }
            }
        }
        return ret;
    }

    /**
     * Печать реестра
     *
     * @param g2
     * @param idx
     * @param offs
     */
    private void DrawPageR(Graphics2D g2, int idx, int offs) {

        // Draws one register entry about 90 units tall at vertical offset offs. The heading with
        // StAcc and its rule appear only when offs is 0, which print gives to the first filled
        // slot. Always reports the correspondent side (Cor) whatever DK is, and labels DK 0 and 1
        // as debit and credit.
        DocumentV MyDV = new DocumentV();
        MyDV = DDD1[idxArray1[idx]];
        String sst, sst1= "";
        int offset = offs;

        Font fn = new Font(stFontPrn, Font.PLAIN, 10);
        g2.setFont(fn);

        if (offset == 0) {
            g2.drawString("<\u041f\u041b\u0410\u0422\u0406\u0416\u041d\u0406 \u0414\u041e\u041a\u0423\u041c\u0415\u041d\u0422\u0418 \u041f\u041e \u0420\u0410\u0425\u0423\u041d\u041a\u0423 " + StAcc.trim() + ">", 0, 20 + offset);
            g2.drawString(UTT.AllignToMax("=", 85, '='), 0, 31 + offset);
        }
        g2.drawString("\u041d\u043e\u043c\u0435\u0440 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u0430   :", 0, 42 + offset); // Номер документа   :
        g2.drawString(UTT.AllignToMax(MyDV.Ndoc.trim(), 10, ' '), 114, 42 + offset);

        if (MyCFGK.ch_printDocWithCreateDate.isSelected()) {
            // Both date forms are 12 characters wide (10 plus two spaces, or padded to 12), so the
            // value-date suffix starts at the same place either way.
            sst = MyDV.TimeDoc[0].toString().substring(0, 10) + "  ";
        }else{
            sst = UTT.AllignToMax(MyDV.RDate.toString().trim(), 12, ' ');
        }

        sst1 = "";
        int month = MyDV.VDate.GetM();
        // The value-date part is added only when VDate has a month; otherwise the date line ends
        // after the document date.
        if (month != 0) {
            sst1 = " \u0414\u0430\u0442\u0430 \u0432\u0430\u043b\u044e\u0442\u0443\u0432\u0430\u043d\u043d\u044f  :" + MyDV.VDate.toString().trim(); // Дата валютування  :
        }

        g2.drawString("\u0432\u0456\u0434 " + sst + sst1, 210, 42 + offset);                //дата документа и дата валютування

        // Shows the IBAN when present, else the account number; the bank-code line below prints
        // "0" in the IBAN case and Mfo otherwise.
        if (MyDV.Cor.Iban.isEmpty()) {
            sst1 = MyDV.Cor.Acc.trim();
        } else {
            sst1 = MyDV.Cor.Iban.trim();
        }
        g2.drawString("\u0420\u0430\u0445\u0443\u043d\u043e\u043a \u043a\u043e\u0440\u0435\u0441\u043f\u043e\u043d\u0434.:"
                + UTT.AllignToMax(sst1, 29, ' '), 0, 53 + offset); // Рахунок кореспонд.:
        g2.drawString("\u041a\u043e\u0434 \u0404\u0414\u0420\u041f\u041e\u0423        :" + UTT.AllignToMax(MyDV.Cor.Okpo.trim(), 14, ' '), 0, 64 + offset); // Код ЄДРПОУ        :

        g2.drawString("\u041d\u0430\u0439\u043c\u0435\u043d.:" + UTT.AllignToMax(MyDV.Cor.Name.trim(), 40, ' '), 210, 64 + offset); // Наймен.:
        if (MyDV.Cor.Iban.isEmpty()) {
            sst1 = MyDV.Cor.Mfo.trim();
        } else {
            sst1 = "0";
        }
        g2.drawString("\u0411\u0430\u043d\u043a \u043a\u043e\u0440\u0435\u0441\u043f\u043e"
                + "\u043d"
                + "\u0434"
                + ""
                + "\u0435"
                + "\u043d"
                + "\u0442"
                + "\u0430:" + UTT.AllignToMax(sst1, 14, ' '), 0, 75 + offset); // Банк кореспондента:
        g2.drawString("\u041D\u0430\u0439\u043C\u0435\u043D.:" + UTT.AllignToMax(MyDV.Cor.Bank.trim(), 40, ' '), 210, 75 + offset); // Наймен.:

        String sts[] = UTT.SumDigitString(MyDV);
        String ss = sts[0].trim();
        g2.drawString("\u0421\u0443\u043c\u0430              :" + UTT.AllignToMax(ss, 16, ' '), 0, 86 + offset); // Сума              :

        if (MyDV.DK == 0) {
            sst1 = "\u0414\u0435\u0431\u0435\u0442";// Дебет
        } else if (MyDV.DK == 1) {
            sst1 = "\u041a\u0440\u0435\u0434\u0438\u0442";// Кредит
        }
        g2.drawString("\u0414/\u041a    : " + sst1, 210, 86 + offset); // Д/К    : 

        int num = 97;
        sst = MyDV.Np.trim();
        // The purpose is padded to 160 characters by AllignToMax and drawn as two 80-character
        // slices at y 97 and 108.
        sst = UTT.AllignToMax(sst, 160, ' ');
        g2.drawString(sst.substring(0, 80), 0, num + offset);
        g2.drawString(sst.substring(80, 160), 0, num + offset + 11);

        g2.drawString(UTT.AllignToMaxLeft("-", 85, '-'), 0, num + offset + 18);

    }

    /**
     * Выводит заключительное реестра
     *
     * @param g2
     * @param offs
     */
    private void DrawPageF(Graphics2D g2, int offs) {
        // Draws the register totals over every document in idxArray1, not just the up to seven in
        // ir. Sum is parsed as a whole number in minor units, so a non-numeric Sum throws
        // NumberFormatException. DK 0 counts as debit and any other value as credit.
        int offset = offs;
        Font fn = new Font(stFontPrn, Font.PLAIN, 10);
        g2.setFont(fn);
        long summaD = 0;
        long summaK = 0;
        for (int i = 0; i < idxArray1.length; i++) {
            if (DDD1[idxArray1[i]].DK == 0) {
                summaD = summaD + new Long(DDD1[idxArray1[i]].Sum.trim()).longValue();
            } else {
                summaK = summaK + new Long(DDD1[idxArray1[i]].Sum.trim()).longValue();
            }

        }
        String ssD = String.valueOf(summaD);
        String ssK = String.valueOf(summaK);
        String ssD1 = "";
        String ssK1 = "";

        // Splits the minor-unit total into main and fractional parts. For example, 12345 gives
        // "123" and "45"; a single digit such as 7 gives "0" and "07"; two digits such as 45 give
        // "0" and "45".
        if (ssD.length() == 1) {
            ssD1 = "\u041f\u043e \u0434\u0435\u0431\u0435\u0442\u0443 : 0 " + stGRN + " 0" + ssD + " " + stKOP; //По дебету : 0 гривен 0 коп.
        } else if (ssD.length() == 2) {
            ssD1 = "\u041f\u043e \u0434\u0435\u0431\u0435\u0442\u0443 : 0 " + stGRN + " " + ssD + " " + stKOP; //По дебету : 0 гривен   коп.
        } else {
            ssD1 = "\u041f\u043e \u0434\u0435\u0431\u0435\u0442\u0443 : " + ssD.substring(0, ssD.length() - 2)
                    + " " + stGRN + " " + ssD.substring(ssD.length() - 2, ssD.length()) + " " + stKOP; //По дебету : 0 гривен   коп.
        }

        if (ssK.length() == 1) {
            ssK1 = "\u041f\u043e \u043a\u0440\u0435\u0434\u0438\u0442\u0443: 0 " + stGRN + " 0" + ssK + " " + stKOP; //По кредиту: 
        } else if (ssK.length() == 2) {
            ssK1 = "\u041f\u043e \u043a\u0440\u0435\u0434\u0438\u0442\u0443: 0 " + stGRN + " " + ssK + " " + stKOP; //По кредиту: 0 грн
        } else {
            ssK1 = "\u041f\u043e \u043a\u0440\u0435\u0434\u0438\u0442\u0443: " + ssK.substring(0, ssK.length() - 2)
                    + " " + stGRN + " " + ssK.substring(ssK.length() - 2, ssK.length()) + " " + stKOP; //По кредиту: 0 грн.коп.
        }

        // The count is the length of idxArray1, matching the set summed above.
        String KPay = "\u041a\u0456\u043B\u044C\u043A\u0456\u0441\u0442\u044C \u043F\u043B\u0430\u0442\u0435\u0436\u0456\u0432: " + idxArray1.length; //Кількість платежів:
        g2.drawString(UTT.AllignToMax("=", 80, '='), 0, 5 + offset);
        g2.drawString(KPay, 0, 16 + offset);
        g2.drawString(ssD1, 0, 27 + offset);
        g2.drawString(ssK1, 0, 38 + offset);
        g2.drawString("\u041F\u0456\u0434\u043F\u0438\u0441\u0438 \u043A\u043B\u0456\u0454\u043D\u0442\u0430:", 0, 58 + offset); //Підписи клієнта:
    }

    /**
     * Preview version of DrawPage: everything is shifted 40 units right, boxes are wider and UTT
     * fonts are used, and the document at position idx is drawn at vertical offset 0. The document
     * date never takes PDate here, and nothing is drawn for an unset value date. Passing offsetX
     * 40 to printDocWithSomeData keeps the stamp out of the preview, leaving only signer lines.
     */
    protected void DrawPageS(Graphics2D g2, int idx) {

        DocumentV MyDV = DDD1[idxArray1[idx]];

        int offset = 0;
        int offsetX = 40;
        /**
         * РОЗДIЛ-1. ПЛАТIЖНЕ Д0РУЧЕННЯ
         */
        g2.setFont(UTT.MB14);
        g2.drawString("\u041F\u041B\u0410\u0422\u0406\u0416\u041D\u0415"
                + " "
                + "\u0414"
                + "\u041E"
                + "\u0420"
                + "\u0423"
                + "\u0427"
                + "\u0415"
                + "\u041D"
                + "\u041D"
                + "\u042F"
                + " "
                + "\u2116"
                + " "
                + MyDV.Ndoc.trim(), 200 + offsetX, 20 + offset);

        g2.setFont(UTT.MP12);

        Rectangle2D rect = new Rectangle2D.Double(580 + offsetX, 9 + offset, 70, 20);
        g2.draw(rect);

        g2.drawString("0410001", 590 + offsetX, 22 + offset);

        int date = 0;
        int month = 0;
        int year = 0;

        if (MyCFGK.ch_printDocWithCreateDate.isSelected()) {
            date = MyDV.TimeDoc[0].GetDay();
            month = MyDV.TimeDoc[0].GetMonth();
            year = MyDV.TimeDoc[0].GetYear();
        } else {
            date = MyDV.RDate.GetD();
            month = MyDV.RDate.GetM();
            year = MyDV.RDate.GetY();
        }
        String Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        if (month != 0) {
            g2.drawString("\u0432\u0456\u0434 \"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year) + " " + UTT.getYear(MyDV.Val), 220 + offsetX, 40 + offset);
        } else {
            // The blank date template starts 10 units further left than a real date.
            g2.drawString("\u0432\u0456\u0434 \"__\"_________20___ " + UTT.getYear(MyDV.Val), 210 + offsetX, 40 + offset);
        }
        g2.drawString("\u041E\u0442\u0440\u0438\u043c\u0430\u043D\u043e \u0431\u0430\u043D\u043a\u043E\u043C", 550 + offsetX, 40 + offset);

        int ind = 1;
        if (MyDV.TimeDoc[ind].GetMonth() == 0) {
            ind = 0;
        }
        if (MyDV.TimeDoc[ind].GetMonth() == 0) {
            ind = 2;
        }
        VtDt DD1 = new VtDt(MyDV.TimeDoc[ind].toDate());
        if (MyDV.PDate.D > 32 && MyDV.PDate.Cmp(DD1) < 0) {
            DD1 = MyDV.PDate;
        }

        date = DD1.GetD();
        month = DD1.GetM();
        year = DD1.GetY();
        Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        if (MyDV.TimeDoc[ind].GetMonth() != 0) {
            g2.drawString("\"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year) + " " + UTT.getYear(MyDV.Val), 530 + offsetX, 60 + offset);
        } else {
            g2.drawString("\"__\"_________20___ " + UTT.getYear(MyDV.Val), 510 + offsetX, 60 + offset);
        }

        date = MyDV.VDate.GetD();
        month = MyDV.VDate.GetM();
        year = MyDV.VDate.GetY();
        // The day is not zero-padded here, and with month 0 the line is skipped entirely.
        if (month != 0) {
            g2.drawString("\"" + date + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year) + " " + UTT.getYear(MyDV.Val), 530 + offsetX, 75 + offset);
        }

        g2.drawString("\u041F\u043B\u0430\u0442\u043D\u0438\u043A", 0 + offsetX, 90 + offset);
        if (MyDV.DK == 1) {
            g2.drawString(MyDV.Cor.Name, 90 + offsetX, 90 + offset);
        } else {
            g2.drawString(MyDV.Cli.Name, 90 + offsetX, 90 + offset);
        }

        g2.drawString("\u041A\u043E\u0434", 0 + offsetX, 105 + offset);//КОД

        rect = new Rectangle2D.Double(85 + offsetX, 94 + offset, 90, 16);
        g2.draw(rect);

        String POO = "";
        if (MyDV.DK == 1) {
            String[] parsed = parseOkpoForPrint(MyDV.Cor.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = "\u041F"+parsed[1];
            }
            g2.drawString(parsed[0], 90 + offsetX, 105 + offset);
        } else {
            String[] parsed = parseOkpoForPrint(MyDV.Cli.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = "\u041F"+parsed[1];
            }
            g2.drawString(parsed[0], 90 + offsetX, 105 + offset);
        }

        g2.drawString("\u0411\u0430\u043D\u043A \u043F\u043B\u0430\u0442\u043D\u0438\u043A\u0430", 0 + offsetX, 120 + offset);//БАНК ПЛАТНИКА
        g2.drawString("\u0414\u0415\u0411\u0415\u0422 \u0440\u0430\u0445.\u2116", 413 + offsetX, 120 + offset);//ДЕБЕТ рах.№

        g2.drawString("\u0421\u0423\u041C\u0410", 570 + offsetX, 120 + offset);//СУМА

        if (MyDV.DK == 1) {
            g2.drawString(MyDV.Cor.Bank, 0 + offsetX, 135 + offset);
        } else {
            g2.drawString(MyDV.Cli.Bank, 0 + offsetX, 135 + offset);
        }

        rect = new Rectangle2D.Double(0 + offsetX, 140 + offset, 320, 0);
        g2.draw(rect);

        if (MyDV.DK == 1) {
            if(MyDV.Cor.Iban.isEmpty()) {
                g2.drawString(UTT.AllignToMaxLeft(MyDV.Cor.Acc, 29, ' '), 303 + offsetX, 135 + offset);
            } else {
                g2.drawString(MyDV.Cor.Iban, 303 + offsetX, 135 + offset);
            }
        } else if(MyDV.Cli.Iban.isEmpty()) {
            g2.drawString(UTT.AllignToMaxLeft(MyDV.Cli.Acc, 29, ' '), 303 + offsetX, 135 + offset);
        } else {
            g2.drawString(MyDV.Cli.Iban, 303 + offsetX, 135 + offset);
        }

        rect = new Rectangle2D.Double(298 + offsetX, 124 + offset, 215, 16);
        g2.draw(rect);

        g2.drawString("\u041E\u0442\u0440\u0438\u043C\u0443\u0432\u0430\u0447", 0 + offsetX, 155 + offset);//ОТРИМУВАЧ

        if (MyDV.DK == 1) {
            g2.drawString(MyDV.Cli.Name, 90 + offsetX, 155 + offset);
        } else {
            g2.drawString(MyDV.Cor.Name, 90 + offsetX, 155 + offset);
        }

        g2.drawString("\u041A\u043E\u0434", 0 + offsetX, 170 + offset);

        rect = new Rectangle2D.Double(85 + offsetX, 159 + offset, 90, 16);
        g2.draw(rect);

        if (MyDV.DK == 1) {
            String[] parsed = parseOkpoForPrint(MyDV.Cli.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = POO + "\u041E"+parsed[1];
            }
            g2.drawString(parsed[0], 90 + offsetX, 170 + offset);
        } else {
            String[] parsed = parseOkpoForPrint(MyDV.Cor.Okpo.trim());
            if (parsed[1].length() == 3) {
                POO = POO + "\u041E"+parsed[1];
            }
            g2.drawString(parsed[0], 90 + offsetX, 170 + offset);
        }

        g2.drawString("\u041A\u0420\u0415\u0414\u0418\u0422 \u0440\u0430\u0445.\u2116", 413 + offsetX, 185 + offset); //КРЕДИТ рах.№
        g2.drawString("\u0411\u0430\u043D\u043A \u043E\u0442\u0440\u0438\u043C\u0443\u0432\u0430\u0447\u0430", 0 + offsetX, 185 + offset);//БАНК ОТРИМУВАЧА
        if (MyDV.DK == 1) {
            if(MyDV.Cli.Iban.isEmpty()) {
                g2.drawString(UTT.AllignToMaxLeft(MyDV.Cli.Acc, 29, ' '), 303 + offsetX, 185 + offset);
            } else {
                g2.drawString(MyDV.Cli.Iban, 303 + offsetX, 201 + offset);
            }
        } else if(MyDV.Cor.Iban.isEmpty()) {
            g2.drawString(UTT.AllignToMaxLeft(MyDV.Cor.Acc, 29, ' '), 303 + offsetX, 185 + offset);
        } else {
            g2.drawString(MyDV.Cor.Iban, 303 + offsetX, 201 + offset);
        }

        if (MyDV.DK == 1) {
            g2.drawString(MyDV.Cli.Bank, 0 + offsetX, 201 + offset);
        } else {
            g2.drawString(MyDV.Cor.Bank, 0 + offsetX, 201 + offset);
        }

        rect = new Rectangle2D.Double(0 + offsetX, 206 + offset, 305, 0);
        g2.draw(rect);
        rect = new Rectangle2D.Double(298 + offsetX, 190 + offset, 215, 16); //x,y,dx,dy
        g2.draw(rect);

        String sts[] = UTT.SumDigitString(MyDV);
        String ss = sts[0].trim();
        g2.drawString(UTT.AllignToMaxLeft(ss, 17, ' '), 515 + offsetX, 145 + offset);
        rect = new Rectangle2D.Double(513 + offsetX, 124 + offset, 140, 82);
        g2.draw(rect);

        g2.drawString("\u0421\u0443\u043C\u0430 \u0441\u043B\u043E\u0432\u0430\u043C\u0438", 0 + offsetX, 216 + offset);//СУМА СЛОВАМИ

        String st = UTT.Conv(sts[1], MyDV.Val);

        String stx = "";
        if (st.length() > 2) {
            stx = st.substring(0, 1);
            stx = stx.toUpperCase();
            stx = stx + st.substring(1);
        }
        // Unlike the print paths, the text is trimmed before the emptiness test, so a
        // whitespace-only result also falls back to D2W.
        if (!stx.trim().isEmpty()) {
            st = stx.substring(0, stx.length() - 4) + stGRN + "  " + sts[2] + " " + stKOP;
        } else {
            ValName vnn = NewPayT.getVl(MyDV.Val);
            st = d_to_w.D2W(sts[0], 0, vnn);
        }
        if (st.trim().length() > 80) {
            g2.drawString(st.substring(0, 80), 0 + offsetX, 230 + offset);
            g2.drawString(st.substring(80, st.length()), 0 + offsetX, 245 + offset);
        } else {
            g2.drawString(st, 0 + offsetX, 230 + offset);
            g2.drawString(" ", 0 + offsetX, 245 + offset);
        }

        rect = new Rectangle2D.Double(0 + offsetX, 250 + offset, 480, 0);
        g2.draw(rect);

        g2.drawString("\u041f\u0440\u0438\u0437\u043D\u0430\u0447\u0435\u043D\u043D\u044F \u043F\u043B\u0430\u0442\u0435\u0436\u0443", 0 + offsetX, 260 + offset); // «Призначення платежу»

        rect = new Rectangle2D.Double(510 + offsetX, 250 + offset, 140, 16);
        g2.draw(rect);

        if (POO.length() != 0) {
            g2.drawString(POO, 540 + offsetX, 260 + offset);
        }

        st = MyDV.Np.trim();
        // A purpose over 80 characters is cut at character 70, not 80, and both halves are trimmed
        // before drawing.
        if (st.trim().length() > 80) {
            g2.drawString(st.substring(0, 70).trim(), 0 + offsetX, 275 + offset);
            g2.drawString(st.substring(70, st.length()).trim(), 0 + offsetX, 290 + offset);
        } else {
            g2.drawString(st, 0 + offsetX, 275 + offset);
            g2.drawString(" ", 0 + offsetX, 290 + offset);
        }

        g2.drawString("\u0414\u0420", 40 + offsetX, 312 + offset);

        rect = new Rectangle2D.Double(90 + offsetX, 300 + offset, 150, 16);
        g2.draw(rect);

        g2.drawString("\u041f\u0440\u043e\u0432\u0435\u0434\u0435\u043d\u043e \u0431\u0430\u043d\u043a\u043e\u043c", 540 + offsetX, 320 + offset); //Проведено банком

        g2.drawString("\u041C.\u041F.", 40 + offsetX, 335 + offset); //МП
        g2.drawString("\u041F\u0456\u0434\u043F\u0438\u0441", 80 + offsetX, 335 + offset);
        g2.drawString("___________________", 160 + offsetX, 335 + offset);

        date = MyDV.PDate.GetD();
        month = MyDV.PDate.GetM();
        year = MyDV.PDate.GetY();
        if (month != 0) {
            g2.drawString("\"" + date + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year) + " " + UTT.getYear(MyDV.Val), 530 + offsetX, 335 + offset); //"date"_month_20_
        } else {
            g2.drawString("\"__\"_________20___ " + UTT.getYear(MyDV.Val), 505 + offsetX, 335 + offset);
        }

        g2.drawString("___________________", 160 + offsetX, 350 + offset);
        g2.drawString("\u041F\u0456\u0434\u043F\u0438\u0441 \u0431\u0430\u043D\u043A\u0443", 540 + offsetX, 350 + offset);//Підпис банку
        // offsetX is 40 here, so the stamp block is skipped; the returned height places the
        // closing rule under any signer lines.
        int add = printDocWithSomeData(MyDV, g2, offsetX, 380 + offset, 0);
        rect = new Rectangle2D.Double(offsetX, 380 + offset + add, 610, 0);
        g2.draw(rect);
    }

    /**
     * Returns a copy of im in which every pixel matching color's RGB becomes fully transparent.
     * Alpha is ignored on both sides of the test, and matching pixels keep their RGB with alpha 0.
     * For example, with a white marker, 0xFFFFFFFF becomes 0x00FFFFFF; other pixels pass through
     * unchanged.
     */
    public static Image makeColorTransparent(BufferedImage im, Color color) {
        ImageFilter filter = new RGBImageFilter() {

            // Forces the marker to full alpha so it compares equal to pixels whose alpha is also
            // forced in filterRGB.
            public int markerRGB = color.getRGB() | 0xFF000000;

            @Override
            public final int filterRGB(int x, int y, int rgb) {
                if ((rgb | 0xFF000000) == markerRGB) {
                    // задание прозрачного цвета
                    return 0x00FFFFFF & rgb;
                } else {
                    return rgb;
                }
            }
        };

        // The image is produced through the filter when drawn, not stored as a BufferedImage.
        ImageProducer ip = new FilteredImageSource(im.getSource(), filter);
        return Toolkit.getDefaultToolkit().createImage(ip);
    }

    /**
     * Возвращает набор необходимых для печати данных платежного поручения
     *
     * @return
     */
    protected HashMap<String, String> getPaymentFieldForPrint() {
        // Collects the fields of the order at id1 into a map keyed by name. It uses the same party
        // swap on DK, the same timestamp choice and the same amount-in-words rule as the drawing
        // code. IBANs are formatted through IBANtools.GetPrintIBAN, and "UsersSign" gets the text
        // signer block.
        HashMap<String, String> params = new HashMap<>();
        DocumentV MyDV = DDD1[idxArray1[id1]];

        params.put("DocumentNo", MyDV.Ndoc.trim());

        int date = 0;
        int month = 0;
        int year = 0;

        if (MyCFGK.ch_printDocWithCreateDate.isSelected()) {
            date = MyDV.TimeDoc[0].GetDay();
            month = MyDV.TimeDoc[0].GetMonth();
            year = MyDV.TimeDoc[0].GetYear();
        } else {
            date = MyDV.RDate.GetD();
            month = MyDV.RDate.GetM();
            year = MyDV.RDate.GetY();
        }

        String Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        if (month != 0) {
            String jj = "\"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val) + " "
                    + String.valueOf(year) + " "+UTT.getYear(MyDV.Val);
            params.put("DocumentDate", jj);
        } else {
            params.put("DocumentDate", "\"__\"_________20___ "+UTT.getYear(MyDV.Val));
        }

        // Same choice as elsewhere: TimeDoc[1], else TimeDoc[0], else TimeDoc[2], with PDate
        // replacing it when its D field exceeds 32 and it compares earlier.
        int ind = 1;
        if (MyDV.TimeDoc[ind].GetMonth() == 0) {
            ind = 0;
        }
        if (MyDV.TimeDoc[ind].GetMonth() == 0) {
            ind = 2;
        }
        VtDt DD1 = new VtDt(MyDV.TimeDoc[ind].toDate());
        if (MyDV.PDate.D > 32 && MyDV.PDate.Cmp(DD1) < 0) {
            DD1 = MyDV.PDate;
        }

        date = DD1.GetD();
        month = DD1.GetM();
        year = DD1.GetY();
        Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        if (MyDV.TimeDoc[ind].GetMonth() != 0) {
            String jj = "\"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val) + " "
                    + String.valueOf(year) + UTT.getYear(MyDV.Val);
            params.put("BANKDATE", jj);
        } else {
            params.put("BANKDATE", "\"__\"_________20___ "+UTT.getYear(MyDV.Val));
        }

        date = MyDV.VDate.GetD();
        month = MyDV.VDate.GetM();
        year = MyDV.VDate.GetY();
        Sdate = String.valueOf(date);
        if (Sdate.length() < 2) {
            Sdate = "0" + Sdate;
        }
        if (month != 0) {
            String jj = "\"" + Sdate + "\" " + UTT.getMonthName(month - 1, MyDV.Val) + " "
                    + String.valueOf(year) + UTT.getYear(MyDV.Val);
            params.put("VALUEDATE", jj);
        } else {
            // An unset value date gives an empty string rather than the blank template used for
            // the other dates.
            params.put("VALUEDATE","");
        }

        if (MyDV.DK == 1) {
            params.put("ContragentAsName", MyDV.Cor.Name);
        } else {
            params.put("ContragentAsName", MyDV.Cli.Name);
        }
        // Starts empty so the recipient step below can always append with get; it stays empty when
        // neither code has a three-character suffix.
        params.put("param", "");
        // Код платника
        if (MyDV.DK == 1) {
            String[] parsed = parseOkpoForPrint(MyDV.Cor.Okpo.trim());
            if (parsed[1].length() == 3) {
                params.put("param", "\u041F" + parsed[1]);
            }
            params.put("Contr_AID", parsed[0]);
        } else {
            String[] parsed = parseOkpoForPrint(MyDV.Cli.Okpo.trim());
            if (parsed[1].length() == 3) {
                params.put("param", "\u041F"+parsed[1]);
            }
            params.put("Contr_AID", parsed[0]);
        }

        if (MyDV.DK == 1) {
            params.put("BankAName", MyDV.Cor.Bank);
        } else {
            params.put("BankAName", MyDV.Cli.Bank);
        }

        if(MyDV.DK == 1) {
            if(MyDV.Cor.Iban.isEmpty()) {
                params.put("AccountANo", MyDV.Cor.Acc);
            } else {
                params.put("AccountANo", IBANtools.GetPrintIBAN(MyDV.Cor.Iban));
            }
        } else if(MyDV.Cli.Iban.isEmpty()) {
            params.put("AccountANo", MyDV.Cli.Acc);
        } else {
            params.put("AccountANo", IBANtools.GetPrintIBAN(MyDV.Cli.Iban));
        }

        // сумма цифрами
        params.put("Summa", UTT.SumDigitString(MyDV)[0].trim());

        if (MyDV.DK == 1) {
            params.put("ContragentBsName", MyDV.Cli.Name);
        } else {
            params.put("ContragentBsName", MyDV.Cor.Name);
        }

        if (MyDV.DK == 1) {
            String[] parsed = parseOkpoForPrint(MyDV.Cli.Okpo.trim());
            if (parsed[1].length() == 3) {
                // The recipient suffix is appended after " 0", so both suffixes give
                // "<prefix><payer suffix> 0<recipient suffix>" and the recipient alone gives "
                // 0<suffix>".
                params.put("param", params.get("param")+" 0" + parsed[1]);
            }
            params.put("Contr_BID", parsed[0]);
        } else {
            String[] parsed = parseOkpoForPrint(MyDV.Cor.Okpo.trim());
            if (parsed[1].length() == 3) {
                params.put("param", params.get("param")+" 0" + parsed[1]);
            }
            params.put("Contr_BID", parsed[0]);
        }

        if (MyDV.DK == 1) {
            if(MyDV.Cli.Iban.isEmpty()) {
                params.put("AccountBNo", MyDV.Cli.Acc);
            } else {
                params.put("AccountBNo", IBANtools.GetPrintIBAN(MyDV.Cli.Iban));
            }
        } else if(MyDV.Cor.Iban.isEmpty()) {
            params.put("AccountBNo", MyDV.Cor.Acc);
        } else {
            params.put("AccountBNo", IBANtools.GetPrintIBAN(MyDV.Cor.Iban));
        }

        if (MyDV.DK == 1) {
            params.put("BankBName", MyDV.Cli.Bank);
        } else {
            params.put("BankBName", MyDV.Cor.Bank);
        }

        String[] sts = UTT.SumDigitString(MyDV);
        // Unlike the drawing paths, sts[1] is trimmed before Conv and sts[0] before D2W.
        String st = UTT.Conv(sts[1].trim(), MyDV.Val);
        String stx = "";
        if (st.length() > 2) {
            stx = st.substring(0, 1);
            stx = stx.toUpperCase();
            stx = stx + st.substring(1);
        }
        if (!stx.isEmpty()) {
            st = stx.substring(0, stx.length() - 4) + stGRN + "  " + sts[2] + " " + stKOP;
        } else {
            ValName vnn = NewPayT.getVl(MyDV.Val);
            st = d_to_w.D2W(sts[0].trim(), 0, vnn);
        }

        params.put("SumScript", st);

        params.put("PlatPurpose", MyDV.Np.trim());

        date = MyDV.PDate.GetD();
        month = MyDV.PDate.GetM();
        year = MyDV.PDate.GetY();

        if (month != 0) {
            params.put("TransactDate", "\"" + date + "\" " + UTT.getMonthName(month - 1, MyDV.Val)
                    + " " + String.valueOf(year) + UTT.getYear(MyDV.Val));
        } else {
            params.put("TransactDate", "\"__\"_________20___ "+UTT.getYear(MyDV.Val));
        }

        params.put("UsersSign", printDocWithSomeData(MyDV));

        return params;
    }

    /**
     * Splits a code at the first "|" into {before, after}; with no bar it returns {okpo, ""}. For
     * example, "12345678|123" gives {"12345678", "123"}. Callers print element 0 and use element 1
     * only when it is exactly three characters long.
     */
    protected String[] parseOkpoForPrint(String okpo) {
        String[] ret = new String[] { okpo, "" };
        int idx1 = ret[0].indexOf("|");

        if (idx1 != -1) {
            ret[1] = ret[0].substring(idx1 + 1);
            ret[0] = ret[0].substring(0, idx1);
        }

        return ret;
    }
}
