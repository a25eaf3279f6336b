/*
 * Modal login prompt with no owner, centred on the screen, with one password field and Ок/Відміна
 * buttons. Ок only hides the dialog and sets the flag read by isButtonOkPressed, so the caller can
 * still read getPassword afterwards. Відміна and the title-bar close clear the flag and dispose.
 * Enter and Escape in the field click Ок and Відміна. setLabelErrorPass and close let the caller
 * end the prompt; the first also turns the label into a red error message.
 */
package com.dorrono.clientbank.ui;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class PasswordDialog extends JDialog implements ActionListener
{
	private JLabel			passwordLabel; //надпись с информацией
	private JPasswordField	passwordField; //поле для пароля
	private JButton			buttonOk;
	private JButton			buttonCancel;
	/**
	 * Stays false unless Ок was the last button pressed; Cancel and window closing reset it.
	 */
	private boolean isButtonOkPressed =	false;	//флаг нажатой кнопки ОК
	
	public PasswordDialog() 
	{
		super();
		getContentPane().setLayout(new BorderLayout());
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new GridLayout(2, 1));
		// indexOf('!') is 15, so the cut stops before index 14 and drops the space and "!"; the
		// label reads "Введіть пароль".
		String enterPassword = ("Введіть пароль !").substring(0, "Введіть пароль !".indexOf('!') - 1);
		
		//Поле - надпись с информацией
		passwordLabel = new JLabel(enterPassword);
		passwordLabel.setFont(UTT.MP14);
		passwordLabel.setForeground(Color.BLUE);
		
		//поле ввода пароля
		passwordField = new JPasswordField();
		passwordField.setFont(UTT.MP12);
		
		contentPanel.add(passwordLabel);
		contentPanel.add(passwordField);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		//Кнопки
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		ImageIcon buttonOkIcon = new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png"));
		buttonOk = new JButton("Ок",buttonOkIcon);
		buttonOk.setPreferredSize(new Dimension(100, 26));
		buttonOk.addActionListener(this);
		
		
		ImageIcon buttonCancelIcon = new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png"));
		buttonCancel = new JButton("Відміна",buttonCancelIcon);
		buttonCancel.setPreferredSize(new Dimension(100, 26));
		buttonCancel.addActionListener(this);
		
		buttonPanel.add(buttonOk);
		buttonPanel.add(buttonCancel);
		getContentPane().add(buttonPanel, BorderLayout.PAGE_END);
		
		//dialog properties
		
		setSize(350, 120);
		setTitle("Реєстрація");
		setResizable(false);
		// With null the dialog is centred on the screen, since it has no owner window.
		setLocationRelativeTo(null);
		setModal(true);
		
		// Closing through the title bar is treated the same as Cancel.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				isButtonOkPressed = false;
				setVisible(false);
				dispose();
			}
		});
		
		//Enter presses OK, Esc presses Cancel
		passwordField.addKeyListener(new KeyAdapter() 
		 {
            public void keyPressed(KeyEvent e) 
            {
            	 switch (e.getKeyCode()) 
            	 {
            	 	// The char literals are key codes 10 and 27, the values of VK_ENTER and
            	 	// VK_ESCAPE, so the shortcuts reuse the button handlers through doClick.
            	 	case '\n':
               		 buttonOk.doClick();
               		 break;
               	 case '\033':
               		 buttonCancel.doClick();
               		 break;
               	 default:
               		 break;
            	 }
            }
		 });
    }
     
    @Override
    public void actionPerformed(final ActionEvent e)
    {
    	Object source = e.getSource();
    	// Ок hides without disposing, which returns control to the caller blocked in
    	// setVisible(true) while the password stays readable.
    	if (source == buttonOk) 
    	{
    		isButtonOkPressed = true;
    		setVisible(false);
    	}
    	if (source == buttonCancel) 
    	{
    		isButtonOkPressed = false;
    		setVisible(false);
    		dispose();
    	}
    }
     
    public void setPasswordLabel(final String text)
    {
    	passwordLabel.setText(text);
    }
     
    public JPasswordField getPasswordField()
 	{
    	return passwordField;
 	}
     
    public boolean isButtonOkPressed()
    {
    	return isButtonOkPressed;
    }
     
    /**
     * JPasswordField.getPassword returns a new array on each call, so the caller can clear it
     * after use.
     */
    public char[] getPassword()
    {
    	return passwordField.getPassword();
    }
    
    /**
     * Hides the dialog, shows message in red in place of the prompt and selects the typed text so
     * that new input replaces it; the dialog stays hidden until it is shown again.
     */
    public void setLabelErrorPass(String message)
    {
    	setVisible(false);
    	passwordLabel.setForeground(Color.RED);
    	passwordLabel.setText(message);
    	passwordField.selectAll();
    	dispose();
	}
    
    /**
     * Hides and releases the dialog without changing isButtonOkPressed.
     */
    public void close()
    {
    	setVisible(false);
    	dispose();
    }
}
