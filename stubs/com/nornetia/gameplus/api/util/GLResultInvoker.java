/*
 * Stand-in for GamePlus' GLResultInvoker (missing from the tree): runs a request whose outcome is
 * only yes or no (GLResultRequest).
 */
package com.nornetia.gameplus.api.util;

import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;

public class GLResultInvoker {

	public static void invokeForResult(GLBooleanCB callback, String path) {
		GLRequestExecutor.doAsync(new GLResultRequest(path, callback));
	}
}
