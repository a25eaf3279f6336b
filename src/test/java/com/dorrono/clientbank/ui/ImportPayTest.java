package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import Vega.AccExt;
import Vega.DocumentV;
import Vega.StubSession;

import com.dorrono.service.filelib.XPort;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportPayTest {

	private static ImportPay session(StubSession S, Path wd) throws Exception {
		// Each session copies the shipped XPort.ini into its working directory, which is then
		// passed with a trailing separator.
		Files.copy(Paths.get("001_com/workdir/XPort.ini"), wd.resolve("XPort.ini"));
		return new ImportPay(S.RQ, S.V, S.Id, S.UI, wd.toString() + File.separator);
	}

	// A stored payment exported to a DBF file (XPort.ExportDbf, XPort.ini as shipped) and imported
	// from it comes back as a second, new payment of the bank with the same content.
	@Test
	void exportedPaymentComesBackAsNewPayment(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			ImportPay IP = session(S, tmp);
			AccExt acc = S.UI.A[0].Acc;
			assertNotNull(S.RQ.R_Put_Doc(S.Id, S.payment("7", 12345)));
			DocumentV[] L = S.RQ.R_GetDocsN(S.Id, acc, 0, 3);
			assertEquals(1, L.length);

			String fn = tmp.resolve("plat.dbf").toString();
			new XPort(tmp.toString() + File.separator).ExportDbf(fn, L, null);
			// Put stores every record read as a new payment and returns those the bank accepted.
			DocumentV[] D = IP.Put(IP.Read(fn));
			assertEquals(1, D.length, IP.err.toString());

			DocumentV[] L2 = S.RQ.R_GetDocsN(S.Id, acc, 0, 3);
			assertEquals(2, L2.length);
			DocumentV a = L2[0], b = L2[1];
			// The two payments have different document Ids even though their content is the same.
			assertNotEquals(new String(a.IdDI), new String(b.IdDI));
			for (DocumentV d : L2) {
				assertEquals("7", d.Ndoc.trim());
				assertEquals("12345", d.Sum.trim());
				assertEquals("Оплата за товар 7", d.Np.trim());
				assertEquals("ТОВ Постачальник", d.Cor.Name.trim());
				assertEquals(L[0].Cor.Acc.trim(), d.Cor.Acc.trim());
				assertEquals("14360570", d.Cor.Okpo.trim());
			}
		}
	}

	// Imported payments signed with the loaded key and sent (the auto-import with sending and the
	// monitoring) are executed by the bank: the balance goes down by their sum.
	@Test
	void importedPaymentsAreSignedAndSent(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			ImportPay IP = session(S, tmp);
			String fn = tmp.resolve("in.dbf").toString();
			new XPort(tmp.toString() + File.separator).ExportDbf(fn, new DocumentV[] {S.payment("1", 10000), S.payment("2", 2500)}, null);
			// Each step works only on the payments the step before it accepted; refusals are
			// collected in IP.err.
			DocumentV[] D = IP.Send(IP.Sign(IP.Put(IP.Read(fn))));
			assertEquals(2, D.length, IP.err.toString());
			assertEquals(5, D[0].Status());
			// The balance is 150000 - 10000 - 2500 = 137500.
			assertEquals("137500", S.RQ.R_ViewAcc(S.Id, S.UI.A[0].Acc).Summa.trim());
		}
	}

	// Refused records, with their reasons: a correspondent code (OKPO) that does not check (code
	// 517) and a payer account that is not an IBAN; only the good record of the file is imported.
	@Test
	void refusedRecordsAreNotImported(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			ImportPay IP = session(S, tmp);
			DocumentV okpo = S.payment("2", 100), bare = S.payment("3", 200);
			// A single changed digit makes the OKPO fail its check, which is code 517.
			okpo.Cor.Okpo = "14360571";
			// An empty Iban refuses the record, since only IBAN accounts are taken.
			bare.Cli.Iban = "";
			String fn = tmp.resolve("in.dbf").toString();
			new XPort(tmp.toString() + File.separator).ExportDbf(fn, new DocumentV[] {S.payment("1", 100), okpo, bare}, null);
			DocumentV[] D = IP.Read(fn);
			String err = IP.err.toString();
			assertEquals(1, D.length, err);
			assertEquals("1", D[0].Ndoc.trim());
			assertTrue(err.contains("(код 517)") && err.contains("лише рахунки у форматі IBAN"), err);
		}
	}

	// The monitoring signs a payment up to the sum without checks, or within the limit of one
	// payment and the day limit (0: no limit).
	@Test
	void monitoringLimits() {
		// A sum of 500 passes because it does not exceed the no-check sum of 1000, even though
		// both limits are 100.
		assertTrue(ImportPay.InLimits(500, 0, 100, 100, 1000));
		// 5000 exceeds the one-payment limit of 1000.
		assertFalse(ImportPay.InLimits(5000, 0, 100000, 1000, 0));
		// 96000 already signed + 5000 exceeds the day limit of 100000.
		assertFalse(ImportPay.InLimits(5000, 96000, 100000, 0, 0));
		// 95000 + 5000 reaches the day limit of 100000 exactly and still passes.
		assertTrue(ImportPay.InLimits(5000, 95000, 100000, 0, 0));
		// With every limit at 0 nothing is limited.
		assertTrue(ImportPay.InLimits(5000, 0, 0, 0, 0));
	}
}
