/*
 * Builds a tabbed Swing panel of reference lists (correspondents, payment purposes, templates,
 * banks, currency rates, budgets and BRC codes) and, through initRPPan, a regular-payments panel
 * with user and bank template trees and a month calendar. Records come from fixed-width .dct
 * files, a DBF file and shared holders in UTT.UI and UserInfo, and the CreateTable* methods swap
 * in a fresh TableNK for each tab before its cells are filled. Filters store matching indexes in
 * arrays padded with -1. Buttons route through CHObjectAct to the dispatcher f, and many actions
 * end with doClick on buttons whose listeners do the follow-up work.
 */
package com.dorrono.clientbank.ui;

import Vega.Budget;
import Vega.BudgetHist;
import Vega.Client;
import Vega.DocumentV;
import Vega.DopDoc;
import Vega.TConv;
import Vega.UserInfo;
import Vega.ValCurs;
import Vega.VtDt;
import com.dorrono.clientbank.utilx_ru.BRCK;
import com.dorrono.clientbank.utilx_ru.CategoryItem;
import com.dorrono.clientbank.utilx_ru.CreateNewGroup;
import com.dorrono.clientbank.utilx_ru.ExcellRW;
import com.dorrono.clientbank.utilx_ru.NewRegularPayment;
import com.dorrono.clientbank.utilx_ru.RegularPaymentDate;
import com.dorrono.clientbank.utilx_ru.RegularPaymentList;
import com.dorrono.clientbank.utilx_ru.SelectIcon;
import com.dorrono.clientbank.utilx_ru.SelectMonthYear;
import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.TemplatesList;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import com.dorrono.clientbank.utilx_ru.XLSFile;
import com.dorrono.service.filelib.DbfFile;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

/**
 * Only tpSprav is added to this panel. RPPan, filled by initRPPan, is left for the caller to
 * place. Buttons such as btCreateNewGroupF, putShabB, btSendBudget and btDelGroupShab are never
 * shown here and act only through doClick and whatever listeners they carry.
 */
public class SpravPanK extends JPanel
{
	/**
	 * Parent for every dialog opened here, and the frame that is revalidated after the calendar is
	 * rebuilt. It stays null when the no-argument constructor is used.
	 */
	private JFrame MFrame = null;

	// переменные для Контрагентов
    protected TableNK tabb_cor = null;

    /**
     * Correspondent records in file order. CorRec writes a record's array index as its first four
     * characters, and DeleteRec treats the number in the table's last column as an index into this
     * array.
     */
    protected Client[] CorList = null;
	/**
	 * Set once addOurAccToCorrDic has appended the own accounts to the end of CorList, so a second
	 * call adds nothing and delOurAccFromCorrDic knows there is a tail to trim.
	 */
	protected boolean OurAccInCorList = false;
	/**
	 * Number of records addOurAccToCorrDic appended to the tail of CorList; delOurAccFromCorrDic
	 * removes exactly this many from the end.
	 */
	protected int CountUAHOurAccInCorList = 0;

    protected JLabel lbisCorLocalCopy = new JLabel(" ");
    /**
     * Indexes into CorList that matched filterKorr, in list order, with every unused slot set to
     * -1; the first -1 marks the end of the matches.
     */
    protected int [] findmas_Korr = null;

    protected JButton btGetCor = null;
	protected JButton btSaveCorLocal = null;
	protected JButton btDelCor = null;
	protected JButton btDelAllCor = null;
    protected JButton btAddCor = null;
    protected JButton btChangeCor = null;

    protected JButton btFindNextKorr = null; // Find correspondence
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
     * Static so that the static getBankName can click it to ask for a fresh bank list when an MFO
     * is not found. It is created without text and is never added to a panel.
     */
    protected static JButton btGetBank1 = null;
    protected JButton btSaveBankLocal = null;
    protected JButton btFindBank = null;
    private JButton btFindNextBank = null; // Find bank
    protected JButton btClearBank = null;
    private JTextField tfFindBank = new JTextField(35);
    protected JLabel clrBank = new JLabel("");

	// переменные для Назначений
    protected TableNK tabb_nazn = null;

    /**
     * Payment purposes read by ReadNaznDctFile (file mode only) and written by SaveNaznDct and
     * NaznRec as 160-character records.
     */
    protected String [] NaznList = null;
    /**
     * Matches from filterNazn: indexes into NaznList followed by -1 padding.
     */
    protected int [] findmas_Nazn = null;

    protected JButton btGetNazn = null;
	protected JButton btSaveNaznLocal = null;
	protected JButton btDelNazn = null;
	protected JButton btDelAllNazn = null;
    protected JButton btChangeNazn = null;
    protected JButton btAddNazn = null;

    private JButton btFindNextNazn = null; // Find d_purpose
    protected JButton btFindNazn = null;
    protected JButton btClearNazn = null;
    protected JTextField tfFindNazn = new JTextField(35);
    protected JLabel clrNazn = new JLabel("");

    // Переменные для Шаблонов
    protected final String nameShabDic = "shab.dct";
    //******Таблица с названиями шаблонов**************************************************
    protected String nameShabDicPath = "";
    //таб_шаб
    protected TableNK tabb_shab = null;

    /**
     * Static template list shared by all instances. ReadShablonDctFile and updateShabDct replace
     * it, and SaveShablonDct writes it to shab.dct as 366-character records.
     */
    protected static Shablon [] ShablonList = null;

    protected Shablon [] ImportShablonList = null;

    /**
     * Filled by filterShablon with the matching ShablonList indexes, stored as String values
     * rather than Integer.
     */
    protected ArrayList find_shab = null;

    protected JButton btDelShablon = null;
    protected JButton btDelAllShablons = null;
    protected JButton btChangeShablon = null;
    protected JButton btAddShablon = null;

    protected JButton btExportShablon = null;
    protected JButton btImportShablon = null;
    protected JButton btImportShablonOff = null;

    private JButton btFindNextShablon = null; // Find shablon
    protected JButton btFindShablon = null;
    protected JButton btClearShablon = null;
    protected JTextField tfFindShablon = new JTextField(35);
    protected JLabel clrShabl = new JLabel("");

	protected final int ImpExpServerVer = 355;

	// Переменные для Курсов валют
    protected ValCurs [] vc_buf = null;

    /**
     * Rate-table row that was selected when the user switched to the monthly view. func1 selects
     * it again after restoring the full rate list, and func2 stores 0 when nothing was selected.
     */
    protected int numInVc = 0;

    //таблица курсов валют
    protected TableNK tabb_valcurs = null;

    private ButtonGroup bg = null;
	protected JRadioButton rbValAll = null;
	private JRadioButton rbVal = null;

    //индексы курсов, найденных при фильтрации
    protected int[] findmas_Valuta_vc = null;
    protected int[] findmas_Valuta_vn = null;

    private JButton btFindNextValuta = null; // Find valuta
    //кнопка фильтра валют
    protected JButton btFindValuta = null;
    protected JButton btClearValuta = null;
    private JTextField tfFindValuta = new JTextField(35);


    /**
     * Set by SetBanksCursPresent. When true, SpravPan_PutTable fills the time and the bank buy and
     * sell columns; otherwise it fills only the date.
     */
    protected static boolean banksCursPresent = false;
	//минимальная версия для банковских курсов
	protected static int Version = 295;

	protected static int Version2 = 467;

	protected JFormattedTextField tfData = null;
	/**
	 * Month names from UTT.monthMas. The constructor selects the current month by its zero-based
	 * Calendar index, so the array order has to follow Calendar.MONTH.
	 */
	protected JComboBox monthCombo = new JComboBox(UTT.monthMas);
	protected JComboBox yearCombo = new JComboBox();

	protected JButton btApply = null;
	protected JButton btPrint = null;
	protected JButton btPrintFile = null;

	/**
	 * Shared scratch array: each CreateTable* method replaces it with its own column headers just
	 * before building its table.
	 */
	private String [] CNames = null; // names for columns


    protected TableNK tabb_BRC = null; // from N_SCHEMA.DBF
	/**
	 * Static BRC rows loaded by GetBRCDict from N_SCHEMA.DBF. btBRCClick and BRCdate read it by
	 * index, and it stays null until a load finds records.
	 */
	protected static BRCK [] BRC = null; // schema from bank
    protected JButton btGetBRC = null;

    // панели справочников
    private JPanel CorPan = new JPanel();
    private JPanel CorPanTable = new JPanel();
    private JPanel BankPan = new JPanel(new BorderLayout());
    private JPanel BankPanTable = new JPanel();
    private JPanel NaznPan = new JPanel();
    private JPanel NaznPanTable = new JPanel();
    private JPanel ValutPanTable = new JPanel(); // JPanel for Valuta Table
    private JPanel ShabPan = new JPanel();
    private JPanel ShabPanTable = new JPanel();
    protected JPanel BRCPan = new JPanel();
    private JPanel BRCPanTable = new JPanel(); // schema from bank
    // кнопки
    protected JButton btCreateArt = new JButton();
    protected JButton btEditArt = new JButton();
    protected JButton btDelArt = new JButton();
    protected JButton btHelp = new JButton();

    // Блок для создания обекта "Бюджет"
    protected JButton btImport = new JButton();

    // Budgets
    protected static Date dtForViewDoc = new Date();
    //списокБюджетов
    protected Budget [] BudgetsInCash = null;
	/**
	 * getArticleDatas sets dtForViewDoc, clicks btGetBudgetsForViewDocs and then reads this array,
	 * treating null as "article not found"; clearData resets it.
	 */
	protected static Budget [] BudgetsForViewDocs = null;
    /**
     * Never shown on screen. Static code in getArticleDatas clicks it, and because doClick fires
     * its action events before returning, its listener runs before the budgets are read.
     */
    protected static JButton btGetBudgetsForViewDocs = new JButton("");
    /**
     * Holds the index of the own account that matched the document only while getArtData2 is
     * calling getArticleDatas; it is -1 at all other times.
     */
    protected static int numArt = -1;

	/**
	 * Article dictionary shown by getArticleFromDic. Rows are built from BudgetDic.L, and a null
	 * dictionary or a null L counts as missing.
	 */
	protected static Budget BudgetDic = null;

    protected JPanel BudgetPan = new JPanel();
    private JPanel BudgetTable = new JPanel();
    //таб_Бюджет
    protected TableNK tabb_Budget = null;

    protected JButton btGetBudget = null;
    //история изменений бюджета
    protected BudgetHist [] BudgetHistory = null;
    /**
     * Budgets in the same order as the tabb_Budget rows, so f reads BudG[selectedRow].
     * addNewBudget appends and delBudget removes by IdB, and both then redraw the table.
     */
    protected Budget [] BudG = null;

    /**
     * Budget compared by IdB in f mode 12 to decide whether the period warning for the current
     * budget applies.
     */
    protected static Budget BudGTek = null;
    protected JButton btCreateNewBudget = null;
    protected JButton btCreateNewOnBudget = null;
    protected JButton btSetArticles = null;
    protected JButton btDelBudget = null;
		protected JButton btViewBudget = null;
		protected JButton btViewBudgetHistory = null;

	protected JButton btSignBudget = null;

    /**
     * Clicked by f mode 15, and by getArticleFromDic before the dictionary is read when an article
     * is being picked.
     */
    public JButton btBudgetDic = new JButton(
	       		    "Довідник",new ImageIcon(getClass().getClassLoader().getResource("rec/address_book_open.png")));
    //ДЛЯ РЕДАКТИРОВАНИЯ БЮДЖЕТА
    protected EditBudgetDialog EBD = null;
    /**
     * Passed unchanged to every EditBudgetDialog created in f.
     */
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
	/**
	 * Arrow button between the two template lists. In template mode it copies a bank template into
	 * the user list; in payment mode it creates a payment for the selected calendar day. Both
	 * paths go through f mode 39 and addShab.
	 */
	protected JButton putShab;
    // блок для обработки Регулярных платежей
    protected RegularPays RP = null;
    /**
     * Dialog from the latest regular-payment add or edit; its okPush and RPD fields are read after
     * it closes.
     */
    protected NewRegularPayment NRP;

    private JPanel right_RPPan;

    /**
     * Hidden trigger clicked after a regular payment is added, edited, signed or deleted. RP.mode
     * is set to 0, 1 or 2 just before each click.
     */
    protected JButton putShabB = new JButton();

	// кнопки для шаблонов
	protected JButton btNew_v = new JButton();
    /**
     * CreateNewGroupF clears DD, clicks this button and then treats a non-null DD as a finished
     * edit of the template's document.
     */
    protected JButton btEdit_v = new JButton();
    /**
     * Hidden trigger clicked once CNG holds a new or edited CategoryItem or TemplateItem.
     */
    protected JButton btCreateNewGroupF = new JButton();
    /**
     * Hidden trigger clicked by delShab after IdCatShab, IdCatParShab and isCategory describe the
     * item to delete.
     */
    protected JButton btDelGroupShab = new JButton();
    /**
     * Current create or edit form. After it closes, its closeFl, CI, TI, nameIcon and field
     * getters are read. addShab and createTI also use a bare instance only to carry the item to
     * btCreateNewGroupF.
     */
    protected CreateNewGroup CNG = null;

    private JList JL;
    private JList JR;
	private JPanel jpCalendar;
    private JButton btYear, btMonth, btToday;
    private Calendar cal; // відображуваний місяць
    private JButton btMonthLeft; // кнопка зменш. номера місяця
    private JLabel lbDays; // підпис днів
    private JPanel [] Day; // масив панелей для вміщ. дат
    /**
     * Per-day payment lists for the shown month, from getMasTemplatesWithPays. Index d holds the
     * RegularPaymentDate entries that fall on day d, index 0 is unused, and a slot stays null when
     * no payment falls on that day.
     */
    protected ArrayList [] AL;
    private JLabel [] lbDay; // масив лейблів для дат
    private CalendarEvent [] CalIV; // масив обробників подій миші для дат
	private JLabel monthYear; // назва місяця і року календаря
	private JButton btMonthRight; // кнопка збільш. номера місяця
		private JButton btView, btCreate, btDel; 
    protected JButton btWorkWithDocs, btWorkWithShablons;

	private JScrollPane CenterPR;
	private JScrollPane spCalendar;
	private JButton btBackR = null;
	private JButton btBackL = null;

	/**
	 * Id of the item delShab selected for deletion, or -1 when none; reset together with
	 * IdCatParShab on every delShab call.
	 */
	protected int IdCatShab = -1;
		protected int IdCatParShab = 0;
			protected boolean isCategory = true;
	private SelectShablon SSH; // choose shablon for copy
	
	/**
	 * CreateNewGroupF clears it before clicking btEdit_v, and createTI returns at once while it is
	 * null.
	 */
	protected static DopDoc DD = null; // for copy to 'shablons'
	
	/**
	 * Document form panel that CreateNewGroupF uses for templates carrying a DopDoc. It is set
	 * through setValPan and has to be set before such a template is edited.
	 */
	private ValPanK ValPan = null;

	/**
	 * Screen width and height used to size the tab pane and passed to every TableNK. The defaults
	 * apply until the constructor or setMySize2 sets them.
	 */
	protected int xx = 1024;
	protected int yy = 768;
	
	//вкладки справочников
	protected JTabbedPane tpSprav = null;

	/**
	 * Header for the purpose column of the templates table. The constructor passes it through
	 * UTT.AllignToMax with width 155 before any table is built.
	 */
	private String StrstNaznPaySm = "Призначення платежу";
	/**
	 * Card "1" holds the single date field for the all-currencies view; card "2" holds the month
	 * and year combos for the monthly view.
	 */
	private CardLayout card = new CardLayout();
	private JPanel pvCard = new JPanel(card);

	/**
	 * Creates no components. tpSprav, the tables and the buttons stay null, so the methods that
	 * touch them cannot be used on such an instance.
	 */
	protected SpravPanK()
	{
	}

    /**
     * Builds the tabs in a fixed order: for each tab its table via CreateTable*(0), then its
     * buttons and search row; then the tab pane, sizing, listeners and fonts. The CreateTable*
     * calls create nothing unless UTT.is_loading is true.
     */
    protected SpravPanK(JFrame fr,int x,int y){
        xx = x; yy = y; MFrame = fr;
        StrstNaznPaySm = UTT.AllignToMax(StrstNaznPaySm,155,' ');
        CorPan.setLayout(new BorderLayout());
        // An empty table is created so the tab has a component at index 0, which later
        // CreateTableCor calls remove and replace.
        CreateTableCor(0);
        CorPan.add(this.CorPanTable,BorderLayout.NORTH);
        JPanel control_cor = new JPanel(new BorderLayout());
        JPanel cor1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ImageIcon ic_refr = new ImageIcon(getClass().getClassLoader().getResource("rec/bank_arrow.png"));
        ImageIcon ic_save = new ImageIcon(getClass().getClassLoader().getResource("rec/table_export.png"));
        ImageIcon ic_del = new ImageIcon(getClass().getClassLoader().getResource("rec/document_minus.png"));
        ImageIcon ic_delAll = new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png"));
        ImageIcon ic_addbook = new ImageIcon(getClass().getClassLoader().getResource("rec/document_plus.png"));
        ImageIcon ic_change = new ImageIcon(getClass().getClassLoader().getResource("rec/document_pencil.png"));
        ImageIcon ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/printer.png"));
        btGetCor = new JButton("Оновити з банку",ic_refr);
        btSaveCorLocal = new JButton("Експорт",ic_save);
        btDelCor = new JButton("Видалити",ic_del);
        btDelAllCor = new JButton("Видалити всі",ic_delAll);
        btAddCor = new JButton("Додати",ic_addbook);
        btChangeCor = new JButton("Змінити",ic_change);
        btFindKorr = new JButton(" Фільтрувати ");
        btFindNextKorr = new JButton("Пошук");
        btClearKorr = new JButton("Очистити");
        cor1.add(btGetCor);
        cor1.add(btSaveCorLocal);
        JPanel cor2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel cor3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel cor22 = new JPanel();
        cor3.add(btChangeCor);
        cor3.add(btAddCor);
        cor3.add(btDelCor);
        cor3.add(btDelAllCor);
        cor22.add(tfFindKorr);
        cor22.add(btFindNextKorr);
        cor22.add(btFindKorr);
        cor22.add(btClearKorr);
        cor22.setBorder(new TitledBorder(new EtchedBorder(),"Пошук/Фільтр",1,2,UTT.MP12,Color.blue));
        cor2.add(cor22);
        control_cor.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ",1,2,UTT.MP14,Color.blue));
        control_cor.add(cor2,BorderLayout.SOUTH);
        control_cor.add(cor1,BorderLayout.CENTER);
        control_cor.add(cor3,BorderLayout.NORTH);
        CorPan.add(control_cor,BorderLayout.CENTER);
        CreateTableBank(0);
        BankPan.add(BankPanTable,BorderLayout.NORTH);
        JPanel control_bank = new JPanel(new BorderLayout());
        JPanel bank1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btGetBank = new JButton("Оновити з банку",ic_refr);
        btGetBank1 = new JButton();
        btSaveBankLocal = new JButton("Експорт",ic_save);
        bank1.add(btGetBank);
        bank1.add(btSaveBankLocal);
        btFindBank = new JButton(" Фільтрувати ");
        btFindNextBank = new JButton("Пошук");
        btClearBank = new JButton("Очистити");
        JPanel bank2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel bank22 = new JPanel();
        bank22.setBorder(new TitledBorder(new EtchedBorder(),"Пошук/Фільтр",1,2,UTT.MP12,Color.blue));
        bank22.add(tfFindBank);
        bank22.add(btFindNextBank);
        bank22.add(btFindBank);
        bank22.add(btClearBank);
        bank2.add(bank22);
        control_bank.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ",1,2,UTT.MP14,Color.blue));
        control_bank.add(bank1,BorderLayout.NORTH);
        control_bank.add(bank2,BorderLayout.SOUTH);
        BankPan.add(control_bank,BorderLayout.CENTER);
        NaznPan.setLayout(new BorderLayout());
        CreateTableNazn(0);
        NaznPan.add(NaznPanTable,BorderLayout.NORTH);
        JPanel control_nazn = new JPanel(new BorderLayout());
        JPanel nazn1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btGetNazn = new JButton("Оновити з банку",ic_refr);
        btSaveNaznLocal = new JButton("Експорт",ic_save);
        btChangeNazn = new JButton("Змінити",ic_change);
        btDelNazn = new JButton("Видалити",ic_del);
        btDelAllNazn = new JButton("Видалити всі",ic_delAll);
        btAddNazn = new JButton("Додати",ic_addbook);
        btFindNextNazn = new JButton("Пошук");
        btFindNazn = new JButton(" Фільтрувати ");
        btClearNazn = new JButton("Очистити");
        nazn1.add(btGetNazn);
        nazn1.add(btSaveNaznLocal);
        JPanel nazn2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel nazn3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel nazn22 = new JPanel();
        nazn22.add(tfFindNazn);
        nazn22.add(btFindNextNazn);
        nazn22.add(btFindNazn);
        nazn22.add(btClearNazn);
        nazn22.setBorder(new TitledBorder(new EtchedBorder(),"Пошук/Фільтр",1,2,UTT.MP12,Color.blue));
        nazn2.add(nazn22);
        nazn3.add(btChangeNazn);
        nazn3.add(btAddNazn);
        nazn3.add(btDelNazn);
        nazn3.add(btDelAllNazn);
        control_nazn.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ",1,2,UTT.MP14,Color.blue));
        control_nazn.add(nazn1,BorderLayout.CENTER);
        control_nazn.add(nazn2,BorderLayout.SOUTH);
        control_nazn.add(nazn3,BorderLayout.NORTH);
        NaznPan.add(control_nazn,BorderLayout.CENTER);
        ShabPan = new JPanel(); ShabPan.setLayout(new BorderLayout());
        CreateTableShablon(0);
        ShabPan.add(ShabPanTable,BorderLayout.NORTH);
        JPanel control_shab = new JPanel(new BorderLayout());
        control_shab.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ",1,2,UTT.MP14,Color.blue));
        btDelShablon = new JButton("Видалити",ic_del);
        btDelAllShablons = new JButton("Видалити усі",ic_delAll);
        btChangeShablon = new JButton("Змінити",ic_change);
        btAddShablon = new JButton("Додати",ic_addbook);
        btFindNextShablon = new JButton("Пошук");
        btFindShablon = new JButton(" Фільтрувати ");
        btClearShablon = new JButton("Очистити");
        btExportShablon = new JButton("Експорт");
        btImportShablon = new JButton("Імпорт");
        btImportShablonOff = new JButton("Імпорт із офлайн");
        // The offline import button is created and laid out but kept hidden.
        btImportShablonOff.setVisible(false);
        JPanel control_shab1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel find_shab1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel find_shab2 = new JPanel();
        JPanel find_shab3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        control_shab1.add(btChangeShablon);
        control_shab1.add(btAddShablon);
        control_shab1.add(btDelShablon);
        control_shab1.add(btDelAllShablons);
        find_shab2.add(tfFindShablon);
        find_shab2.add(btFindNextShablon);
        find_shab2.add(btFindShablon);
        find_shab2.add(btClearShablon);
        find_shab3.add(btExportShablon);
        find_shab3.add(btImportShablon);
        find_shab3.add(btImportShablonOff);
        find_shab2.setBorder(new TitledBorder(new EtchedBorder(),"Пошук/Фільтр",1,2,UTT.MP12,Color.blue));
        control_shab.add(control_shab1,BorderLayout.NORTH);
        control_shab.add(find_shab3,BorderLayout.CENTER);
        find_shab1.add(find_shab2);
        control_shab.add(find_shab1,BorderLayout.SOUTH);
        ShabPan.add(control_shab,BorderLayout.CENTER);
        JPanel ValCursPan = new JPanel(new BorderLayout());//Валюты
        CreateTableVal(0);
        ValCursPan.add(ValutPanTable,BorderLayout.NORTH);
        JPanel control_valcurs = new JPanel(new BorderLayout());
        control_valcurs.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ",1,2,UTT.MP14,Color.blue));
        bg = new ButtonGroup();
        rbValAll = new JRadioButton("курс усіх валют",true);
        rbVal = new JRadioButton("курс валюти за місяць");
        bg.add(rbValAll);bg.add(rbVal); 
        try{
            // The mask takes two digits, two digits and four digits separated by slashes, and
            // shows '0' in empty places. If creating it fails, the exception is ignored and tfData
            // stays null.
            MaskFormatter form = new MaskFormatter("##/##/####");
            form.setPlaceholderCharacter('0');
            tfData = new JFormattedTextField(form);  
            tfData.setValue(UTT.Date(new Date(),"/"));
        }
        catch(Exception ex){}
        btApply = new JButton("Оновити з банку",ic_refr);
        btApply.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btPrint = new JButton("Друк",ic_Sa);
        btPrintFile = new JButton("Експорт",ic_save);
        JPanel pv12 = new JPanel(new BorderLayout());
        JPanel pv121 = new JPanel(new BorderLayout());
        JPanel pv1 = new JPanel(new BorderLayout());
        pv1.setBorder(new TitledBorder(new EtchedBorder(),"",1,2,UTT.MP14,Color.blue));
        JPanel pv11 = new JPanel(new BorderLayout());
        pv11.add(rbValAll,BorderLayout.NORTH); pv11.add(rbVal,BorderLayout.SOUTH); 
        pv12.add(tfData,BorderLayout.NORTH);
        pv121.add(monthCombo,BorderLayout.NORTH); pv121.add(yearCombo,BorderLayout.SOUTH);
        // Both cards are registered under the names that func1 and func2 later pass to card.show.
        pvCard.add(pv12,"1"); pvCard.add(pv121,"2");
        card.show(pvCard, "1");
        Calendar cal1 = new GregorianCalendar();int year = cal1.get(Calendar.YEAR);
        // Eleven entries, from the current year back ten years, so index 0 is always the current
        // year.
        yearCombo.addItem(String.valueOf(year));yearCombo.addItem(String.valueOf(year-1));yearCombo.addItem(String.valueOf(year-2));yearCombo.addItem(String.valueOf(year-3));yearCombo.addItem(String.valueOf(year-4));yearCombo.addItem(String.valueOf(year-5));yearCombo.addItem(String.valueOf(year-6));yearCombo.addItem(String.valueOf(year-7));yearCombo.addItem(String.valueOf(year-8));yearCombo.addItem(String.valueOf(year-9));yearCombo.addItem(String.valueOf(year-10));
        yearCombo.setSelectedIndex(0);monthCombo.setSelectedIndex(cal1.get(Calendar.MONTH));
        pv1.add(pv11,BorderLayout.WEST);
        pv1.add(pvCard,BorderLayout.EAST);
        JPanel downLeft = new JPanel(new FlowLayout(FlowLayout.LEFT)); downLeft.add(pv1);
        JPanel downLeft1 = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
        downLeft1.add(btApply);downLeft1.add(btPrintFile); downLeft1.add(btPrint);
        downLeft.add(pv1);
        JPanel ValCursPan2 = new JPanel(new BorderLayout());ValCursPan2.add(downLeft1,BorderLayout.NORTH);ValCursPan2.add(downLeft,BorderLayout.SOUTH);
        control_valcurs.add(ValCursPan2,BorderLayout.NORTH);
        btFindNextValuta = new JButton("Пошук");
        btFindValuta = new JButton(" Фільтрувати ");
        btClearValuta = new JButton("Очистити");
        // ic_Sa is reused: first as the printer icon for btPrint, then as the export and import
        // icons for the template buttons.
        ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/table_export.png"));
        btExportShablon.setIcon(ic_Sa);
        ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/table_import.png"));
        btImportShablon.setIcon(ic_Sa);btImportShablonOff.setIcon(ic_Sa);
        JPanel find_val1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel find_val2 = new JPanel();
        find_val2.add(tfFindValuta);find_val2.add(btFindNextValuta);find_val2.add(btFindValuta);find_val2.add(btClearValuta);
        find_val2.setBorder(new TitledBorder(new EtchedBorder(),"Пошук/Фільтр",1,2,UTT.MP12,Color.blue));
        find_val1.add(find_val2);
        control_valcurs.add(find_val1,BorderLayout.SOUTH);
        ValCursPan.add(control_valcurs,BorderLayout.CENTER);
        BRCPan.setLayout(new BorderLayout());
        CreateTableBRC(0);
        BRCPan.add(this.BRCPanTable,BorderLayout.NORTH);
        JPanel control_BRC = new JPanel(new GridLayout(2,1));
        JPanel BRC1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btGetBRC = new JButton("Завантажити довідник БРС",new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_circle.png")));
        BRC1.add(btGetBRC);btGetBRC.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        JPanel BRC2 = new JPanel(new FlowLayout(FlowLayout.LEFT));    
        control_BRC.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ",1,2,UTT.MP14,Color.blue));
        control_BRC.add(BRC1); control_BRC.add(BRC2);
        BRCPan.add(control_BRC,BorderLayout.CENTER);
        try{
            MaskFormatter form = new MaskFormatter("##/##/####");
            form.setPlaceholderCharacter('0');
            tfFirstData = new JFormattedTextField(form);
            tfLastData = new JFormattedTextField(form);
            // End of the budget period. The day comes from UTT.days at the zero-based month index,
            // and the month is written 1-based with a leading zero; for example zero-based month 2
            // gives "/03/", followed by the current year.
            Calendar cal = new GregorianCalendar(); String data = ""; int mon = cal.get(Calendar.MONTH); int dat = UTT.days[mon]; mon++;
            data = String.valueOf(dat)+"/"; 
            if(mon<=9) data += ("0"+String.valueOf(mon)+"/");
            else data += (String.valueOf(mon)+"/");
            tfLastData.setValue(data+cal.get(Calendar.YEAR));
            int sh = 0;
            // Start of the period. Two is subtracted from yesterday's 1-based month, wrapping into
            // the previous year, which gives the first day of the month two months earlier.
            // Examples: month 5 gives 3 in the same year; month 2 gives 0, which becomes 12 with
            // sh=1; month 1 gives -1, which becomes 11 with sh=1.
            cal.add(Calendar.DAY_OF_MONTH, -1); data = ""; mon = cal.get(Calendar.MONTH)+1;
            mon = mon - 2;
            if (mon == 0) {mon = 12; sh++;}
            if (mon == -1) {mon = 11; sh++;}
            data = "01/";
            if(mon<=9) data += ("0"+String.valueOf(mon)+"/");
            else data += (String.valueOf(mon)+"/");
            // sh takes one off the year only when the month wrapped back past January.
            tfFirstData.setValue(data+(cal.get(Calendar.YEAR)-sh));
        }
        catch(Exception ex){}
        BudgetPan.setLayout(new BorderLayout());
        CreateTableBudget(0);
        BudgetPan.add(BudgetTable,BorderLayout.NORTH);
        JPanel control_Budget = new JPanel(new GridLayout(2,1));
        JPanel Budget1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btGetBudget = new JButton("Оновити з банку",ic_refr);btGetBudget.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btSetArticles = new JButton("Редагувати",ic_change);
        btViewBudgetHistory = new JButton("Історія бюджета",new ImageIcon(getClass().getClassLoader().getResource("rec/property_blue.png")));btViewBudgetHistory.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btViewBudget = new JButton("Переглянути",new ImageIcon(getClass().getClassLoader().getResource("rec/document.png")));
        btDelBudget = new JButton("Видалити",new ImageIcon(getClass().getClassLoader().getResource("rec/document_minus.png")));
        btSignBudget = new JButton("Затвердити",new ImageIcon(getClass().getClassLoader().getResource("rec/document_task.png")));
        btCreateNewBudget = new JButton("Створити новий",new ImageIcon(getClass().getClassLoader().getResource("rec/document_plus.png")));
        btCreateNewOnBudget = new JButton("Новий на основі",new ImageIcon(getClass().getClassLoader().getResource("rec/documents_text.png")));
        btGetBudget.setFont(UTT.DP12); btSetArticles.setFont(UTT.DP12); btViewBudgetHistory.setFont(UTT.DP12);
        btViewBudget.setFont(UTT.DP12); btDelBudget.setFont(UTT.DP12); btSignBudget.setFont(UTT.DP12);
        btCreateNewBudget.setFont(UTT.DP12); btCreateNewOnBudget.setFont(UTT.DP12); tfLastData.setFont(UTT.DP12);
        tfFirstData.setFont(UTT.DP12); btBudgetDic.setFont(UTT.DP12);
        Budget1.add(btCreateNewOnBudget);Budget1.add(btSetArticles); Budget1.add(btViewBudget);
        Budget1.add(btSignBudget); Budget1.add(btDelBudget); Budget1.add(btViewBudgetHistory); Budget1.add(btBudgetDic);
        control_Budget.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ",1,2,UTT.MP14,Color.blue));
        JPanel Budget2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Budget2.add(btCreateNewBudget);Budget2.add(btGetBudget);
        JLabel periodLB = new JLabel("         За період з ");periodLB.setFont(UTT.DP12);
        Budget2.add(periodLB);Budget2.add(tfFirstData);
        JLabel lbPo = new JLabel(" по  ");lbPo.setFont(UTT.DP12);
        Budget2.add(lbPo);Budget2.add(tfLastData);
        control_Budget.add(Budget2);
        control_Budget.add(Budget1);
        BudgetPan.add(control_Budget,BorderLayout.SOUTH);
        tpSprav = new JTabbedPane();
        // Sizes the tab pane from xx and yy before any tab is added.
        setMySize();
        tpSprav.addTab("Кореспонденти",CorPan);
        tpSprav.addTab("Призначення",NaznPan);
        tpSprav.addTab("Шаблони",ShabPan);
        tpSprav.addTab("Банки",BankPan);
        tpSprav.addTab("Курси валют",ValCursPan);
        tpSprav.addTab("Бюджет",BudgetPan);
        tpSprav.addTab("БРЦ",BRCPan);
        ImageIcon ic_find = new ImageIcon(getClass().getClassLoader().getResource("rec/magnifier_zoom.png"));
        ImageIcon ic_filter = new ImageIcon(getClass().getClassLoader().getResource("rec/funnel.png"));
        ImageIcon ic_clear = new ImageIcon(getClass().getClassLoader().getResource("rec/lightning.png") );
        btFindNextKorr.setIcon(ic_find);btFindNextBank.setIcon(ic_find);btFindNextNazn.setIcon(ic_find);btFindNextShablon.setIcon(ic_find);btFindNextValuta.setIcon(ic_find);
        btFindKorr.setIcon(ic_filter);btFindBank.setIcon(ic_filter);btFindNazn.setIcon(ic_filter);btFindShablon.setIcon(ic_filter); btFindValuta.setIcon(ic_filter);
        btClearKorr.setIcon(ic_clear);btClearBank.setIcon(ic_clear);btClearNazn.setIcon(ic_clear);btClearShablon.setIcon(ic_clear);btClearValuta.setIcon(ic_clear);
        // On macOS the find buttons get 5 extra pixels of width; every find button gets a fixed
        // height of 25.
        int addlen = 0;if(UTT.isMacOs()) addlen = 5;
        btFindNextKorr.setPreferredSize(new Dimension(btFindNextKorr.getPreferredSize().width+addlen,25));
        btFindNextBank.setPreferredSize(new Dimension(btFindNextBank.getPreferredSize().width+addlen,25));
        btFindNextNazn.setPreferredSize(new Dimension(btFindNextNazn.getPreferredSize().width+addlen,25));
        btFindNextShablon.setPreferredSize(new Dimension(btFindNextShablon.getPreferredSize().width+addlen,25));
        btFindNextValuta.setPreferredSize(new Dimension(btFindNextValuta.getPreferredSize().width+addlen,25));
        btFindNextKorr.setToolTipText("Знайти далі");
        btFindNextBank.setToolTipText("Знайти далі");
        btFindNextNazn.setToolTipText("Знайти далі");
        btFindNextShablon.setToolTipText("Знайти далі");
        btFindNextValuta.setToolTipText("Знайти далі");
        btFindKorr.setToolTipText("Застосувати фільтр");
        btFindBank.setToolTipText("Застосувати фільтр");
        btFindNazn.setToolTipText("Застосувати фільтр");
        btFindShablon.setToolTipText("Застосувати фільтр");
        btFindValuta.setToolTipText("Застосувати фільтр");
        btClearKorr.setToolTipText("Очистити вміст полів фільтра, оновити список");
        btClearBank.setToolTipText("Очистити вміст полів фільтра, оновити список");
        btClearNazn.setToolTipText("Очистити вміст полів фільтра, оновити список");
        btClearShablon.setToolTipText("Очистити вміст полів фільтра, оновити список");
        btClearValuta.setToolTipText("Очистити вміст полів фільтра, оновити список");
        btAddCor.setToolTipText("Додати у довідник кореспондентів");
        btChangeCor.setToolTipText("Редагувати запис у довіднику кореспондентів");
        btDelCor.setToolTipText("Видалити із довідника кореспондентів");
        btDelAllCor.setToolTipText("Видалити всі записи з довідника кореспондентів");
        btSaveCorLocal.setToolTipText("Зберегти довідник у файлі на диску");
        btGetCor.setToolTipText("Оновити довідник кореспондентів із банку");
        btGetNazn.setToolTipText("Оновити довідник призначень платежів із банку");
        btSaveNaznLocal.setToolTipText("Зберегти довідник у файлі на диску");
        btDelNazn.setToolTipText("Видалити із довідника призначень платежів");
        btDelAllNazn.setToolTipText("Видалити всі записи з довідника призначень платежу");
        btChangeNazn.setToolTipText("Редагувати запис у довіднику призначень платежів");
        btAddNazn.setToolTipText("Додати у довідник призначень платежів");
        btDelShablon.setToolTipText("Видалити із довідника шаблонів");
        btDelAllShablons.setToolTipText("Видалити всі записи");
        btChangeShablon.setToolTipText("Редагувати запис у довіднику шаблонів");
        btAddShablon.setToolTipText("Додати у довідник шаблонів");
        btExportShablon.setToolTipText("Експорт шаблонів");
        btImportShablon.setToolTipText("Імпорт шаблонів");
        btImportShablonOff.setToolTipText("Імпорт шаблонів із кл. місця офлайн");
        btGetBank.setToolTipText("Завантажити довідник МФО із банку");
        btSaveBankLocal.setToolTipText("Зберегти довідник у файлі на диску");
        btApply.setToolTipText("Отримати список валют з банку");
        btPrint.setToolTipText("Друк списку валют");
        btPrintFile.setToolTipText("Збереження на диск списка валют в форматі текстового файла");
        btBudgetDic.setToolTipText("Довідник статей");
        btGetBudget.setToolTipText("Оновити бюджет із банку");
        btSetArticles.setToolTipText("Редагувати обраний бюджет");
        btDelBudget.setToolTipText("Видалити обраний бюджет");
        btViewBudget.setToolTipText("Перегляд бюджета");
        btViewBudgetHistory.setToolTipText("Перегляд історії обраного бюджету");
        btSignBudget.setToolTipText("Затвердження обраного бюджета");
        btCreateNewBudget.setToolTipText("Створення нового бюджета");
        btCreateNewOnBudget.setToolTipText("Створити новий бюджет на основі обраного");
        add(tpSprav,BorderLayout.NORTH);
        // Listeners are attached only now, after every radio button, text field and button used by
        // MyEvent has been created.
        MyEvent();
        // Only the first tab gets an icon.
        tpSprav.setIconAt(0,new ImageIcon(getClass().getClassLoader().getResource("rec/korrs.png")));
        tpSprav.setFont(UTT.DP12);
        btFindNextKorr.setFont(UTT.DP12);btFindNextBank.setFont(UTT.DP12);
        btFindNextNazn.setFont(UTT.DP12);btFindNextShablon.setFont(UTT.DP12);
        btFindNextValuta.setFont(UTT.DP12);btFindKorr.setFont(UTT.DP12);
        btFindBank.setFont(UTT.DP12);btFindNazn.setFont(UTT.DP12);
        btFindShablon.setFont(UTT.DP12);btFindValuta.setFont(UTT.DP12);
        btClearKorr.setFont(UTT.DP12);btClearBank.setFont(UTT.DP12);
        btClearNazn.setFont(UTT.DP12);btClearShablon.setFont(UTT.DP12);btClearValuta.setFont(UTT.DP12);
        tfFindKorr.setFont(UTT.DP12);tfFindBank.setFont(UTT.DP12); tfFindNazn.setFont(UTT.DP12);
        tfFindShablon.setFont(UTT.DP12);tfFindValuta.setFont(UTT.DP12); btGetCor.setFont(UTT.DP12);
        btSaveCorLocal.setFont(UTT.DP12);btDelCor.setFont(UTT.DP12);btDelAllCor.setFont(UTT.DP12);
        btAddCor.setFont(UTT.DP12);btChangeCor.setFont(UTT.DP12);btGetBank.setFont(UTT.DP12);
        btSaveBankLocal.setFont(UTT.DP12);btGetNazn.setFont(UTT.DP12);btSaveNaznLocal.setFont(UTT.DP12);
        btDelNazn.setFont(UTT.DP12);btDelAllNazn.setFont(UTT.DP12);btChangeNazn.setFont(UTT.DP12);
        btAddNazn.setFont(UTT.DP12);btDelShablon.setFont(UTT.DP12);btDelAllShablons.setFont(UTT.DP12);
        btChangeShablon.setFont(UTT.DP12);btAddShablon.setFont(UTT.DP12);btExportShablon.setFont(UTT.DP12);
        btImportShablon.setFont(UTT.DP12);btImportShablonOff.setFont(UTT.DP12);tfData.setFont(UTT.DP12);
        monthCombo.setFont(UTT.DP12);
        yearCombo.setFont(UTT.DP12);
        btApply.setFont(UTT.DP12);btPrint.setFont(UTT.DP12);btPrintFile.setFont(UTT.DP12);
        rbValAll.setFont(UTT.DP12);rbVal.setFont(UTT.DP12);
    }

	/**
	 * Maps the selected row of a template list to {id, kind}. The list shows categories first and
	 * templates after them, so rows below iCatItem.size() are categories (kind 0) and the rest are
	 * templates (kind 1). Example: three categories and templates [17, 22]; row 4 gives 4-3=1,
	 * hence {22, 1}. No selection, a row past both lists, or any exception yields {-1, -1}.
	 */
	private int[] getIDselectedComponent(JList lst, ArrayList<Integer> iCatItem, ArrayList<Integer> iTemplItem) {
		int[] ret = new int[2]; ret[0]=-1; ret[1]=-1;
		
		try {
			int ind = lst.getSelectedIndex(); 
			
			if(ind > -1) {
				
				//it is categoryItem?
				if(ind < iCatItem.size()) {
					ret[0] = iCatItem.get(ind);
					ret[1] = 0;
				} else {
					//it is templateItem?
					ind = ind - iCatItem.size();
					if(ind < iTemplItem.size()) { 
						ret[0] = iTemplItem.get(ind); 
						ret[1] = 1;
					}
				}
			}
		} catch(Exception e){ }
		
		return ret;
	}
	
	/**
	 * Enables or disables every tab from fromIndex to the last one.
	 */
	protected void setEnabledTpSprav(int fromIndex, boolean enabled) {
		for (int i=fromIndex; i<tpSprav.getTabCount(); i++)
	          tpSprav.setEnabledAt(i,enabled);
	}
	
	/**
	 * Redraws the bank template list with the children of folder Idd, categories first and then
	 * templates. Each item's row goes into posInList and its id into iCatItemR or iTemplItemR, so
	 * getIDselectedComponent can map rows back to ids. pos reselects a row; -1 leaves the list
	 * unselected.
	 */
	protected void initRPPanR(int Idd, int pos) {

		try {
			// Nothing is drawn until UTT.UI.TL holds a template list.
			if(UTT.UI.TL!=null) {
				UTT.UI.TL.selIdR=Idd; 
				// Id 0 is treated as the top level, so Back is disabled there.
				if(Idd==0) btBackR.setEnabled(false); else btBackR.setEnabled(true); 

				// Icon files are looked up by picture id: categories under System/ifolder and
				// templates under System/ipattern.
				String path2 = MyCFGK.WorkingDirectory+UTT.sep+"System"+UTT.sep+"ifolder"+UTT.sep;
				String path3 = MyCFGK.WorkingDirectory+UTT.sep+"System"+UTT.sep+"ipattern"+UTT.sep;

				DefaultListModel JLsModel=(DefaultListModel)JR.getModel(); JLsModel.clear(); 
				JR.setCellRenderer(new ImageListCellRenderer());

				UTT.UI.TL.iCatItemR.clear(); UTT.UI.TL.iTemplItemR.clear();

				//FIRST category item then template item
				int cc=0; 
				// flg is set and cleared within the same iteration, so an item is drawn exactly
				// when its parent id equals Idd.
				boolean flg = false;
				
				for(int i=0; i<UTT.UI.TL.CatItemBank.size(); i++) { 
					CategoryItem CI = UTT.UI.TL.CatItemBank.get(i);
					if(CI.getParentId()==Idd) flg=true;
					if(flg) {
						flg=false;
						JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
						JLabel LB = new JLabel(CI.getName(),new ImageIcon(path2+CI.getPicId()),SwingConstants.LEFT); 
						LB.setFont(UTT.MB16); pingPanel.add(LB); 
						// posInList is written into the shared list entry so that backJList can
						// reselect this item when it returns to its parent.
						UTT.UI.TL.CatItemBank.get(i).posInList = cc;
						JLsModel.add(cc++, pingPanel);
						
						UTT.UI.TL.iCatItemR.add(CI.getId());
					}
				}
				
				for(int i_=0; i_<UTT.UI.TL.TemplItemBank.size(); i_++) {
					TemplateItem TI = UTT.UI.TL.TemplItemBank.get(i_);
					if(TI.getParentId()==Idd) flg=true;
					if(flg) {
						flg=false;
						JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
						JLabel LB = new JLabel(TI.getName(),new ImageIcon(path3+TI.getPicId()),SwingConstants.LEFT); 
						LB.setFont(UTT.MB16); pingPanel.add(LB);
						UTT.UI.TL.TemplItemBank.get(i_).posInList = cc;
						JLsModel.add(cc++, pingPanel);
						
						UTT.UI.TL.iTemplItemR.add(TI.getId());
					}
				}

				// Scrolls to the top first and then brings row pos into view, so the selected row
				// is visible even in a long list.
				if(pos>-1 && JR.getModel().getSize()>0) {
					JR.setSelectedIndex(pos);
					JR.scrollRectToVisible(JR.getCellBounds(0,0));
					JR.ensureIndexIsVisible(pos);
				}
			}

	    } catch(Exception e){System.out.println("initRPPanR Idd="+Idd+" e="+e); }
		finally { JR.repaint(); }
	}
	
	
	/**
	 * Left-hand twin of initRPPanR for the user's own templates, using CatItemUser, TemplItemUser
	 * and the L index lists. It does nothing until initRPPan has created btBackL.
	 */
	protected void initRPPanL(int Idd, int pos) {
		try {
		if (UTT.UI.TL == null) return;
		if(btBackL!=null) {
		UTT.UI.TL.selIdL = Idd;
		if(Idd == 0) { btBackL.setEnabled(false); }
		else { btBackL.setEnabled(true); }

		String path2 = MyCFGK.WorkingDirectory+UTT.sep+"System"+UTT.sep+"ifolder"+UTT.sep;
		String path3 = MyCFGK.WorkingDirectory+UTT.sep+"System"+UTT.sep+"ipattern"+UTT.sep;

		DefaultListModel JLsModel=(DefaultListModel)JL.getModel(); JLsModel.clear();
		JL.setCellRenderer(new ImageListCellRenderer());

		UTT.UI.TL.iCatItemL.clear(); UTT.UI.TL.iTemplItemL.clear();

		//FIRST category item then template item
		int cc=0;
		for(int i=0; i<UTT.UI.TL.CatItemUser.size(); i++) {
			CategoryItem CI = UTT.UI.TL.CatItemUser.get(i);
			if(CI.getParentId()==Idd) {
				JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				JLabel LB = new JLabel(CI.getName(),new ImageIcon(path2+CI.getPicId()),SwingConstants.LEFT);
				LB.setFont(UTT.MB16); pingPanel.add(LB);
				UTT.UI.TL.CatItemUser.get(i).posInList = cc;
				JLsModel.add(cc++, pingPanel);
				
				UTT.UI.TL.iCatItemL.add(CI.getId());
			}
		}
		
		for(int i=0; i<UTT.UI.TL.TemplItemUser.size(); i++) {
			TemplateItem TI = UTT.UI.TL.TemplItemUser.get(i);
			if(TI.getParentId()==Idd) {
				JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				JLabel LB = new JLabel(TI.getName(),new ImageIcon(path3+TI.getPicId()),SwingConstants.LEFT);
				LB.setFont(UTT.MB16); pingPanel.add(LB);
				UTT.UI.TL.TemplItemUser.get(i).posInList = cc;
				JLsModel.add(cc++, pingPanel);
				
				UTT.UI.TL.iTemplItemL.add(TI.getId());
			}
		}
		
		if(pos>-1 && JL.getModel().getSize()>0) {
			JL.setSelectedIndex(pos);
			JL.scrollRectToVisible(JL.getCellBounds(0,0));
			JL.ensureIndexIsVisible(pos);
		}

	    }
	    } catch(Exception e){System.out.println("initRPPanR Idd="+Idd+" e="+e); }
		finally { if(JL!=null) JL.repaint(); }
	}
	
	/**
	 * Moves one level up in the given list. The parent of the selected item is the folder being
	 * shown; that folder's own parent is then displayed, with the folder reselected at its
	 * posInList. Example: item 40 in folder 5, folder 5 in folder 2: the first step yields 5, the
	 * second reads folder 5, and initRPPanL(2, row of folder 5) runs.
	 */
	private void backJList(boolean left, JList lst) {
		try {
			int[] id = new int[2];
			int ind = lst.getSelectedIndex(); 
			
			// When there are rows but no selection, the first row is selected so there is an item
			// to climb from.
			if(ind == -1 && lst.getModel().getSize()>0) { ind=0; lst.setSelectedIndex(0); }
			
			if(left) {
				// An empty folder has no item to start from, so the current folder id is taken
				// directly, and -2 marks that the first parent step is skipped.
				if(ind == -1 && lst.getModel().getSize()==0 && btBackL.isEnabled() ) { id[0] = UTT.UI.TL.selIdL; id[1] = -2; } 
				else { // id of the selected item
					id = getIDselectedComponent(lst, UTT.UI.TL.iCatItemL, UTT.UI.TL.iTemplItemL);
				}
			} else {
				if(ind == -1 && lst.getModel().getSize()==0 && btBackR.isEnabled() ) { id[0] = UTT.UI.TL.selIdR; id[1] = -2; } 
				else { // id of the selected item
					id = getIDselectedComponent(lst, UTT.UI.TL.iCatItemR, UTT.UI.TL.iTemplItemR);
				}
			}
			
			if(id[0] > -1) {
				CategoryItem CI;
				
				// Step one replaces the item id with its parent id, which is the folder currently
				// displayed.
				if(id[1] != -2) {
					CI = UTT.UI.TL.getCategoryItemById(id[0]);
					if(CI==null) { 
						TemplateItem TI = UTT.UI.TL.getTemplateItemById(id[0]);
						if(TI==null) { return; } else id[0] = TI.getParentId();
					} else id[0] = CI.getParentId();
				}
				
				if(id[0] > -1) {
					int pos=-1;
					// Step two looks up that folder and climbs to its parent, remembering where
					// the folder sits in the parent's list.
					CI = UTT.UI.TL.getCategoryItemById(id[0]);
					if(CI==null) { 
						TemplateItem TI = UTT.UI.TL.getTemplateItemById(id[0]);
						if(TI==null) { return; } else { id[0] = TI.getParentId(); pos = TI.posInList; }
					} 
					else { id[0] = CI.getParentId(); pos = CI.posInList; }
					
					// A parent id of -1 stops here and leaves the list unchanged.
					if(id[0] > -1) {
						if(left) initRPPanL(id[0], pos); else initRPPanR(id[0], pos);
					}
					
					return;
				}
			}
			
	    } catch(Exception e){System.out.println("backJList() left="+left+" e="+e); return; }
	}
	
	/**
	 * Handles a double click. When the selected row is a category, its children replace the list
	 * and the first row is selected; a template or an empty selection leaves the list as it is.
	 */
	protected void updateJList(boolean left) {
		try {
			JList lst;
			
			if(left) {
				lst = JL;
				int[] id = getIDselectedComponent(lst, UTT.UI.TL.iCatItemL, UTT.UI.TL.iTemplItemL);
				if(id[0]<0 || id[1]>=1) return;
				// When nothing is selected, id[0] is -1, and the list is left as it is.
				initRPPanL(id[0], 0);
			}
			else {
				lst = JR;
				int[] id = getIDselectedComponent(lst, UTT.UI.TL.iCatItemR, UTT.UI.TL.iTemplItemR);
				if(id[0]<0 || id[1]>=1) return;
				initRPPanR(id[0], 0);
			}
			
			if(lst.getModel().getSize()>0) {
				lst.setSelectedIndex(0); lst.scrollRectToVisible(lst.getCellBounds(0,0)); lst.ensureIndexIsVisible(0); 
			}
			
		} catch(Exception e){System.out.println("updateJList() left="+left+" e="+e); }
	}
	
	/**
	 * Builds the regular-payments panel: the user list on the left, the putShab arrow, the bank
	 * list on the right and a hidden calendar. Button actions go through CHObjectAct codes 33 to
	 * 41, and tabb_bank must already exist because its height sizes both lists.
	 */
	protected void initRPPan() {
		putShab = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("rec/handLeftN.png")));
		putShab.setToolTipText("Додати обраний шаблон банку в список шаблонів користувача");
		JPanel up_RPPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel left_RPPan = new JPanel(new BorderLayout());
		left_RPPan.setBorder(new TitledBorder(new EtchedBorder()," Ваші шаблони(платежі) ", TitledBorder.CENTER, TitledBorder.TOP, UTT.MP14, Color.blue));
		
		right_RPPan = new JPanel(new BorderLayout());
		right_RPPan.setBorder(new TitledBorder(new EtchedBorder()," Шаблони банку ", TitledBorder.CENTER, TitledBorder.TOP, UTT.MP14, Color.blue));
		
		jpCalendar = new JPanel(new BorderLayout());
		cal = Calendar.getInstance();
        // The calendar month is kept on day 1 so createCalendarPan can read the weekday of the
        // month's first day from it.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
        spCalendar = new JScrollPane(jpCalendar);
        
		// The calendar starts hidden; WorkWithDocsShablons(true) shows it and hides the bank list.
		up_RPPan.add(left_RPPan);up_RPPan.add(putShab);up_RPPan.add(right_RPPan);up_RPPan.add(spCalendar);  spCalendar.setVisible(false);
		btBackL = new JButton("Назад",new ImageIcon(this.getClass().getClassLoader().getResource("rec/AccToNullN.gif")));
		CHObjectAct(btBackL, 36); CHObjectAct(putShab, 39);
		btBackL.setFont(UTT.MB12); btBackL.setEnabled(false);
		DefaultListModel listModelL=new DefaultListModel(); 
	    JL = new JList(listModelL);
	    JScrollPane CenterP = new JScrollPane(JL); left_RPPan.add(CenterP,"Center");
	    JPanel backPanL = new JPanel(new FlowLayout(FlowLayout.CENTER)); backPanL.add(btBackL); left_RPPan.add(backPanL,"North");
	    btBackL.setToolTipText("Повернення на попередній пункт списку");
	    //Right panel
	    DefaultListModel listModelR=new DefaultListModel(); 
	    JR = new JList(listModelR);
	    CenterPR = new JScrollPane(JR); right_RPPan.add(CenterPR,"Center"); 
	    
	    btBackR = new JButton("Назад",new ImageIcon(this.getClass().getClassLoader().getResource("rec/AccToNullN.gif")));
		CHObjectAct(btBackR, 33);
		btBackR.setFont(UTT.MB12); btBackR.setToolTipText("Повернення на попередній пункт списку");
		JPanel backPanR = new JPanel(new FlowLayout(FlowLayout.CENTER)); backPanR.add(btBackR);
		btBackR.setEnabled(false);
		right_RPPan.add(backPanR,"North");
		// Pressing in the user list clears the bank-list selection and enables create and delete.
		// In template mode (btWorkWithDocs enabled) putShab is also disabled, because no bank
		// template is selected to copy. Nothing happens while btView is disabled.
		MouseListener mLListener = new MouseListener() {
			public void mousePressed(MouseEvent e) { if(!btView.isEnabled()) return;
				if(btWorkWithDocs.isEnabled()) putShab.setEnabled(false); JR.clearSelection(); setEnBut(true);
			}
			public void mouseClicked(MouseEvent e) { if (e.getClickCount() == 2) updateJList(true); }
			public void mouseReleased(MouseEvent e){ }
			public void mouseEntered(MouseEvent e){ }
			public void mouseExited(MouseEvent e){ }
		};
	    JL.addMouseListener(mLListener);
	    
	    // Pressing in the bank list enables putShab for copying and disables create and delete,
	    // which apply only to user items.
	    MouseListener mRListener = new MouseListener() {
			public void mousePressed(MouseEvent e){ if(!btView.isEnabled()) return;
			    putShab.setEnabled(true); JL.clearSelection(); setEnBut(false);
			}
			public void mouseClicked(MouseEvent e) { if (e.getClickCount() == 2) updateJList(false); }
			public void mouseReleased(MouseEvent e){ }
			public void mouseEntered(MouseEvent e){ }
			public void mouseExited(MouseEvent e){ }
		};
	    JR.addMouseListener(mRListener);
	    
	    JPanel control_RPPan = new JPanel(new GridLayout(1,1));  
	    control_RPPan.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
	    JPanel RPPan2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btView = new JButton("Переглянути",new ImageIcon(this.getClass().getClassLoader().getResource("rec/document.png")));
		btCreate = new JButton("Створити",new ImageIcon(this.getClass().getClassLoader().getResource("rec/document_plus.png")));
		btDel = new JButton("Видалити",new ImageIcon(this.getClass().getClassLoader().getResource("rec/document_minus.png")));
		btWorkWithDocs = new JButton("Керування платежами",new ImageIcon(this.getClass().getClassLoader().getResource("rec/calendar_blue.png")));
		btWorkWithShablons = new JButton("Керування шаблонами",new ImageIcon(this.getClass().getClassLoader().getResource("rec/block_share.png")));
		// View, putShab and the payment-mode button stay disabled until setEnableB(true) is
		// called.
		btWorkWithShablons.setEnabled(false); setEnableB(false);
		
		RPPan2.add(btView); RPPan2.add(btCreate); RPPan2.add(btDel); RPPan2.add(btWorkWithDocs); RPPan2.add(btWorkWithShablons);
		btView.setFont(UTT.MP12); btCreate.setFont(UTT.MP12); btDel.setFont(UTT.MP12);
		btWorkWithDocs.setFont(UTT.MP12); btWorkWithShablons.setFont(UTT.MP12);
		btView.setToolTipText("Переглянути обраний шаблон(групу)");
		btCreate.setToolTipText("Створити новий шаблон(групу)");
		btDel.setToolTipText("Видалити обраний шаблон(групу)");
		btWorkWithDocs.setToolTipText("Перемикання на форму керування платежами");
		btWorkWithShablons.setToolTipText("Перемикання на форму керування шаблонами");
		
		CHObjectAct(btCreate, 34); CHObjectAct(btDel, 37); CHObjectAct(btView, 38); 
		CHObjectAct(btWorkWithDocs, 40); CHObjectAct(btWorkWithShablons, 41);
		setEnBut(false);
		
		control_RPPan.add(RPPan2);
	    
		RPPan.add(up_RPPan,"North"); RPPan.add(control_RPPan,"South");
		// Both lists take a fixed width of 310 and the bank table's preferred height plus 50
		// pixels.
		Dimension dm = tabb_bank.getPreferredSize();
		control_RPPan.getPreferredSize();
		left_RPPan.setPreferredSize(new Dimension(310,dm.height+50)); 
		right_RPPan.setPreferredSize(new Dimension(310,dm.height+50)); 
	}

	/**
	 * Turns putShab, the payment-mode switch and View on or off together.
	 */
	protected void setEnableB(boolean b) {
		putShab.setEnabled(b); btWorkWithDocs.setEnabled(b); btView.setEnabled(b);
	}
	
	/**
	 * Returns the date of the first selected calendar cell, or null when no cell is selected.
	 */
	private Calendar getSelectedDate() { for(int i=0; i<Day.length; i++) { if(CalIV[i].selected) return CalIV[i].selectedDate; }
		return null;
	}
	/**
	 * Grid position of the selected cell, or -1. addShab uses it with setSelectedDate to restore
	 * the selection after the calendar is rebuilt.
	 */
	private int getSelectedDatePos() { for(int i=0; i<Day.length; i++) { if(CalIV[i].selected) return i; } return -1; }
	
	/**
	 * Selects cell pos again using its current label as the day number, so after a rebuild the
	 * same grid cell is reselected.
	 */
	private void setSelectedDate(int pos) { if(pos > -1) { CalIV[pos].selectDate(lbDay[pos].getText().trim()); } }

    /**
     * Mouse handler for calendar cell j. Borders encode state: blue while hovered, green for
     * today, red when selected, etched otherwise. A new selection first clears every cell, so at
     * most one cell is selected.
     */
    private class CalendarEvent implements MouseListener {
        private int j = 0;
        public boolean selected = false;
        public Calendar selectedDate;
        public boolean todayFlag = false;

        public CalendarEvent(int j) {
            this.j = j;
        }

        @Override
        public void mousePressed(MouseEvent e) {
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            // Cells without a day number pad the grid before and after the month and ignore the
            // mouse.
            if (lbDay[j].getText().isEmpty()) {
                return;
            }
            if (!selected) {
                Day[j].setBorder(UTT.getBorder(Color.BLUE));
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            if (lbDay[j].getText().isEmpty()) {
                return;
            }
            if (!selected) {
                if (todayFlag) {
                    Day[j].setBorder(UTT.getBorder(Color.GREEN));
                } else {
                    Day[j].setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));
                }
            }
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // The count-1 click that comes before a double click has already toggled the
            // selection, and deselecting does not clear selectedDate, so the dialog opens for the
            // last date set on this cell. Exceptions while opening it are ignored.
            if (e.getClickCount() == 2) {
                // подвійний клік: перегляд регулярних платежів за вибраною датою
                try {
                    String path3 = MyCFGK.WorkingDirectory + UTT.sep + "System" + UTT.sep + "ipattern" + UTT.sep;
                    // RegularPays receives the whole month map AL and the template icon folder;
                    // its delete, update and sign buttons are routed to f modes 48, 47 and 49.
                    RP = new RegularPays(MFrame, "Регулярні платежі (" + UTT.getMonthYear2(selectedDate) + ")", selectedDate, AL, path3);

                    CHObjectAct(RP.btDel, 48);
                    CHObjectAct(RP.btUpd, 47);
                    CHObjectAct(RP.btSign, 49);
                    RP.setLocationRelativeTo(MFrame);
                    RP.setVisible(true);
                } catch (Exception ex) {
                }

                return;
            }
            String sD = lbDay[j].getText().trim();
            if (sD.isEmpty()) {
                return;
            }
            // A click on an unselected cell clears all cells and then selects this one. A click on
            // the selected cell deselects it and shows the green today border or the blue hover
            // border, since the pointer is still over it.
            if (!selected) {
                clearAllDays();
                selectDate(sD);

            } else {
                selected = false;

                if (todayFlag) {
                    Day[j].setBorder(UTT.getBorder(Color.GREEN));
                } else {
                    Day[j].setBorder(UTT.getBorder(Color.BLUE));
                }
            }
        }

        /**
         * Marks this cell selected and builds selectedDate from the shown month of cal and the
         * given day text. A non-numeric text leaves selectedDate at the current date. In both
         * cases hour, minute and second keep the current time.
         */
        public void selectDate(String sD) {
            selected = true;
            Day[j].setBorder(UTT.getBorder(Color.RED));
            selectedDate = Calendar.getInstance();
            try {
                selectedDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), Integer.valueOf(sD).intValue());
            } catch (Exception e) {
            }
        }

    }

    /**
     * Gives cell j the hover border unless it is selected; empty cells are skipped.
     */
    private void CalendarEventF1(int j, boolean selected) {
        if (lbDay[j].getText().isEmpty()) {
            return;
        }
        if (!selected) {
            Day[j].setBorder(UTT.getBorder(Color.BLUE));
        }
    }

    /**
     * Resets every cell to the green today border or the etched border and clears every selected
     * flag.
     */
    private void clearAllDays() {
        // Звичайний алгоритм зняття виділення
        for (int i = 0; i < Day.length; i++) {
            if (CalIV[i].todayFlag) {
                Day[i].setBorder(UTT.getBorder(Color.GREEN));
            } else {
                Day[i].setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));
            }
            CalIV[i].selected = false;
        }
    }

    /**
     * Rebuilds the month grid in calendarP: six rows of seven cells, Monday first. Each cell shows
     * the day number, the count of payments, the count of overdue ones and a mark for unsigned
     * ones. The header row is created once; later calls only update its month label.
     */
    private void createCalendarPan(JPanel calendarP, Calendar calendar) {
        // Calendar weekdays count from Sunday=1, so subtracting 2 gives Monday 0 and Sunday -1,
        // which becomes 6. Example: a month starting on Wednesday (4) gives offset 2, so cells 0
        // and 1 stay blank and day 1 goes to cell 2. Callers keep calendar on day 1 so this is the
        // first day's weekday.
        int DAY_OF_WEEK = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (DAY_OF_WEEK == -1) {
            DAY_OF_WEEK = 6;
        }
        int DAYS_IN_MONTH = calendar.getActualMaximum(Calendar.DATE);

        // After the first build, calendarP holds the header at index 0 and the grid at index 1, so
        // the old grid is removed before the new one is added.
        if (calendarP.getComponentCount() == 2) {
            // зняти попередній календар
            calendarP.remove(1);
        }

        // 42 cells cover the worst case: an offset of 6 plus 31 days needs 37 cells.
        JPanel main = new JPanel(new GridLayout(6, 7));
        Day = new JPanel[42];
        CalIV = new CalendarEvent[42];
        lbDay = new JLabel[42];

        JLabel lbDay2[] = new JLabel[42]; // позначка наявності непідписаних РП
        JLabel lbPays[] = new JLabel[42]; // для загальної кількі РП
        JLabel lbPays2[] = new JLabel[42]; // для простроченних РП

        Calendar todayData = Calendar.getInstance();
        int dateToday = -1;

        // Today is highlighted only when the shown month and year are the current ones.
        if ((todayData.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (todayData.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))) {
            dateToday = todayData.get(Calendar.DAY_OF_MONTH);
        }

        // Payments are recomputed from the user templates on every rebuild.
        AL = getMasTemplatesWithPays(calendar, UTT.UI.TL.TemplItemUser);

        int count = 1;// для счета итерации при формировании дат
        boolean setToday = true;
        for (int i = 0; i < 42; i++) {
            String s2 = "";

            String s4 = "";

            String s1;
            String s;

            // A cell gets a day number when it lies at or after the offset and days remain. s1 is
            // the total payment count, s2 the overdue count (left blank when zero), and s4 gets "?
            // " when any payment that day is unsigned.
            if ((i >= DAY_OF_WEEK) && (count <= DAYS_IN_MONTH)) {
                if ((AL != null) && (AL[count] != null)) {
                    s1 = String.valueOf(AL[count].size());
                    int c = 0;
                    for (int i1 = 0; i1 < AL[count].size(); i1++) {
                        RegularPaymentDate PRDB = (RegularPaymentDate) AL[count].get(i1);
                        if (PRDB.isDelay()) {
                            c++;
                        }

                        if (PRDB.notSignedRP) {
                            s4 = "? ";
                        }
                    }

                    if (c > 0) {
                        s2 = String.valueOf(c);
                    }
                } else {
                    s1 = "";
                }
                s = String.valueOf(count++);
                // One-digit days get an extra space appended to s4.
                if (s.length() == 1) {
                    s4 += " ";
                }
            } else {
                s = "";
                s1 = "";

            }

            Day[i] = new JPanel(new BorderLayout());
            CalIV[i] = new CalendarEvent(i);
            Day[i].addMouseListener(CalIV[i]);
            // count has already moved past this cell's day, so count-1 is the day shown in this
            // cell. Example: offset 2 and today the 15th: cell 16 takes day 15, count becomes 16,
            // and 16-1 matches. setToday stops the check after the first hit.
            if ((dateToday != -1) && setToday && (count >= 2)) {
                if (dateToday == (count - 1)) {
                    // сьогоднішня дата виділяється зеленою рамкою
                    setToday = false;
                    Day[i].setBorder(UTT.getBorder(Color.GREEN));
                    CalIV[i].todayFlag = true;
                } else {
                    Day[i].setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));

                }

            } else {
                Day[i].setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));
            }

            lbPays[i] = new JLabel(s1);
            lbPays[i].setForeground(UTT.getColorFromRGB(0, 153, 51));

            lbPays2[i] = new JLabel(s2);
            lbPays2[i].setForeground(Color.RED);

            lbDay2[i] = new JLabel(s4);

            lbDay[i] = new JLabel(s);

            // SizeMode 1 uses the small fonts; any other mode uses the large set.
            if (MyCFGK.SizeMode == 1) {
                lbDay[i].setFont(UTT.MB10);
                lbDay2[i].setFont(UTT.MB10);
                lbPays[i].setFont(UTT.MB8);
                lbPays2[i].setFont(UTT.MB8);
            } else {
                lbDay[i].setFont(UTT.MB18);
                lbDay2[i].setFont(UTT.MB20);
                lbPays[i].setFont(UTT.MB14);
                lbPays2[i].setFont(UTT.MB14);
            }

            lbDay[i].setForeground(Color.GRAY);
            lbDay2[i].setForeground(Color.RED);

            JPanel panDay = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            panDay.add(lbDay2[i]);
            panDay.add(lbDay[i]);

            JPanel panPaysMain = new JPanel(new BorderLayout());
            JPanel panPays = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panPays.add(lbPays[i]);

            JPanel panPays2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            panPays2.add(lbPays2[i]);// для простроченых РП

            panPaysMain.add(panPays, BorderLayout.WEST);
            panPaysMain.add(panPays2, BorderLayout.EAST);

            Day[i].add(panDay, BorderLayout.CENTER);// расположение чисел календаря
            Day[i].add(panPaysMain, BorderLayout.SOUTH);// placing number of payments

            main.add(Day[i]);
        }
        Day[0].getPreferredSize();
        // The navigation buttons and header are built only on the first call; later calls just
        // update the month label.
        if (btMonthLeft == null) {
            btMonthLeft = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_curve_left.png")));
            btMonthRight = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_curve.png")));
            CHObjectAct(btMonthLeft, 42);
            CHObjectAct(btMonthRight, 43);
            btMonth = new JButton("Місяць");
            btYear = new JButton("Рік");
            btToday = new JButton("Поточна");

            btMonth.setToolTipText("Вибір місяця");
            btYear.setToolTipText("Вибір року");
            btToday.setToolTipText("Встановлення поточної дати");
            CHObjectAct(btToday, 44);
            btMonth.setFont(UTT.MB12);
            btYear.setFont(UTT.MB12);
            btToday.setFont(UTT.MB12);

            // Панель с назвой месяца и года
            JPanel mainUp = new JPanel(new FlowLayout(FlowLayout.LEFT));
            monthYear = new JLabel(UTT.getMonthYear(calendar));

            mainUp.add(btMonthLeft);
            mainUp.add(monthYear);
            mainUp.add(btMonthRight);
            mainUp.add(new JLabel("  "));

            mainUp.add(btMonth);
            mainUp.add(btYear);
            mainUp.add(btToday);

            CHObjectAct(btYear, 45);
            CHObjectAct(btMonth, 46);
            btYear.setForeground(Color.BLUE);
            btMonth.setForeground(Color.BLUE);
            btToday.setForeground(Color.BLUE);
            monthYear.setForeground(Color.BLUE);

            lbDays = new JLabel();
            lbDays.setFont(UTT.MB18);

            monthYear.setFont(UTT.MB14);

            JPanel mainUp2 = new JPanel(new BorderLayout());
            mainUp2.add(mainUp, BorderLayout.NORTH);
            mainUp2.add(lbDays, BorderLayout.SOUTH); // буде подпись с днями
            calendarP.add(mainUp2, BorderLayout.NORTH);
        } else {
            monthYear.setText(UTT.getMonthYear(calendar));
        }

        String sd = "";
        // The weekday header text and the panel size depend on SizeMode 1 to 6; any other value
        // leaves the header empty and the size unchanged.
        switch (MyCFGK.SizeMode) {
            case 1:
                sd = "  Пн  Вт   Ср  Чт   Пт   Сб  Нд";
                calendarP.setPreferredSize(new Dimension(360, 320));
                break;
            case 2:
                sd = "   Пн     Вт     Ср     Чт     Пт     Сб     Нд";
                calendarP.setPreferredSize(new Dimension(550, 445));
                break;
            case 3:
                sd = "    Пн       Вт       Ср       Чт       Пт       Сб       Нд";
                calendarP.setPreferredSize(new Dimension(710, 570));
                break;
            case 4:
                sd = "   Пн      Вт      Ср     Чт      Пт      Сб     Нд";
                calendarP.setPreferredSize(new Dimension(600, 470));
                break;
            case 5:
                sd = "    Пн       Вт       Ср       Чт       Пт       Сб       Нд";
                calendarP.setPreferredSize(new Dimension(710, 570));
                break;
            case 6:
                sd = "     Пн         Вт          Ср          Чт         Пт          Сб          Нд";
                calendarP.setPreferredSize(new Dimension(900, 700));
                break;
        }

        lbDays.setText(sd);
        calendarP.add(main, BorderLayout.CENTER);
        // MFrame must be set, because it is revalidated and repainted to show the new grid.
        MFrame.validate();
        MFrame.repaint();

    }// ----------------------------------- createCalendarPan

    /**
     * Returns an array indexed by the day of C's month (length days+1, slot 0 unused) listing
     * which regular payments fall on each day. Type 0 is one-off, 1 daily, 2 weekly, 3 monthly and
     * 4 every three months; a series that starts after the shown month is skipped. An unknown type
     * or any exception makes the whole result null, so no day shows payments.
     */
    private ArrayList[] getMasTemplatesWithPays(Calendar C, ArrayList<TemplateItem> TI) {
        ArrayList[] AL = null;
        try {
        int DAYS_IN_MONTH = C.getActualMaximum(Calendar.DATE);

        AL = new ArrayList[DAYS_IN_MONTH + 1];
        int[] dateMas = null;

        int MonthC = C.get(Calendar.MONTH);
        int YearC = C.get(Calendar.YEAR);
        C.get(Calendar.DAY_OF_MONTH);

            int type, month, year, date;

            RegularPaymentDate RPDD;

            List<RegularPaymentDate> LS;

            for (int i = 0; i < TI.size(); i++) {
                RegularPaymentList RPL = TI.get(i).getRegularPayments();

                if (!RPL.isEmpty()) {
                    LS = RPL.getList();

                    for (int k = 0; k < LS.size(); k++) {
                        RPDD = LS.get(k);

                        Date dt2 = RPDD.getStartDate();
                        Calendar cal2 = new GregorianCalendar();
                        // Date.getYear counts from 1900 and getMonth is zero-based, which matches
                        // the Calendar fields. cal2 keeps the current time of day.
                        cal2.set(dt2.getYear() + 1900, dt2.getMonth(), dt2.getDate());

                        type = RPDD.getType();

                        month = cal2.get(Calendar.MONTH);
                        year = cal2.get(Calendar.YEAR);
                        date = cal2.get(Calendar.DAY_OF_MONTH);

                        // A one-off payment shows only in its own month and year, on its start
                        // day.
                        if (type == 0) {
                            // одноразовий платіж
                            if ((month != MonthC) || (year != YearC)) {
                                continue;
                            }

                            dateMas = new int[1];
                            dateMas[0] = date;
                        } else if (type == 1) {
                            // щодня

                            if ((YearC < year) || ((MonthC < month) && (YearC == year))) {
                                // початок пізніше за відображуваний місяць
                                continue;
                            }

                            // Daily payments list every day from the start date, or from day 1 for
                            // a series that began earlier, to the end of the month; see
                            // getDateMas.
                            dateMas = this.getDateMas(C, cal2, MonthC, 1);
                        } else if (type == 2) {
                            // щотижня
                            if ((YearC < year)
                                    || ((MonthC < month) && (YearC == year))) {
                                continue;
                            }

                            // Weekly payments step seven days from the start date and keep the
                            // days that land in the shown month.
                            dateMas = this.getDateMas(C, cal2, MonthC, 7);
                        } else if (type == 3) {
                            // щомісяця

                            dateMas = new int[1];
                            // Monthly payments use the start day in every month from the start
                            // month on, clamped to the month's length: a series starting on day 31
                            // shows on day 28 in a 28-day month.
                            dateMas[0] = cal2.get(Calendar.DAY_OF_MONTH);

                            if ((YearC < year) || ((MonthC < month) && (YearC == year))) {
                                continue;
                            }

                            // день обмежується довжиною місяця
                            if (DAYS_IN_MONTH < dateMas[0]) {
                                dateMas[0] = DAYS_IN_MONTH;
                            }
                        } else if (type == 4) {

                            // раз на 3 месяца

                            dateMas = new int[1];
                            dateMas[0] = cal2.get(Calendar.DAY_OF_MONTH);

                            if ((YearC < year) || ((MonthC < month) && (YearC == year))) {
                                continue;
                            }

                            // The four months of a three-monthly series are the start month and
                            // three further steps of three months, wrapped past index 11. Example:
                            // start month index 10 gives 10, 1, 4 and 7. As for monthly payments,
                            // the day is clamped to the month's length.
                            int[] mn = new int[4];

                            mn[0] = month;

                            mn[1] = month + 3;
                            if (mn[1] > 11)// перехід через грудень
                            {
                                mn[1] = mn[1] - 12;
                            }

                            mn[2] = mn[1] + 3;
                            if (mn[2] > 11) {
                                mn[2] = mn[2] - 12;
                            }

                            mn[3] = mn[2] + 3;
                            if (mn[3] > 11) {
                                mn[3] = mn[3] - 12;
                            }

                            // Months other than the four computed ones are skipped.
                            if ((MonthC != mn[0]) && (MonthC != mn[1]) && (MonthC != mn[2]) && (MonthC != mn[3])) {
                                continue;
                            }

                            if (DAYS_IN_MONTH < dateMas[0]) {
                                dateMas[0] = DAYS_IN_MONTH;
                            }

                        } else {
                            // An unknown type discards everything collected so far.
                            return null;
                        }

                        // The same RegularPaymentDate object is added to every day it falls on.
                        if (dateMas != null) {
                            for (int k4 = 0; k4 < dateMas.length; k4++) {
                                if (AL[dateMas[k4]] == null) {
                                    AL[dateMas[k4]] = new ArrayList<RegularPaymentDate>();
                                }
                                AL[dateMas[k4]].add(RPDD);
                            } // ~for
                        }

                    } // ~for k
                }

            } // ~for

            return AL;
        } catch (Exception e) {
            AL = null;
        }

        return AL;
    }// -------------------------------------------- getMasTemplatesWithPays

    /**
     * Moves cal2 forward in steps of sh days and collects the day numbers on or after C, the shown
     * month's first day. The loop runs on while nothing has been collected and stops once cal2
     * leaves month MonthC. Example: weekly, started on the 10th of a 31-day previous month: 10,
     * 17, 24 and 31 are skipped, then 7, 14, 21 and 28 are kept. cal2 is changed in place.
     */
    private int[] getDateMas(Calendar C, Calendar cal2, int MonthC, int sh) {
        ArrayList<Integer> days = new ArrayList<>();
        int M = -1;
        do {
            if (cal2.equals(C) || cal2.after(C)) {

                days.add(cal2.get(Calendar.DAY_OF_MONTH));
                if (M == -1) {
                    M = MonthC;
                }

            }
            cal2.add(Calendar.DAY_OF_MONTH, sh);

        } while ((M == -1) ? true : (M == cal2.get(Calendar.MONTH)));

        int[] dateMas = new int[days.size()];

        for (int k4 = 0; k4 < dateMas.length; k4++) {
            dateMas[k4] = days.get(k4);
        }
        return dateMas;

    }

    /**
     * Renders list items that are themselves JPanels: the panel is recoloured for the selection
     * state and returned as the cell; any other value is drawn as a "???" label.
     */
    public class ImageListCellRenderer implements ListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList jlist, Object value, int cellIndex, boolean isSelected,
                                                      boolean cellHasFocus) {

            if (value instanceof JPanel) {
                Component component = (Component) value;

                SpravPanK.this.setBorder(isSelected ? UIManager.getBorder("Table.focusCellHighlightBorder")
                        : UIManager.getBorder("Table.focusCellHighlightBorder"));

                // Selected rows take the table selection colours from UIManager; unselected rows
                // are white.
                component.setForeground(isSelected ? UIManager.getColor("Table.selectionForeground") : Color.white);

                component.setBackground(isSelected ? UIManager.getColor("Table.selectionBackground") : Color.white);

                // Установтаем панель в качестве возвращаемого значения.
                return component;
            } else {
                // Для інших значень повертається мітка-заглушка.
                return new JLabel("???");
            }

        }
    }

    /**
     * Create and delete apply only to user items, so they follow which list was pressed last.
     */
    private void setEnBut(boolean mode) {
        btCreate.setEnabled(mode);
        btDel.setEnabled(mode);
    }

    protected void clearFindBank() {
        tfFindBank.setText("");

    }

    protected void clearFindValuta() {
        tfFindValuta.setText("");

    }

    /**
     * Builds the bank table from findmas_Bank, reading matches up to the first -1. Column 1 holds
     * the MFO, column 2 the name and column 3 the index into UTT.UI.BankList. Example: [4, 9, -1,
     * ...] gives two rows, for banks 4 and 9. Without a list or matches the table is emptied.
     */
    private void GetFindBankLocalDict() {

        if ((UTT.UI.BankList != null) && (findmas_Bank != null)) {
            int len = findmas_Bank.length;
            // кінець результатів пошуку позначено -1
            for (int h = 0; h < findmas_Bank.length; h++) {
                if (findmas_Bank[h] == -1) {
                    len = h;
                    break;
                }
            }

            CreateTableBank(len);

            for (int i = 0; i < len; i++) {
                tabb_bank.taa.setValueAt("false", i, 0);
                tabb_bank.taa.setValueAt(UTT.AllignToMaxLeft(UTT.UI.BankList[findmas_Bank[i]][0].trim(), 7, ' '), i, 1);
                tabb_bank.taa.setValueAt(" " + UTT.UI.BankList[findmas_Bank[i]][1].trim(), i, 2);
                tabb_bank.taa.setValueAt(String.valueOf(findmas_Bank[i]), i, 3);

            }
            // f15 calls this only after filterBank found at least one match, so row 0 exists.
            tabb_bank.taa.setRowSelectionInterval(0, 0);
        } else {
            CreateTableBank(0);

        }
        validate();
    }

    /**
     * Applies the bank filter. Matches give a filtered table, a non-empty text without matches
     * gives an empty table, and an empty text restores the full list.
     */
    protected void f15(WriteLogFile wLog, JFrame MFrame) {
        if (filterBank()) {
            GetFindBankLocalDict();
        } else {
            if (tfFindBank.getText().trim().length() > 0) {
                CreateTableBank(0);
                MFrame.validate();
            } else {
                GetBankLocalDict(wLog, false, MFrame);
            } // полный список тут
        }
    }

    /**
     * The bank list is read from Dic/bank.dct only on first use and then kept in UTT.UI.BankList;
     * read errors are only logged.
     */
    protected void GetBankLocalDict(WriteLogFile wLog, boolean mode, JFrame MFrame) {
        // довідник банків читається з файлу при першому зверненні
        try {
            if (UTT.UI.BankList == null) {
                UTT.UI.BankList = ReadBankDctFile(MyCFGK.WorkingDirectory + "/Dic/bank.dct");
            }
            formMFOTable(mode, MFrame);

        } catch (Exception e) {
            wLog.Write("GetBankLocalDict e=" + e);
        }
    }

    /**
     * Fills the bank table with the whole list, storing each row's index in column 3. With no list
     * the table is emptied, and when mode is true the user is told the directory is empty.
     */
    protected void formMFOTable(boolean mode, JFrame MFrame) {
        // сформировать таблицу
        if (UTT.UI.BankList != null) {

            CreateTableBank(UTT.UI.BankList.length);

            for (int i = 0; i < UTT.UI.BankList.length; i++) {
                tabb_bank.taa.setValueAt("false", i, 0);

                tabb_bank.taa.setValueAt(UTT.AllignToMaxLeft(UTT.UI.BankList[i][0].trim(), 7, ' '), i, 1);
                tabb_bank.taa.setValueAt(" " + UTT.UI.BankList[i][1].trim(), i, 2);
                tabb_bank.taa.setValueAt(String.valueOf(i), i, 3);

            }
            tabb_bank.taa.setRowSelectionInterval(0, 0);

            MFrame.validate();
        } else {
            CreateTableBank(0);
            MFrame.validate();

            if (mode) {
                JOptionPane.showMessageDialog(MFrame, "Довідник пустий !", " Повідомлення ", 2);
            }
        }

    }

    /**
     * Replaces five tables with empty ones; the budget and BRC tables are left as they are.
     */
    protected void clearTables() {
        CreateTableCor(0);
        CreateTableNazn(0);
        CreateTableBank(0);
        CreateTableVal(0);
        CreateTableShablon(0);

    }

    /**
     * Applies the currency filter. An empty text restores the full list, because filterValuta has
     * reset all matches to -1 and SpravPan_btFindValuta reads that as "no filter".
     */
    protected void f14() {
        if (filterValuta()) {
            SpravPan_btFindValuta();
        } else {
            if (tfFindValuta.getText().trim().length() > 0) {
                CreateTableVal(0);
                validate();
            } else {
                SpravPan_btFindValuta();
            }
        }

    }

  //установка размеров под разрешение экрана
  protected void setMySize2(int rx,int ry)
   { xx=rx; yy=ry;
     // Pushes the new resolution into each table that already exists and lets it resize itself;
     // the tab pane is resized last.
     if (tabb_cor!=null)
       { tabb_cor.xx=rx;
         tabb_cor.yy=ry;
         tabb_cor.setMySize();
       }

     if (tabb_bank!=null)
       { tabb_bank.xx=rx;
         tabb_bank.yy=ry;
         tabb_bank.setMySize();
       }
     if (tabb_nazn!=null)
       { tabb_nazn.xx=rx;
         tabb_nazn.yy=ry;
         tabb_nazn.setMySize();
       }
     if (tabb_shab!=null)
       { tabb_shab.xx=rx;
         tabb_shab.yy=ry;
         tabb_shab.setMySize();
       }
     if (tabb_valcurs!=null)
       { tabb_valcurs.xx=rx;
         tabb_valcurs.yy=ry;
         tabb_valcurs.setMySize();
       }
    if (tabb_Budget!=null)
     { tabb_Budget.xx=rx;
       tabb_Budget.yy=ry;
       tabb_Budget.setMySize();
     }
    if (tabb_BRC!=null)
     { tabb_BRC.xx=rx;
       tabb_BRC.yy=ry;
       tabb_BRC.setMySize();
     }

     setMySize();
   }

  //есть ли в списке курсы банка (покупка/продажа)
  static protected void SetBanksCursPresent(ValCurs VC[])
   { banksCursPresent=false;
     // "." marks a missing rate, and the first record with a buy or sell rate other than "." sets
     // the flag. A null list or a UserInfo.Version below Version leaves it false.
     if (VC==null || UserInfo.Version<Version) return;
     for (int i=0;i<VC.length;i++)
       if (!".".equalsIgnoreCase(VC[i].Curs1) ||
           !".".equalsIgnoreCase(VC[i].Curs2))
         { banksCursPresent=true;
           return;
         }
   }


  /**
   * Sets the tab pane size for known screen sizes. The checks run in order and the first match
   * wins; sizes that match none leave the preferred size as it was. Example: 1366x768 reaches the
   * yy==768 branch and gets 1345x590; 1680x1050 falls to the xx>=1280, yy>=1024 branch and gets
   * 1260x855.
   */
  private void setMySize()
   {
    btFindValuta.setText(" Фільтрувати ");   //  @jve:decl-index=0:
    if (xx==1280 && yy==800)
      {
        tpSprav.setPreferredSize(new Dimension(1260, 620));  //  @jve:decl-index=0:
      }
    else
     if (xx==1440 && yy==900)
      {
        tpSprav.setPreferredSize(new Dimension(1420,730));  //  @jve:decl-index=0:
      }
    else
    if (xx==1600 && yy==900)
     {
       tpSprav.setPreferredSize(new Dimension(1580,730));  //  @jve:decl-index=0:
     }
    else
     if (xx==1920 && yy==1080)
      {
        tpSprav.setPreferredSize(new Dimension(1905,910));  //  @jve:decl-index=0:
      }
    else
    if (xx>=1366 && yy==768)
      {
        tpSprav.setPreferredSize(new Dimension(1345,590));  //  @jve:decl-index=0:
      }
    else
    if (xx>=1280 && yy>=1024)
     {
       tpSprav.setPreferredSize(new Dimension(1260, 855));  //  @jve:decl-index=0:
     }
    else
    if (xx>=1024 && xx<1280 && yy>=720 && yy!=800)
     {
       tpSprav.setPreferredSize(new Dimension(1005, 585));  //  @jve:decl-index=0:
     }
    else
    if (xx>=800 && xx<1024 && yy>=600  && yy<720)
     {
       tpSprav.setPreferredSize(new Dimension(780, 455));  //  @jve:decl-index=0:
     }
   }


  //заполнение таблицы курсов валют
  protected void SpravPan_PutTable(int len,boolean mode,ValCurs vc1[])
   {
     // A null argument reuses the shared list in UTT.UI.vc; a non-null one replaces it.
     if (vc1==null)
        vc1=UTT.UI.vc;
     else
       UTT.UI.vc=vc1;
     if (UTT.UI.vn==null || UTT.UI.vc==null)
       { CreateTableVal(0); }
     else
       { CreateTableVal(len);
         // Builds len rows. In filtered mode row i shows vc[findmas_Valuta_vc[i]], otherwise
         // vc[i]. The currency name is found by matching dCod in UTT.UI.vn, and a rate without a
         // matching name leaves its row empty.
         for (int i=0; i<len; i++)
           for (int k=0;k<UTT.UI.vn.length;k++)
             { int ind=i;
               if (mode) ind=findmas_Valuta_vc[i];
               if (UTT.UI.vc[ind].dCod==UTT.UI.vn[k].dCod)
                 {
                   tabb_valcurs.taa.setValueAt("false",i,0);
                   tabb_valcurs.taa.setValueAt(UTT.AllignToMaxLeft(
                   String.valueOf(UTT.UI.vn[k].dCod),5,' ')+
                   UTT.AllignToMaxLeft(UTT.UI.vn[k].cCod,5,' '),i,1);
                   tabb_valcurs.taa.setValueAt(" "+(UTT.AllignToMaxLeft(UTT.UI.vc[ind].Base,8,' ')+
                                    " "+UTT.AllignToMax(UTT.UI.vn[k].Name,34,' ')).trim(),i,2);

                   tabb_valcurs.taa.setValueAt(" "+UTT.UI.vc[ind].Curs,i,4);
                   //исходный номер строки
                   tabb_valcurs.taa.setValueAt(String.valueOf(i),i,7);
                   // With bank rates present, column 3 gets date and time, and columns 5 and 6 get
                   // the buy and sell rates unless they are "."; otherwise column 3 holds only the
                   // date.
                   if (banksCursPresent)
                    { tabb_valcurs.taa.setValueAt(" "+UTT.Date(UTT.UI.vc[ind].Dt,"/")+
                                                  " "+UTT.Time(UTT.UI.vc[ind].Tm.toDate()),i,3);
                     if (!".".equals(UTT.UI.vc[ind].Curs1))
                       tabb_valcurs.taa.setValueAt(" "+UTT.UI.vc[ind].Curs1,i,5);
                     if (!".".equals(UTT.UI.vc[ind].Curs2))
                       tabb_valcurs.taa.setValueAt(" "+UTT.UI.vc[ind].Curs2,i,6);
                    }
                   else
                    //дата
                    tabb_valcurs.taa.setValueAt(UTT.AllignToMaxLeft(UTT.Date(UTT.UI.vc[ind].Dt,"/"),11,' '),i,3);
                   // Only the first matching name entry is used.
                   break;
                 }
             }
         tabb_valcurs.taa.setRowSelectionInterval(0,0);
       }
     tabb_valcurs.updateUI();
     tabb_valcurs.validate();
     tabb_valcurs.repaint();
   }

  /**
   * Enables or disables every tab whose title equals name exactly.
   */
  protected void setEnableTab(String name,boolean mode)
   {
     for (int i=0; i<tpSprav.getTabCount(); i++)
      if (tpSprav.getTitleAt(i).equals(name))
        tpSprav.setEnabledAt(i,mode);
   }



  //поиск при вводе в поле
  private void CHObject(JComponent JObj,final int mode)
   { JObj.addKeyListener(new KeyAdapter()
      {
        // Enter (key code 10) is skipped; every other released key reruns the search from the
        // first row. Mode 1 is currencies, 2 purposes, 3 templates, 4 correspondents and 5 banks.
        public void keyReleased(KeyEvent e)
         { //еслиентер, то
           if (e.getKeyCode()==10) return;
           switch (mode)
            { case 1 : findValuta(true);break;
              case 2 : findNazn(true);break;
              case 3 : findShablon(true);break;
              case 4 : findKorr(true);break;
              case 5 : findBank(true);break;
            }
         }
      });
   }


  /**
   * All-currencies view: shows the date field, puts the saved rate list vc_buf back into
   * UTT.UI.vc, redraws it unfiltered and reselects the row remembered by func2. Nothing is drawn
   * when no list was saved.
   */
  private void func1()
   {card.show(pvCard, "1");
    UTT.UI.vc=vc_buf;
    //список курсов не загружен
    if (UTT.UI.vc==null) return;
    SpravPan_PutTable(UTT.UI.vc.length,false,null);
    tabb_valcurs.taa.setRowSelectionInterval(numInVc,numInVc);
   }

  /**
   * Monthly view: remembers the selected rate row (0 when none) and shows the month and year
   * combos.
   */
  private void func2()
   {
     numInVc=tabb_valcurs.taa.getSelectedRow();
     if (numInVc==-1) numInVc=0;
     card.show(pvCard, "2");
   }

  /**
   * Modes 1 and 2 expect a JRadioButton and call func1 or func2; every other mode expects a
   * JButton and calls f(mode). A component of the wrong kind fails with ClassCastException.
   */
  private void CHObjectAct(JComponent JObj,final int mode)
   { if (mode==1 || mode==2)
      { JRadioButton JB=((JRadioButton)JObj);
        JB.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent event)
            { switch (mode)
               { case 1: func1();break;
                 case 2: func2();break;
               }
            }
          });
       }
     else
      { JButton JB=((JButton)JObj);
        JB.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent event)
            { f(mode); }
          });
      }
   }


  //демонстрационный шаблон
  protected void addDemoSh()
   {
     // In the demo version, and only when no templates exist, one sample template is created and
     // saved to shab.dct.
     if (UTT.demoVer())
       {
         if (ShablonList==null)
          {
            Shablon shab=new Shablon();
              shab.Acc="26002004538002";
              shab.Mfo="380764";
              shab.Name="ТОВ \"РОЗЕТКА\"";
              shab.Bank="АКБ \"НАДРА\", М.КИЇВ";
              shab.Okpo="34047188";
              shab.Nazn="Оплата за товар...";
              shab.N_shablon="Розетка, Интернет-магазин";
              ShablonList=new Shablon[1];
              ShablonList[0]=shab;
              SaveShablonDct(false);
          }
       }
   }

  /**
   * Drops the cached budget lists. With cleanVal the currency names and rates, including the saved
   * copy vc_buf, are dropped too.
   */
  protected void clearData(boolean cleanVal)
   {
     BudgetsInCash=null;
     BudgetsForViewDocs=null;
     BudgetHistory=null;

     if (cleanVal && UTT.UI!=null)
      {
        UTT.UI.vn=null;
        UTT.UI.vc=vc_buf=null;
      }
   }

  //поиск названия банка по МФО
  protected static String findBankName(String Mfo,String ret0)
   { 

     // ret0 is returned unless the list exists and the MFO has six characters starting with '3' or
     // '8'; in that case the first exact match in UserInfo.BankList gives the name.
     String bank=ret0;
     if (UserInfo.BankList==null || Mfo.length()!=6 ||
        (Mfo.charAt(0)!='3' && Mfo.charAt(0)!='8')) return(bank);

     for (int i1=0,n1=UserInfo.BankList.length;i1<n1;i1++)
      if (Mfo.compareTo(UserInfo.BankList[i1][0])==0)
       { bank=UserInfo.BankList[i1][1];
         break;
       }
     return(bank);
   }

  //окно с текстом ошибок
  protected void viewErrRun(String title,String data,ArrayList<String> sb)
   { ViewWinK viewErr=new ViewWinK(MFrame,title,data,sb,MyCFGK.WorkingDirectory);
     viewErr.setLocationRelativeTo(MFrame);
     viewErr.setVisible(true);
   }

   
  //загрузка лимитов бюджета из файла xls
  private void LimitsFromFile()
   {
     // Imports budget limits from an XLS file after copying jxl.jar. The file has to list exactly
     // the budget's article numbers. Differences in either direction are reported and nothing
     // changes; when the sets match, changed limits are written into EBD.BDT and the budget is
     // sent with EBD.btSend.
     if (!UTT.copyLib(false,"jxl.jar",client_r.wLog,MFrame,MyCFGK.WorkingDirectory))
       return;

     JFileChooser fdial=new JFileChooser();
     fdial.setCurrentDirectory(new File(MyCFGK.tfImportPath.getText().trim()));
     fdial.setDialogTitle("Імпорт");
     fdial.setSelectedFile(new File("Budget.xls"));
     fdial.setFileFilter(new XLSFile(true));
     fdial.setApproveButtonToolTipText(" Вибрати");
     fdial.setApproveButtonText(" Вибрати");
     int result=fdial.showDialog(MFrame," Вибрати");
     if (result==JFileChooser.ERROR_OPTION || result==JFileChooser.CANCEL_OPTION) return;

     String fn=fdial.getSelectedFile().getPath();

     try
      { String res;
        StringBuilder SB;
        int i,ii;
        
        // The budget dialog has to hold articles; otherwise the user is warned before any file is
        // read.
        if (EBD.BDT==null || EBD.BDT.L==null)
          { JOptionPane.showMessageDialog(MFrame,"Бюджет не має статей !",
                  " Повідомлення ",JOptionPane.WARNING_MESSAGE);
            return;
          }
      
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ExcellRW exlRW=new ExcellRW();
        res=exlRW.read(fn);
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     
        // An empty result means success. "*" is treated as a structure error, "!" as a file
        // without records, and any other text is shown as the error description.
        if (!res.isEmpty())
          { if ("*".equals(res))
             { res="Помилка структури (код 514):\nФайл "+fn; }
            else 
             { if ("!".equals(res))
                { res="Файл не містить записів!"+fn; }
               else 
                { res="Операція завершена неуспішно !\n"+res;}
             }
            JOptionPane.showMessageDialog(MFrame,res,
                 " Повідомлення ",JOptionPane.WARNING_MESSAGE);
            return;
          }
      
        //признак изменения лимитов: 3 - нет, 4 - есть
        UTT.filesSize=3L;
        SB=new StringBuilder();
        // exlRW.sizes is used as the file's article numbers, parallel to exlRW.forBudget, which
        // holds their limit texts.
        i=exlRW.sizes.length;
        //статьи бюджета, которых нет в файле
        int Len=0;
        for (int i1=0;i1<EBD.BDT.L.length;i1++)
         {
          for (ii=0;ii<i;ii++)
           if (EBD.BDT.L[i1].Num==exlRW.sizes[ii]) break;
           
          // The inner loop leaves ii equal to i when no file entry matched, which marks the
          // article as missing from the file.
          if (ii>=i) 
            { if (SB.length()==0)
               { SB.append(" У файлі немає статей, які є у бюджеті. Номери статей:\n  ");
                 res=String.valueOf(EBD.BDT.L[i1].Num);
                 SB.append(res);
                 Len=res.length();
               }
              else
               { res=String.valueOf(EBD.BDT.L[i1].Num);
                 // Numbers are joined with ", " and wrapped once a line would pass 55 characters.
                 // Example: with 52 characters on the line, "123" needs 52+3+2=57, so it starts a
                 // new line and Len restarts at 3.
                 if (Len+res.length()+2>55)
                   { Len=res.length();
                     SB.append(",\n  "+res);
                   }
                  else
                   { Len+=res.length()+2;
                     SB.append(", "+res);
                   }
               }
            }
         }
        if (SB.length()>0) SB.append(".\n\n");
        // write stays true until the first file-only number is reported, so that heading is added
        // once.
        boolean write=true;
        //статьи файла, которых нет в бюджете
        for (i=0;i<exlRW.sizes.length;i++)
         if (exlRW.sizes[i]!=0)
          { for (ii=0;ii<EBD.BDT.L.length;ii++)
             if (EBD.BDT.L[ii].Num==exlRW.sizes[i]) break;

            // File entries equal to 0 are skipped; every other entry has to exist in the budget.
            if (ii>=EBD.BDT.L.length) 
             { if (write) 
                { write=false;
                  SB.append(" У бюджеті немає статей, які є у файлі. Номери статей:\n  ");
                  res=String.valueOf(exlRW.sizes[i]);
                  SB.append(res);
                  Len=res.length();
                }
               else
                { res=String.valueOf(exlRW.sizes[i]);
                  if (Len+res.length()+2>55)
                   { Len=res.length();
                     SB.append(",\n  "+res);
                   }
                  else
                   { Len+=res.length()+2;
                     SB.append(", "+res);
                   }
                }
             }
          }
        if (!write) SB.append(".\n\n");
        // Any mismatch stops the import, and both lists are shown together.
        if (SB.length()>0)
         {
           viewErrRun("Під час виконання операції виникли помилки",
                      " Список статей у файлі має співпадати\n  "+
                      "зі списком статей бюджету!\n\n"+SB.toString(),null);
         }
        
        else
         {
           MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
           for (i=0;i<EBD.BDT.L.length;i++)
             {
               for (ii=0;ii<exlRW.sizes.length;ii++)
                if (EBD.BDT.L[i].Num==exlRW.sizes[ii])
                  {
                    // Only limits whose text differs are rewritten and logged, and each change
                    // sets UTT.filesSize to 4.
                    if (!EBD.BDT.L[i].getLimitNo0().equals(exlRW.forBudget[ii]))
                      {
                        client_r.wLog.Write("UpdLine Num="+EBD.BDT.L[i].Num+" OldS="+
                                   EBD.BDT.L[i].getLimitNo0()+" NewS="+
                                   UTT.getSumFromStr(exlRW.forBudget[ii],true,","));
                        EBD.BDT.L[i].setLimit(exlRW.forBudget[ii]);
                        UTT.filesSize=4L;
                      }
                    break;
                  }
           }
           MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           JOptionPane.showMessageDialog(MFrame,"Операція успішно завершена.",
                " Повідомлення ",JOptionPane.INFORMATION_MESSAGE);
           client_r.wLog.Write("LimitsFromFile Ok! IdB="+EBD.BDT.IdB+" IdC="+new String(EBD.BDT.IdC));
           if (UTT.filesSize==4L)
             //отправка изменённого бюджета
             EBD.btSend.doClick();
         }
      }
     catch(Exception e)
      { client_r.wLog.Write("LimitsFromFile fn="+fn+" e="+e.toString());
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(MFrame,
           "Операція завершена неуспішно !\n"+
           "Перезавантажте програму і інтернет браузер(якщо був запуск з сайту) та повторіть операцію.",
           " Повідомлення ",JOptionPane.WARNING_MESSAGE);
        return;
      }
     catch(Error er1)
      { client_r.wLog.Write("LimitsFromFile fn="+fn+" er1="+er1.toString());
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(MFrame,
           "Операція завершена неуспішно !\n"+
           "Перезавантажте програму і інтернет браузер(якщо був запуск з сайту) та повторіть операцію.",
           " Повідомлення ",JOptionPane.WARNING_MESSAGE);
        return;
      }
   }

	/**
	 * Saves the open budget to an XLS file chosen by the user, together with one row per own
	 * account (client name, MFO, account, currency and balance text), and opens the file when
	 * writing succeeded.
	 */
	private void SaveBudgetInFile()
	{
      if (!UTT.copyLib(false,"jxl.jar",client_r.wLog,MFrame,MyCFGK.WorkingDirectory)) return;
	  JFileChooser fdial=new JFileChooser();

      fdial.setCurrentDirectory(new File(MyCFGK.tfExportPath.getText().trim()));
      fdial.setDialogTitle("Збереження бюджета");
      fdial.setApproveButtonToolTipText("Зберегти");

	  fdial.setSelectedFile(new File("Budget.xls"));

      fdial.setFileFilter(new XLSFile(true));


      int result = fdial.showDialog(MFrame, "Зберегти");

	  if (!(result==JFileChooser.CANCEL_OPTION||result==JFileChooser.ERROR_OPTION))
	  {
         String fn=fdial.getSelectedFile().getPath();
		 try
		 {
			 // Frame.setCursor(int) with 3 shows the wait cursor and with 0 the default cursor.
			 MFrame.setCursor(0x03);
			 String[][] accSum=new String[UTT.UI.A.length][5];
			 for (int i=0;i<UTT.UI.A.length;i++)
			 {
				 accSum[i][0]=UTT.UI.A[i].CliName;
				 // A six-character Sub field is used as the account's MFO; anything else falls
				 // back to UTT.UI.Mfo.
				 if (UTT.UI.A[i].Acc.Sub.trim().length()==6) accSum[i][1]=UTT.UI.A[i].Acc.Sub.trim();
				 else accSum[i][1]=UTT.UI.Mfo;
				 accSum[i][2]=UTT.UI.A[i].Acc.Acc;
				 accSum[i][3]=UTT.UI.A[i].Acc.Val;
				 accSum[i][4]=UTT.getSumFromStr(UTT.UI.A[i].Summa,MyCFGK.sumWithPlaces.isSelected(),",");
			 }
			 ExcellRW exlRW=new ExcellRW(EBD.sizes,accSum);
			 if (exlRW.exelSet(fn,EBD.tabb.taa,null,MFrame,true)) UTT.openF(fn,client_r.wLog,MFrame,true);
		 }
		 catch (Exception e)
		 {
			client_r.wLog.Write("SaveBudgetInFile e="+e.toString());
			MFrame.setCursor(0x00);
		 	JOptionPane.showMessageDialog(MFrame,"Операція завершена неуспішно !\nПерезавантажте програму і інтернет браузер(якщо був запуск з сайту) та повторіть операцію.", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
			return;
		 }
		 catch (Error er1)
		 {
			client_r.wLog.Write("SaveBudgetInFile er1="+er1.toString());
		 	MFrame.setCursor(0x00);
		 	JOptionPane.showMessageDialog(MFrame,"Операція завершена неуспішно !\nПерезавантажте програму і інтернет браузер(якщо був запуск з сайту) та повторіть операцію.", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
			return;
		 }
		MFrame.setCursor(0x00);
	  }
	}

    /**
     * Lets the user pick a BRC code and writes it into the payment purpose as "~code~". Only debit
     * rows valid today according to BRCdate are listed. Without a loaded table an error is shown;
     * without valid rows nothing happens.
     */
    protected void btBRCClick(JFrame MFrame,NewPayT newpay)
    {
      if ((BRC==null)||(BRC.length==0))
      {
		JOptionPane.showMessageDialog(MFrame,"Код помилки 503.\nДовідник БРЦ не завантажено. Завантажте довідник", "Довідник БРЦ",JOptionPane.ERROR_MESSAGE);
        return;
      }
		int cou=0;
		String[] strmass=new String[BRC.length];
		for (int i=0;i<BRC.length;i++)
			{
				if (BRCdate(i))
				{
					cou++;
					// Each row starts with EXPR2 padded to 10 characters, which is how the chosen
					// code is read back from the first 10 characters.
					strmass[i] = UTT.AllignToMax(BRC[i].EXPR2,10,' ')+" "+UTT.AllignToMax(BRC[i].EXPR3,60,' ')+" "+UTT.AllignToMax(BRC[i].EXPR5,10,' ')+" "+UTT.AllignToMax(BRC[i].EXPR6,10,' ');
				}
				else strmass[i]="null";
			}
		if (cou==0) return;
		String[] strmass1=new String[cou];
		cou=0;
		for (int i=0;i<strmass.length;i++)
			{
				// Rows that failed BRCdate were stored as the text "null" and are dropped here.
				if (!"null".equalsIgnoreCase(strmass[i]))
				{
					strmass1[cou] = strmass[i];
					cou++;
				}
			}


		MyDictK dlgBRC = new MyDictK(MFrame,"Вибір коду БРЦ",strmass1,0);
        dlgBRC.setLocationRelativeTo(newpay);
		dlgBRC.setVisible(true);
		if (dlgBRC.idx!=-1)
		{
			String taN=newpay.taNazn.getText().trim();
			// Everything from the first "~" on is removed, so picking again replaces the old code
			// instead of adding a second one.
			int idx=taN.indexOf("~");
			if (idx!=-1) taN=taN.substring(0,idx);
			// Text longer than 148 characters is cut to 148 before the code is appended. Example:
			// the purpose "ABC~X1~" becomes "ABC", then "ABC~", the new code and "~".
			if (taN.length()>148)
  				newpay.taNazn.setText(taN.substring(0,148)+"~"+dlgBRC.Stidx.substring(0,10).trim()+"~");
			else
				newpay.taNazn.setText(taN+"~"+dlgBRC.Stidx.substring(0,10).trim()+"~");
		}
    }

   /**
    * Action dispatcher for the codes set through CHObjectAct: 3-7 find next; 8 new budget; 9, 10
    * and 16 open the selected budget; 11-15 act on the open budget dialog; 20-23 forward to
    * article buttons; 30-32 budget export, import and limits; 33-50 template lists, calendar and
    * regular payments.
    */
   protected void f(int mode)
    {
      switch (mode)
       {
       	case 3:
       		findKorr(false);
       		break;
       	case 4:
       		findBank(false);
       		break;
       	case 5:
       		findNazn(false);
       		break;
       	case 6:
       		findShablon(false);
       		break;
       	case 7:
       		findValuta(false);
       		break;
        // Mode 8, wired to btCreateNewBudget, falls through with BG still null; the other three
        // need a selected row.
        case 8:

        case 9:
        case 10:
        case 16:
        	Budget BG=null;
            if ((mode==9)||(mode==10)||(mode==16))
            {
              if (tabb_Budget.taa.getSelectedRow()==-1)
              {
          	    JOptionPane.showMessageDialog(MFrame,"Оберіть бюджет зі списку !", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
			    break;
              }
              // The copy shares the article array, IdC and the date objects with the listed
              // budget, so changes to its articles also show in BudG.
              BG =new Budget(1);
              Budget BG1=BudG[tabb_Budget.taa.getSelectedRow()];
              BG.Db=BG1.Db;
			  BG.De=BG1.De;
			  BG.IdB=BG1.IdB;
			  BG.L=BG1.L;
			  BG.IdC=BG1.IdC;
			  BG.Stat=BG1.Stat;
              // A budget without articles opens no dialog.
              if (BG.L==null) break;
            }

        	EBD =new EditBudgetDialog(MFrame,mode,BG,isUP);

            CHObjectAct(EBD.btCancel,11);
            CHObjectAct(EBD.btSend,12);
 			CHObjectAct(EBD.btSave,14);

            CHObjectAct(EBD.btExport,30);
            CHObjectAct(EBD.btImport,31);
            CHObjectAct(EBD.btLimitsFromFile,32);

            CHObjectAct(EBD.btHelp,23);
            CHObjectAct(EBD.btGetBudgetDic,15);
            // Only mode 10 wires the budget-line button.
            if (mode==10) CHObjectAct(EBD.btBudgetLine,13);

            // Closing the window goes through closeBudgetEdit, which can ask before discarding a
            // new budget.
            EBD.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE );
            EBD.addWindowListener(new WindowListener()
				{
					public void windowActivated(WindowEvent event){}

   					public void windowClosed(WindowEvent event){}

    				public void windowClosing(WindowEvent event){closeBudgetEdit();}

    				public void windowDeactivated(WindowEvent event){}

    				public void windowDeiconified(WindowEvent event){}

    				public void windowIconified(WindowEvent event){}

    				public void windowOpened(WindowEvent event){}
				});

        	EBD.setLocationRelativeTo(MFrame);
            EBD.setVisible(true);

        	break;
    	case 11:
    		closeBudgetEdit();
    		break;
    	case 12:
			{
        	  // Send: the period text is checked first, then EBD.BDT has to exist, and the dates
        	  // are stored into BDT just before btSendBudget is clicked.
        	  String dd=EBD.tfFirstData.getText()+" - "+EBD.tfLastData.getText();
       	  	  if (UTT.GetPeriodDates(dd,true,UTT.periodDates)==null)
       	  	    {
       	  	      JOptionPane.showMessageDialog(MFrame,"Невірно набрана дата !"+UTT.getPeriodErrorMessage(UTT.periodDates)," Повідомлення ",JOptionPane.ERROR_MESSAGE);
				  break;
       	 	    }
              	if (EBD.BDT==null)
                {
			  	    JOptionPane.showMessageDialog(MFrame,"Бюджет не має статей !"," Повідомлення ",JOptionPane.ERROR_MESSAGE);
					break;
                }
              	java.util.Date Db=UTT.GetDateFromString(EBD.tfFirstData.getValue().toString(),true);
             	java.util.Date De=UTT.GetDateFromString(EBD.tfLastData.getValue().toString(),true);
       	  	  long tm =System.currentTimeMillis();
       	  	  // For the budget matching BudGTek the period has to contain now; its end is extended
       	  	  // by 86,399,000 ms (23 h 59 min 59 s) to cover the whole last day. When now lies
       	  	  // outside, the user is told document creation will be blocked: "Так" still stores
       	  	  // the dates and sends, "Ні" sends nothing.
       	  	  if ((BudGTek!=null)&&((EBD.BDT.IdB==BudGTek.IdB)&&((tm>(De.getTime()+(3600*23*1000)+60*59*1000+59*1000))||(tm<Db.getTime()))))
       	  	  {
          		Object[] options1 = {"Так","Ні"};
          		int reply=JOptionPane.showOptionDialog( MFrame,
          		"Увага!\nВказаний період дат поточного бюджета\nвиходит за рамки сьогоднішньої дати.\nСтворення документів буде заблоковане.",
																	" Повідомлення ", JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options1,options1[0]);
				if (reply==JOptionPane.YES_OPTION)
                {
					EBD.BDT.Db= new VtDt(Db);
		            EBD.BDT.De= new VtDt(De);
                    btSendBudget.doClick();
                }
                break;
       	  	  }

               EBD.BDT.Db= new VtDt(Db);
               EBD.BDT.De= new VtDt(De);
               btSendBudget.doClick();
        	  break;
			}
        case 13:
           btBudgetLine.doClick();
           break;
        case 14:
           SaveBudgetInFile();
           break;
        case 15:
           btBudgetDic.doClick();
           break;




        // Codes 20-23 forward to btCreateArt, btEditArt, btDelArt and btHelp.
        case 20:
           btCreateArt.doClick();
           break;
       	case 21:
           btEditArt.doClick();
           break;
       	case 22:
           btDelArt.doClick();
           break;
       	case 23:
           btHelp.doClick();
           break;
       	case 30:
           ExportBudgetOut();
           break;
       	case 31:
           btImport.doClick();
           // After an import the dialog's tree is rebuilt from EBD.BDT.
           if (EBD.BDT!=null) EBD.setTreeData(EBD.BDT);
           break;
        case 32:
           LimitsFromFile();
           break;

        case 33:
        	backJList(false,JR);
   		    break;
 	    case 34:
   			createNewShab();
        	break;
		case 35:
				selectIcon();
      		break;
   		case 36:
   				backJList(true,JL);
			break;
   		case 37:
   				delShab();
       	break;
   		case 38:
   				editShab();
       	break;
    	case 39:
    			addShab();
		    break;
    	case 40:
    			WorkWithDocsShablons(true);
    		break;
    	case 41:
    			WorkWithDocsShablons(false);
    		break;
    	case 42:
    			calendarShift(-1);
    		break;
    	case 43:
    			calendarShift(1);
    		break;
    	case 44:
    			setTodayData();
    		break;
    	case 45:
    			selectMonthYear(false);
    		break;
    	case 46:
    			selectMonthYear(true);
    		break;
    	case 47:
    			EditRegPay(1);
    		break;
    	case 48:
    			EditRegPay(0);
			break;
    	case 49:
    			EditRegPay(2);
			break;
    	case 50:
    			showShab();
			break;

      }
    }
   /**
    * Handles the template-type chooser. The last row creates a plain template through
    * CreateNewGroupF mode 1; any other row selects the matching document form from
    * UTT.UI.DopFormNumRP, clicks btNew_v and turns the resulting DD into a template with createTI.
    */
   private void showShab()
    {
    	int ind=SSH.JLst.getSelectedIndex();
    	if (ind==-1)
    	{
            JOptionPane.showMessageDialog(MFrame,"Не обрано жодного елементу!", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
        }

 // Создание нового шаблона

    	int len=SSH.listModel.size()-1;

    	if (ind==len)
    	{
    		CreateNewGroupF(1,"Додавання шаблона",null,null);


  	    	SSH.setVisible(false);
    	}
      else if ((ind<len)&&(ind!=-1))
      {
      		ValPanK.selectTabPIdx(UTT.UI.DopFormNumRP[ind]);
            btNew_v.doClick();
            createTI();
      }

    }
   /**
    * del chooses the action: 0 deletes (RP.mode 2), 2 signs (RP.mode 1), and 1 edits through
    * NewRegularPayment and then sets RP.mode 1. After confirmation putShabB is clicked; declining
    * sets RP.mode 0. Cancelling the edit dialog returns without asking.
    */
   private void EditRegPay(int del)
    {
       int ind=RP.JLst.getSelectedIndex();
       if (ind==-1)
        {
            JOptionPane.showMessageDialog(MFrame,"Не обрано жодного елементу!", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
        }
        else
       	{
			Object[] options = {"Так","Ні"};
	    	int sel;
			String s;
	      	if (del==0)
	      	{
      		   s="Видалити обраний регулярний платіж?";
			   RP.mode=2;
	    	}
	      	else if (del==2)
            {
               s="Підписати обраний регулярний платіж?";
               RP.mode=1;
	     	}
	     	else
	     	{

		       s="Змінити обраний регулярний платіж?";
		       RegularPaymentDate RPD=RP.getSelectedRegularPaymentDate();
			   int TemplateId=RPD.getTemplateId();

			   TemplateItem TI=UTT.UI.TL.getTemplateItemById(TemplateId);
               NRP=new NewRegularPayment(MFrame,"Регулярний платіж",TI,RP.selectedDate,MyCFGK.WorkingDirectory);
               NRP.setData(RPD);
               NRP.setLocationRelativeTo(MFrame);
               NRP.setVisible(true);

              if (!NRP.okPush) return;

              RP.updRegularPaymentDate(NRP.RPD);
              RP.mode=1;

	      	}
			sel=JOptionPane.showOptionDialog( MFrame,s," Повідомлення ", JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[0]);
	    	if (sel==JOptionPane.YES_OPTION)
			{
		    		  putShabB.doClick();
		    		  // Only signing reselects the row afterwards.
		    		  if (del>1)
		    		  {
		    		  	RP.JLst.setSelectedIndex(ind);
		    		  }
			}
				else
                {
                   RP.mode=0;
                }
       	}
    }

	/**
	 * mode true picks a month and false a year; a null result from the dialog keeps the current
	 * month.
	 */
	private void selectMonthYear(boolean mode)
    {
       SelectMonthYear SMY=new SelectMonthYear(MFrame,mode,cal);
       SMY.setLocationRelativeTo(MFrame);
       SMY.setVisible(true);
       if (SMY.calendar!=null)
       {
          cal=SMY.calendar;
          calendarShift(0);
       }
    }
	/**
	 * Shows the current month, again pinned to day 1.
	 */
	protected void setTodayData()
    {
	   cal=Calendar.getInstance();
       cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),1);
       calendarShift(0);
    }
	/**
	 * Moves the shown month by shift and rebuilds the grid; 0 only rebuilds. Calendar.add handles
	 * the year change, so month index 0 shifted by -1 becomes index 11 of the previous year.
	 * Nothing happens before initRPPan has set cal.
	 */
	public void calendarShift(int shift)
    {
    	if (cal!=null)
        {
       	  cal.add(Calendar.MONTH,shift);
       	  createCalendarPan(jpCalendar,cal);
        }
    }

    /**
     * true switches to payment mode: the calendar is shown, the bank list hidden, putShab creates
     * a payment from a user template, and create and delete are enabled. false returns to template
     * mode, where putShab copies bank templates.
     */
    protected void WorkWithDocsShablons(boolean mode)
    {
        btWorkWithShablons.setEnabled(mode);
        btWorkWithDocs.setEnabled(!mode);
        spCalendar.setVisible(mode);
        right_RPPan.setVisible(!mode);
        if(mode){
            calendarShift(0);
            putShab.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/handRightN.png")));
            putShab.setToolTipText("Створити на основі обраного шаблону користувача платіж за вказану дату");
            putShab.setEnabled(true);
            btCreate.setEnabled(true);
            btDel.setEnabled(true);
        }else{
            putShab.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/handLeftN.png")));
            putShab.setToolTipText("Додати обраний шаблон банку в список шаблонів користувача");
        }
    }

    private void selectIcon()
    { // выбираем иконку
        SelectIcon SI = new SelectIcon(MFrame,"Вибір іконки",MyCFGK.WorkingDirectory, CNG.group);
        SI.setLocationRelativeTo(MFrame);
        SI.setVisible(true);
        if (!SI.selectedIconName.isEmpty())
        {
            CNG.nameIcon=SI.selectedIconName;
            CNG.setIconOnForm();
        }
    }

    protected ImageListCellRenderer getImageListCellRenderer()
    {return new ImageListCellRenderer();}

    /**
     * A disabled btWorkWithDocs means payment mode. There a user template and a calendar day must
     * be selected, and the day must not be before the cut-off; the payment is passed on with
     * putShabB and the calendar is rebuilt with the same cell reselected. In template mode the
     * selected bank template is copied into the open user folder after confirmation.
     */
    private void addShab()
    { // добавляем шаблон
        if(!btWorkWithDocs.isEnabled()) {
            int id[] = getIDselectedComponent(JL, UTT.UI.TL.iCatItemL, UTT.UI.TL.iTemplItemL);
            if (id[0] > -1 && id[1] == 1) {
                Calendar selC = getSelectedDate();
                if (selC == null) {
                    JOptionPane.showMessageDialog(MFrame, "Не вибрана дата у календарі!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
                } else
                {
                    // The cut-off is now with HOUR and MINUTE set to 0 and SECOND to 1, while
                    // selectedDate carries the current time of day.
                    Calendar TD = Calendar.getInstance();
                    TD.set(Calendar.HOUR, 0);
                    TD.set(Calendar.MINUTE, 0);
                    TD.set(Calendar.SECOND, 1);
                    if (selC.before(TD))
                        JOptionPane.showMessageDialog(MFrame, "Заборонено створювати регулярні платежі на дату, що минула.", " Повідомлення ", JOptionPane.CANCEL_OPTION);
                    else {
                        TemplateItem TI = UTT.UI.TL.getTemplateItemById(id[0]);
                        NRP = new NewRegularPayment(MFrame, "Регулярний платіж", TI, selC, MyCFGK.WorkingDirectory);
                        NRP.setLocationRelativeTo(MFrame);
                        NRP.setVisible(true);
                        if (NRP.okPush)
                        {
                            // RP is null until the day dialog has been opened once, so its mode is
                            // set only when it exists.
                            if (RP != null) {
                                RP.mode = 0;//mode=0 - пересоздание списка
                            }
                            putShabB.doClick();
                            int pos = getSelectedDatePos();
                            calendarShift(0);
                            setSelectedDate(pos);
                        } //перечитываем и текущую папку
                    }
                }
            } else {
                JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного шаблону користувача!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
            }
        }else
        {
            int id[] = getIDselectedComponent(JR, UTT.UI.TL.iCatItemR, UTT.UI.TL.iTemplItemR);
            if (id[0]==-1||id[1]==0) JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного шаблону банку!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
            else if (id[0] > -1 && id[1] == 1){
                TemplateItem TI = UTT.UI.TL.getTemplateItemById(id[0]);
                String mess = "Добавити шаблон '"+TI.getName();
                int parentId=0;
                // selIdL 0 is the top level, so the copy gets parent 0 unless a user folder is
                // open.
                if (UTT.UI.TL.selIdL != 0)
                {
                    CategoryItem CI = UTT.UI.TL.getCategoryItemById(UTT.UI.TL.selIdL);
                    if (CI!=null)
                    {
                        mess+="'  в групу '"+CI.getName();
                        parentId=CI.getId();
                    }
                }
                mess+="' ?";
                Object[] options = {"Так", "Ні"};
                int sel=JOptionPane.showOptionDialog(MFrame, mess, "Додавання шаблона", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);

                // showOptionDialog returns the index of the chosen option, and the first one,
                // "Так", equals OK_OPTION (0).
                if (sel == JOptionPane.OK_OPTION)
                {
                    CNG = new CreateNewGroup();
                    // The clone is reparented and given this user's id; the bank template itself
                    // is not changed here.
                    CNG.TI=TI.clone();
                    CNG.TI.setParentId(parentId);
                    CNG.TI.setUserId(new String(UTT.Id));
                    CNG.group=false;
                    btCreateNewGroupF.doClick();
                }
            }
        }
    }

    /**
     * Opens the selected item. An enabled btCreate means the user list was pressed last; otherwise
     * the bank list is used. Items with an empty user id are bank items and open in view modes 4
     * or 5; the others open in edit modes 2 or 3.
     */
    private void editShab()
    {  // правим шаблон
        TemplateItem TI=null;
        CategoryItem CI=null;
        int ind;
        if (btCreate.isEnabled())
        {  // редактируем наши шаблоны
            // Only the user lists are checked for emptiness here.
            if (UTT.UI.TL.CatItemUser.isEmpty() && UTT.UI.TL.TemplItemUser.isEmpty()){
                JOptionPane.showMessageDialog(MFrame, "Список ваших шаблонів не заданий !", " Повідомлення ", JOptionPane.CANCEL_OPTION);
                return;
            }
            ind = JL.getSelectedIndex();
            if(ind>-1)
            {  //1. определить список id в котором выбрали шаблон
               // Rows below the category count are categories; the remaining rows index the
               // template ids, as in getIDselectedComponent.
               if (ind<UTT.UI.TL.iCatItemL.size())
               { //эначит выбрали категорию
                  CI = UTT.UI.TL.getCategoryItemById(UTT.UI.TL.iCatItemL.get(ind));
               }else
               {
                  ind -= UTT.UI.TL.iCatItemL.size(); //вычисляем индекс в списке шаблонов ( ненашли категорию)
                  if (ind<UTT.UI.TL.iTemplItemL.size())  TI = UTT.UI.TL.getTemplateItemById(UTT.UI.TL.iTemplItemL.get(ind));
               }
            }
        }else
        {  // редактируем шаблоны из банка
           // For the bank side only the displayed list is checked for emptiness.
           if(JR.getModel().getSize()==0){
                JOptionPane.showMessageDialog(MFrame, "Список шаблонів банку не заданий !", " Повідомлення ", JOptionPane.CANCEL_OPTION);
                return;
           }
            ind = JR.getSelectedIndex();
            if(ind>-1)
            {
               if (ind<UTT.UI.TL.iCatItemR.size())
               { //эначит выбрали категорию
                  CI = UTT.UI.TL.getCategoryItemById(UTT.UI.TL.iCatItemR.get(ind));
               }else
               {
                  ind -= UTT.UI.TL.iCatItemR.size(); //вычисляем индекс в списке шаблонов ( ненашли категорию)
                  if (ind<UTT.UI.TL.iTemplItemR.size())  TI = UTT.UI.TL.getTemplateItemById(UTT.UI.TL.iTemplItemR.get(ind));
               }
           }
        }
        // Обрабатываем событие
        if(TI!=null){
            if(TI.getUserId().isEmpty())CreateNewGroupF(4,"Шаблон банку",TI,null);
            else CreateNewGroupF(2,"Робота з вашим шаблоном",TI,null);
        }else if(CI!=null){
            if(CI.getUserId().isEmpty())CreateNewGroupF(5,"Група банку",null,CI);
            else CreateNewGroupF(3,"Робота з вашою групою",null,CI);
        }else if(ind==-1) JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного шаблону банку!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
    }


    /**
     * Deletes from the user list only. The selected category or template is recorded in IdCatShab,
     * IdCatParShab and isCategory, and btDelGroupShab is clicked after "Так".
     */
    private void delShab()
    { // удаляем шаблон или группу
        String mes, name;
        if(UTT.UI.TL.CatItemUser.isEmpty() && UTT.UI.TL.TemplItemUser.isEmpty()){
            JOptionPane.showMessageDialog(MFrame, "Список ваших шаблонів не заданий !", " Повідомлення ", JOptionPane.CANCEL_OPTION);
            return;
        }
        int ind = JL.getSelectedIndex();
        if(ind>-1)
        {
            IdCatShab=-1;  IdCatParShab=0; name="";
            mes="";
            if (ind<UTT.UI.TL.iCatItemL.size())
            { //выбрали категорию
                CategoryItem CI = UTT.UI.TL.getCategoryItemById(UTT.UI.TL.iCatItemL.get(ind));
                IdCatShab = CI.getId();
                IdCatParShab = CI.getParentId();
                name = CI.getName();
                isCategory=true;
                mes="Видалити обрану групу ";
            }else
            {
                ind -= UTT.UI.TL.iCatItemL.size(); //вычисляем индекс в списке шаблонов ( ненашли категорию)
                if (ind<UTT.UI.TL.iTemplItemL.size())
                {
                    TemplateItem TI = UTT.UI.TL.getTemplateItemById(UTT.UI.TL.iTemplItemL.get(ind));
                    IdCatShab = TI.getId();
                    IdCatParShab = TI.getParentId();
                    name = TI.getName();
                    isCategory=false;
                    mes="Видалити обраний шаблон ";
                }
            }
            // A row past both id lists leaves IdCatShab at -1, and nothing is asked.
            if (IdCatShab==-1) return;
            mes+="'"+name+"' ?";
            Object[] options1 = {"Так","Ні"};
            // "Ні" is the default option, and only reply 0 ("Так") deletes.
            int reply = JOptionPane.showOptionDialog(MFrame, mes, " Повідомлення ", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE , null ,  options1 , options1[1]  );
            if(reply==0) btDelGroupShab.doClick();
        }else JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного шаблону банку!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
    }

    /**
     * Asks whether to create a template or a group. A group uses CreateNewGroupF mode 0. A
     * template uses mode 1 directly, or the SelectShablon chooser (f mode 50) when extra document
     * forms are available.
     */
    private void createNewShab()
    { // добавляем новую группу или шаблон
        Object[] options1 ={"новий шаблон","нова група"};
        int reply = JOptionPane.showOptionDialog(MFrame, "Створити:", "Регулярні платежі",  JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE , null ,  options1 , options1[0]  );
        if(reply==1) this.CreateNewGroupF(0,"Створення нової групи",null,null);  // создаем группу
        else if(reply==0)
        {  // создаем два типа шаблонов: простой и с запросом платежных документов

            if (UTT.UI.DopFormNumRP!=null && UserInfo.DF!=null)
            {
                SSH = new SelectShablon(MFrame,"Вибір типу шаблона");
                CHObjectAct(SSH.btOk,50);
                SSH.setLocationRelativeTo(MFrame);
                SSH.setVisible(true);
            } else CreateNewGroupF(1,"Додавання шаблона",null,null);
        }
    }
    protected void setValPan(ValPanK VP)
    {ValPan = VP;
    }

    /**
     * Shows the create or edit form for templates and groups. Modes: 0 new group, 1 new template,
     * 2 edit user template, 3 edit user group, 4 view bank template, 5 view bank group. After a
     * confirmed form the data is copied back or into a new item, and btCreateNewGroupF is clicked.
     */
    private void CreateNewGroupF(int mode, String name, TemplateItem TI, CategoryItem CI)
    { // создание новых шаблонов и групп
        CNG = new CreateNewGroup(MFrame,name,MyCFGK.WorkingDirectory,mode);
        if (CI!=null)  // работа с группой
        {
            CNG.CI=CI;
            CNG.nameIcon=String.valueOf(CI.getPicId());
            CNG.setShabName(CI.getName());
            CNG.setIconOnForm();
        }else if(TI!=null)  // работа с шаблоном
        {
            CNG.TI=TI;
            CNG.nameIcon=String.valueOf(TI.getPicId());
            CNG.setIconOnForm();
            CNG.TIname =TI.getName();
            CNG.setShabName(TI.getName());
            CNG.setShabCorAcc(TI.getRcpAccount());
            CNG.setShabCorMFO(TI.getMFO());
            CNG.setShabCorOKPO(TI.getRcpOKPO());
            CNG.setShabCorName(TI.getRcpName());
            CNG.setShabCorNP(TI.getPaymentDetails());
        }
        // A user template with an attached document is edited in the ValPan document form instead
        // of the dialog, and only a non-null DD afterwards counts as confirmed.
        if (mode==2 && CNG.TI != null && CNG.TI.getDopDoc() != null)
        {
            ValPan.selectTabPIdx(CNG.TI.getDopDoc().DF.NForm);
            ValPan.ValDocsNepr = new DopDoc[1];
            ValPan.ValDocsNepr[0]=CNG.TI.getDopDoc();
            ValPan.ValFormView(0, true, 0);
            DD=null;
            // viewButtons is false only while the document form is open for this template.
            ValPan.viewButtons = false;
            btEdit_v.doClick();
            ValPan.viewButtons = true;
            if (DD == null) return;
            CNG.closeFl=true;
        }else
        {
            CHObjectAct(CNG.btSelectIcon,35);
            CNG.setLocationRelativeTo(MFrame);
            CNG.setVisible(true);
        }
        // For modes 4 and 5 none of the branches below applies, yet btCreateNewGroupF is still
        // clicked when closeFl is set.
        if(CNG.closeFl)
        { // если произошел выход через кнопку ок, то проводим процедуру сохранения
            if (mode==3 && CI!=null)  // 1. сохранение после редактирования нашей группы
            {
                CI.setName(CNG.getShabName());
                CI.setPicId(TemplatesList.getPicIdFromName(CNG.nameIcon));
            }else if (mode==2 && TI!=null)  // 2. сохранение после изменения нашего шаблона
            {
                TI.setName(CNG.getShabName());
                TI.setPicId(TemplatesList.getPicIdFromName(CNG.nameIcon));
                TI.setRcpAccount(CNG.getShabCorAcc());
                TI.setMFO(CNG.getShabCorMFO());
                TI.setRcpOKPO(CNG.getShabCorOKPO());
                TI.setRcpName(CNG.getShabCorName());
                TI.setPaymentDetails(CNG.getShabCorNP());
            }else if (mode==0)   //создание новой группы
            {
                // A new group starts with CNG.parentId but moves into the open user folder unless
                // selIdL is -1; the icon is set only when its name maps to a picture id.
                CNG.CI= new CategoryItem();
                CNG.CI.setParentId(CNG.parentId);
                int idP=TemplatesList.getPicIdFromName(CNG.nameIcon);
                if (idP!=-1) CNG.CI.setPicId(idP);
                CNG.CI.setUserId(new String(UTT.Id));
                CNG.CI.setName(CNG.getShabName());
                CNG.CI.setCreated(new Date());
                if (UTT.UI.TL.selIdL!=-1) CNG.CI.setParentId(UTT.UI.TL.selIdL);
            }else if (mode==1)   // создание нового шаблона
            {
                // A new template follows the same parent and icon rules as a new group and also
                // takes the recipient fields from the form.
                CNG.TI= new TemplateItem();
                CNG.TI.setParentId(CNG.parentId);
                int idP=TemplatesList.getPicIdFromName(CNG.nameIcon);
                if (idP!=-1) CNG.TI.setPicId(idP);
                CNG.TI.setUserId(new String(UTT.Id));
                CNG.TI.setName(CNG.getShabName());
                CNG.TI.setCreated(new Date());
                if (UTT.UI.TL.selIdL!=-1) CNG.TI.setParentId(UTT.UI.TL.selIdL);
                CNG.TI.setRcpAccount(CNG.getShabCorAcc());
                CNG.TI.setMFO(CNG.getShabCorMFO());
                CNG.TI.setRcpOKPO(CNG.getShabCorOKPO());
                CNG.TI.setRcpName(CNG.getShabCorName());
                CNG.TI.setPaymentDetails(CNG.getShabCorNP());
            }
            // тут проводим действие по выполнению нажатия на btCreateNewGroupF
            btCreateNewGroupF.doClick();
        }
    }

        /*  method for creating new template
        */
        protected void createTI() {
          // Without a document from the form there is nothing to turn into a template.
          if(DD == null) return;

          SSH.setVisible(false); // hide template chooser

          TemplateItem TI = new TemplateItem();
          TI.setDopDoc(DD);
          if(UTT.UI.TL.selIdL != -1) { // not 'all'
          TI.setParentId(UTT.UI.TL.selIdL);

          }
          TI.setUserId(new String(UTT.Id));
          // The template is named after the document form at ValPanK.TabPIdx.
          TI.setName(UserInfo.DF.Forma[ValPanK.TabPIdx].Name);
          CNG = new CreateNewGroup();
          CNG.TI = TI;
          CNG.setIcon(MyCFGK.WorkingDirectory);
          int idP = TemplatesList.getPicIdFromName(CNG.nameIcon); // pic id
          if(idP != -1) CNG.TI.setPicId(idP); // set icon for new template

          // The new template is left in CNG.TI for the btCreateNewGroupF click.
          btCreateNewGroupF.doClick(); // for changes work

        }


        /**
         * Joins the start and end dates as UTT.Date text without a separator. ExportBudgetOut
         * expects 16 characters from it, 8 from each date; a null budget gives "".
         */
        protected String getCodePCheck(Budget BD) {
           if(BD == null) return "";
           return UTT.Date(BD.Db.toDate(),"") + UTT.Date(BD.De.toDate(),"");
        }


        private void ExportBudgetOut() {
          // The file name joins IdC, the start date and the end date with underscores and ends in
          // .bdg.
          String f_name = new String(EBD.BDT.IdC) +"_"+UTT.Date(EBD.BDT.Db.toDate(),"") +"_" +UTT.Date(EBD.BDT.De.toDate(),"") + ".bdg";

          Object[] options = {"На сервер банку", "В файл"};
          int sel = JOptionPane.showOptionDialog(MFrame, "Оберіть спосіб експорту бюджета:", "Експорт", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,options[0]);
          // The server option only displays the budget number, identifier and confirmation code;
          // nothing is sent from here.
          if(sel == 0) {
            try { // show identifier and confirmation code
                String s = getCodePCheck(EBD.BDT);
                // The confirmation code rearranges the 16 characters into eight dash-separated
                // pairs. Example: "ABCDEFGHIJKLMNOP" becomes "GH-CD-EF-AB-KL-IJ-OP-MN". A shorter
                // string throws, and the failure message is shown.
                String CodeP =  s.substring(6,8) +"-"+ s.substring(2,4) +"-"+  s.substring(4,6) +"-"+  s.substring(0,2) +"-"+
                   s.substring(10,12) +"-"+  s.substring(8,10) +"-"+ s.substring(14,16) +"-"+  s.substring(12,14);
                 JOptionPane.showMessageDialog(MFrame, "Дані для імпорту (необхідно записати):\n   Номер бюджета: "+EBD.BDT.IdB+"\n   "+"Ідентифікатор" +": " + new String(EBD.BDT.IdC)+"\n   "+"Код підтвердження" +": "+CodeP,  " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
            }
            catch(Exception e) { // if some error - just message
              client_r.wLog.Write("ExportBudgetOut() e=" + e);

        JOptionPane.showMessageDialog(MFrame, "Операція завершена неуспішно !\nНеобхідно звернутися в службу підтримки банка.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            }
          }
          if(sel == 1) { // to local file
              JFileChooser budgCatalog = new JFileChooser();
              budgCatalog.setDialogTitle("Каталог для збереження бюджета");
              budgCatalog.setDialogType(JFileChooser.SAVE_DIALOG);
              budgCatalog.setCurrentDirectory(new File(MyCFGK.WorkingDirectory + "/Export"));
              budgCatalog.setFileFilter(new BudgetFiles()); // Accept *.bdg file only
              budgCatalog.setSelectedFile(new File(f_name));
              int result = budgCatalog.showSaveDialog(MFrame);
              if (result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION) return;
              // for save budget to file
              OutputStream os = null;
              String fn = budgCatalog.getSelectedFile().getPath();
              try {
                 // BDT writes itself into a buffer of exactly Size() bytes, which is then written
                 // unchanged to the file.
                 byte[] b = new byte[EBD.BDT.Size()];
                 EBD.BDT.Save(b, 0);
                 os = new BufferedOutputStream(new FileOutputStream(fn));
                 os.write(b);
                 os.close();
                 JOptionPane.showMessageDialog(MFrame,  "Операція успішно завершена.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
              }
              catch(Exception e2){
                  client_r.wLog.Write("ExportBudgetOut() e2=" + e2+ " fn="+fn);
        JOptionPane.showMessageDialog(MFrame, "Операція завершена неуспішно !\nНеобхідно звернутися в службу підтримки банка.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
               }
              finally { if(os != null) {  try { os.close();  } catch(Exception e){}
                 }
              }
          }
        }// end ExportBudget



        // to close and decide that to do (closse editBudget or not)
        private void closeBudgetEdit() {
           // protect from lossing data
           if((EBD.getTitle().equals("Створення нового бюджета")
                     || EBD.getTitle().equals("Створити новий бюджет на основі обраного"))
               && EBD.BDT != null && EBD.BDT.L != null) {
              Object[] options1 = {"Так", "Ні"};
              int reply = JOptionPane.showOptionDialog(MFrame, "Увага!\nБюджет не збережений у банку. Дані будуть втрачені.\nПродовжити?", "Попередження", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options1, options1[0]);
              // Closing the question window counts as "Ні".
              if (reply == JOptionPane.NO_OPTION || reply == JOptionPane.CLOSED_OPTION) return;
           }
           // All other cases close without asking. EBD becomes null, so later budget modes need a
           // new dialog from f.
           EBD.dispose();
           EBD = null;
        }




        /* To set Db and De as all
        */
        protected static Budget setDates(Budget budget) {
           // Copies the budget's period into each article and returns the same object; a null
           // budget or null articles are returned untouched.
           if(budget != null && budget.L != null) {
              for(int i = 0; i < budget.L.length; i++) {
                 budget.L[i].Db = budget.Db;
                 budget.L[i].De = budget.De;
              }
           }
           return budget;
        }



        // show string field for get Article
        protected String getArtTxt(DocumentV DV) {
            // Article -1 means the document has no article and gives an empty string.
            if (DV.Article != -1 )
                  return "Стаття: " +DV.Article  + "\r\n " +  getArtData2(DV, false)[0]  +"\r\n ";
            return "";
       }


       // article names for each document
       protected static String[] getArtnamesForDocs(DocumentV[] ExpArray) {
          // Each document is looked up separately, so each lookup can click
          // btGetBudgetsForViewDocs again.
          String[] articles = new String[ExpArray.length];
          for(int i = 0; i < ExpArray.length; i++) {
             articles[i] = getArtData2(ExpArray[i],false)[0];
          }
          return articles;
       }




     /**
      * Loads the BRC table from N_SCHEMA.DBF in the working directory and fills tabb_BRC. EXPR1
      * and EXPR4 are read as numbers, EXPR2 as the code, EXPR3 as the name, and EXPR5 and EXPR6 as
      * the start and end of validity. Messages appear only when showmess is 1, and a missing or
      * empty file empties the table.
      */
     protected void GetBRCDict(int showmess, JFrame MFrame) {

       BRC = null;
       String fname = MyCFGK.WorkingDirectory + "/N_SCHEMA.DBF";
       File fn = new File(fname);
       if(!fn.exists()) {
           if (showmess == 1) JOptionPane.showMessageDialog(MFrame, "Файл не знайдено N_SCHEMA.DBF !", "Довідник БРЦ", JOptionPane.WARNING_MESSAGE);
            CreateTableBRC(0);
           return;
       }
       long lenn = fn.length();
       if(lenn == 0) {
          if (showmess == 1) JOptionPane.showMessageDialog(MFrame, "Файл N_SCHEMA.DBF недопустимого розміру", "Довідник БРЦ", JOptionPane.WARNING_MESSAGE);
            CreateTableBRC(0);
           return;
       }
       try {
          DbfFile X = new DbfFile(fname);
          int len = X.GetRecNum();
          // A file with no records leaves BRC null and the table unchanged.
          if (len == 0)  return;
          BRC = new BRCK[len];
          String data = "";
          int datal =0;
          for(int i=0; i<len; i++){
              X.Read();
              BRC[i] = new BRCK();
              BRC[i].EXPR1 = new Double(X.GetField("EXPR1"));
              BRC[i].EXPR2 = X.GetField("EXPR2");
              BRC[i].EXPR3 = X.GetField("EXPR3");
              BRC[i].EXPR4 = new Double(X.GetField("EXPR4"));
              // An 8-character field is reordered from characters 0-3, 4-5 and 6-7 into
              // "6-7/4-5/0-3", so "ABCDEFGH" gives "GH/EF/ABCD"; any other length gives "".
              // BRCdate parses this slash form.
              data=X.GetField("EXPR5").trim(); datal= data.length();
              if(datal!=8) BRC[i].EXPR5 = "";
              else BRC[i].EXPR5 = data.substring(6, 8) + "/" + data.substring(4, 6) + "/" + data.substring(0, 4);
              data=X.GetField("EXPR6").trim(); datal= data.length();
              if(datal!=8) BRC[i].EXPR6 = "";
              else BRC[i].EXPR6 = data.substring(6, 8) + "/" + data.substring(4, 6) + "/" + data.substring(0, 4);
          }
          X.Close();
       }
       catch(Exception E) {
           if (showmess == 1) JOptionPane.showMessageDialog(MFrame, "Помилка читання файлуN_SCHEMA.DBF!", "Довідник БРЦ", JOptionPane.ERROR_MESSAGE);
           BRC = null;
       }
       if (BRC != null) {
          CreateTableBRC(BRC.length);

           if (tabb_BRC != null) {
             for(int i=0; i<BRC.length; i++){
                 tabb_BRC.taa.setValueAt("false",i, 0);
                 tabb_BRC.taa.setValueAt((BRC[i].EXPR2.trim()),i, 1);
                 tabb_BRC.taa.setValueAt((BRC[i].EXPR3.trim()),i, 2);
                 // EXPR4 equal to 0 is labelled as debit and anything else as credit; btBRCClick
                 // lists only the debit rows.
                 if(BRC[i].EXPR4 == 0) tabb_BRC.taa.setValueAt("дебет",i, 3);
                 else tabb_BRC.taa.setValueAt("кредит",i, 3);
                 tabb_BRC.taa.setValueAt((BRC[i].EXPR5.trim()),i, 4);
                 tabb_BRC.taa.setValueAt((BRC[i].EXPR6.trim()),i, 5);
             }
             tabb_BRC.taa.setRowSelectionInterval(0,0);
           }
        } else {
           CreateTableBRC(0);
        }

        MFrame.validate();
     }

 // article data for a document; with mode true only the account index is returned
     protected static String[] getArtData2(DocumentV DV, boolean mode) {
         // Looks for the own account with currency 980 whose account number and Sub match the
         // document's client. With mode true the result holds that account's index, or
         // UTT.SelectedAccount when none matches; with mode false it holds the article data from
         // getArticleDatas.
         String[] ret = new String[4];
         ret[0] = new String("");
         ret[1] = new String("");
         ret[2] = new String("");
         ret[3] = new String("");
         for(int i = 0; i < UTT.UI.A.length; i++) {
            if(DV.Cli.Acc.equals(UTT.UI.A[i].Acc.Acc) && "980".equals(UTT.UI.A[i].Acc.Val)
                 && UTT.UI.A[i].Acc.Sub.equals(DV.Cli.Mfo)) {
               if(mode == true) {
                  ret[0] = String.valueOf(i);
                  return ret;
               }
               else {
                  // numArt holds the matched index only for the duration of getArticleDatas.
                  numArt = i;
                  ret = getArticleDatas(DV);
                  numArt = -1;
                  return ret;
               }
            }
         }
         if(mode == true) {
            ret[0] = String.valueOf(UTT.SelectedAccount);
         }
         else ret = getArticleDatas(DV);
         return ret;
     }



     /**
      * Wires the two currency-view radios, typed search in five fields, the five find-next buttons
      * and the new-budget button. The key-search codes 1-5 belong to CHObject and are not the same
      * as the f codes used for the buttons.
      */
     protected void MyEvent() {
           CHObjectAct(rbValAll,1);
           CHObjectAct(rbVal,2);



            CHObject(tfFindKorr,4); // Find correspondence
            CHObject(tfFindBank,5); // Find Bank
            CHObject(tfFindValuta,1); // find valuta
            CHObject(tfFindNazn,2); // find d_purpose
            CHObject(tfFindShablon,3); // find shablon

             // buttons 'Find'
            CHObjectAct(btFindNextKorr,3); // Korr
            CHObjectAct(btFindNextBank,4); // Bank
            CHObjectAct(btFindNextNazn,5); // D_purpose
            CHObjectAct(btFindNextShablon,6); // Shablon
            CHObjectAct(btFindNextValuta,7); // Valuta

          // f mode 8 opens the budget dialog for a new budget.
          CHObjectAct(btCreateNewBudget,8); // F create budget


    }
    // return true for a debit entry whose period contains the current date
    protected static boolean BRCdate(int i) {
      try {
          Calendar cal_now = new GregorianCalendar();
          Calendar cal_old = new GregorianCalendar();
          Calendar cal_fut = new GregorianCalendar();
          int da=0;
          int mo=0;
          int ye=0;

        // Only debit rows (EXPR4 == 0) can be valid.
        if(BRC[i].EXPR4 != 0.0) return false;

        // A blank start or end is replaced by a fixed early or late bound. Calendar months are
        // zero-based, so each parsed month is reduced by 1.
        if(BRC[i].EXPR5.length() == 0) cal_old.set(2000, 1, 1);
        else {
           da = Integer.parseInt(BRC[i].EXPR5.substring(0,2)); // day
           mo = Integer.parseInt(BRC[i].EXPR5.substring(3,5)); // month
           ye = Integer.parseInt(BRC[i].EXPR5.substring(6,10)); // year
           cal_old.set(ye, mo-1, da);
        }

        if(BRC[i].EXPR6.length() == 0) cal_fut.set(2040, 1, 1);
        else {
           da = Integer.parseInt(BRC[i].EXPR6.substring(0,2)); // day
           mo = Integer.parseInt(BRC[i].EXPR6.substring(3,5)); // month
           ye = Integer.parseInt(BRC[i].EXPR6.substring(6,10)); // year
           cal_fut.set(ye, mo-1, da);
        }

        // The bounds count as inside; these equality checks compare whole Calendar values,
        // including the time fields. A parse error returns false.
        if( cal_now.equals(cal_old)) return true; // editable
        if( cal_now.equals(cal_fut)) return true; // editable

        if( cal_now.after(cal_old) && cal_now.before(cal_fut))
              return true; // editable

     }
     catch(Exception e) {
     }
     return false;
  }


    // if not exit creates it else recreate
    protected void CreateTableBudget(int len) {
        // The budget table is built only online, while loading, and when UserInfo.Budg allows
        // budgets.
        if(UTT.offline || UTT.is_loading == false) return;
        if(UserInfo.Budg == false) return;
        // A table with the same row count is kept, so callers refill its cells.
        if(tabb_Budget != null) { // check a necessity recreate
            if(tabb_Budget.ln == len) return;
        }
        int i = BudgetTable.getComponentCount(); // create
        if(i != 0) {
            BudgetTable.remove(0);
        }
        CNames = new String[5];
        CNames[0] = "*";
        CNames[1] = "З";
        CNames[2] = "По";
        CNames[3] = "Твердження";
        CNames[4] = "Статус";
        tabb_Budget = new TableNK("",xx,yy,CNames,len,15);
        BudgetTable.add(tabb_Budget,BorderLayout.NORTH);
        validate();
    }




    private void CreateTableBRC(int len) {
        // Unlike the other tables, the BRC table is also built offline or outside loading when
        // MyCFGK.isBRC is set, and it is always recreated.
        if((UTT.offline || UTT.is_loading == false) && !MyCFGK.isBRC) return;

        int i = BRCPanTable.getComponentCount();
        if(i != 0) BRCPanTable.remove(0);
        CNames = new String[6];
        CNames[0] = "*";
        CNames[1] = " Код ".toUpperCase().trim();
        CNames[2] = "Назва";
        CNames[3] = " Тип ";
        CNames[3] = CNames[3].trim().toUpperCase();
        CNames[4] = "З";
        CNames[5] = "По";
        tabb_BRC = new TableNK("",xx,yy,CNames,len,9); // different
        BRCPanTable.add(tabb_BRC,BorderLayout.NORTH );
        validate();
    }


   // if not exit creates it else recreate
    private void CreateTableVal(int len) {
        // Only UTT.is_loading gates this table; offline mode does not.
        if(UTT.is_loading == false) return;

        if(tabb_valcurs != null) { // check a necessity recreate
            if(tabb_valcurs.ln == len) return;
            // Column widths of the old table are saved before it is replaced.
            tabb_valcurs.saveTableSize(tabb_valcurs.taa);

        }
        int i = ValutPanTable.getComponentCount();
        if(i != 0) {
            ValutPanTable.remove(0);
        }
        CNames = new String[8];
        CNames[0] = "*";
        CNames[1] = " Код ".toUpperCase().trim();
        CNames[2] = "БАЗА";
        CNames[3] =  "Дата".toUpperCase();
        CNames[4] =  "НБУ";
        CNames[5] =  "БАНК (КУПІВЛЯ)";
        CNames[6] =  "БАНК (ПРОДАЖ)";
        CNames[7] = "";
        tabb_valcurs = new TableNK("tabb_valcurs",xx,yy, CNames, len, 8); // different
        ValutPanTable.add(tabb_valcurs, BorderLayout.NORTH);
         validate();
    }

    protected void CreateTableCor(int len){
    
      if(!UTT.is_loading) return;
      
      //Save size if we create new Table
      if(tabb_cor!=null){
        // An existing table with the same row count is reused, and only a replaced table has its
        // column sizes saved.
        if(tabb_cor.ln==len)  return;
        tabb_cor.saveTableSize(tabb_cor.taa);
      }
      
      int i = CorPanTable.getComponentCount();
      if(i!=0){
        CorPanTable.remove(0);       
      }
             
      CNames = new String[8];
      CNames[0] = "*";
      CNames[1] = "Рахунок";
      CNames[2] = "Підприємство";
      CNames[3] = "Код ЄДРПОУ";
      CNames[4] = "МФО";
      CNames[5] = "Банк";
      CNames[6] = "IBAN";
      CNames[7] = "";
      
      // DeleteRec reads the last, untitled column as the row's index into the source array, so
      // callers have to store that index there.
      tabb_cor = new TableNK("tabb_cor", xx, yy, CNames, len, 4);
             
      CorPanTable.add(tabb_cor,"North");
      this.validate();
      
    
    }  
    
    private void CreateTableBank(int len){
   
      if(!UTT.is_loading) return;
      // A bank table with the same row count is reused.
      if(tabb_bank!=null){ if(tabb_bank.ln==len) return; }
      int i = BankPanTable.getComponentCount();
      if(i!=0){
        BankPanTable.remove(0);
      }
      CNames = new String[4];
      CNames[0] = "*";
      CNames[1] = "МФО";
      CNames[2] = "Назва";
      CNames[3] = "";
     
      tabb_bank = new TableNK("tabb_bank", xx, yy, CNames, len, 5);
      BankPanTable.add(tabb_bank);
      
      
      this.validate();
    
    }  
    
    protected void CreateTableNazn(int len){
    
      if(!UTT.is_loading) return;
      if(tabb_nazn!=null) if(tabb_nazn.ln==len) return;
    
      int i = NaznPanTable.getComponentCount();
      if(i!=0){
        NaznPanTable.remove(0);
      }
      CNames = new String[3];
      CNames[0] = "*";
      CNames[1] = "Призначення платежу";
      CNames[2] = "";
             
      tabb_nazn = new TableNK("", xx, yy, CNames, len, 6);
      NaznPanTable.add(tabb_nazn,"North");
      this.validate();
    
    } 
    
    protected void CreateTableShablon(int len){
      if(!UTT.is_loading) return;
      
      //Save size if we create new Table
      if(tabb_shab!=null){
        if(tabb_shab.ln==len) return;
        tabb_shab.saveTableSize(tabb_shab.taa);
      }
      
      int i = ShabPanTable.getComponentCount();
      if(i!=0){
        ShabPanTable.remove(0);
      }
      CNames = new String[8];
      CNames[0] = "*";
      CNames[1] = "Назва";
      CNames[2] = "Рахунок";
      CNames[3] = "МФО";
      CNames[4] = "Підприємство";
      CNames[5] = "Код ЄДРПОУ";
      CNames[6] = StrstNaznPaySm;
      CNames[7] = "";
     
      tabb_shab = new TableNK("tabb_shab",xx , yy, CNames, len, 7);
      
      ShabPanTable.add(tabb_shab,"North");
      
      
      
      this.validate();
      
      
    }  
    
    
    
    /**
     * Rebuilds ShablonList from the user's templates, fills each bank name from its MFO and saves
     * shab.dct; without user templates both are left unchanged.
     */
    protected void updateShabDct(String WorkingDirectory){
      if(UTT.UI.TL!=null){
        if(!UTT.UI.TL.TemplItemUser.isEmpty()){
          ShablonList = new Shablon[UTT.UI.TL.TemplItemUser.size()];
          for(int i=0;i<ShablonList.length;i++)
          {
            ShablonList[i] = new Shablon(UTT.UI.TL.TemplItemUser.get(i));
            ShablonList[i].Bank = findBankName(ShablonList[i].Mfo, ""); 
          }
          SaveShablonDct(false);
        }
      }
    }
    
    /**
     * Writes ShablonList after moving any existing file into Dic/Arc. Each record is 366
     * characters: account 19, MFO 6, name 38, OKPO 14, bank 40, purpose 160, template name 60 and
     * IBAN 29, the layout ReadShablonDctFile reads back. Returns false when the list is null or
     * writing fails.
     */
    protected boolean SaveShablonDct(boolean viewMess){
      if(ShablonList==null) return false;
    
       //Move old file to Arc directory
      File shabDct=new File(nameShabDicPath);
      if(shabDct.exists()){
        File arcDirectory=new File(UTT.WorkingDirectory+UTT.sep+"Dic"+ UTT.sep + "Arc");
        if(!arcDirectory.exists()){
          boolean result=arcDirectory.mkdir();
          if(!result){
            client_r.wLog.Write("client_r|SaveShablonDct(...): Can not create directory " +arcDirectory.getAbsolutePath());
          }else{
            // An earlier archived copy of the same name is deleted before renameTo moves the
            // current file in.
            if(arcDirectory.list().length>0) UTT.delFileFromDir(shabDct.getName(), arcDirectory);
            shabDct.renameTo(new File(arcDirectory, shabDct.getName()));
          }
        }else{
          if(arcDirectory.list().length>0) UTT.delFileFromDir(shabDct.getName(), arcDirectory);
          shabDct.renameTo(new File(arcDirectory, shabDct.getName()));
        }
      }    
      
      
      RandomAccessFile outs = null;
      
      try{
        // "rw" mode creates the file when it does not exist.
        outs = new RandomAccessFile(nameShabDicPath, "rw");
        for(int vv=0;vv<ShablonList.length;vv++){
          Shablon SH = ShablonList[vv];  
          
          String st = UTT.AllignToMax(SH.Acc, 19, ' ')+ UTT.AllignToMax(SH.Mfo, 6, ' ')+
          UTT.AllignToMax(SH.Name, 38, ' ')+ UTT.AllignToMax(SH.Okpo, 14, ' ')+
          UTT.AllignToMax(SH.Bank, 40, ' ')+ UTT.AllignToMax(SH.Nazn, 160, ' ')+
          UTT.AllignToMax(SH.N_shablon, 60, ' ')+UTT.AllignToMax(SH.Iban, 29, ' ');
          int l = st.length();
          byte[] bst = new byte[l];
          UTT.UNICODEtoASCII(st,bst);
          try{outs.write(bst,0, l);}catch(Exception e){if(viewMess) JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл shab.dct", " Повідомлення ", 0);return false;}
        
        }
        return true;
      }
      catch(Exception e){
        if(viewMess)JOptionPane.showMessageDialog(MFrame, "Помилка створення файла shab.dct", " Повідомлення ", 0);
        return false;
      }
      finally{
        try{ if(outs!=null) outs.close(); }catch(Exception e){}
      }
    }
    
    
    /**
     * Writes CorList as 150-byte records: a 4-character index, account 19, MFO 6, OKPO 14, name
     * 38, bank 40 and IBAN 29, which createClient reads back. An empty list or a failed delete of
     * the old file returns false.
     */
    protected boolean SaveCorDct(String CorDctFile, WriteLogFile wLog){
      if(CorList==null || CorList.length==0) return false;
      wLog.Write("SaveCorDct CorList len="+CorList.length);
      
      if(!UTT.delFile(CorDctFile)) {
        wLog.Write("SaveCorDct error del"+CorDctFile);
        JOptionPane.showMessageDialog(MFrame, "Помилка створення файла cor.dct", " Повідомлення ", 2);
        return false;
      }
      
        
     BufferedOutputStream outs = null;
     try{
       outs = new BufferedOutputStream(new FileOutputStream(CorDctFile, false));
       
       StringBuffer SB=new StringBuffer();
       
       // One 150-byte buffer is reused for every record.
       byte[] bst = new byte[150];
       
       for(int i=0;i<CorList.length;i++){
         
         Client CL=CorList[i];
         
         SB.append(UTT.AllignToMaxLeft(String.valueOf(i), 4, ' '));
         SB.append(UTT.AllignToMax(CL.Acc, 19, ' '));
         SB.append(UTT.AllignToMax(CL.Mfo, 6, ' '));
         SB.append(UTT.AllignToMax(CL.Okpo, 14, ' '));
         SB.append(UTT.AllignToMax(CL.Name, 38, ' '));
         SB.append(UTT.AllignToMax(CL.Bank, 40, ' '));
         SB.append(UTT.AllignToMax(CL.Iban, 29, ' '));
          
         UTT.UNICODEtoASCII(SB.toString(), bst);
         outs.write(bst,0, 150);
         
         SB.delete(0,SB.length());
         outs.flush();
       }
       
       
     }catch(Exception e){
          wLog.Write("SaveCorDct2 e="+e);
          JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл cor.dct", " Повідомлення ", 2);
      }
      
      // If the stream was never opened, close throws and false is returned.
      try{
        outs.close();
        return true;
      }
      catch(Exception e){ wLog.Write("SaveCorDct3 e="+e);
        return false;
      }
      
    }
    
    
    
    
    ////////////////////////////////////////////////////////////////////////////////////////
    
    protected void ValPan_btSaveAsFile(JFrame MFrame, WriteLogFile wLog){
    
      
      // Exports the rate table as a text file: a title, a 90-character dash rule, column headings,
      // one line per row and a closing rule, with CRLF after every line except the last rule. An
      // empty table exports nothing, and the file is opened when done.
      int mass = tabb_valcurs.taa.getRowCount();
      
      if(mass==0) return;
      
      JFileChooser fdial = new JFileChooser();
      
      fdial.setDialogTitle("Експорт довідника курсів валют у каталог:   "+ (new File(MyCFGK.WorkingDirectory+File.separator+"Save")).getAbsolutePath().toUpperCase());
      fdial.setDialogType(JFileChooser.SAVE_DIALOG);
      fdial.setCurrentDirectory(new File(MyCFGK.WorkingDirectory + File.separator + "Save"));
      // The suggested file name is the current date from UTT.Date without a separator, followed by
      // "_val.txt".
      fdial.setSelectedFile(new File(UTT.Date(new Date(), "")+ "_val.txt"));
      
      int result; 
      String FileName;
      result = fdial.showSaveDialog(MFrame);
      if (result  != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION){  
        FileName = fdial .getSelectedFile().getPath();
        
        // chkFile returns true when the user declines overwriting or the old file cannot be
        // deleted.
        if(chkFile(FileName, true, MFrame) )return;
        
      }else return;
    
                
      ////////////////////////////////////
      //Main Code
      ////////////////////////////////////
    
      RandomAccessFile out=null;
      
      try{
        out  = new RandomAccessFile(FileName, "rw");
        String _st = UTT.AllignToMaxLeft("Довідник валют".toUpperCase()+"." , 40, ' ')+
        UTT.AllignToMax("", 50, ' ');
        
        byte[] hed = new byte[_st.length()];
        UTT.UNICODEtoASCII(_st, hed);
        out.write(hed);
        out.writeByte(13);out.writeByte(10);
        // hed was sized from the title line; the rule and the heading line are built from widths
        // that also add up to 90.
        String slen = UTT.AllignToMax("",90 , '-');
        UTT.UNICODEtoASCII(slen, hed);
        out.write(hed);
        out.writeByte(13);out.writeByte(10);
        _st = UTT.AllignToMax("Код валюти" ,  15, ' ')+
        UTT.AllignToMax("Назва валюти" ,  37, ' ')+ 
        UTT.AllignToMax("Дата"  ,         18, ' ')+
        UTT.AllignToMax("Офіційний курс" ,20, ' ');
        UTT.UNICODEtoASCII(_st, hed);
        out.write(hed);
        out.writeByte(13);out.writeByte(10);
        
        UTT.UNICODEtoASCII(slen, hed);
        out.write(hed);
        out.writeByte(13);out.writeByte(10);

        for(int i=0;i<tabb_valcurs.taa.getRowCount();i++){
          String val = tabb_valcurs.taa.getValueAt(i, 1).toString().trim();
          // Column 1 starts with the numeric code; a code shorter than three digits gains one
          // leading zero, so 36 becomes 036.
          String val1 = val.substring(0, val.indexOf(" "));
          if(val1.length()<3)val1="0"+val1;
          val= UTT.AllignToMax(" " +val1+val.substring(val.indexOf(" ")+1) , 14, ' ');
          // In the date column '.' is replaced by '-', and the NBU rate follows after one space.
          String stt = val+
          UTT.AllignToMax(tabb_valcurs.taa.getValueAt(i, 2).toString(),  37, ' ')   +
          UTT.AllignToMax(tabb_valcurs.taa.getValueAt(i, 3).toString(),  17, ' ').replace('.', '-')+
          " "+tabb_valcurs.taa.getValueAt(i, 4).toString();
                        
          int leng = stt.length();
          byte[] bs = new byte[leng];
          UTT.UNICODEtoASCII(stt, bs);
          out.write(bs);
          out.writeByte(13);
          out.writeByte(10);
          
        }
        
        UTT.UNICODEtoASCII(slen, hed);
        out.write(hed);
        out.close();
        out=null;
        
        UTT.openF(FileName, wLog, MFrame, true);
        
      }catch(Exception e){
        wLog.Write("ValSave e="+e);
        JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл "+FileName, " Повідомлення ", 2);
      }catch(Error er1){
        wLog.Write("ValSave er1="+er1);
        JOptionPane.showMessageDialog(MFrame, "Немає вільної пам'яті.\nПерезапустіть програму.", " Повідомлення ", 0);
      }finally{
        try{ if(out!=null)out.close();}catch(Exception e){}
      }
      
    }
    
    /**
     * Returns true when the caller should stop: the user refused to overwrite (asked only when
     * mode is true) or the existing file could not be deleted. Returns false when the file was
     * absent or has been removed.
     */
    protected boolean chkFile(String FileName, boolean mode, JFrame MFrame){
      File fout = new File(FileName);
      if(fout.exists()){
      
        if(mode==true){ //Ask whether to overwrite
          Object[] options = {"Так", "Ні"};
          int reply = JOptionPane.showOptionDialog(MFrame,"Такий файл вже існує: "+FileName+"\n"+ "Перезаписати?",
          "Попередження", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,options[0]);
          if(reply==JOptionPane.NO_OPTION || reply==JOptionPane.CLOSED_OPTION)
            return true;
        }
        if(!fout.delete()){
          JOptionPane.showMessageDialog(MFrame, "Помилка видалення файлу "+FileName, " Повідомлення ", 2);
          return true;
        }
      } 
      return false;
      }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    
    protected boolean SaveBankDct(String BankDctFile){
    
    // Writes UserInfo.BankList as 46-byte records (MFO 6, name 40), the layout ReadBankDctFile
    // reads. No list or an old file that cannot be deleted returns false.
    if(UserInfo.BankList==null) return false;  
    
    if(!UTT.delFile(BankDctFile)) return false;
        
     BufferedOutputStream outs = null;
     
     try{
       outs = new BufferedOutputStream(new FileOutputStream(BankDctFile, false));
       for(int i=0; i<UserInfo.BankList.length;i++){
        
           byte[] b = new byte[6];
           UTT.UNICODEtoASCII(UTT.AllignToMax(UserInfo.BankList[i][0], 6, ' '),b);
           outs.write(b,0, 6);
           b = new byte[40];
           UTT.UNICODEtoASCII(UTT.AllignToMax(UserInfo.BankList[i][1], 40, ' '),b);
           outs.write(b,0, 40);
          
          
        }
        outs.flush();
        outs.close();
      
      }catch(Exception e){ 
        JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл bank.dct", " Повідомлення ", 0);
        return false;
      }
      return true;    
    
    }
    
    
    
    
    
    /**
     * Returns the name, limit, sum and sumC of the document's article from the first loaded budget
     * whose period contains the document's date and that has the article. Budgets are loaded by
     * clicking btGetBudgetsForViewDocs. When nothing matches, index 0 holds the not-found text;
     * article -1 returns four empty strings.
     */
    protected static String[] getArticleDatas(DocumentV DV){
    
      String[] ret = new String[4];
      ret[0]=new String(""); //getArticleName
      ret[1]=new String(""); //getArticleLimit
      ret[2]=new String(""); //getArticleSum
      ret[3]=new String(""); //getArticleSumC
      
      try{
        if(DV.Article==-1) return ret;
        
        dtForViewDoc = new Date();
        // The document's own date is used only when PDate.D is greater than 4; otherwise the
        // current date is used.
        if(DV.PDate.D>4) dtForViewDoc = DV.PDate.toDate();
        
        btGetBudgetsForViewDocs.doClick();
        if(BudgetsForViewDocs==null){
          ret[0]="стаття не знайдена";
          return ret;
        }
        
        for(int i=0; i<BudgetsForViewDocs.length; i++){
          Budget bdt = BudgetsForViewDocs[i];
          long bDb=bdt.Db.toDate().getTime();
          // The end date is extended by 86,399,000 ms so the whole last day counts as inside.
          long bDe=bdt.De.toDate().getTime()+ 86399000L;
          long dt=dtForViewDoc.getTime();
          if(bDb<=dt && bDe>=dt){
                  
              if(bdt.L==null) continue; //Budget has no articles
              
              int ln = bdt.L.length;
              for(int k=0;k<ln;k++){    
              
                 if(DV.Article == bdt.L[k].Num) { 
                   ret[0] = bdt.L[k].Name;
                   ret[1] = bdt.L[k].getLimit();
                   ret[2] = bdt.L[k].getSum();
                   ret[3] = bdt.L[k].getSumC();
                   return ret;
                 }
              } 
          
          }
        }
        
      }catch(Exception e){}
      
      ret[0]="стаття не знайдена";
      return ret;
   
   }

    //************************************************************************************

    //************************************************************************************
    //Создание файла с основаниями платежа

    protected boolean SaveNaznDct(String PayDctFile)
    {
        // Writes NaznList as 160-byte records after deleting the old file; a null list returns
        // false.
        if(NaznList==null)
            return false;

        UTT.delFile(PayDctFile);

        BufferedOutputStream outs;
        try
        {
            outs = new BufferedOutputStream(new FileOutputStream(PayDctFile, false));

            byte[] bpay;
            bpay = new byte[160];

            int i;
            for(i=0;i<NaznList.length;i++)
            {
                UTT.UNICODEtoASCII(UTT.AllignToMax(NaznList[i],160,' '),bpay);
                outs.write(bpay, 0, 160);
            }
            outs.flush();
        }
        catch (IOException e) {
            JOptionPane.showMessageDialog(MFrame,"Помилка запису в файл pay.dct"," Повідомлення ",JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try
        {
            outs.close();
            return true;
        }
        catch(Exception e)
        {
            return false;
        }

    }

    //************************************************************************************
    //Чтение названий шаблонов
    protected Shablon[] ReadShablonDctFile()
    {

        // Reads shab.dct as 366-byte records. The count is length/366 and a trailing partial
        // record is ignored, so 1100 bytes give 3 records; fewer than 366 bytes return null. The
        // result also replaces the static ShablonList.
        File fl=new File(nameShabDicPath);
        int len=366;
        int l=(int)fl.length();
        int n=l/len;

        if(n==0)
            return null;


        byte[] d=new byte[len];
        try
        {
            InputStream outs_=new BufferedInputStream(new FileInputStream(nameShabDicPath));
            ShablonList=new Shablon[n];
            for(int i=0; i<n; i++)
            {
                Shablon SH=new Shablon();
                outs_.read(d,0,366);
                String stn1=UTT.ASCIItoUNICODE(d,0,366);
                SH.Acc=stn1.substring(0,19).trim();
                SH.Mfo=stn1.substring(19,25).trim();
                SH.Name=stn1.substring(25,63).trim();
                SH.Okpo=stn1.substring(63,77).trim();
                SH.Bank=stn1.substring(77,117).trim();
                SH.Nazn=stn1.substring(117,277).trim();
                SH.N_shablon=stn1.substring(277,337).trim();
                SH.Iban=stn1.substring(337,366).trim();
                // A non-empty IBAN that does not start with "UA" makes the whole file invalid: it
                // is deleted and null is returned.
                if(!SH.Iban.trim().isEmpty() && !SH.Iban.trim().startsWith("UA"))
                {
                    // IBAN не в формате UA - файл шаблонов удаляется
                    outs_.close();
                    UTT.delFile(nameShabDicPath);
                    return null;
                }
                ShablonList[i]=SH;
            }
            outs_.close();
        }
        catch(IOException e) { return null; }
        return ShablonList;
    }

    //************************************************************************************
    //Чтение корреспондентов
    protected Client[] ReadCorDctFile(String CorDctFile, WriteLogFile wLog)
    {
        // A missing file returns null; a file shorter than one 150-byte record returns an empty
        // array.
        File fl=new File(CorDctFile);
        if(!fl.exists()) return null;
        int	corLen=150;
        int l=(int)fl.length();
        int n=l/corLen;

        if(n==0)
            return new Client[0];

        byte[] d=new byte[corLen];
        try
        {
            BufferedInputStream outs=new BufferedInputStream(new FileInputStream(CorDctFile));
            CorList=new Client[n];
            for(int i=0; i<n; i++)
            {
                outs.read(d,0,corLen);
                CorList[i]=createClient(UTT.ASCIItoUNICODE(d,0,corLen));
            }
            outs.close();
        }
        catch(Exception e)
        {
            wLog.Write("ReadCorDctFile e="+e);
            JOptionPane.showMessageDialog(MFrame,"Помилка читання файлу","Файл ",64);
            return null;
        }

        return CorList;
    }
    /**
     * Parses one 150-character record and skips its 4-character index. Account, MFO and OKPO go
     * through UTT.DelBlank, and name, bank and IBAN through UTT.DelRightBlank.
     */
    protected Client createClient(String data)
    {
        Client CL=new Client();
        CL.Acc=UTT.DelBlank(data.substring(4,23));
        CL.Mfo=UTT.DelBlank(data.substring(23,29));
        CL.Okpo=UTT.DelBlank(data.substring(29,43));
        CL.Name=UTT.DelRightBlank(data.substring(43,81));
        CL.Bank=UTT.DelRightBlank(data.substring(81,121));
        CL.Iban=UTT.DelRightBlank(data.substring(121,150));
        return CL;

    }
    //************************************************************************************
    //Чтение базы банков
    private String[][] ReadBankDctFile(String BankDctFile)
    {
        // Records are 46 bytes: the MFO in bytes 0-5 and the name in bytes 6-45. An empty or
        // unreadable file returns null.
        File fl=new File(BankDctFile);
        int len=46;
        int l=(int)fl.length();
        int n=l/len;

        if(n==0)
            return null;

        byte[] d=new byte[len];
        try
        {
            InputStream outs=new BufferedInputStream(new FileInputStream(BankDctFile));
            String[][] BankList=new String[n][2];
            for(int i=0; i<n; i++)
            {
                outs.read(d,0,46);
                BankList[i][0]=UTT.ASCIItoUNICODE(d,0,6);
                BankList[i][1]=UTT.ASCIItoUNICODE(d,6,40);
            }
            outs.close();
            return BankList;
        }
        catch(Exception e)
        { return null; }
    }

    //************************************************************************************
    //Чтение поля Назначение платежа
    //len=100 - файл в ZIP'е
    protected String[] ReadNaznDctFile(String PayDctFile, int len)
    {
        InputStream outs=null;
        int n=0;
        byte[] d=null;
        int l=0;
        // len 100 takes the bytes from UTT.getZipData; any other length reads the file. Records
        // are len bytes each, with trailing blanks removed.
        if(len==100)
        {
            d=UTT.getZipData(PayDctFile);
            if(d==null) l=0;
            else l=d.length;
        }
        else
        {
            File fl=new File(PayDctFile);
            if(!fl.exists()) return null;
            l=(int)fl.length();
        }
        n=l/len;

        if(n==0)
            return new String[0];


        String[] NaznListB=null;
        try
        {
            if(len!=100)
            {
                outs = new BufferedInputStream(new FileInputStream(PayDctFile));
                d=new byte[l];
                outs.read(d);
            }
            NaznListB=new String[n];

            int pos=0;
            byte[] b;
            for(int i=0; i<n; i++)
            {
                b=new byte[len];
                TConv.B2B(b,0,d,i*len,len);
                NaznListB[i]=UTT.DelRightBlank(UTT.ASCIItoUNICODE(b,0,len));
            }
        }
        catch(Exception e)
        {
            NaznListB=null;
            NaznList=null;
            JOptionPane.showMessageDialog(MFrame,"Помилка читання файлу"+PayDctFile," Повідомлення ",64);
            return null;
        }
        finally
        {
            try
            {
                if(outs!=null)
                {
                    outs.close();
                }
            }
            catch(Exception e){}
        }
        // Only file reads replace NaznList; zip reads just return their list.
        if(len!=100)
            NaznList=NaznListB;

        return NaznListB;
    }
    //************************************************************************************
    //Удаление записей из справочника
    //delAllrecords - удалить все записи

    protected int[] DeleteRec(String DctFile, WriteLogFile wLog, boolean delAllrecords)
    {
        // Deletes DctFile and writes it again with the table rows that stay; rows marked in column
        // 0 are removed, or all rows when delAllrecords is set. The returned array holds each
        // row's source index, or -1 for removed rows. Example: marks [false, true, false] with
        // indexes 0, 1, 2 write records 0 and 2 and return [0, -1, 2].
        RandomAccessFile outs=null;
        try
        {
            String FileName=DctFile.substring(DctFile.lastIndexOf("/")+1,DctFile.length());
            // The file is deleted first because opening in "rw" mode does not shorten an existing
            // file.
            UTT.delFile(DctFile);
            int i, l;
            outs = new RandomAccessFile(DctFile,"rw");
            TableNK table=null;
            int mode=-1;
            // The table and record builder are chosen by file name: shab.dct, cor.dct or pay.dct.
            // Any other name leaves table null; the row count lookup then throws and null is
            // returned.
            if("shab.dct".equalsIgnoreCase(FileName))
            {
                table=tabb_shab;
                mode=0;
            }
            if("cor.dct".equalsIgnoreCase(FileName))
            {
                table=tabb_cor;
                mode=1;
            }
            if("pay.dct".equalsIgnoreCase(FileName))
            {
                table=tabb_nazn;
                mode=2;
            }
            int Listlength=table.taa.getRowCount();
            int[] indexes=new int[Listlength];
            for(i=0; i<Listlength; i++)
            {
                if(!delAllrecords)// удаляются только отмеченные записи
                {
                    if(new Boolean(table.taa.getValueAt(i, 0).toString()))// запись отмечена в первой колонке - удаляется
                    {
                        indexes[i]=-1;
                    }
                    else
                    {
                        indexes[i]=Integer.parseInt(table.taa.getValueAt(i, table.taa.getColumnCount()-1).toString().trim());// индекс сохраняемой записи
                    }
                }
                else
                    indexes[i]=-1;
            }
            // Records are written in table row order.
            for(i=0; i<Listlength; i++)
            {
                if(indexes[i]==-1)
                    continue;
                String st="";
                switch(mode)
                {
                    case 0:
                        st=ShablonRec(indexes[i]);
                        break;
                    case 1:
                        st=CorRec(indexes[i]);
                        break;
                    case 2:
                        st=NaznRec(indexes[i]);
                        break;
                }
                l=st.length();
                byte[] bst=new byte[l];
                UTT.UNICODEtoASCII(st,bst);
                try
                {
                    outs.write(bst, 0, l);
                }
                catch(Exception e)
                {
                    wLog.Write("DeleteRec2 e="+e);
                    JOptionPane.showMessageDialog(MFrame,"Помилка запису в файл "+FileName,"Видалення",JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            }
            return indexes;
        }
        catch(Exception e1)
        {
            wLog.Write("DeleteRec4 e1="+e1);
            return null;
        }
        finally
        {
            try
            {
                if(outs!=null)
                    outs.close();
            }
            catch(Exception e)
            {
                wLog.Write("DeleteRec3 e="+e);
            }
        }
    }
    //************************************************************************************
    private String ShablonRec(int i)
    {
        Shablon SH=ShablonList[i];
        return UTT.AllignToMax(SH.Acc, 19,' ')+UTT.AllignToMax(SH.Mfo, 6,' ')+UTT.AllignToMax(SH.Name, 38,' ')+UTT.AllignToMax(SH.Okpo, 14,' ')+UTT.AllignToMax(SH.Bank, 40,' ')+UTT.AllignToMax(SH.Nazn, 160,' ')
                +UTT.AllignToMax(SH.N_shablon, 60,' ')+UTT.AllignToMax(SH.Iban, 29,' ');
    }

    private String CorRec(int i)
    {
        Client CL=CorList[i];
        return UTT.AllignToMaxLeft(String.valueOf(i), 4,' ')+UTT.AllignToMax(CL.Acc, 19,' ')+UTT.AllignToMax(CL.Mfo, 6,' ')+UTT.AllignToMax(CL.Okpo, 14,' ')+UTT.AllignToMax(CL.Name, 38,' ')+UTT.AllignToMax(CL.Bank, 40,' ')
                +UTT.AllignToMax(CL.Iban, 29,' ');
    }

    private String NaznRec(int i)
    {
        return UTT.AllignToMax(NaznList[i], 160,' ');
    }

    //************************************************************************************

    protected void findShablon(boolean mode)
    {
        // mode true starts the search at row 0 (typing); false continues after the selected row
        // (find-next button). Columns 1-6 are compared case-insensitively, and the first match is
        // selected and centred.
        clrShabl.setVisible(true);

        int start_pos=0;
        if(mode) start_pos=0;
        else start_pos=tabb_shab.taa.getSelectedRow()+1;

        tfFindShablon.requestFocus();
        tfFindShablon.setEditable(true);
        tfFindShablon.setFocusable(true);
        tfFindShablon.setRequestFocusEnabled(true);
        String find_str=tfFindShablon.getText().trim().toLowerCase();
        // An empty query hides the search marker and does nothing else.
        if(find_str.length()==0)
        {
            clrShabl.setVisible(false);
            return;
        }

        // The loop stops at the smaller of ShablonList.length and the table's row count.
        int i,rowcount=tabb_shab.sorter.getRowCount();
        for(i=start_pos; i<ShablonList.length && i<rowcount; i++)
        {
            if(tabb_shab.sorter.getValueAt(i,1).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,2).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,3).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,4).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,5).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,6).toString().trim().toLowerCase().indexOf(find_str)>-1)
            {
                tabb_shab.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_shab.taa, i, 0);
                return;
            }
        }

        // The "no more matches" message appears only when the table has rows.
        if(tabb_shab.taa.getRowCount()>0)
            JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);

        return;
    }

    /**
     * Collects the indexes of templates whose account, MFO, name, template name, OKPO or purpose
     * contains the query; the else-if chain adds each template at most once. An empty query or no
     * match returns false.
     */
    protected boolean filterShablon()
    {
        String find_str=tfFindShablon.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            return false;
        }
        find_shab=new ArrayList();
        for(int i=0; i<ShablonList.length; i++)
        {
            Shablon SH=ShablonList[i];
            if(SH.Acc.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.Mfo.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.Name.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.N_shablon.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.Okpo.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.Nazn.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
        }
        if(find_shab.isEmpty())
            return false;
        return true;
    }
    //************************************************************************************
    protected void findNazn(boolean mode)
    {
        // Same search scheme as findShablon, on the purpose column only.
        clrNazn.setVisible(true);
        int start_pos=0;
        if(mode) start_pos=0;
        else start_pos=tabb_nazn.taa.getSelectedRow()+1;
        tfFindNazn.requestFocus();
        tfFindNazn.setEditable(true);
        tfFindNazn.setFocusable(true);
        tfFindNazn.setRequestFocusEnabled(true);
        String find_str=tfFindNazn.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            clrNazn.setVisible(false);
            return;
        }

        int i,rowcount=tabb_nazn.sorter.getRowCount();
        for(i=start_pos; i<NaznList.length && i<rowcount; i++)
        {
            if(tabb_nazn.sorter.getValueAt(i,1).toString().trim().toLowerCase().indexOf(find_str)>-1)
            {
                tabb_nazn.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_nazn.taa, i, 0);
                return;
            }
        }

        if(tabb_nazn.taa.getRowCount()>0)
            JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);

        return;
    }

    /**
     * Fills findmas_Nazn with the indexes of matching purposes followed by -1. Example: five
     * purposes matching at 1 and 4 give [1, 4, -1, -1, -1].
     */
    protected boolean filterNazn()
    {
        String find_str=tfFindNazn.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            return false;
        }
        int pos=-1;
        findmas_Nazn=new int[NaznList.length];
        for(int y=0; y<findmas_Nazn.length; y++)
        {
            findmas_Nazn[y]=-1;
        }
        for(int i=0; i<NaznList.length; i++)
        {
            if(NaznList[i].trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Nazn[pos]=i;
            }
        }
        if(pos==-1)
            return false;
        return true;
    }

    /**
     * Same search scheme on correspondents, comparing columns 1-5.
     */
    protected void findKorr(boolean mode)
    {
        clrKor.setVisible(true);

        int start_pos=0;
        if(mode) start_pos=0;
        else start_pos=tabb_cor.taa.getSelectedRow()+1;

        tfFindKorr.requestFocus();
        tfFindKorr.setEditable(true);
        tfFindKorr.setFocusable(true);
        tfFindKorr.setRequestFocusEnabled(true);
        String find_str=tfFindKorr.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            clrKor.setVisible(false);
            return;
        }

        int i,rowcount=tabb_cor.sorter.getRowCount();
        for(i=start_pos; i<CorList.length && i<rowcount; i++)
        {
            if(tabb_cor.sorter.getValueAt(i,1).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_cor.sorter.getValueAt(i,2).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_cor.sorter.getValueAt(i,3).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_cor.sorter.getValueAt(i,4).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_cor.sorter.getValueAt(i,5).toString().trim().toLowerCase().indexOf(find_str)>-1)
            {
                tabb_cor.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_cor.taa, i, 0);
                return;
            }
        }

        if(tabb_cor.taa.getRowCount()>0)
            JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);

        return;
    }
    /**
     * Matches account, MFO, name, OKPO or bank. Each correspondent is added at most once, so the
     * matches never exceed the array length.
     */
    protected boolean filterKorr()
    {
        String find_str=tfFindKorr.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            return false;
        }

        findmas_Korr=new int[CorList.length];
        for(int y=0; y<findmas_Korr.length; y++)
        {
            findmas_Korr[y]=-1;
        }
        int pos=-1;
        for(int i=0; i<CorList.length; i++)
        {
            Client CL=CorList[i];
            if(CL.Acc.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
            else if(CL.Mfo.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
            else if(CL.Name.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
            else if(CL.Okpo.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
            else if(CL.Bank.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
        }
        if(pos==-1)
            return false;
        return true;
    }

    /**
     * Same search scheme on the bank table, comparing MFO and name; the loop bound comes from
     * UserInfo.BankList.
     */
    protected void findBank(boolean mode)
    {
        clrBank.setVisible(true);

        int start_pos=0;
        if(mode) start_pos=0;
        else start_pos=tabb_bank.taa.getSelectedRow()+1;

        tfFindBank.requestFocus();
        tfFindBank.setEditable(true);
        tfFindBank.setFocusable(true);
        tfFindBank.setRequestFocusEnabled(true);
        String find_str=tfFindBank.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            clrBank.setVisible(false);
            return;
        }
        int i,rowcount=tabb_bank.sorter.getRowCount();
        for(i=start_pos; i<UserInfo.BankList.length && i<rowcount; i++)
        {
            if(tabb_bank.sorter.getValueAt(i,1).toString().trim().toLowerCase().indexOf(find_str)>-1 ||
                    tabb_bank.sorter.getValueAt(i,2).toString().trim().toLowerCase().indexOf(find_str)>-1)
            {
                tabb_bank.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_bank.taa, i, 0);
                return;
            }
        }

        if(tabb_bank.taa.getRowCount()>0)
            JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);

        return;
    }

    /**
     * Matches MFO or name in UTT.UI.BankList and stores the indexes, padded with -1, for
     * GetFindBankLocalDict.
     */
    private boolean filterBank() {
        String find_str = tfFindBank.getText().trim().toLowerCase();
        if (find_str.length() == 0)
            return false;

        findmas_Bank = new int[UTT.UI.BankList.length];
        for (int y = 0; y < findmas_Bank.length; y++) findmas_Bank[y] = -1;
        int pos = -1;
        for (int i = 0; i < UTT.UI.BankList.length; i++) {
            if (UTT.UI.BankList[i][0].trim().toLowerCase().indexOf(find_str) > -1)
                findmas_Bank[++pos] = i;
            else if (UTT.UI.BankList[i][1].trim().toLowerCase().indexOf(find_str) > -1)
                findmas_Bank[++pos] = i;
        }
        if (pos == -1) return false;
        else return true;
    }

    /**
     * Search in the rate table. Unlike the other lists, an empty query resets the filter, redraws
     * the full list and selects row 0.
     */
    protected void findValuta(boolean mode) {
        int start_pos = 0;
        if (mode)
            start_pos = 0;
        else
            start_pos = tabb_valcurs.taa.getSelectedRow() + 1;
        tfFindValuta.requestFocus();
        tfFindValuta.setEditable(true);
        tfFindValuta.setFocusable(true);
        tfFindValuta.setRequestFocusEnabled(true);

        String find_str = tfFindValuta.getText().trim().toLowerCase();

        if (find_str.length() == 0) {
            filterValuta();
            SpravPan_btFindValuta();

            tabb_valcurs.taa.setRowSelectionInterval(0, 0);
            UTT.scrollToCenter(tabb_valcurs.taa, 0, 0);
            return;
        }
        int rowcount = tabb_valcurs.taa.getRowCount();
        for (int i = start_pos; i < UTT.UI.vc.length; i++) {
            if (i >= rowcount) break;
            if (tabb_valcurs.taa.getValueAt(i, 1).toString().trim().toLowerCase().indexOf(find_str) > -1 ||
                    tabb_valcurs.taa.getValueAt(i, 2).toString().trim().toLowerCase().indexOf(find_str) > -1 ||
                    tabb_valcurs.taa.getValueAt(i, 3).toString().trim().toLowerCase().indexOf(find_str) > -1 ||
                    tabb_valcurs.taa.getValueAt(i, 4).toString().trim().toLowerCase().indexOf(find_str) > -1) {
                tabb_valcurs.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_valcurs.taa, i, 0);
                return;
            }
        }
        if (tabb_valcurs.taa.getRowCount() > 0)
            JOptionPane.showMessageDialog(MFrame, "До кінця списку збігів немає", "Пошук", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Resets findmas_Valuta_vc to -1 before the empty-query check, so an empty query leaves a "no
     * filter" state. For each rate, the name entry with the same dCod is found and its numeric
     * code, letter code and name, then the rate's base, rate and date, are tested; break ends the
     * search after that entry whether it matched or not.
     */
    private boolean filterValuta() {
        String find_str = tfFindValuta.getText().trim().toLowerCase();
        if (UTT.UI.vc == null || UTT.UI.vn == null)
            return false;

        findmas_Valuta_vc = new int[UTT.UI.vc.length];
        for (int y = 0; y < findmas_Valuta_vc.length; y++) findmas_Valuta_vc[y] = -1;
        if (find_str.length() == 0) return false;
        int pos = -1;

        for (int i = 0; i < UTT.UI.vc.length; i++) {
            for (int k = 0; k < UTT.UI.vn.length; k++) {
                if (UTT.UI.vc[i].dCod != UTT.UI.vn[k].dCod) continue;

                if (String.valueOf(UTT.UI.vn[k].dCod).indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.UI.vn[k].cCod.toLowerCase().indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.UI.vn[k].Name.toLowerCase().indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.UI.vc[i].Base.toLowerCase().indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.UI.vc[i].Curs.indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                else if (UTT.Date(UTT.UI.vc[i].Dt, "/").indexOf(find_str) > -1)
                    findmas_Valuta_vc[++pos] = i;
                break;
            }
        }
        if (pos == -1) return false;
        else return true;
    }

    /**
     * Null data empties the table, a first entry of -1 shows the whole list, and otherwise the
     * rows up to the first -1 are shown in filtered mode.
     */
    private void SpravPan_btFindValuta() {
        if (UTT.UI.vc == null || UTT.UI.vn == null || findmas_Valuta_vc == null) {
            CreateTableVal(0);
            return;
        }
        int len = findmas_Valuta_vc.length;
        if (findmas_Valuta_vc[0] == -1) {
            SpravPan_PutTable(UTT.UI.vc.length, false, null);
            return;
        }
        for (int h = 0; h < findmas_Valuta_vc.length; h++)
            if (findmas_Valuta_vc[h] == -1) {
                len = h;
                break;
            }
        SpravPan_PutTable(len, true, null);
    }

    /**
     * Appends the budget being edited and redraws the table with the new last row selected.
     */
    protected void addNewBudget() {
        if (BudG == null) {
            BudG = new Budget[1];
            BudG[0] = EBD.BDT;
        } else {
            Budget[] BudGBuf = new Budget[BudG.length + 1];
            System.arraycopy(BudG, 0, BudGBuf, 0, BudG.length);
            BudGBuf[BudG.length] = EBD.BDT;
            BudG = BudGBuf;
        }

        createBudgetTable(BudG, true);
    }

    /**
     * Removes the budget whose IdB equals numBudget. The new array is one shorter, so exactly one
     * match is expected; a one-element list is emptied without checking the id.
     */
    protected void delBudget(int numBudget) {
        if (BudG.length == 1)
            BudG = null;
        else {
            Budget[] BudGBuf = new Budget[BudG.length - 1];
            int count = 0;
            for (int i = 0; i < BudG.length; i++) {
                if (BudG[i].IdB != numBudget)
                    BudGBuf[count++] = BudG[i];
            }
            BudG = BudGBuf;
        }
        createBudgetTable(BudG, false);
    }

    /**
     * Returns "1" when the MFO is known and BankName matches its stored name (case-insensitive,
     * trimmed), the stored name when the names differ, and "" when the MFO is unknown. After a
     * first miss btGetBank1 is clicked to reload the list and the search runs once more. With mode
     * true an unknown MFO is also reported to the user.
     */
    protected static String getBankName(String Mfo, String BankName, JFrame fr, boolean mode) {
        for (int i1 = 0; i1 < 2; i1++) {
            if (UTT.UI.BankList != null && Mfo.length() == 6) {
                for (int i = 0; i < UTT.UI.BankList.length; i++) {
                    if (Mfo.equalsIgnoreCase(UTT.UI.BankList[i][0])) {
                        if (BankName.equalsIgnoreCase(UTT.UI.BankList[i][1].trim()))
                            return "1";
                        else
                            return UTT.UI.BankList[i][1].trim();
                    }
                }
            }
            if (i1 >= 1) break;
            // The reload is requested when no list exists or the MFO has six characters.
            if (UTT.UI.BankList == null || Mfo.length() == 6)
                btGetBank1.doClick();
        }

        if (mode) {
            JOptionPane.showMessageDialog(fr, "Було задано невідоме МФО банку !\nОновіть довідник банків.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
        }

        return "";
    }

    /**
     * Redraws the budget table: dates in columns 1 and 2, the approved and current marks in 3 and
     * 4. The previously selected row is kept while still in range; otherwise the first budget
     * containing now is chosen, and with newBudg or no such budget the last row is selected.
     */
    protected void createBudgetTable(Budget[] BD, boolean newBudg) {
        int pos = -1;
        if (tabb_Budget != null && tabb_Budget.taa != null) {
            pos = tabb_Budget.taa.getSelectedRow();
            if (BD == null || pos >= BD.length)
                pos = -1;
        }

        if (BD == null) {
            CreateTableBudget(0);
            return;
        }
        int len = BD.length;
        long dt = 0;
        CreateTableBudget(len);
        for (int i = 0; i < len; i++) {
            tabb_Budget.taa.setValueAt(UTT.Date(BD[i].Db.toDate(), "/") + " ", i, 1);
            tabb_Budget.taa.setValueAt(UTT.Date(BD[i].De.toDate(), "/") + " ", i, 2);
            if (BD[i].Stat)
                tabb_Budget.taa.setValueAt(" затверджений", i, 3);
            else
                tabb_Budget.taa.setValueAt("", i, 3);

            if (BD[i].Current)
                tabb_Budget.taa.setValueAt(" поточний", i, 4);
            else
                tabb_Budget.taa.setValueAt("", i, 4);

            if (pos == -1) {
                dt = (new Date()).getTime();
                if (BD[i].Db.toDate().getTime() <= dt && dt <= BD[i].De.toDate().getTime())
                    pos = i;
            }
        }

        if (pos == -1 || newBudg)
            pos = BD.length - 1;

        if (pos != -1)
            tabb_Budget.taa.setRowSelectionInterval(pos, pos);
    }

    /**
     * Shows the article dictionary. With mode true the open dialog is refreshed, or disposed when
     * no dictionary exists. With mode false a new dialog is built: with add, edit and delete
     * buttons (f 20-22) when EAD is null, or as a picker whose choice fills EAD's name and number.
     */
    protected void getArticleFromDic(JFrame frame, EnterArticleDialog EAD, boolean mode) {
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        int y = 5;

        if (!mode)
            dlgB = null;

        // When picking for a payment, btBudgetDic is clicked first so BudgetDic can be loaded
        // before it is read.
        if (EAD != null) {
            btBudgetDic.doClick();
        }
        y = 7;

        String[] strmass = null;

        int max = 0;
        int sizema = 0;
        if (BudgetDic != null && BudgetDic.L != null) {
            sizema = BudgetDic.L.length;
            strmass = new String[sizema];
            for (int i = 0; i < sizema; i++) {
                // Each row is the number left-aligned to 10 characters, " - " and the name; max
                // keeps the longest row for the dialog.
                strmass[i] = UTT.AllignToMaxLeft(String.valueOf(BudgetDic.L[i].Num), 10, (char) 32) + " - " + BudgetDic.L[i].Name;
                if (strmass[i].length() > max)
                    max = strmass[i].length();
            }
        }

        if (mode) {
            if (strmass != null) {
                dlgB.DataString = strmass;
                dlgB.Refr();
            } else {
                dlgB.dispose();
            }
        } else {
            if (EAD == null) { // запускаем как довідник статей
                dlgB = new MyDictK(frame, "Довідник статей", strmass, max);
                CHObjectAct(dlgB.btCreateArt, 20);
                CHObjectAct(dlgB.btEditArt, 21);
                CHObjectAct(dlgB.btDelArt, 22);
            } else { // запускаем как диалог выбора статьи для платежа
                dlgB = new MyDictK(frame, "Вибір статті", strmass, 0);
            }
            dlgB.setLocationRelativeTo(frame);
        }

        boolean flag = false;
        if (BudgetDic == null) flag = true;
        else if (BudgetDic.L == null) flag = true;

        // A missing dictionary stops only the picker, with a warning; the dictionary view still
        // opens empty.
        if (flag) {
            if (EAD != null) {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(frame, "Немає довідника статей !!!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (!mode) {
            dlgB.setVisible(true);
        }
        // The dialog is modal, so idx is read after it closes; -1 means nothing was chosen.
        if (EAD != null && dlgB.idx != -1) {
            EAD.Name.setText(BudgetDic.L[dlgB.idx].Name);
            EAD.Name.setCaretPosition(0);
            EAD.Number.setText("" + BudgetDic.L[dlgB.idx].Num);
        }
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Both fields must be non-blank, and the number must be at most 999999999, i.e. nine digits. A
     * non-numeric number makes Long.parseLong throw NumberFormatException to the caller.
     */
    protected static boolean checkC(JFrame frame, String num, String name) {
        num = num.trim();
        name = name.trim();
        if (name.isEmpty() || num.isEmpty()) {
            JOptionPane.showMessageDialog(frame, "Заповнені не всі поля !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        if (Long.parseLong(num) > 999999999) {
            JOptionPane.showMessageDialog(frame, "Перевищення розміру номера статті.\nМаксимала допустима довжина - 9 знаків.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    protected void addOurAccToCorrDic() {

        // Applies only when UTT.UI.Mfo starts with the fixed prefix checked here.
        if (!UTT.UI.Mfo.trim().startsWith("339072"))
            return;
        // Appends one correspondent for each own account with currency 980 to the end of CorList,
        // once. Example: ten correspondents and two such accounts give twelve entries and a count
        // of 2.
        if (!OurAccInCorList) {
            OurAccInCorList = true;
            CountUAHOurAccInCorList = 0;
            for (int a = 0; a < UTT.UI.A.length; a++) {    // Сами себе в корр. заносим только счета UAH
                if (UTT.UI.A[a].Acc.Val.trim().equalsIgnoreCase("980"))
                    CountUAHOurAccInCorList++;
            }

            Client[] MClient = new Client[CorList.length + CountUAHOurAccInCorList];
            System.arraycopy(CorList, 0, MClient, 0, CorList.length);

            int idx = CorList.length;
            for (int a = 0; a < UTT.UI.A.length; a++) {    // Сами себе в корр. заносим только счета UAH
                if (UTT.UI.A[a].Acc.Val.trim().equalsIgnoreCase("980")) {
                    Client SH = new Client();
                    SH.Bank = UTT.UI.BankName.trim();
                    SH.Mfo = UTT.UI.Mfo.trim();
                    SH.Name = UTT.UI.A[a].CliName;
                    SH.Okpo = UTT.UI.A[a].Okpo;
                    SH.Acc = UTT.UI.A[a].Acc.Acc;
                    SH.Iban = UTT.UI.A[a].Iban;

                    MClient[idx++] = SH;
                }
            }
            CorList = MClient;
        }
    }

    protected void delOurAccFromCorrDic() {
        if (!UTT.UI.Mfo.trim().startsWith("339072"))
            return;
        if (OurAccInCorList) {
            // Drops the last CountUAHOurAccInCorList entries, so the appended accounts must still
            // be at the end of CorList.
            Client[] MClient = new Client[CorList.length - CountUAHOurAccInCorList];
            System.arraycopy(CorList, 0, MClient, 0, CorList.length - CountUAHOurAccInCorList);
            CorList = MClient;
            OurAccInCorList = false;
            CountUAHOurAccInCorList = 0;
        }
    }
}
