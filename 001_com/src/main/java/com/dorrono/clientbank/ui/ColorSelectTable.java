/*
 * A table cell renderer that paints a cell's text in a chosen colour when its trimmed value is in
 * a given list of strings. Otherwise the text is white on selected rows and black on all others.
 */
package com.dorrono.clientbank.ui;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorSelectTable extends DefaultTableCellRenderer {
    private final Color color;
    private List<String> list;

    private ColorSelectTable(Color color, List<String> list) {
        this.color = color;
        this.list = list;
    }

    /**
     * The list is kept by reference, so later changes to it affect the following repaints.
     */
    static ColorSelectTable newInstance(Color color, List<String> list) {
        return new ColorSelectTable(color,list);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // A null cell is treated as an empty string, so an empty string in the list also
        // highlights null cells. A non-null value is cast to String.
        String s = "";
        if(value !=null) {
            s = (String) value;
            s = s.trim();
        }

        if(list.contains(s)) {
            // super returns this renderer itself, so setting the foreground here changes the
            // component that is returned.
            this.setForeground(color);
        } else {
            if(isSelected) {
                this.setForeground(Color.WHITE);
            } else {
                this.setForeground(Color.BLACK);
            }
        }
        return c;
    }
}
