/*
 * Stand-in for the telecom fee SDK's ResultCallback (missing from the tree): receives a fee task's
 * status ("feeOk", "feeFail"...) and its message.
 */
package com.branovex.callback;

public interface ResultCallback {

	void onResult(String status, String message);
}
