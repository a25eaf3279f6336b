package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.style.FontFactory;
import com.dorrono.service.vega.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Swing client-registration form state; CreateFirmPan builds step 2 of 5 (client details) into
 * pFirmRoot, and the fields below are created there, so they stay null until it runs.
 */
public class CliBRegApplication {

	private JTextArea TA = new JTextArea(20, 20);
	private int bankMode = 0;
	private JPanel pFirmRoot2;
	private JRadioButton
			rbUKeys = null;

	//++++++++++++++++++++++++++++++++++++++++++++++++++++
	//ОРГАНИЗАЦИЯ
	//++++++++++++++++++++++++++++++++++++++++++++++++++++

	private JPanel
			pFirmRoot = null
	;
	private JLabel
			lbBankMFO=null
	;
	public JLabel
			lbBankMFO1 = null
	;
	private JLabel
			lbFirmName=null
			,lbSign = null
			,lbMFO_P = null
	;

	private JTextField
			tfFirmName = null
			,tfMFO_P = null
			;

	private ClientCode
			tfFirmOKPO = new ClientCode();

	private JTextField
			tfYurAdr = null
			,tfPhone = null
			,tfFax = null
			,tfEmail = null
			,tfAccC = null
	;
	private JCheckBox
			cbKorp = null;

	private JComboBox
			cbFirmSigns = null;

	// Textfield для добавления счетов
	//--------------------------------
	private JLabel
			lbACC = null;
	private IbanTextField
			tfACC = null,tfACC1 = null
			;
	private JTextField
			tfvcode = null ;

	private JButton
			btAddACC = null
			;

	// Список счетов
	//-----------------------------------
	private JList
			lsACC = null;
	private JScrollPane
			spACC = null;
	private DefaultListModel
			modACC = null;
	private JButton
			btDelACC = null;

	// Список валют
	//-----------------------------------
	private JList
			lsVal = null;
	private JScrollPane
			spVal = null;
	private DefaultListModel
			modVal = null;
	private JButton
			btValChange = null;

	// Список наименований организаций
	//-------------------------------------------------------
	private JList
			lsFirmName = null;
	private JScrollPane
			spFirmName = null;
	private DefaultListModel
			modFirmName = null;
	private JButton
			btFirmNameChange = null;

	// Список кодов ОКПО
	//-----------------------------------
	private JList
			lsFirmOKPO = null;
	private JScrollPane
			spFirmOKPO = null;
	private DefaultListModel
			modFirmOKPO = null;
	private JButton
			btFirmOKPOChange = null;

	// Список подписей
	//-----------------------------------
	private JList
			lsFirmSigns = null;
	private JScrollPane
			spFirmSigns = null;
	private DefaultListModel
			modFirmSigns = null;
	private JButton
			btFirmSignsChange = null;

	private Font
			fntMP18 = new Font("Monospaced",Font.PLAIN,18);
	
	// Builds the client-details panel with the account, currency, signature and code lists
	private void CreateFirmPan(){
		//++++++++++++++++++++++++++++++++++++++++++++++++++++
		// ОРГАНИЗАЦИЯ
		//++++++++++++++++++++++++++++++++++++++++++++++++++++
		getBankMode();

		pFirmRoot = new JPanel(new BorderLayout());
		pFirmRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 2(із 5). Реквізити клієнта ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

		JPanel pFirmRoot1 = new JPanel(new BorderLayout());
		pFirmRoot1.setBorder(new TitledBorder(new EtchedBorder(), "",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.black));

		pFirmRoot2 = new JPanel(new BorderLayout());
		pFirmRoot2.setBorder(new TitledBorder(new EtchedBorder(), "",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.black));

		Dimension prefSize;
		prefSize = new Dimension(200,250);
		pFirmRoot1.setPreferredSize(prefSize);

		pFirmRoot.add(pFirmRoot1, BorderLayout.NORTH);
		pFirmRoot.add(pFirmRoot2, BorderLayout.CENTER);

		int sh = 2;
		JPanel pFirmRoot11 = new JPanel();
		pFirmRoot1.add(pFirmRoot11,BorderLayout.NORTH);

		TA.setEditable(false);
		JScrollPane TASP = new JScrollPane( TA );
		// rbUKeys is dereferenced here with no null check, so it must be assigned before
		// CreateFirmPan runs whenever bankMode is 10 or 11; the user list text area only shows in
		// that mode with rbUKeys selected.
		if((bankMode==10 || bankMode==11) && rbUKeys.isSelected()){
			pFirmRoot1.add(TASP,BorderLayout.CENTER);
		}
		TASP.setBorder(new TitledBorder(new EtchedBorder(), " Список користувачів додані ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
		TA.setText("");
		TA.setFont(FontFactory.getInstance().getFontType1());

		JPanel pFirmRoot111 = new JPanel();
		// Grid row counts must match the number of panels added later: 3 rows for modes 10/11 with
		// rbUKeys (MFO is skipped, so only the code and name rows are added), otherwise 7 rows for
		// bankMode > 0 (code, name, address, phone, fax, e-mail, subdivision rows).
		if (bankMode > 0) {
			if ((bankMode == 10 || bankMode == 11) && rbUKeys.isSelected()) {
				pFirmRoot11.setLayout(new GridLayout(3, 1));
			} else {
				pFirmRoot11.setLayout(new GridLayout(7, 1));
			}
		} else {
			sh = 5;
			pFirmRoot11.setLayout(new GridLayout(4, 1));
			pFirmRoot11.add(pFirmRoot111);
			pFirmRoot111.setLayout(new FlowLayout(FlowLayout.LEFT, 5, sh));
		}
		lbBankMFO = new JLabel("МФО банку:");
		lbBankMFO1 = new JLabel("");
		lbBankMFO.setFont(FontFactory.getInstance().getFontType1());
		lbBankMFO1.setFont(FontFactory.getInstance().getFontType1());
		lbBankMFO1.setForeground(Color.blue);
		// pFirmRoot111 is attached to the form only in the bankMode <= 0 branch; otherwise these
		// MFO labels are built but never shown.
		pFirmRoot111.add(lbBankMFO);
		pFirmRoot111.add(lbBankMFO1);
		
		JPanel pFirmRoot112 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, sh));
		lbFirmName = new JLabel(UTT.AllignToMax("Назва", 12, ' '));
		tfFirmName = new JTextField(35);
		tfFirmName.enableInputMethods(false);
		lbFirmName.setFont(FontFactory.getInstance().getFontType1());
		tfFirmName.setFont(FontFactory.getInstance().getFontType1());
		pFirmRoot112.add(lbFirmName);
		pFirmRoot112.add(tfFirmName);
		
		JPanel pFirmRoot113 = new JPanel(new FlowLayout(FlowLayout.LEFT,5, sh));
		// This label is created and discarded; the code field tfFirmOKPO is added without a
		// caption.
		new JLabel(UTT.AllignToMax("Код ЄДРПОУ", 12, ' '));
		lbSign = new JLabel("  Кількість підписів");
		cbFirmSigns = new JComboBox();
		cbFirmSigns.addItem("1");
		cbFirmSigns.addItem("2");
		cbFirmSigns.addItem("3");
		cbFirmSigns.addItem("4");
		// The code row is added before the name row, so the code appears first in the grid.
		pFirmRoot11.add(pFirmRoot113);
		pFirmRoot11.add(pFirmRoot112);
		// Index 1 makes two signatures the default.
		cbFirmSigns.setSelectedIndex(1);
		lbSign.setFont(FontFactory.getInstance().getFontType1());
		cbFirmSigns.setFont(FontFactory.getInstance().getFontType1());
		pFirmRoot113.add(tfFirmOKPO);
		pFirmRoot113.add(lbSign);
		pFirmRoot113.add(cbFirmSigns);
		
		
		if(bankMode>0){
			JPanel pFirmRoot114 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5,0));
			pFirmRoot11.add(pFirmRoot114);
			JLabel lbYurAdr = new JLabel(UTT.AllignToMax("Юриди. адреса", 12, ' '));
			tfYurAdr = new JTextField(35);
			tfYurAdr.enableInputMethods(false);
			tfYurAdr.addKeyListener(new _REventKey(4));
			lbYurAdr.setFont(FontFactory.getInstance().getFontType1());
			tfYurAdr.setFont(FontFactory.getInstance().getFontType1());
			pFirmRoot114.add(lbYurAdr);
			pFirmRoot114.add(tfYurAdr);
	
			JPanel pFirmRoot115 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			JLabel lbPhone = new JLabel(UTT.AllignToMax("Телефон", 12, ' '));
			// tfPhone is created inside tfPhoneInit, and it must exist before the next lines add
			// it to the panel.
			tfPhoneInit(15);
			lbPhone.setFont(FontFactory.getInstance().getFontType1());
			pFirmRoot115.add(lbPhone);
			pFirmRoot115.add(tfPhone);
	
			JLabel lbNeob1 = new JLabel("  поле необов'язкове для заповнення)");
			JLabel lbNeob2 = new JLabel("  поле необов'язкове для заповнення)");
	
			JPanel pFirmRoot116 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			JLabel lbFax = new JLabel(UTT.AllignToMax("Факс", 12, ' '));
			tfFax = new JTextField(15);
			tfFax.addKeyListener(new _REventKey(6));
			lbFax.setFont(FontFactory.getInstance().getFontType1());
			tfFax.setFont(FontFactory.getInstance().getFontType1());
			pFirmRoot116.add(lbFax);
			pFirmRoot116.add(tfFax);
			pFirmRoot116.add(lbNeob1);
	
			JPanel pFirmRoot117 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			JLabel lbEmail = new JLabel(UTT.AllignToMax("E-mail", 12, ' '));
			tfEmail = new JTextField(15);
			tfEmail.enableInputMethods(false);
			tfEmail.addKeyListener(new _REventKey(7));
			lbEmail.setFont(FontFactory.getInstance().getFontType1());
			tfEmail.setFont(FontFactory.getInstance().getFontType1());
			pFirmRoot117.add(lbEmail);
			pFirmRoot117.add(tfEmail);
			pFirmRoot117.add(lbNeob2);
	
			tfAccC = new JTextField(15);
	
			JPanel pFirmRoot118 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			cbKorp = new JCheckBox("Додати як підрозділ     ", false);
			cbKorp.setFont(FontFactory.getInstance().getFontType1());
			// With rbUKeys off, the phone, fax, e-mail and subdivision rows are always added. With
			// it on, they are added only outside modes 10/11, and the last row then holds an
			// account and currency field instead of the subdivision checkbox.
			if (!rbUKeys.isSelected()) {
				pFirmRoot11.add(pFirmRoot115);
				pFirmRoot11.add(pFirmRoot116);
				pFirmRoot11.add(pFirmRoot117);
				pFirmRoot11.add(pFirmRoot118);
			}
			if (rbUKeys.isSelected()) {
				JLabel lbACC1 = new JLabel("Рахунок        ");
				lbACC1.setFont(FontFactory.getInstance().getFontType1());
				JLabel lbvcode = new JLabel("   Код валюти");
				tfvcode = new JTextField(4);
				tfvcode.setFont(FontFactory.getInstance().getFontType1());
				tfACC1 = new IbanTextField();
				tfACC1.setFont(FontFactory.getInstance().getFontType1());
				pFirmRoot118.add(lbACC1);
				pFirmRoot118.add(tfACC1);
				pFirmRoot118.add(lbvcode);
				pFirmRoot118.add(tfvcode);
				if (bankMode != 10 && bankMode != 11){	
					pFirmRoot11.add(pFirmRoot115);
					pFirmRoot11.add(pFirmRoot116);
					pFirmRoot11.add(pFirmRoot117);
					pFirmRoot11.add(pFirmRoot118);
				}
			}else{
				// The subdivision checkbox is offered only for bankMode 2 or above, excluding 22.
				if(bankMode >= 2 && bankMode!=22)pFirmRoot118.add(cbKorp);
			}
		}
		
		JPanel pFirmRoot22 = new JPanel(new FlowLayout(FlowLayout.LEFT,5, 0));
		pFirmRoot2.add(pFirmRoot22,BorderLayout.NORTH);

		lbACC = new JLabel("Рахунок        ");
		tfACC = new IbanTextField();
		btAddACC = new JButton("Додати", new ImageIcon(CliBRegApplication.class.getResource("logo/plus.png")));
		btAddACC.setToolTipText("Додавання нового рахунку");

		lbACC.setFont(FontFactory.getInstance().getFontType1());
		tfACC.setFont(FontFactory.getInstance().getFontType1());
		btAddACC.setFont(FontFactory.getInstance().getFontType1());

		pFirmRoot22.add(lbACC);
		pFirmRoot22.add(tfACC);
		pFirmRoot22.add(btAddACC);
		// cbKorp is read here, so for bankMode > 0 it was always created above. It is still
		// unchecked at this point, so the client-MFO caption is chosen.
		if( bankMode > 0 ) {
			tfMFO_P = new JTextField(7);
			if (cbKorp.isSelected()) {
				lbMFO_P = new JLabel("     МФО підрозділу");
			} else {
				lbMFO_P = new JLabel("     МФО клієнта");
			}
			tfMFO_P.setName("     МФО підрозділу");
			tfMFO_P.addKeyListener(new _REventKey(9));
			// Mode 353575 builds the MFO field but leaves it out of the layout; both stay hidden
			// until other code makes them visible.
			if(bankMode!=353575){
				pFirmRoot22.add(lbMFO_P);
				pFirmRoot22.add(tfMFO_P);
			}
			lbMFO_P.setFont(FontFactory.getInstance().getFontType1());
			tfMFO_P.setFont(FontFactory.getInstance().getFontType1());
			lbMFO_P.setVisible(false);
			tfMFO_P.setVisible(false);
		}
		// Two equal rows: accounts and organisation names on top, then currency, signatures and
		// code below, each list with its edit button underneath.
		JPanel pFirmRoot2__ = new JPanel(new GridLayout(2,1));
		pFirmRoot2.add(pFirmRoot2__,BorderLayout.CENTER);

		JPanel pFirmRoot23 = new JPanel(new GridLayout(1, 2));
		pFirmRoot2__.add(pFirmRoot23);

		JPanel pFirmRoot231 = new JPanel(new BorderLayout());
		pFirmRoot23.add(pFirmRoot231);

		JPanel pFirmRoot232 = new JPanel(new BorderLayout());
		pFirmRoot23.add(pFirmRoot232);

		modACC = new DefaultListModel();
		lsACC = new JList(modACC);
		spACC = new JScrollPane(lsACC);
		pFirmRoot231.setBorder(new TitledBorder(new EtchedBorder(), " Рахунки ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btDelACC = new JButton("Видалити рахунок", new ImageIcon(CliBRegApplication.class.getResource("logo/remove.png")));
		btDelACC.setToolTipText("Видалення вибраного рахунку");
		pFirmRoot231.add(spACC, BorderLayout.CENTER);
		pFirmRoot231.add(btDelACC, BorderLayout.SOUTH);

		modFirmName = new DefaultListModel();
		lsFirmName = new JList(modFirmName);
		spFirmName = new JScrollPane(lsFirmName);
		pFirmRoot232.setBorder(new TitledBorder(new EtchedBorder(), " Назва організації ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btFirmNameChange = new JButton("Змінити", new ImageIcon(CliBRegApplication.class.getResource("logo/edit.png")));
		btFirmNameChange.setToolTipText("Зміна назви обраної організації");

		pFirmRoot232.add(spFirmName, BorderLayout.CENTER);
		pFirmRoot232.add(btFirmNameChange, BorderLayout.SOUTH);

		JPanel pFirmRoot24 = new JPanel(new GridLayout(1, 3));
		pFirmRoot2__.add(pFirmRoot24);

		JPanel pFirmRoot241 = new JPanel(new BorderLayout());
		pFirmRoot24.add(pFirmRoot241);

		JPanel pFirmRoot242 = new JPanel(new BorderLayout());
		pFirmRoot24.add(pFirmRoot242);

		JPanel pFirmRoot243 = new JPanel(new BorderLayout());
		pFirmRoot24.add(pFirmRoot243);

		modVal = new DefaultListModel();
		lsVal = new JList(modVal);
		spVal = new JScrollPane(lsVal);
		pFirmRoot241.setBorder(new TitledBorder(new EtchedBorder(), " Валюта ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btValChange = new JButton("Змінити", new ImageIcon(CliBRegApplication.class.getResource("logo/edit.png")));
		btValChange.setToolTipText("Зміна назви валюти вибраного рахунку");

		pFirmRoot241.add(spVal, BorderLayout.CENTER);
		pFirmRoot241.add(btValChange, BorderLayout.SOUTH);

		modFirmSigns = new DefaultListModel();
		lsFirmSigns = new JList(modFirmSigns);
		spFirmSigns = new JScrollPane(lsFirmSigns);
		pFirmRoot242.setBorder(new TitledBorder(new EtchedBorder(), " Підписи ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btFirmSignsChange = new JButton("Змінити", new ImageIcon(CliBRegApplication.class.getResource("logo/edit.png")));
		btFirmSignsChange.setToolTipText("Зміна кількості підписів по вибраному рахунку");

		pFirmRoot242.add(spFirmSigns, BorderLayout.CENTER);
		pFirmRoot242.add(btFirmSignsChange, BorderLayout.SOUTH);

		modFirmOKPO = new DefaultListModel();
		lsFirmOKPO = new JList(modFirmOKPO);
		spFirmOKPO = new JScrollPane(lsFirmOKPO);
		pFirmRoot243.setBorder(new TitledBorder(new EtchedBorder(), " ЄДРПОУ ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btFirmOKPOChange = new JButton("Змінити", new ImageIcon(CliBRegApplication.class.getResource("logo/edit.png")));
		btFirmOKPOChange.setToolTipText("Зміна коду ЄДРПОУ вибраного рахунку");

		pFirmRoot243.add(spFirmOKPO, BorderLayout.CENTER);
		pFirmRoot243.add(btFirmOKPOChange, BorderLayout.SOUTH);

		// Listeners are attached only after every button and list has been created, since they
		// refer to these fields.
		REvent2();
	}
}
