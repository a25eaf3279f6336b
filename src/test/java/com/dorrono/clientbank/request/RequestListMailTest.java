package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import Vega.DocumentV;
import Vega.MailFile;
import Vega.MailInfo;
import Vega.StubSession;

import com.dorrono.clientbank.ui.MailLetters;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets its own temporary folder for the bank, so every mail list starts empty and the
 * length checks can expect exact counts.
 */
class RequestListMailTest {

	// the lists as client_r asks for them: Box 1 the client's letters, Box 2 the bank's (Requests)
	private static MailInfo[] list(StubSession S, int Box) throws Exception {
		// The period ends at the moment of the call and starts a fixed span before it, so a letter
		// put earlier in the same test always falls inside it.
		Date De = new Date(), Db = new Date(De.getTime() - 1471228928L);
		return S.RQ.R_MailListXCli(S.Id, Db, De, Box);
	}

	private static File box(StubSession S, String name) {
		// Box folders are kept per firm, looked up from the trimmed Id: mail/<firm>/<name>.
		return new File(S.bank.dir, "mail/" + S.bank.firmOf(new String(S.Id).trim()) + "/" + name);
	}

	// A letter written with an attached file goes to the bank (R_PutMail), is kept there and comes
	// back in the list of the client's letters (R_MailListXCli), whole when fetched (R_GetMail).
	@Test
	void sentLetterWithAttachmentIsListed(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			Path f = tmp.resolve("zvit.txt");
			Files.write(f, "звіт за березень".getBytes(StandardCharsets.UTF_8));
			S.RQ.R_PutMail(S.Id, MailLetters.Make("Звіт", "Надсилаємо звіт.", Collections.singletonList(f.toString()), 0), null, null);

			MailInfo[] L = list(S, 1);
			assertEquals(1, L.length);
			assertEquals("Звіт", L[0].Rem);
			assertTrue(L[0].ExAtt);
			// The attached file is stored under the letter's number, and the first letter of an
			// empty box gets number 1.
			assertTrue(new File(box(S, "sent"), "1/zvit.txt").exists());
			MailFile F = S.RQ.R_GetMail(S.Id, L[0], true);
			assertEquals("Надсилаємо звіт.", F.Mess);
			assertEquals("zvit.txt", F.A[0].Name);
			assertArrayEquals(Files.readAllBytes(f), F.A[0].Data);
		}
	}

	// A letter the bank holds for the client (mail/IDC/in/N.txt, its file in N/) is listed as new
	// (R_MailListXCli), read (R_GetMail) with its file saved to a folder, then listed as read.
	@Test
	void bankLetterIsReadAndItsAttachmentSaved(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			File in = box(S, "in");
			new File(in, "7").mkdirs();
			// The first line of the file is the letter's subject (Rem) and the rest is its text,
			// as the checks below expect.
			Files.write(new File(in, "7.txt").toPath(), "Тарифи\nНові тарифи з 1 числа.\nДив. файл.".getBytes(StandardCharsets.UTF_8));
			Files.write(new File(in, "7/tarif.pdf").toPath(), new byte[] { 1, 2, 3, 4 });

			MailInfo[] L = list(S, 2);
			assertEquals(1, L.length);
			assertEquals("Тарифи", L[0].Rem);
			assertTrue(L[0].NotRead);
			MailFile F = S.RQ.R_GetMail(S.Id, L[0], false);
			assertEquals("Нові тарифи з 1 числа.\nДив. файл.", F.Mess);
			File saved = MailLetters.SaveAtt(F, tmp.resolve("SaveAtt").toString()).get(0);
			assertEquals("tarif.pdf", saved.getName());
			assertArrayEquals(new byte[] { 1, 2, 3, 4 }, Files.readAllBytes(saved.toPath()));
			// Fetching the letter with R_GetMail marks it read, so a new list shows NotRead false.
			assertFalse(list(S, 2)[0].NotRead);
		}
	}

	// A deleted letter (R_DelMail) leaves the bank's list.
	@Test
	void deletedLetterLeavesTheList(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			S.RQ.R_PutMail(S.Id, MailLetters.Make("Перший", "1", null, 0), null, null);
			S.RQ.R_PutMail(S.Id, MailLetters.Make("Другий", "2", null, 0), null, null);
			// The first entry of the list is the first letter put ("Перший"), so only "Другий"
			// must remain.
			S.RQ.R_DelMail(S.Id, list(S, 1)[0]);
			MailInfo[] L = list(S, 1);
			assertEquals(1, L.length);
			assertEquals("Другий", L[0].Rem);
		}
	}

	// The recall request of a document goes to the bank as a letter with the request's file.
	@Test
	void recallLetterCarriesTheRequest(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			DocumentV D = new DocumentV();
			D.Ndoc = "123";
			D.Sum = "10050";
			D.Cor.Name = "TOV Partner";
			Path html = tmp.resolve("^A_0001_26001000000001.html");
			Files.write(html, "<HTML></HTML>".getBytes(StandardCharsets.ISO_8859_1));
			S.RQ.R_PutMail(S.Id, MailLetters.Recall(D, html.toString()), null, null);

			MailInfo[] L = list(S, 1);
			// The subject of a recall letter ends with the document's number.
			assertTrue(L[0].Rem.endsWith("№ 123"));
			MailFile F = S.RQ.R_GetMail(S.Id, L[0], true);
			// The letter carries exactly one file, under the request file's own name.
			assertEquals(Arrays.asList(html.getFileName().toString()), Arrays.asList(MailLetters.Names(F)));
			assertArrayEquals(Files.readAllBytes(html), F.A[0].Data);
		}
	}
}
