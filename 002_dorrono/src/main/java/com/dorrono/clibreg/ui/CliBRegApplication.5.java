package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.style.FontFactory;
import com.dorrono.service.vega.Verr;
import com.dorrono.service.vega.request.Request;
import com.dorrono.service.vega.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CliBRegApplication
{
    private String keyPath = "";

    //  Базовий об'єкт керування
    private static Request RQ = null;

    //  Головна рамка
    private JFrame MFrame = null;

    //  базові поля введення даних
    private JLabel lb4_ = new JLabel("Флеш-накопичувач ");
    private JTextField tfPhone = null;

    //  Кнопки
    private JButton btDelACC = null;

    //  корневые панели
    private JPanel pKeyGenRoot = null; //  Елементи для генерації ключів

    private JPanel pSMSRoot = null;    // Елементи відправки SMS

    //**************  Елементи для генерації ключів
    private JTextField tfKeyOwnerX = null;
    private JTextField tfFam = null;       // Фамилия.
    private JTextField tfName = null;      // Имя.
    private JTextField tfOtch = null;      // Отчество.
    private JComboBox cbNumSignX = null;

    private JButton btStartGen = null;     // Ініціатор генерації ключа
    private JButton btDelGen = null;     // Видалення ключа

    private JLabel lbStatusLine = null; // Статус виконання операції

    private JTextArea area = new JTextArea(10, 2);

    private JTextField tfDir = null;

    private JButton btSelectDir = null;

    private JList lsGenKey = null;

    private JScrollPane spGenKey = null;

    private DefaultListModel modGenKey = null;

    //  Основний шрифт типу 1
    private Font fntMP18 = new Font("Monospaced", Font.PLAIN, 18);
    private Font fntMP16 = new Font("Monospaced", Font.PLAIN, 16);

    /**
     * This builds the send-SMS step: phone field, device type choice and the send button that
     * fires event 32. It overwrites pSMSRoot, btDelACC, tfPhone and cbNumSignX.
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
        cbNumSignX = new JComboBox();
        cbNumSignX.setFont(FontFactory.getInstance().getFontType1());
        cbNumSignX.addItem(" -------------- ");
        cbNumSignX.addItem("Android смартфон");
        cbNumSignX.addItem("Symbian смартфон");
        cbNumSignX.addItem("Звичайний телефон");
        cbNumSignX.setSelectedIndex(0);

        btDelACC = new JButton(
                " Відправити запит ",
                new ImageIcon(CliBRegApplication.class.getResource("export.gif")));
        btDelACC.setToolTipText("Відправка запиту на створення SMS-посилання");
        // Clicks within 700 ms of the previous one are merged, so a double click does not send the
        // request twice.
        btDelACC.setMultiClickThreshhold(700);
        btDelACC.addActionListener(new _REvent(32));

        //  головна панель керування
        JPanel pKeyR1 = new JPanel(new GridLayout(3, 1));

        JPanel pKeyR2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
        JPanel pKeyR3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
        JPanel pKeyR4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 145, 7));

        //  Прибудувати до головной панели
        pKeyR1.add(pKeyR2);
        pKeyR1.add(pKeyR3);
        pKeyR1.add(pKeyR4);


        // A width of 19 (any value other than 7) gives the phone-number key handler.
        tfPhoneInit(19);
        JLabel lb3 = new JLabel(UTT.AllignToMax("  Телефон одержувача", 22, ' '));
        lb3.setFont(FontFactory.getInstance().getFontType1());
        pKeyR2.add(lb3);
        pKeyR2.add(tfPhone);
        pKeyR2.add(new JLabel("  (у форматі 38 xxx yyyyyyy) "));

        JLabel lb4 = new JLabel(UTT.AllignToMax("  Пристрій", 22, ' '));
        lb4.setFont(FontFactory.getInstance().getFontType1());

        pKeyR3.add(lb4);
        pKeyR3.add(cbNumSignX);

        pKeyR4.add(btDelACC);


        //  корень прибудувати до головного (точниш у піддерево)
        pKeyR.add(pKeyR1, BorderLayout.NORTH);
    }

    /**
     * This builds its panel into pSMSRoot and btDelACC, the same fields CreateSMSRoot fills, so
     * whichever runs last owns them. Here btDelACC carries event 33 (print) instead of 32 (send
     * SMS).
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
        // A width of 7 gives the binding-code key handler.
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
        // Each call replaces tfPhone. Handlers see only the field made by the last of
        // CreateSMSRoot or CreateCertRoot to run.
        tfPhone = new JTextField(len);
        tfPhone.setFont(FontFactory.getInstance().getFontType1());
        // The listener code depends on the field's role: 55 for the 7-wide binding-code field, 5
        // for the phone field. A width of 7 is what marks the code field, so changing either width
        // passed in changes which handler is used.
        if (len == 7)
            tfPhone.addKeyListener(new _REventKey(55));
        else
            tfPhone.addKeyListener(new _REventKey(5));
    }

    /**
     * This builds the key-generation step: owner fields, signing right, storage folder, status
     * line, list of created keys and the create/delete buttons.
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
        // Input methods are turned off for the owner and name fields, so text is typed straight
        // from the keyboard without an IME.
        tfKeyOwnerX.enableInputMethods(false); // Отмена IME.
        tfDir = new JTextField(46);

        //  Дополнительные поля для указания
        tfFam = new JTextField(35);
        tfFam.enableInputMethods(false); // Отмена IME.
        tfName = new JTextField(35);
        tfName.enableInputMethods(false); // Отмена IME.
        tfOtch = new JTextField(35);
        tfOtch.enableInputMethods(false); // Отмена IME.

        // keyPath must be loaded before the folder field is filled. Otherwise the field shows the
        // initial empty string.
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
        // Index 1 ("1") is the default signing right. Index 0 means no signing right.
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
        // lb33 takes the panel background so that it blends into the form.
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

        // The fixed preferred size keeps the list of created keys at 500x120 whatever its content.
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
        // area only shows progress: it cannot be edited or focused.
        area.setEditable(false);

        area.setBorder(new TitledBorder(
                new EtchedBorder(), " Дії ", TitledBorder.CENTER,
                TitledBorder.TOP, fntMP16, Color.BLUE));
        area.setFocusable(false);
    }

    private void sendSMS()
    {
        String phoneNumber = tfPhone.getText();

        //  Номер без коду країни доповнюється префіксом 38
        if (phoneNumber.length() < 12)
        {
            // A known operator prefix with its leading zero gets "38" added, e.g. "0501234567"
            // (10) becomes "380501234567" (12). The field is updated too, so the operator sees
            // what was sent.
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
            // A number that matched no prefix, or is still short after prefixing (e.g. "050123"
            // becomes "38050123", 8 characters), is rejected here and never sent.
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

        // Index 0 is the dashed placeholder added in CreateSMSRoot, so a real device type must be
        // chosen before sending.
        if (cbNumSignX.getSelectedIndex() == 0)
        {
            JOptionPane.showMessageDialog(this.MFrame,
                    "Не вибрано тип пристрою!",
                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            //  защепляем фокус
            cbNumSignX.requestFocus();
            return;
        }

        try
        {
            // The wait cursor is reset on both the Verr path and the success path. Any other
            // exception from this block leaves it set and shows no message.
            this.MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String typePhone = "";

            // Indexes 1 and 2 send a spelling different from the combo text; any other index (only
            // 3 passes the check above) sends the item text as shown.
            switch (cbNumSignX.getSelectedIndex())
            {
                case 1:
                    typePhone = "Андроїд смартфон";
                    break;
                case 2:
                    typePhone = "Сімбіан смартфон";
                    break;
                default:
                    typePhone = cbNumSignX.getSelectedItem().toString();
            }

            //  Отправка SMS сообщения на телефон.
            RQ.R_SendSMS(phoneNumber, typePhone);
        }
        catch (Verr E)
        {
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

}
