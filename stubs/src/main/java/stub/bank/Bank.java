package stub.bank;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.BankKit;
import Vega.Crt;
import Vega.NewUser;
import Vega.TConv;
import Vega.ValName;
import Vega.Verr;
import Vega.VtDt;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * Stand-in for the bank's server: the bank's material and its records, kept in a data folder.
 * <pre>
 * config.bin          configuration blob answered to package type 107 (CFGfile, encrypted)
 * bank.key            secret keys of the CA certificate and of the server certificate
 * crt/CCCCCCCC.crt    every certificate issued (Crt record, 218 bytes), by CN
 * valname.bin         currency directory (ValName records)
 * bank.properties     counters, client and user index
 * firm/IDC/firm.acc   client (firm) record as registered (AccInfo)
 * firm/IDC/acc.acc    the client's accounts (AccInfo records, amounts kept here)
 * firm/IDC/users.nu   the users as registered (NewUser records)
 * firm/IDC/owners.bin owner data lines of registration 92, as sent
 * files/logo.jpg      the bank's logo its clients fetch (a plain picture)
 * </pre>
 * Made at first start; everything answered later is read from here.
 */
public class Bank
{
	public static final String CA_ID = "IP      ", SERVER_ID = "IPSERVER", KRC_ID = "IP";
	public static final int CA_CN = 1, SERVER_CN = 2, FIRST_USER_CN = 256;
	public static final String MFO = "380645", BANK_NAME = "Bank stand-in";
	// version of the bank server reported in the profile (UserInfo.Version)
	public static final short VERSION = 523;

	public final File dir;
	public final byte[] config;
	public final BankKit kit;
	private final int[] caX, srvX;
	private final Properties p = new Properties();

	public Bank(File dir) throws IOException, Verr
	{
		this.dir = dir;
		dir.mkdirs();
		new File(dir, "crt").mkdirs();
		new File(dir, "firm").mkdirs();
		File cfg = new File(dir, "config.bin");
		if (!cfg.exists())
			firstStart(cfg);
		config = Files.readAllBytes(cfg.toPath());
		kit = new BankKit(config);
		byte[] k = Files.readAllBytes(new File(dir, "bank.key").toPath());
		caX = TConv.B2I(8, k, 0);
		srvX = TConv.B2I(8, k, 32);
		try (InputStream in = new FileInputStream(new File(dir, "bank.properties"))) {
			p.load(in);
		}
	}

	/** Bank's material: configuration, CA and server keys and certificates, currency directory, logo. */
	private void firstStart(File cfg) throws IOException, Verr
	{
		byte[] conf = BankKit.MakeConfig(new java.security.SecureRandom().nextInt(), KRC_ID, "0001", "STUBBANK");
		BankKit K = new BankKit(conf);
		int[] ca = K.NewSecret(), srv = K.NewSecret();
		VtDt db = today(), de = today();
		db.Add(-1);
		de.Add(5 * 365);
		Crt C = K.MakeCrt(CA_CN, 1, CA_ID, BANK_NAME + " CA", K.Public(ca), db, de, CA_CN, CA_ID, ca);
		saveCrt(C);
		C = K.MakeCrt(SERVER_CN, 1, SERVER_ID, BANK_NAME + " server", K.Public(srv), db, de, CA_CN, CA_ID, ca);
		saveCrt(C);
		byte[] k = new byte[64];
		TConv.I2B(k, 0, ca, 8);
		TConv.I2B(k, 32, srv, 8);
		Files.write(new File(dir, "bank.key").toPath(), k);
		String[][] vals = { { "980", "UAH", "Гривня" }, { "840", "USD", "Долар США" }, { "978", "EUR", "Євро" } };
		ValName V = new ValName();
		byte[] vb = new byte[vals.length * V.Size()];
		for (int i = 0; i < vals.length; i++) {
			V.dCod = Integer.parseInt(vals[i][0]);
			V.cCod = vals[i][1];
			V.Name = vals[i][2];
			for (int a = 0; a < 2; a++)
				for (int b = 0; b < 4; b++)
					V.Nm[a][b] = vals[i][2];
			V.Save(vb, i * V.Size());
		}
		Files.write(new File(dir, "valname.bin").toPath(), vb);
		new File(dir, "files").mkdirs();
		BufferedImage logo = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
		logo.getGraphics().fillRect(0, 0, 240, 80);
		ImageIO.write(logo, "jpg", new File(dir, "files/logo.jpg"));
		Properties q = new Properties();
		q.setProperty("next.cn", String.valueOf(FIRST_USER_CN));
		q.setProperty("next.user", "1");
		q.setProperty("next.firm", "1");
		try (OutputStream out = new FileOutputStream(new File(dir, "bank.properties"))) {
			q.store(out, "bank stand-in");
		}
		Files.write(cfg.toPath(), conf);
	}

	public static VtDt today()
	{
		VtDt d = new VtDt();
		d.GetDate(new java.util.Date());
		return d;
	}

	public static int now()
	{
		return new Vega.VtTm(new java.util.Date()).T & 0x7FFFFFFF;
	}

	// ------------------------------------------------------------ properties

	private void store() throws IOException
	{
		try (OutputStream out = new FileOutputStream(new File(dir, "bank.properties"))) {
			p.store(out, "bank stand-in");
		}
	}

	private int next(String key) throws IOException
	{
		int n = Integer.parseInt(p.getProperty(key));
		p.setProperty(key, String.valueOf(n + 1));
		return n;
	}

	public String get(String key)
	{
		return p.getProperty(key);
	}

	/** Sets (or, with null, removes) a property and stores the properties. */
	public synchronized void put(String key, String value) throws IOException
	{
		if (value == null)
			p.remove(key);
		else
			p.setProperty(key, value);
		store();
	}

	public synchronized void log(String file, String line)
	{
		try {
			Files.write(new File(dir, file).toPath(), (new java.util.Date() + " " + line + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			System.out.println("log " + file + ": " + e);
		}
	}

	// ------------------------------------------------------------ certificates

	private File crtFile(int CN)
	{
		return new File(dir, "crt/" + TConv.I2hex(CN) + ".crt");
	}

	private void saveCrt(Crt C) throws IOException
	{
		byte[] b = new byte[C.Size()];
		C.Save(b, 0);
		Files.write(crtFile(C.getCN()).toPath(), b);
	}

	public synchronized Crt crt(int CN)
	{
		File f = crtFile(CN);
		if (CN == 0 || !f.exists())
			return null;
		try {
			Crt C = new Crt();
			C.Load(Files.readAllBytes(f.toPath()), 0);
			return C;
		} catch (IOException e) {
			return null;
		}
	}

	public Crt serverCrt()
	{
		return crt(SERVER_CN);
	}

	/** CA certificates, current first. */
	public List<Crt> caCrts()
	{
		List<Crt> L = new ArrayList<Crt>();
		L.add(crt(CA_CN));
		return L;
	}

	public int[] serverSecret(int CN) throws Fail
	{
		if (CN != SERVER_CN)
			throw new Fail(Fail.NOT_CRT, "no server key for CN " + CN);
		return srvX;
	}

	/** Certificate of key Id: kind "work" (key KN, or the latest when KN<0) or "req". */
	public synchronized Crt userCrt(String Id, String kind, int KN)
	{
		String s = p.getProperty("user." + Id.trim() + "." + kind);
		if (s == null)
			return null;
		Crt best = null;
		for (String cn : s.split(",")) {
			Crt C = crt(Integer.parseInt(cn));
			if (C == null)
				continue;
			if (KN >= 0 ? C.getKN() == KN : (best == null || C.getKN() > best.getKN()))
				best = C;
		}
		return best;
	}

	/**
	 * Certifies a new signing key of key Id (key change, R_ReqKey): key number KN, public key y,
	 * valid db..de, signed by the current CA; it joins the key's "work" certificates.
	 */
	public synchronized Crt certifyKey(String Id, int KN, int[] y, VtDt db, VtDt de) throws IOException
	{
		Id = Id.trim();
		NewUser u = user(Id);
		int cn = next("next.cn");
		Crt C = kit.MakeCrt(cn, KN, Id, u == null ? Id : u.UsrName, y, db, de, CA_CN, CA_ID, caX);
		saveCrt(C);
		String w = p.getProperty("user." + Id + ".work");
		p.setProperty("user." + Id + ".work", w == null ? String.valueOf(cn) : w + "," + cn);
		store();
		return C;
	}

	/**
	 * Key Id whose registered signing key has public key y and, when the key file names its
	 * registration request (Id = the request's UID in hex), that request; or null.
	 */
	public synchronized String userByKey(int[] y, String keyId)
	{
		Integer UID = null;
		try {
			UID = Integer.parseUnsignedInt(keyId.trim(), 16);
		} catch (NumberFormatException e) {
		}
		for (String key : p.stringPropertyNames()) {
			if (!key.startsWith("user.") || !key.endsWith(".firm"))
				continue;
			String Id = key.substring(5, key.length() - 5);
			NewUser U = user(Id);
			if (U != null && Arrays.equals(U.CS, y) && (UID == null || U.UID == UID))
				return Id;
		}
		return null;
	}

	// ------------------------------------------------------------ clients

	public String firmOf(String Id)
	{
		return p.getProperty("user." + Id.trim() + ".firm");
	}

	/** The client of key Id, as firmOf; Fail when the key has none. */
	public String firmOfUser(String Id) throws Fail
	{
		String IdC = firmOf(Id);
		if (IdC == null)
			throw new Fail(Fail.NOCLI, "no client for " + Id);
		return IdC;
	}

	private File firmDir(String IdC)
	{
		return new File(dir, "firm/" + IdC.trim());
	}

	/** The records one after another, size bytes each, as their Save writes them. */
	static byte[] records(List<? extends com.dorrono.service.vega.Struct> L, int size)
	{
		byte[] b = new byte[L.size() * size];
		for (int i = 0; i < L.size(); i++)
			L.get(i).Save(b, i * size);
		return b;
	}

	private byte[] read(File f)
	{
		try {
			return f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0];
		} catch (IOException e) {
			return new byte[0];
		}
	}

	public synchronized AccInfo firm(String IdC)
	{
		byte[] b = read(new File(firmDir(IdC), "firm.acc"));
		return b.length < 176 ? null : new AccInfo(b, 0);
	}

	public synchronized List<AccInfo> accounts(String IdC)
	{
		byte[] b = read(new File(firmDir(IdC), "acc.acc"));
		List<AccInfo> L = new ArrayList<AccInfo>();
		for (int o = 0; o + 176 <= b.length; o += 176)
			L.add(new AccInfo(b, o));
		return L;
	}

	/** Account A (number and currency) of client IdC; Fail when the client has none such. */
	public synchronized AccInfo account(String IdC, AccExt A) throws Fail
	{
		for (AccInfo a : accounts(IdC))
			if (a.Acc.Acc.equals(A.Acc) && a.Acc.Val.equals(A.Val))
				return a;
		throw new Fail(Fail.NOACC, "no account " + A.Acc + " " + A.Val);
	}

	/** The client's accounts written back (e.g. with balances changed). */
	public synchronized void saveAccounts(String IdC, List<AccInfo> A) throws IOException
	{
		Files.write(new File(firmDir(IdC), "acc.acc").toPath(), records(A, 176));
	}

	public synchronized List<NewUser> users(String IdC)
	{
		byte[] b = read(new File(firmDir(IdC), "users.nu"));
		List<NewUser> L = new ArrayList<NewUser>();
		for (int o = 0; o + 176 <= b.length; o += 176)
			L.add(new NewUser(b, o));
		return L;
	}

	public synchronized NewUser user(String Id)
	{
		String IdC = firmOf(Id), n = p.getProperty("user." + Id.trim() + ".n");
		if (IdC == null || n == null)
			return null;
		List<NewUser> L = users(IdC);
		int i = Integer.parseInt(n);
		return i < L.size() ? L.get(i) : null;
	}

	/** A new client with its accounts; returns its 4-character Id. */
	public synchronized String addFirm(int UID, AccInfo Cli, List<AccInfo> A) throws IOException
	{
		String IdC = TConv.I2dec(next("next.firm"), 4);
		File d = firmDir(IdC);
		d.mkdirs();
		TConv.Str2BLsp(Cli.IdC, 0, IdC, 4);
		Cli.Acc = new Vega.AccExt();
		for (AccInfo a : A) {
			TConv.Str2BLsp(a.IdC, 0, IdC, 4);
			a.CliName = Cli.CliName;
			a.Okpo = Cli.Okpo;
			a.SumDate = today();
			// the balance it is registered with opens the day; no sent payment waits on it
			a.Summa0 = a.SummaC = a.Summa;
			a.SumTime = new Vega.VtTm(now() | 0x80000000);
			if (a.NSign < 1)
				a.NSign = 1; // the signatures the registrator asked for, at least one
			a.DopFlags = (short) ((a.DopFlags & 0x1FF) | (BankKit.IbanCRC(MFO, a.Acc.Acc) << 9));
			char[] r = new char[AccInfo.MaxRt];
			Arrays.fill(r, '+');
			a.Right = new String(r);
		}
		Files.write(new File(d, "firm.acc").toPath(), records(java.util.Collections.singletonList(Cli), 176));
		saveAccounts(IdC, A);
		p.setProperty("firm." + IdC + ".uid", TConv.I2hex(UID));
		store();
		return IdC;
	}

	public synchronized boolean firmExists(String IdC)
	{
		return new File(firmDir(IdC), "firm.acc").exists();
	}

	/** The client registered with this OKPO (the latest one), or null. */
	public synchronized String firmByOkpo(String Okpo)
	{
		String R = null;
		String[] L = new File(dir, "firm").list();
		if (L != null)
			for (String IdC : L) {
				AccInfo F = firm(IdC);
				if (F != null && F.Okpo.trim().equals(Okpo.trim()) && (R == null || IdC.compareTo(R) > 0))
					R = IdC;
			}
		return R;
	}

	/**
	 * Registers the users of a client and certifies their keys (signing key CS, request key CR),
	 * signed by the current CA. Returns the key Ids the bank gave them.
	 */
	public synchronized String[] addUsers(String IdC, List<NewUser> U) throws IOException
	{
		return addUsers(IdC, U, 0);
	}

	/** The same, for registration request UID (kept with each user: the request number of its certificate). */
	public synchronized String[] addUsers(String IdC, List<NewUser> U, int UID) throws IOException
	{
		List<NewUser> all = users(IdC);
		String[] ids = new String[U.size()];
		Crt ca = crt(CA_CN);
		for (int i = 0; i < U.size(); i++) {
			NewUser u = U.get(i);
			// the Id's 8th character is the user's signature right (SignNum), 0 for none
			int n;
			do
				n = next("next.user");
			while (n % 10 != Math.max(0, Math.min(9, u.NSign)));
			String Id = KRC_ID + TConv.I2dec(n, 6);
			ids[i] = Id;
			p.setProperty("user." + Id + ".firm", IdC);
			p.setProperty("user." + Id + ".n", String.valueOf(all.size()));
			p.setProperty("user." + Id + ".uid", TConv.I2hex(UID));
			all.add(u);
			VtDt db = today(), de = today();
			de.Add(365);
			if (de.Cmp(ca.getDe()) > 0)
				de.D = ca.getDe().D;
			int cn = next("next.cn");
			saveCrt(kit.MakeCrt(cn, 1, Id, u.UsrName, u.CS, db, de, CA_CN, CA_ID, caX));
			p.setProperty("user." + Id + ".work", String.valueOf(cn));
			cn = next("next.cn");
			saveCrt(kit.MakeCrt(cn, 1, Id, u.UsrName, u.CR, db, de, CA_CN, CA_ID, caX));
			p.setProperty("user." + Id + ".req", String.valueOf(cn));
			int kp = 100000 + (kit.Rnd() & 0x7FFFFFFF) % 900000;
			p.setProperty("user." + Id + ".kp", String.valueOf(kp));
			p.setProperty("kp." + kp, Id);
		}
		Files.write(new File(firmDir(IdC), "users.nu").toPath(), records(all, 176));
		store();
		return ids;
	}

	/** Owner data lines of registration 92 (account 28 bytes + owner data 188 bytes each), kept as sent. */
	public synchronized void addOwnerLines(String IdC, byte[] lines) throws IOException
	{
		Files.write(new File(firmDir(IdC), "owners.bin").toPath(), lines, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	public synchronized byte[] valNames()
	{
		return read(new File(dir, "valname.bin"));
	}

	/** The letter code (cCod) of the currency of digit code dCod in the directory, or null. */
	public String letterCode(String dCod)
	{
		byte[] vb = valNames();
		ValName V = new ValName();
		for (int o = 0; o + V.Size() <= vb.length; o += V.Size()) {
			V.Load(vb, o);
			if (String.valueOf(V.dCod).equals(dCod.trim()))
				return V.cCod.trim();
		}
		return null;
	}
}
