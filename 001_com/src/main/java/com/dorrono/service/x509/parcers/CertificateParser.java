/*
 * Reads identifying values from an X509Certificate: a hex SHA-1 thumbprint of its encoded form,
 * the subject common name, and the serialNumber attribute of the subject or issuer name. By
 * extending ExtensionsParser it also offers the key identifier and policy readers, and it takes
 * its OID constants from Oids. Hex text comes from Encoder.byteArrayToHex. It holds no state, so
 * its methods can be called in any order.
 */
package com.dorrono.service.x509.parcers;

import com.dorrono.service.x509.interfaces.Oids;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

import sun.security.util.DerValue;

public class CertificateParser extends ExtensionsParser implements Oids {


    public String getThumbprint(X509Certificate cert)
            throws CertificateEncodingException, NoSuchAlgorithmException{
        // The digest covers the whole DER encoding, so any byte change gives a different
        // thumbprint.
        MessageDigest md = MessageDigest.getInstance("SHA1");
        byte[] digest = md.digest(cert.getEncoded());
        return Encoder.byteArrayToHex(digest);
    }


    /**
     * Get common name of the certificate
     */
    public String getCommonName(X509Certificate cert) throws InvalidNameException {
        X500Principal principal = cert.getSubjectX500Principal();
        // RFC1779 form names the common name by the keyword CN, which the loop matches
        // case-insensitively.
        String dn = principal.getName(X500Principal.RFC1779);
        LdapName ldapDN = new LdapName(dn);

        for (Rdn rdn : ldapDN.getRdns()) {
            if (rdn.getType().compareToIgnoreCase("CN") == 0){
                return (String) rdn.getValue();
            }
        }
        // Returned instead of null when the subject has no CN attribute.
        return "noname";
    }

    /**
     * Get serial number attribute of the principal
     *
     * @throws javax.naming.InvalidNameException
     * @throws java.io.IOException
     */
    private String parseSerialNumber(X500Principal principal) throws InvalidNameException, IOException {
        // Default RFC2253 output writes serialNumber as its OID with a hex DER value, which Rdn
        // yields as a byte array.
        LdapName ldapDN = new LdapName(principal.getName());

        for (Rdn rdn : ldapDN.getRdns()) {
            // the serial number attribute value is DER-encoded
            if (rdn.getType().compareToIgnoreCase(OID_RDN_SerialNum) == 0){
                return new DerValue((byte[]) rdn.getValue()).getPrintableString();
            }
        }
        // An empty string means the name has no serialNumber attribute.
        return "";
    }

    /**
     * Get issuer serial number of the certificate
     *
     * @throws javax.naming.InvalidNameException
     * @throws java.io.IOException
     */
    public String getIssuerSerialNum(X509Certificate cert) throws InvalidNameException, IOException {
        X500Principal principal = cert.getIssuerX500Principal();
        return parseSerialNumber(principal);
    }

    /**
     * Get subject serial number of the certificate
     *
     * @throws javax.naming.InvalidNameException
     * @throws java.io.IOException
     */
    public String getSubjectSerialNum(X509Certificate cert) throws InvalidNameException, IOException {
        X500Principal principal = cert.getSubjectX500Principal();
        return parseSerialNumber(principal);
    }

}
