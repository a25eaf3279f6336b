/*
 * Contract the launcher uses: run starts an application, and exit is also required.
 */
package com.dorrono.clibreg.ui.factory;

public interface Application {
   public void run();
   public void exit();
}
