/*
 * Modal dialog for requesting that SMS notifications be switched on or off for an account or card.
 * The constructor fills cbAcc with position numbers and hands a ComboBoxRenderer parallel arrays
 * that map each position to its display text, icon, card index and account index. Picking an
 * account calls changeAcc, which reloads cbPhoneN from the card's SMS_PHONE list and sets the
 * status label. Picking a stored number calls selectCbPhoneN, which copies it into both phone
 * fields and turns the button into "disconnect". activate validates the fields and then clicks
 * btActivate1, so the request itself is made by whatever listens on that public button; getStatus,
 * getPhoneNumber, getAcc and getVal give the listener the values it needs.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.AccExt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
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

/**
 * <p>Описание: форма подключения/отключения СМС-банкинга</p>
 */
public class FormGSM extends JDialog {

  private JButton btOk;
  public JButton btHelp;
  /**
   * A single button that toggles between connect and disconnect; changeAcc and selectCbPhoneN
   * overwrite this initial text and icon.
   */
  private JButton btActivate = new JButton("Відключити", new ImageIcon(getClass().
      getClassLoader().getResource("rec/cross_script.png")));
  /**
   * Never added to the dialog. activate calls its doClick once validation passes, so a listener
   * attached from outside performs the action.
   */
  public JButton btActivate1=new JButton();


  private JFormattedTextField tfPhone1;
  private JFormattedTextField tfPhone2;

  public JComboBox cbAcc=new JComboBox();
  public JComboBox cbPhoneN=new JComboBox();

  private JTextField AccTF = new JTextField(20);
  /**
   * Set to true by changeAcc when the selected card has an SMS_PHONE list, which drives the status
   * label.
   */
  private boolean status=false;
  private JLabel lb7=new JLabel();
  private JFrame fr;

  private MaskFormatter form;

  public FormGSM(JFrame par) {
    super(par, "СМС-банкінг", true);
    setResizable(false);

    try{
      // Both phone fields share this mask. A full entry such as "38-050-1234567" is reduced by
      // getPhoneNumber to the 12 digits "380501234567".
      form = new MaskFormatter("38-0##-#######");
      form.setPlaceholderCharacter('_');
      tfPhone1=new JFormattedTextField(form);
      tfPhone1.setFont(UTT.MP12);
      tfPhone1.setColumns(20);

      tfPhone2=new JFormattedTextField(form);
      tfPhone2.setFont(UTT.MP12);
      tfPhone2.setColumns(20);

    }catch(Exception e){
      JOptionPane.showMessageDialog(fr, "Помилка в полі '" +
                                    "Телефон отримувача".trim() + "'.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
    }

    btOk = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().
        getResource("rec/cross_script.png")));
    btHelp = new JButton("Допомога", new ImageIcon(getClass().getClassLoader().
        getResource("rec/information-balloon.png")));
    fr = par;
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    btOk.setFont(UTT.MP12);
    btHelp.setFont(UTT.MP12);

    JPanel pKeyR = new JPanel(new BorderLayout());
    pKeyR.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER,
                                     TitledBorder.TOP, UTT.DP18, Color.BLUE));

    AccTF.setEditable(false);

    JPanel pKeyR1 = new JPanel(new GridLayout(5, 1));
    JPanel pKeyR2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
    JPanel pKeyR3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
    JPanel pKeyR4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 160, 7));
    JPanel pKeyR5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));
    JPanel pKeyR7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));

    pKeyR1.add(pKeyR5);
    pKeyR1.add(pKeyR7);
    pKeyR1.add(pKeyR2);
    pKeyR1.add(pKeyR3);
    pKeyR1.add(pKeyR4);

    JLabel lb8;
    pKeyR7.add(lb8 = new JLabel(UTT.AllignToMaxLeft(
        "Номера телефонів", 19, ' ') +
                                  " ", JLabel.RIGHT));
    lb8.setFont(UTT.MB12);

    pKeyR7.add(cbPhoneN);
    JLabel fmt;
    fmt = new JLabel("  (у форматі 38-0xx-yyyyyyy)");
    fmt.setForeground(Color.BLUE);

    JLabel lb3 = new JLabel(UTT.AllignToMaxLeft("Телефон отримувача", 19, ' ') +
                            " ", JLabel.RIGHT);
    lb3.setFont(UTT.MB12);

    pKeyR2.add(lb3);
    pKeyR2.add(tfPhone1);
    pKeyR2.add(fmt);

    JLabel lb4 = new JLabel(UTT.AllignToMaxLeft("Підтвердження", 19, ' ') + " ",
                            JLabel.RIGHT);
    lb4.setFont(UTT.MB12);

    pKeyR3.add(lb4);
    pKeyR3.add(tfPhone2);

    JLabel lb5 = new JLabel(UTT.AllignToMaxLeft("Карта", 19, ' ')+ " " ,
                            JLabel.RIGHT);
    lb5.setFont(UTT.MB12);

    cbAcc.setFont(UTT.MP12);
    cbPhoneN.setFont(UTT.MP12);
    AccTF.setFont(UTT.MP12);

    pKeyR5.add(lb5);

    // When card info exists, only accounts linked to a selected card are listed, and each is shown
    // by its card number.
    boolean showCards=false;
    if (UTT.UI.CI!=null && UTT.UI.CI.length>0) {
      showCards=true;
    }

    ArrayList svir1 = new ArrayList();
    ArrayList svir2 = new ArrayList();
    ArrayList svir3 = new ArrayList();
    ArrayList svir4 = new ArrayList();

    ImageIcon[] images;
    String[] petStrings;
    Integer[] cardInd;
    Integer[] accInd;

    int n=0;
    // Skipped accounts do not advance n, so combo positions are dense. svir3 and svir4 record, for
    // each position, the card index into CI and the account index into UI.A. Without cards, svir1,
    // svir3 and svir4 stay empty.
    for (int i = 0; i < UTT.UI.NumAccs; i++) {
      AccExt A1 = UTT.UI.A[i].Acc;
      String s=UTT.AllignToMax(A1.Acc,15,' ') + "(" +A1.Val + ") " + A1.Sub;

      if (showCards) {
        if (UTT.UI.isCardSelectedAcc(i)) {
          // для карточных счетов показываем номер карты
          svir1.add(new ImageIcon(getClass().getClassLoader().getResource("rec/credit-card-icon.png")));
          s= UTT.UI.CI[UTT.UI.A[i].cardIndex].getCardNumber();
          svir3.add(UTT.UI.A[i].cardIndex);
          svir4.add(i);
        }else
          continue;
      }

      svir2.add(s);
      // The item is only its position, so every later lookup goes through the renderer's arrays by
      // index.
      cbAcc.addItem(new Integer(n++));

    }

    // With no card entries, these arrays get NumAccs slots that all stay null. As a result,
    // changeAcc finds no card for any position.
    if (svir1.isEmpty()) {
      images=new ImageIcon[UTT.UI.NumAccs];
      cardInd=new Integer[UTT.UI.NumAccs];
      accInd=new Integer[UTT.UI.NumAccs];
    }else {
      images=new ImageIcon[svir1.size()];
      cardInd=new Integer[svir1.size()];
      accInd=new Integer[svir1.size()];
    }
    svir1.toArray(images);
    svir3.toArray(cardInd);
    svir4.toArray(accInd);
    if (svir2.isEmpty()) {
      petStrings=new String[UTT.UI.NumAccs];
    }else{
      petStrings=new String[svir2.size()];
    }
    svir2.toArray(petStrings);
    ComboBoxRenderer renderer = new ComboBoxRenderer();
    renderer.images=images;
    renderer.petStrings=petStrings;
    renderer.cardInd=cardInd;
    renderer.accInd=accInd;
    
    cbAcc.setRenderer(renderer);

    pKeyR5.add(cbAcc);

    JPanel pKeyR6=new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 7));

    JLabel lb6;
    pKeyR6.add(lb6 = new JLabel(" Статус: "));
    lb6.setFont(UTT.MB12);
    lb7.setFont(UTT.MP12);
    pKeyR6.add(lb7);

    // Runs before the listeners are attached, so the initial phone list and status match the first
    // account, which is selected automatically when items are added.
    changeAcc();

    pKeyR4.add(btActivate);

    pKeyR.add(pKeyR1, BorderLayout.NORTH);

    setSize(500, 330);

    JPanel mainDown = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    mainDown.add(btHelp);
    mainDown.add(btOk);
    contentPane.add(pKeyR6, BorderLayout.NORTH);
    contentPane.add(pKeyR, BorderLayout.CENTER);
    contentPane.add(mainDown, BorderLayout.SOUTH);

    // Action codes: 1 closes the dialog, 2 validates and submits, 3 reloads for the chosen
    // account, and 4 applies the chosen phone number.
    btOk.addActionListener(new _REvent(1));
    btActivate.addActionListener(new _REvent(2));
    cbAcc.addActionListener(new _REvent(3));
    cbPhoneN.addActionListener(new _REvent(4));

    // The default button is the cancel button, so pressing Enter closes the dialog without
    // submitting.
    getRootPane().setDefaultButton(btOk);
  }

  /**
   * One listener class shared by all four controls, which dispatches on the code given at
   * construction.
   */
  private class _REvent implements ActionListener {
    int action=0;

    public _REvent(int action) {
      this.action=action;
    }

    public void actionPerformed(ActionEvent e){
      switch(action){
        case 1:
          FormGSM.this.dispose();
          break;
        case 2:
          FormGSM.this.activate();
          break;
        case 3:
          FormGSM.this.changeAcc();
          break;
        case 4:
          FormGSM.this.selectCbPhoneN();
          break;
      }
    }
  }

  /**
   * Index 0 is the "Додати номер" entry, so only indices above 0 are stored numbers. For example,
   * "380501234567" is split into "38", "050" and "1234567" and rejoined as "38-050-1234567" to fit
   * the mask. A string too short to split throws and falls through to the clearing branch.
   */
  private void selectCbPhoneN(){
    if (cbPhoneN.getSelectedIndex()>0) {
      try {
        String s=cbPhoneN.getSelectedItem().toString();
        s=s.substring(0,2)+"-"+s.substring(2,5)+"-"+s.substring(5);
        tfPhone1.setValue(s);
        tfPhone2.setValue(s);
        btActivate.setText("Відключити");
        btActivate.setIcon(new ImageIcon(getClass().
                                      getClassLoader().getResource("rec/pda_minus.png")));
        btActivate.setToolTipText(
            "Сформувати заявку відключення послуги зі вказаного номера");
        return;
      } catch (Exception e) {
      }
    }

    // телефон не выбран или не разобран - очищаем поля
    tfPhone1.setValue("");
    tfPhone2.setValue("");
    btActivate.setText("Підключити");
    btActivate.setIcon(new ImageIcon(getClass().
                                     getClassLoader().getResource("rec/pda_plus.png")));
    btActivate.setToolTipText(
        "Сформувати заявку підключення послуги на вказаний номер");

  }


    /**
     * Index 0 is always the add-number entry, which keeps the >0 tests in selectCbPhoneN and
     * getStatus valid.
     */
    private void changeAcc() {

      cbPhoneN.removeAllItems();
      cbPhoneN.addItem("Додати номер");

    int selInd=cbAcc.getSelectedIndex();
    Integer[] cardInd=((ComboBoxRenderer) cbAcc.getRenderer()).cardInd;
    String[] sn=null;

    // Indexes CI through the card index, only when an entry is selected and it is a card.
    if (selInd>=0 && selInd<cardInd.length && cardInd[selInd]!=null)
      sn=UTT.UI.CI[cardInd[selInd]].SMS_PHONE;

    if(sn!=null){
      status=true;
      for (int z = 0; z < sn.length; z++) {
        cbPhoneN.addItem(sn[z]);
      }
    }else{
      status=false;
    }

      // After any account change the button returns to "connect", because no stored number is
      // selected yet.
      btActivate.setText("Підключити");
      btActivate.setIcon(new ImageIcon(getClass().
                                       getClassLoader().getResource("rec/pda_plus.png")));
      btActivate.setToolTipText(
          "Сформувати заявку підключення послуги на вказаний номер");

      if (status) {
        lb7.setText("Послуга підключена");
        lb7.setForeground(Color.BLUE);
      }
      else {
        lb7.setText("Послуга відключена");
        lb7.setForeground(Color.RED);
      }
    }

  /**
   * Returns a pair of markers in which "*" sits in slot 1 when an existing number is selected
   * (disconnect) and in slot 0 otherwise (connect).
   */
  public String[] getStatus() {
    String[] s=new String[2];
    if(cbPhoneN.getSelectedIndex()>0){
      s[0]="";
      s[1]="*";
    }else{
      s[0]="*";
      s[1]="";
    }
    return s;
  }

  public String getPhoneNumber() {
    String s;
    // Strips the separators and the '_' placeholders, so a partly filled mask yields fewer than 12
    // characters.
    s=tfPhone1.getText().replaceAll("-","").replaceAll("_","");
    return s;
  }

  /*
   * получает номер карты или обычный счет
   */
  public String getAcc() {
    String s=getSelectedItemCbACC();
    // A "*" in the display text is treated as a card entry, and the card's cardId is returned
    // through the position-to-card mapping. Otherwise the text before " (" is returned, e.g.
    // "2600123 (980) sub" gives "2600123".
    if(s.indexOf("*")!=-1){
      return String.valueOf(UTT.UI.CI[getSelectedCardInd(cbAcc.getSelectedIndex())].cardId);
    }

   return s.substring(0,  s.indexOf(" (")).trim();
   }

  /*
   * получает код валюты по номеру карты или обычному счету
   */
  public String getVal() {
    String s=getSelectedItemCbACC();
    if(s.indexOf("*")!=-1){
      return UTT.UI.CI[getSelectedCardInd(cbAcc.getSelectedIndex())].dCod;
     }

   // Takes the text inside the first parentheses, e.g. "2600123 (980) sub" gives "980"; for a card
   // entry it returns dCod instead.
   return s.substring(s.indexOf(" (")+2,  s.indexOf(")")).trim();
   }

   private String getItemCbACC(int i){
     return ((ComboBoxRenderer)cbAcc.getRenderer()).petStrings[i];
   }

   private String getSelectedItemCbACC(){
      return getItemCbACC(cbAcc.getSelectedIndex());
   }

   /**
    * Maps a combo position to an index into UI.CI. The entry is null when card info was absent.
    */
   private int getSelectedCardInd(int i){
     return Integer.valueOf(((ComboBoxRenderer) cbAcc.getRenderer()).cardInd[i].intValue());
   }

   /**
    * Maps a combo position to an index into UI.A. It is filled only when cards are shown.
    */
   public int getSelectedAccInd(int i){
     return Integer.valueOf(((ComboBoxRenderer) cbAcc.getRenderer()).accInd[i].intValue());
   }

   private void activate() {
    String s1 = getPhoneNumber();
    // A completely filled mask gives exactly 12 digits, so anything shorter means the field is
    // incomplete.
    if (s1.length() < 12&&s1.length() < 12) {
      JOptionPane.showMessageDialog(fr, "Помилка в полі '" +
                                    "Телефон отримувача".trim() + "'." +
                                    "\nДовжина поля не може бути менше 12 символів.",
                                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
      tfPhone1.requestFocus();
      return;
    }
    // The confirmation is stripped the same way, so the two fields are compared digit for digit.
    s1 = tfPhone2.getText().replaceAll("-","").replaceAll("_","");
    if(!getPhoneNumber().equalsIgnoreCase(s1)){
      JOptionPane.showMessageDialog(fr, "Номера телефонів не співпадають!",
                                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
      tfPhone2.requestFocus();
      return;
    }

    btActivate1.doClick();
  }

  }
