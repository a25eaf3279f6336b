package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class KeysAndSettingsTest {

	// A new password shorter than 6 characters or not confirmed the same is refused.
	@Test
	void newPasswordMustBeLongAndConfirmed() {
		assertNotNull(KeysAndSettings.checkNewPassword("abc12", "abc12"));
		assertNotNull(KeysAndSettings.checkNewPassword("abcdef12", "abcdef13"));
		assertNull(KeysAndSettings.checkNewPassword("abcdef12", "abcdef12"));
	}
}
