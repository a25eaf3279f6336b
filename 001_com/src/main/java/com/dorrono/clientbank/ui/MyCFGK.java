package com.dorrono.clientbank.ui;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Settings dialog state. Most controls and flags are static, so every instance of this dialog
 * shares them; a value set through one instance is seen by all others until changed again.
 */
public class MyCFGK extends JDialog {

    public final JRadioButton withPrintRadio;

    private final JRadioButton withoutPrintRadio;

    /**
     * Static and not final, unlike the other print radio button, so it stays null until assigned
     * and is shared by all instances; code reading it before assignment gets null.
     */
    public static JRadioButton withPlatPrintRadio = null;

    private final JRadioButton withoutPlatPrintRadio;
    public final JRadioButton rbTextExpReg;
    public final JRadioButton rbDBFExpReg;
    public final JRadioButton rbBFileExpReg;
    public final JRadioButton rbXLSFileExpReg;
    public final JRadioButton rbXMLFileExpReg;

    protected boolean pravexFlag = false;


    protected int connectServerNum = 0;

    protected boolean runFlag = false;
    protected boolean runFlag2 = false;

    private long checkDate = 0;


    /*Панельки с определенными вкладками*/
    private JScrollPane sp_pE;
    private JScrollPane sp_pN;
    private JScrollPane sp_pP;
    private JScrollPane sp_pC;
    private JScrollPane sp_pD;
    private JScrollPane sp_pA;
    private JScrollPane sp_pE6;
    private JScrollPane sp_pX;
    /**
     * флаг для обновления вкладок
     */
    protected static boolean flagForRenewTabb = false;

    protected static boolean isBRC = false;


    /**
     * Set on a successful save of the settings.
     */
    protected boolean SaveOk = false; //для сохранения настроек
    /**
     * Set on a successful load of the settings.
     */
    protected boolean LoadOk = false; //для загрузки настроек
    protected static boolean autoSign = false;
    protected static boolean autoSign2 = false; //Автоматическое подписание документов
    protected boolean xmlExport = false; //Экспортировать-ли документ при подписании

    protected static JButton btOk = null;
    protected JButton btPrimenit = null;
    protected JButton btCancel = null;
    protected JButton btHelp = null;
    protected JButton onDefault = null;
    private ImageIcon ic_search = null;

    protected static String myBankName = "";  //Для автоматической подстановки
    protected static String MyStyle = "";
    /**
     * True by default, so defaults are loaded unless something clears this flag first.
     */
    protected static boolean set_OD = true; //флаг для загрузки дефолтных настроек

    protected String byFirmSun = "";

    private String sIPServerAdr = "";
    private String sIPServerPort = "";
    private String sIPHttpServerAdr = "";
    private String sIPHttpServerPort = "";

    protected JTextField tfInternetServer = null; //Адрес FTP-сервера
    protected JFormattedTextField tfInternetPort = null;    //Порт FTP-сервера
    protected JTextField tfInternetServer1 = null; //Адрес HTTP-сервера
    protected JFormattedTextField tfInternetPort1 = null;    //Порт HTTP-сервера
    protected JCheckBox cbBank = null;
    protected JButton btBankNow = null;

    /**
     * Print area in the dialog's units: offset 8,15 and size 200 by 260.
     */
    protected int prntX = 8; //Печать
    protected int prntY = 15;
    protected int prntWidth = 200;
    protected int prntHeight = 260;

    //--Сортировки--
    protected int tabb_corSortType = 1; //контрагенты
    protected int Btabb_corSortType = 1;
    protected int tabb_shabSortType = 1; //шаблоны
    protected int Btabb_shabSortType = 1;
    protected int tabb_bankSortType = 1; //банки
    protected int Btabb_bankSortType = 1;
    protected int tabb_valcursSortType = 1; //валюты
    protected int Btabb_valcursSortType = 1;
    protected int tabb_naznSortType = 1; //назначения
    protected int Btabb_naznSortType = 1;
    protected int WSortType = 1;
    protected int BSortType = 1;
    protected int BWSortType = 1;
    protected int BBSortType = 1;
    protected int ASortType = 1;
    protected int BASortType = 1;
    protected int DSortType = 1;
    protected int BDSortType = 1;
    protected int tabb_accSortType = 1; //счета
    protected int Btabb_accSortType = 1;
    protected int ACCSortType = 1;
    protected int ACCBSortType = 1;
    protected int MMSortType = 1;
    protected int MWSortType = 1;

    protected String WinRarPath = "";

    protected static int SizeMode = 1;
    /**
     * Shared across all instances, so only one current sign number exists for the whole program.
     */
    protected static int CSN = 0; //current sign number

    protected JCheckBox cbPay = new JCheckBox("Залишати заповненою форму платіжного документа після його збереження", false);
    /**
     * Default rate text "20". It is a text field, so any code computing from it has to parse it
     * and deal with empty or non-numeric input.
     */
    protected static JTextField tfNDS = new JTextField("20");
    /**
     * Boxed Double defaults to 0.00 instead of null, so unboxing before the first calculation does
     * not throw.
     */
    protected static Double forNds1 = 0.00;
    protected static Double forNds2 = 0.00;

    protected boolean rbLoadLocalYes = true;
    protected static boolean LoadValOnDel = true;
    protected JCheckBox cbLocalAuto = new JCheckBox("Автозбереження реквізитів кореспондента у довіднику", true);
    protected JCheckBox cbLocalAutoPay = new JCheckBox("Автозбереження призначення платежу у довіднику", true);
    protected static JCheckBox cbPayVal = new JCheckBox("Залишати заповненою додаткову форму після її збереження", false);
    protected static JCheckBox cbNDS = new JCheckBox("Автоматичне обчислення ПДВ в призначенні платежу", true);

    protected JCheckBox cbCheckSymb = new JCheckBox("Контроль заборонених символів в призначенні платежу", true);
    protected static JCheckBox cbSignOnCreate = new JCheckBox("Під час створення та зміни документу підписувати його завантаженим підписом", true);
    protected static JCheckBox cbCheckSwiftSymb = new JCheckBox("Контроль виог SWIFT при збереженні платіжного доручення в іноземній валюті", true);


    /**
     * Number of registrations shown, 7 by default.
     */
    protected int vReg = 7;//Число выводимых регистраций
    protected int vRegC = 0;
    protected static int vDocReg = 0;
    protected String pathSaveBillpan = "";//Путь к папке для сохранения проплат
    protected String pathSaveRegister = "";//Путь к папке для сохранения списка регистраций

    protected static JCheckBox sumWithPlaces = new JCheckBox("Відображати суми з розбивкою на тисячі", false);//Числа с разбивкой на тысячи
    protected JCheckBox sortInTabbAcc = new JCheckBox("Виконувати сортування в таблиці рахунків", true);//Сортировка счетов в табл.
    protected JCheckBox stTimeDoc4 = new JCheckBox("Відображати в реєстрах час проводки по виписці", true);//час проводки в реестрах
    protected JCheckBox stTimeDoc4Budg = new JCheckBox("Відображати в таблицях проведених та бюджетних платежів час проводки по виписці", false);//час проводки в таблицах
    protected JCheckBox stSortExport = new JCheckBox("Виконувати сортування документів під час експорту", false);//Сортировка doc4 и бюджетных при экспорте
    /**
     * The minutes for this option are entered in tfErrorTimeControl, which stays null until it is
     * created elsewhere.
     */
    protected JCheckBox errorTimeControl = new JCheckBox("Час очікування відповіді сервера банку (хв.)", true);//Время ожидания ответа сервера
    /**
     * The packet size goes into tfpacket, which is also null until created.
     */
    protected JCheckBox packetCB = new JCheckBox("Під час роботи по протоколу HTTP розбивати вхідні дані на пакети розміром", false);//разбиение данных на пакеты при работе по HTTP


    public static JFormattedTextField tfErrorTimeControl = null;//поле для времени ожидания ответа сервера
    protected static JTextField tfpacket = null;//поле для размера пакетов в которые разбиваются данные при работе по протоколу HTTP

    private String phoneSP = ""; //тел. сист. администраторов

    //Автоматическое обновление остатков в бюджете 5мин=300000
    public int autoUpdateBudget = 300000;
    public boolean autoUpdateBudgetB = false;

    public boolean accFilter = false; //параметр для отображения определённых счетов в табл. счетов


    //Автоматический импорт/экспорт
    public int autoImportTime = 1800000;//30мин
    /**
     * 3600000 ms is 60 minutes, the largest choice offered in the export list.
     */
    public int autoExportTime = 3600000;//1час

    /**
     * Import interval choices, read as minutes. A chosen entry needs multiplying by 60000 to match
     * autoImportTime, so "30" gives 1800000.
     */
    private final String[] strAutoImp = new String[]{"5", "10", "30", "60"};//время импорта
    /**
     * Holds the same number of entries as strAutoExp but starts at "1" instead of "5"; only
     * strAutoExp feeds autoExportCB here.
     */
    private final String[] strAutoExpPlus = new String[]{"1", "20", "40", "60"};//время экспорта +
    private final String[] strAutoExp = new String[]{"5", "20", "40", "60"};//время экспорта


    /**
     * Static flags, so auto export, auto import and import-and-send are turned on or off globally
     * and not per dialog.
     */
    public static boolean cbAutoExport = false;
    public static boolean cbAutoImport = false;
    public static boolean cbImportAndSend = false;

    /**
     * The combo boxes share the arrays above as their item source, so those arrays must not be
     * emptied or resized after construction.
     */
    private JComboBox autoExportCB = new JComboBox(strAutoExp);
    private JComboBox autoImportCB = new JComboBox(strAutoImp);

    protected JRadioButton rbTextImp = null;       //Текстовый формат
    protected JRadioButton rbDBFImp = null;        //DBF-файл
    protected JRadioButton rbBFileImp = null;       //!File
    protected JRadioButton rbXMLFileImp = null;      //XML

    protected JRadioButton rbTextExp = null;      //Текстовый формат
    protected JRadioButton rbDBFExp = null;       //DBF-файл
    protected JRadioButton rbBFileExp = null;      //!File
    protected JRadioButton rbXLSFileExp = null;     //XLS(Excel)
    private JRadioButton rbXMLFileExp = null;     //XML


    protected JCheckBox cbUniNumber = null; //Сквозная нумерация платежей
    protected JCheckBox cbShowAutoImp = null; //Отображать сообщения при автоматическом импорте
    protected JCheckBox cbAddInExpFile = new JCheckBox("Нарощувати існуючий файл автоекспорту", false);
    protected JCheckBox cbExportKop = new JCheckBox("Сума в копійках під час експорту документів", true);
    protected JCheckBox cbUseFullTxtExport = new JCheckBox("Розширений формат імпорту/експорту (txt)", false);

    protected JCheckBox cbNIDinExpFileN = new JCheckBox("Додавати ідентифікатор клієнта в ім'я файла експорту", true);

    protected JCheckBox cbAddArtInExport = new JCheckBox("Під час виконання експорту вивантажувати назви статей бюджету", true);
    /**
     * Created empty; its items have to be added before any selection is read.
     */
    protected JComboBox cbDoExportRemaindersInC = new JComboBox();
    protected JCheckBox cbExportXMLinWin1251 = new JCheckBox("Експорт в XML у кодуванні Win1251", false);
    protected JCheckBox cbSignImportedDocs = new JCheckBox("Після виконання імпорту підписувати документи завантаженим підписом", false);

    protected JCheckBox cbImportXMLinWin1251 = new JCheckBox("Імпорт з XML в кодуванні Win1251", false);//импорт бюджетных платежей в xml
    protected JCheckBox cbImportDopXMLinWin1251 = new JCheckBox("Імпорт з XML в кодуванні Win1251", false);//импорт бюджетных платежей в xml опл плат
    protected JCheckBox cbExportDopXMLinWin1251 = new JCheckBox("Експорт в XML у кодуванні Win1251", false);//экспорт бюджетных платежей в xml опл плат


    protected static int expBalance = 0; //Балансировки при экспорте док4

    protected boolean shortName = false; //укорачивание наименований при экспорте

    /**
     * Encoding choices for export; Win-1251 and DOS-866 radios are static and null until created,
     * and the private copies with suffix 2 are per instance.
     */
    protected static JRadioButton cbVipExp_Win = null;       //win-1251
    private JRadioButton cbVipExp_Win2 = null;
    protected static JRadioButton rbVipExp_Win = null;       //win-1251
    protected static JRadioButton cbVipExp_Dos = null;       //dos-866
    /**
     * Delete or move imported files; when moving, tfMoveImportPath gives the target folder and
     * also starts null.
     */
    protected static JRadioButton rbDelImportFiles = null;
    protected static JRadioButton rbMoveImportFiles = null;
    protected static JTextField tfMoveImportPath = null;
    private JRadioButton cbVipExp_Dos2 = null;
    protected static JRadioButton rbVipExp_Dos = null;       //dos-866
    protected JRadioButton rbTextImp_v = null;
    protected JRadioButton rbDBFImp_v = null;
    protected JRadioButton rbXMLImp_v = null;
    protected JRadioButton rbTextExp_v = null;

}
