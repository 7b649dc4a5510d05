package com.alrovio.mobile.android.hsport.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alrovio.mobile.android.hsport.Util.Util;

/**
 * Rows of the news category dialog: each value in a TextView row, in the medium font.
 */
public class itemDialogAdapter extends ArrayAdapter<String> {

	public itemDialogAdapter(Context context, int layout, String[] values) {
		super(context, layout, values);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setTypeface(Util.getTMediumFont(getContext()));
		return row;
	}
}
