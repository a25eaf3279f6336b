package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import Vega.StubSession;

import com.dorrono.clientbank.utilx_ru.RBase64;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecvTest {

	// The payroll program posts its request to the relay's port as to the bank; the relay passes the
	// body through the client bank's connection (SendRecv.Transfer) to the bank, whose answer comes
	// back: here an account request (GetAnsX, session key of the user) and the bank's time (GetAns).
	@Test
	void requestThroughRelayReachesBankAndAnswerComesBack(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			Recv R = relay(S, tmp);
			try {
				// A clone, so only its port points at the relay and the session's RequestList
				// still reaches the bank.
				RequestList zp = S.RQ.clone();
				zp.VS.SR.portS = R.session.getLocalPort();
				assertEquals("150000", zp.R_ViewAcc(S.Id, S.UI.A[0].Acc).Summa.trim());
				zp.R_Time();
			} finally {
				// The flag is cleared first, then the socket is closed so a blocked accept
				// returns.
				R.setRunFlag(false);
				R.session.close();
			}
		}
	}

	// A request with the headers in the documented order (Content-Length before IDCli) is answered
	// too, with the client's id echoed.
	@Test
	void requestWithDocumentedHeaderOrderIsAnswered(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			Recv R = relay(S, tmp);
			try (Socket c = new Socket("localhost", R.session.getLocalPort())) {
				// The body is the marker followed by 28 zero bytes in Base64.
				String body = "ClientReqBegin" + RBase64.byteArrayToBase64(new byte[28]);
				c.getOutputStream().write(("ClientN: NOKK OnLine CB\r\nContent-Length: " + body.length() + "\r\nIDCli: "
						+ RBase64.byteArrayToBase64("00000001".getBytes()) + "\r\n\r\n" + body + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				String ans = new String(c.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
				assertTrue(ans.startsWith("HTTP/1.0 200 OK") && ans.contains("IDCli: 00000001"), ans);
			} finally {
				R.setRunFlag(false);
				R.session.close();
			}
		}
	}

	/** The relay on a free port, started and listening. */
	private static Recv relay(StubSession S, Path tmp) throws Exception {
		int port;
		// A free port is found by binding port 0 and closing the socket, and is then handed to the
		// relay.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Recv R = new Recv(S.V.SR.clone(), port, new WriteLogFile(tmp.resolve("zp.llg").toString()));
		R.setDaemon(true);
		R.start();
		// Waits up to 100 × 20 ms = 2 s for the listening socket. It returns even if none
		// appeared.
		for (int i = 0; i < 100 && R.session == null; i++) Thread.sleep(20);
		return R;
	}
}
