/*
 * Stand-in for the Alipay SDK's Rsa (missing from the tree): signs an order with SHA1withRSA and a
 * PKCS#8 private key given in Base64; the signature is Base64 too.
 */
package com.branovex.alipay;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class Rsa {

	public static String sign(String content, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64Coder.decode(privateKey))));
			signature.update(content.getBytes("UTF-8"));
			return Base64Coder.encode(signature.sign());
		} catch (Exception e) {
			throw new IllegalStateException("cannot sign the order", e);
		}
	}
}
