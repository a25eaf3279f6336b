package stub.bank;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.Crt;
import Vega.Sign;
import Vega.TConv;
import Vega.VtDt;
import Vega.VtTm;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.clbnokk.MakeReq;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the bank's server: the request codes of the currency documents and additional forms.
 * <pre>
 * forms/Form.ini           the additional forms (read by Vega.DopForms), made at first start
 * forms/FormaNN.html       print layout of form NN (DopDoc.ToFile)
 * dops/IDC/XXXXXXXX.dop    a client's document: account (28 bytes) and the DopDoc record
 * dops/IDC/next            the client's document counter
 * </pre>
 * A DopDoc record (DopDoc.Save) is the form's data (DataLen bytes, DataLen = size - 464), then
 * IdC 4, NForm 2, PDate 2, BDate 2, ChCnt 2, IdDI 8, TimeDoc 5*4, Rem 64, four signatures of 90
 * bytes. Signatures cover the data, IdC and NForm. The status is PDate: 1 entered, 3 postponed,
 * 4 deleted, 5 posted, a date: sent to the bank (in posting).
 */
class CurrencyHandlers
{
	private static final int TAIL = 464, SIGN = 90;
	private static final int ST_NEW = 1, ST_DEL = 4, ST_POSTED = 5;
	// Verr codes of the answers
	private static final int E_SIGN = 219, E_NOSIGN = 267, E_NSIGN = 268, E_CHANGED = 257;

	static void register(BankServer S)
	{
		Bank b = S.bank;
		File forms = new File(b.dir, "forms");
		if (!new File(forms, "Form.ini").exists()) {
			try {
				makeForms(forms);
			} catch (IOException e) {
				System.out.println("bank stub: forms " + e);
			}
		}
		// R_GetFile (DopForms): 0 - Form.ini, NN - FormaNN.html; the MFO and the file's text
		S.ans(36, true, q -> {
			int n = TConv.B2S(q.data, 0);
			File f = new File(forms, n == 0 ? "Form.ini" : "Forma" + TConv.I2dec(n, 2) + ".html");
			if (!f.exists())
				throw new Fail(Fail.NOT_FOUND, "no file " + f.getName());
			byte[] t = Files.readAllBytes(f.toPath());
			byte[] R = new byte[6 + t.length];
			TConv.Str2BLsp(R, 0, Bank.MFO, 6);
			System.arraycopy(t, 0, R, 6, t.length);
			return R;
		});
		// R_PutDop, R_UpdDop, R_DelDop: account (32) and the record; the record as the bank keeps it
		S.ansX(56, -1, q -> put(b, q));
		S.ansX(57, -1, q -> update(b, q));
		S.ansX(58, -1, q -> delete(b, q));
		// R_GetDopsN/R_GetDopsP (servers before UTT.newOpDopCservVer): account, Db, De, NForm, getProv
		S.ansX(59, -1, q -> {
			AccExt A = new AccExt(q.data, 0);
			VtDt Db = new VtDt(), De = new VtDt();
			Db.Load(q.data, 28);
			De.Load(q.data, 30);
			int op = De.D <= 32 ? 3 : (TConv.B2S(q.data, 34) == 0 ? 1 : 2);
			List<byte[]> L = list(b, q, A, TConv.B2S(q.data, 32), op, Db.D, De.D);
			byte[] R = new byte[0];
			for (byte[] x : L) {
				int o = R.length;
				R = Arrays.copyOf(R, o + x.length - 28);
				System.arraycopy(x, 28, R, o, x.length - 28);
			}
			return R;
		});
		// the same in MakeReq's format: op 1 - unposted of a period, 2 - posted of a period, 3 - statuses Db..De
		S.ansXType(221, 29, 0, q -> {
			Tlv T = Tlv.request(q);
			AccExt A = T.acc("");
			List<byte[]> L = list(b, q, A, (int) T.num("NForm", 0), (int) T.num("op", 0), (int) T.num("Db", 0), (int) T.num("De", 0));
			MakeReq R = new MakeReq("OpGetDop", 0);
			R.AddInt("ErrCode", 0);
			for (byte[] x : L) {
				R.StartObj("DopDocs");
				R.AddBin("Dop", Arrays.copyOfRange(x, 28, x.length));
				R.CloseObj();
			}
			R.CloseMakeReq();
			return R.toByteArray();
		});
		// PPacDop: documents sent to the bank (op 3); a document refused keeps its state and gets the
		// error code in Reserv
		S.ansXType(220, 28, 0, q -> {
			Tlv T = Tlv.request(q);
			int op = (int) T.num("Op", -1);
			if (op != 3)
				throw new Fail(Fail.REQTYPE, "OpDops op " + op);
			AccExt A = T.acc("");
			String IdC = b.firmOfUser(q.user);
			AccInfo acc = b.account(IdC, A);
			MakeReq R = new MakeReq("OpDops", 0);
			R.AddInt("ErrCode", 0);
			byte[] retN = new byte[6];
			TConv.Str2BLsp(retN, 0, "2", 6);
			R.AddBin("retN", retN);
			for (Tlv D : T.objects) {
				if (!"DopDocs".equals(D.name))
					continue;
				byte[] rec = D.bin("Dop");
				if (rec == null || rec.length < TAIL + 6)
					throw new Fail(Fail.REQLEN, "dop record");
				int err = 0;
				File f = file(b, IdC, rec);
				byte[] x = f.exists() ? Files.readAllBytes(f.toPath()) : null;
				if (x == null || !new AccExt(x, 0).Acc.equals(A.Acc) || !new AccExt(x, 0).Val.equals(A.Val))
					err = Fail.NOT_FOUND;
				else {
					byte[] old = Arrays.copyOfRange(x, 28, x.length);
					int st = status(old);
					if (st == 2 || st == ST_DEL || st == ST_POSTED || !Arrays.equals(old, 0, signed(old), rec, 0, signed(rec)))
						err = E_CHANGED;
					else {
						// the signatures sent, all of those the account needs
						copySigns(rec, old);
						try {
							checkSigns(b, IdC, old);
							for (int n = 0; n < acc.NSign; n++)
								if (!isSigned(old, n))
									throw new Fail(E_NOSIGN, "signature " + (n + 1) + " is missing");
							// executed at once, as the bank does with hryvnia payments: money enough
							// (balance and overdraft), the account debited, the document posted today
							long sum = sum(old);
							if (PayHandlers.kop(acc.Summa) + PayHandlers.kop(acc.Over) < sum)
								throw new Fail(PayHandlers.R_BAD, PayHandlers.NO_FUNDS);
							new VtDt(ST_POSTED).Save(old, dataLen(old) + 6);
							Bank.today().Save(old, dataLen(old) + 8);
							TConv.I2B(old, dataLen(old) + 20 + 16, new VtTm(new java.util.Date()).T);
							PayHandlers.move(b, IdC, A.Acc, A.Val, -sum);
							save(f, x, old);
							b.log("server.log", "dop " + key(old) + " of " + IdC + " sent to the bank and executed, " + sum);
						} catch (Fail e) {
							err = e.code;
							old = Arrays.copyOfRange(x, 28, x.length);
							b.log("server.log", "dop " + key(old) + " of " + IdC + " not sent: " + e.getMessage());
						}
					}
					rec = old;
				}
				R.StartObj("DopDocs");
				R.AddBin("Dop", rec);
				R.AddInt("Reserv", err);
				R.CloseObj();
			}
			R.CloseMakeReq();
			return R.toByteArray();
		});
	}

	// ------------------------------------------------------------------ the record

	private static int dataLen(byte[] rec)
	{
		return rec.length - TAIL;
	}

	/** Length of the signed part: data, IdC and NForm. */
	private static int signed(byte[] rec)
	{
		return dataLen(rec) + 6;
	}

	private static int status(byte[] rec)
	{
		VtDt P = new VtDt();
		P.Load(rec, dataLen(rec) + 6);
		return P.D > 32 ? 2 : P.D;
	}

	/** Amount in kopecks (cents) of a payment of form 01 (field Sum, 15 characters after NDoc, DDate, PayAcc, Val); 0 for other forms. */
	private static long sum(byte[] rec)
	{
		if (TConv.B2S(rec, dataLen(rec) + 4) != 1)
			return 0;
		try {
			return new java.math.BigDecimal(TConv.B2Str(rec, 52, 15).trim().replace(',', '.')).movePointRight(2).longValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String key(byte[] rec)
	{
		return TConv.I2hex(TConv.B2I(rec, dataLen(rec) + 12));
	}

	private static int signOfs(byte[] rec, int n)
	{
		return dataLen(rec) + 104 + SIGN * n;
	}

	private static boolean isSigned(byte[] rec, int n)
	{
		return TConv.B2I(rec, signOfs(rec, n) + 8) != 0;
	}

	private static void copySigns(byte[] from, byte[] to)
	{
		System.arraycopy(from, signOfs(from, 0), to, signOfs(to, 0), 4 * SIGN);
	}

	/**
	 * Each signature given (UId set) must be made by a key of the client, in the place its key's
	 * number gives (DopDoc.SignDoc: Id[7] - '1'), and check over the signed part.
	 */
	private static void checkSigns(Bank b, String IdC, byte[] rec) throws Fail
	{
		for (int n = 0; n < 4; n++) {
			if (!isSigned(rec, n))
				continue;
			Sign S = new Sign();
			S.Load(rec, signOfs(rec, n));
			Crt C = b.crt(S.CN);
			if (C == null)
				throw new Fail(Fail.NOT_CRT, "no certificate of signature " + (n + 1));
			String Id = Vega.BankKit.CrtId(C);
			if (!IdC.equals(b.firmOf(Id)) || Id.charAt(7) - '1' != n)
				throw new Fail(E_NSIGN, "signature " + (n + 1) + " by " + Id);
			if (!b.kit.CheckSign(S, rec, 0, signed(rec), C.y))
				throw new Fail(E_SIGN, "signature " + (n + 1) + " does not check");
		}
	}

	// ------------------------------------------------------------------ store

	private static File dir(Bank b, String IdC)
	{
		File d = new File(b.dir, "dops/" + IdC);
		d.mkdirs();
		return d;
	}

	private static File file(Bank b, String IdC, byte[] rec)
	{
		return new File(dir(b, IdC), key(rec) + ".dop");
	}

	private static void save(File f, byte[] acc, byte[] rec) throws IOException
	{
		byte[] x = Arrays.copyOf(acc, 28 + rec.length);
		System.arraycopy(rec, 0, x, 28, rec.length);
		Files.write(f.toPath(), x);
	}

	/** Account (28 bytes) and record of 56/57/58, unpacked when the client packed it (UserInfo.Version >= 401). */
	private static byte[] request(BankServer.Req q) throws Fail
	{
		byte[] D = Tlv.unpacked(q.data);
		if (D.length < 32 + TAIL + 6)
			throw new Fail(Fail.REQLEN, "dop record");
		return D;
	}

	private static byte[] put(Bank b, BankServer.Req q) throws Fail, IOException
	{
		byte[] D = request(q);
		String IdC = b.firmOfUser(q.user);
		AccExt A = new AccExt(D, 0);
		b.account(IdC, A);
		byte[] rec = Arrays.copyOfRange(D, 32, D.length);
		int l = dataLen(rec);
		File d = dir(b, IdC), nf = new File(d, "next");
		int n = nf.exists() ? Integer.parseInt(new String(Files.readAllBytes(nf.toPath())).trim()) : 1;
		Files.write(nf.toPath(), String.valueOf(n + 1).getBytes());
		// the bank's part: client, state, identifier, times, note; signatures made before the
		// client's Id was set do not hold
		TConv.Str2BLsp(rec, l, IdC, 4);
		new VtDt(ST_NEW).Save(rec, l + 6);
		new VtDt().Save(rec, l + 8);
		TConv.S2B(rec, l + 10, (short) 0);
		Arrays.fill(rec, l + 12, l + 20, (byte) 0);
		TConv.I2B(rec, l + 12, n);
		Arrays.fill(rec, l + 20, l + 40, (byte) 0);
		TConv.I2B(rec, l + 20, new VtTm(new java.util.Date()).T);
		TConv.Str2BLsp(rec, l + 40, "", 64);
		Arrays.fill(rec, signOfs(rec, 0), rec.length, (byte) 0);
		byte[] acc = new byte[28];
		A.Save(acc, 0);
		save(file(b, IdC, rec), acc, rec);
		b.log("server.log", "dop " + key(rec) + " form " + TConv.B2S(rec, l + 4) + " of " + IdC + " on " + A.Acc + " " + A.Val);
		return rec;
	}

	/** The stored document the request names; not one that has gone to the bank or was deleted. */
	private static byte[] stored(byte[] rec, File f) throws Fail, IOException
	{
		if (!f.exists())
			throw new Fail(Fail.NOT_FOUND, "no dop " + key(rec));
		byte[] x = Files.readAllBytes(f.toPath());
		byte[] old = Arrays.copyOfRange(x, 28, x.length);
		int st = status(old);
		if (st == 2 || st == ST_DEL || st == ST_POSTED)
			throw new Fail(E_CHANGED, "dop " + key(rec) + " has status " + st);
		return x;
	}

	/** New values and signatures of a document: IdC and NForm stay, the signatures must check. */
	private static byte[] update(Bank b, BankServer.Req q) throws Fail, IOException
	{
		byte[] D = request(q);
		String IdC = b.firmOfUser(q.user);
		byte[] rec = Arrays.copyOfRange(D, 32, D.length);
		File f = file(b, IdC, rec);
		byte[] x = stored(rec, f);
		byte[] old = Arrays.copyOfRange(x, 28, x.length);
		int l = dataLen(old);
		if (rec.length != old.length || !Arrays.equals(old, l, l + 6, rec, l, l + 6))
			throw new Fail(E_CHANGED, "dop " + key(rec) + " is another document");
		System.arraycopy(rec, 0, old, 0, l);
		copySigns(rec, old);
		checkSigns(b, IdC, old);
		TConv.I2B(old, l + 20 + 4, new VtTm(new java.util.Date()).T);
		save(f, x, old);
		return old;
	}

	private static byte[] delete(Bank b, BankServer.Req q) throws Fail, IOException
	{
		byte[] D = request(q);
		String IdC = b.firmOfUser(q.user);
		byte[] rec = Arrays.copyOfRange(D, 32, D.length);
		File f = file(b, IdC, rec);
		byte[] x = stored(rec, f);
		byte[] old = Arrays.copyOfRange(x, 28, x.length);
		new VtDt(ST_DEL).Save(old, dataLen(old) + 6);
		save(f, x, old);
		b.log("server.log", "dop " + key(old) + " of " + IdC + " deleted");
		return old;
	}

	/**
	 * Documents of an account and form, in the order made: op 3 with statuses Db..De, op 1 not
	 * posted and made in Db..De, op 2 posted on a bank date in Db..De. Each: account and record.
	 */
	private static List<byte[]> list(Bank b, BankServer.Req q, AccExt A, int NForm, int op, int Db, int De) throws Fail, IOException
	{
		String IdC = b.firmOfUser(q.user);
		b.account(IdC, A);
		File[] F = dir(b, IdC).listFiles((d, n) -> n.endsWith(".dop"));
		List<byte[]> L = new ArrayList<byte[]>();
		if (F == null)
			return L;
		for (File f : F) {
			byte[] x = Files.readAllBytes(f.toPath());
			byte[] rec = Arrays.copyOfRange(x, 28, x.length);
			AccExt a = new AccExt(x, 0);
			if (!a.Acc.equals(A.Acc) || !a.Val.equals(A.Val) || TConv.B2S(rec, dataLen(rec) + 4) != NForm)
				continue;
			int st = status(rec);
			VtDt d = new VtDt();
			if (op == 2)
				d.Load(rec, dataLen(rec) + 8);
			else
				d = new VtTm(TConv.B2I(rec, dataLen(rec) + 20)).toVtDt();
			boolean in = d.D >= Db && d.D <= De;
			if (op == 3 ? st >= Db && st <= De : op == 2 ? st == ST_POSTED && in : st != ST_POSTED && st != ST_DEL && in)
				L.add(x);
		}
		// by the identifier (IdDI) the bank gave, i.e. in the order made
		L.sort((x, y) -> Integer.compare(TConv.B2I(x, dataLen(x) + 12), TConv.B2I(y, dataLen(y) + 12)));
		return L;
	}

	// ------------------------------------------------------------------ forms

	/** Form.ini in the format DopForms reads (labels "ru|uk|en"), and the print layout of each form. */
	private static void makeForms(File d) throws IOException
	{
		d.mkdirs();
		String ini = "; Додаткові форми документів\r\n"
				+ "[Form01]\r\n"
				+ "Name=Платежное поручение в иностранной валюте|Платіжне доручення в іноземній валюті|Payment order in foreign currency\r\n"
				+ "Line=NDoc,DDate,Sum,Val,RcvName\r\n"
				+ "NDoc=C,10,Номер документа|Номер документа|Document number\r\n"
				+ "DDate=D,@Dtoday,Дата документа|Дата документа|Document date\r\n"
				+ "PayAcc=L,?,Счет плательщика|Рахунок платника|Payer account\r\n"
				+ "Val=W,Код валюты|Код валюти|Currency code\r\n"
				+ "Sum=S,15,Сумма|Сума|Amount\r\n"
				+ "RcvName=C,70,Получатель|Отримувач|Beneficiary\r\n"
				+ "RcvAcc=C,34,Счет получателя (IBAN)|Рахунок отримувача (IBAN)|Beneficiary account (IBAN)\r\n"
				+ "RcvCountry=K,Код страны получателя|Код країни отримувача|Beneficiary country code\r\n"
				+ "RcvBank=C,70,Банк получателя|Банк отримувача|Beneficiary bank\r\n"
				+ "Swift=C,11,SWIFT-код банка получателя|SWIFT-код банку отримувача|Beneficiary bank SWIFT code\r\n"
				+ "Purpose=C,140,Назначение платежа|Призначення платежу|Payment details\r\n"
				+ "AddInfo=c,70,Дополнительная информация|Додаткова інформація|Additional information\r\n";
		String html = "<html>\r\n<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=windows-1251\">\r\n"
				+ "<title>Платіжне доручення в іноземній валюті № ¤NDoc¤</title></head>\r\n<body><pre>\r\n"
				+ "        ПЛАТІЖНЕ ДОРУЧЕННЯ В ІНОЗЕМНІЙ ВАЛЮТІ № ¤NDoc¤ від ¤DDate¤\r\n\r\n"
				+ "Рахунок платника:          ¤PayAcc¤\r\n"
				+ "Сума:                      ¤Sum¤ ¤V/Val,U¤ (¤Val¤)\r\n"
				+ "Сума прописом:             ¤W/Sum,U,Val¤\r\n"
				+ "Отримувач:                 ¤RcvName¤\r\n"
				+ "Рахунок отримувача:        ¤RcvAcc¤\r\n"
				+ "Країна отримувача:         ¤RcvCountry¤\r\n"
				+ "Банк отримувача:           ¤RcvBank¤, SWIFT ¤Swift¤\r\n"
				+ "Призначення платежу:       ¤Purpose¤\r\n"
				+ "¤if AddInfo\r\n"
				+ "Додаткова інформація:      ¤AddInfo¤\r\n"
				+ "¤endif\r\n\r\n"
				+ "Створено:                  ¤T/0¤\r\n"
				+ "¤if S/1\r\n"
				+ "Підпис 1:                  ¤S/1¤\r\n"
				+ "¤endif\r\n"
				+ "В банк:                    ¤T/4¤\r\n"
				+ "</pre></body>\r\n</html>\r\n";
		Files.write(new File(d, "Form.ini").toPath(), bytes(ini));
		Files.write(new File(d, "Forma01.html").toPath(), bytes(html));
	}

	// the client's single-byte code (TConv.U2A), as DopForms and DopDoc.ToFile read it
	private static byte[] bytes(String s)
	{
		byte[] B = new byte[s.length()];
		TConv.Str2BLsp(B, 0, s, s.length());
		return B;
	}
}
