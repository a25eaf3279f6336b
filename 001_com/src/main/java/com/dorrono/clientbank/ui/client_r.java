package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.DocumentV;
import Vega.Saldo;
import Vega.TConv;
import Vega.UserInfo;
import Vega.Vega_2;
import Vega.Verr;
import Vega.CaDES.CaDES;
import Vega.CaDES.CertInfo;
import Vega.CaDES.JVegaCrypto;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.request.SendRecv;
import com.dorrono.clientbank.utilx_ru.ExcellRW;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VLang;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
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
	private static int xx = 1024, yy = 768;

	/** Directory of the loaded key (as passed to SaveIni and to the registration). */
	private static String KeyPath = "";
	/** File name of the loaded key, e.g. IPAVAL01.key, and its owner text from the .inf file. */
	private static String KeyName = "", KeyOwner = "";
	private static boolean newConfig = false;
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
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
		xx = scr.width;
		yy = scr.height;
		Package pk = client_r.class.getPackage();
		if (pk != null && pk.getImplementationVersion() != null) vers = pk.getImplementationVersion();

		MFrame = new JFrame("Клієнт-Банк On-Line");
		MFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		MFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				ExitProgram();
			}
		});

		String WD = FindWorkingDirectory();
		if (WD == null) System.exit(0);
		UTT.WorkingDirectory = WD;
		UTT.MkDir(WD + "Logs");
		UTT.MkDir(WD + "Temp");
		wLog = new WriteLogFile(WD + "Logs" + File.separator + "client.llg");
		wLog.Write("client_r start WorkingDirectory=" + WD + " vers=" + vers + " java=" + System.getProperty("java.version"));

		MyCFG = new MyCFGK(MFrame, "Налагодження", WD);
		MyCFGEvent();
		boolean loaded = MyCFG.LoadIni("", "", true, wLog);
		if (loaded) MyCFG.setTitle("Налагодження");
		if (!loaded || newConfig) {
			// new configuration: keys in WD/key, write clisun.ini (and ~/clisun.inf), then ask for
			// the connection
			MyCFGK.tfPathSK.setText(WD + "key");
			MyCFG.SaveIni(false, WD + "key", true, wLog);
			JOptionPane.showMessageDialog(MFrame,
					"Задайте параметри з'єднання з сервером банку.", " Повідомлення ",
					JOptionPane.INFORMATION_MESSAGE);
			MyCFG.tpCFG.setSelectedIndex(5);
			ShowSettings();
		}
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
				if (!dlg.isOk) continue;
				String d = UTT.checkEndPath(dlg.tfWorkD.getText().trim());
				if (!UTT.MkDir(d)) {
					JOptionPane.showMessageDialog(MFrame, "Неможливо створити каталог " + d,
							" Повідомлення ", JOptionPane.ERROR_MESSAGE);
					continue;
				}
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
			if (fdial.showSaveDialog(MFrame) != JFileChooser.APPROVE_OPTION) continue;
			File f = fdial.getSelectedFile();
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
				KeyName = "";
				KeyOwner = "";
				UTT.offline = false;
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
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
			String stKey = dlg.stKey, stPassword = dlg.stPassword;
			int nositel = dlg.cbNositel.getSelectedIndex();
			boolean offline = dlg.cbOffLine.isSelected();
			dlg.dispose();
			if (dlg.flg || "null".equals(stKey)) return false;

			int p = stKey.lastIndexOf('/');
			String dir = stKey.substring(0, p);
			String item = stKey.substring(p + 1).trim();
			KeyOwner = "";
			int b = item.indexOf(" (");
			if (b != -1) {
				KeyOwner = item.substring(b + 2, item.length() - 1);
				item = item.substring(0, b).trim();
			}
			KeyName = item;
			KeyPath = (nositel < 2) ? UTT.checkEndPath(dir) : dir;
			UTT.offline = offline;
			if (offline) {
				wLog.Write("Login off-line KeyPath=" + KeyPath + " KeyName=" + KeyName);
				return true;
			}
			if (KeyName.length() < 8) {
				JOptionPane.showMessageDialog(MFrame, "Ключ не вибрано.", " Повідомлення ",
						JOptionPane.WARNING_MESSAGE);
				continue;
			}
			if (Connect(stPassword)) return true;
		}
	}

	/**
	 * Connects to the bank and registers: configuration (107), Open (certificates), time, secret
	 * key or X.509 certificate, R_Reg / R_Registr. Errors are shown and give false.
	 */
	private boolean Connect(String psw) {
		byte[] Id = new byte[8];
		if (UTT.x509mode) System.arraycopy(RequestList.NOId, 0, Id, 0, 8);
		else TConv.Str2BL(Id, 0, KeyName, 8);
		boolean ok = false;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			SR = new SendRecv(MyCFGK.getBytesAvailable());
			SR.vers = vers + " Java ver " + System.getProperty("java.version") + " OS " + System.getProperty("os.name");
			SR.setClientID(Id);
			VV = new Vega_2(SR, KeyPath + KeyName, UTT.WorkingDirectory);
			RQ = new RequestList(VV);
			UTT.Id = Id;
			byte[] cfg = GetCFG(Id);
			if (cfg == null) return false;
			SR.TypeOfPackage = TYPE_REQ;
			VV.Open(cfg);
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
			UTT.Id = Id;
			UTT.IdS = new String(Id);
			UTT.ClientID = UTT.IdS;
			SR.setClientID(Id);
			UTT.UI = Registration(Id);
			wLog.Write("Login Ok Id=" + UTT.IdS + " Version=" + UserInfo.Version + " NumAccs=" + UTT.UI.NumAccs);
			if (!UTT.x509mode) {
				MyCFG.KeyDef = KeyName;
				MyCFG.SaveIni(false, KeyPath, false, wLog);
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
			if (!SR.flHTTP && SR.Connect(SR.IPS, SR.portS) != 0) {
				err = VLang.stVERR299;
				continue;
			}
			SR.TypeOfPackage = TYPE_CFG;
			SR.SncCounter = 0;
			byte[] cfg = SR.Transfer(Id, Id.length, true);
			if (cfg != null) {
				SR.SncCounter = 0;
				MyCFG.connectServerNum = i;
				wLog.Write("GetCFG Ok " + SR.IPS + ":" + SR.portS);
				return cfg;
			}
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
		SendRecv.bytesAvailable = MyCFGK.getBytesAvailable();
		S.IPS = server.replaceAll(",", ".");
		S.portS = ParsePort(port, S.flHTTP ? 9997 : 9998);
		if (S.flHTTP && MyCFG.cbHTTPProxy.isSelected()) {
			S.IPSProxy = MyCFG.tfServerHTTPProxy.getText().trim().replaceAll(",", ".");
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
				if (pd != null) pd.close();
				return Id;
			} catch (Verr E) {
				if ((E.V_Err & 0xFFF) != Verr.V_PSW) throw E;
				wLog.Write("LoadSecKey wrong password");
				if (pd == null) pd = new PasswordDialog();
				pd.setLabelErrorPass("Невірний пароль. Введіть пароль ще раз");
				pd.setVisible(true);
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
			names[i] = certs.get(i).getSubject() + " (" + certs.get(i).getSerialnumber() + ")";
		}
		MyDictK dlg = new MyDictK(MFrame, VLang.getMyKeyTitle(), names, 0);
		dlg.setLocationRelativeTo(MFrame);
		dlg.setVisible(true);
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
			return UTT.Id != null && !new String(UTT.Id).equals(new String(RequestList.NOId));
		} catch (Verr E) {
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
			if ((E.V_Err & 0xFFF) != Verr.V_R_REQTYPE) throw E;
			wLog.Write("R_Reg not supported, R_Registr");
		}
		return RQ.R_Registr(Id, 0, KeyPath);
	}

	/** Text of a Vega/server error; a transport error shows the message of SendRecv. */
	protected static String VegaErrorSt(Verr E) {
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
		case 299:
			if (SR != null && !SR.ServError.isEmpty()) return SR.ServError;
			return VLang.stVERR299;
		case 547: return VLang.stVERR547;
		case 549: return VLang.stVERR549;
		}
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
		tpMain = new JTabbedPane();
		tpMain.setFont(UTT.MP12);

		ACCPan = new ACCPanK(xx, yy);
		PayPan = new PayPanK(xx, yy, MFrame);
		ValPan = new ValPanK(MFrame);
		BillPan = new BillPanM(MFrame, xx, yy);
		RegisterPan = new RegisterPanK(MFrame, xx, yy, true);
		MailPan = new MailPanKP(MFrame, xx, yy, true, !UTT.offline && UTT.UI.zpoWithAttach);
		SpravPan = new SpravPanK(MFrame, xx, yy);
		SpravPan.setValPan(ValPan);
		if (!UTT.offline) new2pay = new NewPayT(MFrame);

		tpMain.addTab("Рахунки", new ImageIcon(getClass().getClassLoader().getResource("rec/table_money.png")), ACCPan);
		tpMain.addTab("Гривневі документи", PayPan);
		tpMain.addTab("Валютні документи", ValPan);
		tpMain.addTab("Виписки", BillPan);
		tpMain.addTab("Реєстри", RegisterPan);
		tpMain.addTab("Пошта", MailPan);
		tpMain.addTab("Довідники", SpravPan);

		CreateMenu();
		MFrame.setJMenuBar(menuBar);
		MFrame.getContentPane().setLayout(new BorderLayout());
		MFrame.getContentPane().add(tpMain, BorderLayout.CENTER);

		if (!UTT.offline) AccountPanel();
		ACCPan.viewAccOrLogo(MyCFGK.WorkingDirectory);

		String title = "Клієнт-Банк On-Line";
		if (UTT.demoVer()) title += " (Демонстраційний режим)";
		if (UTT.offline) title += " - off-line";
		else title += " - " + UTT.UI.UsrName.trim() + " (" + UTT.IdS + ")";
		MFrame.setTitle(title);
		MFrame.setSize(xx, yy);
		MFrame.setLocation(Math.max(MyCFG.pos_x, 0), Math.max(MyCFG.pos_y, 0));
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
		String kp = KeyPath.isEmpty() ? MyCFGK.tfPathSK.getText().trim() : KeyPath;
		MyCFG.SaveIni(MyCFG.isVisible(), kp, true, wLog);
		if (!MyCFG.SaveOk) return false;
		UTT.WorkingDirectory = MyCFGK.WorkingDirectory;
		UTT.x509mode = MyCFGK.cbX509.isSelected();
		if (SR != null) {
			String srv, port;
			if (MyCFGK.cbHTTP.isSelected()) {
				srv = MyCFG.tfServerHTTP.getText().trim();
				port = MyCFG.tfPortHTTP.getText().trim();
			} else {
				srv = MyCFG.tfInternetServer.getText().trim();
				port = MyCFG.tfInternetPort.getText().trim();
			}
			SetConnection(SR, srv, port);
			if (!SR.flHTTP) {
				SR.disConnect();
				SR.Connect(SR.IPS, SR.portS);
			}
		}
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
		if (!UTT.x509mode && VV != null) ACCPan.lb_Keytime.setText("залишилось днів: " + VV.VegaDaysLeft());
		else ACCPan.lb_Keytime.setText(KeyName);
		ACCPan.lb_OldConnect.setText(UTT.UI.LastReg.toString());
		ACCPan.infkey.setVisible(true);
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
				if (node == null || !node.isLeaf()) return;
				ACCPan.setSelectedItemInCbACC(node.getUserObject().toString());
			}
		});

		ACCPan.cbACC.setSelectedIndex(UTT.SelectedAccount);
	}

	/** Tree: "Підприємства" - client - account (the same text as in the combo box). */
	private void BuildAccTree() {
		ACCPan.level0.removeAllChildren();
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
			cn.add(new DefaultMutableTreeNode(ACCPan.getItemCbACC(i)));
		}
		((DefaultTreeModel) ACCPan.accTree.getModel()).reload();
		ACCPan.doFormThree = true;
	}

	/** Selecting an account: the cached data of UTT.UI.A[ind], then R_ViewAcc and R_GetSaldo. */
	private void SelectAccount(int ind) {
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
		long over = SumToLong(A.Over);
		ACCPan.lb_Over_Vip.setText(UTT.getSumFromStr(LongToSum(SumToLong(A.Summa) + over), th, "."));
		ACCPan.lb_Over_Nepr.setText(UTT.getSumFromStr(LongToSum(SumToLong(A.SummaC) + over), th, "."));
		ACCPan.setVisLb(over != 0);
		ACCPan.lbOstNewDate.setText(A.SumDate.toString());
		ACCPan.viewForCard(ind);
	}

	/** Amounts of AccInfo are kopecks as text; blank or bad text counts as 0. */
	private static long SumToLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static String LongToSum(long k) {
		return String.valueOf(k);
	}

	/** R_ViewAcc for one account, then the date of its balance at the start of the day. */
	private static void ViewAcc(int ind) {
		AccInfo A = UTT.UI.A[ind];
		try {
			AccInfo N = RQ.R_ViewAcc(UTT.Id, A.Acc);
			CopySums(N, A);
			ShowAccInfo(ind);
			Date d = new Date();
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
			ShowVerr(E, "Оновлення залишків");
		}
		if (ACCPan.tabb_acc != null && MyCFG.cbTableAcc) FillTableAcc();
		ShowAccInfo(UTT.SelectedAccount);
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void RequestStatement() {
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
		MyCFGK.ACCDef = A.Acc.Acc + "_" + A.Acc.Val + "_" + A.Acc.Sub + "*";
		MyCFGK.ACCDefCard = (A.cardIndex > -1) ? String.valueOf(A.cardIndex) : "*";
		MyCFG.SaveIni(false, KeyPath, false, wLog);
		JOptionPane.showMessageDialog(MFrame, "Рахунок " + ACCPan.getSelectedItemCbACC().trim()
				+ "\nвстановлено стартовим.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
	}

	/** Marks of column 0 ("*") of the table go to AccInfo.show (marked = hidden). */
	private void ReadTableMarks() {
		if (ACCPan.tabb_acc == null) return;
		JTable t = ACCPan.tabb_acc.taa;
		for (int i = 0; i < t.getRowCount(); i++) {
			try {
				int ind = Integer.parseInt(t.getValueAt(i, 9).toString().trim());
				UTT.UI.A[ind].show = !"true".equalsIgnoreCase(String.valueOf(t.getValueAt(i, 0)).trim());
			} catch (Exception e) {
			}
		}
	}

	private void FillTableAcc() {
		boolean hide = ACCPan.cbTableSelAcc.isSelected() || ACCPan.cbTableSelAccTree.isSelected();
		boolean th = MyCFGK.sumWithPlaces.isSelected();
		int n = 0;
		for (int i = 0; i < UTT.UI.NumAccs; i++) if (!hide || UTT.UI.A[i].show) n++;
		ACCPan.CreateTableAcc(n);
		JTable t = ACCPan.tabb_acc.taa;
		int r = 0;
		for (int i = 0; i < UTT.UI.NumAccs; i++) {
			AccInfo A = UTT.UI.A[i];
			if (hide && !A.show) continue;
			t.setValueAt(A.show ? "false" : "true", r, 0);
			t.setValueAt(A.CliName.trim(), r, 1);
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
		if (docs == null || docs.length == 0) {
			if (mode) JOptionPane.showMessageDialog(MFrame, "Немає документів для експорту.", " Експорт ",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		String dir = UTT.checkEndPath(MyCFGK.tfExportPath.getText().trim());
		MyCFG.CreateDir(dir);
		String fn = dir + prefix;
		if (MyCFG.cbNIDinExpFileN.isSelected() && UTT.Id != null) fn += "_" + new String(UTT.Id).trim();
		fn += "_" + UTT.Date(new Date(), "");
		try {
			if (dbf) {
				XPort xp = new XPort(MyCFGK.WorkingDirectory);
				if (!xp.ExportDbfExist()) {
					if (mode) JOptionPane.showMessageDialog(MFrame,
							"Не задано опис експорту в файлі " + MyCFGK.WorkingDirectory + "XPort.ini",
							" Експорт ", JOptionPane.WARNING_MESSAGE);
					return;
				}
				fn += ".dbf";
				xp.ExportDbf(fn, docs, null);
			} else if (xls) {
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
			boolean uah = "980".equals(A.Acc.Val.trim());
			if ((mode == 5 || mode == 55) && !uah) continue;
			if ((mode == 7 || mode == 77) && uah) continue;
			String acc = A.Iban.trim().isEmpty() ? A.Acc.Acc.trim() : A.Iban.trim();
			if (!filter.isEmpty() && acc.indexOf(filter) == -1 && A.Acc.Acc.indexOf(filter) == -1) continue;
			ind.add(i);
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
		if (MFrame.isVisible() && JOptionPane.showConfirmDialog(MFrame, "Завершити роботу з програмою?",
				" Вихід ", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		try {
			if (ACCPan != null && ACCPan.tabb_acc != null) {
				ACCPan.tabb_acc.SaveTableIni(new JTable[] {ACCPan.tabb_acc.taa}, true);
			}
			if (MyCFG != null && MFrame.isVisible()) {
				MyCFG.pos_x = MFrame.getX();
				MyCFG.pos_y = MFrame.getY();
				MyCFG.SaveIni(false, KeyPath.isEmpty() ? MyCFGK.tfPathSK.getText().trim() : KeyPath, false, wLog);
			}
			if (VV != null) VV.Close();
			if (SR != null) SR.disConnect();
		} catch (Exception e) {
			if (wLog != null) wLog.Write("ExitProgram e=" + e);
		}
		if (wLog != null) wLog.Write("client_r exit");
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
}
