/*
 * Checked CertificateException subtype declared by CertificateStatusValidator.validate, built from
 * either a message or a wrapped cause.
 */
package com.dorrono.service.x509.exceptions;

import java.security.cert.CertificateException;

public class CertificateStatusException extends CertificateException {

    public CertificateStatusException(String msg) {
        super(msg);
    }

    public CertificateStatusException(Throwable cause) {
        super(cause);
    }
}
