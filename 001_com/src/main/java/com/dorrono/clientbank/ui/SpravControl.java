/*
 * Wires the reference-books panel (SpravPanK) to bank requests and to the dictionary files in the
 * working directory's Dic folder. wire() gives each button an _SEvent with a number, and f() sends
 * that number to its handler. Correspondents, payment purposes and banks are read from and saved
 * to local files and redrawn into tables whose last column holds each row's index in the backing
 * list, so filtered tables still map back to it. Templates, regular payments and budgets go
 * through client_r.RQ; after any template change TemplatesChanged reloads the bank's list and
 * redraws everything that shows it. Most bank handlers check online() first, set the wait cursor,
 * and on Verr restore it, log and show the error through verr(). State lives in SpravPanK's fields
 * and UTT.UI, so later handlers depend on earlier loads having filled it, such as GetBudgets for
 * BudG or GetBudgetDic for BudgetDic.
 */
package com.dorrono.clientbank.ui;

import Vega.AccInfo;
import Vega.Budget;
import Vega.BudgetHist;
import Vega.BudgetLine;
import Vega.Client;
import Vega.DocumentV;
import Vega.TConv;
import Vega.UserInfo;
import Vega.ValCurs;
import Vega.Verr;

import com.dorrono.clientbank.utilx_ru.IItem;
import com.dorrono.clientbank.utilx_ru.ImportBudgetR;
import com.dorrono.clientbank.utilx_ru.PNGImage;
import com.dorrono.clientbank.utilx_ru.RegularPaymentDate;
import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.TemplatesList;
import com.dorrono.clientbank.utilx_ru.Template_;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Controller of the reference books panel (SpravPanK) for client_r: wires its tabs' buttons and the
 * hidden buttons through which the panel and its dialogs ask for bank requests, and makes those
 * requests. Local copies live in the working directory's Dic folder (cor.dct, pay.dct, bank.dct,
 * shab.dct); templates and their groups, budgets and regular payments are kept by the bank; the
 * user's templates are mirrored into shab.dct (Шаблони tab).
 */
class SpravControl {

	/** R_BudgetOper operations */
	static final int B_READ = 0, B_DELETE = 1, B_APPROVE = 2, B_PERIOD = 3, B_IMPORT = 4;

	private final SpravPanK SP;
	private final JFrame MFrame;
	/**
	 * Folder of the local dictionaries, ending with the separator; it stays empty until wire()
	 * runs, so every dictionary path is built only after that call.
	 */
	private String dic = "";
	/**
	 * The template JTable that already has the double-click listener; it keeps FillShablon from
	 * adding a second listener to a table it has already wired.
	 */
	private JTable shabTable = null;

	/**
	 * Only stores the panel and frame; no button works until wire() has been called.
	 */
	SpravControl(SpravPanK sp, JFrame fr) {
		SP = sp;
		MFrame = fr;
	}

	/** Wires the panel and loads the local dictionaries (and, on-line, the templates). */
	void wire() {
		SP.clearTables();
		SP.CreateTableBudget(0);
		// The Dic folder is created if it is missing, before any dictionary file is read or
		// written there.
		dic = MyCFGK.WorkingDirectory + "Dic" + File.separator;
		UTT.MkDir(dic);
		SP.nameShabDicPath = dic + SP.nameShabDic;

		// The numbers are grouped by tab: 1–8 correspondents, 11–18 payment purposes, 21–26 banks,
		// 31–42 templates, 51–55 exchange rates, 61–76 budgets. Each one must match a case in f(),
		// or the click does nothing.
		SP.btGetCor.addActionListener(new _SEvent(1));
		SP.btAddCor.addActionListener(new _SEvent(2));
		SP.btChangeCor.addActionListener(new _SEvent(3));
		SP.btDelCor.addActionListener(new _SEvent(4));
		SP.btDelAllCor.addActionListener(new _SEvent(5));
		SP.btSaveCorLocal.addActionListener(new _SEvent(6));
		SP.btFindKorr.addActionListener(new _SEvent(7));
		SP.btClearKorr.addActionListener(new _SEvent(8));

		SP.btGetNazn.addActionListener(new _SEvent(11));
		SP.btAddNazn.addActionListener(new _SEvent(12));
		SP.btChangeNazn.addActionListener(new _SEvent(13));
		SP.btDelNazn.addActionListener(new _SEvent(14));
		SP.btDelAllNazn.addActionListener(new _SEvent(15));
		SP.btSaveNaznLocal.addActionListener(new _SEvent(16));
		SP.btFindNazn.addActionListener(new _SEvent(17));
		SP.btClearNazn.addActionListener(new _SEvent(18));

		SP.btGetBank.addActionListener(new _SEvent(21));
		// btGetBank1 and btGetBudgetsForViewDocs are static on SpravPanK, so other windows can
		// trigger these requests through them.
		SpravPanK.btGetBank1.addActionListener(new _SEvent(22));
		SP.btSaveBankLocal.addActionListener(new _SEvent(23));
		SP.btFindBank.addActionListener(new _SEvent(24));
		SP.btClearBank.addActionListener(new _SEvent(25));
		SP.btGetBRC.addActionListener(new _SEvent(26));

		SP.btAddShablon.addActionListener(new _SEvent(31));
		SP.btChangeShablon.addActionListener(new _SEvent(32));
		SP.btDelShablon.addActionListener(new _SEvent(33));
		SP.btDelAllShablons.addActionListener(new _SEvent(34));
		SP.btExportShablon.addActionListener(new _SEvent(35));
		SP.btImportShablon.addActionListener(new _SEvent(36));
		SP.btFindShablon.addActionListener(new _SEvent(37));
		SP.btClearShablon.addActionListener(new _SEvent(38));
		SP.btCreateNewGroupF.addActionListener(new _SEvent(39));
		SP.btDelGroupShab.addActionListener(new _SEvent(40));
		SP.putShabB.addActionListener(new _SEvent(41));
		// The payment dialog's "save as template" button is wired only if client_r.new2pay already
		// exists when wire() runs.
		if (client_r.new2pay != null) client_r.new2pay.btAddShablon.addActionListener(new _SEvent(42));

		SP.btApply.addActionListener(new _SEvent(51));
		SP.btPrint.addActionListener(new _SEvent(52));
		SP.btPrintFile.addActionListener(new _SEvent(53));
		SP.btFindValuta.addActionListener(new _SEvent(54));
		SP.btClearValuta.addActionListener(new _SEvent(55));

		SP.btGetBudget.addActionListener(new _SEvent(61));
		SP.btSetArticles.addActionListener(new _SEvent(62));
		SP.btViewBudget.addActionListener(new _SEvent(63));
		SP.btCreateNewOnBudget.addActionListener(new _SEvent(64));
		SP.btDelBudget.addActionListener(new _SEvent(65));
		SP.btSignBudget.addActionListener(new _SEvent(66));
		SP.btViewBudgetHistory.addActionListener(new _SEvent(67));
		SP.btBudgetDic.addActionListener(new _SEvent(68));
		SP.btSendBudget.addActionListener(new _SEvent(69));
		SP.btBudgetLine.addActionListener(new _SEvent(70));
		SP.btCreateArt.addActionListener(new _SEvent(71));
		SP.btEditArt.addActionListener(new _SEvent(72));
		SP.btDelArt.addActionListener(new _SEvent(73));
		SP.btHelp.addActionListener(new _SEvent(74));
		SP.btImport.addActionListener(new _SEvent(75));
		SpravPanK.btGetBudgetsForViewDocs.addActionListener(new _SEvent(76));

		// local copies
		SP.CorList = SP.ReadCorDctFile(dic + "cor.dct", client_r.wLog);
		// Each dictionary is read from its file and drawn into its table, so the tabs work
		// off-line with the last saved copies.
		FillCor(null);
		SP.ReadNaznDctFile(dic + "pay.dct", 160);
		FillNazn(null);
		SP.GetBankLocalDict(client_r.wLog, false, MFrame);
		// The bank list is fetched from the bank only when no local list was loaded and the client
		// is on-line; mode false keeps this quiet, and errors are only logged.
		if (UserInfo.BankList == null && !UTT.offline) GetBanks(false);
		// GetBRCDict below works with N_SCHEMA.DBF, so the file is copied into the working
		// directory first if it is absent.
		if (!new File(MyCFGK.WorkingDirectory + "N_SCHEMA.DBF").exists())
			UTT.copyLib(false, "N_SCHEMA.DBF", client_r.wLog, MFrame, MyCFGK.WorkingDirectory);
		SP.GetBRCDict(0, MFrame);
		SP.ReadShablonDctFile();
		SP.addDemoSh();
		// Rates already received at login (UTT.UI.vc) fill the rates table without a new request.
		if (UTT.UI != null && UTT.UI.vc != null) {
			SP.vc_buf = UTT.UI.vc;
			SpravPanK.SetBanksCursPresent(UTT.UI.vc);
			SP.SpravPan_PutTable(UTT.UI.vc.length, false, UTT.UI.vc);
		}

		// templates and regular payments of the bank
		if (!UTT.offline) {
			// Loads the bank's templates before the regular-payments tab is built, because
			// initRPPanL/initRPPanR read UTT.UI.TL.
			GetTemplates(false);
			SP.initRPPan();
			SP.tpSprav.addTab("Регулярні платежі", SP.RPPan);
			// TL can still be null if the template request failed, and then the regular-payment
			// lists are left empty.
			if (UTT.UI.TL != null) {
				SP.initRPPanL(0, -1);
				SP.initRPPanR(0, -1);
			}
			// Each time the regular-payments tab is selected with the calendar option on,
			// SP.WorkWithDocsShablons(true) is called, but only while btWorkWithShablons is
			// disabled and the bank's template list exists.
			SP.tpSprav.addChangeListener(e -> {
				if (SP.tpSprav.getSelectedComponent() == SP.RPPan && MyCFGK.cbShowCalendar.isSelected()
						&& !SP.btWorkWithShablons.isEnabled() && UTT.UI.TL != null)
					SP.WorkWithDocsShablons(true);
			});
		}
		// Runs after GetTemplates so the table shows shab.dct as updated from the bank's list.
		FillShablon(null);
		// The budget tab is usable only on-line and when UserInfo.Budg allows budgets.
		SP.setEnableTab("Бюджет", !UTT.offline && UserInfo.Budg);
	}

	/** One listener class for the panel's buttons; the number picks the branch in f(). */
	class _SEvent implements ActionListener {
		/**
		 * The button's number, fixed at construction; f() branches on it.
		 */
		int j = 0;

		_SEvent(int j1) {
			j = j1;
		}

		public void actionPerformed(ActionEvent e) {
			f(j);
		}
	}

	/**
	 * Dispatches a button number to its handler; a number with no case does nothing.
	 */
	private void f(int j) {
		switch (j) {
		case 1: GetCor(); break;
		case 2: AddCor(); break;
		case 3: ChangeCor(); break;
		case 4: DelRecords("cor.dct", false); break;
		case 5: DelRecords("cor.dct", true); break;
		case 6: ExportDct("cor.dct"); break;
		// When filterKorr() finds matches, their indexes come from findmas_Korr. Otherwise
		// Filtered() turns the search text into "all rows" if it is blank or "no rows" if it is
		// not.
		case 7: if (SP.CorList != null) FillCor(SP.filterKorr() ? SP.findmas_Korr : Filtered(SP.tfFindKorr.getText())); break;
		case 8: SP.tfFindKorr.setText(""); SP.clrKor.setVisible(false); FillCor(null); break;

		case 11: GetNazn(); break;
		case 12: AddNazn(); break;
		case 13: ChangeNazn(); break;
		case 14: DelRecords("pay.dct", false); break;
		case 15: DelRecords("pay.dct", true); break;
		case 16: ExportDct("pay.dct"); break;
		case 17: if (SP.NaznList != null) FillNazn(SP.filterNazn() ? SP.findmas_Nazn : Filtered(SP.tfFindNazn.getText())); break;
		case 18: SP.tfFindNazn.setText(""); SP.clrNazn.setVisible(false); FillNazn(null); break;

		case 21: if (online()) GetBanks(true); break;
		// Off-line the bank list is reloaded from bank.dct; on-line it is requested from the bank
		// without messages.
		case 22: if (UTT.offline) SP.GetBankLocalDict(client_r.wLog, false, MFrame); else GetBanks(false); break;
		case 23: ExportDct("bank.dct"); break;
		case 24: if (UTT.UI.BankList != null) SP.f15(client_r.wLog, MFrame); break;
		// Clearing the search redraws the whole bank table from the local dictionary.
		case 25: SP.clearFindBank(); SP.clrBank.setVisible(false); SP.GetBankLocalDict(client_r.wLog, true, MFrame); break;
		// Same copy of N_SCHEMA.DBF as in wire(), in case the file was removed since then.
		case 26:
			if (!new File(MyCFGK.WorkingDirectory + "N_SCHEMA.DBF").exists())
				UTT.copyLib(false, "N_SCHEMA.DBF", client_r.wLog, MFrame, MyCFGK.WorkingDirectory);
			SP.GetBRCDict(1, MFrame);
			break;

		case 31: AddShablon(); break;
		case 32: ChangeShablon(); break;
		case 33: DelShablons(false); break;
		case 34: DelShablons(true); break;
		case 35: ExportShablons(); break;
		case 36: ImportShablons(); break;
		case 37:
			// find_shab holds list indexes as objects whose text is parsed back into ints;
			// FillShablon then shows just those rows.
			if (SpravPanK.ShablonList != null && SP.filterShablon()) {
				int[] ind = new int[SP.find_shab.size()];
				for (int i = 0; i < ind.length; i++) ind[i] = Integer.parseInt(SP.find_shab.get(i).toString());
				FillShablon(ind);
			} else FillShablon(Filtered(SP.tfFindShablon.getText()));
			break;
		case 38: SP.tfFindShablon.setText(""); SP.clrShabl.setVisible(false); FillShablon(null); break;
		case 39: SaveItem(); break;
		case 40: DelItem(); break;
		case 41: RegularPayment(); break;
		case 42: AddShablonFromPay(); break;

		case 51: GetCurs(); break;
		case 52: PrintCurs(); break;
		case 53: SP.ValPan_btSaveAsFile(MFrame, client_r.wLog); break;
		case 54: SP.f14(); break;
		case 55: SP.clearFindValuta(); SP.f14(); break;

		case 61: GetBudgets(); break;
		case 62: SP.f(10); break;
		case 63: SP.f(16); break;
		case 64: SP.f(9); break;
		case 65: BudgetOper(B_DELETE); break;
		case 66: BudgetOper(B_APPROVE); break;
		case 67: BudgetHistory(); break;
		case 68:
			// The article dictionary is fetched whether or not an edit dialog is open.
			GetBudgetDic();
			// the tab's button opens the dictionary; the budget dialogs only have it loaded
			if (SP.EBD == null) SP.getArticleFromDic(MFrame, null, false);
			break;
		case 69: SendBudget(); break;
		case 70: BudgetLine(); break;
		case 71: Article(0); break;
		case 72: Article(1); break;
		case 73: Article(2); break;
		case 74: UTT.RunHelp(MFrame, "Budget", MyCFGK.WorkingDirectory); break;
		case 75: ImportBudget(); break;
		case 76: BudgetsForViewDocs(); break;
		}
	}

	//--------------------------------------------------------------------------
	// Helpers
	//--------------------------------------------------------------------------

	private boolean online() {
		// Any bank handler needs both on-line mode and a request object; otherwise the user gets a
		// warning and the handler stops.
		if (UTT.offline || client_r.RQ == null) {
			JOptionPane.showMessageDialog(MFrame, "Операція недоступна в режимі off-line.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Callers set the wait cursor before a request, so the cursor is restored here before the
	 * error is logged with both codes and shown.
	 */
	private void verr(Verr E, String title) {
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		client_r.wLog.Write(title + " V_Err=" + E.V_Err + " Db_Err=" + E.Db_Err);
		JOptionPane.showMessageDialog(MFrame, client_r.VegaErrorSt(E), " " + title + " ", JOptionPane.ERROR_MESSAGE);
	}

	private void msg(String s) {
		JOptionPane.showMessageDialog(MFrame, s, " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * The default button is "Ні", and only "Так" (option 0) returns true; closing the dialog
	 * returns -1, which counts as no.
	 */
	private boolean ask(String s) {
		Object[] options = {"Так", "Ні"};
		return JOptionPane.showOptionDialog(MFrame, s, " Повідомлення ", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == 0;
	}

	private void busy(boolean b) {
		MFrame.setCursor(Cursor.getPredefinedCursor(b ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	/** Index in the list of the table's selected row (its last column), or -1. */
	private static int selIndex(TableNK t) {
		// Tables can be filtered, so the row number is not the list index. The last column holds
		// the index, and -1 means no table, no selection or a value that is not a number.
		if (t == null) return -1;
		int r = t.taa.getSelectedRow();
		if (r < 0) return -1;
		try {
			return Integer.parseInt(t.taa.getValueAt(r, t.taa.getColumnCount() - 1).toString().trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/** The rows of the table to act on: those marked in column 0, or the selected one. */
	private static boolean markSelected(TableNK t) {
		// Returns false for an empty table. If no row is marked in column 0 but one is selected,
		// that row is marked here as a side effect, so later code that reads the marks finds it.
		if (t == null || t.taa.getRowCount() == 0) return false;
		for (int i = 0; i < t.taa.getRowCount(); i++)
			if ("true".equalsIgnoreCase(String.valueOf(t.taa.getValueAt(i, 0)).trim())) return true;
		int r = t.taa.getSelectedRow();
		if (r < 0) return false;
		t.taa.setValueAt("true", r, 0);
		return true;
	}

	private static void select(TableNK t, int index) {
		// Finds the row whose last column equals index, then selects it and scrolls it to the
		// middle; if there is no such row, nothing changes.
		if (t == null) return;
		for (int i = 0; i < t.taa.getRowCount(); i++) {
			if (String.valueOf(index).equals(String.valueOf(t.taa.getValueAt(i, t.taa.getColumnCount() - 1)).trim())) {
				t.taa.setRowSelectionInterval(i, i);
				UTT.scrollToCenter(t.taa, i, 0);
				return;
			}
		}
	}

	/** Rows of a filter that found nothing: none, or all when there is nothing to look for. */
	private static int[] Filtered(String find) {
		// Used when a filter found nothing. Blank text means no filter, so null shows every row;
		// any other text gives an empty array, so the table is drawn with no rows.
		return find.trim().isEmpty() ? null : new int[0];
	}

	/** The rows to show: all of n (ind null) or the indexes of ind up to the first -1. */
	private static int[] rows(int n, int[] ind) {
		// With ind null the result is every index from 0 to n-1. Otherwise ind is cut at its first
		// -1: for ind {3, 1, -1, 4} the rows are {3, 1}.
		if (ind == null) {
			int[] r = new int[n];
			for (int i = 0; i < n; i++) r[i] = i;
			return r;
		}
		int len = ind.length;
		for (int i = 0; i < ind.length; i++) if (ind[i] == -1) { len = i; break; }
		int[] r = new int[len];
		System.arraycopy(ind, 0, r, 0, len);
		return r;
	}

	/**
	 * Opens a save dialog in the export folder with the suggested name. It returns null if the
	 * user cancels or if SP.chkFile answers true for the chosen path.
	 */
	private File chooseFile(String title, String name) {
		JFileChooser fdial = new JFileChooser();
		fdial.setDialogTitle(title);
		fdial.setCurrentDirectory(new File(MyCFGK.tfExportPath.getText().trim()));
		fdial.setSelectedFile(new File(name));
		if (fdial.showSaveDialog(MFrame) != JFileChooser.APPROVE_OPTION) return null;
		File f = fdial.getSelectedFile();
		return SP.chkFile(f.getPath(), true, MFrame) ? null : f;
	}

	/** The client of the selected account (budgets are the client's). */
	private static byte[] IdC() {
		// An out-of-range account selection falls back to account 0, so UTT.UI.A must hold at
		// least one account.
		int i = UTT.SelectedAccount;
		if (i < 0 || i >= UTT.UI.A.length) i = 0;
		return UTT.UI.A[i].IdC;
	}

	//--------------------------------------------------------------------------
	// Correspondents
	//--------------------------------------------------------------------------

	private void FillCor(int[] ind) {
		// With no list the table is still created, with no rows, so the panel always has a table.
		if (SP.CorList == null) {
			SP.CreateTableCor(0);
			return;
		}
		// Columns are the mark, account, name, OKPO, MFO, bank and IBAN; the last column holds the
		// list index that selIndex and marks read.
		int[] r = rows(SP.CorList.length, ind);
		SP.CreateTableCor(r.length);
		// CreateTableCor can leave tabb_cor null, and then there is nothing to fill.
		if (SP.tabb_cor == null) return;
		JTable t = SP.tabb_cor.taa;
		for (int i = 0; i < r.length; i++) {
			Client C = SP.CorList[r[i]];
			t.setValueAt("false", i, 0);
			t.setValueAt(C.Acc.trim(), i, 1);
			t.setValueAt(C.Name.trim(), i, 2);
			t.setValueAt(C.Okpo.trim(), i, 3);
			t.setValueAt(C.Mfo.trim(), i, 4);
			t.setValueAt(C.Bank.trim(), i, 5);
			t.setValueAt(C.Iban.trim(), i, 6);
			t.setValueAt(String.valueOf(r[i]), i, 7);
		}
		if (r.length > 0) t.setRowSelectionInterval(0, 0);
		t.repaint();
		SP.validate();
	}

	/** "Оновити з банку": the bank's correspondents are added to the local ones (cor.dct). */
	private void GetCor() {
		// Merges the bank's correspondents into the local list, keeping the local records and
		// adding only pairs of account and MFO that are new.
		if (!online()) return;
		busy(true);
		try {
			Client[] B = client_r.RQ.R_Dict0(UTT.Id, 0);
			// The cursor is restored right after the request, so the empty-answer message below is
			// shown with the normal cursor.
			busy(false);
			if (B == null) {
				JOptionPane.showMessageDialog(MFrame, "Довідник пустий !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				return;
			}
			ArrayList<Client> L = new ArrayList<Client>();
			if (SP.CorList != null) for (Client C : SP.CorList) L.add(C);
			int n = 0;
			// Matching compares trimmed account and MFO. With two local records and a bank answer
			// of three, one of them matching, two are added and n is 2. A bank record with no bank
			// name gets one looked up by MFO.
			for (Client C : B) {
				boolean found = false;
				for (Client O : L)
					if (O.Acc.trim().equals(C.Acc.trim()) && O.Mfo.trim().equals(C.Mfo.trim())) found = true;
				if (!found) {
					if (C.Bank.trim().isEmpty()) C.Bank = SpravPanK.findBankName(C.Mfo.trim(), "");
					L.add(C);
					n++;
				}
			}
			// The merged list replaces CorList and is written to cor.dct before the table is
			// redrawn, so file and table agree.
			SP.CorList = L.toArray(new Client[0]);
			SP.SaveCorDct(dic + "cor.dct", client_r.wLog);
			FillCor(null);
			SP.lbisCorLocalCopy.setText(" Оновлено з банку " + UTT.Date(new Date(), "/"));
			client_r.wLog.Write("R_Dict0 n=" + B.length + " new=" + n);
			msg("Отримано записів: " + B.length + ", нових: " + n + ".");
		} catch (Verr E) {
			verr(E, "Довідник кореспондентів");
		}
	}

	private void AddCor() {
		Client C = new Client();
		AddMyKorr dlg = new AddMyKorr(MFrame, "Додавання нового кореспондента", SP.CorList, C);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		// The dialog reports through its static fields: state_change tells whether something was
		// added, and MClientRet holds the whole new list.
		if (!AddMyKorr.state_change || AddMyKorr.MClientRet == null) return;
		if (C.Bank.trim().isEmpty()) C.Bank = SpravPanK.findBankName(C.Mfo.trim(), "");
		// The new record is taken to be at the end of the dialog's list, which is why the last
		// index is selected.
		SP.CorList = AddMyKorr.MClientRet;
		SP.SaveCorDct(dic + "cor.dct", client_r.wLog);
		FillCor(null);
		select(SP.tabb_cor, SP.CorList.length - 1);
	}

	private void ChangeCor() {
		int ind = selIndex(SP.tabb_cor);
		if (SP.CorList == null || ind < 0 || ind >= SP.CorList.length) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного запису !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The dialog gets the list and the index; nothing is copied back here, and cor.dct is
		// written from SP.CorList as it is after the dialog.
		ChangeMyKorr dlg = new ChangeMyKorr(MFrame, "Зміна кореспондента", SP.CorList, ind);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		if (!ChangeMyKorr.state_change) return;
		SP.SaveCorDct(dic + "cor.dct", client_r.wLog);
		FillCor(null);
		select(SP.tabb_cor, ind);
	}

	/** Deletes the marked (or the selected) records, or all, of cor.dct or pay.dct. */
	private void DelRecords(String name, boolean all) {
		// Works on the correspondents table for cor.dct and on the payment-purposes table for any
		// other name.
		boolean cor = "cor.dct".equals(name);
		TableNK t = cor ? SP.tabb_cor : SP.tabb_nazn;
		if (t == null || t.taa.getRowCount() == 0) return;
		if (!all && !markSelected(t)) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного запису !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// If the user says no, every mark is cleared, including the one markSelected may have set.
		if (!ask(all ? "Видалити всі записи довідника?" : "Видалити обрані записи?")) {
			if (!all) for (int i = 0; i < t.taa.getRowCount(); i++) t.taa.setValueAt("false", i, 0);
			return;
		}
		// the filtered table holds only some records: the full one is deleted from
		if (cor) FillCorKeepMarks(); else FillNaznKeepMarks();
		// If DeleteRec returns null, the file is not read again and the table stays as it was.
		if (SP.DeleteRec(dic + name, client_r.wLog, all) == null) return;
		if (cor) {
			SP.CorList = SP.ReadCorDctFile(dic + name, client_r.wLog);
			FillCor(null);
		} else {
			SP.ReadNaznDctFile(dic + name, 160);
			FillNazn(null);
		}
	}

	private void FillCorKeepMarks() {
		// Marks are stored by list index before the table is rebuilt and then set again on the
		// same indexes. Unfiltered, row i holds index i, so they land on the right rows.
		boolean[] mark = marks(SP.tabb_cor, SP.CorList == null ? 0 : SP.CorList.length);
		FillCor(null);
		for (int i = 0; i < mark.length; i++) if (mark[i]) SP.tabb_cor.taa.setValueAt("true", i, 0);
	}

	private void FillNaznKeepMarks() {
		boolean[] mark = marks(SP.tabb_nazn, SP.NaznList == null ? 0 : SP.NaznList.length);
		FillNazn(null);
		for (int i = 0; i < mark.length; i++) if (mark[i]) SP.tabb_nazn.taa.setValueAt("true", i, 0);
	}

	/** Marks of column 0 by list index (the last column). */
	private static boolean[] marks(TableNK t, int n) {
		// Rows whose index column is not a number, or is beyond n, are skipped; every other index
		// takes the state of its row's mark.
		boolean[] m = new boolean[n];
		for (int i = 0; i < t.taa.getRowCount(); i++) {
			try {
				int k = Integer.parseInt(t.taa.getValueAt(i, t.taa.getColumnCount() - 1).toString().trim());
				if (k < n) m[k] = "true".equalsIgnoreCase(String.valueOf(t.taa.getValueAt(i, 0)).trim());
			} catch (Exception e) {
			}
		}
		return m;
	}

	/** "Експорт": the dictionary into a file of the user's choice, in its own format. */
	private void ExportDct(String name) {
		File f = chooseFile("Експорт довідника", name);
		if (f == null) return;
		boolean ok;
		// Each dictionary is saved by its own method; any name other than cor.dct and pay.dct is
		// taken as bank.dct. A false result is shown as an empty dictionary.
		if ("cor.dct".equals(name)) ok = SP.SaveCorDct(f.getPath(), client_r.wLog);
		else if ("pay.dct".equals(name)) ok = SP.SaveNaznDct(f.getPath());
		else ok = SP.SaveBankDct(f.getPath());
		if (ok) msg("Довідник збережено у файлі\n" + f.getPath());
		else JOptionPane.showMessageDialog(MFrame, "Довідник пустий !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
	}

	//--------------------------------------------------------------------------
	// Payment purposes
	//--------------------------------------------------------------------------

	private void FillNazn(int[] ind) {
		if (SP.NaznList == null) {
			SP.CreateTableNazn(0);
			return;
		}
		// The table has three columns: the mark, the text and the list index.
		int[] r = rows(SP.NaznList.length, ind);
		SP.CreateTableNazn(r.length);
		if (SP.tabb_nazn == null) return;
		JTable t = SP.tabb_nazn.taa;
		for (int i = 0; i < r.length; i++) {
			t.setValueAt("false", i, 0);
			t.setValueAt(SP.NaznList[r[i]].trim(), i, 1);
			t.setValueAt(String.valueOf(r[i]), i, 2);
		}
		if (r.length > 0) t.setRowSelectionInterval(0, 0);
		t.repaint();
		SP.validate();
	}

	/** "Оновити з банку": the bank's payment purposes are added to the local ones (pay.dct). */
	private void GetNazn() {
		// Merges the bank's payment purposes into the local list by trimmed text.
		if (!online()) return;
		busy(true);
		try {
			String[] B = client_r.RQ.R_Dict1(UTT.Id, 0);
			busy(false);
			if (B == null) {
				JOptionPane.showMessageDialog(MFrame, "Довідник пустий !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				return;
			}
			ArrayList<String> L = new ArrayList<String>();
			// Local entries are trimmed as they are copied, so pay.dct is saved with trimmed
			// texts.
			if (SP.NaznList != null) for (String s : SP.NaznList) L.add(s.trim());
			int n = 0;
			// Blank texts are dropped. Because each added text goes into L, a text that repeats
			// within the bank's answer is added only once.
			for (String s : B) if (!s.trim().isEmpty() && !L.contains(s.trim())) {
				L.add(s.trim());
				n++;
			}
			SP.NaznList = L.toArray(new String[0]);
			SP.SaveNaznDct(dic + "pay.dct");
			FillNazn(null);
			client_r.wLog.Write("R_Dict1 n=" + B.length + " new=" + n);
			msg("Отримано записів: " + B.length + ", нових: " + n + ".");
		} catch (Verr E) {
			verr(E, "Довідник призначень платежу");
		}
	}

	private void AddNazn() {
		AddMyNazn dlg = new AddMyNazn(MFrame, "Додавання призначення платежу", SP.NaznList);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		if (!dlg.state_change) return;
		int n = SP.NaznList == null ? 0 : SP.NaznList.length;
		String[] L = new String[n + 1];
		if (n > 0) System.arraycopy(SP.NaznList, 0, L, 0, n);
		// Line breaks in the text become spaces, so the entry stays on one line in the table and
		// in pay.dct.
		L[n] = dlg.tfNaznName.getText().replace('\n', ' ').trim();
		SP.NaznList = L;
		SP.SaveNaznDct(dic + "pay.dct");
		FillNazn(null);
		// The new entry is appended at index n, so that is the index to select.
		select(SP.tabb_nazn, n);
	}

	private void ChangeNazn() {
		int ind = selIndex(SP.tabb_nazn);
		if (SP.NaznList == null || ind < 0 || ind >= SP.NaznList.length) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного запису !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// As with correspondents, pay.dct is written from SP.NaznList as it stands after the
		// dialog.
		EditMyNazn dlg = new EditMyNazn(MFrame, "Зміна призначення платежу", SP.NaznList, ind);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		if (!dlg.state_change) return;
		SP.SaveNaznDct(dic + "pay.dct");
		FillNazn(null);
		select(SP.tabb_nazn, ind);
	}

	//--------------------------------------------------------------------------
	// Banks
	//--------------------------------------------------------------------------

	/** The banks' directory from the bank into bank.dct; with mode the table and messages. */
	private void GetBanks(boolean mode) {
		// mode true is the user's request, with messages and error dialogs. mode false runs
		// quietly and only logs.
		busy(true);
		try {
			String[][] B = client_r.RQ.R_MfoList(UTT.Id, "", 0);
			busy(false);
			if (B == null) {
				if (mode) JOptionPane.showMessageDialog(MFrame, "Довідник пустий !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				return;
			}
			// The bank's answer replaces the whole bank list and is saved to bank.dct before the
			// table is rebuilt.
			UserInfo.BankList = B;
			SP.SaveBankDct(dic + "bank.dct");
			SP.formMFOTable(mode, MFrame);
			if (SP.tabb_bank != null) SP.tabb_bank.taa.repaint();
			SP.lbisBankLocalCopy.setText(" Оновлено з банку " + UTT.Date(new Date(), "/"));
			client_r.wLog.Write("R_MfoList n=" + B.length);
			if (mode) msg("Отримано банків: " + B.length + ".");
		} catch (Verr E) {
			// In quiet mode verr() is not called, so the cursor is restored here.
			if (mode) verr(E, "Довідник банків");
			else {
				busy(false);
				client_r.wLog.Write("R_MfoList V_Err=" + E.V_Err);
			}
		}
	}

	//--------------------------------------------------------------------------
	// Templates
	//--------------------------------------------------------------------------

	private void FillShablon(int[] ind) {
		Shablon[] S = SpravPanK.ShablonList;
		if (S == null) {
			SP.CreateTableShablon(0);
			return;
		}
		// The account column shows the IBAN if there is one and the plain account otherwise; the
		// list index goes in the last column.
		int[] r = rows(S.length, ind);
		SP.CreateTableShablon(r.length);
		if (SP.tabb_shab == null) return;
		JTable t = SP.tabb_shab.taa;
		for (int i = 0; i < r.length; i++) {
			Shablon H = S[r[i]];
			t.setValueAt("false", i, 0);
			t.setValueAt(H.N_shablon.trim(), i, 1);
			t.setValueAt(H.Iban.trim().isEmpty() ? H.Acc.trim() : H.Iban.trim(), i, 2);
			t.setValueAt(H.Mfo.trim(), i, 3);
			t.setValueAt(H.Name.trim(), i, 4);
			t.setValueAt(H.Okpo.trim(), i, 5);
			t.setValueAt(H.Nazn.trim(), i, 6);
			t.setValueAt(String.valueOf(r[i]), i, 7);
		}
		if (r.length > 0) t.setRowSelectionInterval(0, 0);
		t.repaint();
		// double click: a payment by the template (once for each table made)
		if (t != shabTable) {
			shabTable = t;
			t.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2) PayByShablon();
				}
			});
		}
		SP.validate();
	}

	/**
	 * The user's groups and templates from the bank (R_GetTemplateList) and the pictures they need;
	 * the user's templates are mirrored into shab.dct. Returns false when the request fails.
	 */
	private boolean GetTemplates(boolean mode) {
		// On-line only. The selections made in the template lists are read before the request and
		// written back after it, so the reload keeps the chosen group and template.
		if (UTT.offline || client_r.RQ == null) return false;
		int selL = 0, selR = 0;
		if (UTT.UI.TL != null) {
			selL = UTT.UI.TL.selIdL;
			selR = UTT.UI.TL.selIdR;
		}
		try {
			client_r.RQ.R_GetTemplateList(UTT.Id);
		} catch (Verr E) {
			if (mode) verr(E, "Шаблони");
			else client_r.wLog.Write("R_GetTemplateList V_Err=" + E.V_Err);
			return false;
		}
		UTT.UI.TL.selIdL = selL;
		UTT.UI.TL.selIdR = selR;
		GetPictures();
		// With no user templates at the bank, the local list is dropped and shab.dct is deleted;
		// otherwise shab.dct is updated from the bank's list.
		if (UTT.UI.TL.TemplItemUser.isEmpty()) {
			SpravPanK.ShablonList = null;
			UTT.delFile(SP.nameShabDicPath);
		} else SP.updateShabDct(MyCFGK.WorkingDirectory);
		client_r.wLog.Write("R_GetTemplateList user=" + UTT.UI.TL.TemplItemUser.size() + " bank=" + UTT.UI.TL.TemplItemBank.size());
		return true;
	}

	/**
	 * Pictures of the groups and templates into System/ifolder and System/ipattern (named by their
	 * id, and by their special name when they have one): all when the folders are not complete,
	 * otherwise those missing or changed.
	 */
	private void GetPictures() {
		// Every picture is written into both folders, ifolder for groups and ipattern for
		// templates.
		String d1 = MyCFGK.WorkingDirectory + "System" + File.separator + "ifolder" + File.separator;
		String d2 = MyCFGK.WorkingDirectory + "System" + File.separator + "ipattern" + File.separator;
		int[] ms = null;
		// If either folder fails getBackPic, ms stays null and all pictures are requested.
		// Otherwise only the ids from getPicIdMasForUpdate are requested, and nothing is requested
		// when either array is null.
		if (UTT.UI.TL.getBackPic(d1) && UTT.UI.TL.getBackPic(d2)) {
			Integer[][] cur = TemplatesList.getPicIdMas();
			if (cur == null) return;
			ms = UTT.UI.TL.getPicIdMasForUpdate(cur, d2);
			if (ms == null) return;
		}
		try {
			PNGImage[] P = client_r.RQ.R_GetImageList(UTT.Id, ms);
			if (P == null) return;
			UTT.MkDir(d1);
			UTT.MkDir(d2);
			for (PNGImage I : P) {
				for (String d : new String[] {d1, d2}) {
					// Each image is saved under its id and also under its trimmed name when it has
					// one; the same bytes go to both folders.
					Files.write(new File(d + I.Id).toPath(), I.data);
					if (I.Nm != null && !I.Nm.trim().isEmpty())
						Files.write(new File(d + I.Nm.trim()).toPath(), I.data);
				}
			}
			client_r.wLog.Write("R_GetImageList n=" + P.length);
		} catch (Verr E) {
			// Failures of the request or of a write are only logged, so a missing picture never
			// stops the template load.
			client_r.wLog.Write("R_GetImageList V_Err=" + E.V_Err);
		} catch (Exception e) {
			client_r.wLog.Write("GetPictures e=" + e);
		}
	}

	/** After a change of the templates: the list again, the lists, calendar and tables redrawn. */
	private void TemplatesChanged() {
		// Called after every successful template, group or regular-payment change. The list is
		// reloaded first (with error messages), and then the lists, calendar, open
		// regular-payments window and table are redrawn from it.
		GetTemplates(true);
		if (UTT.UI.TL == null) return;
		SP.initRPPanL(UTT.UI.TL.selIdL, -1);
		SP.initRPPanR(UTT.UI.TL.selIdR, -1);
		SP.calendarShift(0);
		if (SP.RP != null && SP.RP.isVisible()) SP.RP.updList(SP.AL);
		FillShablon(null);
	}

	/** Sends items to the bank (requestItem); false after a message when it fails. */
	private boolean RequestItem(IItem[] items, int op) {
		// Operation codes as the callers use them: 0 add template, 1 change template, 2 delete
		// template, 3 add group, 4 change group, 5 delete group.
		if (!online()) return false;
		busy(true);
		try {
			client_r.RQ.requestItem(items, op, UTT.UI.shabH);
			busy(false);
			return true;
		} catch (Verr E) {
			verr(E, "Шаблони");
			return false;
		}
	}

	/** btCreateNewGroupF: the group or template of SpravPanK.CNG, new or changed, to the bank. */
	private void SaveItem() {
		if (SP.CNG == null) return;
		IItem it;
		int op;
		// A template with TI is changed (op 1) when CNG.Grp is 2 and the item has a positive id,
		// and added (op 0) otherwise. A group works the same way with Grp 3, giving 4 or 3. For
		// example, Grp 2 with id 17 gives 1, and id 0 gives 0.
		if (!SP.CNG.group && SP.CNG.TI != null) {
			it = SP.CNG.TI;
			op = (SP.CNG.Grp == 2 && SP.CNG.TI.getId() > 0) ? 1 : 0;
		} else if (SP.CNG.CI != null) {
			it = SP.CNG.CI;
			op = (SP.CNG.Grp == 3 && SP.CNG.CI.getId() > 0) ? 4 : 3;
		} else return;
		if (RequestItem(new IItem[] {it}, op)) TemplatesChanged();
	}

	/** btDelGroupShab: the group or template SpravPanK.IdCatShab of the user is deleted. */
	private void DelItem() {
		if (UTT.UI.TL == null || SP.IdCatShab < 0) return;
		IItem it = SP.isCategory ? UTT.UI.TL.getCategoryItemById(SP.IdCatShab) : UTT.UI.TL.getTemplateItemById(SP.IdCatShab);
		if (it == null) return;
		// Op 5 deletes a group and op 2 a template. After a deletion the left list selects the
		// parent group, since the deleted item no longer exists.
		if (RequestItem(new IItem[] {it}, SP.isCategory ? 5 : 2)) {
			UTT.UI.TL.selIdL = SP.IdCatParShab;
			TemplatesChanged();
		}
	}

	/** The user's template of this name in the bank's list, or null. */
	private static TemplateItem UserTemplate(String name) {
		if (UTT.UI.TL == null) return null;
		// The name is trimmed before lookup, so names that differ only in outer spaces match.
		return UTT.UI.TL.getTemplateItemUserByName(name.trim());
	}

	private String patternDir() {
		return MyCFGK.WorkingDirectory + "System" + File.separator + "ipattern" + File.separator;
	}

	/** "Додати": a template; on-line it is made at the bank, off-line it is kept in shab.dct. */
	private void AddShablon() {
		Shablon H = new Shablon();
		AddMyShablon dlg = new AddMyShablon(MFrame, "Додавання шаблона", SpravPanK.ShablonList, H, null);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		// Here state_change is an int; 0 means the dialog added nothing.
		if (AddMyShablon.state_change == 0 || AddMyShablon.MShablonRet == null) return;
		KeepShablon(H, AddMyShablon.MShablonRet);
	}

	/** "Зберегти як шаблон" of the payment dialog: its receiver and purpose through AddShablon. */
	private void AddShablonFromPay() {
		NewPayT P = client_r.new2pay;
		Shablon H = P.getShablon();
		// The payment dialog's own template data and its template combo go to the dialog; its
		// template list is refilled afterwards so the new template appears there.
		AddShablon dlg = new AddShablon(MFrame, "Додавання шаблона", SpravPanK.ShablonList, H, P.cbShablons);
		dlg.setLocationRelativeTo(P);
		dlg.setVisible(true);
		if (AddShablon.state_change == 0 || AddShablon.MShablonRet == null) return;
		KeepShablon(H, AddShablon.MShablonRet);
		P.fillShablons();
	}

	/** H added by a dialog (L the list with it): on-line it is made at the bank, off-line kept in shab.dct. */
	private void KeepShablon(Shablon H, Shablon[] L) {
		// Off-line the dialog's list L becomes the list and is saved to shab.dct. On-line L is not
		// used, and the bank's list is loaded again.
		if (UTT.offline || client_r.RQ == null) {
			SpravPanK.ShablonList = L;
			SP.SaveShablonDct(true);
			FillShablon(null);
			return;
		}
		TemplateItem TI = H.convertToTI(patternDir());
		TemplateItem O = UserTemplate(H.N_shablon);
		int op = 0;
		// An existing bank template with the same name keeps its id and gets the new recipient and
		// details, so the bank replaces it (op 1) instead of making a duplicate.
		if (O != null) { // the name was there: that template is replaced
			O.setRcpAccount(TI.getRcpAccount());
			O.setMFO(TI.getMFO());
			O.setRcpName(TI.getRcpName());
			O.setRcpOKPO(TI.getRcpOKPO());
			O.setRcpIban(TI.getRcpIban());
			O.setPaymentDetails(TI.getPaymentDetails());
			TI = O;
			op = 1;
		}
		if (RequestItem(new IItem[] {TI}, op)) TemplatesChanged();
	}

	private void ChangeShablon() {
		int ind = selIndex(SP.tabb_shab);
		Shablon[] S = SpravPanK.ShablonList;
		if (S == null || ind < 0 || ind >= S.length) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного шаблону !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The old name is kept before the dialog because the dialog works on S[ind] itself: it is
		// put back on cancel and used to find the bank's template after a rename.
		String old = S[ind].N_shablon;
		EditMyShablon dlg = new EditMyShablon(MFrame, "Зміна шаблона", S, ind, S[ind]);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		if (!EditMyShablon.state_change) {
			S[ind].N_shablon = old;
			return;
		}
		Shablon H = S[ind];
		TemplateItem TI = UserTemplate(old);
		// Off-line, or when no bank template has the old name, the change is kept only in
		// shab.dct.
		if (UTT.offline || client_r.RQ == null || TI == null) {
			SP.SaveShablonDct(true);
			FillShablon(null);
			select(SP.tabb_shab, ind);
			return;
		}
		// Every recipient field of the edited template is copied onto the bank's item, trimmed,
		// and sent as a change (op 1).
		TI.setName(H.N_shablon);
		TI.setRcpAccount(H.Acc.trim());
		TI.setMFO(H.Mfo.trim());
		TI.setRcpName(H.Name.trim());
		TI.setRcpOKPO(H.Okpo.trim());
		TI.setRcpIban(H.Iban.trim());
		TI.setPaymentDetails(H.Nazn.trim());
		if (RequestItem(new IItem[] {TI}, 1)) TemplatesChanged();
		select(SP.tabb_shab, ind);
	}

	private void DelShablons(boolean all) {
		TableNK t = SP.tabb_shab;
		Shablon[] S = SpravPanK.ShablonList;
		if (S == null || t == null || t.taa.getRowCount() == 0) return;
		if (!all && !markSelected(t)) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного шаблону !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (!ask(all ? "Видалити всі шаблони?" : "Видалити обрані шаблони?")) {
			if (!all) for (int i = 0; i < t.taa.getRowCount(); i++) t.taa.setValueAt("false", i, 0);
			return;
		}
		// Marks are read by list index before any rebuild. Off-line the table is redrawn
		// unfiltered with the same marks so that DeleteRec removes the marked records from
		// shab.dct.
		boolean[] mark = marks(t, S.length);
		if (UTT.offline || client_r.RQ == null) {
			FillShablon(null);
			for (int i = 0; i < S.length; i++) if (mark[i]) SP.tabb_shab.taa.setValueAt("true", i, 0);
			if (SP.DeleteRec(SP.nameShabDicPath, client_r.wLog, all) != null) SP.ReadShablonDctFile();
			// Deleting all leaves no list, even if shab.dct could not be read again.
			if (all) SpravPanK.ShablonList = null;
			FillShablon(null);
			return;
		}
		ArrayList<IItem> L = new ArrayList<IItem>();
		// Only templates with a bank item of the same name are deleted at the bank; marked names
		// with no such item are skipped.
		for (int i = 0; i < S.length; i++) {
			if (!all && !mark[i]) continue;
			TemplateItem TI = UserTemplate(S[i].N_shablon);
			if (TI != null) L.add(TI);
		}
		// one request per template: the answer of a list is an error when any of them fails
		for (IItem it : L) if (!RequestItem(new IItem[] {it}, 2)) break;
		// The list is reloaded even if a deletion failed, so the table shows what the bank
		// actually holds.
		TemplatesChanged();
	}

	/** "Експорт": the templates into a file of the user's choice (Template_). */
	private void ExportShablons() {
		if (SpravPanK.ShablonList == null) {
			JOptionPane.showMessageDialog(MFrame, "Список шаблонів пустий !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		File f = chooseFile("Експорт шаблонів", "templates.txt");
		if (f == null) return;
		// false as the last argument is passed to both SaveTemplates here and CreateTemplateList
		// on import.
		if (new Template_(client_r.wLog).SaveTemplates(f.getPath(), SpravPanK.ShablonList, false))
			msg("Експортовано шаблонів: " + SpravPanK.ShablonList.length + "\n" + f.getPath());
		else JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл " + f.getPath(), " Повідомлення ", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * "Імпорт": templates from a file (Template_); those of a new name are added, on-line at the
	 * bank, off-line in shab.dct.
	 */
	private void ImportShablons() {
		JFileChooser fdial = new JFileChooser();
		fdial.setDialogTitle("Імпорт шаблонів");
		fdial.setCurrentDirectory(new File(MyCFGK.tfImportPath.getText().trim()));
		if (fdial.showOpenDialog(MFrame) != JFileChooser.APPROVE_OPTION) return;
		SP.ImportShablonList = new Template_(client_r.wLog).CreateTemplateList(fdial.getSelectedFile().getPath(), false);
		if (SP.ImportShablonList == null || SP.ImportShablonList.length == 0) {
			JOptionPane.showMessageDialog(MFrame, "Файл не містить шаблонів !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		ArrayList<Shablon> L = new ArrayList<Shablon>();
		if (SpravPanK.ShablonList != null) for (Shablon H : SpravPanK.ShablonList) L.add(H);
		ArrayList<IItem> T = new ArrayList<IItem>();
		int n = 0;
		for (Shablon H : SP.ImportShablonList) {
			boolean found = false;
			// Names are compared trimmed and without case, and blank names are skipped. Since L
			// grows, a name that repeats in the file is added once. With "Rent" already present
			// and a file holding "rent", "Tax" and a blank name, only "Tax" is added, and the
			// message reads 1 of 3.
			for (Shablon O : L) if (O.N_shablon.trim().equalsIgnoreCase(H.N_shablon.trim())) found = true;
			if (found || H.N_shablon.trim().isEmpty()) continue;
			L.add(H);
			T.add(H.convertToTI(patternDir()));
			n++;
		}
		if (n > 0) {
			if (UTT.offline || client_r.RQ == null) {
				SpravPanK.ShablonList = L.toArray(new Shablon[0]);
				SP.SaveShablonDct(true);
				FillShablon(null);
			} else {
				// On-line each new template is a separate request, stopping at the first failure;
				// the list is reloaded either way.
				for (IItem it : T) if (!RequestItem(new IItem[] {it}, 0)) break;
				TemplatesChanged();
			}
		}
		// Shown even when nothing was added, giving the number added and the number read from the
		// file.
		msg("Імпортовано шаблонів: " + n + " з " + SP.ImportShablonList.length + ".");
	}

	/** A new payment (NewPayT) filled from the selected template, from the selected account. */
	private void PayByShablon() {
		int ind = selIndex(SP.tabb_shab);
		Shablon[] S = SpravPanK.ShablonList;
		// Needs a valid selected template and an existing payment dialog; otherwise the double
		// click does nothing.
		if (S == null || ind < 0 || ind >= S.length || client_r.new2pay == null) return;
		Shablon H = S[ind];
		DocumentV D = new DocumentV();
		// The payer's account, currency and Sub are taken only when the selected account index is
		// valid; otherwise they stay as DocumentV sets them.
		if (UTT.UI.A != null && UTT.SelectedAccount >= 0 && UTT.SelectedAccount < UTT.UI.A.length) {
			AccInfo A = UTT.UI.A[UTT.SelectedAccount];
			D.Cli.Acc = A.Acc.Acc;
			D.Val = A.Acc.Val;
			D.Sub = A.Acc.Sub;
		}
		D.Cor.Name = H.Name.trim();
		D.Cor.Okpo = H.Okpo.trim();
		D.Cor.Mfo = H.Mfo.trim();
		D.Cor.Acc = H.Acc.trim();
		D.Cor.Iban = H.Iban.trim();
		// A template without a bank name gets one looked up by its MFO.
		D.Cor.Bank = H.Bank.trim().isEmpty() ? SpravPanK.findBankName(H.Mfo.trim(), "") : H.Bank.trim();
		D.Np = H.Nazn.trim();
		// The dialog gets the document with 1 as setDoc's second argument and is shown with a
		// title naming the template.
		client_r.new2pay.setDoc(D, 1);
		client_r.new2pay.setTitle("Новий документ за шаблоном: " + H.N_shablon.trim());
		client_r.new2pay.setLocationRelativeTo(MFrame);
		client_r.new2pay.setVisible(true);
	}

	//--------------------------------------------------------------------------
	// Regular payments
	//--------------------------------------------------------------------------

	/**
	 * putShabB: RegularPays.mode 0 (or no RegularPays) makes NewRegularPayment's payment, 1 sends the
	 * selected one changed, 2 deletes it. A payment sent by a user who signs carries his signature.
	 */
	private void RegularPayment() {
		if (!online()) return;
		// Without a RegularPays window the mode is 0. Then the payment comes from
		// NewRegularPayment, and if that is also missing nothing is sent.
		int mode = SP.RP == null ? 0 : SP.RP.mode;
		RegularPaymentDate R = mode == 0 ? (SP.NRP == null ? null : SP.NRP.RPD) : SP.RP.getSelectedRegularPaymentDate();
		if (R == null) return;
		busy(true);
		try {
			// Adding and changing are signed first: with the X.509 certificate and private key
			// when UTT.x509mode is set, otherwise with Sign through client_r.VV. A deletion (mode
			// 2) is sent unsigned.
			if (mode != 2 && UTT.x509mode) R.SignDoc(UTT.Id, client_r.RQ.getCert(), client_r.RQ.getPrivateKey());
			else if (mode != 2) R.Sign(UTT.Id, client_r.VV, 1);
			Integer id = client_r.RQ.requestRegOp(R, mode);
			client_r.wLog.Write("requestRegOp op=" + mode + " id=" + id);
			busy(false);
		} catch (Verr E) {
			verr(E, "Регулярний платіж");
			return;
		}
		// The window goes back to mode 0 after a successful request, so the next click makes a new
		// payment unless the user picks another action.
		if (SP.RP != null) SP.RP.mode = 0;
		TemplatesChanged();
	}

	//--------------------------------------------------------------------------
	// Exchange rates
	//--------------------------------------------------------------------------

	/**
	 * "Оновити з банку": rates of all currencies on the date, or (the month's choice) the rates of
	 * the selected currency for the month (R_GetCursByPeriod).
	 */
	private void GetCurs() {
		if (!online()) return;
		busy(true);
		try {
			// Currency names are requested once and kept in UTT.UI.vn.
			if (UTT.UI.vn == null) UTT.UI.vn = client_r.RQ.R_ValName(UTT.Id);
			if (SP.rbValAll.isSelected()) {
				Date d = UTT.GetDateFromString(SP.tfData.getText(), true);
				if (d == null) {
					busy(false);
					JOptionPane.showMessageDialog(MFrame, "Невірно набрана дата !", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
					return;
				}
				ValCurs[] VC;
				// A bank whose UserInfo.Version is at least SpravPanK.Version is asked with
				// R_ValCurs2, and older ones with R_ValCurs0.
				if (UserInfo.Version >= SpravPanK.Version) VC = client_r.RQ.R_ValCurs2(UTT.Id, d);
				else VC = client_r.RQ.R_ValCurs0(UTT.Id, d);
				busy(false);
				if (VC == null) {
					JOptionPane.showMessageDialog(MFrame, "Курси валют на " + UTT.Date(d, "/") + " відсутні.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
					return;
				}
				SpravPanK.SetBanksCursPresent(VC);
				SP.vc_buf = VC;
				// The new list replaces vc_buf and the chosen currency goes back to the first one,
				// so the month request below reads its currency code from this list.
				SP.numInVc = 0;
				SP.SpravPan_PutTable(VC.length, false, VC);
				if (client_r.ACCPan != null) client_r.ACCPan.updateValCurs();
				client_r.wLog.Write("ValCurs n=" + VC.length + " date=" + UTT.Date(d, "/"));
				return;
			}
			// The month request needs a currency chosen from a list of all rates received before;
			// otherwise the user is asked to get that list first.
			if (SP.vc_buf == null || SP.numInVc < 0 || SP.numInVc >= SP.vc_buf.length) {
				busy(false);
				JOptionPane.showMessageDialog(MFrame, "Отримайте курси усіх валют і оберіть валюту у списку.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				return;
			}
			int dCod = SP.vc_buf[SP.numInVc].dCod;
			int y = Integer.parseInt(SP.yearCombo.getSelectedItem().toString().trim());
			// monthCombo's index is used as the zero-based Calendar month. For month index 1 of
			// 2024 the period is February 1 to February 29, and in a current month the end is
			// capped at now.
			int m = SP.monthCombo.getSelectedIndex();
			Calendar c = new GregorianCalendar(y, m, 1);
			Date db = c.getTime();
			c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
			Date de = c.getTime();
			if (de.after(new Date())) de = new Date();
			// The start is after the capped end only when the month has not begun yet.
			if (db.after(de)) {
				busy(false);
				JOptionPane.showMessageDialog(MFrame, "Обраний місяць ще не настав.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				return;
			}
			ValCurs[] VC = client_r.RQ.R_GetCursByPeriod(UTT.Id, db, de);
			busy(false);
			ArrayList<ValCurs> L = new ArrayList<ValCurs>();
			// The bank answers for the whole period, so only the rates whose dCod matches the
			// chosen currency are kept.
			if (VC != null) for (ValCurs v : VC) if (v.dCod == dCod) L.add(v);
			if (L.isEmpty()) {
				JOptionPane.showMessageDialog(MFrame, "Курси валюти за обраний місяць відсутні.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				return;
			}
			VC = L.toArray(new ValCurs[0]);
			SP.SpravPan_PutTable(VC.length, false, VC);
			client_r.wLog.Write("R_GetCursByPeriod dCod=" + dCod + " n=" + VC.length + " " + UTT.Date(db, "/") + "-" + UTT.Date(de, "/"));
		} catch (Verr E) {
			verr(E, "Курси валют");
		}
	}

	private void PrintCurs() {
		if (SP.tabb_valcurs == null || SP.tabb_valcurs.taa.getRowCount() == 0) return;
		try {
			// Prints the table fitted to the page width, with a header and page numbers in the
			// footer; printer errors are logged and shown.
			SP.tabb_valcurs.taa.print(JTable.PrintMode.FIT_WIDTH, new java.text.MessageFormat("Курси валют"),
					new java.text.MessageFormat("- {0} -"));
		} catch (Exception e) {
			client_r.wLog.Write("PrintCurs e=" + e);
			JOptionPane.showMessageDialog(MFrame, "Помилка друку: " + e, " Повідомлення ", JOptionPane.ERROR_MESSAGE);
		}
	}

	//--------------------------------------------------------------------------
	// Budgets
	//--------------------------------------------------------------------------

	/** "Оновити з банку": the client's budgets of the period with their lines. */
	private void GetBudgets() {
		if (!online()) return;
		// The two date fields are joined as "first - last" for GetPeriodDates, which returns null
		// when the period is wrong.
		String dd = SP.tfFirstData.getText() + " - " + SP.tfLastData.getText();
		Date[] P = UTT.GetPeriodDates(dd, true, 0);
		if (P == null) {
			JOptionPane.showMessageDialog(MFrame, "Невірно набрана дата !" + UTT.getPeriodErrorMessage(0), " Повідомлення ", JOptionPane.ERROR_MESSAGE);
			return;
		}
		busy(true);
		try {
			Budget[] B = client_r.RQ.R_BudgetList(UTT.Id, IdC(), P[0], P[1]);
			if (B != null) for (int i = 0; i < B.length; i++) {
				// The list request is followed by a B_READ of each budget to get its lines. An
				// entry is replaced only when that read returns a budget.
				Budget F = client_r.RQ.R_BudgetOper(UTT.Id, B[i].IdC, B[i].IdB, B_READ, null, null);
				if (F != null) B[i] = F;
			}
			busy(false);
			SP.BudG = B;
			// BudgetsInCash is the same array as BudG, not a copy.
			SP.BudgetsInCash = B;
			SpravPanK.BudGTek = null;
			// If several budgets are flagged Current, the last one is kept in BudGTek.
			if (B != null) for (Budget x : B) if (x.Current) SpravPanK.BudGTek = x;
			SP.createBudgetTable(B, false);
			RepaintBudgets();
			client_r.wLog.Write("R_BudgetList n=" + (B == null ? 0 : B.length));
			if (B == null) msg("Бюджетів за період не знайдено.");
		} catch (Verr E) {
			verr(E, "Бюджет");
		}
	}

	/** The table keeps its rows when their number stays: the new values are drawn. */
	private void RepaintBudgets() {
		if (SP.tabb_Budget != null) SP.tabb_Budget.taa.repaint();
		SP.validate();
	}

	private int selBudget() {
		// The selected row is used directly as an index into BudG, so the table rows must follow
		// BudG's order.
		int r = SP.tabb_Budget == null ? -1 : SP.tabb_Budget.taa.getSelectedRow();
		if (SP.BudG == null || r < 0 || r >= SP.BudG.length) {
			JOptionPane.showMessageDialog(MFrame, "Оберіть бюджет зі списку !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return -1;
		}
		return r;
	}

	/** Delete (B_DELETE) or approve (B_APPROVE) the selected budget. */
	private void BudgetOper(int op) {
		int r = selBudget();
		if (r < 0 || !online()) return;
		Budget B = SP.BudG[r];
		String p = B.Db.toString() + " - " + B.De.toString();
		// The question shows the budget's period so the user can check which one is meant.
		if (!ask((op == B_DELETE ? "Видалити" : "Затвердити") + " обраний бюджет (" + p + ")?")) return;
		busy(true);
		try {
			Budget N = client_r.RQ.R_BudgetOper(UTT.Id, B.IdC, B.IdB, op, null, null);
			busy(false);
			// A deleted budget is removed from the local list. An approved one is replaced by the
			// bank's answer when there is one, and the table is rebuilt.
			if (op == B_DELETE) SP.delBudget(B.IdB);
			else {
				if (N != null) SP.BudG[r] = N;
				SP.createBudgetTable(SP.BudG, false);
			}
			RepaintBudgets();
			SP.BudgetsInCash = SP.BudG;
			// Clearing the cache makes the next document view fetch its budgets again, with this
			// change.
			SpravPanK.BudgetsForViewDocs = null;
			client_r.wLog.Write("R_BudgetOper op=" + op + " IdB=" + B.IdB);
		} catch (Verr E) {
			verr(E, "Бюджет");
		}
	}

	private String[] HistoryLines(Budget B) throws Verr {
		BudgetHist[] H = client_r.RQ.R_BudgetHist(UTT.Id, B.IdC, B.IdB);
		// With no history the dialog still gets one line saying so.
		if (H == null) return new String[] {"Історія бюджета відсутня."};
		String[] S = new String[H.length];
		for (int i = 0; i < H.length; i++)
			S[i] = H[i].T.toString() + "  " + TConv.B2Str(H[i].Id, 0, 8) + "  " + H[i].Info.trim();
		return S;
	}

	private void BudgetHistory() {
		int r = selBudget();
		if (r < 0 || !online()) return;
		final Budget B = SP.BudG[r];
		try {
			String[] S = HistoryLines(B);
			// The longest line's length goes to MyDictK.
			int max = 0;
			for (String s : S) max = Math.max(max, s.length());
			final MyDictK dlg = new MyDictK(MFrame, "Перегляд історії обраного бюджету", S, max);
			dlg.btSave.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					File f = chooseFile("Збереження історії бюджета", "budget_" + B.IdB + "_hist.txt");
					if (f == null) return;
					try {
						// The save button writes the dialog's lines with CRLF line ends in UTF-8.
						Files.write(f.toPath(), String.join("\r\n", dlg.DataString).getBytes("UTF-8"));
						msg("Історію бюджета збережено у файлі\n" + f.getPath());
					} catch (Exception x) {
						JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл " + f.getPath(), " Повідомлення ", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			dlg.setLocationRelativeTo(MFrame);
			dlg.setVisible(true);
		} catch (Verr E) {
			verr(E, "Історія бюджета");
		}
	}

	/** btBudgetDic: the article dictionary (budget 0 of the client) from the bank. */
	private void GetBudgetDic() {
		if (UTT.offline || client_r.RQ == null) return;
		try {
			// The article dictionary is kept as budget number 0 of the client; if the request
			// fails the dictionary is cleared and the error only logged.
			SpravPanK.BudgetDic = client_r.RQ.R_BudgetOper(UTT.Id, IdC(), 0, B_READ, null, null);
		} catch (Verr E) {
			client_r.wLog.Write("BudgetDic V_Err=" + E.V_Err);
			SpravPanK.BudgetDic = null;
		}
	}

	/** Article of the dictionary: 0 new, 1 change, 2 delete (R_BudgetEdit of budget 0). */
	private void Article(int op) {
		if (!online()) return;
		Budget D = SpravPanK.BudgetDic;
		BudgetLine old = null;
		if (op > 0) {
			// To change or delete, the article is found from the dialog's selected text: the part
			// before the first space is compared with each line's Num, so "12 Rent" picks article
			// 12.
			String s = SP.dlgB == null ? "" : SP.dlgB.getSelDataList().trim();
			if (D != null && D.L != null && !s.isEmpty()) {
				String num = s.split(" ")[0].trim();
				for (BudgetLine l : D.L) if (String.valueOf(l.Num).equals(num)) old = l;
			}
			if (old == null) {
				JOptionPane.showMessageDialog(MFrame, "Не обрано статтю !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		BudgetLine L = new BudgetLine();
		if (op == 2) {
			if (!ask("Видалити статтю " + old.Num + " '" + old.Name.trim() + "'?")) return;
			L = old;
		} else {
			int n = (D == null || D.L == null) ? 0 : D.L.length;
			String[] nums = new String[n];
			for (int i = 0; i < n; i++) nums[i] = String.valueOf(D.L[i].Num);
			// For a new article the dialog gets the existing numbers (and -5 as its index); for a
			// change it gets only the current name, and the number is put in its field.
			EditMyNazn dlg = op == 0 ? new EditMyNazn(MFrame, "Додавання нової статті", nums, -5)
					: new EditMyNazn(MFrame, "Редагування статті", new String[] {old.Name.trim()}, 0);
			if (op == 1) dlg.tfNum.setText(String.valueOf(old.Num));
			dlg.setLocationRelativeTo(MFrame);
			dlg.setVisible(true);
			if (!dlg.state_change) return;
			L.Num = Integer.parseInt(dlg.tfNum.getText().trim());
			L.Name = dlg.tfNaznName.getText().trim();
		}
		// With no dictionary yet, a budget 0 of the client is made so the first article has a
		// budget to go into.
		if (D == null) {
			D = new Budget(0);
			D.IdC = IdC();
		}
		busy(true);
		try {
			// When the number changes, the old article is deleted (op 2) and the new one added (op
			// 0), instead of one change request.
			if (op == 1 && L.Num != old.Num) { // another number: the article is made again
				client_r.RQ.R_BudgetEdit(UTT.Id, D, old, 2);
				client_r.RQ.R_BudgetEdit(UTT.Id, D, L, 0);
			} else client_r.RQ.R_BudgetEdit(UTT.Id, D, L, op);
			busy(false);
		} catch (Verr E) {
			verr(E, "Довідник статей");
			return;
		}
		// The dictionary is read again and the open dialog's list refreshed, so both show what the
		// bank holds.
		GetBudgetDic();
		if (SP.dlgB != null) SP.getArticleFromDic(MFrame, null, true);
	}

	/**
	 * btSendBudget ("В банк" of EditBudgetDialog): the budget with its lines to the bank, a new one
	 * or (edited) in place of the bank's.
	 */
	private void SendBudget() {
		EditBudgetDialog E = SP.EBD;
		if (E == null || E.BDT == null || !online()) return;
		boolean empty = true;
		// An IdC made only of zero bytes counts as not set and gets the client of the selected
		// account.
		for (byte x : E.BDT.IdC) if (x != 0) empty = false;
		if (empty) E.BDT.IdC = IdC();
		// a budget made on the base of another is a new one
		if (E.getTitle().equals("Створити новий бюджет на основі обраного")) E.BDT.IdB = 0;
		// Whether the budget is new is decided before the request.
		boolean add = E.BDT.IdB == 0;
		busy(true);
		try {
			client_r.RQ.R_BudgetAdd(UTT.Id, E.BDT);
			busy(false);
		} catch (Verr x) {
			verr(x, "Бюджет");
			return;
		}
		client_r.wLog.Write("R_BudgetAdd IdB=" + E.BDT.IdB + " add=" + add);
		// A new budget goes through addNewBudget. An edited one replaces the entry with the same
		// IdB, and the table is rebuilt.
		if (add) SP.addNewBudget();
		else {
			for (int i = 0; SP.BudG != null && i < SP.BudG.length; i++) if (SP.BudG[i].IdB == E.BDT.IdB) SP.BudG[i] = E.BDT;
			SP.createBudgetTable(SP.BudG, false);
		}
		RepaintBudgets();
		SP.BudgetsInCash = SP.BudG;
		SpravPanK.BudgetsForViewDocs = null;
		msg("Бюджет збережено в банку.");
		// The dialog is closed and EBD cleared only after a successful save; after an error it
		// stays open for another try.
		E.dispose();
		SP.EBD = null;
	}

	/**
	 * btBudgetLine (changing a budget of the bank): the line EBD.BLEdit (EBD.op 0 add, 1 change,
	 * 2 delete) to the bank; when it is refused BLEdit is cleared, so the dialog leaves it.
	 */
	private void BudgetLine() {
		final EditBudgetDialog E = SP.EBD;
		if (E == null || E.BDT == null || E.BLEdit == null) return;
		if (UTT.offline || client_r.RQ == null) {
			// Off-line the line cannot be sent, so BLEdit is cleared and the dialog leaves the
			// line as it was.
			E.BLEdit = null;
			return;
		}
		try {
			client_r.RQ.R_BudgetEdit(UTT.Id, E.BDT, E.BLEdit, E.op);
			client_r.wLog.Write("R_BudgetEdit op=" + E.op + " IdB=" + E.BDT.IdB + " Num=" + E.BLEdit.Num);
		} catch (Verr x) {
			verr(x, "Стаття бюджета");
			E.BLEdit = null;
			return;
		}
		// the dialog changes its lines after this click: the list gets them then
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (int i = 0; SP.BudG != null && i < SP.BudG.length; i++) if (SP.BudG[i].IdB == E.BDT.IdB) SP.BudG[i].L = E.BDT.L;
				SpravPanK.BudgetsForViewDocs = null;
			}
		});
	}

	/** btImport of a new budget: the budget of another client by its number, identifier and code. */
	private void ImportBudget() {
		EditBudgetDialog E = SP.EBD;
		if (E == null || !online()) return;
		ImportBudgetR dlg = new ImportBudgetR(MFrame, "Імпорт бюджета");
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		if (!dlg.state_change) return;
		String code = dlg.getCodeP();
		// A 16-character code gives two dates joined with slashes for GetDateFromString:
		// "0101202431122024" gives "01/01/2024" and "31/12/2024". Any other length or a bad date
		// is refused.
		Date db = code.length() == 16 ? UTT.GetDateFromString(code.substring(0, 2) + "/" + code.substring(2, 4) + "/" + code.substring(4, 8), true) : null;
		Date de = code.length() == 16 ? UTT.GetDateFromString(code.substring(8, 10) + "/" + code.substring(10, 12) + "/" + code.substring(12, 16), true) : null;
		if (db == null || de == null) {
			JOptionPane.showMessageDialog(MFrame, "Невірний код підтвердження !", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
			return;
		}
		byte[] idc = new byte[4];
		// The identifier entered by the user becomes the 4-byte client id with TConv.Str2BLsp.
		TConv.Str2BLsp(idc, 0, dlg.getBudgetId().trim(), 4);
		busy(true);
		try {
			Budget B = client_r.RQ.R_BudgetOper(UTT.Id, idc, Integer.parseInt(dlg.getBudgetNum().trim()), B_IMPORT, db, de);
			busy(false);
			if (B == null || B.L == null) {
				JOptionPane.showMessageDialog(MFrame, "Бюджет не має статей !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				return;
			}
			// The imported budget is turned into a new, unapproved, non-current budget of this
			// client, so "В банк" later saves it with R_BudgetAdd as a new one.
			B.IdB = 0;
			B.IdC = IdC();
			B.Stat = false;
			B.Current = false;
			E.BDT = B;
			client_r.wLog.Write("Budget import lines=" + B.L.length);
		} catch (Verr x) {
			verr(x, "Імпорт бюджета");
		} catch (NumberFormatException x) {
			busy(false);
			JOptionPane.showMessageDialog(MFrame, "Невірний номер бюджета !", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * btGetBudgetsForViewDocs: the budgets (with lines) that hold SpravPanK.dtForViewDoc, for the
	 * article data of documents; kept while they hold the date.
	 */
	private void BudgetsForViewDocs() {
		if (UTT.offline || client_r.RQ == null) return;
		Date d = SpravPanK.dtForViewDoc;
		Budget[] C = SpravPanK.BudgetsForViewDocs;
		// The cached budgets are kept if one of them covers the date. Adding 86399000 ms
		// (23:59:59) to the end lets the whole last day count, so a document at 15:00 on the final
		// day still matches.
		if (C != null) for (Budget B : C) {
			if (B.Db.toDate().getTime() <= d.getTime() && B.De.toDate().getTime() + 86399000L >= d.getTime()) return;
		}
		// The client is the one of account numArt when that is a valid index, and the selected
		// account's client otherwise.
		int i = SpravPanK.numArt >= 0 && SpravPanK.numArt < UTT.UI.A.length ? SpravPanK.numArt : -1;
		byte[] idc = i >= 0 ? UTT.UI.A[i].IdC : IdC();
		try {
			Budget[] B = client_r.RQ.R_BudgetList(UTT.Id, idc, d, d);
			if (B != null) for (int k = 0; k < B.length; k++) {
				// As in GetBudgets, each budget is read again to get its lines, and an entry is
				// replaced only when the read returns one.
				Budget F = client_r.RQ.R_BudgetOper(UTT.Id, B[k].IdC, B[k].IdB, B_READ, null, null);
				if (F != null) B[k] = F;
			}
			SpravPanK.BudgetsForViewDocs = B;
		} catch (Verr E) {
			// On error the cache is cleared, so the next call asks the bank again.
			client_r.wLog.Write("BudgetsForViewDocs V_Err=" + E.V_Err);
			SpravPanK.BudgetsForViewDocs = null;
		}
	}
}
