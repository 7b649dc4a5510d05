/*
 * Checks the score screen's pager of league pages through static fields on Util. page() asks the
 * pager adapter for the fragment at a position via instantiateItem. rows() waits until that page's
 * HeaderListView has rows, then flattens each row's visible texts into one line. The test compares
 * those lines before and after the tab-2 button and the refresh button, and expects a new fragment
 * each time.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.mobile.android.hsport.Activity.MainActivity;
import com.alrovio.mobile.android.hsport.Util.Util;
import com.applidium.headerlistview.HeaderListView;

import org.junit.Test;

public class ScoreTest extends AppTest {

	static Fragment page(int position) {
		return (Fragment) Util.mAdapter.instantiateItem(Util.mPager, position);
	}

	/** The texts of a league page's rows, header and match rows alike, once its list has loaded. */
	static String rows(final int position) throws Exception {
		waitFor(() -> page(position).getView() != null
				&& ((HeaderListView) page(position).getView()).getListView().getChildCount() > 0);
		ListView list = ((HeaderListView) page(position).getView()).getListView();
		StringBuilder text = new StringBuilder();
		// texts() joins a row's texts with trailing spaces and trim() drops the last one, so a
		// match row reads as home, score and away separated by single spaces.
		for (int i = 0; i < list.getChildCount(); i++)
			text.append(texts(list.getChildAt(i)).trim()).append('\n');
		return text.toString();
	}

	/**
	 * A TextView gives its text plus a space. A ViewGroup concatenates the texts of its visible
	 * children depth-first, skipping hidden ones. Any other view gives an empty string.
	 */
	static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			View child = ((android.view.ViewGroup) view).getChildAt(i);
			if (child.getVisibility() == View.VISIBLE)
				text.append(texts(child));
		}
		return text.toString();
	}

	@Test
	public void fiveLeaguePagesListTheirMatchesAndTheButtonsAndRefreshReloadThem() throws Exception {
		startHome();
		MainActivity.btnScore.performClick();
		assertEquals(5, Util.mAdapter.getCount());
		assertEquals("Bundesliga", Util.mAdapter.getPageTitle(2));
		assertEquals("2026-12-16\nArsenal 3 - 1 Chelsea\n", rows(0));
		assertEquals("2026-12-16\nBangkok 3 - 1 Buriram\n", rows(4));

		Fragment before = page(0);
		// Tab 2 must replace page 0's fragment, and its row then shows VS and a kick-off time
		// instead of a score.
		Util.btnScoretab2.performClick();
		assertTrue(Util.btnScoretab2.isSelected());
		assertNotSame(before, page(0));
		assertEquals("2026-12-20\nLiverpool VS 21:00:00 Everton\n", rows(0));

		before = page(1);
		// The refresh button likewise replaces page 1's fragment and reloads it, while tab 2 stays
		// in effect.
		Util.refresh.performClick();
		assertNotSame(before, page(1));
		assertEquals("2026-12-20\nRoma VS 21:00:00 Lazio\n", rows(1));
	}
}
