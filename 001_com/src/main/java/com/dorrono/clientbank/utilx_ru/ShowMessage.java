/*
 * Modal notice with a fixed two-line hint, a picture, the current user's id and name, and a check
 * box. The caller reads the check box state after the dialog closes. OK only disposes the dialog
 * and does not act on the check box, so storing the don't-show-again choice is left to whoever
 * opened it.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ShowMessage extends JDialog{
    private JButton btOk;  
    /**
     * Public so the caller can read isSelected() once the modal dialog returns.
     */
    public JCheckBox notShow;
    
    public ShowMessage(JFrame parent)
    {
    super(parent,"",true);        
    btOk=new JButton("Ок",new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png"))); 
    notShow=new JCheckBox("У подальшому не відображати це повідомлення для користувача");
    btOk.setFont(UTT.DP12);
    Container cp = getContentPane();
    cp.setLayout(new BorderLayout());         
    JPanel main=new JPanel(new BorderLayout());          
    getRootPane().setDefaultButton(btOk);  
    setResizable(false); 
    setSize(450,200);    
    JLabel picL=new JLabel(new ImageIcon(getClass().getClassLoader().getResource("rec/valSelect.png")));  
    JLabel ms=new JLabel("  Для вибору іншої дод.форми виконайте правий клік");
    JLabel ms1=new JLabel("  на меню 'Дод.форми' або клавішу справа від нього.");
    ms.setFont(UTT.MP14);
    ms.setForeground(Color.BLUE);
    ms1.setFont(UTT.MP14);
    ms1.setForeground(Color.BLUE);
    JPanel up=new JPanel(new GridLayout(2,1)); 
    up.add(ms); up.add(ms1);
    JPanel down=new JPanel(new FlowLayout(FlowLayout.CENTER));
    down.add(btOk);        
    // UTT.Id and UTT.UI must already be set, because both are read here without a null check.
    JLabel pName=new JLabel("   "+new String(UTT.Id)+ " ("+UTT.UI.UsrName+")");
    pName.setFont(UTT.MP12);
    JPanel notShow3=new JPanel(new BorderLayout());
    notShow3.add(pName,BorderLayout.SOUTH);
    notShow3.add(notShow,BorderLayout.NORTH);  
    JPanel downM=new JPanel(new BorderLayout());
    downM.add(notShow3,BorderLayout.NORTH);
    downM.add(down,BorderLayout.SOUTH);
    notShow.setFont(UTT.MP12);      
    main.add(up,BorderLayout.NORTH);
    main.add(picL,BorderLayout.CENTER);    
    main.setBorder(new TitledBorder(new EtchedBorder(),"",TitledBorder.LEFT,TitledBorder.TOP, UTT.MP14, Color.blue));
    cp.add(main,BorderLayout.CENTER);
    cp.add(downM,BorderLayout.SOUTH);
    // The check box cannot take focus, so OK keeps focus and, as the default button, answers
    // Enter.
    notShow.setRequestFocusEnabled(false);
    notShow.setFocusable(false);    
    btOk.requestFocus();
    btOk.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){           
        dispose();
      }
    });
    }
        
}
