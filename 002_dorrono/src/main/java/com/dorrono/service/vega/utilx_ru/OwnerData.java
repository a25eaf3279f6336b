/*
 * A modal Swing dialog collects details about the owner of a signature key: name and position, tax
 * code, note, phone, email, contract number, identity document, and, depending on bankMode, a list
 * of accounts with currency codes plus temporary-key and payment-confirmation options. The
 * surname, first name, patronymic and position fields are read-only, so a caller fills them
 * through setData before showing the dialog. Per-field key listeners limit what can be typed, and
 * the buttons share one listener class that dispatches on an index. Pressing OK runs checkFields,
 * which copies every field into the public Stf* strings, builds AE from the account list and only
 * then sets status to true and closes the dialog. Cancel or the window close button just disposes
 * it, leaving status false.
 */
package com.dorrono.service.vega.utilx_ru;

import Vega.AccExt;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.vega.ChkKey;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

/**
 * The dialog is created modal, so code that makes it visible waits until dispose and can then read
 * status, AE and the Stf* fields.
 */
public class OwnerData extends JDialog {

  private JButton 
          btOk = null,
          btCancel = null;

  private Container cp;

  private Font
         fntMP12 = new Font("Monospaced", Font.PLAIN,  12),
         fntMB12 = new Font("Monospaced", Font.BOLD ,  12);

  /**
   * The account list model holds display strings built by btAddAcc1P, and checkFields parses them
   * back into AE by fixed character positions.
   */
  private JList lsGenAcc = null;
  private JScrollPane spGenAcc = null;
  private DefaultListModel modGenAcc = null;

  /**
   * Public so a caller can reach the add/remove account buttons; their actions are wired in
   * MyEvent.
   */
  public JButton btAddAcc1=null,btDelAcc1=null;
  private JTextField tfACC1=null,tfvcode=null;

  /**
   * Results of the last checkFields run, always trimmed; they are only meaningful after OK
   * succeeded, because a failed run stops part-way and leaves later fields unchanged.
   */
  public String StfFam="",StfName="",StfOtch="",StfInn="",StfDolzhnost="",StfBlock="",StfPrim="",StfNumDog="";
  public String StfDoc="",StfSerija="",StfNumber="",StfKV="",StfDateTempKey="",StfDate="";
  public String StfEMail="", StfPhone="";
  /**
   * StfTempKey is "1" while the temporary-key checkbox is ticked and "0" otherwise; checkFields
   * step 15 validates StfValidityKey only in the "1" case.
   */
  public String StfIp="", StfTempKey="0", StfValidityKey="", StfTokenKey="0";
  /**
   * StfSmsSec is written by the payment-confirmation combo listener; "1" makes checkFields demand
   * a real phone number.
   */
  public String StfImageSec="0", StfSmsSec="0", StfOtpSec="0";

  private JTextField tfFam     = new JTextField(30);
  private JTextField tfName    = new JTextField(30);
  private JTextField tfOtch    = new JTextField(30);
  private JTextField tfInn     = new JTextField(30);
  private JTextField tfDolzhnost = new JTextField(30);
  private JTextField tfBlock  = new JTextField(30);
  private JTextField tfPrim    = new JTextField(30);
  private JTextField tfEMail   = new JTextField(30);
  private JFormattedTextField tfPhone = null;
  private JTextField tfNumDog = new JTextField(13);
  private JTextField tfDoc   = new JTextField(20);
  private JTextField tfSerija= new JTextField(3);
  private JTextField tfNumber= new JTextField(10);
  private JTextField tfKV    = new JTextField(47);
  private JFormattedTextField tfDate = null;

  private JFrame MFrame;

  /**
   * Compared in checkFields step 5: the contract number is required only while numSKey is below 3.
   */
  private int numSKey = 0;

  /**
   * Becomes true only after OK passes checkFields; any other way of closing leaves it false.
   */
  public boolean
          status = false;
  public int
          kp = 0;

  private String MFO="";

  /**
   * Filled by checkFields from the visible account list, one entry per list row in list order;
   * stays null when the account section is hidden.
   */
  public AccExt[] AE;
  /**
   * Selects the layout and the rules: 10 and 11 show the account section, 10 also adds the
   * extra-protection panel, makes the tax code optional and drops the block-word row.
   */
  private int bankMode;
  
  /**
   * The date mask is shared by tfDate and jtfValidity, so both read as dd/MM/yyyy text with '0'
   * placeholders.
   */
  private MaskFormatter form = null;

    private JTextField tfIp1 = null;

    private JTextField tfIp2 = null;

    private JTextField tfIp3 = null;

    private JTextField tfIp4 = null;
    
    private JFormattedTextField jtfValidity = null;

    private JCheckBox jchTokenKey = null;
    
  public OwnerData() {

  }

  /**
   * Builds the whole form top to bottom into a vertical BoxLayout panel, with OK and Cancel in a
   * separate south strip; icons are passed in by the caller, and mfo is kept for checking accounts
   * as they are added.
   */
  public OwnerData (JFrame parent, String name, int numSKey, ImageIcon ok, ImageIcon cancel, 
          int bankMode, ImageIcon check, ImageIcon del,String mfo) {
    super(parent, name, true);
    cp = getContentPane();
    cp.setLayout(new BorderLayout());

    MFrame = parent;
    status = false;
    this.numSKey = numSKey;
    AE = null;
    // Width that label texts are aligned to so the monospaced labels line up; it is reduced by one
    // for the identity-document section.
    int
            sh = 13;
    kp = 0;
    this.bankMode = bankMode;

    JPanel pFirmKeyR = new JPanel();
    pFirmKeyR.setLayout(new BoxLayout(pFirmKeyR, BoxLayout.Y_AXIS));
    cp.add(pFirmKeyR,BorderLayout.CENTER);

    JPanel
            p08 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p09 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p07 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p01 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p02 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p020 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p021 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p022 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
                    p023 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
                    p024 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    
    try {
            // The phone mask fixes the layout "38-" + three digits + "-" + seven digits; with '0'
            // as placeholder an untouched field reads 38-000-0000000, which checkFields treats as
            // no phone.
            MaskFormatter form = new MaskFormatter("38-###-#######");
            form.setPlaceholderCharacter('0');
            tfPhone = new JFormattedTextField(form);
        } catch (Exception e) {
        }
    
    
    JLabel
            lbFam = new JLabel(UTT.AllignToMax("Прізвище", sh, ' ') + ":"),
            lbName = new JLabel(UTT.AllignToMax("Ім'я", sh, ' ') + ":"),
            lbOtch = new JLabel(UTT.AllignToMax("По батькові", sh, ' ') + ":"),
            lbInn = new JLabel(UTT.AllignToMax("Ідентиф. код", sh, ' ') + ":"),
            lbInn2 = new JLabel(" (для резидента)"),
            lbInn3 = new JLabel(" (необов'язкове)"),
            lbDolzhnost = new JLabel(UTT.AllignToMax("Посада", sh, ' ') + ":"),
            lbBlock = new JLabel("Блокувальний слово:"),
            lbBlock2 = new JLabel(" (необов'язкове)"),
            lbPrim = new JLabel(UTT.AllignToMax("Примітка", sh, ' ') + ":"),
            lbPhone = new JLabel(UTT.AllignToMax("Телефон", sh, ' ') + ":"),
            lbEMail = new JLabel(UTT.AllignToMax("EMail", sh, ' ') + ":"),
            lbPrim2 = new JLabel(" (необов'язкове)"),
            lbEMail2 = new JLabel(" (необов'язкове)"),
            lbPhone2 = new JLabel(UTT.AllignToMaxLeft(" (необов'язкове)", 33, ' ')),
            lbNumDog = new JLabel("№ договору на обслуговування у системі 'Клієнт-Банк':");

    lbFam.setFont(fntMP12);
    tfFam.setFont(fntMP12);
    lbName.setFont(fntMP12);
    tfName.setFont(fntMP12);
    lbOtch.setFont(fntMP12);
    tfOtch.setFont(fntMP12);
    lbInn.setFont(fntMP12);
    tfInn.setFont(fntMP12);
    lbInn2.setFont(fntMP12);
    lbDolzhnost.setFont(fntMP12);
    tfDolzhnost.setFont(fntMP12);
    lbBlock.setFont(fntMP12);
    tfBlock.setFont(fntMP12);
    lbBlock2.setFont(fntMP12);
    lbPrim.setFont(fntMP12);
    tfPrim.setFont(fntMP12);
    lbPrim2.setFont(fntMP12);
    lbPhone.setFont(fntMP12);
    tfPhone.setFont(fntMP12);
    lbPhone2.setFont(fntMP12);
    lbEMail.setFont(fntMP12);
    tfEMail.setFont(fntMP12);
    lbEMail2.setFont(fntMP12);
    lbNumDog.setFont(fntMP12);
    tfNumDog.setFont(fntMP12);
    lbInn3.setFont(fntMP12);

    // These four fields can't be typed into or focused, so their values only come from setData,
    // yet checkFields requires surname, first name and position to be non-empty.
    p08.add(lbFam); p08.add(tfFam);tfFam.setEditable(false); tfFam.setFocusable(false);
    p09.add(lbName); p09.add(tfName);tfName.setEditable(false); tfName.setFocusable(false);
    p07.add(lbOtch); p07.add(tfOtch); tfOtch.setEditable(false); tfOtch.setFocusable(false);
    p01.add(lbInn); p01.add(tfInn);
    
    // In mode 10 the tax code is marked optional, matching checkFields step 3, which skips the
    // empty check in that mode.
    if (bankMode == 10) {       
        p01.add(lbInn3);
    }
    
    
    p02.add(lbDolzhnost); p02.add(tfDolzhnost); tfDolzhnost.setEditable(false); tfDolzhnost.setFocusable(false);

    p021.add(lbPrim); p021.add(tfPrim); p021.add(lbPrim2);
    p022.add(lbNumDog); p022.add(tfNumDog);

    p020.add(lbBlock); p020.add(tfBlock);
    // Modes 10 and 1 disable the block-word field; in mode 10 its row is also never added to the
    // panel further down.
    if (bankMode != 10 && bankMode != 1) {
        p020.add(lbBlock2);
    } else {
        tfBlock.setEnabled(false);
    }

    p023.add(lbPhone); p023.add(tfPhone); p023.add(lbPhone2);
    p024.add(lbEMail); p024.add(tfEMail); p024.add(lbEMail2);

    JPanel p2 = null;
    // The grid needs one row per panel added below: nine base rows, plus the block-word row p020
    // when bankMode is not 10, giving 10 rows.
    if (bankMode != 10) {
        p2 = new JPanel(new GridLayout(10, 1));
    } else {
        p2 = new JPanel(new GridLayout(9 , 1));
    }
    p2.setBorder(new TitledBorder(new EtchedBorder(), " Введення відомостей про власника відкритої ЕЦП ", TitledBorder.LEFT, TitledBorder.TOP, fntMP12, Color.BLUE));
    pFirmKeyR.add(p2);
    
    p2.add(p02); p2.add(p08); p2.add(p09); p2.add(p07); p2.add(p01);  p2.add(p021); p2.add(p023); p2.add(p024); p2.add(p022);
    if (bankMode != 10) {
        p2.add(p020);
    }

    JPanel
            p33 = new JPanel(new GridLayout(3, 1));

    p33.setBorder(new TitledBorder(new EtchedBorder(), " Посвідчення особи ", TitledBorder.LEFT, TitledBorder.TOP, fntMP12, Color.BLUE));
    pFirmKeyR.add(p33);

    JPanel
            p03 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p06 = new JPanel(new FlowLayout(FlowLayout.LEFT)),
            p00 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    // Drops the label width from 13 to 12 for the identity-document labels.
    sh--;
    JLabel
            lbDoc = new JLabel(UTT.AllignToMax("Документ", sh, ' ') + ":"),
            lbSerija = new JLabel("Серія:"),
            lbNumber = new JLabel("Номер:"),
            lbKV = new JLabel(UTT.AllignToMax("Ким виданий", sh, ' ') + ":"),
            lbDate = new JLabel(UTT.AllignToMax("Дата видачі", sh, ' ') + ":");
    
        try {            
            form = new MaskFormatter("##/##/####");
            form.setPlaceholderCharacter('0');    
            
        } catch(Exception ex) {} 

        // Built after the try so the field exists even if the mask throws; the same mask object is
        // reused for jtfValidity in mode 10.
        tfDate = new JFormattedTextField(form);
        
    lbDoc.setFont(fntMP12);
    tfDoc.setFont(fntMP12);
    lbSerija.setFont(fntMP12);
    tfSerija.setFont(fntMP12);
    lbNumber.setFont(fntMP12);
    tfNumber.setFont(fntMP12);
    lbKV.setFont(fntMP12);
    tfKV.setFont(fntMP12);
    lbDate.setFont(fntMP12);
    tfDate.setFont(fntMP12);

    p03.add(lbDoc); p03.add(tfDoc);
    p03.add(lbSerija); p03.add(tfSerija); p03.add(lbNumber); p03.add(tfNumber);
    p06.add(lbKV); p06.add(tfKV);
    p00.add(lbDate); p00.add(tfDate);

    p33.add(p03);
    p33.add(p06);
    p33.add(p00);

    MFO = mfo;
    // Account entry controls are created in every mode, but they are placed on screen only in
    // modes 10 and 11.
    JLabel lbACC1 = new JLabel("Рахунок        ");
    lbACC1.setFont(fntMP12);
    JLabel lbvcode = new JLabel("   Код валюти");
    tfvcode = new JTextField(4);
    tfvcode.setFont(fntMP12);

    tfACC1 = new JTextField(15);
    tfACC1.setFont(fntMP12);
    btAddAcc1 = new JButton("Додати рахунок", check);
    btAddAcc1.setToolTipText("Додавання рахунки до ключа");
    btAddAcc1.setFont(fntMP12);
    btDelAcc1 = new JButton("Видалити рахунок", del);
    btDelAcc1.setToolTipText("Видалення вибраного рахунку");
    btDelAcc1.setFont(fntMP12);

    modGenAcc = new DefaultListModel();
    lsGenAcc = new JList(modGenAcc);
    spGenAcc = new JScrollPane(lsGenAcc);
    lsGenAcc.setFont(fntMP12);
    spGenAcc.setFont(fntMP12);
    spGenAcc.setPreferredSize(new Dimension(320, 100));

    spGenAcc.setBorder(new TitledBorder(new EtchedBorder(), " Рахунки, що підключаються до створюваного ключу ", TitledBorder.LEFT, TitledBorder.TOP, fntMP12, Color.BLUE));

    JPanel pFirmRoot11Down = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pFirmRoot11Down.add(spGenAcc);pFirmRoot11Down.add(Box.createHorizontalStrut(6)); 
    pFirmRoot11Down.add(btDelAcc1);

    JPanel SouthP = new JPanel(new GridLayout(1, 3));
    SouthP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, fntMP12, Color.black));

    cp.add(SouthP,BorderLayout.SOUTH);

    // Only modes 10 and 11 show the account entry row and the list; checkFields decides whether to
    // demand accounts by the list's visibility, so the hidden list in other modes switches that
    // check off.
    if ((bankMode == 10) || (bankMode == 11)) {
        JPanel pFirmRoot118 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pFirmRoot118.add(lbACC1);pFirmRoot118.add(tfACC1);pFirmRoot118.add(lbvcode); pFirmRoot118.add(tfvcode);pFirmRoot118.add(btAddAcc1);

        JPanel pFirmRoot555 = new JPanel(new BorderLayout());
        pFirmRoot555.add(pFirmRoot118, BorderLayout.NORTH);
        pFirmRoot555.add(pFirmRoot11Down, BorderLayout.SOUTH);

        pFirmKeyR.add(pFirmRoot555);

        setSize(500, 720);
    } else {
        // Hiding the list is what makes checkFields skip the account step and leave AE null.
        lsGenAcc.setVisible(false); 
        setSize(500, 550);
    }

    // The extra-protection panel exists only in mode 10; in other modes StfTempKey and StfSmsSec
    // keep their "0" defaults.
    if (bankMode == 10) {
        JPanel jpDopSec = new JPanel(new GridLayout(2,1));
        jpDopSec.setBorder(new TitledBorder(new EtchedBorder(), " Додатковий захист ", TitledBorder.LEFT, TitledBorder.TOP,fntMP12,Color.BLUE));
  
        JPanel jpTmpKey = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        JCheckBox jchTempKey = new JCheckBox("Тимчасовий ключ");
        jchTempKey.setFont(fntMP12);
        
        JLabel jlValidity = new JLabel(" Дата закінчення строку дії ");
        jlValidity.setFont(fntMP12);
        jlValidity.setVisible(false);

        jtfValidity = new JFormattedTextField(form); 
        jtfValidity.setFont(fntMP12);
        jtfValidity.setHorizontalAlignment(SwingConstants.CENTER);
        // Key filter 16 caps the validity field length; the text is checked as a date only when OK
        // is pressed.
        jtfValidity.addKeyListener(new _REventKey(16));
        jtfValidity.setVisible(false);
        
        // Ticking shows the validity date and sets StfTempKey to "1"; unticking hides it, clears
        // its text and sets "0", so a stale date isn't checked later.
        jchTempKey.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (jchTempKey.isSelected()) {
                    StfTempKey = "1";
                    jlValidity.setVisible(true);
                    jtfValidity.setVisible(true);
                    jtfValidity.requestFocus();
                } else {
                    StfTempKey = "0";
                    jlValidity.setVisible(false);
                    jtfValidity.setVisible(false);
                    jtfValidity.setText("");
                }
            }
        });
        
        jpTmpKey.add(jchTempKey);
        jpTmpKey.add(jlValidity);
        jpTmpKey.add(jtfValidity);
        
        JPanel jpDopSecPay = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        // The combo starts disabled with no selection, so StfSmsSec stays "0" until the
        // payment-confirmation checkbox is ticked.
        JComboBox jcbDopSecPay = new JComboBox(new String[]{ "Запитувати введення секретного коду з смс"});
        jcbDopSecPay.setEnabled(false);
        jcbDopSecPay.setSelectedIndex(-1);
        
        // Derives StfSmsSec from the current selection: the single offered item gives "1", while
        // no selection (index -1) gives "0".
        jcbDopSecPay.addActionListener(new ActionListener() {
        
            @Override
            public void actionPerformed(ActionEvent e) {
                Object objItem = jcbDopSecPay.getSelectedItem();

                if (objItem == null) {
                    StfSmsSec = "0";
                    return;
                }
                
                String item = objItem.toString();
                
                if (item.equals("Запитувати введення секретного коду з смс")) {
                    StfSmsSec = "1";
                } else {
                    StfSmsSec = "0";
                }
            }
        });
        
        
        JCheckBox jchDopSecPay = new JCheckBox("Підтвердження платежів");
        jchDopSecPay.setFont(fntMP12);
        
        // Changing the combo's selected index to 0 or -1 triggers the combo's action listener, so
        // ticking or unticking this box is what actually sets StfSmsSec.
        jchDopSecPay.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (jchDopSecPay.isSelected()) {                    
                    jcbDopSecPay.setEnabled(true);
                    jcbDopSecPay.setSelectedIndex(0);
                } else {                    
                    jcbDopSecPay.setEnabled(false);
                    jcbDopSecPay.setSelectedIndex(-1);
                }
            }
        });
        
        jpDopSecPay.add(jchDopSecPay);     
        jpDopSecPay.add(jcbDopSecPay);
        
        jpDopSec.add(jpDopSecPay);
        jpDopSec.add(jpTmpKey);
        
        pFirmKeyR.add(jpDopSec);
    }
    
    btOk = new JButton("Ok", ok);
    btCancel = new JButton("Скасування", cancel);

    SouthP.add(btOk); SouthP.add(new JPanel()); SouthP.add(btCancel);

    // Closing by the window button is routed through the listener below, which disposes without
    // touching status, so it behaves like Cancel.
    setDefaultCloseOperation(OwnerData.DO_NOTHING_ON_CLOSE);

    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });

    setResizable(true);
    // Packed once while still resizable, then sized by the earlier setSize calls and locked with
    // setResizable(false) at the end.
    pack();

    // Each listener index picks a filter and length limit in _REventKey.keyTyped; these indexes
    // are not the step numbers used in checkFields.
    tfFam.addKeyListener(new _REventKey(0));
    tfName.addKeyListener(new _REventKey(1));
    tfOtch.addKeyListener(new _REventKey(2));
    tfInn.addKeyListener(new _REventKey(3));
    tfDolzhnost.addKeyListener(new _REventKey(4));
    tfBlock.addKeyListener(new _REventKey(12));
    tfEMail.addKeyListener(new _REventKey(13));
    tfPrim.addKeyListener(new _REventKey(5));
    tfNumDog.addKeyListener(new _REventKey(6));
    tfDoc.addKeyListener(new _REventKey(7));
    tfSerija.addKeyListener(new _REventKey(8));
    tfNumber.addKeyListener(new _REventKey(9));
    tfKV.addKeyListener(new _REventKey(10));
    tfDate.addKeyListener(new _REventKey(11));
    tfACC1.addKeyListener(new _REventKey(14));
    tfvcode.addKeyListener(new _REventKey(15));

    MyEvent();
    tfInn.requestFocus();
    setResizable(false);
    setLocationRelativeTo(MFrame);
  }

  
  
  /**
   * Fills the four read-only fields: KeyOwnerX goes into the position field and the other three
   * into the surname, first name and patronymic fields.
   */
  public void setData(String KeyOwnerX, String Fam, String Name, String Otch) {
    tfDolzhnost.setText(KeyOwnerX);
    tfFam.setText(Fam);
    tfName.setText(Name);
    tfOtch.setText(Otch);
  }
  

  /**
   * Copies the fields into the Stf* strings in order and stops at the first failure, focusing that
   * field. Index 14 has no case here and does nothing. Returns true only when everything passes
   * and AE has been built.
   */
  private boolean checkFields() {
    boolean
            noEmpty = true;
    // Steps run in a fixed order so that the first failing field gets focus and later fields are
    // not even copied; index 14 falls through the switch without any effect.
    int i = 0;
    for (i = 0; i<16; i++) {
      switch (i) {
        case  0 : StfFam = tfFam.getText().trim();
                  if (StfFam.length()==0) {tfFam.requestFocus(); noEmpty = false;}
                  break;
        case  1 : StfName = tfName.getText().trim();
                  if (StfName.length()==0) {tfName.requestFocus(); noEmpty = false;}
                  break;
        case  2 : StfOtch = tfOtch.getText().trim();
                  break;
        case  3 : StfInn = tfInn.getText().trim();
                  // Tax code is required in every mode except 10.
                  if ((StfInn.length()==0) && (bankMode != 10)) {tfInn.requestFocus(); noEmpty = false;}
                  break;
        case  4 : StfDolzhnost = tfDolzhnost.getText().trim();
                  if (StfDolzhnost.length()==0) {tfDolzhnost.requestFocus(); noEmpty = false;}
                  break;
        case  5 : if (numSKey<3) {
                    StfNumDog = tfNumDog.getText().trim();
                    if (StfNumDog.length()==0) {tfNumDog.requestFocus(); noEmpty = false;}
                  }
                  break;
        case  6 : StfDoc = tfDoc.getText().trim();
                  if (StfDoc.length()==0) {tfDoc.requestFocus(); noEmpty = false;}
                  break;
        case  7 : StfSerija = tfSerija.getText().trim();
                  break;
        case  8 : StfNumber = tfNumber.getText().trim();
                      if (StfNumber.length()==0) {tfNumber.requestFocus(); noEmpty = false;}
                  break;
        case  9 : StfKV = tfKV.getText().trim();
                      if (StfKV.length()==0) {tfKV.requestFocus(); noEmpty = false;}
                  break;
        // An empty date fails without calling checkDateF, so there is no extra message; a
        // non-empty one is judged by checkDateF as a period from that date to today.
        case 10 : StfDate = tfDate.getText().trim();
                      if (StfDate.length()==0 || !checkDateF(StfDate)) {tfDate.requestFocus(); noEmpty = false;}
                  break;
        case 11 : StfBlock = tfBlock.getText().trim();
                  break;
        case 12 : StfEMail = tfEMail.getText().trim();
                  break;
        // Comparing against the untouched mask text turns a never-edited phone field into an empty
        // string.
        case 13 : StfPhone = tfPhone.getText().trim(); 
                  if ("38-000-0000000".equals(StfPhone)) {
                        StfPhone = "";
                    }
                  break;
        case 15 : if ("1".equals(StfTempKey)) {
                    StfValidityKey = jtfValidity.getText().trim();
                    
                    if (StfValidityKey.length()==0 || !checkDate(StfValidityKey)) {
                        jtfValidity.requestFocus(); 
                        noEmpty = false;
                    } else {
                            
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date validityKey = null;

                        try {
                            validityKey = dateFormat.parse(StfValidityKey);
                        } catch (ParseException ex) {
                            }	

                            // a temporary key may be valid for at most 90 days starting today
                            Calendar calStartDate = Calendar.getInstance();
                            // Start is this moment minus one day and end is this moment plus 89
                            // days, while the parsed date is midnight of the chosen day; with
                            // strict after/before, today through today+89 pass and today+90 fails.
                            calStartDate.add(Calendar.DATE, -1);
                            Date startDate = calStartDate.getTime();

                            Calendar calEndDate = Calendar.getInstance();
                            calEndDate.add(Calendar.DATE, 89);
                            Date endDate = calEndDate.getTime();

                            if (validityKey.after(startDate) && validityKey.before(endDate)) {

                            } else {
                                JOptionPane.showMessageDialog(MFrame, "Максимальний термін дії тимчасового\n    ключа не повинен перевищувати 90 днів!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                                jtfValidity.requestFocus(); 
                                noEmpty = false;
                            }
                    }
                } 
                  // Runs at step 15 whether or not a temporary key is chosen; it reads the
                  // operator code at positions 3-5 and the seven-digit number after position 7 of
                  // the masked text, e.g. 38-067-1234567 gives 067 and 1234567.
                  if ("1".equals(StfSmsSec)) {
                        StfPhone = tfPhone.getText().trim();
                        String code = StfPhone.substring(3,6);
                        String phoneNumber = StfPhone.substring(7,StfPhone.length());
                        
                        if (code.equals("000") || phoneNumber.equals("0000000")) {
                            JOptionPane.showMessageDialog(MFrame, "Не вказано номер телефону!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                            StfPhone = "";
                            tfPhone.selectAll();
                            tfPhone.requestFocus(); 
                            // Returns directly with its own warning, so the generic "not all
                            // fields" message below is not shown for a missing phone.
                            return false;
                        }
                  }
                  break;
      }
      if (!noEmpty) {
          // Steps 10, 14 and 15 skip the generic warning because the date checks show their own
          // messages there.
          if (i!=10 && i!=14 && i!=15)
        JOptionPane.showMessageDialog(MFrame, "Не всі необхідні поля заповнені.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }
    // The note is optional and is read only after all required steps passed.
    StfPrim = tfPrim.getText().trim();
    if (lsGenAcc.isVisible()) {
        if (modGenAcc.getSize()==0) {
          JOptionPane.showMessageDialog(MFrame, "У списку немає рахунків!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
          // Focus goes to whichever entry box is incomplete, so the operator can add an account
          // straight away.
          if (tfACC1.getText().trim().length()==0) {tfACC1.requestFocus();} else
          if (tfvcode.getText().trim().length()!=3) {tfvcode.requestFocus();}
          return false;
        }

        AE = new AccExt[modGenAcc.getSize()];

        // Parsing depends on the layout btAddAcc1P builds: after trimming, characters 0-13 are the
        // account and 16-18 the currency code, as in " 26001234567890 (980)" giving 26001234567890
        // and 980.
        for (i = 0; i < AE.length;i++) {
            AE[i] = new AccExt();
            String s = modGenAcc.getElementAt(i).toString().trim();
            AE[i].Acc = s.substring(0, 14);
            AE[i].Val = s.substring(16, 19);
        }
    }
    return true;
  }

   /**
    * Builds a period string "entered date - today" and rejects the date when UTT.GetPeriodDates
    * returns null for it; the warning adds UTT's period message for 365.
    */
   private boolean checkDateF(String St) {
        String dd = St+" - " + UTT.Date(new Date(), "/");
        
        if (UTT.GetPeriodDates(dd, true, 0)==null) {
            JOptionPane.showMessageDialog(MFrame, "Неправильно набрана дата !" + UTT.getPeriodErrorMessage(365), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Same test in the opposite order, "today - entered date", so the key validity date is checked
     * as a period that starts today.
     */
    private boolean checkDate(String St) {
        String dd = UTT.Date(new Date(), "/") + " - " + St;
        
        if (UTT.GetPeriodDates(dd, true, 0)==null) {
            JOptionPane.showMessageDialog(MFrame, "Неправильно набрана дата !", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * One listener class for all text fields; j picks the VTool filter and length limit in
     * keyTyped, and the pressed/released handlers do nothing.
     */
    class _REventKey implements KeyListener {
        private int j = 0;
        public _REventKey(int j) {
          this.j = j;
        }
        public void keyPressed(KeyEvent e) {
          switch (j) {
            case 00 : break;
          }
      }
      public void keyReleased(KeyEvent e) {
        switch (j) {
          case 00 : break;
        }
      }
      public void keyTyped(KeyEvent e) {
        switch (j) {
          case  0 : VTool.DigitLenFilter(e, 20, tfFam, false, '*', 0, false); break; 
          case  1 : VTool.DigitLenFilter(e, 20, tfName, false, '*', 0, false); break;
          case  2 : VTool.DigitLenFilter(e, 20, tfOtch, false, '*', 0, false); break; 
          case  3 : VTool.DigitLenFilter(e, 10, tfInn); break;
          case  4 : VTool.DigitLenFilter(e, 50, tfDolzhnost, false, '*', 0, false); break;
          case  5 : VTool.LenFilterTF(e, 50, tfPrim); break;
          case  6 : VTool.LenFilterTF(e, 20, tfNumDog); break;
          case  7 : VTool.DigitLenFilter(e, 30, tfDoc, false, '*', 0, false); break; 
          case  8 : VTool.DigitLenFilter(e, 2, tfSerija, false, '-', 0, true); break;
          // The passport number gets its own handler because its allowed length depends on the
          // series field.
          case  9 : eventPassportNumberTextField(e); break;
          case 10 : VTool.LenFilterTF(e, 60, tfKV); break;
          case 11 : VTool.LenFilterTF(e, 30, tfDate); break;
          case 12 : VTool.LenFilterTF(e, 40, tfBlock); break;
          case 13 : VTool.LenFilterTF(e, 50, tfEMail); break;
          case 14 : VTool.DigitLenFilter(e, 14,  tfACC1); break; 
          case 15 : VTool.DigitLenFilter(e, 3,  tfvcode); break; 
          case 16 : VTool.LenFilterTF(e, 30,  jtfValidity); break; 
        }
      }
    }
    
    /**
     * With no series up to 9 digits are allowed, with a series 6. keyTyped fires before the
     * character is inserted, so the typed digit is appended to predict the new length: typing a
     * 7th digit disables the series field, and shortening back to 6 or fewer enables it again.
     */
    private void eventPassportNumberTextField(KeyEvent e) {
        if (tfSerija.getText().isEmpty()) {
            VTool.DigitLenFilter(e, 9, tfNumber);
        } else {
            VTool.DigitLenFilter(e, 6, tfNumber);
        }
        
        String value = tfNumber.getText();
        
        if (Character.isDigit(e.getKeyChar())) {
            value = value + e.getKeyChar();
        }
        
        if (value.length() > 6) {
            tfSerija.setEnabled(false);
        } else {
            tfSerija.setEnabled(true);
        }
    } 
    
  /**
   * One local listener class dispatches on j: 0 is OK, 1 Cancel, 2 add account, 3 remove account.
   */
  private void MyEvent() {
    class _MyEvent implements ActionListener {
      int j = 0;
      public _MyEvent(int j) {
        this.j = j;
      }
      public void actionPerformed(ActionEvent e) {
        switch (j) {
          // On a failed check the dialog stays open with focus on the failing field; status is set
          // only on success.
          case 0 : if (!checkFields()) return;
                   dispose(); status = true;
                   break;
          case 1 : dispose(); 
                   break; 
          case 2 : btAddAcc1P(); break;
          case 3 : btDelAcc1P(); break;
        }
      }
    }
    btOk.addActionListener(new _MyEvent(0));
    btCancel.addActionListener(new _MyEvent(1));
    btAddAcc1.addActionListener(new _MyEvent(2));
    btDelAcc1.addActionListener(new _MyEvent(3));
  }
  
  
  /**
   * Removes the selected row after a Yes/No confirmation; the no-rows and no-selection cases only
   * warn.
   */
  private void btDelAcc1P() {
      if (modGenAcc.getSize()==0) {
          JOptionPane.showMessageDialog(MFrame, "У списку немає рахунків!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
          tfACC1.requestFocus();
      } else {
          int selInd = lsGenAcc.getSelectedIndex();
          if (selInd == -1) {
              JOptionPane.showMessageDialog(MFrame, "Виберіть зі списку!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
              
          } else {
              String acc = modGenAcc.getElementAt(selInd).toString();
              // Shows the account without its padding: for " 26001234567890 (980)" the part before
              // "(" trims to 26001234567890, and the last six characters " (980)" are appended,
              // giving "26001234567890 (980)".
              acc = acc.substring(0, acc.indexOf("(")).trim() + acc.substring(acc.length() - 6);
              
              Object[]
                      options = {"Так", "Ні"};
              int reply = JOptionPane.showOptionDialog(MFrame, "Видалити рахунок: " + acc + " ?", "Попередження", JOptionPane.DEFAULT_OPTION,
                      JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
              // The options are given as an array, so the returned index 0 (Yes) equals
              // YES_OPTION; No or closing the prompt keeps the row.
              if (reply == JOptionPane.YES_OPTION) {
                  modGenAcc.remove(selInd);
                  tfACC1.requestFocus();
              }
          }
      }
  }
  /**
   * Adds an account only when it is non-empty, the currency code has exactly 3 characters and
   * ChkKey.ChkAcc returns ' ' for the account with the stored MFO.
   */
  private void btAddAcc1P() {
        String acc = tfACC1.getText().trim();
        String val = tfvcode.getText().trim();
        if (!acc.isEmpty() && val.length()==3) {
          if (ChkKey.ChkAcc(acc, MFO)!=' ') {
              JOptionPane.showMessageDialog(MFrame, "Помилка ключування МФО & Рахунок.\n" + acc+" & "+MFO, "Помилка", JOptionPane.WARNING_MESSAGE);
              tfACC1.requestFocus();
              return;
          }
          // The display string is a leading space, the account aligned to 15 characters and the
          // code in parentheses; checkFields and btDelAcc1P depend on this exact shape.
          String addS = " " + UTT.AllignToMax(acc, 15, ' ') + "("+val+")";
          // Duplicates are found by comparing the whole display string, so the same account with a
          // different currency code counts as a new entry.
          for (int i = 0; i<modGenAcc.getSize(); i++) {
            if (modGenAcc.getElementAt(i).toString().equals(addS)) {
              JOptionPane.showMessageDialog(MFrame, "Такий рахунок вже є в списку!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
              tfACC1.requestFocus();
              return;
            }
          }
          modGenAcc.addElement(addS);

          // Inputs are cleared only after a successful add, leaving them ready for the next
          // account.
          tfACC1.setText(""); 
          tfvcode.setText(""); 
          tfACC1.requestFocus();
        } else {
              JOptionPane.showMessageDialog(MFrame, "Не введено рахунок або код валюти!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
              if (acc.isEmpty()) {tfACC1.requestFocus();} else
              if (val.length()!=3) {tfvcode.requestFocus();}
        }
  }

}
