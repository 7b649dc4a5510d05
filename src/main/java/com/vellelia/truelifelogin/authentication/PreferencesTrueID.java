package com.vellelia.truelifelogin.authentication;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sign-in's stored settings: the language of its messages, "th" unless set.
 */
public class PreferencesTrueID {
	private final SharedPreferences preferences;

	public PreferencesTrueID(Context context) {
		preferences = context.getSharedPreferences("trueid", Context.MODE_PRIVATE);
	}

	public String getLang() {
		return preferences.getString("lang", "th");
	}
}
