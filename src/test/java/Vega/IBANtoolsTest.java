/*
 * Tests IBANtools on one UA IBAN: it is built from MFO, account and the check digits from mod97,
 * split back into its parts, and CheckIBAN accepts it but refuses altered copies.
 */
package Vega;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IBANtoolsTest {

	// UA13 300001 0000000026001234567, check digits worked out by hand (ISO 13616 mod 97).
	static final String IBAN = "UA133000010000000026001234567";

	@Test
	void ibanIsMadeFromMfoAndAccountAndSplitBack() {
		assertEquals(IBAN, IBANtools.GetIBAN("300001", "26001234567", IBANtools.mod97(IBAN, true)));
		assertEquals("300001", IBANtools.GetMFO(IBAN));
		assertEquals("26001234567", IBANtools.GetAcc(IBAN));
		assertEquals(13, IBANtools.GetCRC(IBAN));
	}

	@Test
	void checkRefusesWrongDigitLengthPrefixOrMfo() {
		assertTrue(IBANtools.CheckIBAN(IBAN));
		// Only the last digit changes, from 7 to 8, so the mod 97 check no longer holds.
		assertFalse(IBANtools.CheckIBAN("UA133000010000000026001234568"));
		assertFalse(IBANtools.CheckIBAN(IBAN.substring(1)));
		assertFalse(IBANtools.CheckIBAN("DE" + IBAN.substring(2)));
		assertFalse(IBANtools.CheckIBAN("UA135000010000000026001234567"));
	}
}
