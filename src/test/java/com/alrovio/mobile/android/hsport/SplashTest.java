/*
 * Checks the banner splash: the first home start stores banner version 2 and starts
 * Splash2Activity with both image URLs in its item extra. A second start must not show it again.
 * The same intent then builds the splash, whose two buttons give different answers.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;
import com.alrovio.mobile.android.hsport.Activity.Splash2Activity;
import com.alrovio.mobile.android.hsport.Util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTest {

	@Test
	public void aNewerBannerIsShownOnceAndItsVersionStored() throws Exception {
		final HomeActivity home = startHome().get();
		final Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
		waitFor(() -> preferences.getIntVersionBanner() == 2);
		Intent banner = shadowOf(home).getNextStartedActivity();
		assertEquals(Splash2Activity.class.getName(), banner.getComponent().getClassName());
		assertArrayEquals(new String[] {"http://images.example/img/banner1.png", "http://images.example/img/banner2.png"},
				banner.getStringArrayExtra("item"));

		// With version 2 already stored, a new start must not open the splash. The wait for the
		// live menu, the sleep and the last wait give any late start a chance to appear.
		final HomeActivity again = startHome().get();
		waitFor(() -> again.isHaveLiveMenu());
		Thread.sleep(500);
		waitFor(() -> true);
		assertFalse(started(again).contains(Splash2Activity.class.getName()));

		Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class, banner).setup().get();
		assertEquals(2, ((ViewPager) splash.findViewById(R.id.pager)).getAdapter().getCount());
		// btnstart must answer live and textskip home, as IntroductionTest.answer reads them back.
		splash.findViewById(R.id.btnstart).performClick();
		assertEquals("live", IntroductionTest.answer(splash));
		splash = Robolectric.buildActivity(Splash2Activity.class, banner).setup().get();
		splash.findViewById(R.id.textskip).performClick();
		assertEquals("home", IntroductionTest.answer(splash));
	}
}
