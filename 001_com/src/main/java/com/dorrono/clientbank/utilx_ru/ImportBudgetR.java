/*
 * Modal dialog that collects a budget number, a budget identifier and a masked confirmation code,
 * then reports whether the user confirmed. The constructor builds the form and wires three exits.
 * OK validates the fields, sets state_change to true and disposes; the cancel button and the
 * window's close box set it to false. Because the dialog is modal, a caller's show call returns
 * only after dispose, and the caller then reads state_change and the three getters. getCodeP
 * reorders the masked digit pairs before returning them.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

public class ImportBudgetR extends JDialog {
    
    private JButton JButtonOk						= new JButton("Виконати", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
	private JButton JButtonBack						= new JButton(" Відміна  ", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
	
	private JTextField MaskBudgetNum				= new JTextField(10);
	private JTextField MaskBudgetId					= new JTextField(5);
	private JFormattedTextField MaskCodeP			= null;
	/**
	 * Result flag the caller reads after the dialog closes; it is true only after the OK handler
	 * passes every check.
	 */
	public boolean state_change						= false;
	
	private JFrame par;
	
	public ImportBudgetR(JFrame parent, String str) {
		super(parent, str, true);
		par				= parent;
		
		try {
            // Eight two-digit groups separated by dashes. Unfilled positions show '0', so an
            // untouched field reads as all zeros, which getCodeP turns into an empty string.
            MaskFormatter mask = new MaskFormatter("##-##-##-##-##-##-##-## ");
            mask.setPlaceholderCharacter('0');
            MaskCodeP	= new JFormattedTextField(mask);
            
        } catch (Exception excp) {
        }
		Container cp	= getContentPane();
		cp.setLayout(new BorderLayout());
		
		// Labels and fields sit in two parallel three-row grids, so row i of the label column
		// lines up with row i of the field column.
		JPanel panel1L  = new JPanel(new GridLayout(3,1));
		JPanel panel1R  = new JPanel(new GridLayout(3,1));
		
		JPanel panel1   = new JPanel(new BorderLayout());
		panel1.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP , UTT.MP12, Color.blue));
		
		JPanel CardNamePan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		CardNamePan.add(MaskBudgetNum);
		JPanel CardNamePanL = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lbCardNamePan   = new JLabel("Номер бюджета");
		lbCardNamePan.setFont(UTT.MB12);
		CardNamePanL.add(lbCardNamePan);
		
		JPanel CardCliNamePan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		CardCliNamePan.add(MaskBudgetId);
		JPanel CardCliNamePanL = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lbCardCliNamePan   = new JLabel("Ідентифікатор");
		lbCardCliNamePan.setFont(UTT.MB12);
		CardCliNamePanL.add(lbCardCliNamePan);
		
		JPanel SumPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		SumPan.add(MaskCodeP);
		JPanel SumPanL = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lbSumPan   = new JLabel("Код підтвердження");
		lbSumPan.setFont(UTT.MB12);
		SumPanL.add(lbSumPan);
		
		panel1L.add(CardNamePanL);
		panel1L.add(CardCliNamePanL);
		panel1L.add(SumPanL);
		
		panel1R.add(CardNamePan);
		panel1R.add(CardCliNamePan);
		panel1R.add(SumPan);
		
		panel1.add(panel1R, BorderLayout.EAST);
		panel1.add(panel1L, BorderLayout.CENTER);
		
		setSize(330,185);
		
		cp.add(panel1, BorderLayout.NORTH);
		
	    JPanel panel6	= new JPanel(new FlowLayout(FlowLayout.CENTER));
	    panel6.add(JButtonOk);
	    panel6.add(JButtonBack);
	    cp.add(panel6, BorderLayout.EAST);
	    
	    setResizable(false);
	    
	    JButtonOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				// Checks run in a fixed order and stop at the first failure, moving focus to the
				// field that failed. An empty identifier gets the missing-field message before the
				// length check, so only a non-empty value such as "123" reaches the 4-character
				// warning.
				if (getBudgetNum().isEmpty()) {
			    	JOptionPane.showMessageDialog(par,
			    			"Заповнені не всі поля !\n"+
			    			"Поле 'Номер бюджета'.",
			    			" Повідомлення ", JOptionPane.WARNING_MESSAGE);
			    	MaskBudgetNum.requestFocus();
			    	return;
			    }
				if (getBudgetId().isEmpty()) {
			    	JOptionPane.showMessageDialog(par,
			    			"Заповнені не всі поля !\n"+
			    			"Поле 'Ідентифікатор'.",
			    			" Повідомлення ", JOptionPane.WARNING_MESSAGE);
			    	MaskBudgetId.requestFocus();
			    	return;
			    }
				if (getBudgetId().length() < 4) {
			    	JOptionPane.showMessageDialog(par,
			    			"Поле 'Ідентифікатор'.\n"+
			    			"Довжина поля не може бути меньше 4 символів.",
			    			" Повідомлення ", JOptionPane.WARNING_MESSAGE);
			    	MaskBudgetId.requestFocus();
			    	return;
			    }
				// getCodeP returns empty both for an all-zero mask and for text that does not
				// split into eight groups.
				if (getCodeP().isEmpty()) {
			    	JOptionPane.showMessageDialog(par,
			    			"Заповнені не всі поля !\n"+
			    			"Поле 'Введіть код підтвердження із СМС'.",
			    			" Повідомлення ", JOptionPane.WARNING_MESSAGE);
			    	MaskCodeP.requestFocus();
			    	return;
			    }
				state_change	= true;
				ImportBudgetR.this.dispose();
			}
		});
	    
	    JButtonBack.addActionListener(new ActionListener() {
	    	
			public void actionPerformed(ActionEvent e) {
				state_change	= false;
				ImportBudgetR.this.dispose();
			}
		});
	    
	    // Closing through the window decoration goes through windowClosing, so it behaves like
	    // cancel and leaves state_change false.
	    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	    addWindowListener(new WindowAdapter() {
	    	public void windowClosing(WindowEvent e) {
	    		state_change	= false;
	    		ImportBudgetR.this.dispose();
	       	}
	    });
		
		UTT.ObrTF(MaskBudgetNum, 9, true);
		UTT.ObrTF(MaskBudgetId, 4, false);
		
		JButtonOk.setFont(UTT.DP12);
		JButtonBack.setFont(UTT.DP12);
		
		MaskBudgetNum.setFont(UTT.MP12);
		MaskBudgetId.setFont(UTT.MP12);
		MaskCodeP.setFont(UTT.MP12);
		
		MaskBudgetNum.requestFocus();
		// Enter activates OK, so it runs the same validation; the multi-click threshold makes
		// rapid repeated clicks on OK count once.
		getRootPane().setDefaultButton(JButtonOk);
		JButtonOk.setMultiClickThreshhold(UTT.MultiClickThreshhold);
	}

	public String getBudgetNum() {
		return MaskBudgetNum.getText();
	}
	
	public String getBudgetId() {
		return MaskBudgetId.getText();
	}
	
	public String getCodeP() {
		// Trimming removes the mask's trailing space before splitting on dashes. Example:
		// "11-22-33-44-55-66-77-88 " gives s[0]="11" through s[7]="88", and the method returns
		// "4422331166558877".
		String [] s = MaskCodeP.getText().trim().split("-");
		String CodeP = "";
		if (s.length == 8) {
			// reassembles the code from the mask's pairs in a fixed order
			CodeP = s[3] + 
					s[1] + 
					s[2] + 
					s[0] + 
					s[5] + 
					s[4] + 
					s[7] + 
					s[6];
			if ("0000000000000000".equals(CodeP)) return "";
		}
		return CodeP;
	}
}
