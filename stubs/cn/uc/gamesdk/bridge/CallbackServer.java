/*
 * Stand-in for the UC game SDK's queue of scripts for the page (the answers of slow services),
 * which the page fetches through the bridge while it waits for one.
 */
package cn.uc.gamesdk.bridge;

import java.util.ArrayList;

public class CallbackServer {
	private final ArrayList<String> statements = new ArrayList<String>();

	public synchronized void sendJavascript(String statement) {
		statements.add(statement);
	}

	/** The queued scripts, and empties the queue; "" when there are none. */
	public synchronized String getJavascript() {
		StringBuilder sb = new StringBuilder();
		for (String s : statements) {
			sb.append(s).append('\n');
		}
		statements.clear();
		return sb.toString();
	}
}
