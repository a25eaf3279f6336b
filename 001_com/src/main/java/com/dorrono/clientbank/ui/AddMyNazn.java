/*
 * Modal dialog for typing one payment purpose and checking it against NaznList before accepting
 * it. Save accepts only non-empty text that matches no trimmed entry of NaznList, then sets
 * state_change and closes; Cancel and the window close button close with state_change false. The
 * caller reads the result from the protected tfNaznName and state_change after the modal call
 * returns.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class AddMyNazn extends JDialog {

    private JButton btOk = new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));

    /**
     * Protected so the caller can read the typed text after the dialog closes; word wrapping keeps
     * long purposes within the fixed width.
     */
    protected JTextArea tfNaznName = new JTextArea(3, 1);

    private String[] NaznList = null;
    private JFrame par = null;
    /**
     * Per-instance flag, unlike the static one in AddMyKorr; true only after a successful save.
     */
    protected boolean state_change = false;


    public AddMyNazn(JFrame parent, String name, String[] NaznList) {
        super(parent, name, true);
        par = parent;

        this.NaznList = NaznList;

        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());

        tfNaznName.setLineWrap(true);
        tfNaznName.setWrapStyleWord(true);

        JPanel p1 = new JPanel(new BorderLayout());
        p1.setBorder(new TitledBorder(new EtchedBorder(), "Призначення", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));

        JScrollPane scrollNazn = new JScrollPane(tfNaznName);

        p1.add(scrollNazn);

        cp.add(p1, BorderLayout.NORTH);

        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER));

        p2.add(btOk);
        p2.add(btCancel);

        cp.add(p2, BorderLayout.CENTER);

        getRootPane().setDefaultButton(btOk);

        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog stays open when the text is empty or already listed.
                if (FindMatches()) dispose();
            }
        });

        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
                state_change = false;
            }
        });

        // Closing the window behaves exactly like Cancel.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
                state_change = false;
            }
        });

        UTT.ObrTF(tfNaznName, 160, false);
        setSize(430, 150);
        setResizable(false);

        btOk.setFont(UTT.DP12);
        btCancel.setFont(UTT.DP12);
        tfNaznName.setFont(UTT.DP12);

    }

    /**
     * The typed text is lower-cased and trimmed, while list entries are only trimmed, so input
     * "Rent " becomes "rent" and matches an entry "rent " but not "Rent".
     */
    private boolean FindMatches() {
        String text = tfNaznName.getText().toLowerCase().trim();
        if ((text.length() == 0)) {
            JOptionPane.showMessageDialog(par, "Призначення платежу не заповнене!", "Зміна призначення платежу", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // A null list skips the duplicate check entirely.
        if (NaznList != null) {
            for (int k = 0; k < NaznList.length; k++) {
                if ((NaznList[k].trim()).equals(text.trim())) {
                    JOptionPane.showMessageDialog(par, "Такий запис вже існує.", "Зміна призначення платежу", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }
        // The text itself is not stored anywhere; the caller takes it from tfNaznName in its
        // original case.
        state_change = true;

        return true;
    }
}
