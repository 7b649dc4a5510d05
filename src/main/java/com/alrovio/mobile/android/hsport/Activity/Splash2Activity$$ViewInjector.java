/*
 * Binds the splash screen's views to Splash2Activity fields. inject finds the pager, start image,
 * skip text and page indicator in source by resource id, casts each one to its field type and
 * connects the skip text's click to Pressskip. reset sets the same four fields back to null.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hsport.R;
import com.viewpagerindicator.CirclePageIndicator;

public class Splash2Activity$$ViewInjector {
    /**
     * The quoted text names the field, and the method where there is one, that each id serves, so
     * the error findRequiredView raises for a missing view says which binding failed.
     */
    public static void inject(ButterKnife.Finder finder, final Splash2Activity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = (ViewPager)view;
        view = finder.findRequiredView(source, R.id.btnstart, "field 'mBtnstart'");
        target.mBtnstart = (ImageView)view;
        view = finder.findRequiredView(source, R.id.textskip, "field 'mTextskip' and method 'Pressskip'");
        target.mTextskip = (TextView)view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View view
                    ) {
                        target.Pressskip();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = (CirclePageIndicator)view;
    }

    /**
     * Only the field references are dropped; the click listener that inject set on the skip text
     * stays on that view.
     */
    public static void reset(Splash2Activity target) {
        target.mPager = null;
        target.mBtnstart = null;
        target.mTextskip = null;
        target.mIndicator = null;
    }
}
