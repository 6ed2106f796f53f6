/*
 * Holds a single session id and serializes it under the sid key. If setSid was never called or was
 * passed null, an empty string is sent instead. Any exception during the build is logged, and the
 * object built so far is returned.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: sid参数类</p>
 */
public class IsVipData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "IsVipData";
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
