/*
 * Stand-in for the 91 platform's NdMiscCallbackListener: the account switch and login result
 * listeners.
 */
package com.nd.commplatform;

public class NdMiscCallbackListener {

	public interface OnSwitchAccountListener {
		void a(int result);
	}

	public interface OnLoginProcessListener {
		void c_(int code);
	}
}
