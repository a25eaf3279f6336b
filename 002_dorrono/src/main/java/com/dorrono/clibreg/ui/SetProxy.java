/*
 * Builds a modal dialog for proxy settings: a use-proxy flag, an address, a five-digit port, and
 * optional login and password. The dialog has no listeners of its own; its widgets are protected,
 * so the caller reads them directly and calls checkFields before using them. Validation takes
 * place only when the proxy box is selected. It then checks that the port is set, that the address
 * has three well-placed dots and a length of 7 to 15, and that login and password are present when
 * authorization is selected.
 */
package com.dorrono.clibreg.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.ParseException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

/**
 * 
 * Настройка прокси-сервера.
 *
 */
class SetProxy extends JDialog 
{
	/**
	 * When this is unchecked, checkFields returns true without looking at any other field.
	 */
	protected JCheckBox  cbCUseProxy	= new JCheckBox("Використовувати проксі-сервер", false);  // Для коннекта  
	protected JCheckBox  cbAutho		= new JCheckBox("Дані авторизації", false);   // Флаг авторизации на прокси-сервере  
	protected JTextField tfCAddress 	= null;  // Адрес прокси-сервера для коннекта
	/**
	 * Five-digit masked field; empty positions show as '0'.
	 */
	protected JFormattedTextField  tfCPort = null;  // Порт прокси-сервера для коннекта
	 
	private Font fntMP12 			    = new Font("Monospaced", Font.PLAIN, 12);	
	private JFrame MFrame 				= null;  
	  
	protected JTextField tfLogin 				= null;
	protected JPasswordField tfPass  			= null;
	/**
	 * Registered as the default button, so Enter anywhere in the dialog triggers it.
	 */
	protected JButton btOk 						= new JButton("O\u043a  ",new ImageIcon(CliBRegApplication.class.getResource("logo/yes.png")));
	
 public SetProxy(JFrame parent, String name)
 {
     super(parent, name, true);

     Container cp = getContentPane();
     cp.setLayout(new BorderLayout());
     MFrame = parent;
     
     tfCAddress	= new JTextField(20);
     tfLogin     = new JTextField(20);
     tfPass      = new JPasswordField(20); 
     
     try {
     	// The mask allows exactly five digits, so ports above 65535, such as 99999, can still be
     	// typed.
     	MaskFormatter form = new MaskFormatter("#####"); 
     	form.setPlaceholderCharacter('0');
     	tfCPort 	= new JFormattedTextField(form);
     	// Starts the port field at 08080, a padded value that fills all five mask positions.
     	tfCPort.setValue("08080");
     }	catch(ParseException e){}   
     
     getRootPane().setDefaultButton(btOk);
     JPanel mainPanel 		= new JPanel(new GridLayout(7,1));
     JPanel CAddressPanel	= new JPanel(new FlowLayout(FlowLayout.LEFT));
     JLabel lbCAddress  	= new JLabel(UTT.AllignToMax("Адреса: ",8,' ')); 
     CAddressPanel.add(lbCAddress);
     CAddressPanel.add(tfCAddress);
     
     JPanel CPortPanel		= new JPanel(new FlowLayout(FlowLayout.LEFT));
     JLabel lbCPort 		= new JLabel(UTT.AllignToMax("Порт: ",8,' ')); 
     CPortPanel.add(lbCPort);
     CPortPanel.add(tfCPort);
     
     JPanel LoginPanel		= new JPanel(new FlowLayout(FlowLayout.LEFT));
     JLabel lbLogin			= new JLabel(UTT.AllignToMax("Логін", 8, ' ')); 
     LoginPanel.add(lbLogin);
     LoginPanel.add(tfLogin);
     
     JPanel PassPanel		= new JPanel(new FlowLayout(FlowLayout.LEFT));
     JLabel lbPass			= new JLabel(UTT.AllignToMax("Пароль", 8, ' ')); 
     PassPanel.add(lbPass);
     PassPanel.add(tfPass);

    
     mainPanel.add(cbCUseProxy);
     mainPanel.add(CAddressPanel);
     mainPanel.add(CPortPanel);
     mainPanel.add(new JLabel(" "));
     mainPanel.add(cbAutho);
     mainPanel.add(LoginPanel);
     mainPanel.add(PassPanel);  
          
     lbCAddress.setFont(fntMP12);
     tfCAddress.setFont(fntMP12);
     lbCPort.setFont(fntMP12); 
     tfCPort.setFont(fntMP12);
     cbCUseProxy.setFont(fntMP12);
     btOk.setFont(fntMP12);
     cbAutho.setFont(fntMP12);
     lbLogin.setFont(fntMP12);
     lbPass.setFont(fntMP12);
    
     // All inputs start disabled; only the two check boxes' state is read by checkFields.
     tfCAddress.setEnabled(false);
     tfCPort.setEnabled(false);
     cbAutho.setEnabled(false);
     tfLogin.setEnabled(false);
     tfPass.setEnabled(false);
     
     mainPanel.setBorder(new TitledBorder(  new EtchedBorder(),
     								        "", 
                                            TitledBorder.DEFAULT_JUSTIFICATION, 
				                            TitledBorder.DEFAULT_JUSTIFICATION, 
				                            fntMP12, Color.BLUE) );  
     JPanel okPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
 	 okPanel.add(btOk);
     cp.add(mainPanel, BorderLayout.CENTER); 
     cp.add(okPanel, BorderLayout.SOUTH);
      
	 setSize(400,280);
     setResizable(false);
   }
  // ---------------------------------------------------------
  protected boolean checkFields()
  {
	  if (cbCUseProxy.isSelected())				// using proxy ---------- 
      {
	     // "00000" is what the field shows when no digit was entered, because of the '0'
	     // placeholder.
	     if ("00000".equals(tfCPort.getText()))
	     {
	    	 tfCPort.requestFocus();
	    	 
	         JOptionPane.showMessageDialog(MFrame,
	               								 "Не заданий порт !",
	               								 "Помилка",
	               								 JOptionPane.ERROR_MESSAGE);
	         return false;	        
	     }
	     String sData = tfCAddress.getText();
	     
	     if ("".equals(sData)) {
	    	 tfCAddress.requestFocus();
	    	 
	         JOptionPane.showMessageDialog(MFrame,
	        		 						 "Не заданий IP !",
	        		 						 "Помилка",
	        		 						 JOptionPane.ERROR_MESSAGE);
	        return false;
	     }
	     int count = 0;
	     int pos   = 0;
	     // pos0 tracks the previous dot's index and starts at the first dot. With no dot at all
	     // the loop is skipped, count stays 0 and the dot-count check below rejects the address.
	     int pos0  = sData.indexOf(".");
	     
	     if (pos0 > -1) 
	     {
	         while (pos < sData.length())
	         {
	             if (sData.charAt(pos) == '.')
	             {
	            	 count++;
	            	 
	                 // Rejects a dot directly after the previous dot, a leading dot and a trailing
	                 // dot. For the first dot pos0 equals pos, so only the edge cases apply. For
	                 // "1..2.3", the dot at index 2 has pos0 = 1 and is rejected.
	                 if (pos0 == (pos-1) || pos == 0 || pos == (sData.length()-1))
	                 {
	                    JOptionPane.showMessageDialog(MFrame,
	                                     			"Помилка заповнення поля IP !",
	                                     			"Помилка",
	                                     			JOptionPane.ERROR_MESSAGE);
	                    tfCAddress.requestFocus();
	                    return false;
	                 }
	                 pos0 = pos;
	              }
	              pos++;
	          }
	      }// end if (pos0 > -1)
	      if (count != 3)
	      {
	          JOptionPane.showMessageDialog(MFrame,
	                        			   "Неправильна кількість роздільників '.' !",
	                        			   "Помилка",
	                        			   JOptionPane.ERROR_MESSAGE);
	          tfCAddress.requestFocus();
	          return false;
	      }           
	      if (sData.length() < 		7 ||
	    	  sData.length() > 		15 ) 
	      {
	          JOptionPane.showMessageDialog(MFrame,
	        		  				      "Помилка заповнення поля IP !",
	        		  				      "Помилка",
	        		  				      JOptionPane.ERROR_MESSAGE);
	          tfCAddress.requestFocus();
	          return false;	            
	      }// --------- end checking of IP address --------   -----------------------------------------   
	      // Login and password are required only when authorization is selected; both are trimmed,
	      // so a value of spaces alone counts as empty.
	      if (cbAutho.isSelected())
	      {
	         if ("".equals(tfLogin.getText().trim()))
	         {
	           JOptionPane.showMessageDialog(MFrame,
	        		 						"Не заданий логін !",
	        		 						"Помилка",
	        		 						JOptionPane.WARNING_MESSAGE);
	           tfLogin.requestFocus();
	           return false;
	         }
	         if ("".equals(tfPass.getText().trim()))
	         {
	           JOptionPane.showMessageDialog(MFrame, 
	        		   						"Не заданий пароль !",
	        		   						"Помилка",
	        		   						JOptionPane.WARNING_MESSAGE);
	           tfPass.requestFocus();
	           return false;
	         }
	         
	       }
       }// end if (cbCUseProxy.isSelected())
     // Reached when the proxy is unused or when every check above passed.
     return true;
  }// end of checkFields
}// end of class
