/*
 * Displays ListNewsEntry items in a RecyclerView, each row showing its title in a font fetched
 * from Util on every bind and a thumbnail loaded with Picasso, with AQuery as a fallback. Each
 * bound entry becomes the row view's tag, and the adapter handles all row clicks, handing that
 * entry to the registered listener if one is set. The list is shared by reference and changed
 * through add, addAll and remove with matching notifications.
 */
package com.alrovio.mobile.android.hsport.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;
import com.alrovio.mobile.android.hsport.Dataset.ListNewsEntry;
import com.alrovio.mobile.android.hsport.Listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.Util;

import java.util.ArrayList;
import java.util.List;

public class SectionItemRecyclerAdapter extends RecyclerView.Adapter<SectionItemRecyclerAdapter.ViewHolder> implements View.OnClickListener{
    private List<ListNewsEntry> items;
    private AQuery aq;
    private OnRecyclerViewItemClickListener<ListNewsEntry> itemClickListener;
    private int itemLayout;

    /**
     * Leaves the list null and the layout id 0; a list from setItem is needed before the
     * RecyclerView asks for a count.
     */
    public SectionItemRecyclerAdapter() {

    }

    public SectionItemRecyclerAdapter(List<ListNewsEntry> items, int itemLayout) {
        this.items = items;
        this.itemLayout = itemLayout;
    }

    public void setItem(List<ListNewsEntry> items) {
        this.items = items;
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener<ListNewsEntry> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public SectionItemRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SectionItemRecyclerAdapter.ViewHolder holder, int position) {
        final ListNewsEntry item = items.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.txtTitle.setTypeface(Util.getTMediumFont(holder.txtTitle.getContext()));
        try{
            // The thumbnail string goes to Picasso unencoded; only exceptions thrown while
            // building the request reach the catch.
            Picasso.with(holder.imgThumbnail.getContext()).load(item.getThumbnail()).into(holder.imgThumbnail);
        } catch (Exception e1) {
            // Fall back to AQuery when Picasso fails to load the thumbnail
            aq = new AQuery(holder.imgThumbnail.getContext());
            aq.id(holder.imgThumbnail).image(item.getThumbnail(), true, true, 0, 0, null, -3, -1.0F);
        }
        holder.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(ListNewsEntry item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }
    /**
     * Adapter allows inserting multi items
     */
    public void addAll(ArrayList<ListNewsEntry> data) {
        // start is the size before appending, so 3 existing rows plus 2 new ones report positions
        // 3 and 4 as inserted.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
    public void remove(ListNewsEntry item) {
        // A missing entry gives -1, which makes remove throw; with duplicates only the first equal
        // entry goes.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public ImageView imgThumbnail;

        public ViewHolder(View v) {
            super(v);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            imgThumbnail = (ImageView) v.findViewById(R.id.image);
        }
        public void setTag(ListNewsEntry tag) {
            itemView.setTag(tag);
        }
    }


    @Override
    public void onClick(final View v) {
        // Clicks before a listener is set are ignored; the tag cast expects the entry stored by
        // onBindViewHolder.
        if (itemClickListener != null) {
            final ListNewsEntry model = (ListNewsEntry) v.getTag();
            itemClickListener.onItemClick(v, model);
        }
    }
}
