/*
 * Shows a modal setup dialog whose content pane is a CardLayout with two cards, and the
 * constructor shows card "1" first. Card "1" offers two radio buttons: point to an existing
 * working directory, or create a new configuration. Card "2" holds an install-directory text field
 * and a folder-picker button. Every button is routed through MyEvent() to f(int), which records
 * the outcome in isOk and disposes the dialog, or opens help or a directory chooser. After the
 * modal dialog closes, the caller reads isOk, the radio selection and tfWorkD.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MyINISel extends JDialog{
	/**
	 * Only the two "Далі" buttons (cases 0 and 3) set this true; every other way out leaves it
	 * false.
	 */
	protected boolean isOk = false;
	
	private JButton btI = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
	
	/**
	 * Each card needs its own Next and Cancel buttons because a Swing component can sit in only
	 * one parent at a time.
	 */
	private JButton btOk = new JButton("Далі", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
	private JButton btOk2 = new JButton("Далі", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
	
	private JButton btCancel = new JButton("Вихід", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
	private JButton btCancel2 = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
	private JButton btSel = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/folder_open.png")));
	
	private ButtonGroup bg = null;
	/**
	 * Both radio buttons share one ButtonGroup, so exactly one stays selected; this one starts
	 * selected.
	 */
	protected JRadioButton rbSelPath = null;
	public JRadioButton rbNewFile = null;
	
	protected Container cp = null;
	
	private JFrame fra = null;

	private Font fnt12 = new Font("Dialog", Font.PLAIN, 12);
	
	protected CardLayout card = new CardLayout();
	/**
	 * Width is 29 columns; the text is only a default until the user edits it or picks a folder.
	 */
	protected JTextField tfWorkD = new JTextField(29);

	public MyINISel(JFrame Owner, String Title){
		super(Owner, Title, true);
		fra = Owner;
		
		cp = getContentPane();
		cp.setLayout(card);
		
		isOk = false;
		
		JPanel pAleft = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pAleft.add(tfWorkD);
		pAleft.add(btSel);
		// On Windows the default is "C:\$BankOnline\"; elsewhere it is the home directory plus
		// "/$BankOnline/", e.g. "/home/u/$BankOnline/". Both keep a trailing separator.
		if(UTT.isWindows()) tfWorkD.setText("C:"+File.separator+"$BankOnline"+File.separator);
		else tfWorkD.setText(UTT.getUserHomeDir()+File.separator+"$BankOnline"+File.separator);
		
		JPanel pA2 = new JPanel(new BorderLayout());
		pA2.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));

		JPanel pC2 = new JPanel(new GridLayout(1,3));
		pC2.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
		
		JLabel stWd = new JLabel("Каталог для встановлення");
		stWd.setFont(new Font("Dialog", Font.BOLD, 12));
		tfWorkD.setFont(fnt12);
		
		pA2.add(stWd, BorderLayout.NORTH);
		pA2.add(pAleft, BorderLayout.CENTER);
		pA2.add(pC2, BorderLayout.SOUTH);
		
		pC2.add(btOk2);
		pC2.add(new JPanel());
		pC2.add(btCancel2);
		// In the demo build the second card's cancel button reads "Вихід", like the first card's.
		if(UTT.demoVer()) btCancel2.setText("Вихід");
		
		JPanel pA = new JPanel(new BorderLayout());
		pA.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
		
		// The constraint strings "1" and "2" are the names card.show() uses to switch cards.
		cp.add(pA, "1");
		cp.add(pA2, "2");
		card.show(cp, "1");
		
		btI.setBorder(new EmptyBorder(0,0,0,0));
		btI.setToolTipText("Допомога");
		
		JPanel pB = new JPanel(new BorderLayout());
		pB.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
		
		pA.add(pB, BorderLayout.CENTER);
		bg = new ButtonGroup();
		rbSelPath = new JRadioButton("Вказати шлях до робочого каталога", true);
		rbNewFile = new JRadioButton("Створити нову конфігурацію");
		bg.add(rbSelPath); 
		bg.add(rbNewFile); 
		
		JPanel panl = new JPanel(new BorderLayout());
		panl.add(rbSelPath, BorderLayout.WEST);
		panl.add(btI, BorderLayout.EAST);
		
		pB.add(panl, BorderLayout.NORTH);
		pB.add(rbNewFile, BorderLayout.SOUTH);
		
		JPanel pC = new JPanel(new GridLayout(1,3));
		pC.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
		
		pA.add(pC, BorderLayout.SOUTH);
		pC.add(btOk);
		pC.add(new JPanel());
		pC.add(btCancel);

		// Enter presses btOk, the first card's Next button.
		getRootPane().setDefaultButton(btOk);
		MyEvent();
		
		// The close box only disposes the dialog and leaves isOk untouched, so closing it counts
		// the same as cancelling.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		setSize(400, 140);
		setResizable(false);
		
		rbSelPath.setFont(fnt12);
		rbNewFile.setFont(fnt12);
		btOk.setFont(fnt12);
		btCancel.setFont(fnt12);
		btOk2.setFont(fnt12);
		btCancel2.setFont(fnt12);
		btSel.setFont(fnt12);
	}

	/**
	 * Opens a directories-only chooser that starts in the user's home directory. Only an approved
	 * choice overwrites tfWorkD. getPath() drops the default's trailing separator, so "/home/u/x"
	 * is stored as is.
	 */
	private void btSelProc(){
		JFileChooser fdial = new JFileChooser(UTT.getUserHomeDir());
		fdial.setDialogTitle("Каталог для встановлення");
		fdial.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fdial.setApproveButtonText(" Вибрати");
		// The chooser is parented to the owner frame, not to this dialog.
		int result = fdial.showSaveDialog(fra);
		if(result == JFileChooser.ERROR_OPTION || result == JFileChooser.CANCEL_OPTION) return;
		else tfWorkD.setText(fdial.getSelectedFile().getPath());
	}
	
	/**
	 * Each button gets a listener that carries a fixed index and forwards it to f(): 0 btOk, 1
	 * btCancel, 2 btI, 3 btOk2, 4 btCancel2, 5 btSel.
	 */
	private void MyEvent(){
		class _MyEvent implements ActionListener{
			int j = 0;
			
			public _MyEvent(int j1){
				j = j1;
			}
			
			public void actionPerformed(ActionEvent e){
				f(j);
			}
		}
		
		btOk.addActionListener(new _MyEvent(0));
		btCancel.addActionListener(new _MyEvent(1));
		btI.addActionListener(new _MyEvent(2));
		
		btOk2.addActionListener(new _MyEvent(3));
		btCancel2.addActionListener(new _MyEvent(4));
		btSel.addActionListener(new _MyEvent(5));
	}
	
	// handles button actions by the index given in MyEvent()
	private void f(int j){
		// Indices 0 and 3 confirm, 1 and 4 cancel, 2 shows help and 5 opens the chooser. Any other
		// index does nothing.
		switch(j){
		case 0: case 3:
			isOk = true;
			dispose();	
			break;
			
		case 1: case 4:
			isOk = false;
			dispose();	
			break;
			
		case 2:
			// The help text tells the user to find the directory containing clisun.ini, select the
			// file and press 'Зберегти'.
			JOptionPane.showMessageDialog(fra,
	                "Під час пошуку шляху до робочого каталогу,\n"+
	                "необхідно знайти директорію з файлом clisun.ini,\n"+
	                "вибрати його і натиснути на клавішу 'Зберегти'.",
	                " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
			break;
			
		case 5: btSelProc(); break;
		}
	}
	
}
