/*
 * Collects registration details through setters: password, mobile number, email, user name and
 * nickname. All five are serialized into a JSONObject, and each defaults to an empty string when
 * null. toJsonObject reads the fields when it is called, so the setters must run first.
 * getPassword is the only read access and returns the stored value unchanged.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 注册请求类</p>
 */
public class RegisterData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "RegisterData";
    /** 密码 **/
    private String password;
    /** 手机号 **/
    private String mobile;
    /** 邮箱 **/
    private String email;
    /** 用户名 **/
    private String name;
    /** 昵称 **/
    private String nickName;
    
    /**
     * 设置password
     * @param password password
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
    /**
     * 设置手机号
     * @param mobile 手机号
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    /**
     * 设置邮箱
     * @param email 邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }
    
    /**
     * 设置用户名
     * @param name 用户名
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * 设置昵称
     * @param nickName 昵称
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            // Keys are put in a fixed order. If one put throws, the rest are skipped and the
            // partly built object is returned after logging.
            if (this.password != null) {
                obj.put("password", this.password);
            } else {
                obj.put("password", "");
            }
            if (this.mobile != null) {
                obj.put("mobile", this.mobile);
            } else {
                obj.put("mobile", "");
            }
            if (this.email != null) {
                obj.put("email", this.email);
            } else {
                obj.put("email", "");
            }
            if (this.name != null) {
                obj.put("name", this.name);
            } else {
                obj.put("name", "");
            }
            if (this.nickName != null) {
                obj.put("nickName", this.nickName);
            } else {
                obj.put("nickName", "");
            }
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
    }
    
    /**
     * Returns the field itself. It is null if setPassword was never called, even though
     * toJsonObject sends an empty string in that case.
     */
    public String getPassword() {
        return this.password;
    }
}
