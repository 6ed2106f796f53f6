/*
 * Stand-in for the 91 platform's NdCallbackListener: receives a result code (0 is success) and
 * the call's result.
 */
package com.nd.commplatform;

public abstract class NdCallbackListener {
	public abstract void a(int code, Object result);
}
