/*
 * Swing panel that shows account statements: a text area you cannot type into holds the statement
 * text, a table of statement dates sits above it, and a right-hand column offers period,
 * archive-month and single-day selection plus search and font controls. Statement records are
 * VcnInfo objects kept in the shared array UTT.UI.VLD. setVLD decompresses incoming records and,
 * depending on its mode, stores them as the one-day set, replaces UTT.UI.VLD, or overwrites or
 * appends one entry and then trims the array to the period start. ind_of_table_f writes records
 * into table rows, and findVCN and searchVip look records up by date. When UserInfo.Version is
 * below getVipKServerVer, statement text is appended compressed to the file named by extrFileName
 * instead, and each slot's byte offset and date label are kept in two parallel arrays. The
 * constructor must create the date fields through initDates before laying them out, and methods
 * that touch tabb need CreateTable to have built it first.
 */
package com.dorrono.clientbank.ui;

import Vega.UserInfo;
import Vega.VcnInfo;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.waitrequest.WaitRequestFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

@SuppressWarnings({"serial", "ConstantConditions", "MagicConstant"})
public class BillPanM extends JPanel {

    protected VcnInfo cachedVCN[][];
    // 0.(boolean) - true - change, false - no change
    // 1.(String)  - date
    // 2.(String)  - client time
    // 3.(String)  - yes or no

    protected String BillDateListB[];
    protected String BillDateListE[];

    // +++++++++++++++хранение вип за один и тот же день в разные промежутки времени++++++++++++++++
    // ================================================================================

    protected boolean setVLD = false;
    // UserInfo.Version is compared against this threshold. Below it, WriteExtractionInFile caches
    // text in the temp file and findVCN always returns an empty string. At or above it, findVCN
    // looks text up in UTT.UI.VLD.
    protected int getVipKServerVer = 304;                   // версия с какой появился ГетВип

    // These two labels are static, so every BillPanM instance shares the same label objects, and
    // each constructor call restyles them.
    protected static JLabel lbPrognoz = new JLabel("");
    protected static JLabel lbPrognoz2 = new JLabel("");

    // ========================== для чтения выписки с файла ===================================
    protected String extrFileName = "";        // имя файла

    // Switches jp between the cards "1" (period fields), "2" (month and year) and "3" (single
    // date), driven by rbPeriodF, rbArhivF and rbonDate.
    private CardLayout card = new CardLayout();
    // Shows the statement text. The key listener registered in MyEvent blocks typing, so only
    // navigation and Ctrl+C reach it. f1 treats any text shorter than 100 characters as "no
    // statement loaded".
    protected JTextArea tavipiska = new JTextArea(20, 20);
    private JTextField tfFind = new JTextField(10);                                         // ищет фразу

    // Groups the three mode radio buttons so that at most one of them is selected at a time.
    private ButtonGroup bg = new ButtonGroup();
    protected JRadioButton rbPeriod = new JRadioButton("За період");
    protected JRadioButton rbArhiv = new JRadioButton("Архівні");
    protected JRadioButton rbOnDay = new JRadioButton("За день");

    // The three date fields stay null until initDates builds them with the ##/##/#### mask, so the
    // constructor calls initDates before adding them to panels.
    protected JFormattedTextField tfFirstData = null;
    protected JFormattedTextField tfLastData = null;
    protected JFormattedTextField tfonDate = null;

    // The constructor selects the index of the month two months back, so its indices are assumed
    // to follow Calendar.MONTH numbering, from 0 to 11.
    protected JComboBox<String> cbMonth = new JComboBox<String>(UTT.monthMas);
    // Filled by the constructor with the current year followed by the ten previous years, which
    // makes 11 entries with the newest first.
    protected JComboBox<String> cbYear = new JComboBox<String>();

    protected JButton btGetBil = new JButton("Отримати выписку");
    protected JButton btGetBilList = new JButton("Оновити список");
    protected JButton btPrint = new JButton("Друк");
    protected JButton btSaveAsFile = new JButton("Зберегти");
    protected JButton btExport = new JButton("Експорт");
    private JButton btFind = new JButton("       Пошук");
    // Null until CreateTable builds it. isTodayVip, ind_of_table_f, setDataToBillPan_tabb and
    // scrollInBillpan dereference it without a null check.
    protected TableNK tabb = null;
    // Screen font sizes 8 to 14 with no gaps; cbFontF maps each size to a row count. cbFontP below
    // holds the print sizes 6, 7, 8, 10, 12, 14 and 16.
    protected JComboBox<String> cbFont = new JComboBox<String>();
    protected JComboBox<String> cbFontP = new JComboBox<String>();

    protected String dd = "";

    protected int numAccount = -1;                            // номер сч. по которому был запрос биллинга

    // ================================================================
    protected VcnInfo[] VLD_onDate;

    protected VcnInfo[] VLD_arch;
    protected VcnInfo[] VLD_arch_buf;
    // Receives records copied by ind_of_table_f when its mode flag is set, indexed by table row.
    // clearData also parks the previous UTT.UI.VLD here before clearing it.
    protected VcnInfo[] VLD_buf;
    protected VcnInfo[] VLD_per;
    protected VcnInfo[] VLD_per_buf;

    protected int old_pos_in_table = -1;
    protected int old_pos_in_arch_table = -1;               // позици¤ курсора в табл с архивными выписками
    // Set to true by rbArhivF when the archive mode is chosen.
    protected boolean status_arch_vup = false;
    protected boolean status_per_vup = false;

    // ========================== для чтения выписки с файла ===================================
    protected int num_vupisk = 100;                         // начальное к-во выписок в одной кешированной нитке
    // Parallel to ExtractionMasStart and also num_vupisk long: each slot holds the date label of
    // the statement cached at the same index.
    protected String ExtractionDateMas[] = null;
    // Byte offset of each cached statement inside the extrFileName file, or -1 for a free slot.
    // ReadExtractionInFile takes the next used slot's offset as the end of the current one.
    protected long ExtractionMasStart[] = null;

    private JRadioButton rbCyclically = new JRadioButton("Циклічний", true);

    // ===========
    protected boolean visMess = false;
    // Extra days that initDates subtracts on top of the default seven when it computes the period
    // start date.
    protected int shr = 0;
    // Window width and height passed in by the caller. setMySize uses them to pick preferred
    // sizes, and setMySize2 can update them later.
    private int xx = 800, yy = 600;
    private JPanel root = new JPanel();
    private JPanel ptt = new JPanel(new GridLayout(1, 2));
    private JPanel pp1 = new JPanel(new BorderLayout());
    private JPanel vip = new JPanel();
    private JPanel second = new JPanel(new GridLayout(5, 1));
    private JPanel first = new JPanel(new BorderLayout());
    private JPanel vipis = new JPanel(new BorderLayout());
    private JPanel control = new JPanel(new BorderLayout());      // правая панель

    protected String billDate = "";
    protected String billDateX = "";

    //______________ переменные для Монитора ______________
    protected int errNum = 0;
    protected boolean flagNewVip = false;

    private JPanel second2 = new JPanel(new GridLayout(2, 1));
    private JPanel second5 = new JPanel(new GridLayout(2, 1));     // по году и месяцу
    private JPanel second55 = new JPanel(new GridLayout(2, 1));     // по одному дню
    protected JPanel second1 = new JPanel(new GridLayout(2, 1));
    // Host panel for the CardLayout cards that hold the date inputs for each selection mode.
    private JPanel jp = new JPanel();
    protected JComboBox<String> cbTypeFont = new JComboBox<String>();

    // Carries search state between searches: it is passed to UTT.FindMatches and replaced by that
    // method's result each time.
    private String searchStr = "";
    // Parent frame for the warning and search dialogs.
    private JFrame MFrame;

    protected BillPanM(JFrame fr, int x, int y) {

        System.currentTimeMillis();

        xx = x;
        yy = y;
        MFrame = fr;

        // Horizontal box: the statement area vipis goes on the left and the control column on the
        // right, in the order they are added further down.
        root.setLayout(new BoxLayout(root, BoxLayout.X_AXIS));

        vipis.setBackground(Color.pink);

        vipis.add(vip, BorderLayout.NORTH);                 // вверху

        // Allocates the cache arrays, with every slot marked free, before anything can write into
        // the statement file.
        dataClear();
        tavipiska.setText(" Виписка відсутня, натисніть 'Отримати виписку' ");
        tavipiska.setFont(UTT.MP12);
        JScrollPane sp = new JScrollPane(tavipiska);
        sp.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createBevelBorder(BevelBorder.LOWERED)));

        vipis.add(sp, BorderLayout.CENTER);                 // в середине

        lbPrognoz.setForeground(Color.blue);
        lbPrognoz.setFont(UTT.DP11);
        lbPrognoz2.setForeground(Color.blue);
        lbPrognoz2.setFont(UTT.DB11);

        JPanel prognozP2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        prognozP2.add(lbPrognoz);
        prognozP2.add(lbPrognoz2);

        vipis.add(prognozP2, BorderLayout.SOUTH);           // внизу

        // ====================================== first =====================================

        first.setBorder(new TitledBorder(new EtchedBorder(), " Період ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));

        bg.add(rbPeriod);
        bg.add(rbArhiv);
        bg.add(rbOnDay);

        Calendar cal1 = new GregorianCalendar();

        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR)));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 1));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 2));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 3));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 4));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 5));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 6));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 7));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 8));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 9));
        cbYear.addItem(String.valueOf(cal1.get(Calendar.YEAR) - 10));

        cbYear.setSelectedIndex(0);

// для нового года проверка
// ================================================================================
        int monthArc = cal1.get(Calendar.MONTH) - 2;

        if (monthArc == -1) {
            cbYear.setSelectedIndex(1);
            cbMonth.setSelectedIndex(11);
        } else if (monthArc == -2) {
            cbYear.setSelectedIndex(1);
            cbMonth.setSelectedIndex(10);
        } else {
            cbYear.setSelectedIndex(0);
            cbMonth.setSelectedIndex(monthArc);
        }

// ================================================================================

        initDates();

        // ===============

        second1.add(rbPeriod);
        second1.add(rbArhiv);
        // ===============

        second2.add(tfFirstData);
        second2.add(tfLastData);

        second5.add(cbMonth);
        second5.add(cbYear);

        second55.add(tfonDate);

        // ======== при вводе в поле даты сбрасываем ожидающие запросы выписки ==========
        KeyAdapter keyAdapter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                super.keyPressed(e);
                WaitRequestFactory waitReq = WaitRequestFactory.getInstance();
                waitReq.getWaitBill().resetRequest();
                waitReq.getWaitBillRequest().resetRequest();
            }
        };
        tfFirstData.addKeyListener(keyAdapter);
        tfLastData.addKeyListener(keyAdapter);
        tfonDate.addKeyListener(keyAdapter);

        // ============

        jp.setLayout(card);

        // The card names are the strings that card.show uses. rbPeriodF shows "1", rbArhivF shows
        // "2" and rbonDate shows "3".
        jp.add(second2, "1");                   // период
        jp.add(second5, "2");                   // архивные
        jp.add(second55, "3");                  // за день
        // ============

        card.show(jp, "1");
        // ======

        first.add(second1, BorderLayout.NORTH);
        first.add(jp, BorderLayout.SOUTH);

        second2.setPreferredSize(new Dimension(66, 50));
        second5.setPreferredSize(new Dimension(40, 50));
        second55.setPreferredSize(new Dimension(66, 40));

        // ===================================== second ======================================

        second.setBorder(new TitledBorder(new EtchedBorder(), " Операції ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));

        btGetBilList.setHorizontalAlignment(SwingConstants.LEFT);
        btGetBil.setHorizontalAlignment(SwingConstants.LEFT);
        btPrint.setHorizontalAlignment(SwingConstants.LEFT);
        btSaveAsFile.setHorizontalAlignment(SwingConstants.LEFT);
        btExport.setHorizontalAlignment(SwingConstants.LEFT);
        btFind.setHorizontalAlignment(SwingConstants.LEFT);

        btGetBilList.setFont(UTT.DP11);
        btGetBil.setFont(UTT.DP11);
        btPrint.setFont(UTT.DP11);
        btSaveAsFile.setFont(UTT.DP11);
        btExport.setFont(UTT.DP11);
        btFind.setFont(UTT.DP11);
        rbCyclically.setFont(UTT.DP11);
        tfFind.setFont(UTT.DP11);

        tfFirstData.setFont(UTT.DP12);
        tfLastData.setFont(UTT.DP12);
        tfonDate.setFont(UTT.DP12);

        cbTypeFont.setFont(UTT.DP12);
        cbFont.setFont(UTT.DP12);
        cbFontP.setFont(UTT.DP12);
        cbMonth.setFont(UTT.DP12);
        cbYear.setFont(UTT.DP12);

        btPrint.setToolTipText("Друк виписки");
        btGetBilList.setToolTipText("Оновити список виписок");
        btSaveAsFile.setToolTipText("Зберегти виписку в текстовий файл");
        btExport.setToolTipText("Експорт виписки для бухгалтерських програм");
        btFind.setToolTipText("Пошук фрази у виписці");
        btGetBil.setToolTipText("Отримати выписку");

        // Sets the minimum time between presses that still count as separate clicks, so a fast
        // double click on the request buttons does not fire two actions.
        btGetBil.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btGetBilList.setMultiClickThreshhold(UTT.MultiClickThreshhold);

        // ================

        ImageIcon ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/report_share.png"));
        btGetBil.setIcon(ic_Sa);
        second.add(btGetBil);

        ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_circle.png"));
        btGetBilList.setIcon(ic_Sa);
        second.add(btGetBilList);

        ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/printer.png"));
        btPrint.setIcon(ic_Sa);
        second.add(btPrint);

        ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/disk.png"));
        btSaveAsFile.setIcon(ic_Sa);
        second.add(btSaveAsFile);

        ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/table_export.png"));
        btExport.setIcon(ic_Sa);
        second.add(btExport);

        // ==================== вот здесь все виды шрифтов =======================

        String addS = "  ";
        if (UTT.isMacOs()) {
            addS = "";
        }

        cbFont.addItem(addS + "8");
        cbFont.addItem(addS + "9");
        cbFont.addItem(addS + "10");
        cbFont.addItem(addS + "11");
        cbFont.addItem(addS + "12");
        cbFont.addItem(addS + "13");
        cbFont.addItem(addS + "14");
        // Index 4 is "12" in both this list and the print list below. It is selected before
        // MyEvent adds the listener, so construction does not trigger cbFontF.
        cbFont.setSelectedIndex(4);

        ptt.setBorder(new TitledBorder(new EtchedBorder(), " Розмір шрифта ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
        JScrollPane ScbFont = new JScrollPane(cbFont);
        ScbFont.setBorder(new TitledBorder(new EtchedBorder(), "Екран", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
        ptt.add(ScbFont);

        cbFontP.addItem(addS + "6");
        cbFontP.addItem(addS + "7");
        cbFontP.addItem(addS + "8");
        cbFontP.addItem(addS + "10");
        cbFontP.addItem(addS + "12");
        cbFontP.addItem(addS + "14");
        cbFontP.addItem(addS + "16");
        cbFontP.setSelectedIndex(4);
        JScrollPane ScbFontP = new JScrollPane(cbFontP);
        ScbFontP.setBorder(new TitledBorder(new EtchedBorder(), "Друк", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
        ptt.add(ScbFontP);

        pp1.setBorder(new TitledBorder(new EtchedBorder(), " Пошук ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
        pp1.add(tfFind, BorderLayout.NORTH);

        ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/magnifier_zoom.png"));
        btFind.setIcon(ic_Sa);
        pp1.add(btFind, BorderLayout.SOUTH);

        JPanel buff = new JPanel(new BorderLayout());
        JPanel buff1 = new JPanel(new BorderLayout());
        JPanel typeFont = new JPanel(new FlowLayout(FlowLayout.CENTER));

// ============

        cbTypeFont.addItem("Monospaced");

        cbTypeFont.addItem("Courier New");
        cbTypeFont.addItem("Times New Roman");
        cbTypeFont.addItem("Arial");

        // Index 1 selects "Courier New" as the initial viewing font.
        cbTypeFont.setSelectedIndex(1);
        typeFont.add(cbTypeFont);

        // ============

        JPanel buf15 = new JPanel();
        buf15.setLayout(new BoxLayout(buf15, BoxLayout.Y_AXIS));
        buf15.add(ptt);
        buf15.add(typeFont);
        // ========================================== Шрифти ==========================================
        typeFont.setBorder(new TitledBorder(new EtchedBorder(), " Шрифт для перегляду ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));

        buff1.add(second, BorderLayout.NORTH);
        buff1.add(buf15, BorderLayout.SOUTH);
        // ======

        JPanel uu = new JPanel(new BorderLayout());

        uu.add(first, BorderLayout.NORTH);
        uu.add(pp1, BorderLayout.SOUTH);

        buff.add(uu, BorderLayout.NORTH);
        buff.add(buff1, BorderLayout.SOUTH);

        control.add(buff, BorderLayout.NORTH);
        // ======

        root.add(vipis);
        root.add(control);

        root.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));

        // ======================================================================================

        setMySize();
        add(root, BorderLayout.NORTH);
        MyEvent();
        SetMyFont();
    }

    // Compares the table row's date column, trimmed because ind_of_table_f pads it with spaces, to
    // today's date formatted with "/". When UTT.isBottomLineStatement is set, the table is read
    // one row above the given position; for example, pos 5 reads row 4.
    protected boolean isTodayVip(int pos) { // возвращает true -> если выписка сегодняшняя
        int indDec = pos;
        if (UTT.isBottomLineStatement) {
            indDec = pos - 1;
        }

        if (tabb.taa.getValueAt(indDec, 1).toString().trim().equalsIgnoreCase(UTT.Date(new Date(), "/"))) {
            return true;
        }
        return false;
    }

    // Returns true on the first UTT.UI.VLD record whose date string equals the single-day field,
    // and stores that record as a one-element VLD_onDate. When nothing matches, a VLD_onDate held
    // over from an earlier date is cleared, but one whose date still equals the field is kept, and
    // the method returns false.
    protected boolean searchVip() {     // ищет для onDate в UTT.UI.VLD
        // если в onDate выписка есть, выбрасывает true
        if (UTT.UI.VLD != null) {
            for (int i = 0; i < UTT.UI.VLD.length; i++) {
                if (UTT.UI.VLD[i].VcnDate.toString().equals(tfonDate.getText())) {
                    VLD_onDate = new VcnInfo[1];
                    VLD_onDate[0] = UTT.UI.VLD[i];
                    return true;
                }
            }
        }
        if (VLD_onDate != null && !VLD_onDate[0].VcnDate.toString().equals(tfonDate.getText())) {
            VLD_onDate = null;
        }
        return false;
    }

    // Only runs for servers below getVipKServerVer. It writes the text area's current contents,
    // not the vip argument, into a free file slot, then stores vip as that slot's date label. If
    // no slot is free, nothing is written.
    protected void WriteExtractionInFile(String vip) {      // пишет в файл на ДД выписку
        if (UserInfo.Version < getVipKServerVer) {
            int j_null = getNumForVip();
            if (j_null != -1) {
                WriteExtractionInFile(tavipiska.getText(), j_null);
                ExtractionDateMas[j_null] = vip;
            }
        }
    }

    // Returns the first slot whose offset is -1. When all slots are used, the buffers grow by 20
    // and the first new slot is returned; for example, a full set of 100 slots grows to 120 and
    // the method returns 100.
    private int getNumForVip() {                    // получить номер выписки для ее последующей записи
        // первая свободная ячейка; если свободных нет - буферы расширяются
        for (int ii = 0; ii < num_vupisk; ii++) {
            if (ExtractionMasStart[ii] == -1) {
                return ii;
            }
        }
        resizeExtractionBuffers();
        return num_vupisk - 20;
    }

    // Scrolls the statement table only when md is true. n1 and n2 are passed unchanged to
    // UTT.scrollToCenter.
    protected void scrollInBillpan(boolean md, int n1, int n2) {    // переданы столбики
        if (md) {
            UTT.scrollToCenter(tabb.taa, n1, n2);
        }
    }

    // Fills row ind with a placeholder: column 0 unselected, column 1 the padded label, column 2
    // blank, and column 3 the "not formed" message.
    protected void setDataToBillPan_tabb(int ind, String valADD) {
        tabb.taa.setValueAt("false", ind, 0);
        tabb.taa.setValueAt("          " + valADD, ind, 1);
        tabb.taa.setValueAt("     ", ind, 2);
        tabb.taa.setValueAt("  виписка не сформована", ind, 3);
    }

    // Writes VLD[start_index] to VLD[end_index-1] into table rows. With mode2 true the rows are
    // filled in order starting at 0; otherwise each row index equals the record's array index. For
    // example, start 2 and end 5 fill rows 0 to 2 in the first case and rows 2 to 4 in the second.
    // When mode is true, VLD_buf must already be allocated large enough for those row indices.
    protected void ind_of_table_f(boolean mode, boolean mode2, int start_index, int end_index, VcnInfo VLD[]) {
        // mode = true - записи копируются в VLD_buf
        // mode2 = true - строки таблицы заполняются подряд с нуля
        // [0] - selected, [1] - date, [2] - time, [3] - empty

        int ind_of_table = 0;
        String firstDate = null;
        String lastDate = null;

        for (int i = start_index; i < end_index; i++) {
            VcnInfo vcnInfo = VLD[i];

            if (i == start_index) {
                // firstDate is always taken from the first record in the range, while lastDate
                // keeps advancing to the latest record whose date is not blank.
                firstDate = vcnInfo.VcnDate.toString();                             // получил первую дату
            }
            if (!vcnInfo.VcnDate.toString().trim().isEmpty()) {
                lastDate = vcnInfo.VcnDate.toString();                              // получил последнюю дату
            }

            if (!mode2) ind_of_table = i;
            if (mode) VLD_buf[ind_of_table] = vcnInfo;

            tabb.taa.setValueAt("false", ind_of_table, 0);

            // A record with a blank date and a time field that is only the mask separators stands
            // for a period with no statements, and its row shows a date range instead.
            if (vcnInfo.VcnDate.toString().trim().isEmpty()
                    && "  /  /       :  :  ".equals((vcnInfo.RecvTime.toString()))) {    // проверка на операции без выписок

                // The range comes from client_r's buffered dates when client_r.selectIdTableBill
                // is set, and otherwise from the period fields on this panel.
                if (client_r.selectIdTableBill != null) {
                    firstDate = client_r.firstDateBuf;
                    lastDate = client_r.lastDateBuf;
                } else {
                    firstDate = tfFirstData.getText();
                    lastDate = tfLastData.getText();
                }

                tabb.taa.setValueAt("   " + firstDate + " - " + lastDate, ind_of_table, 1);
                tabb.taa.setValueAt(" ", ind_of_table, 2);  // время
                tabb.taa.setValueAt(" ", ind_of_table, 3);  // -
            } else {
                tabb.taa.setValueAt("          " + vcnInfo.VcnDate.toString(), ind_of_table, 1);
                tabb.taa.setValueAt("     " + vcnInfo.RecvTime.toString(), ind_of_table, 2);

                // Column 3 is headed "Є зміни" ("has changes"): an Empty record shows "ні" (no),
                // and any other record shows "так" (yes).
                if (vcnInfo.Empty) {
                    tabb.taa.setValueAt("             " + "Ні".toLowerCase(), ind_of_table, 3);
                } else {

                    tabb.taa.setValueAt("             " + "Так".toLowerCase(), ind_of_table, 3);
                }
            }

            if (mode2) {
                if (ind_of_table == 0 && !rbArhiv.isSelected()) {
                }
                ind_of_table++;
            }
        }
        // Revalidates and repaints once after the loop so that the bulk cell updates show up
        // together.
        validate();
        repaint();
    }

    // Replaces each record's compressed Vcn bytes with an empty array after decompressing them
    // into VcnText, so afterwards the text exists only in VcnText. A null array is ignored.
    protected void extractVcn(VcnInfo[] vcnI) {
        if (vcnI != null) {
            for (int i = 0; i < vcnI.length; i++) {
                vcnI[i].VcnText = UTT.DecompressByteArrayToStr(vcnI[i].Vcn, false);
                vcnI[i].Vcn = new byte[0];
            }
        }
    }

    // Every mode first decompresses the records and sets setVLD. Mode 0 keeps them as the one-day
    // set, mode 1 replaces UTT.UI.VLD, and mode 2 overwrites the last entry of UTT.UI.VLD with
    // vcnI[0]. Modes 3 and 4 act only on a single record and then trim to the period start. Any
    // other mode only decompresses.
    protected void setVLD(VcnInfo[] vcnI, int mode) {   // установка UTT.UI.VLD, согласно задачи

        setVLD = true;
        extractVcn(vcnI);

        switch (mode) {
            case 0:     // onDate;
                VLD_onDate = vcnI;
                break;
            case 1:     // ReNew;
                UTT.UI.VLD = vcnI;
                break;
            case 2:     // попытка писать "сегодня"
                if (vcnI != null)
                    UTT.UI.VLD[UTT.UI.VLD.length - 1] = vcnI[0];
                break;
            case 3:     // Обновление
                // vcnI=новый отрезок для определеной даты
                if (vcnI != null && vcnI.length == 1) {
                    // The search runs from the end, so when several entries share a date, the
                    // latest one is replaced; if no date matches, UTT.UI.VLD is left unchanged.
                    for (int i = UTT.UI.VLD.length - 1; i >= 0; i--) {
                        if (UTT.Date(UTT.UI.VLD[i].VcnDate.toDate(), "/").equals(UTT.Date(vcnI[0].VcnDate.toDate(), "/"))) {
                            UTT.UI.VLD[i] = vcnI[0];
                            break;
                        }
                    }
                }
                trimVLDtoDate();
                break;
            case 4:     // Конкатенация: + vcnI отрезок
                if (vcnI != null && vcnI.length == 1) {
                    // Appends the record by copying into an array one longer; for example, 7
                    // entries become 8, with the new record at index 7.
                    VcnInfo[] VIM = new VcnInfo[UTT.UI.VLD.length + 1];
                    System.arraycopy(UTT.UI.VLD, 0, VIM, 0, UTT.UI.VLD.length);
                    VIM[UTT.UI.VLD.length] = vcnI[0];
                    UTT.UI.VLD = VIM;
                }
                trimVLDtoDate();
                break;
        }
    }

    // Keeps only the entries dated on or after the period start field. If entry 0 already
    // qualifies, the array is left exactly as it is. For example, with a start on the 10th and
    // entries for the 8th, 9th, 10th and 11th, the 10th and 11th remain. If none qualify, the
    // result is an empty array, not null.
    protected void trimVLDtoDate(){
        if (UTT.UI.VLD != null) {
            Date d1 =  UTT.GetDateFromString(tfFirstData.getText(), true);
            ArrayList VL = new ArrayList();

            for (int i = 0; i < UTT.UI.VLD.length; i++)
            {
                if (!UTT.UI.VLD[i].VcnDate.toDate().before(d1))
                {
                    if (i == 0) {
                        return;
                    }
                    VL.add(UTT.UI.VLD[i]);
                }
            }

            UTT.UI.VLD = new VcnInfo[VL.size()];
            VL.toArray(UTT.UI.VLD);
        }
    }

    // Returns the VcnText of the last UTT.UI.VLD entry whose date, formatted with "/", matches dt.
    // It returns an empty string for older servers, for a null array, or when nothing matches.
    protected String findVCN(Date dt) { // возвращает текст выписки за дату из UTT.UI.VLD
        if (UserInfo.Version < getVipKServerVer) {
            return "";
        }
        if (UTT.UI.VLD == null) {
            return "";
        }
        String date = UTT.Date(dt, "/");
        for (int i = UTT.UI.VLD.length - 1; i >= 0; i--) {
            if (UTT.Date(UTT.UI.VLD[i].VcnDate.toDate(), "/").equalsIgnoreCase(date)) {
                return UTT.UI.VLD[i].VcnText;
            }
        }
        return "";
    }

    // The three fields are created only on the first call and share one MaskFormatter whose
    // placeholder is '0'. Every call resets the end date and the single-day date to today and the
    // start date to 7 + shr days earlier; for example, with shr 0 and today the 15th, the start is
    // the 8th. The catch is required because the MaskFormatter constructor declares
    // ParseException.
    protected void initDates() {
        try {
            tfFind.setText("");
            if (tfFirstData == null) {
                MaskFormatter form = new MaskFormatter("##/##/####");
                form.setPlaceholderCharacter('0');
                tfFirstData = new JFormattedTextField(form);
                tfLastData = new JFormattedTextField(form);
                tfonDate = new JFormattedTextField(form);
            }

            Calendar cal = new GregorianCalendar();
            tfLastData.setValue(UTT.Date(cal.getTime(), "/"));
            cal.add(Calendar.DAY_OF_MONTH, 0);
            tfonDate.setValue(UTT.Date(cal.getTime(), "/"));
            cal.add(Calendar.DAY_OF_MONTH, -7 - shr);
            tfFirstData.setValue(UTT.Date(cal.getTime(), "/"));
            dd = "";

        } catch (Exception e) {
        }
    }

    // Stores the new window size, passes it on to the table when one exists so it can resize, and
    // then resizes this panel's own components.
    protected void setMySize2(int rx, int ry) {  // -> переносим размер
        xx = rx;
        yy = ry;
        if (tabb != null) {
            tabb.xx = rx;
            tabb.yy = ry;
            tabb.setMySize();
        }
        setMySize();
    }

    // Exact matches for common resolutions are checked before the range tests. That order sends
    // 1920x1080 to its own branch instead of the generic large branch, and sends 1280x800 to its
    // own branch, since the 1024 to 1279 range excludes a height of 800. A size that matches no
    // branch, such as 1024x600, keeps the previous preferred sizes.
    private void setMySize() {
        if (xx == 1366 && yy == 768) {
            second.setPreferredSize(new Dimension(10 + 170, 125 + 30)); // ширина и дилина кнопок
            root.setPreferredSize(new Dimension(1350, 590));
            vip.setPreferredSize(new Dimension(1185, 190));
            vipis.setPreferredSize(new Dimension(1185, 590));  // все разные ширины
        } else if (xx == 1280 && yy == 800) {
            second.setPreferredSize(new Dimension(10 + 170, 125 + 30));
            root.setPreferredSize(new Dimension(1265, 620));
            vip.setPreferredSize(new Dimension(1100, 190));
            vipis.setPreferredSize(new Dimension(1100, 610));
        } else if (xx == 1440 && yy == 900) {
            second.setPreferredSize(new Dimension(10 + 170, 125 + 30));
            root.setPreferredSize(new Dimension((1440 + 1440) / 2 - 15, (700 + 760) / 2));
            vip.setPreferredSize(new Dimension(1260, 190));
            vipis.setPreferredSize(new Dimension(1265, (700 + 720) / 2));
        } else if (xx == 1600 && yy == 900) {
            second.setPreferredSize(new Dimension(10 + 170, 125 + 30));
            root.setPreferredSize(new Dimension(1585, (700 + 760) / 2));
            vip.setPreferredSize(new Dimension(1420, 190));
            vipis.setPreferredSize(new Dimension(1425, (720 + 720) / 2));
        } else if (xx == 1920 && yy == 1080) {
            if (UTT.isMacOs()){
                root.setPreferredSize(new Dimension(1905, 900-30));
            } else root.setPreferredSize(new Dimension(1905, 1010-100)); // большие окна ширина и длина
            second.setPreferredSize(new Dimension(10 + 170, 125 + 30));
            vip.setPreferredSize(new Dimension(1740, 190));
            vipis.setPreferredSize(new Dimension(1745, 890));
        } else if (xx >= 1280 && yy >= 1024) {
            second.setPreferredSize(new Dimension(10 + 170, 125 + 30));
            root.setPreferredSize(new Dimension(1260 + 5, 850 + 10));
            vip.setPreferredSize(new Dimension(1100, 190));
            vipis.setPreferredSize(new Dimension(1100 + 5, 845 + 5));
        } else if (xx >= 1024 && xx < 1280 && yy >= 720 && yy != 800) {
            second.setPreferredSize(new Dimension(10 + 170, 125 + 30));
            root.setPreferredSize(new Dimension(990 + 15, 570 + 20)); // ширина и длина окна
            vip.setPreferredSize(new Dimension(830, 190));
            vipis.setPreferredSize(new Dimension(830, 590));
        } else if (xx >= 800 && xx < 1024 && yy >= 600 && yy < 768) {
            second.setPreferredSize(new Dimension(10 + 170, 100 + 30));         // все маленькие размеры
            root.setPreferredSize(new Dimension(760 + 20, 440 + 20));       // small - ширина и длина окон
            vip.setPreferredSize(new Dimension(600 + 5, 190));
            vipis.setPreferredSize(new Dimension(600 + 10, 445 + 20));
        }
        // Revalidates the whole root so that the new preferred sizes take effect in the layout.
        root.validate();
    }

    // Applies the same font to the three mode radio buttons and gives each a fixed 103x14
    // preferred size.
    private void SetMyFont() {
        rbPeriod.setFont(UTT.DP12);

        rbPeriod.setPreferredSize(new Dimension(103, 14));

        rbArhiv.setFont(UTT.DP12);

        rbArhiv.setPreferredSize(new Dimension(103, 14));

        rbOnDay.setFont(UTT.DP12);

        rbOnDay.setPreferredSize(new Dimension(103, 14));
    }

    private void f1() {
        // The placeholder message is shorter than 100 characters, so this check treats the panel
        // as having no statement and sends focus to the request button.
        if (tavipiska.getText().length() < 100) {
            JOptionPane.showMessageDialog(MFrame, " Виписка відсутня, натисніть 'Отримати виписку' ",
                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            btGetBil.requestFocus();
        } else {
            // The query is lowercased before the search. An empty result moves focus back to the
            // search field so that another phrase can be typed.
            searchStr = UTT.FindMatches(MFrame, tavipiska, tfFind.getText().toLowerCase(), searchStr);
            if (searchStr.isEmpty()) {
                tfFind.requestFocus();
            }
        }
    }

    // Dispatches action codes from _MyEvent: 3 applies the screen font and 4 runs the search. Any
    // other code does nothing.
    private void f(int j) {
        switch (j) {
            case 3:
                cbFontF();
                break;

            case 4:
                f1();
                break;
        }
    }

    protected void MyEvent() {
        // Each listener instance carries the fixed code it was created with, and passes that code
        // to f when an action fires.
        class _MyEvent implements ActionListener {

            int j = 0;

            public _MyEvent(int j1) {
                j = j1;
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                f(j);
            }
        }

        cbFont.addActionListener(new _MyEvent(3));
        btFind.addActionListener(new _MyEvent(4));

        tavipiska.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
                // Replaces every typed character with 0xffff, which is KeyEvent.CHAR_UNDEFINED, so
                // typed characters are not inserted into the statement text.
                e.setKeyChar((char) 0xffff);// отключаем печать букв на клавиатуре.(нельзя вставлять текст непосредственно в таблицу выписок)
            }

            @Override
            public void keyPressed(KeyEvent e) {

                int keycode = e.getKeyCode();
                // Every key except the arrows, Page Up and Page Down, Home, End and Ctrl+C has its
                // code changed to VK_UNDEFINED before the text area sees it, so Delete, Backspace
                // and paste shortcuts do not edit the text.
                if (!(keycode == KeyEvent.VK_LEFT || keycode == KeyEvent.VK_RIGHT || keycode == KeyEvent.VK_DOWN || keycode == KeyEvent.VK_UP || keycode == KeyEvent.VK_PAGE_UP || keycode == KeyEvent.VK_PAGE_DOWN || keycode == KeyEvent.VK_HOME || keycode == KeyEvent.VK_END || (keycode == KeyEvent.VK_C && e.isControlDown()))) {
                    e.setKeyCode(KeyEvent.VK_UNDEFINED);
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
    }

    private void cbFontF() {
        // The item is trimmed first because of the platform-dependent leading spaces. Larger sizes
        // get fewer rows, from 31 rows at size 8 down to 17 rows at size 14.
        int fsize = Integer.parseInt(cbFont.getSelectedItem().toString().trim());
        switch (fsize) {
            case 8:
                tavipiska.setRows(31);
                break;
            case 9:
                tavipiska.setRows(28);
                break;
            case 10:
                tavipiska.setRows(24);
                break;
            case 11:
                tavipiska.setRows(21);
                break;
            case 12:
                tavipiska.setRows(20);
                break;
            case 13:
                tavipiska.setRows(19);
                break;
            case 14:
                tavipiska.setRows(17);
                break;
        }
        // Keeps the current font name and sets a plain style at the chosen size.
        tavipiska.setFont(new Font(tavipiska.getFont().getFontName(), Font.PLAIN, fsize));
    }

    // Acts only when the archive radio button is selected: it records archive mode and shows the
    // month and year card.
    protected void rbArhivF() {
        if (rbArhiv.isSelected()) {

            status_arch_vup = true;

            card.show(jp, "2");
        }
    }

    protected void rbonDate() {
        card.show(jp, "3");
    }

    // Acts only when the period radio button is selected. It makes the table visible and selects
    // all of its rows if the table exists, then shows the period date card.
    protected void rbPeriodF() {
        if (rbPeriod.isSelected()) {
            rbPeriod.setSelected(true);
            if (tabb != null) {
                tabb.taa.setVisible(true);
                tabb.taa.selectAll();
            }
            card.show(jp, "1");
        }
    }

    //========================================================================================================
    //================================== Перезаписываем таблицу ==============================================
    //========================================================================================================
    protected void CreateTable(int len) {
        // Does nothing while offline, and keeps the existing table when it already has len rows;
        // otherwise the table is rebuilt from scratch.
        if (UTT.offline) return;
        if (tabb != null && tabb.ln == len) return;
        // vip holds at most the one table component, so removing child 0 discards the old table
        // before the new one is added.
        int i = vip.getComponentCount();
        if (i != 0) {
            vip.remove(0);
        }
        String CNames[] = new String[4];

        CNames[0] = "*";

        // The date column header also mentions a period when UTT.isBottomLineStatement is set, the
        // same flag that shifts row indices in isTodayVip.
        if (UTT.isBottomLineStatement) {
            CNames[1] = "Виписка за дату/період";
        } else {
            CNames[1] = "Виписка за дату";
        }

        CNames[2] = "Сформована банком";
        CNames[3] = "Є зміни";

        tabb = new TableNK("", xx, yy, CNames, len, 10);
        vip.add(tabb);
        validate();
    }

    // Does nothing when extrFileName is empty. Otherwise, if the name contains "Temp", it takes
    // the prefix through "Temp" plus one more character (for example "…/Temp/") and passes that
    // prefix and "ext.tmp" to UTT.delFilesFromFolder. Any exception is printed instead of
    // propagating.
    protected void CheckExtractionFile() {      // проверяет файл с архивными выписками
        try {
            if (extrFileName.isEmpty()) return;
            int num = extrFileName.indexOf("Temp");
            if (num != -1) {
                UTT.delFilesFromFolder(extrFileName.substring(0, num + 5), "ext.tmp", "", 0, 0);
            }
        } catch (Exception e) {
            System.out.println("CheckExtractionFile() e=" + e);
        }
    }

    // Makes new arrays of the current num_vupisk size with every offset at -1, so all slots count
    // as free and earlier file offsets are forgotten. The file itself is not touched here.
    protected void dataClear() {                // сбросить данные метода
        ExtractionDateMas = new String[num_vupisk];
        ExtractionMasStart = new long[num_vupisk];
        Arrays.fill(ExtractionMasStart, -1);
    }

    // CreateTable(0) still returns early when offline or when the table already has zero rows.
    // VLD_buf is overwritten only when there is a non-null list to keep.
    protected void clearData() {
        CreateTable(0);
        tavipiska.setText(" Виписка відсутня, натисніть 'Отримати виписку' ");

        if(UTT.UI!=null) {
            if(UTT.UI.VLD!=null) VLD_buf = UTT.UI.VLD;
            UTT.UI.VLD = null;
        }
        VLD_onDate = null;
    }

    // ++++++++++++++++ Функция изменения размера числового массива путем последующего копирования ++++++++++++++++++++++
    private void resizeExtractionBuffers() {
        // Grows both arrays by 20, so 100 slots become 120, and copies the old entries into the
        // first part.
        num_vupisk += 20; // пока будет на 20 элементов бОльше
        String Buff[] = new String[num_vupisk];
        long BuffL[] = new long[num_vupisk];

        for (int i = 0; i < ExtractionMasStart.length; i++) {
            Buff[i] = ExtractionDateMas[i];
            BuffL[i] = ExtractionMasStart[i];
        }

        // New long arrays start at 0, which would look like a used slot at file offset 0, so the
        // new tail is set to -1 to mark it free.
        Arrays.fill(BuffL, ExtractionMasStart.length, num_vupisk, -1);

        ExtractionDateMas = Buff;
        ExtractionMasStart = BuffL;
    }

    // Opens the file for reading and writing, creating it if needed, and records the end-of-file
    // position as the offset of slot ii before appending the compressed bytes of msg in the
    // default charset. On success the return skips dataClear, though the finally block still
    // closes the file. Any caught Exception or Error is logged and then clears the slot arrays.
    protected void WriteExtractionInFile(String msg, int ii) {
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(extrFileName, "rw");                           // Открываем фаил на запись
            f.seek(f.length());                                                     // Переводим курсор в конец файла
            ExtractionMasStart[ii] = f.getFilePointer();                            // записываем текущее положение курсора
            f.write(UTT.CompressByteArray(msg.getBytes(),0,0));                           // пишем заданную строку в файл
            return;
        } catch (Exception e) {
            client_r.wLog.Write("WriteExtractionInFile e=" + e);
        } catch (Error er1) {
            client_r.wLog.Write("WriteExtractionInFile er1=" + er1);
        } finally {
            try {
                if (f != null) f.close();
            } catch (Exception e) {
            }
        }
        dataClear(); // при ошибке записи очистить кеш мемо-файла
    }

    // Reads slot ii from its offset up to the next slot's offset when that slot is used, or up to
    // the end of the file otherwise. For example, with slots at 0 and 350 and slot 2 free, slot 0
    // reads 350 bytes and slot 1 reads to the end. A free slot's offset of -1 makes seek throw,
    // which clears the cache.
    protected void ReadExtractionInFile(int ii) {
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(extrFileName, "r");
            f.seek(ExtractionMasStart[ii]);

            long len;
            long n1 = ExtractionMasStart[ii];
            long n2;

            if (ii + 1 < ExtractionMasStart.length && ExtractionMasStart[ii + 1] != -1) n2 = ExtractionMasStart[ii + 1];
            else
                n2 = f.length();

            len = n2 - n1;
            byte b[] = new byte[(int) len];
            f.read(b);

            StringBuffer SB = new StringBuffer(4);
            SB.delete(0, SB.length());
            // The decompressed text is trimmed and displayed with a leading space and three
            // trailing CRLFs, and the caret is moved to the top so that the view starts at the
            // first line.
            SB.append(" ");
            SB.append(UTT.DecompressByteArrayToStr(b, false).trim());
            SB.append("\r\n\r\n\r\n");

            tavipiska.setText(SB.toString());
            tavipiska.setCaretPosition(0);

        } catch (Exception e) {
            dataClear();
        } catch (Error e) {
            dataClear();
        } finally {
            try {
                if (f != null) f.close();
            } catch (Exception e) {
            }
        }
    }
}
