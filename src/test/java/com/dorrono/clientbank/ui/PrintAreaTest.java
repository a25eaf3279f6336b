package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintAreaTest {

	// The client bank's print jobs print into the print area of the settings (prntX, prntY,
	// prntWidth, prntHeight of clisun.ini, in millimetres), not into Java's default page.
	@Test
	void printJobsUseThePrintAreaOfTheSettings(@TempDir Path tmp) throws Exception {
		Files.writeString(tmp.resolve("clisun.ini"), "prntX=10\nprntY=20\nprntWidth=180\nprntHeight=250\n");
		MyCFGK C = new MyCFGK(new JFrame(), "Налагодження", tmp.toString() + File.separator);
		assertTrue(C.LoadIni("", "", true, null));
		PageFormat pf = C.pageFormat(PrinterJob.getPrinterJob());
		double mm = 72 / 25.4;
		assertEquals(10 * mm, pf.getImageableX(), 0.01);
		assertEquals(20 * mm, pf.getImageableY(), 0.01);
		assertEquals(180 * mm, pf.getImageableWidth(), 0.01);
		assertEquals(250 * mm, pf.getImageableHeight(), 0.01);
	}
}
