/*
 * Stand-in for the Alipay SDK's AlipayConfig (missing from the tree): the merchant settings that the
 * fee server hands out with each Alipay order.
 */
package com.branovex.alipay;

public class AlipayConfig {
	public static String partner = "";
	public static String seller = "";
	public static String rsaPrivate = "";
	public static String rsaAlipayPublic = "";
}
