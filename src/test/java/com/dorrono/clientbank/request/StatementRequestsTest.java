package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.DocumentV;
import Vega.Saldo;
import Vega.StubSession;
import Vega.VcnInfo;
import Vega.Verr;

import com.dorrono.clientbank.ui.PayOps;
import com.dorrono.clientbank.utilx_ru.DrawBillM;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.nio.file.Path;
import java.util.Date;

import stub.bank.BankServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StatementRequestsTest {

	// Two payments put, signed and sent as the client does (R_Put_Doc, PayOps.sign and send) are
	// executed by the bank: today's statement lists them and closes with the balance less their
	// sums, the saldo turnover is their sum, and the register of sent documents lists both.
	@Test
	void sentPaymentsShowInTodaysStatementAndRegister(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			AccExt acc = S.UI.A[0].Acc;
			// Sums are in kopecks: 10000 and 2550 print in the statement as 100.00 and 25.50.
			assertNotNull(S.RQ.R_Put_Doc(S.Id, S.payment("101", 10000)));
			assertNotNull(S.RQ.R_Put_Doc(S.Id, S.payment("102", 2550)));
			DocumentV[] D = S.RQ.R_GetDocsN(S.Id, acc, 0, 3);
			PayOps.sign(S.RQ, S.V, S.Id, D, S.UI.A[0].NSign);
			assertNotNull(PayOps.send(S.RQ, S.Id, D, code -> 0));

			Date today = new Date();
			VcnInfo[] V = S.RQ.R_VcnList(S.Id, acc, today, today);
			assertEquals(1, V.length);
			assertFalse(V[0].Empty);
			String t = S.RQ.R_GetVcn(S.Id, acc, today);
			assertTrue(t.contains("101") && t.contains("100.00") && t.contains("102") && t.contains("25.50"), t);
			// The closing balance is 1500.00 - 100.00 - 25.50 = 1374.50.
			assertTrue(t.matches("(?s).*Вхідний залишок:\\s+1500\\.00.*Вихідний залишок:\\s+1374\\.50.*"), t);
			VcnInfo[] K = S.RQ.R_GetVcnK(S.Id, acc, today, today);
			String made = " Сформована: .*"; // the time it is made may differ by a second
			// R_GetVcnK returns the same statement, compressed. The two must match line for line
			// once the creation time is cut out.
			assertEquals(t.replaceAll(made, ""), UTT.DecompressByteArrayToStr(K[0].Vcn, false).trim().replaceAll(made, ""));

			Saldo[] SL = S.RQ.R_GetSaldo(S.Id, today, today, new AccExt[] {acc});
			assertEquals("150000", SL[0].Summa0.trim());
			// The last saldo entry holds the closing balance, 150000 - 12550 = 137450, and the
			// debit turnover ObD is 10000 + 2550.
			assertEquals("137450", SL[SL.length - 1].Summa.trim());
			assertEquals("12550", SL[0].ObD.trim());

			DocumentV[] R = S.RQ.R_GetDocsAll(S.Id, today, today, 0, 0);
			assertEquals(2, R.length);
			assertEquals(12550, Long.parseLong(R[0].Sum.trim()) + Long.parseLong(R[1].Sum.trim()));
			assertEquals(0, R[0].DK);
			// Asked with 2 instead of 0, the register has no documents for today and answers null.
			assertNull(S.RQ.R_GetDocsAll(S.Id, today, today, 2, 0));
		}
	}

	// Money the bank puts on the account (BankServer credit) is an incoming payment of the day: after
	// it and a sent payment the accounts tab's balances (R_ViewAcc: at the start of the day, current,
	// with the sent payments) are those of today's statement.
	@Test
	void creditAndSentPaymentAgreeWithTodaysStatement(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "50000")) {
			AccExt acc = S.UI.A[0].Acc;
			// The bank's command-line "credit" puts 1500.00 on the account as an incoming payment
			// of the day.
			BankServer.main(new String[] {"credit", S.bank.dir.getPath(), acc.Acc, "150000"});
			S.RQ.R_Put_Doc(S.Id, S.payment("101", 10000));
			DocumentV[] D = S.RQ.R_GetDocsN(S.Id, acc, 0, 3);
			PayOps.sign(S.RQ, S.V, S.Id, D, S.UI.A[0].NSign);
			assertNotNull(PayOps.send(S.RQ, S.Id, D, code -> 0));

			String t = S.RQ.R_GetVcn(S.Id, acc, new Date());
			// The statement reads 500.00 + 1500.00 received - 100.00 paid = 1900.00.
			assertTrue(t.matches("(?s).*Вхідний залишок:\\s+500\\.00.*\\|\\s+1500\\.00 \\| Надходження.*Вихідний залишок:\\s+1900\\.00.*"), t);
			AccInfo A = S.RQ.R_ViewAcc(S.Id, acc);
			// Summa0 is the balance at the start of the day, before the credit. The current
			// balance and the one with sent payments both equal the statement's closing balance.
			assertEquals("50000", A.Summa0.trim());
			assertEquals("190000", A.Summa.trim());
			assertEquals("190000", A.SummaC.trim());
		}
	}

	// Today's statement printed as client_r.PrintText prints it (DrawBillM fitted to the print area of
	// the settings, 200 mm wide) in "Monospaced", drawn at a printer's 300 dpi: nothing goes past the
	// right edge of the area (but half the rule's line), neither its widest row (187 characters, an
	// IBAN and a long purpose) nor the rule under the text.
	@Test
	void printedStatementFitsThePrintArea(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			DocumentV P = S.payment("101", 10000);
			P.Np = "Оплата за товар згідно рахунку N 15, у тому числі ПДВ 53.40";
			S.RQ.R_Put_Doc(S.Id, P);
			DocumentV[] D = S.RQ.R_GetDocsN(S.Id, S.UI.A[0].Acc, 0, 3);
			PayOps.sign(S.RQ, S.V, S.Id, D, S.UI.A[0].NSign);
			assertNotNull(PayOps.send(S.RQ, S.Id, D, code -> 0));
			DrawBillM DB = new DrawBillM(S.RQ.R_GetVcn(S.Id, S.UI.A[0].Acc, new Date()), "12");
			DB.stFontPrn = "Monospaced";
			PageFormat pf = new PageFormat();
			Paper p = pf.getPaper();
			// mm turns millimetres into points (72 per inch, 25.4 mm per inch), and k turns points
			// into 300 dpi pixels, about 4.17 per point.
			double mm = 72 / 25.4, k = 300 / 72.0;
			// The area is 200 mm wide, about 566.9 pt.
			p.setImageableArea(8 * mm, 15 * mm, 200 * mm, 260 * mm);
			pf.setPaper(p);
			DB.fit(pf.getImageableWidth());
			// These static fields make the whole text print on the one page drawn below.
			DrawBillM.fstIdx = 0;
			DrawBillM.lstIdx = DrawBillM.LineInP = DrawBillM.MyStr.length;
			// A new grey image is all 0 (black) and the drawing colour is white, so any non-zero
			// pixel was printed.
			BufferedImage im = new BufferedImage((int) (pf.getWidth() * k), (int) (pf.getHeight() * k), BufferedImage.TYPE_BYTE_GRAY);
			Graphics2D g = im.createGraphics();
			g.setColor(Color.WHITE);
			g.scale(k, k);
			DB.print(g, pf, 0);
			int right = 0;
			// Each row is scanned only from the furthest mark found so far, so right ends as the
			// rightmost lit column of the whole page.
			for (int y = 0; y < im.getHeight(); y++)
				for (int x = right; x < im.getWidth(); x++)
					if (im.getRaster().getSample(x, y, 0) != 0) right = x + 1;
			// The result is converted back to points, and half a point is allowed for the width of
			// the rule's line.
			assertTrue(right / k <= pf.getImageableX() + pf.getImageableWidth() + 0.5, right / k + " pt");
		}
	}

	// A period left as the date fields' untouched mask is refused by the client's check, and a
	// reversed one by the bank (readRegStat answers an error).
	@Test
	void emptyOrReversedPeriodIsRefused(@TempDir Path tmp) throws Exception {
		// The date fields' untouched mask gives no period at all.
		assertNull(UTT.GetPeriodDates("00/00/0000 - 00/00/0000", true, UTT.periodDates));
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			// The earlier date is one day before, 86400000 ms.
			Date today = new Date(), before = new Date(today.getTime() - 86400000L);
			assertNotNull(S.RQ.readRegStat(new String(S.Id), S.UI.A[0].Acc, before, today, true));
			// A period whose start comes after its end makes the bank answer with Verr.
			assertThrows(Verr.class, () -> S.RQ.readRegStat(new String(S.Id), S.UI.A[0].Acc, today, before, true));
		}
	}
}
