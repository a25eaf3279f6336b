/*
 * Builds a Swing panel with two tabs. One shows letters from the bank to the client, with a
 * selectable table, a read-only text view with search and a list of attached files. The other
 * composes letters from the client to the bank, with a subject, an optional category, a body and
 * an attachment list with a running size total. The constructor lays out both tabs, then sizes
 * them with setMySize and installs tab and key listeners through MyEvent; no action listeners are
 * attached to the buttons here. Incoming letters live in the static MailFileList and MailMessIdx,
 * which every instance shares, while outgoing letters in MailFileListMy are compared with
 * MailFileListMyRemote to work out each row's status. SaveMessageAsFile turns letter text into
 * bytes and writes it with line endings chosen by the caller and by MyCFGK options.
 */
package com.dorrono.clientbank.ui;

import Vega.AccInfo;
import Vega.MailFile;
import Vega.MailInfo;
import Vega.UserInfo;
import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import com.dorrono.clientbank.utilx_ru.XLSFile;
import com.dorrono.service.filelib.Recoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MailPanKP extends JPanel {
    
    /**
     * Subject fragments that checkNewLetter searches for to raise the SMS-confirmation and
     * regular-payment flags; matching is by substring, so any subject that contains them counts.
     */
    protected final String nameSMSletter = "Подтверждение подключения СМС-банкинга";
    protected final String nameRPletter = "Подтверждение регулярного платежа";
    
    protected JTextArea taMessage = new JTextArea(10, 20);
    protected JButton btGetList = new JButton("Оновити список", new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_circle.png")));
    protected JButton btGetMessage = new JButton("Отримати повід.", new ImageIcon(getClass().getClassLoader().getResource("rec/mail-receive.png")));
    protected JButton btDelMessage = new JButton("Видалити повід.", new ImageIcon(getClass().getClassLoader().getResource("rec/mail_minus.png")));
    protected JButton btReply = new JButton("Відповісти", new ImageIcon(getClass().getClassLoader().getResource("rec/mail-send.png")));
    
    protected JButton btSaveFile = new JButton("Відокремити файли", new ImageIcon(getClass().getClassLoader().getResource("rec/disks.png")));
    protected JButton btPrintMessage = new JButton("Друк", new ImageIcon(getClass().getClassLoader().getResource("rec/printer.png")));
    protected JButton btSaveMessage = new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/disk.png")));
    
    private JTextField tfFind = new JTextField(10);
    protected JButton btFind = new JButton("Пошук", new ImageIcon(getClass().getClassLoader().getResource("rec/magnifier_zoom.png")));
    
    protected TableNK tabb = null;
    protected JScrollPane sp = null;
    protected JScrollPane sp1 = null;
    protected JList<String> attFiles = null;
    protected int tabbSortType = 1;
    
    protected ImageIcon mailRecieve = new ImageIcon(getClass().getClassLoader().getResource("rec/mail-receive.png"));
    protected ImageIcon mailSend = new ImageIcon(getClass().getClassLoader().getResource("rec/mail-send.png"));
    
    private JPanel root = new JPanel();
    private JPanel vip = new JPanel();
    
    /**
     * Holds the subject of the letter last formatted by MailInfoString.
     */
    protected String Subj = "";
    /**
     * Static, so every instance sees the same incoming list and selected index; MailMessIdx must
     * point into MailFileList before MailPan_btSaveMessageAsFile saves an incoming letter.
     */
    protected static MailInfo[] MailFileList = null;
    protected static int MailMessIdx = -1;
    protected static boolean recievedMailFlag = false;
    
    protected MailFile MyF = null;
    protected MailInfo[] MailFileListMy = null; // Вихідні листи
    /**
     * Starts as an empty array rather than null, so until remote letters are loaded, every
     * outgoing letter that updateMailListStatus matches counts as a draft.
     */
    protected MailInfo[] MailFileListMyRemote = new MailInfo[0];
    
    
    protected TableNK tabb_cli_to_bank = null;
    protected JTextField tfSubject = new JTextField(10);
    protected JTextArea taBody = new JTextArea(10, 20);
    
    // Array files
    protected JLabel lblFiles_k_size = new JLabel("Добавлено файлов: " + 0 + " КБ");
    protected JCheckBox cbDelAttFiles = new JCheckBox("Фізично видалити приєднані файли після відправки", false);
    /**
     * Total bytes of the attached files, recomputed from scratch by calcSizeAttachedFiles whenever
     * the list changes.
     */
    protected long attFiles_k_size = 0L;
    /**
     * Replaced by a new JList in SelectFile and ProcDelAllAttachments instead of having its model
     * updated, so code must read it through this field each time and sp3 must be pointed at the
     * new instance.
     */
    protected JList<String> attFiles_k = null;
    
    protected JButton btGetList_Cli = new JButton("Оновити список", new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_circle.png")));
    protected JButton btGetMessage_Cli = new JButton("Отримати повід.", new ImageIcon(getClass().getClassLoader().getResource("rec/mail-receive.png")));
    protected JButton btDelMessage_Cli = new JButton("Видалити повід.", new ImageIcon(getClass().getClassLoader().getResource("rec/mail_minus.png")));
    protected JButton btCreateMes_Cli = new JButton("Створити новий", new ImageIcon(getClass().getClassLoader().getResource("rec/mail_plus.png")));
    
    protected JButton btSaveFile_Cli = new JButton("Відокремити файли", new ImageIcon(getClass().getClassLoader().getResource("rec/disks.png")));
    protected JButton btSendMessage = new JButton("Відісл. повід.", new ImageIcon(getClass().getClassLoader().getResource("rec/mail-send.png")));
    
    protected JButton btSelectFileZP = new JButton("Файл зарп. проекту", new ImageIcon(getClass().getClassLoader().getResource("rec/paper_clip.png")));
    protected JButton btSelectFileNG = new JButton("Файл Надра газ", new ImageIcon(getClass().getClassLoader().getResource("rec/paper_clip.png")));
    protected JButton btSelectFile = new JButton("Приєднати файл", new ImageIcon(getClass().getClassLoader().getResource("rec/paper_clip.png")));
    protected JButton btDelFile = new JButton("Видалити файл", new ImageIcon(getClass().getClassLoader().getResource("rec/paper_clip_del.png")));
    protected JButton btDelAllFiles = new JButton("Видалити всі", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
    
    protected JButton btPrintMessageU = new JButton("Друк", new ImageIcon(getClass().getClassLoader().getResource("rec/printer.png")));
    protected JButton btSaveMessageU = new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/disk.png")));
    
    private JPanel vip1 = new JPanel();
    private JPanel second = new JPanel(new GridLayout(4, 1));
    
    /**
     * Column order is relied on: column 0 holds the 'true'/'false' mark written by
     * SetSelectedMode, column 1 the status text, column 2 the creation time and column 3 the
     * subject read by getMailIndexFromModel and updateMailListStatus.
     */
    private String[] CNames = {"*", "Статус", "Час створення", "Тема"};
    
    protected JRadioButton rbNoSelect = new JRadioButton("зняти відмітки", true);
    protected JRadioButton rbAll = new JRadioButton("Всі".toLowerCase(), false);
    
    private JScrollPane sp2 = null;
    protected JScrollPane sp3 = null;
    private JScrollPane sp4 = null;
    protected JComboBox<String> selectCategory = new JComboBox<>();
    
    private JPanel root1 = new JPanel();
    private JPanel control1 = new JPanel(new BorderLayout());
    private JPanel vipis1 = new JPanel(new BorderLayout());
    private JPanel vipis2 = new JPanel(new BorderLayout());
    private JPanel vipis = new JPanel(new BorderLayout());
    private JPanel control = new JPanel(new BorderLayout());
    
    protected JTabbedPane tpMail = null;
    /**
     * Screen size used to pick fixed preferred sizes in setMySize and passed to each TableNK;
     * these defaults only hold until the constructor overwrites them.
     */
    private int xx = 800;
    private int yy = 600;
    protected TitledBorder TB = null;
    /**
     * Copy of the constructor's mode; sendFlagProc acts only when it is set, and CreateTable2
     * keeps the mark column visible only when it is set.
     */
    protected boolean regime = false;
    private JFrame fr;
    
    /**
     * mode adds list, fetch, delete and create buttons plus the save-files button to the outgoing
     * tab; mode2 adds the two special-file buttons. The frame becomes the parent of dialogs raised
     * in SelectFile.
     */
    protected MailPanKP(JFrame frm, int x, int y, boolean mode, boolean mode2) {
        xx = x;
        yy = y;
        fr = frm;
        regime = mode;
        
        root.setLayout(new BoxLayout(root, BoxLayout.X_AXIS));
        
        vipis.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        // Starts with an empty table; CreateTable1 puts it into vip, which sits above the message
        // text.
        CreateTable1(0);
        vipis.add(vip, BorderLayout.NORTH);
        
        if (UTT.isWindows()) taMessage.setFont(UTT.MP12);
        taMessage.setLineWrap(true);
        // Besides being non-editable, the area has its key codes and typed characters cleared by
        // MyEvent, so only navigation and Ctrl+C act on it.
        taMessage.setEditable(false);
        sp = new JScrollPane(taMessage);
        TB = new TitledBorder(new EtchedBorder(), " Повідомлення ",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue);
        sp.setBorder(TB);
        vipis.add(sp, BorderLayout.CENTER);
        
        
        // Files
        attFiles = new JList<String>();
        attFiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sp1 = new JScrollPane(attFiles);
        sp1.setBorder(new TitledBorder(new EtchedBorder(), " Приєднані файли ",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        vipis.add(sp1, BorderLayout.SOUTH);
        
        
        JPanel first_letters = new JPanel();
        first_letters.setBorder(new TitledBorder(new EtchedBorder(), " Відмітити ",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        first_letters.setLayout(new BoxLayout(first_letters, BoxLayout.Y_AXIS));
        ButtonGroup bg_w = new ButtonGroup();
        bg_w.add(rbNoSelect);
        bg_w.add(rbAll);
        first_letters.add(rbNoSelect);
        first_letters.add(rbAll);
        
        
        JPanel first = new JPanel(new GridLayout(4, 1));
        first.setBorder(new TitledBorder(new EtchedBorder(), " Операції ",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        
        first.add(btGetList);
        first.add(btGetMessage);
        first.add(btDelMessage);
        first.add(btReply);
        // Clicks arriving within UTT.MultiClickThreshhold of the previous one are ignored, so a
        // quick double click does not start a second refresh or fetch.
        btGetList.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btReply.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btGetMessage.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btGetList_Cli.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btGetMessage_Cli.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        
        second.setBorder(new TitledBorder(new EtchedBorder(), " Повідомлення ",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        second.add(btPrintMessage);
        btSaveMessage.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/disk.png")));
        second.add(btSaveMessage);
        
        
        tfFind.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
                BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
        second.add(tfFind);
        second.add(btFind);
        
        
        JPanel three = new JPanel(new BorderLayout());
        three.setBorder(new TitledBorder(new EtchedBorder(), " Файли ",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        three.add(btSaveFile, BorderLayout.NORTH);
        
        JPanel buf1 = new JPanel(new BorderLayout());
        JPanel buf = new JPanel(new BorderLayout());
        JPanel buf2 = new JPanel(new BorderLayout());
        buf2.add(first_letters, BorderLayout.NORTH);
        buf2.add(first, BorderLayout.SOUTH);
        buf1.add(buf2, BorderLayout.NORTH);
        buf1.add(second, BorderLayout.SOUTH);
        buf.add(buf1, BorderLayout.NORTH);
        buf.add(three, BorderLayout.SOUTH);
        control.add(buf, BorderLayout.NORTH);
        
        btGetList.setHorizontalAlignment(SwingConstants.LEFT);
        btReply.setHorizontalAlignment(SwingConstants.LEFT);
        btGetMessage.setHorizontalAlignment(SwingConstants.LEFT);
        btDelMessage.setHorizontalAlignment(SwingConstants.LEFT);
        btSaveFile.setHorizontalAlignment(SwingConstants.LEFT);
        btPrintMessage.setHorizontalAlignment(SwingConstants.LEFT);
        btSaveMessage.setHorizontalAlignment(SwingConstants.LEFT);
        btFind.setHorizontalAlignment(SwingConstants.LEFT);
        
        root.add(vipis);
        root.add(control);
        root.setVisible(true);
       
        root1.setLayout(new BoxLayout(root1, BoxLayout.X_AXIS));
       
        vipis1.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
       
        TitledBorder TB1 = new TitledBorder(new EtchedBorder(), " Тема ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue);
        // Builds the outgoing table and places it at the top of vipis1, above the compose area
        // that is added further on.
        CreateTable2(0);
        sp4 = new JScrollPane(tfSubject);
        sp4.setBorder(TB1);
        JPanel upPan = new JPanel(new BorderLayout());
        upPan.add(sp4, BorderLayout.NORTH);
        
        
        // The category chooser is added only when the user info carries category names; otherwise
        // selectCategory stays empty and never appears.
        if (UTT.UI.CategoryNames != null) {
            selectCategory.removeAllItems();
            selectCategory.setFont(UTT.MP12);
            for (int i = 0; i < UTT.UI.CategoryNames.length; i++) {
                selectCategory.addItem(UTT.UI.CategoryNames[i]);
            }
            JPanel upPan1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            upPan1.add(selectCategory);
            upPan.add(upPan1, BorderLayout.SOUTH);
            upPan1.setBorder(new TitledBorder(new EtchedBorder(), " Категорія листа ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        }
        
        vipis2.add(upPan, BorderLayout.NORTH);
        
        if (UTT.isWindows()) taBody.setFont(UTT.MP12);
        taBody.setLineWrap(true);
        sp2 = new JScrollPane(taBody);
        TB1 = new TitledBorder(new EtchedBorder(), " Текст Повідомлення ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue);
        sp2.setBorder(TB1);
        vipis2.add(sp2, BorderLayout.CENTER);
        
        // Array files
        attFiles_k = new JList<String>();
        sp3 = new JScrollPane(attFiles_k);
        JPanel delP = new JPanel(new BorderLayout());
        delP.setBorder(new TitledBorder(new EtchedBorder(), " Приєднані файли ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        
        lblFiles_k_size.setFont(UTT.MP12);
        delP.add(lblFiles_k_size, BorderLayout.NORTH);
        
        delP.add(sp3, BorderLayout.CENTER);
        cbDelAttFiles.setForeground(Color.BLUE);
        delP.add(cbDelAttFiles, BorderLayout.SOUTH);
        
        vipis2.add(delP, BorderLayout.SOUTH);
       
       
        JPanel first1 = new JPanel();
        first1.setBorder(new TitledBorder(new EtchedBorder(), " Операції ",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        
        // Grid row counts match what is added: in mode, five components plus the three common
        // buttons make 8 rows; otherwise only the three common buttons remain.
        if (mode) {
            first1.setLayout(new GridLayout(8, 1));
            first1.add(btGetList_Cli);
            first1.add(btGetMessage_Cli);
            first1.add(btDelMessage_Cli);
            first1.add(new JLabel(""));
            first1.add(btCreateMes_Cli);
        } else {
            first1.setLayout(new GridLayout(3, 1));
        }
        first1.add(btSaveMessageU);
        first1.add(btSendMessage);
        first1.add(btPrintMessageU);
        
       
        JPanel second1 = new JPanel(new GridLayout(1, 1));
        
        control1.add(second1, BorderLayout.CENTER);
        
        
        JPanel three1 = new JPanel();
        three1.setBorder(new TitledBorder(new EtchedBorder(), " Файли ",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        
        
        // Rows again match the buttons: in mode, the save-files button joins the three common ones
        // (4 rows), or 6 with the two special-file buttons under mode2; without mode it is 3 or 5.
        // The save-files button starts disabled until sendFlagProc turns composing off.
        if (mode) {
            if (mode2) {
                three1.setLayout(new GridLayout(6, 1));
                three1.add(btSelectFileZP);
                three1.add(btSelectFileNG);
            } else {
                three1.setLayout(new GridLayout(4, 1));
            }
            three1.add(btSaveFile_Cli);
            btSaveFile_Cli.setEnabled(false);
        } else {
            if (mode2) {
                three1.setLayout(new GridLayout(5, 1));
                three1.add(btSelectFileZP);
                three1.add(btSelectFileNG);
            } else {
                three1.setLayout(new GridLayout(3, 1));
            }
        }
        three1.add(btSelectFile);
        three1.add(btDelFile);
        three1.add(btDelAllFiles);
        
        JPanel kl = new JPanel(new BorderLayout());
        
        kl.add(first1, BorderLayout.NORTH);
        kl.add(three1, BorderLayout.SOUTH);
        control1.add(kl, BorderLayout.NORTH);
        
        btGetList_Cli.setHorizontalAlignment(SwingConstants.LEFT);
        btGetMessage_Cli.setHorizontalAlignment(SwingConstants.LEFT);
        btDelMessage_Cli.setHorizontalAlignment(SwingConstants.LEFT);
        btCreateMes_Cli.setHorizontalAlignment(SwingConstants.LEFT);
        btSendMessage.setHorizontalAlignment(SwingConstants.LEFT);
        btSaveFile_Cli.setHorizontalAlignment(SwingConstants.LEFT);
        btSelectFile.setHorizontalAlignment(SwingConstants.LEFT);
        btSelectFileZP.setHorizontalAlignment(SwingConstants.LEFT);
        btSelectFileNG.setHorizontalAlignment(SwingConstants.LEFT);
        btDelFile.setHorizontalAlignment(SwingConstants.LEFT);
        btDelAllFiles.setHorizontalAlignment(SwingConstants.LEFT);
        btPrintMessageU.setHorizontalAlignment(SwingConstants.LEFT);
        btSaveMessageU.setHorizontalAlignment(SwingConstants.LEFT);
        
        vipis1.add(vipis2, BorderLayout.CENTER);
        root1.add(vipis1);
        root1.add(control1);
        
        // Tab 0 is incoming and tab 1 outgoing; the icon logic in MyEvent depends on this order.
        tpMail = new JTabbedPane();
        tpMail.addTab("Із Банка Клієнту", root);
        tpMail.addTab("Від Клієнта в Банк", root1);
       
        add(tpMail, BorderLayout.NORTH);
        
        btSaveFile_Cli.setToolTipText("Відокремити файли від повідомлення");
        btSelectFile.setToolTipText("Прикріпити файл до повідомлення");
        btSelectFileZP.setToolTipText("Файл зарплатного проекту");
        btSelectFileNG.setToolTipText("Файл Надра газ");
        btGetList_Cli.setToolTipText("Оновити список листів");
        btGetMessage_Cli.setToolTipText("Отримати обраний лист");
        btDelMessage_Cli.setToolTipText("Видалення листів");
        btCreateMes_Cli.setToolTipText("Створити новий лист у банк");
        btSendMessage.setToolTipText("Відіслати створене повідомлення в банк");
        btDelFile.setToolTipText("Видалити обраний прикріплений файл");
        btDelAllFiles.setToolTipText("Видалити всі прикріплені файли");
        btPrintMessageU.setToolTipText("Роздрукувати обране повідомлення");
        btSaveMessageU.setToolTipText("Зберегти обране повідомлення у текстовий файл");
       
        
        btGetList.setToolTipText("Оновити список листів");
        btGetMessage.setToolTipText("Отримати обраний лист");
        btDelMessage.setToolTipText("Видалення листів");
        btSaveFile.setToolTipText("Відокремити файли від повідомлення");
        
        btPrintMessage.setToolTipText("Роздрукувати обране повідомлення");
        btSaveMessage.setToolTipText("Зберегти обране повідомлення у текстовий файл");
        btFind.setToolTipText("Пошук фрази в листі");
        
        // Both calls need tpMail and sp2 to exist already: setMySize sizes them for every
        // recognised screen size, and MyEvent adds a listener to tpMail.
        setMySize();
        MyEvent();
        
        // Sets the first icon by hand, because the change listener only runs on later tab
        // switches.
        tpMail.setIconAt(0, mailRecieve);
        tpMail.setFont(UTT.DP12);
        btGetList.setFont(UTT.DP12);
        btReply.setFont(UTT.DP12);
        btGetMessage.setFont(UTT.DP12);
        btDelMessage.setFont(UTT.DP12);
        btSaveFile.setFont(UTT.DP12);
        btPrintMessage.setFont(UTT.DP12);
        btSaveMessage.setFont(UTT.DP12);
        tfFind.setFont(UTT.DP12);
        btFind.setFont(UTT.DP12);
        btGetList_Cli.setFont(UTT.DP12);
        btGetMessage_Cli.setFont(UTT.DP12);
        btDelMessage_Cli.setFont(UTT.DP12);
        btCreateMes_Cli.setFont(UTT.DP12);
        btSaveFile_Cli.setFont(UTT.DP12);
        btSendMessage.setFont(UTT.DP12);
        btSelectFileZP.setFont(UTT.DP12);
        btSelectFileNG.setFont(UTT.DP12);
        btSelectFile.setFont(UTT.DP12);
        btDelFile.setFont(UTT.DP12);
        btDelAllFiles.setFont(UTT.DP12);
        btPrintMessageU.setFont(UTT.DP12);
        btSaveMessageU.setFont(UTT.DP12);
        cbDelAttFiles.setFont(UTT.DP12);  
        rbNoSelect.setFont(UTT.DP12);
        rbAll.setFont(UTT.DP12);
    }
    
    
    /**
     * Writes the text 'true' or 'false' into the mark column of every incoming row, ticking or
     * clearing them all; it does nothing when there is no table or no rows.
     */
    protected void SetSelectedMode(boolean mode) {
        if (tabb == null) return;
        int num = tabb.taa.getRowCount();
        if (num <= 0) return;
        for (int i = 0; i < num; i++) tabb.taa.setValueAt(String.valueOf(mode), i, 0);
        tabb.validate();
        tabb.repaint();
    }
    
    
    /**
     * Falls back to MyCFGK.WorkingDirectory when the configured path is missing or names a file,
     * so a stale setting does not point a chooser at a file.
     */
    protected String getDir(String Dir) {
        File out = new File(Dir);
        if (!out.exists()) return MyCFGK.WorkingDirectory;
        else {
            if (out.isDirectory()) return Dir;
            else return MyCFGK.WorkingDirectory;
        }
    }
    
    
    /**
     * Double-clicking an incoming attachment acts like pressing btSaveFile, because doClick fires
     * that button's action listeners; the second release reports a click count of 2.
     */
    protected void setListenerToMailPan_attFiles() {
        attFiles.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 2) btSaveFile.doClick();
            }
        });
    }
    
    
    // Індекс листа в масиві листів за рядком таблиці (тема та час створення)
    protected int getMailIndexFromModel(int tableRowIndex, boolean isSentPost) {
        String rem, dataTime;
        MailInfo[] mailInfoArray;
        int mailIndex;
        if (isSentPost) {
            rem = tabb_cli_to_bank.taa.getValueAt(tableRowIndex, 3).toString().trim();
            dataTime = tabb_cli_to_bank.taa.getValueAt(tableRowIndex, 2).toString().trim();
            mailInfoArray = MailFileListMy;
        } else {
            rem = tabb.taa.getValueAt(tableRowIndex, 3).toString().trim();
            dataTime = tabb.taa.getValueAt(tableRowIndex, 2).toString().trim();
            mailInfoArray = MailFileList;
        }
        // Linear search on the trimmed subject and time text, and the first match wins, so two
        // letters with equal subject and time map to the same index. When nothing matches, the
        // loop stops at the array length, which callers must treat as not found; the array for the
        // chosen side must be non-null.
        for (mailIndex = 0; mailIndex < mailInfoArray.length; mailIndex++) {
            String itemRem = mailInfoArray[mailIndex].Rem.trim();
            String itemTime = mailInfoArray[mailIndex].Time.toString().trim();
            if (itemRem.equals(rem) && itemTime.equals(dataTime)) {
                break;
            }
        }
        return mailIndex;
    }
    
    
    /**
     * Pre-fills the compose fields with a warning letter about duplicate elements found in the
     * control sequence, reporting their size; nothing is sent here.
     */
    protected void f19_(int size) {
        tfSubject.setText("Внимание !!!");
        taBody.setText(UTT.getClientInfo() +
                "При получении контрольной последовательности были обнаружены одинаковые элементы.\n" +
                "Размер элемента " + size + ".\n" +
                "Вышлите это сообщение на analysis@bank.example для анализа.");
    }
    
    
    /**
     * Marks the client through UTT.setIsMJ(true) and pre-fills a warning letter. With a file list,
     * each path is attached through SelectFile when UTT.UI.zpoWithAttach is set, and the names are
     * joined with ', ', so [a, b] gives 'a, b'; with null, the generic text is used. md is
     * appended to the body in parentheses.
     */
    protected void f18(ArrayList files, int md) {
    	UTT.setIsMJ(true);
        tfSubject.setText("Внимание !!! Вредоносное ПО");
        String s;
        if (files != null) {
            String namesF = "";
            for (int i = 0; i < files.size(); i++) {
                if (UTT.UI.zpoWithAttach) {
                    // Passing a path skips the chooser; the name is listed in the letter text
                    // whether or not attaching it succeeded.
                    SelectFile((String) files.get(i), 0);
                }
                namesF += (String) files.get(i);
                if (i + 1 < files.size()) namesF += ", ";
            }
            s = "Обнаружено подозрительное изменение файлов машины клиента (см. файлы во вложении: " +
            		namesF + " ).";
        } else {
            s = "Обнаружено подозрительное поведение программы у клиента. ";
        }
        taBody.setText(UTT.getClientInfo() +
                s + "\n" +
                "Его компьютер, возможно, заражен вирусом, что может привести " +
                "в дальнейшем к краже его денежных средств." +
                "Выполните действия согласно регламента банка. (" + String.valueOf(md) + ").\n" +
                "Если в письмах будут вложенные файлы - выслать вместе с текстом письма " +
                "на адрес security@bank.example для анализа."
        );
        
    }
    
    
    /**
     * Adds files to the outgoing attachment list and returns true on success. An empty FilePath
     * opens a chooser whose FileListAccessory collects the picked files; otherwise the given path
     * is the only new file. A j of 666 or 660 limits the choice to xls, dbf and rar names.
     */
    protected boolean SelectFile(String FilePath, int j) {
        String fn = "";
        List<String> fileList = new ArrayList<>();
        if (FilePath.isEmpty()) {
            // Из диалоговой панели
            JFileChooser fdial = new JFileChooser();
            FileListAccessory accessory = new FileListAccessory(fdial);
            fdial.setAccessory(accessory);
            
            if (j == 666 || j == 660) fdial.setFileFilter(new XLSFile(false));
            
            fdial.setDialogTitle("Приєднати файл");
            // Uses the title text up to its first space as the approve-button label.
            fdial.setApproveButtonText("Приєднати файл".substring(0, "Приєднати файл".indexOf(" ")));
            fdial.setApproveButtonToolTipText("Прикріпити файл до повідомлення");
            fdial.setCurrentDirectory(new File(getDir(MyCFGK.tfMailSelectAtt.getText().trim())));
            // The chooser is used as its own dialog parent here, not the frame.
            int open = fdial.showOpenDialog(fdial);
            if (open != JFileChooser.APPROVE_OPTION) return false;
            
            DefaultListModel<File> model = accessory.getModel();
            
            for (int i = 0; i < model.getSize(); i++) {
                fn = model.getElementAt(i).getPath();
                // A result of exactly one character from UTT.checkForNS is reported as the
                // offending character, and the whole selection is rejected at the first such name.
                String t = UTT.checkForNS(model.getElementAt(i).getName(), true);
                if (t.length() == 1) {
                    t = "Прикріпити файл до повідомлення"
                            + "\nУ найменуванні файлу міститься недопустимий символ: "
                            + t + "\nПерейменуйте файл і спробуйте знову прикріпити файл.";
                    JOptionPane.showMessageDialog(fr, t, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
                // The extension test runs on the lowercased full path; any other extension rejects
                // the whole selection, so nothing is attached.
                if ((j == 666 || j == 660) && !fn.toLowerCase().endsWith(".dbf")
                        && !fn.toLowerCase().endsWith(".xls") && !fn.toLowerCase().endsWith(".rar")) {
                    JOptionPane.showMessageDialog(fr, "Операція завершена неуспішно !\n"
                            + "Дозволений вибір тільки xls, dbf та rar файлів!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
                fileList.add(fn);
            }
        } else {
            fileList.add(FilePath);
        }
        
        // Merges the existing attachments in front of the new ones, keeping their order and
        // skipping paths already chosen. Example: with [a, b] attached and [c] picked, the list
        // goes [c], then [a, c], then [a, b, c]; picking a again with [a, b] attached gives [a,
        // b].
        for (int i = 0; i < attFiles_k.getModel().getSize(); i++) {
            if (!fileList.contains(attFiles_k.getModel().getElementAt(i).toString())) {
                fileList.add(i, attFiles_k.getModel().getElementAt(i).toString());
            }
        }
        
        
        // Every file, old and new, must exist and be non-empty; otherwise false is returned before
        // the list is replaced, so the current attachments stay as they were.
        for (String fl : fileList) {
            File fnMM = new File(fl);
            if (!(fnMM.exists()) || (fnMM.length() == 0L)) return false;
        }
        
        String[] SS = new String[fileList.size()];
        int i = 0;
        for (String fl : fileList) {
            SS[i] = fl;
            i++;
        }
        // A fresh JList replaces the old one and is swapped into sp3, with the first entry
        // preselected.
        attFiles_k = new JList<String>(SS);
        attFiles_k.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sp3.setViewportView(attFiles_k);
        attFiles_k.setSelectedIndex(0);
        calcSizeAttachedFiles(); // обчислюємо розміри приєднаних файлів
        return true;
    }
    
    
    /**
     * Sets the status column of the first MailFileListMy.length rows of the outgoing table to
     * sent, assuming the rows follow the array order. Any exception is swallowed, so rows already
     * updated keep their new status.
     */
    protected void MailFileListMyUpd() {
        
        try {
            if (MailFileListMy != null && MailFileListMy.length > 0) {
                for (int i = 0; i < MailFileListMy.length; i++) {
                    tabb_cli_to_bank.taa.setValueAt(" відіслане", i, 1);
                }
                validate();
                repaint();
            }
        } catch (Exception e) {
        }
    }
    
    
    /**
     * Recomputes the status of each outgoing row whose time and subject match a letter in
     * MailFileListMy. A letter index below the count of remote letters shows as read when NotRead
     * is false and as sent otherwise; an index at or past that count shows as a draft. Example:
     * with 5 local letters and 3 remote ones, indices 3 and 4 are drafts.
     */
    protected void updateMailListStatus() {
       
        try {
            if (MailFileListMy != null && MailFileListMy.length > 0) {
                for (int mailIndex = 0; mailIndex < MailFileListMy.length; mailIndex++) {
                    for (int tableIndex = 0; tableIndex < tabb_cli_to_bank.taa.getRowCount(); tableIndex++) {
                        String dataTime = tabb_cli_to_bank.taa.getValueAt(tableIndex, 2).toString().trim();
                        String rem = tabb_cli_to_bank.taa.getValueAt(tableIndex, 3).toString().trim();
                        if (MailFileListMy[mailIndex].Time.toString().trim().equals(dataTime) &&
                        		MailFileListMy[mailIndex].Rem.trim().equals(rem)) {     
                        	
                            int letterLengthRemote;
                            if (MailFileListMyRemote != null) letterLengthRemote = MailFileListMyRemote.length;
                            else letterLengthRemote = 0;
                            // The index is looked up again from the row, so with duplicate subject
                            // and time it refers to the first such letter, which need not be
                            // mailIndex.
                            int indx = getMailIndexFromModel(tableIndex, true);
                            if (indx >= letterLengthRemote) {
                                tabb_cli_to_bank.taa.setValueAt(" чернетка", tableIndex, 1);
                            } else if (!MailFileListMy[mailIndex].NotRead)  {
                                    tabb_cli_to_bank.taa.setValueAt(" прочитане ", tableIndex, 1);
                            } else {
                                tabb_cli_to_bank.taa.setValueAt(" відіслане", tableIndex, 1);
                            }
                        }
                    }
                }
            }
            
        } catch (Exception e) {
        	// Failures are written to client_r.wLog instead of being shown to the user.
        	client_r.wLog.Write("Class MailPanKP | Method updateMailListStatus() | Exception e: " + e);
        }
        
    }
    
    
    /**
     * Clears the attachments by swapping in an empty JList; the size label is recalculated to zero
     * before the viewport shows the new list.
     */
    protected void ProcDelAllAttachments() {
        attFiles_k = new JList<>();
        calcSizeAttachedFiles(); // обчислюємо розміри приєднаних файлів
        sp3.setViewportView(attFiles_k);
    }
    
    
    /**
     * Acts only when regime is set. mode true unlocks composing, refreshes row statuses and clears
     * the attachments, subject and body for a new letter; mode false locks those controls for
     * viewing and enables separating files from the letter shown.
     */
    protected void sendFlagProc(boolean mode) {
        if (regime) {
            btSendMessage.setEnabled(mode);
            btSelectFile.setEnabled(mode);
            btSelectFileZP.setEnabled(mode);
            btSelectFileNG.setEnabled(mode);
            btSaveFile_Cli.setEnabled(!mode);
            btDelFile.setEnabled(mode);
            btDelAllFiles.setEnabled(mode);
            taBody.setEditable(mode);
            tfSubject.setEditable(mode);
            if (mode) {
                updateMailListStatus();
                ProcDelAllAttachments();
                taBody.setText("");
                tfSubject.setText("");
                tfSubject.requestFocus();
            }
            selectCategory.setEnabled(mode);
            validate();
            repaint();
        }
    }
    
    
    /**
     * Passes a new screen size to both tables before resizing this panel; both tables must already
     * exist, which the constructor ensures.
     */
    protected void setMySize2(int rx, int ry) {
        xx = rx;
        yy = ry;
        tabb.xx = rx;
        tabb.yy = ry;
        tabb.setMySize();
        
        tabb_cli_to_bank.xx = rx;
        tabb_cli_to_bank.yy = ry;
        tabb_cli_to_bank.setMySize();
        setMySize();
    }
    
    
    /**
     * Picks fixed preferred sizes by screen size, testing the branches in order so that the first
     * match wins. Example: 1366x768 fails the second test because the height is below 1024, and
     * takes the third; 1280x800 fails the fourth because the width is not below 1280, and takes
     * the fifth; 2560x1440 takes the second. When nothing matches, as with 1024x800, which yy !=
     * 800 excludes, the earlier sizes remain.
     */
    private void setMySize() {
        // Both control columns get this same size in every branch.
        Dimension dim = new Dimension(180, 441);
        if (xx == 1920 && yy == 1080) {
	        // On macOS the tab area is 40 pixels shorter at 1920x1080.
	        if (UTT.isMacOs()) tpMail.setPreferredSize(new Dimension(1905, 870));
	        else tpMail.setPreferredSize(new Dimension(1905, 910));
	        
	        sp2.setPreferredSize(new Dimension(1690, 340));
	        control.setPreferredSize(dim);
	        control1.setPreferredSize(dim);
        } else if (xx >= 1280 && yy >= 1024) {
            tpMail.setPreferredSize(new Dimension(1260, 855));
            sp2.setPreferredSize(new Dimension(1050, 160));
            control.setPreferredSize(dim);
            control1.setPreferredSize(dim);
        } else if (xx >= 1366 && yy == 768) {
            tpMail.setPreferredSize(new Dimension(1345, 590));
            sp2.setPreferredSize(new Dimension(1100, 160));
            control.setPreferredSize(dim);
            control1.setPreferredSize(dim);
        } else if (xx >= 1024 && xx < 1280 && yy >= 720 && yy != 800) {
            tpMail.setPreferredSize(new Dimension(1005, 585));
            sp2.setPreferredSize(new Dimension(760, 160));
            control.setPreferredSize(dim);
            control1.setPreferredSize(dim);
        } else if (xx == 1280 && yy == 800) {
            tpMail.setPreferredSize(new Dimension(1260, 620));
            sp2.setPreferredSize(new Dimension(1050, 160));
            control.setPreferredSize(dim);
            control1.setPreferredSize(dim);
        } else if (xx == 1440 && yy == 900) {
            tpMail.setPreferredSize(new Dimension(1425, 730));
            sp2.setPreferredSize(new Dimension(1210, 160));
            control.setPreferredSize(dim);
            control1.setPreferredSize(dim);
        } else if (xx == 1600 && yy == 900) {
            tpMail.setPreferredSize(new Dimension(1585, 730));
            sp2.setPreferredSize(new Dimension(1370, 160));
            control.setPreferredSize(dim);
            control1.setPreferredSize(dim);
        } else if (xx >= 800 && xx < 1024 && yy >= 600 && yy < 720) {
            tpMail.setPreferredSize(new Dimension(780, 455));
            sp2.setPreferredSize(new Dimension(570, 160));
            control.setPreferredSize(dim);
            control1.setPreferredSize(dim);
        }
    }
    
    
    private void MyEvent() {
        
        tpMail.addChangeListener(new ChangeListener() {
            public void stateChanged(final ChangeEvent e) {
                // Clears every tab icon, then marks only the selected tab, with the receive icon
                // for incoming and the send icon for outgoing.
                for (int i = 0; i < tpMail.getTabCount(); i++) {
                    tpMail.setIconAt(i, null);
                }
                int index = tpMail.getSelectedIndex();
                if (index == 0) tpMail.setIconAt(index, mailRecieve);
                if (index == 1) tpMail.setIconAt(index, mailSend);
            }
        });
        
        
        // Поле повідомлення лише для перегляду: дозволені навігація та Ctrl+C
        taMessage.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                int keycode = e.getKeyCode();
                // Any key other than the arrows, Page Up, Page Down, Home, End or Ctrl+C has its
                // code set to 0, so the text area's key bindings ignore it.
                if ((keycode != KeyEvent.VK_LEFT) && (keycode != KeyEvent.VK_RIGHT) &&
                        (keycode != KeyEvent.VK_DOWN) && (keycode != KeyEvent.VK_UP) &&
                        (keycode != KeyEvent.VK_PAGE_UP) && (keycode != KeyEvent.VK_PAGE_DOWN) &&
                        (keycode != KeyEvent.VK_HOME) && (keycode != KeyEvent.VK_END) &&
                        (!((keycode == KeyEvent.VK_C) && e.isControlDown())))
                    e.setKeyCode(0);
            }
            
            public void keyTyped(KeyEvent e) {
                char ch = e.getKeyChar();
                // Clears every typed character, so nothing can be inserted even apart from
                // setEditable(false).
                e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
            }
            
            public void keyReleased(KeyEvent e) {
            }
        });
    }
    
    
    /**
     * MailFl true saves the incoming letter shown in taMessage, taking its subject from
     * MailFileList[MailMessIdx]; false saves the outgoing letter being composed. Empty text shows
     * getMess() instead and, for an outgoing letter, returns focus to the body.
     */
    protected void MailPan_btSaveMessageAsFile(boolean MailFl, WriteLogFile wLog, JFrame MFrame) {
        if (MailFl) {
            if (taMessage.getText().trim().length() == 0) {
                JOptionPane.showMessageDialog(MFrame, getMess(), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                return;
            }
        } else if (taBody.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(MFrame, getMess(), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            taBody.requestFocus();
            return;
        }
        JFileChooser fdial = new JFileChooser();
        fdial.setDialogTitle("Зберігання листа в файл");
        fdial.setApproveButtonToolTipText("Зберігання листа в файл");
        fdial.setCurrentDirectory(new File(getDir(MyCFGK.tfMailSaveMess.getText().trim())));
        Date dt = new Date();
        // The suggested name is the client id, date and time with ':' turned into '_', since
        // colons are not valid in Windows file names; a time of 14:05:09 ends the name with
        // 14_05_09.txt.
        fdial.setSelectedFile(new File(UTT.ClientID + "_" + UTT.Date(dt, "") + "_"
                + UTT.Time(dt).replaceAll(":", "_") + ".txt"));
        int result = fdial.showSaveDialog(MFrame);
        // Only cancel and error stop here; approval goes on to writing.
        if (result == JFileChooser.CANCEL_OPTION
                || result == JFileChooser.ERROR_OPTION) return;
        String fn = fdial.getSelectedFile().getPath();
        String data = "Тема: ";
        if (MailFl) {
            data = " * * * Із Банка Клієнту * * *\n\n"
                    + data + MailFileList[MailMessIdx].Rem + "\n\n"
                    + " Текст Повідомлення ".trim() + ":\n" + taMessage.getText();
        } else {
            data = " * * * Від Клієнта в Банк * * *\n\n"
                    + data + tfSubject.getText() + "\n\n"
                    + " Текст Повідомлення ".trim() + ":\n" + taBody.getText();
        }
        // Saved in whole-text mode and opened afterwards, with any errors shown in dialogs.
        SaveMessageAsFile(data, fn, true, wLog, MFrame, true, true);
    }
    
    
    /**
     * Key-typed filter for the subject field, delegated to VTool.LenFilterTF with the value 102.
     */
    protected void tfSubjectTy(KeyEvent e) {
        VTool.LenFilterTF(e, 102, tfSubject);
    }
    
    
    /**
     * Enter and Down move focus to the body; Up keeps it on the subject.
     */
    protected void tfSubjectPr(KeyEvent e) {
        int keycode = e.getKeyCode();
        if (keycode == java.awt.event.KeyEvent.VK_DOWN) taBody.requestFocus();
        if (keycode == java.awt.event.KeyEvent.VK_UP) tfSubject.requestFocus();
        if (keycode == java.awt.event.KeyEvent.VK_ENTER) taBody.requestFocus();
    }
    
    
    /**
     * Scans the incoming letters and raises global UTT notification flags; selMail true leaves the
     * general new-letter flag untouched.
     */
    protected void checkNewLetter(boolean selMail) {
        if (MailFileList == null) return;
        for (int i = 0; i < MailFileList.length; i++) {
            // The old-letter flag needs the hide-old-letters option unchecked and a VtDt
            // difference of at least 60 between now and the letter's time; once set, it stays set.
            if (!MyCFGK.cbNoViewAldMailMess.isSelected() && !UTT.isOldLetter
                    && (new VtDt(new Date()).Sub(new VtDt(MailFileList[i].Time.toDate()))) >= 60) {
                UTT.isOldLetter = true;
            }
            // For unread letters the categories are exclusive and tested in order: deletion
            // notice, the '#Внимание#' warning (counted rather than flagged), SMS confirmation,
            // regular payment. The deletion test needs its flag unset, and the SMS and payment
            // tests need the SMS flag unset, so once a flag is set, later matches fall through.
            if (MailFileList[i].NotRead) {
                if (!selMail) UTT.isLetter = true;
                if (!UTT.isLetterDelDoc && MailFileList[i].Rem.indexOf("Уведомление об удалении платежа") != -1) {
                    UTT.isLetterDelDoc = true;
                } else if (MailFileList[i].Rem.indexOf("#Внимание#") != -1) {
                    UTT.isLetterWarning++;
                } else if (!UTT.isLetterGSM && MailFileList[i].Rem.contains(nameSMSletter)) {
                    UTT.isLetterGSM = true;
                } else if (!UTT.isLetterGSM && MailFileList[i].Rem.contains(nameRPletter)) {
                    UTT.isLetterForSignRegPay = 0;
                    try {
                        // Parses the number after the first '*' in the subject, so '...платежа
                        // *42' gives 42; a subject without '*' makes substring start at 0, parsing
                        // fails and the value stays 0.
                        UTT.isLetterForSignRegPay = Integer.valueOf(
                                MailFileList[i].Rem.substring(MailFileList[i].Rem.indexOf("*") + 1));
                    } catch (Exception e) {
                        UTT.isLetterForSignRegPay = 0;
                    }
                }
            }
        }
    }
    
    
    /**
     * Returns the incoming letters whose subject contains name, in list order; MailFileList must
     * be non-null.
     */
    protected ArrayList<MailInfo> getSMSmails(String name) {
        ArrayList<MailInfo> mails = new ArrayList<>();
        for (int i = 0; i < MailFileList.length; i++) {
            if (MailFileList[i].Rem.contains(name)) {
                mails.add(MailFileList[i]);
            }
        }
        return mails;
    }
    
    
    /**
     * Builds a one-line summary of incoming letter i from its status, time, an all-clients marker
     * and its subject, and also stores the subject in Subj.
     */
    protected String MailInfoString(int i) {
        String stx;
        if (MailFileList[i].NotRead) stx = " нове ";
        else stx = " прочитане ";
        stx += MailFileList[i].Time.toString() + " ";
        // The deprecated String constructor turns each byte of IdC into one char with a zero high
        // byte; the text '####' marks a letter addressed to all clients.
        String stType = new String(MailFileList[i].IdC, 0);
        if ("####".equals(stType)) {
            stx += "Для Всіх Кліентів ";
        }
        Subj = MailFileList[i].Rem;
        stx += MailFileList[i].Rem + " ";
        return stx;
    }
    
    
    /**
     * Status line for logs: 3 letters with 1 unread and mode true give 'R_MailList ok! Num
     * letters:3 newLetters:1 mode=true'; a null list counts as zero letters.
     */
    protected String getNumLetters(MailInfo[] ML, boolean mode) {
        if (ML == null) return "R_MailList ok! Num letters:0 mode=" + String.valueOf(mode);
        int i;
        int newLetters = 0;
        for (i = 0; i < ML.length; i++) {
            if (ML[i].NotRead) newLetters++;
        }
        return "R_MailList ok! Num letters:" + String.valueOf(ML.length) + " newLetters:"
                + String.valueOf(newLetters) + " mode=" + String.valueOf(mode);
    }
    
    
    /**
     * Writes stx to FileName and returns true on success. viewErr chooses between an error dialog
     * and appending the error to UTT.SBUT, and openFile opens the file after writing. mode true
     * writes the text whole, mode false line by line.
     */
    protected static boolean SaveMessageAsFile(String stx, String FileName, boolean mode,
                                               WriteLogFile wLog, JFrame MFrame, boolean openFile, boolean viewErr) {
    	
        // Any existing file is deleted first, because RandomAccessFile in 'rw' mode overwrites in
        // place without truncating; if the delete fails, nothing is written.
        if (!UTT.delFile(FileName)) {
            String err = "Помилка видалення файлу " + FileName + ".\nЗбережіть файл під іншим іменем!";
            if (viewErr) {
                JOptionPane.showMessageDialog(MFrame, err, " Повідомлення ", JOptionPane.ERROR_MESSAGE);
            } else UTT.SBUT.append(err + "\n");
            return false;
        }
       
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // On macOS the text is written through UTT.writeInUTF, and none of the byte conversion
        // below applies.
        if (UTT.isMacOs()) return UTT.writeInUTF(FileName, stx, wLog, MFrame, openFile, viewErr);
       
        byte[] bs;
        int leng = stx.length();
        // When UTT.filesSize equals 17, it is reset to 0 and the platform-default bytes are
        // recoded in place by Recoder.recode; otherwise UTT.UNICODEtoASCII fills a buffer of one
        // byte per char.
        if (UTT.filesSize == 17) {
            UTT.filesSize = 0;
            try {
                bs = stx.getBytes();
                Recoder.recode(bs, leng, 0, 2);
            } catch (Exception e1) {
                String err = "SaveMessageAsFile() e1=" + e1 + "\n";
                wLog.Write(err);
                if (!viewErr) UTT.SBUT.append(err);
                return false;
            }
        } else {
            bs = new byte[leng];
            UTT.UNICODEtoASCII(stx, bs);
        }
        
        
        int is = 0, ie = 0;
        RandomAccessFile out = null;
        try {
            out = new RandomAccessFile(FileName, "rw");
            if (!mode) {
                // Запис по рядках
                while (ie <= leng - 1) {
                    if (bs[ie] == (byte) 0x0A) {
                        out.write(bs, is, ie - is);
                        if (MyCFGK.cbVipExp_Win.isSelected() && MyCFGK.rbVipExp_Win.isSelected()) {
                        	out.writeByte(0x0A);
                        } else {
                            if (MyCFGK.cbVipExp_Dos.isSelected() && MyCFGK.rbVipExp_Dos.isSelected())
                            	out.writeByte(0x0A);
                        }
                        is = ie + 1;
                    }
                    ie++;
                }
                out.write(bs, is, ie - is);
                out.writeByte(0x0D);
                out.writeByte(0x0A);
            } else {
                // Whole-text mode copies the bytes as they are, or with MyCFGK.set_OD puts a CR
                // before each LF, so 'a\nb' becomes a CR LF b.
                if (!MyCFGK.set_OD) {
                    out.write(bs);
                } else {
                    // LF -> CR LF
                    for (int i = 0; i < bs.length; i++) {
                        if (bs[i] == (byte) 0x0A) {
                            out.write(0x0D);
                        }
                        out.write(bs[i]);
                    }
                }
            }
            
            out.close();
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // The cursor is restored before the file is opened, so the viewer is not launched
            // under the wait cursor.
            if (openFile) UTT.openF(FileName, wLog, MFrame, true);
            return true;
        } catch (Exception e) {
            String err = "SaveMessageAsFile() e=" + e;
            wLog.Write(err);
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (viewErr) {
                JOptionPane.showMessageDialog(MFrame, "Операція завершена неуспішно !",
                        " Повідомлення ", JOptionPane.ERROR_MESSAGE);
            } else UTT.SBUT.append(err + "\n");
            return false;
        } catch (Error er) {
            String err = "SaveMessageAsFile() er=" + er;
            wLog.Write(err);
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (viewErr) {
                JOptionPane.showMessageDialog(MFrame, "Операція завершена неуспішно !",
                        " Повідомлення ", JOptionPane.ERROR_MESSAGE);
            } else UTT.SBUT.append(err + "\n");
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ex) {
            }
        }
    }
    
    
    /**
     * Empty-body warning text; versions above 11 add a hint to fetch the message first.
     */
    protected String getMess() {
        String textMsg = "Тіло листа пусте !!!";
        if (UserInfo.Version > 11) {
            textMsg += "\nНатисніть 'Отримати повідомлення'.";
        }
        return textMsg;
    }
    
    
    /**
     * Attaches files through the chooser with filter code j and, on success, fills in a locked
     * subject and body. The subject depends on whether j is 660; the body is the account's Sub or
     * Mfo, followed by '_' and the account number aligned to 14 with spaces by UTT.AllignToMax.
     */
    protected void NadraMail(AccInfo[] A, String Mfo, int j, int SelectedAccount) {
        String acc = "";
        int SA = SelectedAccount;
        if (SelectFile("", j)) {
            if (j == 660) {
                tfSubject.setText("Файлы зарплатного проекта");
            } else {
                tfSubject.setText("Файлы \"Надра газ\"");
            }
            // When the selected account's Right starts with '-', the first account whose Right
            // starts with '+' is used instead; if there is none, the selected account stays.
            if (A[SA].Right.charAt(0) == '-') {
                for (int i = 0; i < A.length; i++) {
                    if (A[i].Right.charAt(0) == '+') {
                        SA = i;
                        break;
                    }
                }
            }
            acc = "_" + UTT.AllignToMax(A[SA].Acc.Acc, 14, ' ');
            // Sub is used only when it has exactly 6 characters; any other length falls back to
            // Mfo.
            if (A[SA].Acc.Sub.length() != 6) {
                taBody.setText(Mfo + acc);
            } else {
                taBody.setText(A[SA].Acc.Sub + acc);
            }
            tfSubject.setEditable(false);
            taBody.setEditable(false);
        }
    }
    
    
    /**
     * Rebuilds the incoming table only when the row count changes, replacing vip's first
     * component; the same length keeps the table and its marks.
     */
    protected void CreateTable1(int len) {
        if (tabb != null && tabb.ln == len) return;
        int i = vip.getComponentCount();
        if (i != 0) vip.remove(0);
        tabb = new TableNK("", xx, yy, CNames, len, 0);
        vip.add(tabb, BorderLayout.CENTER);
        validate();
    }
    
    
    protected void CreateTable2(int len) {
    	
        if (tabb_cli_to_bank != null && tabb_cli_to_bank.ln == len) return;
        int i = vip1.getComponentCount();
        if (i != 0) vip1.remove(0);
        tabb_cli_to_bank = new TableNK("", xx, yy, CNames, len, 0);
        // Without regime the mark column collapses to zero width, which hides the checkboxes while
        // leaving the column indices unchanged.
        if (!regime) {
            tabb_cli_to_bank.taa.getColumnModel().getColumn(0).setMinWidth(0);
            tabb_cli_to_bank.taa.getColumnModel().getColumn(0).setMaxWidth(0);
        }
        
        vip1.add(tabb_cli_to_bank);
        // Adding vip1 again moves it rather than duplicating it, since Swing removes a component
        // from its old parent first.
        vipis1.add(vip1, BorderLayout.NORTH);
        validate();
    }
    
    
    /**
     * Case-insensitive search from the end of the current selection that wraps to the start once.
     * Example: in 'abc abc' with 0..3 selected, the next match is 4..7; searching again finds
     * nothing after 7, so the selection is reset and 0..3 is selected.
     */
    protected void FindMatches() {
        taMessage.requestFocus();
        String str = tfFind.getText().toLowerCase();
        if (str.length() == 0) {
            JOptionPane.showMessageDialog(this, "Введіть фразу для пошуку!",
                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            tfFind.requestFocus();
            return;
        }
        int s = taMessage.getText().toLowerCase().indexOf(str, taMessage.getSelectionEnd());
        if (s == -1) {
            taMessage.select(0, 0);
            taMessage.setCaretPosition(0);
            s = taMessage.getText().toLowerCase().indexOf(str, taMessage.getSelectionEnd());
        }
        if (s != -1) {
            taMessage.setCaretPosition(s);
            taMessage.select(s, s + str.length());
        }
        s = taMessage.getText().toLowerCase().indexOf(str, taMessage.getSelectionEnd());
    }
    
    
    /**
     * Sums the byte lengths of the attached files, where a file that has vanished counts as 0. The
     * label shows whole KB by integer division and turns red above UTT.UI.MailLimit: 2,500,000
     * bytes show 2441 KB, red if the limit is 2000.
     */
    protected void calcSizeAttachedFiles() {
        lblFiles_k_size.setForeground(Color.BLACK);
        attFiles_k_size = 0L;
        for (int i = 0; i < attFiles_k.getModel().getSize(); i++) {
            File fn = new File(attFiles_k.getModel().getElementAt(i).toString());
            attFiles_k_size = attFiles_k_size + fn.length();
        }
        lblFiles_k_size.setText("Розмір доданих файлів: " + UTT.delimByThousand(
        		Long.toString(attFiles_k_size / 1024L)) + "КБ"
                       + " ("
                       + "Максимальний розмір всіх файлів"
                       + ": "
                       + UTT.delimByThousand(Long.toString(UTT.UI.MailLimit))
                       + "КБ"
                       + ")");
        if (UTT.UI.MailLimit < attFiles_k_size / 1024L) {
            lblFiles_k_size.setForeground(Color.RED);
        }
    }
}
