/*
 * Plain holder for certificate details: serial number, thumbprint, subject, issuer, the raw
 * certificate bytes, and validity bounds stored as epoch seconds in doubles. The two validity
 * getters turn those seconds into UTC dates.
 */
package Vega.CaDES;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class CertInfo
{
    public String serialnumber;
    public String thumbprint;
    public double notBefore;
    public double notAfter;
    public String subject;
    public String issuer;
    public byte[] certificate;

    public CertInfo()
    {
        init();
    }

   /**
    * Every field starts as an empty string, an empty array or zero, so the getters never return
    * null until a field is set.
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

    /**
     * The fraction is dropped by the long cast. For example, 86400.9 gives 1970-01-02T00:00 in
     * UTC.
     */
    public LocalDateTime getNotAfter()
    {   long longSeconds = (long) notAfter;
        Double d = notAfter;
        int daysmks =d.intValue()*24 *60*60*1000;
        Instant inst = Instant.ofEpochSecond(longSeconds);
        LocalDateTime localDateTime = LocalDateTime.ofInstant(inst, ZoneOffset.UTC);
        return localDateTime;
    }

    /**
     * Zero, the value set by init, gives 1970-01-01T00:00.
     */
    public LocalDateTime getNotBefore()
    {

        LocalDateTime localDateTime =
                LocalDateTime.ofEpochSecond(Double.valueOf(notBefore).longValue(), 0, ZoneOffset.UTC);
        return localDateTime;
    }
}
