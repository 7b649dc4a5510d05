/*
 * Checks the screen names recorded by two analytics trackers, read from the sentScreens list of
 * the tracker built for each property. Tab and channel names go to one property and stream names
 * to the other. A playing stream is resent on a 20-minute period that the test drives with the
 * main looper's clock.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;
import com.alrovio.mobile.android.hsport.Activity.MainActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StatisticsTest extends AppTest {

	static List<String> sent(String property) {
		return GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).newTracker(property).sentScreens;
	}

	@Test
	public void tabsAndChannelsSendTheirNamesAndAStreamIsResentEvery20MinutesUntilStopped() throws Exception {
		// Both lists are cleared so the sizes and contents asserted below count only this test's
		// sends.
		List<String> pages = sent("UA-XXXXXXXX-2"), streams = sent("UA-XXXXXXXX-1");
		pages.clear();
		streams.clear();
		HomeActivity home = startHome().get();
		final LinearLayout channels = (LinearLayout) home.findViewById(R.id.streaming_listframe);
		waitFor(() -> channels.getChildCount() > 0);
		MainActivity.btnStreaming.performClick();
		waitFor(() -> streams.size() == 1);
		// Expected order: the news tab, the live TV tab, then the channel played first, each name
		// ending in A.
		assertEquals(Arrays.asList("hsport/NewsA", "hsport/Live TVA", "hsport/Sport OneA"), pages);
		assertEquals("hsport_stream/ch101", streams.get(0));

		// Twenty minutes of looper time resend the stream once (2 entries). After switching to
		// news, 40 more minutes must add none, so the size stays 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
		assertEquals(Arrays.asList("hsport_stream/ch101", "hsport_stream/ch101"), streams);
		MainActivity.btnNews.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(40));
		assertEquals(2, streams.size());
	}
}
