package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.style.FontFactory;
import com.dorrono.service.vega.NewUser;
import com.dorrono.service.vega.Vega;
import com.dorrono.service.vega.Verr;
import com.dorrono.service.vega.utilx_ru.OwnerData;
import com.dorrono.service.vega.utilx_ru.UTT;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.util.Properties;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CliBRegApplication {

	private OwnerData OD = null;

	private String keyPath = "";

	private static Vega V = null;

	private static int UID;

	private static NewUser[] NU = null;

	private MyGSKWindow mm = null;

	private JFrame MFrame = null;

	private int bankMode = 0;

	private SetProxy setProxy = null;

	private JButton btNext = null;

	public JLabel lbBankMFO1 = null;

	private JTextField tfKeyOwnerX = null;
	private JTextField tfFam = null;
	private JTextField tfName = null;
	private JTextField tfOtch = null;
	private JComboBox cbNumSignX = null;
	private JButton btStartGen = null;
	private JLabel lbStatusLine = null;
	private JTextField tfDir = null;
	private JList lsGenKey = null;
	private DefaultListModel modGenKey = null;
	private Font Fn_15 = new Font("Monospaced", Font.PLAIN, 15);
	private Properties cfgP = new Properties();
	private String Pass = "";

	private void btStartGenClick() {
		String KeyOwnerX = tfKeyOwnerX.getText().trim();
		if (KeyOwnerX.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Поле 'Посада' не заповнено.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfKeyOwnerX.requestFocus();
			return;
		}

		String Fam = tfFam.getText().trim();
		if (Fam.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не всі необхідні поля заповнені.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfFam.requestFocus();
			return;
		}
		String Name = tfName.getText().trim();
		if (Name.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не всі необхідні поля заповнені.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfName.requestFocus();
			return;
		}
		String Otch = tfOtch.getText().trim();
		if (Otch.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не всі необхідні поля заповнені.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfOtch.requestFocus();
			return;
		}
		keyPath = tfDir.getText().trim();
		if (keyPath.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не вказаний каталог збереження ключа.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfDir.requestFocus();
			return;
		}
		if (!checkPath()) {
			return;
		}
		saveKeyPath();
		String MPath = keyPath + "/";
		if (!lb33.isSelected()) {
			File MFl = new File(MPath);
			if (!MFl.exists() || !MFl.isDirectory()) {
				JOptionPane.showMessageDialog(MFrame, "Некоректне ім'я каталогу або каталог відсутній.",
						" Повідомлення ", JOptionPane.WARNING_MESSAGE);
				tfDir.requestFocus();
				return;
			}
		}
		// The first null slot in NU receives the new key; when every slot is filled the click does
		// nothing, with no message.
		int iddx = -1;
		for (int i = 0; i < NU.length; i++) {
			if (NU[i] == null) {
				iddx = i;
				break;
			}
		}
		if (iddx == -1) {
			return;
		}

		// The label is position, surname and two initials, cut to 40 characters to match the
		// 40-wide column padded in the list entry. Name and Otch are non-empty here, so
		// substring(0, 1) cannot throw.
		String msst = KeyOwnerX + " " + Fam + " " + Name.substring(0, 1).toUpperCase() + "."
				+ Otch.substring(0, 1).toUpperCase() + ".";

		if (msst.length() > 40) {
			msst = msst.substring(0, 40);
		}

		mm = null;

		String st_mm = "";
		if (cbNumSignX.getSelectedIndex() != 0) {
			st_mm = "" + cbNumSignX.getSelectedIndex();
		} else {
			st_mm = "без підпису";
		}

		// The owner data dialog is shown only for a positive bankMode other than 353575;
		// cancelling it stops generation before any slot is used.
		if (bankMode > 0 && bankMode != 353575) {
			OD = new OwnerData(
					MFrame,
					"Дані про власника",
					cbNumSignX.getSelectedIndex(),
					new ImageIcon(CliBRegApplication.class.getResource("logo/yes.png")),
					new ImageIcon(CliBRegApplication.class.getResource("logo/remove.png")),
					bankMode,
					new ImageIcon(CliBRegApplication.class.getResource("logo/plus.png")),
					new ImageIcon(CliBRegApplication.class.getResource("logo/remove.png")),
					lbBankMFO1.getText().substring(0, 6).trim()
			);

			if (tfKeyOwnerX != null && tfFam != null) {
				OD.setData(tfKeyOwnerX.getText().trim(), tfFam.getText().trim(), tfName.getText().trim(), tfOtch.getText().trim());
			}
			OD.setVisible(true);
			if (!OD.status) {
				return;
			}
		}

		// The mode checkbox is locked once generation starts so that list entries of both formats
		// are never mixed; it is unlocked again only when the list empties.
		lb33.setEnabled(false);

		if (lb33.isSelected()) {
			mm = new MyGSKWindow();

		} else {

			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			mm = new MyGSKWindow(MFrame, "Створення секретного ключа", Fn_15, FontFactory.getInstance().getFontType1(), msst, st_mm);
			mm.setLocationRelativeTo(MFrame);
			mm.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Key generation runs off the calling thread while the modal window is shown;
			// setVisible blocks until the window closes, so RBX is read only afterwards.
			Thread runner = new Thread() {
				@Override
				public void run() {
					mm.tfKeyNewX.setEnabled(false);
					mm.StartThread();
					mm.tfKeyNewX.setEnabled(true);
					mm.tfKeyNewX.requestFocus();
					mm.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			};
			runner.start();
			mm.setVisible(true);
		}

		// RBX stays null when the key window is closed without producing key material, so nothing
		// is stored and the slot stays free.
		if (mm.RBX != null) {
			NU[iddx] = new NewUser();
			NU[iddx].UsrName = msst;
			NU[iddx].Psw = mm.Passw;
			NU[iddx].NSign = cbNumSignX.getSelectedIndex();
			NU[iddx].RK = mm.RBX;
			NU[iddx].OD = OD;
			if (!lb33.isSelected()) {
				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// The UID is the base UID plus the slot number plus one, so slot 0 gets UID+1 and
				// each slot gets its own value.
				NU[iddx].UID = UID + iddx + 1;

				try {
					V.CreateKey(MPath, NU[iddx]);

					// In bank mode 10 an empty StfInn is filled from sUID, which is only read
					// after CreateKey has run.
					if (getBankMode() == 10 && NU[iddx].OD.StfInn.isEmpty()) {
						NU[iddx].OD.StfInn = NU[iddx].sUID;
					}

				} catch (Verr E) {
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					JOptionPane.showMessageDialog(MFrame, VegaErrorSt(E), "Помилка", JOptionPane.ERROR_MESSAGE);
					// On a key creation error the slot is freed again, so a retry reuses the same
					// index and UID.
					NU[iddx] = null;
					mm = null;
					return;
				}

				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			} else {
				NU[iddx].UID = 0;
				NU[iddx].sUID = "" + iddx;
				// In this mode only one entry is allowed, which matches the "of 1" count in the
				// status line.
				btStartGen.setEnabled(false);
			}
			modGenKey.addElement(UTT.AllignToMax(NU[iddx].UsrName, 40, ' ') + " " + "Право підпису" + " "
					+ NU[iddx].NSign + " UID " + NU[iddx].sUID);
			Set_lbStatusLine();
			// Any entry in the list allows moving on; removing the last entry disables Next again.
			if (!btNext.isEnabled()) {
				btNext.setEnabled(true);
			}
			tfKeyOwnerX.setText("");
			tfFam.setText("");
			tfName.setText("");
			tfOtch.setText("");
			tfKeyOwnerX.requestFocus();
		}
		mm = null;
	}

	private void Set_lbStatusLine() {
		if (lb33.isSelected()) {
			lbStatusLine.setText("" + modGenKey.size() + " з " + 1 + " підготовлено.");
		} else {
			lbStatusLine.setText("" + modGenKey.size() + " з " + NU.length + " створено.");
		}
	}

	private void btDelGenClick() {
		int idxx = lsGenKey.getSelectedIndex();
		if (idxx == -1) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного ключа !", "Попередження", JOptionPane.WARNING_MESSAGE);
			return;
		}

		Object[] options = {"Так", "Ні"};
		int sel = JOptionPane.showOptionDialog(MFrame, "Видалити вибраний ключ?", " Питання ",
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		// Only "No" (index 1) cancels; closing the dialog returns -1 and still deletes.
		if (sel == 1) {
			return;
		}

		if (!lb33.isSelected()) {

			// the list entry ends with the 8-character UID, which is also the key file name
			String stDelK = modGenKey.elementAt(idxx).toString().trim();
			// The last 8 characters of the trimmed entry are taken as the UID; an entry shorter
			// than 8 characters would throw here.
			stDelK = stDelK.substring(stDelK.length() - 8, stDelK.length());
			for (int i = 0; i < NU.length; i++) {
				if (NU[i] != null && NU[i].sUID.trim().equals(stDelK.trim())) {
					NU[i] = null;
					break;
				}
			}
			String MPath = tfDir.getText().trim() + "/" + stDelK + ".key";
			File MFl = new File(MPath);
			if (MFl.exists() && !MFl.isDirectory()) {
				try {
					MFl.delete();
				} catch (Exception e) {
				}
			}

		} else {
			String stDelK = modGenKey.elementAt(idxx).toString().trim();
			int pos = stDelK.lastIndexOf(" ") + 1;
			// In the other mode the entry ends with the slot index stored as sUID, so it maps
			// straight back into NU; a non-numeric tail throws NumberFormatException.
			int ind = Integer.valueOf(stDelK.substring(pos));
			NU[ind] = null;
			btStartGen.setEnabled(true);
		}
		modGenKey.remove(idxx);
		Set_lbStatusLine();

		if (modGenKey.size() == 0) {
			btNext.setEnabled(false);
			// With bankMode 353575 the mode checkbox stays locked even when the list is empty.
			if (bankMode != 353575) {
				lb33.setEnabled(true);
			} else {
				lb33.setEnabled(false);
			}
		}
	}

	/**
	 * Removes the key files for every listed entry, using the same 8-character UID suffix rule as
	 * single deletion; the list and NU are left as they are.
	 */
	private void DelAllKeys() {
		for (int i = 0; i < modGenKey.size(); i++) {
			String stDelK = modGenKey.elementAt(i).toString().trim();
			stDelK = stDelK.substring(stDelK.length() - 8, stDelK.length());
			String MPath = tfDir.getText().trim() + "/" + stDelK + ".key";
			File MFl = new File(MPath);
			if (MFl.exists() && !MFl.isDirectory()) {
				try {
					MFl.delete();
				} catch (Exception e) {
				}
			}
		}
	}

	private void setProxy(boolean view) {
		// The proxy dialog is built and wired once from cfgP, and later calls reuse it. With view
		// false it is only prepared and not shown.
		if (setProxy == null) {
			if (view) {
				MFrame.setCursor(Frame.WAIT_CURSOR);
			}
			setProxy = new SetProxy(MFrame, "Установки проксі");
			setProxy.tfCAddress.setText(cfgP.getProperty("IP", ""));
			setProxy.tfCPort.setText(cfgP.getProperty("Port", "08080"));
			setProxy.tfLogin.setText(cfgP.getProperty("Login", ""));
			setProxy.tfPass.setText(Pass);
			setProxy.cbCUseProxy.setSelected(Boolean.valueOf(cfgP.getProperty("ProxyAct", "false")));

			if (setProxy.tfLogin.getText().length() > 0) {
				setProxy.cbAutho.setSelected(true);
			} else {
				setProxy.cbAutho.setSelected(false);
			}

			// These are called after the fields are filled so the enabled state of the controls
			// matches the loaded settings.
			rbSetProxyClick();
			rbSetProxyAuthoClick();

			setProxy.cbCUseProxy.addActionListener(new _REvent(23));
			setProxy.cbAutho.addActionListener(new _REvent(24));
			setProxy.btOk.addActionListener(new _REvent(25));

			setProxy.tfLogin.addKeyListener(new _REventKey(0));
			setProxy.tfPass.addKeyListener(new _REventKey(0));
		}
		if (view) {
			MFrame.setCursor(Frame.DEFAULT_CURSOR);
			setProxy.setLocationRelativeTo(MFrame);
			setProxy.setVisible(true);
		}
	}

	private void btAboutClick() {
		MyAbout1 dlgA = new MyAbout1(MFrame, "Про Програму", UTT.vers, " (18.10.2019)",
				new ImageIcon(CliBRegApplication.class.getResource("nokk.gif")));
		dlgA.setLocationRelativeTo(MFrame);
		dlgA.setVisible(true);
	}

}
