/*
 * Wraps a session id for an id verification request, putting sid unchanged with no empty-string
 * fallback.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * 验证ucid类
 */
public class UcidVerifyData implements JsonData {

    /** 类名 */
    private final static String CLASS_NAME = "UcidVerifyData";
    private String sid;
    
    /**
     * 设置sid
     * @param sid sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sid", this.sid);
        } catch (Exception e) {
            // On error the stack trace is printed, and the exception message is also logged as a
            // tagged error, before the object is returned.
            e.printStackTrace();
            Logger.logTaggedError(CLASS_NAME, "toString", "json exception", e.getMessage(), e);
        }
        return obj;
    }
}
