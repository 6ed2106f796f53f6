/*
 * Collects the fields of a top-up order through setters and turns them into a flat JSONObject in
 * toJsonObject. The fields are session id, payment way, amount, pass-through callback info, card
 * number and password, callback address and in-game role data. The setters only store values and
 * check nothing, and toJsonObject reads whatever is set when it is called. On success all ten keys
 * are written: null strings become empty strings and numbers that were never set go out as 0.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 充值产生的订单信息</p>
 */
public class ChargeData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "ChargeData";
    /** session id **/
    private String sid;
    
    /** 支付方式 **/
    private int payWay;
    /**游戏币**/
    private float payAmount;
    /** 透传参数 **/
    private String callbackInfo;
    /** 卡号 **/
    private String cardNo;
    /** 卡密 **/
    private String cardPassword;
    /** 回调地址 **/
    private String callbackUrl;
    /** 游戏内角色id **/
    private String roleId;
    /** 游戏内角色名 **/
    private String roleName;
    /** 游戏内区服 **/
    private String grade;
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        // Keys are put in a fixed order inside one try. If a put throws, the keys after it are
        // skipped, and the partly filled object is returned after the error is logged.
        try {
            if (this.sid != null) {
                obj.put("sid", this.sid);
            } else {
                obj.put("sid", "");
            }
            // payWay and payAmount are primitives, so they have no null case; a field that was
            // never set is sent as 0.
            obj.put("payWay", this.payWay);
            // A NaN or infinite payAmount makes put throw a JSONException. That drops this key and
            // the seven string keys after it.
            obj.put("payAmount", this.payAmount);
            if (this.callbackInfo != null) {
                obj.put("callbackInfo", this.callbackInfo);
            } else {
                obj.put("callbackInfo", "");
            }
            // The card fields are sent as empty strings when unset, so requests for other payment
            // ways still carry both keys.
            if (this.cardNo != null) {
                obj.put("cardNo", this.cardNo);
            } else {
                obj.put("cardNo", "");
            }
            if (this.cardPassword != null) {
                obj.put("cardPassword", this.cardPassword);
            } else {
                obj.put("cardPassword", "");
            }
            if (this.callbackUrl != null) {
                obj.put("callbackUrl", this.callbackUrl);
            } else {
                obj.put("callbackUrl", "");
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
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
    }
    
    /**
     * 设置sid
     * @param sid sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }
    
    /**
     * 设置支付方式
     * @param payWay 支付方式
     */
    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
    
    /**
     * 设置游戏币
     * @param payAmount 游戏币
     */
    public void setPayAmount(float payAmount) {
        // The float is stored as given. toJsonObject writes it without rounding, unlike
        // ChargeFormattedData, which rounds to two decimals.
        this.payAmount = payAmount;
    }
    
    /**
     * 设置游戏透传参数
     * @param callbackInfo 游戏透传参数
     */
    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }
    
    /**
     * 设置点卡卡号
     * @param cardNo 点卡卡号
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    
    /**
     * 设置点卡密码
     * @param cardPassword 点卡密码
     */
    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }
    
    /**
     * 设置游戏回调地址
     * @param callbackUrl 游戏回调地址
     */
    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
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
    
}
