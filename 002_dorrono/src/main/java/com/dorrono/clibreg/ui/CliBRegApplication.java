package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.factory.Application;
import com.dorrono.clibreg.ui.style.FontFactory;
import com.dorrono.service.vega.AccInfo;
import com.dorrono.service.vega.NewUser;
import com.dorrono.service.vega.ValName;
import com.dorrono.service.vega.Vega;
import com.dorrono.service.vega.request.Request;
import com.dorrono.service.vega.request.SendRecv;
import com.dorrono.service.vega.utilx_ru.AccStruct;
import com.dorrono.service.vega.utilx_ru.OwnerData;
import com.dorrono.service.vega.utilx_ru.RandBytePick;
import com.dorrono.service.vega.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Properties;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CliBRegApplication {

    public void init() {
        boolean createNokkDir = true;
        try { // ************ Создание NOKK рабочей директории *****************
            File fl = new File(System.getProperty("user.home") + "/NOKK/Registrator/Crt/");
            // The Crt path is created with mkdirs so that the NOKK and Registrator parents appear
            // too. Any failure, or an exception from the property lookup, clears createNokkDir.
            if (!fl.exists()) if (!fl.mkdirs()) createNokkDir = false;
            fl = new File(System.getProperty("user.home") + "/NOKK/Registrator/Print/");
            // Print uses mkdir, not mkdirs, so it relies on the Registrator parent having been
            // created by the Crt step just above.
            if (!fl.exists()) if (!fl.mkdir()) createNokkDir = false;
        } catch (Exception e) {
            System.out.println("Create Nokk dir e=" + e);
            createNokkDir = false;
        }
        if (!createNokkDir) {
            // MFrame is still null here because the frame is created further down, so the warning
            // dialog has no owner window. Returning at this point leaves every panel, listener and
            // the frame itself uncreated.
            JOptionPane.showMessageDialog(MFrame,
                    "Помилка створення робочого каталогу \'" + System.getProperty("user.home") + "/NOKK/Registrator/'",
                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return;
        }
        SjavaVerLong = System.getProperty("java.version");
        osName = System.getProperty("os.name");
        // The match is case-sensitive and looks for a substring, so any os.name containing
        // "Windows" keeps isWindows true. isWindows is static and starts out true, so it is only
        // ever cleared here and never set back.
        if (osName.indexOf("Windows") == -1) isWindows = false;
        // This has to run before setLocation, which places the frame at a quarter of the screen
        // width and an eighth of the height. On a 1920x1080 screen that puts it at (480, 135). The
        // defaults 850x600 apply only if this call is skipped.
        CheckScreen();
        MFrame = new JFrame("Реєстратор" + UTT.vers);
        c = MFrame.getContentPane();
        // setStyle runs after MFrame exists because its listener and updateComponentTreeUI both
        // act on MFrame. The panels built afterwards pick up the look and feel when they are
        // created.
        setStyle();
        c.setLayout(new BorderLayout());
        // The Back and Next buttons are created here, before GetBanks1. The else branch below
        // hides them, so this order is required to avoid a null dereference there.
        CreateExitPan();
        c.add(pExit, "South");

        // ------ Cчитываем все банки входящие в ClientBank ------------------
        if (GetBanks1()) { // banks

            CreateFirmFillPan();
            CreateFirmKeySavePan();
            CreateKeyGenRootPan();
            // PP is built after the firm and key panels but before CreateConnectPan, which may
            // place its content into PP.
            PP = new JPanel(new BorderLayout());
            PP.setBorder(new TitledBorder(new EtchedBorder(),
                    "", TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));

            CreateConnectPan();
            c.add(PP, "Center");
            MFrame.setLocation(x / 4, y / 8);
            MFrame.setSize(sizeX, sizeY);
            // The proxy settings are loaded and applied before REvent attaches the handlers, so
            // the first connection attempt already uses them.
            loadProxyData(); // читаем настройки прокси
            setProxy(false);
            REvent();
            MFrame.setResizable(false);
            // Closing is routed through _MFrameClose, so the window only goes away after the user
            // confirms in ExitProgram.
            MFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            _MFrameClose MFrameClose = new _MFrameClose();
            MFrame.addWindowListener(MFrameClose);
            MFrame.setVisible(true);

            // After a 400 ms pause this thread raises and focuses the frame. It runs off the event
            // dispatch thread.
            Thread SCD1 = new Thread() {
                public void run() {
                    UTT.Sleeping(400);
                    CliBRegApplication.this.MFrame.toFront();
                    CliBRegApplication.this.MFrame.requestFocus();
                }
            };
            SCD1.start();
        } else { // ошибка при доступе к клиент-банку
            // When the bank list cannot be read, the frame is never sized, shown or given
            // handlers. Only the navigation buttons are hidden.
            btNext.setVisible(false);
            btBack.setVisible(false);
        }
    }

    private boolean ExitProgram() {
        Object[] options = {"Так", "Ні"};
        int sel = JOptionPane.showOptionDialog(MFrame, "Вийти з програми ?",
                "Завершення роботи програми", JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Index 1 is "Ні". Both it and closing the dialog cancel the exit. Index 0 disposes the
        // frame and hands shutdown to application.exit().
        if (sel == 1 || sel == JOptionPane.CLOSED_OPTION) {
            MFrame.setVisible(true);
            return false;
        } else {
            MFrame.dispose();
            application.exit();
            return true;
        }
    }

    private class _MFrameClose implements WindowListener {
        public void windowClosing(WindowEvent we) {
            // When the user declines, the frame is shown again. Because the default close
            // operation is DO_NOTHING_ON_CLOSE, the window would stay open anyway.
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
        // The listener repaints the whole frame tree on any UIManager property change, including
        // the look-and-feel switch made below. It is registered on every setStyle call and never
        // removed.
        UIManager.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                SwingUtilities.updateComponentTreeUI(MFrame);
            }
        });
        UIManager.LookAndFeelInfo info[] = UIManager.getInstalledLookAndFeels();
        try {
            int num = 0;
            // If "Windows Classic" is not installed, num stays 0 and the first installed look and
            // feel is used. With an empty array, info[0] throws, and the catch keeps the current
            // look and feel.
            for (int i = 0; i < info.length; i++) {
                if ("Windows Classic".equals(info[i].getName())) {
                    num = i;
                    break;
                }
            }
            UIManager.setLookAndFeel(info[num].getClassName());
            // MFrame is already assigned when init calls this, so the frame tree is refreshed.
            // With a null frame, the call would throw inside the try and be silently ignored.
            SwingUtilities.updateComponentTreeUI(MFrame);
        } catch (Exception e) {
        }
        ;
    }

    private void CheckScreen() { // cохраняем размеры экрана пользователя
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        y = (int) d.height;
        x = (int) d.width;
    }

    // ****************** Пенель выхода из программы ****************
    private void CreateExitPan() {
        pExit = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pExit.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));

        // getResource looks up the logo/ files relative to this class's package. If a file is
        // missing, the result is null and ImageIcon construction fails.
        btBack = new JButton("Назад", new ImageIcon(CliBRegApplication.class.getResource("logo/back.png")));
        btBack.setFont(FontFactory.getInstance().getFontType1());
        pExit.add(btBack);
        // Back starts disabled because the wizard opens on its first step.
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
     * Column 4 of the selected MFO row holds the bank mode as a decimal string. A missing row, no
     * selection (index -1), a null table or non-numeric text all give 0. The result is stored in
     * bankMode as well as returned.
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

    private Application application;

    private String osName = "";
    private String SjavaVerLong = "";
    private boolean is_0_or_1_or2 = false;

    /**
     * isWindows is static, so every instance shares it, and it keeps the value from the last init.
     */
    private static boolean isWindows = true;

    private OwnerData OD = null;
    private String keyPath = "";

    private RandBytePick RBP = null;

    private static SendRecv SR = null;
    private static Vega V = null;
    private static Request RQ = null;

    private static String IDCli = "";
    private static String ClientID = "";

    private static int UID;               // user id
    private static byte[] TD_CFG = null;
    private static byte[] bIDCard; // id Card содержимое
    private static int bIDleng; // длина id Card

    private static ValName[] vn = null; // значение валют
    private static byte[] Id;
    private static AccStruct[] AS = null; // набор счетов, валют
    private static AccInfo AI_F = null; // информация о счете
    private static NewUser[] NU = null;
    private static NewUser[] NU_R = null;

    private JTextArea TA = new JTextArea(20,20);
    private MyGSKWindow mm = null;
    private static boolean flConnect = true;
    private int MyIdx = 0;

    private int x = 850;
    private int y = 600;

    /**
     * These are the fixed frame dimensions in pixels. The frame is not resizable, so every panel
     * must fit within 650x600.
     */
    private final int sizeX = 650;
    private final int sizeY = 600;

    private Container c = null;
    private JFrame MFrame = null;
    private JPanel PP = null;
    /**
     * MFO has one row per bank in the same order as the cbBanksMFO items. getBankMode depends on
     * this alignment.
     */
    private static String[][] MFO  = null;  // МФО банков и их параметры

    private int bankMode = 0;

    private JCheckBox cbCentr = new JCheckBox("Централізований " +
            "Клієнт-Банк (МФО 380764)", false);
    private JCheckBox cbFinC = new JCheckBox("Корпоративний До-Б (в т. ч. клієнти Центр. офісу)," +
            " Центр Фінансового Контролю", false);


    private JPanel pFirmRoot2;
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


    private ButtonGroup bgKey = null;
    private JRadioButton rbUPlace = null;
    private JRadioButton rbUKeys = null;
    private JRadioButton rbCertPr = null;
    private JRadioButton rbInstall = null;

    private JTextField tfUIdc = null;
    private JTextField tfOkpo = null;
    private JLabel lbOkpo = null;

    private JPanel pChoiceRoot = null;
    private ButtonGroup bg = null;
    private JRadioButton rbFirm = null;
    private JRadioButton rbKey = null;

    // Panel для добавления новой фирмы
    private JPanel pFirmRoot = null;
    private JLabel lbBankMFO = null;
    public JLabel lbBankMFO1 = null;
    private JLabel lbFirmName = null;
    private JTextField tfFirmName = null;

    private JTextField tfMFO_P = null;
    private JLabel lbMFO_P = null;

    private ClientCode tfFirmOKPO = new ClientCode();

    private JTextField tfYurAdr = null;
    private JTextField tfPhone = null;
    private JTextField tfFax = null;
    private JTextField tfEmail = null;
    private JTextField tfAccC = null;

    private JCheckBox cbKorp = null;

    private JLabel lbSign = null;
    private JComboBox cbFirmSigns = null;

    private JLabel lbACC = null;

    private IbanTextField tfACC = null;
    private IbanTextField tfACC1 = null;

    private JTextField tfvcode = null;

    private JList lsACC = null;
    private JScrollPane spACC = null;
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

    private JComboBox cbNumSignX = null;

    private JCheckBox lb33 = new JCheckBox("Тільки підготовка " +
            "ключа (для мобільних пристроїв)", false);

    private JButton btStartGen = null;

    private JButton btDelGen = null;

    // Status Root line
    private JLabel lbStatusLine = null;

    private JTextArea area = new JTextArea(10, 2);

    private JTextField tfDir = null;
    private JButton btSelectDir = null;

    private JList lsGenKey = null;
    private JScrollPane spGenKey = null;
    private DefaultListModel modGenKey = null;

    private JPanel pKeyRoot = null;

    private JComboBox cbBankMFO = null;
    private JComboBox cbNumSign = null;

    private JPanel pFirmKeyRoot = null;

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
    private Properties cfgP = new Properties();
    private String Pass = "";

    private Properties PR = new Properties(); // Registrator properties

}
