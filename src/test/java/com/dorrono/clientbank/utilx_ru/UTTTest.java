/*
 * Checks the static helpers of UTT one group at a time: kopeck amounts written as text, padding to
 * a width, date parsing and period checks, and a compress and decompress round trip. The tests
 * share no state, and each assertion gives an input and the exact expected result.
 */
package com.dorrono.clientbank.utilx_ru;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class UTTTest {

	@Test
	void amountInKopecksBecomesText() {
		assertEquals("1234.56", UTT.getSumFromStr("123456", false, "."));
		// With true, the whole part is grouped by thousands with spaces: 123456789 kopecks is
		// 1234567 hryvnias and 89 kopecks, so the result is "1 234 567,89".
		assertEquals("1 234 567,89", UTT.getSumFromStr("123456789", true, ","));
		// A one-digit amount is padded to two kopeck digits with a leading zero whole part, so "5"
		// becomes 0.05.
		assertEquals("0.05", UTT.getSumFromStr("5", false, "."));
		assertEquals("0.00", UTT.getSumFromStr("000", false, "."));
		assertEquals("-12.34", UTT.getSumFromStr("-1234", false, "."));
		// Spaces around the amount are trimmed, and the separator can be any string, here a
		// currency word.
		assertEquals("12 грн. 34", UTT.getSumFromStr(" 1234 ", false, " грн. "));
	}

	@Test
	void amountSplitsIntoWholeAndKopecks() {
		// The result holds three parts in order: the full text joined with ".", the whole part,
		// and the two kopeck digits.
		assertArrayEquals(new String[] {"1234.56", "1234", "56"}, UTT.SumDigitString("123456"));
		assertArrayEquals(new String[] {"0.07", "0", "07"}, UTT.SumDigitString("7"));
	}

	@Test
	void alignmentPadsOrCutsToWidth() {
		// AllignToMax pads on the right and AllignToMaxLeft on the left; both cut longer text to
		// the width and keep its first characters.
		assertEquals("ab---", UTT.AllignToMax("ab", 5, '-'));
		assertEquals("00012", UTT.AllignToMaxLeft("12", 5, '0'));
		assertEquals("abc", UTT.AllignToMax("abcdef", 3, ' '));
		assertEquals("abc", UTT.AllignToMaxLeft("abcdef", 3, ' '));
	}

	@Test
	void dateIsParsedAndFormatted() {
		// True gives the start of the day (00:00:00) and false the end of the day (23:59:59), as
		// the next assertions show.
		Date d = UTT.GetDateFromString("05/03/2024", true);
		assertEquals("05/03/2024", UTT.Date(d, "/"));
		assertEquals("05032024", UTT.Date(d, ""));
		assertEquals("00:00:00", UTT.Time(d));
		assertEquals("23:59:59", UTT.Time(UTT.GetDateFromString("05/03/2024", false)));
		assertNotNull(UTT.GetDateFromString("29/02/2024", true));
		// 2023 is not a leap year, so 29/02 gives null; a blank date mask also gives null.
		assertNull(UTT.GetDateFromString("29/02/2023", true));
		assertNull(UTT.GetDateFromString("  /  /    ", true));
	}

	@Test
	void checkDateGivesErrorCodes() {
		// The codes are 0 for a valid date, 1 for a blank mask, and 2 for an impossible day or a
		// date shorter than the length 10.
		assertEquals(0, UTT.checkDate("31.12.2024", 10, '.'));
		assertEquals(1, UTT.checkDate("  .  .    ", 10, '.'));
		assertEquals(2, UTT.checkDate("31.02.2024", 10, '.'));
		assertEquals(2, UTT.checkDate("1.1.24", 10, '.'));
	}

	@Test
	void periodIsCheckedForOrderAndLength() {
		Date[] P = UTT.GetPeriodDates("01/01/2024 - 31/12/2024", true, 366);
		assertNotNull(P);
		assertEquals("01/01/2024", UTT.Date(P[0], "/"));
		assertEquals("31/12/2024", UTT.Date(P[1], "/"));
		assertEquals("23:59:59", UTT.Time(UTT.GetPeriodDates("01/01/2024 - 02/01/2024", false, 0)[1]));
		assertNull(UTT.GetPeriodDates("02/01/2024 - 01/01/2024", true, 0));
		// 1 January to 1 June 2024 spans 152 days, which is over the limit of 120, so the period
		// is refused.
		assertNull(UTT.GetPeriodDates("01/01/2024 - 01/06/2024", false, 120));
		assertNull(UTT.GetPeriodDates("01/13/2024 - 01/01/2025", true, 0));
		Calendar c = new GregorianCalendar();
		// A period from today to today passes a limit of 365 days.
		assertNotNull(UTT.GetPeriodDates(UTT.Date(c.getTime(), "/") + " - " + UTT.Date(c.getTime(), "/"), false, 365));
		assertEquals(true, UTT.getPeriodErrorMessage(120).contains("120"));
	}

	@Test
	void compressedBlockRoundTrips() {
		byte[] data = new byte[300];
		for (int i = 0; i < data.length; i++) data[i] = (byte) (i % 7);
		byte[] Z = UTT.CompressByteArray(data, data.length, 8);
		// The compressed block length is a multiple of the block size given, here 8.
		assertEquals(0, Z.length % 8);
		byte[] tail = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
		byte[] withTail = Arrays.copyOf(Z, Z.length + 16);
		System.arraycopy(tail, 0, withTail, Z.length, 16);
		// The 16 bytes after the compressed block are returned unchanged after the decompressed
		// data.
		byte[] R = UTT.DecompressByteArrayToByteA(withTail, 16);
		assertArrayEquals(data, Arrays.copyOf(R, data.length));
		assertArrayEquals(tail, Arrays.copyOfRange(R, data.length, R.length));

		// With length and block size both 0, the whole array is still compressed, since the text
		// comes back in full.
		byte[] Z0 = UTT.CompressByteArray("виписка".getBytes(), 0, 0);
		assertEquals("виписка", UTT.DecompressByteArrayToStr(Z0, false));
	}
}
