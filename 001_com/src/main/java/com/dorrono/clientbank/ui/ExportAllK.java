/*
 * Modal Swing dialog that collects a set of checked accounts, an export type (payments, balances
 * or statement text) and a period choice. The constructor only sizes the dialog and creates an
 * empty cfgLoad, so setAccounts must be called before showing it; it builds the content from
 * UTT.UI.A, cfgLoad and the shared flags MyCFGK.expBalance and MyCFGK.cbAutoExport. Radio buttons
 * and the two selection buttons go through OptionListener into handleOption, which switches the
 * CardLayout between date fields, month/year combos and a read-only auto-export line, and keeps
 * those shared flags in step. Callers read the outcome through getSelAcc and getData and can
 * prefill the date fields with setData.
 */
package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.UserInfo;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

/**
 * Many fields are protected, so a subclass or same-package caller can wire btOk and btHelp and
 * read the period widgets directly.
 */
public class ExportAllK extends JDialog {

    private Container cp;
    protected JRadioButton rbPeriod_p = new JRadioButton("За період", true);
    protected JRadioButton rbArhiv_p = new JRadioButton("Архівні");
    protected JRadioButton rbAutoExport = new JRadioButton();
    protected JPanel second1 = new JPanel(new GridLayout(1, 3));
    private JRadioButton rbPays = new JRadioButton("Платежі ", true),
            rbBalance = new JRadioButton("Залишки"), rbVip = new JRadioButton("Експорт тексту виписки");
    private JButton btClear = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/minus.png"))),
            btAll = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/plus.png")));
    protected JLabel JL1 = new JLabel();
    protected JButton btHelp = new JButton("Допомога",
            new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
    private JPanel second2 = new JPanel(new GridLayout(2, 1)),
            second5 = new JPanel(new GridLayout(2, 1)), second55 = new JPanel(new GridLayout(2, 1));
    private JPanel jpAcc, jpButton;
    protected JCheckBox[] chAcc;
    protected JFormattedTextField tfFirstData_d = null, tfLastData_d = null;
    protected JButton btOk = new JButton("Виконати"), btCancel = new JButton("   Вихід    ");
    private JScrollPane jo = null;
    private CardLayout card = new CardLayout();
    private JPanel jp = new JPanel(), jp1 = new JPanel(new BorderLayout()),
            jp2 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            jp2P = new JPanel(new BorderLayout());
    protected JComboBox cbMonth_p = new JComboBox(UTT.monthMas), cbYear_p = new JComboBox();
    private ButtonGroup bg_pp = new ButtonGroup();
    protected Properties cfgLoad = null;
    private JTextField TF;

    public ExportAllK() {
    }

    public ExportAllK(JFrame fr, String name) {
        super(fr, name, true);
        setSize(550, 350);
        setResizable(false);
        setTitle(name);
        getRootPane().setDefaultButton(btCancel);

        btOk.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
        cfgLoad = new Properties();
    }

    protected void setAccounts() {
        int acc = UTT.UI.A.length;
        // The period panels are built only once, while the date fields are still null; later calls
        // to setAccounts rebuild just the account list and button row.
        if (tfFirstData_d == null || tfLastData_d == null) {
            try {
                // MaskFormatter throws ParseException on a bad mask, which is why it is wrapped in
                // try.
                MaskFormatter form = new MaskFormatter("##/##/####");
                // With '0' as placeholder an untouched field reads "00/00/0000", which is the
                // exact text setData tests for.
                form.setPlaceholderCharacter('0');
                tfFirstData_d = new JFormattedTextField(form);
                tfLastData_d = new JFormattedTextField(form);
            } catch (Exception ex) {
            }

            bg_pp.add(rbPeriod_p);
            bg_pp.add(rbArhiv_p);
            bg_pp.add(rbAutoExport);
            String butText = "АвтоЕкспорт";
            // Only the first four characters of the text become the button label.
            rbAutoExport.setText(butText.substring(0, 4));


            Calendar cal1 = new GregorianCalendar();
            // The year list holds the current year and the ten before it, eleven entries, with
            // index 0 being the current year.
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR)));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 1));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 2));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 3));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 4));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 5));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 6));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 7));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 8));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 9));
            cbYear_p.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 10));
            cbYear_p.setSelectedIndex(0);

            // Calendar.MONTH is zero-based, so this is the current month index minus two; for
            // index 0 it gives -2 and selects month index 10 of the previous year (index 1), for
            // index 1 it gives -1 and index 11, and for index 5 it gives month index 3 of the
            // current year.
            int monthArc = (cal1.get(Calendar.MONTH) - 2);
            switch (monthArc) {
                case -2:
                    cbYear_p.setSelectedIndex(1);
                    cbMonth_p.setSelectedIndex(10);
                    break;
                case -1:
                    cbYear_p.setSelectedIndex(1);
                    cbMonth_p.setSelectedIndex(11);
                    break;
                default:
                    cbYear_p.setSelectedIndex(0);
                    cbMonth_p.setSelectedIndex(monthArc);
                    break;
            }

            second2.add(tfFirstData_d);
            second2.add(tfLastData_d);
            second5.add(cbMonth_p);
            second5.add(cbYear_p);
            TF = new JTextField(getTfText());
            TF.setEditable(false);
            TF.setFont(UTT.DP12);
            second55.add(TF);

            btAll.setPreferredSize(new Dimension(22, 22));
            btAll.setBorder(new EmptyBorder(0, 0, 0, 0));
            btClear.setPreferredSize(new Dimension(22, 22));
            btClear.setBorder(new EmptyBorder(0, 0, 0, 0));
            jp2.add(btAll);
            jp2.add(btClear);
            jp2P.add(jp2, BorderLayout.WEST);
            jp2P.add(JL1, BorderLayout.EAST);
            JL1.setFont(UTT.MP12);
            second1.add(rbPeriod_p);
            // The archive option is added to the panel only when UserInfo.Version is below 140.
            if (UserInfo.Version < 140) second1.add(rbArhiv_p);
            second1.add(rbAutoExport);
            // Card "1" holds the two date fields, "2" the month and year combos, "3" the read-only
            // auto-export text; handleOption chooses among them.
            jp.setLayout(card);
            jp.add(second2, "1");
            jp.add(second5, "2");
            jp.add(second55, "3");
            card.show(jp, "1");
            Dimension dim = second5.getPreferredSize();
            // The auto-export card gets the same preferred size as the month/year card.
            second55.setPreferredSize(new Dimension(dim.width, dim.height));
            JPanel jp11 = new JPanel(new BorderLayout());
            jp11.add(second1, BorderLayout.CENTER);
            jp11.add(jp, BorderLayout.SOUTH);
            JPanel jp1Left = new JPanel(new FlowLayout(FlowLayout.LEFT));
            jp1Left.add(jp11);
            jp1Left.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP,
                    UTT.MB14, Color.blue));
            jp1.add(jp2P, BorderLayout.NORTH);
            jp1.add(jp1Left, BorderLayout.CENTER);
        }

        jpButton = new JPanel(new BorderLayout());
        JPanel center = new JPanel(new FlowLayout(FlowLayout.CENTER));
        center.add(btOk);
        center.add(btHelp);
        center.add(btCancel);
        jpButton.add(center, BorderLayout.SOUTH);
        JPanel selPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
        selPan.add(new JLabel(" "));
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbPays);
        bg.add(rbBalance);
        bg.add(rbVip);
        // Above version 140 the three export types are offered; otherwise no type choice is shown
        // and MyCFGK.expBalance is forced to 0, meaning payments.
        if (UserInfo.Version > 140) {
            selPan.add(rbPays);
            selPan.add(rbBalance);
            selPan.add(rbVip);
        } else {
            MyCFGK.expBalance = 0;
            selPan.setLayout(new FlowLayout(FlowLayout.RIGHT));
        }
        btClear.setToolTipText("Очистити виділення рахунків");
        btAll.setToolTipText("Відмітити всі рахунки");
        btHelp.setToolTipText("Допомога");
        // The stored MyCFGK.expBalance picks the type: 0 is payments, 1 balances, and any other
        // value, such as the 3 written by updateBalanceMode, statement text.
        if (MyCFGK.expBalance == 0)
            rbPays.setSelected(true);
        else if (MyCFGK.expBalance == 1)
            rbBalance.setSelected(true);
        else {
            rbVip.setSelected(true);
        }
        // Archive and auto-export are enabled only while payments is the chosen type.
        setEnableRadioButtons(rbBalance.isSelected() || rbVip.isSelected() ? false : true);

        jpButton.add(selPan, BorderLayout.NORTH);

        jpAcc = new JPanel();
        // At least 3 rows, or 5 when there are 3 or 4 accounts, so a short list is padded with the
        // empty labels added below instead of each box being stretched.
        if (acc < 3) {
            jpAcc.setLayout(new GridLayout(3, 1));
        } else if (acc < 5) {
            jpAcc.setLayout(new GridLayout(5, 1));
        } else
            jpAcc.setLayout(new GridLayout(acc, 1));
        chAcc = new JCheckBox[acc];
        int lenAdd = 0;

        int i = 0;
        // lenAdd becomes 6 as soon as any entry has a non-empty Acc.Sub and stays 0 otherwise, so
        // the Sub column width in the labels is zero when no entry uses it.
        for (i = 0; i < acc; i++) {
            if (!UTT.UI.A[i].Acc.Sub.isEmpty()) {
                lenAdd = 6;
                break;
            }
        }

        for (i = 0; i < acc; i++) {
            // The label shows Iban, or Acc.Acc when Iban is blank, passed to UTT.AllignToMax with
            // width 29, then the Val in brackets, the Sub and the client name.
            chAcc[i] = new JCheckBox(UTT.AllignToMax(
                    UTT.UI.A[i].Iban.trim().isEmpty() ? UTT.UI.A[i].Acc.Acc : UTT.UI.A[i].Iban, 29, ' ')
                    + "(" + UTT.UI.A[i].Acc.Val + ") " + UTT.AllignToMax(UTT.UI.A[i].Acc.Sub, lenAdd, ' ') + " - "
                    + UTT.UI.A[i].CliName);

            // A '-' at index 2 of Right disables the box and leaves it unchecked; Right must be at
            // least three characters long here.
            if (UTT.UI.A[i].Right.charAt(2) == '-') {
                chAcc[i].setEnabled(false);
            } else {
                chAcc[i].setSelected(getSelAccStatus(UTT.UI.A[i].Acc));
            }

            chAcc[i].setFont(UTT.MP12);
            // Every check or uncheck refreshes the selected-count label.
            chAcc[i].addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    f15(chAcc, JL1);
                }
            });
        }
        for (i = 0; i < acc; i++) {
            jpAcc.add(chAcc[i]);
        }

        // Pads the grid: 1 account gets 2 empty labels to fill 3 rows, 4 accounts get 1 to fill 5.
        if (acc < 5) {
            lenAdd = 5;
            if (acc < 3) lenAdd = 3;
            for (i = 0; i < lenAdd - acc; i++) {
                jpAcc.add(new JLabel(""));
            }
        }

        jo = new JScrollPane(jpAcc);
        jo.getVerticalScrollBar().setUnitIncrement(16);

        cp = getContentPane();
        // The content pane is cleared first because each call to setAccounts builds it anew.
        cp.removeAll();
        cp.setLayout(new BorderLayout());

        JPanel up = new JPanel(new BorderLayout());
        up.add(jo, BorderLayout.CENTER);
        up.add(jp1, BorderLayout.SOUTH);
        up.setPreferredSize(new Dimension(219, 245));

        cp.add(up, BorderLayout.CENTER);
        up.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14,
                Color.blue));

        cp.add(jpButton, BorderLayout.SOUTH);
        SwingUtilities.updateComponentTreeUI(this);
        // Hooks every radio button and both selection buttons to OptionListener indexes 0 to 7.
        this.MyEvent();
        btCancel.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
        rbPeriod_p.setFont(UTT.DP12);
        rbArhiv_p.setFont(UTT.DP12);
        rbAutoExport.setFont(UTT.DP12);
        rbPays.setFont(UTT.DP12);
        rbVip.setFont(UTT.DP12);
        rbBalance.setFont(UTT.DP12);
        // These calls require the date fields to exist, so they depend on the MaskFormatter block
        // above having succeeded.
        tfFirstData_d.setFont(UTT.DP12);
        tfLastData_d.setFont(UTT.DP12);
        cbMonth_p.setFont(UTT.DP12);
        cbYear_p.setFont(UTT.DP12);
        btOk.setFont(UTT.DP12);
        btCancel.setFont(UTT.DP12);

        // Sets the count label once for the initial selection, since the item listeners fire only
        // on later changes.
        f15(chAcc, JL1);
        // On opening, the handler for whichever period button is selected is replayed with a null
        // event, so the visible card and MyCFGK.cbAutoExport match it; actionPerformed ignores its
        // event argument.
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                if (rbPeriod_p.isSelected()) {
                    OptionListener optionListener = new OptionListener(0);
                    optionListener.actionPerformed(null);
                }
                if (rbArhiv_p.isSelected()) {
                    OptionListener optionListener = new OptionListener(1);
                    optionListener.actionPerformed(null);
                }
                if (rbAutoExport.isSelected()) {
                    OptionListener optionListener = new OptionListener(2);
                    optionListener.actionPerformed(null);
                }
            }
        });
    }

    /**
     * An empty cfgLoad means no saved selection, so every enabled account starts checked;
     * otherwise the key is Acc, Val and Sub joined by underscores, for example "A1_V_" with an
     * empty Sub, and only the value "1" checks it.
     */
    private boolean getSelAccStatus(AccExt accExt) {
        if (cfgLoad.isEmpty()) return true;
        if ("1".equals(cfgLoad.getProperty(accExt.Acc + "_" + accExt.Val + "_" + accExt.Sub, "0"))) return true;
        return false;
    }

    private void setSelectAcc(boolean mode) {
        // Disabled boxes are always cleared, so "select all" checks only the accounts that may be
        // chosen.
        for (int i = 0; i < chAcc.length; i++) {
            if (!chAcc[i].isEnabled()) {
                chAcc[i].setSelected(false);
            } else
                chAcc[i].setSelected(mode);
        }
    }

    /**
     * показывает кол-во выбранных счетов
     */
    protected void f15(JCheckBox[] checkBoxes, JLabel l) {
        try {
            int colvo = 0;
            for (int i = 0; i < checkBoxes.length; i++) {
                if (checkBoxes[i].isSelected())
                    colvo++;
            }
            // Zero selected accounts shows the count in red, any other number in blue; any
            // exception is logged through client_r.wLog instead of being thrown.
            if (colvo == 0) {
                l.setForeground(Color.RED);
            } else {
                l.setForeground(Color.BLUE);
            }
            l.setText("Вибрано рахунків: " + String.valueOf(colvo) + "   ");
        } catch (Exception e) {
            client_r.wLog.Write("f15() e=" + e.toString());
        }
    }

    /**
     * Relies on chAcc having the same length and order as UTT.UI.A, and returns null rather than
     * an empty array when nothing is checked.
     */
    protected AccExt[] getSelAcc() {
        ArrayList AccList = new ArrayList();
        for (int i = 0; i < UTT.UI.A.length; i++) {
            if (chAcc[i].isSelected()) {
                AccList.add(UTT.UI.A[i].Acc);
            }
        }
        if (AccList.isEmpty())
            return null;
        AccExt accExt[] = new AccExt[AccList.size()];
        for (int i = 0; i < AccList.size(); i++) {
            accExt[i] = (AccExt) AccList.get(i);
        }
        return accExt;
    }

    private String getTfText() {
        return "Автоекспорт за " + UTT.Date(new Date(), "/");
    }

    protected String getData() {
        int DaysMinus = 0;
        // In auto-export mode the auto-export text is refreshed, and because DaysMinus is 0 the
        // result is today's date on both sides, as "dd/MM/yyyy - dd/MM/yyyy".
        if (rbAutoExport.isSelected() == true) {
            if (TF != null) TF.setText(getTfText());
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date dt = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(dt);
            c.add(Calendar.DATE, DaysMinus);
            dt = c.getTime();
            String retDate = sdf.format(dt);
            retDate = retDate + " - " + sdf.format(new Date());
            return retDate;
        } else
            return tfFirstData_d.getText() + " - " + tfLastData_d.getText();
    }

    protected void setData(String sFirstData_d, String sLastData_d) {
        // Fills both fields only while the first still shows its "00/00/0000" placeholder, so
        // values the user has typed are not overwritten.
        if ("00/00/0000".equals(tfFirstData_d.getText())) {
            tfFirstData_d.setValue(sFirstData_d);
            tfLastData_d.setValue(sLastData_d);
        }
    }

    /**
     * обработчик действия, передающий индекс опции
     */
    class OptionListener implements ActionListener {
        /**
         * n is the case number later passed to handleOption.
         */
        int n = 0;

        public OptionListener(int optionIndex) {
            n = optionIndex;
        }

        public void actionPerformed(ActionEvent e) {
            handleOption(n);
        }
    }

    private void handleOption(int optionIndex) {
        // 0 to 2 are the period buttons, 3, 4 and 7 the export-type buttons, 5 clears and 6 checks
        // all accounts, with the count label refreshed after each of those two.
        switch (optionIndex) {
            case 0:
                rdPeriodProvSelect();
                break;
            case 1:
                rdArhivProvSelect();
                break;
            case 2:
                rbAutoExportSelect();
                break;
            case 3:
            case 4:
            case 7:
                updateBalanceMode();
                break;
            case 5:
                setSelectAcc(false);
                f15(chAcc, JL1);
                break;
            case 6:
                setSelectAcc(true);
                f15(chAcc, JL1);
                break;
        }
    }

    /**
     * Statement text is stored as 3. Choosing anything other than balances, or balances while
     * auto-export is selected, switches back to period mode, because archive and auto-export are disabled.
     */
    private void updateBalanceMode() {
        if (rbBalance.isSelected()) {
            MyCFGK.expBalance = 1;
        } else if (rbPays.isSelected()) {
            MyCFGK.expBalance = 0;
        } else
            MyCFGK.expBalance = 3;
        setEnableRadioButtons(rbBalance.isSelected() || rbVip.isSelected() ? false : true);
        // Choosing balances while archive is selected is left as it is, so the month/year card
        // stays shown even though its button is now disabled.
        if (!rbBalance.isSelected() || rbAutoExport.isSelected()) {
            rbPeriod_p.setSelected(true);
            rdPeriodProvSelect();
        }
    }

    private void MyEvent() {
        rbPeriod_p.addActionListener(new OptionListener(0));
        rbArhiv_p.addActionListener(new OptionListener(1));
        rbAutoExport.addActionListener(new OptionListener(2));
        rbPays.addActionListener(new OptionListener(3));
        rbBalance.addActionListener(new OptionListener(4));
        btClear.addActionListener(new OptionListener(5));
        btAll.addActionListener(new OptionListener(6));
        rbVip.addActionListener(new OptionListener(7));
    }

    private void rdPeriodProvSelect() {
        // The isSelected check matters because this handler is also replayed from windowOpened,
        // where it must do nothing unless period is the current choice.
        if (rbPeriod_p.isSelected() == true) {
            card.show(jp, "1");
            // Leaving auto-export here clears the shared flag that rbAutoExportSelect sets.
            MyCFGK.cbAutoExport = false;
        }
    }

    private void rdArhivProvSelect() {
        // Only switches the card; MyCFGK.cbAutoExport is not touched here.
        if (rbArhiv_p.isSelected() == true) {
            card.show(jp, "2");
        }
    }

    private void rbAutoExportSelect() {
        if (rbAutoExport.isSelected() == true) {
            card.show(jp, "3");
            MyCFGK.cbAutoExport = true;
        }
    }

    private void setEnableRadioButtons(boolean mode) {
        // The period button is never disabled, so period stays available as the fallback that
        // updateBalanceMode switches to.
        rbArhiv_p.setEnabled(mode);
        rbAutoExport.setEnabled(mode);
    }
}
