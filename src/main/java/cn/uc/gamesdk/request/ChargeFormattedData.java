/*
 * Builds a top-up request body like ChargeData, but without the card or callback-address fields.
 * The amount is rounded to two decimal places before it is stored as a JSON number. Setters only
 * store values, and toJsonObject reads them when called. It writes seven keys and replaces null
 * strings with empty strings. Failures are logged, and the partly built object is returned.
 */
package cn.uc.gamesdk.request;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * 充值请求类，充值金额保留两位小数
 */
public class ChargeFormattedData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = ChargeData.class.getName();
    /** session id **/
    private String sid;
    /** 支付方式 **/
    private int payWay;
    /**游戏币**/
    private float payAmount;
    /** 透传参数 **/
    private String callbackInfo;
    /** 游戏内角色id **/
    private String roleId;
    /** 游戏内角色名 **/
    private String roleName;
    /** 游戏内区服 **/
    private String grade;
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (this.sid != null) {
                obj.put("sid", this.sid);
            } else {
                obj.put("sid", "");
            }
            // On the next line, payAmount is widened to double, formatted with the pattern #.00
            // (half-even rounding by default) and parsed back. For example, 0.1f widens to
            // 0.10000000149011612, formats as ".10" and parses to 0.1, and 9.999f becomes "10.00"
            // and then 10.0. A NaN or infinite amount makes one of these steps throw, so that key
            // and every key after it are skipped.
            obj.put("payWay", this.payWay);
            // 固定使用'.'作为小数点，以便Double.parseDouble能解析
            obj.put("payAmount", Double.parseDouble(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(payAmount)));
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
     * 设置充值金额
     * @param payAmount 充值金额
     */
    public void setPayAmount(float payAmount) {
        // The raw float is kept here, and rounding happens only inside toJsonObject, so the stored
        // value itself is never changed.
        this.payAmount = payAmount;
    }

    /**
     * 设置支付方式
     * @param payWay 支付方式
     */
    public void setPayWay(int payWay) {
        this.payWay = payWay;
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
    
}
