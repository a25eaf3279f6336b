package com.dorrono.service.vega.request;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.service.vega.AccInfo;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Vega.NewUser;

class PrintPreparedCertificateTest
{
	// A key prepared for a mobile device (lb33: no key made here) gets a binding code from 92;
	// by that code 204 gives the key's public key and the request's UID (prnCRT).
	@Test
	void bindingCodeGivesTheKeyAndRequestNumber(@TempDir Path tmp) throws Exception
	{
		try (RegSession S = new RegSession(tmp)) {
			// With no key folder no key file is made. UID is 0, and the slot number goes in sUID.
			NewUser U = S.key(null, 0, "Director Petrenko P.P.", "", 1);
			int kp = S.RQ.R_FarReg2(S.UID, RegSession.firm("TOV Mobile", "12345684", 1),
					new AccInfo[] { RegSession.account("TOV Mobile", "12345684", "UA753806450000026000000000021", 1) },
					new NewUser[] { U });
			// Here the result is the six-digit binding code, not 0.
			assertEquals(6, String.valueOf(kp).length());

			int[] CS = S.RQ.R_NewKey1(kp);
			// The first 16 ints are the key's public key. The request's UID is the 17th.
			assertEquals(17, CS.length);
			assertEquals(S.UID, CS[16]);
			assertArrayEquals(S.bank.user("IP000001").CS, java.util.Arrays.copyOf(CS, 16));
		}
	}
}
