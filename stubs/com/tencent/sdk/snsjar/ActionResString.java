/*
 * Stand-in for the OpenSns jar's ActionResString: the package and broadcast actions of the OpenSns
 * core app, and the form of the action its answers come back on.
 */
package com.tencent.sdk.snsjar;

public class ActionResString {
	private static ActionResString instance;

	public static ActionResString getInstance() {
		if (instance == null) {
			instance = new ActionResString();
		}
		return instance;
	}

	public String getOpenSnsCorePackageName() {
		return "com.tencent.android.snscore";
	}

	public String getOpenSnsCoreIntentFilterName() {
		return "com.tencent.android.snscore.action.REQUEST";
	}

	/** Formatted with the game's package name. */
	public String getOpenSnsJarIntentFilterFormat() {
		return "%s.action.OPENSNS_RESULT";
	}
}
