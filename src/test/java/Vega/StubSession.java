package Vega;

import com.dorrono.clientbank.request.RequestList;
import com.dorrono.clientbank.request.SendRecv;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;

import stub.bank.Bank;
import stub.bank.BankServer;

/**
 * For tests: the stand-in bank started in-process with one client registered as the registrator
 * does it (key made by Vega_2.CreateKey, certified through R_FirstRegN), logged in as client_r
 * does it (LoadSecKey, R_Registr, the profile and Id in UTT, the first account selected). Close it
 * to stop the server.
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
		// A new bank under tmp/bank, keys under tmp/keys, and signature right 1.
		this(new Bank(tmp.resolve("bank").toFile()), null, tmp.resolve("keys"), "Petrenko P.P.", 1, accounts);
	}

	/** Another key of firm's client, with signature right nSign, registered and logged in the same way. */
	public StubSession(StubSession firm, String name, int nSign) throws Exception {
		// Shares the firm's bank and server. The keys go in a subfolder named by nSign, and the
		// firm's accounts are used.
		this(firm.bank, firm, java.nio.file.Paths.get(firm.keys, String.valueOf(nSign)), name, nSign);
	}

	private StubSession(Bank bank, StubSession firm, Path keyDir, String name, int nSign, String... accounts)
			throws Exception {
		this.bank = bank;
		// Only the first session starts a server. Port 0 lets the system pick a free one.
		server = firm == null ? new BankServer(bank) : firm.server;
		port = firm == null ? server.start(0) : firm.port;
		keys = keyDir.toString() + File.separator;
		new File(keys).mkdirs();
		V = connect(port, keys + "x.key");

		U.UsrName = name;
		U.Psw = "secret12";
		U.NSign = nSign;
		// The UID is one above Vega_2's, or one above the firm's key.
		U.UID = firm == null ? V.GetUID() + 1 : firm.U.UID + 1;
		new java.security.SecureRandom().nextBytes(U.RK);
		V.CreateKey(keys, U);
		AccInfo cli = new AccInfo();
		cli.CliName = "TOV Test";
		cli.Okpo = "14360570";
		// With an odd count the last value is dropped.
		AccInfo[] A = new AccInfo[accounts.length / 2];
		for (int i = 0; i < A.length; i++) {
			A[i] = new AccInfo();
			A[i].Acc.Acc = accounts[2 * i];
			A[i].Summa = accounts[2 * i + 1];
		}
		// The firm is looked up by the first 8 bytes of the firm session's Id.
		String IdC = firm == null ? bank.addFirm(U.UID, cli, Arrays.asList(A)) : bank.firmOf(TConv.B2Str(firm.Id, 0, 8));
		bank.addUsers(IdC, Arrays.asList(U));

		Id = V.FirstRegN(keys, U.Psw);
		// A non-zero result means the key did not load.
		if (V.LoadSecKey(U.Psw, new byte[8]) != 0)
			throw new IllegalStateException("key does not load");
		RQ = new RequestList(V);
		UI = RQ.R_Registr(Id, 0, keys);
		// UTT is static, so the last session made is the one UTT sees.
		UTT.UI = UI;
		UTT.Id = Id;
		UTT.SelectedAccount = 0;
	}

	/** The client bank's Vega_2 for the key file, opened with the stand-in's config (package 107). */
	public static Vega_2 connect(int port, String keyFile) throws Exception {
		SendRecv SR = new SendRecv(6000);
		SR.flHTTP = true;
		SR.IPS = "127.0.0.1";
		SR.portS = port;
		// A copy, so RequestList.NOId itself is not handed to SendRecv.
		byte[] noId = RequestList.NOId.clone();
		SR.setClientID(noId);
		SR.TypeOfPackage = BankServer.CFG_PACKAGE;
		byte[] conf = SR.Transfer(noId, 8, true);
		SR.TypeOfPackage = 105;
		Vega_2 V = new Vega_2(SR, keyFile, null);
		V.Open(conf);
		return V;
	}

	/** The profile as client_r asks for it (R_Reg), made the session's (UTT.UI). */
	public UserInfo reg() throws Verr {
		UTT.UI = RQ.R_Reg(Id, 0, keys, "test", "17", "Linux", 0, new AccExt(), 0, 0, "0", false, "", 0);
		return UTT.UI;
	}

	/** A payment from the first account as NewPayT builds it, to a correspondent of the same bank. */
	public DocumentV payment(String n, long sum) {
		DocumentV D = new DocumentV();
		D.Cli.Acc = UI.A[0].Acc.Acc;
		D.Val = UI.A[0].Acc.Val;
		D.Sub = UI.A[0].Acc.Sub;
		D.FillCli(UI);
		D.Cor.Name = "ТОВ Постачальник";
		D.Cor.Okpo = "14360570";
		D.Cor.Acc = "26008000000777";
		D.Cor.Mfo = Bank.MFO;
		D.Cor.Iban = IBANtools.GetIBAN(Bank.MFO, D.Cor.Acc, BankKit.IbanCRC(Bank.MFO, D.Cor.Acc));
		D.Cor.Bank = Bank.BANK_NAME;
		D.Ndoc = n;
		// The sum is in kopecks.
		D.Sum = String.valueOf(sum);
		D.Np = "Оплата за товар " + n;
		D.RDate = new VtDt(new Date());
		D.TypeDoc = 1;
		return D;
	}

	@Override
	public void close() {
		// Stops the server even when it is shared with a firm session.
		server.stop();
	}
}
