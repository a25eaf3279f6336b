/*
 * Modal dialog that collects either a template-group name or a payment template, chosen by the grp
 * code passed to the constructor. The constructor builds the layout and wires the buttons. Save
 * runs f(), which checks the required fields and, only when all are filled, sets closeFl and
 * closes. Because the dialog is modal, the caller can read closeFl and the trimmed field values
 * through the getters once showing it returns. setIcon looks up icons as files under the working
 * directory, and may turn nameIcon from its bare prefix into a numbered file name.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CreateNewGroup extends JDialog {

    private JButton btOk = new JButton("Зберегти", new ImageIcon(this.getClass().getClassLoader().getResource("rec/tick.png")));
    private JButton btHelp = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("rec/information-balloon.png")));
    private JButton btCancel = new JButton(" Відміна  ", new ImageIcon(this.getClass().getClassLoader().getResource("rec/cross_script.png")));
    /**
     * Public. Clicking the icon label fires it through doClick, except in modes 4 and 5, where
     * neither the button nor that click is set up.
     */
    public JButton btSelectIcon = new JButton("Вибір іконки", new ImageIcon(this.getClass().getClassLoader().getResource("rec/folder_plus.png")));
    private JTextField tfShabName = new JTextField(45);
    private JTextField tfShabCorAcc;
    private JTextField tfShabCorMFO;
    private JTextField tfShabCorOKPO;
    private JTextField tfShabCorName;
    private JTextArea tfShabCorNP;
    private JFrame MFrame;
    /**
     * Becomes true only when Save passes validation; Cancel and closing the window leave it false.
     */
    public boolean closeFl = false;
    /**
     * Starts as the bare prefix that setIcon checks for, and holds a full file name after setIcon
     * finds an id.
     */
    public String nameIcon = "i_npattern_";
    public int parentId = 0;
    private JLabel lbIcon;
    private String WorkingDirectory;
    /**
     * True for grp 0, 3 and 5, which build the name-only group form; any other grp leaves it false
     * and builds the template form.
     */
    public boolean group;
    /**
     * Mode code as passed in. 4 makes the whole template form read-only, 5 makes the group name
     * read-only, and both hide Save and icon selection.
     */
    public int Grp;
    public TemplateItem TI;
    public String TIname = "";
    public CategoryItem CI;

    /**
     * Builds no layout and leaves WorkingDirectory, lbIcon and the template fields unset, so the
     * form methods below cannot be used on an instance made this way.
     */
    public CreateNewGroup() {
    }

    public CreateNewGroup(JFrame parent, String name, String WD, int grp) {
        super(parent, name, true);    // JDialog
        MFrame = parent;
        Grp = grp;
        // The two lists cover 0 to 5; any other value skips both branches, so group keeps its
        // default false.
        if (grp == 0 || grp == 3 || grp == 5) {
            group = true;   //рисуем форму для группы шаблонов
        } else if (grp == 1 || grp == 2 || grp == 4) {
            group = false;   //рисуем форму для шаблона
        }
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
        WorkingDirectory = WD;

        JPanel p2 = new JPanel(new GridLayout(6, 1));
        JPanel p3 = new JPanel(new GridLayout(6, 2));
        lbIcon = new JLabel();

        // Only grp values below 2 show an icon at start; for 2 and up the label stays empty until
        // setIconOnForm is called.
        if (grp < 2) {
            lbIcon.setIcon(setIcon(WD));
        }
        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        UTT.ObrTF(tfShabName, 60, false);

        //группа шаблонов
        JLabel lbShabName;
        // The group form is a single left-aligned row holding the label, the name field and the
        // icon.
        if (group) {
            // In mode 5 the group name can be seen but not changed.
            if (grp == 5) {
                tfShabName.setEditable(false);
            }
            lbShabName = new JLabel("Назва");
            p1.add(lbShabName);
            p1.add(tfShabName);
            p1.add(lbIcon);

            cp.add(p1, BorderLayout.CENTER);
            setSize(500, 145);
        } //шаблон
        else {
            // p2 holds the six labels and p3 the six matching inputs in the same order, so a row
            // added to one must also be added to the other to keep them aligned.
            lbShabName = new JLabel("Назва шаблону");
            JLabel lbShabCorAcc = new JLabel("Рахунок отримувача");
            JLabel lbShabCorMFO = new JLabel("МФО Банка");
            JLabel lbShabCorOKPO = new JLabel("Код ЄДРПОУ");
            JLabel lbShabCorName = new JLabel("Назва отримувача");
            JLabel lbShabCorNP = new JLabel("Призначення платежу");

            tfShabCorAcc = new JTextField(15);
            tfShabCorMFO = new JTextField(7);
            tfShabCorOKPO = new JTextField(11);
            tfShabCorName = new JTextField(45);
            tfShabCorNP = new JTextArea(2, 45);

            UTT.ObrTF(tfShabCorAcc, 14, true);
            UTT.ObrTF(tfShabCorMFO, 6, true);
            UTT.ObrTF(tfShabCorOKPO, 10, true);
            UTT.ObrTF(tfShabCorName, 38, false);
            UTT.ObrTF(tfShabCorNP, 160, false);
            tfShabCorAcc.setFont(UTT.MP12);
            tfShabCorMFO.setFont(UTT.MP12);
            tfShabCorOKPO.setFont(UTT.MP12);
            tfShabCorName.setFont(UTT.MP12);
            tfShabCorNP.setFont(UTT.MP12);

            if (grp == 4) // если просмотр то запрещаем любые модификации
            {
                tfShabName.setEditable(false);
                tfShabCorAcc.setEditable(false);
                tfShabCorMFO.setEditable(false);
                tfShabCorOKPO.setEditable(false);
                tfShabCorName.setEditable(false);
                tfShabCorNP.setEditable(false);
            }

            lbShabCorAcc.setFont(UTT.MB14);
            lbShabCorMFO.setFont(UTT.MB14);
            lbShabCorOKPO.setFont(UTT.MB14);
            lbShabCorName.setFont(UTT.MB14);
            lbShabCorNP.setFont(UTT.MB14);

            JPanel p3L0 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p3L0.add(lbShabName);
            JPanel p3L1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p3L1.add(lbShabCorAcc);
            JPanel p3L3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p3L3.add(lbShabCorMFO);
            JPanel p3L4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p3L4.add(lbShabCorOKPO);
            JPanel p3L5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p3L5.add(lbShabCorName);
            JPanel p3L6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p3L6.add(lbShabCorNP);

            p2.add(p3L0);
            p2.add(p3L1);
            p2.add(p3L3);
            p2.add(p3L4);
            p2.add(p3L5);
            p2.add(p3L6);

            JPanel p30 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p30.add(tfShabName);
            JPanel p31 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p31.add(tfShabCorAcc);

            JPanel p32 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p32.add(tfShabCorMFO);
            JPanel p33 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p33.add(tfShabCorOKPO);
            JPanel p34 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p34.add(tfShabCorName);
            JPanel p35 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            JScrollPane scr35 = new JScrollPane(tfShabCorNP);
            p35.add(scr35);

            // Wraps long payment-purpose text inside the two-row area instead of scrolling
            // sideways.
            tfShabCorNP.setLineWrap(true);

            p3.add(p30);
            p3.add(p31);
            p3.add(p32);
            p3.add(p33);
            p3.add(p34);
            p3.add(p35);
            JPanel pE = new JPanel(new BorderLayout());
            pE.add(lbIcon, BorderLayout.NORTH);

            cp.add(p2, BorderLayout.WEST);
            cp.add(p3, BorderLayout.CENTER);
            cp.add(pE, BorderLayout.EAST);

            setSize(570, 350);
        }

        btOk.setFont(UTT.DP12);
        btSelectIcon.setFont(UTT.DP12);
        btCancel.setFont(UTT.DP12);
        tfShabName.setFont(UTT.MP12);
        lbShabName.setFont(UTT.MB14);

        JPanel p5 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Save and icon selection are left out in the read-only modes, so only Help and Cancel
        // remain there.
        if (grp != 5 && grp != 4) {
            p5.add(btOk);
            p5.add(btSelectIcon);
        }
        p5.add(btHelp);
        p5.add(btCancel);
        cp.add(p5, BorderLayout.SOUTH);

        p5.setBorder(new TitledBorder(new EtchedBorder(), "", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, UTT.MP12, Color.blue));
        lbIcon.setBorder(new TitledBorder(new EtchedBorder(), "", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, UTT.MP12, Color.blue));

        // Makes Save the button that Enter activates, which runs f().
        getRootPane().setDefaultButton(btOk);
        setResizable(false);

        btSelectIcon.setToolTipText("Вибір іконки для групи");
        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                f();
            }
        });
        btHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                UTT.RunHelp(MFrame, "RegShab", WorkingDirectory);
            }
        });
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });


        // Clicking the icon label acts like the icon-selection button, but only in the modes where
        // that button is shown.
        if (grp != 5 && grp != 4) {
            lbIcon.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent evt) {
                    btSelectIcon.doClick();
                }
            });
        }
        // Closing the window disposes it the same way Cancel does.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                dispose();
            }
        });

    }

    /**
     * Checks the name first, on both forms. On the template form it then checks the account, MFO,
     * EDRPOU code, recipient name and payment purpose in that order, warns about the first one
     * that is empty after trimming, and focuses it. Only when nothing is missing does it set
     * closeFl and dispose. A failed check leaves the dialog open with its input kept.
     */
    private void f() {
        //-группа шаблонов
        if (tfShabName.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(MFrame, "Заповнені не всі поля !\nПоле 'Назва'.",
                    " Повідомлення ", JOptionPane.WARNING_MESSAGE);
            tfShabName.requestFocus();
            return;
        }

        //- шаблон
        if (!group) {
            // Stays empty unless a required field is blank, and only the first blank one is named:
            // with both MFO and recipient name blank, only 'МФО Банка' is reported.
            String err = "";
            if (tfShabCorAcc.getText().trim().isEmpty()) {
                err = "Рахунок отримувача";
                tfShabCorAcc.requestFocus();
            } else {
                if (tfShabCorMFO.getText().trim().isEmpty()) {
                    err = "МФО Банка";
                    tfShabCorMFO.requestFocus();
                } else {
                    if (tfShabCorOKPO.getText().trim().isEmpty()) {
                        err = "Код ЄДРПОУ";
                        tfShabCorOKPO.requestFocus();
                    } else {
                        if (tfShabCorName.getText().trim().isEmpty()) {
                            err = "Назва отримувача";
                            tfShabCorName.requestFocus();
                        } else {
                            if (tfShabCorNP.getText().trim().isEmpty()) {
                                err = "Призначення платежу";
                                tfShabCorNP.requestFocus();
                            }
                        }
                    }
                }
            }

            if (!err.isEmpty()) {

                JOptionPane.showMessageDialog(MFrame, "Заповнені не всі поля !\nПоле '" + err + "'.",
                        " Повідомлення ", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        closeFl = true;
        dispose();
    }

    /**
     * The template fields are created only when group is false and are null on the group form, so
     * these template getters and setters apply only to the template form.
     */
    public String getShabCorNP() {
        return tfShabCorNP.getText().trim();
    }

    /**
     * Each setter moves the caret to 0 so that long text shows from its start.
     */
    public void setShabCorNP(String s) {
        tfShabCorNP.setText(s);
        tfShabCorNP.setCaretPosition(0);
    }

    public String getShabCorName() {
        return tfShabCorName.getText().trim();
    }

    public void setShabCorName(String s) {
        tfShabCorName.setText(s);
        tfShabCorName.setCaretPosition(0);
    }

    public String getShabCorOKPO() {
        return tfShabCorOKPO.getText().trim();
    }

    public void setShabCorOKPO(String s) {
        tfShabCorOKPO.setText(s);
        tfShabCorOKPO.setCaretPosition(0);
    }

    public String getShabCorMFO() {
        return tfShabCorMFO.getText().trim();
    }

    public void setShabCorMFO(String s) {
        tfShabCorMFO.setText(s);
        tfShabCorMFO.setCaretPosition(0);
    }

    public String getShabCorAcc() {
        return tfShabCorAcc.getText().trim();
    }

    public void setShabCorAcc(String s) {
        tfShabCorAcc.setText(s);
        tfShabCorAcc.setCaretPosition(0);
    }

    public String getShabName() {
        return tfShabName.getText().trim();
    }

    public void setShabName(String s) {
        tfShabName.setText(s);
        tfShabName.setCaretPosition(0);
    }

    /**
     * Reloads the icon from nameIcon and WorkingDirectory, clearing the label when setIcon finds
     * no file, then returns focus to the name field.
     */
    public void setIconOnForm() {
        lbIcon.setIcon(setIcon(WorkingDirectory));
        tfShabName.requestFocus();
    }

    /**
     * The parameter hides the field, so adding the subfolder changes only this call's copy. The
     * working directory must end with a separator for the path to join. Returns null when
     * TemplatesList gives -1 or the file does not exist.
     */
    public ImageIcon setIcon(String WorkingDirectory) {
        if (group) {
            WorkingDirectory += "System/ifolder/";
        } else {
            WorkingDirectory += "System/ipattern/";
        }
        int id = TemplatesList.get_i_npattern_id(WorkingDirectory);
        if (id != -1) {
            // The id is appended only while nameIcon is still the bare prefix, so repeat calls
            // reuse the first number: id 7 gives i_npattern_7, and a later id of 8 leaves it
            // unchanged.
            if ("i_npattern_".equals(nameIcon)) {
                nameIcon = nameIcon + String.valueOf(id);
            }
            File f = new File(WorkingDirectory + nameIcon);
            if (f.exists()) {
                return new ImageIcon(f.getAbsolutePath());
            }
        }
        return null;
    }
}
