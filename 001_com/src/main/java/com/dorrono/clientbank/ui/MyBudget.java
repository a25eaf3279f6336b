/*
 * A modal dialog that collects the details of a budget payment and turns them into one
 * semicolon-separated string in the static field stBudget. The details are a three-digit payment
 * type code chosen from a fixed list, the payer's identification code or passport series and
 * number, a payment purpose, and optional date, registration number and reserve fields. The
 * constructor builds the layout and calls MyEvent, which routes radio-button, check-box and
 * combo-box actions through OptionListener to onOptionChanged. onOptionChanged shows or hides the
 * matching input fields and moves focus. submit checks the fields in a fixed order and stops at
 * the first bad one with a warning. Only a complete pass writes stBudget and closes the dialog;
 * Cancel writes the literal string "null".
 */
package com.dorrono.clientbank.ui;

import Vega.UserInfo;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

/**
 * Passing true to the JDialog constructor makes the dialog modal, so showing it blocks the caller
 * until submit or Cancel calls dispose. stBudget is the dialog's only output.
 */
public class MyBudget extends JDialog {
    /**
     * The button icons are loaded through the class loader from resources under "rec/", so these
     * images must be on the classpath when the dialog is created.
     */
    private JButton btOk= new JButton(" OK  ", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton btCancel= new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
    /**
     * btViewCode and btHelp are shown only when UTT.offline is false and UserInfo.Version is at
     * least 146. btHelp2 is always shown.
     */
    protected JButton btViewCode= new JButton("Опис", new ImageIcon(getClass().getClassLoader().getResource("rec/property_blue.png")));
    protected JButton btHelp=new JButton("Детально", new ImageIcon(getClass().getClassLoader().getResource("rec/cheque_pen.png")));
    protected JButton btHelp2=new JButton("Допомога", new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
    /**
     * Every entry starts with a three-digit code followed by a space. submit sends only those
     * first three characters, so any new entry must keep that prefix.
     */
    private JComboBox cbCod = new JComboBox();
    /**
     * cbIdent starts selected, so a new dialog asks for the identification code. cbIdent2 switches
     * the form to the passport series in tfIdent2 plus the number in tfIdent3.
     */
    private JRadioButton cbIdent = new JRadioButton("ідентиф.код платника(за якого сплачується)", true);
    private JRadioButton cbIdent2 = new JRadioButton("або серія та номер паспорту");
    private JTextField tfIdent = new JTextField(11);
    private JTextField tfIdent2 = new JTextField(3);
    private JTextField tfIdent3 = new JTextField(7);
    private JTextArea taNazn = new JTextArea(2, 10);
    private JCheckBox cbData = new JCheckBox("дата реєстрації в ДПІ висновку для сплати");
    /**
     * tfData is created in the constructor, because it needs a MaskFormatter whose constructor can
     * throw.
     */
    private JFormattedTextField tfData = null;
    private JCheckBox cbNum = new JCheckBox("номер реєстрації в ДПІ документа");
    private JTextField tfNum = new JTextField(17);
    private JCheckBox cbRezerv = new JCheckBox("резервне поле");
    private JTextField tfRezerv = new JTextField(17);
    /**
     * "null" here is a string literal, not a null reference. It marks that no payment string was
     * produced. The field is static, so the latest dialog's result is shared through the class.
     */
    protected static String stBudget="null";
    /**
     * par is the owner of the warning message boxes that submit shows.
     */
    private JFrame par;
    public MyBudget(JFrame parent, String title) {
        super(parent, title, true);
        par=parent;
        // The window close button leaves stBudget as it is, so it starts as "null" here, not as
        // the result of an earlier dialog.
        stBudget="null";
        Container cp = getContentPane();
        JPanel zPan=new JPanel();
        
        zPan.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, 
                TitledBorder.CENTER, UTT.MP14, Color.blue));
        zPan.setLayout(new BoxLayout(zPan, BoxLayout.Y_AXIS));
        
        JPanel pCode=new JPanel(new BorderLayout());
        pCode.setBorder(new TitledBorder(new EtchedBorder(), " Код виду сплати ", TitledBorder.LEFT, 
                TitledBorder.CENTER, UTT.MP14, Color.blue));
        
        cbCod.setFont(UTT.MP12);
        cbCod.addItem("017 Надходження до бюджету коштів платника податків, щодо якого порушено провадження у справі про визнання банкрутом платника податку (юридичних осіб)");
        cbCod.addItem("018 Надходження до бюджету коштів платника податків, щодо якого порушено провадження у справі про визнання банкрутом платника податку (фізичних осіб-підприємців)");
        cbCod.addItem("019 Надходження до бюджету коштів платника податків, щодо якого порушено провадження у справі про визнання банкрутом платника податку (з акцизного податку)");
        cbCod.addItem("054 Погашення суми податкового боргу юридичних осіб");
        cbCod.addItem("055 Погашення суми податкового боргу фізичних осіб");
        cbCod.addItem("056 Погашення суми податкового боргу з акцизного податку");
        cbCod.addItem("057 Погашення суми податкового боргу за результатами контрольно-перевірочної роботи");
        cbCod.addItem("101 Сплата суми податків і зборів/єдиного внеску");
        cbCod.addItem("107 Повернення сум податків і зборів, помилково або надміру зарахованих до бюджету/єдиного внеску");
        cbCod.addItem("108 Перерахування коштів з одного рахунку на інший");
        cbCod.addItem("109 Оплата податкового векселя");
        cbCod.addItem("110 Відшкодування ПДВ на рахунок платника");
        cbCod.addItem("111 Відшкодування процентів за бюджетною заборгованістю");
        cbCod.addItem("121 Сплата адміністративного штрафу");
        cbCod.addItem("125 Авансові внески, нараховані на суму дивідендів та прирівняних до них платежів");
        cbCod.addItem("128 Сплата суми податків і зборів/єдиного внеску, визначених за результатами камеральної перевірки підрозділів доходів і зборів з фізичних осіб");
        cbCod.addItem("130 Сплата грошового зобов’язання, визначеного за результатами камеральної перевірки підрозділів податкового та митного аудиту");
        cbCod.addItem("131 Сплата грошового зобов’язання, визначеного за результатами документальної/фактичної перевірки підрозділів податкового та митного аудиту");
        cbCod.addItem("132 Сплата грошового зобов’язання, визначеного за результатами документальної перевірки підрозділів оподаткування та контролю об’єктів і операцій");
        cbCod.addItem("133 Сплата суми податків і зборів/єдиного внеску, визначених за результатами документальної перевірки підрозділів доходів і зборів з фізичних осіб");
        cbCod.addItem("134 Сплата грошового зобов’язання, визначеного за результатами перевірки підрозділів податкового та митного аудиту (інші надходження)");
        cbCod.addItem("135 Сплата фінансових санкцій, визначених підрозділом контролю за обігом та оподаткуванням підакцизних товарів");
        cbCod.addItem("139 Надходження до бюджету коштів платника податків, щодо якого порушено провадження у справі про банкрутство (за результатами контрольно-перевірочної роботи)");
        cbCod.addItem("140 Надходження до бюджету коштів у рахунок погашення податкового боргу");
        cbCod.addItem("141 Стягнення податкового боргу за рішенням суду шляхом стягнення коштів з рахунків клієнтів банків");
        cbCod.addItem("142 Стягнення податкового боргу за рішенням суду шляхом стягнення готівки, що належить платникові податків");
        cbCod.addItem("143 Стягнення податкового боргу за рішенням суду за рахунок реалізації майна платника податків, що перебуває у податковій заставі");
        cbCod.addItem("144 Стягнення податкового боргу за рішенням суду шляхом погашення за рахунок додаткових джерел (дебіторської заборгованості, боргу відокремлених підрозділів юридичних осіб тощо)");
        cbCod.addItem("147 Стягнення в межах виконавчого провадження");
        cbCod.addItem("148 Надходження в бюджет коштів від погашення податкового боргу в міжнародних правовідносинах");
        cbCod.addItem("149 Надходження в бюджет коштів від реалізації безхазяйного майна, знахідок, спадкового майна, валютних цінностей і грошових коштів, власники яких невідомі, а також скарбів");
        cbCod.addItem("160 Сплата грошового зобов’язання, визначеного територіальним органом Міндоходів за результатами перевірки підрозділів оперативного управління");
        cbCod.addItem("161 Сплата грошового зобов’язання, визначеного територіальним органом Міндоходів за результатами перевірки підрозділів слідчого управління фінансових розслідувань");
        cbCod.addItem("196 Надходження розстрочених (відстрочених) сум юридичних осіб");
        cbCod.addItem("197 Надходження розстрочених (відстрочених) сум фізичних осіб");
        cbCod.addItem("198 Надходження розстрочених (відстрочених) сум з акцизного податку");
        cbCod.addItem("199 Надходження розстрочених (відстрочених) сум за результатами контрольно-перевірочної роботи");
        cbCod.addItem("350 Передоплата (доплата) митних платежів");
        cbCod.addItem("351 Перерахування до бюджету суми митних платежів");
        cbCod.addItem("352 Повернення коштів, що обліковуються на відповідних рахунках митного органу як передоплата");
        cbCod.addItem("353 Повернення коштів  митних платежів, помилково та/або надміру сплачених до бюджету");
        cbCod.addItem("354 Сплата грошового зобов’язання, визначеного за результатами документальної невиїзної перевірки підрозділів податкового та митного аудиту");
        cbCod.addItem("355 Сплата грошового зобов’язання, визначеного за результатами документальної виїзної перевірки підрозділів податкового та митного аудиту");
        cbCod.addItem("356 Погашення суми податкового боргу за результатами контрольної роботи підрозділів податкового та митного аудиту");
        cbCod.addItem("357 Надходження до бюджету за результатами рішення про коригування митної вартості");
        cbCod.addItem("358 Надходження до бюджету за результатами рішення щодо класифікації товарів");
        cbCod.addItem("359 Надходження до бюджету за результатами рішення про визначення країни походження");
        // Index 0 makes code 017 the default selection.
        cbCod.setSelectedIndex(0);
        btViewCode.setFont(UTT.MP12);
        btViewCode.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btHelp.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btHelp2.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        btViewCode.setToolTipText("Перегляд документу 'Додаток до Порядку заповнення документів на переказ податків, зборів, тощо...'");
        btHelp.setToolTipText("Перегляд документу 'Порядок заповнення документів на переказ податків, зборів, тощо...'");
        btHelp2.setToolTipText("Допомога");
        pCode.add(cbCod, BorderLayout.NORTH);
        JPanel pCod=new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The nested if means the view button is added only when UTT.offline is false and
        // UserInfo.Version is at least 146.
        if (!UTT.offline) {if (UserInfo.Version>=146) pCod.add(btViewCode);}
        pCode.add(pCod, BorderLayout.SOUTH);
        zPan.add(pCode);
        cbIdent.setFont(UTT.MP12);
        cbIdent2.setFont(UTT.MP12);
        // The ButtonGroup lets only one of the two identification choices be selected at a time.
        // onOptionChanged also clears the other button and swaps which text fields are visible.
        ButtonGroup cbGroup = new ButtonGroup();
        cbGroup.add(cbIdent);
        cbGroup.add(cbIdent2);
        tfIdent.setFont(UTT.MP12);
        tfIdent2.setFont(UTT.MP12);
        tfIdent3.setFont(UTT.MP12);
        JPanel pIdent = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pIdent.add(cbIdent);
        pIdent.add(tfIdent);
        JPanel pIdent2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pIdent2.add(cbIdent2);
        pIdent2.add(tfIdent2);
        pIdent2.add(tfIdent3);
        // The series and number fields stay hidden until cbIdent2 is chosen (case 4 of
        // onOptionChanged).
        tfIdent2.setVisible(false);
        tfIdent3.setVisible(false);
        zPan.add(pIdent);
        zPan.add(pIdent2);
        JPanel pNazn = new JPanel(new BorderLayout());
        pNazn.setBorder(new TitledBorder(new EtchedBorder(), " Призначення платежу ", TitledBorder.LEFT, 
                TitledBorder.CENTER, UTT.MP12, Color.blue));
        taNazn.setLineWrap(true);
        taNazn.setFont(UTT.MP12);
        JScrollPane sp=new JScrollPane(taNazn);
        pNazn.add(sp,BorderLayout.NORTH);
        zPan.add(pNazn);
        JPanel pData = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pData.add(cbData);
        try {
            // The mask "##.##.####" accepts digits only, with dots fixed in place, and unfilled
            // positions show '0'. The field starts with today's date, formatted by UTT.Date with
            // "." as the separator.
            MaskFormatter mf = new MaskFormatter("##.##.####");
            mf.setPlaceholderCharacter('0');
            tfData = new JFormattedTextField(mf);
            tfData.setValue(UTT.Date( new Date(),"."));
        }
        catch (Exception w) { }
        tfData.setFont(UTT.MP12);
        cbData.setFont(UTT.MP12);
        pData.add(tfData);
        // The date, number and reserve fields start hidden. Cases 1, 2 and 3 of onOptionChanged
        // show each one when its check box is ticked.
        tfData.setVisible(false);
        zPan.add(pData);
        JPanel pNum = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pNum.add(cbNum);
        pNum.add(tfNum);
        tfNum.setVisible(false);
        cbNum.setFont(UTT.MP12);
        tfNum.setFont(UTT.MP12);
        zPan.add(pNum);
        JPanel pResv = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pResv.add(cbRezerv);
        pResv.add(tfRezerv);
        tfRezerv.setVisible(false);
        cbRezerv.setFont(UTT.MP12);
        tfRezerv.setFont(UTT.MP12);
        zPan.add(pResv);
        
        JPanel zPan4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        zPan4.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT,
                TitledBorder.CENTER, UTT.MP14, Color.blue));
        btOk.setFont(UTT.MP12);
        btCancel.setFont(UTT.MP12);
        btHelp.setFont(UTT.MP12);
        btHelp2.setFont(UTT.MP12);
        zPan4.add(btOk);
        if (!UTT.offline) {if (UserInfo.Version>=146) zPan4.add(btHelp);}
        zPan4.add(btHelp2);
        zPan4.add(btCancel);
        zPan.add(zPan4);
        cp.add(zPan);
        // OK runs submit, which closes the dialog only if every check passes. Otherwise the dialog
        // stays open with focus on the bad field.
        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) { submit();
            }
        });
        // Cancel sets stBudget to "null" before disposing, so a caller never sees a payment string
        // from an earlier confirmation.
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {stBudget="null"; dispose();
            }
        });
        // The combo box and view button cannot take focus, so keyboard focus moves only through
        // the input fields and the remaining buttons.
        cbCod.setFocusable(false);
        btViewCode.setFocusable(false);
	// The height is 435 when UTT.SjavaVer equals "1.6" and 415 otherwise. Because the dialog is
	// not resizable, this size is final.
	if ("1.6".equals(UTT.SjavaVer)) setSize(700, 435); else setSize(700, 415);
        setResizable(false);
        // MyEvent must run after all fields are built, because it attaches listeners to them and
        // passes them to UTT.ObrTF.
        MyEvent();
        // Making btOk the default button lets Enter in the dialog's fields run submit, with the
        // same checks as a click.
        getRootPane().setDefaultButton(btOk);
        
    }


    /**
     * Checks run in screen order: identification, purpose, date, number, reserve. Each failure
     * shows a warning, focuses the field and returns, leaving stBudget unchanged. Example: code
     * 101, code field 1234567890, purpose "abc", nothing ticked gives "*;101;1234567890;abc;;;".
     */
    private void submit() {
        String V=cbCod.getSelectedItem().toString();
        // substring(0, 3) takes the code digits from the selected entry, for example "054" from
        // "054 Погашення…".
        String t="*;"+V.substring(0, 3);
        if (cbIdent.isSelected()) {
            V=tfIdent.getText().trim();
            // The code is trimmed and must have at least 8 characters. Only this lower bound is
            // checked here.
            if (V.length()<8) {
                JOptionPane.showMessageDialog(par,
                                    "Неправильно заповнено поле \n(" + cbIdent.getText() + ")" +
                                    "\nДопустима кількість знаків у полі: " + "8, 9, 10.", " Повідомлення ",
                                    JOptionPane.WARNING_MESSAGE);
                    tfIdent.requestFocus();
                return;
            }
            else t=t+";"+V+";";
        }else {
            // The series is read without trim and must have at least 2 characters. The number in
            // tfIdent3 is trimmed and must have at least 6.
            V=tfIdent2.getText();
            if (V.length()<2) {
                JOptionPane.showMessageDialog(par,
                                    "Неправильно заповнено поле \n(" + cbIdent2.getText() + ")" +
                                    "\nДопустима кількість знаків у полі: " + "2.", " Повідомлення ",
                                    JOptionPane.WARNING_MESSAGE);
                    tfIdent2.requestFocus();
                return;
            }
            V=tfIdent3.getText().trim();
            if (V.length()<6) {
                JOptionPane.showMessageDialog(par,
                                    "Неправильно заповнено поле \n(" + cbIdent2.getText() + ")" +
                                    "\nДопустима кількість знаків у полі: " + "6.", " Повідомлення ",
                                    JOptionPane.WARNING_MESSAGE);
                    tfIdent3.requestFocus();
                return;
            }
            // The series and number are joined with no separator, so series "АБ" and number
            // "123456" become the single field "АБ123456".
            t=t+";"+tfIdent2.getText()+V+";";
        }
        // A purpose that is empty or only whitespace is rejected. The trimmed text is what goes
        // into the string.
        V=taNazn.getText().trim();
        if (V.length()==0) {
            JOptionPane.showMessageDialog(par,
                            "Призначення платежу не заповнене!" , " Повідомлення ",
                            JOptionPane.WARNING_MESSAGE);
            taNazn.requestFocus();
            return;
        }

        // head takes the first four fields here, each ending in ';', and t is reused from
        // scratch for the tail. Example: code 101, code field 1234567890 and purpose "abc" give
        // "*;101;1234567890;abc;".
        String head=(t+=taNazn.getText().trim()+";");
        if (cbData.isSelected()) {
            // A result of 2 from UTT.checkDate is treated as an invalid date. Any other result
            // accepts the masked text as it is, dots included.
            if (UTT.checkDate(tfData.getText(), 10,'.')==2) {
                JOptionPane.showMessageDialog(par,
                                "Неправильно заповнено поле \n(" + cbData.getText() + ")",
                                " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                tfData.requestFocus();
                return;
            }
            // This is a plain assignment, not +=, because the earlier fields are already stored in
            // head.
            t=tfData.getText()+";";
        } else  t=";";
        if (cbNum.isSelected()) {
            V=tfNum.getText().trim();
            if (V.length()==0) {
                JOptionPane.showMessageDialog(par,
                            "Заповнені не всі поля !\n(" + cbNum.getText() + ")",
                            " Повідомлення ",
                            JOptionPane.WARNING_MESSAGE);
                tfNum.requestFocus();
                return;
            }
            // A ticked number box needs non-blank text, which is trimmed. An unticked one adds
            // only the ";" that ends an empty field.
            t+=V+";";
        } else  t+=";";
        if (cbRezerv.isSelected()) {
            V=tfRezerv.getText().trim();
            if (V.length()==0) {
                JOptionPane.showMessageDialog(par,
                            "Заповнені не всі поля !\n(" + cbRezerv.getText() + ")",
                            " Повідомлення ",
                            JOptionPane.WARNING_MESSAGE);
                tfRezerv.requestFocus();
                return;
            }
            // The reserve value is appended with no trailing ';'. When the box is unticked nothing
            // is added, so the string then ends with the number field's ';'.
            t+=V;
        }
        // This is the only place where submit writes stBudget, and only after every enabled check
        // has passed.
        stBudget=head+t;
        dispose();
    }

    /**
     * MyEvent is called once, from the constructor. Calling it again would register a second set
     * of listeners on the same components.
     */
    public void MyEvent() {



        // Each OptionListener stores a fixed code, so one handler, onOptionChanged, can tell which
        // control fired.
        class OptionListener implements ActionListener {
            int option = 0;

           public OptionListener(int o) {
                option = o;
            }

            public void actionPerformed(ActionEvent e) {
                onOptionChanged(option);
            }
        }

        // The codes mean: 0 is the identification-code radio, 4 is the passport radio, 1, 2 and 3
        // are the date, number and reserve check boxes, and 5 is the payment code combo box.
        cbIdent.addActionListener(new OptionListener(0));
        cbIdent2.addActionListener(new OptionListener(4));
        cbData.addActionListener(new OptionListener(1));
        cbNum.addActionListener(new OptionListener(2));
        cbRezerv.addActionListener(new OptionListener(3));
        cbCod.addActionListener(new OptionListener(5));
        // The numbers passed to UTT.ObrTF line up with what submit expects: 10 for the
        // identification code (submit needs at least 8), 2 for the series and 6 for the passport
        // number.
        UTT.ObrTF(tfIdent, 10, true);
        UTT.ObrTF(tfIdent2, 2, 2);
        UTT.ObrTF(tfIdent3, 6, true);
        UTT.ObrTF(tfRezerv, 44, false);
        UTT.ObrTF(tfNum, 20, false);

        taNazn.addKeyListener(new KeyListener() {
            public void keyTyped(java.awt.event.KeyEvent ev) {
                // Every typed character in the purpose area goes through VTool.LenFilterTF with
                // the value 140 and the area itself.
                VTool.LenFilterTF(ev, 140, taNazn);
            }

            // Tab moves focus to the next field instead of being typed into the text
            public void keyPressed(KeyEvent evt) {
                int keycode = evt.getKeyCode();
                if (keycode == KeyEvent.VK_TAB) {
                    evt.setKeyCode(KeyEvent.VK_SPACE);
                    evt.setKeyChar(' ');
                    tfNum.requestFocus();
                }

            }

            public void keyReleased(KeyEvent ev) {
            }
        });
    }

    /**
     * Each visibility case ends with validate so the dialog re-lays out its panels after a field
     * is shown or hidden.
     */
    private void onOptionChanged(int d) {
        switch (d) {
        case 0:
            // A radio button fires its action on each click. When cbIdent ends up selected, the
            // passport fields are hidden and the code field is shown and focused.
            if (cbIdent.isSelected()) {
                cbIdent2.setSelected(false);
                tfIdent2.setVisible(false);
                tfIdent3.setVisible(false);
                tfIdent.setVisible(true);
                tfIdent.requestFocus();
            } else
                tfIdent.setVisible(false);
            this.validate();
            break;

        case 1:
            // Unticking a box hides its field but keeps the text. submit ignores that text because
            // it checks the box first.
            if (cbData.isSelected()) {
                tfData.setVisible(true);
                tfData.requestFocus();
            } else
                tfData.setVisible(false);
            this.validate();
            break;
        case 2:
            if (cbNum.isSelected()) {
                tfNum.setVisible(true);
                tfNum.requestFocus();
            } else
                tfNum.setVisible(false);
            this.validate();
            break;
        case 3:
            if (cbRezerv.isSelected()) {
                tfRezerv.setVisible(true);
                tfRezerv.requestFocus();
            } else
                tfRezerv.setVisible(false);
            this.validate();
            break;
        case 4:
            // This mirrors case 0: choosing the passport option hides tfIdent and focuses the
            // series field.
            if (cbIdent2.isSelected()) {
                cbIdent.setSelected(false);
                tfIdent.setVisible(false);
                tfIdent2.setVisible(true);
                tfIdent3.setVisible(true);
                tfIdent2.requestFocus();
            } else {
                tfIdent2.setVisible(false);
                tfIdent3.setVisible(false);
            }
            this.validate();
            break;
        case 5:
            // After a new payment code is chosen, focus moves to the first identification field
            // still incomplete. Example: with cbIdent selected and 7 characters in tfIdent, focus
            // goes to tfIdent and the later checks are skipped.
            if (cbIdent.isSelected() && tfIdent.getText().length()<8) {
                tfIdent.requestFocus();
                break;
            }
            if (tfIdent2.getText().length()<2) {
                tfIdent2.requestFocus();
                break;
            }
            // The number field is focused only when it is completely empty. A partly filled number
            // is left for submit to reject.
            if (tfIdent3.getText().isEmpty()) tfIdent3.requestFocus();
            break;
        }
    }
}
