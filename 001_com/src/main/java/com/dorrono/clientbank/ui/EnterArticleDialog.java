package com.dorrono.clientbank.ui;

import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

/**
 * В данном окне мы редактируем и вводим статью бюджета, вне зависимости от
 * режима редактирования или просмотра
 *
 */
class EnterArticleDialog extends JDialog {

    /**
     * Fields are protected so the caller can read them and attach its own handlers, such as for
     * btGetDic and the OK and Cancel buttons.
     */
    protected JTextField Name = new JTextField(35);
    protected JTextField Number = new JTextField(6);
    protected JTextField SumGrn = new JTextField(10);
    protected JTextField SumKop = new JTextField(2);
    /**
     * Both date fields stay null if the mask cannot be built, and the layout below would then add
     * null components.
     */
    protected JFormattedTextField tfFirstData = null;
    protected JFormattedTextField tfLastData = null;
    // Кнопка "добавить из справочника"
    protected JButton btGetDic = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("rec/note_plus.png")));
    protected JButton btOk = new JButton("Зберегти", new ImageIcon(
            this.getClass().getClassLoader().getResource("rec/tick.png")));
    protected JButton btCancel = new JButton(" Відміна    ", new ImageIcon(
            this.getClass().getClassLoader().getResource("rec/cross_script.png")));
    private JComboBox cbMode = new JComboBox();
    private boolean isUP;
    private int mode;

    /**
     * Конструктор нашего окна
     *
     * @param fr - ссылка на родительское Фрейм
     * @param isEdit - можно ли редактировать номер
     * @param str - надпись в заголовке окна
     * @param name - наименование стаьи бюджета
     * @param sum - сумма, грн.
     * @param sch - сумма, коп.
     * @param nzn - номер
     * @param data1 - начальная дата действия
     * @param data2 - конечная дата действия
     * @param md - режим ( по умоляанию 0 - Контролируется!)
     * @param isUP - ознака справочника (false - редактируються статти бюджета)
     */
    protected EnterArticleDialog(JFrame fr, boolean isEdit, String str, String name, String sum, String sch, String nzn, VtDt data1, VtDt data2, int md, boolean isUP) {
        super(fr, str, true);

        setSize(490, 210);
        setResizable(false);
        setTitle(str);

        mode = md;

        // Добавляем поле 
        btGetDic.setPreferredSize(new Dimension(20, 20));
        btGetDic.setToolTipText("Вибір статті");

        // строка с числом
        try {
            // Задаем формат поля
            MaskFormatter form = new MaskFormatter("##/##/####");
            // With '0' as the placeholder, unfilled positions read as zeros instead of blanks.
            form.setPlaceholderCharacter('0');
            tfFirstData = new JFormattedTextField(form);
            tfLastData = new JFormattedTextField(form);

            // вносим в поля данные
            tfFirstData.setValue(data1);
            tfLastData.setValue(data2);
        } catch (Exception e) {
        }

        /**
         * Создаем панель с двумя виджетами для определения периода, в течении
         * которого статья бюджета имеет силу
         */
        JPanel downPanel4 = new JPanel(new FlowLayout(
                FlowLayout.LEFT));

        JLabel stWork = new JLabel("Діє ");
        stWork.setFont(UTT.DP12);
        downPanel4.add(stWork);

        JLabel stS = new JLabel("з ");
        stS.setFont(UTT.DP12);
        downPanel4.add(stS);
        downPanel4.add(tfFirstData);

        JLabel stPo = new JLabel(" по  ");
        stPo.setFont(UTT.DP12);
        downPanel4.add(stPo);

        downPanel4.add(tfLastData);

        downPanel4.setBorder(new TitledBorder(
                new EtchedBorder(), "", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.MP10, Color.blue));

        tfFirstData.setFont(UTT.DP12);
        tfLastData.setFont(UTT.DP12);

        /**
         * Верхняя панель: название, номер, сумма и режим статьи
         */
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());

        JPanel upPanel = new JPanel(new BorderLayout());
        JPanel upLeft = new JPanel(new GridLayout(3, 1));
        JPanel upRight = new JPanel(new GridLayout(3, 1));
        upPanel.add(upLeft, BorderLayout.WEST);
        upPanel.add(upRight, BorderLayout.CENTER);

        JPanel upLeftUp = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel upLeftUp1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        upLeftUp.add(Name);
        upLeftUp.add(btGetDic);
        upLeftUp1.add(Number);

        JLabel stName = new JLabel(" Назва ");
        stName.setFont(UTT.DP12);
        upLeft.add(stName);

        JLabel stNum = new JLabel(" Номер");
        stNum.setFont(UTT.DP12);
        upLeft.add(stNum);

        JLabel stMode = new JLabel(" Режим");
        stMode.setFont(UTT.DP12);
        upLeft.add(stMode);

        JPanel upLeftDown4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        upLeftDown4.add(cbMode);
        cbMode.addItem("Контролюється");
        cbMode.addItem("Неконтролюється");
        // The third mode "Blocking" exists only in directory mode, so an md of 2 with isUP false
        // would be out of range for setSelectedIndex.
        if (isUP) {
            cbMode.addItem("Блокування");
        }
        cbMode.setSelectedIndex(mode);

        upRight.add(upLeftUp);
        upRight.add(upLeftUp1);

        JLabel stSumm = new JLabel("        Сума");
        stSumm.setFont(UTT.DP12);
        upLeftUp1.add(stSumm);
        upLeftUp1.add(SumGrn);

        JLabel stGrn = new JLabel("   грн.");
        stGrn.setFont(UTT.DP12);
        upLeftUp1.add(stGrn);
        upLeftUp1.add(SumKop);

        JLabel stKop = new JLabel(" коп.");
        stKop.setFont(UTT.DP12);
        upLeftUp1.add(stKop);

        upRight.add(upLeftDown4);

        // если конечно были считываны данные
        if (name != null) {
            Name.setText(name);
            Name.setCaretPosition(0);
        }
        if (sum != null) {
            SumGrn.setText(sum);
            SumGrn.setCaretPosition(0);
        }
        if (sch != null) {
            SumKop.setText(sch);
            SumKop.setCaretPosition(0);
        }
        if (nzn != null) {
            Number.setText(nzn);
            Number.setCaretPosition(0);
        }

        // сотоит ли флаг на возможность внесения изменений в параметры
        Number.setEditable(isEdit);
        Name.setEditable(isUP);
        if (isUP == false) {
            Number.setEditable(false);

        }
        // Запихиваем все на верхню панель, наименование статьи бюдета---------
        cp.add(upPanel, BorderLayout.NORTH);

        JPanel downPanel = new JPanel(new FlowLayout(
                FlowLayout.CENTER));
        downPanel.add(btOk);
        downPanel.add(btCancel);

        JPanel downPanel5 = new JPanel(new BorderLayout());
        downPanel5.add(downPanel4, BorderLayout.NORTH);
        downPanel5.add(downPanel, BorderLayout.SOUTH);

        // Кнопка Сохранить и Вернуть
        cp.add(downPanel5, BorderLayout.SOUTH);

        getRootPane().setDefaultButton(btOk);
        // Задаем вид полей---------------------------------------------------
        SumGrn.addKeyListener(new UTT._REventKey(1, SumGrn));
        SumKop.addKeyListener(new UTT._REventKey(2, SumKop));

        Number.addKeyListener(new UTT._REventKey(3, Number));
        Name.addKeyListener(new UTT._REventKey(4, Name));

        cbMode.setFont(UTT.DP12);
        Name.setFont(UTT.DP12);
        Number.setFont(UTT.DP12);
        SumKop.setFont(UTT.DP12);
        SumGrn.setFont(UTT.DP12);
        btGetDic.setFont(UTT.DP12);
        btOk.setFont(UTT.DP12);
        btCancel.setFont(UTT.DP12);
    }

    /**
     * Возвращаем имя статьи бюджета
     *
     * @return String
     */
    protected String getNameField() {
        return Name.getText().trim();
    }

    /**
     * Возвращаем номер статьи бюджета
     *
     * @return String
     */
    protected String getNumberField() {
        return Number.getText().trim();
    }

    /**
     * Возвращаем номер статьи бюджета числом
     *
     * @return int
     */
    protected int getNumberFieldInShort() {

        // Throws NumberFormatException when the field is empty or not numeric.
        return Integer.parseInt(Number.getText().trim());  //перевод из String в int
    }

    /**
     * Перечисление режима строки бюджета {контролируется, не контролируется}
     *
     * @return int
     */
    protected int getBudgetLineMode() {

        // The index matches the item order: 0 controlled, 1 uncontrolled, 2 blocking.
        return cbMode.getSelectedIndex();
    }

    /**
     * Возвращаем исходную дату
     *
     * @return VtDt
     */
    protected VtDt getDateFrom() {
        // The value is the masked text such as "05/03/2024", parsed back into a date.
        return new VtDt(UTT.GetDateFromString(tfFirstData.getValue().toString(), true));
    }

    /**
     * Возвращаем конечную дату
     *
     * @return VtDt
     */
    protected VtDt getDateTo() {
        return new VtDt(UTT.GetDateFromString(tfLastData.getValue().toString(), true));
    }

    /**
     * Возвращаем сумму
     *
     * @return String
     */
    protected String getSum() {

        // Returns the amount in kopecks as one digit string: hryvnias "12" and kopecks "5" give
        // "1205"; both empty give "000".
        String sum = SumGrn.getText().trim();
        if (sum.isEmpty()) {
            sum = "0";
        }
        String sch = SumKop.getText().trim();
        if (sch.isEmpty()) {
            sch = "00";
        }
        // A single kopeck digit is left-padded so "5" means 05, not 50; more than two digits are
        // not trimmed.
        if (sch.length() == 1) {
            sch = "0" + sch;
        }
        sum = sum + sch;
        return sum;
    }

}
