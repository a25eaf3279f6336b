/*
 * Shows a modal dialog with a registration number and asks for a user identifier of an exact
 * length. The constructor builds the centre panel, and hvost then adds the OK and Cancel buttons
 * and calls MyEvent to wire their listeners. OK runs VVer, which checks the trimmed length. On
 * success it stores the upper-cased text in Ans and disposes the dialog; on failure it warns and
 * keeps the dialog open. Cancel and the window close button only dispose, so Ans keeps its empty
 * initial value. Because the dialog is modal, code can read Ans once setVisible(true) returns.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MyDialWindow extends JDialog {

    private JButton btOk = null;
    private JButton btCancel = null;
    private Container cp;

    private JTextField tfStr = null;
    /**
     * The required identifier length, taken from the constructor and used both for the field setup
     * and for validation.
     */
    private int len = 0;
    /**
     * Holds the result. It stays "" unless OK passed validation.
     */
    protected String Ans = "";


    /**
     * str is shown as the registration number label. lenn is the exact length the identifier must
     * have.
     */
    public MyDialWindow(JFrame Parent, String name,
                        String str, int lenn) {
        super(Parent, name, true);
        cp = getContentPane();

        cp.setLayout(new BorderLayout());
        len = lenn;
        tfStr = new JTextField(12);
        tfStr.setText("");
        JPanel CenterP = new JPanel(new GridLayout(3, 1));
        CenterP.setBorder(new TitledBorder(new EtchedBorder(), "",
                TitledBorder.CENTER, TitledBorder.TOP, UTT.MP12, Color.black));
        JPanel CenterP0 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel CenterP1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel CenterP2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        CenterP.add(CenterP0);
        CenterP.add(CenterP1);
        CenterP.add(CenterP2);
        JLabel lb0 = new JLabel("Введіть ідентифікатор і натисніть кнопку 'OK'");
        JLabel lb1 = new JLabel("Реєстраційний номер       :");
        JLabel lb2 = new JLabel(str);
        JLabel lb3 = new JLabel("Ідентифікатор користувача :");

        lb0.setFont(UTT.MP12);
        lb0.setForeground(Color.blue);
        lb1.setFont(UTT.MP12);
        lb2.setFont(UTT.MP12);
        lb3.setFont(UTT.MP12);

        CenterP0.add(lb0);
        CenterP1.add(lb1);
        CenterP1.add(lb2);

        CenterP2.add(lb3);
        CenterP2.add(tfStr);
        cp.add(CenterP, BorderLayout.CENTER);
        // Must run after cp is assigned, because hvost adds the button panel to it.
        hvost();
    }

    private void hvost() {
        JPanel SouthP = new JPanel();
        SouthP.setLayout(new GridLayout(1, 3));

        SouthP.setBorder(new TitledBorder(new EtchedBorder(), "",
                TitledBorder.CENTER, TitledBorder.TOP, UTT.MP12, Color.black));
        cp.add(SouthP, BorderLayout.SOUTH);

        btOk = new JButton("OK", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
        btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
        SouthP.add(btOk);
        // An empty panel fills the middle grid cell so OK and Cancel sit at opposite ends.
        SouthP.add(new JPanel());
        SouthP.add(btCancel);
        getRootPane().setDefaultButton(btOk);
        MyEvent();

        // Closing the window only disposes the dialog, just as Cancel does, so Ans is not set.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        setSize(360, 160);
        setResizable(false);

    }

    private void MyEvent() {
        // A local listener class carries a button index: 0 for OK and 1 for Cancel. It forwards
        // the index to f.
        class _MyEvent implements ActionListener {
            int j = 0;

            public _MyEvent(int j1) {
                j = j1;
            }

            public void actionPerformed(ActionEvent e) {
                f(j);
            }
        }
        btOk.addActionListener(new _MyEvent(0));
        btCancel.addActionListener(new _MyEvent(1));
        UTT.ObrTF(tfStr, len, false);
    }

    /**
     * Case 0 closes the dialog only when VVer accepts the input; otherwise the dialog stays open
     * for another try. Case 1 always closes.
     */
    private void f(int j) {
        switch (j) {
            case 0: {
                if (VVer()) {
                    dispose();
                }
            }
            break;
            case 1: {
                dispose();
            }
            break;
        }
    }

    /**
     * The input is trimmed before its length is compared with len. For example, with len 8 the
     * input " ab12cd34 " trims to 8 characters and sets Ans to "AB12CD34". A 7-character input
     * shows the warning, returns focus to the field and returns false.
     */
    private boolean VVer() {
        String st_A = tfStr.getText().trim();
        if (st_A.length() != len) {
            JOptionPane.showMessageDialog(cp,
                    "Поле повинно містити 8 символів",
                    " Повідомлення ",
                    JOptionPane.WARNING_MESSAGE);
            tfStr.requestFocus();
            return false;
        } else {
            Ans = st_A.toUpperCase();
        }
        return true;
    }
}
