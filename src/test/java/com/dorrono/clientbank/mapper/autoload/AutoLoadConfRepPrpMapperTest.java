/*
 * Tests the auto-load settings mapper, which finds its file through the working directory set on
 * MapperFactory.getInstance(). Each test points that directory at its own temp dir before it
 * builds a mapper, because the read and the update both go through it.
 */
package com.dorrono.clientbank.mapper.autoload;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrono.clientbank.domain.autoload.AutoLoadConf;
import com.dorrono.clientbank.mapper.MapperFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AutoLoadConfRepPrpMapperTest {

	@TempDir
	Path dir;

	@Test
	void anUpdateIsReadBackAndOtherSettingsStay() throws IOException {
		MapperFactory.getInstance().setWorkingDirectory(dir.toString());
		// The file is seeded with an unrelated HTTP key so that the assertion at the end can show
		// that update writes its own keys without dropping other settings.
		Files.writeString(dir.resolve("clisun.ini"), "HTTP=1\n");
		AutoLoadConf conf = new AutoLoadConf();
		conf.setAutoLoad(true);
		conf.setBetweenRequest(30);
		new AutoLoadConfRepPrpMapper().update(conf);

		AutoLoadConf read = new AutoLoadConfRepPrpMapper().read();
		assertTrue(read.isAutoLoad());
		assertEquals(30, read.getBetweenRequest());
		Properties cfg = new Properties();
		try (InputStream in = Files.newInputStream(dir.resolve("clisun.ini"))) {
			cfg.load(in);
		}
		assertEquals("1", cfg.getProperty("HTTP"));
	}

	@Test
	void withoutAFileAutoLoadIsOffEveryTenMinutes() {
		MapperFactory.getInstance().setWorkingDirectory(dir.toString());
		AutoLoadConf read = new AutoLoadConfRepPrpMapper().read();
		assertFalse(read.isAutoLoad());
		assertEquals(10, read.getBetweenRequest());
	}
}
