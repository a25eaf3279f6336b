package com.dorrono.clientbank.ui;
import com.dorrono.clientbank.info.ClientInfo;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.ParseException;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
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
import javax.swing.text.MaskFormatter;

/**
 * Modal settings dialog: the constructor blocks input to the parent frame while it is shown. It
 * builds seven scrollable tabs, with the Ok, Apply, Cancel, Help and Defaults buttons below them.
 */
public class MyCFGK extends JDialog {
    public final JRadioButton withPrintRadio;
    private final JRadioButton withoutPrintRadio;

    /**
     * Static, so every new dialog replaces it. Code that reads it through the class sees the radio
     * button of the most recently built dialog.
     */
    public static JRadioButton withPlatPrintRadio = null;
    private final JRadioButton withoutPlatPrintRadio;

    /*------------------- Экспорт из реестра ---------------------*/
    public final JRadioButton rbTextExpReg;
    public final JRadioButton rbDBFExpReg;
    public final JRadioButton rbBFileExpReg;
    public final JRadioButton rbXLSFileExpReg;
    public final JRadioButton rbXMLFileExpReg;

    private JScrollPane sp_pE;
    private JScrollPane sp_pN;
    private JScrollPane sp_pP;
    private JScrollPane sp_pC;
    private JScrollPane sp_pD;
    private JScrollPane sp_pA;
    private JScrollPane sp_pE6;

    protected boolean LoadOk = false;
    /**
     * Static like the fields below it: building a second dialog repoints this button at the new
     * instance.
     */
    protected static JButton btOk = null;
    protected JButton btPrimenit = null;
    protected JButton btCancel = null;
    protected JButton btHelp = null;
    protected JButton onDefault = null;
    private ImageIcon ic_search = null;
    protected JTextField tfInternetServer = null;
    protected JFormattedTextField tfInternetPort = null;
    protected JTextField tfInternetServer1 = null;
    protected JFormattedTextField tfInternetPort1 = null;
    protected JCheckBox cbBank = null;
    protected JButton btBankNow = null;
    /**
     * Static and created once with "20", so its text carries over between dialog instances. The
     * constructor makes it read-only.
     */
    protected static JTextField tfNDS = new JTextField("20");
    public static JFormattedTextField tfErrorTimeControl = null;
    protected static JTextField tfpacket = null;
    /**
     * The window-activation listener swaps these entries into autoExportCB for one client type.
     * Both arrays share their last two entries, so index 2 means "40" minutes in either list.
     */
    private final String[] strAutoExpPlus = {"1", "20", "40", "60"};
    /**
     * Initial autoExportCB items. The listener reinstates them on activation for clients that do
     * not take the "Plus" list.
     */
    private final String[] strAutoExp = {"5", "20", "40", "60"};
    private JComboBox autoExportCB = new JComboBox(strAutoExp);
    private JComboBox autoImportCB = new JComboBox(strAutoImp);
    /**Импорт*/
    protected JRadioButton rbTextImp = null;
    protected JRadioButton rbDBFImp = null;
    protected JRadioButton rbBFileImp = null;
    protected JRadioButton rbXMLFileImp = null;
    /**Экспорт*/
    protected JRadioButton rbTextExp = null;
    protected JRadioButton rbDBFExp = null;
    protected JRadioButton rbBFileExp = null;
    protected JRadioButton rbXLSFileExp = null;
    private JRadioButton rbXMLFileExp = null;
    /* Унікальний номер файла експорта*/
    protected JCheckBox cbUniNumber = null;
    /**Прорисовывать значок автоимпрта*/
    protected JCheckBox cbShowAutoImp = null;
    /**Экпорт остатков*/
    protected JComboBox cbDoExportRemaindersInC = new JComboBox();
    /**Экспорт в XML*/
    protected JCheckBox cbExportXMLinWin1251 =new JCheckBox("Експорт в XML у кодуванні Win1251",false);
    /**Імпорт з XML в кодуванні Win1251*/
    protected JCheckBox cbImportXMLinWin1251 = new JCheckBox("Імпорт з XML в кодуванні Win1251",false);
    /**Імпорт дод. форм з XML в кодуванні Win1251*/
    protected JCheckBox cbImportDopXMLinWin1251 = new JCheckBox("Імпорт з XML в кодуванні Win1251",false);
    /**Експорт дод. форм з XML в кодуванні Win1251*/
    protected JCheckBox cbExportDopXMLinWin1251 = new JCheckBox("Експорт в XML у кодуванні Win1251",false);
    /**Экспорт Виписки в Win*/
    protected static JRadioButton cbVipExp_Win=null;
    private JRadioButton cbVipExp_Win2 = null;
    protected static JRadioButton rbVipExp_Win=null;
    /**Экспорт Виписки в DOS*/
    protected static JRadioButton cbVipExp_Dos=null;
    /**
     * These static fields are reassigned in every constructor run. The delete/move pair is meant
     * to be mutually exclusive through bgDelOrMove.
     */
    protected static JRadioButton rbDelImportFiles = null;
    protected static JRadioButton rbMoveImportFiles = null;
    protected static JTextField tfMoveImportPath = null;
    private JRadioButton cbVipExp_Dos2 = null;
    protected static JRadioButton rbVipExp_Dos=null;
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
    /**Автоматическая отсылка файлов по почте*/
    protected static JCheckBox cbAutoSendMail = new JCheckBox("Автовідсилання файлів кожні", false);

    /**Кнопка выбора каталога сохранения сообщений*/
    private JButton btMailSaveMess = null;

    /**
     * WD is concatenated directly with names such as "Export" and "key". It must therefore end
     * with a path separator for the defaults to become child paths, e.g. "C:\cb\" gives
     * "C:\cb\Import\Arc".
     */
    public MyCFGK(JFrame parent, String name, String WD) {
        super(parent, name, true);
        WorkingDirectory = WD;
        ClisunDirectory = WD;
        fra = parent;
        cp = getContentPane();

        // Row counts are upper bounds on the rows added below. GridLayout divides the height
        // evenly among its rows, so unused rows still take space.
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
        // The five-digit mask with placeholder '0' keeps port text at exactly five digits. For
        // example, port 9998 is held as "09998".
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
        // AllignToMax pads labels to a fixed width with spaces so that the following text fields
        // line up across rows.
        JLabel lbInternetServer = new JLabel(UTT.AllignToMax("Адреса сервера банка основна", 30, ' '));
        JLabel lbInternetPort = new JLabel("Порт ");
        JLabel lbInternetServer1 = new JLabel(UTT.AllignToMax("Адреса сервера банка(резерв 1)", 30, ' '));
        JLabel lbInternetPort1 = new JLabel("Порт ");
        lbInternetServer.setFont(UTT.MP12);
        lbInternetServer1.setFont(UTT.MP12);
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
        // Seven rows, matching the seven sub-panels added to p2_ further down.
        JPanel p2_ = new JPanel(new GridLayout(7, 1));
        p2_.setBorder(new TitledBorder(new EtchedBorder()," Налагодження з'єднання по протоколу HTTP ",
                TitledBorder.LEFT, TitledBorder.TOP,UTT.MP14,Color.blue));
        cbHTTP = new JCheckBox("Робота по протоколу HTTP", true);
        cbHTTP.setFont(UTT.MP12);
        JLabel lbHTTPProxy = new JLabel(UTT.AllignToMax("Використовувати проксі-сервер", 27, ' '));
        lbHTTPProxy.setFont(UTT.MP12);
        cbHTTPProxy = new JCheckBox("", false);
        cbProxyAuth = new JCheckBox("", false);
        JLabel lbProxyAuth = new JLabel(UTT.AllignToMax("Дані авторизації", 20, ' '));
        lbProxyAuth.setFont(UTT.MP12);
        lbportZP.setFont(UTT.MP12);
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

            // form and form1 are reused here; each JFormattedTextField gets its own MaskFormatter
            // instance.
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
            // Same five-digit mask as the HTTP ports, with "12345" as its starting value.
            tfPortZP = new JFormattedTextField(form3);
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
            // The proxy port defaults to "03128" in the five-digit mask.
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
        // The proxy password uses a JPasswordField, so the characters are echoed masked.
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
        // Called only after every HTTP and proxy field exists, because it works with the
        // components built above.
        cbHTTPF();

        pC.setLayout(new BoxLayout(pC, BoxLayout.Y_AXIS));
        JPanel p7 =
                new JPanel(new GridLayout(15, 1));
        p7.setBorder(new TitledBorder(new EtchedBorder(),
                "Імпорт/Експорт платіжних документів", TitledBorder.LEFT, TitledBorder.TOP,UTT.MP12,Color.blue));

        ButtonGroup bg7 = new ButtonGroup();
        rbTextImp = new JRadioButton("TXT ", true);
        rbDBFImp = new JRadioButton("DBF ");
        rbBFileImp = new JRadioButton("B-file");
        rbXMLFileImp = new JRadioButton("XML");
        bg7.add(rbTextImp);
        bg7.add(rbDBFImp);
        bg7.add(rbBFileImp);
        bg7.add(rbXMLFileImp);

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
        // Index 2 is "40" minutes, in strAutoExp and strAutoExpPlus alike.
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
        // Selects the second entry of strAutoImp as the default auto-import interval.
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
        btImportArc = new JButton("", new ImageIcon(getClass().getClassLoader().getResource("rec/folder_plus.png")));

        ButtonGroup bgDelOrMove = new ButtonGroup();
        rbDelImportFiles = new JRadioButton("Видалення файлів імпорту після закінчення операції");
        // Deletion is the default, which is why tfMoveImportPath starts disabled below.
        rbDelImportFiles.setSelected(true); //По умолчанию

        // This listener only disables the archive path controls, and rbMoveImportFiles' listener
        // only enables them. Between the two, the controls follow whichever button of the group
        // the user selects.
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

        // Default archive directory: WorkingDirectory + "Import" + separator + "Arc".
        tfMoveImportPath = new JTextField(WorkingDirectory +
                        "Import"+File.separator+"Arc", 40);
        tfMoveImportPath.getText();

        tfMoveImportPath.setFont(UTT.MP12);
        // Disabled to match the default "delete" choice. Loading settings that select "move" must
        // enable it as well.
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
        // The full-text export option gets a row only when UTT.useDataConv is set; otherwise p7
        // has one row fewer.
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
        JPanel p7_v = new JPanel(new GridLayout(2, 1));
       p7_v.setBorder(new TitledBorder(new EtchedBorder(),
                "Імпорт/Експорт додаткових форм",
        TitledBorder.LEFT,TitledBorder.TOP,UTT.MP12,Color.blue));
        ButtonGroup bg7_v = new ButtonGroup();
        rbTextImp_v = new JRadioButton("TXT");
        // DBF is the default for importing additional forms, and for exporting them below.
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
        // XLS is the default format for exporting from the register.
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

        // The statement export has two independent choices. One group holds the encoding (Win1251
        // or Dos); the other two groups hold the layout (multi-line or single-line) for each
        // encoding row.
        ButtonGroup bg8_v_Win2 = new ButtonGroup();
        cbVipExp_Win = new JRadioButton("багаторядкова", true);
        cbVipExp_Win2 = new JRadioButton("однорядкова");
        bg8_v_Win2.add(cbVipExp_Win);
        bg8_v_Win2.add(cbVipExp_Win2);
        // Neither encoding button is preselected, so this group starts with no selection.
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
        tfExportPath = new JTextField(WorkingDirectory + "Export", 45);
        tfImportPath = new JTextField(WorkingDirectory + "Import", 45);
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

        // The auto-load panel is appended to the Import/Export tab after the directory panel.
        autoLoadPanel = createAutoLoadPanel();
        pC.add(autoLoadPanel);
        JPanel pD1 = new JPanel(new GridLayout(4, 1));
        pD1.setBorder(new TitledBorder(new EtchedBorder()," Каталоги ",
                TitledBorder.LEFT, TitledBorder.TOP,UTT.MP12,Color.blue));

        JLabel lbMailAutoAtt = new JLabel(UTT.AllignToMax("Каталог автовідокремл. файлів", 30, ' '));
        JLabel lbMailSaveMess = new JLabel(UTT.AllignToMax("Каталог збереження повідомлень", 30, ' '));
        JLabel lbMailSaveAtt = new JLabel(UTT.AllignToMax("Каталог відокремлення файлів", 30, ' '));
        JLabel lbMailSelectAtt = new JLabel(UTT.AllignToMax("Каталог файлів для відправки", 30, ' '));
        // All four mail directories start with the same default, WorkingDirectory + "Mail".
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
        tfPathSK = new JTextField(WorkingDirectory + "key", 44);
        tfWorkingDirectory = new JTextField(WorkingDirectory, 44);

        // Default font size values kept as text.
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
        try {
            // A one-digit mask with placeholder '1' limits the day count to a single digit. The
            // key listener additionally rejects "0", so the accepted range is 1–9.
            form = new MaskFormatter("#");
            form.setPlaceholderCharacter('1');
            tfCountDays = new JFormattedTextField(form);
            tfCountDays.setValue("2");
            tfCountDays.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    // Only the exact text "0" is rejected. Any other digit is accepted, and the
                    // value is reset to "2".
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

        // Index 0 selects "Monospaced" as the default on-screen bill font.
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

        try {
            // Single-digit field, the same as the day counter, starting at "1".
            form = new MaskFormatter("#");
            form.setPlaceholderCharacter('1');
            tfErrorTimeControl = new JFormattedTextField(form);
            tfErrorTimeControl.setValue("1");
            // The packet size field is plain text with no mask. Its default is "0".
            tfpacket = new JTextField(5);
            tfpacket.setText("0");
        } catch (ParseException e) {
        }
        JPanel pE_2543 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pE_2543.add(cbShowImpOff);
        cbShowImpOff.setFont(UTT.MP12);
        pE.add(pE_2543);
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
        // Both temporary-password controls start disabled and are only enabled elsewhere.
        btTimePassword.setEnabled(false);
        tfTimePassword.setEnabled(false);
        JPanel p6 = new JPanel(new BorderLayout());
        JPanel p61 = new JPanel(new FlowLayout(FlowLayout.CENTER));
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

        // Pressing Enter anywhere in the dialog triggers Ok.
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
        cbRekl.removeAllItems();
        cbRekl.addItem("0,3");
        cbRekl.addItem("0,5");
        // Index 0 selects "0,3" as the default.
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
        // The selection only takes effect if "13" is among cbNazn's items. Otherwise the selection
        // is left unchanged.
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
        // Read-only: the label next to it states that the VAT rate is set by the bank.
        tfNDS.setEditable(false);

        cbCheckSwiftSymb.setFont(UTT.MP12);
        // Added to the layout but hidden, so its row in pN stays empty.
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
        // Index 1 selects "Courier New" as the default print font.
        cbPrintBillFont.setSelectedIndex(1);
        lbPrintBill.setFont(UTT.MP12);

        pE_155.add(lbPrintBill);
        pE_155.add(cbPrintBillFont);
        pP.add(pE_155);

        JPanel panelPrintType = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Neither seal option is preselected, so both groups start empty until settings are
        // loaded.
        withoutPrintRadio = new JRadioButton("Друк виписки без печатки");
        withoutPrintRadio.setFont(UTT.MP12);
        withPrintRadio = new JRadioButton("Друк виписки з печаткою");
        withPrintRadio.setFont(UTT.MP12);
        ButtonGroup group = new ButtonGroup();
        group.add(withoutPrintRadio);
        group.add(withPrintRadio);

        panelPrintType.add(withoutPrintRadio);
        panelPrintType.add(withPrintRadio);

        // Both seal-printing switches are shown only when FunctionalInfo enables them. The radio
        // buttons are created either way, so the fields are never null.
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

        sp_pE = new JScrollPane(pE);
        // The default scroll step is only one pixel; 16 pixels per wheel notch makes long tabs
        // usable.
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

        setSizeForP(475);
        tpCFG = new JTabbedPane();

        tpCFG.addTab("Загальні", sp_pE);
        tpCFG.addTab("Набір документів", sp_pN);
        tpCFG.addTab("Друк", sp_pP);
        // trim() removes the padding spaces from the tab title.
        tpCFG.addTab(" Імпорт/Експорт ".trim(), sp_pC);
        tpCFG.addTab("Пошта ", sp_pD);
        tpCFG.addTab(" Налагодження з'єднання ".trim(), sp_pA);
        tpCFG.addTab("Антифішинг", sp_pE6);

        ImageIcon ic_btAccCor = new ImageIcon(getClass().getClassLoader().getResource("rec/zone.png"));
        // Only the first tab gets an icon.
        tpCFG.setIconAt(0, ic_btAccCor);
        tpCFG.setFont(UTT.MP12);
        cp.add(tpCFG, BorderLayout.CENTER);
        cp.add(p6, BorderLayout.SOUTH);

        // Overwrites the initial WorkingDirectory text with ClisunDirectory normalised by
        // checkEndPath.
        tfPathIni.setText(UTT.checkEndPath(ClisunDirectory));
        // Event wiring runs last, once every component it refers to has been created.
        MyEvent();
        // The dialog has a fixed 800x600 size. Content taller than a tab scrolls inside its
        // JScrollPane.
        setSize(800, 600);
        setResizable(false);

        // LoadOk is never set to true in this constructor. If it is still false here, the title
        // gets a "working directory not found" suffix.
        if (!LoadOk) {
            setTitle(name + " - " + "Робочий каталог не знайдено");

        }
    // Runs on every activation, not just the first showing. Because of this, the auto-export
    // choices always match the current client type.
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

}
