/*
 * Holds one match row: the home and away teams with their logos, codes and ids, kick-off time,
 * scores, status, live clock, penalty scores, an optional LiveChannelEntry and a live date. Every
 * field is a String except the channel. An object is built in one of three ways: empty and then
 * filled by setters, all at once by the long constructor, or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must visit the fields in the same order, because a
 * Parcel carries no field names. Reading one field out of step shifts every later value into the
 * wrong field. LiveEntry parcels whole lists of these objects.
 */
package com.alrovio.mobile.android.hsport.Dataset;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupNameEntry implements Parcelable {

	private String match_id;
	private String team_home, team_away;
	private String team_home_logo, team_away_logo;
	private String team_home_code, team_away_code;
	private String team_home_id, team_away_id;
	private String match_time;
	private String home_score, away_score;
	private String match_status;
	private String live_time;
	private String pen_home_score, pen_away_score;
	/**
	 * Parcelled with writeValue rather than writeString, so it may be null and travels as its own
	 * nested Parcelable.
	 */
	private LiveChannelEntry liveChannelEntry;
	private String date_live;

	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getTeam_home() {
		return team_home;
	}

	public void setTeam_home(String team_home) {
		this.team_home = team_home;
	}

	public String getTeam_home_logo() {
		return team_home_logo;
	}

	public void setTeam_home_logo(String team_home_logo) {
		this.team_home_logo = team_home_logo;
	}

	public String getTeam_home_code() {
		return team_home_code;
	}

	public void setTeam_home_code(String team_home_code) {
		this.team_home_code = team_home_code;
	}

	public String getTeam_home_id() {
		return team_home_id;
	}

	public void setTeam_home_id(String team_home_id) {
		this.team_home_id = team_home_id;
	}

	public String getTeam_away() {
		return team_away;
	}

	public void setTeam_away(String team_away) {
		this.team_away = team_away;
	}

	public String getTeam_away_logo() {
		return team_away_logo;
	}

	public void setTeam_away_logo(String team_away_logo) {
		this.team_away_logo = team_away_logo;
	}

	public String getTeam_away_code() {
		return team_away_code;
	}

	public void setTeam_away_code(String team_away_code) {
		this.team_away_code = team_away_code;
	}

	public String getTeam_away_id() {
		return team_away_id;
	}

	public void setTeam_away_id(String team_away_id) {
		this.team_away_id = team_away_id;
	}

	public String getMatch_time() {
		return match_time;
	}

	public void setMatch_time(String match_time) {
		this.match_time = match_time;
	}

	public String getHome_score() {
		return home_score;
	}

	public void setHome_score(String home_score) {
		this.home_score = home_score;
	}

	public String getAway_score() {
		return away_score;
	}

	public void setAway_score(String away_score) {
		this.away_score = away_score;
	}

	public String getMatch_status() {
		return match_status;
	}

	public void setMatch_status(String match_status) {
		this.match_status = match_status;
	}

	public String getLive_time() {
		return live_time;
	}

	public void setLive_time(String live_time) {
		this.live_time = live_time;
	}

	public String getPen_home_score() {
		return pen_home_score;
	}

	public void setPen_home_score(String pen_home_score) {
		this.pen_home_score = pen_home_score;
	}

	public String getPen_away_score() {
		return pen_away_score;
	}

	public void setPen_away_score(String pen_away_score) {
		this.pen_away_score = pen_away_score;
	}

	public LiveChannelEntry getLiveChannelEntry() {
		return liveChannelEntry;
	}

	public void setLiveChannelEntry(LiveChannelEntry liveChannelEntry) {
		this.liveChannelEntry = liveChannelEntry;
	}

	public String getDate_live() {
		return date_live;
	}

	public void setDate_live(String date_live) {
		this.date_live = date_live;
	}

	/**
	 * Returns the same shared CREATOR instance. Android finds CREATOR through the static field
	 * itself, so this getter only serves callers in code.
	 */
	public static Parcelable.Creator<GroupNameEntry> getCreator() {
		return CREATOR;
	}

	/**
	 * Arguments run home block then away block, which differs from the field declaration order
	 * (team_home, team_away, team_home_logo, ...). With eighteen arguments, seventeen of them
	 * Strings, a swapped pair still compiles, so check positions when calling this constructor.
	 */
	public GroupNameEntry(String match_id, String team_home,
			String team_home_logo, String team_home_code, String team_home_id,
			String team_away, String team_away_logo, String team_away_code,
			String team_away_id, String match_time, String home_score,
			String away_score, String match_status, String live_time,
			String pen_home_score, String pen_away_score,
			LiveChannelEntry liveChannelEntry, String date_live) {
		super();
		this.match_id = match_id;
		this.team_home = team_home;
		this.team_home_logo = team_home_logo;
		this.team_home_code = team_home_code;
		this.team_home_id = team_home_id;
		this.team_away = team_away;
		this.team_away_logo = team_away_logo;
		this.team_away_code = team_away_code;
		this.team_away_id = team_away_id;
		this.match_time = match_time;
		this.home_score = home_score;
		this.away_score = away_score;
		this.match_status = match_status;
		this.live_time = live_time;
		this.pen_home_score = pen_home_score;
		this.pen_away_score = pen_away_score;
		this.liveChannelEntry = liveChannelEntry;
		this.date_live = date_live;
	}

	/**
	 * Android reads this public static field to rebuild objects. createFromParcel delegates to the
	 * protected Parcel constructor, and newArray supplies typed arrays when arrays of entries are
	 * parcelled.
	 */
	public static final Parcelable.Creator<GroupNameEntry> CREATOR = new Parcelable.Creator<GroupNameEntry>() {
		@Override
		public GroupNameEntry createFromParcel(Parcel in) {
			return new GroupNameEntry(in);
		}

		@Override
		public GroupNameEntry[] newArray(int size) {
			return new GroupNameEntry[size];
		}
	};

	/**
	 * Leaves every field null, ready to be filled by the setters.
	 */
	public GroupNameEntry() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel wrote: match id and the four home fields, the four
	 * away fields, then time, scores, status, live time, penalties, channel and date.
	 */
	protected GroupNameEntry(Parcel in) {
		match_id = in.readString();
		team_home = in.readString();
		team_home_logo = in.readString();
		team_home_code = in.readString();
		team_home_id = in.readString();

		team_away = in.readString();
		team_away_logo = in.readString();
		team_away_code = in.readString();
		team_away_id = in.readString();
		match_time = in.readString();
		home_score = in.readString();
		away_score = in.readString();
		match_status = in.readString();
		live_time = in.readString();
		pen_home_score = in.readString();
		pen_away_score = in.readString();
		// readValue returns the object recorded by the type tag that writeValue stored, so a null
		// channel comes back as null. LiveChannelEntry's class loader lets the Parcel resolve that
		// class's CREATOR.
		liveChannelEntry = (LiveChannelEntry) in.readValue(
				LiveChannelEntry.class.getClassLoader());
		date_live = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any change to this order needs the same change in the Parcel constructor, or fields will
		// be read into the wrong places.
		dest.writeString(match_id);
		dest.writeString(team_home);
		dest.writeString(team_home_logo);
		dest.writeString(team_home_code);
		dest.writeString(team_home_id);

		dest.writeString(team_away);
		dest.writeString(team_away_logo);
		dest.writeString(team_away_code);
		dest.writeString(team_away_id);
		dest.writeString(match_time);
		dest.writeString(home_score);
		dest.writeString(away_score);
		dest.writeString(match_status);
		dest.writeString(live_time);
		dest.writeString(pen_home_score);
		dest.writeString(pen_away_score);
		// writeValue puts a type marker before the object, which tells the reader whether a
		// channel or null follows.
		dest.writeValue(liveChannelEntry);
		dest.writeString(date_live);
	}
}
