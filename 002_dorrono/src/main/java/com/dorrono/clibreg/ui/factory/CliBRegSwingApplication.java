/*
 * Starts the UI by creating a CliBRegApplication, giving it this frame, initializing it, and only
 * then showing its main frame; exit does nothing.
 */
package com.dorrono.clibreg.ui.factory;

import com.dorrono.clibreg.ui.CliBRegApplication;

import javax.swing.JFrame;

public class CliBRegSwingApplication extends JFrame implements Application {
   public void run(){
      CliBRegApplication cliBRegApplication = new CliBRegApplication();
      cliBRegApplication.setApplication(this);
      cliBRegApplication.init();
      cliBRegApplication.getMFrame().setVisible(true);
   }
   
   public void exit(){
      
   }
}
