/*
 * Immutable holder of the current user's data: the constructor takes all seven values at once, and
 * each getter returns its field unchanged, so the fields cannot change after construction. The
 * passport Document is stored by reference, not copied, so its own state is whatever its class
 * allows.
 */
package com.dorrono.clientbank.domain.user;

/**
 * Immutable data of the current user (key holder) as the bank knows it; filled by Client.getCurrentUserInfo.
 */
public class UserInfo {

    private final String keyId;
    private final String position;
    private final String actualAddress;
    private final String identificationNumber;
    private final String phoneNumber;
    private final String eMail;
    private final Document passportData;

    /**
     * Arguments are stored without checks, so any of them may be null, and readers of the getters
     * have to allow for that.
     */
    public UserInfo(String keyId,
                    String position,
                    String actualAddress,
                    String identificationNumber,
                    String phoneNumber,
                    String eMail,
                    Document passportData) {
        this.keyId = keyId;
        this.position = position;
        this.actualAddress = actualAddress;
        this.identificationNumber = identificationNumber;
        this.phoneNumber = phoneNumber;
        this.eMail = eMail;
        this.passportData = passportData;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getPosition() {
        return position;
    }

    public String getActualAddress() {
        return actualAddress;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEMail() {
        return eMail;
    }

    public Document getPassportData() {
        return passportData;
    }
}
