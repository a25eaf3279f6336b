package com.dorrono.service.vega.request;

import com.dorrono.service.vega.AccInfo;
import com.dorrono.service.vega.utilx_ru.OwnerData;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Path;

import Vega.NewUser;
import Vega.Vega_2;
import stub.bank.Bank;
import stub.bank.BankServer;

/**
 * The registrator's session as CliBRegApplication opens it (ConnectToDataBase, GetID, GetCFG,
 * IdentifyID), against the stand-in bank started in-process and reached through the proxy
 * setting, as the registrator reaches it; the bank table's host is only named in the request line.
 * The bank keeps its files in tmp/bank, keys go to tmp/keys/. Close it to stop the server.
 */
class RegSession implements AutoCloseable
{
	final Bank bank;
	final BankServer server;
	final SendRecv SR = new SendRecv();
	final Vega_2 V;
	final Request RQ;
	final int UID;
	final byte[] Id;
	final int port;
	final String keys;

	RegSession(Path tmp) throws Exception
	{
		// The trailing separator is needed because key file names are appended to this path.
		keys = tmp.resolve("keys").toString() + File.separator;
		new File(keys).mkdirs();
		bank = new Bank(tmp.resolve("bank").toFile());
		server = new BankServer(bank);
		// Port 0 lets the server pick a free port. The requests reach it as the proxy.
		port = server.start(0);
		SR.IPS = "www.demo-host.example";
		// This host and port only appear in the request line. The connection goes to the proxy.
		SR.portS = 9997;
		SR.IPSProxy = "127.0.0.1";
		SR.portSProxy = port;
		V = new Vega_2(SR, "c:\\IPAVAL01.key", null);
		UID = V.GetUID();
		Id = V.GetId(UID);
		SR.setClientID(Id);
		// The configuration package type is set before this transfer and the session is opened
		// with its answer. Later requests use type 105.
		SR.TypeOfPackage = BankServer.CFG_PACKAGE;
		byte[] cfg = SR.Transfer(Id, 8);
		RQ = new Request(V);
		SR.TypeOfPackage = 105;
		V.Open(cfg);
	}

	@Override
	public void close()
	{
		// Only the server stops. The bank's files stay in tmp.
		server.stop();
	}

	/** A key of btStartGenClick: slot i, owner data as the OwnerData dialog leaves it. */
	NewUser key(String keyDir, int i, String name, String psw, int nSign) throws Exception
	{
		NewUser U = new NewUser();
		U.UsrName = name;
		U.Psw = psw;
		U.NSign = nSign;
		new java.security.SecureRandom().nextBytes(U.RK);
		U.OD = ownerData();
		if (keyDir != null) {
			// Slot i gets UID+i+1, so keys of one session never share a UID.
			U.UID = UID + i + 1;
			V.CreateKey(keyDir, U);
		} else {
			U.UID = 0;
			U.sUID = "" + i;
		}
		return U;
	}

	static AccInfo firm(String name, String okpo, int nSign)
	{
		AccInfo F = new AccInfo();
		F.CliName = name;
		F.Okpo = okpo;
		F.NSign = (short) nSign;
		return F;
	}

	static AccInfo account(String name, String okpo, String acc, int nSign)
	{
		AccInfo A = new AccInfo();
		A.CliName = name;
		A.Okpo = okpo;
		A.NSign = (short) nSign;
		// 980 is the ISO 4217 code of the hryvnia.
		A.Acc.Val = "980";
		// The IBAN is split into its check digits and its account.
		A.IBANcrc = Vega.IBANtools.GetCRC(acc);
		A.Acc.Acc = Vega.IBANtools.GetAcc(acc);
		return A;
	}

	// OwnerData is the owner dialog (a JDialog, which cannot be made headless); made here without
	// running a constructor, so its field initialisers do not run either: the fields the requests
	// send (Request.SaveOD, the key's block text) are filled as checkFields leaves them on Ok.
	static OwnerData ownerData() throws Exception
	{
		// sun.reflect.ReflectionFactory is JDK-internal, from the jdk.unsupported module. The
		// instance is made with Object's constructor only.
		Constructor<?> c = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(OwnerData.class, Object.class.getDeclaredConstructor());
		OwnerData OD = (OwnerData) c.newInstance();
		OD.StfInn = "1234567890";
		OD.StfBlock = "";
		OD.StfSerija = "AA";
		OD.StfNumber = "123456";
		OD.StfEMail = "";
		OD.StfPhone = "";
		OD.StfIp = "";
		OD.StfTempKey = "0";
		OD.StfValidityKey = "";
		OD.StfTokenKey = "0";
		OD.StfImageSec = "0";
		OD.StfSmsSec = "0";
		OD.StfOtpSec = "0";
		return OD;
	}
}
