package com.dorrono.clientbank.mapper.autoload;

import Vega.DocumentV;

import com.dorrono.clientbank.domain.autoload.ExportPayment;
import com.dorrono.clientbank.domain.payments.Payment;
import com.dorrono.clientbank.ui.client_r;

import java.util.Date;
import java.util.List;

/**
 * Выгрузка платежей штатным экспортом клиент-банка (как ExportCommandStarter). The creation date of
 * the newest exported payment is kept in the settings (MyCFGK, saved as autoLoadLastDateCreate), so
 * the next read starts after it.
 */
public class ExportPaymentNativeMapper implements ExportPayment {

    /**
     * Null until a payment has been exported.
     */
    @Override
    public Date readLastDateCreate() {
        return client_r.MyCFG.getLastDateCreate();
    }

    @Override
    public void create(List<Payment> payments) {
        // An empty list neither exports anything nor touches the stored date.
        if (payments.isEmpty()) return;
        DocumentV[] docs = new DocumentV[payments.size()];
        Date last = client_r.MyCFG.getLastDateCreate();
        // Collects the documents in list order and keeps the latest non-null creation date. It
        // starts from the stored date, so that date never moves back.
        for (int i = 0; i < docs.length; i++) {
            Payment payment = payments.get(i);
            docs[i] = payment.getDocumentV();
            Date created = payment.getDateCreated();
            if (created != null && (last == null || created.after(last))) last = created;
        }
        // false: no dialogs, this runs in the AutoLoad thread
        client_r.getInstance().ExportPlat(docs, false);
        // Saved only after ExportPlat returns, so an exception from it leaves the old date and the
        // same payments are read again.
        client_r.MyCFG.setLastDateCreate(last);
    }
}
