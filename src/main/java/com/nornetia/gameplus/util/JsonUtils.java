/*
 * Wraps the project's ObjectMapper to bind JSON text into model objects, lists or maps, and offers
 * getValue for reading one top-level field by a case-insensitive key.
 */
package com.nornetia.gameplus.util;

import com.nornetia.gameplus.json.ObjectMapper;
import com.nornetia.gameplus.log.LogDebugger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定Json
 */
public class JsonUtils {

    /**
     * 绑定Data到Json实例
     */
    public static Object bindData(Object data, Class jsonClass) {
        // Any object is accepted; its toString text is what gets parsed.
        return ObjectMapper.bindModel(data.toString(), jsonClass);
    }

    /**
     * Json数组实例,绑定数据
     */
    public static List bindDataList(Object data, Class jsonClass) {
        return ObjectMapper.bindModelList(data.toString(), jsonClass);
    }

    /**
     * 绑定数据到一个Map 实例
     */
    public static Map bindDataToModel(String data) {
        return ObjectMapper.bindDataToMap(data);
    }

    /**
     * 从Json串中获取相应的值,当获取的Data数组实例时,根据Key值获取数组中的某一对象实例，只有一个Key对应一个数组
     *
     * @param msg Json串
     * @param key 键名(不区分大小写)
     */
    public static String getValue(String msg, String key) {
        String returnKey = null;
        // A quick shape check: null input, a null key, or text not wrapped in braces returns null
        // without parsing.
        if (msg == null || key == null || !msg.startsWith("{") || !msg.endsWith("}")) {
            return null;
        }
        try {
            JSONObject jsObject = new JSONObject(msg);
            Iterator keys = jsObject.keys();
            while (keys.hasNext()) {
                String temp = keys.next().toString();
                // The first key that matches ignoring case wins; its value is returned via
                // toString, so a nested object or array comes back as JSON text.
                if (temp.equalsIgnoreCase(key)) {
                    returnKey = jsObject.get(temp).toString();
                    break;
                }
            }

        } catch (JSONException e) {
            LogDebugger.exception(e.getMessage());
        }
        return returnKey;
    }

}
