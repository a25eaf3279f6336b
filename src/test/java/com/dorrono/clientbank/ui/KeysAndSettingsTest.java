package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import Vega.StubSession;
import Vega.TConv;
import Vega.UserInfo;

import java.nio.file.Path;
import java.security.SecureRandom;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeysAndSettingsTest {

	// A new password shorter than 6 characters or not confirmed the same is refused.
	@Test
	void newPasswordMustBeLongAndConfirmed() {
		// Five characters is one short of the six-character minimum, so this is refused even
		// though both entries match.
		assertNotNull(KeysAndSettings.checkNewPassword("abc12", "abc12"));
		// Long enough, but the confirmation differs in its last digit.
		assertNotNull(KeysAndSettings.checkNewPassword("abcdef12", "abcdef13"));
		// Null means accepted. Any non-null result is a refusal.
		assertNull(KeysAndSettings.checkNewPassword("abcdef12", "abcdef12"));
	}

	// Before version 566 (the stand-in's 523) the user's data come with the bank's answer to the key
	// change (Vega_2.certificateInfo): the menu's text through MapperFactory's client holds the key
	// owner, the passport the registration sent for it, and the firm.
	@Test
	void userDataComeWithTheKeyChange(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "0")) {
			byte[] owner = new byte[216];
			TConv.Str2BL(owner, 28, S.U.UsrName, 40);
			// The passport goes in as eight characters with no space. The text is expected to show
			// it as "СЕ 112233".
			TConv.Str2BL(owner, 68, "СЕ112233", 8);
			S.bank.addOwnerLines(S.bank.firmOf(new String(S.Id).trim()), owner);
			byte[] X = new byte[32];
			new SecureRandom().nextBytes(X);
			S.V.ChangeSK(S.U.Psw, X, 0, null, null, true, UserInfo.Version);
			String t = KeysAndSettings.userInfoText(S.V.certificateInfo);
			assertTrue(t.contains("Petrenko P.P.") && t.contains("СЕ 112233") && t.contains("TOV Test, ЄДРПОУ 14360570"), t);
		}
	}
}
