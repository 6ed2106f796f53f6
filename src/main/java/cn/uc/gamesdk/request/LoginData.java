/*
 * Turns a user name and password into a JSONObject login request, replacing either one with an
 * empty string when it is null.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 账号登录请求类</p>
 */
public class LoginData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "LoginData";
    /** 用户名 **/
    private String name;
    /** 用户密码 **/
    private String password;
    /**
     * 设置用户名
     * @param name 用户名
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * 设置用户密码
     * @param password 用户密码
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (this.name != null) {
                obj.put("name", this.name);
            } else {
                obj.put("name", "");
            }
            // The password is put as plain text in the object, in the same form the caller set it.
            if (this.password != null) {
                obj.put("password", this.password);
            } else {
                obj.put("password", "");
            }
        } catch (Exception e) {
            // Failure is reported through logTaggedError with a fixed tag and message, and the
            // object built so far is returned.
            Logger.logTaggedError(CLASS_NAME, "toJsonObject", "json exception",
                    "\u751f\u6210JSON\u5bf9\u8c61\u51fa\u9519", e);
        }
        return obj;
    }
}
