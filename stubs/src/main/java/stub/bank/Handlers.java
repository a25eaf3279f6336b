package stub.bank;

import Vega.AccExt;
import Vega.AccInfo;
import Vega.BankKit;
import Vega.Crt;
import Vega.NewUser;
import Vega.Saldo;
import Vega.TConv;
import Vega.UserInfo;
import Vega.VtDt;
import Vega.VtTm;

import com.dorrono.service.clbnokk.MakeReq;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the bank's server: the request codes it answers, one handler each.
 * Record layouts are those the clients' Save/Load use (Crt, AccInfo, NewUser, UserInfo, Saldo,
 * ValName, Prot, Ska); answers are computed from the data folder (Bank).
 */
public class Handlers
{
	private static final int CRT = 218;

	public static void register(BankServer S)
	{
		Bank b = S.bank;
		PayHandlers.register(S);
		StatementHandlers.register(S);
		CurrencyHandlers.register(S);
		MailHandlers.register(S);
		DictHandlers.register(S);
		KeyHandlers.register(S);
		// ---- certificates and time (no session: GetAns)
		S.ans(43, false, q -> crtList(b));
		S.ans(39, false, q -> {
			byte[] R = new byte[8];
			TConv.I2B(R, 0, Bank.now());
			return R;
		});
		S.ans(0, true, q -> crt(b.crt(TConv.B2I(q.data, 0))));
		S.ans(1, true, q -> {
			String Id = TConv.B2Strsp(q.data, 0, 8);
			VtDt Dt = new VtDt();
			Dt.Load(q.data, 12);
			if (Id.equals(Bank.SERVER_ID))
				return crt(valid(b.serverCrt(), Dt));
			return crt(valid(b.userCrt(Id, "work", -1), Dt));
		});
		S.ans(2, true, q -> {
			VtDt Dt = new VtDt();
			Dt.Load(q.data, 0);
			for (Crt C : b.caCrts())
				if (valid(C, Dt) != null)
					return crt(C);
			return crt(null);
		});
		S.ans(3, true, q -> crt(signedBy(b.userCrt(TConv.B2Strsp(q.data, 0, 8), "work", TConv.B2I(q.data, 12)), TConv.B2I(q.data, 8))));
		S.ans(4, true, q -> {
			String Id = TConv.B2Strsp(q.data, 0, 8);
			int KN = TConv.B2I(q.data, 12);
			// KN -1: the key's current certificate; otherwise the certificate of its request key
			return crt(signedBy(KN < 0 ? b.userCrt(Id, "work", -1) : b.userCrt(Id, "req", -1), TConv.B2I(q.data, 8)));
		});
		// ---- key archive and event protocol of Vega_2
		S.ans(5, true, q -> {
			File f = new File(b.dir, "arc/" + TConv.I2hex(TConv.B2I(q.data, 0)) + ".ska");
			if (!f.exists())
				throw new Fail(Fail.NOT_FOUND, "no archived key");
			return Files.readAllBytes(f.toPath());
		});
		S.ans(6, true, q -> {
			new File(b.dir, "arc").mkdirs();
			Files.write(new File(b.dir, "arc/" + TConv.I2hex(TConv.B2I(q.data, 4)) + ".ska").toPath(), Arrays.copyOf(q.data, 48));
			return null;
		});
		S.ans(7, true, q -> {
			// Prot record: time, event, return code, Id, IdR, CN, UId, date, info
			byte[] P = q.data;
			b.log("prot.log", q.IdStr() + " event " + TConv.B2S(P, 4) + " ret " + TConv.B2S(P, 6) + " Id " + TConv.B2Strsp(P, 8, 8)
					+ " IdR " + TConv.B2Strsp(P, 16, 8) + " CN " + TConv.I2hex(TConv.B2I(P, 24)) + " " + TConv.B2Str(P, 34, 18));
			return null;
		});
		// ---- registration (registrator 002)
		S.ans(33, false, q -> b.valNames());
		S.ans(40, false, q -> {
			register(b, q, false);
			return null;
		});
		S.ans(92, false, q -> register(b, q, true));
		S.ans(91, true, q -> {
			String Id = b.userByKey(TConv.B2I(16, q.data, 0), q.IdStr());
			if (Id == null)
				throw new Fail(Fail.REQTYPE, "no registered key");
			byte[] R = new byte[2 * CRT];
			b.userCrt(Id, "req", -1).Save(R, 0);
			b.userCrt(Id, "work", -1).Save(R, CRT);
			return R;
		});
		S.ans(202, true, q -> {
			b.log("sms.log", TConv.B2Str(q.data, 0, 20) + " " + TConv.B2Str(q.data, 20, 20));
			return null;
		});
		S.ans(204, true, q -> {
			String Id = b.get("kp." + TConv.B2I(q.data, 0));
			NewUser U = Id == null ? null : b.user(Id);
			if (U == null)
				throw new Fail(Fail.NOUSER, "no user for binding code");
			byte[] R = new byte[84];
			TConv.I2B(R, 0, U.CS, 16);
			// the UID of the registration request: its number "#xxxxxxx" heads the certificate
			String uid = b.get("user." + Id + ".uid");
			TConv.I2B(R, 64, uid == null ? 0 : Integer.parseUnsignedInt(uid, 16));
			return R;
		});
		// ---- the client's session (GetAnsX)
		S.ansX(45, -1, q -> profile(b, q));
		S.ansX(212, 0, q -> {
			Tlv T = Tlv.parse(q.data, 4, TConv.B2I(q.data, 0));
			MakeReq R = new MakeReq("R_Reg", 0);
			R.AddInt("ErrCode", 0);
			R.AddBin("OldUI", profile(b, q));
			R.AddStr("phoneSP", "");
			R.AddBin("VN", b.valNames());
			R.AddInt("shabH", 0);
			KeyHandlers.files(b, R);
			R.AddStr("VersionDate", new VtDt(new java.util.Date()).toString());
			R.AddStr("VersionInfo", String.valueOf(Bank.VERSION));
			KeyHandlers.cards(b, q.user, R);
			R.CloseMakeReq();
			b.log("server.log", "R_Reg of " + T.str("UserId", "?") + " ShortData=" + T.num("ShortData", 0));
			return R.toByteArray();
		});
		// accounts overview
		BankServer.Handler accList = q -> {
			List<AccInfo> A = accounts(b, q);
			List<AccInfo> R = new ArrayList<AccInfo>();
			for (int o = 16; o + 28 <= q.data.length; o += 32) {
				AccInfo a = find(A, new AccExt(q.data, o));
				if (a != null)
					R.add(a);
			}
			if (q.data.length < 16 + 28)
				R = A;
			return Bank.records(R, 176);
		};
		S.ansX(78, -1, accList);
		S.ansX(96, 0, accList);
		S.ansX(46, -1, q -> Bank.records(java.util.Collections.singletonList(b.account(b.firmOfUser(q.user), new AccExt(q.data, 0))), 176));
		S.ansX(87, -1, q -> {
			VtDt Db = new VtDt(), De = new VtDt();
			Db.Load(q.data, 0);
			De.Load(q.data, 2);
			List<AccInfo> A = accounts(b, q);
			List<Saldo> R = new ArrayList<Saldo>();
			for (int o = 4; o + 28 <= q.data.length; o += 28) {
				AccInfo a = find(A, new AccExt(q.data, o));
				if (a == null || a.SumDate.Cmp(De) > 0)
					continue;
				// balances and turnovers by day, from the executed payments (StatementHandlers)
				R.addAll(StatementHandlers.saldo(b, a, Db, De));
			}
			return Bank.records(R, 96);
		});
	}

	// ------------------------------------------------------------------ certificates

	private static byte[] crt(Crt C) throws Fail
	{
		if (C == null)
			throw new Fail(Fail.NOT_FOUND, "no certificate");
		byte[] R = new byte[CRT];
		C.Save(R, 0);
		return R;
	}

	private static Crt valid(Crt C, VtDt Dt)
	{
		if (C == null || Dt.D == 0)
			return C;
		return C.getDb().Cmp(Dt) <= 0 && C.getDe().Cmp(Dt) >= 0 ? C : null;
	}

	private static Crt signedBy(Crt C, int SBCN)
	{
		return C == null || BankKit.CrtSignCN(C) != SBCN ? null : C;
	}

	// [time][server certificate][CA certificates]
	private static byte[] crtList(Bank b)
	{
		List<Crt> ca = b.caCrts();
		byte[] R = new byte[4 + CRT * (1 + ca.size())];
		TConv.I2B(R, 0, Bank.now());
		b.serverCrt().Save(R, 4);
		for (int i = 0; i < ca.size(); i++)
			ca.get(i).Save(R, 4 + CRT * (i + 1));
		return R;
	}

	// ------------------------------------------------------------------ registration

	/**
	 * 40 (R_FarReg, R_FarReg1) and 92 (R_FarReg2, R_FarReg3): payload encrypted by Vega_2.TCrypt.
	 * Header over the first record: UID, number of accounts, number of users, client Id (4),
	 * sender's IP (16). Records of 92 carry 40 more bytes each, then per user the owner data lines.
	 */
	private static byte[] register(Bank b, BankServer.Req q, boolean r92) throws Fail, IOException
	{
		byte[] B = new byte[28 + q.data.length];
		System.arraycopy(q.data, 0, B, 28, q.data.length);
		int l = q.data.length - 68;
		if (l <= 0)
			throw new Fail(Fail.REQLEN, "registration length");
		b.kit.TDecrypt(B, l, b.serverSecret(b.kit.TCryptCN(B, l)));
		byte[] D = Arrays.copyOfRange(B, 28, 28 + l);
		int UID = TConv.B2I(D, 0), na = TConv.B2I(D, 4), nu = TConv.B2I(D, 8);
		String ip = TConv.B2Str(D, 16, 16);
		int rec = r92 ? 216 : 176;
		String IdC;
		int t;
		// 92 of the registrator's key mode: the client record's extension says "1" (keys) or "15"
		// (keys made later on a mobile device) and names the client by its OKPO
		String kind = r92 && na > 0 ? TConv.B2Str(D, 176, 2) : "";
		if (kind.startsWith("1")) {
			IdC = b.firmByOkpo(new AccInfo(D, 0).Okpo);
			if (IdC == null)
				throw new Fail(Fail.NOCLI, "no client with OKPO " + new AccInfo(D, 0).Okpo);
			t = rec * (1 + na);
		} else if (na > 0) {
			AccInfo Cli = new AccInfo(D, 0);
			List<AccInfo> A = new ArrayList<AccInfo>();
			for (int i = 0; i < na; i++)
				A.add(new AccInfo(D, rec * (1 + i)));
			IdC = b.addFirm(UID, Cli, A);
			t = rec * (1 + na);
		} else {
			IdC = TConv.B2Str(D, 12, 4);
			if (!b.firmExists(IdC))
				throw new Fail(Fail.NOCLI, "no client " + IdC);
			t = rec;
		}
		if (nu <= 0 || t + nu * rec > l)
			throw new Fail(Fail.REQLEN, "users");
		List<NewUser> U = new ArrayList<NewUser>();
		for (int i = 0; i < nu; i++)
			U.add(new NewUser(D, t + rec * i));
		String[] ids = b.addUsers(IdC, U, UID);
		if (r92 && na > 0 && !kind.startsWith("1") && t + nu * rec < l)
			b.addOwnerLines(IdC, Arrays.copyOfRange(D, t + nu * rec, l));
		b.log("server.log", "registered client " + IdC + " (UID " + TConv.I2hex(UID) + ", " + ip + "): "
				+ (kind.startsWith("1") ? 0 : na) + " accounts, users " + String.join(",", ids));
		// the binding code is given for a key still to be made on a mobile device (no public key yet)
		if (!r92 || !Arrays.equals(U.get(0).CS, new int[16]))
			return null;
		byte[] R = new byte[8];
		TConv.Str2BLsp(R, 0, IdC, 4);
		TConv.I2B(R, 4, Integer.parseInt(b.get("user." + ids[0] + ".kp")));
		return R;
	}

	// ------------------------------------------------------------------ profile and accounts

	private static List<AccInfo> accounts(Bank b, BankServer.Req q) throws Fail
	{
		return b.accounts(b.firmOfUser(q.user));
	}

	private static AccInfo find(List<AccInfo> A, AccExt x)
	{
		for (AccInfo a : A)
			if (a.Acc.Acc.equals(x.Acc) && a.Acc.Val.equals(x.Val))
				return a;
		return null;
	}

	/** UserInfo as UserInfo.Load reads it: 16-byte head, then the record of UserInfo.Save. */
	private static byte[] profile(Bank b, BankServer.Req q) throws Fail, IOException
	{
		// the time of this login, shown as the previous connection at the next one
		b.put("user." + q.user.trim() + ".prev", b.get("user." + q.user.trim() + ".last"));
		b.put("user." + q.user.trim() + ".last", String.valueOf(Bank.now() | 0x80000000));
		List<AccInfo> A = accounts(b, q);
		String IdC = b.firmOf(q.user);
		AccInfo firm = b.firm(IdC);
		NewUser U = b.user(q.user);
		UserInfo UI = new UserInfo(A.size());
		UI.Mfo = Bank.MFO;
		UI.BankName = Bank.BANK_NAME;
		UI.UsrName = firm != null ? firm.CliName : U.UsrName;
		UI.MailLimit = MailHandlers.LIMIT_KB;
		char[] r = new char[15];
		Arrays.fill(r, '+');
		UI.RMail = new String(r);
		UI.NewMail = false;
		UserInfo.Version = Bank.VERSION;
		UI.HFini = 0;
		String last = b.get("user." + q.user.trim() + ".prev");
		UI.LastReg = new VtTm(last == null ? Bank.now() | 0x80000000 : Integer.parseInt(last));
		for (int i = 0; i < A.size(); i++)
			UI.A[i] = A.get(i);
		byte[] R = new byte[120 + 176 * A.size()];
		UI.Save(R, 16);
		return R;
	}
}
