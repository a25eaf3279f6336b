package Vega;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BankStubLoginTest {

	// A key made by Vega_2.CreateKey and registered at the bank (stand-in server, in-process) gets
	// its certificates (R_FirstRegN), loads, and the profile (R_Registr) lists the client's accounts.
	@Test
	void registeredClientLogsInAndSeesItsAccounts(@TempDir Path tmp) throws Exception {
		// Account pairs are the number and then the balance in kopecks, so "150000" is 1500.00.
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			assertEquals("TOV Test", S.UI.UsrName);
			assertEquals(1, S.UI.NumAccs);
			assertEquals("26001000000001", S.UI.A[0].Acc.Acc);
			assertEquals("150000", S.UI.A[0].Summa);
			// The IBAN the profile carries must pass the mod 97 check.
			assertTrue(IBANtools.CheckIBAN(S.UI.A[0].Iban));
		}
	}
}
