/*
 * Builds a short multi-line requisites text from the bank fields and the entry
 * UTT.UI.A[UTT.SelectedAccount], then prints it as one page through the standard Java print API.
 * The text is assembled first and captured by the Printable lambda. Nothing reaches the printer
 * until the user confirms the print dialog. getInstance lazily creates one shared instance.
 */
package com.dorrono.clientbank.domain.print;

import com.dorrono.clientbank.ui.client_r;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.Graphics2D;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class RequisitesPrinter {

    private static RequisitesPrinter instance;
    public static RequisitesPrinter getInstance() {
        if (instance == null) {
            instance = new RequisitesPrinter();
        }
        return instance;
    }

    public void print() {
        String bankName = UTT.UI.BankName.trim();
        String bankCode = UTT.UI.Mfo.trim();
        String clientCompany = UTT.UI.A[UTT.SelectedAccount].CliName;
        String clientCode = UTT.UI.A[UTT.SelectedAccount].Okpo;
        // When Iban is blank after trimming, Acc.Acc is used instead; the same blank test below
        // decides whether the MFO line appears and whether the label is "Рахунок: " or "IBAN: ".
        String clientAcc = UTT.UI.A[UTT.SelectedAccount].Iban.trim().isEmpty()?
                UTT.UI.A[UTT.SelectedAccount].Acc.Acc:
                UTT.UI.A[UTT.SelectedAccount].Iban;

        String text = "";
        text += "Банк: " + bankName + "\n";
        if (UTT.UI.A[UTT.SelectedAccount].Iban.trim().isEmpty()) text += "МФО: " + bankCode + "\n";
        text += "Клієнт: " + clientCompany + "\n";
        text += "ЄДРПОУ: " + clientCode + "\n";
        text += (UTT.UI.A[UTT.SelectedAccount].Iban.trim().isEmpty()? "Рахунок: ":"IBAN: ") + clientAcc + "\n";

        try {
            PrinterJob printerJob = PrinterJob.getPrinterJob();
            printerJob.setCopies(1);

            // The lambda needs an effectively final variable, and text is reassigned above, so it
            // is copied here.
            String finalText = text;
            printerJob.setPrintable((graphics, pageFormat, pageNum) -> {
                // Only page index 0 exists; returning NO_SUCH_PAGE for any later index ends the
                // job after one page.
                if (pageNum > 0) {
                    return Printable.NO_SUCH_PAGE;
                }

                ((Graphics2D) graphics).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                String[] t = finalText.split("\n");
                for (int i = 0; i < t.length; i++) {
                    // Lines start at (50, 50) inside the imageable area and step down 20 units
                    // each, e.g. the third line (i = 2) is drawn at y = 90.
                    graphics.drawString(t[i], 50, 50 + 20 * i);
                }
                return Printable.PAGE_EXISTS;
            }, client_r.MyCFG.pageFormat(printerJob));

            // Cancelling the dialog returns without printing.
            if (!printerJob.printDialog()) {
                return;
            }

            printerJob.print();

        } catch (PrinterException pe) {
            // Print failures are only written to the error stream; the caller is not told.
            pe.printStackTrace();
        }

    }

}
