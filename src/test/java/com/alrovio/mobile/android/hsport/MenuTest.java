/*
 * Drives HomeActivity's navigation drawer under Robolectric. menu() fetches the ListView shown by
 * the fragment in menu_frame and waits until it has entries. content() returns whatever sits in
 * content_frame. The first test clicks entries by position and checks which screen or activity
 * each one leads to. The second points the server at a directory whose menu.json has a single
 * non-live entry, then restores the stub.data directory in finally so later tests see the usual
 * data.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;
import com.alrovio.mobile.android.hsport.Activity.MainActivity;
import com.alrovio.mobile.android.hsport.Fragment.AboutFragment;
import com.alrovio.mobile.android.hsport.Fragment.LiveFragment;
import com.vellelia.truelifelogin.authentication.AuthenticatorActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

public class MenuTest extends AppTest {

	public static ListView menu(final HomeActivity home) throws Exception {
		final ListView menu = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView();
		waitFor(() -> menu.getCount() > 0);
		return menu;
	}

	/**
	 * Typed Object so callers can test the result against any class, including MainActivity, which
	 * the test expects entry 0 to place here.
	 */
	static Object content(HomeActivity home) throws Exception {
		waitFor(() -> true);
		return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void theIconOpensTheMenuWhoseEntriesSwitchTheScreenOrSignIn() throws Exception {
		HomeActivity home = startHome().get();
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
		ListView menu = menu(home);
		// The test relies on this entry order: 0 home, 1 live matches, 2 sign-in, 3 about.
		assertEquals("Live matches", menu.getAdapter().getItem(1));
		home.findViewById(R.id.action_bar_menu).performClick();
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));

		shadowOf(menu).performItemClick(3);
		assertTrue(content(home) instanceof AboutFragment);
		// Choosing an entry must also close the drawer that the icon opened.
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		ViewGroup about = (ViewGroup) ((AboutFragment) content(home)).getView();
		assertEquals("Sports", ((TextView) about.getChildAt(0)).getText().toString());
		assertEquals("1.0", ((TextView) about.getChildAt(1)).getText().toString());
		shadowOf(menu).performItemClick(1);
		assertTrue(content(home) instanceof LiveFragment);
		// The live screen is expected to raise an alert dialog once it has loaded.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(menu).performItemClick(0);
		assertTrue(content(home) instanceof MainActivity);
		// Its result is dropped; the assertion below relies on the next call listing entry 2's
		// start first.
		started(home);
		shadowOf(menu).performItemClick(2);
		assertEquals(AuthenticatorActivity.class.getName(), started(home).get(0));
	}

	@Test
	public void isHaveLiveMenuAnswersFromTheLoadedEntries() throws Exception {
		HomeActivity home = startHome().get();
		menu(home);
		assertTrue(home.isHaveLiveMenu());
		Path data = Files.createTempDirectory("menu");
		// One entry whose template is home, so no entry is live and isHaveLiveMenu must answer
		// false.
		Files.write(data.resolve("menu.json"), "{\"data\":[{\"title\":\"Home\",\"template\":\"home\"}]}".getBytes());
		StubServer.start().setData(data);
		try {
			home = startHome().get();
			menu(home);
			assertFalse(home.isHaveLiveMenu());
		} finally {
			// Puts back the directory named by the stub.data system property, which the other
			// tests depend on.
			StubServer.start().setData(Paths.get(System.getProperty("stub.data")));
		}
	}
}
