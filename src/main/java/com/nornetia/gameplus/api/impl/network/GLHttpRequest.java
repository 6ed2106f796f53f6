/*
 * Runs one HTTP call through HttpConnecter and reports the raw response text to overridable
 * callbacks. Subclasses override onSuccess and onFailure; run picks GET or POST from the method
 * string, and an IOException or a null response ends in onFailure(null) instead of onSuccess.
 */
package com.nornetia.gameplus.api.impl.network;

import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.HttpConnecter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GLHttpRequest implements Runnable {

	public static final String GET = "get";
	public static final String POST = "post";

	private String uri;
	private String method = GET;
	private List formparams = new ArrayList();
	/**
	 * Stays an empty list unless the four-argument constructor replaces it, so POST requests built
	 * without attachments take the plain form-post branch.
	 */
	private List attachments = new ArrayList();

	public GLHttpRequest(String uri) {
		this(uri, GET, null);
	}

	public GLHttpRequest(String uri, String method, ArrayList formparams) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
	}

	public GLHttpRequest(String uri, String method, ArrayList formparams, ArrayList attachments) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
		this.attachments = attachments;
	}

	protected void onSuccess(String response) {

	}

	protected void onFailure(String response) {

	}

	public void run() {
		String response = null;
		try {
			// The match is case-sensitive against the lowercase constants, so any other string,
			// such as "GET", skips both branches, leaves response null and ends in onFailure.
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

		onSuccess(response);
	}
}
