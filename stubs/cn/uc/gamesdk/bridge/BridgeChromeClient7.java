/*
 * Stand-in for the UC game SDK's chrome client for Android 2.1 and later; it adds nothing the
 * SDK's pages use here.
 */
package cn.uc.gamesdk.bridge;

public class BridgeChromeClient7 extends BridgeChromeClient {
	public BridgeChromeClient7(WebBridge bridge) {
		super(bridge);
	}
}
