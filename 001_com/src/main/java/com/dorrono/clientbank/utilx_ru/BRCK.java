/*
 * Holds two doubles and four strings, which the constructor starts at zero and empty text.
 */
package com.dorrono.clientbank.utilx_ru;

public class BRCK {

    public double EXPR1;
    public double EXPR4;
    public String EXPR2;
    public String EXPR3;
    public String EXPR5;
    public String EXPR6;

    public BRCK() {
        EXPR4 = 0;
        EXPR1 = 0;
        EXPR6 = "";
        EXPR5 = "";
        EXPR3 = "";
        EXPR2 = "";
    }
}
