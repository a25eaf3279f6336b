/*
 * Builds one modal dialog whose contents depend on the regime passed to the constructor. A
 * positive regime other than 10 and 11 gives a progress panel with a bar running from 0 to num, a
 * status label, an abort button and a one-second Swing timer that refreshes an elapsed-time label.
 * Regime 10 or 11 gives two masked date fields that getDates must accept before Ok closes the
 * dialog. Any other value gives a bare bar with a percentage label. Callers read okPress,
 * tfFirstData and tfLastData and drive the progress widgets through the protected fields.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

public class MyKeyChange extends JDialog 
{
	protected JPasswordField tfPasswordOld= new JPasswordField(20);
    protected JLabel tfKeyNew = new JLabel();
    protected JProgressBar pb = null;
    private Container cp;
    private JLabel tm = null;
    /**
     * Seconds within the current minute, kept between 0 and 59 after each tick; iTimerMin carries
     * the whole minutes.
     */
    private int iTimerSec = 0;
    private int iTimerMin = 0;
    private Timer timer;
    protected  JLabel speed = null;
    protected JFormattedTextField tfFirstData = null;
    protected JFormattedTextField tfLastData = null;
    private JButton  btOk = new JButton("Ok",new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png")));
    protected JCheckBox  cbDoNewReq = new JCheckBox("Дозволяти зміну ключа в майбутньому",true);
    /**
     * Set true only when Ok is pressed and getDates accepts both dates; any other way of closing
     * leaves it false.
     */
    protected boolean okPress = false;
    private JFrame MFrame = null;
    /**
     * Kept so that getDates applies the start-date check only in regime 10.
     */
    private  int regime = 0;
    
	public MyKeyChange(JFrame parent, String name, String waiting, int num,int regime) 
	{
		
		super(parent, name, true);
		cp = getContentPane();
		MFrame = parent;
		cp.setLayout(new BorderLayout());
	    this.regime = regime;
        
	    pb = new JProgressBar(0,num);
        pb.setFont(new Font("Tahoma",Font.PLAIN,12));
        tfKeyNew.setFont(new Font("Tahoma",Font.PLAIN,12));
        
        JPanel p1= new JPanel(new BorderLayout());
        p1.setBorder(new TitledBorder(new EtchedBorder(), waiting, TitledBorder.LEFT , TitledBorder.CENTER, UTT.MP14, Color.BLACK ));
        // Regime selects the layout: positive values other than 10 and 11 build the timed progress
        // view, 10 and 11 build the date form, and zero or negative values build the plain
        // progress view.
        if(regime > 0  && regime != 10 && regime != 11 )
        {
        	cp.add(p1,BorderLayout.CENTER);
    	    
        	if(regime == 1)
        	   tfKeyNew.setText("Підключення ...");

        	JPanel pan = new JPanel(new BorderLayout());
        	JPanel pan2 = new JPanel();
        	JPanel pan3 = new JPanel(new BorderLayout());
        	speed = new JLabel(" Швидкість: 0 кб/с");
        	speed.setFont(new Font("Tahoma",Font.PLAIN,12));
        	speed.setVisible(false);
            // The substring keeps the first five characters, " сек.", so the label starts as
            // "Тривалість: 0 сек.".
            tm = new JLabel("Тривалість: 0" + (" сек. !").substring(0,5));
        	tm.setFont(new Font("Tahoma",Font.PLAIN,12));
        	pan3.add(tfKeyNew,BorderLayout.WEST);
       		pan3.add(tm,BorderLayout.EAST);
        	       
        	p1.add(pan3,BorderLayout.NORTH);
        	p1.add(pan,BorderLayout.SOUTH);
        	pan.add(pb,BorderLayout.NORTH);
        	pan.add(pan2,BorderLayout.EAST);
        	pan.add(speed,BorderLayout.WEST);
        	
        	JButton JB = new JButton("Перервати");
        	JB.setFont(new Font("Tahoma",Font.PLAIN,12));
        	pan2.add(JB);
        	JB.setFocusable(false);
        
    		setSize(400,120);
    		// The title-bar close is ignored, so the dialog is hidden only through Перервати,
    		// which also stops the timer.
    		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    		
    		JB.addActionListener(new ActionListener()
    		{
    		   public void actionPerformed(ActionEvent e)
    		    {
    		       StopRun();
    		    }
    		});
    		
    		// Ticks on the Swing event thread every 1000 ms, so updateTimer can change the label
    		// directly; the returned value is written back to iTimerSec, which updateTimer has
    		// already set.
    		timer = new Timer(1000, new ActionListener()
    		{
    		   public void actionPerformed(ActionEvent e)
    		    {
    		      iTimerSec = updateTimer(regime);
    		    }
    		});
    		timer.start();
        	
        	
        }
        else if(regime == 10 || regime == 11)
        {
        	try
        	{
        		// Both fields share this mask: digits only, in a two-two-four shape separated by
        		// slashes, with unfilled positions shown as 0, e.g. 00/00/0000 before typing.
        		MaskFormatter form = new MaskFormatter("##/##/####");
        		form.setPlaceholderCharacter('0');
        		tfFirstData = new JFormattedTextField(form);
        		tfLastData = new JFormattedTextField(form);
        	}catch(Exception e){  }
        	      
        	JPanel second2 = new JPanel(new GridLayout(2,1));
        	second2.add(tfFirstData);
        	second2.add(tfLastData);

        	JLabel lbS = new JLabel();
        	lbS.setFont(UTT.MP12);
        	JLabel lbPo = new JLabel();
        	lbPo.setFont(UTT.MP12);
        	
        	JPanel second1 = new JPanel(new GridLayout(2,1));
        	second1.add(lbS);
        	second1.add(lbPo); 
            
        	if(regime == 10)
        	{
        		lbS.setText("Дата початку дії ключа ");
        		lbPo.setText("Дата закінчення дії ключа ");
        	}	
        	else
        	{
        		lbS.setText("З");
        		lbPo.setText("По");
        	}    
            
        	JPanel second = new JPanel( new FlowLayout(FlowLayout.LEFT));
        	second.add(second1);
        	second.add(second2);
        	
        	cbDoNewReq.setFont(UTT.MP12);
        	
            JPanel up  = new JPanel( new BorderLayout());
            up.add(second,BorderLayout.NORTH);
            // Only regime 10 offers the checkbox that allows later key changes and needs the
            // taller window; regime 11 shows just the З/По fields.
            if(regime == 10)
            {
            	up.add(cbDoNewReq,BorderLayout.CENTER);
            	setSize(302,140);
            }
            else
            	setSize(250,120);
            
            cp.add(up,BorderLayout.NORTH);
	        up.setBorder(new TitledBorder(new EtchedBorder(), "", TitledBorder.LEFT , TitledBorder.CENTER, UTT.MP14, Color.BLACK ));

	        btOk.setFont( UTT.MP12);
	        JPanel down = new JPanel( new FlowLayout(FlowLayout.CENTER));
	        down.add(btOk);
	        
	        cp.add(down,BorderLayout.SOUTH);
	        
	        okPress = false;
	        btOk.addActionListener(new ActionListener()
   	        {
		           public void actionPerformed(ActionEvent e)
		           {
		        	  // Invalid dates keep the dialog open; getDates has already shown the
		        	  // warning.
		        	  if(getDates() == null)
		        		  return;
		        	  okPress = true;
		        	  dispose();
		           }
   	        });
        	
        }

        else
        {
   	       // The label starts at 0 of 32 steps, while pb keeps the num maximum from the caller;
   	       // this view has no timer and no abort button.
   	       cp.add(p1,BorderLayout.CENTER);
   	       tfKeyNew.setText("Виконано: 0% (0  з 32)");
   	       p1.add(tfKeyNew,BorderLayout.NORTH);
   	       p1.add(pb,BorderLayout.SOUTH);
   	       setSize(302,100);
        }
        
        setResizable(false);
	}
	
	/**
	 * Prefills the start field with today and the end field with today plus keyTimePeriod days;
	 * with 30 the end is thirty calendar days later, with month ends handled by Calendar.add. The
	 * fields exist only in regimes 10 and 11.
	 */
	protected void setDates(int keyTimePeriod)
    {
        Calendar cal = new GregorianCalendar();
    	tfFirstData.setValue(UTT.Date(cal.getTime(), "/"));
    	cal.add(Calendar.DATE,keyTimePeriod);
		tfLastData.setValue(UTT.Date(cal.getTime(),"/"));
    }
    
    /**
     * Joins both field texts as "start - end" and has UTT.GetPeriodDates parse them with a limit
     * of 365. A null result shows a warning with the reason from UTT.getPeriodErrorMessage(365).
     * Returns the two parsed dates, or null after any warning.
     */
    protected Date[] getDates()
    {
    	Date[] dt = new Date[2];
    	dt[0] = null;
    	dt[1] = null;
    	String dd = tfFirstData.getText() + " - " + tfLastData.getText();
    	if((dt = UTT.GetPeriodDates(dd,false,365)) == null)
    	{
    		JOptionPane.showMessageDialog(MFrame,"Невірно набрана дата !" + UTT.getPeriodErrorMessage(365), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
    		return null;
   		}
    	
    	// In regime 10 the period from today to the start date is parsed as well, and a null
    	// result is reported as a start date before today, with focus moved back to the start
    	// field.
    	if(regime ==  10)
    	{
    		dd = UTT.Date(new Date(),"/") + " - " + tfFirstData.getText();
    		if((UTT.GetPeriodDates(dd,false,365)) == null)
    		{
    			JOptionPane.showMessageDialog(MFrame,"Дата початку дії ключа не може бути раніше поточної", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
    			tfFirstData.requestFocus();
        		return null;
    		}
    	}
		
    	return dt;
    	
    }
	
    /**
     * Called once per timer tick; counts seconds and rolls them into minutes at 60. From 59
     * seconds the next tick gives iTimerMin 1, iTimerSec 0 and the label "Тривалість: 1 хв.0
     * сек.".
     */
    private int updateTimer(int regime) 
    {
        iTimerSec++;
        String sTime = "";
        
        if(iTimerSec == 60) 
        {
            iTimerMin++;
            iTimerSec = 0;
        }
        
        // In regime 1 the timer stops itself once client_r.dlgProcess2 is null, but this tick
        // still updates the label.
        if(regime == 1 && client_r.dlgProcess2 == null)
        	timer.stop();
        
        if(iTimerMin > 0)
        	sTime = "Тривалість: " + String.valueOf(iTimerMin) + " хв."+ String.valueOf(iTimerSec) + (" сек. !").substring(0,5);
        else
           sTime = "Тривалість: " + String.valueOf(iTimerSec) + (" сек. !").substring(0, 5);
        tm.setText(sTime);
        return iTimerSec;
    }
    
    /**
     * Hides rather than disposes, which lets a caller blocked in setVisible(true) on this modal
     * dialog continue; the Перервати button calls it.
     */
    protected void StopRun()
    {
       	timer.stop();
   		setVisible(false);
    }
    
	
}
