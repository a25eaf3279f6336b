/*
 * Modal dialog for entering one correspondent. Its fields start from the passed-in Client SH, and
 * Save validates the IBAN, the required fields, the account against the MFO and the OKPO code
 * before writing the text back into SH. FindMatches then rejects a repeat of an existing account
 * and MFO pair in MClient, or else builds MClientRet as MClient with SH appended. Results travel
 * through the static MClientRet and state_change, so the caller reads them after the modal dialog
 * returns. Cancel clears both, and because they are static, each new dialog overwrites what the
 * previous one left.
 */
package com.dorrono.clientbank.ui;

import Vega.ChkKey;
import Vega.Client;
import Vega.IBANtools;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class AddMyKorr extends JDialog {

    private JButton btOk = new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));

    /**
     * Existing correspondents used for the duplicate check; null is treated as an empty list, so
     * the result then holds only SH.
     */
    private Client[] MClient = null;
    /**
     * Shared output list: null after cancel, otherwise MClient plus the new entry in last place.
     */
    protected static Client[] MClientRet = null;
    /**
     * The Client being edited; save writes the field text straight into this object, so the
     * caller's instance changes before the duplicate check runs.
     */
    private Client SH = null;

    private JTextField tfAcc = new JTextField(19);
    private JTextField tfName = new JTextField(40);
    private JTextField tfOKPO = new JTextField(10);
    private JTextField tfBank = new JTextField(40);
    private JTextField tfMFO = new JTextField(6);
    /**
     * Receives the MFO and account fields, so those two must be declared above it, because field
     * initialisers run in declaration order.
     */
    private JTextField tfIBAN = new IbanTextField(tfMFO, tfAcc);
    private JFrame par = null;
    protected static boolean state_change = false;

    public AddMyKorr(JFrame parent, String name, Client[] MClient, Client SH) {
        super(parent, name, true);
        par = parent;

        this.MClient = MClient;
        this.SH = SH;

        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());

        JPanel p12 = new JPanel(new BorderLayout());
        p12.setBorder(new TitledBorder(new EtchedBorder(), "Рахунок", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
        JPanel p13 = new JPanel(new BorderLayout());
        p13.setBorder(new TitledBorder(new EtchedBorder(), "МФО", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
        JPanel p14 = new JPanel(new BorderLayout());
        p14.setBorder(new TitledBorder(new EtchedBorder(), "Підприємство", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
        JPanel p15 = new JPanel(new BorderLayout());
        p15.setBorder(new TitledBorder(new EtchedBorder(), "Код ЄДРПОУ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
        JPanel p16 = new JPanel(new BorderLayout());
        p16.setBorder(new TitledBorder(new EtchedBorder(), "IBAN", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));

        // SH and each of its six string fields must be non-null here, or trim throws.
        tfAcc.setText(SH.Acc.trim());
        tfName.setText(SH.Name.trim());
        tfOKPO.setText(SH.Okpo.trim());
        tfBank.setText(SH.Bank.trim());
        tfMFO.setText(SH.Mfo.trim());
        tfIBAN.setText(SH.Iban.trim());

        p12.add(tfAcc);
        p13.add(tfMFO);
        p14.add(tfName);
        p15.add(tfOKPO);
        p16.add(tfIBAN);

        p12.setPreferredSize(new Dimension(138, 50));
        p13.setPreferredSize(new Dimension(66, 50));
        p15.setPreferredSize(new Dimension(98, 50));

        // Nesting gives the company name on top, then a row of account, MFO and OKPO (add5 holding
        // add6), then the IBAN below.
        JPanel Up = new JPanel(new BorderLayout());
        JPanel Up1 = new JPanel(new BorderLayout());
        JPanel add5 = new JPanel(new BorderLayout());
        JPanel add6 = new JPanel(new BorderLayout());
        JPanel add7 = new JPanel(new BorderLayout());

        Up.add(p14, BorderLayout.NORTH);
        Up.add(add7, BorderLayout.SOUTH);

        add7.add(Up1, BorderLayout.NORTH);
        add7.add(p16, BorderLayout.SOUTH);

        add5.add(p12, BorderLayout.WEST);
        add5.add(add6, BorderLayout.EAST);

        add6.add(p13, BorderLayout.WEST);
        add6.add(p15, BorderLayout.EAST);

        Up1.add(add5, BorderLayout.WEST);

        cp.add(Up, BorderLayout.NORTH);

        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER));

        p2.add(btOk);
        p2.add(btCancel);
        cp.add(p2, BorderLayout.CENTER);

        // Pressing Enter in any field triggers save.
        getRootPane().setDefaultButton(btOk);
        setSize(310, 225);
        setResizable(false);

        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });

        // The close button goes through cancel so the static results are cleared instead of
        // keeping values from an earlier dialog.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });

        UTT.ObrTF(tfAcc, 19, true);
        UTT.ObrTF(tfName, 38, false);
        UTT.ObrTF(tfOKPO, 10, true);
        UTT.ObrTF(tfMFO, 6, true);
        UTT.ObrTF(tfIBAN, 29, 1);

        btOk.setFont(UTT.DP12);
        btCancel.setFont(UTT.DP12);
        tfAcc.setFont(UTT.DP12);
        tfName.setFont(UTT.DP12);
        tfOKPO.setFont(UTT.DP12);
        tfMFO.setFont(UTT.DP12);
        tfIBAN.setFont(UTT.DP12);
    }

    /**
     * Checks run in a fixed order; each failure shows a message and returns, leaving the dialog
     * open for correction.
     */
    private void save() {
        // A non-empty IBAN takes precedence: once its checksum passes, the typed account and MFO
        // are replaced by the values IBANtools extracts from it, so the later checks run on those.
        if (tfIBAN.getText().trim().length() > 0) {
            if (!IBANtools.CheckIBAN(tfIBAN.getText().trim())) {
                JOptionPane.showMessageDialog(par, "Не правильна контрольна сума IBAN", "Додавання нового кореспондента", JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                tfAcc.setText(IBANtools.GetAcc(tfIBAN.getText().trim()));
                tfMFO.setText(IBANtools.GetMFO(tfIBAN.getText().trim()));
            }
        }

        // Bank name and IBAN are not required; the other four fields are.
        if (tfAcc.getText().trim().length() == 0 ||
                tfName.getText().trim().length() == 0 ||
                tfOKPO.getText().trim().length() == 0 ||
                tfMFO.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(par, "Заповнені не всі поля !", "Додавання нового кореспондента", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The parent's cursor is reset to the default before each error message.
        if (!UTT.CheckAccMfo(tfAcc.getText().trim(), tfMFO.getText().trim())) {
            par.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(par, "Невідповідність рахунку кореспондента і МФО банка (код 508).", "Додавання нового кореспондента", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // ChkOkpo signals an accepted code by returning a space character; any other character
        // rejects it.
        if (ChkKey.ChkOkpo(tfOKPO.getText().trim()) != ' ') {
            par.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(par, " кореспондента заповнений неправильно (код 517).", "Додавання нового кореспондента", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Untrimmed field text is stored into SH; trimming happens only when entries are compared.
        state_change = true;
        SH.Acc = tfAcc.getText();
        SH.Name = tfName.getText();
        SH.Okpo = tfOKPO.getText();
        SH.Bank = tfBank.getText();
        SH.Mfo = tfMFO.getText();
        SH.Iban = tfIBAN.getText();
        // The dialog closes only when no duplicate was found.
        if (FindMatches()) {
            dispose();
        }
    }

    /**
     * Clears every result so the caller sees no new list and no change.
     */
    private void cancel() {
        MClient = null;
        MClientRet = null;
        state_change = false;
        dispose();
    }

    /**
     * Both sides are trimmed before comparing, so account "123 " matches "123". Example: with
     * three existing clients and no match, MClientRet gets length 4, SH at index 3.
     */
    private boolean FindMatches() {
        if (MClient == null) {
            MClientRet = new Client[1];
            MClientRet[0] = SH;
            return true;
        }
        for (int y = 0; y < MClient.length; y++) {
            if ((MClient[y].Acc.trim()).equals(SH.Acc.trim()) &&
                    (MClient[y].Mfo.trim()).equals(SH.Mfo.trim())) {
                JOptionPane.showMessageDialog(par, "Такий запис вже існує.", "Додавання нового кореспондента", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        MClientRet = new Client[MClient.length + 1];
        System.arraycopy(MClient, 0, MClientRet, 0, MClient.length);
        MClientRet[MClientRet.length - 1] = SH;
        return true;
    }

}
