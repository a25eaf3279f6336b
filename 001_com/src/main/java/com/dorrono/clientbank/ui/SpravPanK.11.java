package com.dorrono.clientbank.ui;

import Vega.Budget;
import Vega.Client;
import com.dorrono.clientbank.utilx_ru.UTT;
import java.awt.Cursor;
import java.util.Date;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SpravPanK extends JPanel {
    private JFrame MFrame = null;

    protected Client[] CorList = null;
    protected boolean OurAccInCorList = false;
    protected int CountUAHOurAccInCorList = 0;

    protected int[] findmas_Bank = null;

    protected static JButton btGetBank1 = null;
    private JTextField tfFindBank = new JTextField(35);

    protected TableNK tabb_valcurs = null;
    protected int[] findmas_Valuta_vc = null;
    private JTextField tfFindValuta = new JTextField(35);

    protected static Budget BudgetDic = null;

    protected TableNK tabb_Budget = null;
    protected Budget[] BudG = null;
    public JButton btBudgetDic = new JButton("Довідник", new ImageIcon(getClass().getClassLoader().getResource("rec/address_book_open.png")));
    protected EditBudgetDialog EBD = null;
    protected MyDictK dlgB = null;

    private boolean filterBank() {
        String find_str = tfFindBank.getText().trim().toLowerCase();
        if (find_str.length() == 0)
            return false;

        // findmas_Bank holds matching BankList indexes packed at the front, with -1 filling the
        // rest; the first -1 marks the end of the matches.
        findmas_Bank = new int[UTT.UI.BankList.length];
        for (int y = 0; y < findmas_Bank.length; y++) findmas_Bank[y] = -1;
        int pos = -1;
        for (int i = 0; i < UTT.UI.BankList.length; i++) {
            if (UTT.UI.BankList[i][0].trim().toLowerCase().indexOf(find_str) > -1)
                findmas_Bank[++pos] = i;
            else if (UTT.UI.BankList[i][1].trim().toLowerCase().indexOf(find_str) > -1)
                findmas_Bank[++pos] = i;
        }
        // Returns false for an empty query or no match, so callers can tell "show all" from "show
        // filtered".
        if (pos == -1) return false;
        else return true;
    }

    protected void findValuta(boolean mode) {
        int start_pos = 0;
        // true starts the search from the top; false continues from the row after the current
        // selection. With no selection this is also row 0, because getSelectedRow returns -1.
        if (mode)
            start_pos = 0;
        else
            start_pos = tabb_valcurs.taa.getSelectedRow() + 1;
        tfFindValuta.requestFocus();
        tfFindValuta.setEditable(true);
        tfFindValuta.setFocusable(true);
        tfFindValuta.setRequestFocusEnabled(true);

        String find_str = tfFindValuta.getText().trim().toLowerCase();

        // An empty query resets the filter and the table and then selects row 0.
        // setRowSelectionInterval(0, 0) throws if the table is empty.
        if (find_str.length() == 0) {
            filterValuta();
            SpravPan_btFindValuta();

            tabb_valcurs.taa.setRowSelectionInterval(0, 0);
            UTT.scrollToCenter(tabb_valcurs.taa, 0, 0);
            return;
        }
        int rowcount = tabb_valcurs.taa.getRowCount();
        for (int i = start_pos; i < UTT.UI.vc.length; i++) {
            // The loop runs over vc but stops at the table's row count, since a filtered table can
            // have fewer rows than vc.
            if (i >= rowcount) break;
            if (tabb_valcurs.taa.getValueAt(i, 1).toString().trim().toLowerCase().indexOf(find_str) > -1 ||
                    tabb_valcurs.taa.getValueAt(i, 2).toString().trim().toLowerCase().indexOf(find_str) > -1 ||
                    tabb_valcurs.taa.getValueAt(i, 3).toString().trim().toLowerCase().indexOf(find_str) > -1 ||
                    tabb_valcurs.taa.getValueAt(i, 4).toString().trim().toLowerCase().indexOf(find_str) > -1) {
                tabb_valcurs.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_valcurs.taa, i, 0);
                return;
            }
        }
        if (tabb_valcurs.taa.getRowCount() > 0)
            JOptionPane.showMessageDialog(MFrame, "До кінця списку збігів немає", "Пошук", JOptionPane.INFORMATION_MESSAGE);
    }

    private boolean filterValuta() {
        String find_str = tfFindValuta.getText().trim().toLowerCase();
        if (UTT.UI.vc == null || UTT.UI.vn == null)
            return false;

        // The array is allocated and filled with -1 before the empty-query check, so
        // SpravPan_btFindValuta then sees -1 at slot 0 and shows the full table.
        findmas_Valuta_vc = new int[UTT.UI.vc.length];
        for (int y = 0; y < findmas_Valuta_vc.length; y++) findmas_Valuta_vc[y] = -1;
        if (find_str.length() == 0) return false;
        int pos = -1;

        for (int i = 0; i < UTT.UI.vc.length; i++) {
            for (int k = 0; k < UTT.UI.vn.length; k++) {
                // Only the vn entry whose code matches vc[i] is tested; the break below stops
                // after that entry, so each vc row is recorded at most once.
                if (UTT.UI.vc[i].dCod != UTT.UI.vn[k].dCod) continue;

                if (String.valueOf(UTT.UI.vn[k].dCod).indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.UI.vn[k].cCod.toLowerCase().indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.UI.vn[k].Name.toLowerCase().indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.UI.vc[i].Base.toLowerCase().indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.UI.vc[i].Curs.indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.Date(UTT.UI.vc[i].Dt, "/").indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                break;
            }
        }
        if (pos == -1) return false;
        else return true;
    }

    private void SpravPan_btFindValuta() {
        if (UTT.UI.vc == null || UTT.UI.vn == null || findmas_Valuta_vc == null) {
            CreateTableVal(0);
            return;
        }
        int len = findmas_Valuta_vc.length;
        // When slot 0 is -1 there are no matches, so all vc rows are shown unfiltered.
        if (findmas_Valuta_vc[0] == -1) {
            SpravPan_PutTable(UTT.UI.vc.length, false, null);
            return;
        }
        // The count of matches is the position of the first -1. If every slot is filled, len stays
        // at the full array length.
        for (int h = 0; h < findmas_Valuta_vc.length; h++)
            if (findmas_Valuta_vc[h] == -1) {
                len = h;
                break;
            }
        SpravPan_PutTable(len, true, null);
    }

    protected void addNewBudget() {
        if (BudG == null) {
            BudG = new Budget[1];
            BudG[0] = EBD.BDT;
        } else {
            Budget[] BudGBuf = new Budget[BudG.length + 1];
            System.arraycopy(BudG, 0, BudGBuf, 0, BudG.length);
            BudGBuf[BudG.length] = EBD.BDT;
            BudG = BudGBuf;
        }

        createBudgetTable(BudG, true);
    }

    protected void delBudget(int numBudget) {
        // A one-element list becomes null rather than an empty array; createBudgetTable treats
        // null as an empty table.
        if (BudG.length == 1)
            BudG = null;
        else {
            // The new array assumes exactly one budget has IdB equal to numBudget. If none
            // matches, the last copy falls outside BudGBuf.
            Budget[] BudGBuf = new Budget[BudG.length - 1];
            int count = 0;
            for (int i = 0; i < BudG.length; i++) {
                if (BudG[i].IdB != numBudget)
                    BudGBuf[count++] = BudG[i];
            }
            BudG = BudGBuf;
        }
        createBudgetTable(BudG, false);
    }

    /**
     * Looks up a bank name by its code; returns "1" when the stored name already equals BankName,
     * the list name when it differs, and "" when the code is not found or is not six characters
     * long.
     */
    protected static String getBankName(String Mfo, String BankName, JFrame fr, boolean mode) {
        // Two passes: when the first pass finds nothing, btGetBank1 is clicked to reload the bank
        // list, and the second pass searches the reloaded list.
        for (int i1 = 0; i1 < 2; i1++) {
            if (UTT.UI.BankList != null && Mfo.length() == 6) {
                for (int i = 0; i < UTT.UI.BankList.length; i++) {
                    if (Mfo.equalsIgnoreCase(UTT.UI.BankList[i][0])) {
                        if (BankName.equalsIgnoreCase(UTT.UI.BankList[i][1].trim()))
                            return "1";
                        else
                            return UTT.UI.BankList[i][1].trim();
                    }
                }
            }
            if (i1 >= 1) break;
            // A reload is triggered only when there is no list yet or the code has the right
            // length; a code of the wrong length can never match, so reloading would not help.
            if (UTT.UI.BankList == null || Mfo.length() == 6)
                btGetBank1.doClick();
        }

        if (mode) {
            JOptionPane.showMessageDialog(fr, "Було задано невідоме МФО банку !\nОновіть довідник банків.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
        }

        return "";
    }

    protected void createBudgetTable(Budget[] BD, boolean newBudg) {
        int pos = -1;
        // The previous selection is kept only if it still indexes a row of the new data.
        if (tabb_Budget != null && tabb_Budget.taa != null) {
            pos = tabb_Budget.taa.getSelectedRow();
            if (BD == null || pos >= BD.length)
                pos = -1;
        }

        if (BD == null) {
            CreateTableBudget(0);
            return;
        }
        int len = BD.length;
        long dt = 0;
        CreateTableBudget(len);
        for (int i = 0; i < len; i++) {
            tabb_Budget.taa.setValueAt(UTT.Date(BD[i].Db.toDate(), "/") + " ", i, 1);
            tabb_Budget.taa.setValueAt(UTT.Date(BD[i].De.toDate(), "/") + " ", i, 2);
            if (BD[i].Stat)
                tabb_Budget.taa.setValueAt(" затверджений", i, 3);
            else
                tabb_Budget.taa.setValueAt("", i, 3);

            if (BD[i].Current)
                tabb_Budget.taa.setValueAt(" поточний", i, 4);
            else
                tabb_Budget.taa.setValueAt("", i, 4);

            // With no kept selection, the first budget whose Db..De period contains the current
            // time is selected.
            if (pos == -1) {
                dt = (new Date()).getTime();
                if (BD[i].Db.toDate().getTime() <= dt && dt <= BD[i].De.toDate().getTime())
                    pos = i;
            }
        }

        // A newly added budget is appended last, so it is selected; this is also the fallback when
        // no period contains today.
        if (pos == -1 || newBudg)
            pos = BD.length - 1;

        if (pos != -1)
            tabb_Budget.taa.setRowSelectionInterval(pos, pos);
    }

    protected void getArticleFromDic(JFrame frame, EnterArticleDialog EAD, boolean mode) {
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        int y = 5;

        if (!mode)
            dlgB = null;

        if (EAD != null) {
            // Clicking the dictionary button is expected to load BudgetDic before the lists are
            // built.
            btBudgetDic.doClick();
        }
        y = 7;

        String[] strmass = null;

        int max = 0;
        int sizema = 0;
        if (BudgetDic != null && BudgetDic.L != null) {
            sizema = BudgetDic.L.length;
            strmass = new String[sizema];
            for (int i = 0; i < sizema; i++) {
                // Numbers are padded to 10 characters with spaces (char 32) so the names line up;
                // max is the longest line and is passed as a width only for the dictionary view.
                strmass[i] = UTT.AllignToMaxLeft(String.valueOf(BudgetDic.L[i].Num), 10, (char) 32) + " - " + BudgetDic.L[i].Name;
                if (strmass[i].length() > max)
                    max = strmass[i].length();
            }
        }

        // In refresh mode (mode true) the existing dlgB is reused; it must already exist, because
        // this branch does not create it.
        if (mode) {
            if (strmass != null) {
                dlgB.DataString = strmass;
                dlgB.Refr();
            } else {
                dlgB.dispose();
            }
        } else {
            if (EAD == null) { // запускаем как довідник статей
                dlgB = new MyDictK(frame, "Довідник статей", strmass, max);
                CHObjectAct(dlgB.btCreateArt, 20);
                CHObjectAct(dlgB.btEditArt, 21);
                CHObjectAct(dlgB.btDelArt, 22);
            } else { // запускаем как диалог выбора статьи для платежа
                dlgB = new MyDictK(frame, "Вибір статті", strmass, 0);
            }
            dlgB.setLocationRelativeTo(frame);
        }

        boolean flag = false;
        if (BudgetDic == null) flag = true;
        else if (BudgetDic.L == null) flag = true;

        // When choosing an article for a payment, a missing dictionary stops the method with a
        // warning; the dictionary view still opens empty.
        if (flag) {
            if (EAD != null) {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(frame, "Немає довідника статей !!!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (!mode) {
            dlgB.setVisible(true);
        }
        // idx is -1 when the dialog closes without a choice, so the fields are left unchanged.
        if (EAD != null && dlgB.idx != -1) {
            EAD.Name.setText(BudgetDic.L[dlgB.idx].Name);
            EAD.Name.setCaretPosition(0);
            EAD.Number.setText("" + BudgetDic.L[dlgB.idx].Num);
        }
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    protected static boolean checkC(JFrame frame, String num, String name) {
        num = num.trim();
        name = name.trim();
        if (name.isEmpty() || num.isEmpty()) {
            JOptionPane.showMessageDialog(frame, "Заповнені не всі поля !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // parseLong throws on non-digit input; the check allows at most 999999999, which is nine
        // digits.
        if (Long.parseLong(num) > 999999999) {
            JOptionPane.showMessageDialog(frame, "Перевищення розміру номера статті.\nМаксимала допустима довжина - 9 знаків.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    protected void addOurAccToCorrDic() {

        if (!UTT.UI.Mfo.trim().startsWith("339072"))
            return;
        // OurAccInCorList keeps the entries from being appended twice; delOurAccFromCorrDic relies
        // on it and on CountUAHOurAccInCorList.
        if (!OurAccInCorList) {
            OurAccInCorList = true;
            CountUAHOurAccInCorList = 0;
            // The first loop only counts, so the array can be sized exactly before the entries are
            // copied in.
            for (int a = 0; a < UTT.UI.A.length; a++) {    // Сами себе в корр. заносим только счета UAH
                if (UTT.UI.A[a].Acc.Val.trim().equalsIgnoreCase("980"))
                    CountUAHOurAccInCorList++;
            }

            // The new array holds the existing correspondents followed by one entry for each
            // account with currency "980", so the appended entries always form the tail of
            // CorList.
            Client[] MClient = new Client[CorList.length + CountUAHOurAccInCorList];
            System.arraycopy(CorList, 0, MClient, 0, CorList.length);

            int idx = CorList.length;
            for (int a = 0; a < UTT.UI.A.length; a++) {    // Сами себе в корр. заносим только счета UAH
                if (UTT.UI.A[a].Acc.Val.trim().equalsIgnoreCase("980")) {
                    Client SH = new Client();
                    SH.Bank = UTT.UI.BankName.trim();
                    SH.Mfo = UTT.UI.Mfo.trim();
                    SH.Name = UTT.UI.A[a].CliName;
                    SH.Okpo = UTT.UI.A[a].Okpo;
                    SH.Acc = UTT.UI.A[a].Acc.Acc;
                    SH.Iban = UTT.UI.A[a].Iban;

                    MClient[idx++] = SH;
                }
            }
            CorList = MClient;
        }
    }

    protected void delOurAccFromCorrDic() {
        if (!UTT.UI.Mfo.trim().startsWith("339072"))
            return;
        if (OurAccInCorList) {
            // Removal cuts CountUAHOurAccInCorList entries off the end. This works only if CorList
            // has not been reordered or extended since addOurAccToCorrDic ran.
            Client[] MClient = new Client[CorList.length - CountUAHOurAccInCorList];
            System.arraycopy(CorList, 0, MClient, 0, CorList.length - CountUAHOurAccInCorList);
            CorList = MClient;
            OurAccInCorList = false;
            CountUAHOurAccInCorList = 0;
        }
    }
}
