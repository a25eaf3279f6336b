package com.dorrono.clibreg.ui;
import com.dorrono.service.vega.ChkKey;
import com.dorrono.service.vega.IBANtools;
import com.dorrono.service.vega.ValName;
import com.dorrono.service.vega.utilx_ru.RandBytePick;
import javax.swing.JOptionPane;

public class CliBRegApplication {
		// additional variables
		
	private RandBytePick RBP = null;
	private static ValName[] vn = null;
	private javax.swing.JFrame MFrame = null;
	
	private static String[][] MFO = null;
	private int bankMode = 0;

	private javax.swing.JComboBox cbBanksMFO = null;
	/** 
	 * MFO of our bank
	 */
	public javax.swing.JLabel  lbBankMFO1 = null;

	private javax.swing.JTextField tfFirmName = null;
	private javax.swing.JTextField tfMFO_P = null;      // MFO of partner bank
	private javax.swing.JLabel  lbMFO_P = null;
	private ClientCode tfFirmOKPO = new ClientCode();

	private javax.swing.JTextField tfYurAdr = null;
	private javax.swing.JTextField tfPhone = null;
	private javax.swing.JComboBox cbFirmSigns = null;

	private IbanTextField tfACC = null;

	private javax.swing.JList lsACC = null;
	private javax.swing.DefaultListModel modACC = null;
	private javax.swing.JList lsVal = null;
	private javax.swing.DefaultListModel modVal = null;
	private javax.swing.JList lsFirmName = null;
	private javax.swing.DefaultListModel modFirmName = null;
	private javax.swing.JList lsFirmOKPO = null;
	private javax.swing.DefaultListModel modFirmOKPO = null;
	private javax.swing.JList lsFirmSigns = null;
	private javax.swing.DefaultListModel modFirmSigns = null;

	private javax.swing.JPasswordField tfPassword = null;
	private javax.swing.JPasswordField tfPasswordX = null;
	private javax.swing.JTextField tfKeyNew = null;
	
	//**********************************************************
	
	private String getMyPath(String Path) 
	{

    	javax.swing.JFileChooser fdial = new javax.swing.JFileChooser();
 
    	fdial.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
    	// set custom button caption
    	fdial.setApproveButtonText("Зберегти");
 
    	fdial.setApproveButtonToolTipText("Вибір каталогу зберігання нових ключів");
    	fdial.setDialogTitle("Вибір каталогу зберігання нових ключів");
    
		// set current dir
		java.io.File out = new java.io.File(Path);
		// A missing path leaves the chooser at its default directory instead of failing.
		if (out.exists()) {
			fdial.setCurrentDirectory(new java.io.File(Path));
		}
 
    	int result =fdial.showOpenDialog(this.MFrame);

    	// Cancel and the error result (-1) both return an empty string, which callers must treat
    	// as no directory chosen.
    	if (result==javax.swing.JFileChooser.CANCEL_OPTION || result==-1) {
        	return "";
      	}

		//get the selected file
		String fn = fdial.getSelectedFile().getPath();
		return fn;
	}
	//**********************************************************
	
	private boolean CheckPW()
	{
	//---     Checking password correctness...
	
	
	if (this.tfPassword.getText().trim().length()<6) {
				JOptionPane.showMessageDialog(
				this.MFrame,
				"Пароль повинен бути не менше 6-ти символів !",
				"Перевірка пароля",
				JOptionPane.WARNING_MESSAGE);
		this.tfPassword.requestFocus();
		return false;
	}
    	if (this.tfPasswordX.getText().trim().length()<6) {
				JOptionPane.showMessageDialog(
				this.MFrame,
				"Пароль повинен бути не менше 6-ти символів !",
				"Перевірка пароля",
				JOptionPane.WARNING_MESSAGE);
		this.tfPasswordX.requestFocus();
		return false;
	}

	String pw = this.tfPassword.getText();
	String pw1 = this.tfPasswordX.getText();     

	if ( ! pw.equals( pw1 ) ) {
				JOptionPane.showMessageDialog(
				this.MFrame,
				"Паролі не збігаються.",
				"Перевірка пароля",
				JOptionPane.WARNING_MESSAGE);
		return false;
	}
	return true;
	}
	
	//**********************************************************
	
	private void GenNewKey()
	{		
		this.tfPassword.setText("");
  		this.tfPasswordX.setText("");  
		this.tfKeyNew.setText("");
  		this.tfKeyNew.setEnabled(true);
	
  		this.tfPassword.setEnabled(false);
		this.tfPasswordX.setEnabled(false);
		this.tfKeyNew.setBackground( java.awt.Color.lightGray );
 		
		// Any running generator is stopped and joined before a new one starts, so only one
		// RandBytePick runs at a time.
		this.RBP_stop();
		
		this.RBP = new RandBytePick();
		this.RBP.start();    	
	}
	
	//**********************************************************
		
	public void RBP_stop()
	{
		// RBP stopping
		try {
			// Stop and join leave RBP null, so a second call does nothing; exceptions from stop or
			// join are discarded.
			if ( ! (this.RBP == null) ) {
   				this.RBP.stop();
				this.RBP.join();		
    			this.RBP = null;
			}
		}	catch (Exception e) {}
	
	}
	
	//**********************************************************
	
	private void StopGenNewKey()
	{
  		this.tfPassword.setText("");
		this.tfPasswordX.setText("");
        	this.tfKeyNew.setText("");
			
  		this.tfKeyNew.setEnabled(true);	
		this.tfPassword.setEnabled(false);
		this.tfPasswordX.setEnabled(false);
		this.tfKeyNew.setBackground( java.awt.Color.lightGray );
		// stop RBP
		this.RBP_stop();		
	}
	
	//**********************************************************	
		
	// Account add
	private void btAddACCClick()
	{			
		String s = "";
		int idx = this.modACC.getSize();
		// The check runs before the new row is added, so with 16 rows the next add is refused; up
		// to 16 rows can exist.
		if (idx>15) {
			JOptionPane.showMessageDialog(
			this.MFrame,
			"Максимальна кількість рахунків не може перевищувати 15.",
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
    		this.tfACC.requestFocus();
			return;
		}

		if (this.tfFirmName.getText().trim().length() == 0 || this.tfFirmOKPO.getText().trim().length()==0) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Не всі необхідні поля заповнені.",
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			if (this.tfFirmOKPO.getText().trim().length() == 0 )  {
				this.tfFirmOKPO.requestFocus();
			} else {
    			this.tfFirmName.requestFocus();
			}
			return;
		}
			
		// Address and phone are required only when bankMode is positive; bankMode 0 skips the
		// partner MFO checks too.
		if (this.bankMode > 0) {
			if ( this.tfYurAdr.getText().trim().length() == 0 || this.tfPhone.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(
				this.MFrame,	
				"Не всі необхідні поля заповнені.",
				" Повідомлення ",
				JOptionPane.WARNING_MESSAGE);
				if (this.tfYurAdr.getText().trim().length() == 0 )  {
					this.tfYurAdr.requestFocus();
				} else {
    				this.tfPhone.requestFocus();
				}
				return;
			}
			s = this.tfMFO_P.getText().trim();
			// An empty partner MFO is accepted when the field is hidden or when bankMode is
			// 353575.
			if (s.length() == 0 && this.tfMFO_P.isVisible() && this.bankMode != 353575) {
				JOptionPane.showMessageDialog(
				this.MFrame,	
				"Не всі необхідні поля заповнені.\n(" + this.lbMFO_P.getText().trim() + ")",
				" Повідомлення ",
				JOptionPane.WARNING_MESSAGE);
				this.tfMFO_P.requestFocus();
				return;
			}
			// A non-empty partner MFO must be exactly six characters and start with '3', e.g.
			// "300001" passes, "200001" and "30001" do not.
			if ( (s.length() != 6 || s.charAt(0) != '3' ) && s.length()>0) {
				JOptionPane.showMessageDialog(
				this.MFrame,	
				"Неправильно заповнено поле '" + this.tfMFO_P.getName().trim() + "'!",
				" Повідомлення ",
				JOptionPane.WARNING_MESSAGE);
				this.tfMFO_P.requestFocus();
				return;
			}
		}
			
		if (this.tfACC.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Не всі необхідні поля заповнені.",
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			this.tfACC.requestFocus();
			return;
		}		
	
			
		/*     IBAN check */
		
		boolean check = false;
		// When no partner MFO is entered, the account is keyed against our own bank's MFO;
		// otherwise it is keyed against the partner MFO.
		if ( this.tfMFO_P == null ) {
			check = true;
		} else {
			if  ( this.tfMFO_P.getText().trim().length() == 0) {
				check = true;
			}
		}
		
		String chkMFO = IBANtools.GetMFO( this.tfACC.getText().trim() );
		// The bank code taken from the IBAN must equal the code of the bank selected in the combo
		// box, since MFO rows line up with the combo box entries by index.
		if ( !chkMFO.equals( MFO[ cbBanksMFO.getSelectedIndex() ][0] ) ) {
			javax.swing.JOptionPane.showMessageDialog(
			this.MFrame,
			"МФО банку в ІБАН не збігається з поточним\n" + MFO[ cbBanksMFO.getSelectedIndex() ][0],
			"Помилка",
			javax.swing.JOptionPane.WARNING_MESSAGE);	
			this.tfACC.requestFocus();
			return;
		}
		
		if ( ! IBANtools.CheckIBAN( this.tfACC.getText().trim() ) ) {
			javax.swing.JOptionPane.showMessageDialog(
			this.MFrame,
			"Помилка контрольного розряду ІБАН\n" + IBANtools.GetPrintIBAN( this.tfACC.getText().trim() ),
			"Помилка",
			javax.swing.JOptionPane.WARNING_MESSAGE);
			this.tfACC.requestFocus();
			return;
		}
		
		
		
		if ( check ) {		

			String acc = IBANtools.GetAcc( this.tfACC.getText().trim() );
			// Only the first six characters of the label are taken as our MFO, so the label must
			// start with the six-digit code; a shorter label makes substring throw.
			String mfo = this.lbBankMFO1.getText().substring(0, 6).trim();
					
			// ChkAcc returns a blank character when the account and MFO key together; any other
			// character means the check failed.
			if ( ChkKey.ChkAcc(acc , mfo) != ' ' ) {
				javax.swing.JOptionPane.showMessageDialog(
				this.MFrame,
				"Помилка ключування МФО & Рахунок.\n" + acc + " & " + mfo,
				"Помилка",
				javax.swing.JOptionPane.WARNING_MESSAGE);
				this.tfACC.requestFocus();
				return;
			}
			
		} else {
		
			String acc = IBANtools.GetAcc( this.tfACC.getText().trim() );
			String mfo = this.tfMFO_P.getText().trim();
			
					
			if ( ChkKey.ChkAcc(acc , mfo) != ' ' ) {
				javax.swing.JOptionPane.showMessageDialog(
				this.MFrame,
				"Помилка ключування МФО & Рахунок.\n" + acc + " & " + mfo,
				"Помилка",
				javax.swing.JOptionPane.WARNING_MESSAGE);
				this.tfACC.requestFocus();
				return;
			}
		}
		
		if ( ChkKey.ChkOkpo(this.tfFirmOKPO.getText().trim()) != ' ' ) {
			javax.swing.JOptionPane.showMessageDialog(
			this.MFrame,
			"Помилка в коді ЄДРПОУ !",
			"Помилка",
			javax.swing.JOptionPane.WARNING_MESSAGE);
			this.tfFirmOKPO.requestFocus();
			return;
		}

		if ( this.bankMode > 0) {
			if ( this.tfMFO_P.getText().trim().length() > 0 ) {
	    		// The partner MFO is appended in brackets so the list row shows which bank the
	    		// account is keyed against.
	    		this.modACC.addElement( this.tfACC.getText().trim() + " (" + this.tfMFO_P.getText() + ")" );
			} else {
	    		this.modACC.addElement( this.tfACC.getText().trim() );			
			}
		} else {
	    	this.modACC.addElement( this.tfACC.getText().trim() );
		}
		
		// Every new account starts in hryvnia; the currency can be changed later through
		// btValChangeClick.
		this.modVal.addElement("UAH 980");
		// Firm names longer than 38 characters are cut to 38, the same limit the rename dialog
		// uses.
		if ( this.tfFirmName.getText().trim().length()>38 ) {
   			this.modFirmName.addElement( this.tfFirmName.getText().trim().substring(0,38) );
		} else {
	     	this.modFirmName.addElement( this.tfFirmName.getText().trim() );
		}

		this.saveClientData();		

  		// OKPO and signature rows are appended after saveClientData, so the save sees account,
  		// currency and name rows for the new entry but not its OKPO and signature rows.
  		this.modFirmOKPO.addElement( this.tfFirmOKPO.getText().trim() );
    	this.modFirmSigns.addElement( "Підписів за рахунком " + this.cbFirmSigns.getItemAt( this.cbFirmSigns.getSelectedIndex()).toString().trim() );
   		
		if ( this.tfMFO_P != null ) this.tfMFO_P.setText("");
		this.tfACC.setText("");	
		this.tfACC.requestFocus();
	}
	
	//**********************************************************

// Account delete	
	private void btDelACCClick()
	{
	    
		// An empty list and no selection give the same message, so both cases stop before any
		// model is indexed.
		if (this.modACC.getSize() == 0) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		int idx = this.lsACC.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
			

		// The confirmation shows the account with its currency in brackets, taken from the same
		// index of the currency list.
		String accName =  this.modACC.getElementAt(idx) .toString() + " (" + this.modVal.getElementAt(idx).toString() + ")";
		
		Object[] options = {"Так", "Ні"};
		int sel = JOptionPane.showOptionDialog(this.MFrame,
				"Видалити рахунок: " + accName + " ?",
				" Питання ",
    				JOptionPane.DEFAULT_OPTION,
    				JOptionPane.QUESTION_MESSAGE,
    				null,
    				options,
    				options[0]);		
		
		// The options dialog returns the index of the chosen button, so "Так" at index 0 matches
		// YES_OPTION.
		if (sel == JOptionPane.YES_OPTION) {		
			// The five models are parallel lists, one row per account, so the same index is
			// removed from each; removing from only some would shift later rows out of line.
			this.modACC.remove(idx);
			this.modVal.remove(idx);
			this.modFirmName.remove(idx);
			this.modFirmOKPO.remove(idx);
			this.modFirmSigns.remove(idx);
			this.tfACC.requestFocus();
			this.saveClientData();
		}
		
	}
	
	//**********************************************************
	
	// Firm name change
		
	private void btFirmNameChangeClick()
	{
		int idx = this.lsFirmName.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		// showdialog
		MyDialWindow mm = new MyDialWindow(this.MFrame, 
							"Зміна назви організації", 
							this.modFirmName.elementAt(idx).toString().trim(), 
							38, 0);
		mm.setLocationRelativeTo( this.MFrame);
		mm.setVisible(true);

		// An empty or blank answer means the dialog was dismissed, and the stored row is left
		// unchanged.
		if ( mm.Ans.trim().length() != 0 ) {
			this.modFirmName.setElementAt( mm.Ans.trim(), idx);
		}
		mm = null;
	}
	
	//**********************************************************
	
		
	private void btFirmOKPOChangeClick()
	{
		
		int idx = this.lsFirmOKPO.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		// showdialog
		MyDialWindow mm = new MyDialWindow(this.MFrame, 
							"Зміна коду ОКПО", 
							this.modFirmOKPO.elementAt(idx).toString().trim(),
							10, 3);
		mm.setLocationRelativeTo( this.MFrame);
		mm.setVisible(true);

		if ( mm.Ans.trim().length() != 0 ) {
			this.modFirmOKPO.setElementAt( mm.Ans.trim(), idx);
	
		}
		mm = null;

	}
	
	//**********************************************************
	
			
	private void btFirmSignsChangeClick()
	{
		
		int idx = this.lsFirmSigns.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		// получ строку
		String vall = this.modFirmSigns.elementAt(idx).toString().trim();
		// выцепить чиселку
		int si = Integer.parseInt( vall.substring( vall.length()-1) ); 		
		// showdialog
		MyDialWindow mm = new MyDialWindow(this.MFrame, 
											"Зміна кількості підписів", 
											si - 1, 
											2);
		mm.setLocationRelativeTo( this.MFrame);
		mm.setVisible(true);

		if ( mm.Ans.trim().length() != 0 ) {
			this.modFirmSigns.setElementAt( mm.Ans.trim(), idx);	
		}
		mm = null;
	}
	
	//**********************************************************

	// change val
	
	private void btValChangeClick()
	{
		
		int idx = this.lsVal.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		// showdialog
		MyDialWindow mm = new MyDialWindow(this.MFrame,
											"Зміна коду валюти", 
											this.vn,  
											1);

		mm.setLocationRelativeTo( this.MFrame);
		mm.setVisible(true);
		
		if ( mm.Ans.trim().length() != 0 ) {
			this.modVal.setElementAt( mm.Ans , idx);
			this.saveClientData();
		}
		mm = null;
	}
	
	//**********************************************************
	

}
