/*
 * Maps a Client onto a Correspondent, copying its Name, Okpo, Acc and a Bank built from the same
 * Client.
 */
package com.dorrono.clientbank.assembled;

import Vega.Client;

import com.dorrono.clientbank.domain.payments.Correspondent;

public class CorrespondentAssembled {
    private final BankAssembled bankAssembled = new BankAssembled();

    public Correspondent createCorrespondent(Client client){
        var corr = new Correspondent();
        return fillCorrespondent(corr, client);
    }

    /**
     * Fills the given object in place and returns that same object, so the create and fill paths
     * yield one instance.
     */
    public Correspondent fillCorrespondent(Correspondent corr, Client client){
        corr.setName(client.Name);
        corr.setCode(client.Okpo);
        corr.setAccountNumber(client.Acc);
        corr.setBank(bankAssembled.createBank(client));
        return corr;
    }
}
