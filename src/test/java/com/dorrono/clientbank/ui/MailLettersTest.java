package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MailLettersTest {

	@Test
	void letterWithoutSubjectIsRefused() {
		assertNotNull(MailLetters.Refusal("  ", "Текст", 0, 2048));
	}

	@Test
	void letterWithoutBodyIsRefused() {
		assertNotNull(MailLetters.Refusal("Тема", " \n ", 0, 2048));
	}

	// The limit is in KB, compared after whole-KB division as the panel's label does.
	@Test
	void filesOverTheBanksLimitAreRefused() {
		assertNull(MailLetters.Refusal("Тема", "Текст", 2048L * 1024 + 1023, 2048));
		assertNotNull(MailLetters.Refusal("Тема", "Текст", 2049L * 1024, 2048));
	}
}
