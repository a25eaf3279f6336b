package com.dorrono.clientbank.utilx_ru;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the document lists: cells are only shown, never edited in place, so a double
 * click on a row reaches the table's own mouse handling.
 */
@SuppressWarnings("serial")
public class MyModel extends DefaultTableModel {

    public MyModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // No cell ever starts an editor, so a double click is never taken by an editor.
        return false;
    }
}
