/*
 * Builds a Bank from a Client's Bank name and its Mfo. Integer.parseInt throws
 * NumberFormatException if Mfo is not a decimal integer.
 */
package com.dorrono.clientbank.assembled;

import Vega.Client;

import com.dorrono.clientbank.domain.payments.Bank;

public class BankAssembled {

    public Bank createBank(Client client){
        var bank = new Bank();
        return fillBank(bank, client);
    }

    private Bank fillBank(Bank bank, Client client){
        bank.setName(client.Bank);
        bank.setCode(Integer.parseInt(client.Mfo));
        return bank;
    }
}
