package com.dorrono.clientbank.ui;

import Vega.UserInfo;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.utilx_ru.DocumentVW;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.MaskFormatter;

class AutoSignM extends javax.swing.JDialog implements ActionListener {

    // поддержка автоматических платежей
    // control
    protected com.dorrono.clientbank.request.RequestList RQ = null; // запрос автоподписи
    /**
     * Held for the help button; nothing in this class reads or sets it beyond the initial 0.
     */
    protected int helpCode = 0;
    // temp data
    protected java.util.ArrayList docsToSend = new java.util.ArrayList();
    protected java.util.ArrayList docsToDel = new java.util.ArrayList();
    /**
     * Emptied on every createAutoSign call, together with OkpoAcc, so no entries carry over from a
     * previous user or key.
     */
    protected java.util.ArrayList<String> Okpo = new java.util.ArrayList<String>();
    protected java.util.ArrayList<String> OkpoAcc = new java.util.ArrayList<String>();
    // menedge data
    protected DocumentVW[] Docs = null; // импортированные данные
    /**
     * Two-dimensional document arrays kept beside Docs; this class declares them but does not fill
     * them.
     */
    protected Vega.DocumentV[][] WDocs = null;
    protected Vega.DocumentV[][] PDocs = null;
    /**
     * Parallel to Docs: entry i is the integer parsed from the matching element of the list given
     * to addTo_aSignDocs.
     */
    protected int[] DocsDec = null; // декоды
    private Container cp;
    private JTabbedPane jtPane;
    // time error & statistic
    protected String errorDoc = "";
    protected int sendedDocsCount = 0;
    /**
     * Running total of imported documents; addTo_aSignDocs adds each batch size to it and this
     * class only ever adds, so it grows across calls.
     */
    protected int impDocsCount = 0;
    protected int impDocsWithErrCount = 0;
    protected int runCount = 0;
    protected int toSendDocsCount = 0;
    protected int toDelDocsCount = 0;
    protected int toDelWithErrDocsCount = 0;
    protected int toSendWithErrDocsCount = 0;
    protected String toSendWithErrDocsText = "";
    protected String toSendDelWithErrDocsText = "";
    protected String impWithErrDocsText = "";
    protected int[] x = null;
    /**
     * Separator line, a row of equals signs wrapped in newlines, for building multi-line report
     * text.
     */
    protected final String polosa = "\n"
            + "=============================================================================" + "\n";
    // menedge objects
    protected javax.swing.JCheckBox[] chAcc;
    private javax.swing.JScrollPane jo;

    // Label
    private javax.swing.JLabel lbSumma;
    private javax.swing.JLabel lbSumma2;
    private javax.swing.JLabel lbTime;
    private javax.swing.JLabel lbMin;
    private javax.swing.JLabel lbGrn;
    private javax.swing.JLabel lbMinSum;
    private javax.swing.JLabel lbDirExport;
    private javax.swing.JLabel lbDirImport;
    private javax.swing.JLabel lbDirError;
    private javax.swing.JLabel[] lb_Time;
    private javax.swing.JLabel lb_packet;
    // TextField
    protected javax.swing.JTextField[] tfSumma;
    protected javax.swing.JTextField[] tfSumma2;
    protected javax.swing.JTextField[]  tfMinSum;
    protected javax.swing.JTextField tfDirExport;
    protected javax.swing.JTextField tfDirImport;
    protected javax.swing.JTextField tfDirError;
    protected javax.swing.JTextField tfPacket;
    /**
     * The three schedule fields, in the order evening send, end of acceptance, current-day send;
     * getAutoTime reads them in this order.
     */
    protected javax.swing.JFormattedTextField[] tfTime;
    // CheckBox
    protected javax.swing.JCheckBox cbBudget;
    protected javax.swing.JCheckBox cbXMLDoc;
    protected javax.swing.JCheckBox cbXMLDocDop;
    protected javax.swing.JCheckBox cbToBank;
    protected javax.swing.JCheckBox cbRez;
    protected javax.swing.JCheckBox cbTime;
    protected javax.swing.JCheckBox cbSumKop;
    protected javax.swing.JCheckBox cbDelDoc;
    protected javax.swing.JCheckBox cbUseBusinessRules;
    protected javax.swing.JCheckBox cbEGRPO;
    protected javax.swing.JCheckBox cbCreateFiles;
    // Panel
    private javax.swing.JPanel jpBut = null;
    private javax.swing.JPanel jpOption = null;
    private javax.swing.JPanel jpAccOption = null;
    private javax.swing.JPanel jpTime;
    private javax.swing.JPanel jpDirs;
    private javax.swing.JPanel jpDirExport;
    private javax.swing.JPanel jpDirImport;
    private javax.swing.JPanel jpDirError;
    private javax.swing.JPanel[] jpTimePanel;
    private javax.swing.JPanel packetPanel;
    protected javax.swing.JButton btSave = new JButton("Зберегти");
    protected javax.swing.JButton btOk_Auto = new JButton("Авто режим");
    protected javax.swing.JButton btOk_Manual = new JButton("Ручний режим");
    protected javax.swing.JButton btCancel = new JButton("Закрити");
    protected javax.swing.JButton btHelp = new JButton("Допомога");
    protected javax.swing.JButton btExport;
    protected javax.swing.JButton btImport;
    protected javax.swing.JButton btError;
    // Choice
    protected java.awt.Choice chTime;
    /**
     * Refresh intervals in minutes shown in chTime; getTime maps the selected index back to a
     * number.
     */
    private String[] st = {"5", "10", "15", "20", "30", "45", "60", "90", "120"};

    // local
    private int accEnd = 0;
    // rezims
    protected boolean load = false;
    // my
    protected byte[] Id;
    /**
     * Signature number taken from the key id in createAutoSign; an account whose NSign differs is
     * shown but locked.
     */
    protected int nSign;
    private UserInfo UI = null;

    /**
     * Opens as a modal dialog over the given frame, because the third argument to JDialog is true;
     * the layout is built later by createAutoSign.
     */
    public AutoSignM(JFrame fr, String name) {
        super(fr, name, true);
        setSize(625, 570);
        setTitle("Моніторинг");
    }

    /**
     * acc is how many entries of UI.A to show and must not exceed UI.A.length. The three paths
     * fill the folder fields; the error path gets "Temp/" appended.
     */
    protected void createAutoSign(int acc, UserInfo UI,
            byte[] ID, RequestList RQ,
            String Exportpath, String ImportPath, String ErrorPath) {

        this.RQ = RQ;
        this.Id = ID;
        this.UI = UI;
        Okpo.clear();
        OkpoAcc.clear();
        // Converts the ASCII digit at index 7 of the key id into its number, e.g. the character
        // '2' gives 2.
        nSign = this.Id[7] - '0';
        if (jtPane == null) {
            jtPane = new JTabbedPane();
        }
        // Everything below runs only while jpAccOption is still null, i.e. on the first call;
        // later calls keep the existing controls and their values and only refresh the fields set
        // above.
        if (jpAccOption == null) {
            jpAccOption = new JPanel();
            lbSumma = new JLabel("Ліміт за день");
            lbMinSum = new JLabel("Сума без перевірки ");
            lbSumma2 = new JLabel("Ліміт по платежу");
            lbGrn = new JLabel("Рахунки ");
            //for
            for (int i = 0; i < acc; i++) {
                if ("980".equals(UI.A[i].Acc.Val)) {
                    accEnd++;
                }
            }
            // Grid rows are the larger of 16 and the 980-account count plus one header row.
            // Example: 5 such accounts give 16 rows, 20 give 21.
            int count = 16; //как минимум для раскладки =)
            if (accEnd > 16) {
                count = accEnd + 1;
            }
            jpAccOption.setLayout(new java.awt.GridLayout(count, 4));
            //checkBox
            chAcc = new JCheckBox[acc];
            //Textfild
            tfSumma = new JTextField[acc];
            tfSumma2 = new JTextField[acc];
            tfMinSum = new JTextField[acc];
            //add
            jpAccOption.add(lbGrn);
            jpAccOption.add(lbSumma);
            jpAccOption.add(lbSumma2);
            jpAccOption.add(lbMinSum);

            lbSumma.setHorizontalAlignment(SwingConstants.CENTER);
            lbSumma2.setHorizontalAlignment(SwingConstants.CENTER);
            lbMinSum.setHorizontalAlignment(SwingConstants.CENTER);

            // Drops the header row, leaving the number of body rows to fill.
            count--;
            //for
            for (int i = 0; i < Math.max(count, acc); i++) {
                if (i >= acc) {
                    JLabel L1 = new JLabel("");
                    JLabel L2 = new JLabel("");
                    JLabel L3 = new JLabel("");
                    JLabel L4 = new JLabel("");
                    L2.setHorizontalAlignment(SwingConstants.CENTER);
                    L3.setHorizontalAlignment(SwingConstants.CENTER);
                    L4.setHorizontalAlignment(SwingConstants.CENTER);
                    //add
                    jpAccOption.add(L1);
                    jpAccOption.add(L2);
                    jpAccOption.add(L3);
                    jpAccOption.add(L4);
                } else {
                    //create
                    chAcc[i] = new JCheckBox(UI.A[i].Acc.Acc);
                    tfSumma[i] = new JTextField(10);
                    tfSumma2[i] = new JTextField(10);
                    tfMinSum[i] = new JTextField(10);
                    //set fonty
                    chAcc[i].setFont(UTT.MP12);
                    tfSumma[i].setFont(UTT.MP12);
                    tfSumma2[i].setFont(UTT.MP12);
                    tfMinSum[i].setFont(UTT.MP12);
                    //set
                    tfSumma[i].setHorizontalAlignment(SwingConstants.CENTER);
                    tfSumma2[i].setHorizontalAlignment(SwingConstants.CENTER);
                    tfMinSum[i].setHorizontalAlignment(SwingConstants.CENTER);
                    // Default limits: daily limit 100000000, per-payment limit and no-check sum
                    // both 0.
                    tfSumma[i].setText("100000000");
                    tfSumma2[i].setText("0");
                    tfMinSum[i].setText("0");
                    // на панель попадают только счета в валюте 980
                    if ("980".equals(UI.A[i].Acc.Val)) {
                        // An account is locked (unticked and all its fields disabled) when its
                        // NSign differs from the key's nSign or when character 1 or 2 of its Right
                        // string is a dash.
                        if (UI.A[i].NSign != nSign || UI.A[i].Right.charAt(2) == '-' || UI.A[i].Right.charAt(1) == '-') {
                            chAcc[i].setSelected(false);
                            chAcc[i].setEnabled(false);
                            tfSumma[i].setEnabled(false);
                            tfSumma2[i].setEnabled(false);
                            tfMinSum[i].setEnabled(false);
                        }
                        //add to Panel
                        jpAccOption.add(chAcc[i]);
                        jpAccOption.add(tfSumma[i]);
                        jpAccOption.add(tfSumma2[i]);
                        jpAccOption.add(tfMinSum[i]);
                    }
                }
            }
            // Scroll bar policies 20 and 30 are the Swing constants for vertical and horizontal
            // scroll bars shown as needed.
            jo = new JScrollPane(jpAccOption, 20, 30);

            // Button bar built once; every button's font and icon come from the class path
            // resources under rec/.
            if (jpBut == null) {
                jpBut = new JPanel(new FlowLayout(FlowLayout.CENTER));
                jpBut.add(btSave);
                jpBut.add(btOk_Manual);
                jpBut.add(btOk_Auto);
                jpBut.add(btCancel);
                jpBut.add(btHelp);
                // set fonty
                btSave.setFont(UTT.MP12);
                btOk_Manual.setFont(UTT.MP12);
                btOk_Auto.setFont(UTT.MP12);
                btCancel.setFont(UTT.MP12);
                btHelp.setFont(UTT.MP12);

                // The same tick-in-circle icon is given to both the auto-mode and manual-mode
                // buttons.
                ImageIcon ic_a = new ImageIcon(this.getClass().getClassLoader().getResource("rec/tick.png"));
                btSave.setIcon(ic_a);
                ic_a = new ImageIcon(this.getClass().getClassLoader().getResource("rec/tick_circle.png"));
                btOk_Auto.setIcon(ic_a);
                btOk_Manual.setIcon(ic_a);
                ic_a = new ImageIcon(this.getClass().getClassLoader().getResource("rec/cross_script.png"));
                btCancel.setIcon(ic_a);
                ic_a = new ImageIcon(this.getClass().getClassLoader().getResource("rec/information-balloon.png"));
                btHelp.setIcon(ic_a);
            }

            // Refresh interval row and packet size row; chTime stays hidden here and is revealed
            // by the tab listener below.
            if (jpTime == null) {
                jpTime = new JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
                lbTime = new JLabel("Час оновлення ");
                lb_packet = new JLabel("Розмір пакету для надсилання в банк(документів)");
                lbMin = new JLabel(" хв.");
                chTime = new java.awt.Choice();
                chTime.setFont(UTT.MP12);
                for (int h = 0; h < st.length; h++) {
                    chTime.add(st[h]);
                }
                tfPacket = new JTextField(4);
                // Default packet size of 500 documents per send to the bank.
                tfPacket.setText("500");
                tfPacket.setFont(UTT.MP12);
                packetPanel = new javax.swing.JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
                packetPanel.add(lb_packet);
                packetPanel.add(tfPacket);
                jpTime.add(lbTime);
                jpTime.add(chTime);
                chTime.setVisible(false);
                jpTime.add(lbMin);
            }

            jpDirs = new JPanel(new java.awt.GridLayout(3, 1));
            jpDirExport = new javax.swing.JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
            jpDirImport = new javax.swing.JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
            jpDirError = new javax.swing.JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
            //new
            lbDirExport = new JLabel("Експорт  ");
            lbDirImport = new JLabel("Імпорт   ");
            lbDirError = new JLabel(UTT.AllignToMax("Помилка", 9, ' '));

            tfDirExport = new JTextField(38);
            tfDirImport = new JTextField(38);
            tfDirError = new JTextField(38);

            tfDirExport.setFont(UTT.MP12);
            tfDirImport.setFont(UTT.MP12);
            tfDirError.setFont(UTT.MP12);

            tfDirExport.setText(Exportpath);
            tfDirImport.setText(ImportPath);
            // The error folder field shows the given path with "Temp/" appended, e.g. "C:/err/"
            // becomes "C:/err/Temp/".
            tfDirError.setText(ErrorPath + "Temp/");

            btExport = new JButton(new ImageIcon(
                    this.getClass().getClassLoader().getResource("rec/magnifier_zoom.png")));

            btImport = new JButton(new ImageIcon(
                    this.getClass().getClassLoader().getResource("rec/magnifier_zoom.png")));

            btError = new JButton(new ImageIcon(
                    this.getClass().getClassLoader().getResource("rec/magnifier_zoom.png")));

            // The dialog itself handles the three browse buttons in actionPerformed, which maps
            // each to its folder field.
            btExport.addActionListener(this);
            btImport.addActionListener(this);
            btError.addActionListener(this);

            btExport.setPreferredSize(new Dimension(25, 22));
            btImport.setPreferredSize(new Dimension(25, 22));
            btError.setPreferredSize(new Dimension(25, 22));

            jpDirExport.add(lbDirExport);
            jpDirExport.add(tfDirExport);
            jpDirExport.add(btExport);
            jpDirImport.add(lbDirImport);
            jpDirImport.add(tfDirImport);
            jpDirImport.add(btImport);
            jpDirError.add(lbDirError);
            jpDirError.add(tfDirError);
            jpDirError.add(btError);

            //new checkBox
            cbSumKop = new JCheckBox("Сума в копійках під час експорту документів", true);
            //time
            cbTime = new JCheckBox("Використовувати часові критерії автоматичного режима", false);
            //business rules
            cbUseBusinessRules = new JCheckBox("Використовувати бізнес правила", false);
            cbEGRPO = new JCheckBox("Перевіряти код ЄДРПОУ", false);

            // time send documents
            jpTimePanel = new JPanel[3];
            jpTimePanel[0] = new JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
            jpTimePanel[1] = new JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
            jpTimePanel[2] = new JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
            //labels
            lb_Time = new JLabel[3];

            lb_Time[0] = new JLabel("Час надсилання вечірніх документів          ");
            lb_Time[1] = new JLabel("Час закінчення прийому документів           ");
            lb_Time[2] = new JLabel("Час надсилання документів за поточний день  ");
            lb_Time[0].setFont(UTT.MP12);
            lb_Time[1].setFont(UTT.MP12);
            lb_Time[2].setFont(UTT.MP12);
            //textField
            tfTime = new JFormattedTextField[3];
            try {
                // Mask "##:##:##" accepts digits only, which getTimeMas later splits at fixed
                // positions; unfilled digit places show as '0'.
                MaskFormatter form = new MaskFormatter("##:##:##"); // маска для становки времени 
                form.setPlaceholderCharacter('0'); // если не введено время будет вставлено 0
                tfTime[0] = new JFormattedTextField(form);
                tfTime[1] = new JFormattedTextField(form);
                tfTime[2] = new JFormattedTextField(form);
                tfTime[0].setFont(UTT.MP12);
                tfTime[1].setFont(UTT.MP12);
                tfTime[2].setFont(UTT.MP12);
                // All three schedule fields start at the current time as formatted by UTT.Time.
                String data = UTT.Time(new java.util.Date());
                tfTime[0].setValue(data);
                tfTime[1].setValue(data);
                tfTime[2].setValue(data);
                //set preferences
                tfTime[0].setPreferredSize(new Dimension(63, 24));
                tfTime[0].setHorizontalAlignment(SwingConstants.CENTER);
                tfTime[1].setPreferredSize(new Dimension(63, 24));
                tfTime[1].setHorizontalAlignment(SwingConstants.CENTER);
                tfTime[2].setPreferredSize(new Dimension(63, 24));
                tfTime[2].setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Exception e) {

            }

            //add to panel
            jpTimePanel[0].add(lb_Time[0]);
            jpTimePanel[0].add(tfTime[0]);
            jpTimePanel[1].add(lb_Time[1]);
            jpTimePanel[1].add(tfTime[1]);
            jpTimePanel[2].add(lb_Time[2]);
            jpTimePanel[2].add(tfTime[2]);

            // Seventeen one-column rows, one for each component added below in display order.
            jpOption = new javax.swing.JPanel(new java.awt.GridLayout(17, 1));
            jpOption.setBorder(
                    new javax.swing.border.TitledBorder(
                    new javax.swing.border.EtchedBorder(), " Налагодження ",
                    javax.swing.border.TitledBorder.LEFT,
                    javax.swing.border.TitledBorder.TOP, UTT.MP12, java.awt.Color.blue));
            //new checkBox
            cbBudget = new JCheckBox("Надсилати бюджетні платежі без аналізу", false);
            cbCreateFiles = new JCheckBox("Не створювати файли експорту", false);
            cbToBank = new JCheckBox("Надсилати в банк після підпису", true);
            cbDelDoc = new JCheckBox("Видаляти непідтверджені платежі", false);
            cbDelDoc.addActionListener(this);
            cbXMLDoc = new JCheckBox("Експорт/Імпорт документів в XML файл", true);
            // cbXMLDocDop and cbRez are created and styled but are not added to any panel, so
            // their state stays at these defaults unless changed in code; getXMLdop reports the
            // first.
            cbXMLDocDop = new JCheckBox("", false);
            cbRez = new JCheckBox("Автоматичний режим", true);

            // add  option
            jpOption.add(jpTime);
            jpOption.add(packetPanel);
            jpOption.add(cbBudget);
            jpOption.add(cbSumKop);
            jpOption.add(cbUseBusinessRules);
            jpOption.add(cbEGRPO);
            // add time
            jpOption.add(cbTime);
            jpOption.add(jpTimePanel[0]);
            jpOption.add(jpTimePanel[1]);
            jpOption.add(jpTimePanel[2]);
            jpOption.add(cbCreateFiles);
            jpOption.add(jpDirExport);
            jpOption.add(jpDirImport);
            jpOption.add(jpDirError);
            jpOption.add(cbXMLDoc);
            jpOption.add(cbToBank);
            jpOption.add(cbDelDoc);
            JScrollPane sp_pE = new javax.swing.JScrollPane(jpOption);// поместим в  ScrollPane
            //add to tabs
            jtPane.add("Настройки по рахункам", jo);
            jtPane.add("Загальні настройки", sp_pE);
            jtPane.setFont(UTT.MP12);
            // chTime starts hidden and is made visible the first time the second tab ("Загальні
            // настройки") is selected; nothing here hides it again.
            jtPane.addChangeListener(new javax.swing.event.ChangeListener() {
                public void stateChanged(javax.swing.event.ChangeEvent e) {
                    if (jtPane.getSelectedIndex() == 1) {
                        chTime.setVisible(true);
                    }
                }
            });
            setLabelFont();
            // Called with true, so only the shared controls are enabled; per-account controls keep
            // the enabled state set while building rows, leaving locked accounts disabled.
            setEnableObjects(true);
            cp = this.getContentPane();
            cp.setLayout(new java.awt.BorderLayout());
            cp.add(jtPane, BorderLayout.CENTER);
            cp.add(jpBut, BorderLayout.SOUTH);
            SwingUtilities.updateComponentTreeUI(this);
        }
    }

    /**
     * Replaces Docs and DocsDec with fresh arrays copied from the two lists, which must be the
     * same length with each docsInDec element a String holding an integer. An empty docsIn sets
     * both to null and leaves the count and label unchanged.
     */
    protected void addTo_aSignDocs(java.util.ArrayList<DocumentVW> docsIn,
            java.util.ArrayList docsInDec) {
           if(docsIn.size() == 0) {
            Docs = null;
            DocsDec = null;
        } else {        
            DocsDec = new int[docsIn.size()];
            Docs = new DocumentVW[docsIn.size()];
            for (int i = 0; i < docsIn.size(); i++) {
                Docs[i] = docsIn.get(i);
                DocsDec[i] = Integer.parseInt((String) docsInDec.get(i));
            }
            impDocsCount += docsIn.size();
            // Shows the running import total in a label on client_r.jdAuto, padded by
            // UTT.AllignToMax to 39 characters before the colon.
            client_r.jdAuto.JL4.setText(" " + UTT.AllignToMax("Кіл.-ть імпортованих платежів", 39, ' ') + ": " + impDocsCount);
        }
    }

    /**
     * True only when the account's box is both ticked and enabled, so a locked account ticked by
     * setSelected_Acc still counts as unselected.
     */
    protected boolean isSelectedAcc(int acc) {
        if (chAcc[acc].isSelected() && chAcc[acc].isEnabled()) {
            return true;
        }
        return false;
    }

    protected boolean getBudget() {
        return cbBudget.isSelected();
    }

    protected boolean getXML() {
        return cbXMLDoc.isSelected();
    }

    protected boolean getXMLdop() {
        return cbXMLDocDop.isSelected();
    }

    /**
     * Converts the chTime selection to minutes; indexes 2 to 8 match the st list, and an index
     * outside 0 to 8, such as -1 with nothing selected, gives 5.
     */
    protected int getTime() {
        switch (chTime.getSelectedIndex()) {
            case 0:
                return 10;
            case 1:
                return 10;
            case 2:
                return 15;
            case 3:
                return 20;
            case 4:
                return 30;
            case 5:
                return 45;
            case 6:
                return 60;
            case 7:
                return 90;
            case 8:
                return 120;
            default:
                return 5;
        }
    }

    /**
     * Ticks or unticks every checkbox, including locked ones.
     */
    protected void setSelected_Acc(boolean flag) {
        for (int i = 0; i < chAcc.length; i++) {
            chAcc[i].setSelected(flag);
        }
    }

    /**
     * n picks the field: 1 export, 2 import, 3 error. A cancelled chooser returns an empty string,
     * which leaves the field unchanged; other values of n do nothing.
     */
    private void getPath(int n) {

        switch (n) {
            case 1:
                String temp = getMyPath(tfDirExport.getText());
                if (!temp.isEmpty()) {
                    tfDirExport.setText(temp);
                }
                break;
            case 2:
                temp = getMyPath(tfDirImport.getText());
                if (!temp.isEmpty()) {
                    tfDirImport.setText(temp);
                }
                break;
            case 3:
                temp = getMyPath(tfDirError.getText());
                if (!temp.isEmpty()) {
                    tfDirError.setText(temp);
                }
                break;
        }
    }

    /**
     * Opens a directory-only chooser starting at the given path and returns the chosen folder with
     * UTT.sep appended, or an empty string on cancel or error.
     */
    private String getMyPath(String Path) {
        JFileChooser fdial;
        fdial = new JFileChooser();
        fdial.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        File out = new File(Path);
        if (out.exists()) {
            fdial.setCurrentDirectory(out);
        } else {
            fdial.setCurrentDirectory(new File(Path));
        }
        int result = fdial.showOpenDialog(this);
        if (result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION) {
            return "";
        }
        String fn = fdial.getSelectedFile().getPath() + UTT.sep;
        return fn;
    }

    /**
     * Only the three browse buttons are handled; other sources that report here, such as cbDelDoc,
     * fall through with no action.
     */
    public void actionPerformed(ActionEvent ae) {

        if (ae.getSource() == btExport) {
            getPath(1);
        } else if (ae.getSource() == btImport) {
            getPath(2);
        } else if (ae.getSource() == btError) {
            getPath(3);
        }
    }

    /**
     * Splits a schedule string into hours, minutes and seconds by fixed positions. "12:30:00" has
     * a colon at index 2 and gives 12, 30, 0; otherwise a one-digit hour is assumed, so "9:30:00"
     * gives 9, 30, 0. Non-digits in those spots make parseInt throw NumberFormatException.
     */
    private int[] getTimeMas(String strTemps) {
        strTemps = strTemps.trim();
        int[] time = new int[3];
        String[] temp = new String[3];
        if (":".equals(strTemps.substring(2, 3))) {
            temp[0] = strTemps.substring(0, 2);
            temp[1] = strTemps.substring(3, 5);
            temp[2] = strTemps.substring(6, 8);
        } else {
            temp[0] = strTemps.substring(0, 1);
            temp[1] = strTemps.substring(2, 4);
            temp[2] = strTemps.substring(5, 7);
        }
        time[0] = Integer.parseInt(temp[0]);
        time[1] = Integer.parseInt(temp[1]);
        time[2] = Integer.parseInt(temp[2]);
        return time;
    }

    /**
     * Returns nine numbers, three per schedule field in tfTime order: [0..2] evening send, [3..5]
     * end of acceptance, [6..8] current-day send, each as hour, minute, second.
     */
    protected int[] getAutoTime() {
        int[] time = new int[9];
        int count = 0;
        int[] tmp = null;
        for (int i = 0; i < 3; i++) {
            tmp = getTimeMas(tfTime[i].getText());
            time[count++] = tmp[0];
            time[count++] = tmp[1];
            time[count++] = tmp[2];
        }
        return time;
    }

    /**
     * Compares the first two schedule times in seconds since midnight; true only when end of
     * acceptance is strictly later. Example: 18:00:00 is 64800, 19:00:00 is 68400, so true; equal
     * times give false.
     */
    protected boolean isAutoTime_1(int[] time) {

        int time1 = time[2] + time[1] * 60 + time[0] * 3600;
        int time2 = time[5] + time[4] * 60 + time[3] * 3600;
        if (time2 > time1) {
            return true;
        }
        return false;
    }

    /**
     * Same strict comparison for the second and third times: true only when the current-day send
     * time is later than end of acceptance.
     */
    protected boolean isAutoTime_2(int[] time) {

        int time2 = time[5] + time[4] * 60 + time[3] * 3600;
        int time3 = time[8] + time[7] * 60 + time[6] * 3600;
        if (time3 > time2) {
            return true;
        }
        return false;
    }

    /**
     * First schedule time in seconds since midnight, ignoring its seconds; 09:15:40 gives 9*3600 +
     * 15*60 = 33300.
     */
    protected int getTime1_noSec(int[] time) {
        return time[1] * 60 + time[0] * 3600;
    }

    /**
     * Third schedule time in seconds since midnight, seconds ignored, computed the same way from
     * entries 6 and 7.
     */
    protected int getTime3_noSec(int[] time) {
        return time[7] * 60 + time[6] * 3600;
    }

    /**
     * Expects the nine-number array from getAutoTime and returns the index of the first value out
     * of range (hour over 23, minute or second over 59), or -1 when all pass. Example: 24:10:00 in
     * the first field gives 0.
     */
    protected int timeTrue(int[] mass) {
        if (mass[0] > 23) {
            return 0;
        } else if (mass[1] > 59) {
            return 1;
        } else if (mass[2] > 59) {
            return 2;
        } else if (mass[3] > 23) {
            return 3;
        } else if (mass[4] > 59) {
            return 4;
        } else if (mass[5] > 59) {
            return 5;
        } else if (mass[6] > 23) {
            return 6;
        } else if (mass[7] > 59) {
            return 7;
        } else if (mass[8] > 59) {
            return 8;
        }
        return -1;
    }

    /**
     * Maps a timeTrue index to the message naming the field and the unit that broke its limit; any
     * other number, including -1, gives the generic restart message.
     */
    protected String getAutoErr(int n) {
        switch (n) {
            case 0:
                return "Помилка в полі 'Час відправки вечірніх документів'. Години не можуть перевищувати 23";
            case 1:
                return "Помилка в полі 'Час відправки вечірніх документів'. Хвилини не можуть перевищувати 59";
            case 2:
                return "Помилка в полі 'Час відправки вечірніх документів'. Секунди не можуть перевищувати 59";
            case 3:
                return "Помилка в полі 'Час закінчення прийому документів'. Години не можуть перевищувати 23";
            case 4:
                return "Помилка в полі 'Час закінчення прийому документів'. Хвилини не можуть перевищувати 59";
            case 5:
                return "Помилка в полі 'Час закінчення прийому документів'. Секунди не можуть перевищувати 59";
            case 6:
                return "Помилка в полі 'Час відправки документів за поточний день'. Години не можуть перевищувати 23";
            case 7:
                return "Помилка в полі 'Час відправки документів за поточний день'. Хвилини не можуть перевищувати 59";
            case 8:
                return "Помилка в полі 'Час відправки документів за поточний день'. Секунди не можуть перевищувати 59";
            default:
                return "Невідома помилка! Перезапустіть програму.";
        }
    }

    private void setLabelFont() {

        lb_packet.setFont(UTT.MP12);

        lbSumma.setFont(UTT.MP12);
        lbSumma2.setFont(UTT.MP12);
        lbTime.setFont(UTT.MP12);
        lbMin.setFont(UTT.MP12);
        lbGrn.setFont(UTT.MP12);
        lbMinSum.setFont(UTT.MP12);

        lbDirExport.setFont(UTT.MP12);
        lbDirImport.setFont(UTT.MP12);
        lbDirError.setFont(UTT.MP12);
        //CheckBox
        cbBudget.setFont(UTT.MP12);
        cbCreateFiles.setFont(UTT.MP12);
        cbXMLDoc.setFont(UTT.MP12);
        cbXMLDocDop.setFont(UTT.MP12);
        cbToBank.setFont(UTT.MP12);
        cbDelDoc.setFont(UTT.MP12);
        cbRez.setFont(UTT.MP12);
        cbTime.setFont(UTT.MP12);
        cbUseBusinessRules.setFont(UTT.MP12);
        cbEGRPO.setFont(UTT.MP12);
        cbSumKop.setFont(UTT.MP12);
    }

    /**
     * false also disables every per-account control and keeps their text black so values stay
     * readable; true re-enables only the shared controls. The browse buttons are shown or hidden
     * instead of being disabled.
     */
    private void setEnableObjects(boolean bool) {
        if (!bool) {
            for (int j = 0; j < chAcc.length; j++) {
                chAcc[j].setEnabled(bool);
                chAcc[j].setForeground(java.awt.Color.BLACK);
            }
            for (int j = 0; j < tfSumma.length; j++) {
                tfSumma[j].setEnabled(bool);
                tfSumma[j].setDisabledTextColor(java.awt.Color.BLACK);
            }
            for (int j = 0; j < tfSumma2.length; j++) {
                tfSumma2[j].setEnabled(bool);
                tfSumma2[j].setDisabledTextColor(java.awt.Color.BLACK);
            }
            for (int j = 0; j < tfMinSum.length; j++) {
                tfMinSum[j].setEnabled(bool);
                tfMinSum[j].setDisabledTextColor(java.awt.Color.BLACK);
            }
        }
        tfDirExport.setEnabled(bool);
        tfDirImport.setEnabled(bool);
        tfDirError.setEnabled(bool);
        for (int j = 0; j < tfTime.length; j++) {
            tfTime[j].setEnabled(bool);
            tfTime[j].setForeground(java.awt.Color.BLACK);
            tfTime[j].setDisabledTextColor(java.awt.Color.BLACK);
        }
        //CheckBox
        cbBudget.setEnabled(bool);
        cbCreateFiles.setEnabled(bool);
        cbXMLDoc.setEnabled(bool);
        cbXMLDocDop.setEnabled(bool);
        cbToBank.setEnabled(bool);
        cbDelDoc.setEnabled(bool);
        cbRez.setEnabled(bool);
        cbTime.setEnabled(bool);
        cbUseBusinessRules.setEnabled(bool);
        cbEGRPO.setEnabled(bool);
        cbSumKop.setEnabled(bool);

        chTime.setEnabled(bool);

        btExport.setVisible(bool);
        btImport.setVisible(bool);
        btError.setVisible(bool);

        tfDirExport.setDisabledTextColor(java.awt.Color.BLACK);
        tfDirImport.setDisabledTextColor(java.awt.Color.BLACK);
        tfDirError.setDisabledTextColor(java.awt.Color.BLACK);

    }

    /**
     * Walks UI.A by index, so chAcc and the limit fields need an entry for every account. For each
     * ticked account, a field that is empty or longer than 14 characters after trimming adds one
     * line; an empty result means every checked field passed.
     */
    protected String getSum() {
        String myStr = "";
        for (int i = 0; i < UI.A.length; i++) {
            if (chAcc[i].isSelected()) {
                if ((tfSumma[i].getText().trim().length() > 14) || (tfSumma[i].getText().trim().length() == 0)) {
                    myStr += SumError(0, i);
                }
                if ((tfSumma2[i].getText().trim().length() > 14) || (tfSumma2[i].getText().trim().length() == 0)) {
                    myStr += SumError(1, i);
                }
                if ((tfMinSum[i].getText().trim().length() > 14) || (tfMinSum[i].getText().trim().length() == 0)) {
                    myStr += SumError(2, i);
                }
            }
        }
        // A size hint is appended only when at least one error line was collected.
        if (myStr.trim().length() > 0) {
            myStr += "\nРазмер суммы от 1 до 14 знаков";
        }
        return myStr;
    }

    /**
     * pole selects the field (0 daily limit, 1 per-payment limit, 2 no-check sum) and number the
     * account index; any other pole returns null.
     */
    private String SumError(int pole, int number) {
        String err = null;
        switch (pole) {
            case 0:
                err = "Ошибка в поле 'Лимит за день' для счета " +  UI.A[number].Acc.Acc + "\n";
                break;
            case 1:
                err = "Ошибка в поле 'Лимит по платежу' для счета " + UI.A[number].Acc.Acc + "\n";
                break;
            case 2:
                err = "Ошибка в поле 'Сумма без проверки' для счета " + UI.A[number].Acc.Acc + "\n";
                break;
        }
        return err;
    }
}
