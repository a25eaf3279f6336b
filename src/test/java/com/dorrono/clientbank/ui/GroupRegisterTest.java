package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import Vega.AccExt;
import Vega.DocumentV;
import Vega.Saldo;
import Vega.StubSession;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupRegisterTest {

	// "Група рахунків(по рахунку)" of two accounts, built as client_r.FormRegister builds it, when
	// only the first account has sent payments: its documents are numbered from 1 and followed by
	// its own totals, not by those of the second account, whose balance entry prints no block.
	@Test
	@SuppressWarnings("unchecked")
	void totalsFollowTheAccountPrinted(@TempDir Path tmp) throws Exception {
		// Two accounts are opened, and only the first one sends a payment.
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000", "26001000000012", "50000")) {
			ImportPay IP = new ImportPay(S.RQ, S.V, S.Id, S.UI, tmp.toString());
			assertEquals(1, IP.Send(IP.Sign(IP.Put(new DocumentV[] {S.payment("7", 10000)}))).length, IP.err.toString());
			Date[] dt = {new Date(), new Date()};
			Saldo[] SD = S.RQ.R_GetSaldo(S.Id, dt[0], dt[1], new AccExt[] {S.UI.A[0].Acc, S.UI.A[1].Acc});
			Saldo.Sort(SD, 7);
			// GroupTotals is private to client_r, so it is called through reflection.
			Method G = client_r.class.getDeclaredMethod("GroupTotals", Saldo[].class, boolean.class);
			G.setAccessible(true);
			RegisterPanK R = new RegisterPanK(null, 0, 0, true);
			// Entry 7 of the register list selects the account-group register.
			R.vreestr.setSelectedIndex(7);
			R.formVipForSelAcc(S.Id, S.RQ.R_GetDocsAll(S.Id, dt[0], dt[1], 0, 0), SD, dt, (ArrayList<Saldo>) G.invoke(null, SD, false));
			String t = R.vipPane.getText();
			// The first document of the block is numbered 1, followed by its own number 7.
			assertTrue(t.contains("\n 1      7 "), t);
			assertTrue(t.contains("по рахунку 26001000000001_980 ОБОРОТИ : 100.00"), t);
			// The second account has no documents, so it must not appear anywhere in the text.
			assertFalse(t.contains("26001000000012"), t);
		}
	}
}
