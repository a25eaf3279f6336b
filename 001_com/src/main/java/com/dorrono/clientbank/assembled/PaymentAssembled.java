/*
 * Turns DocumentV records into Payment objects. The records come either directly or from AnsObject
 * rows that carry one in "RecDoc". Both paths end in fillPayment(Payment, DocumentV), which copies
 * the document fields and builds the sender from dv.Cli and the recipient from dv.Cor. The
 * AnsObject path also sets the payment id from "IdDoc".
 */
package com.dorrono.clientbank.assembled;

import Vega.Client;
import Vega.DocumentV;
import Vega.Verr;

import com.dorrono.clientbank.domain.payments.DebitCredit;
import com.dorrono.clientbank.domain.payments.Payment;
import com.dorrono.service.clbnokk.AnsObject;

import java.util.ArrayList;
import java.util.List;

public class PaymentAssembled {
    private final CorrespondentAssembled corrAssem = new CorrespondentAssembled();

    public List<Payment> createPayments(AnsObject ans) throws Verr {
        var payments = new ArrayList<Payment>();

        // Walks ans with its GetFirst/GetNext cursor and stops at the first null row.
        for(var an = ans.GetFirst(); an != null; an = ans.GetNext()) {
            var payment = createPayment(an);
            payments.add(payment);
        }

        return payments;
    }

    public List<Payment> createPayments(DocumentV[] dv) throws Verr {
        var payments = new ArrayList<Payment>();

        // A null array yields an empty list instead of an exception.
        if(dv == null) return payments;

        var size = dv.length;
        for(int i = 0; i < size; i++) {
            Payment payment = createPayment(dv[i]);
            payments.add(payment);
        }

        return payments;
    }

    public Payment createPayment(DocumentV dv) throws Verr {
        var payment = new Payment();
        payment = fillPayment(payment, dv);
        return payment;
    }

    public Payment createPayment(AnsObject an) throws Verr {
        var payment = new Payment();
        payment = fillPayment(payment, an);
        return payment;
    }


    public Payment fillPayment(Payment payment, AnsObject an) throws Verr {
        // The id is set after filling, so it is the last value written to the payment.
        DocumentV dv = new DocumentV(an.GetByteA("RecDoc"), 0);
        payment = fillPayment(payment, dv);
        payment.setId(an.GetInt("IdDoc"));
        return payment;
    }

    public Payment fillPayment(Payment payment, DocumentV dv) {
        payment.setDocumentV(dv);

        // Integer.parseInt throws NumberFormatException when Ndoc or Sum is not a plain integer,
        // such as "12.50".
        payment.setNumber(Integer.parseInt(dv.Ndoc));
        payment.setAmount(Integer.parseInt(dv.Sum));
        payment.setAppointment(dv.Np);
        payment.setStatus(dv.Rem);
        // Only the first TimeDoc entry is used. An empty array throws
        // ArrayIndexOutOfBoundsException.
        payment.setDateCreated(dv.TimeDoc[0].toDate());
        payment.setCodeCurrency(dv.Val);

        // A DK of 0 maps to CREDIT, and any other value, such as 1 or -1, maps to DEBIT.
        DebitCredit db = dv.DK == 0 ? DebitCredit.CREDIT : DebitCredit.DEBIT;
        payment.setDebitCredit(db);

        Client cli = dv.Cli;
        payment.setSenderCorrespondent(corrAssem.createCorrespondent(cli));

        Client cor = dv.Cor;
        payment.setRecipientCorrespondent(corrAssem.createCorrespondent(cor));

        return payment;
    }
}
