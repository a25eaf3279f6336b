package stub.bank;

import Vega.AccInfo;
import Vega.BankKit;
import Vega.Crt;
import Vega.DocumentV;
import Vega.HashMD4;
import Vega.NewUser;
import Vega.TConv;
import Vega.Vega_2;
import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.clbnokk.MakeReq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the bank's server: the request codes of the keys, cards, SMS, client info, updates and file transfer.
 * <pre>
 * cards.properties      the cards of the clients' card accounts (balance accounts 2605 and 2625), one issued per
 *                       account when the client's profile (R_Reg) is first asked: number, expiry, names, limits,
 *                       SMS phones (ID.phones, "380501234567,..."); "next" numbers the cards, "trans" the balance answers
 * files/NAME            files the bank gives its clients (help.pdf, help.chm, logo.jpg, jxl.jar, KodStran.dbf,
 *                       v1.dat, v2.dat, ...); R_Reg announces the hash of those the client checks
 * files/in/ID/NAME      files a client sent (R_SendFile)
 * </pre>
 */
class KeyHandlers
{
	private static final String CARDS = "cards.properties";

	static void register(BankServer S)
	{
		Bank b = S.bank;
		// key change: the new signing key is certified at once (the client fetches the certificate with R_Crt3)
		S.ans(37, true, q -> reqKey(b, q));
		// card accounts
		S.ansXType(211, 17, 0, q -> balance(b, q));
		S.ansXType(213, 24, -1, q -> changeCard(b, q));
		S.ansXType(29, 31, 0, q -> cardExtract(b, q));
		// client info
		S.ansXType(228, 49, 0, q -> userInfo(b, q));
		// files
		S.ansXType(222, 32, -1, q -> opFiles(b, q));
		S.ans(79, true, q -> getFile(b, q));
		S.ans(76, true, q -> recvFile(b, q));
	}

	// ------------------------------------------------------------------ key change

	/**
	 * R_ReqKey (Vega_2.ChangeSK): Id 8, token 4 (bit 1: no further key change asked), KN 4, start and end
	 * date 2+2 (0: the bank's term), public key 64, signature of the key's request key at 84 (over 0..108).
	 * Answer: the new certificate's data and its owner's (GetUsersINF) as a MakeReq object, read by
	 * the client as is.
	 */
	private static byte[] reqKey(Bank b, BankServer.Req q) throws Fail, IOException
	{
		byte[] B = q.data;
		if (B.length < 174)
			throw new Fail(Fail.REQLEN, "key request length " + B.length);
		String Id = TConv.B2Str(B, 0, 8);
		if (!Id.equals(q.IdStr().trim()) || b.firmOf(Id) == null)
			throw new Fail(Fail.NOUSER, "key request of " + Id + " from " + q.IdStr());
		Crt R = b.userCrt(Id, "req", -1);
		if (R == null || BankKit.KeyReqCN(B) != R.getCN() || !b.kit.CheckKeyReq(B, R.y))
			throw new Fail(Fail.CRT, "signature of the key request of " + Id);
		int token = TConv.B2I(B, 8), KN = TConv.B2I(B, 12);
		int[] Y = TConv.B2I(16, B, 20);
		Crt W = b.userCrt(Id, "work", -1);
		Crt C = b.userCrt(Id, "work", KN);
		if (C != null && !Arrays.equals(C.y, Y))
			throw new Fail(Fail.REQTYPE, "key " + KN + " of " + Id + " is certified with another public key");
		if (C == null) {
			if (W != null && KN <= W.getKN())
				throw new Fail(Fail.REQTYPE, "key number " + KN + " of " + Id + " is not new");
			VtDt today = Bank.today(), db = new VtDt(), de = new VtDt();
			if (TConv.B2I(B, 16) != 0) {
				db.Load(B, 16);
				de.Load(B, 18);
			}
			if (db.D == 0 || db.Cmp(today) < 0)
				db.D = today.D;
			if (de.D == 0) {
				de.D = db.D;
				de.Add(365);
			}
			Crt CA = b.crt(Bank.CA_CN);
			if (de.Cmp(CA.getDe()) > 0)
				de.D = CA.getDe().D;
			if (de.Cmp(db) <= 0)
				throw new Fail(Fail.ERDATE, "key term " + db + " - " + de);
			C = b.certifyKey(Id, KN, Y, db, de);
			b.log("server.log", "key change of " + Id + ": key " + KN + " certified, CN " + TConv.I2hex(C.getCN()) + ", " + db + " - " + de
					+ ((token & 2) != 0 ? ", no further key change" : ""));
		}
		MakeReq A = new MakeReq("R_ReqKey", 0);
		A.AddInt("ErrCode", 0);
		A.AddInt("CN", C.getCN());
		A.AddInt("KN", C.getKN());
		A.AddStr("Db", C.getDb().toString());
		A.AddStr("De", C.getDe().toString());
		usersINF(b, A, Id, "");
		A.CloseMakeReq();
		byte[] D = A.toByteArray();
		// R_ReqKey reads its answer without Xcrypt (GetAnsNoXcryptInEnd): undo the one ans() applies
		Vega_2.Xcrypt(D, 0, D.length);
		return D;
	}

	// ------------------------------------------------------------------ cards

	private static File cardsFile(Bank b)
	{
		return new File(b.dir, CARDS);
	}

	private static Properties loadCards(Bank b) throws IOException
	{
		Properties P = new Properties();
		File f = cardsFile(b);
		if (f.exists())
			try (InputStream in = new FileInputStream(f)) {
				P.load(in);
			}
		return P;
	}

	private static void storeCards(Bank b, Properties P) throws IOException
	{
		try (OutputStream out = new FileOutputStream(cardsFile(b))) {
			P.store(out, "bank stand-in: cards");
		}
	}

	/** The counter key of P ("next" or "trans"), counted on. */
	private static int next(Properties P, String key)
	{
		int n = Integer.parseInt(P.getProperty(key, "1"));
		P.setProperty(key, String.valueOf(n + 1));
		return n;
	}

	private static boolean cardAccount(AccInfo a)
	{
		return a.Acc.Acc.startsWith("2605") || a.Acc.Acc.startsWith("2625");
	}

	/** The cards of client IdC; a card account without a card gets one now. */
	private static synchronized List<String> cardsOf(Bank b, String IdC, Properties P) throws IOException
	{
		List<AccInfo> A = b.accounts(IdC);
		boolean issued = false;
		for (AccInfo a : A) {
			if (!cardAccount(a) || cardOf(P, IdC, a) != null)
				continue;
			String c = String.valueOf(next(P, "next"));
			VtDt end = Bank.today();
			end.Add(3 * 365);
			P.setProperty(c + ".firm", IdC);
			P.setProperty(c + ".acc", a.Acc.Acc);
			P.setProperty(c + ".val", a.Acc.Val);
			P.setProperty(c + ".sub", a.Acc.Sub);
			P.setProperty(c + ".number", "4149 49** **** " + TConv.I2dec(Integer.parseInt(c), 4));
			P.setProperty(c + ".end", String.valueOf(end.D & 0xFFFF));
			P.setProperty(c + ".name", a.Acc.Acc.startsWith("2605") ? "Visa Business" : "Visa Classic");
			P.setProperty(c + ".clientName", "");
			P.setProperty(c + ".contract", "ДК-" + c);
			P.setProperty(c + ".limit", "0");
			P.setProperty(c + ".clientLimit", "0");
			P.setProperty(c + ".status", "0");
			P.setProperty(c + ".phones", "");
			issued = true;
			b.log("server.log", "card " + c + " issued to account " + a.Acc.Acc + " of " + IdC);
		}
		if (issued)
			storeCards(b, P);
		List<String> L = new ArrayList<String>();
		for (AccInfo a : A) {
			String c = cardOf(P, IdC, a);
			if (c != null)
				L.add(c);
		}
		return L;
	}

	private static String cardOf(Properties P, String IdC, AccInfo a)
	{
		for (String k : P.stringPropertyNames())
			if (k.endsWith(".firm") && IdC.equals(P.getProperty(k))) {
				String c = k.substring(0, k.length() - 5);
				if (a.Acc.Acc.equals(P.getProperty(c + ".acc")) && a.Acc.Val.equals(P.getProperty(c + ".val"))
						&& a.Acc.Sub.equals(P.getProperty(c + ".sub")))
					return c;
			}
		return null;
	}

	/** CIlen and one CardInfo object per card of the user's client, for the R_Reg answer. */
	static void cards(Bank b, String user, MakeReq R) throws IOException
	{
		String IdC = b.firmOf(user);
		List<String> L = new ArrayList<String>();
		Properties P;
		synchronized (KeyHandlers.class) {
			P = loadCards(b);
			if (IdC != null)
				L = cardsOf(b, IdC, P);
		}
		R.AddInt("CIlen", L.size());
		for (String c : L) {
			R.StartObj("CardInfo");
			R.AddInt("OverEndDate", 0);
			R.AddStr("cardNameForClient", P.getProperty(c + ".name"));
			R.AddStr("cardNameFromClient", P.getProperty(c + ".clientName"));
			R.AddStr("cardNumber", P.getProperty(c + ".number"));
			R.AddInt("cardId", Integer.parseInt(c));
			R.AddInt("endDate", Integer.parseInt(P.getProperty(c + ".end")));
			R.AddStr("dCod", P.getProperty(c + ".val"));
			R.AddStr("Acc", P.getProperty(c + ".acc"));
			R.AddStr("Sub", P.getProperty(c + ".sub"));
			R.AddBool("cardTag", true);
			R.AddStr("accContract", P.getProperty(c + ".contract"));
			R.AddInt("accStatus", 0);
			R.AddInt("cardStatus", Integer.parseInt(P.getProperty(c + ".status")));
			R.AddStr("sumLimit", P.getProperty(c + ".limit"));
			R.AddStr("sumLimitClient", P.getProperty(c + ".clientLimit"));
			R.AddInt("IDcardIMG", 0);
			R.AddInt("cardIMGhash", 0);
			R.AddStr("tarif", "");
			for (String ph : P.getProperty(c + ".phones", "").split(","))
				if (!ph.trim().isEmpty()) {
					R.StartObj("SMS_PHONE");
					R.AddStr("PHONE", ph.trim());
					R.CloseObj();
				}
			R.CloseObj();
		}
	}

	/** The card cardId of the asking user's client, its properties in P; Fail when it is not theirs. */
	private static String card(Bank b, BankServer.Req q, Tlv T, Properties P) throws Fail
	{
		String c = String.valueOf(T.num("cardId", -1));
		String IdC = b.firmOf(q.user);
		if (IdC == null || !IdC.equals(P.getProperty(c + ".firm")))
			throw new Fail(Fail.NOT_FOUND, "card " + c + " of " + q.user);
		return c;
	}

	private static AccInfo account(Bank b, String IdC, Properties P, String c) throws Fail
	{
		for (AccInfo a : b.accounts(IdC))
			if (a.Acc.Acc.equals(P.getProperty(c + ".acc")) && a.Acc.Val.equals(P.getProperty(c + ".val")))
				return a;
		throw new Fail(Fail.NOACC, "no account of card " + c);
	}

	/** The expiry date the client gives (UTT.getDataForCard: digits of dd/mm/yyyy) matches the card's. */
	private static boolean expiry(Properties P, String c, String exp)
	{
		return UTT.getDataForCard(new VtDt(Integer.parseInt(P.getProperty(c + ".end"))).toString()).equals(exp.trim());
	}

	private static String valName(Bank b, String dCod)
	{
		String c = b.letterCode(dCod);
		return c == null ? dCod.trim() : c;
	}

	/** R_Balance: the balance of the card's account (CardBalance: Val, Sum, TransID; or ErrC and texts). */
	private static byte[] balance(Bank b, BankServer.Req q) throws Fail, IOException
	{
		Tlv T = Tlv.request(q);
		MakeReq R = new MakeReq("R_Balance", 0);
		R.AddInt("ErrCode", 0);
		synchronized (KeyHandlers.class) {
			Properties P = loadCards(b);
			String c = card(b, q, T, P);
			if (!expiry(P, c, T.str("ExpDate", ""))) {
				R.AddStr("ErrC", "54");
				R.AddStr("ErrM", "Expired card");
				R.AddStr("ErrRus", "Неверный срок действия карты");
				R.AddStr("ErrUkr", "Невірний термін дії картки");
			} else if (!"0".equals(P.getProperty(c + ".status"))) {
				R.AddStr("ErrC", "62");
				R.AddStr("ErrM", "Restricted card");
				R.AddStr("ErrRus", "Карта заблокирована");
				R.AddStr("ErrUkr", "Картку заблоковано");
			} else {
				AccInfo a = account(b, P.getProperty(c + ".firm"), P, c);
				R.AddStr("ErrC", "");
				R.AddStr("Val", valName(b, a.Acc.Val));
				R.AddLong("Sum", PayHandlers.kop(a.Summa));
				R.AddLong("TransID", next(P, "trans"));
				storeCards(b, P);
				b.log("server.log", "balance of card " + c + ": " + a.Summa);
			}
		}
		R.CloseMakeReq();
		return R.toByteArray();
	}

	/** ChangeCardData: the client's own name and limit of the card. */
	private static byte[] changeCard(Bank b, BankServer.Req q) throws Fail, IOException
	{
		Tlv T = Tlv.request(q);
		synchronized (KeyHandlers.class) {
			Properties P = loadCards(b);
			String c = card(b, q, T, P);
			String lim = T.str("sumLimitClient", "").trim();
			if (!lim.matches("\\d{1,16}"))
				throw new Fail(Fail.REQLEN, "card limit " + lim);
			P.setProperty(c + ".clientName", T.str("cardNameFromClient", "").trim());
			P.setProperty(c + ".clientLimit", lim);
			storeCards(b, P);
			b.log("server.log", "card " + c + " data: name '" + P.getProperty(c + ".clientName") + "', limit " + lim);
		}
		MakeReq R = new MakeReq("ChangeCardData", 0);
		R.AddInt("ErrCode", 0);
		R.CloseMakeReq();
		return R.toByteArray();
	}

	/** R_CardExtract: the statement of the card's account for DtB..DtE as text (CardVcn objects, one per day with movements). */
	private static byte[] cardExtract(Bank b, BankServer.Req q) throws Fail, IOException
	{
		Tlv T = Tlv.request(q);
		VtDt Db = new VtDt((int) T.num("DtB", 0)), De = new VtDt((int) T.num("DtE", 0));
		if (Db.D == 0 || De.Cmp(Db) < 0)
			throw new Fail(Fail.ERDATE, "card statement period");
		Properties P;
		String c;
		synchronized (KeyHandlers.class) {
			P = loadCards(b);
			c = card(b, q, T, P);
		}
		if (!expiry(P, c, T.str("ExpDate", "")))
			throw new Fail(Fail.NOT_FOUND, "card " + c + ": expiry date");
		AccInfo a = account(b, P.getProperty(c + ".firm"), P, c);
		List<StatementHandlers.Move> M = StatementHandlers.moves(StatementHandlers.payments(b), a.Acc);
		MakeReq R = new MakeReq("R_CardExtract", 0);
		R.AddInt("ErrCode", 0);
		StringBuilder t = new StringBuilder();
		t.append(" ВИПИСКА ПО КАРТЦІ ").append(P.getProperty(c + ".number")).append(" (").append(P.getProperty(c + ".name")).append(")\n");
		t.append(" Рахунок: ").append(a.Acc.Acc.trim()).append("  Валюта: ").append(valName(b, a.Acc.Val)).append("  Клієнт: ")
				.append(a.CliName.trim()).append('\n');
		t.append(" Період: ").append(Db).append(" - ").append(De).append("\n\n");
		t.append(" Залишок на початок періоду: ").append(StatementHandlers.sum(StatementHandlers.opening(a, M, Db))).append('\n');
		add(R, t);
		long d = 0, k = 0;
		for (StatementHandlers.Move m : M) {
			if (m.day().Cmp(Db) < 0 || m.day().Cmp(De) > 0)
				continue;
			DocumentV x = m.d;
			t.append(' ').append(m.day()).append("  N ").append(x.Ndoc.trim()).append("  ")
					.append(m.debit ? "-" : "+").append(StatementHandlers.sum(m.sum)).append("  ")
					.append((m.debit ? x.Cor : x.Cli).Name.trim()).append("  ").append(x.Np.trim()).append('\n');
			if (m.debit)
				d += m.sum;
			else
				k += m.sum;
			add(R, t);
		}
		t.append("\n Списано: ").append(StatementHandlers.sum(d)).append("  Зараховано: ").append(StatementHandlers.sum(k)).append('\n');
		t.append(" Залишок на кінець періоду: ").append(StatementHandlers.sum(StatementHandlers.closing(a, M, De))).append('\n');
		add(R, t);
		R.CloseMakeReq();
		b.log("server.log", "statement of card " + c + ": " + Db + " - " + De);
		return R.toByteArray();
	}

	private static void add(MakeReq R, StringBuilder t)
	{
		R.StartObj("CardVcn");
		R.AddStr("CardExtract", t.toString());
		R.CloseObj();
		t.setLength(0);
	}

	// ------------------------------------------------------------------ client info

	/** readUserInfo (servers from version 566 on): GetUsersINF of the key asked. */
	private static byte[] userInfo(Bank b, BankServer.Req q) throws Fail
	{
		Tlv T = Tlv.request(q);
		String Id = T.str("UserId", q.user).trim(), IdC = b.firmOf(q.user);
		if (IdC == null || !IdC.equals(b.firmOf(Id)))
			throw new Fail(Fail.NOUSER, "user info of " + Id + " for " + q.user);
		MakeReq R = new MakeReq("readUserInfo", 0);
		R.AddInt("ErrCode", 0);
		usersINF(b, R, Id, T.str("Acc", "").trim());
		R.CloseMakeReq();
		return R.toByteArray();
	}

	/**
	 * The object GetUsersINF (readUserInfo; the answer of R_ReqKey before version 566): the key owner
	 * as registered (NewUser) and, when the registration sent them (92), the owner's data: passport
	 * series and number, tax number, e-mail, phone.
	 */
	private static void usersINF(Bank b, MakeReq R, String Id, String acc) throws Fail
	{
		String IdC = b.firmOf(Id);
		NewUser U = b.user(Id);
		if (U == null || IdC == null)
			throw new Fail(Fail.NOUSER, "user info of " + Id);
		String ser = "", num = "", inn = "", mail = "", tel = "";
		File f = new File(b.dir, "firm/" + IdC.trim() + "/owners.bin");
		byte[] O = new byte[0];
		try {
			if (f.exists())
				O = Files.readAllBytes(f.toPath());
		} catch (IOException e) {
		}
		for (int o = 0; o + 216 <= O.length; o += 216) {
			if (!TConv.B2Str(O, o + 28, 40).equals(U.UsrName.trim()))
				continue;
			ser = TConv.B2Str(O, o + 68, 2);
			num = TConv.B2Str(O, o + 70, 9);
			inn = TConv.B2Str(O, o + 79, 10);
			mail = TConv.B2Str(O, o + 89, 50);
			tel = TConv.B2Str(O, o + 139, 14);
			if (TConv.B2Str(O, o, 14).equals(acc))
				break;
		}
		AccInfo F = b.firm(IdC);
		R.StartObj("GetUsersINF");
		R.AddStr("FIO", U.UsrName.trim());
		R.AddStr("dolj", "");
		R.AddStr("BirthDay", "");
		R.AddStr("Pasp", ser + num);
		R.AddStr("Inn", inn);
		R.AddStr("TypeDoc", ser.isEmpty() ? (num.isEmpty() ? "" : "ID-картка") : "Паспорт");
		R.AddStr("DataDoc", "");
		R.AddStr("DateDoc", "");
		R.AddStr("AdresMain", "");
		R.AddStr("AdresDop", "");
		R.AddStr("Tel", tel);
		R.AddStr("EMail", mail);
		R.AddStr("CliName", F == null ? "" : F.CliName.trim());
		R.AddStr("CliOkpo", F == null ? "" : F.Okpo.trim());
		R.AddStr("BankName", Bank.BANK_NAME);
		R.CloseObj();
	}

	// ------------------------------------------------------------------ files

	/** The file name in files/, or null when there is none (names only, no paths). */
	private static File file(Bank b, String name)
	{
		name = name.trim();
		if (name.isEmpty() || !name.equals(new File(name).getName()) || name.startsWith("."))
			return null;
		File f = new File(b.dir, "files/" + name);
		return f.isFile() ? f : null;
	}

	/**
	 * The hashes R_Reg gives of the files the client keeps up to date (the first int of the file's MD4,
	 * as UTT.getHashFromFile; 0 when the bank has no such file), and the sizes of the help files.
	 */
	static void files(Bank b, MakeReq R)
	{
		String[][] F = { { "helpCHMH", "help.chm" }, { "helpPDFH", "help.pdf" }, { "logoH", "logo.jpg" }, { "jxlH", "jxl.jar" },
				{ "kodstranH", "KodStran.dbf" }, { "v1H", "v1.dat" }, { "v2H", "v2.dat" } };
		for (String[] x : F) {
			File f = file(b, x[1]);
			int[] H = f == null ? null : UTT.getHashFromFile(f.getPath(), null);
			R.AddInt(x[0], H == null ? 0 : H[0]);
		}
		File chm = file(b, "help.chm"), pdf = file(b, "help.pdf");
		R.AddInt("helpCHMS", chm == null ? 0 : (int) chm.length());
		R.AddInt("helpPDFS", pdf == null ? 0 : (int) pdf.length());
	}

	/**
	 * R_OpFiles: the files asked, each with its data (packed as UTT.CompressByteArray when zip), or
	 * error 1 when the bank has no such file. Answer: length, then the object.
	 */
	private static byte[] opFiles(Bank b, BankServer.Req q) throws Fail, IOException
	{
		Tlv T = Tlv.request(q);
		MakeReq R = new MakeReq("R_OpFiles", 0);
		R.AddInt("ErrCode", 0);
		for (Tlv F : T.objects) {
			if (!"File".equals(F.name))
				continue;
			String name = F.str("fileName", "");
			boolean zip = F.num("zip", 0) != 0;
			File f = file(b, name);
			byte[] d = f == null ? new byte[1] : Files.readAllBytes(f.toPath());
			if (f != null && zip)
				d = UTT.CompressByteArray(d, d.length, 0, 0);
			R.StartObj("File");
			R.AddStr("fileName", name);
			R.AddBin("data", d.length == 0 ? new byte[1] : d);
			R.AddInt("mode", (int) F.num("mode", 0));
			R.AddInt("error", f == null ? 1 : 0);
			R.AddBool("zip", f != null && zip);
			R.CloseObj();
			b.log("server.log", "file " + name + " to " + q.user + (f == null ? ": none" : ": " + f.length() + " bytes"));
		}
		R.CloseMakeReq();
		byte[] t = R.toByteArray();
		byte[] A = new byte[4 + t.length];
		TConv.I2B(A, 0, t.length);
		System.arraycopy(t, 0, A, 4, t.length);
		return A;
	}

	/** Req79 (R_GetFileEx, R_GetHashEx): mode 4, name 100. Mode 1: MD4 of the file and its length; mode 3: the file packed; else the file. */
	private static byte[] getFile(Bank b, BankServer.Req q) throws Fail, IOException
	{
		if (q.data.length < 104)
			throw new Fail(Fail.REQLEN, "file request length");
		int mode = TConv.B2I(q.data, 0);
		String name = TConv.B2Str(q.data, 4, 100);
		File f = file(b, name);
		if (f == null)
			throw new Fail(Fail.NOT_FOUND, "no file " + name);
		byte[] d = Files.readAllBytes(f.toPath());
		b.log("server.log", "file " + name + " (mode " + mode + ") to " + q.IdStr() + ": " + d.length + " bytes");
		if (mode == 3)
			return Zip.pack(d, 0); // mode 3: packed, as R_MfoList and R_Dict0 unpack it
		if (mode != 1)
			return d;
		int[] H = new int[5];
		HashMD4.GetMD4(H, d, 0, d.length, 0);
		H[4] = d.length;
		return TConv.I2B(H, 5);
	}

	/** R_SendFile: op 2, pack 1, name 100, then the file packed by UTT.CompressByteArray; kept in files/in/ID/. */
	private static byte[] recvFile(Bank b, BankServer.Req q) throws Fail, IOException
	{
		String Id = q.IdStr().trim();
		if (b.firmOf(Id) == null)
			throw new Fail(Fail.NOUSER, "file from " + Id);
		if (q.data.length < 103 + 8)
			throw new Fail(Fail.REQLEN, "file length");
		int op = TConv.B2S(q.data, 0);
		String name = new File(TConv.B2Str(q.data, 3, 100)).getName();
		byte[] d = UTT.DecompressByteArrayToByteA(Arrays.copyOfRange(q.data, 103, q.data.length), 0);
		if (d == null || name.isEmpty() || name.startsWith("."))
			throw new Fail(Fail.REQLEN, "file " + name + " from " + Id);
		File dir = new File(b.dir, "files/in/" + Id);
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), d);
		b.log("server.log", "file " + name + " (op " + op + ") from " + Id + ": " + d.length + " bytes");
		return null;
	}
}
