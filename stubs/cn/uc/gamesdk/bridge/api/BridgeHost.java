/*
 * Stand-in for the UC game SDK's web screen as its page services see it.
 */
package cn.uc.gamesdk.bridge.api;

import android.content.Context;

public interface BridgeHost {
	Context getContext();

	/** The domain of the page shown. */
	String getCurrentDomain();

	void loadUrl(String url);

	/** Queues a script for the page, which fetches it through the bridge. */
	void sendJavascript(String statement);

	void runOnUiThread(Runnable action);

	void finish();
}
