/*
 * Binds an IntroductionActivity's views by id into its fields and wires its skip action. inject
 * looks up the pager, the start image, the skip text and the page indicator in the source, casts
 * each one into the target's field, and makes a click on the skip text call Pressskip. reset
 * clears the same four fields.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hsport.R;

public class IntroductionActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.alrovio.mobile.android.hsport.Activity.IntroductionActivity target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the id is absent from the layout,
		// and the description string names the field in that error.
		view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
		target.mPager = (android.support.v4.view.ViewPager) view;
		view = finder.findRequiredView(source, R.id.btnstart, "field 'mBtnstart'");
		target.mBtnstart = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.textskip, "field 'mTextskip' and method 'Pressskip'");
		target.mTextskip = (android.widget.TextView) view;
		// The listener captures the final target, so a click reaches Pressskip on the activity
		// that was bound.
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				public void onClick(
					android.view.View p0
				) {
					target.Pressskip();
				}
			}
		);
		view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
		target.mIndicator = (com.viewpagerindicator.CirclePageIndicator) view;
	}

	public static void reset(com.alrovio.mobile.android.hsport.Activity.IntroductionActivity target) {
		target.mPager = null;
		target.mBtnstart = null;
		target.mTextskip = null;
		target.mIndicator = null;
	}
}
