package Vega;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.bank.Bank;

class KeyChangeTest {

	// ChangePsw with an old password that does not open the key is refused (215) and changes
	// nothing; with the right one the key then opens with the new password only.
	@Test
	void passwordChangeNeedsTheOldPassword(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			Verr E = assertThrows(Verr.class, () -> S.V.ChangePsw("wrong123", "newpass1"));
			// Only the low 12 bits carry the error kind compared here.
			assertEquals(Verr.V_PSW, E.V_Err & 0xFFF);
			// The old password still opens the key, so the refused change left it as it was.
			S.V.LoadSecKey(S.U.Psw, new byte[8]);

			S.V.ChangePsw(S.U.Psw, "newpass1");
			// After the change the old password is refused.
			E = assertThrows(Verr.class, () -> S.V.LoadSecKey(S.U.Psw, new byte[8]));
			assertEquals(Verr.V_PSW, E.V_Err & 0xFFF);
			S.V.LoadSecKey("newpass1", new byte[8]);
		}
	}

	// ChangeSK sends the request for a new key (R_ReqKey); the bank certifies it for the term asked,
	// and the next load of the key file takes the new key, with which the session (R_Registr) works.
	@Test
	void newKeyIsCertifiedAndUsedAtTheNextLogin(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			String id = new String(S.Id).trim();
			byte[] X = new byte[32];
			// 32 random bytes for the new key.
			new SecureRandom().nextBytes(X);
			Calendar c = new GregorianCalendar();
			Date db = c.getTime();
			c.add(Calendar.DATE, 100);
			// The term runs from today for 100 days.
			S.V.ChangeSK(S.U.Psw, X, 0, db, c.getTime(), true, UserInfo.Version);
			Crt C = S.bank.userCrt(id, "work", -1);
			// The certificate now holds key number 2.
			assertEquals(2, C.getKN());
			VtDt de = Bank.today();
			de.Add(100);
			// Only the day numbers (D) are compared.
			assertEquals(de.D, C.getDe().D);

			S.V.LoadSecKey(S.U.Psw, new byte[8]);
			// The newly loaded key is the certified one, with its 100 days left.
			assertEquals(100, S.V.VegaDaysLeft());
			assertEquals(1, S.RQ.R_Registr(S.Id, 0, S.keys).NumAccs);
		}
	}
}
