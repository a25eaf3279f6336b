package com.dorrono.service.vega;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ChkKeyOkpoTest
{
	// The OKPO check of the first step and of the firm page (btNextClick, CheckAffFill) refuses a
	// code whose check digit is wrong.
	@Test
	void wrongOkpoIsRefused()
	{
		// ' ' means the code passed. Any other character is an error code.
		assertEquals(' ', ChkKey.ChkOkpo("12345678"));
		assertNotEquals(' ', ChkKey.ChkOkpo("12345679"));
	}

	// An empty OKPO field on the firm page is refused as a format error, not by an exception.
	@Test
	void emptyOkpoIsRefused()
	{
		// '?' is the format error.
		assertEquals('?', ChkKey.ChkOkpo(""));
	}
}
