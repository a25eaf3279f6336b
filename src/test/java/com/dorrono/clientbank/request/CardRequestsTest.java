package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import Vega.CardInfo;
import Vega.StubSession;
import Vega.UserInfo;

import com.dorrono.service.clbnokk.CardBalance;

import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CardRequestsTest {

	// The card account (2625) gets its card in the profile; the balance asked with the card's expiry
	// date is the account's, with a wrong expiry date the bank refuses it (ErrC 54).
	@Test
	void cardBalanceIsTheAccountsAndNeedsTheExpiryDate(@TempDir Path tmp) throws Exception {
		// Only the 2625 account gets a card. The 2600 account does not.
		try (StubSession S = new StubSession(tmp, "26250000000001", "250075", "26001000000002", "100")) {
			UserInfo UI = S.reg();
			assertEquals(1, UI.CI.length);
			CardInfo CI = UI.getCardInfo(0);
			assertEquals("26250000000001", CI.cardAcc.Acc);
			// An index past the last card gives null.
			assertNull(UI.getCardInfo(1));
			String id = new String(S.Id);

			CardBalance B = S.RQ.R_Balance(id, CI.cardId, CI.endDate);
			// An empty ErrC means success.
			assertEquals("", B.ErrC);
			// The balance comes back as a number in kopecks.
			assertEquals(250075, B.Sum);
			assertEquals("UAH", B.Val);

			// A wrong expiry date gives ErrC "54".
			B = S.RQ.R_Balance(id, CI.cardId, "01/01/2001");
			assertEquals("54", B.ErrC);
		}
	}

	// The client's name of the card (ChangeCardData) is kept by the bank and comes in the next profile.
	@Test
	void cardNameChangeIsKept(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26050000000001", "5000")) {
			CardInfo CI = S.reg().CI[0];
			S.RQ.ChangeCardData(S.Id, CI, "Vidriadzhennia", CI.getSumLimitClient());
			assertEquals("Vidriadzhennia", CI.getCardNameFromClient());
			assertEquals("Vidriadzhennia", S.reg().CI[0].getCardNameFromClient());
		}
	}

	// The card statement for a period gives the card and the balance of its account.
	@Test
	void cardStatementShowsCardAndBalance(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26250000000001", "123456")) {
			CardInfo CI = S.reg().CI[0];
			Date today = new Date();
			// The period runs from 5 days back, at 86400000 ms per day, up to today.
			String t = S.RQ.R_CardExtract(new String(S.Id), CI.cardId, CI.endDate, new Date(today.getTime() - 5 * 86400000L), today);
			// 123456 kopecks are printed as 1234.56.
			assertTrue(t.contains(CI.getCardNumber()) && t.contains("1234.56"), t);
		}
	}
}
