package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Vega.StubSession;
import Vega.UserInfo;

class RegistrPreviousConnectionTest
{
	// The profile of a login (R_Registr) gives as LastReg ("previous connection") the time of the
	// login before it, not of this one.
	@Test
	void lastRegIsThePreviousLogin(@TempDir Path tmp) throws Exception
	{
		try (StubSession S = new StubSession(tmp, "26001000000001", "0")) {
			String key = "user." + new String(S.Id).trim() + ".last";
			int first = Integer.parseInt(S.bank.get(key));
			// Over 2 s, so the time stored for this login differs from the first one.
			Thread.sleep(2100);
			UserInfo UI = S.RQ.R_Registr(S.Id, 0, S.keys);
			assertEquals(first, UI.LastReg.T);
			assertNotEquals(first, Integer.parseInt(S.bank.get(key)));
		}
	}
}
