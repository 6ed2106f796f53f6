/*
 * Stand-in for the UC game SDK's remembered game account.
 */
package cn.uc.gamesdk.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAccount {
	private String account;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("account", account);
		} catch (JSONException e) {
			// fixed key
		}
		return json;
	}
}
