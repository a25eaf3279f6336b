package com.dorrono.clientbank.ui;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

/**
 * Panel with the reference-book tabs (correspondents, payment purposes, templates,
 * banks, currency rates, budget and BRC) and their buttons, filters and date fields.
 */
public class SpravPanK extends JPanel{
    private JFrame MFrame = null;
    protected JButton btGetCor = null;
    protected JButton btSaveCorLocal = null;
    protected JButton btDelCor = null;
    protected JButton btDelAllCor = null;
    protected JButton btAddCor = null;
    protected JButton btChangeCor = null;
    protected JButton btFindNextKorr = null;
    protected JButton btFindKorr = null;
    protected JButton btClearKorr = null;
    protected JTextField tfFindKorr = new JTextField(35);
    protected JButton btGetBank = null;
    protected static JButton btGetBank1 = null;
    protected JButton btSaveBankLocal = null;
    protected JButton btFindBank = null;
    private JButton btFindNextBank = null;
    protected JButton btClearBank = null;
    private JTextField tfFindBank = new JTextField(35);
    protected JButton btGetNazn = null;
    protected JButton btSaveNaznLocal = null;
    protected JButton btDelNazn = null;
    protected JButton btDelAllNazn = null;
    protected JButton btChangeNazn = null;
    protected JButton btAddNazn = null;
    private JButton btFindNextNazn = null;
    protected JButton btFindNazn = null;
    protected JButton btClearNazn = null;
    protected JTextField tfFindNazn = new JTextField(35);
    protected JButton btDelShablon = null;
    protected JButton btDelAllShablons = null;
    protected JButton btChangeShablon = null;
    protected JButton btAddShablon = null;
    protected JButton btExportShablon = null;
    protected JButton btImportShablon = null;
    protected JButton btImportShablonOff = null;
    private JButton btFindNextShablon = null;
    protected JButton btFindShablon = null;
    protected JButton btClearShablon = null;
    protected JTextField tfFindShablon = new JTextField(35);
    private ButtonGroup bg = null;
    protected JRadioButton rbValAll = null;
    private JRadioButton rbVal = null;
    private JButton btFindNextValuta = null;
    protected JButton btFindValuta = null;
    protected JButton btClearValuta = null;
    private JTextField tfFindValuta = new JTextField(35);
    protected JFormattedTextField tfData = null;
    protected JComboBox monthCombo = new JComboBox(UTT.monthMas);
    protected JComboBox yearCombo = new JComboBox();
    protected JButton btApply = null;
    protected JButton btPrint = null;
    protected JButton btPrintFile = null;
    protected JButton btGetBRC = null;
    private JPanel CorPan = new JPanel();
    private JPanel CorPanTable = new JPanel();
    private JPanel BankPan = new JPanel(new BorderLayout());
    private JPanel BankPanTable = new JPanel();
    private JPanel NaznPan = new JPanel();
    private JPanel NaznPanTable = new JPanel();
    private JPanel ValutPanTable = new JPanel();
    private JPanel ShabPan = new JPanel();
    private JPanel ShabPanTable = new JPanel();
    protected JPanel BRCPan = new JPanel();
    private JPanel BRCPanTable = new JPanel();
    protected JPanel BudgetPan = new JPanel();
    private JPanel BudgetTable = new JPanel();
    protected JButton btGetBudget = null;
    protected JButton btCreateNewBudget = null;
    protected JButton btCreateNewOnBudget = null;
    protected JButton btSetArticles = null;
    protected JButton btDelBudget = null;
    protected JButton btViewBudget = null;
    protected JButton btViewBudgetHistory = null;
    protected JButton btSignBudget = null;
    /**
     * This button is created while the field is initialised, before the constructor body runs. Its
     * icon is loaded from the classpath under rec/.
     */
    public JButton btBudgetDic = new JButton("Довідник", new ImageIcon(getClass().getClassLoader().getResource("rec/address_book_open.png")));
    protected JFormattedTextField tfFirstData = null;
    protected JFormattedTextField tfLastData = null;
    private Calendar cal;
    protected int xx = 1024; //размер окна
    protected int yy = 768;
    protected JTabbedPane tpSprav = null;
    private String StrstNaznPaySm = "Призначення платежу";
    private CardLayout card = new CardLayout();
    private JPanel pvCard = new JPanel(card);

    /**
     * Builds all seven tabs in a fixed order: correspondents, purposes, templates, banks, currency
     * rates, budget and BRC. The tab indices used elsewhere follow this order. x and y replace the
     * default 1024x768 window size stored in xx and yy.
     */
    protected SpravPanK(JFrame fr,int x,int y){
        xx = x; yy = y; MFrame = fr;
        // The label text is padded with spaces up to 155 characters by UTT.AllignToMax.
        StrstNaznPaySm = UTT.AllignToMax(StrstNaznPaySm,155,' ');
        CorPan.setLayout(new BorderLayout());
        // Each table panel is created with argument 0 before its control panel is built. It then
        // sits in the NORTH area of its tab, with the controls in the CENTER area.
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
        // This static button is replaced every time a panel is constructed, so it refers to the
        // one made by the latest instance.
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
        // The offline import button is built and laid out but starts hidden. Something else has to
        // make it visible.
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
        // The date field accepts only digits in the ##/##/#### layout. It is filled with today's
        // date from UTT.Date using "/" as the separator, so that string has to match the mask. Any
        // exception is swallowed.
        try{
            MaskFormatter form = new MaskFormatter("##/##/####");
            form.setPlaceholderCharacter('0');
            tfData = new JFormattedTextField(form);  
            tfData.setValue(UTT.Date(new Date(),"/"));
        }
        catch(Exception ex){}
        btApply = new JButton("Оновити з банку",ic_refr);
        // Clicks that come within UTT.MultiClickThreshhold milliseconds of the previous one are
        // ignored by Swing, so a double click does not start two bank requests.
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
        // The card names tie the currency-rate controls to the radio buttons. Card "1" holds the
        // single date field and card "2" holds the month and year combos. Card "1" is shown first
        // because "курс усіх валют" starts selected.
        pvCard.add(pv12,"1"); pvCard.add(pv121,"2");
        card.show(pvCard, "1");
        Calendar cal1 = new GregorianCalendar();int year = cal1.get(Calendar.YEAR);
        // The year combo lists the current year first, then the ten years before it, eleven
        // entries in all. With the year at 2000, the list runs 2000, 1999 … 1990, so index 0 is
        // always the current year.
        yearCombo.addItem(String.valueOf(year));yearCombo.addItem(String.valueOf(year-1));yearCombo.addItem(String.valueOf(year-2));yearCombo.addItem(String.valueOf(year-3));yearCombo.addItem(String.valueOf(year-4));yearCombo.addItem(String.valueOf(year-5));yearCombo.addItem(String.valueOf(year-6));yearCombo.addItem(String.valueOf(year-7));yearCombo.addItem(String.valueOf(year-8));yearCombo.addItem(String.valueOf(year-9));yearCombo.addItem(String.valueOf(year-10));
        // Calendar.MONTH is zero-based and is used directly as the combo index. This only lines up
        // if UTT.monthMas starts with January and has one entry per month.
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
        // ic_Sa is reused here. From this point it no longer holds the printer icon, which has
        // already been given to btPrint.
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
        // The BRC and budget control panels use a two-row grid, so both rows get equal height
        // whatever they hold.
        JPanel control_BRC = new JPanel(new GridLayout(2,1));
        JPanel BRC1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btGetBRC = new JButton("Завантажити довідник БРС",new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_circle.png")));
        // Same click threshold as above, so a quick repeat click does not start a second directory
        // download.
        BRC1.add(btGetBRC);btGetBRC.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        JPanel BRC2 = new JPanel(new FlowLayout(FlowLayout.LEFT));    
        control_BRC.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ",1,2,UTT.MP14,Color.blue));
        control_BRC.add(BRC1); control_BRC.add(BRC2);
        BRCPan.add(control_BRC,BorderLayout.CENTER);
        // Both period fields share one MaskFormatter with '0' as the placeholder, so any position
        // left unfilled shows as a zero rather than a blank. Any exception here is swallowed, and
        // the fields keep whatever state they reached.
        try{
            MaskFormatter form = new MaskFormatter("##/##/####");
            form.setPlaceholderCharacter('0');
            tfFirstData = new JFormattedTextField(form);
            tfLastData = new JFormattedTextField(form);
            // The last-date field is built from the current month. The day comes from UTT.days
            // indexed by the zero-based Calendar month, and the month is then made one-based and
            // zero-padded to two digits so the text fits the ##/##/#### mask.
            Calendar cal = new GregorianCalendar(); String data = ""; int mon = cal.get(Calendar.MONTH); int dat = UTT.days[mon]; mon++;
            data = String.valueOf(dat)+"/"; 
            if(mon<=9) data += ("0"+String.valueOf(mon)+"/");
            else data += (String.valueOf(mon)+"/");
            tfLastData.setValue(data+cal.get(Calendar.YEAR));
            int sh = 0;
            // The first-date field is the first day of the month two months before yesterday.
            // Yesterday is used rather than today, so on the 1st of a month the base month is the
            // previous one. For 15 March, yesterday is 14 March, 3 - 2 = 1, giving 01/01 of the
            // same year. For 1 March, yesterday is in February, 2 - 2 = 0, giving 01/12 of the
            // previous year.
            cal.add(Calendar.DAY_OF_MONTH, -1); data = ""; mon = cal.get(Calendar.MONTH)+1;
            mon = mon - 2;
            // A result of 0 or -1 means the base month was February or January. The month wraps to
            // 12 or 11 and sh pulls the year back by one. For 10 January: 1 - 2 = -1, giving 01/11
            // of last year.
            if (mon == 0) {mon = 12; sh++;}
            if (mon == -1) {mon = 11; sh++;}
            data = "01/";
            if(mon<=9) data += ("0"+String.valueOf(mon)+"/");
            else data += (String.valueOf(mon)+"/");
            // The year is taken from the moved calendar, not from today. This keeps it right when
            // yesterday falls in the previous year, as on 1 January.
            tfFirstData.setValue(data+(cal.get(Calendar.YEAR)-sh));
        }
        catch(Exception ex){}
        BudgetPan.setLayout(new BorderLayout());
        CreateTableBudget(0);
        BudgetPan.add(BudgetTable,BorderLayout.NORTH);
        JPanel control_Budget = new JPanel(new GridLayout(2,1));
        JPanel Budget1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Same click threshold as above, applied to the budget refresh button.
        btGetBudget = new JButton("Оновити з банку",ic_refr);btGetBudget.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btSetArticles = new JButton("Редагувати",ic_change);
        // Same click threshold as above, applied to the budget history button.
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
        // Unlike the other tabs, the budget controls go in the SOUTH area of their tab.
        BudgetPan.add(control_Budget,BorderLayout.SOUTH);
        tpSprav = new JTabbedPane();
        // The size is set on the tabbed pane before any tab is added.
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
        // On macOS the search-next buttons get 5 extra pixels of width. All five buttons are fixed
        // at 25 pixels high, so they line up with the text fields beside them.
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
        // Listeners are attached only after every button and tab exists and the pane has been
        // added. Handlers that look at these fields would otherwise see nulls.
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
}
