/*
 * Single shared factory, created on the first getInstance call, that builds the Swing application;
 * the JNLP variant returns null.
 */
package com.dorrono.clibreg.ui.factory;

public class ApplicationFactory {
   private static ApplicationFactory instance;
   
   public static ApplicationFactory getInstance(){
      if(instance == null){
         instance = new ApplicationFactory();
      }
      return instance;
   }
   
   public Application createSwingApplication(){
      return new CliBRegSwingApplication();
   }
   
   public Application createJnlpApplication(){
      return null;
   }
}
