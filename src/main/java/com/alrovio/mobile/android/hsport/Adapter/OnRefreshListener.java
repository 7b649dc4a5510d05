/*
 * Callback contract with one method, onRefresh, taking no arguments and returning nothing.
 */
package com.alrovio.mobile.android.hsport.Adapter;

public interface OnRefreshListener {
    public void onRefresh();
}
