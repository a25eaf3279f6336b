/*
 * Holds one payment party's name, code, account number and bank, set only through setters. The
 * Bank reference is stored as given, and the class exposes no getters.
 */
package com.dorrono.clientbank.domain.payments;

/**
 * Сторона платежа: плательщик или получатель.
 */
public class Correspondent {
    private String name;
    private String code;
    private String accountNumber;
    private Bank bank;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Код ЄДРПОУ (OKPO).
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }
}
