package com.dorrono.clientbank.ui;
import Vega.DopDoc;
import Vega.UserInfo;
import com.dorrono.clientbank.utilx_ru.CategoryItem;
import com.dorrono.clientbank.utilx_ru.CreateNewGroup;
import com.dorrono.clientbank.utilx_ru.NewRegularPayment;
import com.dorrono.clientbank.utilx_ru.SelectIcon;
import com.dorrono.clientbank.utilx_ru.TemplateItem;
import com.dorrono.clientbank.utilx_ru.TemplatesList;
import com.dorrono.clientbank.utilx_ru.UTT;
import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public class SpravPanK extends javax.swing.JPanel {

    private JList JL, JR;
    private JFrame MFrame=null;
    private SelectShablon SSH;
    protected JButton btWorkWithDocs, btWorkWithShablons, putShab;
    private JButton btCreate, btDel;
    protected JButton putShabB = new JButton();
    protected JButton btEdit_v = new JButton();
    protected JButton btCreateNewGroupF = new JButton();
    protected JButton btDelGroupShab = new JButton();
    private JPanel right_RPPan;
    protected boolean isCategory=true;
    protected RegularPays RP = null;
    protected int IdCatShab = -1;
    protected int IdCatParShab = 0;

    private ValPanK ValPan=null;
    private JScrollPane spCalendar;
    protected static DopDoc DD=null;

    public class ImageListCellRenderer implements ListCellRenderer {  // отображаем список с иконками
        public Component getListCellRendererComponent(JList jlist,
                Object value,            // value to display
                int cellIndex,           // cell index
                boolean isSelected,      // is the cell selected
                boolean cellHasFocus)    // does the cell have focus
        {
            // Only JPanel values are rendered as cells; any other value shows a placeholder label,
            // so list models must hold panels.
            if (value instanceof JPanel)
            {
                Component c = (Component) value;
                // The border is set on this renderer object, not on the returned panel, so it has
                // no effect on the visible cell.
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                // Unselected cells always get white foreground and background, so panel children
                // must set their own text colour to stay readable.
                c.setForeground(( isSelected) ?  UIManager.getColor("Table.selectionForeground") : Color.white);
                c.setBackground(( isSelected ) ? UIManager.getColor("Table.selectionBackground")  : Color.white);
                return c;
            }
            return new JLabel("???");
        }
    }

    protected void WorkWithDocsShablons(boolean mode)
    {
        btWorkWithShablons.setEnabled(mode);
        btWorkWithDocs.setEnabled(!mode);
        spCalendar.setVisible(mode);
        right_RPPan.setVisible(!mode);
        if(mode){
            calendarShift(0);
            putShab.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/handRightN.png")));
            putShab.setToolTipText("Створити на основі обраного шаблону користувача платіж за вказану дату");
            putShab.setEnabled(true);
            btCreate.setEnabled(true);
            btDel.setEnabled(true);
        }else{
            putShab.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rec/handLeftN.png")));
            putShab.setToolTipText("Додати обраний шаблон банку в список шаблонів користувача");
        }
    }

    private void selectIcon()
    { // выбираем иконку
        SelectIcon SI = new SelectIcon(MFrame,"Вибір іконки",MyCFGK.WorkingDirectory, CNG.group);
        SI.setLocationRelativeTo(MFrame);
        SI.setVisible(true);
        if (!SI.selectedIconName.isEmpty())
        {
            CNG.nameIcon=SI.selectedIconName;
            CNG.setIconOnForm();
        }
    }

    protected ImageListCellRenderer getImageListCellRenderer()
    {return new ImageListCellRenderer();}

    private void addShab()
    { // добавляем шаблон
        // btWorkWithDocs is disabled in document mode, where a user template is turned into a
        // regular payment for a date; otherwise a bank template is copied to the user list.
        if(!btWorkWithDocs.isEnabled()) {
            // id[0] is the selected item id and id[1] is 1 only when that item is a template, not
            // a category.
            int id[] = getIDselectedComponent(JL, UTT.UI.TL.iCatItemL, UTT.UI.TL.iTemplItemL);
            if (id[0] > -1 && id[1] == 1) {
                Calendar selC = getSelectedDate();
                if (selC == null) {
                    JOptionPane.showMessageDialog(MFrame, "Не вибрана дата у календарі!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
                } else
                {
                    // Cutoff for past dates: today at 00:00:01 in the current 12-hour half, so a
                    // date earlier than that is refused.
                    Calendar TD = Calendar.getInstance();
                    // HOUR is the 12-hour field; after noon this keeps the PM half, so the cutoff
                    // becomes 12:00:01 and not midnight.
                    TD.set(Calendar.HOUR, 0);
                    TD.set(Calendar.MINUTE, 0);
                    TD.set(Calendar.SECOND, 1);
                    if (selC.before(TD))
                        JOptionPane.showMessageDialog(MFrame, "Заборонено створювати регулярні платежі на дату, що минула.", " Повідомлення ", JOptionPane.CANCEL_OPTION);
                    else {
                        TemplateItem TI = UTT.UI.TL.getTemplateItemById(id[0]);
                        NRP = new NewRegularPayment(MFrame, "Регулярний платіж", TI, selC, MyCFGK.WorkingDirectory);
                        NRP.setLocationRelativeTo(MFrame);
                        NRP.setVisible(true);
                        if (NRP.okPush)
                        {
                            // Mode 0 makes RegularPays rebuild its list when the click on putShabB
                            // is handled.
                            if (RP != null) {
                                RP.mode = 0;//mode=0 - пересоздание списка
                            }
                            putShabB.doClick();
                            // The selected calendar cell position is saved before calendarShift(0)
                            // redraws the calendar and restored after, so the user stays on the
                            // same date.
                            int pos = getSelectedDatePos();
                            calendarShift(0);
                            setSelectedDate(pos);
                        } //перечитываем и текущую папку
                    }
                }
            } else {
                JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного шаблону користувача!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
            }
        }else
        {
            int id[] = getIDselectedComponent(JR, UTT.UI.TL.iCatItemR, UTT.UI.TL.iTemplItemR);
            // Both -1 and a category selection (id[1] == 0) are refused here, so the branch below
            // only sees templates.
            if (id[0]==-1||id[1]==0) JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного шаблону банку!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
            else if (id[0] > -1 && id[1] == 1){
                TemplateItem TI = UTT.UI.TL.getTemplateItemById(id[0]);
                String mess = "Добавити шаблон '"+TI.getName();
                int parentId=0;
                // selIdL is the group selected in the user list; 0 means the root, and the copy
                // then keeps parentId 0.
                if (UTT.UI.TL.selIdL != 0)
                {
                    CategoryItem CI = UTT.UI.TL.getCategoryItemById(UTT.UI.TL.selIdL);
                    if (CI!=null)
                    {
                        mess+="'  в групу '"+CI.getName();
                        parentId=CI.getId();
                    }
                }
                mess+="' ?";
                Object[] options = {"Так", "Ні"};
                int sel=JOptionPane.showOptionDialog(MFrame, mess, "Додавання шаблона", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);

                // The first option "Так" is index 0, which equals OK_OPTION, so this tests for
                // "yes".
                if (sel == JOptionPane.OK_OPTION)
                {
                    CNG = new CreateNewGroup();
                    // The bank template is cloned so that changing its parent and user id does not
                    // alter the bank list entry.
                    CNG.TI=TI.clone();
                    CNG.TI.setParentId(parentId);
                    CNG.TI.setUserId(new String(UTT.Id));
                    CNG.group=false;
                    // Saving is done by the listener of btCreateNewGroupF, which reads CNG, so CNG
                    // must be fully set up before this click.
                    btCreateNewGroupF.doClick();
                }
            }
        }
    }

    protected NewRegularPayment NRP;

    private void editShab()
    {  // правим шаблон
        TemplateItem TI=null;
        CategoryItem CI=null;
        int ind;
        if (btCreate.isEnabled())
        {  // редактируем наши шаблоны
            if (UTT.UI.TL.CatItemUser.isEmpty() && UTT.UI.TL.TemplItemUser.isEmpty()){
                JOptionPane.showMessageDialog(MFrame, "Список ваших шаблонів не заданий !", " Повідомлення ", JOptionPane.CANCEL_OPTION);
                return;
            }
            // The list shows all categories first and then all templates, so an index below the
            // category count is a category and the rest is shifted into the template list.
            ind = JL.getSelectedIndex();
            if(ind>-1)
            {  //1. определить список id в котором выбрали шаблон
               if (ind<UTT.UI.TL.iCatItemL.size())
               { //эначит выбрали категорию
                  CI = UTT.UI.TL.getCategoryItemById(UTT.UI.TL.iCatItemL.get(ind));
               }else
               {
                  ind -= UTT.UI.TL.iCatItemL.size(); //вычисляем индекс в списке шаблонов ( ненашли категорию)
                  // An index past both lists leaves TI and CI null, and nothing is opened.
                  if (ind<UTT.UI.TL.iTemplItemL.size())  TI = UTT.UI.TL.getTemplateItemById(UTT.UI.TL.iTemplItemL.get(ind));
               }
            }
        }else
        {  // редактируем шаблоны из банка
           if(JR.getModel().getSize()==0){
                JOptionPane.showMessageDialog(MFrame, "Список шаблонів банку не заданий !", " Повідомлення ", JOptionPane.CANCEL_OPTION);
                return;
           }
            ind = JR.getSelectedIndex();
            if(ind>-1)
            {
               if (ind<UTT.UI.TL.iCatItemR.size())
               { //эначит выбрали категорию
                  CI = UTT.UI.TL.getCategoryItemById(UTT.UI.TL.iCatItemR.get(ind));
               }else
               {
                  ind -= UTT.UI.TL.iCatItemR.size(); //вычисляем индекс в списке шаблонов ( ненашли категорию)
                  if (ind<UTT.UI.TL.iTemplItemR.size())  TI = UTT.UI.TL.getTemplateItemById(UTT.UI.TL.iTemplItemR.get(ind));
               }
           }
        }
        // Обрабатываем событие
        if(TI!=null){
            // An empty user id marks a bank item: modes 4 and 5 are for viewing bank items, modes
            // 2 and 3 for editing the user's own.
            if(TI.getUserId().isEmpty())CreateNewGroupF(4,"Шаблон банку",TI,null);
            else CreateNewGroupF(2,"Робота з вашим шаблоном",TI,null);
        }else if(CI!=null){
            if(CI.getUserId().isEmpty())CreateNewGroupF(5,"Група банку",null,CI);
            else CreateNewGroupF(3,"Робота з вашою групою",null,CI);
        }else if(ind==-1) JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного шаблону банку!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
    }


    private void delShab()
    { // удаляем шаблон или группу
        String mes, name;
        if(UTT.UI.TL.CatItemUser.isEmpty() && UTT.UI.TL.TemplItemUser.isEmpty()){
            JOptionPane.showMessageDialog(MFrame, "Список ваших шаблонів не заданий !", " Повідомлення ", JOptionPane.CANCEL_OPTION);
            return;
        }
        int ind = JL.getSelectedIndex();
        if(ind>-1)
        {
            // IdCatShab, IdCatParShab and isCategory are read by the listener of btDelGroupShab,
            // so they are reset before each selection.
            IdCatShab=-1;  IdCatParShab=0; name="";
            mes="";
            if (ind<UTT.UI.TL.iCatItemL.size())
            { //выбрали категорию
                CategoryItem CI = UTT.UI.TL.getCategoryItemById(UTT.UI.TL.iCatItemL.get(ind));
                IdCatShab = CI.getId();
                IdCatParShab = CI.getParentId();
                name = CI.getName();
                isCategory=true;
                mes="Видалити обрану групу ";
            }else
            {
                ind -= UTT.UI.TL.iCatItemL.size(); //вычисляем индекс в списке шаблонов ( ненашли категорию)
                if (ind<UTT.UI.TL.iTemplItemL.size())
                {
                    TemplateItem TI = UTT.UI.TL.getTemplateItemById(UTT.UI.TL.iTemplItemL.get(ind));
                    IdCatShab = TI.getId();
                    IdCatParShab = TI.getParentId();
                    name = TI.getName();
                    isCategory=false;
                    mes="Видалити обраний шаблон ";
                }
            }
            // If the index matched neither list, nothing is deleted.
            if (IdCatShab==-1) return;
            mes+="'"+name+"' ?";
            Object[] options1 = {"Так","Ні"};
            // The default option is "Ні", so pressing Enter does not delete; reply 0 is "Так".
            int reply = JOptionPane.showOptionDialog(MFrame, mes, " Повідомлення ", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE , null ,  options1 , options1[1]  );
            if(reply==0) btDelGroupShab.doClick();
        }else JOptionPane.showMessageDialog(MFrame, "Не вибрано жодного шаблону банку!", " Повідомлення ", JOptionPane.CANCEL_OPTION);
    }

    private void createNewShab()
    { // добавляем новую группу или шаблон
        Object[] options1 ={"новий шаблон","нова група"};
        int reply = JOptionPane.showOptionDialog(MFrame, "Створити:", "Регулярні платежі",  JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE , null ,  options1 , options1[0]  );
        if(reply==1) this.CreateNewGroupF(0,"Створення нової групи",null,null);  // создаем группу
        else if(reply==0)
        {  // создаем два типа шаблонов: простой и с запросом платежных документов

            // The type-selection dialog is shown only when additional payment forms are set up;
            // otherwise a simple template is created directly.
            if (UTT.UI.DopFormNumRP!=null && UserInfo.DF!=null)
            {
                SSH = new SelectShablon(MFrame,"Вибір типу шаблона");
                // Action code 50 is given to the dialog's OK button before it is shown, so the
                // choice is handled when OK is pressed.
                CHObjectAct(SSH.btOk,50);
                SSH.setLocationRelativeTo(MFrame);
                SSH.setVisible(true);
            } else CreateNewGroupF(1,"Додавання шаблона",null,null);
        }
    }
    protected void setValPan(ValPanK VP)
    {ValPan = VP;
    }

    protected CreateNewGroup CNG = null;

    /**
     * Modes: 0 new group, 1 new template, 2 edit own template, 3 edit own group, 4 view bank
     * template, 5 view bank group.
     */
    private void CreateNewGroupF(int mode, String name, TemplateItem TI, CategoryItem CI)
    { // создание новых шаблонов и групп
        CNG = new CreateNewGroup(MFrame,name,MyCFGK.WorkingDirectory,mode);
        if (CI!=null)  // работа с группой
        {
            CNG.CI=CI;
            CNG.nameIcon=String.valueOf(CI.getPicId());
            CNG.setShabName(CI.getName());
            CNG.setIconOnForm();
        }else if(TI!=null)  // работа с шаблоном
        {
            CNG.TI=TI;
            CNG.nameIcon=String.valueOf(TI.getPicId());
            CNG.setIconOnForm();
            CNG.TIname =TI.getName();
            CNG.setShabName(TI.getName());
            CNG.setShabCorAcc(TI.getRcpAccount());
            CNG.setShabCorMFO(TI.getMFO());
            CNG.setShabCorOKPO(TI.getRcpOKPO());
            CNG.setShabCorName(TI.getRcpName());
            CNG.setShabCorNP(TI.getPaymentDetails());
        }
        // An own template with an attached document is edited in the document form panel rather
        // than in the group dialog.
        if (mode==2 && CNG.TI != null && CNG.TI.getDopDoc() != null)
        {
            ValPan.selectTabPIdx(CNG.TI.getDopDoc().DF.NForm);
            ValPan.ValDocsNepr = new DopDoc[1];
            ValPan.ValDocsNepr[0]=CNG.TI.getDopDoc();
            ValPan.ValFormView(0, true, 0);
            // DD is cleared so that a null after the btEdit_v click means the edit was cancelled;
            // its listener sets DD on success.
            DD=null;
            // Buttons are hidden only while the click is handled and then shown again.
            ValPan.viewButtons = false;
            btEdit_v.doClick();
            ValPan.viewButtons = true;
            // A cancelled document edit returns before saving.
            if (DD == null) return;
            CNG.closeFl=true;
        }else
        {
            // Action code 35 ties the icon button to icon selection before the modal dialog opens.
            CHObjectAct(CNG.btSelectIcon,35);
            CNG.setLocationRelativeTo(MFrame);
            CNG.setVisible(true);
        }
        // closeFl is set only when the dialog closed through OK; otherwise nothing is saved.
        if(CNG.closeFl)
        { // если произошел выход через кнопку ок, то проводим процедуру сохранения
            if (mode==3 && CI!=null)  // 1. сохранение после редактирования нашей группы
            {
                CI.setName(CNG.getShabName());
                CI.setPicId(TemplatesList.getPicIdFromName(CNG.nameIcon));
            }else if (mode==2 && TI!=null)  // 2. сохранение после изменения нашего шаблона
            {
                TI.setName(CNG.getShabName());
                TI.setPicId(TemplatesList.getPicIdFromName(CNG.nameIcon));
                TI.setRcpAccount(CNG.getShabCorAcc());
                TI.setMFO(CNG.getShabCorMFO());
                TI.setRcpOKPO(CNG.getShabCorOKPO());
                TI.setRcpName(CNG.getShabCorName());
                TI.setPaymentDetails(CNG.getShabCorNP());
            }else if (mode==0)   //создание новой группы
            {
                CNG.CI= new CategoryItem();
                CNG.CI.setParentId(CNG.parentId);
                int idP=TemplatesList.getPicIdFromName(CNG.nameIcon);
                // -1 means the icon name has no id, and the item keeps its default picture.
                if (idP!=-1) CNG.CI.setPicId(idP);
                CNG.CI.setUserId(new String(UTT.Id));
                CNG.CI.setName(CNG.getShabName());
                CNG.CI.setCreated(new Date());
                // A selected user group, other than -1, overrides the parent chosen in the dialog.
                if (UTT.UI.TL.selIdL!=-1) CNG.CI.setParentId(UTT.UI.TL.selIdL);
            }else if (mode==1)   // создание нового шаблона
            {
                CNG.TI= new TemplateItem();
                CNG.TI.setParentId(CNG.parentId);
                int idP=TemplatesList.getPicIdFromName(CNG.nameIcon);
                if (idP!=-1) CNG.TI.setPicId(idP);
                CNG.TI.setUserId(new String(UTT.Id));
                CNG.TI.setName(CNG.getShabName());
                CNG.TI.setCreated(new Date());
                // As with groups, the selected user group overrides the dialog's parent id.
                if (UTT.UI.TL.selIdL!=-1) CNG.TI.setParentId(UTT.UI.TL.selIdL);
                CNG.TI.setRcpAccount(CNG.getShabCorAcc());
                CNG.TI.setMFO(CNG.getShabCorMFO());
                CNG.TI.setRcpOKPO(CNG.getShabCorOKPO());
                CNG.TI.setRcpName(CNG.getShabCorName());
                CNG.TI.setPaymentDetails(CNG.getShabCorNP());
            }
            // тут проводим действие по выполнению нажатия на btCreateNewGroupF
            btCreateNewGroupF.doClick();
        }
    }

}
