package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import Vega.DocumentV;
import Vega.StubSession;

import com.dorrono.service.filelib.DbfFile;
import com.dorrono.service.filelib.XPort;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportAppendTest {

	// "Нарощувати існуючий файл автоекспорту": a second export added to the day's DBF file keeps
	// the first one's records and both are read back (before, the second export overwrote the file).
	@Test
	void secondExportIsAddedToTheFile(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			Files.copy(Paths.get("001_com/workdir/XPort.ini"), tmp.resolve("XPort.ini"));
			String wd = tmp.toString() + File.separator;
			String fn = tmp.resolve("plat.dbf").toString(), add = tmp.resolve("add.dbf").toString();
			new XPort(wd).ExportDbf(fn, new DocumentV[] {S.payment("1", 100)}, null);
			new XPort(wd).ExportDbf(add, new DocumentV[] {S.payment("2", 250), S.payment("3", 300)}, null);
			assertTrue(client_r.DbfAppend(fn, add));
			DocumentV[] D = new ImportPay(S.RQ, S.V, S.Id, S.UI, wd).Read(fn);
			assertEquals(3, D.length);
			assertEquals("1", D[0].Ndoc.trim());
			assertEquals("300", D[2].Sum.trim());
			DbfFile X = new DbfFile(fn);
			assertEquals(3, X.GetRecNum());
			X.Close();
		}
	}
}
