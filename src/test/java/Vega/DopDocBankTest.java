package Vega;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.clientbank.ui.NewPayValK;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Currency documents (additional forms) as ValPanK and NewPayValK drive them, against the stand-in. */
class DopDocBankTest {

	private static DopForms forms(StubSession S, Path wd) throws Exception {
		new File(wd.toFile(), "DopForms").mkdirs();
		byte[] mfo = new byte[6];
		TConv.Str2BLsp(mfo, 0, S.UI.Mfo, 6);
		return new DopForms(S.RQ, S.Id, wd + File.separator, true, mfo, new WriteLogFile(wd.resolve("client.llg").toString()));
	}

	private static DopDoc payment(DopForm F) {
		String[][] v = { { "NDoc", "15" }, { "DDate", "01/02/2026" }, { "PayAcc", "26002000000002" }, { "Val", "840" },
				{ "Sum", "1250.00" }, { "RcvName", "Acme GmbH" }, { "RcvAcc", "DE89370400440532013000" }, { "RcvCountry", "276" },
				{ "RcvBank", "Commerzbank" }, { "Swift", "COBADEFFXXX" }, { "Purpose", "Invoice 7" } };
		DopDoc D = new DopDoc(F);
		for (String[] x : v) D.Value[F.Find(x[0])] = x[1];
		return D;
	}

	// The form comes from the bank (R_GetFile); a payment is put (R_PutDop), signed with the key and
	// stored (R_UpdDop), sent (PPacDop op 3) and executed at once (account debited), listed among
	// the posted, and printed.
	@Test
	void paymentIsSignedSentListedAndPrinted(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26002000000002", "500000")) {
			DopForm F = forms(S, tmp).FindForm(1);
			AccExt acc = S.UI.A[0].Acc;
			DopDoc D = payment(F);
			assertEquals(-1, D.Check());
			S.RQ.R_PutDop(S.Id, D, acc);
			assertEquals(1, D.Status());
			assertNotNull(D.SignDoc(S.Id, S.V, null, null));
			S.RQ.R_UpdDop(S.Id, D, acc);
			assertEquals("2", S.RQ.PPacDop(S.Id, new DopDoc[] { D }, acc, 3, 0).trim());
			assertEquals(0, D.Reserv);
			assertEquals(5, D.Status());
			assertEquals("375000", S.bank.accounts(S.bank.firmOf("IP000001")).get(0).Summa);

			assertNull(S.RQ.R_GetDopsN(S.Id, acc, F, 0, 3, 3));
			java.util.Date today = new java.util.Date();
			DopDoc[] L = S.RQ.R_GetDopsP(S.Id, acc, F, today, today, (short) 1);
			assertEquals(1, L.length);
			assertEquals(5, L[0].Status());
			assertNotNull(L[0].IsSigned(1));
			assertEquals("Acme GmbH", L[0].Value[F.Find("RcvName")]);
			String out = tmp.resolve("dop.html").toString();
			assertNull(L[0].ToFile(out, S.UI.vn, S.V));
			assertTrue(new String(Files.readAllBytes(Path.of(out)), "windows-1251").contains("Acme GmbH"));
		}
	}

	// A required field left empty fails DopDoc.Check at that field (ValPanK.saveForm then refuses
	// it); an optional one (lower-case type) may stay empty.
	@Test
	void requiredFieldLeftEmptyIsRefused(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26002000000002", "500000")) {
			DopForm F = forms(S, tmp).FindForm(1);
			DopDoc D = payment(F);
			D.Value[F.Find("AddInfo")] = "";
			assertEquals(-1, D.Check());
			D.Value[F.Find("Purpose")] = " ";
			assertEquals(F.Find("Purpose"), D.Check());
		}
	}

	// An optional date (lower-case type) left as the blank date mask "  /  /    " counts as empty;
	// a required one does not.
	@Test
	void optionalDateLeftBlankIsAccepted() {
		DopField f = new DopField();
		f.Len = 10;
		f.Type = 'd';
		assertTrue(f.Check("  /  /    "));
		f.Type = 'D';
		assertFalse(f.Check("  /  /    "));
	}

	// The bank does not take an unsigned document into posting: it comes back in its state with
	// the error in Reserv.
	@Test
	void unsignedPaymentIsNotSent(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26002000000002", "500000")) {
			DopForm F = forms(S, tmp).FindForm(1);
			AccExt acc = S.UI.A[0].Acc;
			DopDoc D = payment(F);
			S.RQ.R_PutDop(S.Id, D, acc);
			S.RQ.PPacDop(S.Id, new DopDoc[] { D }, acc, 3, 0);
			assertEquals(267, D.Reserv);
			assertEquals(1, D.Status());
		}
	}

	// "За замов." of the document dialog: closing its question window instead of answering keeps
	// the saved defaults (before, closing counted as "Так" and formcli.ini was rewritten).
	@Test
	void closedDefaultsQuestionKeepsTheSavedDefaults(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26002000000002", "500000")) {
			DopForms DF = forms(S, tmp);
			UTT.WorkingDirectory = tmp.toString();
			Path ini = tmp.resolve("formcli.ini");
			Files.writeString(ini, "[Form01]\r\n");
			NewPayValK dlg = new NewPayValK(null, "doc", 1920, 1080, DF, 0, null, 0);
			new Thread(() -> {
				for (int i = 0; i < 100; i++) {
					UTT.Sleeping(100);
					for (Window w : Window.getWindows())
						if (w.isShowing() && w instanceof JDialog && " Повідомлення ".equals(((JDialog) w).getTitle())) {
							SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
							return;
						}
				}
			}).start();
			Method M = NewPayValK.class.getDeclaredMethod("WIniFile");
			M.setAccessible(true);
			M.invoke(dlg);
			dlg.dispose();
			assertEquals("[Form01]\r\n", new String(Files.readAllBytes(ini), "windows-1251"));
		}
	}
}
