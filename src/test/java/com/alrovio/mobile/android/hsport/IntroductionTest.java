/*
 * Tests the introduction screen's answer to the launcher: its start button returns live or home
 * depending on the phone's operator, while skip and back return home, each time finishing with
 * RESULT_OK. The second test plays a live answer back into HomeActivity and checks that the
 * content frame switches to LiveFragment.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;
import com.alrovio.mobile.android.hsport.Activity.IntroductionActivity;
import com.alrovio.mobile.android.hsport.Fragment.LiveFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroductionTest extends AppTest {

	static String answer(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getStringExtra("result");
	}

	/**
	 * setup runs the activity through create, start and resume, so its views can be clicked right
	 * away.
	 */
	static IntroductionActivity introduction() {
		return Robolectric.buildActivity(IntroductionActivity.class).setup().get();
	}

	@Test
	public void startAnswersLiveOnTrueMoveAndHomeElseSkipAndBackAnswerHome() {
		operator("truemove h", "TrueMove H");
		IntroductionActivity intro = introduction();
		assertEquals(2, ((ViewPager) intro.findViewById(R.id.pager)).getAdapter().getCount());
		intro.findViewById(R.id.btnstart).performClick();
		assertEquals("live", answer(intro));
		// Each case builds a fresh activity because the previous one has finished; the operator
		// change applies to the next one built.
		operator("ais", "AIS");
		intro = introduction();
		intro.findViewById(R.id.btnstart).performClick();
		assertEquals("home", answer(intro));
		intro = introduction();
		intro.findViewById(R.id.textskip).performClick();
		assertEquals("home", answer(intro));
		intro = introduction();
		intro.onBackPressed();
		assertEquals("home", answer(intro));
	}

	@Test
	public void homeOpensTheLiveScreenThroughTheMenuWhenTheIntroductionAnswersLive() throws Exception {
		final HomeActivity home = startHome().get();
		waitFor(() -> home.isHaveLiveMenu());
		// Home may start several activities for a result, so the loop skips them until the
		// introduction's request, the intent receiveResult must be given back.
		Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
		while (!request.getComponent().getClassName().equals(IntroductionActivity.class.getName()))
			request = shadowOf(home).getNextStartedActivityForResult().intent;
		shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", "live"));
		// Advances the main looper's clock by two seconds so posts delayed up to that long run
		// before waiting for the fragment.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LiveFragment);
	}
}
