package com.dorrono.clibreg.ui;

import com.dorrono.service.vega.AccExt;
import com.dorrono.service.vega.AccInfo;
import com.dorrono.service.vega.ChkKey;
import com.dorrono.service.vega.IBANtools;
import com.dorrono.service.vega.NewUser;
import com.dorrono.service.vega.Vega;
import com.dorrono.service.vega.Verr;
import com.dorrono.service.vega.request.Request;
import com.dorrono.service.vega.request.SendRecv;
import com.dorrono.service.vega.utilx_ru.AccStruct;
import java.awt.Cursor;
import java.io.File;
import java.util.Arrays;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CliBRegApplication {

    private static SendRecv SR=null;
    private static Vega V=null;
    private static Request RQ=null;
    private static String ClientID="";
    private static int UID;
    private static byte[] TD_CFG = null;
    private static byte[] bIDCard;
    private static int bIDleng;
    private static byte[] Id;
    private static AccStruct [] AS=null;
    private static AccInfo AI_F=null;
    private static NewUser [] NU=null;
    private static boolean flConnect=true;

    private javax.swing.JFrame MFrame = null;
    private static String [][] MFO=null;
    private int bankMode=0;

    private javax.swing.JComboBox cbBanksMFO = null;

    private javax.swing.JRadioButton rbUKeys=null;


    public javax.swing.JLabel lbBankMFO1=null;

    private javax.swing.JTextField tfFirmName=null;
    private ClientCode tfFirmOKPO=new ClientCode();
    private javax.swing.JCheckBox cbKorp=null;
    private javax.swing.JComboBox cbFirmSigns=null;

    private com.dorrono.clibreg.ui.IbanTextField tfACC=null;
    private com.dorrono.clibreg.ui.IbanTextField tfACC1=null;
    private javax.swing.JTextField tfvcode=null;
    private DefaultListModel modACC=null;
    private javax.swing.JButton btAddACC=null;
    private DefaultListModel modVal=null;
    private DefaultListModel modFirmName=null;
    private DefaultListModel modFirmOKPO=null;
    private DefaultListModel modFirmSigns=null;

    private javax.swing.JTextArea taFirm=null;

    private javax.swing.JComboBox cbNumSignX=null;
    private DefaultListModel modGenKey=null;

    /**
     * Validates the form. With mode true, checks the account list (non-empty, no duplicate
     * account+currency, per-account signatures not above the organisation's); with mode false,
     * checks the single-account fields instead. Returns false after showing a message and focusing
     * the first empty field.
     */
    private boolean CheckAffFill(boolean mode)
    {

        if ((modACC.size()==0)&&mode) {
            JOptionPane.showMessageDialog(MFrame,
                    "Не всі необхідні поля заповнені.", " Повідомлення ", 2);
            if (tfACC.getText().trim().length()==0) tfACC.requestFocus();
            else btAddACC.requestFocus();

            return false;
        }

        if ((tfFirmName.getText().trim().length()!=0)&&
                (tfFirmOKPO.getText().trim().length()!=0))
        {
            if (tfFirmName.getText().trim().length()>38)
            {
                JOptionPane.showMessageDialog(MFrame,
                        "Перевищення довжини поля 'Назва'.", " Повідомлення ", 2);
                tfFirmName.requestFocus();
                return false;
            }

            if (ChkKey.ChkOkpo(tfFirmOKPO.getText().trim()) != ' ')
            {
                JOptionPane.showMessageDialog(MFrame,
                        "Помилка в коді ЄДРПОУ !", " Повідомлення ", 2);
                tfFirmOKPO.requestFocus();
                return false;
            }

            if (mode)
            {
                // modACC, modVal, modFirmSigns, modFirmName and modFirmOKPO are parallel lists;
                // index i in each describes the same account, so they must stay the same length
                // and order.
                int idx = modACC.size();

                for (int i = 0; i < idx; i++)
                {
                    String strr = modACC.elementAt(i).toString().trim()+modVal.elementAt(i).toString().trim();
                    String stt = "";

                    for (int j=0; j < idx; j++)
                    {
                        if (i != j)
                        {
                            stt = stt + modACC.elementAt(j).toString().trim()+modVal.elementAt(j).toString().trim();
                        }
                    }

                    // Duplicate check: each account+currency pair is looked up as a substring of
                    // all other pairs joined, so a pair that is a suffix or prefix of another
                    // joined pair also counts as a duplicate.
                    if (stt.indexOf(strr) != -1)
                    {
                        JOptionPane.showMessageDialog(MFrame,
                                "Кілька однакових рахунків мають однакові коди валют", "Помилка", 2);
                        return false;
                    }
                }

                short NSig = (short)Integer.parseInt(cbFirmSigns.getSelectedItem().toString().trim());
                String stsi;
                short NSii;

                for (int k=0; k<modFirmSigns.size(); k++)
                {
                    stsi = modFirmSigns.elementAt(k).toString().trim();
                    // The signature count for an account is its entry's last character, so only
                    // 0–9 are read; a longer number yields just its final digit.
                    NSii = (short)Integer.parseInt(stsi.substring(stsi.length()-1));

                    if (NSii > NSig)
                    {
                        JOptionPane.showMessageDialog(MFrame,
                                "Кількість підписів за рахунком перевищує\n" +
                                        "кількість підписів з організації", "Помилка", 2);
                        return false;
                    }
                }
            }
            else
            {

                // In bank modes 10, 11 and 1, choosing rbUKeys skips the single-account fields
                // entirely.
                if ((bankMode == 10)||(bankMode == 11)||(bankMode == 1))
                {
                    if (rbUKeys.isSelected()) return true;
                }
                if ((tfACC1.getText().trim().length()==0)||(tfvcode.getText().trim().length()==0))
                {
                    JOptionPane.showMessageDialog(MFrame,
                            "Не всі необхідні поля заповнені.", " Повідомлення ", 2);
                    if (tfACC1.getText().trim().length()==0) tfACC1.requestFocus();
                    else if (tfvcode.getText().trim().length()==0) tfvcode.requestFocus();

                    return false;
                }
            }

        }
        else
        {
            JOptionPane.showMessageDialog(MFrame,
                    "Не всі необхідні поля заповнені.", " Повідомлення ", 2);
            if (tfFirmOKPO.getText().trim().length()==0) tfFirmOKPO.requestFocus();
            else if (tfFirmName.getText().trim().length()==0) tfFirmName.requestFocus();
            else btAddACC.requestFocus();

            return false;
        }
        return true;
    }

    private void SetTextArea()
    {
        taFirm.setText("");
        // The first six characters of lbBankMFO1 are taken as the MFO; a shorter label throws.
        taFirm.append("МФО банку: "+lbBankMFO1.getText().substring(0, 6)+"\n");
        // MFO rows must follow the same order as cbBanksMFO items.
        taFirm.append("Назва банку: "+MFO[cbBanksMFO.getSelectedIndex()][1].trim()+"\n");
        taFirm.append("Назва організації: "+tfFirmName.getText().trim()+"\n");
        taFirm.append("Код ЄДРПОУ: "+tfFirmOKPO.getText().trim()+"\n");
        taFirm.append("  Кількість підписів".trim() + ": " +
                cbFirmSigns.getSelectedItem().toString().trim() + "\n");
        taFirm.append("Кількість рахунків: "+modACC.size()+"\n\n");

        for (int i=0; i < modACC.size(); i++)
        {
            taFirm.append("\n");
            taFirm.append("Рахунок: "+modACC.elementAt(i).toString().trim()+"\n");
            taFirm.append("Код валюти: "+modVal.elementAt(i).toString().trim()+"\n");
            taFirm.append("Підписи : "+modFirmSigns.elementAt(i).toString().trim()+"\n");
            taFirm.append("Назва організації : "+modFirmName.elementAt(i).toString().trim()+"\n");
            taFirm.append("Код ЄДРПОУ підприємства : "+modFirmOKPO.elementAt(i).toString().trim()+"\n");
        }

        taFirm.setCaretPosition(0);
    }

    private void PrepareKeys()
    {
        // Builds AI_F and AS unless rbUKeys is selected in bank mode 0; in that case they keep
        // their earlier values.
        if (!rbUKeys.isSelected() || (rbUKeys.isSelected() &&
                (bankMode > 0)))
        {
            AI_F = new AccInfo();
            AI_F.CliName = tfFirmName.getText().trim();
            AI_F.Okpo = tfFirmOKPO.getText().trim();
            AI_F.NSign = (short)Integer.parseInt(cbFirmSigns.getSelectedItem().toString().trim());
            // The corporate checkbox replaces the OKPO sent in AI_F with a fixed ten-zero value;
            // the on-screen OKPO is left as is.
            if ((cbKorp != null) && (cbKorp.isSelected())) AI_F.Okpo = "0000000000";
            AS = new AccStruct[modACC.size()];
            for(int i = 0; i < AS.length; i++)
            {
                AS[i] = new AccStruct();
                AS[i].AI_Acc = new AccInfo();
                AS[i].AI_Acc.CliName = modFirmName.elementAt(i).toString().trim();
                AS[i].AI_Acc.Okpo = modFirmOKPO.elementAt(i).toString().trim();
                String stsi = modFirmSigns.elementAt(i).toString().trim();
                AS[i].AI_Acc.NSign = (short)Integer.parseInt(stsi.substring(stsi.length()-1));
                // Currency entries are stored with a four-character prefix, which substring(4)
                // drops; an entry shorter than four characters throws.
                AS[i].AI_Acc.Acc.Val=modVal.elementAt(i).toString().substring(4).trim();
                String acc=modACC.elementAt(i).toString().trim();

                // an account may carry a sub-account in parentheses: "IBAN (sub)"
                int pos=acc.indexOf("(");

                if (pos==-1)
                {
                    AS[i].AI_Acc.IBANcrc=IBANtools.GetCRC(acc.trim());
                    AS[i].AI_Acc.Acc.Acc=IBANtools.GetAcc(acc.trim());
                }
                else
                {
                    AS[i].AI_Acc.IBANcrc=IBANtools.GetCRC(acc.substring(0, pos).trim());
                    AS[i].AI_Acc.Acc.Acc=IBANtools.GetAcc(acc.substring(0, pos).trim());
                    // Overwrites the value from GetAcc, so with a sub-account Acc holds the raw
                    // text before "(".
                    AS[i].AI_Acc.Acc.Acc=acc.substring(0, pos).trim();
                    AS[i].AI_Acc.Acc.Sub=acc.substring(pos+1, acc.length()-1).trim();
                }

                // Every AccStruct gets an AccExt array as long as the whole account list, but each
                // element is filled from account i, not i1.
                AS[i].AE=new com.dorrono.service.vega.AccExt[modACC.getSize()];
                for(int i1 = 0; i1 < modACC.getSize(); i1++)
                {
                    AS[i].AE[i1]=new AccExt();
                    AS[i].AE[i1].Val=modVal.elementAt(i).toString().substring(4).trim();
                    acc=modACC.elementAt(i).toString().trim();

                    pos=acc.indexOf("(");
                    if (pos==-1)
                    {
                        AS[i].AE[i1].Acc=IBANtools.GetAcc(acc.trim());
                    }
                    else
                    {
                        AS[i].AE[i1].Acc=IBANtools.GetAcc(acc.substring(0, pos).trim());
                        AS[i].AE[i1].Sub=acc.substring(pos+1, acc.length()-1).trim();
                    }
                }
            }
        }

        // Room for fifteen new users per key-generation run.
        NU = new NewUser[15];

        modGenKey.clear();
        Set_lbStatusLine();
        cbNumSignX.removeAllItems();
        cbNumSignX.addItem("без підпису");
        cbNumSignX.addItem("1");
        // Offers signature levels up to AI_F.NSign; an NSign outside 2–4 leaves only "без підпису"
        // and "1". With rbUKeys all four levels are offered.
        if (!rbUKeys.isSelected())
            switch (AI_F.NSign)
            {
                case 2: cbNumSignX.addItem("2");
                    break;
                case 3: cbNumSignX.addItem("2");
                    cbNumSignX.addItem("3");
                    break;
                case 4: cbNumSignX.addItem("2");
                    cbNumSignX.addItem("3");
                    cbNumSignX.addItem("4");
                    break;
            }
        else
        {
            cbNumSignX.addItem("2");
            cbNumSignX.addItem("3");
            cbNumSignX.addItem("4");
        }
        // Index 1 selects "1", which always exists after the two fixed items.
        cbNumSignX.setSelectedIndex(1);

    }

    private boolean GetBanks1()
    {
        // Each MFO row holds: code, bank name, host, port, and map id.
        MFO=new String[1][5];
        MFO[0][0]="380645";
        MFO[0][1]="АТ \"Демо\"";
        MFO[0][2]="www.demo-host.example";
        MFO[0][3]="9997"; //port backAPP
        MFO[0][4]="1";   //id map

        return true;
    }

    private boolean GetBanks()
    {
        MFO=new String[1][5];
        MFO[0][0]="380645";
        MFO[0][1]="ДЕМО";
        MFO[0][2]="203.0.113.10";
        MFO[0][3]="09997"; //port backAPP
        MFO[0][4]="10";   //id map

        return true;
    }

    private boolean GetBanks12()
    {
        MFO=new String[2][5];
        MFO[0][0]="300205";
        MFO[0][1]="Отделение 1";
        MFO[0][2]="192.168.0.12";
        MFO[0][3]="9997";
        MFO[0][4]="1";

        MFO[1][0]="380003";
        MFO[1][1]="Отделение 2";
        MFO[1][2]="127.0.0.1";
        MFO[1][3]="9997";
        MFO[1][4]="22";

        return true;
    }

    private boolean ConnectToDataBase()
    {
        SR=null;
        // SR was just set to null, so a new SendRecv is always created here.
        if ((SR==null)||(!flConnect)) SR = new SendRecv();
        HTTPConnect();
        return true;
    }


    private boolean GetID()
    {
        try {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            V= new Vega(SR, "c:\\IPAVAL01.key", null);

            bIDleng=8;

            bIDCard=new byte[bIDleng];
            // The space fill is overwritten when bIDCard is replaced by Id below.
            Arrays.fill(bIDCard, (byte)32);
            UID=V.GetUID();
            Id=V.GetId(UID);

            ClientID=(new String(Id, 0));
            bIDCard=Id;
            SR.setClientID(Id);
        }
        catch(Verr E) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JOptionPane.showMessageDialog(MFrame,
                    VegaErrorSt(E),"Помилка перевірки ключа", 0);

            return false;
        }
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return true;
    }

    private void delOldDataFiles(String path, String filtr)
    {
        try{

            File fl;
            File A = new File(path);

            String [] AL=A.list();
            // Cleanup runs only when the folder holds at least 100 entries; path must end with a
            // separator because names are appended directly.
            if ((AL != null)&&(AL.length >= 100))
            {
                for (int i=0; i < AL.length; i++)
                {
                    if (AL[i].indexOf(filtr) != -1)
                    {
                        fl = new File(path+AL[i]);
                        // older than 180 days
                        if (fl.exists() && (System.currentTimeMillis()-15552000000L > fl.lastModified()))
                        {
                            System.out.println("del fl="+fl.getAbsolutePath());
                            fl.delete();
                        }
                    }
                }
            }
        }catch(Exception  | Error e){}
    }

    private boolean GetCFG()
    {
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        MFrame.setTitle("Реєстратор - Завантаження конфігурації ...");
        if (SR.IPSProxy.length() != 0)
            System.out.println("IPSProxy="+SR.IPSProxy+":"+String.valueOf(SR.portSProxy) + " " + "IPS="+SR.IPS+ ":" + String.valueOf(SR.portS));
        else
            System.out.println("IPS="+SR.IPS+ ":" + String.valueOf(SR.portS));

        // Package type 107 requests the configuration; TD_CFG is later passed to V.Open in
        // IdentifyID.
        SR.TypeOfPackage=107;
        TD_CFG=SR.Transfer(bIDCard, bIDleng);
        if (TD_CFG==null) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JOptionPane.showMessageDialog(MFrame,
                    SR.ServError," Повідомлення ", 0);
            // On failure SR is dropped, so a new connection is needed before retrying.
            SR=null;
            return false;
        }
        // The counter is reset only after a successful configuration transfer.
        SR.SncCounter=0;

        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return true;
    }

    private boolean IdentifyID()
    {

        try {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            RQ = new Request(V);
            // Later requests use package type 105.
            SR.TypeOfPackage=105;

            // Requires GetID and GetCFG to have succeeded first, so that V and TD_CFG are set.
            V.Open(TD_CFG);
        }
        catch(Verr E) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JOptionPane.showMessageDialog(MFrame,
                    VegaErrorSt(E),
                    "Помилка ідентифікації", 0);
            return false;
        }
        catch(Exception e) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            JOptionPane.showMessageDialog(MFrame,
                    "Помилка ідентифікації",
                    "Ідентифікація", 0);
            return false;
        }

        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return true;
    }

}
