/*
 * Builds a point query whose body holds only the session id, sent as an empty string when null. If
 * a put fails, the error is logged and the object built so far is returned.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: U币查询请求类</p>
 */
public class UPointQueryData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "UPointQueryData";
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
