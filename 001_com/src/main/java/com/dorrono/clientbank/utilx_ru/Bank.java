/*
 * Builds MFO and BankName from two fixed ranges of a byte record.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.TConv;

public class Bank {

    public String MFO;
    public String BankName;

    public Bank(byte b[]) {
        MFO = TConv.B2Str(b, 0, 6);
        BankName = TConv.B2Str(b, 6, 40);
    }
}
