/*
 * Wraps a list of GroupNameEntry matches together with an allow status, an allow message and a
 * date-time string, and passes the whole set through a Parcel. The list may be null. writeToParcel
 * therefore writes a one-byte flag ahead of the list, and the Parcel constructor reads that flag
 * to choose between rebuilding the list and leaving it null.
 */
package com.alrovio.mobile.android.hsport.Dataset;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LiveEntry implements Parcelable {

	private String allow_status;
	private String allow_message;
	private String date_time;
	private ArrayList<GroupNameEntry> groupNameEntry;

	public String getAllow_status() {
		return allow_status;
	}

	public void setAllow_status(String allow_status) {
		this.allow_status = allow_status;
	}

	public String getAllow_message() {
		return allow_message;
	}

	public void setAllow_message(String allow_message) {
		this.allow_message = allow_message;
	}

	public String getDate_time() {
		return date_time;
	}

	public void setDate_time(String date_time) {
		this.date_time = date_time;
	}

	public ArrayList<GroupNameEntry> getGroupNameEntry() {
		return groupNameEntry;
	}

	public void setGroupNameEntry(ArrayList<GroupNameEntry> groupNameEntry) {
		this.groupNameEntry = groupNameEntry;
	}

	public LiveEntry() {
		super();
	}

	public static final Parcelable.Creator<LiveEntry> CREATOR = new Parcelable.Creator<LiveEntry>() {
		@Override
		public LiveEntry createFromParcel(Parcel in) {
			return new LiveEntry(in);
		}

		@Override
		public LiveEntry[] newArray(int size) {
			return new LiveEntry[size];
		}
	};

	protected LiveEntry(Parcel in) {
		allow_status = in.readString();
		allow_message = in.readString();
		date_time = in.readString();
		// A flag of 0x01 means a list follows. An empty list still writes 0x01, so it reads back
		// as an empty list rather than null.
		if (in.readByte() == 0x01) {
			groupNameEntry = new ArrayList<GroupNameEntry>();
			// readList fills the new list element by element. GroupNameEntry's class loader lets
			// the Parcel find that class's CREATOR for each item.
			in.readList(groupNameEntry,
					com.alrovio.mobile.android.hsport.Dataset.GroupNameEntry.class
							.getClassLoader());
		} else {
			groupNameEntry = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(allow_status);
		dest.writeString(allow_message);
		dest.writeString(date_time);
		// The flag byte must come before the list, since the reader checks it before calling
		// readList.
		if (groupNameEntry == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(groupNameEntry);
		}
	}
}
