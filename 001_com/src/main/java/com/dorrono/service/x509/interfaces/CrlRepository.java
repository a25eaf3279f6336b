/*
 * Looks up an X509CRL by URI, for a given certificate and date.
 */
package com.dorrono.service.x509.interfaces;

import java.net.URI;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;

public interface CrlRepository {

    X509CRL findCrl(URI uri, X509Certificate cert, Date date);

}
