/*
 * Checks a first launch of HomeActivity: IntroductionActivity is the first activity started, the
 * news button is selected, the list fills with the first page of 20, and the live menu entry is
 * present.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;
import com.alrovio.mobile.android.hsport.Activity.IntroductionActivity;
import com.alrovio.mobile.android.hsport.Activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void homeShowsNewsSelectedWithItsListAndTheMenu() throws Exception {
		final HomeActivity home = startHome().get();
		assertEquals(IntroductionActivity.class.getName(), AppTest.started(home).get(0));
		assertTrue(MainActivity.btnNews.isSelected());
		final RecyclerView news = (RecyclerView) home.findViewById(R.id.gridview);
		waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 20);
		assertTrue(home.isHaveLiveMenu());
	}
}
