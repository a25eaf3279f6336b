package com.dorrono.clientbank.ui;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.utilx_ru.UTT;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

public class MyCFGK extends javax.swing.JDialog {
	protected String byFirmSun = "";
	protected JTextField tfInternetServer = null;
	protected JFormattedTextField tfInternetPort = null;
	protected JTextField tfInternetServer1 = null;
	protected JFormattedTextField tfInternetPort1 = null;
	// checkbox
	protected JCheckBox cbBank = null;
	public static JFormattedTextField tfErrorTimeControl = null;
	// пути
	protected static JTextField tfMoveImportPath = null;
	protected static JTextField tfImportPath = null;
	protected static JTextField tfExportPath = null;
	protected JTextField tfMailAutoAtt = null;
	protected static JTextField tfMailSaveMess = null;
	protected JTextField tfMailSaveAtt = null;
	protected static JTextField tfMailSelectAtt = null;
	protected static JTextField tfPathSK = null;
	protected static JTextField tfWorkingDirectory = null;
	protected JTextField tfPathIni = null;
	private JFrame fra = null;
	protected static JCheckBox cbHTTP = null;
	protected JCheckBox cbHTTPProxy = null;
	protected JFormattedTextField tfPortHTTP = null;
	protected JFormattedTextField tfPortHTTP1 = null;
	protected JFormattedTextField tfPortHTTP2 = null;
	protected JFormattedTextField tfPortHTTPProxy = null;
	protected JTextField tfServerHTTP = null;
	protected JTextField tfServerHTTP1 = null;
	protected JTextField tfServerHTTP2 = null;
	protected JTextField tfServerHTTPProxy = null;
	private JCheckBox cbProxyAuth = null;
	protected JTextField tfProxyAuthLogin = null;
	protected JPasswordField tfProxyAuthPasw = null;
	protected JCheckBox cbIDBank = null;
	// true when a key path has been chosen
	private boolean prapor = false;
	// autoExport
	private JComboBox autoLoadBetReqCB;
	private JCheckBox isAutoLoadCB;
	// PanelAutoExport
	private final JPanel autoLoadPanel;
	// autoExportInitData
	private Date lastDateCreate;

	/**
	 * Выбор пути через диалог и запись его в соответствующее поле
	 * 
	 * @param idx
	 *            - номер поля, для которого выбирается путь
	 */
	protected void ChangeDir(int idx) {
		switch (idx) {
		case 2:
			// Cases 2 and 5 both write tfPathSK but open the chooser in different modes: case 2
			// accepts key files and directories, case 5 directories only.
			String mpath = getMyPath(tfPathSK.getText().trim(), true, 2);
			// prapor is cleared before the dialog result is checked, so a cancelled or empty
			// choice leaves it false even if a key path was chosen earlier.
			prapor = false;
			if (mpath.trim().length() != 0) {
				tfPathSK.setText(mpath);
				prapor = true;
			}
			break;
		case 3:
			mpath = getMyPath(tfImportPath.getText().trim(), false, 3);
			if (mpath.trim().length() != 0) {
				tfImportPath.setText(mpath);
			}
			break;
		case 4:
			mpath = getMyPath(tfExportPath.getText().trim(), false, 4);
			if (mpath.trim().length() != 0) {
				tfExportPath.setText(mpath);
			}
			break;
		case 5:
			mpath = getMyPath(tfPathSK.getText().trim(), false, 5);
			prapor = false;
			if (mpath.trim().length() != 0) {
				tfPathSK.setText(mpath);
				prapor = true;
			}
			break;
		case 6:
			mpath = getMyPath(tfWorkingDirectory.getText().trim(), false, 6);
			if (mpath.trim().length() != 0) {
				tfWorkingDirectory.setText(mpath);
			}
			break;
		case 7:
			mpath = getMyPath(tfMailAutoAtt.getText().trim(), false, 7);
			if (mpath.trim().length() != 0) {
				tfMailAutoAtt.setText(mpath);
			}
			break;
		case 8:
			mpath = getMyPath(tfMailSaveMess.getText().trim(), false, 8);
			if (mpath.trim().length() != 0) {
				tfMailSaveMess.setText(mpath);
			}
			break;
		case 9:
			mpath = getMyPath(tfMailSaveAtt.getText().trim(), false, 9);
			if (mpath.trim().length() != 0) {
				tfMailSaveAtt.setText(mpath);
			}
			break;
		case 10:
			mpath = getMyPath(tfMailSelectAtt.getText().trim(), false, 10);
			if (mpath.trim().length() != 0) {
				tfMailSelectAtt.setText(mpath);
			}
			break;
		case 11:
			mpath = getMyPath(tfPathIni.getText().trim(), false, 11);
			if (mpath.trim().length() != 0) {
				// Only the ini path goes through UTT.checkEndPath; the other fields store the
				// chosen path exactly as returned.
				tfPathIni.setText(UTT.checkEndPath(mpath));
			}
			break;
		case 18:
			mpath = getMyPath(tfMoveImportPath.getText().trim(), false, 18);
			if (mpath.trim().length() != 0) {
				tfMoveImportPath.setText(mpath);
			}
			break;
		// Indexes 12 and 17 get their own titles and filter in getMyPath but are not reachable
		// from here; any other unknown index leaves every field unchanged.
		default:
			break;
		}
	}

	// check permission to editable for internet panel for cbBank
	protected void cbBankF() {
		// Selecting cbBank disables the direct server and port fields and the HTTP checkbox; every
		// HTTP and proxy field starts disabled and is re-enabled below only when HTTP is usable.
		boolean mode = !cbBank.isSelected();
		tfInternetServer.setEnabled(mode);
		tfInternetPort.setEnabled(mode);
		tfInternetServer1.setEnabled(mode);
		tfInternetPort1.setEnabled(mode);
		cbHTTP.setEnabled(mode);
		cbHTTPProxy.setEnabled(false);
		tfPortHTTP.setEnabled(false);
		tfPortHTTP1.setEnabled(false);
		tfPortHTTP2.setEnabled(false);
		tfPortHTTPProxy.setEnabled(false);
		tfServerHTTP.setEnabled(false);
		tfServerHTTP1.setEnabled(false);
		tfServerHTTP2.setEnabled(false);
		tfServerHTTPProxy.setEnabled(false);
		cbProxyAuth.setEnabled(false);
		tfProxyAuthLogin.setEnabled(false);
		tfProxyAuthPasw.setEnabled(false);
		cbIDBank.setEnabled(false);
		// cbHTTP.isEnabled() is false whenever cbBank is selected, so the HTTP fields stay
		// disabled in that case even if cbHTTP is still ticked.
		if (cbHTTP.isSelected() && cbHTTP.isEnabled() && !UTT.demoVer()) {
			cbHTTPProxy.setEnabled(true);
			tfPortHTTP.setEnabled(true);
			tfPortHTTP1.setEnabled(true);
			tfPortHTTP2.setEnabled(true);
			tfServerHTTP.setEnabled(true);
			tfServerHTTP1.setEnabled(true);
			tfServerHTTP2.setEnabled(true);
			cbIDBank.setEnabled(true);
			// The proxy fields depend on the proxy checkbox, so their state is recomputed after
			// the HTTP fields are enabled rather than set directly.
			cbHTTPProxyF();
			tfInternetServer.setEnabled(false);
			tfInternetPort.setEnabled(false);
			tfInternetServer1.setEnabled(false);
			tfInternetPort1.setEnabled(false);
		}
	}// cbBankF

	// check permission to editable for HTTP panel for cbHTTP
	protected void cbHTTPF() {
		if (!cbHTTP.isSelected()) {
			cbHTTPProxy.setEnabled(false);
			tfPortHTTP.setEnabled(false);
			tfPortHTTP1.setEnabled(false);
			tfPortHTTP2.setEnabled(false);
			tfPortHTTPProxy.setEnabled(false);
			tfServerHTTP.setEnabled(false);
			tfServerHTTP1.setEnabled(false);
			tfServerHTTP2.setEnabled(false);
			tfServerHTTPProxy.setEnabled(false);
			cbProxyAuth.setEnabled(false);
			tfProxyAuthLogin.setEnabled(false);
			tfProxyAuthPasw.setEnabled(false);
			cbIDBank.setEnabled(false);
			// After disabling the HTTP fields, cbBankF restores the direct server fields according
			// to cbBank; since cbHTTP is unselected, its HTTP branch does not run and the HTTP
			// fields stay disabled.
			cbBankF();
		} else {
			// The proxy checkbox is enabled even in the demo version, while the HTTP server and
			// port fields are enabled only outside it.
			cbHTTPProxy.setEnabled(true);
			if (!UTT.demoVer()) {
				tfPortHTTP.setEnabled(true);
				tfPortHTTP1.setEnabled(true);
				tfPortHTTP2.setEnabled(true);
				tfServerHTTP.setEnabled(true);
				tfServerHTTP1.setEnabled(true);
				tfServerHTTP2.setEnabled(true);
				cbIDBank.setEnabled(true);
			}
			cbHTTPProxyF();
			tfInternetServer.setEnabled(false);
			tfInternetPort.setEnabled(false);
			tfInternetServer1.setEnabled(false);
			tfInternetPort1.setEnabled(false);
		}
	}// cbHTTPF

	// check permission to editable for HTTP panel for cbHTTPProxy
	protected void cbHTTPProxyF() {
		// The login and password fields are enabled only through cbProxyAuthF, so they are never
		// left on when the proxy itself is off.
		if (!cbHTTPProxy.isSelected()) {
			tfPortHTTPProxy.setEnabled(false);
			tfServerHTTPProxy.setEnabled(false);
			cbProxyAuth.setEnabled(false);
			tfProxyAuthLogin.setEnabled(false);
			tfProxyAuthPasw.setEnabled(false);
		} else {
			tfPortHTTPProxy.setEnabled(true);
			tfServerHTTPProxy.setEnabled(true);
			cbProxyAuth.setEnabled(true);
			cbProxyAuthF();
		}
	}// cbHTTPProxyF

	// check permission to editable for HTTP panel for cbProxyAuth
	protected void cbProxyAuthF() {
		boolean mode = cbProxyAuth.isSelected();
		tfProxyAuthLogin.setEnabled(mode);
		tfProxyAuthPasw.setEnabled(mode);
	}// cbProxyAuthF

	/**
	 * Builds the panel with the auto export settings
	 * 
	 * @return the auto export panel
	 */
	private JPanel createAutoLoadPanel() {
		JPanel autoLoadP;

		// Two rows: the enable checkbox on top, the interval label and combo below.
		autoLoadP = new JPanel(new GridLayout(2, 1));
		autoLoadP.setBorder(createSimpleTitledBorder("Авто експорт обраного рахунку"));

		isAutoLoadCB = createSimpleChkBox("Авто експорт в фоновому режимі");
		isAutoLoadCB.addActionListener(this::eventIsAutoLoadCB);
		autoLoadP.add(isAutoLoadCB);

		JPanel linePanel1;
		JLabel label;

		linePanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label = createSimpleLabel("Період часу опитування нових проведених платежів (хв.)");
		linePanel1.add(label);

		// Polling interval choices in minutes; getAutoLoadBeetwen parses the selected one back to
		// an Integer.
		List<String> items = new ArrayList<>();
		items.add("5");
		items.add("10");
		items.add("30");
		items.add("60");
		autoLoadBetReqCB = createSimpleComboBox(items);
		setSimpleStyleText(autoLoadBetReqCB);
		linePanel1.add(autoLoadBetReqCB);
		autoLoadP.add(linePanel1);

		return autoLoadP;
	}

	public void eventIsAutoLoadCB(ActionEvent e) {
		JCheckBox checkBox = (JCheckBox) e.getSource();
		autoLoadBetReqCB.setEnabled(checkBox.isSelected());
	}

	private void setSimpleStyleText(JComponent obj) {
		obj.setFont(UTT.MP12);
	}

	private TitledBorder createSimpleTitledBorder(String title) {
		EtchedBorder eb = new EtchedBorder();
		int tj = TitledBorder.LEFT;
		int tp = TitledBorder.TOP;
		TitledBorder titledBorder = new TitledBorder(eb, "", tj, tp, UTT.MP12, Color.blue);
		titledBorder.setTitle(title);
		return titledBorder;
	}

	private JLabel createSimpleLabel(String title) {
		JLabel label = new JLabel(title);
		setSimpleStyleText(label);
		return label;
	}

	private JCheckBox createSimpleChkBox(String title) {
		JCheckBox chkBox = new JCheckBox(title);
		setSimpleStyleText(chkBox);
		return chkBox;
	}

	private JTextField createSimpleTextField(int count) {
		JTextField textField = new JTextField(count);
		return textField;
	}

	private JButton createSimpleFileSelect(String title) {
		ImageIcon icsearch = null;

		try {
			String s = "rec/folder_plus.png";
			URL url = this.getClass().getClassLoader().getResource(s);
			icsearch = new ImageIcon(url);
		} catch (Exception e1) {

		}
		JButton button = new JButton("", icsearch);
		button.setToolTipText(title);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fdial = new JFileChooser();
				fdial.setDialogTitle("Вибір шляху для експорта клієнт банку");
				fdial.setApproveButtonText("Виконати");
				fdial.setApproveButtonToolTipText("Перенести клієнтське місце у заданий каталог");
				fdial.setVisible(true);
			}
		});

		setSimpleStyleText(button);
		return button;
	}

	private JComboBox createSimpleComboBox(List<String> items) {
		JComboBox comboBox = new JComboBox();
		for (String item : items) {
			comboBox.addItem(item);
		}
		return comboBox;
	}

	@Override
	public void setVisible(boolean b) {
		// true - Авто - expimport разрешен
		autoLoadPanel.setVisible(FunctionalInfo.getInstance().isAutoLoad());
		super.setVisible(b);
	}

	public synchronized Boolean isAutoLoad() {
		return isAutoLoadCB.isSelected();
	}

	public synchronized void setAutoLoad(Boolean isAutoLoad) {
		isAutoLoadCB.setSelected(isAutoLoad);
	}

	public synchronized Integer getAutoLoadBeetwen() {
		String s = (String) autoLoadBetReqCB.getSelectedItem();
		// The combo holds only non-empty numeric strings, so this parse succeeds for any listed
		// item; with nothing selected s is null and isEmpty throws.
		return s.isEmpty() ? null : Integer.parseInt(s);
	}

	public synchronized void setAutoLoadBeetwen(Integer betweenRequest) {
		// A value not among the listed items is ignored by the non-editable combo and the previous
		// selection stays; null becomes the string "null" and is ignored the same way.
		autoLoadBetReqCB.setSelectedItem(String.valueOf(betweenRequest));
	}

	public synchronized String getExportPath() {
		return tfExportPath.getText();
	}

	public synchronized void setExportPath(String exportPath) {
		tfExportPath.setText(exportPath);
	}

	public synchronized Date getLastDateCreate() {
		return lastDateCreate;
	}

	public synchronized void setLastDateCreate(Date lastDateCreate) {
		this.lastDateCreate = lastDateCreate;
	}

	// key JFileFilter //
	public class KeysFiles extends FileFilter {
		protected String byFirmSun = "";

		// Override accept method
		@Override
		public boolean accept(File f) {
			// With a non-empty byFirmSun a file must both contain that text, ignoring case, and
			// end in ".key"; directories always pass so the user can navigate.
			if (!byFirmSun.isEmpty()) {
				return (f.getName().toLowerCase().indexOf(byFirmSun.toLowerCase()) != -1
						&& f.getName().toLowerCase().endsWith(".key")) || f.isDirectory();
			} else {
				return f.getName().toLowerCase().endsWith(".key") || f.isDirectory();
			}
		}

		@Override
		public String getDescription() {
			return "Key files";
		}
	}

	// clisun JFileFilter //
	public class IniFiles extends FileFilter {
		// Override accept method
		@Override
		public boolean accept(File f) {
			// Any name ending in "clisun.ini" matches, including longer names with that suffix.
			return f.getName().toLowerCase().endsWith("clisun.ini") || f.isDirectory();
		}

		@Override
		public String getDescription() {
			return "clisun.ini";
		}
	}

	// Exe JFileFilter //
	public class ExeFiles extends FileFilter {
		// Override accept method
		@Override
		public boolean accept(File f) {
			return f.getName().toLowerCase().endsWith(".exe") || f.isDirectory();
		}

		@Override
		public String getDescription() {
			return "exe files";
		}

	}

	/**
	 * get path From JFileChooser
	 * 
	 * @param Path
	 *            - путь
	 * @param mode
	 *            - true: файлы ключей и каталоги; false: только каталоги
	 * @param regime
	 *            - режим работы (12 - экспорт клиент банка; 17 - выбор clisun.ini)
	 * @return выбранный путь или пустая строка
	 */
	protected String getMyPath(String Path, boolean mode, int regime) {
		// The wait cursor is set on the owner frame before the chooser is built and reset after
		// the modal dialog returns.
		fra.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		JFileChooser fdial = new JFileChooser();
		// Regime 12 only changes the dialog texts; file filtering is still decided by regime 17
		// and mode.
		if (regime == 12) {
			fdial.setDialogTitle("Вибір шляху для експорта клієнт банку");
			fdial.setApproveButtonText("Виконати");
			fdial.setApproveButtonToolTipText("Перенести клієнтське місце у заданий каталог");
		} else {
			fdial.setDialogTitle("Пошук");
			fdial.setApproveButtonText("Зберегти");
			fdial.setApproveButtonToolTipText("Зберегти обраний шлях");
		}

		// clisun.ini
		if (regime == 17) {
			fdial.setApproveButtonToolTipText("Зберегти");
			IniFiles KF = new IniFiles();
			fdial.setFileFilter(KF);
			fdial.setFileSelectionMode(JFileChooser.FILES_ONLY);
		} else {
			if (mode) {
				KeysFiles KF = new KeysFiles();
				KF.byFirmSun = byFirmSun;
				fdial.setFileFilter(KF);
				// The preselected file is set only in key mode; the existence check below also
				// applies to directory mode.
				fdial.setSelectedFile(new File(Path));
				fdial.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			} else {
				fdial.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			}
		}
		// setCurrentDirectory receives the path itself, even when it names a key file;
		// JFileChooser then opens that file's parent folder.
		if (new File(Path).exists()) {
			fdial.setCurrentDirectory(new File(Path));
		}
		int result = fdial.showOpenDialog(fra);
		fra.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// Only cancel and error return an empty string, which ChangeDir treats as no choice; any
		// other result reads the selected file.
		if (result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION) {
			return "";
		}

		return fdial.getSelectedFile().getPath();
	}

	public static int getBytesAvailable() {
		int ba = 6000;
		try {
			// The field value is multiplied by 100 * 60, so an input of 2 yields 12000. If the
			// text is empty, non-numeric or the field is null, the default of 6000 is kept, which
			// equals an input of 1.
			ba = Integer.parseInt(tfErrorTimeControl.getText()) * 100 * 60;
		} catch (Exception e) {
		} // catch
		return ba;
	}// getBytesAvailable

}// MyCFGK
