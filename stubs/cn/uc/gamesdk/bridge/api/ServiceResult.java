/*
 * Stand-in for the UC game SDK's answer of a page service: a status and a JSON message; an answer
 * that comes later is sent to the page's callback.
 */
package cn.uc.gamesdk.bridge.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResult {
	public enum Status {
		NO_RESULT, OK, ERROR
	}

	private final Status status;
	private final JSONObject message;
	private boolean keepCallback;

	public ServiceResult(Status status) {
		this(status, null);
	}

	public ServiceResult(Status status, JSONObject message) {
		this.status = status;
		this.message = message;
	}

	public Status getStatus() {
		return status;
	}

	/** Keeps the page's callback for further answers. */
	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}

	public String toJsonString() {
		JSONObject json = new JSONObject();
		try {
			json.put("status", status.ordinal());
			json.put("message", message);
			json.put("keepCallback", keepCallback);
		} catch (JSONException e) {
			// fixed keys
		}
		return json.toString();
	}

	/** The script that hands this answer to the page's callback. */
	public String toCallbackString(String callbackId) {
		return "bridge.callback(" + JSONObject.quote(callbackId) + "," + toJsonString() + ");";
	}
}
