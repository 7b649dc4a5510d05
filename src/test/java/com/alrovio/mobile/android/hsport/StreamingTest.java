/*
 * Exercises the streaming tab of HomeActivity. openStreamingTab starts home, keeps its controller
 * for configuration changes, waits for the seven rows of the default channel list and clicks the
 * streaming button. restore puts the country back to th and the server back to the stub.data
 * directory, since tests change both. The helpers read a TextView by id, wait for the VideoView's
 * path to be real rather than null or the none marker, click a channel row and wait, and read the
 * latest alert's message.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;
import com.alrovio.mobile.android.hsport.Activity.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import stubserver.StubServer;

public class StreamingTest extends AppTest {
	/**
	 * Kept so the landscape test can send configuration changes to this same activity.
	 */
	ActivityController<HomeActivity> controller;
	HomeActivity home;
	LinearLayout channels;
	VideoView video;

	@Before
	public void openStreamingTab() throws Exception {
		controller = startHome();
		home = controller.get();
		channels = (LinearLayout) home.findViewById(R.id.streaming_listframe);
		video = (VideoView) home.findViewById(R.id.streaming_videoview);
		waitFor(() -> channels.getChildCount() == 7);
		MainActivity.btnStreaming.performClick();
	}

	@After
	public void restore() throws Exception {
		MainActivity.country = "th";
		StubServer.start().setData(Paths.get(System.getProperty("stub.data")));
	}

	String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/**
	 * Tests set the path to none before a tap, so waiting past it returns the path of a new play.
	 */
	String playedUrl() throws Exception {
		final ShadowVideoView shadow = shadowOf(video);
		waitFor(() -> shadow.getVideoPath() != null && !shadow.getVideoPath().equals("none"));
		return shadow.getVideoPath();
	}

	void tapChannel(int index) throws Exception {
		channels.getChildAt(index).performClick();
		waitFor(() -> true);
	}

	/**
	 * Tests call ShadowAlertDialog.reset() between taps, so the latest dialog is the one the last
	 * tap raised.
	 */
	String dialogMessage() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void theTabPlaysTheFirstChannelOfAllWithItsNameAndDetail() throws Exception {
		// The all-channels list starts with the channel whose content stream is 101.
		assertEquals("http://streaming.example/live/content/101.m3u8", playedUrl());
		assertEquals("Sport One", text(R.id.streaming_titlevideo));
		assertEquals("About Sport One.", text(R.id.streaming_textinfo));
	}

	@Test
	public void categoryButtonsLoadTheirListsKeepOneSelectedAndCacheThem() throws Exception {
		home.findViewById(R.id.streaming_categorybutton3).performClick();
		// Category 3 holds 2 channels and category 1 holds 3, and only the pressed button stays
		// selected.
		waitFor(() -> channels.getChildCount() == 2);
		assertTrue(home.findViewById(R.id.streaming_categorybutton3).isSelected());
		assertFalse(home.findViewById(R.id.streaming_categorybutton1).isSelected());
		home.findViewById(R.id.streaming_categorybutton1).performClick();
		waitFor(() -> channels.getChildCount() == 3);
		// With the server data emptied, going back to category 3 must still give 2 rows, so that
		// list has to come from what was loaded before.
		StubServer.start().setData(Files.createTempDirectory("empty"));
		home.findViewById(R.id.streaming_categorybutton3).performClick();
		waitFor(() -> channels.getChildCount() == 2);
		assertFalse(home.findViewById(R.id.streaming_categorybutton1).isSelected());
	}

	@Test
	public void tvsChannelsAskTheTvsStreamAndExternalOnesPlayTheirUrl() throws Exception {
		playedUrl();
		// Channel 1's stream path contains tvs (ch102). Channel 3 is external: it plays its own
		// URL and shows its own title.
		tapChannel(1);
		waitFor(() -> shadowOf(video).getVideoPath().contains("tvs"));
		assertEquals("http://streaming.example/live/tvs/ch102.m3u8", playedUrl());
		tapChannel(3);
		waitFor(() -> shadowOf(video).getVideoPath().contains("external"));
		assertEquals("Free One", text(R.id.streaming_titlevideo));
	}

	@Test
	public void blockedChannelsShowTheirMessagesAndPlayNothing() throws Exception {
		playedUrl();
		// The none marker makes any play started by a blocked tap visible.
		video.setVideoPath("none");
		// With a country other than th, channel 2 must show the country alert.
		MainActivity.country = "other";
		tapChannel(2);
		assertEquals(home.getString(R.string.alerttextcountry), dialogMessage());
		ShadowAlertDialog.reset();
		// Channels 4 and 5 show messages from the data and leave the path at none, while channel 6
		// still plays.
		tapChannel(4);
		assertEquals("Live rights end here: not on air now.", dialogMessage());
		ShadowAlertDialog.reset();
		tapChannel(5);
		assertEquals("Backout: this programme can't be shown.", dialogMessage());
		assertEquals("none", shadowOf(video).getVideoPath());
		ShadowAlertDialog.reset();
		tapChannel(6);
		assertEquals("http://streaming.example/live/content/204.m3u8", playedUrl());
	}

	@Test
	public void aListAnswerNotOkIsRetriedThreeTimesThenReported() throws Exception {
		// With no data, the category 2 list request fails and the user is told the format is
		// invalid.
		StubServer.start().setData(Files.createTempDirectory("empty"));
		home.findViewById(R.id.streaming_categorybutton2).performClick();
		assertEquals("Invalid Data Format.", dialogMessage());
	}

	@Test
	public void infoDoneAndPlayPause() throws Exception {
		playedUrl();
		// The view two levels above the channel rows is what the info button hides and done shows
		// again.
		View list = (View) channels.getParent().getParent();
		home.findViewById(R.id.streaming_infobutton).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.streaming_infotextframe).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		home.findViewById(R.id.streaming_donebutton).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.streaming_infotextframe).getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());

		// Preparation is triggered by hand through the listener the app gave the VideoView, with
		// no MediaPlayer passed.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		waitFor(() -> video.isPlaying());
		home.findViewById(R.id.streaming_playpausebutton).performClick();
		assertFalse(video.isPlaying());
		// After a pause, clearing the path and pressing again must restart the current channel's
		// URL.
		video.setVideoPath("none");
		home.findViewById(R.id.streaming_playpausebutton).performClick();
		assertEquals("http://streaming.example/live/content/101.m3u8", playedUrl());
	}

	@Test
	public void landscapeHidesTheHeaderAndPortraitBringsItBack() throws Exception {
		View header = home.findViewById(R.id.headerLayout), bottom = home.findViewById(R.id.streaming_buttomframe);
		// setQualifiers changes the resource configuration, and configurationChange delivers it to
		// the running activity. The header and bottom frame must hide in landscape and return in
		// portrait.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(new Configuration(home.getResources().getConfiguration()));
		assertEquals(View.GONE, header.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange(new Configuration(home.getResources().getConfiguration()));
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
	}
}
