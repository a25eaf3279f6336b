/*
 * Sends an SMS request through RegSession to the bank running in the same process. It then reads
 * the bank's sms.log to check that the phone number and the device type arrived together on one
 * line.
 */
package com.dorrono.service.vega.request;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobilePlaceSmsTest
{
	// Install a mobile client place: 202 carries the phone and device type (sendSMS).
	@Test
	void smsRequestReachesTheBank(@TempDir Path tmp) throws Exception
	{
		try (RegSession S = new RegSession(tmp)) {
			S.RQ.R_SendSMS("380501234567", "Андроїд смартфон");
			// The bank keeps its files under tmp/bank; the log is decoded as UTF-8 so the Cyrillic
			// device text compares.
			String log = new String(Files.readAllBytes(tmp.resolve("bank/sms.log")), StandardCharsets.UTF_8);
			assertTrue(log.contains("380501234567 Андроїд смартфон"), log);
		}
	}
}
