/*
 * Modal about box. A blue heading label carries the given icon. Below it, a read-only text block
 * shows the program name and date passed in, followed by fixed certification and credit lines. An
 * OK button disposes the dialog and is also the default button, so Enter closes it too.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

class MyAbout1 extends JDialog {
	public MyAbout1(JFrame parent, String title, String program, String data, ImageIcon img) {
		super(parent, title, true);
		Container c0 = getContentPane();
		c0.setLayout(new BorderLayout());

		JLabel lab = new JLabel("  Реєстратор On-Line", img, SwingConstants.CENTER);
		lab.setFont(new Font("Times New Roman", Font.BOLD, 20));
		lab.setForeground(Color.BLUE);
		c0.add(lab, BorderLayout.NORTH);

		JTextArea t1 = new JTextArea();
		// Parentheses become spaces and the ends are trimmed, so "(1.2)" becomes " 1.2 " and then
		// "1.2" after the padding; the date on the next line is handled the same way.
		t1.append("              "+ program.replace('(',' ').replace(')',' ').trim() + "\n");
		t1.append("              від "+ data.replace('(',' ').replace(')',' ').trim() + "\n\n");
                
		t1.append("       Система захисту інформації \"ВЕГА'\n");
                t1.append("             експертна оцінка\n");
		t1.append("    №05/02/02-1686 ДСТСЗІ СБУ від17.04.2015\n\n");
                
		t1.append("              2003-2015 ТЕХСОФТ      \n");
		t1.append("               Розробники:\n");
                t1.append("      Іваненко Петро, Степан Коваль\n");
                t1.append("              Бондар Андрій\n\n");
		
		t1.append("        Персональна подяка:\n");
                t1.append("                Мельник О.П.\n\n");

		// Unlike MyAbout, the text area has no scroll pane or line wrap, so its lines must fit the
		// fixed window.
		t1.setEditable(false);
		t1.setBackground(Color.lightGray);
		t1.setFont(new Font("Monospaced", 0, 12));
		c0.add(t1, BorderLayout.CENTER);

		// MyAbout1 is in the same package as CliBRegApplication, so "logo/yes.png" resolves to the
		// same resource that MyAbout uses.
		JButton ok = new JButton("O\u043a  ", new ImageIcon(MyAbout1.class.getResource("logo/yes.png")));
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

		// The size is fixed at 330 by 360 and the dialog cannot be resized.
		setSize(330, 360);
		setResizable(false);
	}
}
