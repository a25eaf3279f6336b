package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;
import java.awt.Container;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Settings dialog state: many controls are static, so every instance of this dialog shares one
 * checkbox, field and combo object; a value set through one instance is seen by all others and
 * persists after the dialog is closed.
 */
public class MyCFGK extends JDialog {

    /**
     * Choices offered by autoSendMailCB; kept as strings because the combo box shows them directly
     * as its items, in this order.
     */
    private final String[] strAutoImp = new String[]{"5", "10", "30", "60"};

    protected JRadioButton rbDBFExp_v = null;
    protected JRadioButton rbXMLExp_v = null;

    protected static JTextField tfImportPath = null;
    protected static JTextField tfExportPath = null;
    private JButton btImport = null;
    private JButton btExport = null;
    private JButton btImportArc = null;


    /**
     * Starts at 300000, which is five minutes in milliseconds if read as a millisecond timer
     * delay, matching the first entry "5" of strAutoImp.
     */
    protected int autoSendMail = 300000;
    /**
     * Static component created at class load, so it exists before any dialog is built; adding it
     * to a second dialog's container moves it out of the first.
     */
    protected static JCheckBox cbAutoSendMail = new JCheckBox("Автовідсилання файлів кожні", false);
    private JComboBox autoSendMailCB = new JComboBox(strAutoImp);

    protected static JCheckBox cbNoViewAldMailMess = new JCheckBox("Не відображати попередження про наявність старих листів", false);

    protected JTextField tfMailAutoAtt = null;
    protected static JTextField tfMailSaveMess = null;
    protected JTextField tfMailSaveAtt = null;
    protected static JTextField tfMailSelectAtt = null;

    private JButton btMailAutoAtt = null;
    private JButton btMailSaveMess = null;
    private JButton btMailSaveAtt = null;
    private JButton btMailSelectAtt = null;

    protected static String Browser = "";
    /**
     * Static defaults shared across instances; "0" and "*" are the starting values before any
     * stored setting replaces them.
     */
    protected static String ACCDef = "0";
    protected static String ACCDefCard = "*";
    /**
     * Instance defaults; unlike the static fields above, each dialog keeps its own copy of these
     * values.
     */
    protected String KeyDef = "00";
    protected String inputLang = "";
    protected String KeyDefx509 = "00";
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
     * Default depends on the platform: checked only when UTT.isWindows() reports Windows.
     */
    protected JCheckBox cbPrint = new JCheckBox("", UTT.isWindows());
    protected JCheckBox rbPlat = new JCheckBox("Платіжок", true);
    protected JCheckBox cbReestr = new JCheckBox("Реєстри", false);
    /**
     * These two defaults are opposite by construction, so exactly one of them starts checked on
     * any platform.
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
    /**
     * Public and static, so code outside this package can read or change the checkbox directly.
     */
    public static JCheckBox cbWorkWithPfx = new JCheckBox("", false);

    protected static JCheckBox cbShowCalendar = new JCheckBox("Відображати календар відразу під час входу у розділ регулярних платежів", true);

    protected JCheckBox showEmptyVcn = new JCheckBox("Відображати виписки з нульовими оборотами у виписках за період", true);
    protected JCheckBox bottomLineStatement = new JCheckBox("Відображати рядок виписок за період в таблиці виписок по датах", true);

    protected JCheckBox cbReqAcc = new JCheckBox("Резервування у банку номера документа під час створення нового платежу", false);
    protected JCheckBox cbRegisterDocs3 = new JCheckBox("Непроведені", false);
    protected JCheckBox cbRegisterDocs1 = new JCheckBox("Проведені", true);
    protected JCheckBox cbRegisterDocs2 = new JCheckBox("Видалені", false);
    private JLabel lbCountDays2 = new JLabel(" банківських дні(днів)");
    private JFormattedTextField tfCountDays = null;

    protected JTabbedPane tpCFG = null;

    protected static String WorkingDirectory;
    protected String ClisunDirectory = "";


    private Container cp = null;
    private JFrame fra = null;

    /**
     * Choices for cbNazn, kept in ascending order as shown in the combo box.
     */
    private final static String[] strnazn = new String[]{"9", "10", "11", "12", "13", "14"};
    /**
     * Static, so its selection outlives the dialog and is shared by every instance.
     */
    protected static JComboBox cbNazn = new JComboBox(strnazn);
    private JLabel lbNazn = new JLabel("   Розмір шрифта поля 'Призначення' на формі набору платежу");
    protected static JCheckBox cbTree = new JCheckBox("Відображати список рахунків у вигляді дерева", false);
    /**
     * Left null here; it must be created before use, or any call on it throws
     * NullPointerException.
     */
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

    private boolean prapor = false;
    protected int pos_x = 0;
    protected int pos_y = 0;

    protected static JCheckBox ch_printDocWithSomeData = new JCheckBox("Відображати дати підписів платежа під час друку", false);
    protected static JCheckBox ch_printDocWithCreateDate = new JCheckBox("Під час друку платежа відображати дату його створення", false);
    /**
     * Label is padded by UTT.AllignToMax to 55 with spaces, apparently to line this checkbox up
     * with neighbouring controls.
     */
    protected JCheckBox ch_prnt_vup = new JCheckBox(UTT.AllignToMax("Використовувати для друку виписок програму UtPrn32.exe", 55, ' '), false);
    protected JButton b_prnt_vup = new JButton("Налагодження");

    protected JTextField tfTimePassword = new JTextField(8);
    protected JButton btTimePassword = new JButton("Сформувати");
    /**
     * Fixed length of two; any code that reads an index other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected int[] Mask = new int[2];
    protected static boolean sortCheckB = true;
    protected static int regType = 0;
    protected static int regType4 = 0;
    protected static String fontSize = "12";
    protected static int sortTypeInReg = 0;

    protected JCheckBox cbViewRegWindow = new JCheckBox("Показувати вікно відображення ходу реєстрації", true);
    protected JCheckBox cbVipInHoliday = new JCheckBox("Відображати пусті виписки за вихідні дні", true);

    protected static int Packet = 0;
    protected static int numStartDopForm = 0;

    private JComboBox autoLoadBetReqCB;
    private JCheckBox isAutoLoadCB;
    /**
     * Final with no initializer here, so every constructor has to assign it exactly once.
     */
    private final JPanel autoLoadPanel;
    private Date lastDateCreate;

    /**
     * Counter of the last seen version of the correspondents dictionary; starts at 0 before
     * anything is loaded.
     */
    protected int lastVerCorDict = 0; //Версия корреспондентов
    /**
     * Counter of the last seen version of the selected template; starts at 0 before anything is
     * loaded.
     */
    protected int lastVerShabDict = 0; //Версия выбраного шаблона


}
