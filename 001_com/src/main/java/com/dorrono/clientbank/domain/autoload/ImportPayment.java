package com.dorrono.clientbank.domain.autoload;

import com.dorrono.clientbank.domain.payments.Payment;

import java.util.Date;
import java.util.List;

/**
 * Входящие платежи
 */
public interface ImportPayment {

    /**
     * Загрузка входящих платежей с сервера
     * @param afterDate - дата, после которой загружаются платежи
     */
    public List<Payment> readPayments(Date afterDate);
}
