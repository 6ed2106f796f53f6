/*
 * Wraps only a session id into a JSONObject for a VIP information request. A null or unset sid is
 * sent as an empty string. If a put fails, the error is logged and the object built so far is
 * returned.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 获取VIP信息请求类</p>
 */
public class GetVipInfoData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "GetVipInfoData";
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
