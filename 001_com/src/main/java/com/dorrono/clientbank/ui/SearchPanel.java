/*
 * Builds a search-and-filter strip inside the titled panel PFil, which starts hidden: a text
 * field, a type combo, find, filter and clear buttons, and an exclusion checkbox. The owner adds
 * listeners to the protected buttons. setDataToSP switches the buttons between icon-only and
 * labelled sizes, using widths measured in the constructor. FindDocSS does a case-insensitive
 * substring search over a TableNK's sorted rows and selects and centres the first match.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SearchPanel extends JPanel {
    
    protected JTextField tfFind=null;
    private JComboBox cbType=null;
    protected JCheckBox cbConvers=null;

    protected JPanel PFil=new JPanel(new BorderLayout());
    protected JButton btFilter=new JButton(" Фільтрувати "), btClear=new JButton("Очистити"),btFindNext=new JButton("Пошук");

    /**
     * Natural widths of the find, filter and clear buttons with text and icon; setDataToSP
     * restores them for labelled buttons.
     */
    private int x[]=new int[3];

    public SearchPanel() {
        JPanel PFilter=new JPanel(new FlowLayout(FlowLayout.LEFT)),
        DFilter=new JPanel(new FlowLayout(FlowLayout.LEFT));
        cbConvers=new JCheckBox("Фільтр з виключенням вказаної маски",false);
        DFilter.add(cbConvers);

        String add="";
        // On Windows the field gets 31 columns and combo items get a leading space; elsewhere the
        // field gets 28 columns.
        if (UTT.isWindows()) {tfFind=new JTextField(31); add=" ";} else tfFind=new JTextField(28);
        cbType=new JComboBox(); cbType.addItem(add+UTT.toUpperCase("дебет",1)); cbType.addItem(add+UTT.toUpperCase("кредит",1));
        // Index 2, the "all" entry, is the default.
        cbType.addItem(add+"Всі"); cbType.addItem(add+"Платежі банку"); cbType.addItem(add+"Платежі клієнта");cbType.setSelectedIndex(2);
        btFilter.setToolTipText("Застосувати фільтр"); btFindNext.setToolTipText("Знайти далі"); btClear.setToolTipText("Очистити вміст полів фільтра, оновити список");
        // Clicks that come within 500 ms of the previous press fire no extra action.
        btFilter.setMultiClickThreshhold(500);
        btClear.setMultiClickThreshhold(500);
        ImageIcon ic_filter=new ImageIcon(getClass().getClassLoader().getResource("rec/funnel.png"));
        ImageIcon ic_find=new ImageIcon(getClass().getClassLoader().getResource("rec/magnifier_zoom.png"));
        ImageIcon ic_clear=new ImageIcon(getClass().getClassLoader().getResource("rec/broom.png"));
        btFilter.setIcon(ic_filter); btFindNext.setIcon(ic_find); btClear.setIcon(ic_clear);
        PFilter.add(tfFind); PFilter.add(cbType); PFilter.add(btFindNext);
        PFilter.add(btFilter);
        PFilter.add(btClear); // оновить

        x[0]=btFindNext.getPreferredSize().width; x[1]=btFilter.getPreferredSize().width; x[2]=btClear.getPreferredSize().width;

        PFil.setBorder(new TitledBorder(new EtchedBorder(),"Пошук/Фільтр",TitledBorder.LEFT,TitledBorder.TOP,new Font("",Font.PLAIN,12),Color.blue));
        PFil.setVisible(false);
        PFil.add(PFilter,BorderLayout.NORTH); PFil.add(DFilter,BorderLayout.SOUTH);

        btFindNext.setPreferredSize(new Dimension(btFindNext.getPreferredSize().width,25));
        Font fnt12=new Font("Dialog",Font.PLAIN,12);
        tfFind.setFont(fnt12);
        cbType.setFont(fnt12);
        btFilter.setFont(fnt12);
        btClear.setFont(fnt12);
        btFindNext.setFont(fnt12);
        cbConvers.setFont(fnt12);
    }

    protected String getText() {return tfFind.getText().trim();}
    protected void setText(String txt) {tfFind.setText(txt);}

    protected void f15() {tfFind.requestFocus(); tfFind.selectAll(); tfFind.setEditable(true); tfFind.setFocusable(true);}
    /**
     * A flag of 0 or less gives labelled buttons and 31 columns. Flag 1 makes find and filter 25
     * px icon-only with 28 columns. Any flag other than 3 that is above 0 also shrinks clear to 25
     * px. Example: flag 2 on Windows keeps find and filter at natural width, shrinks clear and
     * sets 31 columns.
     */
    protected void setDataToSP(short flag) {
        int
                y1=x[0],
                y2=x[1],
                y3=x[2];
        btFindNext.setText("Пошук"); btFilter.setText(" Фільтрувати "); btClear.setText("Очистити");
        if (flag>0) {
            if (flag==1) {y1=25; y2=25; btFindNext.setText(""); btFilter.setText(""); tfFind.setColumns(28);}
            else {if (UTT.isWindows()) tfFind.setColumns(31); else tfFind.setColumns(28);}
            if (flag!=3) {y3=25; btClear.setText("");}
        }
        else tfFind.setColumns(31);
        short
                addX=0,
                addY=0;
        // macOS adds 10 px width and 2 px height to every button; elsewhere only flag 3 adds 5 px
        // width.
        if (UTT.isMacOs()) {addX=10; addY=2;}
        else {if (flag==3) addX=5;}
        btFindNext.setPreferredSize(new Dimension(y1+addX,25+addY)); btFilter.setPreferredSize(new Dimension(y2+addX,25+addY)); btClear.setPreferredSize(new Dimension(y3+addX,25+addY));
    }
    protected void FindDocSS(boolean mode,TableNK TableN,JFrame MFrame) {
        if (TableN.sorter==null) return;
        int
                RCount=TableN.sorter.getRowCount(),
                start_pos=0;
        if (RCount==0) return;
        // mode true searches from the top; otherwise the search starts after the selected row, and
        // with no selection getSelectedRow gives -1, so it starts at 0.
        if (!mode) start_pos=TableN.taa.getSelectedRow()+1;// -1 -< нет выделенной строки
        tfFind.requestFocus(); tfFind.setEditable(true); tfFind.setFocusable(true); tfFind.setRequestFocusEnabled(true);
        String find_str=tfFind.getText().trim().toLowerCase();
        if (find_str.length()==0) {
            // An empty search string only selects and centres the first row.
            TableN.taa.setRowSelectionInterval(0,0);
            UTT.scrollToCenter(TableN.taa,0,0);
            return;
        }
        for (int i=start_pos;i<RCount;i++) {
            // Checks columns from index 3 up to, but not including, the last one; the sorter's row
            // index is passed straight to taa's selection.
            for (int y=3;y<TableN.sorter.getColumnCount()-1;y++) {
                if (TableN.sorter.getValueAt(i,y).toString().trim().toLowerCase().indexOf(find_str)>-1) {
                    TableN.taa.setRowSelectionInterval(i,i);
                    UTT.scrollToCenter(TableN.taa,i,0);
                    return;
                }
            }
        }
        // Shown only when no row from the start position to the end matches.
        if (TableN.taa.getRowCount()>0) JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);
    }

    protected void setVisCbType(boolean b) {cbType.setVisible(b);}
    protected int getCbTypeSel() {return cbType.getSelectedIndex();}
}
