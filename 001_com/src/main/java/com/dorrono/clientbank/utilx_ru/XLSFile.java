package com.dorrono.clientbank.utilx_ru;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that always shows directories. With mode true it accepts .xls; with false,
 * also .dbf and .rar.
 */
public class XLSFile extends FileFilter {
  private boolean mode = true;
  public XLSFile(boolean md) {mode = md;}

  //Accept all directories and all xls files (also dbf/rar files when mode is off).
  public boolean accept(File f) {
    // The extension check ignores case, so "A.XLS" matches.
    if(mode) return f.getName().toLowerCase().endsWith(".xls")||f.isDirectory();
    else return (f.getName().toLowerCase().endsWith(".xls")||
                 f.isDirectory()||f.getName().toLowerCase().endsWith(".dbf")||
                 f.getName().toLowerCase().endsWith(".rar"));
  }

  //The description of this filter
  public String getDescription(){
    return (mode)?"xls files":"xls/dbf/rar files";
  }
}
