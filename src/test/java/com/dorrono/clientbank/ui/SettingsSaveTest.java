package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsSaveTest {

	// Ok of the settings (client_r.SaveSettings) while a key from another folder is loaded keeps
	// the folder typed into "Шлях до ключів"; with the key path emptied it is refused (code 524)
	// and reports failure although the save before succeeded, so the dialog stays open.
	@Test
	void typedKeyFolderIsKeptAndRefusedSaveFails(@TempDir Path tmp) throws Exception {
		String home = System.getProperty("user.home"), wd = tmp + File.separator, typed = wd + "typed" + File.separator;
		// user.home points into tmp during the save and is put back in finally, so the real home's
		// settings are not touched.
		System.setProperty("user.home", wd);
		// This timer runs only around the refused save, which brings up a dialog. It disposes
		// every showing JDialog each 200 ms so the call can return.
		Timer closer = new Timer(200, e -> {
			for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.dispose();
		});
		try {
			client_r.MyCFG = new MyCFGK(new JFrame(), "Налагодження", wd);
			client_r.wLog = new WriteLogFile(wd + "client.llg");
			// KeyPath is private and static. Setting it to a folder other than the typed one shows
			// which folder the save keeps.
			Field kp = client_r.class.getDeclaredField("KeyPath");
			kp.setAccessible(true);
			kp.set(null, wd + "loaded" + File.separator);
			// SaveSettings is private and static, hence the reflection and the null target.
			Method save = client_r.class.getDeclaredMethod("SaveSettings");
			save.setAccessible(true);

			MyCFGK.tfPathSK.setText(typed);
			assertTrue((Boolean) save.invoke(null));
			Properties p = new Properties();
			try (FileInputStream in = new FileInputStream(wd + "clisun.ini")) {
				p.load(in);
			}
			// Both keys take the typed folder, not the folder of the loaded key.
			assertEquals(typed, p.getProperty("PathSK"));
			assertEquals(typed, p.getProperty("PathSKDisk"));

			MyCFGK.tfPathSK.setText("");
			closer.start();
			// This must be false right after a true result, so the outcome of the previous call is
			// not carried over.
			assertFalse((Boolean) save.invoke(null));
		} finally {
			closer.stop();
			System.setProperty("user.home", home);
		}
	}

	// Ok of the settings with the packet size emptied after a good save: clisun.ini is not written, and
	// the save reports failure instead of the earlier success.
	@Test
	void emptyPacketSizeFailsTheSave(@TempDir Path tmp) throws Exception {
		String home = System.getProperty("user.home"), wd = tmp + File.separator;
		System.setProperty("user.home", wd);
		try {
			client_r.MyCFG = new MyCFGK(new JFrame(), "Налагодження", wd);
			client_r.wLog = new WriteLogFile(wd + "client.llg");
			Method save = client_r.class.getDeclaredMethod("SaveSettings");
			save.setAccessible(true);

			MyCFGK.tfPathSK.setText(wd + "key" + File.separator);
			assertTrue((Boolean) save.invoke(null));
			MyCFGK.tfpacket.setText("");
			// An emptied packet size alone turns the next save into a failure.
			assertFalse((Boolean) save.invoke(null));
		} finally {
			System.setProperty("user.home", home);
		}
	}
}
