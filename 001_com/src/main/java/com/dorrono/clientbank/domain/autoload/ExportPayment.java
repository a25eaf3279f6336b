/*
 * Receives fetched payments; AutoLoad uses its last creation date as the cutoff for importing.
 */
package com.dorrono.clientbank.domain.autoload;

import com.dorrono.clientbank.domain.payments.Payment;

import java.util.Date;
import java.util.List;

/**
 * Выгрузка платежей
 */
public interface ExportPayment {

    public Date readLastDateCreate();

    /**
     * Выгрузка платежей
     * @param payments
     */
    public void create(List<Payment> payments);
}
