/*
 * Builds a request body holding just the session id to be refreshed, writing an empty string for a
 * null sid. It produces the same JSON as SDKServerDataRefreshSid and the other classes here that
 * carry only a sid.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 刷新sid请求类</p>
 */
public class RefreshLoginData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "RefreshLoginData";
    /** session id **/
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
            if (this.sid != null) {
                obj.put("sid", this.sid);
            } else {
                obj.put("sid", "");
            }
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
        
    }
}
