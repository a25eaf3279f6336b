/*
 * Builds a modal dialog that first collects 32 bytes from RBPX, one per counted keystroke in a
 * grey field, and then asks for a password and its confirmation. The caller must run StartThread
 * before the user types, because the key listener reads RBPX.RetByte() and writes into RBX by
 * KeyPressCounterX. After 32 bytes are stored, the next counted keystroke stops RBPX, turns the
 * field green and enables the password fields and Ok. Ok runs CheckPW and closes with RBX filled
 * and Passw set. Cancel or closing the window stops RBPX if it is still running and sets RBX to
 * null, so the caller can tell the two outcomes apart.
 */
package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.style.FontFactory;
import com.dorrono.service.vega.utilx_ru.RandBytePick;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.vega.utilx_ru.VTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * 
 * Диалог генерации ключа и задания пароля к нему.
 *
 */
class MyGSKWindow extends JDialog
{
   private JButton 			btOk 			= null;  
   private JButton 			btCancel 		= null;
   private Container 		cp			    = null;
   /**
    * Entropy field: its keyTyped listener, not the text it holds, drives byte collection.
    */
   public JPasswordField 	tfKeyNewX 		= null;
   private JPasswordField 	tfPasswordXX 	= null;
   private JPasswordField 	tfPasswordXXX 	= null;
   /**
    * Created and started in StartThread; the listener stops it, joins it and nulls it once 32
    * bytes are collected, so it is already null by the time Ok is enabled.
    */
   public RandBytePick 		RBPX       		= null;
   /**
    * Holds one byte per counted keystroke; left filled after Ok, set to null on Cancel or window
    * close.
    */
   protected byte[] 		RBX       		= null;   
   /**
    * Trimmed password, assigned only when CheckPW succeeds; otherwise it stays "".
    */
   protected String 		Passw 			= "";
   /**
    * Number of bytes stored in RBX so far, from 0 to 32; it also indexes the next free slot.
    */
   private int 				KeyPressCounterX	=  0;
   /**
    * Last counted character; a keystroke equal to it is suppressed and not counted.
    */
   private int 				KeyPressPrevX		=  0;   
   private JFrame 			MFrame 			= null;
   
   private Font 		   fntMP16 			= new Font("Monospaced", Font.PLAIN, 16);
   private boolean 			flag 			= false;
  
   /**
    * Builds no widgets; it only allocates the 32-byte buffer.
    */
   public MyGSKWindow() {
	   super();
	   RBX = new byte[32];
   }
   //-------------------------------------------------------------------
   public MyGSKWindow(JFrame  parent, String name, Font _fntMFL, Font _fntPlain,String userName, String userSign )
   { 
      // Modal, so the caller's setVisible(true) blocks until dispose(), after which the caller
      // reads RBX and Passw.
      super(parent, name, true); 
      cp = getContentPane(); 
      cp.setLayout(new BorderLayout());
      MFrame = parent;
      
      final JPanel pFirmKeyR	 	= new JPanel(new BorderLayout());      
      cp.add(pFirmKeyR, BorderLayout.CENTER);   
      
      // заполнение данными о пользователе
      JPanel p08	= new JPanel(new FlowLayout(FlowLayout.LEFT));
      JPanel p09	= new JPanel(new FlowLayout(FlowLayout.LEFT));
      
      JLabel lb08 = new JLabel(UTT.AllignToMax("Посада",22, ' ')+":");
      JLabel lb09 = new JLabel(UTT.AllignToMax("Право підпису",22, ' ')+":");
      
      JTextField tf08 = new JTextField(38);
      tf08.setEditable(false);
      tf08.setText(userName);
      JTextField tf09 = new JTextField(12);
      tf09.setEditable(false);
      tf09.setText(userSign);
      tf08.setCaretPosition(0);
      tf09.setCaretPosition(0);
      
      lb08.setFont(_fntPlain); 
      lb09.setFont(_fntPlain);
      tf08.setFont(_fntPlain);
      tf09.setFont(_fntPlain); 
      
      p08.add(lb08);
      p08.add(tf08);
      p09.add(lb09);
      p09.add(tf09);
      // User data is display only and is kept out of focus traversal, so the key field gets focus.
      tf08.setRequestFocusEnabled(false);
      tf08.setFocusable(false);
      tf09.setRequestFocusEnabled(false);
      tf09.setFocusable(false);
      
      final JTextArea area = new JTextArea(15,1);
      area.setFont(FontFactory.getInstance().getFontType1());
      area.setEditable(false);
      area.setBorder( new TitledBorder( new EtchedBorder(),
    		  											   " Дії ", 
    		  											    TitledBorder.DEFAULT_JUSTIFICATION,
    		  											    TitledBorder.DEFAULT_JUSTIFICATION,
    		  											    fntMP16, Color.BLUE ));

      area.setFocusable(false);
      pFirmKeyR.add(area, BorderLayout.CENTER);      
      area.append("1. Для створення ключа зробіть 32 натискання в поле сірого кольору.\n\n");
      area.append("2. При досягненні 32 натискань поле змінить колір на зелений.\n");
      area.append("   Після цього стануть доступними поля введення пароля.\n\n");
      area.append("3. Введіть пароль, підтвердження пароля і натисніть кнопку 'Ok'");
      
      final JPanel p1 			= new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel       lb1 			= new JLabel("Рядок 32 символів :");
	  lb1.setFont(_fntPlain); 
	  p1.add(lb1);
	  tfKeyNewX               = new JPasswordField(38);
	  tfKeyNewX.setBackground(Color.lightGray); 
	  p1.add(tfKeyNewX);
	  tfKeyNewX.setFont(_fntPlain);
	      
      final JPanel p2 			= new JPanel(new GridLayout(6, 1));
      p2.setBorder(  new TitledBorder(new EtchedBorder(),
	  		" Генерація ключа ",
			TitledBorder.DEFAULT_JUSTIFICATION,
			TitledBorder.DEFAULT_JUSTIFICATION,
			_fntMFL, Color.BLUE) ); 
      pFirmKeyR.add(p2, BorderLayout.NORTH);
      
      final JPanel p21			= new JPanel(new FlowLayout(FlowLayout.LEFT));
      final JPanel p22			= new JPanel(new FlowLayout(FlowLayout.LEFT));
            
      p2.add(p08);
      p2.add(p09);
      p2.add(p1);      	      
      p2.add(p21);
      p2.add(p22);

      // пароль
      JLabel lb2 			= new JLabel("Пароль                :" );
      lb2.setFont(_fntPlain); 
      tfPasswordXX          = new JPasswordField(20);
      tfPasswordXX.setFont(_fntPlain);
      p21.add(lb2);  
      p21.add(tfPasswordXX);  
      // подтверждение пароля
      JLabel lb3 			= new JLabel("Підтвердження пароля  :");
      lb3.setFont(_fntPlain); 
      tfPasswordXXX         = new JPasswordField(20);
      tfPasswordXXX.setFont(_fntPlain);
      p22.add(lb3);
      p22.add(tfPasswordXXX);
                       
      final JPanel SouthP   = new JPanel(new GridLayout(1,3));
	  SouthP.setBorder( new TitledBorder(new EtchedBorder(),
			  						 	 "" , 
				  					     TitledBorder.DEFAULT_JUSTIFICATION, 
				  					     TitledBorder.DEFAULT_JUSTIFICATION, 
				  					     _fntPlain, Color.black) ); 
	  pFirmKeyR.add(SouthP, BorderLayout.SOUTH);
		  
	  btOk          		 = new JButton("Ok",new ImageIcon(MyGSKWindow.class.getResource("logo/yes.png")));	  		  
	  btCancel			     = new JButton("Скасування",new ImageIcon(MyGSKWindow.class.getResource("logo/remove.png")));
	      	    
	  SouthP.add(btOk);
	  SouthP.add(new JPanel());
	  SouthP.add(btCancel);
	  
	  // These stay disabled until the key listener has collected all 32 bytes, which forces the
	  // key to be made before the password is entered.
	  tfPasswordXX.setEnabled(false);
	  tfPasswordXXX.setEnabled(false);
	  btOk.setEnabled(false);  
	                      
	  MyEvent();  
	  // The frame's close button gets the same teardown as Cancel, so RBX is null after either
	  // one.
	  setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter() {	
    	   public void windowClosing(WindowEvent e)
    	   {
    		   try 
    		   {
    			   if (RBPX != null) 
    			   {		
    				   RBPX.stopRandBytePick1();
    				   RBPX.stop();
    				   RBPX.join();
    				   RBPX = null;
    			   }
    		   } catch (Exception g) {}
    		   
    		   RBX = null;
    	       dispose();
    	   }  });	  
      setSize(470,440);
      setResizable(false);
      tfKeyNewX.setCaretPosition(0);
      tfKeyNewX.setFocusable(true);    
      tfKeyNewX.requestFocus();
  }// ------------------------------------------------------------
  /**
   * Attaches one _MyEvent to each button and key listeners to the three input fields.
   */
  private void MyEvent()
  {
	  // mode 0 handles Ok and mode 1 handles Cancel.
	  class _MyEvent implements ActionListener {
		  int mode = 0;
		  public _MyEvent(int _mode){
			  mode = _mode;
		  }		  
          public void actionPerformed(ActionEvent e){ 	  
    	     switch(mode){
    	     case 0:    	    	 
 			   // A failed check leaves the dialog open; CheckPW has already shown the error.
 			   if (!CheckPW()) return;    			  
    	       dispose();         
    	       break;
    	     case 1: 
    	    	 	  try {
    	    	    	if (RBPX != null) {
    	    				RBPX.stopRandBytePick1();
    	    				RBPX.stop();
    	    	    		RBPX.join();
    	    	    		RBPX = null;}
    	    	    	} catch (Exception g) {}
    	    	    	RBX = null;
       	    	    	       	    	      
    	    	 	  dispose();    	    	 
    	      }
          }   
      }
	  
  	  btOk.addActionListener(new  _MyEvent(0));  
  	  btCancel.addActionListener(new _MyEvent(1));

	  tfKeyNewX.addKeyListener(new KeyListener() {	 	 
		  public void  keyPressed(KeyEvent e){}  
		  public void  keyReleased(KeyEvent e){}

		  public void  keyTyped(KeyEvent e){
			   char _Key = e.getKeyChar();

			   // Setting the char to 65535 (KeyEvent.CHAR_UNDEFINED) drops the repeat, so the
			   // field gets no character and the counter does not move. For example, typing "aab"
			   // counts only 2.
			   if (_Key == KeyPressPrevX) {
			      e.setKeyChar((char)65535);   
			   } else {
				  KeyPressPrevX = _Key;  

				  // Slots 0 to 31 are filled in turn. When the counter reaches 32, the next
				  // non-repeated keystroke goes to the else branch, so the switch happens on the
				  // 33rd counted key.
				  if (KeyPressCounterX < 32) {
					  // RBPX is not null-checked here, so StartThread must already have run.
					  RBX[KeyPressCounterX] = RBPX.RetByte();   
					  KeyPressCounterX++;				      
					  
				  } 
				  else 
				  {
					   // Any exception from stopping or joining is ignored; the UI still moves on
					   // to the password step.
					   try {
					    	if (RBPX != null) {
								RBPX.stopRandBytePick1();
								RBPX.stop();
					    		RBPX.join();
					    		RBPX = null;}
					    	} catch (Exception g) {}
					      
					    	tfKeyNewX.setBackground(Color.green);
					    	tfKeyNewX.setEnabled(false);
					    	tfPasswordXX.setEnabled(true);
					    	tfPasswordXXX.setEnabled(true);
					    	btOk.setEnabled(true);
					    	tfPasswordXX.requestFocus();					  
				  }	   
			  } 
	      }  });	    	    
	  tfPasswordXX.addKeyListener(new KeyListener() {	 	 
		  public void  keyPressed(KeyEvent e){			  
			  int keycode = e.getKeyCode();
			  // Key code 10 is VK_ENTER; Enter moves focus to the confirmation field.
			  if (keycode == 10) {
				  tfPasswordXXX.requestFocus();
			  }     
		  }  
		  public void  keyReleased(KeyEvent e){}

		  public void  keyTyped(KeyEvent e){
			  // Each typed key goes to VTool.LenFilterTF with a limit of 32.
			  VTool.LenFilterTF(e, 32, tfPasswordXX);
	      }  });	
	  tfPasswordXXX.addKeyListener(new KeyListener() {	 	 
		  public void  keyPressed(KeyEvent e){			  
			  int keycode = e.getKeyCode();
			  if (keycode == 10) {
				  // Enter in the confirmation field moves focus to Ok, so a second Enter can
				  // confirm.
				  btOk.requestFocus();
			  }     
		  }  
		  public void  keyReleased(KeyEvent e){}

		  public void  keyTyped(KeyEvent e){
			  VTool.LenFilterTF(e, 32, tfPasswordXXX);
	      }  });
  } // -----------------------------------------------------------
  /**
   * Resets the counter and the previous character, replaces RBX with a new zeroed buffer and
   * starts a fresh RandBytePick. Calling it again discards bytes already collected.
   */
  protected void StartThread()
  {
	  KeyPressCounterX = 0;
	  KeyPressPrevX 	 = 0;
 	  RBX       		 = new byte[32];   
 	  RBPX  	         = new RandBytePick();		     
	  RBPX.start();
  }// ---------------------------------------------------------
  /**
   * Each trimmed password must be at least 6 characters long, and both must match after trimming.
   * For example, "abc123 " and "abc123" are accepted and Passw becomes "abc123". The length
   * failures move focus to the offending field; a mismatch does not move focus.
   */
  private boolean CheckPW()
  {
	  if (tfPasswordXX.getText().trim().length() < 6) 
	  {
		  JOptionPane.showMessageDialog(MFrame, "Пароль повинен бути не менше 6-ти символів !",
				                        	    "Перевірка пароля", JOptionPane.ERROR_MESSAGE);
		  tfPasswordXX.requestFocus();
		  return false;
	  } 
	  if (tfPasswordXXX.getText().trim().length() < 6) 
	  {
		  JOptionPane.showMessageDialog(MFrame, "Пароль повинен бути не менше 6-ти символів !",
				                        	    "Перевірка пароля", JOptionPane.ERROR_MESSAGE);
		  tfPasswordXXX.requestFocus();
		  return false;
	  }
	  String pw = tfPasswordXX.getText().trim();
	  String pw1 = tfPasswordXXX.getText().trim();
	  
	  if (pw.equals(pw1) == false ) {
		  JOptionPane.showMessageDialog(MFrame, "Паролі не збігаються.", "Перевірка пароля", JOptionPane.ERROR_MESSAGE);
		  return false;		  
	  }  
	  Passw = pw;
	  return true;	  
  }
}// END OF MyGSKWindow
