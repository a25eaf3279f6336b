/*
 * Shows a modal dialog that adds a company entry or edits the selected one, or, with no window at
 * all, deletes it, and then rewrites the FirmSun.ini list of companies. The constructor picks the
 * mode from the key argument. It fills the fields with unused default names and paths and wires
 * the buttons and key filters. The OK handler runOk checks the input, creates the work directory
 * with System and Logs subfolders, backs up the existing ini files and writes the whole list
 * again. Callers read getRezult, getPath and CreateAgain afterwards. Key and directory selection
 * go through public buttons and the shared UTT.BF buffer.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;

public class AddNew_Firm extends javax.swing.JDialog
{
    private Container cp;

	private javax.swing.JButton btOk, btCancel;
	public  javax.swing.JButton btHelp;
	
	private javax.swing.JTextField tfNameNewFirm=new javax.swing.JTextField(45);
	private javax.swing.JTextField tfDirNewFirm=new javax.swing.JTextField(41);
	private javax.swing.JTextField tfIdNewFirm=new javax.swing.JTextField(7);
	
	/**
	 * Public buttons that selectKey and selectWD click in code; this class adds no listeners to
	 * them.
	 */
	public  javax.swing.JButton btKeySelect1=new javax.swing.JButton();
	private javax.swing.JButton btKeySelect;
	
	public  javax.swing.JButton btSelectWorkDir1=new javax.swing.JButton();
	private javax.swing.JButton btSelectWorkDir;
	
    private javax.swing.JCheckBox cbCreateAgain = new javax.swing.JCheckBox("Створити папку заново",false);
	
	private javax.swing.JFrame fr;
	
	/**
	 * WorkingDirectory is joined directly with "FirmSun.ini" in runOk, so it is expected to end
	 * with a separator. KeyDef is the identifier given to the default first entry when no list
	 * exists yet.
	 */
	private String WorkingDirectory,KeyDef;
	/**
	 * True only after runOk has finished every step; in delete mode it is set while the
	 * constructor runs.
	 */
	private boolean rezult=false;
	
	/**
	 * Built by runOk from the directory field. After success it ends with '/', and it is reset to
	 * "" when directory creation fails.
	 */
	private String path="";

	/**
	 * Each row holds the name at column 0, the identifier at 1 and the work path at 2. Null means
	 * no list exists, and the first save then writes a default entry plus the new one.
	 */
	private String [][] firmSunData;
	/**
	 * Row index used for edit and delete, and as the base for proposed names and paths.
	 */
	private int selFirm;
	private boolean editFirms=false;
	private boolean delFirm=false;
	
	
public AddNew_Firm(
		javax.swing.JFrame par,               //JFrame виклику
		String  WD,                                //робоча директорія
		String KeyDef1,                               //Id
		javax.swing.ImageIcon[] II,                   //іконки кнопок
		String [][] ss,                               //рядок з даними
		int selF,                                     //обрана фірма
		int width  )                                  //ширина для розрахунку розміру вікна
{
	  super(par,"",true);
      setResizable(false);
      
      btOk=new javax.swing.JButton(II[0]);
      btCancel=new javax.swing.JButton("Відміна",II[1]);
      btHelp=new javax.swing.JButton("Допомога",II[2]);
      btKeySelect=new javax.swing.JButton(II[3]);
      btSelectWorkDir=new javax.swing.JButton(II[4]);

      
      firmSunData=ss;
      selFirm=selF;
      
      // An empty key with existing data selects edit and "*!*" selects delete. Any other key, and
      // also an empty key with null data, selects add.
      if(KeyDef1.isEmpty()&&firmSunData!=null&&!"XXX".equals(KeyDef1)) 
      {
        btOk.setText("Застосувати");
        editFirms=true;
        setTitle("Зміна даних підприємства");   
      }
	  else
	   if("*!*".equals(KeyDef1)) delFirm=true;
	   else
	   {
        btOk.setText("Створити");
		setTitle("Додавання нового підприємства");
       }
         
      fr=par;
      KeyDef=KeyDef1;
      WorkingDirectory=WD;

      // Delete mode builds no components: runOk runs here and disposes the dialog, so the caller
      // reads getRezult right after construction.
      if(!delFirm)
      {
        cp = getContentPane();
        cp.setLayout(new BorderLayout());
	  
	    javax.swing.JLabel lbNameNewFirm= new javax.swing.JLabel(UTT.AllignToMax("Підприємство:",16,' '));
	    javax.swing.JLabel lbDirNewFirm=new javax.swing.JLabel(UTT.AllignToMax("Робочий каталог:",16,' '));
	    javax.swing.JLabel lbIdNewFirm=new javax.swing.JLabel(UTT.AllignToMax("Ідентифікатор:",16,' '));
	    javax.swing.JLabel lbIdKey=new javax.swing.JLabel(" або оберіть ключ ");
	   
	        btOk.setFont(UTT.MP12);
    	    btCancel.setFont(UTT.MP12);
    	    
    	    btHelp.setFont(UTT.MP12);
    	    
    	    tfNameNewFirm.setFont(UTT.MP12);
    	    
    	    cbCreateAgain.setFont(UTT.MP12);
    	    
    	    tfDirNewFirm.setFont(UTT.MP12);
    	    tfIdNewFirm.setFont(UTT.MP12);
    	    lbNameNewFirm.setFont(UTT.MP12);
    	    lbDirNewFirm.setFont(UTT.MP12);
    	    lbIdNewFirm.setFont(UTT.MP12);
    	    lbIdKey.setFont(UTT.MP12);
		
    	    btKeySelect.setPreferredSize(new java.awt.Dimension(22,22));
    	    btSelectWorkDir.setPreferredSize(new java.awt.Dimension(22,22));
    	
    	    btKeySelect.setToolTipText("Вибрати ключ");
    	    btSelectWorkDir.setToolTipText("Вказати шлях до робочого каталога");
    	
			javax.swing.JPanel main0=new javax.swing.JPanel(new GridLayout(4,1));
	        javax.swing.JPanel main1=new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
	        javax.swing.JPanel main2=new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
	        javax.swing.JPanel main3=new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
	        javax.swing.JPanel main4=new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));

          main1.add(lbNameNewFirm); main1.add(tfNameNewFirm);
          
          main2.add(cbCreateAgain);cbCreateAgain.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);

          main3.add(lbDirNewFirm);main3.add(tfDirNewFirm);
          main3.add(btSelectWorkDir);
          main4.add(lbIdNewFirm);main4.add(tfIdNewFirm);
          main4.add(lbIdKey);main4.add(btKeySelect);
	     
	       
	      // Edit shows the selected row unchanged, while add proposes a free name and a free path
	      // through getNameAndPathForNewFirm. The shared UTT.rezultCheckDates flag is set to 1 for
	      // edit and 0 for add.
	      if(editFirms)
		  {
		    tfNameNewFirm.setText(getNameAndPathForNewFirm(3));
		    tfDirNewFirm.setText(getNameAndPathForNewFirm(4));
		    tfIdNewFirm.setText(firmSunData[selFirm][1].toUpperCase());
		    UTT.rezultCheckDates=1;
		  }  
		  else
		  {
		    tfNameNewFirm.setText(getNameAndPathForNewFirm(0));
		    tfDirNewFirm.setText(getNameAndPathForNewFirm(2));
		    UTT.rezultCheckDates=0;
		  }  
		  
    	
		  javax.swing.JPanel mainDown=new javax.swing.JPanel(new FlowLayout(FlowLayout.CENTER));
		  
		  
		  
		  mainDown.add(btOk);
		  mainDown.add(btHelp);
		  mainDown.add(btCancel);

		  
		  // Edit leaves out the directory row and the recreate checkbox, so the grid has two rows.
		  // The hidden directory field still holds the selected path, and runOk saves it.
		  if(editFirms) main0.setLayout(new GridLayout(2,1));
		  else main0.setLayout(new GridLayout(4,1));

          main0.add(main1);if(!editFirms) main0.add(main3);
          if(!editFirms) main0.add(main2);
		  main0.add(main4);
          
          main0.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(),"",
                  javax.swing.border.TitledBorder.LEFT,javax.swing.border.TitledBorder.TOP,UTT.MP14,Color.blue));
		  
		  cp.add(main0,BorderLayout.NORTH);
		  cp.add(mainDown,BorderLayout.SOUTH);
		  
		  // A width of 350 or less gives a fixed 400; wider values add 80, so width 500 gives 580
		  // by 221 in add mode.
		  if(editFirms)
		  {
		    if(width<=350) setSize(400,150);
		    else setSize(width+80,150);
		  }  
		  else
		  {
		    if(width<=350) setSize(400,221);
		    else setSize(width+80,221);
		  }  

		  
		
	       // Typed input is capped per field: 40 for the name, 100 for the directory, 6 for the
	       // identifier.
	       tfNameNewFirm.addKeyListener(new _REventKey(1));
	       tfDirNewFirm.addKeyListener(new _REventKey(2));
	       tfIdNewFirm.addKeyListener(new _REventKey(3));
           btOk.addActionListener(new _REvent(1));
      	   btCancel.addActionListener(new _REvent(2));
      	   
      	   btKeySelect.addActionListener(new _REvent(4));
      	   btSelectWorkDir.addActionListener(new _REvent(5));
      	
      	   
	      tfNameNewFirm.requestFocus();
	      // Pressing Enter triggers Cancel, because Cancel is the default button.
	      getRootPane().setDefaultButton(btCancel);
		 
    	 }
    	 else rezult=runOk();
	    
	     
     		
}      


/**************************/
private String getPathWithoutSlash(String path)
{
  // Turns every backslash into '/' and drops one trailing slash, so "C:\bank\Firm\" becomes
  // "C:/bank/Firm". An empty string throws StringIndexOutOfBoundsException at charAt(-1).
  for(int i=0;i<path.length();i++)
   path=path.replace('\\','/');
  if(path.charAt(path.length()-1)=='/') return path.substring(0,path.length()-1); 
  return path;	
}
/**************************/


/**************************/
private String getNameAndPathForNewFirm(int mode)
{
   // Mode 0 returns a free name and mode 2 a free path; modes 3 and 4 return the selected row's
   // name and path as they are. With no data, mode 0 returns a fixed name and the other modes
   // return the working directory plus '1'.
   if(firmSunData==null)   
   {
     if(mode==0) return "Підприємство2";
     return getPathWithoutSlash(WorkingDirectory)+'1';
   }
   
   try
   {
    if(mode==3) return firmSunData[selFirm][0];
    if(mode==4) return firmSunData[selFirm][2];
   
    // The first candidate is the selected value plus "2". Paths are normalized both when the
    // candidate is built and when rows are compared.
    String name=firmSunData[selFirm][mode]+"2";
    if(mode==2) name=getPathWithoutSlash(firmSunData[selFirm][mode])+"2";
  
    String data;
  
    // підбираємо суфікс, поки назва (шлях) збігається з уже існуючою
    int y=3;
    nextCandidate:
    while(y<100)
    {
      // A clash, ignoring case, replaces the suffix with y and restarts the scan over all rows.
      // With rows Firm, Firm2 and Firm3 and Firm selected, Firm2 and then Firm3 clash, and Firm4
      // is returned.
      for(int i=0;i<firmSunData.length;i++)
      {
        if(mode==2) data=getPathWithoutSlash(firmSunData[i][mode]);
        else data=firmSunData[i][mode];
        if(name.equalsIgnoreCase(data))
	    {
	      if(mode==2) name=getPathWithoutSlash(firmSunData[selFirm][mode])+String.valueOf(y);
	      else name=firmSunData[selFirm][mode]+String.valueOf(y);
	      y++;
	      continue nextCandidate;
	    }
      }  
      return name;
    }
    // Past suffix 99 the last candidate is returned even if it still clashes. Any exception, such
    // as a bad index or a null cell, gives "new name".
    return name;
   } catch(Exception e) {return "new name";}	  
}
/**************************/


/**************************/
public String getPath()
{ return path; }
/**************************/

/**************************/
public boolean CreateAgain()
{ return cbCreateAgain.isSelected(); }
/**************************/


/**************************/
private boolean runOk()
{
  String patthDir,Ident;
	    
  if(!delFirm)
  {
    patthDir=tfDirNewFirm.getText().trim();
    Ident=tfIdNewFirm.getText().trim();
	    
	// An empty name or directory shows a warning, focuses the field and returns false, so the
	// dialog stays open.
	if(tfNameNewFirm.getText().trim().length()==0)
    {
	  JOptionPane.showMessageDialog(fr,"Заповнені не всі поля !",
		       " Повідомлення ",JOptionPane.WARNING_MESSAGE);
	  tfNameNewFirm.requestFocus();
	  return false;
    }
	    
	if(patthDir.length()==0)
     {
       JOptionPane.showMessageDialog(fr,"Заповнені не всі поля !",
		       " Повідомлення ",JOptionPane.WARNING_MESSAGE);
	   tfDirNewFirm.requestFocus();
	   return false;
     }
     
     // Only one trailing forward slash is removed here; backslashes remain until the normalization
     // before the list is written.
     if(patthDir.charAt(patthDir.length()-1)=='/')
         patthDir=patthDir.substring(0,patthDir.length()-1);
	    
     // The identifier may be empty or at least four characters long; one to three characters are
     // rejected.
     if(Ident.length()>0&&Ident.length()<4)
	 {
       JOptionPane.showMessageDialog(fr,"Поле Ідентифікатор\n" +
              "Довжина поля не може бути меньше 4 символів.",
		       " Повідомлення ",JOptionPane.WARNING_MESSAGE);
       tfIdNewFirm.requestFocus();
	   return false;
      }

     
      // A key longer than six characters is cut to characters 2 to 5, so "AB1234XY" becomes
      // "1234". Only the default entry uses it.
      if(KeyDef.length()>6) KeyDef=KeyDef.substring(2,6);
      
      path="";
      // A path without a colon on Windows is placed beside the working directory. For
      // "C:/bank/work/", the last char is dropped and the last '/' is at 7, giving "C:/bank/" and
      // then "C:/bank/Firm2". An exception leaves the prefix empty.
      if(patthDir.indexOf(":")==-1&&UTT.isWindows())
      {
         try
	 {
          int p=WorkingDirectory.substring(0,WorkingDirectory.length()-1).lastIndexOf('/');
	  if(p>0) path=WorkingDirectory.substring(0,p+1);
	 } catch(Exception e){}
      }
      
      // path is reset to "" before it is built, so a second OK after a failed validation starts
      // from an empty value. The MkDir failure branch also resets it.
      path+=patthDir;
  }    

  if(!delFirm)
  {
    // Only the main folder's creation is checked; the results for the System and Logs subfolders
    // are ignored.
    if(!UTT.MkDir(path))
    {
         JOptionPane.showMessageDialog(fr,"Помилка читання/запису файла "+path+
              "\nМожливо, немає прав на запис за вказаним шляхом або вказаний диск" + 
		      " не існує."+"\nДля коректної роботи програми необхідно"+
		      " дозволити запись у вказаний каталог.",
		      " Повідомлення ",JOptionPane.WARNING_MESSAGE);
	    path="";
        return false;
     } 
     
    UTT.MkDir(path+"/System");
    UTT.MkDir(path+"/Logs");
  }
  
  boolean flag=false;
  java.io.File fl=null;
  
  // In the home directory and then in WorkingDirectory, FirmSunOld.ini is deleted and FirmSun.ini
  // is renamed to it. A failed rename, a failed create or any exception sets flag, and the second
  // pair runs only if the first did not fail. Afterwards fl names the new empty file in
  // WorkingDirectory, which the write below uses. Delete mode runs this too.
  String p=UTT.getUserHomeDir()+UTT.sep;

     
    try
    {
      fl=new java.io.File(p+"FirmSun.ini");
      java.io.File fl2=new java.io.File(p+"FirmSunOld.ini");
      if(fl2.exists()) fl2.delete();
      if(fl.exists()&&!fl.renameTo(fl2))  flag=true;
      
      if(!flag)
      {
        p=WorkingDirectory; 
        
        UTT.MkDir(p);
        
        fl=new java.io.File(p+"FirmSun.ini");
        fl2=new java.io.File(p+"FirmSunOld.ini");
        if(fl2.exists()) fl2.delete();
        if(fl.exists()&&!fl.renameTo(fl2)) flag=true;
      }
    
      if(!flag&&!fl.createNewFile()) flag=true;
    } catch(Exception e){flag=true;}

    if(flag)
    {
      JOptionPane.showMessageDialog(fr,"Помилка читання/запису файла "+p+" FirmSun.ini"+
              "\nМожливо, немає прав на запис за вказаним шляхом, або файл зайнятий"+
 		      " іншим додатком.\nДля коректної роботи програми необхідно" + 
              " дозволити запись у вказаний каталог чи звільнити файл.",
		      " Повідомлення ",JOptionPane.WARNING_MESSAGE);
      return false;
    }
  
   // Makes the saved work path use forward slashes and end in exactly one '/'. Delete mode keeps
   // path as "".
   if(!delFirm&&path.charAt(path.length()-1)!='/')
   {
	 path=getPathWithoutSlash(path);
     path+='/';
   }
    
   // The text is "Firms=<count>" followed by Name<n>, Id<n> and WorkPath<n> lines for each entry.
   // Lines end in CRLF, n counts from 0 and identifiers are upper-cased.
   String s="Firms="; 
   String Name,Ide,WPath;  
   if(firmSunData!=null)
   
  {
    if(delFirm)
    {
      // Survivors are renumbered with no gaps: from three rows with row 1 selected, rows 0 and 2
      // are written as entries 0 and 1 with Firms=2. With a single row nothing is built, and the
      // removal branch below runs instead.
      if(firmSunData.length>1)
	  {
        s+=String.valueOf(firmSunData.length-1);
	    for(int i=0,pos=0;i<firmSunData.length;i++)
        { 
	      if(selFirm!=i)
		  {
	        String n=String.valueOf(pos);
	        s+="\r\nName"+n+"="+firmSunData[i][0]+"\r\nId"+n+"="+
	          firmSunData[i][1].toUpperCase()+"\r\nWorkPath"+
	          n+"="+firmSunData[i][2];
	        pos++;
		  }
	    }
        s+="\r\n";
	  }  
    }
    else if(editFirms)
    {
	  // Edit keeps the count and the order; only the selected row takes the field values and the
	  // newly built path.
	  s+=String.valueOf(firmSunData.length);
      
      for(int i=0;i<firmSunData.length;i++)
      {
       String n=String.valueOf(i);
       
        if(selFirm==i)
	    {
	      Name=tfNameNewFirm.getText().trim();
	      Ide=tfIdNewFirm.getText().trim().toUpperCase();
          WPath=path;
	    }
        else
	    {
              Name=firmSunData[i][0];
	      Ide=firmSunData[i][1].toUpperCase();
              WPath=firmSunData[i][2];
	    }
	    
	    s+="\r\nName"+n+"="+Name+"\r\nId"+n+"="+Ide+"\r\nWorkPath"+n+"="+WPath;
	  }
	  s+="\r\n";
	  	   
    }
    else
    {   
        // Add copies every row and appends the new entry at index length, so the count grows by
        // one.
        s+=String.valueOf(firmSunData.length+1);
        for(int i=0;i<firmSunData.length;i++)
        { 
	      String n=String.valueOf(i);
	      s+="\r\nName"+n+"="+firmSunData[i][0]+"\r\nId"+n+"="+
	       firmSunData[i][1].toUpperCase()+"\r\nWorkPath"+
	       n+"="+firmSunData[i][2];
	    }
      
	  String n=String.valueOf(firmSunData.length);
	  s+="\r\nName"+n+"="+tfNameNewFirm.getText().trim()+"\r\nId"+
	    n+"="+tfIdNewFirm.getText().trim().toUpperCase()+"\r\nWorkPath"+
	    n+"="+path+"\r\n";
    }  
  }
  else
  {  
    // With no list yet, two entries are written: a default one with KeyDef and the working
    // directory, then the new one.
    s+="2\r\nName0=Підприємство1\r\nId0="+KeyDef.toUpperCase()+
      "\r\nWorkPath0="+getPathWithoutSlash(WorkingDirectory)+"/\r\nName1="+
      tfNameNewFirm.getText().trim()+"\r\nId1="+tfIdNewFirm.getText().trim().toUpperCase()+
      "\r\nWorkPath1="+path+"\r\n";
  }
  
  if(!delFirm||firmSunData.length!=1)
  {  
    java.io.BufferedOutputStream outs=null;
    try
    {
      outs=new java.io.BufferedOutputStream(new java.io.FileOutputStream(fl,false));
      // The buffer holds one byte per char of s and is filled by UTT.UNICODEtoASCII, so the file
      // gets one byte for each character.
      byte[] bst=new byte[s.length()];
      UTT.UNICODEtoASCII(s,bst);
      outs.write(bst);
      outs.flush();
      outs.close();
    } catch(Exception e)
    {
     JOptionPane.showMessageDialog(fr,"Помилка читання/запису файла "+WorkingDirectory+" FirmSun.ini"+
              "\nМожливо, немає прав на запис за вказаним шляхом, або файл зайнятий"+
 		      " іншим додатком.\nДля коректної роботи програми необхідно" + 
              " дозволити запись у вказаний каталог чи звільнити файл.",
		      " Повідомлення ",JOptionPane.WARNING_MESSAGE);
      return false;       	        
    
    } finally 
    {
      try
      {
        if(outs!=null) outs.close();
      } catch(Exception e){}
    }
  
    
    try
    {
      // The file written in WorkingDirectory is copied to the home directory unless both paths
      // match ignoring case. A failed copy returns false; exceptions here are ignored.
      p=WorkingDirectory+"FirmSun.ini"; 
      s=UTT.getUserHomeDir()+UTT.sep+"FirmSun.ini";
      if(!p.equalsIgnoreCase(s))
        if(!UTT.copyFile(p,s,false))
        {
           JOptionPane.showMessageDialog(fr,"Помилка читання/запису файла "+UTT.getUserHomeDir()+UTT.sep+" FirmSun.ini"+
                  "\nМожливо, немає прав на запис за вказаним шляхом, або файл зайнятий"+
        		  " іншим додатком.\nДля коректної роботи програми необхідно" + 
                  " дозволити запись у вказаний каталог чи звільнити файл.",
        		  " Повідомлення ",JOptionPane.WARNING_MESSAGE);
           return false;       	        
        } 
    } catch(Exception e){}
  }	  
  else
  {
    try
    {
      // Removing the last entry deletes each FirmSun.ini location used above, including the
      // entry's own work path, and clears UTT.firmSunPath. It then records that work path in
      // clisun.inf.
      fl=new java.io.File(UTT.getUserHomeDir()+"/FirmSun.ini"); fl.delete();
      
      fl=new java.io.File(firmSunData[0][2]+"/FirmSun.ini"); fl.delete();
      
      fl=new java.io.File(UTT.WorkingDirectory+"/FirmSun.ini"); fl.delete();
      fl=new java.io.File(WorkingDirectory+"/FirmSun.ini"); fl.delete();
     
      UTT.firmSunPath="";
      writeClisunInf(false,firmSunData[0][2],fr);
      
    } catch(Exception e) { }
  }  
  
  // Reached only on success; every failure returns earlier and leaves the dialog open for another
  // attempt.
  dispose ();
 
  
  return true;
} 
/**************************/


/**************************/
public static boolean writeClisunInf(boolean notWriteInf,String IniDirectory,javax.swing.JFrame MFrame)
{
  // With notWriteInf true nothing is written and true is returned. Otherwise the single IniPath
  // property is stored in clisun.inf in the home directory.
  if(!notWriteInf)
  {
    java.util.Properties cfg=new java.util.Properties();
    cfg.put("IniPath",IniDirectory);	    
    try {
 	 java.io.FileOutputStream out = new java.io.FileOutputStream(UTT.getUserHomeDir()+"/clisun.inf");
   	 cfg.store(out,"NOKK CB On-Line Inf File");
   	 out.close();
   } catch(Exception e){
   
    // If the write fails while UTT.WorkingDirectory equals this fixed folder, comparing with '/'
    // and ignoring case, the error is suppressed and true is returned. Otherwise a message is
    // shown and false is returned.
    if("c:/$bankonline/".equalsIgnoreCase(UTT.WorkingDirectory.replace('\\','/')))
    {
	  return true;
     }
	 
    JOptionPane.showMessageDialog(MFrame,"Інсталяція завершена неуспішно"+
                "!\nПомилка читання/запису файла "+UTT.getUserHomeDir()+"/clisun.inf"+
                "\nМожливо, немає прав на запис за вказаним шляхом, або файл зайнятий"+
 		        " іншим додатком.\nДля коректної роботи програми необхідно" + 
                " дозволити запись у вказаний каталог чи звільнити файл.",
		        " Повідомлення ",JOptionPane.ERROR_MESSAGE);
	return false;        
   	}
  }

  return true;
}
/**************************/


/**************************/
public boolean getRezult()
{return rezult;}
/**************************/

//************************************************************************
private void selectKey()
{
  // doClick runs the action listeners registered on btKeySelect1; after a 100 ms pause, a
  // non-blank UTT.BF replaces the identifier.
  btKeySelect1.doClick();
  UTT.Sleeping(100);
  
  if(!UTT.BF.trim().isEmpty()) tfIdNewFirm.setText(UTT.BF);
}
//************************************************************************


//************************************************************************
private void selectWD()
{
  // Same hand-off as selectKey, but through btSelectWorkDir1; a non-blank UTT.BF replaces the
  // directory field.
  btSelectWorkDir1.doClick();
  UTT.Sleeping(100);
  
  if(!UTT.BF.trim().isEmpty()) tfDirNewFirm.setText(UTT.BF);
}
//************************************************************************


private class _REvent implements ActionListener                //ActionListener
{
   int j=0;

   public _REvent(int kind)
   {
     j=kind;
   }

   public void actionPerformed(ActionEvent e)
   {
     // The kind codes match the constructor. Kind 3 is not handled, and btHelp gets no listener in
     // this class.
     switch(j)
     {
    	case 1: rezult=runOk();break;
        case 2: dispose ();break;
    	
    	case 4: selectKey();break;
    	case 5: selectWD();break;
    	
     }   
   }

}



private class _REventKey implements KeyListener                //KeyListener
{
   private int j=0;

   public _REventKey(int kind)
   {
	 j=kind;
   }

  public void keyPressed(KeyEvent e)
  {
  }
  
  public void keyTyped(KeyEvent e)
  {
  	// Only keyTyped acts; each field passes its own maximum length and its text field to
  	// VTool.LenFilterTF.
  	switch(j)
  	{
  	  case 1: VTool.LenFilterTF(e,40,tfNameNewFirm);break;
  	  case 2: VTool.LenFilterTF(e,100,tfDirNewFirm);break;
  	  case 3: VTool.LenFilterTF(e,6,tfIdNewFirm);break;
  	}
  }

  public void keyReleased(KeyEvent e)
  {
  }

}	//--private class _REventKey implements KeyListener                //KeyListener		 		

}	//--открытый класс AddNew_Firm
