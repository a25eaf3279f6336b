/*
 * Modal dialog of fixed 465 by 325 size whose content is the downPanel field, with its title
 * overwritten to "ShablonForm" after the parent's name is passed to super. The constructor adds
 * downPanel and wires btnCancel, so both fields must already be non-null when it runs. Clicking
 * Cancel disposes the dialog.
 */
package com.dorrono.clientbank.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ShablonForm extends JDialog {
    private JTextField textField1;
    private JPanel downPanel;
    private JPanel first;
    private JPanel second;
    private JLabel SI;
    private JPanel firstR;
    private JScrollPane firstSP;
    private JTextArea jta;
    private JPanel left;
    private JPanel right;
    private JButton btnCancel;

    private void createUIComponents(){

    }

    public ShablonForm(JFrame parent,String name) {
        super(parent,name,true);
        this.add(downPanel);
        setTitle("ShablonForm");
        this.setSize(465, 325);
        this.setResizable(false);

        btnCancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }

        });

        textField1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
            }

        });

    }



}
