/*
 * Builds a modal dialog that asks for a key storage device and a PIN, with Execute and Cancel
 * buttons. The device list, the buttons and the result fields returnMode and stKey are protected
 * for package code or subclasses, and the PIN is read through the static getPC without an
 * instance.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class WriteKeyTo extends JDialog {

    private Container cp;

    protected String PathToKey;

    /**
     * The PIN field is static: it is shared by every instance and is cleared when a new
     * dialog is built; being static is what lets getPC read it without an instance.
     */
    private static JPasswordField tfPinCode = new JPasswordField(20);

    protected JButton btOk = new JButton("Виконати", new ImageIcon(getClass().getClassLoader().getResource("rec/tick_circle.png"))),
            btCancel = new JButton(" Відміна ", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));

    protected JComboBox cbDevice = new JComboBox();

    private JLabel JL2 = new JLabel(UTT.AllignToMax("Носій СК", 11, ' ')),
            JL3 = new JLabel(UTT.AllignToMax("Пін код", 11, ' '));

    protected boolean returnMode = false;

    protected String stKey;

    @SuppressWarnings("OverridableMethodCallInConstructor")
    public WriteKeyTo(JFrame parent, String name, String pathToKey) {
        super(parent, name, true);

        setResizable(false);

        setTitle(name);

        setSize(350, 155);

        getRootPane().setDefaultButton(btOk);

        PathToKey = pathToKey;

        JL2.setFont(UTT.MP12);

        JL3.setFont(UTT.MP12);

        // Exactly the first six entries of UTT.nameDevices are listed, so that array must hold at
        // least six.
        cbDevice.addItem(UTT.nameDevices[0]);

        cbDevice.addItem(UTT.nameDevices[1]);

        cbDevice.addItem(UTT.nameDevices[2]);

        cbDevice.addItem(UTT.nameDevices[3]);

        cbDevice.addItem(UTT.nameDevices[4]);

        cbDevice.addItem(UTT.nameDevices[5]);

        cp = getContentPane();

        cp.removeAll();

        cp.setLayout(new BorderLayout());

        JPanel up = new JPanel(new GridLayout(3, 1));

        JPanel pan2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        pan2.add(JL2);

        pan2.add(cbDevice);

        up.add(pan2);

        JPanel pan3 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        pan3.add(JL3);

        // Because the PIN field is shared, adding it here moves it into this dialog; Swing takes a
        // component out of its previous parent when it is added elsewhere.
        pan3.add(tfPinCode);

        up.add(pan3);

        cp.add(up);

        up.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP10, Color.blue));

        JPanel down = new JPanel(new FlowLayout(FlowLayout.CENTER));

        down.add(btOk);

        down.add(btCancel);

        cp.add(down, BorderLayout.SOUTH);

        cbDevice.setFocusable(false);

        // Clearing here keeps a PIN typed into an earlier dialog from appearing in the new one.
        tfPinCode.setText("");

        tfPinCode.requestFocus();
    }

    protected static String getPC() {
        // Copies the field's characters into a new String on each call; an empty field gives "".
        return new String(WriteKeyTo.tfPinCode.getPassword());
    }
}
