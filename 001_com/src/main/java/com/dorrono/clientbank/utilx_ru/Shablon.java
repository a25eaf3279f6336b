/*
 * Flat record of a payment template's recipient fields. It is copied from a TemplateItem or turned
 * back into a new one by convertToTI.
 */
package com.dorrono.clientbank.utilx_ru;

import java.util.Date;

public class Shablon {
    public String Acc;
    public String Mfo;
    public String Name;
    public String Okpo;
    public String Bank;
    public String Nazn;
    public String N_shablon;
    public String Iban;
    
    /**
     * All fields start as empty strings, so convertToTI never passes null from a freshly built
     * object.
     */
    public Shablon()
    {
        Allc();
    }
    
    public Shablon(TemplateItem TI)
    {
              this.Acc=TI.getRcpAccount();
              this.Mfo=TI.getMFO();
              this.Name=TI.getRcpName();
              this.Okpo=TI.getRcpOKPO();
              // TemplateItem carries no bank name, so Bank is left empty.
              this.Bank="";
              this.Nazn=TI.getPaymentDetails();
              this.N_shablon=TI.getName();
              this.Iban=TI.getRcpIban();
    }
    
    private void Allc()
    {
        Iban="";  
        N_shablon="";
        Nazn="";       
        Bank="";
        Okpo="";
        Name="";
        Mfo="";
        Acc="";
    }
    
    public TemplateItem convertToTI(String WorkingDirectory)
    {
        TemplateItem TI=new TemplateItem();
        TI.setParentId(0);
        
        // The picture id is applied only when the lookup returns something other than -1;
        // otherwise the item keeps its default.
        int idP=TemplatesList.get_i_npattern_id(WorkingDirectory);
        if (idP!=-1) TI.setPicId(idP);
        
        if (UTT.Id!=null) TI.setUserId(new String(UTT.Id));
        TI.setName(N_shablon);
        TI.setCreated(new Date());
        TI.setParentId(0);
        TI.setRcpAccount(Acc);
        TI.setMFO(Mfo);
        TI.setRcpOKPO(Okpo);
        TI.setRcpName(Name);
        TI.setRcpIban(Iban);
        // The cleaned purpose text is also written back into this object's Nazn, not only into the
        // new item.
        Nazn=VTool.DelBadChar(Nazn);
        TI.setPaymentDetails(Nazn);    
        return TI;
    }
    
}
