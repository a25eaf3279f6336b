package com.dorrono.clientbank.ui;
import Vega.Vega_2;
import com.dorrono.clientbank.utilx_ru.RBase64;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class MyCFGK extends JDialog {

    public final JRadioButton withPrintRadio;
    public static JRadioButton withPlatPrintRadio = null;

    public final JRadioButton rbTextExpReg;
    public final JRadioButton rbDBFExpReg;
    public final JRadioButton rbBFileExpReg;
    public final JRadioButton rbXLSFileExpReg;
    private long checkDate = 0;

    protected static boolean isBRC = false;
    protected boolean SaveOk = false;

    protected static boolean autoSign = false;
    protected boolean xmlExport = false;
    protected static String myBankName = "";
    protected static boolean set_OD = true;

    private String sIPServerAdr = "", sIPServerPort = "", sIPHttpServerAdr = "", sIPHttpServerPort = "";

    protected JTextField tfInternetServer = null;
    protected JFormattedTextField tfInternetPort = null;

    protected JTextField tfInternetServer1 = null;
    protected JFormattedTextField tfInternetPort1 = null;

    protected JCheckBox cbBank = null;


    protected int prntX = 8, prntY = 15, prntWidth = 200, prntHeight = 260;

    protected int tabb_corSortType = 1, Btabb_corSortType = 1,
            tabb_shabSortType = 1, Btabb_shabSortType = 1,
            tabb_bankSortType = 1, Btabb_bankSortType = 1,
            tabb_valcursSortType = 1, Btabb_valcursSortType = 1,
            tabb_naznSortType = 1, Btabb_naznSortType = 1,
            WSortType = 1, BSortType = 1,
            BWSortType = 1, BBSortType = 1,
            ASortType = 1, BASortType = 1,
            DSortType = 1, BDSortType = 1,
            tabb_accSortType = 1, Btabb_accSortType = 1,
            ACCSortType = 1, ACCBSortType = 1,
            MMSortType = 1, MWSortType = 1;

    protected String WinRarPath = "";
    protected static int SizeMode = 1;
    protected static int CSN = 0;

    protected static JTextField tfNDS = new JTextField("20");
    protected boolean rbLoadLocalYes = true;

    protected int vReg = 7;
    protected int vRegC = 0;
    protected static int vDocReg = 0;
    protected String pathSaveBillpan = "";
    protected String pathSaveRegister = "";

    public static JFormattedTextField tfErrorTimeControl = null;
    protected static JTextField tfpacket = null;

    private String phoneSP = "";
    public  boolean autoUpdateBudgetB=false;
    public  boolean accFilter=false;
    public static boolean cbAutoExport=false;
    public static boolean cbAutoImport=false;
    public static boolean cbImportAndSend=false;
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
    
    protected JCheckBox cbUniNumber = null;    
    protected JCheckBox cbShowAutoImp = null;    
    protected JComboBox cbDoExportRemaindersInC = new JComboBox();
    protected JCheckBox cbExportXMLinWin1251 = new JCheckBox("Експорт в XML у кодуванні Win1251", false);
    protected JCheckBox cbImportXMLinWin1251 = new JCheckBox("Імпорт з XML в кодуванні Win1251", false);
    protected JCheckBox cbImportDopXMLinWin1251 = new JCheckBox("Імпорт з XML в кодуванні Win1251", false);
    protected JCheckBox cbExportDopXMLinWin1251 = new JCheckBox("Експорт в XML у кодуванні Win1251", false);
    

    protected static int expBalance=0;
    
    protected boolean shortName = false;


    protected static JRadioButton cbVipExp_Win = null;
    protected static JRadioButton rbVipExp_Win = null;
    protected static JRadioButton cbVipExp_Dos = null;

    protected void SaveIni(boolean isManual, String KeyPath1,
                           boolean loadIniFile, WriteLogFile wLog) {
        // Сохранить Ini файл
        try {
            if (tfPathSK.getText().trim().length() == 0
                    || tfWorkingDirectory.getText().trim().length() == 0
                    || tfPathIni.getText().trim().length() == 0) {

                JOptionPane.showMessageDialog(fra,
                        "Код помилки 524.\nНе всі необхідні шляхи вказано.",
                        "Збереження файла " + "clisun.ini", JOptionPane.ERROR_MESSAGE);
                return;
            }


            // writing to clisun.ini
            Properties cfg = new Properties();

            if (withPrintRadio.isSelected()) {
                cfg.put("withPrint", "1");
            } else {
                cfg.put("withPrint", "0");
            }

            if (withPlatPrintRadio.isSelected()) {
            cfg.put("withPlatPrint", "1");
        } else {
            cfg.put("withPlatPrint", "0");
        }

            if (ch_prnt_vup.isSelected()) {
                cfg.put("ch_prnt_vup", "1");
            } else {
                cfg.put("ch_prnt_vup", "0");
            }

            if (ch_printDocWithSomeData.isSelected()) {
                cfg.put("ch_printDocWithSomeData", "1");
            } else {
                cfg.put("ch_printDocWithSomeData", "0");
            }

            if (ch_printDocWithCreateDate.isSelected()) {
                cfg.put("ch_printDocWithCreateDate", "1");
            } else {
                cfg.put("ch_printDocWithCreateDate", "0");
            }

            

            if (pos_x > 0) {
                cfg.put("pos_x", Integer.toString(pos_x));
            } else {
                cfg.put("pos_x", "0");
            }

            if (pos_y > 0) {
                cfg.put("pos_y", Integer.toString(pos_y));
            } else {
                cfg.put("pos_y", "0");
            }

            if (cbVipExp_Win.isSelected()) {
                cfg.put("set_OA", "1");
            } else {
                cfg.put("set_OA", "0");
            }


            if (rbVipExp_Win.isSelected()) {
                cfg.put("rbVipExp_Win", "1");
            } else {
                cfg.put("rbVipExp_Win", "0");
            }

            if (rbDelImportFiles.isSelected()) {
                cfg.put("rbDelImportFiles", "1");
            } else {
                cfg.put("rbDelImportFiles", "0");
            }

            if (rbMoveImportFiles.isSelected()) {
                cfg.put("rbMoveImportFiles", "1");
            } else {
                cfg.put("rbMoveImportFiles", "0");
            }

            cfg.put("tfMoveImportPath", UTT.checkEndPath(tfMoveImportPath.getText().trim()));


            if (UTT.useDataConv) {
                cfg.put("UseFullTxtExport", String.valueOf(cbUseFullTxtExport.isSelected()));
            }
            cfg.put("VipExp_Dos", String.valueOf(cbVipExp_Dos.isSelected()));
            cfg.put("phoneSP", phoneSP);

            if (set_OD) {
                cfg.put("set_OD", "1");
            } else {
                cfg.put("set_OD", "0");
            }

            if (cbViewRegWindow.isSelected()) {
                cfg.put("ViewRegWin", "1");
            } else {
                cfg.put("ViewRegWin", "0");
            }


            if (rbPlat.isSelected()) {
                cfg.put("rbPlat", "1");
            } else {
                cfg.put("rbPlat", "0");
            }

            if (cbDocOk.isSelected()) {
                cfg.put("cbDocOk", "1");
            } else {
                cfg.put("cbDocOk", "0");
            }

            if (cbReqBill.isSelected()) {
                cfg.put("cbReqBill", "1");
            } else {
                cfg.put("cbReqBill", "0");
            }

            if (cbShowImpOff.isSelected()) {
                cfg.put("cbShowImpOff", "1");
            } else {
                cfg.put("cbShowImpOff", "0");
            }

            if (cbEditUserNameOk.isSelected()) {
                cfg.put("EditUserNameOk", "1");
            } else {
                cfg.put("EditUserNameOk", "0");
            }

            if (cbShowCalendar.isSelected()) {
                cfg.put("ShowCalendar", "1");
            } else {
                cfg.put("ShowCalendar", "0");
            }


            if (showEmptyVcn.isSelected()) {
                cfg.put("ShowEmptyVcn", "1");
                UTT.isShowEmptyVcn=true;
            } else {
                cfg.put("ShowEmptyVcn", "0");
                UTT.isShowEmptyVcn=false;
            }

            if (bottomLineStatement.isSelected()) {
                cfg.put("BottomLineStatement", "1");
                UTT.isBottomLineStatement=true;
            } else {
                cfg.put("BottomLineStatement", "0");
                UTT.isBottomLineStatement=false;
            }

            if (cbVcnTxt.isSelected()) {
                cfg.put("VcnTxt", "1");
            } else {
                cfg.put("VcnTxt", "0");
            }


            if (cbX509.isSelected()) {
                cfg.put("X509", "1");
                UTT.x509mode = true;
            } else {
                cfg.put("X509", "0");
                UTT.x509mode = false;
            }

            if (cbWorkWithPfx.isSelected()) {
                cfg.put("WorkWithPfx", "1");
            }else {
                cfg.put("WorkWithPfx", "0");
            }

            cfg.put("CountDays", tfCountDays.getValue().toString().trim());
            cfg.put("numStartDopForm", String.valueOf(numStartDopForm));



            cfg.put("tfErrorTimeControl", tfErrorTimeControl.getValue().toString().trim());

            Packet = Integer.parseInt(tfpacket.getText().trim());
            if (Packet > 0) {
                cfg.put("Packet", String.valueOf(Packet));
            }

            if (cbReqAcc.isSelected()) {
                cfg.put("ReqAcc", "1");
            } else {
                cfg.put("ReqAcc", "1");
            }

            if (cbRegisterDocs1.isSelected()) {
                cfg.put("cbRegisterDocs1", "1");
            } else {
                cfg.put("cbRegisterDocs1", "0");
            }

            if (cbRegisterDocs2.isSelected()) {
                cfg.put("cbRegisterDocs2", "1");
            } else {
                cfg.put("cbRegisterDocs2", "0");
            }
            if (cbRegisterDocs3.isSelected()) {
                cfg.put("cbRegisterDocs3", "1");
            } else {
                cfg.put("cbRegisterDocs3", "0");
            }

            cfg.put("WinRarPath",  WinRarPath);

            if (PayPanK.cbAddNepr != null) {
                cfg.put("cbAddNepr", String.valueOf(PayPanK.cbAddNepr.isSelected()));
                cfg.put("cbAddProv", String.valueOf(PayPanK.cbAddProv.isSelected()));
                cfg.put("cbKred", String.valueOf(PayPanK.cbKred.isSelected()));
                cfg.put("cbAddDel", String.valueOf(PayPanK.cbAddDel.isSelected()));
                cfg.put("cbToSign", String.valueOf(PayPanK.cbToSign.isSelected()));
                cfg.put("cbToOnlyMain", String.valueOf(PayPanK.cbToOnlyMain.isSelected()));
                cfg.put("cbFromSign", PayPanK.cbFromSign.getSelectedItem().toString());
            }

            String s = "";
            if (prapor || UTT.x509mode) {
                s = UTT.checkEndPath(tfPathSK.getText().trim());
                cfg.put("PathSK", s);
                prapor = false;
            } else {
                if ("ALD:".equalsIgnoreCase(KeyPath1)
                        || "UAT:".equalsIgnoreCase(KeyPath1)) {
                    cfg.put("PathSK", KeyPath1);

                } else {
                    s = UTT.checkEndPath(KeyPath1);
                    cfg.put("PathSK", s);
                }
            }

            CreateDir(s);
            if (UTT.isExe) {
                cfg.put("checkDate", String.valueOf(checkDate));
            }
            cfg.put("SizeMode", String.valueOf(SizeMode));

            cfg.put("sortCheckB", String.valueOf(sortCheckB));
            cfg.put("regType", String.valueOf(regType));
            cfg.put("regType4", String.valueOf(regType4));
            cfg.put("sortTypeInReg", String.valueOf(sortTypeInReg));

            cfg.put("FontSizeClientReg", fontSize);
            cfg.put("FontSize", tfFont.getText());
            cfg.put("FontPrintSize", tfPrintFont.getText());


            s = UTT.checkEndPath(tfWorkingDirectory.getText().trim());

            cfg.put("WorkingDirectory", s);
            CreateDir(s);

            if (!sIPServerAdr.equals(tfInternetServer.getText().trim())
                    || !sIPHttpServerAdr.equals(tfServerHTTP.getText().trim())
                    || !sIPServerPort.equals(tfInternetPort.getText().trim())
                    || !sIPHttpServerPort.equals(tfPortHTTP.getText().trim())) {

                sIPServerAdr = tfInternetServer.getText().trim();
                sIPHttpServerAdr = tfServerHTTP.getText().trim();
                sIPServerPort = tfInternetPort.getText().trim();
                sIPHttpServerPort = tfPortHTTP.getText().trim();
                Mask[0] = 0;
                Mask[1] = 0;
            }


            cfg.put("Mask", (String.valueOf(Mask[0]) + "," + String.valueOf(Mask[1])));
            cfg.put("InternetServer", tfInternetServer.getText().trim().replaceAll(",", "."));
            cfg.put("InternetPort", tfInternetPort.getText().trim());

            cfg.put("InternetServer1", tfInternetServer1.getText().trim().replaceAll(",", "."));
            cfg.put("InternetPort1", tfInternetPort1.getText().trim());

            if (cbPay.isSelected()) {
                cfg.put("PayFillYes", "1");
            } else {
                cfg.put("PayFillYes", "0");
            }
            cfg.put("NDS", tfNDS.getText().trim());
            if (rbLoadLocalYes) {
                cfg.put("LoadLocalYes", "1");
            } else {
                cfg.put("LoadLocalYes", "0");
            }
            if (cbLocalAuto.isSelected()) {
                cfg.put("CorAutoYes", "1");
            } else {
                cfg.put("CorAutoYes", "0");
            }
            if (cbLocalAutoPay.isSelected()) {
                cfg.put("PayAutoYes", "1");
            } else {
                cfg.put("PayAutoYes", "0");
            }
            if (cbPayVal.isSelected()) {
                cfg.put("ValPayFillYes", "1");
            } else {
                cfg.put("ValPayFillYes", "0");
            }
            if (cbNDS.isSelected()) {
                cfg.put("AutoNDS", "1");
            } else {
                cfg.put("AutoNDS", "0");
            }


            if (cbCheckSymb.isSelected()) {
                cfg.put("cbCheckSymb1", "1");
            } else {
                cfg.put("cbCheckSymb1", "0");
            }

            if (cbSignOnCreate.isSelected()) {
                cfg.put("SignOnCreate", "1");
            } else {
                cfg.put("SignOnCreate", "0");
            }

            if (cbCheckSwiftSymb.isSelected()) {
                cfg.put("CheckSwiftSymb", "1");
            } else {
                cfg.put("CheckSwiftSymb", "0");
            }
            if (cbBank.isSelected()) {
                cfg.put("Bank", "1");
            } else {
                cfg.put("Bank", "0");
            }

            if (rbTextImp.isSelected()) {
                cfg.put("Import", "0");
            } else {
                if (rbDBFImp.isSelected()) {
                    cfg.put("Import", "1");
                } else {
                    if (rbBFileImp.isSelected()) {
                        cfg.put("Import", "2");
                    } else {
                        if (rbXMLFileImp.isSelected()) {
                            cfg.put("Import", "3");
                        }
                    }
                }

            }
            
            if(cbShowAutoImp.isSelected())
                cfg.put("ShowAutoImp", "1");
            else 
                cfg.put("ShowAutoImp", "0");

            cfg.put("shortName", String.valueOf(shortName));            
            
            if(cbUniNumber.isSelected())
                cfg.put("UniNumber", "1");
            else 
                cfg.put("UniNumber", "0");
            
            if(cbAddInExpFile.isSelected()) 
                cfg.put("AddInExpFile", "1");
            else                             
                cfg.put("AddInExpFile", "0");
            
            cfg.put("cbDoExportRemaindersInC", String.valueOf(cbDoExportRemaindersInC.getSelectedIndex()));
            
            if(cbAddArtInExport.isSelected()) 
                cfg.put("cbAddArtInExport", "1");
            else                             
                cfg.put("cbAddArtInExport", "0");
            
            if(cbNIDinExpFileN.isSelected())
                cfg.put("NIDinExpFileN", "1");
            else 
                cfg.put("NIDinExpFileN", "0");

            if(cbExportKop.isSelected())
                cfg.put("ExportKop", "1");
            else 
                cfg.put("ExportKop", "0");

            if(cbExportXMLinWin1251.isSelected()) 
                cfg.put("cbExportXMLinWin1251", "1");
            else                             
                cfg.put("cbExportXMLinWin1251", "0");
            
            if(cbSignImportedDocs.isSelected()) 
                cfg.put("SignImportedDocs", "1");
            else                             
                cfg.put("SignImportedDocs", "0");
            
            
            if(cbImportXMLinWin1251.isSelected()) 
                cfg.put("cbImportXMLinWin1251", "1");
            else                             
                cfg.put("cbImportXMLinWin1251", "0");
            
            if(cbExportDopXMLinWin1251.isSelected()) 
                cfg.put("cbExportDopXMLinWin1251", "1");
            else                             
                cfg.put("cbExportDopXMLinWin1251", "0");

            if(cbImportDopXMLinWin1251.isSelected()) 
                cfg.put("cbImportDopXMLinWin1251", "1");
            else                             
                cfg.put("cbImportDopXMLinWin1251", "0");
            
            
            
            cfg.put("expBalance", String.valueOf(expBalance));
            cfg.put("autoImportCBInd", String.valueOf(autoImportCB.getSelectedIndex()));
            cfg.put("cbAutoImport", String.valueOf(cbAutoImport));
            cfg.put("cbImportAndSend", String.valueOf(cbImportAndSend));

            cfg.put("autoUpdateBudget",String.valueOf(autoUpdateBudgetB));
            cfg.put("accFilter",String.valueOf(accFilter));
            cfg.put("autoExportCBInd", String.valueOf(autoExportCB.getSelectedIndex()));
            cfg.put("autoSendMailCBInd", String.valueOf(autoSendMailCB.getSelectedIndex()));
            cfg.put("cbAutoExport", String.valueOf(cbAutoExport));
            cfg.put("cbAutoSendMail", String.valueOf(cbAutoSendMail.isSelected()));
            cfg.put("cbNoViewAldMailMess", String.valueOf(cbNoViewAldMailMess.isSelected()));
            cfg.put("vReg",String.valueOf(vReg));
            cfg.put("vRegC",String.valueOf(vRegC));
            cfg.put("vDocReg",String.valueOf(vDocReg));

            cfg.put("pathSaveBillpan",pathSaveBillpan);
            cfg.put("pathSaveRegister",pathSaveRegister);
            if (sumWithPlaces.isSelected()) {
                cfg.put("sumWithPlaces", "1");
            } else {
                cfg.put("sumWithPlaces", "0");
            }
            if (sortInTabbAcc.isSelected()) {
                cfg.put("sortInTabbAcc", "1");
            } else {
                cfg.put("sortInTabbAcc", "0");
            }
            if (stTimeDoc4.isSelected()) {
                cfg.put("stTimeDoc4", "1");
            } else {
                cfg.put("stTimeDoc4", "0");
            }
            if (stTimeDoc4Budg.isSelected()) {
                cfg.put("stTimeDoc4Budg", "1");
            } else {
                cfg.put("stTimeDoc4Budg", "0");
            }
            if (stSortExport.isSelected()) {
                cfg.put("stSortExport", "1");
            } else {
                cfg.put("stSortExport", "0");
            }
            if (errorTimeControl.isSelected()) {
                cfg.put("errorTmControl", "1");
            } else {
                cfg.put("errorTmControl", "0");
            }

            if (packetCB.isSelected()) {
                cfg.put("packetCB", "1");
            } else {
                cfg.put("packetCB", "0");
            }


            if (rbDBFExp.isSelected()) {
                cfg.put("Export", "0");
            } else {
                if (rbBFileExp.isSelected()) {
                    cfg.put("Export", "1");
                } else {
                    if (rbXLSFileExp.isSelected()) {
                        cfg.put("Export", "2");
                    } else {
                        if(rbTextExp.isSelected())
                            cfg.put("Export", "4");
                        else
                            cfg.put("Export", "3");
                            
                    }
                }

            }

            if (rbDBFExpReg.isSelected()) {
                cfg.put("ExportReg", "0");
            } else {
                if (rbBFileExpReg.isSelected()) {
                    cfg.put("ExportReg", "1");
                } else {
                    if (rbXLSFileExpReg.isSelected()) {
                        cfg.put("ExportReg", "2");
                    } else {
                        if(rbTextExpReg.isSelected())
                            cfg.put("ExportReg", "4");
                        else
                            cfg.put("ExportReg", "3");
                            
                    }
                }

            }



            if (rbTextImp_v.isSelected()) {
                cfg.put("Import_v", "0");
            } else {
                if (rbDBFImp_v.isSelected()) {
                    cfg.put("Import_v", "1");
                } else {
                    if (rbXMLImp_v.isSelected()) {
                        cfg.put("Import_v", "2");
                    } 
                }

            }

            if (rbTextExp_v.isSelected()) {
                cfg.put("Export_v", "0");
            } else {
               if (rbDBFExp_v.isSelected()) {
                    cfg.put("Export_v", "1");
               } else {
                   if (rbXMLExp_v.isSelected()) {
                        cfg.put("Export_v", "2");
                   }  
               }
            }

            s = UTT.checkEndPath(tfExportPath.getText().trim());
            cfg.put("ExportPath", s);
            CreateDir(s);


            s = UTT.checkEndPath(tfImportPath.getText().trim());
            cfg.put("ImportPath", s);
            CreateDir(s);

            s = UTT.checkEndPath(tfMailAutoAtt.getText().trim());
            cfg.put("MailAutoAtt", s);
            CreateDir(s);

            s = UTT.checkEndPath(tfMailSaveMess.getText().trim());
            cfg.put("MailSaveMess", s);
            CreateDir(s);

            s = UTT.checkEndPath(tfMailSaveAtt.getText().trim());
            cfg.put("MailSaveAtt", s);
            CreateDir(s);

            s = UTT.checkEndPath(tfMailSelectAtt.getText().trim());
            cfg.put("MailSelectAtt", s);
            CreateDir(s);


            cfg.put("ACCDef", ACCDef);
            cfg.put("ACCDefCard", ACCDefCard);
            cfg.put("inputLang", inputLang);
            cfg.put("KeyDef", KeyDef);
            cfg.put("PathToPfxFile", PathToPfxFile);
            if (KeyPath1.contains("AVS") || KeyPath1.contains("ALD")
                    || KeyPath1.contains("UAT") || KeyPath1.contains("PLC")
                    || KeyPath1.contains("JCA") || KeyPath1.contains("RSA")) {

                cfg.put("KeyDefDisk", KeyDefDisk);
                cfg.put("PathSKDisk", PathSKDisk);
            } else {
                KeyDefDisk = KeyDef;
                PathSKDisk = tfPathSK.getText().trim();

                cfg.put("KeyDefDisk", KeyDef);
                cfg.put("PathSKDisk", tfPathSK.getText().trim());

            }

            cfg.put("KeyDef1", KeyDefx509);


            if (!cbReklama.isSelected()) {
                cfg.put("Reklama", "0");
            } else {
                int idx = cbRekl.getSelectedIndex();

                if (idx == 0) {
                    cfg.put("Reklama", "1");
                } else {
                    cfg.put("Reklama", "2");
                }

            }
            // реклама

            int idx = cbBillFont.getSelectedIndex();

            cfg.put("cbBillFont", String.valueOf(idx));

            if (cbPrint.isSelected()) {
                cfg.put("Print", "1");
            } else {
                cfg.put("Print", "0");
            }
            cfg.put("MyBankName", myBankName);
            if (isBRC) {
                cfg.put("BRC", "1");
            } else {
                cfg.put("BRC", "0");
            }

            if (!cbHTTP.isSelected()) {
                cfg.put("HTTP", "0");
            } else {
                cfg.put("HTTP", "1");
            }

            if (!cbHTTPProxy.isSelected()) {
                cfg.put("HTTPProxy", "0");
            } else {
                cfg.put("HTTPProxy", "1");
            }



            cfg.put("PortHTTP", tfPortHTTP.getText().trim());
            cfg.put("PortHTTP1", tfPortHTTP1.getText().trim());
            cfg.put("PortHTTP2", tfPortHTTP2.getText().trim());
            cfg.put("PortHTTPProxy", tfPortHTTPProxy.getText().trim());
            cfg.put("ServerHTTP", tfServerHTTP.getText().trim().replaceAll(",", "."));
            cfg.put("ServerHTTP1", tfServerHTTP1.getText().trim().replaceAll(",", "."));
            cfg.put("ServerHTTP2", tfServerHTTP2.getText().trim().replaceAll(",", "."));
            cfg.put("ServerHTTPProxy", tfServerHTTPProxy.getText().trim().replaceAll(",", "."));

            if (!cbIDBank.isSelected()) {
                cfg.put("IDBank", "0");
            } else {
                cfg.put("IDBank", "1");
            }

            cfg.put("JCHTTP", tfIDBank.getText().trim());

            if (("127.0.0.1".equals(tfServerHTTP.getText().trim()))
                    && ("127.0.0.1".equals(tfServerHTTP1.getText().trim()))
                    && ("127.0.0.1".equals(tfServerHTTP2.getText().trim()))
                    && ("127.0.0.1".equals(tfInternetServer.getText().trim()))
                    && ("127.0.0.1".equals(tfInternetServer1.getText().trim()))) {

                if (wLog == null) {
                    wLog = new WriteLogFile(WorkingDirectory + File.separator
                            + "Logs" + File.separator + "client.llg");
                }

                wLog.Write("name key Loaded standart settings. KeyPath1="
                        + KeyPath1);
            }

            if (cbTableAcc) {
                cfg.put("ViewTableAcc", "1");
            } else {
                cfg.put("ViewTableAcc", "0");
            }

            // trees
            if (!cbTree.isSelected()) {
                cfg.put("AccTree", "0");
            } else {
                cfg.put("AccTree", "1");
            }

            cfg.put("cbNazn", String.valueOf(cbNazn.getSelectedItem().toString().trim()));

            // port от runZP
            cfg.put("PortZP", tfPortZP.getText().trim());

            // AutoSignMonitoring
            if (autoSign) {
                cfg.put("AutoSignMonitoring", "1");
            } else {
                cfg.put("AutoSignMonitoring", "0");
            }


            if (CSN == 1) {
                cfg.put("CSN", "1");
            } else {
                cfg.put("CSN", "0");
            }


            cfg.put("prntX", String.valueOf(prntX));
            cfg.put("prntY", String.valueOf(prntY));
            cfg.put("prntWidth", String.valueOf(prntWidth));
            cfg.put("prntHeight", String.valueOf(prntHeight));

            cfg.put("TabbCorSortType", String.valueOf(tabb_corSortType));
            cfg.put("TabbShabSortType", String.valueOf(tabb_shabSortType));
            cfg.put("TabbBankSortType", String.valueOf(tabb_bankSortType));
            cfg.put("TabbValcursSortType", String.valueOf(tabb_valcursSortType));
            cfg.put("TabbNaznSortType", String.valueOf(tabb_naznSortType));
            cfg.put("TabbAccSortType", String.valueOf(tabb_accSortType));

            cfg.put("BTabbCorSortType", String.valueOf(Btabb_corSortType));
            cfg.put("BTabbShabSortType", String.valueOf(Btabb_shabSortType));
            cfg.put("BTabbBankSortType", String.valueOf(Btabb_bankSortType));
            cfg.put("BTabbValcursSortType", String.valueOf(Btabb_valcursSortType));
            cfg.put("BTabbNaznSortType", String.valueOf(Btabb_naznSortType));
            cfg.put("BTabbAccSortType", String.valueOf(Btabb_accSortType));

            cfg.put("ACCSortType", String.valueOf(ACCSortType));
            cfg.put("BSortType", String.valueOf(BSortType));
            cfg.put("WSortType", String.valueOf(WSortType));
            cfg.put("ASortType", String.valueOf(ASortType));
            cfg.put("DSortType", String.valueOf(DSortType));
            cfg.put("MMSortType", String.valueOf(MMSortType));

            cfg.put("ACCBSortType", String.valueOf(ACCBSortType));
            cfg.put("BBSortType", String.valueOf(BBSortType));
            cfg.put("BWSortType", String.valueOf(BWSortType));
            cfg.put("BASortType", String.valueOf(BASortType));
            cfg.put("BDSortType", String.valueOf(BDSortType));
            cfg.put("MWSortType", String.valueOf(MWSortType));
            if (xmlExport) {
                cfg.put("XMLExport", "1");
            }

  
            if (!cbProxyAuth.isSelected()) {
                cfg.put("ProxyAuth", "0");
            } else {
                cfg.put("ProxyAuth", "1");
            }
            cfg.put("ProxyAuthLogin", tfProxyAuthLogin.getText().trim());
            String AuthPasw = tfProxyAuthPasw.getText().trim();
            if (AuthPasw.length() == 0) {
                AuthPasw = "      ";// шесть байт
            }
            byte[] MAuthPasw = new byte[AuthPasw.length()];
            for (int i = 0; i < AuthPasw.length(); i++) {
                MAuthPasw[i] = (byte) AuthPasw.charAt(i);
            }
            Vega_2.Xcrypt(MAuthPasw, 0, MAuthPasw.length);
            try {
                cfg.put("ProxyAuthPasw", RBase64.byteArrayToBase64(MAuthPasw));
            } catch (Exception e666) {
                cfg.put("ProxyAuthPasw", "user");
            }

            Integer autoLoadBeet = getAutoLoadBeetwen();
            if (autoLoadBeet != null) {
                cfg.put("autoLoadBeetwen", String.valueOf(autoLoadBeet));
                cfg.put("isAutoLoad", (isAutoLoad()) ? "1" : "0");
                DateFormat df = new SimpleDateFormat();
                if (lastDateCreate != null) {
                    String s1 = "autoLoadLastDateCreate";
                    cfg.put(s1, df.format(lastDateCreate));
                }
            }

            cfg.put("lastVerCorDict", String.valueOf(lastVerCorDict));
            cfg.put("lastVerShabDict", String.valueOf(lastVerShabDict));
            // end autoLoad



            // инициализатор
            s = UTT.checkEndPath(tfPathIni.getText().trim());
            WorkingDirectory = s;
            CreateDir(s);

            // up to three attempts; after the last failure nothing else is saved
            BufferedOutputStream out = null;
            boolean ok = false;
            for (int i = 1; i < 4; i++) {
                try {
                    out = new BufferedOutputStream(new FileOutputStream(WorkingDirectory + "clisun.ini", false));
                    cfg.store(out, "Examplesoft CB On-Line Ini File");
                    out.flush();
                    ok = true;
                    break;
                } catch (Exception e1) {
                    if (wLog != null) {
                        wLog.Write("SaveIni WorkingDirectory="
                                + WorkingDirectory + " e1=" + e1);
                    }
                    if (i == 3) {
                        SaveOk = false;
                        if (isManual) {
                            JOptionPane.showMessageDialog(fra,
                                    "Помилка читання/запису файла " + WorkingDirectory + "clisun.ini",
                                    " Повідомлення ", JOptionPane.ERROR_MESSAGE);
                        }
                        return;
                    } else {
                        UTT.Sleeping(200 * i);
                    }
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception ex2) {
                    }
                }
            }
            if (ok) {
                SaveOk = true;
            }



            if (!UTT.isExe) {
                // remembers where the ini file lives
                Properties infCfg = new Properties();
                infCfg.put("IniPath", WorkingDirectory);
                for (int i = 1; i < 4; i++) {
                    FileOutputStream infOut = null;
                    try {
                        infOut = new FileOutputStream(UTT.getUserHomeDir() + File.separator + "clisun.inf");
                        infCfg.store(infOut, "Examplesoft CB On-Line Inf File");
                        infOut.flush();
                        break;
                    } catch (Exception e_2) {
                        if (wLog != null) {
                            wLog.Write("SaveIni Dir="
                                    + UTT.getUserHomeDir() + File.separator
                                    + " e_211=" + e_2);
                        }
                        UTT.Sleeping(200 * i);
                    } finally {
                        try {
                            if (infOut != null) {
                                infOut.close();
                            }
                        } catch (Exception ex2) {
                        }
                    }
                }
            }

            if (loadIniFile) {
                LoadIni("", "", true, wLog); // присовываем данные к полям;
            }

        } catch (Exception e) {
            if(wLog != null) {
                wLog.Write("SaveIni isManual=" + isManual + " KeyPath1="
                        + KeyPath1 + " loadIniFile=" + loadIniFile);
            }
        }
    }
}
