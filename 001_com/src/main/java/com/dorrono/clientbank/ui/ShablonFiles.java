/*
 * File-chooser filter that shows directories, so the user can navigate, and files ending in .exp
 * in any letter case.
 */
package com.dorrono.clientbank.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ShablonFiles extends FileFilter{

    @Override
    public boolean accept(File f) {
        return f.getName().toLowerCase().endsWith(".exp") 
               || f.isDirectory();         
    }

    @Override
    public String getDescription() {
        return "exp files"; 
    }

}
