package com.dorrono.clientbank.utilx_ru;

import Vega.AccExt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog that edits or creates a regular payment for template TI; on Save the result is left
 * in RPD and okPush is set to true.
 */
public class NewRegularPayment extends JDialog{

	private JButton btCancel=new JButton("Відміна",new ImageIcon(
			getClass().getClassLoader().getResource("rec/cross_script.png")));
	private JButton btOk=new JButton("Зберегти",new ImageIcon(
			getClass().getClassLoader().getResource("rec/tick.png")));
	private JButton btHelp=new JButton(new ImageIcon(
			getClass().getClassLoader().getResource("rec/information-balloon.png")));
	private JTextField tfSumGrn=new JTextField(15);
	private JTextField tfSumKop =new JTextField(3);
	private JComboBox cbPeriod= new JComboBox();
	private JCheckBox cbStop= new JCheckBox();
	/**
	 * Stays null for a new payment; setData puts an existing payment here so Save edits that same
	 * object.
	 */
	public RegularPaymentDate RPD=null; //регулярный платеж выбранный для отображения/редактирования
	private Calendar selC;
    //***** параметры создаваемого регулярного платежа
    public TemplateItem TI;
    private JFrame MFrame;
	public boolean okPush=false;
	
	/**
	 * The selected calendar day selC_ supplies both the start date and the creation date of the
	 * payment.
	 */
	public NewRegularPayment(JFrame parent_,String name_,TemplateItem TII_,Calendar selC_,
			                  String WorkingDirectory){
		super(parent_,name_,true);
		MFrame=parent_;
	    TI=TII_; //шаблон на основании которого создаётся регулярный платёж 
	    selC=selC_;
	Container cp=getContentPane();
	cp.setLayout(new BorderLayout());
	JLabel lbSum=new JLabel("Сума:");
	JLabel lbSumGrn=new JLabel(" грн.");
	JLabel lbSumKop=new JLabel(" коп.");
	JLabel lbPeriod=new JLabel(" Період ".trim()+":");
	JLabel lbStop=new JLabel("Зупинити:");
	//стиль текста надписей в диалоге
	lbSum.setFont(UTT.MB12);
	lbSumGrn.setFont(UTT.MB12);
	lbSumKop.setFont(UTT.MB12);
	lbPeriod.setFont(UTT.MB12);
	lbStop.setFont(UTT.MB12);
	//и текст компонентов в диалоге
	tfSumGrn.setFont(UTT.MP12);
	tfSumKop.setFont(UTT.MP12);
	cbPeriod.setFont(UTT.MP12);
	cbStop.setFont(UTT.MP12);
	cbPeriod.addItem("Разовий");
	cbPeriod.addItem("Щоденний");
	cbPeriod.addItem("Щотижневий");
	cbPeriod.addItem("Щомісячний");
	cbPeriod.addItem("Щоквартальний");
	//создаем панелы для левой и правой сторон диалога
    JPanel L1=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel L2=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel L3=new JPanel(new FlowLayout(FlowLayout.LEFT));
    //***помещаем элементы интерфейса на левую панель
    L1.add(lbSum);
    L2.add(lbPeriod);
    L3.add(lbStop);
    JPanel R1=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel R2=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel R3=new JPanel(new FlowLayout(FlowLayout.LEFT));
    //помещаем элементы на правую панель
    R1.add(tfSumGrn);R1.add(lbSumGrn);R1.add(tfSumKop);R1.add(lbSumKop);
    R2.add(cbPeriod);
    R3.add(cbStop);
    //ограничиваем область ввода для полей содержащих суммы
    UTT.ObrTF(tfSumGrn, 14,true);
    UTT.ObrTF(tfSumKop, 2,true);
    //создаем панели
    JPanel mainLeft;
    JPanel mainRight;
    // Templates with an additional document get no sum row, so only the period and stop rows are
    // shown and the dialog is shorter.
    if(TI.getDopDoc()==null){
        mainLeft=new JPanel(new GridLayout(3,1));
        mainRight=new JPanel(new GridLayout(3,1));
        mainLeft.add(L1);    //помещаем имеющиеся элементы интерфейса на левую панель
        mainRight.add(R1);   //помещаем имеющиеся элементы интерфейс на правую панель
        setSize(350,180);
    } else{
         mainLeft=new JPanel(new GridLayout(2,1));
         mainRight=new JPanel(new GridLayout(2,1));
         setSize(350,150);
    }
    mainLeft.add(L2); mainLeft.add(L3);
    mainRight.add(R2);mainRight.add(R3);
    JPanel main =new JPanel(new BorderLayout());
    main.setBorder(new TitledBorder(new EtchedBorder(),"",TitledBorder.LEFT, TitledBorder.TOP, UTT.MP14, Color.blue));
    main.add(mainLeft,BorderLayout.WEST);
    main.add(mainRight,BorderLayout.CENTER);
    JPanel down=new JPanel(new FlowLayout(FlowLayout.CENTER));
    down.add(btOk);down.add(btHelp);down.add(btCancel);
    btOk.setFont(UTT.MP12);btHelp.setFont(UTT.MP12);btCancel.setFont(UTT.MP12);
    cp.add(main,BorderLayout.NORTH);
    cp.add(down,BorderLayout.SOUTH);
    btHelp.setToolTipText("Допомога");
    //сделаем кнопку btCancel по умолчанию отработавшей по нажатию клавиши Enter
    getRootPane ().setDefaultButton (btCancel);
    //запретить изменение размеров диалога программно
    setResizable(false);
    btCancel.addActionListener(new ActionListener(){

		@Override
		public void actionPerformed(ActionEvent e) {
			//закрываем диалог по нажатию кнопки Отмена
		     dispose();	
		}});
	btHelp.addActionListener(new ActionListener(){

		@Override
		public void actionPerformed(ActionEvent e) {
			UTT.RunHelp(MFrame, "RegCalendar",WorkingDirectory);
		}});
	btOk.addActionListener(new ActionListener(){
		
		@Override
		public void actionPerformed(ActionEvent e) {
			confirmInput();	
		}});
	}
	//метод задает параметры уже существующего регулярного платежа
	public void setData(RegularPaymentDate RPD_IN){
		this.RPD=RPD_IN;
		try{
		cbStop.setSelected(RPD.isDelay());
		cbPeriod.setSelectedIndex(RPD.getType());
		// Splits the amount string on "."; with no dot, pos is -1, substring throws and the sum
		// fields stay empty.
		String s=UTT.getSumFromStr(RPD.getSummaInS(), false, ".");
		int pos=s.indexOf(".");
		tfSumGrn.setText(s.substring(0, pos));
		tfSumKop.setText(s.substring(pos+1));
		} catch(Exception e){
			
		}
	}
	//проверка введенных данных и сохранение регулярного платежа
	private void confirmInput(){
		if((TI.getDopDoc()==null) && (this.tfSumGrn.getText().isEmpty())){
			JOptionPane.showMessageDialog(MFrame,"Заповнені не всі поля !,\n"+
					"Поле 'Сума'."," Повідомлення ",JOptionPane.WARNING_MESSAGE);
			this.tfSumGrn.requestFocus();
			return;
		}
		//**получаем данные с формы диалога и записываем их в this.RPD
		RPD=this.getRegularPaymentDate();
		if((TI.getDopDoc()==null) && (RPD.getSumma()==0)){
		JOptionPane.showMessageDialog(MFrame,"Введена нульова сума."," Повідомлення ",JOptionPane.WARNING_MESSAGE);
		this.tfSumGrn.requestFocus();
		return;
		}
		// The caller reads okPush after the modal dialog closes to learn whether RPD holds data to
		// save.
		okPush=true;
		dispose();
	}
	//метод, создающий регулярный платеж
    private RegularPaymentDate getRegularPaymentDate(){
RegularPaymentDate RPD1;	
if(RPD==null){//если регулярного платежа не существует, то создаем новый		
	  RPD1= new RegularPaymentDate();
	} else{//если регулярный платеж был выбран, исключительно для редактирования
	   RPD1=RPD;
	}
    //****закончили создание регулярного платежа
      RPD1.setType(this.cbPeriod.getSelectedIndex());
      // Date takes the year minus 1900 and a zero-based month, which matches what Calendar.MONTH
      // returns; the time of day is dropped.
      RPD1.setStartDate(new Date((selC.get(Calendar.YEAR)-1900), selC.get(Calendar.MONTH),selC.get(Calendar.DAY_OF_MONTH)));
      RPD1.setDelay(cbStop.isSelected());
      AccExt AE=new AccExt();
    AE.Acc=UTT.UI.A[UTT.SelectedAccount].Acc.Acc;
      RPD1.setAccountInfo(AE);
    RPD1.setCreated(new Date(selC.getTimeInMillis())); 
     // Hryvnias and kopecks are joined into one integer in kopecks, e.g. "12" and "5" become 1205.
     RPD1.setSumma(tfSumGrn.getText().trim(), tfSumKop.getText().trim());
     int cardIndex=UTT.UI.A[UTT.SelectedAccount].cardIndex;
     // Negative cardIndex means the selected account has no card, so the card id stays as it was.
     if(cardIndex>-1)
       RPD1.setCardId(UTT.UI.CI[cardIndex].cardId);
   	 RPD1.setTemplateId(TI.getId());
   	 RPD1.setUserId(new String(UTT.Id));
  return RPD1;  
    }
}
