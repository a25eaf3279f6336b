package com.dorrono.service.vega.request;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.clibreg.ui.ClientCode;
import com.dorrono.service.vega.AccInfo;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Vega.NewUser;
import Vega.StubSession;
import Vega.UserInfo;
import Vega.Vega_2;
import com.dorrono.clientbank.request.RequestList;

class RegisterClientPlaceTest
{
	// Create a client place: currencies (33), keys in the chosen folder, registration (92, with the
	// bank certificate 1); the bank then holds the client with the accounts sent.
	@Test
	void registeredFirmIsHeldWithItsAccountsAndKeys(@TempDir Path tmp) throws Exception
	{
		try (RegSession S = new RegSession(tmp)) {
			assertEquals(3, S.RQ.R_ValName(S.Id).length);
			NewUser U = S.key(S.keys, 0, "Director Petrenko P.P.", "secret12", 1);
			assertTrue(new File(S.keys + U.sUID + ".key").exists());
			AccInfo F = RegSession.firm("TOV Test", "12345678", 2);
			AccInfo[] A = { RegSession.account("TOV Test", "12345678", "UA813806450000026000000000010", 1),
					RegSession.account("TOV Test", "12345678", "UA753806450000026000000000021", 2) };
			assertEquals(0, S.RQ.R_FarReg2(S.UID, F, A, new NewUser[] { U }));

			String IdC = S.bank.firmOf("IP000001");
			assertEquals("TOV Test", S.bank.firm(IdC).CliName.trim());
			List<Vega.AccInfo> acc = S.bank.accounts(IdC);
			assertEquals(2, acc.size());
			assertEquals("26000000000010", acc.get(0).Acc.Acc);
			assertEquals("26000000000021", acc.get(1).Acc.Acc);
			assertArrayEquals(U.CS, S.bank.user("IP000001").CS);

			// the client bank logs in with that key and sees the accounts
			Vega_2 V = StubSession.connect(S.port, S.keys + U.sUID + ".key");
			byte[] Id = V.FirstRegN(S.keys, "secret12");
			assertEquals(0, V.LoadSecKey("secret12", new byte[8]));
			UserInfo UI = new RequestList(V).R_Registr(Id, 0, S.keys);
			assertEquals(2, UI.NumAccs);
			assertEquals("26000000000021", UI.A[1].Acc.Acc);

			// a second client place: its key logs in to its own firm
			String keys2 = S.keys + "2" + File.separator;
			new File(keys2).mkdirs();
			NewUser U2 = S.key(keys2, 5, "Director Kovalenko K.K.", "secret34", 1);
			assertEquals(0, S.RQ.R_FarReg2(S.UID + 10, RegSession.firm("TOV Kvitka", "34567800", 1),
					new AccInfo[] { RegSession.account("TOV Kvitka", "34567800", "UA693806450000026000000000032", 1) },
					new NewUser[] { U2 }));
			Vega_2 V2 = StubSession.connect(S.port, keys2 + U2.sUID + ".key");
			byte[] Id2 = V2.FirstRegN(keys2, "secret34");
			assertEquals(0, V2.LoadSecKey("secret34", new byte[8]));
			assertEquals("TOV Kvitka", new RequestList(V2).R_Registr(Id2, 0, keys2).UsrName.trim());
		}
	}

	// The firm code field reloads an old passport code kept with its series short or empty: the
	// series takes only the letters and the number the digits (before, "*" alone threw and a
	// one-letter series took the number's first digit).
	@Test
	void oldPassportCodeWithShortSeriesIsReloaded() throws Exception
	{
		ClientCode C = new ClientCode();
		C.setText("*");
		assertEquals("*", C.getText());
		C.setText("*А123456");
		assertEquals("А", text(C, "serialPassportOldField"));
		assertEquals("123456", text(C, "numberPassportOldField"));
	}

	private static String text(ClientCode C, String field) throws Exception
	{
		java.lang.reflect.Field F = ClientCode.class.getDeclaredField(field);
		F.setAccessible(true);
		return ((javax.swing.JTextField) F.get(C)).getText();
	}
}
