/*
 * Lists, previews, edits, deletes and prints additional documents of one form at a time, and
 * provides signing and sending to the bank. The combo box sets the static TabPIdx, and changing it
 * by hand clears both document arrays and tables, since they belong to the previous form. "Оновити
 * список" loads the unposted list, or the posted list for the entered period, into ValDocsNepr or
 * ValDocsProv. fillTable then builds a table whose row i shows element i of that array, so every
 * handler indexes the arrays by table row. Editing goes through a NewPayValK dialog whose Save
 * button calls saveForm, which stores the document at the bank and reloads the unposted list.
 */
package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.DopDoc;
import Vega.DopForm;
import Vega.DopForms;
import Vega.UserInfo;
import Vega.Verr;
import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;

/**
 * Панель валютних (додаткових) документів: форма з UserInfo.DF, закладки непроведених і
 * проведених документів, редагування через NewPayValK.
 */
@SuppressWarnings("all")
public class ValPanK extends JPanel {
	/** індекс поточної форми в UserInfo.DF.Forma */
	protected static int TabPIdx = 0;
	/** прихована кнопка завантаження довідників форм; слухача підключає client_r */
	protected static JButton getDopDic = new JButton();
	/**
	 * Assigned in the constructor, so selectTabPIdx acts on the most recently built panel.
	 */
	private static ValPanK VP = null; // панель, що показує форми (для selectTabPIdx)

	/**
	 * Row i of tabN shows element i; the two stay aligned because each load passes the same array
	 * to fillTable.
	 */
	protected DopDoc[] ValDocsNepr = null; // непроведені
	protected DopDoc[] ValDocsProv = null; // проведені
	protected DopDoc ValDoc = null; // поточний документ (обраний або останній збережений)
	/** видимість додаткових кнопок редактора (NewPayValK.viewButtons) */
	protected boolean viewButtons = true;

	protected JComboBox cbForms = new JComboBox();
	protected JTabbedPane tpVal = new JTabbedPane();
	protected JTable tabN = new JTable();
	protected JTable tabP = new JTable();
	protected JTextArea viewDoc = new JTextArea(6, 1);
	protected JButton btGetList = new JButton("Оновити список");
	protected JButton btNew = new JButton("Новий документ");
	protected JButton btNewAnOld = new JButton("Новий на основі");
	protected JButton btEdit = new JButton("Змінити");
	/** підпис і відправка в банк; слухачів підключає client_r */
	protected JButton btSign = new JButton("Підписати");
	protected JButton btToBank = new JButton("В проводку");
	protected JButton btView = new JButton("Перегляд");
	protected JButton btDelete = new JButton("Видалити");
	protected JButton btPrint = new JButton("Друк/Зберегти");
	/**
	 * Built in the constructor, with a masked formatter when one can be created.
	 */
	protected JFormattedTextField tfFirstData = null;
	protected JFormattedTextField tfLastData = null;
	protected JLabel lbSelected = new JLabel("  Немає документів. Для отримання списку документів натисніть 'Оновити список'");
	/**
	 * Raised while code changes the combo selection, so the combo listener does not treat it as a
	 * user choice and wipe the lists.
	 */
	private boolean selFromCode = false;
	private JFrame MFrame = null;

	public ValPanK(JFrame MFr) {
		MFrame = MFr;
		VP = this;
		setLayout(new BorderLayout());
		try {
			// Each field gets its own MaskFormatter, because a formatter is installed into one
			// text field at a time.
			MaskFormatter mf = new MaskFormatter("##/##/####");
			mf.setPlaceholderCharacter(' ');
			tfFirstData = new JFormattedTextField(mf);
			mf = new MaskFormatter("##/##/####");
			mf.setPlaceholderCharacter(' ');
			tfLastData = new JFormattedTextField(mf);
		} catch (Exception e) {
			tfFirstData = new JFormattedTextField();
			tfLastData = new JFormattedTextField();
		}
		// Both ends default to today, so the first posted-list request covers a single day.
		String today = new VtDt(new Date()).toString();
		tfFirstData.setText(today);
		tfLastData.setText(today);
		tfFirstData.setColumns(8);
		tfLastData.setColumns(8);

		JPanel pForm = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lbForm = new JLabel("Форма документа: ");
		lbForm.setFont(UTT.MP12);
		pForm.add(lbForm);
		pForm.add(cbForms);
		add(pForm, BorderLayout.NORTH);

		// Multiple selection serves deleteDocs and selNepr; single-document actions use
		// getSelectedRow, the lowest selected index.
		tabN.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tabP.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// With auto-resize off, the widths set in fillTable hold and the table scrolls
		// horizontally when a form has many fields.
		tabN.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabP.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		JPanel pN = new JPanel(new BorderLayout());
		pN.add(new JScrollPane(tabN), BorderLayout.CENTER);
		JPanel pP = new JPanel(new BorderLayout());
		JPanel pPer = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pPer.add(new JLabel("За період з "));
		pPer.add(tfFirstData);
		pPer.add(new JLabel(" по "));
		pPer.add(tfLastData);
		pP.add(pPer, BorderLayout.NORTH);
		pP.add(new JScrollPane(tabP), BorderLayout.CENTER);
		tpVal.addTab("Непроведені", pN);
		tpVal.addTab("Проведені", pP);

		JPanel pCenter = new JPanel(new BorderLayout());
		pCenter.add(tpVal, BorderLayout.CENTER);
		JPanel pSouth = new JPanel(new BorderLayout());
		lbSelected.setForeground(Color.RED);
		pSouth.add(lbSelected, BorderLayout.NORTH);
		viewDoc.setEditable(false);
		viewDoc.setFont(UTT.MP12);
		pSouth.add(new JScrollPane(viewDoc), BorderLayout.CENTER);
		pCenter.add(pSouth, BorderLayout.SOUTH);
		add(pCenter, BorderLayout.CENTER);

		// Ten equal grid rows for nine buttons; putting the grid in NORTH of pEast keeps it at its
		// preferred height.
		JPanel pOper = new JPanel(new GridLayout(10, 1));
		pOper.setBorder(new TitledBorder(new EtchedBorder(), " Операції ", TitledBorder.LEFT,
				TitledBorder.TOP, UTT.MP14, Color.blue));
		JButton[] bt = {btGetList, btNew, btNewAnOld, btEdit, btSign, btToBank, btView, btDelete, btPrint};
		for (int i = 0; i < bt.length; i++) {
			bt[i].setFont(UTT.DP12);
			bt[i].setHorizontalAlignment(JButton.LEFT);
			bt[i].setMultiClickThreshhold(UTT.MultiClickThreshhold);
			pOper.add(bt[i]);
		}
		JPanel pEast = new JPanel(new BorderLayout());
		pEast.add(pOper, BorderLayout.NORTH);
		add(pEast, BorderLayout.EAST);
		cbForms.setFont(UTT.DP12);
		// The combo is filled before MyEvent adds listeners, so the initial selection fires no
		// handler.
		initForms();
		MyEvent();
	}

	/** список форм з UserInfo.DF (повторно – після завантаження форм) */
	protected void initForms() {
		// Prevents the removals and additions below from resetting lists through the combo
		// listener.
		selFromCode = true;
		cbForms.removeAllItems();
		if (UserInfo.DF != null && UserInfo.DF.Forma != null) {
			for (int i = 0; i < UserInfo.DF.Forma.length; i++) {
				cbForms.addItem(UserInfo.DF.Forma[i].NForm + "  " + UserInfo.DF.Forma[i].Name);
			}
			// TabPIdx is static and can outlive a reloaded, shorter form list. For example,
			// TabPIdx 5 with three forms falls back to 0.
			if (TabPIdx >= UserInfo.DF.Forma.length) TabPIdx = 0;
			// With no forms the combo stays empty and unselected.
			if (UserInfo.DF.Forma.length > 0) cbForms.setSelectedIndex(TabPIdx);
		}
		selFromCode = false;
	}

	/** індекс форми з номером NForm у UserInfo.DF.Forma або -1 */
	private static int formIndex(int NForm) {
		// Linear search that returns the first form whose NForm matches.
		if (UserInfo.DF == null || UserInfo.DF.Forma == null) return -1;
		for (int i = 0; i < UserInfo.DF.Forma.length; i++) {
			if (UserInfo.DF.Forma[i].NForm == NForm) return i;
		}
		return -1;
	}

	/**
	 * Makes the form with number NForm current; an unknown number leaves TabPIdx unchanged.
	 */
	protected static void selectTabPIdx(int NForm) {
		int idx = formIndex(NForm);
		if (idx < 0) return;
		TabPIdx = idx;
		// The combo is touched only when it exists, has that many items and shows a different
		// form. The change runs under selFromCode so the listener leaves the lists alone.
		if (VP != null && VP.cbForms.getItemCount() > idx && VP.cbForms.getSelectedIndex() != idx) {
			VP.selFromCode = true;
			VP.cbForms.setSelectedIndex(idx);
			VP.selFromCode = false;
		}
	}

	private void MyEvent() {
		cbForms.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Skips code-driven changes and the -1 selection that removeAllItems produces.
				if (selFromCode || cbForms.getSelectedIndex() < 0) return;
				TabPIdx = cbForms.getSelectedIndex();
				// списки належать попередній формі
				ValDocsNepr = null;
				ValDocsProv = null;
				ValDoc = null;
				// Passing null rebuilds the headers for the newly chosen form with zero rows.
				fillTable(tabN, null);
				fillTable(tabP, null);
				viewDoc.setText("");
				CountSelected();
			}
		});
		btGetList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reloads only the list of the visible tab: index 0 is unposted, anything else is
				// posted.
				if (tpVal.getSelectedIndex() == 0) getListNepr();
				else getListProv();
			}
		});
		btNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Mode 0 makes ValFormEdit open an empty document of the current form.
				ValFormEdit(null, 0, true);
			}
		});
		btNewAnOld.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int r = selRow();
				if (r > -1) ValFormView(r, isNepr(), 1);
			}
		});
		btEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int r = selRow();
				if (r < 0) return;
				// Editing is refused on the posted tab and for unposted documents with Status 2
				// ("в проводці"); everything else opens in mode 3.
				if (!isNepr() || ValDocsNepr[r].Status() == 2) {
					JOptionPane.showMessageDialog(MFrame, "Документ у проводці не може бути змінений !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
					return;
				}
				ValFormView(r, true, 3);
			}
		});
		btView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int r = selRow();
				if (r > -1) ValFormView(r, isNepr(), 2);
			}
		});
		btDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteDocs();
			}
		});
		btPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int r = selRow();
				// Prints from the list that belongs to the visible tab.
				if (r > -1) printDoc(isNepr() ? ValDocsNepr[r] : ValDocsProv[r]);
			}
		});
		// Selecting a row previews that document (mode 0); double-clicking opens it read-only
		// (mode 2).
		tabN.getSelectionModel().addListSelectionListener(new _SelEvent(tabN, true));
		tabP.getSelectionModel().addListSelectionListener(new _SelEvent(tabP, false));
		tabN.addMouseListener(new _ClickEvent(true));
		tabP.addMouseListener(new _ClickEvent(false));
		tpVal.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				// Changing, signing, sending and deleting only make sense for unposted documents,
				// so these buttons are enabled only on tab 0.
				btEdit.setEnabled(isNepr());
				btSign.setEnabled(isNepr());
				btToBank.setEnabled(isNepr());
				btDelete.setEnabled(isNepr());
				CountSelected();
			}
		});
	}

	private class _SelEvent implements ListSelectionListener {
		private JTable tab;
		private boolean nepr;

		_SelEvent(JTable t, boolean n) {
			tab = t;
			nepr = n;
		}

		public void valueChanged(ListSelectionEvent e) {
			// Ignores intermediate events while a selection is still being dragged.
			if (e.getValueIsAdjusting()) return;
			int r = tab.getSelectedRow();
			// With several rows selected, only the lowest selected row is previewed.
			if (r > -1) ValFormView(r, nepr, 0);
			CountSelected();
		}
	}

	private class _ClickEvent extends MouseAdapter {
		private boolean nepr;

		_ClickEvent(boolean n) {
			nepr = n;
		}

		public void mouseClicked(MouseEvent e) {
			// Only double clicks count; the first click has already selected the row and fired the
			// preview.
			if (e.getClickCount() != 2) return;
			JTable t = nepr ? tabN : tabP;
			int r = t.getSelectedRow();
			if (r > -1) ValFormView(r, nepr, 2);
		}
	}

	private boolean isNepr() {
		// Tab 0 is "Непроведені", the first tab added in the constructor.
		return tpVal.getSelectedIndex() == 0;
	}

	/**
	 * Returns the lowest selected row of the visible tab. It warns and returns -1 when no list is
	 * loaded, nothing is selected, or the row lies beyond the array.
	 */
	private int selRow() {
		JTable t = isNepr() ? tabN : tabP;
		DopDoc[] docs = isNepr() ? ValDocsNepr : ValDocsProv;
		int r = t.getSelectedRow();
		if (docs == null || r < 0 || r >= docs.length) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного документа!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return -1;
		}
		return r;
	}

	private AccExt curAcc() {
		// Returns null when nothing is loaded, no account is selected, or UTT.SelectedAccount is
		// out of range.
		if (UTT.UI == null || UTT.UI.A == null || UTT.SelectedAccount < 0 || UTT.SelectedAccount >= UTT.UI.A.length) return null;
		return UTT.UI.A[UTT.SelectedAccount].Acc;
	}

	private DopForm curForm() {
		// Returns null when forms are missing or TabPIdx lies beyond the current form list.
		if (UserInfo.DF == null || UserInfo.DF.Forma == null || TabPIdx >= UserInfo.DF.Forma.length) return null;
		return UserInfo.DF.Forma[TabPIdx];
	}

	/** непроведені документи поточної форми: стани 0..3 (R_GetDopsN) */
	protected void getListNepr() {
		DopForm DF = curForm();
		AccExt Acc = curAcc();
		// Returns silently, leaving the table as it was, when there is no form, no account, or the
		// client is offline.
		if (DF == null || Acc == null || UTT.offline) return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ValDocsNepr = client_r.RQ.R_GetDopsN(UTT.Id, Acc, DF, 0, 3, 3);
		} catch (Verr E) {
			// On a failed request the list becomes null, so the table is emptied instead of
			// showing stale rows.
			ValDocsNepr = null;
			listErr("R_GetDopsN", E);
		}
		fillTable(tabN, ValDocsNepr);
		viewDoc.setText("");
		CountSelected();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/** проведені документи поточної форми за період (R_GetDopsP) */
	protected void getListProv() {
		DopForm DF = curForm();
		AccExt Acc = curAcc();
		if (DF == null || Acc == null || UTT.offline) return;
		VtDt db = new VtDt(), de = new VtDt();
		// Both dates must parse with '/' as separator, and a date whose D is 0 is rejected too.
		if (!db.fromString(tfFirstData.getText(), '/') || !de.fromString(tfLastData.getText(), '/') || db.D == 0 || de.D == 0) {
			JOptionPane.showMessageDialog(MFrame, "Неправильно заповнено період !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Only a start later than the end is rejected; equal dates give a one-day period.
		if (db.Cmp(de) > 0) {
			JOptionPane.showMessageDialog(MFrame, "Початкова дата періоду більша за кінцеву !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ValDocsProv = client_r.RQ.R_GetDopsP(UTT.Id, Acc, DF, db.toDate(), de.toDate(), (short) 1);
		} catch (Verr E) {
			ValDocsProv = null;
			listErr("R_GetDopsP", E);
		}
		fillTable(tabP, ValDocsProv);
		viewDoc.setText("");
		CountSelected();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void listErr(String req, Verr E) {
		// Splits V_Err into the bits above bit 11 (f) and the low 12 bits (c). For example, 0x3005
		// gives f=3 and c=5. Both are logged, but only c is shown.
		int f = E.V_Err >>> 12, c = E.V_Err & 0xFFF;
		client_r.wLog.Write(req + " c=" + c + " f=" + f);
		JOptionPane.showMessageDialog(MFrame, "Помилка отримання списку документів (код " + c + ").", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
	}

	private static String statusText(DopDoc D) {
		// Any other status, including 1, yields an empty string, which leaves the cell blank.
		switch (D.Status()) {
			case 0:
				return "завантажений ззовні";
			case 2:
				return "в проводці";
			case 3:
				return "відкладений";
			case 4:
				return "видалений";
			case 5:
				return "проведений";
		}
		return "";
	}

	private static String signText(DopDoc D) {
		String stn = "";
		// Checks signature numbers 1 to 4. For example, with 1 and 3 signed, the text is "1 3".
		for (int is = 1; is <= 4; is++) {
			if (D.IsSigned(is) != null) stn += is + " ";
		}
		return stn.trim();
	}

	/** рядок таблиці: стан, підписи, примітка, значення полів форми */
	private void fillTable(JTable tab, DopDoc[] docs) {
		DopForm DF = curForm();
		// Three fixed columns plus one per field of the current form; with no form, only the fixed
		// three.
		int nf = (DF == null) ? 0 : DF.F.length;
		String[] head = new String[3 + nf];
		head[0] = "Стан";
		head[1] = "Підписи";
		head[2] = "Примітка";
		for (int j = 0; j < nf; j++) head[3 + j] = DF.F[j].Name.trim();
		int n = (docs == null) ? 0 : docs.length;
		Object[][] data = new Object[n][head.length];
		for (int i = 0; i < n; i++) {
			data[i][0] = statusText(docs[i]);
			data[i][1] = signText(docs[i]);
			data[i][2] = docs[i].Rem.trim();
			// A document with fewer values than fields leaves the trailing cells empty; extra
			// values are not shown.
			for (int j = 0; j < nf && j < docs[i].Value.length; j++) data[i][3 + j] = docs[i].Value[j].trim();
		}
		// Cells are read-only, so a double-click reaches _ClickEvent instead of starting an
		// in-cell edit.
		tab.setModel(new DefaultTableModel(data, head) {
			public boolean isCellEditable(int r, int c) {
				return false;
			}
		});
		for (int c = 0; c < head.length; c++) {
			// Fixed columns are 110 wide and field columns 140.
			tab.getColumnModel().getColumn(c).setPreferredWidth(c < 3 ? 110 : 140);
		}
	}

	protected void CountSelected() {
		DopDoc[] docs = isNepr() ? ValDocsNepr : ValDocsProv;
		JTable t = isNepr() ? tabN : tabP;
		// A null or empty list shows the hint, not a count.
		if (docs == null || docs.length == 0) {
			lbSelected.setText("  Немає документів. Для отримання списку документів натисніть 'Оновити список'");
		} else {
			lbSelected.setText("  Документів: " + docs.length + ", вибрано: " + t.getSelectedRowCount());
		}
	}

	/**
	 * Makes document ind of the unposted (nepr) or posted list current and shows its fields; mode
	 * 1, 2 or 3 also opens it in NewPayValK (1 – new based on it, 2 – view, 3 – change), saving to
	 * the bank.
	 */
	protected void ValFormView(int ind, boolean nepr, int mode) {
		DopDoc[] docs = nepr ? ValDocsNepr : ValDocsProv;
		// Out-of-range or missing lists are ignored, leaving ValDoc and the preview unchanged.
		if (docs == null || ind < 0 || ind >= docs.length) return;
		ValDoc = docs[ind];
		viewDoc.setText(docText(ValDoc));
		// Moves the caret back to 0 so the preview scrolls to its first field.
		viewDoc.setCaretPosition(0);
		if (mode > 0) ValFormEdit(ValDoc, mode, true);
	}

	private static String docText(DopDoc D) {
		String st = "";
		// Uses the document's own D.DF fields, not curForm, and stops at the shorter of the field
		// and value arrays.
		for (int i = 0; i < D.DF.F.length && i < D.Value.length; i++) {
			st += D.DF.F[i].Name.trim() + ": " + D.Value[i].trim() + "\n";
		}
		String s = statusText(D);
		// The status line is omitted when statusText gives nothing, and the note line when the
		// note is blank.
		if (!s.isEmpty()) st += "Стан: " + s + "\n";
		if (!D.Rem.trim().isEmpty()) st += "Примітка: " + D.Rem.trim() + "\n";
		return st;
	}

	/**
	 * Opens NewPayValK for doc (null – a new document of the current form) with the NewPayValK
	 * isChange mode. toBank false only builds the document (templates): it is left in ValDoc and
	 * returned without a request. Returns the saved document or null when nothing was saved.
	 */
	protected DopDoc ValFormEdit(DopDoc doc, int isChange, boolean toBank) {
		DopForms DF = UserInfo.DF;
		if (DF == null || DF.Forma == null || DF.Forma.length == 0) {
			JOptionPane.showMessageDialog(MFrame, "Додаткові форми документів не завантажено !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return null;
		}
		// Uses the document's own form when its NForm is found, otherwise the current TabPIdx, and
		// clamps to 0 if that lies beyond the list.
		int idx = TabPIdx;
		if (doc != null) {
			int i = formIndex(doc.DF.NForm);
			if (i > -1) idx = i;
		}
		if (idx >= DF.Forma.length) idx = 0;
		String title;
		// Modes 1 to 3 keep doc; any other value, including 0, discards doc and starts a new
		// document.
		switch (isChange) {
			case 1:
				title = "Новий на основі";
				break;
			case 2:
				title = "Перегляд документа";
				break;
			case 3:
				title = "Зміна документа";
				break;
			default:
				title = "Новий документ";
				doc = null;
		}
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
		final NewPayValK dlg = new NewPayValK(MFrame, title + ": " + DF.Forma[idx].Name.trim(),
				scr.width, scr.height, DF, idx, doc, isChange);
		dlg.viewButtons(viewButtons);
		final boolean bank = toBank;
		// A one-element array lets the Save listener hand its result out. ret[0] is read once
		// setVisible(true) returns and holds a document only if a save succeeded by then.
		final DopDoc[] ret = new DopDoc[1];
		dlg.btSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DopDoc D = saveForm(dlg, bank);
				// A failed save does not overwrite an earlier successful result.
				if (D != null) ret[0] = D;
			}
		});
		dlg.btClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlg.dispose();
			}
		});
		dlg.btClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlg.CleanDocForma();
			}
		});
		dlg.btOnDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlg.WIniFile();
			}
		});
		dlg.btSignInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Signature info and printing act only when the dialog holds a document in DDD.
				if (dlg.DDD != null) dlg.SignInfo(UTT.SelectedAccount, client_r.VV);
			}
		});
		dlg.btPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (dlg.DDD != null) printDoc(dlg.DDD);
			}
		});
		dlg.btBRC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlg.btBRCClick();
			}
		});
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		return ret[0];
	}

	/**
	 * Checks and builds the document from the editor fields, then puts it to the bank (R_PutDop for
	 * a new one, R_UpdDop with signatures cleared for a changed one). Returns null when a check or
	 * the request fails.
	 */
	private DopDoc saveForm(NewPayValK dlg, boolean toBank) {
		// View mode (2) never saves.
		if (dlg.isChange == 2) return null;
		// A result above -1 is treated as the index of a bad field, which is scrolled to, and
		// nothing is saved.
		int e = dlg.DotComa();
		if (e > -1) {
			dlg.scrollAndSelect(e, true);
			return null;
		}
		DopForm DF = dlg.DF.Forma[dlg.TabPIdx];
		DopDoc D;
		// When changing an existing document, D is rebuilt from the bytes DDD.Save writes, and
		// then only D's values are overwritten below.
		if (dlg.FlagChangeDoc == 1 && dlg.DDD != null) {
			byte[] B = new byte[dlg.DDD.Size()];
			dlg.DDD.Save(B, 0);
			D = new DopDoc(DF, B, 0);
		} else D = new DopDoc(DF);
		// Every field value passes through VTool.DelBadChar; cArr must have an entry for each form
		// field.
		for (int i = 0; i < DF.F.length; i++) D.Value[i] = VTool.DelBadChar(dlg.cArr[i].getText());
		// read-only conditional fields are optional while checking
		dlg.allSubType3ChangeCase(false);
		int c = D.Check();
		// Switched back straight after Check, so the editor's fields return to their normal state
		// whether or not the check passes.
		dlg.allSubType3ChangeCase(true);
		// A result above -1 names the failing field; the editor stays open and scrolls to it.
		if (c > -1) {
			JOptionPane.showMessageDialog(dlg, "Помилка в полі '" + DF.F[c].Name.trim() + "'.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			dlg.scrollAndSelect(c, true);
			return null;
		}
		// Template mode stops here: ValDoc receives the document, the dialog closes, and no
		// request is sent.
		if (!toBank) {
			ValDoc = D;
			dlg.dispose();
			return D;
		}
		AccExt Acc = curAcc();
		// Without a selected account nothing is saved and the editor stays open with no message.
		if (Acc == null) return null;
		dlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			if (dlg.FlagChangeDoc == 1) {
				D.clearAllSigns(); // зміст змінено: попередні підписи недійсні
				client_r.RQ.R_UpdDop(UTT.Id, D, Acc);
			} else {
				client_r.RQ.R_PutDop(UTT.Id, D, Acc);
			}
		} catch (Verr E) {
			// The cursor is reset before the message; the editor stays open so the user can retry.
			dlg.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			client_r.wLog.Write("ValPanK saveForm e=" + E.toString());
			JOptionPane.showMessageDialog(dlg, "Документ не збережено !\n" + E.toString(), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return null;
		}
		dlg.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		ValDoc = D;
		// A changed document, or a checked MyCFGK.cbDocOk, closes the editor. Otherwise the form
		// is cleaned for the next document in the same dialog.
		if (dlg.FlagChangeDoc == 1 || MyCFGK.cbDocOk.isSelected()) {
			dlg.dispose();
		} else {
			JOptionPane.showMessageDialog(dlg, "Документ збережено.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
			dlg.cleanF(DF);
		}
		// The unposted list shows only the panel's current form, so it is reloaded only when the
		// saved document belongs to that form.
		if (TabPIdx == dlg.TabPIdx) getListNepr();
		return D;
	}

	private void deleteDocs() {
		// Deletion is allowed only from the unposted tab with a loaded list.
		if (!isNepr() || ValDocsNepr == null) return;
		int[] rows = tabN.getSelectedRows();
		if (rows.length == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного документа!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		Object[] options = {"Так", "Ні"};
		int sel = JOptionPane.showOptionDialog(MFrame, "Видалити вибрані документи (" + rows.length + ") ?",
				" Повідомлення ", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		if (sel != 0) return;
		AccExt Acc = curAcc();
		if (Acc == null) return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int bad = 0;
		for (int i = 0; i < rows.length; i++) {
			// Selected rows beyond the array are skipped.
			if (rows[i] >= ValDocsNepr.length) continue;
			DopDoc D = ValDocsNepr[rows[i]];
			// документ у проводці не видаляється
			if (D.Status() == 2) {
				bad++;
				continue;
			}
			try {
				client_r.RQ.R_DelDop(UTT.Id, D, Acc);
			} catch (Verr E) {
				client_r.wLog.Write("R_DelDop e=" + E.toString());
				// Each failed request is counted, and the loop goes on with the remaining
				// documents.
				bad++;
			}
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (bad > 0) {
			JOptionPane.showMessageDialog(MFrame, "Не видалено документів: " + bad, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
		}
		// The list is reloaded after every attempt so the table matches the bank.
		getListNepr();
	}

	/** вибрані непроведені документи, крім тих, що вже в проводці; null – нічого не вибрано */
	private DopDoc[] selNepr() {
		int[] rows = tabN.getSelectedRows();
		if (!isNepr() || ValDocsNepr == null || rows.length == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного документа!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return null;
		}
		java.util.ArrayList<DopDoc> L = new java.util.ArrayList<DopDoc>();
		for (int i = 0; i < rows.length; i++) {
			// Out-of-range rows are dropped as well as documents with Status 2.
			if (rows[i] < ValDocsNepr.length && ValDocsNepr[rows[i]].Status() != 2) L.add(ValDocsNepr[rows[i]]);
		}
		if (L.isEmpty()) {
			JOptionPane.showMessageDialog(MFrame, "Вибрані документи вже в проводці.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return null;
		}
		return L.toArray(new DopDoc[L.size()]);
	}

	/**
	 * Signs the selected unposted documents with the loaded key, in the place of its signature
	 * number (DopDoc.SignDoc), and stores them with the signature at the bank (R_UpdDop).
	 */
	protected void signDocs() {
		DopDoc[] docs = selNepr();
		AccExt Acc = curAcc();
		// selNepr has already warned when it returns null; a missing account returns silently.
		if (docs == null || Acc == null) return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int bad = 0;
		for (int i = 0; i < docs.length; i++) {
			try {
				String s = docs[i].SignDoc(UTT.Id, client_r.VV, client_r.RQ.getCert(), client_r.RQ.getPrivateKey());
				// A null or empty SignDoc result counts as a failure, and that document is not
				// sent.
				if (s == null || s.isEmpty()) {
					bad++;
					continue;
				}
				// The signed document is stored at the bank one request per document, so one
				// failure does not stop the rest.
				client_r.RQ.R_UpdDop(UTT.Id, docs[i], Acc);
			} catch (Verr E) {
				client_r.wLog.Write("ValPanK signDocs e=" + E.toString());
				bad++;
			}
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (bad > 0) {
			JOptionPane.showMessageDialog(MFrame, "Не підписано документів: " + bad, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
		}
		getListNepr();
	}

	/**
	 * Sends the selected unposted documents to the bank for posting (PPacDop, operation 3); the
	 * documents come back in the bank's state, those refused not in posting.
	 */
	protected void toBank() {
		DopDoc[] docs = selNepr();
		AccExt Acc = curAcc();
		if (docs == null || Acc == null) return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// All selected documents go in one request.
			client_r.RQ.PPacDop(UTT.Id, docs, Acc, 3, 0);
		} catch (Verr E) {
			// When the request throws, the whole batch counts as unsent and the list is reloaded
			// to show the bank's state.
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			client_r.wLog.Write("ValPanK toBank e=" + E.toString());
			JOptionPane.showMessageDialog(MFrame, "Документи не відправлено !\n" + client_r.VegaErrorSt(E), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			getListNepr();
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		int bad = 0;
		for (int i = 0; i < docs.length; i++) {
			// After the request, Status 2 or 5 counts as accepted; any other status counts as
			// refused and its Reserv is logged.
			if (docs[i].Status() != 2 && docs[i].Status() != 5) {
				client_r.wLog.Write("ValPanK toBank refused Reserv=" + docs[i].Reserv);
				bad++;
			}
		}
		if (bad > 0) {
			JOptionPane.showMessageDialog(MFrame, "Не відправлено документів: " + bad, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
		}
		getListNepr();
	}

	/** друкована форма документа (DopDoc.ToFile) у Temp, відкривається програмою системи */
	private void printDoc(DopDoc D) {
		// друкована форма – FormaNN.html (DopForms)
		String path = UTT.WorkingDirectory + "Temp" + UTT.sep + "dop" + D.DF.NForm + ".html";
		// The mkdirs result is ignored; an existing directory is fine.
		new File(UTT.WorkingDirectory + "Temp").mkdirs();
		String err;
		try {
			err = D.ToFile(path, UTT.UI.vn, client_r.VV);
		} catch (Exception e) {
			// форма без опису друку (OutForm)
			err = "Друкована форма документа не задана.";
		}
		// A non-empty string from ToFile is shown as the error and the file is not opened; null or
		// empty means success.
		if (err != null && !err.isEmpty()) {
			JOptionPane.showMessageDialog(MFrame, err, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Only a successfully written file is passed to UTT.openF.
		UTT.openF(path, client_r.wLog, MFrame, true);
	}
}
