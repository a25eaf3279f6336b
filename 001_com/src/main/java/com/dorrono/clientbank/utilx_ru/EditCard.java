/*
 * Modal dialog for changing the client name of the card linked to the currently selected account.
 * The constructor finds that card's CardInfo through UTT.UI. It shows getCardNameForClient
 * read-only and getCardNameFromClient for editing, and records the starting client name. Save sets
 * state_change only when the trimmed text differs from that starting value, ignoring case; Cancel
 * or closing the window leave it false. Once the modal dialog returns, the caller reads
 * state_change and getCardNameFromClient.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.CardInfo;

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

public class EditCard extends JDialog {

    private JButton btOk = new JButton("Зберегти", new ImageIcon(this.getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton btCancel = new JButton(" Відміна  ", new ImageIcon(this.getClass().getClassLoader().getResource("rec/cross_script.png")));
    private JTextField tfCardName = new JTextField(30);
    private JTextField tfCardCliName = new JTextField(30);
    
    /**
     * True only after Save with a client name that differs from the starting one by more than case
     * and surrounding spaces.
     */
    public boolean state_change = false;
    private JFrame par;
    private CardInfo CI;
    /**
     * Trimmed client name captured at the end of the constructor, used as the baseline that Save
     * compares against.
     */
    private String nameOld;


    public EditCard(JFrame parent, String name) {
        super(parent, name, true);    // JDialog
        par = parent;
        
                // The card is found through the selected account's cardIndex, so
                // UTT.SelectedAccount must point to an account before this dialog is built.
                CI = UTT.UI.CI[UTT.UI.A[UTT.SelectedAccount].cardIndex];
                
// The card name is display-only: it cannot be edited and keyboard focus skips it.
tfCardName.setEditable(false);
tfCardName.setText(CI.getCardNameForClient());
tfCardName.setCaretPosition(0);
tfCardName.setFocusable(false);
tfCardCliName.setText(CI.getCardNameFromClient());
tfCardCliName.setCaretPosition(0);
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());

        JPanel pL = new JPanel(new GridLayout(2, 1));
        JPanel pR = new JPanel(new GridLayout(2, 1));

        JPanel p1 = new JPanel(new BorderLayout());
        p1.setBorder(new TitledBorder(new EtchedBorder(), "", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, UTT.MP12, Color.blue));
        
        JPanel CardNamePan = new JPanel(new FlowLayout(FlowLayout.LEFT));
        CardNamePan.add(tfCardName);
        JPanel CardNamePanL = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbCardNamePan = new JLabel("Назва картки");
        lbCardNamePan.setFont(UTT.MB12);
        CardNamePanL.add(lbCardNamePan);
        
        JPanel CardCliNamePan = new JPanel(new FlowLayout(FlowLayout.LEFT));
        CardCliNamePan.add(tfCardCliName);
        JPanel CardCliNamePanL = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbCardCliNamePan = new JLabel("Клієнтська назва");
        lbCardCliNamePan.setFont(UTT.MB12);
        CardCliNamePanL.add(lbCardCliNamePan);
        
        pL.add(CardNamePanL);
        pL.add(CardCliNamePanL);
        
        pR.add(CardNamePan);
        pR.add(CardCliNamePan);
        
        p1.add(pR, BorderLayout.EAST);
        p1.add(pL, BorderLayout.CENTER);

        setSize(500, 145);
        
        cp.add(p1, BorderLayout.NORTH);
        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        p2.add(btOk);
        p2.add(btCancel);
        cp.add(p2, BorderLayout.EAST);

        setResizable(false);

        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // With starting name 'Salary' and typed ' salary ', the two compare equal
                    // after trimming, so the dialog closes with state_change false.
                    if(nameOld.equalsIgnoreCase(tfCardCliName.getText().trim()))
                    {
                        state_change = false;
                        dispose();
                        return;
                    }
                } catch (Exception e1) {
                    JOptionPane.showMessageDialog(par, "EditCard e1=" + e1,
                            " Повідомлення ", JOptionPane.ERROR_MESSAGE);
                                return;
                }
                state_change = true;
                dispose();
            }
        });
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                state_change = false;
                dispose();
            }
        });
        // Closing the window does nothing by itself; the listener below resets state_change and
        // disposes.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                state_change = false;
                dispose();
            }
        });
        
        
        // Taken after setText so the baseline is the name as loaded, trimmed.
        nameOld = tfCardCliName.getText().trim();
        UTT.ObrTF(tfCardCliName, 50, false);
        btOk.setFont(UTT.DP12);
        btCancel.setFont(UTT.DP12);
        tfCardName.setFont(UTT.DP12);
        tfCardCliName.setFont(UTT.DP12);
        tfCardCliName.requestFocus();
        getRootPane().setDefaultButton(btOk);
    }
    
    /**
     * Returns the edited client name trimmed; the caller uses it when state_change is true.
     */
    public String getCardNameFromClient()
    {
        return tfCardCliName.getText().trim();
    }
}
