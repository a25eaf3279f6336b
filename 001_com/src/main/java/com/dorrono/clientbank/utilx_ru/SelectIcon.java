/*
 * Shows a modal grid of icon images from one of two subfolders of a working directory and lets the
 * user pick one. The constructor lists the folder and builds one button per file. Each button gets
 * a listener that knows that file's index. Releasing the mouse over a button copies the file name
 * into selectedIconName and closes the dialog. Cancel closes it with selectedIconName still empty,
 * so callers read that field after the modal dialog returns.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class SelectIcon extends JDialog{
    private JFrame MFrame;
    private JButton btCancel;
    private JButton[] iconB=null;
    private String[] iconsNames=null;
    /**
     * Stays empty unless the mouse is released over an icon, so an empty value after the dialog
     * closes means nothing was picked.
     */
    public String selectedIconName;
   
    public SelectIcon(JFrame parent,String name,String WorkingDirectory,boolean group)
    {
        super(parent,name,true);
        btCancel=new JButton(" Відміна  ",new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
        MFrame=parent;
        btCancel.setFont(UTT.DP12);
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());        
        selectedIconName="";
        // The group flag picks the folder: ifolder when true, ipattern when false. The given
        // directory must already end with a separator for these paths to join correctly.
        if (group) WorkingDirectory+="System/ifolder/";        
        else WorkingDirectory+="System/ipattern/";            
        File f=new File(WorkingDirectory);
        // When the folder is missing or holds no matching files, a warning is shown and the
        // constructor returns before any content, size or listeners are set up.
        if (!f.exists())
        {
            JOptionPane.showMessageDialog(MFrame, "Каталог з іконками не знайдений.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return;
        }
        iconsNames=f.list(new FileName());  
        if (iconsNames.length==0)
        {
            JOptionPane.showMessageDialog(MFrame, "Іконки не знайдені.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Rows are the file count divided by four plus one, so 8 icons give 3 rows and 7 icons
        // give 2; with four columns every icon fits.
        int len=iconsNames.length/4+1;
        JPanel iconPan=new JPanel(new GridLayout(len,4));        
        iconB=new JButton[iconsNames.length];
        WorkingDirectory+=UTT.sep;
        int i=-1;
        try {            
            // iconB and iconsNames stay parallel: button i shows file i, and its listener is built
            // with i so it can look both up again.
            for (i=0; i<iconsNames.length; i++) { 
                 iconB[i]=new JButton(new ImageIcon(WorkingDirectory+iconsNames[i]));
                 iconB[i].addMouseListener(new _MyEvent1(i));             
                 iconB[i].setContentAreaFilled(false);
                 iconB[i].setOpaque(true);                     
                 iconB[i].setBorder(UTT.getBorder(Color.LIGHT_GRAY));
                 iconPan.add(iconB[i]);                
            }
        } catch (Exception e)
        {
            // i shows how far the loop got, and buttons added before the failure stay in the grid.
            JOptionPane.showMessageDialog(MFrame, "Операція завершена неуспішно !\ni="+i+" e="+e, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
        }             
        JPanel p2=new JPanel(new FlowLayout(FlowLayout.RIGHT));      
        p2.add(btCancel);            
        cp.add(p2,BorderLayout.SOUTH);        
        JScrollPane SP=new JScrollPane(iconPan);
        JScrollBar jsp=SP.getVerticalScrollBar();
        jsp.setUnitIncrement(50);  
        cp.add(SP,BorderLayout.CENTER);        
        getRootPane().setDefaultButton(btCancel);        
        setSize(500, 500);
        setResizable(false);        
        btCancel.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e){           
              dispose();
           }
        });
   }
     
   /**
    * Paints the button border by mouse state: light gray at rest, blue on hover and red while
    * pressed. The choice is made on release rather than on click.
    */
   private class _MyEvent1 implements MouseListener
   {
      private int j=0;  
      private _MyEvent1(int index){
         super();
         j=index;
      }
      public void mouseClicked(MouseEvent e){}
      public void mousePressed(MouseEvent e){
         iconB[j].setBorder(UTT.getBorder(Color.RED));
      }
      public void mouseReleased(MouseEvent e){
         selectedIconName=iconsNames[j];
         dispose();
      }
      public void mouseEntered(MouseEvent e){
         iconB[j].setBorder(UTT.getBorder(Color.BLUE));
      } 
      public void mouseExited(MouseEvent e){
         iconB[j].setBorder(UTT.getBorder(Color.LIGHT_GRAY));
      }   
   }
   
 
}
