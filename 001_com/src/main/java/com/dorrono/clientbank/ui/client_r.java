package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.DocumentV;
import Vega.DopForms;
import Vega.MailFile;
import Vega.MailInfo;
import Vega.Saldo;
import Vega.TConv;
import Vega.UserInfo;
import Vega.VcnInfo;
import Vega.Vega_2;
import Vega.Verr;
import Vega.CaDES.CaDES;
import Vega.CaDES.CertInfo;
import Vega.CaDES.JVegaCrypto;

import com.dorrono.clientbank.domain.command.ExportCommandStarter;
import com.dorrono.clientbank.domain.mail.Letter;
import com.dorrono.clientbank.domain.mail.MailService;
import com.dorrono.clientbank.domain.registry.Registry;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.mapper.MapperFactory;
import com.dorrono.clientbank.request.Recv;
import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.request.SendRecv;
import com.dorrono.clientbank.request.exception.DocumentPrintException;
import com.dorrono.clientbank.utilx_ru.DocumentVW;
import com.dorrono.clientbank.utilx_ru.DrawBillM;
import com.dorrono.clientbank.utilx_ru.ExcellRW;
import com.dorrono.clientbank.utilx_ru.RtfRW;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VLang;
import com.dorrono.clientbank.utilx_ru.View_NumberK;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import com.dorrono.clientbank.waitrequest.EventWaitRequest;
import com.dorrono.clientbank.waitrequest.WaitRequest;
import com.dorrono.clientbank.waitrequest.WaitRequestFactory;
import com.dorrono.service.filelib.DbfErr;
import com.dorrono.service.filelib.DbfFile;
import com.dorrono.service.filelib.XPort;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Controller of the client bank: finds the working directory, loads clisun.ini, shows the login,
 * connects to the bank (configuration, certificates, secret key, registration) and builds the main
 * frame with its panels and menu. The single instance is made by getInstance(), which also runs
 * the start; most members are static because the panels and dialogs reach them through the class.
 */
public class client_r {

	/** Package type of the configuration request (GOST-encrypted CFGfile). */
	private static final int TYPE_CFG = 107;
	/** Package type of all other requests after the configuration was received. */
	private static final int TYPE_REQ = 105;

	private static client_r instance = null;

	public static RequestList RQ = null;
	public static Vega_2 VV = null;
	public static WriteLogFile wLog = null;
	public static JFrame MFrame = null;
	public static MyCFGK MyCFG = null;
	public static NewPayT new2pay = null;
	/** Auto-sign monitoring dialog; created when monitoring is started (AutoSignM, ThirdSign). */
	static AutoDialog jdAuto = null;
	/** Progress dialog of a running key change; null when none runs (MyKeyChange). */
	public static JDialog dlgProcess2 = null;
	/** Column widths of all tables, read from and written to Temp/Table.ini by TableNK. */
	public static Properties TableCfg = new Properties();
	/** Period of the statement selected in the statements table (BillPanM). */
	public static String firstDateBuf = null, lastDateBuf = null, selectIdTableBill = null;

	public static ACCPanK ACCPan = null;
	public static PayPanK PayPan = null;
	public static ValPanK ValPan = null;
	public static BillPanM BillPan = null;
	public static RegisterPanK RegisterPan = null;
	public static MailPanKP MailPan = null;
	public static SpravPanK SpravPan = null;

	private static SendRecv SR = null;
	private static JTabbedPane tpMain = null;
	private static JMenuBar menuBar = null;
	/**
	 * Replaced by the screen size in Start; every panel is built with these two values, so the
	 * defaults only matter before Start runs.
	 */
	private static int xx = 1024, yy = 768;

	/** Directory of the loaded key (as passed to the registration; SaveIni is given the key folder of the settings). */
	private static String KeyPath = "";
	/** File name of the loaded key, e.g. IPAVAL01.key, and its owner text from the .inf file. */
	private static String KeyName = "", KeyOwner = "";
	/**
	 * Set only when FindWorkingDirectory creates a new directory; Start then writes a fresh
	 * clisun.ini and opens the settings before the login.
	 */
	private static boolean newConfig = false;
	/**
	 * Stays empty when the jar manifest has no Implementation-Version; it is still sent to the
	 * bank and shown in the log and the About dialog.
	 */
	private static String vers = "";

	private client_r() {
	}

	/**
	 * Returns the controller; the first call creates it and runs the whole start (login and main
	 * frame). The instance is published before the start, so calls made during the start get it.
	 */
	public static client_r getInstance() {
		synchronized (client_r.class) {
			if (instance != null) return instance;
			instance = new client_r();
		}
		// Start runs outside the lock, so a call from another thread during the start returns at
		// once with an instance whose frame may not be built yet.
		instance.Start();
		return instance;
	}

	public JFrame getFrame() {
		return MFrame;
	}

	public WriteLogFile getLog() {
		return wLog;
	}

	//--------------------------------------------------------------------------
	// Start
	//--------------------------------------------------------------------------
	private void Start() {
		// The screen size becomes the size of the main frame and the size handed to every panel.
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
		xx = scr.width;
		yy = scr.height;
		Package pk = client_r.class.getPackage();
		if (pk != null && pk.getImplementationVersion() != null) vers = pk.getImplementationVersion();

		MFrame = new JFrame("Клієнт-Банк On-Line");
		// Closing the window does nothing by itself; it goes through ExitProgram, which asks for
		// confirmation and saves the table widths and the frame position.
		MFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		MFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				ExitProgram();
			}
		});

		String WD = FindWorkingDirectory();
		// A null directory means the user gave up in MyINISel; the program ends before any log
		// file exists.
		if (WD == null) System.exit(0);
		UTT.WorkingDirectory = WD;
		UTT.MkDir(WD + "Logs");
		UTT.MkDir(WD + "Temp");
		wLog = new WriteLogFile(WD + "Logs" + File.separator + "client.llg");
		wLog.Write("client_r start WorkingDirectory=" + WD + " vers=" + vers + " java=" + System.getProperty("java.version"));

		MyCFG = new MyCFGK(MFrame, "Налагодження", WD);
		MyCFGEvent();
		// A clisun.ini that cannot be loaded and a newly created directory are both treated as a
		// new configuration.
		boolean loaded = MyCFG.LoadIni("", "", true, wLog);
		if (loaded) MyCFG.setTitle("Налагодження");
		if (!loaded || newConfig) {
			// new configuration: keys in WD/key, write clisun.ini (and ~/clisun.inf), then ask for
			// the connection
			MyCFGK.tfPathSK.setText(WD + "key");
			// Saving first makes WD/key the key folder of the written clisun.ini before the
			// settings dialog opens.
			MyCFG.SaveIni(false, WD + "key", true, wLog);
			JOptionPane.showMessageDialog(MFrame,
					"Задайте параметри з'єднання з сервером банку.", " Повідомлення ",
					JOptionPane.INFORMATION_MESSAGE);
			MyCFG.tpCFG.setSelectedIndex(5);
			ShowSettings();
		}
		// The settings dialog may have changed the working directory and the X.509 mode, and Login
		// and Connect read both from UTT.
		UTT.WorkingDirectory = MyCFGK.WorkingDirectory;
		UTT.x509mode = MyCFGK.cbX509.isSelected();

		if (!Login()) {
			wLog.Write("client_r login canceled");
			System.exit(0);
		}
		CreateMainFrame();
	}

	/**
	 * The working directory is the one of clisun.ini, remembered in ~/clisun.inf (IniPath); when
	 * it is unknown, MyINISel asks to find clisun.ini or to create a new configuration. Returns the
	 * directory ending with a separator, or null on exit.
	 */
	private String FindWorkingDirectory() {
		String wd = null;
		// Run as an exe, only the program's own directory is tried; ~/clisun.inf is not read in
		// that case.
		if (UTT.isExe) {
			wd = UTT.checkEndPath(System.getProperty("user.dir"));
			if (new File(wd + "clisun.ini").exists()) return wd;
		} else {
			FileInputStream in = null;
			try {
				Properties inf = new Properties();
				in = new FileInputStream(UTT.getUserHomeDir() + File.separator + "clisun.inf");
				inf.load(in);
				wd = inf.getProperty("IniPath", "").trim();
				if (!wd.isEmpty()) {
					wd = UTT.checkEndPath(wd);
					if (new File(wd + "clisun.ini").exists()) return wd;
				}
			} catch (Exception e) {
			} finally {
				try {
					if (in != null) in.close();
				} catch (Exception e1) {
				}
			}
		}
		// Every failed or cancelled choice comes back to MyINISel; only its own cancel returns
		// null.
		while (true) {
			MyINISel dlg = new MyINISel(MFrame, "Робочий каталог");
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
			if (!dlg.isOk) return null;
			if (dlg.rbNewFile.isSelected()) {
				// card "2" asks for the directory of the new configuration
				dlg.isOk = false;
				dlg.card.show(dlg.cp, "2");
				dlg.setVisible(true);
				// Cancelling the second card returns to the first choice instead of ending the
				// program.
				if (!dlg.isOk) continue;
				String d = UTT.checkEndPath(dlg.tfWorkD.getText().trim());
				if (!UTT.MkDir(d)) {
					JOptionPane.showMessageDialog(MFrame, "Неможливо створити каталог " + d,
							" Повідомлення ", JOptionPane.ERROR_MESSAGE);
					continue;
				}
				// Only this path marks the configuration as new; a found clisun.ini is loaded as
				// it is.
				newConfig = true;
				return d;
			}
			JFileChooser fdial = new JFileChooser(UTT.getUserHomeDir());
			fdial.setDialogTitle("Пошук файла clisun.ini");
			fdial.setFileFilter(new FileFilter() {
				public boolean accept(File f) {
					return f.isDirectory() || "clisun.ini".equalsIgnoreCase(f.getName());
				}

				public String getDescription() {
					return "clisun.ini";
				}
			});
			fdial.setApproveButtonText("Зберегти");
			// Cancelling the chooser also returns to MyINISel.
			if (fdial.showSaveDialog(MFrame) != JFileChooser.APPROVE_OPTION) continue;
			File f = fdial.getSelectedFile();
			// The chooser may return the clisun.ini file itself or a directory; both lead to the
			// directory that has to contain clisun.ini.
			File dir = f.isDirectory() ? f : f.getParentFile();
			if (dir == null || !new File(dir, "clisun.ini").exists()) {
				JOptionPane.showMessageDialog(MFrame, "У вибраному каталозі файл clisun.ini не знайдено.",
						" Повідомлення ", JOptionPane.WARNING_MESSAGE);
				continue;
			}
			return UTT.checkEndPath(dir.getPath());
		}
	}

	//--------------------------------------------------------------------------
	// Login
	//--------------------------------------------------------------------------

	/**
	 * Shows MyKeyR until a key is loaded and the user registered at the bank, or the off-line mode
	 * is chosen (X.509 mode goes straight to the certificate choice). Returns false when the user
	 * cancels.
	 */
	private boolean Login() {
		while (true) {
			if (UTT.x509mode) {
				// the certificate is chosen in LoginX509; MyKeyR lists key files only
				KeyPath = UTT.checkEndPath(MyCFGK.tfPathSK.getText().trim());
				// Cleared so nothing of an earlier key attempt is passed on; LoginX509 later sets
				// KeyName to the subject of the chosen certificate.
				KeyName = "";
				KeyOwner = "";
				UTT.offline = false;
				// No password is passed in X.509 mode; a failed attempt asks whether to repeat the
				// registration.
				if (Connect(null)) return true;
				if (JOptionPane.showConfirmDialog(MFrame, "Повторити реєстрацію?", " Реєстрація ",
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return false;
				continue;
			}
			MyKeyR dlg = new MyKeyR(MFrame, VLang.getMyKeyTitle());
			dlg.KeyDef = MyCFG.KeyDef;
			dlg.setDlg(dlg);
			dlg.UpdateKey();
			dlg.Resizing();
			dlg.addKeyListenerC(new _REventKey(dlg));
			dlg.DlgBufEvent(MFrame);
			dlg.btHelp.addActionListener(e -> new KeysAndSettings(MFrame, null, "", "").showHelp());
			// The item text is expected to start with a 12-character key file name such as
			// IPAVAL01.key; with an empty list the default key of the settings is used.
			dlg.btAddFirm.addActionListener(e -> new KeysAndSettings(MFrame, null, "", (dlg.cbKey.getItemCount() > 0)
					? dlg.cbKey.getSelectedItem().toString().substring(0, 12) : MyCFG.KeyDef).firms());
			dlg.btFolder.addActionListener(e -> { // the key or its folder chosen as in the settings, its keys listed
				MyCFG.ChangeDir(2);
				dlg.KeyDef = MyCFG.KeyDef;
				dlg.setDlg(dlg);
				dlg.UpdateKey();
				dlg.Resizing();
			});
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
			// Read before dispose, because the dialog object is no longer used after it.
			String stKey = dlg.stKey, stPassword = dlg.stPassword;
			int nositel = dlg.cbNositel.getSelectedIndex();
			boolean offline = dlg.cbOffLine.isSelected();
			dlg.dispose();
			// flg marks a cancel; a key text of "null" is handled the same way.
			if (dlg.flg || "null".equals(stKey)) return false;

			// The text has the form dir/name, optionally followed by " (owner)"; for
			// "C:/keys/IPAVAL01.key (Owner)" dir is "C:/keys", KeyName "IPAVAL01.key" and KeyOwner
			// "Owner".
			int p = stKey.lastIndexOf('/');
			String dir = stKey.substring(0, p);
			String item = stKey.substring(p + 1).trim();
			KeyOwner = "";
			int b = item.indexOf(" (");
			if (b != -1) {
				// The owner is everything between " (" and the last character, which is taken to
				// be the closing bracket.
				KeyOwner = item.substring(b + 2, item.length() - 1);
				item = item.substring(0, b).trim();
			}
			KeyName = item;
			// For nositel 0 and 1 the directory gets its closing separator; other values keep dir
			// exactly as the dialog gave it.
			KeyPath = (nositel < 2) ? UTT.checkEndPath(dir) : dir;
			UTT.offline = offline;
			// Off-line there is no connection and no registration: Connect is skipped and UTT.UI
			// is not filled here.
			if (offline) {
				wLog.Write("Login off-line KeyPath=" + KeyPath + " KeyName=" + KeyName);
				return true;
			}
			// Connect builds the 8-byte client Id from KeyName, so a name shorter than 8
			// characters cannot be used.
			if (KeyName.length() < 8) {
				JOptionPane.showMessageDialog(MFrame, "Ключ не вибрано.", " Повідомлення ",
						JOptionPane.WARNING_MESSAGE);
				continue;
			}
			// A failed Connect has already shown its error; the loop opens the key dialog again.
			if (Connect(stPassword)) return true;
		}
	}

	/**
	 * Connects to the bank and registers: configuration (107), Open (certificates), time, secret
	 * key or X.509 certificate, R_Reg / R_Registr. Errors are shown and give false.
	 */
	private boolean Connect(String psw) {
		byte[] Id = new byte[8];
		// X.509 starts with the NOId placeholder until SendCrt gives the real Id; with a key the
		// Id comes from KeyName with length 8.
		if (UTT.x509mode) System.arraycopy(RequestList.NOId, 0, Id, 0, 8);
		else TConv.Str2BL(Id, 0, KeyName, 8);
		boolean ok = false;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// A new SendRecv, Vega_2 and RequestList on every attempt; on failure the finally
			// block drops them again.
			SR = new SendRecv(MyCFGK.getBytesAvailable());
			SR.vers = vers + " Java ver " + System.getProperty("java.version") + " OS " + System.getProperty("os.name");
			SR.setClientID(Id);
			VV = new Vega_2(SR, KeyPath + KeyName, UTT.WorkingDirectory);
			RQ = new RequestList(VV);
			UTT.Id = Id;
			// The configuration is fetched as package type 107 and only afterwards is the type
			// switched to 105 for every other request.
			byte[] cfg = GetCFG(Id);
			if (cfg == null) return false;
			SR.TypeOfPackage = TYPE_REQ;
			// Open needs the configuration just received, so it cannot come before GetCFG.
			VV.Open(cfg);
			// A failed time request is only logged; the registration goes on.
			try {
				RQ.R_Time();
			} catch (Verr E) {
				wLog.Write("R_Time V_Err=" + E.V_Err);
			}
			if (UTT.x509mode) {
				if (!LoginX509()) return false;
				Id = UTT.Id;
			} else {
				Id = LoadKey(psw);
				if (Id == null) return false;
			}
			// From here on the Id is the one of the key or of the certificate, and SendRecv sends
			// it with every later package.
			UTT.Id = Id;
			UTT.IdS = new String(Id);
			UTT.ClientID = UTT.IdS;
			SR.setClientID(Id);
			UTT.UI = Registration(Id);
			wLog.Write("Login Ok Id=" + UTT.IdS + " Version=" + UserInfo.Version + " NumAccs=" + UTT.UI.NumAccs);
			// Only a key login stores the key as the default of the settings; in X.509 mode
			// KeyName is a certificate subject.
			if (!UTT.x509mode) {
				MyCFG.KeyDef = KeyName;
				MyCFG.SaveIni(false, MyCFGK.tfPathSK.getText().trim(), false, wLog);
			}
			ok = true;
		} catch (Verr E) {
			ShowVerr(E, "Реєстрація");
		} catch (Exception e) {
			wLog.Write("Connect e=" + e);
			JOptionPane.showMessageDialog(MFrame, "Помилка реєстрації: " + e, " Реєстрація ",
					JOptionPane.ERROR_MESSAGE);
		} finally {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// Every way out without success, including the return false inside the try,
			// disconnects and clears RQ and VV, so later code sees no half-built connection.
			if (!ok) {
				if (SR != null) SR.disConnect();
				RQ = null;
				VV = null;
			}
		}
		return ok;
	}

	/**
	 * Fetches the configuration from the servers of the settings in turn (HTTP: ServerHTTP,
	 * ServerHTTP1, ServerHTTP2; raw mode: InternetServer), remembering the one that answered.
	 */
	private byte[] GetCFG(byte[] Id) {
		String[][] srv;
		if (MyCFGK.cbHTTP.isSelected()) {
			srv = new String[][] {
					{MyCFG.tfServerHTTP.getText().trim(), MyCFG.tfPortHTTP.getText().trim()},
					{MyCFG.tfServerHTTP1.getText().trim(), MyCFG.tfPortHTTP1.getText().trim()},
					{MyCFG.tfServerHTTP2.getText().trim(), MyCFG.tfPortHTTP2.getText().trim()}};
		} else {
			srv = new String[][] {{MyCFG.tfInternetServer.getText().trim(), MyCFG.tfInternetPort.getText().trim()}};
		}
		String err = "";
		for (int i = 0; i < srv.length; i++) {
			if (srv[i][0].isEmpty() || "0.0.0.0".equals(srv[i][0])) continue;
			SetConnection(SR, srv[i][0], srv[i][1]);
			// In HTTP mode no socket is opened beforehand; in raw mode a failed connect records
			// the text of error 299 and the next server is tried.
			if (!SR.flHTTP && SR.Connect(SR.IPS, SR.portS) != 0) {
				err = VLang.stVERR299;
				continue;
			}
			SR.TypeOfPackage = TYPE_CFG;
			// The counter is reset before the configuration request and again after it, so the
			// first request after the configuration starts from 0.
			SR.SncCounter = 0;
			byte[] cfg = SR.Transfer(Id, Id.length, true);
			if (cfg != null) {
				SR.SncCounter = 0;
				// Index of the server that answered: 0 to 2 in HTTP mode, always 0 in raw mode.
				MyCFG.connectServerNum = i;
				wLog.Write("GetCFG Ok " + SR.IPS + ":" + SR.portS);
				return cfg;
			}
			// Only the error of the last server tried is shown, once, after all have failed.
			err = SR.ServError;
			wLog.Write("GetCFG " + SR.IPS + ":" + SR.portS + " ServError=" + SR.ServError);
			SR.disConnect();
		}
		if (err.isEmpty()) err = "Не задано адресу сервера банку.";
		JOptionPane.showMessageDialog(MFrame, err, " Завантаження конфігурації ", JOptionPane.ERROR_MESSAGE);
		return null;
	}

	/** Copies server, port, proxy and timeout settings from the settings dialog to SR. */
	private static void SetConnection(SendRecv S, String server, String port) {
		S.flHTTP = MyCFGK.cbHTTP.isSelected();
		S.errorTimeControl = MyCFG.errorTimeControl.isSelected();
		// A static field, so it changes the value for every SendRecv, including the relay of the
		// payroll project.
		SendRecv.bytesAvailable = MyCFGK.getBytesAvailable();
		S.IPS = server.replaceAll(",", ".");
		// A port that is not a number falls back to 9997 for HTTP and 9998 for the raw connection.
		S.portS = ParsePort(port, S.flHTTP ? 9997 : 9998);
		if (S.flHTTP && MyCFG.cbHTTPProxy.isSelected()) {
			S.IPSProxy = MyCFG.tfServerHTTPProxy.getText().trim().replaceAll(",", ".");
			// The proxy port falls back to 3128.
			S.portSProxy = ParsePort(MyCFG.tfPortHTTPProxy.getText(), 3128);
			S.IPSProxyLogin = MyCFG.tfProxyAuthLogin.getText().trim();
			S.IPSProxyPasw = new String(MyCFG.tfProxyAuthPasw.getPassword()).trim();
		} else {
			S.IPSProxy = "";
			S.portSProxy = 0;
			S.IPSProxyLogin = "";
			S.IPSProxyPasw = "";
		}
	}

	/**
	 * Any failure, including null text, gives def: "" and "99a" both return the default, while
	 * "-1" is returned as -1.
	 */
	private static int ParsePort(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	/**
	 * Loads the secret key file. A wrong password is asked again through PasswordDialog; returns
	 * the key's Id, or null when the user gives up or another error occurs.
	 */
	private byte[] LoadKey(String psw) throws Verr {
		PasswordDialog pd = null;
		while (true) {
			try {
				byte[] Id = new byte[8];
				int rf = VV.LoadSecKey(psw, Id);
				wLog.Write("LoadSecKey rf=" + rf + " DaysLeft=" + VV.VegaDaysLeft());
				// The two flags are shown as one message: the notice about the key's end takes
				// precedence over the one about missing certification.
				if ((rf & Verr.VFL_NEED_GEN) != 0) {
					JOptionPane.showMessageDialog(MFrame,
							"Закінчується термін дії секретного ключа (залишилось днів: " + VV.VegaDaysLeft() + ").\n"
									+ "Необхідно створити запит на зміну ключа.",
							" Повідомлення ", JOptionPane.WARNING_MESSAGE);
				} else if ((rf & Verr.VFL_NEED_CRT) != 0) {
					JOptionPane.showMessageDialog(MFrame,
							"Новий секретний ключ ще не сертифіковано банком.",
							" Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
				}
				// The password dialog stays open over the retries and is closed only after a
				// successful load.
				if (pd != null) pd.close();
				return Id;
			} catch (Verr E) {
				// The low 12 bits of V_Err carry the error code, the bits above them extra
				// information.
				if ((E.V_Err & 0xFFF) == Verr.V_KRCID) {
					// a key made by the registrator: its first registration gives it the bank's Id
					// and certificates, and rewrites it as <Id>.key
					byte[] Id = VV.FirstRegN(KeyPath, psw);
					// Without an Id from the first registration the original error goes up to
					// Connect and is shown there.
					if (Id == null) throw E;
					// The key is known by its new name <Id>.key from now on, and the loop repeats
					// LoadSecKey with the same password.
					KeyName = TConv.B2Str(Id, 0, 8) + ".key";
					wLog.Write("FirstRegN Ok Id=" + KeyName);
					continue;
				}
				if ((E.V_Err & 0xFFF) != Verr.V_PSW) throw E;
				wLog.Write("LoadSecKey wrong password");
				// One PasswordDialog is reused for all further tries.
				if (pd == null) pd = new PasswordDialog();
				pd.setLabelErrorPass("Невірний пароль. Введіть пароль ще раз");
				pd.setVisible(true);
				// Cancelling the password returns null, so Connect ends with false and the key
				// dialog opens again.
				if (!pd.isButtonOkPressed()) return null;
				psw = new String(pd.getPassword());
			}
		}
	}

	/**
	 * X.509 mode: the certificate is chosen from the store of the native JVegaCrypto library and
	 * presented to the bank by RequestList.SendCrt, which sets UTT.Id.
	 */
	private boolean LoginX509() throws Verr {
		ArrayList<CertInfo> certs;
		try {
			CaDES.getInstance();
			certs = new JVegaCrypto().GetCertificates();
		} catch (UnsatisfiedLinkError e) {
			wLog.Write("LoginX509 e=" + e);
			JOptionPane.showMessageDialog(MFrame,
					"Бібліотека JVegaCrypto не знайдена.\nРобота з сертифікатами X.509 неможлива.",
					" Повідомлення ", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (certs == null || certs.isEmpty()) {
			JOptionPane.showMessageDialog(MFrame, "Сертифікати не знайдено.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String[] names = new String[certs.size()];
		for (int i = 0; i < names.length; i++) {
			// Each entry reads "subject (serial number)", in the order the store returned the
			// certificates.
			names[i] = certs.get(i).getSubject() + " (" + certs.get(i).getSerialnumber() + ")";
		}
		MyDictK dlg = new MyDictK(MFrame, VLang.getMyKeyTitle(), names, 0);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		// A negative index means the choice was cancelled.
		if (dlg.idx < 0) return false;
		CertInfo ci = certs.get(dlg.idx);
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(ci.getCertificate()));
			int rnd = 0;
			Random RR = new Random();
			while (rnd == 0) rnd = RR.nextInt();
			RQ.verRND = rnd;
			RQ.SendCrt(cert, ci.getThumbprint(), wLog);
			KeyName = ci.getSubject();
			// The registration counts only when SendCrt replaced UTT.Id with something other than
			// the NOId placeholder.
			return UTT.Id != null && !new String(UTT.Id).equals(new String(RequestList.NOId));
		} catch (Verr E) {
			// Server errors go up unchanged, so Connect shows the text of the Vega error rather
			// than the general message.
			throw E;
		} catch (Exception e) {
			wLog.Write("LoginX509 SendCrt e=" + e);
			JOptionPane.showMessageDialog(MFrame, "Помилка реєстрації сертифіката.", " Повідомлення ",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/** R_Reg; a server that does not know this request type registers with R_Registr. */
	private UserInfo Registration(byte[] Id) throws Verr {
		String verOS = System.getProperty("os.name") + " " + System.getProperty("os.version");
		try {
			return RQ.R_Reg(Id, 0, KeyPath, vers, System.getProperty("java.version"), verOS,
					MyCFG.getCountDays(), MyCFGK.getDefaultAccValSub(), 0, 0,
					String.valueOf(RQ.verRND), false, UTT.MAC, 0);
		} catch (Verr E) {
			// Only the "request type unknown" code falls back to R_Registr; every other error ends
			// the registration.
			if ((E.V_Err & 0xFFF) != Verr.V_R_REQTYPE) throw E;
			wLog.Write("R_Reg not supported, R_Registr");
		}
		return RQ.R_Registr(Id, 0, KeyPath);
	}

	/** Text of a Vega/server error; a transport error shows the message of SendRecv. */
	protected static String VegaErrorSt(Verr E) {
		// V_Err 0x20D7 gives c = 0xD7 = 215 (wrong password) and f = 2.
		int c = E.V_Err & 0xFFF, f = E.V_Err >>> 12;
		switch (c) {
		case 1: return VLang.stVERR001;
		case 16: return VLang.stVERR16;
		case 107: return VLang.stVERR107;
		case 215: return "Невірний пароль (код 215).";
		case 233: return VLang.stVERR233;
		case 257: return VLang.stVERR257;
		case 260: return VLang.stVERR260;
		case 261: return VLang.stVERR261;
		case 263: return VLang.stVERR263;
		case 264: return VLang.stVERR264;
		case 265: return VLang.stVERR265;
		case 267: return VLang.stVERR267;
		case 268: return VLang.stVERR268;
		case 270: return VLang.stVERR270;
		case 271: return VLang.stVERR271;
		case 272: return VLang.stVERR272;
		case 273: return VLang.stVERR273;
		case 274: return VLang.stVERR274;
		case 275: return VLang.stVERR275;
		case 276: return VLang.stVERR276;
		case 277: return VLang.stVERR277;
		case 279: return VLang.stVERR279;
		case 296: return VLang.stVERR296;
		case 298: return VLang.stVERR298;
		// Error 299 is the transport error: the text the server or the connection left in SendRecv
		// is more precise than the generic one.
		case 299:
			if (SR != null && !SR.ServError.isEmpty()) return SR.ServError;
			return VLang.stVERR299;
		case 547: return VLang.stVERR547;
		case 549: return VLang.stVERR549;
		}
		// Unknown codes show the numbers: V_Err 0x3123 with Db_Err 7 gives "Код помилки 291 (3),
		// 7".
		return "Код помилки " + c + ((f != 0) ? " (" + f + ")" : "") + ((E.Db_Err != 0) ? ", " + E.Db_Err : "");
	}

	private static void ShowVerr(Verr E, String title) {
		wLog.Write(title + " V_Err=" + E.V_Err + " Db_Err=" + E.Db_Err);
		JOptionPane.showMessageDialog(MFrame, VegaErrorSt(E), " " + title + " ", JOptionPane.ERROR_MESSAGE);
	}

	//--------------------------------------------------------------------------
	// Main frame
	//--------------------------------------------------------------------------
	private void CreateMainFrame() {
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		UTT.is_loading = true; // the user data is loaded: the panels build their tables
		tpMain = new JTabbedPane();
		tpMain.setFont(UTT.MP12);

		ACCPan = new ACCPanK(xx, yy);
		PayPan = new PayPanK(xx, yy, MFrame);
		ValPan = new ValPanK(MFrame);
		BillPan = new BillPanM(MFrame, xx, yy);
		RegisterPan = new RegisterPanK(MFrame, xx, yy, true);
		// Attachments in the mail are offered only on-line and only when the registration data
		// allows them.
		MailPan = new MailPanKP(MFrame, xx, yy, true, !UTT.offline && UTT.UI.zpoWithAttach);
		SpravPan = new SpravPanK(MFrame, xx, yy);
		SpravPan.setValPan(ValPan);
		// NewPayT exists only on-line; PayEdit does nothing while new2pay is null.
		if (!UTT.offline) new2pay = new NewPayT(MFrame);

		tpMain.addTab("Рахунки", new ImageIcon(getClass().getClassLoader().getResource("rec/table_money.png")), ACCPan);
		tpMain.addTab("Гривневі документи", PayPan);
		tpMain.addTab("Валютні документи", ValPan);
		tpMain.addTab("Виписки", BillPan);
		tpMain.addTab("Реєстри", RegisterPan);
		tpMain.addTab("Пошта", MailPan);
		tpMain.addTab("Довідники", SpravPan);

		// The menu bar must exist before the wiring: wireTransfer inserts the payroll menu into it
		// and KeysAndSettings receives it.
		CreateMenu();
		MFrame.setJMenuBar(menuBar);
		// each panel's buttons and menu items, wired by panel
		wirePayments();
		wireTransfer();
		wireStatements();
		wireCurrency();
		wireMail();
		wireDictionaries();
		wireKeysAndSettings();
		MFrame.getContentPane().setLayout(new BorderLayout());
		MFrame.getContentPane().add(tpMain, BorderLayout.CENTER);

		// Off-line Connect was skipped, so the registration data this panel needs is not there.
		if (!UTT.offline) AccountPanel();
		ACCPan.viewAccOrLogo(MyCFGK.WorkingDirectory);

		String title = "Клієнт-Банк On-Line";
		if (UTT.demoVer()) title += " (Демонстраційний режим)";
		if (UTT.offline) title += " - off-line";
		else title += " - " + UTT.UI.UsrName.trim() + " (" + UTT.IdS + ")";
		MFrame.setTitle(title);
		MFrame.setSize(xx, yy);
		// A negative saved position, such as one from a screen that is gone, is clamped to 0.
		MFrame.setLocation(Math.max(MyCFG.pos_x, 0), Math.max(MyCFG.pos_y, 0));
		// Size and location set before apply when the frame leaves the maximized state.
		MFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		MFrame.setVisible(true);
	}

	private void CreateMenu() {
		menuBar = new JMenuBar();
		JMenu mFile = new JMenu("Файл");
		JMenu mHelp = new JMenu("Допомога");
		mFile.setFont(UTT.MP12);
		mHelp.setFont(UTT.MP12);
		JMenuItem miSettings = new JMenuItem("Налагодження",
				new ImageIcon(getClass().getClassLoader().getResource("rec/zone.png")));
		JMenuItem miExit = new JMenuItem("Вихід",
				new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
		JMenuItem miAbout = new JMenuItem("Про програму",
				new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
		miSettings.setFont(UTT.MP12);
		miExit.setFont(UTT.MP12);
		miAbout.setFont(UTT.MP12);
		mFile.add(miSettings);
		mFile.addSeparator();
		mFile.add(miExit);
		mHelp.add(miAbout);
		menuBar.add(mFile);
		menuBar.add(mHelp);

		// The three menu items share the dispatcher f() with the account panel and the settings
		// buttons.
		miSettings.addActionListener(new _MyEvent(20));
		miExit.addActionListener(new _MyEvent(21));
		miAbout.addActionListener(new _MyEvent(22));
	}

	/**
	 * One listener class for the controls wired here; the number picks the branch in f().
	 */
	class _MyEvent implements ActionListener {
		int j = 0;

		public _MyEvent(int j1) {
			j = j1;
		}

		public void actionPerformed(ActionEvent e) {
			f(j);
		}
	}

	private void f(int j) {
		switch (j) {
		case 1: // cbACC
			if (ACCPan.cbACC.getSelectedIndex() >= 0) SelectAccount(ACCPan.cbACC.getSelectedIndex());
			break;
		case 2: // CheckACC - оновити залишки
			RefreshAccounts();
			break;
		case 3: // ReqBill - запит на виписку
			RequestStatement();
			break;
		case 4: // btACCDef, btACCDefTree - стартовий рахунок
			SetDefaultAccount();
			break;
		case 5: // cbTableAcc
			// Cases 5 and 6 keep one setting for two check boxes, one in the list view and one in
			// the tree view.
			MyCFG.cbTableAcc = ACCPan.cbTableAcc.isSelected();
			if (MyCFG.cbTableAcc) FillTableAcc();
			ACCPan.viewAccOrLogo(MyCFGK.WorkingDirectory);
			break;
		case 6: // cbTableAccTree
			MyCFG.cbTableAcc = ACCPan.cbTableAccTree.isSelected();
			if (MyCFG.cbTableAcc) FillTableAcc();
			ACCPan.f14();
			break;
		case 7: // cbTableSelAcc, cbTableSelAccTree - сховати відмічені
			ReadTableMarks();
			FillTableAcc();
			break;
		case 10: // MyCFGK.btOk
			// The dialog closes only when clisun.ini was written; "Застосувати" saves and keeps it
			// open.
			if (SaveSettings()) {
				MyCFG.runFlag = false;
				MyCFG.setVisible(false);
			}
			break;
		case 11: // MyCFGK.btPrimenit
			SaveSettings();
			break;
		case 12: // MyCFGK.onDefault
			if (JOptionPane.showConfirmDialog(MyCFG, "Встановити налагодження за замовчуванням?",
					" Налагодження ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MyCFG.backUp(wLog);
			}
			break;
		case 20:
			ShowSettings();
			break;
		case 21:
			ExitProgram();
			break;
		case 22:
			MyAbout ab = new MyAbout(MFrame, "Про програму",
					new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")), vers);
			ab.setLocationRelativeTo(MFrame);
			ab.setVisible(true);
			break;
		}
	}

	//--------------------------------------------------------------------------
	// Settings
	//--------------------------------------------------------------------------
	private void MyCFGEvent() {
		MyCFGK.btOk.addActionListener(new _MyEvent(10));
		MyCFG.btPrimenit.addActionListener(new _MyEvent(11));
		MyCFG.onDefault.addActionListener(new _MyEvent(12));
	}

	private static void ShowSettings() {
		MyCFG.runFlag = true;
		MyCFG.runFlag2 = false;
		MyCFG.setLocationRelativeTo(MFrame);
		MyCFG.setVisible(true);
	}

	/**
	 * Writes clisun.ini (SaveIni reloads it into the dialog) and applies what the running program
	 * uses directly: working directory, X.509 mode, connection and the accounts view.
	 */
	private static boolean SaveSettings() {
		// SaveIni is given whether the dialog is showing, so it can report its errors on it.
		MyCFG.SaveIni(MyCFG.isVisible(), MyCFGK.tfPathSK.getText().trim(), true, wLog);
		// When saving failed nothing is applied to the running program.
		if (!MyCFG.SaveOk) return false;
		UTT.WorkingDirectory = MyCFGK.WorkingDirectory;
		UTT.x509mode = MyCFGK.cbX509.isSelected();
		if (SR != null) {
			String srv, port;
			// Only the first server of the settings is applied to the running connection, not the
			// reserve HTTP servers.
			if (MyCFGK.cbHTTP.isSelected()) {
				srv = MyCFG.tfServerHTTP.getText().trim();
				port = MyCFG.tfPortHTTP.getText().trim();
			} else {
				srv = MyCFG.tfInternetServer.getText().trim();
				port = MyCFG.tfInternetPort.getText().trim();
			}
			SetConnection(SR, srv, port);
			// The raw socket is reopened at once to the new address; HTTP needs no open
			// connection.
			if (!SR.flHTTP) {
				SR.disConnect();
				SR.Connect(SR.IPS, SR.portS);
			}
		}
		// The account view is redrawn only on-line with registration data, because the view reads
		// UTT.UI.
		if (ACCPan != null && UTT.UI != null && !UTT.offline) {
			ACCPan.doFormThree = true;
			ACCPan.viewAccTree(UTT.SelectedAccount);
			ShowAccInfo(UTT.SelectedAccount);
		}
		wLog.Write("Settings saved");
		return true;
	}

	//--------------------------------------------------------------------------
	// Accounts panel
	//--------------------------------------------------------------------------
	private void AccountPanel() {
		ACCPan.lb_Client.setText(UTT.UI.UsrName.trim());
		ACCPan.lb_User.setText(KeyOwner.isEmpty() ? UTT.IdS : UTT.IdS + " (" + KeyOwner + ")");
		// A key shows its remaining days; in X.509 mode KeyName holds the certificate subject.
		if (!UTT.x509mode && VV != null) ACCPan.lb_Keytime.setText("залишилось днів: " + VV.VegaDaysLeft());
		else ACCPan.lb_Keytime.setText(KeyName);
		ACCPan.lb_OldConnect.setText(UTT.UI.LastReg.toString());
		ACCPan.infkey.setVisible(true);
		// With no accounts none of the listeners below are added, so the combo, the tree and the
		// buttons stay inactive.
		if (!ACCPan.AccountPanC()) {
			wLog.Write("AccountPanel: no accounts");
			return;
		}
		ACCPan.infacc.setVisible(true);
		BuildAccTree();
		ACCPan.cbTableAcc.setSelected(MyCFG.cbTableAcc);
		ACCPan.cbTableAccTree.setSelected(MyCFG.cbTableAcc);
		if (MyCFG.cbTableAcc) FillTableAcc();
		ACCPan.updateValCurs();

		// Must be added before the start account is selected at the end, so that the initial
		// selection loads the account.
		ACCPan.cbACC.addActionListener(new _MyEvent(1));
		ACCPan.CheckACC.addActionListener(new _MyEvent(2));
		ACCPan.ReqBill.addActionListener(new _MyEvent(3));
		ACCPan.btACCDef.addActionListener(new _MyEvent(4));
		ACCPan.btACCDefTree.addActionListener(new _MyEvent(4));
		ACCPan.cbTableAcc.addActionListener(new _MyEvent(5));
		ACCPan.cbTableAccTree.addActionListener(new _MyEvent(6));
		ACCPan.cbTableSelAcc.addActionListener(new _MyEvent(7));
		ACCPan.cbTableSelAccTree.addActionListener(new _MyEvent(7));
		ACCPan.accTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) ACCPan.accTree.getLastSelectedPathComponent();
				// Only leaves are accounts; selecting a client node changes nothing.
				if (node == null || !node.isLeaf()) return;
				ACCPan.setSelectedItemInCbACC(node.getUserObject().toString());
			}
		});

		// Fires the combo's listeners, so the start account is shown and asked from the bank
		// (SelectAccount, ViewAcc).
		ACCPan.cbACC.setSelectedIndex(UTT.SelectedAccount);
	}

	/** Tree: "Підприємства" - client - account (the same text as in the combo box). */
	private void BuildAccTree() {
		ACCPan.level0.removeAllChildren();
		// Clients are grouped by trimmed name and appear in the order of their first account in
		// UTT.UI.A.
		for (int i = 0; i < UTT.UI.NumAccs; i++) {
			String cli = UTT.UI.A[i].CliName.trim();
			DefaultMutableTreeNode cn = null;
			for (int k = 0; k < ACCPan.level0.getChildCount(); k++) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) ACCPan.level0.getChildAt(k);
				if (cli.equals(n.getUserObject())) {
					cn = n;
					break;
				}
			}
			if (cn == null) {
				cn = new DefaultMutableTreeNode(cli);
				ACCPan.level0.add(cn);
			}
			// The leaf carries the combo's item text, which the tree listener uses to find the
			// account in the combo.
			cn.add(new DefaultMutableTreeNode(ACCPan.getItemCbACC(i)));
		}
		((DefaultTreeModel) ACCPan.accTree.getModel()).reload();
		ACCPan.doFormThree = true;
	}

	/** Selecting an account: the cached data of UTT.UI.A[ind], then R_ViewAcc and R_GetSaldo. */
	private void SelectAccount(int ind) {
		// An index outside the accounts, such as -1 from an empty combo, is ignored.
		if (ind < 0 || ind >= UTT.UI.NumAccs) return;
		UTT.SelectedAccount = ind;
		ShowAccInfo(ind);
		ViewAcc(ind);
		ACCPan.viewAccTree(ind);
		if (ACCPan.tabb_acc != null) ACCPan.selectAccInAccTabb(ind);
	}

	private static void ShowAccInfo(int ind) {
		AccInfo A = UTT.UI.A[ind];
		boolean th = MyCFGK.sumWithPlaces.isSelected();
		ACCPan.lb_Valuta.setText(A.Acc.Val);
		ACCPan.lb_SignInACC.setText(String.valueOf(A.NSign));
		ACCPan.lb_OstNew.setText(UTT.getSumFromStr(A.Summa0, th, "."));
		ACCPan.lb_OstVip.setText(UTT.getSumFromStr(A.Summa, th, "."));
		ACCPan.lb_OstWait.setText(UTT.getSumFromStr(A.SummaC, th, "."));
		ACCPan.lb_Overdraft.setText(UTT.getSumFromStr(A.Over, th, "."));
		// Amounts are kopecks: Summa "150000" with Over "50000" gives an available amount of
		// 200000.
		long over = SumToLong(A.Over);
		ACCPan.lb_Over_Vip.setText(UTT.getSumFromStr(String.valueOf(SumToLong(A.Summa) + over), th, "."));
		ACCPan.lb_Over_Nepr.setText(UTT.getSumFromStr(String.valueOf(SumToLong(A.SummaC) + over), th, "."));
		// The overdraft lines are shown only when the account has one.
		ACCPan.setVisLb(over != 0);
		ACCPan.lbOstNewDate.setText(A.SumDate.toString());
		ACCPan.viewForCard(ind);
	}

	/** Amounts of AccInfo are kopecks as text; blank or bad text counts as 0. */
	private static long SumToLong(String s) {
		// Null, blank or non-numeric text all count as 0, so a missing amount does not stop the
		// display.
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** R_ViewAcc for one account, then the date of its balance at the start of the day. */
	private static void ViewAcc(int ind) {
		AccInfo A = UTT.UI.A[ind];
		try {
			AccInfo N = RQ.R_ViewAcc(UTT.Id, A.Acc);
			// The bank's new amounts replace the cached ones before the view is redrawn.
			CopySums(N, A);
			ShowAccInfo(ind);
			Date d = new Date();
			// Only the date of today's balance entry is used here.
			Saldo[] S = RQ.R_GetSaldo(UTT.Id, d, d, new AccExt[] {A.Acc});
			if (S != null && S.length > 0) {
				ACCPan.lbOstNewDate.setText(S[0].PDate.toString());
			}
		} catch (Verr E) {
			wLog.Write("ViewAcc V_Err=" + E.V_Err);
		} catch (Exception e) {
			wLog.Write("ViewAcc e=" + e);
		}
	}

	/**
	 * Only the amounts and their time and date are copied; the other fields of the cached account
	 * stay.
	 */
	private static void CopySums(AccInfo from, AccInfo to) {
		to.Summa0 = from.Summa0;
		to.Summa = from.Summa;
		to.SummaC = from.SummaC;
		to.Over = from.Over;
		to.SumTime = from.SumTime;
		to.SumDate = from.SumDate;
	}

	/** "Оновити": balances of all accounts with R_AccListLA. */
	private void RefreshAccounts() {
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ACCPan.setTxt("...");
		try {
			AccExt[] AE = new AccExt[UTT.UI.NumAccs];
			for (int i = 0; i < AE.length; i++) AE[i] = UTT.UI.A[i].Acc;
			AccInfo[] R = RQ.R_AccListLA(UTT.Id, AE);
			if (R != null) {
				// Accounts are matched by number, currency and sub-account, not by position; an
				// account missing from the answer keeps its old amounts.
				for (int i = 0; i < UTT.UI.NumAccs; i++) {
					for (int k = 0; k < R.length; k++) {
						if (AccExt.equals(R[k].Acc, UTT.UI.A[i].Acc)) {
							CopySums(R[k], UTT.UI.A[i]);
							break;
						}
					}
				}
			}
			wLog.Write("R_AccListLA n=" + ((R == null) ? 0 : R.length));
		} catch (Verr E) {
			// After an error the view is still redrawn, with the amounts held before.
			ShowVerr(E, "Оновлення залишків");
		}
		if (ACCPan.tabb_acc != null && MyCFG.cbTableAcc) FillTableAcc();
		ShowAccInfo(UTT.SelectedAccount);
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void RequestStatement() {
		// MayRequest holds back a request repeated within the wait time of WaitRequestFactory.
		if (!MayRequest(WaitRequestFactory.getInstance().getWaitBillRequest())) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			RQ.R_ReqVcn(UTT.Id, UTT.UI.A[UTT.SelectedAccount].Acc);
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(MFrame, "Запит на виписку відіслано.", " Повідомлення ",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "Запит на виписку");
		}
	}

	/** Stores the selected account as start account (ACCDef "acc_val_sub*", ACCDefCard). */
	private void SetDefaultAccount() {
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		// For account 2600123 in currency 980, sub-account 0, this gives "2600123_980_0*".
		MyCFGK.ACCDef = A.Acc.Acc + "_" + A.Acc.Val + "_" + A.Acc.Sub + "*";
		// "*" when the account is not a card account.
		MyCFGK.ACCDefCard = (A.cardIndex > -1) ? String.valueOf(A.cardIndex) : "*";
		MyCFG.SaveIni(false, MyCFGK.tfPathSK.getText().trim(), false, wLog);
		JOptionPane.showMessageDialog(MFrame, "Рахунок " + ACCPan.getSelectedItemCbACC().trim()
				+ "\nвстановлено стартовим.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
	}

	/** Marks of column 0 ("*") of the table go to AccInfo.show (marked = hidden). */
	private void ReadTableMarks() {
		if (ACCPan.tabb_acc == null) return;
		JTable t = ACCPan.tabb_acc.taa;
		for (int i = 0; i < t.getRowCount(); i++) {
			try {
				// Column 9 holds the index into UTT.UI.A (written by FillTableAcc), so the marks
				// stay right while marked rows are hidden; rows with a bad index are skipped.
				int ind = Integer.parseInt(t.getValueAt(i, 9).toString().trim());
				// A ticked mark hides the account: "true" in column 0 gives show = false.
				UTT.UI.A[ind].show = !"true".equalsIgnoreCase(String.valueOf(t.getValueAt(i, 0)).trim());
			} catch (Exception e) {
			}
		}
	}

	private void FillTableAcc() {
		boolean hide = ACCPan.cbTableSelAcc.isSelected() || ACCPan.cbTableSelAccTree.isSelected();
		boolean th = MyCFGK.sumWithPlaces.isSelected();
		int n = 0;
		// The rows are counted first because CreateTableAcc needs the number of rows.
		for (int i = 0; i < UTT.UI.NumAccs; i++) if (!hide || UTT.UI.A[i].show) n++;
		ACCPan.CreateTableAcc(n);
		JTable t = ACCPan.tabb_acc.taa;
		int r = 0;
		for (int i = 0; i < UTT.UI.NumAccs; i++) {
			AccInfo A = UTT.UI.A[i];
			if (hide && !A.show) continue;
			// Column 0 is the reverse of show, matching ReadTableMarks.
			t.setValueAt(A.show ? "false" : "true", r, 0);
			t.setValueAt(A.CliName.trim(), r, 1);
			// The IBAN is shown when there is one, otherwise the account number.
			t.setValueAt(A.Iban.trim().isEmpty() ? A.Acc.Acc : A.Iban.trim(), r, 2);
			t.setValueAt(A.Acc.Sub, r, 3);
			t.setValueAt(A.Acc.Val, r, 4);
			t.setValueAt(UTT.getSumFromStr(A.Summa0, th, "."), r, 5);
			t.setValueAt(UTT.getSumFromStr(A.Summa, th, "."), r, 6);
			t.setValueAt(UTT.getSumFromStr(A.SummaC, th, "."), r, 7);
			t.setValueAt(UTT.getSumFromStr(A.Over, th, "."), r, 8);
			t.setValueAt(String.valueOf(i), r, 9);
			r++;
		}
		t.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				ACCPan.selectAccInAccCombo();
			}
		});
		t.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) ACCPan.selectAccInAccCombo();
			}
		});
		ACCPan.selectAccInAccTabb(UTT.SelectedAccount);
		ACCPan.validate();
	}

	//--------------------------------------------------------------------------
	// Members used by the panels and dialogs
	//--------------------------------------------------------------------------

	/** Export of payment documents into the export directory in the format of the settings. */
	public void ExportPlat(DocumentV[] docs, boolean mode) {
		ExportDocs(docs, mode, MyCFG.rbDBFExp.isSelected(), MyCFG.rbXLSFileExp.isSelected(), "plat");
	}

	/** Export of the documents of a register in the register export format of the settings. */
	public void ExportRegs(DocumentV[] docs, boolean mode) {
		ExportDocs(docs, mode, MyCFG.rbDBFExpReg.isSelected(), MyCFG.rbXLSFileExpReg.isSelected(), "reg");
	}

	private void ExportDocs(DocumentV[] docs, boolean mode, boolean dbf, boolean xls, String prefix) {
		// An empty list is reported only in interactive mode; the auto-export (mode false) stays
		// silent.
		if (docs == null || docs.length == 0) {
			if (mode) JOptionPane.showMessageDialog(MFrame, "Немає документів для експорту.", " Експорт ",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		String dir = UTT.checkEndPath(MyCFGK.tfExportPath.getText().trim());
		MyCFG.CreateDir(dir);
		String fn = dir + prefix;
		// For Id IPAVAL01 the name grows from plat to plat_IPAVAL01, then the date of today is
		// appended.
		if (MyCFG.cbNIDinExpFileN.isSelected() && UTT.Id != null) fn += "_" + new String(UTT.Id).trim();
		fn += "_" + UTT.Date(new Date(), "");
		// "Нарощувати існуючий файл автоекспорту": the auto-export (mode false) adds to the day's
		// file; otherwise "Визначати унікальне ім'я" keeps an existing file and takes a new name
		boolean add = !mode && dbf && MyCFG.cbAddInExpFile.isSelected() && new File(fn + ".dbf").exists();
		if (!add && MyCFG.cbUniNumber.isSelected()) {
			String ext = dbf ? ".dbf" : ".xls", f0 = fn;
			// When plat_X.dbf and plat_X_1.dbf exist, the new name is plat_X_2.
			for (int k = 1; new File(fn + ext).exists(); k++) fn = f0 + "_" + k;
		}
		try {
			if (dbf) {
				XPort xp = new XPort(MyCFGK.WorkingDirectory);
				// Without the export description in XPort.ini no file is written.
				if (!xp.ExportDbfExist()) {
					if (mode) JOptionPane.showMessageDialog(MFrame,
							"Не задано опис експорту в файлі " + MyCFGK.WorkingDirectory + "XPort.ini",
							" Експорт ", JOptionPane.WARNING_MESSAGE);
					return;
				}
				fn += ".dbf";
				// budget accounts: the article (BINUM) and, when the settings say so, its name (BINAME)
				xp.prepareETypForBudget();
				String[] IName = new String[docs.length];
				for (int i = 0; i < docs.length; i++) {
					IName[i] = "";
					// The article name is filled only when the setting asks for it and the
					// dictionary is loaded; the last matching entry wins, and without one the name
					// is "".
					for (int k = 0; MyCFG.cbAddArtInExport.isSelected() && SpravPanK.BudgetDic != null
							&& k < SpravPanK.BudgetDic.GetN(); k++)
						if (SpravPanK.BudgetDic.L[k].Num == docs[i].Article) IName[i] = SpravPanK.BudgetDic.L[k].Name.trim();
				}
				if (add) {
					// The new records are written to a .add file first and merged into the day's
					// file; the .add file is removed whatever the outcome.
					xp.ExportDbf(fn + ".add", docs, IName);
					boolean ok = DbfAppend(fn, fn + ".add");
					new File(fn + ".add").delete();
					// Different fields end as an IOException, which the catch below logs and
					// shows.
					if (!ok) throw new java.io.IOException("the fields of " + fn + " differ from XPort.ini");
				} else xp.ExportDbf(fn, docs, IName);
			} else if (xls) {
				// jxl.jar has to be in place before ExcellRW can write; without it nothing is
				// exported.
				if (!UTT.copyLib(false, "jxl.jar", wLog, MFrame, MyCFGK.WorkingDirectory)) return;
				fn += ".xls";
				if (!new ExcellRW().exelSet(fn, null, docs, MFrame, mode)) {
					wLog.Write("Export xls error fn=" + fn);
					if (mode) JOptionPane.showMessageDialog(MFrame, "Помилка запису файла " + fn, " Експорт ",
							JOptionPane.ERROR_MESSAGE);
					return;
				}
			} else {
				wLog.Write("Export " + prefix + ": format is not DBF/XLS");
				if (mode) JOptionPane.showMessageDialog(MFrame,
						"Для експорту виберіть у налагодженні формат DBF або XLS.", " Експорт ",
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			wLog.Write("Export " + prefix + " n=" + docs.length + " fn=" + fn);
			if (mode) JOptionPane.showMessageDialog(MFrame,
					"Експортовано документів: " + docs.length + "\n" + fn, " Експорт ",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			wLog.Write("Export " + prefix + " fn=" + fn + " e=" + e);
			if (mode) JOptionPane.showMessageDialog(MFrame, "Помилка експорту: " + e, " Експорт ",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Adds the records of DBF file add to DBF file fn; false when their fields differ. */
	static boolean DbfAppend(String fn, String add) throws java.io.IOException {
		// Both files are read whole into memory; fn has to exist and be a DBF file.
		byte[] A = java.nio.file.Files.readAllBytes(new File(fn).toPath()), B = java.nio.file.Files.readAllBytes(new File(add).toPath());
		// dBase header layout: record count at byte 4, header length at byte 8, record length at
		// byte 10, all read with TConv.
		int ha = TConv.B2S(A, 8), ra = TConv.B2S(A, 10), na = TConv.B2I(A, 4), nb = TConv.B2I(B, 4);
		// The files match only when the header length, the record length and the field descriptors
		// (bytes 32 up to the header's end) are equal.
		if (ha != TConv.B2S(B, 8) || ra != TConv.B2S(B, 10)
				|| !java.util.Arrays.equals(java.util.Arrays.copyOfRange(A, 32, ha), java.util.Arrays.copyOfRange(B, 32, ha)))
			return false;
		// With ha 97, ra 50, na 3 and nb 2 the result has 97 + 5 * 50 + 1 = 348 bytes.
		byte[] R = new byte[ha + (na + nb) * ra + 1];
		// The header and the records of fn; anything after its last record, such as its end mark,
		// is dropped.
		System.arraycopy(A, 0, R, 0, ha + na * ra);
		// Only the records of add are taken, without its header and its end mark.
		System.arraycopy(B, ha, R, ha + na * ra, nb * ra);
		// The dBase end-of-file mark closes the merged file.
		R[R.length - 1] = 0x1A;
		// The record count in the header becomes the sum of both files.
		TConv.I2B(R, 4, na + nb);
		java.nio.file.Files.write(new File(fn).toPath(), R);
		return true;
	}

	/** Compact main frame for 800x600 screens (called by PayPanK.setMySize). */
	protected static void for800x600() {
		if (tpMain != null) tpMain.setFont(UTT.DP11);
		if (MFrame != null) MFrame.setSize(800, 600);
	}

	/**
	 * Asks for an account of the client (mode 5/55 hryvnia accounts, 7/77 currency accounts, other
	 * modes all) whose number contains filter; returns its index in UTT.UI.A as text, "" if none.
	 */
	protected static String GetAccForBudgetFilter(String filter, int mode) {
		int i = SelectAcc(filter, mode);
		return (i < 0) ? "" : String.valueOf(i);
	}

	/**
	 * The same choice; returns {account, currency code, client name, OKPO, MFO}, with an empty
	 * account when nothing is chosen.
	 */
	protected static String[] GetAccForBudgetFilter(String filter, int mode, int cod) {
		String[] rez = {"", "", "", "", ""};
		int i = SelectAcc(filter, mode);
		if (i < 0) return rez;
		AccInfo A = UTT.UI.A[i];
		rez[0] = A.Iban.trim().isEmpty() ? A.Acc.Acc : A.Iban.trim();
		rez[1] = A.Acc.Val;
		rez[2] = A.CliName.trim();
		rez[3] = A.Okpo.trim();
		rez[4] = UTT.UI.Mfo;
		return rez;
	}

	private static int SelectAcc(String filter, int mode) {
		if (UTT.UI == null || UTT.UI.NumAccs < 1) return -1;
		ArrayList<Integer> ind = new ArrayList<Integer>();
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < UTT.UI.NumAccs; i++) {
			AccInfo A = UTT.UI.A[i];
			// Currency code 980 is the hryvnia; modes 5/55 keep only such accounts and 7/77 only
			// the others.
			boolean uah = "980".equals(A.Acc.Val.trim());
			if ((mode == 5 || mode == 55) && !uah) continue;
			if ((mode == 7 || mode == 77) && uah) continue;
			String acc = A.Iban.trim().isEmpty() ? A.Acc.Acc.trim() : A.Iban.trim();
			// filter must not be null; an empty filter keeps every account, otherwise the IBAN or
			// the plain account number has to contain it.
			if (!filter.isEmpty() && acc.indexOf(filter) == -1 && A.Acc.Acc.indexOf(filter) == -1) continue;
			ind.add(i);
			// The account is padded to 30 characters so the currency and the name line up in the
			// dialog.
			names.add(UTT.AllignToMax(acc, 30, ' ') + " " + A.Acc.Val + " " + A.CliName.trim());
		}
		if (names.isEmpty()) {
			JOptionPane.showMessageDialog(MFrame, "Немає рахунків для вибору.", " Повідомлення ",
					JOptionPane.INFORMATION_MESSAGE);
			return -1;
		}
		MyDictK dlg = new MyDictK(MFrame, "Вибір рахунка", names.toArray(new String[0]), 0);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
		// A cancel or an index outside the list gives -1.
		if (dlg.idx < 0 || dlg.idx >= ind.size()) return -1;
		return ind.get(dlg.idx);
	}

	/** Loads the dictionary of budget articles (SpravPanK.BudgetDic) by the dictionary button. */
	protected static void getBudgetDic() {
		if (SpravPan != null) SpravPan.btBudgetDic.doClick();
	}

	//--------------------------------------------------------------------------
	// Exit
	//--------------------------------------------------------------------------
	private static void ExitProgram() {
		// Confirmation is asked only when the main frame is showing; closing during the login
		// exits at once.
		if (MFrame.isVisible() && JOptionPane.showConfirmDialog(MFrame, "Завершити роботу з програмою?",
				" Вихід ", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		try {
			if (ACCPan != null && ACCPan.tabb_acc != null) {
				// The column widths of the accounts table go to Temp/Table.ini.
				ACCPan.tabb_acc.SaveTableIni(new JTable[] {ACCPan.tabb_acc.taa}, true);
			}
			// The frame position is saved only when it was shown, so a cancelled login does not
			// overwrite it.
			if (MyCFG != null && MFrame.isVisible()) {
				MyCFG.pos_x = MFrame.getX();
				MyCFG.pos_y = MFrame.getY();
				MyCFG.SaveIni(false, MyCFGK.tfPathSK.getText().trim(), false, wLog);
			}
			// The crypto module is closed before the connection to the bank is dropped.
			if (VV != null) VV.Close();
			if (SR != null) SR.disConnect();
		} catch (Exception e) {
			if (wLog != null) wLog.Write("ExitProgram e=" + e);
		}
		if (wLog != null) wLog.Write("client_r exit");
		// The program ends even when saving failed; the error is only logged.
		System.exit(0);
	}

	/**
	 * Key listener of the password field of the login dialog: Esc cancels the login (Enter is the
	 * dialog's default button).
	 */
	public static class _REventKey extends KeyAdapter {
		private MyKey dlg;

		public _REventKey(MyKey dlg) {
			this.dlg = dlg;
		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) dlg.btCancel.doClick();
		}
	}

	/** Wires the hryvnia payments: PayPanK, NewPayT, printing. */
	private void wirePayments() {
		if (new2pay != null) {
			// The bank dictionary button of the payment form is served by the dictionaries panel.
			new2pay.btBRC.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SpravPan.btBRCClick(MFrame, new2pay);
				}
			});
		}
		PayPanK P = PayPan;
		P.btGetList_w.addActionListener(new _PayEvent(1));
		P.btGetList_p.addActionListener(new _PayEvent(2));
		P.btGetList_d.addActionListener(new _PayEvent(3));
		P.btNew_w.addActionListener(new _PayEvent(4));
		P.btNew_p.addActionListener(new _PayEvent(4));
		P.btNew_d.addActionListener(new _PayEvent(4));
		P.btNewAnOld_w.addActionListener(new _PayEvent(5));
		P.btNewAnOld_p.addActionListener(new _PayEvent(6));
		P.btNewAnOld_d.addActionListener(new _PayEvent(7));
		P.btEdit_w.addActionListener(new _PayEvent(8));
		P.btView_p.addActionListener(new _PayEvent(9));
		P.btView_d.addActionListener(new _PayEvent(10));
		P.btSignFirst_w.addActionListener(new _PayEvent(11));
		P.btSignSecond_w.addActionListener(new _PayEvent(12));
		P.btSignThird_w.addActionListener(new _PayEvent(13));
		P.btSignFourth_w.addActionListener(new _PayEvent(14));
		P.btDelSigns_w.addActionListener(new _PayEvent(15));
		P.btToBank_w.addActionListener(new _PayEvent(16));
		P.btDelete_w.addActionListener(new _PayEvent(17));
		P.btPrint_w.addActionListener(new _PayEvent(18));
		P.btPrint_p.addActionListener(new _PayEvent(19));
		P.btPrint_d.addActionListener(new _PayEvent(20));
		P.rbAllSelect_w.addActionListener(new _PayEvent(21));
		P.rbNoSelect_w.addActionListener(new _PayEvent(22));
		P.rbNoFirst_w.addActionListener(new _PayEvent(23));
		P.rbNoSecond_w.addActionListener(new _PayEvent(24));
		P.rbNoThird_w.addActionListener(new _PayEvent(25));
		P.rbNoFourth_w.addActionListener(new _PayEvent(26));
		P.rbSigned_w.addActionListener(new _PayEvent(27));
		P.rbSended_w.addActionListener(new _PayEvent(28));
		P.rbLoaded_w.addActionListener(new _PayEvent(29));
		P.rbAllSelect_p.addActionListener(new _PayEvent(30));
		P.rbNoSelect_p.addActionListener(new _PayEvent(31));
		P.rbDebet_p.addActionListener(new _PayEvent(32));
		P.rbKredit_p.addActionListener(new _PayEvent(33));
		P.rbNotInKB_p.addActionListener(new _PayEvent(34));
		P.rbAllSelect_d.addActionListener(new _PayEvent(35));
		P.rbNoSelect_d.addActionListener(new _PayEvent(36));
		P.cbFilterNP.addActionListener(new _PayEvent(37));
		P.cbFilterP.addActionListener(new _PayEvent(38));
		P.cbFilterD.addActionListener(new _PayEvent(39));
		P.SP2.btFindNext.addActionListener(new _PayEvent(41));
		P.SP.btFindNext.addActionListener(new _PayEvent(42));
		P.SP1.btFindNext.addActionListener(new _PayEvent(43));
		P.SP2.btClear.addActionListener(new _PayEvent(44));
		P.SP.btClear.addActionListener(new _PayEvent(44));
		P.SP1.btClear.addActionListener(new _PayEvent(44));
		// the lists belong to the selected account
		ACCPan.cbACC.addActionListener(new _PayEvent(40));
		// Off-line there are no accounts from the bank to set the lists for.
		if (!UTT.offline) PaySetAccount();
	}

	/**
	 * One listener class for the payments panel; the number picks the branch in payF().
	 */
	class _PayEvent implements ActionListener {
		int j = 0;

		public _PayEvent(int j1) {
			j = j1;
		}

		public void actionPerformed(ActionEvent e) {
			payF(j);
		}
	}

	private void payF(int j) {
		PayPanK P = PayPan;
		// Codes 1 to 20 exchange with the bank or open the payment form and are refused off-line;
		// from 21 on only the loaded tables change.
		if (UTT.offline && j <= 20) {
			JOptionPane.showMessageDialog(MFrame, "Операція недоступна в режимі off-line.", " Повідомлення ",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		switch (j) {
		case 1: // btGetList_w
			PayList(0, true);
			break;
		case 2: // btGetList_p
			PayList(1, true);
			break;
		case 3: // btGetList_d
			PayList(2, true);
			break;
		case 4: // btNew_*
			PayNew();
			break;
		case 5: // btNewAnOld_w - новий на основі
		case 6:
		case 7: {
			// j 5, 6 and 7 map to tabs 0, 1 and 2.
			DocumentV D = PaySelected(j - 5);
			if (D != null) PayEdit(D, 1);
			break;
		}
		case 8: { // btEdit_w - змінити (підписаний чи переданий - перегляд)
			DocumentV D = PaySelected(0);
			// Status 0 or 3 opens the document for change (mode 3); any other status opens it for
			// viewing (mode 2).
			if (D != null) PayEdit(D, (D.Status() == 0 || D.Status() == 3) ? 3 : 2);
			break;
		}
		case 9: // btView_p, btView_d
		case 10: {
			// j 9 and 10 map to tabs 1 and 2.
			DocumentV D = PaySelected(j - 8);
			if (D != null) PayEdit(D, 2);
			break;
		}
		case 11: // btSignFirst_w .. btSignFourth_w
		case 12:
		case 13:
		case 14:
			PaySign();
			break;
		case 15: // btDelSigns_w
			PayUnsign();
			break;
		case 16: // btToBank_w
			PaySend();
			break;
		case 17: // btDelete_w
			PayDelete();
			break;
		case 18: // btPrint_w, btPrint_p, btPrint_d
		case 19:
		case 20:
			// j 18, 19 and 20 map to tabs 0, 1 and 2.
			PayPrint(j - 18);
			break;
		case 21:
			P.PayPan_rbAllSelect(P._GetWaitingDocs(), P.tabb, P.lbSelected_w, "true", 0);
			break;
		case 22:
			P.PayPan_rbAllSelect(P._GetWaitingDocs(), P.tabb, P.lbSelected_w, "false", 0);
			break;
		case 23: // rbNoFirst_w .. rbNoFourth_w
		case 24:
		case 25:
		case 26:
			// j 23 to 26 give signature numbers 1 to 4.
			P.PayPan_rbNoXsign_w(j - 22, P._GetWaitingDocs(), P.tabb);
			break;
		case 27:
			P.PayPan_rbSigned_w(P._GetWaitingDocs(), P.tabb, P.lbSelected_w);
			break;
		case 28:
			P.PayPan_rbSended_w(P._GetWaitingDocs(), P.tabb, P.lbSelected_w);
			break;
		case 29:
			P.PayPan_rbLoaded_w(P._GetWaitingDocs(), P.tabb, P.lbSelected_w);
			break;
		case 30:
			P.PayPan_rbAllSelect(P.AcceptedDocs, P.tabb_p, P.lbSelected_p, "true", 1);
			break;
		case 31:
			P.PayPan_rbAllSelect(P.AcceptedDocs, P.tabb_p, P.lbSelected_p, "false", 1);
			break;
		case 32: // дебет
			P.PayPan_rbDebitKredit(0, false);
			break;
		case 33: // кредит
			P.PayPan_rbDebitKredit(1, false);
			break;
		case 34: // дебет, повз К-Б
			P.PayPan_rbDebitKredit(0, true);
			break;
		case 35:
			P.PayPan_rbAllSelect(P.DelDocs, P.tabb_d, P.lbSelected_d, "true", 2);
			break;
		case 36:
			P.PayPan_rbAllSelect(P.DelDocs, P.tabb_d, P.lbSelected_d, "false", 2);
			break;
		case 37: // Пошук/Фільтр
			P.SP2.PFil.setVisible(P.cbFilterNP.isSelected());
			P.SetTableNPSize(P.cbFilterNP.isSelected() ? 12 : 1);
			P.validate();
			break;
		case 38:
			P.SP.PFil.setVisible(P.cbFilterP.isSelected());
			P.SetTablePSize(P.cbFilterP.isSelected() ? 2 : 11);
			P.validate();
			break;
		case 39:
			P.SP1.PFil.setVisible(P.cbFilterD.isSelected());
			P.SetTableDSize(P.cbFilterD.isSelected() ? 2 : 11);
			P.validate();
			break;
		case 40: // cbACC
			if (ACCPan.cbACC.getSelectedIndex() >= 0 && !UTT.offline) PaySetAccount();
			break;
		case 41: // пошук
			P.SP2.FindDocSS(false, P.tabb, MFrame);
			break;
		case 42:
			P.SP.FindDocSS(false, P.tabb_p, MFrame);
			break;
		case 43:
			P.SP1.FindDocSS(false, P.tabb_d, MFrame);
			break;
		case 44:
			P.clearSP();
			break;
		}
	}

	/**
	 * The selected account: the lists are emptied, the rights of the account show the buttons
	 * (Right position 0/1 writing documents), the signature buttons follow its number of
	 * signatures and the number of the user's key (last character of the key Id).
	 */
	private void PaySetAccount() {
		PayPanK P = PayPan;
		P.cleadData();
		P.cleadData2();
		// the period of the posted list starts today (setData_p sets its end only)
		if (UTT.checkDate(P.tfFirstData_p.getText(), 10, '/') != 0) P.tfFirstData_p.setValue(P.tfLastData_p.getValue());
		if (UTT.checkDate(P.tfFirstData_d.getText(), 10, '/') != 0) P.tfFirstData_d.setValue(P.tfLastData_d.getValue());
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		// Right needs at least two characters: '+' at position 0 or 1 shows the buttons for
		// writing documents.
		P.SetVisPlat(A.Right.charAt(0) == '+' || A.Right.charAt(1) == '+');
		// At most four signatures; my is the last character of the Id as a digit, so Id IPAVAL02
		// gives 2, and the second signature button shows only when the account needs at least two.
		int ns = Math.min(A.NSign, 4), my = UTT.Id[7] - '0';
		// When the last Id character is not a digit from 1 to 4, none of the user's own signature
		// buttons is shown.
		P.setVisPayPanComponents(ns > 0, ns > 1, ns > 2, ns > 3, my == 1 && ns > 0, my == 2 && ns > 1, my == 3 && ns > 2,
				my == 4 && ns > 3);
		P.formPayPanel();
		P.validate();
		P.repaint();
	}

	/** Tab 0 unposted (waiting), 1 posted, 2 deleted: its documents, table and label. */
	private DocumentV[] PayDocs(int tab) {
		if (tab == 0) return PayPan._GetWaitingDocs();
		if (tab == 1) return PayPan.AcceptedDocs;
		if (tab == 3) return PayPan.WaitingDocsW;
		return PayPan.DelDocs;
	}

	private TableNK PayTable(int tab) {
		if (tab == 0) return PayPan.tabb;
		if (tab == 1) return PayPan.tabb_p;
		if (tab == 3) return PayPan.tabbw;
		return PayPan.tabb_d;
	}

	/** Whether the request that W times may go to the bank now (the wait of WaitRequestFactory). */
	private boolean MayRequest(WaitRequest W) {
		return W.isRequest(new EventWaitRequest() {
			public void beforeWait() {
				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}

			public void afterWait() {
				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			public boolean checkTimeInfo() {
				return true;
			}
		});
	}

	/**
	 * The list of a tab from the bank (Requests 4 unposted, 5 posted in a period, 3 deleted; the
	 * archives of a month by R_GetDocsAP/R_GetDocsAN), at most once in the wait time of
	 * WaitRequestFactory unless user is false (after an operation).
	 */
	private void PayList(int tab, boolean user) {
		PayPanK P = PayPan;
		WaitRequestFactory WF = WaitRequestFactory.getInstance();
		WaitRequest W = (tab == 0) ? WF.getWaitPaymentsUnposted()
				: (tab == 1) ? WF.getWaitPaymentsHeld() : WF.getWaitPaymentsDeleted();
		// After an operation the wait is reset so the list is fetched again at once.
		if (!user) W.resetRequest();
		if (!MayRequest(W)) return;
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		DocumentV[] D = null;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			if (tab == 0) {
				D = PayRequest(4, null, null);
			} else if (tab == 1 && P.rbArhiv_p.isSelected()) {
				D = RQ.R_GetDocsAP(UTT.Id, A.Acc, PayMonth(P.cbMonth_p, P.cbYear_p));
			} else if (tab == 1) {
				String b = P.rbOnDay_p.isSelected() ? P.tfonDate_p.getText() : P.tfFirstData_p.getText();
				String e = P.rbOnDay_p.isSelected() ? P.tfonDate_p.getText() : P.tfLastData_p.getText();
				// The period is checked with the limit 120 before the request; the same limit goes
				// into the error text.
				if (UTT.GetPeriodDates(b + " - " + e, false, 120) == null) {
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					// A wrong period releases the wait again so the corrected retry is not held
					// back.
					W.resetRequest();
					JOptionPane.showMessageDialog(MFrame, "Неправильно задано період." + UTT.getPeriodErrorMessage(120),
							" Повідомлення ", JOptionPane.WARNING_MESSAGE);
					return;
				}
				D = PayRequest(5, b, e);
			} else if (P.rbPeriod_d.isSelected()) {
				D = PayRequest(3, null, null);
			} else {
				// The archive gives a whole month; "on a day" also asks for that day's month.
				Date d = P.rbArhiv_d.isSelected() ? PayMonth(P.cbMonth_d, P.cbYear_d)
						: UTT.GetDateFromString(P.tfonDate_d.getText(), true);
				if (d == null) {
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					W.resetRequest();
					JOptionPane.showMessageDialog(MFrame, "Неправильно задано дату.", " Повідомлення ",
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				D = RQ.R_GetDocsAN(UTT.Id, A.Acc, d);
				if (D != null && P.rbOnDay_d.isSelected()) {
					// the archive is of a month: the day's documents are those deleted on it
					String day = UTT.Date(d, "/");
					ArrayList<DocumentV> L = new ArrayList<DocumentV>();
					for (int i = 0; i < D.length; i++) {
						// TimeDoc[1] is compared as text with the day written with '/' separators.
						if (D[i].TimeDoc[1].toString().startsWith(day)) L.add(D[i]);
					}
					// An empty result becomes null, which the tables treat as no documents.
					D = L.isEmpty() ? null : L.toArray(new DocumentV[0]);
				}
			}
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "Список документів");
			// After an error the list shown before stays.
			return;
		}
		if (tab == 0) P._SetWaitingDocs(D);
		else if (tab == 1) P.AcceptedDocs = D;
		else P.DelDocs = D;
		PayFill(tab);
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private static Date PayMonth(javax.swing.JComboBox cbMonth, javax.swing.JComboBox cbYear) {
		// The month combo's index is used as the Calendar month (0 for January), so its items must
		// be in calendar order; the result is the first day of that month.
		java.util.Calendar c = new java.util.GregorianCalendar(Integer.parseInt(cbYear.getSelectedItem().toString()),
				cbMonth.getSelectedIndex(), 1);
		return c.getTime();
	}

	/** Requests (code 3, 4, 5) for the selected account, run to its end; errors are shown. */
	private DocumentV[] PayRequest(int code, String first, String last) {
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		Requests R = new Requests(A.Acc, RQ, UTT.Id, A.Right, code);
		if (first != null) R.setPeriod(last, first);
		// Requests runs on its own thread, but join makes the caller wait until it ends, with the
		// interface blocked.
		R.start();
		try {
			R.join();
		} catch (InterruptedException e) {
		}
		if (R.getErrNum() != 0) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if (R.getERROR() != null) ShowVerr(R.getERROR(), "Список документів");
			else JOptionPane.showMessageDialog(MFrame, "Код помилки " + R.getErrNum(), " Список документів ",
					JOptionPane.ERROR_MESSAGE);
		}
		// The list is returned even after an error; it may be null.
		return R.getDV();
	}

	/**
	 * Fills the table of a tab: marks (column 0), signatures, status and note (FormForTable),
	 * number, accounts, names, sum, date, debit/credit, OKPO, purpose and the index of the document
	 * in the last column.
	 */
	private void PayFill(int tab) {
		PayPanK P = PayPan;
		DocumentV[] D = PayDocs(tab);
		int n = (D == null) ? 0 : D.length;
		if (tab == 0) P.CreateTable(n);
		else if (tab == 1) P.CreateTable_p(n);
		else if (tab == 3) P.CreateTableW(n);
		else P.CreateTable_d(n);
		TableNK T = PayTable(tab);
		// CreateTable* put the new table at slot 1 and leave the one before at slot 0 (where it
		// covers the new one): only the new one stays
		java.awt.Container par = T.getParent();
		if (par != null) {
			java.awt.Component[] C = par.getComponents();
			for (int i = 0; i < C.length; i++) {
				if (C[i] instanceof TableNK && C[i] != T) par.remove(C[i]);
			}
		}
		javax.swing.JLabel L = (tab == 0) ? P.lbSelected_w : (tab == 1) ? P.lbSelected_p : (tab == 3) ? P.lbSelected_ww : P.lbSelected_d;
		boolean w = (tab == 0 || tab == 3); // the approval table has the columns of the unposted one
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		boolean th = MyCFGK.sumWithPlaces.isSelected();
		// The unposted and approval tables have two extra columns (client's account and name), so
		// every later column moves right by 2.
		int c = w ? 2 : 0; // the unposted table has the client's account and name too
		for (int i = 0; i < n; i++) {
			DocumentV DD = D[i];
			T.taa.setValueAt("false", i, 0);
			P.FormForTable(UTT.UI, DD, i, A.NSign, T, w ? 10 : 8, !w, UTT.Id);
			T.taa.setValueAt(" " + DD.Ndoc.trim(), i, 4);
			if (w) {
				T.taa.setValueAt(" " + (DD.Cli.Iban.trim().isEmpty() ? DD.Cli.Acc.trim() : DD.Cli.Iban.trim()), i, 5);
				T.taa.setValueAt(" " + DD.Cli.Name.trim(), i, 6);
			}
			// Without the shift: correspondent's account 5, name 6, sum 7, debit/credit 9, OKPO
			// 10, purpose 11 and index 12; with it the same columns are 7 to 14.
			T.taa.setValueAt(" " + (DD.Cor.Iban.trim().isEmpty() ? DD.Cor.Acc.trim() : DD.Cor.Iban.trim()), i, 5 + c);
			T.taa.setValueAt(" " + DD.Cor.Name.trim(), i, 6 + c);
			T.taa.setValueAt(UTT.getSumFromStr(DD.Sum.trim(), th, ".") + " ", i, 7 + c);
			T.taa.setValueAt((DD.DK == 1) ? " К" : " Д", i, 9 + c);
			T.taa.setValueAt(" " + DD.Cor.Okpo.trim(), i, 10 + c);
			T.taa.setValueAt(" " + DD.Np.trim(), i, 11 + c);
			// The document's index in the list stays the last column; PayIndex and MarkedDocs read
			// it there.
			T.taa.setValueAt(String.valueOf(i), i, 12 + c);
		}
		final int tb = tab;
		// The renderer is set on every fill because CreateTable* may hand back a new table.
		T.taa.getColumnModel().getColumn(0).setCellRenderer(new PayMarkRenderer());
		// CreateTable* keep the table when the length stays: its listeners are added once
		if (PayWired[tab] != T) {
			PayWired[tab] = T;
			T.taa.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					PayClick(tb, e);
				}
			});
			T.taa.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
				public void valueChanged(javax.swing.event.ListSelectionEvent e) {
					if (!e.getValueIsAdjusting()) PayDetail(tb);
				}
			});
		}
		P.CountSelected(D, L, T.taa);
		if (n > 0) {
			// Selecting the first row fires the selection listener, which fills the details area.
			T.taa.setRowSelectionInterval(0, 0);
			TableNK.selDVinTabb(T);
		}
		P.validate();
		P.repaint();
	}

	/** The table of each tab whose mouse and selection are wired (PayFill). */
	private final TableNK[] PayWired = new TableNK[4];

	/** Column 0 shows the mark as a check box. */
	static class PayMarkRenderer extends javax.swing.JCheckBox implements javax.swing.table.TableCellRenderer {
		PayMarkRenderer() {
			// One check box paints every cell of column 0, as table renderers do.
			setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}

		public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			setSelected("true".equals(String.valueOf(value).trim()));
			// Without this the selected row would lose its highlight in column 0.
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			return this;
		}
	}

	/** A click in column 0 marks or unmarks the row; a double click opens the document. */
	private void PayClick(int tab, MouseEvent e) {
		TableNK T = PayTable(tab);
		int r = T.taa.rowAtPoint(e.getPoint());
		if (r < 0) return;
		// A double click in column 0 first toggles the mark on its first click and then opens the
		// document.
		if (T.taa.columnAtPoint(e.getPoint()) == 0 && e.getClickCount() == 1) {
			T.taa.setValueAt("true".equals(String.valueOf(T.taa.getValueAt(r, 0)).trim()) ? "false" : "true", r, 0);
			javax.swing.JLabel L = (tab == 0) ? PayPan.lbSelected_w : (tab == 1) ? PayPan.lbSelected_p
					: (tab == 3) ? PayPan.lbSelected_ww : PayPan.lbSelected_d;
			PayPan.CountSelected(PayDocs(tab), L, T.taa);
			T.taa.repaint();
		} else if (e.getClickCount() == 2) {
			// Tabs 0, 1 and 2 go through their buttons, so the off-line check of payF applies; the
			// approval tab opens its document for viewing directly.
			if (tab == 0) PayPan.btEdit_w.doClick();
			else if (tab == 3) PayEdit(PayDocs(3)[PayIndex(T, r)], 2);
			else if (tab == 1) PayPan.btView_p.doClick();
			else PayPan.btView_d.doClick();
		}
	}

	/** The details area of the tab follows the selected row. */
	private void PayDetail(int tab) {
		PayPanK P = PayPan;
		TableNK T = PayTable(tab);
		// pos_in_tabb takes the document's index from the last column, not the row number.
		if (T.taa.getSelectedRow() >= 0) T.pos_in_tabb = PayIndex(T, T.taa.getSelectedRow());
		// The approval tab has no details area, so only the position is kept.
		if (tab == 3) return; // the approval tab has no details area
		if (tab == 0) P.setDataToDocArea(0, P.cbViewDocN, T, P.viewDocN, PayDocs(0));
		else if (tab == 1) P.setDataToDocArea(1, P.cbViewDocP, T, P.viewDocP, PayDocs(1));
		else P.setDataToDocArea(2, P.cbViewDocD, T, P.viewDocD, PayDocs(2));
	}

	private static int PayIndex(TableNK T, int row) {
		return Integer.parseInt(T.taa.getValueAt(row, T.taa.getColumnCount() - 1).toString().trim());
	}

	/** The document of the selected row of a tab, or null after a message. */
	private DocumentV PaySelected(int tab) {
		DocumentV[] D = PayDocs(tab);
		TableNK T = PayTable(tab);
		int r = (T == null) ? -1 : T.taa.getSelectedRow();
		if (D == null || r < 0) {
			JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного документа.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			return null;
		}
		// The row is mapped through the last column, so reordered rows still give the right
		// document.
		return D[PayIndex(T, r)];
	}

	/** The marked documents of a tab, or the selected one when none is marked; null after a message. */
	private DocumentV[] PayMarked(int tab) {
		DocumentV[] D = PayDocs(tab);
		TableNK T = PayTable(tab);
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		if (D != null && T != null) {
			for (int r = 0; r < T.taa.getRowCount(); r++) {
				if ("true".equals(String.valueOf(T.taa.getValueAt(r, 0)).trim())) L.add(D[PayIndex(T, r)]);
			}
			// With nothing marked, the selected row counts as the choice.
			if (L.isEmpty() && T.taa.getSelectedRow() >= 0) L.add(D[PayIndex(T, T.taa.getSelectedRow())]);
		}
		if (L.isEmpty()) {
			JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного документа.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			return null;
		}
		return L.toArray(new DocumentV[0]);
	}

	/**
	 * "Новий документ": with additional payment forms of the bank (UTT.UI.DopFormNumRP) the kind
	 * is chosen first (SelectShablon: a form goes to the currency panel, the last entry is the
	 * standard payment).
	 */
	private void PayNew() {
		if (UTT.UI.DopFormNumRP != null && UTT.UI.DopFormNumRP.length > 0 && UserInfo.DF != null) {
			final SelectShablon SS = new SelectShablon(MFrame, "Вибір типу документа");
			// Stays -2 when the dialog is closed without OK, which ends the action.
			final int[] sel = {-2};
			SS.btOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					sel[0] = SS.JLst.getSelectedIndex();
					if (sel[0] == -1) {
						JOptionPane.showMessageDialog(SS, "Не обрано жодного елементу!", " Повідомлення ",
								JOptionPane.WARNING_MESSAGE);
						return;
					}
					SS.dispose();
				}
			});
			SS.setLocationRelativeTo(MFrame);
			SS.setVisible(true);
			if (sel[0] < 0) return;
			// All entries but the last are additional forms in the order of DopFormNumRP; the last
			// one is the standard payment below.
			if (sel[0] < SS.listModel.size() - 1) {
				ValPanK.selectTabPIdx(UTT.UI.DopFormNumRP[sel[0]]);
				tpMain.setSelectedComponent(ValPan);
				ValPan.btNew.doClick();
				return;
			}
		}
		PayEdit(null, 0);
	}

	/** NewPayT with the document in mode 0 new, 1 new based on, 2 view, 3 change; then the list. */
	private void PayEdit(DocumentV D, int mode) {
		if (new2pay == null) return;
		new2pay.setDoc(D, mode);
		new2pay.setLocationRelativeTo(MFrame);
		new2pay.setVisible(true);
		// A document back from the form means it was saved; the unposted list is reloaded without
		// waiting.
		if (new2pay.getDoc() != null) {
			PayPan.tpPay.setSelectedIndex(0);
			PayList(0, false);
		}
	}

	/** Signs the marked unposted documents with the user's key and stores the signatures at the bank. */
	private void PaySign() {
		PaySign(0);
	}

	/** The same for the unposted tab (0) or the approval tab (3, its list follows). */
	private void PaySign(int tab) {
		DocumentV[] D = PayMarked(tab);
		if (D == null) return;
		// Documents already passed to the bank are left out.
		D = PayOps.unposted(D);
		if (D.length == 0) {
			JOptionPane.showMessageDialog(MFrame, "Вибрані документи вже передані в банк.", " Підпис ",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (JOptionPane.showConfirmDialog(MFrame, "Підписати документи (" + D.length + ")?", " Підпис ",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// The account's number of signatures goes with the documents to the signing.
			PayOps.sign(RQ, VV, UTT.Id, D, UTT.UI.A[UTT.SelectedAccount].NSign);
			wLog.Write("PaySign n=" + D.length);
			PayResult(D, "Підпис");
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "Підпис");
		}
		// The lists are reloaded also after an error, because part of the documents may have been
		// signed.
		PayList(0, false);
		if (tab == 3) ApprList();
	}

	private void PayUnsign() {
		DocumentV[] D = PayMarked(0);
		if (D == null) return;
		D = PayOps.unposted(D);
		if (D.length == 0) return;
		if (JOptionPane.showConfirmDialog(MFrame, "Зняти Ваш підпис з документів (" + D.length + ")?",
				" Зняття підпису ", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			PayOps.unsign(RQ, UTT.Id, D);
			PayResult(D, "Зняття підпису");
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "Зняття підпису");
		}
		PayList(0, false);
	}

	/** Sends the marked documents to the bank (the picture keypad when the bank asks for the code). */
	private void PaySend() {
		PaySend(0);
	}

	private void PaySend(int tab) {
		DocumentV[] D = PayMarked(tab);
		if (D == null) return;
		D = PayOps.unposted(D);
		if (D.length == 0) {
			JOptionPane.showMessageDialog(MFrame, "Вибрані документи вже передані в банк.", " В проводку ",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (JOptionPane.showConfirmDialog(MFrame, "Відіслати в банк документи (" + D.length + ")?", " В проводку ",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			String r = PayOps.send(RQ, UTT.Id, D, new PayOps.CodeAsker() {
				public int ask(String code) {
					// The keypad is shown with the normal cursor, and the wait cursor is set again
					// while sending goes on.
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					View_NumberK vn = new View_NumberK(MFrame, code);
					// When View_NumberK already has its result the keypad is not shown.
					if (!vn.getEndC()) {
						vn.setLocationRelativeTo(MFrame);
						vn.setVisible(true);
					}
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					return vn._getRezult();
				}
			});
			wLog.Write("PaySend n=" + D.length + " r=" + r);
			// Null means the confirmation code was not entered and nothing was sent.
			if (r == null) {
				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(MFrame, "Код підтвердження не введено. Документи не відіслано.",
						" В проводку ", JOptionPane.WARNING_MESSAGE);
			} else PayResult(D, "В проводку");
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "В проводку");
		}
		PayList(0, false);
		if (tab == 3) ApprList();
		// The posted list is reloaded only when it had been loaded before.
		if (PayPan.AcceptedDocs != null) PayList(1, false);
		// Sending changes the balances, so the selected account is asked again.
		ViewAcc(UTT.SelectedAccount);
	}

	private void PayDelete() {
		DocumentV[] D = PayMarked(0);
		if (D == null) return;
		D = PayOps.unposted(D);
		if (D.length == 0) {
			JOptionPane.showMessageDialog(MFrame, "Вибрані документи вже передані в банк.", " Видалення ",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (JOptionPane.showConfirmDialog(MFrame, "Видалити документи (" + D.length + ")?", " Видалення ",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			PayOps.delete(RQ, UTT.Id, D);
			PayResult(D, "Видалення");
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "Видалення");
		}
		PayList(0, false);
		// The deleted list is reloaded only when it had been loaded before.
		if (PayPan.DelDocs != null) PayList(2, false);
	}

	/** The documents refused by the bank (Reserv) with their reasons, or how many were done. */
	private void PayResult(DocumentV[] D, String title) {
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		String st = "";
		int ok = 0;
		for (int i = 0; i < D.length; i++) {
			// Reserv 0 means the bank accepted the document; otherwise Rem holds the reason. With
			// 5 documents and 1 refused the message reads "4 з 5" followed by that document's
			// line.
			if (D[i].Reserv == 0) ok++;
			else st += "\nДокумент № " + D[i].Ndoc.trim() + ": " + D[i].Rem.trim();
		}
		JOptionPane.showMessageDialog(MFrame, "Виконано для документів: " + ok + " з " + D.length + st, " " + title + " ",
				st.isEmpty() ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * "Друк/Зберегти": preview of the marked documents (ShowPlatK/DrawPlatK) with printing as
	 * payment orders (two a sheet) or as a register, and saving as text, PDF (WriteToPDF), RTF or
	 * Word (RtfRW) and Excel (ExcellRW) from the templates in PrintForms/ of the working directory.
	 */
	private void PayPrint(int tab) {
		DocumentV[] D = PayMarked(tab);
		if (D == null) return;
		int[] idx = new int[D.length];
		// The preview gets the documents in the order they were marked: 0 to n-1.
		for (int i = 0; i < idx.length; i++) idx[i] = i;
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		final ShowPlatK SP = new ShowPlatK(MFrame, "Друк/Перегляд", idx, D,
				A.Iban.trim().isEmpty() ? A.Acc.Acc : A.Iban.trim(), new String[] {"грн.", "коп."});
		SP.config1(MyCFG.cbPrintBillFont.getSelectedIndex() == 1 ? 1 : 0);
		SP.DrawPlat.stFontPrn = SP.cbFontPrn.getSelectedItem().toString();
		final DocumentV[] DD = D;
		SP.cbFontPrn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SP.DrawPlat.stFontPrn = SP.cbFontPrn.getSelectedItem().toString();
			}
		});
		SP.btPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PayPrintJob(SP, DD.length);
			}
		});
		SP.miSaveTxt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String fn = PaySaveFile(SP, "txt");
				if (fn == null) return;
				try {
					java.nio.file.Files.write(new File(fn).toPath(),
							PayOps.text(SP.DrawPlat, DD).getBytes(java.nio.charset.StandardCharsets.UTF_8));
					PaySaved(SP, fn, true);
				} catch (Exception ex) {
					wLog.Write("PayPrint txt e=" + ex);
					PaySaved(SP, fn, false);
				}
			}
		});
		SP.miSavePdf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String fn = PaySaveFile(SP, "pdf");
				if (fn == null) return;
				PaySaved(SP, fn, PayOps.savePdf(MFrame, DD, fn, MyCFGK.WorkingDirectory, wLog));
			}
		});
		SP.miSaveRtf.addActionListener(new _PayTemplate(SP, "rtf"));
		SP.miSaveWord.addActionListener(new _PayTemplate(SP, "doc"));
		SP.miSaveExcel.addActionListener(new _PayTemplate(SP, "xls"));
		SP.setLocationRelativeTo(MFrame);
		SP.setVisible(true);
	}

	/** Saving the document shown (its page) by a template PrintForms/PayDoc.rtf or PayDoc.xls. */
	class _PayTemplate implements ActionListener {
		private ShowPlatK SP;
		private String ext;

		_PayTemplate(ShowPlatK SP, String ext) {
			this.SP = SP;
			this.ext = ext;
		}

		public void actionPerformed(ActionEvent e) {
			String tpl = UTT.checkEndPath(MyCFGK.WorkingDirectory) + "PrintForms" + File.separator + "PayDoc."
					+ ("xls".equals(ext) ? "xls" : "rtf");
			if (!new File(tpl).exists()) {
				JOptionPane.showMessageDialog(SP, "Не знайдено шаблон " + tpl, " Зберегти ", JOptionPane.WARNING_MESSAGE);
				return;
			}
			String fn = PaySaveFile(SP, ext);
			if (fn == null) return;
			// Only the document of the page shown (idxp) goes into the template.
			SP.DrawPlat.id1 = SP.DrawPlat.idxp;
			boolean ok = false;
			try {
				if ("xls".equals(ext)) ok = new ExcellRW().CreateXlsFromTemplate(tpl, SP.DrawPlat.getPaymentFieldForPrint(), fn);
				else ok = new RtfRW().CreateRtfFromTemplate(tpl,
						SP.DrawPlat.getPaymentFieldForPrint(), fn);
			} catch (Exception ex) {
				wLog.Write("PayPrint " + ext + " e=" + ex);
			}
			PaySaved(SP, fn, ok);
		}
	}

	private String PaySaveFile(ShowPlatK SP, String ext) {
		JFileChooser fc = new JFileChooser(MyCFGK.WorkingDirectory);
		fc.setSelectedFile(new File("PayDoc." + ext));
		if (fc.showSaveDialog(SP) != JFileChooser.APPROVE_OPTION) return null;
		String fn = fc.getSelectedFile().getPath();
		// The extension is compared case-insensitively, so "a.PDF" stays as it is and "a" becomes
		// "a.pdf".
		if (!fn.toLowerCase().endsWith("." + ext)) fn += "." + ext;
		return fn;
	}

	private void PaySaved(ShowPlatK SP, String fn, boolean ok) {
		wLog.Write("PayPrint saved fn=" + fn + " ok=" + ok);
		if (ok) JOptionPane.showMessageDialog(SP, "Збережено у файл\n" + fn, " Зберегти ", JOptionPane.INFORMATION_MESSAGE);
		else JOptionPane.showMessageDialog(SP, "Помилка запису файла " + fn, " Зберегти ", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Prints through the system's printer job: payment orders two a sheet (DrawPlatK id1, id2) or,
	 * for the register view, seven a sheet and the closing page.
	 */
	private void PayPrintJob(ShowPlatK SP, int n) {
		DrawPlatK DP = SP.DrawPlat;
		java.awt.print.PrinterJob job = java.awt.print.PrinterJob.getPrinterJob();
		job.setPrintable(DP, MyCFG.pageFormat(job));
		// A cancelled print dialog leaves DrawPlatK untouched.
		if (!job.printDialog()) return;
		DP.flDrukPlat = MyCFG.rbPlat.isSelected();
		try {
			if (DP.flDrukPlat) {
				// Each pair is a separate print job: n = 5 prints (0,1), (2,3) and (4,-1).
				for (int i = 0; i < n; i += 2) {
					DP.id1 = i;
					DP.id2 = (i + 1 < n) ? i + 1 : -1;
					job.print();
				}
			} else {
				// Seven documents a sheet: n = 10 prints 0 to 6, then 7, 8, 9 with the rest -1;
				// flEndReestr is set on the last sheet, and for n = 7 already on the first.
				for (int i = 0; i < n; i += 7) {
					for (int k = 0; k < 7; k++) DP.ir[k] = (i + k < n) ? i + k : -1;
					DP.flEndReestr = i + 7 >= n;
					job.print();
				}
			}
			wLog.Write("PayPrint n=" + n);
		} catch (java.awt.print.PrinterException e) {
			wLog.Write("PayPrint e=" + e);
			JOptionPane.showMessageDialog(SP, "Помилка друку: " + e.getMessage(), " Друк ", JOptionPane.ERROR_MESSAGE);
		}
		// The preview goes back to payment-order mode with no documents assigned, whether the
		// printing succeeded or not.
		DP.flDrukPlat = true;
		DP.id1 = -1;
		DP.id2 = -1;
		DP.ClearArr(-1);
		DP.flEndReestr = false;
	}

	/** Wires the import and export of payments, auto-sign, payroll relay. */
	private void wireTransfer() {
		// Set before anything reads the local registry or starts the auto-load.
		MapperFactory.getInstance().setWorkingDirectory(MyCFGK.WorkingDirectory);
		PayPan.btImport_w.addActionListener(new _TrEvent(1));
		PayPan.btImport_p.addActionListener(new _TrEvent(1));
		PayPan.btImport_d.addActionListener(new _TrEvent(1));
		PayPan.btImport_ww.addActionListener(new _TrEvent(1));
		PayPan.btExport_w.addActionListener(new _TrEvent(2));
		PayPan.btExport_p.addActionListener(new _TrEvent(3));
		PayPan.btExport_d.addActionListener(new _TrEvent(4));
		PayPan.btExport_ww.addActionListener(new _TrEvent(5));
		if (PayPan.btExport_b != null) PayPan.btExport_b.addActionListener(new _TrEvent(6));
		PayPan.cbAutoImport.addActionListener(new _TrEvent(7));
		PayPan.cbImportAndSend.addActionListener(new _TrEvent(8));
		PayPan.btAutoSign.addActionListener(new _TrEvent(9));
		// the auto-import switches are shown when the settings say so
		PayPan.cbAutoImport.setVisible(MyCFG.cbShowAutoImp.isSelected());
		PayPan.cbImportAndSend.setVisible(MyCFG.cbShowAutoImp.isSelected());
		PayPan.formPayPanel();
		// auto-sign monitoring (setting AutoSignMonitoring): the approval tab and its button
		if (!UTT.offline) PayPan.addUtvSign(UTT.Id);
		PayPan.btAutoSign.setVisible(MyCFGK.autoSign);
		PayPan.btGetList_ww.addActionListener(new _TrEvent(11));
		PayPan.btSignThird_ww.addActionListener(new _TrEvent(12));
		PayPan.btToBank_ww.addActionListener(new _TrEvent(13));
		PayPan.btPrint_ww.addActionListener(new _TrEvent(14));
		PayPan.rbAllSelect_ww.addActionListener(new _TrEvent(15));
		PayPan.rbNoSelect_ww.addActionListener(new _TrEvent(16));
		// payroll project: the local relay of its requests to the bank
		JMenu mZP = new JMenu("Зарплатний проект");
		JMenuItem miZP = new JMenuItem("Запуск зарплатного проекту");
		mZP.setFont(UTT.MP12);
		miZP.setFont(UTT.MP12);
		mZP.add(miZP);
		// Inserted before the last menu, so "Допомога" stays at the end.
		menuBar.add(mZP, Math.max(0, menuBar.getMenuCount() - 1));
		miZP.addActionListener(new _TrEvent(10));
		// Off-line there is no scheduled loading and no export commands from other programs.
		if (UTT.offline) return;
		// scheduled loading of new posted payments and the export commands of other programs
		if (FunctionalInfo.getInstance().isAutoLoad() && MyCFG.isAutoLoad())
			MapperFactory.getInstance().getAutoLoad().startLoad();
		new ExportCommandStarter().start();
	}

	/** Listener of the controls of wireTransfer; the number picks the branch in fTr(). */
	class _TrEvent implements ActionListener {
		int j = 0;

		public _TrEvent(int j1) {
			j = j1;
		}

		public void actionPerformed(ActionEvent e) {
			fTr(j);
		}
	}

	private void fTr(int j) {
		switch (j) {
		case 1: // Імпорт
			ImportPlat();
			break;
		case 2: // Експорт непроведених
			// With the filter on the marks refer to the filtered list; MarkedDocs falls back to
			// the full list when the filtered one is null.
			ExportPlat(MarkedDocs(PayPan.cbFilterNP.isSelected() ? PayPan.WaitingDocsF : null, PayPan._GetWaitingDocs(), PayPan.tabb), true);
			break;
		case 3: // Експорт проведених: рахунки і період
			ExportAll();
			break;
		case 4: // Експорт видалених
			ExportPlat(MarkedDocs(PayPan.cbFilterD.isSelected() ? PayPan.DelDocsF : null, PayPan.DelDocs, PayPan.tabb_d), true);
			break;
		case 5: // Експорт на вкладці затверджуючого підпису
			ExportPlat(MarkedDocs(null, PayPan.WaitingDocsW, PayPan.tabbw), true);
			break;
		case 6: // Експорт бюджетних
			ExportPlat(MarkedDocs(PayPan.cbFilterB != null && PayPan.cbFilterB.isSelected() ? PayPan.BudgetDocsF : null,
					PayPan.BudgetDocs, PayPan.tabb_b), true);
			break;
		case 7: // АвтоІмпорт
		case 8: // АвтоІмпорт з відправл.
			AutoImportSwitch(j == 8);
			break;
		case 9: // Моніторинг
			AutoSign();
			break;
		case 10: // Запуск зарплатного проекту
			StartZP();
			break;
		case 11: // вкладка "Затверджуючий підпис": Оновити список
			ApprList();
			break;
		case 12: // Підпис №3
			PaySign(3);
			break;
		case 13: // В проводку
			PaySend(3);
			break;
		case 14: // Друк/Зберегти
			PayPrint(3);
			break;
		case 15: // всі документи, зняти відмітки
		case 16:
			PayPan.PayPan_rbAllSelect(PayPan.WaitingDocsW, PayPan.tabbw, PayPan.lbSelected_ww, j == 15 ? "true" : "false", 4);
			break;
		}
	}

	/**
	 * The list of the approval tab: the unposted payments of the selected account dated in the
	 * period of the tab that have the account's other signatures but not the approving third one.
	 */
	private void ApprList() {
		if (UTT.offline) return;
		PayPanK P = PayPan;
		// The period of the approval tab has to be valid before the bank is asked.
		Date[] dt = UTT.GetPeriodDates(P.tfFirstData_ww.getText() + " - " + P.tfLastData_ww.getText(), true, 0);
		if (dt == null) {
			JOptionPane.showMessageDialog(MFrame, "Неправильно задано період." + UTT.getPeriodErrorMessage(0),
					" Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The approval list is a selection from the whole unposted list.
		DocumentV[] D = PayRequest(4, null, null);
		int ns = UTT.UI.A[UTT.SelectedAccount].NSign;
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		for (int i = 0; D != null && i < D.length; i++) {
			Date d = D[i].RDate.toDate();
			// S[2] is the third, approving signature: it must be missing while the document is
			// dated within the period and has status 0 or 3.
			boolean ok = (D[i].Status() == 0 || D[i].Status() == 3) && D[i].S[2].CN == 0 && d != null
					&& !d.before(dt[0]) && !d.after(dt[1]);
			// All the account's other signatures must be present: with three signatures S[0] and
			// S[1] must be set and S[2] empty.
			for (int k = 0; ok && k < ns; k++) if (k != 2 && D[i].S[k].CN == 0) ok = false;
			if (ok) L.add(D[i]);
		}
		// An empty result becomes null, so PayFill builds an empty table.
		P.WaitingDocsW = L.isEmpty() ? null : L.toArray(new DocumentV[L.size()]);
		PayFill(3);
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The documents marked in a payments table (column 0 "true"; the last column is the index into
	 * the list shown, the filtered one when the filter is on and has a list); null when none.
	 */
	private static DocumentV[] MarkedDocs(DocumentV[] filtered, DocumentV[] docs, TableNK t) {
		if (filtered != null) docs = filtered;
		if (docs == null || t == null) return null;
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		JTable taa = t.taa;
		for (int i = 0; i < taa.getRowCount(); i++) {
			// Boolean.valueOf accepts "true" in any case; every other text is unmarked.
			if (!Boolean.valueOf(String.valueOf(taa.getValueAt(i, 0)).trim())) continue;
			try {
				int k = Integer.parseInt(String.valueOf(taa.getValueAt(i, taa.getColumnCount() - 1)).trim());
				// Rows whose last column is not a valid index are skipped.
				if (k >= 0 && k < docs.length) L.add(docs[k]);
			} catch (NumberFormatException e) {
			}
		}
		return L.isEmpty() ? null : L.toArray(new DocumentV[L.size()]);
	}

	/**
	 * "Імпорт": files chosen in the import directory, in the import format of the settings (DBF
	 * through XPort), become new unposted payments; signed with the loaded key when the settings
	 * say so; the files are then deleted or moved to the archive directory.
	 */
	private void ImportPlat() {
		if (RQ == null) return;
		ImportPay IP = new ImportPay(RQ, VV, UTT.Id, UTT.UI, MyCFGK.WorkingDirectory);
		if (!ImportReady(IP, true)) return;
		// The extension of the import format, e.g. ".dbf"; the chooser shows only such files.
		final String ext = MyCFG.getTypeFileDocImp();
		String dir = UTT.checkEndPath(MyCFGK.tfImportPath.getText().trim());
		MyCFG.CreateDir(dir);
		JFileChooser fc = new JFileChooser(dir);
		fc.setDialogTitle("Імпорт платежів");
		fc.setMultiSelectionEnabled(true);
		fc.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory() || f.getName().toLowerCase().endsWith(ext);
			}

			public String getDescription() {
				return "*" + ext;
			}
		});
		if (fc.showOpenDialog(MFrame) != JFileChooser.APPROVE_OPTION) return;
		File[] F = fc.getSelectedFiles();
		// When the multi-selection gives no files, the single selected file is used.
		if (F == null || F.length == 0) F = new File[] {fc.getSelectedFile()};
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int n = ImportFiles(IP, F, MyCFG.cbSignImportedDocs.isSelected(), false);
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		PayPan.tpPay.setSelectedIndex(0);
		// The reload goes through the button and so through the wait of WaitRequestFactory.
		PayPan.btGetList_w.doClick();
		if (IP.err.length() > 0) {
			ViewWinK v = new ViewWinK(MFrame, "Імпорт платежів", "Імпортовано документів: " + n + "\n\n" + IP.err, null,
					MyCFGK.WorkingDirectory);
			v.setLocationRelativeTo(MFrame);
			v.setVisible(true);
		} else JOptionPane.showMessageDialog(MFrame, "Імпортовано документів: " + n, " Імпорт ", JOptionPane.INFORMATION_MESSAGE);
	}

	/** The import format of the settings can be read (DBF, XPort.ini with [ImportDbf]); tells why not when show. */
	private boolean ImportReady(ImportPay IP, boolean show) {
		String why = null;
		// Only DBF can be imported, and only with an import description in XPort.ini.
		if (!".dbf".equals(MyCFG.getTypeFileDocImp()))
			why = "Для імпорту виберіть у налагодженні формат DBF.";
		else if (!IP.CanRead())
			why = "Не задано опис імпорту в файлі " + MyCFGK.WorkingDirectory + "XPort.ini";
		if (why == null) return true;
		wLog.Write("Import: " + why);
		if (show) JOptionPane.showMessageDialog(MFrame, why, " Імпорт ", JOptionPane.WARNING_MESSAGE);
		return false;
	}

	/**
	 * Imports the files: new payments at the bank, signed when sign (or send), sent to posting when
	 * send; each file is deleted or moved afterwards. Returns the number of payments imported.
	 */
	private int ImportFiles(ImportPay IP, File[] F, boolean sign, boolean send) {
		int n = 0, s = 0;
		for (int i = 0; i < F.length; i++) {
			DocumentV[] D = IP.Put(IP.Read(F[i].getPath()));
			// n counts the payments the bank took, summed over all files.
			n += D.length;
			// Signing keeps only what was signed, so only signed payments are sent.
			if (sign || send) D = IP.Sign(D);
			if (send) s += IP.Send(D).length;
			// Every file is handed to ImportPay.Done after processing, whatever the result of its
			// payments.
			if (!ImportPay.Done(F[i])) wLog.Write("Import: file " + F[i] + " not deleted/moved");
			wLog.Write("Import " + F[i] + " n=" + n + (send ? " sent=" + s : ""));
		}
		return n;
	}

	/** Auto-import of PayPanK (cbAutoImport, cbImportAndSend); null when it does not run. */
	private static _AutoImport AutoImp = null;

	/**
	 * Every autoImportTime of the settings the files of the import directory are imported; with
	 * sending they are also signed and sent to posting.
	 */
	class _AutoImport extends Thread {
		/**
		 * Volatile because AutoImportSwitch clears it from the event thread while run() reads it.
		 */
		volatile boolean go = true;
		final boolean send;

		_AutoImport(boolean send) {
			this.send = send;
			setDaemon(true);
		}

		public void run() {
			while (go) {
				// A new ImportPay each round, so every round uses the current connection, Id and
				// working directory.
				ImportPay IP = new ImportPay(RQ, VV, UTT.Id, UTT.UI, MyCFGK.WorkingDirectory);
				if (ImportReady(IP, false)) {
					File[] F = ImportPay.ListFiles(UTT.checkEndPath(MyCFGK.tfImportPath.getText().trim()), ".dbf");
					int n = ImportFiles(IP, F, send || MyCFG.cbSignImportedDocs.isSelected(), send);
					// Table and dialogs are touched only through invokeLater, never from this
					// thread.
					if (n > 0) javax.swing.SwingUtilities.invokeLater(() -> PayPan.btGetList_w.doClick());
					if (IP.err.length() > 0) {
						wLog.Write("AutoImport errors: " + IP.err);
						final String t = IP.err.toString();
						javax.swing.SwingUtilities.invokeLater(() -> {
							ViewWinK v = new ViewWinK(MFrame, "Автоімпорт", "Помилка запису в базу імпорта !\n\n" + t, null,
									MyCFGK.WorkingDirectory);
							v.setLocationRelativeTo(MFrame);
							v.setVisible(true);
						});
					}
				}
				// The pause is split into 500 ms naps so a stop takes effect within about half a
				// second: autoImportTime 60000 gives 120 naps. Interrupts are ignored.
				for (long w = 0; go && w < MyCFG.autoImportTime; w += 500) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	/**
	 * The auto-import switches: on starts the auto-import (the other switch goes off); with sending
	 * the dialog "АвтоІмпорт з відправл." shows it runs (Зупинити stops it, Згорнути hides the
	 * dialog). Off stops it.
	 */
	private void AutoImportSwitch(boolean send) {
		javax.swing.JCheckBox cb = send ? PayPan.cbImportAndSend : PayPan.cbAutoImport;
		// Any running auto-import is stopped first; switching on restarts it in the mode of the
		// switch clicked.
		if (AutoImp != null) {
			AutoImp.go = false;
			AutoImp = null;
			wLog.Write("AutoImport stop");
		}
		// At most one of the two settings is true, the one of the switch just used.
		MyCFGK.cbAutoImport = PayPan.cbAutoImport.isSelected() && !send;
		MyCFGK.cbImportAndSend = PayPan.cbImportAndSend.isSelected() && send;
		if (!cb.isSelected()) {
			JOptionPane.showMessageDialog(MFrame, "Автоімпорт зупинений !", " Автоімпорт ", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		(send ? PayPan.cbAutoImport : PayPan.cbImportAndSend).setSelected(false);
		if (RQ == null || !ImportReady(new ImportPay(RQ, VV, UTT.Id, UTT.UI, MyCFGK.WorkingDirectory), true)) {
			// Without a connection or a readable import format the switch goes back off.
			cb.setSelected(false);
			return;
		}
		AutoImp = new _AutoImport(send);
		AutoImp.start();
		wLog.Write("AutoImport start send=" + send + " every " + MyCFG.autoImportTime + " ms");
		if (!send) return;
		jdAuto = new AutoDialog(MFrame, "АвтоІмпорт з відправл.",
				"Виконується автоімпорт платежів з підписом\nі відправленням в проводку.", false, null);
		final AutoDialog d = jdAuto;
		// "Зупинити" unticks the switch and runs the switch again, which stops the thread and
		// reports it.
		d.jbStop.addActionListener(e -> {
			d.dispose();
			PayPan.cbImportAndSend.setSelected(false);
			AutoImportSwitch(true);
		});
		d.jbSvernut.addActionListener(e -> d.setVisible(false));
		d.setLocationRelativeTo(MFrame);
		d.setVisible(true);
	}

	/** Auto-export of ExportAllK ("АвтоЕкспорт"); null when it does not run. */
	private static Thread AutoExp = null;

	/**
	 * "Експорт" of the posted payments: ExportAllK asks for the accounts and the period (period,
	 * month of the archive or auto-export of today) and what to export: the posted payments
	 * (ExportPlat), the balances (DBF) or the statement texts.
	 */
	private void ExportAll() {
		if (RQ == null) return;
		final ExportAllK dlg = new ExportAllK(MFrame, "Експорт");
		dlg.rbAutoExport.setSelected(MyCFGK.cbAutoExport);
		dlg.setAccounts();
		dlg.setData(PayPan.tfFirstData_p.getText(), PayPan.tfLastData_p.getText());
		dlg.btOk.addActionListener(e -> {
			// The dialog closes only when the export ran; on wrong input it stays open.
			if (ExportAllRun(dlg)) dlg.dispose();
		});
		dlg.btCancel.addActionListener(e -> dlg.dispose());
		dlg.btHelp.addActionListener(e -> UTT.RunHelp(MFrame, "Export", MyCFGK.WorkingDirectory));
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
	}

	private boolean ExportAllRun(ExportAllK dlg) {
		final AccExt[] A = dlg.getSelAcc();
		if (A == null) {
			JOptionPane.showMessageDialog(dlg, "Не вибрано жодного рахунку.", " Експорт ", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		Date[] dt;
		// An archive month covers its first to its last day: the first of the next month minus one
		// day.
		final boolean arc = dlg.rbArhiv_p.isSelected() && dlg.rbArhiv_p.isEnabled();
		if (arc) {
			java.util.Calendar c = new java.util.GregorianCalendar(Integer.parseInt(dlg.cbYear_p.getSelectedItem().toString()),
					dlg.cbMonth_p.getSelectedIndex(), 1);
			dt = new Date[] {c.getTime(), null};
			c.add(java.util.Calendar.MONTH, 1);
			c.add(java.util.Calendar.DATE, -1);
			dt[1] = c.getTime();
		} else dt = UTT.GetPeriodDates(dlg.getData(), true, UTT.periodDates);
		if (dt == null) {
			JOptionPane.showMessageDialog(dlg, "Невірно набрана дата !" + UTT.getPeriodErrorMessage(UTT.periodDates),
					" Експорт ", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String dir = UTT.checkEndPath(MyCFGK.tfExportPath.getText().trim());
		MyCFG.CreateDir(dir);
		dlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			if (MyCFGK.expBalance == 1) { // залишки
				Saldo[] S = RQ.R_GetSaldo(UTT.Id, dt[0], dt[1], A);
				if (S == null) {
					JOptionPane.showMessageDialog(dlg, "Немає даних для експорту.", " Експорт ", JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				String fn = dir + "ost_" + UTT.Date(dt[0], "") + "_" + UTT.Date(dt[1], "") + ".dbf";
				if (Saldo.ExportInDBF(S, fn, wLog))
					JOptionPane.showMessageDialog(dlg, "Експортовано: " + fn, " Експорт ", JOptionPane.INFORMATION_MESSAGE);
				else JOptionPane.showMessageDialog(dlg, "Помилка запису файла " + fn, " Експорт ", JOptionPane.ERROR_MESSAGE);
			} else if (MyCFGK.expBalance != 0) { // текст виписок
				int n = 0;
				for (int i = 0; i < A.length; i++) {
					VcnInfo[] V = RQ.R_VcnList(UTT.Id, A[i], dt[0], dt[1]);
					for (int k = 0; V != null && k < V.length; k++) {
						if (V[k].Empty) continue;
						String t = RQ.R_GetVcn(UTT.Id, A[i], V[k].VcnDate.toDate());
						String fn = dir + "vip_" + A[i].Acc.trim() + "_" + UTT.Date(V[k].VcnDate.toDate(), "") + ".txt";
						if (t != null && UTT.writeInUTF(fn, t, wLog, MFrame, false, true)) n++;
					}
				}
				JOptionPane.showMessageDialog(dlg, "Експортовано виписок: " + n + "\n" + dir, " Експорт ", JOptionPane.INFORMATION_MESSAGE);
			} else {
				ExportPlat(PostedDocs(A, dt, arc), true);
				// The auto-export starts only after the posted payments were exported this way.
				if (MyCFGK.cbAutoExport) StartAutoExport(A);
			}
		} catch (Verr E) {
			ShowVerr(E, "Експорт");
			return false;
		} finally {
			dlg.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		return true;
	}

	/** Posted payments of the accounts for the period (R_GetDocsP) or the month of the archive (R_GetDocsAP). */
	private static DocumentV[] PostedDocs(AccExt[] A, Date[] dt, boolean arc) throws Verr {
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		for (int i = 0; i < A.length; i++) {
			DocumentV[] D = arc ? RQ.R_GetDocsAP(UTT.Id, A[i], dt[0]) : RQ.R_GetDocsP(UTT.Id, A[i], dt[0], dt[1]);
			if (D != null) L.addAll(java.util.Arrays.asList(D));
		}
		return L.toArray(new DocumentV[L.size()]);
	}

	/**
	 * "АвтоЕкспорт": every autoExportTime of the settings the posted payments of today of the
	 * accounts are exported, until another export mode is chosen.
	 */
	private void StartAutoExport(final AccExt[] A) {
		// A running auto-export is interrupted, and the loop below ends in any thread that is no
		// longer AutoExp.
		if (AutoExp != null && AutoExp.isAlive()) AutoExp.interrupt();
		// adding to the day's file, a payment goes into it once
		final java.util.Set<String> done = new java.util.HashSet<String>();
		AutoExp = new Thread(() -> {
			while (MyCFGK.cbAutoExport && AutoExp == Thread.currentThread()) {
				try {
					// The first export comes one interval after the start, not at once.
					Thread.sleep(MyCFG.autoExportTime);
				} catch (InterruptedException e) {
					return;
				}
				if (!MyCFGK.cbAutoExport) return;
				try {
					// Only today's posted payments are asked for.
					Date[] dt = {new Date(), new Date()};
					DocumentV[] D = PostedDocs(A, dt, false);
					if (MyCFG.cbAddInExpFile.isSelected()) {
						ArrayList<DocumentV> L = new ArrayList<DocumentV>();
						// The trimmed IdDI text is the key; add returns false for a payment
						// already exported in this run.
						for (DocumentV d : D) if (done.add(new String(d.IdDI).trim())) L.add(d);
						D = L.toArray(new DocumentV[L.size()]);
					}
					// Mode false: no dialogs, errors go to the log only.
					ExportPlat(D, false);
				} catch (Verr E) {
					wLog.Write("AutoExport V_Err=" + E.V_Err);
				}
			}
		});
		AutoExp.setDaemon(true);
		AutoExp.start();
		wLog.Write("AutoExport start every " + MyCFG.autoExportTime + " ms");
	}

	/** Timer thread (ThirdSign) of the running auto-sign monitoring; null when none runs. */
	private static Thread AutoSignT = null;
	/** Sums (kopecks) signed by the monitoring today per account, for the day limit, and that day. */
	private static long[] AutoDaySum = null;
	private static String AutoDay = "";

	/**
	 * "Моніторинг": AutoSignM with the settings of xcli.ini (getAutoSignParam); "Зберегти" writes
	 * xcli.ini, "Авто режим" and "Ручний режим" write it and start the monitoring.
	 */
	private void AutoSign() {
		if (RQ == null) return;
		final AutoSignM aS = new AutoSignM(MFrame, "Моніторинг");
		aS.createAutoSign(UTT.UI.A.length, UTT.UI, UTT.Id, RQ, UTT.checkEndPath(MyCFGK.tfExportPath.getText().trim()),
				UTT.checkEndPath(MyCFGK.tfImportPath.getText().trim()), MyCFGK.WorkingDirectory);
		final getAutoSignParam P = new getAutoSignParam(MFrame, MyCFGK.WorkingDirectory, aS);
		if (new File(MyCFGK.WorkingDirectory + "xcli.ini").exists()) P.readParam();
		aS.btSave.addActionListener(e -> {
			if (AutoSignSave(aS, P)) JOptionPane.showMessageDialog(aS, "Налагодження збережено у файл xcli.ini.",
					" Моніторинг ", JOptionPane.INFORMATION_MESSAGE);
		});
		aS.btOk_Auto.addActionListener(e -> {
			if (!AutoSignSave(aS, P)) return;
			aS.dispose();
			AutoSignStart(aS, true);
		});
		aS.btOk_Manual.addActionListener(e -> {
			if (!AutoSignSave(aS, P)) return;
			aS.dispose();
			AutoSignStart(aS, false);
		});
		aS.btCancel.addActionListener(e -> aS.dispose());
		aS.btHelp.addActionListener(e -> UTT.RunHelp(MFrame, "monitoring", MyCFGK.WorkingDirectory));
		aS.setLocationRelativeTo(MFrame);
		aS.setVisible(true);
	}

	/** Checks the amounts and writes xcli.ini (getAutoSignParam.createIni shows its own errors). */
	private boolean AutoSignSave(AutoSignM aS, getAutoSignParam P) {
		String s = aS.getSum();
		if (!s.isEmpty()) {
			JOptionPane.showMessageDialog(aS, s, "Помилка", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!P.createIni()) {
			wLog.Write("AutoSign: xcli.ini not written");
			return false;
		}
		return true;
	}

	/**
	 * Starts the monitoring: the dialog jdAuto shows its counters; in the automatic mode ThirdSign
	 * runs a cycle every "Час оновлення" minutes (with the time criteria, the payments are sent at
	 * the two send times), in the manual mode "Виконати" runs it. "Зупинити" ends it.
	 */
	private void AutoSignStart(final AutoSignM aS, boolean auto) {
		final AutoDialog d = new AutoDialog(MFrame, auto ? "Автоматичний режим" : "Ручний режим", "", aS.getXMLdop(), AutoSignKil(aS));
		jdAuto = d;
		// Runs on its own thread; AutoSignCycle locks aS, so overlapping runs follow one another.
		d.jbRun.addActionListener(e -> new Thread(() -> AutoSignCycle(aS, true)).start());
		d.jbStop.addActionListener(e -> {
			// The same lock as AutoSignCycle, so stopping waits for a running cycle to end; with
			// jdAuto null, later cycles return at once.
			synchronized (aS) {
				if (AutoSignT != null) AutoSignT.stop(); // the loop of ThirdSign has no end of its own
				AutoSignT = null;
				jdAuto = null;
			}
			d.dispose();
			wLog.Write("AutoSign stop cycles=" + aS.runCount + " sent=" + aS.sendedDocsCount);
		});
		d.viewDocWithErr.addActionListener(e -> ShowText("Перегляд документів з помилкою", aS.toSendWithErrDocsText));
		d.viewImpDocWithErr.addActionListener(e -> ShowText("Перегляд відбракованих документів", aS.impWithErrDocsText));
		d.viewDocDelWithErr.addActionListener(e -> ShowText("Перегляд документів з помилкою", aS.toSendDelWithErrDocsText));
		d.btHelp.addActionListener(e -> UTT.RunHelp(MFrame, "monitoring", MyCFGK.WorkingDirectory));
		if (auto) {
			int[] t = aS.getAutoTime();
			final ThirdSign TS = new ThirdSign(aS.getTime(), aS.getTime1_noSec(t), aS.getTime3_noSec(t), aS.cbTime.isSelected(), UTT.IdS);
			// With the time criteria the timer's cycles only sign; sending is left to the send
			// times.
			TS.runAutoSign.addActionListener(e -> AutoSignCycle(aS, !aS.cbTime.isSelected()));
			// the time criteria: the evening documents and those of the current day are sent at their times
			TS.cb1.addItemListener(e -> AutoSignCycle(aS, true));
			// An item listener is called both when the box is ticked and when it is unticked, so
			// each change runs a sending cycle.
			TS.cb2.addItemListener(e -> AutoSignCycle(aS, true));
			AutoSignT = new Thread(TS, "AutoSign");
			AutoSignT.setDaemon(true);
			AutoSignT.start();
		}
		wLog.Write("AutoSign start auto=" + auto);
		d.setLocationRelativeTo(MFrame);
		d.setVisible(true);
	}

	/** Counters of the monitoring in the order of AutoDialog.setTextToJL. */
	private static int[] AutoSignKil(AutoSignM aS) {
		return new int[] {0, aS.sendedDocsCount, aS.toSendWithErrDocsCount, aS.impDocsCount, aS.toSendDocsCount,
				aS.impDocsWithErrCount, aS.runCount, aS.toDelDocsCount, aS.toDelWithErrDocsCount};
	}

	private void ShowText(String title, String text) {
		ViewWinK v = new ViewWinK(MFrame, title, text, null, MyCFGK.WorkingDirectory);
		v.setLocationRelativeTo(MFrame);
		v.setVisible(true);
	}

	/**
	 * One cycle of the monitoring: the files of the import directory are imported (DBF through
	 * XPort; a file with rejected records goes to the error directory) and put to the bank; the
	 * payments of the ticked accounts within their limits are signed, the others are deleted at the
	 * bank when "Видаляти непідтверджені платежі" is on; with send and "Надсилати в банк після
	 * підпису" the signed ones go to posting in packets and, unless "Не створювати файли експорту",
	 * into a DBF file of the export directory.
	 */
	private void AutoSignCycle(AutoSignM aS, boolean send) {
		synchronized (aS) {
			// After "Зупинити", or without a connection, a cycle does nothing.
			if (jdAuto == null || RQ == null) return;
			aS.runCount++;
			String WD = MyCFGK.WorkingDirectory;
			ImportPay IP = new ImportPay(RQ, VV, UTT.Id, UTT.UI, WD);
			String imp = UTT.checkEndPath(aS.tfDirImport.getText().trim()), exp = UTT.checkEndPath(aS.tfDirExport.getText().trim()),
					errD = UTT.checkEndPath(aS.tfDirError.getText().trim());
			UTT.MkDir(imp);
			UTT.MkDir(exp);
			UTT.MkDir(errD);
			String today = UTT.Date(new Date(), "");
			// The day limits start again at 0 when the date changes.
			if (AutoDaySum == null || !today.equals(AutoDay)) {
				AutoDaySum = new long[UTT.UI.A.length];
				AutoDay = today;
			}
			// import
			ArrayList<DocumentVW> in = new ArrayList<DocumentVW>();
			ArrayList<String> dec = new ArrayList<String>();
			File[] F = ImportPay.ListFiles(imp, aS.getXML() ? ".xml" : ".dbf");
			// DBF files need the import description; without it no file is read or deleted this
			// cycle.
			if (F.length > 0 && !aS.getXML() && !IP.CanRead()) {
				aS.impWithErrDocsText += "Не задано опис імпорту в файлі " + WD + "XPort.ini" + aS.polosa;
				F = new File[0];
			}
			for (int i = 0; i < F.length; i++) {
				DocumentV[] D = null;
				// When the record count cannot be read the file counts as one record.
				int all = 1;
				// XML files are not imported: each one counts as one rejected record, is copied to
				// the error directory and deleted.
				if (aS.getXML()) IP.err.append("Файл " + F[i].getName() + ": імпорт документів з XML не підтримується\n");
				else {
					try {
						DbfFile X = new DbfFile(F[i].getPath());
						all = X.GetRecNum();
						X.Close();
					} catch (DbfErr e) {
					}
					D = IP.Read(F[i].getPath());
				}
				int got = (D == null) ? 0 : D.length;
				if (IP.err.length() > 0) {
					// Rejected records are those not read, at least one: 10 records with 7 read
					// adds 3.
					aS.impDocsWithErrCount += Math.max(1, all - got);
					aS.impWithErrDocsText += "Файл " + F[i].getName() + "\n" + IP.err;
					IP.err.setLength(0);
					// The file goes to the error directory before it is deleted below.
					UTT.copyFile(F[i].getPath(), errD + F[i].getName(), false);
				}
				// Every file read is deleted from the import directory, with or without errors.
				if (!F[i].delete()) wLog.Write("AutoSign: file " + F[i] + " not deleted");
				for (int k = 0; k < got; k++) {
					// Each payment is copied into a DocumentVW through its saved bytes (Save, then
					// Load).
					DocumentVW w = new DocumentVW();
					byte[] B = new byte[D[k].Size()];
					D[k].Save(B, 0);
					w.Load(B, 0);
					in.add(w);
					// dec holds the account index as text, in step with in.
					dec.add(String.valueOf(D[k].getAccIndex(UTT.UI)));
				}
			}
			aS.addTo_aSignDocs(in, dec);
			if (aS.Docs != null) {
				DocumentV[] P = IP.Put(aS.Docs);
				// Payments the bank did not take count as rejected imports.
				aS.impDocsWithErrCount += aS.Docs.length - P.length;
				aS.impWithErrDocsText += IP.err;
				IP.err.setLength(0);
				// sign within the limits of the account
				ArrayList<DocumentV> L = new ArrayList<DocumentV>();
				for (int i = 0; i < P.length; i++) {
					int a = P[i].getAccIndex(UTT.UI);
					// Payments of unknown accounts and of accounts not ticked are neither signed
					// nor deleted.
					if (a < 0 || !aS.isSelectedAcc(a)) continue; // left to be signed by hand
					long sum = Long.parseLong(P[i].Sum.trim());
					// Budget accounts skip the limits when the budget option is on; a limit of 0
					// means no limit.
					if (!(aS.getBudget() && UTT.UI.A[a].Budg) && !ImportPay.InLimits(sum, AutoDaySum[a], AutoSignLim(aS.tfSumma[a]),
							AutoSignLim(aS.tfSumma2[a]), AutoSignLim(aS.tfMinSum[a]))) {
						// Over the limits: deleted at the bank when that option is on, otherwise
						// only reported.
						if (aS.cbDelDoc.isSelected()) aS.docsToDel.add(P[i]);
						else {
							aS.toSendWithErrDocsCount++;
							aS.toSendWithErrDocsText += "Документ № " + P[i].Ndoc.trim() + " на суму " + UTT.getSumFromStr(P[i].Sum, false, ".")
									+ "\n(перевищено ліміт рахунку " + UTT.UI.A[a].Acc.Acc.trim() + ")" + aS.polosa;
						}
						continue;
					}
					// Added before signing, so a payment that then fails to sign still counts
					// toward today's limit.
					AutoDaySum[a] += sum;
					L.add(P[i]);
				}
				DocumentV[] S = IP.Sign(L.toArray(new DocumentV[L.size()]));
				aS.toSendWithErrDocsCount += L.size() - S.length;
				// Signed payments wait in docsToSend across cycles until a cycle that sends.
				aS.docsToSend.addAll(java.util.Arrays.asList(S));
			}
			// send
			if (send && aS.cbToBank.isSelected() && !aS.docsToSend.isEmpty()) {
				// Packet size: 500 when the field is not a number, at least 1; 1200 payments go as
				// 500, 500 and 200.
				int pk = 500;
				try {
					pk = Math.max(1, Integer.parseInt(aS.tfPacket.getText().trim()));
				} catch (NumberFormatException e) {
				}
				DocumentV[] all = (DocumentV[]) aS.docsToSend.toArray(new DocumentV[aS.docsToSend.size()]);
				ArrayList<DocumentV> sent = new ArrayList<DocumentV>();
				for (int b = 0; b < all.length; b += pk) {
					DocumentV[] part = java.util.Arrays.copyOfRange(all, b, Math.min(all.length, b + pk));
					DocumentV[] ok = IP.Send(part);
					sent.addAll(java.util.Arrays.asList(ok));
					aS.toSendWithErrDocsCount += part.length - ok.length;
				}
				aS.sendedDocsCount += sent.size();
				// Emptied after all packets, so refused payments are not sent again; they are
				// counted as errors.
				aS.docsToSend.clear();
				// A ticked "Не створювати файли експорту" means no file; the name looks like
				// sign_<today>_<time without colons>.dbf.
				if (!aS.cbCreateFiles.isSelected() && !sent.isEmpty()) {
					String fn = exp + "sign_" + today + "_" + UTT.Time(new Date()).replaceAll(":", "") + ".dbf";
					try {
						new XPort(WD).ExportDbf(fn, sent.toArray(new DocumentV[sent.size()]), null);
					} catch (Exception e) {
						wLog.Write("AutoSign export " + fn + " e=" + e);
					}
				}
			}
			aS.toSendWithErrDocsText += IP.err;
			IP.err.setLength(0);
			// Shows how many signed payments still wait for sending.
			aS.toSendDocsCount = aS.docsToSend.size();
			// delete the payments not confirmed
			if (!aS.docsToDel.isEmpty()) {
				DocumentV[] del = (DocumentV[]) aS.docsToDel.toArray(new DocumentV[aS.docsToDel.size()]);
				aS.docsToDel.clear();
				aS.toDelDocsCount += del.length;
				try {
					RQ.PPacDoc(UTT.Id, del, 2, 0);
					for (int i = 0; i < del.length; i++) {
						// Reserv 0 means the bank deleted the payment; otherwise Rem holds the
						// reason.
						if (del[i].Reserv == 0) continue;
						aS.toDelWithErrDocsCount++;
						aS.toSendDelWithErrDocsText += "Документ № " + del[i].Ndoc.trim() + "\n(" + del[i].Rem.trim() + ")" + aS.polosa;
					}
				} catch (Verr E) {
					// A server error counts every payment of this deletion as failed.
					aS.toDelWithErrDocsCount += del.length;
					aS.toSendDelWithErrDocsText += del.length + " док.: " + VegaErrorSt(E) + aS.polosa;
				}
			}
			wLog.Write("AutoSign cycle " + aS.runCount + " imported=" + aS.impDocsCount + " sent=" + aS.sendedDocsCount);
			// The counters are taken now; the dialog is updated later on the event thread with
			// this copy.
			final int[] kil = AutoSignKil(aS);
			// Kept in a local so the update still reaches the dialog when jdAuto is cleared
			// meanwhile.
			final AutoDialog d = jdAuto;
			javax.swing.SwingUtilities.invokeLater(() -> d.setTextToJL(kil));
			if (aS.sendedDocsCount > 0) javax.swing.SwingUtilities.invokeLater(() -> PayPan.btGetList_w.doClick());
		}
	}

	/** A limit of the monitoring in hryvnias as kopecks; blank or 0: no limit (0). */
	private static long AutoSignLim(javax.swing.JTextField tf) {
		try {
			// Hryvnias become kopecks: "1500" gives 150000; blank or non-numeric text gives 0.
			return Long.parseLong(tf.getText().trim()) * 100;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The relay of the payroll program (request/Recv); null until it is started. */
	private static Recv ZP = null;

	/**
	 * "Запуск зарплатного проекту": the relay listens on PortZP of the settings and passes the
	 * requests of the payroll program to the bank through the connection of the client bank.
	 */
	private void StartZP() {
		if (SR == null || UTT.offline) {
			JOptionPane.showMessageDialog(MFrame, "Немає з'єднання з банком.", " Зарплатний проект ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		int port = MyCFG.getPortZP();
		if (ZP != null && ZP.isAlive()) {
			JOptionPane.showMessageDialog(MFrame, "Зарплатний проект вже запущено (порт " + port + ").", " Зарплатний проект ",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The relay gets its own copy of the connection, so its traffic does not go through the
		// client's SendRecv.
		ZP = new Recv(SR.clone(), port, wLog);
		ZP.setDaemon(true);
		ZP.start();
		// Waits at most 50 * 20 ms = 1 s for the relay to open its session or to end.
		for (int i = 0; i < 50 && ZP.isAlive() && ZP.session == null; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
		wLog.Write("ZP start port=" + port + " alive=" + ZP.isAlive());
		// A relay thread that has already ended could not listen on the port.
		if (!ZP.isAlive())
			JOptionPane.showMessageDialog(MFrame, "Порт " + port + " зайнятий або недоступний.", " Зарплатний проект ",
					JOptionPane.ERROR_MESSAGE);
		else JOptionPane.showMessageDialog(MFrame, "Зарплатний проект запущено: порт " + port + ".", " Зарплатний проект ",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/** Wires the statements, registers, user register. */
	private void wireStatements() {
		// statements (BillPanM)
		BillPan.rbPeriod.setSelected(true);
		BillPan.rbPeriod.addActionListener(new _StEvent(1));
		BillPan.rbArhiv.addActionListener(new _StEvent(2));
		BillPan.rbOnDay.addActionListener(new _StEvent(3));
		BillPan.btGetBilList.addActionListener(new _StEvent(4));
		BillPan.btGetBil.addActionListener(new _StEvent(5));
		BillPan.btPrint.addActionListener(new _StEvent(6));
		BillPan.btSaveAsFile.addActionListener(new _StEvent(7));
		BillPan.btExport.addActionListener(new _StEvent(8));
		BillPan.cbTypeFont.addActionListener(new _StEvent(9));
		// registers (RegisterPanK); the period starts as today
		String today = UTT.Date(new Date(), "/");
		RegisterPan.date1.setValue(today);
		RegisterPan.date2.setValue(today);
		RegisterPan.tfonDate.setValue(today);
		// A saved register kind outside the list is ignored.
		if (MyCFGK.vDocReg >= 0 && MyCFGK.vDocReg < RegisterPan.sp3.getItemCount()) RegisterPan.sp3.setSelectedIndex(MyCFGK.vDocReg);
		RegisterPan.setCard2("1");
		RegisterPan.btForm.addActionListener(new _StEvent(10));
		RegisterPan.vreestr.addActionListener(new _StEvent(11));
		RegisterPan.btPrint.addActionListener(new _StEvent(12));
		RegisterPan.btSaveAsFile.addActionListener(new _StEvent(13));
		RegisterPan.btBilByAcc.addActionListener(new _StEvent(14));
		RegisterPan.vipPane.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) ShowRegDocument();
			}
		});
		// user register (UserRegisterK), opened from the payment lists
		PayPan.btUserRegister_w.addActionListener(new _StEvent(15));
		PayPan.btUserRegister_p.addActionListener(new _StEvent(16));
		PayPan.btUserRegister_d.addActionListener(new _StEvent(17));
		if (PayPan.btUserRegister_b != null) PayPan.btUserRegister_b.addActionListener(new _StEvent(18));
	}

	/** Accounts chosen for the group registers (RegisterPanK "Вибір рахунків"); null: the selected one. */
	private static AccExt[] RegAccs = null;
	/** The statements table the row listener was added to (BillPanM makes a new one when the row count changes). */
	private static TableNK BillTable = null;

	/** Listener of the controls of wireStatements; the number picks the branch in fSt(). */
	class _StEvent implements ActionListener {
		int j = 0;

		public _StEvent(int j1) {
			j = j1;
		}

		public void actionPerformed(ActionEvent e) {
			fSt(j);
		}
	}

	private void fSt(int j) {
		switch (j) {
		case 1:
			BillPan.rbPeriodF();
			break;
		case 2:
			BillPan.rbArhivF();
			break;
		case 3:
			BillPan.rbonDate();
			break;
		case 4: // Оновити список
			StatementList();
			break;
		case 5: // Отримати виписку
			ShowStatement(-1);
			break;
		case 6: // Друк
			// The placeholder texts are shorter than 100 characters, so a shorter text means no
			// statement is loaded.
			if (BillPan.tavipiska.getText().length() < 100) {
				JOptionPane.showMessageDialog(MFrame, " Виписка відсутня, натисніть 'Отримати виписку' ", " Повідомлення ",
						JOptionPane.WARNING_MESSAGE);
				break;
			}
			if (MyCFG.withPrintRadio.isSelected()) { // "Друк виписки з печаткою": the bank's stamped statement (BillPrint)
				try {
					BillPrint.newInstance(BillPan.billDate).print();
				} catch (DocumentPrintException e) {
					wLog.Write("BillPrint e=" + e);
				} catch (RuntimeException e) { // Desktop.print without a print handler for PDF
					wLog.Write("BillPrint e=" + e);
					JOptionPane.showMessageDialog(MFrame, "Помилка друку: " + e, " Друк ", JOptionPane.ERROR_MESSAGE);
				}
				break;
			}
			PrintText(BillPan.tavipiska.getText(), BillPan.cbTypeFont.getSelectedItem().toString(),
					BillPan.cbFontP.getSelectedItem().toString().trim(), "Виписка " + BillPan.billDate);
			break;
		case 7: // Зберегти
			if (BillPan.tavipiska.getText().length() < 100) {
				JOptionPane.showMessageDialog(MFrame, " Виписка відсутня, натисніть 'Отримати виписку' ", " Повідомлення ",
						JOptionPane.WARNING_MESSAGE);
				break;
			}
			SaveText(BillPan.tavipiska.getText(), "vip_" + UTT.UI.A[UTT.SelectedAccount].Acc.Acc.trim() + "_"
					+ BillPan.billDate.replace("/", "") + ".txt");
			break;
		case 8: // Експорт
			ExportSaldo();
			break;
		case 9: // шрифт перегляду
			BillPan.tavipiska.setFont(new java.awt.Font(BillPan.cbTypeFont.getSelectedItem().toString(), java.awt.Font.PLAIN,
					BillPan.tavipiska.getFont().getSize()));
			break;
		case 10: // Сформувати
			FormRegister();
			break;
		case 11: // вид реєстру
			RegisterPan.setCard2(RegisterPan.isNewRegister() ? "2" : "1");
			// Only kind 9 sorts up or down, by the choice of cbUpDown.
			RegisterPan.cbUpDown.setVisible(RegisterPan.vreestr.getSelectedIndex() == 9);
			break;
		case 12: // Друк реєстру
		case 13: // Зберегти реєстр
			String t = RegisterPan.isNewRegister() ? RegisterPan.vipPane.getText() : RegisterPan.main_text_area.getText();
			if (t.length() < 100) {
				JOptionPane.showMessageDialog(MFrame, " Реєстр не сформований, задайте період і натисніть 'Сформувати'.",
						" Повідомлення ", JOptionPane.WARNING_MESSAGE);
				break;
			}
			// The file name carries the first date of the register's period.
			if (j == 12) PrintText(t, "Monospaced", "8", "Реєстр " + RegisterPan.text_date1 + " - " + RegisterPan.text_date2);
			else SaveText(t, "reg_" + UTT.UI.A[UTT.SelectedAccount].Acc.Acc.trim() + "_"
					+ RegisterPan.text_date1.replace("/", "") + ".txt");
			break;
		case 14: // Вибір рахунків
			ChooseRegAccounts();
			break;
		case 15:
		case 16:
		case 17:
		case 18:
			UserRegister(j - 15);
			break;
		}
	}

	//--------------------------------------------------------------------------
	// Statements
	//--------------------------------------------------------------------------

	/**
	 * "Оновити список": the statements of the selected account for the period (R_VcnList; with
	 * servers that give the texts, R_GetVcnK into UTT.UI.VLD), for a month of the archive
	 * (R_VcnListA) or for one day, into the table of BillPanM.
	 */
	private void StatementList() {
		if (!MayRequest(WaitRequestFactory.getInstance().getWaitBill())) return;
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		VcnInfo[] V = null;
		// Another account since the last list: the statement data of the old one is cleared.
		if (BillPan.numAccount != UTT.SelectedAccount) BillPan.clearData();
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			if (BillPan.rbArhiv.isSelected()) {
				int y = Integer.parseInt(BillPan.cbYear.getSelectedItem().toString().trim());
				Date Db = new java.util.GregorianCalendar(y, BillPan.cbMonth.getSelectedIndex(), 1).getTime();
				V = RQ.R_VcnListA(UTT.Id, A.Acc, Db);
				BillPan.VLD_arch = V;
				BillPan.status_arch_vup = true;
			} else {
				// "On a day" is a period from that day to the same day.
				String dd = BillPan.rbOnDay.isSelected() ? BillPan.tfonDate.getText() + " - " + BillPan.tfonDate.getText()
						: BillPan.tfFirstData.getText() + " - " + BillPan.tfLastData.getText();
				Date[] dt = UTT.GetPeriodDates(dd, true, UTT.periodDates);
				if (dt == null) {
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					JOptionPane.showMessageDialog(MFrame, "Невірно набрана дата !" + UTT.getPeriodErrorMessage(UTT.periodDates),
							" Повідомлення ", JOptionPane.WARNING_MESSAGE);
					return;
				}
				V = RQ.R_VcnList(UTT.Id, A.Acc, dt[0], dt[1]);
				// Servers from version getVipKServerVer on give the statement texts with the list,
				// kept for ShowStatement.
				if (UserInfo.Version >= BillPan.getVipKServerVer) BillPan.setVLD(RQ.R_GetVcnK(UTT.Id, A.Acc, dt[0], dt[1]), 1);
				if (BillPan.rbOnDay.isSelected()) BillPan.VLD_onDate = V;
				else BillPan.VLD_per = V;
				BillPan.status_per_vup = true;
				// The period is kept for the statements panel.
				firstDateBuf = UTT.Date(dt[0], "/");
				lastDateBuf = UTT.Date(dt[1], "/");
			}
			BillPan.numAccount = UTT.SelectedAccount;
			wLog.Write("R_VcnList n=" + (V == null ? 0 : V.length));
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "Список виписок");
			return;
		}
		FillBillTable(V);
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void FillBillTable(VcnInfo[] V) {
		int n = V == null ? 0 : V.length;
		BillPan.CreateTable(n);
		BillPan.VLD_buf = new VcnInfo[n];
		if (n > 0) BillPan.ind_of_table_f(true, true, 0, n, V);
		// The listener is added once per table; BillPanM gives a new table when the row count
		// changes.
		if (BillPan.tabb != null && BillPan.tabb != BillTable) {
			BillTable = BillPan.tabb;
			BillTable.taa.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int r = BillTable.taa.rowAtPoint(e.getPoint());
					// Column 0 is the mark; a click in any other column opens that statement.
					if (r >= 0 && BillTable.taa.columnAtPoint(e.getPoint()) != 0) ShowStatement(r);
				}
			});
		}
		BillPan.tavipiska.setText(n == 0 ? " Виписки за вказаний період відсутні. " : " Виписка відсутня, натисніть 'Отримати виписку' ");
		BillPan.validate();
		BillPan.repaint();
	}

	/**
	 * The texts of the statements of the marked rows (or of row, or of the selected row when none
	 * is marked) into the statement area: from UTT.UI.VLD with servers that give the texts with
	 * the list (today's asked again, it changes during the day), else R_GetVcn; archive R_GetVcnA.
	 */
	private void ShowStatement(int row) {
		if (BillPan.tabb == null || BillPan.tabb.taa.getRowCount() == 0) {
			JOptionPane.showMessageDialog(MFrame, " Список виписок порожній, натисніть 'Оновити список' ", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		javax.swing.JTable t = BillPan.tabb.taa;
		ArrayList<Integer> rows = new ArrayList<Integer>();
		if (row >= 0) rows.add(row);
		else {
			for (int i = 0; i < t.getRowCount(); i++) if ("true".equals(String.valueOf(t.getValueAt(i, 0)).trim())) rows.add(i);
			if (rows.isEmpty() && t.getSelectedRow() >= 0) rows.add(t.getSelectedRow());
			// A list with one row needs neither a mark nor a selection.
			if (rows.isEmpty() && t.getRowCount() == 1) rows.add(0);
		}
		if (rows.isEmpty()) {
			JOptionPane.showMessageDialog(MFrame, " Виберіть виписку в списку ", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The statements belong to the account the list was fetched for, which may no longer be
		// the selected one.
		AccExt acc = UTT.UI.A[BillPan.numAccount < 0 ? UTT.SelectedAccount : BillPan.numAccount].Acc;
		StringBuilder SB = new StringBuilder();
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			for (int r : rows) {
				String ds = String.valueOf(t.getValueAt(r, 1)).trim();
				Date d = UTT.GetDateFromString(ds, true);
				if (d == null) continue; // a period without statements
				String txt;
				if (BillPan.rbArhiv.isSelected()) txt = RQ.R_GetVcnA(UTT.Id, acc, d);
				else if (UserInfo.Version >= BillPan.getVipKServerVer) {
					// Today's statement is fetched again, because it changes during the day.
					if (ds.equals(UTT.Date(new Date(), "/"))) {
						VcnInfo[] T = RQ.R_GetVcnK(UTT.Id, acc, d, d);
						if (T != null) BillPan.setVLD(T, UTT.UI.VLD == null ? 1 : (BillPan.findVCN(d).isEmpty() ? 4 : 3));
					}
					txt = BillPan.findVCN(d);
					// A text not held in the list's data is asked for separately.
					if (txt.isEmpty()) txt = RQ.R_GetVcn(UTT.Id, acc, d);
				} else txt = RQ.R_GetVcn(UTT.Id, acc, d);
				// Several statements are separated by a blank line.
				if (SB.length() > 0) SB.append("\n\n");
				SB.append(txt);
				// The date of the last statement shown names the printout and the saved file.
				BillPan.billDate = ds;
			}
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "Виписка");
			return;
		}
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (SB.length() == 0) {
			BillPan.tavipiska.setText(" Виписка відсутня, натисніть 'Отримати виписку' ");
			return;
		}
		BillPan.tavipiska.setText(SB.toString());
		BillPan.tavipiska.setCaretPosition(0);
	}

	/** "Експорт": balances of the statement period (R_GetSaldo) into a DBF for accounting programs. */
	private void ExportSaldo() {
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		Date[] dt = UTT.GetPeriodDates(BillPan.tfFirstData.getText() + " - " + BillPan.tfLastData.getText(), true, UTT.periodDates);
		if (dt == null) {
			JOptionPane.showMessageDialog(MFrame, "Невірно набрана дата !" + UTT.getPeriodErrorMessage(UTT.periodDates),
					" Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			Saldo[] S = RQ.R_GetSaldo(UTT.Id, dt[0], dt[1], new AccExt[] {A.Acc});
			if (S == null) {
				JOptionPane.showMessageDialog(MFrame, "Немає даних для експорту.", " Експорт ", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			String dir = UTT.checkEndPath(MyCFGK.tfExportPath.getText().trim());
			MyCFG.CreateDir(dir);
			String fn = dir + "vip_" + A.Acc.Acc.trim() + "_" + UTT.Date(dt[0], "") + "_" + UTT.Date(dt[1], "") + ".dbf";
			if (Saldo.ExportInDBF(S, fn, wLog))
				JOptionPane.showMessageDialog(MFrame, "Експортовано: " + fn, " Експорт ", JOptionPane.INFORMATION_MESSAGE);
			else JOptionPane.showMessageDialog(MFrame, "Помилка запису файла " + fn, " Експорт ", JOptionPane.ERROR_MESSAGE);
		} catch (Verr E) {
			ShowVerr(E, "Експорт");
		}
	}

	/**
	 * Prints text with DrawBillM into the print area of the settings, page after page, in the size given or smaller so
	 * that the widest line fits, with the title and page number at the foot.
	 */
	private void PrintText(String text, String font, String size, String title) {
		try {
			java.awt.print.PrinterJob pj = java.awt.print.PrinterJob.getPrinterJob();
			if (!pj.printDialog()) return;
			DrawBillM DB = new DrawBillM(text, size);
			DB.stFontPrn = font;
			java.awt.print.PageFormat pf = MyCFG.pageFormat(pj);
			DB.fit(pf.getImageableWidth()); // the widest line fits the print area
			// 36 points are kept for the rule and the title: an imageable height of 720 with
			// offsfont 12 gives (720 - 36) / 12 = 57 lines a page.
			int lp = (int) (pf.getImageableHeight() - 36) / DrawBillM.offsfont; // the lines, the rule and the title fit the print area
			DrawBillM.LineInP = lp;
			// At least one page: 120 lines at 57 a page give 3 pages.
			int n = DrawBillM.MyStr.length, pages = Math.max(1, (n + lp - 1) / lp);
			// Each page is a separate print job; DrawBillM reads its lines and title from the
			// static fields set here.
			for (int p = 0; p < pages; p++) {
				DrawBillM.fstIdx = p * lp;
				DrawBillM.lstIdx = Math.min(n, p * lp + lp);
				DrawBillM.billH = title + "    Сторінка " + (p + 1) + " з " + pages;
				pj.setPrintable(DB, pf);
				pj.print();
			}
		} catch (Exception e) {
			wLog.Write("PrintText e=" + e);
			JOptionPane.showMessageDialog(MFrame, "Помилка друку: " + e, " Друк ", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Saves text into a file chosen in the export directory. */
	private void SaveText(String text, String name) {
		String dir = UTT.checkEndPath(MyCFGK.tfExportPath.getText().trim());
		MyCFG.CreateDir(dir);
		JFileChooser fc = new JFileChooser(dir);
		fc.setSelectedFile(new File(dir + name));
		if (fc.showSaveDialog(MFrame) != JFileChooser.APPROVE_OPTION) return;
		String fn = fc.getSelectedFile().getAbsolutePath();
		if (UTT.writeInUTF(fn, text, wLog, MFrame, false, true))
			JOptionPane.showMessageDialog(MFrame, "Збережено у файл " + fn, " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
	}

	//--------------------------------------------------------------------------
	// Registers
	//--------------------------------------------------------------------------

	/** Period of the register: "Поточні" from-to, "Архівні" month and year, "За день"; null when wrong. */
	private static Date[] RegisterPeriod() {
		RegisterPanK R = RegisterPan;
		String dd;
		if (R.rbArch.isSelected()) {
			int y = Integer.parseInt(R.yearArch.getSelectedItem().toString().trim());
			java.util.Calendar c = new java.util.GregorianCalendar(y, R.monthArch.getSelectedIndex(), 1);
			dd = UTT.Date(c.getTime(), "/") + " - ";
			// The month ends on its actual last day, e.g. the 30th in a 30-day month.
			c.set(java.util.Calendar.DAY_OF_MONTH, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
			dd += UTT.Date(c.getTime(), "/");
		} else if (R.rbOnDay.isSelected()) dd = R.tfonDate.getText() + " - " + R.tfonDate.getText();
		else dd = R.date1.getText() + " - " + R.date2.getText();
		return UTT.GetPeriodDates(dd, true, UTT.periodDates);
	}

	/**
	 * The documents of the register for the accounts AE: the executed documents of the client for
	 * the period (R_GetDocsAll; mode as "Заносити в реєстр": 0/1 sent, 2 received, 3 all) of these
	 * accounts.
	 */
	private static DocumentV[] RegisterDocs(AccExt[] AE, Date[] dt, int mode) throws Verr {
		DocumentV[] D = RQ.R_GetDocsAll(UTT.Id, dt[0], dt[1], mode, 0);
		if (D == null) return null;
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		// A document belongs to an account when number and sub-account match and its currency
		// matches or is blank.
		for (DocumentV d : D)
			for (AccExt a : AE)
				if (a.Acc.trim().equals(d.Cli.Acc.trim()) && (d.Val.trim().isEmpty() || a.Val.trim().equals(d.Val.trim()))
						&& a.Sub.trim().equals(d.Sub.trim())) {
					L.add(d);
					break;
				}
		return L.isEmpty() ? null : L.toArray(new DocumentV[0]);
	}

	/** "Сформувати": the register of the selected kind for the period. */
	private void FormRegister() {
		RegisterPanK R = RegisterPan;
		Date[] dt = RegisterPeriod();
		if (dt == null) {
			JOptionPane.showMessageDialog(MFrame, "Невірно набрана дата !" + UTT.getPeriodErrorMessage(UTT.periodDates),
					" Повідомлення ", JOptionPane.WARNING_MESSAGE);
			return;
		}
		R.text_date1 = UTT.Date(dt[0], "/");
		R.text_date2 = UTT.Date(dt[1], "/");
		int type = R.vreestr.getSelectedIndex();
		R.setCard2(R.isNewRegister() ? "2" : "1");
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// Kinds 11 and 12 come from the local registry, not from the bank.
			if (type == 11 || type == 12) {
				Registry reg = MapperFactory.getInstance().getRegistry();
				String s = type == 11 ? reg.readRegZeroStat(dt[0], dt[1]) : reg.readRegNoZeroStat(dt[0], dt[1]);
				R.vipPane.setText(s == null ? " Реєстр не сформований, задайте період і натисніть 'Сформувати'." : s);
				R.vipPane.setCaretPosition(0);
				return;
			}
			// Only the group registers (7 and 8) use the chosen accounts; the others use the
			// selected account.
			AccExt[] AE = (type == 7 || type == 8) && RegAccs != null ? RegAccs : new AccExt[] {UTT.UI.A[UTT.SelectedAccount].Acc};
			DocumentV[] DV = RegisterDocs(AE, dt, MyCFGK.vDocReg);
			Saldo[] S = RQ.R_GetSaldo(UTT.Id, dt[0], dt[1], AE);
			R.clearMas();
			R.Docs = DV;
			wLog.Write("Register type=" + type + " docs=" + (DV == null ? 0 : DV.length));
			if (type == 10) R.formVipForSelAcc2(UTT.Id, DV, S, dt, false);
			else if (type == 7 || type == 8) {
				// Sorted by account (7) or by date (8) before grouping, because GroupTotals joins
				// only neighbouring entries.
				if (S != null) Saldo.Sort(S, type == 7 ? 7 : 8);
				R.formVipForSelAcc(UTT.Id, DV, S, dt, GroupTotals(S, type == 8));
			} else {
				R.main_text_area.setText(TextRegister(type, DV, S, dt));
				R.main_text_area.setCaretPosition(0);
			}
		} catch (Verr E) {
			ShowVerr(E, "Реєстр");
		} finally {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Totals of the group registers, as formVipForSelAcc reads them: by account (7) the saldo
	 * entries in account order, the first of each account carrying its turnovers; by date (8) an
	 * (opening, closing) pair for each date, the first carrying the turnovers of that date.
	 */
	private static ArrayList<Saldo> GroupTotals(Saldo[] S, boolean byDate) {
		ArrayList<Saldo> SAL = new ArrayList<Saldo>();
		if (S == null) return SAL;
		int i = 0;
		while (i < S.length) {
			int k = i;
			long d = 0, c = 0;
			// A group is a run of neighbouring entries with the same date or account: ObD "1000"
			// and "2500" give sumD 3500.
			while (k < S.length && (byDate ? S[k].PDate.Cmp(S[i].PDate) == 0 : AccExt.equals(S[k].A, S[i].A))) {
				d += SumToLong(S[k].ObD);
				c += SumToLong(S[k].ObC);
				k++;
			}
			// The opening and closing amounts of the first entry are copied; the totals cover the
			// whole group.
			Saldo first = new Saldo(), last = S[k - 1];
			first.A = S[i].A;
			first.PDate = S[i].PDate;
			first.Summa0 = S[i].Summa0;
			first.Summa = S[i].Summa;
			first.sumD = d;
			first.sumC = c;
			SAL.add(first);
			if (byDate) SAL.add(last);
			else for (int m = i + 1; m < k; m++) SAL.add(S[m]);
			i = k;
		}
		return SAL;
	}

	/**
	 * Text registers (kinds 0-6 and 9): documents sorted by date, correspondent's MFO, client's
	 * account, correspondent's account or sum; the short forms without the purpose, the full and
	 * the wide forms with it (the wide one also with the correspondent's bank).
	 */
	private static String TextRegister(int type, DocumentV[] DV, Saldo[] S, Date[] dt) {
		RegisterPanK R = RegisterPan;
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		boolean th = MyCFGK.sumWithPlaces.isSelected();
		StringBuilder SB = new StringBuilder();
		String per = R.text_date1.equals(R.text_date2) ? R.text_date1 : "ПЕРІОД З " + R.text_date1 + " ПО " + R.text_date2;
		Date now = new Date();
		SB.append(UTT.AllignToMaxLeft(" ", 18, ' ')).append(R.getRegTit(MyCFGK.vDocReg)).append("(")
				.append(R.vreestr.getSelectedItem().toString().toUpperCase()).append(")\n");
		SB.append(UTT.AllignToMax(" За " + per, 58, ' ')).append("Сформований ").append(UTT.Date(now, "/")).append(" ")
				.append(UTT.Time(now)).append("\n");
		// The first two characters of the Id are left out: IPAVAL01 is printed as AVAL01.
		SB.append(" Користувач: ").append(new String(UTT.Id).substring(2)).append(" - ").append(UTT.UI.UsrName.trim()).append("\n\n");
		SB.append(UTT.AllignToMax(" Банк", 14, ' ')).append(UTT.UI.BankName.trim()).append("   МФО банку ").append(UTT.UI.Mfo).append("\n");
		SB.append(UTT.AllignToMax(" Рахунок N", 14, ' ')).append(UTT.AllignToMax(A.Acc.Acc, 16, ' ')).append(A.CliName.trim()).append("\n");
		SB.append(UTT.AllignToMax(" Вал.", 14, ' ')).append(A.Acc.Val).append("/").append(A.Acc.Sub).append("\n");
		// The opening balance is that of the first balance entry, the closing one (below) that of
		// the last.
		if (S != null) SB.append(" Вхідний  залишок : ").append(UTT.getSumFromStr(S[0].Summa0, th, ".")).append("\n");
		SB.append("\n");
		// Kind 6 is the wide form; 3, 5 and 6 have the purpose; 2 and 3 have the client's account.
		boolean wide = type == 6, full = type == 3 || type == 5 || type == 6, cliAcc = type == 2 || type == 3;
		String h = " N п.п.|" + (cliAcc ? UTT.AllignToMax(" Рах. клієнта", 20, ' ') + "|" : "") + UTT.AllignToMax(" N док.", 11, ' ')
				+ "|    Дата    |" + UTT.AllignToMax(" МФО", 8, ' ') + "|" + UTT.AllignToMax(" Рах. кор.", 20, ' ') + "|"
				+ UTT.AllignToMax(" Кореспондент", 39, ' ') + "|" + UTT.AllignToMax(" ЄДРПОУ", 12, ' ') + "|"
				+ UTT.AllignToMaxLeft("Дебет ", 17, ' ') + "|" + UTT.AllignToMaxLeft("Кредит ", 17, ' ') + "|"
				+ (wide ? UTT.AllignToMax(" Банк кор.", 41, ' ') + "|" : "") + (full ? " Призначення платежу" : "");
		// The rule is as wide as the header of the kind chosen.
		String line = UTT.AllignToMax(" ", h.length(), '=');
		SB.append(h).append("\n").append(line).append("\n");
		long sd = 0, sk = 0;
		if (DV != null) {
			switch (type) {
			case 1:
				DocumentV.Sort(DV, 15);
				break;
			case 2:
			case 3:
				// Kinds 2 and 3 sort by the client's account, then by date.
				java.util.Arrays.sort(DV, (x, y) -> x.Cli.Acc.compareTo(y.Cli.Acc) != 0 ? x.Cli.Acc.compareTo(y.Cli.Acc) : x.PDate.Cmp(y.PDate));
				break;
			case 4:
			case 5:
				DocumentV.Sort(DV, 11);
				break;
			case 9:
				DocumentV.Sort(DV, R.cbUpDown.getSelectedIndex() == 1 ? 2 : 1);
				break;
			default:
				DocumentV.Sort(DV, 5);
			}
			for (int i = 0; i < DV.length; i++) {
				DocumentV D = DV[i];
				String sum = UTT.getSumFromStr(D.Sum, th, ".") + " ";
				// DK 0 is a debit; any other value is a credit.
				if (D.DK == 0) sd += SumToLong(D.Sum);
				else sk += SumToLong(D.Sum);
				SB.append(UTT.AllignToMaxLeft(String.valueOf(i + 1) + " ", 7, ' ')).append("|")
						.append(cliAcc ? UTT.AllignToMax(" " + D.Cli.Acc.trim(), 20, ' ') + "|" : "")
						.append(UTT.AllignToMax(" " + D.Ndoc.trim(), 11, ' ')).append("| ").append(D.PDate.toString()).append(" |")
						.append(UTT.AllignToMax(" " + D.Cor.Mfo.trim(), 8, ' ')).append("|")
						.append(UTT.AllignToMax(" " + D.Cor.Acc.trim(), 20, ' ')).append("|")
						.append(UTT.AllignToMax(" " + D.Cor.Name.trim(), 39, ' ')).append("|")
						.append(UTT.AllignToMax(" " + D.Cor.Okpo.trim(), 12, ' ')).append("|")
						.append(UTT.AllignToMaxLeft(D.DK == 0 ? sum : "- ", 17, ' ')).append("|")
						.append(UTT.AllignToMaxLeft(D.DK != 0 ? sum : "- ", 17, ' ')).append("|")
						.append(wide ? UTT.AllignToMax(" " + D.Cor.Bank.trim(), 41, ' ') + "|" : "")
						.append(full ? " " + D.Np.trim() : "").append("\n");
			}
		}
		if (DV == null) SB.append(" Документів за період немає\n");
		SB.append(line).append("\n");
		SB.append(R.formRezString(sd, sk)).append("\n");
		if (S != null) SB.append(" Вихідний залишок : ").append(UTT.getSumFromStr(S[S.length - 1].Summa, th, ".")).append("\n");
		return SB.toString();
	}

	/** "Вибір рахунків": the accounts of the group registers (none chosen: the selected account). */
	private void ChooseRegAccounts() {
		String[] items = new String[UTT.UI.NumAccs];
		for (int i = 0; i < items.length; i++) items[i] = ACCPan.getItemCbACC(i);
		javax.swing.JList<String> list = new javax.swing.JList<String>(items);
		list.setFont(UTT.MP12);
		if (RegAccs != null)
			for (int i = 0; i < items.length; i++)
				for (AccExt a : RegAccs) if (AccExt.equals(a, UTT.UI.A[i].Acc)) list.addSelectionInterval(i, i);
		if (JOptionPane.showConfirmDialog(MFrame, new javax.swing.JScrollPane(list), " Вибір рахунків ", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) return;
		int[] sel = list.getSelectedIndices();
		// No selection goes back to the selected account.
		if (sel.length == 0) {
			RegAccs = null;
			return;
		}
		RegAccs = new AccExt[sel.length];
		for (int i = 0; i < sel.length; i++) RegAccs[i] = UTT.UI.A[sel[i]].Acc;
	}

	/** Double click on a document line of the register: its payment order in ShowPlatK. */
	private void ShowRegDocument() {
		DocumentV D = RegisterPan.GetSelectedDocument(RegisterPan.Docs);
		if (D == null) return;
		ShowPlatK SP = new ShowPlatK(MFrame, " Документ N " + D.Ndoc.trim(), new int[] {0}, new DocumentV[] {D},
				UTT.UI.A[UTT.SelectedAccount].Acc.Acc, new String[] {"грн.", "коп."});
		SP.config1(0);
		SP.DrawPlat.id1 = 0;
		SP.btPrint.addActionListener(e -> {
			try {
				java.awt.print.PrinterJob pj = java.awt.print.PrinterJob.getPrinterJob();
				if (!pj.printDialog()) return;
				SP.DrawPlat.flDrukPlat = true;
				SP.DrawPlat.stFontPrn = SP.cbFontPrn.getSelectedItem().toString();
				pj.setPrintable(SP.DrawPlat, MyCFG.pageFormat(pj));
				pj.print();
			} catch (Exception ex) {
				wLog.Write("ShowRegDocument print e=" + ex);
				JOptionPane.showMessageDialog(SP, "Помилка друку: " + ex, " Друк ", JOptionPane.ERROR_MESSAGE);
			}
		});
		SP.miSaveTxt.addActionListener(e -> SaveText(SP.DrawPlat.Saving(D), "doc_" + D.Ndoc.trim() + ".txt"));
		SP.setLocationRelativeTo(MFrame);
		SP.setVisible(true);
	}

	//--------------------------------------------------------------------------
	// User register
	//--------------------------------------------------------------------------

	/** "Реєстр корист." of the payment lists (0 waiting, 1 executed, 2 deleted, 3 budget): the marked documents. */
	private void UserRegister(int tab) {
		DocumentV[] docs;
		TableNK tn;
		switch (tab) {
		case 0:
			docs = PayPan._GetWaitingDocs();
			tn = PayPan.tabb;
			break;
		case 1:
			docs = PayPan.AcceptedDocs;
			tn = PayPan.tabb_p;
			break;
		case 2:
			docs = PayPan.DelDocs;
			tn = PayPan.tabb_d;
			break;
		default:
			docs = PayPan.BudgetDocs;
			tn = PayPan.tabb_b;
		}
		ArrayList<DocumentV> L = new ArrayList<DocumentV>();
		if (docs != null && tn != null) {
			javax.swing.JTable t = tn.taa;
			for (int i = 0; i < t.getRowCount(); i++) {
				if (!"true".equals(String.valueOf(t.getValueAt(i, 0)).trim())) continue;
				// The last column is the document's index in the list.
				int k = Integer.parseInt(t.getValueAt(i, t.getColumnCount() - 1).toString().trim());
				if (k >= 0 && k < docs.length) L.add(docs[k]);
			}
		}
		AccInfo A = UTT.UI.A[UTT.SelectedAccount];
		UserRegisterK UR = new UserRegisterK(MFrame, "Реєстр користувача");
		UR.btHelp1 = new javax.swing.JButton();
		UR.btHelp1.addActionListener(e -> JOptionPane.showMessageDialog(UR,
				"Підписи відповідальних осіб друкуються під реєстром.\nДодайте їх кнопкою 'Додати' (наприклад: Директор ____________ Іваненко І.І.);\n"
						+ "вони зберігаються для наступних реєстрів.", " Допомога ", JOptionPane.INFORMATION_MESSAGE));
		UR.setAccVal(A.Acc.Acc, A.Acc.Val);
		// Nothing formed (0): the dialog is not shown.
		if (UR.formRegister(L.isEmpty() ? null : L.toArray(new DocumentV[0])) == 0) return;
		UR.btCancel.addActionListener(e -> UR.dispose());
		// regType 0 gives the first text form, any other value the second.
		UR.btSave.addActionListener(e -> SaveText(MyCFGK.regType == 0 ? UR.formRegisterFromText1() : UR.formRegisterFromText2(),
				"reg_user_" + UTT.Date(new Date(), "") + ".txt"));
		UR.btPrint.addActionListener(e -> PrintText(MyCFGK.regType == 0 ? UR.formRegisterFromText1() : UR.formRegisterFromText2(),
				"Monospaced", MyCFGK.fontSize, "Реєстр користувача"));
		UR.setLocationRelativeTo(MFrame);
		UR.setVisible(true);
	}

	/** Wires the currency documents and additional forms. */
	private void wireCurrency() {
		// the additional forms: DopForms/Form.ini and FormaNN.html of the working directory,
		// fetched from the bank (R_GetFile) when they are not there
		if (!UTT.offline) {
			try {
				UTT.MkDir(UTT.WorkingDirectory + "DopForms");
				byte[] mfo = new byte[6];
				// The bank's MFO is passed as 6 bytes.
				TConv.Str2BLsp(mfo, 0, UTT.UI.Mfo, 6);
				UserInfo.DF = new DopForms(RQ, UTT.Id, UTT.WorkingDirectory, UTT.isUkrVer(), mfo, wLog);
			} catch (Verr E) {
				wLog.Write("DopForms V_Err=" + E.V_Err + " Db_Err=" + E.Db_Err);
			} catch (Exception e) {
				wLog.Write("DopForms e=" + e);
			}
			// The forms panel is set up even when DopForms failed; PayNew checks UserInfo.DF
			// before offering forms.
			ValPan.initForms();
		}
		ValPanK.getDopDic.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GetDopDic();
			}
		});
		ValPan.btSign.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ValPan.signDocs();
			}
		});
		ValPan.btToBank.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ValPan.toBank();
			}
		});
		// templates of additional forms (SpravPanK): the document is only made, not sent
		SpravPan.btNew_v.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SpravPanK.DD = ValPan.ValFormEdit(null, 0, false);
			}
		});
		SpravPan.btEdit_v.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SpravPanK.DD = ValPan.ValFormEdit(ValPan.ValDoc, 3, false);
			}
		});
	}

	/**
	 * Downloads the dictionary the open NewPayValK is about to read (NameSprav2; bic.dic as its
	 * ZIP) from the bank into the working directory's Dic folder: R_GetFileEx, mode 3 (packed).
	 * The copy already there stays when the bank does not give one.
	 */
	private static void GetDopDic() {
		java.awt.Window w = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		// Works only with an open NewPayValK as the active window.
		if (UTT.offline || !(w instanceof NewPayValK)) return;
		String name = ((NewPayValK) w).NameSprav2;
		// bic.dic is asked for as bic.ZIP and written under that name.
		if ("bic.dic".equalsIgnoreCase(name)) name = "bic.ZIP";
		try {
			byte[] B = UTT.DecompressByteArrayToByteA(RQ.R_GetFileEx(UTT.Id, name, 3), 0);
			// Nothing unpacked from the bank: the copy already in Dic stays.
			if (B == null) return;
			UTT.MkDir(UTT.WorkingDirectory + "Dic");
			java.nio.file.Files.write(new File(UTT.WorkingDirectory + "Dic" + File.separator + name).toPath(), B);
		} catch (Verr E) {
			wLog.Write("GetDopDic " + name + " V_Err=" + E.V_Err);
		} catch (Exception e) {
			wLog.Write("GetDopDic " + name + " e=" + e);
		}
	}

	/** Wires the mail with the bank, recall of a document. */
	private void wireMail() {
		MailDrafts().initWorkingDirectory(MyCFGK.WorkingDirectory);
		// Із Банка Клієнту
		MailPan.btGetList.addActionListener(new _MailEvent(1));
		MailPan.btGetMessage.addActionListener(new _MailEvent(2));
		MailPan.btDelMessage.addActionListener(new _MailEvent(3));
		MailPan.btReply.addActionListener(new _MailEvent(4));
		MailPan.btSaveFile.addActionListener(new _MailEvent(5));
		MailPan.btPrintMessage.addActionListener(new _MailEvent(6));
		MailPan.btSaveMessage.addActionListener(new _MailEvent(7));
		MailPan.btFind.addActionListener(new _MailEvent(8));
		MailPan.rbNoSelect.addActionListener(new _MailEvent(9));
		MailPan.rbAll.addActionListener(new _MailEvent(10));
		MailPan.setListenerToMailPan_attFiles();
		// Від Клієнта в Банк
		MailPan.btGetList_Cli.addActionListener(new _MailEvent(11));
		MailPan.btGetMessage_Cli.addActionListener(new _MailEvent(12));
		MailPan.btDelMessage_Cli.addActionListener(new _MailEvent(13));
		MailPan.btCreateMes_Cli.addActionListener(new _MailEvent(14));
		MailPan.btSaveMessageU.addActionListener(new _MailEvent(15));
		MailPan.btSendMessage.addActionListener(new _MailEvent(16));
		MailPan.btPrintMessageU.addActionListener(new _MailEvent(17));
		MailPan.btSaveFile_Cli.addActionListener(new _MailEvent(18));
		MailPan.btSelectFile.addActionListener(new _MailEvent(19));
		MailPan.btSelectFileZP.addActionListener(new _MailEvent(20));
		MailPan.btSelectFileNG.addActionListener(new _MailEvent(21));
		MailPan.btDelFile.addActionListener(new _MailEvent(22));
		MailPan.btDelAllFiles.addActionListener(new _MailEvent(23));
		MailPan.tfSubject.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				MailPan.tfSubjectTy(e);
			}

			public void keyPressed(KeyEvent e) {
				MailPan.tfSubjectPr(e);
			}
		});
		// the drafts of Mails.xml are listed before the bank is asked
		MailFillSent();
		// "Видалити" of the accepted documents makes a recall request, sent to the bank as a letter
		PayPan.btDelete_p.setVisible(!UTT.offline);
		// Hidden off-line, since the recall is sent as a letter.
		PayPan.btDelete_p.addActionListener(new _MailEvent(30));
		PayPan.formPayPanel();
	}

	/** The drafts of Mails.xml in the working directory. */
	private static MailService MailDrafts() {
		return MailService.getInstance();
	}

	/** Draft of Mails.xml opened in the form (index in MailService), -1: none. */
	private static int mailDraft = -1;
	/** Letter to the bank opened from the list (its files for "Відокремити файли"). */
	private static MailFile mailSent = null;
	/** Tables of the two lists whose mouse is wired (MailPanKP makes a new one when the length changes). */
	private static TableNK mailTabbIn = null, mailTabbOut = null;

	/** One listener class for the mail controls; the number picks the branch in mailF(). */
	class _MailEvent implements ActionListener {
		int j = 0;

		public _MailEvent(int j1) {
			j = j1;
		}

		public void actionPerformed(ActionEvent e) {
			mailF(j);
		}
	}

	private void mailF(int j) {
		switch (j) {
		case 1: // btGetList
			MailList();
			break;
		case 2: // btGetMessage
			MailGet();
			break;
		case 3: // btDelMessage
			MailDel(false);
			break;
		case 4: // btReply
			MailReply();
			break;
		case 5: // btSaveFile
			MailSaveAtt(MailPan.MyF);
			break;
		case 6: // btPrintMessage
			MailPrint(MailPan.taMessage);
			break;
		case 7: // btSaveMessage
			MailPan.MailPan_btSaveMessageAsFile(true, wLog, MFrame);
			break;
		case 8: // btFind
			MailPan.FindMatches();
			break;
		case 9: // rbNoSelect
			MailPan.SetSelectedMode(false);
			break;
		case 10: // rbAll
			MailPan.SetSelectedMode(true);
			break;
		case 11: // btGetList_Cli
			MailSentList();
			break;
		case 12: // btGetMessage_Cli
			MailGetSent();
			break;
		case 13: // btDelMessage_Cli
			MailDel(true);
			break;
		case 14: // btCreateMes_Cli
			MailNew();
			break;
		case 15: // btSaveMessageU: the letter being written goes to the drafts, an opened one to a text file
			if (MailPan.btSendMessage.isEnabled()) MailSaveDraft();
			else MailPan.MailPan_btSaveMessageAsFile(false, wLog, MFrame);
			break;
		case 16: // btSendMessage
			MailSend();
			break;
		case 17: // btPrintMessageU
			MailPrint(MailPan.taBody);
			break;
		case 18: // btSaveFile_Cli
			MailSaveAtt(mailSent);
			break;
		case 19: // btSelectFile
			MailPan.SelectFile("", 0);
			break;
		case 20: // btSelectFileZP
			MailPan.NadraMail(UTT.UI.A, UTT.UI.Mfo, 660, UTT.SelectedAccount);
			break;
		case 21: // btSelectFileNG
			MailPan.NadraMail(UTT.UI.A, UTT.UI.Mfo, 666, UTT.SelectedAccount);
			break;
		case 22: // btDelFile
			MailDelFile();
			break;
		case 23: // btDelAllFiles
			MailPan.ProcDelAllAttachments();
			break;
		case 30: // PayPan.btDelete_p
			RecallDocs();
			break;
		}
	}

	/** Exchange with the bank is possible (not off-line); otherwise says so. */
	private static boolean MailOnline() {
		if (RQ != null && !UTT.offline) return true;
		JOptionPane.showMessageDialog(MFrame, "Робота в режимі off-line: обмін з банком неможливий.", " Пошта ",
				JOptionPane.WARNING_MESSAGE);
		return false;
	}

	private static void MailWarn(String s) {
		JOptionPane.showMessageDialog(MFrame, s, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
	}

	/** "Оновити список" of the letters from the bank (Requests: R_MailList, R_MailListXCli on newer servers). */
	private void MailList() {
		if (!MailOnline()) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Requests R = new Requests(null, RQ, UTT.Id, "", 0);
		// run() executes on this thread, so the interface waits for the list.
		R.run();
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (R.getERROR() != null) {
			ShowVerr(R.getERROR(), "Пошта");
			return;
		}
		// No list from the bank gives an empty table.
		MailInfo[] L = (R.getLst() == null) ? new MailInfo[0] : R.getLst();
		MailPanKP.MailFileList = L;
		MailPanKP.MailMessIdx = -1;
		MailPan.MyF = null;
		MailPan.taMessage.setText("");
		MailPan.TB.setTitle(" Повідомлення ");
		MailPan.attFiles.setListData(new String[0]);
		MailPan.CreateTable1(L.length);
		JTable t = MailPan.tabb.taa;
		for (int i = 0; i < L.length; i++) {
			t.setValueAt("false", i, 0);
			t.setValueAt(L[i].NotRead ? " нове " : " прочитане ", i, 1);
			t.setValueAt(L[i].Time.toString(), i, 2);
			t.setValueAt(L[i].Rem, i, 3);
		}
		MailPan.rbNoSelect.setSelected(true);
		// The listener is added once per table; a new table gets its own.
		if (mailTabbIn != MailPan.tabb) {
			mailTabbIn = MailPan.tabb;
			MailTableEvents(mailTabbIn, 2);
		}
		MailPan.checkNewLetter(true);
		wLog.Write(MailPan.getNumLetters(L, true));
		MailPan.validate();
		MailPan.repaint();
	}

	/** Marks (column 0) toggled by a click, a letter opened by a double click. */
	private void MailTableEvents(final TableNK T, final int open) {
		T.taa.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = T.taa.rowAtPoint(e.getPoint());
				if (row < 0) return;
				if (e.getClickCount() == 2) {
					mailF(open);
				} else if (T.taa.convertColumnIndexToModel(T.taa.columnAtPoint(e.getPoint())) == 0) {
					boolean m = "true".equals(String.valueOf(T.taa.getValueAt(row, 0)).trim());
					T.taa.setValueAt(String.valueOf(!m), row, 0);
					T.taa.repaint();
				}
			}
		});
	}

	/** Rows marked in column 0, or the selected row when none is marked. */
	private static java.util.List<Integer> MailRows(JTable t) {
		java.util.List<Integer> R = new ArrayList<Integer>();
		for (int i = 0; i < t.getRowCount(); i++) {
			if ("true".equals(String.valueOf(t.getValueAt(i, 0)).trim())) R.add(i);
		}
		if (R.isEmpty() && t.getSelectedRow() >= 0) R.add(t.getSelectedRow());
		return R;
	}

	/** "Отримати повід.": the letter selected in the list from the bank (R_GetMail). */
	private void MailGet() {
		if (!MailOnline()) return;
		MailInfo[] L = MailPanKP.MailFileList;
		int row = MailPan.tabb.taa.getSelectedRow();
		if (L == null || row < 0) {
			MailWarn("Виберіть лист у списку.");
			return;
		}
		// The table row is mapped to the index in the letter list.
		int i = MailPan.getMailIndexFromModel(row, false);
		if (i >= L.length) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			MailFile F = RQ.R_GetMail(UTT.Id, L[i], false);
			MailPanKP.MailMessIdx = i;
			MailPanKP.recievedMailFlag = true;
			MailPan.MyF = F;
			MailPan.taMessage.setText(F.Mess);
			MailPan.taMessage.setCaretPosition(0);
			MailPan.attFiles.setListData(MailLetters.Names(F));
			L[i].NotRead = false;
			MailPan.TB.setTitle(MailPan.MailInfoString(i));
			MailPan.tabb.taa.setValueAt(" прочитане ", row, 1);
			MailPan.validate();
			MailPan.repaint();
		} catch (Verr E) {
			ShowVerr(E, "Отримання повідомлення");
		} finally {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * "Видалити повід." of either list: the marked letters (or the selected one); drafts are
	 * removed from Mails.xml, the others at the bank (R_DelMail).
	 */
	private void MailDel(boolean sent) {
		JTable t = sent ? MailPan.tabb_cli_to_bank.taa : MailPan.tabb.taa;
		MailInfo[] L = sent ? MailPan.MailFileListMy : MailPanKP.MailFileList;
		java.util.List<Integer> rows = MailRows(t);
		if (L == null || rows.isEmpty()) {
			MailWarn("Не вибрано жодного листа.");
			return;
		}
		// The letters to the bank are the bank's letters first, then the drafts: with 5 remote and
		// 2 drafts index 6 is draft 1.
		int remote = sent ? MailPan.MailFileListMyRemote.length : L.length;
		java.util.List<Integer> drafts = new ArrayList<Integer>();
		java.util.List<MailInfo> del = new ArrayList<MailInfo>();
		for (int row : rows) {
			int i = MailPan.getMailIndexFromModel(row, sent);
			if (i >= L.length) continue;
			if (i >= remote) drafts.add(i - remote);
			else del.add(L[i]);
		}
		// The bank is needed only when bank letters are among those chosen.
		if (!del.isEmpty() && !MailOnline()) return;
		if (JOptionPane.showConfirmDialog(MFrame, "Видалити вибрані листи (" + (drafts.size() + del.size()) + ")?",
				" Видалення листів ", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		// Drafts are removed from the highest index down, so the indices still to remove stay
		// valid.
		java.util.Collections.sort(drafts, java.util.Collections.reverseOrder());
		for (int d : drafts) {
			MailDrafts().deleteDraft(d);
			// The open draft's index follows the removal: deleting draft 0 while draft 2 is open
			// makes it 1.
			if (d == mailDraft) mailDraft = -1;
			else if (d < mailDraft) mailDraft--;
		}
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			for (MailInfo M : del) RQ.R_DelMail(UTT.Id, M);
		} catch (Verr E) {
			ShowVerr(E, "Видалення листів");
		} finally {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		wLog.Write("Mail deleted " + (sent ? "to bank" : "from bank") + " n=" + del.size() + " drafts=" + drafts.size());
		// With only drafts removed the list is rebuilt locally, without asking the bank.
		if (!sent) MailList();
		else if (del.isEmpty()) MailFillSent();
		else MailSentList();
	}

	/** "Відповісти": a new letter to the bank on the letter read. */
	private void MailReply() {
		MailInfo[] L = MailPanKP.MailFileList;
		int i = MailPanKP.MailMessIdx;
		if (L == null || i < 0 || i >= L.length) {
			MailWarn("Спочатку отримайте лист, на який треба відповісти.");
			return;
		}
		String s = "Re: " + L[i].Rem.trim();
		MailPan.tpMail.setSelectedIndex(1);
		// MailNew clears the form, so the subject is set after it.
		MailNew();
		// The subject is cut to MailLetters.SUBJECT_LEN characters.
		MailPan.tfSubject.setText((s.length() > MailLetters.SUBJECT_LEN) ? s.substring(0, MailLetters.SUBJECT_LEN) : s);
		MailPan.taBody.requestFocus();
	}

	/** "Створити новий": an empty form for a letter to the bank. */
	private void MailNew() {
		mailDraft = -1;
		mailSent = null;
		MailPan.sendFlagProc(true);
	}

	/** "Відокремити файли": the files of a letter into a folder (Mail/SaveAtt by default). */
	private void MailSaveAtt(MailFile F) {
		if (F == null || F.A == null || F.A.length == 0) {
			MailWarn("Лист не містить приєднаних файлів.");
			return;
		}
		File def = new File(MailPan.getDir(MyCFG.tfMailSaveAtt.getText().trim()));
		JFileChooser fdial = new JFileChooser();
		fdial.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fdial.setDialogTitle("Відокремити файли");
		fdial.setApproveButtonText("Зберегти");
		fdial.setCurrentDirectory(def);
		fdial.setSelectedFile(def);
		if (fdial.showSaveDialog(MFrame) != JFileChooser.APPROVE_OPTION) return;
		// Without a selected folder the current directory of the chooser is used.
		File dir = (fdial.getSelectedFile() != null) ? fdial.getSelectedFile() : fdial.getCurrentDirectory();
		String exist = "";
		for (String n : MailLetters.Names(F)) {
			// Existing files are found by base name, the name they get in the folder.
			if (new File(dir, new File(n).getName()).exists()) exist += "\n" + n;
		}
		if (!exist.isEmpty() && JOptionPane.showConfirmDialog(MFrame, "У каталозі " + dir.getPath() + " вже є файли:" + exist
				+ "\nЗамінити?", " Відокремлення файлів ", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		try {
			java.util.List<File> R = MailLetters.SaveAtt(F, dir.getPath());
			wLog.Write("Mail files saved n=" + R.size() + " dir=" + dir.getPath());
			JOptionPane.showMessageDialog(MFrame, "Збережено файлів: " + R.size() + "\n" + dir.getPath(), " Відокремлення файлів ",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			wLog.Write("Mail files save e=" + e);
			JOptionPane.showMessageDialog(MFrame, "Помилка запису файлів: " + e, " Відокремлення файлів ",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	private void MailPrint(javax.swing.JTextArea ta) {
		if (ta.getText().trim().isEmpty()) {
			MailWarn(MailPan.getMess());
			return;
		}
		try {
			ta.print();
		} catch (Exception e) {
			wLog.Write("Mail print e=" + e);
			JOptionPane.showMessageDialog(MFrame, "Помилка друку: " + e, " Друк ", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** "Оновити список" of the letters to the bank (R_MailListXCli), with the drafts after them. */
	private void MailSentList() {
		if (!MailOnline()) return;
		// the period Requests asks for the letters to the client
		Date De = new Date(), Db = new Date(De.getTime() - 1471228928L);
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			MailInfo[] R = RQ.R_MailListXCli(UTT.Id, Db, De, 1);
			MailPan.MailFileListMyRemote = (R == null) ? new MailInfo[0] : R;
		} catch (Verr E) {
			ShowVerr(E, "Пошта");
			return;
		} finally {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		MailFillSent();
	}

	/** The list of letters to the bank: those of the bank's list, then the drafts of Mails.xml. */
	private void MailFillSent() {
		MailInfo[] L = MailDrafts().synchDrafts(MailPan.MailFileListMyRemote);
		MailPan.MailFileListMy = L;
		MailPan.CreateTable2(L.length);
		JTable t = MailPan.tabb_cli_to_bank.taa;
		for (int i = 0; i < L.length; i++) {
			t.setValueAt("false", i, 0);
			t.setValueAt("", i, 1);
			t.setValueAt(L[i].Time.toString(), i, 2);
			t.setValueAt(L[i].Rem, i, 3);
		}
		MailPan.updateMailListStatus();
		if (mailTabbOut != MailPan.tabb_cli_to_bank) {
			mailTabbOut = MailPan.tabb_cli_to_bank;
			MailTableEvents(mailTabbOut, 12);
		}
		MailPan.validate();
		MailPan.repaint();
	}

	/** "Отримати повід." of the letters to the bank: a sent one is shown, a draft opened for writing. */
	private void MailGetSent() {
		MailInfo[] L = MailPan.MailFileListMy;
		int row = MailPan.tabb_cli_to_bank.taa.getSelectedRow();
		if (L == null || row < 0) {
			MailWarn("Виберіть лист у списку.");
			return;
		}
		int i = MailPan.getMailIndexFromModel(row, true);
		if (i >= L.length) return;
		int remote = MailPan.MailFileListMyRemote.length;
		if (i >= remote) {
			java.util.List<Letter> D = MailDrafts().readAllDraft();
			if (D == null || i - remote >= D.size()) return;
			Letter d = D.get(i - remote);
			// MailNew clears mailDraft, so the draft's index is set after it.
			MailNew();
			mailDraft = i - remote;
			MailPan.tfSubject.setText(d.getTitle());
			MailPan.taBody.setText((d.getBody() == null) ? "" : d.getBody());
			MailPan.taBody.setCaretPosition(0);
			String lost = "";
			if (d.getAttachments() != null) {
				for (String p : d.getAttachments()) {
					// Files no longer there are left out and listed in one message.
					if (!MailPan.SelectFile(p, 0)) lost += "\n" + p;
				}
			}
			MailSetCategory(d.getCategory());
			if (!lost.isEmpty()) MailWarn("Не знайдено файли, приєднані до чернетки:" + lost);
			return;
		}
		if (!MailOnline()) return;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			MailFile F = RQ.R_GetMail(UTT.Id, L[i], true);
			mailDraft = -1;
			mailSent = F;
			MailPan.sendFlagProc(false);
			MailPan.tfSubject.setText(F.Rem);
			MailPan.taBody.setText(F.Mess);
			MailPan.taBody.setCaretPosition(0);
			MailPan.attFiles_k = new javax.swing.JList<String>(MailLetters.Names(F));
			MailPan.sp3.setViewportView(MailPan.attFiles_k);
			long size = 0;
			for (int k = 0; F.A != null && k < F.A.length; k++) size += (F.A[k].Data == null) ? 0 : F.A[k].Data.length;
			MailPan.lblFiles_k_size.setForeground(java.awt.Color.BLACK);
			MailPan.lblFiles_k_size.setText("Розмір приєднаних файлів: " + UTT.delimByThousand(Long.toString(size / 1024L)) + "КБ");
			MailSetCategory(F.category);
		} catch (Verr E) {
			ShowVerr(E, "Отримання повідомлення");
		} finally {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/** Category number of the letter chosen (UserInfo.CategoryNum of the item chosen), 0 without categories. */
	private static int MailCategory() {
		int k = MailPan.selectCategory.getSelectedIndex();
		// Without categories, or with no valid choice, the category is 0.
		if (UserInfo.CategoryNames == null || UserInfo.CategoryNum == null || k < 0 || k >= UserInfo.CategoryNum.length) return 0;
		return UserInfo.CategoryNum[k];
	}

	private static void MailSetCategory(int c) {
		if (UserInfo.CategoryNum == null) return;
		for (int k = 0; k < UserInfo.CategoryNum.length && k < MailPan.selectCategory.getItemCount(); k++) {
			// When a category number occurs more than once the last matching item stays selected.
			if (UserInfo.CategoryNum[k] == c) MailPan.selectCategory.setSelectedIndex(k);
		}
	}

	/** Paths of the files attached to the letter being written. */
	private static java.util.List<String> MailAttList() {
		java.util.List<String> L = new ArrayList<String>();
		for (int i = 0; i < MailPan.attFiles_k.getModel().getSize(); i++) L.add(MailPan.attFiles_k.getModel().getElementAt(i));
		return L;
	}

	/** "Видалити файл": the selected file off the letter being written. */
	private void MailDelFile() {
		int k = MailPan.attFiles_k.getSelectedIndex();
		if (k < 0) {
			MailWarn("Виберіть файл у списку приєднаних файлів.");
			return;
		}
		java.util.List<String> L = MailAttList();
		L.remove(k);
		// A new list replaces the old one, limited to single selection.
		MailPan.attFiles_k = new javax.swing.JList<String>(L.toArray(new String[0]));
		MailPan.attFiles_k.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		MailPan.sp3.setViewportView(MailPan.attFiles_k);
		MailPan.calcSizeAttachedFiles();
	}

	/** "Зберегти" while writing: the letter into the drafts of Mails.xml (the opened draft is replaced). */
	private void MailSaveDraft() {
		String subj = MailPan.tfSubject.getText().trim();
		if (subj.isEmpty()) {
			MailWarn("Не задано тему листа !!!");
			MailPan.tfSubject.requestFocus();
			return;
		}
		MailService S = MailDrafts();
		java.util.List<Letter> D = S.readAllDraft();
		if (mailDraft >= 0 && D != null && mailDraft < D.size()) {
			// Updating keeps the draft's creation date.
			S.updateDraft(mailDraft, MailLetters.Draft(subj, MailPan.taBody.getText(), MailAttList(), D.get(mailDraft).getCreated(),
					MailCategory()));
		} else {
			S.createDraft(MailLetters.Draft(subj, MailPan.taBody.getText(), MailAttList(), new Date(), MailCategory()));
			// A new draft is the last one, so its index is the last of the list.
			mailDraft = S.readAllDraft().size() - 1;
		}
		wLog.Write("Mail draft saved n=" + mailDraft);
		MailFillSent();
		JOptionPane.showMessageDialog(MFrame, "Лист збережено в чернетках.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
	}

	/** "Відісл. повід.": the letter being written to the bank (R_PutMail); its draft is then removed. */
	private void MailSend() {
		if (!MailOnline()) return;
		MailPan.calcSizeAttachedFiles();
		String why = MailLetters.Refusal(MailPan.tfSubject.getText(), MailPan.taBody.getText(), MailPan.attFiles_k_size,
				UTT.UI.MailLimit);
		// Refusal returns null when the letter may be sent, otherwise the reason.
		if (why != null) {
			MailWarn(why);
			if (MailPan.tfSubject.getText().trim().isEmpty()) MailPan.tfSubject.requestFocus();
			else MailPan.taBody.requestFocus();
			return;
		}
		java.util.List<String> files = MailAttList();
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			RQ.R_PutMail(UTT.Id, MailLetters.Make(MailPan.tfSubject.getText(), MailPan.taBody.getText(), files, MailCategory()), null,
					null);
		} catch (Verr E) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ShowVerr(E, "Відправка повідомлення");
			return;
		} catch (java.io.IOException e) {
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			wLog.Write("Mail send e=" + e);
			JOptionPane.showMessageDialog(MFrame, "Помилка читання файлу: " + e, " Відправка повідомлення ",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		wLog.Write("Mail sent files=" + files.size());
		java.util.List<Letter> D = MailDrafts().readAllDraft();
		// The draft is removed only after a successful send.
		if (mailDraft >= 0 && D != null && mailDraft < D.size()) MailDrafts().deleteDraft(mailDraft);
		if (MailPan.cbDelAttFiles.isSelected()) {
			// The attached files are deleted when the letter option asks for it.
			for (String f : files) UTT.delFile(f);
		}
		MailNew();
		MailSentList();
		JOptionPane.showMessageDialog(MFrame, "Повідомлення відіслано в банк.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * "Видалити" of the accepted documents: for each marked document (or the selected one) the
	 * recall request of DelDocFromBank, sent to the bank as a letter with the request attached.
	 */
	private void RecallDocs() {
		if (!MailOnline()) return;
		DocumentV[] DV = PayPan.AcceptedDocs;
		java.util.List<DocumentV> L = new ArrayList<DocumentV>();
		if (DV != null && PayPan.tabb_p != null) {
			JTable t = PayPan.tabb_p.taa;
			for (int row : MailRows(t)) {
				try {
					L.add(DV[Integer.parseInt(t.getValueAt(row, t.getColumnCount() - 1).toString().trim())]);
				} catch (Exception e) {
				}
			}
		}
		if (L.isEmpty()) {
			MailWarn("Не вибрано жодного документа.");
			return;
		}
		int n = 0;
		File temp = new File(MyCFGK.WorkingDirectory, "Temp");
		for (DocumentV D : L) {
			// Only a request file written from 2 s before the dialog opened onwards counts; the
			// newest such file is taken.
			long t0 = System.currentTimeMillis() - 2000L;
			DelDocFromBank dlg = new DelDocFromBank(MFrame, MyCFGK.WorkingDirectory, D, UTT.IdS, wLog);
			dlg.setTitle(" Заява про відкликання документа ");
			dlg.setLocationRelativeTo(MFrame);
			dlg.setVisible(true);
			// GetSost 3 skips this document without a message.
			if (dlg.GetSost() == 3) continue;
			// the request is written as Temp/^A_....html
			File html = null;
			File[] F = temp.listFiles((d, s) -> s.startsWith("^A_") && s.endsWith(".html"));
			for (int i = 0; F != null && i < F.length; i++) {
				if (F[i].lastModified() >= t0 && (html == null || F[i].lastModified() > html.lastModified())) html = F[i];
			}
			// Only GetSost 1 with a found request file is sent; anything else is reported for that
			// document and the others go on.
			if (dlg.GetSost() != 1 || html == null) {
				JOptionPane.showMessageDialog(MFrame, "Помилка формування заяви про відкликання документа № " + D.Ndoc.trim(),
						" Відкликання документа ", JOptionPane.ERROR_MESSAGE);
				continue;
			}
			try {
				RQ.R_PutMail(UTT.Id, MailLetters.Recall(D, html.getPath()), null, null);
				wLog.Write("Recall of document " + D.Ndoc.trim() + " sent, " + html.getName());
				n++;
			} catch (Verr E) {
				ShowVerr(E, "Відкликання документа");
			} catch (java.io.IOException e) {
				wLog.Write("Recall e=" + e);
				JOptionPane.showMessageDialog(MFrame, "Помилка читання файлу: " + e, " Відкликання документа ",
						JOptionPane.ERROR_MESSAGE);
			}
		}
		if (n > 0) JOptionPane.showMessageDialog(MFrame, "Заяву про відкликання відіслано в банк (" + n + ").", " Відкликання документа ",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/** Wires the reference books: correspondents, purposes, banks, templates, rates, budgets, regular payments. */
	private void wireDictionaries() {
		new SpravControl(SpravPan, MFrame).wire();
	}

	/** Wires the keys, cards, SMS, client info, settings, updates and help. */
	private void wireKeysAndSettings() {
		new KeysAndSettings(MFrame, menuBar, KeyPath, KeyName).wire();
	}
}
