package Vega;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.request.SendRecv;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.bank.Bank;
import stub.bank.BankServer;

class BankStubLoginTest {

	// A key made by Vega_2.CreateKey and registered at the bank (stand-in server, in-process) gets
	// its certificates (R_FirstRegN), loads, and the profile (R_Registr) lists the client's accounts.
	@Test
	void registeredClientLogsInAndSeesItsAccounts(@TempDir Path tmp) throws Exception {
		Bank bank = new Bank(tmp.resolve("bank").toFile());
		BankServer server = new BankServer(bank);
		int port = server.start(0);
		try {
			SendRecv SR = new SendRecv(6000);
			SR.flHTTP = true;
			SR.IPS = "127.0.0.1";
			SR.portS = port;
			byte[] noId = RequestList.NOId.clone();
			SR.setClientID(noId);
			SR.TypeOfPackage = 107;
			byte[] conf = SR.Transfer(noId, 8, true);
			SR.TypeOfPackage = 105;
			String keys = tmp.resolve("keys").toString() + File.separator;
			new File(keys).mkdirs();
			Vega_2 V = new Vega_2(SR, keys + "x.key", null);
			V.Open(conf);

			NewUser U = new NewUser();
			U.UsrName = "Petrenko P.P.";
			U.Psw = "secret12";
			U.UID = V.GetUID() + 1;
			new java.security.SecureRandom().nextBytes(U.RK);
			V.CreateKey(keys, U);
			AccInfo firm = new AccInfo();
			firm.CliName = "TOV Test";
			AccInfo acc = new AccInfo();
			acc.Acc.Acc = "26001000000001";
			acc.Summa = "150000";
			bank.addUsers(bank.addFirm(U.UID, firm, Arrays.asList(acc)), Arrays.asList(U));

			byte[] Id = V.FirstRegN(keys, U.Psw);
			assertEquals(0, V.LoadSecKey(U.Psw, new byte[8]));
			UserInfo UI = new RequestList(V).R_Registr(Id, 0, keys);

			assertEquals("TOV Test", UI.UsrName);
			assertEquals(1, UI.NumAccs);
			assertEquals("26001000000001", UI.A[0].Acc.Acc);
			assertEquals("150000", UI.A[0].Summa);
			assertTrue(IBANtools.CheckIBAN(UI.A[0].Iban));
		} finally {
			server.stop();
		}
	}
}
