/*
 * Packs a session id and a phone number into a JSONObject for an authentication query, sending an
 * empty string for either one that is null. Both setters must run before toJsonObject for their
 * values to be included.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/** 
 * <p>功能描述:请求Cmcc认证查询数据</p>
 */
public class CmccAuthQueryData implements JsonData{
    /** 类名 */
    private final static String CLASS_NAME = "CmccAuthQueryData";
    
    /** Session ID */
    private String sid;
    /** 手机号 */
    private String phone;
 
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (this.sid != null) {
                obj.put("sid", this.sid);
            } else {
                obj.put("sid", "");
            }
            if (this.phone != null) {
                obj.put("phone", this.phone);
            } else {
                obj.put("phone", "");
            }
        } catch (Exception e) {
            // Unlike most classes here, failures go to logTaggedError with a fixed tag and
            // message, and the partly built object is still returned.
            Logger.logTaggedError(CLASS_NAME, "toJsonObject", "json exception",
                    "\u751f\u6210JSON\u5bf9\u8c61\u51fa\u9519", e);
        }   
        return obj;
    }
    
    /**
     * 设置Session ID
     * @param sid  Session ID
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * 设置手机号
     * @param phone 手机号
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
