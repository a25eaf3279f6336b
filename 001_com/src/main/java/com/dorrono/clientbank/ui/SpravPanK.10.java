package com.dorrono.clientbank.ui;
import Vega.Client;
import Vega.TConv;
import Vega.UserInfo;
import com.dorrono.clientbank.utilx_ru.Shablon;
import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel holding the lookup tables for correspondents, banks, payment purposes and templates. Each
 * table has a search field and a label that is shown while a search string is active.
 */
public class SpravPanK extends JPanel
{

    private JFrame MFrame=null;


    //******Таблица с корреспондентами*************************************************
    protected TableNK tabb_cor=null;

    protected Client[] CorList=null;
    protected int[] findmas_Korr=null;

    protected JTextField tfFindKorr=new JTextField(35);
    protected JLabel clrKor=new JLabel("");
    //************************************************************************************

    //******Таблица с банками*************************************************
    protected TableNK tabb_bank=null;
    private JTextField tfFindBank=new JTextField(35);
    protected JLabel clrBank=new JLabel("");

    //************************************************************************************

    //******Таблица с основанием платежа**************************************************
    protected TableNK tabb_nazn=null;

    protected String[] NaznList=null;
    protected int[] findmas_Nazn=null;

    protected JTextField tfFindNazn=new JTextField(35);
    protected JLabel clrNazn=new JLabel("");

    //************************************************************************************

    //******Таблица с названиями шаблонов**************************************************
    protected String nameShabDicPath="";
    protected TableNK tabb_shab=null;
    /**
     * Static, so the template list loaded by one panel is seen by every instance of this class.
     */
    protected static Shablon[] ShablonList=null;
    protected ArrayList find_shab=null;
    protected JTextField tfFindShablon=new JTextField(35);
    protected JLabel clrShabl=new JLabel("");
    //************************************************************************************

    //************************************************************************************
    //Создание файла с основаниями платежа

    protected boolean SaveNaznDct(String PayDctFile)
    {
        if(NaznList==null)
            return false;

        UTT.delFile(PayDctFile);

        BufferedOutputStream outs;
        try
        {
            outs = new BufferedOutputStream(new FileOutputStream(PayDctFile, false));

            byte[] bpay;
            bpay = new byte[160];

            int i;
            for(i=0;i<NaznList.length;i++)
            {
                // The same 160-byte buffer is reused for every record, so all records keep the
                // same length.
                UTT.UNICODEtoASCII(UTT.AllignToMax(NaznList[i],160,' '),bpay);
                outs.write(bpay, 0, 160);
            }
            outs.flush();
        }
        catch (IOException e) {
            JOptionPane.showMessageDialog(MFrame,"Помилка запису в файл pay.dct"," Повідомлення ",JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try
        {
            outs.close();
            return true;
        }
        catch(Exception e)
        {
            return false;
        }

    }

    //************************************************************************************
    //Чтение названий шаблонов
    protected Shablon[] ReadShablonDctFile()
    {

        File fl=new File(nameShabDicPath);
        // Each template record is 366 bytes: 19 account + 6 MFO + 38 name + 14 OKPO + 40 bank +
        // 160 purpose + 60 template name + 29 IBAN. ShablonRec writes the same layout.
        int len=366;
        int l=(int)fl.length();
        // Integer division drops any trailing partial record. For example, a 740-byte file gives 2
        // records.
        int n=l/len;

        if(n==0)
            return null;


        byte[] d=new byte[len];
        try
        {
            InputStream outs_=new BufferedInputStream(new FileInputStream(nameShabDicPath));
            // ShablonList is replaced before reading, so a failed or rejected read leaves it
            // partly filled.
            ShablonList=new Shablon[n];
            for(int i=0; i<n; i++)
            {
                Shablon SH=new Shablon();
                outs_.read(d,0,366);
                String stn1=UTT.ASCIItoUNICODE(d,0,366);
                SH.Acc=stn1.substring(0,19).trim();
                SH.Mfo=stn1.substring(19,25).trim();
                SH.Name=stn1.substring(25,63).trim();
                SH.Okpo=stn1.substring(63,77).trim();
                SH.Bank=stn1.substring(77,117).trim();
                SH.Nazn=stn1.substring(117,277).trim();
                SH.N_shablon=stn1.substring(277,337).trim();
                SH.Iban=stn1.substring(337,366).trim();
                // A non-empty IBAN that does not start with "UA" rejects the whole file. The file
                // is deleted and null is returned.
                if(!SH.Iban.trim().isEmpty() && !SH.Iban.trim().startsWith("UA"))
                {
                    // IBAN не в формате UA - файл шаблонов удаляется
                    outs_.close();
                    UTT.delFile(nameShabDicPath);
                    return null;
                }
                ShablonList[i]=SH;
            }
            outs_.close();
        }
        catch(IOException e) { return null; }
        return ShablonList;
    }

    //************************************************************************************
    //Чтение корреспондентов
    protected Client[] ReadCorDctFile(String CorDctFile, WriteLogFile wLog)
    {
        File fl=new File(CorDctFile);
        if(!fl.exists()) return null;
        // Each correspondent record is 150 bytes. The first 4 characters hold the index written by
        // CorRec and are skipped by createClient.
        int	corLen=150;
        int l=(int)fl.length();
        // An existing file shorter than one record gives an empty array. A missing file gives
        // null.
        int n=l/corLen;

        if(n==0)
            return new Client[0];

        byte[] d=new byte[corLen];
        try
        {
            BufferedInputStream outs=new BufferedInputStream(new FileInputStream(CorDctFile));
            CorList=new Client[n];
            for(int i=0; i<n; i++)
            {
                outs.read(d,0,corLen);
                CorList[i]=createClient(UTT.ASCIItoUNICODE(d,0,corLen));
            }
            outs.close();
        }
        catch(Exception e)
        {
            wLog.Write("ReadCorDctFile e="+e);
            JOptionPane.showMessageDialog(MFrame,"Помилка читання файлу","Файл ",64);
            return null;
        }

        return CorList;
    }
    /**
     * Field offsets: 4..23 account, 23..29 MFO, 29..43 OKPO, 43..81 name, 81..121 bank, 121..150
     * IBAN. The order must stay in step with CorRec. data must be at least 150 characters long.
     */
    protected Client createClient(String data)
    {
        Client CL=new Client();
        // The key fields drop all blanks through DelBlank. The text fields keep inner spaces and
        // trim only on the right.
        CL.Acc=UTT.DelBlank(data.substring(4,23));
        CL.Mfo=UTT.DelBlank(data.substring(23,29));
        CL.Okpo=UTT.DelBlank(data.substring(29,43));
        CL.Name=UTT.DelRightBlank(data.substring(43,81));
        CL.Bank=UTT.DelRightBlank(data.substring(81,121));
        CL.Iban=UTT.DelRightBlank(data.substring(121,150));
        return CL;

    }
    //************************************************************************************
    //Чтение базы банков
    private String[][] ReadBankDctFile(String BankDctFile)
    {
        File fl=new File(BankDctFile);
        // Each bank record is 46 bytes: a 6-character code followed by a 40-character name, stored
        // as BankList[i][0] and [1].
        int len=46;
        int l=(int)fl.length();
        int n=l/len;

        if(n==0)
            return null;

        byte[] d=new byte[len];
        try
        {
            InputStream outs=new BufferedInputStream(new FileInputStream(BankDctFile));
            String[][] BankList=new String[n][2];
            for(int i=0; i<n; i++)
            {
                outs.read(d,0,46);
                BankList[i][0]=UTT.ASCIItoUNICODE(d,0,6);
                BankList[i][1]=UTT.ASCIItoUNICODE(d,6,40);
            }
            outs.close();
            return BankList;
        }
        catch(Exception e)
        { return null; }
    }

    //************************************************************************************
    //Чтение поля Назначение платежа
    //len=100 - файл в ZIP'е
    protected String[] ReadNaznDctFile(String PayDctFile, int len)
    {
        InputStream outs=null;
        int n=0;
        byte[] d=null;
        int l=0;
        // len 100 means the data is taken whole from the ZIP through getZipData. Any other len
        // reads the plain file PayDctFile. In ZIP mode NaznList is left untouched.
        if(len==100)
        {
            d=UTT.getZipData(PayDctFile);
            if(d==null) l=0;
            else l=d.length;
        }
        else
        {
            File fl=new File(PayDctFile);
            if(!fl.exists()) return null;
            l=(int)fl.length();
        }
        // Record count is the byte length divided by the record size. For example, 480 bytes with
        // len 160 gives 3 entries. Zero records gives an empty array, not null.
        n=l/len;

        if(n==0)
            return new String[0];


        String[] NaznListB=null;
        try
        {
            if(len!=100)
            {
                outs = new BufferedInputStream(new FileInputStream(PayDctFile));
                d=new byte[l];
                outs.read(d);
            }
            NaznListB=new String[n];

            int pos=0;
            byte[] b;
            for(int i=0; i<n; i++)
            {
                b=new byte[len];
                // Copies record i out of the whole-file buffer, starting at offset i*len.
                TConv.B2B(b,0,d,i*len,len);
                NaznListB[i]=UTT.DelRightBlank(UTT.ASCIItoUNICODE(b,0,len));
            }
        }
        catch(Exception e)
        {
            NaznListB=null;
            NaznList=null;
            JOptionPane.showMessageDialog(MFrame,"Помилка читання файлу"+PayDctFile," Повідомлення ",64);
            return null;
        }
        finally
        {
            try
            {
                if(outs!=null)
                {
                    outs.close();
                }
            }
            catch(Exception e){}
        }
        // Only the plain-file mode becomes the panel's current purpose list.
        if(len!=100)
            NaznList=NaznListB;

        return NaznListB;
    }
    //************************************************************************************
    //Удаление записей из справочника
    //delAllrecords - удалить все записи

    protected int[] DeleteRec(String DctFile, WriteLogFile wLog, boolean delAllrecords)
    {
        RandomAccessFile outs=null;
        try
        {
            // The table and record format are chosen from the bare file name (shab.dct, cor.dct or
            // pay.dct), compared without regard to case.
            String FileName=DctFile.substring(DctFile.lastIndexOf("/")+1,DctFile.length());
            UTT.delFile(DctFile);
            int i, l;
            outs = new RandomAccessFile(DctFile,"rw");
            TableNK table=null;
            int mode=-1;
            if("shab.dct".equalsIgnoreCase(FileName))
            {
                table=tabb_shab;
                mode=0;
            }
            if("cor.dct".equalsIgnoreCase(FileName))
            {
                table=tabb_cor;
                mode=1;
            }
            if("pay.dct".equalsIgnoreCase(FileName))
            {
                table=tabb_nazn;
                mode=2;
            }
            int Listlength=table.taa.getRowCount();
            int[] indexes=new int[Listlength];
            for(i=0; i<Listlength; i++)
            {
                if(!delAllrecords)// удаляются только отмеченные записи
                {
                    if(new Boolean(table.taa.getValueAt(i, 0).toString()))// запись отмечена в первой колонке - удаляется
                    {
                        indexes[i]=-1;
                    }
                    else
                    {
                        // The last column holds the row's index into the backing list, so the
                        // mapping stays correct after sorting.
                        indexes[i]=Integer.parseInt(table.taa.getValueAt(i, table.taa.getColumnCount()-1).toString().trim());// индекс сохраняемой записи
                    }
                }
                else
                    indexes[i]=-1;
            }
            // Kept records are written in table row order, each padded to its fixed record length.
            for(i=0; i<Listlength; i++)
            {
                if(indexes[i]==-1)
                    continue;
                String st="";
                switch(mode)
                {
                    case 0:
                        st=ShablonRec(indexes[i]);
                        break;
                    case 1:
                        st=CorRec(indexes[i]);
                        break;
                    case 2:
                        st=NaznRec(indexes[i]);
                        break;
                }
                l=st.length();
                byte[] bst=new byte[l];
                UTT.UNICODEtoASCII(st,bst);
                try
                {
                    outs.write(bst, 0, l);
                }
                catch(Exception e)
                {
                    wLog.Write("DeleteRec2 e="+e);
                    JOptionPane.showMessageDialog(MFrame,"Помилка запису в файл "+FileName,"Видалення",JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            }
            return indexes;
        }
        catch(Exception e1)
        {
            wLog.Write("DeleteRec4 e1="+e1);
            return null;
        }
        finally
        {
            try
            {
                if(outs!=null)
                    outs.close();
            }
            catch(Exception e)
            {
                wLog.Write("DeleteRec3 e="+e);
            }
        }
    }
    //************************************************************************************
    private String ShablonRec(int i)
    {
        Shablon SH=ShablonList[i];
        return UTT.AllignToMax(SH.Acc, 19,' ')+UTT.AllignToMax(SH.Mfo, 6,' ')+UTT.AllignToMax(SH.Name, 38,' ')+UTT.AllignToMax(SH.Okpo, 14,' ')+UTT.AllignToMax(SH.Bank, 40,' ')+UTT.AllignToMax(SH.Nazn, 160,' ')
                +UTT.AllignToMax(SH.N_shablon, 60,' ')+UTT.AllignToMax(SH.Iban, 29,' ');
    }

    private String CorRec(int i)
    {
        Client CL=CorList[i];
        // The 4-character index is left-aligned. OKPO comes before name here, matching the offsets
        // read in createClient.
        return UTT.AllignToMaxLeft(String.valueOf(i), 4,' ')+UTT.AllignToMax(CL.Acc, 19,' ')+UTT.AllignToMax(CL.Mfo, 6,' ')+UTT.AllignToMax(CL.Okpo, 14,' ')+UTT.AllignToMax(CL.Name, 38,' ')+UTT.AllignToMax(CL.Bank, 40,' ')
                +UTT.AllignToMax(CL.Iban, 29,' ');
    }

    private String NaznRec(int i)
    {
        return UTT.AllignToMax(NaznList[i], 160,' ');
    }

    //************************************************************************************

    protected void findShablon(boolean mode)
    {
        // mode true searches from the first row. false continues after the selected row; with no
        // selection getSelectedRow returns -1, so the search starts at 0.
        clrShabl.setVisible(true);

        int start_pos=0;
        if(mode) start_pos=0;
        else start_pos=tabb_shab.taa.getSelectedRow()+1;

        tfFindShablon.requestFocus();
        tfFindShablon.setEditable(true);
        tfFindShablon.setFocusable(true);
        tfFindShablon.setRequestFocusEnabled(true);
        String find_str=tfFindShablon.getText().trim().toLowerCase();
        // An empty search string hides the clear label and does nothing else.
        if(find_str.length()==0)
        {
            clrShabl.setVisible(false);
            return;
        }

        int i,rowcount=tabb_shab.sorter.getRowCount();
        // Bounded by both the list length and the sorter row count. Rows are read through the
        // sorter, so the search follows the displayed order.
        for(i=start_pos; i<ShablonList.length && i<rowcount; i++)
        {
            if(tabb_shab.sorter.getValueAt(i,1).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,2).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,3).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,4).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,5).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_shab.sorter.getValueAt(i,6).toString().trim().toLowerCase().indexOf(find_str)>-1)
            {
                tabb_shab.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_shab.taa, i, 0);
                return;
            }
        }

        if(tabb_shab.taa.getRowCount()>0)
            JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);

        return;
    }

    /**
     * Collects, as strings, the indexes of templates whose account, MFO, name, template name, OKPO
     * or purpose contains the text. Each template is added at most once. Returns false for an
     * empty string or no matches.
     */
    protected boolean filterShablon()
    {
        String find_str=tfFindShablon.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            return false;
        }
        find_shab=new ArrayList();
        for(int i=0; i<ShablonList.length; i++)
        {
            Shablon SH=ShablonList[i];
            if(SH.Acc.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.Mfo.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.Name.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.N_shablon.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.Okpo.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
            else if(SH.Nazn.trim().toLowerCase().indexOf(find_str)>-1)
            {
                find_shab.add(String.valueOf(i));
            }
        }
        if(find_shab.isEmpty())
            return false;
        return true;
    }
    //************************************************************************************
    protected void findNazn(boolean mode)
    {
        clrNazn.setVisible(true);
        int start_pos=0;
        if(mode) start_pos=0;
        else start_pos=tabb_nazn.taa.getSelectedRow()+1;
        tfFindNazn.requestFocus();
        tfFindNazn.setEditable(true);
        tfFindNazn.setFocusable(true);
        tfFindNazn.setRequestFocusEnabled(true);
        String find_str=tfFindNazn.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            clrNazn.setVisible(false);
            return;
        }

        int i,rowcount=tabb_nazn.sorter.getRowCount();
        for(i=start_pos; i<NaznList.length && i<rowcount; i++)
        {
            if(tabb_nazn.sorter.getValueAt(i,1).toString().trim().toLowerCase().indexOf(find_str)>-1)
            {
                tabb_nazn.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_nazn.taa, i, 0);
                return;
            }
        }

        if(tabb_nazn.taa.getRowCount()>0)
            JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);

        return;
    }

    protected boolean filterNazn()
    {
        String find_str=tfFindNazn.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            return false;
        }
        int pos=-1;
        // Matching indexes are packed at the front and the rest stay -1. For example, matches at 2
        // and 5 in 6 entries give [2,5,-1,-1,-1,-1].
        findmas_Nazn=new int[NaznList.length];
        for(int y=0; y<findmas_Nazn.length; y++)
        {
            findmas_Nazn[y]=-1;
        }
        for(int i=0; i<NaznList.length; i++)
        {
            if(NaznList[i].trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Nazn[pos]=i;
            }
        }
        if(pos==-1)
            return false;
        return true;
    }

    protected void findKorr(boolean mode)
    {
        clrKor.setVisible(true);

        int start_pos=0;
        if(mode) start_pos=0;
        else start_pos=tabb_cor.taa.getSelectedRow()+1;

        tfFindKorr.requestFocus();
        tfFindKorr.setEditable(true);
        tfFindKorr.setFocusable(true);
        tfFindKorr.setRequestFocusEnabled(true);
        String find_str=tfFindKorr.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            clrKor.setVisible(false);
            return;
        }

        int i,rowcount=tabb_cor.sorter.getRowCount();
        for(i=start_pos; i<CorList.length && i<rowcount; i++)
        {
            if(tabb_cor.sorter.getValueAt(i,1).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_cor.sorter.getValueAt(i,2).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_cor.sorter.getValueAt(i,3).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_cor.sorter.getValueAt(i,4).toString().trim().toLowerCase().indexOf(find_str)>-1||
                    tabb_cor.sorter.getValueAt(i,5).toString().trim().toLowerCase().indexOf(find_str)>-1)
            {
                tabb_cor.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_cor.taa, i, 0);
                return;
            }
        }

        if(tabb_cor.taa.getRowCount()>0)
            JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);

        return;
    }
    protected boolean filterKorr()
    {
        String find_str=tfFindKorr.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            return false;
        }

        // Same packing as findmas_Nazn. The else-if chain adds each correspondent only once, even
        // when several fields match.
        findmas_Korr=new int[CorList.length];
        for(int y=0; y<findmas_Korr.length; y++)
        {
            findmas_Korr[y]=-1;
        }
        int pos=-1;
        for(int i=0; i<CorList.length; i++)
        {
            Client CL=CorList[i];
            if(CL.Acc.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
            else if(CL.Mfo.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
            else if(CL.Name.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
            else if(CL.Okpo.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
            else if(CL.Bank.trim().toLowerCase().indexOf(find_str)>-1)
            {
                pos++;
                findmas_Korr[pos]=i;
            }
        }
        if(pos==-1)
            return false;
        return true;
    }

    protected void findBank(boolean mode)
    {
        clrBank.setVisible(true);

        int start_pos=0;
        if(mode) start_pos=0;
        else start_pos=tabb_bank.taa.getSelectedRow()+1;

        tfFindBank.requestFocus();
        tfFindBank.setEditable(true);
        tfFindBank.setFocusable(true);
        tfFindBank.setRequestFocusEnabled(true);
        String find_str=tfFindBank.getText().trim().toLowerCase();
        if(find_str.length()==0)
        {
            clrBank.setVisible(false);
            return;
        }
        int i,rowcount=tabb_bank.sorter.getRowCount();
        // Bounded by the shared UserInfo.BankList as well as the displayed row count.
        for(i=start_pos; i<UserInfo.BankList.length && i<rowcount; i++)
        {
            if(tabb_bank.sorter.getValueAt(i,1).toString().trim().toLowerCase().indexOf(find_str)>-1 ||
                    tabb_bank.sorter.getValueAt(i,2).toString().trim().toLowerCase().indexOf(find_str)>-1)
            {
                tabb_bank.taa.setRowSelectionInterval(i, i);
                UTT.scrollToCenter(tabb_bank.taa, i, 0);
                return;
            }
        }

        if(tabb_bank.taa.getRowCount()>0)
            JOptionPane.showMessageDialog(MFrame,"До кінця списку збігів немає","Пошук",JOptionPane.INFORMATION_MESSAGE);

        return;
    }

}
