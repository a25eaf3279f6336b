package com.dorrono.service.vega.request;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.service.vega.AccInfo;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Vega.NewUser;

class FarRegTest
{
	// Banks of mode 0 register by 40: R_FarReg (client, accounts, keys), then R_FarReg1 adds keys
	// to the client by its 4-character Id (tfUIdc).
	@Test
	void request40RegistersFirmThenAddsKeysById(@TempDir Path tmp) throws Exception
	{
		try (RegSession S = new RegSession(tmp)) {
			S.RQ.R_FarReg(S.UID, RegSession.firm("TOV Test", "12345678", 1),
					new AccInfo[] { RegSession.account("TOV Test", "12345678", "UA813806450000026000000000010", 1) },
					new NewUser[] { S.key(S.keys, 0, "Director Petrenko P.P.", "secret12", 1) });
			String IdC = S.bank.firmOf("IP000001");
			// The bank keeps the 14-digit account taken from the IBAN, not the IBAN itself.
			assertEquals("26000000000010", S.bank.accounts(IdC).get(0).Acc.Acc);

			// The Id is the firm id the bank assigned at the first step.
			S.RQ.R_FarReg1(S.UID, IdC.getBytes(), new NewUser[] { S.key(S.keys, 1, "Accountant I.I.", "secret34", 2) });
			assertEquals(IdC, S.bank.firmOf("IP000002"));
		}
	}
}
