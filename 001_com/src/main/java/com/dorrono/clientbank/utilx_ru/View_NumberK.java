/*
 * Shows a modal, timed picture keypad that turns a digit string into a number entered by clicking
 * pictures. The constructor first checks the UTT.img1 images pair by pair and stops early when
 * that check flags a pair. Otherwise it shuffles which picture is the target for each position,
 * lays the nine picture buttons out in random grid order and starts a one-second countdown. Each
 * click appends one digit to rezS and advances the target image in the top label. After the last
 * position the digits are parsed into rez and the dialog closes; callers read getEndC and
 * _getRezult afterwards.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.Vega_2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class View_NumberK extends JDialog{
  private Container cp;
  private JButton[] butM = new JButton[9];
  private Timer tmR;
  private JLabel lb = new JLabel();
  private short lnT = 30;
  /**
   * Seeded from the current time; it drives the target order, the grid layout and the filler
   * digits for wrong picks.
   */
  private Random rnd = new Random((new Date()).getTime());
  private int[] nmb;// 0-8 позиция картинки на которую нажимать
  private int[] nmb2;// 0-9 значение
  private String rezS = "";
  private int nmbPos = -1;
  private JLabel lbMain;
  private int rez = 0;
  private boolean endC = false;

  public View_NumberK(JFrame fr,String forEntCS){
    super(fr,"",true);
    setResizable(false);
    rez = 0;
    endC = false;
    ArrayList<String> AL = new ArrayList<String>();
    int sz = 0;
    // Compares every pair of same-length images; the first pair for which Vega_2.CmpByte returns
    // false sets endC, and sets rez to that length, then returns before any component or timer is
    // built.
    for(int i=0;i<UTT.img1.length-1 && !endC;i++){
      sz = UTT.img1[i].length;
      for(int i1=i+1;i1<UTT.img1.length;i1++){
        if(sz==UTT.img1[i1].length && !Vega_2.CmpByte(UTT.img1[i],UTT.img1[i1],sz)){
          endC = true;
          rez = sz;
          if(!AL.isEmpty()){
            JOptionPane.showMessageDialog(fr, "Есть одинаковые картинки! Имя: " +
                                          AL.get(i), " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            rez = 5;
          }
          return;
        }
      }
    }
    nmb2 = new int[forEntCS.length()];
    // Subtracting 48 ('0') maps each digit character to 0-9, so forEntCS is expected to hold only
    // digits.
    for(int p=0;p<forEntCS.length();p++) nmb2[p] = forEntCS.charAt(p)-48;
    nmb = new int[9];
    Arrays.fill(nmb,-2);
    int p=0;
    // Fills nmb with a random permutation of 0..8 by redrawing until a value not already used in
    // the earlier slots comes up.
    while(p<nmb.length){
      int ff = 0;
      while(true){
        ff = rnd.nextInt(9);
        boolean fnd = false;
        for(int i=0;i<p;i++) if(nmb[i]==ff) {fnd = true;break;}
        if(!fnd){nmb[p] = ff;break;}
      }
      p++;
    }

    cp = getContentPane();
    cp.setLayout(new BorderLayout());
    JPanel main = new JPanel(new GridLayout(3,3));
    main.setBorder(new TitledBorder(new EtchedBorder(),"",1,2,new Font("Monospaced",Font.PLAIN,1),Color.blue));
    final JPanel mainDown = new JPanel(new FlowLayout(FlowLayout.CENTER));
    mainDown.add(lb);
    lb.setFont(UTT.MB12);
    lb.setForeground(Color.RED);
    setlb();
    for(int i=0;i<9;i++){
      butM[i] = new JButton();
      butM[i].setFocusable(false);
      butM[i].addMouseListener(new _MyEvent1(i));
      butM[i].setContentAreaFilled(false);
      butM[i].setOpaque(true);
      butM[i].setBackground(Color.WHITE);
      butM[i].setBorder(UTT.getBorder(Color.LIGHT_GRAY));
    }
    boolean[] bm = new boolean[9];
    int nm = 0;
    // Each of the nine grid cells draws a random button index up to three times. After three draws
    // that hit buttons already placed, it takes the highest unplaced index instead, so every
    // button is added exactly once. Button i always shows img1[i], whatever cell it lands in.
    for(int i=0;i<9;){
      for(int count=0;;){
        if(count>=3){
          for(int y=8;y>=0;y--) if(!bm[y]){
            main.add(butM[y]);
            setIonB(UTT.img1[y],butM[y]);
            bm[y] = true;
            break;
          }
          break;
        }else{
          nm = rnd.nextInt(9);
          if(bm[nm]){
            count++;
          }else{
            main.add(butM[nm]);
            setIonB(UTT.img1[nm],butM[nm]);
            bm[nm] = true;
            break;
          }
        }
      }
      i++;
    }
    lbMain = new JLabel("",new ImageIcon(),JLabel.CENTER);
    // nmbPos starts at -1, so this first call shows the image for nmb[0].
    setImg();
    JPanel main0 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    main0.add(lbMain);
    main0.setPreferredSize(new Dimension(215,28));
    lbMain.setBackground(Color.WHITE);
    main0.setBackground(Color.WHITE);
    cp.add(main0,BorderLayout.NORTH);
    cp.add(main,BorderLayout.CENTER);
    cp.add(mainDown,BorderLayout.SOUTH);
    setSize(230,220);
    startT1();
  }
  public boolean getEndC(){
    return endC;
  }
  private void setIonB(byte[] b,JButton bt){
    if(null!=b) bt.setIcon(new ImageIcon(b));
  }
  private void startT1(){
    // Counts lnT down from 30 once a second; setlb closes the dialog at zero, and rez then stays
    // 0.
    tmR = new Timer(
        1000,
        new ActionListener(){
          public void actionPerformed(ActionEvent e) {
            lnT--;
            setlb();
          }
    });
    tmR.start();
  }
  public void stopT(){
      tmR.stop();
  }
  private void setlb(){
    if(lnT==0){
        stopT();
        dispose();
    }
    lb.setText("Залишилося "+String.valueOf(lnT)+" сек. !");
    lb.validate();
    lb.repaint();
  }

  private void setImg(){
    // Advances to the next position before showing its target image, so nmbPos always names the
    // position awaiting a click.
    nmbPos++;
    if(null!=UTT.img2 && nmbPos<nmb.length){
      lbMain.setIcon(new ImageIcon(UTT.img2[nmb[nmbPos]]));
    }
  }
  public int _getRezult(){
    return rez;
  }
  private class _MyEvent1 implements MouseListener{
    private int j = 0;
    private _MyEvent1(int j1){j = j1;}
    public void mousePressed(MouseEvent e){
      butM[j].setBorder(UTT.getBorder(Color.BLUE));
    }
    public void mouseReleased(MouseEvent e){
      f();
      butM[j].setBorder(UTT.getBorder(Color.LIGHT_GRAY));
    }
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    public void mouseClicked(MouseEvent e){}
    private void f(){
      if(j<nmb.length){
        // A click on the button matching the current target appends the true digit from forEntCS.
        // For example, with forEntCS "47" and nmb[0]=5, pressing button 5 first appends 4.
        if(j==nmb[nmbPos]){
          rezS += String.valueOf(nmb2[nmbPos]);
        }else{
          // A wrong pick appends a random digit 0-8 that differs from the true one. A clash is
          // shifted down by one, or up to 1 when the true digit is 0.
          int u = rnd.nextInt(9);
          if(u==nmb2[nmbPos]){
            if(u-1<0) u++;else u--;
          }
          rezS += String.valueOf(u);
        }
      }else{
        int u = rnd.nextInt(9);
        if(u==nmb2[nmbPos]){
          if(u-1<0) u++;else u--;
        }
        rezS += String.valueOf(u);
      }
      setImg();//на этом установится дальшейшая позиция картинки
      // Integer.parseInt drops leading zeros, so entering "047" correctly yields 47.
      if(nmbPos==nmb2.length){
        rez = Integer.parseInt(rezS);
        dispose();
      }
    }
  }
}
