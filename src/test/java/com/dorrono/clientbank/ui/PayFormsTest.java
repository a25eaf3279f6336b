/*
 * Builds one payment in memory and has DrawPlatK turn it into print fields. ExcellRW and RtfRW
 * then fill the shipped PayDoc templates with those fields. The written sheet is read back with
 * jxl and the RTF as plain text, to check the values and that no template marker is left.
 */
package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import Vega.DocumentV;
import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.ExcellRW;
import com.dorrono.clientbank.utilx_ru.RtfRW;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PayFormsTest {

	// "Зберегти в форматі Excel / Rtf" of the payment preview: the templates shipped in
	// 001_com/workdir/PrintForms are written with the payment's values, no placeholder left.
	@Test
	void paymentFormsAreWrittenWithItsValues(@TempDir Path tmp) throws Exception {
		DocumentV D = new DocumentV();
		D.Ndoc = "57";
		D.Sum = "123456";
		D.Np = "Оплата за товар";
		D.RDate = new VtDt(new Date());
		D.Cli.Name = "TOV Test";
		D.Cli.Acc = "26001000000010";
		D.Cor.Name = "ТОВ Постачальник";
		D.Cor.Acc = "26008000000777";
		// DrawPlatK takes an index array, the document array, the client account and the words for
		// the currency units; the single index 0 points at the only document D.
		DrawPlatK P = new DrawPlatK(new int[] {0}, new DocumentV[] {D}, D.Cli.Acc, new String[] {"грн.", "коп."});
		P.id1 = 0;
		String xls = tmp.resolve("p.xls").toString(), rtf = tmp.resolve("p.rtf").toString();
		// Both writers get the same field set and return true on success, so a missing template or
		// a failed write fails here, before any content is checked.
		assertTrue(new ExcellRW().CreateXlsFromTemplate("001_com/workdir/PrintForms/PayDoc.xls", P.getPaymentFieldForPrint(), xls));
		assertTrue(new RtfRW().CreateRtfFromTemplate("001_com/workdir/PrintForms/PayDoc.rtf", P.getPaymentFieldForPrint(), rtf));
		Sheet S = Workbook.getWorkbook(new File(xls)).getSheet(0);
		assertEquals("57", S.getCell(1, 0).getContents());
		// Sum is kept in kopecks, so "123456" prints as 1234.56; jxl's getCell takes the column
		// first, so this is column 3, row 6.
		assertEquals("1234.56", S.getCell(3, 6).getContents());
		assertEquals("Оплата за товар", S.getCell(1, 12).getContents());
		// Every cell of every row is scanned, so any "${" marker left unfilled anywhere in the
		// sheet fails the test.
		for (int r = 0; r < S.getRows(); r++)
			for (jxl.Cell c : S.getRow(r)) assertFalse(c.getContents().startsWith("${"), c.getContents());
		String R = Files.readString(Path.of(rtf));
		assertFalse(R.contains("%%"));
		// The spaces on both sides make sure the sum stands alone in the RTF text and is not part
		// of a longer number.
		assertTrue(R.contains(" 1234.56 "));
	}
}
