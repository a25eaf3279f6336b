package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import Vega.StubSession;
import Vega.TConv;

import com.dorrono.clientbank.utilx_ru.MyFile;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServiceRequestsTest {

	// The SMS of FormMobile (R_SendSMS) reaches the bank with its phone and device.
	@Test
	void smsReachesTheBank(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "100")) {
			S.RQ.R_SendSMS("380501234567", "Android");
			// The bank writes each SMS into sms.log as "phone device".
			String log = new String(Files.readAllBytes(new File(S.bank.dir, "sms.log").toPath()), "UTF-8");
			assertTrue(log.contains("380501234567 Android"), log);
		}
	}

	// readUserInfo gives the key owner as the bank registered it.
	@Test
	void userInfoIsTheRegisteredOwner(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "100")) {
			Map<String, String> M = S.RQ.readUserInfo(new String(S.Id), S.UI.A[0].Acc);
			assertEquals("Petrenko P.P.", M.get("FIO"));
		}
	}

	// A file the bank keeps in files/ is announced in the profile by its hash and comes the same by
	// R_OpFiles (packed) and R_GetFileEx; R_SendFile leaves the client's file in files/in/ID/.
	@Test
	void filesComeFromAndGoToTheBank(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "100")) {
			byte[] logo = new byte[3000];
			// A fixed seed gives the same logo bytes on every run.
			new java.util.Random(5).nextBytes(logo);
			new File(S.bank.dir, "files").mkdirs();
			Files.write(new File(S.bank.dir, "files/logo.jpg").toPath(), logo);
			// The profile announces the logo by the first element of the hash UTT computes over
			// its bytes.
			assertEquals(UTT.getHashFromByteArray(logo, logo.length)[0], S.reg().logoH);

			MyFile[] F = S.RQ.R_OpFiles(S.Id, new MyFile[] {new MyFile("logo.jpg", 0), new MyFile("none.txt", 0)});
			// R_OpFiles returns file data compressed, and error 1 marks a file the bank does not
			// have.
			assertArrayEquals(logo, UTT.DecompressByteArrayToByteA(F[0].data, 0));
			assertEquals(1, F[1].error);
			assertArrayEquals(UTT.getHashFromByteArray(logo, logo.length), Arrays.copyOf(S.RQ.R_GetHashEx(S.Id, "logo.jpg"), 4));
			byte[] d = S.RQ.R_GetFileEx(S.Id, "logo.jpg", 0);
			// R_GetFileEx answers with the file's bytes followed by 16 more bytes.
			assertArrayEquals(logo, Arrays.copyOf(d, d.length - 16));

			byte[] nm = new byte[100];
			// The file name travels in a fixed 100-byte field.
			TConv.Str2BL(nm, 0, "client.llg", 100);
			S.RQ.R_SendFile(S.Id, (short) 1, true, nm, "log line\n".getBytes());
			// The bank stores the received file under files/in/<trimmed Id>/ with the name that
			// was sent.
			File in = new File(S.bank.dir, "files/in/" + new String(S.Id).trim() + "/client.llg");
			assertEquals("log line\n", new String(Files.readAllBytes(in.toPath())));
		}
	}
}
