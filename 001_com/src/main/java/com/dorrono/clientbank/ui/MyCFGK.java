/*
 * Modal settings dialog of the client bank: the constructor lays out seven tabbed pages of Swing
 * controls and then calls MyEvent, which routes most control events through one numbered
 * dispatcher that toggles dependent controls, turns interval choices into milliseconds and opens
 * folder choosers. LoadIni reads clisun.ini from ClisunDirectory into these controls and into many
 * plain and static fields, either in full or only for the tab in view. SaveIni writes the same
 * state back, creating folders and retrying the write. Many fields are static, so every instance
 * shares them and other classes read them; WorkingDirectory in particular is replaced by both
 * LoadIni and SaveIni. Cancel reloads the file unless runFlag2 is set, and the end of LoadIni
 * starts or stops a background loader to match the autoload settings.
 */
package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.Vega_2;
import com.dorrono.clientbank.domain.autoload.AutoLoad;
import com.dorrono.clientbank.info.ClientInfo;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.mapper.MapperFactory;
import com.dorrono.clientbank.utilx_ru.RBase64;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.MaskFormatter;

public class MyCFGK extends JDialog {

    /**
     * Shares a ButtonGroup with withoutPrintRadio. SaveIni stores its state as withPrint "1"/"0",
     * and LoadIni selects this button for any stored value other than "0". At construction neither
     * button of the pair is selected until LoadIni runs.
     */
    public final JRadioButton withPrintRadio;

    private final JRadioButton withoutPrintRadio;

    /**
     * Static and null until the first instance is built, because the constructor assigns it.
     * Stored as withPlatPrint; LoadIni selects it for any value other than "0".
     */
    public static JRadioButton withPlatPrintRadio = null;

    private final JRadioButton withoutPlatPrintRadio;
    /*------------------- Экспорт из реестра ---------------------*/
    public final JRadioButton rbTextExpReg;
    public final JRadioButton rbDBFExpReg;
    public final JRadioButton rbBFileExpReg;
    public final JRadioButton rbXLSFileExpReg;
    public final JRadioButton rbXMLFileExpReg;

    protected boolean pravexFlag = false;


    protected int connectServerNum = 0;

    /**
     * The Cancel handler clears this flag before it hides the dialog.
     */
    protected boolean runFlag = false; // флаг - отобразить/не отображать
                                       // диалог
    protected boolean runFlag2 = false; // флаг - не перезагружать настройки при отмене

    /** Дата последней проверки времени для разрешения/запрета работы в EXE-файле.*/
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

    /**
     * Written as BRC "1" or "0". LoadIni sets it false only for "0", so any other stored text
     * counts as true.
     */
    protected static boolean isBRC = false;


    /**
     * Set true only after clisun.ini has been stored. It is set false when a required path is
     * empty, after the third failed write, or when any exception escapes SaveIni.
     */
    protected boolean SaveOk = false; //для сохранения настроек
    /**
     * LoadIni copies its result here only when it finishes without an exception. The constructor
     * appends the not-found note to the title while this is false.
     */
    protected boolean LoadOk = false; //для загрузки настроек
    /** Автоматическое подписание при мониторинге. */
    protected static boolean autoSign = false;
    protected static boolean autoSign2 = false; //Автоматическое подписание документов
    /**
     * SaveIni writes XMLExport only when this is true. LoadIni defaults the key to "0", so a
     * missing key reads as false.
     */
    protected boolean xmlExport = false; //Экспортировать-ли документ при подписании

    /**
     * Made the dialog's default button in the constructor, so pressing Enter inside the dialog
     * triggers it.
     */
    protected static JButton btOk = null;
    protected JButton btPrimenit = null;
    protected JButton btCancel = null;
    protected JButton btHelp = null;
    protected JButton onDefault = null;
    private ImageIcon ic_search = null;

    protected static String myBankName = "";  //Для автоматической подстановки
    protected static String MyStyle = "";
    /**
     * Stored as set_OD; LoadIni sets it true only for "1" and defaults the key to "1".
     */
    protected static boolean set_OD = true; //флаг для загрузки дефолтных настроек

    protected String byFirmSun = "";

    /**
     * Last server addresses and ports that were loaded or saved. SaveIni compares them with the
     * current FTP and HTTP fields, and when any of the four differs it records the new values and
     * zeroes both entries of Mask.
     */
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
     * Print area in millimetres: left offset, top offset, width and height. pageFormat turns it
     * into the printable area of a page. LoadIni parses each value without a guard, so non-numeric
     * text aborts the rest of the load.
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

    /**
     * Read by setSizeForm: 1 picks the shorter 800x530 layout, and values above 1 restore 800x600.
     * LoadIni falls back to 1 when parsing fails.
     */
    protected static int SizeMode = 1;
    /**
     * SaveIni writes "1" only when this equals 1 and "0" for every other value, so only 0 and 1
     * survive a save.
     */
    protected static int CSN = 0; //current sign number

    protected JCheckBox cbPay = new JCheckBox("Залишати заповненою форму платіжного документа після його збереження", false);
    /**
     * VAT rate in percent, shown read-only. LoadIni fills it from the NDS key, and prepareNDS
     * derives forNds1 and forNds2 from it.
     */
    protected static JTextField tfNDS = new JTextField("20");
    /**
     * Derived by prepareNDS from the rate in tfNDS. With the default "20", forNds1 = 100 / 20 + 1
     * = 6.0 and forNds2 = 20 * 0.01 + 1 = 1.2.
     */
    protected static Double forNds1 = 0.00;
    protected static Double forNds2 = 0.00;

    /**
     * Saved as LoadLocalYes; LoadIni sets it true only for "1", with "1" as the default.
     */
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
     * LoadIni resets a stored count above 10 to 7, and also falls back to 7 when any value in its
     * shared parse block fails.
     */
    protected int vReg = 7;//Число выводимых регистраций
    /**
     * LoadIni resets stored values above 1 to 0, so only 0 and 1 are kept.
     */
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
     * Its state enables or disables tfErrorTimeControl through ErrorTimeControlSelect, both on
     * click and after LoadIni.
     */
    protected JCheckBox errorTimeControl = new JCheckBox("Час очікування відповіді сервера банку (хв.)", true);//Время ожидания ответа сервера
    /**
     * When ticked while Packet is still 0, tfpacketSelect fills in 10000 as the packet size.
     */
    protected JCheckBox packetCB = new JCheckBox("Під час роботи по протоколу HTTP розбивати вхідні дані на пакети розміром", false);//разбиение данных на пакеты при работе по HTTP


    /**
     * Static, single-digit field with the mask "#" and placeholder '1', created with the value
     * "1". getBytesAvailable multiplies its text by 6000.
     */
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
     * Milliseconds between automatic exports, one hour at start. It is rewritten from the index of
     * autoExportCB by the dispatcher.
     */
    public int autoExportTime = 3600000;//1час

    /**
     * The three arrays line up by index with the timings in the dispatcher. autoExportCB switches
     * between strAutoExpPlus and strAutoExp when the window is activated; only the first entry
     * differs, 1 against 5 minutes, so a saved index keeps its meaning in both lists.
     */
    private final String[] strAutoImp = new String[]{"5", "10", "30", "60"};//время импорта
    private final String[] strAutoExpPlus = new String[]{"1", "20", "40", "60"};//время экспорта +
    private final String[] strAutoExp = new String[]{"5", "20", "40", "60"};//время экспорта


    /**
     * Plain static flags rather than controls. They are saved and read as "true"/"false", and any
     * text other than "true" in any letter case loads as false.
     */
    public static boolean cbAutoExport = false;
    public static boolean cbAutoImport = false;
    public static boolean cbImportAndSend = false;

    /**
     * The constructor preselects index 2 before MyEvent attaches listeners, so that selection
     * leaves autoExportTime at its initial one hour.
     */
    private JComboBox autoExportCB = new JComboBox(strAutoExp);
    private JComboBox autoImportCB = new JComboBox(strAutoImp);

    /**
     * Document import format. SaveIni codes it as TXT 0, DBF 1, B-file 2, XML 3, and
     * getTypeFileDocImp maps the same choice to a file extension.
     */
    protected JRadioButton rbTextImp = null;       //Текстовый формат
    protected JRadioButton rbDBFImp = null;        //DBF-файл
    protected JRadioButton rbBFileImp = null;       //!File
    protected JRadioButton rbXMLFileImp = null;      //XML

    /**
     * Document export format. SaveIni codes it as DBF 0, B-file 1, XLS 2, TXT 4, and 3 for XML as
     * the remaining case; LoadIni reads only the first character of the stored code.
     */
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
     * Holds XML, XLS and DBF in that order, added in the constructor. Its selected index is stored
     * as cbDoExportRemaindersInC and restored by index.
     */
    protected JComboBox cbDoExportRemaindersInC = new JComboBox();
    /**Экспорт в XML*/
    protected JCheckBox cbExportXMLinWin1251 = new JCheckBox("Експорт в XML у кодуванні Win1251", false);
    protected JCheckBox cbSignImportedDocs = new JCheckBox("Після виконання імпорту підписувати документи завантаженим підписом", false);

    protected JCheckBox cbImportXMLinWin1251 = new JCheckBox("Імпорт з XML в кодуванні Win1251", false);//импорт бюджетных платежей в xml
    protected JCheckBox cbImportDopXMLinWin1251 = new JCheckBox("Імпорт з XML в кодуванні Win1251", false);//импорт бюджетных платежей в xml опл плат
    protected JCheckBox cbExportDopXMLinWin1251 = new JCheckBox("Експорт в XML у кодуванні Win1251", false);//экспорт бюджетных платежей в xml опл плат


    protected static int expBalance = 0; //Балансировки при экспорте док4

    protected boolean shortName = false; //укорачивание наименований при экспорте

    /**
     * Layout of the statement text export in Windows encoding, multi-line or single-line; it is
     * stored under the key set_OA.
     */
    protected static JRadioButton cbVipExp_Win = null;       //win-1251
    private JRadioButton cbVipExp_Win2 = null;
    /**
     * Choice between Windows and DOS encoding for the statement text export. Neither button is
     * selected at construction, and LoadIni picks Windows only when rbVipExp_Win is "1".
     */
    protected static JRadioButton rbVipExp_Win = null;       //win-1251
    protected static JRadioButton cbVipExp_Dos = null;       //dos-866
    /**
     * Paired in one ButtonGroup. Each button has its own listener that enables or disables the
     * archive path field and its button when that button becomes selected.
     */
    protected static JRadioButton rbDelImportFiles = null;
    protected static JRadioButton rbMoveImportFiles = null;
    protected static JTextField tfMoveImportPath = null;
    private JRadioButton cbVipExp_Dos2 = null;
    protected static JRadioButton rbVipExp_Dos = null;       //dos-866
    /**Импорт дод. форм*/
    protected JRadioButton rbTextImp_v = null;
    protected JRadioButton rbDBFImp_v = null;
    protected JRadioButton rbXMLImp_v = null;
    /**Экспорт дод. форм*/
    protected JRadioButton rbTextExp_v = null;

    protected JRadioButton rbDBFExp_v = null;
    protected JRadioButton rbXMLExp_v = null;

    /**Путь импорта/экспорта платежек*/
    protected static JTextField tfImportPath = null;
    protected static JTextField tfExportPath = null;
    private JButton btImport = null;
    private JButton btExport = null;
    private JButton btImportArc = null;


    /**
     * Milliseconds between automatic mail sends, chosen from autoSendMailCB by the dispatcher;
     * 300000 ms is 5 minutes.
     */
    protected int autoSendMail = 300000;
    protected static JCheckBox cbAutoSendMail = new JCheckBox("Автовідсилання файлів кожні", false);
    private JComboBox autoSendMailCB = new JComboBox(strAutoImp);

    protected static JCheckBox cbNoViewAldMailMess = new JCheckBox("Не відображати попередження про наявність старих листів", false);

    protected JTextField tfMailAutoAtt = null;
    protected static JTextField tfMailSaveMess = null;
    protected JTextField tfMailSaveAtt = null;
    protected static JTextField tfMailSelectAtt = null;

    private JButton btMailAutoAtt = null;
    /**Кнопка выбора каталога сохранения сообщений*/
    private JButton btMailSaveMess = null;
    private JButton btMailSaveAtt = null;
    private JButton btMailSelectAtt = null;

    protected static String Browser = "";
    /**
     * Default account in the form account_currency_sub followed by '*', which getDefaultAccValSub
     * splits. The initial "0" has no underscore, so the result is an empty AccExt.
     */
    protected static String ACCDef = "0";
    protected static String ACCDefCard = "*";
    /**
     * Name of the chosen key file. ChangeDir sets it when a file, not a folder, is picked in mode
     * 2, and SaveIni copies it into KeyDefDisk for ordinary key paths.
     */
    protected String KeyDef = "00";
    protected String inputLang = "";
    protected String KeyDefx509 = "00";
    /**
     * Disk key name and folder. SaveIni keeps the loaded values when KeyPath1 contains one of its
     * listed tags, and otherwise overwrites them from KeyDef and the key path field.
     */
    protected String KeyDefDisk = "0";
    protected String PathSKDisk = "0";
    protected String PathToPfxFile = "0";
    protected JTextField tfFont = null;
    protected JTextField tfPrintFont = null;
    protected static JTextField tfPathSK = null;
    protected static JTextField tfWorkingDirectory = null;
    private JButton btPathSK = null;
    private JButton btWorkingDirectory = null;
    private JCheckBox cbReklama = new JCheckBox("Розрахунок податку на рекламу з відсотковою ставкою ", false);
    private static JComboBox cbRekl = new JComboBox();

    /**
     * Kept in step with cbPrint11 by cbPrint1Select and cbPrint2Select; SaveIni writes its state
     * as Print. Its start value follows the operating system.
     */
    protected JCheckBox cbPrint = new JCheckBox("", UTT.isWindows());
    /**
     * rbPlat and cbReestr are kept opposite by dispatcher cases 20 and 21, so exactly one of them
     * stays ticked.
     */
    protected JCheckBox rbPlat = new JCheckBox("Платіжок", true);
    protected JCheckBox cbReestr = new JCheckBox("Реєстри", false);
    /**
     * Start values depend on the operating system: printing by the client on Windows, by the
     * browser elsewhere.
     */
    private JCheckBox cbPrint11 = new JCheckBox("Клієнт банку", UTT.isWindows());
    private JCheckBox cbPrint22 = new JCheckBox("Інтернет браузера", !UTT.isWindows());
    protected JComboBox cbPrintBillFont = new JComboBox();
    private JLabel lbPrintBill = new JLabel("   Виконувати друк засобами Клієнт банку шрифтом");

    protected boolean cbTableAcc = false;
    protected JTextField tfPathIni = null;
    private JButton btPathIni = null;

    protected static JCheckBox cbDocOk = new JCheckBox("Закривати вікно набору документів після натискання клавіші 'Зберегти'", false);

    protected JCheckBox cbReqBill = new JCheckBox("Відображати клавішу 'Запит на виписку'", false);

    protected JCheckBox cbShowImpOff = new JCheckBox("Відображати клавішу 'Імпорт із офлайн'", false);

    protected static JCheckBox cbEditUserNameOk = new JCheckBox("Виконувати автоматичне коригування імені власника ключа на формі реєстрації", true);

    protected static JCheckBox cbVcnTxt = new JCheckBox("Формувати виписки по карті у форматі TXT", false);

    public static JCheckBox cbX509 = new JCheckBox("Використовувати формат сертифікатів відкритих ключів X.509", false);
    public static JCheckBox cbWorkWithPfx = new JCheckBox("", false);

    protected static JCheckBox cbShowCalendar = new JCheckBox("Відображати календар відразу під час входу у розділ регулярних платежів", true);

    protected JCheckBox showEmptyVcn = new JCheckBox("Відображати виписки з нульовими оборотами у виписках за період", true);
    protected JCheckBox bottomLineStatement = new JCheckBox("Відображати рядок виписок за період в таблиці виписок по датах", true);

    protected JCheckBox cbReqAcc = new JCheckBox("Резервування у банку номера документа під час створення нового платежу", false);
    protected JCheckBox cbRegisterDocs3 = new JCheckBox("Непроведені", false);
    protected JCheckBox cbRegisterDocs1 = new JCheckBox("Проведені", true);
    protected JCheckBox cbRegisterDocs2 = new JCheckBox("Видалені", false);
    private JLabel lbCountDays2 = new JLabel(" банківських дні(днів)");
    /**
     * Single-digit field with the mask "#". A key listener in the constructor rejects "0", and
     * getCountDays clamps the value to 1..9.
     */
    private JFormattedTextField tfCountDays = null;

    /**
     * Tab order matters: ShowHelpCFG chooses a help topic by tab index, and LoadIni with both
     * arguments non-empty reloads only the section of the selected tab, 0 to 4.
     */
    protected JTabbedPane tpCFG = null; // главный объект - PANEL с кладками
                                        // (табулятором)

    protected static String WorkingDirectory;
    /**
     * Folder from which LoadIni reads clisun.ini. The constructor sets it, and SetDirForIni
     * changes it.
     */
    protected String ClisunDirectory = "";


    private Container cp = null;
    private JFrame fra = null;

    /**
     * Font sizes 9 to 14 for the purpose field; cbNazn is preselected to "13" and stores the
     * chosen text.
     */
    private final static String[] strnazn = new String[]{"9", "10", "11", "12", "13", "14"};
    protected static JComboBox cbNazn = new JComboBox(strnazn);
    private JLabel lbNazn = new JLabel("   Розмір шрифта поля 'Призначення' на формі набору платежу");
    protected static JCheckBox cbTree = new JCheckBox("Відображати список рахунків у вигляді дерева", false);
    protected static JCheckBox cbHTTP = null;
    protected JCheckBox cbHTTPProxy = null;
    protected JFormattedTextField tfPortHTTP = null;
    protected JFormattedTextField tfPortHTTP1 = null;
    protected JFormattedTextField tfPortHTTP2 = null;
    protected JFormattedTextField tfPortHTTPProxy = null;
    protected JFormattedTextField tfPortZP = null;
    private JLabel lbportZP = new JLabel(" При роботі з зарплатним проектом використовувати порт");

    protected JTextField tfServerHTTP = null;
    protected JTextField tfServerHTTP1 = null;
    protected JTextField tfServerHTTP2 = null;
    protected JTextField tfServerHTTPProxy = null;
    private JCheckBox cbProxyAuth = null;
    protected JTextField tfProxyAuthLogin = null;
    protected JPasswordField tfProxyAuthPasw = null;

    protected JCheckBox cbIDBank = null;
    protected JTextField tfIDBank = null;

    protected JComboBox cbBillFont = new JComboBox();

    // true when a key path has been chosen
    private boolean prapor = false;
    /**
     * Stored window position. SaveIni writes 0 for values of zero or below, and LoadIni falls back
     * to 0 when parsing fails.
     */
    protected int pos_x = 0;
    protected int pos_y = 0;

    protected static JCheckBox ch_printDocWithSomeData = new JCheckBox("Відображати дати підписів платежа під час друку", false);
    protected static JCheckBox ch_printDocWithCreateDate = new JCheckBox("Під час друку платежа відображати дату його створення", false);
    protected JCheckBox ch_prnt_vup = new JCheckBox(UTT.AllignToMax("Використовувати для друку виписок програму UtPrn32.exe", 55, ' '), false);
    protected JButton b_prnt_vup = new JButton("Налагодження");

    protected JTextField tfTimePassword = new JTextField(8);
    protected JButton btTimePassword = new JButton("Сформувати");
    /**
     * Two counters stored as "a,b". SaveIni zeroes both when any server address or port differs
     * from the last known one; LoadIni parses them around the comma.
     */
    protected int[] Mask = new int[2];
    protected static boolean sortCheckB = true;
    protected static int regType = 0;
    protected static int regType4 = 0;
    protected static String fontSize = "12";
    protected static int sortTypeInReg = 0;

    protected JCheckBox cbViewRegWindow = new JCheckBox("Показувати вікно відображення ходу реєстрації", true);
    protected JCheckBox cbVipInHoliday = new JCheckBox("Відображати пусті виписки за вихідні дні", true);

    // Пакетное заполнение счетов для виртуального закрытия
    protected static int Packet = 0;
    protected static int numStartDopForm = 0;

    /**
     * Built by createAutoLoadPanel. autoLoadPanel is shown or hidden on every setVisible call
     * according to FunctionalInfo.isAutoLoad().
     */
    private JComboBox autoLoadBetReqCB;
    private JCheckBox isAutoLoadCB;
    private final JPanel autoLoadPanel;
    /**
     * Saved with the default SimpleDateFormat pattern and parsed back with the same default, so
     * both sides rely on the same default locale.
     */
    private Date lastDateCreate;

    protected int lastVerCorDict = 0; //Версия корреспондентов
    protected int lastVerShabDict = 0; //Версия выбраного шаблона

    /**
     * Builds every page in a fixed order: connection, import/export, mail, general, document entry
     * and print pages, then the button row and the tabs. The static WorkingDirectory is set first
     * because many default paths are built by appending to it. MyEvent is called only after all
     * controls exist, since it attaches listeners to them. The values shown are construction
     * defaults until LoadIni runs.
     */
    public MyCFGK(JFrame parent, String name, String WD) {
        super(parent, name, true);
        WorkingDirectory = WD;
        ClisunDirectory = WD;
        fra = parent;
        cp = getContentPane();

        // The row counts fix the grid height of each page; GridLayout gives every row the same
        // height.
        JPanel pE = new JPanel(new GridLayout(22, 1));
        JPanel pN = new JPanel(new GridLayout(16, 1));
        JPanel pP = new JPanel(new GridLayout(15, 1));
        JPanel pC = new JPanel();
        JPanel pD = new JPanel(new BorderLayout());
        JPanel pA = new JPanel(new BorderLayout());
        JPanel pE6 = new JPanel(new GridLayout(13, 1));

        JPanel p1 = new JPanel(new GridLayout(3, 1));
        p1.setBorder(new TitledBorder(new EtchedBorder()," Налагодження з'єднання по протоколу NOKK ",
                TitledBorder.LEFT, TitledBorder.TOP,UTT.MP14,Color.blue));
        tfInternetServer = new JTextField("0.0.0.0", 23);
        tfInternetServer1 = new JTextField("0.0.0.0", 23);
        MaskFormatter form;
        MaskFormatter form1;
        // The mask "#####" holds exactly five digits and placeholder '0' fills empty positions, so
        // the default port is written with five digits. Each field gets its own formatter, because
        // a Swing formatter is installed into one field at a time.
        try {
            form = new MaskFormatter("#####");
            form.setPlaceholderCharacter('0');
            tfInternetPort = new JFormattedTextField(form);
            tfInternetPort.setValue("09998");
            form1 = new MaskFormatter("#####");
            form1.setPlaceholderCharacter('0');
            tfInternetPort1 = new JFormattedTextField(form1);
            tfInternetPort1.setValue("09998");
        } catch (Exception e) {
        }
        JLabel lbInternetServer = new JLabel(UTT.AllignToMax("Адреса сервера банка основна", 30, ' '));
        JLabel lbInternetPort = new JLabel("Порт ");
        JLabel lbInternetServer1 = new JLabel(UTT.AllignToMax("Адреса сервера банка(резерв 1)", 30, ' '));
        JLabel lbInternetPort1 = new JLabel("Порт ");
        lbInternetServer.setFont(UTT.MP12);
        lbInternetServer1.setFont(UTT.MP12);
        // When ticked, cbBankF disables the manual server fields and the HTTP switch.
        cbBank = new JCheckBox("отримати дані для підключення з банку", false);
        cbBank.setFont(UTT.MP12);
        btBankNow = new JButton("Завантажити налагодження зв'язку");
        btBankNow.setToolTipText("Завантажити налаштунки з'єднання із банку");
        btBankNow.setFont(UTT.MP12);
        JPanel p11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p11.add(lbInternetServer);
        p11.add(tfInternetServer);
        p11.add(lbInternetPort);
        p11.add(tfInternetPort);
        JPanel p13 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p13.add(lbInternetServer1);
        p13.add(tfInternetServer1);
        p13.add(lbInternetPort1);
        p13.add(tfInternetPort1);
        tfInternetServer.setFont(UTT.MP12);
        tfInternetServer1.setFont(UTT.MP12);
        tfInternetPort.setFont(UTT.MP12);
        tfInternetPort1.setFont(UTT.MP12);
        lbInternetPort.setFont(UTT.MP12);
        lbInternetPort1.setFont(UTT.MP12);
        JPanel p17 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p17.add(cbBank);
        p17.add(btBankNow);
        p1.add(p11);
        p1.add(p13);
        p1.add(p17);
        /**
         * ПОДКЛЮЧЕНИЕ HTTP
         */
        pA.add(p1, BorderLayout.NORTH);
        JPanel p2_ = new JPanel(new GridLayout(7, 1));
        p2_.setBorder(new TitledBorder(new EtchedBorder()," Налагодження з'єднання по протоколу HTTP ",
                TitledBorder.LEFT, TitledBorder.TOP,UTT.MP14,Color.blue));
        // HTTP is on by default. cbHTTPF, called once the panel is filled, disables the FTP server
        // fields to match.
        cbHTTP = new JCheckBox("Робота по протоколу HTTP", true);
        cbHTTP.setFont(UTT.MP12);
        JLabel lbHTTPProxy = new JLabel(UTT.AllignToMax("Використовувати проксі-сервер", 27, ' '));
        lbHTTPProxy.setFont(UTT.MP12);
        cbHTTPProxy = new JCheckBox("", false);
        cbProxyAuth = new JCheckBox("", false);
        JLabel lbProxyAuth = new JLabel(UTT.AllignToMax("Дані авторизації", 20, ' '));
        lbProxyAuth.setFont(UTT.MP12);
        lbportZP.setFont(UTT.MP12);
        // The padded blank label gives the box width next to the port field on its row.
        cbIDBank = new JCheckBox(UTT.AllignToMax("", 32, ' '), false);


        JPanel p21_ = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p21_.add(cbHTTP);

        JPanel p211_ = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbInternetServerHTTP = new JLabel(UTT.AllignToMax("Адреса сервера банка основна", 30, ' '));
        lbInternetServerHTTP.setFont(UTT.MP12);
        tfServerHTTP = new JTextField("0.0.0.0", 23);
        tfServerHTTP1 = new JTextField("0.0.0.0", 23);
        tfServerHTTP2 = new JTextField("0.0.0.0", 23);
        tfServerHTTP.setFont(UTT.MP12);
        tfServerHTTP1.setFont(UTT.MP12);
        tfServerHTTP2.setFont(UTT.MP12);
        p211_.add(lbInternetServerHTTP);
        p211_.add(tfServerHTTP);
        JLabel lbPortHTTP = new JLabel("Порт ");
        lbPortHTTP.setFont(UTT.MP12);
        p211_.add(lbPortHTTP);
        MaskFormatter form2;
        MaskFormatter form3;
        try {

            form = new MaskFormatter("#####");
            form.setPlaceholderCharacter('0');
            tfPortHTTP = new JFormattedTextField(form);
            tfPortHTTP.setValue("09997");

            form1 = new MaskFormatter("#####");
            form1.setPlaceholderCharacter('0');
            tfPortHTTP1 = new JFormattedTextField(form1);
            tfPortHTTP1.setValue("09997");

            form2 = new MaskFormatter("#####");
            form2.setPlaceholderCharacter('0');
            tfPortHTTP2 = new JFormattedTextField(form2);
            tfPortHTTP2.setValue("09997");

            form3 = new MaskFormatter("#####");
            form3.setPlaceholderCharacter('0');
            tfPortZP = new JFormattedTextField(form3);
            // Default port for the salary project. getPortZP also returns 12345 when the text
            // cannot be parsed.
            tfPortZP.setValue("12345");


        } catch (ParseException e) {
        }
        tfPortHTTP.setFont(UTT.MP12);
        tfPortHTTP1.setFont(UTT.MP12);
        tfPortHTTP2.setFont(UTT.MP12);
        tfPortZP.setFont(UTT.MP12);
        p211_.add(tfPortHTTP);

        JPanel p2111_ = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbInternetServerHTTP1 = new JLabel(UTT.AllignToMax("Адреса сервера банка(резерв 1)", 30, ' '));
        lbInternetServerHTTP1.setFont(UTT.MP12);
        p2111_.add(lbInternetServerHTTP1);
        p2111_.add(tfServerHTTP1);
        JLabel lbPortHTTP1 = new JLabel("Порт ");
        lbPortHTTP1.setFont(UTT.MP12);
        p2111_.add(lbPortHTTP1);
        p2111_.add(tfPortHTTP1);

        JPanel p2112_ = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbInternetServerHTTP2 = new JLabel(UTT.AllignToMax("Адреса сервера банка(резерв 2)", 30, ' '));
        lbInternetServerHTTP2.setFont(UTT.MP12);
        p2112_.add(lbInternetServerHTTP2);
        p2112_.add(tfServerHTTP2);
        JLabel lbPortHTTP2 = new JLabel("Порт ");
        lbPortHTTP2.setFont(UTT.MP12);
        p2112_.add(lbPortHTTP2);
        p2112_.add(tfPortHTTP2);

        JPanel p22_ = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p22_.add(cbHTTPProxy);
        p22_.add(lbHTTPProxy);
        tfServerHTTPProxy = new JTextField("0.0.0.0", 23);
        p22_.add(tfServerHTTPProxy);
        JLabel lbPortHTTPProxy = new JLabel("Порт ");
        lbPortHTTPProxy.setFont(UTT.MP12);
        p22_.add(lbPortHTTPProxy);
        try {
            form = new MaskFormatter("#####");
            form.setPlaceholderCharacter('0');
            tfPortHTTPProxy = new JFormattedTextField(form);
            // Five-digit form of the default proxy port, matching the "#####" mask.
            tfPortHTTPProxy.setValue("03128");
        } catch (ParseException e) {
        }
        p22_.add(tfPortHTTPProxy);

        JPanel p23_ = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p23_.add(cbProxyAuth);
        p23_.add(lbProxyAuth);
        JLabel lbProxyLogin = new JLabel("Логін ");
        lbProxyLogin.setFont(UTT.MP12);
        p23_.add(lbProxyLogin);
        tfProxyAuthLogin = new JTextField("user", 10);
        p23_.add(tfProxyAuthLogin);
        JLabel lbProxyPasw = new JLabel(UTT.AllignToMaxLeft("Пароль ", 9, ' '));
        lbProxyPasw.setFont(UTT.MP12);
        p23_.add(lbProxyPasw);
        tfProxyAuthPasw = new JPasswordField(10);
        p23_.add(tfProxyAuthPasw);
        tfServerHTTPProxy.setFont(UTT.MP12);
        tfPortHTTPProxy.setFont(UTT.MP12);
        tfProxyAuthLogin.setFont(UTT.MP12);
        tfProxyAuthPasw.setFont(UTT.MP12);
        tfIDBank = new JTextField("", 18);
        JPanel p24_ = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p24_.add(lbportZP);
        p24_.add(tfPortZP);
        p24_.add(cbIDBank);


        p2_.add(p21_);
        p2_.add(p211_);
        p2_.add(p2111_);
        p2_.add(p2112_);
        p2_.add(p22_);
        p2_.add(p23_);
        p2_.add(p24_);
        pA.add(p2_, BorderLayout.CENTER);
        // Called only after all HTTP, proxy and FTP controls exist, because it changes their
        // enabled state.
        cbHTTPF();

        pC.setLayout(new BoxLayout(pC, BoxLayout.Y_AXIS));
        JPanel p7 =
                new JPanel(new GridLayout(15, 1));
        p7.setBorder(new TitledBorder(new EtchedBorder(),
                "Імпорт/Експорт платіжних документів", TitledBorder.LEFT, TitledBorder.TOP,UTT.MP12,Color.blue));

        // TXT is the preselected import format; LoadIni's default code "1" selects DBF instead.
        ButtonGroup bg7 = new ButtonGroup();
        rbTextImp = new JRadioButton("TXT ", true);
        rbDBFImp = new JRadioButton("DBF ");
        rbBFileImp = new JRadioButton("B-file");
        rbXMLFileImp = new JRadioButton("XML");
        bg7.add(rbTextImp);
        bg7.add(rbDBFImp);
        bg7.add(rbBFileImp);
        bg7.add(rbXMLFileImp);

        // DBF is preselected for export and is also LoadIni's default code "0".
        ButtonGroup bg8 = new ButtonGroup();
        rbTextExp = new JRadioButton("TXT ");
        rbDBFExp = new JRadioButton("DBF ", true);
        rbBFileExp = new JRadioButton("B-file");
        rbXLSFileExp = new JRadioButton("XLS");
        rbXMLFileExp = new JRadioButton("XML");
        bg8.add(rbTextExp);
        bg8.add(rbDBFExp);
        bg8.add(rbBFileExp);
        bg8.add(rbXMLFileExp);
        bg8.add(rbXLSFileExp);

        JLabel lbImport = new JLabel(UTT.AllignToMax("Імпорт", 9, ' '));
        JLabel lbExport = new JLabel(UTT.AllignToMax("Експорт", 9, ' '));
        lbImport.setFont(UTT.MP12);
        lbExport.setFont(UTT.MP12);
        JPanel p71 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p71.add(lbImport);
        p71.add(rbTextImp);
        p71.add(rbDBFImp);
        p71.add(rbBFileImp);
        p71.add(rbXMLFileImp);
        JPanel p72 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p72.add(lbExport);
        p72.add(rbTextExp);
        p72.add(rbDBFExp);
        p72.add(rbBFileExp);
        p72.add(rbXMLFileExp);
        p72.add(rbXLSFileExp);
        rbTextImp.setFont(UTT.MP12);
        rbDBFImp.setFont(UTT.MP12);
        rbBFileImp.setFont(UTT.MP12);
        rbXMLFileImp.setFont(UTT.MP12);
        rbTextExp.setFont(UTT.MP12);
        rbDBFExp.setFont(UTT.MP12);
        rbBFileExp.setFont(UTT.MP12);
        rbXLSFileExp.setFont(UTT.MP12);
        rbXMLFileExp.setFont(UTT.MP12);
        JPanel p72_11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lBstAutoExportTime = new JLabel("Частота автоекспорта (хв.)  ");
        lBstAutoExportTime.setFont(UTT.MP12);
        autoExportCB.setFont(UTT.MP12);
        p72_11.add(lBstAutoExportTime);
        p72_11.add(autoExportCB);
        // No listener is registered yet, so this selection does not recompute autoExportTime.
        autoExportCB.setSelectedIndex(2);
        JPanel p72_1 = new JPanel(new BorderLayout());
        p72_1.add(p72, BorderLayout.WEST);
        p72_1.add(p72_11, BorderLayout.EAST);
        JPanel p71_11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbAutoImportTime = new JLabel("Частота автоімпорта (хв.)  ");
        lbAutoImportTime.setFont(UTT.MP12);
        autoImportCB.setFont(UTT.MP12);
        p71_11.add(lbAutoImportTime);
        p71_11.add(autoImportCB);
        // Like the export combo, this selection comes before MyEvent, so autoImportTime keeps its
        // initial 30 minutes.
        autoImportCB.setSelectedIndex(1);
        JPanel p71_1 = new JPanel(new BorderLayout());
        p71_1.add(p71, BorderLayout.WEST);
        p71_1.add(p71_11, BorderLayout.EAST);

        cbUniNumber = new JCheckBox("Визначати унікальне ім'я файла експорта", false);
        cbShowAutoImp = new JCheckBox("Відображувати перемикач автоімпорта", false);
        cbUniNumber.setFont(UTT.MP12);
        cbShowAutoImp.setFont(UTT.MP12);
        cbAddInExpFile.setFont(UTT.MP12);
        p7.add(p71_1);
        p7.add(p72_1);
        JPanel pUN = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pUN.add(cbUniNumber);
        JPanel pAddE = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pAddE.add(cbAddInExpFile);
        JPanel pAI = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pAI.add(cbShowAutoImp);
        JPanel pER = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbDoExportRemainders = new JLabel(" Експорт залишків у форматі ");
        pER.add(lbDoExportRemainders);
        pER.add(cbDoExportRemaindersInC);
        cbDoExportRemaindersInC.addItem("XML");
        cbDoExportRemaindersInC.addItem("XLS");
        cbDoExportRemaindersInC.addItem("DBF");
        JPanel pAAIE = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pAAIE.add(cbAddArtInExport);
        JPanel pNID = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pNID.add(cbNIDinExpFileN);
        JPanel pEK = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pEK.add(cbExportKop);
        JPanel pIXML = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pIXML.add(cbImportXMLinWin1251);
        JPanel pEXML = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pEXML.add(cbExportXMLinWin1251);
        JPanel pSID = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pSID.add(cbSignImportedDocs);
        JPanel pUseFullTxtExport = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pUseFullTxtExport.add(cbUseFullTxtExport);
        // Button that picks the archive folder for imported files; it is enabled only while moving
        // files is selected.
        btImportArc = new JButton("", new ImageIcon(getClass().getClassLoader().getResource("rec/folder_plus.png")));

        ButtonGroup bgDelOrMove = new ButtonGroup();
        rbDelImportFiles = new JRadioButton("Видалення файлів імпорту після закінчення операції");
        rbDelImportFiles.setSelected(true); //По умолчанию

        // Only the button being selected receives an action event, so each of the two radio
        // buttons sets the enabled state for its own case.
        rbDelImportFiles.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(rbDelImportFiles.isSelected()){
                    tfMoveImportPath.setEnabled(false);
                    btImportArc.setEnabled(false);
                }
            }
        });
        rbMoveImportFiles = new JRadioButton("Переміщення файлів імпорту до каталогу ");
        rbDelImportFiles.setFont(UTT.MP12);
        rbMoveImportFiles.setFont(UTT.MP12);

        rbMoveImportFiles.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(rbMoveImportFiles.isSelected()){
                    tfMoveImportPath.setEnabled(true);
                    btImportArc.setEnabled(true);
                }
            }
        });

        bgDelOrMove.add(rbDelImportFiles);
        bgDelOrMove.add(rbMoveImportFiles);

        // Default archive folder under the import folder. The text is appended directly to
        // WorkingDirectory, so that value is expected to end with a separator.
        tfMoveImportPath = new JTextField(WorkingDirectory +
                        "Import"+File.separator+"Arc", 40);
        tfMoveImportPath.getText();

        tfMoveImportPath.setFont(UTT.MP12);
        // Starts disabled because deleting imported files is the preselected option.
        tfMoveImportPath.setEnabled(false);

        JPanel jpDelImport = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpDelImport.add(rbDelImportFiles);

        JPanel jpMoveImport = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpMoveImport.add(rbMoveImportFiles);
        jpMoveImport.add(tfMoveImportPath);
        jpMoveImport.add(btImportArc);

        p7.add(pUN);
        p7.add(pAddE);
        p7.add(pNID);
        p7.add(pAAIE);
        p7.add(pEK);
        p7.add(pER);
        p7.add(pEXML);
        p7.add(pIXML);
        p7.add(pAI);
        p7.add(pSID);
        // The extended TXT option appears only when UTT.useDataConv is set; SaveIni and LoadIni
        // handle its key under the same condition.
        if (UTT.useDataConv)
            p7.add(pUseFullTxtExport);
        p7.add(jpDelImport);
        p7.add(jpMoveImport);

        pC.add(p7);
        cbNIDinExpFileN.setFont(UTT.MP12);
        cbExportKop.setFont(UTT.MP12);
        cbAddArtInExport.setFont(UTT.MP12);
        lbDoExportRemainders.setFont(UTT.MP12);
        cbDoExportRemaindersInC.setFont(UTT.MP12);
        cbUseFullTxtExport.setFont(UTT.MP12);
        cbExportXMLinWin1251.setFont(UTT.MP12);
        cbSignImportedDocs.setFont(UTT.MP12);
        cbImportXMLinWin1251.setFont(UTT.MP12);
        // Formats for importing and exporting additional forms, each with a Win1251 box for XML.
        JPanel p7_v = new JPanel(new GridLayout(2, 1));
       p7_v.setBorder(new TitledBorder(new EtchedBorder(),
                "Імпорт/Експорт додаткових форм",
        TitledBorder.LEFT,TitledBorder.TOP,UTT.MP12,Color.blue));
        ButtonGroup bg7_v = new ButtonGroup();
        rbTextImp_v = new JRadioButton("TXT");
        rbDBFImp_v = new JRadioButton("DBF ", true);
        rbXMLImp_v = new JRadioButton("XML");
        bg7_v.add(rbTextImp_v);
        bg7_v.add(rbDBFImp_v);
        bg7_v.add(rbXMLImp_v);
        ButtonGroup bg8_v = new ButtonGroup();
        rbDBFExp_v = new JRadioButton("DBF ", true);
        rbXMLExp_v = new JRadioButton("XML");
        rbTextExp_v = new JRadioButton("TXT");
        bg8_v.add(rbDBFExp_v);
        bg8_v.add(rbTextExp_v);
        bg8_v.add(rbXMLExp_v);
        rbTextImp_v.setFont(UTT.MP12);
        rbDBFImp_v.setFont(UTT.MP12);
        rbXMLImp_v.setFont(UTT.MP12);
        rbDBFExp_v.setFont(UTT.MP12);
        rbTextExp_v.setFont(UTT.MP12);
        rbXMLExp_v.setFont(UTT.MP12);
        JLabel lbImport_v = new JLabel(UTT.AllignToMax("Імпорт", 9, ' '));
        JLabel lbExport_v = new JLabel(UTT.AllignToMax("Експорт", 9, ' '));
        lbImport_v.setFont(UTT.MP12);
        lbExport_v.setFont(UTT.MP12);
        JPanel p71_v = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lb71 = new JLabel("     ");
        lb71.setFont(UTT.MP12);
        p71_v.add(lbImport_v);
        p71_v.add(rbTextImp_v);
        p71_v.add(rbDBFImp_v);
        p71_v.add(rbXMLImp_v);
        p71_v.add(lb71);
        p71_v.add(cbImportDopXMLinWin1251);
        JPanel p72_v = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lb72 = new JLabel("     ");
        lb72.setFont(UTT.MP12);
        p72_v.add(lbExport_v);
        p72_v.add(rbTextExp_v);
        p72_v.add(rbDBFExp_v);
        p72_v.add(rbXMLExp_v);
        p72_v.add(lb72);
        p72_v.add(cbExportDopXMLinWin1251);
        cbImportDopXMLinWin1251.setFont(UTT.MP12);
        cbExportDopXMLinWin1251.setFont(UTT.MP12);
        p7_v.add(p71_v);
        p7_v.add(p72_v);
        pC.add(p7_v);

        JPanel panelExpImp = new JPanel(new GridLayout(1, 1));
        panelExpImp.setBorder(new TitledBorder(new EtchedBorder(),
                "Експорт документів з реєстру", TitledBorder.LEFT, TitledBorder.TOP,UTT.MP12,Color.blue));
        ButtonGroup groupExpImp = new ButtonGroup();
        JLabel lbExport_reg = new JLabel(UTT.AllignToMax("Експорт", 9, ' '));
        lbExport_reg.setFont(UTT.MP12);
        rbTextExpReg = new JRadioButton("TXT ");
        rbDBFExpReg = new JRadioButton("DBF ");
        rbBFileExpReg = new JRadioButton("B-file ");
        rbXMLFileExpReg = new JRadioButton("XML ");
        rbXLSFileExpReg = new JRadioButton("XLS ", true);
        rbTextExpReg.setFont(UTT.MP12);
        rbDBFExpReg.setFont(UTT.MP12);
        rbBFileExpReg.setFont(UTT.MP12);
        rbXMLFileExpReg.setFont(UTT.MP12);
        rbXLSFileExpReg.setFont(UTT.MP12);
        groupExpImp.add(rbTextExpReg);
        groupExpImp.add(rbDBFExpReg);
        groupExpImp.add(rbBFileExpReg);
        groupExpImp.add(rbXMLFileExpReg);
        groupExpImp.add(rbXLSFileExpReg);
        JPanel panelExpImpPar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelExpImpPar.add(lbExport_reg);
        panelExpImpPar.add(rbTextExpReg);
        panelExpImpPar.add(rbDBFExpReg);
        panelExpImpPar.add(rbBFileExpReg);
        panelExpImpPar.add(rbXMLFileExpReg);
        panelExpImpPar.add(rbXLSFileExpReg);
        panelExpImp.add(panelExpImpPar);
        pC.add(panelExpImp);

        // Two separate groups for the Windows and DOS layouts, plus a third group that chooses the
        // encoding itself. Both layout groups preselect the multi-line form.
        ButtonGroup bg8_v_Win2 = new ButtonGroup();
        cbVipExp_Win = new JRadioButton("багаторядкова", true);
        cbVipExp_Win2 = new JRadioButton("однорядкова");
        bg8_v_Win2.add(cbVipExp_Win);
        bg8_v_Win2.add(cbVipExp_Win2);
        ButtonGroup bg8_v_Win = new ButtonGroup();
        rbVipExp_Win = new JRadioButton(UTT.AllignToMax("В кодуванні Win1251", 25, ' '));
        rbVipExp_Dos = new JRadioButton(UTT.AllignToMax("В кодуванні Dos", 25, ' '));
        bg8_v_Win.add(rbVipExp_Win);
        bg8_v_Win.add(rbVipExp_Dos);

        ButtonGroup bg8_v_Dos = new ButtonGroup();
        cbVipExp_Dos = new JRadioButton("багаторядкова", true);
        cbVipExp_Dos2 = new JRadioButton("однорядкова");
        bg8_v_Dos.add(cbVipExp_Dos);
        bg8_v_Dos.add(cbVipExp_Dos2);

        cbVipExp_Win.setFont(UTT.MP12);
        cbVipExp_Win2.setFont(UTT.MP12);
        rbVipExp_Win.setFont(UTT.MP12);
        cbVipExp_Dos.setFont(UTT.MP12);
        cbVipExp_Dos2.setFont(UTT.MP12);
        rbVipExp_Dos.setFont(UTT.MP12);


        JLabel lbExport_v_Win_F = new JLabel("Форма  ");
        lbExport_v_Win_F.setFont(UTT.MP12);
        JLabel lbExport_v_Win = new JLabel(UTT.AllignToMax("Експорт", 9, ' '));
        lbExport_v_Win.setFont(UTT.MP12);
        JLabel lbExport_v_Dos_F = new JLabel("Форма  ");
        lbExport_v_Dos_F.setFont(UTT.MP12);
        JLabel lbExport_v_Dos = new JLabel(UTT.AllignToMax("Експорт", 9, ' '));
        lbExport_v_Dos.setFont(UTT.MP12);


        JPanel p7_v_v = new JPanel(new GridLayout(2, 1));
        p7_v_v.setBorder(new TitledBorder(new EtchedBorder(),
                "Експорт тексту виписки", TitledBorder.LEFT, TitledBorder.TOP,UTT.MP12,Color.blue));

        JPanel p72_v_Win = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p72_v_Win.add(lbExport_v_Win);
        p72_v_Win.add(rbVipExp_Win);
        p72_v_Win.add(lbExport_v_Win_F);
        p72_v_Win.add(cbVipExp_Win);
        p72_v_Win.add(cbVipExp_Win2);
        JPanel p72_v_Dos = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p72_v_Dos.add(lbExport_v_Dos);
        p72_v_Dos.add(rbVipExp_Dos);
        p72_v_Dos.add(lbExport_v_Dos_F);
        p72_v_Dos.add(cbVipExp_Dos);
        p72_v_Dos.add(cbVipExp_Dos2);

        p7_v_v.add(p72_v_Win);
        p7_v_v.add(p72_v_Dos);

        pC.add(p7_v_v);
        JPanel p8 =
                new JPanel(new GridLayout(2, 1));
        p8.setBorder(new TitledBorder(new EtchedBorder()," Каталоги ",
                TitledBorder.LEFT, TitledBorder.TOP,UTT.MP12,Color.blue));
        JLabel lbExportPath = new JLabel(UTT.AllignToMax("Каталог для експорта", 25, ' '));
        JLabel lbImportPath = new JLabel(UTT.AllignToMax("Каталог для імпорта", 25, ' '));
        lbExportPath.setFont(UTT.MP12);
        lbImportPath.setFont(UTT.MP12);
        // Default folders under WorkingDirectory, without a trailing separator; SaveIni passes
        // them through UTT.checkEndPath before storing.
        tfExportPath = new JTextField(WorkingDirectory + "Export", 45);
        tfImportPath = new JTextField(WorkingDirectory + "Import", 45);
        // If the icon cannot be loaded, ic_search stays null and the folder buttons below get no
        // icon.
        try {
            ic_search = new ImageIcon(getClass().getClassLoader().getResource("rec/folder_plus.png"));
        } catch (Exception e) {
        }
        tfExportPath.setFont(UTT.MP12);
        tfImportPath.setFont(UTT.MP12);
        btExport = new JButton("", ic_search);
        btImport = new JButton("", ic_search);
        JPanel p81 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p81.add(lbExportPath);
        p81.add(tfExportPath);
        p81.add(btExport);
        btExport.setToolTipText("Задати "+
                "Каталог для експорта".toLowerCase());
        JPanel p82 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p82.add(lbImportPath);
        p82.add(tfImportPath);
        p82.add(btImport);
        btImport.setToolTipText("Задати "+
                "Каталог для імпорта".toLowerCase());

        p8.add(p81);
        p8.add(p82);
        pC.add(p8);

        // Assigned here because the field is final; setVisible later shows or hides the panel.
        autoLoadPanel = createAutoLoadPanel();
        pC.add(autoLoadPanel);
        JPanel pD1 = new JPanel(new GridLayout(4, 1));
        pD1.setBorder(new TitledBorder(new EtchedBorder()," Каталоги ",
                TitledBorder.LEFT, TitledBorder.TOP,UTT.MP12,Color.blue));

        JLabel lbMailAutoAtt = new JLabel(UTT.AllignToMax("Каталог автовідокремл. файлів", 30, ' '));
        JLabel lbMailSaveMess = new JLabel(UTT.AllignToMax("Каталог збереження повідомлень", 30, ' '));
        JLabel lbMailSaveAtt = new JLabel(UTT.AllignToMax("Каталог відокремлення файлів", 30, ' '));
        JLabel lbMailSelectAtt = new JLabel(UTT.AllignToMax("Каталог файлів для відправки", 30, ' '));
        // All four mail folders start as the same Mail folder; setAllMailPath and LoadIni's
        // defaults later give each its own subfolder.
        String s = WorkingDirectory + "Mail";
        tfMailAutoAtt = new JTextField(s, 49);
        tfMailSaveMess = new JTextField(s, 49);
        tfMailSaveAtt = new JTextField(s, 49);
        tfMailSelectAtt = new JTextField(s, 49);
        lbMailAutoAtt.setFont(UTT.MP12);
        lbMailSaveMess.setFont(UTT.MP12);
        lbMailSaveAtt.setFont(UTT.MP12);
        lbMailSelectAtt.setFont(UTT.MP12);
        tfMailAutoAtt.setFont(UTT.MP12);
        tfMailSaveMess.setFont(UTT.MP12);
        tfMailSaveAtt.setFont(UTT.MP12);
        tfMailSelectAtt.setFont(UTT.MP12);
        btMailAutoAtt = new JButton("", ic_search);
        btMailSaveMess = new JButton("", ic_search);
        btMailSaveAtt = new JButton("", ic_search);
        btMailSelectAtt = new JButton("", ic_search);

        btMailAutoAtt.setToolTipText("Задати "+
                "Каталог автовідокремл. файлів".toLowerCase());
        btMailSaveMess.setToolTipText("Задати "+
                "Каталог збереження повідомлень".toLowerCase());
        btMailSaveAtt.setToolTipText("Задати "+
                "Каталог відокремлення файлів".toLowerCase());
        btMailSelectAtt.setToolTipText("Задати "+
                "Каталог файлів для відправки".toLowerCase());

        JPanel pD11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pD11.add(lbMailAutoAtt);
        pD11.add(tfMailAutoAtt);
        pD11.add(btMailAutoAtt);
        JPanel pD12 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pD12.add(lbMailSaveMess);
        pD12.add(tfMailSaveMess);
        pD12.add(btMailSaveMess);
        JPanel pD13 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pD13.add(lbMailSaveAtt);
        pD13.add(tfMailSaveAtt);
        pD13.add(btMailSaveAtt);
        JPanel pD14 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pD14.add(lbMailSelectAtt);
        pD14.add(tfMailSelectAtt);
        pD14.add(btMailSelectAtt);
        pD1.add(pD11);
        pD1.add(pD12);
        pD1.add(pD13);
        pD1.add(pD14);
        pD.add(pD1, BorderLayout.NORTH);
        JPanel pD122 = new JPanel(
                new BorderLayout());

        pD.add(pD122, BorderLayout.CENTER);

        JPanel pD144 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pD144.add(cbAutoSendMail);
        pD144.add(autoSendMailCB);
        JLabel TimeServ = new JLabel(" хв.");
        pD144.add(TimeServ);
        pD122.add(pD144, BorderLayout.NORTH);
        cbAutoSendMail.setFont(UTT.MP12);
        autoSendMailCB.setFont(UTT.MP12);
        TimeServ.setFont(UTT.MP12);
        cbNoViewAldMailMess.setFont(UTT.MP12);
        JPanel pD1444 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pD1444.add(cbNoViewAldMailMess);
        JPanel pD1222 = new JPanel(new BorderLayout());
        pD1222.add(pD1444, BorderLayout.NORTH);
        pD122.add(pD1222, BorderLayout.CENTER);

        JLabel lbPathSK = new JLabel(UTT.AllignToMax("Шлях до ключів", 27, ' '));
        JLabel lbWorkingDirectory = new JLabel(UTT.AllignToMax("Робочий каталог", 27, ' '));
        lbPathSK.setFont(UTT.MP12);
        lbWorkingDirectory.setFont(UTT.MP12);
        // Default key folder under the working directory; ChangeDir and LoadIni replace it.
        tfPathSK = new JTextField(WorkingDirectory + "key", 44);
        tfWorkingDirectory = new JTextField(WorkingDirectory, 44);

        // Screen and print font settings kept as text. LoadIni resets a print value above 6, or
        // one that is not a number, to "2".
        tfFont = new JTextField("4", 2);
        tfPrintFont = new JTextField("2", 2);

        tfPathSK.setFont(UTT.MP12);
        tfWorkingDirectory.setFont(UTT.MP12);
        btPathSK = new JButton(ic_search);
        btWorkingDirectory = new JButton(ic_search);
        btPathSK.setToolTipText("Задати "+
                "Шлях до ключів".toLowerCase());
        btWorkingDirectory.setToolTipText("Задати "+
                "Робочий каталог".toLowerCase());
        JPanel pE_11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_11.add(lbPathSK);
        pE_11.add(tfPathSK);
        pE_11.add(btPathSK);
        JPanel pE_12 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_12.add(lbWorkingDirectory);
        pE_12.add(tfWorkingDirectory);
        pE_12.add(btWorkingDirectory);

        pE.add(pE_11);
        pE.add(pE_12);
        JLabel lbPathIni = new JLabel(UTT.AllignToMax("Шлях до файлу clisun.ini", 27, ' '));
        lbPathIni.setFont(UTT.MP12);
        // Overwritten near the end of the constructor with ClisunDirectory after UTT.checkEndPath.
        tfPathIni = new JTextField(WorkingDirectory, 44);
        tfPathIni.setFont(UTT.MP12);
        btPathIni = new JButton("", ic_search);
        btPathIni.setToolTipText("Задати "+
                "Шлях до файлу clisun.ini".toLowerCase());
        JPanel pE_16 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_16.add(lbPathIni);
        pE_16.add(tfPathIni);
        pE_16.add(btPathIni);
        pE.add(pE_16);

        JPanel p688 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbReestr = new JLabel("Документи для формування реєстра ");
        lbReestr.setFont(UTT.MP12);

        cbRegisterDocs1.setFont(UTT.MP12);
        cbRegisterDocs2.setFont(UTT.MP12);
        cbRegisterDocs3.setFont(UTT.MP12);
        p688.add(lbReestr);
        p688.add(cbRegisterDocs3);
        p688.add(cbRegisterDocs1);
        p688.add(cbRegisterDocs2);
        pE.add(p688);

        JPanel pE_23 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The "#" mask allows one digit and the placeholder '1' fills an empty field. On every key
        // release, a "0" brings a warning and a reset to "2", so the field keeps to 1..9.
        try {
            form = new MaskFormatter("#");
            form.setPlaceholderCharacter('1');
            tfCountDays = new JFormattedTextField(form);
            tfCountDays.setValue("2");
            tfCountDays.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    if ("0".equals(tfCountDays.getText())) {
                        JOptionPane.showMessageDialog(fra, "Дозволено вводити цифри в "
                                + "інтервалі 1-9", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                        tfCountDays.setValue("2");
                        tfCountDays.requestFocus();
                        return;
                    }
                }
            });
        } catch (ParseException e) {
        }
        JLabel lbCountDays = new JLabel("Відображати виписки та документи за останні");
        lbCountDays.setFont(UTT.MP12);
        lbCountDays2.setFont(UTT.MP12);
        tfCountDays.setFont(UTT.MP12);

        pE_23.add(lbCountDays);
        pE_23.add(tfCountDays);
        pE_23.add(lbCountDays2);
        pE.add(pE_23);

        // Index 0 is preselected here; LoadIni selects the stored cbBillFont index, defaulting to
        // 1.
        cbBillFont.addItem("Monospaced");
        cbBillFont.addItem("Courier New");
        cbBillFont.addItem("Times New Roman");
        cbBillFont.addItem("Arial");
        cbBillFont.setSelectedIndex(0);

        JPanel pX1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pX1.add(cbX509);
        cbX509.setFont(UTT.MP12);
        pE.add(pX1);
        JPanel pE_24 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_24.add(cbTree);
        cbTree.setFont(UTT.MP12);
        pE.add(pE_24);

        JPanel pE_25 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_25.add(cbReqBill);
        cbReqBill.setFont(UTT.MP12);
        pE.add(pE_25);
        JPanel vcnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        vcnPanel.add(cbVcnTxt);
        cbVcnTxt.setFont(UTT.MP12);
        pE.add(vcnPanel);

        JPanel pE_251 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_251.add(cbViewRegWindow);
        cbViewRegWindow.setFont(UTT.MP12);
        pE.add(pE_251);
        JPanel pE_2544 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_2544.add(sumWithPlaces);
        sumWithPlaces.setFont(UTT.MP12);
        pE.add(pE_2544);
        JPanel pE_2541 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_2541.add(sortInTabbAcc);
        sortInTabbAcc.setFont(UTT.MP12);
        pE.add(pE_2541);
        JPanel pE_25411 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_25411.add(stTimeDoc4);
        stTimeDoc4.setFont(UTT.MP12);
        pE.add(pE_25411);
        JPanel pE_25419 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_25419.add(stTimeDoc4Budg);
        stTimeDoc4Budg.setFont(UTT.MP12);
        pE.add(pE_25419);
        JPanel pE_25412 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_25412.add(stSortExport);
        stSortExport.setFont(UTT.MP12);
        pE.add(pE_25412);

        // Single-digit wait time, "1" by default; getBytesAvailable turns it into 6000 per unit.
        // tfpacket is plain text and is parsed by SaveIni.
        try {
            form = new MaskFormatter("#");
            form.setPlaceholderCharacter('1');
            tfErrorTimeControl = new JFormattedTextField(form);
            tfErrorTimeControl.setValue("1");
            tfpacket = new JTextField(5);
            tfpacket.setText("0");
        } catch (ParseException e) {
        }
        JPanel pE_2543 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_2543.add(cbShowImpOff);
        cbShowImpOff.setFont(UTT.MP12);
        pE.add(pE_2543);
        // Disables the salary-project port field and its label.
        f19(false);
        JPanel pE_2555 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_2555.add(cbEditUserNameOk);
        cbEditUserNameOk.setFont(UTT.MP12);
        pE.add(pE_2555);
        JPanel pE_2555_1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_2555_1.add(cbShowCalendar);
        cbShowCalendar.setFont(UTT.MP12);
        pE.add(pE_2555_1);
        JPanel bottomLineStatementPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottomLineStatementPanel.add(bottomLineStatement);
        bottomLineStatement.setFont(UTT.MP12);
        // Enables showEmptyVcn only while this box is ticked.
        bottomLineStatement.addActionListener(this::eventBottomLineStatement);
        pE.add(bottomLineStatementPanel);
        JPanel pE_2555_2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 5));
        pE_2555_2.add(showEmptyVcn);
        showEmptyVcn.setFont(UTT.MP12);
        pE.add(pE_2555_2);
        JPanel pE_2542 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_2542.add(errorTimeControl);
        pE_2542.add(tfErrorTimeControl);
        errorTimeControl.setFont(UTT.MP12);
        tfErrorTimeControl.setFont(UTT.MP12);
        pE.add(pE_2542);
        JPanel pE_2547 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbByte = new JLabel("байт");
        pE_2547.add(packetCB);
        pE_2547.add(tfpacket);
        pE_2547.add(lbByte);
        packetCB.setFont(UTT.MP12);
        tfpacket.setFont(UTT.MP12);
        lbByte.setFont(UTT.MP12);
        pE.add(pE_2547);

        btTimePassword.setToolTipText("Запит на отримання тимчасового пароля");
        btTimePassword.setFont(UTT.MP12);
        tfTimePassword.setFont(UTT.MP12);
        JPanel pE71 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbTimePassword2 = new JLabel("   ");
        JLabel lbTimePassword = new JLabel("Ідентифікатор користувача :");
        lbTimePassword.setFont(UTT.MP12);
        pE71.add(lbTimePassword);
        pE71.add(tfTimePassword);
        pE71.add(lbTimePassword2);
        pE71.add(btTimePassword);
        pE6.add(pE71);
        // The time-password row starts disabled.
        btTimePassword.setEnabled(false);
        tfTimePassword.setEnabled(false);
        JPanel p6 = new JPanel(new BorderLayout());
        JPanel p61 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // Icons are loaded from the classpath folder rec.
        btOk = new JButton("Ок", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
        btPrimenit = new JButton("Застосувати", new ImageIcon(getClass().getClassLoader().getResource("rec/tick_shield.png")));
        btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
        btHelp = new JButton("Допомога", new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
        onDefault = new JButton("За замов.", new ImageIcon(getClass().getClassLoader().getResource("rec/zone_label.png")));

        p61.add(btOk);
        p61.add(btPrimenit);
        p61.add(btCancel);
        p61.add(btHelp);
        p61.add(onDefault);
        p6.add(p61, BorderLayout.SOUTH);
        btOk.setFont(UTT.MP14);
        btPrimenit.setFont(UTT.MP14);
        btCancel.setFont(UTT.MP14);
        btHelp.setFont(UTT.MP14);
        onDefault.setFont(UTT.MP14);

        getRootPane().setDefaultButton(btOk);
        cbLocalAuto.setFont(UTT.MP12);
        JPanel p42 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p42.add(cbLocalAuto);
        pN.add(p42);
        cbLocalAutoPay.setFont(UTT.MP12);
        JPanel p43 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p43.add(cbLocalAutoPay);
        pN.add(p43);

        cbPay.setFont(UTT.MP12);
        JPanel p21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p21.add(cbPay);
        pN.add(p21);
        cbPayVal.setFont(UTT.MP12);
        JPanel p22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p22.add(cbPayVal);
        pN.add(p22);
        JPanel pE_21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cbDocOk.setFont(UTT.MP12);
        pE_21.add(cbDocOk);
        pN.add(pE_21);

        JPanel pE_13 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cbReklama.setFont(UTT.MP12);
        pE_13.add(cbReklama);
        cbRekl.setFont(UTT.MP12);
        // cbRekl is static and so shared by every instance; clearing it first stops a second
        // construction from adding the two rates again. Index 0 is stored as Reklama "1" and index
        // 1 as "2".
        cbRekl.removeAllItems();
        cbRekl.addItem("0,3");
        cbRekl.addItem("0,5");
        cbRekl.setSelectedIndex(0);
        pE_13.add(cbRekl);
        pN.add(pE_13);
        JPanel pE_13_1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cbNDS.setFont(UTT.MP12);
        pE_13_1.add(cbNDS);
        pN.add(pE_13_1);

        JPanel pE_13_2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cbCheckSymb.setFont(UTT.MP12);
        pE_13_2.add(cbCheckSymb);
        pN.add(pE_13_2);
        JPanel pE_13_21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cbSignOnCreate.setFont(UTT.MP12);
        pE_13_21.add(cbSignOnCreate);
        pN.add(pE_13_21);
        JPanel pE_20 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lbNazn.setFont(UTT.MP12);
        cbNazn.setFont(UTT.MP12);
        pE_20.add(lbNazn);
        pE_20.add(cbNazn);
        // Selected by item text; LoadIni later selects the stored text the same way.
        cbNazn.setSelectedItem("13");
        pN.add(pE_20);
        JLabel lbNDSPr = new JLabel("   Ставка ПДВ(%)");
        JLabel lbNDSPrim = new JLabel("(з даної версії програми ставка ПДВ встановлюється банком)");
        lbNDSPr.setFont(UTT.MP12);
        lbNDSPrim.setFont(UTT.MP12);
        lbNDSPrim.setForeground(Color.RED);
        JPanel p31 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p31.add(lbNDSPr);
        p31.add(tfNDS);
        p31.add(lbNDSPrim);
        pN.add(p31);
        tfNDS.setFont(UTT.MP12);
        // Read-only here; the rate comes from the NDS key in the file.
        tfNDS.setEditable(false);

        cbCheckSwiftSymb.setFont(UTT.MP12);
        // Hidden, yet still saved and loaded as CheckSwiftSymb.
        cbCheckSwiftSymb.setVisible(false);
        JPanel p311 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p311.add(cbCheckSwiftSymb);
        pN.add(p311);

        ch_printDocWithSomeData.setFont(UTT.MP12);
        JPanel pE6199 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE6199.add(ch_printDocWithSomeData);
        pP.add(pE6199);
        ch_printDocWithCreateDate.setFont(UTT.MP12);
        JPanel pE619 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE619.add(ch_printDocWithCreateDate);
        pP.add(pE619);
        ch_prnt_vup.setFont(UTT.MP12);
        b_prnt_vup.setFont(UTT.MP12);
        // Enabled only while ch_prnt_vup is ticked, through dispatcher case 24 and LoadIni.
        b_prnt_vup.setEnabled(false);
        JPanel pE61 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE61.add(ch_prnt_vup);
        pE61.add(b_prnt_vup);
        pP.add(pE61);
        JPanel pE_14 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbPrint = new JLabel("   Друк платіжних документів у вигляді:");
        lbPrint.setFont(UTT.MP12);
        rbPlat.setFont(UTT.MP12);
        cbReestr.setFont(UTT.MP12);
        pE_14.add(lbPrint);
        pE_14.add(rbPlat);
        pE_14.add(cbReestr);
        pP.add(pE_14);
        JPanel pE_156 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbPrintBy = new JLabel("   Виконувати друк засобами:");
        pE_156.add(lbPrintBy);
        lbPrintBy.setFont(UTT.MP12);
        cbPrint11.setFont(UTT.MP12);
        cbPrint22.setFont(UTT.MP12);

        pE_156.add(cbPrint11);
        pE_156.add(cbPrint22);

        pP.add(pE_156);
        JPanel pE_155 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cbPrintBillFont.setFont(UTT.MP12);
        cbPrintBillFont.removeAllItems();
        cbPrintBillFont.addItem("Monospaced");
        cbPrintBillFont.addItem("Courier New");
        cbPrintBillFont.setSelectedIndex(1);
        lbPrintBill.setFont(UTT.MP12);

        pE_155.add(lbPrintBill);
        pE_155.add(cbPrintBillFont);
        pP.add(pE_155);

        JPanel panelPrintType = new JPanel(new FlowLayout(FlowLayout.LEFT));
        withoutPrintRadio = new JRadioButton("Друк виписки без печатки");
        withoutPrintRadio.setFont(UTT.MP12);
        withPrintRadio = new JRadioButton("Друк виписки з печаткою");
        withPrintRadio.setFont(UTT.MP12);
        ButtonGroup group = new ButtonGroup();
        group.add(withoutPrintRadio);
        group.add(withPrintRadio);

        panelPrintType.add(withoutPrintRadio);
        panelPrintType.add(withPrintRadio);

        // The stamp options are shown only when FunctionalInfo reports the print switch. The radio
        // buttons exist either way, and SaveIni reads their state regardless.
        if (FunctionalInfo.getInstance().isPrintSwitch()) {
            pP.add(panelPrintType);
        }

        JPanel panelPlatPrintType = new JPanel(new FlowLayout(FlowLayout.LEFT));
        withoutPlatPrintRadio = new JRadioButton("Друк платіжного документа без печатки");
        withoutPlatPrintRadio.setFont(UTT.MP12);
        withPlatPrintRadio = new JRadioButton("Друк платіжного документа з печаткою");
        withPlatPrintRadio.setFont(UTT.MP12);
        ButtonGroup group1 = new ButtonGroup();
        group1.add(withoutPlatPrintRadio);
        group1.add(withPlatPrintRadio);

        panelPlatPrintType.add(withoutPlatPrintRadio);
        panelPlatPrintType.add(withPlatPrintRadio);

        if (FunctionalInfo.getInstance().isPrintSwitch()) {
            pP.add(panelPlatPrintType);
        }

        // A 16-pixel unit increment makes wheel scrolling move about one row at a time.
        sp_pE = new JScrollPane(pE);
        sp_pE.getVerticalScrollBar().setUnitIncrement(16);
        sp_pN = new JScrollPane(pN);
        sp_pN.getVerticalScrollBar().setUnitIncrement(16);
        sp_pP = new JScrollPane(pP);
        sp_pP.getVerticalScrollBar().setUnitIncrement(16);
        sp_pC = new JScrollPane(pC);
        sp_pC.getVerticalScrollBar().setUnitIncrement(16);
        sp_pD = new JScrollPane(pD);
        sp_pD.getVerticalScrollBar().setUnitIncrement(16);
        sp_pA = new JScrollPane(pA);
        sp_pA.getVerticalScrollBar().setUnitIncrement(16);
        sp_pE6 = new JScrollPane(pE6);
        sp_pE6.getVerticalScrollBar().setUnitIncrement(16);

        // Gives every page a preferred size of 550x475 before the tabs are added.
        setSizeForP(475);
        tpCFG = new JTabbedPane();

        // Tab indexes 0 to 6 follow this order, and ShowHelpCFG and LoadIni rely on it: 0 general,
        // 1 document entry, 2 print, 3 import/export, 4 mail, 5 connection, 6 antiphishing.
        tpCFG.addTab("Загальні", sp_pE);
        tpCFG.addTab("Набір документів", sp_pN);
        tpCFG.addTab("Друк", sp_pP);
        tpCFG.addTab(" Імпорт/Експорт ".trim(), sp_pC);
        tpCFG.addTab("Пошта ", sp_pD);
        tpCFG.addTab(" Налагодження з'єднання ".trim(), sp_pA);
        tpCFG.addTab("Антифішинг", sp_pE6);

        ImageIcon ic_btAccCor = new ImageIcon(getClass().getClassLoader().getResource("rec/zone.png"));
        tpCFG.setIconAt(0, ic_btAccCor);
        tpCFG.setFont(UTT.MP12);
        cp.add(tpCFG, BorderLayout.CENTER);
        cp.add(p6, BorderLayout.SOUTH);

        // Shows the folder LoadIni reads from.
        tfPathIni.setText(UTT.checkEndPath(ClisunDirectory));
        // Attaches the listeners once. A second call would register every listener again.
        MyEvent();
        setSize(800, 600);
        setResizable(false);

        if (!LoadOk) {
            setTitle(name + " - " + "Робочий каталог не знайдено");

        }
    // On every activation the export interval list is refilled for the current client kind;
    // setComboBoxItems keeps the selected index.
    this.addWindowListener(new WindowAdapter() {
        @Override
        public void windowActivated(WindowEvent e) {
            ClientInfo ci = ClientInfo.getInstance();
            if (ci.isRvsBankClient1() ){
                setComboBoxItems(autoExportCB, strAutoExpPlus);
            }else{
                setComboBoxItems(autoExportCB, strAutoExp);
            }

        }
    });
}

	/**
	 * Keeps the selected position across the refill. setSelectedIndex fires an action event, so
	 * the case 26 listener recomputes autoExportTime for the new list. The old index must also
	 * exist in the new list; both lists have four items.
	 */
	private void setComboBoxItems(JComboBox cb, String[] items) {
		int slInd = cb.getSelectedIndex();
		cb.removeAllItems();
		for (String item : items) {
			cb.addItem(item);
		};
		cb.setSelectedIndex(slInd);
	};
	
	
	/**
	 * The event is not used, which lets LoadIni call this with null after loading the checkbox.
	 */
	private void eventBottomLineStatement(java.awt.event.ActionEvent e) {
		showEmptyVcn.setEnabled(bottomLineStatement.isSelected());
	}

	/**
	 * Splits ACCDef into account, currency and sub-account. Example: "2600123_980_01*" gives Acc
	 * "2600123", Val "980" and Sub "01". The string needs at least two underscores and a '*' after
	 * the last one, otherwise substring throws. Without any underscore the AccExt is returned
	 * empty. The class lock makes the reads of the static ACCDef happen under one monitor.
	 */
	public static AccExt getDefaultAccValSub() {
		AccExt AE = new AccExt();
		synchronized (MyCFGK.class) {
			if (ACCDef.contains("_")) {
				AE.Acc = ACCDef.substring(0, ACCDef.indexOf("_"));
				int ind1 = ACCDef.lastIndexOf("_");
				AE.Val = ACCDef.substring(ACCDef.indexOf("_") + 1, ind1);
				int ind2 = ACCDef.lastIndexOf("*");
				AE.Sub = ACCDef.substring(ACCDef.lastIndexOf("_") + 1, ind2);
			};
		};
		return AE;
	};

	/**
	 * Returns a day count in 1..9. A parsed value in range is returned as it is. A value above 9
	 * becomes 9, zero or below becomes 1, and unparsable text keeps 2; in those cases the field is
	 * rewritten and the result logged through client_r.wLog. Example: "0" is returned as 1.
	 */
	protected int getCountDays() {
		int CountDays = 2;
		try {
			CountDays = Integer.parseInt(tfCountDays.getValue().toString());
			if (CountDays > 9) {
				CountDays = 9;
			} else {
				if (CountDays > 0) {
					return CountDays;
				};
				CountDays = 1;
			};
		} catch (Exception e) {
		};
		tfCountDays.setValue(String.valueOf(CountDays));
		client_r.wLog.Write("MyCFGK.getCountDays(): ");
		client_r.wLog.Write("---MyCFGK.tfCountDays = " + tfCountDays);
		client_r.wLog.Write("---MyCFGK.getCountDays() return CountDays = " + CountDays);

		return CountDays;
	};

	protected static int getSelcbRekl() {
		return cbRekl.getSelectedIndex();
	}

	protected boolean getSelcbReklama() {
		return cbReklama.isSelected();
	}

	/**
	 * Parses the salary-project port from the field, or returns 12345 when the text is not a
	 * number.
	 */
	protected int getPortZP() {
		try {
			return Integer.parseInt(tfPortZP.getText().trim());
		} catch (Exception e) {
		}
		return 12345;
	};

	protected long getCheckDate() {
		return checkDate;
	};

	protected void setCheckDate(long tm) {
		checkDate = tm;
	};

	/**
	 * Every listener is an instance of the local _MyEvent class, which carries a code and
	 * dispatches on it in one switch. The codes are fixed by the registrations at the end, so
	 * adding a control means choosing an unused code and a case.
	 */
	public void MyEvent() {

		class _MyEvent implements ActionListener {
			int j = 0;

			public _MyEvent(int action) {
				j = action;
			};

			public void actionPerformed(ActionEvent e) {
				switch (j) {
				case 1:
					// Cancel reloads all settings from the file, which discards unsaved edits,
					// unless runFlag2 asks to keep them.
					if (!runFlag2) {
						LoadIni("", "", true, null);
					};
					runFlag = false;
					setVisible(false);
					break;
				case 2:
					cbBankF();
					break;
				// The code is passed straight to ChangeDir as the field index; btPathIni is the
				// exception and uses code 14, which maps to index 11.
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 18:
					ChangeDir(j);
					break;
				case 11:
					ShowHelpCFG();
					break;
				case 12:
					cbHTTPF();
					break;
				case 13:
					cbHTTPProxyF();
					break;
				case 14:
					ChangeDir(11);
					break;
				case 15:
					cbProxyAuthF();
					break;
				case 16: // cbDocOk -- подключение галочки - Формировать
									// квитанцию (вместо оpл. и выдачи)
					cbDocOkSelect();
					break;
				case 17: // cbReklama
					cbReklamaSelect();
					break;
				// Cases 20 and 21 keep rbPlat and cbReestr opposite: unticking one ticks the
				// other.
				case 20: // rbPlat
					if (rbPlat.isSelected()) {
						cbReestr.setSelected(false);
					} else {
						cbReestr.setSelected(true);
					}
					;
					break;
				case 21: // cbReestr
					if (cbReestr.isSelected()) {
						rbPlat.setSelected(false);
					} else {
						rbPlat.setSelected(true);
					}
					;
					break;
				case 22: // cbPrint1Select
					cbPrint1Select();
					break;
				case 23: // cbPrint2Select
					cbPrint2Select();
					break;
				case 24: // ch_prnt_vup - Налагодження
					if (ch_prnt_vup.isSelected())
						b_prnt_vup.setEnabled(true);
					else
						b_prnt_vup.setEnabled(false);
					break;
				// Index to milliseconds: 0→300000 (5 min), 1→600000, 2→1800000, 3→3600000. No
				// selection (-1) falls to the 30-minute default.
				case 25: // autoImportCB - Интервал автоматического импорта
					switch (autoImportCB.getSelectedIndex()) {
					case 0:
						autoImportTime = 5 * 60 * 1000;
						break;
					case 1:
						autoImportTime = 10 * 60 * 1000;
						break;
					case 2:
						autoImportTime = 30 * 60 * 1000;
						break;
					case 3:
						autoImportTime = 60 * 60 * 1000;
						break;
					default:
						autoImportTime = 30 * 60 * 1000;
					};
					break;
				case 26: // autoExportCB --- Интервал автоматического экспорта
					switch (autoExportCB.getSelectedIndex()) {
					// Index 0 means 1 minute for the clients for which
					// ClientInfo.isRvsBankClient1() is true, whose list starts with "1", and 5
					// minutes otherwise.
					case 0:
						ClientInfo ci = ClientInfo.getInstance();
						if (ci.isRvsBankClient1()) {
							autoExportTime = 1 * 60 * 1000;
						} else {
							autoExportTime = 5 * 60 * 1000;
						};
						break;
					case 1:
						autoExportTime = 20 * 60 * 1000;
						break;
					case 2:
						autoExportTime = 40 * 60 * 1000;
						break;
					case 3:
						autoExportTime = 60 * 60 * 1000;
						break;

					default:
						autoExportTime = 60 * 60 * 1000;
					};
					break;

				case 28: // autoSendMailCB --- Интервал автоматической рассылки почты
					switch (autoSendMailCB.getSelectedIndex()) {
					case 0:
						autoSendMail = 5 * 60 * 1000;
						break;
					case 1:
						autoSendMail = 10 * 60 * 1000;
						break;
					case 2:
						autoSendMail = 30 * 60 * 1000;
						break;
					case 3:
						autoSendMail = 60 * 60 * 1000;
						break;
					default:
						autoSendMail = 30 * 60 * 1000;
					};
					break;
				case 29: // errorTimeControl
					ErrorTimeControlSelect();
					break;
				case 30: // packetCB --- пакетное заполнение счетов
					tfpacketSelect();
					break;
				} // end switch(j)
			} // end .actionPerformed( ActionEvent )
		};
		// Codes 19 and 27 are not registered, so their cases are absent from the switch.
		btCancel.addActionListener(new _MyEvent(1));
		cbBank.addActionListener(new _MyEvent(2));
		btImport.addActionListener(new _MyEvent(3));
		btImportArc.addActionListener(new _MyEvent(18));
		btExport.addActionListener(new _MyEvent(4));
		btPathSK.addActionListener(new _MyEvent(5));
		btWorkingDirectory.addActionListener(new _MyEvent(6));
		btMailAutoAtt.addActionListener(new _MyEvent(7));
		btMailSaveMess.addActionListener(new _MyEvent(8));
		btMailSaveAtt.addActionListener(new _MyEvent(9));
		btMailSelectAtt.addActionListener(new _MyEvent(10));
		btHelp.addActionListener(new _MyEvent(11));
		cbHTTP.addActionListener(new _MyEvent(12));
		cbHTTPProxy.addActionListener(new _MyEvent(13));
		btPathIni.addActionListener(new _MyEvent(14));
		cbProxyAuth.addActionListener(new _MyEvent(15));
		cbDocOk.addActionListener(new _MyEvent(16));
		cbReklama.addActionListener(new _MyEvent(17));
		rbPlat.addActionListener(new _MyEvent(20));
		cbReestr.addActionListener(new _MyEvent(21));
		cbPrint11.addActionListener(new _MyEvent(22));
		cbPrint22.addActionListener(new _MyEvent(23));
		ch_prnt_vup.addActionListener(new _MyEvent(24));
		autoImportCB.addActionListener(new _MyEvent(25));
		autoExportCB.addActionListener(new _MyEvent(26));
		autoSendMailCB.addActionListener(new _MyEvent(28));
		errorTimeControl.addActionListener(new _MyEvent(29));
		packetCB.addActionListener(new _MyEvent(30));

		UTT.SetGifOnTabbedPane(tpCFG, onDefault);

	}; // end .MyEvent()

	/**
	 * The rate list is usable only while the advertising tax box is ticked.
	 */
	protected void cbReklamaSelect() {
		cbRekl.setEnabled(cbReklama.isSelected());
	}; // end of cbReklamaSelect

	/**
	 * Makes cbPrint11 and cbPrint22 act as a pair and keeps the hidden cbPrint equal to cbPrint11.
	 * The print font chooser and its label are active only for printing by the client itself.
	 */
	protected void cbPrint1Select() {
		if (cbPrint11.isSelected()) {
			cbPrint.setSelected(true);
			cbPrint22.setSelected(false);
			cbPrintBillFont.setEnabled(true);
			lbPrintBill.setEnabled(true);
		} else {
			cbPrint.setSelected(false);
			cbPrint22.setSelected(true);
			cbPrintBillFont.setEnabled(false);
			lbPrintBill.setEnabled(false);
		};
	}; // end of cbPrint1Select()

	/**
	 * Mirror of cbPrint1Select for the browser box; unticking it falls back to printing by the
	 * client.
	 */
	protected void cbPrint2Select() {
		if (cbPrint22.isSelected()) {
			cbPrint.setSelected(false);
			cbPrint11.setSelected(false);
			cbPrintBillFont.setEnabled(false);
			lbPrintBill.setEnabled(false);
		} else {
			cbPrint.setSelected(true);
			cbPrint11.setSelected(true);
			cbPrintBillFont.setEnabled(true);
			lbPrintBill.setEnabled(true);
		};
	}; // end of cbPrint2Select()

	protected void ErrorTimeControlSelect() {
		tfErrorTimeControl.setEnabled(errorTimeControl.isSelected());
	}; // end of ErrorTimeControlSelect()

	/**
	 * Only the demo build clears these two options.
	 */
	protected void cbAutoSendMailSet() {// в демо-версии снять отметки cbAutoSendMail и cbShowAutoImp
		if (UTT.isDemo()) {
			cbAutoSendMail.setSelected(false);
			cbShowAutoImp.setSelected(false);
		}
	};

	// Пакетное заполнение счетов для виртуального закрытия
	protected void tfpacketSelect() {
		tfpacket.setEnabled(packetCB.isSelected());
		if (packetCB.isSelected()&&Packet==0){
			tfpacket.setText("10000");
			Packet=10000;
	
		}
	}; // end of tfpacketSelect()

	/**
	 * Reads the rate from tfNDS. For 20%, forNds1 = 100/20 + 1 = 6.0 and forNds2 = 0.2 + 1 = 1.2.
	 * Text that is not a number throws NumberFormatException to the caller, and "0" makes forNds1
	 * infinite.
	 */
	protected static void prepareNDS() {
		forNds1 = 100.0 / Double.parseDouble(tfNDS.getText()) + 1.0;
		forNds2 = Double.parseDouble(tfNDS.getText()) * 0.01 + 1.0;
	}; // end of prepareNDS()

	/**
	 * While the form window closes after saving, the options that keep the form filled are
	 * disabled.
	 */
	protected void cbDocOkSelect() {
		if (cbDocOk.isSelected()) {
			cbPay.setEnabled(false);
			cbPayVal.setEnabled(false);
		} else {
			cbPay.setEnabled(true);
			cbPayVal.setEnabled(true);
		}
	}; // end of cbDocOkSelect()

	/**
	 * Opens the help topic for the selected tab; any other index opens nothing.
	 */
	protected void ShowHelpCFG() {
		switch (tpCFG.getSelectedIndex()) {
		case 0:
			UTT.RunHelp(fra, "Others", WorkingDirectory + File.separator);
			break;
		case 1:
			UTT.RunHelp(fra, "Logika_Dir", WorkingDirectory + File.separator);
			break;
		case 2:
			UTT.RunHelp(fra, "print2", WorkingDirectory + File.separator);
			break;
		case 3:
			UTT.RunHelp(fra, "Logika_logika", WorkingDirectory + File.separator);
			break;
		case 4:
			UTT.RunHelp(fra, "Topic", WorkingDirectory + File.separator);
			break;
		case 5:
			UTT.RunHelp(fra, "Logika_global", WorkingDirectory + File.separator);
			break;
		case 6:
			UTT.RunHelp(fra, "antifishing", WorkingDirectory + File.separator);
			break;
		} // end of switch(tpCFG.getSelectedIndex())
	}; // end of ShowHelpCFG()

	/**
	 * Shows an error and returns when utprn32.exe is missing from the System folder. Otherwise it
	 * starts the program with System as its working folder and ignores a failed launch.
	 */
	protected void SetUtPrn32Settings() {
		File fout = new File(WorkingDirectory + "System/utprn32.exe");
		if (!fout.exists()) {
			JOptionPane.showMessageDialog(fra,
					"Програма UtPrn32.exe не знайдена.\nПеревірте, чи знаходиться вона в робочій директорії в каталозі System: "
							+ WorkingDirectory,
					"Помилка друку", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String exePath = WorkingDirectory + "System/utprn32.exe";
		try {
			// path passed as a single argument so that spaces in it are kept
			Runtime.getRuntime().exec(new String[] { exePath }, null, new File(WorkingDirectory + "/System/"));
		} catch (IOException e) {
		}
	}; // end of SetUtPrn32Settings()

	/**
	 * Updates the field and ClisunDirectory together, so the next LoadIni reads clisun.ini from
	 * the new folder.
	 */
	protected void SetDirForIni(String dir) {
		tfPathIni.setText(UTT.checkEndPath(dir.trim()));
		ClisunDirectory = UTT.checkEndPath(dir.trim());
	}; // end of SetDirForIni(String dir)

	/**
	 * Enables or disables the salary-project port field together with its label.
	 */
	protected void f19(boolean sel) {
		tfPortZP.setEnabled(sel);
		lbportZP.setEnabled(sel);
	};

	/**
	 * Выбор пути через диалог и запись его в соответствующее поле
	 * 
	 * @param idx
	 *            - номер поля, для которого выбирается путь
	 */
	protected void ChangeDir(int idx) {
		// An empty result means the chooser was cancelled, and the field is then left unchanged.
		// Example for case 2: picking /keys/abc.key sets KeyDef to "abc.key" and writes "/keys" to
		// the field and to PathSKDisk.
		switch (idx) {
		case 2:
			String mpath = getMyPath(tfPathSK.getText().trim(), true, 2);
			prapor = false;
			if (mpath.trim().length() != 0) {
				File chosen = new File(mpath);
				if (chosen.isFile()) { // a key file: its folder, the key the default one
					KeyDef = chosen.getName();
					mpath = chosen.getParent();
				}
				tfPathSK.setText(mpath);
				// PathSKDisk receives the same folder that the key path field shows.
				PathSKDisk = mpath; // the folder MyKeyR lists for "Диск користувача"
				prapor = true;
			}
			break;
		case 3:
			mpath = getMyPath(tfImportPath.getText().trim(), false, 3);
			if (mpath.trim().length() != 0) {
				tfImportPath.setText(mpath);
			}
			break;
		case 4:
			mpath = getMyPath(tfExportPath.getText().trim(), false, 4);
			if (mpath.trim().length() != 0) {
				tfExportPath.setText(mpath);
			}
			break;
		case 5:
			mpath = getMyPath(tfPathSK.getText().trim(), false, 5);
			// prapor is cleared first, so it ends true only when a folder was actually chosen.
			prapor = false;
			if (mpath.trim().length() != 0) {
				tfPathSK.setText(mpath);
				prapor = true;
			}
			break;
		case 6:
			mpath = getMyPath(tfWorkingDirectory.getText().trim(), false, 6);
			if (mpath.trim().length() != 0) {
				tfWorkingDirectory.setText(mpath);
			}
			break;
		case 7:
			mpath = getMyPath(tfMailAutoAtt.getText().trim(), false, 7);
			if (mpath.trim().length() != 0) {
				tfMailAutoAtt.setText(mpath);
			}
			break;
		case 8:
			mpath = getMyPath(tfMailSaveMess.getText().trim(), false, 8);
			if (mpath.trim().length() != 0) {
				tfMailSaveMess.setText(mpath);
			}
			break;
		case 9:
			mpath = getMyPath(tfMailSaveAtt.getText().trim(), false, 9);
			if (mpath.trim().length() != 0) {
				tfMailSaveAtt.setText(mpath);
			}
			break;
		case 10:
			mpath = getMyPath(tfMailSelectAtt.getText().trim(), false, 10);
			if (mpath.trim().length() != 0) {
				tfMailSelectAtt.setText(mpath);
			}
			break;
		case 11:
			mpath = getMyPath(tfPathIni.getText().trim(), false, 11);
			if (mpath.trim().length() != 0) {
				// The ini path is shown after UTT.checkEndPath, matching SetDirForIni.
				tfPathIni.setText(UTT.checkEndPath(mpath));
			}
			break;
		case 18:
			mpath = getMyPath(tfMoveImportPath.getText().trim(), false, 18);
			if (mpath.trim().length() != 0) {
				tfMoveImportPath.setText(mpath);
			}
			break;
		default:
			break;
		}
	}

	// check permission to editable for internet panel for cbBank
	protected void cbBankF() {
		boolean mode = !cbBank.isSelected();
		tfInternetServer.setEnabled(mode);
		tfInternetPort.setEnabled(mode);
		tfInternetServer1.setEnabled(mode);
		tfInternetPort1.setEnabled(mode);
		cbHTTP.setEnabled(mode);
		cbHTTPProxy.setEnabled(false);
		tfPortHTTP.setEnabled(false);
		tfPortHTTP1.setEnabled(false);
		tfPortHTTP2.setEnabled(false);
		tfPortHTTPProxy.setEnabled(false);
		tfServerHTTP.setEnabled(false);
		tfServerHTTP1.setEnabled(false);
		tfServerHTTP2.setEnabled(false);
		tfServerHTTPProxy.setEnabled(false);
		cbProxyAuth.setEnabled(false);
		tfProxyAuthLogin.setEnabled(false);
		tfProxyAuthPasw.setEnabled(false);
		cbIDBank.setEnabled(false);
		if (cbHTTP.isSelected() && cbHTTP.isEnabled() && !UTT.demoVer()) {
			cbHTTPProxy.setEnabled(true);
			tfPortHTTP.setEnabled(true);
			tfPortHTTP1.setEnabled(true);
			tfPortHTTP2.setEnabled(true);
			tfServerHTTP.setEnabled(true);
			tfServerHTTP1.setEnabled(true);
			tfServerHTTP2.setEnabled(true);
			cbIDBank.setEnabled(true);
			cbHTTPProxyF();
			tfInternetServer.setEnabled(false);
			tfInternetPort.setEnabled(false);
			tfInternetServer1.setEnabled(false);
			tfInternetPort1.setEnabled(false);
		}
	}// cbBankF

	// check permission to editable for HTTP panel for cbHTTP
	protected void cbHTTPF() {
		if (!cbHTTP.isSelected()) {
			cbHTTPProxy.setEnabled(false);
			tfPortHTTP.setEnabled(false);
			tfPortHTTP1.setEnabled(false);
			tfPortHTTP2.setEnabled(false);
			tfPortHTTPProxy.setEnabled(false);
			tfServerHTTP.setEnabled(false);
			tfServerHTTP1.setEnabled(false);
			tfServerHTTP2.setEnabled(false);
			tfServerHTTPProxy.setEnabled(false);
			cbProxyAuth.setEnabled(false);
			tfProxyAuthLogin.setEnabled(false);
			tfProxyAuthPasw.setEnabled(false);
			cbIDBank.setEnabled(false);
			cbBankF();
		} else {
			cbHTTPProxy.setEnabled(true);
			if (!UTT.demoVer()) {
				tfPortHTTP.setEnabled(true);
				tfPortHTTP1.setEnabled(true);
				tfPortHTTP2.setEnabled(true);
				tfServerHTTP.setEnabled(true);
				tfServerHTTP1.setEnabled(true);
				tfServerHTTP2.setEnabled(true);
				cbIDBank.setEnabled(true);
			}
			cbHTTPProxyF();
			tfInternetServer.setEnabled(false);
			tfInternetPort.setEnabled(false);
			tfInternetServer1.setEnabled(false);
			tfInternetPort1.setEnabled(false);
		}
	}// cbHTTPF

	// check permission to editable for HTTP panel for cbHTTPProxy
	protected void cbHTTPProxyF() {
		if (!cbHTTPProxy.isSelected()) {
			tfPortHTTPProxy.setEnabled(false);
			tfServerHTTPProxy.setEnabled(false);
			cbProxyAuth.setEnabled(false);
			tfProxyAuthLogin.setEnabled(false);
			tfProxyAuthPasw.setEnabled(false);
		} else {
			tfPortHTTPProxy.setEnabled(true);
			tfServerHTTPProxy.setEnabled(true);
			cbProxyAuth.setEnabled(true);
			cbProxyAuthF();
		}
	}// cbHTTPProxyF

	// check permission to editable for HTTP panel for cbProxyAuth
	protected void cbProxyAuthF() {
		boolean mode = cbProxyAuth.isSelected();
		tfProxyAuthLogin.setEnabled(mode);
		tfProxyAuthPasw.setEnabled(mode);
	}// cbProxyAuthF

	/**
	 * Builds the panel with the auto export settings
	 * 
	 * @return the auto export panel
	 */
	private JPanel createAutoLoadPanel() {
		JPanel autoLoadP;

		autoLoadP = new JPanel(new GridLayout(2, 1));
		autoLoadP.setBorder(createSimpleTitledBorder("Авто експорт обраного рахунку"));

		isAutoLoadCB = createSimpleChkBox("Авто експорт в фоновому режимі");
		isAutoLoadCB.addActionListener(this::eventIsAutoLoadCB);
		autoLoadP.add(isAutoLoadCB);

		JPanel linePanel1;
		JLabel label;

		linePanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label = createSimpleLabel("Період часу опитування нових проведених платежів (хв.)");
		linePanel1.add(label);

		List<String> items = new ArrayList<>();
		items.add("5");
		items.add("10");
		items.add("30");
		items.add("60");
		autoLoadBetReqCB = createSimpleComboBox(items);
		setSimpleStyleText(autoLoadBetReqCB);
		linePanel1.add(autoLoadBetReqCB);
		autoLoadP.add(linePanel1);

		return autoLoadP;
	}

	/**
	 * Takes the checkbox from the event source, so LoadIni passes a synthetic event with
	 * isAutoLoadCB as its source.
	 */
	public void eventIsAutoLoadCB(ActionEvent e) {
		JCheckBox checkBox = (JCheckBox) e.getSource();
		autoLoadBetReqCB.setEnabled(checkBox.isSelected());
	}

	private void setSimpleStyleText(JComponent obj) {
		obj.setFont(UTT.MP12);
	}

	/**
	 * Creates the border with an empty title, then sets the given one.
	 */
	private TitledBorder createSimpleTitledBorder(String title) {
		EtchedBorder eb = new EtchedBorder();
		int tj = TitledBorder.LEFT;
		int tp = TitledBorder.TOP;
		TitledBorder titledBorder = new TitledBorder(eb, "", tj, tp, UTT.MP12, Color.blue);
		titledBorder.setTitle(title);
		return titledBorder;
	}

	private JLabel createSimpleLabel(String title) {
		JLabel label = new JLabel(title);
		setSimpleStyleText(label);
		return label;
	}

	private JCheckBox createSimpleChkBox(String title) {
		JCheckBox chkBox = new JCheckBox(title);
		setSimpleStyleText(chkBox);
		return chkBox;
	}

	private JTextField createSimpleTextField(int count) {
		JTextField textField = new JTextField(count);
		return textField;
	}

	/**
	 * A failure to load the icon leaves it null and the button shows no image.
	 */
	private JButton createSimpleFileSelect(String title) {
		ImageIcon icsearch = null;

		try {
			String s = "rec/folder_plus.png";
			URL url = this.getClass().getClassLoader().getResource(s);
			icsearch = new ImageIcon(url);
		} catch (Exception e1) {

		}
		JButton button = new JButton("", icsearch);
		button.setToolTipText(title);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fdial = new JFileChooser();
				fdial.setDialogTitle("Вибір шляху для експорта клієнт банку");
				fdial.setApproveButtonText("Виконати");
				fdial.setApproveButtonToolTipText("Перенести клієнтське місце у заданий каталог");
				fdial.setVisible(true);
			}
		});

		setSimpleStyleText(button);
		return button;
	}

	private JComboBox createSimpleComboBox(List<String> items) {
		JComboBox comboBox = new JComboBox();
		for (String item : items) {
			comboBox.addItem(item);
		}
		return comboBox;
	}

	/**
	 * Updates the autoload panel's visibility on each show or hide, so a change in FunctionalInfo
	 * takes effect the next time the dialog opens.
	 */
	@Override
	public void setVisible(boolean b) {
		// true - Авто - expimport разрешен
		autoLoadPanel.setVisible(FunctionalInfo.getInstance().isAutoLoad());
		super.setVisible(b);
	}

	/**
	 * This accessor and the other autoload accessors are synchronized on the dialog instance.
	 */
	public synchronized Boolean isAutoLoad() {
		return isAutoLoadCB.isSelected();
	}

	public synchronized void setAutoLoad(Boolean isAutoLoad) {
		isAutoLoadCB.setSelected(isAutoLoad);
	}

	/**
	 * An empty item gives null, and SaveIni then skips every autoload key.
	 */
	public synchronized Integer getAutoLoadBeetwen() {
		String s = (String) autoLoadBetReqCB.getSelectedItem();
		return s.isEmpty() ? null : Integer.parseInt(s);
	}

	/**
	 * A value that is not one of the items leaves the selection unchanged, since the combo is not
	 * editable; for example 15 keeps the previous choice.
	 */
	public synchronized void setAutoLoadBeetwen(Integer betweenRequest) {
		autoLoadBetReqCB.setSelectedItem(String.valueOf(betweenRequest));
	}

	public synchronized String getExportPath() {
		return tfExportPath.getText();
	}

	public synchronized void setExportPath(String exportPath) {
		tfExportPath.setText(exportPath);
	}

	public synchronized Date getLastDateCreate() {
		return lastDateCreate;
	}

	public synchronized void setLastDateCreate(Date lastDateCreate) {
		this.lastDateCreate = lastDateCreate;
	}

	// key JFileFilter //
	public class KeysFiles extends FileFilter {
		protected String byFirmSun = "";

		// Override accept method
		@Override
		public boolean accept(File f) {
			if (!byFirmSun.isEmpty()) {
				return (f.getName().toLowerCase().indexOf(byFirmSun.toLowerCase()) != -1
						&& f.getName().toLowerCase().endsWith(".key")) || f.isDirectory();
			} else {
				return f.getName().toLowerCase().endsWith(".key") || f.isDirectory();
			}
		}

		@Override
		public String getDescription() {
			return "Key files";
		}
	}

	// clisun JFileFilter //
	public class IniFiles extends FileFilter {
		// Override accept method
		@Override
		public boolean accept(File f) {
			return f.getName().toLowerCase().endsWith("clisun.ini") || f.isDirectory();
		}

		@Override
		public String getDescription() {
			return "clisun.ini";
		}
	}

	// Exe JFileFilter //
	public class ExeFiles extends FileFilter {
		// Override accept method
		@Override
		public boolean accept(File f) {
			return f.getName().toLowerCase().endsWith(".exe") || f.isDirectory();
		}

		@Override
		public String getDescription() {
			return "exe files";
		}

	}

	/**
	 * get path From JFileChooser
	 * 
	 * @param Path
	 *            - путь
	 * @param mode
	 *            - true: файлы ключей и каталоги; false: только каталоги
	 * @param regime
	 *            - режим работы (12 - экспорт клиент банка; 17 - выбор clisun.ini)
	 * @return выбранный путь или пустая строка
	 */
	protected String getMyPath(String Path, boolean mode, int regime) {
		fra.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		JFileChooser fdial = new JFileChooser();
		if (regime == 12) {
			fdial.setDialogTitle("Вибір шляху для експорта клієнт банку");
			fdial.setApproveButtonText("Виконати");
			fdial.setApproveButtonToolTipText("Перенести клієнтське місце у заданий каталог");
		} else {
			fdial.setDialogTitle("Пошук");
			fdial.setApproveButtonText("Зберегти");
			fdial.setApproveButtonToolTipText("Зберегти обраний шлях");
		}

		// clisun.ini
		if (regime == 17) {
			fdial.setApproveButtonToolTipText("Зберегти");
			IniFiles KF = new IniFiles();
			fdial.setFileFilter(KF);
			fdial.setFileSelectionMode(JFileChooser.FILES_ONLY);
		} else {
			if (mode) {
				KeysFiles KF = new KeysFiles();
				KF.byFirmSun = byFirmSun;
				fdial.setFileFilter(KF);
				fdial.setSelectedFile(new File(Path));
				fdial.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			} else {
				fdial.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			}
		}
		if (new File(Path).exists()) {
			fdial.setCurrentDirectory(new File(Path));
		}
		int result = fdial.showOpenDialog(fra);
		fra.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION) {
			return "";
		}

		return fdial.getSelectedFile().getPath();
	}

	/**
	 * Wait-time digit times 6000: "1" gives 6000 and "9" gives 54000. Text that is not a number
	 * keeps 6000.
	 */
	public static int getBytesAvailable() {
		int ba = 6000;
		try {
			ba = Integer.parseInt(tfErrorTimeControl.getText()) * 100 * 60;
		} catch (Exception e) {
		} // catch
		return ba;
	}// getBytesAvailable

	/** The page of the client bank's print jobs: the printer's paper, its imageable area the print area of the settings (mm). */
	public PageFormat pageFormat(PrinterJob job) {
		PageFormat pf = job.defaultPage();
		Paper p = pf.getPaper();
		double mm = 72 / 25.4;
		p.setImageableArea(prntX * mm, prntY * mm, prntWidth * mm, prntHeight * mm);
		pf.setPaper(p);
		return pf;
	}

    /**
     * Checks that the key, working and ini paths are set, then fills a Properties object from the
     * controls and fields and creates each stored folder. It writes clisun.ini into the ini
     * folder, which also becomes WorkingDirectory, trying up to three times. Outside exe builds it
     * records that folder in clisun.inf in the user's home. On request it reloads everything
     * through LoadIni. Along the way it updates several UTT flags, Packet, KeyDefDisk and the
     * remembered server values, and SaveOk reports whether the write succeeded.
     */
    protected void SaveIni(boolean isManual, String KeyPath1,
                           boolean loadIniFile, WriteLogFile wLog) {
        // Сохранить Ini файл
        try {
            // Error code 524: any empty required path stops the save before anything is written.
            if (tfPathSK.getText().trim().length() == 0
                    || tfWorkingDirectory.getText().trim().length() == 0
                    || tfPathIni.getText().trim().length() == 0) {

                JOptionPane.showMessageDialog(fra,
                        "Код помилки 524.\nНе всі необхідні шляхи вказано.",
                        "Збереження файла " + "clisun.ini", JOptionPane.ERROR_MESSAGE);
                SaveOk = false;
                return;
            }


            // writing to clisun.ini
            Properties cfg = new Properties();

            // Most flags are written as the strings "1" and "0". LoadIni compares many of them
            // with "0" or "1" exactly, so both methods must use the same spelling for a key.
            if (withPrintRadio.isSelected()) {
                cfg.put("withPrint", "1");
            } else {
                cfg.put("withPrint", "0");
            }

            if (withPlatPrintRadio.isSelected()) {
            cfg.put("withPlatPrint", "1");
        } else {
            cfg.put("withPlatPrint", "0");
        }

            if (ch_prnt_vup.isSelected()) {
                cfg.put("ch_prnt_vup", "1");
            } else {
                cfg.put("ch_prnt_vup", "0");
            }

            if (ch_printDocWithSomeData.isSelected()) {
                cfg.put("ch_printDocWithSomeData", "1");
            } else {
                cfg.put("ch_printDocWithSomeData", "0");
            }

            if (ch_printDocWithCreateDate.isSelected()) {
                cfg.put("ch_printDocWithCreateDate", "1");
            } else {
                cfg.put("ch_printDocWithCreateDate", "0");
            }

            

            // Values of zero or below are stored as "0".
            if (pos_x > 0) {
                cfg.put("pos_x", Integer.toString(pos_x));
            } else {
                cfg.put("pos_x", "0");
            }

            if (pos_y > 0) {
                cfg.put("pos_y", Integer.toString(pos_y));
            } else {
                cfg.put("pos_y", "0");
            }

            // set_OA holds the multi-line choice of the Windows-encoding statement export.
            if (cbVipExp_Win.isSelected()) {
                cfg.put("set_OA", "1");
            } else {
                cfg.put("set_OA", "0");
            }


            if (rbVipExp_Win.isSelected()) {
                cfg.put("rbVipExp_Win", "1");
            } else {
                cfg.put("rbVipExp_Win", "0");
            }

            if (rbDelImportFiles.isSelected()) {
                cfg.put("rbDelImportFiles", "1");
            } else {
                cfg.put("rbDelImportFiles", "0");
            }

            if (rbMoveImportFiles.isSelected()) {
                cfg.put("rbMoveImportFiles", "1");
            } else {
                cfg.put("rbMoveImportFiles", "0");
            }

            cfg.put("tfMoveImportPath", UTT.checkEndPath(tfMoveImportPath.getText().trim()));


            // Written only when UTT.useDataConv is set; LoadIni reads it under the same condition.
            if (UTT.useDataConv) {
                cfg.put("UseFullTxtExport", String.valueOf(cbUseFullTxtExport.isSelected()));
            }
            cfg.put("VipExp_Dos", String.valueOf(cbVipExp_Dos.isSelected()));
            cfg.put("phoneSP", phoneSP);

            if (set_OD) {
                cfg.put("set_OD", "1");
            } else {
                cfg.put("set_OD", "0");
            }

            if (cbViewRegWindow.isSelected()) {
                cfg.put("ViewRegWin", "1");
            } else {
                cfg.put("ViewRegWin", "0");
            }


            if (rbPlat.isSelected()) {
                cfg.put("rbPlat", "1");
            } else {
                cfg.put("rbPlat", "0");
            }

            if (cbDocOk.isSelected()) {
                cfg.put("cbDocOk", "1");
            } else {
                cfg.put("cbDocOk", "0");
            }

            if (cbReqBill.isSelected()) {
                cfg.put("cbReqBill", "1");
            } else {
                cfg.put("cbReqBill", "0");
            }

            if (cbShowImpOff.isSelected()) {
                cfg.put("cbShowImpOff", "1");
            } else {
                cfg.put("cbShowImpOff", "0");
            }

            if (cbEditUserNameOk.isSelected()) {
                cfg.put("EditUserNameOk", "1");
            } else {
                cfg.put("EditUserNameOk", "0");
            }

            if (cbShowCalendar.isSelected()) {
                cfg.put("ShowCalendar", "1");
            } else {
                cfg.put("ShowCalendar", "0");
            }


            // The UTT flag is updated right away, so the rest of the program sees the choice
            // without reloading the file.
            if (showEmptyVcn.isSelected()) {
                cfg.put("ShowEmptyVcn", "1");
                UTT.isShowEmptyVcn=true;
            } else {
                cfg.put("ShowEmptyVcn", "0");
                UTT.isShowEmptyVcn=false;
            }

            if (bottomLineStatement.isSelected()) {
                cfg.put("BottomLineStatement", "1");
                UTT.isBottomLineStatement=true;
            } else {
                cfg.put("BottomLineStatement", "0");
                UTT.isBottomLineStatement=false;
            }

            if (cbVcnTxt.isSelected()) {
                cfg.put("VcnTxt", "1");
            } else {
                cfg.put("VcnTxt", "0");
            }


            // UTT.x509mode is set here, before the PathSK branch below reads it.
            if (cbX509.isSelected()) {
                cfg.put("X509", "1");
                UTT.x509mode = true;
            } else {
                cfg.put("X509", "0");
                UTT.x509mode = false;
            }

            if (cbWorkWithPfx.isSelected()) {
                cfg.put("WorkWithPfx", "1");
            }else {
                cfg.put("WorkWithPfx", "0");
            }

            // getValue returns the last committed value of the formatted field, not raw
            // keystrokes.
            cfg.put("CountDays", tfCountDays.getValue().toString().trim());
            cfg.put("numStartDopForm", String.valueOf(numStartDopForm));



            cfg.put("tfErrorTimeControl", tfErrorTimeControl.getValue().toString().trim());

            // Text that is not a number throws into the outer catch, so nothing is written and
            // SaveOk becomes false. A size of 0 omits the key.
            Packet = Integer.parseInt(tfpacket.getText().trim());
            if (Packet > 0) {
                cfg.put("Packet", String.valueOf(Packet));
            }

            if (cbReqAcc.isSelected()) {
                cfg.put("ReqAcc", "1");
            } else {
                cfg.put("ReqAcc", "1");
            }

            if (cbRegisterDocs1.isSelected()) {
                cfg.put("cbRegisterDocs1", "1");
            } else {
                cfg.put("cbRegisterDocs1", "0");
            }

            if (cbRegisterDocs2.isSelected()) {
                cfg.put("cbRegisterDocs2", "1");
            } else {
                cfg.put("cbRegisterDocs2", "0");
            }
            if (cbRegisterDocs3.isSelected()) {
                cfg.put("cbRegisterDocs3", "1");
            } else {
                cfg.put("cbRegisterDocs3", "0");
            }

            cfg.put("WinRarPath",  WinRarPath);

            // The order-form checkboxes are accessed through static fields of PayPanK and are
            // saved only once cbAddNepr has been created.
            if (PayPanK.cbAddNepr != null) {
                cfg.put("cbAddNepr", String.valueOf(PayPanK.cbAddNepr.isSelected()));
                cfg.put("cbAddProv", String.valueOf(PayPanK.cbAddProv.isSelected()));
                cfg.put("cbKred", String.valueOf(PayPanK.cbKred.isSelected()));
                cfg.put("cbAddDel", String.valueOf(PayPanK.cbAddDel.isSelected()));
                cfg.put("cbToSign", String.valueOf(PayPanK.cbToSign.isSelected()));
                cfg.put("cbToOnlyMain", String.valueOf(PayPanK.cbToOnlyMain.isSelected()));
                cfg.put("cbFromSign", PayPanK.cbFromSign.getSelectedItem().toString());
            }

            String s = "";
            // PathSK comes from the field when a key path was just chosen or X.509 mode is on, and
            // the flag is cleared. Otherwise it comes from KeyPath1: the tokens "ALD:" and "UAT:"
            // are stored as they are and leave s empty; any other path goes through
            // UTT.checkEndPath.
            if (prapor || UTT.x509mode) {
                s = UTT.checkEndPath(tfPathSK.getText().trim());
                cfg.put("PathSK", s);
                prapor = false;
            } else {
                if ("ALD:".equalsIgnoreCase(KeyPath1)
                        || "UAT:".equalsIgnoreCase(KeyPath1)) {
                    cfg.put("PathSK", KeyPath1);

                } else {
                    s = UTT.checkEndPath(KeyPath1);
                    cfg.put("PathSK", s);
                }
            }

            // After a token, s is empty, and CreateDir returns true for an empty path without
            // creating anything.
            CreateDir(s);
            if (UTT.isExe) {
                cfg.put("checkDate", String.valueOf(checkDate));
            }
            cfg.put("SizeMode", String.valueOf(SizeMode));

            cfg.put("sortCheckB", String.valueOf(sortCheckB));
            cfg.put("regType", String.valueOf(regType));
            cfg.put("regType4", String.valueOf(regType4));
            cfg.put("sortTypeInReg", String.valueOf(sortTypeInReg));

            cfg.put("FontSizeClientReg", fontSize);
            cfg.put("FontSize", tfFont.getText());
            cfg.put("FontPrintSize", tfPrintFont.getText());


            s = UTT.checkEndPath(tfWorkingDirectory.getText().trim());

            cfg.put("WorkingDirectory", s);
            CreateDir(s);

            // Any change in these four values since the last load or save zeroes Mask. Example:
            // changing the HTTP port from 09997 to 09996 stores Mask as "0,0".
            if (!sIPServerAdr.equals(tfInternetServer.getText().trim())
                    || !sIPHttpServerAdr.equals(tfServerHTTP.getText().trim())
                    || !sIPServerPort.equals(tfInternetPort.getText().trim())
                    || !sIPHttpServerPort.equals(tfPortHTTP.getText().trim())) {

                sIPServerAdr = tfInternetServer.getText().trim();
                sIPHttpServerAdr = tfServerHTTP.getText().trim();
                sIPServerPort = tfInternetPort.getText().trim();
                sIPHttpServerPort = tfPortHTTP.getText().trim();
                Mask[0] = 0;
                Mask[1] = 0;
            }


            cfg.put("Mask", (String.valueOf(Mask[0]) + "," + String.valueOf(Mask[1])));
            cfg.put("InternetServer", tfInternetServer.getText().trim().replaceAll(",", "."));
            cfg.put("InternetPort", tfInternetPort.getText().trim());

            cfg.put("InternetServer1", tfInternetServer1.getText().trim().replaceAll(",", "."));
            cfg.put("InternetPort1", tfInternetPort1.getText().trim());

            if (cbPay.isSelected()) {
                cfg.put("PayFillYes", "1");
            } else {
                cfg.put("PayFillYes", "0");
            }
            cfg.put("NDS", tfNDS.getText().trim());
            if (rbLoadLocalYes) {
                cfg.put("LoadLocalYes", "1");
            } else {
                cfg.put("LoadLocalYes", "0");
            }
            if (cbLocalAuto.isSelected()) {
                cfg.put("CorAutoYes", "1");
            } else {
                cfg.put("CorAutoYes", "0");
            }
            if (cbLocalAutoPay.isSelected()) {
                cfg.put("PayAutoYes", "1");
            } else {
                cfg.put("PayAutoYes", "0");
            }
            if (cbPayVal.isSelected()) {
                cfg.put("ValPayFillYes", "1");
            } else {
                cfg.put("ValPayFillYes", "0");
            }
            if (cbNDS.isSelected()) {
                cfg.put("AutoNDS", "1");
            } else {
                cfg.put("AutoNDS", "0");
            }


            if (cbCheckSymb.isSelected()) {
                cfg.put("cbCheckSymb1", "1");
            } else {
                cfg.put("cbCheckSymb1", "0");
            }

            if (cbSignOnCreate.isSelected()) {
                cfg.put("SignOnCreate", "1");
            } else {
                cfg.put("SignOnCreate", "0");
            }

            if (cbCheckSwiftSymb.isSelected()) {
                cfg.put("CheckSwiftSymb", "1");
            } else {
                cfg.put("CheckSwiftSymb", "0");
            }
            if (cbBank.isSelected()) {
                cfg.put("Bank", "1");
            } else {
                cfg.put("Bank", "0");
            }

            // Import code from the group: TXT 0, DBF 1, B-file 2, XML 3. The ButtonGroup keeps one
            // of them selected.
            if (rbTextImp.isSelected()) {
                cfg.put("Import", "0");
            } else {
                if (rbDBFImp.isSelected()) {
                    cfg.put("Import", "1");
                } else {
                    if (rbBFileImp.isSelected()) {
                        cfg.put("Import", "2");
                    } else {
                        if (rbXMLFileImp.isSelected()) {
                            cfg.put("Import", "3");
                        }
                    }
                }

            }
            
            if(cbShowAutoImp.isSelected())
                cfg.put("ShowAutoImp", "1");
            else 
                cfg.put("ShowAutoImp", "0");

            cfg.put("shortName", String.valueOf(shortName));            
            
            if(cbUniNumber.isSelected())
                cfg.put("UniNumber", "1");
            else 
                cfg.put("UniNumber", "0");
            
            if(cbAddInExpFile.isSelected()) 
                cfg.put("AddInExpFile", "1");
            else                             
                cfg.put("AddInExpFile", "0");
            
            // The index follows the order XML, XLS, DBF in which the items were added.
            cfg.put("cbDoExportRemaindersInC", String.valueOf(cbDoExportRemaindersInC.getSelectedIndex()));
            
            if(cbAddArtInExport.isSelected()) 
                cfg.put("cbAddArtInExport", "1");
            else                             
                cfg.put("cbAddArtInExport", "0");
            
            if(cbNIDinExpFileN.isSelected())
                cfg.put("NIDinExpFileN", "1");
            else 
                cfg.put("NIDinExpFileN", "0");

            if(cbExportKop.isSelected())
                cfg.put("ExportKop", "1");
            else 
                cfg.put("ExportKop", "0");

            if(cbExportXMLinWin1251.isSelected()) 
                cfg.put("cbExportXMLinWin1251", "1");
            else                             
                cfg.put("cbExportXMLinWin1251", "0");
            
            if(cbSignImportedDocs.isSelected()) 
                cfg.put("SignImportedDocs", "1");
            else                             
                cfg.put("SignImportedDocs", "0");
            
            
            if(cbImportXMLinWin1251.isSelected()) 
                cfg.put("cbImportXMLinWin1251", "1");
            else                             
                cfg.put("cbImportXMLinWin1251", "0");
            
            if(cbExportDopXMLinWin1251.isSelected()) 
                cfg.put("cbExportDopXMLinWin1251", "1");
            else                             
                cfg.put("cbExportDopXMLinWin1251", "0");

            if(cbImportDopXMLinWin1251.isSelected()) 
                cfg.put("cbImportDopXMLinWin1251", "1");
            else                             
                cfg.put("cbImportDopXMLinWin1251", "0");
            
            
            
            cfg.put("expBalance", String.valueOf(expBalance));
            cfg.put("autoImportCBInd", String.valueOf(autoImportCB.getSelectedIndex()));
            cfg.put("cbAutoImport", String.valueOf(cbAutoImport));
            cfg.put("cbImportAndSend", String.valueOf(cbImportAndSend));

            cfg.put("autoUpdateBudget",String.valueOf(autoUpdateBudgetB));
            cfg.put("accFilter",String.valueOf(accFilter));
            cfg.put("autoExportCBInd", String.valueOf(autoExportCB.getSelectedIndex()));
            cfg.put("autoSendMailCBInd", String.valueOf(autoSendMailCB.getSelectedIndex()));
            cfg.put("cbAutoExport", String.valueOf(cbAutoExport));
            cfg.put("cbAutoSendMail", String.valueOf(cbAutoSendMail.isSelected()));
            cfg.put("cbNoViewAldMailMess", String.valueOf(cbNoViewAldMailMess.isSelected()));
            cfg.put("vReg",String.valueOf(vReg));
            cfg.put("vRegC",String.valueOf(vRegC));
            cfg.put("vDocReg",String.valueOf(vDocReg));

            cfg.put("pathSaveBillpan",pathSaveBillpan);
            cfg.put("pathSaveRegister",pathSaveRegister);
            if (sumWithPlaces.isSelected()) {
                cfg.put("sumWithPlaces", "1");
            } else {
                cfg.put("sumWithPlaces", "0");
            }
            if (sortInTabbAcc.isSelected()) {
                cfg.put("sortInTabbAcc", "1");
            } else {
                cfg.put("sortInTabbAcc", "0");
            }
            if (stTimeDoc4.isSelected()) {
                cfg.put("stTimeDoc4", "1");
            } else {
                cfg.put("stTimeDoc4", "0");
            }
            if (stTimeDoc4Budg.isSelected()) {
                cfg.put("stTimeDoc4Budg", "1");
            } else {
                cfg.put("stTimeDoc4Budg", "0");
            }
            if (stSortExport.isSelected()) {
                cfg.put("stSortExport", "1");
            } else {
                cfg.put("stSortExport", "0");
            }
            if (errorTimeControl.isSelected()) {
                cfg.put("errorTmControl", "1");
            } else {
                cfg.put("errorTmControl", "0");
            }

            if (packetCB.isSelected()) {
                cfg.put("packetCB", "1");
            } else {
                cfg.put("packetCB", "0");
            }


            // XML has no test of its own; it is the case left after DBF, B-file, XLS and TXT, so
            // it is stored as 3.
            if (rbDBFExp.isSelected()) {
                cfg.put("Export", "0");
            } else {
                if (rbBFileExp.isSelected()) {
                    cfg.put("Export", "1");
                } else {
                    if (rbXLSFileExp.isSelected()) {
                        cfg.put("Export", "2");
                    } else {
                        if(rbTextExp.isSelected())
                            cfg.put("Export", "4");
                        else
                            cfg.put("Export", "3");
                            
                    }
                }

            }

            if (rbDBFExpReg.isSelected()) {
                cfg.put("ExportReg", "0");
            } else {
                if (rbBFileExpReg.isSelected()) {
                    cfg.put("ExportReg", "1");
                } else {
                    if (rbXLSFileExpReg.isSelected()) {
                        cfg.put("ExportReg", "2");
                    } else {
                        if(rbTextExpReg.isSelected())
                            cfg.put("ExportReg", "4");
                        else
                            cfg.put("ExportReg", "3");
                            
                    }
                }

            }



            // The additional-form codes differ from the document import codes: TXT 0, DBF 1, XML
            // 2.
            if (rbTextImp_v.isSelected()) {
                cfg.put("Import_v", "0");
            } else {
                if (rbDBFImp_v.isSelected()) {
                    cfg.put("Import_v", "1");
                } else {
                    if (rbXMLImp_v.isSelected()) {
                        cfg.put("Import_v", "2");
                    } 
                }

            }

            if (rbTextExp_v.isSelected()) {
                cfg.put("Export_v", "0");
            } else {
               if (rbDBFExp_v.isSelected()) {
                    cfg.put("Export_v", "1");
               } else {
                   if (rbXMLExp_v.isSelected()) {
                        cfg.put("Export_v", "2");
                   }  
               }
            }

            // Each folder is normalised with UTT.checkEndPath, stored, then created through
            // CreateDir.
            s = UTT.checkEndPath(tfExportPath.getText().trim());
            cfg.put("ExportPath", s);
            CreateDir(s);


            s = UTT.checkEndPath(tfImportPath.getText().trim());
            cfg.put("ImportPath", s);
            CreateDir(s);

            s = UTT.checkEndPath(tfMailAutoAtt.getText().trim());
            cfg.put("MailAutoAtt", s);
            CreateDir(s);

            s = UTT.checkEndPath(tfMailSaveMess.getText().trim());
            cfg.put("MailSaveMess", s);
            CreateDir(s);

            s = UTT.checkEndPath(tfMailSaveAtt.getText().trim());
            cfg.put("MailSaveAtt", s);
            CreateDir(s);

            s = UTT.checkEndPath(tfMailSelectAtt.getText().trim());
            cfg.put("MailSelectAtt", s);
            CreateDir(s);


            cfg.put("ACCDef", ACCDef);
            cfg.put("ACCDefCard", ACCDefCard);
            cfg.put("inputLang", inputLang);
            cfg.put("KeyDef", KeyDef);
            cfg.put("PathToPfxFile", PathToPfxFile);
            // Key paths containing any of these tags keep the loaded disk key settings. Any other
            // path copies KeyDef and the key path field into the disk settings, both in the fields
            // and in the file.
            if (KeyPath1.contains("AVS") || KeyPath1.contains("ALD")
                    || KeyPath1.contains("UAT") || KeyPath1.contains("PLC")
                    || KeyPath1.contains("JCA") || KeyPath1.contains("RSA")) {

                cfg.put("KeyDefDisk", KeyDefDisk);
                cfg.put("PathSKDisk", PathSKDisk);
            } else {
                KeyDefDisk = KeyDef;
                PathSKDisk = tfPathSK.getText().trim();

                cfg.put("KeyDefDisk", KeyDef);
                cfg.put("PathSKDisk", tfPathSK.getText().trim());

            }

            // KeyDef1 is the key under which KeyDefx509 is stored.
            cfg.put("KeyDef1", KeyDefx509);


            // 0 means no advertising tax, 1 the first rate in the list, 2 the second.
            if (!cbReklama.isSelected()) {
                cfg.put("Reklama", "0");
            } else {
                int idx = cbRekl.getSelectedIndex();

                if (idx == 0) {
                    cfg.put("Reklama", "1");
                } else {
                    cfg.put("Reklama", "2");
                }

            }
            // реклама

            int idx = cbBillFont.getSelectedIndex();

            cfg.put("cbBillFont", String.valueOf(idx));

            if (cbPrint.isSelected()) {
                cfg.put("Print", "1");
            } else {
                cfg.put("Print", "0");
            }
            cfg.put("MyBankName", myBankName);
            if (isBRC) {
                cfg.put("BRC", "1");
            } else {
                cfg.put("BRC", "0");
            }

            if (!cbHTTP.isSelected()) {
                cfg.put("HTTP", "0");
            } else {
                cfg.put("HTTP", "1");
            }

            if (!cbHTTPProxy.isSelected()) {
                cfg.put("HTTPProxy", "0");
            } else {
                cfg.put("HTTPProxy", "1");
            }



            cfg.put("PortHTTP", tfPortHTTP.getText().trim());
            cfg.put("PortHTTP1", tfPortHTTP1.getText().trim());
            cfg.put("PortHTTP2", tfPortHTTP2.getText().trim());
            cfg.put("PortHTTPProxy", tfPortHTTPProxy.getText().trim());
            cfg.put("ServerHTTP", tfServerHTTP.getText().trim().replaceAll(",", "."));
            cfg.put("ServerHTTP1", tfServerHTTP1.getText().trim().replaceAll(",", "."));
            cfg.put("ServerHTTP2", tfServerHTTP2.getText().trim().replaceAll(",", "."));
            cfg.put("ServerHTTPProxy", tfServerHTTPProxy.getText().trim().replaceAll(",", "."));

            if (!cbIDBank.isSelected()) {
                cfg.put("IDBank", "0");
            } else {
                cfg.put("IDBank", "1");
            }

            cfg.put("JCHTTP", tfIDBank.getText().trim());

            if (("127.0.0.1".equals(tfServerHTTP.getText().trim()))
                    && ("127.0.0.1".equals(tfServerHTTP1.getText().trim()))
                    && ("127.0.0.1".equals(tfServerHTTP2.getText().trim()))
                    && ("127.0.0.1".equals(tfInternetServer.getText().trim()))
                    && ("127.0.0.1".equals(tfInternetServer1.getText().trim()))) {

                // When all five server fields hold the loopback address, a note is logged. A log
                // writer on Logs/client.llg is created if the caller passed none.
                if (wLog == null) {
                    wLog = new WriteLogFile(WorkingDirectory + File.separator
                            + "Logs" + File.separator + "client.llg");
                }

                wLog.Write("name key Loaded standart settings. KeyPath1="
                        + KeyPath1);
            }

            if (cbTableAcc) {
                cfg.put("ViewTableAcc", "1");
            } else {
                cfg.put("ViewTableAcc", "0");
            }

            // trees
            if (!cbTree.isSelected()) {
                cfg.put("AccTree", "0");
            } else {
                cfg.put("AccTree", "1");
            }

            // Stores the selected item text, not its index.
            cfg.put("cbNazn", String.valueOf(cbNazn.getSelectedItem().toString().trim()));

            // port от runZP
            cfg.put("PortZP", tfPortZP.getText().trim());

            // AutoSignMonitoring
            if (autoSign) {
                cfg.put("AutoSignMonitoring", "1");
            } else {
                cfg.put("AutoSignMonitoring", "0");
            }


            if (CSN == 1) {
                cfg.put("CSN", "1");
            } else {
                cfg.put("CSN", "0");
            }


            cfg.put("prntX", String.valueOf(prntX));
            cfg.put("prntY", String.valueOf(prntY));
            cfg.put("prntWidth", String.valueOf(prntWidth));
            cfg.put("prntHeight", String.valueOf(prntHeight));

            cfg.put("TabbCorSortType", String.valueOf(tabb_corSortType));
            cfg.put("TabbShabSortType", String.valueOf(tabb_shabSortType));
            cfg.put("TabbBankSortType", String.valueOf(tabb_bankSortType));
            cfg.put("TabbValcursSortType", String.valueOf(tabb_valcursSortType));
            cfg.put("TabbNaznSortType", String.valueOf(tabb_naznSortType));
            cfg.put("TabbAccSortType", String.valueOf(tabb_accSortType));

            cfg.put("BTabbCorSortType", String.valueOf(Btabb_corSortType));
            cfg.put("BTabbShabSortType", String.valueOf(Btabb_shabSortType));
            cfg.put("BTabbBankSortType", String.valueOf(Btabb_bankSortType));
            cfg.put("BTabbValcursSortType", String.valueOf(Btabb_valcursSortType));
            cfg.put("BTabbNaznSortType", String.valueOf(Btabb_naznSortType));
            cfg.put("BTabbAccSortType", String.valueOf(Btabb_accSortType));

            cfg.put("ACCSortType", String.valueOf(ACCSortType));
            cfg.put("BSortType", String.valueOf(BSortType));
            cfg.put("WSortType", String.valueOf(WSortType));
            cfg.put("ASortType", String.valueOf(ASortType));
            cfg.put("DSortType", String.valueOf(DSortType));
            cfg.put("MMSortType", String.valueOf(MMSortType));

            cfg.put("ACCBSortType", String.valueOf(ACCBSortType));
            cfg.put("BBSortType", String.valueOf(BBSortType));
            cfg.put("BWSortType", String.valueOf(BWSortType));
            cfg.put("BASortType", String.valueOf(BASortType));
            cfg.put("BDSortType", String.valueOf(BDSortType));
            cfg.put("MWSortType", String.valueOf(MWSortType));
            if (xmlExport) {
                cfg.put("XMLExport", "1");
            }

  
            if (!cbProxyAuth.isSelected()) {
                cfg.put("ProxyAuth", "0");
            } else {
                cfg.put("ProxyAuth", "1");
            }
            cfg.put("ProxyAuthLogin", tfProxyAuthLogin.getText().trim());
            // An empty password is replaced by six spaces, so something is always stored. Each
            // char is cast to a byte, which keeps only its low 8 bits. The bytes are passed
            // through Vega_2.Xcrypt in place and then Base64-encoded; if encoding fails, "user" is
            // stored instead. LoadIni decodes, applies Xcrypt again and trims away the padding.
            String AuthPasw = tfProxyAuthPasw.getText().trim();
            if (AuthPasw.length() == 0) {
                AuthPasw = "      ";// шесть байт
            }
            byte[] MAuthPasw = new byte[AuthPasw.length()];
            for (int i = 0; i < AuthPasw.length(); i++) {
                MAuthPasw[i] = (byte) AuthPasw.charAt(i);
            }
            Vega_2.Xcrypt(MAuthPasw, 0, MAuthPasw.length);
            try {
                cfg.put("ProxyAuthPasw", RBase64.byteArrayToBase64(MAuthPasw));
            } catch (Exception e666) {
                cfg.put("ProxyAuthPasw", "user");
            }

            // The interval, on-flag and last date are written only when an interval is selected;
            // the date is written only when one is known.
            Integer autoLoadBeet = getAutoLoadBeetwen();
            if (autoLoadBeet != null) {
                cfg.put("autoLoadBeetwen", String.valueOf(autoLoadBeet));
                cfg.put("isAutoLoad", (isAutoLoad()) ? "1" : "0");
                DateFormat df = new SimpleDateFormat();
                if (lastDateCreate != null) {
                    String s1 = "autoLoadLastDateCreate";
                    cfg.put(s1, df.format(lastDateCreate));
                }
            }

            cfg.put("lastVerCorDict", String.valueOf(lastVerCorDict));
            cfg.put("lastVerShabDict", String.valueOf(lastVerShabDict));
            // end autoLoad



            // инициализатор
            s = UTT.checkEndPath(tfPathIni.getText().trim());
            // The ini folder becomes the new WorkingDirectory, so clisun.ini is written there and
            // later default paths built from WorkingDirectory use it.
            WorkingDirectory = s;
            CreateDir(s);

            // up to three attempts; after the last failure nothing else is saved
            BufferedOutputStream out = null;
            boolean ok = false;
            // At most three attempts, pausing 200 ms after the first failure and 400 ms after the
            // second. The stream is opened without append, so each attempt replaces the file.
            // After the third failure SaveOk is false, a message appears only for a manual save,
            // and the method returns, skipping clisun.inf and the reload.
            for (int i = 1; i < 4; i++) {
                try {
                    out = new BufferedOutputStream(new FileOutputStream(WorkingDirectory + "clisun.ini", false));
                    cfg.store(out, "Examplesoft CB On-Line Ini File");
                    out.flush();
                    ok = true;
                    break;
                } catch (Exception e1) {
                    if (wLog != null) {
                        wLog.Write("SaveIni WorkingDirectory="
                                + WorkingDirectory + " e1=" + e1);
                    }
                    if (i == 3) {
                        SaveOk = false;
                        if (isManual) {
                            JOptionPane.showMessageDialog(fra,
                                    "Помилка читання/запису файла " + WorkingDirectory + "clisun.ini",
                                    " Повідомлення ", JOptionPane.ERROR_MESSAGE);
                        }
                        return;
                    } else {
                        UTT.Sleeping(200 * i);
                    }
                } finally {
                    // Closes the stream of each attempt, whether it succeeded or failed.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception ex2) {
                    }
                }
            }
            if (ok) {
                SaveOk = true;
            }



            // Outside exe builds, clisun.inf in the user's home records the ini folder as IniPath.
            // Up to three attempts are made, and failures are only logged.
            if (!UTT.isExe) {
                // remembers where the ini file lives
                Properties infCfg = new Properties();
                infCfg.put("IniPath", WorkingDirectory);
                for (int i = 1; i < 4; i++) {
                    FileOutputStream infOut = null;
                    try {
                        infOut = new FileOutputStream(UTT.getUserHomeDir() + File.separator + "clisun.inf");
                        infCfg.store(infOut, "Examplesoft CB On-Line Inf File");
                        infOut.flush();
                        break;
                    } catch (Exception e_2) {
                        if (wLog != null) {
                            wLog.Write("SaveIni Dir="
                                    + UTT.getUserHomeDir() + File.separator
                                    + " e_211=" + e_2);
                        }
                        UTT.Sleeping(200 * i);
                    } finally {
                        try {
                            if (infOut != null) {
                                infOut.close();
                            }
                        } catch (Exception ex2) {
                        }
                    }
                }
            }

            // Empty arguments make LoadIni reload every section into the controls.
            if (loadIniFile) {
                LoadIni("", "", true, wLog); // присовываем данные к полям;
            }

        } catch (Exception e) {
            // Any other exception, such as a bad packet size, ends the save with SaveOk false and
            // a log entry when a writer was given.
            SaveOk = false;
            if(wLog != null) {
                wLog.Write("SaveIni isManual=" + isManual + " KeyPath1="
                        + KeyPath1 + " loadIniFile=" + loadIniFile + " e=" + e);
            }
        }
    }

    /**
     * Points the four mail folders at their own subfolders of WorkingDirectory/Mail.
     */
    protected void setAllMailPath() {
        
        String s=WorkingDirectory + "Mail" + File.separator;
        tfMailAutoAtt.setText(UTT.checkEndPath(s + "AutoAtt"));
        tfMailSaveMess.setText(UTT.checkEndPath(s + "SaveMess"));
        tfMailSaveAtt.setText(UTT.checkEndPath(s + "SaveAtt"));
        tfMailSelectAtt.setText(UTT.checkEndPath(s + "SelectAtt"));
    }

    /**
     * An empty path counts as success. Any path whose first character is 'a' or 'A' also counts as
     * success and is not created. Every other path goes to UTT.MkDir, whose result is returned.
     */
    protected boolean CreateDir(String path) {
        if (path.isEmpty()) {
            return true;
        }
        // paths starting with 'a'/'A' (drive A:) are not created
        if (path.charAt(0) == 'a' || path.charAt(0) == 'A') {
             return true;
        }
        return UTT.MkDir(path);
    }

    /**
     * Moves clisun.ini to temp/clisun.bck, first deleting an older backup. After a successful move
     * LoadIni runs with both arguments set, so only the current tab's section is reloaded, now
     * from a missing file and therefore from defaults. The result is true even when the move
     * fails; only an exception gives false with message code 534.
     */
    protected boolean backUp(WriteLogFile wLog) {
        try {
            File cliFile= new File(WorkingDirectory + "clisun.ini");
            File cliFileRename=new File(WorkingDirectory + "temp" + File.separator + "clisun.bck");
            if (cliFileRename.exists()) {
                cliFileRename.delete();
            }
            if (cliFile.renameTo(cliFileRename)) {
                LoadIni(WorkingDirectory.trim(), tfPathSK.getText().trim(), true, wLog);
            }
            return true;
        } catch (Exception e) {
            wLog.Write("backUp e2=" + e);
            JOptionPane.showMessageDialog(fra, "Налагодження з'єднання не завантажені (код 534).", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }    
    
    /**
     * Extension of the selected import format; "" when none is selected.
     */
    protected String getTypeFileDocImp() {
        String ret="";
        if(rbTextImp.isSelected()){
            ret=".txt";
        }else if(rbDBFImp.isSelected()){
            ret=".dbf";
        }else if(rbBFileImp.isSelected()){
            ret=".fls";
        }else if(rbXMLFileImp.isSelected()){
            ret=".xml";
        }
        return ret;
    }

    /**
     * When the whole 8-character identifier is selected and the key is not Enter, the field is
     * cleared so typing replaces it. VTool.LenFilterTF is then applied with a limit of 8.
     */
    protected void tfIdeForTimePass(java.awt.event.KeyEvent e) {
        if(tfTimePassword.getSelectedText()!=null){
            if (e.getKeyChar() != '\n' && tfTimePassword.getSelectedText().length()==8) {
                tfTimePassword.setText("");
            }
        }
            VTool.LenFilterTF(e, 8, tfTimePassword);
    }

    /**
     * SizeMode above 1 restores 800x600 unless the size is already 700x600. SizeMode 1 shrinks the
     * pages to a height of 400 and the dialog to 800x530. Values below 1 change nothing.
     */
    protected void setSizeForm(){
        
        java.awt.Dimension dim = this.getSize();
        
        if(SizeMode>1&&(dim.width!=700||dim.height!=600))
        {
            this.setSize(800,600); 
        }
        else if(SizeMode==1)
        {
            setSizeForP(400);
            this.setSize(800,530); 
        }
    }

    /**
     * Width stays 550; only the height varies with the size mode.
     */
    private void setSizeForP(int y) {
        java.awt.Dimension dm=new Dimension(550,y);
        sp_pE.setPreferredSize(dm);
        sp_pN.setPreferredSize(dm);
        sp_pP.setPreferredSize(dm);
        sp_pC.setPreferredSize(dm);
        sp_pD.setPreferredSize(dm);
        sp_pA.setPreferredSize(dm);
        sp_pE6.setPreferredSize(dm);
    }

    /**
     * True only when both UtPrn.cfg and utprn32.exe exist in the System folder.
     */
    protected boolean checkUTPRN32() {
        File fl = new File(WorkingDirectory + "/System/UtPrn.cfg");
        
        
        if (fl.exists()) {
            fl = new File(WorkingDirectory + "System/utprn32.exe");
            if (fl.exists()) {
                return true;
            }
            else{
                return false;
            }
        }
        else{
            return false;
        }
    }
   
    protected void setPhoneSP(String PhoneSP){
        phoneSP=PhoneSP;
    }

    /**
     * Example: "12345" gives a new line followed by "Контактний тел. 12345"; an empty number gives
     * "".
     */
    protected String getPhoneSP(){
        if(!phoneSP.isEmpty()){
           return ("\n"+ "   Контактний тел.".trim () + " " + phoneSP);
        }else{
           return "";
        }
    }

 /**
   * Чтение файла настройки
   */
  protected boolean LoadIni(String oldWorkDir, String oldKeyPath,
      boolean makeDir, WriteLogFile wLog) {
    // Reads ClisunDirectory/clisun.ini into a Properties object. A missing or unreadable file
    // leaves it empty, so every lookup falls back to its default and the result is false. The two
    // arguments choose which sections are applied to the controls. Any parse error outside the
    // local guards jumps to the outer catch, skips the remaining sections and returns false
    // without updating LoadOk.
    String cf;
    boolean all = false;
    boolean LoadOk_ = true;
    int idd=0;
    Properties cfg = new Properties();

    FileInputStream in = null;
    try {
      try {
        in = new FileInputStream(ClisunDirectory + "clisun.ini");
        cfg.load(in);
      }
      catch (Exception e2) {
    	  LoadOk_ = false;
        if ( wLog != null ) {
          wLog.Write("LoadIni ClisunDirectory=" +
                     ClisunDirectory + " e2=" + e2);
        }
      }
      finally {
        try {
          if ( in != null) {
            in.close();
          }
        }
        catch (Exception e1) {}
      }
      
      // все настройки
      if ("*".equals(oldKeyPath))  {
         oldKeyPath = "";
         all = true;
      }
      // Both arguments empty gives -1, a full reload. A working folder without a key path gives
      // -2, a new key, which also loads every section. With both set, only the section of the
      // selected tab, 0 to 4, is reloaded; tabs 5 and 6 have no section of their own here. Cancel
      // uses the first form, backUp the third.
      int sel = tpCFG.getSelectedIndex();

      if ( oldWorkDir.isEmpty() && oldKeyPath.isEmpty() ) {
        sel = -1;
      }
      if ( !oldWorkDir.isEmpty() && oldKeyPath.isEmpty() ) {
        sel = -2; // новый ключ
      }

      cf = "";
      
      // The dictionary versions are read whatever the section choice.
      lastVerCorDict =Integer.parseInt(cfg.getProperty("lastVerCorDict", "0"));
      lastVerShabDict =Integer.parseInt(cfg.getProperty("lastVerShabDict", "0"));
      // страница общих ---------------------------------------------------------
     if (sel == -1 || sel == -2) { // --- ОБЩИЕ ----  
      
         WinRarPath = cfg.getProperty("WinRarPath", "C:/Progra~1/WinRAR/");

         phoneSP = cfg.getProperty("phoneSP", "");
         pathSaveBillpan = cfg.getProperty("pathSaveBillpan","");
         pathSaveRegister = cfg.getProperty("pathSaveRegister","");
         if (UTT.isExe) {
         	try {
         		
         		// A missing checkDate key becomes the current time.
         		checkDate = Long.parseLong(cfg.getProperty("checkDate", String.valueOf(System.currentTimeMillis())));
         		
         	} catch (Exception e) {
         		
         	}
         }
        cf = cfg.getProperty("SizeMode", "1");
        // One guard covers the four values, so any failure resets all four to 7, 0, 0 and 1.
        try {
          vReg = Integer.parseInt(cfg.getProperty("vReg", "7" ));
          if ( vReg > 10 ) {
            vReg = 7;
          }
          /*Режим секвенции*/
          vRegC = Integer.parseInt(cfg.getProperty("vRegC", "0" ));
          if ( vRegC > 1 ) {
            vRegC = 0;
          }
          /*Режим номеров документов*/
          vDocReg = Integer.parseInt(cfg.getProperty("vDocReg", "0" ));
         
          SizeMode = Integer.parseInt(cf.trim());
          }
        catch (Exception EE) {
        	 vDocReg = 0;
          vReg = 7;
          vRegC  = 0;
          SizeMode = 1;
        }

        cf = cfg.getProperty("pos_x", "0");
        try {
          pos_x = Integer.parseInt(cf.trim());
        }
        catch (Exception EE) {
          pos_x = 0;
        }
          cf = cfg.getProperty("pos_y", "0");
        try {
          pos_y = Integer.parseInt(cf.trim());
          // numStartDopForm shares this guard; if it fails, pos_y is reset to 0 and
          // numStartDopForm keeps its old value.
          numStartDopForm = Integer.valueOf(cfg.getProperty("numStartDopForm", "0"));
        }
        catch (Exception EE) {
          pos_y = 0;
        }

        tfPortZP.setText(cfg.getProperty("PortZP", "12345"));
        ACCDef = cfg.getProperty("ACCDef",  "0");
        ACCDefCard = cfg.getProperty("ACCDefCard",  "*");
        KeyDef = cfg.getProperty("KeyDef",  "0");
        //Язык ввода в программе клиент-банк
        inputLang =  cfg.getProperty("inputLang",  "");
        KeyDefDisk = cfg.getProperty("KeyDefDisk",  "0");
        PathSKDisk = cfg.getProperty("PathSKDisk",  "0");
        PathToPfxFile = cfg.getProperty("PathToPfxFile",  "0");
        KeyDefx509 = cfg.getProperty("KeyDef1",  "0");
        myBankName = cfg.getProperty("MyBankName",  "");
        //таблица счетов
        cf = cfg.getProperty("ViewTableAcc", "0");
        if ("1".equalsIgnoreCase(cf.trim())) {
          cbTableAcc = true;
        }
        else {
          cbTableAcc = false;
        }

        // Parsed without a guard, so a bad print value stops the load in the outer catch.
        cf = cfg.getProperty("prntX", "8");
        prntX = Integer.parseInt( cf );
        cf = cfg.getProperty("prntY", "15");
        prntY = Integer.parseInt( cf );
        cf = cfg.getProperty("prntWidth", "200");
        prntWidth = Integer.parseInt( cf );
        cf = cfg.getProperty("prntHeight","260");
        prntHeight = Integer.parseInt( cf );
        
        // параметры печати экспресс расчетной выписки
        cf = cfg.getProperty("withPrint", "0");
        if ( cf.equals("0") ) {
          withoutPrintRadio.setSelected(true);
        }
        else {
          withPrintRadio.setSelected(true);
        }
        cf = cfg.getProperty("withPlatPrint", "0");
        if ( cf.equals("0") ) {
          withoutPlatPrintRadio.setSelected(true);
        }
        else {
          withPlatPrintRadio.setSelected(true);
        }

        // параметры сортировки таблицы бик
        cf = cfg.getProperty("TabbCorSortType", "1");
        tabb_corSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы шаблоны
        cf = cfg.getProperty("TabbShabSortType", "1");
        tabb_shabSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы банки
        cf = cfg.getProperty("TabbBankSortType", "1");
        tabb_bankSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы курсы валют
        cf = cfg.getProperty("TabbValcursSortType", "1");
        tabb_valcursSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы назначение платежа
        cf = cfg.getProperty("TabbNaznSortType", "1");
        tabb_naznSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы счета клиентов
        cf = cfg.getProperty("TabbAccSortType", "1");
        tabb_accSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы бик
        cf = cfg.getProperty("BTabbCorSortType", "1");
        Btabb_corSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы шаблоны
        cf = cfg.getProperty("BTabbShabSortType", "1");
        Btabb_shabSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы банки
        cf = cfg.getProperty("BTabbBankSortType", "1");
        Btabb_bankSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы курсы валют
        cf = cfg.getProperty("BTabbValcursSortType", "1");
        Btabb_valcursSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы назначение платежа
        cf = cfg.getProperty("BTabbNaznSortType", "1");
        Btabb_naznSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы счета клиентов
        cf = cfg.getProperty("BTabbAccSortType", "1");
        Btabb_accSortType = Integer.parseInt( cf );

        // сортировки таблицы
        cf = cfg.getProperty("WSortType", "1");
        WSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("ACCSortType", "1");
        ACCSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BSortType", "1");
        BSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("MMSortType", "1");
        MMSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("MWSortType", "1");
        MWSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("ASortType", "1");
        ASortType = Integer.parseInt( cf );
        cf = cfg.getProperty("DSortType", "1");
        DSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BWSortType", "1");
        BWSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("ACCBSortType", "1");
        ACCBSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BBSortType", "1");
        BBSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BASortType", "1");
        BASortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BDSortType", "1");
        BDSortType = Integer.parseInt( cf );

        cf = cfg.getProperty("CSN", "0");
        if ("1".equalsIgnoreCase(cf) ) {
          CSN = 1;
        }
        else {
          CSN = 0;
        }   
        // автоподписание при мониторинге
        cf =  cfg.getProperty("AutoSignMonitoring", "0");
        if ("1".equalsIgnoreCase(cf) ) {
        	autoSign = true;
        }
        else {
        	autoSign = false;
        }   
        // наличие экспорта в xml формате
        cf =  cfg.getProperty("XMLExport", "0");
        if ("1".equalsIgnoreCase(cf) ) {
        	xmlExport = true;
        }
        else {
        	xmlExport = false;
        }   

        // признак сортировки в реестре
        sortTypeInReg = Integer.parseInt(cfg.getProperty("sortTypeInReg", "0"));
        // тип реестра
        regType = Integer.parseInt(cfg.getProperty("regType", "0"));
        // тип реестра для 4 формы
        regType4 = Integer.parseInt(cfg.getProperty("regType4", "0"));
        // Boolean.valueOf gives true only for "true" in any letter case.
        sortCheckB = Boolean.valueOf(cfg.getProperty("sortCheckB", "true"));
        //размер шрифта реестра в клиенте
        fontSize = cfg.getProperty("FontSizeClientReg", "12");
        cf =  cfg.getProperty("ViewRegWin", "1");
        if ("1".equalsIgnoreCase(cf) ) {
            cbViewRegWindow.setSelected(true);
          }
          else {
            cbViewRegWindow.setSelected(false);
          }
        	  
        
       cf =  cfg.getProperty("showVipInHoliday", "1"); // флаг отображения документов выписки в праздничные дни
        // "a,b" is split at the comma; "3,5" gives Mask 3 and 5. A value without a comma throws
        // into the outer catch.
        cf = cfg.getProperty("Mask", "0,0");
        Mask[0] = Integer.parseInt(cf.substring(0, cf.indexOf(",")));
        Mask[1] = Integer.parseInt(cf.substring(cf.indexOf(",") + 1));

        //Свойства формы поручения
        if ( PayPanK.cbAddNepr != null ) {
          cf = cfg.getProperty("cbAddNepr", "true"); 
          PayPanK.cbAddNepr.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbAddProv", "false"); 
          PayPanK.cbAddProv.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbKred", "false"); 
          PayPanK.cbKred.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbAddDel", "false"); 
          PayPanK.cbAddDel.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbToSign", "true"); 
          PayPanK.cbToSign.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbToOnlyMain", "false"); 
          PayPanK.cbToOnlyMain.setSelected(Boolean.valueOf(cf).booleanValue());
          PayPanK.cbFromSign.setSelectedItem(cfg.getProperty("cbFromSign", "1"));            
        }
      }   

      // страница основных настроек ---------------------------------------
      if ( sel == -1 || sel == 0 || sel == -2) { // --- ОСНОВНЫЕ  ----
        // A full reload sets both the working folder and the key path. A new key sets the working
        // folder and a key path defaulting to its key subfolder. Tab 0 alone updates the working
        // folder and keeps the key field.
        if ( sel == -1 ) {
          WorkingDirectory = UTT.checkEndPath(cfg.getProperty("WorkingDirectory",
                                              WorkingDirectory));
          tfWorkingDirectory.setText(WorkingDirectory);
          tfPathSK.setText(UTT.checkEndPath(cfg.getProperty("PathSK",
                                            WorkingDirectory)));
        }
        else {
          WorkingDirectory = UTT.checkEndPath(cfg.getProperty("WorkingDirectory",
                                              WorkingDirectory));
          tfWorkingDirectory.setText(WorkingDirectory);
          if ( sel == -2 ) { // новый ключ
            tfPathSK.setText(UTT.checkEndPath(cfg.getProperty("PathSK", WorkingDirectory + "key")));
          }
        }
        //размер шрифта
        tfFont.setText(cfg.getProperty("FontSize", "4"));

        cf = cfg.getProperty("set_OD", "1");
        if ("1".equalsIgnoreCase(cf)) {
          set_OD = true;
        }
        else {
          set_OD = false;
        }

        // трансляция при импорте текстовых файлов
        cf = cfg.getProperty("set_OA", "1");
        // set_OA "1" selects the multi-line Windows layout, any other value the single-line one.
        if ("1".equalsIgnoreCase(cf)) {
          cbVipExp_Win.setSelected(true);
        }
        else {
          cbVipExp_Win2.setSelected(true);
        }

        // трансляция при экспорте текстовых файлов
        cf = cfg.getProperty("rbVipExp_Win", "0");
        if ("1".equalsIgnoreCase(cf)) {
          rbVipExp_Win.setSelected(true);
        }
        else {
          rbVipExp_Dos.setSelected(true);
        }

        // удаление файлов выписки после импорта
        cf = cfg.getProperty("rbDelImportFiles", "0");
        // Inside a ButtonGroup, setSelected(false) does not deselect a selected button, so the
        // branch below for moving files is what actually switches the pair.
        if ("1".equalsIgnoreCase(cf)) {
          rbDelImportFiles.setSelected(true);
        }
        else {
          rbDelImportFiles.setSelected(false);
        }
        // перемещение файлов выписки после импорта
        cf = cfg.getProperty("rbMoveImportFiles", "0");
        if ("1".equalsIgnoreCase(cf)) {
          rbMoveImportFiles.setSelected(true);
          // setSelected fires no action event, so the path field and button are enabled here
          // instead of by the radio's listener.
          tfMoveImportPath.setEnabled(true);
          btImportArc.setEnabled(true);
        }
        else {
          rbMoveImportFiles.setSelected(false);
          tfMoveImportPath.setEnabled(false);
          btImportArc.setEnabled(false);
        }

        // An empty stored archive path falls back to Import/Arc under WorkingDirectory.
        cf = cfg.getProperty("tfMoveImportPath", "");
        if (cf.isEmpty()) {
          cf = WorkingDirectory +
              "Import" + File.separator + "Arc";
        }
        tfMoveImportPath.setText(cf);
        boolean cbb= Boolean.parseBoolean(cfg.getProperty("VipExp_Dos", "true"));
        if ( cbb ) {
          cbVipExp_Dos.setSelected(true);
        }
        else {
          cbVipExp_Dos2.setSelected(true);
        }
        // загрузка данных словарей с локальной копии
        cf = cfg.getProperty("LoadLocalYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          rbLoadLocalYes = true;
        }
        else {
          rbLoadLocalYes = false;
        }
        //настройки отображения шрифта bill-файла
        cf = cfg.getProperty("cbBillFont", "1");
        // Stored index without a guard; an index outside the four fonts throws into the outer
        // catch.
        cbBillFont.setSelectedIndex(Integer.parseInt(cf));
        cf = cfg.getProperty("BRC", "0");
        if ("0".equalsIgnoreCase(cf)){
          isBRC = false;
        } else {
          isBRC = true;
        }

        cf = cfg.getProperty("cbRegisterDocs1", "1");
        if ("0".equalsIgnoreCase(cf.trim())){
        	
          cbRegisterDocs1.setSelected(false);
        }
        else {
          cbRegisterDocs1.setSelected(true);
        }

        cf = cfg.getProperty("cbRegisterDocs2", "0");            
        if ("0".equalsIgnoreCase(cf.trim())){
          cbRegisterDocs2.setSelected(false);
        }
        else {
          cbRegisterDocs2.setSelected(true);
        }

        cf = cfg.getProperty("cbRegisterDocs3", "0");            
        if ("0".equalsIgnoreCase(cf.trim())){
          cbRegisterDocs3.setSelected(false);
        }
        else {
          cbRegisterDocs3.setSelected(true);
        }

        cf = cfg.getProperty("cbReqBill", "0");            
        if ("0".equalsIgnoreCase(cf.trim())){
          cbReqBill.setSelected(false);
        }
        else {
          cbReqBill.setSelected(true);
        }

        cf = cfg.getProperty("cbShowImpOff", "0");            
        if ("0".equalsIgnoreCase(cf.trim())){
          cbShowImpOff.setSelected(false);
        }
        else {
          cbShowImpOff.setSelected(true);
        }

        cf = cfg.getProperty("EditUserNameOk", "1");            
        if ("1".equalsIgnoreCase(cf.trim())){
          cbEditUserNameOk.setSelected(true);
        }
        else {
          cbEditUserNameOk.setSelected(false);
        }

        cf = cfg.getProperty("ShowCalendar", "1");            
        if ("1".equalsIgnoreCase(cf.trim())){
          cbShowCalendar.setSelected(true);
        }
        else {
          cbShowCalendar.setSelected(false);
        }

        // The UTT flag is updated together with the box, as in SaveIni.
        cf = cfg.getProperty("ShowEmptyVcn", "1");            
        if ("1".equalsIgnoreCase(cf.trim())){
          showEmptyVcn.setSelected(true);
          UTT.isShowEmptyVcn = true;
        }
        else {
          showEmptyVcn.setSelected(false);
          UTT.isShowEmptyVcn = false;
        }

        cf = cfg.getProperty("BottomLineStatement", "0");            
        if ("1".equalsIgnoreCase(cf.trim())){
          bottomLineStatement.setSelected(true);
          UTT.isBottomLineStatement = true;
        }
        else {
          bottomLineStatement.setSelected(false);
          UTT.isBottomLineStatement = false;
        }
        // setSelected fires no listener, so the enabled state of showEmptyVcn is applied by
        // calling the handler directly.
        eventBottomLineStatement(null);

        cf = cfg.getProperty("VcnTxt", "0");            
        if ("1".equalsIgnoreCase(cf.trim())){
          cbVcnTxt.setSelected(true);
        }
        else {
          cbVcnTxt.setSelected(false);
        }
        // режим x509
        cf = cfg.getProperty("X509", "0");
        if ("1".equalsIgnoreCase(cf.trim())) {
          cbX509.setSelected(true);
        }
        else {
          cbX509.setSelected(false);
        }
        // режим работы с pfx-файлами
        cf = cfg.getProperty("WorkWithPfx", "0");
        if ("1".equalsIgnoreCase(cf.trim())) {
          cbWorkWithPfx.setSelected(true);
        }
        else {
          cbWorkWithPfx.setSelected(false);
        }
        String sTfCountDays = cfg.getProperty("CountDays", "2");
      // A stored "0" days becomes "1", keeping the 1..9 range that the field enforces.
      if ( "0".equals(sTfCountDays) ) {
        tfCountDays.setValue("1");
      }
      else {
        tfCountDays.setValue(sTfCountDays);
      }      
      
      sTfCountDays = cfg.getProperty("tfErrorTimeControl", "1");
      if ( "0".equals(sTfCountDays) ) {
        tfErrorTimeControl.setValue("1");
      }
      else {
        tfErrorTimeControl.setValue(sTfCountDays);
      }   
      // Parsed without a guard; a non-numeric packet size ends the load here.
      sTfCountDays = cfg.getProperty("Packet", "0");
        tfpacket.setText(sTfCountDays);
        Packet = Integer.parseInt(sTfCountDays);
        cf = cfg.getProperty("AccTree", "0");
        if ("1".equalsIgnoreCase(cf.trim())) {
          cbTree.setSelected(true);
        }
        else {
          cbTree.setSelected(false);
        }
      } // --- ОСНОВНЫЕ ----

      // страница из БД ---------------------------------------

      if ( sel == -1 || sel == 1 || sel == -2) { // --- БД  ----
        // Parsed without a guard, then the stored text is selected. Text that is not one of the
        // listed sizes leaves the combo as it was.
        cf = cfg.getProperty("cbNazn", "13");     
         int nm = Integer.parseInt(cf); 
         if ( nm  <=3 ) { // старый формат?
           nm = 11 + nm;
         }
         else { // непонятное, не ноль
           if ( nm > 3 && nm < 9 || nm > 14) {
             nm = 13;
           }
         }
        cbNazn.setSelectedItem(cf);
        cf = cfg.getProperty("ReqAcc", "0");
        if ("0".equalsIgnoreCase(cf.trim())) {
          cbReqAcc.setSelected(true);
        }
        else {
          cbReqAcc.setSelected(true);
        }

        cf = cfg.getProperty("CorAutoYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbLocalAuto.setSelected(true);
        }
        else {
          cbLocalAuto.setSelected(false);
        }
        cf = cfg.getProperty("PayAutoYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbLocalAutoPay.setSelected(true);
        }
        else {
          cbLocalAutoPay.setSelected(false);
        }
        // prepareNDS reads tfNDS, so it must run after the rate is set; a non-numeric rate stops
        // the load.
        tfNDS.setText(cfg.getProperty("NDS", "20"));
        prepareNDS();
         // The rate code is parsed inside a guard; codes other than 1 and 2 untick the box.
         // cbReklamaSelect then applies the enabled state, since setSelected fires no listener.
         cf = cfg.getProperty("Reklama", "0");
         idd = 0;
         try {
           idd = Integer.parseInt(cf.trim());
         }
         catch (Exception EE) {
           idd = 0;
         }
         switch (idd) {
           case 0: {  cbReklama.setSelected(false); break; }
           case 1: {  cbReklama.setSelected(true);
                      cbRekl.setSelectedIndex(0); break; }
           case 2: {  cbReklama.setSelected(true);
                      cbRekl.setSelectedIndex(1); break; }
           default: {  cbReklama.setSelected(false); break;}
         }
         cbReklamaSelect();          
        
        cf = cfg.getProperty("cbDocOk", "0");
        if ("0".equalsIgnoreCase(cf.trim())){
          cbDocOk.setSelected(false);
        }
        else {
          cbDocOk.setSelected(true);
        }

        // Applied directly for the same reason: setting the box does not run its listener.
        cbDocOkSelect();

        cf = cfg.getProperty("PayFillYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbPay.setSelected(true);
        }
        else {
          cbPay.setSelected(false);
        }

        cf = cfg.getProperty("ValPayFillYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbPayVal.setSelected(true);
        }
        else {
          cbPayVal.setSelected(false);
        }

        cf = cfg.getProperty("AutoNDS", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbNDS.setSelected(true);
        }
        else {
          cbNDS.setSelected(false);
        }

        cf = cfg.getProperty("cbCheckSymb1", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbCheckSymb.setSelected(true);
        }
        else {
          cbCheckSymb.setSelected(false);
        }

        cf = cfg.getProperty("SignOnCreate", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbSignOnCreate.setSelected(true);
        }
        else {
          cbSignOnCreate.setSelected(false);
        }

        cf = cfg.getProperty("CheckSwiftSymb", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbCheckSwiftSymb.setSelected(true);
        }
        else {
          cbCheckSwiftSymb.setSelected(false);
        }

      } // --- БД  ----

      // страница печати  ---------------------------------------

      if ( sel == -1 || sel == 2 || sel == -2) { // --- ПЕЧАТЬ  ----
        // A print font above 6, or one that is not a number, is reset to "2".
        tfPrintFont.setText(cfg.getProperty("FontPrintSize", "2"));
        try {
          if ( Integer.parseInt(tfPrintFont.getText()) > 6) {
            tfPrintFont.setText("2");
          }
        }
        catch(Exception e) {
          tfPrintFont.setText("2");
        }

        // Вывод печатной версии непроведенных документов
        cf = cfg.getProperty("ch_prnt_vup", "0");
        if ("1".equalsIgnoreCase(cf)) {
          ch_prnt_vup.setSelected(true);
          b_prnt_vup.setEnabled(true);
        }
        else {
          ch_prnt_vup.setSelected(false);
          b_prnt_vup.setEnabled(false);
        }

        // печать документа с данными
        cf = cfg.getProperty("ch_printDocWithSomeData", "0");            
        if ("1".equalsIgnoreCase(cf)){
          ch_printDocWithSomeData.setSelected(true);
        }
        else {
          ch_printDocWithSomeData.setSelected(false);
        }

        // печать документа с датой формирования
        cf = cfg.getProperty("ch_printDocWithCreateDate", "0");            
        if ("1".equalsIgnoreCase(cf)){
          ch_printDocWithCreateDate.setSelected(true);
        }
        else {
          ch_printDocWithCreateDate.setSelected(false);
        }

        // The default print mode depends on the operating system. The box pair is set explicitly,
        // and the select method then applies the font chooser's enabled state.
        if (UTT.isWindows()) {
          cf = cfg.getProperty("Print", "1");
        }
        else { // для других ОС по умолчанию "0"
          cf = cfg.getProperty("Print", "0");
        }
          if ("0".equalsIgnoreCase(cf.trim())) {
          cbPrint.setSelected(false);
          cbPrint11.setSelected(false);
          cbPrint22.setSelected(true);
          cbPrint2Select();
        }
        else {
          cbPrint.setSelected(true);
          cbPrint11.setSelected(true);
          cbPrint22.setSelected(false);
          cbPrint1Select();
        }

        cf = cfg.getProperty("rbPlat", "1");            
        if ("1".equalsIgnoreCase(cf)){
          rbPlat.setSelected(true);
          cbReestr.setSelected(false);
        }
        else {
          rbPlat.setSelected(false);
          cbReestr.setSelected(true);
        }

      } // --- ПЕЧАТЬ  ----


      // страница импорт/экспорт  ---------------------------------------

      if ( sel == -1 || sel == 3 || sel == -2) { // --- ИМПОРТ/ЭКСПОРТ  ----

        // Codes other than 0 to 3 leave the import choice unchanged.
        cf = cfg.getProperty("Import", "1");
        if ( "0".equalsIgnoreCase(cf) ) {
          rbTextImp.setSelected(true); rbDBFImp.setSelected(false);
          rbBFileImp.setSelected(false); rbXMLFileImp.setSelected(false);
        } 
        else if ( "1".equalsIgnoreCase(cf) ){
          rbTextImp.setSelected(false); rbDBFImp.setSelected(true);
          rbBFileImp.setSelected(false); rbXMLFileImp.setSelected(false);
        }
        else if ( "2".equalsIgnoreCase(cf) ){
          rbTextImp.setSelected(false); rbDBFImp.setSelected(false);
          rbBFileImp.setSelected(true); rbXMLFileImp.setSelected(false);
        }
        else if ( "3".equalsIgnoreCase(cf) ){
          rbTextImp.setSelected(false); rbDBFImp.setSelected(false);
          rbBFileImp.setSelected(false); rbXMLFileImp.setSelected(true);
        }

        // Only the first character is examined, so an empty stored value throws into the outer
        // catch.
        cf = cfg.getProperty("sumWithPlaces", "0");            
        if ( cf.charAt(0) == '0') {
          sumWithPlaces.setSelected(false);
        } else {
          sumWithPlaces.setSelected(true);
        }      
        
        cf = cfg.getProperty("sortInTabbAcc", "1");            
        if ( cf.charAt(0) == '0') {
          sortInTabbAcc.setSelected(false);
        } else {
          sortInTabbAcc.setSelected(true);
        }      
        
        cf = cfg.getProperty("stTimeDoc4", "1");            
        if ( cf.charAt(0) == '0') {
          stTimeDoc4.setSelected(false);
        } else {
          stTimeDoc4.setSelected(true);
        }      
        
        cf = cfg.getProperty("stTimeDoc4Budg", "0");            
        if ( cf.charAt(0) == '0') {
          stTimeDoc4Budg.setSelected(false);
        } else {
          stTimeDoc4Budg.setSelected(true);
        }      

        cf = cfg.getProperty("stSortExport", "0");            
        if ( cf.charAt(0) == '0') {
          stSortExport.setSelected(false);
        } else {
          stSortExport.setSelected(true);
        }     
        cf = cfg.getProperty("errorTmControl", "1");            
        if ( cf.charAt(0) == '0') {
          errorTimeControl.setSelected(false);
        } else {
          errorTimeControl.setSelected(true);
        }   
        // Applied after the box is set, because setSelected does not run its listener.
        ErrorTimeControlSelect();
        cf = cfg.getProperty("packetCB", "0");            
        if ( cf.charAt(0) == '0') {
          packetCB.setSelected(false);
        } else {
          packetCB.setSelected(true);
        }   
        // With the packet box on and Packet still 0, this fills in 10000.
        tfpacketSelect();
        
        cf = cfg.getProperty("ShowAutoImp", "0");            
        if (cf.charAt(0) == '0'){
          cbShowAutoImp.setSelected(false);
        }
        else {
          cbShowAutoImp.setSelected(true);
        }
        
        cf = cfg.getProperty("shortName", "false");
        shortName = Boolean.valueOf(cf);
        cf = cfg.getProperty("UniNumber", "0");            
        if (cf.charAt(0) == '0') {
          cbUniNumber.setSelected(false);
        }
        else {
          cbUniNumber.setSelected(true);
        }
        cf = cfg.getProperty("AddInExpFile", "0");            
        if (cf.charAt(0) == '0') {
          cbAddInExpFile.setSelected(false);
        }
        else {
          cbAddInExpFile.setSelected(true);
        }
        
        cbDoExportRemaindersInC.setSelectedIndex(
        		Integer.valueOf(cfg.getProperty("cbDoExportRemaindersInC", "0")));

        cf = cfg.getProperty("cbAddArtInExport", "1");            
        if (cf.charAt(0) == '0'){
          cbAddArtInExport.setSelected(false);
        }
        else {
          cbAddArtInExport.setSelected(true);
        }

        cf = cfg.getProperty("NIDinExpFileN", "1");            
        if (cf.charAt(0) == '0'){
          cbNIDinExpFileN.setSelected(false);
        }
        else {
          cbNIDinExpFileN.setSelected(true);
        }

        cf = cfg.getProperty("ExportKop", "1");            
        if ( cf.charAt(0) == '0' ) {
          cbExportKop.setSelected(false);
        } else {
          cbExportKop.setSelected(true);
        }      
        cf = cfg.getProperty("cbExportXMLinWin1251", "0");
       if ( cf.charAt(0) == '0' ) {
         cbExportXMLinWin1251.setSelected(false);
       } else {
         cbExportXMLinWin1251.setSelected(true);
       }  
       cf = cfg.getProperty("SignImportedDocs", "0");
       if ( cf.charAt(0) == '0' ) {
    	   cbSignImportedDocs.setSelected(false);
       } else {
    	   cbSignImportedDocs.setSelected(true);
       } 
      // Without a stored value, the import box follows the export box that was just loaded above,
      // so the order of these two blocks matters.
      cf = cfg.getProperty("cbImportXMLinWin1251", "");
       if ( cf.isEmpty() ) {
    	   cbImportXMLinWin1251.setSelected(cbExportXMLinWin1251.isSelected());
       } else {
    	   if ( cf.charAt(0) == '0' ) {
    	         cbImportXMLinWin1251.setSelected(false);
       } else {
           cbImportXMLinWin1251.setSelected(true);
	   	}  
       }
       cf = cfg.getProperty("cbExportDopXMLinWin1251", "0");
       if ( cf.charAt(0) == '0' ) {
    	   cbExportDopXMLinWin1251.setSelected(false);
       } else {
    	   cbExportDopXMLinWin1251.setSelected(true);
       }
       cf = cfg.getProperty("cbImportDopXMLinWin1251", "0");
       if ( cf.charAt(0) == '0' ) {
    	   cbImportDopXMLinWin1251.setSelected(false);
       } else {
    	   cbImportDopXMLinWin1251.setSelected(true);
       }

       expBalance = Integer.parseInt(cfg.getProperty("expBalance", "0"));
       cf = cfg.getProperty("autoImportCBInd", "0");
       // Listeners are attached by now and setSelectedIndex fires an action event, so dispatcher
       // case 25 recomputes autoImportTime; the same holds for the export and mail combos below.
       autoImportCB.setSelectedIndex(Integer.parseInt(cf));
        cf = cfg.getProperty("cbAutoImport", "false");
        cbAutoImport = Boolean.valueOf(cf);
        cf = cfg.getProperty("cbImportAndSend", "false");
        cbImportAndSend = Boolean.valueOf(cf);
        cf = cfg.getProperty("autoUpdateBudget", "false");
        autoUpdateBudgetB = Boolean.valueOf(cf);
        cf = cfg.getProperty("accFilter", "false");
        accFilter = Boolean.valueOf(cf);
        cf = cfg.getProperty("autoExportCBInd", "0");
        autoExportCB.setSelectedIndex(Integer.parseInt(cf));
        cf = cfg.getProperty("autoSendMailCBInd", "0");
        autoSendMailCB.setSelectedIndex(Integer.parseInt(cf));
        cf = cfg.getProperty("cbAutoExport", "false");
        cbAutoExport = Boolean.valueOf(cf);
        cf = cfg.getProperty("cbAutoSendMail", "false");
        cbAutoSendMail.setSelected(Boolean.valueOf(cf));
        cf = cfg.getProperty("cbNoViewAldMailMess", "false");
        cbNoViewAldMailMess.setSelected(Boolean.valueOf(cf));
        if (UTT.useDataConv){
          cf = cfg.getProperty("UseFullTxtExport", "false");
          cbUseFullTxtExport.setSelected(Boolean.valueOf(cf));
        } 

        cf = cfg.getProperty("Export", "0");
        
        
        // Only the first character of the stored code counts: 0 DBF, 1 B-file, 2 XLS, 3 XML, 4
        // TXT. Other characters select nothing new.
        rbTextExp.setSelected(false); rbDBFExp.setSelected(false);
        rbBFileExp.setSelected(false); rbXLSFileExp.setSelected(false);
        rbXMLFileExp.setSelected(false);

        switch (cf.charAt(0)) {
          case '0': rbDBFExp.setSelected(true); break;
          case '1': rbBFileExp.setSelected(true); break;
          case '2': rbXLSFileExp.setSelected(true); break;
          case '3': rbXMLFileExp.setSelected(true); break;
          case '4': rbTextExp.setSelected(true); break;
          default: break;
        }

        // The default code "2" selects XLS, matching the constructor's preselection.
        cf = cfg.getProperty("ExportReg", "2");
        rbTextExpReg.setSelected(false); rbDBFExpReg.setSelected(false);
        rbBFileExpReg.setSelected(false); rbXLSFileExpReg.setSelected(false);
        rbXMLFileExpReg.setSelected(false);
        switch (cf.charAt(0)) {
          case '0': rbDBFExpReg.setSelected(true); break;
          case '1': rbBFileExpReg.setSelected(true); break;
          case '2': rbXLSFileExpReg.setSelected(true); break;
          case '3': rbXMLFileExpReg.setSelected(true); break;
          case '4': rbTextExpReg.setSelected(true); break;
          default: break;
        }

        // Тип импорта Открытых ключей
        cf = cfg.getProperty("Import_v", "0");
        if ( "0".equalsIgnoreCase(cf) ) {
          rbTextImp_v.setSelected(true); rbDBFImp_v.setSelected(false); rbXMLImp_v.setSelected(false);
        }
        else if ( "1".equalsIgnoreCase(cf) ){
          rbTextImp_v.setSelected(false); rbDBFImp_v.setSelected(true); rbXMLImp_v.setSelected(false);
        }
        else if ( "2".equalsIgnoreCase(cf) ){
          rbTextImp_v.setSelected(false); rbDBFImp_v.setSelected(false); rbXMLImp_v.setSelected(true);
        }
        
        // Тип экспорта Открытых ключей
        cf = cfg.getProperty("Export_v", "0");
        if ( "0".equalsIgnoreCase(cf) ) {
          rbTextExp_v.setSelected(true); rbDBFExp_v.setSelected(false); rbXMLExp_v.setSelected(false);
        }
        else if ( "1".equalsIgnoreCase(cf) ){
          rbTextExp_v.setSelected(false); rbDBFExp_v.setSelected(true); rbXMLExp_v.setSelected(false);
        }
        else if ( "2".equalsIgnoreCase(cf) ){
          rbTextExp_v.setSelected(false); rbDBFExp_v.setSelected(false); rbXMLExp_v.setSelected(true);
        }
        
        // For a new key, unless "*" was passed, the export and import folders are reset under the
        // new WorkingDirectory and the stored paths are ignored.
        if ( sel == -2 && !all) {
          tfExportPath.setText(UTT.checkEndPath( WorkingDirectory + "Export")    );
          tfImportPath.setText(UTT.checkEndPath(WorkingDirectory + "Import"));
        }
        else {
          tfExportPath.setText(UTT.checkEndPath(cfg.getProperty("ExportPath",
                                                WorkingDirectory + "Export")));
          tfImportPath.setText(UTT.checkEndPath(cfg.getProperty("ImportPath",
                                                WorkingDirectory + "Import")));
        }
        // With makeDir set, the folders are created at once.
        if ( makeDir ) {
          CreateDir(tfExportPath.getText());
          CreateDir(tfImportPath.getText());
        }
      } // --- ИМПОРТ/ЭКСПОРТ  ----

      // страница пути почты  ---------------------------------------

      if ( sel == -1 || sel == 4 || sel == -2) { // --- ПОЧТА  ----
        // Same rule for mail folders: a new key without "*" gets the default subfolders.
        if (sel == -2 && !all) {
          setAllMailPath();
        }
        else {
          tfMailAutoAtt.setText(UTT.checkEndPath(cfg.getProperty("MailAutoAtt",
              WorkingDirectory + "Mail" + File.separator + "AutoAtt")));
          tfMailSaveMess.setText(UTT.checkEndPath(cfg.getProperty("MailSaveMess",
              WorkingDirectory + "Mail" + File.separator + "SaveMess")));
          tfMailSaveAtt.setText(UTT.checkEndPath(cfg.getProperty("MailSaveAtt",
              WorkingDirectory + "Mail" + File.separator + "SaveAtt")));
          tfMailSelectAtt.setText(UTT.checkEndPath(cfg.getProperty(
              "MailSelectAtt",
              WorkingDirectory + "Mail" + File.separator + "SelectAtt")));
        }
        if (makeDir) {
          CreateDir(tfMailAutoAtt.getText());
          CreateDir(tfMailSaveMess.getText());
          CreateDir(tfMailSaveAtt.getText());
          CreateDir(tfMailSelectAtt.getText());
        }
      } // --- ПОЧТА  ----

      // страница работы через интернет название сервера ---------------------------------------

      if ( sel == -1 || sel == -2 ) { // --- ИНТЕРНЕТ  ----

      //  InternetServer - IP адрес сервера
        String _myport = "09998";
        String ss = cfg.getProperty("InternetServer", "");
        // A port shorter than five characters goes through UTT.AllignToMaxLeft with length 5
        // before it reaches the five-digit field.
        if ( !ss.isEmpty() ) {
          tfInternetServer.setText(ss);
          _myport = cfg.getProperty("InternetPort", "09998");
          if ( _myport.length() < 5 ) {
            tfInternetPort.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfInternetPort.setText(_myport);
          }
        }
        // These remembered values are what SaveIni later compares with the fields to decide
        // whether to zero Mask.
        sIPServerAdr = tfInternetServer.getText();
        sIPServerPort = _myport;

      //InternetServer1 - IP адрес сервера 1
        ss = cfg.getProperty("InternetServer1", "");
        if ( !ss.isEmpty() ) {
          tfInternetServer1.setText(ss);
          _myport = cfg.getProperty("InternetPort1", "09998");
          if ( _myport.length() < 5 ) {
            tfInternetPort1.setText(UTT.AllignToMaxLeft(_myport, 5, ' '));
          }
          else {
            tfInternetPort1.setText(_myport);
          }
        }
        cf = cfg.getProperty("Bank", "0");            
        if ( "1".equalsIgnoreCase(cf) ) {
          cbBank.setSelected(true);
        }
        else {
          cbBank.setSelected(false);
        }
        // Applies the enabled state of the FTP and HTTP controls for the loaded cbBank value.
        cbBankF();

        // ServerHTTP - адрес сервера
        ss = cfg.getProperty("ServerHTTP", "");
        if ( !ss.isEmpty() ) {
          tfServerHTTP.setText(ss);
          _myport = cfg.getProperty("PortHTTP", "09997");
          if ( _myport.length() < 5 ) {
            tfPortHTTP.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfPortHTTP.setText(_myport);
          }
        }

       // ServerHTTP1 - адрес сервера 1
        ss = cfg.getProperty("ServerHTTP1", "");
        if ( !ss.isEmpty() ) {
          tfServerHTTP1.setText(ss);
          _myport = cfg.getProperty("PortHTTP1", "09997");
          if ( _myport.length() < 5 ) {
            tfPortHTTP1.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfPortHTTP1.setText(_myport);
          }
        }

        // ServerHTTP2 - адрес сервера 2
        ss = cfg.getProperty("ServerHTTP2", "");
        if ( !ss.isEmpty() ) {
          tfServerHTTP2.setText(ss);
          _myport = cfg.getProperty("PortHTTP2", "09997");
          if ( _myport.length() < 5 ) {
            tfPortHTTP2.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfPortHTTP2.setText(_myport);
          }
        }

        // ServerHTTPProxy - прокси сервер
        ss = cfg.getProperty("ServerHTTPProxy", "");
        if ( !ss.isEmpty() ) {
          tfServerHTTPProxy.setText(ss);
          _myport = cfg.getProperty("PortHTTPProxy", "03128");
          if ( _myport.length() < 5 ) {
            tfPortHTTPProxy.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfPortHTTPProxy.setText(_myport);
          }
        }

        // признак выхода в интернет
        cf = cfg.getProperty("HTTP", "1");
        if ("0".equalsIgnoreCase(cf.trim())){
          cbHTTP.setSelected(false);
        }
        else {
          cbHTTP.setSelected(true);
        }
        
        // признак выхода в интернет через proxy
        cf = cfg.getProperty("HTTPProxy", "0");      
        if ("0".equalsIgnoreCase(cf.trim())) {
          cbHTTPProxy.setSelected(false);
        }
        else {
          cbHTTPProxy.setSelected(true);
        }

        //сохраняем данные для сравнения
        sIPHttpServerPort = cfg.getProperty("PortHTTP", "09997");
        sIPHttpServerAdr = tfServerHTTP.getText().trim();


    		// Missing keys count as the loopback address, so an empty file also produces this log
    		// note.
    		if ( "127.0.0.1".equals(cfg.getProperty("InternetServer", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("InternetServer1", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("InternetServer2", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("ServerHTTP", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("ServerHTTP1", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("ServerHTTP2", "127.0.0.1"))) {
        		   
        		if ( null == wLog ) {
        			 wLog = new WriteLogFile(
        					 WorkingDirectory+File.separator+"Logs"+File.separator+"client.llg");
        		}
        		wLog.Write("name key standart settings. selectedNum=" + String.valueOf(sel));
        	}
      
        	// Текст банка
        	cf = cfg.getProperty("IDBank", "0");      
        	if ("0".equalsIgnoreCase(cf.trim())) {
        		cbIDBank.setSelected(false);
        	}
        	else {
        		cbIDBank.setSelected(true);
        	}
        	tfIDBank.setText(cfg.getProperty("JCHTTP", "JCHTTP"));
        	
        	
        	// Авторизация прокси сервера
        	cf = cfg.getProperty("ProxyAuth", "0");      
        	if ("0".equalsIgnoreCase(cf.trim())) {
        		cbProxyAuth.setSelected(false);
        	}
        	else {
        		cbProxyAuth.setSelected(true);
        	}
        	tfProxyAuthLogin.setText(cfg.getProperty("ProxyAuthLogin", "user")); // Логин
        	// Пароль
        	String AuthPasw = cfg.getProperty("ProxyAuthPasw", "user");
        	if ( AuthPasw.length() == 0 ) {

        		AuthPasw = "      ";
        	}
        	byte[] MAuthPasw = null;
        	try {
        		MAuthPasw = RBase64.base64ToByteArray(AuthPasw);
        	} catch (Exception e) {
        		
        	}
        	if ( MAuthPasw != null ) {
        		Vega_2.Xcrypt(MAuthPasw, 0, MAuthPasw.length);
        		AuthPasw = new String(MAuthPasw);
        	}
        	else {
        		AuthPasw = "user";
        	}
        	tfProxyAuthPasw.setText(AuthPasw.trim());

        	// Applies the final enabled state of the connection page once all its boxes are
        	// loaded.
        	cbHTTPF();

      	} // --- ИНТЕРНЕТ  ----
      
      // все =  компонент загружен
      LoadOk = LoadOk_;
      
      // Any stored value other than "0" ticks autoload. The interval is parsed without a guard.
      // The last date uses the default SimpleDateFormat pattern, and a ParseException ends in the
      // outer catch.
      setAutoLoad(!cfg.getProperty("isAutoLoad","0").equals("0"));
	  String s = cfg.getProperty("autoLoadBeetwen", "10");
    setAutoLoadBeetwen(Integer.parseInt(s));		  
	  s = cfg.getProperty("autoLoadLastDateCreate", "");
	  if(!s.isEmpty()){
		  DateFormat df = new SimpleDateFormat();
		  setLastDateCreate(df.parse(s));
	  }
	  
	  // A synthetic event with the checkbox as its source makes the interval combo's enabled state
	  // match the loaded value.
	  eventIsAutoLoadCB(new ActionEvent(isAutoLoadCB, 0, ""));
	  
	  AutoLoad autoLoad = MapperFactory.getInstance().getAutoLoad();
		
	  // The background loader is started or stopped only when FunctionalInfo enables autoload;
	  // otherwise its state is left alone.
	  if(FunctionalInfo.getInstance().isAutoLoad()){
			if(isAutoLoad()){
				autoLoad.startLoad();
			} else {
				autoLoad.stopLoad();
			}
	  }

    } catch (Exception e5) {
      // Logs only the arguments; LoadOk keeps its previous value.
      LoadOk_ = false;
      if ( wLog != null ) {
        wLog.Write("LoadIni oldWorkDir=" + oldWorkDir + " oldKeyPath=" +
                   oldKeyPath + " makeDir=" + makeDir);
      }
    }
    
   return LoadOk_;
  }
}
