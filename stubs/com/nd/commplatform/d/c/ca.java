/*
 * Stand-in for the 91 platform's view controller (obfuscated d.c.ca): switches the open platform
 * panel's content and closes it.
 */
package com.nd.commplatform.d.c;

import com.nd.commplatform.widget.NdPlatformPanelHelper;

public class ca {
	private static NdPlatformPanelHelper panel;

	public static void a(NdPlatformPanelHelper open) {
		panel = open;
	}

	public static void a(int index, Object arg) {
		if (panel != null) {
			panel.showContent(index);
		}
	}

	public static void d() {
		if (panel != null) {
			panel.close();
		}
	}
}
