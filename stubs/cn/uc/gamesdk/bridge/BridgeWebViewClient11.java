/*
 * Stand-in for the UC game SDK's web view client for Android 3.0 and later; it adds nothing the
 * SDK's pages use here.
 */
package cn.uc.gamesdk.bridge;

public class BridgeWebViewClient11 extends BridgeWebViewClient {
	public BridgeWebViewClient11(WebBridge bridge) {
		super(bridge);
	}
}
