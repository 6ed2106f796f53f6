/*
 * Packs a session id and an alpha code into a JSONObject.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/*
 * alphacode 矫正
 * 
 * */
public class VerifyCodeData implements JsonData {

	private static final String CLASS_NAME = "VerifyCodeData";
	private String sid;
	private String alphaCode;

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setAlphaCode(String alphaCode) {
		this.alphaCode = alphaCode;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject obj = new JSONObject();
		try {
			if (this.sid != null) {
				obj.put("sid", this.sid);
			} else {
				obj.put("sid", "");
			}
			// Only sid gets the empty-string fallback. alphaCode is put unchanged, so a null
			// alphaCode is not sent as an empty string.
			obj.put("alphaCode", this.alphaCode);
		} catch (Exception e) {
			Logger.logError(CLASS_NAME, "toJsonObject", "", e);
		}

		return obj;
	}

}
