package com.dorrono.clibreg.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.service.vega.request.SendRecv;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The registrator's proxy settings: the proxy dialog, saved in ~/NOKK/proxy.inf. */
class ProxySettingsTest {

	// A password saved with authorisation on is the one the connection hands to the proxy, now and
	// after the next start (before, the connection got the scrambled form kept in the file).
	@Test
	void savedPasswordIsTheOneSentToTheProxy(@TempDir Path tmp) throws Exception {
		String home = System.getProperty("user.home");
		System.setProperty("user.home", tmp.toString());
		CliBRegApplication A = null, B = null;
		try {
			A = new CliBRegApplication();
			A.init();
			SetProxy P = (SetProxy) get(A, "setProxy");
			P.cbCUseProxy.setSelected(true);
			P.tfCAddress.setText("127.0.0.1");
			P.cbAutho.setSelected(true);
			P.tfLogin.setText("user");
			P.tfPass.setText("secret");
			P.btOk.doClick();
			assertEquals("secret", sentPassword(A));
			B = new CliBRegApplication();
			B.init();
			assertEquals("secret", sentPassword(B));
		} finally {
			System.setProperty("user.home", home);
			for (CliBRegApplication X : new CliBRegApplication[] {A, B})
				if (X != null) ((JFrame) get(X, "MFrame")).dispose();
		}
	}

	private static String sentPassword(CliBRegApplication A) throws Exception {
		Method M = CliBRegApplication.class.getDeclaredMethod("ConnectToDataBase");
		M.setAccessible(true);
		M.invoke(A);
		return ((SendRecv) get(A, "SR")).IPSProxyPasw;
	}

	private static Object get(CliBRegApplication A, String name) throws Exception {
		Field F = CliBRegApplication.class.getDeclaredField(name);
		F.setAccessible(true);
		return F.get(A);
	}
}
