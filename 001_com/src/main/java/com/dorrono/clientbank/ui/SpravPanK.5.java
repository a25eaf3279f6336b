package com.dorrono.clientbank.ui;

import Vega.Budget;
import Vega.BudgetHist;
import Vega.UserInfo;
import Vega.ValCurs;
import com.dorrono.clientbank.utilx_ru.ExcellRW;
import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.XLSFile;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

public class SpravPanK extends JPanel { 

  private JFrame MFrame=null;

  protected TableNK tabb_cor=null;
  //таблица банков
  protected TableNK tabb_bank=null;
  //таб_назн_пл
  protected TableNK tabb_nazn=null;
  //таб_шаб
  protected TableNK tabb_shab=null;
  //списокШаблонов
  protected static Shablon[] ShablonList=null;
  protected ValCurs vc_buf[]=null;
  //номер выбранной строки в таблице курсов
  protected int numInVc=0;  

  //таблица курсов валют
  protected TableNK tabb_valcurs=null;

  //индексы курсов, найденных при фильтрации
  protected int findmas_Valuta_vc[]=null;
  //кнопка фильтра валют
  protected JButton btFindValuta=null;
  //в списке есть банковские курсы
  protected static boolean banksCursPresent=false;
  //минимальная версия для банковских курсов
  protected static int Version=295;

  protected TableNK tabb_BRC=null;
  //списокБюджетов
  protected Budget BudgetsInCash[]=null;
  protected static Budget[] BudgetsForViewDocs=null;
  //таб_Бюджет
  protected TableNK tabb_Budget=null;
  //история изменений бюджета
  protected BudgetHist[] BudgetHistory=null;
  //ДЛЯ РЕДАКТИРОВАНИЯ БЮДЖЕТА
  protected EditBudgetDialog EBD=null;

  //размер экрана
  protected int xx=1024;
  protected int yy=768;


  //вкладки справочников
  protected JTabbedPane tpSprav=null;


  private CardLayout card=new CardLayout();
  private JPanel pvCard=new JPanel(card);


  //установка размеров под разрешение экрана
  protected void setMySize2(int rx,int ry)
   { xx=rx; yy=ry;
     // Each table gets the new resolution before resizing itself; tables not yet created are
     // skipped.
     if (tabb_cor!=null)
       { tabb_cor.xx=rx;
         tabb_cor.yy=ry;
         tabb_cor.setMySize();
       }

     if (tabb_bank!=null)
       { tabb_bank.xx=rx;
         tabb_bank.yy=ry;
         tabb_bank.setMySize();
       }
     if (tabb_nazn!=null)
       { tabb_nazn.xx=rx;
         tabb_nazn.yy=ry;
         tabb_nazn.setMySize();
       }
     if (tabb_shab!=null)
       { tabb_shab.xx=rx;
         tabb_shab.yy=ry;
         tabb_shab.setMySize();
       }
     if (tabb_valcurs!=null)
       { tabb_valcurs.xx=rx;
         tabb_valcurs.yy=ry;
         tabb_valcurs.setMySize();
       }
    if (tabb_Budget!=null)
     { tabb_Budget.xx=rx;
       tabb_Budget.yy=ry;
       tabb_Budget.setMySize();
     }
    if (tabb_BRC!=null)
     { tabb_BRC.xx=rx;
       tabb_BRC.yy=ry;
       tabb_BRC.setMySize();
     }

     setMySize();
   }

  //есть ли в списке курсы банка (покупка/продажа)
  static protected void SetBanksCursPresent(ValCurs VC[])
   { banksCursPresent=false;
     // Bank buy and sell rates are only considered when the user info version is at least Version;
     // below it the flag stays false.
     if (VC==null || UserInfo.Version<Version) return;
     for (int i=0;i<VC.length;i++)
       if (!".".equalsIgnoreCase(VC[i].Curs1) ||
           !".".equalsIgnoreCase(VC[i].Curs2))
         { banksCursPresent=true;
           return;
         }
   }


  private void setMySize()
   {
    btFindValuta.setText(" Фільтрувати ");   //  @jve:decl-index=0:
    // Exact sizes are tested before ranges, so 1280x800 gets its own size and is not caught by the
    // wider checks below.
    if (xx==1280 && yy==800)
      {
        tpSprav.setPreferredSize(new Dimension(1260, 620));  //  @jve:decl-index=0:
      }
    else
     if (xx==1440 && yy==900)
      {
        tpSprav.setPreferredSize(new Dimension(1420,730));  //  @jve:decl-index=0:
      }
    else
    if (xx==1600 && yy==900)
     {
       tpSprav.setPreferredSize(new Dimension(1580,730));  //  @jve:decl-index=0:
     }
    else
     if (xx==1920 && yy==1080)
      {
        tpSprav.setPreferredSize(new Dimension(1905,910));  //  @jve:decl-index=0:
      }
    else
    if (xx>=1366 && yy==768)
      {
        tpSprav.setPreferredSize(new Dimension(1345,590));  //  @jve:decl-index=0:
      }
    else
    if (xx>=1280 && yy>=1024)
     {
       tpSprav.setPreferredSize(new Dimension(1260, 855));  //  @jve:decl-index=0:
     }
    else
    if (xx>=1024 && xx<1280 && yy>=720 && yy!=800)
     {
       tpSprav.setPreferredSize(new Dimension(1005, 585));  //  @jve:decl-index=0:
     }
    else
    if (xx>=800 && xx<1024 && yy>=600  && yy<720)
     {
       tpSprav.setPreferredSize(new Dimension(780, 455));  //  @jve:decl-index=0:
     }
   }


  //заполнение таблицы курсов валют
  protected void SpravPan_PutTable(int len,boolean mode,ValCurs vc1[])
   {
     if (vc1==null)
        vc1=UTT.UI.vc;
     else
       UTT.UI.vc=vc1;
     // With no currency names or rates the table is built empty, so len is ignored and no row is
     // selected.
     if (UTT.UI.vn==null || UTT.UI.vc==null)
       { CreateTableVal(0); }
     else
       { CreateTableVal(len);
         for (int i=0; i<len; i++)
           for (int k=0;k<UTT.UI.vn.length;k++)
             { int ind=i;
               // In filter mode i indexes findmas_Valuta_vc, which must hold at least len valid
               // rate indices.
               if (mode) ind=findmas_Valuta_vc[i];
               // Rates and names are matched by digital code; a rate with no matching name leaves
               // its row unfilled.
               if (UTT.UI.vc[ind].dCod==UTT.UI.vn[k].dCod)
                 {
                   tabb_valcurs.taa.setValueAt("false",i,0);
                   tabb_valcurs.taa.setValueAt(UTT.AllignToMaxLeft(
                   String.valueOf(UTT.UI.vn[k].dCod),5,' ')+
                   UTT.AllignToMaxLeft(UTT.UI.vn[k].cCod,5,' '),i,1);
                   tabb_valcurs.taa.setValueAt(" "+(UTT.AllignToMaxLeft(UTT.UI.vc[ind].Base,8,' ')+
                                    " "+UTT.AllignToMax(UTT.UI.vn[k].Name,34,' ')).trim(),i,2);

                   tabb_valcurs.taa.setValueAt(" "+UTT.UI.vc[ind].Curs,i,4);
                   //исходный номер строки
                   tabb_valcurs.taa.setValueAt(String.valueOf(i),i,7);
                   // With bank rates present, column 3 shows date and time, and columns 5 and 6
                   // hold buy and sell rates unless they are ".".
                   if (banksCursPresent)
                    { tabb_valcurs.taa.setValueAt(" "+UTT.Date(UTT.UI.vc[ind].Dt,"/")+
                                                  " "+UTT.Time(UTT.UI.vc[ind].Tm.toDate()),i,3);
                     if (!".".equals(UTT.UI.vc[ind].Curs1))
                       tabb_valcurs.taa.setValueAt(" "+UTT.UI.vc[ind].Curs1,i,5);
                     if (!".".equals(UTT.UI.vc[ind].Curs2))
                       tabb_valcurs.taa.setValueAt(" "+UTT.UI.vc[ind].Curs2,i,6);
                    }
                   else
                    //дата
                    tabb_valcurs.taa.setValueAt(UTT.AllignToMaxLeft(UTT.Date(UTT.UI.vc[ind].Dt,"/"),11,' '),i,3);
                   break;
                 }
             }
         // Selecting row 0 assumes len is at least 1; an empty list would make this call fail.
         tabb_valcurs.taa.setRowSelectionInterval(0,0);
       }
     tabb_valcurs.updateUI();
     tabb_valcurs.validate();
     tabb_valcurs.repaint();
   }

  protected void setEnableTab(String name,boolean mode)
   {
     for (int i=0; i<tpSprav.getTabCount(); i++)
      if (tpSprav.getTitleAt(i).equals(name))
        tpSprav.setEnabledAt(i,mode);
   }



  //поиск при вводе в поле
  private void CHObject(JComponent JObj,final int mode)
   { JObj.addKeyListener(new KeyAdapter()
      {
        public void keyReleased(KeyEvent e)
         { //еслиентер, то
           // Key code 10 is Enter, which does not rerun the search.
           if (e.getKeyCode()==10) return;
           switch (mode)
            { case 1 : findValuta(true);break;
              case 2 : findNazn(true);break;
              case 3 : findShablon(true);break;
              case 4 : findKorr(true);break;
              case 5 : findBank(true);break;
            }
         }
      });
   }


  private void func1()
   {card.show(pvCard, "1");
    // Card 1 restores the full rate list from vc_buf and reselects the row saved when card 2 was
    // opened.
    UTT.UI.vc=vc_buf;
    //список курсов не загружен
    if (UTT.UI.vc==null) return;
    SpravPan_PutTable(UTT.UI.vc.length,false,null);
    tabb_valcurs.taa.setRowSelectionInterval(numInVc,numInVc);
   }

  private void func2()
   {
     // With no selected row, row 0 is saved so card 1 has a valid row to restore.
     numInVc=tabb_valcurs.taa.getSelectedRow();
     if (numInVc==-1) numInVc=0;
     card.show(pvCard, "2");
   }

  /**
   * Modes 1 and 2 need a JRadioButton and switch cards; every other mode needs a JButton and is
   * handled by f.
   */
  private void CHObjectAct(JComponent JObj,final int mode)
   { if (mode==1 || mode==2)
      { JRadioButton JB=((JRadioButton)JObj);
        JB.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent event)
            { switch (mode)
               { case 1: func1();break;
                 case 2: func2();break;
               }
            }
          });
       }
     else
      { JButton JB=((JButton)JObj);
        JB.addActionListener(new ActionListener()
         {
           public void actionPerformed(ActionEvent event)
            { f(mode); }
          });
      }
   }


  //демонстрационный шаблон
  protected void addDemoSh()
   {
     // The sample template is added only in the demo version and only when no templates exist, and
     // it is saved at once.
     if (UTT.demoVer())
       {
         if (ShablonList==null)
          {
            Shablon shab=new Shablon();
              shab.Acc="26002004538002";
              shab.Mfo="380764";
              shab.Name="ТОВ \"РОЗЕТКА\"";
              shab.Bank="АКБ \"НАДРА\", М.КИЇВ";
              shab.Okpo="34047188";
              shab.Nazn="Оплата за товар...";
              shab.N_shablon="Розетка, Интернет-магазин";
              ShablonList=new Shablon[1];
              ShablonList[0]=shab;
              SaveShablonDct(false);
          }
       }
   }

  protected void clearData(boolean cleanVal)
   {
     BudgetsInCash=null;
     BudgetsForViewDocs=null;
     BudgetHistory=null;

     // Currency names and rates are shared through UTT.UI, so they are cleared only on request;
     // budget data is always cleared.
     if (cleanVal && UTT.UI!=null)
      {
        UTT.UI.vn=null;
        UTT.UI.vc=vc_buf=null;
      }
   }

  //поиск названия банка по МФО
  protected static String findBankName(String Mfo,String ret0)
   { 

     String bank=ret0;
     // Only 6-character codes starting with '3' or '8' are looked up; any other code returns ret0
     // unchanged. Mfo must not be null.
     if (UserInfo.BankList==null || Mfo.length()!=6 ||
        (Mfo.charAt(0)!='3' && Mfo.charAt(0)!='8')) return(bank);

     // The first match wins; column 0 of BankList holds the code and column 1 the bank name.
     for (int i1=0,n1=UserInfo.BankList.length;i1<n1;i1++)
      if (Mfo.compareTo(UserInfo.BankList[i1][0])==0)
       { bank=UserInfo.BankList[i1][1];
         break;
       }
     return(bank);
   }

  //окно с текстом ошибок
  protected void viewErrRun(String title,String data,ArrayList<String> sb)
   { ViewWinK viewErr=new ViewWinK(MFrame,title,data,sb,MyCFGK.WorkingDirectory);
     viewErr.setLocationRelativeTo(MFrame);
     viewErr.setVisible(true);
   }

   
  //загрузка лимитов бюджета из файла xls
  private void LimitsFromFile()
   {
     // The spreadsheet library must be in place before reading; if it cannot be copied the import
     // stops silently here.
     if (!UTT.copyLib(false,"jxl.jar",client_r.wLog,MFrame,MyCFGK.WorkingDirectory))
       return;

     JFileChooser fdial=new JFileChooser();
     fdial.setCurrentDirectory(new File(MyCFGK.tfImportPath.getText().trim()));
     fdial.setDialogTitle("Імпорт");
     fdial.setSelectedFile(new File("Budget.xls"));
     fdial.setFileFilter(new XLSFile(true));
     fdial.setApproveButtonToolTipText(" Вибрати");
     fdial.setApproveButtonText(" Вибрати");
     int result=fdial.showDialog(MFrame," Вибрати");
     // Any result other than error or cancel is taken as approval, so the selected file is read.
     if (result==JFileChooser.ERROR_OPTION || result==JFileChooser.CANCEL_OPTION) return;

     String fn=fdial.getSelectedFile().getPath();

     try
      { String res;
        StringBuilder SB;
        int i,ii;
        
        // The article list is checked before the file is read, because the comparison below needs
        // at least one budget article.
        if (EBD.BDT==null || EBD.BDT.L==null)
          { JOptionPane.showMessageDialog(MFrame,"Бюджет не має статей !",
                  " Повідомлення ",JOptionPane.WARNING_MESSAGE);
            return;
          }
      
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ExcellRW exlRW=new ExcellRW();
        res=exlRW.read(fn);
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     
        // An empty result from the reader means success; "*" and "!" are its two fixed codes, and
        // any other text is shown as the error itself.
        if (!res.isEmpty())
          { if ("*".equals(res))
             { res="Помилка структури (код 514):\nФайл "+fn; }
            else 
             { if ("!".equals(res))
                { res="Файл не містить записів!"+fn; }
               else 
                { res="Операція завершена неуспішно !\n"+res;}
             }
            JOptionPane.showMessageDialog(MFrame,res,
                 " Повідомлення ",JOptionPane.WARNING_MESSAGE);
            return;
          }
      
        //признак изменения лимитов: 3 - нет, 4 - есть
        UTT.filesSize=3L;
        SB=new StringBuilder();
        i=exlRW.sizes.length;
        //статьи бюджета, которых нет в файле
        int Len=0;
        // First pass: list every budget article whose number is absent from the file; a non-empty
        // list aborts the import without touching any limit.
        for (int i1=0;i1<EBD.BDT.L.length;i1++)
         {
          for (ii=0;ii<i;ii++)
           if (EBD.BDT.L[i1].Num==exlRW.sizes[ii]) break;
           
          if (ii>=i) 
            { if (SB.length()==0)
               { SB.append(" У файлі немає статей, які є у бюджеті. Номери статей:\n  ");
                 res=String.valueOf(EBD.BDT.L[i1].Num);
                 SB.append(res);
                 Len=res.length();
               }
              else
               { res=String.valueOf(EBD.BDT.L[i1].Num);
                 // Numbers are wrapped so a line stays within 55 characters; the 2 counts the ", "
                 // separator. With Len=52 and a 3-digit number, 52+3+2=57 exceeds 55, so a new
                 // line starts and Len becomes 3.
                 if (Len+res.length()+2>55)
                   { Len=res.length();
                     SB.append(",\n  "+res);
                   }
                  else
                   { Len+=res.length()+2;
                     SB.append(", "+res);
                   }
               }
            }
         }
        if (SB.length()>0) SB.append(".\n\n");
        boolean write=true;
        //статьи файла, которых нет в бюджете
        for (i=0;i<exlRW.sizes.length;i++)
         if (exlRW.sizes[i]!=0)
          { for (ii=0;ii<EBD.BDT.L.length;ii++)
             if (EBD.BDT.L[ii].Num==exlRW.sizes[i]) break;

            // The inner loop ran to the end without a break, which means no budget article has
            // this number.
            if (ii>=EBD.BDT.L.length) 
             { if (write) 
                { write=false;
                  SB.append(" У бюджеті немає статей, які є у файлі. Номери статей:\n  ");
                  res=String.valueOf(exlRW.sizes[i]);
                  SB.append(res);
                  Len=res.length();
                }
               else
                { res=String.valueOf(exlRW.sizes[i]);
                  if (Len+res.length()+2>55)
                   { Len=res.length();
                     SB.append(",\n  "+res);
                   }
                  else
                   { Len+=res.length()+2;
                     SB.append(", "+res);
                   }
                }
             }
          }
        if (!write) SB.append(".\n\n");
        if (SB.length()>0)
         {
           viewErrRun("Під час виконання операції виникли помилки",
                      " Список статей у файлі має співпадати\n  "+
                      "зі списком статей бюджету!\n\n"+SB.toString(),null);
         }
        
        else
         {
           MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
           // Limits are applied only after both checks passed, so the budget is never left partly
           // updated by a mismatched file.
           for (i=0;i<EBD.BDT.L.length;i++)
             {
               for (ii=0;ii<exlRW.sizes.length;ii++)
                if (EBD.BDT.L[i].Num==exlRW.sizes[ii])
                  {
                    // Only differing limits are rewritten and logged, which keeps the log to real
                    // changes and decides whether the budget is sent.
                    if (!EBD.BDT.L[i].getLimitNo0().equals(exlRW.forBudget[ii]))
                      {
                        client_r.wLog.Write("UpdLine Num="+EBD.BDT.L[i].Num+" OldS="+
                                   EBD.BDT.L[i].getLimitNo0()+" NewS="+
                                   UTT.getSumFromStr(exlRW.forBudget[ii],true,","));
                        EBD.BDT.L[i].setLimit(exlRW.forBudget[ii]);
                        UTT.filesSize=4L;
                      }
                    break;
                  }
           }
           MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           JOptionPane.showMessageDialog(MFrame,"Операція успішно завершена.",
                " Повідомлення ",JOptionPane.INFORMATION_MESSAGE);
           client_r.wLog.Write("LimitsFromFile Ok! IdB="+EBD.BDT.IdB+" IdC="+new String(EBD.BDT.IdC));
           // Sending goes through the edit dialog's own button, so it follows the same path as a
           // manual send.
           if (UTT.filesSize==4L)
             //отправка изменённого бюджета
             EBD.btSend.doClick();
         }
      }
     catch(Exception e)
      { client_r.wLog.Write("LimitsFromFile fn="+fn+" e="+e.toString());
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(MFrame,
           "Операція завершена неуспішно !\n"+
           "Перезавантажте програму і інтернет браузер(якщо був запуск з сайту) та повторіть операцію.",
           " Повідомлення ",JOptionPane.WARNING_MESSAGE);
        return;
      }
     catch(Error er1)
      { client_r.wLog.Write("LimitsFromFile fn="+fn+" er1="+er1.toString());
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(MFrame,
           "Операція завершена неуспішно !\n"+
           "Перезавантажте програму і інтернет браузер(якщо був запуск з сайту) та повторіть операцію.",
           " Повідомлення ",JOptionPane.WARNING_MESSAGE);
        return;
      }
   }

}
