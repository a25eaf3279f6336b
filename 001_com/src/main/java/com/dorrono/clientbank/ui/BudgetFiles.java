/*
 * File chooser filter that shows directories, so the user can browse, and files ending in .bdg in
 * any letter case, labelled "bdg files".
 */
package com.dorrono.clientbank.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class BudgetFiles extends FileFilter {

	/* (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	@Override
	public boolean accept(File f) {
		
		return f.getName().toLowerCase().endsWith(".bdg")||f.isDirectory();

	}

	/* (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	@Override
	public String getDescription() {
		return "bdg files";
	}
}
