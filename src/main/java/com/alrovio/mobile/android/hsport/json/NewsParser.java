/*
 * Turns a news list JSON object into ListNewsEntry objects, one for each element of data, in the
 * same order.
 */
package com.alrovio.mobile.android.hsport.json;

import com.alrovio.mobile.android.hsport.Dataset.ListNewsEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a news list answer: {"data": [{"title", "description", "thumbnail", "share_url"}, ...]}.
 * An answer without data gives an empty list.
 */
public class NewsParser {

	public ArrayList<ListNewsEntry> getData(JSONObject json) throws JSONException {
		ArrayList<ListNewsEntry> entries = new ArrayList<ListNewsEntry>();
		JSONArray items = json.optJSONArray("data");
		// The null check covers a data value that is missing or not an array; either case gives an
		// empty list.
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			ListNewsEntry entry = new ListNewsEntry();
			// title is required: an item without it, or an element that is not an object, throws
			// JSONException and the whole parse fails. The other fields fall back to "" through
			// optString.
			entry.setTitle(item.getString("title"));
			entry.setDescription(item.optString("description"));
			entry.setThumbnail(item.optString("thumbnail"));
			entry.setShare_url(item.optString("share_url"));
			entries.add(entry);
		}
		return entries;
	}
}
