/*
 * A modal dialog that edits one text entry, with its mode chosen by the exact dialog title. The
 * modes are: 1 for a return reason, 2 for adding an article, 3 for editing one, and 0 for any
 * other title, which edits a payment purpose. Modes 2 and 3 show a number field and a single-line
 * field, while the others show a wrapped three-row text area. OK runs confirm, which checks the
 * input for the current mode and sets state_change. Cancel and window closing clear it, and the
 * protected fields stay readable after the dialog closes.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public class EditMyNazn extends JDialog {
  private JButton btOk = new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
  private JButton btCancel = new JButton(" Відміна  ", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
  /**
   * Typed as JTextComponent because it becomes a JTextField in modes 2 and 3 and a JTextArea
   * otherwise.
   */
  protected JTextComponent tfNaznName;
  protected JTextField tfNum = new JTextField(6);
  private String[] NaznList = null;
  private int numNazn = -1;
  private JFrame par = null;
  protected boolean state_change = false;
  protected int remMode =0;

  public EditMyNazn(JFrame parent, String name,String[] NaznList,int numNazn) {
    super(parent, name, true);
    par = parent;
    this.NaznList = NaznList;
    this.numNazn = numNazn;
    // Titles are compared exactly; any other title leaves remMode at 0.
    if(getTitle().equals("Ввід причини повернення"))  remMode =1;
    if(getTitle().equals("Додавання нової статті"))   remMode =2;
    if(getTitle().equals("Редагування статті"))   remMode =3;
    Container cp = getContentPane();
    cp.setLayout(new BorderLayout());
    JPanel p1 = new JPanel();
    String s = "Призначення";
    switch(remMode){    
        case 1 : s = " Причина ";break;
        case 2: case 3 : s = " Номер статті і Стаття ";break;
        default : break;
    } 
       
    
    p1.setBorder(new TitledBorder(new EtchedBorder(), s, 
                          TitledBorder.LEFT, TitledBorder.TOP, 
                          UTT.MP12, Color.blue));
    if(remMode >1){
        p1.setLayout(new FlowLayout(FlowLayout.LEFT));
        p1.add(tfNum); 
        tfNum.setCaretPosition(0);
        tfNaznName = new JTextField(28);
        p1.add(tfNaznName);
        setSize(430, 130);
    }
    else{
        tfNaznName = new JTextArea(3, 1);
        ((JTextArea)tfNaznName).setLineWrap(true);
        ((JTextArea)tfNaznName).setWrapStyleWord(true);
        JScrollPane scrollNazn = new JScrollPane(tfNaznName);
        p1.setLayout(new BorderLayout());
        p1.add(scrollNazn, BorderLayout.CENTER);
        setSize(430, 150);
    }
    // numNazn equal to -5 leaves the field empty. Any other value must be a valid index into
    // NaznList whenever the list is non-null.
    if(NaznList != null && numNazn !=-5) tfNaznName.setText(NaznList[numNazn]);
    cp.add(p1, BorderLayout.NORTH);
    JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    p2.add(btOk);
    p2.add(btCancel);
    cp.add(p2, BorderLayout.CENTER);
    
    getRootPane().setDefaultButton(btOk);
    tfNaznName.setCaretPosition(0);
    setResizable(false);
    btOk.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          confirm();
        }
      }
    );
    btCancel.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          close();
        }
      }
    );
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          close();
        }
      }
    );
    // Each mode passes ObrTF its own number: 62 for reasons, 100 for article text and 160 for the
    // payment purpose.
    if(remMode ==1) UTT.ObrTF(tfNaznName, 62, false);
    else if(remMode>1){
        tfNum.addKeyListener(new UTT._REventKey(3,tfNum));
        UTT.ObrTF(tfNaznName, 100, false);
    }   
    else UTT.ObrTF(tfNaznName, 160, false);
    
    btOk.setFont(UTT.DP12);
    btCancel.setFont(UTT.DP12);
    tfNaznName.setFont(UTT.DP12);
    tfNum.setFont(UTT.DP12);
  }

private void close(){
    dispose();
    // Clearing the flag lets the caller tell a cancel apart from a confirmed edit.
    state_change = false;
 }

 private void confirm(){
    // Mode 1 accepts any text, even empty, and closes the dialog with the flag set.
    if(remMode == 1){
        state_change = true;
        dispose();
    }
    else if(remMode > 1){
        if(!SpravPanK.checkC(par,tfNum.getText(),tfNaznName.getText())) return;
        // Only when adding: the trimmed number is compared with each entry exactly as stored. With
        // the list {"101"}, typing " 101 " is rejected, but an entry stored as "101 " would not
        // match.
        if (remMode == 2 && NaznList != null){
            for (int i = 0; i < NaznList.length; i++) {
                if (NaznList[i].equals(tfNum.getText().trim())){
                    JOptionPane.showMessageDialog(par, "Стаття з таким номером вже існує (код 307).", " Повідомлення ",
                                              JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
        }
        state_change = true;
        dispose();
    }
    else{
        // The dialog stays open when FindMatches rejects the input.
        if(FindMatches()) dispose();
    }
    
 }

  /**
   * Used in mode 0, where NaznList must be non-null and numNazn a valid index. Empty text is
   * refused and the focus goes back to the field. Text equal to an existing trimmed entry returns
   * true without storing anything, so the dialog closes with state_change still false. Otherwise
   * the text replaces slot numNazn and the flag is set.
   */
  private boolean FindMatches() {
    String str = tfNaznName.getText().trim();
    if (str.length() == 0) {
      tfNaznName.requestFocus();
      JOptionPane.showMessageDialog(par, "Призначення платежу не заповнене!", "Зміна призначення платежу", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    for (int k = 0; k < NaznList.length; k++)
      if (NaznList[k].trim().equals(str.trim())){
        return true;
      }
    NaznList[numNazn] = str;
    state_change = true;
    return true;
  }
}
