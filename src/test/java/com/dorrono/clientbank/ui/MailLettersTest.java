package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MailLettersTest {

	// A letter without subject or body is refused, and so are files over the bank's limit: the
	// limit is in KB, compared after whole-KB division as the panel's label does.
	@Test
	void letterWithoutSubjectOrBodyOrOverTheLimitIsRefused() {
		// Whitespace-only subject or body counts as empty.
		assertNotNull(MailLetters.Refusal("  ", "Текст", 0, 2048));
		assertNotNull(MailLetters.Refusal("Тема", " \n ", 0, 2048));
		// 2048 KB plus 1023 bytes still divides to 2048 whole KB, so it passes the 2048 KB limit.
		assertNull(MailLetters.Refusal("Тема", "Текст", 2048L * 1024 + 1023, 2048));
		// 2049 whole KB is over the limit.
		assertNotNull(MailLetters.Refusal("Тема", "Текст", 2049L * 1024, 2048));
	}
}
