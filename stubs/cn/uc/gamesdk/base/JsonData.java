/*
 * Stand-in for the UC game SDK's request body: data that writes itself as JSON for the server.
 */
package cn.uc.gamesdk.base;

import org.json.JSONObject;

public interface JsonData {
	JSONObject toJsonObject();
}
