/*
 * Packs a session id and an invitation code into a JSONObject for code verification, sending an
 * empty string for either one when it is null.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 验证邀请码的请求类型</p>
 */
public class SDKServerDataVerifyAlphaCode implements JsonData{

    /** 类名 */
    private static final String CLASS_NAME = "SDKServerDataVerifyAlphaCode";
    
    /** session id */
    private String sid;
    /** 用户的邀请码 */
    private String alphaCode;
    
    /**
     * 设置sid
     * @param sid sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }
    
    /**
     * 设置邀请码
     * @param alphaCode 邀请码
     */
    public void setAlphaCode(String alphaCode) {
        this.alphaCode = alphaCode;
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
            // alphaCode follows the same null rule as sid, unlike VerifyCodeData, which puts
            // alphaCode without a fallback.
            if (alphaCode != null) {
                obj.put("alphaCode", alphaCode);
            } else {
                obj.put("alphaCode", "");
            }
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
    }

}
