/*
 * Builds the current user's UserInfo from a map of named string fields. The map comes from
 * requests.readUserInfo(id, acc) when FunctionalInfo allows it. Otherwise, or if that call fails
 * or returns null, it comes from the GetUsersINF element of the given answer. Dates are parsed as
 * dd.MM.yyyy. The passport document type is chosen by the length of the passport code once its
 * asterisks are removed. The client name, OKPO and bank name are also passed to setClientInfo as a
 * side effect.
 */
package com.dorrono.clientbank.mapper.user;

import Vega.Verr;

import com.dorrono.clientbank.domain.user.Client;
import com.dorrono.clientbank.domain.user.Document;
import com.dorrono.clientbank.domain.user.OnePassportDocument;
import com.dorrono.clientbank.domain.user.TwoPassportDocument;
import com.dorrono.clientbank.domain.user.UserInfo;
import com.dorrono.clientbank.info.FunctionalInfo;
import com.dorrono.clientbank.mapper.AbstractVega;
import com.dorrono.service.clbnokk.AnsObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VegaClient extends AbstractVega implements Client{

    @Override
    public UserInfo getCurrentUserInfo(AnsObject _userInfo){
        UserInfo userInfo = null;

        Map<String, String> userInfoList = null;
        // The server request is made only when this flag is on.
        if (FunctionalInfo.getInstance().isUserInfo()) {
            try {
                userInfoList = requests.readUserInfo(id, acc);
            } catch (Verr verr) {
                verr.printStackTrace();
            }
        }

        try {
            // The fallback also covers a null result from the request.
            if (userInfoList == null) {
                userInfoList = readUserInfo(_userInfo);
            }
        } catch (Verr verr) {
            verr.printStackTrace();
        }
        // An empty map, such as when no GetUsersINF element was found, returns null.
        if (userInfoList != null && userInfoList.size() >= 1) {
            String fullName = userInfoList.get("FIO");
            DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            Date birthday = null;
            try {
                String s = userInfoList.get("BirthDay");
                // For example, "05.11.1980" gives 5 November 1980; text that does not parse leaves
                // birthday null.
                birthday = format.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String address = userInfoList.get("AdresMain");
            // The issuer text is under the key DataDoc, while the issue date is under DateDoc.
            String issuedBy = userInfoList.get("DataDoc");
            Date dateOfIssue = null;
            try {
                String s = userInfoList.get("DateDoc");
                dateOfIssue = format.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Document passportData;
            String code = userInfoList.get("Pasp");
            // The asterisk is escaped because replaceAll takes a regex. For example, "AB*123456"
            // becomes "AB123456".
            code = code.replaceAll("\\*", "");
            String documentName = userInfoList.get("TypeDoc");
            // 8 characters, e.g. "AB123456", splits into serial "AB" and number "123456". 9
            // characters keeps the whole code. Any other length falls back to a plain Document
            // with no serial or number.
            switch (code.length()) {
                case 8:
                    String serial = code.substring(0, 2);
                    String number = code.substring(2);
                    passportData = new OnePassportDocument(fullName, birthday,
                            address, issuedBy, dateOfIssue, serial, number, documentName);
                    break;
                case 9:
                    passportData = new TwoPassportDocument(fullName, birthday,
                            address, issuedBy, dateOfIssue, code, documentName);
                    break;
                default: passportData = new Document(fullName, birthday,
                        address, issuedBy, dateOfIssue,  documentName);

            }

            String keyId = userInfoList.get("id");
            String position = userInfoList.get("dolj");
            String actualAddress = userInfoList.get("AdresDop");
            String identificationNumber = userInfoList.get("Inn");
            String phoneNumber = userInfoList.get("Tel");
            String eMail = userInfoList.get("EMail");
            userInfo = new UserInfo(keyId, position, actualAddress,
                    identificationNumber, phoneNumber, eMail, passportData);

            // Stores the client data on this object, so a later getClientInfo can return it.
            setClientInfo(userInfoList.get("CliName"), userInfoList.get("CliOkpo"), userInfoList.get("BankName"));
            return userInfo;
        }
        return userInfo;
    }

    /**
     * Walks the answer's children with GetFirst/GetNext until null. For each element named
     * GetUsersINF it copies fifteen named strings plus the id field into the map. If several such
     * elements exist, the later ones overwrite earlier values.
     */
    public Map<String, String> readUserInfo(AnsObject _userInfo) throws Verr {
        // Collects the fields of the GetUsersINF element of the answer
        Map<String, String> redData = new HashMap<String, String>();
        AnsObject d;
        

        for (d = _userInfo.GetFirst(); d != null; d = _userInfo.GetNext())
            if ("GetUsersINF".equals(d.GetName())) {
                // This id comes from the object's own field, not from the answer.
                redData.put("id", id);
                String s = d.GetString("FIO");
                redData.put("FIO", s);
                s = d.GetString("dolj");
                redData.put("dolj", s);
                s = d.GetString("BirthDay");
                redData.put("BirthDay", s);
                s = d.GetString("Pasp");
                redData.put("Pasp", s);
                s = d.GetString("Inn");
                redData.put("Inn", s);
                s = d.GetString("TypeDoc");
                redData.put("TypeDoc", s);
                s = d.GetString("DataDoc");
                redData.put("DataDoc", s);
                s = d.GetString("DateDoc");
                redData.put("DateDoc", s);
                s = d.GetString("AdresMain");
                redData.put("AdresMain", s);
                s = d.GetString("AdresDop");
                redData.put("AdresDop", s);
                s = d.GetString("Tel");
                redData.put("Tel", s);
                s = d.GetString("EMail");
                redData.put("EMail", s);
                s = d.GetString("CliName");
                redData.put("CliName", s);
                s = d.GetString("CliOkpo");
                redData.put("CliOkpo", s);
                s = d.GetString("BankName");
                redData.put("BankName", s);
            }
        return redData;
    }
}
