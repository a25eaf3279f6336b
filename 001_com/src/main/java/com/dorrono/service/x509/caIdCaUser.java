/*
 * Holds two strings read from a certificate by the parser's getIssuerSerialNum and
 * getSubjectSerialNum; if either call throws, both fields are left null.
 */
package com.dorrono.service.x509;

import com.dorrono.service.x509.parcers.CertificateParser;

import java.security.cert.X509Certificate;

public class caIdCaUser {
private String caId;
private String caUserId;
	public caIdCaUser(CertificateParser parser,X509Certificate cert) {
		try {
			this.caId=parser.getIssuerSerialNum(cert);
			this.caUserId=parser.getSubjectSerialNum(cert);
		} catch (Exception e) {
			caId=null;
			caUserId=null;
		}
	}
	public String getCaId() {
		return caId;
	}
	public String getCaUserId() {
		return caUserId;
	}
}
