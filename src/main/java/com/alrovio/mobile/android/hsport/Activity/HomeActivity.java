package com.alrovio.mobile.android.hsport.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alrovio.mobile.android.hsport.Dataset.SBEntry;
import com.alrovio.mobile.android.hsport.Fragment.SpringboardChild;
import com.alrovio.mobile.android.hsport.Fragment.SpringboardFragment;
import com.alrovio.mobile.android.hsport.R;

/**
 * The launcher: the home screen in the content, the springboard menu on the left, and the
 * introduction each time it is created anew.
 */
public class HomeActivity extends HomeFragmentActivity {

	/** The request code MainActivity reads its Splash2Activity result under. */
	private static final int REQUEST_INTRODUCTION = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, new MainActivity())
					.replace(R.id.menu_frame, new SpringboardChild()).commit();
			startActivityForResult(new Intent(this, IntroductionActivity.class), REQUEST_INTRODUCTION);
		}
	}

	/**
	 * The introduction answers as Splash2Activity does, so the home screen opens the live screen
	 * for it the same way.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment home = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (requestCode == REQUEST_INTRODUCTION && home instanceof MainActivity) {
			home.onActivityResult(requestCode, resultCode, data);
		}
	}

	public boolean isHaveLiveMenu() {
		SpringboardFragment menu = (SpringboardFragment) getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		for (SBEntry entry : menu.getEntries()) {
			if ("live".equals(entry.getTemplate()))
				return true;
		}
		return false;
	}
}
