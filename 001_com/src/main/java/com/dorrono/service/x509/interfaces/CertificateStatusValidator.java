/*
 * Checks a certificate with its parent as of a date; it returns nothing and signals failure by
 * throwing.
 */
package com.dorrono.service.x509.interfaces;

import com.dorrono.service.x509.exceptions.CertificateStatusException;

import java.security.cert.X509Certificate;
import java.util.Date;

public interface CertificateStatusValidator {

    void validate(X509Certificate cert, X509Certificate parent, Date date) throws CertificateStatusException;
}
