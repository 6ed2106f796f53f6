/*
 * Wraps a session id and a caller-supplied JSONObject of game data into one request object,
 * nesting the game data under the gameData key.
 */
package cn.uc.gamesdk.request;

import org.json.JSONObject;

import cn.uc.gamesdk.base.JsonData;
import cn.uc.gamesdk.log.Logger;

/**
 * <p>Description: 获取游戏数据包装类</p>
 */
public class ExternalGameInfoData implements JsonData {
    
    private static String CLASS_NAME = "ExternalGameInfoData";
    /** 登陆的sessionId 	用户唯一标识  */
    private String sid;
    /** 游戏外拉的数据 */
    private JSONObject gameData;
    
    public void setSid(String sid) {
        this.sid = sid;
    }
    
    public void setGameData(JSONObject gameData) {
        this.gameData = gameData;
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
            // gameData gets no null check, unlike sid, which is replaced with an empty string when
            // null.
            obj.put("gameData", gameData);
        } catch (Exception e) {
            Logger.logError(CLASS_NAME, "toJsonObject", "", e);
        }
        return obj;

    }
    
    
}
