/*
 * Serializes a single integer payment way into a JSONObject under the key payway, spelled all
 * lowercase, unlike the payWay key of the other charge requests. A payWay that was never set is
 * sent as 0, the int default.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * 渠道支付
 */
public class ChargeChannelDetailData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "ChargeChannelDetailData";
    /** 支付方式 */
    private int payWay;
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("payway", this.payWay);
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
    }
    
    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
    
}
