// Stand-in for OpenUDID (not served): keeps one random device id in the app's preferences.
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenUDID_manager {
    public static void sync(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        if (!preferences.contains("openudid")) {
            preferences.edit().putString("openudid", UUID.randomUUID().toString()).apply();
        }
    }
}
