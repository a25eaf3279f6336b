/*
 * Two-valued debit/credit marker; each constant carries a fixed integer id, DEBIT 0 and CREDIT 1.
 */
package com.dorrono.clientbank.domain.payments;

public enum DebitCredit {

    DEBIT(0),
    CREDIT(1);

    private final int id;

    DebitCredit(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

}
