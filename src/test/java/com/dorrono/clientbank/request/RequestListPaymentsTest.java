package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import Vega.AccExt;
import Vega.DocumentV;
import Vega.StubSession;

import com.dorrono.clientbank.ui.PayOps;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The payments panel's requests as client_r makes them (PayOps), against the stand-in bank. */
class RequestListPaymentsTest {

	// A payment put by the editor (R_Put_Doc) is kept by the bank and listed among the unposted
	// ones (Requests 4: R_GetDocsN 0..3) with status 3, its content as written.
	@Test
	void putPaymentIsListedAsUnposted(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			assertNotNull(S.RQ.R_Put_Doc(S.Id, S.payment("15", 4200)));
			// The status range 0..3 lists the unposted payments, and a payment just put has status
			// 3.
			DocumentV[] L = S.RQ.R_GetDocsN(S.Id, S.UI.A[0].Acc, 0, 3);
			assertEquals(1, L.length);
			assertEquals(3, L[0].Status());
			assertEquals("15", L[0].Ndoc.trim());
			assertEquals("4200", L[0].Sum.trim());
			assertEquals("ТОВ Постачальник", L[0].Cor.Name.trim());
		}
	}

	// Signed (Vsign, stored with operation 1) and sent (operation 3), a payment is executed at
	// once: it leaves the unposted list, is posted today and the account's balance is debited.
	@Test
	void signedAndSentPaymentIsPostedAndDebited(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			AccExt acc = S.UI.A[0].Acc;
			S.RQ.R_Put_Doc(S.Id, S.payment("16", 2550));
			DocumentV[] D = S.RQ.R_GetDocsN(S.Id, acc, 0, 3);
			PayOps.sign(S.RQ, S.V, S.Id, D, S.UI.A[0].NSign);
			// Reserv stays 0 when signing goes through; if it does not, Rem is printed with the
			// failure.
			assertEquals(0, D[0].Reserv, D[0].Rem);
			assertNotNull(D[0].IsSigned(1));
			// The callback answers 0 to every code that send passes to it.
			assertNotNull(PayOps.send(S.RQ, S.Id, D, code -> 0));
			// Status 5 means the payment was executed.
			assertEquals(5, D[0].Status());
			// R_GetDocsN answers null rather than an empty array when nothing is in the range.
			assertNull(S.RQ.R_GetDocsN(S.Id, acc, 0, 3));
			Date today = new Date();
			DocumentV[] P = S.RQ.R_GetDocsP(S.Id, acc, today, today);
			assertEquals(1, P.length);
			assertEquals("16", P[0].Ndoc.trim());
			// The debit is 150000 - 2550 = 147450 kopecks.
			assertEquals("147450", S.RQ.R_ViewAcc(S.Id, acc).Summa.trim());
		}
	}

	// On an account that needs two signatures, the payment signed by the key with right 1 waits at
	// the bank; signed by the key with right 2 (its Id's 8th character), made after a key with no
	// right, it is executed.
	@Test
	void twoSignaturePaymentIsExecutedAfterTheSecondSignature(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			String IdC = S.bank.firmOf(new String(S.Id, 0, 8));
			java.util.List<Vega.AccInfo> A = S.bank.accounts(IdC);
			// With NSign set to 2 the first account needs two signatures, and it counts only once
			// it is saved back to the bank.
			A.get(0).NSign = 2;
			S.bank.saveAccounts(IdC, A);
			S.RQ.R_Put_Doc(S.Id, S.payment("21", 1000));
			DocumentV[] D = S.RQ.R_GetDocsN(S.Id, S.UI.A[0].Acc, 0, 3);
			PayOps.sign(S.RQ, S.V, S.Id, D, 2);
			PayOps.send(S.RQ, S.Id, D, code -> 0);
			// One signature of two is not enough: send is refused and Reserv is non-zero.
			assertNotEquals(0, D[0].Reserv);

			// This key has no right and is never used. It is registered only so that the next key
			// is made after it.
			new StubSession(S, "Operator O.O.", 0);
			StubSession S2 = new StubSession(S, "Ivanenko I.I.", 2);
			AccExt acc = S2.UI.A[0].Acc;
			// The balance is untouched while the payment waits for its second signature.
			assertEquals("150000", S2.RQ.R_ViewAcc(S2.Id, acc).Summa.trim());
			D = S2.RQ.R_GetDocsN(S2.Id, acc, 0, 3);
			assertNotNull(D[0].IsSigned(1));
			PayOps.sign(S2.RQ, S2.V, S2.Id, D, S2.UI.A[0].NSign);
			PayOps.send(S2.RQ, S2.Id, D, code -> 0);
			assertEquals(5, D[0].Status(), D[0].Rem);
			// After the second signature the payment is executed: 150000 - 1000 = 149000.
			assertEquals("149000", S2.RQ.R_ViewAcc(S2.Id, acc).Summa.trim());
		}
	}

	// Sent without the signature its account needs, a payment stays unposted with the bank's
	// reason and the balance is not touched.
	@Test
	void unsignedPaymentIsNotExecuted(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			AccExt acc = S.UI.A[0].Acc;
			S.RQ.R_Put_Doc(S.Id, S.payment("17", 100));
			DocumentV[] D = S.RQ.R_GetDocsN(S.Id, acc, 0, 3);
			// The payment is sent without PayOps.sign, so it has none of the signatures it needs.
			PayOps.send(S.RQ, S.Id, D, code -> 0);
			assertNotEquals(0, D[0].Reserv);
			DocumentV[] L = S.RQ.R_GetDocsN(S.Id, acc, 0, 3);
			assertEquals(3, L[0].Status());
			assertFalse(L[0].Rem.trim().isEmpty());
			assertEquals("150000", S.RQ.R_ViewAcc(S.Id, acc).Summa.trim());
		}
	}

	// A deleted payment (operation 2) leaves the unposted list for the deleted one (Requests 3:
	// R_GetDocsN 4..4).
	@Test
	void deletedPaymentMovesToDeletedList(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			AccExt acc = S.UI.A[0].Acc;
			S.RQ.R_Put_Doc(S.Id, S.payment("18", 700));
			// Every payment in the unposted list is deleted, and the range 4..4 then lists them as
			// deleted.
			PayOps.delete(S.RQ, S.Id, S.RQ.R_GetDocsN(S.Id, acc, 0, 3));
			assertNull(S.RQ.R_GetDocsN(S.Id, acc, 0, 3));
			DocumentV[] L = S.RQ.R_GetDocsN(S.Id, acc, 4, 4);
			assertEquals(1, L.length);
			assertEquals("18", L[0].Ndoc.trim());
		}
	}

	// The printed form of a listed payment saved as PDF (WriteToPDF with the font of System/ in
	// the working directory) is a PDF file; one that cannot be written (its folder does not exist)
	// is reported as not saved.
	@Test
	void printedFormSavedAsPdf(@TempDir Path tmp) throws Exception {
		Path font = Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf");
		// The test is skipped where this font file does not exist.
		org.junit.jupiter.api.Assumptions.assumeTrue(Files.exists(font), "a monospaced TTF font");
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			S.RQ.R_Put_Doc(S.Id, S.payment("19", 123456));
			DocumentV[] D = S.RQ.R_GetDocsN(S.Id, S.UI.A[0].Acc, 0, 3);
			Path wd = Files.createDirectories(tmp.resolve("wd"));
			Files.createDirectories(wd.resolve("System"));
			// savePdf takes its font from System/cour.ttf under the working directory it is given.
			Files.copy(font, wd.resolve("System/cour.ttf"));
			String pdf = wd.resolve("pay.pdf").toString();
			assertTrue(PayOps.savePdf(null, D, pdf, wd.toString(), new WriteLogFile(wd + File.separator + "client.llg")));
			byte[] B = Files.readAllBytes(Paths.get(pdf));
			// A PDF file always begins with the bytes "%PDF".
			assertEquals("%PDF", new String(B, 0, 4, "ISO-8859-1"));
			// The folder "missing" is never created, so the write fails and savePdf returns false.
			String lost = wd.resolve("missing").resolve("pay.pdf").toString();
			assertFalse(PayOps.savePdf(null, D, lost, wd.toString(), new WriteLogFile(wd + File.separator + "client.llg")));
		}
	}
}
