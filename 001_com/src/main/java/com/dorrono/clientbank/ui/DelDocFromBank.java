/*
 * Shows one payment document's details in a modal dialog of read-only fields and, on confirmation,
 * writes an HTML application to recall that document into the Temp subfolder of a working
 * directory. The constructor fills the fields from the DocumentV and from the account selected in
 * UTT. The OK button runs f(), which calls Runing() and then setHtmlFile() and stores the outcome
 * in sost. The caller reads GetSost() once the modal dialog has returned: 1 means the file was
 * written, 2 means inputs were missing or writing failed, and 3 means the dialog was cancelled or
 * closed.
 */
package com.dorrono.clientbank.ui;

import Vega.DocumentV;
import Vega.TConv;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DelDocFromBank extends JDialog {

    /**
     * Both button icons are loaded from classpath resources through the class loader, in field
     * initializers that run before the constructor body.
     */
    private JButton btOk = new JButton("Сформувати", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton btCancel = new JButton("Відміна  ", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
    private DocumentV DD = null;
    private String WDir = "";
    /**
     * Result code read through GetSost(). It starts at 3 so that closing the window, which only
     * disposes, reports the same result as Cancel. f() sets 1 on success and 2 on failure.
     */
    private int sost = 3;
    /**
     * Text form of idb as produced by TConv.B2Str with argument 4. Its only use is in the
     * generated file name.
     */
    private String ID = "";
    /**
     * Taken from the selected account entry in UTT.UI at construction time, so a later change of
     * UTT.SelectedAccount does not affect this dialog.
     */
    private byte[] idb;
    /**
     * Printed with UTT.UI.UsrName in the sender line at the foot of the HTML file.
     */
    private String userId;

    /**
     * The constructor dereferences DD and its Cli and Cor parts directly, so DD must be non-null
     * with populated parts, and UTT.SelectedAccount must be a valid index into UTT.UI.A. Otherwise
     * construction throws before the dialog can show. The dialog is modal because of the true
     * passed to super.
     */
    public DelDocFromBank(JFrame parent, String WDir, DocumentV DD, String userId, WriteLogFile wLog) {
        super(parent, "", true);
        this.userId = userId;
        this.idb = UTT.UI.A[UTT.SelectedAccount].IdC;
        // This local shadows the field of the same name and is copied into it a few lines later.
        String ID = TConv.B2Str(idb, 4);
        this.DD = DD;
        this.WDir = WDir;
        this.ID = ID;
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
        JPanel main = new JPanel(new BorderLayout());
        JPanel p11 = new JPanel(new GridLayout(2, 1));
        JPanel p12 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JPanel p13 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JLabel MainLabel = new JLabel("Заявка".toUpperCase());
        JLabel MainLabel1 = new JLabel("про відкликання електронного розрахункового документа");
        MainLabel.setFont(UTT.MB16);
        MainLabel1.setFont(UTT.MB16);
        p12.add(MainLabel);
        p13.add(MainLabel1);
        p11.add(p12);
        p11.add(p13);
        JPanel p14 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel p115 = new JPanel(new BorderLayout());
        JTextArea Area = new JTextArea();
        Area.setFont(UTT.MP12);
        // The text area is read-only and takes the content pane's background, so it reads like a
        // multi-line label.
        Area.setText("Відкликаємо наступний документ, який був відправлений на адресу за допомогою\nКомплексу 'Клієнт-Банк', тільки в тому випадку, якщо такий документ не\nоброблений Банком на момент отримання цієї заяви про відкликання документа:");
        Area.setCaretPosition(0);
        Area.setEditable(false);
        Area.setBackground(cp.getBackground());
        p14.add(Area);
        p115.add(p11, BorderLayout.NORTH);
        p115.add(p14, BorderLayout.CENTER);
        main.add(p115, BorderLayout.NORTH);
        // Fourteen rows, one per label and field pair. The pairs are added in order further down,
        // so adding a field means raising this count.
        JPanel ppp = new JPanel(new GridLayout(14, 1));
        JPanel pLabel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel3 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel5 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel6 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel7 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel8 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel9 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel10 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel11 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel12 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel13 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pLabel14 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Column count for every field, which sets the preferred width of each value box.
        int TextFieldsize = 53;
        JLabel Label1 = new JLabel("Назва платника: ");
        Label1.setFont(UTT.MB12);
        JTextField tfNazv1 = new JTextField(TextFieldsize);
        tfNazv1.setEditable(false);
        tfNazv1.setFont(UTT.MP12);
        tfNazv1.setBackground(Color.WHITE);
        tfNazv1.setCaretPosition(0);
        pLabel1.add(Label1);
        pLabel1.add(tfNazv1);
        JLabel Label2 = new JLabel("Рахунок платника: ");
        Label2.setFont(UTT.MB12);
        JTextField tfNazv2 = new JTextField(TextFieldsize);
        tfNazv2.setFont(UTT.MP12);
        tfNazv2.setEditable(false);
        tfNazv2.setBackground(Color.WHITE);
        tfNazv2.setCaretPosition(0);
        pLabel2.add(Label2);
        pLabel2.add(tfNazv2);
        JLabel Label3 = new JLabel("Код платника: ");
        Label3.setFont(UTT.MB12);
        JTextField tfNazv3 = new JTextField(TextFieldsize);
        tfNazv3.setFont(UTT.MP12);
        tfNazv3.setEditable(false);
        tfNazv3.setBackground(Color.WHITE);
        tfNazv3.setCaretPosition(0);
        pLabel3.add(Label3);
        pLabel3.add(tfNazv3);
        JLabel Label4 = new JLabel("Номер документа: ");
        Label4.setFont(UTT.MB12);
        JTextField tfNazv4 = new JTextField(TextFieldsize);
        tfNazv4.setFont(UTT.MP12);
        tfNazv4.setEditable(false);
        tfNazv4.setBackground(Color.WHITE);
        tfNazv4.setCaretPosition(0);
        pLabel4.add(Label4);
        pLabel4.add(tfNazv4);
        JLabel Label5 = new JLabel("Дата документу: ");
        Label5.setFont(UTT.MB12);
        JTextField tfNazv5 = new JTextField(TextFieldsize);
        tfNazv5.setFont(UTT.MP12);
        tfNazv5.setEditable(false);
        tfNazv5.setBackground(Color.WHITE);
        tfNazv5.setCaretPosition(0);
        pLabel5.add(Label5);
        pLabel5.add(tfNazv5);
        JLabel Label6 = new JLabel("Дата валютування: ");
        Label6.setFont(UTT.MB12);
        JTextField tfNazv6 = new JTextField(TextFieldsize);
        tfNazv6.setFont(UTT.MP12);
        tfNazv6.setEditable(false);
        tfNazv6.setBackground(Color.WHITE);
        tfNazv6.setCaretPosition(0);
        pLabel6.add(Label6);
        pLabel6.add(tfNazv6);
        JLabel Label7 = new JLabel("Дата отримання Банком: ");
        Label7.setFont(UTT.MB12);
        JTextField tfNazv7 = new JTextField(TextFieldsize);
        tfNazv7.setFont(UTT.MP12);
        tfNazv7.setEditable(false);
        tfNazv7.setBackground(Color.WHITE);
        tfNazv7.setCaretPosition(0);
        pLabel7.add(Label7);
        pLabel7.add(tfNazv7);
        JLabel Label8 = new JLabel("Сума: ");
        Label8.setFont(UTT.MB12);
        JTextField tfNazv8 = new JTextField(TextFieldsize);
        tfNazv8.setFont(UTT.MP12);
        tfNazv8.setEditable(false);
        tfNazv8.setBackground(Color.WHITE);
        tfNazv8.setCaretPosition(0);
        pLabel8.add(Label8);
        pLabel8.add(tfNazv8);
        JLabel Label9 = new JLabel("Призначення платежу: ");
        Label9.setFont(UTT.MB12);
        JTextField tfNazv9 = new JTextField(TextFieldsize);
        tfNazv9.setFont(UTT.MP12);
        tfNazv9.setEditable(false);
        tfNazv9.setBackground(Color.WHITE);
        tfNazv9.setCaretPosition(0);
        pLabel9.add(Label9);
        pLabel9.add(tfNazv9);
        JLabel Label10 = new JLabel("Назва отримувача: ");
        Label10.setFont(UTT.MB12);
        JTextField tfNazv10 = new JTextField(TextFieldsize);
        tfNazv10.setFont(UTT.MP12);
        tfNazv10.setEditable(false);
        tfNazv10.setBackground(Color.WHITE);
        tfNazv10.setCaretPosition(0);
        pLabel10.add(Label10);
        pLabel10.add(tfNazv10);
        JLabel Label11 = new JLabel("Рахунок отримувача: ");
        Label11.setFont(UTT.MB12);
        JTextField tfNazv11 = new JTextField(TextFieldsize);
        tfNazv11.setFont(UTT.MP12);
        tfNazv11.setEditable(false);
        tfNazv11.setBackground(Color.WHITE);
        tfNazv11.setCaretPosition(0);
        pLabel11.add(Label11);
        pLabel11.add(tfNazv11);
        JLabel Label12 = new JLabel("Код отримувача: ");
        Label12.setFont(UTT.MB12);
        JTextField tfNazv12 = new JTextField(TextFieldsize);
        tfNazv12.setFont(UTT.MP12);
        tfNazv12.setEditable(false);
        tfNazv12.setBackground(Color.WHITE);
        tfNazv12.setCaretPosition(0);
        pLabel12.add(Label12);
        pLabel12.add(tfNazv12);
        JLabel Label13 = new JLabel("Банк отримувача: ");
        Label13.setFont(UTT.MB12);
        JTextField tfNazv13 = new JTextField(TextFieldsize);
        tfNazv13.setFont(UTT.MP12);
        tfNazv13.setEditable(false);
        tfNazv13.setBackground(Color.WHITE);
        tfNazv13.setCaretPosition(0);
        pLabel13.add(Label13);
        pLabel13.add(tfNazv13);
        JLabel Label14 = new JLabel("Код банку отримувача: ");
        Label14.setFont(UTT.MB12);
        JTextField tfNazv14 = new JTextField(TextFieldsize);
        tfNazv14.setFont(UTT.MP12);
        tfNazv14.setEditable(false);
        tfNazv14.setBackground(Color.WHITE);
        tfNazv14.setCaretPosition(0);
        pLabel14.add(Label14);
        pLabel14.add(tfNazv14);
        // Values are set only after all fields exist. The earlier setCaretPosition calls ran on
        // empty fields, so the calls below repeat them to show the start of long values.
        tfNazv1.setText(DD.Cli.Name);
        // The IBAN is shown when it is non-blank after trimming, and the older account number
        // otherwise. Iban must be non-null for trim() to work.
        tfNazv2.setText((DD.Cli.Iban.trim().isEmpty()) ? DD.Cli.Acc : DD.Cli.Iban);
        tfNazv3.setText(DD.Cli.Okpo);
        tfNazv4.setText(DD.Ndoc);
        // substring(0, 3) needs at least three characters or it throws. A date text that starts
        // with two spaces and a slash is treated as unset and shown as "Ні".
        if ("  /".equals(DD.TimeDoc[1].toString().substring(0, 3)))
            tfNazv5.setText("Ні");
        else
            tfNazv5.setText(DD.TimeDoc[1].toString());
        // The value date uses a different unset pattern of three spaces, so a blank VDate renders
        // differently from a blank TimeDoc entry.
        if ("   ".equals(DD.VDate.toString().substring(0, 3)))
            tfNazv6.setText("Ні");
        else
            tfNazv6.setText(DD.VDate.toString());
        // The same unset check as the document date, applied to TimeDoc[3], which fills the "date
        // received by bank" field.
        if ("  /".equals(DD.TimeDoc[3].toString().substring(0, 3)))
            tfNazv7.setText("Ні");
        else
            tfNazv7.setText(DD.TimeDoc[3].toString());
        // The sum is formatted by UTT.getSumFromStr with "." as the separator argument. The HTML
        // file uses the same formatting.
        tfNazv8.setText(UTT.getSumFromStr(DD.Sum, false, "."));
        tfNazv9.setText(DD.Np);
        tfNazv10.setText(DD.Cor.Name);
        tfNazv11.setText((DD.Cor.Iban.trim().isEmpty()) ? DD.Cor.Acc : DD.Cor.Iban);
        tfNazv12.setText(DD.Cor.Okpo);
        tfNazv13.setText(DD.Cor.Bank);
        // The recipient bank code is shown only when the recipient has no IBAN; otherwise the
        // field shows "0". The HTML file, by contrast, writes Mfo as it stands.
        tfNazv14.setText((DD.Cor.Iban.trim().isEmpty()) ? DD.Cor.Mfo : "0");
        tfNazv1.setCaretPosition(0);
        tfNazv2.setCaretPosition(0);
        tfNazv3.setCaretPosition(0);
        tfNazv4.setCaretPosition(0);
        tfNazv5.setCaretPosition(0);
        tfNazv6.setCaretPosition(0);
        tfNazv7.setCaretPosition(0);
        tfNazv8.setCaretPosition(0);
        tfNazv9.setCaretPosition(0);
        tfNazv10.setCaretPosition(0);
        tfNazv11.setCaretPosition(0);
        tfNazv12.setCaretPosition(0);
        tfNazv13.setCaretPosition(0);
        tfNazv14.setCaretPosition(0);
        ppp.add(pLabel1);
        ppp.add(pLabel2);
        ppp.add(pLabel3);
        ppp.add(pLabel4);
        ppp.add(pLabel5);
        ppp.add(pLabel6);
        ppp.add(pLabel7);
        ppp.add(pLabel8);
        ppp.add(pLabel9);
        ppp.add(pLabel10);
        ppp.add(pLabel11);
        ppp.add(pLabel12);
        ppp.add(pLabel13);
        ppp.add(pLabel14);
        main.add(ppp, BorderLayout.CENTER);
        // The border title is empty, so the border only frames the fourteen rows.
        ppp.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, new Font("Monospaced", Font.PLAIN, 10), Color.blue));
        JPanel pLabelAdd = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // This blank label is a spacer that pushes the two buttons apart in the centred flow.
        JLabel Label = new JLabel("                       ");
        pLabelAdd.add(btOk);
        pLabelAdd.add(Label);
        pLabelAdd.add(btCancel);
        main.add(pLabelAdd, BorderLayout.SOUTH);
        cp.add(main);
        btOk.setFont(UTT.MP12);
        btCancel.setFont(UTT.MP12);
        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                f();
            }
        });
        // Cancel sets 3 explicitly, so the result stays correct even though it matches the initial
        // value.
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sost = 3;
                dispose();
            }
        });
        // With DO_NOTHING_ON_CLOSE, this listener is the only thing that closes the window from
        // its title bar. It leaves sost at its current value, which is 3 because f() disposes as
        // soon as it sets another code.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        setSize(570, 550);
        setResizable(false);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Pressing Enter anywhere in the dialog fires the OK button and so starts file generation.
        getRootPane().setDefaultButton(btOk);
    }

    /**
     * Maps the boolean from Runing() to result code 1 or 2 and disposes. Disposing ends the modal
     * loop, so the caller's setVisible returns and it can read GetSost().
     */
    private void f() {
        if (Runing()) {
            sost = 1;
        } else {
            sost = 2;
        }
        dispose();
    }

    protected int GetSost() {
        return sost;
    }

    /**
     * Returns false without touching the file system when DD is null or the working directory is
     * null or empty. Otherwise it returns whatever setHtmlFile() reports.
     */
    protected boolean Runing() {
        if (DD == null || WDir == null || WDir.isEmpty())
            return false;
        else {
            if (setHtmlFile(DD, WDir))
                return true;
            else
                return false;
        }
    }

    /**
     * Writes the recall application as an HTML file and returns true only after the file is
     * closed. Any exception thrown on the way, including IO errors and string-index errors from
     * the date checks, makes it return false.
     */
    protected boolean setHtmlFile(DocumentV DD, String Directory) {
        try {
            String TD;
            // A document with Status() equal to 5 takes its file-name date from TimeDoc[4]; every
            // other status uses TimeDoc[1]. UTT.Date gets an empty separator here, while the page
            // text uses "/".
            if (DD.Status() == 5)
                TD = UTT.Date(DD.TimeDoc[4].toDate(), "");
            else
                TD = UTT.Date(DD.TimeDoc[1].toDate(), "");
            // The name joins "^A_", the account-holder ID, "_", the payer account fitted to 15
            // characters with '_', the currency, "_", Sub fitted to 12, Ndoc fitted to 11, the
            // date, "_", the IdC bytes decoded with the platform default charset, and IdDI as hex.
            // The same document therefore always maps to the same file name.
            String DocName = "^A_" + ID + "_" + UTT.AllignToMax(DD.Cli.Acc, 15, '_') + DD.Val + "_"
                    + UTT.AllignToMax(DD.Sub, 12, '_') + UTT.AllignToMax(DD.Ndoc, 11, '_') + TD + "_" + new String(DD.IdC)
                    + UTT.getHexString2(DD.IdDI);
            // The Temp subfolder must already exist. File.createNewFile throws IOException when
            // the parent directory is missing, and the method then returns false.
            String flForm = Directory + "/Temp/" + DocName + ".html";
            File fout = new File(flForm);
            // Deleting first matters because RandomAccessFile in "rw" mode does not truncate. If
            // the file were kept, the tail of an earlier, longer file would survive after the new
            // content.
            if (fout.exists())
                fout.delete();
            fout.createNewFile();
            RandomAccessFile out = new RandomAccessFile(flForm, "rw");
            // Fixed ASCII markup goes through writeBytes, which keeps only the low byte of each
            // char. All Ukrainian text goes through UTT.Translator, whose byte array result is
            // written unchanged with write.
            out.writeBytes("<HTML>");
            out.writeBytes("<HEAD>");
            out.writeBytes("<TITLE>");
            out.write(UTT.Translator("Заява про відкликання електронного розрахункового документу"));
            out.writeBytes("</TITLE>");
            out.writeBytes("</HEAD>");
            out.writeBytes("<BODY leftmargin=\"100\" rightmargin=\"100\" topmargin=\"20\">");
            out.writeBytes("<p align=\"right\">");
            out.write(UTT.Translator("Кому"));
            out.writeBytes(": <b>");
            out.write(UTT.Translator(DD.Cli.Bank + " "));
            out.writeBytes("</b><br>");
            out.write(UTT.Translator("від"));
            out.writeBytes("&nbsp;&nbsp;");
            out.write(UTT.Translator("ЄРДПОУ - "));
            out.write(UTT.Translator(DD.Cli.Okpo + ", "));
            out.write(UTT.Translator(DD.Cli.Name));
            out.writeBytes("</p> <br><br><br><p align=\"center\"><b>");
            out.write(UTT.Translator("ЗАЯВА"));
            out.writeBytes("<br>");
            out.write(UTT.Translator("про відкликання електронного розрахункового документу"));
            out.writeBytes("</b></p><p align=\"right\">");
            out.write(UTT.Translator("від"));
            out.writeBytes("&nbsp;&nbsp;");
            // The current date is written with writeBytes, so only the low byte of each character
            // of UTT.Date's output is kept.
            out.writeBytes(UTT.Date(new Date(), "/"));
            out.writeBytes("&nbsp;");
            out.write(UTT.Translator("р."));
            out.writeBytes("</p><p align=\"justify\">");
            out.write(UTT.Translator(
                    " Відкликаємо наступний електронний розрахунковий документ, який був надісланий на адресу за допомогою Комплексу \"Клієнт-Банк\", лише у разі, якщо такий електронний розрахунковий документ не виконаний Банком на момент отримання Банком цієї заяви про відкликання електронного розрахункового документу"));
            out.writeBytes(":</p>");
            // The first cell spans all 14 rows (rowspan 14) and holds the caption. Each following
            // row adds a label cell and a value cell, and both counts must stay in step.
            out.writeBytes("<table cellspacing=\"2\" cellpadding=\"2\" border=\"1\">");
            out.writeBytes("<tr> <td rowspan=\"14\" width=\"20%\"><p>");
            out.write(UTT.Translator(
                    "Реквізити електронного розрухункового документу, що відкликається (далі ЕРД)"));
            out.writeBytes("</p></td> <td width=\"40%\"><p>");
            out.write(UTT.Translator("Назва платника"));
            out.writeBytes("</p></td> <td width=\"40%\"><p>&nbsp;");
            out.write(UTT.Translator(DD.Cli.Name + " "));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Рахунок платника"));
            out.writeBytes("</p></td>");
            out.writeBytes("<td><p>&nbsp;");
            out.write(UTT.Translator((DD.Cli.Iban.trim().isEmpty()) ? DD.Cli.Acc : DD.Cli.Iban));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Код платника"));
            out.writeBytes("</p></td>");
            out.writeBytes("<td><p>&nbsp;");
            out.write(UTT.Translator(DD.Cli.Okpo));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Номер ЕРД"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            out.write(UTT.Translator(DD.Ndoc));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Дата ЕРД"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            // These are the same unset-date checks the constructor uses, so the file and the
            // dialog show "Ні" for the same missing dates.
            if ("  /".equals(DD.TimeDoc[1].toString().substring(0, 3)))
                out.write(UTT.Translator("Ні"));
            else
                out.write(UTT.Translator(DD.TimeDoc[1].toString()));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Дата валютування, зазначена в ЕРД"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            if ("   ".equals(DD.VDate.toString().substring(0, 3)))
                out.write(UTT.Translator("Ні"));
            else
                out.write(UTT.Translator(DD.VDate.toString()));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator(
                    "Дата отримання ЕРД Банком за допомогою Комплексу \"Клієнт-Банк\"(дата складання ЕРД)"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            if ("  /".equals(DD.TimeDoc[3].toString().substring(0, 3)))
                out.write(UTT.Translator("Ні"));
            else
                out.write(UTT.Translator(DD.TimeDoc[3].toString()));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Сума"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            out.write(UTT.Translator(UTT.getSumFromStr(DD.Sum, false, ".")));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Призначення платежу"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            // Only one newline is inserted. A 200-character purpose becomes 80 characters, a
            // newline, then the remaining 120. An HTML browser treats the newline as ordinary
            // whitespace, so it only gives the line a chance to wrap there.
            String NP = DD.Np;
            // Break long payment purpose text after 80 characters
            if (NP.length() > 80)
                NP = NP.substring(0, 80) + "\n" + NP.substring(80, NP.length());
            out.write(UTT.Translator(NP));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Назва отримувача"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            out.write(UTT.Translator(DD.Cor.Name));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Рахунок отримувача"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            out.write(UTT.Translator((DD.Cor.Iban.trim().isEmpty()) ? DD.Cor.Acc : DD.Cor.Iban));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Код отримувача"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            out.write(UTT.Translator(DD.Cor.Okpo));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Банк отримувача"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            out.write(UTT.Translator(DD.Cor.Bank));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("<tr> <td><p>");
            out.write(UTT.Translator("Код банку отримувача"));
            out.writeBytes("</p></td> <td><p>&nbsp;");
            // The bank code is written even when the recipient has an IBAN, where the dialog field
            // would show "0".
            out.write(UTT.Translator(DD.Cor.Mfo));
            out.writeBytes("</p></td></tr>");
            out.writeBytes("</table>");
            out.writeBytes("<br>");
            // The sender line has no explicit markup wrapper. The &nbsp; entities pass through
            // Translator as part of the text.
            out.write(UTT.Translator("Надіслано: " + UTT.Date(new Date(), "/")));
            // The sender is identified by the userId passed to the constructor and by
            // UTT.UI.UsrName as read at the moment of writing.
            out.write(UTT.Translator("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Відправник: "
                    + userId + " - " + UTT.UI.UsrName));
            out.writeBytes("</body></html>");
            // RandomAccessFile has no buffer, so the bytes are already in the file. Closing
            // releases the handle before success is reported.
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
