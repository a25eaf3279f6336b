/*
 * Modal dialog that lists the regular payments scheduled for one day of the month and offers edit,
 * sign and delete buttons for the selected one. The constructor builds the rows through
 * createList. createList picks the day's list from an array indexed by day of month, keeps it in
 * AL_RPD and adds one icon row per payment in the same order. getSelectedRegularPaymentDate relies
 * on that shared order to map a row index back to a payment. updList rebuilds the rows, and
 * updRegularPaymentDate swaps a payment in AL_RPD by id.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.RegularPaymentDate;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class RegularPays extends JDialog
{
  private JButton btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
  public JButton btSign = new JButton("Підписати", new ImageIcon(getClass().getClassLoader().getResource("rec/user_pencil.png")));
  public JButton btDel = new JButton("Видалити", new ImageIcon(getClass().getClassLoader().getResource("rec/document_minus.png")));
  public JButton btUpd = new JButton("Змінити", new ImageIcon(getClass().getClassLoader().getResource("rec/document_pencil.png")));
  private JButton btHelp = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
  public JList JLst;
  private DefaultListModel listModel;
  public int mode = 0;
  /**
   * Payments of the selected day, in the same order as the rows of JLst; set by createList and
   * read by the selection and update methods.
   */
  public ArrayList AL_RPD;
  /**
   * Only its day of month is read, to choose which list of the array to show.
   */
  public Calendar selectedDate;
  private String path;
  private JFrame MFrame;

  public RegularPays(JFrame parent, String name, Calendar SD, ArrayList[] AL, String path_IN)
  {
    // The third argument makes the dialog modal, so setVisible(true) blocks the caller until the
    // dialog is disposed.
    super(parent, name, true);
    this.MFrame = parent;
    this.selectedDate = SD;
    this.path = path_IN;

    this.listModel = new DefaultListModel();
    this.JLst = new JList(this.listModel);
    this.JLst.setCellRenderer(new SpravPanK().getImageListCellRenderer());

    createList(AL);

    Container cp = getContentPane();
    cp.setLayout(new BorderLayout());

    JScrollPane CenterP = new JScrollPane(this.JLst);
    JPanel main = new JPanel(new BorderLayout());
    // Justification 1 and position 2 are TitledBorder.LEFT and TitledBorder.TOP; with an empty
    // title only the etched frame shows.
    main.setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));
    main.add(CenterP, "Center");

    // Legend for the three row icons, matching the choice made in createList.
    JPanel center = new JPanel(new GridLayout(3, 1));
    center.setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MP14, Color.blue));
    JPanel pAP = new JPanel(new FlowLayout(0));
    JPanel pPP = new JPanel(new FlowLayout(0));
    JPanel pNP = new JPanel(new FlowLayout(0));
    JLabel lbAP = new JLabel(new ImageIcon(getClass().getClassLoader().getResource("rec/calendar_plus.png")));
    JLabel lbPP = new JLabel(new ImageIcon(getClass().getClassLoader().getResource("rec/calendar_minus.png")));
    JLabel lbNP = new JLabel(new ImageIcon(getClass().getClassLoader().getResource("rec/calendar_pencil.png")));
    JLabel lbAP1 = new JLabel("Активний платіж");
    JLabel lbPP1 = new JLabel("Призупинений платіж");
    JLabel lbNP1 = new JLabel("Непідписаний платіж");
    lbAP1.setFont(UTT.MB12);
    lbPP1.setFont(UTT.MB12);
    lbNP1.setFont(UTT.MB12);
    pAP.add(lbAP);
    pAP.add(lbAP1);
    pPP.add(lbPP);
    pPP.add(lbPP1);
    pNP.add(lbNP);
    pNP.add(lbNP1);
    center.add(pAP);
    center.add(pPP);
    center.add(pNP);
    JPanel down = new JPanel(new FlowLayout(1));
    down.add(this.btUpd);
    // The eighth character of UTT.Id is a digit character; subtracting 48, the code of '0', gives
    // its number. For example '1' gives 1, and only that value adds the sign button.
    int nSign = (UTT.Id[7] - 48);
    if (nSign == 1) {
      down.add(this.btSign);
    }
    down.add(this.btDel);
    down.add(this.btHelp);
    down.add(this.btCancel);
    this.btUpd.setFont(UTT.MP12);
    this.btSign.setFont(UTT.MP12);
    this.btDel.setFont(UTT.MP12);
    this.btHelp.setFont(UTT.MP12);
    this.btCancel.setFont(UTT.MP12);
    this.btDel.setToolTipText("Видалення обраного регулярного платежу");
    this.btUpd.setToolTipText("Зміна обраного регулярного платежу");
    this.btSign.setToolTipText("Підпис обраного регулярного платежу");
    this.btHelp.setToolTipText("Допомога");
    JPanel down2 = new JPanel(new BorderLayout());
    down2.add(center, "North");
    down2.add(down, "South");
    cp.add(main, "Center");
    cp.add(down2, "South");
    // Pressing Enter triggers Cancel, which closes the dialog.
    getRootPane().setDefaultButton(this.btCancel);
    setResizable(false);
    setSize(630, 420);
    this.btCancel.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        RegularPays.this.dispose();
      }
    });
    this.btHelp.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        UTT.RunHelp(RegularPays.this.MFrame, "RegCalendar", MyCFGK.WorkingDirectory);
      }
    });
  }

  public void updList(ArrayList[] AL)
  {
    // This is the same listModel made in the constructor, so clearing it empties the old rows
    // before createList appends the new ones.
    DefaultListModel listModelL = (DefaultListModel)this.JLst.getModel();
    listModelL.clear();
    this.JLst.setCellRenderer(new SpravPanK().getImageListCellRenderer());
    createList(AL);
  }

  private void createList(ArrayList[] AL)
  {
    // Field 5 is Calendar.DAY_OF_MONTH, 1 to 31, so AL needs a slot at that index. A null array or
    // a null slot adds no rows and leaves AL_RPD unchanged.
    if ((AL != null) && (AL[this.selectedDate.get(5)] != null))
    {
      this.AL_RPD = AL[this.selectedDate.get(5)];

      // count equals m on every pass, so row m always shows AL_RPD entry m.
      int count = 0;
      for (int m = 0; m < this.AL_RPD.size(); m++)
      {
        RegularPaymentDate RPD = (RegularPaymentDate)this.AL_RPD.get(m);
        TemplateItem TI = UTT.UI.TL.getTemplateItemById(RPD.getTemplateId());

        JPanel pingPanel = new JPanel(new FlowLayout(0));

        ImageIcon II = null;
        // Unsigned is checked before delayed, so a payment that is both unsigned and delayed gets
        // the pencil icon.
        if (RPD.notSignedRP) {
          II = new ImageIcon(getClass().getClassLoader().getResource("rec/calendar_pencil.png"));
        }
        else if (RPD.isDelay()) {
          II = new ImageIcon(getClass().getClassLoader().getResource("rec/calendar_minus.png"));
        }
        else {
          II = new ImageIcon(getClass().getClassLoader().getResource("rec/calendar_plus.png"));
        }
        JLabel LB1 = new JLabel(II);
        JLabel LB11 = new JLabel(" ");
        // The text is the amount formatted by UTT.getSumFromStr plus the template name. The icon
        // is loaded from path joined with the template's picture id, and 2 is SwingConstants.LEFT.
        JLabel LB2 = new JLabel("[" + UTT.getSumFromStr(String.valueOf(RPD.getSumma()), false, ",") + " грн.] " + TI.getName(), new ImageIcon(this.path + TI.getPicId()), 2);
        LB11.setFont(UTT.MP12);
        LB2.setFont(UTT.MB16);
        pingPanel.add(LB1);
        pingPanel.add(LB11);
        pingPanel.add(LB2);

        this.listModel.add(count++, pingPanel);
      }
    }
  }
  public RegularPaymentDate getSelectedRegularPaymentDate() {
    // An index of -1 means no row is selected, so null is returned; otherwise the index is used
    // directly on AL_RPD because rows and entries share order.
    int ind = this.JLst.getSelectedIndex();
    if (ind != -1) {
      return (RegularPaymentDate)this.AL_RPD.get(ind);
    }
    return null;
  }
  public void updRegularPaymentDate(RegularPaymentDate RPD) {
    // Replaces only the first entry whose id matches and leaves AL_RPD as it is if none does; the
    // visible rows are not rebuilt here.
    for (int i = 0; i < this.AL_RPD.size(); i++)
      if (RPD.getId() == ((RegularPaymentDate)this.AL_RPD.get(i)).getId()) {
        this.AL_RPD.set(i, RPD);
        break;
      }
  }
}
