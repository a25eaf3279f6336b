/*
 * Declares the native CAdES operations: sign, co-sign, verify and certificate listing. These are
 * implemented in the JVegaCrypto library, which is loaded when the class is first used. The
 * signing parameters, signer list and content are static, so every instance shares them. SetParams
 * replaces the parameters, and Clear puts back the same defaults the static initializer sets.
 */
package Vega.CaDES;

import java.util.ArrayList;

public class JVegaCrypto
{


    /**
     * A load failure is only printed, and the class still initializes. Calling any native method
     * afterwards then throws UnsatisfiedLinkError.
     */
    static
    {
        try{
            System.loadLibrary("JVegaCrypto");
        } catch (UnsatisfiedLinkError e)
        {
            System.out.println(e);
        }
    }

    private static int FormatType;
    private static int SignatureMode;
    private static String TsaHttpUrl;
    private static String TsaPolicy;
    private static int TsaHashAlgorithm;
    private static boolean TsaCertRequired;
    private static boolean UseProxy;
    private static String ProxyUrl;
    private static String ProxyAuth;
    private static ArrayList<Signer> Signers;
    private static byte[] Content;

    /**
     * These defaults must match those in Clear, so that a cleared object looks the same as a
     * freshly loaded class.
     */
    static
    {
        FormatType = VEGACOM_SIGNEDDATA_FORMAT_TYPE.SIMPLE;
        SignatureMode = VEGACOM_SIGNATURE_USAGE.VEGACOM_SIGNEDDATA_CADES_USAGE_TYPE_UA_RULES;
        TsaHttpUrl = "";
        TsaPolicy = "";
        TsaHashAlgorithm = VEGACOM_HASH_ALGORITHM.UNDEFINED;
        TsaCertRequired = true;
        UseProxy = false;
        ProxyUrl = "";
        ProxyAuth = "";
        Signers = new ArrayList<Signer>();
        Content = new byte[0];
    }

    public native byte[] Sign(
        byte[] data,
        String signerThumbprint,
        boolean detached
    );

    public native byte[] CoSign(
        byte[] data,
        byte[] signature,
        String signerThumbprint,
        boolean detached
    );

    public native boolean Verify(
        byte[] data,
        byte[] signature
    );

    public native ArrayList<CertInfo> GetCertificates();

    /**
     * Replaces the shared Signers list, so a new instance discards the signers that any existing
     * instance could see.
     */
    public JVegaCrypto()
    {
        Signers = new ArrayList<Signer>();
    }

    public void Clear()
    {
        Signers.clear();
        Content = null;
        Content = new byte[0];
        FormatType = VEGACOM_SIGNEDDATA_FORMAT_TYPE.SIMPLE;
        SignatureMode = VEGACOM_SIGNATURE_USAGE.VEGACOM_SIGNEDDATA_CADES_USAGE_TYPE_UA_RULES;
        TsaHttpUrl = "";
        TsaPolicy = "";
        TsaHashAlgorithm = VEGACOM_HASH_ALGORITHM.UNDEFINED;
        TsaCertRequired = true;
        UseProxy = false;
        ProxyUrl = "";
        ProxyAuth = "";
    }

    /**
     * Validation runs before any assignment, so a rejected call leaves the earlier settings in
     * place. For example, format 2 with the url "" throws. Format 1 or 0 with the url "" is
     * accepted.
     */
    public void SetParams(
        int pSignatureMode,
        int pFormatType,
        String pTsaHttpUrl,
        String pTsaPolicy,
        int pTsaHashAlgorithm,
        boolean pTsaCertRequired,
        boolean pUseProxy,
        String pProxyUrl,
        String pProxyAuth
    )throws Exception
    {
        // A missing or empty TSA url is rejected for any format above SIMPLE.
        if(pFormatType > VEGACOM_SIGNEDDATA_FORMAT_TYPE.SIMPLE && (pTsaHttpUrl == null || pTsaHttpUrl.isEmpty())) {
            throw new Exception("TSA service url required for CaDES signature");
        }

        FormatType = pFormatType;
        TsaCertRequired = pTsaCertRequired;
        SignatureMode = pSignatureMode;
        TsaHashAlgorithm = pTsaHashAlgorithm;
        TsaPolicy = pTsaPolicy;
        TsaHttpUrl = pTsaHttpUrl;
        ProxyAuth = pProxyAuth;
        ProxyUrl = pProxyUrl;
        UseProxy = pUseProxy;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public byte[] getContent()
    {
        return Content;
    }

    /**
     * Returns the shared live list, which a later constructor call replaces.
     */
    public ArrayList<Signer> getSigners()
    {
        return Signers;
    }


}
