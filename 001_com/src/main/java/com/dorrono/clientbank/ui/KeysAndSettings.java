/*
 * Builds the Key and Service menus of the main frame and the handlers behind them. Both menus are
 * inserted just before the Help menu, or appended when there is none, and a help item is placed at
 * the top of Help. Most actions follow one pattern: a modal dialog collects input, a request
 * through client_r.RQ or client_r.VV runs under the wait cursor, the outcome goes to
 * client_r.wLog, and a message box reports success or the Verr text. Shared state lives in static
 * fields of client_r, UTT and MyCFGK, and online() decides at wiring time which bank-dependent
 * items are enabled. Key operations point Vega_2 at another key file and restore the loaded one
 * afterwards.
 */
package com.dorrono.clientbank.ui;

import Vega.CardInfo;
import Vega.KeyMgr;
import Vega.TConv;
import Vega.UserInfo;
import Vega.Vega_2;
import Vega.Verr;

import com.dorrono.clientbank.domain.mail.LetterDto;
import com.dorrono.clientbank.domain.mail.MailService;
import com.dorrono.clientbank.domain.user.Client;
import com.dorrono.clientbank.domain.user.Document;
import com.dorrono.clientbank.domain.user.OnePassportDocument;
import com.dorrono.clientbank.domain.user.TwoPassportDocument;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.mapper.MapperFactory;
import com.dorrono.clientbank.utilx_ru.AddNew_Firm;
import com.dorrono.clientbank.utilx_ru.EditCard;
import com.dorrono.clientbank.utilx_ru.FormGSM;
import com.dorrono.clientbank.utilx_ru.FormMobile;
import com.dorrono.clientbank.utilx_ru.MyFile;
import com.dorrono.clientbank.utilx_ru.MyFirm;
import com.dorrono.clientbank.utilx_ru.RandBytePickR;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.clbnokk.AnsObject;
import com.dorrono.service.clbnokk.CardBalance;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * The keys, cards, SMS, client info, settings, updates and help of the main frame (wired by
 * client_r.wireKeysAndSettings): password change (Vega_2.ChangePsw), key change (Vega_2.ChangeSK,
 * R_ReqKey), writing the key to a device (WriteKeyTo), the card buttons of ACCPanK (R_Balance,
 * R_CardExtract, ChangeCardData), SMS banking (FormGSM: an application letter among the mail
 * drafts) and the mobile version (FormMobile, R_SendSMS), the user's data (VegaClient), the
 * firms of FirmSun.ini (MyFirm, AddNew_Firm), the look (StyleChange), the column widths
 * (Temp/Table.ini), files from the bank (R_OpFiles, R_GetHashEx/R_GetFileEx) and the work log to
 * the bank (R_SendFile).
 */
class KeysAndSettings {

	/** Prefixes of the devices of WriteKeyTo, in the order of UTT.nameDevices (as MyKeyR's s_cbNositel). */
	private static final String[] DEVICES = {"ALD:", "UAT:", "RSA:", "JCA:", "PLC:", "AVS:"};

	/** Files kept up to date from the bank after login: name, where it lives ("WD" or the NOKK directory). */
	private static final String[][] UPDATES = {{"logo.jpg", "WD"}, {"jxl.jar", "WD"}, {"KodStran.dbf", "WD"},
			{"v1.dat", "NOKK"}, {"v2.dat", "NOKK"}};

	/** A key operation of Vega_2. */
	private interface KeyOp {
		/**
		 * A key operation that may fail with Verr; onKey runs it while another key file is
		 * selected.
		 */
		void run() throws Verr;
	}

	private final JFrame MFrame;
	private final JMenuBar menuBar;
	/** The loaded key: directory and file name, as given to Vega_2 at login. */
	private final String KeyPath, KeyName;
	/**
	 * Kept as a field, unlike the other items, because changeKey enables it after a successful key
	 * change.
	 */
	private JMenuItem miUser;

	/**
	 * KeyPath and KeyName are only concatenated, KeyPath + KeyName, so any separator between them
	 * must already be part of keyPath.
	 */
	KeysAndSettings(JFrame frame, JMenuBar bar, String keyPath, String keyName) {
		MFrame = frame;
		menuBar = bar;
		KeyPath = keyPath;
		KeyName = keyName;
	}

	/**
	 * Read on every call rather than cached, so a change to MyCFGK.WorkingDirectory is seen at
	 * once.
	 */
	private static String WD() {
		return MyCFGK.WorkingDirectory;
	}

	/**
	 * All three conditions must hold: not offline, a request list exists, and the bank's UserInfo
	 * has arrived. Several menu items and the background file update depend on this.
	 */
	private static boolean online() {
		return !UTT.offline && client_r.RQ != null && UTT.UI != null;
	}

	/**
	 * Writes both error numbers to the log before showing the readable text, so the log keeps the
	 * raw codes even when the message is replaced.
	 */
	private void showVerr(Verr E, String title) {
		client_r.wLog.Write(title + " V_Err=" + E.V_Err + " Db_Err=" + E.Db_Err);
		String s = client_r.VegaErrorSt(E);
		// Only the low 12 bits of V_Err are compared. For example, 0x10E3 masks to 0x0E3, which is
		// 227, and gets its own message instead of the generic text.
		if ((E.V_Err & 0xFFF) == 227) s = "Бібліотеку роботи з апаратними носіями не завантажено (код 227).";
		JOptionPane.showMessageDialog(MFrame, s, " " + title + " ", JOptionPane.ERROR_MESSAGE);
	}

	private void info(String text, String title) {
		JOptionPane.showMessageDialog(MFrame, text, " " + title + " ", JOptionPane.INFORMATION_MESSAGE);
	}

	private void warn(String text, String title) {
		JOptionPane.showMessageDialog(MFrame, text, " " + title + " ", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * A null icon gives a text-only item; otherwise icon names a resource under rec/ on the class
	 * path. The action listener calls r on the event thread.
	 */
	private JMenuItem item(String text, String icon, Runnable r) {
		JMenuItem mi = (icon == null) ? new JMenuItem(text)
				: new JMenuItem(text, new ImageIcon(getClass().getClassLoader().getResource("rec/" + icon)));
		mi.setFont(UTT.MP12);
		mi.addActionListener(e -> r.run());
		return mi;
	}

	/**
	 * Finds an existing top-level menu by exact title. It returns null when none matches, which
	 * wire treats as having no Help menu.
	 */
	private JMenu menu(String text) {
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu m = menuBar.getMenu(i);
			if (m != null && text.equals(m.getText())) return m;
		}
		return null;
	}

	//--------------------------------------------------------------------------
	// Wiring
	//--------------------------------------------------------------------------
	void wire() {
		// The locale is set before any menu is built, so components created afterwards take it as
		// their default.
		JComponent.setDefaultLocale(StyleChange.getLocale());
		MFrame.setLocale(StyleChange.getLocale());
		// The saved look is applied first because it sets MyCFGK.MyStyle, which styleMenu reads to
		// mark the current look.
		applySavedStyle();

		// Password and key changes need a live session and a Vega_2 instance, and are disabled in
		// x509 mode.
		boolean keys = online() && client_r.VV != null && !UTT.x509mode;
		JMenu mKey = new JMenu("Ключ");
		mKey.setFont(UTT.MP12);
		JMenuItem miPsw = item("Зміна паролю", "password.png", this::changePassword);
		JMenuItem miKey = item("Зміна ключа", "wrench_plus.png", this::changeKey);
		JMenuItem miWrite = item("Записати ключ на апаратний носій", "disk.png", this::writeKeyTo);
		miPsw.setEnabled(keys);
		miKey.setEnabled(keys);
		// Writing the key to a device needs only a loaded key file, not a connection.
		miWrite.setEnabled(!UTT.x509mode && !KeyName.isEmpty());
		mKey.add(miPsw);
		mKey.add(miKey);
		mKey.addSeparator();
		mKey.add(miWrite);

		JMenu mServ = new JMenu("Сервіс");
		mServ.setFont(UTT.MP12);
		JMenuItem miGSM = item("СМС-банкінг", "pda_plus.png", this::smsBanking);
		// SMS banking needs at least one card; a null or empty card list disables the item.
		miGSM.setEnabled(online() && UTT.UI.CI != null && UTT.UI.CI.length > 0);
		JMenuItem miMob = item("Версія для мобільного телефону", "exportN.gif", this::mobile);
		miMob.setEnabled(online());
		miUser = item("Дані користувача", "user_pencil.png", this::userInfo);
		// This item also needs the user-info function enabled; changeKey may enable it later.
		miUser.setEnabled(online() && FunctionalInfo.getInstance().isUserInfo());
		JMenuItem miFirm = item("Підприємства", "wallet_plus.png", this::firms);
		JMenuItem miUpd = item("Оновити файли з банку", "arrow_circle.png", () -> updateFiles(true));
		miUpd.setEnabled(online());
		JMenuItem miLog = item("Надіслати журнал роботи в банк", "mail-send.png", this::sendLog);
		miLog.setEnabled(online());
		mServ.add(miGSM);
		mServ.add(miMob);
		mServ.addSeparator();
		mServ.add(miUser);
		mServ.add(miFirm);
		mServ.addSeparator();
		mServ.add(styleMenu());
		mServ.add(item("Зберегти розміри колонок таблиць", "table_export.png", this::saveTables));
		mServ.add(item("Стандартні розміри колонок таблиць", "table_import.png", this::defaultTables));
		mServ.addSeparator();
		mServ.add(miUpd);
		mServ.add(miLog);

		JMenu mHelp = menu("Допомога");
		// Both new menus go right before Help, Key first, then Service. Without Help they are
		// appended, since getMenuCount is the next free index.
		int at = (mHelp == null) ? menuBar.getMenuCount() : menuBar.getComponentIndex(mHelp);
		menuBar.add(mKey, at);
		menuBar.add(mServ, at + 1);
		// Index 0 places the help item above the menu's existing entries.
		if (mHelp != null) mHelp.insert(item("Довідка", "information-balloon.png", this::showHelp), 0);

		// The card buttons and the key-time label live on the account panel, so wiring stops here
		// when offline or when that panel is absent.
		if (UTT.offline || client_r.ACCPan == null) return;
		ACCPanK P = client_r.ACCPan;
		P.ReqCardOst.addActionListener(e -> cardBalance());
		P.ReqCardBill.addActionListener(e -> cardStatement());
		P.EditCard.addActionListener(e -> editCard());
		// The pop-up on the key-time label offers the same actions as the Key menu, so it is added
		// only when those actions are enabled.
		if (keys) {
			P.lb_Keytime.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					JPopupMenu pm = new JPopupMenu();
					pm.add(item("Змінити пароль", "password.png", KeysAndSettings.this::changePassword));
					pm.add(item("Створити запит на зміну секретного ключа", "wrench_plus.png", KeysAndSettings.this::changeKey));
					pm.show(P.lb_Keytime, e.getX(), e.getY());
				}
			});
		}
		// File updates run in a daemon thread, so wiring does not wait for the bank and the thread
		// does not keep the JVM alive. With show false, the only visible effect is a possible logo
		// refresh.
		if (online()) {
			Thread t = new Thread(() -> updateFiles(false), "updates");
			t.setDaemon(true);
			t.start();
		}
	}

	//--------------------------------------------------------------------------
	// Password and key
	//--------------------------------------------------------------------------

	/**
	 * MyKeyR in the mode its title names ("Зміна паролю. Введіть поточний пароль", "Зміна ключа");
	 * returns {key file, password}, or null when cancelled.
	 */
	private String[] askKey(String title) {
		// The dialog's fields are read right after setVisible returns, which relies on the dialog
		// being modal.
		MyKeyR dlg = new MyKeyR(MFrame, title);
		dlg.KeyDef = client_r.MyCFG.KeyDef;
		dlg.setDlg(dlg);
		dlg.UpdateKey();
		dlg.Resizing();
		dlg.addKeyListenerC(new client_r._REventKey(dlg));
		dlg.DlgBufEvent(MFrame);
		dlg.btHelp.addActionListener(e -> showHelp());
		dlg.btAddFirm.addActionListener(e -> firms());
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		// These values are copied before dispose, then checked.
		String stKey = dlg.stKey, psw = dlg.stPassword;
		int nositel = dlg.cbNositel.getSelectedIndex();
		dlg.dispose();
		// A set flg, or the literal text "null", ends here without a key, the same as a cancel.
		if (dlg.flg || "null".equals(stKey)) return null;
		// The text after the last slash is the key entry, possibly followed by a note in " (...)".
		// For example, "D:/Keys/KEY12345 (note)" gives dir "D:/Keys" and item "KEY12345".
		int p = stKey.lastIndexOf('/');
		String dir = stKey.substring(0, p), item = stKey.substring(p + 1).trim();
		int b = item.indexOf(" (");
		if (b != -1) item = item.substring(0, b).trim();
		// An entry shorter than 8 characters is not taken as a key name.
		if (item.length() < 8) {
			warn("Ключ не вибрано.", "Повідомлення");
			return null;
		}
		// For device indices 0 and 1, checkEndPath adds a separator to dir; for other indices, dir
		// and item are joined as they are.
		return new String[] {((nositel < 2) ? UTT.checkEndPath(dir) : dir) + item, psw};
	}

	/** Runs op on key file keyFile (the loaded key file is set back afterwards). */
	private void onKey(String keyFile, KeyOp op) throws Verr {
		Vega_2 V = client_r.VV;
		// Switching the key file first makes op act on the chosen key. The finally block restores
		// KeyPath + KeyName even when op throws, so later requests still use the logged-in key.
		V.SetSKname(keyFile, null);
		try {
			op.run();
		} finally {
			V.SetSKname(KeyPath + KeyName, null);
		}
	}

	/** The new password as MyPassword takes it: null when good, else the message. */
	static String checkNewPassword(String psw, String psw1) {
		// Length is measured after trim. For example, "  abcde " trims to five characters and
		// fails, while any six non-blank characters pass. The confirmation must match exactly,
		// untrimmed.
		if (psw.trim().length() < 6) return "Пароль повинен бути не менше 6-ти символів !";
		if (!psw.equals(psw1)) return "Паролі не збігаються.";
		return null;
	}

	private void changePassword() {
		final String[] k = askKey("Зміна паролю. Введіть поточний пароль");
		if (k == null) return;
		final MyPassword mp = new MyPassword(MFrame, "Зміна паролю");
		// Fills the old-password value with the password typed in askKey.
		mp.setDOld(k[1]);
		// On an invalid pair the OK handler keeps the dialog open. Only a valid pair sets
		// passChangeStatus, which the code after setVisible tests.
		mp.btOk.addActionListener(e -> {
			String err = checkNewPassword(mp.getDataNew(), mp.getDataNew1());
			if (err != null) {
				JOptionPane.showMessageDialog(mp, err, " Перевірка пароля ", JOptionPane.ERROR_MESSAGE);
				mp.reqFocus();
				return;
			}
			mp.passChangeStatus = true;
			mp.dispose();
		});
		mp.setLocationRelativeTo(MFrame);
		mp.reqFocus();
		mp.setVisible(true);
		if (!mp.passChangeStatus) return;
		// The cursor is reset on both paths before any message box, so the wait cursor is not left
		// behind a modal dialog.
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// ChangePsw acts on the key file chosen in askKey, which need not be the loaded one.
			onKey(k[0], () -> client_r.VV.ChangePsw(mp.getDataOld(), mp.getDataNew()));
			client_r.wLog.Write("ChangePsw Ok " + k[0]);
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			info("Пароль змінено.", "Зміна паролю");
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			showVerr(E, "Зміна паролю");
		}
	}

	/**
	 * Key change: the key and its password (MyKeyR), the term of the new key (MyKeyChange 10), 32
	 * random bytes from key presses (MyKeyChange 0), then Vega_2.ChangeSK sends the request
	 * (R_ReqKey) while client_r.dlgProcess2 shows the progress. The new key works once the bank
	 * certifies it (the next login fetches the certificate).
	 */
	private void changeKey() {
		// The same askKey prompt as for the password, and the same cancel rules.
		final String[] k = askKey("Зміна ключа");
		if (k == null) return;
		MyKeyChange dd = new MyKeyChange(MFrame, "Термін дії нового ключа", "", 0, 10);
		// The default term is the key lifetime the bank reported, or 365 when that value is zero
		// or less.
		dd.setDates((UTT.UI.liveKeyTime > 0) ? UTT.UI.liveKeyTime : 365);
		dd.setLocationRelativeTo(MFrame);
		dd.setVisible(true);
		if (!dd.okPress) return;
		// Both the dates and the checkbox state are read before dispose; a null date array cancels
		// the change.
		final Date[] dt = dd.getDates();
		final boolean doNewReq = dd.cbDoNewReq.isSelected();
		dd.dispose();
		if (dt == null) return;
		final byte[] X = collectRandom();
		if (X == null) return;
		// the key on a device (path "ALD:" etc.) is marked in the request
		final int token = k[0].matches("^[A-Z]{3}:.*") ? 1 : 0;
		// One-element arrays let the worker thread hand back its result and completion flag. Both
		// are read only after the modal progress dialog returns.
		final Object[] res = {null};
		final boolean[] done = {false};
		final MyKeyChange pd = new MyKeyChange(MFrame, "Зміна ключа", "Передача запиту на зміну ключа в банк", 1, 1);
		pd.pb.setIndeterminate(true);
		// Stored in client_r.dlgProcess2 while the request runs, and cleared on the event thread
		// when the worker ends.
		client_r.dlgProcess2 = pd;
		// ChangeSK runs outside the event thread so the modal progress dialog stays responsive.
		Thread t = new Thread(() -> {
			try {
				onKey(k[0], () -> client_r.VV.ChangeSK(k[1], X, token, dt[0], dt[1], doNewReq, UserInfo.Version));
			} catch (Verr E) {
				res[0] = E;
			} catch (Exception e) {
				res[0] = e;
			} finally {
				// done is set before the dialog is closed on the event thread. When setVisible
				// returns because the worker finished, done is already true; closing the window by
				// hand earlier leaves it false.
				done[0] = true;
				SwingUtilities.invokeLater(() -> {
					client_r.dlgProcess2 = null;
					pd.dispose();
				});
			}
		}, "ChangeSK");
		t.start();
		pd.setLocationRelativeTo(MFrame);
		pd.setVisible(true);
		// A false done means the progress window was closed while the request was still running.
		// The worker is not stopped and finishes in the background.
		if (!done[0]) {
			warn("Операцію перервано. Результат запиту буде відомий при наступному вході в програму.", "Зміна ключа");
			return;
		}
		// A Verr from ChangeSK or SetSKname goes through showVerr like the other key errors.
		if (res[0] instanceof Verr) {
			showVerr((Verr) res[0], "Зміна ключа");
			return;
		}
		// Any other exception is logged and shown with its text.
		if (res[0] != null) {
			client_r.wLog.Write("ChangeSK e=" + res[0]);
			JOptionPane.showMessageDialog(MFrame, "Помилка зміни ключа: " + res[0], " Зміна ключа ", JOptionPane.ERROR_MESSAGE);
			return;
		}
		client_r.wLog.Write("ChangeSK Ok " + k[0]);
		// before version 566 the user's data come with the bank's answer to the key change
		miUser.setEnabled(true);
		// A null printout leaves only the fixed text in the window.
		String prn = client_r.VV.GetNewKeyPrn();
		ViewWinK vw = new ViewWinK(MFrame, "Новий ключ",
				"Запит на зміну ключа передано в банк.\nНовий ключ почне діяти після сертифікації банком,\n"
						+ "з наступного входу в програму.\n\n" + ((prn == null) ? "" : prn), null, WD());
		vw.setLocationRelativeTo(MFrame);
		vw.setVisible(true);
		vw.dispose();
	}

	/** 32 random bytes, one per distinct key typed while MyKeyChange 0 shows the progress; null when closed. */
	private byte[] collectRandom() {
		// Progress dialog with a maximum of 32, one step per accepted key.
		final MyKeyChange rd = new MyKeyChange(MFrame, "Зміна ключа", "Натискайте різні клавіші клавіатури", 32, 0);
		final byte[] X = new byte[32];
		// n[0] counts the bytes collected and n[1] holds the last accepted character. Starting
		// n[1] at CHAR_UNDEFINED lets any first key count.
		final int[] n = {0, KeyEvent.CHAR_UNDEFINED};
		final RandBytePickR pick = new RandBytePickR();
		pick.start();
		KeyEventDispatcher ked = new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {
				// Only KEY_TYPED events while the dialog is visible are handled; every other event
				// passes on unchanged.
				if (e.getID() != KeyEvent.KEY_TYPED || !rd.isVisible()) return false;
				char c = e.getKeyChar();
				// An undefined character, a repeat of the previous key, or any key after 32 bytes
				// is consumed without adding a byte, so holding one key down yields a single byte.
				if (c == KeyEvent.CHAR_UNDEFINED || c == n[1] || n[0] >= 32) return true;
				n[1] = c;
				// Each accepted key stores the picker's current byte at that moment.
				X[n[0]++] = pick.RetByte();
				rd.pb.setValue(n[0]);
				// Integer division: after 5 keys the text shows 5*100/32 = 15%.
				rd.tfKeyNew.setText("Виконано: " + (n[0] * 100 / 32) + "% (" + n[0] + "  з 32)");
				// Disposing at 32 bytes lets setVisible in collectRandom return.
				if (n[0] == 32) rd.dispose();
				return true;
			}
		};
		// A global dispatcher sees keys whichever component has focus. The finally block removes
		// it and stops the picker, so neither outlives the dialog.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(ked);
		try {
			rd.setLocationRelativeTo(MFrame);
			rd.setVisible(true);
		} finally {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(ked);
			pick.stopRandBytePick();
			rd.dispose();
		}
		// Closing the dialog early leaves fewer than 32 bytes and yields null, which cancels the
		// key change.
		return (n[0] == 32) ? X : null;
	}

	/** WriteKeyTo: the loaded key file written to the chosen device with its PIN (KeyMgr). */
	private void writeKeyTo() {
		// The dialog is given the full path of the loaded key file.
		final WriteKeyTo dlg = new WriteKeyTo(MFrame, "Запис ключа на апаратний носій", KeyPath + KeyName);
		dlg.btOk.addActionListener(e -> {
			// An empty PIN keeps the dialog open.
			if (WriteKeyTo.getPC().isEmpty()) {
				JOptionPane.showMessageDialog(dlg, "Введіть пін код !", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			dlg.returnMode = true;
			// Hiding rather than disposing returns from the modal setVisible while the dialog's
			// fields stay readable.
			dlg.setVisible(false);
		});
		dlg.btCancel.addActionListener(e -> {
			dlg.returnMode = false;
			dlg.setVisible(false);
		});
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		dlg.dispose();
		if (!dlg.returnMode) return;
		// The combo index selects the device prefix, so the combo entries and DEVICES must stay in
		// the same order.
		String dev = DEVICES[dlg.cbDevice.getSelectedIndex()];
		// The name on the device is the prefix followed by the loaded key's file name, for example
		// "ALD:" + KeyName.
		dlg.stKey = dev + KeyName;
		try {
			// The whole key file is read by its current length; File.length gives 0 for a file
			// that does not exist.
			byte[] D = KeyMgr.Read(dlg.PathToKey, (int) new File(dlg.PathToKey).length());
			KeyMgr.WriteData(WriteKeyTo.getPC(), dev, dlg.stKey, D);
			client_r.wLog.Write("WriteKeyTo Ok " + dlg.stKey);
			info("Ключ записано на носій " + dlg.cbDevice.getSelectedItem() + ".", "Запис ключа");
		} catch (Verr E) {
			showVerr(E, "Запис ключа");
		}
	}

	//--------------------------------------------------------------------------
	// Cards
	//--------------------------------------------------------------------------
	private void cardBalance() {
		// A null card for the selected account makes the button do nothing.
		CardInfo CI = UTT.UI.getCardInfo(UTT.SelectedAccount);
		if (CI == null) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// The card is identified by its id and expiry date from CardInfo.
			CardBalance B = client_r.RQ.R_Balance(UTT.IdS, CI.cardId, CI.endDate);
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			client_r.wLog.Write("R_Balance card " + CI.cardId + " ErrC=" + B.ErrC + " TransID=" + B.TransID);
			// A non-empty ErrC means the bank refused the balance request; the message shows its
			// text and code.
			if (!B.ErrC.isEmpty()) {
				warn("Баланс картки " + CI.getCardNumber() + " не отримано:\n" + B.ErrUkr + " (код " + B.ErrC + ")", "Запит балансу");
			} else {
				// The sum is formatted with or without places, as the sumWithPlaces setting says.
				info("Баланс картки " + CI.getCardNumber() + ":\n"
						+ UTT.getSumFromStr(String.valueOf(B.Sum), MyCFGK.sumWithPlaces.isSelected(), ".") + " " + B.Val,
						"Запит балансу");
			}
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			showVerr(E, "Запит балансу");
		}
	}

	private void cardStatement() {
		CardInfo CI = UTT.UI.getCardInfo(UTT.SelectedAccount);
		if (CI == null) return;
		MyKeyChange dd = new MyKeyChange(MFrame, "Виписка по картці", "", 0, 11);
		dd.setDates(0);
		Calendar c = new GregorianCalendar();
		// The start date defaults to one month before today.
		c.add(Calendar.MONTH, -1);
		dd.tfFirstData.setValue(UTT.Date(c.getTime(), "/"));
		dd.setLocationRelativeTo(MFrame);
		dd.setVisible(true);
		// The dates are read only after OK; a cancel gives null and no request is sent.
		Date[] dt = dd.okPress ? dd.getDates() : null;
		dd.dispose();
		if (dt == null) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			String text = client_r.RQ.R_CardExtract(UTT.IdS, CI.cardId, CI.endDate, dt[0], dt[1]);
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ViewWinK vw = new ViewWinK(MFrame, "Виписка по картці " + CI.getCardNumber(), text, null, WD());
			vw.setSize(700, 450);
			vw.setLocationRelativeTo(MFrame);
			vw.setVisible(true);
			vw.dispose();
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			showVerr(E, "Виписка по картці");
		}
	}

	/** EditCard: the client's name of the card (ChangeCardData keeps the client's limit). */
	private void editCard() {
		CardInfo CI = UTT.UI.getCardInfo(UTT.SelectedAccount);
		if (CI == null) return;
		EditCard dlg = new EditCard(MFrame, "Зміна даних карти");
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		// state_change is set only when the card data were confirmed in the dialog; otherwise
		// nothing is sent.
		if (!dlg.state_change) return;
		try {
			// The client limit is passed back unchanged, so only the card name changes.
			client_r.RQ.ChangeCardData(UTT.Id, CI, dlg.getCardNameFromClient(), CI.getSumLimitClient());
			client_r.wLog.Write("ChangeCardData card " + CI.cardId);
			// The account panel is redrawn for the selected account so the new data show.
			client_r.ACCPan.viewForCard(UTT.SelectedAccount);
			info("Дані картки змінено.", "Зміна даних карти");
		} catch (Verr E) {
			showVerr(E, "Зміна даних карти");
		}
	}

	//--------------------------------------------------------------------------
	// SMS banking, mobile version, user's data
	//--------------------------------------------------------------------------
	private void smsBanking() {
		final FormGSM g = new FormGSM(MFrame);
		g.btActivate1.addActionListener(e -> smsApplication(g));
		g.btHelp.addActionListener(e -> UTT.RunHelp(MFrame, "sms_banking", WD()));
		g.setLocationRelativeTo(MFrame);
		g.setVisible(true);
	}

	/** The application to connect or disconnect the SMS service: a letter among the mail drafts. */
	private void smsApplication(FormGSM g) {
		// The first status entry decides the direction: "*" builds a connect application, anything
		// else a disconnect.
		String[] st = g.getStatus();
		boolean on = "*".equals(st[0]);
		// The combo index is mapped to the account index that getCardInfo and UTT.UI.A use.
		int ai = g.getSelectedAccInd(g.cbAcc.getSelectedIndex());
		CardInfo CI = UTT.UI.getCardInfo(ai);
		LetterDto L = new LetterDto();
		L.setTitle(on ? "Заява на підключення СМС-банкінгу" : "Заява на відключення СМС-банкінгу");
		L.setBody("Прошу " + (on ? "підключити" : "відключити") + " послугу СМС-банкінгу.\n\n"
				+ "[" + (on ? "*" : " ") + "] підключити   [" + (on ? " " : "*") + "] відключити\n"
				+ "Картка: " + ((CI == null) ? "" : CI.getCardNumber()) + " (" + g.getAcc() + ")\n"
				+ "Рахунок: " + UTT.UI.A[ai].Acc.Acc.trim() + "  Валюта: " + g.getVal() + "\n"
				+ "Номер телефону: " + g.getPhoneNumber() + "\n\n"
				+ "Клієнт: " + UTT.UI.UsrName.trim() + "\nКористувач: " + UTT.IdS.trim() + "\nДата: " + UTT.Date(new Date(), "."));
		// An empty, non-null attachment list is set.
		L.setAttachments(new ArrayList<String>());
		L.setCreated(new Date());
		// The application is only stored as a draft here; signing and sending happen in the mail
		// section.
		MailService.getInstance().createDraft(L);
		client_r.wLog.Write("SMS banking application " + (on ? "on " : "off ") + g.getPhoneNumber());
		info("Заяву збережено серед чернеток пошти.\nПідпишіть і відправте її до банку з розділу «Пошта».", "СМС-банкінг");
		g.dispose();
	}

	private void mobile() {
		final FormMobile f = new FormMobile(MFrame);
		f.btHelp.addActionListener(e -> showHelp());
		f.btSendSMS1.addActionListener(e -> {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try {
				// Sends the values FormMobile left in the shared UTT.BF and UTT.SBUT fields;
				// nothing here checks them.
				client_r.RQ.R_SendSMS(UTT.BF, UTT.SBUT.toString().trim());
				client_r.wLog.Write("R_SendSMS " + UTT.BF);
				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(f, "Операція виконана успішно.\nНа вказаний номер буде відправлено SMS\n"
						+ "з адресою інсталяції мобільного додатку.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
			} catch (Verr E) {
				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				showVerr(E, "Надсилання SMS");
			}
		});
		f.setLocationRelativeTo(MFrame);
		f.setVisible(true);
	}

	/** The user's data as the bank keeps them (VegaClient: readUserInfo, before version 566 the key change's answer). */
	private void userInfo() {
		// certificateInfo is passed as the answer that may carry the user's data, as userInfoText
		// expects.
		String t = userInfoText(client_r.VV.certificateInfo);
		if (t == null) {
			warn("Дані користувача не отримано.", "Дані користувача");
			return;
		}
		ViewWinK vw = new ViewWinK(MFrame, "Дані користувача", t, null, WD());
		vw.setLocationRelativeTo(MFrame);
		vw.setVisible(true);
		vw.dispose();
	}

	/** The user's data as MapperFactory's client gives them, A the answer that may carry them; null when none. */
	static String userInfoText(AnsObject A) {
		// Data come from MapperFactory's Client, not from Vega_2 directly.
		Client C = MapperFactory.getInstance().getClient();
		// A null result means no data, which userInfo shows as a warning.
		var U = C.getCurrentUserInfo(A);
		if (U == null) return null;
		Document P = U.getPassportData();
		// OnePassportDocument gives its serial and number joined by a space, TwoPassportDocument
		// only its number, and any other type an empty string.
		String num = (P instanceof OnePassportDocument O) ? O.getSerial() + " " + O.getNumber()
				: (P instanceof TwoPassportDocument T) ? T.getNumber() : "";
		String[][] F = {{"ПІБ", P.getFullName()}, {"Посада", U.getPosition()}, {"Дата народження", date(P.getBirthday())},
				{"ІПН", U.getIdentificationNumber()}, {"Документ", P.getDocumentName()}, {"Серія, номер", num},
				{"Ким виданий", P.getIssuedBy()}, {"Дата видачі", date(P.getDateOfIssue())}, {"Адреса", P.getAddress()},
				{"Фактична адреса", U.getActualAddress()}, {"Телефон", U.getPhoneNumber()}, {"E-mail", U.getEMail()}};
		// The header has three lines: the trimmed key id, then the client's name with its ЄДРПОУ
		// code, then the bank name, followed by a blank line.
		StringBuilder SB = new StringBuilder("Користувач: " + U.getKeyId().trim() + "\n" + C.getClientInfo().getCliName() + ", ЄДРПОУ "
				+ C.getClientInfo().getCliOkpo() + "\n" + C.getClientInfo().getBankName() + "\n\n");
		// Each line is the label passed through AllignToMax with width 18 and space fill, then the
		// value, then a newline.
		for (String[] f : F) SB.append(UTT.AllignToMax(f[0], 18, ' ')).append(f[1]).append('\n');
		return SB.toString();
	}

	private static String date(Date d) {
		// A null date prints as an empty string.
		return (d == null) ? "" : new SimpleDateFormat("dd.MM.yyyy").format(d);
	}

	//--------------------------------------------------------------------------
	// Firms (FirmSun.ini)
	//--------------------------------------------------------------------------

	/** FirmSun.ini of the user's home directory, else of the working directory: {Name, Id, WorkPath} each; null when none. */
	static String[][] readFirmSun(String homeDir, String workDir) {
		// The home-directory file is tried first. The working-directory file is used only when the
		// first is missing, unreadable or lists no firms.
		File[] F = {new File(homeDir, "FirmSun.ini"), new File(workDir, "FirmSun.ini")};
		for (File f : F) {
			if (!f.exists()) continue;
			try {
				byte[] b = Files.readAllBytes(f.toPath());
				java.util.HashMap<String, String> P = new java.util.HashMap<String, String>();
				// The bytes go through UTT.ASCIItoUNICODE, then are split on LF or CRLF. Each line
				// with '=' after its first character becomes a key and value, and a later
				// duplicate key overwrites an earlier one.
				for (String s : UTT.ASCIItoUNICODE(b, 0, b.length).split("\r?\n")) {
					int p = s.indexOf('=');
					if (p > 0) P.put(s.substring(0, p).trim(), s.substring(p + 1).trim());
				}
				// Firms gives the count, and entries are indexed from 0. For example, Firms=2
				// reads Name0, Id0, WorkPath0 and Name1, Id1, WorkPath1. A missing Id becomes "",
				// and a missing Name or WorkPath becomes null.
				int n = Integer.parseInt(P.getOrDefault("Firms", "0"));
				if (n < 1) continue;
				String[][] ss = new String[n][3];
				for (int i = 0; i < n; i++) {
					ss[i][0] = P.get("Name" + i);
					ss[i][1] = P.getOrDefault("Id" + i, "");
					ss[i][2] = P.get("WorkPath" + i);
				}
				// Records which file was actually used.
				UTT.firmSunPath = f.getPath();
				return ss;
			} catch (Exception e) {
				client_r.wLog.Write("FirmSun.ini " + f + " e=" + e);
			}
		}
		return null;
	}

	private static String noSlash(String p) {
		// Backslashes become slashes and trailing slashes are removed, so "C:\Work\" and "C:/Work"
		// compare equal.
		p = p.replace('\\', '/');
		while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
		return p;
	}

	/** MyFirm: chooses the firm (working directory) of the next start; adds, changes and deletes firms (AddNew_Firm). */
	void firms() {
		// The loop rereads FirmSun.ini after each add, edit or delete, so the list reopens with
		// the changes. Only choosing a firm, or closing without an action, ends it.
		while (true) {
			String wd = WD();
			String[][] data = readFirmSun(UTT.getUserHomeDir(), wd);
			// For a key name longer than 6 characters, the default id is its 3rd to 6th
			// characters; otherwise it is the whole name.
			String id = (KeyName.length() > 6) ? KeyName.substring(2, 6) : KeyName;
			// Without FirmSun.ini, the list shows a single default firm for the working directory.
			String[][] ss = (data != null) ? data : new String[][] {{"Підприємство1", id, wd}};
			int cur = 0;
			for (int i = 0; i < ss.length; i++)
				if (ss[i][2] != null && noSlash(ss[i][2]).equalsIgnoreCase(noSlash(wd))) cur = i;
			final MyFirm dlg = new MyFirm(MFrame, "Підприємства", ss);
			dlg.setSelectedNum(cur);
			// Records which button hid the dialog: 0 for none, 1 for new, 2 for edit, 3 for
			// delete.
			final int[] act = {0};
			dlg.btNew.addActionListener(e -> {
				act[0] = 1;
				dlg.setVisible(false);
			});
			dlg.btEdit.addActionListener(e -> {
				act[0] = 2;
				dlg.setVisible(false);
			});
			dlg.btDel.addActionListener(e -> {
				act[0] = 3;
				dlg.setVisible(false);
			});
			dlg.btHelp.addActionListener(e -> UTT.RunHelp(MFrame, "firms", wd));
			dlg.setLocationRelativeTo(MFrame);
			dlg.setVisible(true);
			// The list selection is read before dispose; the edit and delete branches use it.
			int sel = dlg.getSelectedNumLST();
			dlg.dispose();
			if (act[0] == 0) {
				// Nothing changes when there is no FirmSun.ini, no choice, or the current firm was
				// chosen.
				if (dlg.idx < 0 || dlg.idx == cur || data == null) return;
				// Choosing another firm passes its work path to AddNew_Firm.writeClisunInf; the
				// message is shown only when that call reports success.
				if (AddNew_Firm.writeClisunInf(false, ss[dlg.idx][2], MFrame)) {
					client_r.wLog.Write("Firm selected " + ss[dlg.idx][0] + " " + ss[dlg.idx][2]);
					info("Вибрано підприємство «" + ss[dlg.idx][0] + "».\nЙого буде завантажено при наступному запуску програми.",
							"Підприємства");
				}
				return;
			}
			// With no row selected, edit and delete act on the current firm.
			if (sel < 0) sel = cur;
			// Edit and delete need a real firm list, so without FirmSun.ini they just reopen the
			// list.
			if (act[0] != 1 && data == null) continue;
			ImageIcon[] II = {icon("tick.png"), icon("cross_script.png"), icon("information-balloon.png"), icon("password.png"),
					icon("folder_open.png")};
			// The mode is passed through key: the loaded key name for a new firm, "" for an edit,
			// "*!*" for a deletion.
			String key = (act[0] == 1) ? KeyName : (act[0] == 2) ? "" : "*!*";
			if (act[0] == 3 && JOptionPane.showConfirmDialog(MFrame, "Видалити підприємство «" + ss[sel][0] + "» зі списку?",
					" Підприємства ", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) continue;
			// The working directory is passed with slashes and a single trailing separator.
			AddNew_Firm af = new AddNew_Firm(MFrame, UTT.checkEndPath(noSlash(wd)) .replace('\\', '/'), key, II, data, sel, 400);
			// For a deletion the dialog is not shown, and the result is read from af right away.
			if (act[0] != 3) {
				// The chosen key id or directory is put in the shared UTT.BF field.
				af.btKeySelect1.addActionListener(e -> UTT.BF = chooseKeyId());
				af.btSelectWorkDir1.addActionListener(e -> UTT.BF = chooseDir());
				af.btHelp.addActionListener(e -> UTT.RunHelp(MFrame, "firms", wd));
				af.setLocationRelativeTo(MFrame);
				af.setVisible(true);
			}
			if (af.getRezult()) client_r.wLog.Write("FirmSun.ini changed (" + act[0] + ") " + af.getPath());
		}
	}

	private ImageIcon icon(String name) {
		return new ImageIcon(getClass().getClassLoader().getResource("rec/" + name));
	}

	/** The firm's identifier from a chosen key file (characters 3-6 of its name), "" when none is chosen. */
	private String chooseKeyId() {
		// The chooser opens in the key directory from the settings.
		JFileChooser fc = new JFileChooser(MyCFGK.tfPathSK.getText().trim());
		fc.setDialogTitle("Вибір ключа");
		if (fc.showOpenDialog(MFrame) != JFileChooser.APPROVE_OPTION) return "";
		String n = fc.getSelectedFile().getName();
		// Names shorter than 8 characters give "". For example, "XYab12cd" gives indices 2 to 5,
		// "ab12", uppercased to "AB12".
		return (n.length() >= 8) ? n.substring(2, 6).toUpperCase() : "";
	}

	private String chooseDir() {
		JFileChooser fc = new JFileChooser(WD());
		fc.setDialogTitle("Робочий каталог");
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (fc.showOpenDialog(MFrame) != JFileChooser.APPROVE_OPTION) return "";
		// Cancelling gives "", and a chosen path has its backslashes turned into slashes.
		return fc.getSelectedFile().getPath().replace('\\', '/');
	}

	//--------------------------------------------------------------------------
	// Look and tables
	//--------------------------------------------------------------------------

	/** The look saved by StyleChange (style.st) is applied at start. */
	private void applySavedStyle() {
		StyleChange.loadStyle();
		String st = StyleChange.nameStyle;
		// With no saved style the default look stays.
		if (st == null || st.isEmpty()) return;
		for (UIManager.LookAndFeelInfo li : UIManager.getInstalledLookAndFeels()) {
			// Looks are matched by display name; a saved name that is not installed here leaves
			// the look unchanged.
			if (!li.getName().equals(st)) continue;
			try {
				UIManager.setLookAndFeel(li.getClassName());
				MyCFGK.MyStyle = st;
				// The main frame and the settings window both exist already, so both are refreshed
				// to the new look.
				SwingUtilities.updateComponentTreeUI(MFrame);
				SwingUtilities.updateComponentTreeUI(client_r.MyCFG);
			} catch (Exception e) {
				client_r.wLog.Write("style " + st + " e=" + e);
			}
			return;
		}
	}

	private JMenu styleMenu() {
		// One radio item per installed look, grouped so only one is selected.
		JMenu m = new JMenu("Вигляд");
		m.setFont(UTT.MP12);
		ButtonGroup bg = new ButtonGroup();
		// With no stored style, the look currently in use is marked.
		String cur = MyCFGK.MyStyle.isEmpty() ? UIManager.getLookAndFeel().getName() : MyCFGK.MyStyle;
		// doJob is false while items are built and the current one is selected, so the refresh
		// listener below ignores these initial selections; it is set true after the loop.
		StyleChange.doJob = false;
		for (UIManager.LookAndFeelInfo li : UIManager.getInstalledLookAndFeels()) {
			JRadioButtonMenuItem ri = new JRadioButtonMenuItem(li.getName());
			ri.setFont(UTT.MP12);
			bg.add(ri);
			m.add(ri);
			ri.setSelected(li.getName().equals(cur));
			// StyleChange receives the look's class name and display name. The second listener
			// refreshes both windows when an item becomes selected after construction.
			ri.addItemListener(new StyleChange(li.getClassName(), li.getName()));
			ri.addItemListener(e -> {
				if (e.getStateChange() == ItemEvent.SELECTED && StyleChange.doJob) {
					SwingUtilities.updateComponentTreeUI(MFrame);
					SwingUtilities.updateComponentTreeUI(client_r.MyCFG);
				}
			});
		}
		StyleChange.doJob = true;
		return m;
	}

	/**
	 * A depth-first walk over the component tree that collects every TableNK, including nested
	 * ones.
	 */
	private static void tables(Component c, List<TableNK> L) {
		if (c instanceof TableNK) L.add((TableNK) c);
		if (c instanceof Container) for (Component x : ((Container) c).getComponents()) tables(x, L);
	}

	/** The column widths of all tables of the main frame to Temp/Table.ini. */
	private void saveTables() {
		// Tables are collected from the content pane of the main frame only.
		List<TableNK> L = new ArrayList<TableNK>();
		tables(MFrame.getContentPane(), L);
		// After defaultTables sets flagForRenewTabb, saving is blocked until a restart, so the
		// built-in widths are not overwritten.
		if (L.isEmpty() || MyCFGK.flagForRenewTabb) return;
		JTable[] T = new JTable[L.size()];
		for (int i = 0; i < T.length; i++) T[i] = L.get(i).taa;
		// SaveTableIni is called once on the first table with the whole array, so all widths are
		// written together.
		L.get(0).SaveTableIni(T, true);
		client_r.wLog.Write("Table.ini saved, tables " + T.length);
		info("Розміри колонок таблиць збережено.", "Таблиці");
	}

	/** Temp/Table.ini removed; nothing is saved until the restart, which shows the built-in widths. */
	private void defaultTables() {
		// Asks for confirmation, since the saved widths are deleted.
		if (JOptionPane.showConfirmDialog(MFrame, "Встановити стандартні розміри колонок таблиць?", " Таблиці ",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		new File(WD() + "Temp" + File.separator + "Table.ini").delete();
		// The in-memory copy in client_r.TableCfg is cleared as well.
		client_r.TableCfg.clear();
		MyCFGK.flagForRenewTabb = true;
		client_r.wLog.Write("Table.ini removed");
		info("Стандартні розміри колонок буде встановлено після перезапуску програми.", "Таблиці");
	}

	//--------------------------------------------------------------------------
	// Files from and to the bank
	//--------------------------------------------------------------------------

	private static String dirOf(String where) {
		// Files marked "NOKK" go to the user's NOKK home directory; all others go to the working
		// directory with a trailing separator.
		return "NOKK".equals(where) ? UTT.getUserHomeNokkDir() : UTT.checkEndPath(WD());
	}

	/**
	 * Returns the hash the bank announced for each known file, and 0 for any other name.
	 */
	private static int announced(String name) {
		UserInfo U = UTT.UI;
		switch (name) {
		case "logo.jpg": return U.logoH;
		case "jxl.jar": return U.jxlH;
		case "KodStran.dbf": return U.kodstranH;
		case "v1.dat": return U.v1H;
		case "v2.dat": return U.v2H;
		}
		return 0;
	}

	/**
	 * The files whose hash R_Reg announced and which differ here are fetched with R_OpFiles and
	 * written where the program reads them. Returns the report.
	 */
	private String updateFiles(boolean show) {
		// Only files that need a new copy are asked for, each as a MyFile with 0.
		List<MyFile> ask = new ArrayList<MyFile>();
		for (String[] u : UPDATES) {
			int h = announced(u[0]);
			// A zero hash means the bank announced nothing for this file, so it is left alone.
			if (h == 0) continue;
			int[] loc = UTT.getHashFromFile(dirOf(u[1]) + u[0], null);
			// A missing local file (null hash), or a first hash word that differs from the
			// announced one, puts the file on the request list.
			if (loc == null || loc[0] != h) ask.add(new MyFile(u[0], 0));
		}
		StringBuilder rep = new StringBuilder();
		boolean logo = false;
		if (!ask.isEmpty()) {
			try {
				MyFile[] R = client_r.RQ.R_OpFiles(UTT.Id, ask.toArray(new MyFile[0]));
				for (int i = 0; R != null && i < R.length; i++) {
					String where = null;
					// Answers are matched back to UPDATES by name, ignoring case and padding;
					// unknown names are skipped.
					for (String[] u : UPDATES) if (u[0].equalsIgnoreCase(R[i].fileName.trim())) where = u[1];
					if (where == null) continue;
					// Compressed answers are unpacked first, so the hash is taken over the real
					// content.
					byte[] d = R[i].zip ? UTT.DecompressByteArrayToByteA(R[i].data, 0) : R[i].data;
					// A file is written only when the bank reported no error and the first hash
					// word matches the announced one. Otherwise it is reported as not received and
					// the old file stays.
					if (R[i].error != 0 || d == null || UTT.getHashFromByteArray(d, d.length)[0] != announced(R[i].fileName.trim())) {
						rep.append(R[i].fileName.trim()).append(": не отримано\n");
						continue;
					}
					Files.write(new File(dirOf(where) + R[i].fileName.trim()).toPath(), d);
					rep.append(R[i].fileName.trim()).append(": оновлено\n");
					if ("logo.jpg".equalsIgnoreCase(R[i].fileName.trim())) logo = true;
				}
			} catch (Verr E) {
				client_r.wLog.Write("R_OpFiles V_Err=" + E.V_Err);
				if (show) SwingUtilities.invokeLater(() -> showVerr(E, "Оновлення файлів"));
				return "";
			} catch (Exception e) {
				client_r.wLog.Write("Update files e=" + e);
				rep.append(e).append('\n');
			}
		}
		// The report is logged on one line, with its newlines turned into spaces.
		client_r.wLog.Write("Update files: " + (rep.length() == 0 ? "up to date" : rep.toString().replace('\n', ' ')));
		final boolean lg = logo;
		final String text = (rep.length() == 0) ? "Усі файли актуальні." : rep.toString();
		// UI work is handed to the event thread. A new logo refreshes the account panel even when
		// no report is shown.
		SwingUtilities.invokeLater(() -> {
			if (lg && client_r.ACCPan != null) client_r.ACCPan.viewAccOrLogo(WD());
			if (show) info(text, "Оновлення файлів");
		});
		return text;
	}

	/**
	 * Help: help.pdf (help.chm on Windows) of the working directory, fetched first when the bank's
	 * copy (hash of R_Reg, checked by R_GetHashEx) differs.
	 */
	void showHelp() {
		if (online()) {
			// On Windows the CHM help is used when the bank announced one; otherwise the PDF is
			// used.
			boolean chm = UTT.isWindows() && UTT.UI.helpCHMH != 0;
			String name = chm ? "help.chm" : "help.pdf";
			// The announced hash and size belong to the file that was picked.
			int h = chm ? UTT.UI.helpCHMH : UTT.UI.helpPDFH, size = chm ? UTT.UI.helpCHMS : UTT.UI.helpPDFS;
			int[] loc = UTT.getHashFromFile(UTT.checkEndPath(WD()) + name, null);
			// The bank is asked for the full hash only when it announced one and the local file is
			// missing or its first hash word differs.
			if (h != 0 && (loc == null || loc[0] != h)) {
				try {
					int[] bank = client_r.RQ.R_GetHashEx(UTT.Id, name);
					// The first four words of the bank's hash are compared with the local hash,
					// and the file is downloaded only when they differ.
					if (loc == null || !java.util.Arrays.equals(java.util.Arrays.copyOf(bank, 4), loc))
						download(name, size, UTT.checkEndPath(WD()) + name, bank);
				} catch (Verr E) {
					showVerr(E, "Довідка");
				}
			}
		}
		// Help opens in every case, using the old file when the download failed or was skipped.
		UTT.RunHelp(MFrame, "index", WD());
	}

	/** R_GetFileEx in a thread (Requests 20) with the progress of MyKeyChange and its abort button. */
	private boolean download(String name, int size, String dest, int[] hash) {
		// Requests runs the fetch (code 20) in its own thread. The timer polls its byte count
		// every 200 ms and stops the progress once the operation reports its end.
		final Requests R = new Requests(client_r.RQ, UTT.Id, 20, name, 0);
		// Math.max keeps the progress maximum at 1 or more when the announced size is 0.
		final MyKeyChange pd = new MyKeyChange(MFrame, "Завантаження", "Завантаження файлу " + name, Math.max(size, 1), 2);
		pd.tfKeyNew.setText(name + " ");
		Timer tm = new Timer(200, e -> {
			pd.pb.setValue(R.getBAOSsize());
			if (R.getEndOp()) pd.StopRun();
		});
		R.start();
		tm.start();
		pd.setLocationRelativeTo(MFrame);
		pd.setVisible(true);
		// The timer is stopped once the modal progress returns, whether the transfer ended or the
		// user closed the window.
		tm.stop();
		pd.dispose();
		// When the window was closed before the end, the read is stopped and nothing is written.
		if (!R.getEndOp()) {
			R.stopReadSR();
			warn("Завантаження файлу " + name + " перервано.", "Завантаження");
			return false;
		}
		// Null or short data show the stored error, when there is one.
		byte[] d = R.getData();
		// Fewer than 16 bytes cannot hold any content plus the trailing 16 bytes, so this counts
		// as a failure.
		if (d == null || d.length < 16) {
			if (R.getERROR() != null) showVerr(R.getERROR(), "Завантаження");
			return false;
		}
		// The last 16 bytes are dropped before hashing. For example, 1040 received bytes leave
		// 1024 bytes of file content.
		d = java.util.Arrays.copyOf(d, d.length - 16);
		// The content is kept only when its hash equals the first four words of the bank's hash.
		if (!java.util.Arrays.equals(UTT.getHashFromByteArray(d, d.length), java.util.Arrays.copyOf(hash, 4))) {
			warn("Файл " + name + " отримано з помилкою.", "Завантаження");
			return false;
		}
		try {
			Files.write(new File(dest).toPath(), d);
			client_r.wLog.Write("R_GetFileEx " + name + " " + d.length);
			return true;
		} catch (Exception e) {
			client_r.wLog.Write("R_GetFileEx " + dest + " e=" + e);
			warn("Помилка запису файла " + dest, "Завантаження");
			return false;
		}
	}

	/** Logs/client.llg to the bank (R_SendFile). */
	private void sendLog() {
		// The log file is looked up under Logs of the working directory.
		File f = new File(UTT.checkEndPath(WD()) + "Logs" + File.separator + "client.llg");
		if (JOptionPane.showConfirmDialog(MFrame, "Надіслати журнал роботи програми в банк?", " Журнал роботи ",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			byte[] d = Files.readAllBytes(f.toPath());
			// The name is placed in a fixed 100-byte field by TConv.Str2BL, as the trimmed user id
			// followed by "_client.llg".
			byte[] nm = new byte[100];
			TConv.Str2BL(nm, 0, UTT.IdS.trim() + "_client.llg", 100);
			client_r.RQ.R_SendFile(UTT.Id, (short) 1, true, nm, d);
			client_r.wLog.Write("R_SendFile client.llg " + d.length);
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			info("Журнал роботи передано в банк.", "Журнал роботи");
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			showVerr(E, "Журнал роботи");
		} catch (Exception e) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			warn("Помилка читання файла " + f + ": " + e, "Журнал роботи");
		}
	}
}
