/*
 * Certificate details of one signer of signed data, plus three signature times. All dates are kept
 * as epoch seconds in package-private doubles. The getters convert each double to a UTC
 * LocalDateTime by truncating it to whole seconds, so the raw numbers are reachable only inside
 * the package.
 */
package Vega.CaDES;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class Signer
{
    public String serialnumber;
    public String thumbprint;
    double notBefore;
    double notAfter;
    public String subject;
    public String issuer;
    public byte[] certificate;
    double contentTimestamp;
    double signatureTimestamp;
    double signingTime;


    public Signer()
    {
        init();
    }

    /**
     * All times start at zero. A signer whose times are never filled in reports 1970-01-01T00:00
     * from every date getter, not null.
     */
    void init()
    {
        serialnumber = "";
        thumbprint = "";
        notAfter = 0;
        notBefore = 0;
        subject = "";
        issuer = "";
        certificate = new byte[0];
        contentTimestamp = 0;
        signatureTimestamp = 0;
        signingTime = 0;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getThumbprint() {
        return thumbprint;
    }

    public String getSubject() {
        return subject;
    }

    public String getIssuer() {
        return issuer;
    }

    public byte[] getCertificate() {
        return certificate;
    }

    public LocalDateTime getNotAfter()
    {
        LocalDateTime localDateTime =
                LocalDateTime.ofEpochSecond(Double.valueOf(notAfter).longValue(), 0, ZoneOffset.UTC);
        return localDateTime;
    }

    public LocalDateTime getNotBefore()
    {

        LocalDateTime localDateTime =
                LocalDateTime.ofEpochSecond(Double.valueOf(notBefore).longValue(), 0, ZoneOffset.UTC);
        return localDateTime;
    }

    /**
     * A content timestamp value of 1.5 becomes 1970-01-01T00:00:01, because the half second is
     * dropped.
     */
    public LocalDateTime getContentTimestamp()
    {

        LocalDateTime localDateTime =
                LocalDateTime.ofEpochSecond(Double.valueOf(contentTimestamp).longValue(), 0, ZoneOffset.UTC);
        return localDateTime;
    }

    public LocalDateTime getSignatureTimestamp()
    {

        LocalDateTime localDateTime =
                LocalDateTime.ofEpochSecond(Double.valueOf(signatureTimestamp).longValue(), 0, ZoneOffset.UTC);
        return localDateTime;
    }

    /**
     * The same conversion applies to signingTime. It may stay at zero when the signed data carries
     * no signing time.
     */
    public LocalDateTime getSigningTime()
    {

        LocalDateTime localDateTime =
                LocalDateTime.ofEpochSecond(Double.valueOf(signingTime).longValue(), 0, ZoneOffset.UTC);
        return localDateTime;
    }
}
