/*
 * Builds and runs a Swing login dialog where the user picks a key storage medium, chooses a key
 * from it and types a password or, for device media, a PIN. The constructor lays out the panels
 * and fills the medium combo together with the parallel path array s_cbNositel, then MyEvent wires
 * listeners whose action codes go through dispatch to the cancel, device-change and key-selection
 * handlers. UpdateKey lists 12-character key names from a directory or from the keys array, and
 * GetUser appends owner text read from a matching ".inf" entry. Owner text is edited in place
 * through btEditInfoProc and saved by saveEnteredSKData via SetUser. Ok fills stKey and stPassword
 * and hides the dialog, while cancel sets both to the string "null".
 */
package com.dorrono.clientbank.ui;

import Vega.KeyMgr;

import com.dorrono.clientbank.domain.user.User;
import com.dorrono.clientbank.mapper.MapperFactory;
import com.dorrono.clientbank.mapper.user.UserMapper;
import com.dorrono.clientbank.utilx_ru.FileName;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class MyKeyR extends MyKey {
	/**
	 * Caption for the key combo row; setVisPinCode hides it together with cbKey in PIN mode.
	 */
	private JLabel lbKey = new JLabel("Файли СК");

	public MyKeyR(JFrame parent, String name) {
		super(parent,name);

		cp = getContentPane();
		cp.setLayout(new BorderLayout());
		// flg3 marks the two change dialogs. It keeps the offline checkbox and the folder and edit
		// buttons out of the layout, and it stops the auto-submit on window activation.
		if (name.equals("Зміна паролю. Введіть поточний пароль")||name.equals("Зміна ключа")) 
			flg3=true;
		fh2 = new JPanel();
		// The four rows of fh2 (medium, key, password, PIN) line up with the four caption rows of
		// labelsPanel built below, so both must keep the same order.
		fh2.setLayout (new GridLayout (4, 1));	

		ImageIcon ic_media = new ImageIcon(getClass().getClassLoader().getResource("rec/password.png"));
		JPanel NorthP=new JPanel ();
		NorthP.setLayout (new BorderLayout());
		JPanel mediaP= new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lbMedia1 = new JLabel ("    ");
		JLabel lbMedia = new JLabel ("", ic_media, SwingConstants.RIGHT);
		mediaP.add(lbMedia1);
		mediaP.add(lbMedia);	
		NorthP.add(mediaP,BorderLayout.WEST);

		JPanel NorthP1=new JPanel ();
		JLabel lbHead1 = new JLabel ("Вставіть носій з секретним");
		JLabel lbHead2 = new JLabel ("ключем користувача");
		JLabel lbHead3 = new JLabel ("і введіть пароль");
		NorthP1.add(lbHead1);
		NorthP1.add(lbHead2);
		NorthP1.add(lbHead3);
		NorthP.add(NorthP1,BorderLayout.CENTER);
		lbHead1.setFont(UTT.MP14);
		lbHead2.setFont(UTT.MP14);
		lbHead3.setFont(UTT.MP14);
		if(UTT.demoVer()) {
			lbHead2.setVisible(false);
			lbHead3.setVisible(false);
			lbHead1.setText(" (Демонстраційний режим) ");
			lbHead1.setForeground(Color.RED);
			lbHead1.setFont(UTT.MB16);
		}

		JPanel CenterP=new JPanel ();
		CenterP.setLayout (new BorderLayout ());
		CenterP.setBorder(new TitledBorder(
				new EtchedBorder(),"", TitledBorder.LEFT,
				TitledBorder.TOP, UTT.MP14, Color.blue));		
		// Combo indexes map one-to-one onto s_cbNositel: 0 is the floppy path, 1 is the user disk,
		// and 2 to 7 are the device prefixes. On Windows, combo items 2 to 7 come from
		// UTT.nameDevices[0..5].
		cbNositel=new JComboBox<String>(); 
		if(UTT.isWindows()) {
			cbNositel.addItem("a:\\");
			s_cbNositel[0]="a:";	
			s_cbNositel[1]="c:\\$BankOnline\\key";
		} else { // для линукса
			cbNositel.addItem("/mnt/floppy");
			s_cbNositel[0]="/mnt/floppy";
			s_cbNositel[1]="/home/$BankOnline/key";
		}
		cbNositel.addItem("Диск користувача");
		if(UTT.isWindows()) {
			cbNositel.addItem(UTT.nameDevices[0]);
			cbNositel.addItem(UTT.nameDevices[1]);
			cbNositel.addItem(UTT.nameDevices[2]);
			cbNositel.addItem(UTT.nameDevices[3]);
			cbNositel.addItem(UTT.nameDevices[4]);
			cbNositel.addItem(UTT.nameDevices[5]);
		}
		s_cbNositel[2]="ALD:";
		s_cbNositel[3]="UAT:";
		s_cbNositel[4]="RSA:";
		s_cbNositel[5]="JCA:";
		s_cbNositel[6]="PLC:";
		s_cbNositel[7]="AVS:";
		// Listeners are added later by MyEvent, so this first selection does not trigger
		// onDeviceChanged or UpdateKey.
		cbNositel.setSelectedIndex(1);
		cbKey=new JComboBox(); 
		JLabel lbNositel = new JLabel("Носій СК"); lbNositel.setFont(UTT.MP12);

		ImageIcon ic_folder = new ImageIcon(getClass().getClassLoader().getResource("rec/folder_plus.png"));
		btEditInfo=new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/pencil.png")));
		btEditInfo.setBorder(new EmptyBorder (0,0,0,0));
		btSaveEditInfo=new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/tick_circle.png")));
		btSaveEditInfo.setBorder(new EmptyBorder (0,0,0,0));
		btFolder=new JButton("", ic_folder);
		btFolder.setBorder(new EmptyBorder (0,0,0,0));
		btFolder.setMultiClickThreshhold(UTT.MultiClickThreshhold);

		final JButton btEditPin = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_curve_left.png")));

		JPanel CenterP5=new JPanel ();
		CenterP5.setLayout (new GridLayout (4,1));
		CenterP5.setPreferredSize(new Dimension(25,100));

		CenterP5.add(btFolder);
		CenterP5.add(btEditInfo);
		CenterP5.add(btSaveEditInfo);
		CenterP5.add(btEditPin);
		btEditPin.setVisible(false);

		JPanel pinRowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel passRowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel nositelRowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel keyRowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel labelsPanel = new JPanel(new GridLayout(4,1));
		// labelsPanel rows mirror fh2 rows so that each caption sits beside its field in the grid.
		passRowPanel.add(lbPassword);
		passRowPanel.add(new JLabel(" "));
		pinRowPanel.add(lbPinCode);
		pinRowPanel.add(new JLabel(" "));
		nositelRowPanel.add(lbNositel);
		nositelRowPanel.add(new JLabel(" "));
		keyRowPanel.add(lbKey);
		keyRowPanel.add(new JLabel(" "));
		labelsPanel.add(nositelRowPanel);
		labelsPanel.add(keyRowPanel);
		labelsPanel.add(passRowPanel);
		labelsPanel.add(pinRowPanel);
		fh2.add(cbNositel);	
		fh2.add(cbKey);	
		fh2.add(tfPassword);	
		fh2.add(tfPinCode);	

		lbPassword.setFont(UTT.MP12);
		lbKey.setFont(UTT.MP12);
		cbNositel.setFont(UTT.MP12);
		cbKey.setFont(UTT.MP12);
		tfPassword.setFont(UTT.MP12);

		// Ctrl+P in the password field puts a fixed text into it and presses Ok.
		KeyStroke keyPass = KeyStroke.getKeyStroke("control P");
		tfPassword.getInputMap().put(keyPass, "testAuth");
        tfPassword.getActionMap().put("testAuth", new AbstractAction() {

			@Override
            public void actionPerformed(ActionEvent e) {
				tfPassword.setText("pppppp");
				btOk.doClick();
            }
        });
		
		tfPinCode.setFont(UTT.MP12);
		CenterP.add(fh2,BorderLayout.CENTER);
		CenterP.add(labelsPanel,BorderLayout.WEST);
		// Both combos start non-focusable so that keyboard focus lands on the password field.
		cbNositel.setFocusable(false);	
		cbKey.setFocusable(false);
		SetEnterPasswordInFocus();

		JPanel SouthP0=new JPanel ();
		SouthP0.setLayout (new BorderLayout ());
		SouthP0.setBorder  (new TitledBorder(
				new EtchedBorder(),"", TitledBorder.LEFT,
				TitledBorder.TOP, UTT.MP14,Color.blue)) ;	

		JPanel SouthP=new JPanel ();
		SouthP.setLayout (new BorderLayout ());

		ImageIcon ic_Sa =new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png"));
		btOk= new JButton ("Ok", ic_Sa);
		ic_Sa =new ImageIcon(getClass().getClassLoader().getResource("rec/tick_button.png"));
		btGetPin=new JButton("Прийняти пін код", ic_Sa);
		ic_Sa =new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png"));

		btCancel= new JButton ("Відміна", ic_Sa);
		SouthP.add(btOk,BorderLayout.WEST);
		btOk.setFont(UTT.MP12);
		btGetPin.setFont(UTT.MP12);
		btCancel.setFont(UTT.MP12);
		btGetPin.setPreferredSize(new Dimension(120,26));
		btGetPin.setVisible(false);
		SouthP.add(btGetPin,BorderLayout.CENTER);
		SouthP.add(btCancel,BorderLayout.EAST);
		SouthP0.add(SouthP,BorderLayout.NORTH);
		cbOffLine.setFont (fnt); cbOffLine.setFocusable (false);
		// The offline checkbox is only placed in POffl outside the change dialogs.
		if(!flg3) POffl.add (cbOffLine,BorderLayout.WEST);
		btHelp.setToolTipText("Допомога");
		btHelp.setPreferredSize(new Dimension(22,22));
		btAddFirm.setPreferredSize(new Dimension(22,22));
		JPanel eastPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		POffl.add(eastPanel,BorderLayout.EAST);
		eastPanel.add(btAddFirm);
		eastPanel.add(btHelp);
		btAddFirm.setToolTipText("Додавання нового підприємства");	
		SouthP0.add(POffl,BorderLayout.SOUTH);

		btFolder.setFocusable(false);					
		btEditInfo.setFocusable(false);					
		// SouthP0 is added to the content pane again below, and because a Swing component has a
		// single parent it ends up at the south edge, not inside NorthP.
		NorthP.add(SouthP0,BorderLayout.EAST);	
		cp.add(NorthP,BorderLayout.NORTH);
		cp.add(CenterP,BorderLayout.CENTER);
		cp.add(CenterP5,BorderLayout.EAST);
		cp.add(SouthP0,BorderLayout.SOUTH);
		btOk.setToolTipText("Зареєструватися");
		btCancel.setToolTipText("Відміна реєстрації");
		btFolder.setToolTipText("Вибрати ключ");
		btEditInfo.setToolTipText("Відредагувати інформацію про власника ключа");
		btSaveEditInfo.setToolTipText("Зберегти інформацію про власника ключа");
		btGetPin.setToolTipText("Виконати авторизацію на пристрої та отримати список ключів");

		btSaveEditInfo.setEnabled(false);
		btOk.setPreferredSize(new Dimension(120,26));
		btCancel.setPreferredSize(new Dimension(120,26));

		if(UTT.demoVer()){
			cbNositel.setEnabled(false);
			cbOffLine.setEnabled(false);
		}
		setSize(370, 270);
		if (flg3) {
			btEditInfo.setVisible(false);
			btSaveEditInfo.setVisible(false);
			btFolder.setVisible(false);
		}
		setResizable(false);
		// MyEvent must run after every component exists, because it registers listeners on them.
		MyEvent();
		
		// Enter anywhere in the dialog activates Ok.
		getRootPane().setDefaultButton(btOk);
		validate();
		
		// On every activation, if a current user is stored and this is not a change dialog, that
		// user's password is filled in and Ok is clicked. The click only submits once DlgBufEvent
		// has attached the Ok listener.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent e) {
				UserMapper userMapper = MapperFactory.getInstance().getUserMapper();
				User user = userMapper.readCurrentUser();
			if(user !=null && !flg3) {
				tfPassword.setText(user.getPassword());
				btOk.doClick();
				
			}
			}
					});	

	}
	/**
	 * Static parallel lists shared by all instances: device ".inf" names and their byte lengths as
	 * decimal strings. GetUser matches them by position.
	 */
	protected static ArrayList<String> infTokenList = new ArrayList<>();
	protected static ArrayList<String> infLenTokenList= new ArrayList<>();
	/**
	 * Gives the device prefix for indexes 2 to 7, the same values as s_cbNositel[2..7], and an
	 * empty string for 0, 1 or any other index.
	 */
	protected String getNameDevice(int i) {
		switch (i) {
		case 0:
			return "";
		case 1:
			return "";
		case 2:
			return "ALD:";
		case 3:
			return "UAT:";
		case 4:
			return "RSA:";
		case 5:
			return "JCA:";
		case 6:
			return "PLC:";
		case 7:
			return "AVS:";
		}
		return "";
	}

	/** Устанавливает видимость для текстового поля пароля и надписи "ПИН код"*/
	protected void setVisPinCode(boolean mode) {
		// In PIN mode the password field is swapped for lbMess in the third row of fh2. tfPinCode
		// is removed and re-added so it stays fourth. The isAncestorOf checks make repeated calls
		// with the same mode leave the layout unchanged.
		tfPassword.setVisible(!mode);
		lbPassword.setVisible(!mode);
		cbKey.setVisible(!mode);
		lbKey.setVisible(!mode);
		if(mode) {
			if(fh2.isAncestorOf(tfPassword)) {
				fh2.remove(tfPassword);
				fh2.remove(tfPinCode);		
				fh2.add(lbMess);
				fh2.add(tfPinCode);
			}
		} else
			// Иначе - все компоненты в исходное положение
			if(fh2.isAncestorOf(lbMess)) {
				fh2.remove(lbMess);
				fh2.remove(tfPinCode);		
				fh2.add(tfPassword);
				fh2.add(tfPinCode);
			}
		tfPinCode.setVisible(mode);
		lbPinCode.setVisible(mode);
		btFolder.setVisible(!mode);
		btEditInfo.setVisible(!mode);
		btSaveEditInfo.setVisible(!mode);
		btGetPin.setVisible(mode);
	}	

	/**
	 * Width is 180 plus the preferred width of a scratch combo holding cbKey's items in the same
	 * font, with a minimum of 420 and a fixed height of 270. For example, a preferred width of 300
	 * gives 480, and 200 gives 380, which is raised to 420.
	 */
	protected void Resizing() {
		int heightD=270;
		if (cbKey.getItemCount()==0) {
			setSize(420,  heightD);
			return;
		}
		JComboBox tempBox = new JComboBox();
		int i=0;
		for (i=0; i<cbKey.getItemCount(); i++) {
			tempBox.addItem(cbKey.getItemAt(i));
		}
		tempBox.setFont(UTT.MP12);
		int size = 180+tempBox.getPreferredSize().width;
		if (size<420) size=420;
		setSize(size, heightD);
	}

	protected void SetEnterPasswordInFocus() {
		tfPassword.setFocusable (true);
		tfPassword.requestFocus ();
		tfPassword.selectAll ();
		tfPassword.setEditable (true);
	}

	/**
	 * Making the password field non-focusable keeps focus from moving back to it while the PIN is
	 * entered.
	 */
	protected void SetEnterPinCodeInFocus() {
		tfPassword.setFocusable (false);
		tfPinCode.requestFocus ();
		tfPinCode.selectAll ();
		tfPinCode.setEditable (true);
		tfPinCode.setFocusable (true);
	}


	private String getMyTitle() {
		return this.getTitle();
	}

	/**
	 * In the two change dialogs cancel only hides the window and keeps stKey and stPassword.
	 * Otherwise CancelButtonObr resets them.
	 */
	private void onCancelOrHide() {
		if (!(getMyTitle().equals("Зміна паролю. Введіть поточний пароль")||
				getMyTitle().equals("Зміна ключа"))) 
			CancelButtonObr();
		else 
			this.setVisible(false);
	}

	/**
	 * For "Диск користувача", a configured PathSKDisk other than "0" replaces the path at index 1.
	 * Indexes above 1 switch to PIN mode. While doUpd is false, as during setDlg, the key list is
	 * not rescanned.
	 */
	private void onDeviceChanged() {
		String selectedDevice = cbNositel.getSelectedItem().toString();
		String pathSKDisk = client_r.MyCFG.PathSKDisk;
		if (selectedDevice.equals("Диск користувача") 
				&& !pathSKDisk.equals("0")) {
			s_cbNositel[1] = null; 
			s_cbNositel[1] = client_r.MyCFG.PathSKDisk;
			tfPassword.setEditable (true);
			tfPassword.setFocusable (true);
			tfPassword.setRequestFocusEnabled (true);
		}
		if (cbNositel.getSelectedIndex() > 1) 
			setVisPinCode(true);
		else setVisPinCode(false);

		if (doUpd) {
			UpdateKey();
			Resizing();
		}
	}

	/**
	 * Acts only while cbKey is in edit mode, which btEditInfoProc starts. If the pointer is over
	 * the combo (enterNositel), the event is ignored. If it is over Cancel, the edit is cancelled.
	 * An index of -1 means typed text is being committed, so it is saved. Otherwise the entry at
	 * numSelKey is rebuilt as nameKey plus " (text)" without writing any file.
	 */
	private void onKeySelected() {
		if(UTT.demoVer()) return;
		if (cbKey.isEditable()) { 
			if (enterNositel) { // выбрали носитель для смены ключа
				return;
			}
			if (CancelButton) {
				CancelButtonObr();
				return;
			}
			if(cbKey.getSelectedIndex()==-1) {
				saveEnteredSKData();
				return;
			}
			String data = cbKey.getItemAt(numSelKey).toString().trim();
			if (data.length()>0) data = nameKey+" ("+data+")";
			else data = nameKey;
			cbKey.insertItemAt(data, numSelKey);//добавляем в список элемент
			cbKey.removeItemAt(numSelKey+1);  //удаляем существующий
			setToNull();
		}
	}


	/**
	 * _MyEvent carries an action code that dispatch maps to a handler: 0 is cancel, 1 is a medium
	 * change, 2 is a key change.
	 */
	private void MyEvent () {


		class _MyEvent implements ActionListener {							

			int j=0;
			public _MyEvent (int j1) {
				j=j1;
			}
			public void actionPerformed(ActionEvent e) {
				dispatch(j);
			}
		}
		btCancel.addActionListener(new _MyEvent(0));

		cbNositel.addActionListener(new _MyEvent(1));
		cbKey.addActionListener(new _MyEvent(2));

		btSaveEditInfo.addMouseListener(new MouseAdapter() {
			public void mousePressed (MouseEvent e) {
				saveEnteredSKData();
			};
		});

		btEditInfo.addMouseListener(new MouseAdapter() {
			public void mousePressed (MouseEvent e) {
				btEditInfoProc();
			};
		});


		// CancelButton stays true only while the pointer is over Cancel, so onKeySelected can
		// treat a combo action fired at that moment as a cancel.
		btCancel.addMouseListener(new MouseAdapter() { ;
		public void mouseEntered (MouseEvent e) {
			CancelButton=true;
		}; 
		public void mouseExited (MouseEvent e) {
			CancelButton=false;
		};
		});

		cbKey.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuCanceled(PopupMenuEvent evt) {
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) { }
			// Opening the key list commits any pending owner-text edit before the list is shown.
			public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
				saveEnteredSKData();			}
		});

		cbKey.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				onKeyComboKey(e);
			}
		});

		cbNositel.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				onDeviceKey(e);
			};
		});

		ObrMouseListener(cbKey);
		ObrMouseListener(cbNositel);

		// The close box only hides the dialog and leaves stKey and stPassword as they were.
		setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener (new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				MyKeyR.this.setVisible(false); // чтобы просто закрыть текущее меню
			}
		});
	}

	private void dispatch(int j) {
		switch (j) {
		case 0:	    			
			onCancelOrHide();
			break;
		case 1:	   
			onDeviceChanged();
			break;
		case 2:
			onKeySelected();
			break;
		}
	}

	/**
	 * Only when cbKey is not being edited: Up adds one to the selected index and moves focus to
	 * the medium combo, and Down subtracts one and moves focus to the password.
	 */
	private void onKeyComboKey(KeyEvent e) {
		if(!UTT.demoVer()) {
			int keycode = e.getKeyCode();
			if (!cbKey.isEditable()) {
				if (keycode == KeyEvent.VK_UP && cbKey.getSelectedIndex() >= 0)  {
					cbKey.setSelectedIndex(cbKey.getSelectedIndex()+1);
					cbNositel.requestFocus ();
					cbNositel.setFocusable(true);
					cbNositel.setRequestFocusEnabled(true);
				}		
				if (keycode == KeyEvent.VK_DOWN)  {
					cbKey.setSelectedIndex(cbKey.getSelectedIndex()-1);
					SetEnterPasswordInFocus();
				}
			}
		}
	}

	/**
	 * Up with any medium selected, or Down while a file medium (index 0 or 1) is selected, returns
	 * focus to the password field.
	 */
	private void onDeviceKey(KeyEvent e) {
		int keycode = e.getKeyCode();
		if (keycode == KeyEvent.VK_UP && cbNositel.getSelectedIndex() >=0) {
			SetEnterPasswordInFocus();	
		}
		if (keycode == KeyEvent.VK_DOWN && cbNositel.getSelectedIndex() <=1) {
			SetEnterPasswordInFocus();	
		}			


	}

	/**
	 * Uses the same "null" string sentinels for stKey and stPassword as CancelButtonObr.
	 */
	private void resetSelection() {
		stKey="null";
		stPassword="null";
		setToNull();
		SetEnterPasswordInFocus();
	}



	/**
	 * A numSelKey of -1 marks that no entry is being edited, and clearing nameKey drops the saved
	 * 12-character key name.
	 */
	private void setToNull() {
		cbKey.setEditable(false);
		nameKey="";
		numSelKey=-1;
		btSaveEditInfo.setEnabled(false);
	}


	/**
	 * Picks the medium from the prefix of the configured path text, with doUpd cleared on both
	 * dialogs so the selection change does not rescan keys. "a:" or "A:" selects index 0 and uses
	 * the whole text as the path. A device prefix selects that index and focuses the PIN. Anything
	 * else, for example "D:\keys", goes to index 1 as the path.
	 */
	protected void setDlg(MyKey dlg) {
		doUpd = false;
		dlg.doUpd = false;
		String pathText = MyCFGK.tfPathSK.getText().trim();
		if (pathText.startsWith("a:")
			|| pathText.startsWith("A:"))	{
			s_cbNositel[0] = pathText;
			cbNositel.setSelectedIndex(0);
			dlg.SetEnterPasswordInFocus();
		} else if (pathText.startsWith("ALD")) {
			s_cbNositel[2] = "ALD:";
			cbNositel.setSelectedIndex(2);
			dlg.SetEnterPinCodeInFocus();
		} else if (pathText.startsWith("UAT")) {
			s_cbNositel[3] = "UAT:";
			cbNositel.setSelectedIndex(3);
			dlg.SetEnterPinCodeInFocus();
		} else if (pathText.startsWith("RSA")) {
			s_cbNositel[4] = "RSA:";
			cbNositel.setSelectedIndex(4);
			dlg.SetEnterPinCodeInFocus();
		} else if (pathText.startsWith("JCA")) {
			s_cbNositel[5] = "JCA:";
			cbNositel.setSelectedIndex(5);
			dlg.SetEnterPinCodeInFocus();
		} else if (pathText.startsWith("PLC")) {
			s_cbNositel[6] = "PLC:";
			cbNositel.setSelectedIndex(6);
			dlg.SetEnterPinCodeInFocus();
		} else if ((pathText.startsWith("AVS"))) {
			s_cbNositel[7] = "AVS:";
			cbNositel.setSelectedIndex(7);
			dlg.SetEnterPinCodeInFocus();
		} else {
			s_cbNositel[1] = pathText;
			cbNositel.setSelectedIndex(1);
			dlg.SetEnterPasswordInFocus();
		}
		dlg.doUpd = true;
		doUpd = true;
	}



	/**
	 * Each call adds another Ok listener, so it is meant to be called once per dialog.
	 */
	protected void DlgBufEvent (final JFrame MFrame) {

		btOk.addActionListener(new ActionListener() {  

			public void actionPerformed(ActionEvent e) {
				submitOk(MFrame);
			}
		});
	}

	/**
	 * An empty password is refused unless offline mode is checked. stKey is the medium path, a
	 * slash and the selected combo text including any owner suffix. For example, index 0 with
	 * "ABCDEFGH.KEY (Owner)" gives "a:/ABCDEFGH.KEY (Owner)". With no keys it ends at the slash.
	 */
	private void submitOk(final JFrame MFrame) {
		if (getData().isEmpty() && !cbOffLine.isSelected()) {
			JOptionPane.showMessageDialog(MFrame, "Введіть пароль !", " Повідомлення ", 
					JOptionPane.INFORMATION_MESSAGE); 
			btOk.setFocusable (false);
			reqFocus();
			tfPassword.selectAll();
			tfPassword.setEditable(true);
			tfPassword.setFocusable(true);
			tfPassword.setRequestFocusEnabled(true);
			btOk.setFocusable (true);
			return;
		} 
		stKey=s_cbNositel[cbNositel.getSelectedIndex()]+"/";
		if(cbKey.getItemCount()!=0)
			stKey+=cbKey.getSelectedItem().toString();
		stPassword = getData();
		SetEnterPasswordInFocus();
		setVisible(false);
		// Repaints the parent frame at once so the area under the hidden dialog is redrawn.
		MFrame.update(MFrame.getGraphics());
	}


	/**
	 * An entry looks like a 12-character key name, a space, then the owner text in parentheses.
	 * For "ABCDEFGH.KEY (Ivan)" (length 19), nameKey is "ABCDEFGH.KEY" and substring(14,18) gives
	 * "Ivan". The entry is replaced by the bare text and the combo becomes editable.
	 */
	private void btEditInfoProc () {
		if(UTT.isDemo()) return;
		String data;
		if (cbKey.getItemCount() == 0 || cbKey.isEditable()) return;
		int selInd = cbKey.getSelectedIndex();
		data = cbKey.getSelectedItem().toString().trim();
		nameKey = data.substring(0,12);
		numSelKey = selInd;		
		int len = data.length();
		if (len > 12) data = data.substring(14,len-1);
		else data = "";
		cbKey.setFocusable(false);
		cbKey.insertItemAt(data, selInd);
		cbKey.removeItemAt(selInd+1);
		cbKey.setEditable(true);
		cbKey.setFocusable(true);
		cbKey.requestFocus();
		btSaveEditInfo.setEnabled(true);
	}


	/**
	 * While flg4 is set and the combo has two child components, enterNositel stays true for as
	 * long as the pointer is over that combo.
	 */
	private void ObrMouseListener(final JComboBox CB) {
		CB.addMouseListener(new MouseAdapter() {
		
			public void mouseEntered (MouseEvent e) {
				if ( flg4==true && CB.getComponentCount() == 2) enterNositel = true;
			};
			
			
			public void mouseExited (MouseEvent e) {
				if ( flg4==true && CB.getComponentCount() == 2) enterNositel = false;
			};

		
			public void mousePressed (MouseEvent e) {
				onComboPressed(CB);
			}
		});
	}

	/**
	 * For device media, a press only fetches the key list through btGetPin, and only if a PIN has
	 * been typed. With flg4 set, the keys are reloaded and the earlier selected index is restored,
	 * and flg3 ends at its earlier value. Otherwise a press on the medium combo rescans and
	 * refilters with the stored identificator and numSign.
	 */
	private void onComboPressed(JComboBox CB) {
		if(UTT.demoVer()) return;
		if(cbNositel.getSelectedIndex()>1) {
			if(tfPinCode.getText().length()>0) btGetPin.doClick();			
			return;
		}
		if (flg4==true) 
		{
			int selN=cbKey.getSelectedIndex();;
			boolean fp=flg3;
			flg3=true;
			if (cbKey.getItemCount()==0) flg3=false;
			UpdateKey();
			flg3=false;
			Resizing();
			flg3=true;
			if (!flg3) { flg3=fp; return;} 
			cbKey.setSelectedIndex(selN);
			flg3=fp;
			CB.setFocusable(false);
			SetEnterPasswordInFocus();
			setToNull();
		} 
		// Когда нужно визуально изменить список ключей для ЭП конкретного типа MB или MM   
		else if (CB.equals(cbNositel)) {
			UpdateKey();
			setKeysForSign(identificator, numSign);
			Resizing();
		}
	}


	/**
	 * The first action listener is detached so the insert, remove and select below do not re-enter
	 * onKeySelected, and it is re-attached at the end. The text is saved under the first 8
	 * characters of nameKey, so "ABCDEFGH.KEY" is saved as "ABCDEFGH.inf". The entry is then
	 * replaced by inserting the new text and removing the old one.
	 */
	protected void saveEnteredSKData() { // сохраняем информацию который вводили в комбобокс
		if (!cbKey.isEditable()) return;
		ActionListener al = null;
		try {  // убираем ActionListener 
			al = cbKey.getActionListeners()[0]; 
			cbKey.removeActionListener(al);
		} catch (Exception e1) {}		
		btSaveEditInfo.setEnabled(false);		
		String enteredText = cbKey.getEditor().getItem().toString();
		SetUser(enteredText,nameKey.substring(0, 8), ".inf");
		MyCFGK.cbEditUserNameOk.setSelected(false);
		MyCFGK.btOk.doClick();
		if (enteredText.length() > 0) {
			enteredText = nameKey +" ("+enteredText+")";
		}
		else { 
			enteredText = nameKey;
		}

		cbKey.setEditable(false);
		cbKey.insertItemAt(enteredText, numSelKey);//добавляем в список элемент
		cbKey.removeItemAt(numSelKey+1);  //удаляем существующий

		cbKey.setSelectedIndex(numSelKey);
		nameKey = "";
		numSelKey = -1;
		Resizing();
		SetEnterPasswordInFocus();

		if (al != null) cbKey.addActionListener(al);
	}

	/**
	 * stKey and stPassword get the string "null", not Java null. Clearing s_cbKey stops UpdateKey
	 * from reselecting a remembered key.
	 */
	private void CancelButtonObr() {
		flg=true;
		stKey="null";
		stPassword="null";
		s_cbKey="";  
		SetEnterPasswordInFocus();
		setToNull();
		setVisible(false);
	}

	protected String getDataP() {
		return new String(tfPinCode.getPassword());
	}

	protected void setDP(String pinCode) {
		tfPinCode.setText(pinCode);	
	}
	protected void setDemP() {
		tfPassword.setText("pppppp");	
	}

	protected void setD() {
		tfPassword.setText("");	
	}

	protected String getData() {
		return new String(tfPassword.getPassword());
	}

	protected void addKeyListenerC(client_r._REventKey RT) {
		tfPassword.addKeyListener(RT);	
	}

	protected  void reqFocus() {
		tfPassword.requestFocus ();
	}
	protected  void reqFocusEnable(boolean mode) {
		tfPassword.setRequestFocusEnabled(mode);
	}

	protected  void selAllC() {
		tfPassword.selectAll ();
	}

	protected void setFocusableC(boolean mode) {
		tfPassword.setFocusable (mode);
	}

	protected void setEditableC(boolean mode) {
		tfPassword.setEditable (mode);
	}

	protected  boolean isEditable() {
		return tfPassword.isEditable ();
	}
	protected void setCarPos(int pos) {
		tfPassword.setCaretPosition(pos);
	}

	/**
	 * Runs only while the password field is editable, and then makes both combos and the field
	 * focusable.
	 */
	protected void tfPassword() {
		if (!isEditable())  
		{	return;	} 
		cbNositel.setFocusable(true);
		cbKey.setFocusable(true);
		setFocusableC(true);
	}

	// Показать список ключей
	protected void UpdateKey() {
		if (cbNositel_flag==true) return;
		tfPassword.setText("");
		String[] names=null;
		String infName;
		String ext;
		String KeyName;
		String FinalKeyName;
		String PathSK=s_cbNositel[cbNositel.getSelectedIndex()];
		if ("a:".equalsIgnoreCase(PathSK))
			PathSK = "a:"+File.separator;
		if (cbNositel.getSelectedIndex()>1){
			if (keys == null) names = null;
			else {
				names= keys[0];	
			}
		}
		else{
			File dir= new File(PathSK);  
			names=dir.list(new FileName(CliID,""));
		}
		cbKey.removeAllItems();
		if ( names!= null)
		{
			// For file media each name is cut to 12 characters and its 3-character extension after
			// the first dot is checked. Entries that are not KEY are blanked. Other casings such
			// as "KEY" or "Key" are renamed on disk to ".key".
			if (cbNositel.getSelectedIndex()<2) {
				for (int i=0;i<names.length;i++) {
					infName=names[i];
					if (infName.length() > 12) { 
						infName = infName.substring(0,12);
					}
					ext = infName.substring(infName.indexOf('.') + 1, infName.indexOf('.') + 4);
					if(!("KEY".equalsIgnoreCase(ext))) {  
						names[i]="";            
						continue;
					} else {
						if ( !"key".equals(ext) ){
							File keyFile = new File(PathSK + File.separator + names[i]);                                 
							if (keyFile.exists())  {
								KeyName=infName.substring(0,infName.indexOf('.'));
								FinalKeyName=KeyName+"."+ext.toLowerCase();						
								keyFile.renameTo(new File(PathSK + File.separator + FinalKeyName));
							}
						}
					}
				}
			}
			// Only entries exactly 12 characters long after trimming are listed, each with its
			// owner suffix added by GetUser.
			for (int i=0;i<names.length;i++) {
				if (names[i].trim().length() == 12) { 
					cbKey.addItem(GetUser(names[i].trim()));
				}
			}
			// The first item whose first 12 characters match KeyDef, ignoring case, is
			// preselected. Ok is enabled only when some key is listed or offline mode is checked,
			// and it is also disabled when the directory listing returned null.
			if (cbKey.getItemCount()>0) {            	
				for (int i=0;i<cbKey.getItemCount();i++){
					if (KeyDef.trim().equalsIgnoreCase(cbKey.getItemAt(i).toString().trim().
							substring(0, 12))){ 
						cbKey.setSelectedIndex(i);
						break;
					}
				}
				btOk.setEnabled(true);
			} else {
				btOk.setEnabled(false);
			}
		}
		else 
		{
			btOk.setEnabled(false);
		}

		if (!(s_cbKey.isEmpty())) 	cbKey.setSelectedItem(s_cbKey);
		if (cbOffLine.isSelected()) btOk.setEnabled(true);
	} 

	@Override
	protected void setKeyList(String[][] keys, int timerSec) {
	}
	@Override
	protected void setKeyList(List<X509Certificate> certificates, int numSign) {
	}

	@Override
	protected String[][] x509() {
		return null;
	}

	@Override
	protected String[][] x509(List<X509Certificate> certificates) {
		return null;
	}

	/**
	 * The arguments are stored so that onComboPressed can filter again later. Each item's first 6
	 * characters, upper-cased, must contain the first 6 of identificator. Unless numSign is '*',
	 * the character at index 7 must equal numSign. For example, with "ABC123..." and 'B',
	 * "ABC123AB.key" is kept and "ABC123BA.key" is dropped. Afterwards the first remaining item is
	 * selected.
	 */
	@Override
	protected void setKeysForSign(String identificator, char numSign) {
		// Фильтровать ключи по идентификатору банка и признаку подписи
		this.identificator = identificator;
		this.numSign = numSign;
		identificator = identificator.substring(0,6);
		int itemCount = cbKey.getItemCount();
		String[] key = new String[itemCount];
		int i;
		if (itemCount > 0) {
			for(i=0; i<itemCount; i++) {
				key[i] = cbKey.getItemAt(i).toString().trim();
				if (key[i].substring(0, 6).toUpperCase().indexOf(identificator)==-1) 
					key[i] = "";
				if ( numSign != '*' && !key[i].isEmpty() && key[i].charAt(7) != numSign)
					key[i] = "";
			}
			cbKey.removeAllItems();
			for(i=0; i<itemCount; i++) {
				if (!key[i].isEmpty())
					cbKey.addItem(key[i]);
			}
			if (cbKey.getItemCount() > 0)
				cbKey.setSelectedIndex(0);
		}
	}

	/**
	 * An empty argument falls back to the selected item. The result is the text before the last
	 * ".key" in any case, or "" when there is none. For example, "ABCDEFGH.KEY (Owner)" gives
	 * "ABCDEFGH".
	 */
	private String ReturnName( String sName ){
		int l;
		String name;
		name=sName;
		
		if ( sName.isEmpty() )
		{
			if (cbKey.getItemCount() == 0) return "";
			name = cbKey.getSelectedItem().toString();
		}
		l = name.toLowerCase().lastIndexOf(".key");
		if ( l == -1 ) return "";
		name = name.substring(0,l);
		return name;
	
	}
	
	/**
	 * File media write to path, separator and sKeyName plus ext, deleting any existing file and
	 * creating it anew. Device media write through KeyMgr.WriteData under the prefix with no
	 * separator. The bytes come from UTT.UNICODEtoASCII into a buffer of sName.length(). Any
	 * failure returns without writing and without reporting it.
	 */
	@Override
	protected void SetUser(String sName, String sKeyName, String ext ) {
		// Записать информацию о владельце ключа
		RandomAccessFile out=null;
		try {
			String PathSK=s_cbNositel[cbNositel.getSelectedIndex()];
			String name = PathSK+(cbNositel.getSelectedIndex()<2 ? File.separator : "")+sKeyName+ext;
			
			if (cbNositel.getSelectedIndex()<2){
				File fl = new File(name);
				if (fl.exists()) {
					if (!fl.delete()) return;
				}
				if (!fl.createNewFile()) return;
			}

			byte[] data = new byte[sName.length()];
			UTT.UNICODEtoASCII(sName, data);
			
			if (cbNositel.getSelectedIndex()<2){
				out=new RandomAccessFile(name, "rw");
				out.write(data,0, data.length);
			}
			else{
				KeyMgr.WriteData(WriteKeyTo.getPC(), PathSK, name, data);
			}
		}
		catch (Exception e1) {
		}
		finally {
			try {
				if (out!=null) out.close();
			}
			catch (Exception e) {}		
		}			
	}

	/**
	 * Reads the owner text for a key from "<base>.inf". For device media its length comes from the
	 * matching infTokenList entry, and a length of 0 means nothing is read. For file media a
	 * missing or unopenable file returns sName unchanged.
	 */
	@Override
protected String GetUser(String sName)
	{
		// Взять необходимую информацию о владельце ключа
		String st=null;
		String name = ReturnName( sName );
		String PathSK=s_cbNositel[cbNositel.getSelectedIndex()];
		name = name+".inf";
		RandomAccessFile in=null;
		int len=0;
		if (cbNositel.getSelectedIndex()>=2){
			int i;
			for(i=0; i<infTokenList.size(); i++) {
				if (infTokenList.get(i).equalsIgnoreCase(name)) {
					len = Integer.parseInt(infLenTokenList.get(i));
					break;
				}
			}
		}
		else{
			PathSK=PathSK+File.separator;
			name = PathSK+name;
			File fl = new File(name);
			if (!fl.exists()) {
				st="";
				if (st.isEmpty()) st=sName;
				return st;
			}
			try {
				in= new RandomAccessFile(name, "r");
			}
			catch (Exception e) {
				st="";
				if (st.isEmpty()) st=sName;
				return st;
			}
		}

		try {
			byte[] bb = null;
			// The first line is trimmed and each char is narrowed to its low 8 bits before
			// UTT.ASCIItoUNICODE converts it back.
			if (cbNositel.getSelectedIndex()<2){
				st=in.readLine();
				st=st.trim();
				in.close();
				bb = new byte[st.length()];
				for(int i=0; i<st.length(); i++) 
					bb[i] = (byte)st.charAt(i);
				len = st.length();
			} else {
				if (len == 0) st="";
				else 
					bb=KeyMgr.Read(PathSK+name, len);
			}

			// Text from "**" onward is dropped. Over 40 characters, it becomes the first 38 plus
			// "...", so 45 characters give 41. The result is "sName (owner)", or the owner text
			// alone when sName is empty. Any exception, or an empty result, returns sName.
			if( bb !=null) { 
				st=UTT.ASCIItoUNICODE(bb, 0, len).trim();
				if( st.indexOf("**") != -1 ){
					st=st.substring(0,st.indexOf("**"));
				}

				if (st.length()>40) st=st.substring(0,38)+"...";
				if (!sName.isEmpty()) st=sName + " ("+st+")";
			}
		}
		catch (Exception e){
			st="";
		}
		if (st.isEmpty()) st=sName;
		return st;
	}

	@Override
	protected char[] getPassword() {
		return new char[0];
	}

	@Override
	protected PrivateKey getCurrentPrivateKey() throws Exception {
		return null;
	}
}
