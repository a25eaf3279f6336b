/*
 * Value object for one executed payment, filled through setters; only the creation date and the
 * source DocumentV can be read back. Equality and the hash cover the same eight scalar fields, so
 * they agree when payments are kept in hash-based collections or compared list against list.
 */
package com.dorrono.clientbank.domain.payments;

import Vega.DocumentV;

import java.util.Date;
import java.util.Objects;

/**
 * Платеж, полученный с сервера (исполненный документ).
 */
public class Payment {
    private int id;
    private int number;
    /**
     * The amount is kept as an int exactly as set; this class does no scaling or currency
     * conversion.
     */
    private int amount;
    private String appointment;
    private String status;
    private Date dateCreated;
    private String codeCurrency;
    private DebitCredit debitCredit;
    private Correspondent senderCorrespondent;
    private Correspondent recipientCorrespondent;
    private DocumentV documentV;

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setCodeCurrency(String codeCurrency) {
        this.codeCurrency = codeCurrency;
    }

    public void setDebitCredit(DebitCredit debitCredit) {
        this.debitCredit = debitCredit;
    }

    public void setSenderCorrespondent(Correspondent senderCorrespondent) {
        this.senderCorrespondent = senderCorrespondent;
    }

    public void setRecipientCorrespondent(Correspondent recipientCorrespondent) {
        this.recipientCorrespondent = recipientCorrespondent;
    }

    /**
     * The source document, kept for the export of the payment.
     */
    public DocumentV getDocumentV() {
        return documentV;
    }

    public void setDocumentV(DocumentV documentV) {
        this.documentV = documentV;
    }

    /**
     * AutoLoad compares fetched lists with equals, so two reads of the same document are equal.
     * The source document and the correspondents, which are derived from it, are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Payment)) return false;
        Payment p = (Payment) o;
        // Primitive fields are compared with ==, reference fields with Objects.equals, so two
        // nulls match. For example, two reads with the same id, number, amount, texts, date,
        // currency and direction but different Correspondent or DocumentV objects are still equal.
        return id == p.id && number == p.number && amount == p.amount
                && Objects.equals(appointment, p.appointment)
                && Objects.equals(status, p.status)
                && Objects.equals(dateCreated, p.dateCreated)
                && Objects.equals(codeCurrency, p.codeCurrency)
                && debitCredit == p.debitCredit;
    }

    @Override
    public int hashCode() {
        // Built from exactly the fields that equals compares, so equal payments always give the
        // same hash. A field added to one method has to be added to the other.
        return Objects.hash(id, number, amount, appointment, status, dateCreated, codeCurrency, debitCredit);
    }
}
