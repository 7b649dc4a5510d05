/*
 * Shows one banner page: it inflates fragment_introduction and has Picasso load the image at the
 * "url" argument into it in the background.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragment;
import com.squareup.picasso.Picasso;
import com.alrovio.mobile.android.hsport.R;

/**
 * One page of the splash banner: the image at its "url" argument.
 */
public final class SplashFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast needs the layout's root view to be an ImageView; any other root throws
		// ClassCastException.
		ImageView image = (ImageView) inflater.inflate(R.layout.fragment_introduction, container, false);
		// The arguments bundle must carry a "url" string; with no bundle at all, getArguments()
		// returns null and this line throws.
		Picasso.with(getActivity()).load(getArguments().getString("url")).into(image);
		return image;
	}
}
