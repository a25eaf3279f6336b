package com.dorrono.service.vega.request;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.service.vega.AccInfo;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Vega.NewUser;

class ClientKeysTest
{
	// Create client keys: 92 with the client record marked "1" and the firm's OKPO, one empty
	// account (btSendReqClick, rbUKeys); the key joins the registered firm, no new firm is made.
	@Test
	void keysJoinTheFirmNamedByOkpo(@TempDir Path tmp) throws Exception
	{
		try (RegSession S = new RegSession(tmp)) {
			// The firm is registered first, with one key that becomes IP000001.
			S.RQ.R_FarReg2(S.UID, RegSession.firm("TOV Test", "12345678", 1),
					new AccInfo[] { RegSession.account("TOV Test", "12345678", "UA813806450000026000000000010", 1) },
					new NewUser[] { S.key(S.keys, 0, "Director Petrenko P.P.", "secret12", 1) });

			NewUser U = S.key(S.keys, 1, "Accountant Ivanenko I.I.", "secret34", 2);
			AccInfo F = RegSession.firm("TOV Test", "12345678", 0);
			// Reserved "1" marks the client record as joining the firm named by its OKPO.
			F.Reserved = "1";
			AccInfo[] A = { new AccInfo() };
			A[0].Acc.Acc = F.Acc.Acc;
			A[0].Acc.Val = F.Acc.Val;
			// 0 means the bank accepted the request.
			assertEquals(0, S.RQ.R_FarReg2(S.UID, F, A, new NewUser[] { U }));

			String IdC = S.bank.firmOf("IP000001");
			assertEquals(IdC, S.bank.firmOf("IP000002"));
			assertEquals(2, S.bank.users(IdC).size());
			assertEquals(1, S.bank.accounts(IdC).size());
			assertArrayEquals(U.CS, S.bank.user("IP000002").CS);
			// Only one firm folder exists, so no second firm was made.
			assertEquals(1, new File(S.bank.dir, "firm").list().length);
		}
	}
}
