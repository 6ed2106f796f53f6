/*
 * Stand-in for the telecom fee SDK's CryptoUtil (missing from the tree): DES (ECB, PKCS5, the key's
 * first eight bytes) given in Base64, and Base64 of a text, which sign the fee requests.
 */
package com.branovex.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtil {

	public static String encrypt(String source, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return Base64.encodeToString(cipher.doFinal(source.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String encryptDes(String source, String key) throws Exception {
		return encrypt(source, key);
	}

	public static String encryptBASE64(String s) throws Exception {
		return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
	}

	public static String base64Encode(String s) throws Exception {
		return encryptBASE64(s);
	}
}
