package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.style.FontFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CliBRegApplication {
  private             JFrame             MFrame             = null;
  
  private             JPanel             PP                 = null;

  private static      String[][]         MFO                = null;
  private             int                bankMode           = 0;

  private             JCheckBox          cbCentr            = new JCheckBox("Централізований Клієнт-Банк (МФО 380764)", false);
  
  private             JPanel             pConnectRoot       = null;
  private             JComboBox          cbBanksMFO         = null;
  private             JLabel             lbBanksMFO         = null;
  private             JButton            btProxy            = null;

  private             ButtonGroup        bgKey              = null;
  private             JRadioButton       rbUPlace           = null;
  private             JRadioButton       rbUKeys            = null;
  private             JRadioButton       rbCertPr           = null;
  private             JRadioButton       rbInstall          = null;
  private             JTextField         tfUIdc             = null;
  private             JTextField         tfOkpo             = null;
  private             JLabel             lbOkpo             = null;
  public              JLabel             lbBankMFO1         = null;
  
  private             JTextField         tfFirmName         = null;
  private             ClientCode         tfFirmOKPO         = new ClientCode();
  private             JTextField         tfYurAdr           = null;
  private             JTextField         tfPhone            = null;
  private             JTextField         tfFax              = null;
  private             JTextField         tfEmail            = null;
  private             JTextField         tfAccC             = null;

  private             DefaultListModel   modACC             = null;
  private             DefaultListModel   modVal             = null;

  private             Font               fntMP18            = new Font("Monospaced", Font.PLAIN, 18);
  private             Font               fntMP16            = new Font("Monospaced", Font.PLAIN, 16);
  private             Font               fntMB12            = new Font("Monospaced", Font.BOLD, 12);
  
  /**
   * Builds the step-1 panel: server or MFO choice, work mode, proxy button and help text. It
   * depends on MFO and bankMode.
   */
  private void CreateConnectPan() {

    pConnectRoot = new JPanel(new FlowLayout(FlowLayout.LEFT,20,5));

    //==========================================================================
    // pConnect0 - [cbBanksMFO][lbBanksMFO]
    //             | btProxy |
    //==========================================================================
    JPanel pConnect = new JPanel(new BorderLayout());
    pConnectRoot.setBorder(new TitledBorder(new EtchedBorder(),
            " Крок 1(із 5). Первинні установки ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
    pConnectRoot.add(pConnect);
    // ------------------------------------------------------------------------
    // INFO
    // ------------------------------------------------------------------------
    final JTextArea area = new JTextArea(10,2);
    // The help area is read-only and never takes focus, so Tab moves straight between the
    // controls.
    area.setFont(FontFactory.getInstance().getFontType1());
    area.setEditable(false);
    area.setBorder(new TitledBorder(new EtchedBorder(),
            " Дії ", TitledBorder.CENTER, TitledBorder.TOP, fntMP16, Color.BLUE));
    area.setFocusable(false);
    pConnect.add(area, BorderLayout.SOUTH);
    area.append("1. Виберіть сервер банку."     +     "     \n\n");
    area.append("2. Виберіть режим роботи - створення клієнтського місця,    " + "\n" );
    area.append("    створення клієнтських ключів, інсталяція мобільного" + "\n" );
    area.append("    клієнтського місця або друк підготовленого сертифіката.\n\n");
    area.append("3. Якщо Ви використовуєте для підключення до Інтернет через проксі-    " + "\n" );
    area.append("    сервер, вкажіть його адресу і порт. Для цього необхідно   " + "\n" );
    area.append("    натиснути на клавішу 'Налаштування проксі'." + "                  " + "\n\n" );
    area.append("4. Перевірте наявність підключеного і налаштованого принтера.   "
    );


    // ------------------------------------------------------------------------
    // left panel
    // ------------------------------------------------------------------------
    //   [cbBanksMFO][lbBanksMFO]<br>
    //   | btProxy |
    // ------------------------------------------------------------------------
    final JPanel pConnect0 = new JPanel();
    pConnect0.setLayout(new BoxLayout(pConnect0, BoxLayout.Y_AXIS));
    pConnect.add(pConnect0, BorderLayout.NORTH);

    // ------------------------------------------------------------------------
    // cbBanksMFO[MFO + Name ComboBox] | lbBanksMFO
    // ------------------------------------------------------------------------
    final JPanel pConnect00 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pConnect0.add(pConnect00);
    
    cbBanksMFO = new JComboBox();
    lbBanksMFO = new JLabel();
    
    cbBanksMFO.setFont(FontFactory.getInstance().getFontType1());
    lbBanksMFO.setFont(fntMB12);
    // With a null MFO table the combo box stays empty and no index is selected.
    if (MFO!=null) {
      for (int i = 0; i < MFO.length; i++) {
        if (
            "320003".equals(MFO[i][0]) || "380764".equals(MFO[i][0]) ) {
          // Column 4 holds a numeric mode. 1 and 2/22 replace the MFO code with a display name,
          // and other values show the plain code. A non-numeric value throws
          // NumberFormatException.
          if( Integer.valueOf(MFO[i][4]) == 1)
            cbBanksMFO.addItem("Централізований Клієнт-Банк (МФО 380764)");
          else 
          if( Integer.valueOf(MFO[i][4]) == 2 || Integer.valueOf(MFO[i][4]) == 22 )
            cbBanksMFO.addItem("Центр Фінансового Контролю");
          else
            cbBanksMFO.addItem(MFO[i][0]);
        }
        else cbBanksMFO.addItem(MFO[i][0]);
      }
      
      // The first row is preselected. Its name from column 1 fills the label, so the table must
      // have at least one row.
      cbBanksMFO.setSelectedIndex(0);
      lbBanksMFO.setText(" "+MFO[0][1]+"  ");
    }
    // bankMode is read here, after the combo box is filled and selected, because the checks below
    // depend on it.
    getBankMode();

    // ------------------------------------------------------------------------
    //   | btProxy |
    // ------------------------------------------------------------------------
    btProxy = new JButton("Установки проксі", new ImageIcon(CliBRegApplication.class.getResource("logo/cfg.png")));
    btProxy.setToolTipText("Виклик вікна налаштувань проксі");
    btProxy.setFont(FontFactory.getInstance().getFontType1());
    // ------------------------------------------------------------------------
    // server choice for the centralized bank
    // ------------------------------------------------------------------------
    if (bankMode>0
        && "320003".equals(MFO[cbBanksMFO.getSelectedIndex()][0])
        ||  "380764".equals(MFO[cbBanksMFO.getSelectedIndex()][0]) ) {
        lbBanksMFO.setText(" Вибір сервера банку:");
        
        cbCentr.setFont(fntMB12);
        cbFinC.setFont(fntMB12);
        cbCentr.setBackground(pConnect00.getBackground());
        cbFinC.setBackground(pConnect00.getBackground());
        
        cbCentr.setVisible(true);
        
        // Putting both check boxes in one ButtonGroup lets only one server be chosen at a time.
        final ButtonGroup bgKey5 = new ButtonGroup();
        bgKey5.add(cbCentr);
        bgKey5.add(cbFinC);
        
        // This panel switches to three rows: the label, then the two server choices. In this
        // branch cbBanksMFO itself is not added.
        pConnect00.setLayout(new GridLayout(3, 1));
        pConnect00.add(lbBanksMFO);
        pConnect00.add(this.cbCentr);
        pConnect00.add(this.cbFinC);

    } else {
        cbCentr.setVisible(false);
        pConnect00.add(cbBanksMFO);
        pConnect00.add(lbBanksMFO);
    }
    
    // This fixed-height empty panel adds vertical space in the BoxLayout column.
    final JPanel bufPan1 = new JPanel();
    bufPan1.setPreferredSize(new Dimension(10,15));
    pConnect0.add(bufPan1);

    // ------------------------------------------------------------------------
    // RADIOS
    // ------------------------------------------------------------------------
    //   [ RButton1 / RButton2 / RButton3 ]
    // ------------------------------------------------------------------------
    bgKey = new ButtonGroup();

    // In mode 10, creating a client place is disabled and key creation is preselected. Otherwise
    // place creation is the default.
    if (bankMode == 10) {
      rbUPlace = new JRadioButton("Створення клієнтського місця");
      rbUPlace.setEnabled(false);
      rbUKeys  = new JRadioButton("Створення клієнтських ключів", true);
    }
    else {
      rbUPlace = new JRadioButton("Створення клієнтського місця", true);
      rbUKeys  = new JRadioButton("Створення клієнтських ключів");
    }
    rbCertPr = new JRadioButton("Друк підготовлених сертифікатів");
    rbInstall = new JRadioButton("Інсталяція мобільного клієнтського місця");

    // All four radios share one group even when only two are shown, so hidden options can never
    // stay selected alongside a visible one.
    bgKey.add(rbUPlace);
    bgKey.add(rbUKeys);
    bgKey.add(rbInstall);
    bgKey.add(rbCertPr);

    rbUPlace.setFont(FontFactory.getInstance().getFontType1());
    rbUKeys.setFont(FontFactory.getInstance().getFontType1());
    rbInstall.setFont(FontFactory.getInstance().getFontType1());
    rbCertPr.setFont(FontFactory.getInstance().getFontType1());
    
    
    // tfUIdc is created hidden and disabled. It exists only so later code can reference it.
    tfUIdc = new JTextField(5);
    tfUIdc.setEnabled(false);
    tfUIdc.setFont(FontFactory.getInstance().getFontType1());
    tfUIdc.setVisible(false);

    final JPanel pPlace = new JPanel();
    // The OKPO label and field are created only for a positive bankMode and start disabled. In the
    // other branch they are set to null, so later code must check for null first.
    if (bankMode>0) {
      lbOkpo = new JLabel("  Код ЄДРПОУ підприємства");
      lbOkpo.setFont(FontFactory.getInstance().getFontType1());

      tfOkpo = new JTextField(15);
      tfOkpo.addKeyListener(new _REventKey(3));
      tfOkpo.setFont(FontFactory.getInstance().getFontType1());
      
      final JLabel lbOkpoL  = new JLabel("  поле необов'язкове для заповнення)".trim());
      lbOkpoL.setFont(FontFactory.getInstance().getFontType1());

      lbOkpo.setEnabled(false);
      tfOkpo.setEnabled(false);

      // these modes offer only the place and key options
      if (bankMode==353575  ||
          bankMode==10      ||
          bankMode==11
         ) {
        // Modes 353575, 10 and 11 show only the place and key options. Other positive modes also
        // offer installation and certificate printing.
        pPlace.setLayout(new GridLayout(2,1));
        pPlace.add(rbUPlace);
        pPlace.add(rbUKeys);
      } else {
        pPlace.setLayout(new GridLayout(4,1));
        pPlace.add(rbUPlace);
        pPlace.add(rbUKeys);
        pPlace.add(rbInstall);
        pPlace.add(rbCertPr);
      }
    } else {
      lbOkpo = null;
      tfOkpo = null;
  
      pPlace.setLayout(new GridLayout(2,1));
      pPlace.add(rbUPlace);
      pPlace.add(rbUKeys);
    }
    pConnect0.add(pPlace);
    pPlace.setBorder(new TitledBorder(new EtchedBorder(),
            "", TitledBorder.LEFT, TitledBorder.TOP, new Font("Monospaced", Font.PLAIN, 14), Color.blue));



    // An empty panel separates the mode radios from the proxy button.
    pConnect0.add(new JPanel());
    
    // ------------------------------------------------------------------------
    //   [ btProxy ]
    // ------------------------------------------------------------------------
    final JPanel pConnect00P = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
    pConnect00P.add(btProxy);
    pConnect0.add(pConnect00P);

    final JPanel bufPan = new JPanel();
    bufPan.setPreferredSize(new Dimension(10,3));
    pConnect0.add(bufPan);

    // PP must already exist and use a BorderLayout before this method is called.
    PP.add(pConnectRoot, BorderLayout.CENTER);
    
  }

  //----------------------------------------------------------------------------
  // getClientData
  //----------------------------------------------------------------------------
  private void getClientData(String MFO, String OKPO) {
    // An empty OKPO leaves the form untouched. No file is looked up, because the name would end in
    // "_.dt".
    if (OKPO.length()==0) return;
    try {
      // The path is built the same way as in saveClientData, so data saved for an MFO/OKPO pair is
      // found again here.
      String Path = System.getProperty("user.home") + "/NOKK/Registrator/" + MFO + "_" + OKPO + ".dt";
      File fl = new File(Path);
      // A missing file is not an error. The fields keep whatever they already hold.
      if (fl.exists()) {
        Properties cliP = new Properties();
        FileInputStream in  = new FileInputStream(Path);
        cliP.load(in);
        in.close();
        
        // Keys that are absent in the file clear their field to "", so an older file with fewer
        // keys still loads.
        tfFirmName.setText(cliP.getProperty("FirmName", ""));
        tfFirmOKPO.setText(cliP.getProperty("FirmOKPO", ""));
        tfYurAdr.setText(cliP.getProperty("YurAdr", ""));
        tfPhone.setText(cliP.getProperty("Phone", ""));
        tfFax.setText(cliP.getProperty("Fax", ""));
        tfEmail.setText(cliP.getProperty("Email", ""));
        tfAccC.setText(cliP.getProperty("AccC", ""));
      }
    } catch (Exception e) {
    }
  }
  
  //----------------------------------------------------------------------------
  // saveClientData
  //----------------------------------------------------------------------------
  private void saveClientData() {
    // Client data is stored only for a positive bankMode. This matches the OKPO field, which
    // exists only in that case.
    if (bankMode<=0) return;
    MFrame.setCursor(Cursor.WAIT_CURSOR);
    String acc="";
    try {
      for (int i=0; i<modACC.size(); i++) {
        // Each account becomes its trimmed number plus the first three characters of the matching
        // modVal entry, in brackets. For example, "26001234" with "UAH ..." gives "26001234 (UAH)
        // ". modVal must have at least as many entries as modACC, each at least three characters
        // long.
        acc += modACC.getElementAt(i).toString().trim()+
               " ("+modVal.getElementAt(i).toString().trim().substring(0,3)+") ";
      }
      // Any exception in the loop skips this line, so tfAccC keeps its old text and no partial
      // list is stored.
      tfAccC.setText(acc);
    } catch (Exception e) {
    }
    // This runs even when building the account list failed, so the other fields are still saved.
    try {
      Properties cliP = new Properties();
      cliP.put("FirmName", tfFirmName.getText().trim());
      cliP.put("FirmOKPO", tfFirmOKPO.getText().trim());
      cliP.put("YurAdr", tfYurAdr.getText().trim());
      cliP.put("Phone", tfPhone.getText().trim());
      cliP.put("Fax", tfFax.getText().trim());
      cliP.put("Email", tfEmail.getText().trim());
      cliP.put("AccC", tfAccC.getText().trim());
      
      // The file name must match the one getClientData reads: the first six characters of
      // lbBankMFO1, trimmed, then "_" and the trimmed OKPO. For example, label "380764 ..." and
      // OKPO "12345678" give ~/NOKK/Registrator/380764_12345678.dt. A label shorter than six
      // characters throws here. That exception is caught and printed, and nothing is written.
      FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "/NOKK/Registrator/" + lbBankMFO1.getText().substring(0,6).trim() + "_" + tfFirmOKPO.getText().trim() + ".dt");
      cliP.store(out,"NOKK Client Settings");
      out.close();
    } catch (Exception e) {
        System.out.println("Error saveClientData() e="+e.toString());
    }
    // This is reached on both success and failure, because every exception above is caught. The
    // wait cursor is always restored.
    MFrame.setCursor(Cursor.DEFAULT_CURSOR);
  }
}
