package com.alrovio.mobile.android.hsport.Activity;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Base of the screens hosted by HomeFragmentActivity: hands menu and screen changes to it.
 */
public class CoreFragment extends SherlockFragment {

	public void toggleLeftMenu() {
		((HomeFragmentActivity) getActivity()).toggleLeftMenu();
	}

	public void switchFragment(Fragment fragment) {
		((HomeFragmentActivity) getActivity()).switchFragment(fragment);
	}
}
