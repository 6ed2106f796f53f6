/*
 * Builds the ServiceResult objects returned to the bridge. It either wraps a value in a standard
 * envelope with data, success and msg keys, or passes a ready JSON object through untouched. The
 * error helpers compose a message from method, service or action names and feed it into the same
 * envelope with success set to false.
 */
package cn.uc.gamesdk.service;

import cn.uc.gamesdk.bridge.api.ServiceResult;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResultConverter {
	public static final String CLASS_NAME = "ServiceResultConverter";

	private static final String DATA_KEY = "data";
	private static final String SUCCESS_KEY = "success";
	private static final String MSG_KEY = "msg";
	private static final String CODE_KEY = "code";
	private static final String MSG_SUCCESS = "";
	/**
	 * Shared reply for a bare success. Because org.json's put with a null value removes the key,
	 * this object holds only success true and code 1.
	 */
	private static final JSONObject EMPTY_RESULT = new JSONObject();
	
	static{
		try {
			EMPTY_RESULT.put(DATA_KEY, null);
			EMPTY_RESULT.put(SUCCESS_KEY, true);
			EMPTY_RESULT.put(MSG_KEY, null);
			EMPTY_RESULT.put(CODE_KEY, 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static ServiceResult toServiceResult(boolean success,
			Object value, String msg) {
		JSONObject obj ;
		// Only a success with no value and an msg that StringUtils2 counts as empty reuses the
		// shared object, so every such result carries that one instance.
		if(success && value == null  && StringUtils2.isEmpty(msg)){
			obj = ServiceResultConverter.EMPTY_RESULT;
		}else{
			obj = new JSONObject();
			try {
				// A null value or msg leaves its key out of the envelope, and this path writes no
				// code key.
				obj.put(DATA_KEY, value);
				obj.put(SUCCESS_KEY, success);
				obj.put(MSG_KEY, msg);
			} catch (JSONException e) {
				Logger.error(CLASS_NAME, "toServiceResult",
						"SDK INNER API call error", "json解析异常");
				 
			}
		}
		return new ServiceResult(ServiceResult.Status.OK, obj);
	}

	public static ServiceResult toWrapSuccessResult(Object returnValue) {
		return toServiceResult(true, returnValue, MSG_SUCCESS);
	}

	public static ServiceResult toSuccessResult(JSONObject jsonObject) {
		// Passes the object through without the envelope, as the callers here do with a complete
		// response JSON.
		return new ServiceResult(ServiceResult.Status.OK, jsonObject);

	}

	public static ServiceResult toErrorResult(String error) {
		return toServiceResult(false, null, error);
	}

	public static ServiceResult toErrorResult(String message, Exception e) {
		// Produces a message such as "Method=getPaymentInfo,Error=" followed by the exception's
		// message.
		return toErrorResult("Method=" + message + ",Error="
				+ e.getMessage());
	}

	public static String toErrorResultStr(String message, Exception e) {
		return toErrorResult("Method=" + message + ",Error="
				+ e.getMessage()).toString();
	}

	public static ServiceResult toActionNotFoundResult(String service,
			String action) {
		// For example, service "Pay" with action "foo" gives "Service=Pay,Action=foo not found".
		return toErrorResult("Service=" + service + ",Action="
				+ action + " not found");
	}
	
}
