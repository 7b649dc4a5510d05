/*
 * Shows a full-screen, swipeable introduction built from the string array passed in the "item"
 * extra, with a circle indicator bound to the pager. It then closes and returns RESULT_OK with a
 * "result" extra that tells the caller where to go next. The start image returns "live" when
 * TrueAppUtility.isTrueMoveOperator is true and "home" otherwise, while the skip text and the back
 * key return "home". onCreate must set the content view and inject the views before init runs,
 * because init works on the pager and the indicator.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.alrovio.mobile.android.hsport.Adapter.SplashAdapter;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.TrueAppUtility;
import com.alrovio.mobile.android.hsport.Util.Util;
import com.viewpagerindicator.CirclePageIndicator;

public class Splash2Activity extends SherlockFragmentActivity {

    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.btnstart)
    ImageView mBtnstart;
    @InjectView(R.id.textskip)
    TextView mTextskip;
    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;
    private SplashAdapter splashAdapter;
    private String[] item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_introduction);
        ButterKnife.inject(this);

		/*	Set Up Layout	*/
        item = this.getIntent().getExtras().getStringArray("item");
        // init reads item, so the extras lookup must come first. If the "item" array is absent,
        // item is null: the item.length call inside init throws there, is caught and printed, and
        // the indicator is never attached.
        init();

		/*	SetFont	*/
        mTextskip.setTypeface(Util.getTBoldFont(this));
        mTextskip.setTextColor(getResources().getColor(R.color.brown));
        mTextskip.setTextSize(22);

        mBtnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both branches return the launching intent as the result data, so the caller gets
                // back its own extras plus "result".
                if (TrueAppUtility.isTrueMoveOperator(Splash2Activity.this)) {
                    getIntent().putExtra("result", "live");
                    setResult(RESULT_OK, getIntent());
                    finish();
                    // Calling overridePendingTransition right after finish replaces the default
                    // exit animation with the slide pair.
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);
                } else {
                    getIntent().putExtra("result", "home");
                    setResult(RESULT_OK, getIntent());
                    finish();
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);
                }
            }
        });

    }

    /**
     * Runs through the click listener that Splash2Activity$$ViewInjector sets on the skip text,
     * and gives the same "home" result as the back key.
     */
    @OnClick(R.id.textskip)
    public void Pressskip() {
        getIntent().putExtra("result", "home");
        setResult(RESULT_OK, getIntent());
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void init() {

        // Repeats the lookups ButterKnife.inject already made, with the same ids.
        mPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        try {
            splashAdapter = new SplashAdapter(getSupportFragmentManager(), item);
            mPager.setAdapter(splashAdapter);
            // With 3 intro pages the limit is 3, which covers the at most 2 other pages from any
            // position, so no page is destroyed while the user swipes.
            mPager.setOffscreenPageLimit(item.length);
            mIndicator.setFillColor(getResources().getColor(R.color.orange));
            // Must follow setAdapter, because the indicator takes its page count from the pager's
            // adapter.
            mIndicator.setViewPager(mPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        getIntent().putExtra("result", "home");
        setResult(RESULT_OK, getIntent());
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

}
