package stub.bank;

import Vega.Budget;
import Vega.BudgetLine;
import Vega.ChkKey;
import Vega.TConv;
import Vega.ValName;
import Vega.VtDt;
import Vega.VtTm;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the bank's server: the reference books it keeps for the clients, in the data folder.
 * <pre>
 * dict/bank.dct            banks: MFO (6) and name (40), as the clients' bank.dct
 * dict/rates.txt           exchange rates by day: date;code;digits of the base;NBU;buy;sell
 *                          (rates in 1/10000 of a hryvnia for the base)
 * dict/dict.properties     templates and groups (item.N.*), regular payments (rp.N.*),
 *                          picture names (img.N), counters (next.*)
 * dict/img/N.png           pictures of the templates and groups
 * dict/budget/IDC/N.bdg    budget N of client IDC (Budget record); 0.bdg is its article dictionary
 * dict/budget/IDC/N.hist   history of budget N (BudgetHist records)
 * </pre>
 * Made at first start, changed by what the clients send. A user sees the bank's templates and
 * groups (user "") and his own.
 */
class DictData
{
	static final int HIST = 128;
	private static final int RATE_DAYS = 400;

	final Bank b;
	final File dir;
	private final File propsFile;
	private final Properties p = new Properties();
	/** rates by date (VtDt.D unsigned): {dCod, digits of base, NBU, buy, sell} */
	private final TreeMap<Integer, List<long[]>> rates = new TreeMap<Integer, List<long[]>>();

	DictData(Bank b) throws IOException
	{
		this.b = b;
		dir = new File(b.dir, "dict");
		propsFile = new File(dir, "dict.properties");
		if (!propsFile.exists())
			firstStart();
		try (InputStream in = new FileInputStream(propsFile)) {
			p.load(in);
		}
		for (String l : Files.readAllLines(new File(dir, "rates.txt").toPath(), StandardCharsets.UTF_8)) {
			String[] f = l.split(";");
			if (f.length < 6)
				continue;
			VtDt d = new VtDt();
			d.fromString(f[0], '/');
			long[] r = new long[5];
			for (int i = 0; i < 5; i++)
				r[i] = Long.parseLong(f[i + 1].trim());
			rates.computeIfAbsent(d.D & 0xFFFF, k -> new ArrayList<long[]>()).add(r);
		}
	}

	// ------------------------------------------------------------ first start

	private void firstStart() throws IOException
	{
		dir.mkdirs();
		new File(dir, "img").mkdirs();
		new File(dir, "budget").mkdirs();
		Properties q = new Properties();
		q.setProperty("next.item", "1");
		q.setProperty("next.rp", "1");
		// banks: the stand-in itself and a few others, MFOs with their check digits
		String[][] banks = { { Bank.MFO, Bank.BANK_NAME }, { "30000", "Національний банк України" },
				{ "30046", "АТ \"Ощадбанк\"" }, { "30529", "АТ КБ \"ПриватБанк\"" }, { "32231", "АТ \"Укрексімбанк\"" },
				{ "38080", "АТ \"Райффайзен Банк\"" }, { "32001", "АТ \"Перший Український Банк\"" } };
		byte[] bd = new byte[46 * banks.length];
		for (int i = 0; i < banks.length; i++) {
			String mfo = banks[i][0].length() == 6 ? banks[i][0] : mfo(banks[i][0]);
			TConv.Str2BLsp(bd, 46 * i, mfo, 6);
			TConv.Str2BLsp(bd, 46 * i + 6, banks[i][1], 40);
		}
		Files.write(new File(dir, "bank.dct").toPath(), bd);
		// pictures: the three the clients need in each folder (i_empty, i_folder, i_pattern), the
		// default one of new items (i_npattern_N) and some more to choose from
		String[] names = { "i_empty", "i_folder", "i_pattern", "i_npattern_4", "", "", "", "", "", "" };
		Color[] colors = { Color.WHITE, new Color(240, 200, 80), new Color(120, 170, 230), new Color(90, 190, 120),
				new Color(230, 120, 100), new Color(170, 120, 210), new Color(80, 200, 200), new Color(200, 200, 90),
				new Color(150, 150, 150), new Color(240, 150, 200) };
		for (int i = 0; i < names.length; i++) {
			int id = i + 1;
			Files.write(new File(dir, "img/" + id + ".png").toPath(), picture(colors[i], id == 2));
			q.setProperty("img." + id, names[i]);
		}
		// the bank's templates: a group and two templates to the bank's own account
		String acc = acc(Bank.MFO, "2600900000001"), okpo = okpo("1234567");
		int g = item(q, true, "", 0, "Послуги банку", 2, null);
		item(q, false, "", g, "Оплата обслуговування рахунку", 3,
				new String[] { acc, Bank.MFO, Bank.BANK_NAME, okpo, "Оплата за розрахунково-касове обслуговування", "" });
		item(q, false, "", 0, "Поповнення депозиту", 3,
				new String[] { acc(Bank.MFO, "2610900000002"), Bank.MFO, Bank.BANK_NAME, okpo, "Поповнення депозитного рахунку", "" });
		writeRates();
		try (OutputStream out = new FileOutputStream(propsFile)) {
			q.store(out, "bank stand-in: reference books");
		}
	}

	/** MFO of 5 digits with its check digit. */
	static String mfo(String five)
	{
		String m = five + "0";
		char c = ChkKey.ChkMfo(m);
		return c == ' ' ? m : five + c;
	}

	/** Account at mfo whose control digit (the 5th) is set. */
	static String acc(String mfo, String a)
	{
		char c = ChkKey.ChkAcc(a, mfo);
		return c == ' ' ? a : a.substring(0, 4) + c + a.substring(5);
	}

	/** OKPO of 7 digits with its check digit. */
	static String okpo(String seven)
	{
		String o = seven + "0";
		char c = ChkKey.ChkOkpo(o);
		return c == ' ' ? o : seven + c;
	}

	private static int item(Properties q, boolean cat, String user, int parent, String name, int pic, String[] cor)
	{
		int id = Integer.parseInt(q.getProperty("next.item"));
		q.setProperty("next.item", String.valueOf(id + 1));
		String k = "item." + id + ".";
		q.setProperty(k + "cat", cat ? "1" : "0");
		q.setProperty(k + "user", user);
		q.setProperty(k + "parent", String.valueOf(parent));
		q.setProperty(k + "name", name);
		q.setProperty(k + "descr", "");
		q.setProperty(k + "pic", String.valueOf(pic));
		String now = String.valueOf(Bank.today().D);
		q.setProperty(k + "created", now);
		q.setProperty(k + "modified", now);
		if (cor != null) {
			String[] f = { "acc", "mfo", "cname", "okpo", "nazn", "iban" };
			for (int i = 0; i < f.length; i++)
				q.setProperty(k + f[i], cor[i]);
		}
		return id;
	}

	private static byte[] picture(Color c, boolean folder) throws IOException
	{
		BufferedImage im = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = im.createGraphics();
		g.setColor(c);
		if (folder) {
			g.fillRect(2, 4, 9, 4);
			g.fillRect(2, 7, 20, 14);
		} else
			g.fillRoundRect(3, 2, 18, 20, 5, 5);
		g.setColor(Color.DARK_GRAY);
		g.drawRoundRect(3, 2, 17, 19, 5, 5);
		g.dispose();
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(im, "png", o);
		return o.toByteArray();
	}

	/** Daily rates of the currencies of the directory (not the hryvnia) for RATE_DAYS up to today. */
	private void writeRates() throws IOException
	{
		byte[] vb = b.valNames();
		ValName V = new ValName();
		Random R = new Random(vb.length);
		StringBuilder S = new StringBuilder();
		List<long[]> base = new ArrayList<long[]>();
		for (int o = 0; o + V.Size() <= vb.length; o += V.Size()) {
			V.Load(vb, o);
			if (V.dCod != 980)
				base.add(new long[] { V.dCod, 2, 3600_0000L + 400_0000L * base.size() });
		}
		VtDt d = Bank.today();
		d.Add(-RATE_DAYS);
		for (int i = 0; i <= RATE_DAYS; i++, d.Add(1)) {
			for (long[] c : base) {
				c[2] += (R.nextInt(2001) - 1000) * 100L;
				long buy = c[2] - c[2] / 100, sell = c[2] + c[2] / 100;
				S.append(d.toString()).append(';').append(c[0]).append(';').append(c[1]).append(';').append(c[2]).append(';')
						.append(buy).append(';').append(sell).append('\n');
			}
		}
		Files.write(new File(dir, "rates.txt").toPath(), S.toString().getBytes(StandardCharsets.UTF_8));
	}

	private synchronized void store() throws IOException
	{
		try (OutputStream out = new FileOutputStream(propsFile)) {
			p.store(out, "bank stand-in: reference books");
		}
	}

	// ------------------------------------------------------------ banks

	synchronized byte[] banks()
	{
		try {
			return Files.readAllBytes(new File(dir, "bank.dct").toPath());
		} catch (IOException e) {
			return new byte[0];
		}
	}

	/** Name of the bank with this MFO, or null. */
	String bankName(String mfo)
	{
		byte[] bd = banks();
		for (int o = 0; o + 46 <= bd.length; o += 46)
			if (TConv.B2Str(bd, o, 6).equals(mfo.trim()))
				return TConv.B2Str(bd, o + 6, 40);
		return null;
	}

	// ------------------------------------------------------------ rates

	/** Rates of day d (VtDt.D): those of the latest day up to d that has rates. */
	List<long[]> rates(VtDt d)
	{
		java.util.Map.Entry<Integer, List<long[]>> e = rates.floorEntry(d.D & 0xFFFF);
		return e == null ? new ArrayList<long[]>() : e.getValue();
	}

	// ------------------------------------------------------------ templates

	/** Ids of the items (kind "item" or "rp") in the order they were made. */
	synchronized List<Integer> ids(String kind)
	{
		List<Integer> L = new ArrayList<Integer>();
		for (String k : p.stringPropertyNames())
			if (k.startsWith(kind + ".") && k.endsWith(".user"))
				L.add(Integer.parseInt(k.substring(kind.length() + 1, k.length() - 5)));
		java.util.Collections.sort(L);
		return L;
	}

	synchronized String get(String kind, int id, String f)
	{
		return p.getProperty(kind + "." + id + "." + f, "");
	}

	synchronized int num(String kind, int id, String f)
	{
		String v = get(kind, id, f);
		return v.isEmpty() ? 0 : Integer.parseInt(v);
	}

	synchronized boolean exists(String kind, int id)
	{
		return p.getProperty(kind + "." + id + ".user") != null;
	}

	/** The item (or regular payment) is the bank's (user "") or the user's. */
	synchronized boolean visible(String kind, int id, String user)
	{
		String u = p.getProperty(kind + "." + id + ".user");
		return u != null && (u.isEmpty() || u.equals(user));
	}

	/** New item or regular payment with the given fields (name, value pairs); returns its id. */
	synchronized int add(String kind, String... fv) throws IOException
	{
		int id = Integer.parseInt(p.getProperty("next." + kind));
		p.setProperty("next." + kind, String.valueOf(id + 1));
		set(kind, id, fv);
		return id;
	}

	synchronized void set(String kind, int id, String... fv) throws IOException
	{
		for (int i = 0; i + 1 < fv.length; i += 2)
			p.setProperty(kind + "." + id + "." + fv[i], fv[i + 1]);
		store();
	}

	synchronized void remove(String kind, int id) throws IOException
	{
		String k = kind + "." + id + ".";
		for (String n : p.stringPropertyNames())
			if (n.startsWith(k))
				p.remove(n);
		store();
	}

	// ------------------------------------------------------------ pictures

	synchronized List<Integer> pictures()
	{
		List<Integer> L = new ArrayList<Integer>();
		for (String k : p.stringPropertyNames())
			if (k.startsWith("img."))
				L.add(Integer.parseInt(k.substring(4)));
		java.util.Collections.sort(L);
		return L;
	}

	String pictureName(int id)
	{
		return p.getProperty("img." + id, "");
	}

	byte[] picture(int id)
	{
		File f = new File(dir, "img/" + id + ".png");
		try {
			return f.exists() ? Files.readAllBytes(f.toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** The hash the clients compare with their copy of the picture (UTT.getHashFromFile). */
	int pictureHash(int id)
	{
		byte[] P = picture(id);
		return P == null ? 0 : UTT.getHashFromByteArray(P, P.length)[0];
	}

	// ------------------------------------------------------------ budgets

	private File budgetFile(String IdC, int IdB, String ext)
	{
		File d = new File(dir, "budget/" + IdC.trim());
		d.mkdirs();
		return new File(d, IdB + ext);
	}

	/** Budget IdB of client IdC with its lines, or null; 0 is the article dictionary (made empty). */
	synchronized Budget budget(String IdC, int IdB) throws IOException
	{
		File f = budgetFile(IdC, IdB, ".bdg");
		if (!f.exists()) {
			if (IdB != 0)
				return null;
			Budget B = new Budget(0);
			TConv.Str2BLsp(B.IdC, 0, IdC, 4);
			return B;
		}
		byte[] D = Files.readAllBytes(f.toPath());
		try {
			return new Budget(D, 0, (D.length - 16) / 168);
		} catch (Vega.Verr e) {
			throw new IOException(e.toString());
		}
	}

	synchronized void saveBudget(String IdC, Budget B) throws IOException
	{
		byte[] D = new byte[B.Size()];
		B.Save(D, 0);
		Files.write(budgetFile(IdC, B.IdB, ".bdg").toPath(), D);
	}

	synchronized void deleteBudget(String IdC, int IdB)
	{
		budgetFile(IdC, IdB, ".bdg").delete();
	}

	/** Budgets of the client (not the dictionary), by number. */
	synchronized List<Budget> budgets(String IdC) throws IOException
	{
		List<Budget> L = new ArrayList<Budget>();
		String[] n = new File(dir, "budget/" + IdC.trim()).list();
		if (n == null)
			return L;
		Arrays.sort(n);
		for (String f : n)
			if (f.endsWith(".bdg") && !f.equals("0.bdg")) {
				Budget B = budget(IdC, Integer.parseInt(f.substring(0, f.length() - 4)));
				if (B != null)
					L.add(B);
			}
		L.sort((x, y) -> Integer.compare(x.IdB, y.IdB));
		return L;
	}

	synchronized int nextBudget() throws IOException
	{
		int n = Integer.parseInt(p.getProperty("next.budget", "1"));
		p.setProperty("next.budget", String.valueOf(n + 1));
		store();
		return n;
	}

	/** The current budget of the client: the latest one whose period holds today. */
	synchronized int current(String IdC) throws IOException
	{
		VtDt t = Bank.today();
		int c = 0;
		for (Budget B : budgets(IdC))
			if (B.Db.Cmp(t) <= 0 && B.De.Cmp(t) >= 0)
				c = B.IdB;
		return c;
	}

	synchronized void history(String IdC, int IdB, String user, int oper, String info) throws IOException
	{
		byte[] H = new byte[HIST];
		TConv.Str2BLsp(H, 0, user, 8);
		TConv.S2B(H, 8, (short) oper);
		new VtTm(new java.util.Date()).Save(H, 10);
		TConv.Str2BLsp(H, 14, info, 114);
		Files.write(budgetFile(IdC, IdB, ".hist").toPath(), H, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	synchronized byte[] history(String IdC, int IdB) throws IOException
	{
		File f = budgetFile(IdC, IdB, ".hist");
		return f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0];
	}

	/** Line Num of the budget, or -1. */
	static int line(Budget B, int Num)
	{
		for (int i = 0; i < B.GetN(); i++)
			if (B.L[i].Num == Num)
				return i;
		return -1;
	}

	/** The budget without line i and the lines under it; the owner counts one line less. */
	static void removeLine(Budget B, int i)
	{
		List<BudgetLine> L = new ArrayList<BudgetLine>(Arrays.asList(B.L));
		List<Integer> gone = new ArrayList<Integer>();
		gone.add(L.get(i).Num);
		int own = L.get(i).Owner;
		for (boolean more = true; more;) {
			more = false;
			for (BudgetLine l : L)
				if (gone.contains(l.Owner) && !gone.contains(l.Num)) {
					gone.add(l.Num);
					more = true;
				}
		}
		L.removeIf(l -> gone.contains(l.Num));
		for (BudgetLine l : L)
			if (l.Num == own && l.Sub > 0)
				l.Sub--;
		B.L = L.isEmpty() ? null : L.toArray(new BudgetLine[0]);
	}
}
