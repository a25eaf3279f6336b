package com.dorrono.clientbank.ui;

import Vega.UserInfo;

import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MyAbout extends JDialog {

    /**
     * name becomes the dialog title and the dialog is modal. vers must be non-null, because
     * replace is called on it below.
     */
    public MyAbout(JFrame parent, String name, ImageIcon ico, String vers) {
        super(parent, name, true);
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());

        String sHead = "Клієнт-Банк On-Line";
        if (UTT.isExe) {
            sHead += " (exe version)";
        }

        JLabel JLB = new JLabel(sHead, ico, JLabel.CENTER);
        JLB.setFont(new Font("Times New Roman", Font.BOLD, 20));
        JLB.setForeground(Color.BLUE);
        cp.add(JLB, BorderLayout.NORTH);
        String ss = "";
        // The path is built by plain concatenation, so the directory string from
        // UTT.getUserHomeNokkDir() must end with a separator to point inside that directory. If
        // the file is missing or any exception occurs, ss stays empty.
        try {
            File flv1 = new File(UTT.getUserHomeNokkDir() + "v1.dat");
            if (flv1.exists()) {
                Date dt = new Date(flv1.lastModified());
                if (dt != null) ss = " (" + UTT.Date(dt, "/") + ")";
            }
        } catch (Exception e1) {
        }

        // Parentheses become spaces and the result is trimmed when appended. For example, "(1.2)"
        // becomes " 1.2 " and is shown as "1.2".
        vers = vers.replace('(', ' ');
        vers = vers.replace(')', ' ');
        JTextArea JTA = new JTextArea();
        if (UTT.demoVer()) {
            JTA.append("        Клієнтське місце (Демонстраційний режим) ");
        } else {
            JTA.append("                  Клієнтське місце");
        }
        // Both branches append the same version text and differ only in the number of leading
        // spaces.
        if (UTT.isExe) {
            JTA.append("\n                 " + vers.trim());
        } else {
            JTA.append("\n                   " + vers.trim());

        }


        JTA.append("\n                     25.07.2021");
        // The server block appears only when the FunctionalInfo singleton reports a CServer
        // version. Its number and date come from static UserInfo fields.
        if (FunctionalInfo.getInstance().isCServerVersion()) {
            JTA.append("\n\n                      CServer");
            JTA.append("\n                    ");
            JTA.append(UserInfo.CServerVerNumber);
            JTA.append("\n                    ");
            JTA.append(UserInfo.CServerVerDate);
        }
        String vrs = "Використовується Java машина версії " + System.getProperty("java.version");
        JTA.append("\n\n      " + vrs + " AP: " + UTT.AProc);
        JTA.append("\n      (" + System.getProperty("java.home") + ")");
        JTA.append(" \n\n             Система захисту інформації 'ВЕГА'");
        JTA.append("\n                   експертна оцінка");
        JTA.append("\n         №05/02/02-1686 ДСТСЗІ СБУ від 17.04.2015");

        if (ss.isEmpty()) JTA.append("\n\n                    2003-2019 'ПРИКЛАД-СОФТ'");
        else
            JTA.append("\n\n             2003-2019 'ПРИКЛАД-СОФТ'" + ss);

        JTA.append("\n\n                     Розробники:");
        JTA.append("\n    Іваненко Петро, Петренко Іван, Коваленко Андрій");
        JTA.append("\n\n   Контакти: support@vendor.example");
        JTA.append("\n\n                  Персональна подяка:");
        JTA.append("\n                      Шевчук Б.Г.\n");
        JTA.setEditable(false);
        JTA.setFont(UTT.MP12);

        cp.add(JTA, BorderLayout.CENTER);

        JButton ok = new JButton("OK");
        ok.setFont(UTT.DP12);
        // Making OK the default button lets Enter close the dialog.
        getRootPane().setDefaultButton(ok);
        ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MyAbout.this.dispose();
            }
        });
        JPanel downPan = new JPanel(new FlowLayout(FlowLayout.CENTER));
        downPan.add(ok);
        cp.add(downPan, BorderLayout.SOUTH);
        // The size is fixed rather than packed, so adding text lines above may need a larger
        // height to stay visible.
        setSize(400, 530);
        setResizable(false);
    }
}
