/*
 * Shows a modal, fixed-size list from which the user picks a payment template. The constructor
 * walks UTT.UI.DopFormNumRP in order and, for each number, looks up the first form in
 * UserInfo.DF.Forma with that NForm, adding its name as a left-aligned JPanel row. A "Стандартний
 * шаблон" row is always appended after the matches. btOk, JLst and listModel are protected and no
 * action is attached to btOk here, so reading the chosen row happens outside this class. Cancel is
 * the default button and disposes the dialog.
 */
package com.dorrono.clientbank.ui;

import Vega.UserInfo;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SelectShablon extends JDialog {

    private JButton btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
    protected JButton btOk = new JButton(" Вибрати", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton btHelp = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
    private JFrame MFrame;
    protected JList JLst;
    protected DefaultListModel listModel;

    public SelectShablon(JFrame parent, String name) {
        super(parent, name, true);
        MFrame = parent;

        Container cp = this.getContentPane();
        cp.setLayout(new BorderLayout());
        listModel = new DefaultListModel();

        JLst = new JList(listModel);
        // The model holds JPanel items, which the default Swing renderer would show only as their
        // toString text, so the renderer from SpravPanK is installed.
        JLst.setCellRenderer(new SpravPanK().getImageListCellRenderer());

        // Both sources must be present. If either is null the list stays completely empty, without
        // even the standard row.
        if (UserInfo.DF != null && UTT.UI.DopFormNumRP != null) {
            // ind counts the rows added so far, so matched forms keep the order of DopFormNumRP.
            // Example: numbers {5, 9} with only 9 found gives that form at index 0 and the
            // standard row at index 1.
            int ind = 0;
            for (int k = 0; k < UTT.UI.DopFormNumRP.length; k++) {
                for (int i = 0; i < UserInfo.DF.Forma.length; i++) {
                    if (UserInfo.DF.Forma[i].NForm == UTT.UI.DopFormNumRP[k]) {
                        JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                        JLabel LB1 = new JLabel(UserInfo.DF.Forma[i].Name);
                        LB1.setFont(UTT.MB16);
                        pingPanel.add(LB1);
                        listModel.add(ind, pingPanel);
                        ind++;
                        // Stops at the first form carrying this number. A number repeated in
                        // DopFormNumRP still adds its row once per occurrence.
                        break;
                    }
                }
            }

            JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            JLabel LB1 = new JLabel("Стандартний шаблон");
            LB1.setFont(UTT.MB16);
            pingPanel.add(LB1);
            listModel.add(ind, pingPanel);
        }

        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));

        JScrollPane CenterP = new JScrollPane(JLst);
        main.add(CenterP, BorderLayout.CENTER);

        JPanel down = new JPanel(new FlowLayout(FlowLayout.CENTER));
        down.add(btOk);
        down.add(btHelp);
        down.add(btCancel);

        // The list panel goes in NORTH, so it takes its preferred height rather than filling the
        // 490 by 350 dialog.
        cp.add(main, BorderLayout.NORTH);
        cp.add(down, BorderLayout.SOUTH);

        btHelp.setToolTipText("Допомога");

        // Enter triggers Cancel, so pressing it closes the dialog without a selection.
        this.getRootPane().setDefaultButton(btCancel);

        this.setResizable(false);
        this.setSize(490, 350);

        btOk.setFont(UTT.MP12);
        btCancel.setFont(UTT.MP12);

        btCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        btHelp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });


    }
}
