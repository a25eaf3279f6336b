/*
 * Runs a Swing wizard that registers a bank client or its signing keys, prints a certificate
 * prepared earlier, or requests an install SMS. MyIdx tracks the page on screen. btNextClick and
 * btBackClick read it to validate input, replace the second child of the content pane with a new
 * PP wrapping the next page panel, and set the next index. bankMode, parsed from column 4 of the
 * selected MFO row, changes layouts, checks and request calls throughout. Leaving the start page
 * runs ConnectToDataBase, GetID, GetCFG and IdentifyID in that order, and later requests go
 * through the RQ that IdentifyID creates.
 */
package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.factory.Application;
import com.dorrono.clibreg.ui.style.FontFactory;
import Vega.AccExt;
import com.dorrono.service.vega.AccInfo;
import com.dorrono.service.vega.ChkKey;
import Vega.IBANtools;
import Vega.NewUser;
import com.dorrono.service.vega.TConv;
import com.dorrono.service.vega.ValName;
import Vega.Vega_2;
import Vega.Verr;
import com.dorrono.service.vega.request.Request;
import com.dorrono.service.vega.request.SendRecv;
import com.dorrono.service.vega.utilx_ru.AccStruct;
import com.dorrono.clientbank.utilx_ru.RBase64;
import com.dorrono.service.vega.utilx_ru.OwnerData;
import com.dorrono.service.vega.utilx_ru.RandBytePick;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.vega.utilx_ru.VLang;
import com.dorrono.service.vega.utilx_ru.VTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the whole wizard state in fields. The connection objects, ids, key arrays and the bank
 * table are static, so every instance shares them and they survive page rebuilds.
 */
public class CliBRegApplication {

    /**
     * Must be the first call after construction. It creates the working folders before anything
     * else and returns after only a warning if that fails, so no frame exists then. Otherwise it
     * builds the frame and the start, review, key and send pages, loads the proxy settings, wires
     * listeners and shows the window.
     */
    public void init() {
        // Stays true only when both folders exist or were created. A failed mkdir or any exception
        // turns it false.
        boolean createNokkDir = true;
        try { // ************ Создание NOKK рабочей директории *****************
            // mkdirs creates Registrator and Crt together when they are missing. That lets the
            // Print step below use plain mkdir, which needs its parent folder to exist already.
            File fl = new File(System.getProperty("user.home") + "/NOKK/Registrator/Crt/");
            if (!fl.exists()) if (!fl.mkdirs()) createNokkDir = false;
            fl = new File(System.getProperty("user.home") + "/NOKK/Registrator/Print/");
            if (!fl.exists()) if (!fl.mkdir()) createNokkDir = false;
        } catch (Exception e) {
            System.out.println("Create Nokk dir e=" + e);
            createNokkDir = false;
        }
        if (!createNokkDir) {
            // MFrame is still null at this point, so the warning appears without an owner window.
            JOptionPane.showMessageDialog(MFrame,
                    "Помилка створення робочого каталогу \'" + System.getProperty("user.home") + "/NOKK/Registrator/'",
                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The Java version and OS name are sent later as part of SR.vers, which HTTPConnect
        // builds.
        SjavaVerLong = System.getProperty("java.version");
        osName = System.getProperty("os.name");
        // isWindows starts true and is cleared for any OS name that lacks "Windows". It picks the
        // default key folder in loadKeyPath and the removable-drive rule in checkPath.
        if (osName.indexOf("Windows") == -1) isWindows = false;
        // The screen is measured before the frame is placed, because the location below divides
        // the screen size.
        CheckScreen();
        // The base title is restored with this same text after each temporary progress title that
        // btNextClick shows.
        MFrame = new JFrame("Реєстратор" + UTT.vers);
        c = MFrame.getContentPane();
        // setStyle needs MFrame to exist, because both its listener and its immediate refresh act
        // on the frame's component tree.
        setStyle();
        c.setLayout(new BorderLayout());
        // The navigation buttons are created here without listeners. REvent attaches them once all
        // pages exist.
        CreateExitPan();
        c.add(pExit, "South");

        // ------ Cчитываем все банки входящие в ClientBank ------------------
        if (GetBanks1()) { // banks

            // The review, send and key pages are built once here and reused on every visit. The
            // client-details page is instead rebuilt by CreateFirmPan each time the start page is
            // left. CreateKeyGenRootPan also loads the saved key folder into tfDir.
            CreateFirmFillPan();
            CreateFirmKeySavePan();
            CreateKeyGenRootPan();
            // PP must exist before CreateConnectPan runs, because that method adds the start page
            // into it.
            PP = new JPanel(new BorderLayout());
            PP.setBorder(new TitledBorder(new EtchedBorder(),
                    "", TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));

            // The start page needs MFO to be filled already, so GetBanks1 must have run before
            // this call.
            CreateConnectPan();
            c.add(PP, "Center");
            // Places the frame at a quarter of the screen width and an eighth of its height. On a
            // 1366x768 screen that gives (341, 96).
            MFrame.setLocation(x / 4, y / 8);
            MFrame.setSize(sizeX, sizeY);
            // Proxy settings are read into cfgP and Pass, then setProxy(false) builds the proxy
            // dialog hidden so HTTPConnect finds it filled. CreateKeyGenRootPan ran first, so
            // loadProxyData here replaces keyPath with the proxy file's "keyPath" entry, or with
            // an empty text when that entry is absent. tfDir keeps the folder it already shows.
            loadProxyData(); // читаем настройки прокси
            setProxy(false);
            // REvent wires buttons from every page built above, so it has to run after all of
            // them.
            REvent();
            MFrame.setResizable(false);
            // Closing the window does nothing by itself. _MFrameClose asks for confirmation
            // through ExitProgram.
            MFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            _MFrameClose MFrameClose = new _MFrameClose();
            MFrame.addWindowListener(MFrameClose);
            MFrame.setVisible(true);

            // After a 400 ms pause the shown frame is brought to the front and asked for focus.
            Thread SCD1 = new Thread() {
                public void run() {
                    UTT.Sleeping(400);
                    CliBRegApplication.this.MFrame.toFront();
                    CliBRegApplication.this.MFrame.requestFocus();
                }
            };
            SCD1.start();
        } else { // ошибка при доступе к клиент-банку
            // Only the navigation buttons are hidden on this path. No page is added and the window
            // is not shown.
            btNext.setVisible(false);
            btBack.setVisible(false);
        }
    }

    /**
     * Asks for confirmation, with "Так" at index 0 and "Ні" at index 1. "Ні" or closing the dialog
     * keeps the frame. Any other answer disposes the frame and calls application.exit(), so
     * setApplication must have run before. The result tells the window listener whether the
     * program is ending.
     */
    private boolean ExitProgram() {
        Object[] options = {"Так", "Ні"};
        int sel = JOptionPane.showOptionDialog(MFrame, "Вийти з програми ?",
                "Завершення роботи програми", JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (sel == 1 || sel == JOptionPane.CLOSED_OPTION) {
            MFrame.setVisible(true);
            return false;
        } else {
            MFrame.dispose();
            application.exit();
            return true;
        }
    }

    /**
     * Routes the window close button to ExitProgram. All other window events are ignored.
     */
    private class _MFrameClose implements WindowListener {
        /**
         * When the user declines to exit, the frame is made visible again and stays open.
         */
        public void windowClosing(WindowEvent we) {
            if (!ExitProgram()) {
                MFrame.setVisible(true);
                return;
            }
            int y = 5;
        }

        public void windowActivated(WindowEvent we) {
        }

        public void windowClosed(WindowEvent we) {
        }

        public void windowDeactivated(WindowEvent we) {
        }

        public void windowDeiconified(WindowEvent we) {
        }

        public void windowIconified(WindowEvent we) {
        }

        public void windowOpened(WindowEvent we) {
        }
    }

    /**
     * Устанавливает оформление "Windows Classic", если оно есть, иначе первое из установленных
     */
    private void setStyle() {
        // Refreshes the whole frame whenever any UIManager property changes, including the
        // look-and-feel switch made just below. Each call of setStyle adds one more such listener.
        UIManager.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                SwingUtilities.updateComponentTreeUI(MFrame);
            }
        });
        UIManager.LookAndFeelInfo info[] = UIManager.getInstalledLookAndFeels();
        try {
            int num = 0;
            for (int i = 0; i < info.length; i++) {
                if ("Windows Classic".equals(info[i].getName())) {
                    num = i;
                    break;
                }
            }
            // Any failure while switching leaves the current look and feel in place, and it is not
            // reported.
            UIManager.setLookAndFeel(info[num].getClassName());
            SwingUtilities.updateComponentTreeUI(MFrame);
        } catch (Exception e) {
        }
        ;
    }

    private void CheckScreen() { // cохраняем размеры экрана пользователя
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // x gets the screen width and y the height, replacing the 850 and 600 defaults before init
        // places the frame.
        y = d.height;
        x = d.width;
    }

    // ****************** Пенель выхода из программы ****************
    private void CreateExitPan() {
        // Builds the bottom bar shared by all pages. It stays at index 0 of the content pane,
        // which is why every page switch removes index 1.
        pExit = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pExit.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));

        // Class.getResource resolves these relative names against this class's package, so the
        // logo images must sit in a logo folder beside the class.
        btBack = new JButton("Назад", new ImageIcon(CliBRegApplication.class.getResource("logo/back.png")));
        btBack.setFont(FontFactory.getInstance().getFontType1());
        pExit.add(btBack);
        // Back starts disabled because the start page has nothing before it. backToFirstPanel
        // disables it again on every return.
        btBack.setEnabled(false);
        btNext = new JButton("Далі", new ImageIcon(CliBRegApplication.class.getResource("logo/next.png")));
        btNext.setFont(FontFactory.getInstance().getFontType1());
        pExit.add(btNext);
        btHelp = new JButton("Допомога", new ImageIcon(CliBRegApplication.class.getResource("logo/info.png")));
        btHelp.setFont(FontFactory.getInstance().getFontType1());
        pExit.add(btHelp);
        btAbout = new JButton("Про Програму", new ImageIcon(CliBRegApplication.class.getResource("logo/about.png")));
        btAbout.setFont(FontFactory.getInstance().getFontType1());
        pExit.add(btAbout);
        btExit = new JButton("Вихід", new ImageIcon(CliBRegApplication.class.getResource("logo/exit.png")));
        btExit.setFont(FontFactory.getInstance().getFontType1());
        pExit.add(btExit);
    }

    /**
     * Parses column 4 of the selected MFO row into bankMode and returns it. Many callers use it
     * only to refresh the field. With no selection (index -1), no table or a non-numeric value the
     * mode falls back to 0. For example "22" gives 22, while a non-digit text gives 0.
     */
    private int getBankMode() {
        bankMode = 0;
        try {
            bankMode = Integer.valueOf(MFO[cbBanksMFO.getSelectedIndex()][4]);
        } catch (Exception e) {
            bankMode = 0;
        }
        return bankMode;
    }

    /**
     * Set through setApplication. ExitProgram calls its exit method.
     */
    private Application application;

    private String osName = "";
    private String SjavaVerLong = "";
    /**
     * Set on the key page in key-only mode. It is true when some created key has a signature right
     * below 3, or whenever bankMode is 10. btBackClick reads it on the send page to go back to the
     * details page instead of the key page.
     */
    private boolean is_0_or_1_or2 = false;

    /**
     * Static, so all instances share it. init clears it on systems whose name lacks "Windows".
     */
    private static boolean isWindows = true;

    /**
     * Holds the owner data from the last key dialog in btStartGenClick. It is copied into each new
     * NU entry and reset to null when the start page is left.
     */
    private OwnerData OD = null;
    /**
     * Empty means the path has not been loaded yet, and loadKeyPath fills it only then.
     * btStartGenClick overwrites it with the tfDir text before saving it.
     */
    private String keyPath = "";

    /**
     * Started by GenNewKey, then stopped and cleared by RBP_stop. It is null while nothing runs.
     */
    private RandBytePick RBP = null;

    /**
     * Static connection objects. SR is recreated on every connect and set to null when GetCFG
     * fails. V is created in GetID and RQ in IdentifyID.
     */
    private static SendRecv SR = null;
    private static Vega_2 V = null;
    private static Request RQ = null;

    private static String IDCli = "";
    /**
     * Set from the id bytes in GetID, and prnCRT may replace it. It titles the printed requests
     * and names the print file in btPrintCertClick.
     */
    private static String ClientID = "";

    /**
     * Read from V in GetID. Each created key gets UID plus its slot index plus 1.
     */
    private static int UID;               // user id
    /**
     * The reply of GetCFG, which IdentifyID later passes to V.Open.
     */
    private static byte[] TD_CFG = null;
    /**
     * Filled with 8 spaces in GetID and then replaced by the returned id. GetCFG sends it with
     * length bIDleng.
     */
    private static byte[] bIDCard; // id Card содержимое
    private static int bIDleng; // длина id Card

    /**
     * Filled by GetValNames. The currency dialog lists its entries after "UAH 980".
     */
    private static ValName[] vn = null; // значение валют
    private static byte[] Id;
    /**
     * Built by PrepareKeys with one element per account row. It is sent with the request in place
     * mode.
     */
    private static AccStruct[] AS = null; // набор счетов, валют
    /**
     * Firm-level record built by PrepareKeys. btSendReqClick fills in more fields for key-only
     * requests.
     */
    private static AccInfo AI_F = null; // информация о счете
    /**
     * NU has 15 slots after PrepareKeys, and a null slot is free. NU_R is either the compacted
     * copy that btSendReqClick sends or the single entry that prnCRT rebuilds. saveKeyToFile
     * prints from it.
     */
    private static NewUser[] NU = null;
    private static NewUser[] NU_R = null;

    /**
     * Lists the users and their accounts on the details page, only in key-only mode for modes 10
     * and 11. btNextClick fills it at MyIdx 4.
     */
    private JTextArea TA = new JTextArea(20,20);
    /**
     * The key window of the current btStartGenClick. Its runner thread reads this field, so the
     * field is cleared only after the window is done.
     */
    private MyGSKWindow mm = null;
    private static boolean flConnect = true;
    /**
     * Index of the page on screen: 0 start, 2 client details, 3 review, 4 key creation, 44 details
     * in key-only mode, 5 and 55 send page, 17 after sending, 18 certificate print, 19 SMS.
     * btNextClick and btBackClick also handle 1, 9, 10 and 11.
     */
    private int MyIdx = 0;

    /**
     * Screen size, replaced by CheckScreen before the frame is placed.
     */
    private int x = 850;
    private int y = 600;

    /**
     * Fixed frame size in pixels. init turns resizing off, so pages must fit 650 by 600.
     */
    private final int sizeX = 650;
    private final int sizeY = 600;

    /**
     * Content pane of MFrame. Child 0 is the bottom bar and child 1 the current page, so every
     * page switch removes child 1 before adding the new PP.
     */
    private Container c = null;
    private JFrame MFrame = null;
    private JPanel PP = null;
    /**
     * One row per bank server, with five columns: 0 the six-digit bank code, 1 the display name, 2
     * the host, 3 the port and 4 the mode parsed into bankMode. Static and shared.
     */
    private static String[][] MFO  = null;  // МФО банков и их параметры

    /**
     * Current mode, set by getBankMode. Shown code tests it for 0, 1, 2, 10, 11, 22 and 353575,
     * and for being positive.
     */
    private int bankMode = 0;

    /**
     * Shown instead of the combo box for the 320003 and 380764 rows. CreateConnectPan groups them
     * so only one can be checked, and checking one moves the combo to row 0 or row 1.
     */
    private JCheckBox cbCentr = new JCheckBox("Централізований " +
            "Клієнт-Банк (МФО 380764)", false);
    private JCheckBox cbFinC = new JCheckBox("Корпоративний До-Б (в т. ч. клієнти Центр. офісу)," +
            " Центр Фінансового Контролю", false);


    /**
     * Lower half of the details page, holding the account lists. f4 hides it in key-only mode.
     */
    private JPanel pFirmRoot2;
    /**
     * Proxy dialog, created once by setProxy and then kept. HTTPConnect reads its fields on every
     * connect.
     */
    private SetProxy setProxy = null;

    // =================================================================
    private JPanel pExit = null;
    private JButton btExit = null;
    private JButton btNext = null;
    private JButton btBack = null;
    private JButton btHelp = null;
    private JButton btAbout = null;

    private JPanel pConnectRoot = null;
    private JComboBox cbBanksMFO = null; // Name, MFO banks
    private JLabel lbBanksMFO = null;

    private JButton btProxy = null;

    // Firm ключи
    private JLabel lb4_ = new JLabel("Флеш-накопичувач ");


    /**
     * Groups the four mode radios of the start page. btNextClick dispatches on whichever one is
     * selected.
     */
    private ButtonGroup bgKey = null;
    private JRadioButton rbUPlace = null;
    private JRadioButton rbUKeys = null;
    private JRadioButton rbCertPr = null;
    private JRadioButton rbInstall = null;

    /**
     * Firm id field, created hidden and disabled. While it is hidden, btNextClick sets it to four
     * spaces, and btSendReqClick copies those as the 4-byte id.
     */
    private JTextField tfUIdc = null;
    /**
     * EDRPOU field of the start page. It is created only when bankMode is positive and is null
     * otherwise. It is optional and checked only when filled.
     */
    private JTextField tfOkpo = null;
    private JLabel lbOkpo = null;

    private JPanel pChoiceRoot = null;
    private ButtonGroup bg = null;
    private JRadioButton rbFirm = null;
    private JRadioButton rbKey = null;

    // Panel для добавления новой фирмы
    private JPanel pFirmRoot = null;
    private JLabel lbBankMFO = null;
    /**
     * Public. After the start page it holds "code (name)" for the selected bank, and several
     * methods take its first six characters as the bank code.
     */
    public JLabel lbBankMFO1 = null;
    private JLabel lbFirmName = null;
    private JTextField tfFirmName = null;

    /**
     * Branch or client bank code for an account. When filled it must have 6 characters starting
     * with '3', and it replaces the bank code in the account key check.
     */
    private JTextField tfMFO_P = null;
    private JLabel lbMFO_P = null;

    /**
     * Created once together with this object, unlike the other detail fields. CreateFirmPan
     * therefore re-adds the same field, and its text survives page rebuilds.
     */
    private ClientCode tfFirmOKPO = new ClientCode();

    private JTextField tfYurAdr = null;
    private JTextField tfPhone = null;
    private JTextField tfFax = null;
    private JTextField tfEmail = null;
    private JTextField tfAccC = null;

    /**
     * Created by CreateFirmPan only when bankMode is positive, so code checks it for null. When it
     * is checked, PrepareKeys sends "0000000000" as the firm code.
     */
    private JCheckBox cbKorp = null;

    private JLabel lbSign = null;
    private JComboBox cbFirmSigns = null;

    private JLabel lbACC = null;

    /**
     * tfACC takes the IBAN on the place page. tfACC1, together with tfvcode, takes one account and
     * currency code in key-only mode.
     */
    private IbanTextField tfACC = null;
    private IbanTextField tfACC1 = null;

    private JTextField tfvcode = null;

    private JList lsACC = null;
    private JScrollPane spACC = null;
    /**
     * The five models modACC, modVal, modFirmName, modFirmOKPO and modFirmSigns are kept
     * index-aligned. Rows are added and removed in all of them together, and row i of each
     * describes the same account.
     */
    private DefaultListModel modACC = null;

    private JButton btAddACC = null;
    private JButton btDelACC = null;

    // List by Values
    private JList lsVal = null;
    private JScrollPane spVal = null;
    private DefaultListModel modVal = null;

    private JButton btValChange = null;

    // List firm name
    private JList lsFirmName = null;
    private JScrollPane spFirmName = null;
    private DefaultListModel modFirmName = null;

    private JButton btFirmNameChange = null;

    // List firm OKPO
    private JList lsFirmOKPO = null;
    private JScrollPane spFirmOKPO = null;
    private DefaultListModel modFirmOKPO = null;

    private JButton btFirmOKPOChange = null;

    // List firm Signs
    private JList lsFirmSigns = null;
    private JScrollPane spFirmSigns = null;
    /**
     * Entries read "Підписів за рахунком N". Code elsewhere parses the last character as the
     * signature count, so N must stay a single digit from 1 to 4.
     */
    private DefaultListModel modFirmSigns = null;

    private JButton btFirmSignsChange = null;

    private JPanel pKeyCount = null;
    private JComboBox cbKeyCount = null;

    private JPanel pFirmFillRoot = null;

    // Firm Key Generation Panel
    private JTextArea taFirm = null;
    private JScrollPane spFirm = null;
    private JPanel pKeyGenRoot = null;



    // SMS Message Root Panel
    private JPanel pSMSRoot = null;

    private JTextField tfKeyOwnerX = null;
    private JTextField tfFam = null;
    private JTextField tfName = null;
    private JTextField tfOtch = null;

    /**
     * The selected index is stored as the key's signature right, with index 0 meaning none.
     * PrepareKeys refills the items on every visit to the key page.
     */
    private JComboBox cbNumSignX = null;
    private JComboBox cbTypePhone = null;

    /**
     * When checked, keys are only prepared. No key folder is checked or used, at most one key is
     * allowed, and the request carries Reserved "15".
     */
    private JCheckBox lb33 = new JCheckBox("Тільки підготовка " +
            "ключа (для мобільних пристроїв)", false);

    private JButton btStartGen = null;

    private JButton btDelGen = null;

    // Status Root line
    private JLabel lbStatusLine = null;

    /**
     * Instruction text of the key page. It is distinct from the local text areas of the start and
     * review pages. Action 30 fills its text.
     */
    private JTextArea area = new JTextArea(10, 2);

    private JTextField tfDir = null;
    private JButton btSelectDir = null;

    private JList lsGenKey = null;
    private JScrollPane spGenKey = null;
    /**
     * Each entry is the owner name padded to 40, the signature right, and "UID" followed by the
     * key id. Deletion parses the tail of this text, so its format must not change.
     */
    private DefaultListModel modGenKey = null;

    private JPanel pKeyRoot = null;

    private JComboBox cbBankMFO = null;
    private JComboBox cbNumSign = null;

    private JPanel pFirmKeyRoot = null;

    /**
     * Compared by CheckPW and cleared by GenNewKey and StopGenNewKey.
     */
    private JPasswordField tfPassword = null;
    private JPasswordField tfPasswordX = null;
    private JTextField tfKeyNew = null;

    private JPanel pFirmKeySaveRoot = null;

    private JTextField tfKeyNewSave = null;

    private JButton btSendReq = null;     // Выслать запрос
    private JButton btPrintCert = null;   // Печать сертификата

    private JLabel lb06_ = null;
    private JTextField tf06_ = null;

    private Font fntMP18 = new Font("Monospaced", Font.PLAIN, 18);
    private Font fntMP16 = new Font("Monospaced", Font.PLAIN, 16);
    private Font Fn_15 = new Font("Monospaced", Font.PLAIN, 15);
    private Font fntMB12 = new Font("Monospaced", Font.BOLD, 12);
    private Font verdana11Plain = new Font("Verdana", Font.PLAIN, 11);
    /**
     * Proxy settings loaded by loadProxyData. saveProxyData writes its keys over the loaded ones
     * and stores the whole set, including entries it does not touch.
     */
    private Properties cfgP = new Properties();
    /**
     * Proxy password as plain text in memory. HTTPConnect and the proxy dialog use it.
     */
    private String Pass = "";

    /**
     * Certificate data for one key. saveKeyToFile mode 1 fills it and stores it under Crt. prnCRT
     * loads it, and saveKeyToFile modes 2 and 22 read the firm fields and bank name back from it.
     */
    private Properties PR = new Properties(); // Registrator properties
  
  /**
   * Builds the step 1 page with the bank server choice, the mode radios and the proxy button. MFO
   * and PP must be set before it runs. It sets bankMode from row 0, and that value shapes which
   * controls are created.
   */
  private void CreateConnectPan() {

    pConnectRoot = new JPanel(new FlowLayout(FlowLayout.LEFT,20,5));

    //==========================================================================
    // pConnect0 - [cbBanksMFO][lbBanksMFO]
    //             | btProxy |
    //==========================================================================
    JPanel pConnect = new JPanel(new BorderLayout());
    pConnectRoot.setBorder(new TitledBorder(new EtchedBorder(),
            " Крок 1(із 5). Первинні установки ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
    pConnectRoot.add(pConnect);
    // ------------------------------------------------------------------------
    // INFO
    // ------------------------------------------------------------------------
    final JTextArea area = new JTextArea(10,2);
    // This area is a local one, not the key page field with the same name, so the instructions
    // below are fixed text.
    area.setFont(FontFactory.getInstance().getFontType1());
    area.setEditable(false);
    area.setBorder(new TitledBorder(new EtchedBorder(),
            " Дії ", TitledBorder.CENTER, TitledBorder.TOP, fntMP16, Color.BLUE));
    area.setFocusable(false);
    pConnect.add(area, BorderLayout.SOUTH);
    area.append("1. Виберіть сервер банку."     +     "     \n\n");
    area.append("2. Виберіть режим роботи - створення клієнтського місця,    " + "\n" );
    area.append("    створення клієнтських ключів, інсталяція мобільного" + "\n" );
    area.append("    клієнтського місця або друк підготовленого сертифіката.\n\n");
    area.append("3. Якщо Ви використовуєте для підключення до Інтернет через проксі-    " + "\n" );
    area.append("    сервер, вкажіть його адресу і порт. Для цього необхідно   " + "\n" );
    area.append("    натиснути на клавішу 'Налаштування проксі'." + "                  " + "\n\n" );
    area.append("4. Перевірте наявність підключеного і налаштованого принтера.   "
    );


    // ------------------------------------------------------------------------
    // left panel
    // ------------------------------------------------------------------------
    //   [cbBanksMFO][lbBanksMFO]<br>
    //   | btProxy |
    // ------------------------------------------------------------------------
    final JPanel pConnect0 = new JPanel();
    pConnect0.setLayout(new BoxLayout(pConnect0, BoxLayout.Y_AXIS));
    pConnect.add(pConnect0, BorderLayout.NORTH);

    // ------------------------------------------------------------------------
    // cbBanksMFO[MFO + Name ComboBox] | lbBanksMFO
    // ------------------------------------------------------------------------
    final JPanel pConnect00 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pConnect0.add(pConnect00);
    
    cbBanksMFO = new JComboBox();
    lbBanksMFO = new JLabel();
    
    cbBanksMFO.setFont(FontFactory.getInstance().getFontType1());
    lbBanksMFO.setFont(fntMB12);
    // With no table the combo stays empty, and getBankMode below then yields 0.
    if (MFO!=null) {
      for (int i = 0; i < MFO.length; i++) {
        if (
            "320003".equals(MFO[i][0]) || "380764".equals(MFO[i][0]) ) {
          // Rows with code 320003 or 380764 are labelled from column 4, which must then parse as
          // an integer. 1 gives the centralized label, 2 or 22 the financial-control label, and
          // anything else the code itself. A row {"380764", ..., "22"} appears as "Центр
          // Фінансового Контролю".
          if( Integer.valueOf(MFO[i][4]) == 1)
            cbBanksMFO.addItem("Централізований Клієнт-Банк (МФО 380764)");
          else 
          if( Integer.valueOf(MFO[i][4]) == 2 || Integer.valueOf(MFO[i][4]) == 22 )
            cbBanksMFO.addItem("Центр Фінансового Контролю");
          else
            cbBanksMFO.addItem(MFO[i][0]);
        }
        else cbBanksMFO.addItem(MFO[i][0]);
      }
      
      // Row 0 is selected first and its name shown, so the layout decisions below use row 0's
      // mode.
      cbBanksMFO.setSelectedIndex(0);
      lbBanksMFO.setText(" "+MFO[0][1]+"  ");
    }
    getBankMode();

    // ------------------------------------------------------------------------
    //   | btProxy |
    // ------------------------------------------------------------------------
    btProxy = new JButton("Установки проксі", new ImageIcon(CliBRegApplication.class.getResource("logo/cfg.png")));
    btProxy.setToolTipText("Виклик вікна налаштувань проксі");
    btProxy.setFont(FontFactory.getInstance().getFontType1());
    // ------------------------------------------------------------------------
    // server choice for the centralized bank
    // ------------------------------------------------------------------------
    if (bankMode>0
        && "320003".equals(MFO[cbBanksMFO.getSelectedIndex()][0])
        ||  "380764".equals(MFO[cbBanksMFO.getSelectedIndex()][0]) ) {
        // The checkboxes replace the combo when the selected row's code is 380764, or when it is
        // 320003 and bankMode is positive. The combo is then not placed on the page and is driven
        // through checkbox actions 100 and 101.
        lbBanksMFO.setText(" Вибір сервера банку:");
        
        cbCentr.setFont(fntMB12);
        cbFinC.setFont(fntMB12);
        cbCentr.setBackground(pConnect00.getBackground());
        cbFinC.setBackground(pConnect00.getBackground());
        
        cbCentr.setVisible(true);
        
        // A local group. The buttons keep a reference to their group, so only one server can be
        // checked at a time.
        final ButtonGroup bgKey5 = new ButtonGroup();
        bgKey5.add(cbCentr);
        bgKey5.add(cbFinC);
        
        // Three rows: the prompt label and the two server checkboxes.
        pConnect00.setLayout(new GridLayout(3, 1));
        pConnect00.add(lbBanksMFO);
        pConnect00.add(this.cbCentr);
        pConnect00.add(this.cbFinC);

    } else {
        // For every other row the combo and the bank name label sit side by side. cbBanksMFOClick
        // updates the label on each change.
        cbCentr.setVisible(false);
        pConnect00.add(cbBanksMFO);
        pConnect00.add(lbBanksMFO);
    }
    
    final JPanel bufPan1 = new JPanel();
    bufPan1.setPreferredSize(new Dimension(10,15));
    pConnect0.add(bufPan1);

    // ------------------------------------------------------------------------
    // RADIOS
    // ------------------------------------------------------------------------
    //   [ RButton1 / RButton2 / RButton3 ]
    // ------------------------------------------------------------------------
    bgKey = new ButtonGroup();

    // Mode 10 allows only key creation, so the place option is shown disabled and the key option
    // is preselected.
    if (bankMode == 10) {
      rbUPlace = new JRadioButton("Створення клієнтського місця");
      rbUPlace.setEnabled(false);
      rbUKeys  = new JRadioButton("Створення клієнтських ключів", true);
    }
    else {
      rbUPlace = new JRadioButton("Створення клієнтського місця", true);
      rbUKeys  = new JRadioButton("Створення клієнтських ключів");
    }
    rbCertPr = new JRadioButton("Друк підготовлених сертифікатів");
    rbInstall = new JRadioButton("Інсталяція мобільного клієнтського місця");

    // rbInstall and rbCertPr are always in the group, even where they are not placed on the page.
    bgKey.add(rbUPlace);
    bgKey.add(rbUKeys);
    bgKey.add(rbInstall);
    bgKey.add(rbCertPr);

    rbUPlace.setFont(FontFactory.getInstance().getFontType1());
    rbUKeys.setFont(FontFactory.getInstance().getFontType1());
    rbInstall.setFont(FontFactory.getInstance().getFontType1());
    rbCertPr.setFont(FontFactory.getInstance().getFontType1());
    
    
    // tfUIdc is created but kept hidden and disabled. rbUKeysClick enables it.
    tfUIdc = new JTextField(5);
    tfUIdc.setEnabled(false);
    tfUIdc.setFont(FontFactory.getInstance().getFontType1());
    tfUIdc.setVisible(false);

    final JPanel pPlace = new JPanel();
    // The EDRPOU field starts disabled and is enabled by rbUKeysClick. Its key filter (code 3)
    // allows up to 10 digits.
    if (bankMode>0) {
      lbOkpo = new JLabel("  Код ЄДРПОУ підприємства");
      lbOkpo.setFont(FontFactory.getInstance().getFontType1());

      tfOkpo = new JTextField(15);
      tfOkpo.addKeyListener(new _REventKey(3));
      tfOkpo.setFont(FontFactory.getInstance().getFontType1());
      
      final JLabel lbOkpoL  = new JLabel("  поле необов'язкове для заповнення)".trim());
      lbOkpoL.setFont(FontFactory.getInstance().getFontType1());

      lbOkpo.setEnabled(false);
      tfOkpo.setEnabled(false);

      // these modes offer only the place and key options
      if (bankMode==353575  ||
          bankMode==10      ||
          bankMode==11
         ) {
        pPlace.setLayout(new GridLayout(2,1));
        pPlace.add(rbUPlace);
        pPlace.add(rbUKeys);
      } else {
        // Four rows for the other positive modes, adding install and certificate printing to place
        // and key creation.
        pPlace.setLayout(new GridLayout(4,1));
        pPlace.add(rbUPlace);
        pPlace.add(rbUKeys);
        pPlace.add(rbInstall);
        pPlace.add(rbCertPr);
      }
    } else {
      // With bankMode 0 or less the EDRPOU field is not created, so rbUPlaceClick, rbUKeysClick
      // and btNextClick check it for null.
      lbOkpo = null;
      tfOkpo = null;
  
      pPlace.setLayout(new GridLayout(2,1));
      pPlace.add(rbUPlace);
      pPlace.add(rbUKeys);
    }
    pConnect0.add(pPlace);
    pPlace.setBorder(new TitledBorder(new EtchedBorder(),
            "", TitledBorder.LEFT, TitledBorder.TOP, new Font("Monospaced", Font.PLAIN, 14), Color.blue));



    pConnect0.add(new JPanel());
    
    // ------------------------------------------------------------------------
    //   [ btProxy ]
    // ------------------------------------------------------------------------
    final JPanel pConnect00P = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
    pConnect00P.add(btProxy);
    pConnect0.add(pConnect00P);

    final JPanel bufPan = new JPanel();
    bufPan.setPreferredSize(new Dimension(10,3));
    pConnect0.add(bufPan);

    // Shown inside PP, which init then adds to the frame's centre.
    PP.add(pConnectRoot, BorderLayout.CENTER);
    
  }

  //----------------------------------------------------------------------------
  // getClientData
  //----------------------------------------------------------------------------
  private void getClientData(String MFO, String OKPO) {
    // Loads saved client details from Registrator/<MFO>_<OKPO>.dt into the detail fields when that
    // file exists. An empty OKPO does nothing. For MFO 300205 and OKPO 12345678 it reads
    // 300205_12345678.dt. Any failure stops the load silently after the fields already set, for
    // example contact fields that are null when bankMode is 0 or less.
    if (OKPO.length()==0) return;
    try {
      String Path = System.getProperty("user.home") + "/NOKK/Registrator/" + MFO + "_" + OKPO + ".dt";
      File fl = new File(Path);
      if (fl.exists()) {
        Properties cliP = new Properties();
        FileInputStream in  = new FileInputStream(Path);
        cliP.load(in);
        in.close();
        
        tfFirmName.setText(cliP.getProperty("FirmName", ""));
        tfFirmOKPO.setText(cliP.getProperty("FirmOKPO", ""));
        tfYurAdr.setText(cliP.getProperty("YurAdr", ""));
        tfPhone.setText(cliP.getProperty("Phone", ""));
        tfFax.setText(cliP.getProperty("Fax", ""));
        tfEmail.setText(cliP.getProperty("Email", ""));
        tfAccC.setText(cliP.getProperty("AccC", ""));
      }
    } catch (Exception e) {
    }
  }
  
  //----------------------------------------------------------------------------
  // saveClientData
  //----------------------------------------------------------------------------
  private void saveClientData() {
    // Writes the detail fields to Registrator/<bank code>_<OKPO>.dt, the file getClientData reads,
    // taking the code from the first six characters of lbBankMFO1. It does nothing when bankMode
    // is 0 or less. Failures are only logged.
    if (bankMode<=0) return;
    MFrame.setCursor(Cursor.WAIT_CURSOR);
    String acc="";
    try {
      // Rebuilds tfAccC as the account summary. Each row becomes "account (XXX) " using the first
      // three characters of its currency, so "UAH 980" gives "(UAH)". Any error keeps the previous
      // text.
      for (int i=0; i<modACC.size(); i++) {
        acc += modACC.getElementAt(i).toString().trim()+
               " ("+modVal.getElementAt(i).toString().trim().substring(0,3)+") ";
      }
      tfAccC.setText(acc);
    } catch (Exception e) {
    }
    try {
      Properties cliP = new Properties();
      cliP.put("FirmName", tfFirmName.getText().trim());
      cliP.put("FirmOKPO", tfFirmOKPO.getText().trim());
      cliP.put("YurAdr", tfYurAdr.getText().trim());
      cliP.put("Phone", tfPhone.getText().trim());
      cliP.put("Fax", tfFax.getText().trim());
      cliP.put("Email", tfEmail.getText().trim());
      cliP.put("AccC", tfAccC.getText().trim());
      
      // The file name joins the bank code and the trimmed OKPO with an underscore, matching the
      // name getClientData builds from column 0.
      FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "/NOKK/Registrator/" + lbBankMFO1.getText().substring(0,6).trim() + "_" + tfFirmOKPO.getText().trim() + ".dt");
      cliP.store(out,"NOKK Client Settings");
      out.close();
    } catch (Exception e) {
        System.out.println("Error saveClientData() e="+e.toString());
    }
    MFrame.setCursor(Cursor.DEFAULT_CURSOR);
  }
	
	// Builds the client-details panel with the account, currency, signature and code lists
	private void CreateFirmPan(){
		//++++++++++++++++++++++++++++++++++++++++++++++++++++
		// ОРГАНИЗАЦИЯ
		//++++++++++++++++++++++++++++++++++++++++++++++++++++
		getBankMode();

		// Rebuilt on every exit from the start page, so it matches the current bankMode and radio
		// choice. All detail fields and list models except tfFirmOKPO are new objects, so entered
		// accounts are dropped. REvent2 at the end wires the new components.
		pFirmRoot = new JPanel(new BorderLayout());
		pFirmRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 2(із 5). Реквізити клієнта ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

		JPanel pFirmRoot1 = new JPanel(new BorderLayout());
		pFirmRoot1.setBorder(new TitledBorder(new EtchedBorder(), "",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.black));

		pFirmRoot2 = new JPanel(new BorderLayout());
		pFirmRoot2.setBorder(new TitledBorder(new EtchedBorder(), "",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.black));

		Dimension prefSize;
		prefSize = new Dimension(200,250);
		pFirmRoot1.setPreferredSize(prefSize);

		pFirmRoot.add(pFirmRoot1, BorderLayout.NORTH);
		pFirmRoot.add(pFirmRoot2, BorderLayout.CENTER);

		// sh is the vertical gap of the first rows: 2, or 5 when bankMode is 0 or less.
		int sh = 2;
		JPanel pFirmRoot11 = new JPanel();
		pFirmRoot1.add(pFirmRoot11,BorderLayout.NORTH);

		TA.setEditable(false);
		JScrollPane TASP = new JScrollPane( TA );
		// The user list appears on this page only in key-only mode for modes 10 and 11.
		if((bankMode==10 || bankMode==11) && rbUKeys.isSelected()){
			pFirmRoot1.add(TASP,BorderLayout.CENTER);
		}
		TASP.setBorder(new TitledBorder(new EtchedBorder(), " Список користувачів додані ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
		TA.setText("");
		TA.setFont(FontFactory.getInstance().getFontType1());

		JPanel pFirmRoot111 = new JPanel();
		// The number of grid rows depends on the mode: 3 for key-only in modes 10 and 11, 7 for
		// other positive modes, and 4 when bankMode is 0 or less. The rows actually added below
		// follow the same conditions.
		if (bankMode > 0) {
			if ((bankMode == 10 || bankMode == 11) && rbUKeys.isSelected()) {
				pFirmRoot11.setLayout(new GridLayout(3, 1));
			} else {
				pFirmRoot11.setLayout(new GridLayout(7, 1));
			}
		} else {
			sh = 5;
			pFirmRoot11.setLayout(new GridLayout(4, 1));
			// The bank-code row is placed only when bankMode is 0 or less. Otherwise lbBankMFO1 is
			// off-screen but still carries the code that other methods read.
			pFirmRoot11.add(pFirmRoot111);
			pFirmRoot111.setLayout(new FlowLayout(FlowLayout.LEFT, 5, sh));
		}
		lbBankMFO = new JLabel("МФО банку:");
		lbBankMFO1 = new JLabel("");
		lbBankMFO.setFont(FontFactory.getInstance().getFontType1());
		lbBankMFO1.setFont(FontFactory.getInstance().getFontType1());
		lbBankMFO1.setForeground(Color.blue);
		pFirmRoot111.add(lbBankMFO);
		pFirmRoot111.add(lbBankMFO1);
		
		JPanel pFirmRoot112 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, sh));
		lbFirmName = new JLabel(UTT.AllignToMax("Назва", 12, ' '));
		tfFirmName = new JTextField(35);
		tfFirmName.enableInputMethods(false);
		lbFirmName.setFont(FontFactory.getInstance().getFontType1());
		tfFirmName.setFont(FontFactory.getInstance().getFontType1());
		pFirmRoot112.add(lbFirmName);
		pFirmRoot112.add(tfFirmName);
		
		JPanel pFirmRoot113 = new JPanel(new FlowLayout(FlowLayout.LEFT,5, sh));
		new JLabel(UTT.AllignToMax("Код ЄДРПОУ", 12, ' '));
		lbSign = new JLabel("  Кількість підписів");
		cbFirmSigns = new JComboBox();
		cbFirmSigns.addItem("1");
		cbFirmSigns.addItem("2");
		cbFirmSigns.addItem("3");
		cbFirmSigns.addItem("4");
		// The code-and-signatures row goes above the name row.
		pFirmRoot11.add(pFirmRoot113);
		pFirmRoot11.add(pFirmRoot112);
		// Sets the firm signature count to 2 by default.
		cbFirmSigns.setSelectedIndex(1);
		lbSign.setFont(FontFactory.getInstance().getFontType1());
		cbFirmSigns.setFont(FontFactory.getInstance().getFontType1());
		pFirmRoot113.add(tfFirmOKPO);
		pFirmRoot113.add(lbSign);
		pFirmRoot113.add(cbFirmSigns);
		
		
		// The address, phone, fax and email rows, and the subdivision or account row, exist only
		// for positive modes.
		if(bankMode>0){
			JPanel pFirmRoot114 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5,0));
			pFirmRoot11.add(pFirmRoot114);
			JLabel lbYurAdr = new JLabel(UTT.AllignToMax("Юриди. адреса", 12, ' '));
			tfYurAdr = new JTextField(35);
			tfYurAdr.enableInputMethods(false);
			tfYurAdr.addKeyListener(new _REventKey(4));
			lbYurAdr.setFont(FontFactory.getInstance().getFontType1());
			tfYurAdr.setFont(FontFactory.getInstance().getFontType1());
			pFirmRoot114.add(lbYurAdr);
			pFirmRoot114.add(tfYurAdr);
	
			JPanel pFirmRoot115 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			JLabel lbPhone = new JLabel(UTT.AllignToMax("Телефон", 12, ' '));
			// A length other than 7 installs the phone filter of up to 14 digits.
			tfPhoneInit(15);
			lbPhone.setFont(FontFactory.getInstance().getFontType1());
			pFirmRoot115.add(lbPhone);
			pFirmRoot115.add(tfPhone);
	
			JLabel lbNeob1 = new JLabel("  поле необов'язкове для заповнення)");
			JLabel lbNeob2 = new JLabel("  поле необов'язкове для заповнення)");
	
			JPanel pFirmRoot116 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			JLabel lbFax = new JLabel(UTT.AllignToMax("Факс", 12, ' '));
			tfFax = new JTextField(15);
			tfFax.addKeyListener(new _REventKey(6));
			lbFax.setFont(FontFactory.getInstance().getFontType1());
			tfFax.setFont(FontFactory.getInstance().getFontType1());
			pFirmRoot116.add(lbFax);
			pFirmRoot116.add(tfFax);
			pFirmRoot116.add(lbNeob1);
	
			JPanel pFirmRoot117 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			JLabel lbEmail = new JLabel(UTT.AllignToMax("E-mail", 12, ' '));
			tfEmail = new JTextField(15);
			tfEmail.enableInputMethods(false);
			tfEmail.addKeyListener(new _REventKey(7));
			lbEmail.setFont(FontFactory.getInstance().getFontType1());
			tfEmail.setFont(FontFactory.getInstance().getFontType1());
			pFirmRoot117.add(lbEmail);
			pFirmRoot117.add(tfEmail);
			pFirmRoot117.add(lbNeob2);
	
			tfAccC = new JTextField(15);
	
			JPanel pFirmRoot118 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			cbKorp = new JCheckBox("Додати як підрозділ     ", false);
			cbKorp.setFont(FontFactory.getInstance().getFontType1());
			// In place mode the contact rows and the subdivision row go on the page. In key-only
			// mode they are added only for modes other than 10 and 11, and the last row then
			// carries the single account and its currency code.
			if (!rbUKeys.isSelected()) {
				pFirmRoot11.add(pFirmRoot115);
				pFirmRoot11.add(pFirmRoot116);
				pFirmRoot11.add(pFirmRoot117);
				pFirmRoot11.add(pFirmRoot118);
			}
			if (rbUKeys.isSelected()) {
				JLabel lbACC1 = new JLabel("Рахунок        ");
				lbACC1.setFont(FontFactory.getInstance().getFontType1());
				JLabel lbvcode = new JLabel("   Код валюти");
				tfvcode = new JTextField(4);
				tfvcode.setFont(FontFactory.getInstance().getFontType1());
				tfACC1 = new IbanTextField();
				tfACC1.setFont(FontFactory.getInstance().getFontType1());
				pFirmRoot118.add(lbACC1);
				pFirmRoot118.add(tfACC1);
				pFirmRoot118.add(lbvcode);
				pFirmRoot118.add(tfvcode);
				if (bankMode != 10 && bankMode != 11){	
					pFirmRoot11.add(pFirmRoot115);
					pFirmRoot11.add(pFirmRoot116);
					pFirmRoot11.add(pFirmRoot117);
					pFirmRoot11.add(pFirmRoot118);
				}
			}else{
				// The subdivision checkbox is offered only for modes 2 and above, except mode 22.
				if(bankMode >= 2 && bankMode!=22)pFirmRoot118.add(cbKorp);
			}
		}
		
		JPanel pFirmRoot22 = new JPanel(new FlowLayout(FlowLayout.LEFT,5, 0));
		pFirmRoot2.add(pFirmRoot22,BorderLayout.NORTH);

		lbACC = new JLabel("Рахунок        ");
		tfACC = new IbanTextField();
		btAddACC = new JButton("Додати", new ImageIcon(CliBRegApplication.class.getResource("logo/plus.png")));
		btAddACC.setToolTipText("Додавання нового рахунку");

		lbACC.setFont(FontFactory.getInstance().getFontType1());
		tfACC.setFont(FontFactory.getInstance().getFontType1());
		btAddACC.setFont(FontFactory.getInstance().getFontType1());

		pFirmRoot22.add(lbACC);
		pFirmRoot22.add(tfACC);
		pFirmRoot22.add(btAddACC);
		// cbKorp was created above under this same condition, so it is not null here. The label
		// text follows its state, and action 26 updates it later.
		if( bankMode > 0 ) {
			tfMFO_P = new JTextField(7);
			if (cbKorp.isSelected()) {
				lbMFO_P = new JLabel("     МФО підрозділу");
			} else {
				lbMFO_P = new JLabel("     МФО клієнта");
			}
			tfMFO_P.setName("     МФО підрозділу");
			tfMFO_P.addKeyListener(new _REventKey(9));
			// Mode 353575 builds the field but does not place it on the page.
			if(bankMode!=353575){
				pFirmRoot22.add(lbMFO_P);
				pFirmRoot22.add(tfMFO_P);
			}
			lbMFO_P.setFont(FontFactory.getInstance().getFontType1());
			tfMFO_P.setFont(FontFactory.getInstance().getFontType1());
			// Both start hidden. f4 shows them in place mode.
			lbMFO_P.setVisible(false);
			tfMFO_P.setVisible(false);
		}
		JPanel pFirmRoot2__ = new JPanel(new GridLayout(2,1));
		pFirmRoot2.add(pFirmRoot2__,BorderLayout.CENTER);

		JPanel pFirmRoot23 = new JPanel(new GridLayout(1, 2));
		pFirmRoot2__.add(pFirmRoot23);

		JPanel pFirmRoot231 = new JPanel(new BorderLayout());
		pFirmRoot23.add(pFirmRoot231);

		JPanel pFirmRoot232 = new JPanel(new BorderLayout());
		pFirmRoot23.add(pFirmRoot232);

		modACC = new DefaultListModel();
		lsACC = new JList(modACC);
		spACC = new JScrollPane(lsACC);
		pFirmRoot231.setBorder(new TitledBorder(new EtchedBorder(), " Рахунки ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		// A new delete button is created on every rebuild, replacing the reference that
		// CreateSMSRoot or CreateCertRoot may have reused.
		btDelACC = new JButton("Видалити рахунок", new ImageIcon(CliBRegApplication.class.getResource("logo/remove.png")));
		btDelACC.setToolTipText("Видалення вибраного рахунку");
		pFirmRoot231.add(spACC, BorderLayout.CENTER);
		pFirmRoot231.add(btDelACC, BorderLayout.SOUTH);

		modFirmName = new DefaultListModel();
		lsFirmName = new JList(modFirmName);
		spFirmName = new JScrollPane(lsFirmName);
		pFirmRoot232.setBorder(new TitledBorder(new EtchedBorder(), " Назва організації ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btFirmNameChange = new JButton("Змінити", new ImageIcon(CliBRegApplication.class.getResource("logo/edit.png")));
		btFirmNameChange.setToolTipText("Зміна назви обраної організації");

		pFirmRoot232.add(spFirmName, BorderLayout.CENTER);
		pFirmRoot232.add(btFirmNameChange, BorderLayout.SOUTH);

		JPanel pFirmRoot24 = new JPanel(new GridLayout(1, 3));
		pFirmRoot2__.add(pFirmRoot24);

		JPanel pFirmRoot241 = new JPanel(new BorderLayout());
		pFirmRoot24.add(pFirmRoot241);

		JPanel pFirmRoot242 = new JPanel(new BorderLayout());
		pFirmRoot24.add(pFirmRoot242);

		JPanel pFirmRoot243 = new JPanel(new BorderLayout());
		pFirmRoot24.add(pFirmRoot243);

		modVal = new DefaultListModel();
		lsVal = new JList(modVal);
		spVal = new JScrollPane(lsVal);
		pFirmRoot241.setBorder(new TitledBorder(new EtchedBorder(), " Валюта ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btValChange = new JButton("Змінити", new ImageIcon(CliBRegApplication.class.getResource("logo/edit.png")));
		btValChange.setToolTipText("Зміна назви валюти вибраного рахунку");

		pFirmRoot241.add(spVal, BorderLayout.CENTER);
		pFirmRoot241.add(btValChange, BorderLayout.SOUTH);

		modFirmSigns = new DefaultListModel();
		lsFirmSigns = new JList(modFirmSigns);
		spFirmSigns = new JScrollPane(lsFirmSigns);
		pFirmRoot242.setBorder(new TitledBorder(new EtchedBorder(), " Підписи ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btFirmSignsChange = new JButton("Змінити", new ImageIcon(CliBRegApplication.class.getResource("logo/edit.png")));
		btFirmSignsChange.setToolTipText("Зміна кількості підписів по вибраному рахунку");

		pFirmRoot242.add(spFirmSigns, BorderLayout.CENTER);
		pFirmRoot242.add(btFirmSignsChange, BorderLayout.SOUTH);

		modFirmOKPO = new DefaultListModel();
		lsFirmOKPO = new JList(modFirmOKPO);
		spFirmOKPO = new JScrollPane(lsFirmOKPO);
		pFirmRoot243.setBorder(new TitledBorder(new EtchedBorder(), " ЄДРПОУ ",
				TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));

		btFirmOKPOChange = new JButton("Змінити", new ImageIcon(CliBRegApplication.class.getResource("logo/edit.png")));
		btFirmOKPOChange.setToolTipText("Зміна коду ЄДРПОУ вибраного рахунку");

		pFirmRoot243.add(spFirmOKPO, BorderLayout.CENTER);
		pFirmRoot243.add(btFirmOKPOChange, BorderLayout.SOUTH);

		// Runs last, because it wires every component this method created.
		REvent2();
	}

    /**
     * Step 3 review page, built once. SetTextArea fills taFirm before btNextClick shows the page.
     */
    private void CreateFirmFillPan() {
        pFirmFillRoot = new JPanel(new BorderLayout());
        pFirmFillRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 3(із 5). Перевірка реквізитів клієнта ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
        taFirm = new JTextArea(10, 3);
        taFirm.setEditable(false);
        taFirm.setFont(FontFactory.getInstance().getFontType1());
        JScrollPane spFirm = new JScrollPane(taFirm);
        spFirm.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
                BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
        pFirmFillRoot.add(spFirm, BorderLayout.NORTH);

        JTextArea area = new JTextArea(10, 2);
        area.setFont(FontFactory.getInstance().getFontType1());
        area.setEditable(false);
        area.setBorder(new TitledBorder(new EtchedBorder(), " Дії ", TitledBorder.CENTER, TitledBorder.TOP, fntMP16, Color.BLUE));
        area.setFocusable(false);
        JPanel p14 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        p14.add(area);
        pFirmFillRoot.add(p14, BorderLayout.SOUTH);

        area.append("1. Перевірте правильність введених реквізитів.                 \n\n");
        area.append("2. Якщо введені неправильні реквізити, скористайтесь          \n");
        area.append("    кнопкою 'Назад' для зміни реквізитів.\n");
    }

    /**
     * Step 5 send page, built once. f44 enables Send. Print is enabled only after btSendReqClick
     * succeeds, and tf06_ appears only when btPrintCertClick reports a file.
     */
    private void CreateFirmKeySavePan() {
        pFirmKeySaveRoot = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 100));
        pFirmKeySaveRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 5(із 5). Передача запиту в банк ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

        JPanel pFirmKeySaveR = new JPanel(new BorderLayout());
        pFirmKeySaveRoot.add(pFirmKeySaveR);
        JPanel p0 = new JPanel(new GridLayout(9, 1));
        pFirmKeySaveR.add(p0, BorderLayout.NORTH);
        JPanel p00 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p01 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p02 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p03 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p04 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p05 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p06 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p07 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p08 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

        p0.add(p00);
        p0.add(p01);
        p0.add(p02);
        p0.add(p03);
        p0.add(p04);
        p0.add(p05);
        p0.add(p06);
        p0.add(p07);
        p0.add(p08);

        JLabel lb00 = new JLabel("Всі необхідні дані підготовлені.");
        JLabel lb01 = new JLabel("Натисніть кнопку 'Відправити запит\" для відправки");
        JLabel lb02 = new JLabel("запиту на реєстрацію в банк.");
        JLabel lb03 = new JLabel("Після успішної відправки запиту в банк ОБОВ'ЯЗКОВО");
        JLabel lb04 = new JLabel("роздрукуйте сертифікати. З роздрукованими сертифікатами");
        JLabel lb05 = new JLabel("Вам необхідно з'явитися в банк для завершення реєстрації.");
        lb06_ = new JLabel("");
        tf06_ = new JTextField(45);
        tf06_.enableInputMethods(false);
        tf06_.setEditable(false);
        tf06_.setVisible(false);
        JLabel lb08 = new JLabel("");

        p00.add(lb00);
        p01.add(lb01);
        p02.add(lb02);
        p03.add(lb03);
        p04.add(lb04);
        p05.add(lb05);

        p06.add(lb06_);
        p07.add(tf06_);
        p08.add(lb08);

        lb00.setForeground(Color.blue);
        lb01.setForeground(Color.blue);
        lb02.setForeground(Color.blue);
        lb03.setForeground(Color.blue);
        lb04.setForeground(Color.blue);
        lb05.setForeground(Color.blue);
        lb06_.setForeground(Color.MAGENTA);
        lb08.setForeground(Color.blue);

        lb00.setFont(Fn_15);
        lb01.setFont(Fn_15);
        lb02.setFont(Fn_15);
        lb03.setFont(Fn_15);
        lb04.setFont(Fn_15);
        lb05.setFont(Fn_15);
        lb06_.setFont(Fn_15);
        lb08.setFont(Fn_15);

        JPanel pp1 = new JPanel(new GridLayout(2, 1));
        pFirmKeySaveR.add(pp1, BorderLayout.CENTER);
        JPanel p1_ = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pp1.add(p1_);
        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pp1.add(p1);
        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        pFirmKeySaveR.add(p2, BorderLayout.SOUTH);
        btSendReq = new JButton(" Відправити запит ",
                new ImageIcon(CliBRegApplication.class.getResource("logo/send.png")));
        btSendReq.setToolTipText("Відправка підготовлених даних в банк");
        // A press within 700 ms of the previous one produces no action, so a quick double click
        // sends only once.
        btSendReq.setMultiClickThreshhold(700L);
        btSendReq.setFont(FontFactory.getInstance().getFontType1());
        p2.add(btSendReq);
        btPrintCert = new JButton("Друк сертифіката",
                new ImageIcon(CliBRegApplication.class.getResource("logo/printer.png")));
        btPrintCert.setToolTipText("Друк створеного сертифіката");
        btPrintCert.setFont(FontFactory.getInstance().getFontType1());
        btPrintCert.setMultiClickThreshhold(700L);
        p2.add(btPrintCert);
        btPrintCert.setEnabled(false);
    }

    /**
     * Stores the proxy dialog's values in cfgP and writes the whole set to NOKK/proxy.inf,
     * creating the folder when it is missing. Login and password are written only when
     * authorization is checked, and both are blanked otherwise. Failures are not reported. The new
     * values reach SR only at the next HTTPConnect.
     */
    private void saveProxyData() {
        try {
            File fl = new File(System.getProperty("user.home") + "/NOKK");
            if (!fl.exists()) {
                fl.mkdirs();
            }

            cfgP.put("ProxyAct", String.valueOf(setProxy.cbCUseProxy.isSelected()));
            cfgP.put("IP", setProxy.tfCAddress.getText());
            cfgP.put("Port", setProxy.tfCPort.getText());
            if (setProxy.cbAutho.isSelected()) {
                // the proxy password is stored scrambled and Base64-encoded; Pass keeps it plain
                // for the connection
                Pass = setProxy.tfPass.getText();
                byte[] MAuthPasw = Pass.getBytes();
                // loadProxyData runs the same two calls in the opposite order to rebuild Pass.
                Vega_2.Xcrypt(MAuthPasw, 0, MAuthPasw.length);
                String storedPass;
                try {
                    storedPass = RBase64.byteArrayToBase64(MAuthPasw);
                } catch (Exception EB64) {
                    // If encoding fails, the text "user" is stored in place of the encoded
                    // password.
                    storedPass = "user";
                }
                cfgP.put("Login", setProxy.tfLogin.getText());
                cfgP.put("Pass", storedPass);
            } else {
                cfgP.put("Login", "");
                cfgP.put("Pass", "");
            }
            // loadProxyData reads this same file name.
            FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "/NOKK/proxy.inf");
            cfgP.store(out, "NOKK Lite Cli Settings");
            out.close();
        } catch (Exception e) {
        }
    }

    /**
     * Loads keyPath only while it is empty. The OS default is set first and is replaced by the
     * "keyPath" entry of NOKK/keyPath.inf when that file exists. A missing entry keeps the
     * default, and read errors are ignored.
     */
    private void loadKeyPath() {
        if (keyPath.isEmpty()) {
            if (isWindows) {
                keyPath = "a:";
            } else {
                keyPath = "/mnt/floppy";
            }

            try {
                File fl = new File(System.getProperty("user.home") + "/NOKK/keyPath.inf");
                if (fl.exists()) {
                    Properties cfgPath = new Properties();
                    FileInputStream in = new FileInputStream(System.getProperty("user.home") + "/NOKK/keyPath.inf");
                    cfgPath.load(in);
                    in.close();
                    if (isWindows) {
                        keyPath = cfgPath.getProperty("keyPath", "a:");
                    } else {
                        keyPath = cfgPath.getProperty("keyPath", "/mnt/floppy");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes keyPath to NOKK/keyPath.inf, creating the folder when it is missing. A blank path is
     * not saved, and failures are ignored.
     */
    private void saveKeyPath() {
        if (keyPath.trim().length() == 0) {
            return;
        }
        try {
            File fl = new File(System.getProperty("user.home") + "/NOKK");
            if (!fl.exists()) {
                fl.mkdirs();
            }
            Properties cfgPath = new Properties();
            cfgPath.put("keyPath", keyPath);
            FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "/NOKK/keyPath.inf");
            cfgPath.store(out, "NOKK Lite Cli keyPath Settings");
            out.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reads NOKK/proxy.inf into cfgP when the file is present. It sets keyPath from the "keyPath"
     * entry, which is empty when absent, and rebuilds Pass from the stored "Pass" entry. A stored
     * password that cannot be decoded, or any read error, leaves Pass empty.
     */
    private void loadProxyData() {
        try {
            File fl = new File(System.getProperty("user.home") + "/NOKK/proxy.inf");
            if (fl.exists()) {
                FileInputStream in = new FileInputStream(System.getProperty("user.home") + "/NOKK/proxy.inf");
                cfgP.load(in);
                in.close();
                keyPath = cfgP.getProperty("keyPath", "");
                String AuthPasw = cfgP.getProperty("Pass", "");
                if (AuthPasw.length() > 0) {
                    byte[] MAuthPasw = null;
                    try {
                        MAuthPasw = RBase64.base64ToByteArray(AuthPasw);
                    } catch (Exception e) {
                    }
                    if (MAuthPasw != null) {
                        Vega_2.Xcrypt(MAuthPasw, 0, MAuthPasw.length);
                        Pass = new String(MAuthPasw);
                    } else {
                        Pass = "";
                    }
                }
            }
        } catch (Exception e) {
            Pass = "";
        }
    }

    /**
     * Prints a certificate prepared earlier for a six-digit binding code. It loads Crt/<code>.dat,
     * written by saveKeyToFile mode 1, and rebuilds one NU_R entry from it. It then asks
     * RQ.R_NewKey1 for the key values and hands over to saveKeyToFile mode 2, which reads the firm
     * data back from PR. RQ must come from IdentifyID.
     */
    private void prnCRT(String codeP) {
        if (codeP.length() != 6) {
            JOptionPane.showMessageDialog(MFrame, "Код прив'язки повинен складатися з 6-ти символів!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            // On the certificate page tfPhone is the binding-code field, so focus returns there.
            tfPhone.requestFocus();
            return;
        }
        // PR is cleared first, so no values from an earlier certificate remain when this file
        // lacks some keys.
        PR.clear();
        try {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String path = System.getProperty("user.home") + "/NOKK/Registrator/Crt/" + codeP + ".dat";
            File fl = new File(path);
            if (!fl.exists()) {
                MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(MFrame, "Не знайдено підготовлений сертифікат для коду прив'язки "
                        + codeP + " !\n" + "Переконайтеся, що для даного коду прив'язки\n"
                        + "сертифікат підготовлений з цього комп'ютера.", " Повідомлення ",
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            FileInputStream in = new FileInputStream(path);
            PR.load(in);
            in.close();

            // A single fresh entry replaces NU_R, so the printout covers only this code.
            NU_R = new NewUser[1];
            NU_R[0] = new NewUser();

            NU_R[0].OD = new OwnerData();
            // kp holds the numeric value of the code, while the file names above and below use the
            // text as typed.
            NU_R[0].OD.kp = Integer.valueOf(codeP);
            NU_R[0].OD.StfFam = PR.getProperty("StfFam", "");
            NU_R[0].OD.StfName = PR.getProperty("StfName", "");
            NU_R[0].OD.StfOtch = PR.getProperty("StfOtch", "");
            NU_R[0].OD.StfInn = PR.getProperty("StfInn", "");
            NU_R[0].OD.StfDolzhnost = PR.getProperty("StfDolzhnost", "");
            NU_R[0].OD.StfPrim = PR.getProperty("StfPrim", "");
            NU_R[0].OD.StfNumDog = PR.getProperty("StfNumDog", "");
            // Паспортные реквизиты

            NU_R[0].OD.StfDoc = PR.getProperty("StfDoc", "");
            NU_R[0].OD.StfSerija = PR.getProperty("StfSerija", "");
            NU_R[0].OD.StfNumber = PR.getProperty("StfNumber", "");
            NU_R[0].OD.StfKV = PR.getProperty("StfKV", "");
            NU_R[0].OD.StfDate = PR.getProperty("StfDate", "");
            // NSign defaults to 1 when the file has no such entry.
            NU_R[0].NSign = Integer.valueOf(PR.getProperty("NSign", "1"));
            NU_R[0].UsrName = PR.getProperty("UsrName", "");

        } catch (Exception e1) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(MFrame, "prnCRT() Exception e1=" + e1, "Помилка", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            // The reply fills CS with the key values that saveKeyToFile prints in hex.
            NU_R[0].CS = RQ.R_NewKey1(Integer.valueOf(codeP));
            // Only a 17-element reply changes ClientID, using element 16 in hex without its first
            // character. ClientID then titles the printout.
            if (NU_R[0].CS.length == 17) {
                ClientID = "#" + TConv.I2hex(NU_R[0].CS[16]).substring(1);
            }
            // The printed text also goes to Print/<code>.txt.
            String path = System.getProperty("user.home") + "/NOKK/Registrator/Print/" + codeP + ".txt";
            saveKeyToFile(path, 2);
        } catch (Verr E) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(MFrame, VegaErrorSt(E), "Помилка", JOptionPane.ERROR_MESSAGE);
            return;
        } catch (Exception e) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(MFrame, "prnCRT() Exception e=" + e, "Помилка", JOptionPane.ERROR_MESSAGE);
            return;
        }
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * This builds the send-SMS step: phone field, device type choice and the send button that
     * fires event 32. It overwrites pSMSRoot, btDelACC, tfPhone and cbTypePhone.
     */
    private void CreateSMSRoot()
    {
        //  головна панель відповідного рівня
        pSMSRoot = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));

        pSMSRoot.setBorder(
                new TitledBorder(
                        new EtchedBorder(),
                        " Крок 2(із 2). Відправка SMS ",
                        TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

        //  локальный контейнер
        JPanel pKeyR = new JPanel(new BorderLayout());
        //  Границы элемента
        pKeyR.setBorder(
                new TitledBorder(
                        new EtchedBorder(),
                        "",
                        TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

        pSMSRoot.add(pKeyR);

        //  вибір типу пристрою
        cbTypePhone = new JComboBox();
        cbTypePhone.setFont(FontFactory.getInstance().getFontType1());
        // Index 0 is a placeholder that sendSMS rejects, so the user must choose a device.
        cbTypePhone.addItem(" -------------- ");
        cbTypePhone.addItem("Android смартфон");
        cbTypePhone.addItem("Symbian смартфон");
        cbTypePhone.addItem("Звичайний телефон");
        cbTypePhone.setSelectedIndex(0);

        btDelACC = new JButton(
                " Відправити запит ",
                new ImageIcon(CliBRegApplication.class.getResource("export.gif")));
        btDelACC.setToolTipText("Відправка запиту на створення SMS-посилання");
        btDelACC.setMultiClickThreshhold(700);
        btDelACC.addActionListener(new _REvent(32));

        //  головна панель керування
        JPanel pKeyR1 = new JPanel(new GridLayout(3, 1));

        JPanel pKeyR2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
        JPanel pKeyR3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
        // The 145-pixel gap indents the send button under the fields.
        JPanel pKeyR4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 145, 7));

        //  Прибудувати до головной панели
        pKeyR1.add(pKeyR2);
        pKeyR1.add(pKeyR3);
        pKeyR1.add(pKeyR4);


        // A length of 19 installs the phone filter of up to 14 digits.
        tfPhoneInit(19);
        JLabel lb3 = new JLabel(UTT.AllignToMax("  Телефон одержувача", 22, ' '));
        lb3.setFont(FontFactory.getInstance().getFontType1());
        pKeyR2.add(lb3);
        pKeyR2.add(tfPhone);
        pKeyR2.add(new JLabel("  (у форматі 38 xxx yyyyyyy) "));

        JLabel lb4 = new JLabel(UTT.AllignToMax("  Пристрій", 22, ' '));
        lb4.setFont(FontFactory.getInstance().getFontType1());

        pKeyR3.add(lb4);
        pKeyR3.add(cbTypePhone);

        pKeyR4.add(btDelACC);


        //  корень прибудувати до головного (точниш у піддерево)
        pKeyR.add(pKeyR1, BorderLayout.NORTH);
    }

    /**
     * Builds the certificate print page into pSMSRoot, the same field the SMS page uses; whichever
     * builder ran last owns it. The page has a binding-code field and a print button firing action
     * 33, which passes the field text to prnCRT. It replaces btDelACC and tfPhone.
     */
    private void CreateCertRoot()
    {
        //  головна панель відповідного рівня
        pSMSRoot = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));

        pSMSRoot.setBorder(
                new TitledBorder(
                        new EtchedBorder(),
                        " Крок 2(із 2). Друк підготовлених сертифікатів ",
                        TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

        //  локальный контейнер
        JPanel pKeyR = new JPanel(new BorderLayout());
        //  Границы элемента
        pKeyR.setBorder(
                new TitledBorder(
                        new EtchedBorder(),
                        "",
                        TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

        pSMSRoot.add(pKeyR);

        btDelACC = new JButton(
                "Друк сертифіката",
                new ImageIcon(CliBRegApplication.class.getResource("logo/printer.png")));
        btDelACC.setToolTipText("Друк створеного сертифіката");
        btDelACC.addActionListener(new _REvent(33));
        btDelACC.setMultiClickThreshhold(700);
        //  головна панель керування
        JPanel pKeyR1 = new JPanel(new GridLayout(2, 1));

        JPanel pKeyR2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
        JPanel pKeyR3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 17, 7));

        //  Прибудувати к головной панели
        pKeyR1.add(pKeyR2);
        pKeyR1.add(pKeyR3);
        // A length of 7 installs the six-digit filter (code 55) for the binding code.
        tfPhoneInit(7);

        JLabel lb3 = new JLabel(UTT.AllignToMax("  Код прив'язки", 16, ' '));
        lb3.setFont(FontFactory.getInstance().getFontType1());
        pKeyR2.add(lb3);
        pKeyR2.add(tfPhone);
        pKeyR2.add(new JLabel("    "));
        pKeyR3.add(btDelACC);

        //  корень прибудувати до головного (точниш у піддерево)
        pKeyR.add(pKeyR1, BorderLayout.NORTH);
    }

    //  Поле довжини 7 - код прив'язки, інакше - номер телефону
    private void tfPhoneInit(int len)
    {
        // Replaces tfPhone on each call. The field last built by CreateFirmPan, CreateSMSRoot or
        // CreateCertRoot is therefore the one every method reads.
        tfPhone = new JTextField(len);
        tfPhone.setFont(FontFactory.getInstance().getFontType1());
        if (len == 7)
            tfPhone.addKeyListener(new _REventKey(55));
        else
            tfPhone.addKeyListener(new _REventKey(5));
    }

    /**
     * Builds the key creation page once at init. loadKeyPath supplies the initial folder.
     * PrepareKeys later refills the signature choices and clears the key list each time f33 shows
     * the page.
     */
    private void CreateKeyGenRootPan()
    {
        //  головна панель відповідного рівня
        pKeyGenRoot = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));

        pKeyGenRoot.setBorder(
                new TitledBorder(
                        new EtchedBorder(),
                        " Крок 4(з 5). Створення ключів ",
                        TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

        //  локальный контейнер
        JPanel pKeyR = new JPanel(new BorderLayout());

        pKeyGenRoot.add(pKeyR);

        tfKeyOwnerX = new JTextField(35);
        tfKeyOwnerX.enableInputMethods(false); // Отмена IME.
        tfDir = new JTextField(46);

        //  Дополнительные поля для указания
        tfFam = new JTextField(35);
        tfFam.enableInputMethods(false); // Отмена IME.
        tfName = new JTextField(35);
        tfName.enableInputMethods(false); // Отмена IME.
        tfOtch = new JTextField(35);
        tfOtch.enableInputMethods(false); // Отмена IME.

        loadKeyPath();
        tfDir.setText(keyPath);

        btSelectDir = new JButton(new ImageIcon(CliBRegApplication.class.getResource("logo/folder.png")));
        btSelectDir.setToolTipText("Вибір каталогу зберігання нових ключів");
        //  вибір права підпису
        cbNumSignX = new JComboBox();
        cbNumSignX.setFont(FontFactory.getInstance().getFontType1());
        cbNumSignX.addItem("без підпису");
        cbNumSignX.addItem("1");
        cbNumSignX.addItem("2");
        cbNumSignX.addItem("3");
        cbNumSignX.addItem("4");
        // Signature right 1 is selected by default.
        cbNumSignX.setSelectedIndex(1);

        JPanel pKeyR2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        //  Доп. поля фамиль, имя и отчество
        JPanel pKeyRFam = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        JPanel pKeyRName = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        JPanel pKeyROtch = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));

        JPanel pKeyR3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        //  Путь
        JPanel pKeyR4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));

        int pos = 16;
        JLabel lb3 = new JLabel(UTT.AllignToMax("Посада", pos, ' '));
        JLabel lbFam = new JLabel(UTT.AllignToMax("Прізвище", pos, ' '));
        JLabel lbName = new JLabel(UTT.AllignToMax("Ім'я", pos, ' '));
        JLabel lbOtch = new JLabel(UTT.AllignToMax("По батькові", pos, ' '));
        JLabel lb4 = new JLabel(
                UTT.AllignToMax("Право підпису", pos, ' '));

        lb33.setFont(FontFactory.getInstance().getFontType1());
        lb3.setFont(FontFactory.getInstance().getFontType1());
        lb4.setFont(FontFactory.getInstance().getFontType1());
        lb4_.setFont(FontFactory.getInstance().getFontType1());
        lbFam.setFont(FontFactory.getInstance().getFontType1());
        lbName.setFont(FontFactory.getInstance().getFontType1());
        lbOtch.setFont(FontFactory.getInstance().getFontType1());
        tfKeyOwnerX.setFont(FontFactory.getInstance().getFontType1());
        tfFam.setFont(FontFactory.getInstance().getFontType1());
        tfName.setFont(FontFactory.getInstance().getFontType1());
        tfOtch.setFont(FontFactory.getInstance().getFontType1());

        tfDir.setFont(FontFactory.getInstance().getFontType1());

        //  головна панель керування
        JPanel pKeyR1 = new JPanel(new GridLayout(8, 1));
        lb33.setBackground(pKeyR1.getBackground());

        //  Прибудувати к головной панели
        pKeyR1.add(pKeyR2);
        pKeyR1.add(pKeyRFam);
        pKeyR1.add(pKeyRName);
        pKeyR1.add(pKeyROtch);
        pKeyR1.add(pKeyR3);
        pKeyR1.add(pKeyR4);

        pKeyR1.add(lb33);

        //  Забудова
        pKeyR2.add(lb3);
        pKeyR2.add(tfKeyOwnerX);

        //  Доп. поля:
        pKeyRFam.add(lbFam);
        pKeyRFam.add(tfFam);

        pKeyRName.add(lbName);
        pKeyRName.add(tfName);

        pKeyROtch.add(lbOtch);
        pKeyROtch.add(tfOtch);


        pKeyR3.add(lb4);
        pKeyR3.add(cbNumSignX);

        pKeyR4.add(lb4_);
        pKeyR4.add(tfDir);
        pKeyR4.add(new JLabel("  "));
        pKeyR4.add(btSelectDir);
        //  Обработчик выбора флажка
        lb33.addActionListener(new _REvent(30));


        //  корень прибудувати до головного (точниш у піддерево)
        pKeyR.add(pKeyR1, BorderLayout.NORTH);

        JPanel pKeyR0_1 = new JPanel(new BorderLayout());
        pKeyR.add(pKeyR0_1, BorderLayout.CENTER);

        //  Контейнер статуса выполнения
        JPanel p21 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 1));
        JPanel p22 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2));
        JPanel p23 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

        pKeyR0_1.add(p21, BorderLayout.CENTER);
        pKeyR0_1.add(p22, BorderLayout.NORTH);
        pKeyR0_1.add(p23, BorderLayout.SOUTH);

        JLabel lbSt = new JLabel("Статус: ");
        lbSt.setFont(FontFactory.getInstance().getFontType1());
        lbSt.setForeground(Color.MAGENTA);
        lbStatusLine = new JLabel("");
        lbStatusLine.setFont(FontFactory.getInstance().getFontType1());
        p21.add(lbSt);
        p21.add(lbStatusLine);

        modGenKey = new DefaultListModel();

        lsGenKey = new JList(modGenKey);

        spGenKey = new JScrollPane(lsGenKey);

        lsGenKey.setFont(FontFactory.getInstance().getFontType1());
        spGenKey.setFont(FontFactory.getInstance().getFontType1());

        spGenKey.setPreferredSize(new Dimension(500, 120));

        spGenKey.setBorder(
                new TitledBorder(
                        new EtchedBorder(),
                        " Створені ключі ",
                        TitledBorder.CENTER, TitledBorder.TOP,
                        FontFactory.getInstance().getFontType1(), Color.BLUE));
        p22.add(spGenKey);

        btStartGen = new JButton("Створити ключ",
                new ImageIcon(CliBRegApplication.class.getResource("logo/key.png")));
        btStartGen.setToolTipText("Виклик форми генерації нового ключа");

        btStartGen.setFont(FontFactory.getInstance().getFontType1());
        p23.add(btStartGen);

        JLabel lb = new JLabel("    ");
        lb.setFont(FontFactory.getInstance().getFontType1());
        p23.add(lb);

        //  Кнопка видалення ключа
        btDelGen = new JButton("Видалити ключ",
                new ImageIcon(CliBRegApplication.class.getResource("logo/delete.png")));
        btDelGen.setFont(FontFactory.getInstance().getFontType1());
        btDelGen.setToolTipText("Видалення вибраного ключа");
        p23.add(btDelGen);

        //  Основная инфо-панель
        area.setFont(FontFactory.getInstance().getFontType1());
        // The field area is styled here, and its text comes from action 30.
        area.setEditable(false);

        area.setBorder(new TitledBorder(
                new EtchedBorder(), " Дії ", TitledBorder.CENTER,
                TitledBorder.TOP, fntMP16, Color.BLUE));
        area.setFocusable(false);
    }

    /**
     * Validates the recipient number and the device type, then asks RQ to send the install link by
     * SMS. A number shorter than 12 that starts with one of the listed prefixes gets "38" in
     * front. "0501234567" becomes "380501234567" and passes, while "501234567" matches no prefix
     * and is refused. Longer numbers are sent unchanged.
     */
    private void sendSMS()
    {
        String phoneNumber = tfPhone.getText();

        //  Номер без коду країни доповнюється префіксом 38
        if (phoneNumber.length() < 12)
        {
            if (phoneNumber.startsWith("050") ||
                    phoneNumber.startsWith("066") ||
                    phoneNumber.startsWith("095") ||
                    phoneNumber.startsWith("099") ||
                    phoneNumber.startsWith("063") ||
                    phoneNumber.startsWith("093") ||
                    phoneNumber.startsWith("067") ||
                    phoneNumber.startsWith("097") ||
                    phoneNumber.startsWith("098") ||
                    phoneNumber.startsWith("096") ||
                    phoneNumber.startsWith("068"))
            {
                phoneNumber = "38" + phoneNumber;
                tfPhone.setText(phoneNumber);
            }
            // A number still shorter than 12 after the prefix step is refused, and focus goes back
            // to the field.
            if (phoneNumber.length() < 12)
            {
                JOptionPane.showMessageDialog(this.MFrame,
                        "Помилка заповнення поля '" +
                                "  Телефон одержувача".trim() +
                                "'.\nПоле повинно бути не менше 12-ти символів.",
                        " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                //  защепляем фокус
                tfPhone.requestFocus();
                return;
            }
        }

        // Index 0 is the placeholder item, so a real device type must be chosen.
        if (cbTypePhone.getSelectedIndex() == 0)
        {
            JOptionPane.showMessageDialog(this.MFrame,
                    "Не вибрано тип пристрою!",
                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            //  защепляем фокус
            cbTypePhone.requestFocus();
            return;
        }

        try
        {
            this.MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String typePhone = "";

            // Items 1 and 2 are sent as fixed texts, spelled differently from the combo items.
            // Other items are sent as shown.
            switch (cbTypePhone.getSelectedIndex())
            {
                case 1:
                    typePhone = "Андроїд смартфон";
                    break;
                case 2:
                    typePhone = "Сімбіан смартфон";
                    break;
                default:
                    typePhone = cbTypePhone.getSelectedItem().toString();
            }

            //  Отправка SMS сообщения на телефон.
            RQ.R_SendSMS(phoneNumber, typePhone);
        }
        catch (Verr E)
        {
            // Only Vega errors are caught. The success message appears only when the request
            // returned normally.
            this.MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this.MFrame, VegaErrorSt(E), "Помилка",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        this.MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(this.MFrame,
                "Операція виконана успішно.\nНа вказаний номер буде відправлено SMS\n" +
                        "з адресою інсталяції мобільного додатку.",
                " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);


    }

   //Обробник дій елементів форми, вибір дії за кодом
   private class _REvent implements ActionListener
   {

      /**
       * Action code given when the listener is attached. The switch below maps it to a handler,
       * and codes without a case do nothing.
       */
      int code = 0;

      public _REvent(int code)
      {
         this.code = code;
      }

      @Override
      public void actionPerformed(ActionEvent e)
      {
         switch(code) {
         case 0:
            ExitProgram();
            break;
         case 1:
            btNextClick();
            break;
         case 2:
            btBackClick();
            break;
         case 4: //btAddACC
            btAddACCClick();
            break;
         case 5: //btDelACC
            btDelACCClick();
            break;
         case 6: //setPath
            setPath();
            break;
         case 7: //btSendReq
            btSendReqClick();
            break;
         case 10: //cbBanksMFO
            cbBanksMFOClick();
            break;
         case 11: //btFirmNameChange
            btFirmNameChangeClick();
            break;
         case 12: //btFirmOKPOChange
            btFirmOKPOChangeClick();
            break;
         case 13: //btFirmSignsChange
            btFirmSignsChangeClick();
            break;
         case 14: //btValChange
            btValChangeClick();
            break;
         case 15: //btStartGen
            btStartGenClick();
            break;
         case 16: //btPrintCert
            // UTT.flag353575 makes saveKeyToFile print directly instead of opening the file.
            // saveKeyToFile clears the flag after use.
            if(bankMode == 353575) {
               UTT.flag353575 = true;
            } else {
               UTT.flag353575 = false;
            }
            // true lets a prepared key be printed through prnCRT by its binding code.
            btPrintCertClick(true);
            break;
         case 17: //btDelGen
            btDelGenClick();
            break;
         case 18: //btHelp
            btHelpClick();
            break;
         case 19: //rbUPlace
            rbUPlaceClick();
            break;
         case 20: //rbUKeys
            rbUKeysClick();
            break;
         case 21: //btAbout
            btAboutClick();
            break;
         case 22: //setProxy
            // The proxy button always shows the dialog, creating it first if needed.
            setProxy(true);
            break;
         case 23: //setProxyRB
            rbSetProxyClick();
            break;
         case 24: //setProxyAuthoRB
            rbSetProxyAuthoClick();
            break;
         case 25: //btSaveProxy
            // The dialog stays open until its own field check passes. Only then are the settings
            // saved and the dialog closed.
            if(setProxy.checkFields()) {
               saveProxyData();
               setProxy.dispose();
            }
            break;
         case 26: //cbKorp
            // The same field is labelled as a subdivision code or a client bank code, depending on
            // the checkbox.
            if(cbKorp != null && cbKorp.isSelected()) {
               lbMFO_P.setText("     МФО підрозділу");
            } else {
               lbMFO_P.setText("     МФО клієнта");
            }
            break;
         case 30: //lb33
            // Prepare-only mode relabels the button and the key list and rewrites the
            // instructions. Below, the folder controls are disabled and the status line switches
            // to the one-key limit.
            if(lb33.isSelected()) {
               btStartGen.setText("Підготувати ключ");
               btStartGen.setToolTipText("Виклик форми підготовки нового ключа");
               spGenKey.setBorder(new TitledBorder(new EtchedBorder(), " Підготовлені ключі ", TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));
               area.setText("");
               area.append("1. Вкажіть посаду власника ключа, його прізвище та ініціали.\n");
               area.append("2. Виберіть номер підпису.\n");
               area.append("3. Щоб підготувати ключ для мобільного пристрою, натисніть кнопку\n");
               area.append("    'Підготувати ключ'. (У рядку стану буде відображено кількість    \n");
               area.append("    ключів. Максимальна кількість ключів - 1.)\n");
               area.append("4. Для видалення ключа виділіть його і натисніть на 'Видалити ключ'.");
            } else {
               btStartGen.setText("Створити ключ");
               btStartGen.setToolTipText("Виклик форми генерації нового ключа");
               spGenKey.setBorder(new TitledBorder(new EtchedBorder(), " Створені ключі ", TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));
               area.setText("");
               area.append("1. Вкажіть посаду власника ключа, його прізвище та ініціали.\n");
               area.append("2. Виберіть номер підпису.\n");
               area.append("3. Вкажіть каталог флеш-накопичувачі, в який буде збережено ключ.\n");
               area.append("4. Для створення ключа натисніть кнопку 'Створити ключ'.          \n");
               area.append("    (У рядку стану відображатиметься кількість створених\n");
               area.append("    ключів. Максимальна кількість ключів - 15.)");
            }
            pathEnable(!lb33.isSelected());
            Set_lbStatusLine();
            break;
         case 31: //rbInstall
            rbInstallClick();
            break;
         case 32: //btSendSMS
            sendSMS();
            break;
         case 33: //btPrnCert
            prnCRT(tfPhone.getText());
            break;
         case 100: //cbCentr
            // Moving the combo fires its own action (code 10), which refreshes the name label and
            // bankMode for the chosen row.
            if(cbCentr.isSelected()) {
               cbBanksMFO.setSelectedIndex(0);
            }
            break;
         case 101: //cbFinC
            if(cbFinC.isSelected()) {
               cbBanksMFO.setSelectedIndex(1);
            }
            break;
         } //case
      } //actionListener

   } //action_class


   //Фільтри введення для текстових полів, вибір поля за кодом
   class _REventKey implements KeyListener
   {

      /**
       * Field code chosen when the listener is attached. Only keyTyped acts: it passes the event
       * and the field's length limit to VTool. Codes without a case are not filtered.
       */
      private int code = 0;

      public _REventKey(int code)
      {
         this.code = code;
      }

      @Override
      public void keyPressed(KeyEvent e)
      {
         switch(code) {
         default:
         }
      }

      @Override
      public void keyTyped(KeyEvent e)
      {
         switch(code) {
         case 0: //tfLogin
            VTool.LenFilterTF(e, 25, setProxy.tfLogin);
            break;
         case 1: //tfPass
            VTool.LenFilterTF(e, 25, setProxy.tfPass);
            break;
         case 3: //tfOKPO
            VTool.DigitLenFilter(e, 10, tfOkpo);
            break;
         case 4: //tfYurAdr
            VTool.LenFilterTF(e, 70, tfYurAdr);
            break;
         case 5: //tfPhone
            // Phone numbers: digits only, up to 14.
            VTool.DigitLenFilter(e, 14, tfPhone);
            break;
         case 55: //Для виводу сертифікатів
            VTool.DigitLenFilter(e, 6, tfPhone);
            break;
         case 6: //tfFax
            VTool.DigitLenFilter(e, 14, tfFax);
            break;
         case 7: //tfEmail
            VTool.LenFilterTF(e, 40, tfEmail);
            break;
         case 9: //tfMFO_P
            VTool.DigitLenFilter(e, 6, tfMFO_P);
            break;
         default:
         }
      }

      @Override
      public void keyReleased(KeyEvent e)
      {
         switch(code) {
         default:
         }
      }

   }

   /**
    * When name, address, phone, fax and email are all blank, reloads the saved details for the
    * selected bank code and the current OKPO through getClientData. It runs on mouse release over
    * the detail fields and on key release in tfvcode. It reads the contact fields, so they must
    * exist.
    */
   private void checkFields()
   {
      if(tfFirmName.getText().trim().length() == 0 &&
         tfYurAdr.getText().trim().length() == 0 &&
         tfPhone.getText().trim().length() == 0 &&
         tfFax.getText().trim().length() == 0 &&
         tfEmail.getText().trim().length() == 0)
         getClientData(MFO[cbBanksMFO.getSelectedIndex()][0].trim(), tfFirmOKPO.getText().trim());
   }

	/**
	 * Wires the components created by CreateFirmPan. It runs once per rebuild, so each new
	 * component gets its own listeners. Optional fields are checked for null because they exist
	 * only in some modes.
	 */
	private void REvent2() {
		btAddACC.       addActionListener(new _REvent(4));
		btDelACC.       addActionListener(new _REvent(5));
		btFirmNameChange.addActionListener(new _REvent(11));
		btFirmOKPOChange.addActionListener(new _REvent(12));
		btFirmSignsChange.
                     addActionListener(new _REvent(13));
		btValChange.    addActionListener(new _REvent(14));
		if(cbKorp != null) {
           cbKorp.   addActionListener(new _REvent(26));}

		tfFirmName.addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
		tfFirmOKPO.addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        if(tfYurAdr != null) {
           tfYurAdr.addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfPhone  != null) {
           tfPhone .addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        } 
        if(tfFax   != null) {
           tfFax.    addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfEmail != null) {
           tfEmail.  addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfAccC  != null) {
           tfAccC.   addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfACC1  != null) {
           tfACC1.   addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }
        if(tfvcode != null) {
           tfvcode.  addMouseListener(new MouseAdapter () {
               public void mouseReleased(MouseEvent e) {checkFields();
               }});
        }

		// Down or Enter moves from the name to the OKPO field. Typing is limited to 38 characters,
		// the same limit CheckAffFill and the name list use.
		tfFirmName.addKeyListener(new KeyListener () {
           public void keyPressed (KeyEvent e) {
               int keycode = e.getKeyCode();
               if(keycode==KeyEvent.VK_DOWN)   {tfFirmOKPO.requestFocus();}
               if(keycode==KeyEvent.VK_UP)     {tfFirmName.requestFocus();}
               if(keycode==KeyEvent.VK_ENTER)  {tfFirmOKPO.requestFocus();}
           }
           public void keyReleased(KeyEvent e) {}
           public void keyTyped(KeyEvent e) {
       		 VTool.LenFilterTF(e, 38, tfFirmName);
           }
		});
		// Up returns to the name, and Down or Enter moves on to the account field.
		tfFirmOKPO.addKeyListener(new KeyListener () {
           public void keyPressed (KeyEvent e) { 
               int keycode = e.getKeyCode();
               if(keycode==KeyEvent.VK_UP)     {tfFirmName.requestFocus();}
               if(keycode==KeyEvent.VK_DOWN)   {tfACC.requestFocus();}
               if(keycode==KeyEvent.VK_ENTER)  {tfACC.requestFocus();}
           }
           public void keyReleased(KeyEvent e) {}
           public void keyTyped(KeyEvent e) {}
		});
        if(tfvcode != null) {
           tfvcode.addKeyListener(new KeyListener () {
              public void keyPressed (KeyEvent e) { 
                 int keycode = e.getKeyCode();
                 // Enter in the currency code field adds the account directly, with the same
                 // checks as the add button.
                 if(keycode==KeyEvent.VK_ENTER)  {btAddACCClick();}
              }
              public void keyReleased(KeyEvent e) {checkFields();}
              public void keyTyped(KeyEvent e) {
               VTool.DigitLenFilter(e, 3, tfvcode);
              }
           });
        }
        if(tfACC1 != null) {}

        // The five lists select the same row together. Setting the selection on the others fires
        // their listeners, which set the same index back. An unchanged selection fires no event,
        // so the chain stops.
        lsFirmSigns.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsFirmSigns.getSelectedIndex(); if(sel != -1){
                    lsACC.setSelectedIndex(sel); lsVal.setSelectedIndex(sel); lsFirmName.setSelectedIndex(sel);
                    lsFirmOKPO.setSelectedIndex(sel);}
           }});
		lsACC.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsACC.getSelectedIndex(); if(sel != -1){
                    lsVal.setSelectedIndex(sel); lsFirmName.setSelectedIndex(sel);
                    lsFirmOKPO.setSelectedIndex(sel); lsFirmSigns.setSelectedIndex(sel);}
           }});
		lsVal.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsVal.getSelectedIndex(); if(sel != -1){
                    lsACC.setSelectedIndex(sel); lsFirmName.setSelectedIndex(sel);
                    lsFirmOKPO.setSelectedIndex(sel); lsFirmSigns.setSelectedIndex(sel);}
           }});
		lsFirmName.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsFirmName.getSelectedIndex(); if(sel != -1){
                    lsACC.setSelectedIndex(sel); lsVal.setSelectedIndex(sel); lsFirmOKPO.setSelectedIndex(sel);
                    lsFirmSigns.setSelectedIndex(sel);}
           }});
		lsFirmOKPO.addListSelectionListener(new ListSelectionListener () {
           public void valueChanged(ListSelectionEvent ev) {int sel;
              sel = lsFirmOKPO.getSelectedIndex(); if(sel != -1){
                    lsACC.setSelectedIndex(sel); lsVal.setSelectedIndex(sel); lsFirmName.setSelectedIndex(sel);
                    lsFirmSigns.setSelectedIndex(sel);}
           }});
	}

	/**
	 * Wires the buttons built at init. It returns at once if the send page does not exist yet.
	 * rbInstall and rbCertPr share code 31 because one handler sets the two-step title for both.
	 */
	private void REvent() {
		if(btSendReq == null) {return;}

        btExit.addActionListener(new _REvent(0));
		btNext.addActionListener(new _REvent(1));
		btBack.addActionListener(new _REvent(2));
		btSendReq. addActionListener(new _REvent(7));
		
		cbCentr.       addActionListener(new _REvent(100));
		cbFinC.        addActionListener(new _REvent(101));
		cbBanksMFO.    addActionListener(new _REvent(10));
		btProxy.       addActionListener(new _REvent(22));
		btStartGen.    addActionListener(new _REvent(15));
		btPrintCert.   addActionListener(new _REvent(16));
		btSelectDir.   addActionListener(new _REvent(6));
		btDelGen.      addActionListener(new _REvent(17));
		
	    btHelp.        addActionListener(new _REvent(18));
	    rbUPlace.      addActionListener(new _REvent(19));
	    rbUKeys.       addActionListener(new _REvent(20));
	    rbInstall.     addActionListener(new _REvent(31));
	    rbCertPr.      addActionListener(new _REvent(31));
	    btAbout.       addActionListener(new _REvent(21));
	    tfUIdc.        addKeyListener (new KeyListener () {
		 public void keyPressed (KeyEvent e) { 
			 e.getKeyCode();
		 }
		 public void keyReleased(KeyEvent e) {}
		 public void keyTyped(KeyEvent e) {
			   // The firm id accepts at most 4 characters.
			   VTool.LenFilterTF(e, 4, tfUIdc);
		 }
		});
	    tfKeyOwnerX.addKeyListener (new KeyListener () {
		 public void keyPressed (KeyEvent e) { 
			 e.getKeyCode();
		 }
		 public void keyReleased(KeyEvent e) {}
		 public void keyTyped(KeyEvent e) {
			   // The position text is limited to 40 characters, the width of the owner name built
			   // from it.
			   VTool.LenFilterTF(e, 40, tfKeyOwnerX);
		 }
		});
	}

    /**
     * The key folder must lie on a flash drive, not on the system disk. Not checked when the keys
     * are only prepared (lb33), because the folder is not used then.
     */
    private boolean checkPath() {
        if (lb33.isSelected()) return true;
        String path = tfDir.getText().trim();
        if (path.length() == 0) {
            JOptionPane.showMessageDialog(MFrame, VLang.st_empty_path, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            tfDir.requestFocus();
            return false;
        }
        boolean onFlash;
        if (isWindows) {
            String sysDrive = System.getenv("SystemDrive");
            // When there is no SystemDrive variable, C: is taken as the system drive.
            if (sysDrive == null || sysDrive.length() == 0) sysDrive = "C:";
            // Any absolute path that does not start with the system drive is accepted. With
            // SystemDrive "C:", "E:\keys" passes. A relative "keys" resolves under the working
            // folder, for example C:\app\keys, and is refused.
            onFlash = !new File(path).getAbsolutePath().toUpperCase().startsWith(sysDrive.toUpperCase());
        } else {
            String abs = new File(path).getAbsolutePath();
            // On other systems only paths under the usual mount folders are accepted: /media,
            // /mnt, /run/media and /Volumes.
            onFlash = abs.startsWith("/media/") || abs.startsWith("/mnt/") || abs.startsWith("/run/media/") || abs.startsWith("/Volumes/");
        }
        if (!onFlash) {
            JOptionPane.showMessageDialog(MFrame, VLang.st_wrong_path, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            tfDir.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Enables or disables the folder label, field and chooser button together.
     */
    private void pathEnable(boolean mode){
       lb4_.   setEnabled(mode);
       tfDir.  setEnabled(mode);
       btSelectDir. setEnabled(mode);}

    /**
     * Advances the wizard from the page in MyIdx. Each branch validates the page, shows the next
     * panel and sets MyIdx. A failed check returns with MyIdx unchanged.
     */
    private void btNextClick()
   {
      if(MyIdx == 0) //страница выбора
      {
        // Each run starts in create mode, not prepare-only, and with the folder controls enabled.
        lb33.setSelected(false);

          pathEnable( true );
          // When the server checkboxes are shown, one of them must be checked.
          if(  cbCentr.isVisible() ) {
              if( !cbCentr.isSelected() && !cbFinC.isSelected()  ) {
                  JOptionPane.showMessageDialog(MFrame,  "Виберіть сервер банку!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                  cbCentr.requestFocus();
                  return;
              }
          }

          // The details page is rebuilt before the checks below, so even after an early return a
          // fresh page is ready for the next try.
          OD = null;
          CreateFirmPan();

          //контроль поля "идентификатор фирмы"
          if( rbUKeys.isSelected() ) {

              // While tfUIdc is visible it must hold at least 4 characters. Longer text is cut to
              // the first 4 and upper-cased, so "ab12x" becomes "AB12". When hidden, it is set to
              // four spaces.
              if(tfUIdc.isVisible()  ) {
                  if( tfUIdc.getText().trim().length() < 4 )
                  {
                      JOptionPane.showMessageDialog(MFrame, "Ідентифікатор фірми повинен містити 4 символи", " Повідомлення ", JOptionPane.WARNING_MESSAGE );
                      tfUIdc.requestFocus();
                      return;
                  }
                  if( tfUIdc.getText().trim().length() > 4 )
                      tfUIdc.setText( tfUIdc.getText().trim().substring(0,4).toUpperCase());
                   tfUIdc.setText( tfUIdc.getText().trim().substring(0,4).toUpperCase());
              }
            else tfUIdc.setText( "    ");


              // ChkOkpo returns a space for a valid code. Every call in this code treats any other
              // character as an error.
              if(tfOkpo != null  &&  tfOkpo.getText().trim().length() > 0) {
                  if( ChkKey.ChkOkpo(tfOkpo.getText().trim()) != ' ')  {
                      JOptionPane.showMessageDialog(MFrame,"Помилка в коді ЄДРПОУ !"," Повідомлення ",JOptionPane.WARNING_MESSAGE);
                      tfOkpo.requestFocus();
                      return;
                  }
              }

          }


          // Without the bank table no connection data exist, so the step stops here.
          if( MFO == null )
          {
              JOptionPane.showMessageDialog(MFrame, "Не завантажені дані, необхідні для підключення.", " Повідомлення ", JOptionPane.WARNING_MESSAGE );
              return;
          }


              // The connection runs before the mode dispatch. ConnectToDataBase always succeeds,
              // while GetID, GetCFG and IdentifyID each stop the step on failure.
              MFrame.setTitle("Реєстратор - Підключення ...");
              ConnectToDataBase();
              MFrame.setTitle("Реєстратор - Ініціалізація ...");

              if (!GetID())
              {
                  JOptionPane.showMessageDialog(MFrame, "Помилка ініціалізації.", "Помилка", JOptionPane.ERROR_MESSAGE);
                  return;
              }

              if (!GetCFG())
                  return;

              // Old data files are cleaned only after the configuration has arrived.
              delOldDataFiles( System.getProperty("user.home") + "/NOKK/Registrator/", ".dt" );
              delOldDataFiles( System.getProperty("user.home") + "/NOKK/Registrator/Crt/", ".dat" );
              delOldDataFiles( System.getProperty("user.home") + "/NOKK/Registrator/Print/", ".txt" );

              MFrame.setTitle("Реєстратор - Ідентифікація ...");
              if (!IdentifyID()) {
                  JOptionPane.showMessageDialog(MFrame, "Помилка ідентифікації.", "Помилка", JOptionPane.ERROR_MESSAGE);
                  return;
              }

          // Dispatches on the chosen mode. Key creation goes to the key page (MyIdx 4),
          // certificate printing to 18 and install to 19. Place creation loads the currencies and
          // shows the details page (MyIdx 2).
          if( rbUKeys.isSelected() ) {
              MFrame.setTitle("Реєстратор" + UTT.vers);
              f33();
          }
          else if( rbCertPr.isSelected() ) {
              MFrame.setTitle("Реєстратор" + UTT.vers);
              fCert();
          }
          else if( rbInstall.isSelected() ) {
              MFrame.setTitle("Реєстратор" + UTT.vers);
              fSMS();
          }
          else {
              MFrame.setTitle("Реєстратор - Завантаження кодів валют ...");
              // The result is not checked, so a failed load leaves vn as it was.
              GetValNames();

            MFrame.setTitle("Реєстратор" + UTT.vers);

            // заменяем центральную панель окна
            int i=c.getComponentCount();
            if (i>1) {
                c.remove(1);
            }

            PP = new JPanel();
            PP.setLayout(new BorderLayout());
            PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                        TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
            PP.add(pFirmRoot,BorderLayout.CENTER);
            PP.setVisible(true);
            c.add(PP,BorderLayout.CENTER);

            tfFirmOKPO.requestFocus();

            MFrame.validate();
            MFrame.repaint();

            MyIdx=2;

            // In this branch rbUKeys is not selected, so the signature count shows, and so does
            // the subdivision checkbox except in mode 353575.
            lbSign.setVisible(!rbUKeys.isSelected());

            cbFirmSigns.setVisible(!rbUKeys.isSelected());
            if ( cbKorp != null  )
                if( bankMode == 353575 )  cbKorp.setVisible(false);
                else cbKorp.setVisible(!rbUKeys.isSelected() );

            MyIdx = 2;

          }

          MFrame.setTitle("Реєстратор"+UTT.vers);
          // Back becomes available once the start page is left, whatever the mode.
          btBack.setEnabled(true);

          // Set on every path out of the start page. Later code takes the first six characters as
          // the bank code.
          lbBankMFO1.setText( MFO[cbBanksMFO.getSelectedIndex()][0] +
                              " (" + MFO[cbBanksMFO.getSelectedIndex()][1] + ")" );
      }

      else if(MyIdx == 1) {

          // Page 1 leads either to the details page or to pKeyRoot (MyIdx 9).
          if(rbFirm.isSelected())
          {
              int i=c.getComponentCount();

              if(i>1)
              {
                  c.remove(1);
              }

              PP = new JPanel();
              PP.setLayout(new BorderLayout());
              PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                           TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
              PP.add(pFirmRoot,BorderLayout.CENTER);
              PP.setVisible(true);
              c.add(PP,BorderLayout.CENTER);
              tfFirmOKPO.requestFocus();

              MFrame.validate();
              MFrame.repaint();

              MyIdx=2;
            }

              else
            {
              int i=c.getComponentCount();
              if(i>1)
              {
                  c.remove(1);
              }

              PP = new JPanel();
              PP.setLayout(new BorderLayout());
              PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                           TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
              PP.add(pKeyRoot,BorderLayout.CENTER);
              PP.setVisible(true);
              c.add(PP,BorderLayout.CENTER);

              MFrame.validate();
              MFrame.repaint();

              MyIdx=9;
          }
      }

      else if (MyIdx == 2) // Реквизиты
      {
       // CheckAffFill(true) requires at least one account and checks the name, codes, duplicate
       // rows and signature counts.
       if ( !CheckAffFill(true) ) return;

       SetTextArea();

       int i=c.getComponentCount();
       if(i>1)
       {
            c.remove(1);
       }
       PP = new JPanel();
       PP.setLayout(new BorderLayout());
       PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                    TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
       PP.add(pFirmFillRoot,BorderLayout.CENTER);
       PP.setVisible(true);
       c.add(PP,BorderLayout.CENTER);
       MFrame.validate();
       MFrame.repaint();

       MyIdx = 3;
      }

       else if (MyIdx == 3)
          f33();

      else if (MyIdx == 4)
      {
          // The key folder is checked again, because it may have changed since the keys were made.
          if( !checkPath() ) return;

        TA.setText("");

        // Lists each key user and its accounts, stopping at the first empty slot. Accounts are
        // printed three per line, with breaks after the 3rd, 6th, 9th and 12th, so five accounts
        // print as "a, b, c, " followed by "d, e.".
        for (int i = 0; i < NU.length && NU[i] != null; i++) {
          TA.append(" Користувач: "+NU[i].UsrName);
          TA.append( "\n");
          TA.append( "     " +
        " Рахунки, що підключаються до створюваного ключу ".trim() + ": ");
          TA.append( "\n");

          if (NU[i].OD.AE != null) {
            for (int j = 0; j < NU[i].OD.AE.length; j++) {
              if (j == 0) {
                TA.append("      ");
              }
              AccExt AE = NU[i].OD.AE[j];
              TA.append(AE.Acc + " (" +AE.Val+ ")");
              if (j < NU[i].OD.AE.length - 1)
                TA.append(", ");
              else {
                TA.append(".");
              }
              if ((j == 2) || (j == 5) || (j == 8) || (j == 11))
                TA.append( "\n      " );
            }
          }
          TA.append( "\n\n" );
        }

        if( rbUKeys.isSelected() )
        {
            // In key-only mode the details page comes next only when some key has no signature
            // right or right 1 or 2, or always in mode 10. Otherwise the send page comes next at
            // once.
            is_0_or_1_or2 = false;

            if( bankMode != 10 )
               for( int y=0; y < NU.length; y++ )

               {
                  if( NU[y] != null )
                  {
                      if( NU[y].NSign < 3 )
                      {
                          is_0_or_1_or2 = true;
                          break;
                      }
                  }
              }
            else is_0_or_1_or2 = true;

          if( is_0_or_1_or2 )
           { f4();
             MyIdx = 44;
           }
          else { f44(); MyIdx = 55; }
        }

          else
          {
              try {
                  // For bank code 380764, every signature number from 1 up to the highest account
                  // count needs a key. Accounts needing 2 and 3 signatures require keys with
                  // rights 1, 2 and 3. If only 1 and 3 exist, the message names 2. Rights above
                  // the highest count are ignored, and any exception here lets the step go on.
                  if("380764".equals(MFO[ cbBanksMFO.getSelectedIndex() ][0].trim()) ) {
                      // вычислим максимальный номер подписи
                      String stsi;
                      int countSigns = 0;
                      int nSg;

                      for( int k = 0; k < modFirmSigns.size(); k++ ) {
                         stsi = modFirmSigns.elementAt(k).toString().trim();
                         nSg = Integer.valueOf(stsi.substring(stsi.length()-1));
                         if( nSg > countSigns ) countSigns = nSg;
                      }

                      // Index 0 collects keys without a signature right and is not checked.
                      boolean sgns[] = new boolean[countSigns+1];

                      // проверим заполнены ли все номера подписи

                      for( int y=0; y < NU.length; y++ )
                      if( NU[y] != null  &&  NU[y].NSign <= countSigns )
                           sgns[NU[y].NSign] = true;

                      for( int i=1; i < sgns.length; i++ )
                      if( !sgns[i] ) {
                          JOptionPane.showMessageDialog(MFrame, "Створено неправильна кількість ключів з необхідними номерами підписів.\n"
                                  + "Створіть ключі або змінити кількість підписів на створених рахунках.\n"+ "(Немає ключа з правом підпису "+i+")"," Повідомлення ",JOptionPane.WARNING_MESSAGE);
                          return;
                      }

                  }

              }  catch ( Exception e ) {}

              // Shows the send page as MyIdx 5.
              f44();
              MyIdx = 5;
          }
      }

        else if (MyIdx == 44) {
          // The key-only details page is checked with CheckAffFill(false), which looks at the
          // single account field instead of the list.
          if (!CheckAffFill( false))
                return;

          f44();
          MyIdx = 55;
      }

      else if (MyIdx == 9)
      {
       // Pages 9 to 11 use pFirmKeyRoot, tfKeyNew and the password fields. Entering page 10
       // restarts GenNewKey.
       int i=c.getComponentCount();
       if(i>1)
       {
            c.remove(1);
       }

       PP = new JPanel();
       PP.setLayout(new BorderLayout());
       PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                    TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
       PP.add(pFirmKeyRoot,BorderLayout.CENTER);
       PP.setVisible(true);
       c.add(PP,BorderLayout.CENTER);

       MFrame.validate();
       MFrame.repaint();

       MyIdx=10;

       tfKeyNew.requestFocus();
       GenNewKey();
      }

      else if (MyIdx == 10)
      {

          // Both passwords must pass CheckPW before the send page is shown.
          if( !CheckPW() ) return;

          int i=c.getComponentCount();

          if(i>1)
          {
              c.remove(1);
          }

          PP = new JPanel();
          PP.setLayout(new BorderLayout());
          PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                       TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
          PP.add(pFirmKeySaveRoot,BorderLayout.CENTER);
          PP.setVisible(true);
          c.add(PP,BorderLayout.CENTER);

          MFrame.validate();
          MFrame.repaint();

          MyIdx=11;

      }

      // Logs the resulting page index to standard output.
      System.out.println("btNextClick() MyIdx="+MyIdx);

   }


      /**
       * Shows the send page. Next is disabled and sending enabled, while printing stays disabled
       * until btSendReqClick succeeds.
       */
      private void f44() {
      int i = this.c.getComponentCount();

      if (i > 1) {
        this.c.remove(1);
      }

      this.PP = new JPanel();
      this.PP.setLayout(new BorderLayout());
      this.PP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, this.Fn_15, Color.blue));
      this.PP.add(this.pFirmKeySaveRoot, "Center");
      this.PP.setVisible(true);
      this.c.add(this.PP, "Center");

      this.btNext.setEnabled(false);
      this.btSendReq.setEnabled(true);

      this.btPrintCert.setEnabled(false);

      this.btSendReq.requestFocus();

      this.MFrame.validate();
      this.MFrame.repaint();
    }

    /**
     * Builds a fresh certificate page each time and shows it as MyIdx 18. Next is disabled because
     * the page has its own print button.
     */
    private void fCert() {
      CreateCertRoot();

         int i = this.c.getComponentCount();

        if (i > 1) {
          this.c.remove(1);
        }

        this.PP = new JPanel();
        this.PP.setLayout(new BorderLayout());
        this.PP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, this.Fn_15, Color.blue));
        this.PP.add(this.pSMSRoot, "Center");
        this.PP.setVisible(true);
        this.c.add(this.PP, "Center");
        this.btNext.setEnabled(false);

        this.tfPhone.requestFocus();

        this.MFrame.validate();
        this.MFrame.repaint();

        this.MyIdx = 18;
      }

      /**
       * Builds a fresh SMS page and shows it as MyIdx 19. The send button on the page does the
       * work, so Next is disabled.
       */
      private void fSMS()
    {

        CreateSMSRoot();

        int i = this.c.getComponentCount();

        if (i > 1) {
          this.c.remove(1);
        }

        this.PP = new JPanel();
        this.PP.setLayout(new BorderLayout());
        this.PP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, this.Fn_15, Color.blue));
        this.PP.add(this.pSMSRoot, "Center");
        this.PP.setVisible(true);
        this.c.add(this.PP, "Center");
        this.btNext.setEnabled(false);

        this.tfPhone.requestFocus();

        this.MFrame.validate();
        this.MFrame.repaint();

        this.MyIdx = 19;
    }

    /**
     * Shows the key page and resets it through PrepareKeys, which replaces NU and clears the key
     * list. Next stays disabled until btStartGenClick adds a key.
     */
    private void f33() {
      int i = this.c.getComponentCount();

      if (i > 1) {
        this.c.remove(1);
      }

      this.PP = new JPanel();
      this.PP.setLayout(new BorderLayout());
      this.PP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, this.Fn_15, Color.blue));
      this.PP.add(this.pKeyGenRoot, "Center");

      this.PP.setVisible(true);
      this.c.add(this.PP, "Center");

      // Focus goes to the position field, the first input of the page.
      this.tfKeyOwnerX.requestFocus();

      this.PrepareKeys();

      this.btNext.setEnabled(false);
      this.btStartGen.setEnabled(true);

      // Modes 353575, 10 and 11 hide the prepare-only option, so their keys are always created on
      // disk.
      if ((this.bankMode == 353575) || (this.bankMode == 10)
           ||  this.bankMode == 11 ) {
        this.lb33.setEnabled(false);
        this.lb33.setVisible(false);
      }
      else {
        this.lb33.setEnabled(true);
        this.lb33.setVisible(true);
      }

      this.MFrame.validate();
      this.MFrame.repaint();

      this.MyIdx = 4;
    }
	

	/**
	 * Shows the details page, which is also used for key-only mode. When rbUKeys is selected the
	 * account section and the per-firm controls are hidden and the step title says 3 of 4.
	 * Otherwise it says 2 of 5.
	 */
	private void f4() {
		int i=c.getComponentCount();
		if(i > 1) c.remove(1);
		PP = new JPanel(new BorderLayout());
		PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
		PP.add(pFirmRoot,BorderLayout.CENTER);
		PP.setVisible(true);
		c.add(PP,BorderLayout.CENTER);
		tfFirmOKPO.requestFocus();
		lbSign.setVisible(! rbUKeys.isSelected());
		cbFirmSigns.setVisible(! rbUKeys.isSelected());
        if(cbKorp != null)
		  if(bankMode == 353575)
		    cbKorp.setVisible(false);
		  else
		    cbKorp.setVisible(! rbUKeys.isSelected());
		if(lbMFO_P != null)
		{
			lbMFO_P.setVisible(! rbUKeys.isSelected());
			tfMFO_P.setVisible(! rbUKeys.isSelected());
		}
		pFirmRoot2.setVisible(! rbUKeys.isSelected());
		btAddACC.setVisible(! rbUKeys.isSelected());
		lbACC.setVisible(! rbUKeys.isSelected());
		tfACC.setVisible(! rbUKeys.isSelected());
		if(rbUKeys.isSelected())
			pFirmRoot.setBorder( new TitledBorder(new EtchedBorder()," Крок 3(із 4). Реквізити клієнта ",TitledBorder.CENTER,TitledBorder.TOP,fntMP18,Color.BLUE));
		else
			pFirmRoot.setBorder( new TitledBorder(new EtchedBorder()," Крок 2(із 5). Реквізити клієнта ",TitledBorder.CENTER,TitledBorder.TOP,fntMP18,Color.BLUE));
		MFrame.validate();
		MFrame.repaint();
	}

	/**
	 * Returns to the start page and resets Back to its first text, disabled. It is used from the
	 * details, SMS and certificate pages and after sending.
	 */
	private void backToFirstPanel() {
		 int i=c.getComponentCount();
		 if(i > 1) c.remove(1);
		 PP = new JPanel(new BorderLayout());
		 PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
		 PP.add(pConnectRoot,BorderLayout.CENTER);
		 PP.setVisible(true);
		 c.add(PP,BorderLayout.CENTER);
		 // Back may read "На початок" after a send, so its text is reset here.
		 btBack.setText("Назад");
		 btBack.setEnabled(false);
		 btNext.setEnabled(true);
		 MFrame.validate();
         MFrame.repaint();
		 MyIdx = 0;
	}

	/**
	 * Steps back from the page in MyIdx. Pages without a case stay as they are.
	 */
	private void btBackClick() {
		if(MyIdx == 1) { // вернуться на страницу подключения
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pConnectRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 0;
			MFrame.setTitle( "Реєстратор"+UTT.vers);
			btBack.setEnabled(false);
		}
		else if(MyIdx == 2) { // вернуться на страницу подключения
		     // From the details page back to the start page.
		     backToFirstPanel();
		}
		else if(MyIdx == 3) {
			// From the review page back to the details page.
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pFirmRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 2;
		}
		else if(MyIdx == 4) { // созданные ключи удаляются после подтверждения
           // The confirmation appears only when keys were generated. Anything but "Так" ("Ні" or
           // closing the dialog) cancels the whole step back, keys included.
           if(modGenKey.size() != 0) {
        	   Object[] options = { "Так", "Ні" };
        	   int sel = JOptionPane.showOptionDialog(MFrame,
        			          "Всі створені ключі будуть видалені.\n"+
        			          "Продовжити?", " Питання ", JOptionPane.DEFAULT_OPTION
        	        	      , JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
               if(sel != 0) return;
               DelAllKeys();
           }
		   // Key-only mode came straight from the start page, so it returns there. Otherwise it
		   // returns to the review page (MyIdx 3).
		   if(rbUKeys.isSelected()) { // если галка есть вернуться на pConnectRoot
				int i=c.getComponentCount();
				if(i > 1) c.remove(1);
				PP = new JPanel(new BorderLayout());
				PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
				PP.add(pConnectRoot,BorderLayout.CENTER);
				PP.setVisible(true);
				c.add(PP,BorderLayout.CENTER);
				btBack.setEnabled(false);
				btNext.setEnabled(true);
				btNext.requestFocus();
				MFrame.validate();
	            MFrame.repaint();
				MyIdx = 0;
		   }
		   else {
			   int i=c.getComponentCount();
			   if(i > 1) c.remove(1);
			   PP = new JPanel(new BorderLayout());
			   PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			   PP.add(pFirmFillRoot,BorderLayout.CENTER);
			   PP.setVisible(true);
			   c.add(PP,BorderLayout.CENTER);
	           btNext.setEnabled(true);
			   MFrame.validate();
               MFrame.repaint();
			   MyIdx = 3;
		   }
		}
		else if(MyIdx == 55) {
			// The send page in key-only mode goes back to whichever page led to it, using
			// is_0_or_1_or2.
			if(is_0_or_1_or2) {  // вернуться на страничку pFirmRoot
				 btNext.setEnabled(true);
				 f4();
				 MyIdx = 44;
			}
			else {	// вернуться на страничку pKeyGenRoot
				f41();
	     		MyIdx = 4;
			}
		}
		else if(MyIdx == 5 || MyIdx == 44) {// вернуться на pKeyGenRoot
				// From the place send page or the key-only details page back to the key page,
				// keeping the keys already made.
				f41();
		     MyIdx = 4;
		}
		else if(MyIdx == 9) {// вернуться на pChoiceRoot
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pChoiceRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 1;
		}
		else if(MyIdx == 10) {// вернуться на pKeyRoot
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pKeyRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 9;
			// Stops the thread started for page 10.
			StopGenNewKey();
		}
		else if(MyIdx == 11) {// вернуться на pFirmKeyRoot
			int i=c.getComponentCount();
			if(i > 1) c.remove(1);
			PP = new JPanel(new BorderLayout());
			PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
			PP.add(pFirmKeyRoot,BorderLayout.CENTER);
			PP.setVisible(true);
			c.add(PP,BorderLayout.CENTER);
			MFrame.validate();
            MFrame.repaint();
			MyIdx = 10;
			tfKeyNew.requestFocus();
			// Returning to page 10 restarts the generator with cleared fields.
			GenNewKey();
		}
		else if(MyIdx == 19 || MyIdx == 18) {// вернуться на страницу подключения
         // From the SMS or certificate page straight back to the start page.
         backToFirstPanel();
		}
		else if(MyIdx == 17) {
			// After a send, going back needs confirmation. Only "Так" (index 0) returns to the
			// start page.
			Object[] options = { "Так", "Ні" };
			int sel = JOptionPane.showOptionDialog(MFrame,
		        "Буде здійснено повернення на стартову панель.\n"+
		        "Продовжити?", " Питання ", JOptionPane.DEFAULT_OPTION
        	    , JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
           	if(sel != 0) return;
			backToFirstPanel();
		}
System.out.println("btBackClick() MyIdx="+MyIdx);
   	}


	/**
	 * Shows the key page without resetting it. Next is enabled because keys already exist.
	 */
	private void f41() {
		int i=c.getComponentCount();
		if(i > 1) c.remove(1);
		PP = new JPanel(new BorderLayout());
		PP.setBorder( new TitledBorder(new EtchedBorder(),"",TitledBorder.CENTER,TitledBorder.TOP,Fn_15,Color.blue));
		PP.add(pKeyGenRoot,BorderLayout.CENTER);
		PP.setVisible(true);
		c.add(PP,BorderLayout.CENTER);
		btNext.setEnabled(true);
		MFrame.validate();
 	    MFrame.repaint();
	}

	/**
	 * Sends the registration request, then prints the certificates. NU_R takes the non-null
	 * entries of NU in order, so slots [A, null, B] give [A, B]. Only Vega errors are caught.
	 */
	private void btSendReqClick() {
		int i, colvo=0;
		for(i=0; i<NU.length; i++) 
			if(NU[i] != null)
				colvo++;
		NU_R = new NewUser[colvo];
		colvo = 0;
		for(i=0; i<NU.length; i++) {
			if(NU[i] != null) {
				NU_R[colvo] = new NewUser();
				NU_R[colvo] = NU[i];
				colvo++;
			}
		}
		// Package type 105 is set before each request here, as in IdentifyID and GetValNames.
		SR.TypeOfPackage = 105;
		MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			int y=0;
			if(rbUKeys.isSelected()) {
				byte[] uidBytes = new byte[4];
				// The first four bytes of tfUIdc are sent as the firm id.
				System.arraycopy(tfUIdc.getText().getBytes(), 0, uidBytes, 0, 4);
		   	    if(bankMode > 0) {
		   	    	// Key-only requests with a positive mode send AI_F with Reserved "1", or "15"
		   	    	// when keys were only prepared, together with a single account copied from
		   	    	// AI_F.
		   	    	AI_F.Reserved = "1";
		   	    	if(lb33.isSelected())
				   	    	AI_F.Reserved = "15";
				 	AI_F.CliName = tfFirmName.getText().trim();
				 	AI_F.Okpo = tfFirmOKPO.getText().trim();
		         	AccInfo[] AI_Acc = new AccInfo[1];
					AI_Acc[0] = new AccInfo();
		            AI_Acc[0].Acc.Acc = AI_F.Acc.Acc;
		            AI_Acc[0].Acc.Val = AI_F.Acc.Val;
		            // R_FarReg2 returns a number that is stored as kp of the first key. It is the
		            // binding code shown below and used by btPrintCertClick.
		            y = RQ.R_FarReg2(UID, AI_F, AI_Acc, NU_R);
		            if(NU_R[0].OD != null)
		            	NU_R[0].OD.kp = y;
		        }  
		        else  
		        	RQ.R_FarReg1(UID, uidBytes, NU_R);
			}
			else {
	        	// Place mode sends every account that PrepareKeys built.
	        	AccInfo[] AI_Acc = new AccInfo[AS.length]; 
				for(i=0; i<AS.length; i++)
					AI_Acc[i] = AS[i].AI_Acc;
		   	    if(bankMode > 0) {
		   	    	y = RQ.R_FarReg2(UID, AI_F, AI_Acc, NU_R);
		            if(NU_R[0].OD != null)
		            	NU_R[0].OD.kp = y;
		        }  
		        else  
		        	RQ.R_FarReg(UID, AI_F, AI_Acc, NU_R);      
		    }
		} catch (Verr E) {  
			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(MFrame,VegaErrorSt(E),"Помилка",JOptionPane.ERROR_MESSAGE);
			return;
		}
  	    MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		btNext.setEnabled(false);
		// After success the wizard can only print, or go back to the start page through page 17.
		btBack.setText("На початок");
		btSendReq.setEnabled(false);
		btPrintCert.setEnabled(true);
		if(! lb33.isSelected()) {
			JOptionPane.showMessageDialog(MFrame
				, "Запит на реєстрацію відправлено в банк успішно.\n"+
					"ОБОВ'ЯЗКОВО роздрукуйте сертифікати."
				, "Попередження", JOptionPane.INFORMATION_MESSAGE);
		} 
		else {
			// The prepare-only message shows the binding code from kp.
			JOptionPane.showMessageDialog(MFrame
				, "Запит на попередню реєстрацію відправлено в банк успішно.\n"+
					"Код прив'язки: "+NU_R[0].OD.kp+"\n"+
					"ОБОВ'ЯЗКОВО роздрукуйте сертифікат після того,\n"+
					"коли буде створений секретний ключ на мобільному пристрої.\n"+
					"Для цього може знадобитися код, який відображається на екрані.\n"+
					"Запишіть код!"
				, "Попередження", JOptionPane.INFORMATION_MESSAGE);

		};

		// Printing starts right away. false skips the prepare-only shortcut, so a nonzero kp
		// selects mode 1, which only saves the data for later printing by code.
		btPrintCertClick(false);
		btPrintCert.requestFocus();

		// Page 17 asks for confirmation before going back.
		MyIdx = 17;
		MFrame.repaint();
	}

	
	
	
	/**
	 * Login and password can be edited only while authorization is checked.
	 */
	private void rbSetProxyAuthoClick() {
		setProxy.tfLogin.setEnabled(setProxy.cbAutho.isSelected());
		setProxy.tfPass.setEnabled(setProxy.cbAutho.isSelected());
	}

	/**
	 * Address, port and authorization depend on the proxy checkbox. Turning the proxy off also
	 * clears authorization and disables its fields.
	 */
	private void rbSetProxyClick() {
		setProxy.tfCAddress.setEnabled(setProxy.cbCUseProxy.isSelected());
		setProxy.tfCPort.setEnabled(setProxy.cbCUseProxy.isSelected());
		setProxy.cbAutho.setEnabled(setProxy.cbCUseProxy.isSelected());
		if(! setProxy.cbCUseProxy.isSelected()) {
			setProxy.cbAutho.setSelected(setProxy.cbCUseProxy.isSelected());
			rbSetProxyAuthoClick();
		}
	}

    /**
     * Builds the certificate text for every key. Mode 1 saves the form data per key,
     * modes 0, 2, 22 and 10 write the text to inif and print it or open it in an editor.
     */
    private void saveKeyToFile(String inif,int mode) {
        Date d=new Date();
        // Underscore runs give blank lines for filling in by hand. Each one is kept when its
        // source value is empty.
        String temp="", FirmName="_____________________________________", FirmOKPO="_______________________",
                YurAdr="__________________________________", Phone="________________", Fax="______________________",
                Email="___________________________________________________", AccC="__________________________________________________";

        // Modes 2 and 22 take the firm data from PR, so prnCRT must load it first. The name is
        // read from the key "tfFirmName", as mode 1 writes it.
        if(mode==2 || mode==22) {
            FirmName=PR.getProperty("tfFirmName",FirmName);
            FirmOKPO=PR.getProperty("FirmOKPO",FirmOKPO);
            YurAdr=PR.getProperty("YurAdr",YurAdr);
            Phone=PR.getProperty("Phone",Phone);
            Fax=PR.getProperty("Fax",Fax);
            Email=PR.getProperty("Email",Email);
            AccC=PR.getProperty("AccC",AccC);
        }
        else {
            // The placeholder lengths are kept so that long values can be split at the same width.
            int iYurAdr=YurAdr.length();
            int iAccC=AccC.length();

            try {
                if(tfFirmName.getText().trim().length() != 0) FirmName=tfFirmName.getText().trim();
                if(tfFirmOKPO.getText().trim().length() != 0) FirmOKPO=tfFirmOKPO.getText().trim();
                if(tfYurAdr.getText().trim().length() != 0) YurAdr=tfYurAdr.getText().trim();
                if(tfPhone.getText().trim().length() != 0) Phone=tfPhone.getText().trim();
                if(tfFax.getText().trim().length() != 0) Fax=tfFax.getText().trim();
                if(tfEmail.getText().trim().length() != 0) Email=tfEmail.getText().trim();

                // The account line comes from tfAccC on the place page, or from tfACC1 and tfvcode
                // in key-only mode. A failure, such as fields missing in this mode, keeps the
                // placeholders not yet replaced.
                if(tfACC.isVisible()) {
                    if(tfAccC.getText().trim().length() != 0) AccC=tfAccC.getText().trim();
                }
                else if(tfACC1.isVisible()) {
                    if(tfACC1.getText().trim().length() != 0) AccC=tfACC1.getText().trim()+"("+tfvcode.getText().trim()+")";
                }
            } catch(Exception e) {/**/}

            // A value longer than its placeholder is split at the placeholder length, with a line
            // break and one space inserted.
            if(AccC.length()>iAccC) AccC=AccC.substring(0,iAccC)+"\r\n "+AccC.substring(iAccC);
            if(YurAdr.length()>iYurAdr) YurAdr=YurAdr.substring(0,iYurAdr)+"\r\n "+YurAdr.substring(iYurAdr);
        }
        int sh=1;
        String[] masTemp = new String[NU_R.length];

        // One certificate text per NU_R entry is collected in masTemp, in order.
        for(int i = 0; i< NU_R.length; i++) {
            try {
                String PKey1="", PKey="";

                String hashS="";
                try {
                    // The first 16 key values are packed into 64 bytes for the hash. A negative
                    // hash is printed without its sign, and any failure leaves the hash out.
                    byte[] HSH = new byte[64];
                    TConv.I2B(HSH,0,NU_R[i].CS,16);
                    int hash = UTT.getHashFromByteArray(HSH,HSH.length)[0];
                    if(hash<0) hash*=-1;
                    hashS=" (Хеш "+String.valueOf(hash)+")";
                } catch (Exception exception) {/**/}

                // Prints the 16 key values in hex, in groups of four with two groups per line.
                for(int j=0;j<4;j++) PKey=PKey+TConv.I2hex(NU_R[i].CS[j])+" "; PKey1=PKey1+PKey; PKey="";
                for(int j=4;j<8;j++) PKey=PKey+TConv.I2hex(NU_R[i].CS[j])+" "; PKey1=PKey1+UTT.AllignToMaxLeft(" ",1,' ')+PKey+"\r\n"; PKey="";
                for(int j=8;j<12;j++) PKey=PKey+TConv.I2hex(NU_R[i].CS[j])+" "; PKey1=PKey1+UTT.AllignToMaxLeft(" ",1,' ')+PKey; PKey="";
                for(int j=12;j<16;j++) PKey=PKey+TConv.I2hex(NU_R[i].CS[j])+" "; PKey1=PKey1+UTT.AllignToMaxLeft(" ",1,' ')+PKey+"\r\n"; PKey="";

                String StfFam="____________________________", StfName="____________________________", StfOtch="____________________________",
                        StfInn="___________________", StfDolzhnost="_____________________________________", StfPrim="________________________________________________",
                        StfNumDog="_______________________________", StfDoc="_______________", StfSerija="___", StfNumber="_________", StfKV="_______________________________________", StfDate="______________________";
                String[] ACCM=null;
                if(NU_R[i].OD != null) {
                    OwnerData ODat=NU_R[i].OD;
                    if(ODat.StfFam.length() != 0) StfFam=ODat.StfFam;
                    if(ODat.StfName.length() != 0) StfName=ODat.StfName;
                    if(ODat.StfOtch.length() != 0) StfOtch=ODat.StfOtch;
                    if(ODat.StfInn.length() != 0) StfInn=ODat.StfInn;
                    if(ODat.StfDolzhnost.length() != 0) StfDolzhnost=ODat.StfDolzhnost;
                    if(ODat.StfPrim.length() != 0) StfPrim=ODat.StfPrim;
                    if(ODat.StfNumDog.length() != 0) StfNumDog=ODat.StfNumDog;
                    if(ODat.StfDoc.length() != 0) StfDoc=ODat.StfDoc;
                    if(ODat.StfSerija.length() != 0) StfSerija=ODat.StfSerija;
                    if(ODat.StfNumber.length() != 0) StfNumber=ODat.StfNumber;
                    if(ODat.StfKV.length() != 0) StfKV=ODat.StfKV;
                    if(ODat.StfDate.length() != 0) StfDate=ODat.StfDate;

                    // Modes 10 and 11 list the accounts from the owner data and take phone and
                    // email from it, leaving fax empty. These values replace the firm values for
                    // every later key as well.
                    if(bankMode == 10 || bankMode == 11) {
                        ACCM=new String[ODat.AE.length];
                        for(int j=0; j<ACCM.length; j++) ACCM[j]=ODat.AE[j].Acc+"("+ODat.AE[j].Val+")";

                        Phone=ODat.StfPhone;
                        Email=ODat.StfEMail;
                        Fax="";
                    }
                }

                // The bank name is indented by 21 spaces. Modes 2 and 22 use the stored name.
                String BankName=UTT.AllignToMaxLeft(" ",21,' ')+MFO[cbBanksMFO.getSelectedIndex()][1].trim();
                if(mode==2 || mode==22) BankName=PR.getProperty("BankName",BankName);

                // Date and time come from the single Date taken at the start, so every certificate
                // shows the same moment.
                String sdate="", stime="";
                if(d != null) {
                    sdate=UTT.Date(d,"/");
                    stime=" "+UTT.Time(d);
                }

                // Mode 10 titles the text as a request to add keys, and every other mode as a
                // remote registration request.
                if(bankMode == 10) {
                    temp="        Запит на додавання ключів номер: "+ClientID+"\r\n"+BankName;
                }
                else {
                    temp="        Запит на віддалену реєстрацію номер: "+ClientID+"\r\n"+BankName;
                }

                temp+="\r\n\r\n                       СЕРТИФІКАТ\r\nвідкритого ключа електронного цифрового підпису клієнта\r\n\r\n"
                    + "ЗАМОВЛЕННЯ на сертифікацію відкритої частини ключа ЕЦП\r\n--------------------------------------------------------------\r\n"
                    + "Прошу сертифікувати відкриту частину ключа ЕЦП, параметри якого\r\n"
                    + "наведені нижче. Електронні платіжні документи, підписані\r\n"
                    + "за допомогою секретної частини даного ключа, вважати дійсними.\r\n                                   Дата : "+sdate;
                temp+="\r\n\r\n1. Найменування клієнта: "+FirmName
                    + "\r\n2. Код ЕДРПОУ / (Ідентиф.код для ФОП): "+FirmOKPO
                    + "\r\n3. Рахунки: ";
                // Owner accounts are separated by commas, with line breaks before the 3rd, 6th and
                // 9th.
                if((bankMode == 10 || bankMode == 11) && ACCM != null) {
                    for(int j=0; j<ACCM.length; j++) {
                        if(j > 0) temp+=",";
                        if(j==2 || j==5 || j==8) temp+="\r\n";
                        temp+=ACCM[j];
                    }
                }
                else {
                    temp+=AccC;
                }
                temp+="\r\n4. Юридична адреса клієнта: "+YurAdr
                     +"\r\n5. Телефон: "+Phone+"   6. Факс: "+Fax
                     +"\r\n7. E-mail: "+Email;
                        // Mode 353575 leaves out the owner section.
                        if(bankMode != 353575) {
                            temp+="\r\n8. Відомості про власника відкритого ключа ЕЦП"
                                         +"\r\n    Прізвище:    "+StfFam
                                         +"\r\n    Ім'я:        "+StfName
                                         +"\r\n    По батькові: "+StfOtch
                                         +"\r\n    Ідентифікаційний код: "+StfInn
                                         +"\r\n    Посада: "+StfDolzhnost
                                         +"\r\n    Документ, що посвідчує особу: "+StfDoc+"   Серія: "+StfSerija
                                         +"\r\n    Номер: "+StfNumber+" Дата видачі: "+StfDate
                                         +"\r\n    Ким виданий: "+StfKV
                                         +"\r\n9. Номер договору/дод. угоди на обслуговування "
                                         +"\r\n      в системі 'Клієнт-Банк': "+StfNumDog
                                         +"\r\n10. Примітки: "+StfPrim
                                         +"\r\n\r\n                   "
                                         +"Особистий підпис власника ЕЦП _____________\r\n\r\n\r\n";
                        }
                        else {
                            temp += "\r\n\r\n\r\n";
                        }
                        temp+="             Відкритий ключ ЕЦП клієнта"
                +"\r\nПраво підпису : "+NU_R[i].NSign+"\r\nВласник       : "+NU_R[i].UsrName;
                temp+="\r\nИдентифікатор ключа : "+NU_R[i].sUID;
                temp+="\r\n\r\nПредставлення відкритого ключа ЕЦП у 16-ковому вигляді:"+hashS+"\r\n "+PKey1;
                OwnerData ownerData = NU_R[i].OD;
                // For mode 10 an extra block appears when the owner data mark a temporary key or a
                // validity date. OD must be set for that test.
                if(bankMode == 10 && (!"0".equals(ownerData.StfTempKey) || !"00/00/0000".equals(ownerData.StfValidityKey))) {
                    temp+="\r\nДодатковый захист:";
                    if(!"00".equals(ownerData.StfValidityKey)) {
                        temp+="\r\nТимчасовий ключ: дата закінчення строку дії "+ownerData.StfValidityKey;
                    }
                    if(!"0".equals(ownerData.StfSmsSec)) {
                        temp+="\r\nПідтвердження платежів: запитувати введення коду з смс";
                    }
                    temp+="\r\n\r\nПрошу видалити згенерований раніше ключ з системи";
                }

                temp+="\r\n\r\nЗгенерований : "+sdate+stime
                    +"\r\n\r\nДостовірність приведених даних підтверджую:";
                if(bankMode != 353575) {
                    temp+="\r\n\r\nКерівник підприємства\t                       Уповноважена особа банку";
                }
                else {
                    temp+="\r\n\r\nУповноважена особа клієнта                   Уповноважена особа банку\r\n\r\n(особа, що діє за дорученням)                                        ";
                }
                temp+="\r\n\r\n\r\n________/___________________________      ________/___________________________\r\n"
                    +" підпис           П.І.Б.                   підпис        П.І.Б.\r\n";
                if(bankMode != 353575) {
                    temp+="\r\nВідбиток печатки                            Відбиток      Дата прийому\r\n"
                                    +"або без печатки*                            печатки       сертифікату відкритого\r\n"
                                    +"                                            Банку         ключа ЕЦП\r\n\r\n"
                                    +"                                                          «  »_____________20__р";
                }
                else {
                    temp += "\r\n                                                          Дата прийому"
                    +"\r\n                                                          сертифікату відкритого"
                    +"\r\n                                                          ключа ЕЦП\r\n\r\n"
                    +"                                                          «  »_____________20__р\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n";
                }
                int count = 0;
                // Counts carriage returns (code 13) so that each certificate can be padded to 66
                // lines. With 50 so far, 16 more line breaks come before the footnote.
                for(int y=0;y<temp.length();y++) if(temp.charAt(y) == 13) count++;
                if(bankMode != 353575) {
                    PKey="";
                    for(int y=0;y<66-count;y++) PKey+="\r\n";
                    temp+=PKey+"\r\n  * в залежності від статусу клієнта  - Юридична особа чи ФОП";

                    // Every certificate except the last gets one more line break as a separator.
                    if(i != NU_R.length-1) temp += "\r\n";
                }
                masTemp[i]=temp; temp="";

                // Mode 1 writes PR to Crt/<kp>.dat for each key, replacing any older file, so
                // prnCRT can print it later by code. A write failure shows a message and stops the
                // loop.
                if(mode == 1) {
                    // записываем в файл
                    try {
                        PR.clear();

                        PR.setProperty("tfFirmName",FirmName);
                        PR.setProperty("FirmOKPO",FirmOKPO);
                        PR.setProperty("YurAdr",YurAdr);
                        PR.setProperty("Phone",Phone);
                        PR.setProperty("Fax",Fax);
                        PR.setProperty("Email",Email);
                        PR.setProperty("AccC",AccC);

                        PR.setProperty("StfFam",StfFam);
                        PR.setProperty("StfName",StfName);
                        PR.setProperty("StfOtch",StfOtch);
                        PR.setProperty("StfInn",StfInn);
                        PR.setProperty("StfDolzhnost",StfDolzhnost);
                        PR.setProperty("StfPrim",StfPrim);
                        PR.setProperty("StfNumDog",StfNumDog);
                        PR.setProperty("StfDoc",StfDoc);
                        PR.setProperty("StfSerija",StfSerija);
                        PR.setProperty("StfNumber",StfNumber);
                        PR.setProperty("StfKV",StfKV);
                        PR.setProperty("StfDate",StfDate);

                        PR.setProperty("BankName",BankName);
                        PR.setProperty("NSign",""+NU_R[i].NSign);
                        PR.setProperty("UsrName",NU_R[i].UsrName);

                        // The file is named by kp, the binding code, which prnCRT uses to find it.
                        String path=System.getProperty("user.home")+"/NOKK/Registrator/Crt/"+NU_R[i].OD.kp+".dat";
                        File fl=new File(path);
                        if(fl.exists()) fl.delete();
                        FileOutputStream out11=new FileOutputStream(path);
                        PR.store(out11, "NOKK Reg File "+sdate+stime);
                        out11.close();
                    }
                    catch(Exception e) {
                        System.out.println("e="+e);
                        JOptionPane.showMessageDialog(MFrame,"Помилка підготовки сертифіката для роздруківки.","Помилка",JOptionPane.WARNING_MESSAGE);
                        break;
                    }
                }
            }
            catch(Exception e) {
                JOptionPane.showMessageDialog(MFrame,"Помилка формування сертифіката для роздруківки.","Помилка",JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // Modes 0, 2, 22 and 10 join all certificates into one text. Mode 1 produces no printed
        // output.
        if(mode == 0 || mode == 2 || mode == 22 || mode == 10) {
            // записываем в файл
            try {
                temp="";
                for(int i=0; i<masTemp.length; i++) temp+=masTemp[i]; // записать все в файл
                
                // The file is written only for these modes. The buffer holds one byte per
                // character, and write errors are ignored.
                if(bankMode==0 || bankMode==1  || bankMode==22  || mode==2 || mode==22  || bankMode==353575 || bankMode==10 || bankMode==11) {
                    // Записываем в файл
                    int ln=temp.length();
                    RandomAccessFile raf = null;

                    try {
                        raf = new RandomAccessFile(inif,"rw");
                        byte[] data1 = new byte[ln];
                        UTT.UNICODEtoASCII(temp,data1);
                        raf.write(data1,0,data1.length);
                    }
                    catch(Exception e) {/**/}
                    finally {
                        try {if(raf != null) raf.close();} catch(Exception e) {/**/}
                    }
                }

                // A pending print request for mode 353575 prints and clears the flag. Otherwise
                // modes 353575, 10 and 11 open the file, and all other modes print.
                if(UTT.flag353575) {
                    UTT.flag353575=false;
                    BillPrint(temp);
                }
                else {
                    if(bankMode==353575 || bankMode==10 || bankMode==11) openInNotepad(inif);
                    else BillPrint(temp);
                }
            } catch(Exception e) {
                JOptionPane.showMessageDialog(MFrame,"Помилка запису файлу "+inif,"Помилка",JOptionPane.ERROR_MESSAGE);
            }
        }
    }

	/**
	 * Writes the short registration form, used when printNew is false, that is, in bankMode 0,
	 * line by line through writeF. The "rw" file is not truncated, which is why btPrintCertClick
	 * deletes it first.
	 */
	private void formCert0(String inif) {
		try {
			RandomAccessFile out = new RandomAccessFile(inif, "rw");
			String ssd;
			if (!rbUKeys.isSelected()) {
				ssd = "                        ЗАПИТ НА РЕЄСТРАЦІЮ КЛІЄНТА "+ClientID+ "\r\n";
			}
			else {
				ssd = "                        ЗАПИТ НА ДОДАВАННЯ КЛЮЧІВ "+ClientID+ "\r\n";
				}
			writeF(out, ssd);
			ssd="                         Банк: "+MFO[cbBanksMFO.getSelectedIndex()][0].trim()+"\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			// The firm and account sections appear only for place registration.
			if (!rbUKeys.isSelected()) {
				writeF(out, ssd);
				ssd = "    Назва організації: " + AI_F.CliName+ "\r\n";
				writeF(out, ssd);
				ssd = "    Код ЄДРПОУ: " + AI_F.Okpo+ "\r\n";
				writeF(out, ssd);
				ssd = "    Кількість підписів: " + AI_F.NSign+ "\r\n";
				writeF(out, ssd);
				ssd = "    Кількість рахунків : " + AS.length+ "\r\n";
				writeF(out, ssd);
			}
			ssd = "    Кількість ключів : " + NU_R.length+ "\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			if (!rbUKeys.isSelected()) {
			for (int i = 0; i < AS.length; i++) {
				ssd = "    Рахунок : " + AS[i].AI_Acc.Acc.Acc+ "\r\n";
				writeF(out, ssd);
				ssd = "    Код валюти : " + AS[i].AI_Acc.Acc.Val+ "\r\n";
				writeF(out, ssd);
				ssd = "    Кількість підписів : " + AS[i].AI_Acc.NSign+ "\r\n";
				writeF(out, ssd);
				// An account's own name and code are printed only when they differ from the
				// firm's.
				if (!AI_F.CliName.equals(AS[i].AI_Acc.CliName) || !AI_F.Okpo.equals(AS[i].AI_Acc.Okpo)) {
					ssd = "    Назва : " + AS[i].AI_Acc.CliName+ "\r\n";
					writeF(out, ssd);
					ssd = "    Код ЄДРПОУ : " + AS[i].AI_Acc.Okpo+ "\r\n";
					writeF(out, ssd);
				}
				ssd="\r\n";
				writeF(out, ssd);
				}
			}
			ssd="\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			for (int i = 0; i < NU_R.length; i++) {
				ssd = "    Ідентифікатор ключа : " + NU_R[i].sUID + "    ______________("+"заповнюється банком"+")\r\n";
				writeF(out, ssd);
				ssd = "    Власник ключа : " + NU_R[i].UsrName+ "\r\n";
				writeF(out, ssd);
				ssd = "    Право підпису : " + NU_R[i].NSign+ "\r\n";
				writeF(out, ssd);
				ssd = "    Відкритий ключ підпису : \r\n";
				writeF(out, ssd);
				ssd = "";
				// The key values are printed in hex, four per line.
				for (int j = 0; j < 4; j++) ssd = ssd + TConv.I2hex(NU_R[i].CS[j]) + " ";
				writeF(out, "    " + ssd + "\r\n");
				ssd = "";
				for (int j = 4; j < 8; j++) ssd = ssd + TConv.I2hex(NU_R[i].CS[j]) + " ";
				writeF(out, "    " + ssd + "\r\n");
				ssd = "";
				for (int j = 8; j < 12; j++) ssd = ssd + TConv.I2hex(NU_R[i].CS[j]) + " ";
				writeF(out, "    " + ssd + "\r\n");
				ssd = "";
				for (int j = 12; j < 16; j++) ssd = ssd + TConv.I2hex(NU_R[i].CS[j]) + " ";
				writeF(out, "    " + ssd + "\r\n");
				ssd="\r\n";
				writeF(out, ssd);
				ssd="\r\n";
				writeF(out, ssd);
			}
			ssd="\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			ssd="    Дані вірні.\r\n";
			writeF(out, ssd);
			ssd="    Керівник організації ___________________________\r\n";
			writeF(out, ssd);
			ssd="                                       (ПІБ)\r\n";
			writeF(out, ssd);
			ssd="\r\n";
			writeF(out, ssd);
			ssd="                             ___________________________\r\n";
			writeF(out, ssd);
			ssd="                                     (Підпис)\r\n";
			writeF(out, ssd);
			out.close();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(MFrame, "Помилка запису файлу " + inif, "Помилка", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Chooses the output file and format for the certificates. With md true and prepare-only keys
	 * it prints through prnCRT by the binding code instead.
	 */
	private void btPrintCertClick(boolean md) {
		if (lb33.isSelected() && md) {prnCRT(String.valueOf(NU_R[0].OD.kp));return;}
		String inif;
		int mode;
		getBankMode();
		boolean printNew=false;
		// Only mode 0 uses the short form. Every other mode prints full certificates.
		switch (bankMode) {
			case 0:break;
			case 1:
			case 2:
			case 22:
				printNew=true;
				break;
			default:
				printNew=true;
		}
		// Modes 10 and 11 write next to the keys, joining the folder text and the file name
		// directly. Other modes write to NOKK/Registrator/Print/<ClientID>.txt.
		if (printNew && (bankMode!=10 && bankMode!=11)) inif=System.getProperty("user.home")+"/"+"NOKK"+"/"+"Registrator"+"/"+"Print"+"/"+ClientID+".txt";
		else inif=tfDir.getText().trim()+ClientID+".txt";
		File ff=new File(inif);
		// Any old file is removed first, because both writers open it with "rw", which does not
		// truncate.
		if (ff.exists()) ff.delete();
		if (printNew) {
			mode=0;
			// A nonzero binding code on the first key selects mode 1, which saves the data under
			// Crt instead of printing.
			if (NU_R != null && NU_R[0].OD != null && NU_R[0].OD.kp != 0) mode = 1;
			saveKeyToFile(inif,mode);
		} else {
			formCert0(inif);
		}
		// Modes 0, 10 and 11 show the file name on the send page. Mode 0 also opens the file,
		// while saveKeyToFile has already opened it for 10 and 11.
		if (bankMode==0 || bankMode==10 || bankMode==11) {
			lb06_.setText("Сертифікати збережені у файл:");
			tf06_.setText(inif);
			tf06_.setVisible(true);
			if (bankMode == 0)  openInNotepad(inif);
		}
	}

	/**
	 * Prints the certificate text through _DrawBill, one page per certificate (66 lines, the
	 * footnote and the separating line), after the user has confirmed the print dialog.
	 */
	private void BillPrint(String text) {
		// The page range and font offset are static fields of _DrawBill, set here before printing.
		_DrawBill DB = new _DrawBill(new JTextArea(text), "8");
		_DrawBill.offsfont = 10;
		_DrawBill.billH = "";
		PrinterJob PJ = PrinterJob.getPrinterJob();
		PJ.setPrintable(DB);
		// Cancelling the print dialog prints nothing.
		if (!PJ.printDialog()) return;
		try {
			// Each pass sets the range fstIdx to lstIdx, at most 68 entries of MyStr, and starts
			// one print job. 150 entries give the ranges 0-68, 68-136 and 136-150.
			for (_DrawBill.fstIdx = 0; _DrawBill.fstIdx < _DrawBill.MyStr.length; _DrawBill.fstIdx = _DrawBill.lstIdx) {
				_DrawBill.lstIdx = Math.min(_DrawBill.fstIdx + 68, _DrawBill.MyStr.length);
				PJ.print();
			}
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(MFrame, VLang.stPrintErr + "\n" + VLang.stViewAndPrint, " Повідомлення ", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens the file in the desktop's default program for its type. A missing file shows a
	 * preparation error instead.
	 */
	private void openInNotepad(String path) {
		try {
			File f=new File(path);
			if (f.exists()) Desktop.getDesktop().open(f);
			else JOptionPane.showMessageDialog(MFrame, "Помилка підготовки сертифіката для роздруківки.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MFrame, "Помилка відкриття файлу " + path, " Повідомлення ", JOptionPane.ERROR_MESSAGE);
		}
	}


	/**
	 * Writes one byte per character of ssd at the current file position. Write errors are ignored.
	 */
	private void writeF(RandomAccessFile out,String ssd) {
		try {
			byte[] data = new byte[ssd.length()];
			UTT.UNICODEtoASCII(ssd,data);
			out.write(data);
		} catch (IOException e) { }
	}

	/**
	 * Place mode: disables the firm id and EDRPOU fields, hides the EDRPOU field where it exists
	 * for mode 0 or less, and sets the five-step titles.
	 */
	private void rbUPlaceClick() {
		if (rbUPlace.isSelected()) {
			getBankMode();
			tfUIdc.setEnabled(false);
			if (bankMode>0) {
				lbOkpo.setEnabled(false);
				tfOkpo.setEnabled(false);
			} else {
				if (lbOkpo!=null) {
					lbOkpo.setVisible(false);
					tfOkpo.setVisible(false);
					}
			}
			pConnectRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 1(із 5). Первинні установки ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
			pKeyGenRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 4(з 5). Створення ключів ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
			pFirmKeySaveRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 5(із 5). Передача запиту в банк ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
		}
	}

	/**
	 * Install and certificate printing take two steps, so the start page title says step 1 of 2.
	 */
	private void rbInstallClick() {
		if (rbInstall.isSelected() || rbCertPr.isSelected()) pConnectRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 1(із 2). Первинні установки ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
	}

	/**
	 * Key-only mode: enables the firm id and EDRPOU fields, focuses the id and sets the four-step
	 * titles on three pages.
	 */
	private void rbUKeysClick() {
		if (rbUKeys.isSelected()) {
			getBankMode();
			tfUIdc.setEnabled(true);
			if (bankMode>0) {
				lbOkpo.setEnabled(true);
				tfOkpo.setEnabled(true);
			} else {
				if (lbOkpo!=null) {
					lbOkpo.setVisible(true);
					tfOkpo.setVisible(true);
				}
			}
			tfUIdc.requestFocus();
			pConnectRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 1(із 4). Первинні установки ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
			pKeyGenRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 2(із 4). Створення ключів ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
			pFirmKeySaveRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 4(із 4). Передача запиту в банк ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
		}
	}

	/**
	 * Shows the selected row's name. The test uses the mode of the row selected before, because
	 * getBankMode refreshes it afterwards.
	 */
	private void cbBanksMFOClick() {
		if (bankMode == 0 || bankMode > 2) {
			lbBanksMFO.setText(" " + MFO[cbBanksMFO.getSelectedIndex()][1] + "  ");
		}
		getBankMode();
	}

	// The upper bits of V_Err hold the facility, the lower 12 bits the error code
	private String VegaErrorSt(Verr E) {
		int f,c,b;
		// For example, V_Err 12492 (0x30CC) gives operation 3 and code 204, which maps to
		// VLang.stVERR204.
		f=E.V_Err>>> 12;
		c=E.V_Err & 0x0FFF;
		b=E.Db_Err;
		return GetForVegaErrorSt(c,f,b,false);
	}
	
	/**
	 * Text for a Vega error: c - error code, f - operation (VF_OPEN, VF_READ, ...), b - database
	 * error. With mode true the advice to contact the bank's support is added.
	 */
	private String GetForVegaErrorSt(int c, int f, int b, boolean mode) {
		String st;
		switch (c) {
			case 204: st = VLang.stVERR204; break;
			case 230: st = VLang.stVERR230; break;
			case 231: st = VLang.stVERR231; break;
			case 232: st = VLang.stVERR232; break;
			case 233: st = VLang.stVERR233; break;
			case 250: st = VLang.stVERR250; break;
			case 251: st = VLang.stVERR251; break;
			case 252: st = VLang.stVERR252; break;
			case 261: st = VLang.stVERR261; break;
			case 271: st = VLang.stVERR271; break;
			case 275: st = VLang.stVERR275; break;
			case 299: st = VLang.stVERR299; break;
			default:
				// Unknown codes show their numbers: c 500, f 2 and b 0 give "Код помилки 500
				// (операція 2).".
				st = "Код помилки " + c;
				if (f != 0) st += " (операція " + f + ")";
				if (b != 0) st += ", помилка бази даних " + b;
				st += ".";
		}
		// VegaErrorSt, the only caller here, passes false.
		if (mode) st += VLang.stVERRspb;
		return st;
	}

	/** Lets the user choose the key folder; a cancelled choice leaves tfDir as it was. */
	private void setPath() {
		String path = getMyPath(tfDir.getText().trim());
		if (path.length() != 0) tfDir.setText(path);
	}

	//**********************************************************
	
	private String getMyPath(String Path) 
	{

    	// Shows a chooser that accepts folders only, starting in Path when that exists. Cancel or
    	// an error (-1) returns an empty string, which setPath treats as no choice.
    	javax.swing.JFileChooser fdial = new javax.swing.JFileChooser();
 
    	fdial.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
    	// set custom button caption
    	fdial.setApproveButtonText("Зберегти");
 
    	fdial.setApproveButtonToolTipText("Вибір каталогу зберігання нових ключів");
    	fdial.setDialogTitle("Вибір каталогу зберігання нових ключів");
    
		// set current dir
		java.io.File out = new java.io.File(Path);
		if (out.exists()) {
			fdial.setCurrentDirectory(new java.io.File(Path));
		}
 
    	int result =fdial.showOpenDialog(this.MFrame);

    	if (result==javax.swing.JFileChooser.CANCEL_OPTION || result==-1) {
        	return "";
      	}

		//get the selected file
		String fn = fdial.getSelectedFile().getPath();
		return fn;
	}
	//**********************************************************
	
	private boolean CheckPW()
	{
	//---     Checking password correctness...
	
	
	if (this.tfPassword.getText().trim().length()<6) {
				// Both entries must have at least 6 characters after trimming. The untrimmed texts
				// must then be equal.
				JOptionPane.showMessageDialog(
				this.MFrame,
				"Пароль повинен бути не менше 6-ти символів !",
				"Перевірка пароля",
				JOptionPane.WARNING_MESSAGE);
		this.tfPassword.requestFocus();
		return false;
	}
    	if (this.tfPasswordX.getText().trim().length()<6) {
				JOptionPane.showMessageDialog(
				this.MFrame,
				"Пароль повинен бути не менше 6-ти символів !",
				"Перевірка пароля",
				JOptionPane.WARNING_MESSAGE);
		this.tfPasswordX.requestFocus();
		return false;
	}

	String pw = this.tfPassword.getText();
	String pw1 = this.tfPasswordX.getText();     

	// The passwords are compared untrimmed, so leading or trailing spaces count.
	if ( ! pw.equals( pw1 ) ) {
				JOptionPane.showMessageDialog(
				this.MFrame,
				"Паролі не збігаються.",
				"Перевірка пароля",
				JOptionPane.WARNING_MESSAGE);
		return false;
	}
	return true;
	}
	
	//**********************************************************
	
	private void GenNewKey()
	{		
		// Clears the key and password fields, leaves only the key field enabled and restarts RBP,
		// stopping any earlier instance first.
		this.tfPassword.setText("");
  		this.tfPasswordX.setText("");  
		this.tfKeyNew.setText("");
  		this.tfKeyNew.setEnabled(true);
	
  		this.tfPassword.setEnabled(false);
		this.tfPasswordX.setEnabled(false);
		this.tfKeyNew.setBackground( java.awt.Color.lightGray );
 		
		this.RBP_stop();
		
		this.RBP = new RandBytePick();
		this.RBP.start();    	
	}
	
	//**********************************************************
		
	public void RBP_stop()
	{
		// RBP stopping
		try {
			// stop is followed by join, which waits for the thread to end before RBP is dropped.
			// Errors are ignored.
			if ( ! (this.RBP == null) ) {
   				this.RBP.stop();
				this.RBP.join();		
    			this.RBP = null;
			}
		}	catch (Exception e) {}
	
	}
	
	//**********************************************************
	
	private void StopGenNewKey()
	{
  		// Performs the same field reset as GenNewKey, but only stops RBP without starting a new
  		// one.
  		this.tfPassword.setText("");
		this.tfPasswordX.setText("");
        	this.tfKeyNew.setText("");
			
  		this.tfKeyNew.setEnabled(true);	
		this.tfPassword.setEnabled(false);
		this.tfPasswordX.setEnabled(false);
		this.tfKeyNew.setBackground( java.awt.Color.lightGray );
		// stop RBP
		this.RBP_stop();		
	}
	
	//**********************************************************	
		
	// Account add
	private void btAddACCClick()
	{			
		// Validates the firm, contact and account fields in order. It then appends one row to all
		// five list models and saves the details file.
		String s = "";
		int idx = this.modACC.getSize();
		if (idx>15) {
			JOptionPane.showMessageDialog(
			this.MFrame,
			"Максимальна кількість рахунків не може перевищувати 15.",
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
    		this.tfACC.requestFocus();
			return;
		}

		// Name and OKPO are required. Focus goes to OKPO first when it is empty.
		if (this.tfFirmName.getText().trim().length() == 0 || this.tfFirmOKPO.getText().trim().length()==0) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Не всі необхідні поля заповнені.",
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			if (this.tfFirmOKPO.getText().trim().length() == 0 )  {
				this.tfFirmOKPO.requestFocus();
			} else {
    			this.tfFirmName.requestFocus();
			}
			return;
		}
			
		// Positive modes also require the address and phone.
		if (this.bankMode > 0) {
			if ( this.tfYurAdr.getText().trim().length() == 0 || this.tfPhone.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(
				this.MFrame,	
				"Не всі необхідні поля заповнені.",
				" Повідомлення ",
				JOptionPane.WARNING_MESSAGE);
				if (this.tfYurAdr.getText().trim().length() == 0 )  {
					this.tfYurAdr.requestFocus();
				} else {
    				this.tfPhone.requestFocus();
				}
				return;
			}
			s = this.tfMFO_P.getText().trim();
			// A visible MFO_P field must be filled, except in mode 353575.
			if (s.length() == 0 && this.tfMFO_P.isVisible() && this.bankMode != 353575) {
				JOptionPane.showMessageDialog(
				this.MFrame,	
				"Не всі необхідні поля заповнені.\n(" + this.lbMFO_P.getText().trim() + ")",
				" Повідомлення ",
				JOptionPane.WARNING_MESSAGE);
				this.tfMFO_P.requestFocus();
				return;
			}
			// A filled code must have 6 characters and start with '3'. "300205" passes, while
			// "30020" and "400205" fail.
			if ( (s.length() != 6 || s.charAt(0) != '3' ) && s.length()>0) {
				JOptionPane.showMessageDialog(
				this.MFrame,	
				"Неправильно заповнено поле '" + this.tfMFO_P.getName().trim() + "'!",
				" Повідомлення ",
				JOptionPane.WARNING_MESSAGE);
				this.tfMFO_P.requestFocus();
				return;
			}
		}
			
		if (this.tfACC.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Не всі необхідні поля заповнені.",
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			this.tfACC.requestFocus();
			return;
		}		
	
			
		/*     IBAN check */
		
		boolean check = false;
		// The account key is checked against the bank's own code when MFO_P is absent or empty,
		// and against MFO_P otherwise.
		if ( this.tfMFO_P == null ) {
			check = true;
		} else {
			if  ( this.tfMFO_P.getText().trim().length() == 0) {
				check = true;
			}
		}
		
		// The bank code inside the IBAN must equal the selected row's code.
		String chkMFO = IBANtools.GetMFO( this.tfACC.getText().trim() );
		if ( !chkMFO.equals( MFO[ cbBanksMFO.getSelectedIndex() ][0] ) ) {
			javax.swing.JOptionPane.showMessageDialog(
			this.MFrame,
			"МФО банку в ІБАН не збігається з поточним\n" + MFO[ cbBanksMFO.getSelectedIndex() ][0],
			"Помилка",
			javax.swing.JOptionPane.WARNING_MESSAGE);	
			this.tfACC.requestFocus();
			return;
		}
		
		if ( ! IBANtools.CheckIBAN( this.tfACC.getText().trim() ) ) {
			javax.swing.JOptionPane.showMessageDialog(
			this.MFrame,
			"Помилка контрольного розряду ІБАН\n" + IBANtools.GetPrintIBAN( this.tfACC.getText().trim() ),
			"Помилка",
			javax.swing.JOptionPane.WARNING_MESSAGE);
			this.tfACC.requestFocus();
			return;
		}
		
		
		
		if ( check ) {		

			String acc = IBANtools.GetAcc( this.tfACC.getText().trim() );
			// The bank code is the first six characters of lbBankMFO1.
			String mfo = this.lbBankMFO1.getText().substring(0, 6).trim();
					
			if ( ChkKey.ChkAcc(acc , mfo) != ' ' ) {
				javax.swing.JOptionPane.showMessageDialog(
				this.MFrame,
				"Помилка ключування МФО & Рахунок.\n" + acc + " & " + mfo,
				"Помилка",
				javax.swing.JOptionPane.WARNING_MESSAGE);
				this.tfACC.requestFocus();
				return;
			}
			
		} else {
		
			String acc = IBANtools.GetAcc( this.tfACC.getText().trim() );
			String mfo = this.tfMFO_P.getText().trim();
			
					
			if ( ChkKey.ChkAcc(acc , mfo) != ' ' ) {
				javax.swing.JOptionPane.showMessageDialog(
				this.MFrame,
				"Помилка ключування МФО & Рахунок.\n" + acc + " & " + mfo,
				"Помилка",
				javax.swing.JOptionPane.WARNING_MESSAGE);
				this.tfACC.requestFocus();
				return;
			}
		}
		
		if ( ChkKey.ChkOkpo(this.tfFirmOKPO.getText().trim()) != ' ' ) {
			javax.swing.JOptionPane.showMessageDialog(
			this.MFrame,
			"Помилка в коді ЄДРПОУ !",
			"Помилка",
			javax.swing.JOptionPane.WARNING_MESSAGE);
			this.tfFirmOKPO.requestFocus();
			return;
		}

		// With a branch code the row reads "IBAN (code)". PrepareKeys later splits it at the
		// parenthesis.
		if ( this.bankMode > 0) {
			if ( this.tfMFO_P.getText().trim().length() > 0 ) {
	    		this.modACC.addElement( this.tfACC.getText().trim() + " (" + this.tfMFO_P.getText() + ")" );
			} else {
	    		this.modACC.addElement( this.tfACC.getText().trim() );			
			}
		} else {
	    	this.modACC.addElement( this.tfACC.getText().trim() );
		}
		
		// New accounts start with currency "UAH 980", which btValChange can change.
		this.modVal.addElement("UAH 980");
		// Names longer than 38 characters are cut to 38.
		if ( this.tfFirmName.getText().trim().length()>38 ) {
   			this.modFirmName.addElement( this.tfFirmName.getText().trim().substring(0,38) );
		} else {
	     	this.modFirmName.addElement( this.tfFirmName.getText().trim() );
		}

		// The file is saved before the OKPO and signature rows are added. The saved summary uses
		// only accounts and currencies, which are already in place.
		this.saveClientData();		

  		this.modFirmOKPO.addElement( this.tfFirmOKPO.getText().trim() );
    	// The row text ends with the chosen count, which later code parses from the last
    	// character.
    	this.modFirmSigns.addElement( "Підписів за рахунком " + this.cbFirmSigns.getItemAt( this.cbFirmSigns.getSelectedIndex()).toString().trim() );
   		
		if ( this.tfMFO_P != null ) this.tfMFO_P.setText("");
		this.tfACC.setText("");	
		this.tfACC.requestFocus();
	}
	
	//**********************************************************

// Account delete	
	private void btDelACCClick()
	{
	    
		// Needs a non-empty list and a selected row. "Так" (index 0, equal to YES_OPTION) removes
		// that row from all five models and rewrites the details file.
		if (this.modACC.getSize() == 0) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		int idx = this.lsACC.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
			

		String accName =  this.modACC.getElementAt(idx) .toString() + " (" + this.modVal.getElementAt(idx).toString() + ")";
		
		Object[] options = {"Так", "Ні"};
		int sel = JOptionPane.showOptionDialog(this.MFrame,
				"Видалити рахунок: " + accName + " ?",
				" Питання ",
    				JOptionPane.DEFAULT_OPTION,
    				JOptionPane.QUESTION_MESSAGE,
    				null,
    				options,
    				options[0]);		
		
		if (sel == JOptionPane.YES_OPTION) {		
			this.modACC.remove(idx);
			this.modVal.remove(idx);
			this.modFirmName.remove(idx);
			this.modFirmOKPO.remove(idx);
			this.modFirmSigns.remove(idx);
			this.tfACC.requestFocus();
			this.saveClientData();
		}
		
	}
	
	//**********************************************************
	
	// Firm name change
		
	private void btFirmNameChangeClick()
	{
		// Only the name list changes, and the details file is not rewritten.
		int idx = this.lsFirmName.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		// showdialog
		MyDialWindow mm = new MyDialWindow(this.MFrame, 
							"Зміна назви організації", 
							this.modFirmName.elementAt(idx).toString().trim(), 
							38, 0);
		mm.setLocationRelativeTo( this.MFrame);
		mm.setVisible(true);

		// The modal dialog has returned by this point. An empty answer means it was cancelled or
		// closed.
		if ( mm.Ans.trim().length() != 0 ) {
			this.modFirmName.setElementAt( mm.Ans.trim(), idx);
		}
		mm = null;
	}
	
	//**********************************************************
	
		
	private void btFirmOKPOChangeClick()
	{
		
		// Edits the selected code through a digits-only dialog of up to 10 characters, which
		// refuses an invalid EDRPOU.
		int idx = this.lsFirmOKPO.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,	
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		// showdialog
		MyDialWindow mm = new MyDialWindow(this.MFrame, 
							"Зміна коду ОКПО", 
							this.modFirmOKPO.elementAt(idx).toString().trim(),
							10, 3);
		mm.setLocationRelativeTo( this.MFrame);
		mm.setVisible(true);

		if ( mm.Ans.trim().length() != 0 ) {
			this.modFirmOKPO.setElementAt( mm.Ans.trim(), idx);
	
		}
		mm = null;

	}
	
	//**********************************************************
	
			
	private void btFirmSignsChangeClick()
	{
		
		// The current count is the last character of the row text. The dialog preselects index
		// count minus 1, so a row ending in 3 preselects "3".
		int idx = this.lsFirmSigns.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		// получ строку
		String vall = this.modFirmSigns.elementAt(idx).toString().trim();
		// выцепить чиселку
		int si = Integer.parseInt( vall.substring( vall.length()-1) ); 		
		// showdialog
		MyDialWindow mm = new MyDialWindow(this.MFrame, 
											"Зміна кількості підписів", 
											si - 1, 
											2);
		mm.setLocationRelativeTo( this.MFrame);
		mm.setVisible(true);

		if ( mm.Ans.trim().length() != 0 ) {
			this.modFirmSigns.setElementAt( mm.Ans.trim(), idx);	
		}
		mm = null;
	}
	
	//**********************************************************

	// change val
	
	private void btValChangeClick()
	{
		
		// Offers the currencies from vn. A chosen one replaces the row, and the details file is
		// rewritten.
		int idx = this.lsVal.getSelectedIndex();
		if (idx == -1 ) {
			JOptionPane.showMessageDialog(
			this.MFrame,
			"Об'єкт не вибрано !",			
			" Повідомлення ",
			JOptionPane.WARNING_MESSAGE);
			return;
		}
				
		// showdialog
		MyDialWindow mm = new MyDialWindow(this.MFrame,
											"Зміна коду валюти", 
											this.vn,  
											1);

		mm.setLocationRelativeTo( this.MFrame);
		mm.setVisible(true);
		
		if ( mm.Ans.trim().length() != 0 ) {
			this.modVal.setElementAt( mm.Ans , idx);
			this.saveClientData();
		}
		mm = null;
	}

	/**
	 * Creates or prepares one key after checking the position, the name parts and the folder. Each
	 * success fills a free NU slot and adds an entry to the key list.
	 */
	private void btStartGenClick() {
		String KeyOwnerX = tfKeyOwnerX.getText().trim();
		if (KeyOwnerX.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Поле 'Посада' не заповнено.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfKeyOwnerX.requestFocus();
			return;
		}

		String Fam = tfFam.getText().trim();
		if (Fam.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не всі необхідні поля заповнені.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfFam.requestFocus();
			return;
		}
		String Name = tfName.getText().trim();
		if (Name.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не всі необхідні поля заповнені.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfName.requestFocus();
			return;
		}
		String Otch = tfOtch.getText().trim();
		if (Otch.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не всі необхідні поля заповнені.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfOtch.requestFocus();
			return;
		}
		// keyPath is taken from the field and saved once checkPath accepts it.
		keyPath = tfDir.getText().trim();
		if (keyPath.length() == 0) {
			JOptionPane.showMessageDialog(MFrame, "Не вказаний каталог збереження ключа.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			tfDir.requestFocus();
			return;
		}
		if (!checkPath()) {
			return;
		}
		saveKeyPath();
		String MPath = keyPath + "/";
		// Only real key creation needs an existing folder.
		if (!lb33.isSelected()) {
			File MFl = new File(MPath);
			if (!MFl.exists() || !MFl.isDirectory()) {
				JOptionPane.showMessageDialog(MFrame, "Некоректне ім'я каталогу або каталог відсутній.",
						" Повідомлення ", JOptionPane.WARNING_MESSAGE);
				tfDir.requestFocus();
				return;
			}
		}
		// Uses the first free NU slot. With all 15 slots taken it returns without a message.
		int iddx = -1;
		for (int i = 0; i < NU.length; i++) {
			if (NU[i] == null) {
				iddx = i;
				break;
			}
		}
		if (iddx == -1) {
			return;
		}

		String msst = KeyOwnerX + " " + Fam + " " + Name.substring(0, 1).toUpperCase() + "."
				+ Otch.substring(0, 1).toUpperCase() + ".";

		if (msst.length() > 40) {
			msst = msst.substring(0, 40);
		}

		mm = null;

		String st_mm = "";
		// st_mm is "без підпису" for index 0, and the index as text otherwise.
		if (cbNumSignX.getSelectedIndex() != 0) {
			st_mm = "" + cbNumSignX.getSelectedIndex();
		} else {
			st_mm = "без підпису";
		}

		// Positive modes other than 353575 ask for owner details. Cancelling that dialog stops
		// here.
		if (bankMode > 0 && bankMode != 353575) {
			OD = new OwnerData(
					MFrame,
					"Дані про власника",
					cbNumSignX.getSelectedIndex(),
					new ImageIcon(CliBRegApplication.class.getResource("logo/yes.png")),
					new ImageIcon(CliBRegApplication.class.getResource("logo/remove.png")),
					bankMode,
					new ImageIcon(CliBRegApplication.class.getResource("logo/plus.png")),
					new ImageIcon(CliBRegApplication.class.getResource("logo/remove.png")),
					lbBankMFO1.getText().substring(0, 6).trim()
			);

			if (tfKeyOwnerX != null && tfFam != null) {
				OD.setData(tfKeyOwnerX.getText().trim(), tfFam.getText().trim(), tfName.getText().trim(), tfOtch.getText().trim());
			}
			OD.setVisible(true);
			if (!OD.status) {
				return;
			}
		}

		// From here the prepare-only choice is locked. btDelGenClick unlocks it when the list
		// becomes empty.
		lb33.setEnabled(false);

		if (lb33.isSelected()) {
			// Prepare-only uses the window built without arguments, and no folder is involved.
			mm = new MyGSKWindow();

		} else {

			MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			mm = new MyGSKWindow(MFrame, "Створення секретного ключа", Fn_15, FontFactory.getInstance().getFontType1(), msst, st_mm);
			mm.setLocationRelativeTo(MFrame);
			mm.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// The runner thread calls StartThread on the window and re-enables its key field
			// afterwards, while the window is shown.
			Thread runner = new Thread() {
				@Override
				public void run() {
					mm.tfKeyNewX.setEnabled(false);
					mm.StartThread();
					mm.tfKeyNewX.setEnabled(true);
					mm.tfKeyNewX.requestFocus();
					mm.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			};
			runner.start();
			mm.setVisible(true);
		}

		// A null RBX means no key material came back, so no slot is used.
		if (mm.RBX != null) {
			NU[iddx] = new NewUser();
			NU[iddx].UsrName = msst;
			NU[iddx].Psw = mm.Passw;
			NU[iddx].NSign = cbNumSignX.getSelectedIndex();
			NU[iddx].RK = mm.RBX;
			NU[iddx].OD = OD;
			if (!lb33.isSelected()) {
				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// Key UIDs follow the client UID: UID 1000 in slot 2 gives 1003.
				NU[iddx].UID = UID + iddx + 1;

				try {
					V.CreateKey(MPath, NU[iddx]);

					// Mode 10 uses the key id as the identification code when none was entered.
					if (getBankMode() == 10 && NU[iddx].OD.StfInn.isEmpty()) {
						NU[iddx].OD.StfInn = NU[iddx].sUID;
					}

				} catch (Verr E) {
					MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					JOptionPane.showMessageDialog(MFrame, VegaErrorSt(E), "Помилка", JOptionPane.ERROR_MESSAGE);
					// A failed creation frees the slot again.
					NU[iddx] = null;
					mm = null;
					return;
				}

				MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			} else {
				// A prepared key gets UID 0 and its slot index as its id, which btDelGenClick
				// parses back. Only one key can be prepared.
				NU[iddx].UID = 0;
				NU[iddx].sUID = "" + iddx;
				btStartGen.setEnabled(false);
			}
			// The entry ends with "UID " and the id, which deletion reads back.
			modGenKey.addElement(UTT.AllignToMax(NU[iddx].UsrName, 40, ' ') + " " + "Право підпису" + " "
					+ NU[iddx].NSign + " UID " + NU[iddx].sUID);
			Set_lbStatusLine();
			if (!btNext.isEnabled()) {
				btNext.setEnabled(true);
			}
			tfKeyOwnerX.setText("");
			tfFam.setText("");
			tfName.setText("");
			tfOtch.setText("");
			tfKeyOwnerX.requestFocus();
		}
		mm = null;
	}

	private void Set_lbStatusLine() {
		if (lb33.isSelected()) {
			// Shows the count against the limit: 1 when preparing, otherwise NU.length, which is
			// 15. Three created keys give "3 з 15 створено.".
			lbStatusLine.setText("" + modGenKey.size() + " з " + 1 + " підготовлено.");
		} else {
			lbStatusLine.setText("" + modGenKey.size() + " з " + NU.length + " створено.");
		}
	}

	private void btDelGenClick() {
		// Needs a selected entry. Answering "Ні" (index 1) keeps the key.
		int idxx = lsGenKey.getSelectedIndex();
		if (idxx == -1) {
			JOptionPane.showMessageDialog(MFrame, "Не обрано жодного ключа !", "Попередження", JOptionPane.WARNING_MESSAGE);
			return;
		}

		Object[] options = {"Так", "Ні"};
		int sel = JOptionPane.showOptionDialog(MFrame, "Видалити вибраний ключ?", " Питання ",
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		if (sel == 1) {
			return;
		}

		if (!lb33.isSelected()) {

			// the list entry ends with the 8-character UID, which is also the key file name
			String stDelK = modGenKey.elementAt(idxx).toString().trim();
			stDelK = stDelK.substring(stDelK.length() - 8, stDelK.length());
			for (int i = 0; i < NU.length; i++) {
				if (NU[i] != null && NU[i].sUID.trim().equals(stDelK.trim())) {
					NU[i] = null;
					break;
				}
			}
			String MPath = tfDir.getText().trim() + "/" + stDelK + ".key";
			File MFl = new File(MPath);
			if (MFl.exists() && !MFl.isDirectory()) {
				try {
					MFl.delete();
				} catch (Exception e) {
				}
			}

		} else {
			// A prepared key stores its slot index as the last word of its entry, so that slot of
			// NU is cleared and creating a key is allowed again.
			String stDelK = modGenKey.elementAt(idxx).toString().trim();
			int pos = stDelK.lastIndexOf(" ") + 1;
			int ind = Integer.valueOf(stDelK.substring(pos));
			NU[ind] = null;
			btStartGen.setEnabled(true);
		}
		modGenKey.remove(idxx);
		Set_lbStatusLine();

		// With no keys left, Next is disabled and prepare-only is unlocked, except in mode 353575.
		if (modGenKey.size() == 0) {
			btNext.setEnabled(false);
			if (bankMode != 353575) {
				lb33.setEnabled(true);
			} else {
				lb33.setEnabled(false);
			}
		}
	}

	/**
	 * Deletes the key file of every listed entry from the folder now shown in tfDir. The list and
	 * NU are reset when PrepareKeys runs again.
	 */
	private void DelAllKeys() {
		for (int i = 0; i < modGenKey.size(); i++) {
			String stDelK = modGenKey.elementAt(i).toString().trim();
			stDelK = stDelK.substring(stDelK.length() - 8, stDelK.length());
			String MPath = tfDir.getText().trim() + "/" + stDelK + ".key";
			File MFl = new File(MPath);
			if (MFl.exists() && !MFl.isDirectory()) {
				try {
					MFl.delete();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Creates the proxy dialog once and fills it from cfgP and Pass. The port defaults to "08080",
	 * which parses to 8080, and authorization is checked when a login is stored. It also wires the
	 * controls. With view true it then shows the dialog; init passes false only to prepare it.
	 */
	private void setProxy(boolean view) {
		if (setProxy == null) {
			if (view) {
				MFrame.setCursor(Frame.WAIT_CURSOR);
			}
			setProxy = new SetProxy(MFrame, "Установки проксі");
			setProxy.tfCAddress.setText(cfgP.getProperty("IP", ""));
			setProxy.tfCPort.setText(cfgP.getProperty("Port", "08080"));
			setProxy.tfLogin.setText(cfgP.getProperty("Login", ""));
			setProxy.tfPass.setText(Pass);
			// ProxyAct is stored as "true" or "false", and Boolean.valueOf treats any other text
			// as false.
			setProxy.cbCUseProxy.setSelected(Boolean.valueOf(cfgP.getProperty("ProxyAct", "false")));

			if (setProxy.tfLogin.getText().length() > 0) {
				setProxy.cbAutho.setSelected(true);
			} else {
				setProxy.cbAutho.setSelected(false);
			}

			rbSetProxyClick();
			rbSetProxyAuthoClick();

			// These listeners are added only once, because the dialog is created only once.
			setProxy.cbCUseProxy.addActionListener(new _REvent(23));
			setProxy.cbAutho.addActionListener(new _REvent(24));
			setProxy.btOk.addActionListener(new _REvent(25));

			setProxy.tfLogin.addKeyListener(new _REventKey(0));
			setProxy.tfPass.addKeyListener(new _REventKey(0));
		}
		if (view) {
			MFrame.setCursor(Frame.DEFAULT_CURSOR);
			setProxy.setLocationRelativeTo(MFrame);
			setProxy.setVisible(true);
		}
	}

	/** Shows the help text of the page now on screen (MyIdx). */
	private void btHelpClick() {
		String help;
		switch (MyIdx) {
			case 2: help = rbUKeys.isSelected() ? VLang.helpS2_1 : VLang.helpS2; break;
			case 3: help = VLang.helpS3; break;
			case 4:
			case 9:
			case 10: help = VLang.helpS4; break;
			case 5:
			case 11:
			case 17:
			case 44:
			case 55: help = VLang.helpS5; break;
			case 18: help = VLang.helpS18; break;
			case 19: help = VLang.helpS19; break;
			default: help = VLang.helpS0;
		}
		JTextArea ta = new JTextArea(help, 15, 60);
		ta.setLineWrap(true);
		ta.setWrapStyleWord(true);
		ta.setEditable(false);
		ta.setFont(FontFactory.getInstance().getFontType1());
		JOptionPane.showMessageDialog(MFrame, new JScrollPane(ta), VLang.stHelp, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Shows the about dialog with the version string and the program icon.
	 */
	private void btAboutClick() {
		MyAbout1 dlgA = new MyAbout1(MFrame, "Про Програму", UTT.vers, " (18.10.2019)",
				new ImageIcon(CliBRegApplication.class.getResource("nokk.gif")));
		dlgA.setLocationRelativeTo(MFrame);
		dlgA.setVisible(true);
	}

    /**
     * Checks the details page. mode true is the place page with its account list, and mode false
     * the key-only page with one account field. A failure shows a message, focuses a field and
     * returns false.
     */
    private boolean CheckAffFill(boolean mode)
    {

        // Place mode needs at least one account.
        if ((modACC.size()==0)&&mode) {
            JOptionPane.showMessageDialog(MFrame,
                    "Не всі необхідні поля заповнені.", " Повідомлення ", 2);
            if (tfACC.getText().trim().length()==0) tfACC.requestFocus();
            else btAddACC.requestFocus();

            return false;
        }

        if ((tfFirmName.getText().trim().length()!=0)&&
                (tfFirmOKPO.getText().trim().length()!=0))
        {
            // Names above 38 characters are refused.
            if (tfFirmName.getText().trim().length()>38)
            {
                JOptionPane.showMessageDialog(MFrame,
                        "Перевищення довжини поля 'Назва'.", " Повідомлення ", 2);
                tfFirmName.requestFocus();
                return false;
            }

            if (ChkKey.ChkOkpo(tfFirmOKPO.getText().trim()) != ' ')
            {
                JOptionPane.showMessageDialog(MFrame,
                        "Помилка в коді ЄДРПОУ !", " Повідомлення ", 2);
                tfFirmOKPO.requestFocus();
                return false;
            }

            if (mode)
            {
                int idx = modACC.size();

                // Each row's account plus currency must not occur in the joined text of the other
                // rows. Two rows with the same IBAN and "UAH 980" give the same string and are
                // refused.
                for (int i = 0; i < idx; i++)
                {
                    String strr = modACC.elementAt(i).toString().trim()+modVal.elementAt(i).toString().trim();
                    String stt = "";

                    for (int j=0; j < idx; j++)
                    {
                        if (i != j)
                        {
                            stt = stt + modACC.elementAt(j).toString().trim()+modVal.elementAt(j).toString().trim();
                        }
                    }

                    if (stt.indexOf(strr) != -1)
                    {
                        JOptionPane.showMessageDialog(MFrame,
                                "Кілька однакових рахунків мають однакові коди валют", "Помилка", 2);
                        return false;
                    }
                }

                // The firm signature count, 1 to 4, comes from the combo.
                short NSig = (short)Integer.parseInt(cbFirmSigns.getSelectedItem().toString().trim());
                String stsi;
                short NSii;

                // No account may need more signatures than the firm. With a firm count of 2, a row
                // ending in 3 is refused.
                for (int k=0; k<modFirmSigns.size(); k++)
                {
                    stsi = modFirmSigns.elementAt(k).toString().trim();
                    NSii = (short)Integer.parseInt(stsi.substring(stsi.length()-1));

                    if (NSii > NSig)
                    {
                        JOptionPane.showMessageDialog(MFrame,
                                "Кількість підписів за рахунком перевищує\n" +
                                        "кількість підписів з організації", "Помилка", 2);
                        return false;
                    }
                }
            }
            else
            {

                // The key-only page in modes 1, 10 and 11 needs nothing more. Other modes require
                // both the account and the currency code.
                if ((bankMode == 10)||(bankMode == 11)||(bankMode == 1))
                {
                    if (rbUKeys.isSelected()) return true;
                }
                if ((tfACC1.getText().trim().length()==0)||(tfvcode.getText().trim().length()==0))
                {
                    JOptionPane.showMessageDialog(MFrame,
                            "Не всі необхідні поля заповнені.", " Повідомлення ", 2);
                    if (tfACC1.getText().trim().length()==0) tfACC1.requestFocus();
                    else if (tfvcode.getText().trim().length()==0) tfvcode.requestFocus();

                    return false;
                }
            }

        }
        else
        {
            // When name or OKPO is missing, focus goes to OKPO, then to the name, then to the add
            // button.
            JOptionPane.showMessageDialog(MFrame,
                    "Не всі необхідні поля заповнені.", " Повідомлення ", 2);
            if (tfFirmOKPO.getText().trim().length()==0) tfFirmOKPO.requestFocus();
            else if (tfFirmName.getText().trim().length()==0) tfFirmName.requestFocus();
            else btAddACC.requestFocus();

            return false;
        }
        return true;
    }

    private void SetTextArea()
    {
        taFirm.setText("");
        taFirm.append("МФО банку: "+lbBankMFO1.getText().substring(0, 6)+"\n");
        taFirm.append("Назва банку: "+MFO[cbBanksMFO.getSelectedIndex()][1].trim()+"\n");
        taFirm.append("Назва організації: "+tfFirmName.getText().trim()+"\n");
        taFirm.append("Код ЄДРПОУ: "+tfFirmOKPO.getText().trim()+"\n");
        taFirm.append("  Кількість підписів".trim() + ": " +
                cbFirmSigns.getSelectedItem().toString().trim() + "\n");
        taFirm.append("Кількість рахунків: "+modACC.size()+"\n\n");

        for (int i=0; i < modACC.size(); i++)
        {
            taFirm.append("\n");
            taFirm.append("Рахунок: "+modACC.elementAt(i).toString().trim()+"\n");
            taFirm.append("Код валюти: "+modVal.elementAt(i).toString().trim()+"\n");
            taFirm.append("Підписи : "+modFirmSigns.elementAt(i).toString().trim()+"\n");
            taFirm.append("Назва організації : "+modFirmName.elementAt(i).toString().trim()+"\n");
            taFirm.append("Код ЄДРПОУ підприємства : "+modFirmOKPO.elementAt(i).toString().trim()+"\n");
        }

        // The caret goes back to 0 so the review text shows from the top.
        taFirm.setCaretPosition(0);
    }

    private void PrepareKeys()
    {
        // Builds AI_F and AS from the details page, except in key-only mode with bankMode 0 or
        // less.
        if (!rbUKeys.isSelected() || (rbUKeys.isSelected() &&
                (bankMode > 0)))
        {
            AI_F = new AccInfo();
            AI_F.CliName = tfFirmName.getText().trim();
            AI_F.Okpo = tfFirmOKPO.getText().trim();
            AI_F.NSign = (short)Integer.parseInt(cbFirmSigns.getSelectedItem().toString().trim());
            // A subdivision sends "0000000000" as the firm code.
            if ((cbKorp != null) && (cbKorp.isSelected())) AI_F.Okpo = "0000000000";
            AS = new AccStruct[modACC.size()];
            for(int i = 0; i < AS.length; i++)
            {
                AS[i] = new AccStruct();
                AS[i].AI_Acc = new AccInfo();
                AS[i].AI_Acc.CliName = modFirmName.elementAt(i).toString().trim();
                AS[i].AI_Acc.Okpo = modFirmOKPO.elementAt(i).toString().trim();
                String stsi = modFirmSigns.elementAt(i).toString().trim();
                AS[i].AI_Acc.NSign = (short)Integer.parseInt(stsi.substring(stsi.length()-1));
                // The characters from index 4 of "UAH 980" give "980".
                AS[i].AI_Acc.Acc.Val=modVal.elementAt(i).toString().substring(4).trim();
                String acc=modACC.elementAt(i).toString().trim();

                // an account may carry a sub-account in parentheses: "IBAN (sub)"
                int pos=acc.indexOf("(");

                // An entry "IBAN (300205)" splits at the parenthesis into the IBAN and the
                // sub-account "300205".
                if (pos==-1)
                {
                    AS[i].AI_Acc.IBANcrc=IBANtools.GetCRC(acc.trim());
                    AS[i].AI_Acc.Acc.Acc=IBANtools.GetAcc(acc.trim());
                }
                else
                {
                    AS[i].AI_Acc.IBANcrc=IBANtools.GetCRC(acc.substring(0, pos).trim());
                    AS[i].AI_Acc.Acc.Acc=IBANtools.GetAcc(acc.substring(0, pos).trim());
                    AS[i].AI_Acc.Acc.Acc=acc.substring(0, pos).trim();
                    AS[i].AI_Acc.Acc.Sub=acc.substring(pos+1, acc.length()-1).trim();
                }

                AS[i].AE=new AccExt[modACC.getSize()];
                for(int i1 = 0; i1 < modACC.getSize(); i1++)
                {
                    AS[i].AE[i1]=new AccExt();
                    AS[i].AE[i1].Val=modVal.elementAt(i).toString().substring(4).trim();
                    acc=modACC.elementAt(i).toString().trim();

                    pos=acc.indexOf("(");
                    if (pos==-1)
                    {
                        AS[i].AE[i1].Acc=IBANtools.GetAcc(acc.trim());
                    }
                    else
                    {
                        AS[i].AE[i1].Acc=IBANtools.GetAcc(acc.substring(0, pos).trim());
                        AS[i].AE[i1].Sub=acc.substring(pos+1, acc.length()-1).trim();
                    }
                }
            }
        }

        // NU gets 15 empty slots, the key limit shown on the status line.
        NU = new NewUser[15];

        modGenKey.clear();
        Set_lbStatusLine();
        // The items are rebuilt from scratch because the firm count may differ on each visit.
        cbNumSignX.removeAllItems();
        cbNumSignX.addItem("без підпису");
        cbNumSignX.addItem("1");
        // In place mode the signature choices stop at the firm count, so 3 gives none, 1, 2 and 3.
        // Key-only mode offers all four.
        if (!rbUKeys.isSelected())
            switch (AI_F.NSign)
            {
                case 2: cbNumSignX.addItem("2");
                    break;
                case 3: cbNumSignX.addItem("2");
                    cbNumSignX.addItem("3");
                    break;
                case 4: cbNumSignX.addItem("2");
                    cbNumSignX.addItem("3");
                    cbNumSignX.addItem("4");
                    break;
            }
        else
        {
            cbNumSignX.addItem("2");
            cbNumSignX.addItem("3");
            cbNumSignX.addItem("4");
        }
        cbNumSignX.setSelectedIndex(1);

    }

    private boolean GetBanks1()
    {
        // Fills MFO with one row and always reports success. Its column 4 value "1" sets bankMode
        // 1.
        MFO=new String[1][5];
        MFO[0][0]="380645";
        MFO[0][1]="АТ \"Демо\"";
        MFO[0][2]="www.demo-host.example";
        MFO[0][3]="9997"; //port backAPP
        MFO[0][4]="1";   //id map

        return true;
    }

    private boolean GetBanks()
    {
        // Same five-column layout with one row in mode 10.
        MFO=new String[1][5];
        MFO[0][0]="380645";
        MFO[0][1]="ДЕМО";
        MFO[0][2]="203.0.113.10";
        MFO[0][3]="09997"; //port backAPP
        MFO[0][4]="10";   //id map

        return true;
    }

    private boolean GetBanks12()
    {
        // Two rows, in modes 1 and 22.
        MFO=new String[2][5];
        MFO[0][0]="300205";
        MFO[0][1]="Отделение 1";
        MFO[0][2]="192.168.0.12";
        MFO[0][3]="9997";
        MFO[0][4]="1";

        MFO[1][0]="380003";
        MFO[1][1]="Отделение 2";
        MFO[1][2]="127.0.0.1";
        MFO[1][3]="9997";
        MFO[1][4]="22";

        return true;
    }

    private boolean ConnectToDataBase()
    {
        // SR is set to null first, so a new SendRecv is created on every connect. HTTPConnect then
        // sets its server and proxy fields. The method always returns true.
        SR=null;
        if ((SR==null)||(!flConnect)) SR = new SendRecv();
        HTTPConnect();
        return true;
    }


    private boolean GetID()
    {
        try {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Creates V over SR, then reads the client UID and its id bytes.
            V= new Vega_2(SR, "c:\\IPAVAL01.key", null);

            bIDleng=8;

            bIDCard=new byte[bIDleng];
            Arrays.fill(bIDCard, (byte)32);
            UID=V.GetUID();
            Id=V.GetId(UID);

            // The String(byte[], int) constructor maps each byte to one character with high byte
            // 0.
            ClientID=(new String(Id, 0));
            bIDCard=Id;
            // From here on SR carries the client id.
            SR.setClientID(Id);
        }
        catch(Verr E) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JOptionPane.showMessageDialog(MFrame,
                    VegaErrorSt(E),"Помилка перевірки ключа", 0);

            return false;
        }
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return true;
    }

    /**
     * Deletes files whose names contain filtr and that are older than the age limit below, but
     * only when the folder holds at least 100 entries. path must end with a separator, because
     * names are appended directly. Errors are ignored.
     */
    private void delOldDataFiles(String path, String filtr)
    {
        try{

            File fl;
            File A = new File(path);

            String [] AL=A.list();
            // A missing folder gives a null list, and it is skipped like a folder with fewer than
            // 100 entries.
            if ((AL != null)&&(AL.length >= 100))
            {
                for (int i=0; i < AL.length; i++)
                {
                    if (AL[i].indexOf(filtr) != -1)
                    {
                        fl = new File(path+AL[i]);
                        // older than 180 days
                        if (fl.exists() && (System.currentTimeMillis()-15552000000L > fl.lastModified()))
                        {
                            System.out.println("del fl="+fl.getAbsolutePath());
                            fl.delete();
                        }
                    }
                }
            }
        }catch(Exception  | Error e){}
    }

    private boolean GetCFG()
    {
        // Requests the configuration with package type 107 and the id bytes. On failure it shows
        // the server's error text and drops SR, so the next attempt reconnects.
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        MFrame.setTitle("Реєстратор - Завантаження конфігурації ...");
        if (SR.IPSProxy.length() != 0)
            System.out.println("IPSProxy="+SR.IPSProxy+":"+String.valueOf(SR.portSProxy) + " " + "IPS="+SR.IPS+ ":" + String.valueOf(SR.portS));
        else
            System.out.println("IPS="+SR.IPS+ ":" + String.valueOf(SR.portS));

        SR.TypeOfPackage=107;
        // A null reply means the transfer failed.
        TD_CFG=SR.Transfer(bIDCard, bIDleng);
        if (TD_CFG==null) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JOptionPane.showMessageDialog(MFrame,
                    SR.ServError," Повідомлення ", 0);
            SR=null;
            return false;
        }
        // SncCounter restarts at 0 after a successful transfer.
        SR.SncCounter=0;

        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return true;
    }

    private boolean IdentifyID()
    {

        try {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // RQ is built on V before V.Open, and every later request uses it.
            RQ = new Request(V);
            SR.TypeOfPackage=105;

            V.Open(TD_CFG);
        }
        catch(Verr E) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JOptionPane.showMessageDialog(MFrame,
                    VegaErrorSt(E),
                    "Помилка ідентифікації", 0);
            return false;
        }
        catch(Exception e) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JOptionPane.showMessageDialog(MFrame,
                    "Помилка ідентифікації",
                    "Ідентифікація", 0);
            return false;
        }

        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return true;
    }

    /**
     * Copies the selected row's host and port into SR, using port 9997 when column 3 is not a
     * number. "09997" parses to 9997. Proxy fields come from the dialog only when its proxy box is
     * checked, with port 8080 for a bad number, and credentials only with authorization. The
     * password is Pass, not the dialog text.
     */
    private void HTTPConnect() {
        if (SR != null) {
            SR.IPS = MFO[cbBanksMFO.getSelectedIndex()][2].trim();
            SR.vers = UTT.vers + " Java ver "+SjavaVerLong+" OS "+osName;
            try
            {
                SR.portS = Integer.parseInt(MFO[cbBanksMFO.getSelectedIndex()][3].trim());
            }
            catch (NumberFormatException Ex)
            {
                SR.portS = 9997;
            }
            if(setProxy == null)    {
                SR.IPSProxy = "";
                SR.portSProxy=0;
                SR.IPSProxyLogin = "";
                SR.IPSProxyPasw = "";
            } else {
                if(setProxy.cbCUseProxy.isSelected())    {
                    SR.IPSProxy = setProxy.tfCAddress.getText().trim();
                    try
                    {
                        SR.portSProxy = Integer.parseInt(setProxy.tfCPort.getText().trim());
                    }
                    catch (NumberFormatException Ex)
                    {
                        SR.portSProxy =8080;
                    }
                    if(setProxy.cbAutho.isSelected())   {
                        SR.IPSProxyLogin = setProxy.tfLogin.getText().trim();
                        SR.IPSProxyPasw = Pass;
                    } else {
                        SR.IPSProxyLogin = "";
                        SR.IPSProxyPasw = "";
                    }
                } else {
                    SR.IPSProxy = "";
                    SR.portSProxy=0;
                    SR.IPSProxyLogin = "";
                    SR.IPSProxyPasw = "";
                } // else
            } // else
        }
    }




    private boolean GetValNames()
    {
        // Loads the currency names into vn. A failure shows a message and returns false.
        SR.TypeOfPackage = 105;
        try
        {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //курсор "працюю..."
            vn = RQ.R_ValName(Id);
        }
        catch (Verr E)
        {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); //курсор нормал
            JOptionPane.showMessageDialog(MFrame, VegaErrorSt(E), "Довідник валют", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); //курсор нормал
        return true;
    }

    private void GenKey() {}


/////////////////////////////////////////////////////////////////////
// Вікно ввода якихось даних
 class MyDialWindow extends JDialog {
    private JButton btOk = null;
    private JButton btCancel = null;
    private Container cp;

 // 0 - введення текста
 // 1 - вибір з списка 1,2,3,4
 // 2 - вибір рахунка
 // 3 - введення ЄДРПОУ
    private JTextField tfStr = null;
    private int len = 0;
    /**
     * Chooses the dialog kind: 0 for text of up to len characters, 1 for a currency choice, 2 for
     * a signature count, and 3 for EDRPOU digits.
     */
    private int flagg = 0;
    /**
     * Empty until OK passes VVer, and callers treat an empty answer as cancel.
     */
    private String Ans = "";

    private JComboBox cbBox = null;

    private Font fntMP14 = new Font("Monospaced", Font.PLAIN, 14);


 //  текстовый конструктор
   private MyDialWindow(JFrame parent, String name, String str, int lenn, int fll)
   {
       // The dialog is modal, so setVisible in the callers returns only after dispose.
       super(parent, name, true);
          cp = getContentPane();
          cp.setLayout(new BorderLayout());
          len=lenn;
          flagg=fll;

          // Text kinds start with the current value already filled in.
          tfStr = new JTextField(20);
          tfStr.setFont(FontFactory.getInstance().getFontType1());
          tfStr.setText(str);
          JPanel CenterP = new JPanel(new FlowLayout(FlowLayout.CENTER));
          CenterP.setBorder (new TitledBorder (new EtchedBorder (),"",2,2, FontFactory.getInstance().getFontType1(), Color.black));


          JLabel lb = new JLabel("Змінити на ");
          lb.setFont(fntMP14);
          CenterP.add(lb);
          CenterP.add(tfStr);
          cp.add(CenterP, BorderLayout.CENTER);
          this.setSize(300,110);
          hvost();
   }

 // комбобокс типа конструктор
    private MyDialWindow(JFrame parent, String name, int sel, int fll)
    {
        super(parent, name, true);
           cp = getContentPane();
           cp.setLayout(new BorderLayout());
           flagg=fll;

           cbBox = new JComboBox();
           cbBox.addItem("1");
           cbBox.addItem("2");
           cbBox.addItem("3");
           cbBox.addItem("4");
           // sel is the 0-based index, the current count minus 1.
           cbBox.setSelectedIndex(sel);
           cbBox.setFont(FontFactory.getInstance().getFontType1());

           JPanel CenterP = new JPanel(new FlowLayout(FlowLayout.CENTER));
           CenterP.setBorder (new TitledBorder (new EtchedBorder (),"",2,2, FontFactory.getInstance().getFontType1(), Color.black));

           JLabel lb = new JLabel("Змінити на ");
           lb.setFont(fntMP14);
           CenterP.add(lb);
           CenterP.add(cbBox);
           cp.add(CenterP, BorderLayout.CENTER);
           this.setSize(240,110);
           hvost();
    }

 // комбобокс типа конструктор для валют
    private MyDialWindow(JFrame parent, String name, ValName vn[], int fll)
    {
        super(parent, name, true);
        cp = getContentPane();
        cp.setLayout(new BorderLayout());
        flagg=fll;

        cbBox = new JComboBox();
        cbBox.setFont(FontFactory.getInstance().getFontType1());


        // "UAH 980" comes first, and other entries with code 980 are skipped. A blank letter code
        // leaves only the number.
        cbBox.addItem("UAH 980");
        for(int i=0; i<vn.length; i++){
            if (vn[i].dCod != 980) {
                if (vn[i].cCod.trim().length() == 0) cbBox.addItem(String.valueOf(vn[i].dCod));
                else cbBox.addItem(vn[i].cCod + " " +  String.valueOf(vn[i].dCod));
            }
        }
        cbBox.setSelectedIndex(0);

        JPanel CenterP = new JPanel(new FlowLayout(FlowLayout.CENTER));
        CenterP.setBorder (new TitledBorder (new EtchedBorder (),"",2,2, FontFactory.getInstance().getFontType1(), Color.black));

        JLabel lb = new JLabel("Змінити на ");
        lb.setFont(fntMP14);
        CenterP.add(lb);
        CenterP.add(cbBox);
        cp.add(CenterP, BorderLayout.CENTER);
        this.setSize(240,110);
        hvost();

    }

    /**
     * Adds OK and cancel, makes OK the default for Enter, and turns window closing into dispose,
     * which leaves Ans empty.
     */
    private void hvost()    {
        JPanel SouthP = new JPanel();
        SouthP.setLayout(new FlowLayout(FlowLayout.CENTER));
        cp.add(SouthP, BorderLayout.SOUTH);

        btOk = new JButton(UTT.AllignToMax("  Ok", 7, ' '),
                new ImageIcon(MyDialWindow.class.getResource("logo/yes.png")));
        btCancel = new JButton(UTT.AllignToMax("Скасування", 7, ' '),
                new ImageIcon(MyDialWindow.class.getResource("logo/remove.png")));

        SouthP.add(btOk);
        SouthP.add(btCancel);
        getRootPane().setDefaultButton(btOk);

        MyEvent();
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });
        this.setResizable(false);

        this.btOk.setFont(FontFactory.getInstance().getFontType1());
        this.btCancel.setFont(FontFactory.getInstance().getFontType1());
    }


    private void MyEvent()
    {
        class _MyEvent implements ActionListener {
            int j = 0;

            public _MyEvent(int j) {
                this.j = j;
            }

            public void actionPerformed(ActionEvent e) {
                switch (j) {
                    case 0:  // кнопка ОК
                        // OK closes the dialog only when VVer accepts the input.
                        if (VVer()) dispose();
                        break;
                    case 1:  //  Кнопка "Отмена"
                        dispose();
                        break;
                } //  switch
            } //  ActionPerformed
        } //   ActionListener
        btOk.addActionListener(new _MyEvent(0));
        btCancel.addActionListener(new _MyEvent(1));

    // слушатель клавишь
        if (flagg == 0)    this.tfStr.addKeyListener(new KeyListener()
         {
             public void keyPressed(KeyEvent e) {
                 e.getKeyCode();
               }

             public void keyTyped(KeyEvent e) {
                 // Kind 0 limits typing to len characters, and kind 3 below limits it to len
                 // digits.
                 VTool.LenFilterTF(e, len, tfStr);
              }

             public void keyReleased(KeyEvent e) {
               }
           });
        else {if (flagg == 3)   this.tfStr.addKeyListener(new KeyListener()
             {
                 public void keyPressed(KeyEvent e) {
                     e.getKeyCode();
                 }

                 public void keyTyped(KeyEvent e) {
                     VTool.DigitLenFilter(e, len, tfStr);
                 }

                 public void keyReleased(KeyEvent e) {
                 }
             });
        }
    }

    /**
     * Sets Ans from the control for the dialog kind and returns true. Kind 0 cuts text to 38
     * characters. Kind 3 shows an error and keeps the dialog open for an invalid EDRPOU.
     */
    public boolean VVer()
    {
        switch(flagg)
        {
            case 0:
                if (this.tfStr.getText().trim().length() > 38)
                    Ans = this.tfStr.getText().trim().substring(0, 38);
                else
                    Ans = this.tfStr.getText().trim();
                return true;
            case 1:
                Ans = this.cbBox.getSelectedItem().toString();
                return true;
            case 2:
                Ans = "Підписів за рахунком "+this.cbBox.getSelectedItem().toString().trim();
                return true;
            case 3:
                if (ChkKey.ChkOkpo(this.tfStr.getText().trim()) != ' ') {
                    JOptionPane.showMessageDialog(MFrame, "Помилка в коді ЄДРПОУ !", "Помилка", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                Ans = this.tfStr.getText().trim();
                return true;

        }  // switch
        // Unknown kinds return false, so the dialog stays open.
        return false;
    } //VVer
 }
/////////////////////////////////////////////////////////////////////

    public Application getApplication() {
        return application;
    }

    /**
     * Must be called before the user can exit, because ExitProgram calls application.exit().
     */
    public void setApplication(Application application) {
        this.application = application;
    }


    /**
     * Null until init builds the frame.
     */
    public JFrame getMFrame() {
        return MFrame;
    }

}
