/*
 * Builds a Swing panel that shows a register of payment documents, with controls to form, search,
 * save, print and export it. The left side is a card stack holding a plain text area (card "1")
 * and a styled text pane (card "2"). The right side holds the register kind list, a period
 * chooser, the entry kind list and the action buttons; the period chooser's cards switch between a
 * date range, an archive month and year, and a single day. The formVip methods write styled text
 * into the pane by inserting strings at a running offset that each helper returns, so the calls
 * must be chained in output order. The single-account table stores its column offsets in
 * columnPos, and GetSelectedDocument later reads them to map the caret row back to a document.
 */
package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.DocumentV;
import Vega.Saldo;
import Vega.UserInfo;

import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;
import javax.swing.text.MaskFormatter;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class RegisterPanK extends JPanel{

	/**
	 * Plain register view on card "1" of df, used for every register kind that isNewRegister
	 * rejects.
	 */
	protected JTextArea main_text_area = new JTextArea(20,20);
	/**
	 * Screen width and height that setMySize matches against; the constructor and setMySize2
	 * replace them.
	 */
	private int xx = 800;
	private int yy = 600;	
	
	protected int zanosit_v_reestr = -1;	
	protected int view_period = -1;	
	protected int month_archive = -1;	
	protected int year_archive = -1;	
	private int period = -1;	
	protected String  text_date1 = "";	
	protected String  text_date2 = "";	
	protected int pok_vreestr = -1;	

	private JPanel root = new JPanel();

	private JPanel control = new JPanel(new BorderLayout());
	private JScrollPane sp = null;

	/**
	 * Filled with the two sort orders only when mode is true, and then added to the operations
	 * panel hidden.
	 */
	protected JComboBox cbUpDown = new JComboBox(); 
	protected JButton btSaveAsFile = new JButton("       Зберегти",new ImageIcon(this.getClass().getClassLoader().getResource("rec/disk.png")));
	protected JButton btPrint = new JButton("       Друк",new ImageIcon(this.getClass().getClassLoader().getResource("rec/printer.png")));
	protected JButton btForm = new JButton("Сформувати",new ImageIcon(this.getClass().getClassLoader().getResource("rec/arrow_circle.png")));
	protected JRadioButton rbTek = new JRadioButton("Поточні",true);	
	protected JRadioButton rbOnDay = new JRadioButton("За день");	
	protected JRadioButton rbArch = new JRadioButton("Архівні");	
	private ButtonGroup bg = new ButtonGroup();
	/**
	 * Register kinds. Items 0 to 6 are added unconditionally, 7 to 10 only when mode is true, and
	 * 11 and 12 only when isRegStat also holds. The index tests elsewhere (7, 8, 10, 11, 12)
	 * therefore refer only to mode-true items.
	 */
	protected JComboBox vreestr = new JComboBox();
	private JPanel second2 = new JPanel(new GridLayout(2,1));
	private JPanel second5 = new JPanel(new GridLayout(2,1));
	private JPanel second33 = new JPanel(new GridLayout(2,1));
	private JLabel lbIz = new JLabel("з  ");
	private JLabel lbPo = new JLabel("по ");
	private JLabel lbMonth = new JLabel("міс.");
	private JLabel lbYear = new JLabel("рік  ");


	public JFormattedTextField date1 = null;			
	public JFormattedTextField date2 = null;
	protected JFormattedTextField tfonDate = null;
	/**
	 * Switches the period cards: "1" is the date range, "2" the archive month and year, "3" the
	 * single day.
	 */
	private CardLayout card = new CardLayout();
	private JPanel jp = new JPanel();
	protected JComboBox monthArch = new JComboBox(UTT.monthMas);	
	protected JComboBox yearArch = new JComboBox();

	/**
	 * Entry kind list; every change copies its index to MyCFGK.vDocReg, and its item order matches
	 * the cases of getRegTit.
	 */
	protected JComboBox sp3 = new JComboBox();	
	private JButton btFind = new JButton("          Пошук",new ImageIcon(this.getClass().getClassLoader().getResource("rec/magnifier_zoom.png")));


	private JTextField tfFind = new JTextField(10);

	private JRadioButton rbCyclically = new JRadioButton("Циклічний",true);
	protected JPanel second1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	public DocumentV[] Docs;
	public DocumentV[] Docs_buf;
	public DocumentV[] Docs_buf2;
	protected DocumentV[] Docs_buf3;
	protected JPanel df = new JPanel(new BorderLayout());
	/**
	 * Switches df between "1" (main_text_area) and "2" (vipPane); card2Mode records which card is
	 * shown.
	 */
	private CardLayout card2 = new CardLayout();
	protected String card2Mode = "1";
	protected JTextPane vipPane = new JTextPane();
	/**
	 * Result of the last search, handed back to UTT.FindMatches on the next search; setCard2
	 * resets it.
	 */
	private String searchStr = "";
	protected JButton btBilByAcc = new JButton("Вибір рахунків",new ImageIcon(this.getClass().getClassLoader().getResource("rec/table_money.png")));
	private JFrame MFrame;
	private boolean bilByAccMode = false;
	/**
	 * Character offsets within a table row written by formVipForSelAcc2. The pairs 0/1, 2/3, 4/5,
	 * 6/7, 8/9, 10/11 and 12/13 bound the document number, correspondent account, name, date,
	 * debit, credit and Cor.Okpo cells. Offset 14 is where the Np text starts.
	 */
	private int[] columnPos = new int[15];
	/**
	 * Static, so each panel that is built replaces the shared reference.
	 */
	public static JButton exportButton;


	/**
	 * The mode flag adds the group, sum and turnover register kinds, the account choice button and
	 * the sort list. The constructor ends by sizing the panel for x by y and attaching the
	 * listeners.
	 */
	protected RegisterPanK(JFrame jfr, int x, int y,boolean mode) {

		xx = x;
		yy = y;		
		root.setLayout(new BoxLayout(root,BoxLayout.X_AXIS));
		MFrame = jfr;

		main_text_area.setFont(UTT.MP14);
		main_text_area.setText(" Реєстр не сформований, задайте період і натисніть 'Сформувати'.");

		sp = new JScrollPane(main_text_area);    
		sp.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
				BorderFactory.createBevelBorder(BevelBorder.LOWERED)));  

		JPanel control1 = new JPanel(new BorderLayout());	
		JPanel control2 = new JPanel(new BorderLayout());	


		main_text_area.setEditable(false);

		JPanel first = new JPanel(new BorderLayout());	

		vreestr.addItem("По даті");
		vreestr.addItem("По МФО кореспондента");
		vreestr.addItem("По рахунку клієнта(кор.)");
		vreestr.addItem("По рахунку клієнта(повн.)");		
		vreestr.addItem("По рахунку кор-та(кор.)");		
		vreestr.addItem("По рахунку кор-та(повн.)");					
		vreestr.addItem("Широка форма реєстру");		

		first.setBorder(new TitledBorder (new EtchedBorder()," Види реєстрів",
				TitledBorder.LEFT,TitledBorder.TOP,UTT.MP12,Color.blue));  

		JPanel first1 = new JPanel();

		first1.add(vreestr,BorderLayout.NORTH);	

		vreestr.setPreferredSize(new Dimension(167,25));	
		first.add(first1);


		Calendar cal1 = new GregorianCalendar();
		int year = cal1.get(Calendar.YEAR);

		// Offers the current year and the ten years before it; index 0 is the current year.
		yearArch.addItem(""+year);
		yearArch.addItem(""+(year-1));		
		yearArch.addItem(""+(year-2));	
		yearArch.addItem(""+(year-3));	
		yearArch.addItem(""+(year-4));	
		yearArch.addItem(""+(year-5));	
		yearArch.addItem(""+(year-6));	
		yearArch.addItem(""+(year-7));	
		yearArch.addItem(""+(year-8));	
		yearArch.addItem(""+(year-9));	
		yearArch.addItem(""+(year-10));	

		// Preselects the month two before the current one. In March (MONTH 2) this gives index 0
		// of this year. In January (-2) it wraps to year index 1 and month index 10, and in
		// February to year index 1 and month index 11.
		int monthArc = cal1.get(Calendar.MONTH)-2;
		switch(monthArc){
		case -2:		 
			yearArch.setSelectedIndex(1);
			monthArch.setSelectedIndex(10);
			break;
		case -1:	
			yearArch.setSelectedIndex(1);
			monthArch.setSelectedIndex(11);
			break;				 
		default:
			yearArch.setSelectedIndex(0);
			monthArch.setSelectedIndex(monthArc);
			break;		
		}

		JPanel second = new JPanel(new BorderLayout());	

		second.setBorder(new TitledBorder (new EtchedBorder()," Період ",TitledBorder.LEFT,
				TitledBorder.TOP,UTT.MP12,Color.blue));  

		bg.add(rbTek); 
		bg.add(rbArch); 
		bg.add(rbOnDay); 

		second1.add(rbTek);  
		second1.add(rbArch);  

		// The placeholder '0' makes an untouched field read "00/00/0000", which the single-day
		// listener tests for. One formatter instance is given to all three fields.
		try{
			MaskFormatter form = new MaskFormatter("##/##/####");
			form.setPlaceholderCharacter('0');
			date1 = new JFormattedTextField(form);	
			date2 = new JFormattedTextField(form);	
			tfonDate = new JFormattedTextField(form);	
		}
		catch(Exception e){}

		JPanel second3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel second4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel second7 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel second8 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel second9 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		second3.add(lbIz);
		second3.add(date1);

		second4.add(lbPo);
		second4.add(date2);		

		second7.add(lbMonth);
		second7.add(monthArch);

		second8.add(lbYear);
		second8.add(yearArch);

		monthArch.setPreferredSize(new Dimension(88,18));
		yearArch.setPreferredSize(new Dimension(88,18));

		date1.setPreferredSize(new Dimension(80,25));	  
		date2.setPreferredSize(new Dimension(80,25));	 
		tfonDate.setPreferredSize(new Dimension(80,25));

		second2.add(second3);			
		second2.add(second4);	
		second5.add(second7);
		second5.add(second8);

		second9.add(new JLabel((" на ").trim() + " "));
		second9.add(tfonDate);
		second33.add(second9);


		// CardLayout		
		jp.setLayout(card);
		// These card names are the ones MyEvent shows.
		jp.add(second2,"1");
		jp.add(second5,"2");
		jp.add(second33,"3");


		// CardLayout end	

		second.add(second1,"North");	
		second.add(jp,"South");	

		JPanel third = new JPanel(new BorderLayout());	
		third.setBorder(new TitledBorder (new EtchedBorder()," Заносити в реєстр", 
				TitledBorder.LEFT,TitledBorder.TOP,UTT.MP12,Color.blue));  

		sp3.addItem("Відіслані (дебет)");
		sp3.addItem("Від. по кл.банку (дебет)");
		sp3.addItem("Прийняті (кредит)");
		sp3.addItem("Всі");
		third.add(sp3,"North");	

		JPanel four = new JPanel(new BorderLayout());	
		four.setBorder(new TitledBorder (new EtchedBorder()," Пошук", TitledBorder.LEFT,
				TitledBorder.TOP,UTT.MP12,Color.blue));   

		four.add(tfFind,BorderLayout.NORTH);
		four.add(btFind,BorderLayout.SOUTH);
		btFind.setHorizontalAlignment(JButton.LEFT);


		JPanel six = new JPanel();
		six.setBorder(new TitledBorder (new EtchedBorder(),"", 
				TitledBorder.LEFT,TitledBorder.TOP,UTT.MP8,Color.blue));  
		six.add(btForm);

		JPanel five = new JPanel();
		five.setBorder(new TitledBorder (new EtchedBorder()," Операції ",TitledBorder.LEFT,
				TitledBorder.TOP,UTT.MP12,Color.blue));  

		// With mode true the operations grid has five rows (account choice, save, print, sort
		// list, export). Otherwise it has three (save, print, export).
		if(mode){
			vreestr.addItem("Група рахунків(по рахунку)");
			vreestr.addItem("Група рахунків(по даті)");		
			vreestr.addItem("По сумі");		
			vreestr.addItem("По сумі+Д/К");	
			if(FunctionalInfo.getInstance().isRegStat()){
				vreestr.addItem("За оборотами (з нульовими)");
				vreestr.addItem("За оборотами");
			}					

			cbUpDown.addItem("за зростанням");
			cbUpDown.addItem("за зменшенням");
			five.setLayout(new GridLayout(5,1));
			five.add(btBilByAcc);
			btBilByAcc.setHorizontalAlignment(JButton.LEFT);
		}
		else five.setLayout(new GridLayout(3,1));
		five.add(btSaveAsFile);
		five.add(btPrint);

		if(mode){
			cbUpDown.setVisible(false);
			five.add(cbUpDown);
		}

		exportButton = new JButton("       Експорт");
		exportButton.setHorizontalAlignment(JButton.LEFT);
		exportButton.setFont(UTT.DP12);

		ImageIcon imageIcon =new ImageIcon(this.getClass().getClassLoader().getResource("rec/table_export.png"));
		exportButton.setIcon(imageIcon); 


		// Exports the Docs field of client_r.RegisterPan rather than this panel's own Docs.
		exportButton.addActionListener((e) -> {
			client_r main = client_r.getInstance();
			DocumentV[] docs = client_r.RegisterPan.Docs;
			main.ExportRegs(docs, true);
		});
		five.add(exportButton);



		btSaveAsFile.setHorizontalAlignment(JButton.LEFT);
		btPrint.setHorizontalAlignment(JButton.LEFT);

		btBilByAcc.setToolTipText("Вибір рахунків для формування групового реєстра");

		btSaveAsFile.setToolTipText("Зберегти реєстр в файл");
		btPrint.setToolTipText("Роздрукувати реєстр");
		btForm.setToolTipText("Сформувати реєстр");
		btFind.setToolTipText("Пошук фрази у реєстрі");

		// multiClick
		btForm.setMultiClickThreshhold(UTT.MultiClickThreshhold);

		control1.add(second,BorderLayout.CENTER);	
		control1.add(third,BorderLayout.SOUTH);	

		control2.add(six,BorderLayout.NORTH);	
		control2.add(four,BorderLayout.CENTER);	
		control2.add(five,BorderLayout.SOUTH);	

		control.add(first,BorderLayout.NORTH);	


		JPanel g1 = new JPanel(new BorderLayout());		
		g1.add(control,BorderLayout.NORTH);		
		g1.add(control1,BorderLayout.SOUTH);	

		JPanel g2 = new JPanel(new BorderLayout());	
		g2.add(g1,BorderLayout.NORTH);		
		g2.add(control2,BorderLayout.SOUTH);

		JPanel g3 = new JPanel(new BorderLayout());	
		JPanel g4 = new JPanel();

		g3.add(g2,BorderLayout.NORTH);
		g3.add(g4,BorderLayout.CENTER);


		// getScrollableTracksViewportWidth false keeps the pane from being held to the viewport
		// width, so long register lines are not wrapped and scroll sideways. The setSize override
		// still widens the pane to its parent's width when the content is narrower.
		vipPane = new JTextPane(){
			public void setSize(Dimension d) { 
				if(d.width <= this.getParent().getSize().width)  
					d.width = this.getParent().getSize().width;  
				super.setSize(d);  
			}  
			public boolean getScrollableTracksViewportWidth(){
				return false; 
			}
		};
		vipPane.setFont(new Font("Courier New", Font.PLAIN, 14));
		vipPane.setText(" Реєстр не сформований, задайте період і натисніть 'Сформувати'.");
		vipPane.setEditable(false);

		JScrollPane sp1 = new JScrollPane(vipPane);    
		sp1.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
				BorderFactory.createBevelBorder(BevelBorder.LOWERED)));     

		// Card "1" is shown first, and card2Mode has to be kept equal to the visible card.
		df.setLayout(card2);		 
		df.add(sp,"1");
		df.add(sp1,"2");
		card2.show(df,"1");
		card2Mode = "1";

		root.add(df);
		root.add(g3);

		add(root,BorderLayout.NORTH);
		root.setVisible(true);

		card.show(jp,"1");

		// setMySize sets preferred sizes on root and sp, so it must run after both are built.
		setMySize();	
		MyEvent();



		//set Font
		btBilByAcc.setFont(UTT.DP12);
		btSaveAsFile.setFont(UTT.DP12);
		btPrint.setFont(UTT.DP12);		
		btForm.setFont(UTT.DP12);

		rbTek.setFont(UTT.DP12);
		rbOnDay.setFont(UTT.DP12);
		rbArch.setFont(UTT.DP12);

		vreestr.setFont(UTT.DP12);
		date1.setFont(UTT.DP12);
		date2.setFont(UTT.DP12);
		tfonDate.setFont(UTT.DP12);

		monthArch.setFont(UTT.DP12);
		yearArch.setFont(UTT.DP12);

		sp3.setFont(UTT.DP12);

		btFind.setFont(UTT.DP12);
		tfFind.setFont(UTT.DP12);
		rbCyclically.setFont(UTT.DP12);

		lbIz.setFont(UTT.MP12);
		lbPo.setFont(UTT.MP12);
		lbMonth.setFont(UTT.DP12);
		lbYear.setFont(UTT.DP12);

	}

	/**
	 * Shortcut for a plain total of the selected account: no extra label, width 97 and no width
	 * taken from the text.
	 */
	protected String	formRezString(long summaD , long summaK)
	{	
		return formRezString( summaD ,  summaK,"",97,
				UTT.SelectedAccount,false);
	}

	/**
	 * Builds three lines: the total turnover (summaD + summaK), then the debit and the credit
	 * sums, each followed by the currency name. For example, summaD 150000 and summaK 2000 put the
	 * formatted value of "152000" on the first line.
	 */
	protected String	formRezString(long summaD , long summaK,
			String addS,	int sh,int SelectedAccount,boolean mode) {
		String  rezult;
		String valName=UTT.getValName(UTT.UI.A[SelectedAccount].Acc.Val,UTT.UI.vn);	

		rezult =" ВСЬОГО ЗА ПЕРІОД"+addS+" ОБОРОТИ : " +
		UTT.getSumFromStr(String.valueOf(summaD + summaK), MyCFGK.sumWithPlaces.isSelected(),".")
		+ " " + valName + "."+ " ";

		// In mode true the first line's own length becomes the width for the next lines; otherwise
		// the first line is padded to the given sh.
		if(mode) sh = rezult.length();
		else {
			rezult =	UTT.AllignToMax(rezult,sh,' ');	
		}	


		String sumDeb=UTT.getSumFromStr(String.valueOf(summaD), MyCFGK.sumWithPlaces.isSelected(),".");
		String sumKred=UTT.getSumFromStr(String.valueOf(summaK), MyCFGK.sumWithPlaces.isSelected(),".");
		
		int ln;
		
		// Both sums are padded to the longer one's length so they line up. If the debit sum is 7
		// characters and the credit sum 5, both are padded to 7.
		if (sumDeb.length()>sumKred.length()) ln=sumDeb.length();
		else ln=sumKred.length();
			
		
		// Padded to sh+1 because the leading "\n" takes one of the characters, which leaves the
		// visible line sh wide.
		rezult = rezult+UTT.AllignToMax(("\n ПО ДЕБЕТУ  : " )+
				UTT.AllignToMaxLeft(sumDeb,ln,' ')+ " " + valName + "."
				,sh+1,' ');				
		rezult =rezult+UTT.AllignToMax(("\n ПО КРЕДИТУ : " )+
				UTT.AllignToMaxLeft(sumKred,ln,' ') +" " + valName + "."
				,sh+1,' ');	

		return rezult;	
	}

	/**
	 * Returns the title for an entry kind index; 0 and 1 share a title, and any other value gives
	 * an empty string.
	 */
	protected String getRegTit(int numbercase)
	{	String rezult = "";

	switch(numbercase)
	{
	case 0:	rezult =" РЕЄСТР ВІДІСЛАНИХ ";	    
	break;	
	case 1:	rezult =" РЕЄСТР ВІДІСЛАНИХ ";	    
	break;
	case 2:	rezult =" РЕЄСТР ПРИЙНЯТИХ ";	    
	break;	
	case 3:	rezult =" РЕЄСТР ВСІХ ";	    
	break;		  
	default: 
		break;
	}

	return rezult;
	}

	private void MyEvent()
	{

		// One listener class for several controls; the action code passed in chooses the branch.
		class _MyEvent implements ActionListener
		{
			int action = 0;

			public _MyEvent(int actionCode) { action=actionCode;}

			@Override
			public void actionPerformed(ActionEvent e)
			{
				switch(action){
				case 0: card.show(jp,"1"); 
				break;
				case 1: card.show(jp,"2"); 
				break;
				// Searches whichever view the current register kind uses.
				case 2:
					JTextComponent textComp;
					if(isNewRegister())textComp=vipPane;
					else textComp=main_text_area;				

					// The "not formed" placeholder is shorter than 100 characters, so shorter text
					// is treated as a register that has not been formed yet.
					if(textComp.getText().length()<100){
						JOptionPane.showMessageDialog(MFrame,
								" Реєстр не сформований, задайте період і натисніть 'Сформувати'." ,
								" Повідомлення " ,JOptionPane.WARNING_MESSAGE);

						btForm.requestFocus();
						return;	
					}	
					
					// The last result is passed in and the returned value kept; an empty result
					// puts focus back in the search field.
					searchStr=UTT.FindMatches(MFrame,textComp,
							tfFind.getText().toLowerCase(), searchStr);		
					if(searchStr.isEmpty())tfFind.requestFocus();
					break;
				// An untouched single-day field takes the end date of the range before its card is
				// shown.
				case 3: if("00/00/0000".equals(tfonDate.getText())) tfonDate.setText(date2.getText());
				card.show(jp,"3"); 
				break;
				// Stores the entry kind where the configuration class reads it.
				case 5:
					MyCFGK.vDocReg=sp3.getSelectedIndex();
					break; 
				default:
					break;
				}  
			}
		}
		rbTek.addActionListener(new _MyEvent(0));
		rbArch.addActionListener(new _MyEvent(1));
		btFind.addActionListener(new _MyEvent(2));  
		rbOnDay.addActionListener(new _MyEvent(3));  
		sp3.addActionListener(new _MyEvent(5));   
	}

	/**
	 * True only for indices 7, 8, 10, 11 and 12, which are written to vipPane; all other indices,
	 * including 9, use main_text_area.
	 */
	protected boolean isNewRegister() {

		if (vreestr.getSelectedIndex()!=7 && vreestr.getSelectedIndex()!=8
				&& vreestr.getSelectedIndex()!=10 && vreestr.getSelectedIndex()!=11
				&& vreestr.getSelectedIndex()!=12)return false;
		
		return true;
	}

	// focuses the text view of the currently shown register
	protected void f452() {
		if(isNewRegister()) vipPane.requestFocus();
		else main_text_area.requestFocus();
	}

	/**
	 * Stores the new screen size and recomputes the preferred sizes.
	 */
	protected void setMySize2(int rx, int ry)	{
		xx = rx; 
		yy = ry;
		setMySize();
	}

	/**
	 * Picks preferred sizes for root and sp from the screen size, testing the branches in order.
	 * For example, 1024x768 takes the first branch, 1366x768 gives 1345x590, and 1280x1024 falls
	 * through to the xx >= 1280 and yy >= 1024 branch. Any size not covered uses 780x460.
	 */
	private void setMySize()
	{
		if(xx >= 1024 && xx <1280 && yy>=720 && yy !=800){
			root.setPreferredSize(new Dimension(1005,590));
			sp.setPreferredSize(new Dimension(820,460));
		}
		else
			if(xx >= 800 && xx <1024 && yy>=600 && yy <720){
				root.setPreferredSize(new Dimension(780,460));
				sp.setPreferredSize(new Dimension(660,460));
			}	
			else
				if(xx == 1280 && yy ==800){
					root.setPreferredSize(new Dimension(1260,620));
					sp.setPreferredSize(new Dimension(1160,570));
				}
				else   
					if(xx == 1920 && yy ==1080){
						if(UTT.isMacOs()){
							root.setPreferredSize(new Dimension(1905,870));
							sp.setPreferredSize(new Dimension(1800,810));
						}
						else{
							root.setPreferredSize(new Dimension(1905,910));
							sp.setPreferredSize(new Dimension(1800,850));
						}
					}
					else
						if(xx == 1440 && yy ==900){					
							root.setPreferredSize(new Dimension(1425,730));
							sp.setPreferredSize(new Dimension(1320,670));
						}
						else
							if(xx == 1600 && yy ==900){
								root.setPreferredSize(new Dimension(1585,730));
								sp.setPreferredSize(new Dimension(1480,670));
							}				
							else
								if(xx >= 1366 && yy ==768){
									root.setPreferredSize(new Dimension(1345,590));
									sp.setPreferredSize(new Dimension(1160,490));
								}	
								else
									if(xx >= 1280 && yy >=1024){
										root.setPreferredSize(new Dimension(1260,860));
										sp.setPreferredSize(new Dimension(1160,760));
									}		
									else {
										root.setPreferredSize(new Dimension(780,460));
										sp.setPreferredSize(new Dimension(660,460));
									}

		// Re-lays out and repaints so the new preferred sizes take effect at once.
		root.validate();
		root.repaint();
	}

	/**
	 * Six Courier New styles used by the writers. 0 is plain on grey, 1 bold, 2 plain, 3 bold at
	 * size 16 for titles, 4 bold on grey for balances and the account, and 5 bold on light gray
	 * for totals.
	 */
	protected MutableAttributeSet[] setMutableAttributeSet(){

		MutableAttributeSet[] mas=new MutableAttributeSet[6];

		mas[0] = new SimpleAttributeSet();
		StyleConstants.setFontFamily(mas[0], "Courier New");		
		StyleConstants.setFontSize(mas[0], 14);
		StyleConstants.setBold(mas[0], false);
		StyleConstants.setBackground(mas[0],new Color(218, 218, 218) );

		mas[1] = new SimpleAttributeSet();
		StyleConstants.setFontFamily(mas[1], "Courier New");		
		StyleConstants.setFontSize(mas[1], 14);
		StyleConstants.setBold(mas[1], true);

		mas[2] = new SimpleAttributeSet();
		StyleConstants.setFontFamily(mas[2], "Courier New");		
		StyleConstants.setFontSize(mas[2], 14);
		StyleConstants.setBold(mas[2], false);

		mas[3] = new SimpleAttributeSet();
		StyleConstants.setFontFamily(mas[3], "Courier New");		
		StyleConstants.setFontSize(mas[3], 16);
		StyleConstants.setBold(mas[3], true);

		mas[4] = new SimpleAttributeSet();
		StyleConstants.setFontFamily(mas[4], "Courier New");		
		StyleConstants.setFontSize(mas[4], 14);
		StyleConstants.setBold(mas[4], true);
		StyleConstants.setBackground(mas[4],new Color(218, 218, 218) );

		mas[5] = new SimpleAttributeSet();
		StyleConstants.setFontFamily(mas[5], "Courier New");		
		StyleConstants.setFontSize(mas[5], 14);
		StyleConstants.setBold(mas[5], true);
		StyleConstants.setBackground(mas[5],Color.LIGHT_GRAY );

		return mas;

	}

	/**
	 * Maps the caret row of vipPane to a document in DV. Returns null when DV is null, when the
	 * row is not a table row, or when no document matches.
	 */
	protected DocumentV GetSelectedDocument(DocumentV[] DV){

		if(DV==null)return null;
		int b,e;
		int cp=vipPane.getCaretPosition();

		String s=vipPane.getText();
		// Finds the line around the caret: b is just after the previous newline (or 0), and e is
		// the next newline (or the last index).
		b=s.lastIndexOf("\n",cp+1);
		if(b==-1)b=0;	
		else b++;
		e=s.indexOf("\n",cp-1);
		if(e==-1)	e=s.length()-1;	
		if(b>e)return null;

		s=s.substring(b,e);
		// Table rows written by formVipForSelAcc2 begin with " |"; header, separator and total
		// lines do not.
		if(!s.startsWith(" |"))return null;

		// Highlights the row from the document number cell to the end of the code cell.
		vipPane.setSelectionStart(b+columnPos[0]);
		vipPane.setSelectionEnd(b+columnPos[13]);
		String Ndoc=s.substring(columnPos[0],columnPos[1]).trim();
		String CorAcc=s.substring(columnPos[2],columnPos[3]).trim();
		String CorName=s.substring(columnPos[4],columnPos[5]).trim();
		String PDate=s.substring(columnPos[6],columnPos[7]).trim();
		String SumD=s.substring(columnPos[8],columnPos[9]).trim();
		String SumK=s.substring(columnPos[10],columnPos[11]).trim();
		String CorOkpo=s.substring(columnPos[12],columnPos[13]).trim();
		// The -1 drops the closing '|' of the row.
		String Np=s.substring(columnPos[14],s.length()-1).trim();

		// A debit row has "-" in the credit cell. When the credit cell holds a sum, it is copied
		// to SumD so one comparison below covers both sides.
		if(SumK.indexOf('-')==-1 && !SumK.isEmpty()) SumD=SumK;


		DocumentV DD=null;
		// Returns the first document whose number, correspondent account, name, date, formatted
		// sum and code all match the cut cells and whose Np contains the cut Np text.
		for(int i=0;i<DV.length;i++){
			DD=DV[i];
			if(DD.Ndoc.trim().equals(Ndoc)&&DD.Cor.Acc.trim().equals(CorAcc)
					&&DD.Cor.Name.trim().equals(CorName)&&DD.PDate.toString().equals(PDate)
					&&UTT.getSumFromStr(DD.Sum,MyCFGK.sumWithPlaces.isSelected(),".").trim().equals(SumD)
					&&DD.Cor.Okpo.trim().equals(CorOkpo)
					&&DD.Np.contains(Np))
				return DD;
		}

		return null;
	}


	/**
	 * Writes a single-account register into vipPane: a header with balances, then (when DVV is not
	 * null) a table of documents and a total. With forPrint the name column is fixed at 20
	 * characters and long names and Np texts are wrapped over extra lines.
	 */
	protected void formVipForSelAcc2(byte[] Id,DocumentV[] DVV,
			Saldo[] S, Date[] dt,boolean forPrint) {


		vipPane.setText("");	
		if(S==null) return;
		try{

			MutableAttributeSet[] mas=setMutableAttributeSet();
			String str;
			int add=0,sh=97;			
			// When both dates are the same, the header shows that single date instead of a range.
			String str1 = UTT.Date(dt[0],"/");	
			String str2 = UTT.Date(dt[1],"/");
			if(!str1.equals(str2))str1 = "ПЕРІОД З " + str1 + " ПО " + str2;

			str =	UTT.AllignToMaxLeft( " ",18,' ')+
					"РЕЄСТР " + vreestr.getSelectedItem().toString().toUpperCase()+"\n";	
			vipPane.getDocument().insertString(add,str, mas[3]);	
			add = add + str.length();

			Date todayD =new Date();				

			str1 = " За "+ str1;
			str =	UTT.AllignToMax( str1, 58,' ') + 
					"Сформований "+UTT.Date(todayD,"/")+ " "+ UTT.Time(todayD)+
					"\n";			

			vipPane.getDocument().insertString(add,str, mas[1]);	
			add = add + str.length();

			// The user line skips the first two characters of the string made from Id.
			str =" Користувач: "+((new String(Id)).substring(2)) + " - " + UTT.UI.UsrName+ "\n\n";
			vipPane.getDocument().insertString(add,str,mas[2]);
			add=add+str.length();	

			int SelectedAccount=UTT.SelectedAccount;		

			AccExt AE = UTT.UI.A[SelectedAccount].Acc;

			AccInfo AI=UTT.UI.A[SelectedAccount];

			str=UTT.AllignToMax(UTT.AllignToMax(" Банк",14,' ')+UTT.UI.BankName,58,' ')
					+"МФО банку "+UTT.UI.Mfo;

			str = UTT.AllignToMax(str,97,' ')+"\n"+				
					UTT.AllignToMax(" Рахунок N",14,' ');
			vipPane.getDocument().insertString(add,str, mas[0]);	
			add = add + str.length();		

			str=UTT.AllignToMax(AE.Acc,16,' ');	
			vipPane.getDocument().insertString(add,str, mas[4]);	
			add = add + str.length();		

			str=UTT.AllignToMax(AI.CliName,sh-30,' ') + "\n";
			vipPane.getDocument().insertString(add,str, mas[0]);	
			add = add + str.length();

			str=UTT.AllignToMax(UTT.AllignToMax(" Вал.",14,' ')+AE.Val+"/"+AE.Sub,30,' ');
			vipPane.getDocument().insertString(add,str, mas[0]);

			int len25=str.length();
			add = add + len25;

			// The incoming balance comes from the first Saldo and the outgoing one from the last;
			// both are padded to the longer length.
			String sStart = UTT.getSumFromStr(S[0].Summa0, MyCFGK.sumWithPlaces.isSelected(),".");
			String sEnd = UTT.getSumFromStr(S[S.length-1].Summa, MyCFGK.sumWithPlaces.isSelected(),".");

			int maxLenNdoc = 0;

			if (sEnd.length()>sStart.length())maxLenNdoc = sEnd.length();
			else maxLenNdoc = sStart.length();

			str1= UTT.AllignToMaxLeft("Вхідний  залишок : ",47,' ')+
					UTT.AllignToMaxLeft(sStart, maxLenNdoc, ' ');

			str2 =	UTT.AllignToMax(str1,sh-len25,' ');			

			vipPane.getDocument().insertString(add,str2, mas[4]);
			add = add + str2.length();

			str1= UTT.AllignToMaxLeft("Вихідний залишок : ",77,' ')+					
					UTT.AllignToMaxLeft(sEnd,maxLenNdoc,' ');	

			str2 =	"\n"+UTT.AllignToMax(str1,sh,' ')+"\n\n";			

			vipPane.getDocument().insertString(add,str2, mas[4]);
			add = add + str2.length();
			// With no documents only the header is written.
			if(DVV==null){
				vipPane.setCaretPosition(0);
				return;
			}
			//сортування документів
			DocumentV.Sort(DVV,26);	

			// S[0].sumD and sumC are summed over the documents here and then printed by
			// printTotal, so they are cleared first.
			S[0].sumD=0l;
			S[0].sumC=0l;			

			// The starting widths equal the lengths of the header labels ("N док.", "Дебет",
			// "Кредит", "ЄДРПОУ"), so a column is never narrower than its label. Each width then
			// grows to the longest value in DVV.
			int maxLenCorName=0;				
			int maxLenDocSumD=5;
			int maxLenDocSumK=6;	
			maxLenNdoc=6;	
			int maxLenOKPO=6;							
			DocumentV DD;				

			for(int i=0;i<DVV.length;i++){
				DD=DVV[i];
				if(DD.Ndoc.length()>maxLenNdoc)maxLenNdoc=DD.Ndoc.length();
				if(DD.Cor.Name.length()>maxLenCorName)maxLenCorName=DD.Cor.Name.length();
				if(DD.Cor.Okpo.length()>maxLenOKPO)maxLenOKPO=DD.Cor.Okpo.length();


				if(DD.DK==0){
					S[0].sumD = S[0].sumD + Long.parseLong(DD.Sum); 
					if(DD.Sum.length()>maxLenDocSumD)maxLenDocSumD=DD.Sum.length();
				}	
				else{
					S[0].sumC = S[0].sumC + Long.parseLong(DD.Sum);					
					if(DD.Sum.length()>maxLenDocSumK)maxLenDocSumK=DD.Sum.length();
				}

			}

			// One extra character per sum column.
			maxLenDocSumD=maxLenDocSumD+1;
			maxLenDocSumK=maxLenDocSumK+1;

			// In print mode the name column is fixed at 20 characters, whatever the longest name.
			if(forPrint)maxLenCorName=20;

			//**********	Заголовок документов	**********************

			str1 = "  "+UTT.AllignToMaxLeft("N док.",maxLenNdoc,' ')	+
					"  Рах. кор.       "+
					UTT.AllignToMax("Кореспондент",maxLenCorName,' ')+	
					"    Дата      "+		
					UTT.AllignToMaxLeft("Дебет",maxLenDocSumD-1,' ')+"  "+
					UTT.AllignToMaxLeft("Кредит",maxLenDocSumK,' ')+"  "+
					UTT.AllignToMaxLeft("ЄДРПОУ",maxLenOKPO,' ')+
					"   Призначення платежу \n";
			// First estimate of the line width: the header length. The measuring pass may widen
			// it.
			sh=str1.length();


			String Cor2="";					
			StringBuilder SB = new StringBuilder();

			// pass 0 measures the line width, pass 1 writes the rows
			for (int k=0;k<2;k++){
				// The second pass writes the column header and a '=' rule sh wide before writing
				// the rows.
				if(k==1){
					vipPane.getDocument().insertString(add,str1, mas[1]);
					add = add + str1.length();
					str1="";
					str =	UTT.AllignToMax("=",sh,'=')+"    \n";
					vipPane.getDocument().insertString(add,str, mas[2]);
					add = add + str.length();
				}				
				// Print mode wraps the Np text in chunks of dv = 30 characters.
				SB.delete(0,SB.length());
				int	dv=30;  

				rows:
				for(int i=0;i<DVV.length;i++){
					Cor2="";	
					DD=DVV[i];	

					SB.append(" |");
					columnPos[0]=2;

					SB.append(UTT.AllignToMaxLeft(DD.Ndoc,maxLenNdoc,' '));
					columnPos[1]=SB.length();

					SB.append("| ");
					columnPos[2]=SB.length();

					SB.append(UTT.AllignToMax(DD.Cor.Acc,14,' '));
					columnPos[3]=SB.length();

					SB.append("| ");
					columnPos[4]=SB.length();				

					// In print mode a name longer than 20 characters is split: the first 20 go in
					// the row, and the rest go in Cor2 for the next line.
					if(forPrint && DD.Cor.Name.length()>20){
						SB.append(UTT.AllignToMax(DD.Cor.Name.substring(0,20),maxLenCorName,' ')); 	
						Cor2=UTT.AllignToMax(DD.Cor.Name.substring(20),maxLenCorName,' ');

						// Padding Np to 60 characters gives at least two chunks, so there is a
						// continuation line to carry the rest of the name.
						if(DD.Np.length()<dv*2){
							DD.Np=UTT.AllignToMax(DD.Np,dv*2,' ');
						}
					}
					else {
						Cor2=UTT.AllignToMax(" ",maxLenCorName,' ');
						SB.append(UTT.AllignToMax(DD.Cor.Name,maxLenCorName,' ')); 									
					}

					columnPos[5]=SB.length();

					SB.append("| ");
					columnPos[6]=SB.length();
					SB.append(DD.PDate.toString());	
					columnPos[7]=SB.length();
					SB.append("| ");

					// DK 0 puts the sum in the debit column and "-" in the credit column; any
					// other DK does the reverse. Only the cells written record their offsets in
					// columnPos.
					if(DD.DK==0)	{
						columnPos[8]=SB.length();
						SB.append(UTT.AllignToMaxLeft(
								UTT.getSumFromStr(DD.Sum, MyCFGK.sumWithPlaces.isSelected(),"."),
								maxLenDocSumD,' '));	
						columnPos[9]=SB.length();
						SB.append("| "+UTT.AllignToMaxLeft("-",maxLenDocSumK,' '));	
					}					   			
					else{
						SB.append(UTT.AllignToMaxLeft("-",maxLenDocSumD,' '));	
						SB.append("| ");
						columnPos[10]=SB.length();
						SB.append(UTT.AllignToMaxLeft(
								UTT.getSumFromStr(DD.Sum, MyCFGK.sumWithPlaces.isSelected(),"."),
								maxLenDocSumK,' '));
						columnPos[11]=SB.length();
					}
					SB.append("| ");
					columnPos[12]=SB.length();
					SB.append(UTT.AllignToMaxLeft(DD.Cor.Okpo,maxLenOKPO,' '));
					columnPos[13]=SB.length();
					SB.append("| ");
					columnPos[14]=SB.length();

					// On screen the whole Np text sits in the row. In pass 1 it is padded so that
					// the closing '|' lands at width sh.
					if(!forPrint){
						if(k==0) SB.append(DD.Np + "\n");
						else SB.append(UTT.AllignToMax(DD.Np,sh-SB.length()-1,' ')+"|\n");
					}


					// The screen measuring pass keeps the widest row plus one as sh and writes
					// nothing.
					if (k==0 && !forPrint){ 	
						if(sh<SB.length())sh=SB.length()+1;
					}	
					else{	      

						if(forPrint){
							// Cuts Np into 30-character chunks. For a 75-character Np, count is 2
							// and the chunks are 0 to 30, 30 to 60 and 60 to 75; r = 3 stops
							// because 90 >= 75.
							int count=DD.Np.length()/dv;

							int mL;
							for(int r=0;r<=count+1;r++){
								if(dv*r>=DD.Np.length())break;

								mL=dv*r+dv;
								if(mL>DD.Np.length())mL=DD.Np.length();   


								str=DD.Np.substring(dv*r,mL);								
								if(k==0)str=str+"\n";	

								if(r>0){
									if(r>1)Cor2=UTT.AllignToMax(" ",maxLenCorName,' '); 
									str=" |"+UTT.AllignToMaxLeft("      ",maxLenNdoc,' ')+
											"|               | "+Cor2 + 
											"|           |  "+	
											UTT.AllignToMaxLeft("     ",maxLenDocSumD-1,' ') + 				
											"| "+UTT.AllignToMaxLeft("      ",maxLenDocSumK,' ') + 
											"| "+UTT.AllignToMaxLeft("      ",maxLenOKPO,' ') +
											"| "+str;					

									if(k==1)	{     
										str = str + UTT.AllignToMax(" ",sh-str.length()-1,' ')+"|";
									}									
								}

								else 
									if(k==1){     
										// The first chunk shares SB with the cells, so the row
										// length counts in the padding.
										str = str + UTT.AllignToMax(" ",sh-SB.length()-str.length()-1,' ')+"|";
									}
								SB.append(str+"\n");

								// in the measuring pass for print the first row is enough
								if(r==0 && k==0){ 	
									if(sh<SB.length())sh=SB.length();
									break rows;
								}

							}  					

						}
						// Only pass 1 gets here in either mode. The screen measuring pass stays in
						// the branch above, and the print measuring pass leaves through break
						// rows.
						vipPane.getDocument().insertString(add,SB.toString(), mas[2]);	

						add = add + SB.length();

						// A dashed rule sh wide follows each row, and the last row gets an extra
						// blank line.
						str = UTT.AllignToMax(" ",sh,'-')+"\n";
						if(i==DVV.length-1)str=str+"\n";
						vipPane.getDocument().insertString(add,str, mas[2]);	
						add = add + str.length();
					}
					SB.delete(0,SB.length());
				}					
				// Mode true lets printTotal size its lines from the total text rather than from
				// sh.
				if (k==1)printTotal(S[0],S[S.length-1], sh, add,mas[5], true);

			}

		}catch(Exception e){
			// Any exception ends output at that point; the text written so far stays in the pane.
			System.out.println("formVipForSelAcc2 e="+e);
		}	

		vipPane.setCaretPosition(0);
	}


	/**
	 * Writes the group register: one block per Saldo in S that has documents, each with balances,
	 * a numbered list, a block total and detailed debit and credit sections. Index 7 groups the
	 * blocks by account and index 8 by date. Totals come from SAL.
	 */
	protected void formVipForSelAcc(byte[] Id, DocumentV[] DV,
			Saldo[] S, Date[] dt,ArrayList<Saldo> SAL) {

		vipPane.setText("");	
		if(S==null) return;
		try{
			MutableAttributeSet[] mas=setMutableAttributeSet();
			String str,str1, str2;
			int add=0,sh=97;

			str1 = UTT.Date(dt[0],"/");	
			str2 = UTT.Date(dt[1],"/");
			if(!str1.equals(str2))str1 = "ПЕРІОД З " + str1 + " ПО " + str2;

			str =	UTT.AllignToMaxLeft( " ",18,' ')+	
					"РЕЄСТР ПО ВИБРАНИМ РАХУНКАМ"; 
			vipPane.getDocument().insertString(add,str, mas[3]);	

			add = add + str.length();		

			// Subtitle with the sort order, chosen by register kind.
			if(vreestr.getSelectedIndex()==7){
				str = " (сортування по рахункам)\n";
			}
			else
				if(vreestr.getSelectedIndex()==8){
					str = " (сортування по даті)\n";
				}


			vipPane.getDocument().insertString(add,str, mas[1]);	
			add = add + str.length();

			Date todayD =new Date();				

			str =	" За "+ str1+	
					"   Сформований "+UTT.Date(todayD,"/")+ " "+ UTT.Time(todayD)+
					"\n";			

			vipPane.getDocument().insertString(add,str, mas[1]);	
			add = add + str.length();

			str =" Користувач: "+((new String(Id)).substring(2)) + " - " + UTT.UI.UsrName+ "\n\n";
			vipPane.getDocument().insertString(add,str,mas[2]);
			add=add+str.length();

			long summaD = 0l,summaK = 0l;         

			String addLine="";
			Saldo SL=null,SLold=null,SLold1=null;


			// SLold and SLold1 both start at the first block.
			for(int i=0;i<S.length;i++){
				SL=S[i];
				if(i==0)SLold=SLold1 = S[i];

				String PDate =UTT.Date(SL.PDate.toDate(),"/");				
				AccExt AE = SL.A; 	
				ArrayList DocsForAcc=new ArrayList();
				ArrayList DocsForAcc2600=new ArrayList();

				str1="";
				// Keeps the documents with the block's date, with Acc, Sub and Val equal to the
				// block's account (ignoring case).
				if(DV!=null){

					str1 = str1 + "\n\n"+UTT.AllignToMax(" N п.п. N док."+
							"       МФО  N рахунку"+
							"                              Дебет          Кредит",
							97,' ')+"\n"+
							UTT.AllignToMax(" ",97,'=')+"\n";      


					for(int y=0;y<DV.length;y++){		
						DocumentV DocV = DV[y];

						if(UTT.Date(DocV.PDate.toDate(),"/").equals(PDate) &&  
								AE.Acc.equalsIgnoreCase(DocV.Cli.Acc) && 
								AE.Sub.equalsIgnoreCase(DocV.Sub) && 
								AE.Val.equalsIgnoreCase(DocV.Val)){


							// The test is on the block's own account, so all documents of a block
							// end up in just one of the two lists.
							if(AE.Acc.startsWith("2600"))DocsForAcc2600.add(DocV);
							else DocsForAcc.add(DocV);

						}  

					}    
				}


				// Converts each list to a sorted array; the lists are cleared in the process.
				DocumentV[] DAcc2600 = getMasDocs(DocsForAcc2600);
				DocumentV[] DAcc = getMasDocs(DocsForAcc);


				// A block without documents prints nothing and does not change the group key or
				// SLold1.
				if (DAcc2600.length==0 && DAcc.length==0) continue;



				boolean writeLine=false;

				// The first printed block sets the group key. After that, a key change
				// (account+currency+sub for index 7, date for index 8) triggers the total of the
				// group just finished.
				if (addLine.isEmpty()){

					if(vreestr.getSelectedIndex()==7)addLine=S[i].A.Acc+S[i].A.Val+S[i].A.Sub;
					else if(vreestr.getSelectedIndex()==8)addLine =UTT.Date(S[i].PDate.toDate(),"/");
				}
				else{
					String line= "";
					if(vreestr.getSelectedIndex()==7) line= S[i].A.Acc+S[i].A.Val+S[i].A.Sub;
					else if(vreestr.getSelectedIndex()==8) line= UTT.Date(S[i].PDate.toDate(),"/");



					if(!addLine.equals(line)){
						addLine =line;					
						writeLine=true;
					}			
				}

				if (writeLine){
					// The total covers the group just finished, taken from the last block printed.
					SLold = SLold1;


					// For index 8 printTotalForAcc writes nothing, so only the '~' separator
					// appears between groups.
					add = printTotalForAcc(SLold,SAL, sh, add,mas[5]);


					add = printSymb(add, sh,"\n\n\n",mas[5],'~');

				}

				// SLold1 follows the blocks printed. After the loop it names the account of the final
				// total.
				SLold1 = S[i];

				AccInfo AI=getAccInfo(UTT.UI,AE);
				// MFO and account show the bank code and plain account only when the account has
				// no IBAN. With an IBAN they show "0" and the IBAN.
				str=UTT.AllignToMax(UTT.AllignToMax(" Банк",14,' ')+UTT.UI.BankName,58,' ')
						+"МФО банку "+(AI.Iban.trim().isEmpty() ? UTT.UI.Mfo : "0");

				str = UTT.AllignToMax(str,	97,' ')+"\n"+				
						UTT.AllignToMax(" Рахунок N",14,' ');
						vipPane.getDocument().insertString(add,str, mas[0]);								add = add + str.length();


				str=UTT.AllignToMax((AI.Iban.trim().isEmpty() ? AE.Acc : AI.Iban),30,' ');	
				vipPane.getDocument().insertString(add,str, mas[4]);			
				add = add + str.length();		

				str=UTT.AllignToMax(AI.CliName,sh-44,' ') + "\n";
				vipPane.getDocument().insertString(add,str, mas[0]);
				add = add + str.length();



				str=UTT.AllignToMax(UTT.AllignToMax(" Вал.",14,' ')+AE.Val+"/"+AE.Sub,30,' ')
						+"Дата: ";

				vipPane.getDocument().insertString(add,str, mas[0]);


				int len25=str.length();
				add = add + len25;


				// Date and balances of this block, both padded to width sh.
				str2 =	UTT.AllignToMax(PDate+UTT.AllignToMaxLeft("Вхідний  залишок : ",31,' ')+
						UTT.getSumFromStr(S[i].Summa0, MyCFGK.sumWithPlaces.isSelected(),"."),sh-len25,' ');			
				vipPane.getDocument().insertString(add,str2, mas[4]);

				add = add + str2.length();



				str2 =	"\n"+UTT.AllignToMax(UTT.AllignToMaxLeft("Вихідний залишок : ",77,' ')+
						UTT.getSumFromStr(S[i].Summa, MyCFGK.sumWithPlaces.isSelected(),".")
						,sh,' ');			
				vipPane.getDocument().insertString(add,str2, mas[4]);

				add = add + str2.length();

				// Column header of the numbered list; it stays empty when DV is null.
				vipPane.getDocument().insertString(add,str1, mas[1]);	
				add = add + str1.length();	


				int count=0;			    		

				long sumD=0l,sumK=0l;		    	

				// The second list continues the numbering and sums of the first. If the first list
				// holds 3 documents, the second starts at 4.
				String ret[]=formDocsStr(0,0,0,DAcc2600);
				count=Integer.parseInt(ret[0]);
				sumD=Long.parseLong(ret[1]);
				sumK=Long.parseLong(ret[2]);

				vipPane.getDocument().insertString(add,ret[3], mas[2]);	
				add = add + ret[3].length();

				ret=formDocsStr(count,sumD,sumK,DAcc);


				count=Integer.parseInt(ret[0]);
				sumD=Long.parseLong(ret[1]);
				sumK=Long.parseLong(ret[2]);

				vipPane.getDocument().insertString(add,ret[3], mas[2]);	
				add = add + ret[3].length();


				summaD = summaD + sumD;
				summaK = summaK + sumK;

				// Debit and credit totals of this block only.
				str1=UTT.AllignToMaxLeft("Загальний обіг",40,' ')+ 
						UTT.AllignToMaxLeft(UTT.getSumFromStr(String.valueOf(sumD), MyCFGK.sumWithPlaces.isSelected(),"."),33,' ')+	
						UTT.AllignToMaxLeft(UTT.getSumFromStr(String.valueOf(sumK), MyCFGK.sumWithPlaces.isSelected(),"."),17,' ')+"\n";

				vipPane.getDocument().insertString(add,str1, mas[1]);	

				add = add + str1.length();

				//Debet 
				if(sumD>0){
					// Written only when the block has a debit total. The section lists each DK 0
					// document in detail, from the 2600 list first and then the other list.
					vipPane.getDocument().insertString(add,"\n", mas[2]);	
					add = add + "\n".length();

					str1= UTT.AllignToMax(" ",97,'=')+"\n";
					str1=str1+ UTT.AllignToMax(" Реєстр документів по дебету",30,' ')
					+"Рахунок№ " + UTT.AllignToMax(
							(AI.Iban.trim().isEmpty() ? AE.Acc : AI.Iban)
							,31,' ')
							+ UTT.AllignToMax(AE.Val,7,' ') + UTT.AllignToMax("Дата",5,' ')+PDate+"      \n";
					str1 = str1 + UTT.AllignToMax(" ",97,'=')+"\n";

					vipPane.getDocument().insertString(add,str1, mas[1]);	
					add = add + str1.length();
				}
				// Restarted so the first detailed document of the section gets no separator.
				count=0;

				for(int y=0;y<DAcc2600.length;y++){
					str1="";
					DocumentV DVV = DAcc2600[y];

					if(DVV.DK==0){
						// A dashed rule goes before every document but the first.
						if(++count>1) str1 =   UTT.AllignToMax(" ",97,'-')+"\n";
						
						str1=str1+
								UTT.AllignToMaxLeft("Сума",47,' ') + 
								UTT.AllignToMaxLeft(UTT.getSumFromStr(DVV.Sum, MyCFGK.sumWithPlaces.isSelected(),"."),27,' ') + "\n";

						vipPane.getDocument().insertString(add,str1, mas[1]);	
						add = add + str1.length();

						str1 = getDocStr(DVV);

						vipPane.getDocument().insertString(add,str1, mas[2]);	
						add = add+str1.length();
					}
				}

				for(int y=0;y<DAcc.length;y++){
					str1="";
					DocumentV DVV = DAcc[y];
					if(DVV.DK==0){

						if(++count>1) str1 =   UTT.AllignToMax(" ",97,'-')+"\n";

						str1=str1+
								UTT.AllignToMaxLeft("Сума",47,' ') + 
								UTT.AllignToMaxLeft(UTT.getSumFromStr(DVV.Sum, MyCFGK.sumWithPlaces.isSelected(),"."),27,' ') + "\n";

						vipPane.getDocument().insertString(add,str1, mas[1]);	
						add = add+ str1.length();
						str1 = getDocStr(DVV);
						vipPane.getDocument().insertString(add,str1, mas[2]);	
						add = add + str1.length();
					}
				}

				//Kredit 
				if(sumK>0){
					// Written only when the block has a credit total; the section lists the DK 1
					// documents the same way.
					vipPane.getDocument().insertString(add,"\n", mas[2]);	
					add = add + "\n".length();

					str1= UTT.AllignToMax(" ",97,'=')+"\n";
					str1=str1+ UTT.AllignToMax(" Реєстр документів по кредиту",30,' ')
					+"Рахунок№ " + UTT.AllignToMax(
							(AI.Iban.trim().isEmpty() ? AE.Acc : AI.Iban)
							,31,' ')
							+ UTT.AllignToMax(AE.Val,7,' ') + UTT.AllignToMax("Дата",5,' ')+PDate+"      \n";
					str1 = str1 + UTT.AllignToMax(" ",97,'=')+"\n";

					vipPane.getDocument().insertString(add,str1, mas[1]);	
					add = add + str1.length();
				}



				count=0;
				for(int y=0;y<DAcc2600.length;y++){
					str1="";
					DocumentV DVV = DAcc2600[y];
					if(DVV.DK==1){
						if(++count>1) str1 =   UTT.AllignToMax(" ",97,'-')+"\n";

						str1=str1+
								UTT.AllignToMaxLeft("Сума",47,' ') + 
								UTT.AllignToMaxLeft(UTT.getSumFromStr(DVV.Sum, MyCFGK.sumWithPlaces.isSelected(),"."),27,' ') + "\n";

						vipPane.getDocument().insertString(add,str1, mas[1]);	
						add = add + str1.length();

						str1 = getDocStr(DVV);

						vipPane.getDocument().insertString(add,str1, mas[2]);	
						add = add+str1.length();
					}
				}

				for(int y=0;y<DAcc.length;y++){
					str1="";
					DocumentV DVV = DAcc[y];
					if(DVV.DK==1){
						if(++count>1) str1 =   UTT.AllignToMax(" ",97,'-')+"\n";

						str1=str1+
								UTT.AllignToMaxLeft("Сума",47,' ') + 

								UTT.AllignToMaxLeft(UTT.getSumFromStr(DVV.Sum, MyCFGK.sumWithPlaces.isSelected(),"."),27,' ') + "\n";

						vipPane.getDocument().insertString(add,str1, mas[1]);	
						add = add+ str1.length();

						str1 = getDocStr(DVV);
						vipPane.getDocument().insertString(add,str1, mas[2]);	
						add = add + str1.length();
					}
				}
				add = printSymb(add, sh,"\n\n",mas[2],'-');
			}

			// By date, totals are printed from SAL in pairs (incoming Saldo, outgoing Saldo); with
			// an odd size the last entry is not used.
			if (vreestr.getSelectedIndex()==8){
				int y=0;
				for (int i=0;i<SAL.size()/2;i++){
					add = printTotal(SAL.get(y),SAL.get(y+1), sh, add,mas[5], false);	
					y=y+2;
				}

			}
			else{

				// By account, the last group's total is printed here because no later key change
				// triggers it.
				add = printTotalForAcc(SLold1,SAL, sh, add,mas[5]);

			}

			add = printSymb(add, sh,"\n\n\n",mas[5],'~');


		}
		catch(Exception e)
		{System.out.println("formVipForSelAcc e="+e);		     	
		}	


		vipPane.setCaretPosition(0);




	}

	/**
	 * Writes the period total for one account: the formRezString lines, then the incoming and
	 * outgoing balances with their dates. Returns the offset after the last successful insert.
	 */
	private int printTotal(Saldo SDin,Saldo SDout,int sh,int add,MutableAttributeSet mas5, boolean mode){
		try{
			String str="";				
			UTT.getValName(
					UTT.UI.A[UTT.getAccIndexInAccInfoMas(UTT.UI.A,SDin.A,UTT.SelectedAccount)].Acc.Val
					,UTT.UI.vn);								


			// The two balances are padded to the longer length so they line up.
			String inSum = UTT.getSumFromStr(SDin.Summa0, MyCFGK.sumWithPlaces.isSelected(),".");
			String outSum = UTT.getSumFromStr(SDout.Summa, MyCFGK.sumWithPlaces.isSelected(),".");					
			int len;
			if (inSum.length()>outSum.length())len=inSum.length();
			else len=outSum.length();


			inSum=	"\n Вхідний  залишок на "+SDin.PDate.toString()+" : "+
					UTT.AllignToMaxLeft(inSum,len,' ') + " грн.";

			outSum=	" Вихідний залишок на "+SDout.PDate.toString()+" : " +
					UTT.AllignToMaxLeft(outSum,len,' ') +
					" грн.";	


			String sub="";                   
			// The sub-account is added to the label only when it is not empty.
			if(!SDin.A.Sub.isEmpty()) sub = "_"+SDin.A.Sub;	

			str = formRezString(SDin.sumD,SDin.sumC,
					" ("+	SDin.PDate.toString()+" - "+SDout.PDate.toString()+") по рахунку "+						
					SDin.A.Acc+"_"+SDin.A.Val+sub,
					sh,
					UTT.getAccIndexInAccInfoMas(UTT.UI.A,SDin.A,UTT.SelectedAccount)
					,mode);

			// With mode true the width becomes the length of the total's first line.
			if(mode)sh=str.indexOf("\n");


			vipPane.getDocument().insertString(add,str, mas5);
			add = add + str.length();

			// Padded to sh+1 because of the leading "\n" in inSum.
			str=	UTT.AllignToMax(inSum,sh+1,' ')+"\n";
			vipPane.getDocument().insertString(add,str, mas5);
			add = add + str.length();

			str=UTT.AllignToMax(outSum, sh, ' ')+"\n\n";
			vipPane.getDocument().insertString(add,str, mas5);
			add = add + str.length();

		}catch(Exception e){
			System.out.println("printTotal e="+e);
		}	

		return add;
	}


	/**
	 * For index 7 only, prints one total over the first unbroken run of SAL entries whose account
	 * equals SLold.A. With accounts A, A, B, A and SLold.A equal to A, pos1 is 0 and pos2 is 1. No
	 * match prints nothing.
	 */
	private int printTotalForAcc(Saldo SLold,ArrayList<Saldo> SAL, int sh, int add,MutableAttributeSet mas5){		    		

		if(vreestr.getSelectedIndex()==7){		    		    	
			int pos1=-1;
			int pos2=-1;
			Saldo SL1;

			for(int k=0;k<SAL.size();k++){
				SL1=SAL.get(k);

				if(AccExt.equals(SL1.A,SLold.A)) {
					if(pos1 ==-1)pos1=k;
					pos2=k;
				}		        				
				else if(pos1>-1){
					pos2=k-1;
					break;
				}

			}

			if(pos1>-1){
				add = printTotal(SAL.get(pos1),SAL.get(pos2), sh, add,mas5, false);	
			}
		}    		

		return add;
	}

	/**
	 * Writes a rule of sh copies of sb followed by addS, and returns the advanced offset.
	 */
	private int printSymb(int add, int sh, String addS,MutableAttributeSet mas5, char sb){
		try{
			String str="";			
			str = 	UTT.AllignToMax(" ",sh,sb) + addS;

			vipPane.getDocument().insertString(add,str, mas5);
			add = add + str.length();	

		}catch(Exception e){
			System.out.println("printSymb e="+e);
		}	

		return add;
	}


	/**
	 * Builds the detailed text of one document: number, date and code, client, correspondent,
	 * bank, and Np. The account shows the IBAN when present, and the bank code becomes "0" then.
	 */
	private String getDocStr(DocumentV DVV){
		String str1;

		str1=  				UTT.AllignToMax(" Док N",14,' ')+ 
				UTT.AllignToMax(DVV.Ndoc,16,' ')+	
				"Дата: "+UTT.Date(DVV.PDate.toDate(),"/") +  

				UTT.AllignToMaxLeft("Код ЄДРПОУ ",29,' ') +	
				UTT.AllignToMaxLeft(DVV.Cor.Okpo,16,' ')+"\n";	

		str1= str1+UTT.AllignToMax(" Клієнт      ",14,' ')+
				UTT.AllignToMax(DVV.Cli.Iban.trim().isEmpty() ? DVV.Cli.Acc : DVV.Cli.Iban,31,' ') +
				UTT.AllignToMax(DVV.Cli.Name,50,' ')+"\n";


		str1= str1+UTT.AllignToMax(" Кореспондент",14,' ')+
				UTT.AllignToMax(DVV.Cor.Iban.trim().isEmpty() ? DVV.Cor.Acc : DVV.Cor.Iban,31,' ')+ 
				UTT.AllignToMax(DVV.Cor.Name,50,' ')+"\n";

		str1= str1+UTT.AllignToMax(" Банк"	,14,' ')+			
				UTT.AllignToMax(
						(DVV.Cor.Iban.trim().isEmpty() ? DVV.Cor.Mfo : "0")
						,31,' ')+

						UTT.AllignToMax(DVV.Cor.Bank,50,' ')+"\n";

		// An Np over 80 characters is split once: the first 80 characters, then all the rest on
		// one indented line.
		if(DVV.Np.length()>80)
			str1= str1+UTT.AllignToMax(" Назн. плат.",14,' ')+
			DVV.Np.substring(0,80)+"\n"+
			UTT.AllignToMaxLeft(" ",14,' ')+
			DVV.Np.substring(80)+"\n";
		else str1= str1+UTT.AllignToMax(" Назн. плат.",14,' ')+
		DVV.Np+"\n";

		return str1;
	}


	/**
	 * Numbers and lists the documents after the count given and adds their sums to sumD
	 * and sumK. Results are returned as strings: count, debit, credit, then the text. Sum must
	 * parse as a long.
	 */
	private String[] formDocsStr(int count, long sumD, long sumK, DocumentV[] DAcc2600){

		String ret[]=new String[4];
		DocumentV DD;
		ret[3]="";

		for(int y=0;y<DAcc2600.length;y++){
			DD = DAcc2600[y];

			// Fixed widths: number 8, document number 11, bank code 7 ("0" when the correspondent
			// has an IBAN), account 31. The sums are 16 wide, with "0.00" in the unused column.
			ret[3] = ret[3]+

					UTT.AllignToMax(" "+(count+1),8,' ')+
					UTT.AllignToMax( DD.Ndoc,11,' ')+
					UTT.AllignToMax(DD.Cor.Iban.trim().isEmpty() ? DD.Cor.Mfo : "0", 7, ' ')+
					UTT.AllignToMax(DD.Cor.Iban.trim().isEmpty() ? DD.Cor.Acc : DD.Cor.Iban, 31, ' ');

			if(DD.DK==0){
				sumD = sumD + Long.valueOf(DD.Sum);

				ret[3]=ret[3]+
						UTT.AllignToMaxLeft(UTT.getSumFromStr(
								DD.Sum, MyCFGK.sumWithPlaces.isSelected(),"."),16,' ')+" "+
								UTT.AllignToMaxLeft("0.00",16,' ')+"\n";
			}
			else{
				sumK = sumK + Long.valueOf(DD.Sum);

				ret[3]=ret[3]+UTT.AllignToMaxLeft("0.00",16,' ')+" "+
						UTT.AllignToMaxLeft(UTT.getSumFromStr(
								DD.Sum, MyCFGK.sumWithPlaces.isSelected(),"."),16,' ')+"\n";
			}
			count++;
		}

		ret[0]=String.valueOf(count);
		ret[1]=String.valueOf(sumD);
		ret[2]=String.valueOf(sumK);

		return ret;
	}

	/**
	 * Returns the first entry matching Acc, Sub and Val ignoring case, or null when none matches.
	 */
	private AccInfo getAccInfo(UserInfo UI,AccExt AE){
		for(int i=0;i<UI.A.length;i++){
			if(UI.A[i].Acc.Acc.equalsIgnoreCase(AE.Acc)			   
					&& UI.A[i].Acc.Sub.equalsIgnoreCase(AE.Sub)
					&& UI.A[i].Acc.Val.equalsIgnoreCase(AE.Val))return UI.A[i];	
		}	
		return null;
	}

	/**
	 * Copies the list into an array, clears the list passed in and sorts the array. An empty list
	 * gives an empty array and no sort.
	 */
	private DocumentV[] getMasDocs(ArrayList DocsForAcc2600){
		DocumentV[] DAcc2600 = new DocumentV[DocsForAcc2600.size()];
		if(DAcc2600.length>0){

			for(int y=0;y<DocsForAcc2600.size();y++)DAcc2600[y]=(DocumentV)(DocsForAcc2600.get(y));
			DocsForAcc2600.clear();

			DocumentV.Sort(DAcc2600,11);		    

		}


		return DAcc2600;
	}


	/**
	 * Shows card num and resets the search. Card "2" enables account choice and disables the entry
	 * kind list; other cards do the opposite.
	 */
	protected void setCard2(String num){
		card2.show(df,num);
		card2Mode=num;
		searchStr="";

		bilByAccMode=false;
		if("2".equals(num))bilByAccMode=true;

		btBilByAcc.setEnabled(bilByAccMode); 
		sp3.setEnabled(!bilByAccMode);
	}

	/**
	 * Enables or disables account choice and the entry kind list together.
	 */
	public void setEnable(boolean b){
		btBilByAcc.setEnabled(b);
		sp3.setEnabled(b);
	}

	/**
	 * Drops the references to all four document arrays.
	 */
	protected void clearMas(){
		Docs_buf3=null;
		Docs_buf2=null;			
		Docs_buf=null;
		Docs=null;		
	}


}
