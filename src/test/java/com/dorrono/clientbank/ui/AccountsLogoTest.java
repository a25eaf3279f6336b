package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AccountsLogoTest {

	// The bank's logo.jpg of the working directory shows in the logo card of the accounts tab.
	@Test
	void logoStandsInTheLogoCard(@TempDir Path tmp) throws Exception {
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", tmp.resolve("logo.jpg").toFile());
		ACCPanK P = new ACCPanK(1024, 768);
		// The folder is passed with a trailing separator, and logo.jpg is looked up inside it.
		P.viewAccOrLogo(tmp + File.separator);
		assertTrue(P.df1.isVisible());
		assertEquals(1, P.df1.getComponentCount());
		// The icon has the 40-pixel width of the image written above.
		assertEquals(40, ((JLabel) P.df1.getComponent(0)).getIcon().getIconWidth());
	}
}
