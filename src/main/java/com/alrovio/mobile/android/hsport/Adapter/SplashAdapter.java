/*
 * Pages a ViewPager of SplashFragment instances, one per string in the given array, each created
 * with that string under the url argument key. Returning POSITION_NONE makes every existing page
 * get rebuilt when the pager data changes.
 */
package com.alrovio.mobile.android.hsport.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.alrovio.mobile.android.hsport.Fragment.SplashFragment;

public class SplashAdapter extends FragmentStatePagerAdapter {

    private String mItems[];
    public SplashAdapter(FragmentManager fm, String[] item) {
        super(fm);
        mItems = item;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        Log.d("position",String.valueOf(i));
        Bundle bundle = new Bundle();
        // i runs from 0 to mItems.length - 1, as reported by getCount.
        String url = mItems[i];
        bundle.putString("url", url);

        SplashFragment splashFragment = new SplashFragment();
        splashFragment.setArguments(bundle);

        return splashFragment;
    }
    @Override
    public int getCount() {
        return mItems.length;
    }

}
