package stub.bank;

import Vega.AccInfo;
import Vega.BankKit;
import Vega.Crt;
import Vega.Gst;
import Vega.HashMD4;
import Vega.TConv;
import Vega.TKcache;
import Vega.Vega_2;
import Vega.VtDt;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank's server, which can't be had here: a small working replacement that
 * speaks the clients' protocol (HTTP framing of request/SendRecv, the GetAns and GetAnsX
 * envelopes of RequestList/Request; also the client's raw mode) on 127.0.0.1 and answers from what it stores in a data
 * folder (see Bank).
 * <p>
 * Usage: {@code java stub.bank.BankServer <port> <dataDir>}
 * <p>
 * Request codes are served by handlers in a map rt -> handler (see Handlers); a new code is one
 * more {@link #ans} or {@link #ansX} call.
 */
public class BankServer
{
	/** One request code. */
	public interface Handler
	{
		/** The answer's data (null or empty: a bare "done"), or Fail with an error code. */
		byte[] answer(Req q) throws Fail, IOException;
	}

	/** A decoded request. */
	public static class Req
	{
		public int rt;
		public byte[] Id;
		/** payload: after the 28-byte GetAns header, or after the 72-byte GetAnsX header */
		public byte[] data;
		/** GetAnsX: the key Id the session was opened with */
		public String user;

		public String IdStr()
		{
			return TConv.B2Strsp(Id, 0, 8);
		}
	}

	private static final class Entry
	{
		final boolean x, xcrypt;
		final int zip;
		final Handler h;

		Entry(boolean x, boolean xcrypt, int zip, Handler h)
		{
			this.x = x;
			this.xcrypt = xcrypt;
			this.zip = zip;
			this.h = h;
		}
	}

	public static final int CFG_PACKAGE = 107;
	private static final byte[] VVSh = { 86, 86, 83, 104, 97, 115, 104, 0 };
	private static final byte[] BEGIN = "ClientReqBegin".getBytes(StandardCharsets.ISO_8859_1);

	public final Bank bank;
	private final Map<Integer, Entry> map = new HashMap<Integer, Entry>();
	private ServerSocket ss;

	public BankServer(Bank bank)
	{
		this.bank = bank;
		Handlers.register(this);
	}

	/** GetAns request: payload Xcrypt'ed by the client when xcrypt; answer Xcrypt'ed. */
	public void ans(int rt, boolean xcrypt, Handler h)
	{
		// 79 with files of their own (ansFile): this handler serves the other names
		if (rt == FILES && !files.isEmpty()) {
			otherFiles = h;
			return;
		}
		map.put(rt, new Entry(false, xcrypt, -1, h));
	}

	/** GetAnsX request (session key of TKcache); answer packed (Zip) when zip >= 0, block at offset zip. */
	public void ansX(int rt, int zip, Handler h)
	{
		map.put(rt, new Entry(true, false, zip, h));
	}

	private final Map<Integer, Map<Long, Handler>> types = new HashMap<Integer, Map<Long, Handler>>();

	/**
	 * GetAnsX request in MakeReq's format whose "Type" names the request (e.g. 228): one handler per
	 * type; the request's TLV is Zip.unpack'ed and parsed by Tlv.request(q).
	 */
	public void ansXType(int rt, long type, int zip, Handler h)
	{
		Map<Long, Handler> m = types.get(rt);
		if (m == null) {
			Map<Long, Handler> byType = m = new HashMap<Long, Handler>();
			types.put(rt, m);
			ansX(rt, zip, q -> {
				long t = Tlv.request(q).num("Type", -1);
				Handler x = byType.get(t);
				if (x == null)
					throw new Fail(Fail.REQTYPE, "rt " + rt + " type " + t);
				return x.answer(q);
			});
		}
		m.put(type, h);
	}

	private static final int FILES = 79;
	private final Map<String, Handler> files = new HashMap<String, Handler>();
	private Handler otherFiles;

	/**
	 * R_GetFileEx / R_GetHashEx (GetAns 79: mode at 0, file name at 4..104) of one file name: one
	 * handler per name (case ignored), so several handler classes can each serve their files; the handler given
	 * to ans(79, ...), before or after, serves the names not given here.
	 */
	public void ansFile(String name, Handler h)
	{
		if (files.isEmpty()) {
			Entry e = map.get(FILES);
			otherFiles = e == null ? null : e.h;
			map.put(FILES, new Entry(false, true, -1, q -> {
				Handler x = files.get(TConv.B2Str(q.data, 4, 100).toLowerCase());
				if (x == null)
					x = otherFiles;
				if (x == null)
					throw new Fail(Fail.NOT_FOUND, "no file " + TConv.B2Str(q.data, 4, 100));
				return x.answer(q);
			}));
		}
		files.put(name.toLowerCase(), h);
	}

	// ------------------------------------------------------------------ network

	/** Listens on 127.0.0.1:port (0: any free port); returns the port. */
	public int start(int port) throws IOException
	{
		ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this::acceptLoop, "bank-stub");
		t.setDaemon(true);
		t.start();
		return ss.getLocalPort();
	}

	public void stop()
	{
		try {
			ss.close();
		} catch (IOException e) {
		}
	}

	private void acceptLoop()
	{
		while (!ss.isClosed()) {
			try {
				Socket s = ss.accept();
				Thread t = new Thread(() -> serve(s), "bank-stub-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!ss.isClosed())
					System.out.println("bank stub: accept " + e);
			}
		}
	}

	private void serve(Socket s)
	{
		try (Socket sock = s) {
			InputStream in = new BufferedInputStream(sock.getInputStream());
			byte[] first = new byte[4];
			in.mark(8);
			int n = in.readNBytes(first, 0, 4);
			in.reset();
			if (n == 4 && !"POST".equals(new String(first, StandardCharsets.ISO_8859_1))) {
				raw(in, sock.getOutputStream());
				return;
			}
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			if (!readUntil(in, head, BEGIN))
				return;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			readUntil(in, body, new byte[] { 13, 10, 13, 10 });
			String h = head.toString("ISO-8859-1");
			int type = number(h, "TypeRCli: ");
			String idCli = field(h, "IDCli: ");
			byte[] pkt = Base64.getMimeDecoder().decode(body.toString("ISO-8859-1").trim());
			byte[] ans;
			if (type == CFG_PACKAGE) {
				bank.log("server.log", "config to " + TConv.B2Strsp(pkt, 0, Math.min(8, pkt.length)));
				ans = bank.config;
			} else
				ans = envelope(pkt);
			reply(sock.getOutputStream(), idCli, ans);
		} catch (Exception e) {
			System.out.println("bank stub: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Raw mode of the client (HTTP=0): one connection, each request a 16-byte Xcrypt'ed header
	 * {type, length, counter} and the packet; each answer a big-endian length and the packet.
	 */
	private void raw(InputStream in, OutputStream o) throws IOException
	{
		DataInputStream din = new DataInputStream(in);
		DataOutputStream out = new DataOutputStream(o);
		byte[] h = new byte[16];
		while (in.readNBytes(h, 0, 16) == 16) {
			Vega_2.Xcrypt(h, 0, 16);
			int type = TConv.B2I(h, 0), len = TConv.B2I(h, 4);
			byte[] pkt = new byte[len];
			din.readFully(pkt);
			byte[] ans = type == CFG_PACKAGE ? bank.config : envelope(pkt);
			out.writeInt(ans.length);
			out.write(ans);
			out.flush();
		}
	}

	private static boolean readUntil(InputStream in, ByteArrayOutputStream out, byte[] end) throws IOException
	{
		int m = 0, c;
		while ((c = in.read()) >= 0) {
			out.write(c);
			m = (c == (end[m] & 0xFF)) ? m + 1 : (c == (end[0] & 0xFF) ? 1 : 0);
			if (m == end.length) {
				byte[] b = out.toByteArray();
				out.reset();
				out.write(b, 0, b.length - end.length);
				return true;
			}
		}
		return false;
	}

	// header lines are partly joined without CRLF (SendRecv): found by substring
	private static String field(String h, String name)
	{
		int i = h.indexOf(name);
		if (i < 0)
			return "";
		i += name.length();
		int e = i;
		while (e < h.length() && h.charAt(e) != '\r' && h.charAt(e) != '\n')
			e++;
		return h.substring(i, e).trim();
	}

	private static int number(String h, String name)
	{
		String v = field(h, name);
		int e = 0;
		while (e < v.length() && Character.isDigit(v.charAt(e)))
			e++;
		return e == 0 ? -1 : Integer.parseInt(v.substring(0, e));
	}

	private static void reply(OutputStream out, String idCli, byte[] ans) throws IOException
	{
		String r = "HTTP/1.0 200 OK\r\nServer: bank stand-in\r\nServerErr: No\r\nIDCli: " + idCli
				+ "\r\nContent-Type: text/plain\r\n\r\nServAnsBegin" + Base64.getEncoder().encodeToString(ans) + "\r\n\r\n";
		out.write(r.getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}

	// ------------------------------------------------------------------ envelopes

	/** The whole answer of a GetAns/GetAnsX packet: body and MD4("VVShash\0"+body). */
	public byte[] envelope(byte[] B)
	{
		byte[] body;
		int rt = B.length >= 28 ? TConv.B2I(B, 24) : -1;
		try {
			if (B.length < 28)
				throw new Fail(Fail.REQLEN, "short packet");
			Entry e = map.get(rt);
			if (e == null)
				throw new Fail(Fail.REQTYPE, "no handler for rt " + rt);
			body = e.x ? ansX(e, B) : ans(e, B);
		} catch (Fail f) {
			bank.log("server.log", "rt " + rt + " error " + f.code + ": " + f.getMessage());
			body = TConv.I2B(f.code);
		} catch (Exception x) {
			bank.log("server.log", "rt " + rt + " " + x);
			x.printStackTrace();
			body = TConv.I2B(Fail.REQLEN);
		}
		byte[] R = Arrays.copyOf(body, body.length + 16);
		int[] H = new int[4];
		HashMD4 M = new HashMD4(0);
		M.Step(VVSh, 0, 8);
		M.Step(body, 0, body.length);
		M.Get(H);
		TConv.I2B(R, body.length, H, 4);
		return R;
	}

	private static byte[] done()
	{
		return new byte[4];
	}

	// [0..15] MD4, [16..23] Id, [24..27] rt, payload
	private byte[] ans(Entry e, byte[] B) throws Fail, IOException
	{
		int l = B.length - 28;
		int[] H = new int[4];
		HashMD4.GetMD4(H, B, 16, l + 12, 0);
		if (Vega_2.CmpHash(H, TConv.B2I(4, B, 0)))
			throw new Fail(Fail.HASH, "MD4 of request");
		if (e.xcrypt)
			Vega_2.Xcrypt(B, 28, l);
		Req q = new Req();
		q.rt = TConv.B2I(B, 24);
		q.Id = Arrays.copyOfRange(B, 16, 24);
		q.data = Arrays.copyOfRange(B, 28, B.length);
		byte[] D = e.h.answer(q);
		bank.log("server.log", "rt " + q.rt + " from " + q.IdStr() + ": " + (D == null ? 0 : D.length) + " bytes");
		if (D == null || D.length == 0)
			return done();
		Vega_2.Xcrypt(D, 0, D.length);
		return D;
	}

	// [0..3] CRC, [4..7] CRC of payload, [8..15] synchro, [16..23] Id, [24..27] rt,
	// [28..71] session key (TKcache), payload GOST-encrypted from 72
	private byte[] ansX(Entry e, byte[] B) throws Fail, IOException
	{
		int l = B.length - 72;
		if (l < 0)
			throw new Fail(Fail.REQLEN, "short GetAnsX packet");
		if (TConv.B2I(B, 0) != TKcache.GetCRC(B, 4, 68 + (l & ~7)))
			throw new Fail(Fail.HASH, "CRC of GetAnsX packet");
		Req q = new Req();
		q.rt = TConv.B2I(B, 24);
		q.Id = Arrays.copyOfRange(B, 16, 24);
		Crt C = bank.crt(TConv.B2I(B, 28));
		if (C == null || !BankKit.CrtId(C).equals(q.IdStr()))
			throw new Fail(Fail.NOT_CRT, "no certificate " + TConv.I2hex(TConv.B2I(B, 28)) + " of " + q.IdStr());
		Crt CA = bank.crt(BankKit.CrtSignCN(C));
		if (CA == null || !bank.kit.CheckCrt(C, CA.y))
			throw new Fail(Fail.CRT, "certificate does not check");
		VtDt now = Bank.today();
		if (C.getDb().Cmp(now) > 0 || C.getDe().Cmp(now) < 0)
			throw new Fail(Fail.ERDATE, "certificate out of date");
		Gst G = bank.kit.OpenSession(B, C.y, bank.serverSecret(TConv.B2I(B, 32)));
		if (G == null)
			throw new Fail(Fail.DECRYPT, "session key");
		BankKit.Decrypt(G, B, 72, l);
		if (TConv.B2I(B, 4) != TKcache.GetCRC(B, 72, l))
			throw new Fail(Fail.DECRYPT, "CRC of payload");
		q.data = Arrays.copyOfRange(B, 72, B.length);
		q.user = q.IdStr().trim();
		byte[] D = e.h.answer(q);
		bank.log("server.log", "rt " + q.rt + " (X) from " + q.user + ": " + (D == null ? 0 : D.length) + " bytes");
		if (D == null || D.length == 0)
			return done();
		if (e.zip >= 0)
			D = Zip.pack(D, e.zip);
		int m = (D.length + 7) & ~7;
		byte[] R = Arrays.copyOf(D, m + 4);
		TConv.I2B(R, m, TKcache.GetCRC(R, 0, m));
		BankKit.Encrypt(G, R, 0, m);
		return R;
	}

	// ------------------------------------------------------------------ main

	public static void main(String[] a) throws Exception
	{
		if (a.length < 2) {
			System.out.println("usage: java stub.bank.BankServer <port> <dataDir>");
			System.out.println("       java stub.bank.BankServer credit <dataDir> <account> <sum in kopecks>");
			System.out.println("       java stub.bank.BankServer budget <dataDir> <account>");
			return;
		}
		Bank b = new Bank(new File(a[1]));
		if (a[0].equals("credit") || a[0].equals("budget")) {
			// the bank's own bookings: money arriving from outside the bank (an incoming payment of
			// the day on the account), or an account that the bank keeps under a budget
			String[] F = new File(b.dir, "firm").list();
			for (String IdC : F == null ? new String[0] : F) {
				boolean done = false;
				if (a[0].equals("credit"))
					done = PayHandlers.receive(b, IdC, a[2], Long.parseLong(a[3]));
				else {
					List<AccInfo> A = b.accounts(IdC);
					for (AccInfo x : A)
						if (x.Acc.Acc.trim().equals(a[2]))
							done = x.Budg = true;
					if (done)
						b.saveAccounts(IdC, A);
				}
				if (done) {
					System.out.println(a[0] + " " + a[2] + " of client " + IdC);
					return;
				}
			}
			System.out.println("no account " + a[2]);
			return;
		}
		BankServer S = new BankServer(b);
		int port = S.start(Integer.parseInt(a[0]));
		System.out.println("bank stand-in on 127.0.0.1:" + port + ", data " + b.dir.getAbsolutePath());
		Thread.currentThread().join();
	}
}
