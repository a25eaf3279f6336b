/*
 * Renders a string into a PDF file through the com.lowagie iText API. The single method loads a
 * Courier TrueType font, embeds it, adds the whole string as one 8-point paragraph and reports
 * success as a boolean. Errors go to the log, to stderr or to an error dialog.
 */
package com.dorrono.clientbank.utilx_ru;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class WriteToPDF{

  private JFrame MFrame;

  public WriteToPDF(JFrame mFr){
    MFrame = mFr;
  }
  /** сохранение выписки в PDF
  * @param data String
  * @return boolean
  */
  public boolean saveBillExtractInPDF(String data,WriteLogFile wLog,String filePath,String systemPath){
    try{
      BaseFont fnt2 = null;
      try{
        // The font must exist as systemPath/System/cour.ttf. It is read with the cp1251 encoding
        // so that Cyrillic text renders, and it is embedded in the output.
        fnt2 = BaseFont.createFont(systemPath+"/System/cour.ttf","cp1251",true);
      }catch(Exception e5){wLog.Write("saveBillExtractInPDF e5="+e5);}
      // Without the font, the user is told to copy it into that folder and no file is written.
      if(fnt2==null){
        JOptionPane.showMessageDialog(MFrame,
        "Помилка ініціалізації шрифта cour.ttf.\nНеобхідно скопіювати його в каталог "+systemPath+"/System/",
        	       "Запит на виписку", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      Font fnt = new Font(fnt2,(float)8);
      Document document = new Document();
      // filePath is also the temp-file prefix, so it must be at least three characters long.
      // Otherwise createTempFile throws, and the outer catch logs the error and returns false.
      File f = File.createTempFile(filePath,null);
      if(f.exists()) f.delete();
      try {
        PdfWriter.getInstance(document, new FileOutputStream(filePath));
        document.open();
        document.add(new Paragraph(data,fnt));
      }catch(DocumentException de) {
        System.err.println("printData de="+de.getMessage());
        return false;
      }catch(Exception ioe) {
        System.err.println("printData ioe="+ioe.getMessage());
        return false;
      }catch(Error er) {
        System.err.println("printData er="+er.getMessage());
        return false;
      }finally{
         // Closing the document in finally finishes the PDF and its stream. True is returned only
         // when the paragraph was added without error.
         try{document.close();}catch(Exception e){}
      }
      return true;
    }catch(Exception e6){
      wLog.Write("saveBillExtractInPDF e6="+e6);
    }catch(Error er){
      wLog.Write("saveBillExtractInPDF er="+er);
    }
    return false;
  }
}
