/*
 * Immutable base record of an identity document: holder's name, birth date, address, issuing
 * authority, issue date and a document name. The only constructor fixes the stored type to
 * UNKNOWN. OnePassportDocument and TwoPassportDocument override getDocumentType to report their
 * own type, so callers should ask getDocumentType rather than read the base field.
 */
package com.dorrono.clientbank.domain.user;

import java.util.Date;

public class Document {

    private final String fullName;
    private final Date birthday;
    private final String address;
    private final String issuedBy;
    private final Date dateOfIssue;
    private final String documentName;
    private final DocumentType documentType;

    public Document(String fullName,
                    Date birthday,
                    String address,
                    String issuedBy,
                    Date dateOfIssue,
                    String documentName) {
        this.fullName = fullName;
        // Date objects are kept as passed, not copied, so later changes to them by the caller show
        // through the getters.
        this.birthday = birthday;
        this.address = address;
        this.issuedBy = issuedBy;
        this.dateOfIssue = dateOfIssue;
        this.documentName = documentName;
        // Fixed here because the constructor takes no type argument; subclasses report theirs
        // through getDocumentType.
        this.documentType = DocumentType.UNKNOWN;
    }

    public String getFullName() {
        return fullName;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public Date getDateOfIssue() {
        return dateOfIssue;
    }

    public String getDocumentName() {
        return documentName;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    /**
     * Prints the base field documentType, which is UNKNOWN; both subclasses replace this method
     * entirely.
     */
    @Override
    public String toString() {
        return "Document{" +
                "fullName='" + fullName + '\'' +
                ", birthday=" + birthday +
                ", address='" + address + '\'' +
                ", issuedBy='" + issuedBy + '\'' +
                ", dateOfIssue=" + dateOfIssue +
                ", documentName='" + documentName + '\'' +
                ", documentType=" + documentType +
                '}';
    }

}
