/*
 * Shows one page of the introduction as a single full image. onCreateView inflates the layout and
 * binds mImage through ButterKnife. It then reads the page index from the "position" argument and
 * has Picasso load the matching drawable.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.actionbarsherlock.app.SherlockFragment;
import com.squareup.picasso.Picasso;
import com.alrovio.mobile.android.hsport.R;

public final class IntroductionFragment extends SherlockFragment {
	@InjectView(R.id.image)
	ImageView mImage;
	// The fragment's page number, read from the "position" argument.
	private int position;
	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Shows the introduction image for this page.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null root means the container's layout parameters are not applied while inflating.
		view = inflater.inflate(R.layout.fragment_introduction, null);
		// Injection has to run before mImage is used below, because the field is null until then.
		ButterKnife.inject(this, view);

		position = getArguments().getInt("position");

		// Position 0 shows splashpage_1 and position 1 shows splashpage_2. Any other position
		// loads nothing, leaving the image as the layout defines it.
		if (position == 0) {
			Picasso.with(getActivity()).load(R.drawable.splashpage_1)
					.into(mImage);
		} else if (position == 1) {
			Picasso.with(getActivity()).load(R.drawable.splashpage_2)
					.into(mImage);
		}
		return view;
	}
}
