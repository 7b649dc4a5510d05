/*
 * Declares a typed click callback for list items that receives the clicked view together with its
 * model object.
 */
package com.alrovio.mobile.android.hsport.Listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener<Model> {
    public void onItemClick(View clickedView, Model dataAdapter);
}
