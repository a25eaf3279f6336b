/*
 * Table model that shows another TableModel's rows through an index array and reorders only that
 * array when sorting. Each Row holds an index into the wrapped model and compares itself by
 * reading the sort column there, with the comparison chosen by mode. sortV sorts the array
 * ascending, or in reverse when ssortb is true, and then resets mode to 0, so callers must set
 * mode before each sort. Reads, writes and editability all go through rows[r].index to the wrapped
 * model.
 */
package com.dorrono.clientbank.utilx_ru;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class SortFilterModel extends DefaultTableModel {
    /**
     * True means descending: sortV then sorts with Collections.reverseOrder().
     */
    public boolean ssortb=false;    
    private TableModel model;
    protected int sortColumn; 
    /**
     * Built once in the constructor with index i at position i, so before any sort the view
     * matches the wrapped model's order.
     */
    protected Row[] rows; 
    public int mode=0;/*режим сравнения:
     0- строка, 1- дата, 2- сумма, 3- гривня, 4- валюта, 5- счет, 6- МФО 
    */
    private boolean sortFl=false;
    private boolean sortFl1=false;
        
    /**
     * 0 selects ascending; any other value selects descending.
     */
    public void Setssortb(int Bsort){
    if (Bsort==0) ssortb=false; else ssortb=true;
    }
    
    public SortFilterModel(TableModel m) {
      model = m;    
      rows = new Row[model.getRowCount()]; 
      for (int i = 0; i < rows.length; i++) {
         rows[i] = new Row(); 
         rows[i].index = i; 
      }
    }

    public void sort(int c) { 
      sortColumn = c;                 
      sortV(rows);
      fireTableDataChanged(); 
    }
    
    /**
     * Flips the direction and sorts again, so calling it twice on one column gives one order and
     * then the opposite.
     */
    public void SetEndSort(int c) {
         if (ssortb) ssortb=false; else ssortb=true;
         sortColumn = c;                  
         sortV(rows);
         fireTableDataChanged(); 
    }
    
    public Object getValueAt(int r, int c) { 
      return model.getValueAt(rows[r].index, c); 
    }  
    public boolean isCellEditable(int r, int c)
    {
        return model.isCellEditable(rows[r].index, c);
    }
    public void setValueAt(Object aValue, int r, int c) { 
      model.setValueAt(aValue, rows[r].index, c);
    }
    public int getRowCount() 
    { 
      if (model!=null) return model.getRowCount();
      return 0;
    }
    public int getColumnCount() 
    { 
      return model.getColumnCount();
    }
    public String getColumnName(int c) { 
      return model.getColumnName(c); 
    }
    public Class getColumnClass(int c) { 
      return model.getColumnClass(c); 
    }
    
    private class Row implements Comparable { 
     public int index;      
           
    public int compareTo(Object other) { 
      Row otherRow = (Row)other; 
      Object a  = model.getValueAt(index, sortColumn); 
      Object b  = model.getValueAt(otherRow.index, sortColumn); 
                   
      int add=0;                   
      String[] st;
      String st1a, st1b;
      switch (mode){
      case 0:
           // Case-insensitive text compare. When sortFl is set and the texts tie, the column to
           // the left, a date, decides, compared as date strings.
           int y=a.toString().toLowerCase().compareTo(b.toString().toLowerCase());
           if (sortFl&&y==0)
           {
              a  = model.getValueAt(index, sortColumn-1); 
              b  = model.getValueAt(otherRow.index, sortColumn-1); 
              st=prepareStrings(a,b);
              if (ssortb) return st[1].compareTo(st[0]);  
              else return st[0].compareTo(st[1]);
           }
           else return y;
           
       // Compares dates through prepareStrings. On a tie with sortFl1 set, the next column's text
       // decides, case-insensitively.
       case 1:    
              st=prepareStrings(a,b);
              y=st[0].compareTo(st[1]);
            if (sortFl1&&y==0)
            {
               a  = model.getValueAt(index, sortColumn+1); 
               b  = model.getValueAt(otherRow.index, sortColumn+1); 
               if (ssortb) return b.toString().toLowerCase().compareTo(a.toString().toLowerCase());
               else return a.toString().toLowerCase().compareTo(b.toString().toLowerCase());
            }
            else return y;
            
       // The cases fall through to pick one width per mode: 2 gives 17, 3 gives 10, 4 gives 11, 5
       // gives 14 and 6 gives 8. For mode 3, add is 0 at case 3 and becomes 10; each later case
       // keeps it because it is no longer 0. Both trimmed values then go through
       // UTT.AllignToMaxLeft with that width and a space before a plain string compare.
       case 2: add=17;
       case 3: add=(add==0)?10:add;
       case 4: add=(add==0)?11:add;
       case 5: add=(add==0)?14:add;
       case 6: add=(add==0)?8:add;
                st1a=a.toString().trim();st1b=b.toString().trim();
                st1a=UTT.AllignToMaxLeft(st1a,add,' '); 
                st1b=UTT.AllignToMaxLeft(st1b,add,' ');   
                return st1a.compareTo(st1b);
       }
       return 0;         
    } 
    
    private String[] prepareStrings(Object a1, Object b1)
    {
        String[] st=new String[2];
        String st1a=a1.toString().trim();
        String st1b=b1.toString().trim(); 
        // Reorders dd.MM.yyyy text into yyyyMMdd so that string order equals date order. If the
        // first value is 19 characters long (with HH:mm:ss), HHmmss is appended to both. Text
        // shorter than 10 characters makes substring throw.
        st[0]=st1a.substring(6,10)+st1a.substring(3,5)+st1a.substring(0,2);
        st[1]=st1b.substring(6,10)+st1b.substring(3,5)+st1b.substring(0,2);
        if (st1a.length()==19)
        {
           st[0]+=st1a.substring(11,13)+st1a.substring(14,16)+st1a.substring(17,19);
           st[1]+=st1b.substring(11,13)+st1b.substring(14,16)+st1b.substring(17,19);
        }
        return st;
    }
 } //end private class
    
  protected void sortV(Object[] a) { 
    // sortFl is set only when the sort column is named Д/К and the column to its left is named
    // Дата. sortFl1 is set only when the sort column is Дата and the next one is Д/К. The checks
    // guard column 0 and the last column, so no neighbor index falls outside the model.
    if (sortColumn==0) sortFl=false;
    else if (model.getColumnName(sortColumn).equalsIgnoreCase("Д/К"))
       if (model.getColumnName(sortColumn-1).equalsIgnoreCase("Дата")) sortFl=true;
       else sortFl=false;
    else sortFl=false;
    if (sortColumn>=model.getColumnCount()-1) sortFl1=false;
    else if (model.getColumnName(sortColumn+1).equalsIgnoreCase("Д/К"))
       if (model.getColumnName(sortColumn).equalsIgnoreCase("Дата")) sortFl1=true;
       else sortFl1=false;
    else sortFl1=false;
    
    if (ssortb) Arrays.sort(a, Collections.reverseOrder());
    else Arrays.sort(a);        
    mode=0;
  }  
}
