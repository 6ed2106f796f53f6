/*
 * Stand-in for the UC game SDK's internal completion callback.
 */
package cn.uc.gamesdk.core;

public interface SdkCallback {
	void onResult(Object result);
}
