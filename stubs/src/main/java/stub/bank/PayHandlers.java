package stub.bank;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.Const;
import Vega.Crt;
import Vega.DocumentV;
import Vega.IBANtools;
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
 * Stand-in for the bank's server: the request codes of the hryvnia payments.
 * <p>
 * Storage (read by other request codes, e.g. statements and registers):
 * <pre>
 * docs/IDC/NNNNNNNN.doc   one file per payment of client IDC: the 1126-byte DocumentV record
 *                         exactly as DocumentV.Save writes it, the bank's fields set in it
 * </pre>
 * Bank's fields in the record: IdDI = NNNNNNNN (8 digits, the file name, unique over all
 * clients), AccDI = IDC; status in PDate as DocumentV.Status() reads it: 3 kept (written by the
 * client, "відкладений"), 4 deleted, and a date (Status() 5) when executed: the day of execution;
 * BDate/BNum = day and number of the bank's packet (BNum > 0: came through the client bank);
 * TimeDoc[0] created, [1] last operation of the client, [3] last operation of the bank,
 * [4] executed; Rem = the bank's reason when a document is refused or put aside; ChCnt counts
 * the changes. Signatures stay in S[0..3] as the client made them (Vsign over the first 498
 * bytes of the record; slot n-1 for key Ids ending in digit n).
 * <p>
 * Executing a payment (at once when it is sent) debits AccInfo.Summa of the payer's account in
 * firm/IDC/acc.acc and credits the receiver's account when the bank holds it (Cor.Mfo is the
 * bank's MFO and Cor.Acc one of its clients' accounts, same currency). The same record then is a
 * debit of Cli.Acc and a credit of Cor.Acc; answers show a credit with DK 1 and Cli/Cor swapped.
 * Money arriving from outside the bank is such a record too, kept with the receiver's: the bank
 * the payer (no account), executed on the day it arrives.
 * <p>
 * Operations of PPacDoc (98; 67 before version 355) and of R_ChgDoc (225 Type 39, version 523 on):
 * 0 put new documents, 1 store the documents' signatures (after signing or removing one),
 * 2 delete, 3 send to the bank (4 with the picture code cp and 5 the same: this bank never asks
 * for the code, it answers "1"), 6 change (old document, new document).
 * <p>
 * Versions: before 355 the client puts a document with 47 and asks PPacDoc with 67 expecting an
 * answer of 20 + n * 1126 bytes, which no answer of whole GOST blocks can have; they are
 * answered as written all the same.
 */
class PayHandlers
{
	static final int DOC = 1126;
	static final int OP_PUT = 0, OP_SIGN = 1, OP_DEL = 2, OP_SEND = 3, OP_CODE = 4, OP_SEND2 = 5, OP_CHANGE = 6;
	static final int ST_KEPT = 3, ST_DELETED = 4;
	// Reserv of a refused document
	static final short R_BAD = 1, R_SIGN = 219, R_STATUS = 2;
	static final String NO_FUNDS = "Отложен. Нет средств на счете";
	static final String NO_SIGNS = "Документ не підписаний усіма необхідними підписами";

	static void register(BankServer S)
	{
		Bank b = S.bank;
		// unposted (statuses Sb..Se, e.g. 0..3 or 4..4) or executed in a period: R_GetDocsN, R_GetDocsP
		S.ansX(50, -1, q -> list(b, q));
		S.ansX(95, 0, q -> list(b, q));
		// archive of a month: executed (De 0, R_GetDocsAP) or deleted (De 1, R_GetDocsAN)
		S.ansX(51, -1, q -> archive(b, q));
		S.ansXType(219, 27, 0, q -> getDocs(b, q));
		// put and operations
		S.ansX(47, -1, q -> {
			DocumentV D = new DocumentV(q.data, 0);
			String r = pack(b, q, new DocumentV[] { D }, OP_PUT);
			byte[] R = new byte[DOC + 10];
			D.Save(R, 0);
			TConv.Str2BLsp(R, DOC, r, 10);
			return R;
		});
		S.ansX(67, -1, q -> packAnswer(b, q, q.data));
		S.ansX(98, 0, q -> packAnswer(b, q, UTT.DecompressByteArrayToByteA(q.data, 0)));
		S.ansXType(225, 39, 0, q -> packZX(b, q));
		S.ans(42, true, q -> {
			AccExt A = new AccExt(q.data, 0);
			int clear = TConv.B2I(q.data, 28);
			byte[] R = new byte[10];
			TConv.Str2BLsp(R, 0, clear != 0 ? "1" : String.valueOf(lastNdoc(b, firm(b, q), A) + 1), 10);
			return R;
		});
		S.ansXType(228, 41, 0, q -> lastNazn(b, q));
		S.ansXType(228, 43, 0, q -> newExecPay(b, q));
		S.ansXType(228, 51, 0, q -> documentStat(b, q));
	}

	// ------------------------------------------------------------------ storage

	static File dir(Bank b, String IdC)
	{
		return new File(b.dir, "docs/" + IdC.trim());
	}

	static String firm(Bank b, BankServer.Req q) throws Fail
	{
		return b.firmOfUser(q.user == null ? q.IdStr().trim() : q.user);
	}

	/** Documents of client IdC, by IdDI. */
	static List<DocumentV> docs(Bank b, String IdC)
	{
		List<DocumentV> L = new ArrayList<DocumentV>();
		File[] F = dir(b, IdC).listFiles();
		if (F == null)
			return L;
		Arrays.sort(F);
		for (File f : F) {
			try {
				byte[] B = Files.readAllBytes(f.toPath());
				if (B.length >= DOC)
					L.add(new DocumentV(B, 0));
			} catch (IOException e) {
			}
		}
		return L;
	}

	/** Documents of all clients. */
	static List<DocumentV> allDocs(Bank b)
	{
		List<DocumentV> L = new ArrayList<DocumentV>();
		String[] F = new File(b.dir, "docs").list();
		if (F != null) {
			Arrays.sort(F);
			for (String IdC : F)
				L.addAll(docs(b, IdC));
		}
		return L;
	}

	static void save(Bank b, String IdC, DocumentV D) throws IOException
	{
		File d = dir(b, IdC);
		d.mkdirs();
		byte[] B = new byte[DOC];
		D.Save(B, 0);
		Files.write(new File(d, TConv.B2Str(D.IdDI, 0, 8) + ".doc").toPath(), B);
	}

	static DocumentV find(Bank b, String IdC, DocumentV D)
	{
		String id = TConv.B2Str(D.IdDI, 0, 8);
		if (id.isEmpty())
			return null;
		File f = new File(dir(b, IdC), id + ".doc");
		try {
			return f.exists() ? new DocumentV(Files.readAllBytes(f.toPath()), 0) : null;
		} catch (IOException e) {
			return null;
		}
	}

	private static int nextId(Bank b)
	{
		int n = 0;
		for (DocumentV d : allDocs(b))
			n = Math.max(n, num(TConv.B2Str(d.IdDI, 0, 8)));
		return n + 1;
	}

	private static int num(String s)
	{
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A sum in kopecks as the records hold it (0 when blank). */
	static long kop(String s)
	{
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean sameAcc(String acc, String val, AccExt A)
	{
		return acc.trim().equals(A.Acc.trim()) && (val.trim().isEmpty() || val.trim().equals(A.Val.trim()));
	}

	/** The credit of a receiver's account as its owner sees it: DK 1, Cli the receiver. */
	static DocumentV credit(DocumentV d)
	{
		byte[] B = new byte[DOC];
		d.Save(B, 0);
		DocumentV c = new DocumentV(B, 0);
		c.Cli = d.Cor;
		c.Cor = d.Cli;
		c.DK = 1;
		c.clearAllSigns();
		return c;
	}

	private static boolean inBank(DocumentV d)
	{
		return Bank.MFO.equals(d.Cor.Mfo.trim());
	}

	/** The receiver's account: the one written, else the one inside its IBAN. */
	private static String corAcc(DocumentV d)
	{
		return d.Cor.Acc.trim().isEmpty() && !d.Cor.Iban.trim().isEmpty() ? IBANtools.GetAcc(d.Cor.Iban.trim()) : d.Cor.Acc;
	}

	// ------------------------------------------------------------------ lists

	private static byte[] records(List<DocumentV> L)
	{
		return Bank.records(L, DOC);
	}

	/**
	 * Payload: account (28), Db, De (VtDt). Both small (statuses, at most 32): the documents of the
	 * account whose status is within; else the executed ones (debits and credits) of Db..De.
	 */
	private static byte[] list(Bank b, BankServer.Req q) throws Fail
	{
		String IdC = firm(b, q);
		AccExt A = new AccExt(q.data, 0);
		VtDt Db = new VtDt(), De = new VtDt();
		Db.Load(q.data, 28);
		De.Load(q.data, 30);
		List<DocumentV> R = new ArrayList<DocumentV>();
		if (Db.D <= 32 && De.D <= 32) {
			for (DocumentV d : docs(b, IdC))
				if (sameAcc(d.Cli.Acc, d.Val, A) && d.Status() >= Db.D && d.Status() <= De.D)
					R.add(d);
		} else
			R = executed(b, IdC, A, Db, De);
		return records(R);
	}

	/** Executed payments of account A in Db..De (by day of execution): its debits, then its credits. */
	static List<DocumentV> executed(Bank b, String IdC, AccExt A, VtDt Db, VtDt De)
	{
		List<DocumentV> R = new ArrayList<DocumentV>();
		for (DocumentV d : docs(b, IdC))
			if (d.Status() == 5 && sameAcc(d.Cli.Acc, d.Val, A) && d.PDate.Cmp(Db) >= 0 && d.PDate.Cmp(De) <= 0)
				R.add(d);
		for (DocumentV d : allDocs(b))
			if (d.Status() == 5 && inBank(d) && sameAcc(corAcc(d), d.Val, A) && d.PDate.Cmp(Db) >= 0 && d.PDate.Cmp(De) <= 0)
				R.add(credit(d));
		return R;
	}

	private static byte[] archive(Bank b, BankServer.Req q) throws Fail
	{
		String IdC = firm(b, q);
		AccExt A = new AccExt(q.data, 0);
		VtDt Db = new VtDt(), De = new VtDt();
		Db.Load(q.data, 28);
		De.Load(q.data, 30);
		VtDt first = new VtDt(Db.D), last = new VtDt(Db.D);
		first.SetD(1);
		last.SetD(28);
		while (true) {
			VtDt n = new VtDt(last.D);
			n.Add(1);
			if (n.GetM() != first.GetM())
				break;
			last = n;
		}
		if (De.D == 0)
			return records(executed(b, IdC, A, first, last));
		List<DocumentV> R = new ArrayList<DocumentV>();
		for (DocumentV d : docs(b, IdC))
			if (d.Status() == ST_DELETED && sameAcc(d.Cli.Acc, d.Val, A) && d.TimeDoc[1].T != 0
					&& d.TimeDoc[1].toVtDt().Cmp(first) >= 0 && d.TimeDoc[1].toVtDt().Cmp(last) <= 0)
				R.add(d);
		return records(R);
	}

	/**
	 * R_GetDocsLA (219 Type 27): documents of the accounts listed for DtB..DtE by the bits of TP:
	 * 1 executed (by day of execution, credits too), 2 unposted, 4 deleted (by the client's last
	 * operation).
	 */
	private static byte[] getDocs(Bank b, BankServer.Req q) throws Fail
	{
		Tlv T = Tlv.request(q);
		String IdC = firm(b, q);
		long tp = T.num("TP", 0);
		VtTm tb = new VtTm((int) T.num("DtB", 0)), te = new VtTm((int) T.num("DtE", 0));
		VtDt Db = tb.toVtDt(), De = te.toVtDt();
		List<DocumentV> R = new ArrayList<DocumentV>();
		for (Tlv o : T.objects) {
			if (!"AccExt".equals(o.name))
				continue;
			AccExt A = o.acc("980");
			if ((tp & 1) != 0)
				R.addAll(executed(b, IdC, A, Db, De));
			for (DocumentV d : docs(b, IdC)) {
				if (!sameAcc(d.Cli.Acc, d.Val, A) || d.Status() == 5)
					continue;
				boolean del = d.Status() == ST_DELETED;
				if (!((del && (tp & 4) != 0) || (!del && (tp & 2) != 0)))
					continue;
				VtDt t = d.TimeDoc[1].toVtDt();
				if (t.Cmp(Db) >= 0 && t.Cmp(De) <= 0)
					R.add(d);
			}
		}
		MakeReq M = new MakeReq("GetDocs", 0);
		M.AddInt("ErrCode", 0);
		M.AddBin("DV", records(R));
		M.CloseMakeReq();
		return M.toByteArray();
	}

	// ------------------------------------------------------------------ operations

	/** PPacDoc: [n][op][cp when op 4][n records]; answer [retN 10 or code 6 + retN 10][to 16][records]. */
	private static byte[] packAnswer(Bank b, BankServer.Req q, byte[] P) throws Fail, IOException
	{
		if (P == null || P.length < 8)
			throw new Fail(Fail.REQLEN, "PPacDoc request");
		int n = TConv.B2I(P, 0), op = TConv.B2I(P, 4), o = op == OP_CODE ? 12 : 8;
		if (n <= 0 || o + n * DOC > P.length)
			throw new Fail(Fail.REQLEN, "PPacDoc documents");
		DocumentV[] D = new DocumentV[n];
		for (int i = 0; i < n; i++)
			D[i] = new DocumentV(P, o + i * DOC);
		String r = pack(b, q, D, op);
		byte[] R = new byte[16 + n * DOC];
		Arrays.fill(R, 0, 16, (byte) ' ');
		if (op == OP_SEND || op == OP_CODE || op == OP_SEND2) {
			TConv.Str2BLsp(R, 0, "1", 6);
			TConv.Str2BLsp(R, 6, r, 10);
		} else
			TConv.Str2BLsp(R, 0, r, 10);
		for (int i = 0; i < n; i++)
			D[i].Save(R, 16 + i * DOC);
		return R;
	}

	/** R_ChgDoc and the other operations in MakeReq's form (225 Type 39): objects DC with D. */
	private static byte[] packZX(Bank b, BankServer.Req q) throws Fail, IOException
	{
		Tlv T = Tlv.request(q);
		int op = (int) T.num("Op", 0);
		List<DocumentV> L = new ArrayList<DocumentV>();
		for (Tlv o : T.objects)
			if ("DC".equals(o.name) && o.bin("D") != null)
				L.add(new DocumentV(o.bin("D"), 0));
		if (L.isEmpty())
			throw new Fail(Fail.REQLEN, "no documents");
		DocumentV[] D = L.toArray(new DocumentV[0]);
		MakeReq M = new MakeReq("OPD", 0);
		M.AddInt("ErrCode", 0);
		if (op == OP_CHANGE) {
			if (D.length != 2)
				throw new Fail(Fail.REQLEN, "change: old and new document");
			change(b, q, D[0], D[1]);
			byte[] B = new byte[DOC];
			D[1].Save(B, 0);
			M.AddBin("retN", pad(D[1].Reserv == 0 ? D[1].Ndoc : "", 10));
			M.AddStr("NDoc", D[1].Ndoc);
			M.AddBin("DV", B);
		} else {
			String r = pack(b, q, D, op);
			boolean send = op == OP_SEND || op == OP_CODE || op == OP_SEND2;
			M.AddBin("retN", pad(send ? "1" : r, send ? 6 : 10));
			M.AddStr("NDoc", r);
			for (DocumentV d : D) {
				byte[] B = new byte[DOC];
				d.Save(B, 0);
				M.StartObj("DC");
				M.AddBin("DV", B);
				M.CloseObj();
			}
		}
		M.CloseMakeReq();
		return M.toByteArray();
	}

	private static byte[] pad(String s, int l)
	{
		byte[] B = new byte[l];
		TConv.Str2BLsp(B, 0, s, l);
		return B;
	}

	/**
	 * One operation on documents of the user's client; each document comes back with the bank's
	 * fields (Reserv and Rem when refused). Returns the number of documents it was done for.
	 */
	static String pack(Bank b, BankServer.Req q, DocumentV[] D, int op) throws Fail, IOException
	{
		String IdC = firm(b, q);
		int done = 0;
		synchronized (b) {
			for (DocumentV d : D) {
				d.Reserv = 0;
				switch (op) {
				case OP_PUT:
					if (put(b, IdC, d))
						done++;
					break;
				case OP_SIGN:
					if (signs(b, IdC, d))
						done++;
					break;
				case OP_DEL:
					if (delete(b, IdC, d))
						done++;
					break;
				case OP_SEND:
				case OP_CODE:
				case OP_SEND2:
					if (send(b, IdC, d))
						done++;
					break;
				default:
					throw new Fail(Fail.REQTYPE, "PPacDoc operation " + op);
				}
			}
		}
		b.log("server.log", "payments op " + op + " by " + q.IdStr().trim() + ": " + done + " of " + D.length);
		return String.valueOf(done);
	}

	private static boolean refuse(DocumentV d, short code, String why)
	{
		d.Reserv = code;
		d.Rem = why;
		return false;
	}

	private static AccInfo account(Bank b, String IdC, DocumentV d)
	{
		for (AccInfo a : b.accounts(IdC))
			if (a.Acc.Acc.trim().equals(d.Cli.Acc.trim()) && a.Acc.Val.trim().equals(d.Val.trim()))
				return a;
		return null;
	}

	private static boolean put(Bank b, String IdC, DocumentV d) throws IOException
	{
		if (account(b, IdC, d) == null)
			return refuse(d, R_BAD, "Рахунок платника не належить клієнту");
		if (d.Ndoc.trim().isEmpty() || kop(d.Sum) <= 0 || d.Cor.Acc.trim().isEmpty() || d.Cor.Mfo.trim().isEmpty()
				|| d.Np.trim().isEmpty())
			return refuse(d, R_BAD, "Документ заповнено не повністю");
		if (!signsCheck(b, IdC, d, d))
			return false;
		TConv.Str2BLsp(d.IdDI, 0, TConv.I2dec(nextId(b), 8), 8);
		TConv.Str2BLsp(d.AccDI, 0, IdC, 8);
		TConv.Str2BLsp(d.IdC, 0, IdC, 4);
		d.PDate = new VtDt(ST_KEPT);
		d.BDate = new VtDt();
		d.BNum = 0;
		d.DK = 0;
		d.ChCnt = 0;
		d.Rem = "";
		int t = Bank.now();
		d.TimeDoc[0] = new VtTm(t);
		d.TimeDoc[1] = new VtTm(t);
		d.TimeDoc[3] = new VtTm();
		d.TimeDoc[4] = new VtTm();
		save(b, IdC, d);
		return true;
	}

	/** The stored document, or null after refusing d; only unposted (kept) documents when open. */
	private static DocumentV stored(Bank b, String IdC, DocumentV d, boolean open)
	{
		DocumentV s = find(b, IdC, d);
		if (s == null) {
			refuse(d, R_BAD, "Документ не знайдено");
			return null;
		}
		if (open && s.Status() != 0 && s.Status() != ST_KEPT) {
			load(d, s);
			refuse(d, R_STATUS, "Операція неможлива: документ уже " + (s.Status() == ST_DELETED ? "видалений" : "переданий в банк"));
			return null;
		}
		return s;
	}

	private static void load(DocumentV to, DocumentV from)
	{
		byte[] B = new byte[DOC];
		from.Save(B, 0);
		to.Load(B, 0);
	}

	/** Signatures of d (its S[0..3]) must check against the content of s (the stored document). */
	private static boolean signsCheck(Bank b, String IdC, DocumentV d, DocumentV s)
	{
		byte[] B = new byte[DOC];
		s.Save(B, 0, true);
		for (int k = 0; k < 4; k++) {
			Sign S = d.S[k];
			if (S.CN == 0)
				continue;
			Crt C = b.crt(S.CN);
			String id = C == null ? "" : Vega.BankKit.CrtId(C);
			if (C == null || !IdC.equals(b.firmOf(id)) || id.length() < 8 || id.charAt(7) - '1' != k
					|| !b.kit.CheckSign(S, B, 0, Const.DocSignLen, C.y))
				return refuse(d, R_SIGN, "Невірний підпис №" + (k + 1));
		}
		return true;
	}

	private static boolean signs(Bank b, String IdC, DocumentV d) throws IOException
	{
		DocumentV s = stored(b, IdC, d, true);
		if (s == null || !signsCheck(b, IdC, d, s))
			return false;
		for (int k = 0; k < 4; k++)
			s.S[k] = d.S[k];
		s.TimeDoc[1] = new VtTm(Bank.now());
		s.Rem = "";
		save(b, IdC, s);
		load(d, s);
		return true;
	}

	private static boolean delete(Bank b, String IdC, DocumentV d) throws IOException
	{
		DocumentV s = stored(b, IdC, d, true);
		if (s == null)
			return false;
		s.PDate = new VtDt(ST_DELETED);
		s.TimeDoc[1] = new VtTm(Bank.now());
		save(b, IdC, s);
		load(d, s);
		return true;
	}

	/** Sending refused at time t: s stays kept with the reason in Rem; d gets it back with code in Reserv. */
	private static boolean putAside(Bank b, String IdC, DocumentV s, DocumentV d, String why, short code, int t) throws IOException
	{
		s.Rem = why;
		s.TimeDoc[3] = new VtTm(t);
		save(b, IdC, s);
		load(d, s);
		d.Reserv = code;
		return false;
	}

	/**
	 * Sends a signed document: with all the signatures its account needs and money enough (balance
	 * and overdraft) it is executed at once; otherwise it stays kept with the reason in Rem.
	 */
	private static boolean send(Bank b, String IdC, DocumentV d) throws IOException
	{
		DocumentV s = stored(b, IdC, d, true);
		if (s == null)
			return false;
		AccInfo a = account(b, IdC, s);
		int ns = a == null ? 1 : Math.max(1, Math.min(4, a.NSign));
		boolean ok = true;
		for (int k = 0; k < ns; k++)
			if (s.S[k].CN == 0)
				ok = false;
		int t = Bank.now();
		if (!ok || !signsCheck(b, IdC, s, s))
			return putAside(b, IdC, s, d, NO_SIGNS, R_SIGN, t);
		long sum = kop(s.Sum);
		if (a == null || kop(a.Summa) + kop(a.Over) < sum)
			return putAside(b, IdC, s, d, NO_FUNDS, R_BAD, t);
		VtDt today = Bank.today();
		int bnum = 0;
		for (DocumentV x : docs(b, IdC))
			if (x.Status() == 5 && x.BDate.D == today.D)
				bnum = Math.max(bnum, x.BNum);
		s.PDate = today;
		s.BDate = Bank.today();
		s.BNum = (short) (bnum + 1);
		s.TimeDoc[3] = new VtTm(t);
		s.TimeDoc[4] = new VtTm(t);
		s.Rem = "";
		move(b, IdC, s.Cli.Acc, s.Val, -sum);
		if (inBank(s)) {
			String[] F = new File(b.dir, "firm").list();
			if (F != null)
				for (String c : F)
					if (move(b, c, corAcc(s), s.Val, sum))
						break;
		}
		save(b, IdC, s);
		load(d, s);
		b.log("server.log", "executed payment " + TConv.B2Str(s.IdDI, 0, 8) + " N " + s.Ndoc + " " + s.Cli.Acc + " -> "
				+ s.Cor.Mfo + " " + s.Cor.Acc + " " + s.Sum);
		return true;
	}

	/** Adds delta (kopecks) to the balance of account acc of client IdC; false when it has none. */
	static boolean move(Bank b, String IdC, String acc, String val, long delta) throws IOException
	{
		synchronized (b) {
			List<AccInfo> A = b.accounts(IdC);
			for (AccInfo a : A) {
				if (!a.Acc.Acc.trim().equals(acc.trim()) || !a.Acc.Val.trim().equals(val.trim()))
					continue;
				a.Summa = String.valueOf(kop(a.Summa) + delta);
				// no sent payment waits here for execution (it is executed at once or stays kept)
				a.SummaC = a.Summa;
				a.SumTime = new VtTm(Bank.now() | 0x80000000);
				b.saveAccounts(IdC, A);
				return true;
			}
			return false;
		}
	}

	/**
	 * Money arriving from outside the bank (BankServer credit): an incoming payment of the bank to
	 * account acc of client IdC, executed today; false when the client has no such account.
	 */
	static boolean receive(Bank b, String IdC, String acc, long sum) throws IOException
	{
		synchronized (b) {
			if (!move(b, IdC, acc, "980", sum))
				return false;
			DocumentV d = new DocumentV();
			d.Cli.Name = d.Cli.Bank = d.Cor.Bank = Bank.BANK_NAME;
			d.Cli.Mfo = d.Cor.Mfo = Bank.MFO;
			d.Cor.Acc = acc;
			d.Cor.Iban = IBANtools.GetIBAN(Bank.MFO, acc, Vega.BankKit.IbanCRC(Bank.MFO, acc));
			AccInfo a = b.firm(IdC);
			d.Cor.Name = a.CliName;
			d.Cor.Okpo = a.Okpo;
			int n = nextId(b), t = Bank.now();
			TConv.Str2BLsp(d.IdDI, 0, TConv.I2dec(n, 8), 8);
			TConv.Str2BLsp(d.AccDI, 0, IdC, 8);
			d.Ndoc = String.valueOf(n);
			d.Sum = String.valueOf(sum);
			d.Np = "Надходження коштів";
			d.RDate = d.PDate = Bank.today();
			d.TimeDoc[0] = d.TimeDoc[1] = d.TimeDoc[3] = d.TimeDoc[4] = new VtTm(t);
			save(b, IdC, d);
			return true;
		}
	}

	private static void change(Bank b, BankServer.Req q, DocumentV D0, DocumentV D1) throws Fail, IOException
	{
		String IdC = firm(b, q);
		synchronized (b) {
			DocumentV s = stored(b, IdC, D0, true);
			if (s == null) {
				D1.Reserv = D0.Reserv;
				D1.Rem = D0.Rem;
				return;
			}
			if (s.ChCnt != D1.ChCnt) {
				load(D1, s);
				refuse(D1, R_STATUS, "Документ змінено іншим користувачем");
				return;
			}
			DocumentV n = new DocumentV();
			load(n, D1);
			if (account(b, IdC, n) == null || kop(n.Sum) <= 0 || n.Ndoc.trim().isEmpty()) {
				refuse(D1, R_BAD, "Документ заповнено не повністю");
				return;
			}
			if (!signsCheck(b, IdC, n, n)) {
				D1.Reserv = n.Reserv;
				D1.Rem = n.Rem;
				return;
			}
			n.IdDI = s.IdDI;
			n.AccDI = s.AccDI;
			n.IdC = s.IdC;
			n.PDate = new VtDt(ST_KEPT);
			n.BDate = new VtDt();
			n.BNum = 0;
			n.DK = 0;
			n.ChCnt = (short) (s.ChCnt + 1);
			n.Rem = "";
			n.TimeDoc = s.TimeDoc;
			n.TimeDoc[1] = new VtTm(Bank.now());
			n.Reserv = 0;
			save(b, IdC, n);
			load(D1, n);
		}
		b.log("server.log", "payment changed by " + q.IdStr().trim() + ": N " + D1.Ndoc);
	}

	// ------------------------------------------------------------------ other requests

	static int lastNdoc(Bank b, String IdC, AccExt A)
	{
		int n = 0;
		for (DocumentV d : docs(b, IdC))
			if (sameAcc(d.Cli.Acc, d.Val, A))
				n = Math.max(n, num(d.Ndoc));
		return n;
	}

	/** The purpose of the latest payment from AccUser to AccCorr ("" when none). */
	private static byte[] lastNazn(Bank b, BankServer.Req q) throws Fail
	{
		Tlv T = Tlv.request(q);
		String IdC = firm(b, q), from = T.str("AccUser", "").trim(), to = T.str("AccCorr", "").trim();
		String np = "";
		int last = -1;
		for (DocumentV d : docs(b, IdC))
			if (d.Status() != ST_DELETED && d.Cli.Acc.trim().equals(from) && d.Cor.Acc.trim().equals(to) && d.TimeDoc[0].T >= last) {
				last = d.TimeDoc[0].T;
				np = d.Np;
			}
		MakeReq M = new MakeReq("GetLastNazn", 0);
		M.AddInt("ErrCode", 0);
		M.AddStr("NP", np);
		M.CloseMakeReq();
		return M.toByteArray();
	}

	/** Payments executed on the account (debits and credits) after LastDate: objects with RecDoc and IdDoc. */
	private static byte[] newExecPay(Bank b, BankServer.Req q) throws Fail
	{
		Tlv T = Tlv.request(q);
		String IdC = firm(b, q);
		int after = (int) T.num("LastDate", 0);
		List<AccExt> accs = new ArrayList<AccExt>();
		for (Tlv o : T.objects)
			if ("account".equals(o.name))
				accs.add(o.acc("980"));
		if (accs.isEmpty())
			for (AccInfo a : b.accounts(IdC))
				accs.add(a.Acc);
		MakeReq M = new MakeReq("readNewExecPay", 0);
		M.AddInt("ErrCode", 0);
		VtDt from = new VtDt(1), to = new VtDt(0xFFFF);
		for (AccExt A : accs)
			for (DocumentV d : executed(b, IdC, A, from, to)) {
				if (d.TimeDoc[4].T <= after)
					continue;
				byte[] B = new byte[DOC];
				d.Save(B, 0);
				M.StartObj("Payment");
				M.AddBin("RecDoc", B);
				M.AddInt("IdDoc", num(TConv.B2Str(d.IdDI, 0, 8)));
				M.CloseObj();
			}
		M.CloseMakeReq();
		return M.toByteArray();
	}

	/**
	 * getDocumentStat: the bank's printed form (PDF) of the account's executed payments on the day
	 * of VCNTime ("dd/mm/yyyy..."), under the bank's stamp text.
	 */
	private static byte[] documentStat(Bank b, BankServer.Req q) throws Fail, IOException
	{
		Tlv T = Tlv.request(q);
		String IdC = firm(b, q);
		AccExt A = T.acc("980");
		String tm = T.str("VCNTime", "").trim();
		VtDt day = new VtDt();
		int error = 0;
		if (tm.length() < 10 || !day.fromString(tm.substring(0, 10).replace('.', '/'), '/'))
			error = 1;
		byte[] pdf = new byte[0];
		if (error == 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(Bank.BANK_NAME).append(", МФО ").append(Bank.MFO).append("\n");
			sb.append("Рахунок ").append(A.Acc).append(" ").append(A.Val).append(" за ").append(day.toString()).append("\n\n");
			long d = 0, c = 0;
			for (DocumentV x : executed(b, IdC, A, day, day)) {
				long s = kop(x.Sum);
				if (x.DK == 1)
					c += s;
				else
					d += s;
				sb.append(x.DK == 1 ? "Кредит " : "Дебет  ").append(String.format("%-10s", x.Ndoc.trim()))
						.append(String.format("%16s", StatementHandlers.sum(s))).append("  ")
						.append(x.Cor.Mfo).append(" ").append(x.Cor.Acc).append(" ").append(x.Cor.Name.trim()).append("\n");
			}
			sb.append("\nОбороти: дебет ").append(StatementHandlers.sum(d)).append(", кредит ").append(StatementHandlers.sum(c)).append("\n\n");
			sb.append("М.П.  ").append(Bank.BANK_NAME).append("\n");
			pdf = PayPdf.pdf(b, sb.toString());
			if (pdf == null)
				error = 1;
		}
		MakeReq M = new MakeReq("getDocumentStat", 0);
		M.AddInt("ErrCode", 0);
		M.StartObj("PDF");
		M.AddInt("Error", error);
		M.AddBin("PDF", pdf == null ? new byte[0] : pdf);
		M.CloseObj();
		M.CloseMakeReq();
		return M.toByteArray();
	}
}
