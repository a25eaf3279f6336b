/*
 * Entry point: obtains the Swing application from the shared factory and runs it.
 */
package com.dorrono.clibreg.ui.main;

import com.dorrono.clibreg.ui.factory.Application;
import com.dorrono.clibreg.ui.factory.ApplicationFactory;

public class CliBRegMain {
   public static void main(String[] args){
      Application application = ApplicationFactory.getInstance().createSwingApplication();
      application.run();
   }
}
