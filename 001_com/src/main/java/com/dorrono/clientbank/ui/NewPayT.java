/*
 * A modal Swing dialog for one hryvnia payment order: it builds the form, loads a document in one
 * of four modes, checks the fields, and sends the result to the bank through client_r.RQ. The
 * constructor lays out the panels and wires the key filters and button listeners. setDoc then
 * refills the payer accounts and templates, clears the form and fills it from the given document.
 * On save, buildDoc turns the fields into a DocumentV, or shows a message and stops. saveDoc sends
 * that document with R_Put_Doc or R_ChgDoc and keeps it in DV for getDoc. The mode (isChange), the
 * loaded document (DDD) and the map from combo rows to accounts (accIdx) are shared by all of
 * these, and fillAccounts must run before getSelAcc or selectAccount can be used.
 */
package com.dorrono.clientbank.ui;

import Vega.AccInfo;
import Vega.ChkKey;
import Vega.Client;
import Vega.DocumentV;
import Vega.IBANtools;
import Vega.UserInfo;
import Vega.ValName;
import Vega.Vega_2;
import Vega.Verr;
import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;
import javax.swing.text.MaskFormatter;

/**
 * Редактор гривневого платіжного доручення (новий, на основі, перегляд, зміна).
 * isChange: 0 – новий, 1 – за основу, 2 – перегляд, 3 – виправлення (як у NewPayValK).
 * Після закриття модального вікна збережений документ повертає getDoc() (null, якщо не збережено).
 */
public class NewPayT extends JDialog {
	protected JButton btSave = new JButton("Зберегти",
			new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
	protected JButton btClear = new JButton("Очистити",
			new ImageIcon(getClass().getClassLoader().getResource("rec/lightning.png")));
	protected JButton btClose = new JButton("Закрити",
			new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
	protected JButton btSignInfo = new JButton("",
			new ImageIcon(getClass().getClassLoader().getResource("rec/medal.png"))); //перегляд детальної інформації
	protected JButton btLastNazn = new JButton("Останнє призначення");
	protected JButton btBudget = new JButton("Бюджет");
	// вибір коду БРЦ: слухача підключає client_r (SpravPanK.btBRCClick(JFrame, NewPayT))
	protected JButton btBRC = new JButton("БРЦ",
			new ImageIcon(getClass().getClassLoader().getResource("rec/zone_label.png")));
	// збереження документа як шаблону: слухача підключає SpravControl (AddShablon)
	protected JButton btAddShablon = new JButton("Зберегти як шаблон");
	protected JButton btCor = new JButton("Кореспонденти"); // вибір з довідника кореспондентів
	protected JButton btNaznDic = new JButton("Довідник призначень");

	protected JComboBox cbShablons = new JComboBox(); // шаблони: рядок 0 порожній, далі SpravPanK.ShablonList
	protected JComboBox cbAcc = new JComboBox(); // рахунок платника
	protected JTextField tfNdoc = new JTextField(10); // номер документа
	protected JFormattedTextField tfDate = null; // дата документа
	protected JFormattedTextField tfVDate = null; // дата валютування
	protected JTextField tfSum = new JTextField(16); // сума
	protected JTextField tfName = new JTextField(38); // отримувач
	protected JTextField tfOKPO = new JTextField(10); // код ЄДРПОУ отримувача
	protected JTextField tfMFO = new JTextField(6); // МФО банку отримувача
	protected JTextField tfCorAcc = new JTextField(19); // рахунок отримувача, отриманий з IBAN
	/**
	 * tfMFO and tfCorAcc are declared above this line, so they already exist when they are passed
	 * to IbanTextField, which writes the MFO and the account derived from a typed IBAN into them.
	 */
	protected IbanTextField tfAcc = new IbanTextField(tfMFO, tfCorAcc); // рахунок/IBAN отримувача
	protected JTextField tfBank = new JTextField(40); // назва банку отримувача
	protected JTextArea taNazn = new JTextArea(3, 1); // призначення платежу

	/**
	 * Stays null until fillAccounts runs, and setDoc is what calls it; entry i holds the UTT.UI.A
	 * index of combo row i.
	 */
	private int[] accIdx = null; // індекси гривневих рахунків у UTT.UI.A
	private JFrame mFr = null;
	/**
	 * setDoc turns mode 1 into 0 once the form is filled, so after loading, only 0, 2 or 3 are
	 * left here.
	 */
	protected int isChange = 0;
	protected DocumentV DDD = null; // документ, з яким відкрито форму
	protected DocumentV DV = null; // збережений документ

	/**
	 * Builds the dialog only (no request is made); setDoc loads a document before it is shown.
	 */
	public NewPayT(JFrame parent) {
		// A mode of -1 fails the isChange >= 0 test at the end of the main constructor, so no
		// document is loaded here.
		this(parent, null, -1);
	}

	public NewPayT(JFrame parent, DocumentV doc, int isChange) {
		super(parent, "Новий документ", true);
		mFr = parent;
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		// Each field gets its own MaskFormatter instance. If building the mask throws, both fields
		// fall back to plain, unmasked formatted fields.
		try {
			MaskFormatter mf = new MaskFormatter("##/##/####");
			// The placeholder is a space, so an untouched date field reads as slashes and spaces;
			// buildDoc removes both before it tests the value date for emptiness.
			mf.setPlaceholderCharacter(' ');
			tfDate = new JFormattedTextField(mf);
			mf = new MaskFormatter("##/##/####");
			mf.setPlaceholderCharacter(' ');
			tfVDate = new JFormattedTextField(mf);
		} catch (Exception e) {
			tfDate = new JFormattedTextField();
			tfVDate = new JFormattedTextField();
		}
		// Set after the try, so the width of 8 columns applies in both branches.
		tfDate.setColumns(8);
		tfVDate.setColumns(8);

		JPanel pMain = new JPanel();
		pMain.setLayout(new BoxLayout(pMain, BoxLayout.Y_AXIS));

		JPanel p0 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p0.add(label("Шаблон"));
		p0.add(cbShablons);
		p0.add(btAddShablon);
		pMain.add(p0);

		// Платник
		JPanel pCli = new JPanel(new GridLayout(2, 1));
		pCli.setBorder(new TitledBorder(new EtchedBorder(), " Платник ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p1.add(label("Рахунок"));
		p1.add(cbAcc);
		pCli.add(p1);
		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p2.add(label("Номер"));
		p2.add(tfNdoc);
		p2.add(label(" Дата"));
		p2.add(tfDate);
		p2.add(label(" Дата валют."));
		p2.add(tfVDate);
		p2.add(label(" Сума"));
		p2.add(tfSum);
		pCli.add(p2);
		pMain.add(pCli);

		// Отримувач
		JPanel pCor = new JPanel(new GridLayout(3, 1));
		pCor.setBorder(new TitledBorder(new EtchedBorder(), " Отримувач ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p3.add(label("Найменування"));
		p3.add(tfName);
		p3.add(label(" Код ЄДРПОУ"));
		p3.add(tfOKPO);
		pCor.add(p3);
		JPanel p4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p4.add(label("Рахунок (IBAN)"));
		p4.add(tfAcc);
		p4.add(btCor);
		pCor.add(p4);
		JPanel p5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p5.add(label("МФО"));
		p5.add(tfMFO);
		p5.add(label(" Банк"));
		p5.add(tfBank);
		pCor.add(p5);
		pMain.add(pCor);

		// Призначення платежу
		JPanel pNazn = new JPanel(new BorderLayout());
		pNazn.setBorder(new TitledBorder(new EtchedBorder(), " Призначення платежу ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
		// Wrapping is on word boundaries; the key filter set in setFilters passes 160 as the
		// length of the purpose text.
		taNazn.setLineWrap(true);
		taNazn.setWrapStyleWord(true);
		pNazn.add(new JScrollPane(taNazn), BorderLayout.CENTER);
		JPanel p6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p6.add(btNaznDic);
		p6.add(btLastNazn);
		p6.add(btBudget);
		p6.add(btBRC);
		pNazn.add(p6, BorderLayout.SOUTH);
		pMain.add(pNazn);
		cp.add(pMain, BorderLayout.CENTER);

		JPanel pControl = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pControl.add(btSave);
		pControl.add(btClear);
		pControl.add(btSignInfo);
		pControl.add(btClose);
		cp.add(pControl, BorderLayout.SOUTH);

		btSignInfo.setToolTipText("Перегляд детальної інформації про дії з документом");
		btClear.setToolTipText("Очистити уміст полів форми");
		btLastNazn.setToolTipText("Призначення останнього платежу на цей рахунок отримувача");
		btBudget.setToolTipText("Заповнення призначення бюджетного платежу");
		btBRC.setToolTipText("Вибір коду БРЦ");
		// назва банку тільки з довідника за МФО
		tfBank.setEditable(false);
		// The receiver account without IBAN is only filled by code: from an IBAN, a template, a
		// correspondent or a loaded document.
		tfCorAcc.setEditable(false);
		setFonts();
		setFilters();
		// The cbAcc and cbShablons listeners are attached here, before any items are added, so
		// every later fill of these combos also reaches them (see setDoc and fillShablons).
		setActions();

		// Closing the window only disposes it; DV stays null unless a save succeeded, which is how
		// the caller tells a cancel from a save.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		// Clicks on Save that come within UTT.MultiClickThreshhold of the previous one are
		// ignored, so one document is not sent twice by a double click.
		btSave.setMultiClickThreshhold(UTT.MultiClickThreshhold);
		setSize(760, 470);
		setResizable(false);
		// Runs last so that every field and listener already exists when a document is loaded.
		if (isChange >= 0) setDoc(doc, isChange);
	}

	private JLabel label(String s) {
		JLabel lb = new JLabel(s + " ");
		lb.setFont(UTT.MP12);
		return lb;
	}

	private void setFonts() {
		// tfBank is in the font list but not in setEditableAll, because it stays read-only in
		// every mode.
		JTextComponent[] tc = {tfNdoc, tfDate, tfVDate, tfSum, tfName, tfOKPO, tfMFO, tfAcc, tfBank, taNazn};
		for (int i = 0; i < tc.length; i++) tc[i].setFont(UTT.DP12);
		cbAcc.setFont(UTT.DP12);
		cbShablons.setFont(UTT.DP12);
		JButton[] bt = {btSave, btClear, btClose, btLastNazn, btBudget, btBRC, btAddShablon, btCor, btNaznDic};
		for (int i = 0; i < bt.length; i++) bt[i].setFont(UTT.DP12);
		// Only the width of these two is fixed; the height keeps the preferred height the font
		// gives.
		tfAcc.setPreferredSize(new Dimension(260, tfAcc.getPreferredSize().height));
		cbShablons.setPreferredSize(new Dimension(300, cbShablons.getPreferredSize().height));
	}

	/**
	 * Only hryvnia accounts of the client are offered; accIdx maps the list position to UTT.UI.A.
	 */
	private void fillAccounts() {
		cbAcc.removeAllItems();
		int n = 0;
		if (UTT.UI != null && UTT.UI.A != null) {
			// buf has room for every account, n counts the hryvnia ones, and the copy trims to n.
			// For example, accounts 0 (980), 1 (840) and 2 (980) give accIdx {0, 2}, shown as
			// combo rows 0 and 1.
			int[] buf = new int[UTT.UI.A.length];
			for (int i = 0; i < UTT.UI.A.length; i++) {
				// 980 is the numeric currency code of the hryvnia; accounts in any other currency
				// are skipped.
				if (!"980".equals(UTT.UI.A[i].Acc.Val)) continue;
				buf[n++] = i;
				// A row shows the IBAN when one is set, otherwise the account number, followed by
				// the client name.
				String acc = UTT.UI.A[i].Iban.trim().isEmpty() ? UTT.UI.A[i].Acc.Acc.trim() : UTT.UI.A[i].Iban.trim();
				cbAcc.addItem(acc + "  " + UTT.UI.A[i].CliName.trim());
			}
			accIdx = new int[n];
			System.arraycopy(buf, 0, accIdx, 0, n);
		} else accIdx = new int[0];
	}

	/**
	 * An index with no hryvnia row leaves the current selection unchanged.
	 */
	private void selectAccount(int accI) {
		for (int i = 0; i < accIdx.length; i++) {
			if (accIdx[i] == accI) {
				cbAcc.setSelectedIndex(i);
				return;
			}
		}
	}

	/** індекс обраного рахунку платника в UTT.UI.A або -1 */
	protected int getSelAcc() {
		// Also returns -1 when the combo has no selection.
		int i = cbAcc.getSelectedIndex();
		if (i < 0 || i >= accIdx.length) return -1;
		return accIdx[i];
	}

	private void setFilters() {
		tfNdoc.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				VTool.LenFilterTF(e, 10, tfNdoc);
			}
		});
		tfSum.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				// The selection is deleted before the check, so KeyIsNoNumericDotComa is given the
				// text that the typed key will actually be added to.
				VTool.delSelText(tfSum);
				VTool.KeyIsNoNumericDotComa(e, tfSum.getText(), 2, 15, tfSum.getCaretPosition());
			}
		});
		tfName.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				VTool.LenFilterTF(e, 38, tfName);
			}
		});
		tfOKPO.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				VTool.DigitLenFilter(e, 10, tfOKPO, false, '-', 10, false);
			}
		});
		tfMFO.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				VTool.DigitLenFilter(e, 6, tfMFO, false, '-', 6, false);
			}

			// IbanTextField calls the first key listener of the MFO field after filling it
			public void keyReleased(KeyEvent e) {
				// Passing false makes this a local lookup only, so typing in the MFO field never
				// sends a request to the bank.
				setBankName(false);
			}
		});
		taNazn.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				VTool.LenFilterTF(e, 160, taNazn);
			}
		});
	}

	private void setActions() {
		btSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveDoc();
			}
		});
		btClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearFields();
			}
		});
		btClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btSignInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				signInfo();
			}
		});
		btLastNazn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lastNazn();
			}
		});
		btBudget.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				budgetNazn();
			}
		});
		// This also fires on item changes made by code. The isEnabled test keeps setDoc from
		// requesting numbers while it refills the combo with cbAcc disabled.
		cbAcc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// a new document takes the next number of the chosen account
				if (isChange == 0 && cbAcc.isEnabled()) setNdoc();
			}
		});
		cbShablons.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Row 0 is the empty line, so row r is template r - 1. Choosing the empty row, or
				// a row past the end of a list that has changed, leaves the fields untouched.
				int i = cbShablons.getSelectedIndex() - 1;
				Shablon[] S = SpravPanK.ShablonList;
				if (i < 0 || S == null || i >= S.length) return;
				setCor(S[i].Name, S[i].Okpo, S[i].Iban, S[i].Acc, S[i].Mfo);
				taNazn.setText(S[i].Nazn.trim());
				taNazn.setCaretPosition(0);
			}
		});
		btCor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no reference panel the list is empty, and pick shows the "empty" message
				// instead of a dialog.
				Client[] C = client_r.SpravPan == null ? null : client_r.SpravPan.CorList;
				String[] S = new String[C == null ? 0 : C.length];
				// Each row joins the name, the code and the IBAN (or the account when the IBAN is
				// blank); the first two go through UTT.AllignToMax with the widths 38 and 10.
				for (int i = 0; i < S.length; i++)
					S[i] = UTT.AllignToMax(C[i].Name.trim(), 38, ' ') + " " + UTT.AllignToMax(C[i].Okpo.trim(), 10, ' ') + " "
							+ (C[i].Iban.trim().isEmpty() ? C[i].Acc.trim() : C[i].Iban.trim());
				int i = pick("Вибір Кореспондента", S);
				// S was built in the order of C, so the index chosen in the dialog also indexes C.
				if (i >= 0) setCor(C[i].Name, C[i].Okpo, C[i].Iban, C[i].Acc, C[i].Mfo);
			}
		});
		btNaznDic.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String[] S = client_r.SpravPan == null ? null : client_r.SpravPan.NaznList;
				int i = pick("Вибір призначення платежу", S);
				if (i < 0) return;
				taNazn.setText(S[i].trim());
				taNazn.setCaretPosition(0);
			}
		});
	}

	/** Choice from a reference book's list (MyDictK): its index, or -1. */
	private int pick(String title, String[] S) {
		// For a null or empty list no dialog is opened; a warning is shown and -1 is returned.
		if (S == null || S.length == 0) {
			JOptionPane.showMessageDialog(this, "Довідник пустий !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return -1;
		}
		MyDictK dlg = new MyDictK(mFr, title, S, 0);
		dlg.setSize(750, 430); // the size MyDictK gives the correspondents: its buttons fit
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		// idx is read right after setVisible returns.
		return dlg.idx;
	}

	/** Receiver of a template or a correspondent; with an IBAN the account and MFO follow from it. */
	private void setCor(String name, String okpo, String iban, String acc, String mfo) {
		// Trimming first makes an IBAN of blanks count as absent. Example: with iban "  ", the
		// typed account and MFO are used as they are.
		iban = iban.trim();
		tfName.setText(name.trim());
		tfOKPO.setText(okpo.trim());
		tfAcc.setText(iban.isEmpty() ? acc.trim() : iban);
		tfCorAcc.setText(iban.isEmpty() ? acc.trim() : IBANtools.GetAcc(iban));
		tfMFO.setText(iban.isEmpty() ? mfo.trim() : IBANtools.GetMFO(iban));
		setBankName(false);
		tfName.setCaretPosition(0);
	}

	/** Template names of SpravPanK.ShablonList after an empty line (AddShablon reads them). */
	protected void fillShablons() {
		// The empty row is added first, so cbShablons row r matches ShablonList entry r - 1. The
		// event fired while filling selects row 0, which the listener ignores.
		cbShablons.removeAllItems();
		cbShablons.addItem("");
		if (SpravPanK.ShablonList != null) for (Shablon H : SpravPanK.ShablonList) cbShablons.addItem(H.N_shablon.trim());
	}

	/** The receiver and purpose as a template for AddShablon (its account and MFO are typed there). */
	protected Shablon getShablon() {
		// The account and MFO are left unset; the IBAN is filled only when the receiver field
		// starts with "UA".
		Shablon H = new Shablon();
		H.Name = tfName.getText().trim();
		H.Okpo = tfOKPO.getText().trim();
		H.Bank = tfBank.getText().trim();
		// Newlines become spaces so the template purpose is one line.
		H.Nazn = taNazn.getText().replace('\n', ' ').trim();
		if (tfAcc.getText().trim().startsWith("UA")) H.Iban = tfAcc.getText().trim();
		return H;
	}

	/**
	 * Loads doc into the form with the given mode; null doc means an empty new document.
	 */
	public void setDoc(DocumentV doc, int isChange) {
		// DDD stays the document as loaded; signInfo reads it, and in mode 3 R_ChgDoc receives it
		// next to the new version.
		this.DDD = doc;
		// A null document always opens as a new document, whatever mode was passed.
		this.isChange = (doc == null) ? 0 : isChange;
		// Cleared on each load, so getDoc reports only a save made during this showing.
		DV = null;
		setEditableAll(true);
		btSave.setEnabled(true);
		btClear.setEnabled(true);
		btSignInfo.setEnabled(false);
		// Disabled before fillAccounts so the item events from refilling do not request numbers;
		// it is enabled again only for a new document or a document made from another one.
		cbAcc.setEnabled(false);
		fillAccounts(); // рахунки могли змінитися після реєстрації
		fillShablons();
		// clearAll puts today's date in the date field, and the branches below start from that
		// state.
		clearAll();
		if (DDD == null) {
			setTitle("Новий документ");
			int sa = UTT.SelectedAccount;
			// UTT.SelectedAccount is used only when it is inside UTT.UI.A; a non-hryvnia index
			// leaves the combo on its default row.
			if (UTT.UI != null && UTT.UI.A != null && sa >= 0 && sa < UTT.UI.A.length) selectAccount(sa);
			cbAcc.setEnabled(true);
			setNdoc();
			return;
		}
		// The fields are filled from the document first; each mode below only adjusts that state.
		fillFromDoc(DDD);
		switch (this.isChange) {
			case 1: // за основу
				setTitle("Новий на основі");
				// The copy becomes a new document: mode 0 sends it through R_Put_Doc, and the
				// account listener fetches numbers again. The date is set to today, while the
				// value date and sum are cleared.
				this.isChange = 0;
				tfDate.setText(new VtDt(new Date()).toString());
				tfVDate.setText("");
				tfSum.setText("");
				cbAcc.setEnabled(true);
				setNdoc();
				break;
			case 2: // перегляд
				setTitle("Перегляд документа");
				// View mode: every field and helper button is locked and Save and Clear are off;
				// only the info and close buttons act.
				setEditableAll(false);
				btSave.setEnabled(false);
				btClear.setEnabled(false);
				btSignInfo.setEnabled(true);
				break;
			case 3: // зміна
				setTitle("Зміна документа");
				// In change mode the account combo stays disabled from above, so the payer account
				// of the document cannot be switched.
				btSignInfo.setEnabled(true);
				break;
		}
	}

	/** збережений документ або null */
	public DocumentV getDoc() {
		return DV;
	}

	private void setEditableAll(boolean ed) {
		JTextComponent[] tc = {tfNdoc, tfDate, tfVDate, tfSum, tfName, tfOKPO, tfMFO, tfAcc, taNazn};
		for (int i = 0; i < tc.length; i++) tc[i].setEditable(ed);
		btLastNazn.setEnabled(ed);
		btBudget.setEnabled(ed);
		btBRC.setEnabled(ed);
		cbShablons.setEnabled(ed);
		btCor.setEnabled(ed);
		btNaznDic.setEnabled(ed);
	}

	private void clearAll() {
		tfNdoc.setText("");
		tfDate.setText(new VtDt(new Date()).toString());
		tfVDate.setText("");
		tfSum.setText("");
		clearCor();
	}

	private void clearCor() {
		tfName.setText("");
		tfOKPO.setText("");
		tfMFO.setText("");
		tfCorAcc.setText("");
		tfAcc.setText("");
		tfBank.setText("");
		taNazn.setText("");
	}

	/**
	 * "Очистити": the receiver, purpose, sum, value date and template choice are cleared; payer
	 * account, number and date stay.
	 */
	protected void clearFields() {
		clearCor();
		// Selecting row 0 reaches the template listener with index -1, so the cleared fields are
		// not refilled.
		cbShablons.setSelectedIndex(0);
		tfSum.setText("");
		tfVDate.setText("");
		tfName.requestFocus();
	}

	/**
	 * Index of the document's payer account in UTT.UI.A or -1. Unlike DocumentV.getAccIndex it
	 * leaves the document's Article untouched (this is also used while printing).
	 */
	private static int accIndex(DocumentV D) {
		// The account number, currency and Sub must all match; the first matching account is used.
		if (UTT.UI == null || UTT.UI.A == null) return -1;
		for (int i = 0; i < UTT.UI.A.length; i++) {
			if (UTT.UI.A[i].Acc.Acc.equals(D.Cli.Acc) && UTT.UI.A[i].Acc.Val.equals(D.Val)
					&& UTT.UI.A[i].Acc.Sub.equals(D.Sub)) return i;
		}
		return -1;
	}

	private void fillFromDoc(DocumentV D) {
		int ai = accIndex(D);
		if (ai >= 0) selectAccount(ai);
		tfNdoc.setText(D.Ndoc.trim());
		tfDate.setText(D.RDate.D > 32 ? D.RDate.toString() : "");
		tfVDate.setText(D.VDate.D > 32 ? D.VDate.toString() : "");
		// Sum holds kopecks as text: "12345" is shown as "123.45".
		tfSum.setText(sumToStr(D.Sum));
		tfName.setText(D.Cor.Name.trim());
		tfOKPO.setText(D.Cor.Okpo.trim());
		tfMFO.setText(D.Cor.Mfo.trim());
		tfCorAcc.setText(D.Cor.Acc.trim());
		tfAcc.setText(D.Cor.Iban.trim().isEmpty() ? D.Cor.Acc.trim() : D.Cor.Iban.trim());
		tfBank.setText(D.Cor.Bank.trim());
		taNazn.setText(D.Np.trim());
		tfName.setCaretPosition(0);
		tfBank.setCaretPosition(0);
		taNazn.setCaretPosition(0);
	}

	/** номер наступного документа рахунку (R_GetNdoc) */
	private void setNdoc() {
		int ai = getSelAcc();
		// With no account, in offline mode, or without a request object, the number field keeps
		// its text.
		if (ai < 0 || UTT.offline || client_r.RQ == null) return;
		try {
			String n = client_r.RQ.R_GetNdoc(UTT.Id, UTT.UI.A[ai].Acc, 0);
			// A null reply also keeps the previous number. Errors below are only logged, with no
			// message to the user.
			if (n != null) tfNdoc.setText(n.trim());
		} catch (Verr E) {
			client_r.wLog.Write("NewPayT R_GetNdoc e=" + E.toString());
		} catch (Exception e) {
			client_r.wLog.Write("NewPayT setNdoc e=" + e);
		}
	}

	/**
	 * Looks the bank up in the local list first; with ask set, an MFO not in the list is asked from
	 * the bank (R_GetMfo).
	 */
	private boolean setBankName(boolean ask) {
		String mfo = tfMFO.getText().trim();
		// findBankName gets "" as its second argument. The return value is true only when a
		// non-empty bank name ends up in tfBank, which is overwritten even with an empty name.
		String bank = SpravPanK.findBankName(mfo, "");
		// The bank is asked only when asking is allowed, the MFO has 6 characters, the client is
		// online and a request object exists; only Verr is caught around the request.
		if (bank.isEmpty() && ask && mfo.length() == 6 && !UTT.offline && client_r.RQ != null) {
			try {
				String b = client_r.RQ.R_GetMfo(UTT.Id, mfo);
				if (b != null) bank = b.trim();
			} catch (Verr E) {
				client_r.wLog.Write("NewPayT R_GetMfo e=" + E.toString());
			}
		}
		tfBank.setText(bank);
		tfBank.setCaretPosition(0);
		return !bank.isEmpty();
	}

	private void lastNazn() {
		int ai = getSelAcc();
		String corAcc = tfAcc.getText().trim();
		if (ai < 0 || corAcc.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Не заповнено рахунок платника або отримувача !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// An IBAN is reduced to its account number, so the request always gets plain account
		// numbers for both sides.
		if (corAcc.startsWith("UA")) corAcc = IBANtools.GetAcc(corAcc);
		// The finally block resets the cursor on success, on a Verr, and on any other exception
		// leaving the request.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			String np = client_r.RQ.R_GetLastNazn(UTT.Id, UTT.UI.A[ai].Acc.Acc, corAcc);
			if (np != null && !np.trim().isEmpty()) {
				taNazn.setText(np.trim());
				taNazn.setCaretPosition(0);
			} else {
				JOptionPane.showMessageDialog(this, "Попередніх платежів на цей рахунок не знайдено.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Verr E) {
			client_r.wLog.Write("NewPayT R_GetLastNazn e=" + E.toString());
			JOptionPane.showMessageDialog(this, "Операція завершена неуспішно !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
		} finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private void budgetNazn() {
		MyBudget MB = new MyBudget(mFr, "Призначення бюджетного платежу");
		MB.setLocationRelativeTo(this);
		MB.setVisible(true);
		// "null" (text) means the dialog was cancelled
		if (!"null".equals(MyBudget.stBudget)) {
			taNazn.setText(MyBudget.stBudget);
			taNazn.setCaretPosition(0);
		}
	}

	private void signInfo() {
		if (DDD == null) return;
		// false keeps the ids in the lines shown to the user.
		String[] st = getSignAndNames(DDD, client_r.VV, false);
		JOptionPane.showMessageDialog(this, st[0] + "\n" + st[1], "Детально", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * [0] – one line per signature present ("Підпис №n (id, name) : time"), [1] – creation, client
	 * and bank operation times. forPrint leaves out the ids. Slots above 4 come from the packed
	 * block of S[3].
	 */
	public String[] getSignAndNames(DocumentV D, Vega_2 V, boolean forPrint) {
		String[] ret = {"", ""};
		if (D == null) return ret;
		// Four signature slots are checked by default; the payer account's NSign replaces this
		// when the account is found and NSign is positive.
		int ns = 4;
		int ai = accIndex(D);
		if (ai >= 0 && UTT.UI.A[ai].NSign > 0) ns = UTT.UI.A[ai].NSign;
		for (int is = 1; is <= ns; is++) {
			// Unsigned slots add no line, so ret[0] is empty for a document without signatures.
			if (!DocumentV.IsSignedBool(is, D.S)) continue;
			String sdt = D.IsSigned(is);
			String name, id;
			if (is > 4) {
				name = (V == null) ? "" : D.GetSignNameB(is, V);
				id = "";
			} else if (V != null) {
				String[] sg = D.GetSignNameAndId(is, V);
				name = sg[0];
				id = sg[1];
			} else {
				name = "";
				id = "";
			}
			// For print, slot 2 gives "Підпис №2 name  time", with no brackets and no id.
			if (forPrint) {
				ret[0] += "Підпис №" + is + " " + name.trim() + "  " + sdt + "\n";
			} else {
				ret[0] += "Підпис №" + is + " ( " + id.trim() + ", " + name.trim() + " ) : " + sdt + "\n";
			}
		}
		// Only TimeDoc slots 0, 1 and 3 are shown, and each only when its T is non-zero.
		if (D.TimeDoc[0].T != 0) ret[1] += "Час створення документа : " + D.TimeDoc[0].toString() + "\n";
		if (D.TimeDoc[1].T != 0) ret[1] += "Час останньої операції клієнта : " + D.TimeDoc[1].toString() + "\n";
		if (D.TimeDoc[3].T != 0) ret[1] += "Час останньої операції банка : " + D.TimeDoc[3].toString() + "\n";
		return ret;
	}

	/** опис валюти за цифровим кодом; для гривні (980) та невідомих кодів – null */
	public static ValName getVl(String Val) {
		if (Val == null || UTT.UI == null || UTT.UI.vn == null) return null;
		Val = Val.trim();
		if ("980".equals(Val)) return null;
		try {
			// "840" looks up code 840 in UTT.UI.vn; a non-numeric code returns null instead of
			// throwing.
			return ValName.Find(UTT.UI.vn, Integer.parseInt(Val));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** сума в копійках -> "грн.коп" */
	protected static String sumToStr(String sum) {
		try {
			// "12345" gives k 12345, kop "45" and "123.45". "5" gives kop "5", padded to "05", and
			// "0.05". Null or non-numeric input returns "".
			long k = Long.parseLong(sum.trim());
			String kop = String.valueOf(k % 100);
			if (kop.length() < 2) kop = "0" + kop;
			return (k / 100) + "." + kop;
		} catch (Exception e) {
			return "";
		}
	}

	/** "грн.коп" або "грн,коп" -> копійки; -1 при помилці */
	protected static long strToSum(String st) {
		// Both separators are accepted. "12,5" gives 12 and "50", so 1250; ".07" gives 0 and "07",
		// so 7; "" gives -1.
		st = st.trim().replace(',', '.');
		if (st.isEmpty()) return -1;
		int idx = st.indexOf('.');
		String grn = (idx == -1) ? st : st.substring(0, idx);
		String kop = (idx == -1) ? "" : st.substring(idx + 1);
		if (grn.isEmpty()) grn = "0";
		// More than two fractional digits are rejected, not rounded: "1.234" gives -1, and so does
		// "1.2.3".
		if (kop.length() > 2) return -1;
		while (kop.length() < 2) kop += "0";
		try {
			return Long.parseLong(grn) * 100 + Long.parseLong(kop);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private void err(String msg, JTextComponent tc) {
		JOptionPane.showMessageDialog(this, msg, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
		// Focus moves to the field at fault, so the user lands on the value to correct.
		if (tc != null) tc.requestFocus();
	}

	/**
	 * Checks the fields and builds the document; returns null (after a message) when a field is
	 * wrong. An edit starts from a copy of the old document so its ids and counters are kept.
	 */
	protected DocumentV buildDoc() {
		// The checks run in form order; the first failure shows its message and stops the build,
		// so the later fields are not checked.
		int ai = getSelAcc();
		if (ai < 0) {
			err("Не обрано рахунок платника !", null);
			return null;
		}
		String ndoc = tfNdoc.getText().trim();
		if (ndoc.isEmpty()) {
			err("Не заповнено номер документа !", tfNdoc);
			return null;
		}
		VtDt rd = new VtDt();
		// An empty date fails here; a filled one must parse with '/' as the separator.
		if (tfDate.getText().trim().isEmpty() || !rd.fromString(tfDate.getText(), '/')) {
			err("Неправильно заповнено дату документа !", tfDate);
			return null;
		}
		VtDt vd = new VtDt();
		// The value date is optional. An untouched mask leaves only slashes and spaces, which turn
		// into an empty string, and vd then stays a new, unset VtDt.
		String vds = tfVDate.getText().replace('/', ' ').trim();
		if (!vds.isEmpty() && !vd.fromString(tfVDate.getText(), '/')) {
			err("Неправильно заповнено дату валютування !", tfVDate);
			return null;
		}
		long sum = strToSum(tfSum.getText());
		// Both a parse error (-1) and a zero sum are refused here.
		if (sum <= 0) {
			err("Неправильно заповнено суму !", tfSum);
			return null;
		}
		String name = VTool.DelBadChar(tfName.getText());
		if (name.isEmpty()) {
			err("Не заповнено найменування отримувача !", tfName);
			return null;
		}
		String okpo = tfOKPO.getText().trim();
		// short codes are padded with zeros to 8 digits, as on import
		if (okpo.length() > 0 && okpo.length() < 8) okpo = UTT.AllignToMaxLeft(okpo, 8, '0');
		// ChkOkpo, ChkMfo and ChkAcc all return a space for a valid value; any other character is
		// taken as an error.
		if (ChkKey.ChkOkpo(okpo) != ' ') {
			err("Код ЄДРПОУ кореспондента заповнений неправильно (код 517).", tfOKPO);
			return null;
		}
		String acc = tfAcc.getText().trim();
		String iban = "";
		String mfo = tfMFO.getText().trim();
		// Text starting with "UA" is taken as an IBAN. Its checksum is verified, the MFO and
		// account are derived from it, and tfMFO is overwritten so the form shows the derived MFO.
		if (acc.startsWith("UA")) {
			if (!IBANtools.CheckIBAN(acc)) {
				err("Не правильна контрольна сума IBAN", tfAcc);
				return null;
			}
			iban = acc;
			mfo = IBANtools.GetMFO(acc);
			acc = IBANtools.GetAcc(acc);
			tfMFO.setText(mfo);
		}
		if (acc.isEmpty()) {
			err("Не заповнено рахунок отримувача !", tfAcc);
			return null;
		}
		if (ChkKey.ChkMfo(mfo) != ' ') {
			err("МФО банку отримувача заповнено неправильно !", tfMFO);
			return null;
		}
		if (ChkKey.ChkAcc(acc, mfo) != ' ') {
			err("Невідповідність рахунку кореспондента і МФО банка (код 508).", tfAcc);
			return null;
		}
		// Passing true lets an MFO missing from the local list be asked from the bank; an empty
		// bank name stops the save.
		if (!setBankName(true)) {
			err("Було задано невідоме МФО банку !", tfMFO);
			return null;
		}
		// Newlines become spaces before the length test; the 160 limit matches the key filter on
		// the purpose field.
		String np = VTool.DelBadChar(taNazn.getText().replace('\n', ' '));
		if (np.isEmpty()) {
			err("Призначення платежу не заповнене!", taNazn);
			return null;
		}
		if (np.length() > 160) {
			err("Перевищення довжини поля 'Призначення платежу'.", taNazn);
			return null;
		}

		DocumentV D;
		// The old document goes through its byte form into a new DocumentV, so the edits change
		// the copy D while DDD stays the version sent to R_ChgDoc as the old one.
		if (isChange == 3 && DDD != null) {
			byte[] B = new byte[DDD.Size()];
			DDD.Save(B, 0);
			D = new DocumentV(B, 0);
			D.clearAllSigns(); // зміст змінено: попередні підписи недійсні
		} else D = new DocumentV();
		// The payer fields always come from the currently selected account, then FillCli completes
		// the client part from UTT.UI.
		AccInfo AI = UTT.UI.A[ai];
		D.Cli.Acc = AI.Acc.Acc;
		D.Val = AI.Acc.Val;
		D.Sub = AI.Acc.Sub;
		D.FillCli(UTT.UI);
		D.Cor.Name = name;
		D.Cor.Okpo = okpo;
		D.Cor.Acc = acc;
		D.Cor.Mfo = mfo;
		D.Cor.Iban = iban;
		D.Cor.Bank = tfBank.getText().trim();
		D.Ndoc = ndoc;
		// The sum is stored as a decimal string of kopecks, the same form sumToStr reads back.
		D.Sum = String.valueOf(sum);
		D.Np = np;
		D.RDate = rd;
		D.VDate = vd;
		D.TypeDoc = 1;
		return D;
	}

	/**
	 * New documents go through PPacDoc (R_Put_Doc), changed ones through R_ChgDoc.
	 */
	protected void saveDoc() {
		// View mode never sends anything, even though its Save button is already disabled.
		if (isChange == 2) return;
		DocumentV D = buildDoc();
		if (D == null) return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		String ret = null;
		try {
			// Only mode 3 with a loaded document uses R_ChgDoc; new documents and those made from
			// another one use R_Put_Doc.
			if (isChange == 3 && DDD != null) {
				ret = client_r.RQ.R_ChgDoc(UTT.Id, DDD, D);
			} else {
				ret = client_r.RQ.R_Put_Doc(UTT.Id, D);
			}
		} catch (Verr E) {
			client_r.wLog.Write("NewPayT saveDoc e=" + E.toString());
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this, "Документ не збережено !\n" + E.toString(), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		} catch (Exception e) {
			client_r.wLog.Write("NewPayT saveDoc e=" + e.toString());
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this, "Документ не збережено !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (ret == null) {
			// Reserv != 0: the bank refused the document, its reason is in Rem
			JOptionPane.showMessageDialog(this, "Документ не прийнято банком !\n" + D.Rem.trim(), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// DV is set only after the bank accepted the document.
		DV = D;
		// A change, or a set MyCFGK.cbDocOk option, closes the dialog; otherwise it stays open for
		// the next payment with the same receiver.
		if (isChange == 3 || MyCFGK.cbDocOk.isSelected()) {
			dispose();
			return;
		}
		JOptionPane.showMessageDialog(this, "Документ № " + D.Ndoc.trim() + " збережено.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
		tfSum.setText("");
		// After a new document is saved, the sum is cleared and the next number is requested for
		// the same account, while the date, receiver and purpose stay.
		setNdoc();
		tfSum.requestFocus();
	}
}
