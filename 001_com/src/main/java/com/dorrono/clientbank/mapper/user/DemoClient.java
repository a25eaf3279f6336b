/*
 * Implements Client with fixed data instead of a server answer. getCurrentUserInfo ignores its
 * argument and builds a UserInfo around a OnePassportDocument from literal values. The setters
 * store nothing, so getUserId and getClientInfo always return empty values whatever was set
 * before.
 */
package com.dorrono.clientbank.mapper.user;

import com.dorrono.clientbank.domain.user.Client;
import com.dorrono.clientbank.domain.user.ClientInfo;
import com.dorrono.clientbank.domain.user.Document;
import com.dorrono.clientbank.domain.user.OnePassportDocument;
import com.dorrono.clientbank.domain.user.UserInfo;
import com.dorrono.service.clbnokk.AnsObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DemoClient implements Client {

	@Override
	public UserInfo getCurrentUserInfo(AnsObject _userInfo) {
        //Demo data
        String fullName="Вася Пупкин Пупкович";
        // A new formatter per call; with the dd.MM.yyyy pattern, "20.04.1994" parses to 20 April
        // 1994.
        DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        Date birthday = null;
        try {
            birthday = format.parse("20.04.1994");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String address ="ул. Модных персиков 18/20";
        String issuedBy = "Выдан мамой";
        Date dateOfIssue = null;
        try {
            dateOfIssue = format.parse("10.10.2010");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Two-letter serial plus six-digit number, the same split VegaClient makes from an
        // 8-character passport code.
        String serial = "СЕ";
        String number = "112233";
        String documenName = "Паспорт";
        Document passportData = new OnePassportDocument(fullName, birthday,
                address, issuedBy, dateOfIssue, serial, number, documenName);

        String keyId="IPAVAL01";
        String position = "Сортировщик массивов";
        String actualAddress ="ул. Реальных персиков 18/20";
        String identificationNumber = "23344556677";
        String phoneNumber = "+380633333333";
        String emain  ="email@email.com";
        UserInfo userInfo = new UserInfo(keyId, position, actualAddress,
                        identificationNumber, phoneNumber, emain, passportData);
        return userInfo;
	}

	@Override
	public void setUserId(String _id) {}

	@Override
	public String getUserId() {
		// Always empty, because setUserId keeps nothing.
		return "";
	}

	@Override
	public void setClientInfo(String cliName, String cliOkpo, String bankName) {		
	}

	@Override
	public ClientInfo getClientInfo() {
		// Three empty strings, because setClientInfo keeps nothing.
		return new ClientInfo("", "", "");
	}	
}
