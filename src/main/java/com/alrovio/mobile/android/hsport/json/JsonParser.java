package com.alrovio.mobile.android.hsport.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the streaming service's answers into maps: {"code": 200, "data": [channel, ...]} for a
 * list and {"code": 200, "data": channel} for one channel's info. Each channel keeps every key it
 * has. Text that is not JSON gives a map whose code is "error".
 */
public class JsonParser {

	public HashMap<String, Object> parserList(String data) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(data);
			List<HashMap<String, Object>> channels = new ArrayList<HashMap<String, Object>>();
			JSONArray items = json.optJSONArray("data");
			for (int i = 0; items != null && i < items.length(); i++) {
				channels.add(toMap(items.getJSONObject(i)));
			}
			result.put("code", json.get("code"));
			result.put("data", channels);
		} catch (JSONException e) {
			result.put("code", "error");
		}
		return result;
	}

	public HashMap<String, Object> parserInfo(String data) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(data);
			JSONObject channel = json.optJSONObject("data");
			if (channel != null) {
				result.putAll(toMap(channel));
			}
			result.put("code", json.get("code"));
		} catch (JSONException e) {
			result.put("code", "error");
		}
		return result;
	}

	private HashMap<String, Object> toMap(JSONObject object) throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, object.get(key));
		}
		return map;
	}
}
