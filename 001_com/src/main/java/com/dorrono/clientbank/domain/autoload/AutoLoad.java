/*
 * Polls for incoming payments on a background thread. Each cycle asks the exporter for the last
 * creation date and fetches payments after it from the importer. It stores them and notifies
 * listeners if they changed, hands them to the exporter, then sleeps for the configured number of
 * minutes. startLoad and stopLoad control the thread through the shared go field, while the
 * object's monitor guards the payment and listener lists.
 */
package com.dorrono.clientbank.domain.autoload;

import com.dorrono.clientbank.domain.payments.Payment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Автоматическая загрузка входящих платежей.
 */
public class AutoLoad implements Observable, Runnable {
    private final ImportPayment importPayment;
    private final ExportPayment exportPayment;
    private final List<Payment> payments;
    private final AutoLoadConfRep configRep;
    private final List<ActionListener> listeners;
    private Thread go;

    public AutoLoad(ImportPayment importPayment, ExportPayment exportPayment, AutoLoadConfRep configRep) {
        this.importPayment  = importPayment;
        this.exportPayment  = exportPayment;
        this.configRep      = configRep;
        this.listeners      = new ArrayList<>();
        this.payments       = new ArrayList<>();
    }

    @Override
    public void run() {
        // The loop runs while go still refers to this thread; the flag is checked only between
        // cycles, so a stop takes effect after the current sleep ends.
        while (go == Thread.currentThread()) {
            Date lastDate = exportPayment.readLastDateCreate();
            List<Payment> pays = importPayment.readPayments(lastDate);
            updatePayments(pays);
            // The fetched batch goes to the exporter every cycle, whether or not it differed from
            // the stored list.
            exportPayment.create(pays);
            // The interval is read again from the configuration on each cycle, so a change applies
            // from the next pause.
            delay(getBetweenRequest());
        }
    }

    /**
     * Метод облегчает запуск автозагрузки объекта
     */
    public void startLoad() {
        synchronized (this) {
            if (go == null) {
                go = new Thread(this);
                go.start();
                System.out.println("AutoLoad > start");
            }
        }
    }

    /**
     * Метод облегчает останавливку автозагрузки объекта
     */
    public void stopLoad() {
        synchronized (this) {
            if (go != null) {
                // Once go is cleared, the old thread exits at its next check, and startLoad may
                // launch a new one while the old thread still sleeps.
                go = null;
                System.out.println("AutoLoad > stop");
            }
        }
    }

    @Override
    public void addListener(ActionListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }
    @Override
    public void removeListemer(ActionListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }
    @Override
    public void fireProperty() {
        synchronized (this) {
            for (ActionListener listener : listeners) {
                // Each listener gets a fresh event with id 0 and an empty command. It carries no
                // data, so listeners call getPayments for the new list.
                ActionEvent e = new ActionEvent(this, 0, "");
                listener.actionPerformed(e);
            }
        }
    }

    public List<Payment> getPayments() {
        List<Payment> pays;
        synchronized (this) {
            pays = new ArrayList<>(payments);
        }
        return pays;
    }
    private void setPayments(List<Payment> payments) {
        synchronized (this) {
            this.payments.clear();
            this.payments.addAll(payments);
        }
    }

    private void delay(Integer min) {
        try {
            // Converts minutes to milliseconds: 5 gives 5 * 1000 * 60 = 300000.
            Thread.sleep(min * 1000 * 60);
        } catch (InterruptedException ex) {
            System.err.println(ex);
        }
    }
    private void updatePayments(List<Payment> payments) {
        // List.equals compares element by element in order, so the same payments in another order
        // count as a change.
        if (!getPayments().equals(payments)) {
            setPayments(payments);
            fireProperty();
        }
    }
    private Integer getBetweenRequest() {
        return configRep.read().getBetweenRequest();
    }
}
