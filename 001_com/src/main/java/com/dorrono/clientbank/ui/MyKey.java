/*
 * Declares an abstract modal dialog base that holds shared, protected state for choosing a signing
 * key. That state covers a KeyStore, a list of X509 certificates, password and PIN fields, carrier
 * and key combo boxes, button fields and several flags. The constructor only makes the dialog
 * modal and remembers the owner frame. Building the UI and all behaviour is left to the abstract
 * methods: filling key lists from certificate tables, moving focus, storing user info per key
 * path, and returning the entered password and the current PrivateKey.
 */
package com.dorrono.clientbank.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public abstract class MyKey extends JDialog{

	protected String keyList[] = null;
	protected String aliasList[] = null;

	protected KeyStore keyStore = null;

	/**
	 * Starts empty rather than null, so subclasses can add to it or pass it to the List overloads
	 * of x509 and setKeyList without a null check.
	 */
	protected ArrayList<X509Certificate> certAL = new ArrayList<X509Certificate>();
	protected final String demoPass = "pppppp";

	/**
	 * Only the help and add buttons get icons here. The rest stay null, so they exist only once a
	 * subclass assigns them.
	 */
	protected JButton 
	btHelp = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png"))),
	btAddFirm = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/wallet_plus.png"))),
	btGetPin = null, btOk = null, btCancel = null,
	btFolder = null,
	btEditInfo = null, btSaveEditInfo = null;

	protected JPasswordField tfPassword = new JPasswordField();
	protected JPasswordField tfPinCode = new JPasswordField();
	protected JLabel lbPinCode = new JLabel("Пін код");

	protected JComboBox cbNositel = null;
	protected JComboBox cbKey = null;

	protected String nameKey = "";
	/**
	 * Starts at -1, which is outside any valid list index.
	 */
	protected int numSelKey = -1;
	protected boolean enterNositel = false;

	protected boolean CancelButton = false,
	btOkPressed = false;

	protected boolean btCancelPressed = false;
	protected String keys [][] = null;
	protected boolean doUpd = true;

	/**
	 * Both start as the four-letter text "null", not a null reference, so a null check on them is
	 * false.
	 */
	protected String stKey = "null", stPassword = "null";
	protected JCheckBox cbOffLine = new JCheckBox("Режим off-line", false);

	protected boolean cbNositel_flag = false;
	protected Font fnt = new Font("Courier", Font.PLAIN, 14);
	protected JPanel POffl = new JPanel(new BorderLayout());

	protected JLabel lbPassword = new JLabel("Пароль до файлу СК"), lbMess = new JLabel("Введіть пін код для авторизації на пристрої");
	protected JPanel fh2 ;

	protected String KeyDef = "0";

	protected String CliID = null;
	protected Container cp = null;
	/**
	 * Has nine slots, each null until filled.
	 */
	protected String s_cbNositel[] = new String[9];

	protected String s_cbKey = "";

	protected boolean flg = false;
	protected boolean flg2 = false;
	protected boolean flg3 = false;
	protected boolean flg4 = true;
	protected String identificator = "";

	protected char numSign = '0';

	protected String checkPath = "";

	protected JFrame MFrame = null;

	/**
	 * Builds no layout; the subclass must lay out the content and wire the buttons.
	 */
	public MyKey(JFrame Owner, String Title){
		super(Owner, Title, true);
		MFrame = Owner;
	}


	protected abstract String getDataP();

	protected abstract void tfPassword();
	protected abstract void setD();
	protected abstract void setDP(String d);
	protected abstract void SetEnterPasswordInFocus();

	protected abstract void UpdateKey();
	protected abstract void Resizing();

	protected abstract String getNameDevice(int i);

	protected abstract void setVisPinCode(boolean b);
	protected abstract void setDlg(MyKey dlg);

	/**
	 * The String[][] tables from the x509 overloads have the same shape setKeyList(String[][],
	 * int) accepts; the int there is a list index.
	 */
	protected abstract String[][] x509();
	protected abstract String[][] x509(List<X509Certificate> certAL);
	protected abstract void setKeyList(String[][] keys, int index);

	protected abstract void setKeyList(List<X509Certificate> certAL, int index);

	/**
	 * The listener type is the nested class _REventKey of client_r.
	 */
	protected abstract void addKeyListenerC(client_r._REventKey _eventKey);
	protected abstract void setCarPos(int pos);
	protected abstract void setDemP();	

	protected abstract void SetEnterPinCodeInFocus();

	protected abstract void setEditableC(boolean b);
	protected abstract void SetUser(String keyPath, String keyName, String Userinfo);
	protected abstract String GetUser(String keyPath);
	protected abstract String getData();
	protected abstract void saveEnteredSKData();
	protected abstract void reqFocus();

	protected abstract void selAllC();
	protected abstract void setFocusableC(boolean b);

	/**
	 * The numSign argument has the same char type as the numSign field, which defaults to '0'.
	 */
	protected abstract void setKeysForSign(String password, char numSign);
	protected abstract void DlgBufEvent(JFrame mainF);

	/**
	 * Returns the password as char[] rather than String.
	 */
	protected abstract char[] getPassword();
	/**
	 * Declared to throw any Exception, so each caller must catch or propagate it.
	 */
	protected abstract PrivateKey getCurrentPrivateKey() throws Exception;


}
