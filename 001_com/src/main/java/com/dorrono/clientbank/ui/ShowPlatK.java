/*
 * Modal preview that pages through the documents selected by idxArray, one at a time, drawn by a
 * DrawPlatK panel inside a scroll pane. The constructor builds only the drawing area and the save
 * popup. config1 must be called afterwards: it builds the toolbar, creates cbType, sizes the
 * dialog, sets the arrow states and only then attaches listeners through MyEvent. Paging shares
 * DrawPlat.idxp as the zero-based current page, and the arrow buttons are enabled so idxp stays
 * within 0 to idxArray.length-1. The print and save items are protected and get no listeners here.
 */
package com.dorrono.clientbank.ui;

import Vega.DocumentV;

import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Предросмотр реестра с возможностью листания и сохранением
 */

public class ShowPlatK extends JDialog{
     /**
      * idxp on this panel is the current page. btRight and btLeft change it and redraw through
      * DrawPageS.
      */
     protected DrawPlatK DrawPlat=null;
    
     private JButton btLeft=new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_curve_left.png")));
     private JButton btRight=new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_curve.png")));

     protected JButton btPrint=new JButton("Друк");
     
     private JButton btClose=new JButton("Закрити");
     
     private JLabel lbCount=new JLabel("0/0");
     private JLabel lbrr=new JLabel(" ");
    
     protected JButton btSave = new JButton("Зберегти");
     
     protected JPopupMenu pmSave=null;
     protected JMenuItem miSaveTxt=null;
     protected JMenuItem miSaveExcel=null;
     protected JMenuItem miSaveWord=null;
     protected JMenuItem miSaveRtf=null;
     protected JMenuItem miSavePdf=null;
     
     protected JComboBox cbFontPrn=new JComboBox();
     protected JComboBox cbType=null;

     private JScrollPane pane=null;
    
     /**
      * Its length is the page count used for the "n/total" label and for the arrow limits.
      */
     private int[] idxArrayM=null;
    
     private JPanel p1 =new JPanel(new BorderLayout());
     
     private Container cp = this.getContentPane();

     protected ShowPlatK(JFrame parent,String name,int[] idxArray,DocumentV[] DDD,String SAcc,String[] MValL) {
        super(parent,name,true);
        
        this.idxArrayM=idxArray;
        
        DrawPlat=new DrawPlatK(idxArray,DDD,SAcc,MValL);
        pane=new JScrollPane(DrawPlat);
        
        p1.add(pane,BorderLayout.CENTER);

        pmSave = new JPopupMenu();
        pmSave.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT, TitledBorder.TOP, UTT.MB14, Color.blue));
        
         miSaveTxt = new JMenuItem("Зберегти в форматі Txt",new ImageIcon(getClass().getClassLoader().getResource("rec/document_txt.png")));
         miSaveExcel = new JMenuItem("Зберегти в форматі Excel",new ImageIcon(getClass().getClassLoader().getResource("rec/document_excel2.png")));
         miSaveWord = new JMenuItem("Зберегти в форматі Word",new ImageIcon(getClass().getClassLoader().getResource("rec/document_word2.png")));
         miSaveRtf = new JMenuItem("Зберегти в форматі Rtf",new ImageIcon(getClass().getClassLoader().getResource("rec/document_rtf.png")));
         miSavePdf = new JMenuItem("Зберегти в форматі Pdf",new ImageIcon(getClass().getClassLoader().getResource("rec/document_pdf.png")));
        
         pmSave.add(miSaveTxt);
         pmSave.add(miSaveExcel);
         pmSave.add(miSaveWord);
         pmSave.add(miSaveRtf);
         pmSave.add(miSavePdf);
         
         // Without extended export only the Txt item remains visible in the popup.
         if (!FunctionalInfo.getInstance().isPayDocExtExport()) {
         miSaveExcel.setVisible(false);
         miSaveWord.setVisible(false);
         miSaveRtf.setVisible(false);
         miSavePdf.setVisible(false);
         }
         
         // The menu opens from a mouse listener, not an action listener, so activating btSave from
         // the keyboard does not show it.
         btSave.addMouseListener(new MouseAdapter(){
        public void mouseReleased(MouseEvent e){
        // Any release that is not a platform popup trigger opens the menu 27 pixels below the
        // button's top-left corner.
        if (!e.isPopupTrigger()) 
        pmSave.show(e.getComponent(),0,27);
        }});
                  
        }                
    
     /**
      * numFont indexes the two font names added below: 0 is Monospaced, 1 is Courier New. Any
      * other value except -1 makes setSelectedIndex throw IllegalArgumentException.
      */
     protected void config1(int numFont){
           
        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p2.add(lbrr);
        p2.add(btLeft);    
        p2.add(lbCount);
        p2.add(btRight);

        btLeft.setPreferredSize(new Dimension(30,25));
        btRight.setPreferredSize(new Dimension(30,25));    
        
           
       JLabel wr=new JLabel(" Друк шрифтом");
       wr.setFont(UTT.DP11);
       p2.add(wr);          
       // Item order defines the meaning of numFont.
       cbFontPrn.addItem("Monospaced"); 
       cbFontPrn.addItem("Courier New");
       
          cbFontPrn.setSelectedIndex(numFont);
          p2.add(cbFontPrn);

          cbFontPrn.setFont(UTT.DP11);
          
           cbType=new JComboBox();
           cbType.setFont(UTT.DP11);
            // Index 0 is the rbPlat option and index 1 the cbReestr option. MyEventF case 3 relies
            // on this order.
            cbType.addItem(client_r.MyCFG.rbPlat.getText());
            cbType.addItem(client_r.MyCFG.cbReestr.getText());

           // The initial selection mirrors the current configuration. It is set before MyEvent
           // attaches the listener, so it does not trigger a write-back.
           if (client_r.MyCFG.rbPlat.isSelected()) cbType.setSelectedIndex(0);
           else cbType.setSelectedIndex(1);
           JLabel wr2=new JLabel(" У вигляді");
           wr2.setFont(UTT.MP12);
           p2.add(wr2);          
           p2.add(cbType);
          
        
        JPanel p4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));      
           btPrint.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/printer.png")));
           btClose.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
    	   p4.add(btPrint);
           p4.add(btSave);
           p4.add(btClose);
      
           btPrint.setFont(UTT.DP11);
           btSave.setFont(UTT.DP11);
           btClose.setFont(UTT.DP11);
           
           btSave.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/disk.png")));
          
        JPanel p3 = new JPanel(new BorderLayout());
        p3.add(p2,BorderLayout.WEST);
        p3.add(p4,BorderLayout.EAST);
 
        p1.add(p3,BorderLayout.SOUTH);
        
        cp.add(p1);

        // A single page disables both arrows. Otherwise the view starts on the first page, so only
        // the forward arrow is enabled.
        if (idxArrayM.length==1) {
            btLeft.setEnabled(false);
            btRight.setEnabled(false);
        } else {
            btLeft.setEnabled(false);
            btRight.setEnabled(true);
        }

        // The label always starts at page 1, matching idxp 0.
        lbCount.setText("1"+"/"+idxArrayM.length);

        // The taller size is used only when that print option is selected and client_r.VV is
        // non-null.
        if (MyCFGK.ch_printDocWithSomeData.isSelected() && client_r.VV!=null) 
             setSize(820,550);
        else setSize(820,450);
        setResizable(false);

        // Must follow the creation of cbType above, since MyEvent attaches a listener to it.
        MyEvent();

        // Both combos are made non-focusable, so Enter reaches the default button btPrint.
        cbFontPrn.setFocusable(false);
        cbFontPrn.requestFocus();
        cbType.setFocusable(false);
        cbType.requestFocus();

        btPrint.setFocusable(true);

        this.getRootPane().setDefaultButton(btPrint);

    }
      
     /**
      * Dispatch codes from MyEvent: 0 next page, 1 previous page, 2 close, 3 view type changed.
      */
     private void MyEventF(int j){
     switch (j) {
                case 0: 
                    btRight();
                    break;
                case 1:  
                    btLeft();
                    break;
                case 2:  
                    dispose();
                    break;
                case 3:
                        // Writes the chosen view back to the shared configuration, keeping the two
                        // flags mutually exclusive.
                        if (cbType.getSelectedIndex()==0) {
                            client_r.MyCFG.rbPlat.setSelected(true);
                            client_r.MyCFG.cbReestr.setSelected(false);
                        }
                        else {
                            client_r.MyCFG.rbPlat.setSelected(false);
                            client_r.MyCFG.cbReestr.setSelected(true);
 
                        }
            break;
            default:
                break;
     }
     }
  
       
    private void MyEvent() { 
      // One small listener class carries a code, so a single handler serves all four controls
      // through MyEventF.
      class _MyEvent implements ActionListener{
      int j=0;
      public _MyEvent(int j1){j=j1;}
      public void actionPerformed(ActionEvent e){
      MyEventF(j);}
      }

        btRight.addActionListener(new _MyEvent(0));
        btLeft.addActionListener(new _MyEvent(1));
        btClose.addActionListener(new _MyEvent(2));
        cbType.addActionListener(new _MyEvent(3));
    }

   
   
    /**
     * The limit is tested before the increment. If idxp is length-2, the step lands on the last
     * page, so the forward arrow is disabled. Example with 3 pages: idxp 1 becomes 2, the label
     * shows "3/3" and right turns off. Left is always re-enabled because the view has left the
     * first page.
     */
    private void btRight() {
        if (DrawPlat.idxp == (idxArrayM.length-2)) {
            btRight.setEnabled(false);
        }

        if (!btLeft.isEnabled()) {
            btLeft.setEnabled(true);
        }
        
        DrawPlat.idxp++;
        
        lbCount.setText(String.valueOf(DrawPlat.idxp + 1) + "/" + String.valueOf(idxArrayM.length));

        DrawPlat.DrawPageS(DrawPlat.g3, DrawPlat.idxp);

        // The panel is set into the viewport again and the dialog revalidated and repainted, so
        // the redrawn page is shown.
        pane.setViewportView(DrawPlat);

        this.validate();
        this.repaint();
    }

   
    /**
     * Mirror of btRight. When idxp is 1, the step lands on page 0 and the back arrow is disabled.
     * Example with 3 pages at idxp 2: it becomes 1, the label shows "2/3" and the forward arrow is
     * re-enabled.
     */
    private void btLeft() {
          if (DrawPlat.idxp==1) {
            btLeft.setEnabled(false);
        }  
        if (!btRight.isEnabled()) {
                btRight.setEnabled(true);
        } 

        DrawPlat.idxp--;

        lbCount.setText(String.valueOf(DrawPlat.idxp + 1) + "/" + String.valueOf(idxArrayM.length));

        DrawPlat.DrawPageS(DrawPlat.g3, DrawPlat.idxp);
        
        pane.setViewportView(DrawPlat);    
        this.validate();
        this.repaint();
        
    }
    
}
