/*
 * Item listener for one look-and-feel choice, storing that option's class name and display name.
 * On selection it switches UIManager to the class if the name differs from MyCFGK.MyStyle, then
 * saves the name as the "style" property in style.st under the user's Nokk directory. loadStyle
 * reads it back at startup, falling back to a style.st in the home directory read with readUTF.
 * The static doJob flag gates every instance: while it is false, selections are ignored. The
 * static cfg Properties object is shared by loading and saving.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.Properties;

import javax.swing.UIManager;

/**
 * Мняем paint style интерфейса, сохраняемся в файл.
 */



public class StyleChange implements ItemListener{
    
    private String className;
    private String Name;
    protected static boolean doJob=true;
    protected static Properties cfg = new Properties();
    protected static String nameStyle="";
    
   
    protected StyleChange(String className,String Name) {
        this.className = className;
        this.Name = Name;
    }
    
    /**
     * Starts from MyCFGK.MyStyle, which is kept if neither file exists. Any read failure, or a
     * missing "style" key, yields an empty name.
     */
    protected static void loadStyle() {
        nameStyle=MyCFGK.MyStyle;


        File styleFile = new File(UTT.getUserHomeNokkDir()+"style.st");
        if (styleFile.exists()) {
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(UTT.getUserHomeNokkDir()+"style.st"));
            cfg.load(in);
            nameStyle = cfg.getProperty("style","");
            in.close();
         } catch (Exception e2) {nameStyle="";}
        } else {
        styleFile = new File(UTT.getUserHomeDir() + UTT.sep + "style.st");
            if (styleFile.exists()) {
              try {
                // The fallback file holds one readUTF string: a two-byte length followed by
                // modified UTF-8.
                RandomAccessFile ram = new RandomAccessFile(styleFile, "rw");
                nameStyle = ram.readUTF();
                ram.close();
              } catch (Exception e) {nameStyle="";}
            } 
          }
        }

  protected static Locale getLocale() {

    if ("Українська".equalsIgnoreCase("Русский")) return new Locale("ru", "RU", "");

    if ("Українська".equalsIgnoreCase("Українська")) return new Locale("uk", "UA", "");

    if ("Українська".equalsIgnoreCase("English")) return new Locale("en", "US", "");
       
    return null;
  }
        
        
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events count. The DESELECTED event fired for the previously chosen item is
        // ignored.
        if (doJob && e.getStateChange() == ItemEvent.SELECTED) {
                try {
                    // MyStyle is assigned before setLookAndFeel, so if the switch throws, the new
                    // name is still recorded and saved.
                    if(!MyCFGK.MyStyle.equals(Name)) {
                        MyCFGK.MyStyle=Name;
                        UIManager.setLookAndFeel(className);
                    }
                } catch(Exception e2) {}
                // Saves on every selection, even when the style name is unchanged.
                writeStyleInFile();
        }
    }
   
    /**
     * An empty MyStyle writes nothing. The file is deleted and recreated before storing, and
     * nothing is saved if createNewFile returns false. Because cfg is shared, any other keys
     * loaded earlier are written back as well. Exceptions are discarded.
     */
    protected static void writeStyleInFile() {
            if (!MyCFGK.MyStyle.isEmpty()) {
                try {
                    String pathF = UTT.getUserHomeNokkDir() + File.separator + "style.st";
                            File styleFile = new File(pathF);
                            if (styleFile.exists()) styleFile.delete();
                                if (styleFile.createNewFile()) {
                                                cfg.setProperty("style", MyCFGK.MyStyle);
			                        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(pathF, false));
			                        cfg.store(out, "NOKK CB Style File");
			                        out.flush();
                			        out.close();
               				 }
            	    }catch(Exception e) {}       
            }
  }
        
        
}
