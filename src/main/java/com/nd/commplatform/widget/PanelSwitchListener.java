/*
 * Bottom-bar switch listener that forwards the target index to ca.a with null as its second
 * argument.
 */
package com.nd.commplatform.widget;

import com.nd.commplatform.d.c.ca;

final class PanelSwitchListener implements NdBottomBar.OnSwitchInnerContentListener {
	final NdPlatformPanelHelper helper;
	PanelSwitchListener(NdPlatformPanelHelper helper) {
		this.helper = helper;
	}
	@Override
	public void a(int from, int to) {
		ca.a(to, null);
	}
}
