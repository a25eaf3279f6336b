/*
 * Table cell renderer that shows text in white on the selected row and black elsewhere, and marks
 * cells by their content. In the table named tabb_p, column 4 turns magenta when column 8 holds a
 * dot. In column 2, "возвращен", '!' or '?' draws a red, blue or green side border.
 */
package com.dorrono.clientbank.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class RendererColor extends DefaultTableCellRenderer
{
  private Color original = null;

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    if (table.getSelectedRow() == row)
      comp.setForeground(Color.WHITE);
    else {
      comp.setForeground(Color.BLACK);
    }

    if (column == 4 && "tabb_p".equals(table.getName())) {
      String s = table.getValueAt(row, 8).toString().trim();

      if (s.indexOf('.') != -1) {
        comp.setForeground(Color.MAGENTA);
      }
      else {
        setBorder(null);
      }
      // 4 is SwingConstants.RIGHT, and returning here skips the column 2 border logic below.
      setHorizontalAlignment(4);
      return comp;
    }
    // One renderer instance serves every cell, so alignment and border are set again on each call;
    // otherwise a border set for one cell would stay on later cells.
    setHorizontalAlignment(2);
    if (column == 2) {
      String s = table.getValueAt(row, column).toString().trim();
      if (s.equals("возвращен")) {
        setBorder(BorderFactory.createMatteBorder(1, 2, 1, 2, Color.RED));
      }
      else if (s.indexOf('!') != -1) {
        setBorder(BorderFactory.createMatteBorder(1, 2, 1, 2, Color.BLUE));
      }
      else if (s.indexOf('?') != -1) {
        setBorder(BorderFactory.createMatteBorder(1, 2, 1, 2, Color.GREEN));
      }
      else {
        setBorder(null);
      }
    }
    else {
      setBorder(null);
    }return comp;
  }
}
