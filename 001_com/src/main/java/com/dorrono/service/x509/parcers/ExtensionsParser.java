package com.dorrono.service.x509.parcers;

import com.dorrono.service.x509.interfaces.Oids;

import java.io.IOException;
import java.security.cert.X509Extension;
import java.util.HashSet;
import java.util.Set;

import javax.security.cert.CertificateParsingException;

import sun.security.util.DerInputStream;
import sun.security.util.DerValue;
import sun.security.util.ObjectIdentifier;

public class ExtensionsParser  implements Oids {

    /**
     * Get Subject Key Identifier (SKI) of the certificate
     *
     * @return The subject key identifier of the certificate.
     *         If the certificate version 1 or if it lacks such extension,
     *         then null.
     */
    public String getSubjectKeyId(X509Extension ext) throws IOException {
        byte[] extValue = ext.getExtensionValue(OID_SubjectKeyId);
        if (extValue == null) return null;

        // getExtensionValue returns an OCTET STRING wrapping the extension's DER, and the key id
        // is itself an OCTET STRING, so two unwrapping steps are needed.
        DerValue derValue = new DerValue(extValue);
        derValue = new DerValue(derValue.getOctetString());
        return Encoder.byteArrayToHex(derValue.getOctetString());
    }

    /**
     * Get Authority Key Identifier (AKI) of the certificate
     *
     * @return authority key identifier of the certificate.
     *         If the certificate version 1 or if it lacks such extension,
     *         then null.
     */
    public String getAuthorityKeyId(X509Extension ext) throws IOException {
        byte[] extValue = ext.getExtensionValue(OID_AuthorityKeyId);
        if (extValue == null) return null;

        // The AKI sequence holds up to three optional fields; this reads the first one's content
        // bytes. It is assumed to be keyIdentifier, which holds only when that field is present.
        DerInputStream is = new DerInputStream(new DerValue(extValue).getOctetString());
        DerValue[] vals = is.getSequence(3);
        return Encoder.byteArrayToHex(vals[0].getDataBytes());
    }


    /**
     * Get certificate policies of the certificate
     *
     * @return A set of object identifiers for policies.
     *         If the certificate version 1 or if it lacks such extension
     *         then empty set.
     */
    public Set<String> getCertPolicies(X509Extension ext) throws IOException, CertificateParsingException {
        Set<String> policies = new HashSet<String>();
        byte[] extValue = ext.getExtensionValue(OID_CertPolicies);
        if (extValue != null) {
            DerInputStream derInputStream  = new DerInputStream(new DerValue(extValue).getOctetString());
            // Reads at most 100 PolicyInformation entries; each is a SEQUENCE of the policy OID
            // and optional qualifiers.
            DerValue[] vals = derInputStream.getSequence(100);
            for (DerValue val : vals) {
                derInputStream = new DerInputStream(val.toByteArray());
                DerValue[] vals2 = derInputStream.getSequence(2);
                ObjectIdentifier policyOid = vals2[0].getOID();
                // Duplicate policy OIDs collapse into a single entry in the set.
                policies.add(policyOid.toString());
            }
        }
        return policies;
    }

}
