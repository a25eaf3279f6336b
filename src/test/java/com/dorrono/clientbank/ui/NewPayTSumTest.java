package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NewPayTSumTest {

	// The editor refuses a sum with more than two decimals or with letters (strToSum gives -1,
	// buildDoc then says "Неправильно заповнено суму"); hryvnias and kopecks otherwise.
	@Test
	void sumWithThreeDecimalsOrLettersIsRefused() {
		assertEquals(-1, NewPayT.strToSum("12.345"));
		assertEquals(-1, NewPayT.strToSum("12a"));
		// A comma is accepted as the separator: 12,05 gives 1205 kopecks.
		assertEquals(1205, NewPayT.strToSum("12,05"));
	}
}
