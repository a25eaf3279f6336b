package com.dorrono.clientbank.ui;

import Vega.Budget;
import Vega.Client;
import Vega.DocumentV;
import Vega.UserInfo;
import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel of reference dictionaries: correspondents, banks, payment purposes, templates and currency
 * rates, each shown in its own table and saved to fixed-width files.
 */
public class SpravPanK extends JPanel {

  private JFrame MFrame = null;
 
  protected TableNK tabb_cor = null;
  protected Client[] CorList = null;
  
  protected TableNK tabb_bank = null;
    
  protected TableNK tabb_nazn = null;
  
  protected String nameShabDicPath= "";
  
  protected TableNK tabb_shab = null;
  
  protected static Shablon[] ShablonList = null;
  
  protected TableNK tabb_valcurs = null;
    
  private String[] CNames = null;
      
  
  private JPanel CorPanTable = new JPanel(); 
      
  private JPanel BankPanTable = new JPanel();
         
  private JPanel NaznPanTable = new JPanel();
  
  private JPanel ShabPanTable = new JPanel();
  
  protected static Date dtForViewDoc = new Date();
  protected static Budget[] BudgetsForViewDocs = null;
  protected static JButton btGetBudgetsForViewDocs = new JButton("");
  
  
  protected int xx=1024;
  protected int yy=768;
  
  private String StrstNaznPaySm = "Призначення платежу";
   
  
  
  
    /**
     * Rebuilds the correspondent table only while loading. An unchanged row count keeps the
     * current table; otherwise the column sizes are saved before it is replaced.
     */
    protected void CreateTableCor(int len){
    
      if(!UTT.is_loading) return;
      
      //Save size if we create new Table
      if(tabb_cor!=null){
        if(tabb_cor.ln==len)  return;
        tabb_cor.saveTableSize(tabb_cor.taa);
      }
      
      int i = CorPanTable.getComponentCount();
      // The panel holds at most one table, so removing child 0 drops the old one.
      if(i!=0){
        CorPanTable.remove(0);       
      }
             
      CNames = new String[8];
      CNames[0] = "*";
      CNames[1] = "Рахунок";
      CNames[2] = "Підприємство";
      CNames[3] = "Код ЄДРПОУ";
      CNames[4] = "МФО";
      CNames[5] = "Банк";
      CNames[6] = "IBAN";
      CNames[7] = "";
      
      tabb_cor = new TableNK("tabb_cor", xx, yy, CNames, len, 4);
             
      CorPanTable.add(tabb_cor,"North");
      this.validate();
      
    
    }  
    
    /**
     * Unlike the correspondent and template tables, the old bank table's sizes are not saved
     * before it is replaced.
     */
    private void CreateTableBank(int len){
   
      if(!UTT.is_loading) return;
      if(tabb_bank!=null){ if(tabb_bank.ln==len) return; }
      int i = BankPanTable.getComponentCount();
      if(i!=0){
        BankPanTable.remove(0);
      }
      CNames = new String[4];
      CNames[0] = "*";
      CNames[1] = "МФО";
      CNames[2] = "Назва";
      CNames[3] = "";
     
      tabb_bank = new TableNK("tabb_bank", xx, yy, CNames, len, 5);
      BankPanTable.add(tabb_bank);
      
      
      this.validate();
    
    }  
    
    protected void CreateTableNazn(int len){
    
      if(!UTT.is_loading) return;
      if(tabb_nazn!=null) if(tabb_nazn.ln==len) return;
    
      int i = NaznPanTable.getComponentCount();
      if(i!=0){
        NaznPanTable.remove(0);
      }
      CNames = new String[3];
      CNames[0] = "*";
      CNames[1] = "Призначення платежу";
      CNames[2] = "";
             
      tabb_nazn = new TableNK("", xx, yy, CNames, len, 6);
      NaznPanTable.add(tabb_nazn,"North");
      this.validate();
    
    } 
    
    protected void CreateTableShablon(int len){
      if(!UTT.is_loading) return;
      
      //Save size if we create new Table
      if(tabb_shab!=null){
        if(tabb_shab.ln==len) return;
        tabb_shab.saveTableSize(tabb_shab.taa);
      }
      
      int i = ShabPanTable.getComponentCount();
      if(i!=0){
        ShabPanTable.remove(0);
      }
      CNames = new String[8];
      CNames[0] = "*";
      CNames[1] = "Назва";
      CNames[2] = "Рахунок";
      CNames[3] = "МФО";
      CNames[4] = "Підприємство";
      CNames[5] = "Код ЄДРПОУ";
      CNames[6] = StrstNaznPaySm;
      CNames[7] = "";
     
      tabb_shab = new TableNK("tabb_shab",xx , yy, CNames, len, 7);
      
      ShabPanTable.add(tabb_shab,"North");
      
      
      
      this.validate();
      
      
    }  
    
    
    
    /**
     * Rebuilds the template list from the user's templates, filling each bank name by MFO, and
     * saves it without dialogs. An empty or missing source leaves the previous list and file
     * unchanged.
     */
    protected void updateShabDct(String WorkingDirectory){
      if(UTT.UI.TL!=null){
        if(!UTT.UI.TL.TemplItemUser.isEmpty()){
          ShablonList = new Shablon[UTT.UI.TL.TemplItemUser.size()];
          for(int i=0;i<ShablonList.length;i++)
          {
            ShablonList[i] = new Shablon(UTT.UI.TL.TemplItemUser.get(i));
            ShablonList[i].Bank = findBankName(ShablonList[i].Mfo, ""); 
          }
          SaveShablonDct(false);
        }
      }
    }
    
    /**
     * Writes the template dictionary as 366-byte records with no separator: account 19, MFO 6,
     * name 38, code 14, bank 40, purpose 160, template name 60, IBAN 29. The field order differs
     * from cor.dct.
     */
    protected boolean SaveShablonDct(boolean viewMess){
      if(ShablonList==null) return false;
    
       //Move old file to Arc directory
      File shabDct=new File(nameShabDicPath);
      if(shabDct.exists()){
        File arcDirectory=new File(UTT.WorkingDirectory+UTT.sep+"Dic"+ UTT.sep + "Arc");
        if(!arcDirectory.exists()){
          boolean result=arcDirectory.mkdir();
          if(!result){
            client_r.wLog.Write("client_r|SaveShablonDct(...): Can not create directory " +arcDirectory.getAbsolutePath());
          }else{
            if(arcDirectory.list().length>0) UTT.delFileFromDir(shabDct.getName(), arcDirectory);
            shabDct.renameTo(new File(arcDirectory, shabDct.getName()));
          }
        }else{
          if(arcDirectory.list().length>0) UTT.delFileFromDir(shabDct.getName(), arcDirectory);
          shabDct.renameTo(new File(arcDirectory, shabDct.getName()));
        }
      }    
      
      
      RandomAccessFile outs = null;
      
      try{
        outs = new RandomAccessFile(nameShabDicPath, "rw");
        for(int vv=0;vv<ShablonList.length;vv++){
          Shablon SH = ShablonList[vv];  
          
          String st = UTT.AllignToMax(SH.Acc, 19, ' ')+ UTT.AllignToMax(SH.Mfo, 6, ' ')+
          UTT.AllignToMax(SH.Name, 38, ' ')+ UTT.AllignToMax(SH.Okpo, 14, ' ')+
          UTT.AllignToMax(SH.Bank, 40, ' ')+ UTT.AllignToMax(SH.Nazn, 160, ' ')+
          UTT.AllignToMax(SH.N_shablon, 60, ' ')+UTT.AllignToMax(SH.Iban, 29, ' ');
          int l = st.length();
          byte[] bst = new byte[l];
          UTT.UNICODEtoASCII(st,bst);
          // A failed write stops at the first bad record and returns false. A dialog is shown only
          // when viewMess is set.
          try{outs.write(bst,0, l);}catch(Exception e){if(viewMess) JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл shab.dct", " Повідомлення ", 0);return false;}
        
        }
        return true;
      }
      catch(Exception e){
        if(viewMess)JOptionPane.showMessageDialog(MFrame, "Помилка створення файла shab.dct", " Повідомлення ", 0);
        return false;
      }
      finally{
        try{ if(outs!=null) outs.close(); }catch(Exception e){}
      }
    }
    
    
    /**
     * Writes cor.dct as fixed 150-byte records: index 4 + account 19 + MFO 6 + code 14 + name 38 +
     * bank 40 + IBAN 29 = 150, with no separator between records.
     */
    protected boolean SaveCorDct(String CorDctFile, WriteLogFile wLog){
      if(CorList==null || CorList.length==0) return false;
      wLog.Write("SaveCorDct CorList len="+CorList.length);
      
      // The old file must be removed first; if that fails nothing is written and false is
      // returned.
      if(!UTT.delFile(CorDctFile)) {
        wLog.Write("SaveCorDct error del"+CorDctFile);
        JOptionPane.showMessageDialog(MFrame, "Помилка створення файла cor.dct", " Повідомлення ", 2);
        return false;
      }
      
        
     BufferedOutputStream outs = null;
     try{
       outs = new BufferedOutputStream(new FileOutputStream(CorDctFile, false));
       
       StringBuffer SB=new StringBuffer();
       
       // One 150-byte buffer is reused for every record, and exactly 150 bytes are written each
       // time, so the field widths above must keep summing to 150.
       byte[] bst = new byte[150];
       
       for(int i=0;i<CorList.length;i++){
         
         Client CL=CorList[i];
         
         // The record number is the position in CorList, starting at 0.
         SB.append(UTT.AllignToMaxLeft(String.valueOf(i), 4, ' '));
         SB.append(UTT.AllignToMax(CL.Acc, 19, ' '));
         SB.append(UTT.AllignToMax(CL.Mfo, 6, ' '));
         SB.append(UTT.AllignToMax(CL.Okpo, 14, ' '));
         SB.append(UTT.AllignToMax(CL.Name, 38, ' '));
         SB.append(UTT.AllignToMax(CL.Bank, 40, ' '));
         SB.append(UTT.AllignToMax(CL.Iban, 29, ' '));
          
         UTT.UNICODEtoASCII(SB.toString(), bst);
         outs.write(bst,0, 150);
         
         // The buffer is cleared so the next record starts at offset 0 instead of being appended
         // to the previous one.
         SB.delete(0,SB.length());
         outs.flush();
       }
       
       
     }catch(Exception e){
          wLog.Write("SaveCorDct2 e="+e);
          JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл cor.dct", " Повідомлення ", 2);
      }
      
      try{
        outs.close();
        return true;
      }
      catch(Exception e){ wLog.Write("SaveCorDct3 e="+e);
        return false;
      }
      
    }
    
    
    
    
    ////////////////////////////////////////////////////////////////////////////////////////
    
    protected void ValPan_btSaveAsFile(JFrame MFrame, WriteLogFile wLog){
    
      
      int mass = tabb_valcurs.taa.getRowCount();
      
      if(mass==0) return;
      
      JFileChooser fdial = new JFileChooser();
      
      fdial.setDialogTitle("Експорт довідника курсів валют у каталог:   "+ (new File(MyCFGK.WorkingDirectory+File.separator+"Save")).getAbsolutePath().toUpperCase());
      fdial.setDialogType(JFileChooser.SAVE_DIALOG);
      fdial.setCurrentDirectory(new File(MyCFGK.WorkingDirectory + File.separator + "Save"));
      fdial.setSelectedFile(new File(UTT.Date(new Date(), "")+ "_val.txt"));
      
      int result; 
      String FileName;
      result = fdial.showSaveDialog(MFrame);
      if (result  != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION){  
        FileName = fdial .getSelectedFile().getPath();
        
        if(chkFile(FileName, true, MFrame) )return;
        
      }else return;
    
                
      ////////////////////////////////////
      //Main Code
      ////////////////////////////////////
    
      RandomAccessFile out=null;
      
      try{
        out  = new RandomAccessFile(FileName, "rw");
        String _st = UTT.AllignToMaxLeft("Довідник валют".toUpperCase()+"." , 40, ' ')+
        UTT.AllignToMax("", 50, ' ');
        
        // hed is sized from the 90-character title (40 + 50) and reused for the dash line and the
        // column header (15 + 37 + 18 + 20 = 90). Those lines must stay 90 characters long.
        byte[] hed = new byte[_st.length()];
        UTT.UNICODEtoASCII(_st, hed);
        out.write(hed);
        out.writeByte(13);out.writeByte(10);
        String slen = UTT.AllignToMax("",90 , '-');
        UTT.UNICODEtoASCII(slen, hed);
        out.write(hed);
        out.writeByte(13);out.writeByte(10);
        _st = UTT.AllignToMax("Код валюти" ,  15, ' ')+
        UTT.AllignToMax("Назва валюти" ,  37, ' ')+ 
        UTT.AllignToMax("Дата"  ,         18, ' ')+
        UTT.AllignToMax("Офіційний курс" ,20, ' ');
        UTT.UNICODEtoASCII(_st, hed);
        out.write(hed);
        out.writeByte(13);out.writeByte(10);
        
        UTT.UNICODEtoASCII(slen, hed);
        out.write(hed);
        out.writeByte(13);out.writeByte(10);

        for(int i=0;i<tabb_valcurs.taa.getRowCount();i++){
          String val = tabb_valcurs.taa.getValueAt(i, 1).toString().trim();
          // Column 1 holds the code, a space, then the rest. A short code gets one leading zero:
          // "40" becomes "040". A value without a space throws here and ends the export.
          String val1 = val.substring(0, val.indexOf(" "));
          if(val1.length()<3)val1="0"+val1;
          val= UTT.AllignToMax(" " +val1+val.substring(val.indexOf(" ")+1) , 14, ' ');
          String stt = val+
          UTT.AllignToMax(tabb_valcurs.taa.getValueAt(i, 2).toString(),  37, ' ')   +
          UTT.AllignToMax(tabb_valcurs.taa.getValueAt(i, 3).toString(),  17, ' ').replace('.', '-')+
          " "+tabb_valcurs.taa.getValueAt(i, 4).toString();
                        
          int leng = stt.length();
          byte[] bs = new byte[leng];
          UTT.UNICODEtoASCII(stt, bs);
          out.write(bs);
          out.writeByte(13);
          out.writeByte(10);
          
        }
        
        // The closing dash line has no CRLF after it.
        UTT.UNICODEtoASCII(slen, hed);
        out.write(hed);
        out.close();
        // out is cleared after close so the finally block does not close it again.
        out=null;
        
        UTT.openF(FileName, wLog, MFrame, true);
        
      }catch(Exception e){
        wLog.Write("ValSave e="+e);
        JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл "+FileName, " Повідомлення ", 2);
      }catch(Error er1){
        wLog.Write("ValSave er1="+er1);
        JOptionPane.showMessageDialog(MFrame, "Немає вільної пам'яті.\nПерезапустіть програму.", " Повідомлення ", 0);
      }finally{
        try{ if(out!=null)out.close();}catch(Exception e){}
      }
      
    }
    
    /**
     * Returns true when the caller must abort: the user declined to overwrite, or the existing
     * file could not be deleted. With mode false, an existing file is deleted without asking.
     */
    protected boolean chkFile(String FileName, boolean mode, JFrame MFrame){
      File fout = new File(FileName);
      if(fout.exists()){
      
        if(mode==true){ //Ask whether to overwrite
          Object[] options = {"Так", "Ні"};
          int reply = JOptionPane.showOptionDialog(MFrame,"Такий файл вже існує: "+FileName+"\n"+ "Перезаписати?",
          "Попередження", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,options[0]);
          if(reply==JOptionPane.NO_OPTION || reply==JOptionPane.CLOSED_OPTION)
            return true;
        }
        if(!fout.delete()){
          JOptionPane.showMessageDialog(MFrame, "Помилка видалення файлу "+FileName, " Повідомлення ", 2);
          return true;
        }
      } 
      return false;
      }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    
    protected boolean SaveBankDct(String BankDctFile){
    
    if(UserInfo.BankList==null) return false;  
    
    if(!UTT.delFile(BankDctFile)) return false;
        
     BufferedOutputStream outs = null;
     
     try{
       outs = new BufferedOutputStream(new FileOutputStream(BankDctFile, false));
       for(int i=0; i<UserInfo.BankList.length;i++){
        
           byte[] b = new byte[6];
           UTT.UNICODEtoASCII(UTT.AllignToMax(UserInfo.BankList[i][0], 6, ' '),b);
           outs.write(b,0, 6);
           b = new byte[40];
           UTT.UNICODEtoASCII(UTT.AllignToMax(UserInfo.BankList[i][1], 40, ' '),b);
           outs.write(b,0, 40);
          
          
        }
        outs.flush();
        outs.close();
      
      }catch(Exception e){ 
        JOptionPane.showMessageDialog(MFrame, "Помилка запису в файл bank.dct", " Повідомлення ", 0);
        return false;
      }
      return true;    
    
    }
    
    
    
    
    
    /**
     * Returns name, limit, sum and sumC of the document's budget article. All four start empty;
     * when the article is not found, only the name is set to the "not found" text.
     */
    protected static String[] getArticleDatas(DocumentV DV){
    
      String[] ret = new String[4];
      ret[0]=new String(""); //getArticleName
      ret[1]=new String(""); //getArticleLimit
      ret[2]=new String(""); //getArticleSum
      ret[3]=new String(""); //getArticleSumC
      
      try{
        // Article -1 means no article, so four empty strings are returned.
        if(DV.Article==-1) return ret;
        
        dtForViewDoc = new Date();
        if(DV.PDate.D>4) dtForViewDoc = DV.PDate.toDate();
        
        // doClick runs the button's listeners on the calling thread, so BudgetsForViewDocs is
        // filled for dtForViewDoc before it is read below.
        btGetBudgetsForViewDocs.doClick();
        if(BudgetsForViewDocs==null){
          ret[0]="стаття не знайдена";
          return ret;
        }
        
        for(int i=0; i<BudgetsForViewDocs.length; i++){
          Budget bdt = BudgetsForViewDocs[i];
          long bDb=bdt.Db.toDate().getTime();
          // 86399000 ms is 23:59:59, so a document dated on the budget's last day still falls
          // inside it.
          long bDe=bdt.De.toDate().getTime()+ 86399000L;
          long dt=dtForViewDoc.getTime();
          if(bDb<=dt && bDe>=dt){
                  
              if(bdt.L==null) continue; //Budget has no articles
              
              int ln = bdt.L.length;
              for(int k=0;k<ln;k++){    
              
                 // The first matching article in the first budget whose period covers the date
                 // wins.
                 if(DV.Article == bdt.L[k].Num) { 
                   ret[0] = bdt.L[k].Name;
                   ret[1] = bdt.L[k].getLimit();
                   ret[2] = bdt.L[k].getSum();
                   ret[3] = bdt.L[k].getSumC();
                   return ret;
                 }
              } 
          
          }
        }
        
      }catch(Exception e){}
      
      ret[0]="стаття не знайдена";
      return ret;
   
   }
    
    
    
    
}
