package stub.bank;

import Vega.Budget;
import Vega.BudgetLine;
import Vega.Client;
import Vega.TConv;
import Vega.VtDt;
import Vega.VtTm;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.clbnokk.MakeReq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the bank's server: the request codes of the reference books (correspondents,
 * payment purposes, banks, templates and their pictures, exchange rates, budgets, regular
 * payments), answered from DictData.
 * <p>
 * The bank knows a client's correspondents and payment purposes from the client's templates kept
 * here (their receivers and purposes).
 */
class DictHandlers
{
	/** R_BudgetOper operations */
	static final int B_READ = 0, B_DELETE = 1, B_APPROVE = 2, B_PERIOD = 3, B_IMPORT = 4;
	/** history operations (BudgetHist.Oper) */
	static final int H_ADD = 1, H_EDIT = 2, H_LINE = 3, H_APPROVE = 4, H_PERIOD = 5, H_DELETE = 6, H_IMPORT = 7;

	static void register(BankServer S)
	{
		Bank b = S.bank;
		DictData d;
		try {
			d = new DictData(b);
		} catch (IOException e) {
			throw new IllegalStateException("reference books of the stand-in: " + e, e);
		}
		// ---- banks: R_GetMfo, R_MfoList (old servers 25, then the file bank.dct)
		S.ans(24, true, q -> {
			String n = d.bankName(TConv.B2Str(q.data, 0, 6));
			if (n == null)
				throw new Fail(Fail.NOT_FOUND, "no bank " + TConv.B2Str(q.data, 0, 6));
			byte[] R = new byte[40];
			TConv.Str2BLsp(R, 0, n, 40);
			return R;
		});
		S.ans(25, true, q -> {
			String sub = TConv.B2Str(q.data, 0, 40).toLowerCase();
			int lim = TConv.B2I(q.data, 40);
			byte[] bd = d.banks();
			ByteArrayOutputStream R = new ByteArrayOutputStream();
			for (int o = 0, n = 0; o + 46 <= bd.length && (lim <= 0 || n < lim); o += 46)
				if (TConv.B2Strsp(bd, o, 46).toLowerCase().contains(sub)) {
					R.write(bd, o, 46);
					n++;
				}
			return R.toByteArray();
		});
		S.ansFile("bank.dct", q -> file(q, d.banks()));
		// ---- correspondents and purposes of the client (R_Dict0: old 27, then the file cor.dct)
		S.ans(27, true, q -> limit(correspondents(d, q.IdStr().trim()), 146, TConv.B2I(q.data, 0)));
		S.ansFile("cor.dct", q -> {
			byte[] C = correspondents(d, q.IdStr().trim());
			if (C.length == 0)
				throw new Fail(Fail.NOT_FOUND, "no correspondents of " + q.IdStr());
			return file(q, C);
		});
		S.ans(28, true, q -> limit(purposes(d, q.IdStr().trim()), 160, TConv.B2I(q.data, 0)));
		// ---- exchange rates
		S.ans(34, true, q -> rates(d, q, 16));
		S.ans(93, true, q -> rates(d, q, 40));
		S.ansXType(218, 26, 0, q -> ratesByPeriod(d, q));
		// ---- templates, their pictures, regular payments
		S.ansXType(215, 4, 0, q -> templates(d, q));
		S.ansXType(216, 16, 0, q -> pictures(d, q));
		S.ansXType(217, 5, 0, q -> templateOp(d, q));
		S.ansXType(214, 23, 0, q -> regularOp(d, q));
		// ---- budgets
		S.ansX(68, -1, q -> budgetAdd(d, q));
		BankServer.Handler oper = q -> budgetOper(d, q);
		S.ansX(69, -1, oper);
		S.ansX(97, 0, oper);
		S.ansX(70, -1, q -> {
			budgetEdit(d, q);
			return null;
		});
		S.ansX(71, -1, q -> budgetList(d, q));
		BankServer.Handler hist = q -> {
			String IdC = TConv.B2Str(q.data, 4, 4);
			own(d, q, IdC);
			return d.history(IdC, TConv.B2I(q.data, 0));
		};
		S.ansX(73, -1, hist);
		S.ansX(99, 0, hist);
	}

	// ------------------------------------------------------------------ helpers

	/** Text of a request value (the client's code page). */
	private static String s(Tlv T, String k)
	{
		byte[] v = T.str(k, "").getBytes(StandardCharsets.ISO_8859_1);
		return UTT.ASCIItoUNICODE(v, 0, v.length);
	}

	private static int n(Tlv T, String k)
	{
		return (int) T.num(k, 0);
	}

	/** R_GetFileEx of a file made here: mode 3 packed (UTT.CompressByteArray), otherwise as is. */
	private static byte[] file(BankServer.Req q, byte[] f)
	{
		return TConv.B2I(q.data, 0) == 3 ? Zip.pack(f, 0) : f;
	}

	/** The first lim records (lim <= 0: all). */
	private static byte[] limit(byte[] R, int size, int lim)
	{
		return lim <= 0 || R.length <= lim * size ? R : java.util.Arrays.copyOf(R, lim * size);
	}

	/** The user's templates (not the bank's, not the groups), in the order they were made. */
	private static List<Integer> userTemplates(DictData d, String user)
	{
		List<Integer> L = new ArrayList<Integer>();
		for (int id : d.ids("item"))
			if (d.num("item", id, "cat") == 0 && d.get("item", id, "user").equals(user))
				L.add(id);
		return L;
	}

	/** Client records (146 bytes) of the receivers of the user's templates, one per account and MFO. */
	private static byte[] correspondents(DictData d, String user)
	{
		ByteArrayOutputStream R = new ByteArrayOutputStream();
		Set<String> seen = new LinkedHashSet<String>();
		for (int id : userTemplates(d, user)) {
			Client C = new Client();
			C.Acc = d.get("item", id, "acc");
			C.Mfo = d.get("item", id, "mfo");
			if (C.Acc.isEmpty() || !seen.add(C.Acc + "/" + C.Mfo))
				continue;
			C.Name = d.get("item", id, "cname");
			C.Okpo = d.get("item", id, "okpo");
			String bank = d.bankName(C.Mfo);
			C.Bank = bank == null ? "" : bank;
			C.Iban = d.get("item", id, "iban");
			byte[] B = new byte[C.Size()];
			C.Save(B, 0);
			R.write(B, 0, B.length);
		}
		return R.toByteArray();
	}

	/** The payment purposes (160 bytes each) of the user's templates, each once. */
	private static byte[] purposes(DictData d, String user)
	{
		Set<String> P = new LinkedHashSet<String>();
		for (int id : userTemplates(d, user))
			if (!d.get("item", id, "nazn").trim().isEmpty())
				P.add(d.get("item", id, "nazn").trim());
		byte[] R = new byte[160 * P.size()];
		int o = 0;
		for (String s : P) {
			TConv.Str2BLsp(R, o, s, 160);
			o += 160;
		}
		return R;
	}

	// ------------------------------------------------------------------ exchange rates

	private static int digits(long v, byte[] R, int o)
	{
		String s = String.valueOf(v);
		while (s.length() < 5)
			s = "0" + s;
		TConv.Str2BR(R, o, s.substring(0, s.length() - 4), 6);
		TConv.Str2BLsp(R, o + 6, s.substring(s.length() - 4), 4);
		return o + 10;
	}

	/** The currency of xCod (letter or digit code; blank: all). */
	private static boolean wanted(DictData d, String xCod, int dCod)
	{
		if (xCod.isEmpty() || xCod.equals(String.valueOf(dCod)))
			return true;
		String c = d.b.letterCode(String.valueOf(dCod));
		return c != null && c.equalsIgnoreCase(xCod);
	}

	private static VtTm rateTime(VtDt day)
	{
		java.util.Date t = day.toDate();
		t.setHours(10);
		return new VtTm(t);
	}

	/**
	 * R_ValCurs0/1 (34, 16-byte ValCurs records) and R_ValCurs2 (93, 40 bytes: with the bank's buy
	 * and sell rates and the time): date at 0, currency at 2..6 (0: all).
	 */
	private static byte[] rates(DictData d, BankServer.Req q, int size)
	{
		VtDt day = new VtDt();
		day.Load(q.data, 0);
		if (day.D == 0)
			day = Bank.today();
		String xCod = TConv.B2I(q.data, 2) == 0 ? "" : TConv.B2Str(q.data, 2, 4);
		List<long[]> L = d.rates(day);
		ByteArrayOutputStream R = new ByteArrayOutputStream();
		for (long[] r : L) {
			if (!wanted(d, xCod, (int) r[0]))
				continue;
			byte[] B = new byte[size];
			day.Save(B, 0);
			TConv.S2B(B, 2, (short) r[0]);
			TConv.S2B(B, 4, (short) r[1]);
			int o = digits(r[2], B, 6);
			if (size == 40) {
				o = digits(r[3], B, o);
				o = digits(r[4], B, o);
				rateTime(day).Save(B, o);
			}
			R.write(B, 0, size);
		}
		return R.toByteArray();
	}

	/** R_GetCursByPeriod (218/26): Db, De; every day's rates of the period, oldest first. */
	private static byte[] ratesByPeriod(DictData d, BankServer.Req q) throws Fail
	{
		Tlv T = Tlv.request(q);
		VtDt day = new VtDt(n(T, "Db")), De = new VtDt(n(T, "De"));
		if (day.D == 0 || De.Cmp(day) < 0 || De.Sub(day) > 366)
			throw new Fail(Fail.REQTYPE, "rates period " + day + " - " + De);
		MakeReq R = new MakeReq("R_GetCursByPeriod", 0);
		R.AddInt("ErrCode", 0);
		for (; day.Cmp(De) <= 0; day.Add(1))
			for (long[] r : d.rates(day)) {
				R.StartObj("Curs");
				R.AddInt("Date", day.D);
				R.AddInt("dCod", (int) r[0]);
				R.AddInt("t", (int) r[1]);
				R.AddStr("Curs", String.valueOf(r[2]));
				R.AddStr("Curs1", String.valueOf(r[3]));
				R.AddStr("Curs2", String.valueOf(r[4]));
				R.AddInt("Tm", rateTime(day).T);
				R.CloseObj();
			}
		R.CloseMakeReq();
		return R.toByteArray();
	}

	// ------------------------------------------------------------------ templates

	private static void item(DictData d, MakeReq R, int id, String user)
	{
		boolean cat = d.num("item", id, "cat") != 0;
		R.StartObj(cat ? "PttCat" : "Ptt");
		R.AddInt("IsCategory", cat ? 1 : 0);
		R.AddInt("Id", id);
		R.AddInt("ParentId", d.num("item", id, "parent"));
		R.AddStr("UserId", d.get("item", id, "user"));
		R.AddStr("Name", d.get("item", id, "name"));
		R.AddStr("Description", d.get("item", id, "descr"));
		int pic = d.num("item", id, "pic");
		R.AddInt("PicId", pic);
		R.AddInt("PicHash", d.pictureHash(pic));
		R.AddInt("Created", d.num("item", id, "created"));
		R.AddInt("Modified", d.num("item", id, "modified"));
		if (!cat) {
			R.AddStr("CorAcc", d.get("item", id, "acc"));
			R.AddStr("CorMfo", d.get("item", id, "mfo"));
			R.AddStr("CorName", d.get("item", id, "cname"));
			R.AddStr("CorOkpo", d.get("item", id, "okpo"));
			R.AddStr("Nazn", d.get("item", id, "nazn"));
			R.AddStr("CorIban", d.get("item", id, "iban"));
			for (int rp : d.ids("rp"))
				if (d.num("rp", rp, "ptt") == id && d.visible("rp", rp, user))
					regular(d, R, rp);
		}
		R.CloseObj();
	}

	private static final String[] SIGNS = { "S0", "S1", "S2", "S3" };

	private static void regular(DictData d, MakeReq R, int rp)
	{
		R.StartObj("PttEx");
		R.AddInt("Id", rp);
		R.AddInt("PttId", d.num("rp", rp, "ptt"));
		R.AddStr("Acc", d.get("rp", rp, "acc"));
		R.AddStr("Sub", d.get("rp", rp, "sub"));
		R.AddStr("Val", d.get("rp", rp, "val"));
		R.AddInt("Stopped", d.num("rp", rp, "stopped"));
		R.AddInt("Flag", d.num("rp", rp, "flag"));
		R.AddInt("Dt", d.num("rp", rp, "dt"));
		R.AddInt("RPType", d.num("rp", rp, "type"));
		R.AddStr("Sum", d.get("rp", rp, "sum"));
		R.AddInt("cardId", d.num("rp", rp, "card"));
		R.AddInt("Created", d.num("rp", rp, "created"));
		R.AddInt("Modified", d.num("rp", rp, "modified"));
		for (String k : SIGNS) {
			String h = d.get("rp", rp, k.toLowerCase());
			if (!h.isEmpty())
				R.AddBin(k, Tlv.hex(h));
		}
		R.CloseObj();
	}

	private static String hex(byte[] B)
	{
		StringBuilder S = new StringBuilder();
		for (byte x : B)
			S.append(String.format("%02X", x & 0xFF));
		return S.toString();
	}

	/** R_GetTemplateList (215/4): the bank's groups and templates and the user's, groups first. */
	private static byte[] templates(DictData d, BankServer.Req q) throws Fail
	{
		Tlv.request(q);
		MakeReq R = new MakeReq("R_GetPatterns", 0);
		R.AddInt("ErrCode", 0);
		for (int pass = 1; pass >= 0; pass--)
			for (int id : d.ids("item"))
				if (d.num("item", id, "cat") == pass && d.visible("item", id, q.user))
					item(d, R, id, q.user);
		R.CloseMakeReq();
		return R.toByteArray();
	}

	/** R_GetImageList (216/16): the pictures PicId (all when not given): Id, Nm (special name), Png. */
	private static byte[] pictures(DictData d, BankServer.Req q) throws Fail
	{
		Tlv T = Tlv.request(q);
		byte[] ms = T.bin("PicId");
		List<Integer> L = new ArrayList<Integer>();
		if (ms == null)
			L = d.pictures();
		else
			for (int i = 0; i + 4 <= ms.length; i += 4)
				L.add(TConv.B2I(ms, i));
		MakeReq R = new MakeReq("R_GetImageList", 0);
		R.AddInt("ErrCode", 0);
		for (int id : L) {
			byte[] P = d.picture(id);
			if (P == null)
				continue;
			R.StartObj("Img");
			R.AddInt("Id", id);
			R.AddStr("Nm", d.pictureName(id));
			R.AddBin("Png", P);
			R.CloseObj();
		}
		R.CloseMakeReq();
		return R.toByteArray();
	}

	/**
	 * requestItem (217/5): objects Ptt with OpType 0..5 (insert, update, delete template; insert,
	 * update, delete group) of the user's items. Answer: per object Err and the item's id (PttId;
	 * ParentId for a new group).
	 */
	private static byte[] templateOp(DictData d, BankServer.Req q) throws Fail, IOException
	{
		Tlv T = Tlv.request(q);
		MakeReq R = new MakeReq(T.name, 0);
		R.AddInt("ErrCode", 0);
		String now = String.valueOf(Bank.today().D);
		for (Tlv P : T.objects) {
			int op = n(P, "OpType"), id = n(P, "PttId"), err = 0;
			boolean cat = op >= 3;
			if (op != 0 && op != 3 && (!d.exists("item", id) || !d.get("item", id, "user").equals(q.user)
					|| d.num("item", id, "cat") != (cat ? 1 : 0)))
				err = Fail.NOT_FOUND;
			else if ((op == 0 || op == 1 || op == 3 || op == 4) && !parentOk(d, n(P, "ParentId"), q.user))
				err = Fail.NOT_FOUND;
			else
				switch (op) {
				case 0:
				case 3:
					id = d.add("item", "cat", cat ? "1" : "0", "user", q.user, "created", now);
					// fall through: the fields as for a change
				case 1:
				case 4:
					d.set("item", id, "parent", String.valueOf(n(P, "ParentId")), "name", s(P, "Name"), "descr",
							s(P, "Description"), "pic", String.valueOf(n(P, "PicId")), "modified", now);
					if (!cat)
						d.set("item", id, "acc", s(P, "CorAcc"), "mfo", s(P, "CorMfo"), "cname", s(P, "CorName"), "okpo",
								s(P, "CorOkpo"), "nazn", s(P, "Nazn"), "iban", s(P, "CorIban"));
					break;
				case 2:
				case 5:
					delete(d, id);
					break;
				default:
					err = Fail.REQTYPE;
				}
			R.StartObj("Ptt");
			R.AddInt("Err", err);
			R.AddInt("PttId", err == 0 ? id : 0);
			R.AddInt("ParentId", err == 0 ? id : 0);
			R.CloseObj();
			d.b.log("server.log", T.name + " " + id + " of " + q.user + (err == 0 ? "" : " error " + err));
		}
		R.CloseMakeReq();
		return R.toByteArray();
	}

	/** A group may hold the user's items: the top (0), a group of the bank or of the user. */
	private static boolean parentOk(DictData d, int parent, String user)
	{
		return parent == 0 || (d.num("item", parent, "cat") == 1 && d.visible("item", parent, user));
	}

	/** Deletes an item: a group with everything in it, a template with its regular payments. */
	private static void delete(DictData d, int id) throws IOException
	{
		for (int c : d.ids("item"))
			if (d.num("item", c, "parent") == id)
				delete(d, c);
		for (int rp : d.ids("rp"))
			if (d.num("rp", rp, "ptt") == id)
				d.remove("rp", rp);
		d.remove("item", id);
	}

	/**
	 * requestRegOp (214/23): OpType 0 insert, 1 update, 2 delete (PttExId) a regular payment of one
	 * of the user's templates. Answer: ErrCode and the payment's PttExId.
	 */
	private static byte[] regularOp(DictData d, BankServer.Req q) throws Fail, IOException
	{
		Tlv T = Tlv.request(q);
		int op = n(T, "OpType"), id = n(T, "PttExId");
		if (op != 0 && (!d.exists("rp", id) || !d.get("rp", id, "user").equals(q.user)))
			throw new Fail(Fail.NOT_FOUND, "no regular payment " + id + " of " + q.user);
		if (op == 2) {
			d.remove("rp", id);
		} else if (op == 0 || op == 1) {
			int ptt = n(T, "PttId");
			if (!d.exists("item", ptt) || d.num("item", ptt, "cat") != 0 || !d.visible("item", ptt, q.user))
				throw new Fail(Fail.NOT_FOUND, "no template " + ptt + " of " + q.user);
			String now = String.valueOf(Bank.today().D);
			if (op == 0)
				id = d.add("rp", "user", q.user, "created", now);
			d.set("rp", id, "ptt", String.valueOf(ptt), "acc", s(T, "Acc"), "sub", s(T, "Sub"), "val", s(T, "Val"), "stopped",
					String.valueOf(n(T, "Stopped")), "flag", String.valueOf(n(T, "Flag")), "dt", String.valueOf(n(T, "Dt")),
					"type", String.valueOf(n(T, "RPType")), "sum", s(T, "Sum"), "card", String.valueOf(n(T, "cardId")),
					"modified", now);
			for (String k : SIGNS) {
				byte[] S = T.bin(k);
				d.set("rp", id, k.toLowerCase(), S == null ? "" : hex(S));
			}
		} else
			throw new Fail(Fail.REQTYPE, "regular payment operation " + op);
		d.b.log("server.log", T.name + " " + id + " of " + q.user);
		MakeReq R = new MakeReq(T.name, 0);
		R.AddInt("ErrCode", 0);
		R.AddInt("PttExId", id);
		R.CloseMakeReq();
		return R.toByteArray();
	}

	// ------------------------------------------------------------------ budgets

	/** The client IdC must be the user's own. */
	private static void own(DictData d, BankServer.Req q, String IdC) throws Fail
	{
		if (!IdC.trim().equals(d.b.firmOfUser(q.user).trim()))
			throw new Fail(Fail.NOCLI, "client " + IdC + " is not of " + q.user);
	}

	/** Header and lines (Budget.Save), Current set as it stands today. */
	private static byte[] budget(DictData d, String IdC, Budget B) throws IOException
	{
		B.Current = B.IdB != 0 && B.IdB == d.current(IdC);
		byte[] R = new byte[B.Size()];
		B.Save(R, 0);
		return R;
	}

	/** R_BudgetList (71): IdC 4, Db 2, De 2; headers (16 bytes) of the budgets meeting the period. */
	private static byte[] budgetList(DictData d, BankServer.Req q) throws Fail, IOException
	{
		String IdC = TConv.B2Str(q.data, 0, 4);
		own(d, q, IdC);
		VtDt Db = new VtDt(), De = new VtDt();
		Db.Load(q.data, 4);
		De.Load(q.data, 6);
		ByteArrayOutputStream R = new ByteArrayOutputStream();
		for (Budget B : d.budgets(IdC))
			if ((De.D == 0 || B.Db.Cmp(De) <= 0) && (Db.D == 0 || B.De.Cmp(Db) >= 0)) {
				B.L = null;
				R.write(budget(d, IdC, B), 0, 16);
			}
		return R.toByteArray();
	}

	/**
	 * R_BudgetOper (69, newer 97): IdC 4, IdB 4, op 4, Db 2, De 2. Operations: B_READ (budget 0: the
	 * article dictionary), B_DELETE, B_APPROVE, B_PERIOD (Db..De), B_IMPORT (a budget of another
	 * client, given its number and its period as the confirmation). Answer: the budget with its lines.
	 */
	private static byte[] budgetOper(DictData d, BankServer.Req q) throws Fail, IOException
	{
		String IdC = TConv.B2Str(q.data, 0, 4);
		int IdB = TConv.B2I(q.data, 4), op = TConv.B2I(q.data, 8);
		VtDt Db = new VtDt(), De = new VtDt();
		Db.Load(q.data, 12);
		De.Load(q.data, 14);
		if (op != B_IMPORT)
			own(d, q, IdC);
		Budget B = d.budget(IdC, IdB);
		if (B == null || (IdB == 0 && op != B_READ))
			throw new Fail(Fail.NOT_FOUND, "no budget " + IdB + " of " + IdC);
		switch (op) {
		case B_READ:
			break;
		case B_DELETE:
			d.deleteBudget(IdC, IdB);
			d.history(IdC, IdB, q.user, H_DELETE, "Видалення бюджета");
			break;
		case B_APPROVE:
			B.Stat = true;
			d.saveBudget(IdC, B);
			d.history(IdC, IdB, q.user, H_APPROVE, "Затвердження бюджета");
			break;
		case B_PERIOD:
			if (Db.D == 0 || De.Cmp(Db) < 0)
				throw new Fail(Fail.ERDATE, "budget period " + Db + " - " + De);
			B.Db = Db;
			B.De = De;
			d.saveBudget(IdC, B);
			d.history(IdC, IdB, q.user, H_PERIOD, "Період " + Db + " - " + De);
			break;
		case B_IMPORT:
			if (B.Db.D != Db.D || B.De.D != De.D)
				throw new Fail(Fail.NOT_FOUND, "budget " + IdB + " of " + IdC + ": confirmation code does not match");
			d.history(IdC, IdB, q.user, H_IMPORT, "Імпорт бюджета клієнтом " + d.b.firmOfUser(q.user));
			break;
		default:
			throw new Fail(Fail.REQTYPE, "budget operation " + op);
		}
		d.b.log("server.log", "budget " + IdB + " of " + IdC + ": operation " + op + " by " + q.user);
		return budget(d, IdC, B);
	}

	/**
	 * R_BudgetAdd (68): the budget with its lines (Budget.Save); IdB 0 makes a new budget, another
	 * replaces the client's budget of that number. Answer: IdB, Stat, Current.
	 */
	private static byte[] budgetAdd(DictData d, BankServer.Req q) throws Fail, IOException
	{
		if (q.data.length < 16)
			throw new Fail(Fail.REQLEN, "budget length " + q.data.length);
		Budget B;
		try {
			B = new Budget(q.data, 0, (q.data.length - 16) / 168);
		} catch (Vega.Verr e) {
			throw new Fail(Fail.REQLEN, "budget: " + e);
		}
		String IdC = new String(B.IdC, StandardCharsets.ISO_8859_1);
		own(d, q, IdC);
		if (B.Db.D == 0 || B.De.Cmp(B.Db) < 0)
			throw new Fail(Fail.ERDATE, "budget period " + B.Db + " - " + B.De);
		boolean add = B.IdB == 0;
		if (add) {
			B.IdB = d.nextBudget();
			B.Stat = false;
		} else {
			Budget O = d.budget(IdC, B.IdB);
			if (O == null)
				throw new Fail(Fail.NOT_FOUND, "no budget " + B.IdB + " of " + IdC);
			B.Stat = O.Stat;
		}
		d.saveBudget(IdC, B);
		d.history(IdC, B.IdB, q.user, add ? H_ADD : H_EDIT,
				(add ? "Створення бюджета " : "Зміна бюджета ") + B.Db + " - " + B.De + ", статей " + B.GetN());
		d.b.log("server.log", "budget " + B.IdB + " of " + IdC + (add ? " made" : " changed") + " by " + q.user);
		byte[] R = new byte[8];
		TConv.I2B(R, 0, B.IdB);
		TConv.S2B(R, 4, (short) (B.Stat ? 1 : 0));
		TConv.S2B(R, 6, (short) (B.IdB == d.current(IdC) ? 1 : 0));
		return R;
	}

	/**
	 * R_BudgetEdit (70): IdC 4, IdB 4, op 4 (0 add, 1 change, 2 delete the line and those under it),
	 * 4 spare, the line (168). Budget 0 is the article dictionary.
	 */
	private static void budgetEdit(DictData d, BankServer.Req q) throws Fail, IOException
	{
		if (q.data.length < 16 + 168)
			throw new Fail(Fail.REQLEN, "budget line length " + q.data.length);
		String IdC = TConv.B2Str(q.data, 0, 4);
		int IdB = TConv.B2I(q.data, 4), op = TConv.B2I(q.data, 8);
		own(d, q, IdC);
		Budget B = d.budget(IdC, IdB);
		if (B == null)
			throw new Fail(Fail.NOT_FOUND, "no budget " + IdB + " of " + IdC);
		BudgetLine L = new BudgetLine(q.data, 16);
		int i = DictData.line(B, L.Num);
		switch (op) {
		case 0:
			if (i >= 0)
				throw new Fail(Fail.REQTYPE, "line " + L.Num + " of budget " + IdB + " exists");
			if (L.Owner != 0 && DictData.line(B, L.Owner) < 0)
				throw new Fail(Fail.NOT_FOUND, "no line " + L.Owner + " in budget " + IdB);
			L.Sub = 0;
			BudgetLine[] N = new BudgetLine[B.GetN() + 1];
			for (int k = 0; k < B.GetN(); k++) {
				N[k] = B.L[k];
				if (N[k].Num == L.Owner)
					N[k].Sub++;
			}
			N[N.length - 1] = L;
			B.L = N;
			break;
		case 1:
			if (i < 0)
				throw new Fail(Fail.NOT_FOUND, "no line " + L.Num + " in budget " + IdB);
			L.Owner = B.L[i].Owner;
			L.Sub = B.L[i].Sub;
			B.L[i] = L;
			break;
		case 2:
			if (i < 0)
				throw new Fail(Fail.NOT_FOUND, "no line " + L.Num + " in budget " + IdB);
			DictData.removeLine(B, i);
			break;
		default:
			throw new Fail(Fail.REQTYPE, "budget line operation " + op);
		}
		d.saveBudget(IdC, B);
		if (IdB != 0)
			d.history(IdC, IdB, q.user, H_LINE, (op == 0 ? "Додано" : op == 1 ? "Змінено" : "Видалено") + " статтю " + L.Num + " "
					+ L.Name.trim());
		d.b.log("server.log", "budget " + IdB + " of " + IdC + ": line " + L.Num + " operation " + op + " by " + q.user);
	}
}
