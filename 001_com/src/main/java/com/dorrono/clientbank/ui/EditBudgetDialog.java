/*
 * Modal dialog that creates, copies, edits or views a Budget as a table: row 0 is a budget
 * summary, and row k shows BDT.L[k-1], with each child line indented under its owner. The
 * constructor uses the mode (8, 9, 10 or 16) to choose the visible controls, fill the period
 * fields and build the table. Buttons route through _MyEvent to f7, which dispatches to f1..f6;
 * adding and editing open an EnterArticleDialog held in EAD, whose OK button runs f2 or f4 to
 * validate with checkB, change BDT.L and rebuild the table with setTreeData. Every add, change or
 * delete first puts the line in BLEdit, sets op and clicks the hidden btBudgetLine, so listeners
 * attached elsewhere can refuse it by leaving BLEdit null. BDT.L is kept so that an owner comes
 * before its lines, and each owner's Sub is raised or lowered as lines are added under it or
 * deleted.
 */
package com.dorrono.clientbank.ui;

import Vega.Budget;
import Vega.BudgetLine;
import Vega.UserInfo;
import Vega.VtDt;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

class EditBudgetDialog extends JDialog {

  /**
   * Static, so one value is shared by all instances; f1 compares it with the mode-9 title to
   * decide whether the period fields overwrite the budget dates.
   */
  protected static String nameTitle;

  /**
   * Widths that tabb.retSises reports for columns 1, 4, 5 and 7, captured after each setTreeData
   * compacts the table.
   */
  protected int sizes[] = new int[4];

  /**
   * Replaced by CreateTable on every rebuild, so a reference taken before a rebuild points to a
   * table that is no longer shown.
   */
  protected TableNK tabb = null;

  private JButton btAdd = new JButton("Додати",
          new ImageIcon(getClass().getClassLoader().getResource("rec/document_plus.png")));

  private JButton btEdit = new JButton("Змінити",
          new ImageIcon(getClass().getClassLoader().getResource("rec/document_pencil.png")));

  private JButton btDelete = new JButton(" Видалити  ",
          new ImageIcon(getClass().getClassLoader().getResource("rec/document_minus.png")));

  protected JButton btHelp = new JButton(" Допомога  ",
          new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));

  protected JButton btSave = new JButton("Зберегти в форматі Excel",
          new ImageIcon(getClass().getClassLoader().getResource("rec/document_excel.png")));

  protected JButton btExport = new JButton("Експорт",
          new ImageIcon(getClass().getClassLoader().getResource("rec/table_export.png")));

  protected JButton btImport = new JButton("Імпорт",
          new ImageIcon(getClass().getClassLoader().getResource("rec/table_import.png")));

  protected JButton btLimitsFromFile = new JButton("Ліміти з файлу",
          new ImageIcon(getClass().getClassLoader().getResource("rec/zones_stack.png")));

  protected JButton btSend = new JButton(" В банк  ",
          new ImageIcon(getClass().getClassLoader().getResource("rec/bank_arrow.png")));

  protected JButton btCancel = new JButton("  Вихід   ",
          new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));

  private JFrame frame;

  private Container cp;

  protected JFormattedTextField tfFirstData = null;

  protected JFormattedTextField tfLastData = null;

  /**
   * The article dialog opened last by f1 or f3; f2, f4, checkB, the cancel handler and the
   * dictionary handler all act on this one object.
   */
  protected EnterArticleDialog EAD = null;

  /**
   * May be null in mode 8 until addInTreeData creates it for the first article, while modes 9, 10
   * and 16 read its dates in the constructor.
   */
  protected Budget BDT;

  /**
   * Line handed to the btBudgetLine listeners; when it is null after doClick, the caller stops
   * without changing the budget.
   */
  protected BudgetLine BLEdit;

  /**
   * Never placed in a panel; doClick on it runs its listeners synchronously while op and BLEdit
   * are already set.
   */
  protected JButton btBudgetLine = new JButton();

  protected JButton btGetBudgetDic = new JButton();

  /**
   * Read together with BLEdit by the btBudgetLine listeners: 0 for add, 1 for change, 2 for
   * delete.
   */
  protected int op = -1;

  private String[] CNames = null;

  private JPanel centerPanelWithTable = new JPanel(new BorderLayout());

  private boolean isUP;

  /**
   * Percentage used by f6, defaulting to 100 and visible only in mode 9.
   */
  private JTextField tfProcSum = new JTextField(3);

  /**
   * Holds the dialog width first, then the width minus 50, which CreateTable uses as the table
   * width.
   */
  private int X;

  private JButton btProcSum = new JButton("Перерахувати",
          new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_circle.png")));

  /**
   * Mode 8 starts an empty budget, 9 copies the given one under a new period, 10 edits it and 16
   * only views it; BD must be non-null for 9, 10 and 16 because their dates are read.
   */
  protected EditBudgetDialog(final JFrame fr, final int mode, Budget BD, boolean isUPb) {
    super(fr, "", true);
    frame = fr;
    BDT = BD;
    isUP = isUPb;
    boolean statusOn = true;
    // Создание маски и начальных значений для полей дат бюджета
    try {
      // Both date fields share this ##/##/#### mask, and unfilled positions show '0'.
      MaskFormatter form = new MaskFormatter("##/##/####");
      form.setPlaceholderCharacter('0');
      tfFirstData = new JFormattedTextField(form);
      tfLastData = new JFormattedTextField(form);
      String data;
      int mon;
      // The default end day is taken from UTT.days, indexed by the zero-based Calendar.MONTH; mon
      // is then raised to the 1-based month number shown in the field.
      Calendar cal = new GregorianCalendar();
      mon = cal.get(Calendar.MONTH);
      int dat = UTT.days[mon];
      mon++;
      // Manual zero padding: a day of 7 becomes "07/" and a month of 3 adds "03/" before the year.
      if (dat <= 9) {
        data = "0" + String.valueOf(dat) + "/";
      } else {
        data = String.valueOf(dat) + "/";
      }
      if (mon <= 9) {
        data = data + "0" + String.valueOf(mon) + "/";
      } else {
        data = data + String.valueOf(mon) + "/";
      }
      tfLastData.setValue(data + String.valueOf(cal.get(Calendar.YEAR)));
      tfLastData.setFont(UTT.DP12);
      // The default start is today's date, padded the same way.
      dat = cal.get(Calendar.DATE);
      if (dat <= 9) {
        data = "0" + String.valueOf(dat) + "/";
      } else {
        data = String.valueOf(dat) + "/";
      }
      mon = cal.get(Calendar.MONTH) + 1;
      if (mon <= 9) {
        data = data + "0" + String.valueOf(mon) + "/";
      } else {
        data = data + String.valueOf(mon) + "/";
      }
      tfFirstData.setValue(data + cal.get(Calendar.YEAR));
      tfFirstData.setFont(UTT.DP12);
    } catch (Exception e) {

    }
    nameTitle = "";
    switch (mode) {
    case 8:
      nameTitle = "Створення нового бюджета";
      break;
    case 9:
      // For a copy the budget first takes the default period, and SpravPanK.setDates adjusts it
      // when it has lines; the fields are then refilled from BDT below.
      BDT.Db = new VtDt(UTT.GetDateFromString(tfFirstData.getValue().toString(), true));
      BDT.De = new VtDt(UTT.GetDateFromString(tfLastData.getValue().toString(), true));
      if (BDT.L != null) {
        BDT = SpravPanK.setDates(BDT);
      }
      nameTitle = "Створити новий бюджет на основі обраного";
      break;
    case 10:
      nameTitle = "Редагувати обраний бюджет";
      break;
    case 16:
      nameTitle = "Перегляд бюджета";
      statusOn = false;
      break;
    }
    setTitle(nameTitle);
    // Example: a frame 900 pixels wide gives an 880 by 550 dialog and an 830-pixel table, and any
    // frame wider than 1100 gives 1080 and 1030.
    X = fr.getPreferredSize().width;
    if (X <= 1100) {
      X = X - 20;
    } else {
      X = 1080;
    }
    setSize(X, 550);
    X = X - 50;
    setResizable(false);
    // View mode (16) hides the add, change, delete and send buttons.
    btAdd.setVisible(statusOn);
    btEdit.setVisible(statusOn);
    btDelete.setVisible(statusOn);
    btSend.setVisible(statusOn);
    // For an existing budget the shown period comes from BDT, replacing the defaults set above.
    if (mode == 10 || mode == 9 || mode == 16) {
      tfFirstData.setValue(BDT.Db.toString());
      tfLastData.setValue(BDT.De.toString());
    }
    // Формирование панели кнопок основного окна
    cp = getContentPane();
    cp.setLayout(new BorderLayout());
    cp.add(centerPanelWithTable, BorderLayout.CENTER);
    JPanel downPanelGlobal = new JPanel(new BorderLayout());
    JPanel downPanel3 = new JPanel(new BorderLayout());
    JPanel downPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    downPanel2.add(btAdd);
    downPanel2.add(btEdit);
    downPanel2.add(btDelete);
    downPanel2.add(btHelp);
    JPanel downPanel4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JLabel stWork = new JLabel("Діє ");
    stWork.setFont(UTT.DP12);
    downPanel4.add(stWork);
    JLabel stS = new JLabel("з ");
    stS.setFont(UTT.DP12);
    downPanel4.add(stS);
    downPanel4.add(tfFirstData);
    final JLabel stPo = new JLabel(" по  ");
    stPo.setFont(UTT.DP12);
    downPanel4.add(stPo);
    downPanel4.add(tfLastData);
    downPanel4.add(new JLabel("  "));
    downPanel3.add(downPanel2, BorderLayout.WEST);
    downPanel3.add(downPanel4, BorderLayout.EAST);
    JPanel downPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    downPanel.add(btSend);
    downPanel.add(btCancel);
    btAdd.setToolTipText("Додати статтю");
    btEdit.setToolTipText("Змінити статтю");
    btDelete.setToolTipText("Видалити статтю");
    btSend.setToolTipText("Надіслати статті в банк");
    btSave.setToolTipText("Зберегти в форматі Excel");
    btHelp.setToolTipText("Допомога");
    JPanel downPanel5 = new JPanel(new BorderLayout());
    downPanel5.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP10,
            Color.blue));
    downPanel5.add(downPanel, BorderLayout.EAST);
    // Формирование еще одной части панели кнопок основного окна
    JPanel downPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    final JLabel lbProcSum = new JLabel(" Процент від суми батьківського бюджета ");
    downPanel6.add(lbProcSum);
    downPanel6.add(tfProcSum);
    downPanel6.add(new JLabel("   "));
    downPanel6.add(btProcSum);
    downPanel6.add(btSave);
    downPanel6.add(btExport);
    downPanel6.add(btImport);
    downPanel6.add(btLimitsFromFile);
    downPanel5.add(downPanel6, BorderLayout.WEST);
    btImport.setToolTipText("Виконання імпорту статей бюджета");
    btExport.setToolTipText("Отримання даних для імпорту статей бюджета");
    btLimitsFromFile.setToolTipText("Встановлення лімітів статей із файлу");
    tfProcSum.setText("100");
    tfProcSum.setCaretPosition(0);
    downPanelGlobal.add(downPanel3, BorderLayout.NORTH);
    downPanelGlobal.add(downPanel5, BorderLayout.SOUTH);
    cp.add(downPanelGlobal, BorderLayout.SOUTH);
    // Pressing Enter in the dialog triggers Add.
    getRootPane().setDefaultButton(btAdd);
    // Only modes with an existing budget fill rows from BDT; mode 8 starts with the header row
    // alone.
    if (mode == 10 || mode == 9 || mode == 16) {
      setTreeData(BDT);
    } else {
      CreateTable(0, X);
    }
    if (mode == 10 || mode == 16) {
      btSave.setVisible(true);
      btExport.setVisible(true);
    } else {
      btSave.setVisible(false);
      btExport.setVisible(false);
    }
    if (mode == 9) {
      lbProcSum.setVisible(true);
      tfProcSum.setVisible(true);
      btProcSum.setVisible(true);
    } else {
      lbProcSum.setVisible(false);
      tfProcSum.setVisible(false);
      btProcSum.setVisible(false);
    }
    if (mode == 8) {
      btImport.setVisible(true);
    } else {
      btImport.setVisible(false);
    }
    // Limits-from-file is hidden when viewing, shown in edit mode only when UserInfo.Version
    // exceeds 436, and shown in modes 8 and 9.
    if (mode == 16) {
      btLimitsFromFile.setVisible(false);
    } else {
      if (mode == 10) {
        if (UserInfo.Version > 436) {
          btLimitsFromFile.setVisible(true);
        } else {
          btLimitsFromFile.setVisible(false);
        }
      } else {
        btLimitsFromFile.setVisible(true);
      }
    }
    // Each integer code selects one branch of f7.
    btAdd.addActionListener(new _MyEvent(0));
    btEdit.addActionListener(new _MyEvent(3));
    btDelete.addActionListener(new _MyEvent(5));
    btProcSum.addActionListener(new _MyEvent(7));
    tfProcSum.addKeyListener(new UTT._REventKey(6, tfProcSum));
    btAdd.setFont(UTT.DP12);
    btEdit.setFont(UTT.DP12);
    btDelete.setFont(UTT.DP12);
    btHelp.setFont(UTT.DP12);
    btSave.setFont(UTT.DP12);
    btSend.setFont(UTT.DP12);
    btCancel.setFont(UTT.DP12);
  }

  /**
   * Создание таблицы для показа бюджета
   */
  private void CreateTable(int len, int x) {
    // CreateTable is the only code here that adds to centerPanelWithTable, so removing child 0
    // drops the previous table before the new one goes in.
    int i = centerPanelWithTable.getComponentCount();
    if (i > 0) {
      centerPanelWithTable.remove(0);
    }
    // One extra row is reserved at index 0 for the budget summary, so line k of BDT.L always sits
    // at table row k+1.
    len++;
    CNames = new String[9];
    CNames[0] = "";
    CNames[1] = "Номер";
    CNames[2] = "Стаття";
    CNames[3] = " Період ";
    CNames[4] = "Ліміт";
    CNames[5] = "Пров.";
    CNames[6] = "Пров.+Відп. в пров.";
    CNames[7] = "% вик.";
    CNames[8] = "Режим";
    tabb = new TableNK("", x, 420, CNames, len, 17);
    centerPanelWithTable.add(tabb, BorderLayout.NORTH);
    tabb.taa.setValueAt("Бюджет", 0, 1);
    // With row 0 selected, addInTreeData gives a new line owner 0 unless the user picks another
    // row.
    tabb.taa.setRowSelectionInterval(0, 0);
    UTT.scrollToCenter(tabb.taa, 0, 0);
    validate();
  }

  /**
   * Формирует новую строку бюджета из данных диалога
   */
  private BudgetLine CreateBudgetLine(EnterArticleDialog EAD, String OwnerNodeString) {
    // Any exception from the dialog getters or from parsing OwnerNodeString yields null;
    // addInTreeData still runs the hook with that null and then returns false.
    try {
      BudgetLine BL = new BudgetLine();
      BL.Name = EAD.getNameField();
      BL.Num = EAD.getNumberFieldInShort();
      BL.Db = EAD.getDateFrom();
      BL.De = EAD.getDateTo();
      BL.Mode = EAD.getBudgetLineMode();
      // A new line has no children yet and nothing posted against it.
      BL.Sub = 0;
      BL.setLimit(EAD.getSum());
      BL.setSum("0");
      BL.setSumC("0");
      // Owner 0 marks a top-level line.
      BL.Owner = Integer.parseInt(OwnerNodeString);
      return BL;
    } catch (Exception ty) {
      return null;
    }
  }

  /**
   * Добавляет бюджет или строку бюджета в Tree
   */
  private boolean addInTreeData(EnterArticleDialog EAD) {
    // The table row minus one is the index of the intended owner in BDT.L; the header row becomes
    // -1, and so does a missing budget or line array, which makes the new line top-level.
    int selRow = tabb.taa.getSelectedRow();
    selRow--;
    if (BDT == null) {
      selRow = -1;
    } else {
      if (BDT.L == null)
        selRow = -1;
    }
    String numberS = "";
    if (selRow != -1) {
      numberS = String.valueOf(BDT.L[selRow].Num);
    } else {
      numberS = "0";
    }
    BLEdit = CreateBudgetLine(EAD, numberS);
    op = 0;
    btBudgetLine.doClick();
    if (BLEdit == null) {
      return false;
    }
    // The first line of a budget needs no sibling or owner search; slot 0 of the array from new
    // Budget(1) takes it, and the period comes from the date fields.
    if (BDT == null) {
      BDT = new Budget(1);
      BDT.L[0] = BLEdit;
      BDT.Db = new VtDt(UTT.GetDateFromString(tfFirstData.getValue().toString(), true));
      BDT.De = new VtDt(UTT.GetDateFromString(tfLastData.getValue().toString(), true));
      return true;
    } else {
      if (BDT.L == null) {
        BDT.L = new BudgetLine[1];
        BDT.L[0] = BLEdit;
        BDT.Db = new VtDt(UTT.GetDateFromString(tfFirstData.getValue().toString(), true));
        BDT.De = new VtDt(UTT.GetDateFromString(tfLastData.getValue().toString(), true));
        return true;
      }
    } 
    //перевірка чи є в текущем бюджеті рядок з таким же новером
    for (int i = 0; i < BDT.L.length; i++) {
      // Num has to be unique, because owners are found by matching Owner against Num here and in
      // setTreeData.
      if (BLEdit.Num == BDT.L[i].Num) {
        JOptionPane.showMessageDialog(frame, "Стаття з таким номером вже існує !", " Повідомлення ",
                JOptionPane.WARNING_MESSAGE);
        return false;
      }
    } //шукаємо з кінця останній рядок з тим же власником
    for (int i = BDT.L.length - 1; i >= 0; i--) {
      if (BLEdit.Owner == BDT.L[i].Owner) {
        // збільшуємо лічильник субрахунків власника
        for (int y = i; y >= 0; y--) {
          // An owner always comes before its lines, so searching back from i finds it; with Owner
          // 0 nothing changes unless some line has Num 0.
          if (BLEdit.Owner == BDT.L[y].Num) {
            BDT.L[y].Sub++;
            break;
          }
        }
        BudgetLine[] BLnew = new BudgetLine[BDT.L.length + 1];
        for (int y = 0; y < i; y++) {
          BLnew[y] = BDT.L[y];
        }
        // Inserting at i puts the new line before the last sibling, so that sibling stays directly
        // ahead of its own children. Example: [A(Num 1, Owner 0), B(2,1), C(3,1)] plus D(4,1)
        // finds C at i=2, raises A.Sub and gives [A, B, D, C].
        BLnew[i] = BLEdit;
        for (int y = i; y < BDT.L.length; y++) {
          BLnew[y + 1] = BDT.L[y];
        }
        BDT.L = BLnew;
        return true;
      }
    } //шукаємо власника у дереві
    for (int i = 0; i < BDT.L.length; i++) {
      // No sibling exists yet, so the line goes right after its owner and becomes that owner's
      // first child in the array.
      if (BLEdit.Owner == BDT.L[i].Num) {
        BDT.L[i].Sub++;
        BudgetLine[] BLnew = new BudgetLine[BDT.L.length + 1];
        for (int y = 0; y <= i; y++) {
          BLnew[y] = BDT.L[y];
        }
        BLnew[i + 1] = BLEdit;
        for (int y = i + 1; y < BDT.L.length; y++) {
          BLnew[y + 1] = BDT.L[y];
        }
        BDT.L = BLnew;
        return true;
      }
    } //інакше додаємо в кінець
    // Reached when no line shares the Owner and no line has Num equal to it.
    BudgetLine[] BLnew = new BudgetLine[BDT.L.length + 1];
    for (int y = 0; y < BDT.L.length; y++) {
      BLnew[y] = BDT.L[y];
    }
    BLnew[BLnew.length - 1] = BLEdit;
    BDT.L = BLnew;
    return true;
  }

  /**
   * num is an index into BDT.L. Table row num+1 must still show that line, because the extent of
   * the subtree is read from the column-1 labels.
   */
  private void delArticle(int num) {
    if (BDT.L == null) {
      return;
    }
    BLEdit = BDT.L[num];
    op = 2;
    btBudgetLine.doClick();
    if (BLEdit == null) {
      return;
    }
    // A single line is the whole budget content, so the array becomes null, which setTreeData then
    // shows as an empty budget.
    if (BDT.L.length == 1) {
      BDT.L = null;
      return;
    }
    // The owner's child count drops by one; a top-level line (owner 0) has no owner to update.
    int owner = BDT.L[num].Owner;
    if (owner != 0) {
      for (int i = 0; i < BDT.L.length; i++) {
        if (owner == BDT.L[i].Num) {
          BDT.L[i].Sub--;
          break;
        }
      }
    }
    // видаляємо рядок разом з усіма вкладеними рядками
    int count = 0;
    // Depth is the position of "--" in the labels built by addLineInTable: -1 at top level, then
    // 0, 2, 4 for each deeper level. Rows after the deleted one are dropped while they are deeper.
    // Example: with labels "5", "--7", "  --9", "6", deleting "5" drops "--7" and "  --9" and
    // stops at "6".
    String space = tabb.taa.getValueAt(num + 1, 1).toString();
    int ind = space.indexOf("--");
    for (int i = num + 1; i < BDT.L.length; i++) {
      space = tabb.taa.getValueAt(i + 1, 1).toString();
      int ind1 = space.indexOf("--");
      // A top-level line owns every following row that has any "--", up to the next top-level row.
      if (ind == -1) {
        if (ind1 == -1) {
          break;
        } else {
          BDT.L[i] = null;
          count++;
        }
      } else {
        if (ind < ind1) {
          BDT.L[i] = null;
          count++;
        } else {
          break;
        }
      }
    }
    BDT.L[num] = null;
    count++;
    // count now includes the line itself, so the new array holds exactly the surviving lines, in
    // their old order.
    BudgetLine[] BLine = new BudgetLine[BDT.L.length - count];
    count = 0;
    for (int i = 0; i < BDT.L.length; i++) {
      if (BDT.L[i] != null) {
        BLine[count++] = BDT.L[i];
      }
    }
    BDT.L = BLine;
    return;
  }

  /**
   * Редактирует статью бюджета
   */
  private boolean changeArticle(int num, EnterArticleDialog mEAD) {
    // Writes the dialog values straight into the stored line object before running the hook with
    // op 1; it reads the field EAD, the same object its only caller passes as mEAD.
    BLEdit = BDT.L[num];
    BLEdit.Name = EAD.getNameField();
    BLEdit.Num = EAD.getNumberFieldInShort();
    BLEdit.Db = EAD.getDateFrom();
    BLEdit.De = EAD.getDateTo();
    BLEdit.Mode = EAD.getBudgetLineMode();
    BLEdit.setLimit(EAD.getSum());
    op = 1;
    btBudgetLine.doClick();
    if (BLEdit == null) {
      return false;
    }
    BDT.L[num] = BLEdit;
    return true;
  }

  /**
   * Процент исполнения строки бюджета в виде строки
   */
  private String ff(BudgetLine BL) {
    // Returns the ratio of the posted sum to the limit, truncated (not rounded) to two decimals,
    // or "0.00" when the limit is zero. Empty amounts are first set to "000" on BL itself, so
    // calling this changes the line.
    if (BL.getLimit().isEmpty()) {
      BL.setLimit("000");
    }
    if (BL.getSum().isEmpty()) {
      BL.setSum("000");
    }
    if (BL.getSumC().isEmpty()) {
      BL.setSumC("000");
    }
    double proc = 0;
    // The limit goes through UTT.getSumFromStr, while the sum only has its comma turned into a dot
    // before Double.valueOf.
    double proc2 = Double.valueOf(UTT.getSumFromStr(BL.getLimit(), false, "."));
    if (proc2 != 0) {
      proc = Double.valueOf(BL.getSum().replace(',', '.')) / proc2;
    }
    String procS = String.valueOf(proc);
    // Examples: 0.456789 gives "0.45", 0.5 gives "0.50", and 0.0 gives "0.00".
    int pos = procS.indexOf('.');
    if (procS.length() > pos) {
      if (procS.length() > pos + 3) {
        procS = procS.substring(0, pos + 3);
      } else {
        if (procS.length() > pos + 2) {
          procS = procS.substring(0, pos + 3);
        } else {
          if (procS.length() > pos + 1) {
            procS = procS.substring(0, pos + 2) + "0";
          } else {
            procS = procS.substring(0, pos) + "00";
          }
        }
      }
    }
    return procS;
  }

  /**
   * Добавляет строку бюджета в таблицу после родительской
   */
  private void addLineInTable(int i, BudgetLine BL, int pos) {
    // i is the index in BDT.L and pos is the owner's index, or -1 for a top-level line; both are
    // shifted to table rows. The indent copies the owner's leading spaces and dashes from its
    // column-1 label, so the owner's row must already be filled: a child of "5" gets "--", a child
    // of "--7" gets "  --", and a child of "  --9" gets "    --".
    i++;
    int ind = 0;
    String s = "";
    if (pos != -1) {
      pos++;
      String s1 = tabb.taa.getValueAt(pos, 1).toString();
      while (true) {
        char ch = s1.charAt(ind);
        if (ch == ' ') {
          s += " ";
        } else if (ch == '-') {
          s += "-";
        } else {
          if (ind == 2 || ind == 0) {
            if (s.indexOf("-") == -1) {
              s += "--";
            } else {
              s = "  " + s;
            }
          } else {
            s = "  " + s;
          }
          break;
        }
        ind++;
      }
    }
    tabb.taa.setValueAt(" " + ff(BL), i, 7);
    tabb.taa.setValueAt(BL.Name, i, 2);
    tabb.taa.setValueAt(UTT.getSumFromStr(BL.getLimit(), true, ",") + " ", i, 4);
    tabb.taa.setValueAt(UTT.getSumFromStr(BL.getSum(), true, ",") + " ", i, 5);
    tabb.taa.setValueAt(UTT.getSumFromStr(BL.getSumC(), true, ",") + " ", i, 6);
    tabb.taa.setValueAt(s + BL.Num, i, 1);
    // Only leaf lines (Sub == 0) show a period and a mode flag. Parent rows leave columns 3 and 8
    // blank (empty text: the Excel export reads every cell).
    tabb.taa.setValueAt("", i, 3);
    tabb.taa.setValueAt("", i, 8);
    if (BL.Sub == 0) {
      tabb.taa.setValueAt(" " + BL.Db.toString() + "-" + BL.De.toString(), i, 3);
      // Modes 0 to 3 map to the flags [V], [ ], [B] and [D]; any other value leaves column 8
      // blank.
      switch (BL.Mode) {
      case 0:
        tabb.taa.setValueAt("  [V]", i, 8);
        break;
      case 1:
        tabb.taa.setValueAt("  [ ]", i, 8);
        break;
      case 2:
        tabb.taa.setValueAt("  [B]", i, 8);
        break;
      case 3:
        tabb.taa.setValueAt("  [D]", i, 8);
        break;
      }
    }
  }

  /**
   * Заполняет заголовочную строку бюджета
   */
  private void addHeader() {
    // BDT.Count(1) supplies the summary line for row 0; if it throws, the error is shown and the
    // row keeps only the label set by CreateTable.
    BudgetLine BDTLine = null;
    if (BDT != null) {
      try {
        BDTLine = BDT.Count(1);
      } catch (Exception e) {
        JOptionPane.showMessageDialog(frame, "BDT.Count() e=" + e.toString(), " Повідомлення ",
                JOptionPane.ERROR_MESSAGE);
      }
    }
    if (BDTLine != null) {
      tabb.taa.setValueAt("Бюджет", 0, 1);
      tabb.taa.setValueAt(BDTLine.Name, 0, 2);
      tabb.taa.setValueAt("", 0, 8);
      tabb.taa.setValueAt(" " + ff(BDTLine), 0, 7);
      tabb.taa.setValueAt(" " + BDT.Db.toString() + "-" + BDT.De.toString(), 0, 3);
      tabb.taa.setValueAt(UTT.getSumFromStr(BDTLine.getLimit(), true, ",") + " ", 0, 4);
      tabb.taa.setValueAt(UTT.getSumFromStr(BDTLine.getSum(), true, ",") + " ", 0, 5);
      tabb.taa.setValueAt(UTT.getSumFromStr(BDTLine.getSumC(), true, ",") + " ", 0, 6);
    }
  }

  /**
   * Заполняет таблицу для показа бюджета
   */
  protected void setTreeData(final Budget BD) {
    // Rebuilds the whole table from BD.L in array order. A line with an owner is placed only if
    // that owner appears earlier in the array, because its indent is copied from the owner's row,
    // which is already filled. The first line whose owner is not found earlier stops the fill with
    // an error and leaves the remaining rows blank. The header uses the field BDT, and every call
    // in this class passes BDT.
    try {
      if (BD.L == null) {
        CreateTable(0, X);
        JOptionPane.showMessageDialog(frame, "Бюджет не має статей !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
        return;
      }
      CreateTable(BD.L.length, X);
      addHeader();
      for (int i = 0; i < BD.L.length; i++) {
        if (BD.L[i].Owner != 0) {
          boolean flag = false;
          for (int j = 0; j < i; j++) {
            if (BD.L[i].Owner == BD.L[j].Num) {
              flag = true;
              for (int y = 0; y < BD.L.length; y++) {
                // y is the first line whose Num text equals the owner's; with unique numbers this
                // is j itself.
                String numS = String.valueOf(BD.L[y].Num);
                if (numS.equals(String.valueOf(BD.L[j].Num))) {
                  addLineInTable(i, BD.L[i], y);
                  break;
                }
              }
            }
          }
          if (!flag) {
            JOptionPane.showMessageDialog(frame, "Помилка заповнення бюджета !", " Повідомлення ",
                    JOptionPane.ERROR_MESSAGE);
            break;
          }
        } else {
          addLineInTable(i, BD.L[i], -1);
        }
      }
      // Columns 1, 4, 5 and 7 are marked for enableCompactTable, and their resulting widths are
      // kept in sizes.
      boolean set[] = tabb.getSet(tabb.taa.getColumnCount(), false);
      set[1] = true;
      set[4] = true;
      set[5] = true;
      set[7] = true;
      tabb.enableCompactTable(set);
      sizes[0] = tabb.retSises[1];
      sizes[1] = tabb.retSises[4];
      sizes[2] = tabb.retSises[5];
      sizes[3] = tabb.retSises[7];
    } catch (Exception e) {
      // Exceptions are only printed to standard output, so the table can be left partly filled.
      System.out.println("setTreeData() e=" + e.toString());
    }
  }

  // ~ Actions ----------------------------------------------------------------
  private void f1() {
    // Opens the add dialog with the period the article must fit: the date fields when there is no
    // budget yet or in mode 9 (where they are also written into BDT), otherwise BDT's own dates.
    // OK runs f2, Cancel disposes the dialog and the dictionary button runs getArticleFromDic.
    VtDt Db = new VtDt(UTT.GetDateFromString(tfFirstData.getValue().toString(), true));
    VtDt De = new VtDt(UTT.GetDateFromString(tfLastData.getValue().toString(), true));
    if (BDT != null) {
      // The mode itself is not kept, so the title set by the constructor is compared instead.
      if (nameTitle.equals("Створити новий бюджет на основі обраного")) {
        BDT.Db = Db;
        BDT.De = De;
      } else {
        Db = BDT.Db;
        De = BDT.De;
      }
    }
    EAD = new EnterArticleDialog(frame, true, "Додавання нової статті", null, null, null, null, Db, De,
            0, isUP);
    EAD.btOk.addActionListener(new _MyEvent(2));
    EAD.btCancel.addActionListener(new _MyEvent(1));
    System.out.println("t2");
    EAD.btGetDic.addActionListener(new _MyEvent(6));
    EAD.setLocationRelativeTo(frame);
    EAD.setVisible(true);
  }

  /**
   * OK handler of the add dialog; on any failure the dialog stays open for correction. The table
   * row selected before the add is selected again after the rebuild, and with no lines yet that is
   * header row 0.
   */
  private void f2() {
    if (!checkB()) {
      return;
    }
    int selRow = tabb.taa.getSelectedRow();
    if (BDT == null) {
      selRow = 0;
    } else {
      if (BDT.L == null)
        selRow = 0;
    }
    if (addInTreeData(EAD)) {
      setTreeData(BDT);
      tabb.taa.setRowSelectionInterval(selRow, selRow);
      UTT.scrollToCenter(tabb.taa, selRow, selRow);
      EAD.dispose();
    }
  }

  /**
   * Editing opens only for a real line: row 0 is the header, and lines with Mode 3 or higher are
   * locked. RequestList.SummaCnv2 splits the stored limit into the two strings the dialog takes,
   * and OK then runs f4.
   */
  private void f3() {
    int selRow = tabb.taa.getSelectedRow();
    if (--selRow == -1) {
      JOptionPane.showMessageDialog(frame, "Не обрана стаття бюджета !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (BDT.L[selRow].Mode >= 3) {
      JOptionPane.showMessageDialog(frame, "Редагування цього рядка заборонене !", " Повідомлення ",
              JOptionPane.WARNING_MESSAGE);
      return;
    }
    String[] summ = RequestList.SummaCnv2(BDT.L[selRow].getLimit());
    EAD = new EnterArticleDialog(frame, false, "Редагування статті", BDT.L[selRow].Name, summ[0],
            summ[1], String.valueOf(BDT.L[selRow].Num), BDT.L[selRow].Db, BDT.L[selRow].De,
            BDT.L[selRow].Mode, isUP);
    EAD.btCancel.addActionListener(new _MyEvent(1));
    EAD.btOk.addActionListener(new _MyEvent(4));
    System.out.println("test1");
    EAD.btGetDic.addActionListener(new _MyEvent(6));
    EAD.setLocationRelativeTo(frame);
    EAD.setVisible(true);
  }

  /**
   * OK handler of the edit dialog: it validates, changes the line at the selected index and
   * selects the same table row again after the rebuild.
   */
  private void f4() {
    if (!checkB()) {
      return;
    }
    int selRow = tabb.taa.getSelectedRow();
    selRow--;
    if (BDT == null) {
      selRow = -1;
    } else {
      if (BDT.L == null)
        selRow = -1;
    }
    if (selRow == -1) {
      JOptionPane.showMessageDialog(frame, "Не обрана стаття бюджета !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (!changeArticle(selRow, EAD)) {
      return;
    }
    setTreeData(BDT);
    selRow++;
    tabb.taa.setRowSelectionInterval(selRow, selRow);
    UTT.scrollToCenter(tabb.taa, selRow, selRow);
    EAD.dispose();
  }

  /**
   * Deletes the selected line and every line indented under it after a Yes/No prompt; -1 and 2 are
   * JOptionPane.DEFAULT_OPTION and WARNING_MESSAGE, and 0 is the index of "Так".
   */
  private void f5() {
    int selRow = tabb.taa.getSelectedRow();
    selRow--;
    if (BDT == null) {
      selRow = -1;
    } else {
      if (BDT.L == null)
        selRow = -1;
    }
    if (selRow == -1) {
      JOptionPane.showMessageDialog(frame, "Не обрана стаття бюджета !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
      return;
    }
    final Object options[] = { "Так", "Ні" };
    int sel = JOptionPane
            .showOptionDialog(frame, "Видалити статтю ?", "Видалення", -1, 2, null, options, options[0]);
    if (sel == 0) {
      delArticle(selRow);
      // The rebuild is needed because delArticle changed only BDT.L, while the table still shows
      // the old rows.
      setTreeData(BDT);
    }
  }

  /**
   * Scales every line limit by the percentage in tfProcSum with integer arithmetic: a limit of
   * 1001 at 50 gives 500. Blank input, a leading zero such as "05" and values over 100 are
   * rejected, and 100 changes nothing. Each press scales the current limits again, so two presses
   * at 50 leave a quarter.
   */
  private void f6() {
    String sum = tfProcSum.getText().trim();
    if (sum.length() == 0) {
      JOptionPane
              .showMessageDialog(frame, "Помилка вводу відсотків !", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (sum.charAt(0) == '0' && sum.length() > 1) {
      JOptionPane
              .showMessageDialog(frame, "Помилка вводу відсотків !", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
      return;
    }
    long sm = Long.parseLong(sum);
    if (sm > 100) {
      JOptionPane
              .showMessageDialog(frame, "Помилка вводу відсотків !", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (sm != 100) {
      if (BDT.L != null) {
        for (int i = 0; i < BDT.L.length; i++) {
          long limit = Long.parseLong(BDT.L[i].getLimit());
          BDT.L[i].setLimit(String.valueOf((limit * sm) / 100));
        }
        setTreeData(BDT);
      }
    }
  }

  // ~ Inner Classes ----------------------------------------------------------
  /**
   * Обработчик сообщений от EditBudgetDialog
   */
  private class _MyEvent implements ActionListener {
    /**
     * Carries the action code given at registration and forwards it to f7, so one class serves the
     * buttons of this dialog and of the article dialogs.
     */
    int j = 0;

    public _MyEvent(int j1) {
      j = j1;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      f7(j);
    }
  }

  /**
   * Codes: 0 add, 1 cancel the article dialog, 2 confirm an add, 3 edit, 4 confirm an edit, 5
   * delete, 6 pick from the dictionary, 7 recalculate by percent.
   */
  private void f7(final int j) {
    switch (j) {
    case 0:
      f1();
      break;
    case 1:
      EAD.dispose();
      break;
    case 2:
      f2();
      break;
    case 3:
      f3();
      break;
    case 4:
      f4();
      break;
    case 5:
      f5();
      break;
    case 6:
      System.out.println("test3");
      getArticleFromDic(frame, EAD);
      break;
    case 7:
      f6();
      break;
    }
  }

  /**
   * Validates the open article dialog in three steps: number and name through SpravPanK.checkC,
   * its period through UTT.GetPeriodDates, and then that this period lies inside the budget's. The
   * budget bounds come from BDT when it exists, otherwise from this dialog's date fields.
   */
  private boolean checkB() {
    if (!SpravPanK.checkC(frame, EAD.getNumberField(), EAD.getNameField())) {
      return false;
    }
    String dd = EAD.tfFirstData.getText() + " - " + EAD.tfLastData.getText();
    if (UTT.GetPeriodDates(dd, true, UTT.periodDates) == null) {
      JOptionPane.showMessageDialog(frame, "Невірно набрана дата !" + UTT.getPeriodErrorMessage(UTT.periodDates),
              " Повідомлення ", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    long db = 0;
    long de = 0;
    if (BDT == null) {
      db = UTT.GetDateFromString(tfFirstData.getValue().toString(), true).getTime();
      de = UTT.GetDateFromString(tfLastData.getValue().toString(), true).getTime();
    } else {
      db = BDT.Db.toDate().getTime();
      de = BDT.De.toDate().getTime();
    }
    if (UTT.GetDateFromString(EAD.tfFirstData.getValue().toString(), true).getTime() < db) {
      JOptionPane.showMessageDialog(frame,
              "Дата початку дії бюджета пізніше\nніж початок дії статті.", " Повідомлення ",
              JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // 86399000 ms is one second short of 24 hours, so an article end up to that much past the
    // budget end value is accepted.
    if (UTT.GetDateFromString(EAD.tfLastData.getValue().toString(), true).getTime() > de + 86399000L) {
      JOptionPane.showMessageDialog(frame,
              "Дата кінця дії бюджета раніше\nніж кінець дії статті.", " Повідомлення ",
              JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * Открывает диалоговое окно справочника по бюджетным статьям.
   */
  protected void getArticleFromDic(final JFrame frame, EnterArticleDialog EAD) {
    // Lists SpravPanK.BudgetDic as "number - name" entries and shows the pick dialog, with each
    // number passed through UTT.AllignToMaxLeft with width 10 and a space fill. The dictionary is
    // requested through client_r.getBudgetDic only when an article dialog is given. dlgB.idx
    // indexes BudgetDic.L directly because the entries are built in its order.
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    System.out.println("test4");
    MyDictK dlgB = null;
    if (EAD != null) {
      client_r.getBudgetDic();
    }
    System.out.println("test5");
    String[] strmass = null;
    int max = 0;
    if (SpravPanK.BudgetDic != null && SpravPanK.BudgetDic.L != null) {
      strmass = new String[SpravPanK.BudgetDic.L.length];
      for (int i = 0; i < SpravPanK.BudgetDic.L.length; i++) {
        strmass[i] = UTT.AllignToMaxLeft(String.valueOf(SpravPanK.BudgetDic.L[i].Num), 10, ' ') + " - "
                + SpravPanK.BudgetDic.L[i].Name;
        if (strmass[i].length() > max)
          max = strmass[i].length();
      }
    }
    dlgB = new MyDictK(frame, "Вибір статті", strmass, 0);
    dlgB.setLocationRelativeTo(frame);
    // Without a dictionary, the pick dialog is built but never shown.
    if (SpravPanK.BudgetDic == null) {
      frame.setCursor(Cursor.getPredefinedCursor(0));
      JOptionPane.showMessageDialog(frame, "Немає довідника статей !!!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
    } else {
      dlgB.setVisible(true);
      if (EAD != null) {
        if (dlgB.idx != -1) {
          // A pick copies the name and number into the article dialog and moves focus to the sum
          // field; no pick returns focus to the name.
          EAD.Name.setText(SpravPanK.BudgetDic.L[dlgB.idx].Name);
          EAD.Name.setCaretPosition(0);
          EAD.Number.setText(String.valueOf(SpravPanK.BudgetDic.L[dlgB.idx].Num));
          EAD.SumGrn.requestFocus();
        } else {
          EAD.Name.requestFocus();
        }
      }
    }
    // Cursor type 0 is Cursor.DEFAULT_CURSOR, and it is restored on both paths.
    frame.setCursor(Cursor.getPredefinedCursor(0));
  }
}
