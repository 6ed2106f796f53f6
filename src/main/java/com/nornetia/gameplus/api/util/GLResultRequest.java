/*
 * Request that turns its outcome into a boolean for a GLBooleanCB: onSuccess(true) when the
 * request succeeds and onSuccess(false) when it fails; the response map is never read.
 */
package com.nornetia.gameplus.api.util;

import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;

import java.util.Map;

/**
 * 通用的Request类，结果负责回调
 * 
 */
class GLResultRequest extends GLRequest {

	private final GLBooleanCB callback;

	GLResultRequest(String path, GLBooleanCB callback) {
		super(path);
		this.callback = callback;
	}

	@Override
	protected void onSuccess(Map resultMap) {
		callback.onSuccess(true);
	}

	@Override
	protected void onFailure(Map resultMap) {
		callback.onSuccess(false);
	}

}
