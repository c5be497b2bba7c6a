package com.SYREVIA.activity.more;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMAC_SHA1 {

	private static final String MAC_NAME = "HmacSHA1";  
	private static final String ENCODING = "US-ASCII";    
	
	/**
	 * mac use SHA1 , and date use US-ASCII
	 * @param data the data to sign
	 * @param key the signing key
	 * @return the HMAC-SHA1 digest
	 */
	public static byte[] HmacSHA1Encrypt(String data, String key) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException {
		
		// Key and data are both encoded as US-ASCII. Characters outside that range are replaced on
		// encoding, so different non-ASCII inputs can sign identically. The result is a 20-byte
		// digest.
		Mac mac = Mac.getInstance(MAC_NAME);
		SecretKeySpec secret = new SecretKeySpec(key.getBytes(ENCODING),MAC_NAME);
		mac.init(secret);
		byte[] digest = mac.doFinal(data.getBytes(ENCODING));
		
		return digest;
	}
}
