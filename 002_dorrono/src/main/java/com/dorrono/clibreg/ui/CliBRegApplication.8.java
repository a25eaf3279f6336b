package com.dorrono.clibreg.ui;
import com.dorrono.service.vega.AccExt;
import com.dorrono.service.vega.ChkKey;
import com.dorrono.service.vega.NewUser;
import com.dorrono.service.vega.utilx_ru.OwnerData;
import com.dorrono.service.vega.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CliBRegApplication
{
 private boolean is_0_or_1_or2 = false;
 private OwnerData OD = null;
 private static NewUser[] NU = null;
 private JTextArea TA = new JTextArea(20, 20);
 private int MyIdx = 0;
 private int y = 600;
 private Container c = null;
 private JFrame MFrame = null;
 private JPanel PP = null; //main panel
 private static String[][] MFO = null; // справочник МФО Банков
 private int bankMode = 0;


 //Элементы Выбора (1-я панель)
 private JCheckBox cbCentr = new JCheckBox("Централізований Клієнт-Банк (МФО 380764)",false);

 private JButton btNext = null, btBack = null;
 private JComboBox cbBanksMFO = null;
 private JRadioButton  rbUKeys = null, rbCertPr = null, rbInstall = null;

 private JTextField tfUIdc = null;      // идентификатор фирмы

 private JTextField tfOkpo = null;      // Єдрпоу

 private JRadioButton rbFirm = null;

 private JPanel pFirmRoot = null;

 public JLabel  lbBankMFO1 = null; // МФО и название выбранного банка

 private ClientCode tfFirmOKPO = new ClientCode();
 private JTextField tfPhone = null;
 private JCheckBox cbKorp = null;

 private JLabel lbSign = null;
 private JComboBox cbFirmSigns = null;
 private DefaultListModel modFirmSigns = null;

 private JPanel pFirmFillRoot = null;

    // Генерация ключа
 private JPanel pKeyGenRoot = null;

 private JPanel pSMSRoot = null;

 private JTextField tfKeyOwnerX = null;

 private JButton btStartGen = null;

 private JPanel pKeyRoot = null;

 private JPanel pFirmKeyRoot = null;
 private JTextField tfKeyNew = null;

 private JPanel pFirmKeySaveRoot = null;

 private JButton btSendReq = null, btPrintCert = null;

 private Font Fn_15 = new Font("Monospaced", Font.PLAIN,15);

    /**
     * Advances the wizard one step; MyIdx holds the current page and each branch swaps the centre
     * panel, then sets MyIdx to the next page (0 selection, 2 requisites, 3 key generation, 4
     * accounts summary, 44/55/5 save pages, 9–11 new key path, 18/19 certificate and install
     * pages). Returning early leaves MyIdx unchanged, so the user stays on the same page.
     */
    private void btNextClick()
   {
      if(MyIdx == 0) //страница выбора
      {
        lb33.setSelected(false);

          pathEnable( true );
          // The server choice is only required when the centralised option is shown; one of the
          // two server boxes must then be ticked.
          if(  cbCentr.isVisible() ) {
              if( !cbCentr.isSelected() && !cbFinC.isSelected()  ) {
                  JOptionPane.showMessageDialog(MFrame,  "Виберіть сервер банку!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                  cbCentr.requestFocus();
                  return;
              }
          }

          // Cleared before the firm panel is rebuilt so that owner data from an earlier pass does
          // not carry over.
          OD = null;
          CreateFirmPan();

          //контроль поля "идентификатор фирмы"
          if( rbUKeys.isSelected() ) {

              if(tfUIdc.isVisible()  ) {
                  // Fewer than 4 characters is rejected; more than 4 is cut to the first 4 and
                  // upper-cased, so afterwards the field always holds exactly 4 characters.
                  if( tfUIdc.getText().trim().length() < 4 )
                  {
                      JOptionPane.showMessageDialog(MFrame, "Ідентифікатор фірми повинен містити 4 символи", " Повідомлення ", JOptionPane.WARNING_MESSAGE );
                      tfUIdc.requestFocus();
                      return;
                  }
                  if( tfUIdc.getText().trim().length() > 4 )
                      tfUIdc.setText( tfUIdc.getText().trim().substring(0,4).toUpperCase());
                   tfUIdc.setText( tfUIdc.getText().trim().substring(0,4).toUpperCase());
              }
            else tfUIdc.setText( "    ");


              // An empty code is accepted as is; only a non-empty one is validated, and ChkOkpo
              // returns a space when the code passes.
              if(tfOkpo != null  &&  tfOkpo.getText().trim().length() > 0) {
                  if( ChkKey.ChkOkpo(tfOkpo.getText().trim()) != ' ')  {
                      JOptionPane.showMessageDialog(MFrame,"Помилка в коді ЄДРПОУ !"," Повідомлення ",JOptionPane.WARNING_MESSAGE);
                      tfOkpo.requestFocus();
                      return;
                  }
              }

          }


          // MFO is indexed by the bank combo further down, so without it the step cannot go on.
          if( MFO == null )
          {
              JOptionPane.showMessageDialog(MFrame, "Не завантажені дані, необхідні для підключення.", " Повідомлення ", JOptionPane.WARNING_MESSAGE );
              return;
          }


              MFrame.setTitle("Реєстратор - Підключення ...");
              // Order matters: connect, get the ID, read the config, purge old data files, then
              // identify. A failure at any step stops here with the page unchanged.
              ConnectToDataBase();
              MFrame.setTitle("Реєстратор - Ініціалізація ...");

              if (!GetID())
              {
                  JOptionPane.showMessageDialog(MFrame, "Помилка ініціалізації.", "Помилка", JOptionPane.ERROR_MESSAGE);
                  return;
              }

              if (!GetCFG())
                  return;

              // Leftover .dt, .dat and .txt files under the user's home folder are removed before
              // a new session writes its own.
              delOldDataFiles( System.getProperty("user.home") + "/NOKK/Registrator/", ".dt" );
              delOldDataFiles( System.getProperty("user.home") + "/NOKK/Registrator/Crt/", ".dat" );
              delOldDataFiles( System.getProperty("user.home") + "/NOKK/Registrator/Print/", ".txt" );

              MFrame.setTitle("Реєстратор - Ідентифікація ...");
              if (!IdentifyID()) {
                  JOptionPane.showMessageDialog(MFrame, "Помилка ідентифікації.", "Помилка", JOptionPane.ERROR_MESSAGE);
                  return;
              }

          if( rbUKeys.isSelected() ) {
              MFrame.setTitle("Реєстратор" + UTT.vers);
              f33();
          }
          else if( rbCertPr.isSelected() ) {
              MFrame.setTitle("Реєстратор" + UTT.vers);
              fCert();
          }
          else if( rbInstall.isSelected() ) {
              MFrame.setTitle("Реєстратор" + UTT.vers);
              fSMS();
          }
          else {
              MFrame.setTitle("Реєстратор - Завантаження кодів валют ...");
              GetValNames();

            MFrame.setTitle("Реєстратор" + UTT.vers);

            // заменяем центральную панель окна
            int i=c.getComponentCount();
            if (i>1) {
                c.remove(1);
            }

            PP = new JPanel();
            PP.setLayout(new BorderLayout());
            PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                        TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
            PP.add(pFirmRoot,BorderLayout.CENTER);
            PP.setVisible(true);
            c.add(PP,BorderLayout.CENTER);

            tfFirmOKPO.requestFocus();

            MFrame.validate();
            MFrame.repaint();

            MyIdx=2;

            // The signature selector and corporate box are shown only when not in the user-key
            // mode; for bankMode 353575 the corporate box is always hidden.
            lbSign.setVisible(!rbUKeys.isSelected());

            cbFirmSigns.setVisible(!rbUKeys.isSelected());
            if ( cbKorp != null  )
                if( bankMode == 353575 )  cbKorp.setVisible(false);
                else cbKorp.setVisible(!rbUKeys.isSelected() );

            MyIdx = 2;

          }

          MFrame.setTitle("Реєстратор"+UTT.vers);
          btBack.setEnabled(true);

          // Column 0 of an MFO row is the bank code (compared with "380764" below) and column 1
          // goes in brackets after it.
          lbBankMFO1.setText( MFO[cbBanksMFO.getSelectedIndex()][0] +
                              " (" + MFO[cbBanksMFO.getSelectedIndex()][1] + ")" );
      }

      else if(MyIdx == 1) {

          if(rbFirm.isSelected())
          {
              int i=c.getComponentCount();

              if(i>1)
              {
                  c.remove(1);
              }

              PP = new JPanel();
              PP.setLayout(new BorderLayout());
              PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                           TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
              PP.add(pFirmRoot,BorderLayout.CENTER);
              PP.setVisible(true);
              c.add(PP,BorderLayout.CENTER);
              tfFirmOKPO.requestFocus();

              MFrame.validate();
              MFrame.repaint();

              MyIdx=2;
            }

              else
            {
              int i=c.getComponentCount();
              if(i>1)
              {
                  c.remove(1);
              }

              PP = new JPanel();
              PP.setLayout(new BorderLayout());
              PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                           TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
              PP.add(pKeyRoot,BorderLayout.CENTER);
              PP.setVisible(true);
              c.add(PP,BorderLayout.CENTER);

              MFrame.validate();
              MFrame.repaint();

              MyIdx=9;
          }
      }

      else if (MyIdx == 2) // Реквизиты
      {
       if ( !CheckAffFill(true) ) return;

       SetTextArea();

       int i=c.getComponentCount();
       if(i>1)
       {
            c.remove(1);
       }
       PP = new JPanel();
       PP.setLayout(new BorderLayout());
       PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                    TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
       PP.add(pFirmFillRoot,BorderLayout.CENTER);
       PP.setVisible(true);
       c.add(PP,BorderLayout.CENTER);
       MFrame.validate();
       MFrame.repaint();

       MyIdx = 3;
      }

       else if (MyIdx == 3)
          f33();

      else if (MyIdx == 4)
      {
          if( !checkPath() ) return;

        TA.setText("");

        // Stops at the first null entry, so users are expected to fill NU from the start without
        // gaps.
        for (int i = 0; i < NU.length && NU[i] != null; i++) {
          TA.append(" Користувач: "+NU[i].UsrName);
          TA.append( "\n");
          TA.append( "     " +
        " Рахунки, що підключаються до створюваного ключу ".trim() + ": ");
          TA.append( "\n");

          if (NU[i].OD.AE != null) {
            for (int j = 0; j < NU[i].OD.AE.length; j++) {
              if (j == 0) {
                TA.append("      ");
              }
              AccExt AE = NU[i].OD.AE[j];
              TA.append(AE.Acc + " (" +AE.Val+ ")");
              if (j < NU[i].OD.AE.length - 1)
                TA.append(", ");
              else {
                TA.append(".");
              }
              // Breaks the line after the 3rd, 6th, 9th and 12th account, giving three accounts
              // per line for up to twelve accounts; later ones stay on the last line.
              if ((j == 2) || (j == 5) || (j == 8) || (j == 11))
                TA.append( "\n      " );
            }
          }
          TA.append( "\n\n" );
        }

        if( rbUKeys.isSelected() )
        {
            is_0_or_1_or2 = false;

            // With bankMode 10 the low-signature branch is always taken; otherwise any user with
            // NSign below 3 selects it. That branch goes to page 44, which runs an extra
            // requisites check before saving.
            if( bankMode != 10 )
               for( int y=0; y < NU.length; y++ )

               {
                  if( NU[y] != null )
                  {
                      if( NU[y].NSign < 3 )
                      {
                          is_0_or_1_or2 = true;
                          break;
                      }
                  }
              }
            else is_0_or_1_or2 = true;

          if( is_0_or_1_or2 )
           { f4();
             MyIdx = 44;
           }
          else { f44(); MyIdx = 55; }
        }

          else
          {
              try {
                  // The signature check applies only to bank 380764; other banks go straight to
                  // the save page.
                  if("380764".equals(MFO[ cbBanksMFO.getSelectedIndex() ][0].trim()) ) {
                      // вычислим максимальный номер подписи
                      String stsi;
                      int countSigns = 0;
                      int nSg;

                      for( int k = 0; k < modFirmSigns.size(); k++ ) {
                         stsi = modFirmSigns.elementAt(k).toString().trim();
                         // Only the last character of each entry is parsed as the signature
                         // number, so "... 3" gives 3; a non-digit throws and is swallowed below,
                         // skipping the check.
                         nSg = Integer.valueOf(stsi.substring(stsi.length()-1));
                         if( nSg > countSigns ) countSigns = nSg;
                      }

                      // Index 0 is unused; with a highest number of 3 the array has 4 slots and
                      // numbers 1–3 must each have a key.
                      boolean sgns[] = new boolean[countSigns+1];

                      // проверим заполнены ли все номера подписи

                      for( int y=0; y < NU.length; y++ )
                      if( NU[y] != null  &&  NU[y].NSign <= countSigns )
                           sgns[NU[y].NSign] = true;

                      // Reports the first missing signature number and stays on this page.
                      for( int i=1; i < sgns.length; i++ )
                      if( !sgns[i] ) {
                          JOptionPane.showMessageDialog(MFrame, "Створено неправильна кількість ключів з необхідними номерами підписів.\n"
                                  + "Створіть ключі або змінити кількість підписів на створених рахунках.\n"+ "(Немає ключа з правом підпису "+i+")"," Повідомлення ",JOptionPane.WARNING_MESSAGE);
                          return;
                      }

                  }

              }  catch ( Exception e ) {}

              f44();
              MyIdx = 5;
          }
      }

        else if (MyIdx == 44) {
          // Page 44 re-validates the requisites without the first-pass flag before the save page.
          if (!CheckAffFill( false))
                return;

          f44();
          MyIdx = 55;
      }

      else if (MyIdx == 9)
      {
       int i=c.getComponentCount();
       if(i>1)
       {
            c.remove(1);
       }

       PP = new JPanel();
       PP.setLayout(new BorderLayout());
       PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                    TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
       PP.add(pFirmKeyRoot,BorderLayout.CENTER);
       PP.setVisible(true);
       c.add(PP,BorderLayout.CENTER);

       MFrame.validate();
       MFrame.repaint();

       MyIdx=10;

       tfKeyNew.requestFocus();
       // The panel is shown and focused before generation starts, so the new key field is visible
       // while it runs.
       GenNewKey();
      }

      else if (MyIdx == 10)
      {

          // The password must pass before the save page is shown.
          if( !CheckPW() ) return;

          int i=c.getComponentCount();

          if(i>1)
          {
              c.remove(1);
          }

          PP = new JPanel();
          PP.setLayout(new BorderLayout());
          PP.setBorder(new TitledBorder(new EtchedBorder(), "",
                                                       TitledBorder.CENTER, TitledBorder.TOP, Fn_15, Color.blue));
          PP.add(pFirmKeySaveRoot,BorderLayout.CENTER);
          PP.setVisible(true);
          c.add(PP,BorderLayout.CENTER);

          MFrame.validate();
          MFrame.repaint();

          MyIdx=11;

      }

      System.out.println("btNextClick() MyIdx="+MyIdx);

   }


      /**
       * Shows the save panel; Next is disabled and sending the request becomes the only way
       * forward, with printing left off until later.
       */
      private void f44() {
      int i = this.c.getComponentCount();

      if (i > 1) {
        this.c.remove(1);
      }

      this.PP = new JPanel();
      this.PP.setLayout(new BorderLayout());
      this.PP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, this.Fn_15, Color.blue));
      this.PP.add(this.pFirmKeySaveRoot, "Center");
      this.PP.setVisible(true);
      this.c.add(this.PP, "Center");

      this.btNext.setEnabled(false);
      this.btSendReq.setEnabled(true);

      this.btPrintCert.setEnabled(false);

      this.btSendReq.requestFocus();

      this.MFrame.validate();
      this.MFrame.repaint();
    }

    /**
     * Builds the certificate panel and shows it, with focus on the phone field; Next is disabled,
     * so the page is left only through its own controls.
     */
    private void fCert() {
      CreateCertRoot();

         int i = this.c.getComponentCount();

        if (i > 1) {
          this.c.remove(1);
        }

        this.PP = new JPanel();
        this.PP.setLayout(new BorderLayout());
        this.PP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, this.Fn_15, Color.blue));
        this.PP.add(this.pSMSRoot, "Center");
        this.PP.setVisible(true);
        this.c.add(this.PP, "Center");
        this.btNext.setEnabled(false);

        this.tfPhone.requestFocus();

        this.MFrame.validate();
        this.MFrame.repaint();

        this.MyIdx = 18;
      }

      /**
       * Same layout as fCert but builds the install panel and marks page 19.
       */
      private void fSMS()
    {

        CreateSMSRoot();

        int i = this.c.getComponentCount();

        if (i > 1) {
          this.c.remove(1);
        }

        this.PP = new JPanel();
        this.PP.setLayout(new BorderLayout());
        this.PP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, this.Fn_15, Color.blue));
        this.PP.add(this.pSMSRoot, "Center");
        this.PP.setVisible(true);
        this.c.add(this.PP, "Center");
        this.btNext.setEnabled(false);

        this.tfPhone.requestFocus();

        this.MFrame.validate();
        this.MFrame.repaint();

        this.MyIdx = 19;
    }

    /**
     * Shows the key generation panel; generation must be started explicitly, since Next is turned
     * off and the start button on. PrepareKeys runs after the panel is added, so its work is done
     * with the panel already in place.
     */
    private void f33() {
      int i = this.c.getComponentCount();

      if (i > 1) {
        this.c.remove(1);
      }

      this.PP = new JPanel();
      this.PP.setLayout(new BorderLayout());
      this.PP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP, this.Fn_15, Color.blue));
      this.PP.add(this.pKeyGenRoot, "Center");

      this.PP.setVisible(true);
      this.c.add(this.PP, "Center");

      this.tfKeyOwnerX.requestFocus();

      this.PrepareKeys();

      this.btNext.setEnabled(false);
      this.btStartGen.setEnabled(true);

      // For bankMode 353575, 10 and 11 lb33 is both disabled and hidden; every other mode shows
      // it.
      if ((this.bankMode == 353575) || (this.bankMode == 10)
           ||  this.bankMode == 11 ) {
        this.lb33.setEnabled(false);
        this.lb33.setVisible(false);
      }
      else {
        this.lb33.setEnabled(true);
        this.lb33.setVisible(true);
      }

      this.MFrame.validate();
      this.MFrame.repaint();

      this.MyIdx = 4;
    }

}
