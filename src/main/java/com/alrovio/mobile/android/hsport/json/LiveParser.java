/*
 * Turns a live-schedule JSON response into a list of LiveEntry objects. It reads the top-level
 * "allow" status and message, then builds one LiveEntry per element of the "item" array. Each
 * item's "group_name" array becomes GroupNameEntry objects, and each of those carries a
 * LiveChannelEntry built from its "live_channel" object. The same list instance is cleared,
 * refilled and returned on every getData call. A JSONException is logged and ends parsing, keeping
 * whatever entries were finished.
 */
package com.alrovio.mobile.android.hsport.json;

import android.util.Log;

import com.alrovio.mobile.android.hsport.Dataset.GroupNameEntry;
import com.alrovio.mobile.android.hsport.Dataset.LiveChannelEntry;
import com.alrovio.mobile.android.hsport.Dataset.LiveEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveParser {

	/**
	 * Holds the whole response at first and is then overwritten with the current item in the loop,
	 * so after a call it refers to the last item parsed.
	 */
	private JSONObject jObject;
	/**
	 * Reused across calls rather than recreated, so every getData call returns this same object.
	 */
	private ArrayList<LiveEntry> arLiveEntries = new ArrayList<LiveEntry>();
	LiveEntry item;
	String status, message;
	private ArrayList<GroupNameEntry> groupNameEntries;

	public LiveParser() {
	}

	public ArrayList<LiveEntry> getData(JSONObject paramJObj) {
		// Clearing first drops results of a previous call, which also empties any list a caller
		// kept from that call.
		arLiveEntries.clear();
		try {
			jObject = paramJObj;

			// If "allow" or either key is missing, this throws before any item is read and an
			// empty list is returned.
			status = jObject.getJSONObject("allow").getString("status");
			message = jObject.getJSONObject("allow").getString("message");

			// A missing or JSON-null "item" is not an error: the list simply comes back empty.
			if (!jObject.isNull("item")) {
				JSONArray itemArray = jObject.getJSONArray("item");
				for (int i = 0; i < itemArray.length(); i++) {
					item = new LiveEntry();
					// Overwriting jObject is harmless here because status and message were already
					// read from the top level.
					jObject = itemArray.getJSONObject(i);

					// Every item repeats the same top-level status and message.
					item.setAllow_status(status);
					item.setAllow_message(message);
					item.setDate_time(jObject.getString("date_time"));

					JSONArray groupnameArray = jObject
							.getJSONArray("group_name");

					// A fresh list per item keeps items from sharing group entries.
					groupNameEntries = new ArrayList<GroupNameEntry>();

					for (int groupnameNum = 0; groupnameNum < groupnameArray
							.length(); groupnameNum++) {
						GroupNameEntry groupNameEntry = new GroupNameEntry();
						LiveChannelEntry liveChannelEntry = new LiveChannelEntry();

						JSONObject groupnameObj = groupnameArray
								.getJSONObject(groupnameNum);
						groupNameEntry
								.setMatch_id(groupnameObj
										.getString("match_id"));
						groupNameEntry.setTeam_home(groupnameObj
								.getString("team_home"));
						groupNameEntry.setTeam_home_logo(groupnameObj
								.getString("team_home_logo"));
						groupNameEntry.setTeam_home_code(groupnameObj
								.getString("team_home_code"));
						groupNameEntry.setTeam_home_id(groupnameObj
								.getString("team_home_id"));
						groupNameEntry.setTeam_away(groupnameObj
								.getString("team_away"));
						groupNameEntry.setTeam_away_logo(groupnameObj
								.getString("team_away_logo"));
						groupNameEntry.setTeam_away_code(groupnameObj
								.getString("team_away_code"));
						groupNameEntry.setTeam_away_id(groupnameObj
								.getString("team_away_id"));
						groupNameEntry.setMatch_time(groupnameObj
								.getString("match_time"));
						groupNameEntry.setHome_score(groupnameObj
								.getString("home_score"));
						groupNameEntry.setAway_score(groupnameObj
								.getString("away_score"));
						groupNameEntry.setMatch_status(groupnameObj
								.getString("match_status"));
						groupNameEntry.setLive_time(groupnameObj
								.getString("live_time"));
						groupNameEntry.setPen_home_score(groupnameObj
								.getString("pen_home_score"));
						groupNameEntry.setPen_away_score(groupnameObj
								.getString("pen_away_score"));
						groupNameEntry.setDate_live(groupnameObj
								.getString("date_live"));

						// A missing or non-object "live_channel" throws and aborts the whole
						// parse, so the current item is never added.
						JSONObject liveChannelObject = groupnameObj
								.getJSONObject("live_channel");

						liveChannelEntry.setContent_id(liveChannelObject
								.getString("content_id"));
						liveChannelEntry.setProduct_id(liveChannelObject
								.getString("product_id"));
						liveChannelEntry.setProject_id(liveChannelObject
								.getString("project_id"));
						liveChannelEntry.setScope(liveChannelObject
								.getString("scope"));
						liveChannelEntry.setContent_type(liveChannelObject
								.getString("content_type"));
						liveChannelEntry.setLifeStyle(liveChannelObject
								.getString("lifeStyle"));
						liveChannelEntry.setRef(liveChannelObject
								.getString("ref"));

						groupNameEntry.setLiveChannelEntry(liveChannelEntry);

						groupNameEntries.add(groupNameEntry);
					}

					item.setGroupNameEntry(groupNameEntries);
					// Sets the same date_time value already set at the start of the item.
					item.setDate_time(jObject.getString("date_time"));

					Log.e("LiveParser", "Add item ");
					arLiveEntries.add(item);
				}
			}

		} catch (JSONException ex) {
			// Items completed before the failure stay in the returned list, so the result is never
			// null but may be partial.
			Log.e("LiveParser", "Error ", ex);
		}

		return arLiveEntries;
	}

}
