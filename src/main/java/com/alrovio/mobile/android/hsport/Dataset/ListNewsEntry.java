/*
 * Holds one news item's text fields, with no checks in any setter. Every field starts as null and
 * keeps that value until its setter runs.
 */
package com.alrovio.mobile.android.hsport.Dataset;

/**
 * One news item. TabNewsActivity also keeps the chosen news category in subCategory.
 */
public class ListNewsEntry {
	private String title;
	private String description;
	private String thumbnail;
	private String share_url;
	/**
	 * NewsParser never sets this field, so it stays null unless other code sets it after parsing.
	 */
	private String subCategory;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * The field is named after the share_url JSON key that NewsParser copies into it.
	 */
	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}
}
