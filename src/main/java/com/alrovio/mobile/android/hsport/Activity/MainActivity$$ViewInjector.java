/*
 * Binds a MainActivity's five layout containers by id into its fields. inject looks each one up in
 * the source view with findRequiredView and casts it, which fails when an id is missing. reset
 * sets all five fields back to null so the fragment stops holding views that are gone.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hsport.R;

public class MainActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.alrovio.mobile.android.hsport.Activity.MainActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.streamingLayout, "field 'streamingLayout'");
		target.streamingLayout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.newLayout, "field 'newsLayout'");
		target.newsLayout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.scoreLayout, "field 'scoreLayout'");
		target.scoreLayout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.headerbuttonframe, "field 'headerButtonFrame'");
		target.headerButtonFrame = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
		target.headerLayout = (android.widget.RelativeLayout) view;
	}

	public static void reset(com.alrovio.mobile.android.hsport.Activity.MainActivity target) {
		target.streamingLayout = null;
		target.newsLayout = null;
		target.scoreLayout = null;
		target.headerButtonFrame = null;
		target.headerLayout = null;
	}
}
