package stub.bank;

import Vega.MailAtt;
import Vega.MailFile;
import Vega.MailInfo;
import Vega.TConv;
import Vega.VtDt;
import Vega.VtTm;

import com.dorrono.service.clbnokk.MakeReq;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the bank's server: the request codes of the mail and recall of documents, as a
 * client uses them with the server's version (Bank.VERSION): R_MailList 30 (letters to the client;
 * up to version 401), R_MailListXCli 88, from 401 on 207 packed (Box 2: letters to the client, other
 * boxes: the client's letters to the bank; from date Db to De), R_GetMail 62 (OpMail: a letter by
 * its Id, IdC and Name; without letter categories in the profile), R_PutMail 66, from 514 on 224
 * Type 34 (a letter to the bank, MailFile), R_DelMail 61 (OpMail). A recall request of a document
 * (DelDocFromBank) comes as a letter with the request attached.
 * <p>
 * The mailbox of a client (IDC: its 4-character Id) is kept in the data folder:
 * <pre>
 * mail/IDC/in/N.txt      a letter of the bank to the client, UTF-8: the first line is the subject
 *                        (up to 102 characters), the rest the body; N a number, the letter's name.
 *                        To send the client a letter, put such a file here by hand.
 * mail/IDC/in/N/         the files attached to it (optional), taken by their names
 * mail/IDC/in/N.read     made when the client has fetched the letter (delete it to make it new)
 * mail/IDC/sent/N.txt    a letter of the client to the bank as it came, in the same layout
 * mail/IDC/sent/N/       its attached files
 * mail/IDC/sent/N.from   key Id of the user who sent it
 * mail/IDC/sent/N.read   put here by hand when the bank has read it
 * </pre>
 * The time of a letter is the time of its .txt file. A letter of the bank has the server's Id
 * (Bank.SERVER_ID) as sender, by which R_GetMail and R_DelMail tell the two boxes apart.
 */
class MailHandlers
{
	/** Largest size of the files attached to a letter, KB (UserInfo.MailLimit of the profile). */
	static final short LIMIT_KB = 2048;

	static void register(BankServer S)
	{
		Bank b = S.bank;
		S.ans(30, false, q -> list(b, b.firmOfUser(q.IdStr()), "in", null, null));
		BankServer.Handler listX = q -> {
			VtDt Db = new VtDt(), De = new VtDt();
			Db.Load(q.data, 4);
			De.Load(q.data, 6);
			byte[] R = list(b, b.firmOfUser(q.IdStr()), TConv.B2I(q.data, 0) == 2 ? "in" : "sent", Db, De);
			// 207 comes packed (UTT.DecompressByteArrayToByteA)
			return q.rt == 207 && R.length > 0 ? Zip.pack(R, 0) : R;
		};
		S.ans(88, false, listX);
		S.ans(207, false, listX);
		S.ansX(62, -1, q -> {
			File box = box(b, q.data, b.firmOfUser(q.user));
			int N = TConv.B2I(q.data, 12);
			MailFile F = letter(box, N);
			byte[] R = new byte[F.Size()];
			F.Save(R, 0);
			if ("in".equals(box.getName()))
				Files.write(new File(box, N + ".read").toPath(), new byte[0]);
			return R;
		});
		S.ansX(66, -1, q -> {
			put(b, q.user, new MailFile(q.data, 0));
			return null;
		});
		// R_PutMail of servers from 514 on: the letter (and its signature S) in a TLV, with Db and
		// De the answer lists the client's letters of those dates
		S.ansXType(224, 34, 0, q -> {
			Tlv T = Tlv.request(q);
			for (Tlv L : T.objects)
				if ("Letter".equals(L.name))
					put(b, q.user, new MailFile(L.bin("Data"), 0));
			MakeReq R = new MakeReq("PutMailZ", 0);
			R.AddInt("ErrCode", 0);
			if (T.values.containsKey("Db"))
				R.AddBin("MailList", list(b, b.firmOfUser(q.user), "sent", new VtDt((int) T.num("Db", 0)), new VtDt((int) T.num("De", 0))));
			R.CloseMakeReq();
			return R.toByteArray();
		});
		S.ansX(61, -1, q -> {
			File box = box(b, q.data, b.firmOfUser(q.user));
			int N = TConv.B2I(q.data, 12);
			if (!new File(box, N + ".txt").exists())
				throw new Fail(Fail.NOT_FOUND, "no letter " + N);
			delete(box, N);
			b.log("server.log", "mail of " + q.user + " deleted: " + box.getName() + "/" + N);
			return null;
		});
	}

	/** A letter of the client to the bank, checked and kept in its sent box. */
	private static void put(Bank b, String user, MailFile F) throws Fail, IOException
	{
		if (F.Rem.startsWith("!!!"))
			throw new Fail(Fail.REQLEN, "letter: " + F.Rem);
		long size = 0;
		for (int i = 0; F.A != null && i < F.A.length; i++)
			size += F.A[i].Data == null ? 0 : F.A[i].Data.length;
		if (size / 1024 > LIMIT_KB)
			throw new Fail(Fail.REQLEN, "attached files over " + LIMIT_KB + " KB");
		String IdC = b.firmOfUser(user);
		int N = store(b, IdC, user, F);
		b.log("server.log", "mail from " + user + " to the bank: mail/" + IdC + "/sent/" + N + ".txt \"" + F.Rem + "\", "
				+ (F.A == null ? 0 : F.A.length) + " files");
	}

	/** The box of a letter named by MailInfo.SaveM (Id, IdC, Name). */
	private static File box(Bank b, byte[] M, String IdC)
	{
		return new File(b.dir, "mail/" + IdC + "/" + (TConv.B2Strsp(M, 0, 8).equals(Bank.SERVER_ID) ? "in" : "sent"));
	}

	private static List<Integer> numbers(File box)
	{
		List<Integer> L = new ArrayList<Integer>();
		String[] names = box.list();
		if (names != null)
			for (String s : names)
				if (s.matches("\\d+\\.txt"))
					L.add(Integer.valueOf(s.substring(0, s.length() - 4)));
		L.sort(null);
		return L;
	}

	private static File[] attached(File box, int N)
	{
		File[] A = new File(box, String.valueOf(N)).listFiles(File::isFile);
		if (A == null)
			return new File[0];
		Arrays.sort(A);
		return A;
	}

	private static MailFile letter(File box, int N) throws Fail, IOException
	{
		File f = new File(box, N + ".txt");
		if (!f.exists())
			throw new Fail(Fail.NOT_FOUND, "no letter " + box.getName() + "/" + N);
		String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n");
		int e = s.indexOf('\n');
		String subj = (e < 0 ? s : s.substring(0, e)).trim();
		if (subj.length() > 102)
			subj = subj.substring(0, 102);
		File[] files = attached(box, N);
		MailAtt[] A = null;
		if (files.length > 0) {
			A = new MailAtt[files.length];
			for (int i = 0; i < files.length; i++)
				A[i] = new MailAtt(files[i].getName(), Files.readAllBytes(files[i].toPath()));
		}
		return new MailFile(subj, e < 0 ? "" : s.substring(e + 1), A);
	}

	/** MailInfo records of a box, those of dates Db..De when given. */
	private static byte[] list(Bank b, String IdC, String name, VtDt Db, VtDt De) throws Fail, IOException
	{
		File box = new File(b.dir, "mail/" + IdC + "/" + name);
		List<MailInfo> L = new ArrayList<MailInfo>();
		for (int N : numbers(box)) {
			File f = new File(box, N + ".txt");
			Date t = new Date(f.lastModified());
			VtDt d = new VtDt(t);
			if (Db != null && (d.Cmp(Db) < 0 || d.Cmp(De) > 0))
				continue;
			MailFile F = letter(box, N);
			MailInfo M = new MailInfo();
			String from = Bank.SERVER_ID;
			File fr = new File(box, N + ".from");
			if (fr.exists())
				from = new String(Files.readAllBytes(fr.toPath()), StandardCharsets.UTF_8).trim();
			TConv.Str2BLsp(M.Id, 0, from, 8);
			TConv.Str2BLsp(M.IdC, 0, IdC, 4);
			M.Name = N;
			M.Len = F.Size();
			M.Time = new VtTm(t);
			M.Rem = F.Rem;
			M.NotRead = !new File(box, N + ".read").exists();
			M.ExAtt = F.A != null;
			L.add(M);
		}
		return Bank.records(L, 128);
	}

	/** A letter of the client to the bank into its sent box; returns its number. */
	private static synchronized int store(Bank b, String IdC, String user, MailFile F) throws IOException
	{
		File box = new File(b.dir, "mail/" + IdC + "/sent");
		box.mkdirs();
		List<Integer> L = numbers(box);
		int N = L.isEmpty() ? 1 : L.get(L.size() - 1) + 1;
		delete(box, N);
		if (F.A != null) {
			File d = new File(box, String.valueOf(N));
			d.mkdirs();
			for (MailAtt a : F.A)
				Files.write(new File(d, new File(a.Name).getName()).toPath(), a.Data == null ? new byte[0] : a.Data);
		}
		Files.write(new File(box, N + ".from").toPath(), user.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(box, N + ".txt").toPath(), (F.Rem + "\n" + F.Mess).getBytes(StandardCharsets.UTF_8));
		return N;
	}

	private static void delete(File box, int N)
	{
		for (File f : attached(box, N))
			f.delete();
		new File(box, String.valueOf(N)).delete();
		new File(box, N + ".read").delete();
		new File(box, N + ".from").delete();
		new File(box, N + ".txt").delete();
	}
}
