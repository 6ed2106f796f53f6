/*
 * Wraps a single session id as the body of a sid refresh request. An empty string is sent when sid
 * is null, and any JSON error is logged, not rethrown.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 刷新sid的数据请求</p>
 */
public class SDKServerDataRefreshSid implements JsonData{

    /**类名**/
    private static final String CLASS_NAME = "SDKServerDataRefreshSid";
    
    /**
     * Read directly in toJsonObject, and set only through setSid.
     */
    private String sid;

    /**
     * 设置sid
     * @param sid sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (sid != null) {
                obj.put("sid", sid);
            } else {
                obj.put("sid", "");
            }
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
    }
}
