package com.dorrono.clibreg.ui;

import com.dorrono.service.vega.AccInfo;
import com.dorrono.service.vega.NewUser;
import com.dorrono.service.vega.TConv;
import com.dorrono.service.vega.Verr;
import com.dorrono.service.vega.utilx_ru.AccStruct;
import com.dorrono.service.vega.utilx_ru.UTT;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CliBRegApplication {

	private static String ClientID="";
	private static AccStruct [] AS=null;
	private static AccInfo AI_F=null; // Company information
	private static NewUser [] NU_R=null;
	private JFrame MFrame=null;
	private static String [][] MFO=null;
	private int bankMode=0;

	private JPanel pConnectRoot=null;
	private JComboBox cbBanksMFO=null;
	private JLabel lbBanksMFO=null;
	private JRadioButton rbUPlace=null;
	private JRadioButton rbUKeys=null;
	private JRadioButton rbCertPr=null;
	private JRadioButton rbInstall=null;

	private JTextField tfUIdc=null;
	private JTextField tfOkpo=null;
	private JLabel lbOkpo=null;

	private JPanel pKeyGenRoot=null;
	private JTextField tfDir=null;

	private JPanel pFirmKeySaveRoot=null;
	private JLabel lb06_=null;
	private JTextField tf06_=null;

	private Font fntMP18=new Font ("Monospaced",Font.PLAIN,18);

	private void formCert0(String inif) {
		try {
			RandomAccessFile out = new RandomAccessFile(inif, "rw");
			String ssd;
			// Registration requests list company and accounts; key-addition requests (rbUKeys)
			// list only the keys.
			if (!rbUKeys.isSelected()) {
				ssd = "                        ЗАПИТ НА РЕЄСТРАЦІЮ КЛІЄНТА "+ClientID+ "\r\n";
			}
			else {
				ssd = "                        ЗАПИТ НА ДОДАВАННЯ КЛЮЧІВ "+ClientID+ "\r\n";
				}
			writeF(out, ssd);
			// Requires MFO to be loaded and a bank selected; index -1 would throw.
			ssd="                         Банк: "+MFO[cbBanksMFO.getSelectedIndex()][0].trim()+"\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			if (!rbUKeys.isSelected()) {
				writeF(out, ssd);
				ssd = "    Назва організації: " + AI_F.CliName+ "\r\n";
				writeF(out, ssd);
				ssd = "    Код ЄДРПОУ: " + AI_F.Okpo+ "\r\n";
				writeF(out, ssd);
				ssd = "    Кількість підписів: " + AI_F.NSign+ "\r\n";
				writeF(out, ssd);
				ssd = "    Кількість рахунків : " + AS.length+ "\r\n";
				writeF(out, ssd);
			}
			ssd = "    Кількість ключів : " + NU_R.length+ "\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			if (!rbUKeys.isSelected()) {
			for (int i = 0; i < AS.length; i++) {
				ssd = "    Рахунок : " + AS[i].AI_Acc.Acc.Acc+ "\r\n";
				writeF(out, ssd);
				ssd = "    Код валюти : " + AS[i].AI_Acc.Acc.Val+ "\r\n";
				writeF(out, ssd);
				ssd = "    Кількість підписів : " + AS[i].AI_Acc.NSign+ "\r\n";
				writeF(out, ssd);
				// Account owner details are repeated only when they differ from the company
				// record.
				if (!AI_F.CliName.equals(AS[i].AI_Acc.CliName) || !AI_F.Okpo.equals(AS[i].AI_Acc.Okpo)) {
					ssd = "    Назва : " + AS[i].AI_Acc.CliName+ "\r\n";
					writeF(out, ssd);
					ssd = "    Код ЄДРПОУ : " + AS[i].AI_Acc.Okpo+ "\r\n";
					writeF(out, ssd);
				}
				ssd="\r\n";
				writeF(out, ssd);
				}
			}
			ssd="\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			for (int i = 0; i < NU_R.length; i++) {
				// The key identifier field is left blank with a line for the bank to fill in by
				// hand.
				ssd = "    Ідентифікатор ключа : " + NU_R[i].sUID + "    ______________("+"заповнюється банком"+")\r\n";
				writeF(out, ssd);
				ssd = "    Власник ключа : " + NU_R[i].UsrName+ "\r\n";
				writeF(out, ssd);
				ssd = "    Право підпису : " + NU_R[i].NSign+ "\r\n";
				writeF(out, ssd);
				ssd = "    Відкритий ключ підпису : \r\n";
				writeF(out, ssd);
				ssd = "";
				// The public key is printed as 16 CS values, four per line; CS must have at least
				// 16 entries.
				for (int j = 0; j < 4; j++) ssd = ssd + TConv.I2hex(NU_R[i].CS[j]) + " ";
				writeF(out, "    " + ssd + "\r\n");
				ssd = "";
				for (int j = 4; j < 8; j++) ssd = ssd + TConv.I2hex(NU_R[i].CS[j]) + " ";
				writeF(out, "    " + ssd + "\r\n");
				ssd = "";
				for (int j = 8; j < 12; j++) ssd = ssd + TConv.I2hex(NU_R[i].CS[j]) + " ";
				writeF(out, "    " + ssd + "\r\n");
				ssd = "";
				for (int j = 12; j < 16; j++) ssd = ssd + TConv.I2hex(NU_R[i].CS[j]) + " ";
				writeF(out, "    " + ssd + "\r\n");
				ssd="\r\n";
				writeF(out, ssd);
				ssd="\r\n";
				writeF(out, ssd);
			}
			ssd="\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			ssd="    Дані вірні.\r\n";
			writeF(out, ssd);
			ssd="    Керівник організації ___________________________\r\n";
			writeF(out, ssd);
			ssd="                                       (ПІБ)\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			ssd="                             ___________________________\r\n";
			writeF(out, ssd);
			ssd="                                     (Підпис)\r\n";
			writeF(out, ssd);
			out.close();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(MFrame, "Помилка запису файлу " + inif, "Помилка", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void btPrintCertClick(boolean md) {
		// With lb33 selected and md true, the certificate is printed by key number only and no
		// file is written; NU_R must be non-null with at least one entry.
		if (lb33.isSelected() && md) {prnCRT(String.valueOf(NU_R[0].OD.kp));return;}
		String inif;
		int mode;
		getBankMode();
		boolean printNew=false;
		// Every non-zero bank mode selects the new print format; only mode 0 falls through to
		// formCert0.
		switch (bankMode) {
			case 0:break;
			case 1:
			case 2:
			case 22:
				printNew=true;
				break;
			default:
				printNew=true;
		}
		// Bank modes 10 and 11 always write into the directory typed in tfDir, so that text must
		// end with a path separator; every other mode except 0 goes to the fixed Print folder
		// under the user's home.
		if (printNew && (bankMode!=10 && bankMode!=11)) inif=System.getProperty("user.home")+"/"+"NOKK"+"/"+"Registrator"+"/"+"Print"+"/"+ClientID+".txt";
		else inif=tfDir.getText().trim()+ClientID+".txt";
		File ff=new File(inif);
		// The file is opened with RandomAccessFile "rw", which does not truncate, so an older,
		// longer file would keep its trailing text unless deleted first.
		if (ff.exists()) ff.delete();
		if (printNew) {
			mode=0;
			// Mode 1 is chosen only when the first key already carries a non-zero kp.
			if (NU_R != null && NU_R[0].OD != null && NU_R[0].OD.kp != 0) mode = 1;
			saveKeyToFile(inif,mode);
		} else {
			formCert0(inif);
		}
		// Only modes 0, 10 and 11 show the output path, and only mode 0 opens the file.
		if (bankMode==0 || bankMode==10 || bankMode==11) {
			lb06_.setText("Сертифікати збережені у файл:");
			tf06_.setText(inif);
			tf06_.setVisible(true);
			if (bankMode == 0)  openInNotepad(inif);
		}
	}

	private void openInNotepad(String path) {
		try {
			File f=new File(path);
			// The system's default application for the file opens it; a missing file means the
			// certificate was not produced.
			if (f.exists()) Desktop.getDesktop().open(f);
			else JOptionPane.showMessageDialog(MFrame, "Помилка підготовки сертифіката для роздруківки.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MFrame, "Помилка відкриття файлу " + path, " Повідомлення ", JOptionPane.ERROR_MESSAGE);
		}
	}


	private void writeF(RandomAccessFile out,String ssd) {
		try {
			// Buffer is one byte per char, so UTT.UNICODEtoASCII must emit exactly one byte per
			// character; a multi-byte encoding would not fit this array.
			byte[] data = new byte[ssd.length()];
			UTT.UNICODEtoASCII(ssd,data);
			out.write(data);
		} catch (IOException e) { }
	}

	private void rbUPlaceClick() {
		if (rbUPlace.isSelected()) {
			getBankMode();
			tfUIdc.setEnabled(false);
			// Non-zero bank modes keep the OKPO field visible but disabled; mode 0 hides it.
			if (bankMode>0) {
				lbOkpo.setEnabled(false);
				tfOkpo.setEnabled(false);
			} else {
				if (lbOkpo!=null) {
					lbOkpo.setVisible(false);
					tfOkpo.setVisible(false);
					}
			}
			// Step titles renumber the wizard: registration has 5 steps, key addition 4, install
			// or certificate printing 2.
			pConnectRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 1(із 5). Первинні установки ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
			pKeyGenRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 4(з 5). Створення ключів ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
			pFirmKeySaveRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 5(із 5). Передача запиту в банк ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
		}
	}

	private void rbInstallClick() {
		if (rbInstall.isSelected() || rbCertPr.isSelected()) pConnectRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 1(із 2). Первинні установки ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
	}

	private void rbUKeysClick() {
		if (rbUKeys.isSelected()) {
			getBankMode();
			tfUIdc.setEnabled(true);
			if (bankMode>0) {
				lbOkpo.setEnabled(true);
				tfOkpo.setEnabled(true);
			} else {
				if (lbOkpo!=null) {
					lbOkpo.setVisible(true);
					tfOkpo.setVisible(true);
				}
			}
			tfUIdc.requestFocus();
			pConnectRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 1(із 4). Первинні установки ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
			pKeyGenRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 2(із 4). Створення ключів ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
			pFirmKeySaveRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 4(із 4). Передача запиту в банк ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
		}
	}

	private void cbBanksMFOClick() {
		// MFO column 1 is shown only in modes 0 and above 2, using the mode from before this
		// selection; getBankMode then refreshes it.
		if (bankMode == 0 || bankMode > 2) {
			lbBanksMFO.setText(" " + MFO[cbBanksMFO.getSelectedIndex()][1] + "  ");
		}
		getBankMode();
	}

	// The upper bits of V_Err hold the facility, the lower 12 bits the error code
	private String VegaErrorSt(Verr E) {
		int f,c,b;
		f=E.V_Err>>> 12;
		c=E.V_Err & 0x0FFF;
		b=E.Db_Err;
		return GetForVegaErrorSt(c,f,b,false);
	}

}
