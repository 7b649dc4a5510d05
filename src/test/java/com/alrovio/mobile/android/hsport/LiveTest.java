/*
 * Tests the live screen reached through the home menu: matches grouped by date, the package check
 * on a live match, playback for a paid number, the messages for matches not yet live, for other
 * operators and without mobile data, and answers arriving after the screen is left. openLive
 * starts the launcher, opens the list and gives the VideoView the path none, so a test can tell
 * playback began when the path changes. The stored number and the paid mark live in Preferences
 * and StubServer, so tests set them before openLive.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;
import com.alrovio.mobile.android.hsport.Activity.MainActivity;
import com.alrovio.mobile.android.hsport.Adapter.LiveAdapter;
import com.alrovio.mobile.android.hsport.Dataset.GroupNameEntry;
import com.alrovio.mobile.android.hsport.Dataset.LiveEntry;
import com.alrovio.mobile.android.hsport.Util.ActionSheet;
import com.alrovio.mobile.android.hsport.Util.Preferences;
import com.applidium.headerlistview.HeaderListView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

public class LiveTest extends AppTest {
	/**
	 * Set by openLive or showMatches and read by the helpers below; JUnit gives each test a new
	 * instance, so nothing carries over.
	 */
	ActivityController<HomeActivity> controller;
	HomeActivity home;
	ListView matches;
	VideoView video;

	void openLive() throws Exception {
		controller = startHome();
		home = controller.get();
		showMatches();
		video = (VideoView) home.findViewById(R.id.streaming_videoview);
		video.setVideoPath("none");
	}

	/** Opens the live screen through the menu and waits for its matches. */
	void showMatches() throws Exception {
		shadowOf(MenuTest.menu(home)).performItemClick(1);
		// Waits until both views exist, since the screen is built after the menu click is handled.
		waitFor(() -> home.findViewById(R.id.streaming_down) != null && home.findViewById(R.id.frameLive) != null);
		// The HeaderListView is the first child of streaming_down; its inner ListView supplies the
		// adapter and takes item clicks.
		matches = ((HeaderListView) ((ViewGroup) home.findViewById(R.id.streaming_down)).getChildAt(0)).getListView();
	}

	String text(int position) {
		// Reads a row by asking the adapter for a new view at that position and taking
		// ScoreTest.texts of it, trimmed, so row 0 reads as its date header.
		return ScoreTest.texts(matches.getAdapter().getView(position, null, matches)).trim();
	}

	static String dialogText() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The message sits in the dialog's custom view rather than its message field.
		return ScoreTest.texts(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).trim();
	}

	String actionSheet() throws Exception {
		waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("actionSheet") != null);
		AlertDialog sheet = (AlertDialog) ((ActionSheet) home.getSupportFragmentManager().findFragmentByTag("actionSheet")).getDialog();
		// The first entry of the sheet's list holds its message text.
		return String.valueOf(sheet.getListView().getAdapter().getItem(0));
	}

	@Test
	public void matchesByDateAndALiveTapChecksThePackageWhichAnswersUnpaid() throws Exception {
		openLive();
		assertEquals("17 December 2026", text(0));
		assertEquals("Bangkok 2 - 1 Chiang Mai", text(1));
		assertEquals("Buriram LIVE Port", text(2));
		assertEquals("18 December 2026", text(3));
		assertEquals("Chonburi VS 19:30 Ratchaburi", text(4));
		// The unpaid dialog is expected before any tap, once the number is stored; resetting and
		// tapping row 2 brings it back, and the path staying none shows nothing played.
		waitFor(() -> new Preferences(home).getStringMobileNumber().equals("0812345678"));
		assertEquals("Please buy the live package to watch.", dialogText());
		ShadowAlertDialog.reset();
		shadowOf(matches).performItemClick(2);
		assertEquals("Please buy the live package to watch.", dialogText());
		assertEquals("none", shadowOf(video).getVideoPath());
	}

	@Test
	public void aPaidNumberPlaysTheFirstLiveMatchFullScreenInLandscapeTouchPauses() throws Exception {
		new Preferences(RuntimeEnvironment.getApplication()).setStringMobileNumber("0899000001");
		// Both the stored number and the server's paid mark are set before openLive, so the first
		// check already finds the package.
		StubServer.markPaid("0899000001");
		openLive();
		home.findViewById(R.id.btnplay).performClick();
		waitFor(() -> !"none".equals(shadowOf(video).getVideoPath()));
		assertEquals("http://streaming.example/live/content/92.m3u8?stype=tpl", shadowOf(video).getVideoPath());
		assertEquals("Buriram vs Port", ((TextView) home.findViewById(R.id.title)).getText().toString());

		// Calling the prepared listener by hand starts playback; each ACTION_DOWN touch then
		// toggles between pause and play.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		waitFor(() -> video.isPlaying());
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(video.isPlaying());
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(video.isPlaying());

		// Changing qualifiers and sending a configuration change makes the activity see landscape,
		// where the header and list hide; back in portrait the list shows again.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(new Configuration(home.getResources().getConfiguration()));
		assertEquals(View.GONE, home.findViewById(R.id.headerLayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.streaming_down).getVisibility());
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange(new Configuration(home.getResources().getConfiguration()));
		assertEquals(View.VISIBLE, home.findViewById(R.id.streaming_down).getVisibility());
	}

	@Test
	public void aMatchKeepsItsTeamIdsThroughAParcelAndTheListAdapterTakesTheCallersList() {
		GroupNameEntry match = new GroupNameEntry();
		match.setTeam_home_id("11");
		match.setTeam_away_id("12");
		match.setDate_live("2026-12-17");
		// Writing, rewinding to position 0, then reading with CREATOR must give back the same ids
		// and date.
		Parcel parcel = Parcel.obtain();
		match.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		GroupNameEntry restored = GroupNameEntry.CREATOR.createFromParcel(parcel);
		assertEquals("11", restored.getTeam_home_id());
		assertEquals("12", restored.getTeam_away_id());
		assertEquals("2026-12-17", restored.getDate_live());
		ArrayList<LiveEntry> days = new ArrayList<LiveEntry>();
		days.add(new LiveEntry());
		// One LiveEntry in the passed list gives a count of one.
		assertEquals(1, new LiveAdapter(RuntimeEnvironment.getApplication(), days).getCount());
	}

	@Test
	public void aMatchNotLiveShowsTheGenericMessage() throws Exception {
		openLive();
		// Row 4 is the match still to be played.
		shadowOf(matches).performItemClick(4);
		assertEquals(home.getString(R.string.message), actionSheet());
	}

	@Test
	public void aDisallowedListShowsItsMessageWhoseButtonReturnsHome() throws Exception {
		// A different operator is set before startHomeAsIs; tapping the live row then shows the
		// operator message, whose only item returns to the MainActivity screen after the delayed
		// switch.
		operator("ais", "AIS");
		home = startHomeAsIs().get();
		showMatches();
		shadowOf(matches).performItemClick(2);
		assertEquals("Live matches are for TrueMove H subscribers.", actionSheet());
		AlertDialog sheet = (AlertDialog) ((ActionSheet) home.getSupportFragmentManager().findFragmentByTag("actionSheet")).getDialog();
		shadowOf(sheet.getListView()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainActivity);
	}

	@Test
	public void answersArrivingAfterTheLiveScreenIsLeftShowNothing() throws Exception {
		openLive();
		dialogText();
		ShadowAlertDialog.reset();
		// The screen is left before the tap on the old list, so any answer to that tap must show
		// no dialog; settle gives pending answers time to arrive.
		home.switchFragment(new MainActivity());
		shadowOf(matches).performItemClick(2);
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutMobileDataTheNumberCantBeHadAndTheMessageSaysSo() throws Exception {
		// With only Wi-Fi connected the number cannot be had, and the screen shows message_3g
		// instead of the package check.
		network(ConnectivityManager.TYPE_WIFI);
		openLive();
		assertEquals(home.getString(R.string.message_3g), dialogText());
	}
}
