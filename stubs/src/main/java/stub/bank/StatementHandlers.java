package stub.bank;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.Client;
import Vega.DocumentV;
import Vega.Saldo;
import Vega.TConv;
import Vega.VcnInfo;
import Vega.VtDt;
import Vega.VtTm;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.clbnokk.MakeReq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the bank's server: the request codes of the statements and registers.
 * <p>
 * Nothing here is stored apart from the statement requests (vcnreq/ACC_VAL.txt, the days a
 * statement was asked for by R_ReqVcn): statements, balances and registers are computed from the
 * payments PayHandlers keeps (see {@link #payments}) and from the accounts' current balances
 * (AccInfo.Summa in firm/IDC/acc.acc, which PayHandlers debits and credits when it executes a
 * payment). An executed payment is a movement on its execution date (PDate): a debit of the
 * payer's account and a credit of the receiver's when the bank holds it. The balance at the start
 * of a day is the current balance with the movements of that day and later undone; the closing
 * balance of a day is that of the next day's start.
 */
class StatementHandlers
{
	private static final byte[] NO_DATA = "NO_DATA\0".getBytes(StandardCharsets.ISO_8859_1);

	static void register(BankServer S)
	{
		Bank b = S.bank;
		// statements: list of a period (54) or of a month of the archive (55)
		S.ansX(54, -1, q -> vcnList(b, q, false));
		S.ansX(55, -1, q -> vcnList(b, q, true));
		// statement text of a day (52 current, 53 archive)
		S.ansX(52, -1, q -> vcnText(b, q));
		S.ansX(53, -1, q -> vcnText(b, q));
		// statements of a period with their texts packed (94, newer servers 35)
		S.ansX(94, -1, q -> vcnTexts(b, q));
		S.ansX(35, 0, q -> vcnTexts(b, q));
		// request for a statement: today's statement is formed (listed even without movements)
		S.ansX(63, -1, q -> {
			AccInfo a = account(b, q, new AccExt(q.data, 0));
			File f = reqFile(b, a.Acc);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), (Bank.today().D + "\n").getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.CREATE,
					StandardOpenOption.APPEND);
			b.log("server.log", "statement requested by " + q.user + " for " + a.Acc.Acc + " " + a.Acc.Val);
			return null;
		});
		// registers: the documents of all the client's accounts for a period (72, newer servers 203)
		S.ansX(72, -1, q -> docsAll(b, q));
		S.ansX(203, 0, q -> docsAll(b, q));
		// register of the turnovers of an account (readRegStat)
		S.ansXType(228, 47, 0, q -> regStat(b, q));
	}

	// ------------------------------------------------------------------ payments and movements

	/** One executed payment as a movement of one account. */
	static final class Move
	{
		final DocumentV d;
		final boolean debit;
		final long sum;

		Move(DocumentV d, boolean debit)
		{
			this.d = d;
			this.debit = debit;
			this.sum = PayHandlers.kop(d.Sum);
		}

		VtDt day()
		{
			return d.PDate;
		}
	}

	/**
	 * The payments the stand-in holds (PayHandlers: docs/IDC/NNNNNNNN.doc, the DocumentV record as
	 * the client's Save writes it), executed ones only: a payment is executed when its PDate holds
	 * the date of execution (DocumentV.Status() 5).
	 */
	static List<DocumentV> payments(Bank b)
	{
		List<DocumentV> L = PayHandlers.allDocs(b);
		L.removeIf(d -> d.Status() != 5);
		return L;
	}

	private static boolean same(Client c, String acc)
	{
		String a = acc.trim();
		if (a.isEmpty())
			return false;
		return c.Acc.trim().equals(a) || (!c.Iban.trim().isEmpty() && c.Iban.trim().endsWith(a));
	}

	private static boolean sameVal(DocumentV d, AccExt A)
	{
		return d.Val.trim().isEmpty() || d.Val.trim().equals(A.Val.trim());
	}

	/** The movements of account A, all dates: debits as payer, credits as receiver held by the bank. */
	static List<Move> moves(List<DocumentV> P, AccExt A)
	{
		List<Move> L = new ArrayList<Move>();
		for (DocumentV d : P)
			if (same(d.Cli, A.Acc) && sameVal(d, A))
				L.add(new Move(d, true));
			else if (same(d.Cor, A.Acc) && d.Cor.Mfo.trim().equals(Bank.MFO) && sameVal(d, A))
				L.add(new Move(d, false));
		return L;
	}

	/** Balance of the account at the start of day D: the current one with day D and later undone. */
	static long opening(AccInfo a, List<Move> M, VtDt D)
	{
		long s = PayHandlers.kop(a.Summa);
		for (Move m : M)
			if (m.day().Cmp(D) >= 0)
				s += m.debit ? m.sum : -m.sum;
		return s;
	}

	static long closing(AccInfo a, List<Move> M, VtDt D)
	{
		VtDt n = new VtDt(D.D);
		n.Add(1);
		return opening(a, M, n);
	}

	private static List<Move> ofDay(List<Move> M, VtDt D)
	{
		List<Move> L = new ArrayList<Move>();
		for (Move m : M)
			if (m.day().Cmp(D) == 0)
				L.add(m);
		return L;
	}

	/**
	 * Saldo records (R_GetSaldo) of account a for Db..De: one for each day with movements (PDate
	 * the day, Dpd the previous day with movements, opening and closing balances, turnovers); one
	 * for De when the period has none.
	 */
	static List<Saldo> saldo(Bank b, AccInfo a, VtDt Db, VtDt De)
	{
		List<Move> M = moves(payments(b), a.Acc);
		List<Saldo> R = new ArrayList<Saldo>();
		for (VtDt D : days(M, Db, De, false)) {
			List<Move> L = ofDay(M, D);
			long d = 0, c = 0;
			for (Move m : L)
				if (m.debit)
					d += m.sum;
				else
					c += m.sum;
			R.add(saldo(a, M, D, opening(a, M, D), closing(a, M, D), d, c));
		}
		if (R.isEmpty())
			R.add(saldo(a, M, De, closing(a, M, De), closing(a, M, De), 0, 0));
		return R;
	}

	private static Saldo saldo(AccInfo a, List<Move> M, VtDt D, long s0, long s, long d, long c)
	{
		Saldo S = new Saldo();
		S.A = a.Acc;
		S.PDate.D = D.D;
		S.Dpd.D = a.SumDate.D;
		for (Move m : M)
			if (m.day().Cmp(D) < 0 && m.day().Cmp(S.Dpd) > 0)
				S.Dpd.D = m.day().D;
		S.Summa0 = String.valueOf(s0);
		S.Summa = String.valueOf(s);
		S.ObD = String.valueOf(d);
		S.ObC = String.valueOf(c);
		return S;
	}

	// ------------------------------------------------------------------ statements

	private static AccInfo account(Bank b, BankServer.Req q, AccExt x) throws Fail
	{
		return b.account(b.firmOfUser(q.user), x);
	}

	private static File reqFile(Bank b, AccExt A)
	{
		return new File(b.dir, "vcnreq/" + A.Acc.trim() + "_" + A.Val.trim() + ".txt");
	}

	/**
	 * Days of Db..De (not after today) that have a statement: those with movements, those a
	 * statement was requested for, every day when all is set (the client's isShowEmptyVcn).
	 */
	private static TreeSet<VtDt> days(List<Move> M, VtDt Db, VtDt De, boolean all)
	{
		TreeSet<VtDt> T = new TreeSet<VtDt>((x, y) -> x.Cmp(y));
		VtDt today = Bank.today();
		VtDt e = De.Cmp(today) > 0 ? today : De;
		if (all) {
			for (VtDt d = new VtDt(Db.D); d.Cmp(e) <= 0; d.Add(1))
				T.add(new VtDt(d.D));
			return T;
		}
		for (Move m : M)
			if (m.day().Cmp(Db) >= 0 && m.day().Cmp(e) <= 0)
				T.add(new VtDt(m.day().D));
		return T;
	}

	private static TreeSet<VtDt> vcnDays(Bank b, AccInfo a, List<Move> M, VtDt Db, VtDt De, boolean all) throws IOException
	{
		TreeSet<VtDt> T = days(M, Db, De, all);
		File f = reqFile(b, a.Acc);
		if (f.exists())
			for (String s : Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1)) {
				if (s.trim().isEmpty())
					continue;
				VtDt d = new VtDt(Integer.parseInt(s.trim()));
				if (d.Cmp(Db) >= 0 && d.Cmp(De) <= 0 && d.Cmp(Bank.today()) <= 0)
					T.add(d);
			}
		return T;
	}

	private static VcnInfo info(List<Move> M, VtDt D)
	{
		VcnInfo V = new VcnInfo();
		V.VcnDate.D = D.D;
		VtDt today = Bank.today();
		// today's statement is formed at the request; a past day's at the end of that day
		if (D.Cmp(today) == 0)
			V.RecvTime = new VtTm(new Date());
		else {
			Date d = D.toDate();
			V.RecvTime = new VtTm(new Date(d.getYear(), d.getMonth(), d.getDate(), 23, 59, 59));
		}
		V.Empty = ofDay(M, D).isEmpty();
		V.Final = D.Cmp(today) < 0;
		return V;
	}

	/** OpRAccX payload: account, Db, De; byte 32 (longer requests) the client's isShowEmptyVcn. */
	private static byte[] vcnList(Bank b, BankServer.Req q, boolean archive) throws Fail, IOException
	{
		AccInfo a = account(b, q, new AccExt(q.data, 0));
		VtDt Db = new VtDt(), De = new VtDt();
		Db.Load(q.data, 28);
		De.Load(q.data, 30);
		if (archive) {
			// the month of Db
			Db.SetD(1);
			De.D = Db.D;
			De.Add(31);
			De.SetD(1);
			De.Add(-1);
		}
		List<Move> M = moves(payments(b), a.Acc);
		TreeSet<VtDt> T = vcnDays(b, a, M, Db, De, q.data.length > 32 && q.data[32] != 0);
		if (T.isEmpty())
			return NO_DATA;
		byte[] R = new byte[8 * T.size()];
		int o = 0;
		for (VtDt D : T) {
			info(M, D).Save(R, o);
			o += 8;
		}
		return R;
	}

	private static byte[] vcnText(Bank b, BankServer.Req q) throws Fail
	{
		AccInfo a = account(b, q, new AccExt(q.data, 0));
		VtDt D = new VtDt();
		D.Load(q.data, 28);
		String t = text(b, a, moves(payments(b), a.Acc), D);
		byte[] R = new byte[t.length()];
		TConv.Str2BLsp(R, 0, t, t.length());
		return R;
	}

	/** Records of R_GetVcnK: VcnInfo, length, the statement text packed as UTT.CompressByteArray does. */
	private static byte[] vcnTexts(Bank b, BankServer.Req q) throws Fail, IOException
	{
		AccInfo a = account(b, q, new AccExt(q.data, 0));
		VtDt Db = new VtDt(), De = new VtDt();
		Db.Load(q.data, 28);
		De.Load(q.data, 30);
		List<Move> M = moves(payments(b), a.Acc);
		TreeSet<VtDt> T = vcnDays(b, a, M, Db, De, q.data.length > 32 && q.data[32] != 0);
		if (T.isEmpty())
			return NO_DATA;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (VtDt D : T) {
			byte[] t = text(b, a, M, D).getBytes();
			byte[] Z = UTT.CompressByteArray(t, t.length, 0, 0);
			byte[] h = new byte[12];
			info(M, D).Save(h, 0);
			TConv.I2B(h, 8, Z.length);
			out.write(h);
			out.write(Z);
		}
		return out.toByteArray();
	}

	/** The statement of account a for day D as the bank prints it. */
	static String text(Bank b, AccInfo a, List<Move> M, VtDt D)
	{
		List<Move> L = ofDay(M, D);
		long s0 = opening(a, M, D), s = closing(a, M, D), od = 0, oc = 0;
		StringBuilder t = new StringBuilder();
		String line = rep('-', 130);
		t.append(" ВИПИСКА З ОСОБОВОГО РАХУНКУ ЗА ").append(D.toString()).append('\n');
		t.append(" Банк: ").append(Bank.BANK_NAME).append(", МФО ").append(Bank.MFO).append('\n');
		t.append(" Рахунок: ").append(a.Acc.Acc.trim()).append("  Валюта: ").append(a.Acc.Val.trim());
		if (!a.Acc.Sub.trim().isEmpty())
			t.append('/').append(a.Acc.Sub.trim());
		t.append("  Клієнт: ").append(a.CliName.trim());
		if (!a.Okpo.trim().isEmpty())
			t.append("  ЄДРПОУ: ").append(a.Okpo.trim());
		t.append('\n');
		t.append(" Сформована: ").append(info(M, D).RecvTime.toString()).append("\n\n");
		t.append(pad(" Вхідний залишок:", 92)).append(left(sum(s0) + " ", 17)).append('\n');
		t.append(line).append('\n');
		t.append(pad(" N док.", 11)).append(pad("| Рахунок кор.", 32)).append(pad("| МФО", 9)).append(pad("| Кореспондент", 40))
				.append("|").append(left("Дебет ", 16)).append("|").append(left("Кредит ", 16)).append("| Призначення платежу\n");
		t.append(line).append('\n');
		for (Move m : L) {
			Client c = m.debit ? m.d.Cor : m.d.Cli;
			t.append(pad(" " + m.d.Ndoc.trim(), 11)).append(pad("| " + (c.Iban.trim().isEmpty() ? c.Acc.trim() : c.Iban.trim()), 32))
					.append(pad("| " + c.Mfo.trim(), 9)).append(pad("| " + c.Name.trim(), 40))
					.append("|").append(left(m.debit ? sum(m.sum) + " " : "", 16)).append("|").append(left(m.debit ? "" : sum(m.sum) + " ", 16))
					.append("| ").append(m.d.Np.trim()).append('\n');
			if (m.debit)
				od += m.sum;
			else
				oc += m.sum;
		}
		if (L.isEmpty())
			t.append(" Рухів по рахунку немає\n");
		t.append(line).append('\n');
		t.append(pad(" Обороти:", 92)).append(left(sum(od) + " ", 17)).append(left(sum(oc) + " ", 17)).append('\n');
		t.append(pad(" Вихідний залишок:", 92)).append(left(sum(s) + " ", 17)).append('\n');
		return t.toString();
	}

	// ------------------------------------------------------------------ registers

	/**
	 * R_GetDocsAll: Db, De, Mode, Nbg. The executed payments of all the client's accounts with
	 * PDate in Db..De: Mode 0 and 1 the sent ones (debit), 2 the received ones (credit), 3 all;
	 * from the Nbg-th on. A received payment is given from the account's side: Cli the account,
	 * Cor the payer, DK 1.
	 */
	private static byte[] docsAll(Bank b, BankServer.Req q) throws Fail
	{
		String IdC = b.firmOfUser(q.user);
		VtDt Db = new VtDt(), De = new VtDt();
		Db.Load(q.data, 0);
		De.Load(q.data, 2);
		int mode = TConv.B2I(q.data, 4), nbg = TConv.B2I(q.data, 8);
		List<DocumentV> R = new ArrayList<DocumentV>();
		List<AccInfo> A = b.accounts(IdC);
		for (DocumentV d : payments(b)) {
			if (d.PDate.Cmp(Db) < 0 || d.PDate.Cmp(De) > 0)
				continue;
			for (AccInfo a : A) {
				if (mode != 2 && same(d.Cli, a.Acc.Acc) && sameVal(d, a.Acc)) {
					d.DK = 0;
					R.add(d);
					break;
				}
				if (mode >= 2 && same(d.Cor, a.Acc.Acc) && d.Cor.Mfo.trim().equals(Bank.MFO) && sameVal(d, a.Acc)) {
					R.add(PayHandlers.credit(d));
					break;
				}
			}
		}
		if (nbg < 0 || nbg > R.size())
			nbg = R.size();
		return Bank.records(R.subList(nbg, R.size()), PayHandlers.DOC);
	}

	/**
	 * readRegStat (228/47): UserId, Acc, DateSt and DateEn (dd.MM.yyyy), nulls (0 with the days
	 * without turnover, 1 without them). Answer: object Reestr8GSA with the register's text in
	 * Reestr.
	 */
	private static byte[] regStat(Bank b, BankServer.Req q) throws Fail
	{
		Tlv T = Tlv.request(q);
		String IdC = b.firmOfUser(q.user);
		String acc = T.str("Acc", "").trim();
		AccInfo a = null;
		for (AccInfo x : b.accounts(IdC))
			if (x.Acc.Acc.trim().equals(acc))
				a = x;
		if (a == null)
			throw new Fail(Fail.NOACC, "no account " + acc);
		VtDt Db = new VtDt(), De = new VtDt();
		if (!Db.fromString(T.str("DateSt", "").replace('.', '/'), '/') || !De.fromString(T.str("DateEn", "").replace('.', '/'), '/')
				|| Db.D == 0 || De.Cmp(Db) < 0)
			throw new Fail(Fail.REQLEN, "readRegStat: period " + T.str("DateSt", "") + " - " + T.str("DateEn", ""));
		boolean zero = T.num("nulls", 0) == 0;
		List<Move> M = moves(payments(b), a.Acc);
		StringBuilder t = new StringBuilder();
		String line = rep('-', 83);
		t.append(" РЕЄСТР ЗА ОБОРОТАМИ РАХУНКУ ").append(a.Acc.Acc.trim()).append(' ').append(a.Acc.Val.trim()).append('\n');
		t.append(" ").append(a.CliName.trim()).append('\n');
		t.append(" За період з ").append(Db.toString()).append(" по ").append(De.toString()).append("\n\n");
		t.append(pad(" Дата", 13)).append(left("Вхідний залишок", 18)).append(left("Дебет", 17)).append(left("Кредит", 17))
				.append(left("Вихідний залишок", 18)).append('\n');
		t.append(line).append('\n');
		long td = 0, tc = 0;
		VtDt e = De.Cmp(Bank.today()) > 0 ? Bank.today() : De;
		for (VtDt D = new VtDt(Db.D); D.Cmp(e) <= 0; D.Add(1)) {
			long d = 0, c = 0;
			for (Move m : ofDay(M, D))
				if (m.debit)
					d += m.sum;
				else
					c += m.sum;
			if (!zero && d == 0 && c == 0)
				continue;
			td += d;
			tc += c;
			t.append(pad(" " + D.toString(), 13)).append(left(sum(opening(a, M, D)), 18)).append(left(sum(d), 17))
					.append(left(sum(c), 17)).append(left(sum(closing(a, M, D)), 18)).append('\n');
		}
		t.append(line).append('\n');
		t.append(pad(" Всього", 31)).append(left(sum(td), 17)).append(left(sum(tc), 17)).append('\n');
		MakeReq R = new MakeReq("readRegStat", 0);
		R.AddInt("ErrCode", 0);
		R.StartObj("Reestr8GSA");
		R.AddStr("Reestr", t.toString());
		R.CloseObj();
		R.CloseMakeReq();
		return R.toByteArray();
	}

	// ------------------------------------------------------------------ text

	/** Kopecks as "1234.56". */
	static String sum(long k)
	{
		String sg = k < 0 ? "-" : "";
		k = Math.abs(k);
		return sg + (k / 100) + "." + (k % 100 < 10 ? "0" : "") + (k % 100);
	}

	private static String rep(char c, int n)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n; i++)
			s.append(c);
		return s.toString();
	}

	private static String pad(String s, int n)
	{
		return s.length() >= n ? s : s + rep(' ', n - s.length());
	}

	private static String left(String s, int n)
	{
		return s.length() >= n ? s : rep(' ', n - s.length()) + s;
	}
}
