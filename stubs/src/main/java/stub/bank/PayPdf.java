package stub.bank;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Stand-in for the bank's server: the PDF of the bank's printed form (PayHandlers, getDocumentStat),
 * apart so that the handlers load without OpenPDF.
 */
class PayPdf
{
	/** A PDF of text in a Unicode monospaced font (the bank's fonts/ or the system's); null without one. */
	static byte[] pdf(Bank b, String text)
	{
		String[] fonts = { new File(b.dir, "fonts/mono.ttf").getPath(), "/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf",
				"/usr/share/fonts/truetype/noto/NotoSansMono-Regular.ttf" };
		for (String f : fonts) {
			if (!new File(f).exists())
				continue;
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				Document doc = new Document();
				PdfWriter.getInstance(doc, out);
				doc.open();
				doc.add(new Paragraph(text, new Font(BaseFont.createFont(f, BaseFont.IDENTITY_H, true), 9)));
				doc.close();
				return out.toByteArray();
			} catch (Exception e) {
				b.log("server.log", "documentStat pdf " + f + ": " + e);
			}
		}
		return null;
	}
}
