/*
 * Looks up localized strings: a lazily created single instance loads the
 * com.dorrono.clibreg.ui.lang bundle for the default locale on every getString call, then returns
 * the value for the key.
 */
package com.dorrono.clibreg.ui.lang;

import java.util.Locale;
import java.util.ResourceBundle;

public class Dictionar {
   private static Dictionar instance;
   private ResourceBundle resourceBundle;

   public static Dictionar getInstance(){
      if (instance == null){
         instance = new Dictionar();
      }
      return instance;
   }
   private void init(){
      resourceBundle = ResourceBundle.getBundle("com.dorrono.clibreg.ui.lang",Locale.getDefault());
   }
   public String getString(String key){
      init();
      return resourceBundle.getString(key);
   }
}
