/*
 * Holds the session id, the current password and the new password for a password change, and turns
 * them into a JSONObject in toJsonObject, the JsonData method that builds the request body. The
 * setters only store values. toJsonObject reads the fields at the moment it is called, so every
 * setter must run before it. All three keys are written, and a null field is sent as an empty
 * string.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 修改密码请求类</p>
 */
public class ChangePasswordData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "ChangePasswordData";
    /** session id **/
    private String sid;
    /** 密码 **/
    private String password;
    /** 新密码 **/
    private String newPassword;
    /**
     * 设置sid
     * @param sid sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }
    
    /**
     * 设置用户密码
     * @param password 用户密码
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
    /**
     * 设置用户新密码
     * @param newPassword 用户新密码
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        // Keys are put in a fixed order inside one try. If a put throws, the keys after it are
        // skipped, and the partly filled object is still returned after logging.
        try {
            if (this.sid != null) {
                obj.put("sid", this.sid);
            } else {
                obj.put("sid", "");
            }
            if (this.password != null) {
                obj.put("password", this.password);
            } else {
                obj.put("password", "");
            }
            if (this.newPassword != null) {
               obj.put("newPassword", this.newPassword);
            } else {
               obj.put("newPassword", "");
            }
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
        
    }
}
