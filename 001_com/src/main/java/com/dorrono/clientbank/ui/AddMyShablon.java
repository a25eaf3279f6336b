/*
 * Modal Swing dialog that edits one payment template (purpose, account or IBAN, MFO, recipient
 * name, code and bank name) and merges it into an array of templates. The constructor copies the
 * given template into the fields, builds nested BorderLayout panels and wires the listeners. OK
 * runs btOkPress, which validates, writes the fields back into SH and calls FindMatches to append
 * or replace by name. The outcome is exposed through the static MShablonRet, state_change and
 * getPosShab. Cancel and window close both go through f5, which clears the statics.
 */
package com.dorrono.clientbank.ui;

import Vega.ChkKey;
import Vega.IBANtools;

import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 *
 * Диалог добавления шаблона
 */
public class AddMyShablon extends JDialog {
	private JButton btOk = new JButton("Зберегти", new ImageIcon(getClass().
			getClassLoader().
			getResource("rec/tick.png")));
	private JButton btCancel = new JButton("  Відміна   ",
			new ImageIcon(getClass().
					getClassLoader().
					getResource("rec/cross_script.png")));
	private JComboBox cbShablonName = new JComboBox(); // ввод имени шаблона
	/**
	 * Existing templates to merge into; may be null, in which case FindMatches builds a
	 * one-element array.
	 */
	private Shablon[] MShablon = null;
	/**
	 * Result array, static and so shared by every dialog instance; null after cancel, otherwise
	 * the merged array.
	 */
	protected static Shablon[] MShablonRet = null;
	/**
	 * Template being edited; btOkPress writes the field values straight into this object.
	 */
	protected Shablon SH = null;
	/**
	 * Index replaced by a name match; stays -1 when the template was appended or nothing was
	 * saved.
	 */
	private int posShab = -1;
	/**
	 * True when the name is taken from the editable combo box rather than tfShablonName.
	 */
	private boolean mode = false;
	private JTextField tfShablonName = new JTextField(40); // ввод имени шаблона
	private JTextArea tfNazn = new JTextArea(3, 1); // назначение
	private JTextField tfName = new JTextField(40); // имя получателя
	private JTextField tfOKPO = new JTextField(10); // окпо получателя
	private JTextField tfBank = new JTextField(30); // Название банка получателя
	private JTextField tfMFO = new JTextField(6); // МФО получателя
	private IbanTextField tfAcc = new IbanTextField(tfMFO, new JTextField(19)); // счёт получателя
	private JFrame par = null;
	/**
	 * 0 means nothing saved (cancel or a rejected name), 1 means appended, 2 means an existing
	 * entry was replaced.
	 */
	protected static int state_change = 0;

	public AddMyShablon(JFrame parent, String HeadStr, Shablon[] mShablon, Shablon shab, JComboBox lcb_shablon)
	{
		super(parent, HeadStr, true);
		par = parent;
		MShablon = mShablon;
		SH = shab;
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		// Назначение платежа
		tfNazn.setLineWrap(true);
		tfNazn.setWrapStyleWord(true);
		JPanel p11 = new JPanel(new BorderLayout());
		p11.setBorder(new TitledBorder(new EtchedBorder(), "Назва шаблону", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		JPanel p1 = new JPanel(new BorderLayout());
		p1.setBorder(new TitledBorder(new EtchedBorder(), "Призначення", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		// Счёт получателя
		JPanel p12 = new JPanel(new BorderLayout());
		p12.setBorder(new TitledBorder(new EtchedBorder(), "Рахунок", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		// МФО банка получателя
		JPanel p13 = new JPanel(new BorderLayout());
		p13.setBorder(new TitledBorder(new EtchedBorder(), "МФО", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		// Имя получателя
		JPanel p14 = new JPanel(new BorderLayout());
		p14.setBorder(new TitledBorder(new EtchedBorder(), "Підприємство", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		// ОКПО получателя
		JPanel p15 = new JPanel(new BorderLayout());
		p15.setBorder(new TitledBorder(new EtchedBorder(), "Код ЄДРПОУ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		// Название банка получателя
		JPanel p16 = new JPanel(new BorderLayout());
		p16.setBorder(new TitledBorder(new EtchedBorder(), "Банк", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));

		// /////     БЛОК ИНИЦИАЛИЗАЦИИ         //////////////////////////
		tfNazn.setText(SH.Nazn.trim());
		// A non-empty IBAN takes priority: the account field shows the IBAN and the MFO is
		// extracted from it; otherwise the stored domestic account and MFO are shown. SH and all
		// its string fields must be non-null here.
		if (!SH.Iban.trim().isEmpty()) {
			tfAcc.setText(SH.Iban.trim());
			tfMFO.setText(IBANtools.GetMFO(SH.Iban.trim()));
		} else {
			tfAcc.setText(SH.Acc.trim());
			tfMFO.setText(SH.Mfo.trim());
		}
		tfName.setText(SH.Name.trim());
		tfOKPO.setText(SH.Okpo.trim());
		tfBank.setText(SH.Bank.trim());
		// The bank name is read-only because it is always derived from the MFO lookup below.
		tfBank.setEditable(false);
		tfBank.setCaretPosition(0);
		// Обновление названия банка по введённому МФО
		tfMFO.addKeyListener(new KeyAdapter() {
                    @Override
			public void keyPressed(KeyEvent e)
			{
				String bank = SpravPanK.findBankName(tfMFO.getText().trim(), "");
				tfBank.setText(bank);
				tfBank.setCaretPosition(0);
			}
                    @Override
			public void keyTyped(KeyEvent e)
			{
				String bank = SpravPanK.findBankName(tfMFO.getText().trim(), "");
				tfBank.setText(bank);
				tfBank.setCaretPosition(0);
			}
                    @Override
			public void keyReleased(KeyEvent e)
			{
				String bank = SpravPanK.findBankName(tfMFO.getText().trim(), "");
				tfBank.setText(bank);
				tfBank.setCaretPosition(0);
			}
		});
		// The combo box is used only if the caller's list has more than one item. Its item 0 is
		// skipped and replaced by an empty entry so indices line up. For example, source ["",
		// "Rent", "Tax"] with index 2 selected gives the same three entries with "Tax" selected.
		if (lcb_shablon != null && lcb_shablon.getItemCount() > 1) {
			cbShablonName.addItem("");
			for (int i = 1; i < lcb_shablon.getItemCount(); i++) {
				cbShablonName.addItem(lcb_shablon.getItemAt(i).toString().trim());
			}
			cbShablonName.setSelectedIndex(lcb_shablon.getSelectedIndex());
			// Editable so a new name can be typed as well as an existing one picked.
			cbShablonName.setEditable(true);
			p11.add(cbShablonName);
			mode = true;
		} else {
			p11.add(tfShablonName);
			tfShablonName.setText(SH.N_shablon.trim());
			tfShablonName.setCaretPosition(0);
		}
		JScrollPane scrollNazn = new JScrollPane(tfNazn); // прокрутка назначения
		p1.add(scrollNazn);
		p12.add(tfAcc);
		p13.add(tfMFO);
		p14.add(tfName);
		p15.add(tfOKPO);
		p16.add(tfBank);
		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		p2.add(btOk);
		p2.add(btCancel);
		cp.add(p2, BorderLayout.CENTER);
		// Nesting: add1 (NORTH of the content pane) holds the name panel above add2. add2 holds
		// the recipient name above add4. add4 holds add3 (code and account row, then MFO and bank
		// row) above the purpose panel.
		JPanel add1, add2, add3, add4, add5, add6;
		add1 = new JPanel(new BorderLayout());
		add2 = new JPanel(new BorderLayout());
		add4 = new JPanel(new BorderLayout());
		add3 = new JPanel(new BorderLayout());
		add5 = new JPanel(new BorderLayout());
		add6 = new JPanel(new BorderLayout());
		add5.add(p15, BorderLayout.WEST);
		add5.add(p12, BorderLayout.CENTER);
		add6.add(p13, BorderLayout.WEST);
		add6.add(p16, BorderLayout.CENTER);
		add3.add(add5, BorderLayout.NORTH);
		add3.add(add6, BorderLayout.SOUTH);
		// Fixed widths keep the short MFO and code panels narrow, so the account and bank panels
		// take the rest of each row.
		p13.setPreferredSize(new Dimension(66, 50));
		p15.setPreferredSize(new Dimension(95, 50));
		add1.add(p11, BorderLayout.NORTH);
		add1.add(add2, BorderLayout.SOUTH);
		add4.add(add3, BorderLayout.NORTH);
		add4.add(p1, BorderLayout.SOUTH);
		add2.add(add4, BorderLayout.SOUTH);
		add2.add(p14, BorderLayout.NORTH);
		cp.add(add1, BorderLayout.NORTH); // цепляем верхней части
		tfNazn.setCaretPosition(0);
		tfName.setCaretPosition(0);
		setSize(365, 385);
		setResizable(false);
		getRootPane().setDefaultButton(btOk);
		btOk.addActionListener(new ActionListener() {
                    @Override
			public void actionPerformed(ActionEvent ae)
			{
				btOkPress();
			}
		});
		btCancel.addActionListener(new ActionListener() {
                    @Override
			public void actionPerformed(ActionEvent ae)
			{
				f5();
			}
		});
		// Closing the window is routed to f5 so it has the same effect as Cancel.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
                    @Override
			public void windowClosing(WindowEvent e)
			{
				f5();
			};
		});
		if (!mode) {
			UTT.ObrTF(tfShablonName, 60, false);
		} else {
			UTT.ObrTFCB(cbShablonName, 60, false);
		}
		UTT.ObrTF(tfNazn, 160, false);
		UTT.ObrTF(tfAcc, 19, 4);
		UTT.ObrTF(tfName, 40, false);
		UTT.ObrTF(tfOKPO, 11, true);
		UTT.ObrTF(tfMFO, 6, true);
		UTT.ObrTF(tfBank, 40, false);
		btOk.setFont(UTT.DP12);
		btCancel.setFont(UTT.DP12);
		tfNazn.setFont(UTT.DP12);
		tfAcc.setFont(UTT.DP12);
		tfName.setFont(UTT.DP12);
		tfOKPO.setFont(UTT.DP12);
		tfBank.setFont(UTT.DP12);
		tfMFO.setFont(UTT.DP12);
		tfShablonName.setFont(UTT.DP12);
		cbShablonName.setFont(UTT.DP12);
	}

	public int getPosShab() {
		return posShab;
	}

	/**
	 * Hides without disposing and resets the shared result, so the outcome reads as "nothing
	 * saved".
	 */
	private void f5()
	{
		MShablonRet = null;
		state_change = 0;
		setVisible(false);
	}

	/**
	 * All six fields must be non-empty. If the MFO is filled but the bank name is empty, the
	 * lookup found no bank, and that gets its own warning.
	 */
	private void btOkPress()
	{
		if (tfAcc.getText().trim().length() != 0 &&
				tfName.getText().trim().length() != 0 &&
				tfOKPO.getText().trim().length() != 0 &&
				tfNazn.getText().trim().length() != 0 &&
				tfMFO.getText().trim().length() != 0 && tfBank.getText().trim().length() != 0) {
			String acc = tfAcc.getText().trim();
			// An input starting with "UA" is treated as an IBAN and reduced to the domestic
			// account before the account/MFO check.
			if (acc.startsWith("UA"))
				acc = IBANtools.GetAcc(acc);
			if (!UTT.CheckAccMfo(acc, tfMFO.getText().trim())) {
				par.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(par,
						"Невідповідність рахунку кореспондента і МФО банка (код 508).",
						"Додавання шаблона",
						JOptionPane.ERROR_MESSAGE);
				return;
			} else if (ChkKey.ChkOkpo(tfOKPO.getText().trim()) != ' ') {
				par.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(par,
						"Код ЄДРПОУ кореспондента заповнений неправильно (код 517).",
						"Додавання шаблона",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Only acc is stored trimmed; the other values are stored as typed.
			SH.Nazn = tfNazn.getText();
			SH.Acc = acc;
			SH.Name = tfName.getText();
			SH.Okpo = tfOKPO.getText();
			SH.Bank = tfBank.getText();
			SH.Mfo = tfMFO.getText();
			// Iban is set from UA input; a plain account clears any earlier SH.Iban, while SH.Acc
			// always gets the domestic account.
			if (tfAcc.getText().trim().startsWith("UA"))
				SH.Iban = tfAcc.getText().trim();
			else
				SH.Iban = "";
			if (mode) {
				SH.N_shablon = cbShablonName.getSelectedItem().toString().trim();
			} else {
				SH.N_shablon = tfShablonName.getText();
			}
			// On 0 the dialog stays open so the user can correct the name or choose again.
			state_change = FindMatches();
			if (state_change > 0) {
				dispose();
			}
		} else if (tfMFO.getText().trim().length() != 0 && tfBank.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(par,
					"Було задано невідоме МФО банку !",
					"Додавання шаблона",
					JOptionPane.WARNING_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(par,
					"Заповнені не всі поля !",
					"Додавання шаблона",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Merges SH into MShablon by name and returns the state_change code. The name is compared
	 * case-insensitively after trimming.
	 */
	private int FindMatches()
	{
		String str = "";
		if (mode) {
			str = cbShablonName.getSelectedItem().toString().trim().toLowerCase();
		} else {
			str = tfShablonName.getText().trim().toLowerCase();
		}
		// An empty name saves nothing and returns focus to the name input.
		if (str.length() == 0) {
			JOptionPane.showMessageDialog(par,
					"Не вказано имя шаблона",
					"Додавання шаблона",
					JOptionPane.WARNING_MESSAGE);
			if (mode) {
				cbShablonName.requestFocus();
			} else {
				tfShablonName.requestFocus();
			}
			return 0;
		}
		if (MShablon == null) {
			MShablonRet = new Shablon[1];
			MShablonRet[0] = SH;
			// str was lowercased for comparison, so the name is read again to keep its original
			// case.
			if (mode) {
				str = cbShablonName.getSelectedItem().toString().trim();
			} else {
				str = tfShablonName.getText().trim();
			}
			MShablonRet[0].N_shablon = str;
			return 1;
		}
		// Only the first matching name is considered. The question dialog returns 0 for "Так"
		// (yes); any other choice, including closing it, returns 0 from this method.
		for (int i = 0; i < MShablon.length; i++) {
			if (MShablon[i].N_shablon.trim().equalsIgnoreCase(str)) {
				Object[] options = { "Так", "Ні" };
				int sel = JOptionPane.showOptionDialog(par,
						"Така назва вже є. Оновити?",
						"Додавання шаблона",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,
						options,
						options[0]);
				if (sel == 0) {
					// Replacement reuses the caller's array, so MShablon itself is changed in
					// place at index i.
					MShablonRet = MShablon;
					MShablonRet[i] = SH;
					posShab = i;
					return 2;
				} else
					return 0;
			}
		}
		// Append copies into an array one longer. For example, three templates give a new length
		// of 4 with SH at index 3.
		MShablonRet = new Shablon[MShablon.length + 1];
		System.arraycopy(MShablon, 0, MShablonRet, 0, MShablon.length);
		MShablonRet[MShablonRet.length - 1] = SH;
		if (mode) {
			str = cbShablonName.getSelectedItem().toString().trim();
		} else {
			str = tfShablonName.getText().trim();
		}
		MShablonRet[MShablonRet.length - 1].N_shablon = str;
		return 1;
	}
}
