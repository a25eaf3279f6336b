package com.dorrono.clientbank.ui;

import Vega.AccExt;
import com.dorrono.clientbank.info.ClientInfo;
import com.dorrono.clientbank.utilx_ru.UTT;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Settings dialog whose controls are wired in MyEvent; several fields are static, so their state
 * is shared by every instance and read by static helpers such as getDefaultAccValSub and
 * prepareNDS.
 */
public class MyCFGK extends JDialog {

	protected boolean runFlag = false; // флаг - отобразить/не отображать
										// диалог
	protected boolean runFlag2 = false; // флаг - не перезагружать настройки при отмене

	private long checkDate = 0L;

	protected JButton btCancel = null;
	protected JButton btHelp = null;
	protected JButton onDefault = null;
	protected JCheckBox cbBank = null;
	protected static JTextField tfNDS = new JTextField("20");
	protected static Double forNds1 = 0.0;
	protected static Double forNds2 = 0.0;

	public static JFormattedTextField tfErrorTimeControl = null;

	protected static JTextField tfpacket = null;

	// *****************************Автоматич. импорт и экспорт****************************************
	// Автоматический импорт
	public int autoImportTime = 30 * 60 * 1000;
	public int autoExportTime = 60 * 60 * 1000;

	private JComboBox autoExportCB = new JComboBox(strAutoExp);

	private JComboBox autoImportCB = new JComboBox(strAutoImp);

	protected JCheckBox cbShowAutoImp = null;

	private JButton btImport = null;
	private JButton btExport = null;

	private JButton btImportArc = null;

	// ********************************************************************
	// ****************************Автоматическая рассылка почты ***********
	protected int autoSendMail = 5 * 60 * 1000;
	protected static JCheckBox cbAutoSendMail = new JCheckBox("Автовідсилання файлів кожні", false);
	private JComboBox autoSendMailCB = new JComboBox(strAutoImp);
	private JButton btMailAutoAtt = null;
	private JButton btMailSaveMess = null;
	private JButton btMailSaveAtt = null;
	private JButton btMailSelectAtt = null;

	protected static String ACCDef = "0";

	private JButton btPathSK = null;
	private JButton btWorkingDirectory = null;

	private static JComboBox cbRekl = new JComboBox();
	protected JCheckBox cbPrint = new JCheckBox("", UTT.isWindows());
	protected JCheckBox rbPlat = new JCheckBox("Платіжок", true);
	protected JCheckBox cbReestr = new JCheckBox("Реєстри", false);
	private JCheckBox cbPrint11 = new JCheckBox("Клієнт банку", UTT.isWindows());
	private JCheckBox cbPrint22 = new JCheckBox("Інтернет браузера", !UTT.isWindows());
	protected JComboBox cbPrintBillFont = new JComboBox();

	protected JTextField tfPathIni = null;
	private JButton btPathIni = null;

	private JFormattedTextField tfCountDays = null;

	protected JTabbedPane tpCFG = null; // главный объект - PANEL с кладками
											// (табулятором)
	protected static String WorkingDirectory;
	protected String ClisunDirectory = "";

	private JFrame fra = null;

	protected static JCheckBox cbHTTP = null;
	protected JCheckBox cbHTTPProxy = null;

	protected JFormattedTextField tfPortZP = null;

	private JCheckBox cbProxyAuth = null;

	protected JButton b_prnt_vup = new JButton("Налагодження");

	// Пакетное заполнение счетов для виртуального закрытия
	protected static int Packet = 0;

	/**
	 * Replaces the items but restores the previous index. The new list must be at least as long as
	 * the old selection index, or setSelectedIndex throws.
	 */
	private void setComboBoxItems(JComboBox cb, String[] items) {
		int slInd = cb.getSelectedIndex();
		cb.removeAllItems();
		for (String item : items) {
			cb.addItem(item);
		};
		cb.setSelectedIndex(slInd);
	};
	
	
	private void eventBottomLineStatement(java.awt.event.ActionEvent e) {
		showEmptyVcn.setEnabled(bottomLineStatement.isSelected());
	}

	/**
	 * Parses ACCDef as "acc_val_sub*": the text before the first '_' is Acc, the text between the
	 * first and last '_' is Val, and the text between the last '_' and the last '*' is Sub. For
	 * "2600_980_1*" this gives Acc "2600", Val "980", Sub "1". Without any '_', the AccExt is
	 * returned with its default fields.
	 */
	public static AccExt getDefaultAccValSub() {
		AccExt AE = new AccExt();
		// Locking on the class keeps ACCDef from being read in parts while another thread holds
		// the same lock.
		synchronized (MyCFGK.class) {
			if (ACCDef.contains("_")) {
				AE.Acc = ACCDef.substring(0, ACCDef.indexOf("_"));
				int ind1 = ACCDef.lastIndexOf("_");
				AE.Val = ACCDef.substring(ACCDef.indexOf("_") + 1, ind1);
				// If ACCDef has an '_' but no '*', ind2 is -1 and substring throws, so the stored
				// value must keep the trailing '*'. A single '_' makes the first and last '_' the
				// same index, so Val comes out empty.
				int ind2 = ACCDef.lastIndexOf("*");
				AE.Sub = ACCDef.substring(ACCDef.lastIndexOf("_") + 1, ind2);
			};
		};
		return AE;
	};

	/**
	 * Clamps the day count to 1..9. Anything unparsable or null falls back to 2. Only a value
	 * already in 1..8 returns early; any clamped or default value is written back to the field and
	 * logged. A value of exactly 9 also goes through the write-back path.
	 */
	protected int getCountDays() {
		int CountDays = 2;
		try {
			CountDays = Integer.parseInt(tfCountDays.getValue().toString());
			if (CountDays > 9) {
				CountDays = 9;
			} else {
				if (CountDays > 0) {
					return CountDays;
				};
				CountDays = 1;
			};
		} catch (Exception e) {
		};
		tfCountDays.setValue(String.valueOf(CountDays));
		client_r.wLog.Write("MyCFGK.getCountDays(): ");
		client_r.wLog.Write("---MyCFGK.tfCountDays = " + tfCountDays);
		client_r.wLog.Write("---MyCFGK.getCountDays() return CountDays = " + CountDays);

		return CountDays;
	};

	protected static int getSelcbRekl() {
		return cbRekl.getSelectedIndex();
	}

	protected boolean getSelcbReklama() {
		return cbReklama.isSelected();
	}

	/**
	 * Any empty or non-numeric port text falls back to 12345.
	 */
	protected int getPortZP() {
		try {
			return Integer.parseInt(tfPortZP.getText().trim());
		} catch (Exception e) {
		}
		return 12345;
	};

	protected long getCheckDate() {
		return checkDate;
	};

	protected void setCheckDate(long tm) {
		checkDate = tm;
	};

	public void MyEvent() {

		// One listener class serves every control; the constructor argument picks the branch in
		// actionPerformed, so each code must match its registration below. Codes 19 and 27 have no
		// branch.
		class _MyEvent implements ActionListener {
			int j = 0;

			public _MyEvent(int action) {
				j = action;
			};

			public void actionPerformed(ActionEvent e) {
				switch (j) {
				case 1:
					// Cancel reloads the saved settings to discard edits, unless runFlag2 asks to
					// keep them.
					if (!runFlag2) {
						LoadIni("", "", true, null);
					};
					runFlag = false;
					setVisible(false);
					break;
				case 2:
					cbBankF();
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				// Code 18 (archive import) shares ChangeDir with codes 3..10 and passes its own
				// number through. The ini path button (14) calls ChangeDir with 11 instead.
				case 18:
					ChangeDir(j);
					break;
				case 11:
					ShowHelpCFG();
					break;
				case 12:
					cbHTTPF();
					break;
				case 13:
					cbHTTPProxyF();
					break;
				case 14:
					ChangeDir(11);
					break;
				case 15:
					cbProxyAuthF();
					break;
				case 16: // cbDocOk -- подключение галочки - Формировать
									// квитанцию (вместо оpл. и выдачи)
					cbDocOkSelect();
					break;
				case 17: // cbReklama
					cbReklamaSelect();
					break;
				// rbPlat and cbReestr act as a pair: changing one always sets the other to the
				// opposite state, so exactly one stays selected.
				case 20: // rbPlat
					if (rbPlat.isSelected()) {
						cbReestr.setSelected(false);
					} else {
						cbReestr.setSelected(true);
					}
					;
					break;
				case 21: // cbReestr
					if (cbReestr.isSelected()) {
						rbPlat.setSelected(false);
					} else {
						rbPlat.setSelected(true);
					}
					;
					break;
				case 22: // cbPrint1Select
					cbPrint1Select();
					break;
				case 23: // cbPrint2Select
					cbPrint2Select();
					break;
				case 24: // ch_prnt_vup - Налагодження
					if (ch_prnt_vup.isSelected())
						b_prnt_vup.setEnabled(true);
					else
						b_prnt_vup.setEnabled(false);
					break;
				// Interval in milliseconds for indexes 0..3 = 5, 10, 30, 60 minutes; any other
				// index, including -1 with no selection, gives 30.
				case 25: // autoImportCB - Интервал автоматического импорта
					switch (autoImportCB.getSelectedIndex()) {
					case 0:
						autoImportTime = 5 * 60 * 1000;
						break;
					case 1:
						autoImportTime = 10 * 60 * 1000;
						break;
					case 2:
						autoImportTime = 30 * 60 * 1000;
						break;
					case 3:
						autoImportTime = 60 * 60 * 1000;
						break;
					default:
						autoImportTime = 30 * 60 * 1000;
					};
					break;
				case 26: // autoExportCB --- Интервал автоматического экспорта
					switch (autoExportCB.getSelectedIndex()) {
					// Index 0 is 1 minute for isRvsBankClient1 clients and 5 minutes otherwise.
					// The remaining indexes are 20, 40 and 60 minutes, with 60 as the default.
					case 0:
						ClientInfo ci = ClientInfo.getInstance();
						if (ci.isRvsBankClient1()) {
							autoExportTime = 1 * 60 * 1000;
						} else {
							autoExportTime = 5 * 60 * 1000;
						};
						break;
					case 1:
						autoExportTime = 20 * 60 * 1000;
						break;
					case 2:
						autoExportTime = 40 * 60 * 1000;
						break;
					case 3:
						autoExportTime = 60 * 60 * 1000;
						break;

					default:
						autoExportTime = 60 * 60 * 1000;
					};
					break;

				// Same 5/10/30/60 minute table as auto import, with 30 minutes as the default.
				case 28: // autoSendMailCB --- Интервал автоматической рассылки почты
					switch (autoSendMailCB.getSelectedIndex()) {
					case 0:
						autoSendMail = 5 * 60 * 1000;
						break;
					case 1:
						autoSendMail = 10 * 60 * 1000;
						break;
					case 2:
						autoSendMail = 30 * 60 * 1000;
						break;
					case 3:
						autoSendMail = 60 * 60 * 1000;
						break;
					default:
						autoSendMail = 30 * 60 * 1000;
					};
					break;
				case 29: // errorTimeControl
					ErrorTimeControlSelect();
					break;
				case 30: // packetCB --- пакетное заполнение счетов
					tfpacketSelect();
					break;
				} // end switch(j)
			} // end .actionPerformed( ActionEvent )
		};
		btCancel.addActionListener(new _MyEvent(1));
		cbBank.addActionListener(new _MyEvent(2));
		btImport.addActionListener(new _MyEvent(3));
		btImportArc.addActionListener(new _MyEvent(18));
		btExport.addActionListener(new _MyEvent(4));
		btPathSK.addActionListener(new _MyEvent(5));
		btWorkingDirectory.addActionListener(new _MyEvent(6));
		btMailAutoAtt.addActionListener(new _MyEvent(7));
		btMailSaveMess.addActionListener(new _MyEvent(8));
		btMailSaveAtt.addActionListener(new _MyEvent(9));
		btMailSelectAtt.addActionListener(new _MyEvent(10));
		btHelp.addActionListener(new _MyEvent(11));
		cbHTTP.addActionListener(new _MyEvent(12));
		cbHTTPProxy.addActionListener(new _MyEvent(13));
		btPathIni.addActionListener(new _MyEvent(14));
		cbProxyAuth.addActionListener(new _MyEvent(15));
		cbDocOk.addActionListener(new _MyEvent(16));
		cbReklama.addActionListener(new _MyEvent(17));
		rbPlat.addActionListener(new _MyEvent(20));
		cbReestr.addActionListener(new _MyEvent(21));
		cbPrint11.addActionListener(new _MyEvent(22));
		cbPrint22.addActionListener(new _MyEvent(23));
		ch_prnt_vup.addActionListener(new _MyEvent(24));
		autoImportCB.addActionListener(new _MyEvent(25));
		autoExportCB.addActionListener(new _MyEvent(26));
		autoSendMailCB.addActionListener(new _MyEvent(28));
		errorTimeControl.addActionListener(new _MyEvent(29));
		packetCB.addActionListener(new _MyEvent(30));

		UTT.SetGifOnTabbedPane(tpCFG, onDefault);

	}; // end .MyEvent()

	protected void cbReklamaSelect() {
		cbRekl.setEnabled(cbReklama.isSelected());
	}; // end of cbReklamaSelect

	/**
	 * Client printing and browser printing exclude each other. cbPrint mirrors the client choice,
	 * and the bill font is enabled only for client printing.
	 */
	protected void cbPrint1Select() {
		if (cbPrint11.isSelected()) {
			cbPrint.setSelected(true);
			cbPrint22.setSelected(false);
			cbPrintBillFont.setEnabled(true);
			lbPrintBill.setEnabled(true);
		} else {
			cbPrint.setSelected(false);
			cbPrint22.setSelected(true);
			cbPrintBillFont.setEnabled(false);
			lbPrintBill.setEnabled(false);
		};
	}; // end of cbPrint1Select()

	protected void cbPrint2Select() {
		if (cbPrint22.isSelected()) {
			cbPrint.setSelected(false);
			cbPrint11.setSelected(false);
			cbPrintBillFont.setEnabled(false);
			lbPrintBill.setEnabled(false);
		} else {
			cbPrint.setSelected(true);
			cbPrint11.setSelected(true);
			cbPrintBillFont.setEnabled(true);
			lbPrintBill.setEnabled(true);
		};
	}; // end of cbPrint2Select()

	protected void ErrorTimeControlSelect() {
		tfErrorTimeControl.setEnabled(errorTimeControl.isSelected());
	}; // end of ErrorTimeControlSelect()

	/**
	 * In the demo build, auto-send and the auto-import display are always unchecked.
	 */
	protected void cbAutoSendMailSet() {// в демо-версии снять отметки cbAutoSendMail и cbShowAutoImp
		if (UTT.isDemo()) {
			cbAutoSendMail.setSelected(false);
			cbShowAutoImp.setSelected(false);
		}
	};

	// Пакетное заполнение счетов для виртуального закрытия
	protected void tfpacketSelect() {
		tfpacket.setEnabled(packetCB.isSelected());
		// Enabling batch filling with no size set seeds both the field and Packet with 10000. An
		// existing nonzero Packet is kept.
		if (packetCB.isSelected()&&Packet==0){
			tfpacket.setText("10000");
			Packet=10000;
	
		}
	}; // end of tfpacketSelect()

	/**
	 * The rate comes from tfNDS as a percent. With 20, forNds1 = 100/20 + 1 = 6.0 and forNds2 =
	 * 20*0.01 + 1 = 1.2. Text that does not parse throws NumberFormatException to the caller. A
	 * rate of 0 makes forNds1 Infinity.
	 */
	protected static void prepareNDS() {
		forNds1 = 100.0 / Double.parseDouble(tfNDS.getText()) + 1.0;
		forNds2 = Double.parseDouble(tfNDS.getText()) * 0.01 + 1.0;
	}; // end of prepareNDS()

	protected void cbDocOkSelect() {
		if (cbDocOk.isSelected()) {
			cbPay.setEnabled(false);
			cbPayVal.setEnabled(false);
		} else {
			cbPay.setEnabled(true);
			cbPayVal.setEnabled(true);
		}
	}; // end of cbDocOkSelect()

	/**
	 * Tab indexes 0..6 map to help topics; other tabs show nothing, so topics must move with any
	 * tab reorder.
	 */
	protected void ShowHelpCFG() {
		switch (tpCFG.getSelectedIndex()) {
		case 0:
			UTT.RunHelp(fra, "Others", WorkingDirectory + File.separator);
			break;
		case 1:
			UTT.RunHelp(fra, "Logika_Dir", WorkingDirectory + File.separator);
			break;
		case 2:
			UTT.RunHelp(fra, "print2", WorkingDirectory + File.separator);
			break;
		case 3:
			UTT.RunHelp(fra, "Logika_logika", WorkingDirectory + File.separator);
			break;
		case 4:
			UTT.RunHelp(fra, "Topic", WorkingDirectory + File.separator);
			break;
		case 5:
			UTT.RunHelp(fra, "Logika_global", WorkingDirectory + File.separator);
			break;
		case 6:
			UTT.RunHelp(fra, "antifishing", WorkingDirectory + File.separator);
			break;
		} // end of switch(tpCFG.getSelectedIndex())
	}; // end of ShowHelpCFG()

	protected void SetUtPrn32Settings() {
		File fout = new File(WorkingDirectory + "System/utprn32.exe");
		// Shows an error and stops if the program is missing. WorkingDirectory is concatenated
		// directly, so it must already end with a separator. An IOException from exec is ignored.
		if (!fout.exists()) {
			JOptionPane.showMessageDialog(fra,
					"Програма UtPrn32.exe не знайдена.\nПеревірте, чи знаходиться вона в робочій директорії в каталозі System: "
							+ WorkingDirectory,
					"Помилка друку", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String exePath = WorkingDirectory + "System/utprn32.exe";
		try {
			// path passed as a single argument so that spaces in it are kept
			Runtime.getRuntime().exec(new String[] { exePath }, null, new File(WorkingDirectory + "/System/"));
		} catch (IOException e) {
		}
	}; // end of SetUtPrn32Settings()

	/**
	 * The trimmed directory is normalised by checkEndPath and stored both in the field and in
	 * ClisunDirectory.
	 */
	protected void SetDirForIni(String dir) {
		tfPathIni.setText(UTT.checkEndPath(dir.trim()));
		ClisunDirectory = UTT.checkEndPath(dir.trim());
	}; // end of SetDirForIni(String dir)

	protected void f19(boolean sel) {
		tfPortZP.setEnabled(sel);
		lbportZP.setEnabled(sel);
	};
};// end of Settings
