// Stand-in for an Analytics tracker (see GoogleAnalytics): records the screen name of each hit
// sent, in order, in sentScreens.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<String> sentScreens = new ArrayList<String>();
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        sentScreens.add(screenName);
    }
}
