/*
 * Sends Google Analytics screen views through one shared instance that keeps two trackers on
 * separate property IDs, one for streams and one for pages. A stream name is sent once, and a
 * 20-minute timer then re-sends it until it is replaced, cleared or stopped. Page views are sent
 * once with no timer. Both need UIApplication.onCreate to have run, because the analytics instance
 * is built from that application.
 */
package com.alrovio.mobile.android.hsport.Util;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class StatisticHelper {
    private GoogleAnalytics analytics;
    /**
     * TAGSTREAMING and TAGPAGE are the property IDs for the two trackers, and TAG is only the log
     * tag.
     */
    private String TAG = "GAV4", TAGSTREAMING = "UA-XXXXXXXX-1", TAGPAGE="UA-XXXXXXXX-2";
    private Tracker tracker;
    private GoogleAnalytics pageAnalytics;
    private Tracker pageTracker;
    /**
     * This is the stream name the heartbeat timer re-sends, and an empty value means no stream is
     * being tracked.
     */
    private String statStreamTxt = "";

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation guarantees that exactly one instance is ever created.
     */
    private static class StatisticHelperHolder {
        private static StatisticHelper instance = new StatisticHelper();
    }

    public static StatisticHelper getInstance() {
        return StatisticHelperHolder.instance;
    }

    /**
     * The countdown lasts 1,200,000 ms, which is 20 minutes, and its tick interval equals that
     * length. Only onFinish matters here, because onTick does nothing.
     */
    CountDownTimer timer = new CountDownTimer(1200000, 1200000) {
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Calling back into streamingTracker sends the same name again and restarts the timer,
            // so a stream is re-reported every 20 minutes until it is stopped or replaced.
            streamingTracker(statStreamTxt);
        }
    };

    public synchronized void streamingTracker(String streamName) {
        // The pending countdown is cancelled first so that a new stream name replaces the old
        // heartbeat instead of running beside it.
        timer.cancel();
        statStreamTxt = streamName;
        Log.d(TAG, "streamingTracker : " + statStreamTxt);
        // For an empty name the timer stays cancelled and the stored name stays empty, which has
        // the same effect as stopStreamingTracker.
        if (!TextUtils.isEmpty(statStreamTxt)) {
            try {
                if (analytics == null) {
                    analytics = GoogleAnalytics.getInstance(UIApplication.getInstance());
                }
                // Initialize a new tracker using a Google Analytics property ID.
                if (tracker == null) {
                    tracker = analytics.newTracker(TAGSTREAMING);
                }
                // Send a screen view.
                tracker.setScreenName(statStreamTxt);
                tracker.send(new HitBuilders.AppViewBuilder().build());
                // The timer restarts only after the hit was sent. If building or sending throws,
                // the catch below logs the error and no further heartbeat follows.
                timer.start();
            } catch (Exception e) {
                Log.e(TAG, "streamingTracker : " + statStreamTxt, e);
            }
        }
    }

    /**
     * Uses its own analytics reference and tracker, so page views go to the page property and
     * never touch the stream timer.
     */
    public synchronized void pageTracking(String sectionName) {
        Log.d(TAG, "pageTracker : " + sectionName);
        if (!TextUtils.isEmpty(sectionName)) {
            try {
                if (pageAnalytics == null) {
                    pageAnalytics = GoogleAnalytics.getInstance(UIApplication.getInstance());
                }
                // Initialize a new tracker using a Google Analytics property ID.
                if (pageTracker == null) {
                    pageTracker = pageAnalytics.newTracker(TAGPAGE);
                }
                // Send a screen view.
                pageTracker.setScreenName(sectionName);
                pageTracker.send(new HitBuilders.AppViewBuilder().build());
            } catch (Exception e) {
                Log.e(TAG, "pageTracker : " + sectionName, e);
            }
        }
    }

    /**
     * Cancelling and clearing together also keep a countdown that has already finished from
     * re-sending the old name.
     */
    public synchronized void stopStreamingTracker() {
        timer.cancel();
        statStreamTxt = "";
    }
}
