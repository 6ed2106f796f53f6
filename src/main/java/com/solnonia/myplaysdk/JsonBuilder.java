/*
 * Turns parallel key and value arrays into the string of one JSON object.
 */
package com.solnonia.myplaysdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

    public static String buildJson(String[] key, String[] value) 
    {
        JSONObject jsonObj = new JSONObject();
        // Pairs are matched by index, so value needs at least key.length entries; a pair that put
        // rejects is printed and skipped.
        for(int i = 0;i < key.length;i++){
            try {
                jsonObj.put(key[i], value[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(TextUtils.isEmpty(jsonObj.toString())) {
            return jsonObj.toString();
        } else {
            return jsonObj.toString();
        }
    }
}
