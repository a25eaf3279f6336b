/*
 * Builds the Swing panel that shows details of the signed-in key or certificate and of the
 * client's bank accounts, and switches its sub-views as the selected account or the view options
 * change. The constructor assembles a fixed component tree with four CardLayout switches: logo or
 * account table, combo or account tree, balances or card details, and a card image beside them.
 * Most methods read shared static state in UTT (the loaded account list UTT.UI,
 * UTT.SelectedAccount) and MyCFGK (saved defaults and view options). AccountPanC must fill the
 * account combo before the methods that read combo labels are used, because those labels come from
 * the renderer it installs. Accounts are identified everywhere by their index in UTT.UI.A, which
 * is the combo index, the tree selection key and column 9 of the account table.
 */
package com.dorrono.clientbank.ui;

import Vega.AccExt;
import Vega.CardInfo;
import Vega.IBANtools;
import Vega.ValName;

import com.dorrono.clientbank.domain.print.RequisitesPrinter;
import com.dorrono.clientbank.utilx_ru.ComboBoxRenderer;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Root layout: the centre holds the exchange-rate line above the logo or table card, and the south
 * holds the key block above the account block; the key and account blocks start hidden.
 */
public class ACCPanK extends JPanel {

    /**
     * Handed unchanged to every TableNK created by CreateTableAcc.
     */
    protected int TableAccInd = 14;
    private JLabel lbClient = new JLabel("Клієнт                ");
    private JLabel lbUser = new JLabel("Користувач            ");
    private JLabel lbKeytime = new JLabel();
    private JLabel lbOldConnect = new JLabel("Попереднє підключення  ");
    protected JLabel lb_Client = new JLabel("", SwingConstants.CENTER);
    protected JLabel lb_User = new JLabel("", SwingConstants.CENTER);
    protected JLabel lb_Keytime = new JLabel("", SwingConstants.CENTER);
    protected JLabel lb_OldConnect = new JLabel("", SwingConstants.CENTER);
    private JLabel lbSelACC = new JLabel("Вибраний рахунок", SwingConstants.LEFT);
    protected JLabel lbValuta = new JLabel("Валюта", SwingConstants.CENTER);
    protected JComboBox cbACC = new JComboBox();
    protected JLabel lb_Valuta = new JLabel("", SwingConstants.CENTER);
    protected JLabel lbSignInACC = new JLabel("Кількість підписів по рахунку ", SwingConstants.LEFT);
    /**
     * The initial "4" and the "0.00" amounts below are only shown until other code writes real
     * values.
     */
    protected JLabel lb_SignInACC = new JLabel("4", SwingConstants.CENTER);
    private JLabel lb_Empty = new JLabel(" ", SwingConstants.CENTER);
    protected JLabel lbOstNew = new JLabel("Залишок на початок дня ");
    protected JLabel lb_OstNew = new JLabel("0.00", SwingConstants.RIGHT);
    protected JLabel lbOstNewDate = new JLabel("");
    private JLabel lbOstVip = new JLabel(" Поточний залишок з виписки");
    protected JLabel lb_OstVip = new JLabel("0.00", SwingConstants.RIGHT);
    private JLabel lbOstWait = new JLabel(" З заліком відправлених платежів");
    /**
     * Static, so this label and lb_Over_Nepr are the same objects for every ACCPanK instance and
     * can be set without an instance.
     */
    protected static JLabel lb_OstWait = new JLabel("0.00", SwingConstants.RIGHT);
    private JLabel lbOverdraft = new JLabel(" Дозволений овердрафт");
    protected JLabel lb_Overdraft = new JLabel("0.00", SwingConstants.RIGHT);
    protected JButton ReqBill = new JButton("Запит на виписку");
    protected JButton ReqCardBill = new JButton("Запит на виписку");
    protected JButton ReqCardOst = new JButton("Запит балансу");
    protected JButton EditCard = new JButton("Зміна даних карти");
    protected JButton CheckACC = new JButton("Оновити");
    protected JButton btACCDef = new JButton("Стартовий рахунок");
    protected JButton btACCDefTree = new JButton("Стартовий рахунок");
    private JLabel lbOver_Vip = new JLabel(" Зал. з виписки + овердрафт");
    protected JLabel lb_Over_Vip = new JLabel("0.00", SwingConstants.RIGHT);
    private JLabel lbOver_Nepr = new JLabel(" З зал. відправл. + овердрафт");
    protected static JLabel lb_Over_Nepr = new JLabel("0.00", SwingConstants.RIGHT);
    private Color ColorBlue = new Color(65, 98, 252);
    private JPanel root = null;
    protected JPanel infkey = null;
    protected JPanel infacc = null;
    /**
     * Screen size used by setMySize to choose preferred sizes; the constructor overwrites these
     * defaults with its arguments.
     */
    private int xx = 800;
    private int yy = 600;
    protected JLabel lbRule = new JLabel("", SwingConstants.CENTER);
    private JLabel lbRule2 = new JLabel("", SwingConstants.CENTER);
    private JLabel lbRule3 = new JLabel("", SwingConstants.CENTER);
    private JLabel lbRule1 = new JLabel("Права по рахунку:", SwingConstants.CENTER);
    protected JPanel ReklamaP = new JPanel(new BorderLayout());
    private JPanel df = new JPanel(new BorderLayout());
    protected JPanel df1 = new JPanel(new BorderLayout());
    /**
     * Switches df between the logo panel "1" (df1) and the account table panel "2" (df2).
     */
    private CardLayout card = new CardLayout();
    /**
     * Switches infaccleftB between the combo view "1" and the tree view "2".
     */
    private CardLayout cardLeft = new CardLayout();
    protected JCheckBox cbTableSelAcc = new JCheckBox("Сховати відмічені", false);
    protected JCheckBox cbTableSelAccTree = new JCheckBox("Сховати відмічені", false);
    protected JCheckBox cbTableAcc = new JCheckBox("Таблиця рахунків", false);
    protected JCheckBox cbTableAccTree = new JCheckBox("Таблиця рахунків", false);
    protected TableNK tabb_acc = null;
    private JPanel df2 = new JPanel(new BorderLayout());
    private JLabel lbMedia = new JLabel("");
    /**
     * Root of accTree; selectInAccTree expands from the model root, so nodes must be attached
     * under this node.
     */
    protected DefaultMutableTreeNode level0 = new DefaultMutableTreeNode("Підприємства");
    protected JTree accTree = null;
    private JPanel infaccleftB = new JPanel(new BorderLayout());
    private JScrollPane threePane = null;
    /**
     * When true, viewAccTree also expands and scrolls the tree to the selected account.
     */
    protected boolean doFormThree = false;
    private JPanel JP = new JPanel(new BorderLayout());
    /**
     * Switches infaccrightC between the balance grid "1" and the card detail grid "2"; viewForCard
     * chooses which one is shown.
     */
    private CardLayout creditCard = new CardLayout();
    private JLabel lb_CardNameForClient = new JLabel("", SwingConstants.RIGHT);
    private JLabel lb_ClientCardName = new JLabel("", SwingConstants.RIGHT);
    private JLabel lb_CardNumber = new JLabel("", SwingConstants.RIGHT);
    private JLabel lb_EndCardDate = new JLabel("", SwingConstants.RIGHT);
    private JLabel lb_CardTag = new JLabel("", SwingConstants.RIGHT);
    private JPanel cardInfright33 = new JPanel(new BorderLayout());
    private JLabel lbCardImg = new JLabel();
    private JPanel infaccrightC = new JPanel();
    private JLabel lblValCurs = new JLabel("", SwingConstants.CENTER);

    /**
     * Takes the screen width and height, builds every sub-panel, then applies fonts and sizes.
     * setMySize runs only after root, infkey and infacc exist, because it sets their preferred
     * sizes.
     */
    public ACCPanK(int x, int y) {
        xx = x;
        yy = y;
        root = new JPanel(new BorderLayout());
        JLabel lbCardNameForClient = new JLabel("Назва картки");
        JLabel lbClientCardName = new JLabel("Клієнтська назва");
        JLabel lbCardNumber = new JLabel("Номер картки, ознака");
        JLabel lbEndCardDate = new JLabel("Дійсна до");
        JLabel lbCardTag = new JLabel("Овердрафт по карті(строк)");
        this.infkey = new JPanel(new BorderLayout());
        JPanel infkey1 = new JPanel(new GridLayout(4, 1));
        JPanel infkey2 = new JPanel(new GridLayout(4, 1));
        String ttl = " Інформація про завантажений ключ ";
        // In X.509 mode the key block's title and validity label use certificate wording instead
        // of key wording.
        if (UTT.x509mode) {
            ttl = " Інформація про завантажений сертифікат ";
            this.lbKeytime.setText("Сертифікат діє  ");
        } else {
            this.lbKeytime.setText("Ключ діє              ");
        }

        // Demo mode puts a red title with a demo-mode note on the key block; otherwise the title
        // is black.
        if (UTT.demoVer()) {
            this.infkey.setBorder(new TitledBorder(
                    new EtchedBorder(), ttl + " (Демонстраційний режим) ", 1, 2, UTT.MB14, Color.red));
        } else {
            this.infkey.setBorder(new TitledBorder(new EtchedBorder(), ttl, 1, 2, UTT.MB14, Color.black));
        }

        // Both info blocks start hidden and stay hidden until code elsewhere makes them visible.
        this.infkey.setVisible(false);
        this.lb_Overdraft.setBorder(new SoftBevelBorder(1));
        this.lb_Over_Nepr.setBorder(new SoftBevelBorder(1));
        this.lb_Over_Vip.setBorder(new SoftBevelBorder(1));
        this.lb_Over_Vip.setVerticalAlignment(SwingConstants.TOP);
        this.lb_OstNew.setBorder(new SoftBevelBorder(1));
        this.lb_OstVip.setBorder(new SoftBevelBorder(1));
        this.lb_OstWait.setBorder(new SoftBevelBorder(1));
        this.lb_CardNameForClient.setBorder(new SoftBevelBorder(1));
        this.lb_ClientCardName.setBorder(new SoftBevelBorder(1));
        this.lb_CardNumber.setBorder(new SoftBevelBorder(1));
        this.lb_EndCardDate.setBorder(new SoftBevelBorder(1));
        this.lb_CardTag.setBorder(new SoftBevelBorder(1));
        this.lb_Client.setBorder(new SoftBevelBorder(1));
        this.lb_User.setBorder(new SoftBevelBorder(1));
        this.lb_Keytime.setBorder(new SoftBevelBorder(1));
        this.lb_OldConnect.setBorder(new SoftBevelBorder(1));
        this.CheckACC.setForeground(Color.BLUE);
        this.ReqBill.setForeground(Color.BLUE);
        this.ReqCardBill.setForeground(Color.BLUE);
        this.ReqCardOst.setForeground(Color.BLUE);
        this.EditCard.setForeground(Color.BLUE);
        this.ReqBill.setBorder(new BevelBorder(0));
        this.ReqCardBill.setBorder(new BevelBorder(0));
        this.ReqCardOst.setBorder(new BevelBorder(0));
        this.EditCard.setBorder(new BevelBorder(0));
        // Each caption goes into infkey1 and its value into infkey2 in the same order, so the two
        // 4-row grids line up row by row.
        infkey1.add(this.lbClient);
        infkey2.add(this.lb_Client, "Center");
        infkey1.add(this.lbUser);
        infkey2.add(this.lb_User, "Center");
        infkey1.add(this.lbKeytime);
        this.lb_Keytime.setForeground(Color.RED);
        infkey2.add(this.lb_Keytime, "Center");
        infkey1.add(this.lbOldConnect);
        infkey2.add(this.lb_OldConnect, "Center");
        this.infkey.add(infkey1, "West");
        this.infkey.add(infkey2, "Center");
        this.infacc = new JPanel(new BorderLayout());
        if (UTT.demoVer()) {
            this.infacc.setBorder(
                    new TitledBorder(new EtchedBorder(), " Інформація про рахунки  (Демонстраційний режим) ", 1, 2, UTT.MB14, Color.red));
        } else {
            this.infacc.setBorder(
                    new TitledBorder(new EtchedBorder(), " Інформація про рахунки ", 1, 2, UTT.MB14, Color.black));
        }

        this.infacc.setVisible(false);
        // This 8-row grid is the left column of the combo view; pp1 below is its 8-row right
        // column, with valuta and signature count shown beside the first rows.
        JPanel pp = new JPanel(new GridLayout(8, 1));
        pp.add(this.lbSelACC);
        pp.add(this.cbACC);
        pp.add(this.lbSignInACC);
        pp.add(this.lb_Empty);
        this.lbSelACC.setFont(UTT.MP12);
        this.lbSignInACC.setFont(UTT.MP12);
        this.lb_Empty.setFont(UTT.MP12);
        this.lbValuta.setFont(UTT.MP12);
        JPanel pACCDef = new JPanel(new FlowLayout(0));
        pACCDef.add(this.btACCDef);
        JButton printButton = new JButton("Друк реквізитів");
        printButton.setToolTipText("Друк реквізитів вибраного рахунка");
        printButton.setPreferredSize(new Dimension(155, 18));
        printButton.setForeground(this.ColorBlue);
        printButton.setFont(UTT.MB12);
        pACCDef.add(printButton);
        // Both print buttons, here and in the tree view, make the same call on the
        // RequisitesPrinter singleton with no arguments.
        printButton.addActionListener(e -> {
            RequisitesPrinter printer = RequisitesPrinter.getInstance();
            printer.print();
        });
        pp.add(pACCDef);
        this.btACCDef.setPreferredSize(new Dimension(155, 18));
        this.btACCDefTree.setPreferredSize(new Dimension(151, 15));
        JPanel jp8 = new JPanel(new FlowLayout(0));
        jp8.add(new JLabel(" "));
        jp8.add(this.cbTableAcc);
        pp.add(jp8);
        JPanel jp9 = new JPanel(new FlowLayout(0));
        jp9.add(new JLabel(" "));
        jp9.add(this.cbTableSelAcc);
        pp.add(jp9);
        this.CheckACC.setMultiClickThreshhold(UTT.MultiClickThreshhold);
        this.btACCDef.setToolTipText("Встановлення рахунка за умовчуванням");
        this.btACCDefTree.setToolTipText("Встановлення рахунка за умовчуванням");
        this.lb_Keytime.setToolTipText("Змінити пароль, створити запит на зміну секретного ключа");
        this.CheckACC.setToolTipText("Оновити залишки");
        this.ReqBill.setToolTipText("Відіслати запит на виписку");
        this.ReqCardBill.setToolTipText("Відіслати запит на виписку");
        this.ReqCardOst.setToolTipText("Надсилання в банк запиту на отримання балансу");
        this.EditCard.setToolTipText("Зміна клієнтського ліміту та назви карти");
        this.btACCDef.setForeground(this.ColorBlue);
        this.btACCDefTree.setForeground(this.ColorBlue);
        JPanel infaccleft = new JPanel(new BorderLayout());
        infaccleft.add(pp, "West");
        UTT.setR(this.btACCDef);
        UTT.setR(this.btACCDefTree);
        this.lb_SignInACC.setBorder(new SoftBevelBorder(1));
        this.lb_Valuta.setBorder(new SoftBevelBorder(1));
        JPanel pp1 = new JPanel(new GridLayout(8, 1));
        pp1.add(this.lbValuta);
        pp1.add(this.lb_Valuta);
        pp1.add(this.lb_SignInACC);
        infaccleft.add(pp1, "Center");
        JPanel infaccleftB1 = new JPanel(new BorderLayout());
        // The tree view puts accTree in a scroll pane, with the default-account button, print
        // button and table check boxes below it.
        this.accTree = new JTree(this.level0);
        this.threePane = new JScrollPane(this.accTree);
        this.JP.add(this.threePane, "Center");
        this.threePane.setPreferredSize(new Dimension(150, 30));
        this.JP.setPreferredSize(new Dimension(150, 30));
        JPanel pACCDefTree = new JPanel(new GridLayout(2, 1));
        JPanel pACCDefTree1 = new JPanel(new FlowLayout(0));
        pACCDefTree1.add(this.btACCDefTree);
        pACCDefTree.add(pACCDefTree1);
        JButton printButton1 = new JButton("Друк реквізитів");
        printButton1.setToolTipText("Друк реквізитів вибраного рахунка");
        printButton1.setPreferredSize(new Dimension(155, 18));
        printButton1.setForeground(this.ColorBlue);
        printButton1.setFont(UTT.MB12);
        pACCDefTree1.add(printButton1);
        printButton1.addActionListener(e -> {
            RequisitesPrinter printer = RequisitesPrinter.getInstance();
            printer.print();
        });
        JPanel JP1 = new JPanel(new FlowLayout(0));
        JP1.add(new JLabel(" "));
        JP1.add(this.cbTableAccTree);
        JP1.add(new JLabel(" "));
        JP1.add(this.cbTableSelAccTree);
        pACCDefTree.add(JP1);
        JP.add(pACCDefTree, "South");
        infaccleftB1.add(this.JP, "West");
        this.cbTableSelAcc.setFont(UTT.MP12);
        this.cbTableAcc.setFont(UTT.MP12);
        this.lbOver_Vip.setFont(UTT.MP12);
        this.lbOver_Nepr.setFont(UTT.MP12);
        this.lbOstNew.setFont(UTT.MP12);
        this.lbOstVip.setFont(UTT.MP12);
        this.lbOstWait.setFont(UTT.MP12);
        this.lbOverdraft.setFont(UTT.MP12);
        lbCardNameForClient.setFont(UTT.MP12);
        this.lb_CardNameForClient.setFont(UTT.MB13);
        lbClientCardName.setFont(UTT.MP12);
        this.lb_ClientCardName.setFont(UTT.MB13);
        lbCardNumber.setFont(UTT.MP12);
        this.lb_CardNumber.setFont(UTT.MB13);
        lbEndCardDate.setFont(UTT.MP12);
        this.lb_EndCardDate.setFont(UTT.MB13);
        lbCardTag.setFont(UTT.MP12);
        this.lb_CardTag.setFont(UTT.MB13);
        // The combo view is card "1" and the tree view is card "2"; viewAccTree picks one of them
        // by these names.
        this.infaccleftB.setLayout(this.cardLeft);
        this.infaccleftB.add(infaccleft, "1");
        this.infaccleftB.add(infaccleftB1, "2");
        this.infacc.add(this.infaccleftB, "West");
        // Card-detail grid: captions on the West side and values on the East side, 8 rows each,
        // paired by the order in which they are added.
        JPanel cardInfright = new JPanel(new BorderLayout());
        JPanel cardInfright1 = new JPanel(new GridLayout(8, 1));
        JPanel cardInfright2 = new JPanel(new GridLayout(8, 1));
        cardInfright.add(cardInfright1, "West");
        cardInfright.add(cardInfright2, "East");
        this.cardInfright33.add(this.lbCardImg, "Center");
        cardInfright1.add(lbCardNameForClient);
        cardInfright2.add(this.lb_CardNameForClient);
        cardInfright1.add(lbClientCardName);
        cardInfright2.add(this.lb_ClientCardName);
        cardInfright1.add(lbCardNumber);
        cardInfright2.add(this.lb_CardNumber);
        cardInfright1.add(lbEndCardDate);
        cardInfright2.add(this.lb_EndCardDate);
        cardInfright1.add(lbCardTag);
        cardInfright2.add(this.lb_CardTag);
        JPanel infaccright = new JPanel(new BorderLayout());
        JPanel infaccright1 = new JPanel(new GridLayout(8, 1));
        JPanel infaccright2 = new JPanel(new GridLayout(8, 1));
        infaccright.add(infaccright1, "West");
        infaccright.add(infaccright2, "East");
        // infaccright1 and infaccright2 are 8-row grids matched by position, so every caption
        // added to one must have its value added to the other in the same order, or rows shift.
        infaccright1.add(this.lbOverdraft);
        infaccright2.add(this.lb_Overdraft);
        JPanel plbOstNew = new JPanel(new FlowLayout(0));
        plbOstNew.add(this.lbOstNew);
        plbOstNew.add(this.lbOstNewDate);
        infaccright1.add(plbOstNew);
        infaccright2.add(this.lb_OstNew);
        infaccright1.add(this.lbOstVip);
        infaccright2.add(this.lb_OstVip);
        infaccright1.add(this.lbOstWait);
        infaccright2.add(this.lb_OstWait);
        infaccright1.add(this.lbOver_Vip);
        infaccright2.add(this.lb_Over_Vip);
        infaccright1.add(this.lbOver_Nepr);
        infaccright2.add(this.lb_Over_Nepr);
        JPanel infaccright1m = new JPanel(new FlowLayout(1));
        JPanel infaccleftm = new JPanel(new FlowLayout(1));
        JPanel cardInfleft1 = new JPanel(new FlowLayout(1));
        JPanel cardInfright1m = new JPanel(new FlowLayout(1));
        JPanel cardInfleft2 = new JPanel();
        JPanel cardInfright20 = new JPanel(new FlowLayout(1));
        cardInfleft1.add(this.ReqCardBill);
        cardInfright1m.add(this.ReqCardOst);
        cardInfright20.add(this.EditCard);
        infaccleftm.add(this.ReqBill);
        infaccright1m.add(this.CheckACC);
        // The request-statement and refresh buttons take the last rows of the two balance columns,
        // below the five amount rows.
        infaccright1.add(infaccleftm);
        infaccright2.add(infaccright1m);
        cardInfright1.add(cardInfleft2);
        cardInfright2.add(cardInfright20);
        cardInfright1.add(cardInfleft1);
        cardInfright2.add(cardInfright1m);
        // The balance grid is card "1" and the card-detail grid is card "2"; the balance grid is
        // shown until viewForCard picks a card account.
        this.infaccrightC.setLayout(this.creditCard);
        this.infaccrightC.add(infaccright, "1");
        this.infaccrightC.add(cardInfright, "2");
        this.creditCard.show(this.infaccrightC, "1");
        this.infacc.add(this.infaccrightC, "East");
        this.infacc.add(this.cardInfright33, "Center");
        this.lb_Over_Vip.setForeground(this.ColorBlue);
        this.lb_Over_Nepr.setForeground(this.ColorBlue);
        this.lb_Overdraft.setForeground(this.ColorBlue);
        this.lbOstNewDate.setForeground(Color.BLUE);
        this.lb_OstNew.setForeground(this.ColorBlue);
        this.lb_OstVip.setForeground(this.ColorBlue);
        this.lb_OstWait.setForeground(this.ColorBlue);
        this.lb_CardNameForClient.setForeground(this.ColorBlue);
        this.lb_ClientCardName.setForeground(this.ColorBlue);
        this.lb_CardNumber.setForeground(this.ColorBlue);
        this.lb_EndCardDate.setForeground(this.ColorBlue);
        this.lb_CardTag.setForeground(this.ColorBlue);
        JPanel infaccdown = new JPanel(new BorderLayout());
        infaccdown.setVisible(true);
        JPanel infaccdown1 = new JPanel(new BorderLayout());
        infaccdown1.setVisible(true);
        this.lbRule1.setForeground(Color.blue);
        this.lbRule2.setText("");
        this.lbRule3.setText("");
        infaccdown1.add(this.lbRule2, "North");
        infaccdown1.add(this.lbRule1, "South");
        infaccdown1.add(this.lbRule3, "Center");
        this.lbOstNewDate.setFont(UTT.MB12);
        this.lbRule1.setFont(UTT.DP12);
        this.lbRule.setFont(UTT.DP12);
        this.lbRule2.setFont(UTT.DP12);
        this.lbRule3.setFont(UTT.DP12);
        infaccdown.add(infaccdown1, "North");
        this.lbRule.setText("");
        infaccdown.add(this.lbRule, "Center");
        this.infacc.add(infaccdown, "South");
        // The logo panel df1 is card "1" and the account-table panel df2 is card "2"; the logo
        // shows first.
        this.df.setLayout(this.card);
        this.df.add(this.df1, "1");
        this.df.add(this.df2, "2");
        this.card.show(this.df, "1");
        this.lblValCurs.setFont(UTT.MP12);
        this.ReklamaP.add(this.lblValCurs, "North");
        this.ReklamaP.add(this.df, "Center");
        this.root.add(this.ReklamaP, "Center");
        JPanel njk = new JPanel(new BorderLayout());
        njk.add(this.infkey, "North");
        njk.add(this.infacc, "South");
        this.root.add(njk, "South");
        this.root.setBorder(new TitledBorder(new EtchedBorder(), "", 1, 2, UTT.MB14, Color.black));
        setMyFont();
        setMySize();
        setLayout(new BorderLayout());
        this.add(this.root, "Center");
    }

    /**
     * Shows the client-given card name with the contract in brackets, and the overdraft amount
     * with the card currency and term in the tag label. The amount and term come from the account
     * at UTT.SelectedAccount, not from CI, so the selected account must be the card's account.
     */
    protected void setLb_ClientCardNameAndSum(CardInfo CI) {
        if (CI.getCardNameFromClient().isEmpty()) {
            lb_ClientCardName.setToolTipText("Можна задати клієнтську назву для цієї карти");
        } else {
            lb_ClientCardName.setToolTipText(lb_ClientCardName.getText());
        }
        lb_ClientCardName.setText(CI.getCardNameFromClient() + "(" + CI.accContract + ")");
        // A blank term date shows as "not set" instead of an empty pair of brackets.
        String period = "Не заданий";
        if (!UTT.UI.A[UTT.SelectedAccount].Acc.Date.isEmpty()) period = UTT.UI.A[UTT.SelectedAccount].Acc.Date;
        lb_CardTag.setText(UTT.getSumFromStr(UTT.UI.A[UTT.SelectedAccount].Over, MyCFGK.sumWithPlaces.isSelected(), ".") + " " + CI.cCod + " (" + period + ")");
    }

    /**
     * For the account at index ind, shows its card details if it has one (cardIndex greater than
     * -1) and flips the right side to card "2". Otherwise it hides the card image and shows the
     * balance grid "1".
     */
    protected void viewForCard(int ind) {
        int cardIndex = UTT.UI.A[ind].cardIndex;
        if (cardIndex > -1) {
            CardInfo CI = UTT.UI.CI[cardIndex];
            // Card names over 40 characters are cut to their first 40; a 55-character name shows
            // only characters 0 to 39, and the tooltip repeats that cut text.
            if (CI.getCardNameForClient().length() > 40) {
                lb_CardNameForClient.setText(CI.getCardNameForClient().substring(0, 40));
            } else {
                lb_CardNameForClient.setText(CI.getCardNameForClient());
            }
            lb_CardNameForClient.setToolTipText(lb_CardNameForClient.getText());
            setLb_ClientCardNameAndSum(CI);
            lb_EndCardDate.setText(CI.endDate);
            String s;
            if (CI.cardTag) {
                s = "Основна";
            } else {
                s = "Додаткова";
            }
            lb_CardNumber.setText(CI.getCardNumber() + " (" + s + ")");
            // Status 0, 1 and 2 give active, suspended and cancelled text; any other value gives
            // an empty tooltip.
            switch (CI.cardStatus) {
                case 0:
                    s = "Карта активна";
                    break;
                case 1:
                    s = "Карта призупинена";
                    break;
                case 2:
                    s = "Карта анульована";
                    break;
                default:
                    s = "";
            }
            lb_CardNumber.setToolTipText(s);

            // The card image is loaded from the temp folder under the working directory only when
            // the card has a non-zero image hash. With a zero hash the image panel's visibility is
            // left unchanged.
            if (CI.getCardIMGhash() != 0) {
                UTT.SetImage(MyCFGK.WorkingDirectory + "temp", cardInfright33, lbCardImg, CI.getNameCardIMG());
                cardInfright33.setVisible(true);
            }
            creditCard.show(infaccrightC, "2");
        } else {
            cardInfright33.setVisible(false);
            creditCard.show(infaccrightC, "1");
        }
    }

    /**
     * Writes the same text into all six amount labels at once, for example one placeholder for
     * every amount before real values arrive.
     */
    protected void setTxt(String txt) {
        lb_Over_Nepr.setText(txt);
        lb_Over_Vip.setText(txt);
        lb_OstNew.setText(txt);
        lb_OstVip.setText(txt);
        lb_OstWait.setText(txt);
        lb_Overdraft.setText(txt);
    }

    /**
     * Shows or hides only the two rows that add overdraft to a balance; the plain balance rows and
     * the overdraft row stay as they are.
     */
    protected void setVisLb(boolean view) {
        lb_Over_Vip.setVisible(view);
        lbOver_Vip.setVisible(view);
        lbOver_Nepr.setVisible(view);
        lb_Over_Nepr.setVisible(view);
    }

    /**
     * When the account table is selected, waits 500 ms on the calling thread before showing the
     * logo/table area. The wait's InterruptedException, like any other exception, is ignored, so
     * the area may stay hidden if one is thrown.
     */
    protected void f16() {
        try {
            if (cbTableAcc.isSelected()) {
                Thread.sleep(500);
            }
            df.setVisible(true);
        } catch (Exception e) {
        }
    }

    /**
     * With the tree option on, sets the tree font, expands to the account if doFormThree is set,
     * widens the left panel to 320 and shows the tree card. With it off, it narrows the panel to
     * 150 and shows the combo card. The font is set only when it differs, which avoids repeated
     * font changes.
     */
    protected void viewAccTree(int SelectedAccount) {
        if (MyCFGK.cbTree.isSelected()) {
            if (accTree.getFont() != UTT.CNP11) {
                accTree.setFont(UTT.CNP11);
            }
            if (doFormThree) selectInAccTree(true, SelectedAccount);
            threePane.setPreferredSize(new Dimension(320, 30));
            JP.setPreferredSize(new Dimension(320, 30));
            cardLeft.show(infaccleftB, "2");
        } else {
            threePane.setPreferredSize(new Dimension(150, 30));
            JP.setPreferredSize(new Dimension(150, 30));
            cardLeft.show(infaccleftB, "1");
        }
    }

    /**
     * Expands the whole tree from its root and passes the selected combo label to UTT.expandAll.
     * When mode is true, it then scrolls the first selected row into view. Returns at once when no
     * account data is loaded.
     */
    protected void selectInAccTree(boolean mode, int SelectedAccount) {
        // budget accounts of these banks are not expanded in the tree
        if (UTT.UI == null || (UTT.UI.A[SelectedAccount].Budg && ("320003".equals(UTT.UI.Mfo)
                || "380764".equals(UTT.UI.Mfo) || "321024".equals(UTT.UI.Mfo) || "300000".equalsIgnoreCase(UTT.UI.Mfo))))
            return;
        // Uses the model's root rather than level0, so the expansion follows whatever root the
        // tree model holds.
        TreeNode root3 = (TreeNode) accTree.getModel().getRoot();
        UTT.expandAll(accTree, new TreePath(root3), true, getSelectedItemCbACC());
        if (mode && (accTree.getSelectionRows() != null) && (accTree.getSelectionRows().length > 0)) {
            accTree.scrollRowToVisible(accTree.getSelectionRows()[0]);
        }
    }

    /**
     * Shows or hides the whole logo/table area without changing which card it shows.
     */
    protected void f15(boolean mode) {
        df.setVisible(mode);
    }

    /**
     * Applies the tree view's table check box: it copies the state to the combo view's check box,
     * shows the table or logo card, and shows the tree view's hide-marked box only in table mode.
     */
    protected void f14() {
        if (cbTableAccTree.isSelected()) {
            cbTableAcc.setSelected(true);
            card.show(df, "2");
            cbTableSelAccTree.setVisible(true);
        } else {
            cbTableAcc.setSelected(false);
            card.show(df, "1");
            cbTableSelAccTree.setVisible(false);
        }
    }

    /**
     * Applies the combo view's table check box in the same way as f14. In logo mode it also loads
     * logo.jpg from WorkingDirectory into df1 before showing card "1".
     */
    protected void viewAccOrLogo(String WorkingDirectory) {
        if (cbTableAcc.isSelected()) {
            cbTableAccTree.setSelected(true);
            card.show(df, "2");
            cbTableSelAcc.setVisible(true);
        } else {
            UTT.SetImage(WorkingDirectory, df1, lbMedia, "logo.jpg");
            cbTableAccTree.setSelected(false);
            card.show(df, "1");
            cbTableSelAccTree.setVisible(false);
        }
    }

    /**
     * Replaces the account table in df2 with a new TableNK with num rows. The old table's column
     * sizes are saved first, so they can carry over to the new table.
     */
    public void CreateTableAcc(int num) {
        int i = this.df2.getComponentCount();
        // df2 holds at most the one table added below, so removing index 0 clears it.
        if (i != 0) {
            this.df2.remove(0);
        }

        String[] CNames = new String[10];
        CNames[0] = "*";
        CNames[1] = "Клієнт";
        CNames[2] = "Рахунок";
        CNames[3] = "Субрахунок";
        CNames[4] = "Валюта";
        CNames[5] = "Залишок на початок дня ";
        CNames[6] = " Поточний залишок з виписки";
        CNames[7] = "З заліком відправлених платежів";
        CNames[8] = "Овердрафт";
        // Column 9 has an empty header and holds the account index. selectAccInAccTabb and
        // selectAccInAccCombo read it to map rows to accounts.
        CNames[9] = "";
        if (this.tabb_acc != null) {
            this.tabb_acc.saveTableSize(this.tabb_acc.taa);
        }
        this.tabb_acc = new TableNK("tabb_acc", this.xx, this.yy, CNames, num, this.TableAccInd);
        this.tabb_acc.setMySize();
        this.df2.add(this.tabb_acc, "Center");
    }

    /**
     * Scans the rows for one whose column 9 parses to SelectedAccount, selects it and centres it.
     * Example: if row 3 holds "5" and SelectedAccount is 5, row 3 is selected. If no row matches,
     * the selection is cleared; a missing table or a value that does not parse ends the method
     * silently.
     */
    protected void selectAccInAccTabb(int SelectedAccount) {
        try {
            for (int i = 0; i < this.tabb_acc.taa.getRowCount(); i++) {
                int ind = Integer.parseInt(this.tabb_acc.taa.getValueAt(i, 9).toString().trim());
                if (ind == SelectedAccount) {
                    this.tabb_acc.taa.setRowSelectionInterval(i, i);
                    UTT.scrollToCenter(this.tabb_acc.taa, i, 0);
                    return;
                }
            }
            this.tabb_acc.taa.getSelectionModel().clearSelection();
            return;
        } catch (Exception ee) {
        }
    }

    /**
     * Selects the first combo entry whose display label exactly equals acc. An unknown label
     * leaves the selection as it is.
     */
    protected void setSelectedItemInCbACC(String acc) {
        for (int i = 0; i < this.cbACC.getItemCount(); i++) {
            if (getItemCbACC(i).equals(acc)) {
                this.cbACC.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Moves the combo to the account in the selected table row's column 9. This works because
     * combo index i holds account i. If no row is selected, getSelectedRow returns -1 and the
     * resulting exception is ignored, so the combo stays unchanged.
     */
    protected void selectAccInAccCombo() {
        try {
            this.cbACC.setSelectedIndex(Integer.parseInt(this.tabb_acc.taa.getValueAt(this.tabb_acc.taa.getSelectedRow(), 9).toString().trim()));
        } catch (Exception ee) {
        }
    }

    private void setMyFont() {
        this.lb_Client.setFont(UTT.MB13);
        this.lb_User.setFont(UTT.MB13);
        this.lb_Keytime.setFont(UTT.MB13);
        this.lb_OldConnect.setFont(UTT.MB13);
        this.cbACC.setFont(UTT.MB13);
        this.lb_Over_Vip.setFont(UTT.MB13);
        this.lb_Over_Nepr.setFont(UTT.MB12);
        this.lb_Overdraft.setFont(UTT.MB13);
        this.lb_OstNew.setFont(UTT.MB13);
        this.lb_OstVip.setFont(UTT.MB13);
        this.lb_OstWait.setFont(UTT.MB13);
        this.lb_Valuta.setFont(UTT.MB13);
        this.lb_SignInACC.setFont(UTT.MB13);
        this.btACCDef.setFont(UTT.MB12);
        this.btACCDefTree.setFont(UTT.MB12);
        this.ReqBill.setFont(UTT.MB12);
        this.ReqCardBill.setFont(UTT.MB12);
        this.ReqCardOst.setFont(UTT.MB12);
        this.EditCard.setFont(UTT.MB12);
        this.CheckACC.setFont(UTT.MB12);
    }

    /**
     * Stores a new screen size and re-applies all preferred sizes.
     */
    protected void setMySize2(int rx, int ry) {
        this.xx = rx;
        this.yy = ry;
        setMySize();
    }

    /**
     * Picks panel sizes from the first branch that matches the screen size, so order matters.
     * 1366x768 reaches the fifth branch (root 1350x595), 1280x1024 reaches the last, and 1920x800
     * is caught by the first. A size matching no branch, such as 1280x720, keeps the previous
     * panel sizes and only resets the buttons and table.
     */
    private void setMySize() {
        if (this.xx >= 1280 && this.yy == 800) {
            this.root.setPreferredSize(new Dimension(1275, 620));
            this.infkey.setPreferredSize(new Dimension(1000, 115));
            this.infacc.setPreferredSize(new Dimension(1000, 255));
        } else if (this.xx >= 1600 && this.yy == 900) {
            this.root.setPreferredSize(new Dimension(1585, 730));
            this.infkey.setPreferredSize(new Dimension(1330, 115));
            this.infacc.setPreferredSize(new Dimension(1330, 255));
        } else if (this.xx >= 1440 && this.yy == 900) {
            this.root.setPreferredSize(new Dimension(1425, 730));
            this.infkey.setPreferredSize(new Dimension(1170, 115));
            this.infacc.setPreferredSize(new Dimension(1170, 255));
        } else if (this.xx >= 1920 && this.yy == 1080) {
            // On macOS the 1920x1080 root is 40 pixels shorter.
            if (UTT.isMacOs()) {
                this.root.setPreferredSize(new Dimension(1905, 870));
            } else {
                this.root.setPreferredSize(new Dimension(1905, 910));
            }
            this.infkey.setPreferredSize(new Dimension(1600, 115));
            this.infacc.setPreferredSize(new Dimension(1600, 255));
        } else if (this.xx >= 1366 && this.yy == 768) {
            this.root.setPreferredSize(new Dimension(1350, 595));
            this.infkey.setPreferredSize(new Dimension(550, 115));
            this.infacc.setPreferredSize(new Dimension(600, 255));
        } else if (this.xx >= 1024 && this.xx < 1280 && this.yy >= 720 && this.yy != 800) {
            this.root.setPreferredSize(new Dimension(1020, 595));
            this.infkey.setPreferredSize(new Dimension(550, 115));
            this.infacc.setPreferredSize(new Dimension(600, 255));
        } else if (this.xx >= 800 && this.xx < 1024 && this.yy >= 600 && this.yy < 720) {
            this.root.setPreferredSize(new Dimension(795, 460));
            this.infkey.setPreferredSize(new Dimension(600, 115));
            this.infacc.setPreferredSize(new Dimension(600, 255));
        } else if (this.xx >= 1280 && this.yy >= 1024) {
            this.root.setPreferredSize(new Dimension(1275, 855));
            this.infkey.setPreferredSize(new Dimension(1000, 115));
            this.infacc.setPreferredSize(new Dimension(1000, 255));
        }

        this.ReqBill.setPreferredSize(new Dimension(165, 19));
        this.ReqCardBill.setPreferredSize(new Dimension(165, 19));
        this.ReqCardOst.setPreferredSize(new Dimension(190, 19));
        this.EditCard.setPreferredSize(new Dimension(190, 19));
        this.CheckACC.setPreferredSize(new Dimension(165, 19));
        // Passes the new screen size on to the current account table so its layout follows the
        // panel's.
        if (this.tabb_acc != null) {
            this.tabb_acc.xx = this.xx;
            this.tabb_acc.yy = this.yy;
            this.tabb_acc.setMySize();
        }
        this.root.validate();
    }

    /**
     * Sets UTT.SelectedAccount from the saved default. It returns false only if an exception
     * occurs, and in that case the selection is left at 0 or wherever the search had reached.
     */
    private boolean accSelect() {
        UTT.SelectedAccount = 0;//номер настроеного рахунка
        try {
            // A default of up to 3 characters is an account index. For example, "5" with 8
            // accounts selects 5, while "12" with 8 accounts keeps 0.
            if (MyCFGK.ACCDef.length() <= 3) {
                int sacc = Integer.parseInt(MyCFGK.ACCDef);
                if (sacc < UTT.UI.NumAccs) UTT.SelectedAccount = sacc;
            } else {
                // A longer default is matched by account, currency and subaccount. The saved card
                // index, or -1 if it does not parse, picks between accounts that share those
                // fields.
                AccExt AE = MyCFGK.getDefaultAccValSub();
                int cardNum = -1;
                try {
                    cardNum = Integer.valueOf(MyCFGK.ACCDefCard);
                } catch (Exception e) {
                }
                // Each match overwrites the selection, and the loop stops only at a match whose
                // cardIndex equals cardNum. Example: matches at 2 (card 0) and 6 (card 3) with
                // saved card "3" stop at 6; with saved card "7", 6 also wins because it is the
                // last match.
                for (int i = 0; i < UTT.UI.A.length; i++) {
                    if (AccExt.equals(UTT.UI.A[i].Acc, AE)) {
                        UTT.SelectedAccount = i;
                        if (cardNum == UTT.UI.A[i].cardIndex) break;
                    }
                }
            }
            return true;
        } catch (Exception ee) {
            return false;
        }
    }

    /**
     * Fills the account combo with one Integer item per account (item i is account i) and installs
     * a renderer that shows labels, icons and tooltips from parallel arrays. It then chooses the
     * default account. Returns false when there are no accounts or the default cannot be applied.
     */
    protected boolean AccountPanC() {
        if (UTT.UI.NumAccs < 1) return false;
        boolean showCards = false;
        if (UTT.UI.CI != null && UTT.UI.CI.length > 0) {
            showCards = true;
        }
        ComboBoxRenderer renderer = new ComboBoxRenderer();
        Integer masI[] = new Integer[UTT.UI.NumAccs];
        ImageIcon images[] = new ImageIcon[UTT.UI.NumAccs];
        String petStrings[] = new String[UTT.UI.NumAccs];
        renderer.toolTip = new String[UTT.UI.NumAccs];
        String st;
        for (int i = 0; i < UTT.UI.NumAccs; i++) {
            // The label is the printable IBAN, or the plain account number when no IBAN is set,
            // aligned to 36 characters with spaces. Currency follows after "/", and the subaccount
            // after another "/" when present, for example "<account>/UAH/01".
            st = UTT.AllignToMax(((UTT.UI.A[i].Iban.trim().isEmpty()) ? UTT.UI.A[i].Acc.Acc
                    : IBANtools.GetPrintIBAN(UTT.UI.A[i].Iban.trim())), 36, ' ') + "/";
            String st1 = UTT.UI.A[i].Acc.Val;
            String st2 = UTT.UI.A[i].Acc.Sub.trim();

            if (st2.isEmpty()) {
                st += st1;
            } else {
                st += st1 + "/" + st2;
            }
            masI[i] = new Integer(i);
            petStrings[i] = st;
            // Icons and status tooltips are built only when card data exists. Otherwise the images
            // and tooltip arrays keep null entries, and the renderer gets them as they are.
            if (showCards) {
                if (UTT.UI.isCardSelectedAcc(i)) {
                    images[i] = new ImageIcon(this.getClass().getClassLoader().getResource("rec/credit-card-icon.png"));
                } else {
                    images[i] = new ImageIcon(this.getClass().getClassLoader().getResource("rec/fill.png"));
                }
                if (images[i] != null) {
                    images[i].setDescription(st);
                }
                // Status 2 adds "closed", status 7 adds "frozen", and every other value adds
                // "active" to the tooltip.
                switch (UTT.UI.A[i].accStatus) {
                    case 2:
                        renderer.toolTip[i] = st + "  (" + "Рахунок закритий" + ")";
                        break;
                    case 7:
                        renderer.toolTip[i] = st + "  (" + "Рахунок заморожений" + ")";
                        break;
                    default:
                        renderer.toolTip[i] = st + "  (" + "Рахунок активний" + ")";
                        break;
                }
            }
            this.cbACC.addItem(masI[i]);
        }
        renderer.images = images;
        renderer.petStrings = petStrings;
        this.cbACC.setRenderer(renderer);
        // The currency label starts with the currency of the last account in the list, not of the
        // selected one.
        this.lb_Valuta.setText(UTT.UI.A[UTT.UI.NumAccs - 1].Acc.Val);
        return accSelect();
    }

    protected int getSelectedIndexCbACC() {
        return cbACC.getSelectedIndex();
    }

    /**
     * Reads the label text from the ComboBoxRenderer installed by AccountPanC, so it needs that
     * call to have run and ind to be a valid account index.
     */
    protected String getItemCbACC(int ind) {
        return ((ComboBoxRenderer) cbACC.getRenderer()).petStrings[ind];
    }

    /**
     * With no selection the index is -1, which is outside the labels array.
     */
    protected String getSelectedItemCbACC() {
        return getItemCbACC(cbACC.getSelectedIndex());
    }

    /**
     * Writes one "name: rate" pair per exchange rate into the top label, where the rate is Curs
     * divided by Base as a float. Example: Curs "2750" with Base "100" gives 27.5. With no rate
     * data the label shows a single space.
     */
    public void updateValCurs() {
        String vc = " ";
        if (UTT.UI.vc != null) {
            for (int i = 0; i < UTT.UI.vc.length; i++) {
                vc += ValName.FindStringCode(UTT.UI.vn, UTT.UI.vc[i].dCod) + ": "
                        + Float.toString(Float.parseFloat(UTT.UI.vc[i].Curs) / Float.parseFloat(UTT.UI.vc[i].Base)) + " ";
            }
        }
        lblValCurs.setText(vc);
    }
}
