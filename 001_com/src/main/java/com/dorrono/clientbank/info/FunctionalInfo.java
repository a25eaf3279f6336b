/*
 * Feature switches decided from two values pushed in through setters, a version number and an MFO
 * code. Until a setter runs, the private getters return 0, so version thresholds fail and the MFO
 * switches fall to their default branch. isAutoLoad and isPrintSwitch return constants and ignore
 * both values.
 */
package com.dorrono.clientbank.info;

public class FunctionalInfo {

    private static FunctionalInfo instance;
    public static FunctionalInfo getInstance() {
        if (instance == null) {
            instance = new FunctionalInfo();
        }
        return instance;
    }

    /***
     * Проверка на поддержку новой версии CSB
     * @return {boolean}
     */
    public boolean isCServerVersion() {
        // Example: version 565 or above passes; 564, or an unset version read as 0, does not.
        return getCurrentVersion() >= 565;
    }


    /***
     * Проверка на возможность работы с "Автозагрузкой"
     */
    public boolean isAutoLoad() {
        return false;
    }

    public boolean isRegStat() {
        boolean isRegStat = false;
        Integer currVersion = getCurrentVersion();
        // Needs version 566 or higher and a true answer from the info ClientInfo singleton's bank
        // check, which is itself false before login.
        if (currVersion >= 566 && ClientInfo.getInstance().isPravexBank()) {
            isRegStat = true;
        }
        return isRegStat;
    }

    /***
     * Доступность функции отображения данных пользователя
     */
    public boolean isUserInfo() {
        boolean access = false;
        Integer currVersion = getCurrentVersion();
        if (currVersion >= 566) {
            access = true;
        }
        return access;
    }

    public boolean isPayDocExtExport() {
        boolean access;
        // The switch unboxes the Integer; the 0 default from getCurrentMFO keeps null out of it,
        // and an unlisted code such as 0 lands in default.
        switch (getCurrentMFO()) {
            case 300205:
            case 325990:
            case 331489:
            case 339072:
            case 380645:
                access = true;
                break;
            default:
                access = false;
                break;
        }
        return access;
    }

    public boolean isPrintSwitch() {
        return true;
    }

    private Integer currentVersion;
    private Integer currentMFO;

    /**
     * Returning 0 for null lets the checks compare and unbox without a null test.
     */
    private Integer getCurrentVersion() {
        if (currentVersion == null) {
            return 0;
        }
        return currentVersion;
    }

    private Integer getCurrentMFO() {
        if (currentMFO == null) {
            return 0;
        }
        return currentMFO;
    }

    /**
     * Null is accepted and later read as 0 by the checks.
     */
    public void setCurrentVersion(Integer currentVersion) {
        this.currentVersion = currentVersion;
    }
    public void setCurrentMFO(Integer currentMFO) {
        this.currentMFO = currentMFO;
    }

    public boolean isAddFormsRenamed() {
        boolean access = false;
        switch (getCurrentMFO()) {
            case 300205:
            case 339072:
                access = true;
                break;
            default:
                access = true;
                break;
        }
        return access;
    }

}
