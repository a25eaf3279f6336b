/*
 * Builds one modal dialog class with three setups, chosen by which constructor runs: a table of
 * dictionary records with search, a string list with filtering and arrow-key navigation, and a
 * list of account checkboxes. Each constructor builds its components, wires its buttons through an
 * integer code handed to a shared handler (MyEvent1, MyEvent2 or MyEvent4), and registers close
 * and search-field behaviour through closeW and tfFindF with a mode number. Results stay in fields
 * that the caller reads once the modal dialog is disposed: NumElement for the table, idx and Stidx
 * for the list, and isOk and the checkbox states for accounts. The list setup also switches
 * buttons, fonts, initial selection and window size on exact title strings.
 */
package com.dorrono.clientbank.ui;

import Vega.AccInfo;
import Vega.DopDic;
import Vega.DopField;
import Vega.ValName;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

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
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * Holds state for all three setups, but each constructor fills only the fields its mode uses; for
 * example, DataString is null in table and account mode, and accCB is null outside account mode.
 */
public class MyDictK extends JDialog {

    /**
     * Receives the checkbox array and the JL1 label through f15, both on each checkbox change and
     * after the select-all or clear-all buttons.
     */
    protected ExportAllK allK = new ExportAllK(); 
    
    protected JButton btSave        =null; //кнопка "Сохранить"
    private JButton  btOk           =null; //кнопка "OK"
    private JButton  btCancel       =null; //кнопка "Отмена"             
    private JButton  btRefresh      =null; //кнопка "Обновить"    
    protected JButton btCreateArt=null;    //кнопка "Добавить статью" создание новой статьи 
    protected JButton btEditArt=null;      //кнопка "Изменить статью" редактирование статьи
    protected JButton btDelArt=null;       //кнопка "Удалить статью"  удаление статьи
    private JButton findNext = null;       //кнопка "Далее" - последовательный поиск
    private JButton btClear = null;        //кнопка "Очистить" очистка фильтра
    
    protected JList DataList=null;        //список строк
    private JTextField tfFind=null;       //компонента ввода значения
    
    /**
     * In list mode this is the unfiltered source. Refr rebuilds DataList from it, and FindIdx maps
     * a shown row back to a position in it.
     */
    protected String[] DataString=null; //массив строк для формирования списка
    /**
     * Set by FindIdx. It is -1 when no source entry matches, and it is also reset to -1 by Cancel
     * or by closing the window in modes 1 to 3.
     */
    protected int idx=0;                //индекс найденной строки в массиве метода
    protected String Stidx="";          //найденное значение в массиве метода

    private JScrollPane NorthP=null;            //панель прокрутки списка 
    
    private JPanel Center=new JPanel(new FlowLayout(FlowLayout.LEFT)); //центровая панель 
    private JPanel CenterP=new JPanel(new BorderLayout());  //центровая панель 
    private JPanel SouthPan=new JPanel(new BorderLayout()); //нижняя панель               
 
    protected JLabel JL1=new JLabel(); //надпись для согласованности с методом (отсчет выбранных строк)
    
    private JTextComponent[] cArr=null;             //массив контролов для связи с клавиатурным фильтром
    private TableNK MyDictTable=null;                 //таблица для формирования списка

    private JFrame mFr=null;                            //ссылка для связи центрирования диалогового окна с главным окном 
    
    /**
     * Only ChoiceElement writes this, and only the OK button in table mode calls it, so after
     * Cancel or a window close a new dialog still reports -1.
     */
    protected int NumElement=-1;                //номер выбранной записи в таблице
    /**
     * Written only in account mode: Save sets it true, while Cancel and the close box (mode 5) set
     * it false.
     */
    protected boolean isOk=false;               //признак успешного исполнения диалогового окна
    
    private JPanel TablePanel=new JPanel(new BorderLayout()); //панель для размещения таблицы диалога

    private DopField[] DF=null;      //укрупнение объявления DF для методов 
    /**
     * Indexed by field number in _ValEvent. If the index has no entry, the key check is skipped
     * for that field.
     */
    private int[] GlobMas=null;         //массив ограничений на ввод по позиции в каждом поле
    
    protected JCheckBox[] accCB=null;      //массив checkBox-ов для выбора счетов
    protected JTextField[] TF;
    
    private ValName[] VN=null;
    
    //диалог выбора записи из таблицы с поиском
    public MyDictK(JFrame parent, String Title, DopDic Dbuf, DopField[] DF, int[] GlobMas ){
        // Modal dialog; none of the constructors calls setVisible. The caller shows the dialog,
        // which blocks until dispose, and then reads the result fields.
        super(parent, Title, true);
        
        Container cp = getContentPane();
         
        cp.setLayout(new BorderLayout());

        mFr=parent;
        this.DF=DF;          
        this.GlobMas=GlobMas;
        
        // Must run before SouthP is added, so the table becomes component 0 of TablePanel;
        // SetTableData later drops the old table with remove(0). With mode=true and type=true it
        // selects the first row. It returns the summed column widths, or 0 when no table was
        // built.
        int sumLen=SetTableData(Dbuf, true, true); 
        
        cp.add(TablePanel, BorderLayout.NORTH);

        JPanel SouthP=new JPanel(new BorderLayout());
        
        tfFind =new JTextField(30);       
        tfFind.setFont(UTT.DP11);
        tfFind.setBackground(Color.LIGHT_GRAY);
        tfFind.setEditable(true);

        JScrollPane SSouthP= new JScrollPane(tfFind);
        
        JPanel jk=new JPanel(new FlowLayout(FlowLayout.LEFT));
        jk.setBorder( new TitledBorder(new EtchedBorder(), "Пошук/Фільтр", 
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MP11, Color.blue ));

        findNext =new JButton(new ImageIcon(getClass().getClassLoader().getResource("rec/magnifier_arrow.png")));
        findNext.setFont(UTT.DP11);
        findNext.setToolTipText("Знайти далі");

        btClear =new JButton("Очистити",new ImageIcon(getClass().getClassLoader().getResource("rec/lightning.png")));
        btClear.setFont(UTT.DP11);
        btClear.setToolTipText("Очистити вміст полів фільтра, оновити список");
        
        findNext.setPreferredSize(new Dimension(24,22));
        findNext.setBorder(new EmptyBorder(0,0,0,0));
        UTT.setR(findNext);
        
        // The search field sits in its own scroll pane, followed by the find-next button and the
        // clear button, all left-aligned under a titled border.
        jk.add(SSouthP);jk.add(findNext);jk.add(btClear);
        SouthP.add(jk, BorderLayout.NORTH);

        btOk =new JButton("Ok", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));       
        btOk.setFont(UTT.DP11);
        btCancel =new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));    
        btCancel.setFont(UTT.DP11);
        
        JPanel SouthP12=new JPanel(new FlowLayout(FlowLayout.RIGHT));

        SouthP12.add(btOk);
        SouthP12.add(btCancel);
        SouthP.add(SouthP12, BorderLayout.SOUTH);
        
        TablePanel.add(SouthP,BorderLayout.SOUTH);
        
        // Pressing Enter in the dialog fires OK, which takes the currently selected table row.
        this.getRootPane().setDefaultButton(btOk);

        MyEvent1();

        // The close box does not dispose directly; the windowClosing handler from closeW(1) first
        // resets idx and Stidx and then disposes.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // A positive sum means a table was built. When Dbuf or its first field's values are null,
        // MyDictTable stays null and this call is skipped.
        if( sumLen>0 ) MyDictTable.setTableSize(700, 280);
        setSize(720, 430);
        setResizable(false);
        
        // Mode 1 in both calls selects table behaviour: closing clears idx and Stidx, and each key
        // release reruns the table search from the first row.
        closeW(1);
        tfFindF(1); // ввод значения для поиска/фильтра
    }

    /**
     * Listens on key release, so by then the field text already contains the typed character and
     * the search sees the updated query.
     */
    private void tfFindF(final int mode_tfFind ) { //поиск в диалоговом окне
        if( tfFind!=null )
        tfFind.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e){} 

            public void keyTyped(KeyEvent e){}

            public void keyReleased(KeyEvent e) {
                handleFindKey(mode_tfFind, e.getKeyCode());
            }
        });
    }
    
    /**
     * Mode 1 searches the table and ignores the key code. Mode 2 moves through the list with Up
     * and Down and searches on any other key. Mode 3 highlights matching account checkboxes.
     */
    private void handleFindKey(int mode_tfFind, int code) {
        switch( mode_tfFind ){
          case 1: FindRecInTable(true); break;
          case 2:
             // Up wraps around. For a list of 5 rows with row 0 selected, Up selects row 4; with
             // nothing selected it picks row 0; otherwise it moves one row up.
             if( code==KeyEvent.VK_UP ){
                 code=DataList.getSelectedIndex();
                 if( code==-1 ) code=0; else {
                     if( code==0 ) code=DataList.getModel().getSize()-1; else code--;
                 }
                 DataList.setSelectedIndex(code);
                 DataList.scrollRectToVisible(DataList.getCellBounds(code, code));
             } else {
                 // Down wraps around the other way. With nothing selected it picks the last row,
                 // from the last row it goes to row 0, and otherwise it moves one row down.
                 if( code==KeyEvent.VK_DOWN ){
                     code=DataList.getSelectedIndex();
                     if( code==-1 ) code=DataList.getModel().getSize()-1; else {
                      if( code==DataList.getModel().getSize()-1 ) code=0; else code++;
                     }
                     DataList.setSelectedIndex(code);
                     DataList.scrollRectToVisible(DataList.getCellBounds(code, code));
                 } else FindRec();
                 
             }
             break;
          // Used by the account constructor, where DataList is null; this branch touches only
          // accCB and tfFind.
          case 3: FindRecInScroll(); break;
        }
       } 
    
    private void closeW(final int mode) { //обработка открытия и закрытия окна
        addWindowListener(new WindowAdapter() { //при нажатии на кнопку закрытия окна (крестик)
            // Puts focus in the search field as soon as the dialog appears, so typing starts a
            // search right away.
            public void windowOpened(WindowEvent e) {
             if( tfFind!=null ) tfFind.requestFocus(); // установка фокуса при открытии диалогового окна
            };
            
            public void windowClosing(WindowEvent e) {
                closeByMode(mode);
            } 
        });        
    }
  
    /**
     * Modes 1 to 3 clear the list result and mode 5 clears isOk; any other mode only disposes.
     */
    private void closeByMode(int mode) {
        switch( mode ){
          case 1:
          case 2:
          case 3: idx=-1; Stidx="";break;
          case 5: isOk=false; break;
        }
        dispose();
    }
    
    /**
     * Ignores -1 and any index at or beyond the length of DataString. The bound is the source
     * array, not the list that is shown.
     */
    protected void setectInDataList(int i) {
        if( DataList!=null )
        if( DataString.length>i&&i!=-1 ) DataList.setSelectedIndex(i);
    }
    
    /**
     * Returns an empty string when there is no list or the source array is empty; otherwise it
     * returns the text of the selected row.
     */
    protected String getSelDataList() {
        if( DataList!=null ){
            if( DataString.length>0 ) return DataList.getSelectedValue().toString(); else return "";
        } else return "";
    }

    
    /**
     * List mode. It shows DS in a single-selection JList with a filter field, and the exact Title
     * string decides which buttons, font, initial selection and window size are used.
     */
    protected MyDictK(JFrame parent, String Title, String[] DS, int maxLen ){
        super(parent, Title, true);

        mFr=parent;
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
        
        DataString=DS;

        if( DataString!=null&&DataString.length>0 ){
            DataList=new JList<>( DataString );
            DataList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Three selection titles start with no row selected, so the caller gets no index
            // unless the user picks one; every other title preselects row 0.
            if( !Title.equals("Вибір МФО банку") && !Title.equals("Вибір Кореспондента") && !Title.equals("Вибір рахунка") ) DataList.setSelectedIndex(0);
        } else {DataList=new JList<>();}
        
        // The four titles listed here use the MP12 font; all other titles use MP11.
        if( !Title.equals("Вибір статті") && !Title.equals("Вибір рахунка")&&!Title.equals("Вибір статті бюджета")&&!Title.equals("Пошук") ) 
            DataList.setFont(UTT.MP11); else DataList.setFont(UTT.MP12); 

        NorthP= new JScrollPane( DataList);

        cp.add(NorthP, BorderLayout.CENTER);

        JPanel SouthP = new JPanel(); 
        
        SouthP.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        tfFind =new JTextField(20);       
        tfFind.setFont(UTT.DP11);
        tfFind.setBackground(Color.LIGHT_GRAY);
        tfFind.setEditable(true);

        JScrollPane SSouthP= new JScrollPane(tfFind);
        
        SSouthP.setBorder( new TitledBorder(new EtchedBorder(), "Пошук/Фільтр", 
        TitledBorder.LEFT, TitledBorder.TOP, UTT.MP11, Color.blue ));

        SouthP.add(SSouthP);
        
        btOk =new JButton("OK", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));    

        btOk.setFont(UTT.DP11);
        btSave =new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/disk.png")));
        btCancel =new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));    
        btCancel.setFont(UTT.DP11);
        btRefresh =new JButton("Оновити", new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_circle.png")));  
        btRefresh.setFont(UTT.DP11);

        // Because the row count is fixed at 1, GridLayout ignores the column count, so the four
        // buttons of "Довідник статей" still fit in one row.
        JPanel SouthP1=new JPanel(new GridLayout(1,3));
       
        btSave.setToolTipText("Збереження історії бюджета");
        btSave.setFont(UTT.DP11);  
        
        // "Перегляд історії обраного бюджету" shows Refresh, Save and Exit; "Довідник статей"
        // shows Create, Edit, Delete and Exit; every other title shows OK, Cancel and Refresh.
        if( !getTitle().equals("Перегляд історії обраного бюджету") ){
              if( getTitle().equals("Довідник статей")  ){
                  btCreateArt =new JButton("Створити", new ImageIcon(getClass().getClassLoader().getResource("rec/document_plus.png")));
                  btCreateArt.setFont(UTT.DP11);  
                  btEditArt =new JButton("Змінити", new ImageIcon(getClass().getClassLoader().getResource("rec/document_pencil.png")));
                  btEditArt.setFont(UTT.DP11);  
                  btDelArt =new JButton("Видалити", new ImageIcon(getClass().getClassLoader().getResource("rec/document_minus.png")));
                  btDelArt.setFont(UTT.DP11);  
                  
                  SouthP1.add(btCreateArt);
                  SouthP1.add(btEditArt);
                  SouthP1.add(btDelArt);
                  
                  btCancel.setText("Вихід"); SouthP1.add(btCancel);
                  // Forces a minimum maxLen of 100 for this title, which feeds the width
                  // calculation below.
                  if( maxLen<100 ) maxLen=100;
                  btDelArt.setToolTipText("Видалити статтю");
                  btEditArt.setToolTipText("Змінити статтю");
                  btCreateArt.setToolTipText("Додати статтю");
              } else {
                  SouthP1.add(btOk); SouthP1.add(btCancel); SouthP1.add(btRefresh); 
              }
        } else {
            SouthP1.add(btRefresh); SouthP1.add(btSave); 
            btCancel.setText("Вихід"); SouthP1.add(btCancel); 
          }
        SouthP.add(SouthP1);       
        cp.add(SouthP, BorderLayout.SOUTH);

        this.getRootPane().setDefaultButton(btOk);

        // MyEvent2 attaches OK, Cancel and Refresh listeners whether or not those buttons were
        // added to the panel for this title.
        MyEvent2();
                        
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
       
        closeW(2);
        tfFindF(2);

        // "Довідник статей" gets no double-click handler here, so double-clicking does not close
        // that dialog unless Refr later rebuilds the list.
        if( !getTitle().equals("Довідник статей") ) AddListMouse();

        // "Вибір статті" gets 700x500. Most other titles get a fixed size, while the four
        // wide-list titles take their width from the text length.
        if( Title.equals("Вибір статті")   ){
            setSize(700,500);
        } else {
        if( !Title.equals("Вибір статті бюджета") && !Title.equals("Перегляд історії обраного бюджету") && !Title.equals("Довідник статей") && !Title.equals("Пошук") ){
            if( Title.equalsIgnoreCase("Вибір Кореспондента") ){
                setSize(750, 430);
            } else {
            if( Title.equalsIgnoreCase("Вибір валюти") ){
                setSize(550,250);
            } else {
                setSize(550,300);
            } }
         } else {
             // ширина окна по ширине символа "W" и максимальной длине строки
             JLabel lb= new JLabel("W"); 
             if( Title.equals("Перегляд історії обраного бюджету") ) lb.setFont(UTT.MP11); else lb.setFont(UTT.MP12); 
             // The width is the width of one "W" in the chosen font, times maxLen, plus 30. For
             // example, a 9-pixel "W" with maxLen 100 gives 930.
             int sz=lb.getPreferredSize().width*maxLen+30;
             if( sz<550 ) sz=550;
             // The 550 minimum is applied before the parent width cap, so a parent narrower than
             // 550 still wins. Continuing the example, a parent 800 wide reduces 930 to 800.
             if( sz>parent.getSize().width ) sz=parent.getSize().width;
             
             setSize(sz, 500);

         }
        }
        setResizable(false);
   }
  
    
    /**
     * Account mode. It shows one checkbox per AI entry, with the initial ticks read from AccP, and
     * leaves the choice in accCB and isOk.
     */
    protected MyDictK(JFrame parent, String Title, AccInfo[] AI, Properties AccP ){
        super(parent, Title, true);

        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
 
        mFr=parent;
  
        JPanel accPan=new JPanel(new GridLayout(AI.length, 1)); //в gridlayout
        JPanel[] accBoxPan=new JPanel[AI.length];
        accCB=new JCheckBox[AI.length];
        int lenAdd=0; //ширина поля суб-счета, если хоть у одного счета он задан
        // If any account has a sub-account, every label gets a 6-wide sub column so the columns
        // line up; otherwise the padding width is 0.
        for( int i=0;i<AI.length;i++ ){ if( !AI[i].Acc.Sub.isEmpty() ){ lenAdd=6; break; } }
        for( int i=0;i<AI.length;i++ ){
            
            // The property key joins account, currency and sub-account with underscores. Only the
            // value "1" starts a box ticked, and a missing key reads as "0".
            AccInfo A=AI[i]; String status=AccP.getProperty(A.Acc.Acc+"_"+A.Acc.Val+"_"+A.Acc.Sub,"0"); boolean stat=false;
            if( "1".equals(status) ) stat=true;
            accCB[i]=new JCheckBox(UTT.AllignToMax(A.Acc.Acc,15,' ')+A.Acc.Val+"  "+UTT.AllignToMax(A.Acc.Sub,lenAdd,' ')+" - "+A.CliName, stat );
            accCB[i].setFont(UTT.MP12);
            accBoxPan[i]=new JPanel(new FlowLayout(FlowLayout.LEFT));
            accBoxPan[i].add(accCB[i]);
            accPan.add(accBoxPan[i]);
            accBoxPan[i].setPreferredSize(new Dimension(450,26));

            // Every tick change passes the whole array and JL1 to f15 again.
            accCB[i].addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) { 
                    allK.f15(accCB, JL1);
                }
              }
            );
            // Runs once per added checkbox, so JL1 has been passed the complete array by the time
            // the loop ends.
            allK.f15(accCB, JL1);            
        }
        NorthP= new JScrollPane( accPan );

        NorthP.getVerticalScrollBar().setUnitIncrement(16); //для возможности прокрутки счетов
        cp.add(NorthP, BorderLayout.CENTER);

//инизиализация кнопок
        btOk =new JButton("Зберегти", new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
        btOk.setFont(UTT.MP12);
        btCancel =new JButton("Відміна", new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png")));           
        btCancel.setFont(UTT.MP12);

        // In this mode btRefresh ticks every account and btClear unticks them all; they have no
        // filter meaning here.
        btRefresh =new JButton("", new ImageIcon(getClass().getClassLoader().getResource("rec/auto_plusN.gif"))); 
        btRefresh.setPreferredSize(new Dimension(22,22));
        btRefresh.setBorder(new EmptyBorder(0,0,0,0));
        
        btClear =new JButton("", new ImageIcon(getClass().getClassLoader().getResource("rec/auto_minusN.gif"))); 
        btClear.setPreferredSize(new Dimension(22,22));
        btClear.setBorder(new EmptyBorder(0,0,0,0));

        btRefresh.setToolTipText("Відмітити всі рахунки");    
        btClear.setToolTipText("Очистити виділення рахунків");
        
//формирование подсказки выделено рахунків - через контейнер
        Center.add(btRefresh);
        Center.add(btClear);
        CenterP.add(Center,BorderLayout.WEST);
        
        CenterP.add(JL1,BorderLayout.EAST);
        JL1.setFont(UTT.MP12);
//окно поиска
        tfFind =new JTextField(20);       
        tfFind.setFont(UTT.MP12);
        tfFind.setBackground(Color.LIGHT_GRAY);
        
        JScrollPane SSouthP= new JScrollPane(tfFind);
        
        SSouthP.setBorder( new TitledBorder(new EtchedBorder(), "Пошук/Фільтр", 
        TitledBorder.LEFT, TitledBorder.TOP, UTT.MP11, Color.blue ));
        
        JPanel SouthPan_S=new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel SouthP11=new JPanel(new FlowLayout(FlowLayout.CENTER));
        SouthP11.add(btOk); 
        SouthP11.add(btCancel);
        
        SouthPan_S.add(SSouthP);
        SouthPan_S.add(SouthP11);

        JPanel SouthPan_Left=new JPanel(new FlowLayout(FlowLayout.LEFT));
        SouthPan_Left.add(SouthPan_S);
        SouthPan_Left.setBorder(new TitledBorder(new EtchedBorder(), "", 
                TitledBorder.LEFT, TitledBorder.TOP, UTT.MB14, Color.blue ));
        
        SouthPan.add(CenterP, BorderLayout.NORTH); 
        SouthPan.add(SouthPan_Left, BorderLayout.SOUTH);
        
        cp.add(SouthPan, BorderLayout.SOUTH);

        this.getRootPane().setDefaultButton(btOk);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        setSize(550, 300);
        
        setResizable(false);
      
        // Mode 5 makes the close box set isOk false, and mode 3 makes typing highlight matching
        // checkboxes. MyEvent4 comes last because it needs all four buttons to exist.
        closeW(5);
        tfFindF(3);
        MyEvent4();
   }
 
    /**
     * Any exception raised while finding or indexing the name gives an empty string instead of
     * propagating.
     */
    protected static String getValName1(ValName[] vn, int dcod ){
        try {
            return ValName.Find(vn, dcod).Nm[0][1];
        } catch( Exception e ){
            return "";
        }
    }
    
    
    /**
     * Codes: 0 is Save, 1 is Cancel, 2 ticks all and 3 unticks all; all four go to
     * handleAccButton.
     */
    protected void MyEvent4(){
        class _MyEvent implements ActionListener {
            int j=0;
            public _MyEvent( int j1 ){
                j=j1;
            }
            public void actionPerformed(ActionEvent e) {
               handleAccButton(j);
            }
        }
        
        btOk.addActionListener(new _MyEvent(0) );
        btCancel.addActionListener(new _MyEvent(1) );
        btRefresh.addActionListener(new _MyEvent(2) );
        btClear.addActionListener(new _MyEvent(3) );
    }

    private void handleAccButton(int j) {
        switch( j ) {
            case 0:
                 // The first ticked box is enough to accept the choice and close. Only when
                 // nothing is ticked does the user get a Yes/No prompt.
                 for( int i=0;i<accCB.length; i++ ){
                     if( accCB[i].isSelected() ){
                         isOk=true; //формирование признака успешного выхода - вызывающий модуль смотрит на признак 
                         dispose(); return; //для установленной хоть 1й настройки exit
                     }
                 }
                Object[] options = {"Так", "Ні"};

                int sel=JOptionPane.showOptionDialog(mFr, "Не вибрано ні одного рахунка !\nЗберегти у будь-якому випадку?", 
                 " Повідомлення ", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0] ); 
                
                // Only "Так" (index 0) accepts the empty choice. "Ні", or closing the prompt (-1),
                // leaves the dialog open with isOk unchanged.
                if( sel==0 ) { isOk=true; dispose(); }
                break;
            case 1: isOk=false; dispose(); break;
            // setSelected fires each box's item listener only when its state actually changes, and
            // f15 then runs once more here, even if no box changed.
            case 2: selAcc(true); allK.f15(accCB, JL1); break;
            case 3: selAcc(false); allK.f15(accCB, JL1); break;
        }
    }
    
    private void selAcc(boolean status) {
        for( int i=0; i<accCB.length; i++ )
        accCB[i].setSelected(status);        
    }
    
    /**
     * Key filter for one input field, identified by its index j into GlobMas and DF.
     */
    class _ValEvent implements KeyListener { //проверка ввода с клавиатуры по ограничениям поля
        int j=0;
        
        public _ValEvent( int j1 ){
            this.j=j1;
        }
            
        public void keyPressed(KeyEvent e){}            

        /**
         * The switch has only a default branch, so every field goes through the same check.
         */
        public void keyTyped(KeyEvent e){
            switch (j){
           
            default:
                int num=0;
                try {
                    // Any failure to read the limit, such as GlobMas being null or j out of range,
                    // skips validation and lets the key through.
                    num=GlobMas[j];
                } catch( Exception ee ){
                    return;
                }
                VTool.ValValidator(e, j, DF, cArr, num);
                break;
            }            
         };

         public void keyReleased(KeyEvent e) {}
    }
    
    /**
     * Rebuilds the table from Dbuf. mode and type choose the row to select afterwards, and the
     * return value is the total column width, 0 when no table is built.
     */
    private int SetTableData(DopDic Dbuf, boolean mode, boolean type ){ //type - обновление из Dbase=true или фильтрации
        int sumLen=0;
        // A null Dbuf removes the current table, leaves MyDictTable null and returns 0.
        if( Dbuf==null ){
            if( TablePanel.getComponentCount()!=0 ) TablePanel.remove(0);
            MyDictTable=null;
            validate();
            repaint();
            return sumLen;
        }
        
        int NumSelStr=-1; //если вообще нечего отображать
        // Remembers the selected row before the table is replaced, so a filter rebuild
        // (type=false) can restore it.
        if( MyDictTable!=null ) NumSelStr=MyDictTable.taa.getSelectedRow();
        
         // Returns without building a table and leaves any previous table in place.
         if( Dbuf.F[0].Val==null ) return sumLen;

        // Column 0 is the "*" marker column; data field j goes into column j+1.
        String[] CNames = new String[Dbuf.F.length+1]; 
         //Наименование столбцов
          for ( int i=0; i<Dbuf.F.length; i++) CNames[i+1] = Dbuf.F[i].Name;
          CNames[0] = "*";
       
        // The row count comes from the first field, so every field's Val must have at least that
        // many entries, none of them null.
        MyDictTable = new TableNK ("",800,600,CNames, Dbuf.F[0].Val.length, 13);
        
        // Each column's width starts from its header length in characters, grows to the longest
        // value, and is then converted by getMaxSize into the width used for the column.
        for ( int j=0; j<Dbuf.F.length; j++){ // заполнение матрицы данными
            int maxLen=CNames[j+1].length();
           for( int i=0, ll=Dbuf.F[0].Val.length; i<ll; i++ ){//заполнение контейнера элементов
                 MyDictTable.taa.setValueAt(Dbuf.F[j].Val[i], i, j+1);
                 if( maxLen<Dbuf.F[j].Val[i].length() ) maxLen=Dbuf.F[j].Val[i].length();
           }
           maxLen=MyDictTable.getMaxSize(maxLen);
           MyDictTable.taa.getColumnModel().getColumn(j+1).setWidth(maxLen);
           MyDictTable.taa.getColumnModel().getColumn(j+1).setMaxWidth(maxLen);
           
           sumLen+=maxLen;
        }
        MyDictTable.enableCompactTable(MyDictTable.getSet(MyDictTable.taa.getColumnCount(), true));
        int ind=-1;
        if( type ){
            // A refresh from data with mode=true selects row 0. With mode=false it selects the
            // last row. On an empty table nothing is selected.
            if( mode ) { if( Dbuf.F[0].Val.length>0 ) MyDictTable.taa.setRowSelectionInterval(0, 0);  } else ind=Dbuf.F[0].Val.length-1;
        } else {
            // Restores the earlier row, clamped to the new last row. For example, if row 7 was
            // selected and the rebuilt table has 5 rows, row 4 is selected; with no earlier
            // selection nothing is selected.
            if( NumSelStr>=MyDictTable.taa.getRowCount() ) ind=MyDictTable.taa.getRowCount()-1; else ind=NumSelStr;
        }
        
        if( ind!=-1 ) {
            MyDictTable.taa.setRowSelectionInterval(ind, ind);
            UTT.scrollToCenter( MyDictTable.taa, ind,0 );
        }
         // Replaces only component 0, the table, leaving the search and button panel that the
         // constructor added afterwards in place.
         if( TablePanel.getComponentCount()!=0 ) TablePanel.remove(0);
         TablePanel.add(MyDictTable, BorderLayout.NORTH);
         validate();
         
         return sumLen;
    }
    
    /**
     * Also moves the selection back to row 0 when the table has rows.
     */
    private void ClearSearching(){ //очистка поля ввода строки поиска

        if( MyDictTable!=null ){
            if( MyDictTable.taa.getRowCount()!=0 ) {
                MyDictTable.taa.setRowSelectionInterval(0, 0);
                UTT.scrollToCenter( MyDictTable.taa,0,0 );
            }
        }
        tfFind.setText(""); 
        tfFind.requestFocus();
    }
    
    /**
     * Case-insensitive substring search over data columns 1 and up. It selects and centres the
     * first matching row and does not wrap past the last row.
     */
    private void FindRecInTable(boolean mode) { //поиск по значению в таблице
        if( MyDictTable==null ) return;
        if( MyDictTable.taa.getRowCount()==0 ) return;
        String find_str=tfFind.getText().trim().toLowerCase(); 
        
        // An empty query selects row 0 instead of leaving the old selection.
        if( find_str.length()==0 ) { 
            MyDictTable.taa.setRowSelectionInterval(0, 0);
            UTT.scrollToCenter( MyDictTable.taa,0,0 );
            return; 
        } 
        
        int start_pos; 
        // mode=true (typing in the field) starts the scan at row 0; mode=false ("Далее") starts
        // just below the current selection. With no selection getSelectedRow() returns -1, so the
        // scan starts at row 0.
        if( mode ) start_pos=0; else start_pos=MyDictTable.taa.getSelectedRow()+1;
        tfFind.requestFocus();
        tfFind.setEditable(true);
        tfFind.setFocusable(true);
        tfFind.setRequestFocusEnabled(true);
       
        // Runs at most twice. The query was lowercased, so after the Latin i is replaced the
        // second pass finds no "i" and breaks.
        while( true ){
            
            for( int i=start_pos;i<MyDictTable.taa.getRowCount();i++ ){
                for( int j=1; j<MyDictTable.taa.getColumnCount(); j++ ){
                    if( MyDictTable.taa.getValueAt(i,j).toString().trim().toLowerCase().indexOf ( find_str )>-1 ){

                        MyDictTable.taa.setRowSelectionInterval(i,i);
                        UTT.scrollToCenter( MyDictTable.taa,i,0 );
                        return;
                    }
                 }
            }
            // повторный поиск с заменой латинской i на украинскую
            if( find_str.contains("i") || find_str.contains("I") ){
               // A query such as "kiev" that finds nothing is retried as "kіev", with the Cyrillic
               // і, starting from the same row.
               find_str=find_str.replaceAll("i", "\u0456"); 
               find_str=find_str.replaceAll("I", "\u0406"); 
            } else break;
        }
    }
    
    /**
     * Copies the selected row into NumElement, which is -1 when nothing is selected or there is no
     * table.
     */
    private void ChoiceElement(){ //получение значения номера выбранной записи в таблице
        if( MyDictTable==null ){ NumElement=-1; return; }
        int y=MyDictTable.taa.getSelectedRow();
        if( y==-1 ) {
            NumElement=-1;
        } else {
            NumElement=y;
        }
    }
    
    //формирование обработчика событий кнопок диалога со списком 
     protected void MyEvent2(){
         class _MyEvent implements ActionListener {
            int j=0;
            public _MyEvent( int j1 ){
                j=j1;
            }
            public void actionPerformed(ActionEvent e) {
               handleSearchButton(j);
            }
        }
        // Codes: 0 is OK, 1 is Cancel, 2 is Refresh; all three go to handleSearchButton.
        btOk.addActionListener(new _MyEvent(0) );
        btCancel.addActionListener(new _MyEvent(1) );
        btRefresh.addActionListener(new _MyEvent(2) );
    }

    private void handleSearchButton(int j) {
        switch( j ) {
            case 0:  
                // OK closes only when the selected text matches a source entry; otherwise it warns
                // and leaves the dialog open.
                FindIdx();  if( idx!=-1 ) dispose(); else JOptionPane.showMessageDialog(mFr, "Шукана фраза не знайдена !" , " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                break;
            case 1: idx=-1; Stidx="";dispose(); break;
            // Refresh applies the filter text to the list and returns focus to the search field.
            case 2: Refr(); tfFind.requestFocus();  break;
        }       
    }

     /**
      * Codes: 0 is OK, 1 is Cancel, 2 clears the search and 6 finds the next match; all go to
      * handleMainButton.
      */
     protected void MyEvent1(){
        class _MyEvent implements ActionListener {
            int j=0;
            public _MyEvent( int j1 ){
                j=j1;
            }
            public void actionPerformed(ActionEvent e) {
               handleMainButton(j);
            }
        }
        
        btOk.addActionListener(new _MyEvent(0) );
        btCancel.addActionListener(new _MyEvent(1) );
        
        btClear.addActionListener(new _MyEvent(2) );
        findNext.addActionListener(new _MyEvent(6) );
    }

    private void handleMainButton( int j ){
        switch( j ) {
        // Only this path sets NumElement from the selection; Cancel leaves it as it was.
        case 0:  ChoiceElement(); dispose(); break;
        case 1: idx=-1; Stidx="";dispose(); break;
        case 2: ClearSearching();  break;
        // Find-next starts from the row below the current selection.
        case 6: FindRecInTable(false); break;
        }     
    }
    
    /**
     * With an empty field the full list is restored. Otherwise a new list holds only the entries
     * containing the text, case-insensitive and in source order.
     */
    protected void Refr() { //фильтрация списка строк по строке поиска
    if( DataString==null ) return; //если значения не определены
    String st= tfFind.getText().trim();
    if( st.length()==0 ){
          DataList=new JList<>(DataString);
       
          if( !getTitle().equals("Вибір статті") && !getTitle().equals("Вибір рахунка") && !getTitle().equals("Вибір статті бюджета") ) 
            DataList.setFont(UTT.MP11); else
            DataList.setFont(UTT.MP12); 
          DataList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          AddListMouse();
          NorthP.setViewportView( DataList );
          
          // The selection rule matches the constructor's, but only the MFO and correspondent
          // titles are left with no row selected.
          if( DataString.length>0 ) {
            if( !getTitle().equals("Вибір МФО банку") && !getTitle().equals("Вибір Кореспондента") ) DataList.setSelectedIndex(0); else {
                int nn=DataList.getSelectedIndex();
                DataList.removeSelectionInterval(nn,nn);
            }
          }
          validate();
          return;
    }
    st=st.toUpperCase();
    int nn=0;
    // The first pass counts matches to size the array and the second fills it. For example, with
    // {"Київ","Львів","Київська"} and the query "київ", it counts 2 and keeps "Київ" and
    // "Київська".
    for( int i=0;i<DataString.length;i++ ){
        String stt=DataString[i]; stt=stt.toUpperCase();
        if( stt.indexOf(st)!=-1 ) nn++;
    }
    // When nothing matches, the list shown stays as it was instead of becoming empty.
    if( nn==0 ) return;
    
    String[] mst=new String[nn];
    nn=0;
    for( int i=0;i<DataString.length;i++ ){
        String stt=DataString[i]; stt=stt.toUpperCase();
        if( stt.indexOf(st)!=-1 ) { mst[nn]=DataString[i]; nn++; }
    }
    DataList=new JList<>(mst);

    if( !getTitle().equals("Вибір статті") && !getTitle().equals("Вибір рахунка") && !getTitle().equals("Вибір статті бюджета") ) 
      DataList.setFont(UTT.MP11); else
      DataList.setFont(UTT.MP12); 
    DataList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The double-click handler belongs to the old list object, so each rebuilt list needs its own.
    AddListMouse();
    NorthP.setViewportView( DataList );

    if( !getTitle().equals("Вибір МФО банку") && !getTitle().equals("Вибір Кореспондента") ) DataList.setSelectedIndex(0); else {
        nn=DataList.getSelectedIndex();
        DataList.removeSelectionInterval(nn,nn);
    }
    validate();
    }

    /**
     * Attaches to whatever list DataList holds right now, so it must be called again whenever
     * DataList is replaced.
     */
    private void AddListMouse(){ //добавление анализа двойного щелчка на строке списка
           DataList.addMouseListener(new MouseAdapter(){
                public void mouseClicked(MouseEvent e){
                    handleListClick(e.getClickCount());
                }
            });      
    }

    private void handleListClick(int count) {
        // Unlike OK, a double-click closes the dialog even when FindIdx finds no match and idx
        // stays -1.
        if( count==2 ) { FindIdx();dispose(); }
    }
 
    /**
     * Gives a light-blue background to every checkbox whose label contains the untrimmed query,
     * ignoring case, and resets all the others; an empty query resets every box.
     */
    private void FindRecInScroll(){ //подсветка счетов, содержащих строку поиска
        String find_str=tfFind.getText().toUpperCase();
        if( find_str.length()>0 ){
            for( int i=0; i<accCB.length; i++ ){
                if( accCB[i].getText().toUpperCase().indexOf( find_str )!=-1 ) {
                          accCB[i].setBackground(new Color(149, 214, 255)); 
                          
                          NorthP.setAutoscrolls(true); 
                          
                  NorthP.validate();  NorthP.repaint(); 
            } else  {
                        accCB[i].setBackground(Color.WHITE);
                        accCB[i].setBackground(UIManager.getColor("JPanel.getBackground"));
            }
        }
        } else {
            for( int i=0; i<accCB.length; i++ ){
                accCB[i].setBackground(UIManager.getColor("JPanel.getBackground"));
            }
        }
    }
    
    /**
     * Selects and scrolls to the first list row containing the untrimmed query, ignoring case. If
     * nothing matches, or the query is empty, the current selection is cleared.
     */
    private void FindRec(){ //поиск по значению в списке
        String find_str=tfFind.getText().toUpperCase(); int n=DataList.getModel().getSize(), si=-1;

        if( find_str.length()>0 ){
            for( int i=0; i<n; i++ ){
                if( DataList.getModel().getElementAt(i).toString().toUpperCase().indexOf( find_str )!=-1 ) {
                    DataList.setSelectedIndex(i);
                    int idx=DataList.getSelectedIndex();
                    DataList.scrollRectToVisible(DataList.getCellBounds(idx, idx));
                    si=i; break;
            }
        } } 
        if( si==-1 ){
            int i=DataList.getSelectedIndex();
            DataList.removeSelectionInterval(i,i);
        }

        DataList.validate();
        DataList.repaint();

    }
    
    /**
     * Finds the position in DataString of the row selected in the possibly filtered list, because
     * filtered lists hold the same strings in a shorter array.
     */
    protected void FindIdx(){ //определение индекса выбранной строки в исходном массиве
       idx=-1; Stidx="";
       if( DataString==null ) return; //если значения не определены
       if( DataList.getSelectedIndex()==-1 ) return; 
       String sdd=DataList.getModel().getElementAt(DataList.getSelectedIndex()).toString(); 

        String stt=""; 
        // The comparison ignores case and the loop never breaks, so the last match wins. For
        // example, with {"A","B","a"} and "a" selected, idx is 2.
        for( int i=0;i<DataString.length;i++ ){//поиск соответствующего кода
             stt=DataString[i];
            if( sdd.equalsIgnoreCase(stt) ) { idx=i; Stidx=stt; }
        } 
    }

  
}
