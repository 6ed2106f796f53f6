/*
 * Stand-in for the telecom fee SDK's CommonUtil (missing from the tree): the nonce that makes each
 * fee SMS unique.
 */
package com.branovex.common;

import java.util.Random;

public class CommonUtil {

	private static final Random random = new Random();

	/** eight hexadecimal digits */
	public static String generateNonce() {
		return String.format("%08X", random.nextInt());
	}
}
