package com.dorrono.clientbank.request;

import static org.junit.jupiter.api.Assertions.*;

import Vega.StubSession;

import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.net.ServerSocket;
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
			int port;
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			Recv R = new Recv(S.V.SR.clone(), port, new WriteLogFile(tmp.resolve("zp.llg").toString()));
			R.setDaemon(true);
			R.start();
			for (int i = 0; i < 100 && R.session == null; i++) Thread.sleep(20);
			try {
				RequestList zp = S.RQ.clone();
				zp.VS.SR.portS = port;
				assertEquals("150000", zp.R_ViewAcc(S.Id, S.UI.A[0].Acc).Summa.trim());
				zp.R_Time();
			} finally {
				R.setRunFlag(false);
				R.session.close();
			}
		}
	}
}
