/*
 * Identity document variant that adds a serial and a number to the base Document fields. Its type
 * is fixed to PASSPORT_ONE in the constructor and returned by the overridden getDocumentType, in
 * place of the UNKNOWN kept by the base class.
 */
package com.dorrono.clientbank.domain.user;

import java.util.Date;

public class OnePassportDocument extends Document {

    private String serial;
    private String number;
    private final DocumentType passportType;

    public OnePassportDocument(String fullName,
                               Date birthday,
                               String address,
                               String issuedBy,
                               Date dateOfIssue,
                               String serial,
                               String number,
                               String documentName) {
        super(fullName, birthday, address, issuedBy, dateOfIssue, documentName);
        this.serial = serial;
        this.number = number;
        this.passportType = DocumentType.PASSPORT_ONE;
    }

    public String getSerial() {
        return serial;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public DocumentType getDocumentType() {
        return this.passportType;
    }

    /**
     * Lists only serial, number and type; the inherited name, dates, address and issuer are left
     * out of this text.
     */
    @Override
    public String toString() {
        return "OnePassportData{" +
                "serial='" + serial + '\'' +
                ", number='" + number + '\'' +
                ", passportType=" + passportType +
                '}';
    }

}
