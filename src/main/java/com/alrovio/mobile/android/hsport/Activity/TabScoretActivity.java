/*
 * Declares a pager field and a context field; its constructor takes a layout and a context and has
 * an empty body.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

public class TabScoretActivity extends FragmentActivity {
	ViewPager mPager;
	Context context;
	public TabScoretActivity(LinearLayout layout, Context context) {
	}
}
