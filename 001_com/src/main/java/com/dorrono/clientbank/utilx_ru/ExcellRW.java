/*
 * Reads a budget-mapping spreadsheet and writes Excel workbooks with the jxl library. There are
 * four outputs: a document list, a budget table with an account sheet, a balance list, and a copy
 * of a template with placeholders filled in. read() fills sizes and forBudget from the first
 * sheet; the constructors can also supply them together with accSum. exelSet and exelSet2 choose
 * an exporter, which creates the workbook into the shared workbook and sheet fields, and then they
 * write and close it. Each exporter calls setFonts before adding cells. A non-null forBudget makes
 * the document list use two extra columns, and setAccInfo feeds the company names used by the
 * balance list.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.AccInfo;
import Vega.DocumentV;
import Vega.Saldo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import jxl.CellType;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Colour;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExcellRW 
{
	/**
	 * Replaced by whichever exporter ran last; exelSet and exelSet2 call write and close on it
	 * after the exporter returns.
	 */
	private jxl.write.WritableWorkbook workbook; 
	private jxl.write.WritableSheet sheet;
    /**
     * Built by setFonts and null until it runs; every exporter depends on it having succeeded.
     */
    private jxl.write.WritableCellFormat arial12BoldFormat,fntC2,fntC,fntL,fntR;
    /**
     * Shared settings passed to each createWorkbook call; locale and temporary-file use are set
     * again on every exelSet or exelSet2 call.
     */
    private WorkbookSettings ws = new WorkbookSettings();
    /**
     * Rows of at least five strings each, used only for the AccInfo sheet of the budget-table
     * export.
     */
    private String[][] accSum;
    /**
     * In Execute this is indexed by the document's position in ExpArray, so when non-null it needs
     * at least as many entries as there are documents.
     */
    public String[] forBudget=null;
	/**
	 * foBudgetExport reads sizes[0] to sizes[3] as column widths, so at least four entries are
	 * required there.
	 */
	public int[] sizes;
	private jxl.write.WritableCellFormat fnt; 
	 
    /**
     * Lookup table for getCliName; while null, the company column of the balance list stays empty.
     */
    private AccInfo[] AI=null;
    /**
     * Only forBudget is set here, so sizes and accSum stay null; this instance switches the
     * document export to the budget layout.
     */
    public ExcellRW(String[] forbudget){forBudget=forbudget;}
    public ExcellRW()
    {
       sizes=null;
       forBudget=null;

    }
    /**
     * Supplies the column widths and account rows that the budget-table export reads; forBudget
     * stays null.
     */
    public ExcellRW(int[] sz,String[][] accSUM)
    {
       sizes=sz;
       accSum=accSUM;
    }

	/**
	 * Returns "" on success, "*" when the first sheet does not have exactly 8 columns, and "!"
	 * when it has two rows or fewer. On a parse failure it returns a message with the column and
	 * row reached. Rows 0 and 1 are headers, so sheet row i maps to index i-2; cells of other
	 * types leave 0 in sizes and null in forBudget.
	 */
	public String read(String inputFile) 
	{
		String ans="";
		  // Declared outside the try so the catch blocks can report the last position visited.
		  int j=-1,i=-1;
		  // Held here so the finally block can close the workbook on every path, including the
		  // early "*" and "!" returns.
		  Workbook w=null;
		try 
		{
		 File inputWorkbook = new File(inputFile);
		 Workbook Wrk = Workbook.getWorkbook(inputWorkbook);
	     w =Wrk;
	 	jxl.Sheet sheet = Wrk.getSheet(0);
	 	// A sheet that passes this check but has only header rows is rejected next with "!".
	 	if(sheet.getColumns()!=8) return "*";
	 
	 	if(sheet.getRows()<=2) return "!";
 		// Both arrays hold one slot per data row; a sheet of 10 rows gives 8 entries.
 		sizes=new int[sheet.getRows()-2];
 		forBudget=new String[sheet.getRows()-2];
        // non-breaking space
        java.lang.String fnd=String.valueOf((char)160);
	 	 // Only columns 0 and 3 are parsed; the other six columns are ignored.
	 	 for(j=0;j<sheet.getColumns();j++)
	 	 {
	 		if(j==0||j==3)
	 		{
	 		  for(i=2;i<sheet.getRows();i++)
	 		  {
	 		    jxl.Cell cell=sheet.getCell(j, i);
	 		    jxl.CellType type= cell.getType();
	 		    if(type==jxl.CellType.LABEL||type==jxl.CellType.NUMBER||
	 		    		type==jxl.CellType.NUMBER_FORMULA)
	 		    {
	 		      String text=cell.getContents().trim();
	 		      if(j==0)
	 		      {
	 		    	// A text such as "12--45" yields 45, taken after the last "--"; without "--"
	 		    	// the whole text must be an integer. A non-numeric value throws and is
	 		    	// reported with its position.
	 		    	int pos=text.lastIndexOf("--");
	 		    	if(pos!=-1)  sizes[i-2]=Integer.valueOf(text.substring(pos+2)); 
	 		    	else sizes[i-2]=Integer.valueOf(text);
	 		      }  
	 		      else 	
	 		      {
	 		    	// Strips spaces, commas and non-breaking spaces, then reparses as an integer,
	 		    	// so "1 234" becomes "1234" and "007" becomes "7"; a decimal point makes the
	 		    	// parse fail.
	 		    	forBudget[i-2]=cell.getContents().replaceAll(" ", "").replaceAll(",","").replaceAll(fnd, ""); 
	 		       forBudget[i-2]=String.valueOf(Integer.valueOf(forBudget[i-2]));
	 		      }
	 		    }
	 		  }
	 		}
	 	  }	 
		}catch(BiffException be){ans="Column="+String.valueOf(j)+" Row="+String.valueOf(i)+" be="+be;}
		 catch(Exception e){ans="Column="+String.valueOf(j)+" Row="+String.valueOf(i)+" e="+e;}
		 finally {try{if(w!=null) w.close();}catch(Exception e){}}
		return ans;
	}
	
	/**
	 * Must be called before exelSet2 for company names to appear in the balance list.
	 */
	public void setAccInfo(AccInfo[]aIfo){AI= aIfo;}
	
	  /**
	   * Deletes an existing file first; if the delete fails it shows a dialog and returns false
	   * without exporting. Otherwise balanceExport fills the workbook, which is then written and
	   * closed, and any exception turns the result false.
	   */
	  public boolean exelSet2(String fn,Saldo[]saldo,JFrame parent,String userName)
	  {
		  boolean ret=true;
	      // Set before balanceExport because that method passes ws straight into createWorkbook.
	      ws.setLocale(new Locale("ru", "RU"));
		  ws.setUseTemporaryFileDuringWrite(true); 
		  
		  try
		   {
			  File exlFile = new File(fn);
		      if(exlFile.exists())
		       {
		          if(!exlFile.delete()) 
                  { 
		             JOptionPane.showMessageDialog(parent,
		                 "Неможливо видалити файл " +fn," Повідомлення ",
		                         JOptionPane.ERROR_MESSAGE);
		             return false;
		           }
		        }
		       // A false result here does not stop the write below, so whatever balanceExport
		       // added is still saved.
		       ret=balanceExport(exlFile,saldo,userName);
		   }
		  catch(Exception e){ret=false;}
	      try
	      {
	         // write must come before close, because close finishes the file without saving
	         // pending cells; both act on the workbook field set by the exporter.
	         workbook.write();
	         workbook.close();
	      } 
	      catch(IOException e){ret=false;}
	      catch(Exception e){ret=false;}
		  
		  return  ret;
	  }

	  /**
	   * A non-null table selects the budget-table export, otherwise the document list is written.
	   * mode only controls whether the delete-failure dialog is shown; after a failed delete the
	   * method still goes on to the export.
	   */
	  public boolean exelSet(String fPath,JTable taa,DocumentV[]ExpArray,JFrame parent,boolean mode)
	  {
		  boolean ret=true;
	      ws.setLocale(new Locale("ru", "RU"));
		  ws.setUseTemporaryFileDuringWrite(true); 
		  
		  try
		   {
			  File exlFile = new File(fPath);
		      if(exlFile.exists())
		       {
		          if(!exlFile.delete()) 
                  { 
                     if(mode) JOptionPane.showMessageDialog(parent,
                                       "Неможливо видалити файл " +fPath,
                               " Повідомлення ", JOptionPane.ERROR_MESSAGE);
                              }
                }
		      // The table takes priority even when ExpArray is also given.
		      if(taa!=null)ret=foBudgetExport(exlFile,taa);
		      else ret=foExport(exlFile,ExpArray);
		   }
		  catch(Exception e){ret=false;}
	      try
	      {
	         workbook.write();
	         workbook.close();
	      } 
	      catch(IOException e){ret=false;}
	      catch(Exception e){ret=false;}
		  
		  return  ret;
	  }
		     
	  
	  /**
	   * Writes sheet "Budget" as a copy of the JTable without its first column, then sheet
	   * "AccInfo" from accSum. Any exception returns false.
	   */
	  private boolean foBudgetExport(File exlFile,JTable taa)
	    {
	       if(taa==null) return false;
	       if(!setFonts())  return false;
		   int i,j;
	       try
	        {
	         workbook = Workbook.createWorkbook(exlFile,ws);
	         sheet = workbook.createSheet("Budget",0);
	         // Widths of columns 0, 3, 4 and 6 come from sizes plus 2; for example, sizes[0]=10
	         // gives width 12. The other widths are fixed.
	         sheet.setColumnView(0,sizes[0]+2);
	         sheet.setColumnView(1,90);
	         sheet.setColumnView(2,21);
	         sheet.setColumnView(3,sizes[1]+2); 
	         sheet.setColumnView(4,sizes[2]+2);
	         sheet.setColumnView(5, 19);
	         sheet.setColumnView(6, sizes[3]+2);
	         sheet.setColumnView(7, 10);
	         sheet.setColumnView(8, 5);
	         // row -1 is the table header; the table's first column is skipped
	         for(i=-1;i<taa.getRowCount();i++)
	         {
	        	 // Row -1 uses the grey centred header format; data rows default to left-aligned.
	        	 if(i==-1)fnt=fntC2; else fnt=fntL;
	        	 // Sheet column j takes table column j+1, so the loop stops one short: a 10-column
	        	 // table gives 9 sheet columns. Sheet row is i+1, with the header on row 0.
	        	 for(j=0;j<taa.getColumnCount()-1;j++)
	        	    if(i==-1)sheet.addCell(new jxl.write.Label(j,0,taa.getTableHeader().getColumnModel().getColumn(j+1).getHeaderValue().toString().trim(),fnt));
	        	    else
	        	    {
	        	    // Column 0 keeps its text untrimmed, columns 3 to 6 are right-aligned, column
	        	    // 7 is centred, and the rest are trimmed and left-aligned.
	        	    switch(j)
	        	    {
	        	     case 0: sheet.addCell(new jxl.write.Label(j,i+1,taa.getValueAt(i, j+1).toString(),fnt));break;
	        	     case 3:case 4: case 5:case 6: sheet.addCell(new jxl.write.Label(j,i+1,taa.getValueAt(i, j+1).toString().trim(),fntR));break;
	        	     case 7: sheet.addCell(new jxl.write.Label(j,i+1,taa.getValueAt(i, j+1).toString().trim(),fntC));break;
	        	     default: sheet.addCell(new jxl.write.Label(j,i+1,taa.getValueAt(i, j+1).toString().trim(),fnt));break;
	        	    }
	        	
	        	   }
	        	}
	         
	         // Second sheet, index 1, listing accounts with a fixed five-column header.
	         sheet = workbook.createSheet("AccInfo",1);
	         sheet.setColumnView(0,50);
	         sheet.setColumnView(1, 8);
	         sheet.setColumnView(2, 20);
	         sheet.setColumnView(3, 9);
	         sheet.setColumnView(4, 12);
	         sheet.addCell(new jxl.write.Label(0,0,"Підприємство",fntC2));
	         sheet.addCell(new jxl.write.Label(1,0,"МФО Банка".toUpperCase(),fntC2));
	         sheet.addCell(new jxl.write.Label(2,0,"Рахунок",fntC2));
	         sheet.addCell(new jxl.write.Label(3,0,"Валюта",fntC2));
	         sheet.addCell(new jxl.write.Label(4,0,"Залишок",fntC2));
	         // Row i of accSum goes to sheet row i+1 below the header.
	         for(i=0;i<accSum.length;i++)
	          {
	           sheet.addCell(new jxl.write.Label(0,i+1,accSum[i][0],fntL));
	           sheet.addCell(new jxl.write.Label(1,i+1,accSum[i][1],fntC));
	           sheet.addCell(new jxl.write.Label(2,i+1,accSum[i][2],fntL));
	           sheet.addCell(new jxl.write.Label(3,i+1,accSum[i][3],fntC));
	           sheet.addCell(new jxl.write.Label(4,i+1,accSum[i][4],fntR));
	          }
	         return true;
	        }
	        catch(Exception e){};
	        return false;
	    
	    
	   }
	   
	   /**
	    * Writes sheet "Balance list": a header on row 0, then one row per Saldo with company,
	    * user, account, currency, sub-account, the four amounts and two dates.
	    */
	   private boolean balanceExport(File exlFile,Saldo[] saldo,String userName)
	   {
	        try
	         {
	          workbook = Workbook.createWorkbook(exlFile,ws);
	          sheet = workbook.createSheet("Balance list",0);
	          sheet.setColumnView(0,40);
	          sheet.setColumnView(1,40);     
	          sheet.setColumnView(2,16);
	          sheet.setColumnView(3,13);
	          sheet.setColumnView(4,15);
	          sheet.setColumnView(5,18);
	          sheet.setColumnView(6,16);
	          sheet.setColumnView(7,16);
	          sheet.setColumnView(8,18);
	          sheet.setColumnView(9,18);
	          sheet.setColumnView(10,13);

	          // Called after the sheet exists but before any cell is added, since the headers need
	          // arial12BoldFormat; on failure the workbook is created but empty.
	          if(!setFonts()) return false;
	          sheet.addCell(new jxl.write.Label(0,0,"Предприятие",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(1,0,"Клиент",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(2,0,"Рахунок",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(3,0,"Код валюти",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(4,0,"Субрахунок",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(5,0,"Вхідний залишок",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(6,0,"Обіг по дебету",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(7,0,"Обіг по кредиту",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(8,0,"Вихідний залишок",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(9,0,"Дата останнього руху",arial12BoldFormat));
	          sheet.addCell(new jxl.write.Label(10,0,"Дата залишку",arial12BoldFormat));
	          // Sheet row counter; the first Saldo lands on row 1.
	          int add=0;
	          for(int i=0;i<saldo.length;i++)
	          {
	            add++;
	            String ss=null;
	            Saldo sd=saldo[i];
	            // Company name comes from the AI table matched on account, currency and
	            // sub-account, or "" when nothing matches.
	            ss=getCliName(sd.A.Acc,sd.A.Val,sd.A.Sub);
	            
	            sheet.addCell(new jxl.write.Label(0,add,ss,fntL));
	            sheet.addCell(new jxl.write.Label(1,add,userName,fntL));
	            sheet.addCell(new jxl.write.Label(2,add,sd.A.Acc,fntL));
	            sheet.addCell(new jxl.write.Label(3,add,sd.A.Val,fntC));
	            sheet.addCell(new jxl.write.Label(4,add,sd.A.Sub,fntL));
	            
	            // Each amount string is formatted by UTT.getSumFromStr with "," passed as its
	            // separator argument.
	            sheet.addCell(new jxl.write.Label(5,add, UTT.getSumFromStr(sd.Summa0,false,","),fntR));
	            sheet.addCell(new jxl.write.Label(6,add, UTT.getSumFromStr(sd.ObD,false,","),fntR));
	            sheet.addCell(new jxl.write.Label(7,add, UTT.getSumFromStr(sd.ObC,false,","),fntR));
	            sheet.addCell(new jxl.write.Label(8,add, UTT.getSumFromStr(sd.Summa,false,","),fntR));
	            // An empty last-movement date is written as a single space rather than being
	            // converted with toDate.
	            if(sd.Dpd.toString().trim().isEmpty())sheet.addCell(new jxl.write.Label(9,add," ",fntC));
	            else sheet.addCell(new jxl.write.Label(9,add, UTT.Date(sd.Dpd.toDate(),"/"),fntC));
	            sheet.addCell(new jxl.write.Label(10,add, UTT.Date(sd.PDate.toDate(),"/"),fntC));
	          
	          }
	        return true;
	        }
	        catch(Exception e){}
	        catch(Error er){}
	        return false;
	    
	    
	   }
	   /**
	    * Linear search returning the name of the first AccInfo whose account, currency and
	    * sub-account all equal the arguments; returns "" when AI is null or nothing matches.
	    */
	   private String getCliName(String acc,String val,String sub)
	   {
	      if(AI==null)return "";
	      for(int i=0;i<AI.length;i++)
	      {
		      AccInfo aInf=AI[i];
	    	  if((aInf.Acc.Acc).equals(acc)&&(aInf.Acc.Val).equals(val)&&(aInf.Acc.Sub).equals(sub)) return aInf.CliName;
	      }
	      return "";
	   }
	   
	  /**
	   * Creates sheet "Export list", sets column widths and delegates the rows to Execute. Only
	   * IOException is caught here, so other exceptions from createWorkbook reach exelSet's catch.
	   */
	  private boolean foExport(File exlFile,DocumentV[]ExpArray) 
	  {
	    try
	    {
	      workbook = Workbook.createWorkbook(exlFile,ws);
	      sheet = workbook.createSheet("Export list",0);
	  	  // mas has 26 widths, for columns 0 to 25; mas2 has 28, covering the two extra budget
	  	  // columns (0 to 27).
	  	  int[]mas={13,20,8,10,18,20,30,20,10,15,15,95,15,20,50,40,20,20,20,20,20,50,20,15,40,20};
	  	  int[]mas2={6,15,7,10,18,20,11,30,10,20,10,15,15,95,15,20,50,40,20,20,20,20,20,50,20,15,40,20};
	  	  if(forBudget!=null) mas=mas2;
	  	  for(int i=0;i<mas.length;i++) sheet.setColumnView(i,mas[i]);
	      
	      return  Execute(ExpArray);
	    } 
	    catch(IOException e){}
	    return false;
	    
	  }
	  
	   /**
	    * Builds five formats. arial12BoldFormat is 12pt bold on grey with medium borders, for the
	    * main headers. fntC2 is 10pt centred on grey, for the budget headers. fntC, fntL and fntR
	    * share one 10pt font on light turquoise and differ only in alignment. Returns false if any
	    * setter throws.
	    */
	   private boolean setFonts()
	   {
	    try
	     {
	    	 WritableFont arial12ptBold=null;
	         arial12ptBold = new jxl.write.WritableFont(WritableFont.ARIAL,12,WritableFont.BOLD);
	         arial12BoldFormat = new jxl.write.WritableCellFormat(arial12ptBold);
	         arial12BoldFormat.setAlignment(jxl.format.Alignment.CENTRE);
	         arial12BoldFormat.setWrap(true);
	         arial12BoldFormat.setBackground(Colour.GRAY_25);
	         arial12BoldFormat.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.MEDIUM);
	 
	       
	         WritableFont arial12pt2 = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD);
	         fntC2 = new WritableCellFormat(arial12pt2);
	         fntC2.setAlignment(jxl.format.Alignment.CENTRE);
	         fntC2.setWrap(true);
	         fntC2.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN);
	         fntC2.setBackground(Colour.GRAY_25);

	         WritableFont arial12pt = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD);
	         fntC = new WritableCellFormat(arial12pt);
	         fntC.setAlignment(jxl.format.Alignment.CENTRE);
	         fntC.setWrap(true);
	         fntC.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN);

	         fntL = new WritableCellFormat(arial12pt);
	         fntL.setAlignment(jxl.format.Alignment.LEFT);
	         fntL.setWrap(true);
	         fntL.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN);
	         
	         fntR = new WritableCellFormat(arial12pt);
	         fntR.setAlignment(jxl.format.Alignment.RIGHT);
	         fntR.setWrap(true);
	         fntR.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN);

	         fntC.setBackground(Colour.LIGHT_TURQUOISE);
	         fntL.setBackground(Colour.LIGHT_TURQUOISE);
	         fntR.setBackground(Colour.LIGHT_TURQUOISE);

	         return true;
	     }
	    catch (Exception e){return false;}

	    }

	  /**
	   * Writes two header rows, then one row per document starting at row 2, and finally credit,
	   * debit and total lines unless the budget layout is on. Exceptions print a message and
	   * return false.
	   */
	  private boolean Execute(DocumentV[]ExpArray)
	 {
		 boolean ret=true;
		 DocumentV DV;
	     int y=0;
	     String S;
	     // Raw DV.Sum strings are added as longs; a non-digit sum throws and ends the export with
	     // false.
	     long sumD=0,sumK=0;
	     try
	     {
	       if(!setFonts())   return false;
	       int add=0,row=1;
	       // add shifts every column after the budget ones by two.
	       if(forBudget!=null) add=2;
	       // Group headers span columns 0 to 13+add, 14+add to 18+add and 19+add to 25+add; with
	       // add=0 these are 0-13, 14-18 and 19-25.
	       sheet.mergeCells(0, 0, 13+add, 0);
	       sheet.mergeCells(14+add, 0, 18+add, 0);
	       sheet.mergeCells(19+add, 0, 25+add, 0);
	       
	       sheet.addCell(new jxl.write.Label(0,0,"Загальні реквізити",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(14+add,0,"Реквізити кореспондента",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(19+add,0,"Реквізити клієнта",arial12BoldFormat));
	     
	       sheet.addCell(new jxl.write.Label(0,1,"Код",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(1,1,"Дата архівації",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(2,1,"Тип",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(3,1,"Валюта",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(4,1,"№ документа",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(5,1,"Дата документа",arial12BoldFormat));
           if(forBudget!=null)
           {
             sheet.addCell(new jxl.write.Label(6,1,"Номер статьи",arial12BoldFormat));
             sheet.addCell(new jxl.write.Label(7,1,"Название статьи",arial12BoldFormat));
             sheet.addCell(new jxl.write.Label(8,1,"Сума",arial12BoldFormat));
             add=2;
           }
           else sheet.addCell(new jxl.write.Label(6,1,"Сума",arial12BoldFormat));
	     
	       sheet.addCell(new jxl.write.Label(7+add,1,"Дата проводки",arial12BoldFormat));  
	       sheet.addCell(new jxl.write.Label(8+add,1,"Код валюти",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(9+add,1,"Видалений",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(10+add,1,"Тип документа",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(11+add,1,"Призначення платежу",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(12+add,1,"Код типу документа",arial12BoldFormat));

	       sheet.addCell(new jxl.write.Label(13+add,1,"Прийнято у банку",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(14+add,1,"Банк кореспондента",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(15+add,1,"Найменування кореспондента",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(16+add,1,"Рахунок кореспондента",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(17+add,1,"МФО банку кореспондента",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(18+add,1,"ЄДРПОУ кореспондента",arial12BoldFormat));

	       sheet.addCell(new jxl.write.Label(19+add,1,"МФО банку клієнта",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(20+add,1,"Рахунок клієнта",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(21+add,1,"Банк клієнта",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(22+add,1,"ЄДРПОУ клієнта",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(23+add,1,"Опис рахунку",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(24+add,1,"Підприємство",arial12BoldFormat));
	       sheet.addCell(new jxl.write.Label(25+add,1,"Код рахунку",arial12BoldFormat));
	       
	       for(y=0;y<ExpArray.length;y++)
	        {
	        	DV=ExpArray[y];
	  	        // row starts at 1 and is incremented first, so the first document lands on row 2
	  	        // under the two header rows.
	  	        row++;
	  	        
	  	        sheet.addCell(new jxl.write.Label(0,row,"",fntC)); //код
	  	        sheet.addCell(new jxl.write.Label(1,row,"" ,fntC));  //Дата арх.
	  	        // DK equal to 1 counts as credit; every other value counts as debit.
	  	        if(DV.DK==1){ S="К";sumK+=Long.parseLong(DV.Sum);}
	  	        else {S="Д";sumD+=Long.parseLong(DV.Sum);}
	  	        sheet.addCell(new jxl.write.Label(2,row,S,fntC)); //Тип
	  	        // Currency 980 is shown as UAH; other codes are looked up in UTT.UI.vn, and when
	  	        // none matches DV.Val itself is shown.
	  	        if("980".equals(DV.Val)) S="UAH";
	  	        else
	  	        {
	  	           // Otherwise the code is compared with dCod of each UTT.UI.vn entry as a string,
	  	           // and the first match's cCod is shown. With no match or no table, DV.Val itself
	  	           // is shown.
	  	           if(UTT.UI.vn!=null)
	  	           {
	  	              S="";
	  	              for(int ii=0;ii<UTT.UI.vn.length;ii++)
	  	               {
	  	            	 if(String.valueOf(UTT.UI.vn[ii].dCod).equals(DV.Val)) {S=UTT.UI.vn[ii].cCod;break;}
	 	               }
	  	               if(S.isEmpty()) S=DV.Val;
	  	            }
	  	            else S=DV.Val;
	  	        }
	  	       
	  	        sheet.addCell(new jxl.write.Label(3,row, S,fntC)); //Вал
	  	        sheet.addCell(new jxl.write.Label(4,row,DV.Ndoc ,fntR));  //№Док. 
	  	        //Doc Date:
	  	        if(DV.TimeDoc[1].GetMonth()==0)
	  	        { 
	  	          // Reached when TimeDoc[1] has month 0, which is treated as unset. If TimeDoc[0]
	  	          // is also unset, RDate is used when its D is positive, else blank. Otherwise
	  	          // TimeDoc[0] is used when it is not later than RDate, else RDate.
	  	          if(DV.TimeDoc[0].GetMonth()==0)
	  	          {
	  	            if(DV.RDate.D>0) S=DV.RDate.toString();
	  	            else S="";
	  	          }
	  	          else{if(DV.TimeDoc[0].toVtDt().D<=DV.RDate.D) S=DV.TimeDoc[0].toString().trim();
	  	               else S=DV.RDate.toString();
	  	          }
	  	        }
	  	        else S=DV.TimeDoc[1].toString().trim();
                // The same date string also fills the accepted-in-bank column on the next line.
                sheet.addCell(new jxl.write.Label(5,row, S,fntC)); //Дата док.
                sheet.addCell(new jxl.write.Label(13+add,row, S,fntC)); //Прийнято у банку
                // Only the first element of the returned array is written, as the amount.
                String[] sts=UTT.SumDigitString(DV);
                if(forBudget!=null)
                {sheet.addCell(new jxl.write.Label(6,row,String.valueOf(DV.Article),fntC)); //Номер статьи
                // The budget article name is paired with the document by position y.
                sheet.addCell(new jxl.write.Label(7,row,forBudget[y],fntC)); //Название статьи
                sheet.addCell(new jxl.write.Label(8,row,sts[0],fntR)); //Сума                
                }
                else sheet.addCell(new jxl.write.Label(6,row,sts[0],fntR)); //Сума
               //Date: Pdate
                if(DV.PDate.D<32) S="";
                else 
                {
                 // Reached when PDate.D is at least 32; TimeDoc[4] replaces PDate only when it is
                 // set and not later than PDate.
                 if(DV.TimeDoc[4].GetMonth()==0 || DV.TimeDoc[4].toVtDt().D>DV.PDate.D) S=DV.PDate.toString();
                     else S=DV.TimeDoc[4].toString();
                }
               
 	            sheet.addCell(new jxl.write.Label(7+add,row,S ,fntC)); //Дата пров.
 	            sheet.addCell(new jxl.write.Label(8+add,row,DV.Val ,fntC)); //Код валюти
 	            // Status 4 is shown as deleted.
 	            if(DV.Status()==4) S="true";
 	            else S="false";
 	            sheet.addCell(new jxl.write.Label(9+add,row,S, fntC)); //видалений
 	            String sss="";
 	            // add is positive only in the budget layout, so the document-type text appears
 	            // only there. When PDate.D is over 32 the document counts as posted; otherwise the
 	            // status picks the text, and statuses outside 0 to 4 leave it empty. A D of
 	            // exactly 32 gets a posting date above but falls through to the status switch
 	            // here.
 	            if(add>0)
 	            { 
 	              if(DV.PDate.D>32) sss="проведений";
 	              else
 	              switch(DV.Status())
 	              {
 	                
 	            	 case 0: sss="завантажений ззовні"; break;
 	            	 case 1: 
 	            	 case 2: sss="в проводці"; break;
 	            	 case 3: sss="відкладений"; break;
 	            	case 4: sss="видалений"; break;
 	               } 
 	            
 	            }
 	            sheet.addCell(new jxl.write.Label(10+add,row,sss,fntL)); //Тип документа
 	            sheet.addCell(new jxl.write.Label(11+add,row,DV.Np ,fntL)); //Пр.пл.
 	            sheet.addCell(new jxl.write.Label(12+add,row,"",fntC)); //код типу документа
  
	            //реквизиты корреспондента:
	  	        sheet.addCell(new jxl.write.Label(14+add,row, DV.Cor.Bank,fntL)); //Банк корреспондента
	  	        sheet.addCell(new jxl.write.Label(15+add,row, DV.Cor.Name ,fntL));  //Найменування корреспондента
	  	        // When the correspondent IBAN is blank, the plain account and MFO are shown; when
	  	        // it is present, the IBAN is shown and the MFO column gets "0".
	  	        sheet.addCell(new jxl.write.Label(16+add,row,DV.Cor.Iban.trim().isEmpty()?DV.Cor.Acc:DV.Cor.Iban,fntL)); //Рахунок кор.	  	        
                sheet.addCell(new jxl.write.Label(17+add,row,DV.Cor.Iban.trim().isEmpty()?DV.Cor.Mfo:"0",fntC)); //МФО корреспондента
                sheet.addCell(new jxl.write.Label(18+add,row,DV.Cor.Okpo,fntL)); //ОКПО кор.
                
                //реквизиты клиента:
                sheet.addCell(new jxl.write.Label(19+add,row,DV.Cli.Iban.trim().isEmpty()?DV.Cli.Mfo:"0",fntC)); //МФО клиента
           
                // Same rule as for the correspondent: IBAN if present, otherwise account, with MFO
                // "0" beside an IBAN.
                sheet.addCell(new jxl.write.Label(20+add,row,DV.Cli.Iban.trim().isEmpty()?DV.Cli.Acc:DV.Cli.Iban, fntL)); //Рахунок кл.
                sheet.addCell(new jxl.write.Label(21+add,row,DV.Cli.Bank,fntL)); //Банк клієнта
                sheet.addCell(new jxl.write.Label(22+add,row,DV.Cli.Okpo,fntL)); //ОКПО Клієнта
                sheet.addCell(new jxl.write.Label(23+add,row,"",fntC)); //Опис рахунку
                sheet.addCell(new jxl.write.Label(24+add,row,DV.Cli.Name,fntL)); //Підприємство
                sheet.addCell(new jxl.write.Label(25+add,row,"",fntC)); //Код рахунку
	            
	        }
	       // Totals go two, three and four rows below the last document in columns 5 and 6; the
	       // overall total is debit plus credit.
	       if(forBudget==null)
	       {
  	       sheet.addCell(new jxl.write.Label(5,row+2," По кредиту: ",fntR));
  	       sheet.addCell(new jxl.write.Label(6,row+2, UTT.getSumFromStr(String.valueOf(sumK),false,","),fntR));
  	       sheet.addCell(new jxl.write.Label(5,row+3," По дебету : ",fntR));
  	       sheet.addCell(new jxl.write.Label(6,row+3, UTT.getSumFromStr(String.valueOf(sumD),false,","),fntR));
  	       sheet.addCell(new jxl.write.Label(5,row+4,"Всього: ",fntR));
  	       sheet.addCell(new jxl.write.Label(6,row+4, UTT.getSumFromStr(String.valueOf(sumD+sumK),false,","),fntR));
	       }
	     }
	     catch (Exception  e){   System.out.println("ExcellRW.Execute e="+e);ret=false;}
	     catch(Error er)     {   System.out.println("y="+y+" er="+er.toString());} 
	     return ret;
	 }
     
	 /**
	  * Opens the template, writes a copy to savePath, and on its first sheet replaces every text
	  * cell whose whole content is "${key}" with that key's value. Returns true only after the
	  * copy is written and closed; errors are printed with the position reached.
	  */
	 public boolean CreateXlsFromTemplate(String templatePath, HashMap<String, String> parameters, 
			 String savePath) 
	 {
		  boolean ret=false;
		  int j=-1,i=-1;
		  Workbook w=null;
		try 
		{
		 File inputWorkbook = new File(templatePath);
		 WorkbookSettings wbSettings = new WorkbookSettings();
		 wbSettings.setSuppressWarnings(true);
		 
		 w = Workbook.getWorkbook(inputWorkbook);
	     
		File exlFile = new File(savePath);		
		// Creating the writable copy from the opened template leaves the template file itself
		// unchanged.
		WritableWorkbook writable = Workbook.createWorkbook(exlFile, w);
		WritableSheet sh = writable.getSheet(0);
	 	
		 // replace every "${key}" label in the first sheet with its value
		 Iterator<Map.Entry<String, String>> it=parameters.entrySet().iterator();
		 // Every key scans every cell, so the cost is keys times rows times columns. A value that
		 // itself reads "${other}" can be replaced again by a later key, depending on the map's
		 // iteration order.
		 while(it.hasNext())
         {
          Map.Entry<String, String> next=it.next();
          for(i=0;i<sh.getRows();i++)
          {
        	  for (j=0;j<sh.getColumns();j++)
              {
        		 WritableCell readCell = sh.getWritableCell(j, i);        
        		 if(readCell.getType()==CellType.LABEL)
        			 if(readCell.getContents().equals("${"+next.getKey()+"}"))              
                     {
    	    	       // The LABEL type check above ensures this cell is a Label, so its string
    	    	       // can be set in place.
    	    	       Label l = (Label)readCell;
    	    	       l.setString(next.getValue());
                     } 
              }
          }
           	 
         }
		 writable.write(); 
		 writable.close();
		 w.close();
		 ret=true;
		}catch(BiffException be){ret=false;System.out.println("Column="+String.valueOf(j)+" Row="+String.valueOf(i)+" be="+be);}
		 catch(Exception e){ret=false;System.out.println("Column="+String.valueOf(j)+" Row="+String.valueOf(i)+" e="+e);}
		 finally {try{if(w!=null) w.close();}catch(Exception e){ret=false;}}
		return ret;
	}
}
