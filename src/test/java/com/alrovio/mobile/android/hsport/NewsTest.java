/*
 * Checks the news list on the home screen: paging as rows are reached, retrying a failed page,
 * switching category, the retry icon after a server failure, pull-to-refresh, and opening an
 * item's detail and sharing it. touch() sends a lone ACTION_DOWN at (1,1), with no ACTION_UP, and
 * the tests rely on that down event alone. title() reads txtTitle from the holder bound at an
 * adapter position. Failures are produced by pointing StubServer at an empty temporary directory.
 * The stub.data directory is put back in finally so the following steps and tests see the usual
 * data.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;
import com.alrovio.mobile.android.hsport.Activity.NewsDetailActivity;
import com.alrovio.mobile.android.hsport.Util.Util;

import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

public class NewsTest extends AppTest {

	static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/**
	 * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers wait
	 * for children before reading a title.
	 */
	static String title(RecyclerView news, int position) {
		return ((TextView) news.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getText().toString();
	}

	@Test
	public void firstPageThenNextPageWhenTheLastRowIsReached() throws Exception {
		final RecyclerView news = (RecyclerView) startHome().get().findViewById(R.id.gridview);
		waitFor(() -> news.getAdapter() != null && news.getChildCount() > 0);
		// Worked numbers: the first page holds 20 items. Reaching row 19 loads a second page of 20
		// (40 in all), and reaching row 39 a last page of 5 (45).
		assertEquals(20, news.getAdapter().getItemCount());
		assertEquals("News 1: thaileague", title(news, 0));
		news.scrollToPosition(19);
		waitFor(() -> news.getAdapter().getItemCount() == 40);
		news.scrollToPosition(39);
		waitFor(() -> news.getAdapter().getItemCount() == 45);
	}

	@Test
	public void aFailedNextPageIsAskedForAgainAtTheNextBottom() throws Exception {
		final RecyclerView news = (RecyclerView) startHome().get().findViewById(R.id.gridview);
		waitFor(() -> news.getChildCount() > 0);
		StubServer server = StubServer.start();
		// An empty data directory makes the next-page request fail, which the test expects to
		// leave the count at 20.
		server.setData(Files.createTempDirectory("empty"));
		try {
			news.scrollToPosition(19);
			waitFor(() -> true);
			// The sleep between two waits gives the failed request time to come back before the
			// count is checked.
			Thread.sleep(500);
			waitFor(() -> true);
			assertEquals(20, news.getAdapter().getItemCount());
		} finally {
			server.setData(Paths.get(System.getProperty("stub.data")));
		}
		// Scrolling away and back to row 19 reaches the bottom anew, which must ask for page 2
		// again, this time from the restored data.
		news.scrollToPosition(0);
		waitFor(() -> true);
		news.scrollToPosition(19);
		waitFor(() -> news.getAdapter().getItemCount() == 40);
	}

	@Test
	public void aCategoryChoiceSetsTheTitleAndReloadsThatCategory() throws Exception {
		final RecyclerView news = (RecyclerView) startHome().get().findViewById(R.id.gridview);
		waitFor(() -> news.getChildCount() > 0);
		// Util.category and Util.titleCategory are static views the app exposes. A touch on the
		// first opens an alert dialog whose ListView ls lists the categories.
		touch(Util.category);
		ListView categories = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ls);
		shadowOf(categories).performItemClick(1);
		assertEquals("Thai League", Util.titleCategory.getText().toString());
		// Category 1's data yields 15 items, with News 4 at position 1.
		waitFor(() -> news.getAdapter().getItemCount() == 15 && news.getChildCount() > 0);
		assertEquals("News 4: thaileague", title(news, 1));
	}

	@Test
	public void retryIconWhenTheServerFailsAndTouchingItReloads() throws Exception {
		StubServer server = StubServer.start();
		server.setData(Files.createTempDirectory("empty"));
		try {
			startHome();
			// The error flag plus a visible refreshList mark the failure. The data is restored
			// before the touch so that the reload can succeed.
			waitFor(() -> Util.isError && Util.refreshList.getVisibility() == View.VISIBLE);
		} finally {
			server.setData(Paths.get(System.getProperty("stub.data")));
		}
		touch(Util.refreshList);
		// Touching the retry icon must clear the flag and hide the icon again.
		waitFor(() -> !Util.isError && Util.refreshList.getVisibility() == View.GONE);
	}

	@Test
	public void pullToRefreshReloadsFromTheFirstPage() throws Exception {
		final RecyclerView news = (RecyclerView) startHome().get().findViewById(R.id.gridview);
		waitFor(() -> news.getChildCount() > 0);
		final RecyclerView.Adapter<?> first = news.getAdapter();
		// The layout's pull gesture ends in its listener once the spinner's animation is drawn.
		java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(news.getParent())).onRefresh();
		// The refresh listener hides the list straight away while it reloads.
		assertEquals(View.INVISIBLE, news.getVisibility());
		// Advancing the main looper by five seconds runs work the refresh posted with a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// A new adapter, not the first one, shows that the list was rebuilt from page 1, hence 20
		// items again.
		waitFor(() -> news.getAdapter() != first && news.getVisibility() == View.VISIBLE);
		assertEquals(20, news.getAdapter().getItemCount());
	}

	@Test
	public void anItemOpensItsDetailWhoseShareSendsItsUrl() throws Exception {
		HomeActivity home = startHome().get();
		final RecyclerView news = (RecyclerView) home.findViewById(R.id.gridview);
		waitFor(() -> news.getChildCount() > 0);
		// The list is dropped so that getNextStartedActivity below yields the start caused by the
		// click.
		started(home);
		news.getChildAt(0).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
		assertEquals("News 1: thaileague", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals("Story 1 of the thaileague desk.", ((TextView) activity.findViewById(R.id.text)).getText().toString());
		activity.findViewById(R.id.btnshare).performClick();
		// The share button starts a chooser, whose EXTRA_INTENT holds the send intent. That
		// intent's EXTRA_TEXT must be the item's URL.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://sport-api.example/news/1", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
