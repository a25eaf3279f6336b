/*
 * A modal dialog that edits one payment template and merges it into an array of templates. The
 * constructor fills the fields from SH, lays them out and wires the buttons; typing in the MFO
 * field looks up the bank name. On save, btOkPress checks the fields, copies them into SH and
 * calls FindMatches, which replaces a template with the same name or appends a new one. The
 * outcome is left in the static fields MShablonRet and state_change, and in posShab, for reading
 * after the modal dialog closes.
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

public class AddShablon extends JDialog {

	private JButton btOk = new JButton("Зберегти", new ImageIcon(getClass()
			.getClassLoader().getResource("rec/tick.png"))); // кнопка

	private JButton btCancel = new JButton("  Відміна   ", new ImageIcon(
			getClass().getClassLoader().getResource("rec/cross_script.png"))); // кнопка

	/**
	 * Editable name chooser, used instead of tfShablonName only when mode is true.
	 */
	private JComboBox cbShablonName = new JComboBox();

	/**
	 * Templates passed in by the caller; FindMatches treats null as an empty list.
	 */
	private Shablon MShablon[] = null;

	/**
	 * Result array built by FindMatches, reset to null on cancel; being static, it is shared by
	 * every instance of the dialog.
	 */
	protected static Shablon MShablonRet[] = null;

	/**
	 * Template being edited; btOkPress overwrites its fields in place.
	 */
	protected Shablon SH = null;

	/**
	 * Index of the template replaced by FindMatches; it stays -1 when the template is appended.
	 */
	private int posShab = -1;

	/**
	 * True when the name comes from cbShablonName rather than tfShablonName; set once in the
	 * constructor.
	 */
	private boolean mode = false;

	private JTextField tfShablonName = new JTextField(40); // поле ввода

	private JTextArea tfNazn = new JTextArea(3, 1);

	private JTextField tfAcc = new JTextField(14); // поле ввода

	private JTextField tfName = new JTextField(40); // поле ввода

	private JTextField tfOKPO = new JTextField(10); // поле ввода

	private JTextField tfBank = new JTextField(30); // поле ввода

	private JTextField tfMFO = new JTextField(6); // поле ввода

	private JFrame par = null;

	/**
	 * Save outcome: 0 means cancelled or nothing saved, 1 means appended, 2 means an existing
	 * template was replaced.
	 */
	protected static int state_change = 0;

	// Конструктор диалогового окна

	public AddShablon(JFrame parent, String s, Shablon k[], Shablon sh,
			JComboBox cbShablons) {

		// создали диалоговой окно

		super(parent, s, true);

		par = parent;

		MShablon = k;

		SH = sh;

		// возвращаем панель содержимого контейнера верхнего уровня

		Container cp = getContentPane();

		cp.setLayout(new BorderLayout());

		// Теперь будем стоить отдельно лэйблы (заголовки)

		tfNazn.setLineWrap(true);

		tfNazn.setWrapStyleWord(true);

		JPanel p1 = new JPanel(new BorderLayout());

		p1.setBorder(new TitledBorder(new EtchedBorder(), "Назва шаблону", 1, 2,
				UTT.MP12, Color.blue));

		JPanel p2 = new JPanel(new BorderLayout());

		p2.setBorder(new TitledBorder(new EtchedBorder(), "Призначення", 1, 2,
				UTT.MP12, Color.blue));

		JPanel p3 = new JPanel(new BorderLayout());

		p3.setBorder(new TitledBorder(new EtchedBorder(), "Рахунок", 1, 2,
				UTT.MP12, Color.blue));

		JPanel p31 = new JPanel(new BorderLayout());

		p31.setBorder(new TitledBorder(new EtchedBorder(), "МФО", 1, 2,
				UTT.MP12, Color.blue));

		JPanel p4 = new JPanel(new BorderLayout());

		p4.setBorder(new TitledBorder(new EtchedBorder(), "Підприємство", 1, 2,
				UTT.MP12, Color.blue));

		JPanel p5 = new JPanel(new BorderLayout());

		p5.setBorder(new TitledBorder(new EtchedBorder(), "Код ЄДРПОУ", 1, 2,
				UTT.MP12, Color.blue));

		JPanel p6 = new JPanel(new BorderLayout());

		p6.setBorder(new TitledBorder(new EtchedBorder(), "Банк", 1, 2,
				UTT.MP12, Color.blue));

		// SH must not be null, and its text fields must be non-null, since they are trimmed right
		// away. The account and MFO fields start with the values held in SH.
		tfNazn.setText(SH.Nazn.trim());

		tfAcc.setText(SH.Acc.trim());

		tfMFO.setText(SH.Mfo.trim());

		tfName.setText(SH.Name.trim());

		tfOKPO.setText(SH.Okpo.trim());

		tfBank.setText(SH.Bank.trim());

		// The bank name can't be typed; it only comes from SH or from the MFO lookup below.
		tfBank.setEditable(false);

		tfBank.setCaretPosition(0);

		// The lookup runs on pressed, typed and released events, so the bank name follows the MFO
		// text as it changes; if the lookup yields an empty name, btOkPress reports an unknown
		// MFO.
		tfMFO.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {

				String s = SpravPanK.findBankName(tfMFO.getText().trim(), "");

				tfBank.setText(s);

				tfBank.setCaretPosition(0);
			}

			public void keyTyped(KeyEvent e) {

				String s = SpravPanK.findBankName(tfMFO.getText().trim(), "");

				tfBank.setText(s);

				tfBank.setCaretPosition(0);
			}

			public void keyReleased(KeyEvent e) {

				String s = SpravPanK.findBankName(tfMFO.getText().trim(), "");

				tfBank.setText(s);

				tfBank.setCaretPosition(0);
			}
		});

		// The combo is used only when the caller's combo has at least two items.
		if (cbShablons == null || cbShablons.getItemCount() <= 1) {

			p1.add(tfShablonName);

			tfShablonName.setText(SH.N_shablon.trim());

			tfShablonName.setCaretPosition(0);

		} else {

			// The source combo's item 0 is replaced by a blank entry, so indices line up with the
			// source. For example, source [item0, A, B] with index 2 selected gives ["", A, B]
			// with "B" selected.
			cbShablonName.addItem("");

			for (int i = 1; i < cbShablons.getItemCount(); i++) {

				cbShablonName.addItem(cbShablons.getItemAt(i).toString().trim());
			}

			cbShablonName.setSelectedIndex(cbShablons.getSelectedIndex());

			cbShablonName.setEditable(true);

			p1.add(cbShablonName);

			mode = true;
		}

		JScrollPane scroll = new JScrollPane(tfNazn);

		p2.add(scroll);

		p3.add(tfAcc);

		p31.add(tfMFO);

		p4.add(tfName);

		p5.add(tfOKPO);

		p6.add(tfBank);

		// добавляем кнопки на форму с центрированием

		JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER));

		p.add(btOk);

		p.add(btCancel);

		// Далее мы сэтили общую обетку по центру

		cp.add(p, BorderLayout.CENTER);

		JPanel pTmpN = new JPanel(new BorderLayout());

		JPanel pTmp0 = new JPanel(new BorderLayout());

		JPanel pTmpN1 = new JPanel(new BorderLayout());

		JPanel pTmpN2 = new JPanel(new BorderLayout());

		JPanel pTmpN3 = new JPanel(new BorderLayout());

		JPanel pTmpN4 = new JPanel(new BorderLayout());

		pTmpN3.add(p3, BorderLayout.WEST);

		pTmpN3.add(pTmpN4, BorderLayout.EAST);

		pTmpN4.add(p31, BorderLayout.WEST);

		pTmpN4.add(p6, BorderLayout.CENTER);

		pTmpN4.add(p5, BorderLayout.EAST);

		pTmpN2.add(pTmpN3, BorderLayout.WEST);

		// These fixed widths keep the account, MFO, bank and code boxes on one row inside the
		// 465x295 window, which can't be resized.
		p3.setPreferredSize(new Dimension(119, 50));

		p31.setPreferredSize(new Dimension(66, 50));

		p5.setPreferredSize(new Dimension(90, 50));

		p6.setPreferredSize(new Dimension(183, 50));

		pTmp0.add(p1, BorderLayout.NORTH);

		pTmp0.add(pTmpN, BorderLayout.SOUTH);

		pTmpN1.add(pTmpN2, BorderLayout.NORTH);

		pTmpN1.add(p2, BorderLayout.SOUTH);

		pTmpN.add(pTmpN1, BorderLayout.SOUTH);

		pTmpN.add(p4, BorderLayout.NORTH);

		cp.add(pTmp0, BorderLayout.NORTH);

		tfNazn.setCaretPosition(0);

		tfName.setCaretPosition(0);

		setSize(465, 295);

		setResizable(false);

		// Pressing Enter in the dialog triggers the save path.
		this.getRootPane().setDefaultButton(btOk);

		btOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				btOkPress();
			}
		});

		btCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				closeDialog();
			}
		});

		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {

				closeDialog();
			}
		});

		if (!mode) {

			UTT.ObrTF(tfShablonName, 60, false);

		} else {

			UTT.ObrTFCB(cbShablonName, 60, false);
		}

		UTT.ObrTF(tfNazn, 160, false); // задаем поведение для поля ввода

		UTT.ObrTF(tfAcc, 14, true); // задаем поведение для поля ввода

		UTT.ObrTF(tfName, 40, false); // задаем поведение для поля ввода

		UTT.ObrTF(tfOKPO, 10, true); // задаем поведение для поля ввода

		UTT.ObrTF(tfMFO, 6, true); // задаем поведение для поля ввода

		UTT.ObrTF(tfBank, 40, false); // задаем поведение для поля ввода

		// Задаем шрифты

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
	 * Cancel and window close both clear the static results, so a value left by an earlier dialog
	 * is not taken as this one's result. The dialog is hidden, not disposed.
	 */
	private void closeDialog() {

		MShablonRet = null;

		state_change = 0;

		setVisible(false);
	}

	/**
	 * Checks run in order: empty fields first, then the account/MFO match, then the EDRPOU code.
	 * The first failure shows a message and returns, leaving the dialog open.
	 */
	private void btOkPress() {

		if ((tfAcc.getText().trim().length() == 0)
				|| (tfName.getText().trim().length() == 0)
				|| tfOKPO.getText().trim().length() == 0
				|| tfNazn.getText().trim().length() == 0
				|| tfMFO.getText().trim().length() == 0
				|| tfBank.getText().trim().length() == 0) {

			// When the MFO is filled in but the bank name is empty, the lookup failed, so this
			// case gets its own message instead of the generic one.
			if (tfMFO.getText().trim().length() != 0
					&& tfBank.getText().trim().length() == 0) {

				JOptionPane
						.showMessageDialog(
								par,
								"Було задано невідоме МФО банку !",
								"Додавання шаблона", JOptionPane.WARNING_MESSAGE);

				return;
			}

			JOptionPane
					.showMessageDialog(par,
							"Заповнені не всі поля !",
							"Додавання шаблона",
							JOptionPane.WARNING_MESSAGE);

			return;
		}

		if (!UTT.CheckAccMfo(tfAcc.getText().trim(), tfMFO.getText().trim())) {

			// Resets the parent's cursor to the default before showing the error.
			par.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			JOptionPane
					.showMessageDialog(
							par,
							"Невідповідність рахунку кореспондента і МФО банка (код 508).",
							"Додавання шаблона",
							JOptionPane.ERROR_MESSAGE);

			return;
		}

		// ChkOkpo returns a space for a valid code; any other character counts as a failure.
		if (ChkKey.ChkOkpo(tfOKPO.getText().trim()) != ' ') {

			par.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			JOptionPane
					.showMessageDialog(
							par,
							" кореспондента заповнений неправильно (код 517).",
							"Додавання шаблона",
							JOptionPane.ERROR_MESSAGE);

			return;
		}

		// Field values are stored as typed, untrimmed; only the template name is trimmed, and only
		// in combo mode.
		SH.Nazn = tfNazn.getText();

		SH.Acc = tfAcc.getText();

		SH.Name = tfName.getText();

		SH.Okpo = tfOKPO.getText();

		SH.Bank = tfBank.getText();

		SH.Mfo = tfMFO.getText();

		// An IBAN taken over from the payment is kept only while it holds the account and MFO
		// entered here; otherwise it would take priority over them when the template is used.
		String iban = SH.Iban.trim();

		// An empty IBAN is left alone. A non-empty one is kept only if it has 29 characters and
		// both its account and MFO equal the trimmed fields.
		if (!iban.isEmpty() && !(iban.length() == 29
				&& IBANtools.GetAcc(iban).equals(tfAcc.getText().trim())
				&& IBANtools.GetMFO(iban).equals(tfMFO.getText().trim()))) {

			SH.Iban = "";
		}

		if (mode) {

			SH.N_shablon = cbShablonName.getSelectedItem().toString().trim();

		} else {

			SH.N_shablon = tfShablonName.getText();
		}

		// The dialog is disposed only after a save (1 or 2). On 0, whether from an empty name or a
		// declined overwrite, it stays open for correction.
		state_change = FindMatches();

		if (state_change > 0) {

			dispose(); // устраняет диалоговые окна
		}
	}

	/**
	 * Returns 0, 1 or 2 with the same meaning as state_change, and fills MShablonRet, and posShab
	 * when a template is replaced. The name is lowercased here only for comparison.
	 */
	private int FindMatches() {

		String str = "";

		if (mode) {

			str = cbShablonName.getSelectedItem().toString().trim()
					.toLowerCase();

		} else {

			str = tfShablonName.getText().trim().toLowerCase();
		}

		if (str.length() == 0) {

			JOptionPane.showMessageDialog(par,
					"Не вказано им'я шаблона", "Додавання шаблона",
					JOptionPane.WARNING_MESSAGE);

			if (mode) {

				cbShablonName.requestFocus();

			} else {

				tfShablonName.requestFocus();
			}

			return 0;
		}

		// With no existing list, the result is a one-element array holding SH.
		if (MShablon == null) {

			MShablonRet = new Shablon[1];

			MShablonRet[0] = SH;

			if (mode) {

				str = cbShablonName.getSelectedItem().toString().trim();

			} else {

				str = tfShablonName.getText().trim();
			}

			// The name is stored trimmed but in its original case, not the lowercased form used
			// for matching.
			MShablonRet[0].N_shablon = str;

			return 1;
		}

		for (int i = 0; i < MShablon.length; i++) {

			// Names are matched trimmed and case-insensitively; only the first match is offered.
			if (MShablon[i].N_shablon.trim().equalsIgnoreCase(str)) {

				Object[] options = { "Так", "Ні" };

				int sel = JOptionPane.showOptionDialog(par,
						"Така назва вже є. Оновити?", "Додавання шаблона",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

				// Option 0 is "Так". Closing the question window returns -1, which is treated like
				// "Ні".
				if (sel == 0) {

					// No copy is made: the replacement is written into the same array object that
					// was passed to the constructor.
					MShablonRet = MShablon;

					MShablonRet[i] = SH;

					posShab = i;

					return 2;
				}

				return 0;
			}
		}

		// Append case: the array grows by one, with SH last. For example, 3 templates become 4,
		// with SH at index 3.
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
