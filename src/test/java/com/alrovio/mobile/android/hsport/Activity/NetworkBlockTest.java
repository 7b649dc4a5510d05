/*
 * Tests how the home screen's MainActivity fragment decides to block the app by network type and
 * operator. home() starts the launcher and waits for the menu, the block settings and the geo
 * answer; blocked() then clears Robolectric's dialog record, sets a block type and network, reruns
 * checkBlockNetworkNotTrue and reports whether an alert appeared. The values block_all, the allow
 * list and country th come from the server's answers.
 */
package com.alrovio.mobile.android.hsport.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.alrovio.mobile.android.hsport.AppTest;
import com.alrovio.mobile.android.hsport.MenuTest;
import com.alrovio.mobile.android.hsport.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class NetworkBlockTest extends AppTest {

	/** The home screen once its block configuration is read and the geo check has answered. */
	static MainActivity home() throws Exception {
		final HomeActivity home = startHome().get();
		waitFor(() -> home.isHaveLiveMenu());
		final MainActivity main = (MainActivity) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		waitFor(() -> main.msg != null);
		// The pause and a final idle let a later answer, such as the geo check, run on the main
		// looper before the test reads the fields.
		Thread.sleep(500);
		waitFor(() -> true);
		return main;
	}

	static boolean blocked(MainActivity main, String type, int network) {
		// Clearing the record first means a non-null dialog afterwards was shown by this call.
		ShadowAlertDialog.reset();
		main.typeBlock = type;
		network(network);
		main.checkBlockNetworkNotTrue();
		return ShadowAlertDialog.getLatestAlertDialog() != null;
	}

	@Test
	public void theRefusedGeoCheckFallsBackToThailandOnTheTrueNetworkAndShowsNothing() throws Exception {
		MainActivity main = home();
		assertEquals("block_all", main.typeBlock);
		assertEquals("truemove h,", main.allow);
		assertEquals("th", MainActivity.country);
		assertTrue(main.isTrue);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aGeoAnswerArrivingAfterTheHomeScreenIsLeftDoesNothing() throws Exception {
		MainActivity main = home();
		shadowOf(MenuTest.menu((HomeActivity) main.getActivity())).performItemClick(1);
		waitFor(() -> main.getActivity() == null);
		// Passes as long as this call throws nothing once the fragment has left its activity.
		main.checkBlockNetworkNotTrue();
	}

	@Test
	public void behindTheGeoCheckOtherOperatorsGetTheMessageForTheirBlockedNetworkAndOkCloses() throws Exception {
		MainActivity main = home();
		main.isTrue = false;
		// Still on the launcher's operator, block_all with mobile data shows nothing; after
		// switching operator, block_data blocks only mobile, block_wifi only Wi-Fi and block_all
		// both.
		assertFalse(blocked(main, "block_all", ConnectivityManager.TYPE_MOBILE));
		operator("ais", "AIS");
		assertTrue(blocked(main, "block_data", ConnectivityManager.TYPE_MOBILE));
		assertFalse(blocked(main, "block_data", ConnectivityManager.TYPE_WIFI));
		assertFalse(blocked(main, "block_wifi", ConnectivityManager.TYPE_MOBILE));
		assertTrue(blocked(main, "block_wifi", ConnectivityManager.TYPE_WIFI));
		assertTrue(blocked(main, "block_all", ConnectivityManager.TYPE_WIFI));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This network can't use the app.", shadowOf(dialog).getMessage().toString());
		final HomeActivity home = (HomeActivity) main.getActivity();
		// The positive button finishes the host activity, which the wait confirms.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> home.isFinishing());
	}
}
