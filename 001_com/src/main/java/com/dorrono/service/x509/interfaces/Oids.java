/*
 * Dotted OID string constants; the parser classes implement this interface to use them by simple
 * name.
 */
package com.dorrono.service.x509.interfaces;

public interface Oids {
    // Object Identifiers
    final String OID_RDN_SerialNum = "2.5.4.5";

    // X.509 Certificate Extension Object Identifiers
    final String OID_SubjectKeyId = "2.5.29.14";
    /**
     * Interface fields are implicitly public static final.
     */
    final String OID_CRL_ReasonCode = "2.5.29.21";
    final String OID_BaseCDP = "2.5.29.31";
    final String OID_CertPolicies = "2.5.29.32";
    final String OID_AuthorityKeyId = "2.5.29.35";
    final String OID_DeltaCDP = "2.5.29.46";

}
