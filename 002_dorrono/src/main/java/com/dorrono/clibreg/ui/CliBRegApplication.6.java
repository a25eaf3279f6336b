package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.style.FontFactory;
import com.dorrono.service.vega.utilx_ru.UTT;
import com.dorrono.service.vega.utilx_ru.VTool;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CliBRegApplication
{

   /**
    * Bank rows indexed by the combo box position; column 0 holds the bank code that checkFields
    * passes on to getClientData.
    */
   private static String[][] MFO = null; //Дані банків; [i][0] - код МФО
   private int bankMode = 0;
   private JCheckBox cbCentr = new JCheckBox("Централізований Клієнт-Банк (МФО 380764)", false);
   private SetProxy setProxy = null;
   private JComboBox cbBanksMFO = null;
   private JTextField tfOkpo = null;
   private JTextField tfFirmName = null;
   private JTextField tfMFO_P = null; //Клієнт - юр.особа - МФО
   private JLabel lbMFO_P = null; //Клієнт - юр.особа - МФО
   private ClientCode tfFirmOKPO = new ClientCode();
   private JTextField tfYurAdr = null;
   private JTextField tfPhone = null;
   private JTextField tfFax = null;
   private JTextField tfEmail = null;
   private JCheckBox cbKorp = null;
   private JButton btStartGen = null;
   private JTextArea area = new JTextArea(10, 2);
   private JScrollPane spGenKey = null;

   //Обробник дій елементів форми, вибір дії за кодом
   private class _REvent implements ActionListener
   {

      int code = 0;

      public _REvent(int code)
      {
         this.code = code;
      }

      @Override
      public void actionPerformed(ActionEvent e)
      {
         switch(code) {
         case 0:
            ExitProgram();
            break;
         case 1:
            btNextClick();
            break;
         case 2:
            btBackClick();
            break;
         case 4: //btAddACC
            btAddACCClick();
            break;
         case 5: //btDelACC
            btDelACCClick();
            break;
         case 6: //setPath
            setPath();
            break;
         case 7: //btSendReq
            btSendReqClick();
            break;
         case 10: //cbBanksMFO
            cbBanksMFOClick();
            break;
         case 11: //btFirmNameChange
            btFirmNameChangeClick();
            break;
         case 12: //btFirmOKPOChange
            btFirmOKPOChangeClick();
            break;
         case 13: //btFirmSignsChange
            btFirmSignsChangeClick();
            break;
         case 14: //btValChange
            btValChangeClick();
            break;
         case 15: //btStartGen
            btStartGenClick();
            break;
         // The static UTT.flag353575 is set before every print, true only when bankMode is 353575,
         // so a value left over from an earlier print never carries into this one.
         case 16: //btPrintCert
            if(bankMode == 353575) {
               UTT.flag353575 = true;
            } else {
               UTT.flag353575 = false;
            }
            btPrintCertClick(true);
            break;
         case 17: //btDelGen
            btDelGenClick();
            break;
         case 18: //btHelp
            btHelpClick();
            break;
         case 19: //rbUPlace
            rbUPlaceClick();
            break;
         case 20: //rbUKeys
            rbUKeysClick();
            break;
         case 21: //btAbout
            btAboutClick();
            break;
         case 22: //setProxy
            setProxy(true);
            break;
         case 23: //setProxyRB
            rbSetProxyClick();
            break;
         case 24: //setProxyAuthoRB
            rbSetProxyAuthoClick();
            break;
         case 25: //btSaveProxy
            // The proxy dialog stays open while checkFields() rejects the input; it is saved and
            // closed only on success.
            if(setProxy.checkFields()) {
               saveProxyData();
               setProxy.dispose();
            }
            break;
         case 26: //cbKorp
            // The null check keeps the code from failing when cbKorp has not been created; the
            // label then falls back to the client wording.
            if(cbKorp != null && cbKorp.isSelected()) {
               lbMFO_P.setText("     МФО підрозділу");
            } else {
               lbMFO_P.setText("     МФО клієнта");
            }
            break;
         // Switches the key panel between two modes. Selected means keys are prepared for a mobile
         // device, with at most 1 key and no storage path. Otherwise keys are created on a flash
         // drive, with at most 15 keys.
         case 30: //lb33
            if(lb33.isSelected()) {
               btStartGen.setText("Підготувати ключ");
               btStartGen.setToolTipText("Виклик форми підготовки нового ключа");
               spGenKey.setBorder(new TitledBorder(new EtchedBorder(), " Підготовлені ключі ", TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));
               area.setText("");
               area.append("1. Вкажіть посаду власника ключа, його прізвище та ініціали.\n");
               area.append("2. Виберіть номер підпису.\n");
               area.append("3. Щоб підготувати ключ для мобільного пристрою, натисніть кнопку\n");
               area.append("    'Підготувати ключ'. (У рядку стану буде відображено кількість    \n");
               area.append("    ключів. Максимальна кількість ключів - 1.)\n");
               area.append("4. Для видалення ключа виділіть його і натисніть на 'Видалити ключ'.");
            } else {
               btStartGen.setText("Створити ключ");
               btStartGen.setToolTipText("Виклик форми генерації нового ключа");
               spGenKey.setBorder(new TitledBorder(new EtchedBorder(), " Створені ключі ", TitledBorder.CENTER, TitledBorder.TOP, FontFactory.getInstance().getFontType1(), Color.BLUE));
               area.setText("");
               area.append("1. Вкажіть посаду власника ключа, його прізвище та ініціали.\n");
               area.append("2. Виберіть номер підпису.\n");
               area.append("3. Вкажіть каталог флеш-накопичувачі, в який буде збережено ключ.\n");
               area.append("4. Для створення ключа натисніть кнопку 'Створити ключ'.          \n");
               area.append("    (У рядку стану відображатиметься кількість створених\n");
               area.append("    ключів. Максимальна кількість ключів - 15.)");
            }
            // The path controls are enabled only in the flash-drive mode. The status line is
            // refreshed last so it reflects the mode just chosen.
            pathEnable(!lb33.isSelected());
            Set_lbStatusLine();
            break;
         case 31: //rbInstall
            rbInstallClick();
            break;
         case 32: //btSendSMS
            sendSMS();
            break;
         case 33: //btPrnCert
            prnCRT(tfPhone.getText());
            break;
         // These checkboxes only force a combo box choice when ticked: index 0 for cbCentr, index
         // 1 for cbFinC. Unticking leaves the current selection unchanged.
         case 100: //cbCentr
            if(cbCentr.isSelected()) {
               cbBanksMFO.setSelectedIndex(0);
            }
            break;
         case 101: //cbFinC
            if(cbFinC.isSelected()) {
               cbBanksMFO.setSelectedIndex(1);
            }
            break;
         } //case
      } //actionListener

   } //action_class


   //Фільтри введення для текстових полів, вибір поля за кодом
   class _REventKey implements KeyListener
   {

      private int code = 0;

      public _REventKey(int code)
      {
         this.code = code;
      }

      @Override
      public void keyPressed(KeyEvent e)
      {
         switch(code) {
         default:
         }
      }

      @Override
      public void keyTyped(KeyEvent e)
      {
         switch(code) {
         case 0: //tfLogin
            VTool.LenFilterTF(e, 25, setProxy.tfLogin);
            break;
         case 1: //tfPass
            VTool.LenFilterTF(e, 25, setProxy.tfPass);
            break;
         case 3: //tfOKPO
            VTool.DigitLenFilter(e, 10, tfOkpo);
            break;
         case 4: //tfYurAdr
            VTool.LenFilterTF(e, 70, tfYurAdr);
            break;
         case 5: //tfPhone
            VTool.DigitLenFilter(e, 14, tfPhone);
            break;
         // Reuses tfPhone with a 6-digit limit for the certificate print mode, so the phone field
         // limit depends on which code its listener was given.
         case 55: //Для виводу сертифікатів
            VTool.DigitLenFilter(e, 6, tfPhone);
            break;
         case 6: //tfFax
            VTool.DigitLenFilter(e, 14, tfFax);
            break;
         case 7: //tfEmail
            VTool.LenFilterTF(e, 40, tfEmail);
            break;
         case 9: //tfMFO_P
            VTool.DigitLenFilter(e, 6, tfMFO_P);
            break;
         default:
         }
      }

      @Override
      public void keyReleased(KeyEvent e)
      {
         switch(code) {
         default:
         }
      }

   }

   /**
    * Looks up client data only when the name, address, phone, fax and e-mail fields are all blank
    * after trimming, so text the user has typed in is never overwritten. Needs a selected index
    * that exists in MFO; a selection of -1 or a null MFO would throw.
    */
   private void checkFields()
   {
      if(tfFirmName.getText().trim().length() == 0 &&
         tfYurAdr.getText().trim().length() == 0 &&
         tfPhone.getText().trim().length() == 0 &&
         tfFax.getText().trim().length() == 0 &&
         tfEmail.getText().trim().length() == 0)
         getClientData(MFO[cbBanksMFO.getSelectedIndex()][0].trim(), tfFirmOKPO.getText().trim());
   }

}
