/*
 * Tests that MailService keeps drafts on disk in its working directory. One instance writes a
 * draft, and a second instance on the same directory reads it back. The second instance then
 * merges the draft into a letter list.
 */
package com.dorrono.clientbank.domain.mail;

import static org.junit.jupiter.api.Assertions.*;

import Vega.MailInfo;

import com.dorrono.clientbank.ui.MailLetters;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MailServiceTest {

	// A draft is written to Mails.xml and read back by a service started afresh (a restart), listed
	// after the bank's letters.
	@Test
	void draftIsWrittenToMailsXmlAndReadBack(@TempDir Path tmp) {
		MailService S = new MailService();
		S.initWorkingDirectory(tmp.toString());
		S.createDraft(MailLetters.Draft("Договір", "Текст листа", Arrays.asList("/tmp/a.pdf"), new Date(), 0));
		assertTrue(tmp.resolve("Mails.xml").toFile().exists());

		MailService R = new MailService();
		R.initWorkingDirectory(tmp.toString());
		LetterDto D = R.readLastDraft();
		assertEquals("Договір", D.getTitle());
		assertEquals("Текст листа", D.getBody());
		assertEquals(Arrays.asList("/tmp/a.pdf"), D.getAttachments());
		// One bank letter goes in and two come out; the draft is at index 1 and carries its title
		// in Rem.
		MailInfo[] L = R.synchDrafts(new MailInfo[] { new MailInfo() });
		assertEquals(2, L.length);
		assertEquals("Договір", L[1].Rem);
	}
}
