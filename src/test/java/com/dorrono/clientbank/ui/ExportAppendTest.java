package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import Vega.DocumentV;
import Vega.StubSession;
import Vega.ValName;

import com.dorrono.clientbank.mapper.MapperFactory;
import com.dorrono.clientbank.mapper.expcomm.ExportCommandMapper;
import com.dorrono.clientbank.utilx_ru.ExcellRW;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.filelib.DbfFile;
import com.dorrono.service.filelib.XPort;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import jxl.Workbook;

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

	// Export to Excel of a payment whose currency is not in the bank's list of currencies: the
	// currency column holds the payment's own code (before, the code last compared in the list).
	@Test
	void excelShowsTheOwnCodeOfAnUnlistedCurrency(@TempDir Path tmp) throws Exception {
		try (StubSession S = new StubSession(tmp, "26001000000001", "150000")) {
			ValName eur = new ValName();
			eur.dCod = 978;
			eur.cCod = "EUR";
			UTT.UI.vn = new ValName[] {eur};
			DocumentV D = S.payment("1", 100);
			D.Val = "840";
			String fn = tmp.resolve("plat.xls").toString();
			assertTrue(new ExcellRW().exelSet(fn, null, new DocumentV[] {D}, null, false));
			assertEquals("840", Workbook.getWorkbook(new File(fn)).getSheet(0).getCell(3, 2).getContents());
		}
	}

	// ExportCommandStarter's store: a command written while the commands read before are being
	// exported stays for the next round, and the batch's own file is then deleted (before, the
	// deletion after the batch took the new command with it).
	@Test
	void exportCommandStoredDuringTheBatchIsKept(@TempDir Path tmp) throws Exception {
		MapperFactory.getInstance().setWorkingDirectory(tmp.toString());
		ExportCommandMapper M = MapperFactory.getInstance().getExportCommandMapper();
		File f = tmp.resolve("ExportCommands.xml").toFile();
		String cmd = "<exportCommands><commands><exportStartDate>01/03/2021</exportStartDate>"
				+ "<exportEndDate>05/03/2021</exportEndDate></commands></exportCommands>";
		Files.writeString(f.toPath(), cmd);
		assertEquals(1, M.readExportCommands().size());
		Files.writeString(f.toPath(), cmd.replace("05/03", "06/03"));
		f.setLastModified(f.lastModified() + 2000);
		M.deleteExportCommands();
		assertEquals("06/03/2021", M.readExportCommands().get(0).getExportEndDate());
		M.deleteExportCommands();
		assertFalse(f.exists());
	}
}
