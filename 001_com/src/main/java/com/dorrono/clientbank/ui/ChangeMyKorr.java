/*
 * A modal dialog that edits one correspondent record in a caller-supplied Client array, the entry
 * at index numKorr. The constructor fills six text fields from that record, lays them out and
 * wires the OK, Cancel and window-close handlers. OK runs save, which validates the input, builds
 * a new Client and stores it in the array slot. The static state_change flag is set true only
 * after a successful save, and Cancel or closing the window sets it false.
 */
package com.dorrono.clientbank.ui;

import Vega.ChkKey;
import Vega.Client;
import Vega.IBANtools;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ChangeMyKorr extends JDialog {
  private JButton btOk = new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
  private JButton btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
  /**
   * Holds the caller's array itself, not a copy, so the write in FindMatches changes the caller's
   * data directly.
   */
  protected Client MClient[] = null;
  /**
   * A fresh Client is filled in save and put into the slot, replacing the old object rather than
   * modifying it.
   */
  private Client SH = null;
  private JTextField tfAcc = new JTextField(19); //счет
  private JTextField tfName = new JTextField(40);//имя
  private JTextField tfOKPO = new JTextField(10);//ОКПО
  private JTextField tfBank = new JTextField(40);//имя банка
  private JTextField tfMFO = new JTextField(6);//мфо
  private JTextField tfIBAN = new IbanTextField(tfMFO,tfAcc);
  private JFrame par = null;
  /**
   * Static, so one value is shared by every dialog of this class and keeps the outcome of the last
   * dialog after it is disposed.
   */
  protected static boolean state_change = false;
  
  private int numKorr = -1;
  public ChangeMyKorr(JFrame parent, String name, Client[] MClient1, int numKorr) {
    super(parent, name, true);
    par = parent;
    this.numKorr = numKorr;
    MClient = MClient1;
    SH = new Client();
    Container cp = getContentPane();
    cp.setLayout(new BorderLayout());
    JPanel p12 = new JPanel(new BorderLayout());
    p12.setBorder(new TitledBorder(new EtchedBorder(), "Рахунок", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
    JPanel p13 = new JPanel(new BorderLayout());
    p13.setBorder(new TitledBorder(new EtchedBorder(), "МФО", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
    JPanel p14 = new JPanel(new BorderLayout());
    p14.setBorder(new TitledBorder(new EtchedBorder(), "Підприємство", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
    JPanel p15 = new JPanel(new BorderLayout());
    p15.setBorder(new TitledBorder(new EtchedBorder(), "Код ЄДРПОУ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
    JPanel p16 = new JPanel(new BorderLayout());
    p16.setBorder(new TitledBorder(new EtchedBorder(), "IBAN", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP12, Color.blue));
    // numKorr must be a valid index, and each string field of that record must be non-null, or
    // trim throws before the dialog is shown.
    tfAcc.setText(MClient[numKorr].Acc.trim());
    tfName.setText(MClient[numKorr].Name.trim());
    tfOKPO.setText(MClient[numKorr].Okpo.trim());
    tfBank.setText(MClient[numKorr].Bank.trim());
    tfMFO.setText(MClient[numKorr].Mfo.trim());
    tfIBAN.setText(MClient[numKorr].Iban.trim());
    p12.add(tfAcc);
    p13.add(tfMFO);
    p14.add(tfName);
    p15.add(tfOKPO);
    p16.add(tfIBAN);
    p12.setPreferredSize(new Dimension(18 + 120, 50));
    p13.setPreferredSize(new Dimension (18 + 48, 50));
    p15.setPreferredSize(new Dimension (18 + 80, 50));
    // Nesting: Up has the company name on top and add7 below it; add7 holds the row of account,
    // MFO and ЄДРПОУ, with the IBAN under that row.
    JPanel Up = new JPanel(new BorderLayout());
    JPanel Up1 = new JPanel(new BorderLayout());
    JPanel add5 = new JPanel(new BorderLayout());
    JPanel add6 = new JPanel(new BorderLayout());
    JPanel add7 = new JPanel(new BorderLayout());
    Up.add(p14, BorderLayout.NORTH);
    Up.add(add7, BorderLayout.SOUTH);
    add7.add(Up1, BorderLayout.NORTH);
    add7.add(p16, BorderLayout.SOUTH);
    add5.add(p12, BorderLayout.WEST);
    add5.add(add6, BorderLayout.EAST);
    add6.add(p13, BorderLayout.WEST);
    add6.add(p15, BorderLayout.EAST);
    Up1.add(add5, BorderLayout.WEST);
    cp.add(Up, BorderLayout.NORTH);
    JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    p2.add(btOk);
    p2.add(btCancel);
    cp.add(p2, BorderLayout.CENTER);
    
    getRootPane().setDefaultButton(btOk);
    tfName.setCaretPosition(0);
    setSize(310, 225);
    setResizable(false);
    btOk.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            save();
          }
        }
      );
    btCancel.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          dispose();
          // Dropping the reference only detaches this dialog from the array; the caller's array
          // and its entries stay as they were.
          MClient = null;
          state_change = false;
        }
      }
    );
    // Closing the window is routed through the listener below, so it behaves exactly like Cancel.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          dispose();
          MClient = null;
          state_change = false;
        }
      }
    );
    UTT.ObrTF(tfAcc, 19, true);
    UTT.ObrTF(tfName, 38, false);
    UTT.ObrTF(tfOKPO, 10, true);
    UTT.ObrTF(tfMFO, 6, true);
    UTT.ObrTF(tfIBAN, 29, 1);
    btOk.setFont(UTT.DP12);
    btCancel.setFont(UTT.DP12);
    tfAcc.setFont(UTT.DP12);
    tfName.setFont(UTT.DP12);
    tfOKPO.setFont(UTT.DP12);
    tfMFO.setFont(UTT.DP12);
    tfIBAN.setFont(UTT.DP12);
  }
  private void save() {
    String []s = new String[6];
    s[0]=tfAcc.getText().trim();
    s[1]=tfName.getText().trim();
    s[2]=tfOKPO.getText().trim();
    s[3]=tfBank.getText().trim();
    s[4]=tfMFO.getText().trim();
    s[5]=tfIBAN.getText().trim();
    // A non-empty IBAN overrides the typed values: once its checksum passes, the account and MFO
    // stored in the record are taken from the IBAN, not from their fields. An empty IBAN skips
    // this and keeps the typed values.
    if (s[5].length() > 0) {
        if (!IBANtools.CheckIBAN(s[5])) {
            JOptionPane.showMessageDialog(par, "Не правильна контрольна сума IBAN", "Зміна кореспондента", JOptionPane.ERROR_MESSAGE);
            return;
        }
        s[0]=IBANtools.GetAcc(s[5]);
        s[4]=IBANtools.GetMFO(s[5]);
    }  
    
    // An empty bank name from the lookup aborts the save silently. A result longer than one
    // character replaces the typed bank name, and a one-character result keeps it.
    String BN = SpravPanK.getBankName(s[4],s[3],par,true);
    if(BN.length()==0)   return;
    if(BN.length()>1) s[3]=BN; 
    // All five fields are required; only the IBAN may be left empty.
    if (s[0].length() == 0 || s[1].length() == 0 ||
        s[2].length() == 0 || s[3].length() == 0 || s[4].length() == 0)
       {
       JOptionPane.showMessageDialog(par, "Заповнені не всі поля !", "Зміна кореспондента", JOptionPane.WARNING_MESSAGE);
       return;
     }
     
     //проверка на соответствие номера счета коресп и МФО банка
    if(!UTT.CheckAccMfo(tfAcc.getText().trim(),tfMFO.getText().trim())) { 
        // The cursor is reset to the default before the error is shown, and the save stops without
        // touching the array.
        par.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(par,
            "Невідповідність рахунку кореспондента і МФО банка (код 508)."
              , "Зміна кореспондента", JOptionPane.ERROR_MESSAGE);
        return;     
    }
    
    //проверка кода ОКПО корреспондента на правильность
    if(ChkKey.ChkOkpo(tfOKPO.getText().trim())!=' '){ 
        // ChkOkpo returns a space when the code passes. Any other character brings control here
        // and blocks the save.
        par.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(par,
            " кореспондента заповнений неправильно (код 517)."
              , "Зміна кореспондента", JOptionPane.ERROR_MESSAGE);
        return;    
    }
    // The flag is set only after every check has passed. After this point the record is stored and
    // the dialog closes.
    state_change = true;
    SH.Acc = s[0];
    SH.Name = s[1];
    SH.Okpo = s[2];
    SH.Bank = s[3];
    SH.Mfo = s[4];
    SH.Iban = s[5];
    FindMatches();
    dispose();
  }
  /**
   * Overwrites the slot at numKorr with SH, so the array no longer refers to the previous Client
   * object.
   */
  private void FindMatches() {
    MClient[numKorr]  = SH;
  }

}
