package com.dorrono.clientbank.ui;

import Vega.Budget;
import Vega.DocumentV;
import Vega.DopDoc;
import Vega.UserInfo;

import com.dorrono.clientbank.utilx_ru.BRCK;
import com.dorrono.clientbank.utilx_ru.CreateNewGroup;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.TemplatesList;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.filelib.DbfFile;
import java.awt.BorderLayout;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/* Class SpravPanK is the dictionaries panel for Clientbank program
*/
public class    SpravPanK      extends JPanel {

        private JFrame MFrame = null;

        // active elements
        protected JButton               btFindNextKorr = null; // Find correspondence
        protected JTextField            tfFindKorr = new JTextField(35);

        private JButton                 btFindNextBank = null; // Find bank
        private JTextField              tfFindBank = new JTextField(35);

        private JButton                 btFindNextNazn = null; // Find d_purpose
        protected JTextField            tfFindNazn = new JTextField(35);

        private JButton                 btFindNextShablon = null; // Find shablon
        protected JTextField            tfFindShablon = new JTextField(35);

        // for tab with valuta and cursa
        protected TableNK               tabb_valcurs = null; // valuta etc
        protected JRadioButton          rbValAll = null;
        private JRadioButton            rbVal = null;
        private JButton                 btFindNextValuta = null; // Find valuta
        private JTextField              tfFindValuta = new JTextField(35);

        private String[]                CNames = null; // names for columns

        protected TableNK               tabb_BRC = null; // from N_SCHEMA.DBF
        protected static BRCK[]         BRC = null; // schema from bank

        // for 'tabs' ------------------------------------------------------
        private JPanel                  ValutPanTable = new JPanel(); // JPanel for Valuta Table

        private JPanel                  BRCPanTable = new JPanel(); // schema from bank

        protected static int              numArt = -1; // account index used while reading article data

        // Budgets
        private JPanel                  BudgetTable = new JPanel();
        protected                       TableNK  tabb_Budget = null;
        protected JButton               btCreateNewBudget = null;

        protected EditBudgetDialog      EBD = null;

        protected JButton               btCreateNewGroupF = new JButton();
        protected                       CreateNewGroup CNG = null;

        private SelectShablon SSH;   // choose shablon for copy

        protected  static DopDoc  DD = null; // for copy to 'shablons'

        protected int xx = 1024;
        protected int yy = 768;



        /*  method for creating new template
        */
        protected void createTI() {
          // Without a document copied earlier into DD there is nothing to turn into a template.
          if(DD == null) return;

          SSH.setVisible(false); // hide template chooser

          TemplateItem TI = new TemplateItem();
          TI.setDopDoc(DD);
          // selIdL of -1 means the "all" list is selected, so the template gets no parent.
          if(UTT.UI.TL.selIdL != -1) { // not 'all'
          TI.setParentId(UTT.UI.TL.selIdL);

          }
          TI.setUserId(new String(UTT.Id));
          TI.setName(UserInfo.DF.Forma[ValPanK.TabPIdx].Name);
          CNG = new CreateNewGroup();
          CNG.TI = TI;
          CNG.setIcon(MyCFGK.WorkingDirectory);
          int idP = TemplatesList.getPicIdFromName(CNG.nameIcon); // pic id
          if(idP != -1) CNG.TI.setPicId(idP); // set icon for new template

          // Clicking the hidden button routes the new template through the button's action
          // handlers instead of saving it directly.
          btCreateNewGroupF.doClick(); // for changes work

        }


        protected String getCodePCheck(Budget BD) {
           if(BD == null) return "";
           // Two dates concatenated, begin then end; exporting relies on this order when it slices
           // the string.
           return UTT.Date(BD.Db.toDate(),"") + UTT.Date(BD.De.toDate(),"");
        }


        private void ExportBudgetOut() {
          String f_name = new String(EBD.BDT.IdC) +"_"+UTT.Date(EBD.BDT.Db.toDate(),"") +"_" +UTT.Date(EBD.BDT.De.toDate(),"") + ".bdg";

          // The option index is used below: 0 shows import data for the bank server, 1 saves to a
          // local file; closing the dialog returns -1 and does nothing.
          Object[] options = {"На сервер банку", "В файл"};
          int sel = JOptionPane.showOptionDialog(MFrame, "Оберіть спосіб експорту бюджета:", "Експорт", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,options[0]);
          if(sel == 0) {
            try { // show identifier and confirmation code
                String s = getCodePCheck(EBD.BDT);
                // The confirmation code is built only by slicing s, so s must be at least 16
                // characters (two 8-character dates from getCodePCheck); for a null budget s is
                // empty and substring throws, which the catch below turns into the failure
                // message.
                String CodeP =  s.substring(6,8) +"-"+ s.substring(2,4) +"-"+  s.substring(4,6) +"-"+  s.substring(0,2) +"-"+
                   s.substring(10,12) +"-"+  s.substring(8,10) +"-"+ s.substring(14,16) +"-"+  s.substring(12,14);
                 JOptionPane.showMessageDialog(MFrame, "Дані для імпорту (необхідно записати):\n   Номер бюджета: "+EBD.BDT.IdB+"\n   "+"Ідентифікатор" +": " + new String(EBD.BDT.IdC)+"\n   "+"Код підтвердження" +": "+CodeP,  " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
            }
            catch(Exception e) { // if some error - just message
              client_r.wLog.Write("ExportBudgetOut() e=" + e);

        JOptionPane.showMessageDialog(MFrame, "Операція завершена неуспішно !\nНеобхідно звернутися в службу підтримки банка.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            }
          }
          if(sel == 1) { // to local file
              JFileChooser budgCatalog = new JFileChooser();
              budgCatalog.setDialogTitle("Каталог для збереження бюджета");
              budgCatalog.setDialogType(JFileChooser.SAVE_DIALOG);
              budgCatalog.setCurrentDirectory(new File(MyCFGK.WorkingDirectory + "/Export"));
              budgCatalog.setFileFilter(new BudgetFiles()); // Accept *.bdg file only
              budgCatalog.setSelectedFile(new File(f_name));
              int result = budgCatalog.showSaveDialog(MFrame);
              // Any other result, including approval, continues to the save; cancelling or an
              // error leaves without writing.
              if (result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION) return;
              // for save budget to file
              OutputStream os = null;
              String fn = budgCatalog.getSelectedFile().getPath();
              try {
                 // The buffer is sized by Size() and Save writes the budget into it from offset 0,
                 // so both must agree on the byte layout.
                 byte[] b = new byte[EBD.BDT.Size()];
                 EBD.BDT.Save(b, 0);
                 os = new BufferedOutputStream(new FileOutputStream(fn));
                 os.write(b);
                 // The stream is closed here and again in finally; the second close is wrapped so
                 // it cannot raise a new error.
                 os.close();
                 JOptionPane.showMessageDialog(MFrame,  "Операція успішно завершена.", " Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
              }
              catch(Exception e2){
                  client_r.wLog.Write("ExportBudgetOut() e2=" + e2+ " fn="+fn);
        JOptionPane.showMessageDialog(MFrame, "Операція завершена неуспішно !\nНеобхідно звернутися в службу підтримки банка.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
               }
              finally { if(os != null) {  try { os.close();  } catch(Exception e){}
                 }
              }
          }
        }// end ExportBudget



        // to close and decide that to do (closse editBudget or not)
        private void closeBudgetEdit() {
           // protect from lossing data
           if((EBD.getTitle().equals("Створення нового бюджета")
                     || EBD.getTitle().equals("Створити новий бюджет на основі обраного"))
               && EBD.BDT != null && EBD.BDT.L != null) {
              Object[] options1 = {"Так", "Ні"};
              int reply = JOptionPane.showOptionDialog(MFrame, "Увага!\nБюджет не збережений у банку. Дані будуть втрачені.\nПродовжити?", "Попередження", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options1, options1[0]);
              // Declining or closing the question keeps the editor open and EBD set.
              if (reply == JOptionPane.NO_OPTION || reply == JOptionPane.CLOSED_OPTION) return;
           }
           EBD.dispose();
           // Clearing EBD marks that no budget editor is open.
           EBD = null;
        }




        /* To set Db and De as all
        */
        protected static Budget setDates(Budget budget) {
           // Copies the budget period onto every line; a null budget or one with no lines is
           // returned unchanged.
           if(budget != null && budget.L != null) {
              for(int i = 0; i < budget.L.length; i++) {
                 budget.L[i].Db = budget.Db;
                 budget.L[i].De = budget.De;
              }
           }
           return budget;
        }



        // show string field for get Article
        protected String getArtTxt(DocumentV DV) {
            // Article -1 means the document has no article, so no text is shown.
            if (DV.Article != -1 )
                  return "Стаття: " +DV.Article  + "\r\n " +  getArtData2(DV, false)[0]  +"\r\n ";
            return "";
       }


       // article names for each document
       protected static String[] getArtnamesForDocs(DocumentV[] ExpArray) {
          String[] articles = new String[ExpArray.length];
          for(int i = 0; i < ExpArray.length; i++) {
             articles[i] = getArtData2(ExpArray[i],false)[0];
          }
          return articles;
       }




     protected void GetBRCDict(int showmess, JFrame MFrame) {

       // Reset first so a missing, empty or unreadable file leaves no old schema behind.
       BRC = null;
       String fname = MyCFGK.WorkingDirectory + "/N_SCHEMA.DBF";
       File fn = new File(fname);
       if(!fn.exists()) {
           if (showmess == 1) JOptionPane.showMessageDialog(MFrame, "Файл не знайдено N_SCHEMA.DBF !", "Довідник БРЦ", JOptionPane.WARNING_MESSAGE);
            CreateTableBRC(0);
           return;
       }
       long lenn = fn.length();
       if(lenn == 0) {
          if (showmess == 1) JOptionPane.showMessageDialog(MFrame, "Файл N_SCHEMA.DBF недопустимого розміру", "Довідник БРЦ", JOptionPane.WARNING_MESSAGE);
            CreateTableBRC(0);
           return;
       }
       try {
          DbfFile X = new DbfFile(fname);
          int len = X.GetRecNum();
          // A file with no records returns early, leaving BRC null and skipping the table rebuild
          // and validate below.
          if (len == 0)  return;
          BRC = new BRCK[len];
          String data = "";
          int datal =0;
          for(int i=0; i<len; i++){
              X.Read();
              BRC[i] = new BRCK();
              BRC[i].EXPR1 = new Double(X.GetField("EXPR1"));
              BRC[i].EXPR2 = X.GetField("EXPR2");
              BRC[i].EXPR3 = X.GetField("EXPR3");
              BRC[i].EXPR4 = new Double(X.GetField("EXPR4"));
              // EXPR5 and EXPR6 are taken as 8-character year-month-day text and turned into
              // dd/MM/yyyy, e.g. "20240131" becomes "31/01/2024"; any other length becomes "",
              // which BRCdate treats as an open end.
              data=X.GetField("EXPR5").trim(); datal= data.length();
              if(datal!=8) BRC[i].EXPR5 = "";
              else BRC[i].EXPR5 = data.substring(6, 8) + "/" + data.substring(4, 6) + "/" + data.substring(0, 4);
              data=X.GetField("EXPR6").trim(); datal= data.length();
              if(datal!=8) BRC[i].EXPR6 = "";
              else BRC[i].EXPR6 = data.substring(6, 8) + "/" + data.substring(4, 6) + "/" + data.substring(0, 4);
          }
          X.Close();
       }
       catch(Exception E) {
           if (showmess == 1) JOptionPane.showMessageDialog(MFrame, "Помилка читання файлуN_SCHEMA.DBF!", "Довідник БРЦ", JOptionPane.ERROR_MESSAGE);
           // Any read or number format error drops the whole schema, not just the bad record.
           BRC = null;
       }
       if (BRC != null) {
          CreateTableBRC(BRC.length);

           if (tabb_BRC != null) {
             for(int i=0; i<BRC.length; i++){
                 tabb_BRC.taa.setValueAt("false",i, 0);
                 tabb_BRC.taa.setValueAt((BRC[i].EXPR2.trim()),i, 1);
                 tabb_BRC.taa.setValueAt((BRC[i].EXPR3.trim()),i, 2);
                 // EXPR4 of 0 marks a debit entry; any other value is shown as credit.
                 if(BRC[i].EXPR4 == 0) tabb_BRC.taa.setValueAt("дебет",i, 3);
                 else tabb_BRC.taa.setValueAt("кредит",i, 3);
                 tabb_BRC.taa.setValueAt((BRC[i].EXPR5.trim()),i, 4);
                 tabb_BRC.taa.setValueAt((BRC[i].EXPR6.trim()),i, 5);
             }
             // Selecting row 0 assumes at least one row; BRC is never empty here because an empty
             // file returned earlier.
             tabb_BRC.taa.setRowSelectionInterval(0,0);
           }
        } else {
           CreateTableBRC(0);
        }

        MFrame.validate();
     }

 // article data for a document; with mode true only the account index is returned
     protected static String[] getArtData2(DocumentV DV, boolean mode) {
         String[] ret = new String[4];
         ret[0] = new String("");
         ret[1] = new String("");
         ret[2] = new String("");
         ret[3] = new String("");
         for(int i = 0; i < UTT.UI.A.length; i++) {
            // Matches the document account only against accounts in currency 980 whose Sub equals
            // the document MFO.
            if(DV.Cli.Acc.equals(UTT.UI.A[i].Acc.Acc) && "980".equals(UTT.UI.A[i].Acc.Val)
                 && UTT.UI.A[i].Acc.Sub.equals(DV.Cli.Mfo)) {
               if(mode == true) {
                  ret[0] = String.valueOf(i);
                  return ret;
               }
               else {
                  // numArt tells getArticleDatas which account to use and is reset to -1 right
                  // after, so other callers see no account.
                  numArt = i;
                  ret = getArticleDatas(DV);
                  numArt = -1;
                  return ret;
               }
            }
         }
         if(mode == true) {
            // With no matching account the currently selected account index is returned.
            ret[0] = String.valueOf(UTT.SelectedAccount);
         }
         else ret = getArticleDatas(DV);
         return ret;
     }



     protected void MyEvent() {
           CHObjectAct(rbValAll,1);
           CHObjectAct(rbVal,2);



            CHObject(tfFindKorr,4); // Find correspondence
            CHObject(tfFindBank,5); // Find Bank
            CHObject(tfFindValuta,1); // find valuta
            CHObject(tfFindNazn,2); // find d_purpose
            CHObject(tfFindShablon,3); // find shablon

             // buttons 'Find'
            CHObjectAct(btFindNextKorr,3); // Korr
            CHObjectAct(btFindNextBank,4); // Bank
            CHObjectAct(btFindNextNazn,5); // D_purpose
            CHObjectAct(btFindNextShablon,6); // Shablon
            CHObjectAct(btFindNextValuta,7); // Valuta

          CHObjectAct(btCreateNewBudget,8); // F create budget


    }
    // return true for a debit entry whose period contains the current date
    protected static boolean BRCdate(int i) {
      try {
          Calendar cal_now = new GregorianCalendar();
          Calendar cal_old = new GregorianCalendar();
          Calendar cal_fut = new GregorianCalendar();
          int da=0;
          int mo=0;
          int ye=0;

        // Only debit entries (EXPR4 equal to 0) can be editable.
        if(BRC[i].EXPR4 != 0.0) return false;

        // Calendar months are zero-based, so these defaults are 1 February 2000 and 1 February
        // 2040; an empty date leaves that side of the period open.
        if(BRC[i].EXPR5.length() == 0) cal_old.set(2000, 1, 1);
        else {
           // Parses the dd/MM/yyyy text built in GetBRCDict; day at 0-2, month at 3-5, year at
           // 6-10.
           da = Integer.parseInt(BRC[i].EXPR5.substring(0,2)); // day
           mo = Integer.parseInt(BRC[i].EXPR5.substring(3,5)); // month
           ye = Integer.parseInt(BRC[i].EXPR5.substring(6,10)); // year
           // The month is lowered by one for the zero-based Calendar month; the time of day is
           // kept from the moment of creation.
           cal_old.set(ye, mo-1, da);
        }

        if(BRC[i].EXPR6.length() == 0) cal_fut.set(2040, 1, 1);
        else {
           da = Integer.parseInt(BRC[i].EXPR6.substring(0,2)); // day
           mo = Integer.parseInt(BRC[i].EXPR6.substring(3,5)); // month
           ye = Integer.parseInt(BRC[i].EXPR6.substring(6,10)); // year
           cal_fut.set(ye, mo-1, da);
        }

        // equals compares milliseconds too, so these checks rarely hold; the range check below
        // does the real work.
        if( cal_now.equals(cal_old)) return true; // editable
        if( cal_now.equals(cal_fut)) return true; // editable

        if( cal_now.after(cal_old) && cal_now.before(cal_fut))
              return true; // editable

     }
     catch(Exception e) {
     }
     // Malformed dates or an index outside BRC are swallowed and count as not editable.
     return false;
  }


    // if not exit creates it else recreate
    protected void CreateTableBudget(int len) {
        // The budget table is built only online, while loading, and for users with budgets
        // enabled.
        if(UTT.offline || UTT.is_loading == false) return;
        if(UserInfo.Budg == false) return;
        if(tabb_Budget != null) { // check a necessity recreate
            // A table with the same row count is kept as is, so its data and sizes survive.
            if(tabb_Budget.ln == len) return;
        }
        int i = BudgetTable.getComponentCount(); // create
        if(i != 0) {
            // The panel holds at most the one table, so removing index 0 drops the old one before
            // the new one is added.
            BudgetTable.remove(0);
        }
        CNames = new String[5];
        CNames[0] = "*";
        CNames[1] = "З";
        CNames[2] = "По";
        CNames[3] = "Твердження";
        CNames[4] = "Статус";
        tabb_Budget = new TableNK("",xx,yy,CNames,len,15);
        BudgetTable.add(tabb_Budget,BorderLayout.NORTH);
        validate();
    }




    private void CreateTableBRC(int len) {
        // Unlike the other tables, MyCFGK.isBRC lets the schema table be built even offline or
        // when not loading.
        if((UTT.offline || UTT.is_loading == false) && !MyCFGK.isBRC) return;

        int i = BRCPanTable.getComponentCount();
        if(i != 0) BRCPanTable.remove(0);
        CNames = new String[6];
        CNames[0] = "*";
        CNames[1] = " Код ".toUpperCase().trim();
        CNames[2] = "Назва";
        CNames[3] = " Тип ";
        CNames[3] = CNames[3].trim().toUpperCase();
        CNames[4] = "З";
        CNames[5] = "По";
        tabb_BRC = new TableNK("",xx,yy,CNames,len,9); // different
        BRCPanTable.add(tabb_BRC,BorderLayout.NORTH );
        validate();
    }


   // if not exit creates it else recreate
    private void CreateTableVal(int len) {
        if(UTT.is_loading == false) return;

        if(tabb_valcurs != null) { // check a necessity recreate
            if(tabb_valcurs.ln == len) return;
            // Column sizes are stored before the old table is replaced so the new one can reuse
            // them.
            tabb_valcurs.saveTableSize(tabb_valcurs.taa);

        }
        int i = ValutPanTable.getComponentCount();
        if(i != 0) {
            ValutPanTable.remove(0);
        }
        CNames = new String[8];
        CNames[0] = "*";
        CNames[1] = " Код ".toUpperCase().trim();
        CNames[2] = "БАЗА";
        CNames[3] =  "Дата".toUpperCase();
        CNames[4] =  "НБУ";
        CNames[5] =  "БАНК (КУПІВЛЯ)";
        CNames[6] =  "БАНК (ПРОДАЖ)";
        CNames[7] = "";
        tabb_valcurs = new TableNK("tabb_valcurs",xx,yy, CNames, len, 8); // different
        ValutPanTable.add(tabb_valcurs, BorderLayout.NORTH);
         validate();
    }


}
