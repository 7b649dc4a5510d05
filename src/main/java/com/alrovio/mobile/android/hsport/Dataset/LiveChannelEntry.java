/*
 * Holds seven string identifiers of a live channel and carries them across Parcels, usually nested
 * inside a GroupNameEntry through writeValue. The seven are the content, product and project ids,
 * scope, content type, lifeStyle and ref. Objects come from the empty constructor plus setters,
 * from the all-field constructor, or from CREATOR reading a Parcel. The Parcel constructor and
 * writeToParcel share one fixed field order, and the two must change together.
 */
package com.alrovio.mobile.android.hsport.Dataset;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveChannelEntry implements Parcelable {

	private String content_id;
	private String product_id;
	private String project_id;
	private String scope;
	private String content_type;
	private String lifeStyle;
	private String ref;

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getLifeStyle() {
		return lifeStyle;
	}

	public void setLifeStyle(String lifeStyle) {
		this.lifeStyle = lifeStyle;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	/**
	 * Returns the shared CREATOR instance for code that wants it through a method.
	 */
	public static Parcelable.Creator<LiveChannelEntry> getCreator() {
		return CREATOR;
	}

	/**
	 * Arguments follow the field declaration order, from content_id through ref. All seven are
	 * Strings, so a swapped pair still compiles.
	 */
	public LiveChannelEntry(String content_id, String product_id,
			String project_id, String scope, String content_type,
			String lifeStyle, String ref) {
		super();
		this.content_id = content_id;
		this.product_id = product_id;
		this.project_id = project_id;
		this.scope = scope;
		this.content_type = content_type;
		this.lifeStyle = lifeStyle;
		this.ref = ref;
	}

	/**
	 * Android looks up this public static field when GroupNameEntry's readValue meets a
	 * LiveChannelEntry. createFromParcel hands the Parcel to the protected constructor.
	 */
	public static final Parcelable.Creator<LiveChannelEntry> CREATOR = new Parcelable.Creator<LiveChannelEntry>() {
		@Override
		public LiveChannelEntry createFromParcel(Parcel in) {
			return new LiveChannelEntry(in);
		}

		@Override
		public LiveChannelEntry[] newArray(int size) {
			return new LiveChannelEntry[size];
		}
	};

	/**
	 * Leaves all seven fields null.
	 */
	public LiveChannelEntry() {
		super();
	}

	/**
	 * Reads the seven strings in the order writeToParcel wrote them; each may be null, since
	 * writeString records nulls.
	 */
	protected LiveChannelEntry(Parcel in) {
		content_id = in.readString();
		product_id = in.readString();
		project_id = in.readString();
		scope = in.readString();
		content_type = in.readString();
		lifeStyle = in.readString();
		ref = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes content_id first and ref last, the same order the Parcel constructor reads them.
		dest.writeString(content_id);
		dest.writeString(product_id);
		dest.writeString(project_id);
		dest.writeString(scope);
		dest.writeString(content_type);
		dest.writeString(lifeStyle);
		dest.writeString(ref);
	}
}
