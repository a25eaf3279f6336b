/*
 * Payment template entry: a CategoryItem marked as non-category. It holds the recipient account,
 * MFO, name, OKPO, IBAN, payment purpose and an optional IdDOP. It can be built empty or from an
 * AnsObject, whose child objects become RegularPaymentDate entries in a lazily created
 * RegularPaymentList. Equality and hash use only the inherited _name, so two templates with the
 * same name count as equal.
 */
package com.dorrono.clientbank.utilx_ru;

import com.dorrono.service.clbnokk.AnsObject;

/**
 * Шаблон платежа
 *
 */
public class TemplateItem extends CategoryItem implements Cloneable{

    private String IdDOP;
    private String _rcpAccount;
    private String MFO;
    private String _rcpName;
    private String _rcpOKPO;
    private String _pmntDetails;
    private String _rcpIban;
   
    private RegularPaymentList _rpl;

     /**
      * Returns super.clone() cast to TemplateItem. If that throws, the error is printed and this
      * same object is returned, so the result may not be a separate instance.
      */
     public TemplateItem clone(){
        try{ 
            TemplateItem clone=(TemplateItem) super.clone();           
            return clone;
        }catch (CloneNotSupportedException e) {System.out.println("TemplateItem e="+e);}
        catch (Exception e1) {System.out.println("TemplateItem e1="+e1);}
        return this;
    }
  

    public TemplateItem() {
        init();
        setIsCategory(false);
    }

    /**
     * init runs after super(data), so every field starts empty before the AnsObject values are
     * read. Unlike IdDOP, the six reads below are not guarded, so anything GetString throws leaves
     * the constructor.
     */
    public TemplateItem(AnsObject data) throws Exception {
        super(data);
        init();
        setIsCategory(false);

        _rcpAccount = data.GetString("CorAcc");
        MFO = data.GetString("CorMfo");
        _rcpName = data.GetString("CorName");
        _rcpOKPO = data.GetString("CorOkpo");
        _pmntDetails = data.GetString("Nazn");        
        _rcpIban = data.GetString("CorIban");
        
        // IdDOP is optional: if the read throws, it stays empty.
        try { IdDOP = data.GetString("IdDOP");} catch (Exception e) {}
        _initRegularPayments(data);
    }

    private void init() {
        _rcpIban="";
        IdDOP="";
        _pmntDetails="";
        _rcpOKPO ="";
        _rcpName = "";
        MFO ="";
        _rcpAccount="";
    }

    public String getRcpAccount() {
        return _rcpAccount;
    }

    public void setRcpAccount(String Acc) {
        _rcpAccount = Acc;
    }

    public String getMFO() {
        return MFO;
    }
    
    public String getName() {
        return _name;
    }

    public void setMFO(String mfo) {
        MFO = mfo;
    }

    public String getRcpName() {
        return _rcpName;
    }

    public void setRcpName(String rn) {
        _rcpName = rn;
    }

    public String getRcpOKPO() {
        return _rcpOKPO;
    }

    public void setRcpOKPO(String okpo) {
        _rcpOKPO = okpo;
    }

    public String getPaymentDetails() {
        return _pmntDetails;
    }

    public void setPaymentDetails(String np) {
        _pmntDetails = np;
    }

    public String getRcpIban() { return _rcpIban; }
    public void setRcpIban(String iban) {  _rcpIban = iban;}

    /**
     * Created on first call, so this never returns null.
     */
    public RegularPaymentList getRegularPayments() {

        if (_rpl == null) {
            _rpl = new RegularPaymentList();
         }

        return _rpl;
    }

    /**
     * Walks the child objects with GetFirst/GetNext until null. Each becomes a RegularPaymentDate
     * stamped with this template's user id and is added to the list. Any failure is rethrown with
     * an "RP Init error" prefix.
     */
    private void _initRegularPayments(AnsObject data) throws Exception {
        try {
            for (AnsObject _dataRP = data.GetFirst(); _dataRP != null; _dataRP = data.GetNext()) {
                    RegularPaymentDate _rpd = new RegularPaymentDate(_dataRP);                    
                    _rpd.setUserId(getUserId());
                    getRegularPayments().addRegularPaymentDay(_rpd);
            }

        } catch (Exception err) {
           throw new Exception("RP Init error: " + err.toString());
        }
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
        {
            return true;
        }

        if (o == null)
        {
            return false;
        }

        if (!(o instanceof TemplateItem))
        {
            return false;
        }

        TemplateItem that = (TemplateItem) o;

        // Compares only the name; _name must not be null here or in hashCode.
        if (!_name.equals(that._name)) {
            return false;
        }

        return true;

    }

    @Override
    public int hashCode() {
        int result;
        result = _name.hashCode();
        return result;
    }
}
