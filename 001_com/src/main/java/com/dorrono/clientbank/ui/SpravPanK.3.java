package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.CategoryItem;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Calendar;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

// Panel with the user's and the bank's template lists, their back buttons and the control buttons.
@SuppressWarnings("serial")
public class SpravPanK extends JPanel {
	protected TableNK tabb_bank = null;
	protected JPanel RPPan = new JPanel(new BorderLayout());
	private JScrollPane spCalendar;
	
	/**
	 * Renders each list entry as the JPanel stored in the model itself, so the icon and label
	 * built by initRPPanL/initRPPanR show as they are; any other value shows as "???".
	 */
	public class ImageListCellRenderer implements ListCellRenderer {
	    @Override
	    public Component getListCellRendererComponent(final JList jlist,
	            final Object value, final int cellIndex,
	            final boolean isSelected, final boolean cellHasFocus) {
	    	
	        if (value instanceof JPanel) {
	        	Component component = (Component) value;
	        	setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
	            component.setForeground((isSelected) ? UIManager.getColor("Table.selectionForeground") : Color.white);
	            component.setBackground((isSelected) ?  UIManager.getColor("Table.selectionBackground") : Color.white);
	            
	            return component;
	        } else {
	            return new JLabel("???");
	        }
	    }
	}

	/**
	 * Returns {id, kind}: kind 0 is a category and kind 1 is a template. Both are -1 when nothing
	 * is selected, when the index is past both id lists, or when any exception is swallowed. This
	 * relies on the list holding all categories first and then all templates, in the same order as
	 * the two id lists.
	 */
	private int[] getIDselectedComponent(JList lst, ArrayList<Integer> iCatItem, ArrayList<Integer> iTemplItem) {
		int[] ret = new int[2]; ret[0]=-1; ret[1]=-1;
		
		try {
			int ind = lst.getSelectedIndex(); 
			
			if(ind > -1) {
				
				//it is categoryItem?
				if(ind < iCatItem.size()) {
					ret[0] = iCatItem.get(ind);
					ret[1] = 0;
				} else {
					//it is templateItem?
					ind = ind - iCatItem.size();
					if(ind < iTemplItem.size()) { 
						ret[0] = iTemplItem.get(ind); 
						ret[1] = 1;
					}
				}
			}
		} catch(Exception e){ }
		
		return ret;
	}
	
	/**
	 * Enables or disables every tab from fromIndex to the last one; tpSprav must already be set.
	 */
	protected void setEnabledTpSprav(int fromIndex, boolean enabled) {
		for (int i=fromIndex; i<tpSprav.getTabCount(); i++)
	          tpSprav.setEnabledAt(i,enabled);
	}
	
	/**
	 * Fills the bank list (JR) with the children of Idd. It records each shown item's list
	 * position in posInList so that going back can reselect the folder just left. Idd 0 is the top
	 * level, so Back is disabled there.
	 */
	protected void initRPPanR(int Idd, int pos) {

		try {
			if(UTT.UI.TL!=null) {
				UTT.UI.TL.selIdR=Idd; 
				if(Idd==0) btBackR.setEnabled(false); else btBackR.setEnabled(true); 

				String path2 = MyCFGK.WorkingDirectory+UTT.sep+"System"+UTT.sep+"ifolder"+UTT.sep;
				String path3 = MyCFGK.WorkingDirectory+UTT.sep+"System"+UTT.sep+"ipattern"+UTT.sep;

				// Clearing the model and both id lists together keeps list indexes and ids aligned
				// for getIDselectedComponent.
				DefaultListModel JLsModel=(DefaultListModel)JR.getModel(); JLsModel.clear(); 
				JR.setCellRenderer(new ImageListCellRenderer());

				UTT.UI.TL.iCatItemR.clear(); UTT.UI.TL.iTemplItemR.clear();

				//FIRST category item then template item
				int cc=0; 
				// flg is reset inside each match, so it is always false when the next item is
				// checked and only items whose parent is Idd are added.
				boolean flg = false;
				
				for(int i=0; i<UTT.UI.TL.CatItemBank.size(); i++) { 
					CategoryItem CI = UTT.UI.TL.CatItemBank.get(i);
					if(CI.getParentId()==Idd) flg=true;
					if(flg) {
						flg=false;
						JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
						JLabel LB = new JLabel(CI.getName(),new ImageIcon(path2+CI.getPicId()),SwingConstants.LEFT); 
						LB.setFont(UTT.MB16); pingPanel.add(LB); 
						UTT.UI.TL.CatItemBank.get(i).posInList = cc;
						JLsModel.add(cc++, pingPanel);
						
						UTT.UI.TL.iCatItemR.add(CI.getId());
					}
				}
				
				for(int i_=0; i_<UTT.UI.TL.TemplItemBank.size(); i_++) {
					TemplateItem TI = UTT.UI.TL.TemplItemBank.get(i_);
					if(TI.getParentId()==Idd) flg=true;
					if(flg) {
						flg=false;
						JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
						JLabel LB = new JLabel(TI.getName(),new ImageIcon(path3+TI.getPicId()),SwingConstants.LEFT); 
						LB.setFont(UTT.MB16); pingPanel.add(LB);
						UTT.UI.TL.TemplItemBank.get(i_).posInList = cc;
						JLsModel.add(cc++, pingPanel);
						
						UTT.UI.TL.iTemplItemR.add(TI.getId());
					}
				}

				// Scrolls to the top first, then brings pos into view, so a restored selection is
				// visible.
				if(pos>-1 && JR.getModel().getSize()>0) {
					JR.setSelectedIndex(pos);
					JR.scrollRectToVisible(JR.getCellBounds(0,0));
					JR.ensureIndexIsVisible(pos);
				}
			}

	    } catch(Exception e){System.out.println("initRPPanR Idd="+Idd+" e="+e); }
		finally { JR.repaint(); }
	}
	
	
	/**
	 * Same as initRPPanR but for the user's list (JL). It does nothing until initRPPan has created
	 * btBackL.
	 */
	protected void initRPPanL(int Idd, int pos) {
		try {
		if (UTT.UI.TL == null) return;
		if(btBackL!=null) {
		UTT.UI.TL.selIdL = Idd;
		if(Idd == 0) { btBackL.setEnabled(false); }
		else { btBackL.setEnabled(true); }

		String path2 = MyCFGK.WorkingDirectory+UTT.sep+"System"+UTT.sep+"ifolder"+UTT.sep;
		String path3 = MyCFGK.WorkingDirectory+UTT.sep+"System"+UTT.sep+"ipattern"+UTT.sep;

		DefaultListModel JLsModel=(DefaultListModel)JL.getModel(); JLsModel.clear();
		JL.setCellRenderer(new ImageListCellRenderer());

		// Keeps iCatItemL/iTemplItemL index-aligned with the rebuilt JL model.
		UTT.UI.TL.iCatItemL.clear(); UTT.UI.TL.iTemplItemL.clear();

		//FIRST category item then template item
		int cc=0;
		for(int i=0; i<UTT.UI.TL.CatItemUser.size(); i++) {
			CategoryItem CI = UTT.UI.TL.CatItemUser.get(i);
			if(CI.getParentId()==Idd) {
				JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				JLabel LB = new JLabel(CI.getName(),new ImageIcon(path2+CI.getPicId()),SwingConstants.LEFT);
				LB.setFont(UTT.MB16); pingPanel.add(LB);
				UTT.UI.TL.CatItemUser.get(i).posInList = cc;
				JLsModel.add(cc++, pingPanel);
				
				UTT.UI.TL.iCatItemL.add(CI.getId());
			}
		}
		
		for(int i=0; i<UTT.UI.TL.TemplItemUser.size(); i++) {
			TemplateItem TI = UTT.UI.TL.TemplItemUser.get(i);
			if(TI.getParentId()==Idd) {
				JPanel pingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				JLabel LB = new JLabel(TI.getName(),new ImageIcon(path3+TI.getPicId()),SwingConstants.LEFT);
				LB.setFont(UTT.MB16); pingPanel.add(LB);
				UTT.UI.TL.TemplItemUser.get(i).posInList = cc;
				JLsModel.add(cc++, pingPanel);
				
				UTT.UI.TL.iTemplItemL.add(TI.getId());
			}
		}
		
		if(pos>-1 && JL.getModel().getSize()>0) {
			JL.setSelectedIndex(pos);
			JL.scrollRectToVisible(JL.getCellBounds(0,0));
			JL.ensureIndexIsVisible(pos);
		}

	    }
	    } catch(Exception e){System.out.println("initRPPanR Idd="+Idd+" e="+e); }
		finally { if(JL!=null) JL.repaint(); }
	}
	
	/**
	 * Goes up one level. The selected item's parent is the folder being shown, and that folder's
	 * parent is reopened with the folder reselected. Example: item 9 lies in folder 5, and folder
	 * 5 lies in folder 2 at posInList 3; the result is initRPPan?(2, 3).
	 */
	private void backJList(boolean left, JList lst) {
		try {
			int[] id = new int[2];
			int ind = lst.getSelectedIndex(); 
			
			// With nothing selected in a non-empty list, the first entry stands in, since any
			// entry has the same parent.
			if(ind == -1 && lst.getModel().getSize()>0) { ind=0; lst.setSelectedIndex(0); }
			
			if(left) {
				// An empty folder has no entry to read the parent from. Kind -2 marks that the
				// shown folder id is already known, so the first parent step is skipped.
				if(ind == -1 && lst.getModel().getSize()==0 && btBackL.isEnabled() ) { id[0] = UTT.UI.TL.selIdL; id[1] = -2; } 
				else { // id of the selected item
					id = getIDselectedComponent(lst, UTT.UI.TL.iCatItemL, UTT.UI.TL.iTemplItemL);
				}
			} else {
				if(ind == -1 && lst.getModel().getSize()==0 && btBackR.isEnabled() ) { id[0] = UTT.UI.TL.selIdR; id[1] = -2; } 
				else { // id of the selected item
					id = getIDselectedComponent(lst, UTT.UI.TL.iCatItemR, UTT.UI.TL.iTemplItemR);
				}
			}
			
			if(id[0] > -1) {
				CategoryItem CI;
				
				// Turns the selected item's id into its parent, which is the folder currently
				// shown.
				if(id[1] != -2) {
					CI = UTT.UI.TL.getCategoryItemById(id[0]);
					if(CI==null) { 
						TemplateItem TI = UTT.UI.TL.getTemplateItemById(id[0]);
						if(TI==null) { return; } else id[0] = TI.getParentId();
					} else id[0] = CI.getParentId();
				}
				
				// Second step: finds that folder's own parent and its position, so it can be
				// reselected after going back.
				if(id[0] > -1) {
					int pos=-1;
					CI = UTT.UI.TL.getCategoryItemById(id[0]);
					if(CI==null) { 
						TemplateItem TI = UTT.UI.TL.getTemplateItemById(id[0]);
						if(TI==null) { return; } else { id[0] = TI.getParentId(); pos = TI.posInList; }
					} 
					else { id[0] = CI.getParentId(); pos = CI.posInList; }
					
					// A negative parent stops the move, so the list stays as it is.
					if(id[0] > -1) {
						if(left) initRPPanL(id[0], pos); else initRPPanR(id[0], pos);
					}
					
					return;
				}
			}
			
	    } catch(Exception e){System.out.println("backJList() left="+left+" e="+e); return; }
	}
	
	/**
	 * Called on double-click. Opens the selected category. A template (kind 1) returns without
	 * changing the list.
	 */
	protected void updateJList(boolean left) {
		try {
			JList lst;
			
			if(left) {
				lst = JL;
				int[] id = getIDselectedComponent(lst, UTT.UI.TL.iCatItemL, UTT.UI.TL.iTemplItemL);
				if(id[1]>=1) return;
				// When nothing is selected, id[0] is -1, and the list is rebuilt for parent -1.
				initRPPanL(id[0], 0);
			}
			else {
				lst = JR;
				int[] id = getIDselectedComponent(lst, UTT.UI.TL.iCatItemR, UTT.UI.TL.iTemplItemR);
				if(id[1]>=1) return;
				initRPPanR(id[0], 0);
			}
			
			if(lst.getModel().getSize()>0) {
				lst.setSelectedIndex(0); lst.scrollRectToVisible(lst.getCellBounds(0,0)); lst.ensureIndexIsVisible(0); 
			}
			
		} catch(Exception e){System.out.println("updateJList() left="+left+" e="+e); }
	}
	
	protected JButton putShab;
	private JLabel[] lbDay;
	private JButton btView, btCreate, btDel; 
	
	/**
	 * Builds the two template lists, the transfer button, the calendar pane and the control
	 * buttons. tabb_bank must be non-null before this runs, because its preferred size sets the
	 * list heights.
	 */
	protected void initRPPan() {
		putShab = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("rec/handLeftN.png")));
		putShab.setToolTipText("Додати обраний шаблон банку в список шаблонів користувача");
		JPanel up_RPPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel left_RPPan = new JPanel(new BorderLayout());
		left_RPPan.setBorder(new TitledBorder(new EtchedBorder()," Ваші шаблони(платежі) ", TitledBorder.CENTER, TitledBorder.TOP, UTT.MP14, Color.blue));
		
		right_RPPan = new JPanel(new BorderLayout());
		right_RPPan.setBorder(new TitledBorder(new EtchedBorder()," Шаблони банку ", TitledBorder.CENTER, TitledBorder.TOP, UTT.MP14, Color.blue));
		
		jpCalendar = new JPanel(new BorderLayout());
		cal = Calendar.getInstance();
        // Moves the calendar to day 1 of the current month.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
        spCalendar = new JScrollPane(jpCalendar);
        
		// The calendar pane is added but starts hidden.
		up_RPPan.add(left_RPPan);up_RPPan.add(putShab);up_RPPan.add(right_RPPan);up_RPPan.add(spCalendar);  spCalendar.setVisible(false);
		btBackL = new JButton("Назад",new ImageIcon(this.getClass().getClassLoader().getResource("rec/AccToNullN.gif")));
		CHObjectAct(btBackL, 36); CHObjectAct(putShab, 39);
		btBackL.setFont(UTT.MB12); btBackL.setEnabled(false);
		DefaultListModel listModelL=new DefaultListModel(); 
	    JL = new JList(listModelL);
	    JScrollPane CenterP = new JScrollPane(JL); left_RPPan.add(CenterP,"Center");
	    JPanel backPanL = new JPanel(new FlowLayout(FlowLayout.CENTER)); backPanL.add(btBackL); left_RPPan.add(backPanL,"North");
	    btBackL.setToolTipText("Повернення на попередній пункт списку");
	    //Right panel
	    DefaultListModel listModelR=new DefaultListModel(); 
	    JR = new JList(listModelR);
	    CenterPR = new JScrollPane(JR); right_RPPan.add(CenterPR,"Center"); 
	    
	    btBackR = new JButton("Назад",new ImageIcon(this.getClass().getClassLoader().getResource("rec/AccToNullN.gif")));
		CHObjectAct(btBackR, 33);
		btBackR.setFont(UTT.MB12); btBackR.setToolTipText("Повернення на попередній пункт списку");
		JPanel backPanR = new JPanel(new FlowLayout(FlowLayout.CENTER)); backPanR.add(btBackR);
		btBackR.setEnabled(false);
		right_RPPan.add(backPanR,"North");
		MouseListener mLListener = new MouseListener() {
			// Presses are ignored while btView is disabled. Selecting in one list clears the
			// other, so only one list holds a selection at a time.
			public void mousePressed(MouseEvent e) { if(!btView.isEnabled()) return;
				if(btWorkWithDocs.isEnabled()) putShab.setEnabled(false); JR.clearSelection(); setEnBut(true);
			}
			public void mouseClicked(MouseEvent e) { if (e.getClickCount() == 2) updateJList(true); }
			public void mouseReleased(MouseEvent e){ }
			public void mouseEntered(MouseEvent e){ }
			public void mouseExited(MouseEvent e){ }
		};
	    JL.addMouseListener(mLListener);
	    
	    MouseListener mRListener = new MouseListener() {
			public void mousePressed(MouseEvent e){ if(!btView.isEnabled()) return;
			    putShab.setEnabled(true); JL.clearSelection(); setEnBut(false);
			}
			public void mouseClicked(MouseEvent e) { if (e.getClickCount() == 2) updateJList(false); }
			public void mouseReleased(MouseEvent e){ }
			public void mouseEntered(MouseEvent e){ }
			public void mouseExited(MouseEvent e){ }
		};
	    JR.addMouseListener(mRListener);
	    
	    JPanel control_RPPan = new JPanel(new GridLayout(1,1));  
	    control_RPPan.setBorder(new TitledBorder(new EtchedBorder()," Панель управління ", TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
	    JPanel RPPan2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btView = new JButton("Переглянути",new ImageIcon(this.getClass().getClassLoader().getResource("rec/document.png")));
		btCreate = new JButton("Створити",new ImageIcon(this.getClass().getClassLoader().getResource("rec/document_plus.png")));
		btDel = new JButton("Видалити",new ImageIcon(this.getClass().getClassLoader().getResource("rec/document_minus.png")));
		btWorkWithDocs = new JButton("Керування платежами",new ImageIcon(this.getClass().getClassLoader().getResource("rec/calendar_blue.png")));
		btWorkWithShablons = new JButton("Керування шаблонами",new ImageIcon(this.getClass().getClassLoader().getResource("rec/block_share.png")));
		// setEnableB must run after putShab, btWorkWithDocs and btView exist, or it throws.
		btWorkWithShablons.setEnabled(false); setEnableB(false);
		
		RPPan2.add(btView); RPPan2.add(btCreate); RPPan2.add(btDel); RPPan2.add(btWorkWithDocs); RPPan2.add(btWorkWithShablons);
		btView.setFont(UTT.MP12); btCreate.setFont(UTT.MP12); btDel.setFont(UTT.MP12);
		btWorkWithDocs.setFont(UTT.MP12); btWorkWithShablons.setFont(UTT.MP12);
		btView.setToolTipText("Переглянути обраний шаблон(групу)");
		btCreate.setToolTipText("Створити новий шаблон(групу)");
		btDel.setToolTipText("Видалити обраний шаблон(групу)");
		btWorkWithDocs.setToolTipText("Перемикання на форму керування платежами");
		btWorkWithShablons.setToolTipText("Перемикання на форму керування шаблонами");
		
		CHObjectAct(btCreate, 34); CHObjectAct(btDel, 37); CHObjectAct(btView, 38); 
		CHObjectAct(btWorkWithDocs, 40); CHObjectAct(btWorkWithShablons, 41);
		setEnBut(false);
		
		control_RPPan.add(RPPan2);
	    
		RPPan.add(up_RPPan,"North"); RPPan.add(control_RPPan,"South");
		Dimension dm = tabb_bank.getPreferredSize();
		control_RPPan.getPreferredSize();
		// Both lists get the same fixed width and a height 50 px taller than tabb_bank's preferred
		// height.
		left_RPPan.setPreferredSize(new Dimension(310,dm.height+50)); 
		right_RPPan.setPreferredSize(new Dimension(310,dm.height+50)); 
	}

	/**
	 * Enables or disables the transfer, payment-management and view buttons together.
	 */
	protected void setEnableB(boolean b) {
		putShab.setEnabled(b); btWorkWithDocs.setEnabled(b); btView.setEnabled(b);
	}

	//Calendar
	private JPanel jpCalendar; private JPanel[] Day;
	
	private Calendar cal; private CalendarEvent[] CalIV;
	private JButton btBackL = null, btBackR = null; protected JButton btWorkWithDocs, btWorkWithShablons; protected JTabbedPane tpSprav=null;
	private JScrollPane CenterPR;
	private JList JL, JR; private JPanel right_RPPan;
	
	/**
	 * Day and CalIV are parallel arrays of the same length. Returns the date of the first selected
	 * cell, or null when none is selected.
	 */
	private Calendar getSelectedDate() { for(int i=0; i<Day.length; i++) { if(CalIV[i].selected) return CalIV[i].selectedDate; }
		return null;
	}
	private int getSelectedDatePos() { for(int i=0; i<Day.length; i++) { if(CalIV[i].selected) return i; } return -1; }
	
	/**
	 * Passes the cell's day text, with whitespace removed, to CalendarEvent.selectDate; a negative
	 * pos does nothing.
	 */
	private void setSelectedDate(int pos) { if(pos > -1) { CalIV[pos].selectDate(lbDay[pos].getText().trim()); } }
}
