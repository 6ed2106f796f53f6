/*
 * Sends a session id, a certificate domain name and a signature algorithm version as a JSONObject
 * for a request to fetch an RSA certificate. Setters store values, and toJsonObject reads them
 * when called.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 获取RSA证书请求类</p>
 */
public class GetRSACertData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "GetRSACertData";
    /** session id **/
    private String sid;
    /** 证书名称 **/
    private String domain;
    /** 数字签名算法 **/
    private String ver;
    
    /**
     * 设置sid
     * @param sid sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }
    
    /**
     * 设置domain
     * @param domain domain
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }
    
    /**
     * 设置数字签名算法
     * @param ver 数字签名算法
     */
    public void setVer(String ver) {
        this.ver = ver;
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
            // domain and ver are put without the empty-string fallback used for sid, so a null
            // value is not turned into an empty string.
            obj.put("domain", this.domain);
            obj.put("ver", this.ver);
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
        
    }
}
