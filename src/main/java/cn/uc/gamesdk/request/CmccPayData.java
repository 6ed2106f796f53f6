package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 移动认证防填单支付请求类</p>
 */
public class CmccPayData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "CmccPayData";
    /** session id **/
    private String sid;
    /** 充值金额 */
    private float payAmount;
    /** 移动支付码 */
    private String payUserId;
    /** 移动支付metakey */
    private String payKey;
    /** 移动登录metakey */
    private String loginKey;
    /** 手机号 */
    private String phone;
    /** 透传参数 */
    private String callbackInfo;
    /** 游戏内角色id */
    private String roleId;
    /** 游戏内角色名 */
    private String roleName;
    /** 游戏内区服 */
    private String grade;
    
    /**
     * 设置sid
     * @param sid sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * 设置充值金额
     * @param payAmount 充值金额
     */
    public void setPayAmount(float payAmount) {
        // No range or precision check; the float is stored as is and only widened when serialized.
        this.payAmount = payAmount;
    }
    
    /**
     * 设置充值用户标识
     * @param payUserId 充值用户标识
     */
    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }
    
    /**
     * 设置充值metakey
     * @param payKey 充值metakey
     */
    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }
    
    /**
     * 设置登陆metakey
     * @param loginKey  登陆metakey
     */
    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }
    
    /**
     * 设置手机号
     * @param phone 手机号
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
    
    /**
     * 设置游戏透传参数
     * @param callbackInfo 游戏透传参数
     */
    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    /**
     * 设置游戏内角色id
     * @param roleId 游戏内角色id
     */
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * 设置游戏内角色名
     * @param roleName 游戏内角色名
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * 设置游戏内区服
     * @param grade 游戏内区服
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }
    
    /**
     * Builds the payment body from sid, payAmount, payKey, loginKey, phone, payUserId, callback
     * and role data. Null strings are written as "", so each of these keys is present once the
     * method completes.
     */
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (this.sid != null) {
                obj.put("sid", this.sid);
            } else {
                obj.put("sid", "");
            }
            
            // The float is converted through its shortest decimal form, so 0.1f is sent as 0.1. NaN or
            // infinity makes put throw, which skips this and all later keys, including loginKey
            // and phone.
            obj.put("payAmount", Double.parseDouble(Float.toString(this.payAmount)));
            
            if (this.payUserId != null) {
                obj.put("payKey", this.payKey);
            } else {
                obj.put("payKey", "");
            }
            
            if (this.payKey != null) {
                obj.put("payKey", this.payKey);
            } else {
                obj.put("payKey", "");
            }
            
            // loginKey and payKey are sent exactly as set; nothing here validates them.
            if (this.loginKey != null) {
                obj.put("loginKey", this.loginKey);
            } else {
                obj.put("loginKey", "");
            }
            
            if (this.phone != null) {
                obj.put("phone", this.phone);
            } else {
                obj.put("phone", "");
            }
            
            if (this.payUserId != null) {
                obj.put("payUserId", this.payUserId);
            } else {
                obj.put("payUserId", "");
            }

            if (this.callbackInfo != null) {
                obj.put("callbackInfo", this.callbackInfo);
            } else {
                obj.put("callbackInfo", "");
            }
            
            if (this.roleId != null) {
                obj.put("roleId", this.roleId);
            } else {
                obj.put("roleId", "");
            }
            
            if (this.roleName != null) {
                obj.put("roleName", this.roleName);
            } else {
                obj.put("roleName", "");
            }
            
            if (this.grade != null) {
                obj.put("grade", this.grade);
            } else {
                obj.put("grade", "");
            }
            
        } catch (Exception e) {
            // Logged with a tag, not rethrown; the caller receives the partial object and cannot
            // tell it from a full one.
            Logger.logTaggedError(CLASS_NAME, "toJsonObject", "json exception",
                    "\u751f\u6210JSON\u5bf9\u8c61\u51fa\u9519", e);
        }
        return obj;
    }
}
