/*
 * Maps the value of getSubjectKeyId to that of getAuthorityKeyId for each certificate, in list
 * order. A repeated key keeps its first position but takes the later certificate's value.
 */
package com.dorrono.service.x509;

import com.dorrono.service.x509.parcers.ExtensionsParser;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UtilsX {
	public static Map<String,String> getCaAuthSubKeyId(List<X509Certificate> certList) throws IOException{
	    Map<String,String> CaAuthSubKeyId = new LinkedHashMap<String, String>();
		ExtensionsParser parser=new ExtensionsParser();
        for (X509Certificate certificate : certList) {
        	String subjectKeyId=parser.getSubjectKeyId(certificate);
        	String  centerAuthKeyId=parser.getAuthorityKeyId(certificate);
        	CaAuthSubKeyId.put(subjectKeyId, centerAuthKeyId); 
        }
        return CaAuthSubKeyId;
	}
}
