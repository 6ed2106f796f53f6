/*
 * Stand-in for the UC game SDK's remembered UC account: its name and, if the user asked the SDK
 * to remember it, its password.
 */
package cn.uc.gamesdk.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UcAccount {
	private String account;
	private String password;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("account", account);
			json.put("password", password == null ? "" : password);
			json.put("rememberPassword", password != null);
		} catch (JSONException e) {
			// fixed keys
		}
		return json;
	}
}
