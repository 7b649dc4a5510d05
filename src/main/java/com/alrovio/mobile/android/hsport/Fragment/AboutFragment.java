/*
 * Shows a static screen that is only the fragment_about layout; it loads no data and keeps no
 * state.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.alrovio.mobile.android.hsport.R;

/**
 * The about screen: the app's name and version.
 */
public class AboutFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.fragment_about, container, false);
	}
}
