/*
 * Modal dialog that collects a recipient phone number and a device type so that an installation
 * link can be sent by SMS. The phone field uses an input mask, so only digits fit its slots.
 * Pressing the send button runs sendSMS, which checks both inputs. If they pass, it writes them
 * into shared static fields of UTT: the device index to rezultCheckDates, the twelve digits to BF
 * and the device label to SBUT. It then clicks the public btSendSMS1 button in code, so the
 * sending itself happens in whatever listener is attached to that button. Ok closes the dialog.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

public class FormMobile extends JDialog {

	private JButton btOk;
	public JButton btHelp;
	private JButton btSendSMS;
	/**
	 * Never placed in the dialog's layout; it serves as a hook whose listeners run when sendSMS
	 * calls doClick after storing its inputs in UTT.
	 */
	public JButton btSendSMS1 = new JButton();
	private JFormattedTextField tfPhone;
	private JComboBox cbNumSignX = new JComboBox();

	private JFrame fr;

	// =========================== Constructor =========================
	public FormMobile(JFrame par) {
		super(par, "Завантаження версії для мобільного", true);
		this.setResizable(false);
		// -------------------------------------------------------------------
		try {
			// The mask has 12 digit slots in all: the fixed 38 and 0, plus 2 and then 7 free
			// digits. Empty slots show '_', which sendSMS strips when counting digits.
			MaskFormatter form = new MaskFormatter("38-0##-#######");
			form.setPlaceholderCharacter('_');
			tfPhone = new JFormattedTextField(form);
			tfPhone.setFont(UTT.MP12);
			tfPhone.setColumns(20);
		} catch (Exception e) {
			// fr is assigned only further down, so this message is shown with a null parent;
			// tfPhone stays null when the mask cannot be built.
			JOptionPane.showMessageDialog(fr, "Помилка в полі '" + ("Телефон отримувача").trim() + "'.",
					" Повідомлення ", JOptionPane.WARNING_MESSAGE);
		}

		btOk = new JButton(" Ok ", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
		btHelp = new JButton("Допомога", new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
		fr = par;

		
		// ===== formUI 3 =====
		Container cp = this.getContentPane();
		cp.setLayout(new BorderLayout());

		btOk.setFont(UTT.MP12);
		btHelp.setFont(UTT.MP12);

		// ====== panel mainUp =========
		JPanel pKeyR = new JPanel(new BorderLayout());
		pKeyR.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, UTT.DP18, Color.BLUE));

		cbNumSignX.setFont(UTT.MP12);
		// Index 0 is a placeholder that sendSMS rejects, so the item order fixes the index stored
		// in UTT.rezultCheckDates: 1 Android, 2 Symbian, 3 plain phone.
		cbNumSignX.addItem(" -------------- ");
		cbNumSignX.addItem(" Android смартфон");
		cbNumSignX.addItem(" Symbian смартфон");
		cbNumSignX.addItem(" Звичайний телефон");
		cbNumSignX.setSelectedIndex(0);

		// Кнопка
		btSendSMS = new JButton("Надіслати SMS", new ImageIcon(getClass().getClassLoader().getResource("rec/exportN.gif")));
		btSendSMS.setToolTipText("Надсилання SMS-посилання на вказаний номер для встановлення програми");
		btSendSMS.addActionListener(new _REvent(32));

		JPanel pKeyR1 = new JPanel(new GridLayout(3, 1));
		JPanel pKeyR2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
		JPanel pKeyR3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
		// The horizontal gap of 160 indents the lone send button in the third grid row.
		JPanel pKeyR4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 160, 7));

		pKeyR1.add(pKeyR2);
		pKeyR1.add(pKeyR3);
		pKeyR1.add(pKeyR4);

		JLabel fmt = new JLabel("  (у форматі 38-0xx-yyyyyyy)");
		fmt.setForeground(Color.BLUE);

		// Рядок 2
		JLabel lb3 = new JLabel(UTT.AllignToMax("Телефон отримувача", 22, ' '));
		lb3.setFont(UTT.MB12);
		pKeyR2.add(lb3);
		pKeyR2.add(tfPhone);
		pKeyR2.add(fmt);

		// Рядок 3
		JLabel lb4 = new JLabel(UTT.AllignToMax("  Пристрій", 22, ' '));
		lb4.setFont(UTT.MB12);
		pKeyR3.add(lb4);
		pKeyR3.add(cbNumSignX);

		// Рядок 4
		pKeyR4.add(btSendSMS);

		pKeyR.add(pKeyR1, BorderLayout.NORTH);

		// Розмір вікна
		this.setSize(500, 200);

		// Основний і нижній
		JPanel mainDown = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		mainDown.add(btOk);
		mainDown.add(btHelp);

		// Об'єднуємо
		cp.add(pKeyR, BorderLayout.NORTH);
		cp.add(mainDown, BorderLayout.SOUTH);
		// ===== formUI 3 E =====

		btOk.addActionListener(new _REvent(1)); // Закриття вікна
		btSendSMS.addActionListener(new _REvent(2));
		// Pressing Enter in the dialog triggers Ok, which closes it.
		this.getRootPane().setDefaultButton(btOk);

	}

	// ================= Events ================
	private class _REvent implements ActionListener {

		/**
		 * Selects the action in actionPerformed: 1 disposes the dialog and 2 runs sendSMS; any
		 * other value does nothing.
		 */
		int code = 0;

		public _REvent(int code) {
			this.code = code;
		}

		public void actionPerformed(ActionEvent e) {

			switch (code) {

			case 1: {
				dispose();
				break;
			}

			case 2: { // Відправлення SMS на вказаний номер
				sendSMS();
				break;
			}

			}
		}
	};

	private void sendSMS() {
		String str1 = "";

		// Example: '38-067-1234567' becomes '380671234567', which is 12 characters and passes. A
		// partly filled '38-067-123____' becomes '38067123', which is 8 characters and is rejected
		// below.
		str1 = this.tfPhone.getText().replaceAll("-", "").replaceAll("_", "");
		if (str1.length() < 12 && str1.length() < 12 ||

		// длина в цифрах
				(str1.length() < 12)) {
			JOptionPane.showMessageDialog(fr,
					"Помилка в полі '" + ("Телефон отримувача").trim() + "'." + "\nДовжина поля не може бути меньше 12 символів.",
					" Повідомлення ", JOptionPane.WARNING_MESSAGE);
			tfPhone.requestFocus();
			return;
		}

		// The index is stored in UTT before the check, so it is written even when the placeholder
		// is selected.
		UTT.rezultCheckDates = this.cbNumSignX.getSelectedIndex();
		if (UTT.rezultCheckDates == 0) {
			JOptionPane.showMessageDialog(fr, "Не обрано тип пристрою!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			cbNumSignX.requestFocus();
			return;
		}
		// These values are set before doClick so they are in place when the hidden button's
		// listeners run.
		UTT.BF = str1;
		// SBUT is cleared first so that afterwards it holds only the chosen device label.
		UTT.clearSBUT();
		UTT.SBUT.append(cbNumSignX.getSelectedItem().toString());

		btSendSMS1.doClick();

	}

}
