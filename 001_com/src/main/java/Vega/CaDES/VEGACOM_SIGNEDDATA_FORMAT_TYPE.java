package Vega.CaDES;

/**
 * Values are compared with ">": every format above SIMPLE needs a TSA url, so the order of these
 * codes matters.
 */
public class VEGACOM_SIGNEDDATA_FORMAT_TYPE
{
    ///Parameters is not set. Signer parameters must be set each time.
    public static int UNSPECIFIED = 0;

    ///Signed data without any timestamp servises
    public static int SIMPLE = 1;

    ///Add signature type CAdES-T - Signatere with content timestamp
    public static int CONTENT_TIMESTAMP = 2;

    ///Add signature type CAdES-Т plus Signature timestamp
    public static int CONTENT_AND_SIGNATURE_TIMESTAMP = 3;

    ///Add signature type CAdES-С and complite validation data (confirmated by TSA)
    public static int CADES_COMPLITE = 4;

    ///Add signarure type CAdES-С and complite validation data (confirmated by OCSP)
    public static int CADES_LONG = 5;
}
