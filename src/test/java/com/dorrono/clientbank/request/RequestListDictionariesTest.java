package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import Vega.Budget;
import Vega.BudgetHist;
import Vega.BudgetLine;
import Vega.ChkKey;
import Vega.Client;
import Vega.StubSession;
import Vega.ValCurs;
import Vega.Verr;
import Vega.VtDt;

import com.dorrono.clientbank.utilx_ru.CategoryItem;
import com.dorrono.clientbank.utilx_ru.IItem;
import com.dorrono.clientbank.utilx_ru.PNGImage;
import com.dorrono.clientbank.utilx_ru.RegularPaymentDate;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.nio.file.Path;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The reference books' requests of RequestList (as the reference books panel makes them) against
 * the stand-in bank.
 */
class RequestListDictionariesTest {

	/**
	 * The receiver's account, its MFO and its OKPO go into every template. The second test shows
	 * that CheckAccMfo accepts this account and MFO as a pair and that ChkOkpo accepts this OKPO.
	 */
	private static final String ACC = "26005234567890", MFO = "305299", OKPO = "32123455";

	/**
	 * Builds a user template with the fixed receiver; parent is 0 for a template outside a group
	 * or a group id. Picture id 5 is the one R_GetImageList fetches later.
	 */
	private static TemplateItem template(StubSession S, String name, int parent) {
		TemplateItem T = new TemplateItem();
		T.setUserId(new String(S.Id));
		T.setName(name);
		T.setParentId(parent);
		T.setRcpAccount(ACC);
		T.setMFO(MFO);
		T.setRcpName("ТОВ Орендодавець");
		T.setRcpOKPO(OKPO);
		T.setPaymentDetails("Оплата оренди офісу");
		T.setPicId(5);
		return T;
	}

	private static int addTemplate(StubSession S, String name, int parent) throws Verr {
		// Sends the single template with operation 0 and returns the id the bank gave it.
		return S.RQ.requestItem(new IItem[] {template(S, name, parent)}, 0, 0)[0][0];
	}

	// The bank's correspondents of the client (cor.dct) are the receivers of its templates
	@Test
	void correspondentsComeFromTheBank(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			// Before any template exists, the correspondent list is null, not an empty array.
			assertNull(S.RQ.R_Dict0(S.Id, 0));
			addTemplate(S, "Оренда", 0);
			Client[] C = S.RQ.R_Dict0(S.Id, 0);
			assertEquals(1, C.length);
			assertEquals(ACC, C[0].Acc);
			assertEquals(MFO, C[0].Mfo);
			assertEquals("ТОВ Орендодавець", C[0].Name);
			assertEquals("АТ КБ \"ПриватБанк\"", C[0].Bank);
		}
	}

	// the account/MFO check of the correspondent dialogs (UTT.CheckAccMfo, code 508)
	@Test
	void correspondentWithBadAccountOrMfoIsRefused() {
		assertTrue(UTT.CheckAccMfo(ACC, MFO));
		// Changing the account, changing the MFO, or cutting the MFO to five digits each breaks
		// the pair.
		assertFalse(UTT.CheckAccMfo("26001234567890", MFO));
		assertFalse(UTT.CheckAccMfo(ACC, "300465"));
		assertFalse(UTT.CheckAccMfo(ACC, "30529"));
		// ' ' is what ChkOkpo and ChkMfo return for a code they accept.
		assertEquals(' ', ChkKey.ChkOkpo(OKPO));
	}

	@Test
	void paymentPurposesComeFromTheBank(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			addTemplate(S, "Оренда", 0);
			addTemplate(S, "Оренда 2", 0);
			// Two templates with the same purpose give one entry, so the list holds no duplicates.
			String[] P = S.RQ.R_Dict1(S.Id, 0);
			assertEquals(1, P.length);
			assertEquals("Оплата оренди офісу", P[0]);
		}
	}

	@Test
	void banksComeFromTheBank(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			String[][] B = S.RQ.R_MfoList(S.Id, "", 0);
			assertTrue(B.length > 1);
			assertEquals("380645", B[0][0]);
			assertEquals("АТ КБ \"ПриватБанк\"", S.RQ.R_GetMfo(S.Id, MFO).trim());
			for (String[] b : B)
				assertEquals(' ', ChkKey.ChkMfo(b[0]));
			// An MFO the bank does not know gives null rather than a Verr.
			assertNull(S.RQ.R_GetMfo(S.Id, "399999"));
		}
	}

	// A group and a template in it are made, changed and deleted; the pictures they need
	@Test
	void templatesAreKeptByTheBank(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			CategoryItem G = new CategoryItem();
			G.setUserId(new String(S.Id));
			G.setName("Оренда");
			// Operation 3 makes the group; its id then becomes the template's parent, which the
			// test checks at 930.
			int g = S.RQ.requestItem(new IItem[] {G}, 3, 0)[0][0];
			int t = addTemplate(S, "Офіс", g);
			S.RQ.R_GetTemplateList(S.Id);
			assertEquals(1, UTT.UI.TL.CatItemUser.size());
			TemplateItem T = UTT.UI.TL.getTemplateItemUserByName("Офіс");
			assertEquals(t, T.getId());
			assertEquals(g, T.getParentId());
			assertEquals(ACC, T.getRcpAccount());
			// The bank's own templates arrive in the same list call, alongside the user's.
			assertFalse(UTT.UI.TL.TemplItemBank.isEmpty());

			T.setPaymentDetails("Оренда за грудень");
			S.RQ.requestItem(new IItem[] {T}, 1, 0);
			S.RQ.R_GetTemplateList(S.Id);
			assertEquals("Оренда за грудень", UTT.UI.TL.getTemplateItemById(t).getPaymentDetails());

			PNGImage[] P = S.RQ.R_GetImageList(S.Id, new int[] {T.getPicId()});
			assertEquals(1, P.length);
			// The hash of the picture received must equal the hash stored on the template. That
			// shows the bank sent the picture the template points to.
			assertEquals(T._picHash, UTT.getHashFromByteArray(P[0].data, P[0].data.length)[0]);

			// Deleting the group with operation 5 also removes the template inside it; the test
			// checks that both lists end up empty.
			S.RQ.requestItem(new IItem[] {UTT.UI.TL.getCategoryItemById(g)}, 5, 0);
			S.RQ.R_GetTemplateList(S.Id);
			assertTrue(UTT.UI.TL.TemplItemUser.isEmpty());
			assertTrue(UTT.UI.TL.CatItemUser.isEmpty());
		}
	}

	@Test
	void ratesOnADayAndForAPeriod(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			ValCurs[] V = S.RQ.R_ValCurs2(S.Id, new Date());
			assertEquals(2, V.length);
			assertEquals("100", V[0].Base);
			assertTrue(Double.parseDouble(V[0].Curs1) < Double.parseDouble(V[0].Curs));
			assertEquals(V[0].Curs, S.RQ.R_ValCurs0(S.Id, new Date())[0].Curs);
			Calendar c = new GregorianCalendar();
			c.add(Calendar.DAY_OF_MONTH, -9);
			ValCurs[] P = S.RQ.R_GetCursByPeriod(S.Id, c.getTime(), new Date());
			// The bank gives two currencies a day (V has 2 entries). Today and the nine days
			// before are 10 days, so the period gives 20 rates. The last pair belongs to today, in
			// the same order as R_ValCurs2.
			assertEquals(2 * 10, P.length);
			assertEquals(V[0].Curs, P[P.length - 2].Curs);
			assertEquals(V[0].dCod, P[P.length - 2].dCod);
		}
	}

	// A budget with a line is made, a line added, approved; its history
	@Test
	void budgetWithLinesIsKeptByTheBank(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			byte[] IdC = S.UI.A[0].IdC;
			Budget B = new Budget(1);
			B.IdC = IdC;
			B.Db = new VtDt(new Date());
			B.De = new VtDt(new Date());
			B.De.Add(30);
			B.L[0].Num = 101;
			B.L[0].Name = "Оренда";
			B.L[0].setLimit("2000000");
			S.RQ.R_BudgetAdd(S.Id, B);
			// R_BudgetAdd writes the new id and the current flag back into B.
			assertTrue(B.IdB > 0);
			assertTrue(B.Current);

			BudgetLine L = new BudgetLine();
			L.Num = 102;
			L.Owner = 101;
			L.Name = "Комунальні";
			S.RQ.R_BudgetEdit(S.Id, B, L, 0);
			Budget[] H = S.RQ.R_BudgetList(S.Id, IdC, new Date(), new Date());
			assertEquals(1, H.length);
			Budget F = S.RQ.R_BudgetOper(S.Id, IdC, H[0].IdB, 0, null, null);
			assertEquals(2, F.GetN());
			assertEquals(1, F.L[0].Sub);
			assertFalse(F.Stat);
			// Read with operation 0, the budget is not yet approved; operation 2 returns it with
			// Stat set.
			assertTrue(S.RQ.R_BudgetOper(S.Id, IdC, B.IdB, 2, null, null).Stat);
			BudgetHist[] Hi = S.RQ.R_BudgetHist(S.Id, IdC, B.IdB);
			// One history entry for each of the three changes made here, with the line-adding
			// entry in the middle.
			assertEquals(3, Hi.length);
			assertTrue(Hi[1].Info.contains("102"));
		}
	}

	// another client's budget is given only with its period as the confirmation code
	@Test
	void budgetImportNeedsItsPeriod(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			Budget B = new Budget(0);
			B.IdC = S.UI.A[0].IdC;
			B.Db = new VtDt(new Date());
			B.De = new VtDt(new Date());
			S.RQ.R_BudgetAdd(S.Id, B);
			// Yesterday does not match the budget's period of today to today, so operation 4 is
			// refused.
			Date other = new Date(System.currentTimeMillis() - 86400000L);
			assertThrows(Verr.class, () -> S.RQ.R_BudgetOper(S.Id, B.IdC, B.IdB, 4, other, other));
			assertEquals(B.IdB, S.RQ.R_BudgetOper(S.Id, B.IdC, B.IdB, 4, new Date(), new Date()).IdB);
		}
	}

	// A regular payment of a template is made, changed and deleted
	@Test
	void regularPaymentOfATemplate(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			int t = addTemplate(S, "Оренда", 0);
			RegularPaymentDate R = new RegularPaymentDate();
			R.setUserId(new String(S.Id));
			R.setTemplateId(t);
			R.setType(3);
			R.setStartDate(new Date());
			// The sum goes in as the text "150000" and comes back from getSumma as the number
			// 150000.
			R.setSumma("150000");
			R.getAccountInfo().Acc = S.UI.A[0].Acc.Acc;
			R.Sign(S.Id, S.V, 1);
			// Operation 0 creates the regular payment and returns its id; 1 at 1039 changes it and
			// 2 at 1042 deletes it.
			int id = S.RQ.requestRegOp(R, 0);
			S.RQ.R_GetTemplateList(S.Id);
			RegularPaymentDate G = UTT.UI.TL.getTemplateItemById(t).getRegularPayments().getList().get(0);
			assertEquals(id, G.getId());
			assertEquals(150000, G.getSumma());
			assertEquals(3, G.getType());
			// The payment was signed before it was sent, so the copy read back has notSignedRP
			// false.
			assertFalse(G.notSignedRP);

			G.setDelay(true);
			S.RQ.requestRegOp(G, 1);
			S.RQ.R_GetTemplateList(S.Id);
			assertTrue(UTT.UI.TL.getTemplateItemById(t).getRegularPayments().getList().get(0).isDelay());
			S.RQ.requestRegOp(G, 2);
			S.RQ.R_GetTemplateList(S.Id);
			assertTrue(UTT.UI.TL.getTemplateItemById(t).getRegularPayments().isEmpty());
		}
	}
}
