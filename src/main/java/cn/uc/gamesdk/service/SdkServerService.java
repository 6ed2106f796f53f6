/*
 * Forwards a script request to the SDK server with the current sid attached, and stores a new sid
 * when the server issues one. The reply goes back as the raw response JSON whether the call
 * succeeded or not.
 */
package cn.uc.gamesdk.service;

import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.bridge.api.ServiceBase;
import cn.uc.gamesdk.bridge.api.ServiceResult;
import cn.uc.gamesdk.core.SidManager;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkServerService extends ServiceBase {
	public static final String CLASS_NAME = "SdkServerService";
	public static final String METHOD_CALL_SDK_SERVER = "callSdkServer";

	@Override
	public ServiceResult execute(String action, JSONObject paramObj,
			String transactionId) {
		ServiceResult result = null;
		if (action.equals(METHOD_CALL_SDK_SERVER)) {
			result = callSdkServer(paramObj, transactionId);
		}

		return result;
	}

	@Override
	public boolean isSynch(String action) {
		// Always false, since the only action performs a network send.
		return false;
	}

	public ServiceResult callSdkServer(JSONObject paramObj,
			final String transactionId) {
		ServiceResult result = null;
		try {
			// url names the server method, service names the action, and data carries the request
			// parameters.
			String methodName = paramObj.optString("url", null);
			String action = paramObj.optString("service");
			JSONObject p = paramObj.optJSONObject("data");
			// A missing data object is replaced by an empty one, so the sid can still be attached.
			if (p == null) {
				p = new JSONObject();
				Logger.warn(CLASS_NAME, "callSdkServer", "paramObj 没有data传递");
			}
			p.put("sid", GameContext.sid);

			ApiResponse apiResult = RequestSender.send(methodName, action, p
					.toString());
			if (apiResult.isSuccess()) {
				if (apiResult.getData() instanceof JSONObject) {
					JSONObject payload = (JSONObject) apiResult.getData();
					String sid = payload.optString("sid");
					int timeOut = payload.optInt("timeout");
					// A new sid is stored only when the response succeeded, its data is a JSON
					// object and the sid is non-empty. A missing timeout is passed as 0.
					if (sid != null && !"".equals(sid)) {
						SidManager.updateSid(sid, timeOut);
					}
				}
			}
			result = ServiceResultConverter.toSuccessResult(apiResult.toJson());
		} catch (JSONException e) {
			Logger.error(CLASS_NAME, "callSdkServer", "json exception",
					"json解析异常");
			// Turns a JSON failure into an error result that names this method.
			result = ServiceResultConverter.toErrorResult("callSdkServer", e);
		}
		return result;
	}
}
