package com.dorrono.clientbank.ui;

import Vega.Budget;
import Vega.BudgetHist;
import Vega.Client;
import Vega.DopDoc;
import Vega.ValCurs;

import com.dorrono.clientbank.utilx_ru.BRCK;
import com.dorrono.clientbank.utilx_ru.CreateNewGroup;
import com.dorrono.clientbank.utilx_ru.NewRegularPayment;
import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Holds the state shared by the directory tabs: counterparties, banks, payment purposes,
 * templates, exchange rates, budgets and regular payments. The fields are protected so that
 * subclasses can build and wire the actual panels and handlers.
 */
public class SpravPanK extends JPanel
{
	private JFrame MFrame = null;

	// переменные для Контрагентов
    protected TableNK tabb_cor = null;

    protected Client[] CorList = null;
	protected boolean OurAccInCorList = false;
	protected int CountUAHOurAccInCorList = 0;

    /**
     * Holds a single space rather than an empty string, so the label keeps its height in the
     * layout before any text is set.
     */
    protected JLabel lbisCorLocalCopy = new JLabel(" ");
    /**
     * Stores the row indices found by the last counterparty search, which "find next" steps
     * through. A null value means no search has been run.
     */
    protected int [] findmas_Korr = null;

    protected JButton btGetCor = null;
	protected JButton btSaveCorLocal = null;
	protected JButton btDelCor = null;
	protected JButton btDelAllCor = null;
    protected JButton btAddCor = null;
    protected JButton btChangeCor = null;

    protected JButton btFindNextKorr = null;
    protected JButton btFindKorr = null;
    protected JButton btClearKorr = null;
    protected JTextField tfFindKorr = new JTextField(35);
    protected JLabel clrKor = new JLabel("");

	// переменные для Банков
	protected TableNK tabb_bank = null;

	protected JLabel lbisBankLocalCopy = new JLabel(" ");
	protected int [] findmas_Bank = null;

    protected JButton btGetBank = null;
    /**
     * This button is static, so every instance shares one reference. The last instance to assign
     * it wins.
     */
    protected static JButton btGetBank1 = null;
    protected JButton btSaveBankLocal = null;
    protected JButton btFindBank = null;
    private JButton btFindNextBank = null;
    protected JButton btClearBank = null;
    private JTextField tfFindBank = new JTextField(35);
    protected JLabel clrBank = new JLabel("");

	// переменные для Назначений
    protected TableNK tabb_nazn = null;

    protected String [] NaznList = null;
    protected int [] findmas_Nazn = null;

    protected JButton btGetNazn = null;
	protected JButton btSaveNaznLocal = null;
	protected JButton btDelNazn = null;
	protected JButton btDelAllNazn = null;
    protected JButton btChangeNazn = null;
    protected JButton btAddNazn = null;

    private JButton btFindNextNazn = null;
    protected JButton btFindNazn = null;
    protected JButton btClearNazn = null;
    protected JTextField tfFindNazn = new JTextField(35);
    protected JLabel clrNazn = new JLabel("");

    // Переменные для Шаблонов
    protected final String nameShabDic = "shab.dct";
    protected String nameShabDicPath = "";
    protected TableNK tabb_shab = null;

    /**
     * The template list is static and shared by all instances. It is separate from
     * ImportShablonList, which holds templates read during an import until they are merged.
     */
    protected static Shablon [] ShablonList = null;

    protected Shablon [] ImportShablonList = null;

    protected ArrayList find_shab = null;

    protected JButton btDelShablon = null;
    protected JButton btDelAllShablons = null;
    protected JButton btChangeShablon = null;
    protected JButton btAddShablon = null;

    protected JButton btExportShablon = null;
    protected JButton btImportShablon = null;
    protected JButton btImportShablonOff = null;

    private JButton btFindNextShablon = null;
    protected JButton btFindShablon = null;
    protected JButton btClearShablon = null;
    protected JTextField tfFindShablon = new JTextField(35);
    protected JLabel clrShabl = new JLabel("");

	protected final int ImpExpServerVer = 355;

	// Переменные для Курсов валют
    protected ValCurs [] vc_buf = null;

    /**
     * Current position in vc_buf. It starts at 0, so it is only meaningful once vc_buf is non-null
     * and non-empty.
     */
    protected int numInVc = 0;

    protected TableNK tabb_valcurs = null;

    private ButtonGroup bg = null;
	protected JRadioButton rbValAll = null;
	private JRadioButton rbVal = null;

    protected int[] findmas_Valuta_vc = null;
    protected int[] findmas_Valuta_vn = null;

    private JButton btFindNextValuta = null;
    protected JButton btFindValuta = null;
    protected JButton btClearValuta = null;
    private JTextField tfFindValuta = new JTextField(35);


    /**
     * These static flags and versions are shared across every panel instance. A change made
     * through one instance is seen by all of them.
     */
    protected static boolean banksCursPresent = false;
	protected static int Version = 295;

	protected static int Version2 = 467;

	protected JFormattedTextField tfData = null;
	protected JComboBox monthCombo = new JComboBox(UTT.monthMas);
	protected JComboBox yearCombo = new JComboBox();

	protected JButton btApply = null;
	protected JButton btPrint = null;
	protected JButton btPrintFile = null;

	private String [] CNames = null;


    protected TableNK tabb_BRC = null;
	protected static BRCK [] BRC = null;
    protected JButton btGetBRC = null;

    // панели справочников
    private JPanel CorPan = new JPanel();
    private JPanel CorPanTable = new JPanel();
    private JPanel BankPan = new JPanel(new BorderLayout());
    private JPanel BankPanTable = new JPanel();
    private JPanel NaznPan = new JPanel();
    private JPanel NaznPanTable = new JPanel();
    private JPanel ValutPanTable = new JPanel();
    private JPanel ShabPan = new JPanel();
    private JPanel ShabPanTable = new JPanel();
    protected JPanel BRCPan = new JPanel();
    private JPanel BRCPanTable = new JPanel();
    // кнопки
    protected JButton btCreateArt = new JButton();
    protected JButton btEditArt = new JButton();
    protected JButton btDelArt = new JButton();
    protected JButton btHelp = new JButton();

    protected JButton btImport = new JButton();

    // Budgets
    protected static Date dtForViewDoc = new Date();
    protected Budget [] BudgetsInCash = null;
	protected static Budget [] BudgetsForViewDocs = null;
    protected static JButton btGetBudgetsForViewDocs = new JButton("");
    /**
     * -1 marks the state where no article is chosen. Code that reads it must check for a negative
     * value before using it as an index.
     */
    protected static int numArt = -1;

	protected static Budget BudgetDic = null;

    protected JPanel BudgetPan = new JPanel();
    private JPanel BudgetTable = new JPanel();
    protected TableNK tabb_Budget = null;

    protected JButton btGetBudget = null;
    protected BudgetHist [] BudgetHistory = null;
    protected Budget [] BudG = null;

    protected static Budget BudGTek = null;
    protected JButton btCreateNewBudget = null;
    protected JButton btCreateNewOnBudget = null;
    protected JButton btSetArticles = null;
    protected JButton btDelBudget = null;
		protected JButton btViewBudget = null;
		protected JButton btViewBudgetHistory = null;

	protected JButton btSignBudget = null;

    /**
     * The icon is resolved through the class loader during field initialization. If
     * "rec/address_book_open.png" is missing from the classpath, getResource returns null and the
     * ImageIcon constructor throws, so construction fails.
     */
    public JButton btBudgetDic = new JButton(
	       		    "Довідник",new ImageIcon(getClass().getClassLoader().getResource("rec/address_book_open.png")));
    protected EditBudgetDialog EBD = null;
    protected static boolean isUP = false;

    // и все для кнопок Период с-по

    protected JFormattedTextField tfFirstData = null;
    protected JFormattedTextField tfLastData = null;
    protected JButton btSendBudget = new JButton();
    protected JButton btBudgetLine = new JButton();

//////////////////////
    // Dialog Budget //
//////////////////////
    protected MyDictK dlgB = null;

//////////////////////////////
// Для Регулярных платежей //
//////////////////////////////
	protected JPanel RPPan = new JPanel(new BorderLayout());
	protected JButton putShab;
    protected RegularPays RP = null;
    protected NewRegularPayment NRP;

    private JPanel right_RPPan;

    protected JButton putShabB = new JButton();

	// кнопки для шаблонов
	protected JButton btNew_v = new JButton();
    protected JButton btEdit_v = new JButton();
    protected JButton btCreateNewGroupF = new JButton();
    protected JButton btDelGroupShab = new JButton();
    protected CreateNewGroup CNG = null;

    private JList JL;
    private JList JR;
	private JPanel jpCalendar;
    private JButton btYear, btMonth, btToday;
    private Calendar cal;
    private JButton btMonthLeft;
    private JLabel lbDays;
    private JPanel [] Day;
    /**
     * Holds one list per calendar day cell, kept parallel to Day and lbDay. The arrays must keep
     * the same length for the indices to match.
     */
    protected ArrayList [] AL;
    private JLabel [] lbDay;
    private CalendarEvent [] CalIV;
	private JLabel monthYear;
	private JButton btMonthRight;
		private JButton btView, btCreate, btDel; 
    protected JButton btWorkWithDocs, btWorkWithShablons;

	private JScrollPane CenterPR;
	private JScrollPane spCalendar;
	private JButton btBackR = null;
	private JButton btBackL = null;

	/**
	 * -1 means no template category is selected. IdCatParShab starts at 0, which is taken as the
	 * root parent.
	 */
	protected int IdCatShab = -1;
		protected int IdCatParShab = 0;
			protected boolean isCategory = true;
	private SelectShablon SSH;
	
	protected static DopDoc DD = null;
	
	private ValPanK ValPan = null;

	/**
	 * These default dimensions are 1024 by 768. They are used when no other size has been
	 * assigned.
	 */
	protected int xx = 1024;
	protected int yy = 768;
	
	protected JTabbedPane tpSprav = null;

	private String StrstNaznPaySm = "Призначення платежу";
	/**
	 * The card layout instance is shared with pvCard. Switching cards has to go through this same
	 * CardLayout object, because pvCard was built with it.
	 */
	private CardLayout card = new CardLayout();
	private JPanel pvCard = new JPanel(card);

	/**
	 * The constructor is protected and empty, so all fields keep their initializer values.
	 * Building the panels is left to the code that creates or extends this class.
	 */
	protected SpravPanK()
	{
	}
	
}
