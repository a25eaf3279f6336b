package com.dorrono.clibreg.ui;

import com.dorrono.service.vega.AccInfo;
import com.dorrono.service.vega.NewUser;
import com.dorrono.service.vega.Verr;
import com.dorrono.service.vega.request.Request;
import com.dorrono.service.vega.request.SendRecv;
import com.dorrono.service.vega.utilx_ru.AccStruct;
import com.dorrono.service.vega.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

	private boolean is_0_or_1_or2 = false;

	private static SendRecv SR = null;
	private static Request RQ = null;
	private static int UID;
	private static AccStruct AS[] = null;
	private static AccInfo AI_F = null;
	private static NewUser NU[] = null;
	private static NewUser[] NU_R = null;
	private int MyIdx=0;

	private Container c = null;
	private JFrame MFrame = null;

	private JPanel PP = null;
	private int bankMode=0;

	private JPanel pFirmRoot2;
	
	private SetProxy setProxy=null;

	private JButton btNext=null;
	private JButton btBack=null;

	private JPanel pConnectRoot=null;
	private JRadioButton rbUKeys=null;
	private JTextField tfUIdc=null;	

	private JPanel pChoiceRoot = null;
	private JPanel pFirmRoot = null;
	private JTextField tfFirmName=null;
	private JTextField tfMFO_P=null;
	private JLabel lbMFO_P=null;
	private ClientCode tfFirmOKPO = new ClientCode();
	private JCheckBox cbKorp=null;
	private JLabel lbSign=null;
	private JComboBox cbFirmSigns=null;
	private JLabel lbACC=null;
	private IbanTextField tfACC=null;
	private JButton btAddACC = null;

	private JPanel pFirmFillRoot = null;

	private JPanel pKeyGenRoot = null;
	private DefaultListModel modGenKey=null;

	private JPanel pKeyRoot = null;
	private JPanel pFirmKeyRoot = null;
	private JTextField tfKeyNew=null;
	private JButton btSendReq = null;
	private JButton btPrintCert = null;

	private Font fntMP18 = new Font("Monospaced",Font.PLAIN,18);
	private Font Fn_15 = new Font("Monospaced",Font.PLAIN,15);
	

	/**
	 * Shows the client details page. Field visibility depends on rbUKeys: with it selected, the
	 * signer, account and MFO controls are hidden and the step title reads step 3 of 4 instead of
	 * 2 of 5.
	 */
	private void f4() {
		// Only the component at index 1 is treated as the current page. Index 0 is kept across
		// every page switch.
		int i=c.getComponentCount();
		if(i > 1) c.remove(1);
		PP = new JPanel(new BorderLayout());
		PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
		PP.add(pFirmRoot,BorderLayout.CENTER);
		PP.setVisible(true);
		c.add(PP,BorderLayout.CENTER);
		tfFirmOKPO.requestFocus();
		lbSign.setVisible(! rbUKeys.isSelected());
		cbFirmSigns.setVisible(! rbUKeys.isSelected());
        // cbKorp and lbMFO_P may be null, so they are only touched when present. When bankMode
        // equals 353575, cbKorp stays hidden whatever rbUKeys says.
        if(cbKorp != null)
		  if(bankMode == 353575)
		    cbKorp.setVisible(false);
		  else
		    cbKorp.setVisible(! rbUKeys.isSelected());
		if(lbMFO_P != null)
		{
			lbMFO_P.setVisible(! rbUKeys.isSelected());
			tfMFO_P.setVisible(! rbUKeys.isSelected());
		}
		pFirmRoot2.setVisible(! rbUKeys.isSelected());
		btAddACC.setVisible(! rbUKeys.isSelected());
		lbACC.setVisible(! rbUKeys.isSelected());
		tfACC.setVisible(! rbUKeys.isSelected());
		if(rbUKeys.isSelected())
			pFirmRoot.setBorder( new TitledBorder(new EtchedBorder()," Крок 3(із 4). Реквізити клієнта ",TitledBorder.CENTER,TitledBorder.TOP,fntMP18,Color.BLUE));
		else
			pFirmRoot.setBorder( new TitledBorder(new EtchedBorder()," Крок 2(із 5). Реквізити клієнта ",TitledBorder.CENTER,TitledBorder.TOP,fntMP18,Color.BLUE));
		// validate is needed after replacing a child of a shown container, otherwise the new page
		// is not laid out.
		MFrame.validate();
		MFrame.repaint();
	}

	/**
	 * Resets the wizard to the connection page with state 0. Back is disabled there and its text
	 * is restored, because it may read "to the start" after a send.
	 */
	private void backToFirstPanel() {
		 int i=c.getComponentCount();
		 if(i > 1) c.remove(1);
		 PP = new JPanel(new BorderLayout());
		 PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
		 PP.add(pConnectRoot,BorderLayout.CENTER);
		 PP.setVisible(true);
		 c.add(PP,BorderLayout.CENTER);
		 btBack.setText("Назад");
		 btBack.setEnabled(false);
		 btNext.setEnabled(true);
		 MFrame.validate();
         MFrame.repaint();
		 MyIdx = 0;
	}

	/**
	 * Moves one page back according to MyIdx. Each branch installs the earlier page and sets MyIdx
	 * to that page's state so the next click steps back again.
	 */
	private void btBackClick() {
		if(MyIdx == 1) { // вернуться на страницу подключения
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pConnectRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 0;
			MFrame.setTitle( "Реєстратор"+UTT.vers);
			btBack.setEnabled(false);
		}
		else if(MyIdx == 2) { // вернуться на страницу подключения
		     backToFirstPanel();
		}
		else if(MyIdx == 3) {
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pFirmRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 2;
		}
		else if(MyIdx == 4) { // созданные ключи удаляются после подтверждения
           // The confirmation appears only when keys were generated. Choosing the second option
           // ("Ні") cancels the whole step back, keys included.
           if(modGenKey.size() != 0) {
        	   Object[] options = { "Так", "Ні" };
        	   int sel = JOptionPane.showOptionDialog(MFrame,
        			          "Всі створені ключі будуть видалені.\n"+
        			          "Продовжити?", " Питання ", JOptionPane.DEFAULT_OPTION
        	        	      , JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
               if(sel == 1) return;
               DelAllKeys();
           }
		   // With rbUKeys selected the firm-details pages were skipped, so Back jumps straight to
		   // the connection page.
		   if(rbUKeys.isSelected()) { // если галка есть вернуться на pConnectRoot
				int i=c.getComponentCount();
				if(i > 1) c.remove(1);
				PP = new JPanel(new BorderLayout());
				PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
				PP.add(pConnectRoot,BorderLayout.CENTER);
				PP.setVisible(true);
				c.add(PP,BorderLayout.CENTER);
				btBack.setEnabled(false);
				btNext.setEnabled(true);
				btNext.requestFocus();
				MFrame.validate();
	            MFrame.repaint();
				MyIdx = 0;
		   }
		   else {
			   int i=c.getComponentCount();
			   if(i > 1) c.remove(1);
			   PP = new JPanel(new BorderLayout());
			   PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			   PP.add(pFirmFillRoot,BorderLayout.CENTER);
			   PP.setVisible(true);
			   c.add(PP,BorderLayout.CENTER);
	           btNext.setEnabled(true);
			   MFrame.validate();
               MFrame.repaint();
			   MyIdx = 3;
		   }
		}
		else if(MyIdx == 55) {
			// State 55 is reached by two routes, and is_0_or_1_or2 records which one. The flag
			// picks whether Back returns to the client details page (state 44) or to key
			// generation (state 4).
			if(is_0_or_1_or2) {  // вернуться на страничку pFirmRoot
				 btNext.setEnabled(true);
				 f4();
				 MyIdx = 44;
			}
			else {	// вернуться на страничку pKeyGenRoot
				f41();
	     		MyIdx = 4;
			}
		}
		else if(MyIdx == 5 || MyIdx == 44) {// вернуться на pKeyGenRoot
				f41();
		     MyIdx = 4;
		}
		else if(MyIdx == 9) {// вернуться на pChoiceRoot
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pChoiceRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 1;
		}
		else if(MyIdx == 10) {// вернуться на pKeyRoot
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pKeyRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 9;
			// Key generation is stopped when leaving the new-key page, and restarted by the state
			// 11 branch when that page is shown again.
			StopGenNewKey();
		}
		else if(MyIdx == 11) {// вернуться на pFirmKeyRoot
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pFirmKeyRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 10;
			tfKeyNew.requestFocus();
			GenNewKey();
		}
		else if(MyIdx == 19 || MyIdx == 18) {// вернуться на страницу подключения
         backToFirstPanel();
		}
		else if(MyIdx == 17) {
			// After a completed send, going back discards the whole session, so it is confirmed
			// first.
			Object[] options = { "Так", "Ні" };
			int sel = JOptionPane.showOptionDialog(MFrame,
		        "Буде здійснено повернення на стартову панель.\n"+
		        "Продовжити?", " Питання ", JOptionPane.DEFAULT_OPTION
        	    , JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
           	if(sel == 1) return;
			backToFirstPanel();
		}
System.out.println("btBackClick() MyIdx="+MyIdx);
   	}


	private void f41() {
		int i=c.getComponentCount();
		if(i > 1) c.remove(1);
		PP = new JPanel(new BorderLayout());
		PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
		PP.add(pKeyGenRoot,BorderLayout.CENTER);
		PP.setVisible(true);
		c.add(PP,BorderLayout.CENTER);
		btNext.setEnabled(true);
		MFrame.validate();
 	    MFrame.repaint();
	}

	/**
	 * Builds NU_R from NU with null slots dropped and order kept. For example, NU of length 4 with
	 * nulls at 1 and 3 gives NU_R of length 2 holding NU[0] and NU[2]. Both registration calls
	 * receive only this packed array.
	 */
	private void btSendReqClick() {
		int i, colvo=0;
		for(i=0; i<NU.length; i++) 
			if(NU[i] != null)
				colvo++;
		NU_R = new NewUser[colvo];
		colvo = 0;
		for(i=0; i<NU.length; i++) {
			if(NU[i] != null) {
				NU_R[colvo] = new NewUser();
				NU_R[colvo] = NU[i];
				colvo++;
			}
		}
		SR.TypeOfPackage = 105;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			int y=0;
			if(rbUKeys.isSelected()) {
				byte[] uidBytes = new byte[4];
				// Takes exactly the first 4 bytes of the entered text, encoded in the platform
				// default charset. Input shorter than 4 bytes makes arraycopy throw, so the field
				// must hold at least 4 bytes here.
				System.arraycopy(tfUIdc.getText().getBytes(), 0, uidBytes, 0, 4);
		   	    if(bankMode > 0) {
		   	    	AI_F.Reserved = "1";
		   	    	if(lb33.isSelected())
				   	    	AI_F.Reserved = "15";
				 	AI_F.CliName = tfFirmName.getText().trim();
				 	AI_F.Okpo = tfFirmOKPO.getText().trim();
		         	AccInfo[] AI_Acc = new AccInfo[1];
					AI_Acc[0] = new AccInfo();
		            AI_Acc[0].Acc.Acc = AI_F.Acc.Acc;
		            AI_Acc[0].Acc.Val = AI_F.Acc.Val;
		            y = RQ.R_FarReg2(UID, AI_F, AI_Acc, NU_R);
		            // The value returned by R_FarReg2 is kept as kp on the first user. The success
		            // dialog shows it as the binding code when lb33 is selected. NU_R must hold at
		            // least one user for this index.
		            if(NU_R[0].OD != null)
		            	NU_R[0].OD.kp = y;
		        }  
		        else  
		        	RQ.R_FarReg1(UID, uidBytes, NU_R);
			}
			else {
	        	AccInfo[] AI_Acc = new AccInfo[AS.length]; 
				for(i=0; i<AS.length; i++)
					AI_Acc[i] = AS[i].AI_Acc;
		   	    if(bankMode > 0) {
		   	    	y = RQ.R_FarReg2(UID, AI_F, AI_Acc, NU_R);
		            if(NU_R[0].OD != null)
		            	NU_R[0].OD.kp = y;
		        }  
		        else  
		        	RQ.R_FarReg(UID, AI_F, AI_Acc, NU_R);      
		    }
		} catch (Verr E) {  
			// The cursor is reset before the modal dialog so the error is not shown under a wait
			// cursor. Returning here leaves Send and the page state unchanged, so the request can
			// be sent again.
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(MFrame,VegaErrorSt(E),"Помилка",JOptionPane.ERROR_MESSAGE);
			return;
		}
  	    MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// After a successful send, Next and Send are disabled and Back becomes "to the start".
		// This stops the same request from being sent twice.
		btNext.setEnabled(false);
		btBack.setText("На початок");
		btSendReq.setEnabled(false);
		btPrintCert.setEnabled(true);
		if(! lb33.isSelected()) {
			JOptionPane.showMessageDialog(MFrame
				, "Запит на реєстрацію відправлено в банк успішно.\n"+
					"ОБОВ'ЯЗКОВО роздрукуйте сертифікати."
				, "Попередження", JOptionPane.INFORMATION_MESSAGE);
		} 
		else {
			JOptionPane.showMessageDialog(MFrame
				, "Запит на попередню реєстрацію відправлено в банк успішно.\n"+
					"Код прив'язки: "+NU_R[0].OD.kp+"\n"+
					"ОБОВ'ЯЗКОВО роздрукуйте сертифікат після того,\n"+
					"коли буде створений секретний ключ на мобільному пристрої.\n"+
					"Для цього може знадобитися код, який відображається на екрані.\n"+
					"Запишіть код!"
				, "Попередження", JOptionPane.INFORMATION_MESSAGE);

		};

		btPrintCertClick(false);
		btPrintCert.requestFocus();

		// Page state 17 makes Back ask for confirmation and then return to the connection page.
		MyIdx = 17;
		MFrame.repaint();
	}

	
	
	
	private void rbSetProxyAuthoClick() {
		setProxy.tfLogin.setEnabled(setProxy.cbAutho.isSelected());
		setProxy.tfPass.setEnabled(setProxy.cbAutho.isSelected());
	}

	/**
	 * Turning the proxy off also clears and disables authorisation. Clearing it through
	 * rbSetProxyAuthoClick keeps the login and password fields consistent with the checkbox.
	 */
	private void rbSetProxyClick() {
		setProxy.tfCAddress.setEnabled(setProxy.cbCUseProxy.isSelected());
		setProxy.tfCPort.setEnabled(setProxy.cbCUseProxy.isSelected());
		setProxy.cbAutho.setEnabled(setProxy.cbCUseProxy.isSelected());
		if(! setProxy.cbCUseProxy.isSelected()) {
			setProxy.cbAutho.setSelected(setProxy.cbCUseProxy.isSelected());
			rbSetProxyAuthoClick();
		}
	}



}
