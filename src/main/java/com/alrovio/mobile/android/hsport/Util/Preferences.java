package com.alrovio.mobile.android.hsport.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the last splash banner version shown, and the mobile number ("" while
 * it is unknown).
 */
public class Preferences {
	private final SharedPreferences preferences;

	public Preferences(Context context) {
		preferences = context.getSharedPreferences("hsport", Context.MODE_PRIVATE);
	}

	public int getIntVersionBanner() {
		return preferences.getInt("version_banner", 0);
	}

	public void setIntVersionBanner(int version) {
		preferences.edit().putInt("version_banner", version).apply();
	}

	public String getStringMobileNumber() {
		return preferences.getString("mobile_number", "");
	}

	public void setStringMobileNumber(String number) {
		preferences.edit().putString("mobile_number", number).apply();
	}
}
