/*
 * Carries a log type number and a text content as a JSONObject.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;

public class LogData implements JsonData
{
	/** 日志类型 **/
	private int logType;
	/** 日志内容 **/
	private String content;

	@Override
	public JSONObject toJsonObject() {

		JSONObject obj = new JSONObject();

		// Exceptions here are swallowed without logging. content gets no null check, unlike the
		// empty-string fallback in the other classes.
		try {
			obj.put("content", this.content);
			obj.put("logType", this.logType);
		} catch (Exception e) {
		}
		return obj;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLogType(int logType) {
		this.logType = logType;
	}

}
