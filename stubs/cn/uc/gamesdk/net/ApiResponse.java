/*
 * Stand-in for the UC game SDK's server answer: a state code (1 is success), its message and the
 * data the server returned.
 */
package cn.uc.gamesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
	public static final int SUCCESS = 1;
	public static final int NETWORK_ERROR = -2;
	public static final int BAD_ANSWER = -3;

	private final int code;
	private final String message;
	private final Object data;

	private ApiResponse(int code, String message, Object data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public static ApiResponse create(int code, String message) {
		return new ApiResponse(code, message, null);
	}

	/** Reads the server's answer {"state":{"code","msg"},"data"}. */
	public static ApiResponse parse(String body) {
		try {
			JSONObject json = new JSONObject(body);
			JSONObject state = json.getJSONObject("state");
			return new ApiResponse(state.getInt("code"), state.optString("msg", null), json.opt("data"));
		} catch (JSONException e) {
			return create(BAD_ANSWER, "服务器返回数据有误");
		}
	}

	public boolean isSuccess() {
		return code == SUCCESS;
	}

	public int getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	/** The form the SDK pages read: {"success","code","msg","data"}. */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("success", isSuccess());
			json.put("code", code);
			json.put("msg", message);
			json.put("data", data);
		} catch (JSONException e) {
			// the keys are fixed strings; put only fails on a non-finite number
		}
		return json;
	}
}
