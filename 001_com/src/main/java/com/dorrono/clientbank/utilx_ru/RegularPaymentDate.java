/*
 * Holds one regular payment: its template, period type, start date, stop flag, account, amount in
 * kopecks, card, user and four signature slots. An instance starts empty from the default
 * constructor or is filled from a server answer object, which _initProperties reads after clearing
 * every field. toRequest writes the fields and the four signature blocks into a request. Sign and
 * SignDoc pick a slot from the eighth byte of the signer id. Sign signs the 100-byte Save layout
 * through Vsign, while SignDoc signs the saveDataToArray layout through Pkcs7Signature and keeps
 * the result in signedData.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.AccExt;
import Vega.DocumentV;
import Vega.Sign;
import Vega.TConv;
import Vega.Vega_2;
import Vega.Verr;
import Vega.Vsign;
import Vega.VtDt;
import Vega.VtTm;

import com.dorrono.service.clbnokk.AnsObject;
import com.dorrono.service.clbnokk.MakeReq;
import com.dorrono.service.x509.Pkcs7Signature;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

//класс содержит информацию из объекта PttEx.

public class RegularPaymentDate {
    /// <summary>
    /// Идентификатор регулярного платежа
    /// </summary>
    private int id;
    /// <summary>
    /// Идентификатор тимплейта
    /// </summary>
    private int templateId;
    /// <summary>
    /// Тип регулярного платежа
    /// </summary>
    private int type;
    /// <summary>
    /// Дата начала действия регулярного платежа
    /// </summary>
    private Date startdate;
    /// <summary>
    /// Состояние регулярного платежа
    /// </summary>
    private boolean bDelay;
    /// <summary>
    /// Информация о счете
    /// </summary>
    private AccExt accExt;
    /// <summary>
    /// Дата создания регулярного платежа
    /// </summary>
    private Date createdDate;
    /// <summary>
    /// Дата модификации регулярного платежа
    /// </summary>
    private Date modifiedDate;
    /// <summary>
    /// Флаг
    /// </summary>
    private int flag;
    /// <summary>
    /// Сумма платежа
    /// </summary>
    private int summa;
    /// <summary>
    /// Идентификатор карты
    /// </summary>
    private int idCard;
    /// <summary>
    /// Идентификатор клиента
    /// </summary>
    private String userId;
	//**********Подпись под регулярным платежом
    protected Sign[] S;
	//объект хранящий подпись полученную из зашифрованного сообщения
    private byte[] signedData;

    // признак того, что регулярный платеж не подписан
    public boolean notSignedRP;

    /**
    * конструктор по умолчанию
    */
    public RegularPaymentDate() {
       
    	// This also allocates the four Sign slots; toRequest and Sign index into S, so it must not
    	// stay null.
    	_clearProperties();
    }
   
    public void setUserId(String uid)
    {
    	this.userId = uid; 
    }    

    /**
     * If reading the answer fails, the fields are reset to the empty state before the wrapped
     * exception is thrown.
     */
    public RegularPaymentDate(AnsObject data) throws Exception {
        try {
            _initProperties(data);
        } catch (Exception err) {
            _clearProperties();
            throw new Exception("aItem not init :" + err.toString());
        }
    }

    /**
     * Задать сумму регулярного платежа
     * @param sum сумма в копейках
     */
    public void setSumma(String sum){
        try {
            // The whole string must parse as a kopeck integer; "12.50", "" or null all leave summa
            // at 0.
            summa = Integer.valueOf(sum.trim());
        } catch (Exception e) {
            summa = 0;
        }
    }
    
    public void setSumma(String sumGrn,String sumKop){
    	// An empty hryvnia part becomes "0", and the kopeck part goes through AllignToMaxLeft with
    	// width 2 and '0' before the two strings are joined. For example, "12" and "50" give
    	// "1250", which is 1250 kopecks.
    	if(sumGrn.isEmpty()) sumGrn="0";
    	sumKop =UTT.AllignToMaxLeft(sumKop, 2, '0');
    	sumGrn+=sumKop;
    	this.setSumma(sumGrn);
    }

    /**
     * Получить сумму регулярного платежа
     */
    public int getSumma() {
        return summa;
    }
    /**
     * Получить сумму регулярного платежа в виде строки
     */
    public String getSummaInS(){
    	// Returns the amount in kopecks with no separator, so 1250 gives "1250".
    	return String.valueOf(this.summa);
    }
    
    public void setCardId(int card) {
    	this.idCard=card;
    }

    public int getCardId() {
       return this.idCard;
    }
    
    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int value) {
        templateId = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value)  {
        type = value;
    }

    public Date getStartDate() {
        return startdate;
    }

    public void setStartDate(Date value) {
        startdate = value;
    }

    public boolean isDelay() {
        return bDelay;
    }

    public void setDelay(boolean value) {
        bDelay = value;
    }

    public AccExt getAccountInfo() {
    	// Creating the AccExt lazily lets _initProperties assign Acc, Sub and Val, and lets
    	// toRequest read them, without a null check.
    	if(accExt==null)
    		accExt=new AccExt();
        return accExt;
    }

    public void setAccountInfo(AccExt ai) {
        accExt = ai;
    }

    public Date getCreated() {
        return createdDate;
    }

    public void setCreated(Date date) {
        createdDate = date;
    }

    public Date getModified() {
        return modifiedDate;
    }

    public void setModified(Date date) throws Exception {
        // A null date is rejected here, which makes _initProperties fail when the answer yields no
        // modified date.
        if(date == null) throw new Exception("'Modified' is null");
        modifiedDate = date;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int value) {
        flag=value;
    }

    public String getUserId() {
        return userId;
    }
    
    public boolean isEmpty()    {
        // Compares the fields against the -1 and null markers; summa, userId and the signatures
        // are not part of the test.
        return (id == -1) &&
               (templateId == -1) &&
               (type == -1) &&
               (startdate == null) &&
               (bDelay == false) &&
               (accExt == null) &&
               (createdDate == null) &&
               (modifiedDate == null) &&
               (idCard == -1) &&
               (flag == -1);
    }

    public MakeReq toRequest(MakeReq request) {
        // Ids of 0 or below, including the -1 of a new payment, are sent as 0.
        if (getId() > 0)
        	request.AddInt("PttExId",  getId());
        else
        	request.AddInt("PttExId", 0);
        request.AddStr("Acc",  getAccountInfo().Acc);
        request.AddStr("Sub",  getAccountInfo().Sub);
        request.AddStr("Val",  getAccountInfo().Val);
        request.AddInt("Stopped",   (isDelay() ? 1 : 0));
        request.AddInt("Flag", flag);
        // The start date is sent in VtDt integer form, the same form _initProperties reads back
        // from "Dt".
        request.AddInt("Dt", new VtDt(getStartDate()).D);
        request.AddInt("PttId", getTemplateId());
        request.AddInt("RPType", getType());
        request.AddStr("Sum", String.valueOf(getSumma()));
        request.AddInt("cardId", getCardId());
        request.AddStr("UserId", getUserId());
        //Подписи регулярного платежа
        byte[] b = new byte[S[0].Size()];
        
        S[0].Save(b, 0);
        request.AddBin("S0", b);
        S[1].Save(b, 0);
        request.AddBin("S1", b);
        S[2].Save(b, 0);
        request.AddBin("S2", b);
        S[3].Save(b, 0);
        request.AddBin("S3", b);

        // In x509 mode the signedData built by SignDoc is added as "S", but only when one exists.
        if(UTT.x509mode){ //если работаем по стандарту x509
        	if(this.getSignedData()!=null) //в случае добавления данных - добавляем как AddBin
        		request.AddBin("S", this.getSignedData());
        }
        
        return request;
    }

    /**
     * Инициализация регулярного платежа
     * @param data
     * @throws Exception
     */
    private void _initProperties(AnsObject data) throws Exception {
        try {
            // Clearing first means fields absent from the answer keep their defaults, and S holds
            // four fresh Sign objects.
            _clearProperties();

            getAccountInfo().Acc = data.GetString("Acc");
            getAccountInfo().Sub = data.GetString("Sub");
            getAccountInfo().Val = data.GetString("Val");
            setCreated(new VtDt(data.GetInt("Created")).toDate());
            setDelay(data.GetInt("Stopped") != 0);
            setFlag(data.GetInt("Flag"));
            setId(data.GetInt("Id"));
            setModified(new VtDt(data.GetInt("Modified")).toDate());
            setStartDate(new VtDt(data.GetInt("Dt")).toDate());
            setTemplateId(data.GetInt("PttId"));
            setType(data.GetInt("RPType"));
            
            setSumma(data.GetString("Sum"));
            // cardId is optional in the answer; if reading it fails, idCard stays -1.
            try {
            	setCardId(data.GetInt("cardId"));
            }catch(Exception e){
            }
            // Any load failure stops the sequence silently. Earlier slots keep their loaded data,
            // and later slots keep what _clearProperties put there.
            try{
            S[0]=new Sign();
            S[0].Load(data.GetByteA("S0"),0);
            S[1]=new Sign();
            S[1].Load(data.GetByteA("S1"), 0);
            S[2]=new Sign();
            S[2].Load(data.GetByteA("S2"), 0);
            S[3]=new Sign();
            S[3].Load(data.GetByteA("S3"), 0);
            }catch(Exception e){}
            
            //проверка не подписан ли регулярный платеж
            this.setNotSignedRP();
            
        } catch (Exception err) {
            throw new Exception("Init error: " + err.toString());
        }
        
    }
    
    public void setNotSignedRP(){
    	try{
    	// If IsSignedBool throws, notSignedRP keeps its previous value.
    	if(!DocumentV.IsSignedBool(1, S))
    		this.notSignedRP=true;
    	else
    		this.notSignedRP=false;
    	}catch(Exception e){}
    }
    
    public void setNotSignedRP(boolean b){
    	this.notSignedRP=b;
    }
    // удаляет свойства
    private void _clearProperties() {
        // These are the markers isEmpty tests for; flag and summa reset to 0 instead.
        id = -1;
        templateId = -1;
        type = -1;
        startdate = null;
        bDelay = false;
        accExt = null;

        createdDate = null;
        modifiedDate = null;

    	flag = 0;
    	summa=0;
        idCard = -1;
        // Four slots are always recreated here, and S[3] is then loaded from a zero-filled 90-byte
        // buffer.
        S=new Sign[4];
        for(int i=0;i<4;i++){
        	S[i]=new Sign();
        }
        byte[] b=new byte[90];
        Arrays.fill(b, (byte)0);
        S[3].Load(b,0);
        
        notSignedRP = false;
        // signedData is reset only in x509 mode; otherwise it keeps any earlier value across
        // re-initialisation.
        if(UTT.x509mode){signedData=null;} //для работы с x509
    }
    
    public byte[] getSignedData(){return this.signedData;}
    public void setSignedData(byte[] sd){this.signedData=sd;}
    
    /**
	 * Наложение подписи на регулярный платеж
	 * 
	 * @param Id
	 * @param VS
	 * @param NumAllSigns
	 * @throws Verr
	 */
	public String Sign(byte[] Id, Vega_2 VS, int NumAllSigns) throws Verr {
		// The slot is the eighth id byte read as a digit, so '1' gives slot 0 and '4' gives slot
		// 3. A byte below '1' returns an empty string without signing.
		int NS = Id[7] - '1';
		if (NS < 0) {
			return "";
		}
		VS.ProtInfo(userId+" TId "+String.valueOf(this.templateId)+" IdP "+String.valueOf(this.id));
		
		// The content signed is the 100-byte Save layout, signed with VS.CSid and the signer id;
		// the result is copied into the chosen slot.
		byte[] B1 = new byte[this.Size()];
		this.Save(B1);
		Vsign V = new Vsign(VS);
		Sign Sg = V.Ensign(B1, 0, this.Size(), VS.CSid, Id);
		S[NS].Copy(Sg);
		// The returned text comes from DocumentV.IsSigned for signature count NS+1 over all four
		// slots.
		String Ret = DocumentV.IsSigned(NS + 1, S);
		Ret = DocumentV.IsSigned(NS + 1, S);
		return Ret;
	}
	
	public String SignDoc(byte[] Id, X509Certificate cert, PrivateKey privateKey) throws Verr
    {
        // Slots are numbered as in Sign; a digit above '4' calls Verr.Err(268), and one below '1'
        // returns an empty string.
        int NS=Id[7]-'1';
try{
        if(NS>3) Verr.Err(268);
        if(NS<0) return "";
        // Here the signed content is the saveDataToArray text layout, not the Save layout used by
        // Sign.
        byte[] B1=new byte[this.Size()];
        this.saveDataToArray(B1);//сохраняем информацию о том на что ставим подпись
        
        Pkcs7Signature s1 = new Pkcs7Signature(B1);
 	       // The current signedData is passed to addSigner, and the encoding of s1 then replaces
 	       // it.
 	       s1.addSigner(privateKey, cert, B1,this.signedData);
 	       this.signedData = s1.getEncoded(); //записываем добавленную подпись в свойство объекта
 	       
 	       // The slot only records SysId 1; the signature bytes themselves are kept in signedData.
 	       this.S[NS].setSysId(1);//устанавливаем признак версии подписи

return "";
}catch(Exception err){
	// Any exception inside the block ends in Verr.Err(219).
	Verr.Err(219);
	return "";
}
}
            

    /**
	 * Время установки подписи
	 * 
	 * @param n
	 */
	public String IsSigned(int n) {
		// n counts from 1. An out-of-range n, or a slot whose UId time is 0, gives null; otherwise
		// the result is the time as VtTm text.
		if (n < 1 || n > 4)
			return null;
		VtTm T = new VtTm(S[n - 1].UId);
		if (T.T == 0)
			return null;
		return T.toString();
	}

	
	/**
	 * Преобразование данных к массиву байт
	 * 
	 * @param B1
	 */
	private void Save(byte[] B1) {		
		// Offsets are templateId at 0, type at 4, start date at 8, stop flag at 10 and the account
		// from 11. summa, idCard and userId then follow one after another.
		TConv.I2B(B1, 0, this.templateId);
		TConv.I2B(B1, 4, this.type);
		TConv.I2B(B1, 4,this.type);
		//по DT
		VtDt dt=new VtDt(startdate);
		dt.Save(B1, 8);
		B1[10] = (byte) (bDelay ? 1 : 0);
		accExt.Save(B1, 11);
		// The offset after the account depends on accExt.Size(). For example, a size of 30 puts
		// summa at 41, idCard at 45 and userId at 49.
		int ln = 11 + accExt.Size();
		TConv.I2B(B1, ln, this.summa);
		   ln += 4;
		TConv.I2B(B1, ln, this.idCard);
		   ln += 4;
		// userId is written at its full length, so the whole layout must fit within the 100 bytes
		// allocated from Size().
		TConv.Str2BLsp(B1, ln, this.userId,this.userId.length());
	}

	//формирование массива байт из свойств данного регулярного платежа
	private void saveDataToArray(byte[] b) {
		// The layout is Acc in 14 bytes, Sub in 11 and Val in 3, so the date text starts at 28.
		// Then come one type digit, the sum in 16 bytes, card id and user id at their own lengths,
		// and spaces to the end.
		int index=0;
		//по ACC
		String acc = this.getAccountInfo().Acc;
		int maxLengthAcc = 14;
		TConv.Str2BLsp (b, index, acc, maxLengthAcc);
		index+=maxLengthAcc;
		//по SUB
		String sub = this.getAccountInfo().Sub;
		int maxLengthSub = 11;
		TConv.Str2BLsp (b, index, sub, maxLengthSub);
		index+=maxLengthSub;
		//по VAL
		String val = this.getAccountInfo().Val;
		int maxLengthVal = 3;
		TConv.Str2BLsp (b, index, val, maxLengthVal);
		index+=maxLengthVal;
		//по dt
		VtDt dt=new VtDt(startdate);
		String date=dt.toString();
		TConv.Str2BLsp(b, index, date, date.length());
		index+=date.length();
		//по типу регулярного платежа
        switch (this.type)
        {
            case 1:	TConv.Str2BLsp(b, index++,"1" , 1); break;
            case 2:	TConv.Str2BLsp(b, index++,"2" , 1); break;
            case 3:	TConv.Str2BLsp(b, index++,"3" , 1); break;
            case 4:	TConv.Str2BLsp(b, index++,"4" , 1);	break;
            case 5:	TConv.Str2BLsp(b, index++,"5" , 1);	break;
            default:TConv.Str2BLsp(b, index++,"0" , 1);	break;
        }
        //по сумме
        String sum=String.valueOf(this.summa);
        int maxSumLength=16;
        // The sum is written with Str2BR into a 16-byte field, so 1250 becomes the text "1250" in
        // that field.
        TConv.Str2BR(b, index,sum, maxSumLength);
        index+=maxSumLength;
        //по id карты
        String cardId=String.valueOf(this.idCard);
        TConv.Str2BLsp(b, index, cardId, cardId.length());
        index+=cardId.length(); 
        //по id пользователя
        TConv.Str2BLsp(b, index, this.userId,this.userId.length());
        index+=this.userId.length();
        
    //заполняем оставшуюся часть пробелами
        for(int k=index;k<b.length;k++){
        	TConv.Str2BLsp(b,k, " ", 1);
        }
	}
	
	/**
	 * размер массива байт
	 */
	public int Size() {
		// Both signing buffers, in Sign and in SignDoc, are allocated with this length.
		return 100;
	}


}
