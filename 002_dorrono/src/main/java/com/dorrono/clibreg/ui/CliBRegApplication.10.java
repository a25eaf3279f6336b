package com.dorrono.clibreg.ui;

import com.dorrono.service.vega.NewUser;
import com.dorrono.service.vega.TConv;
import com.dorrono.service.vega.utilx_ru.OwnerData;
import com.dorrono.service.vega.utilx_ru.UTT;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Properties;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CliBRegApplication {

    private static String ClientID="";
    private static NewUser[] NU_R=null;
    private int y=600;

    private JFrame MFrame=null;
    private static String[][] MFO=null;
    private int bankMode=0;
    private JComboBox cbBanksMFO=null;
    private JTextField tfFirmName=null;
    private ClientCode tfFirmOKPO=new ClientCode();
    private JTextField tfYurAdr=null;
    private JTextField tfPhone=null;
    private JTextField tfFax=null;
    private JTextField tfEmail=null;
    private JTextField tfAccC=null;
    private IbanTextField tfACC=null, tfACC1=null;
    private JTextField tfvcode = null;

    private Properties PR = new Properties();

    /**
     * Builds the certificate text for every key. Mode 1 saves the form data per key,
     * modes 0, 2, 22 and 10 write the text to inif and print it or open it in an editor.
     */
    private void saveKeyToFile(String inif,int mode) {
        Date d=new Date();
        String temp="", FirmName="_____________________________________", FirmOKPO="_______________________",
                YurAdr="__________________________________", Phone="________________", Fax="______________________",
                Email="___________________________________________________", AccC="__________________________________________________";

        // Modes 2 and 22 take the firm data from PR instead of the form. Keys that are missing
        // keep the underscore blanks.
        if(mode==2 || mode==22) {
            FirmName=PR.getProperty("tfFirmName",FirmName);
            FirmOKPO=PR.getProperty("FirmOKPO",FirmOKPO);
            YurAdr=PR.getProperty("YurAdr",YurAdr);
            Phone=PR.getProperty("Phone",Phone);
            Fax=PR.getProperty("Fax",Fax);
            Email=PR.getProperty("Email",Email);
            AccC=PR.getProperty("AccC",AccC);
        }
        else {
            // The placeholder lengths are captured before the form values replace them, and are
            // then used as the wrap width.
            int iYurAdr=YurAdr.length();
            int iAccC=AccC.length();

            try {
                if(tfFirmName.getText().trim().length() != 0) FirmName=tfFirmName.getText().trim();
                if(tfFirmOKPO.getText().trim().length() != 0) FirmOKPO=tfFirmOKPO.getText().trim();
                if(tfYurAdr.getText().trim().length() != 0) YurAdr=tfYurAdr.getText().trim();
                if(tfPhone.getText().trim().length() != 0) Phone=tfPhone.getText().trim();
                if(tfFax.getText().trim().length() != 0) Fax=tfFax.getText().trim();
                if(tfEmail.getText().trim().length() != 0) Email=tfEmail.getText().trim();

                if(tfACC.isVisible()) {
                    if(tfAccC.getText().trim().length() != 0) AccC=tfAccC.getText().trim();
                }
                else if(tfACC1.isVisible()) {
                    if(tfACC1.getText().trim().length() != 0) AccC=tfACC1.getText().trim()+"("+tfvcode.getText().trim()+")";
                }
            } catch(Exception e) {/**/}

            // Past the width of the blank placeholder the value is split and continued on a new
            // line with a one-space indent. For example, with the 50-character blank, a
            // 60-character account becomes 50 characters, a line break, then the remaining 10.
            if(AccC.length()>iAccC) AccC=AccC.substring(0,iAccC)+"\r\n "+AccC.substring(iAccC);
            if(YurAdr.length()>iYurAdr) YurAdr=YurAdr.substring(0,iYurAdr)+"\r\n "+YurAdr.substring(iYurAdr);
        }
        int sh=1;
        String[] masTemp = new String[NU_R.length];

        for(int i = 0; i< NU_R.length; i++) {
            try {
                String PKey1="", PKey="";

                String hashS="";
                try {
                    // 64 bytes hold the first 16 ints of CS; the key must supply at least that
                    // many for the conversion.
                    byte[] HSH = new byte[64];
                    TConv.I2B(HSH,0,NU_R[i].CS,16);
                    int hash = UTT.getHashFromByteArray(HSH,HSH.length)[0];
                    // The hash may be negative; it is shown without its sign. Integer.MIN_VALUE
                    // would stay negative after this.
                    if(hash<0) hash*=-1;
                    hashS=" (Хеш "+String.valueOf(hash)+")";
                } catch (Exception exception) {/**/}

                // Prints the 16 ints of the public key as hex, four per group and two groups per
                // line, which gives 4 lines of 4 groups in all.
                for(int j=0;j<4;j++) PKey=PKey+TConv.I2hex(NU_R[i].CS[j])+" "; PKey1=PKey1+PKey; PKey="";
                for(int j=4;j<8;j++) PKey=PKey+TConv.I2hex(NU_R[i].CS[j])+" "; PKey1=PKey1+UTT.AllignToMaxLeft(" ",1,' ')+PKey+"\r\n"; PKey="";
                for(int j=8;j<12;j++) PKey=PKey+TConv.I2hex(NU_R[i].CS[j])+" "; PKey1=PKey1+UTT.AllignToMaxLeft(" ",1,' ')+PKey; PKey="";
                for(int j=12;j<16;j++) PKey=PKey+TConv.I2hex(NU_R[i].CS[j])+" "; PKey1=PKey1+UTT.AllignToMaxLeft(" ",1,' ')+PKey+"\r\n"; PKey="";

                String StfFam="____________________________", StfName="____________________________", StfOtch="____________________________",
                        StfInn="___________________", StfDolzhnost="_____________________________________", StfPrim="________________________________________________",
                        StfNumDog="_______________________________", StfDoc="_______________", StfSerija="___", StfNumber="_________", StfKV="_______________________________________", StfDate="______________________";
                String[] ACCM=null;
                if(NU_R[i].OD != null) {
                    OwnerData ODat=NU_R[i].OD;
                    if(ODat.StfFam.length() != 0) StfFam=ODat.StfFam;
                    if(ODat.StfName.length() != 0) StfName=ODat.StfName;
                    if(ODat.StfOtch.length() != 0) StfOtch=ODat.StfOtch;
                    if(ODat.StfInn.length() != 0) StfInn=ODat.StfInn;
                    if(ODat.StfDolzhnost.length() != 0) StfDolzhnost=ODat.StfDolzhnost;
                    if(ODat.StfPrim.length() != 0) StfPrim=ODat.StfPrim;
                    if(ODat.StfNumDog.length() != 0) StfNumDog=ODat.StfNumDog;
                    if(ODat.StfDoc.length() != 0) StfDoc=ODat.StfDoc;
                    if(ODat.StfSerija.length() != 0) StfSerija=ODat.StfSerija;
                    if(ODat.StfNumber.length() != 0) StfNumber=ODat.StfNumber;
                    if(ODat.StfKV.length() != 0) StfKV=ODat.StfKV;
                    if(ODat.StfDate.length() != 0) StfDate=ODat.StfDate;

                    // In bank modes 10 and 11, the account list, phone and e-mail come from each
                    // key's owner data. These overwrite the shared firm values, so later keys and
                    // the mode 1 save see the values left by the previous key.
                    if(bankMode == 10 || bankMode == 11) {
                        ACCM=new String[ODat.AE.length];
                        for(int j=0; j<ACCM.length; j++) ACCM[j]=ODat.AE[j].Acc+"("+ODat.AE[j].Val+")";

                        Phone=ODat.StfPhone;
                        Email=ODat.StfEMail;
                        Fax="";
                    }
                }

                String BankName=UTT.AllignToMaxLeft(" ",21,' ')+MFO[cbBanksMFO.getSelectedIndex()][1].trim();
                // In modes 2 and 22, the bank name is reread from PR, which still holds the values
                // stored for the last key by a previous mode 1 run.
                if(mode==2 || mode==22) BankName=PR.getProperty("BankName",BankName);

                String sdate="", stime="";
                if(d != null) {
                    sdate=UTT.Date(d,"/");
                    stime=" "+UTT.Time(d);
                }

                if(bankMode == 10) {
                    temp="        Запит на додавання ключів номер: "+ClientID+"\r\n"+BankName;
                }
                else {
                    temp="        Запит на віддалену реєстрацію номер: "+ClientID+"\r\n"+BankName;
                }

                temp+="\r\n\r\n                       СЕРТИФІКАТ\r\nвідкритого ключа електронного цифрового підпису клієнта\r\n\r\n"
                    + "ЗАМОВЛЕННЯ на сертифікацію відкритої частини ключа ЕЦП\r\n--------------------------------------------------------------\r\n"
                    + "Прошу сертифікувати відкриту частину ключа ЕЦП, параметри якого\r\n"
                    + "наведені нижче. Електронні платіжні документи, підписані\r\n"
                    + "за допомогою секретної частини даного ключа, вважати дійсними.\r\n                                   Дата : "+sdate;
                temp+="\r\n\r\n1. Найменування клієнта: "+FirmName
                    + "\r\n2. Код ЕДРПОУ / (Ідентиф.код для ФОП): "+FirmOKPO
                    + "\r\n3. Рахунки: ";
                // The account list is written comma-separated, with a line break before the 3rd,
                // 6th and 9th entries.
                if((bankMode == 10 || bankMode == 11) && ACCM != null) {
                    for(int j=0; j<ACCM.length; j++) {
                        if(j > 0) temp+=",";
                        if(j==2 || j==5 || j==8) temp+="\r\n";
                        temp+=ACCM[j];
                    }
                }
                else {
                    temp+=AccC;
                }
                temp+="\r\n4. Юридична адреса клієнта: "+YurAdr
                     +"\r\n5. Телефон: "+Phone+"   6. Факс: "+Fax
                     +"\r\n7. E-mail: "+Email;
                        // Bank mode 353575 leaves out the key owner section, the contract number
                        // and the notes, and uses different signature and stamp blocks.
                        if(bankMode != 353575) {
                            temp+="\r\n8. Відомості про власника відкритого ключа ЕЦП"
                                         +"\r\n    Прізвище:    "+StfFam
                                         +"\r\n    Ім'я:        "+StfName
                                         +"\r\n    По батькові: "+StfOtch
                                         +"\r\n    Ідентифікаційний код: "+StfInn
                                         +"\r\n    Посада: "+StfDolzhnost
                                         +"\r\n    Документ, що посвідчує особу: "+StfDoc+"   Серія: "+StfSerija
                                         +"\r\n    Номер: "+StfNumber+" Дата видачі: "+StfDate
                                         +"\r\n    Ким виданий: "+StfKV
                                         +"\r\n9. Номер договору/дод. угоди на обслуговування "
                                         +"\r\n      в системі 'Клієнт-Банк': "+StfNumDog
                                         +"\r\n10. Примітки: "+StfPrim
                                         +"\r\n\r\n                   "
                                         +"Особистий підпис власника ЕЦП _____________\r\n\r\n\r\n";
                        }
                        else {
                            temp += "\r\n\r\n\r\n";
                        }
                        temp+="             Відкритий ключ ЕЦП клієнта"
                +"\r\nПраво підпису : "+NU_R[i].NSign+"\r\nВласник       : "+NU_R[i].UsrName;
                temp+="\r\nИдентифікатор ключа : "+NU_R[i].sUID;
                temp+="\r\n\r\nПредставлення відкритого ключа ЕЦП у 16-ковому вигляді:"+hashS+"\r\n "+PKey1;
                OwnerData ownerData = NU_R[i].OD;
                // ownerData is read without a null check, unlike NU_R[i].OD above, so in bank mode
                // 10 every key must carry owner data.
                if(bankMode == 10 && (!"0".equals(ownerData.StfTempKey) || !"00/00/0000".equals(ownerData.StfValidityKey))) {
                    temp+="\r\nДодатковый захист:";
                    if(!"00".equals(ownerData.StfValidityKey)) {
                        temp+="\r\nТимчасовий ключ: дата закінчення строку дії "+ownerData.StfValidityKey;
                    }
                    if(!"0".equals(ownerData.StfSmsSec)) {
                        temp+="\r\nПідтвердження платежів: запитувати введення коду з смс";
                    }
                    temp+="\r\n\r\nПрошу видалити згенерований раніше ключ з системи";
                }

                temp+="\r\n\r\nЗгенерований : "+sdate+stime
                    +"\r\n\r\nДостовірність приведених даних підтверджую:";
                if(bankMode != 353575) {
                    temp+="\r\n\r\nКерівник підприємства\t                       Уповноважена особа банку";
                }
                else {
                    temp+="\r\n\r\nУповноважена особа клієнта                   Уповноважена особа банку\r\n\r\n(особа, що діє за дорученням)                                        ";
                }
                temp+="\r\n\r\n\r\n________/___________________________      ________/___________________________\r\n"
                    +" підпис           П.І.Б.                   підпис        П.І.Б.\r\n";
                if(bankMode != 353575) {
                    temp+="\r\nВідбиток печатки                            Відбиток      Дата прийому\r\n"
                                    +"або без печатки*                            печатки       сертифікату відкритого\r\n"
                                    +"                                            Банку         ключа ЕЦП\r\n\r\n"
                                    +"                                                          «  »_____________20__р";
                }
                else {
                    temp += "\r\n                                                          Дата прийому"
                    +"\r\n                                                          сертифікату відкритого"
                    +"\r\n                                                          ключа ЕЦП\r\n\r\n"
                    +"                                                          «  »_____________20__р\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n";
                }
                // Counts carriage returns (char 13) in the finished certificate; every line break
                // in this text is "\r\n", so this is the number of lines used so far.
                int count = 0;
                for(int y=0;y<temp.length();y++) if(temp.charAt(y) == 13) count++;
                if(bankMode != 353575) {
                    PKey="";
                    // Pads each certificate to a fixed page height of 66 lines before the
                    // footnote, so the certificates for several keys each start on a fresh page
                    // when printed. If the text already has 66 lines or more, no padding is added.
                    for(int y=0;y<66-count;y++) PKey+="\r\n";
                    temp+=PKey+"\r\n  * в залежності від статусу клієнта  - Юридична особа чи ФОП";

                    // The last certificate gets no trailing line break, so the joined text does
                    // not end with an empty line.
                    if(i != NU_R.length-1) temp += "\r\n";
                }
                masTemp[i]=temp; temp="";

                // Mode 1 stores one properties file per key, named after the owner's kp, so modes
                // 2 and 22 can rebuild the text later. PR is cleared first so that no values from
                // another key leak into this one.
                if(mode == 1) {
                    // записываем в файл
                    try {
                        PR.clear();

                        PR.setProperty("tfFirmName",FirmName);
                        PR.setProperty("FirmOKPO",FirmOKPO);
                        PR.setProperty("YurAdr",YurAdr);
                        PR.setProperty("Phone",Phone);
                        PR.setProperty("Fax",Fax);
                        PR.setProperty("Email",Email);
                        PR.setProperty("AccC",AccC);

                        PR.setProperty("StfFam",StfFam);
                        PR.setProperty("StfName",StfName);
                        PR.setProperty("StfOtch",StfOtch);
                        PR.setProperty("StfInn",StfInn);
                        PR.setProperty("StfDolzhnost",StfDolzhnost);
                        PR.setProperty("StfPrim",StfPrim);
                        PR.setProperty("StfNumDog",StfNumDog);
                        PR.setProperty("StfDoc",StfDoc);
                        PR.setProperty("StfSerija",StfSerija);
                        PR.setProperty("StfNumber",StfNumber);
                        PR.setProperty("StfKV",StfKV);
                        PR.setProperty("StfDate",StfDate);

                        PR.setProperty("BankName",BankName);
                        PR.setProperty("NSign",""+NU_R[i].NSign);
                        PR.setProperty("UsrName",NU_R[i].UsrName);

                        String path=System.getProperty("user.home")+"/NOKK/Registrator/Crt/"+NU_R[i].OD.kp+".dat";
                        File fl=new File(path);
                        // The old file is deleted before it is written again; FileOutputStream
                        // would also truncate it.
                        if(fl.exists()) fl.delete();
                        FileOutputStream out11=new FileOutputStream(path);
                        PR.store(out11, "NOKK Reg File "+sdate+stime);
                        out11.close();
                    }
                    catch(Exception e) {
                        System.out.println("e="+e);
                        JOptionPane.showMessageDialog(MFrame,"Помилка підготовки сертифіката для роздруківки.","Помилка",JOptionPane.WARNING_MESSAGE);
                        // A failed save stops processing the remaining keys, but the method still
                        // reaches the write step below only for modes 0, 2, 22 and 10.
                        break;
                    }
                }
            }
            catch(Exception e) {
                JOptionPane.showMessageDialog(MFrame,"Помилка формування сертифіката для роздруківки.","Помилка",JOptionPane.WARNING_MESSAGE);
                // A failure while building any certificate aborts the whole method, and nothing is
                // written or printed.
                return;
            }
        }

        if(mode == 0 || mode == 2 || mode == 22 || mode == 10) {
            // записываем в файл
            try {
                temp="";
                for(int i=0; i<masTemp.length; i++) temp+=masTemp[i]; // записать все в файл
                
                // The file is written in modes 2 and 22 for any bank mode, and otherwise only for
                // the listed bank modes.
                if(bankMode==0 || bankMode==1  || bankMode==22  || mode==2 || mode==22  || bankMode==353575 || bankMode==10 || bankMode==11) {
                    // Записываем в файл
                    int ln=temp.length();
                    RandomAccessFile raf = null;

                    try {
                        raf = new RandomAccessFile(inif,"rw");
                        // The buffer is sized by the char count of temp, so UTT.UNICODEtoASCII is
                        // expected to produce one byte per character; a multi-byte encoding would
                        // not fit here.
                        byte[] data1 = new byte[ln];
                        UTT.UNICODEtoASCII(temp,data1);
                        raf.write(data1,0,data1.length);
                    }
                    catch(Exception e) {/**/}
                    finally {
                        try {if(raf != null) raf.close();} catch(Exception e) {/**/}
                    }
                }

                // A one-shot flag in UTT forces printing once and is reset here, so the next call
                // goes back to the choice based on bank mode.
                if(UTT.flag353575) {
                    UTT.flag353575=false;
                    BillPrint(temp);
                }
                else {
                    // These bank modes open the written file in an editor instead of printing it,
                    // so the file must have been written just above.
                    if(bankMode==353575 || bankMode==10 || bankMode==11) openInNotepad(inif);
                    else BillPrint(temp);
                }
            } catch(Exception e) {
                JOptionPane.showMessageDialog(MFrame,"Помилка запису файлу "+inif,"Помилка",JOptionPane.ERROR_MESSAGE);
            }
        }
    }

}
