/*
 * Modal, non-resizable 330 by 110 dialog holding one 27-column text field above right-aligned Save
 * and Cancel buttons. Save is the root pane's default button, so Enter activates it. The field and
 * both buttons are protected and get no action listeners here, so reading the entered name and
 * closing are left to the caller.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

class SignDialog extends JDialog {

	protected JTextField signName = new JTextField(27);

	protected JButton btOk = new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
	protected JButton btCancel = new JButton(" Відміна   ", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));

	protected SignDialog(JFrame fr, String name) {
		super(fr, name, true);
		setSize(330, 110);
		this.setResizable(false);
		setTitle(name);

		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());

		JPanel upPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		upPanel.add(signName);

		cp.add(upPanel, BorderLayout.NORTH);

         JPanel downPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		 downPanel.add(btOk);
         downPanel.add(btCancel);
		
        cp.add(downPanel,BorderLayout.SOUTH);
		
		this.getRootPane().setDefaultButton(btOk);

		// Key events on the field are handed to UTT._REventKey, built with argument 0 and the
		// field itself.
		signName.addKeyListener(new UTT._REventKey(0, signName));
		signName.setFont(UTT.DP12);
		btOk.setFont(UTT.DP12);
		btCancel.setFont(UTT.DP12);

	}

}
