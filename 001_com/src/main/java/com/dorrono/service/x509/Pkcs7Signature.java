/*
 * Keeps a detached PKCS#7 signed-data structure over a content byte array. The ContentInfo carries
 * no data, so the same content must be held here and passed to every verify. Signers are added
 * with SHA256withRSA and removed by building a new PKCS7 from the previous signer, digest and
 * certificate arrays each time. pkcs7 stays null until a first signer is added or an encoded
 * structure is parsed, so verify, delSigner and getEncoded need one of those first.
 */
package com.dorrono.service.x509;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import sun.security.pkcs.ContentInfo;
import sun.security.pkcs.PKCS7;
import sun.security.pkcs.SignerInfo;
import sun.security.util.DerOutputStream;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X500Name;

public class Pkcs7Signature {
private PKCS7 pkcs7;
private byte[] content;
	public Pkcs7Signature(byte[] content) {
		pkcs7 = null;
		this.content=content;
	}
	public Pkcs7Signature(byte[] content,byte[] encoded) throws Exception {
		pkcs7=new PKCS7(encoded);
		this.content=content;
	}
	public SignerInfo[] getSigners(){
		if(pkcs7==null) return new SignerInfo[0]; 
		return pkcs7.getSignerInfos();
	}
	
	/**
	 * A non-null signBytes replaces both the held structure and the content, so the new signature
	 * becomes a co-signature on that structure. The first-signer path signs the content parameter
	 * without storing it, so later verify calls check against the content given to the
	 * constructor. addCoSigner always signs the held content.
	 */
	public void addSigner(PrivateKey key,X509Certificate cert,byte[] content,byte[] signBytes) throws Exception{
		if(signBytes!=null){
			pkcs7=new PKCS7(signBytes);
			this.content=content;
		}
        if (pkcs7 == null) { // the first signer   
	   	    SignerInfo signerInfo = buildSignerInfo(content, cert, key);
	        AlgorithmId digestAlgId = signerInfo.getDigestAlgorithmId();
	        pkcs7 = new PKCS7(
	           new AlgorithmId[] { digestAlgId },
	           new ContentInfo(ContentInfo.DATA_OID, null),
	           new X509Certificate[] { cert },
	           new SignerInfo[] { signerInfo });
        } else {
        	addCoSigner(key, cert);
        }
	}
	private void addCoSigner( PrivateKey key, X509Certificate cert)throws Exception {
        SignerInfo[] signers=pkcs7.getSignerInfos();
        AlgorithmId[] digests=pkcs7.getDigestAlgorithmIds();
        X509Certificate[] certs=pkcs7.getCertificates();
        // For example, a second SHA256 signer leaves the single digest id unchanged and appends
        // one SignerInfo; its certificate is added only if no matching one is present.
        SignerInfo signerInfo2=buildSignerInfo(content,cert,key);
        AlgorithmId digestAlgId2=signerInfo2.getDigestAlgorithmId();
        digests = addUniqueAlgorithm(digests,digestAlgId2);
        signers=addSignerInfo(signers, signerInfo2);
        certs = addUniqueCertificate(certs,cert);
        pkcs7 = new PKCS7(
        	    digests,
        	    new ContentInfo(ContentInfo.DATA_OID, null),
        	    certs,
        	    signers);
	}
	public void verify(SignerInfo signer)throws SignatureException, NoSuchAlgorithmException{
		pkcs7.verify(signer, content);
	}
	public void verify()throws SignatureException, NoSuchAlgorithmException{
		pkcs7.verify(content);
	}
	/**
	 * At least one other signer must remain. That check runs before the not-found check, so
	 * deleting the only signer, or deleting from an empty signer list, reports that all signers
	 * can't be deleted. Digest ids and certificates are kept, including those of the removed
	 * signer.
	 */
	public void delSigner(SignerInfo signer){
		SignerInfo[] signers=pkcs7.getSignerInfos();
		List<SignerInfo> list=new ArrayList<SignerInfo>();
		boolean find=false;
		for(SignerInfo s: signers){
			if(s.equals(signer)) find=true;
			else list.add(s);
		}
		if(list.size()==0) throw new InvalidParameterException("All signers can't be deleted!");
		if(!find) throw new InvalidParameterException("Signer not found!");
		signers=list.toArray(new SignerInfo[list.size()]);
        pkcs7 = new PKCS7(
            pkcs7.getDigestAlgorithmIds(),
            new ContentInfo(ContentInfo.DATA_OID, null),
            pkcs7.getCertificates(),
            signers);
	}
	public X509Certificate getCertificate(SignerInfo signer) throws IOException{
		return signer.getCertificate(pkcs7);
	}
	public byte[] getEncoded() throws IOException{
        DerOutputStream derOutput = new DerOutputStream();
        pkcs7.encodeSignedData(derOutput);
        return derOutput.toByteArray();
	}
   /**
    * The SignerInfo names the signer by issuer name and serial number and holds a signature
    * computed directly over the content, with no signed attributes.
    */
   private static SignerInfo buildSignerInfo(byte[] content, X509Certificate cert,PrivateKey privateKey) throws Exception {
       X500Principal issuer = cert.getIssuerX500Principal();
       X500Name name = new X500Name(issuer.getEncoded());
       BigInteger sn = cert.getSerialNumber();
       AlgorithmId digestAlgId = AlgorithmId.get("SHA256");
       Signature signature = Signature.getInstance("SHA256withRSA");
       signature.initSign(privateKey);
       signature.update(content);
       byte[] signatureBytes=signature.sign();
       AlgorithmId signatureAlgId = AlgorithmId.get("SHA256withRSA");
       SignerInfo signerInfo = new SignerInfo(
          name, sn, digestAlgId, signatureAlgId, signatureBytes);
       return signerInfo;
     }
   /**
    * Compares by OID and returns the same array when the algorithm is already present; otherwise
    * it returns a copy one element longer.
    */
   private static AlgorithmId[] addUniqueAlgorithm(AlgorithmId[] digests, 
	       AlgorithmId digestAlgId) {
	      for(AlgorithmId digest: digests) {
	        if(digest.getOID().equals(digestAlgId.getOID())) {
	          return digests;
	        }
	      }
	      int count = digests.length;
	      AlgorithmId[] digests2 = new AlgorithmId[count + 1];
	      System.arraycopy(digests,0,digests2,0,count);
	      digests2[count] = digestAlgId;
	      return digests2;
	    }
   private static SignerInfo[] addSignerInfo(
	       SignerInfo[] signerInfos, SignerInfo signerInfo) {
	      int count = signerInfos.length;
	      SignerInfo[] signerInfos2 = new SignerInfo[count + 1];
	      System.arraycopy(signerInfos,0,signerInfos2,0,count);
	      signerInfos2[count] = signerInfo;
	      return signerInfos2;
	    }
   /**
    * A certificate counts as present only when both its serial number and its full encoding match,
    * so a certificate that signs twice is stored once.
    */
   private static X509Certificate[] addUniqueCertificate(
	       X509Certificate[] certs, X509Certificate certificate) throws Exception{
	      for(X509Certificate cert: certs) {
	        if(cert.getSerialNumber().equals(certificate.getSerialNumber()) &&
	          Arrays.equals(cert.getEncoded(), certificate.getEncoded())) {
	          return certs;
	        }
	      }
	      int count = certs.length;
	      X509Certificate[] certs2 = new X509Certificate[count + 1];
	      System.arraycopy(certs,0,certs2,0,count);
	      certs2[count] = certificate;
	      return certs2;
	    }
}
