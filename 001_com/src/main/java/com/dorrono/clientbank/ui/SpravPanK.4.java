package com.dorrono.clientbank.ui;
import com.dorrono.clientbank.utilx_ru.RegularPaymentDate;
import com.dorrono.clientbank.utilx_ru.RegularPaymentList;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SpravPanK extends JPanel {

    private JFrame MFrame = null;

    protected TableNK tabb_bank = null;

    protected int[] findmas_Bank = null;

    private JTextField tfFindBank = new JTextField(35);

    private JTextField tfFindValuta = new JTextField(35);

    protected RegularPays RP = null;
    private JButton btYear; // кнопка вибору року

    private JButton btMonth; // кнопка вибору місяця
    private JButton btToday; // кнопка встановл. поточн. дати

    private Calendar cal; // відображуваний місяць
    private JButton btMonthLeft; // кнопка зменш. номера місяця
    private JLabel lbDays; // підпис днів

    private JPanel[] Day; // масив панелей для вміщ. дат
    protected ArrayList[] AL; // масив масивів шаблонів з РП

    private JLabel[] lbDay; // масив лейблів для дат
    private CalendarEvent[] CalIV; // масив обробників подій миші для дат
    private JLabel monthYear; // назва місяця і року календаря

    private JButton btMonthRight; // кнопка збільш. номера місяця

    private JButton btCreate;
    private JButton btDel;

    private class CalendarEvent implements MouseListener {
        private int j = 0;
        public boolean selected = false;
        public Calendar selectedDate;
        public boolean todayFlag = false;

        public CalendarEvent(int j) {
            this.j = j;
        }

        @Override
        public void mousePressed(MouseEvent e) {
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            if (lbDay[j].getText().isEmpty()) {
                return;
            }
            if (!selected) {
                Day[j].setBorder(UTT.getBorder(Color.BLUE));
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            if (lbDay[j].getText().isEmpty()) {
                return;
            }
            if (!selected) {
                if (todayFlag) {
                    Day[j].setBorder(UTT.getBorder(Color.GREEN));
                } else {
                    Day[j].setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));
                }
            }
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // A double click opens the payment list for selectedDate, which is set only by a
            // previous single click on this cell; any failure while opening is ignored.
            if (e.getClickCount() == 2) {
                // подвійний клік: перегляд регулярних платежів за вибраною датою
                try {
                    String path3 = MyCFGK.WorkingDirectory + UTT.sep + "System" + UTT.sep + "ipattern" + UTT.sep;
                    RP = new RegularPays(MFrame, "Регулярні платежі (" + UTT.getMonthYear2(selectedDate) + ")", selectedDate, AL, path3);

                    CHObjectAct(RP.btDel, 48);
                    CHObjectAct(RP.btUpd, 47);
                    CHObjectAct(RP.btSign, 49);
                    RP.setLocationRelativeTo(MFrame);
                    RP.setVisible(true);
                } catch (Exception ex) {
                }

                return;
            }
            // Blank cells outside the month ignore single clicks.
            String sD = lbDay[j].getText().trim();
            if (sD.isEmpty()) {
                return;
            }
            // Selecting a day first clears every other selection, so at most one cell holds the
            // red border.
            if (!selected) {
                clearAllDays();
                selectDate(sD);

            } else {
                // A second click on a selected day unselects it and restores the green border for
                // today or the hover blue border otherwise.
                selected = false;

                if (todayFlag) {
                    Day[j].setBorder(UTT.getBorder(Color.GREEN));
                } else {
                    Day[j].setBorder(UTT.getBorder(Color.BLUE));
                }
            }
        }

        public void selectDate(String sD) {
            selected = true;
            Day[j].setBorder(UTT.getBorder(Color.RED));
            selectedDate = Calendar.getInstance();
            try {
                // The date uses the year and month of the displayed calendar cal with the day
                // taken from the cell label; a label that is not a number leaves selectedDate at
                // the current moment.
                selectedDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), Integer.valueOf(sD).intValue());
            } catch (Exception e) {
            }
        }

    }

    /**
     * Sets the hover border on a non-blank, unselected cell, as mouseEntered does.
     */
    private void CalendarEventF1(int j, boolean selected) {
        if (lbDay[j].getText().isEmpty()) {
            return;
        }
        if (!selected) {
            Day[j].setBorder(UTT.getBorder(Color.BLUE));
        }
    }

    /**
     * Resets every cell to its unselected border, keeping green for today's cell.
     */
    private void clearAllDays() {
        // Звичайний алгоритм зняття виділення
        for (int i = 0; i < Day.length; i++) {
            if (CalIV[i].todayFlag) {
                Day[i].setBorder(UTT.getBorder(Color.GREEN));
            } else {
                Day[i].setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));
            }
            CalIV[i].selected = false;
        }
    }

    private void createCalendarPan(JPanel calendarP, Calendar calendar) {
        // Calendar numbers Sunday as 1 and Monday as 2, so subtracting 2 makes Monday column 0;
        // Sunday gives -1 and is moved to column 6, matching the Monday-first weekday header.
        int DAY_OF_WEEK = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (DAY_OF_WEEK == -1) {
            DAY_OF_WEEK = 6;
        }
        int DAYS_IN_MONTH = calendar.getActualMaximum(Calendar.DATE);

        // The panel holds the header at index 0 and the grid at index 1 once built, so on rebuild
        // only the old grid is removed and the header is reused.
        if (calendarP.getComponentCount() == 2) {
            // зняти попередній календар
            calendarP.remove(1);
        }

        // Six rows of seven always fit a month: a 31-day month starting on Sunday (column 6) ends
        // in cell 36, below 42.
        JPanel main = new JPanel(new GridLayout(6, 7));
        Day = new JPanel[42];
        CalIV = new CalendarEvent[42];
        lbDay = new JLabel[42];

        JLabel lbDay2[] = new JLabel[42]; // позначка наявності непідписаних РП
        JLabel lbPays[] = new JLabel[42]; // для загальної кількі РП
        JLabel lbPays2[] = new JLabel[42]; // для простроченних РП

        Calendar todayData = Calendar.getInstance();
        int dateToday = -1;

        if ((todayData.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (todayData.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))) {
            dateToday = todayData.get(Calendar.DAY_OF_MONTH);
        }

        // AL is indexed by day of month, 1 to month length, with slot 0 unused; a null slot means
        // no payments fall on that day, and a null AL means none are shown for the whole month.
        AL = getMasTemplatesWithPays(calendar, UTT.UI.TL.TemplItemUser);

        int count = 1;// для счета итерации при формировании дат
        boolean setToday = true;
        for (int i = 0; i < 42; i++) {
            String s2 = "";

            String s4 = "";

            String s1;
            String s;

            // A cell shows a date only from the first weekday column onward and while count has
            // not passed the month length; cells before and after stay blank, and blank labels
            // make the mouse handlers ignore the cell.
            if ((i >= DAY_OF_WEEK) && (count <= DAYS_IN_MONTH)) {
                // s1 shows the total count of payments for the day, s2 only the overdue count
                // (left blank when zero), and s4 a "? " mark when any of them is not signed.
                if ((AL != null) && (AL[count] != null)) {
                    s1 = String.valueOf(AL[count].size());
                    int c = 0;
                    for (int i1 = 0; i1 < AL[count].size(); i1++) {
                        RegularPaymentDate PRDB = (RegularPaymentDate) AL[count].get(i1);
                        if (PRDB.isDelay()) {
                            c++;
                        }

                        if (PRDB.notSignedRP) {
                            s4 = "? ";
                        }
                    }

                    if (c > 0) {
                        s2 = String.valueOf(c);
                    }
                } else {
                    s1 = "";
                }
                s = String.valueOf(count++);
                // One-digit dates get an extra space so their labels line up with two-digit dates.
                if (s.length() == 1) {
                    s4 += " ";
                }
            } else {
                s = "";
                s1 = "";

            }

            Day[i] = new JPanel(new BorderLayout());
            CalIV[i] = new CalendarEvent(i);
            Day[i].addMouseListener(CalIV[i]);
            // By this point count has already been incremented past the date just written, so
            // count - 1 is the day shown in this cell; count >= 2 keeps leading blank cells from
            // matching, and setToday stops the check after the first match.
            if ((dateToday != -1) && setToday && (count >= 2)) {
                if (dateToday == (count - 1)) {
                    // сьогоднішня дата виділяється зеленою рамкою
                    setToday = false;
                    Day[i].setBorder(UTT.getBorder(Color.GREEN));
                    CalIV[i].todayFlag = true;
                } else {
                    Day[i].setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));

                }

            } else {
                Day[i].setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));
            }

            lbPays[i] = new JLabel(s1);
            lbPays[i].setForeground(UTT.getColorFromRGB(0, 153, 51));

            lbPays2[i] = new JLabel(s2);
            lbPays2[i].setForeground(Color.RED);

            lbDay2[i] = new JLabel(s4);

            lbDay[i] = new JLabel(s);

            if (MyCFGK.SizeMode == 1) {
                lbDay[i].setFont(UTT.MB10);
                lbDay2[i].setFont(UTT.MB10);
                lbPays[i].setFont(UTT.MB8);
                lbPays2[i].setFont(UTT.MB8);
            } else {
                lbDay[i].setFont(UTT.MB18);
                lbDay2[i].setFont(UTT.MB20);
                lbPays[i].setFont(UTT.MB14);
                lbPays2[i].setFont(UTT.MB14);
            }

            lbDay[i].setForeground(Color.GRAY);
            lbDay2[i].setForeground(Color.RED);

            JPanel panDay = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            panDay.add(lbDay2[i]);
            panDay.add(lbDay[i]);

            JPanel panPaysMain = new JPanel(new BorderLayout());
            JPanel panPays = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panPays.add(lbPays[i]);

            JPanel panPays2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            panPays2.add(lbPays2[i]);// для простроченых РП

            panPaysMain.add(panPays, BorderLayout.WEST);
            panPaysMain.add(panPays2, BorderLayout.EAST);

            Day[i].add(panDay, BorderLayout.CENTER);// расположение чисел календаря
            Day[i].add(panPaysMain, BorderLayout.SOUTH);// placing number of payments

            main.add(Day[i]);
        }
        // The result is discarded; the call has no effect on layout here.
        Day[0].getPreferredSize();
        // Header buttons and labels are made only on the first build; later month changes only
        // update the month-and-year text.
        if (btMonthLeft == null) {
            btMonthLeft = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_curve_left.png")));
            btMonthRight = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_curve.png")));
            CHObjectAct(btMonthLeft, 42);
            CHObjectAct(btMonthRight, 43);
            btMonth = new JButton("Місяць");
            btYear = new JButton("Рік");
            btToday = new JButton("Поточна");

            btMonth.setToolTipText("Вибір місяця");
            btYear.setToolTipText("Вибір року");
            btToday.setToolTipText("Встановлення поточної дати");
            CHObjectAct(btToday, 44);
            btMonth.setFont(UTT.MB12);
            btYear.setFont(UTT.MB12);
            btToday.setFont(UTT.MB12);

            // Панель с назвой месяца и года
            JPanel mainUp = new JPanel(new FlowLayout(FlowLayout.LEFT));
            monthYear = new JLabel(UTT.getMonthYear(calendar));

            mainUp.add(btMonthLeft);
            mainUp.add(monthYear);
            mainUp.add(btMonthRight);
            mainUp.add(new JLabel("  "));

            mainUp.add(btMonth);
            mainUp.add(btYear);
            mainUp.add(btToday);

            CHObjectAct(btYear, 45);
            CHObjectAct(btMonth, 46);
            btYear.setForeground(Color.BLUE);
            btMonth.setForeground(Color.BLUE);
            btToday.setForeground(Color.BLUE);
            monthYear.setForeground(Color.BLUE);

            lbDays = new JLabel();
            lbDays.setFont(UTT.MB18);

            monthYear.setFont(UTT.MB14);

            JPanel mainUp2 = new JPanel(new BorderLayout());
            mainUp2.add(mainUp, BorderLayout.NORTH);
            mainUp2.add(lbDays, BorderLayout.SOUTH); // буде подпись с днями
            calendarP.add(mainUp2, BorderLayout.NORTH);
        } else {
            monthYear.setText(UTT.getMonthYear(calendar));
        }

        // SizeMode values outside 1 to 6 leave the weekday header blank and keep the previous
        // preferred size.
        String sd = "";
        switch (MyCFGK.SizeMode) {
            case 1:
                sd = "  Пн  Вт   Ср  Чт   Пт   Сб  Нд";
                calendarP.setPreferredSize(new Dimension(360, 320));
                break;
            case 2:
                sd = "   Пн     Вт     Ср     Чт     Пт     Сб     Нд";
                calendarP.setPreferredSize(new Dimension(550, 445));
                break;
            case 3:
                sd = "    Пн       Вт       Ср       Чт       Пт       Сб       Нд";
                calendarP.setPreferredSize(new Dimension(710, 570));
                break;
            case 4:
                sd = "   Пн      Вт      Ср     Чт      Пт      Сб     Нд";
                calendarP.setPreferredSize(new Dimension(600, 470));
                break;
            case 5:
                sd = "    Пн       Вт       Ср       Чт       Пт       Сб       Нд";
                calendarP.setPreferredSize(new Dimension(710, 570));
                break;
            case 6:
                sd = "     Пн         Вт          Ср          Чт         Пт          Сб          Нд";
                calendarP.setPreferredSize(new Dimension(900, 700));
                break;
        }

        lbDays.setText(sd);
        calendarP.add(main, BorderLayout.CENTER);
        MFrame.validate();
        MFrame.repaint();

    }// ----------------------------------- createCalendarPan

    /**
     * Builds, for the month of C, a per-day list of regular payments from all templates; any
     * exception, or any payment with an unknown type, makes the whole result null.
     */
    private ArrayList[] getMasTemplatesWithPays(Calendar C, ArrayList<TemplateItem> TI) {
        ArrayList[] AL = null;
        try {
        int DAYS_IN_MONTH = C.getActualMaximum(Calendar.DATE);

        AL = new ArrayList[DAYS_IN_MONTH + 1];
        int[] dateMas = null;

        int MonthC = C.get(Calendar.MONTH);
        int YearC = C.get(Calendar.YEAR);
        C.get(Calendar.DAY_OF_MONTH);

            int type, month, year, date;

            RegularPaymentDate RPDD;

            List<RegularPaymentDate> LS;

            for (int i = 0; i < TI.size(); i++) {
                RegularPaymentList RPL = TI.get(i).getRegularPayments();

                if (!RPL.isEmpty()) {
                    LS = RPL.getList();

                    for (int k = 0; k < LS.size(); k++) {
                        RPDD = (RegularPaymentDate) LS.get(k);

                        Date dt2 = RPDD.getStartDate();
                        Calendar cal2 = new GregorianCalendar();
                        // Date stores years counted from 1900, so 1900 is added; for example
                        // getYear() 124 gives 2024.
                        cal2.set(dt2.getYear() + 1900, dt2.getMonth(), dt2.getDate());

                        type = RPDD.getType();

                        month = cal2.get(Calendar.MONTH);
                        year = cal2.get(Calendar.YEAR);
                        date = cal2.get(Calendar.DAY_OF_MONTH);

                        if (type == 0) {
                            // одноразовий платіж
                            if ((month != MonthC) || (year != YearC)) {
                                continue;
                            }

                            dateMas = new int[1];
                            dateMas[0] = date;
                        } else if (type == 1) {
                            // щодня

                            if ((YearC < year) || ((MonthC < month) && (YearC == year))) {
                                // початок пізніше за відображуваний місяць
                                continue;
                            }

                            // getDateMas moves cal2 forward in steps of one day (daily) or seven
                            // days (weekly) and collects the days that fall in the displayed
                            // month.
                            dateMas = this.getDateMas(C, cal2, MonthC, 1);
                        } else if (type == 2) {
                            // щотижня
                            if ((YearC < year)
                                    || ((MonthC < month) && (YearC == year))) {
                                continue;
                            }

                            dateMas = this.getDateMas(C, cal2, MonthC, 7);
                        } else if (type == 3) {
                            // щомісяця

                            dateMas = new int[1];
                            dateMas[0] = cal2.get(Calendar.DAY_OF_MONTH);

                            if ((YearC < year) || ((MonthC < month) && (YearC == year))) {
                                continue;
                            }

                            // день обмежується довжиною місяця
                            if (DAYS_IN_MONTH < dateMas[0]) {
                                dateMas[0] = DAYS_IN_MONTH;
                            }
                        } else if (type == 4) {

                            // раз на 3 месяца

                            dateMas = new int[1];
                            dateMas[0] = cal2.get(Calendar.DAY_OF_MONTH);

                            if ((YearC < year) || ((MonthC < month) && (YearC == year))) {
                                continue;
                            }

                            // The four months one quarter apart, starting from the start month,
                            // wrap past December; for example a start in November (10) gives 10,
                            // 1, 4, 7.
                            int[] mn = new int[4];

                            mn[0] = month;

                            mn[1] = month + 3;
                            if (mn[1] > 11)// перехід через грудень
                            {
                                mn[1] = mn[1] - 12;
                            }

                            mn[2] = mn[1] + 3;
                            if (mn[2] > 11) {
                                mn[2] = mn[2] - 12;
                            }

                            mn[3] = mn[2] + 3;
                            if (mn[3] > 11) {
                                mn[3] = mn[3] - 12;
                            }

                            if ((MonthC != mn[0]) && (MonthC != mn[1]) && (MonthC != mn[2]) && (MonthC != mn[3])) {
                                continue;
                            }

                            if (DAYS_IN_MONTH < dateMas[0]) {
                                dateMas[0] = DAYS_IN_MONTH;
                            }

                        } else {
                            // Any unknown payment type drops all payments for the month, not just
                            // that entry.
                            return null;
                        }

                        if (dateMas != null) {
                            for (int k4 = 0; k4 < dateMas.length; k4++) {
                                if (AL[dateMas[k4]] == null) {
                                    AL[dateMas[k4]] = new ArrayList<RegularPaymentDate>();
                                }
                                AL[dateMas[k4]].add(RPDD);
                            } // ~for
                        }

                    } // ~for k
                }

            } // ~for

            return AL;
        } catch (Exception e) {
            AL = null;
        }

        return AL;
    }// -------------------------------------------- getMasTemplatesWithPays

    /**
     * Steps cal2 forward by sh days until it reaches C, collects each day of month on or after C,
     * and stops once a step leaves the month of the first collected day; cal2 is changed in place.
     */
    private int[] getDateMas(Calendar C, Calendar cal2, int MonthC, int sh) {
        ArrayList<Integer> days = new ArrayList<>();
        int M = -1;
        do {
            // The comparison includes time of day, so a step landing on C's date earlier in the
            // day than C is not counted.
            if (cal2.equals(C) || cal2.after(C)) {

                days.add(cal2.get(Calendar.DAY_OF_MONTH));
                if (M == -1) {
                    M = MonthC;
                }

            }
            cal2.add(Calendar.DAY_OF_MONTH, sh);

        } while ((M == -1) ? true : (M == cal2.get(Calendar.MONTH)));

        int[] dateMas = new int[days.size()];

        for (int k4 = 0; k4 < dateMas.length; k4++) {
            dateMas[k4] = days.get(k4);
        }
        return dateMas;

    }

    public class ImageListCellRenderer implements ListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList jlist, Object value, int cellIndex, boolean isSelected,
                                                      boolean cellHasFocus) {

            if (value instanceof JPanel) {
                Component component = (Component) value;

                // Both branches set the same border, and it is set on the enclosing panel, not on
                // the returned component.
                SpravPanK.this.setBorder(isSelected ? UIManager.getBorder("Table.focusCellHighlightBorder")
                        : UIManager.getBorder("Table.focusCellHighlightBorder"));

                component.setForeground(isSelected ? UIManager.getColor("Table.selectionForeground") : Color.white);

                component.setBackground(isSelected ? UIManager.getColor("Table.selectionBackground") : Color.white);

                // Установтаем панель в качестве возвращаемого значения.
                return component;
            } else {
                // Для інших значень повертається мітка-заглушка.
                return new JLabel("???");
            }

        }
    }

    private void setEnBut(boolean mode) {
        btCreate.setEnabled(mode);
        btDel.setEnabled(mode);
    }

    protected void clearFindBank() {
        tfFindBank.setText("");

    }

    protected void clearFindValuta() {
        tfFindValuta.setText("");

    }

    /**
     * Fills the bank table only with the rows whose indexes are in findmas_Bank, which ends at the
     * first -1 or at the end of the array.
     */
    private void GetFindBankLocalDict() {

        if ((UTT.UI.BankList != null) && (findmas_Bank != null)) {
            int len = findmas_Bank.length;
            // кінець результатів пошуку позначено -1
            for (int h = 0; h < findmas_Bank.length; h++) {
                if (findmas_Bank[h] == -1) {
                    len = h;
                    break;
                }
            }

            CreateTableBank(len);

            for (int i = 0; i < len; i++) {
                tabb_bank.taa.setValueAt("false", i, 0);
                tabb_bank.taa.setValueAt(UTT.AllignToMaxLeft(UTT.UI.BankList[findmas_Bank[i]][0].trim(), 7, ' '), i, 1);
                tabb_bank.taa.setValueAt(" " + UTT.UI.BankList[findmas_Bank[i]][1].trim(), i, 2);
                // Column 3 keeps the row's index into BankList, so a row can be traced back after
                // filtering.
                tabb_bank.taa.setValueAt(String.valueOf(findmas_Bank[i]), i, 3);

            }
            // Selecting row 0 assumes at least one match; an empty result leaves a table with no
            // rows to select.
            tabb_bank.taa.setRowSelectionInterval(0, 0);
        } else {
            CreateTableBank(0);

        }
        validate();
    }

    /**
     * With a matching filter the found rows are shown; with non-empty search text and no match an
     * empty table is shown; with empty text the full list is loaded.
     */
    protected void f15(WriteLogFile wLog, JFrame MFrame) {
        if (filterBank()) {
            GetFindBankLocalDict();
        } else {
            if (tfFindBank.getText().trim().length() > 0) {
                CreateTableBank(0);
                MFrame.validate();
            } else {
                GetBankLocalDict(wLog, false, MFrame);
            } // полный список тут
        }
    }

    protected void GetBankLocalDict(WriteLogFile wLog, boolean mode, JFrame MFrame) {
        // довідник банків читається з файлу при першому зверненні
        try {
            // BankList is shared through UTT.UI and read from the file only once; later calls
            // reuse it.
            if (UTT.UI.BankList == null) {
                UTT.UI.BankList = ReadBankDctFile(MyCFGK.WorkingDirectory + "/Dic/bank.dct");
            }
            formMFOTable(mode, MFrame);

        } catch (Exception e) {
            wLog.Write("GetBankLocalDict e=" + e);
        }
    }

    protected void formMFOTable(boolean mode, JFrame MFrame) {
        // сформировать таблицу
        if (UTT.UI.BankList != null) {

            // When BankList is not null, row 0 is selected, which assumes the list has at least
            // one row.
            CreateTableBank(UTT.UI.BankList.length);

            for (int i = 0; i < UTT.UI.BankList.length; i++) {
                tabb_bank.taa.setValueAt("false", i, 0);

                tabb_bank.taa.setValueAt(UTT.AllignToMaxLeft(UTT.UI.BankList[i][0].trim(), 7, ' '), i, 1);
                tabb_bank.taa.setValueAt(" " + UTT.UI.BankList[i][1].trim(), i, 2);
                tabb_bank.taa.setValueAt(String.valueOf(i), i, 3);

            }
            tabb_bank.taa.setRowSelectionInterval(0, 0);

            MFrame.validate();
        } else {
            CreateTableBank(0);
            MFrame.validate();

            // The empty-dictionary message is shown only when mode is true.
            if (mode) {
                JOptionPane.showMessageDialog(MFrame, "Довідник пустий !", " Повідомлення ", 2);
            }
        }

    }

    protected void clearTables() {
        CreateTableCor(0);
        CreateTableNazn(0);
        CreateTableBank(0);
        CreateTableVal(0);
        CreateTableShablon(0);

    }

    /**
     * Mirrors f15 for currencies: a matching filter or empty search text lists results, while
     * non-empty text with no match clears the table.
     */
    protected void f14() {
        if (filterValuta()) {
            SpravPan_btFindValuta();
        } else {
            if (tfFindValuta.getText().trim().length() > 0) {
                CreateTableVal(0);
                validate();
            } else {
                SpravPan_btFindValuta();
            }
        }

    }

}
