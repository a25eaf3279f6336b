/*
 * Shared, lazily created holder whose getFontType1 returns the same plain 12-point Monospaced Font
 * object on every call.
 */
package com.dorrono.clibreg.ui.style;

import java.awt.Font;

public class FontFactory {
   private static FontFactory instance;
   private final Font fntMP12 = new Font("Monospaced",Font.PLAIN, 12);

   public static FontFactory getInstance() {
      if (instance == null) {
         instance = new FontFactory();
      }
      return instance;
   }

   public Font getFontType1() {
      return fntMP12;
   }
}
