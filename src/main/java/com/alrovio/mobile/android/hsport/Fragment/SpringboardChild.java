/*
 * Handles a tap on a springboard menu item by reading the item's template string and choosing what
 * to show next.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.content.Context;
import android.util.Log;
import android.widget.ListView;

import com.alrovio.mobile.android.hsport.Activity.HomeFragmentActivity;
import com.alrovio.mobile.android.hsport.Activity.MainActivity;
import com.alrovio.mobile.android.hsport.Dataset.SBEntry;

public class SpringboardChild extends SpringboardFragment {

	private String TAG = SpringboardChild.class.getSimpleName();
	private Context context;

	@Override
	protected int specificMenu(SBEntry springboardItem, ListView l,
			int position) {

		String template = springboardItem.getTemplate();
		Log.i(TAG, "template " + template);
		// The templates "home", "about" and "live" each pass a fresh instance to switchFragment.
		// "trueid" calls loginService.callTrueIDApp on the hosting HomeFragmentActivity, and any
		// other template does nothing.
		if (template.equals("home")) {
			switchFragment(new MainActivity());
		} else if (template.equals("about")) {
			switchFragment(new AboutFragment());
		} else if (template.equals("live")) {
			switchFragment(new LiveFragment());
		} else if (template.equals("trueid")) {
			// Any exception from the cast or the call is caught and dropped, so the method still
			// reaches its return.
			try {
				HomeFragmentActivity activity=(HomeFragmentActivity)getActivity();
				activity.loginService.callTrueIDApp();
			} catch (Exception e) {
			}
		}

		// Returns the tapped position unchanged, whatever the template.
		return position;
	}
}
