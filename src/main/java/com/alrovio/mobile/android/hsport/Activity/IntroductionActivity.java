/*
 * Shows a full-screen paged introduction and then hands a choice back to whichever screen started
 * it for a result. onCreate builds the pager and indicator and styles the skip text. Three ways
 * out exist: the start image, the skip text and the back key. Each writes a "result" extra into
 * the activity's own launching intent, returns it with RESULT_OK, finishes and plays a slide
 * animation. Only the start image can answer "live", and only when
 * TrueAppUtility.isTrueMoveOperator says so; every other path answers "home".
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.alrovio.mobile.android.hsport.Adapter.IntroductionAdapter;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.TrueAppUtility;
import com.alrovio.mobile.android.hsport.Util.Util;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroductionActivity extends SherlockFragmentActivity {

	@InjectView(R.id.pager)
	ViewPager mPager;
	@InjectView(R.id.btnstart)
	ImageView mBtnstart;
	@InjectView(R.id.textskip)
	TextView mTextskip;
	@InjectView(R.id.indicator)
	CirclePageIndicator mIndicator;
	private IntroductionAdapter introductionAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, because Android rejects
		// window feature requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_introduction);
		// Injection has to run before init and before the styling below, since both use the bound
		// fields.
		ButterKnife.inject(this);
		init();
		mTextskip.setTypeface(Util.getTBoldFont(this));
		mTextskip.setTextColor(getResources().getColor(R.color.brown));
		mTextskip.setTextSize(22);
		mBtnstart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reply reuses the launching intent, so the caller's onActivityResult reads
				// "result" from the same extras it sent plus this one.
				if(TrueAppUtility.isTrueMoveOperator(IntroductionActivity.this)){
					getIntent().putExtra("result", "live");
					setResult(Activity.RESULT_OK, getIntent());
					finish();
					// overridePendingTransition comes right after finish so that the closing uses
					// the slide animation instead of the default one.
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}else{
					getIntent().putExtra("result", "home");
					setResult(Activity.RESULT_OK, getIntent());
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}
				
			}
		});

	}
	
	/**
	 * Skip always reports "home", whatever the operator check would give.
	 */
	@OnClick(R.id.textskip)
	public void Pressskip() {
		getIntent().putExtra("result", "home");
		setResult(Activity.RESULT_OK, getIntent());
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void init() {
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		try {
			// If building the adapter or indicator throws, the exception is only printed, and the
			// pager is left without pages.
			introductionAdapter = new IntroductionAdapter(
					getSupportFragmentManager());
			mPager.setAdapter(introductionAdapter);
			// Keeps two pages on each side of the current one alive, so swiping between nearby
			// intro pages does not recreate them.
			mPager.setOffscreenPageLimit(2);
			mIndicator.setFillColor(getResources().getColor(R.color.orange));
			mIndicator.setViewPager(mPager);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, because a result set
		// after finishing would not reach the caller.
		getIntent().putExtra("result", "home");
		setResult(Activity.RESULT_OK, getIntent());
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
}
