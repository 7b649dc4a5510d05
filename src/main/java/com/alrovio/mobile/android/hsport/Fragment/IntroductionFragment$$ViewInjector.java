/*
 * Binds and clears IntroductionFragment's image field. inject finds R.id.image in source and
 * stores it in mImage, and reset sets mImage back to null.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hsport.R;

public class IntroductionFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.alrovio.mobile.android.hsport.Fragment.IntroductionFragment target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent; the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = (ImageView) view;
    }
    public static void reset(com.alrovio.mobile.android.hsport.Fragment.IntroductionFragment target) {
        target.mImage = null;
    }
}
