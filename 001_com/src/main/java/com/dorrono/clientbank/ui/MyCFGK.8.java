package com.dorrono.clientbank.ui;
import Vega.Vega_2;

import com.dorrono.clientbank.domain.autoload.AutoLoad;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.mapper.MapperFactory;
import com.dorrono.clientbank.utilx_ru.RBase64;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class MyCFGK extends JDialog {

    public final JRadioButton withPrintRadio;
    private final JRadioButton withoutPrintRadio;
    
    public static JRadioButton withPlatPrintRadio = null;
    private final JRadioButton withoutPlatPrintRadio;
    public final JRadioButton rbTextExpReg, rbDBFExpReg, rbBFileExpReg,
    rbXLSFileExpReg, rbXMLFileExpReg;
    
    /** Дата последней проверки времени для разрешения/запрета работы в EXE-файле.*/
    private long checkDate = 0;
    

    protected static boolean isBRC = false;
    
    protected boolean LoadOk = false;
    /** Автоматическое подписание при мониторинге. */
    protected static boolean autoSign = false;
    /**Флаг, указывающий, что используется экспорт xml-формат*/
    protected boolean xmlExport = false;
    
    protected static String myBankName = "";

    protected static boolean set_OD = true;
    
  private String sIPServerAdr = "";
  private String sIPServerPort = "";
  private String sIPHttpServerAdr = "";
  private String sIPHttpServerPort = "";
  
  
  protected JTextField tfInternetServer = null; // IP адрес сервера   
  protected JFormattedTextField tfInternetPort = null; // порт сервера   
  protected JTextField tfInternetServer1 = null; // IP адрес сервера 1   
  protected JFormattedTextField tfInternetPort1 = null; // порт сервера 1   
  
  protected JCheckBox cbBank = null;

protected int prntX = 8, prntY = 15, prntWidth = 200, prntHeight = 260;

  protected int tabb_corSortType = 1;
  protected int Btabb_corSortType = 1;
  protected int tabb_shabSortType = 1;
  protected int Btabb_shabSortType = 1;
  protected int tabb_bankSortType = 1;
  protected int Btabb_bankSortType = 1;
  protected int tabb_valcursSortType = 1;
  protected int Btabb_valcursSortType = 1;
  protected int tabb_naznSortType = 1;
  protected int Btabb_naznSortType = 1;
  protected int WSortType = 1;
  protected int BSortType = 1;
  protected int BWSortType = 1;
  protected int BBSortType = 1;
  protected int BASortType = 1;

  protected int ASortType = 1;
  protected int DSortType = 1;
  protected int BDSortType = 1;
  
  protected int tabb_accSortType = 1;
  protected int Btabb_accSortType = 1;
  protected int ACCSortType = 1;
  protected int ACCBSortType = 1;
  protected int MMSortType = 1;
  protected int MWSortType = 1;

  protected String WinRarPath = "";
  protected static int SizeMode = 1;
  protected static int CSN = 0;

  // страница свойства банка
  protected static JTextField tfNDS = new JTextField("20");
  

  
  // страница АРМ
  protected boolean rbLoadLocalYes = true;
  // НСИ
  protected int vReg = 7, vRegC = 0;
protected static int vDocReg = 0;
  protected String pathSaveBillpan = "";
  protected String pathSaveRegister = "";
// время ошибки контроля
  public static JFormattedTextField tfErrorTimeControl = null;

 protected static JTextField tfpacket = null;
 private String phoneSP = "";
 
 public boolean autoUpdateBudgetB = false;

// разрешить фильтр по счетам
 public boolean accFilter = false;    
 public static boolean cbAutoExport = false;
 public static boolean cbAutoImport = false;
 public static boolean cbImportAndSend = false;
 private JComboBox autoExportCB = new JComboBox(strAutoExp);
 private JComboBox autoImportCB = new JComboBox(strAutoImp);
 protected JRadioButton rbTextImp = null;
  protected JRadioButton rbDBFImp = null;
  protected JRadioButton rbBFileImp = null;
  protected JRadioButton rbXMLFileImp = null;
  
  protected JRadioButton rbTextExp = null;
  protected JRadioButton rbDBFExp = null;
  protected JRadioButton rbBFileExp = null;
  protected JRadioButton rbXLSFileExp = null;
  private JRadioButton rbXMLFileExp = null;
  protected JCheckBox cbUniNumber = null;
  protected JCheckBox cbShowAutoImp = null;
  protected JComboBox cbDoExportRemaindersInC = new JComboBox();
  protected JCheckBox cbExportXMLinWin1251 = new JCheckBox(
		  "Експорт в XML у кодуванні Win1251",false);
  protected JCheckBox cbImportXMLinWin1251 = new JCheckBox(
		  "Імпорт з XML в кодуванні Win1251",false);
  protected JCheckBox cbImportDopXMLinWin1251 = new JCheckBox(
		  "Імпорт з XML в кодуванні Win1251",false);
  protected JCheckBox cbExportDopXMLinWin1251 = new JCheckBox(
		  "Експорт в XML у кодуванні Win1251",false);
  protected boolean shortName = false;
  
 /**
   * Чтение файла настройки
   */
  protected boolean LoadIni(String oldWorkDir, String oldKeyPath,
      boolean makeDir, WriteLogFile wLog) {
    String cf;
    boolean all = false;
    boolean LoadOk_ = true;
    int idd=0;
    Properties cfg = new Properties();

    FileInputStream in = null;
    try {
      try {
        in = new FileInputStream(ClisunDirectory + "clisun.ini");
        cfg.load(in);
      }
      catch (Exception e2) {
    	  LoadOk_ = false;
        if ( wLog != null ) {
          wLog.Write("LoadIni ClisunDirectory=" +
                     ClisunDirectory + " e2=" + e2);
        }
      }
      finally {
        try {
          if ( in != null) {
            in.close();
          }
        }
        catch (Exception e1) {}
      }
      
      // все настройки
      if ("*".equals(oldKeyPath))  {
         oldKeyPath = "";
         all = true;
      }
      int sel = tpCFG.getSelectedIndex();

      if ( oldWorkDir.isEmpty() && oldKeyPath.isEmpty() ) {
        sel = -1;
      }
      if ( !oldWorkDir.isEmpty() && oldKeyPath.isEmpty() ) {
        sel = -2; // новый ключ
      }

      cf = "";
      
      lastVerCorDict =Integer.parseInt(cfg.getProperty("lastVerCorDict", "0"));
      lastVerShabDict =Integer.parseInt(cfg.getProperty("lastVerShabDict", "0"));
      // страница общих ---------------------------------------------------------
     if (sel == -1 || sel == -2) { // --- ОБЩИЕ ----  
      
         WinRarPath = cfg.getProperty("WinRarPath", "C:/Progra~1/WinRAR/");

         phoneSP = cfg.getProperty("phoneSP", "");
         pathSaveBillpan = cfg.getProperty("pathSaveBillpan","");
         pathSaveRegister = cfg.getProperty("pathSaveRegister","");
         if (UTT.isExe) {
         	try {
         		
         		checkDate = Long.parseLong(cfg.getProperty("checkDate", String.valueOf(System.currentTimeMillis())));
         		
         	} catch (Exception e) {
         		
         	}
         }
        cf = cfg.getProperty("SizeMode", "1");
        try {
          vReg = Integer.parseInt(cfg.getProperty("vReg", "7" ));
          if ( vReg > 10 ) {
            vReg = 7;
          }
          /*Режим секвенции*/
          vRegC = Integer.parseInt(cfg.getProperty("vRegC", "0" ));
          if ( vRegC > 1 ) {
            vRegC = 0;
          }
          /*Режим номеров документов*/
          vDocReg = Integer.parseInt(cfg.getProperty("vDocReg", "0" ));
         
          SizeMode = Integer.parseInt(cf.trim());
          }
        catch (Exception EE) {
        	 vDocReg = 0;
          vReg = 7;
          vRegC  = 0;
          SizeMode = 1;
        }

        cf = cfg.getProperty("pos_x", "0");
        try {
          pos_x = Integer.parseInt(cf.trim());
        }
        catch (Exception EE) {
          pos_x = 0;
        }
          cf = cfg.getProperty("pos_y", "0");
        try {
          pos_y = Integer.parseInt(cf.trim());
          numStartDopForm = Integer.valueOf(cfg.getProperty("numStartDopForm", "0"));
        }
        catch (Exception EE) {
          pos_y = 0;
        }

        tfPortZP.setText(cfg.getProperty("PortZP", "12345"));
        ACCDef = cfg.getProperty("ACCDef",  "0");
        ACCDefCard = cfg.getProperty("ACCDefCard",  "*");
        KeyDef = cfg.getProperty("KeyDef",  "0");
        //Язык ввода в программе клиент-банк
        inputLang =  cfg.getProperty("inputLang",  "");
        KeyDefDisk = cfg.getProperty("KeyDefDisk",  "0");
        PathSKDisk = cfg.getProperty("PathSKDisk",  "0");
        PathToPfxFile = cfg.getProperty("PathToPfxFile",  "0");
        KeyDefx509 = cfg.getProperty("KeyDef1",  "0");
        myBankName = cfg.getProperty("MyBankName",  "");
        //таблица счетов
        cf = cfg.getProperty("ViewTableAcc", "0");
        if ("1".equalsIgnoreCase(cf.trim())) {
          cbTableAcc = true;
        }
        else {
          cbTableAcc = false;
        }

        cf = cfg.getProperty("prntX", "8");
        prntX = Integer.parseInt( cf );
        cf = cfg.getProperty("prntY", "15");
        prntY = Integer.parseInt( cf );
        cf = cfg.getProperty("prntWidth", "200");
        prntWidth = Integer.parseInt( cf );
        cf = cfg.getProperty("prntHeight","260");
        prntHeight = Integer.parseInt( cf );
        
        // параметры печати экспресс расчетной выписки
        cf = cfg.getProperty("withPrint", "0");
        if ( cf.equals("0") ) {
          withoutPrintRadio.setSelected(true);
        }
        else {
          withPrintRadio.setSelected(true);
        }
        cf = cfg.getProperty("withPlatPrint", "0");
        if ( cf.equals("0") ) {
          withoutPlatPrintRadio.setSelected(true);
        }
        else {
          withPlatPrintRadio.setSelected(true);
        }

        // параметры сортировки таблицы бик
        cf = cfg.getProperty("TabbCorSortType", "1");
        tabb_corSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы шаблоны
        cf = cfg.getProperty("TabbShabSortType", "1");
        tabb_shabSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы банки
        cf = cfg.getProperty("TabbBankSortType", "1");
        tabb_bankSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы курсы валют
        cf = cfg.getProperty("TabbValcursSortType", "1");
        tabb_valcursSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы назначение платежа
        cf = cfg.getProperty("TabbNaznSortType", "1");
        tabb_naznSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы счета клиентов
        cf = cfg.getProperty("TabbAccSortType", "1");
        tabb_accSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы бик
        cf = cfg.getProperty("BTabbCorSortType", "1");
        Btabb_corSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы шаблоны
        cf = cfg.getProperty("BTabbShabSortType", "1");
        Btabb_shabSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы банки
        cf = cfg.getProperty("BTabbBankSortType", "1");
        Btabb_bankSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы курсы валют
        cf = cfg.getProperty("BTabbValcursSortType", "1");
        Btabb_valcursSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы назначение платежа
        cf = cfg.getProperty("BTabbNaznSortType", "1");
        Btabb_naznSortType = Integer.parseInt( cf );
        // параметры сортировки таблицы счета клиентов
        cf = cfg.getProperty("BTabbAccSortType", "1");
        Btabb_accSortType = Integer.parseInt( cf );

        // сортировки таблицы
        cf = cfg.getProperty("WSortType", "1");
        WSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("ACCSortType", "1");
        ACCSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BSortType", "1");
        BSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("MMSortType", "1");
        MMSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("MWSortType", "1");
        MWSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("ASortType", "1");
        ASortType = Integer.parseInt( cf );
        cf = cfg.getProperty("DSortType", "1");
        DSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BWSortType", "1");
        BWSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("ACCBSortType", "1");
        ACCBSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BBSortType", "1");
        BBSortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BASortType", "1");
        BASortType = Integer.parseInt( cf );
        cf = cfg.getProperty("BDSortType", "1");
        BDSortType = Integer.parseInt( cf );

        cf = cfg.getProperty("CSN", "0");
        if ("1".equalsIgnoreCase(cf) ) {
          CSN = 1;
        }
        else {
          CSN = 0;
        }   
        // автоподписание при мониторинге
        cf =  cfg.getProperty("AutoSignMonitoring", "0");
        if ("1".equalsIgnoreCase(cf) ) {
        	autoSign = true;
        }
        else {
        	autoSign = false;
        }   
        // наличие экспорта в xml формате
        cf =  cfg.getProperty("XMLExport", "0");
        if ("1".equalsIgnoreCase(cf) ) {
        	xmlExport = true;
        }
        else {
        	xmlExport = false;
        }   

        // признак сортировки в реестре
        sortTypeInReg = Integer.parseInt(cfg.getProperty("sortTypeInReg", "0"));
        // тип реестра
        regType = Integer.parseInt(cfg.getProperty("regType", "0"));
        // тип реестра для 4 формы
        regType4 = Integer.parseInt(cfg.getProperty("regType4", "0"));
        sortCheckB = Boolean.valueOf(cfg.getProperty("sortCheckB", "true"));
        //размер шрифта реестра в клиенте
        fontSize = cfg.getProperty("FontSizeClientReg", "12");
        cf =  cfg.getProperty("ViewRegWin", "1");
        if ("1".equalsIgnoreCase(cf) ) {
            cbViewRegWindow.setSelected(true);
          }
          else {
            cbViewRegWindow.setSelected(false);
          }
        	  
        
       cf =  cfg.getProperty("showVipInHoliday", "1"); // флаг отображения документов выписки в праздничные дни
        cf = cfg.getProperty("Mask", "0,0");
        Mask[0] = Integer.parseInt(cf.substring(0, cf.indexOf(",")));
        Mask[1] = Integer.parseInt(cf.substring(cf.indexOf(",") + 1));

        //Свойства формы поручения
        if ( PayPanK.cbAddNepr != null ) {
          cf = cfg.getProperty("cbAddNepr", "true"); 
          PayPanK.cbAddNepr.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbAddProv", "false"); 
          PayPanK.cbAddProv.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbKred", "false"); 
          PayPanK.cbKred.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbAddDel", "false"); 
          PayPanK.cbAddDel.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbToSign", "true"); 
          PayPanK.cbToSign.setSelected(Boolean.valueOf(cf).booleanValue());
          cf = cfg.getProperty("cbToOnlyMain", "false"); 
          PayPanK.cbToOnlyMain.setSelected(Boolean.valueOf(cf).booleanValue());
          PayPanK.cbFromSign.setSelectedItem(cfg.getProperty("cbFromSign", "1"));            
        }
      }   

      // страница основных настроек ---------------------------------------
      if ( sel == -1 || sel == 0 || sel == -2) { // --- ОСНОВНЫЕ  ----
        if ( sel == -1 ) {
          WorkingDirectory = UTT.checkEndPath(cfg.getProperty("WorkingDirectory",
                                              WorkingDirectory));
          tfWorkingDirectory.setText(WorkingDirectory);
          tfPathSK.setText(UTT.checkEndPath(cfg.getProperty("PathSK",
                                            WorkingDirectory)));
        }
        else {
          WorkingDirectory = UTT.checkEndPath(cfg.getProperty("WorkingDirectory",
                                              WorkingDirectory));
          tfWorkingDirectory.setText(WorkingDirectory);
          if ( sel == -2 ) { // новый ключ
            tfPathSK.setText(UTT.checkEndPath(cfg.getProperty("PathSK", WorkingDirectory + "key")));
          }
        }
        //размер шрифта
        tfFont.setText(cfg.getProperty("FontSize", "4"));

        cf = cfg.getProperty("set_OD", "1");
        if ("1".equalsIgnoreCase(cf)) {
          set_OD = true;
        }
        else {
          set_OD = false;
        }

        // трансляция при импорте текстовых файлов
        cf = cfg.getProperty("set_OA", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbVipExp_Win.setSelected(true);
        }
        else {
          cbVipExp_Win2.setSelected(true);
        }

        // трансляция при экспорте текстовых файлов
        cf = cfg.getProperty("rbVipExp_Win", "0");
        if ("1".equalsIgnoreCase(cf)) {
          rbVipExp_Win.setSelected(true);
        }
        else {
          rbVipExp_Dos.setSelected(true);
        }

        // удаление файлов выписки после импорта
        cf = cfg.getProperty("rbDelImportFiles", "0");
        if ("1".equalsIgnoreCase(cf)) {
          rbDelImportFiles.setSelected(true);
        }
        else {
          rbDelImportFiles.setSelected(false);
        }
        // перемещение файлов выписки после импорта
        cf = cfg.getProperty("rbMoveImportFiles", "0");
        if ("1".equalsIgnoreCase(cf)) {
          rbMoveImportFiles.setSelected(true);
          tfMoveImportPath.setEnabled(true);
          btImportArc.setEnabled(true);
        }
        else {
          rbMoveImportFiles.setSelected(false);
          tfMoveImportPath.setEnabled(false);
          btImportArc.setEnabled(false);
        }

        cf = cfg.getProperty("tfMoveImportPath", "");
        if (cf.isEmpty()) {
          cf = WorkingDirectory +
              "Import" + File.separator + "Arc";
        }
        tfMoveImportPath.setText(cf);
        boolean cbb= Boolean.parseBoolean(cfg.getProperty("VipExp_Dos", "true"));
        if ( cbb ) {
          cbVipExp_Dos.setSelected(true);
        }
        else {
          cbVipExp_Dos2.setSelected(true);
        }
        // загрузка данных словарей с локальной копии
        cf = cfg.getProperty("LoadLocalYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          rbLoadLocalYes = true;
        }
        else {
          rbLoadLocalYes = false;
        }
        //настройки отображения шрифта bill-файла
        cf = cfg.getProperty("cbBillFont", "1");
        cbBillFont.setSelectedIndex(Integer.parseInt(cf));
        cf = cfg.getProperty("BRC", "0");
        if ("0".equalsIgnoreCase(cf)){
          isBRC = false;
        } else {
          isBRC = true;
        }

        cf = cfg.getProperty("cbRegisterDocs1", "1");
        if ("0".equalsIgnoreCase(cf.trim())){
        	
          cbRegisterDocs1.setSelected(false);
        }
        else {
          cbRegisterDocs1.setSelected(true);
        }

        cf = cfg.getProperty("cbRegisterDocs2", "0");            
        if ("0".equalsIgnoreCase(cf.trim())){
          cbRegisterDocs2.setSelected(false);
        }
        else {
          cbRegisterDocs2.setSelected(true);
        }

        cf = cfg.getProperty("cbRegisterDocs3", "0");            
        if ("0".equalsIgnoreCase(cf.trim())){
          cbRegisterDocs3.setSelected(false);
        }
        else {
          cbRegisterDocs3.setSelected(true);
        }

        cf = cfg.getProperty("cbReqBill", "0");            
        if ("0".equalsIgnoreCase(cf.trim())){
          cbReqBill.setSelected(false);
        }
        else {
          cbReqBill.setSelected(true);
        }

        cf = cfg.getProperty("cbShowImpOff", "0");            
        if ("0".equalsIgnoreCase(cf.trim())){
          cbShowImpOff.setSelected(false);
        }
        else {
          cbShowImpOff.setSelected(true);
        }

        cf = cfg.getProperty("EditUserNameOk", "1");            
        if ("1".equalsIgnoreCase(cf.trim())){
          cbEditUserNameOk.setSelected(true);
        }
        else {
          cbEditUserNameOk.setSelected(false);
        }

        cf = cfg.getProperty("ShowCalendar", "1");            
        if ("1".equalsIgnoreCase(cf.trim())){
          cbShowCalendar.setSelected(true);
        }
        else {
          cbShowCalendar.setSelected(false);
        }

        cf = cfg.getProperty("ShowEmptyVcn", "1");            
        if ("1".equalsIgnoreCase(cf.trim())){
          showEmptyVcn.setSelected(true);
          UTT.isShowEmptyVcn = true;
        }
        else {
          showEmptyVcn.setSelected(false);
          UTT.isShowEmptyVcn = false;
        }

        cf = cfg.getProperty("BottomLineStatement", "0");            
        if ("1".equalsIgnoreCase(cf.trim())){
          bottomLineStatement.setSelected(true);
          UTT.isBottomLineStatement = true;
        }
        else {
          bottomLineStatement.setSelected(false);
          UTT.isBottomLineStatement = false;
        }
        eventBottomLineStatement(null);

        cf = cfg.getProperty("VcnTxt", "0");            
        if ("1".equalsIgnoreCase(cf.trim())){
          cbVcnTxt.setSelected(true);
        }
        else {
          cbVcnTxt.setSelected(false);
        }
        // режим x509
        cf = cfg.getProperty("X509", "0");
        if ("1".equalsIgnoreCase(cf.trim())) {
          cbX509.setSelected(true);
        }
        else {
          cbX509.setSelected(false);
        }
        // режим работы с pfx-файлами
        cf = cfg.getProperty("WorkWithPfx", "0");
        if ("1".equalsIgnoreCase(cf.trim())) {
          cbWorkWithPfx.setSelected(true);
        }
        else {
          cbWorkWithPfx.setSelected(false);
        }
        String sTfCountDays = cfg.getProperty("CountDays", "2");
      if ( "0".equals(sTfCountDays) ) {
        tfCountDays.setValue("1");
      }
      else {
        tfCountDays.setValue(sTfCountDays);
      }      
      
      sTfCountDays = cfg.getProperty("tfErrorTimeControl", "1");
      if ( "0".equals(sTfCountDays) ) {
        tfErrorTimeControl.setValue("1");
      }
      else {
        tfErrorTimeControl.setValue(sTfCountDays);
      }   
      sTfCountDays = cfg.getProperty("Packet", "0");
        tfpacket.setText(sTfCountDays);
        Packet = Integer.parseInt(sTfCountDays);
        cf = cfg.getProperty("AccTree", "0");
        if ("1".equalsIgnoreCase(cf.trim())) {
          cbTree.setSelected(true);
        }
        else {
          cbTree.setSelected(false);
        }
      } // --- ОСНОВНЫЕ ----

      // страница из БД ---------------------------------------

      if ( sel == -1 || sel == 1 || sel == -2) { // --- БД  ----
        cf = cfg.getProperty("cbNazn", "13");     
         int nm = Integer.parseInt(cf); 
         if ( nm  <=3 ) { // старый формат?
           nm = 11 + nm;
         }
         else { // непонятное, не ноль
           if ( nm > 3 && nm < 9 || nm > 14) {
             nm = 13;
           }
         }
        cbNazn.setSelectedItem(cf);
        cf = cfg.getProperty("ReqAcc", "0");
        if ("0".equalsIgnoreCase(cf.trim())) {
          cbReqAcc.setSelected(true);
        }
        else {
          cbReqAcc.setSelected(true);
        }

        cf = cfg.getProperty("CorAutoYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbLocalAuto.setSelected(true);
        }
        else {
          cbLocalAuto.setSelected(false);
        }
        cf = cfg.getProperty("PayAutoYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbLocalAutoPay.setSelected(true);
        }
        else {
          cbLocalAutoPay.setSelected(false);
        }
        tfNDS.setText(cfg.getProperty("NDS", "20"));
        prepareNDS();
         cf = cfg.getProperty("Reklama", "0");
         idd = 0;
         try {
           idd = Integer.parseInt(cf.trim());
         }
         catch (Exception EE) {
           idd = 0;
         }
         switch (idd) {
           case 0: {  cbReklama.setSelected(false); break; }
           case 1: {  cbReklama.setSelected(true);
                      cbRekl.setSelectedIndex(0); break; }
           case 2: {  cbReklama.setSelected(true);
                      cbRekl.setSelectedIndex(1); break; }
           default: {  cbReklama.setSelected(false); break;}
         }
         cbReklamaSelect();          
        
        cf = cfg.getProperty("cbDocOk", "0");
        if ("0".equalsIgnoreCase(cf.trim())){
          cbDocOk.setSelected(false);
        }
        else {
          cbDocOk.setSelected(true);
        }

        cbDocOkSelect();

        cf = cfg.getProperty("PayFillYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbPay.setSelected(true);
        }
        else {
          cbPay.setSelected(false);
        }

        cf = cfg.getProperty("ValPayFillYes", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbPayVal.setSelected(true);
        }
        else {
          cbPayVal.setSelected(false);
        }

        cf = cfg.getProperty("AutoNDS", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbNDS.setSelected(true);
        }
        else {
          cbNDS.setSelected(false);
        }

        cf = cfg.getProperty("cbCheckSymb1", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbCheckSymb.setSelected(true);
        }
        else {
          cbCheckSymb.setSelected(false);
        }

        cf = cfg.getProperty("SignOnCreate", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbSignOnCreate.setSelected(true);
        }
        else {
          cbSignOnCreate.setSelected(false);
        }

        cf = cfg.getProperty("CheckSwiftSymb", "1");
        if ("1".equalsIgnoreCase(cf)) {
          cbCheckSwiftSymb.setSelected(true);
        }
        else {
          cbCheckSwiftSymb.setSelected(false);
        }

      } // --- БД  ----

      // страница печати  ---------------------------------------

      if ( sel == -1 || sel == 2 || sel == -2) { // --- ПЕЧАТЬ  ----
        tfPrintFont.setText(cfg.getProperty("FontPrintSize", "2"));
        try {
          if ( Integer.parseInt(tfPrintFont.getText()) > 6) {
            tfPrintFont.setText("2");
          }
        }
        catch(Exception e) {
          tfPrintFont.setText("2");
        }

        // Вывод печатной версии непроведенных документов
        cf = cfg.getProperty("ch_prnt_vup", "0");
        if ("1".equalsIgnoreCase(cf)) {
          ch_prnt_vup.setSelected(true);
          b_prnt_vup.setEnabled(true);
        }
        else {
          ch_prnt_vup.setSelected(false);
          b_prnt_vup.setEnabled(false);
        }

        // печать документа с данными
        cf = cfg.getProperty("ch_printDocWithSomeData", "0");            
        if ("1".equalsIgnoreCase(cf)){
          ch_printDocWithSomeData.setSelected(true);
        }
        else {
          ch_printDocWithSomeData.setSelected(false);
        }

        // печать документа с датой формирования
        cf = cfg.getProperty("ch_printDocWithCreateDate", "0");            
        if ("1".equalsIgnoreCase(cf)){
          ch_printDocWithCreateDate.setSelected(true);
        }
        else {
          ch_printDocWithCreateDate.setSelected(false);
        }

        if (UTT.isWindows()) {
          cf = cfg.getProperty("Print", "1");
        }
        else { // для других ОС по умолчанию "0"
          cf = cfg.getProperty("Print", "0");
        }
          if ("0".equalsIgnoreCase(cf.trim())) {
          cbPrint.setSelected(false);
          cbPrint11.setSelected(false);
          cbPrint22.setSelected(true);
          cbPrint2Select();
        }
        else {
          cbPrint.setSelected(true);
          cbPrint11.setSelected(true);
          cbPrint22.setSelected(false);
          cbPrint1Select();
        }

        cf = cfg.getProperty("rbPlat", "1");            
        if ("1".equalsIgnoreCase(cf)){
          rbPlat.setSelected(true);
          cbReestr.setSelected(false);
        }
        else {
          rbPlat.setSelected(false);
          cbReestr.setSelected(true);
        }

      } // --- ПЕЧАТЬ  ----


      // страница импорт/экспорт  ---------------------------------------

      if ( sel == -1 || sel == 3 || sel == -2) { // --- ИМПОРТ/ЭКСПОРТ  ----

        cf = cfg.getProperty("Import", "1");
        if ( "0".equalsIgnoreCase(cf) ) {
          rbTextImp.setSelected(true); rbDBFImp.setSelected(false);
          rbBFileImp.setSelected(false); rbXMLFileImp.setSelected(false);
        } 
        else if ( "1".equalsIgnoreCase(cf) ){
          rbTextImp.setSelected(false); rbDBFImp.setSelected(true);
          rbBFileImp.setSelected(false); rbXMLFileImp.setSelected(false);
        }
        else if ( "2".equalsIgnoreCase(cf) ){
          rbTextImp.setSelected(false); rbDBFImp.setSelected(false);
          rbBFileImp.setSelected(true); rbXMLFileImp.setSelected(false);
        }
        else if ( "3".equalsIgnoreCase(cf) ){
          rbTextImp.setSelected(false); rbDBFImp.setSelected(false);
          rbBFileImp.setSelected(false); rbXMLFileImp.setSelected(true);
        }

        cf = cfg.getProperty("sumWithPlaces", "0");            
        if ( cf.charAt(0) == '0') {
          sumWithPlaces.setSelected(false);
        } else {
          sumWithPlaces.setSelected(true);
        }      
        
        cf = cfg.getProperty("sortInTabbAcc", "1");            
        if ( cf.charAt(0) == '0') {
          sortInTabbAcc.setSelected(false);
        } else {
          sortInTabbAcc.setSelected(true);
        }      
        
        cf = cfg.getProperty("stTimeDoc4", "1");            
        if ( cf.charAt(0) == '0') {
          stTimeDoc4.setSelected(false);
        } else {
          stTimeDoc4.setSelected(true);
        }      
        
        cf = cfg.getProperty("stTimeDoc4Budg", "0");            
        if ( cf.charAt(0) == '0') {
          stTimeDoc4Budg.setSelected(false);
        } else {
          stTimeDoc4Budg.setSelected(true);
        }      

        cf = cfg.getProperty("stSortExport", "0");            
        if ( cf.charAt(0) == '0') {
          stSortExport.setSelected(false);
        } else {
          stSortExport.setSelected(true);
        }     
        cf = cfg.getProperty("errorTmControl", "1");            
        if ( cf.charAt(0) == '0') {
          errorTimeControl.setSelected(false);
        } else {
          errorTimeControl.setSelected(true);
        }   
        ErrorTimeControlSelect();
        cf = cfg.getProperty("packetCB", "0");            
        if ( cf.charAt(0) == '0') {
          packetCB.setSelected(false);
        } else {
          packetCB.setSelected(true);
        }   
        tfpacketSelect();
        
        cf = cfg.getProperty("ShowAutoImp", "0");            
        if (cf.charAt(0) == '0'){
          cbShowAutoImp.setSelected(false);
        }
        else {
          cbShowAutoImp.setSelected(true);
        }
        
        cf = cfg.getProperty("shortName", "false");
        shortName = Boolean.valueOf(cf);
        cf = cfg.getProperty("UniNumber", "0");            
        if (cf.charAt(0) == '0') {
          cbUniNumber.setSelected(false);
        }
        else {
          cbUniNumber.setSelected(true);
        }
        cf = cfg.getProperty("AddInExpFile", "0");            
        if (cf.charAt(0) == '0') {
          cbAddInExpFile.setSelected(false);
        }
        else {
          cbAddInExpFile.setSelected(true);
        }
        
        cbDoExportRemaindersInC.setSelectedIndex(
        		Integer.valueOf(cfg.getProperty("cbDoExportRemaindersInC", "0")));

        cf = cfg.getProperty("cbAddArtInExport", "1");            
        if (cf.charAt(0) == '0'){
          cbAddArtInExport.setSelected(false);
        }
        else {
          cbAddArtInExport.setSelected(true);
        }

        cf = cfg.getProperty("NIDinExpFileN", "1");            
        if (cf.charAt(0) == '0'){
          cbNIDinExpFileN.setSelected(false);
        }
        else {
          cbNIDinExpFileN.setSelected(true);
        }

        cf = cfg.getProperty("ExportKop", "1");            
        if ( cf.charAt(0) == '0' ) {
          cbExportKop.setSelected(false);
        } else {
          cbExportKop.setSelected(true);
        }      
        cf = cfg.getProperty("cbExportXMLinWin1251", "0");
       if ( cf.charAt(0) == '0' ) {
         cbExportXMLinWin1251.setSelected(false);
       } else {
         cbExportXMLinWin1251.setSelected(true);
       }  
       cf = cfg.getProperty("SignImportedDocs", "0");
       if ( cf.charAt(0) == '0' ) {
    	   cbSignImportedDocs.setSelected(false);
       } else {
    	   cbSignImportedDocs.setSelected(true);
       } 
      cf = cfg.getProperty("cbImportXMLinWin1251", "");
       if ( cf.isEmpty() ) {
    	   cbImportXMLinWin1251.setSelected(cbExportXMLinWin1251.isSelected());
       } else {
    	   if ( cf.charAt(0) == '0' ) {
    	         cbImportXMLinWin1251.setSelected(false);
       } else {
           cbImportXMLinWin1251.setSelected(true);
	   	}  
       }
       cf = cfg.getProperty("cbExportDopXMLinWin1251", "0");
       if ( cf.charAt(0) == '0' ) {
    	   cbExportDopXMLinWin1251.setSelected(false);
       } else {
    	   cbExportDopXMLinWin1251.setSelected(true);
       }
       cf = cfg.getProperty("cbImportDopXMLinWin1251", "0");
       if ( cf.charAt(0) == '0' ) {
    	   cbImportDopXMLinWin1251.setSelected(false);
       } else {
    	   cbImportDopXMLinWin1251.setSelected(true);
       }

       expBalance = Integer.parseInt(cfg.getProperty("expBalance", "0"));
       cf = cfg.getProperty("autoImportCBInd", "0");
       autoImportCB.setSelectedIndex(Integer.parseInt(cf));
        cf = cfg.getProperty("cbAutoImport", "false");
        cbAutoImport = Boolean.valueOf(cf);
        cf = cfg.getProperty("cbImportAndSend", "false");
        cbImportAndSend = Boolean.valueOf(cf);
        cf = cfg.getProperty("autoUpdateBudget", "false");
        autoUpdateBudgetB = Boolean.valueOf(cf);
        cf = cfg.getProperty("accFilter", "false");
        accFilter = Boolean.valueOf(cf);
        cf = cfg.getProperty("autoExportCBInd", "0");
        autoExportCB.setSelectedIndex(Integer.parseInt(cf));
        cf = cfg.getProperty("autoSendMailCBInd", "0");
        autoSendMailCB.setSelectedIndex(Integer.parseInt(cf));
        cf = cfg.getProperty("cbAutoExport", "false");
        cbAutoExport = Boolean.valueOf(cf);
        cf = cfg.getProperty("cbAutoSendMail", "false");
        cbAutoSendMail.setSelected(Boolean.valueOf(cf));
        cf = cfg.getProperty("cbNoViewAldMailMess", "false");
        cbNoViewAldMailMess.setSelected(Boolean.valueOf(cf));
        if (UTT.useDataConv){
          cf = cfg.getProperty("UseFullTxtExport", "false");
          cbUseFullTxtExport.setSelected(Boolean.valueOf(cf));
        } 

        cf = cfg.getProperty("Export", "0");
        
        
        rbTextExp.setSelected(false); rbDBFExp.setSelected(false);
        rbBFileExp.setSelected(false); rbXLSFileExp.setSelected(false);
        rbXMLFileExp.setSelected(false);

        switch (cf.charAt(0)) {
          case '0': rbDBFExp.setSelected(true); break;
          case '1': rbBFileExp.setSelected(true); break;
          case '2': rbXLSFileExp.setSelected(true); break;
          case '3': rbXMLFileExp.setSelected(true); break;
          case '4': rbTextExp.setSelected(true); break;
          default: break;
        }

        cf = cfg.getProperty("ExportReg", "2");
        rbTextExpReg.setSelected(false); rbDBFExpReg.setSelected(false);
        rbBFileExpReg.setSelected(false); rbXLSFileExpReg.setSelected(false);
        rbXMLFileExpReg.setSelected(false);
        switch (cf.charAt(0)) {
          case '0': rbDBFExpReg.setSelected(true); break;
          case '1': rbBFileExpReg.setSelected(true); break;
          case '2': rbXLSFileExpReg.setSelected(true); break;
          case '3': rbXMLFileExpReg.setSelected(true); break;
          case '4': rbTextExpReg.setSelected(true); break;
          default: break;
        }

        // Тип импорта Открытых ключей
        cf = cfg.getProperty("Import_v", "0");
        if ( "0".equalsIgnoreCase(cf) ) {
          rbTextImp_v.setSelected(true); rbDBFImp_v.setSelected(false); rbXMLImp_v.setSelected(false);
        }
        else if ( "1".equalsIgnoreCase(cf) ){
          rbTextImp_v.setSelected(false); rbDBFImp_v.setSelected(true); rbXMLImp_v.setSelected(false);
        }
        else if ( "2".equalsIgnoreCase(cf) ){
          rbTextImp_v.setSelected(false); rbDBFImp_v.setSelected(false); rbXMLImp_v.setSelected(true);
        }
        
        // Тип экспорта Открытых ключей
        cf = cfg.getProperty("Export_v", "0");
        if ( "0".equalsIgnoreCase(cf) ) {
          rbTextExp_v.setSelected(true); rbDBFExp_v.setSelected(false); rbXMLExp_v.setSelected(false);
        }
        else if ( "1".equalsIgnoreCase(cf) ){
          rbTextExp_v.setSelected(false); rbDBFExp_v.setSelected(true); rbXMLExp_v.setSelected(false);
        }
        else if ( "2".equalsIgnoreCase(cf) ){
          rbTextExp_v.setSelected(false); rbDBFExp_v.setSelected(false); rbXMLExp_v.setSelected(true);
        }
        
        if ( sel == -2 && !all) {
          tfExportPath.setText(UTT.checkEndPath( WorkingDirectory + "Export")    );
          tfImportPath.setText(UTT.checkEndPath(WorkingDirectory + "Import"));
        }
        else {
          tfExportPath.setText(UTT.checkEndPath(cfg.getProperty("ExportPath",
                                                WorkingDirectory + "Export")));
          tfImportPath.setText(UTT.checkEndPath(cfg.getProperty("ImportPath",
                                                WorkingDirectory + "Import")));
        }
        if ( makeDir ) {
          CreateDir(tfExportPath.getText());
          CreateDir(tfImportPath.getText());
        }
      } // --- ИМПОРТ/ЭКСПОРТ  ----

      // страница пути почты  ---------------------------------------

      if ( sel == -1 || sel == 4 || sel == -2) { // --- ПОЧТА  ----
        if (sel == -2 && !all) {
          setAllMailPath();
        }
        else {
          tfMailAutoAtt.setText(UTT.checkEndPath(cfg.getProperty("MailAutoAtt",
              WorkingDirectory + "Mail" + File.separator + "AutoAtt")));
          tfMailSaveMess.setText(UTT.checkEndPath(cfg.getProperty("MailSaveMess",
              WorkingDirectory + "Mail" + File.separator + "SaveMess")));
          tfMailSaveAtt.setText(UTT.checkEndPath(cfg.getProperty("MailSaveAtt",
              WorkingDirectory + "Mail" + File.separator + "SaveAtt")));
          tfMailSelectAtt.setText(UTT.checkEndPath(cfg.getProperty(
              "MailSelectAtt",
              WorkingDirectory + "Mail" + File.separator + "SelectAtt")));
        }
        if (makeDir) {
          CreateDir(tfMailAutoAtt.getText());
          CreateDir(tfMailSaveMess.getText());
          CreateDir(tfMailSaveAtt.getText());
          CreateDir(tfMailSelectAtt.getText());
        }
      } // --- ПОЧТА  ----

      // страница работы через интернет название сервера ---------------------------------------

      if ( sel == -1 || sel == -2 ) { // --- ИНТЕРНЕТ  ----

      //  InternetServer - IP адрес сервера
        String _myport = "09998";
        String ss = cfg.getProperty("InternetServer", "");
        if ( !ss.isEmpty() ) {
          tfInternetServer.setText(ss);
          _myport = cfg.getProperty("InternetPort", "09998");
          if ( _myport.length() < 5 ) {
            tfInternetPort.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfInternetPort.setText(_myport);
          }
        }
        sIPServerAdr = tfInternetServer.getText();
        sIPServerPort = _myport;

      //InternetServer1 - IP адрес сервера 1
        ss = cfg.getProperty("InternetServer1", "");
        if ( !ss.isEmpty() ) {
          tfInternetServer1.setText(ss);
          _myport = cfg.getProperty("InternetPort1", "09998");
          if ( _myport.length() < 5 ) {
            tfInternetPort1.setText(UTT.AllignToMaxLeft(_myport, 5, ' '));
          }
          else {
            tfInternetPort1.setText(_myport);
          }
        }
        cf = cfg.getProperty("Bank", "0");            
        if ( "1".equalsIgnoreCase(cf) ) {
          cbBank.setSelected(true);
        }
        else {
          cbBank.setSelected(false);
        }
        cbBankF();

        // ServerHTTP - адрес сервера
        ss = cfg.getProperty("ServerHTTP", "");
        if ( !ss.isEmpty() ) {
          tfServerHTTP.setText(ss);
          _myport = cfg.getProperty("PortHTTP", "09997");
          if ( _myport.length() < 5 ) {
            tfPortHTTP.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfPortHTTP.setText(_myport);
          }
        }

       // ServerHTTP1 - адрес сервера 1
        ss = cfg.getProperty("ServerHTTP1", "");
        if ( !ss.isEmpty() ) {
          tfServerHTTP1.setText(ss);
          _myport = cfg.getProperty("PortHTTP1", "09997");
          if ( _myport.length() < 5 ) {
            tfPortHTTP1.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfPortHTTP1.setText(_myport);
          }
        }

        // ServerHTTP2 - адрес сервера 2
        ss = cfg.getProperty("ServerHTTP2", "");
        if ( !ss.isEmpty() ) {
          tfServerHTTP2.setText(ss);
          _myport = cfg.getProperty("PortHTTP2", "09997");
          if ( _myport.length() < 5 ) {
            tfPortHTTP2.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfPortHTTP2.setText(_myport);
          }
        }

        // ServerHTTPProxy - прокси сервер
        ss = cfg.getProperty("ServerHTTPProxy", "");
        if ( !ss.isEmpty() ) {
          tfServerHTTPProxy.setText(ss);
          _myport = cfg.getProperty("PortHTTPProxy", "03128");
          if ( _myport.length() < 5 ) {
            tfPortHTTPProxy.setText(UTT.AllignToMaxLeft(_myport, 5, '0'));
          }
          else {
            tfPortHTTPProxy.setText(_myport);
          }
        }

        // признак выхода в интернет
        cf = cfg.getProperty("HTTP", "1");
        if ("0".equalsIgnoreCase(cf.trim())){
          cbHTTP.setSelected(false);
        }
        else {
          cbHTTP.setSelected(true);
        }
        
        // признак выхода в интернет через proxy
        cf = cfg.getProperty("HTTPProxy", "0");      
        if ("0".equalsIgnoreCase(cf.trim())) {
          cbHTTPProxy.setSelected(false);
        }
        else {
          cbHTTPProxy.setSelected(true);
        }

        //сохраняем данные для сравнения
        sIPHttpServerPort = cfg.getProperty("PortHTTP", "09997");
        sIPHttpServerAdr = tfServerHTTP.getText().trim();


    		if ( "127.0.0.1".equals(cfg.getProperty("InternetServer", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("InternetServer1", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("InternetServer2", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("ServerHTTP", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("ServerHTTP1", "127.0.0.1")) &&
        		  "127.0.0.1".equals(cfg.getProperty("ServerHTTP2", "127.0.0.1"))) {
        		   
        		if ( null == wLog ) {
        			 wLog = new WriteLogFile(
        					 WorkingDirectory+File.separator+"Logs"+File.separator+"client.llg");
        		}
        		wLog.Write("name key standart settings. selectedNum=" + String.valueOf(sel));
        	}
      
        	// Текст банка
        	cf = cfg.getProperty("IDBank", "0");      
        	if ("0".equalsIgnoreCase(cf.trim())) {
        		cbIDBank.setSelected(false);
        	}
        	else {
        		cbIDBank.setSelected(true);
        	}
        	tfIDBank.setText(cfg.getProperty("JCHTTP", "JCHTTP"));
        	
        	
        	// Авторизация прокси сервера
        	cf = cfg.getProperty("ProxyAuth", "0");      
        	if ("0".equalsIgnoreCase(cf.trim())) {
        		cbProxyAuth.setSelected(false);
        	}
        	else {
        		cbProxyAuth.setSelected(true);
        	}
        	tfProxyAuthLogin.setText(cfg.getProperty("ProxyAuthLogin", "user")); // Логин
        	// Пароль
        	String AuthPasw = cfg.getProperty("ProxyAuthPasw", "user");
        	if ( AuthPasw.length() == 0 ) {

        		AuthPasw = "      ";
        	}
        	byte[] MAuthPasw = null;
        	try {
        		MAuthPasw = RBase64.base64ToByteArray(AuthPasw);
        	} catch (Exception e) {
        		
        	}
        	if ( MAuthPasw != null ) {
        		Vega_2.Xcrypt(MAuthPasw, 0, MAuthPasw.length);
        		AuthPasw = new String(MAuthPasw);
        	}
        	else {
        		AuthPasw = "user";
        	}
        	tfProxyAuthPasw.setText(AuthPasw.trim());

        	cbHTTPF();

      	} // --- ИНТЕРНЕТ  ----
      
      // все =  компонент загружен
      LoadOk = LoadOk_;
      
      setAutoLoad(!cfg.getProperty("isAutoLoad","0").equals("0"));
	  String s = cfg.getProperty("autoLoadBeetwen", "10");
    setAutoLoadBeetwen(Integer.parseInt(s));		  
	  s = cfg.getProperty("autoLoadLastDateCreate", "");
	  if(!s.isEmpty()){
		  DateFormat df = new SimpleDateFormat();
		  setLastDateCreate(df.parse(s));
	  }
	  
	  eventIsAutoLoadCB(new ActionEvent(isAutoLoadCB, 0, ""));
	  
	  AutoLoad autoLoad = MapperFactory.getInstance().getAutoLoad();
		
	  if(FunctionalInfo.getInstance().isAutoLoad()){
			if(isAutoLoad()){
				autoLoad.startLoad();
			} else {
				autoLoad.stopLoad();
			}
	  }

    } catch (Exception e5) {
      LoadOk_ = false;
      if ( wLog != null ) {
        wLog.Write("LoadIni oldWorkDir=" + oldWorkDir + " oldKeyPath=" +
                   oldKeyPath + " makeDir=" + makeDir);
      }
    }
    
   return LoadOk_;
  } 
}
