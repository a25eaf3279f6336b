/*
 * Prints a text area's contents as one page: the constructor splits the area into lines kept in
 * static fields, and print draws the range fstIdx to lstIdx in monospaced type, then a rule and
 * the billH footer. The fields are static and shared, so the most recently constructed instance
 * sets them for all instances.
 */
package com.dorrono.clibreg.ui;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class _DrawBill extends JPanel implements Printable {
   protected String stFontPrn = "Monospaced";
   
   private JTextArea MyT;
   
   protected static String MyStr[];
   protected static int fSize = 10;
   protected static int offsfont  = 12;
   protected static int LineInP = 15;
   
   //пределы текста для печати
   protected static int fstIdx = 0;
   protected static int lstIdx = 0;
   
   protected static String billH = "";
   
   public _DrawBill(JTextArea ta,String FSz){
      MyT = ta;
      // A non-numeric FSz throws NumberFormatException here, before any line parsing happens.
      fSize = Integer.parseInt(FSz);
      MParseString();
   }
   
   protected void paintComponent(Graphics g){
      super.paintComponent(g);
   }
   
   public int print(Graphics g,PageFormat pf,int page)
                     throws PrinterException{
      // Only page index 0 exists, so printing stops after one page.
      if (page>=1){
         return Printable.NO_SUCH_PAGE;
      }
      
      Graphics2D g2 = (Graphics2D) g;
      g2.translate(pf.getImageableX(),pf.getImageableY());
  
      DrawPage(g2,0,12);
      return Printable.PAGE_EXISTS;
   }
   
   private void DrawPage(Graphics2D g2,int idx,int offs){
      
      int offset = offs;
      int off = idx;
      Font fn;
      
      fn = new Font(stFontPrn,Font.PLAIN,fSize);
      
      g2.setFont(fn);
      
      //стоп условие от пустой строки
      if(MyStr.length==0) return;
      
      // Each line sits offsfont (12) points below the previous one, starting at y 12.
      for(int i=fstIdx;i<lstIdx;i++){
         g2.drawString(MyStr[i],off,offset);
         offset+=offsfont;
      }
      // A zero-height rectangle draws a 610-point horizontal rule at y 745, and billH goes 20
      // points lower.
      Rectangle2D rect = new Rectangle2D.Double(0,745,610,0);
      g2.draw(rect);
      g2.drawString(billH,0,765);
   }
   
   private void MParseString(){
      String TempSt = "";
      MyStr = new String[MyT.getLineCount()];
      
      try{
         
         for(int i=0;i<MyT.getLineCount();i++){
            TempSt = MyT.getText().substring(MyT.getLineStartOffset(i),MyT.getLineEndOffset(i));
            
            TempSt = TempSt.replace('\n',' ');
            TempSt = TempSt.replace('\r',' ');
            MyStr[i] = TempSt;
         }
      }
      catch(Exception e){
         // On failure the array is empty, so DrawPage returns before drawing anything.
         MyStr = new String[0];
      }
   }
}
