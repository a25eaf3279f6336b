/*
 * Provides a modal base dialog for entering a password or code, with package-private access and
 * protected members for subclasses. The constructor creates the OK, Cancel and Help buttons in a
 * shared bottom panel, but it does not place the password field. One of config1, config3 or
 * config5 must be called to build the centre layout and attach that bottom panel. config5 is the
 * code-entry variant and can show a transaction number and countdown labels. config1 asks for a
 * locking password, and config3 asks for an unlock password with relabelled buttons. No action
 * listeners are attached here. Callers drive the buttons, the btOkPressed flag, the stored Timer
 * and the minute and second labels through the accessors.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class MyDialog extends JDialog {

    /**
     * The buttons are protected so subclasses can attach their own listeners.
     */
    protected JButton btOk = null;
    protected JButton btHelp = null;
    protected JButton btCancel = null;
    private Container cp = null;
    /**
     * lbSec and lbMin are created only by config5, when a session is given and the SMS time is
     * positive. Until then they are null.
     */
    private JLabel lbSec = null;
    private JLabel lbMin = null;
    /**
     * The single input field shared by all three layouts. It is read through getData and
     * getSelData.
     */
    private JPasswordField password_field = new JPasswordField();
    private JPanel CenterP = new JPanel();
    /**
     * The button row. Each config method places it at the bottom of CenterP.
     */
    private JPanel down = new JPanel(new FlowLayout(FlowLayout.CENTER));
    protected JLabel lb_wrong = null;
    private Timer timer;
    /**
     * Starts false and changes only through setBtOkPressed; nothing in this class sets it on a
     * click.
     */
    private boolean btOkPressed;
    private final JFrame parent;

    public MyDialog(JFrame parent, String name) {
        super(parent, name, true);
        this.parent = parent;
        cp = getContentPane();
        cp.setLayout(new BorderLayout());
        btOk = new JButton("  Так  ", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
        btHelp = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
        btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
        btOk.setFont(UTT.MP12);
        btCancel.setFont(UTT.MP12);
        down.add(btOk);
        down.add(new JLabel("  "));
        down.add(btCancel);
        down.add(new JLabel("  "));
        down.add(btHelp);
        btOkPressed = false;
        setSize(270, 160);
        setResizable(false);
        // This first placement uses the constructor size. config5 places the dialog again after
        // resizing it.
        setLocationRelativeTo(this.parent);
    }

    /**
     * The password chars are copied into a String and trimmed, so leading and trailing spaces are
     * never returned.
     */
    protected String getData() {
        return new String(password_field.getPassword()).trim();
    }

    /**
     * Returns the selected text of the field, which is null when nothing is selected.
     */
    protected String getSelData() {
        return password_field.getSelectedText();
    }

    protected void setDat(String data) {
        password_field.setText(data);
    }

    protected JPasswordField getC() {
        return password_field;
    }

    public boolean isBtOkPressed() {
        return btOkPressed;
    }

    public void setBtOkPressed(boolean btOkPressed) {
        this.btOkPressed = btOkPressed;
    }

    protected void setFocusInF() {
        password_field.requestFocus();
    }

    /**
     * tt is the prompt text and session is a transaction number. session must be non-null because
     * isEmpty is called on it, and an empty string selects the plain prompt layout without a
     * timer.
     */
    protected void config5(String tt, String session) {
        int widthWindow = 300;
        btHelp.setVisible(true);
        CenterP.setBorder(new TitledBorder(new EtchedBorder(), "",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        CenterP.setLayout(new BorderLayout());

        JLabel lbp = new JLabel(tt + ":");
        lbp.setHorizontalAlignment(JLabel.CENTER);
        lbp.setFont(UTT.MP12);


        JPanel center = new JPanel();
        center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));

        JPanel codeTime = new JPanel(new FlowLayout());
        codeTime.setPreferredSize(new Dimension(widthWindow, 37));
        JLabel lbCodeT = null;

        //таймер отображать только для транзакции
        boolean ses = false;
        //если транзакции, то отображаем номе и таймер, иначе только текст поля
        if (!session.isEmpty()) {
            ses = true;
            lbCodeT = new JLabel("Транзакція №: " + session);
            lbCodeT.setHorizontalAlignment(JLabel.CENTER);
            lbCodeT.setPreferredSize(new Dimension(widthWindow, 22));
            lbCodeT.setFont(UTT.MB14);
            JPanel jpTrans = new JPanel(new FlowLayout(FlowLayout.CENTER));
            jpTrans.setPreferredSize(new Dimension(widthWindow, 23));
            jpTrans.add(lbCodeT);
            // The timer length is read from UTT.UI. A null UTT.UI throws NullPointerException,
            // which is caught and treated as 0, so no timer labels are built.
            int t = 0;
            try {
                t = UTT.UI.timeForSmsCode;
            } catch (NullPointerException e) {
                t = 0;
            }
            if (t > 0) {
                JLabel lbHour = new JLabel(" Таймер ");
                lbHour.setFont(UTT.MB14);
                lbHour.setForeground(Color.RED);
                lbHour.setVerticalAlignment(JLabel.TOP);
                lbHour.setPreferredSize(new Dimension(65, 37));
                codeTime.add(lbHour);

                lbMin = new JLabel("");
                // The value is padded to two digits in the minutes label, so 5 shows as "05 :" and
                // 12 as "12 :". The seconds label starts at "00".
                if (UTT.UI.timeForSmsCode < 10) {
                    lbMin.setText("0" + UTT.UI.timeForSmsCode + " :");
                } else {
                    lbMin.setText(UTT.UI.timeForSmsCode + " :");
                }
                lbMin.setFont(UTT.MB14);
                lbMin.setForeground(Color.RED);
                lbMin.setVerticalAlignment(JLabel.TOP);
                lbMin.setPreferredSize(new Dimension(33, 37));
                codeTime.add(lbMin);

                lbSec = new JLabel("00");
                lbSec.setFont(UTT.MB14);
                lbSec.setForeground(Color.RED);
                lbSec.setVerticalAlignment(JLabel.TOP);
                lbSec.setPreferredSize(new Dimension(20, 37));
                codeTime.add(lbSec);
            }
            center.add(jpTrans);
            center.add(codeTime);
        } else {
            // Without a session the title is cleared and only the prompt label is shown above the
            // field. lbMin and lbSec stay null in this case.
            setTitle("");
            center.add(lbp, BorderLayout.CENTER);
        }

        center.add(password_field);
        password_field.setFont(UTT.MP12);
        // An empty panel below the field adds spacing before the button row.
        center.add(new JPanel());
        CenterP.add(center, BorderLayout.CENTER);

        CenterP.add(down, BorderLayout.SOUTH);

        cp.add(CenterP, BorderLayout.CENTER);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // With a session, setSize is followed by pack, so the final size comes from the preferred
        // sizes set above. Without a session the size stays fixed at 300 by 110.
        if (ses) {
            setSize(widthWindow, 150);
            pack();
        } else {
            setSize(widthWindow, 110);
        }
        setResizable(false);
        setLocationRelativeTo(this.parent);
    }

    /**
     * Builds the locking-password layout with the Help button hidden. The label lb_wrong is
     * created hidden so that callers can reveal it after a wrong entry.
     */
    protected void config1() {
        btHelp.setVisible(false);
        JPanel center = new JPanel();
        center.setLayout(new BorderLayout());
        password_field.setFont(UTT.MP12);
        CenterP.setBorder(new TitledBorder(new EtchedBorder(), "",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        CenterP.setLayout(new BorderLayout());

        JLabel lbp = new JLabel("Введіть блокувальний пароль");
        lb_wrong = new JLabel("Неправильний пароль!!!");
        lbp.setFont(UTT.MP12);
        lb_wrong.setFont(UTT.MP12);
        CenterP.add(lbp, BorderLayout.NORTH);
        center.add(password_field, BorderLayout.NORTH);
        center.add(lb_wrong, BorderLayout.CENTER);
        lb_wrong.setVisible(false);
        lb_wrong.setForeground(Color.RED);
        CenterP.add(center, BorderLayout.CENTER);

        CenterP.add(down, BorderLayout.SOUTH);

        cp.add(CenterP, BorderLayout.CENTER);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(360, 130);
    }

    /**
     * Same structure as config1, with a different prompt and the button texts changed to unlock
     * and end session. Unlike config1, the prompt label keeps the default font.
     */
    protected void config3() {
        btHelp.setVisible(false);
        JPanel center = new JPanel(new BorderLayout());
        password_field.setFont(UTT.MP12);
        CenterP.setBorder(new TitledBorder(new EtchedBorder(), "",
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
        CenterP.setLayout(new BorderLayout());

        JLabel lbp = new JLabel("Введіть пароль для розблокування");
        lb_wrong = new JLabel("Неправильний пароль!!!");
        CenterP.add(lbp, BorderLayout.NORTH);
        center.add(password_field, BorderLayout.NORTH);
        center.add(lb_wrong, BorderLayout.CENTER);
        lb_wrong.setVisible(false);
        lb_wrong.setForeground(Color.RED);
        CenterP.add(center, BorderLayout.CENTER);

        CenterP.add(down, BorderLayout.SOUTH);

        cp.add(CenterP, BorderLayout.CENTER);
        btOk.setText("Розблокувати");
        btCancel.setText("Завершити сеанс");

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(330, 135);
    }

    /**
     * Only stores the timer for later retrieval through getTimer. This class never starts or stops
     * it.
     */
    protected void setTimer(Timer timer) {
        this.timer = timer;
    }

    /**
     * Needs config5 to have created the timer labels first; otherwise lbSec is null and this
     * throws. setLbMin and getLbSec have the same precondition.
     */
    protected void setLbSec(String text) {
        lbSec.setText(text);
    }

    public void setLbMin(String text) {
        lbMin.setText(text);
    }

    protected String getLbSec() {
        return lbSec.getText();
    }

    protected Timer getTimer() {
        return timer;
    }

}
