/*
 * Builds and drives the Swing payment panel: a tab pane with unposted (Непроведені), posted
 * (Проведені) and deleted (Видалені) documents, an approval-signature tab that addUtvSign may add,
 * and a budget panel that InitWaitPan_b builds when needed. Each tab pairs a TableNK with a side
 * column of radio buttons and action buttons, and the hidden last column of every table holds the
 * document's index in its array (WaitingDocs, AcceptedDocs, DelDocs, WaitingDocsW, BudgetDocs).
 * DVtoDocsMas splits a loaded document array by status into those arrays, and the CreateTable*
 * methods rebuild the tables from them. The PayPan_rb* methods tick column 0 of the matching rows
 * and call CountSelected, which shows the count and total. Calculation and addOver compute the
 * balance and forecast labels, and setPrognoz() copies them to the other tabs; the header array
 * CNames is a shared buffer, so a SetHead*Tabb call must come right before each TableNK is
 * created.
 */
package com.dorrono.clientbank.ui;

import Vega.AccInfo;
import Vega.DocumentV;
import Vega.TConv;
import Vega.UserInfo;
import Vega.ValName;
import Vega.VtTm;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.waitrequest.WaitRequestFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.text.MaskFormatter;

/**
 * Field suffixes follow the tabs built in the constructor: _w is the unposted tab, _p the posted
 * tab, _d the deleted tab, _ww the approval-signature content (WaitPanW), and _b the budget panel
 * built by InitWaitPan_b.
 */
@SuppressWarnings("all")
public class PayPanK extends JPanel{
	/**
	 * One configuration holder for every instance, set through setMyCFG; the methods below read
	 * the static MyCFGK members (autoSign, sumWithPlaces, SizeMode) directly rather than through
	 * this field.
	 */
	protected static MyCFGK MyCFG=null;
 protected DocumentV[][] cachedDocsW;
 protected DocumentV[][] cachedDocsP;
 protected DocumentV[][] cachedDocsD;
 protected boolean updDocTables=false;
 protected String [] PayDateListB;
 protected String [] PayDateListE;
 protected String [] PayDateListDB;
 protected String [] PayDateListDE;
 /**
  * Holds the unposted documents, which DVtoDocsMas fills from statuses 2 and 3. Null, not an empty
  * array, means there are none. The field is private, so other code reaches it through the
  * _GetWaitingDocs/_SetWaitingDocs accessors.
  */
 private DocumentV[] WaitingDocs;
 protected DocumentV[] WaitingDocsF;
 protected boolean[] masVChanchedPos;
 protected TableNK tabb=null;
 private boolean control_flag=true;
 /**
  * Each tab's ButtonGroup contains an invisible 'noview' radio in place of the visible 'зняти
  * відмітки' button; setNoSelected clears the visible choice by selecting that hidden member.
  */
 private ButtonGroup bg_w=new ButtonGroup(); 
 /**
  * The grid starts with 21 rows; formPayPanel later sets the row count to the number of visible
  * children it re-adds.
  */
 protected JPanel second_w=new JPanel(new GridLayout(21,1)); 	
 private JPanel control_w=new JPanel(new BorderLayout());
 protected JRadioButton rbNoSelect_w=new JRadioButton("зняти відмітки");
 protected JRadioButton rbNoSelect_w_noview=new JRadioButton("",true);
 protected JRadioButton rbAllSelect_w=new JRadioButton("всі документи");
 protected JRadioButton rbNoFirst_w=new JRadioButton("без 1-го підпису");     
 protected JRadioButton rbNoSecond_w=new JRadioButton("без 2-го підпису"); 
 protected JRadioButton rbNoThird_w=new JRadioButton("без 3-го підпису"); 
 protected JRadioButton rbNoFourth_w=new JRadioButton("без 4-го підпису"); 
 protected JRadioButton rbSigned_w=new JRadioButton("підписані");   
 protected JRadioButton rbSended_w=new JRadioButton("в проводці");
 protected JRadioButton rbLoaded_w=new JRadioButton("завантажені ззовні");
 protected JButton btGetList_w=new JButton("Оновити список");
 /**
  * This field is static, so every PayPanK instance shares this one button.
  */
 protected static JButton btNew_w=new JButton("Новий документ");
 protected  JButton btNewAnOld_w=new JButton("Новий на основі");
 protected JButton btSignFirst_w=new JButton("Підпис №1");
 protected JButton btSignSecond_w=new JButton("Підпис №2");
 protected JButton btSignThird_w=new JButton("Підпис №3");
 protected JButton btSignFourth_w=new JButton("Підпис №4");
 protected Requests RQS7;
 protected JButton btDelSigns_w=new JButton("Зняти підпис",
			new ImageIcon(getClass().getClassLoader().getResource( "rec/broom.png" )));		  	  
 protected JButton btEdit_w=new JButton("Змінити");
 protected JButton btToBank_w=new JButton("В проводку");
 protected JButton btDelete_w=new JButton("Видалити");
 protected JButton btPrint_w=new JButton("Друк/Зберегти");		
 protected JButton btUserRegister_w=new JButton("Реєстр корист.",
	new ImageIcon(getClass().getClassLoader().getResource( "rec/inbox-document-text.png" )));	
 protected JButton btImport_w=new JButton("Імпорт");
 protected JButton btExport_w=new JButton("Експорт");
 protected JLabel lbPrognoz_w=new JLabel(" ");
 protected JLabel lbPrognoz_w2=new JLabel(" ");
 protected JLabel lbSelected_w=new JLabel(	"  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");
 protected JLabel lbOstReal_w=new JLabel(" ");
 protected JCheckBox cbFilterNP=new JCheckBox("Пошук/Фільтр",false); 
 protected JTextArea viewDocN=new JTextArea(3,1);
 protected JCheckBox cbViewDocN=new JCheckBox("Деталізація платежа",false); 
 protected JCheckBox cbAutoImport=new JCheckBox("АвтоІмпорт",false);
 protected JCheckBox cbImportAndSend=new JCheckBox("АвтоІмпорт з відправл.",false);
 /**
  * A single colour renderer instance is reused on the tables rebuilt by CreateTable, CreateTableB
  * and CreateTable_p.
  */
 private TableCellRenderer renderer=new RendererColor();
 protected JPanel second1=new JPanel(new GridLayout(1,2));
 protected DocumentV[] AcceptedDocs; 
 protected DocumentV[] AcceptedDocsF;
 protected boolean[] masChanchedPos;
 /**
  * Cleared when the posted tab's archive radio is chosen (runAction case 1).
  */
 protected String dd="";
 protected String ddD="";
 protected TableNK tabb_p=null;
 protected JPanel button_p=new JPanel(new GridLayout(12,1)); 
 private JPanel first_p=new JPanel(new BorderLayout());
 private JPanel control_p=new JPanel(new BorderLayout());
 private ButtonGroup bg_p=new ButtonGroup(); 	
 protected JRadioButton rbNoSelect_p=new JRadioButton("зняти відмітки");
 protected JRadioButton rbNoSelect_p_noview=new JRadioButton("",true);
 protected JRadioButton rbAllSelect_p=new JRadioButton("всі документи");
 protected JRadioButton rbDebet_p=new JRadioButton("дебет");
 protected JRadioButton rbKredit_p=new JRadioButton("кредит");
 protected JRadioButton rbNotInKB_p=new JRadioButton("дебет, повз К-Б");
 protected JButton btGetList_p=new JButton("Оновити список");
 protected JButton btNew_p=new JButton("Новий документ");
 protected JButton btNewAnOld_p=new JButton("Новий на основі");
 protected JButton btDelete_p=new JButton("Видалити");
 protected JButton btPrint_p=new JButton("Друк/Зберегти");
 protected JButton btUserRegister_p=new JButton("Реєстр корист.",
					new ImageIcon(getClass().getClassLoader().getResource( "rec/inbox-document-text.png" )));
 protected JButton btImport_p=new JButton("Імпорт");
 protected JButton btExport_p=new JButton("Експорт");
 protected JButton btView_p=new JButton("Перегляд");
 protected  JButton btExport_p_xml=new JButton("Експорт XML");
 protected JCheckBox cbFilterP=new JCheckBox("Пошук/Фільтр",false); 
 private ButtonGroup bg_pp=new ButtonGroup(); 	
 protected JRadioButton rbPeriod_p=new JRadioButton("За період",true);  
 protected JRadioButton rbOnDay_p=new JRadioButton("За день");
 protected JRadioButton rbArhiv_p=new JRadioButton("Архівні");
 protected JFormattedTextField tfFirstData_p=null;	   
 protected JFormattedTextField tfLastData_p=null;	   
 protected JFormattedTextField tfonDate_p=null;
 protected JComboBox cbMonth_p=new JComboBox(UTT.monthMas);
 protected JComboBox cbYear_p=new JComboBox();		    
 protected JLabel lbPrognoz_p=new JLabel(" ");
 protected JLabel lbPrognoz_p2=new JLabel(" ");
 protected JLabel lbSelected_p=new JLabel(	   "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");
 protected JTextArea viewDocP=new JTextArea(3,1);
 protected JCheckBox cbViewDocP=new JCheckBox("Деталізація платежа",false);
 protected DocumentV[] DelDocs;
 protected DocumentV[] DelDocsF;
 protected boolean[] masDChanchedPos;
 protected TableNK tabb_d=null;
 private ButtonGroup bg_d=new ButtonGroup(); 
 private JPanel control_d=new JPanel(new BorderLayout());
 private JPanel first_d=new JPanel(new BorderLayout());
 protected JPanel button_d=new JPanel(new GridLayout(10,1));	 
 protected JRadioButton rbNoSelect_d=new JRadioButton("зняти відмітки");
 protected JRadioButton rbNoSelect_d_noview=new JRadioButton("",true);
 protected JRadioButton rbAllSelect_d=new JRadioButton("всі документи");
 protected JButton btGetList_d=new JButton("Оновити список");
 protected JButton btNew_d=new JButton("Новий документ");
 protected JButton btNewAnOld_d=new JButton("Новий на основі");
 protected JButton btPrint_d=new JButton("Друк/Зберегти");
 protected JButton btUserRegister_d=new JButton("Реєстр корист.",
					new ImageIcon(getClass().getClassLoader().getResource( "rec/inbox-document-text.png" )));
 protected JButton btView_d=new JButton("Перегляд");
 protected JButton btImport_d=new JButton("Імпорт");
 protected JButton btExport_d=new JButton("Експорт");
 protected JCheckBox cbFilterD=new JCheckBox("Пошук/Фільтр",false); 
 private ButtonGroup bg_pd=new ButtonGroup(); 	
 protected JPanel second11=new JPanel(new GridLayout(1,2));	
 protected JRadioButton rbPeriod_d=new JRadioButton("Поточні",true);
 protected JRadioButton rbArhiv_d=new JRadioButton("Архівні");
 protected JRadioButton rbOnDay_d=new JRadioButton("За день");	   
 protected JFormattedTextField tfFirstData_d=null;	   
 protected JFormattedTextField tfLastData_d=null;	   
 protected JFormattedTextField tfonDate_d=null;  	   
 protected JComboBox cbMonth_d=new JComboBox(UTT.monthMas);
 protected JComboBox cbYear_d=new JComboBox();	  	    
 protected JLabel lbPrognoz_d=new JLabel(" ");
 protected JLabel lbPrognoz_d2=new JLabel(" ");
 protected JLabel lbSelected_d=new JLabel(	   "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");
 protected JTextArea viewDocD=new JTextArea(3,1);
 protected JCheckBox cbViewDocD=new JCheckBox("Деталізація платежа",false);
 protected DocumentV[] BudgetDocs;
 protected DocumentV[] BudgetDocsF;
 protected TableNK tabb_b=null;
 private JPanel second_b;
 protected JPanel WaitPan_b=null;
 protected JButton btGetList_b;
 protected JButton btView_b;
 protected JButton btReturn_b;
 protected JButton btSignThird_b;
 protected JButton btToBank_b;
 protected JCheckBox cbAuto;
 protected JCheckBox cbAccFilter;
 protected JButton btAccFilter;
 protected JButton btExport_b;
 protected JFormattedTextField tfFirstData_b=null;	   
 /**
  * Threshold for UserInfo.Version. From this value on, the budget date fields carry a time part
  * (initDataFields) and the signature list gains the '0' and '4' entries (init_cbFromSign).
  */
 protected static final int newRegCSVer=452;
 protected JFormattedTextField tfLastData_b=null; 
 protected JLabel lbSelected_b=new JLabel(
		      "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");
 /**
  * These radios are created only in InitWaitPan_b and stay null before it runs, which is why
  * cleadData2 checks rbNoSelect_b_noview for null.
  */
 protected JRadioButton rbNoSelect_b,rbNoSelect_b_noview,
 rbAllSelect_b,rbSigned_b,rbSended_b;
 protected JCheckBox cbFilterB;
 protected JTextField tfAcc;    
 protected String valS="980";
 protected JTextField tfArticle;
 /**
  * These fields are static and are reassigned each time InitWaitPan_b runs, so all instances see
  * the check boxes built most recently.
  */
 protected static JCheckBox cbAddNepr,
  cbAddProv,cbKred,cbAddDel,cbToSign,cbToOnlyMain;
 protected static JComboBox cbFromSign;
 protected JButton btGetAcc,btGetArticle;
 protected JButton btUserRegister_b;
 private ButtonGroup bg_ww=new ButtonGroup(); 	 
 protected JRadioButton rbNoSelect_ww=new JRadioButton("зняти відмітки");
 protected JRadioButton rbNoSelect_ww_noview=new JRadioButton("",true);
 protected JRadioButton rbAllSelect_ww=new JRadioButton("всі документи");
 protected DocumentV[] WaitingDocsW;
 protected TableNK tabbw=null;
 protected JFormattedTextField tfFirstData_ww=null;	   
 protected JFormattedTextField tfLastData_ww=null;	  
 private JPanel second_ww=new JPanel(new GridLayout(7,1)); 	  
 private JPanel control_ww=new JPanel(new BorderLayout());
 protected JButton btSignThird_ww=new JButton("Підпис №3");
 protected JButton btToBank_ww=new JButton("В проводку");
 protected JButton btGetList_ww=new JButton("Оновити список");
 protected JButton btAutoSign=new JButton("Моніторинг");
 protected JButton btExport_ww=new JButton("Експорт");
 protected JButton btImport_ww=new JButton("Імпорт");
 private JPanel second2b=new JPanel(new GridLayout(2,1));
 protected JButton btPrint_ww=new JButton("Друк/Зберегти");		
 protected JLabel lbAutoSign=new JLabel(" ");
 protected JLabel lbSelected_ww=new JLabel(
		      "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");
 protected JLabel lbOstReal_ww=new JLabel(" ");
 /**
  * A header buffer refilled by each SetHead*Tabb method and read by the next TableNK constructor.
  * Its length (13, 15 or 17) sets the table's column count, and its blank last entry is the column
  * that FindIndex and CountSelected read as the array index.
  */
 private String[] CNames=null;
 /**
  * Screen width and height that setMySize uses to pick a layout profile; the constructor and
  * setMySize2 overwrite these defaults.
  */
 private int xx=1024;
 private int yy=768;
 private JPanel WaitPan=new JPanel();
 private JPanel docs_w=new JPanel(new BorderLayout());
 private JPanel docs_p=new JPanel(new BorderLayout());
 private JPanel docs_d=new JPanel(new BorderLayout());
 private JPanel docs_b=null;
 protected JPanel WaitPanW=new JPanel();
 protected JPanel docs_ww=new JPanel(new BorderLayout());
 protected JTabbedPane tpPay=null;  
 protected SearchPanel SP=new SearchPanel();
 protected SearchPanel SP1=new SearchPanel(); 
 protected SearchPanel SP2=new SearchPanel();
 protected SearchPanel SP3=new SearchPanel();
 private String StrstNaznPaySm="Призначення платежу";
 private JPanel jp=new JPanel();
 private JPanel jpd=new JPanel();
 private CardLayout card=new CardLayout(); 
 private CardLayout cardd=new CardLayout(); 
 private JPanel second2= new JPanel(new GridLayout(2,1)); 
 private JPanel second3=new JPanel(new GridLayout(2,1));
 private JPanel second5=new JPanel(new GridLayout(2,1));
 private JPanel second2d=new JPanel(new GridLayout(2,1)); 
 private JPanel second5d=new JPanel(new GridLayout(2,1));
 private JPanel second57d=new JPanel(new GridLayout(2,1));
 private JPanel ppp_w=null;
 private JPanel ppp_p=null;
 private JPanel ppp_d=null;
 private JPanel ppp_b=null;
 private Font fnt11 = UTT.DP10;
 private Font fnt12 = UTT.DP11;
 private JFrame MFrame=null;
 private Dimension compW=null;
 /**
  * Builds the three fixed tabs in order (unposted, posted, deleted) and then the approval tab's
  * content WaitPanW, which is not added to tpPay here. x and y are the screen size given to every
  * TableNK and to setMySize. MFr is the frame revalidated and repainted after selection changes.
  */
 public PayPanK(int x,int y,JFrame MFr){
  MFrame=MFr;		
  xx=x; yy=y;
  // Runs the payment-purpose header through UTT.AllignToMax with width 155 and a space filler
  // before any header layout copies it into CNames.
  StrstNaznPaySm=UTT.AllignToMax(StrstNaznPaySm,155,' ');
  WaitPan.setLayout(new BoxLayout(WaitPan, BoxLayout.X_AXIS));
  docs_w.setBackground(WaitPan.getBackground());
  // CNames must hold the 15-column waiting layout before the TableNK below is built, because the
  // table constructor reads the shared array.
  SetHeadWaitingDocsTabb();
  tabb=new TableNK("tabb_n",x,y,CNames,0,1);
  ppp_w=new JPanel(new GridLayout(2, 1));
  lbPrognoz_w.setForeground(Color.BLUE);
  lbPrognoz_w2.setForeground(Color.BLUE);
  JPanel prognozPan1=new JPanel(new FlowLayout(FlowLayout.LEFT)); 
   prognozPan1.add(lbSelected_w);
  JPanel prognozPan=new JPanel(new FlowLayout(FlowLayout.LEFT));
   prognozPan.add(lbPrognoz_w);
   prognozPan.add(lbPrognoz_w2);
  ppp_w.add(prognozPan);
  ppp_w.add(prognozPan1);
  // The search/filter panel starts hidden; setVisibleSomeComponents shows it together with the
  // filter check boxes.
  SP2.PFil.setVisible(false);
  docs_w.add(tabb,BorderLayout.NORTH);  
  docs_w.add(SP2.PFil,BorderLayout.CENTER);
  docs_w.add(ppp_w,BorderLayout.SOUTH);
  WaitPan.add(docs_w);
  JPanel first_w=new JPanel();
  first_w.setBorder(new TitledBorder(new EtchedBorder(),
                                         " Відмітити ",TitledBorder.LEFT,
                     TitledBorder.TOP,UTT.MP14,Color.blue));  
  first_w.setLayout(new BoxLayout(first_w, BoxLayout.Y_AXIS));
  // The hidden rbNoSelect_w_noview joins the group. The visible rbNoSelect_w stays outside it, so
  // selecting any group member never changes that button.
  bg_w.add(rbNoSelect_w_noview);
  bg_w.add(rbAllSelect_w);
  bg_w.add(rbNoFirst_w);
  bg_w.add(rbNoSecond_w);
  bg_w.add(rbNoThird_w);
  bg_w.add(rbNoFourth_w);
  bg_w.add(rbSigned_w);
  bg_w.add(rbSended_w);
  bg_w.add(rbLoaded_w);
  first_w.add(rbNoSelect_w);
  first_w.add(rbAllSelect_w);
  first_w.add(rbNoFirst_w);
  first_w.add(rbNoSecond_w);
  first_w.add(rbNoThird_w);
  first_w.add(rbNoFourth_w);
  first_w.add(rbSigned_w);
  first_w.add(rbSended_w);
  first_w.add(rbLoaded_w);  
  control_w.add(first_w,BorderLayout.NORTH);
  second_w.setBorder(new TitledBorder(new EtchedBorder(),
                                          " Операції ",TitledBorder.LEFT,
       TitledBorder.TOP,UTT.MP14,Color.blue));  
  // SetMyIcon sets icons on the buttons of all tabs at once; they already exist because they are
  // field initialisers.
  SetMyIcon();
  btGetList_w.setHorizontalAlignment(SwingConstants.LEFT);
  btNew_w.setHorizontalAlignment(SwingConstants.LEFT);
  btNewAnOld_w.setHorizontalAlignment(SwingConstants.LEFT);
  btSignFirst_w.setHorizontalAlignment(SwingConstants.LEFT);
  btSignSecond_w.setHorizontalAlignment(SwingConstants.LEFT);
  btSignThird_w.setHorizontalAlignment(SwingConstants.LEFT);
  btSignFourth_w.setHorizontalAlignment(SwingConstants.LEFT);
  btDelSigns_w.setHorizontalAlignment(SwingConstants.LEFT);
  btEdit_w.setHorizontalAlignment(SwingConstants.LEFT);
  btToBank_w.setHorizontalAlignment(SwingConstants.LEFT);
  btDelete_w.setHorizontalAlignment(SwingConstants.LEFT);
  btPrint_w.setHorizontalAlignment(SwingConstants.LEFT);
  btUserRegister_w.setHorizontalAlignment(SwingConstants.LEFT);
  btImport_w.setHorizontalAlignment(SwingConstants.LEFT);
  btExport_w.setHorizontalAlignment(SwingConstants.LEFT);
  btAutoSign.setHorizontalAlignment(SwingConstants.LEFT);
  cbFilterNP.setHorizontalAlignment(SwingConstants.LEFT);
  cbViewDocN.setHorizontalAlignment(SwingConstants.LEFT);
  cbAutoImport.setHorizontalAlignment(SwingConstants.LEFT);
  cbImportAndSend.setHorizontalAlignment(SwingConstants.LEFT);
  // This order sets the initial button column; formPayPanel later rebuilds the same order and
  // leaves out hidden buttons.
  second_w.add(btGetList_w);
  second_w.add(btNew_w);
  second_w.add(btNewAnOld_w);  
  second_w.add(btEdit_w);
  second_w.add(btDelSigns_w);  
  second_w.add(btSignFirst_w);
  second_w.add(btSignSecond_w);  
  second_w.add(btSignThird_w);
  second_w.add(btSignFourth_w); 
  second_w.add(btToBank_w);
  second_w.add(btDelete_w);
  second_w.add(btImport_w);
  second_w.add(btExport_w);
  second_w.add(btPrint_w);
  second_w.add(btUserRegister_w);
  second_w.add(cbFilterNP); 
  second_w.add(cbViewDocN);
  second_w.add(cbAutoImport);
  second_w.add(cbImportAndSend);
  btGetList_w.setFont(fnt11);
  btNew_w.setFont(fnt11);
  btNewAnOld_w.setFont(fnt11);
  btEdit_w.setFont(fnt11);
  btDelSigns_w.setFont(fnt11);  
  btSignFirst_w.setFont(fnt11);
  btSignSecond_w.setFont(fnt11); 
  btSignThird_w.setFont(fnt11);
  btSignFourth_w.setFont(fnt11); 
  btToBank_w.setFont(fnt11);
  btDelete_w.setFont(fnt11);
  btImport_w.setFont(fnt11);
  btExport_w.setFont(fnt11);
  btPrint_w.setFont(fnt11);
  btUserRegister_w.setFont(fnt11);
  cbFilterNP.setFont(fnt11); 
  cbViewDocN.setFont(fnt11);
  cbAutoImport.setFont(fnt11);
  cbImportAndSend.setFont(fnt11);
  viewDocN.setFont(UTT.MP12);
  viewDocP.setFont(UTT.MP12);
  viewDocD.setFont(UTT.MP12);	  
  JPanel centrP=new JPanel(new BorderLayout());
  centrP.add(second_w, BorderLayout.NORTH);
  centrP.add(Box.createVerticalGlue(),BorderLayout.CENTER);
  control_w.add(centrP,BorderLayout.CENTER);

  
  WaitPan.add(control_w);
  JPanel PackPan=new JPanel();
  PackPan.setLayout(new BoxLayout(PackPan, BoxLayout.X_AXIS));
  docs_p.setBackground(WaitPan.getBackground());
  // Switches CNames to the 13-column layout before the posted table is created.
  SetHeadAcceptedDocsTabb();  
  
  tabb_p=new TableNK("tabb_p",x,y,CNames,0,2);
  ppp_p=new JPanel(new GridLayout(2, 1));
  lbPrognoz_p.setForeground(Color.BLUE);
  lbPrognoz_p2.setForeground(Color.BLUE);
  JPanel prognozPan_p=new JPanel(new FlowLayout(FlowLayout.LEFT)); 
  prognozPan_p.add(lbPrognoz_p);
  prognozPan_p.add(lbPrognoz_p2);
  JPanel prognozPan_p1=new JPanel(new FlowLayout(FlowLayout.LEFT)); 
  prognozPan_p1.add(lbSelected_p);
  ppp_p.add(prognozPan_p);
  ppp_p.add(prognozPan_p1);  
  SP.PFil.setVisible(false);
  docs_p.add(tabb_p,BorderLayout.NORTH);  
  docs_p.add(SP.PFil,BorderLayout.CENTER);
  docs_p.add(ppp_p,BorderLayout.SOUTH);
  PackPan.add(docs_p);
  bg_p.add(rbNoSelect_p_noview);
  bg_p.add(rbAllSelect_p);
  bg_p.add(rbDebet_p);
  bg_p.add(rbKredit_p);
  bg_p.add(rbNotInKB_p);  
  JPanel radio_p=new JPanel();
  radio_p.setLayout(new BoxLayout(radio_p, BoxLayout.Y_AXIS));
  radio_p.setBorder(new TitledBorder(new EtchedBorder(),
                                         " Відмітити ",TitledBorder.LEFT,
                         TitledBorder.TOP,UTT.MP14,Color.blue));
  radio_p.add(rbNoSelect_p);
  radio_p.add(rbAllSelect_p);
  radio_p.add(rbDebet_p);
  radio_p.add(rbKredit_p);
  radio_p.add(rbNotInKB_p);  
  first_p.add(radio_p,BorderLayout.NORTH);
  JPanel main=new JPanel(new BorderLayout());
  main.setBorder(new TitledBorder(new EtchedBorder(),
                                     " Операції ",TitledBorder.LEFT,
                         TitledBorder.TOP,UTT.MP14,Color.blue)); 
  btGetList_p.setHorizontalAlignment(SwingConstants.LEFT);
  btNew_p.setHorizontalAlignment(SwingConstants.LEFT);
  btNewAnOld_p.setHorizontalAlignment(SwingConstants.LEFT);
  btDelete_p.setHorizontalAlignment(SwingConstants.LEFT);
  btPrint_p.setHorizontalAlignment(SwingConstants.LEFT);
  btUserRegister_p.setHorizontalAlignment(SwingConstants.LEFT);
  btView_p.setHorizontalAlignment(SwingConstants.LEFT);
  btExport_p.setHorizontalAlignment(SwingConstants.LEFT);
  btImport_p.setHorizontalAlignment(SwingConstants.LEFT);
 btExport_p_xml.setHorizontalAlignment(SwingConstants.LEFT); 
 cbFilterP.setHorizontalAlignment(SwingConstants.LEFT);
 cbViewDocP.setHorizontalAlignment(SwingConstants.LEFT);
 btGetList_p.setFont(fnt11);
 btNew_p.setFont(fnt11);
 btNewAnOld_p.setFont(fnt11);
 btDelete_p.setFont(fnt11);
 btPrint_p.setFont(fnt11);
 btUserRegister_p.setFont(fnt11);
 btView_p.setFont(fnt11);
 btExport_p.setFont(fnt11);
 btImport_p.setFont(fnt11);
 btExport_p_xml.setFont(fnt11);
 cbFilterP.setFont(fnt11);
 cbViewDocP.setFont(fnt11);
 button_p.add(btGetList_p);
 button_p.add(btNew_p);
 button_p.add(btNewAnOld_p);
 button_p.add(btView_p);
 button_p.add(btDelete_p);
 button_p.add(btImport_p);
 button_p.add(btExport_p);
button_p.add(btExport_p_xml); 
button_p.add(btPrint_p);
 button_p.add(btUserRegister_p);
 bg_pp.add(rbPeriod_p);
 bg_pp.add(rbArhiv_p);
 bg_pp.add(rbOnDay_p);
 // The posted tab's delete-request button starts hidden, so formPayPanel leaves it out of the
 // column until it is made visible.
 btDelete_p.setVisible(false);
 JPanel second_p=new JPanel(new BorderLayout());
 second_p.setBorder(new TitledBorder(new EtchedBorder(),
                                        " Період ",TitledBorder.LEFT,
                     TitledBorder.TOP,UTT.MP14,Color.blue));  
 // The year list starts at the current year and goes back ten years, so index 0 is this year and
 // index 1 is last year.
 Calendar cal1 = new GregorianCalendar();
 int year=cal1.get(Calendar.YEAR);
 cbYear_p.addItem(String.valueOf(year));
 cbYear_p.addItem(String.valueOf(year-1));
 cbYear_p.addItem(String.valueOf(year-2));
 cbYear_p.addItem(String.valueOf(year-3));
 cbYear_p.addItem(String.valueOf(year-4));
 cbYear_p.addItem(String.valueOf(year-5));
 cbYear_p.addItem(String.valueOf(year-6));
 cbYear_p.addItem(String.valueOf(year-7));
 cbYear_p.addItem(String.valueOf(year-8));
 cbYear_p.addItem(String.valueOf(year-9));
 cbYear_p.addItem(String.valueOf(year-10));
 cbYear_p.setSelectedIndex(0);
 // Calendar.MONTH is 0-based, so monthArc is the month two months back. In January (0) it is -2,
 // and the selection becomes November (index 10) of last year. In February (1) it is -1, giving
 // December (index 11) of last year. In March (2) it is January (index 0) of this year.
 int monthArc = cal1.get(Calendar.MONTH)-2;
 switch(monthArc){
  case -1:{ 
  cbYear_p.setSelectedIndex(1);
  cbMonth_p.setSelectedIndex(11);
  break; 
 }
case -2:{
  cbYear_p.setSelectedIndex(1);
  cbMonth_p.setSelectedIndex(10);
  break;
 }
 default:{
  cbYear_p.setSelectedIndex(0);
  cbMonth_p.setSelectedIndex(monthArc);
 }
 }
 // setData_p creates the six formatted date fields on its first call, and they must exist before
 // the card panels below receive them.
 setData_p();
 second1.add(rbPeriod_p);           
 second1.add(rbArhiv_p);   
 second2.add(tfFirstData_p);           
 second2.add(tfLastData_p);   
 second5.add(cbMonth_p);           
 second5.add(cbYear_p);   
 second3.add(tfonDate_p);
 // Card '1' holds the from/to date fields, card '2' the month and year combos, and card '3' the
 // single-day field. The period radios switch between them through runAction.
 jp.setLayout(card);
 jp.add(second2,"1");
 jp.add(second5,"2");
 jp.add(second3,"3");
 card.show(jp,"1");
 main.add(button_p,BorderLayout.NORTH);
 JPanel kp= new JPanel(new BorderLayout());
 kp.add(first_p,BorderLayout.NORTH);
 kp.add(main,BorderLayout.SOUTH);
 control_p.add(kp,BorderLayout.NORTH);
 second_p.add(second1, BorderLayout.NORTH);
 second_p.add(jp, BorderLayout.SOUTH);
 JPanel pan16=new JPanel(new BorderLayout());
 pan16.add(cbFilterP, BorderLayout.NORTH);
 pan16.add(cbViewDocP, BorderLayout.SOUTH);	  
 JPanel pan15=new JPanel(new BorderLayout());
 pan15.add(second_p, BorderLayout.NORTH);
 pan15.add(pan16, BorderLayout.SOUTH);	 
 JPanel lp=new JPanel(new BorderLayout());
 lp.add(pan15, BorderLayout.NORTH);
 lp.add(Box.createVerticalGlue(),BorderLayout.CENTER);
 control_p.add(lp,BorderLayout.CENTER);
 // Fixes control_p at its current preferred size and then gives control_w the same width, so the
 // side columns of the first two tabs line up.
 Dimension dimn=control_p.getPreferredSize();
 control_p.setPreferredSize(new Dimension(dimn.width,dimn.height));
 dimn=control_w.getPreferredSize();
 control_w.setPreferredSize(new Dimension(control_p.getPreferredSize().width,dimn.height));
 PackPan.add(control_p);

 JPanel DelPan=new JPanel();
 DelPan.setLayout(new BoxLayout(DelPan, BoxLayout.X_AXIS));
 docs_d.setBackground(WaitPan.getBackground());
 // The deleted tab reuses the posted tab's 13-column header.
 SetHeadAcceptedDocsTabb();  
 
 tabb_d=new TableNK("tabb_d",x,y,CNames,0,3);
 ppp_d=new JPanel(new GridLayout(2, 1));
 lbPrognoz_d.setForeground(Color.BLUE);
 lbPrognoz_d2.setForeground(Color.BLUE);
 JPanel prognozPan_d=new JPanel(new FlowLayout(FlowLayout.LEFT)); 
 prognozPan_d.add(lbPrognoz_d);
 prognozPan_d.add(lbPrognoz_d2);
 JPanel prognozPan_d1=new JPanel(new FlowLayout(FlowLayout.LEFT)); 
 prognozPan_d1.add(lbSelected_d);
 ppp_d.add(prognozPan_d);
 ppp_d.add(prognozPan_d1); 
 docs_d.add(tabb_d,BorderLayout.NORTH);  
 docs_d.add(SP1.PFil,BorderLayout.CENTER);
 docs_d.add(ppp_d,BorderLayout.SOUTH);
 DelPan.add(docs_d);
 SP1.PFil.setVisible(false);
 bg_d.add(rbNoSelect_d_noview);
 bg_d.add(rbAllSelect_d);
 JPanel radio_d=new JPanel(new GridLayout(2,1));
 radio_d.setBorder(new TitledBorder(new EtchedBorder(),
                                        " Відмітити ",TitledBorder.LEFT,
                TitledBorder.TOP,UTT.MP14,Color.blue));
 radio_d.add(rbNoSelect_d);
 radio_d.add(rbAllSelect_d);
 first_d.add(radio_d,BorderLayout.NORTH);
 btGetList_d.setHorizontalAlignment(SwingConstants.LEFT);
 btNew_d.setHorizontalAlignment(SwingConstants.LEFT);
 btNewAnOld_d.setHorizontalAlignment(SwingConstants.LEFT);
 btImport_d.setHorizontalAlignment(SwingConstants.LEFT);
 btExport_d.setHorizontalAlignment(SwingConstants.LEFT);
 btPrint_d.setHorizontalAlignment(SwingConstants.LEFT);
 btUserRegister_d.setHorizontalAlignment(SwingConstants.LEFT);
 btView_d.setHorizontalAlignment(SwingConstants.LEFT);
 cbFilterD.setHorizontalAlignment(SwingConstants.LEFT);
 cbViewDocD.setHorizontalAlignment(SwingConstants.LEFT);
 btGetList_d.setFont(fnt11);
 btNew_d.setFont(fnt11);
 btNewAnOld_d.setFont(fnt11);
 btImport_d.setFont(fnt11);
 btExport_d.setFont(fnt11);
 btPrint_d.setFont(fnt11);
 btUserRegister_d.setFont(fnt11);
 btView_d.setFont(fnt11);
 cbFilterD.setFont(fnt11);
 cbViewDocD.setFont(fnt11);
 button_d.setBorder(new TitledBorder(new EtchedBorder(),
                                        " Операції ",TitledBorder.LEFT,
                            TitledBorder.TOP,UTT.MP14,Color.blue));    
 button_d.add(btGetList_d);
 button_d.add(btNew_d);
 button_d.add(btNewAnOld_d);
 button_d.add(btView_d);
 button_d.add(btImport_d);
 button_d.add(btExport_d);
 button_d.add(btPrint_d);
 button_d.add(btUserRegister_d);
 first_d.add(button_d,BorderLayout.SOUTH);
 control_d.add(first_d,BorderLayout.NORTH);
 JPanel second_d=new JPanel(new BorderLayout());
 second_d.setBorder(new TitledBorder(new EtchedBorder(),
                                        " Період ",TitledBorder.LEFT,
                         TitledBorder.TOP,UTT.MP14,Color.blue));  
 bg_pd.add(rbPeriod_d);
 bg_pd.add(rbArhiv_d);
 bg_pd.add(rbOnDay_d);
 // cal1 is created again, but the deleted tab's year list reuses year from the first calendar.
 cal1 = new GregorianCalendar();
 cbYear_d.addItem(String.valueOf(year));
 cbYear_d.addItem(String.valueOf(year-1)); 
 cbYear_d.addItem(String.valueOf(year-2)); 
 cbYear_d.addItem(String.valueOf(year-3)); 
 cbYear_d.addItem(String.valueOf(year-4)); 
 cbYear_d.addItem(String.valueOf(year-5)); 
 cbYear_d.addItem(String.valueOf(year-6)); 
 cbYear_d.addItem(String.valueOf(year-7)); 
 cbYear_d.addItem(String.valueOf(year-8)); 
 cbYear_d.addItem(String.valueOf(year-9)); 
 cbYear_d.addItem(String.valueOf(year-10)); 
 cbYear_d.setSelectedIndex(0);
 // Applies the same two-months-back selection as the posted tab, including the wrap to last year
 // for January and February.
 monthArc = cal1.get(Calendar.MONTH)-2;
 switch(monthArc){
 case -1:{ cbYear_d.setSelectedIndex(1);
  cbMonth_d.setSelectedIndex(11);
 break;}
 case -2:{cbYear_d.setSelectedIndex(1);
           cbMonth_d.setSelectedIndex(10);
 break;}
 default:{cbYear_d.setSelectedIndex(0);
          cbMonth_d.setSelectedIndex(monthArc);}
 }
 second11.add(rbPeriod_d);           
 second11.add(rbArhiv_d);  	  
 second5d.add(cbMonth_d);
 second5d.add(cbYear_d);
 second2d.add(tfFirstData_d);           
 second2d.add(tfLastData_d);   
 second57d.add(tfonDate_d);
 jpd.setLayout(cardd);
 jpd.add(second2d,"1");
 jpd.add(second5d,"2");
 jpd.add(second57d,"3");
 cardd.show(jpd,"1");
 second_d.add(second11, BorderLayout.NORTH);
 second_d.add(jpd, BorderLayout.SOUTH);
 JPanel pan16d=new JPanel(new BorderLayout());
 JPanel pan15d=new JPanel(new BorderLayout());
 pan15d.add(second_d, BorderLayout.NORTH);
 pan15d.add(pan16d, BorderLayout.SOUTH);  
 pan16d.add(cbFilterD, BorderLayout.NORTH);
 pan16d.add(cbViewDocD, BorderLayout.SOUTH);	 	  
 JPanel kpl= new JPanel(new BorderLayout());
 kpl.add(pan15d,BorderLayout.NORTH);
 kpl.add(Box.createVerticalGlue(),BorderLayout.CENTER);
 control_d.add(kpl,BorderLayout.CENTER);
 DelPan.add(control_d);
 // The approval tab's period fields use a date-only mask with '0' as the placeholder, and both
 // start at today's date. Any exception while building them is ignored.
 try{
 MaskFormatter form=new MaskFormatter("##/##/####");
 form.setPlaceholderCharacter('0');
 tfFirstData_ww=new JFormattedTextField(form); 	 		   
 tfLastData_ww=new JFormattedTextField(form);
 Calendar cal=new GregorianCalendar();
 tfLastData_ww.setValue(UTT.Date(cal.getTime(),"/")); 	
 tfFirstData_ww.setValue(UTT.Date(cal.getTime(),"/")); 
	 }
 catch(Exception e1){}
 JPanel second15=new JPanel(new GridLayout(2,1));
 second15.add(tfFirstData_ww);           
 second15.add(tfLastData_ww); 
 second15.setBorder(new TitledBorder(new EtchedBorder(),
                                        " Період ",TitledBorder.LEFT,
                         TitledBorder.TOP,UTT.MP14,Color.blue));
 WaitPanW.setLayout(new BoxLayout(WaitPanW, BoxLayout.X_AXIS));
 docs_ww.setBackground(Color.pink);
 SetHeadWaitingDocsTabb();
 tabbw=new TableNK("tabbw",x,y,CNames,0,1);
 JPanel ppp_ww=new JPanel(new GridLayout(3,1));
 lbAutoSign.setForeground(Color.RED);
 lbOstReal_ww.setForeground(Color.BLUE);
 ppp_ww.add(lbAutoSign);
 ppp_ww.add(lbOstReal_ww);
 ppp_ww.add(lbSelected_ww);
 docs_ww.add(ppp_ww,BorderLayout.SOUTH);
 docs_ww.add(tabbw,BorderLayout.CENTER);
 WaitPanW.add(docs_ww);
 second_ww.setBorder(new TitledBorder(new EtchedBorder(),
                                         " Операції ",TitledBorder.LEFT,
                             TitledBorder.TOP,UTT.MP14,Color.blue));
 btGetList_ww.setHorizontalAlignment(SwingConstants.LEFT);
 btSignThird_ww.setHorizontalAlignment(SwingConstants.LEFT);
 btPrint_ww.setHorizontalAlignment(SwingConstants.LEFT);
 btToBank_ww.setHorizontalAlignment(SwingConstants.LEFT);
 btExport_ww.setHorizontalAlignment(SwingConstants.LEFT);
 btImport_ww.setHorizontalAlignment(SwingConstants.LEFT);
 second_ww.add(btGetList_ww);
 second_ww.add(btSignThird_ww);
 second_ww.add(btToBank_ww);
 second_ww.add(btExport_ww);
 second_ww.add(btImport_ww);
 second_ww.add(btPrint_ww);
 second_ww.add(btAutoSign);
 // The monitoring button is placed in the column but kept hidden.
 btAutoSign.setVisible(false);
 bg_ww.add(rbNoSelect_ww_noview);
 bg_ww.add(rbAllSelect_ww);
 JPanel radio_ww=new JPanel(new GridLayout(2,1));
 radio_ww.setBorder(new TitledBorder(new EtchedBorder(),
                                        " Відмітити ",TitledBorder.LEFT,
                        TitledBorder.TOP,UTT.MP14,Color.blue));
 radio_ww.add(rbNoSelect_ww);
 radio_ww.add(rbAllSelect_ww);	  
 JPanel ctrPan=new JPanel(new BorderLayout());
 ctrPan.add(radio_ww,BorderLayout.NORTH);
 ctrPan.add(second_ww);
 ctrPan.add(second15,BorderLayout.SOUTH);	 
 control_ww.add(ctrPan,BorderLayout.NORTH);	  	  
 WaitPanW.add(control_ww);
 // Only three tabs are added here. addUtvSign may add the approval tab and checks the tab count
 // against 5 before doing so.
 tpPay=new JTabbedPane();
 tpPay.setFont(fnt12);
 tpPay.addTab("Непроведені", WaitPan);
 tpPay.addTab("Проведені", PackPan);
 tpPay.addTab("Видалені", DelPan);
 add(tpPay, BorderLayout.NORTH);
 btGetList_w.setToolTipText("Оновити список документів");
 btNew_w.setToolTipText("Створення нового документа");
 btNewAnOld_w.setToolTipText("Новий на основі");
 btSignFirst_w.setToolTipText("Перший підпис");
 btSignSecond_w.setToolTipText("Другий підпис");
 btSignThird_w.setToolTipText("Третій підпис");
 btSignFourth_w.setToolTipText("Четвертий підпис");
 btEdit_w.setToolTipText("Перегляд/Редагування обраного документу");
 btDelSigns_w.setToolTipText("Зняття підпису в обраного документа(ів)");
 btToBank_w.setToolTipText("Відіслати в проводку");
 btDelete_w.setToolTipText("Видалити вибраний документ?");
 btPrint_w.setToolTipText("Роздрукувати/Зберегти обраний документ(и)");
 btUserRegister_w.setToolTipText("Сформувати реєстр");
 btUserRegister_p.setToolTipText("Сформувати реєстр");
 btUserRegister_d.setToolTipText("Сформувати реєстр");
 btImport_w.setToolTipText("Імпорт в непроведені платежі");
 btExport_w.setToolTipText("Експорт непроведених платежів");
 btAutoSign.setToolTipText("Моніторинг");
 btGetList_p.setToolTipText("Оновити список документів");
 btNew_p.setToolTipText("Створення нового документа");
 btNewAnOld_p.setToolTipText("Новий на основі");
 btPrint_p.setToolTipText("Роздрукувати/Зберегти обраний документ(и)");
 btView_p.setToolTipText("Переглянути обраний документ");
 btDelete_p.setToolTipText("Сформувати заявку на видалення документа(ів)");
 btExport_p.setToolTipText("Експорт проведених платежів");
 btImport_p.setToolTipText("Імпорт в непроведені платежі");
 btExport_p_xml.setToolTipText("Експорт платежів в XML");
 btGetList_d.setToolTipText("Оновити список документів");
 btNew_d.setToolTipText("Створення нового документа");
 btNewAnOld_d.setToolTipText("Новий на основі");
 btImport_d.setToolTipText("Імпорт в непроведені платежі");
 btExport_d.setToolTipText("Експорт видалений платежів");
 btPrint_d.setToolTipText("Роздрукувати/Зберегти обраний документ(и)");
 btView_d.setToolTipText("Переглянути обраний документ");
 btGetList_ww.setToolTipText("Оновити список документів");
 btSignThird_ww.setToolTipText("Третій підпис");
 btPrint_ww.setToolTipText("Роздрукувати/Зберегти обраний документ(и)");
 btToBank_ww.setToolTipText("Відіслати в проводку");
 btExport_ww.setToolTipText("Експорт проведених платежів");
 // MyEvent attaches handlers only to the period radios and the detail check boxes. It runs after
 // all of those components exist.
 MyEvent(); 
 SetMyFont();
 tpPay.setIconAt(0,
		     new ImageIcon(getClass().getClassLoader().getResource("rec/coins_.png")));
 // setMySize needs tpPay and the panels built above, because it sets their preferred sizes for the
 // screen profile.
 setMySize();
   
 setRedColorForLb(); 
	
 lbSelected_w.setFont(fnt12);
 lbSelected_p.setFont(fnt12);
 lbSelected_d.setFont(fnt12);
 lbSelected_ww.setFont(fnt12);
 lbOstReal_w.setFont(fnt11);
 lbPrognoz_w.setFont(fnt11);
 lbPrognoz_w2.setFont(UTT.DB11);
 lbPrognoz_p.setFont(fnt11);
 lbPrognoz_p2.setFont(UTT.DB11);
 lbPrognoz_d.setFont(fnt11);
 lbPrognoz_d2.setFont(UTT.DB11);
 tfFirstData_p.setFont(fnt12);
 tfLastData_p.setFont(fnt12);
 tfonDate_p.setFont(fnt12);
 tfFirstData_d.setFont(fnt12);
 tfLastData_d.setFont(fnt12);
 tfonDate_d.setFont(fnt12);
 cbMonth_p.setFont(fnt12);
 cbYear_p.setFont(fnt12);
 cbMonth_d.setFont(fnt12);
 cbYear_d.setFont(fnt12);
 tfFirstData_ww.setFont(fnt12);
 tfLastData_ww.setFont(fnt12);
 btSignThird_ww.setFont(fnt11);
 btToBank_ww.setFont(fnt11);
 btGetList_ww.setFont(fnt11);
 btAutoSign.setFont(fnt11); 
 btExport_ww.setFont(fnt11);
 btImport_ww.setFont(fnt11);
 btPrint_ww.setFont(fnt11);
 // setMultiClickThreshhold makes Swing ignore a press on a refresh button that comes within the
 // configured number of milliseconds of the previous one, so a double click does not fire two
 // refreshes.
 btGetList_w.setMultiClickThreshhold(UTT.MultiClickThreshhold);
 btGetList_p.setMultiClickThreshhold(UTT.MultiClickThreshhold);
 btGetList_d.setMultiClickThreshhold(UTT.MultiClickThreshhold);
 btGetList_ww.setMultiClickThreshhold(UTT.MultiClickThreshhold);
	
	// Any key pressed in the posted tab's date fields resets the held-payments request kept by the
	// WaitRequestFactory singleton.
	KeyAdapter keyAdapterP=new KeyAdapter() {
	
 public void keyPressed(KeyEvent e){
 super.keyPressed(e);
 WaitRequestFactory waitReq = WaitRequestFactory.getInstance();
 waitReq.getWaitPaymentsHeld().resetRequest();
}
};

 tfFirstData_p.addKeyListener(keyAdapterP);
 tfLastData_p.addKeyListener(keyAdapterP);
 tfonDate_p.addKeyListener(keyAdapterP);
 // Any key pressed in the deleted tab's date fields resets the deleted-payments request in the
 // same way.
 KeyAdapter keyAdapterD=new KeyAdapter() {
 public void keyPressed(KeyEvent e){
 super.keyPressed(e);
 WaitRequestFactory waitReq = WaitRequestFactory.getInstance();
 waitReq.getWaitPaymentsDeleted().resetRequest();
}
};
 tfFirstData_d.addKeyListener(keyAdapterD);
 tfLastData_d.addKeyListener(keyAdapterD);
 tfonDate_d.addKeyListener(keyAdapterD);
 }
 /**
  * regime selects the tab: 0 unposted, 1 posted, 2 deleted, 3 budget, 4 approval. The method
  * unticks the visible 'зняти відмітки' radio, which sits outside the group, and selects the
  * hidden group member, so none of the visible choices remains selected. Regime 3 needs
  * InitWaitPan_b to have run first, and any other value does nothing.
  */
 protected void setNoSelected(int regime){
  switch(regime){
	  case 0:{ rbNoSelect_w.setSelected(false); rbNoSelect_w_noview.setSelected(true); 
	  break; 
	 }
	  case 1:{ rbNoSelect_p.setSelected(false); rbNoSelect_p_noview.setSelected(true); 
	  break; 
	 }
	  case 2:{ rbNoSelect_d.setSelected(false); rbNoSelect_d_noview.setSelected(true); 
	  break; 
	 }	
	  case 3:{ rbNoSelect_b.setSelected(false); rbNoSelect_b_noview.setSelected(true); 
	  break; 
	 }
	  case 4:{ rbNoSelect_ww.setSelected(false); rbNoSelect_ww_noview.setSelected(true); 
	  break; 
	 }
	 default : { 
	}
  }
 }
/**
 * Builds the budget document panel on demand: its buttons, radios and filter controls, a 17-column
 * TableNK with cod 16, and the date fields from initDataFields. The panel is stored in WaitPan_b
 * but is not added to a tab here. The method replaces the static check boxes and cbFromSign, and
 * it must run before init_cbFromSign, setNoSelected(3) or CreateTableB can do anything.
 */
protected void InitWaitPan_b(){
 btGetAcc=new JButton("Рахунок");
 btGetArticle=new JButton("Стаття");
 btUserRegister_b=new JButton("Реєстр корист."
  ,new ImageIcon(getClass().getClassLoader().getResource( "rec/inbox-document-text.png" ))); 
 tfAcc=new JTextField(11);
 tfArticle=new JTextField(11);	
 // The label 'Непров. з ' is trimmed, and cbFromSign is placed right after this check box in the
 // same row.
 cbAddNepr=new JCheckBox("Непров. з ".trim(),true);
 cbAddProv=new JCheckBox("Пров.(дебет)",false); 
 cbKred=new JCheckBox("Кредит.",false); 
 cbAddDel=new JCheckBox("Видалені",false); 
 cbToSign=new JCheckBox("Тільки для підпису",true);
 cbToOnlyMain=new JCheckBox("Без підрозділів",false);
 btGetList_b=new JButton("Оновити список",
 new ImageIcon(getClass().getClassLoader().getResource( "rec/arrow_circle.png" ))); 
 btView_b=new JButton("Перегляд",
 new ImageIcon(getClass().getClassLoader().getResource( "rec/script.png" )));
 btReturn_b=new JButton("Повернення",
 new ImageIcon(getClass().getClassLoader().getResource( "rec/script_stamp.png" ))); 
 btSignThird_b=new JButton(new ImageIcon(getClass().getClassLoader().getResource( "rec/user_pencil.png" )));
 btToBank_b=new JButton("В проводку",
 new ImageIcon(getClass().getClassLoader().getResource( "rec/script_arrow.png" )));
 cbAuto=new JCheckBox("Автооновлення списку",false);
 cbAccFilter=new JCheckBox("Фільтр по рахункам",false);
 btAccFilter=new JButton(new ImageIcon(getClass().getClassLoader().getResource( "rec/wrench_plus.png" )));
 btExport_b=new JButton("Експорт",new ImageIcon(getClass().getClassLoader().getResource( "rec/table_export.png" )));
 rbNoSelect_b=new JRadioButton("зняти відмітки");
 rbNoSelect_b_noview=new JRadioButton("",true);
 rbAllSelect_b=new JRadioButton("всі документи");
 rbSigned_b=new JRadioButton("підписані");
 rbSended_b=new JRadioButton("в проводці"); 
 cbFilterB=new JCheckBox("Пошук/Фільтр",false); 
 WaitPan_b=new JPanel();
 WaitPan_b.setLayout(new BoxLayout(WaitPan_b, BoxLayout.X_AXIS));
 docs_b=new JPanel(new BorderLayout());
 docs_b.setBackground(WaitPan_b.getBackground());
 ppp_b=new JPanel(new GridLayout(3,1)); 
 ppp_b.add(lbSelected_b);
 // Fills CNames with the 17 budget headers right before the table is constructed.
 SetHeadBudgetDocsTabb();
 tabb_b=new TableNK("tabb_b",xx,yy,CNames,0,16);
 // Applies cod 16, the size used while the filter is off; CreateTableB switches to 17 when
 // cbFilterB is ticked.
 SetTableBSize(16);
 SP3.PFil.setVisible(false);
 docs_b.add(tabb_b,BorderLayout.NORTH);  
 docs_b.add(SP3.PFil,BorderLayout.CENTER);
 docs_b.add(ppp_b,BorderLayout.SOUTH);
 WaitPan_b.add(docs_b);
 JPanel first_b=new JPanel();
 first_b.setBorder(new TitledBorder(new EtchedBorder(),
                                        " Відмітити ",TitledBorder.LEFT,
                     TitledBorder.TOP,UTT.MP14,Color.blue));
 first_b.setLayout(new BoxLayout(first_b, BoxLayout.Y_AXIS));
 ButtonGroup bg_b=new ButtonGroup(); 
 bg_b.add(rbNoSelect_b_noview);
 bg_b.add(rbAllSelect_b);
 bg_b.add(rbSigned_b);
 bg_b.add(rbSended_b);
 first_b.add(rbNoSelect_b);
 first_b.add(rbAllSelect_b);
 first_b.add(rbSigned_b);
 first_b.add(rbSended_b);
 btGetList_b.setHorizontalAlignment(SwingConstants.LEFT);
 btView_b.setHorizontalAlignment(SwingConstants.LEFT);
 btReturn_b.setHorizontalAlignment(SwingConstants.LEFT);
 btSignThird_b.setHorizontalAlignment(SwingConstants.LEFT);
 btToBank_b.setHorizontalAlignment(SwingConstants.LEFT);
 btExport_b.setHorizontalAlignment(SwingConstants.LEFT);
 btUserRegister_b.setHorizontalAlignment(SwingConstants.LEFT);
 cbAuto.setHorizontalAlignment(SwingConstants.LEFT); 
 cbFilterB.setHorizontalAlignment(SwingConstants.LEFT); 
 second_b=new JPanel(new GridLayout(9,1)); 
 second_b.setBorder(new TitledBorder(new EtchedBorder(),
		   " Операції ",TitledBorder.LEFT,
		   TitledBorder.TOP,UTT.MP14,Color.blue));
 second_b.add(btGetList_b);
 second_b.add(btView_b);
 second_b.add(btSignThird_b);
 second_b.add(btToBank_b);
 second_b.add(btReturn_b);
 second_b.add(btExport_b);
 second_b.add(btUserRegister_b);
 second_b.add(cbFilterB);
 second_b.add(cbAuto);					 				  
 btGetList_b.setFont(fnt11);
 btView_b.setFont(fnt11);
 btSignThird_b.setFont(fnt11);
 btToBank_b.setFont(fnt11);
 btReturn_b.setFont(fnt11);
 btExport_b.setFont(fnt11);
 btUserRegister_b.setFont(fnt11);
 cbFilterB.setFont(fnt11); 
 cbAuto.setFont(fnt11);
 cbAccFilter.setFont(fnt11);
 // Adds the date fields to second2b, which goes into the document-selection box just below.
 initDataFields();
 JPanel second3b=new JPanel(new BorderLayout());
 second3b.setBorder(new TitledBorder(new EtchedBorder(),
                                         " Вибір документів ",TitledBorder.LEFT,
                     TitledBorder.TOP,UTT.MP14,Color.blue));
 JPanel second4b=new JPanel(new GridLayout(6,1)); 
 JPanel cbFromSignPan=new JPanel(new FlowLayout(FlowLayout.LEFT));
 JPanel cbAddProvPan=new JPanel(new FlowLayout(FlowLayout.LEFT));    
 JPanel cbAddDelPan=new JPanel(new FlowLayout(FlowLayout.LEFT));     
 JPanel cbToSignPan=new JPanel(new FlowLayout(FlowLayout.LEFT));   
 JPanel cbToMainPred=new JPanel(new FlowLayout(FlowLayout.LEFT)); 
 cbFromSign=new JComboBox();
 cbFromSignPan.add(cbAddNepr);
 cbFromSignPan.add(cbFromSign);
 JLabel stS=new JLabel(" підп.");
 stS.setFont(fnt11);
 cbFromSignPan.add(stS);
 cbAddProvPan.add(cbAddProv);
 cbAddProvPan.add(cbKred);
 cbAddDelPan.add(cbAddDel);
 cbToSignPan.add(cbToSign);
 cbToMainPred.add(cbToOnlyMain);
 JPanel accFilterPan=new JPanel(new FlowLayout(FlowLayout.LEFT));
 accFilterPan.add(cbAccFilter);
 accFilterPan.add(btAccFilter);
 btAccFilter.setToolTipText("Налаштування фільтра");
 second4b.add(cbFromSignPan);
 second4b.add(cbAddProvPan);
 second4b.add(cbAddDelPan);
 second4b.add(cbToSignPan);
 second4b.add(cbToMainPred);
 second4b.add(accFilterPan);
 second3b.add(second2b, BorderLayout.NORTH);
 second3b.add(second4b, BorderLayout.SOUTH);
 cbFromSign.setPreferredSize(new Dimension(50, 22));
 second4b.setPreferredSize(new Dimension(186, 138));
 cbFromSignPan.setPreferredSize(new Dimension(185, 23));
 cbAddProvPan.setPreferredSize(new Dimension(185, 23));
 cbAddDelPan.setPreferredSize(new Dimension(185, 23));
 cbToSignPan.setPreferredSize(new Dimension(185, 23));
 cbToMainPred.setPreferredSize(new Dimension(185, 23));
 btAccFilter.setPreferredSize(new Dimension(20, 20));
 accFilterPan.setPreferredSize(new Dimension(185, 23)); 
 JPanel second_b1=new JPanel(new BorderLayout());
 JPanel second_b2=new JPanel(new BorderLayout());
 JPanel second_b3=new JPanel(new BorderLayout());
 JPanel second_b4=new JPanel(new BorderLayout());
 second_b1.add(first_b,BorderLayout.NORTH);
 second_b1.add(second_b2,BorderLayout.SOUTH);
 second_b2.add(second_b,BorderLayout.NORTH);      
 second_b2.add(second_b3,BorderLayout.SOUTH);   
 second_b3.add(second3b,BorderLayout.NORTH);   
 second_b3.add(second_b4,BorderLayout.SOUTH);
 second_b4.setBorder(new TitledBorder(new EtchedBorder(),
		  " Фільтр ",TitledBorder.LEFT,
		  TitledBorder.TOP,UTT.MP14,Color.blue));
 JPanel accPanel=new JPanel(new BorderLayout());
 JPanel accPanel2=new JPanel(new BorderLayout());
 tfAcc.addKeyListener(new UTT._REventKey(5,tfAcc));
 tfArticle.addKeyListener(new UTT._REventKey(3,tfArticle));
 btGetArticle.setPreferredSize(new Dimension(73,20));
 btGetAcc.setPreferredSize(new Dimension(73,20));
 cbFromSign.setFont(fnt12);
 tfAcc.setFont(fnt11);
 tfArticle.setFont(fnt11);
 cbAddNepr.setFont(fnt11);
 cbAddProv.setFont(fnt11);
 cbKred.setFont(fnt11);
 cbAddDel.setFont(fnt11);
 cbToSign.setFont(fnt11);
 cbToOnlyMain.setFont(fnt11);
 btGetAcc.setFont(fnt11);
 btGetArticle.setFont(fnt11);
 accPanel.add(tfAcc,"West");
 accPanel.add(btGetAcc,"East");
 second_b4.add(accPanel,"North");
 accPanel2.add(tfArticle,"West");
 accPanel2.add(btGetArticle,"East");
 second_b4.add(accPanel2,"South");
 JPanel control_b=new JPanel(new BorderLayout());
 control_b.add(second_b1,BorderLayout.NORTH);
 WaitPan_b.add(control_b);
 btGetAcc.setToolTipText("Вибір рахунка");
 btGetArticle.setToolTipText("Вибір статті");  
 btView_b.setToolTipText("Переглянути обраний документ");
 btReturn_b.setToolTipText("Повернути та вказати причину");
 btUserRegister_b.setToolTipText("Сформувати реєстр");
 btGetList_b.setToolTipText("Оновити список документів");
 btSignThird_b.setToolTipText("Затверджуючий підпис");
 btToBank_b.setToolTipText("Відіслати в проводку");
 btExport_b.setToolTipText("Експорт видалений платежів");  
 lbSelected_b.setFont(fnt12);   
 btGetList_b.setMultiClickThreshhold(UTT.MultiClickThreshhold);
 Font mFont =UTT.DP11;
 rbNoSelect_b.setFont(mFont);
 rbAllSelect_b.setFont(mFont);
 rbSigned_b.setFont(mFont);
 rbSended_b.setFont(mFont);
 Dimension dim=new Dimension(103, 14);
 rbNoSelect_b.setPreferredSize(dim);
 rbAllSelect_b.setPreferredSize(dim);
 rbSigned_b.setPreferredSize(dim);
 rbSended_b.setPreferredSize(dim);
}
/**
 * Rebuilds the budget period fields. When UserInfo.Version is at or above newRegCSVer the mask
 * includes a time, otherwise only a date. The end field gets the current moment and the start
 * field the day before; in time mode ' 00:00:00' is appended, so the range runs from midnight one
 * day back to now. The old fields are removed first, so a repeated call leaves no duplicates, and
 * any exception is swallowed.
 */
protected void initDataFields(){
try{
	UserInfo info =  UTT.UI;
	MaskFormatter form;
	if (UserInfo.Version >= newRegCSVer) {
	form=new MaskFormatter("##/##/#### ##:##:##");
	}else{
	form=new MaskFormatter("##/##/####");
	}
	form.setPlaceholderCharacter('0');
	// isAncestorOf returns false for a null component, so nothing is removed on the first call,
	// while tfFirstData_b is still null.
	if (second2b.isAncestorOf(tfFirstData_b)) {
	second2b.remove(tfFirstData_b);
	second2b.remove(tfLastData_b);
	}
	tfFirstData_b=new JFormattedTextField(form);		   
	tfLastData_b=new JFormattedTextField(form); 
	Calendar cal=new GregorianCalendar();
	UserInfo info1 = UTT.UI;
	if (UserInfo.Version >= newRegCSVer) {
	tfLastData_b.setValue(UTT.DateTime(cal.getTime(),"/"));
	} else {
	tfLastData_b.setValue(UTT.Date(cal.getTime(),"/"));
	}
	// Moves the calendar back one day for the start field only; the end field has already been
	// set.
	cal.add(Calendar.DATE, -1);
	UserInfo info2 = UTT.UI;
	if (UserInfo.Version >= newRegCSVer) {
	tfFirstData_b.setValue(UTT.Date(cal.getTime(),"/")+" 00:00:00");
	} else {
	tfFirstData_b.setValue(UTT.Date(cal.getTime(),"/"));
	} 
	tfFirstData_b.setFont(fnt12);
	tfLastData_b.setFont(fnt12);
	second2b.add(tfFirstData_b);           
	second2b.add(tfLastData_b);
	}catch(Exception e){}
}
/**
 * Refills the signature list. At or above newRegCSVer it is '0','1','2','3','4','Всі'; below it,
 * '1','2','3','Всі'. cbFromSign must already exist, which InitWaitPan_b ensures.
 */
protected void init_cbFromSign(){
  cbFromSign.removeAllItems();
  UserInfo info =  UTT.UI;
  if (UserInfo.Version >= newRegCSVer) {
	  cbFromSign.addItem("0");
	}
  cbFromSign.addItem("1");
  cbFromSign.addItem("2");
  cbFromSign.addItem("3");
  UserInfo info1 =  UTT.UI;
  if (UserInfo.Version >= newRegCSVer) {
	  cbFromSign.addItem("4");
	}
  cbFromSign.addItem("Всі");
}
/**
 * Writes mode ('true' or 'false') into column 0 of the first DW.length rows, so the table needs at
 * least that many rows. Row order does not matter because every row gets the same value. The
 * method then recounts into JL and repaints the frame. With 'false' it also clears the radio
 * choice of the tab given by regime, even for an empty list.
 */
protected void PayPan_rbAllSelect(DocumentV[] DW,TableNK TN,
		JLabel JL,String mode,int regime){
 if(DW!=null&&DW.length!=0){
  for(int i=0;i<DW.length;i++){
   TN.taa.setValueAt(mode,i,0);	
	  }
  CountSelected(DW,JL,TN.taa);
  MFrame.validate();
  MFrame.repaint();
	  }
 if("false".equals(mode)){ 
  setNoSelected(regime);
}
}
/**
 * Ticks documents with status 0, 1 or 2 whose signature set is complete for the account's NSign
 * (AllSigns) and unticks the rest. FindIndex maps each array index to its table row, because row
 * order can differ from array order. A null or empty array does nothing.
 */
protected void PayPan_rbSended_w(DocumentV[] Docs,
		TableNK tabb,JLabel LB){
 if(Docs!=null&&Docs.length!=0){
 int countsign=UTT.UI.A[UTT.SelectedAccount].NSign;
 for(int i=0;i<Docs.length;i++){
  int j=FindIndex(tabb,i);
  if((Docs[i].Status()==2||Docs[i].Status()==1||Docs[i].Status()==0)&&
	 AllSigns(Docs[i],countsign)){
	  tabb.taa.setValueAt("true",j,0);
	}
  else
	  tabb.taa.setValueAt("false",j,0);
}
 CountSelected(Docs,LB,tabb.taa);
 MFrame.validate();
 MFrame.repaint(); 
}
}
/**
 * Ticks documents with status 3 and a complete signature set, using the same row mapping as
 * PayPan_rbSended_w.
 */
protected void PayPan_rbSigned_w(DocumentV[] Docs,
		TableNK tabb,JLabel LB){
 if(Docs!=null&&Docs.length!=0){
 int countsign=UTT.UI.A[UTT.SelectedAccount].NSign;
 for(int i=0;i<Docs.length;i++){
  int j=FindIndex(tabb,i);
  if(Docs[i].Status()==3&&AllSigns(Docs[i],countsign))
	  tabb.taa.setValueAt("true",j,0);
  else
	  tabb.taa.setValueAt("false",j,0);
}
 CountSelected(Docs,LB,tabb.taa);
 MFrame.validate();
 MFrame.repaint();
}
}
/**
 * Ticks documents that lack signature x. A signature counts as present only when IsSigned(x) is
 * non-null and the character right after the string's first '/' is not a space. So a null result,
 * or a blank after the slash, ticks the row. The count always goes to lbSelected_w, whichever
 * table is passed.
 */
protected void PayPan_rbNoXsign_w(int x,DocumentV[] Docs,TableNK tabb){
 if(Docs!=null&&Docs.length!=0){
 int ns = UTT.UI.A[UTT.SelectedAccount].NSign;
 for(int i=0;i<Docs.length;i++){
  String sdt=Docs[i].IsSigned(x);
  int j=FindIndex(tabb,i);
  if(sdt!=null&&sdt.charAt(sdt.indexOf("/")+1)!=' ')
	  tabb.taa.setValueAt("false",j,0);
  else
	  tabb.taa.setValueAt("true",j,0);
	}
CountSelected(Docs,lbSelected_w,tabb.taa);
 MFrame.validate();
 MFrame.repaint();
}
}
/**
 * Works only on AcceptedDocs and tabb_p. It ticks posted documents whose DK equals mode; when
 * notinkb is true, those with a BNum other than 0 stay unticked. Documents with any other DK are
 * unticked.
 */
protected void PayPan_rbDebitKredit(int mode,boolean notinkb){
if(AcceptedDocs!=null&&AcceptedDocs.length!=0){
 for(int i=0;i<AcceptedDocs.length;i++){
  int j=FindIndex(tabb_p,i);
	  if(AcceptedDocs[i].DK == mode){
		 if(notinkb&&AcceptedDocs[i].BNum!=0) 
		   tabb_p.taa.setValueAt("false",j,0);
		 else
			 tabb_p.taa.setValueAt("true",j,0);
	}
	else
		tabb_p.taa.setValueAt("false",j,0);
}
 CountSelected(AcceptedDocs,lbSelected_p,tabb_p.taa);
 MFrame.validate();
 MFrame.repaint();				
	}
}
/**
 * Ticks only status 0 documents, the ones FormForTable labels 'завантажений ззовні'.
 */
protected void PayPan_rbLoaded_w(DocumentV[] Docs,TableNK tabb,JLabel LB){
if(Docs!=null&&Docs.length!=0){
 int countsign=UTT.UI.A[UTT.SelectedAccount].NSign;
 for(int i=0;i<Docs.length;i++){
  int j=FindIndex(tabb,i);
  if(Docs[i].Status()==0)
	  tabb.taa.setValueAt("true",j,0);
  else
	  tabb.taa.setValueAt("false",j,0);
}
 CountSelected(Docs,LB,tabb.taa);
 MFrame.validate();
 MFrame.repaint();
}
}
/**
 * Decides whether the approval-signature tab appears. Id[7] holds an ASCII digit, so subtracting
 * 48 ('0') gives nSign. The tab is first passed to UTT.removeAddBudgPan by title and is then
 * re-added for the first account that meets all the conditions below.
 */
protected void addUtvSign(byte [] Id){
 int nSign=Id[7]-48;   
 UTT.removeAddBudgPan("Затверджуючий підпис",null,tpPay); 
 if(nSign!=1)
for(int k=0;k<UTT.UI.A.length;k++){ 
	 // Requires autoSign or autoSign2, an account NSign from nSign up to 4, and an nSign other
	 // than 0, 2 or 4. Since nSign is already not 1 and cannot exceed 4, among digits only 3
	 // passes. tpPay must also hold fewer than 5 tabs, and the MFO must be one of the listed
	 // values unless autoSign2 is set.
	 if((MyCFGK.autoSign||MyCFGK.autoSign2)&&UTT.UI.A[k].NSign>=nSign
	  &&UTT.UI.A[k].NSign<5&&nSign!=0&&nSign!=2&&nSign!=4&&
		   tpPay.getTabCount()<5&&
		  ("300788".equalsIgnoreCase(UTT.UI.Mfo)||
   "320003".equalsIgnoreCase(UTT.UI.Mfo)||
     "321024".equalsIgnoreCase(UTT.UI.Mfo)||
       "300000".equalsIgnoreCase(UTT.UI.Mfo)||
         "380764".equalsIgnoreCase(UTT.UI.Mfo)||MyCFGK.autoSign2)){
    tpPay.addTab("Затверджуючий підпис", 
	  	     WaitPanW);
              // Clears the approval list and builds an empty table. CreateTableW(0) returns at
              // once when offline or when tabbw already has zero rows.
              WaitingDocsW=null;
              CreateTableW(0);
              
	// updateComponentTreeUI calls updateUI on the tab pane and the panel just added. The break
	// stops at the first matching account, so the tab is added only once.
	SwingUtilities.updateComponentTreeUI(tpPay);
	break;
		         }
     }
 // The approval tab's third-signature button is shown only for nSign 3, whether or not the tab was
 // added.
 if(nSign==3){
	  btSignThird_ww.setVisible(true);
 }
 else {
	  btSignThird_ww.setVisible(false);
 }
 }
/**
 * Splits a loaded list by Status(): 2 and 3 go to WaitingDocs, 4 to DelDocs and 5 to AcceptedDocs.
 * Any other status, such as 0 or 1, is dropped. An empty group leaves its array null rather than
 * empty, and a null DV leaves all three arrays unchanged. Example: statuses [3,5,4,2,0] give two
 * waiting documents, one accepted and one deleted.
 */
protected void DVtoDocsMas(DocumentV[] DV){
 if(DV!=null){
 ArrayList WD = new ArrayList(),
      AD = new ArrayList(),
             DD = new ArrayList();
 for(int y=0;y<DV.length;y++){
  switch(DV[y].Status()){
	 case 2:
	 case 3:{
	 WD.add(DV[y]); 
    break; 
	  }
	 case 4:{
	 DD.add(DV[y]); 
	 break; 
	}
	case 5:{
	 AD.add(DV[y]); 
	break;
  }
  default : { 
		 }
	  }
	}
	DV=null;
if(WD.isEmpty()) WaitingDocs=null;
else{ WaitingDocs=new DocumentV[WD.size()];
         WD.toArray(WaitingDocs);
	}
if(AD.isEmpty()) AcceptedDocs=null;
else{AcceptedDocs=new DocumentV[AD.size()];
    AD.toArray(AcceptedDocs);
  }
if(DD.isEmpty()) DelDocs=null;
else{ DelDocs=new DocumentV[DD.size()];
         DD.toArray(DelDocs);
	   }
 }                
}
/**
 * Returns the row whose last column holds ind, the document's position in its array. It scans
 * every row and returns -1 when no row holds ind. A last cell that is not numeric throws
 * NumberFormatException.
 */
protected int FindIndex(TableNK TN,int ind){
 int NumEndColumn=TN.taa.getColumnCount();
 for(int i=0;i<TN.taa.getRowCount();i++){
  int num=Integer.parseInt(TN.taa.getValueAt(i,NumEndColumn-1).toString().trim());	 		
  if(num==ind) return i;
	  }
 return -1;
}
private void setRedColorForLb(){
 lbSelected_w.setForeground(Color.RED);
 lbSelected_p.setForeground(Color.RED);
 lbSelected_d.setForeground(Color.RED);
 lbSelected_ww.setForeground(Color.RED);	
 lbSelected_b.setForeground(Color.RED);	
}
/**
 * Resets the unposted, posted, deleted and budget tables to zero rows, drops their arrays, and
 * restores the red 'no payments' prompt. CreateTable_p, CreateTable_d and CreateTableB return at
 * once when offline or when their table already has that row count, so those tables then stay as
 * they are.
 */
protected void cleadData(){
 CreateTable(0);  
 WaitingDocsToNull();
 CreateTable_p(0);
 AcceptedDocs=null;
 CreateTable_d(0);
 DelDocs=null;
 CreateTableB(0);
 lbSelected_w.setText(
  "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");
 lbSelected_p.setText(
  "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");
 lbSelected_d.setText(
  "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");
 lbSelected_ww.setText(
  "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");	
 setRedColorForLb();
 }
/**
 * Sets both this panel's second forecast label and the static one in BillPanM, keeping the two
 * views in step.
 */
protected void setPrognoz2(String pr){
 lbPrognoz_w2.setText(pr);
 BillPanM.lbPrognoz2.setText(pr);
}
protected void setPrognoz(String pr){
 lbPrognoz_w.setText(pr);
 BillPanM.lbPrognoz.setText(pr);
}
/**
 * Returns l plus over minus the total of all WaitingDocs sums, formatted by UTT.getSumFromStr
 * (with separators when sumWithPlaces is ticked). Example: l 100000, over '50000' and waiting sums
 * 30000 and 20000 give 100000 before formatting. With mode true it also totals the status-2
 * documents and writes l minus that total into the local strings Prognoz and prognoz. WaitingDocs
 * must be non-null.
 */
protected String getPrognoz(long l,String over,boolean mode,String Prognoz,String prognoz){
 int colvo=0;
 long summa=0L,
      summaNoSend=0L;
 for(int i=0;i<WaitingDocs.length;i++){
  long summ=Long.parseLong(WaitingDocs[i].Sum.trim());
   summa+=summ; 
  if(mode){
  int status=WaitingDocs[i].Status();
  if(status==2) summaNoSend+=summ;
  }
 }
  if(mode){
  long l2=l-summaNoSend;
  Prognoz=String.valueOf(l2);	
  String stx=UTT.getSumFromStr(Prognoz,MyCFGK.sumWithPlaces.isSelected(),".");
  prognoz+=stx;
 	}
  String stx=String.valueOf(l+Long.parseLong(over)-summa);
  stx=UTT.getSumFromStr(stx,MyCFGK.sumWithPlaces.isSelected(),".");
  return stx;	 
}
/**
 * Runs only while the 'Непроведені' tab is selected. It shows the statement balance AI.Summa,
 * subtracts WaitingDoc.Sum from Prognoz and shows the result in ACCPanK.lb_OstWait. It then passes
 * the getPrognoz forecast to addOver and sets ACCPanK.lb_Over_Nepr to Overdraft plus Prognoz.
 * Example: Prognoz '80000' and Sum '5000' give 75000, and Overdraft '20000' then gives 95000
 * before formatting.
 */
protected void Calculation(AccInfo AI,DocumentV WaitingDoc,
		         String Prognoz,String prognoz,String Overdraft){
 if(tpPay.getTitleAt(tpPay.getSelectedIndex()).equals("Непроведені")){
   prognoz="     ЗАЛИШКИ з виписки: "+UTT.getSumFromStr(AI.Summa,MyCFGK.sumWithPlaces.isSelected(),".");
   setPrognoz(prognoz);	  
  Prognoz=String.valueOf(Long.parseLong(Prognoz.trim())-
                         Long.parseLong(WaitingDoc.Sum.trim()));
  String stx=UTT.getSumFromStr(Prognoz,MyCFGK.sumWithPlaces.isSelected(),".");
  ACCPanK.lb_OstWait.setText(stx); 
  // The marker text is appended only when it is absent, and prognoz is re-read from the label, so
  // the following steps see the full line.
  if(prognoz.indexOf(" мінус передані в ОДБ: ")==-1){
  setPrognoz(prognoz+","+" мінус передані в ОДБ: "+stx);  
  prognoz=lbPrognoz_w.getText();
  stx=getPrognoz(Long.parseLong(AI.Summa), Overdraft.trim(),
		false,Prognoz,prognoz);
	  }
  addOver(stx,AI,Overdraft,prognoz);
  stx=String.valueOf(Long.parseLong(Overdraft.trim()) +
                       Long.parseLong(Prognoz.trim()));
  ACCPanK.lb_Over_Nepr.setText(UTT.getSumFromStr(stx,
		  MyCFGK.sumWithPlaces.isSelected(),".")); 
		}
	}
/**
 * An Overdraft string longer than 14 characters counts as unlimited, and no forecast is shown;
 * above SizeMode 1 the second label says so. Otherwise lbOstReal_w reads 'ПРОГНОЗ:' and the second
 * label shows stx. The first label then becomes the time, prognoz and the lbOstReal_w text, and
 * setPrognoz() copies it to the other tabs.
 */
protected void addOver(String stx,AccInfo selAC,String Overdraft,String prognoz){
  if(Overdraft.length()>14){
  if(MyCFGK.SizeMode>1){
	lbOstReal_w.setText(".");
    setPrognoz2("   Необмежений овердрафт, прогноз не обчислюється");
	  }
  else{
  setPrognoz2("");
  lbOstReal_w.setText(".");		
	  }
  }
  else{
  lbOstReal_w.setText(".   ПРОГНОЗ: ");
  setPrognoz2(stx);
  // When the next-to-last character is ':', as in a label ending with ': ', the pending balance
  // from ACCPanK.lb_OstWait is appended; prognoz needs at least two characters here.
  if(prognoz.charAt(prognoz.length()-2)==':')
	  prognoz+=ACCPanK.lb_OstWait.getText().trim();
  }  
  String sumTime=selAC.SumTime.toString();
  // An unset SumTime prints as this blank template, so the current date and time are used instead.
  if("  /  /       :  :  ".equals(sumTime)){
   Date dt=new Date();  
   sumTime=UTT.Date(dt,"/")+" "+UTT.Time(dt);  
  }
 setPrognoz("  "+sumTime.trim()+
             "   "+prognoz.trim()
             +lbOstReal_w.getText().trim());
 setPrognoz();
}
/**
 * Restamps the first forecast label with the current time from VtTm, which replaces the value
 * passed in. If the label contains the 'ЗАЛИШКИ з виписки:' text, everything before it, the old
 * timestamp, is dropped; otherwise the whole text is kept after the new time. Failures are written
 * to client_r.wLog.
 */
protected void reNewOstTime(VtTm SumTime){
 try{	
 SumTime=new VtTm(VtTm.VegaTime());
 String s=lbPrognoz_w.getText();
 // The literal is trimmed, so the search is for the text without its leading spaces, which still
 // matches the label that Calculation builds.
 int ind=s.indexOf("     ЗАЛИШКИ з виписки:  ".trim());
 if(ind==-1)
  setPrognoz("  "+SumTime.toString().trim()+
         "   "+s);
 else
  setPrognoz("  "+SumTime.toString().trim()+
                        "   "+s.substring(ind,s.length()));
 setPrognoz();
 }catch(Exception e){
	  client_r.wLog.Write("reNewOstTime e="+e);
	}
}
/**
 * Drops the budget arrays and uses setData_p to reset the posted and deleted date fields to today.
 * It also hides the deleted tab's from/to fields and clears the visible radio choice on every tab,
 * the budget one only after InitWaitPan_b has built it.
 */
protected void cleadData2(){
 BudgetDocsF=null;	
 BudgetDocs=null;	
 setData_p();
 tfFirstData_d.setVisible(false); 
 tfLastData_d.setVisible(false);
 
 rbNoSelect_w_noview.setSelected(true);	
 rbNoSelect_p_noview.setSelected(true);	
 rbNoSelect_d_noview.setSelected(true);	
 rbNoSelect_ww_noview.setSelected(true);	
 if(rbNoSelect_b_noview!=null)
  rbNoSelect_b_noview.setSelected(true);
}
/**
 * Tells whether D has all ns signatures; slots 1–4 are read through IsSigned. With more than 4
 * required, All7Signs must pass first and cn starts at ns-3 to count the extra signatures.
 * Example: ns 2 with slots 1 and 2 signed gives cn 2, which is not below 2, and slot 3 lies beyond
 * ns, so the result is true. Example: ns 6 with All7Signs passing and slots 1–3 signed gives cn 6
 * and returns true.
 */
protected boolean AllSigns(DocumentV D,int ns) {
 if(ns>4&&!All7Signs(D, -1)) return false;
 int cn=ns-3;
 if(ns<=4) cn=0;
 int [] signs=new int[4];
 // Slot 4 is skipped when the selected account needs more than four signatures; All7Signs covers
 // those signatures instead.
 for (int is=0; is < 4 && 
       (UTT.UI.A[UTT.SelectedAccount].NSign<=4||is!=3); is++){
  if (D.IsSigned(is+1) != null) {
   signs[is] = 1; cn++;
   }
   else signs[is] = 0;
  }
  if (cn < ns) return false;
  for (int i=0; i < 4; i++) {
   if ((signs[i] == 0) && (i + 1 <= ns)) {
   // Reaching an unsigned slot 4 with ns above 4 returns true, because that slot is never read in
   // that case.
   if (ns>4&&signs[i]==0&&i==3) return true;
   else return false;
   }
  }
 return true;
}
/**
 * Saves Doc.S[3] into a 90-byte buffer, and a nonzero int at offset 4 fails at once. It then reads
 * the ints at offsets 16, 32, 48 and so on, for slots 0 up to the selected account's NSign-4. With
 * nSgn -1 it returns whether all of those ints are nonzero. Otherwise it returns whether the int
 * for signature nSgn, at offset 16*(nSgn-3), was read and is nonzero.
 */
private boolean All7Signs(DocumentV Doc,int nSgn) {
 boolean ret=true;
 boolean signBool=false;
 byte [] b=new byte[90];
 Doc.S[3].Save(b,0);
 int b0=0;
 int ns=UTT.UI.A[UTT.SelectedAccount].NSign; 
  if(TConv.B2I(b,4) != 0) return false;
for(int i=0;i<5;i++){
 b0=i*16+16;
 if(TConv.B2I(b,b0)==0) ret=false;
 else{ if(nSgn==i+4) signBool=true ; }
 // Stops after slot NSign-4, so NSign 5 reads only offsets 16 and 32, and NSign 6 also reads 48.
 if(i==ns-4) break;
}
  if(nSgn==-1) return ret;
  return signBool;
}
/**
 * Fills row numDoc from DD: the date into column numForDate, the signature digits into column 1,
 * the status text into column 2 and the remark into column 3. A null UInf means UTT.UI. Any
 * exception is swallowed, so a failing document leaves its row partly filled.
 */
protected void FormForTable(UserInfo UInf,DocumentV DD,
	                   int numDoc,int NumSign,
                    TableNK table,int numForDate,
                                        boolean TimeDoc4,byte [] Id){
try{
  if(UInf==null) UInf=UTT.UI;
  // With TimeDoc4, a set TimeDoc[4] is shown unless it compares later than PDate (Cmp returns 1),
  // in which case PDate is shown. Without TimeDoc[4], status 2 and 5 show PDate. Other statuses
  // show TimeDoc[3], or TimeDoc[1] when TimeDoc[3] is unset, and nothing when both are unset.
  if(TimeDoc4){
	  if(DD.TimeDoc[4].T!=0){
	if(DD.TimeDoc[4].Cmp(DD.PDate.toVtTm())==1)
	   table.taa.setValueAt(" "+DD.PDate.toString(),numDoc,numForDate);
	else
	  table.taa.setValueAt(" "+DD.TimeDoc[4].toString(),numDoc,numForDate);
	  }
	else
		if (!(DD.Status()==2||DD.Status()==5)) {
      if (DD.TimeDoc[3].T != 0)
    table.taa.setValueAt(" "+DD.TimeDoc[3].toString(),numDoc,numForDate);
      else
      if (DD.TimeDoc[1].T != 0)
      table.taa.setValueAt(" "+DD.TimeDoc[1].toString(),numDoc,numForDate);
              }
              else table.taa.setValueAt(" "+DD.PDate.toString(),
                                       numDoc,numForDate);
              }
else{
// Column 7 receives TimeDoc[4] as a date and time and is widened to 150; any other column receives
// RDate as a date with '/'.
if(numForDate==7){
 String dateTime =  DD.TimeDoc[4].toString();
 table.taa.setValueAt(dateTime, numDoc,numForDate);
 TableColumnModel model = table.taa.getColumnModel();
 model.getColumn(numForDate).setPreferredWidth(150);
 }
 else  table.taa.setValueAt(" "+
 UTT.Date(DD.RDate.toDate(),"/"),numDoc,numForDate);
}
 // In column-7 mode only the date is filled; the signature, status and remark cells are left as
 // they are.
 if(numForDate==7) return;
 String stn="";
 int ns=NumSign;
 int nSign=0;
 if(Id!=null) nSign = Id[7]-48;
 // Builds a two-character cell for each required signature: the digit and a space when present,
 // two spaces when not. Example: ns 3 with signatures 1 and 3 gives '1 ', '  ', '3 ', which makes
 // '1   3 ', and the trailing space is cut below. With ns above 4, signatures 4 and up come from
 // All7Signs instead of IsSigned.
 for(int is=0;is<ns;is++){
  if(is>=3&&ns>4){
      if (!All7Signs(DD, is+1)) stn+="  ";   
      else stn+=String.valueOf(is+1)+" ";	 	 
  } 
   else{  
   String sdt=DD.IsSigned(is +1);
    if(sdt!=null&&sdt.charAt(sdt.indexOf("/")+1)!=' ')
      stn+=String.valueOf(is+1)+" ";
     else stn+="  ";
  }
}
if(stn.length()>1) 
  stn=stn.substring(0,stn.length()-1);
 table.taa.setValueAt(" "+stn,numDoc,1);
 String stat="";
 switch(DD.Status()){
	case 0:{
	stat="завантажений ззовні";
	break;}
	case 2:{
	stat="в проводці";
	break;}
	case 3:{
 // For a budget account, the deferred status is refined from the remark, in this order. A remark
 // starting with 'ip' in any case shows 'возвращен', the no-funds text shows 'відкладений!', and
 // the article-limit text shows 'відкладений?'.
 if(UInf.A[UTT.SelectedAccount].Budg){
	if(DD.Rem.toLowerCase().indexOf("ip")==0)
             stat="возвращен";
    else
             if (DD.Rem.indexOf("Отложен. Нет средств на счете")!= -1)
                stat="відкладений!";
              else
   if (DD.Rem.indexOf(".Превышение лимита по статье")!= -1)
       stat = "відкладений?";
       else
     stat = "відкладений";
	  }
  else stat="відкладений"; 
  break;}
	case 4:{
	stat="видалений";
	break;}
	case 5:{
	stat="проведений";
	break;}
			default : {
		 }
	  }
 table.taa.setValueAt(" "+stat,numDoc,2);
 table.taa.setValueAt(" "+DD.Rem,numDoc,3);	  
}
catch(Exception e){ 
	  }
}
/**
 * Matches documents on number, NumInNdoc, sum, correspondent account, MFO, OKPO and name, purpose,
 * client name, account, MFO and OKPO, and the RDate text. With mode false it returns the
 * exportingDocs not found in expSendedDocs, or all of exportingDocs when either array is null.
 * With mode true it returns expSendedDocs without the matched entries: the same array when nothing
 * matches, and null when everything matches or either input is null. Example: exporting [A,B,C]
 * and sent [B] give [A,C] for false and null for true.
 */
protected DocumentV[] checkDocuments(DocumentV[] expSendedDocs,
                            DocumentV[] exportingDocs,boolean mode){
 DocumentV [] expDocs=null;
 int count=0;
 int[] mas=null;
 if (expSendedDocs != null && exportingDocs != null){
  DocumentV [] expDocsBuf=new DocumentV[exportingDocs.length];
  mas=new int[expSendedDocs.length];
  for (int i=0; i < exportingDocs.length; i++) {
  DocumentV ED = exportingDocs[i];
  boolean found=false;
  for (int j=0; j <expSendedDocs.length; j++) {
  DocumentV ESD = expSendedDocs[j]; 
 if (ESD.Ndoc.equals(ED.Ndoc) && ESD.NumInNdoc == ED.NumInNdoc &&
                                 ESD.Sum.equals(ED.Sum) &&
     ESD.Cor.Acc.equals(ED.Cor.Acc) &&
     ESD.Cor.Mfo.equals(ED.Cor.Mfo) &&
     ESD.Cor.Okpo.equals(ED.Cor.Okpo) &&
     ESD.Cor.Name.equals(ED.Cor.Name) &&
                                 ESD.Np.equals(ED.Np) &&
     ESD.Cli.Name.equals(ED.Cli.Name) &&
     ESD.Cli.Acc.equals(ED.Cli.Acc) &&
	 ESD.Cli.Mfo.equals(ED.Cli.Mfo) &&
     ESD.Cli.Okpo.equals(ED.Cli.Okpo) &&
     ESD.RDate.toString().equals(ED.RDate.toString())){  
      if(mode) mas[count++]=j;
      found=true;
        break;
          }
                 }
    if(!mode&&!found)
     expDocsBuf[count++]=exportingDocs[i];
                }
 if(!mode){
 expDocs=new DocumentV[count];
 // Copies only the count unmatched entries out of the buffer, which was sized for the case where
 // none match.
 System.arraycopy(expDocsBuf, 0, expDocs, 0, count);
	 }
 else if(count==0) expDocs=expSendedDocs;
}
else if(!mode) expDocs=exportingDocs;
// For each sent document, a linear search of mas decides whether its position was matched and must
// be left out.
if(mode && count>0){
  int len=expSendedDocs.length - count;
if(len>0){
 expDocs=new DocumentV[len];
 len=0;
 for (int j=0; j <expSendedDocs.length; j++){
  boolean found=false;
  for(int i=0;i<count;i++) 
	if(j==mas[i]){
         found=true;
         break; }
  if(!found) expDocs[len++]=expSendedDocs[j];
      }
      }
  else expDocs=null;
 }
 return expDocs;
}
/**
 * Shows or hides the import buttons of the three fixed tabs. GridLayout keeps a cell for hidden
 * children, so formPayPanel has to run to close the gap.
 */
protected void setVisbtImport(boolean fl){
 btImport_w.setVisible(fl);
 btImport_p.setVisible(fl);
 btImport_d.setVisible(fl);
}
/**
 * Counts the ticked rows of taa and totals their sums. The last column of each row locates its
 * document, so row order does not matter, but a row must exist for each i below DW.length. A null
 * or empty DW shows the 'no payments' prompt, and no ticks show 'Не вибрано жодного документа'.
 * Errors are only logged.
 */
protected void CountSelected(DocumentV[] DW,JLabel JL1,JTable taa){
 try{
 if(DW==null||DW.length==0){
  JL1.setForeground(Color.RED);
  JL1.setText(
	  "  Немає платежів. Для отримання списку документів натисніть 'Оновити список'");} 	
  else{
  int colvo=0;
  long summa=0; 
  for(int i=0;i<DW.length;i++){
  // Column 0 holds 'true'/'false' strings, and Boolean.valueOf treats anything but 'true'
  // (ignoring case) as false.
  if(Boolean.valueOf(taa.getValueAt(i,0).toString())){
    colvo++; 
      summa+=Long.parseLong(
      DW[Integer.parseInt(
         taa.getValueAt(i,taa.getColumnCount()-1).toString().trim())].Sum.trim()); 	
                                  }
 	}
 if(colvo==0){
  JL1.setForeground(Color.RED);
  JL1.setText("  Не вибрано жодного документа");
	}
  else{
   String grn="",kop="";
   // The currency label comes from the first document only. If NewPayT.getVl has no entry, ' грн.'
   // is used with ' коп.', or ' руб.' for Val '643' with client MFO '384577'. Otherwise VN.cCod is
   // used and no minor-unit label is added.
   ValName VN = NewPayT.getVl(DW[0].Val);
   if(VN==null){
    if("643".equals(DW[0].Val)&&"384577".equals(DW[0].Cli.Mfo))
     grn=" руб.";
    else
	     grn=" грн.";
	 kop=" коп.";
		}
   else{ grn=" "+VN.cCod;}
   
  JL1.setForeground(Color.RED);  
  String ss1=String.valueOf(summa);
  int leng=ss1.length();
 // The last two digits of the total are its fraction. Example: a total of 7 shows '0 грн. 07
 // коп.', 45 shows '0 грн. 45 коп.', and 12345 shows '123 грн. 45 коп.'. When sumWithPlaces is
 // ticked, the whole part first passes through UTT.cutThousand.
 switch(leng){
 case 1:{
  JL1.setText(
  "  Вибрано "+String.valueOf(colvo)+" документ(ів) на суму "+"0"+grn+" 0"+ss1+kop);   
   break;
  }
 case 2:{
  JL1.setText(
  "  Вибрано "+String.valueOf(colvo)+" документ(ів) на суму "+"0"+grn+" "+ss1+kop);   
   break;
  }
 default:{
  if(MyCFGK.sumWithPlaces.isSelected())
  JL1.setText("  Вибрано "+String.valueOf(colvo)+" документ(ів) на суму "+
		  UTT.cutThousand(ss1.substring(0,leng-2))+grn+" "+ss1.substring(leng-2,leng)+kop);
  else
   JL1.setText(
		"  Вибрано "+String.valueOf(colvo)+" документ(ів) на суму "+ss1.substring(0,leng-2)+grn+" "
			 +ss1.substring(leng-2,leng)+kop);
	 }
	}
   }
  }
 }catch(Exception e){
	  client_r.wLog.Write("CountSelected e="+e.toString());
	}
}
/**
 * Only in the demo build (UTT.demoVer) does the budget list replace WaitingDocs; the same array
 * reference is assigned.
 */
protected void BudgetDocsToWaitingDocs(){
if(UTT.demoVer()){
 if(BudgetDocs!=null) _SetWaitingDocs(BudgetDocs);
}
}
/**
 * Copies the forecast labels to the other tabs and refreshes the detail area of each fixed tab for
 * its current row selection.
 */
protected void SetTimeDateOst(){
String s=lbPrognoz_w.getText();
boolean flag=false;
int ind=s.toLowerCase().
    indexOf("необмежений".toLowerCase());
if(MyCFGK.SizeMode==2){
	if(ind>-1)
       flag=true;
	
	flag=true; 
}
else{
	flag=true;
}
setPrognoz();
setDataToDocArea(0,cbViewDocN,tabb,
		viewDocN,WaitingDocs);
setDataToDocArea(1,cbViewDocP,tabb_p,
		viewDocP,AcceptedDocs);
setDataToDocArea(2,cbViewDocD,tabb_d,
		viewDocD,DelDocs);
}
/**
 * Creates the six posted and deleted date fields on the first call only, all built on one
 * MaskFormatter with '0' as the placeholder. Every call then sets the end and single-day fields of
 * both tabs to today and leaves the start fields alone. Any exception is swallowed.
 */
protected void setData_p(){
	try{
	if(tfFirstData_p==null){
	MaskFormatter form=new MaskFormatter("##/##/####");
		form.setPlaceholderCharacter('0');
	tfFirstData_p=new JFormattedTextField(form); 	 		   
	tfLastData_p=new JFormattedTextField(form); 
	tfonDate_p=new JFormattedTextField(form); 
	tfFirstData_d=new JFormattedTextField(form); 	 		   
	tfLastData_d=new JFormattedTextField(form); 
	tfonDate_d=new JFormattedTextField(form); 
	}
	 Calendar cal=new GregorianCalendar();
	 tfLastData_p.setValue(UTT.Date(cal.getTime(),"/")); 
	  tfonDate_p.setValue(tfLastData_p.getValue());
	  tfLastData_d.setValue(tfLastData_p.getValue()); 
	  tfonDate_d.setValue(tfLastData_p.getValue());
	}catch(Exception e){}
	}
/**
 * With mode false, the new-document buttons still show when the selected account has a cardIndex
 * above -1, '+' at position 0 or 1 of Right, and '-' at position 5; Right then needs at least six
 * characters.
 */
protected void SetVisPlat(boolean mode){
 if(!mode){
 AccInfo AI=UTT.UI.A[UTT.SelectedAccount];
 int cardIndex=AI.cardIndex;
 if(cardIndex>-1 && 
 (AI.Right.charAt(0)=='+'||  AI.Right.charAt(1)=='+')&&
 AI.Right.charAt(5)=='-') mode=true;
 }
 btNew_w.setVisible(mode);
 btNewAnOld_w.setVisible(mode);
 btNew_p.setVisible(mode);
 btNewAnOld_p.setVisible(mode);
 btNew_d.setVisible(mode);
 btNewAnOld_d.setVisible(mode);
}
/**
 * The 17 budget headers, with purpose in column 15 and the blank index column at 16.
 */
private void SetHeadBudgetDocsTabb(){
CNames=new String[17];
CNames[0]="*";
CNames[1]="Підписи";
CNames[2]="Статус";
CNames[3]=" Примітка";
CNames[4]="Номер";
CNames[5]="Рахунок кор.";
CNames[6]="Рахунок кл.";
CNames[7]="Отримувач";
CNames[8]="Клієнт";
CNames[9]="Сума";
CNames[10]="Номер статті";
CNames[11]="Стаття";
CNames[12]="Дата";
CNames[13]="Д/К";
CNames[14]="Код ЄДРПОУ";
CNames[15]=StrstNaznPaySm;
CNames[16]="";
}
/**
 * Starts from the 15-column layout and names columns 1–3, which FormForTable fills with
 * signatures, status and remark.
 */
private void SetHeadWaitingDocsTabb(){
 SetHeadAcceptedDocsTabb1();
 CNames[1]="Підписи";
 CNames[2]="Статус";
 CNames[3]=" Примітка";
 }
/**
 * A 13-column layout in which columns 1 and 2 have empty headers, unlike the waiting layout.
 */
private void SetHeadAcceptedDocsTabb(){
 CNames=new String[13];
 CNames[0]="*";
 CNames[1]="";
 CNames[2]="";
 CNames[3]=" Примітка";
 CNames[4]="Номер";
 CNames[5]="Рахунок кор.";
 CNames[6]="Отримувач";
 CNames[7]="Сума";
 CNames[8]="Дата/час";
 CNames[9]="Д/К";
 CNames[10]="Код ЄДРПОУ";
 CNames[11]=StrstNaznPaySm;
 CNames[12]="";
}		
private void SetHeadAcceptedDocsTabb1(){
 CNames=new String[15];
 CNames[0]="*"; 
 CNames[1]="";
 CNames[2]="";
 CNames[3]=" Примітка";
 CNames[4]="Номер";
 CNames[5]="Рахунок кл.";
 CNames[6]="Клієнт";
 CNames[7]="Рахунок кор.";  
 CNames[8]="Отримувач";
 CNames[9]="Сума";
 CNames[10]="Дата";
 CNames[11]="Д/К";
 CNames[12]="Код ЄДРПОУ";
 CNames[13]=StrstNaznPaySm;
 CNames[14]="";
}                                 
/**
 * cod1 selects the size profile that TableNK.setMySize applies; applyFilterSize and InitWaitPan_b
 * choose the values.
 */
protected void SetTableNPSize(int cod){
 tabb.cod1=cod;	
 tabb.setMySize();
}
protected void SetTablePSize(int cod){
 tabb_p.cod1=cod;
 tabb_p.setMySize();
}
protected void SetTableBSize(int cod){
 if(tabb_b!=null){
  tabb_b.cod1=cod;   
  tabb_b.setMySize();
 }
}
protected void SetTableDSize(int cod){
  tabb_d.cod1=cod;
  tabb_d.setMySize();	
}
 /**
  * Stores a new screen size, pushes it to each existing table and resizes it, then reapplies the
  * panel profile. tabb, tabb_p and tabb_d are updated together under the single null check on
  * tabb.
  */
 protected void setMySize2(int rx,int ry){
  xx=rx; yy=ry;
  if(tabb!=null){
  tabb.xx=rx; tabb.yy=ry;
  tabb.setMySize();  
  tabb_p.xx=rx; tabb_p.yy=ry;
  tabb_p.setMySize();	  
  tabb_d.xx=rx; tabb_d.yy=ry;
  tabb_d.setMySize();	
  }
  if(tabbw!=null){ 
  tabbw.xx=rx; tabbw.yy=ry;
  tabbw.setMySize();	
  }
  if(tabb_b!=null){ 
  tabb_b.xx=rx; tabb_b.yy=ry;
  tabb_b.setMySize();	  
  }
  setMySize();
}
/**
 * Picks a preferred-size profile from xx and yy; the checks run in order and the first match wins.
 * They are: 800–1023 by 600–719, which is compact, sets SizeMode 1 and regroups the buttons;
 * 1024–1279 by 720 and up, except height 800; the exact sizes 1366x768, 1280x800, 1440x900,
 * 1600x900 and 1920x1080; and any size from 1280x1024 up. flag, passed to the four search panels,
 * is 1 for the compact profile, 2 for the next two and 0 otherwise. Example: 1280x1024 takes the
 * last branch with flag 0.
 */
protected void setMySize(){
short flag=0; 
if(xx>=800&&xx<1024&&yy>=600&&yy<720){
               tpPay.setPreferredSize(new Dimension(780,455));
        second_w.setPreferredSize(new Dimension(180,310));
              button_d.setPreferredSize(new Dimension(180,230));
         button_p.setPreferredSize(new Dimension(180,160));
        control_d.setPreferredSize(new Dimension(180,300));
      if(second_b!=null)second_b.setPreferredSize(new Dimension(179,200));
              flag=1; 
              MyCFGK.SizeMode=1;
            client_r.for800x600();  
            formPayPanel();
        	}          
else if(xx>=1024&&xx<1280&&yy>=720&&yy!=800){
           tpPay.setPreferredSize(new Dimension(1005,585));
Dimension ddd=second_w.getPreferredSize();          
// The unposted button column is only capped at 403 in height, never enlarged.
if(ddd.height>403) 
              second_w.setPreferredSize(new Dimension(180,403));
        control_p.setPreferredSize(new Dimension(180,527));
        control_d.setPreferredSize(new Dimension(180,527));
 if(second_b!=null)second_b.setPreferredSize(new Dimension(179,185));
              flag=2;  
        }
else if(xx==1366&&yy==768){ 
          tpPay.setPreferredSize(new Dimension(1345,590));
        control_p.setPreferredSize(new Dimension(180,527));
        control_d.setPreferredSize(new Dimension(180,527));
 if(second_b!=null)second_b.setPreferredSize(new Dimension(179,185));
              flag=2; 
        }
else if(xx==1280&&yy==800){
            tpPay.setPreferredSize(new Dimension(1260,620));
        control_p.setPreferredSize(new Dimension(180,587));
        control_d.setPreferredSize(new Dimension(180,587));
 if(second_b!=null)second_b.setPreferredSize(new Dimension(179,209));
       }
else if((xx==1440||xx==1600)&&yy==900){
if(xx==1600)tpPay.setPreferredSize(new Dimension(1580,730));
else        tpPay.setPreferredSize(new Dimension(1420,730));	 
        control_p.setPreferredSize(new Dimension(180,687));
        control_d.setPreferredSize(new Dimension(180,687));
 if(second_b!=null)second_b.setPreferredSize(new Dimension(179,230));
               }
else if(xx==1920&&yy== 1080){
if(UTT.isMacOs())
        tpPay.setPreferredSize(new Dimension(1900,870));
else     tpPay.setPreferredSize(new Dimension(1900,910));
        control_p.setPreferredSize(new Dimension(180,687));
        control_d.setPreferredSize(new Dimension(180,687));
 if(second_b!=null)second_b.setPreferredSize(new Dimension(179,230));
               }
else if(xx>=1280&&yy>=1024){
           tpPay.setPreferredSize(new Dimension(1260,855));
        if(control_flag){           
                        control_flag=false;
        }
        control_p.setPreferredSize(new Dimension(184,802));
        control_d.setPreferredSize(new Dimension(184,802));
        if(second_b!=null)second_b.setPreferredSize(new Dimension(179,230));
      } 
 // The budget button column is always reset to a 9-row grid and 180 in width, keeping the height
 // that the profile set.
 if(second_b!=null){
second_b.setLayout(new GridLayout(9,1)); 
Dimension dimn=second_b.getPreferredSize();
second_b.setPreferredSize(new Dimension(180,dimn.height));
 }
if(tabb!=null)
   tabb.setMySize();
 if(tabb_b!=null)
    tabb_b.setMySize();
   SP.setDataToSP(flag);
   SP1.setDataToSP(flag);
   SP2.setDataToSP(flag);
   SP3.setDataToSP(flag);
   WaitPan.validate(); 
if(WaitPan_b!=null)     
    WaitPan_b.validate(); 
}
/**
 * Empties the four search panels: SP for posted, SP1 for deleted, SP2 for unposted and SP3 for
 * budget.
 */
protected void clearSP(){
 SP.setText(""); 
 SP1.setText(""); 
 SP2.setText("");
 SP3.setText("");

}
/**
 * Shows or hides the search panels and sets the filter check boxes to match; the budget ones are
 * included only once InitWaitPan_b has built cbFilterB.
 */
protected void setVisibleSomeComponents(boolean mode){
 SP.PFil.setVisible(mode);
 SP1.PFil.setVisible(mode);
 SP2.PFil.setVisible(mode);
 cbFilterNP.setSelected(mode);
 cbFilterP.setSelected(mode); 
 cbFilterD.setSelected(mode);
 if(cbFilterB!=null){
	 cbFilterB.setSelected(mode);
	 SP3.PFil.setVisible(mode); 
 }
 
}
/**
 * Rebuilds the three button columns from their visible buttons in a fixed order, with glue between
 * the editing group and the import/export group. GridLayout gives a cell to every child, visible
 * or not, so hidden buttons are left out and the row count is reset to the new child count. The
 * unposted column always keeps its filter and detail check boxes.
 */
protected void formPayPanel(){
 second_w.removeAll();
 if(btGetList_w.isVisible())
     second_w.add(btGetList_w);
 if(btNew_w.isVisible())
     second_w.add(btNew_w);   
 if(btNewAnOld_w.isVisible())
     second_w.add(btNewAnOld_w);
 if(btEdit_w.isVisible())
     second_w.add(btEdit_w);
 if(btDelSigns_w.isVisible())
     second_w.add(btDelSigns_w); 
 if(btSignFirst_w.isVisible())
     second_w.add(btSignFirst_w);
 if(btSignSecond_w.isVisible())
     second_w.add(btSignSecond_w);
 if(btSignThird_w.isVisible())
     second_w.add(btSignThird_w);
 if(btSignFourth_w.isVisible())
     second_w.add(btSignFourth_w);  
 if(btToBank_w.isVisible())
     second_w.add(btToBank_w);
 if(btDelete_w.isVisible())
     second_w.add(btDelete_w);
 second_w.add(Box.createGlue()); 
 if(btImport_w.isVisible())
     second_w.add(btImport_w);
 if(btExport_w.isVisible())
     second_w.add(btExport_w);
 if(btPrint_w.isVisible())
     second_w.add(btPrint_w);
 if(btUserRegister_w.isVisible())
     second_w.add(btUserRegister_w);
 second_w.add(cbFilterNP); 
 second_w.add(cbViewDocN);
 if(cbAutoImport.isVisible())
     second_w.add(cbAutoImport);
 if(cbImportAndSend.isVisible())
     second_w.add(cbImportAndSend);
 second_w.setLayout(new GridLayout(second_w.getComponentCount(),1)); 
 button_p.removeAll();
 if(btGetList_p.isVisible())
      button_p.add(btGetList_p);
 if(btNew_p.isVisible())
      button_p.add(btNew_p);
 if(btNewAnOld_p.isVisible())
      button_p.add(btNewAnOld_p);
 if(btView_p.isVisible())
      button_p.add(btView_p);
 if(btDelete_p.isVisible())
      button_p.add(btDelete_p); 
 button_p.add(Box.createGlue());
 if(btImport_p.isVisible())
      button_p.add(btImport_p);
 if(btExport_p.isVisible())
      button_p.add(btExport_p);
 if(btExport_p_xml.isVisible())
     button_p.add(btExport_p_xml);
 if(btPrint_p.isVisible())
      button_p.add(btPrint_p);
 if(btUserRegister_p.isVisible())
      button_p.add(btUserRegister_p);
 button_p.setLayout(new GridLayout(button_p.getComponentCount(),1));      
 button_d.removeAll();
 if(btGetList_d.isVisible())
      button_d.add(btGetList_d);
 if(btNew_d.isVisible())
      button_d.add(btNew_d);
 if(btNewAnOld_d.isVisible())
      button_d.add(btNewAnOld_d);
 if(btView_d.isVisible())
      button_d.add(btView_d);
 button_d.add(Box.createGlue());
 if(btImport_d.isVisible())
      button_d.add(btImport_d);
 if(btExport_d.isVisible())
      button_d.add(btExport_d);
 if(btPrint_d.isVisible())
      button_d.add(btPrint_d);
 if(btUserRegister_d.isVisible())
      button_d.add(btUserRegister_d);
 button_d.setLayout(new GridLayout(button_d.getComponentCount(),1)); 
}
protected void setVisPayPanbtSign(boolean fl){
 btSignFirst_w.setVisible(fl);
 btSignSecond_w.setVisible(fl);
 btSignThird_w.setVisible(fl);
 btSignFourth_w.setVisible(fl);
}
/**
 * Sets the 'missing signature N' radios and the 'Підпис №N' buttons independently of each other,
 * one flag per component.
 */
protected void setVisPayPanComponents(boolean showNoFirst,
		boolean showNoSecond,boolean showNoThird,
  boolean showNoFourth,boolean showSignFirst,
  boolean showSignSecond,boolean showSignThird,boolean showSignFourth){
 rbNoFirst_w.setVisible(showNoFirst);
 rbNoSecond_w.setVisible(showNoSecond);
 rbNoThird_w.setVisible(showNoThird);
 rbNoFourth_w.setVisible(showNoFourth);
 btSignFirst_w.setVisible(showSignFirst);
 btSignSecond_w.setVisible(showSignSecond);
 btSignThird_w.setVisible(showSignThird);
 btSignFourth_w.setVisible(showSignFourth);
}
/**
 * Loads each icon from the class path under 'rec/' and shares the ImageIcon among the matching
 * buttons of the different tabs.
 */
private void SetMyIcon(){
  ImageIcon ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
		    "rec/arrow_circle.png" ));
  btGetList_w.setIcon(ic_a);		  
  btGetList_p.setIcon(ic_a);	
  btGetList_d.setIcon(ic_a);	
  btGetList_ww.setIcon(ic_a); 
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
			    "rec/script_plus.png" ));
  btNew_w.setIcon(ic_a);		
  btNew_p.setIcon(ic_a); 
  btNew_d.setIcon(ic_a);		   
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
			    "rec/script_text.png" ));
  btNewAnOld_p.setIcon(ic_a);
  btNewAnOld_d.setIcon(ic_a);
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
			    "rec/script_text.png" ));	   
  btNewAnOld_w.setIcon(ic_a);  
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
  		    "rec/user_pencil.png" ));
  btSignFirst_w.setIcon(ic_a);		
  btSignSecond_w.setIcon(ic_a);		
  btSignThird_w.setIcon(ic_a);		
  btSignFourth_w.setIcon(ic_a);		
  btSignThird_ww.setIcon(ic_a); 	   
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
   		    "rec/script_pencil.png" ));
  btEdit_w.setIcon(ic_a); 
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
   		    "rec/script.png" ));
  btView_p.setIcon(ic_a); 
  btView_d.setIcon(ic_a);   
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
    		    "rec/script_arrow.png" ));   
  btToBank_w.setIcon(ic_a); 
  btToBank_ww.setIcon(ic_a); 
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
  		    "rec/script_minus.png" ));    
  btDelete_w.setIcon(ic_a);	
  btDelete_p.setIcon(ic_a);	  
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
  		    "rec/printer.png" ));
  btPrint_w.setIcon(ic_a);
  btPrint_p.setIcon(ic_a); 
  btPrint_d.setIcon(ic_a); 
  btPrint_ww.setIcon(ic_a); 
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
		    "rec/table_import.png" ));
  btImport_w.setIcon(ic_a);
  btImport_p.setIcon(ic_a); 
  btImport_d.setIcon(ic_a); 
  btImport_ww.setIcon(ic_a); 
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
       	    "rec/table_export.png" ));
  btExport_p.setIcon(ic_a);
  btExport_w.setIcon(ic_a); 
  btExport_d.setIcon(ic_a);
  btExport_ww.setIcon(ic_a);
  btExport_p_xml.setIcon(ic_a);   
  ic_a=new ImageIcon(getClass().getClassLoader().getResource( 
  		    "rec/monitoringN.gif" ));   
  btAutoSign.setIcon(ic_a);
}
/**
 * Dispatch for the listeners set up in MyEvent. Cases 0–3, 7 and 8 switch the period cards of the
 * posted and deleted tabs, and cases 4–6 toggle the detail area of the three fixed tabs. Case 1
 * also clears dd.
 */
private void runAction(int index){ 
 switch (index){
	 case 0:{	rdPeriodProvSelect();  break; }
	 case 1:{	rdArhivProvSelect();   dd="";  break; }
	 case 2:{	rdPeriodDelSelect();  	break; }	
	 case 3:{	rdArhivDelSelect();	break; }
	 case 4:{	modifyForArea(0,cbViewDocN,viewDocN,docs_w,tabb,WaitingDocs); break; }
	 case 5:{	modifyForArea(1,cbViewDocP,viewDocP,docs_p,tabb_p,AcceptedDocs); break; }
	 case 6:{	modifyForArea(2,cbViewDocD,viewDocD,docs_d,tabb_d,DelDocs); break; }
	 case 7:{ 	rdOnDate_pSelect(); break; }
	 case 8:{ 	rdOnDate_dSelect();break; }
	 default : {
	}
  }  
                 }
/**
 * Each listener stores its index and forwards to runAction, so one small class serves nine
 * controls; the indexes here must match the cases in runAction.
 */
protected void MyEvent(){
class modeListener implements ActionListener{ 
  int index=0;
  public modeListener(int index){
 this.index=index;
}
  public void actionPerformed(ActionEvent e){
	   runAction(index); 
	  }

}  
rbPeriod_p.addActionListener(new modeListener(0));  
rbArhiv_p.addActionListener(new modeListener(1)); 
rbPeriod_d.addActionListener(new modeListener(2));  
rbArhiv_d.addActionListener(new modeListener(3));         
cbViewDocN.addActionListener(new modeListener(4));   
cbViewDocP.addActionListener(new modeListener(5));	   
cbViewDocD.addActionListener(new modeListener(6)); 
rbOnDay_p.addActionListener(new modeListener(7)); 
rbOnDay_d.addActionListener(new modeListener(8)); 
}  

 /**
  * The card is switched only when the radio is selected, so an event on an unselected radio
  * changes nothing.
  */
 protected void rdPeriodProvSelect(){
  if(rbPeriod_p.isSelected())	        
    card.show(jp,"1");  
     }
  private void rdArhivProvSelect(){
 if(rbArhiv_p.isSelected()){
    card.show(jp,"2");  
                        }
   }
  private void rdOnDate_pSelect(){
 if(rbOnDay_p.isSelected()){
     card.show(jp,"3");  
     }
             }         
  protected void rdPeriodDelSelect(){
  if(rbPeriod_d.isSelected())	        
    cardd.show(jpd,"1");
    }
  private void rdArhivDelSelect(){
 if(rbArhiv_d.isSelected()){
	    cardd.show(jpd,"2");
        }
  }
  private void rdOnDate_dSelect(){
 if(rbOnDay_d.isSelected()){
 	      cardd.show(jpd,"3");
          } 
}
/**
 * Gives the radios of the fixed tabs a shared font and a 103x14 preferred size, while the approval
 * tab's radios get only the font. rbNotInKB_p is drawn in magenta.
 */
protected void SetMyFont(){
	 Font mFont =UTT.DP11;
	 Dimension dim=new Dimension(103, 14);
	 rbNoSelect_w.setFont(mFont);
	 rbNoSelect_w.setPreferredSize(dim);
	 rbAllSelect_w.setFont(mFont);
	 rbAllSelect_w.setPreferredSize(dim);
	 rbNoFirst_w.setFont(mFont);
	 rbNoFirst_w.setPreferredSize(dim);
	 rbNoSecond_w.setFont(mFont);
	 rbNoSecond_w.setPreferredSize(dim);
	 rbNoThird_w.setFont(mFont);
	 rbNoThird_w.setPreferredSize(dim);
	 rbNoFourth_w.setFont(mFont);
	 rbNoFourth_w.setPreferredSize(dim);
	 rbSigned_w.setFont(mFont);
	 rbSigned_w.setPreferredSize(dim);
	 rbSended_w.setFont(mFont);
	 rbLoaded_w.setFont(mFont);
	 rbSended_w.setPreferredSize(dim);
	 rbLoaded_w.setPreferredSize(dim);
	 rbNoSelect_p.setFont(mFont);
	 rbNoSelect_p.setPreferredSize(dim);
	 rbAllSelect_p.setFont(mFont);
	 rbAllSelect_p.setPreferredSize(dim);
	 rbDebet_p.setFont(mFont);
	 rbDebet_p.setPreferredSize(dim);
	 rbKredit_p.setFont(mFont);
	 rbKredit_p.setPreferredSize(dim);
	 rbNotInKB_p.setFont(mFont);
	 rbNotInKB_p.setPreferredSize(dim);
	 rbNotInKB_p.setForeground(Color.MAGENTA);
	 rbPeriod_p.setFont(mFont);
	 rbPeriod_p.setPreferredSize(dim);
	 rbOnDay_p.setFont(mFont);
	 rbOnDay_p.setPreferredSize(dim);
	 rbArhiv_p.setFont(mFont);
	 rbArhiv_p.setPreferredSize(dim);
	 rbNoSelect_d.setFont(mFont);
	 rbNoSelect_d.setPreferredSize(dim);
	 rbAllSelect_d.setFont(mFont);
	 rbAllSelect_d.setPreferredSize(dim);
	 rbPeriod_d.setFont(mFont);
	 rbPeriod_d.setPreferredSize(dim);
	 rbArhiv_d.setFont(mFont);
	 rbArhiv_d.setPreferredSize(dim);
	 rbOnDay_d.setFont(mFont);
	 rbOnDay_d.setPreferredSize(dim);
	 rbNoSelect_ww.setFont(mFont);
	 rbAllSelect_ww.setFont(mFont);	 
	}
/**
 * Rebuilds the unposted table with len rows and dopsize 0, which gives cod 1.
 */
protected void CreateTable(int len){
 CreateTable(len,0); 
}
/**
 * Swaps child 1 of JP between the bare table and a wrapper holding the table and the read-only
 * detail area, as CB dictates. tbl.area holds the area while it is shown and is null otherwise.
 * Table size is then reapplied for the filter state of the tab given by mode: 0 unposted, 1
 * posted, 2 deleted.
 */
private void modifyForArea(int mode,JCheckBox CB,JTextArea TA,
                   JPanel JP,TableNK tbl,DocumentV[] DV){
 JP.remove(1); 
 if(CB.isSelected()){
  JPanel bf=new JPanel(new BorderLayout());
  bf.add(tbl,BorderLayout.NORTH);
  TA.setEditable(false);
  TA.setCaretPosition(0);
  JPanel bf1=new JPanel(new BorderLayout());
  TA.setBorder(new CompoundBorder(BorderFactory.
		  createBevelBorder(BevelBorder.RAISED),
                          BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
  bf1.add(TA,BorderLayout.CENTER);
  bf.add(bf1,BorderLayout.SOUTH);
  setDataToDocArea(mode,CB,tbl,TA,DV);   
  // Inserted at index 1, the same position the CreateTable* methods use for the table.
  JP.add(bf,BorderLayout.NORTH,1);
  tbl.area=TA;  
         }
 else{
  JP.add(tbl,BorderLayout.NORTH,1);
  tbl.area=null;
     }
 applyFilterSize(mode);       
 validate();
 repaint();  
}
/**
 * The cod pairs per tab, without and with the filter: unposted 1 and 12, posted 11 and 2, deleted
 * 11 and 2. Any other mode changes nothing.
 */
private void applyFilterSize(int mode){
 switch(mode){
 case 0:{ 
  if(!cbFilterNP.isSelected())
   SetTableNPSize(1);
  else SetTableNPSize(12);
  break;
  }
 case 1:{ 
  if(!cbFilterP.isSelected())
   SetTablePSize(11); 
  else SetTablePSize(2); 
  break;
  }
 case 2:{ 
  if(!cbFilterD.isSelected()) 
   SetTableDSize(11);
  else SetTableDSize(2);
  break;
  }
 }
}
/**
 * Does nothing unless CB is ticked. It starts from four blank 80-space lines, which are replaced
 * when a row is selected and mapped to DV through its last column. The text shows the IBAN if one
 * is set, with MFO shown as '0', or else the account, followed by currency, bank, OKPO, name, sum
 * and purpose. Layout follows MyCFGK.SizeMode, and focus returns to the table.
 */
protected void setDataToDocArea(int mode,JCheckBox CB,TableNK TB,
                                           JTextArea TA,DocumentV[] DV){
 if(CB.isSelected()){
  TA.setFocusable(false); 	 
  String text=
		  UTT.AllignToMax(" ",80,' ')+"\n"+
		  UTT.AllignToMax(" ",80,' ')+"\n"+
		  UTT.AllignToMax(" ",80,' ')+"\n"+
		  UTT.AllignToMax(" ",80,' ');
  int mass = TB.taa.getSelectedRow();
  if(mass!=-1){ 
  mass=Integer.parseInt(TB.taa.
		  getValueAt(mass,TB.taa.getColumnCount()-1).toString().trim());  
  DocumentV DD=DV[mass];
  String np=DD.Np;
  String sum=UTT.getSumFromStr(DD.Sum,false,".");
  String razd=") _ ";
  String add="";
  // SizeMode 3–5 uses one wrapped paragraph in three rows; other modes use four fixed rows and
  // split the purpose after 80 characters.
  if(MyCFGK.SizeMode>=3&&MyCFGK.SizeMode<=5){       
   add="ЄДРПОУ:"+DD.Cor.Okpo+" _ "+
 	    "Підприємство"+":"+DD.Cor.Name+ " _ "+
   sum+" грн.";
   TA.setWrapStyleWord(true);
   TA.setLineWrap(true);
   TA.setRows(3);
			}
		  else{
  add=UTT.AllignToMax("ЄДРПОУ:"+DD.Cor.Okpo,24,' ')+"_ "+ 
 	    "Підприємство"+":"+DD.Cor.Name+ " _ "+
   sum+" грн.";
  razd=")\n";
  // A purpose longer than 80 characters is cut into two lines. Example: 100 characters become 80
  // on the first line and the trimmed remaining 20 on the second.
  if(np.length()>80) 
   np=DD.Np.substring(0,80)+
      "\n"+DD.Np.substring(80).trim();	
  TA.setWrapStyleWord(false);
  TA.setLineWrap(false);
  TA.setRows(4);
		  }
  text=(DD.Cor.Iban.isEmpty()?
       "Рахунок:" + DD.Cor.Acc : "IBAN:"+DD.Cor.Iban)+
                      "/"+DD.Val+" _ "+ "МФО"+":"+
       (DD.Cor.Iban.isEmpty()?DD.Cor.Mfo:"0")+"("+DD.Cor.Bank.trim() +razd+
                  add+"\n"+np;
 }  
 TA.setText(text);
 int x=0,y=0;
 // Sets the area size by SizeMode: 1–2 give 568x76, 3–4 give 1040x59 and 5 gives 1200x59. Any
 // other mode leaves both values at 0.
 switch(MyCFGK.SizeMode){
 case 1:{ x=568; y=76; break;}
 case 2:{ x=568; y=76; break;}
 case 3:{ x=1040; y=59; break;}
 case 4:{ x=1040; y=59; break;}
 case 5:{ x=1200; y=59; break;}
 }
 // On any tab after the first, the area is made 10 narrower.
 if(tpPay.getSelectedIndex()>0)	x-=10;
 TA.setPreferredSize(new Dimension(x,y)); 
 TA.setMinimumSize(new Dimension(x,y)); 
 TA.setMaximumSize(new Dimension(x,y));		 
applyFilterSize(mode);
TB.taa.requestFocus();
	    }
}
/**
 * Creates a Requests with code 7 and the directory from UTT.getUserHomeNokkDir, then starts it.
 * RQS7 keeps the reference for setEndOp and Check2.
 */
protected void startCheck24(){
 RQS7=new Requests(7,UTT.getUserHomeNokkDir());
 RQS7.start(); 
}
protected void setEndOp(){
 if(RQS7!=null)RQS7.setEndOp(true);
}
/**
 * Returns true when no Requests has been started, and otherwise whatever RQS7.getEndOp() reports.
 */
protected boolean Check2(){
  if(RQS7==null)return true;
   else return RQS7.getEndOp();
  }
 /**
  * Copies both unposted forecast labels onto the posted and deleted tabs. Callers set lbPrognoz_w
  * and lbPrognoz_w2 before calling this.
  */
 protected void setPrognoz(){
  lbPrognoz_p.setText(lbPrognoz_w.getText());
  lbPrognoz_p2.setText(lbPrognoz_w2.getText());
  lbPrognoz_d.setText(lbPrognoz_w.getText());
  lbPrognoz_d2.setText(lbPrognoz_w2.getText());
 }
/**
 * Rebuilds the unposted table, carrying over pos_in_tabb and saving the column sizes first. The
 * rebuild is skipped when the row count is unchanged, the client is online and UTT.is_loading is
 * set. The old child at index 1 is removed and the headers are reset before the new table goes in.
 * modifyForArea then wraps the table again when the detail area is on.
 */
protected void CreateTable(int len,int dopsize){
 int pos_in_tabb=-1;
 if(tabb!=null){
 pos_in_tabb=tabb.pos_in_tabb;
if(tabb.ln==len&&!UTT.offline&&UTT.is_loading){
   return;
	}
 tabb.saveTableSize(tabb.taa);
	}
 int i=docs_w.getComponentCount();
  if(i>1) docs_w.remove(1);
 SetHeadWaitingDocsTabb();
 tabb=new TableNK("tabb_n",xx,yy,CNames,len,dopsize+1);
 tabb.pos_in_tabb=pos_in_tabb;
 docs_w.add(tabb,BorderLayout.NORTH,1);
 docs_w.add(SP2.PFil,BorderLayout.CENTER);
 docs_w.add(ppp_w,BorderLayout.SOUTH);
 modifyForArea(0,cbViewDocN,viewDocN,docs_w,tabb,WaitingDocs);	
 validate();
 tabb.taa.setDefaultRenderer(Object.class,renderer);
}
/**
 * Rebuilds the budget table. It does nothing before InitWaitPan_b or while offline. With an
 * unchanged row count it rebuilds only when docs_b holds exactly three children. Here the old
 * table is removed from index 0, and the size code is 16 or 17 depending on cbFilterB.
 */
protected void CreateTableB(int len){
 if(docs_b==null) return;    
 if(UTT.offline) return;
 if(tabb_b!=null){
  if(tabb_b.ln==len&&docs_b.getComponentCount()!=3) return;
  tabb_b.saveTableSize(tabb_b.taa);
 }
int i = docs_b.getComponentCount();
 if(i>1) docs_b.remove(0); 
 SetHeadBudgetDocsTabb();
 tabb_b=new TableNK("tabb_b",xx,yy,CNames,len,16);
 docs_b.add(tabb_b,BorderLayout.NORTH);
 docs_b.add(SP3.PFil,BorderLayout.CENTER);
 docs_b.add(ppp_b,BorderLayout.SOUTH);
 if(!cbFilterB.isSelected())
  SetTableBSize(16); 
 else SetTableBSize(17); 
 validate();
 tabb_b.taa.setDefaultRenderer(Object.class,renderer);
}
/**
 * Rebuilds the posted table. It is skipped while offline or when the row count is unchanged, so
 * cleadData's CreateTable_p(0) does nothing on a table that is already empty.
 */
protected void CreateTable_p(int len){
 if(UTT.offline) return;
 if(tabb_p!=null){
  if(tabb_p.ln==len) return;
  tabb_p.saveTableSize(tabb_p.taa);
	}
 int i=docs_p.getComponentCount();
  if(i>1) docs_p.remove(1);
 SetHeadAcceptedDocsTabb();  
 tabb_p=new TableNK("tabb_p",xx,yy,CNames,len,2);
 docs_p.add(tabb_p,BorderLayout.NORTH,1);
 docs_p.add(SP.PFil,BorderLayout.CENTER);
 docs_p.add(ppp_p,BorderLayout.SOUTH);
 modifyForArea(1,cbViewDocP,viewDocP,docs_p,tabb_p,AcceptedDocs);	 
 tabb_p.taa.setDefaultRenderer(Object.class,renderer);
 validate();
}
/**
 * Rebuilds the deleted table under the same skip rules as CreateTable_p; no colour renderer is set
 * here.
 */
protected void CreateTable_d(int len){
 if(UTT.offline) return;
 if(tabb_d!=null){
  if(tabb_d.ln==len) return;
  tabb_d.saveTableSize(tabb_d.taa);
	}
 int i=docs_d.getComponentCount();
  if(i>1) docs_d.remove(1);
 SetHeadAcceptedDocsTabb();  
 tabb_d=new TableNK("tabb_d",xx,yy,CNames,len,3);
 docs_d.add(tabb_d,BorderLayout.NORTH,1);
 docs_d.add(SP1.PFil,BorderLayout.CENTER);
 docs_d.add(ppp_d,BorderLayout.SOUTH);
 modifyForArea(2,cbViewDocD,viewDocD,docs_d,tabb_d,DelDocs);
 validate();
}
/**
 * Rebuilds the approval table under the same skip rules. The table goes into the CENTER of docs_ww
 * and has no detail area.
 */
protected void CreateTableW(int len){
 if(UTT.offline) return;
 if(tabbw!=null){
  if(tabbw.ln==len) return;
 tabbw.saveTableSize(tabbw.taa);
 }
 int i=docs_ww.getComponentCount();
 if(i>1) docs_ww.remove(1);
 SetHeadWaitingDocsTabb();
 tabbw=new TableNK("tabbw",xx,yy,CNames,len,1);
 docs_ww.add(tabbw,BorderLayout.CENTER); 
 validate();	
 }
protected boolean isWaitingDocsNull(){
 if(WaitingDocs== null) return true;
 return false; 
}
protected DocumentV[] _GetWaitingDocs(){
 return WaitingDocs;
}
/**
 * WaitingDocs must be non-null here; isWaitingDocsNull checks that first.
 */
protected int _GetWaitingDocsLen(){
 return WaitingDocs.length;	
}
protected DocumentV _GetWaitingDoc(int ind){
 return WaitingDocs[ind];	
}
/**
 * Clears WaitingDocsF together with WaitingDocs.
 */
protected void WaitingDocsToNull(){
 WaitingDocsF=null;
 WaitingDocs=null;
}
protected void _SetWaitingDocs(DocumentV[] DCM){
 WaitingDocs=DCM;	
}
/**
 * Replaces one entry in place. mass is an array index, not a table row; FindIndex converts between
 * the two.
 */
protected void _SetWaitingDoc(int mass,DocumentV DCM){
WaitingDocs[mass]=DCM;	
}
/**
 * These static accessors read and write the single MyCFG shared by all instances.
 */
public static MyCFGK getMyCFG() {
	return MyCFG;
}
public static void setMyCFG(MyCFGK myCFG) {
	MyCFG = myCFG;
}

/**
 * метод управления написанием платежа
 */
public void setOperation(boolean accessVisible){
 // Enables or disables the buttons that create, edit, sign, send, delete or import documents on
 // the three fixed tabs. Refresh, view, print, export and register buttons are left as they are.
 // Only the enabled state changes, not visibility, so the formPayPanel layout stays the same.
 btNew_w.setEnabled(accessVisible);
 btNewAnOld_w.setEnabled(accessVisible);
 btDelete_w.setEnabled(accessVisible);
 btImport_w.setEnabled(accessVisible);
 btEdit_w.setEnabled(accessVisible);
 btSignFirst_w.setEnabled(accessVisible);
 btSignSecond_w.setEnabled(accessVisible);
 btSignThird_w.setEnabled(accessVisible);
 btSignFourth_w.setEnabled(accessVisible);
 btToBank_w.setEnabled(accessVisible);
 btDelSigns_w.setEnabled(accessVisible);
 
 //вкладка "ПРОВЕДЕННЫЕ"
 btNew_p.setEnabled(accessVisible);
 btNewAnOld_p.setEnabled(accessVisible);
 
 btNew_p.setEnabled(accessVisible);
 btNewAnOld_p.setEnabled(accessVisible);
 
 // btDelete_p follows the flag too, although it stays hidden until setVisible(true) is called on
 // it.
 btDelete_p.setEnabled(accessVisible);
 btImport_p.setEnabled(accessVisible);
 
 //Вкладка "УДАЛЕННЫЕ"
 btNew_d.setEnabled(accessVisible);
 btNewAnOld_d.setEnabled(accessVisible);
 btImport_d.setEnabled(accessVisible);
  
 
}
}
