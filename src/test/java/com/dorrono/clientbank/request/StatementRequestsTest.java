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
import com.dorrono.clientbank.utilx_ru.UTT;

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
			assertTrue(t.matches("(?s).*Вхідний залишок:\\s+1500\\.00.*Вихідний залишок:\\s+1374\\.50.*"), t);
			VcnInfo[] K = S.RQ.R_GetVcnK(S.Id, acc, today, today);
			String made = " Сформована: .*"; // the time it is made may differ by a second
			assertEquals(t.replaceAll(made, ""), UTT.DecompressByteArrayToStr(K[0].Vcn, false).trim().replaceAll(made, ""));

			Saldo[] SL = S.RQ.R_GetSaldo(S.Id, today, today, new AccExt[] {acc});
			assertEquals("150000", SL[0].Summa0.trim());
			assertEquals("137450", SL[SL.length - 1].Summa.trim());
			assertEquals("12550", SL[0].ObD.trim());

			DocumentV[] R = S.RQ.R_GetDocsAll(S.Id, today, today, 0, 0);
			assertEquals(2, R.length);
			assertEquals(12550, Long.parseLong(R[0].Sum.trim()) + Long.parseLong(R[1].Sum.trim()));
			assertEquals(0, R[0].DK);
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
			BankServer.main(new String[] {"credit", S.bank.dir.getPath(), acc.Acc, "150000"});
			S.RQ.R_Put_Doc(S.Id, S.payment("101", 10000));
			DocumentV[] D = S.RQ.R_GetDocsN(S.Id, acc, 0, 3);
			PayOps.sign(S.RQ, S.V, S.Id, D, S.UI.A[0].NSign);
			assertNotNull(PayOps.send(S.RQ, S.Id, D, code -> 0));

			String t = S.RQ.R_GetVcn(S.Id, acc, new Date());
			assertTrue(t.matches("(?s).*Вхідний залишок:\\s+500\\.00.*\\|\\s+1500\\.00 \\| Надходження.*Вихідний залишок:\\s+1900\\.00.*"), t);
			AccInfo A = S.RQ.R_ViewAcc(S.Id, acc);
			assertEquals("50000", A.Summa0.trim());
			assertEquals("190000", A.Summa.trim());
			assertEquals("190000", A.SummaC.trim());
		}
	}

	// A period left as the date fields' untouched mask is refused by the client's check, and a
	// reversed one by the bank (readRegStat answers an error).
	@Test
	void emptyOrReversedPeriodIsRefused(@TempDir Path tmp) throws Exception {
		assertNull(UTT.GetPeriodDates("00/00/0000 - 00/00/0000", true, UTT.periodDates));
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			Date today = new Date(), before = new Date(today.getTime() - 86400000L);
			assertNotNull(S.RQ.readRegStat(new String(S.Id), S.UI.A[0].Acc, before, today, true));
			assertThrows(Verr.class, () -> S.RQ.readRegStat(new String(S.Id), S.UI.A[0].Acc, today, before, true));
		}
	}
}
