/*
 * Builds a system config request whose only content is a debug flag. The flag is sent as the
 * number 1 for true and 0 for false, not as a JSON boolean.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 系统配置请求类</p>
 */
public class SystemConfigData implements JsonData {
    
    /** 类名**/
    private static final String CLASS_NAME = "SystemConfigData";
    /** 是否为调试模式**/
    private boolean debug;
    
    /**
     * 设置是否debug
     * @param debug 是否debug
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }
    
    public SystemConfigData(boolean debug) {
        this.debug = debug;
    }
    
    /**
     * Delegates with false, so an instance built with no arguments sends debug 0 until
     * setDebug(true) is called.
     */
    public SystemConfigData() {
        this(false);
    }
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (debug) {
                obj.put("debug", 1);
            } else {
                obj.put("debug", 0);
            }
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toString", "", e);
        }
        return obj;
    }
    
}
