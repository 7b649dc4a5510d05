package com.alrovio.mobile.android.hsport.Dataset;

/**
 * One entry of the left menu: its title and the template that says which screen it opens.
 */
public class SBEntry {
	private final String title;
	private final String template;

	public SBEntry(String title, String template) {
		this.title = title;
		this.template = template;
	}

	public String getTitle() {
		return title;
	}

	public String getTemplate() {
		return template;
	}
}
