/*
 * Builds the request body for a top-up paid in points, counted by the integer udCount. It also
 * carries the session id, payment way, pass-through info and in-game role data. Setters store
 * values without checks. toJsonObject reads them when called and writes eight keys, turning null
 * strings into empty strings. There is no setter for the callback address, so that key goes out
 * empty.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: UC积分充值请求类</p>
 */
public class ChargeUPointData implements JsonData{
    
    /** 类名 */
    private static final String CLASS_NAME = "ChargeUPointData";
    /** session id **/
    private String sid;
    /** 支付方式 **/
    private int payWay;
    /** UC积分数量 **/
    private int udCount;
    /** 透传参数 **/
    private String callbackInfo;
    /** 游戏内角色id **/
    private String roleId;
    /** 游戏内角色名称 **/
    private String roleName;
    /** 游戏内区服 **/
    private String grade;
    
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
     * 设置UC积分数量
     * @param udCount UC积分数量
     */
    public void setUdCount(int udCount) {
        // Any int is accepted, including zero or negative values; no range is checked here or in
        // toJsonObject.
        this.udCount = udCount;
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
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (this.sid != null) {
                obj.put("sid", this.sid);
            } else {
                obj.put("sid", "");
            }
            // Both numbers are ints, so there is no null case; a value that was never set goes out
            // as 0.
            obj.put("payWay", this.payWay);
            obj.put("udCount", this.udCount);
            if (this.callbackInfo != null) {
                obj.put("callbackInfo", this.callbackInfo);
            } else {
                obj.put("callbackInfo", "");
            }
            // callbackUrl has no backing field and is always sent as an empty string. This keeps
            // the key present, as it is in the ChargeData body.
            obj.put("callbackUrl", "");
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
}
