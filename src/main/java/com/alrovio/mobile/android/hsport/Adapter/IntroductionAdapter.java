/*
 * Supplies a pager with exactly two IntroductionFragment pages, giving each one its index under
 * the "position" argument. getItemPosition returns POSITION_NONE.
 */
package com.alrovio.mobile.android.hsport.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.alrovio.mobile.android.hsport.Fragment.IntroductionFragment;

public class IntroductionAdapter extends FragmentStatePagerAdapter {

    /**
     * Fixed page count of 2, so getItem is asked only for positions 0 and 1.
     */
    private int mCount = 2;

    Bundle bundle = new Bundle();

    public IntroductionAdapter(FragmentManager fm) {

        super(fm);

    }

    @Override
    public int getItemPosition(Object object) {
        // forces the pager to recreate its fragments when the data set changes
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        Log.d("position", String.valueOf(position));

        // Each page gets a new Bundle, so no two fragments share their arguments.
        Bundle args = new Bundle();
        args.putInt("position", position);

        IntroductionFragment fragment = new IntroductionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
