/*
 * Holds the paging and filter values for a friend list request (page number, page size and friend
 * type) plus a session id, and writes all four into a JSONObject.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 获取uc域friends请求类</p>
 */
public class UCZoneFriendData implements JsonData {
    
    /** 类名 */
    private static final String CLASS_NAME = "UCZoneFriendData";
    /** 分页page页码 */
    private int page;
    /** 每页数量 */
    private int count;
    /** 朋友的类型 */
    private int type;
    /** Session ID */
    private String sid;
    
    /**
     * 设置页码
     * @param page 页码
     */
    public void setPage(int page) {
        this.page = page;
    }
    
    /**
     * 设置每页数量
     * @param count 每页数量
     */
    public void setCount(int count) {
        this.count = count;
    }
    
    /**
     * 设置朋友的类型
     * @param type 朋友的类型
     */
    public void setType(int type) {
        this.type = type;
    }
    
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
            // The three ints go out as 0 when never set, with no range check. sid is put without
            // the empty-string fallback the other classes use, so a null sid is not sent as an
            // empty string.
            obj.put("count", this.count);
            obj.put("page", this.page);
            obj.put("sid", this.sid);
            obj.put("type", this.type);
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;
    }
    
}
