/*
 * Modal dialog that edits one payment template (Shablon) and writes the edits back into it. The
 * constructor copies SH into the form, and each key event in the MFO field refreshes the read-only
 * bank name through SpravPanK.findBankName. On save, saveShablon checks that the fields are
 * filled, that the account matches the MFO and that the OKPO key passes, then calls FindMatches
 * for a unique template name before copying the form into SH. Results reach the caller through the
 * static state_change and MShablonRet and through the changed SH, so the caller reads them after
 * the modal dialog returns. Cancel and window close both go through closeDialog, which clears both
 * statics.
 */
package com.dorrono.clientbank.ui;

import Vega.ChkKey;
import Vega.IBANtools;

import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class EditMyShablon extends JDialog {

    private JButton btOk = new JButton("Зберегти", new ImageIcon(this.getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton btCancel = new JButton("  Відміна   ", new ImageIcon(this.getClass().getClassLoader().getResource("rec/cross_script.png")));
    private JTextArea tfNazn = new JTextArea(3, 1);
    private JTextField tfName = new JTextField(40);
    private JTextField tfOKPO = new JTextField(10);
    private JTextField tfBank = new JTextField(30);
    private JTextField tfMFO = new JTextField(6);
    private JTextField tfN_shablon = new JTextField(40);
    private IbanTextField tfAcc = new IbanTextField(tfMFO, new JTextField(19));
    /**
     * Parent frame; it owns the message boxes and has its cursor reset before the account and OKPO
     * error messages.
     */
    private JFrame par = null;
    // чи стоїть ознака змінити
    protected static boolean state_change = false;
    private Font fnt12 = new Font("Dialog", Font.PLAIN, 12);

    /**
     * ShablonList becomes the shared static list, and numShablon is the edited template's index in
     * it. That index is skipped by the duplicate-name check and overwritten on save. The
     * constructor only builds the dialog; the caller must show it.
     */
    public EditMyShablon(JFrame parent, String name, Shablon[] ShablonList, int numShablon, Shablon shablon) {
        super(parent, name, true);

        par = parent;
        MShablonRet = ShablonList;
        this.numShablon = numShablon;

        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());

        SH = shablon;

        // Призначення
        tfNazn.setLineWrap(true);
        tfNazn.setWrapStyleWord(true);

        // Панель призначения
        JPanel p1 = new JPanel(new BorderLayout());
        p1.setBorder(new TitledBorder(
                new EtchedBorder(), "Призначення", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.MP12, Color.blue));

        // Панель Назва шаблона
        JPanel p11 = new JPanel(new BorderLayout());
        p11.setBorder(new TitledBorder(
                new EtchedBorder(), "Назва шаблону", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.MP12, Color.blue));

        // Панель Счет получателя
        JPanel p12 = new JPanel(new BorderLayout());
        p12.setBorder(new TitledBorder(
                new EtchedBorder(), "Рахунок", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.MP12, Color.blue));

        // Панель МФО банка получателя
        JPanel p13 = new JPanel(new BorderLayout());
        p13.setBorder(new TitledBorder(
                new EtchedBorder(), "МФО", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.MP12, Color.blue));

        // Панель  ФИО получателя
        JPanel p14 = new JPanel(new BorderLayout());
        p14.setBorder(new TitledBorder(
                new EtchedBorder(), "Підприємство", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.MP12, Color.blue));

        // Панель код ЕГРПОУ получтеля
        JPanel p15 = new JPanel(new BorderLayout());
        p15.setBorder(new TitledBorder(
                new EtchedBorder(), "Код ЄДРПОУ", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.MP12, Color.blue));

        // Панель название банка получателя
        JPanel p16 = new JPanel(new BorderLayout());
        p16.setBorder(new TitledBorder(
                new EtchedBorder(), "Банк", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.MP12, Color.blue));

        /**
         * Заполняем поля данными
         */
        // Призначення
        tfNazn.setText(SH.Nazn.trim());
        // Счет получателя платежа
        if (!SH.Iban.trim().isEmpty()) {
            // With an IBAN stored, the account field shows the IBAN and the MFO is derived from
            // it, ignoring SH.Mfo.
            tfAcc.setText(SH.Iban.trim());
            tfMFO.setText(IBANtools.GetMFO(SH.Iban.trim()));
        } else {
            tfAcc.setText(SH.Acc.trim());
            tfMFO.setText(SH.Mfo.trim());
        }
        // ФИО
        tfName.setText(SH.Name.trim());
        // ЕГРПОУ код
        tfOKPO.setText(SH.Okpo.trim());
        // Название банка
        tfBank.setText(SH.Bank.trim());
        // The bank name cannot be typed; it comes only from SH.Bank or from the MFO lookup below.
        // Caret 0 shows the start of long names.
        tfBank.setEditable(false);
        tfBank.setCaretPosition(0);
        // МФО 
        tfMFO.addKeyListener(new KeyAdapter() {

            // наименование банка
            @Override
            public void keyPressed(KeyEvent e) {
                // keyPressed and keyTyped reach this listener before the field inserts the
                // character, so they still see the previous MFO. keyReleased sees the final text.
                String bank = SpravPanK.findBankName(tfMFO.getText().trim(), "");
                tfBank.setText(bank);
                tfBank.setCaretPosition(0);
            }

            @Override
            public void keyTyped(KeyEvent e) {
                String bank = SpravPanK.findBankName(tfMFO.getText().trim(), "");
                tfBank.setText(bank);
                tfBank.setCaretPosition(0);
            }

            @Override
            public void keyReleased(KeyEvent e) {
                String bank = SpravPanK.findBankName(tfMFO.getText().trim(), "");
                tfBank.setText(bank);
                tfBank.setCaretPosition(0);
            }
        });
        // код шаблона
        tfN_shablon.setText(SH.N_shablon.trim());

        // Вносим поля
        JScrollPane scrollNazn = new JScrollPane(tfNazn);
        p1.add(scrollNazn);
        p11.add(tfN_shablon);
        p12.add(tfAcc);
        p13.add(tfMFO);
        p14.add(tfName);
        p15.add(tfOKPO);
        p16.add(tfBank);

        // Создаем общую панель для кнопок
        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        p2.add(btOk);
        p2.add(btCancel);
        cp.add(p2, BorderLayout.CENTER);

        // Добавляем на вспомогательные панели
        JPanel add1 = new JPanel(new BorderLayout());
        JPanel add2 = new JPanel(new BorderLayout());
        JPanel add4 = new JPanel(new BorderLayout());
        JPanel add3 = new JPanel(new BorderLayout());
        JPanel add5 = new JPanel(new BorderLayout());
        JPanel add6 = new JPanel(new BorderLayout());

        add5.add(p15, BorderLayout.WEST);
        add5.add(p12, BorderLayout.CENTER);
        add6.add(p13, BorderLayout.WEST);
        add6.add(p16, BorderLayout.CENTER);
        add3.add(add5, BorderLayout.NORTH);
        add3.add(add6, BorderLayout.SOUTH);
        // Fixed widths keep the OKPO and MFO columns narrow in the WEST slots, leaving the account
        // and bank fields the CENTER width.
        p13.setPreferredSize(new Dimension(66, 50));
        p15.setPreferredSize(new Dimension(95, 50));
        add1.add(p11, BorderLayout.NORTH);
        add1.add(add2, BorderLayout.SOUTH);
        add4.add(add3, BorderLayout.NORTH);
        add4.add(p1, BorderLayout.SOUTH);
        add2.add(add4, BorderLayout.SOUTH);
        add2.add(p14, BorderLayout.NORTH);
        cp.add(add1, BorderLayout.NORTH);

        // Enter anywhere in the dialog runs saveShablon.
        getRootPane().setDefaultButton(btOk);

        tfNazn.setCaretPosition(0);
        tfName.setCaretPosition(0);
        tfN_shablon.setCaretPosition(0);

        setSize(365, 365);
        setResizable(false);

        btOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                saveShablon();
            }
        });
        btCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        });
        // Routing the title-bar close through closeDialog makes it reset the statics just like
        // Cancel.
        setDefaultCloseOperation(
                WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });

        // Фильтруем поля
        UTT.ObrTF(tfNazn, 160, false);
        UTT.ObrTF(tfAcc, 19, 4);
        UTT.ObrTF(tfName, 40, false);
        UTT.ObrTF(tfOKPO, 11, true);
        UTT.ObrTF(tfMFO, 6, true);
        UTT.ObrTF(tfN_shablon, 60, false);

        btOk.setFont(fnt12);
        btCancel.setFont(fnt12);
        tfNazn.setFont(fnt12);
        tfAcc.setFont(fnt12);
        tfName.setFont(fnt12);
        tfOKPO.setFont(fnt12);
        tfBank.setFont(fnt12);
        tfMFO.setFont(fnt12);
        tfN_shablon.setFont(fnt12);

    }
    // номер шаблона (необходим для сохраннеия)
    private int numShablon = -1;
    // шаблон
    protected Shablon SH = null;
    // стек шаблонів
    protected static Shablon[] MShablonRet = null;

    /**
     * Вихід з форми
     */
    private void closeDialog() {
        // Only the cancel path clears these. A successful save calls dispose directly, so the
        // caller sees state_change true and a non-null list only after Save.
        state_change = false;
        MShablonRet = null;
        dispose();
    }

    /**
     * Обработчик сохранения шаблона
     */
    private void saveShablon() {

        // The template name is not part of this check; FindMatches tests it separately. An empty
        // bank name means the MFO lookup found nothing.
        if ((tfAcc.getText().trim().length() != 0)
                && (tfName.getText().trim().length() != 0)
                && (tfOKPO.getText().trim().length() != 0)
                && (tfNazn.getText().trim().length() != 0)
                && (tfMFO.getText().trim().length() != 0)
                && (tfBank.getText().trim().length() != 0)) {

            String acc = tfAcc.getText().trim();
            // For an IBAN such as "UA..." the embedded account is extracted. That account is used
            // for the MFO check and stored in SH.Acc, while the full IBAN goes to SH.Iban.
            if (acc.startsWith("UA")) {
                acc = IBANtools.GetAcc(acc);
            }

            // The checks run in a fixed order: account/MFO, then OKPO, then name uniqueness. The
            // first failure shows its message and leaves the dialog open with SH unchanged.
            if (UTT.CheckAccMfo(acc, tfMFO.getText().trim())) {

                // ChkOkpo returns a char; only a space counts as a pass, and any other value shows
                // the 517 message.
                if (ChkKey.ChkOkpo(tfOKPO.getText().trim()) == ' ') {

                    // The dialog closes only when the name is unique and non-empty; otherwise it
                    // stays open for correction and SH and state_change are left untouched.
                    if (FindMatches()) {
                        // The flag is set before the fields are copied. Both happen before
                        // dispose, so the caller sees them together once the modal call returns.
                        state_change = true;

                        // The untrimmed field texts are stored, although the checks above used
                        // trimmed values.
                        SH.Nazn = tfNazn.getText();
                        SH.Acc = acc;
                        SH.Name = tfName.getText();
                        SH.Okpo = tfOKPO.getText();
                        SH.Bank = tfBank.getText();
                        SH.Mfo = tfMFO.getText();
                        SH.N_shablon = tfN_shablon.getText();

                        // Iban is set from the new input when it is an IBAN; entering a plain
                        // account clears the old Iban in SH.
                        if (tfAcc.getText().trim().startsWith("UA")) {
                            SH.Iban = tfAcc.getText().trim();
                        } else {
                            SH.Iban = "";
                        }

                        dispose();
                    }

                } else {
                    par.setCursor(Cursor.getPredefinedCursor(
                            Cursor.DEFAULT_CURSOR));

                    JOptionPane.showMessageDialog(par,
                            "Код ЄДРПОУ кореспондента заповнений неправильно (код 517).",
                            "Зміна шаблону",
                            JOptionPane.ERROR_MESSAGE);
                }
            } else {
                par.setCursor(Cursor.getPredefinedCursor(
                        Cursor.DEFAULT_CURSOR));

                JOptionPane.showMessageDialog(par,
                        "Невідповідність рахунку кореспондента і МФО банка (код 508).",
                        "Зміна шаблону",
                        JOptionPane.ERROR_MESSAGE);
            }
        } else {

            // A filled MFO with an empty bank name means the lookup found no bank for it. That
            // case gets the unknown-MFO warning instead of the generic one.
            if ((tfMFO.getText().trim().length() != 0)
                    && (tfBank.getText().trim().length() == 0)) {
                JOptionPane.showMessageDialog(par,
                        "Було задано невідоме МФО банку !",
                        "Зміна шаблону", JOptionPane.WARNING_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(par,
                        "Заповнені не всі поля !",
                        "Зміна шаблону",
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Ищим шаблоны с таким же названием
     */
    private boolean FindMatches() {

        // Lowercased and trimmed so that a comparison with the stored names, normalized the same
        // way, ignores case and surrounding spaces.
        String str_n_shablon = tfN_shablon.getText().toLowerCase().trim();

        if (str_n_shablon.length() != 0) {
            // Example: with stored names "Rent" and "Tax" and numShablon 1, entering " RENT "
            // gives "rent", which matches index 0, so the name is rejected. Entering "tax" matches
            // only index 1, which is skipped, so it is accepted.
            for (int i = 0; i < MShablonRet.length; i++) {
                if ((MShablonRet[i].N_shablon.trim().toLowerCase().equals(str_n_shablon))
                        && (numShablon != i)) {

                    JOptionPane.showMessageDialog(par,
                            "Така назва вже є!",
                            "Зміна шаблону", JOptionPane.ERROR_MESSAGE);

                    return false;

                }
            }
            // The slot now holds the SH reference. The field writes that follow in saveShablon go
            // into that same object, so the list reflects the edits.
            MShablonRet[numShablon] = SH;
        } else {

            // An empty name is refused here, because it is never compared against the list.
            JOptionPane.showMessageDialog(par,
                    "Не вказано им'я шаблона",
                    "Зміна шаблону", JOptionPane.ERROR_MESSAGE);

            return false;
        }

        return true;
    }
}
