/*
 * Shows a modal picker listing the rows of a firms table (the name is taken from column 0) and
 * records the chosen row in idx, or -1 on cancel. The constructor builds the layout, wires the
 * listeners through MyEvent, fills the list and sizes the dialog. After the dialog is hidden, the
 * caller reads idx. selectedNum marks the current entry, which gets a "(поточний)" suffix while
 * UTT.is_loading is set. The filter panel re-lists matching names with their original numbers. The
 * edit-list checkbox shows or hides the add/edit/delete row and changes the dialog height by 50
 * pixels.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MyFirm extends JDialog {

    public JButton btNew = null;
    public JButton btEdit = null;
    public JButton btDel = null;
    public JCheckBox cbEditList = new JCheckBox("Зміна списку підприємств", false);
    public JButton btHelp = null;
    private JButton btOk = null;
    private JButton btCancel = null;
    private JButton btClear = null;
    /**
     * Set by selectFirm to a row of ss matched by name. close, the Cancel button and the
     * window-close handlers reset it to -1.
     */
    public int idx = -1;//Если -1- отмена , иначе нормальное значение
    private Container cp = null;
    private JScrollPane sp = null;
    private DefaultListModel model;
    public JList lsT = null;
    private JTextField tfFind = new JTextField(17);
    private JButton btFind = null;
    /**
     * Row i describes one firm. Only ss[i][0], the display name, is read here, for labels, search
     * and matching.
     */
    private String ss[][] = null;
    private ImageIcon ic_search = null;
    /**
     * Row of ss treated as current. It is preselected and, while a session is loading, labelled
     * "(поточний)".
     */
    private int selectedNum = 0;
    private JFrame par = null;
    /**
     * Search/filter panel. setSize shows it only when there are 14 or more firms.
     */
    private JPanel SouthP3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    /**
     * Add/edit/delete buttons. The panel is hidden until the edit-list checkbox is ticked.
     */
    private JPanel pp1Up = new JPanel(new FlowLayout(FlowLayout.CENTER));

    public MyFirm(JFrame parent, String name, String[][] ss) {	
        super(parent, name, true);//модальный диалог
	par = parent;		
	cp = getContentPane();
	cp.setLayout(new BorderLayout());
        this.ss = ss;//інформація про підприємства
        btOk = new JButton("  Ok   ", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
        btCancel = new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));
	btClear = new JButton("Очистити", new ImageIcon(getClass().getClassLoader().getResource("rec/lightning.png")));
	btHelp = new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png")));
	 
	btNew = new JButton("Додати", new ImageIcon(getClass().getClassLoader().getResource("rec/document_plus.png")));	
        btEdit = new JButton("Змінити", new ImageIcon(getClass().getClassLoader().getResource("rec/document_pencil.png")));
        btDel = new JButton("Видалити", new ImageIcon(getClass().getClassLoader().getResource("rec/document_minus.png")));
	
	cbEditList.setFont(UTT.MP12);
	btNew.setFont(UTT.MP12);
	btEdit.setFont(UTT.MP12);
	btDel.setFont(UTT.MP12);
        btHelp.setPreferredSize(new Dimension(22, 22));
	btNew.setToolTipText("Додати підприємство");
	btEdit.setToolTipText("Змінити дані підприємства");
	btDel.setToolTipText("Видалити підприємство");
	btHelp.setToolTipText("Допомога");
		
	btOk.setFont(UTT.MP16);        
        btCancel.setFont(UTT.MP16);
	JPanel NorthP = new JPanel(new GridLayout());
        
	model = new DefaultListModel();
	lsT = new JList(model);
	
	lsT.setLayout(new BorderLayout());
	sp = new JScrollPane(lsT);
	NorthP.add(sp);
	NorthP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER, 
		TitledBorder.TOP, UTT.MP10, Color.blue));
	cp.add(NorthP, BorderLayout.CENTER);
	
	//north
	ImageIcon ic_media = new ImageIcon(getClass().getClassLoader().getResource("rec/KB5N.gif"));

	JPanel NorthP3 = new JPanel();
	JPanel NorthP4 = new JPanel();
	JPanel NorthP2 = new JPanel(new BorderLayout());
	JPanel NorthP1 = new JPanel(new BorderLayout());
	JLabel lbMedia1 = new JLabel("      ");
	JLabel lbMedia = new JLabel("   Оберіть банк/підприємство", ic_media, SwingConstants.LEFT);
	NorthP2.add(lbMedia1, BorderLayout.WEST);
	NorthP2.add(lbMedia, BorderLayout.CENTER);
	NorthP1.add(NorthP2, BorderLayout.CENTER);
	NorthP1.add(NorthP3, BorderLayout.NORTH);
	NorthP1.add(NorthP4, BorderLayout.SOUTH);
	cp.add(NorthP1, BorderLayout.NORTH);
	lbMedia.setFont(UTT.MB16);
	//south2 (filter)           
	JPanel SouthP2 = new JPanel(new BorderLayout());
	
	SouthP3.setBorder(new TitledBorder(new EtchedBorder(), "Пошук/Фільтр", TitledBorder.LEFT,
		TitledBorder.TOP, UTT.MP11, Color.blue));
	ic_search = new ImageIcon(getClass().getClassLoader().getResource("rec/magnifier_zoom.png"));
	btFind = new JButton("Пошук", ic_search);
	
	JPanel SouthP4 = new JPanel();
	SouthP4.add(tfFind);
	JPanel SouthP5 = new JPanel();
	SouthP5.add(btFind);
	SouthP5.add(btClear);
	
	tfFind.setEditable(true);
        //полосочка
	SouthP3.add(SouthP4);
	SouthP3.add(SouthP5);	
	
        //south
	JPanel SouthP = new JPanel(new BorderLayout());
        SouthP.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.CENTER,
                TitledBorder.TOP, UTT.MP8, Color.blue));
	
	pp1Up.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT,
                TitledBorder.TOP, UTT.DP11, Color.blue));
	pp1Up.add(btNew);
	pp1Up.add(btEdit);
	pp1Up.add(btDel);
		
	pp1Up.setVisible(false);
	JPanel pp1Down = new JPanel(new BorderLayout());
	pp1Down.add(cbEditList, BorderLayout.WEST);
	pp1Down.add(btHelp, BorderLayout.EAST);
	
	JPanel pp1 = new JPanel(new BorderLayout());
	pp1.add(pp1Up, BorderLayout.NORTH);
	pp1.add(pp1Down, BorderLayout.SOUTH);
	pp1.add(btOk, BorderLayout.WEST);
	pp1.add(btCancel, BorderLayout.EAST);
	SouthP.add(pp1, BorderLayout.CENTER);
	
	SouthP2.add(SouthP3, BorderLayout.CENTER);
	SouthP2.add(SouthP, BorderLayout.SOUTH);
	cp.add(SouthP2, BorderLayout.SOUTH);	
	
	// Enter in the dialog fires Ok, which runs selectFirm.
	getRootPane().setDefaultButton(btOk);
	MyEvent();
        
	btClear.setToolTipText("Очистити вміст полів фільтра, оновити список");
        btFind.setToolTipText("Пошук банку/підприємства");
	
	// The list is filled before setSize, because setSize measures the list's preferred width.
	FillList(ss);
        setSize();
	setResizable(false);
	
	addWindowListener
	(new WindowAdapter()
	{
		public void windowClosing(WindowEvent e)
		{
			// This runs alongside the listener added in MyEvent. It applies fEditList to the
			// current checkbox state, closes with idx -1, then unticks the box and hides the edit
			// panel so the next showing starts without it.
			fEditList();
			close();
                        cbEditList.setSelected(false);
                        pp1Up.setVisible(false);
		}
	}
	);
    }

    public String[][] getFirmsData() {
        return ss;
    }

    //Fill List*************************************************
    private void FillList(String s[][]) {
        // The model is not cleared here, so callers must clear it first. Labels use i+1, so entry
        // 0 named "Bank" becomes " 1. Bank".
        for (int i = 0; i < s.length; i++) {
            if (i == selectedNum && UTT.is_loading) {
                model.addElement(" " + String.valueOf(i + 1) + ". " + s[i][0] + "(" + "поточний" + ")");
            } else {
                model.addElement(" " + String.valueOf(i + 1) + ". " + s[i][0]);
            }
        }
        // The row at selectedNum is preselected. This assumes selectedNum is within the list.
        lsT.setSelectedIndex(selectedNum);//выделить текущий банк
    }

    //Find ***************************************************
    private void find()
    {
	// removeAll only drops child components of the JList. model.clear is what empties the rows.
	lsT.removeAll();
        model.clear();
	String sFinding = tfFind.getText().trim().toLowerCase();
        
        	
	// An empty query restores the full list with the current-entry suffix. A non-empty one does a
	// case-insensitive substring match and keeps each firm's original number, so selectFirm can
	// still match by name.
	if(!sFinding.isEmpty())
	{
		for (int i = 0; i < ss.length; i++)
		{
			if(ss[i][0].trim().toLowerCase().indexOf(sFinding)>-1)
			{
				model.addElement(" "+String.valueOf(i+1)+". "+ss[i][0]);
                                
			}
		}
		// The first match is preselected so that Ok or Enter can pick it straight away.
		lsT.setSelectedIndex(0);
	}
	else
	{
		FillList(ss);
	}
    }

    //close
    public void close() {
        idx = -1;
        setVisible(false);
    }

    //MyEvent***********************************************
    private void MyEvent()
    {
	// Each instance handles one control, chosen by j: 0 is Ok, 1 Cancel, 2 Find, 3 Clear, 4 the
	// edit-list checkbox.
	class _MyEvent implements ActionListener
	{
		int j = 0;
		public _MyEvent(int j) {this.j = j;}
		public void actionPerformed(ActionEvent e)
		{
			switch (j)
			{
				case 0:selectFirm();cbEditList.setSelected(false);pp1Up.setVisible(false);
                                    break;
				case 1:fEditList();close();cbEditList.setSelected(false);pp1Up.setVisible(false);
					break;
				case 2: find();
					break;
				case 3: tfFind.setText("");find(); tfFind.requestFocus();
					break;
				// While a session is loading, list editing is refused. The checkbox is unticked
				// again and the method returns before fEditList, so the size and the edit panel
				// stay unchanged.
				case 4: if(UTT.is_loading)
				{
					JOptionPane.showMessageDialog(par, 
					"Для доступу до функції закрийте поточний сеанс.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
					cbEditList.setSelected(false);
                                        return;
				}
				fEditList();
					break;
			}
		}
	}
	btOk.addActionListener(new _MyEvent(0));
        btCancel.addActionListener(new _MyEvent(1));
	btFind.addActionListener(new _MyEvent(2));
	btClear.addActionListener(new _MyEvent(3));
	cbEditList.addActionListener(new _MyEvent(4));
	// Closing with the window button does nothing by itself. The windowClosing listeners hide the
	// dialog and set idx to -1.
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	
	lsT.addMouseListener(
	new MouseAdapter() 
	{
		public void mouseReleased(MouseEvent e) 
		{
				// Selection happens on the release of a double-click. Single clicks only move the
				// list selection.
				if(e.getClickCount() == 2)//два раз быстро кликнуть
				{
                                
					selectFirm();
				}
                                
		}
	}
        
	);
	
	addWindowListener
	(new WindowAdapter()
	{
		public void windowClosing(WindowEvent e)
		{
			idx = -1;
			setVisible(false);
		}
	}
	);	
    }// --MyEvent

    //fEditList**********************************
    private void fEditList()
    {	
	Dimension dim = getSize();
	// The height grows by 50 when the box is ticked and shrinks by 50 when it is unticked. Each
	// call changes the height, so the calls must alternate with the checkbox state for the height
	// to return to its original value.
	if(cbEditList.isSelected())
        {
		setSize(dim.width, dim.height+50);
	}
	else
        {
		setSize(dim.width, dim.height-50);
	}
		
	pp1Up.setVisible(cbEditList.isSelected());//показать/скрыть кнопки редактирования списка
	
	
    }
    
    //selectFirm
    private void selectFirm()
    {
        //текущий банк при открытом сеансе
	if(lsT.getSelectedIndex()==selectedNum && UTT.is_loading
		&& String.valueOf(lsT.getSelectedValue()).endsWith("(поточний)"))
        {
                idx = selectedNum;
		setVisible(false);
		return;
	}
        //защита от сброса
	if(lsT.getSelectedIndex()<0)
        {
            return;
        }
        try
        {
            //0)  проверка работоспособности файл
            if(lsT.getSelectedValue().toString().indexOf("null") != -1)
            {
                    JOptionPane.showMessageDialog(par, 
                    "Операцію відмінено.Перевірте правильність заповнення файлу firmsun.ini !", " Повідомлення ", 
                    JOptionPane.ERROR_MESSAGE);
                    return;
            }
            idx=-1;
            String buf="";
            for (int i = 0; i < ss.length; i++) {
                // The number prefix is stripped by cutting after the first dot and one space. For
                // example, " 3. Bank A" becomes "3. bank a", indexOf(".") is 1, and the substring
                // from 3 is "bank a". This is compared against each trimmed, lowercased name.
                buf=lsT.getSelectedValue().toString().trim().toLowerCase();
                buf=buf.substring(buf.indexOf(".")+2);
                if(buf.equals(ss[i][0].trim().toLowerCase()))
                {
                    // The loop does not stop, so if several names match, the last matching row
                    // wins.
                    idx=i;
                }
            }
        }catch(Exception en)
        {
        }
	// The dialog hides even when no name matched or an exception was swallowed. In that case idx
	// stays -1.
	setVisible(false);
    }
    
    //setSelectedNum
    public void setSelectedNum(int selectedNum) {
        // This rebuilds the list so the suffix and the preselection move to the new current row,
        // then recomputes the size.
        this.selectedNum = selectedNum;
        lsT.removeAll();
        model.clear();
        FillList(ss);
        setSize();
    }

    
    private void setSize()
    {
        int len=ss.length;
        // Long lists, with 14 or more entries, get a fixed 400x400 dialog, a smaller font and the
        // filter panel.
        if(len>=14)
        {
            lsT.setFont(UTT.MP12);
            setSize(400,400);
            SouthP3.setVisible(true);
        }
        else
        {
            // The font is set before getPreferredSize so the measured width reflects MP19.
            lsT.setFont(UTT.MP19);
            SouthP3.setVisible(false);
            Dimension eee1=lsT.getPreferredSize();
            // The width is the list width plus 40, clamped to between 400 and 800. The height
            // grows by 27 per entry beyond three: with 5 entries it is 255+2*27=309, or 248+54=302
            // when the 400-pixel minimum applies.
            int y=eee1.width+40;

            if(y>800)
            {
                setSize(800,255+(len-3)*27);
            }
            else
            {
                if(y<400)setSize(400,248+(len-3)*27);
                else setSize(y,255+(len-3)*27);
            }
        }
        
    }
    
    public int getSelectedNum() {
        return this.selectedNum ;
    }
    /**
     * This is the row index in the list as shown. After filtering, it can differ from the firm's
     * index in ss.
     */
    public int getSelectedNumLST()
    {
        return lsT.getSelectedIndex();
    }

}
