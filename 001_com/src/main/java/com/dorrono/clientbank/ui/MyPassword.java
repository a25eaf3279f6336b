/*
 * Modal dialog that collects a new password and its confirmation in two masked fields, with a blue
 * warning to check the keyboard layout and letter case. Callers fill or clear fields through the
 * setD methods, read them back as strings through the getData methods and move focus to the first
 * field with reqFocus. Cancel disposes the dialog. Ok is the root pane's default button, so Enter
 * fires it, but this class attaches no listener to it.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MyPassword extends JDialog
{

    private JLabel             attention     = new JLabel(
            "  Увага: перевірте розкладку клавіатури та регістр !");
    private JPasswordField     tfPasswordOld = new JPasswordField(20);
    private JPasswordField     tfPasswordNew = new JPasswordField(20);
    private JLabel             lbPasswordNew = new JLabel("Новий пароль:         ");
    private JPasswordField     tfPasswordNew1 = new JPasswordField(20);
    private JLabel             lbPasswordNew1 = new JLabel("Підтвердження пароля: ");
    /**
     * Protected so that code outside the class can add its action; its preferred size is matched
     * to Cancel in the constructor.
     */
    protected JButton                        btOk = new JButton("OK",new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton                        btCancel1 = new JButton("Відміна",new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
    private Container          cp            = getContentPane();
    /**
     * Two rows: the new password and its confirmation.
     */
    private JPanel             p1     = new JPanel(new GridLayout(2 , 1));
    protected boolean passChangeStatus = false;

    public MyPassword(JFrame parent , String name)
    {
        super(parent , name, true);
        SetMyFont();
        cp.setLayout(new BorderLayout());

               
        attention.setForeground(Color.BLUE);
        
        p1.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT , TitledBorder.CENTER, UTT.MP14, Color.blue ));
        JPanel p11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel p12 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel p13 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        p11.add(lbPasswordNew );
        p11.add(tfPasswordNew);
        p1.add(p11);
        p12.add(lbPasswordNew1);
        p12.add(tfPasswordNew1);
        p1.add(p12);
        // Ok takes Cancel's preferred size, so both buttons have the same width despite different
        // labels and icons.
        Dimension fg = btCancel1.getPreferredSize();
		btOk.setPreferredSize(fg);
		// Empty panel that only adds space between the two buttons.
		JPanel io = new JPanel();
        p13.add(btOk);
        p13.add(io);
        p13.add(btCancel1);
        cp.add(p1,BorderLayout.NORTH); 
        cp.add(attention,BorderLayout.CENTER);
        cp.add(p13,BorderLayout.SOUTH);
        // Pressing Enter in any field triggers Ok.
        this.getRootPane().setDefaultButton(btOk);
        btCancel1.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent e)
           {
        	  dispose();
           }
        });
        setSize(450 , 180);
        setResizable(false);
    }
    
    protected void reqFocus()
    {
    	tfPasswordNew.requestFocus();
    }
    
    protected void setDOld(String dts)
    {
        tfPasswordOld.setText(dts);
    }

    protected void setDNew(String dts)
    {
        tfPasswordNew.setText(dts);
    }
    
    protected void setDNew1(String dts)
    {
        tfPasswordNew1.setText(dts);
    }

    /**
     * Each getter copies the field's char array into a new String; an empty field gives an empty
     * string.
     */
    protected String getDataOld()
    {
		return (new String(tfPasswordOld.getPassword()));
    }
    
    protected String getDataNew()
    {
		return (new String(tfPasswordNew.getPassword()));
    }

    protected String getDataNew1()
    {
		return (new String(tfPasswordNew1.getPassword()));
    }

    /**
     * Applies the UTT.MB14 font to every label, field and button. It runs before layout, so sizes
     * read later, such as Cancel's preferred size, already reflect it.
     */
    private void SetMyFont()
    {
    	tfPasswordOld.setFont(UTT.MB14);
    	attention.setFont(UTT.MB14);
    	tfPasswordNew.setFont(UTT.MB14);
        lbPasswordNew.setFont(UTT.MB14);
        tfPasswordNew1.setFont(UTT.MB14);
        lbPasswordNew1.setFont(UTT.MB14);
        btOk.setFont(UTT.MB14);
    	btCancel1.setFont(UTT.MB14);
    }
	
}
