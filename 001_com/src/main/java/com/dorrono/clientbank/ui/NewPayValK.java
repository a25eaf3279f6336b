package com.dorrono.clientbank.ui;

import Vega.CountCode;
import Vega.DopDic;
import Vega.DopDoc;
import Vega.DopField;
import Vega.DopForm;
import Vega.DopForms;
import Vega.IBANtools;
import Vega.TConv;
import Vega.UserInfo;
import Vega.Vega_2;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.VTool;
import com.dorrono.service.filelib.IniFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;
import javax.swing.text.MaskFormatter;

public class NewPayValK extends JDialog {
	protected JButton btHelp = new JButton();
	protected JButton btSave = new JButton("Зберегти");
	protected JButton btOnDefault = new JButton("За замов.");
	protected JButton btClear = new JButton("Очистити");
	protected JButton btClose = new JButton("Закрити");
	protected JButton btSignInfo = new JButton("",
			new ImageIcon(getClass().getClassLoader().getResource("rec/medal.png"))); //перегляд детальної інформації
	protected JButton btPrint = new JButton("Друк",
			new ImageIcon(getClass().getClassLoader().getResource("rec/printer.png")));
	protected JButton btBRC = null;
	protected JTextComponent[] cArr = null;
	protected JButton[] cSpravB = null;
	protected JTextComponent[] cArrNew = null;
	protected JLabel[] lbArr = null;
	protected JLabel[] lbArrAdd = null;
	private JTextArea JTA;
	private CountCode[] CC = null;
	protected int TabPIdx = 0; // номер форми завд.  DopForms DF.Forma [TabPIdx]
	protected DopForms DF = null;
	private int countt = 0; // количество полей
	protected String NameSprav = "";
	protected String NameSprav2 = "";
	protected String NameSpravPath = "";
	private String NameForm = "";
	private int IndexOfDopField = -1;
	protected DopDoc DDD = null; // класс документа
	protected int FlagChangeDoc = 0; //1-для изменения, 0-новый
	private JScrollPane scrollPane = null;
	private int fCurrent = 0;
	private int posX = 0;
	private int posY = 0;
	private Container cp = null;
	private JPanel fieldsPanel = null;

	private JFrame mFr = null;
	protected JTextField tfPrim = new JTextField();
	protected JLabel lbPrim = new JLabel(" Примітка");
	private boolean BanksSprav = false; // признак выбора реквизита из справочника
	private boolean isCSN1 = false;
	protected int isChange; // 1 – за основу, 2 – просмотр, 3 - исправление
	private Font fnt12 = new Font("Dialog", Font.PLAIN, 12);
	protected boolean newForm = false;

	protected static boolean doNewPay =false;
	protected static int sAccCor, sAccValCor;
	protected static String sMFOCor = "";
	protected static String sSumGrn = "";
	protected static String sSumKop = "";
	protected static String sNP = "";

	/**
	 * All static result fields are reset first so values from an earlier dialog cannot leak into
	 * this one.
	 */
	public NewPayValK(JFrame parent, String name, int x, int y, DopForms DF1, int TabPIdx1, DopDoc DD1, int isChange) {
		super(parent, name, true);
		try {
			doNewPay=false;
			sAccCor=-1;
			sAccValCor=-1;
			cp = getContentPane();
			// The content pane re-enables resizing whenever it is re-parented, which overrides
			// setResizable(false) in the constructor.
			cp.addHierarchyListener(new HierarchyListener() {
				public void hierarchyChanged(HierarchyEvent e) {
					Window window = SwingUtilities.getWindowAncestor(cp);
					if (window instanceof Dialog) {
						Dialog dialog = (Dialog) window;
						if (!dialog.isResizable()) {
							dialog.setResizable(true);
						}
					}
				}
			});

			cp.setLayout(new BorderLayout());
			mFr = parent;
			this.isChange = isChange;
			posX = x;
			posY = y;
			this.TabPIdx = TabPIdx1;
			this.DF = DF1;
			this.countt = this.DF.Forma[TabPIdx].F.length; // кол. полей
			DDD = DD1;
			FlagChangeDoc = 0; //новый
			CC = CountCode.Load(UTT.WorkingDirectory + "/");
			sAccCor=-1;
			sAccValCor=-1;
			sMFOCor = "";
			sSumGrn = "";
			sSumKop = "";
			sNP = "";
			ImageIcon ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/tick.png"));
			btSave.setIcon(ic_Sa);
			ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/lightning.png"));
			btClear.setIcon(ic_Sa);
			ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/cross_script.png"));
			btClose.setIcon(ic_Sa);
			ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/information-balloon.png"));
			btHelp.setIcon(ic_Sa);
			ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/zone_label.png"));
			btOnDefault.setIcon(ic_Sa);
			//поиск и вставка кода БРЦ
			btBRC = new JButton("БРЦ", ic_Sa);
			// иконка для кнопок вызова справочников
			ic_Sa = new ImageIcon(getClass().getClassLoader().getResource("rec/note_plus.png"));
			JPanel pControl3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
			pControl3.add(btSave);
			pControl3.add(btOnDefault);
			pControl3.add(btPrint);
			pControl3.add(btClear);
			pControl3.add(btSignInfo);
			pControl3.add(btHelp);
			pControl3.add(btClose);
			pControl3.add(btBRC);

			btHelp.setToolTipText("Допомога");
			btSignInfo.setToolTipText("Перегляд детальної інформації про дії з документом");
			btClear.setToolTipText("Очистити уміст полів форми");

			JPanel pControl22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pControl22.add(lbPrim);
			pControl22.add(tfPrim);
			tfPrim.setEditable(false);
			tfPrim.setVisible(false);
			JPanel pControl = new JPanel();
			JPanel pControl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			DopForm DopF = this.DF.Forma[TabPIdx1];
			if ((DopF != null)&&(!DopF.FormMessage.isEmpty())) {
				JLabel formMessage = new JLabel("");
				formMessage.setFont(UTT.MB12);
				formMessage.setForeground(Color.RED);
				// Messages longer than 100 characters are split across two labels, adding a grid
				// row.
				if (DopF.FormMessage.length() > 100) {
					formMessage.setText("  " + DopF.FormMessage.substring(0, 100));
					JLabel formMessage2 = new JLabel("");
					formMessage2.setFont(UTT.MB12);
					formMessage2.setForeground(Color.RED);
					formMessage2.setText("  " + DopF.FormMessage.substring(100));
					pControl.setLayout(new GridLayout(5, 1));
					pControl.add(pControl1);
					pControl.add(formMessage);
					pControl.add(formMessage2);
				} else {
					pControl.setLayout(new GridLayout(4, 1));
					formMessage.setText("  " + DopF.FormMessage);
					pControl.add(pControl1);
					pControl.add(formMessage);
				}
			} else {
				pControl.setLayout(new GridLayout(3, 1));
				pControl.add(pControl1);
			}
			pControl.add(pControl22);
			pControl.add(pControl3);
			cp.add(pControl, BorderLayout.SOUTH);
			btOnDefault.setToolTipText("Зробити заповнені поля значеннями за замовчанням для цієї форми");
			btBRC.setVisible(false);

			btSignInfo.setEnabled(false);
			fieldsPanel = new JPanel();

			new MaskFormatter("##.##.#### ");
			JLabel za = null;
			JLabel perc = null;
			cArr = new JTextComponent[countt];
			lbArr = new JLabel[countt];
			lbArrAdd = new JLabel[countt];
			btHelp.setVisible(true);
			try {
				String bluefields = "   Назва поля синього кольору - поле необов'язкове для заповнення";
				JLabel lbBlueField = new JLabel(bluefields);
				lbBlueField.setForeground(Color.BLUE);
				BanksSprav = false;
				pControl1.add(lbBlueField);
				JPanel pCenter[] = new JPanel[countt];
				JPanel pCenterAdd[] = new JPanel[countt];
				// The grid has at least 15 rows so short forms keep a fixed row height; rows added
				// for long labels are extra.
				int clm = countt; //количество строк в гриде
				if (clm < 15) clm = 15; //не менее 15 строк
				int maxSizeX1 = 0;
				int min = 0;
				int max = 400;
				int countAdd = 0;
				for (int j = 0; j < countt; j++) {
					String str1 = this.DF.Forma[TabPIdx].F[j].Name;
					// Labels longer than 53 characters continue on a second row beneath the field.
					if (str1.length() > 53) {
						countAdd++;
						lbArr[j] = new JLabel(str1.substring(0, 53) + " ", SwingConstants.RIGHT);
						lbArrAdd[j] = new JLabel("  " + str1.substring(53) + " ", SwingConstants.RIGHT);
						lbArrAdd[j].setFont(fnt12);
						pCenterAdd[j] = new JPanel(new FlowLayout(FlowLayout.LEFT));
						pCenterAdd[j].add(lbArrAdd[j]);
					} else {
						lbArr[j] = new JLabel(str1 + " ", SwingConstants.RIGHT);
					}

					switch (Character.toUpperCase(this.DF.Forma[TabPIdx].F[j].Type)) {
						case 'I':
							cArr[j] = new IbanTextField();
							break;
						default:
							cArr[j] = new JTextField();
							break;
					}
					cArr[j].setFont(fnt12);
					lbArr[j].setFont(fnt12);

					LabelColor(j); // цвет подписи необязательных полей
					pCenter[j] = new JPanel(new FlowLayout(FlowLayout.LEFT));
					pCenter[j].add(lbArr[j]);
					pCenter[j].add(cArr[j]);
					// справочник - кнопка спр
					DopField DopFl = this.DF.Forma[TabPIdx].F[j];
					if ((DopFl.DicId != null) || isDictField(DopFl.Type)) {
						if (cSpravB == null) cSpravB = new JButton[countt];
						cSpravB[j] = new JButton(ic_Sa);
						cSpravB[j].setBorder(new EmptyBorder(0, 0, 0, 0));
						if (isDictField(DopFl.Type)) {
							cSpravB[j].setToolTipText("Виклик довідника");
							cSpravB[j].addActionListener(new _REvent(-3, j));
						} else {
							cSpravB[j].setToolTipText("Перегляд доп.довідника");
							cSpravB[j].addActionListener(new _REvent(-1, j));
						}
						min = cSpravB[j].getPreferredSize().width;
						pCenter[j].add(cSpravB[j]);
					}
					if (lbArr[j].getPreferredSize().width > maxSizeX1) maxSizeX1 = lbArr[j].getPreferredSize().width;

					cArr[j].addKeyListener(new _ValEvent(j));
					cArr[j].addFocusListener(new _FEvent(j));
					//Справочник (если поле справочное только)
					if (DF.Forma[TabPIdx].F[j].DicId == null) {
						//не справочное поле
						cArr[j].addMouseListener(new MouseAdapter() {
							public void mouseClicked(MouseEvent e) {
								onCellDoubleClick(e);
							}

							public void mouseReleased(MouseEvent e) {
								resetDictState();
							}
						});
					} else {
						cArr[j].addMouseListener(new MouseAdapter() {
							public void mouseClicked(MouseEvent e) {
								onCellDoubleClick(e);
							}

							public void mouseReleased(MouseEvent e) {
								NameSprav = FindNameDic(0);
								BanksSprav = true;
							}
						});
					}
				}//for j

				fieldsPanel.setLayout(new GridLayout(clm + 1 + countAdd, 1));
				for (int j = 0; j < countt; j++) {
					fieldsPanel.add(pCenter[j]);
					if (pCenterAdd[j] != null) {
						fieldsPanel.add(pCenterAdd[j]);
					}
				}
				fieldsPanel.add(new JLabel(" "));

				lbBlueField.setFont(UTT.MP12);

				// Fields with a lookup button are made narrower by the button width plus 7 pixels,
				// so all rows end at the same edge.
				min += 7;
				for (int j = 0; j < countt; j++) {
					lbArr[j].setPreferredSize(new Dimension(maxSizeX1, lbArr[j].getPreferredSize().height));
					DopField DopFl = this.DF.Forma[TabPIdx].F[j];
					if (DF.Forma[TabPIdx].F[j].DicId == null && !isDictField(DopFl.Type)) {
						cArr[j].setPreferredSize(new Dimension(max, cArr[j].getPreferredSize().height));
					} else {
						cArr[j].setPreferredSize(new Dimension(max - min, cArr[j].getPreferredSize().height));
					}
					pCenter[j].setPreferredSize(new Dimension(pCenter[j].getPreferredSize().width, cArr[j].getPreferredSize().height + 3));
				}

			} catch (Exception e8) {
				System.out.println("Exception e8=" + e8);
			}
			ClearAndLoadDefaultFields();

			if (this.newForm) {
				btClear.setText("");
			}
			if (DDD != null) { //загружаем старый документ
				switch (isChange) {
					case 1:
						NewAnOld();
						break; //за основу		
					case 2:
						ViewOld();
						break; //просмотр		
					case 3:
						ChangeOld();
						break; //изменить		
				}//switch
			}

			EnDsFields(); // дополнительный признак для выпадающих полей
			// Dialog size depends on posX/posY, which the code treats as screen dimensions; other
			// sizes keep the default size.
			if ((posX >= 800) && (posX < 1024) && ((posY >= 600) && (posY < 720))) {
				//установка вертикального размера
				if (newForm) {
					this.setSize(710, 512);
				} else {
					this.setSize(800, 512);
					if ((posX < 1024) && (posY < 768)) {
						for (int j = 0; j < countt; j++) {
							cArr[j].setPreferredSize(new Dimension(350, cArr[j].getPreferredSize().height));
						}
					}
				}

			} else {
				if ((posX >= 1024) && (posY >= 720)) {
					if (newForm) {
						if (posY >= 800) {
							this.setSize(710, 720);
						} else {
							this.setSize(710, 700);
						}
					} else {
						this.setSize(800, 690);
					}
				}
			}
			scrollPane = new JScrollPane(fieldsPanel);
			scrollPane.getVerticalScrollBar().setUnitIncrement(16);
			cp.add(scrollPane, BorderLayout.CENTER);

			tfPrim.setFont(UTT.MP12);
			lbPrim.setFont(UTT.MP12);
			setResizable(false);

			btSave.setFont(fnt12);
			btOnDefault.setFont(fnt12);
			btClear.setFont(fnt12);
			btClose.setFont(fnt12);
			btPrint.setFont(fnt12);
			btHelp.setFont(fnt12);
			btSave.setMultiClickThreshhold(UTT.MultiClickThreshhold);
			btHelp.setMultiClickThreshhold(UTT.MultiClickThreshhold);
		} catch (Exception e6) {
			System.out.println("test3 e6=" + e6);
		}
	}//конец конструктора


	/**
	 * Only a double click fills; the target is the focused field, not the one under the mouse.
	 */
	private void onCellDoubleClick(MouseEvent e) {
		int count = e.getClickCount();
		if (count != 2) {
			return;
		}
		for (int k = 0; k < cArr.length; k++) {
			if (cArr[k].isFocusOwner()) {
				AutoField(k);
				break;
			}
		}
	} //если 2 нажатия левой кнопки мыши на ячейке


	protected void SetisCSN(int CSN) {
		if (CSN == 1) {
			isCSN1 = true;
		} else {
			isCSN1 = false;
		}
		VTool.SetisCSN(CSN);
	}

	private void LabelColor(int j) {//j-номер тек. поля
		char Type = DF.Forma[TabPIdx].F[j].Type;
		// Types in this list, and 'c' with Len other than 1, get the optional-field treatment.
		char[] typeMass = {'d', 'a', 'n', 'y', 'g', 'l', 'z', 's', 'm', 'k', 'v', 'w', 'b', 'p', 'r', 'x', 'R', 'X'};
		boolean isHLGood = false;
		for (int i = 0; i < typeMass.length; i++) {
			if (Type == typeMass[i]) {
				isHLGood = true;
				break;
			}
		}
		if (!isHLGood && Type == 'c') {
			if (DF.Forma[TabPIdx].F[j].Len != 1) {
				isHLGood = true;
			}
		}
		if (isHLGood) {
			SubType3ChangeCase(j, true, true);
		}
	}

	/**
	 * For conditional fields (SubType 3 or 4, except 'x'), mode true upper-cases the type, and
	 * mode false lower-cases it only while the field is read-only. Other fields get blue labels
	 * when changeColor is set.
	 */
	private void SubType3ChangeCase(int j, boolean mode, boolean changeColor) {
		char Type = DF.Forma[TabPIdx].F[j].Type;
		if (Type != 'x' && (DF.Forma[TabPIdx].F[j].SubType >= 3) &&
				(DF.Forma[TabPIdx].F[j].SubType <= 4)) {
			if (mode) {
				DF.Forma[TabPIdx].F[j].Type = Character.toUpperCase(Type);
			} else {
				if (!cArr[j].isEditable()) {
					DF.Forma[TabPIdx].F[j].Type = Character.toLowerCase(Type);
				}
			}
		} else {
			if (changeColor) {
				lbArr[j].setForeground(Color.blue);
				if (lbArrAdd[j] != null) {
					lbArrAdd[j].setForeground(Color.blue);
				}
			}
		}
	}

	protected void allSubType3ChangeCase(boolean mode) {
		int len = DF.Forma[TabPIdx].F.length;
		for (int j = 0; j < len; j++) {
			SubType3ChangeCase(j, mode, false);
		}
	}

	/**
	 * View mode locks every field and disables saving.
	 */
	private void ViewOld() {// просмотр  // загружает старый документ
		CleanDocForma(); // очищает форму
		FillOutDocForma(DDD, true); // заполняет форму из DDD
		int len = DF.Forma[TabPIdx].F.length;
		char Type = ' ';
		for (int i = 0; i < len; i++) {
			cArr[i].setEditable(false);
			cArr[i].setBackground(Color.WHITE);
			Type = DF.Forma[TabPIdx].F[i].Type;
			if (Type == 'V' || Type == 'v' || Type == 'W' || Type == 'w') {
				cArr[i].setText(setValData(DF.Forma[TabPIdx].F[i], cArr[i].getText()));
			}
		}
		btBRC.setVisible(false);
		btSave.setEnabled(false);
		btClear.setEnabled(false);
		btSignInfo.setEnabled(true);
	}

	/**
	 * Copy of an old document: dates are reset, sums cleared, currency codes converted, then ini
	 * defaults are applied.
	 */
	private void NewAnOld() {// за основу
		CleanDocForma(); // очищает форму
		FillOutDocForma(DDD, true); // заполняет форму из DDD
		char Type = ' ';
		int len = DF.Forma[TabPIdx].F.length;
		for (int i = 0; i < len; i++) {
			Type = DF.Forma[TabPIdx].F[i].Type;
			if (Type == 'D' || Type == 'd') {
				forDataField(i, DF.Forma[TabPIdx].F[i]);
			} else {
				if (Type == 'S' || Type == 's') {
					cArr[i].setText(""); //очистка сумм
				} else {
					if (Type == 'V' || Type == 'v' || Type == 'W' || Type == 'w') {
						cArr[i].setText(setValData(DF.Forma[TabPIdx].F[i], cArr[i].getText()));
					}
				}
			}
		}
		RIniFile();
	}

	/**
	 * FlagChangeDoc 1 marks the open document as an edit rather than a new one.
	 */
	private void ChangeOld() { // изменить  // загружает для изменения
		CleanDocForma(); // очищает форму
		FillOutDocForma(DDD, true); // заполняет форму из DDD
		FlagChangeDoc = 1;
		char Type = ' ';
		int len = DF.Forma[TabPIdx].F.length;
		for (int i = 0; i < len; i++) {
			Type = DF.Forma[TabPIdx].F[i].Type;
			if (Type == 'V' || Type == 'v' || Type == 'W' || Type == 'w') {
				cArr[i].setText(setValData(DF.Forma[TabPIdx].F[i], cArr[i].getText()));
			}
		}
		btSignInfo.setEnabled(true);
	}

	/**
	 * Lists each of the account's NSign slots that holds a signature, then the creation, client
	 * and bank operation times that are set. TimeDoc[2] is not shown.
	 */
	protected void SignInfo(int SelAcc, Vega_2 V) {
		cp.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		int ns = UTT.UI.A[SelAcc].NSign;
		int counts = 0;
		String sdt, stn = "";
		String[] sg;
		for (int is = 0; is < ns; is++) {

			sdt = DDD.IsSigned(is + 1);
			if (sdt != null) {
				sg = DDD.GetSignNameAndId(is + 1, V);
				stn = stn + "Підпис №" + (is + 1)
						+ " ( " + sg[1] + ", " + sg[0] + " ) : "
						+ sdt + "\n";

				counts++;
			}
		}
		stn += "\n";
		if (DDD.TimeDoc[0].T != 0) stn += "Час створення документа : "
				+ DDD.TimeDoc[0].toString() + "\n";
		if (DDD.TimeDoc[1].T != 0) stn += "Час останньої операції клієнта : "
				+ DDD.TimeDoc[1].toString() + "\n";
		if (DDD.TimeDoc[3].T != 0) stn += "Час останньої операції банка : "
				+ DDD.TimeDoc[3].toString() + "\n";
		cp.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		JOptionPane.showMessageDialog(cp, stn, "Детально",
				JOptionPane.INFORMATION_MESSAGE);
	}





	/**
	 * sh shifts from the focused field to the neighbour being moved to; nothing is found and "" is
	 * returned when no field has focus.
	 */
	private String FindNameDic(int sh) {
		String NameSprav = "";
		for (int i = 0; i < countt; i++) {
			if (cArr[i].isFocusOwner()) { //нашли текущее поле
				return (getNameSprav3(i + sh));
			}
		}
		NameForm = "";
		return ("");
	}

	private String getNameSprav3(int ind) {
		IndexOfDopField = ind; //текущее поле
		NameSprav = DF.Forma[TabPIdx].F[ind].DicId;
		NameForm = DF.Forma[TabPIdx].F[ind].Name;
		return (NameSprav);
	}


	/**
	 * Loads the dictionary named by NameSprav on first use, shows it, and copies the chosen row
	 * into every field that shares the current field's DicNum.
	 */
	private void SetDataFromDictionary() {
		if (NameSprav.length() == 0) return;
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		boolean isDbf = false;
		String addR = ".dic";
		String NS = NameSprav;
		if (NameSprav.toLowerCase().endsWith("_dbf")) {// .DBF
			isDbf = true;
			addR = ".dbf";
			NS = NameSprav.substring(0, NameSprav.length() - 4); //без _DBF
			NameSprav2 = NS + addR;
			NameSpravPath = UTT.WorkingDirectory + "Dic" + UTT.sep + NS + addR;
		} else {//.DIC
			NameSprav2 = NameSprav + addR;
			NameSpravPath = UTT.WorkingDirectory + "Dic" + UTT.sep + NameSprav + addR;
		}

		String DIC = ".dic";
		// bic.dic is read from its ZIP; any leftover unpacked copy is deleted first, and file
		// existence is then checked against the .ZIP name.
		if ("bic.dic".equalsIgnoreCase(NameSprav2)) {
			DIC = ".ZIP";//zip для bic.dic
		}

		String path = UTT.WorkingDirectory + "Dic" + UTT.sep;
		String path2 = NS + DIC;
		boolean loadDic = true;
		if (!UTT.isStringInAL(NameSprav)) {//если еще не подгружен: грузим из файла
			ValPanK.getDopDic.doClick();
			boolean isBIC = false;
			if ("bic.dic".equalsIgnoreCase(NameSprav2)) {
				isBIC = true;
				// bic.dic читается из zip-файла, распакованный файл удаляем
				String path1 = path + NameSprav2;
				File fin = new File(path1);
				if (fin.exists()) {
					fin.delete();
				}
			}
			for (int i = 0; i < DF.DL.length; i++) {
				if (DF.DL[i].DicId.equalsIgnoreCase(NameSprav)) {
					// A dictionary whose first column already has values is not read again.
					if (DF.DL[i].F[0].Val == null) {
						if (isBIC) { //zip для bic.dic
							loadDic = DF.DL[i].ReadZip(client_r.wLog);
							break;
						}
						if (isDbf) DF.DL[i].LookDbf();

						loadDic = DF.DL[i].Read(client_r.wLog);
					}
					break;
				}
			}
		}
		// loadDic stays true when the dictionary was already loaded earlier, so only file
		// existence decides here.
		File fin = new File(path + path2);
		if (fin.exists() && loadDic) { //справочник существует
			DopDic Dbuf = DF.FindDic(NameSprav);
			if (Dbuf == null) {
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
				return;
			}
			// GlobMas lists, in form order, the indexes of the fields bound to the same dictionary
			// as the current one.
			int[] GlobMas = new int[DF.Forma[TabPIdx].F.length];
			int numDicNum = DF.Forma[TabPIdx].F[IndexOfDopField].DicNum;
			int gIdx = -1;
			int len = DF.Forma[TabPIdx].F.length; //как GlobMas
			try {
				for (int i = 0; i < len; i++) {
					if (DF.Forma[TabPIdx].F[i].DicNum == numDicNum) {
						gIdx++;
						GlobMas[gIdx] = i;
					}
				}
			} catch (Exception e5) {
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(this.cp,
						"Помилка читання/запису файла  " + NS + DIC + " !",
						" Повідомлення ", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// Forms 29 and 30 pass field 2 to VTool before the dialog; the code reads it as the
			// currency value.
			if (DF.Forma[TabPIdx].NForm == 30 || DF.Forma[TabPIdx].NForm == 29) {
				VTool.SetNumVal(cArr[2].getText().trim());
			}
			VTool.SetisNumForm(DF.Forma[TabPIdx].NForm);

			if (!UTT.isStringInAL(NameSprav)) {//отмечаем справочник как подгруженный
				UTT.AL.add(NameSprav);
			}
			MyDictK dlgCorr = new MyDictK(mFr, NameForm.trim(), Dbuf, DF.Forma[TabPIdx].F, GlobMas);
			dlgCorr.setLocationRelativeTo(mFr);
			dlgCorr.setVisible(true);
			if (dlgCorr.NumElement > -1) {
				for (int j = 0; j < countt; j++) {
					if (DF.Forma[TabPIdx].F[j].DicNum == numDicNum) {
						// Read-only fields are reported one by one and skipped; the others are
						// still filled.
						if (!cArr[j].isEditable()) {// поле не доступно для редакции
							JOptionPane.showMessageDialog(this.cp,
									"Поле " + lbArr[j].getText() + " - " +
											"Немає прав на запис.", " Повідомлення ",
									JOptionPane.WARNING_MESSAGE);
						} else { //заполняем поле данными справочника
							cArr[j].setText(Dbuf.FindFld(DF.Forma[TabPIdx].F[j].FldId).Val[dlgCorr.NumElement]);
							cArr[j].setCaretPosition(0);
						}

					}
				}
			}
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		} else {
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this.cp,
					((!loadDic) ? "Помилка структури файлу" : "Помилка читання/запису файла ")
							+ " " + NS + DIC + " !"
							+ "\nНеобхідно звернутися в службу підтримки банка.", " Повідомлення ",
					JOptionPane.WARNING_MESSAGE);
		} //if(fin.exist)
	}

	protected void viewButtons(boolean view) { //видимость доп.кнопок
		btHelp.setVisible(view);
		btOnDefault.setVisible(view);
		btClear.setVisible(view);
		btSignInfo.setVisible(view);
		btPrint.setVisible(view);
		tfPrim.setVisible(view);
		lbPrim.setVisible(view);
	}

	public class _REvent implements ActionListener {  //нажатие кнопок спр
		int j = 0;
		int pos = -1;

		public _REvent(int j1) {
			this.j = j1;
			this.pos = -1;
		}

		public _REvent(int j1, int jj) {
			this.j = j1;
			this.pos = jj;
		}

		public void actionPerformed(ActionEvent e) {
			handleRefAction(j, pos);
		}
	}

	private void handleRefAction(int j, int pos) {
		if (pos != -1 && j != -3) {
			NameSprav = getNameSprav3(pos);
			BanksSprav = true;
			cArr[pos].setRequestFocusEnabled(true);
			cArr[pos].setFocusable(true);
			cArr[pos].requestFocus();
		}
		switch (j) {
			case -23:
				selAcc(-17);
				break;
			case -22:
				selAcc(-16);
				break;
			case -13:
			case -9:
			case -7:
				selAcc(j);
				break;
			case -3:
				AutoField(pos, false);
				break;
			case -1:
				SetDataFromDictionary();
				break;
		}
	}

	/**
	 * A negative j is a forced pick from the button; a positive j is used only when that field of
	 * cArrNew is still empty. Code 7 filters the account list with 7, all others with 5.
	 */
	private void selAcc(int j) {
		if (j < 0) j *= -1;
		else if (cArrNew[j].getText().length() != 0) return;
		try {
			String rez = "";
			if (j == 7) {
				rez = client_r.GetAccForBudgetFilter("", 7);
			} else {
				rez = client_r.GetAccForBudgetFilter("", 5);
			}
			if (!rez.isEmpty()) {
				int accNum = Integer.parseInt(rez);
				String Mfo = UTT.UI.Mfo;
				String MF = UTT.UI.A[accNum].Acc.Sub; //MFO_aCC
				String rez1 = UTT.UI.A[accNum].Acc.Acc;
				// A six-character sub-code starting with 3 or 8 replaces the client MFO; Mfo is
				// not used afterwards.
				if (MF.length() == 6 && (MF.charAt(0) == '3' || MF.charAt(0) == '8')) {
					Mfo = MF; //MFO_aCC
				}
				cArrNew[j].setText(rez1);
			}
		} catch (Exception e19) {
			System.out.println("selAcc j=" + String.valueOf(j) + " e19=" + e19.toString());
		}
	}

	/**
	 * k stays -100 in _ValEventNew, so the field index serves as the key; 100 and up are taken as
	 * a second set, and 100 is subtracted for the array index.
	 */
	private void handleAccountKey(int k, int j) {
		if (k == -100) {
			k = j;
			if (j >= 100) j -= 100;
		}
		switch (k) {
			case 16:
			case 17:
			case 107:
			case 109:
			case 113:
				selAcc(j);
				break;
		}
	}


	private class _ValEventNew implements KeyListener {
		int j = 0;
		int k = -100;

		public _ValEventNew(int j1) {
			this.j = j1;
		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				handleAccountKey(k, j);
			}
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
			filterKeyInput(k, j, e);
		}
	}

	/**
	 * Same index scheme as handleAccountKey: field j and j+100 share one filter, and 99 filters
	 * the text area.
	 */
	private void filterKeyInput(int k, int j, KeyEvent e) {
		if (k == -100) {
			k = j;
			if (j >= 100) j -= 100;
		}
		switch (k) {
			case 0:
			case 100:
				VTool.LenFilterTF(e, 10, cArrNew[j]);
				break;
			case 2:
			case 102:
				VTool.LenFilterTF(e, 60, cArrNew[j]);
				break;
			case 3:
			case 103:
				VTool.DigitLenFilter(e, 14, cArrNew[j], false, '-', 10, false);
				break;
			case 4:
			case 104:
				VTool.LenFilterTF(e, 80, cArrNew[j]);
				break;
			case 5:
			case 105:
				VTool.LenFilterTF(e, 60, cArrNew[j]);
				break;
			case 6:
			case 106:
				VTool.LenFilterTF(e, 40, cArrNew[j]);
				break;
			case 7:
			case 18:
			case 110:
			case 114:
				VTool.DigitLenFilter(e, 6, cArrNew[j], false, '-', 10, false);
				break;
			case 8:
			case 112:
				VTool.delSelText(cArrNew[j]);
				VTool.KeyIsNoNumericDotComa(e, cArrNew[j].getText(), 4, 14, cArrNew[j].getCaretPosition());
				break;
			case 9:
			case 11:
			case 116:
			case 118:
			case 120:
				VTool.KeyIsNoNumericDotComa(e, cArrNew[j].getText(), 2, 15, cArrNew[j].getCaretPosition());
				break;
			case 10:
			case 12:
			case 14:
			case 117:
			case 119:
			case 121:
				VTool.DigitLenFilter(e, 2, cArrNew[j], false, '-', 2, false);
				break;
			case 13:
				VTool.DigitLenFilter(e, 15, cArrNew[j], false, '-', 15, false);
				break;
			case 16:
			case 17:
			case 107:
			case 109:
			case 113:
				VTool.DigitLenFilter(e, 14, cArrNew[j], false, '-', 14, false);
				break;
			case 20:
			case 23:
				VTool.LenFilterTF(e, 100, cArrNew[j]);
				break;
			case 21:
				VTool.LenFilterTF(e, 32, cArrNew[j]);
				break;
			case 99:
				VTool.LenFilterTF(e, 125, JTA);
				break;
		}
	}

	private void resetDictState() {
		NameSprav = "";
		NameForm = "";
		IndexOfDopField = -1;
		BanksSprav = false;
	}

	/**
	 * Moves focus down, wrapping from the last field to the first; a bank-name field ('B'/'b') is
	 * skipped unless it is the last.
	 */
	private void down(int jB, int ll) {
		if (jB == ll - 1) {
			fCurrent = 0;
		} else {
			fCurrent = jB + 1;
		}
		char cType = DF.Forma[TabPIdx].F[fCurrent].Type;
		if ((cType == 'B' || cType == 'b') && fCurrent + 1 < cArr.length) {
			fCurrent++;
		}
		cArr[fCurrent].requestFocus();
		btBRC.setVisible(isBRCField(fCurrent));
		scrollAndSelect(DotComa(), false);

		// The dictionary state is set from the field that follows jB, which can differ from the
		// focused field after wrap or skip.
		if (DF.Forma[TabPIdx].F.length > jB + 1) {
			if (DF.Forma[TabPIdx].F[jB + 1].DicId != null) {
				NameSprav = FindNameDic(1);
				BanksSprav = true;
			} else {
				resetDictState();
			}
		}
	}

	private class _ValEvent implements KeyListener {
		int j = 0;

		public _ValEvent(int j1) {
			this.j = j1;
			// Fields that only accept dictionary values have paste shortcuts rebound to a beep;
			// typing is blocked in keyTyped.
			if ((DF.Forma[TabPIdx].F[j].DicId != null) && (DF.Forma[TabPIdx].F[j].OnlyFromDic)) {
				// вставка из буфера запрещена для полей только из справочника
				InputMap imap = cArr[j].getInputMap();
				KeyStroke key = KeyStroke.getKeyStroke("ctrl V");
				imap.put(key, "undo");
				key = KeyStroke.getKeyStroke("shift INSERT");
				imap.put(key, "undo1");
				ActionMap amap = cArr[j].getActionMap();
				amap.put("undo", undo);
				amap.put("undo1", undo);
			}
		}

		private Action undo = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Toolkit.getDefaultToolkit().beep();
			}
		};

		public void keyPressed(KeyEvent e) {
			int jB = this.j;
			int keycode = e.getKeyCode();
			int ll = DF.Forma[TabPIdx].F.length;

			if ((keycode == KeyEvent.VK_ENTER) || (keycode == KeyEvent.VK_DOWN)) {
				if (keycode == KeyEvent.VK_ENTER) {
					// Enter first tries auto-fill; when a dictionary was shown, focus stays on the
					// field.
					jB = AutoField(this.j);
					if (BanksSprav) return;
				}
				down(jB, ll);
			} //  вниз
			if (keycode == KeyEvent.VK_UP) {
				if (jB == 0) {
					fCurrent = ll - 1;
				} else {
					fCurrent = jB - 1;
				}
				cArr[fCurrent].requestFocus();
				btBRC.setVisible(isBRCField(fCurrent));
				scrollAndSelect(DotComa(), false);
				if ((jB != 0) && (DF.Forma[TabPIdx].F[jB - 1].DicId != null)) {
					NameSprav = FindNameDic(-1);
					BanksSprav = true;
				} else {
					resetDictState();
				}
			} //   вверх
		} // keyPressed

		public void keyTyped(KeyEvent e) {
			if ((DF.Forma[TabPIdx].F[j].DicId != null) && (DF.Forma[TabPIdx].F[j].OnlyFromDic)) {
				e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
				VTool.Beep(e);
				return;
			}
			int nForm = DF.Forma[TabPIdx].NForm;
			if (nForm == 30 || nForm == 29) {
				VTool.SetNumVal(cArr[2].getText().trim());
			}
			VTool.SetisNumForm(nForm);

			VTool.ValValidator(e, this.j, DF.Forma[TabPIdx].F, cArr, this.j); // фильтр для данных
			EnDsFields(); // доп.признак для выпадающих полей
		}

		public void keyReleased(KeyEvent e) {
			setForEvrobank(this.j);
		}
	}

	/**
	 * For forms 30-32, typing the recipient contract number rebuilds the payment purpose text;
	 * matching is done on the Russian label text.
	 */
	private void setForEvrobank(int j) {
		if (UTT.isEvrobank()) {
			int nf = DF.Forma[TabPIdx].NForm;
			if (nf >= 30 && nf <= 32 && "Номер договора получателя".equalsIgnoreCase(lbArr[j].getText().trim())) {
				for (int i = 0; i < DF.Forma[TabPIdx].F.length; i++) {
					if ("Назначение платежа".equalsIgnoreCase((lbArr[i].getText().trim()))) {
						if (DF.Forma[TabPIdx].NForm == 30 || DF.Forma[TabPIdx].NForm == 31) {
							cArr[i].setText("Перерахування коштів, для сплати заборгованості по Договору №" + cArr[j].getText() + "., без ПДВ");
						} else if (DF.Forma[TabPIdx].NForm == 32) {
							cArr[i].setText("Перерахування коштів, для поповнення депозиту згідно Договору №" + cArr[j].getText() + "., без ПДВ");
						}
						return;
					}
				}
			}
		}
	}

	class _FEvent implements FocusListener {
		int j = 0;

		public _FEvent(int j1) {
			this.j = j1;
		}

		public void focusGained(FocusEvent e) {
			if (cArr[j].isEditable()) {
				btBRC.setVisible(isBRCField(j));
			}
			fCurrent = j;
		}

		public void focusLost(FocusEvent e) {
			int y = 1;
		}
	}

	protected void btBRCClick() {
		if (SpravPanK.BRC == null || SpravPanK.BRC.length == 0) {
			String str = "Код помилки 503.\nДовідник БРЦ не завантажено. Завантажте довідник";
			JOptionPane.showMessageDialog(mFr, str, "Довідник БРЦ", JOptionPane.ERROR_MESSAGE);
			return;
		}
		int cou = 0;
		// Entries rejected by BRCdate are marked with the literal "null" and filtered out below;
		// strmass1 is sized to the count of accepted ones.
		String[] strmass = new String[SpravPanK.BRC.length];
		for (int i = 0; i < SpravPanK.BRC.length; i++) {
			if (SpravPanK.BRCdate(i)) {
				cou++;
				strmass[i] = UTT.AllignToMax(SpravPanK.BRC[i].EXPR2, 10, ' ') + " " +
						UTT.AllignToMax(SpravPanK.BRC[i].EXPR3, 60, ' ') + " " +
						UTT.AllignToMax(SpravPanK.BRC[i].EXPR5, 10, ' ') + " " +
						UTT.AllignToMax(SpravPanK.BRC[i].EXPR6, 10, ' ');
			} else {
				strmass[i] = "null";
			}
		}
		// Nothing to show when no entry passes the date check; the dialog is not opened.
		if (cou == 0) return;
		String[] strmass1 = new String[cou];
		cou = 0;
		for (int i = 0; i < strmass.length; i++) {
			if (!"null".equalsIgnoreCase(strmass[i])) {
				strmass1[cou] = strmass[i];
				cou++;
			}
		}
		MyDictK dlgBRC = new MyDictK(mFr, "Вибір коду БРЦ", strmass1, 0);
		dlgBRC.setLocationRelativeTo(mFr);
		dlgBRC.setVisible(true);
		if (dlgBRC.idx != -1) {// введение в поле
			// The appended "~code~" needs 12 characters (10 for the code and 2 tildes), so the
			// text keeps at most Len-12 characters; fields shorter than 12 are left untouched.
			int lenn = DF.Forma[TabPIdx].F[fCurrent].Len - 12; //10+2
			if (lenn < 0) return;
			String taN = cArr[fCurrent].getText().trim();
			// Any previously inserted "~...~" tail is dropped before the new code is appended, so
			// repeated selection replaces the code rather than stacking it.
			int idx = taN.indexOf("~");
			if (idx != -1) {
				taN = taN.substring(0, idx);
			}
			if (taN.length() > lenn) {
				cArr[fCurrent].setText(taN.substring(0, lenn) + "~" +
						dlgBRC.Stidx.substring(0, 10).trim() + "~");
			} else {
				cArr[fCurrent].setText(taN + "~" +
						dlgBRC.Stidx.substring(0, 10).trim() + "~");
			}
		}
	}

	private boolean isDictField(char cType) {//для вызова справочников
		if (cType != 'A' && cType != 'a' &&
				cType != 'G' && cType != 'g' &&
				cType != 'L' && cType != 'l' &&
				cType != 'Y' && cType != 'y' &&
				cType != 'M' && cType != 'm' && //мфо
				cType != 'V' && cType != 'v' &&
				cType != 'W' && cType != 'w' &&
				cType != 'B' && cType != 'b' &&
				cType != 'K' && cType != 'k' && //код страны
				cType != 'I' && cType != 'i') {
			return false;
		}
		return true;
	}

	private boolean isBRCField(int j) {
		if ("Код платежа РЦК".equalsIgnoreCase(DF.Forma[TabPIdx].F[j].Name.trim())) return true;
		return false;
	}

	/**
	 * Fills field j with rez[0] and, for SubType 1 or 2, fills the other fields of the same
	 * SubType and Rnum from rez (1 currency, 2 name, 3 OKPO, 4 MFO). Returns the field where the
	 * cursor should go next.
	 */
	private int fillCArr(String[] rez, int j, int retPos) {
		if (!rez[0].isEmpty()) {
			cArr[j].setText(rez[0]);
			int SubType = DF.Forma[TabPIdx].F[j].SubType;
			int Rnum = this.DF.Forma[TabPIdx].F[j].Rnum;
			if (SubType == 1 || SubType == 2) {
				boolean countRetPos = false;
				for (int i = 0; i < this.DF.Forma[TabPIdx].F.length; i++) {
					if (i != j && DF.Forma[TabPIdx].F[i].SubType == SubType
							&& DF.Forma[TabPIdx].F[i].Rnum == Rnum) {
						// With Rnum below 100 the cursor goes to the last matched partner field;
						// from 100 up it moves one field past j.
						if (Rnum < 100) retPos = i;
						else countRetPos = true;
						char cType1 = DF.Forma[TabPIdx].F[i].Type;
						try {
							if (cType1 == 'W' || cType1 == 'w') {
								setText(cArr[i], rez, 1);
							} else if (cType1 == 'V' || cType1 == 'v') {
								for (int i1 = 0; i1 < UTT.UI.vn.length; i1++) {
									// Integer.valueOf throws on a non-numeric currency, which the
									// empty catch below swallows, leaving the field unchanged.
									if (UTT.UI.vn[i1].dCod == Integer.valueOf(rez[1])) {
										cArr[i].setText(UTT.UI.vn[i1].cCod);
									}
								}
							} else if (cType1 == 'C' || cType1 == 'c') {
								setText(cArr[i], rez, 2);
							} else if (cType1 == 'Z' || cType1 == 'z') {
								setText(cArr[i], rez, 3);
							} else if (cType1 == 'M' || cType1 == 'm') {
								setText(cArr[i], rez, 4);
								AutoField(i);
							}
						} catch (Exception e) {
						}
					}
				}
				// rez: 0 - счет, 1 - валюта, 2 - наименование клиента, 3 - ОКПО, 4 - МФО
				if (countRetPos) retPos++;
			}
		}
		return retPos;
	}

	private void setText(JTextComponent cp, String[] data, int index) {
		String value = null;
		if (data != null
				&& data.length > index
				&& data[index] != null
				&& !data[index].isEmpty()) {
			value = data[index];
		}
		if (value != null) {
			cp.setText(value);
		}
	}

	private int AutoField(int j) {
		return AutoField(j, true);
	}

	/**
	 * Handles Enter, double click or the lookup button on field j by field type. With doCheckLen,
	 * a field that already holds enough text is left alone and no list is opened.
	 */
	private int AutoField(int j, boolean doCheckLen) {
		int retPos = j;
		char cType = DF.Forma[TabPIdx].F[j].Type;
		// For a field bound to a dictionary while BanksSprav is set, the dictionary dialog takes
		// priority over type-based filling.
		if (DF.Forma[TabPIdx].F[j].DicId != null && BanksSprav) {
			SetDataFromDictionary();
			return retPos;
		} else if (!isDictField(cType)) return retPos;
		int componentLength = cArr[j].getText().trim().length();
		if (cType == 'A' || cType == 'a' || cType == 'Y' || cType == 'y'
				|| cType == 'G' || cType == 'g' || cType == 'L' || cType == 'l') {
			if (doCheckLen && componentLength != 0) return retPos;
			String[] rez = null;
			int mode = 0; //номер счета
			if (cType == 'G' || cType == 'g' || cType == 'Y' || cType == 'y') {
				mode = 55; //номер гривневого счета
			} else if (cType == 'L' || cType == 'l') mode = 77; //номер валютного счета
			//выбор счета по номеру
			rez = client_r.GetAccForBudgetFilter("", mode, 0);
			retPos = fillCArr(rez, j, retPos);
		} else if (cType == 'M' || cType == 'm') {//mfo
			if (!UserInfo.isBankListNull()) {
				int pos = -1;
				// A typed six-character MFO is searched in the bank list first; the picker opens
				// only when it is not found. Lengths above six do nothing.
				if (doCheckLen && componentLength >= 6) {
					if (componentLength == 6) {
						String findMfo = cArr[j].getText().trim();
						for (int i = 0; i < UTT.UI.getBankListLen(); i++) {
							if (UTT.UI.getBankListN(i, 0).equals(findMfo)) {
								pos = i;
								break;
							}
						}
						if (pos == -1) pos = getMFO();
					}
				} else pos = getMFO();
				if (pos > -1) {
					cArr[j].setText(UTT.UI.getBankListN(pos, 0));
					String mfo = DF.Forma[TabPIdx].F[j].FldName.trim();
					for (int y = 0; y < DF.Forma[TabPIdx].F.length; y++) {
						// The bank name goes into every 'B' field whose CMfo names this MFO field.
						if (DF.Forma[TabPIdx].F[y].Type == 'B' &&
								DF.Forma[TabPIdx].F[y].CMfo.equalsIgnoreCase(mfo)) {
							cArr[y].setText(UTT.UI.getBankListN(pos, 1));
						}
					}
				}
			}
		} else if (cType == 'B' || cType == 'b') {//название банка
			if (!doCheckLen || componentLength == 0) {
				if (!UserInfo.isBankListNull()) {
					int colvo = UTT.UI.getBankListLen();
					String[] mas = new String[colvo];
					for (int j1 = 0; j1 < colvo; j1++) {
						mas[j1] = UTT.UI.getBankListN(j1, 0) + "   " + UTT.UI.getBankListN(j1, 1);
					}
					MyDictK dlgCorr = new MyDictK(mFr, "Вибір найменування банка", mas, 0);
					dlgCorr.setLocationRelativeTo(scrollPane);
					dlgCorr.setVisible(true);
					if (dlgCorr.idx > -1) {
						cArr[j].setText(UTT.UI.getBankListN(dlgCorr.idx, 1));
						String mfo = DF.Forma[TabPIdx].F[j].CMfo;
						int len = DF.Forma[TabPIdx].F.length;
						for (int y = 0; y < len; y++) {
							String st = DF.Forma[TabPIdx].F[y].FldName.trim();
							if (st.equalsIgnoreCase(mfo)) {
								cArr[y].setText(UTT.UI.getBankListN(dlgCorr.idx, 0));
							}
						}
					}
				}
			}
		} else if (cType == 'K' || cType == 'k') {//код страны
			if (!doCheckLen || componentLength < 3) {
				if (CC != null) {
					int colvo = CC.length;
					String[] mas = new String[colvo];
					for (int j1 = 0; j1 < colvo; j1++) {
						mas[j1] = CC[j1].dCod + "  " + CC[j1].Name;
					}
					MyDictK dlgCorr = new MyDictK(mFr, "Вибір кода країни", mas, 0);
					dlgCorr.setLocationRelativeTo(scrollPane);
					dlgCorr.setVisible(true);
					if (dlgCorr.idx > -1) cArr[j].setText(CC[dlgCorr.idx].dCod);
				} else {
					String kodstran = "kodstran.dbf";
					JOptionPane.showMessageDialog(this.mFr, "Файл не знайдено: " + kodstran + " !" +
							"\nПеревірте його наявність в директорії '" + UTT.WorkingDirectory + "'" +
							"\nВиконайте перереєстрацію.", " Повідомлення ", JOptionPane.ERROR_MESSAGE);
				}
			}
		} else if (cType == 'V' || cType == 'v') {//код валюты
			if (!doCheckLen || componentLength < 3) getFor_V_and_W("Вибір кода валюти", j);
		} else if (cType == 'W' || cType == 'w') {//название валюты
			if (!doCheckLen || componentLength < 3) getFor_V_and_W("Вибір найменування валюти", j);
		} else if (cType == 'I' || cType == 'i') {// IBAN: наименование банка по МФО
			int colvo = UTT.UI.getBankListLen();
			String imfo = IBANtools.GetMFO(this.cArr[j].getText());
			int j1 = 0;
			// When the IBAN MFO is not in the list, j1 ends equal to colvo and the bank name is blank.
			for (; j1 < colvo; j1++) {
				if (UTT.UI.getBankListN(j1, 0).equalsIgnoreCase(imfo)) break;
			}
			String iban = DF.Forma[TabPIdx].F[j].FldName.trim();
			int len = DF.Forma[TabPIdx].F.length;
			for (int y = 0; y < len; y++) {
				if (DF.Forma[TabPIdx].F[y].Type == 'B' && DF.Forma[TabPIdx].F[y].CIBAN.equalsIgnoreCase(iban)) {
					String t = j1 < colvo ? UTT.UI.getBankListN(j1, 1) : "";
					cArr[y].setText(t);
				}
			}
		}

		return retPos;
	}

	private int getMFO() { //key .M
		int colvo = UTT.UI.getBankListLen();
		String[] mas = new String[colvo];
		for (int j1 = 0; j1 < colvo; j1++) {
			mas[j1] = UTT.UI.getBankListN(j1, 0) + "   " + UTT.UI.getBankListN(j1, 1);
		}
		MyDictK dlgCorr = new MyDictK(mFr, "Вибір МФО", mas, 0);
		dlgCorr.setLocationRelativeTo(scrollPane);
		dlgCorr.setVisible(true);
		return dlgCorr.idx;
	}

	private void getFor_V_and_W(String s, int j) {// key .V/W
		if (UTT.UI.vn != null) {
			boolean flag980 = false;
			int colvo = UTT.UI.vn.length;
			for (int j1 = 0; j1 < colvo; j1++) {
				if (UTT.UI.vn[j1].dCod == 980) {
					flag980 = true;
					break;
				}
			}
			int len = colvo;
			// When the bank list lacks 980, a hryvnia row is appended last, so index len in the
			// dialog result means that synthetic row.
			if (!flag980) colvo++; // для гривни последней строкой
			String[] mas = new String[colvo];
			for (int j1 = 0; j1 < len; j1++) {
				mas[j1] = UTT.UI.vn[j1].dCod + "  " + UTT.UI.vn[j1].cCod + "  " + UTT.UI.vn[j1].Name;
			}
			if (!flag980) mas[len] = "980  UAH  гривень";
			MyDictK dlgCorr = new MyDictK(mFr, "Вибір кода валюти", mas, 0);
			dlgCorr.setLocationRelativeTo(scrollPane);
			dlgCorr.setVisible(true);
			if (dlgCorr.idx > -1) {
				if ("Вибір кода валюти".equals(s)) {
					// The picked index equal to len can only be the synthetic hryvnia row, which
					// has no vn entry to read.
					if ((dlgCorr.idx) == len) {
						s = "UAH";
					} else s = UTT.UI.vn[dlgCorr.idx].cCod;
				} else { // наименование валюты
					if ((dlgCorr.idx) == len) {
						s = "980";
					} else s = String.valueOf(UTT.UI.vn[dlgCorr.idx].dCod);
				}
				cArr[j].setText(s);
			}
		} else
			JOptionPane.showMessageDialog(mFr, "В банку не заданий список валют !\n"
					+ "Необхідно звернутися в службу підтримки банку.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * With cbPayVal selected the previous values are kept and only the sums are cleared; focus
	 * goes to the first sum field.
	 */
	protected void cleanF(DopForm DF) {
		if (!MyCFGK.cbPayVal.isSelected()) {
			CleanDocForma();
			ClearAndLoadDefaultFields();
		}
		int y = -1;
		for (int i = 0; i < DF.F.length; i++) {
			if (DF.F[i].Type == 'S' || DF.F[i].Type == 's') {
				cArr[i].setText("");
				if (y == -1) y = i;
			}
		}
		if (y > -1) {
			scrollAndSelect(y, false);
		}
	}

	/**
	 * Scrolling assumes equal row heights (field height plus 4 pixels); rows added for long labels
	 * are not counted.
	 */
	protected void scrollAndSelect(int f, boolean mode) {//прокрутка и (опционально) выделение текущего поля
		if (f < 0) return;
		cArr[f].requestFocus();
		if (mode) cArr[f].selectAll();
		int y = cArr[f].getPreferredSize().height + 4; //кол-во пикселей
		fieldsPanel.scrollRectToVisible(new Rectangle(0, y * f, 1, 1));
	}

	/**
	 * Validates and normalises all fields in order; returns the index of the first field that
	 * fails, or -1 when all pass.
	 */
	protected int DotComa() {

		int NForm = DF.Forma[TabPIdx].NForm;
		int lenF = DF.Forma[TabPIdx].F.length;
		int enterRegime = -1;
		if (UTT.UI.ALswiftM != null) {
			for (int i = 0; i < UTT.UI.FormNamesS.length; i++) {
				if (UTT.UI.DF.Forma[TabPIdx].NForm == UTT.UI.FormNamesS[i]) {
					enterRegime = UTT.UI.ALswiftM[i];//1-лат,2-рус,3-укр
					break;
				}
			}
		}

		for (int i = 0; i < lenF; i++) {
			String sText = cArr[i].getText();
			int lenfld = sText.length();
			int FiLen = DF.Forma[TabPIdx].F[i].Len;
			// The first over-long field stops the whole check; the excess tail is selected and
			// that field's index is returned so the caller can scroll to it.
			if (FiLen < lenfld) {
				JOptionPane.showMessageDialog(this.mFr, "Перевищення довжини поля '"
						+ DF.Forma[TabPIdx].F[i].Name + "'.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				cArr[i].setSelectionStart(FiLen);
				cArr[i].setSelectionEnd(lenfld);
				return i;
			}
			char FiType = DF.Forma[TabPIdx].F[i].Type;
			int FiDec = DF.Forma[TabPIdx].F[i].Dec;
			boolean inEng = false;
			if (DF.Forma[TabPIdx].F[i].Name.endsWith("(!)")) inEng = true;

			// Alphabet check only runs for C/P fields on forms listed in FormNamesS; enterRegime
			// stays -1 when ALswiftM is null, which skips it.
			if (enterRegime > 0 && (FiType == 'C' || FiType == 'c' || FiType == 'P' || FiType == 'p')) {
				for (int i1 = 0; i1 < lenfld; i1++) {
					if (enterRegime == 1) {//лат.
						if (!VTool.ChkSymbolENG(sText.charAt(i1))) {
							JOptionPane.showMessageDialog(this.mFr, "Помилка в полі '"
									+ DF.Forma[TabPIdx].F[i].Name + "'.\nДозволений ввід символів тільки англійського алфавіту."
									, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
						} else continue;
					} else if (enterRegime == 2) {//рус.
						// Field names ending in "(!)" are exempt from the Russian-only rule.
						if (!inEng) {
							if (!VTool.ChkSymbolRUS(sText.charAt(i1))) {
								JOptionPane.showMessageDialog(this.mFr, "Помилка в полі '"
										+ DF.Forma[TabPIdx].F[i].Name + "'.\nДозволений ввід символів тільки російського алфавіту."
										, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
							} else continue;
						} else continue; // поле на английском
					} else if (enterRegime == 3) {//укр.
						if (!VTool.ChkSymbolUKR(sText.charAt(i1))) {
							JOptionPane.showMessageDialog(this.mFr, "Помилка в полі '"
									+ DF.Forma[TabPIdx].F[i].Name + "'.\nДозволений ввід символів тільки українського алфавіту."
									, " Повідомлення ", JOptionPane.WARNING_MESSAGE);
						} else continue;
					} else continue;
					// The first offending character is selected and the field index returned; the
					// remaining fields are not checked or padded.
					cArr[i].setSelectionStart(i1);
					if (i1 < FiLen) cArr[i].setSelectionEnd(i1 + 1);
					else cArr[i].setSelectionEnd(lenfld);
					return i;
				}
				//'p' переводим в верхний регистр
				if (FiType == 'P' || FiType == 'p') {
					cArr[i].setText(sText.toUpperCase());
				}
			}

			if (FiType == 'S' || FiType == 's') {
				//дополняем сумму до 2 знаков после точки
				if (sText.indexOf('.') == -1 && sText.indexOf(',') == -1) {
					if (lenfld != 0) {
						// A sum with no separator is cut to Len-3 characters so the appended ".00"
						// still fits; with Len 15, a 14-digit entry keeps 12 digits and becomes
						// "123456789012.00".
						if (lenfld > FiLen - 3) sText = sText.substring(0, FiLen - 3) + ".";
						else sText = sText + ".";
						sText = sText + "00";
						cArr[i].setText(sText);
					}
				} else if (sText.indexOf('.') != -1 || sText.indexOf(',') != -1) {
					int idx = sText.indexOf(',');
					if (idx == -1) idx = sText.indexOf('.');
					// Separator is the last character, so two zeros are added ("12." becomes
					// "12.00"); one digit after it gets a single zero ("12.5" becomes "12.50");
					// two or more digits are left as typed.
					if (lenfld - 1 - idx == 0) {
						cArr[i].setText(sText + "00");
					} else if (lenfld - 1 - idx == 1) {
						cArr[i].setText(sText + "0");
					}
				}
			}

			if ((FiType == 'N' || FiType == 'n') && FiDec != 0) {
				if (sText.indexOf('.') == -1 && sText.indexOf(',') == -1) {
					if (lenfld != 0) {
						// Without a separator the integer part is trimmed to Len-Dec-1 characters
						// so the point and Dec zeros fit; with Len 10 and Dec 3, "12345678"
						// becomes "123456.000".
						if (lenfld > FiLen - FiDec - 1) sText = sText.substring(0, FiLen - FiDec - 1) + ".";
						else sText = sText + ".";
						for (int jj = 0; jj < FiDec; jj++) sText = sText + "0";
						cArr[i].setText(sText);
					}
				} else if (sText.indexOf('.') != -1 || sText.indexOf(',') != -1) {
					int idx = sText.indexOf(',');
					if (idx == -1) idx = sText.indexOf('.');
					// Zeros still needed to reach Dec decimals; when more decimals were typed than
					// Dec this is negative and nothing is appended.
					int MyL = FiDec - (lenfld - 1 - idx);
					for (int jj = 0; jj < MyL; jj++) sText = sText + "0";
					cArr[i].setText(sText);
				}
			}
		}
		return -1; //ok
	}

	protected void CleanDocForma() { // очистка формы
		int len = DF.Forma[TabPIdx].F.length;
		for (int i = 0; i < len; i++) {
			cArr[i].setText("");
		}
	}

	/**
	 * Only D fields of SubType 5 with CondField "today" get the current date; every other field
	 * passed in is cleared.
	 */
	private void forDataField(int i, DopField FF) {
		String dv = "";
		if (FF.Type == 'D' || FF.Type == 'd') {
			if (FF.SubType == 5) {
				String today = "today";
				if (today.equals(FF.CondField)) {
					dv = UTT.Date(new Date(), "/");
				}
			}
		}
		cArr[i].setText(dv);
	}

	/**
	 * Resets the form to an empty document, fills date defaults and ini values, and pre-fills
	 * single own accounts. Always returns false.
	 */
	private boolean ClearAndLoadDefaultFields() { //обнуление полей
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			DopDoc DD = new DopDoc(this.DF.Forma[TabPIdx]);
			FillOutDocForma(DD, false);

			int len = this.DF.Forma[TabPIdx].F.length;
			for (int j = 0; j < len; j++) {
				forDataField(j, DF.Forma[TabPIdx].F[j]);
			}
		} catch (Exception e) {
			System.out.println("ClearAndLoadDefaultFields() e=" + e.toString());
		}
		RIniFile();
		//для вставки номера счета текущей организации
		int len = DF.Forma[TabPIdx].F.length;
		int valAccCount = -1, grnAccCount = -1;
		String[] ret = new String[5];
		for (int i = 0; i < len; i++) {
			char cType = DF.Forma[TabPIdx].F[i].Type;
			if (cType == 'r') {
				int Rnum_ = DF.Forma[TabPIdx].F[i].Rnum;
				boolean fll = false;
				for (int q = 0; q < len; q++) {
					// cType is always 'r' here, so any field sharing this Rnum counts, whatever
					// its own type; if all of them are empty this one gets "*".
					if (cType == 'r' && DF.Forma[TabPIdx].F[q].Rnum == Rnum_) {
						if (cArr[q].getText().length() != 0) {
							fll = true;
							break;
						}
					}
				}
				if (!fll) cArr[i].setText("*");
			}
			// Own account fields are filled only when the client has exactly one account of that
			// kind: the count is taken once, and -2 marks zero or several accounts.
			if (cType == 'L' || cType == 'G') {//L - валютный счет, G - гривневый
				if (grnAccCount == -1) {
					int grnAcc = 0, valAcc = 0;
					for (int y5 = 0; y5 < UTT.UI.A.length; y5++) {
						if ("980".equals(UTT.UI.A[y5].Acc.Val)) {//гривневый
							grnAcc++;
							grnAccCount = y5;
						} else {
							valAcc++;
							valAccCount = y5;
						}
					}
					if (valAcc != 1) valAccCount = -2;
					if (grnAcc != 1) grnAccCount = -2;
				}
				if (cType == 'L' && valAccCount > -1) {
					cArr[i].setText(UTT.UI.A[valAccCount].Acc.Acc);
					ret[0] = UTT.UI.A[valAccCount].Acc.Acc;
					ret[1] = UTT.UI.A[valAccCount].Acc.Val;
					ret[2] = UTT.UI.A[valAccCount].CliName;
					ret[3] = UTT.UI.A[valAccCount].Okpo;
					// A six-character Sub on the account is used as its MFO; otherwise the
					// client's MFO is used.
					if (UTT.UI.A[valAccCount].Acc.Sub.length() == 6) {
						ret[4] = UTT.UI.A[valAccCount].Acc.Sub;
					} else ret[4] = UTT.UI.Mfo;
				} else if (cType == 'G' && grnAccCount > -1) {
					cArr[i].setText(UTT.UI.A[grnAccCount].Acc.Acc);
					ret[0] = UTT.UI.A[grnAccCount].Acc.Acc;
					ret[1] = UTT.UI.A[grnAccCount].Acc.Val;
					ret[2] = UTT.UI.A[grnAccCount].CliName;
					ret[3] = UTT.UI.A[grnAccCount].Okpo;
					if (UTT.UI.A[grnAccCount].Acc.Sub.length() == 6) {
						ret[4] = UTT.UI.A[grnAccCount].Acc.Sub;
					} else ret[4] = UTT.UI.Mfo;
				} else ret[0] = ""; //счет не единственный

				// fillCArr also spreads currency, name, OKPO and MFO to the related fields of the
				// same SubType/Rnum group; an empty ret[0] makes it do nothing.
				fillCArr(ret, i, 0);
			}

			if (UTT.isEvrobank()) {
				// The sender contract comes from the selected account and is locked; on forms
				// 30-32 the purpose is locked because it is generated from the contract number.
				if ("Номер договора отправителя".equalsIgnoreCase(lbArr[i].getText().trim())) {
					cArr[i].setText(UTT.UI.A[UTT.SelectedAccount].accContract);
					cArr[i].setEditable(false);
				} else if ("Назначение платежа".equalsIgnoreCase(lbArr[i].getText().trim())) {
					if (DF.Forma[TabPIdx].NForm >= 30 && DF.Forma[TabPIdx].NForm <= 32) {
						cArr[i].setCaretPosition(0);
						cArr[i].setEditable(false);
					}
				}
			}
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return false;
	}

	private void EnDsFields() { // дополнительный признак для выпадающих полей		
		int len = DF.Forma[TabPIdx].F.length;
		for (int i = 0; i < len; i++) {
			if (DF.Forma[TabPIdx].F[i].SubType == 3) {
				setForCondField(i, len, true, 3);
			} else if (DF.Forma[TabPIdx].F[i].SubType == 4) {
				setForCondField(i, len, false, 4);
			}//end if
		}//for	 
	}//EnDsFields

	/**
	 * SubType 3 fields become editable only when their condition field has text, and are cleared
	 * otherwise. SubType 4 is the reverse: it is editable while the condition field is empty and
	 * cleared once it is filled.
	 */
	private void setForCondField(int i, int len, boolean mode, int SubType) {
		String CondField = DF.Forma[TabPIdx].F[i].CondField;
		for (int i1 = 0; i1 < len; i1++) {
			if (CondField.equals(DF.Forma[TabPIdx].F[i1].FldName)) {
				if (cArr[i1].getText().trim().isEmpty()) {
					lbArr[i].setEnabled(!mode);
					cArr[i].setEditable(!mode);
					if (SubType == 3) cArr[i].setText("");
				} else {
					lbArr[i].setEnabled(mode);
					cArr[i].setEditable(mode);
					if (SubType == 4) cArr[i].setText("");
				}
				break;
			}//end if
		}//for i1
	}

	/**
	 * Values are copied by position, up to the shorter of the document and the form; forms 70 and
	 * 71 match by component name instead.
	 */
	private void FillOutDocForma(DopDoc RD, boolean mode) {//заполняет поля данными документа
		try {
			if (RD == null || DF.Forma[TabPIdx] == null) return;
			int n1 = RD.Value.length;
			int n2 = DF.Forma[TabPIdx].F.length;
			if (n1 < n2) n2 = n1;
			// The constructor never names the components, so this branch fills nothing unless
			// names are set elsewhere.
			if ((DF.Forma[TabPIdx].NForm == 70) || (DF.Forma[TabPIdx].NForm == 71)) {//заполняем по имени поля
				for (int i = 0; i < n2; i++) {
					String field = DF.Forma[TabPIdx].F[i].FldName;
					for (int y = 0; y < cArr.length; y++) {
						if (cArr[y] != null && cArr[y].getName() != null && cArr[y].getName().equalsIgnoreCase(field)) {
							cArr[y].setText(RD.Value[i]);
							break;
						}
					}
				}
			} else {
				for (int i = 0; i < n2; i++) {
					cArr[i].setText(RD.Value[i]);
				}
			}
		} catch (Exception e) {
			System.out.println("FillOutDocForma e=" + e.toString());
		}
	}

	//чтение значений по умолчанию из ini-файла formcli.ini
	protected void RIniFile() {
		try {
			// Forms created from an existing document keep the copied values instead of the ini
			// defaults.
			if (this.getTitle().indexOf("Новий на основі") != -1) return;
			String inif = UTT.WorkingDirectory + "/formcli.ini";
			File ff = new File(inif);
			if (!ff.exists()) {
				return;
			}

			IniFile Ini = null;
			try {
				Ini = new IniFile(inif);
			} catch (Exception e) {
			};
			if (Ini == null) return;

			String X = "Form" + TConv.I2dec(DF.Forma[TabPIdx].NForm, 2);
			for (int cx = 0; cx < DF.Forma[TabPIdx].F.length; cx++) {
				// On forms 70 and 71 only the first seven fields take defaults from the ini file.
				if (cx == 7) if ((DF.Forma[TabPIdx].NForm == 70) || (DF.Forma[TabPIdx].NForm == 71)) return;
				if (DF.Forma[TabPIdx].F[cx].Type != 'D' && DF.Forma[TabPIdx].F[cx].Type != 'd') {//дату не заполнять
					String data = Ini.GetVal0(X, DF.Forma[TabPIdx].F[cx].FldName);
					if (data != null) {
						// Values written as "++,N" are auto-increment counters; only the part
						// after the comma is placed in the field.
						if (data.indexOf("++") != -1) {
							data = data.substring(data.indexOf(",") + 1);
						}
						cArr[cx].setText(setValData(DF.Forma[TabPIdx].F[cx], data));//для полей V/v и W/w
					}
				}
			}
		} catch (Exception e5) {
			System.out.println("RIniFile() e5=" + e5);
		}
	}

	private String setValData(DopField F, String data) {
		//преобразование кода валюты для полей V/v и W/w
		int y = 0;
		// y selects the conversion direction: 1 for W fields, 2 for V fields, 0 leaves the value
		// unchanged.
		if (F.Type == 'W' || F.Type == 'w') {
			y = 1;
		} else if (F.Type == 'V' || F.Type == 'v') {
			y = 2;
		}

		// Only three-character values are converted, and only when they contain a non-digit; W
		// fields turn a letter code into its numeric code, V fields compare the text with numeric
		// codes.
		if (data.length() == 3 && y > 0) {
			if ((data.charAt(0) < '0' || data.charAt(0) > '9')
					|| (data.charAt(1) < '0' || data.charAt(1) > '9')
					|| (data.charAt(2) < '0' || data.charAt(2) > '9')) {
				//данные не цифровые: ищем соответствие в списке валют
				if (UTT.UI.vn != null) {
					for (int i = 0; i < UTT.UI.vn.length; i++) {
						if (y == 1) {
							if (data.equals(UTT.UI.vn[i].cCod)) {
								return String.valueOf(UTT.UI.vn[i].dCod);
							}
						} else {
							if (data.equals(String.valueOf(UTT.UI.vn[i].dCod))) {
								return UTT.UI.vn[i].cCod;
							}
						}
					}
				} else {
					client_r.wLog.Write("SpravPan.vn=null");
					JOptionPane.showMessageDialog(this.mFr, "В банку не заданий список валют !\n"
							+ "Необхідно звернутися в службу підтримки банку.", " Повідомлення ", JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		return data;
	}

	private boolean createFormCliIni(String path) {
		//создание ini-файла formcli.ini со значениями по умолчанию для всех форм
		String S = "; Правила настройки заполнения полей:\n;\n; [FormNN], где NN - номер формы \n; далее идет описание полей в формате:\n; <имя поля> = <значение по умолчанию>\n;\n\n";
		int numForms = DF.Forma.length;
		for (int i = 0; i < numForms; i++) {
			S = S + "[Form" + TConv.I2dec(DF.Forma[i].NForm, 2) + "]\n";
			int numFields = DF.Forma[i].F.length;
			for (int j = 0; j < numFields; j++) {
				DopField DFBuf = DF.Forma[i].F[j];
				// Only the open form takes its defaults from the on-screen fields; other forms
				// keep the Dflt values they already hold.
				if (i == TabPIdx) {
					String data = VTool.DelBadChar(cArr[j].getText().trim());
					if ("Номер".equalsIgnoreCase(DFBuf.Name)) {
						int nm = 0;
						try {
							nm = Integer.parseInt(data);
						} catch (Exception e) {
						};
						// The stored "Номер" value is one higher than the current number, so the
						// next form opens with the following number; non-numeric text counts as 0
						// and is written as 1.
						S = S + DFBuf.FldName + "=" + "++" + "," + (++nm) + "\n";
						DF.Forma[i].F[j].Dflt = "=++,"+String.valueOf(nm);
					} else {
						DF.Forma[i].F[j].Dflt = data;
						S = S + DFBuf.FldName + "=" + data + "\n";
					}
				} else {
					if (DFBuf.Dflt != null) {
						if ("Номер".equalsIgnoreCase(DFBuf.Name)) {
							int nm = 0;
							try {
								nm = Integer.parseInt(DFBuf.Dflt.substring(DFBuf.Dflt.indexOf(",") + 1));
							} catch (Exception e) {
							};
							S = S + DFBuf.FldName + "=" + "++,"+String.valueOf(nm) + "\n";
						} else S = S + DFBuf.FldName + "=" + DFBuf.Dflt + "\n";
					}
				}
			}
			S = S + "\n";
		}
		RandomAccessFile out = null;
		try {
			//открытие файла для записи
			out = new RandomAccessFile(path, "rw");
			// One byte per character: UNICODEtoASCII fills a buffer as long as the string.
			byte[] data = new byte[S.length()];
			UTT.UNICODEtoASCII(S, data);
			//запись в ini-файл
			out.write(data);
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
			};
		}
		return true;
	}

	// сохранить данные формы как значения по умолчанию
	protected void WIniFile() {
		int sel = 0;
		Object[] options = {"Так", "Ні"};
		sel = JOptionPane.showOptionDialog(this.mFr, "Зробити заповнені поля значеннями за замовчанням ?",
				" Повідомлення ", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null,
				options, options[0]);
		// Only "Так" (index 0) saves; "Ні" and closing the dialog (-1) leave the defaults.
		if (sel != 0) return;
		String inif = UTT.WorkingDirectory + "/formcli.ini";
		File ff = new File(inif);
		if (!ff.exists()) {
			if (!createFormCliIni(inif)) {
				return;
			}
		} else {
			// The existing file is deleted and rebuilt from scratch, so every form section is
			// rewritten on each save.
			ff.delete();
			createFormCliIni(inif);
		}
		return;
	}

}
