package stub.bank;

import Vega.AccExt;
import Vega.TConv;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank's server: reads the text TLV that service/clbnokk/MakeReq builds
 * (name=value\0, objects name=\1 ... \2, numbers as upper-case hex, binaries as hex pairs).
 */
public class Tlv
{
	public final String name;
	public final Map<String, String> values = new LinkedHashMap<String, String>();
	public final List<Tlv> objects = new ArrayList<Tlv>();

	private Tlv(String name)
	{
		this.name = name;
	}

	/** The object at B[off..off+len), e.g. "R_Reg=\1...\2". */
	public static Tlv parse(byte[] B, int off, int len) throws Fail
	{
		int[] p = { off };
		int end = off + len;
		String n = name(B, p, end);
		if (p[0] >= end || B[p[0]] != 1)
			throw new Fail(Fail.REQLEN, "TLV: object expected");
		p[0]++;
		return body(n, B, p, end);
	}

	private static String name(byte[] B, int[] p, int end) throws Fail
	{
		int b = p[0];
		while (p[0] < end && B[p[0]] != '=')
			p[0]++;
		if (p[0] >= end)
			throw new Fail(Fail.REQLEN, "TLV: no '='");
		return new String(B, b, p[0]++ - b, StandardCharsets.ISO_8859_1);
	}

	private static Tlv body(String n, byte[] B, int[] p, int end) throws Fail
	{
		Tlv T = new Tlv(n);
		while (p[0] < end && B[p[0]] != 2) {
			String k = name(B, p, end);
			if (p[0] < end && B[p[0]] == 1) {
				p[0]++;
				T.objects.add(body(k, B, p, end));
				continue;
			}
			int b = p[0];
			while (p[0] < end && B[p[0]] != 0)
				p[0]++;
			T.values.put(k, new String(B, b, p[0] - b, StandardCharsets.ISO_8859_1));
			p[0]++;
		}
		p[0]++;
		return T;
	}

	/**
	 * The TLV of a request built by MakeReq at offset 72 of the packet (q.data): 4 bytes of length,
	 * then the object; GetBufZip sends the same packed as UTT.CompressByteArray does (zlib from 8).
	 */
	public static Tlv request(BankServer.Req q) throws Fail
	{
		byte[] D = unpacked(q.data);
		return parse(D, 4, Math.min(TConv.B2I(D, 0), D.length - 4));
	}

	/** A request's data as sent, or unpacked when the client packed it (UTT.CompressByteArray: zlib from 8). */
	static byte[] unpacked(byte[] D) throws Fail
	{
		if (D.length > 9 && D[8] == 0x78 && (((D[8] & 0xff) << 8) | (D[9] & 0xff)) % 31 == 0) {
			D = UTT.DecompressByteArrayToByteA(D, 0);
			if (D == null)
				throw new Fail(Fail.REQLEN, "packed request is damaged");
		}
		return D;
	}

	public String str(String k, String def)
	{
		String v = values.get(k);
		return v == null ? def : v;
	}

	/** The account of values Acc, Val (val when not given) and Sub. */
	public AccExt acc(String val)
	{
		AccExt A = new AccExt();
		A.Acc = str("Acc", "");
		A.Val = str("Val", val);
		A.Sub = str("Sub", "");
		return A;
	}

	public long num(String k, long def)
	{
		String v = values.get(k);
		return v == null || v.isEmpty() ? def : Long.parseUnsignedLong(v, 16);
	}

	public byte[] bin(String k)
	{
		String v = values.get(k);
		return v == null ? null : hex(v);
	}

	/** Bytes of a string of hex pairs. */
	static byte[] hex(String v)
	{
		byte[] b = new byte[v.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(v.substring(2 * i, 2 * i + 2), 16);
		return b;
	}
}
