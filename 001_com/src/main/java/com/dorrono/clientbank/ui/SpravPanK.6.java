package com.dorrono.clientbank.ui;

import Vega.Budget;
import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.BRCK;
import com.dorrono.clientbank.utilx_ru.ExcellRW;
import com.dorrono.clientbank.utilx_ru.NewRegularPayment;
import com.dorrono.clientbank.utilx_ru.RegularPaymentDate;
import com.dorrono.clientbank.utilx_ru.SelectMonthYear;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.XLSFile;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SpravPanK extends JPanel
{
	private JFrame MFrame = null;

	protected static BRCK[] BRC = null;
    protected JButton btCreateArt = new JButton();
    protected JButton btEditArt = new JButton();
    protected JButton btDelArt = new JButton();

    protected JButton btHelp = new JButton();
// Блок для создания обекта "Бюджет"
    protected JButton btImport = new JButton();
    protected TableNK tabb_Budget = null;
    protected Budget[] BudG = null;
    protected static Budget BudGTek = null;
    public JButton btBudgetDic = new JButton("Довідник",new ImageIcon(getClass().getClassLoader().getResource("rec/address_book_open.png")));
    protected EditBudgetDialog EBD = null;

    protected static boolean isUP = false;
	protected JFormattedTextField tfFirstData = null;
	protected JFormattedTextField tfLastData = null;

    protected JButton btSendBudget = new JButton();
    protected JButton btBudgetLine = new JButton();
// Конец блока

// блок для обработки Регулярных платежей

	protected RegularPays RP = null;
	protected NewRegularPayment NRP;

	protected JButton putShabB = new JButton();
	protected JButton btNew_v = new JButton();


// конец блока для регулярных платежей

	private JList JL;
	private JList JR;

	private JPanel jpCalendar;
	private Calendar cal;
	private SelectShablon SSH;

	private void SaveBudgetInFile()
	{
      // Writing the spreadsheet needs jxl.jar in the working directory; when it cannot be copied
      // there the save is abandoned before any dialog opens.
      if (!UTT.copyLib(false,"jxl.jar",client_r.wLog,MFrame,MyCFGK.WorkingDirectory)) return;
	  JFileChooser fdial=new JFileChooser();

      fdial.setCurrentDirectory(new File(MyCFGK.tfExportPath.getText().trim()));
      fdial.setDialogTitle("Збереження бюджета");
      fdial.setApproveButtonToolTipText("Зберегти");

	  fdial.setSelectedFile(new File("Budget.xls"));

      fdial.setFileFilter(new XLSFile(true));


      int result = fdial.showDialog(MFrame, "Зберегти");

	  // Only approval continues; cancel, error or closing the chooser leaves without writing
	  // anything.
	  if (!(result==JFileChooser.CANCEL_OPTION||result==JFileChooser.ERROR_OPTION))
	  {
         String fn=fdial.getSelectedFile().getPath();
		 try
		 {
			 // Cursor type 3 is the wait cursor; both failure paths and the normal end reset it to
			 // 0 so it never stays busy.
			 MFrame.setCursor(0x03);
			 String[][] accSum=new String[UTT.UI.A.length][5];
			 // One row per account: client name, bank code, account, currency, sum; the bank code
			 // is the account's Sub when it is exactly 6 characters after trimming, otherwise the
			 // user's own Mfo.
			 for (int i=0;i<UTT.UI.A.length;i++)
			 {
				 accSum[i][0]=UTT.UI.A[i].CliName;
				 if (UTT.UI.A[i].Acc.Sub.trim().length()==6) accSum[i][1]=UTT.UI.A[i].Acc.Sub.trim();
				 else accSum[i][1]=UTT.UI.Mfo;
				 accSum[i][2]=UTT.UI.A[i].Acc.Acc;
				 accSum[i][3]=UTT.UI.A[i].Acc.Val;
				 accSum[i][4]=UTT.getSumFromStr(UTT.UI.A[i].Summa,MyCFGK.sumWithPlaces.isSelected(),",");
			 }
			 ExcellRW exlRW=new ExcellRW(EBD.sizes,accSum);
			 // The file is opened only when the export reports success.
			 if (exlRW.exelSet(fn,EBD.tabb.taa,null,MFrame,true)) UTT.openF(fn,client_r.wLog,MFrame,true);
		 }
		 catch (Exception e)
		 {
			client_r.wLog.Write("SaveBudgetInFile e="+e.toString());
			MFrame.setCursor(0x00);
		 	JOptionPane.showMessageDialog(MFrame,"Операція завершена неуспішно !\nПерезавантажте програму і інтернет браузер(якщо був запуск з сайту) та повторіть операцію.", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
			return;
		 }
		 catch (Error er1)
		 {
			client_r.wLog.Write("SaveBudgetInFile er1="+er1.toString());
		 	MFrame.setCursor(0x00);
		 	JOptionPane.showMessageDialog(MFrame,"Операція завершена неуспішно !\nПерезавантажте програму і інтернет браузер(якщо був запуск з сайту) та повторіть операцію.", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
			return;
		 }
		MFrame.setCursor(0x00);
	  }
	}

    protected void btBRCClick(JFrame MFrame,NewPayT newpay)
    {
      if ((BRC==null)||(BRC.length==0))
      {
		JOptionPane.showMessageDialog(MFrame,"Код помилки 503.\nДовідник БРЦ не завантажено. Завантажте довідник", "Довідник БРЦ",JOptionPane.ERROR_MESSAGE);
        return;
      }
		// Two passes: the first marks entries rejected by BRCdate with the literal "null",
		// counting the rest, and the second packs the kept rows into an array of exactly that
		// size.
		int cou=0;
		String[] strmass=new String[BRC.length];
		for (int i=0;i<BRC.length;i++)
			{
				if (BRCdate(i))
				{
					cou++;
					// Columns are padded to 10, 60, 10 and 10 characters; the code is read back
					// later as the first 10 characters of the chosen line.
					strmass[i] = UTT.AllignToMax(BRC[i].EXPR2,10,' ')+" "+UTT.AllignToMax(BRC[i].EXPR3,60,' ')+" "+UTT.AllignToMax(BRC[i].EXPR5,10,' ')+" "+UTT.AllignToMax(BRC[i].EXPR6,10,' ');
				}
				else strmass[i]="null";
			}
		// Nothing passed the date check, so the selection dialog is not shown and nothing is said
		// to the user.
		if (cou==0) return;
		String[] strmass1=new String[cou];
		cou=0;
		for (int i=0;i<strmass.length;i++)
			{
				if (!"null".equalsIgnoreCase(strmass[i]))
				{
					strmass1[cou] = strmass[i];
					cou++;
				}
			}


		MyDictK dlgBRC = new MyDictK(MFrame,"Вибір коду БРЦ",strmass1,0);
        dlgBRC.setLocationRelativeTo(newpay);
		dlgBRC.setVisible(true);
		if (dlgBRC.idx!=-1)
		{
			// Anything from the first "~" on is dropped, so choosing again replaces the code
			// instead of appending a second one.
			String taN=newpay.taNazn.getText().trim();
			int idx=taN.indexOf("~");
			if (idx!=-1) taN=taN.substring(0,idx);
			// Text is cut to 148 characters before the code is appended between "~" marks.
			if (taN.length()>148)
  				newpay.taNazn.setText(taN.substring(0,148)+"~"+dlgBRC.Stidx.substring(0,10).trim()+"~");
			else
				newpay.taNazn.setText(taN+"~"+dlgBRC.Stidx.substring(0,10).trim()+"~");
		}
    }

   /**
    * Dispatch for the panel's actions by numeric mode; most cases forward to a hidden button's
    * doClick so the action runs whatever listener is attached there.
    */
   protected void f(int mode)
    {
      switch (mode)
       {
       	case 3:
       		findKorr(false);
       		break;
       	case 4:
       		findBank(false);
       		break;
       	case 5:
       		findNazn(false);
       		break;
       	case 6:
       		findShablon(false);
       		break;
       	case 7:
       		findValuta(false);
       		break;
        // Mode 8 falls through with BG left null; modes 9, 10 and 16 open a copy of the selected
        // budget.
        case 8:

        case 9:
        case 10:
        case 16:
        	Budget BG=null;
            if ((mode==9)||(mode==10)||(mode==16))
            {
              if (tabb_Budget.taa.getSelectedRow()==-1)
              {
          	    JOptionPane.showMessageDialog(MFrame,"Оберіть бюджет зі списку !", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
			    break;
              }
              // Fields are copied into a new Budget so the dialog does not edit the object held in
              // BudG directly.
              BG =new Budget(1);
              Budget BG1=BudG[tabb_Budget.taa.getSelectedRow()];
              BG.Db=BG1.Db;
			  BG.De=BG1.De;
			  BG.IdB=BG1.IdB;
			  BG.L=BG1.L;
			  BG.IdC=BG1.IdC;
			  BG.Stat=BG1.Stat;
              // A budget without a line list is not opened.
              if (BG.L==null) break;
            }

        	EBD =new EditBudgetDialog(MFrame,mode,BG,isUP);

            CHObjectAct(EBD.btCancel,11);
            CHObjectAct(EBD.btSend,12);
 			CHObjectAct(EBD.btSave,14);

            CHObjectAct(EBD.btExport,30);
            CHObjectAct(EBD.btImport,31);
            CHObjectAct(EBD.btLimitsFromFile,32);

            CHObjectAct(EBD.btHelp,23);
            CHObjectAct(EBD.btGetBudgetDic,15);
            // Only mode 10 wires the budget-line button.
            if (mode==10) CHObjectAct(EBD.btBudgetLine,13);

            // Closing by the window frame is routed through closeBudgetEdit, the same path as the
            // Cancel button.
            EBD.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE );
            EBD.addWindowListener(new WindowListener()
				{
					public void windowActivated(WindowEvent event){}

   					public void windowClosed(WindowEvent event){}

    				public void windowClosing(WindowEvent event){closeBudgetEdit();}

    				public void windowDeactivated(WindowEvent event){}

    				public void windowDeiconified(WindowEvent event){}

    				public void windowIconified(WindowEvent event){}

    				public void windowOpened(WindowEvent event){}
				});

        	EBD.setLocationRelativeTo(MFrame);
            EBD.setVisible(true);

        	break;
    	case 11:
    		closeBudgetEdit();
    		break;
    	case 12:
			{
        	  String dd=EBD.tfFirstData.getText()+" - "+EBD.tfLastData.getText();
       	  	  if (UTT.GetPeriodDates(dd,true,UTT.periodDates)==null)
       	  	    {
       	  	      JOptionPane.showMessageDialog(MFrame,"Невірно набрана дата !"+UTT.getPeriodErrorMessage(UTT.periodDates)," Повідомлення ",JOptionPane.ERROR_MESSAGE);
				  break;
       	 	    }
              	if (EBD.BDT==null)
                {
			  	    JOptionPane.showMessageDialog(MFrame,"Бюджет не має статей !"," Повідомлення ",JOptionPane.ERROR_MESSAGE);
					break;
                }
              	java.util.Date Db=UTT.GetDateFromString(EBD.tfFirstData.getValue().toString(),true);
             	java.util.Date De=UTT.GetDateFromString(EBD.tfLastData.getValue().toString(),true);
       	  	  long tm =System.currentTimeMillis();
       	  	  // The end date is widened to 23:59:59 of that day. The warning is shown only when
       	  	  // the edited budget is the current one and now falls outside its period; confirming
       	  	  // still sends it.
       	  	  if ((BudGTek!=null)&&((EBD.BDT.IdB==BudGTek.IdB)&&((tm>(De.getTime()+(3600*23*1000)+60*59*1000+59*1000))||(tm<Db.getTime()))))
       	  	  {
          		Object[] options1 = {"Так","Ні"};
          		int reply=JOptionPane.showOptionDialog( MFrame,
          		"Увага!\nВказаний період дат поточного бюджета\nвиходит за рамки сьогоднішньої дати.\nСтворення документів буде заблоковане.",
																	" Повідомлення ", JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options1,options1[0]);
				if (reply==JOptionPane.YES_OPTION)
                {
					EBD.BDT.Db= new VtDt(Db);
		            EBD.BDT.De= new VtDt(De);
                    btSendBudget.doClick();
                }
                break;
       	  	  }

               EBD.BDT.Db= new VtDt(Db);
               EBD.BDT.De= new VtDt(De);
               btSendBudget.doClick();
        	  break;
			}
        case 13:
           btBudgetLine.doClick();
           break;
        case 14:
           SaveBudgetInFile();
           break;
        case 15:
           btBudgetDic.doClick();
           break;




        case 20:
           btCreateArt.doClick();
           break;
       	case 21:
           btEditArt.doClick();
           break;
       	case 22:
           btDelArt.doClick();
           break;
       	case 23:
           btHelp.doClick();
           break;
       	case 30:
           ExportBudgetOut();
           break;
       	case 31:
           btImport.doClick();
           // After an import the tree is rebuilt from the dialog's budget so imported lines show
           // up.
           if (EBD.BDT!=null) EBD.setTreeData(EBD.BDT);
           break;
        case 32:
           LimitsFromFile();
           break;

        case 33:
        	backJList(false,JR);
   		    break;
 	    case 34:
   			createNewShab();
        	break;
		case 35:
				selectIcon();
      		break;
   		case 36:
   				backJList(true,JL);
			break;
   		case 37:
   				delShab();
       	break;
   		case 38:
   				editShab();
       	break;
    	case 39:
    			addShab();
		    break;
    	case 40:
    			WorkWithDocsShablons(true);
    		break;
    	case 41:
    			WorkWithDocsShablons(false);
    		break;
    	case 42:
    			calendarShift(-1);
    		break;
    	case 43:
    			calendarShift(1);
    		break;
    	case 44:
    			setTodayData();
    		break;
    	case 45:
    			selectMonthYear(false);
    		break;
    	case 46:
    			selectMonthYear(true);
    		break;
    	case 47:
    			EditRegPay(1);
    		break;
    	case 48:
    			EditRegPay(0);
			break;
    	case 49:
    			EditRegPay(2);
			break;
    	case 50:
    			showShab();
			break;

      }
    }
   private void showShab()
    {
    	int ind=SSH.JLst.getSelectedIndex();
    	// An empty selection only warns; the later checks then skip both branches because ind is
    	// -1.
    	if (ind==-1)
    	{
            JOptionPane.showMessageDialog(MFrame,"Не обрано жодного елементу!", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
        }

 // Создание нового шаблона

    	int len=SSH.listModel.size()-1;

    	// The last list entry stands for creating a new template; every earlier index maps to a
    	// form number through DopFormNumRP.
    	if (ind==len)
    	{
    		CreateNewGroupF(1,"Додавання шаблона",null,null);


  	    	SSH.setVisible(false);
    	}
      else if ((ind<len)&&(ind!=-1))
      {
      		ValPanK.selectTabPIdx(UTT.UI.DopFormNumRP[ind]);
            btNew_v.doClick();
            createTI();
      }

    }
   /**
    * del selects the action: 0 deletes, 2 signs, anything else edits. RP.mode is set before the
    * confirmation and reset to 0 when the user declines.
    */
   private void EditRegPay(int del)
    {
       int ind=RP.JLst.getSelectedIndex();
       if (ind==-1)
        {
            JOptionPane.showMessageDialog(MFrame,"Не обрано жодного елементу!", " Повідомлення ",JOptionPane.WARNING_MESSAGE);
        }
        else
       	{
			Object[] options = {"Так","Ні"};
	    	int sel;
			String s;
	      	if (del==0)
	      	{
      		   s="Видалити обраний регулярний платіж?";
			   RP.mode=2;
	    	}
	      	else if (del==2)
            {
               s="Підписати обраний регулярний платіж?";
               RP.mode=1;
	     	}
	     	else
	     	{

		       s="Змінити обраний регулярний платіж?";
		       RegularPaymentDate RPD=RP.getSelectedRegularPaymentDate();
			   int TemplateId=RPD.getTemplateId();

			   TemplateItem TI=UTT.UI.TL.getTemplateItemById(TemplateId);
               NRP=new NewRegularPayment(MFrame,"Регулярний платіж",TI,RP.selectedDate,MyCFGK.WorkingDirectory);
               NRP.setData(RPD);
               NRP.setLocationRelativeTo(MFrame);
               NRP.setVisible(true);

              // Closing the edit dialog without OK leaves RP untouched and asks nothing.
              if (!NRP.okPush) return;

              RP.updRegularPaymentDate(NRP.RPD);
              RP.mode=1;

	      	}
			sel=JOptionPane.showOptionDialog( MFrame,s," Повідомлення ", JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[0]);
	    	if (sel==JOptionPane.YES_OPTION)
			{
		    		  putShabB.doClick();
		    		  // After signing the selection is restored to the same row, as the list may
		    		  // be refreshed by the send.
		    		  if (del>1)
		    		  {
		    		  	RP.JLst.setSelectedIndex(ind);
		    		  }
			}
				else
                {
                   RP.mode=0;
                }
       	}
    }

	private void selectMonthYear(boolean mode)
    {
       SelectMonthYear SMY=new SelectMonthYear(MFrame,mode,cal);
       SMY.setLocationRelativeTo(MFrame);
       SMY.setVisible(true);
       if (SMY.calendar!=null)
       {
          cal=SMY.calendar;
          calendarShift(0);
       }
    }
	protected void setTodayData()
    {
	   cal=Calendar.getInstance();
       // The calendar always sits on day 1 of the month, so adding months never changes the month
       // length it lands in.
       cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),1);
       calendarShift(0);
    }
	public void calendarShift(int shift)
    {
    	// Nothing happens until a month has been set.
    	if (cal!=null)
        {
       	  cal.add(Calendar.MONTH,shift);
       	  createCalendarPan(jpCalendar,cal);
        }
    }
}
