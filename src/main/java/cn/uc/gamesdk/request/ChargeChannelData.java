/*
 * Wraps one payment type string, ptype, as a JSONObject request body. setPtype must run before
 * toJsonObject. If it never runs, or is given null, the ptype key is still sent, with an empty
 * string as its value.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 充值渠道请求类</p>
 */
public class ChargeChannelData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "ChargeChannelData";
    /** 类型 **/
    private String ptype;
    
    /**
     * 设置type
     * @param ptype type
     */
    public void setPtype(String ptype) {
        this.ptype = ptype;
    }
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (this.ptype != null) {
                obj.put("ptype", this.ptype);
            } else {
                obj.put("ptype", "");
            }
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
        
    }
}
