package com.dorrono.service.vega.request;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.service.vega.AccInfo;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Vega.NewUser;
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
		RegSession S = new RegSession(tmp.resolve("bank").toFile());
		try {
			assertEquals(3, S.RQ.R_ValName(S.Id).length);
			String keys = tmp.resolve("keys").toString() + "/";
			new File(keys).mkdirs();
			NewUser U = S.key(keys, 0, "Director Petrenko P.P.", "secret12", 1);
			assertTrue(new File(keys + U.sUID + ".key").exists());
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
			com.dorrono.clientbank.request.SendRecv C = new com.dorrono.clientbank.request.SendRecv(6000);
			C.flHTTP = true;
			C.IPS = "127.0.0.1";
			C.portS = S.port;
			C.setClientID(RequestList.NOId.clone());
			C.TypeOfPackage = 107;
			byte[] conf = C.Transfer(RequestList.NOId.clone(), 8, true);
			C.TypeOfPackage = 105;
			Vega_2 V = new Vega_2(C, keys + U.sUID + ".key", null);
			V.Open(conf);
			byte[] Id = V.FirstRegN(keys, "secret12");
			assertEquals(0, V.LoadSecKey("secret12", new byte[8]));
			UserInfo UI = new RequestList(V).R_Registr(Id, 0, keys);
			assertEquals(2, UI.NumAccs);
			assertEquals("26000000000021", UI.A[1].Acc.Acc);
		} finally {
			S.stop();
		}
	}
}
