package com.dorrono.clientbank.mapper.autoload;

import Vega.Verr;

import com.dorrono.clientbank.domain.autoload.ImportPayment;
import com.dorrono.clientbank.domain.payments.Payment;
import com.dorrono.clientbank.mapper.AbstractVega;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Входящие платежи по счету пользователя с сервера Vega (readNewExecPay).
 */
public class ImportPaymentVegaMapper extends AbstractVega implements ImportPayment {

    /**
     * A failed request gives an empty list, so AutoLoad keeps polling.
     */
    @Override
    public List<Payment> readPayments(Date afterDate) {
        try {
            // id and acc come from AbstractVega; afterDate is passed on unchanged, null included.
            return requests.readNewExecPay(id, acc, afterDate);
        } catch (Verr ex) {
            System.err.println(ex);
        }
        // Each failure returns a new list, so callers may change it.
        return new ArrayList<>();
    }
}
