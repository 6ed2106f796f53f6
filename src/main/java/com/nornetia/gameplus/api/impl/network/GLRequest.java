/*
 * Performs an HTTP call like GLHttpRequest but parses the reply as JSON and decides success from
 * the server's "code" field. run sends the request and treats a null response, an IOException or a
 * body not wrapped in braces as failure with a null map. Otherwise it passes the parsed map to
 * onSuccess or onFailure depending on the code prefix.
 */
package com.nornetia.gameplus.api.impl.network;

import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.HttpConnecter;
import com.nornetia.gameplus.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GLRequest implements Runnable {

	public static final String GET = "get";
	public static final String POST = "post";

	private String uri;
	private String method = GET;
	private List formparams = new ArrayList();
	/**
	 * The three-argument constructor leaves this as the empty default, which routes POST through
	 * the form-only upload.
	 */
	private List attachments = new ArrayList();

	public GLRequest(String uri) {
		this(uri, GET, null);
	}

	public GLRequest(String uri, String method, ArrayList formparams) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
	}

	public GLRequest(String uri, String method, ArrayList formparams, ArrayList attachments) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
		this.attachments = attachments;
	}

	protected void onSuccess(Map data) {

	}

	protected void onFailure(Map data) {

	}

	public void run() {
		String response = null;
		Map response_map = null;
		try {
			if (method.equals(GET)) {
				response = HttpConnecter.get(uri);
			} else if (method.equals(POST)) {
				if (attachments.size() == 0) {
					response = HttpConnecter.post(uri, formparams);
				} else {
					response = HttpConnecter.post(uri, formparams, attachments);
				}
			}

			if (response == null) {
				LogDebugger.exception("response data is null.");
				onFailure(null);
				return;
			}
		} catch (IOException e) {
			LogDebugger.exception(e.getMessage(), e);
			onFailure(null);
			return;
		}

		// Only the first and last characters are checked before parsing, so a body such as "[1]"
		// or an HTML error page is rejected here without calling JsonUtils.
		if (response.startsWith("{") && response.endsWith("}")) {
			response_map = JsonUtils.bindDataToModel(response);
		} else {
			LogDebugger.exception("response data is not json format.");
			onFailure(null);
			return;
		}

		// a "code" beginning with "100" marks a successful server response
		String code = (String) response_map.get("code");
		if (code.startsWith("100")) {
			onSuccess(response_map);
		} else {
			onFailure(response_map);
		}
	}
}
