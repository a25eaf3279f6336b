package Vega.CaDES;

/**
 * Singleton-style wrapper over JVegaCrypto; the JVegaCrypto helper is static, so every CaDES
 * instance shares the same native state and parameters.
 */
public class CaDES
{
    private static CaDES instance;

    private static JVegaCrypto JVC = null;

    /**
     * Not synchronized, so concurrent first calls can create more than one instance. Returns null
     * if construction throws.
     */
    public static CaDES getInstance()
    {
        if (instance == null)
        {
            try
            {
                instance = new CaDES();
            } catch (Exception e)
            {
                return null;
            }
            instance.init();
        }
        return instance;
    }

    /**
     * Выделяется и настраивается только вспомогательный объект
     * для работы с CaDES
     */
    private void init()
    {
        if(JVC == null) JVC = new JVegaCrypto();
    }

    /**
     * The constructor already runs init, so the init call in getInstance finds JVC set and does
     * nothing.
     */
    public CaDES()
    {
        init();
    }

    @Override
    protected void finalize()
    {
        // The finalizer resets the shared parameters and nulls the static helper, which also
        // affects any other CaDES instance still in use, so it does nothing while the singleton exists.
        if (instance != null) return;
        Clear();
        JVC = null;
    }

    public void Clear()
    {
        JVC.Clear();
    }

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
    ) throws Exception
    {
        // Any format above SIMPLE needs a TSA url. A null or empty url is rejected.
        if(pFormatType > VEGACOM_SIGNEDDATA_FORMAT_TYPE.SIMPLE && (pTsaHttpUrl == null || pTsaHttpUrl.isEmpty())) {
            throw new Exception("TSA service url required for CaDES signature");
        }

        JVC.SetParams(
                pSignatureMode,
                pFormatType,
                pTsaHttpUrl,
                pTsaPolicy,
                pTsaHashAlgorithm,
                pTsaCertRequired,
                pUseProxy,
                pProxyUrl,
                pProxyAuth
        );
    }

    public byte[] Sign(
        byte[] data,
        String signerThumbprint,
        boolean detached
    )
    {
        return JVC.Sign(data, signerThumbprint, detached);
    }
}
