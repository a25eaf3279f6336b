/*
 * Builds a card's description from an AnsObject answer record in the constructor and then serves
 * it through getters. Only the client-side name and the limit have setters. Numeric dates become
 * text through VtDt, and the account fields are gathered into an AccExt whose Val reuses dCod.
 * Optional values (cardId, accContract with accStatus, tarif and the SMS phones) are read inside
 * try blocks, so a missing value leaves a fallback instead of failing the constructor.
 */
package Vega;

import com.dorrono.clientbank.utilx_ru.UTT;
import com.dorrono.service.clbnokk.AnsObject;

import java.util.ArrayList;

public class CardInfo {
	public int cardId;
	private String cardNameForClient;
	private String cardNameFromClient;
	private String cardNumber;
	public String endDate;
	public String dCod;
	public String cCod;
	public AccExt cardAcc;
	public boolean cardTag;
	public String accContract;
	public int accStatus;
	public int cardStatus;
	private String sumLimit;
	private String sumLimitClient;
	private int IDcardIMG;
	private int cardIMGhash;
	private String tarif;
	public String [] SMS_PHONE=null;
	private String Date;
	
	/**
	 * Example: an IDcardIMG of 17 gives "17.png".
	 */
	public String getNameCardIMG() {
		return String.valueOf(IDcardIMG)+".png";
		}

	public String getDate() {
		return Date;
	}
	public int getCardIMGhash() {
		return cardIMGhash;
	}
	public String getSumLimit() {
		return sumLimit;
	}
//Наименование для клиента
	public String getCardNameForClient(){
		return cardNameForClient;
	}
	public String getSumLimitClient() {
		return sumLimitClient;
	}
	public String [] getSumLimitClientM(){
		return UTT.SumDigitString(sumLimitClient);
	}

	public void setSumLimitClient(String SumLimitClient) {
		sumLimitClient = SumLimitClient;
	}

	public String getCardNumber() {
		return cardNumber;
	}
	/**
	 * Needs a cardNumber of at least four characters; a shorter or null value throws.
	 */
	public String getCardNumberLast4() {
		return cardNumber.substring(cardNumber.length()-4);
	}
	public String getCardNameFromClient(){
		return cardNameFromClient;
	}
	
	public void setCardNameFromClient(String CardNameFromClient) {
		cardNameFromClient = CardNameFromClient;
	}
	
	public CardInfo(AnsObject D) throws Verr {
		int dt = D.GetInt("OverEndDate");
		// An OverEndDate of zero or below gives an empty string instead of a formatted date.
		if (dt>0) Date = new VtDt(dt).toString();
		else Date = "";

		cardNameForClient=D.GetString("cardNameForClient");
		cardNameFromClient = D.GetString("cardNameFromClient");
		cardNumber=D.GetString("cardNumber");
		// If GetInt throws Verr, cardId becomes -1.
		try {		cardId=D.GetInt("cardId");} catch(Verr E) {cardId = -1;}
		endDate=(new VtDt(D.GetInt("endDate"))).toString();
		dCod = D.GetString("dCod");
		cCod = "";
		cardAcc = new AccExt();
		cardAcc.Acc=D.GetString("Acc");
		cardAcc.Val=dCod;
		cardAcc.Sub = D.GetString("Sub");
		cardTag=D.GetBool("cardTag");

		try {
		 // Both reads share one try block: if accContract fails, accStatus is never read and keeps
		 // 0.
		 accContract = D.GetStringTrim("accContract");
		 accStatus=D.GetInt("accStatus");
		}  catch(Exception E) {}

		cardStatus=D.GetInt("cardStatus");
		sumLimit=D.GetString("sumLimit");
		sumLimitClient=D.GetString("sumLimitClient");
		IDcardIMG=D.GetInt("IDcardIMG");
		cardIMGhash=D.GetInt("cardIMGhash");
		try {
			tarif = D.GetString("tarif");
		} catch(Exception E) {tarif = "";}

		try{
			ArrayList<String> AL = new ArrayList<String>();
			// Walks the child objects with GetFirst/GetNext and keeps PHONE from each child named
			// SMS_PHONE, with hyphens removed, so "12-34" becomes "1234". An exception during the
			// scan leaves SMS_PHONE at null.
			for(AnsObject D1 = D.GetFirst(); D1 != null; D1 = D.GetNext())
					{ if("SMS_PHONE".equals(D1.GetName())){
						AL.add(D1.GetString("PHONE").replaceAll("-",""));
					}
					}
			
			// No phones gives null, not an empty array, so callers must check for null.
			if(AL.isEmpty()) SMS_PHONE=null;
			else {
				SMS_PHONE = new String[AL.size()];
				AL.toArray(SMS_PHONE);
			}
		} catch(Exception E) {
		}
	}
	public String getTarif() {
		return tarif;
	}
}
