/*
 * Modal dialog that shows a message in a read-only, word-wrapped text area inside a scroll pane,
 * with an OK button that disposes it.
 */
package com.dorrono.clibreg.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class MyAbout extends JDialog {
	public MyAbout(JFrame parent, String title, String message) {
		super(parent, title, true);
		Container c0 = getContentPane();
		c0.setLayout(new BorderLayout());

		JTextArea t1 = new JTextArea();
		t1.append(message);
		// Putting the caret at position 0 makes the view open at the top of the message.
		t1.setCaretPosition(0);
		t1.setEditable(false);
		t1.setBackground(Color.lightGray);
		t1.setFont(new Font("Monospaced", 0, 12));
		t1.setLineWrap(true);
		t1.setWrapStyleWord(true);

		JScrollPane s1 = new JScrollPane(t1);
		c0.add(s1, BorderLayout.CENTER);

		// The icon path is resolved relative to the CliBRegApplication class, in this same
		// package.
		JButton ok = new JButton("O\u043a  ",
			new ImageIcon(CliBRegApplication.class.getResource("logo/yes.png")));
		// As the default button, OK also closes the dialog when Enter is pressed.
		getRootPane().setDefaultButton(ok);
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		p1.add(ok);
		c0.add(p1, BorderLayout.SOUTH);

		// The size is fixed and the dialog cannot be resized, so a longer message scrolls instead
		// of growing the window.
		setSize(440, 340);
		setResizable(false);
	}
}
