/*
 * Integer codes for hash algorithms. UNDEFINED, which is 0, is the default TSA hash in
 * JVegaCrypto. The fields are public and not final.
 */
package Vega.CaDES;

public class VEGACOM_HASH_ALGORITHM
{
    public static int UNDEFINED  = 0;

    public static int SHA1 = 1;
    public static int MD2 = 2;
    public static int MD4 = 3;
    public static int MD5 = 4;
    public static int SHA_256 = 5;
    public static int SHA_384 = 6;
    public static int SHA_512 = 7;
    public static int GOST = 8;

    public static int D7564_256 = 9;
    public static int D7564_384 = 10;
    public static int D7564_512 = 11;
}
