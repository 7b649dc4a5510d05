/*
 * Backs a list widget with LiveEntry objects through the BaseAdapter contract, where count and
 * item lookups read the shared list directly. The constructor also loads a default bitmap from
 * resources and keeps its pixel size. The list passed in is kept by reference, so changes the
 * caller makes to it show up in getCount and getItem.
 */
package com.alrovio.mobile.android.hsport.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.mobile.android.hsport.Dataset.LiveEntry;
import com.alrovio.mobile.android.hsport.R;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends BaseAdapter {

    Bitmap bmp_default;
    private LayoutInflater mInflater;
    private List<LiveEntry> items = new ArrayList<LiveEntry>();
    private int width = 0, height = 0;
    protected Context context;

    /**
     * Decodes the default bitmap once per adapter and records its width and height; the passed
     * list replaces the field's initial empty list.
     */
    public LiveAdapter(Context context, ArrayList<LiveEntry> items) {
        mInflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        bmp_default = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_live);
        width = bmp_default.getWidth();
        height = bmp_default.getHeight();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LiveEntry item = items.get(position);
        return convertView;
    }

    public class ViewHolder {
        public int position;

        public TextView title;
        public ImageView image;

    }
}
