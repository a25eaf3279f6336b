/*
 * Asks the user where the certificate store lives: on a hardware crypto token or in a .pfx file,
 * with a checkbox to remember the choice. One modal dialog is built lazily and reused, so the
 * radio and checkbox selections carry over between showings. A caller shows it with
 * setVisible(true), which blocks until Далі or Відміна hides it, and then reads isNext and the
 * selections through the getters.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class CertificateStore extends JDialog implements ActionListener {
	
	private JLabel mainText;
	
	private ButtonGroup buttonGroup;
	private JRadioButton msCapi;
	private JRadioButton pfx;
	private JCheckBox saveChoice;

	
	private JButton buttonOk;
	private JButton buttonCancel;
	
	/**
	 * True only after "Далі" is pressed while the dialog is shown; each showing starts with false.
	 */
	private boolean next = false;//Определенине натажатия на кнопку Далее
	
	/**
	 * The shared instance is created on the first getInstance call and kept for the life of the
	 * JVM.
	 */
	private static CertificateStore instance;
	//Дествие выполняется только 1 раз
	private CertificateStore() {
		createHeaderPanel();
		createContentPanel();
		createButtonPanel();

		this.setFont(UTT.MP12);
		this.setTitle("Cховище сертифікатів");
		this.setSize(450, 190);
		this.setModal(true);
		this.setResizable(false);
		this.setLocationByPlatform(true);
		
		// Runs after setSize so that centering uses the final 450x190 size. Passing null centers
		// the dialog on the screen.
		this.setLocationRelativeTo(null);
	}

	/**
	 * synchronized stops two threads from building two dialogs on the first call.
	 */
	public static synchronized CertificateStore getInstance() {
		if (instance == null) {
			instance = new CertificateStore();
		}
		return instance;
	}

	private void createHeaderPanel() {
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		mainText = new JLabel("Вкажіть розташування сховища сертифікатів: ");
		mainText.setFont(UTT.MP14);
		mainText.setForeground(Color.BLUE);
		headerPanel.add(mainText);
		getContentPane().add(headerPanel, BorderLayout.NORTH);
	}

	private void createContentPanel() {
		  //Создание основной панели с кнрпками
		JPanel contentPanel = new JPanel();
		BoxLayout layout=new BoxLayout(contentPanel, BoxLayout.Y_AXIS);
		JPanel radioPanel = new JPanel(new GridLayout(3,1));
		
		msCapi = new JRadioButton(
				"апаратний криптографічний токен");
		msCapi.setFont(UTT.MP12);
		// The token option starts selected, so pressing Далі without changing anything picks the
		// token store.
		msCapi.setSelected(true);
		pfx = new JRadioButton(
				"файл обміну особистою інформацією (.pfx)");
		pfx.setFont(UTT.MP12);

		buttonGroup = new ButtonGroup();
		buttonGroup.add(msCapi);
		buttonGroup.add(pfx);
		
		radioPanel.add(msCapi);
		radioPanel.add(pfx);
		saveChoice=new JCheckBox("запам'ятати мій вибір");
		saveChoice.setFont(UTT.MP12);
		radioPanel.add(saveChoice);
		
		contentPanel.add(radioPanel);

		getContentPane().add(contentPanel, BorderLayout.CENTER);

	}

	private void createButtonPanel() {
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		ImageIcon buttonOkIcon = new ImageIcon(getClass().getClassLoader().getResource("rec/arrow_curve.png"));
		buttonOk = new JButton("Далі", buttonOkIcon);
		// actionPerformed tells the two buttons apart by the names set here.
		buttonOk.setName("buttonOk");
		buttonOk.addActionListener(this);
		
		ImageIcon buttonCancelIcon = new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png"));
		buttonCancel = new JButton("Відміна", buttonCancelIcon);
		buttonCancel.setName("buttonCancel");
		buttonCancel.addActionListener(this);
		
		buttonPanel.add(buttonCancel);
		buttonPanel.add(buttonOk);

		TitledBorder titled = new TitledBorder("");
		buttonPanel.setBorder(titled);

		getContentPane().add(buttonPanel, BorderLayout.PAGE_END);

	}
	
	
	/**
	 * @return the buttonOk
	 */
	public JButton getButtonOk() {
		return buttonOk;
	}

	/**
	 * @return the msCapi
	 */
	public JRadioButton getMsCapi() {
		return msCapi;
	}


	/**
	 * @return the pfx
	 */
	public JRadioButton getPfx() {
		return pfx;
	}

	@Override
	public void setVisible(boolean b) {
		// Closing through the window button hides the dialog without any button event, so next
		// stays false for that showing.
		if (b) next = false;
		super.setVisible(b);
	}

	/**
	 * Read this after setVisible(true) returns. True means Далі was pressed, and false means
	 * Відміна was pressed or the window was closed.
	 */
	public boolean isNext() {
		return next;
	}
	public JCheckBox getSaveChoice() {
		return saveChoice;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() instanceof Component){
			Component c = (Component)e.getSource();
			// Hiding the modal dialog returns control to the code that called setVisible(true).
			if(c.getName().equals("buttonOk")){
				//Натажаття кнопки Далее что приведет закрытие панели
				next = true;
				
				setVisible(false);
			}
			if(c.getName().equals("buttonCancel")){
				//Натажаття кнопки Отмена что приведет закрытие панели
				next = false;
				setVisible(false);				
			}
		}
	}

}
