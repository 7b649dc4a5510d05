package com.alrovio.mobile.android.hsport.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alrovio.mobile.android.hsport.Fragment.ScoreFragment;

/**
 * The score pager: one ScoreFragment a league title, its index under the "position" argument.
 * notifyDataSetChanged rebuilds every page, so the pages load again.
 */
public class CategoryFragmentAdapter extends FragmentStatePagerAdapter {

	private String[] titles = new String[0];

	public CategoryFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setTitle(String[] titles, Context context) {
		this.titles = titles;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		args.putInt("position", position);
		ScoreFragment fragment = new ScoreFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
