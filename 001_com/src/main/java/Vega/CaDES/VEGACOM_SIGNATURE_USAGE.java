/*
 * Integer codes for usage. UA_RULES, which is 0, is the default in JVegaCrypto.
 */
package Vega.CaDES;

public class VEGACOM_SIGNATURE_USAGE
{
    public static int VEGACOM_SIGNEDDATA_CADES_USAGE_TYPE_UA_RULES = 0;
    public static int VEGACOM_SIGNEDDATA_CADES_USAGE_TYPE_EU_ETSI = 1;
}
