/*
 * Receives the aidou balance loaded by AidouBalanceTask.
 */
package com.branovex.webfee.task;

public interface AidouBalanceCallback {
	public void onBalanceLoaded(int aidouNum);
}
