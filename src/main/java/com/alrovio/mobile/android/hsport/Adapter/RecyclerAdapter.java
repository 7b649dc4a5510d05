/*
 * Shows ListNewsEntry items in a RecyclerView, each row a title in the given typeface and a
 * grayscale thumbnail. Binding stores the entry as the row view's tag, and the adapter is the
 * click listener of every row, so onClick reads that tag back and passes the entry to the
 * registered item listener. The list is held by reference; add, addAll and remove change it and
 * post matching notifications.
 */
package com.alrovio.mobile.android.hsport.Adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements View.OnClickListener {

    private List<ListNewsEntry> items;
    private int itemLayout;
    private Typeface typeface;
    private AQuery aq;
    private OnRecyclerViewItemClickListener<ListNewsEntry> itemClickListener;
    public RecyclerAdapter() {

    }

    public RecyclerAdapter(List<ListNewsEntry> items, int itemLayout, Typeface typeface) {
        this.typeface = typeface;
        this.items = items;
        this.itemLayout = itemLayout;
    }
    /**
     * Swaps the list reference without any change notification, so the caller has to notify the
     * adapter itself.
     */
    public void setItem(List<ListNewsEntry> items) {
        this.items = items;
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener<ListNewsEntry> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapter.ViewHolder holder, int position) {
        final ListNewsEntry item = items.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.txtTitle.setTypeface(typeface);
     try{
         // Uri.encode leaves the listed characters as they are and percent-encodes the rest, so a
         // thumbnail path containing a space such as a b.jpg becomes a%20b.jpg, while existing %xx
         // escapes pass through unchanged.
         Picasso.with(holder.imgThumbnail.getContext()).load(Uri.encode(item.getThumbnail(),"@#&=*+-_.,:!?()/~'%")).into(holder.imgThumbnail);

     } catch (Exception e1) {
         // Fall back to AQuery when Picasso fails to load the thumbnail
         aq = new AQuery(holder.imgThumbnail.getContext());
         // Only exceptions thrown while the Picasso request is built reach this block; the
         // fallback uses the thumbnail string without the encoding above.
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
        // With 10 rows and 5 new entries, start is 10 and rows 10 to 14 are reported as inserted.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
    public void remove(ListNewsEntry item) {
        int position = items.indexOf(item);
        // The entry must be in the list: indexOf compares with equals and gives the first match,
        // and -1 for a missing entry makes remove throw IndexOutOfBoundsException.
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
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imgThumbnail.setColorFilter(filter);

    }
    public void setTag(ListNewsEntry tag) {
        itemView.setTag(tag);
    }
}


    @Override
    public void onClick(final View v) {
        if (itemClickListener != null) {
            final ListNewsEntry model = (ListNewsEntry) v.getTag();
            itemClickListener.onItemClick(v, model);
        }
    }
}
