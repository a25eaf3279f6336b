package Vega;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.request.SendRecv;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import stub.bank.Bank;
import stub.bank.BankServer;

/**
 * For tests: the stand-in bank started in-process with one client registered as the registrator
 * does it (key made by Vega_2.CreateKey, certified through R_FirstRegN), logged in as client_r
 * does it (LoadSecKey, R_Registr). Close it to stop the server.
 */
public class StubSession implements AutoCloseable {
	public final Bank bank;
	public final BankServer server;
	public final int port;
	public final Vega_2 V;
	public final RequestList RQ;
	public final byte[] Id;
	public final String keys;
	public final NewUser U = new NewUser();
	public final UserInfo UI;

	/** accounts: pairs of account number and balance in kopecks. */
	public StubSession(Path tmp, String... accounts) throws Exception {
		bank = new Bank(tmp.resolve("bank").toFile());
		server = new BankServer(bank);
		port = server.start(0);
		SendRecv SR = new SendRecv(6000);
		SR.flHTTP = true;
		SR.IPS = "127.0.0.1";
		SR.portS = port;
		byte[] noId = RequestList.NOId.clone();
		SR.setClientID(noId);
		SR.TypeOfPackage = 107;
		byte[] conf = SR.Transfer(noId, 8, true);
		SR.TypeOfPackage = 105;
		keys = tmp.resolve("keys").toString() + File.separator;
		new File(keys).mkdirs();
		V = new Vega_2(SR, keys + "x.key", null);
		V.Open(conf);

		U.UsrName = "Petrenko P.P.";
		U.Psw = "secret12";
		U.UID = V.GetUID() + 1;
		new java.security.SecureRandom().nextBytes(U.RK);
		V.CreateKey(keys, U);
		AccInfo firm = new AccInfo();
		firm.CliName = "TOV Test";
		AccInfo[] A = new AccInfo[accounts.length / 2];
		for (int i = 0; i < A.length; i++) {
			A[i] = new AccInfo();
			A[i].Acc.Acc = accounts[2 * i];
			A[i].Summa = accounts[2 * i + 1];
		}
		bank.addUsers(bank.addFirm(U.UID, firm, Arrays.asList(A)), Arrays.asList(U));

		Id = V.FirstRegN(keys, U.Psw);
		if (V.LoadSecKey(U.Psw, new byte[8]) != 0)
			throw new IllegalStateException("key does not load");
		RQ = new RequestList(V);
		UI = RQ.R_Registr(Id, 0, keys);
	}

	@Override
	public void close() {
		server.stop();
	}
}
