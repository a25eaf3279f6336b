/*
 * Saves the automatic-signing settings of an AutoSignM form into xcli.ini in a working directory,
 * and loads them back into the form. createIni copies any existing file into an xcli subfolder
 * with a date and time stamp, then deletes it and creates an empty file. It then calls updateIni,
 * which validates the form, builds a [clientParam] section in tempStr and writes it out. readParam
 * reads that section through IniFile, fills the form's fields and sets aSign.load only when every
 * field has been read.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.filelib.Ierr;
import com.dorrono.service.filelib.IniFile;
import com.dorrono.service.filelib.IniSec;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Параметры xcli.ini для автоматической подписи:
 * запись параметров из формы в xcli.ini и чтение из xcli.ini в форму
 */
class getAutoSignParam {
    /**
     * Points at xcli.ini. createIni rebuilds it before deleting the file.
     */
    private File f = null;
    private AutoSignM aSign = null;
    /**
     * The field holds the full ini path, while WD holds the bare directory. The constructor
     * parameter of the same name shadows this field.
     */
    private String WDir = null;
    private String WD;
    private JFrame frame;
    /**
     * Text of the ini being built. updateIni only appends to it, so createIni must clear it before
     * each fill.
     */
    private String tempStr = "";

    protected getAutoSignParam(JFrame fr, String WDir, AutoSignM aSign) {
        frame = fr;
        // Plain concatenation, so the directory argument must end with its separator: "C:/bank/"
        // gives "C:/bank/xcli.ini".
        this.WDir = WDir + "xcli.ini";
        WD = WDir;
        this.aSign = aSign;
        try {
            f = new File(this.WDir);
        } catch (Exception ex) {
        }
    }

    /**
     * Создаем или пересоздаем xcli.ini
     * Если xcli.ini существует, то копируем его в папку xcli
     * с датой и временем в имени и удаляем.
     * Если заполнить новый файл не удалось, восстанавливаем копию
     */
    protected boolean createIni() {
        try {
            String path2 = "";
            if (f.exists()) {
                if (UTT.MkDir(WD + "xcli")) {
                    Date dt = new Date();
                    // The time's colons become underscores, so 14:05:30 turns into 14_05_30 in the
                    // backup name, because colons are not allowed in Windows file names.
                    path2 = WD + "xcli/" + UTT.Date(dt, "") + "_" + UTT.Time(dt).replaceAll(":", "_") + "_xcli.ini";
                    // An empty path2 means no backup exists, which the restore step below relies
                    // on.
                    if (!UTT.copyFile(WDir, path2, false)) path2 = "";
                }
                // Удаляем старый xcli.ini
                f = null;
                f = new File(WDir);
                // If the delete fails, the method stops here and the old file stays in place.
                if (!f.delete()) return false;
            }
            // createNewFile returns false if the file somehow exists again, which also aborts the
            // method.
            if (!f.createNewFile()) return false;
            tempStr = "";
            // A failed fill leaves a fresh empty xcli.ini. The backup path is blank when no file
            // existed or the copy failed, so there is nothing to restore and the method still
            // returns false.
            if (updateIni()) return true;
            if (!path2.isEmpty()) UTT.copyFile(path2, WDir, false);
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * @return возвращаем true если заполнили ini файл
     * иначе возвращаем false (Ошибка!)
     */
    private boolean updateIni() {
        RandomAccessFile raf = null;
        try {
            // timeTrue returns -1 when the times are valid. Any other value is an error code that
            // getAutoErr turns into a message.
            int tTrue = aSign.timeTrue(aSign.getAutoTime());
            if (tTrue != -1) {
                JOptionPane.showMessageDialog(aSign, aSign.getAutoErr(tTrue), "Помилка", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // Both ordering checks apply only while the cbTime checkbox is selected.
            if (!aSign.isAutoTime_1(aSign.getAutoTime()) && aSign.cbTime.isSelected()) {
                JOptionPane.showMessageDialog(aSign, "Не верно указаны параметры времени!\n" +
                                "Время отправки вечерних документов не может превышать время окончания приема документов!", "Помилка",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!aSign.isAutoTime_2(aSign.getAutoTime()) && aSign.cbTime.isSelected()) {
                JOptionPane.showMessageDialog(aSign, "Не верно указаны параметры времени!\n" +
                                "Время окончания приема документов не может превышать время отправки документов за текущий день!", "Помилка",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // Every validation below returns before the file is touched, so a rejected form leaves
            // the newly created file empty.
            tempStr += "[clientParam]\n";
            for (int i = 0; i < UTT.UI.A.length; i++) {
                // Only accounts whose Val is "980" get keys. Each key is suffixed with the trimmed
                // account number: " 2600 " gives Acc2600, critSD2600, critSum2600 and minSum2600.
                if ("980".equals(UTT.UI.A[i].Acc.Val)) {
                    String error = "";
                    // The three checks share one message, and a blank field counts as valid.
                    if (!isNumeric(aSign.tfSumma[i].getText())) error = "Помилка вводу суми для рахунку " + UTT.UI.A[i].Acc.Acc;
                    if (!isNumeric(aSign.tfSumma2[i].getText())) error = "Помилка вводу суми для рахунку " + UTT.UI.A[i].Acc.Acc;
                    if (!isNumeric(aSign.tfMinSum[i].getText())) error = "Помилка вводу суми для рахунку " + UTT.UI.A[i].Acc.Acc;
                    if (error.length() > 0) {
                        JOptionPane.showMessageDialog(aSign, error, "Помилка", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    String Acc = UTT.UI.A[i].Acc.Acc.trim();
                    tempStr += "Acc" + Acc + "=" + Acc(i) + "\n" + "critSD" + Acc + "=" + critDay(i) + "\n" +
                            "critSum" + Acc + "=" + critSum(i) + "\n" + "minSum" + Acc + "=" + minSum(i) + "\n";
                }
            }
            // Text that is not an integer throws NumberFormatException. The outer catch turns that
            // into false without showing a dialog.
            int pSize = Integer.parseInt(aSign.tfPacket.getText());
            if (pSize < 1 || pSize > 1000) {
                JOptionPane.showMessageDialog(aSign, "Размер пакета должен быть в интервале от 100 до 1000 !", "Помилка", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            String exp = Dirs()[0], imp = Dirs()[1], err = Dirs()[2];
            // The raw texts are compared exactly, so two paths that differ only in case or in a
            // trailing separator are treated as different.
            if (exp.equals(imp) || exp.equals(err) || imp.equals(err)) {
                JOptionPane.showMessageDialog(aSign, "Вказані однакові шляхи роботи з файлами !", "Помилка", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            tempStr += "export=" + exp + "\n";
            tempStr += "import=" + imp + "\n";
            tempStr += "error=" + err + "\n";
            tempStr += "timer=" + getTimer() + "\n";
            tempStr += "time=" + getCBTime() + "\n";
            tempStr += "packetSize=" + aSign.tfPacket.getText() + "\n";
            tempStr += "UseBusinessRules=" + getCBUseBusinessRules() + "\n";
            tempStr += "CheckEGRPO=" + getCbEGRPO() + "\n";
            tempStr += "SumKop=" + getSumKop() + "\n";
            tempStr += "time1=" + getTime1() + "\n";
            tempStr += "time2=" + getTime2() + "\n";
            tempStr += "time3=" + getTime3() + "\n";
            tempStr += "budget=" + budget() + "\n";
            tempStr += "createfiles=" + files() + "\n";
            tempStr += "XMLDoc=" + XMLDoc() + "\n";
            tempStr += "XMLDocDop=" + XMLDocDop() + "\n";
            tempStr += "SendToBank=" + goToBank() + "\n";
            tempStr += "DelDoc=" + isDelete() + "\n";

            // The buffer is sized in characters of tempStr and filled by UTT.UNICODEtoASCII.
            byte[] data1 = new byte[tempStr.length()];
            UTT.UNICODEtoASCII(tempStr, data1);
            // Mode "rw" does not truncate the file. Writing from offset 0 yields exactly tempStr
            // only because createIni has just created the file empty.
            raf = new RandomAccessFile(WDir, "rw");
            raf.write(data1, 0, data1.length);
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            // Closing happens in finally, so the handle is released even if the write throws.
            try {
                if (raf != null) raf.close();
            } catch (Exception exx) {

            }
        }
    }

    /**
     * читаем параметры из xcli.ini и заносим в форму
     */
    protected void readParam() {
        try {
            // Only accounts whose NSign equals the form's nSign are loaded from the file.
            int nSign = aSign.nSign;
            // This local shadows the field and is used only by the error branch below.
            File f = new File(WDir);
            IniFile I = new IniFile(WDir);
            IniSec Is = I.GetSec("clientParam");
            for (int i = 0; i < UTT.UI.A.length; i++) {
                int numErr = 0;
                try {
                    // Blank fields get defaults first, so accounts that are not loaded from the
                    // file still show values.
                    if (aSign.tfSumma[i].getText().isEmpty()) aSign.tfSumma[i].setText("100000000");
                    if (aSign.tfSumma2[i].getText().isEmpty()) aSign.tfSumma2[i].setText("0");
                    if (aSign.tfMinSum[i].getText().isEmpty()) aSign.tfMinSum[i].setText("0");
                    if ("980".equals(UTT.UI.A[i].Acc.Val) && UTT.UI.A[i].NSign == nSign) {
                        String Acc = UTT.UI.A[i].Acc.Acc.trim();
                        if ("1".equals(Is.GetVal("Acc" + Acc))){
                            aSign.chAcc[i].setSelected(true);
                        }else {
                            aSign.chAcc[i].setSelected(false);
                        }
                        // numErr is non-zero only once the Acc key has been read. A missing Acc
                        // key is skipped silently, while a missing critSD, critSum or minSum key
                        // shows the fill-error dialog, and the loop then continues with the next
                        // account.
                        numErr++;
                        aSign.tfSumma[i].setText(Is.GetVal("critSD" + Acc));
                        aSign.tfSumma2[i].setText(Is.GetVal("critSum" + Acc));
                        aSign.tfMinSum[i].setText(Is.GetVal("minSum" + Acc));
                    }
                } catch (Exception ex) {
                    if (f == null) {
                        JOptionPane.showMessageDialog(frame, "Количество счетов не совпадает! Обратитесь в службу поддержки банка!", "Помилка", JOptionPane.ERROR_MESSAGE);
                    } else if (!f.exists()) {
                        JOptionPane.showMessageDialog(frame, "Файл xcli.ini не найден. Полный путь к файлу " + WDir, "Помилка", JOptionPane.ERROR_MESSAGE);
                        return;
                    } else {
                        if (numErr != 0) JOptionPane.showMessageDialog(frame, "Помилка заповнення xcli.ini", "Помилка", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
            // A blank directory value keeps whatever the form already shows.
            String Acc = Is.GetVal("export").trim();
            if (!Acc.isEmpty()) aSign.tfDirExport.setText(Acc);
            Acc = Is.GetVal("import").trim();
            if (!Acc.isEmpty()) aSign.tfDirImport.setText(Acc);
            Acc = Is.GetVal("error").trim();
            if (!Acc.isEmpty()) aSign.tfDirError.setText(Acc);

            // Moves each caret to the start, so the beginning of a long path stays visible.
            aSign.tfDirExport.setCaretPosition(0);
            aSign.tfDirImport.setCaretPosition(0);
            aSign.tfDirError.setCaretPosition(0);
            aSign.tfTime[0].setText(Is.GetVal("time1"));
            aSign.tfTime[1].setText(Is.GetVal("time2"));
            aSign.tfTime[2].setText(Is.GetVal("time3"));
            // The timer value is read back as a choice index. Non-numeric text throws to the outer
            // catch.
            aSign.chTime.select(Integer.parseInt(Is.GetVal("timer")));
            aSign.cbBudget.setSelected("1".equals(Is.GetVal("budget")));
            aSign.cbTime.setSelected("1".equals(Is.GetVal("time")));
            // Only packetSize, createfiles, UseBusinessRules and CheckEGRPO are optional. A file
            // without them still loads, but a missing packetSize also skips createfiles. Any other
            // missing key throws Ierr to the outer catch, which shows the dialog and leaves load
            // unset.
            try {
                aSign.tfPacket.setText(Is.GetVal("packetSize"));
                aSign.cbCreateFiles.setSelected("1".equals(Is.GetVal("createfiles")));
            } catch (Ierr iErr) {

            }
            try {
                aSign.cbUseBusinessRules.setSelected("1".equals(Is.GetVal("UseBusinessRules")));
            } catch (Ierr iErr) {

            }
            try {
                aSign.cbEGRPO.setSelected("1".equals(Is.GetVal("CheckEGRPO")));
            } catch (Ierr iErr) {

            }
            aSign.cbSumKop.setSelected("1".equals(Is.GetVal("SumKop")));
            aSign.cbXMLDoc.setSelected("1".equals(Is.GetVal("XMLDoc")));
            aSign.cbXMLDocDop.setSelected("1".equals(Is.GetVal("XMLDocDop")));

            aSign.cbToBank.setSelected("1".equals(Is.GetVal("SendToBank")));
            aSign.cbDelDoc.setSelected("1".equals(Is.GetVal("DelDoc")));

            // The flag is set only after every field has been filled.
            aSign.load = true;
            return;
        } catch (Ierr e) {
            System.out.println(e.toString());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        JOptionPane.showMessageDialog(frame, "Помилка заповнення xcli.ini", "Помилка", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Turns the account checkbox into the 1 or 0 stored under the Acc key.
     */
    private int Acc(int num) {
        if (aSign.chAcc[num].isSelected()) return 1;
        else return 0;
    }

    /**
     * Проверка на число (пустая строка считается допустимой)
     */
    private boolean isNumeric(String s) {
        try {
            if(s.isEmpty())return true;
            // Long.valueOf accepts a sign, so "-5" passes while "1.5" and "1 000" fail.
            Long.valueOf(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    // критическая сумма по дню
    private String critDay(int num) {
        // A blank field is written as an empty value. Otherwise the text is written untrimmed.
        if (aSign.tfSumma[num].getText() == null || aSign.tfSumma[num].getText().isEmpty()) return "";
        else return aSign.tfSumma[num].getText();
    }

    // критическая сумма
    private String critSum(int num) {
        if (aSign.tfSumma2[num].getText() == null || aSign.tfSumma2[num].getText().isEmpty()) return "";
        else return aSign.tfSumma2[num].getText();
    }

    // минимальная сумма
    private String minSum(int num) {
        if (aSign.tfMinSum[num].getText() == null || aSign.tfMinSum[num].getText().isEmpty()) return "";
        else return aSign.tfMinSum[num].getText();
    }

    // возвращаем массив из путей
    private String[] Dirs() {
        // The order is export, import, error, which updateIni relies on when unpacking the array.
        return new String[]{aSign.tfDirExport.getText(), aSign.tfDirImport.getText(), aSign.tfDirError.getText()};
    }

    // бюджет
    private int budget() {
        if (aSign.cbBudget.isSelected()) return 1;
        else return 0;
    }

    // создавать файлы
    private int files() {
        if (aSign.cbCreateFiles.isSelected()) return 1;
        else return 0;
    }

    private int getSumKop() {
        if (aSign.cbSumKop.isSelected()) return 1;
        else return 0;
    }

    private int getCBTime() {
        if (aSign.cbTime.isSelected()) return 1;
        else return 0;
    }

    private int getCBUseBusinessRules() {
        if (aSign.cbUseBusinessRules.isSelected()) return 1;
        else return 0;
    }

    private int getCbEGRPO() {
        if (aSign.cbEGRPO.isSelected()) return 1;
        else return 0;
    }

    // формировать XML документ
    private int XMLDoc() {
        // The value comes from aSign.getXML rather than from a checkbox read here.
        if (aSign.getXML()) return 1;
        else return 0;
    }

    // формировать XML документ дополнительно
    private int XMLDocDop() {
        if (aSign.getXMLdop()) return 1;
        else return 0;
    }

    // отправлять в банк
    private int goToBank() {
        if (aSign.cbToBank.isSelected()) return 1;
        else return 0;
    }

    /**
     * The selected index is written as timer, and readParam restores it with select.
     */
    private int getTimer() {
        return aSign.chTime.getSelectedIndex();
    }

    /**
     * The time texts are trimmed before they are written. readParam puts them back as read.
     */
    private String getTime1() {
        return aSign.tfTime[0].getText().trim();
    }

    private String getTime2() {
        return aSign.tfTime[1].getText().trim();
    }

    private String getTime3() {
        return aSign.tfTime[2].getText().trim();
    }
    private int isDelete(){
        if (aSign.cbDelDoc.isSelected()) return 1;
        else return 0;
    }
}
