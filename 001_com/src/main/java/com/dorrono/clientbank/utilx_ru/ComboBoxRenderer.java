package com.dorrono.clientbank.utilx_ru;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders combo box items that are Integer indexes into the parallel arrays: the icon from images,
 * the text from petStrings and, when set, the tool tip from toolTip. cardInd and accInd are kept
 * here for the callers that map a combo index back to a card or an account.
 */
@SuppressWarnings("serial")
public class ComboBoxRenderer extends JLabel implements ListCellRenderer<Object> {

    public ImageIcon[] images;
    public String[] petStrings;
    public String[] toolTip;
    public Integer[] cardInd;
    public Integer[] accInd;

    public ComboBoxRenderer() {
        setOpaque(true);
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        // One label is reused for every cell, so colours are set on each call; otherwise a cell
        // would keep the look of the cell painted before it.
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        setFont(list.getFont());

        // With nothing selected the combo asks for the null item.
        if (!(value instanceof Integer)) {
            setIcon(null);
            setText("");
            setToolTipText(null);
            return this;
        }
        // The index reads images, petStrings and toolTip at once, so each array must be longer
        // than the largest index in the model, else ArrayIndexOutOfBoundsException.
        int ind = ((Integer) value).intValue();
        setIcon(images[ind]);
        setText(petStrings[ind]);
        // FormGSM sets no tool tips.
        setToolTipText(toolTip != null ? toolTip[ind] : null);
        return this;
    }
}
