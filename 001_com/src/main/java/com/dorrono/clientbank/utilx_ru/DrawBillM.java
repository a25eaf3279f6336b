package com.dorrono.clientbank.utilx_ru;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;
import javax.swing.JTextArea;

// класс для печати выписки
public class DrawBillM extends JPanel implements Printable {
    public String stFontPrn = "Monospaced";
    private JTextArea MyT = new JTextArea();
    /**
     * These fields are static, so the most recently built instance decides what every instance
     * prints.
     */
    public static String[] MyStr; // массив строк
    public static int fSize = 10;
    public static int offsfont = 12;
    public static int LineInP = 15; // линий на странице

    public static int fstIdx = 0;   //index первой строки для печати МультиСтраничной печатью
    public static int lstIdx = 0;   // index последней строки выписки

    public static String billH = "";     // заголовок выписки



    /**
     * FSz must be an integer string, because parseInt throws on anything else. It sets the static
     * font size shared by every instance.
     */
    public DrawBillM(String ta, String FSz) {
        super();
        MyT.setText(ta);
        fSize = Integer.parseInt(FSz);
        MParseString();
        MyT.setText("");
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    public int print(Graphics g, PageFormat pf, int page) throws
            PrinterException {
        // Always prints a single page, page 0; any further page request returns NO_SUCH_PAGE.
        if (page >= 1) {
            return Printable.NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        DrawPage(g2, 0, 12, pf.getImageableWidth());
        return Printable.PAGE_EXISTS;
    }

    //рисует на g2 строки выписки, линию под ними и заголовок выписки
    private void DrawPage(Graphics2D g2, int idx, int offs, double width) {
        int offset = offs;
        int off = idx;
        Font fn = new Font(stFontPrn, Font.BOLD, fSize);
        g2.setFont(fn);
        // the widths of the font itself, which fit measures (not widths rounded to the printer's dots)
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        if (MyStr.length == 0) return;

        // Draws lines from fstIdx up to, but not including, lstIdx. With both at 0, nothing is
        // drawn except the line and the header.
        for (int i = fstIdx; i < lstIdx; i++) {
            g2.drawString(MyStr[i], off, offset);
            offset += offsfont;
        }
        // рисуем линию
        Rectangle2D rect = new Rectangle2D.Double(0, offs + LineInP * offsfont, width, 0);
        g2.draw(rect);
        g2.drawString(billH, 0, offs + LineInP * offsfont + 20);


    }

    /** Takes fSize down until the widest line, in the font DrawPage prints with, fits width; the line step follows it. */
    public void fit(double width) {
        FontRenderContext frc = new FontRenderContext(null, false, true);
        for (String s : MyStr)
            while (fSize > 1 && new Font(stFontPrn, Font.BOLD, fSize).getStringBounds(s, frc).getWidth() > width)
                fSize--;
        offsfont = fSize + 2;
    }

    private void MParseString() {
        String TempSt = "";
        MyStr = new String[MyT.getLineCount()];

        try {
            // Line breaks are turned into spaces, so each entry is one printable line. If parsing
            // fails, the array is emptied and DrawPage then draws nothing.
            for (int i = 0; i < MyT.getLineCount(); i++) {
                TempSt = MyT.getText().substring(MyT.getLineStartOffset(i), MyT.getLineEndOffset(i));
                TempSt = TempSt.replace('\n', ' ');
                TempSt = TempSt.replace('\r', ' ');
                MyStr[i] = TempSt;
            }
        } catch (Exception ex) {
            MyStr = new String[0];
        }
    }
}
