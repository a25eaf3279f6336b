/*
 * Identity document variant with a single number instead of serial plus number. Its type is fixed
 * to PASSPORT_TWO and reported through the overridden getDocumentType, in place of the base
 * UNKNOWN.
 */
package com.dorrono.clientbank.domain.user;

import java.util.Date;

public class TwoPassportDocument extends Document {

    private String number;
    private final DocumentType passportType;

    public TwoPassportDocument(String fullName,
                               Date birthday,
                               String address,
                               String issuedBy,
                               Date dateOfIssue,
                               String number,
                               String documentName) {
        super(fullName, birthday, address, issuedBy, dateOfIssue, documentName);
        this.number = number;
        this.passportType = DocumentType.PASSPORT_TWO;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public DocumentType getDocumentType() {
        return this.passportType;
    }

    /**
     * Shows only number and type, not the inherited fields.
     */
    @Override
    public String toString() {
        return "TwoPassportData{" +
                "number='" + number + '\'' +
                ", passportType=" + passportType +
                '}';
    }

}
