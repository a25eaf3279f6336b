package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import java.awt.Dimension;
import java.io.File;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class MyCFGK extends javax.swing.JDialog {

    private javax.swing.JScrollPane sp_pE;
    private javax.swing.JScrollPane sp_pN;
    private javax.swing.JScrollPane sp_pP;
    private javax.swing.JScrollPane sp_pC;
    private javax.swing.JScrollPane sp_pD;
    private javax.swing.JScrollPane sp_pA;
    private javax.swing.JScrollPane sp_pE6;
    
    protected static int SizeMode = 1;
    private String phoneSP = "";

    protected javax.swing.JRadioButton rbTextImp = null;
    protected javax.swing.JRadioButton rbDBFImp = null;
    protected javax.swing.JRadioButton rbBFileImp = null;
    protected javax.swing.JRadioButton rbXMLFileImp = null;

    protected javax.swing.JTextField tfMailAutoAtt = null;
    protected static javax.swing.JTextField tfMailSaveMess = null;
    protected javax.swing.JTextField tfMailSaveAtt = null;
    protected static javax.swing.JTextField tfMailSelectAtt = null;
    protected static javax.swing.JTextField tfPathSK = null;

    protected static String WorkingDirectory;
    private JFrame fra = null;
        
    protected JTextField tfTimePassword = new JTextField(8);

    protected void setAllMailPath() {
        
        // Assumes WorkingDirectory ends with a separator; every folder is passed through
        // UTT.checkEndPath.
        String s=WorkingDirectory + "Mail" + File.separator;
        tfMailAutoAtt.setText(UTT.checkEndPath(s + "AutoAtt"));
        tfMailSaveMess.setText(UTT.checkEndPath(s + "SaveMess"));
        tfMailSaveAtt.setText(UTT.checkEndPath(s + "SaveAtt"));
        tfMailSelectAtt.setText(UTT.checkEndPath(s + "SelectAtt"));
    }

    /**
     * Returns true without creating anything for an empty path. Because of the check below, a path
     * must not be empty before charAt(0) is read.
     */
    protected boolean CreateDir(String path) {
        if (path.isEmpty()) {
            return true;
        }
        // paths starting with 'a'/'A' (drive A:) are not created
        if (path.charAt(0) == 'a' || path.charAt(0) == 'A') {
             return true;
        }
        return UTT.MkDir(path);
    }

    /**
     * Deletes any earlier backup first, because File.renameTo does not overwrite an existing
     * target on every platform. LoadIni runs only when the rename succeeds, yet the method still
     * returns true when the rename fails.
     */
    protected boolean backUp(WriteLogFile wLog) {
        try {
            File cliFile= new File(WorkingDirectory + "clisun.ini");
            File cliFileRename=new File(WorkingDirectory + "temp" + File.separator + "clisun.bck");
            if (cliFileRename.exists()) {
                cliFileRename.delete();
            }
            if (cliFile.renameTo(cliFileRename)) {
                LoadIni(WorkingDirectory.trim(), tfPathSK.getText().trim(), true, wLog);
            }
            return true;
        } catch (Exception e) {
            wLog.Write("backUp e2=" + e);
            JOptionPane.showMessageDialog(fra, "Налагодження з'єднання не завантажені (код 534).", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }    
    
    /**
     * Returns "" when no import type button is selected.
     */
    protected String getTypeFileDocImp() {
        String ret="";
        if(rbTextImp.isSelected()){
            ret=".txt";
        }else if(rbDBFImp.isSelected()){
            ret=".dbf";
        }else if(rbBFileImp.isSelected()){
            ret=".fls";
        }else if(rbXMLFileImp.isSelected()){
            ret=".xml";
        }
        return ret;
    }

    protected void tfIdeForTimePass(java.awt.event.KeyEvent e) {
        if(tfTimePassword.getSelectedText()!=null){
            // Any key other than Enter clears the field only while all 8 characters are selected,
            // so the new key replaces the whole password rather than being rejected by the
            // 8-character filter.
            if (e.getKeyChar() != '\n' && tfTimePassword.getSelectedText().length()==8) {
                tfTimePassword.setText("");
            }
        }
            VTool.LenFilterTF(e, 8, tfTimePassword);
    }

    protected void setSizeForm(){
        
        java.awt.Dimension dim = this.getSize();
        
        // For any mode above 1 the size is forced to 800x600 unless it is exactly 700x600, so an
        // 800x600 dialog is resized again on every call. Mode 1 fixes every tab pane at 550x400
        // first.
        if(SizeMode>1&&(dim.width!=700||dim.height!=600))
        {
            this.setSize(800,600); 
        }
        else if(SizeMode==1)
        {
            setSizeForP(400);
            this.setSize(800,530); 
        }
    }

    private void setSizeForP(int y) {
        java.awt.Dimension dm=new Dimension(550,y);
        sp_pE.setPreferredSize(dm);
        sp_pN.setPreferredSize(dm);
        sp_pP.setPreferredSize(dm);
        sp_pC.setPreferredSize(dm);
        sp_pD.setPreferredSize(dm);
        sp_pA.setPreferredSize(dm);
        sp_pE6.setPreferredSize(dm);
    }

    /**
     * True only when both System/UtPrn.cfg and System/utprn32.exe exist under WorkingDirectory.
     * The first path adds its own "/", the second assumes WorkingDirectory already ends with a
     * separator.
     */
    protected boolean checkUTPRN32() {
        File fl = new File(WorkingDirectory + "/System/UtPrn.cfg");
        
        
        if (fl.exists()) {
            fl = new File(WorkingDirectory + "System/utprn32.exe");
            if (fl.exists()) {
                return true;
            }
            else{
                return false;
            }
        }
        else{
            return false;
        }
    }
   
    protected void setPhoneSP(String PhoneSP){
        phoneSP=PhoneSP;
    }

    /**
     * Returns "" when no phone was set, else a newline followed by the label and number.
     */
    protected String getPhoneSP(){
        if(!phoneSP.isEmpty()){
           return ("\n"+ "   Контактний тел.".trim () + " " + phoneSP);
        }else{
           return "";
        }
    }

}
