package com.dorrono.clibreg.ui;

import com.dorrono.clibreg.ui.factory.Application;
import com.dorrono.clibreg.ui.style.FontFactory;
import com.dorrono.service.vega.ChkKey;
import com.dorrono.service.vega.ValName;
import com.dorrono.service.vega.Verr;
import com.dorrono.service.vega.request.Request;
import com.dorrono.service.vega.request.SendRecv;
import com.dorrono.service.vega.utilx_ru.UTT;
import com.dorrono.service.vega.utilx_ru.VTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CliBRegApplication {
    private Application application;

    private String osName = "";
    private String SjavaVerLong = "";

    private JFrame MFrame = null;

    private static String[][] MFO = null;

    private JComboBox cbBanksMFO = null;

    private String Pass = "";

    /**
     * Copies the chosen bank's address and the proxy settings into the shared SR before a request;
     * does nothing while SR is null.
     */
    private void HTTPConnect() {
        if (SR != null) {
            // Row layout of MFO assumed here: column 2 is the server host and column 3 its port;
            // the row is picked by the bank combo's current index, so a combo with no selection
            // (index -1) throws here.
            SR.IPS = MFO[cbBanksMFO.getSelectedIndex()][2].trim();
            SR.vers = UTT.vers + " Java ver "+SjavaVerLong+" OS "+osName;
            try
            {
                // A port that is blank or not a number falls back to 9997 instead of aborting the
                // connection setup.
                SR.portS = Integer.parseInt(MFO[cbBanksMFO.getSelectedIndex()][3].trim());
            }
            catch (NumberFormatException Ex)
            {
                SR.portS = 9997;
            }
            // With no proxy dialog ever created, or proxy use unticked, all four proxy fields are
            // reset so values from an earlier call never linger in the shared static SR.
            if(setProxy == null)    {
                SR.IPSProxy = "";
                SR.portSProxy=0;
                SR.IPSProxyLogin = "";
                SR.IPSProxyPasw = "";
            } else {
                if(setProxy.cbCUseProxy.isSelected())    {
                    SR.IPSProxy = setProxy.tfCAddress.getText().trim();
                    try
                    {
                        SR.portSProxy = Integer.parseInt(setProxy.tfCPort.getText().trim());
                    }
                    catch (NumberFormatException Ex)
                    {
                        // An unparsable proxy port falls back to 8080.
                        SR.portSProxy =8080;
                    }
                    if(setProxy.cbAutho.isSelected())   {
                        SR.IPSProxyLogin = setProxy.tfLogin.getText().trim();
                        // The proxy password comes from the Pass field, not from the proxy dialog.
                        SR.IPSProxyPasw = Pass;
                    } else {
                        SR.IPSProxyLogin = "";
                        SR.IPSProxyPasw = "";
                    }
                } else {
                    SR.IPSProxy = "";
                    SR.portSProxy=0;
                    SR.IPSProxyLogin = "";
                    SR.IPSProxyPasw = "";
                } // else
            } // else
        }
    }
    // HTTPConnect


    private static SendRecv SR = null;
    private static Request RQ = null;

    private static ValName[] vn = null;


    private static byte[] Id;
    private SetProxy setProxy = null;




    /**
     * Loads the currency list into the static vn; returns false after showing the error message if
     * the request fails, leaving vn unchanged.
     */
    private boolean GetValNames()
    {
        // The package type must be set on SR before the request is issued.
        SR.TypeOfPackage = 105;
        try
        {
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //курсор "працюю..."
            vn = RQ.R_ValName(Id);
        }
        catch (Verr E)
        {
            // The wait cursor is restored on both the failure and the success path.
            MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); //курсор нормал
            JOptionPane.showMessageDialog(MFrame, VegaErrorSt(E), "Довідник валют", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        MFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); //курсор нормал
        return true;
    }

    private void GenKey() {}


/////////////////////////////////////////////////////////////////////
// Вікно ввода якихось даних
 class MyDialWindow extends JDialog {
    private JButton btOk = null;
    private JButton btCancel = null;
    private Container cp;

 // 0 - введення текста
 // 1 - вибір з списка 1,2,3,4
 // 2 - вибір рахунка
 // 3 - введення ЄДРПОУ
    private JTextField tfStr = null;
    private int len = 0;
    private int flagg = 0;
    private String Ans = "";

    private JComboBox cbBox = null;

    private Font fntMP14 = new Font("Monospaced", Font.PLAIN, 14);


 //  текстовый конструктор
   private MyDialWindow(JFrame parent, String name, String str, int lenn, int fll)
   {
       super(parent, name, true);
          cp = getContentPane();
          cp.setLayout(new BorderLayout());
          // len caps how many characters the key filter lets through in modes 0 and 3.
          len=lenn;
          flagg=fll;

          tfStr = new JTextField(20);
          tfStr.setFont(FontFactory.getInstance().getFontType1());
          tfStr.setText(str);
          JPanel CenterP = new JPanel(new FlowLayout(FlowLayout.CENTER));
          CenterP.setBorder (new TitledBorder (new EtchedBorder (),"",2,2, FontFactory.getInstance().getFontType1(), Color.black));


          JLabel lb = new JLabel("Змінити на ");
          lb.setFont(fntMP14);
          CenterP.add(lb);
          CenterP.add(tfStr);
          cp.add(CenterP, BorderLayout.CENTER);
          this.setSize(300,110);
          hvost();
   }

 // комбобокс типа конструктор
    private MyDialWindow(JFrame parent, String name, int sel, int fll)
    {
        super(parent, name, true);
           cp = getContentPane();
           cp.setLayout(new BorderLayout());
           flagg=fll;

           cbBox = new JComboBox();
           cbBox.addItem("1");
           cbBox.addItem("2");
           cbBox.addItem("3");
           cbBox.addItem("4");
           cbBox.setSelectedIndex(sel);
           cbBox.setFont(FontFactory.getInstance().getFontType1());

           JPanel CenterP = new JPanel(new FlowLayout(FlowLayout.CENTER));
           CenterP.setBorder (new TitledBorder (new EtchedBorder (),"",2,2, FontFactory.getInstance().getFontType1(), Color.black));

           JLabel lb = new JLabel("Змінити на ");
           lb.setFont(fntMP14);
           CenterP.add(lb);
           CenterP.add(cbBox);
           cp.add(CenterP, BorderLayout.CENTER);
           this.setSize(240,110);
           hvost();
    }

 // комбобокс типа конструктор для валют
    private MyDialWindow(JFrame parent, String name, ValName vn[], int fll)
    {
        super(parent, name, true);
        cp = getContentPane();
        cp.setLayout(new BorderLayout());
        flagg=fll;

        cbBox = new JComboBox();
        cbBox.setFont(FontFactory.getInstance().getFontType1());


        // UAH 980 is always the first entry and the default; 980 entries from vn are skipped so it
        // never appears twice. A currency with blank letter code is listed by its number alone,
        // e.g. "840" rather than "USD 840".
        cbBox.addItem("UAH 980");
        for(int i=0; i<vn.length; i++){
            if (vn[i].dCod != 980) {
                if (vn[i].cCod.trim().length() == 0) cbBox.addItem(String.valueOf(vn[i].dCod));
                else cbBox.addItem(vn[i].cCod + " " +  String.valueOf(vn[i].dCod));
            }
        }
        cbBox.setSelectedIndex(0);

        JPanel CenterP = new JPanel(new FlowLayout(FlowLayout.CENTER));
        CenterP.setBorder (new TitledBorder (new EtchedBorder (),"",2,2, FontFactory.getInstance().getFontType1(), Color.black));

        JLabel lb = new JLabel("Змінити на ");
        lb.setFont(fntMP14);
        CenterP.add(lb);
        CenterP.add(cbBox);
        cp.add(CenterP, BorderLayout.CENTER);
        this.setSize(240,110);
        hvost();

    }

    /**
     * Shared tail of every constructor: adds the buttons, wires the listeners and makes Enter
     * press Ok. It must run after tfStr or cbBox is created, because MyEvent attaches key
     * listeners to tfStr.
     */
    private void hvost()    {
        JPanel SouthP = new JPanel();
        SouthP.setLayout(new FlowLayout(FlowLayout.CENTER));
        cp.add(SouthP, BorderLayout.SOUTH);

        btOk = new JButton(UTT.AllignToMax("  Ok", 7, ' '),
                new ImageIcon(MyDialWindow.class.getResource("logo/yes.png")));
        btCancel = new JButton(UTT.AllignToMax("Скасування", 7, ' '),
                new ImageIcon(MyDialWindow.class.getResource("logo/remove.png")));

        SouthP.add(btOk);
        SouthP.add(btCancel);
        getRootPane().setDefaultButton(btOk);

        MyEvent();
        // Closing the window disposes it directly, the same as Cancel, without running the Ok
        // check.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });
        this.setResizable(false);

        this.btOk.setFont(FontFactory.getInstance().getFontType1());
        this.btCancel.setFont(FontFactory.getInstance().getFontType1());
    }


    private void MyEvent()
    {
        class _MyEvent implements ActionListener {
            int j = 0;

            public _MyEvent(int j) {
                this.j = j;
            }

            public void actionPerformed(ActionEvent e) {
                switch (j) {
                    case 0:  // кнопка ОК
                        if (VVer()) dispose();
                        break;
                    case 1:  //  Кнопка "Отмена"
                        dispose();
                        break;
                } //  switch
            } //  ActionPerformed
        } //   ActionListener
        btOk.addActionListener(new _MyEvent(0));
        btCancel.addActionListener(new _MyEvent(1));

    // слушатель клавишь
        if (flagg == 0)    this.tfStr.addKeyListener(new KeyListener()
         {
             public void keyPressed(KeyEvent e) {
                 e.getKeyCode();
               }

             public void keyTyped(KeyEvent e) {
                 VTool.LenFilterTF(e, len, tfStr);
              }

             public void keyReleased(KeyEvent e) {
               }
           });
        else {if (flagg == 3)   this.tfStr.addKeyListener(new KeyListener()
             {
                 public void keyPressed(KeyEvent e) {
                     e.getKeyCode();
                 }

                 public void keyTyped(KeyEvent e) {
                     VTool.DigitLenFilter(e, len, tfStr);
                 }

                 public void keyReleased(KeyEvent e) {
                 }
             });
        }
    }

    /**
     * Ok handler: returns true and fills Ans when input is accepted, false to keep the dialog
     * open. Any flagg other than 0..3 is never accepted.
     */
    public boolean VVer()
    {
        switch(flagg)
        {
            case 0:
                // Text longer than 38 characters after trimming is cut to its first 38.
                if (this.tfStr.getText().trim().length() > 38)
                    Ans = this.tfStr.getText().trim().substring(0, 38);
                else
                    Ans = this.tfStr.getText().trim();
                return true;
            case 1:
                Ans = this.cbBox.getSelectedItem().toString();
                return true;
            case 2:
                Ans = "Підписів за рахунком "+this.cbBox.getSelectedItem().toString().trim();
                return true;
            case 3:
                // ChkOkpo returns a blank character for a valid code; any other result rejects the
                // input and keeps the dialog open.
                if (ChkKey.ChkOkpo(this.tfStr.getText().trim()) != ' ') {
                    JOptionPane.showMessageDialog(MFrame, "Помилка в коді ЄДРПОУ !", "Помилка", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                Ans = this.tfStr.getText().trim();
                return true;

        }  // switch
        return false;
    } //VVer
 }
/////////////////////////////////////////////////////////////////////

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }


    public JFrame getMFrame() {
        return MFrame;
    }
} //  application class
