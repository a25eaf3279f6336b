package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.style.FontFactory;
import com.dorrono.service.vega.NewUser;
import com.dorrono.service.vega.TConv;
import com.dorrono.service.vega.Vega;
import com.dorrono.service.vega.Verr;
import com.dorrono.service.vega.request.Request;
import com.dorrono.service.vega.utilx_ru.Base64;
import com.dorrono.service.vega.utilx_ru.OwnerData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CliBRegApplication {

    private static boolean isWindows = true;
    private String keyPath = "";
    private static Request RQ = null;
    private static String ClientID = "";

    private static NewUser[] NU_R = null;

    private JFrame MFrame = null;
    private SetProxy setProxy = null;
    private JTextField tfPhone = null;
    private JPanel pFirmFillRoot = null;
    private JTextArea taFirm = null;
    private JPanel pFirmKeySaveRoot = null;
    private JButton btSendReq = null;
    private JButton btPrintCert = null;
    private JLabel lb06_ = null;
    private JTextField tf06_ = null;
    private Font fntMP18 = new Font(Font.MONOSPACED, Font.PLAIN, 18);
    private Font fntMP16 = new Font(Font.MONOSPACED, Font.PLAIN, 16);
    private Font Fn_15 = new Font(Font.MONOSPACED, Font.PLAIN, 15);
    private Properties cfgP = new Properties();
    private String Pass = "";
    private Properties PR = new Properties();

    private void CreateFirmFillPan() {
        pFirmFillRoot = new JPanel(new BorderLayout());
        pFirmFillRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 3(із 5). Перевірка реквізитів клієнта ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));
        taFirm = new JTextArea(10, 3);
        taFirm.setEditable(false);
        taFirm.setFont(FontFactory.getInstance().getFontType1());
        JScrollPane spFirm = new JScrollPane(taFirm);
        spFirm.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
                BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
        pFirmFillRoot.add(spFirm, BorderLayout.NORTH);

        JTextArea area = new JTextArea(10, 2);
        area.setFont(FontFactory.getInstance().getFontType1());
        area.setEditable(false);
        area.setBorder(new TitledBorder(new EtchedBorder(), " Дії ", TitledBorder.CENTER, TitledBorder.TOP, fntMP16, Color.BLUE));
        area.setFocusable(false);
        JPanel p14 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        p14.add(area);
        pFirmFillRoot.add(p14, BorderLayout.SOUTH);

        area.append("1. Перевірте правильність введених реквізитів.                 \n\n");
        area.append("2. Якщо введені неправильні реквізити, скористайтесь          \n");
        area.append("    кнопкою 'Назад' для зміни реквізитів.\n");
    }

    private void CreateFirmKeySavePan() {
        pFirmKeySaveRoot = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 100));
        pFirmKeySaveRoot.setBorder(new TitledBorder(new EtchedBorder(), " Крок 5(із 5). Передача запиту в банк ", TitledBorder.CENTER, TitledBorder.TOP, fntMP18, Color.BLUE));

        JPanel pFirmKeySaveR = new JPanel(new BorderLayout());
        pFirmKeySaveRoot.add(pFirmKeySaveR);
        JPanel p0 = new JPanel(new GridLayout(9, 1));
        pFirmKeySaveR.add(p0, BorderLayout.NORTH);
        JPanel p00 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p01 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p02 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p03 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p04 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p05 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p06 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p07 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel p08 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

        p0.add(p00);
        p0.add(p01);
        p0.add(p02);
        p0.add(p03);
        p0.add(p04);
        p0.add(p05);
        p0.add(p06);
        p0.add(p07);
        p0.add(p08);

        JLabel lb00 = new JLabel("Всі необхідні дані підготовлені.");
        JLabel lb01 = new JLabel("Натисніть кнопку 'Відправити запит\" для відправки");
        JLabel lb02 = new JLabel("запиту на реєстрацію в банк.");
        JLabel lb03 = new JLabel("Після успішної відправки запиту в банк ОБОВ'ЯЗКОВО");
        JLabel lb04 = new JLabel("роздрукуйте сертифікати. З роздрукованими сертифікатами");
        JLabel lb05 = new JLabel("Вам необхідно з'явитися в банк для завершення реєстрації.");
        lb06_ = new JLabel("");
        tf06_ = new JTextField(45);
        tf06_.enableInputMethods(false);
        tf06_.setEditable(false);
        tf06_.setVisible(false);
        JLabel lb08 = new JLabel("");

        p00.add(lb00);
        p01.add(lb01);
        p02.add(lb02);
        p03.add(lb03);
        p04.add(lb04);
        p05.add(lb05);

        p06.add(lb06_);
        p07.add(tf06_);
        p08.add(lb08);

        lb00.setForeground(Color.blue);
        lb01.setForeground(Color.blue);
        lb02.setForeground(Color.blue);
        lb03.setForeground(Color.blue);
        lb04.setForeground(Color.blue);
        lb05.setForeground(Color.blue);
        lb06_.setForeground(Color.MAGENTA);
        lb08.setForeground(Color.blue);

        lb00.setFont(Fn_15);
        lb01.setFont(Fn_15);
        lb02.setFont(Fn_15);
        lb03.setFont(Fn_15);
        lb04.setFont(Fn_15);
        lb05.setFont(Fn_15);
        lb06_.setFont(Fn_15);
        lb08.setFont(Fn_15);

        JPanel pp1 = new JPanel(new GridLayout(2, 1));
        pFirmKeySaveR.add(pp1, BorderLayout.CENTER);
        JPanel p1_ = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pp1.add(p1_);
        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pp1.add(p1);
        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        pFirmKeySaveR.add(p2, BorderLayout.SOUTH);
        btSendReq = new JButton(" Відправити запит ",
                new ImageIcon(CliBRegApplication.class.getResource("logo/send.png")));
        btSendReq.setToolTipText("Відправка підготовлених даних в банк");
        btSendReq.setMultiClickThreshhold(700L);
        btSendReq.setFont(FontFactory.getInstance().getFontType1());
        p2.add(btSendReq);
        btPrintCert = new JButton("Друк сертифіката",
                new ImageIcon(CliBRegApplication.class.getResource("logo/printer.png")));
        btPrintCert.setToolTipText("Друк створеного сертифіката");
        btPrintCert.setFont(FontFactory.getInstance().getFontType1());
        btPrintCert.setMultiClickThreshhold(700L);
        p2.add(btPrintCert);
        btPrintCert.setEnabled(false);
    }

    private void saveProxyData() {
        try {
            File fl = new File(System.getProperty("user.home") + "/NOKK");
            if (!fl.exists()) {
                fl.mkdirs();
            }

            cfgP.put("ProxyAct", String.valueOf(setProxy.cbCUseProxy.isSelected()));
            cfgP.put("IP", setProxy.tfCAddress.getText());
            cfgP.put("Port", setProxy.tfCPort.getText());
            if (setProxy.cbAutho.isSelected()) {
                // the proxy password is stored scrambled and Base64-encoded
                Pass = setProxy.tfPass.getText();
                byte[] MAuthPasw = Pass.getBytes();
                Vega.Xcrypt(MAuthPasw, 0, MAuthPasw.length);
                try {
                    Pass = Base64.byteArrayToBase64(MAuthPasw);
                } catch (Exception EB64) {
                    Pass = "user";
                }
                cfgP.put("Login", setProxy.tfLogin.getText());
                cfgP.put("Pass", Pass);
            } else {
                cfgP.put("Login", "");
                cfgP.put("Pass", "");
            }
            FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "/NOKK/proxy.inf");
            cfgP.store(out, "NOKK Lite Cli Settings");
            out.close();
        } catch (Exception e) {
        }
    }

    private void loadKeyPath() {
        if (keyPath.isEmpty()) {
            if (isWindows) {
                keyPath = "a:";
            } else {
                keyPath = "/mnt/floppy";
            }

            try {
                File fl = new File(System.getProperty("user.home") + "/NOKK/keyPath.inf");
                if (fl.exists()) {
                    Properties cfgPath = new Properties();
                    FileInputStream in = new FileInputStream(System.getProperty("user.home") + "/NOKK/keyPath.inf");
                    cfgPath.load(in);
                    in.close();
                    if (isWindows) {
                        keyPath = cfgPath.getProperty("keyPath", "a:");
                    } else {
                        keyPath = cfgPath.getProperty("keyPath", "/mnt/floppy");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private void saveKeyPath() {
        if (keyPath.trim().length() == 0) {
            return;
        }
        try {
            File fl = new File(System.getProperty("user.home") + "/NOKK");
            if (!fl.exists()) {
                fl.mkdirs();
            }
            Properties cfgPath = new Properties();
            cfgPath.put("keyPath", keyPath);
            FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "/NOKK/keyPath.inf");
            cfgPath.store(out, "NOKK Lite Cli keyPath Settings");
            out.close();
        } catch (Exception e) {
        }
    }

    private void loadProxyData() {
        try {
            File fl = new File(System.getProperty("user.home") + "/NOKK/proxy.inf");
            if (fl.exists()) {
                FileInputStream in = new FileInputStream(System.getProperty("user.home") + "/NOKK/proxy.inf");
                cfgP.load(in);
                in.close();
                keyPath = cfgP.getProperty("keyPath", "");
                String AuthPasw = cfgP.getProperty("Pass", "");
                if (AuthPasw.length() > 0) {
                    byte[] MAuthPasw = null;
                    try {
                        MAuthPasw = Base64.base64ToByteArray(AuthPasw);
                    } catch (Exception e) {
                    }
                    if (MAuthPasw != null) {
                        Vega.Xcrypt(MAuthPasw, 0, MAuthPasw.length);
                        Pass = new String(MAuthPasw);
                    } else {
                        Pass = "";
                    }
                }
            }
        } catch (Exception e) {
            Pass = "";
        }
    }

    private void prnCRT(String codeP) {
        if (codeP.length() != 6) {
            JOptionPane.showMessageDialog(MFrame, "Код прив'язки повинен складатися з 6-ти символів!", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            tfPhone.requestFocus();
            return;
        }
        PR.clear();
        try {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String path = System.getProperty("user.home") + "/NOKK/Registrator/Crt/" + codeP + ".dat";
            File fl = new File(path);
            if (!fl.exists()) {
                MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(MFrame, "Не знайдено підготовлений сертифікат для коду прив'язки "
                        + codeP + " !\n" + "Переконайтеся, що для даного коду прив'язки\n"
                        + "сертифікат підготовлений з цього комп'ютера.", " Повідомлення ",
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            FileInputStream in = new FileInputStream(path);
            PR.load(in);
            in.close();

            NU_R = new NewUser[1];
            NU_R[0] = new NewUser();

            NU_R[0].OD = new OwnerData();
            NU_R[0].OD.kp = Integer.valueOf(codeP);
            NU_R[0].OD.StfFam = PR.getProperty("StfFam", "");
            NU_R[0].OD.StfName = PR.getProperty("StfName", "");
            NU_R[0].OD.StfOtch = PR.getProperty("StfOtch", "");
            NU_R[0].OD.StfInn = PR.getProperty("StfInn", "");
            NU_R[0].OD.StfDolzhnost = PR.getProperty("StfDolzhnost", "");
            NU_R[0].OD.StfPrim = PR.getProperty("StfPrim", "");
            NU_R[0].OD.StfNumDog = PR.getProperty("StfNumDog", "");
            // Паспортные реквизиты

            NU_R[0].OD.StfDoc = PR.getProperty("StfDoc", "");
            NU_R[0].OD.StfSerija = PR.getProperty("StfSerija", "");
            NU_R[0].OD.StfNumber = PR.getProperty("StfNumber", "");
            NU_R[0].OD.StfKV = PR.getProperty("StfKV", "");
            NU_R[0].OD.StfDate = PR.getProperty("StfDate", "");
            NU_R[0].NSign = Integer.valueOf(PR.getProperty("NSign", "1"));
            NU_R[0].UsrName = PR.getProperty("UsrName", "");

        } catch (Exception e1) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(MFrame, "prnCRT() Exception e1=" + e1, "Помилка", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            NU_R[0].CS = RQ.R_NewKey1(Integer.valueOf(codeP));
            if (NU_R[0].CS.length == 17) {
                ClientID = "#" + TConv.I2hex(NU_R[0].CS[16]).substring(1);
            }
            String path = System.getProperty("user.home") + "/NOKK/Registrator/Print/" + codeP + ".txt";
            saveKeyToFile(path, 2);
        } catch (Verr E) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(MFrame, VegaErrorSt(E), "Помилка", JOptionPane.ERROR_MESSAGE);
            return;
        } catch (Exception e) {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(MFrame, "prnCRT() Exception e=" + e, "Помилка", JOptionPane.ERROR_MESSAGE);
            return;
        }
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
