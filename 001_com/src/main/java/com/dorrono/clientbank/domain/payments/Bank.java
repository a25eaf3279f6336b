/*
 * Holds a bank's name and numeric code, set through setters only; the class has no getters.
 */
package com.dorrono.clientbank.domain.payments;

/**
 * Банк стороны платежа.
 */
public class Bank {
    private String name;
    /**
     * МФО.
     */
    private int code;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
