/*
 * Immutable holder for a client's name, Okpo code and bank name, set once in the constructor and
 * read through getters; toString prints all three.
 */
package com.dorrono.clientbank.domain.user;

public class ClientInfo {

    private String CliName;
    private String CliOkpo;
    private String BankName;

    /**
     * Values are stored exactly as given, with no trimming or null checks.
     */
    public ClientInfo(String cliName, String cliOkpo, String bankName) {
        CliName = cliName;
        CliOkpo = cliOkpo;
        BankName = bankName;
    }

    public String getCliName() {
        return CliName;
    }

    public String getCliOkpo() {
        return CliOkpo;
    }

    public String getBankName() {
        return BankName;
    }

    @Override
    public String toString() {
        return "ClientInfo{" +
                "CliName='" + CliName + '\'' +
                ", CliOkpo='" + CliOkpo + '\'' +
                ", BankName='" + BankName + '\'' +
                '}';
    }

}
