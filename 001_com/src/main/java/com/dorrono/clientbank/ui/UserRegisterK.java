/*
 * Builds a modal dialog that shows a register of payment documents in one of four layouts and
 * produces the text to save or print from it. The caller passes the documents to formRegister. It
 * sorts them, lays out the window once and, through the regType listener, builds the chosen
 * layout: the first fills a table on card "1" and the other three write plain text on card "2".
 * Sort criterion, sort direction, layout and font size are read from and written back to static
 * fields of MyCFGK. The signatures printed under the register are kept in a file under the working
 * directory's Temp folder. formRegisterFromText1 and formRegisterFromText2 return the printable
 * text for the table layout and the text layouts.
 */
package com.dorrono.clientbank.ui;

import Vega.DocumentV;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog whose register methods all read the DV field, so they may run only after
 * formRegister has stored a non-null array.
 */
public class UserRegisterK extends JDialog {

    private Container cp;
    /**
     * btPrint, btSave and btCancel get no listener in this class; formRegister only sets their
     * icons and fonts and makes btCancel the default button.
     */
    protected JButton btPrint = new JButton("Друк   ");
    protected JButton btSave = new JButton("Зберегти");
    protected JButton btCancel = new JButton("Вихід     ");
    protected JComboBox sortCB = new JComboBox();
    protected JCheckBox sortCheckB = new JCheckBox("за зменьшенням", true);
    /**
     * Stays null until formRegister builds the window; once it is non-null, later formRegister
     * calls return 1 without rebuilding anything.
     */
    protected JTextArea textRegister = null;
    /**
     * Card "1" holds the table panel and card "2" holds the scrolled text area.
     */
    private CardLayout card = new CardLayout();
    private JComboBox regType = new JComboBox();
    private JPanel centerPanel = new JPanel();
    private JComboBox fontSize = new JComboBox();
    private JPanel centerPanelWithTable = new JPanel(new BorderLayout());
    /**
     * Column titles for the table layout, rebuilt with tabb by CreateTable each time layout 1 is
     * chosen.
     */
    private String[] CNames = null;
    private TableNK tabb = null;
    /**
     * Totals area. computeSumm fills it only while it is empty, so the totals are computed once
     * and then reused by every layout and by getSignsEndSum.
     */
    private JTextArea RegisterDown = new JTextArea(2, 2);
    /**
     * Shows listModel. Every entry saved through the OK handler ends in " _______________", and
     * the edit handler cuts the name back at " __".
     */
    private JList RegisterDown2 = null;
    private JButton addSign = null;
    private JButton editSign = null;
    private JButton delSign = null;
    private JButton btHelp = null;
    protected JButton btHelp1 = null;
    /**
     * The signature dialog that is currently open, or null; the cancel and OK handlers dispose it
     * and clear the field.
     */
    private SignDialog SD = null;
    private JFrame frame = null;
    private DefaultListModel listModel;
    protected boolean numDoc = false;
    /**
     * Account and currency shown in the header of non-budget text registers; they stay empty
     * strings unless setAccVal is called before a layout is built.
     */
    private String Acc = "";
    private String Val = "";
    /**
     * Documents of the register, sorted in place by Sort; every layout and computeSumm index it
     * from 0 to length - 1.
     */
    private DocumentV[] DV = null;
    /**
     * Budget accounts get extra article columns in the table and article lines in the text
     * layouts.
     */
    private boolean isBudget;
    /**
     * Dialog width and height chosen in the constructor; CreateTable also sizes the table from
     * them.
     */
    private int xx = 0;
    private int yy = 0;
    /**
     * Currency of the selected account; computeSumm turns it into the currency name for the
     * totals.
     */
    private String SelVal = "";

    /**
     * Picks the dialog size from MyCFGK.SizeMode: mode 1 gives 780 by 560, modes 3 to 5 give 1200
     * by 700, mode 6 gives 1450 by 750 and any other mode gives 950 by 690. The account at
     * UTT.SelectedAccount supplies the currency and the budget flag, so that index must be valid
     * when the dialog is created.
     */
    protected UserRegisterK(JFrame fr, String name) {
        super(fr, name, true);

        frame = fr;

        SelVal = UTT.UI.A[UTT.SelectedAccount].Acc.Val;
        setResizable(false);

        setTitle(name);

        isBudget = UTT.UI.A[UTT.SelectedAccount].Budg;

        switch (MyCFGK.SizeMode) {
            case 1: {
                xx = 780;
                yy = 560;
                break;

            }
            case 3:
            case 4:
            case 5: {
                xx = 1200;
                yy = 700;
                break;

            }
            case 6: {
                xx = 1450;
                yy = 750;
                break;
            }
            default: {
                xx = 950;
                yy = 690;
            }
        }
        setSize(xx, yy);
    }

    /**
     * Only feeds the text headers, so it must be called before the layout is built to appear in
     * it.
     */
    protected void setAccVal(String acc, String val) {
        Acc = acc;
        Val = val;
    }

    /**
     * Returns 0 after an error message when docs is null, 1 when an earlier call already built the
     * window, and 2 after building it. On a repeat call the new array is stored and sorted, but
     * the register and totals are rebuilt only when a listener fires.
     */
    protected int formRegister(DocumentV[] docs) {
        DV = docs;
        // Sorting by the saved criterion happens before the null check and before any layout is
        // built, so the first build already sees the ordered array.
        Sort();
        if (DV == null) {
            JOptionPane.showMessageDialog(cp, "  Не вибрано жодного документа", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
            return 0;
        }
        if (textRegister != null) {
            return 1;
        }
        textRegister = new JTextArea(10, 10);
        cp = getContentPane();
        cp.setLayout(new BorderLayout());
        // The wait cursor stays until the whole layout, including the first register, is built; it
        // is reset further down.
        cp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel southPanel = new JPanel(new BorderLayout());
        JPanel sortPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        centerPanel.setLayout(card);

        JPanel centerPanelWithArea = new JPanel(new BorderLayout());

        JScrollPane sp = new JScrollPane(textRegister);
        sp.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createBevelBorder(BevelBorder.LOWERED)));

        centerPanelWithArea.add(sp, BorderLayout.CENTER);

        centerPanel.add(centerPanelWithTable, "1");
        centerPanel.add(centerPanelWithArea, "2");

        // Item order must match the case numbers in Sort and the index 5 test in formRegType3,
        // because the selected index is stored as MyCFGK.sortTypeInReg.
        sortCB.addItem("Номером");
        sortCB.addItem("Рахунком кореспондента");
        sortCB.addItem("Найменуванням кор-та");
        sortCB.addItem("МФО");
        sortCB.addItem("Сумою");
        sortCB.addItem("Датою");
        sortCB.addItem("Д/К");
        sortCB.addItem("Призначенням платежа");
        sortCB.addItem("Датою валютування");
        // Runs before MyEvent registers the listeners, so restoring the saved criterion triggers
        // no extra sort.
        sortCB.setSelectedIndex(MyCFGK.sortTypeInReg);
        JLabel sort_po = new JLabel("Сортувати за");
        sortPanel.add(sort_po);
        sortPanel.add(sortCB);
        sortPanel.add(sortCheckB);

        northPanel.add(sortPanel);
        RegisterDown.setFont(UTT.MP12);
        JScrollPane spDown = new JScrollPane(RegisterDown);
        spDown.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
        southPanel.add(spDown, BorderLayout.NORTH);

        JPanel southPanelDown = new JPanel(new BorderLayout());
        southPanel.add(southPanelDown, BorderLayout.SOUTH);

        listModel = new DefaultListModel();
        RegisterDown2 = new JList(listModel);

        RegisterDown2.setFont(UTT.MP12);
        JScrollPane spDown2 = new JScrollPane(RegisterDown2);
        spDown2.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
        JPanel signsPanelButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel signsPanel = new JPanel(new BorderLayout());
        signsPanel.add(spDown2, BorderLayout.NORTH);
        signsPanel.add(signsPanelButtons, BorderLayout.SOUTH);
        Border thickBorder = new LineBorder(Color.GRAY, 1);
        signsPanel.setBorder(new TitledBorder(thickBorder, " Підписи відповідальних осіб на формі друку ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MB12, Color.blue));
        // Icons are loaded from "rec/" on the class path through this class's loader.
        ImageIcon ic_ii = new ImageIcon(getClass().getClassLoader().getResource("rec/document_plus.png"));
        addSign = new JButton("Додати", ic_ii);
        signsPanelButtons.add(addSign);

        ic_ii = new ImageIcon(getClass().getClassLoader().getResource("rec/document_pencil.png"));
        editSign = new JButton("Редагувати", ic_ii);
        signsPanelButtons.add(editSign);
        ic_ii = new ImageIcon(getClass().getClassLoader().getResource("rec/document_minus.png"));
        delSign = new JButton("Видалити", ic_ii);
        signsPanelButtons.add(delSign);
        ic_ii = new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png"));
        btHelp = new JButton("Допомога", ic_ii);
        signsPanelButtons.add(btHelp);

        ic_ii = new ImageIcon(getClass().getClassLoader().getResource("rec/disk.png"));
        btSave.setIcon(ic_ii);
        ic_ii = new ImageIcon(getClass().getClassLoader().getResource("rec/printer.png"));
        btPrint.setIcon(ic_ii);
        ic_ii = new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png"));
        btCancel.setIcon(ic_ii);

        JPanel finalDownPanel = new JPanel(new BorderLayout());
        JPanel finalDownPanelLeft = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel finalDownPanelRight = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        finalDownPanel.add(finalDownPanelLeft, BorderLayout.WEST);
        finalDownPanel.add(finalDownPanelRight, BorderLayout.EAST);

        // Offers sizes 8 to 12. For a non-editable combo box, setSelectedItem leaves the selection
        // unchanged if the saved size is not one of these strings.
        fontSize.addItem("8");
        fontSize.addItem("9");
        fontSize.addItem("10");
        fontSize.addItem("11");
        fontSize.addItem("12");
        fontSize.setSelectedItem(MyCFGK.fontSize);

        // Reads the saved size directly, not from the combo box, so a non-numeric MyCFGK.fontSize
        // makes parseInt throw NumberFormatException.
        int fntSize = Integer.parseInt(MyCFGK.fontSize);
        textRegister.setFont(new Font("Monospaced", Font.PLAIN, fntSize));
        RegisterDown.setFont(new Font("Monospaced", Font.PLAIN, fntSize));
        RegisterDown2.setFont(new Font("Monospaced", Font.PLAIN, fntSize));

        String type = " Тип ";
        type = type.trim();
        // Index 0 selects the table layout and indexes 1 to 3 select the three text layouts; the
        // index is stored as MyCFGK.regType and switched on in the regType listener.
        regType.addItem(type + " 1");
        regType.addItem(type + " 2");
        regType.addItem(type + " 3");
        regType.addItem(type + " 4");

        JLabel fntSizeLabel = new JLabel(" Розмір шрифта ");
        JLabel regTypeLabel = new JLabel("     Вид реєстра");

        fntSizeLabel.setFont(UTT.MB12);
        regTypeLabel.setFont(UTT.MB12);

        finalDownPanelLeft.add(fntSizeLabel);
        finalDownPanelLeft.add(fontSize);
        finalDownPanelLeft.add(regTypeLabel);
        finalDownPanelLeft.add(regType);

        finalDownPanelRight.add(btSave);
        finalDownPanelRight.add(btPrint);
        finalDownPanelRight.add(btCancel);

        southPanelDown.add(signsPanel, BorderLayout.NORTH);
        southPanelDown.add(finalDownPanel, BorderLayout.SOUTH);

        cp.add(northPanel, BorderLayout.NORTH);
        cp.add(centerPanel, BorderLayout.CENTER);
        cp.add(southPanel, BorderLayout.SOUTH);

        RegisterDown.setEditable(false);
        textRegister.setEditable(false);

        // The totals pane keeps its preferred width but gets a height of 70, and the signature
        // list gets a height of 60, which leaves the rest of the height to the register.
        Dimension dim = spDown.getPreferredSize();
        spDown.setPreferredSize(new Dimension(dim.width, 70));
        spDown2.setPreferredSize(new Dimension(dim.width, 60));

        addSign.setToolTipText("Додати новий підпис для форми друку");
        editSign.setToolTipText("Редагувати підпис для форми друку");
        delSign.setToolTipText("Видалити обраний підпис");
        btSave.setToolTipText("Зберігання реєстра обраного типу в файл");
        btPrint.setToolTipText("Друк реєстра обраного типу");

        // Listeners must be registered before the regType selection below, because that selection
        // is what builds the first register.
        MyEvent();

        // The text card shows until the regType listener switches to the card of the chosen
        // layout.
        card.show(centerPanel, "2");

        // JComboBox fires an action event from setSelectedIndex even when the index does not
        // change. This line therefore runs the regType listener, which builds the saved layout,
        // shows its card and computes the totals.
        regType.setSelectedIndex(MyCFGK.regType);
        // setSelected on a check box fires no action event, so this only shows the saved
        // direction, which Sort has already used.
        sortCheckB.setSelected(MyCFGK.sortCheckB);

        // Signatures are loaded after the register is built; they are only used by getSignsEndSum
        // when the printable text is assembled.
        readSignsFromFile();
        // Enter in the dialog presses btCancel.
        getRootPane().setDefaultButton(btCancel);
        textRegister.setCaretPosition(0);

        cp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        cp.validate();
        cp.repaint();

        sort_po.setFont(UTT.DP12);
        sortCB.setFont(UTT.DP12);
        sortCheckB.setFont(UTT.DP12);
        regType.setFont(UTT.DP12);
        fontSize.setFont(UTT.DP12);
        addSign.setFont(UTT.DP12);
        editSign.setFont(UTT.DP12);
        delSign.setFont(UTT.DP12);
        btHelp.setFont(UTT.DP12);
        // btHelp1 is not created in this class, so it must be assigned before formRegister runs;
        // the help button's handler also clicks it.
        btHelp1.setFont(UTT.DP12);
        btPrint.setFont(UTT.DP12);
        btSave.setFont(UTT.DP12);
        btCancel.setFont(UTT.DP12);

        return 2;
    }

    /**
     * Maps the saved criterion (0 to 8, in the order of the sortCB items) and the descending check
     * box to one of a pair of DocumentV.Sort codes. For example, criterion 4 with the box checked
     * passes 2 and unchecked passes 1. Any other criterion value leaves DV in its current order.
     */
    private void Sort() {
        switch (MyCFGK.sortTypeInReg) {
            case 0: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 10);
                } else {
                    DocumentV.Sort(DV, 3);
                }
                break;
            }
            case 1: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 12);
                } else {
                    DocumentV.Sort(DV, 11);
                }
                break;
            }
            case 2: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 14);
                } else {
                    DocumentV.Sort(DV, 13);
                }
                break;
            }
            case 3: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 16);
                } else {
                    DocumentV.Sort(DV, 15);
                }
                break;
            }
            case 4: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 2);
                } else {
                    DocumentV.Sort(DV, 1);
                }
                break;
            }
            case 5: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 18);
                } else {
                    DocumentV.Sort(DV, 17);
                }
                break;
            }
            case 6: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 19);
                } else {
                    DocumentV.Sort(DV, 20);
                }
                break;
            }
            case 7: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 22);
                } else {
                    DocumentV.Sort(DV, 21);
                }
                break;
            }
            case 8: {
                if (MyCFGK.sortCheckB) {
                    DocumentV.Sort(DV, 23);
                } else {
                    DocumentV.Sort(DV, 24);
                }
                break;
            }
        }
    }

    /**
     * Fills the table layout with one row per document. It rebuilds the table, writes the cells
     * column by column, computes the totals and switches the table to its compact form.
     */
    private void formRegType1() {// FORM 1
        int len = DV.length;

        // CreateTable replaces any earlier table, so the row count always equals the current DV
        // length.
        CreateTable(len, isBudget);

        // Budget tables have four extra leading columns, so every later column index is shifted by
        // 4; for example, the amount goes to column 9 instead of 5.
        int sh = 0;
        if (isBudget) {
            sh = 4;
        }

        int maxLen = 0;
        int maxLenNum = "Номер".length();
        int leng = 0;

        for (int i = 0; i < len; i++) {
            leng = UTT.getSumFromStr(DV[i].Sum, false, ",").length();
            if (leng > maxLen) {
                maxLen = leng;
            }
            leng = DV[i].Ndoc.length();
            if (leng > maxLenNum) {
                maxLenNum = leng;
            }
        }
        tabb.taa.getTableHeader().getColumnModel().getColumn(2).getHeaderValue().toString().trim().length();

        DocumentV DocV = null;
        for (int i = 0; i < len; i++) {
            DocV = DV[i];
            // Column 0 is left blank; formRegisterFromText1 excludes it from the printed text.
            tabb.taa.setValueAt("", i, 0);
            if (isBudget) {
                // Column 1 first gets a blank and then the first element from
                // SpravPanK.getArtData2; the article number and the payer's account and name
                // follow in columns 2 to 4.
                tabb.taa.setValueAt(" ", i, 1);
                tabb.taa.setValueAt(SpravPanK.getArtData2(DocV, false)[0], i, 1);
                tabb.taa.setValueAt(DocV.Article + " ", i, 2);
                tabb.taa.setValueAt(" " + DocV.Cli.Acc, i, 3);
                tabb.taa.setValueAt(" " + DocV.Cli.Name, i, 4);
            }
            tabb.taa.setValueAt(DocV.Ndoc + " ", i, 1 + sh);
            // Shows the correspondent's IBAN when it is present and the plain account number
            // otherwise.
            tabb.taa.setValueAt(" " + (DocV.Cor.Iban.trim().isEmpty() ? DocV.Cor.Acc : DocV.Cor.Iban), i, 2 + sh);
            tabb.taa.setValueAt(" " + DocV.Cor.Name, i, 3 + sh);
            // The MFO column shows 0 whenever the correspondent has an IBAN.
            tabb.taa.setValueAt(" " + (DocV.Cor.Iban.trim().isEmpty() ? DocV.Cor.Mfo : 0), i, 4 + sh);
            // Whether the amount is shown with places depends on the sumWithPlaces component in
            // MyCFGK at build time.
            tabb.taa.setValueAt(UTT.getSumFromStr(DocV.Sum, MyCFGK.sumWithPlaces.isSelected(), ",") + " ", i, 5 + sh);
            int year = 0;
            int day = 0;
            int month = 0;
            tabb.taa.setValueAt(getDate(DocV), i, 6 + sh);
            // DK 0 means debit; any other value is shown as credit.
            if (DocV.DK == 0) {
                tabb.taa.setValueAt(" дебет", i, 7 + sh);
            } else {
                tabb.taa.setValueAt(" кредит", i, 7 + sh);
            }

            day = DocV.VDate.GetD();
            month = DocV.VDate.GetM();
            String stnp;
            // A value date whose day and month are both zero is shown as the blank pattern.
            // Otherwise day and month are padded to two digits, so day 5 and month 3 become
            // "05/03" followed by the year.
            if ((day == 0) && (month == 0)) {
                stnp = " /  /";
            } else {
                String sday;
                if (day < 10) {
                    sday = "0" + String.valueOf(day);
                } else {
                    sday = String.valueOf(day);
                }

                String smonth;
                if (month < 10) {
                    smonth = "0" + String.valueOf(month);
                } else {
                    smonth = String.valueOf(month);
                }

                year = DocV.VDate.GetY();
                stnp = " " + sday + "/" + smonth + "/" + String.valueOf(year);
            }
            tabb.taa.setValueAt(stnp, i, 8 + sh);
            tabb.taa.setValueAt(" " + DocV.Np, i, 9 + sh);

        }
        // Totals are computed only if the totals area is still empty.
        computeSumm();
        // All columns are passed as set to the compact view.
        boolean[] set = tabb.getSet(tabb.taa.getColumnCount(), true);
        tabb.enableCompactTable(set);
    }

    /**
     * Counts the documents and adds their amounts into a debit total and a credit total, then
     * writes three lines into the totals area.
     */
    private void computeSumm() {
        // Once the text is set it is never recomputed, even if DV is later replaced by another
        // formRegister call.
        if (!(RegisterDown.getText().isEmpty())) {
            return;
        }
        int len = DV.length;
        DocumentV DocV;
        long sumDebet = 0;
        long sumKredit = 0;
        long sum;
        for (int i = 0; i < len; i++) {
            DocV = DV[i];
            // Sum must hold only digits, since Long.valueOf throws NumberFormatException on
            // anything else. The totals are plain sums of these values.
            sum = Long.valueOf(DocV.Sum);
            if (DocV.DK == 0) {
                sumDebet += sum;
            } else {
                sumKredit += sum;
            }
        }
        String rezultD;
        String rezultK;
        String valName = UTT.getValName(SelVal, UTT.UI.vn);
        String kop = "коп";

        // The "коп" unit is kept only when the currency name is "грн"; for any other currency,
        // only the trailing dot remains after the amount.
        if (!"грн".equals(valName)) {
            kop = "";
        }
        rezultD = UTT.getSumFromStr(String.valueOf(sumDebet), false, " " + valName + ". ") + " " + kop + ".";
        rezultK = UTT.getSumFromStr(String.valueOf(sumKredit), false, " " + valName + ". ") + " " + kop + ".";

        // The shorter total is passed to UTT.AllignToMaxLeft with the length of the longer one, so
        // both total lines come out the same length.
        if (rezultD.length() > rezultK.length()) {
            rezultK = UTT.AllignToMaxLeft(rezultK, rezultD.length(), ' ');
        } else if (rezultD.length() < rezultK.length()) {
            rezultD = UTT.AllignToMaxLeft(rezultD, rezultK.length(), ' ');
        }

        RegisterDown.setText(" Кількість платежів: " + String.valueOf(len) + "\n"
                + " По дебету : " + rezultD + "\n"
                + " По кредиту: " + rezultK);
    }

    /**
     * Formats the document date as " dd/mm/yyyy" with leading zeros on day and month.
     */
    private String getDate(DocumentV DocV) {
        int year = DocV.PDate.GetY();
        int day = DocV.PDate.GetD();
        int month = DocV.PDate.GetM();
        String stnp;
        String sday;
        String smonth;

        // PDate counts as missing when both its day and month are zero or its year is below 1990,
        // and RDate is used instead. If RDate fails the same test too, the blank pattern " /  /"
        // is returned.
        if (((day == 0) && (month == 0)) || (year < 1990)) {
            year = DocV.RDate.GetY();
            day = DocV.RDate.GetD();
            month = DocV.RDate.GetM();
            if (((day == 0) && (month == 0)) || (year < 1990)) {
                stnp = " /  /";
                return stnp;
            }
        }

        if (day < 10) {
            sday = "0" + day;
        } else {
            sday = String.valueOf(day);
        }

        if (month < 10) {
            smonth = "0" + String.valueOf(month);
        } else {
            smonth = String.valueOf(month);
        }

        stnp = " " + sday + "/" + smonth + "/" + String.valueOf(year);
        return stnp;
    }

    /**
     * Builds the general text layout: one block per document with number and date, correspondent
     * account or IBAN, code and name, bank, amount and direction, optional article and payment
     * purpose, followed by a dashed rule. Blocks are kept as char arrays and joined once through
     * UTT.charCopy, using their total length ll.
     */
    private void formRegType2() { // Загальне представлення

        String line = " -------------------------------------------------------------------------------------------------\r\n";
        int len = DV.length;
        // A local copy of the field reference; it points to the same array.
        DocumentV[] DV = this.DV;
        DocumentV dv;
        char[][] dataReg = new char[len][1];
        int ll = 0;
        String add;
        String add1;
        for (int i = 0; i < len; i++) {
            dv = DV[i];
            add = " Номер документа: " + dv.Ndoc;
            // The left part of each two-column line is padded to 43 characters so the right-hand
            // captions line up from block to block.
            add = UTT.AllignToMax(add, 43, ' ') + "від " + getDate(dv) + "\r\n ";

            add += (dv.Cor.Iban.trim().isEmpty() ? "Рахунок Кореспондента: " + dv.Cor.Acc : "IBAN Кореспондента: " + dv.Cor.Iban) + "\r\n";

            add1 = " Код ЄДРПОУ: " + dv.Cor.Okpo;
            add += UTT.AllignToMax(add1, 43, ' ') + "Наймен.: " + dv.Cor.Name + "\r\n";

            // When an IBAN is present, 0 is printed in place of the MFO.
            add1 = " Банк отримувача" + (dv.Cor.Iban.trim().isEmpty() ? dv.Cor.Mfo : 0);
            add += UTT.AllignToMax(add1, 43, ' ') + "Наймен.: " + dv.Cor.Bank + "\r\n";

            add1 = " Сума: " + UTT.getSumFromStr(dv.Sum, false, ",");
            // The amount caption is padded to 47 so that "Д/К" starts in a fixed column.
            add += UTT.AllignToMax(add1, 47, ' ') + "Д/К" + ": ";

            if (dv.DK == 0) {
                add += "дебет\r\n ";
            } else {
                add += "кредит\r\n ";
            }
            if (isBudget) {
                add += "Стаття: " + dv.Article + " - " + SpravPanK.getArtData2(dv, false)[0] + "\r\n ";
            }

            add1 = dv.Np;
            // A purpose longer than 82 characters is split. For a 100-character purpose, the first
            // line holds characters 0 to 81, character 82 is not printed and the next line holds
            // the last 17.
            if (add1.length() > 82) {
                dataReg[i] = (add + add1.substring(0, 82) + "\r\n " + add1.substring(83) + "\r\n -------------------------------------------------------------------------------------------------\r\n").toCharArray();
            } else {
                dataReg[i] = (add + dv.Np + "\r\n -------------------------------------------------------------------------------------------------\r\n").toCharArray();
            }

            ll += dataReg[i].length;
        }
        // The header is the dialog title and today's date from UTT.Date.
        String ret = "    " + getTitle()
                + "\r\n\r\n         " + "сформований " + UTT.Date(new Date(), "/") + "\r\n\r\n";

        // Budget registers skip the account and currency line and start straight with the rule.
        if (isBudget) {
            ret += " -------------------------------------------------------------------------------------------------\r\n" + new String(UTT.charCopy(dataReg, ll));
        } else {
            ret += " ПЛАТІЖНІ ДОКУМЕНТИ ПО РАХУНКУ " + Acc + "/" + Val + "\r\n -------------------------------------------------------------------------------------------------\r\n" + new String(UTT.charCopy(dataReg, ll));
        }
        textRegister.setText(ret);
        // Fills the totals area if it is still empty.
        computeSumm();
    }

    /**
     * Builds the compact text layout (Form 4) and returns it. realise decides whether the result
     * is also shown in the text area. sizeMode 3 to 5 produces a wide layout with a 165-character
     * rule and one line of details per document; any other value produces the narrow layout with a
     * 97-character rule.
     */
    private String formRegType4(int sizeMode, boolean realise) { // Форма 4

        String line;
        if ((sizeMode >= 3) && (sizeMode <= 5)) {
            line = UTT.AllignToMax(" ", 165, '-') + "\r\n";
        } else {
            line = " -------------------------------------------------------------------------------------------------\r\n";
        }

        int len = DV.length;
        DocumentV[] DV = this.DV;
        DocumentV DD;
        char[][] dataReg = new char[len][1];
        int ll = 0;

        String np;
        String add;
        String sum;
        String razd;
        for (int i = 0; i < len; i++) {
            DD = DV[i];
            np = DD.Np;
            sum = UTT.getSumFromStr(DD.Sum, false, ".");
            razd = ") ";
            // In the wide layout, code, name and amount follow the bank on the same line,
            // separated by ") ".
            if ((sizeMode >= 3) && (sizeMode <= 5)) {
                add = " ЄДРПОУ:" + DD.Cor.Okpo + "  " + "Підприємство" + ":" + DD.Cor.Name + "  " + sum + " грн.";
            } else {
                // In the narrow layout, the code is padded to 25 and a line break follows the
                // bank, so the details go to a second line.
                add = UTT.AllignToMax(" ЄДРПОУ:" + DD.Cor.Okpo, 25, ' ') + "Підприємство" + ":" + DD.Cor.Name + "  " + sum + " грн.";
                razd = ")\r\n";
                // Only the narrow layout wraps the purpose: for 95 characters it prints 80, a line
                // break and the trimmed remaining 15. No character is dropped here.
                if (np.length() > 80) {
                    np = DD.Np.substring(0, 80) + "\r\n " + DD.Np.substring(80).trim();
                }
            }
            // Each block starts with the correspondent account or IBAN plus the document currency,
            // padded to 40. The MFO follows only when there is no IBAN, then the bank name in
            // parentheses and the details, the purpose and the rule.
            add = UTT.AllignToMax(" " + (DD.Cor.Iban.trim().isEmpty() ? "Рахунок:" + DD.Cor.Acc : "IBAN:" + DD.Cor.Iban) + "/" + DD.Val, 40, ' ') + (DD.Cor.Iban.trim().isEmpty() ? "МФО:" + DD.Cor.Mfo : "") + "(" + DD.Cor.Bank.trim() + razd + add + "\r\n " + np + "\r\n" + line;

            dataReg[i] = add.toCharArray();
            ll += dataReg[i].length;
        }
        String ret = "    " + getTitle()
                + "\r\n\r\n         " + "сформований " + UTT.Date(new Date(), "/") + "\r\n\r\n";

        if (isBudget) {
            ret += line + new String(UTT.charCopy(dataReg, ll));
        } else {
            ret += " ПЛАТІЖНІ ДОКУМЕНТИ ПО РАХУНКУ " + Acc + "/" + Val + "\r\n" + line + new String(UTT.charCopy(dataReg, ll));
        }

        // formRegisterFromText2 passes false, so it can get the narrow printable text without
        // replacing what is on screen.
        if (realise) {
            textRegister.setText(ret);
        }
        computeSumm();
        return ret;
    }

    /**
     * Returns "дебет" for 0 and "кредит" for any other direction code.
     */
    private String getTypeDoc(int type) {
        if (type == 0) {
            return "дебет";
        } else {
            return "кредит";
        }
    }

    /**
     * Builds the detailed text layout: a column header, then a multi-line block per document with
     * the payer's account and code and the recipient's details. Daily subtotals are added when the
     * register is sorted by date.
     */
    private void formRegType3() {// REGISTER 3
        int len = DV.length;
        DocumentV[] DV = this.DV;

        String ret = "                           " + getTitle()
                + "\r\n\r\n                               " + "сформований " + UTT.Date(new Date(), "/") + "\r\n\r\n";

        String line = " =================================================================================================\r\n";

        // Header widths are fixed; the data row below pads number to 16 and date to 17, so both
        // rows take 33 characters before the account column.
        String add = " " + UTT.AllignToMax("Номер документа", 17, ' ') + UTT.AllignToMax("Дата документу", 16, ' ')
                + UTT.AllignToMax("Рахунок/IBAN", 30, ' ')
                + UTT.AllignToMax("Код ЄДРПОУ", 14, ' ')
                + UTT.AllignToMax("Сума", 15, ' ')
                + "Д/К" + "\r\n";

        ret += line + add + line;
        // From here on, this shorter rule, without the leading space, separates the documents.
        line = "-------------------------------------------------------------------------------------------------\r\n";
        DocumentV dv;
        char[][] dataReg = new char[len][1];
        int ll = 0;
        String addArt;
        String dateFlag = "";
        // These daily totals are long, like the totals in computeSumm.
        long sumD = 0;
        long sumK = 0;
        String addSumOnDate;
        for (int i = 0; i < len; i++) {
            dv = DV[i];
            addArt = "";
            if (isBudget) {
                addArt = UTT.AllignToMax("Стаття", 17, ' ') + dv.Article + " - " + SpravPanK.getArtData2(dv, false)[0] + "\r\n ";
            }
            // Unlike the other layouts, the first row shows the client's account or IBAN and code,
            // and the recipient's ones move to the "Отримувач" line.
            add = " " + UTT.AllignToMax(dv.Ndoc, 16, ' ') + UTT.AllignToMax(getDate(dv), 17, ' ')
                    + UTT.AllignToMax(dv.Cli.Iban.trim().isEmpty() ? dv.Cli.Acc : dv.Cli.Iban, 30, ' ')
                    + UTT.AllignToMax(dv.Cli.Okpo, 14, ' ')
                    + UTT.AllignToMax(UTT.getSumFromStr(dv.Sum, false, ","), 15, ' ') + getTypeDoc(dv.DK) + "\r\n "
                    + UTT.AllignToMax("Отримувач", 33, ' ') + UTT.AllignToMax((dv.Cor.Iban.trim().isEmpty() ? dv.Cor.Acc : dv.Cor.Iban), 30, ' ') + dv.Cor.Okpo + "\r\n "
                    + UTT.AllignToMax("Найменування", 33, ' ') + dv.Cor.Name + "\r\n "
                    + UTT.AllignToMax("МФО кор.", 17, ' ') + UTT.AllignToMax(dv.Cor.Iban.trim().isEmpty() ? dv.Cor.Mfo : "0", 16, ' ') + dv.Cor.Bank + "\r\n "
                    + addArt
                    + UTT.AllignToMax("Призначення", 17, ' ');
            addSumOnDate = "";

            // daily subtotals when sorted by date
            if (MyCFGK.sortTypeInReg == 5) {
                // For dates A, A, B: document 0 starts the group with A; document 1 sees that the
                // next date B differs and emits the subtotal for the first two documents, then
                // clears the flag and sums; document 2 starts group B and emits its subtotal
                // because it is the last document.
                if (dateFlag.isEmpty()) {
                    dateFlag = getDate(dv);
                }
                if (dv.DK == 0) {
                    sumD += Long.parseLong(dv.Sum);
                } else {
                    sumK += Long.parseLong(dv.Sum);
                }
                if ((i + 1) == len) {
                    addSumOnDate = UTT.AllignToMax(" ", 34, ' ') + "За день" + ":" + dateFlag + "  " + " По дебету : " + UTT.getSumFromStr(String.valueOf(sumD), false, ",") + "  " + " По кредиту: " + UTT.getSumFromStr(String.valueOf(sumK), false, ",") + "\r\n " + line;
                    sumK = 0;
                    sumD = 0;
                } else {
                    // The next document's date comes from getDate as well, so the RDate fallback
                    // groups it the same way as the current one.
                    if (!dateFlag.equals(getDate(DV[(i + 1)]))) {
                        addSumOnDate = UTT.AllignToMax(" ", 34, ' ') + "За день" + ":" + dateFlag + "  " + " По дебету : " + UTT.getSumFromStr(String.valueOf(sumD), false, ",") + "  " + " По кредиту: " + UTT.getSumFromStr(String.valueOf(sumK), false, ",") + "\r\n " + line;
                        dateFlag = "";
                        sumK = 0;
                        sumD = 0;
                    }
                }
            }
            // A purpose longer than 80 characters is split at 80 and character 80 is not printed;
            // the continuation is indented by 18 spaces to sit under the first purpose line.
            if (dv.Np.length() > 80) {
                dataReg[i] = (add + dv.Np.substring(0, 80) + "\r\n" + UTT.AllignToMax(" ", 18, ' ') + dv.Np.substring(81) + "\r\n " + line + addSumOnDate).toCharArray();
            } else {
                dataReg[i] = (add + dv.Np + "\r\n " + line + addSumOnDate).toCharArray();
            }

            ll += dataReg[i].length;
        }
        ret += new String(UTT.charCopy(dataReg, ll));
        textRegister.setText(ret);
        computeSumm();
    }

    /**
     * Rebuilds the table for len rows with 10 columns, or 14 for budget accounts, and puts it at
     * the top of the table card.
     */
    private void CreateTable(int len, boolean isBudget) {
        // Any earlier table is the only child of this panel, so removing index 0 keeps just one
        // table after repeated builds.
        int i = centerPanelWithTable.getComponentCount();
        if (i > 0) {
            centerPanelWithTable.remove(0);
        }
        if (isBudget) {
            i = 4;
            CNames = new String[10 + i];
            CNames[1] = "Стаття";
            CNames[2] = "Номер статті";
            CNames[3] = "Рахунок платника";
            CNames[4] = "Назва платника";
        } else {
            CNames = new String[10];
            i = 0;
        }

        CNames[0] = "";
        CNames[1 + i] = "Номер";
        CNames[2 + i] = "Рахунок кор.";
        CNames[3 + i] = "Отримувач";
        CNames[4 + i] = "МФО";
        CNames[5 + i] = "Сума";
        CNames[6 + i] = "Дата";
        CNames[7 + i] = "Д/К";
        CNames[8 + i] = "Дата вал.";
        CNames[9 + i] = "Призначення платежу";

        if (isBudget) {
            // The table takes the dialog size minus 30 in width and 320 in height; the last
            // argument is 18 for budget tables and 11 otherwise.
            tabb = new TableNK("", xx - 30, yy - 320, CNames, len, 18);
        } else {
            tabb = new TableNK("", xx - 30, yy - 320, CNames, len, 11);
        }

        centerPanelWithTable.add(tabb, BorderLayout.NORTH);
        validate();
    }

    /**
     * Registers one listener per control. A single local class dispatches on the index it is
     * created with, and the signature dialog's buttons get new instances with indexes 5, 6 and 8.
     */
    private void MyEvent() {
        class _MyEvent implements ActionListener {

            int j = 0;

            public _MyEvent(int idx) {
                j = idx;
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                switch (j) {
                    // Case 0 has no break and falls into case 2 and then case 1. Toggling the
                    // direction therefore saves the flag and the criterion, sorts again and
                    // rebuilds the current layout.
                    case 0: { // sortCheckB
                        MyCFGK.sortCheckB = sortCheckB.isSelected();
                    }
                    // Falls through into case 1, so a new criterion both re-sorts DV and rebuilds
                    // the register in the new order.
                    case 2: { //sortCB
                        MyCFGK.sortTypeInReg = sortCB.getSelectedIndex();
                        cp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        Sort();
                    }
                    // Rebuilds the selected layout from DV and shows its card; layout 4 uses the
                    // current screen mode.
                    case 1: { // regType 
                        cp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        MyCFGK.regType = regType.getSelectedIndex();
                        switch (MyCFGK.regType) {
                            case 0: {
                                formRegType1();
                                card.show(centerPanel, "1");
                                break;
                            }
                            case 1: {
                                formRegType2();
                                card.show(centerPanel, "2");
                                break;
                            }
                            case 2: {
                                formRegType3();
                                card.show(centerPanel, "2");
                                break;
                            }
                            case 3: {
                                formRegType4(MyCFGK.SizeMode, true);
                                card.show(centerPanel, "2");
                                break;
                            }
                        }
                        textRegister.setCaretPosition(0);
                        cp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        break;
                    }
                    // Saves the chosen size and applies it to the table, the register text, the
                    // totals and the signature list; the null checks cover components that have
                    // not been built yet.
                    case 3: { //fontSize
                        MyCFGK.fontSize = fontSize.getSelectedItem().toString().trim();

                        if (tabb != null) {
                            tabb.taa.setFont(new Font("Monospaced", Font.PLAIN, Integer.parseInt(MyCFGK.fontSize)));
                        }
                        if (textRegister != null) {
                            textRegister.setFont(new Font("Monospaced", Font.PLAIN, Integer.parseInt(MyCFGK.fontSize)));
                        }
                        if (RegisterDown != null) {
                            RegisterDown.setFont(new Font("Monospaced", Font.PLAIN, Integer.parseInt(MyCFGK.fontSize)));
                        }
                        if (RegisterDown2 != null) {
                            RegisterDown2.setFont(new Font("Monospaced", Font.PLAIN, Integer.parseInt(MyCFGK.fontSize)));
                        }
                        break;
                    }
                    // Opens a new signature dialog; its OK button goes to case 6 (add) and its
                    // Cancel button to case 5.
                    case 4: { //addSign
                        SD = new SignDialog(frame, "Додати новий підпис для форми друку");
                        SD.btCancel.addActionListener(new _MyEvent(5));
                        SD.btOk.addActionListener(new _MyEvent(6));
                        SD.setLocationRelativeTo(frame);
                        SD.setVisible(true);
                        break;
                    }
                    case 5: { // cancel
                        SD.dispose();
                        SD = null;
                        break; // btCancel sign
                    }

                    // Case 8 is OK after editing and case 6 is OK after adding. An empty name only
                    // shows a warning and leaves the dialog open.
                    case 8:
                    case 6: { // ok sign
                        String s_signName = SD.signName.getText().trim();
                        if (s_signName.isEmpty()) {
                            JOptionPane.showMessageDialog(cp, "Новий підпис не введений !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                            break;
                        }
                        // This suffix is what the edit handler looks for with " __" when it puts
                        // the name back into the dialog.
                        s_signName += " _______________";
                        // The edit replaces whichever entry is selected when OK is pressed.
                        if (j == 8) {// edit sign
                            listModel.setElementAt(s_signName, RegisterDown2.getSelectedIndex());
                        } else {// new sign
                            listModel.addElement(s_signName);
                            RegisterDown2.setSelectedIndex(listModel.getSize() - 1);
                            RegisterDown2.ensureIndexIsVisible(RegisterDown2.getSelectedIndex());
                        }
                        // The file is rewritten after every add or edit, so it always matches the
                        // list.
                        writeSignsInFile();
                        SD.dispose();
                        SD = null;
                        break;
                    }
                    // Requires a selected entry; the dialog is filled with the entry's text up to
                    // " __", and its OK button goes to case 8.
                    case 7: { // edit sign
                        int sel = RegisterDown2.getSelectedIndex();
                        if (sel != -1) {
                            SD = new SignDialog(frame, "Редагувати підпис для форми друку");
                            SD.setLocationRelativeTo(frame);
                            String text = listModel.elementAt(sel).toString().trim();
                            SD.signName.setText(text.substring(0, text.indexOf(" __")));
                            SD.btCancel.addActionListener(new _MyEvent(5));
                            SD.btOk.addActionListener(new _MyEvent(8));
                            SD.setVisible(true);
                        } else {
                            JOptionPane.showMessageDialog(cp, "Оберіть підпис для редагування !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                        }
                        break;
                    }

                    case 9: {//delSign
                        int sel = RegisterDown2.getSelectedIndex();
                        if (sel != -1) {
                            Object[] options = {"Так", "Ні"};

                            // showOptionDialog returns the index of the chosen option, or -1 when
                            // the dialog is closed without a choice.
                            int selp = JOptionPane.showOptionDialog(cp,
                                    "Запис про підпис буде видалений.\nВидалити ?",
                                    " Повідомлення ",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.QUESTION_MESSAGE,
                                    null, options, options[0]);

                            // OK_OPTION equals 0, the index of "Так", so the entry is deleted only
                            // when the first option is chosen.
                            if (selp == JOptionPane.OK_OPTION) {
                                listModel.remove(sel);
                                writeSignsInFile();
                                // After a deletion the selection moves to the first remaining
                                // entry.
                                if (!listModel.isEmpty()) {
                                    RegisterDown2.setSelectedIndex(0);
                                    RegisterDown2.ensureIndexIsVisible(RegisterDown2.getSelectedIndex());
                                }

                            }
                        } else {
                            JOptionPane.showMessageDialog(cp, "Оберіть підпис для видалення !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                        }
                        break;
                    }
                    case 10: {//help
                        // Help is handled by pressing btHelp1, so that button's own listeners do
                        // the work.
                        btHelp1.doClick();
                        break;
                    }
                }

            }
        }

        // The index passed to each listener must match its case above: 0 direction, 1 layout, 2
        // criterion, 3 font, 4 add, 7 edit, 9 delete, 10 help.
        sortCheckB.addActionListener(new _MyEvent(0));
        regType.addActionListener(new _MyEvent(1));
        sortCB.addActionListener(new _MyEvent(2));
        fontSize.addActionListener(new _MyEvent(3));
        addSign.addActionListener(new _MyEvent(4));
        editSign.addActionListener(new _MyEvent(7));
        delSign.addActionListener(new _MyEvent(9));
        btHelp.addActionListener(new _MyEvent(10));
    }

    /**
     * Returns the printable text of a text layout with the totals and signatures appended. Layout
     * 4 is rebuilt in narrow mode 1 without touching the screen; layouts 2 and 3 reuse what is
     * shown.
     */
    protected String formRegisterFromText2() {//REGISTER

        if (MyCFGK.regType == 3) {
            return formRegType4(1, false) + getSignsEndSum();
        }
        String rez = textRegister.getText() + getSignsEndSum();
        return rez;
    }

    /**
     * Returns the trimmed totals text followed by the stamp line and the signatures. Each
     * signature is passed to UTT.AllignToMaxLeft with the length of the longest one and followed
     * by blank lines for signing.
     */
    private String getSignsEndSum() {

        String signs = "\r\n\r\n                                                                         МП\r\n ";
        int maxSize = 0;
        String S;
        for (int i = 0; i < listModel.getSize(); i++) {
            S = listModel.getElementAt(i).toString().trim();
            if (S.length() > maxSize) {
                maxSize = S.length();
            }
        }
        for (int i = 0; i < listModel.getSize(); i++) {
            signs += UTT.AllignToMaxLeft(listModel.getElementAt(i).toString().trim(), maxSize, ' ') + "\r\n\r\n\r\n ";
        }
        return " " + RegisterDown.getText().trim() + signs;
    }

    /**
     * Returns the printable text of the table layout: the title in upper case, passed to
     * UTT.AllignToMaxLeft with a length of 50, the creation date, the table rows and then the
     * totals and signatures. tabb must exist, so layout 1 must have been built.
     */
    protected String formRegisterFromText1() {

        String ret = getTitle();
        ret = UTT.AllignToMaxLeft(ret.toUpperCase(), 50, ' ') + " (" + "сформований " + UTT.Date(new Date(), "/") + ")" + "\r\n\r\n";
        boolean[] set = tabb.getSet(tabb.taa.getColumnCount(), true);
        // Leaves out the blank first column that formRegType1 writes.
        set[0] = false;
        ret += tabb.getTableInText1(set);

        ret += getSignsEndSum();

        return ret;
    }

    /**
     * Saves the signatures as one string, each trimmed entry followed by "**", in
     * Temp/RegisterSigns.sng under the working directory. The file is deleted and created again,
     * so if it cannot be deleted nothing is written; any exception is swallowed and the list stays
     * only in memory.
     */
    private void writeSignsInFile() {
        File fl = new File(MyCFGK.tfWorkingDirectory.getText() + "Temp/RegisterSigns.sng");
        if (fl.exists()) {
            if (!fl.delete()) {
                return;
            }
        }
        try {
            if (fl.createNewFile()) {
                RandomAccessFile ram = new RandomAccessFile(fl, "rw");
                String addData = "";

                for (int i = 0; i < listModel.getSize(); i++) {
                    addData += listModel.elementAt(i).toString().trim() + "**";
                }

                // writeUTF writes a two-byte length and then modified UTF-8, so the encoded list
                // must fit in 65535 bytes or the write throws and is swallowed.
                ram.writeUTF(addData);
                ram.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the string written by writeSignsInFile and replaces the list with its entries; a
     * missing file leaves the list empty, and read errors are swallowed.
     */
    private void readSignsFromFile() {
        File fl = new File(MyCFGK.tfWorkingDirectory.getText() + "Temp/RegisterSigns.sng");
        if (fl.exists()) {
            try {
                RandomAccessFile ram = new RandomAccessFile(fl, "rw");
                String signs = ram.readUTF();
                ram.close();

                listModel.removeAllElements();
                int posStart = 0;
                int len = signs.length();
                // entries are separated by "**"
                for (int posEnd = 0; posEnd < len; posEnd++) {
                    // For "ab**cd**": at index 2 the entry "ab" is added, the post-increment moves
                    // posEnd to the second star and posStart becomes 4; at index 6 "cd" is added
                    // the same way. Text after the last separator is not added.
                    if ((signs.charAt(posEnd) == '*') && (signs.charAt(posEnd + 1) == '*')) {
                        listModel.addElement(signs.substring(posStart, posEnd++));
                        posStart = posEnd + 1;
                    }
                }

            } catch (Exception e) {
            }
        }
    }

}
