/*
 * Shows text in a modal, read-only scrolling dialog, filled from data or, when data is null, from
 * the joined strings of SB. For two exact titles it adds a search field with find-next and clear
 * buttons plus Close and Help, sized 700x500; any other title gets a single Ok button at 450x400.
 * Every button is served by one listener class whose int code picks the action, and the search
 * keeps its place through the text area's selection.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ViewWinK extends JDialog {

    private Container cp, cpn;

    private JButton btOk = null, btHelp = null, findNext = null, btClear = null;

    private JTextField tfFind = null;

    private JTextArea JTA = new JTextArea(10, 15);

    private JFrame MFrame;

    private String WorkingDirectory;

    @SuppressWarnings("OverridableMethodCallInConstructor")
    public ViewWinK(JFrame fr, String name, String data, ArrayList<String> SB, String WorkingDir) {
        super(fr, name, true);

        setResizable(false);

        setTitle(name);

        WorkingDirectory = WorkingDir;

        MFrame = fr;

        JTA.setFont(UTT.MP12);

        // data wins over SB; when both are null the area stays empty.
        if (data != null) {
            JTA.setText(data);
        } else {
            if (SB != null) {
                for (int i = 0; i < SB.size(); i++) {
                    JTA.append(SB.get(i));
                }
            }
        }
        JTA.setEditable(false);

        // Caret at 0 opens the view at the top and makes the first search start from the
        // beginning.
        JTA.setCaretPosition(0);

        JScrollPane jo = new JScrollPane(JTA);

        cp = getContentPane();

        cp.removeAll();

        cp.setLayout(new BorderLayout());

        JPanel up = new JPanel(new BorderLayout());

        up.add(jo, BorderLayout.CENTER);

        up.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP10, Color.blue));

        JPanel jpButton = new JPanel();

        cp.add(up, BorderLayout.CENTER);

        cp.add(jpButton, BorderLayout.SOUTH);

        // The root pane's parent is this dialog, so hiding cpn closes it.
        cpn = this.getRootPane().getParent();

        if (!name.equals("Перегляд документів з помилкою") && !name.equals("Перегляд відбракованих документів")) {
            setSize(450, 400);

            btOk = new JButton("   Ok    ", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));

            jpButton.add(btOk);
        } else {

            jpButton.setLayout(new BorderLayout());

            tfFind = new JTextField(25);
            tfFind.setBackground(Color.LIGHT_GRAY);

            tfFind.setEditable(true);

            tfFind.setFont(UTT.MP12);

            JScrollPane SSouthP = new JScrollPane(tfFind);

            JPanel jk = new JPanel(new FlowLayout(FlowLayout.LEFT));

            jk.setBorder(new TitledBorder(new EtchedBorder(), "Пошук/Фільтр", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP11, Color.blue));

            findNext = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/magnifier_arrow.png")));

            findNext.setToolTipText("Знайти далі");

            btClear = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/broom.png")));

            btClear.setToolTipText("Очистити вміст полів фільтра, оновити список");

            btClear.setFont(UTT.MP12);

            findNext.setPreferredSize(new Dimension(24, 24));

            findNext.setBorder(new EmptyBorder(0, 0, 0, 0));

            UTT.setR(findNext);

            jk.add(SSouthP);

            jk.add(findNext);

            jk.add(btClear);

            btOk = new JButton("Закрити", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));

            btHelp = new JButton("Допомога", new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));

            btHelp.setFont(UTT.MP12);

            JPanel jpButton55 = new JPanel(new FlowLayout(FlowLayout.RIGHT));

            JPanel jpButton5 = new JPanel(new GridLayout(2, 1));

            jpButton5.add(new JLabel(" "));

            jpButton5.add(jpButton55);

            jpButton55.add(btOk);

            jpButton55.add(btHelp);

            jpButton.add(jk, BorderLayout.WEST);

            jpButton.add(jpButton5, BorderLayout.EAST);

            setSize(700, 500);
        }

        // btOk exists in both layouts, so it can always take the font and the default-button role,
        // which lets Enter activate it.
        btOk.setFont(UTT.MP12);

        getRootPane().setDefaultButton(btOk);

        MyEvent();
    }

    private void MyEvent() {
        // The code j picks the action: 0 closes, 1 finds the next match, 2 clears the search and 3
        // opens the help topic.
        class _MyEvent implements ActionListener {

            int j = 0;

            public _MyEvent(int j) {
                this.j = j;
            }

            public void actionPerformed(ActionEvent e) {
                switch (j) {
                    case 0:
                        cpn.setVisible(false);

                        break;

                    case 1:
                        findStringInText(JTA, tfFind.getText());

                        break;

                    case 2:
                        clearSearch();

                        break;
                    case 3:
                        UTT.RunHelp(MFrame, "monitoring_errdocs", WorkingDirectory);
                }
            }
        }
        btOk.addActionListener(new _MyEvent(0));
        // btHelp, findNext and btClear are created only in the search layout, so otherwise they
        // stay null and get no listener.
        if (btHelp != null) {
            btHelp.addActionListener(new _MyEvent(3));
        }

        if (findNext != null) {
            findNext.addActionListener(new _MyEvent(1));

            btClear.addActionListener(new _MyEvent(2));
        }
    }

    /**
     * Searches ignoring case from the end of the current selection, so repeated clicks step
     * through matches; when nothing follows, it resets to the start and tries once more, wrapping
     * around.
     */
    private void findStringInText(JTextArea tavipiska, String strForSearch) {
        boolean stat_search = false;

        tavipiska.requestFocus();

        // An empty phrase only warns and leaves the selection unchanged.
        if (strForSearch.length() == 0) {
            JOptionPane.showMessageDialog(ViewWinK.this, "Введіть фразу для пошуку!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);

            return;
        }

        // For example, in "abc abc" searching "ABC" selects 0-3, then 4-7; the next search from 7
        // fails, resets to 0 and selects 0-3 again.
        int s = tavipiska.getText().toLowerCase().indexOf(strForSearch.toLowerCase(), tavipiska.getSelectionEnd());

        if (s == -1) {
            tavipiska.select(0, 0);

            tavipiska.setCaretPosition(0);

            s = tavipiska.getText().toLowerCase().indexOf(strForSearch.toLowerCase(), tavipiska.getSelectionEnd());
        }

        if (s != -1) {
            tavipiska.setCaretPosition(s);

            tavipiska.select(s, s + strForSearch.length());

            stat_search = true;
        }

        if (!stat_search) {
            JOptionPane.showMessageDialog(ViewWinK.this, "Нічого не знайдено", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
        }

    }

    private void clearSearch() {
        // Clearing the selection makes the next search start from the top.
        JTA.select(0, 0);

        JTA.setCaretPosition(0);

        tfFind.setText("");

        tfFind.requestFocus();
    }
}
