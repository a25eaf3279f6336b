/*
 * Pairs a URI with an X509CRL, each exposed through a getter.
 */
package com.dorrono.service.x509.interfaces;

import java.net.URI;
import java.security.cert.X509CRL;

public interface CrlInstance {

    URI getUri();
    X509CRL getCrl();
}
