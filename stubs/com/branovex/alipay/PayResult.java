/*
 * Stand-in for the Alipay SDK's PayResult (missing from the tree): reads the plugin's answer;
 * getResultStatus() is 0 for a paid order (9000) and 1 for any other.
 */
package com.branovex.alipay;

public class PayResult {
	private final String status;

	public PayResult(String result) {
		int start = result.indexOf("resultStatus={") + "resultStatus={".length();
		status = result.substring(start, result.indexOf('}', start));
	}

	public int getResultStatus() {
		return "9000".equals(status) ? 0 : 1;
	}
}
