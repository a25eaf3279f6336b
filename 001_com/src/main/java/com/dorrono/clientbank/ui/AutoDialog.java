/*
 * Builds a modal progress dialog for an automatic exchange cycle with the bank. The constructor
 * picks one of two layouts by title: the "АвтоІмпорт з відправл." title gets a compact box with a
 * read-only text and Stop/Minimise buttons, and any other title gets a counters panel with Stop,
 * Run and Help buttons. Counts come in an int array read at indexes 1 to 8. setTextToJL writes
 * them into the labels and can be called again with fresh counts.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class AutoDialog extends JDialog {

	private Container cp;
	/**
	 * These buttons are created here, but no listeners are attached to them in this class.
	 */
	protected JButton jbStop, jbRun, jbSvernut, viewDocWithErr, viewImpDocWithErr, viewDocDelWithErr, btHelp;
	private JPanel ButtonPanel ;
	
	/**
	 * Counter labels are filled only by setTextToJL. In the compact layout they are never placed
	 * or filled, so they keep empty text.
	 */
	public JLabel JL00, JL3, JL4, JL44, JL5, JL6, JL7, JL8;
	
	protected AutoDialog(JFrame frame, String zag, String addStr, boolean autoView, int[] kilVsego ){
		
		super(frame, zag, true);
		cp = getContentPane();
		jbStop = new JButton("Зупинити");
		jbRun = new JButton("Виконати");
		jbSvernut = new JButton(" Згорнути ");
		viewDocWithErr = new JButton( new ImageIcon(this.getClass().getClassLoader().getResource("rec/exportN.gif")));
		viewImpDocWithErr = new JButton( new ImageIcon(this.getClass().getClassLoader().getResource("rec/exportN.gif")));
		viewDocDelWithErr = new JButton( new ImageIcon(this.getClass().getClassLoader().getResource("rec/exportN.gif")));
		btHelp = new JButton("Допомога", new ImageIcon(this.getClass().getClassLoader().getResource("rec/information-balloon.png")));
		ButtonPanel = new JPanel();
		JL00 = new JLabel(""); JL3 = new JLabel(""); JL4 = new JLabel(""); JL44 = new JLabel(""); JL5 = new JLabel(""); JL6 = new JLabel(""); JL7 = new JLabel("") ; JL8 = new JLabel("");
		// A null counts array is replaced by a 9-element array so that setTextToJL can read
		// indexes 1 to 8. Index 0 is never read, and the explicit zero stores only repeat Java's
		// default values.
		if (kilVsego==null) {
			kilVsego = new int[9];
			kilVsego[1] = 0;
			kilVsego[2] = 0;
			kilVsego[3] = 0;
			kilVsego[4] = 0;
			kilVsego[5] = 0;
			kilVsego[6] = 0;
			kilVsego[7] = 0;
			kilVsego[8] = 0;
		}
		this.setLocationRelativeTo(frame);
		setResizable(false);
		setTitle(zag);
		// The window close button does nothing, so only code can close this dialog.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		cp.setLayout(new BorderLayout());
		
		jbStop.setForeground(Color.RED);
		
		jbStop.setFont(UTT.MB13);
		
		jbRun.setFont(UTT.MB13);
		btHelp.setFont(UTT.MB13);
		cp.add(ButtonPanel);
		ButtonPanel.setLayout(new BorderLayout());
		
		// An exact match on the title selects the compact layout. Any other title, including null,
		// gets the counters layout.
		if (("АвтоІмпорт з відправл.").equals(zag)){
			
			ButtonPanel.setPreferredSize(new Dimension(50,50));
			
			JTextArea aa = new JTextArea(2,2); aa.setFont(UTT.MP12); aa.setBackground(ButtonPanel.getBackground()); ButtonPanel.add(aa, BorderLayout.NORTH);
			aa.setText(addStr); aa.setEditable(false);aa.setFocusable(false); 
			
			JPanel jp = new JPanel(new FlowLayout(FlowLayout.CENTER));  
			
			jp.add(jbStop); jp.add(jbSvernut);
			
			ButtonPanel.add(jp, BorderLayout.CENTER);
			// Stop becomes the root pane's default button, so pressing Enter in the compact dialog
			// triggers Stop.
			this.setSize(420, 125); this.getRootPane().setDefaultButton(jbStop); jbSvernut.setFont(UTT.MB13);
		}
		else {
			
			JPanel up1 = new JPanel(new BorderLayout());
			// Both grids have 10 rows so that each icon button in up2 lines up with a label row in
			// up. up holds 10 labels and up2 holds 9 cells.
			JPanel up = new JPanel(new GridLayout(10,1));
			
			JPanel up2 = new JPanel(new GridLayout(10,1));
			
			TitledBorder border = new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP10, Color.blue);
			up1.setBorder(border);

			JLabel JL1 = new JLabel(" "+	UTT.AllignToMax("Моніторинг платежів", 39,' ')+": "+"Ув."); 
			
			String s2 = " "+	UTT.AllignToMax("Моніторинг дод. платежів", 39,' ')+": ";
		    // The second line reports autoView as on or off, while the first line always shows on.
		    if (autoView) s2 += "Ув."; else s2 += "Вимк."; 
		    JLabel JL2 = new JLabel(s2);
		    
		    JL1.setFont(UTT.MB13); JL2.setFont(UTT.MB13); JL3.setFont(UTT.MB13); JL00.setFont(UTT.MB13); JL4.setFont(UTT.MB13); 
			JL44.setFont(UTT.MB13); JL5.setFont(UTT.MB13); JL6.setFont(UTT.MB13); JL7.setFont(UTT.MB13); JL8.setFont(UTT.MB13);
			
			// Fills the counter labels and enables each view button only when its error count is
			// nonzero.
			setTextToJL(kilVsego);
			
			// Row order differs from index order: rows 3 to 10 show indexes 3, 5, 4, 1, 2, 7, 8,
			// 6.
			up.add(JL1);
			up.add(JL2);
			up.add(JL4);
			up.add(JL44);
			
			up.add(JL5);	
			up.add(JL3);
			up.add(JL00);
			up.add(JL7);
			up.add(JL8);
			up.add(JL6);
			viewDocWithErr.setPreferredSize(new Dimension(20, 20));
			viewDocWithErr.setToolTipText("Перегляд документів з помилкою");
			viewImpDocWithErr.setPreferredSize(new Dimension(20, 20));
			viewImpDocWithErr.setToolTipText("Перегляд відбракованих документів");
			viewDocDelWithErr.setPreferredSize(new Dimension(20, 20));
			viewDocDelWithErr.setToolTipText("Перегляд документів з помилкою");
			// The spacers put the view buttons in rows 4, 7 and 9. These sit beside the rows for
			// imported with error (index 5), sent with error (index 2) and deleted with error
			// (index 8).
			up2.add(new JLabel(" ")); up2.add(new JLabel(" ")); up2.add(new JLabel(" "));
			up2.add(viewImpDocWithErr); up2.add(new JLabel(" "));up2.add(new JLabel(" "));
			up2.add(viewDocWithErr);
			up2.add(new JLabel(" "));
			up2.add(viewDocDelWithErr);
			up1.add(up, BorderLayout.WEST);
			up1.add(up2, BorderLayout.EAST);
			ButtonPanel.add(up1, BorderLayout.NORTH);

			
			JPanel sPan = new JPanel(new FlowLayout(FlowLayout.CENTER));  
			
			sPan.add(jbStop); sPan.add(jbRun);sPan.add(btHelp);jbRun.setForeground(Color.BLUE); 
			ButtonPanel.add(sPan, BorderLayout.SOUTH);
			
			this.setSize(415, 285);  
		}
		
	}
	
	/**
	 * Rewrites all eight counter labels from the array and toggles the three view buttons. The
	 * array needs at least 9 elements, or reading index 8 throws ArrayIndexOutOfBoundsException.
	 * For example, {0,12,0,30,5,2,7,0,0} enables only the imported-with-error button, because
	 * index 5 is 2 and indexes 2 and 8 are 0.
	 */
	protected void setTextToJL(int[] kilVsego){
		
		JL3.setText(" "+	UTT.AllignToMax("Кіл.-ть відісланих платежів", 39,' ')+": "+kilVsego[1]);
		JL00.setText(" "+	UTT.AllignToMax("Кіл.-ть відісланих з помилкою", 39,' ')+": "+kilVsego[2]);
		JL4.setText(" "+	UTT.AllignToMax("Кіл.-ть імпортованих платежів", 39,' ')+": "+kilVsego[3]);
		JL44.setText(" "+	UTT.AllignToMax("Кіл.-ть імпортованих з помилкою", 39,' ')+": "+kilVsego[5]);
		JL5.setText(" "+	UTT.AllignToMax("Кіл.-ть платежів для надсилання в банк", 39,' ')+": "+kilVsego[4]);
		JL6.setText(" "+	UTT.AllignToMax("Кіл.-ть відпрацьованих циклів", 39,' ')+": "+kilVsego[6]);	
		JL7.setText(" "+	UTT.AllignToMax("Кіл.-ть платежів для видалення", 39,' ')+": "+kilVsego[7]);
		JL8.setText(" "+	UTT.AllignToMax("Кіл.-ть платежів що видалялися з помилкою", 39,' ')+": "+kilVsego[8]);
		
		if (kilVsego[2]==0)	viewDocWithErr.setEnabled(false); else {viewDocWithErr.setEnabled(true);}
		if (kilVsego[5]==0)	viewImpDocWithErr.setEnabled(false); else {viewImpDocWithErr.setEnabled(true);}
		if (kilVsego[8]==0)	viewDocDelWithErr.setEnabled(false); else {viewDocDelWithErr.setEnabled(true);}
      
	}

}
