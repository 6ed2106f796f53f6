/*
 * Stand-in for the UC game SDK's parameters of a carrier game-hall payment.
 */
package cn.uc.gamesdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParams {
	private final JSONObject values = new JSONObject();

	private void set(String key, Object value) {
		try {
			values.put(key, value);
		} catch (JSONException e) {
			// fixed keys
		}
	}

	public void setDelayDown(int v) {
		set("delayDown", v);
	}

	public void setDelayLogin(int v) {
		set("delayLogin", v);
	}

	public void setLoginUrl(String v) {
		set("loginUrl", v);
	}

	public void setDownUrl(String v) {
		set("downUrl", v);
	}

	public void setReferUrl(String v) {
		set("referUrl", v);
	}

	public void setUa(String v) {
		set("ua", v);
	}

	public void setPayKey(String v) {
		set("payKey", v);
	}

	public void setImei(String v) {
		set("imei", v);
	}

	public void setImsi(String v) {
		set("imsi", v);
	}

	public JSONObject toJson() {
		return values;
	}
}
