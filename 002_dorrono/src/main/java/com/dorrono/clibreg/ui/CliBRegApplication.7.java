package com.dorrono.clibreg.ui;
import com.dorrono.service.vega.utilx_ru.VTool;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CliBRegApplication  {

	private JCheckBox         cbCentr     = new JCheckBox ("Централізований Клієнт-Банк (МФО 380764)",false);
	private JButton           btExit      = null; 
	private JButton           btNext      = null;
	private JButton           btBack      = null;
	private JButton           btHelp      = null;
	private JButton           btAbout     = null;
	private JComboBox         cbBanksMFO  = null;
	private JButton           btProxy     = null;
	private JLabel            lb4_        = new JLabel("Флеш-накопичувач ");
	private JRadioButton      rbUPlace    = null;
	private JRadioButton      rbUKeys     = null;
	private JRadioButton      rbCertPr    = null;
	private JRadioButton      rbInstall   = null;
	private JTextField        tfUIdc      = null;
	private JTextField        tfFirmName  = null;
	private ClientCode        tfFirmOKPO  = new ClientCode ();
	private JTextField        tfYurAdr    = null;
	private JTextField        tfPhone     = null;
	private JTextField        tfFax       = null;
	private JTextField        tfEmail     = null;
	private JTextField        tfAccC      = null;
	private JCheckBox         cbKorp      = null;
	private IbanTextField     tfACC       = null;
	private IbanTextField     tfACC1      = null;
	private JTextField        tfvcode     = null;
	private JList             lsACC       = null;
	private JButton           btAddACC    = null;
	private JButton           btDelACC    = null;
	private JList             lsVal       = null;
	private JButton           btValChange = null;
	private JList             lsFirmName  = null;
	private JButton           btFirmNameChange  = null;
	private JList             lsFirmOKPO  = null;
	private JButton           btFirmOKPOChange  = null;
	private JList             lsFirmSigns = null;
	private JButton           btFirmSignsChange = null;
	private JTextField        tfKeyOwnerX = null;
	private JButton           btStartGen  = null;
	private JButton           btDelGen    = null;
	private JTextField        tfDir       = null;
	private JButton           btSelectDir = null;
	private JButton           btSendReq   = null;
	private JButton           btPrintCert = null;

	/**
	 * Wires the account-table controls and the company-detail fields. It dereferences btAddACC,
	 * btDelACC, the four "Change" buttons, tfFirmName, tfFirmOKPO and all five lists without
	 * checks, so all of them must be built before this runs; cbKorp, tfYurAdr, tfPhone, tfFax,
	 * tfEmail, tfAccC, tfACC1 and tfvcode may be absent.
	 */
	private void REvent2() {
		btAddACC.       addActionListener(new _REvent(4));
		btDelACC.       addActionListener(new _REvent(5));
		btFirmNameChange.addActionListener(new _REvent(11));
		btFirmOKPOChange.addActionListener(new _REvent(12));
		btFirmSignsChange.
                     addActionListener(new _REvent(13));
		btValChange.    addActionListener(new _REvent(14));
		if(cbKorp != null) {
           cbKorp.   addActionListener(new _REvent(26));}

		// Mouse release re-runs checkFields, so fields filled by paste or another mouse action are
		// checked again without a key being pressed.
		tfFirmName.addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
		tfFirmOKPO.addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        if(tfYurAdr != null) {
           tfYurAdr.addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfPhone  != null) {
           tfPhone .addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        } 
        if(tfFax   != null) {
           tfFax.    addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfEmail != null) {
           tfEmail.  addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfAccC  != null) {
           tfAccC.   addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfACC1  != null) {
           tfACC1.   addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfvcode != null) {
           tfvcode.  addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }

		// Enter and Down move to the OKPO field and Up keeps focus here, giving keyboard order
		// name, OKPO, then account.
		tfFirmName.addKeyListener(new KeyListener () {
           public void keyPressed (KeyEvent e) {
               int keycode = e.getKeyCode();
               if(keycode==KeyEvent.VK_DOWN)   {tfFirmOKPO.requestFocus();}
               if(keycode==KeyEvent.VK_UP)     {tfFirmName.requestFocus();}
               if(keycode==KeyEvent.VK_ENTER)  {tfFirmOKPO.requestFocus();}
           }
           public void keyReleased(KeyEvent e) {}
           public void keyTyped(KeyEvent e) {
       		 // Typed characters pass through a length filter with a limit of 38 for the company
       		 // name.
       		 VTool.LenFilterTF(e, 38, tfFirmName);
           }
		});
		tfFirmOKPO.addKeyListener(new KeyListener () {
           public void keyPressed (KeyEvent e) { 
               int keycode = e.getKeyCode();
               if(keycode==KeyEvent.VK_UP)     {tfFirmName.requestFocus();}
               if(keycode==KeyEvent.VK_DOWN)   {tfACC.requestFocus();}
               if(keycode==KeyEvent.VK_ENTER)  {tfACC.requestFocus();}
           }
           public void keyReleased(KeyEvent e) {}
           public void keyTyped(KeyEvent e) {}
		});
        if(tfvcode != null) {
           tfvcode.addKeyListener(new KeyListener () {
              public void keyPressed (KeyEvent e) { 
                 int keycode = e.getKeyCode();
                 // Enter in this three-character code field acts like the add-account button.
                 if(keycode==KeyEvent.VK_ENTER)  {btAddACCClick();}
              }
              // Checking on key release sees the text after the filter has applied the keystroke;
              // on keyTyped the new character would not yet be in the field.
              public void keyReleased(KeyEvent e) {checkFields();}
              public void keyTyped(KeyEvent e) {
               // The filter is given a limit of 3 and its name suggests digits only.
               VTool.DigitLenFilter(e, 3, tfvcode);
              }
           });
        }
        if(tfACC1 != null) {}

        // The five lists act as the columns of one table. Index i in each list belongs to the same
        // row, so every list must hold the same number of entries in the same order.
        lsFirmSigns.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              // Selecting a row in any list selects the same index in the other four. A cleared
              // selection (-1) is not passed on, so clearing one list leaves the others on their
              // last row.
              sel = lsFirmSigns.getSelectedIndex(); if(sel != -1){
                    // Setting an index the other lists already hold changes nothing, so those
                    // lists fire no further event and the cross-updates stop after one round.
                    lsACC.setSelectedIndex(sel); lsVal.setSelectedIndex(sel); lsFirmName.setSelectedIndex(sel);
                    lsFirmOKPO.setSelectedIndex(sel);}
           }});
		lsACC.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsACC.getSelectedIndex(); if(sel != -1){
                    lsVal.setSelectedIndex(sel); lsFirmName.setSelectedIndex(sel);
                    lsFirmOKPO.setSelectedIndex(sel); lsFirmSigns.setSelectedIndex(sel);}
           }});
		lsVal.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsVal.getSelectedIndex(); if(sel != -1){
                    lsACC.setSelectedIndex(sel); lsFirmName.setSelectedIndex(sel);
                    lsFirmOKPO.setSelectedIndex(sel); lsFirmSigns.setSelectedIndex(sel);}
           }});
		lsFirmName.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsFirmName.getSelectedIndex(); if(sel != -1){
                    lsACC.setSelectedIndex(sel); lsVal.setSelectedIndex(sel); lsFirmOKPO.setSelectedIndex(sel);
                    lsFirmSigns.setSelectedIndex(sel);}
           }});
		lsFirmOKPO.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsFirmOKPO.getSelectedIndex(); if(sel != -1){
                    lsACC.setSelectedIndex(sel); lsVal.setSelectedIndex(sel); lsFirmName.setSelectedIndex(sel);
                    lsFirmSigns.setSelectedIndex(sel);}
           }});
	}

	/**
	 * Wires the wizard buttons and global controls. When btSendReq is null nothing is wired at
	 * all, so every control named below must exist whenever btSendReq does.
	 */
	private void REvent() {
		if(btSendReq == null) {return;}

        btExit.addActionListener(new _REvent(0));
		btNext.addActionListener(new _REvent(1));
		btBack.addActionListener(new _REvent(2));
		btSendReq. addActionListener(new _REvent(7));
		
		// Codes 100 and 101 belong to the two checkboxes and are kept apart from the button codes
		// used here.
		cbCentr.       addActionListener(new _REvent(100));
		cbFinC.        addActionListener(new _REvent(101));
		cbBanksMFO.    addActionListener(new _REvent(10));
		btProxy.       addActionListener(new _REvent(22));
		btStartGen.    addActionListener(new _REvent(15));
		btPrintCert.   addActionListener(new _REvent(16));
		btSelectDir.   addActionListener(new _REvent(6));
		btDelGen.      addActionListener(new _REvent(17));
		
	    btHelp.        addActionListener(new _REvent(18));
	    rbUPlace.      addActionListener(new _REvent(19));
	    rbUKeys.       addActionListener(new _REvent(20));
	    // The install and certificate-print radio buttons share code 31, so the handler receives
	    // the same value for both and must tell them apart by some other means.
	    rbInstall.     addActionListener(new _REvent(31));
	    rbCertPr.      addActionListener(new _REvent(31));
	    btAbout.       addActionListener(new _REvent(21));
	    tfUIdc.        addKeyListener (new KeyListener () {
		 public void keyPressed (KeyEvent e) { 
			 // The key code is read and discarded; only keyTyped limits input.
			 e.getKeyCode();
		 }
		 public void keyReleased(KeyEvent e) {}
		 public void keyTyped(KeyEvent e) {
			   // The tfUIdc field is limited to 4 characters through the same filter.
			   VTool.LenFilterTF(e, 4, tfUIdc);
		 }
		});
	    tfKeyOwnerX.addKeyListener (new KeyListener () {
		 public void keyPressed (KeyEvent e) { 
			 e.getKeyCode();
		 }
		 public void keyReleased(KeyEvent e) {}
		 public void keyTyped(KeyEvent e) {
			   // The key-owner field is limited to 40 characters.
			   VTool.LenFilterTF(e, 40, tfKeyOwnerX);
		 }
		});
	}

    /**
     * Turns the flash-drive label, the directory field and its browse button on or off together,
     * so the label never looks active while the path cannot be edited.
     */
    private void pathEnable(boolean mode){
       lb4_.   setEnabled(mode);
       tfDir.  setEnabled(mode);
       btSelectDir. setEnabled(mode);}
}
