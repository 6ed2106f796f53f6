/*
 * Turns JSON text into model objects by reflection. bindModel creates an instance of the class
 * through its no-argument constructor and passes each top-level key, with its value as a string,
 * to ModelReflector.setProperty. bindModelList applies bindModel to each array element and drops
 * failures, and bindDataToMap pulls out the code, message and data fields.
 */
package com.nornetia.gameplus.json;

import com.nornetia.gameplus.log.LogDebugger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectMapper 
{
	
	public static Object bindModel(String json, Class c)
	{
		Object object = null;
		try 
		{
			JSONObject jObject = new JSONObject(json);
			try 
			{
					object = c.newInstance();
					Iterator i = jObject.keys();
					String key = null;
					
					while (i.hasNext())
					{
						key = i.next().toString();
						// Numbers arrive as text and nested objects or arrays as their JSON text;
						// for example, {"id":5} becomes setProperty(obj, "id", "5").
						ModelReflector.setProperty(object, key, jObject.get(key).toString());
					}
					
					return object;
			} catch (IllegalAccessException e)
			{
				LogDebugger.exception(e.getMessage());
			} catch (InstantiationException e) 
			{
				LogDebugger.exception(e.getMessage());
			}
		} catch (JSONException e) 
		{
			LogDebugger.exception(e.getMessage());
		}

		// Reached when the JSON is malformed or the class cannot be instantiated; the error is
		// logged.
		return null;
	}
	
	public static List bindModelList(String json, Class c)
	{
		List<Object> list = null;
		try
		{
			JSONArray jArray = new JSONArray(json);
			list = new ArrayList<Object>();
			
			for (int i = 0; i < jArray.length(); i ++)
			{
				// Each element is turned back into text and parsed as an object. Elements that are
				// not objects fail, return null and are skipped, so the list can be shorter than
				// the array. "[]" gives an empty list.
				Object model = ObjectMapper.bindModel(jArray.get(i).toString(), c);
				if (model != null)
					list.add(model);
			}
		}catch(JSONException e)
		{
			LogDebugger.exception(e.getMessage());
			list = null;
		}
		
		return list;
	}
	
	public static Map bindDataToMap(String json)
	{
		Map map = null;
		
		try
		{
			JSONObject jObject = new JSONObject(json);
			map = new HashMap();
			// If any of the three keys is missing, getString throws and the whole result is null.
			map.put("code", jObject.getString("code"));
			map.put("message", jObject.getString("message"));
			map.put("data", jObject.getString("data"));
		}catch(JSONException e) 
		{
			LogDebugger.exception(e.getMessage());
			map = null;
		}
		
		return map;
	}
}
