package com.dorrono.clientbank.utilx_ru;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.ChkKey;
import Vega.DocumentV;
import Vega.HashMD4;
import Vega.TConv;
import Vega.UserInfo;
import Vega.ValName;
import Vega.Vega_2;
import Vega.d_to_w;

import com.dorrono.service.x509.parcers.Encoder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Shared state of the client session and the helpers used all over the client: fonts, text and
 * amount formatting, the bank's 8-bit code page, compression of request bodies, dates, files and
 * small Swing helpers. All members are static.
 */
public class UTT {

	//------------------------------------------------------------------------------------------
	// Fonts: M = Monospaced, D = Dialog, CN = Courier New; P = plain, B = bold; then the size.
	public static Font MP8  = new Font("Monospaced", Font.PLAIN, 8);
	public static Font MP10 = new Font("Monospaced", Font.PLAIN, 10);
	public static Font MP11 = new Font("Monospaced", Font.PLAIN, 11);
	public static Font MP12 = new Font("Monospaced", Font.PLAIN, 12);
	public static Font MP14 = new Font("Monospaced", Font.PLAIN, 14);
	public static Font MP16 = new Font("Monospaced", Font.PLAIN, 16);
	public static Font MP19 = new Font("Monospaced", Font.PLAIN, 19);
	public static Font MB8  = new Font("Monospaced", Font.BOLD, 8);
	public static Font MB10 = new Font("Monospaced", Font.BOLD, 10);
	public static Font MB12 = new Font("Monospaced", Font.BOLD, 12);
	public static Font MB13 = new Font("Monospaced", Font.BOLD, 13);
	public static Font MB14 = new Font("Monospaced", Font.BOLD, 14);
	public static Font MB16 = new Font("Monospaced", Font.BOLD, 16);
	public static Font MB18 = new Font("Monospaced", Font.BOLD, 18);
	public static Font MB20 = new Font("Monospaced", Font.BOLD, 20);
	public static Font DP10 = new Font("Dialog", Font.PLAIN, 10);
	public static Font DP11 = new Font("Dialog", Font.PLAIN, 11);
	public static Font DP12 = new Font("Dialog", Font.PLAIN, 12);
	public static Font DP18 = new Font("Dialog", Font.PLAIN, 18);
	public static Font DB11 = new Font("Dialog", Font.BOLD, 11);
	public static Font CNP11 = new Font("Courier New", Font.PLAIN, 11);

	//------------------------------------------------------------------------------------------
	// Session state
	public static UserInfo UI = null;           // data of the registered user (R_Reg)
	public static int SelectedAccount = 0;      // index in UI.A of the account in work
	public static byte[] Id = new byte[0];      // user id of the key
	public static String IdS = "";
	public static String ClientID = "";
	public static String WorkingDirectory = "";
	public static final String sep = File.separator;
	public static String MAC = "";
	public static String BF = "";
	public static String firmSunPath = "";
	/**
	 * Read once when the class loads.
	 */
	public static String AProc = System.getProperty("os.arch", "");
	public static String SjavaVer = System.getProperty("java.specification.version", "");
	public static String vers = "";             // version text shown in the title of the registrator
	public static boolean flag353575 = false;

	// Demonstration build: a property of the build, as the interface language is (engVer, rusVer);
	// no key, server answer or setting marks it. This is the full build (MapperFactory gives
	// UserMapperXml, not the demo UserMapperTest), so it stays false here.
	public static boolean demo = false;
	public static boolean offline = false;
	public static boolean is_loading = false;   // true once the user data is loaded
	public static boolean isExe = false;
	public static boolean x509mode = false;
	public static boolean useDataConv = false;
	public static boolean engVer = false;
	public static boolean rusVer = false;
	public static boolean isShowEmptyVcn = false;
	public static boolean isBottomLineStatement = false;
	public static boolean isMJ = false;

	public static boolean isOldLetter = false;
	public static boolean isLetter = false;
	public static boolean isLetterDelDoc = false;
	public static boolean isLetterGSM = false;
	public static int isLetterWarning = 0;
	public static int isLetterForSignRegPay = 0;

	public static long filesSize = 0L;
	public static int periodDates = 365;        // longest period (days) of a request or a budget
	public static int rezultCheckDates = 0;
	public static long MultiClickThreshhold = 1000L;    // ms; a second click on a button within it is ignored
	// server versions (UserInfo.Version) from which RequestList uses the newer requests (GetDocs
	// Type 27, GetDops Type 29); the code gives no exact version, 560 is a choice
	public static short newGlobalGetDocCservVer = 560;
	public static short newOpDopCservVer = 560;

	public static StringBuffer SBUT = new StringBuffer();
	public static ArrayList<String> AL = new ArrayList<String>();   // dictionaries already loaded
	public static byte[][] img1 = new byte[9][0];
	public static byte[][] img2 = new byte[9][0];

	/**
	 * February is 28 here; GetDateFromString raises it to 29 in leap years.
	 */
	public static final int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	/**
	 * Nominative month names, index 0 = January, as Calendar.MONTH counts.
	 */
	public static final String[] monthMas = {"Січень", "Лютий", "Березень", "Квітень", "Травень",
			"Червень", "Липень", "Серпень", "Вересень", "Жовтень", "Листопад", "Грудень"};
	/**
	 * Row 0 Ukrainian, row 1 Russian; ruVal picks the row.
	 */
	private static final String[][] monthGen = {
			{"січня", "лютого", "березня", "квітня", "травня", "червня", "липня", "серпня",
			 "вересня", "жовтня", "листопада", "грудня"},
			{"января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа",
			 "сентября", "октября", "ноября", "декабря"}};
	// names of the key carriers ALD:, UAT:, RSA:, JCA:, PLC:, AVS: (MyKeyR.s_cbNositel[2..7])
	public static final String[] nameDevices = {"Апаратний ключ ALD", "Апаратний ключ UAT",
			"Апаратний ключ RSA", "Апаратний ключ JCA", "Апаратний ключ PLC", "Апаратний ключ AVS"};

	private static final Random RND = new Random();

	//------------------------------------------------------------------------------------------
	// Product / session queries

	public static boolean demoVer() { return demo; }

	public static boolean isDemo() { return demo; }

	public static boolean isEngVer() { return engVer; }

	/**
	 * engVer wins over rusVer, and with neither set the build is Ukrainian, so exactly one of
	 * isEngVer, isRusVer and isUkrVer is true.
	 */
	public static boolean isRusVer() { return !engVer && rusVer; }

	public static boolean isUkrVer() { return !engVer && !rusVer; }

	public static byte[] getId() { return Id; }

	private static boolean bankNameHas(String... names) {
		if (UI == null || UI.BankName == null) return false;
		// Case-insensitive substring match; false until UI and its bank name are set.
		String bn = UI.BankName.toUpperCase();
		for (String n : names) if (bn.contains(n)) return true;
		return false;
	}

	public static boolean isPraveks() { return bankNameHas("ПРАВЕКС", "PRAVEX"); }

	public static boolean isEvrobank() { return bankNameHas("ЄВРОБАНК", "ЕВРОБАНК", "EUROBANK"); }

	/**
	 * Prefixes of a retN answer to sending (PPacDoc op 3/5, PPacDop) after which neither the
	 * pictures of a confirmation code nor the documents follow (RequestList). The bank's real
	 * values are not known from the code; these are placeholders.
	 */
	public static String getCA1() { return "CA1"; }

	public static String getCA2() { return "CA2"; }

	/** Heading of a service letter: user, bank and client program data. */
	public static String getClientInfo() {
		StringBuilder SB = new StringBuilder();
		// Id is empty until a key is read, so the user part is then blank.
		SB.append("Користувач: ").append(new String(Id).trim());
		if (UI != null) {
			SB.append(" (").append(UI.UsrName == null ? "" : UI.UsrName.trim()).append(")");
			SB.append("\nБанк: ").append(UI.Mfo == null ? "" : UI.Mfo.trim()).append(" ")
					.append(UI.BankName == null ? "" : UI.BankName.trim());
		}
		SB.append("\nОС: ").append(System.getProperty("os.name", "")).append(" ")
				.append(System.getProperty("os.version", "")).append(" ").append(AProc);
		SB.append("\nJava: ").append(System.getProperty("java.version", ""));
		if (!MAC.isEmpty()) SB.append("\nMAC: ").append(MAC);
		SB.append("\nДата: ").append(Date(new Date(), "/")).append(" ").append(Time(new Date()));
		SB.append("\n\n");
		return SB.toString();
	}

	public static void setIsMJ(boolean b) { isMJ = b; }

	/**
	 * Empties the shared buffer in place, so holders of SBUT keep a valid object.
	 */
	public static void clearSBUT() { SBUT.delete(0, SBUT.length()); }

	/**
	 * Card end date as sent to the server (R_Balance, R_CardExtract): the digits of
	 * CardInfo.endDate "dd/mm/yyyy", i.e. "ddmmyyyy".
	 */
	public static String getDataForCard(String expDate) {
		StringBuilder SB = new StringBuilder();
		// Only digits survive: "05/11/2027" gives "05112027".
		for (char c : expDate.toCharArray()) if (TConv.isDigit(c)) SB.append(c);
		return SB.toString();
	}

	//------------------------------------------------------------------------------------------
	// Strings and amounts

	/** Left-aligns s in a field of n characters filled with ch; a longer s is cut to n. */
	public static String AllignToMax(String s, int n, char ch) {
		if (s == null) s = "";
		if (n <= 0) return "";
		// A longer text is cut, so the result is always exactly n characters.
		if (s.length() >= n) return s.substring(0, n);
		StringBuilder SB = new StringBuilder(n).append(s);
		while (SB.length() < n) SB.append(ch);
		return SB.toString();
	}

	/** Right-aligns s in a field of n characters filled with ch; a longer s is cut to n. */
	public static String AllignToMaxLeft(String s, int n, char ch) {
		if (s == null) s = "";
		if (n <= 0) return "";
		if (s.length() >= n) return s.substring(0, n);
		StringBuilder SB = new StringBuilder(n);
		// Example: ("42", 5, '0') gives "00042".
		for (int i = s.length(); i < n; i++) SB.append(ch);
		return SB.append(s).toString();
	}

	/**
	 * Amount in kopecks ("123456", "-5", "000") as text: "1234" + sep + "56". With withPlaces the
	 * whole part is grouped by thousands with spaces. Blanks are ignored, an empty text is 0. A
	 * text that is not a whole number is returned trimmed as it is.
	 */
	public static String getSumFromStr(String sum, boolean withPlaces, String sep) {
		if (sum == null) sum = "";
		// Blanks anywhere are removed. "123456" gives "1234.56" with sep ".", "-5" gives "-0.05",
		// "000123" gives "1.23".
		String s = sum.replace(" ", "").trim();
		boolean neg = s.startsWith("-");
		if (neg) s = s.substring(1);
		if (s.isEmpty()) s = "0";
		// The trimmed original is returned, blanks inside included.
		if (!TConv.ChkNum(s)) return sum.trim();
		while (s.length() < 3) s = "0" + s;
		String whole = s.substring(0, s.length() - 2);
		int k = 0;
		while (k < whole.length() - 1 && whole.charAt(k) == '0') k++;
		whole = whole.substring(k);
		if (withPlaces) whole = cutThousand(whole);
		return (neg ? "-" : "") + whole + sep + s.substring(s.length() - 2);
	}

	/** Groups a whole number by thousands with spaces: "1234567" gives "1 234 567". */
	public static String cutThousand(String s) {
		s = s.trim();
		String sign = "";
		if (s.startsWith("-")) { sign = "-"; s = s.substring(1); }
		StringBuilder SB = new StringBuilder();
		int l = s.length();
		for (int i = 0; i < l; i++) {
			// A blank goes before each digit whose count of digits from there to the end is a
			// multiple of 3: for "1234567", before positions 1 and 4.
			if (i > 0 && (l - i) % 3 == 0) SB.append(' ');
			SB.append(s.charAt(i));
		}
		return sign + SB.toString();
	}

	public static String delimByThousand(String s) { return cutThousand(s); }

	/**
	 * Amount of a document: [0] the amount "1234.56", [1] the whole part "1234", [2] the kopecks
	 * "56".
	 */
	public static String[] SumDigitString(DocumentV DV) { return SumDigitString(DV.Sum); }

	public static String[] SumDigitString(String sumKop) {
		String[] R = new String[3];
		R[0] = getSumFromStr(sumKop, false, ".");
		// getSumFromStr puts '.' only as the separator, so p < 0 only when it gave back a text
		// that is not a number.
		int p = R[0].lastIndexOf('.');
		if (p < 0) { R[1] = R[0]; R[2] = "00"; }
		else { R[1] = R[0].substring(0, p); R[2] = R[0].substring(p + 1); }
		return R;
	}

	/**
	 * Whole part of an amount in words for the printed forms, ending in the 4-character unit name
	 * ("грн." / "руб."), which the callers replace by their own unit names. For other currencies
	 * "" is returned and the callers spell the amount with the currency's own names.
	 */
	public static String Conv(String whole, String val) {
		// Rouble codes use vid 1 and hryvnia "980" uses vid 0; any other code returns "".
		int vid = ruVal(val) ? 1 : 0;
		if (vid == 0 && !"980".equals(val.trim())) return "";
		// The whole part goes in with zero kopecks; everything from the last " 00 " on is dropped,
		// and "" is returned when the text has none.
		String st = d_to_w.D2W(whole.trim() + ".00", vid, null);
		int p = st.lastIndexOf(" 00 ");
		if (p < 0) return "";
		return st.substring(0, p).trim();
	}

	private static boolean ruVal(String val) {
		String v = val == null ? "" : val.trim();
		return "643".equals(v) || "810".equals(v);
	}

	/** Month name in the genitive ("січня") for a 0-based month; Russian for rouble documents. */
	public static String getMonthName(int month, String val) {
		// A month outside 0..11 gives "" rather than an exception.
		if (month < 0 || month > 11) return "";
		return monthGen[ruVal(val) ? 1 : 0][month];
	}

	/** The abbreviation of "year" written after a date: "р." or, for roubles, "г.". */
	public static String getYear(String val) { return ruVal(val) ? "г." : "р."; }

	/** Splits s into two lines at n, breaking at the last blank before n when there is one. */
	public static String[] GetTwoString(String s, int n) {
		String[] R = {s, ""};
		if (s.length() <= n) return R;
		// A blank at position n itself also counts. Example: "ab cd ef" with n 4 breaks at 2 into
		// "ab" and "cd ef". With no blank, or only one at 0, the cut is at n.
		int p = s.lastIndexOf(' ', n);
		if (p <= 0) p = n;
		R[0] = s.substring(0, p);
		R[1] = s.substring(p).trim();
		return R;
	}

	public static String DelBlank(String s) { return s.replace(" ", ""); }

	public static String DelRightBlank(String s) {
		int l = s.length();
		while (l > 0 && s.charAt(l - 1) <= ' ') l--;
		return s.substring(0, l);
	}

	public static String toUpperCase(String s, int n) {
		// Only the first n characters are upper-cased; the rest stays as it is.
		if (n >= s.length()) return s.toUpperCase();
		return s.substring(0, n).toUpperCase() + s.substring(n);
	}

	public static String Int2Str(int i) { return String.valueOf(i); }

	public static int[] ArrayListIntegerToInt(ArrayList<Integer> AL) {
		int[] R = new int[AL.size()];
		for (int i = 0; i < R.length; i++) R[i] = AL.get(i);
		return R;
	}

	/** Joins the arrays of A into one array of length len. */
	public static char[] charCopy(char[][] A, int len) {
		char[] R = new char[len];
		int p = 0;
		// Arrays are copied in order until len is filled; when they hold fewer characters, the
		// rest of R stays '\0'.
		for (int i = 0; i < A.length && p < len; i++) {
			int l = Math.min(A[i].length, len - p);
			System.arraycopy(A[i], 0, R, p, l);
			p += l;
		}
		return R;
	}

	public static boolean isStringInAL(String s) { return AL.contains(s); }

	/** Account and MFO fit together (check digit of the account, error code 508). */
	public static boolean CheckAccMfo(String acc, String mfo) { return ChkKey.ChkAcc(acc, mfo) == ' '; }

	/**
	 * Returns the first character of s that cannot be written in the bank's code page (with
	 * isFileName also the characters not allowed in file names) as a 1-character string; "" when
	 * all are allowed.
	 */
	public static String checkForNS(String s, boolean isFileName) {
		for (char c : s.toCharArray()) {
			// A character counts as writable when the trip to the code page and back gives it
			// again; characters below blank are always rejected.
			if (c < ' ' || TConv.A2U(TConv.U2A(c)) != c) return String.valueOf(c);
			if (isFileName && "\\/:*?\"<>|".indexOf(c) >= 0) return String.valueOf(c);
		}
		return "";
	}

	/** Short name of a currency ("грн") by its digit code; the code itself when unknown. */
	public static String getValName(String val, ValName[] vn) {
		ValName V = null;
		// A code that is not a number counts as unknown and is returned unchanged.
		try { V = ValName.Find(vn, Integer.parseInt(val.trim())); } catch (NumberFormatException e) {}
		if (V == null) return val;
		// cCod is used when this name is blank; one trailing dot is dropped, so "грн." gives
		// "грн".
		String n = V.Nm[0][2].trim();
		if (n.isEmpty()) n = V.cCod.trim();
		if (n.endsWith(".")) n = n.substring(0, n.length() - 1);
		return n;
	}

	/** Index in A of the account acc; def when it is not there. */
	public static int getAccIndexInAccInfoMas(AccInfo[] A, AccExt acc, int def) {
		if (A == null || acc == null) return def;
		for (int i = 0; i < A.length; i++) {
			AccExt a = A[i].Acc;
			// Number, currency and sub-account must all match, compared trimmed, so fixed-width
			// padding does not matter.
			if (a.Acc.trim().equals(acc.Acc.trim()) && a.Val.trim().equals(acc.Val.trim())
					&& a.Sub.trim().equals(acc.Sub.trim())) return i;
		}
		return def;
	}

	/** Upper-case hex of b, two digits per byte. */
	public static String getHexString2(byte[] b) { return Encoder.byteArrayToHex(b); }

	/**
	 * Clearing the sign bit keeps the value between 0 and 2^31 - 1.
	 */
	public static int getIRND() { return RND.nextInt() & 0x7FFFFFFF; }

	/** r as 8 hex digits, upper case when upper is set. */
	public static String getRND(boolean upper, int r) {
		String s = TConv.I2hex(r, 8);
		// The case is set here whatever case I2hex gives.
		return upper ? s.toUpperCase() : s.toLowerCase();
	}

	//------------------------------------------------------------------------------------------
	// Code page, hashes, compression

	/** Writes s into b in the bank's 8-bit code page, one byte per character, blank-padded to b.length. */
	public static void UNICODEtoASCII(String s, byte[] b) { TConv.Str2BLsp(b, 0, s, b.length); }

	/** Reads l bytes of the bank's 8-bit code page from b at off; the text keeps its blanks. */
	public static String ASCIItoUNICODE(byte[] b, int off, int l) { return TConv.B2Strsp(b, off, l); }

	/**
	 * Text as the bytes written into the HTML file of a recall letter: ASCII as is, every other
	 * character as an HTML character reference, so the file reads the same in any code page.
	 */
	public static byte[] Translator(String s) {
		StringBuilder SB = new StringBuilder();
		for (char c : s.toCharArray()) {
			// Example: 'є' (U+0454) becomes "&#1108;".
			if (c < 128) SB.append(c);
			else SB.append("&#").append((int) c).append(';');
		}
		// By now every character is below 128, so US-ASCII loses nothing.
		return SB.toString().getBytes(StandardCharsets.US_ASCII);
	}

	/** MD4 hash (4 ints) of the first len bytes of b. */
	public static int[] getHashFromByteArray(byte[] b, int len) {
		int[] H = new int[4];
		HashMD4.GetMD4(H, b, 0, len, 0);
		return H;
	}

	/** MD4 hash of a file; null when it cannot be read. */
	public static int[] getHashFromFile(String fileName, WriteLogFile wLog) {
		try {
			byte[] b = Files.readAllBytes(Paths.get(fileName));
			return getHashFromByteArray(b, b.length);
		} catch (Exception e) {
			if (wLog != null) wLog.Write("getHashFromFile " + fileName + " e=" + e);
			return null;
		}
	}

	/**
	 * Compresses len bytes of B from pos (len <= 0: all up to the end) and returns B[0..pos)
	 * followed by the block: 4 bytes with the count of bytes after them (4 + compressed length),
	 * 4 bytes with the original length, the zlib data, and zeros up to a multiple of h (h > 0).
	 * The original length is also left in filesSize, which callers write into that place again.
	 */
	public static byte[] CompressByteArray(byte[] B, int len, int pos, int h) {
		if (len <= 0) len = B.length - pos;
		// Set before compressing, so callers can write the original length back into the header
		// later.
		filesSize = len;
		Deflater D = new Deflater();
		D.setInput(B, pos, len);
		D.finish();
		// Only a first size for the buffer; it grows as needed.
		ByteArrayOutputStream bo = new ByteArrayOutputStream(len / 2 + 64);
		byte[] buf = new byte[8192];
		// After finish() deflate keeps giving output until the zlib stream is complete, which ends
		// the loop.
		while (!D.finished()) {
			int n = D.deflate(buf);
			bo.write(buf, 0, n);
		}
		D.end();
		byte[] Z = bo.toByteArray();
		// Example: 100 bytes of zlib data give l = 108; with h = 16 it grows to 112, and the 4
		// bytes after the data stay zero because a new array is zero-filled.
		int l = 8 + Z.length;
		if (h > 0 && l % h != 0) l += h - l % h;
		byte[] R = new byte[pos + l];
		System.arraycopy(B, 0, R, 0, pos);
		// The first int counts the bytes after itself: 4 for the original length plus the zlib
		// data; decompression takes 4 off to get the zlib length.
		TConv.I2B(R, pos, 4 + Z.length);
		TConv.I2B(R, pos + 4, len);
		System.arraycopy(Z, 0, R, pos + 8, Z.length);
		return R;
	}

	public static byte[] CompressByteArray(byte[] B, int len, int h) { return CompressByteArray(B, len, 0, h); }

	/**
	 * Undoes CompressByteArray for a block at 0 that is followed by tail bytes (the reply's hash
	 * trailer): returns the original data with those tail bytes after it; null when the block is damaged.
	 */
	public static byte[] DecompressByteArrayToByteA(byte[] B, int tail) {
		try {
			// A negative length, or a block that would run into the tail, means a damaged block.
			int zl = TConv.B2I(B, 0) - 4;
			if (zl < 0 || 8 + zl > B.length - tail) return null;
			Inflater I = new Inflater();
			I.setInput(B, 8, zl);
			ByteArrayOutputStream bo = new ByteArrayOutputStream(zl * 3 + 64);
			byte[] buf = new byte[8192];
			while (!I.finished()) {
				int n = I.inflate(buf);
				// No output while more input or a dictionary is wanted means the data is cut short
				// or not ours; stopping here keeps the loop from spinning forever.
				if (n == 0 && (I.needsInput() || I.needsDictionary())) { I.end(); return null; }
				bo.write(buf, 0, n);
			}
			I.end();
			// The last tail bytes of B are copied unchanged after the original data.
			bo.write(B, B.length - tail, tail);
			return bo.toByteArray();
		} catch (DataFormatException e) {
			return null;
		}
	}

	/** Text of a block made by CompressByteArray at 0: UTF-8 when utf8 is set, else the platform code page. */
	public static String DecompressByteArrayToStr(byte[] B, boolean utf8) {
		byte[] R = DecompressByteArrayToByteA(B, 0);
		if (R == null) return "";
		// Without utf8 the platform default charset decodes, so the text can differ between
		// machines.
		return utf8 ? new String(R, StandardCharsets.UTF_8) : new String(R);
	}

	/** Contents of the first entry of a ZIP file; null when it cannot be read. */
	public static byte[] getZipData(String fileName) {
		try (ZipFile zf = new ZipFile(fileName)) {
			Enumeration<? extends ZipEntry> en = zf.entries();
			// An archive with no entries gives null; only the first entry is ever read.
			if (!en.hasMoreElements()) return null;
			try (InputStream in = zf.getInputStream(en.nextElement())) {
				return in.readAllBytes();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static String readUTF8(FileInputStream in, long len) throws IOException {
		byte[] b = new byte[(int) len];
		int p = 0, n;
		while (p < b.length && (n = in.read(b, p, b.length - p)) > 0) p += n;
		return new String(b, 0, p, StandardCharsets.UTF_8);
	}

	public static boolean writeUTF8(FileOutputStream out, String s) {
		try {
			out.write(s.getBytes(StandardCharsets.UTF_8));
			// The stream stays open; the caller owns and closes it.
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Writes text into a file in UTF-8 (macOS). Errors go to a dialog when viewErr is set, else
	 * to SBUT; the file is opened afterwards when openFile is set.
	 */
	public static boolean writeInUTF(String fileName, String text, WriteLogFile wLog, JFrame fr,
			boolean openFile, boolean viewErr) {
		// false truncates any existing file.
		try (FileOutputStream out = new FileOutputStream(fileName, false)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			String err = "Помилка запису в файл " + fileName;
			if (wLog != null) wLog.Write("writeInUTF e=" + e);
			if (viewErr) JOptionPane.showMessageDialog(fr, err, " Повідомлення ", JOptionPane.ERROR_MESSAGE);
			else SBUT.append(err + "\n");
			// The cursor goes back to default on the error path as well as after success.
			if (fr != null) fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			return false;
		}
		if (fr != null) fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		// Opened only after try-with-resources has closed the file, so the viewer sees all of it.
		if (openFile) openF(fileName, wLog, fr, viewErr);
		return true;
	}

	//------------------------------------------------------------------------------------------
	// Dates

	private static String dd(int v, int n) { return TConv.I2dec(v, n); }

	/** Date as "dd" + sep + "MM" + sep + "yyyy". */
	public static String Date(Date d, String sep) {
		Calendar c = new GregorianCalendar();
		c.setTime(d);
		// Calendar.MONTH is 0-based, hence the + 1.
		return dd(c.get(Calendar.DAY_OF_MONTH), 2) + sep + dd(c.get(Calendar.MONTH) + 1, 2) + sep
				+ dd(c.get(Calendar.YEAR), 4);
	}

	/** Time as "HH:mm:ss". */
	public static String Time(Date d) {
		Calendar c = new GregorianCalendar();
		c.setTime(d);
		return dd(c.get(Calendar.HOUR_OF_DAY), 2) + ":" + dd(c.get(Calendar.MINUTE), 2) + ":"
				+ dd(c.get(Calendar.SECOND), 2);
	}

	public static String DateTime(Date d, String sep) { return Date(d, sep) + " " + Time(d); }

	/**
	 * Date "dd/mm/yyyy" ('/', '.' or '-' between the parts) at 00:00:00 when dayStart is set,
	 * else at 23:59:59 of that day; null when it is not a real date.
	 */
	public static Date GetDateFromString(String s, boolean dayStart) {
		if (s == null) return null;
		// '/', '.' and '-' are all separators, so "05.03.2024" and "05-03-2024" parse too.
		String[] P = s.trim().split("[/.\\-]");
		if (P.length != 3) return null;
		int d, m, y;
		try {
			d = Integer.parseInt(P[0].trim());
			m = Integer.parseInt(P[1].trim());
			y = Integer.parseInt(P[2].trim());
		} catch (NumberFormatException e) {
			return null;
		}
		// The year must have four digits; the day limit of the month is checked just below.
		// "29/02/2023" is rejected, "29/02/2024" accepted.
		if (P[2].trim().length() != 4 || m < 1 || m > 12 || d < 1) return null;
		int dm = days[m - 1];
		// Gregorian leap rule: 2000 is a leap year, 1900 is not.
		if (m == 2 && ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0)) dm = 29;
		if (d > dm) return null;
		// The calendar is lenient and would turn "31/04/2024" into 1 May, so only the checks above
		// reject such dates.
		Calendar c = new GregorianCalendar(y, m - 1, d, 0, 0, 0);
		if (!dayStart) c.set(y, m - 1, d, 23, 59, 59);
		return c.getTime();
	}

	/**
	 * Period "dd/mm/yyyy - dd/mm/yyyy" as two dates (see GetDateFromString for dayStart: when it is
	 * false the end date is taken at 23:59:59). null when a date is wrong, the end is before the
	 * start, or (maxDays > 0) the period is longer than maxDays days.
	 */
	public static Date[] GetPeriodDates(String period, boolean dayStart, int maxDays) {
		if (period == null) return null;
		// The separator must be " - " with spaces, because a lone '-' also separates date parts.
		int p = period.indexOf(" - ");
		if (p < 0) return null;
		// Both ends are taken at 00:00:00, so the difference is whole days; rounding absorbs a
		// daylight-saving hour. "01/01/2024 - 31/12/2024" gives 365, allowed when maxDays is 365.
		Date d1 = GetDateFromString(period.substring(0, p), true);
		Date d2 = GetDateFromString(period.substring(p + 3), true);
		if (d1 == null || d2 == null || d2.before(d1)) return null;
		long dn = Math.round((d2.getTime() - d1.getTime()) / 86400000.0);
		if (maxDays > 0 && dn > maxDays) return null;
		// The end moves to 23:59:59 only after the length check, so that extra part of a day is
		// not counted.
		if (!dayStart) d2 = GetDateFromString(period.substring(p + 3), false);
		return new Date[] {d1, d2};
	}

	/** Tail of the "wrong date" message for a period limited to maxDays days. */
	public static String getPeriodErrorMessage(int maxDays) {
		String s = "\nДата кінця періоду не може бути раніше дати початку.";
		if (maxDays > 0) s += "\nПеріод не може перевищувати " + maxDays + " дн.";
		return s;
	}

	/**
	 * Checks a date typed as "dd" + sep + "mm" + sep + "yyyy" of len characters: 0 a real date, 1
	 * nothing typed (only blanks and separators), 2 a wrong date.
	 */
	public static int checkDate(String s, int len, char sep) {
		if (s == null) return 1;
		boolean empty = true;
		// '_' counts as an empty place, like blanks and separators.
		for (char c : s.toCharArray()) if (c != ' ' && c != sep && c != '_') empty = false;
		if (empty) return 1;
		// The length is checked only after the empty test, so a partly typed date is 2, not 1.
		if (s.length() != len) return 2;
		// Any separator becomes '/' before parsing, so separators other than '/', '.' and '-' work
		// as well.
		String t = s.replace(sep, '/');
		return GetDateFromString(t, true) == null ? 2 : 0;
	}

	/** "місяць рік" for the calendar heading, e.g. "Березень 2024". */
	public static String getMonthYear(Calendar c) {
		return monthMas[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR);
	}

	/** The selected day of the calendar, e.g. "5 березня 2024 р.". */
	public static String getMonthYear2(Calendar c) {
		return c.get(Calendar.DAY_OF_MONTH) + " " + monthGen[0][c.get(Calendar.MONTH)] + " "
				+ c.get(Calendar.YEAR) + " р.";
	}

	/**
	 * Lines with the dates of a document for the printed form: [0] when it was made, [1] when it
	 * came to the bank; null where the date is not set.
	 */
	public static String[] getDtFromDoc(DocumentV D) {
		String[] R = new String[2];
		// T == 0 means the time is not set; that entry stays null so the form can leave out the
		// line.
		if (D.TimeDoc[1].T != 0) R[0] = "Дата створення: " + D.TimeDoc[1].toString();
		if (D.TimeDoc[3].T != 0) R[1] = "Дата надходження в банк: " + D.TimeDoc[3].toString();
		return R;
	}

	//------------------------------------------------------------------------------------------
	// Files and paths

	/** Path ending in one separator. */
	public static String checkEndPath(String path) {
		if (path == null || path.isEmpty()) return "";
		// Either kind of separator counts as already present.
		if (path.endsWith("/") || path.endsWith("\\")) return path;
		return path + File.separator;
	}

	/** Deletes the file; true also when there is none. */
	public static boolean delFile(String name) {
		File f = new File(name);
		// A missing file counts as deleted.
		return !f.exists() || f.delete();
	}

	public static void delFileFromDir(String name, File dir) {
		File f = new File(dir, name);
		if (f.exists()) f.delete();
	}

	/** Deletes a directory with all it holds; with onlyContent the directory itself stays. */
	public static void deleteDir(File dir, boolean onlyContent) {
		File[] L = dir.listFiles();
		// listFiles gives null for a missing directory or a read error; then nothing inside is
		// deleted.
		if (L != null) for (File f : L) {
			if (f.isDirectory()) deleteDir(f, false);
			else f.delete();
		}
		// Fails without notice when something inside could not be deleted.
		if (!onlyContent) dir.delete();
	}

	/**
	 * Deletes the files of dir whose names contain mask, except the file keep, when older than
	 * olderDays days (0: any age), leaving the keepLast newest of them (0: none).
	 */
	public static void delFilesFromFolder(String dir, String mask, String keep, int olderDays, int keepLast) {
		File[] L = new File(dir).listFiles();
		if (L == null) return;
		ArrayList<File> F = new ArrayList<File>();
		for (File f : L) if (f.isFile() && f.getName().contains(mask) && !f.getName().equals(keep)) F.add(f);
		// Newest first, so the loop below skips the keepLast newest.
		F.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
		// The long factor avoids int overflow: 30 days are 2,592,000,000 ms, more than an int
		// holds.
		long lim = System.currentTimeMillis() - olderDays * 86400000L;
		for (int i = keepLast; i < F.size(); i++)
			if (olderDays <= 0 || F.get(i).lastModified() < lim) F.get(i).delete();
	}

	public static boolean MkDir(String dir) {
		File f = new File(dir);
		// true when the directory exists already; false when a plain file has that name.
		return f.isDirectory() || f.mkdirs();
	}

	/** Copies src to dst (replacing dst); with delSrc the source is deleted afterwards. */
	public static boolean copyFile(String src, String dst, boolean delSrc) {
		try {
			Files.copy(Paths.get(src), Paths.get(dst), StandardCopyOption.REPLACE_EXISTING);
			// The source is deleted only after a successful copy; a failed delete still returns
			// true.
			if (delSrc) new File(src).delete();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Makes the library lib (a jar) available in the working directory: true when it is already on
	 * the class path or in the directory (unless force), else it is copied there from the
	 * program's resources.
	 */
	public static boolean copyLib(boolean force, String lib, WriteLogFile wLog, JFrame fr, String workDir) {
		File dst = new File(checkEndPath(workDir) + lib);
		if (!force) {
			if (dst.exists()) return true;
			// on the class path also under a versioned name ("jxl-2.6.12.jar" for "jxl.jar")
			String base = lib.toLowerCase().replaceFirst("\\.jar$", "");
			for (String cp : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
				String n = new File(cp).getName().toLowerCase();
				// The names on the class path are compared without case.
				if (n.equals(lib.toLowerCase()) || (n.startsWith(base + "-") && n.endsWith(".jar"))) return true;
			}
		}
		// The resource is looked up at the root of the class loader under the plain name lib.
		try (InputStream in = UTT.class.getClassLoader().getResourceAsStream(lib)) {
			if (in == null) throw new IOException("no resource " + lib);
			try (OutputStream out = new FileOutputStream(dst)) {
				// With force an existing file is overwritten.
				in.transferTo(out);
			}
			return true;
		} catch (IOException e) {
			if (wLog != null) wLog.Write("copyLib " + lib + " e=" + e);
			JOptionPane.showMessageDialog(fr, "Не вдалося скопіювати бібліотеку " + lib + "\nв каталог " + workDir,
					" Повідомлення ", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/** Opens the file in its program. */
	public static void openF(String fileName, WriteLogFile wLog, JFrame fr, boolean viewErr) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
				Desktop.getDesktop().open(new File(fileName));
			else if (isWindows())
				new ProcessBuilder("cmd.exe", "/C", "start", "\"\"", fileName).start();
			else if (isMacOs())
				new ProcessBuilder("open", fileName).start();
			else
				new ProcessBuilder("xdg-open", fileName).start();
		} catch (Exception e) {
			if (wLog != null) wLog.Write("openF " + fileName + " e=" + e);
			if (viewErr) JOptionPane.showMessageDialog(fr, "Не вдалося відкрити файл " + fileName,
					" Повідомлення ", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Decrypts path+src (coded with Vega_2.Xcrypt) into path+dst. */
	public static void DecryptFile(String path, String src, String dst) throws IOException {
		byte[] b = Files.readAllBytes(Paths.get(path + src));
		// b is written as Xcrypt leaves it; the return value of Xcrypt is not used.
		Vega_2.Xcrypt(b);
		Files.write(Paths.get(path + dst), b);
	}

	/** A link or junction: the real path differs from the written one. */
	public static boolean isLink(File f) {
		try {
			// Besides a direct symbolic link, a link or junction anywhere in the path makes the
			// canonical path differ; the comparison ignores case, as Windows paths do.
			if (Files.isSymbolicLink(f.toPath())) return true;
			String a = f.getAbsoluteFile().toPath().normalize().toString();
			String c = f.getCanonicalPath();
			// A file that does not exist never counts as a link.
			return f.exists() && !a.equalsIgnoreCase(c);
		} catch (IOException e) {
			return false;
		}
	}

	public static class FileUtils {
		/**
		 * First file under dir named as one of names (caseSensitive or not), looking into the
		 * subdirectories when recursive; null when there is none.
		 */
		public static File find(File dir, String[] names, boolean caseSensitive, boolean recursive) {
			File[] L = dir.listFiles();
			if (L == null) return null;
			for (File f : L) {
				// Files of this level are tried before any subdirectory, so the shallowest match
				// wins.
				if (!f.isFile()) continue;
				for (String n : names)
					if (caseSensitive ? f.getName().equals(n) : f.getName().equalsIgnoreCase(n)) return f;
			}
			if (recursive) for (File f : L) {
				// Symbolic links to directories are not followed, so a loop of links cannot
				// recurse without end.
				if (!f.isDirectory() || Files.isSymbolicLink(f.toPath())) continue;
				File r = find(f, names, caseSensitive, true);
				if (r != null) return r;
			}
			return null;
		}
	}

	//------------------------------------------------------------------------------------------
	// OS and environment

	public static boolean isWindows() { return System.getProperty("os.name", "").toLowerCase().startsWith("windows"); }

	public static boolean isMacOs() { return System.getProperty("os.name", "").toLowerCase().startsWith("mac"); }

	public static String getUserHomeDir() { return System.getProperty("user.home", ""); }

	/** The program's own folder in the user's home, ending in a separator. */
	public static String getUserHomeNokkDir() {
		// The folder is made on each call; a failure to make it is not reported.
		String d = checkEndPath(getUserHomeDir()) + "NOKK" + File.separator;
		MkDir(d);
		return d;
	}

	/** System disk ("C:") on Windows, "" elsewhere. */
	public static String getSystemDisk() {
		String s = System.getenv("SystemDrive");
		return s == null ? "" : s;
	}

	/** Number that identifies the volume holding path (0 when unknown). */
	public static int getDriveInfo(String path) {
		try {
			FileStore fs = Files.getFileStore(Paths.get(path));
			// Two volumes with the same name and type give the same number.
			return (fs.name() + "|" + fs.type()).hashCode();
		} catch (Exception e) {
			return 0;
		}
	}

	/** The key path is on a fixed disk: its volume is not a FAT one as used on removable media. */
	public static boolean isHDD(String path) {
		try {
			String t = Files.getFileStore(Paths.get(path)).type().toLowerCase();
			// Some systems report a FAT volume as "msdos".
			return !(t.contains("fat") || t.equals("msdos"));
		} catch (Exception e) {
			return false;
		}
	}

	/** Stores into MAC the hardware address of the interface with the local address ip ("/1.2.3.4"). */
	public static void SetMacByIP(String ip) {
		try {
			if (ip.startsWith("/")) ip = ip.substring(1);
			NetworkInterface NI = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
			byte[] m = NI == null ? null : NI.getHardwareAddress();
			// With no such interface or no hardware address, MAC keeps its old value; any error
			// does the same.
			if (m == null) return;
			StringBuilder SB = new StringBuilder();
			for (int i = 0; i < m.length; i++) {
				if (i > 0) SB.append('-');
				// Each byte becomes two hex digits, joined by '-'.
				SB.append(TConv.HexDig((m[i] >> 4) & 15)).append(TConv.HexDig(m[i] & 15));
			}
			MAC = SB.toString();
		} catch (Exception e) {
		}
	}

	public static void Sleeping(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so callers can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Shows the help topic: help.chm of the working directory on Windows, else help.pdf.
	 */
	public static void RunHelp(JFrame fr, String topic, String workDir) {
		String d = checkEndPath(workDir);
		try {
			File chm = new File(d + "help.chm");
			if (isWindows() && chm.exists()) {
				// mk:@MSITStore opens a page inside the CHM in hh.exe; topic names that .htm page.
				new ProcessBuilder("hh.exe", "mk:@MSITStore:" + chm.getAbsolutePath() + "::/" + topic + ".htm").start();
				return;
			}
			File pdf = new File(d + "help.pdf");
			if (pdf.exists()) {
				// The PDF opens as a whole; topic is not used.
				Desktop.getDesktop().open(pdf);
				return;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(fr, "Неможливо відкрити файл довідки з каталогу " + d, " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Reached when neither file could be used, for example a help.chm off Windows with no
		// help.pdf.
		JOptionPane.showMessageDialog(fr, "Файл довідки не знайдено в каталозі " + d, " Повідомлення ",
				JOptionPane.WARNING_MESSAGE);
	}

	//------------------------------------------------------------------------------------------
	// Swing helpers

	public static Border getBorder(Color c) { return new LineBorder(c); }

	public static Color getColorFromRGB(int r, int g, int b) { return new Color(r, g, b); }

	/** Flat button that shows its frame only under the mouse. */
	public static void setR(JButton b) {
		b.setContentAreaFilled(false);
		b.setBorderPainted(false);
		b.setFocusPainted(false);
		b.setRolloverEnabled(true);
		b.addMouseListener(new java.awt.event.MouseAdapter() {
			// The frame shows only while the mouse is over the button.
			public void mouseEntered(java.awt.event.MouseEvent e) { b.setBorderPainted(true); }
			public void mouseExited(java.awt.event.MouseEvent e) { b.setBorderPainted(false); }
		});
	}

	/** Shows the picture dir/name in the label, which stands in the panel; hides the panel when there is none. */
	public static void SetImage(String dir, JPanel pan, JLabel lb, String name) {
		File f = new File(dir, name);
		if (!f.exists()) {
			pan.setVisible(false);
			return;
		}
		ImageIcon ic = new ImageIcon(f.getAbsolutePath());
		// ImageIcon caches images by file name; flush makes a changed file on disk load again.
		ic.getImage().flush();
		lb.setIcon(ic);
		// The label is added only once, so repeated calls do not stack it.
		if (lb.getParent() != pan) pan.add(lb);
		pan.setVisible(true);
		pan.revalidate();
		pan.repaint();
	}

	/**
	 * The icon of the first tab marks the selected tab: it follows the selection, and the button
	 * (restore defaults) names the tab it works on.
	 */
	public static void SetGifOnTabbedPane(JTabbedPane tp, JButton bt) {
		if (tp.getTabCount() == 0) return;
		// The icon of tab 0 is taken once, at setup.
		final javax.swing.Icon ic = tp.getIconAt(0);
		javax.swing.event.ChangeListener CL = e -> {
			int s = tp.getSelectedIndex();
			for (int i = 0; i < tp.getTabCount(); i++) tp.setIconAt(i, i == s ? ic : null);
			if (bt != null && s >= 0) bt.setToolTipText("Значення за замовчуванням: " + tp.getTitleAt(s));
		};
		tp.addChangeListener(CL);
		// Called once directly so the icons and tool tip match the first selection; the listener
		// does not use the event, so null is fine.
		CL.stateChanged(null);
	}

	/** Removes the tab with this title; when c is given it is added again with c. */
	public static void removeAddBudgPan(String title, Component c, JTabbedPane tp) {
		// Only the first tab with the title is removed; the new one goes at the end.
		int i = tp.indexOfTab(title);
		if (i >= 0) tp.removeTabAt(i);
		if (c != null) tp.addTab(title, c);
	}

	/** Expands (or collapses) the tree under parent; the node shown as sel is selected. */
	public static void expandAll(JTree tree, TreePath parent, boolean expand, String sel) {
		TreeNode node = (TreeNode) parent.getLastPathComponent();
		// Children come before the node itself, so a collapse goes bottom-up.
		for (int i = 0; i < node.getChildCount(); i++)
			expandAll(tree, parent.pathByAddingChild(node.getChildAt(i)), expand, sel);
		if (sel != null && sel.equals(node.toString())) tree.setSelectionPath(parent);
		if (expand) tree.expandPath(parent);
		else if (parent.getParentPath() != null) tree.collapsePath(parent);
	}

	/** Scrolls the table so that the cell is in the middle of the view. */
	public static void scrollToCenter(JTable table, int row, int col) {
		if (!(table.getParent() instanceof JViewport)) return;
		JViewport vp = (JViewport) table.getParent();
		Rectangle r = table.getCellRect(row, col, true);
		Rectangle v = vp.getViewRect();
		// JViewport.scrollRectToVisible takes the rectangle relative to the visible area, hence
		// the shift by v.x and v.y.
		r.setLocation(r.x - v.x, r.y - v.y);
		int cx = (v.width - r.width) / 2, cy = (v.height - r.height) / 2;
		// Pushing r half the free space past its nearer edge makes the minimal scroll leave the
		// cell near the middle.
		r.translate(r.x < cx ? -cx : cx, r.y < cy ? -cy : cy);
		vp.scrollRectToVisible(r);
	}

	/**
	 * Finds text (already lower case) in the component after the current match and selects it.
	 * Returns text, or "" (with a message) when nothing more is found.
	 */
	public static String FindMatches(JFrame fr, JTextComponent tc, String text, String prev) {
		if (text.isEmpty()) return "";
		// Only the component text is lower-cased, so text must come in lower case.
		String all = tc.getText().toLowerCase();
		// The search goes on after the current selection only when the same text is searched
		// again; a new text starts at 0.
		int from = text.equals(prev) ? tc.getSelectionEnd() : 0;
		int p = all.indexOf(text, from);
		// Wraps around to the start once before giving up.
		if (p < 0 && from > 0) p = all.indexOf(text);
		if (p < 0) {
			JOptionPane.showMessageDialog(fr, "Текст \"" + text + "\" не знайдено.", " Пошук ",
					JOptionPane.INFORMATION_MESSAGE);
			return "";
		}
		// Focus first so the selection shows; the caret then marks p to p + text.length().
		tc.requestFocus();
		tc.setCaretPosition(p);
		tc.moveCaretPosition(p + text.length());
		return text;
	}

	/** Input of the field limited to len characters, to digits only when digits is set. */
	public static void ObrTF(JTextComponent tf, int len, boolean digits) {
		tf.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				if (digits) VTool.DigitLenFilter(e, len, tf, false, ' ', 0, false);
				else VTool.LenFilterTF(e, len, tf);
			}
		});
	}

	/**
	 * Input filters by mode: 1 IBAN, 2 letters only (upper case, no digits), 4 account of len
	 * digits or IBAN; any other mode digits up to len.
	 */
	public static void ObrTF(JTextField tf, int len, int mode) {
		tf.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) { filterMode(e, tf, len, mode); }
		});
	}

	private static void filterMode(KeyEvent e, JTextComponent tf, int len, int mode) {
		switch (mode) {
			case 1:
				VTool.IBANFilter(e, tf);
				break;
			case 2:
				// Upper-cased before filtering, so the filter checks the character that will be
				// typed.
				e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
				VTool.DigitLenFilter(e, len, tf, false, ' ', 0, true);
				break;
			case 4: {
				String t = tf.getText().toUpperCase();
				char c = Character.toUpperCase(e.getKeyChar());
				// The IBAN filter applies when the text starts with 'U' or 'U' is typed at the
				// start; otherwise the field takes len digits.
				if (t.startsWith("U") || (tf.getCaretPosition() == 0 && c == 'U')) VTool.IBANFilter(e, tf);
				else VTool.DigitLenFilter(e, len, tf, false, ' ', 0, false);
				break;
			}
			default:
				VTool.DigitLenFilter(e, len, tf, false, ' ', 0, false);
		}
	}

	/** ObrTF for the editor of an editable combo box. */
	public static void ObrTFCB(JComboBox cb, int len, boolean digits) {
		Component c = cb.getEditor().getEditorComponent();
		// An editor that is not a text component gets no filter.
		if (c instanceof JTextComponent) ObrTF((JTextComponent) c, len, digits);
	}

	/**
	 * Key filter of a text field: 0 signer's name (60), 1 hryvnias (13 digits), 2 kopecks (2
	 * digits), 3 article number (6 digits), 4 article name (100), 5 account (14 digits) or IBAN,
	 * 6 percent with a decimal part (2 digits after the point).
	 */
	public static class _REventKey extends KeyAdapter {
		private final int mode;
		private final JTextComponent tf;

		public _REventKey(int mode, JTextComponent tf) {
			this.mode = mode;
			this.tf = tf;
		}

		public void keyTyped(KeyEvent e) {
			// A mode outside 0..6 sets no filter.
			switch (mode) {
				case 0: VTool.LenFilterTF(e, 60, tf); break;
				case 1: VTool.DigitLenFilter(e, 13, tf, false, ' ', 0, false); break;
				case 2: VTool.DigitLenFilter(e, 2, tf, false, ' ', 0, false); break;
				case 3: VTool.DigitLenFilter(e, 6, tf, false, ' ', 0, false); break;
				case 4: VTool.LenFilterTF(e, 100, tf); break;
				// Same as ObrTF mode 4 with 14 digits.
				case 5: filterMode(e, tf, 14, 4); break;
				case 6: VTool.KeyIsNoNumericDotComa(e, tf.getText(), 2, 6, tf.getCaretPosition()); break;
			}
		}
	}
}
