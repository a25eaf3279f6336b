/*
 * Modal chooser that edits the Calendar it is given. In month mode it lists the twelve names from
 * UTT.monthMas; in year mode it lists five years around the calendar's year. A click on a row
 * writes that month or year into the same Calendar object and closes the dialog. Cancel, or a
 * failed parse, sets calendar to null instead, so the caller tells a choice from a cancel by
 * checking that field.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SelectMonthYear extends JDialog{
    private JButton btCancel;  
    private JList list;
    /**
     * Holds the caller's own Calendar rather than a copy, so a choice also changes the caller's
     * object.
     */
    public Calendar calendar=null;
    
    public SelectMonthYear(JFrame parent,boolean mode,Calendar cal)
    {
     super(parent,"",true);        
     btCancel=new JButton(" Відміна  ",new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png"))); 
     calendar=cal;
     btCancel.setFont(UTT.DP12);
     Container cp = getContentPane();
     cp.setLayout(new BorderLayout());
     getRootPane().setDefaultButton(btCancel);  
     setResizable(false); 
     String[] data;   
     if (mode) {setTitle("Вибір місяця"); setSize(190,400);
         // The list starts at the calendar's current month and wraps. If MONTH is 10, entries run
         // monthMas[10], monthMas[11], monthMas[0] and so on, so index 0, preselected below, is
         // the current month.
         int month=cal.get(Calendar.MONTH);
         data=new String[12]; for (int i=0; i<12; i++) {data[i]="    "+UTT.monthMas[month++]; if (month==12) month=0;} 
     }
     else {setTitle("Вибір року");setSize(150, 210 );
         // Lists five years, from two before the current year to two after, so index 2,
         // preselected below, is the current year.
         int year=cal.get(Calendar.YEAR)-2;
         data=new String[5]; for (int i=0; i<5; i++) {data[i]="    "+String.valueOf(year++);}
     }  
     btCancel.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){           
           calendar=null;dispose();
         }
     });
     JPanel main=new JPanel(new BorderLayout());   
     list= new JList(data);
     list.setFont(UTT.MB18);
     JScrollPane listP=new JScrollPane(list); 
     main.add(listP,BorderLayout.CENTER);
     cp.add(main,BorderLayout.CENTER);
     JPanel down=new JPanel(new FlowLayout(FlowLayout.CENTER));
     down.add(btCancel);
     cp.add(down,BorderLayout.SOUTH);
     if (mode) list.setSelectedIndex(0);
     else list.setSelectedIndex(2);
     list.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e) {
             try {
                 if (mode) {
                     // Entries carry four leading spaces for display, so the text is trimmed
                     // before month names are matched case-insensitively or the year is parsed.
                     String month=list.getSelectedValue().toString().trim(); 
                     for (int i=0; i<UTT.monthMas.length; i++)
                     {
                         if (UTT.monthMas[i].equalsIgnoreCase(month)) {calendar.set(Calendar.MONTH, i); break;}                      
                     }
                 }
                 else {
                     int year=Integer.valueOf(list.getSelectedValue().toString().trim());
                     calendar.set(Calendar.YEAR, year);                 
                 }                
             } catch (Exception e5) {calendar=null;}
             dispose();
          }  
     });
    }
}
