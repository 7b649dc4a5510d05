/*
 * Builds a row view showing a channel's thumbnail and title by inflating row_channel. The
 * thumbnail is sized to the placeholder drawable's pixel dimensions and shown in grayscale, and
 * the title is capped to the same width before the row is added as this layout's child. The
 * one-argument constructor does none of this.
 */
package com.alrovio.mobile.android.hsport.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.Util;

public class ChannelView extends LinearLayout {
	TextView channelname;
	ImageView thumbnail;
	private View main_view = null;
	/**
	 * Taken from the decoded placeholder bitmap, so thumbnail size and title width always match
	 * that image.
	 */
	private int WIDTH = 0, HEIGHT = 0;
	Context context;

	public ChannelView(Context context) {
		super(context);
	}

	public ChannelView(Context context, String title, String thumb) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		main_view = inflater.inflate(R.layout.row_channel, null);

		channelname = (TextView) main_view.findViewById(R.id.rowchannel_name);
		thumbnail = (ImageView) main_view.findViewById(R.id.rowchannel_image);

		AQuery aq = new AQuery(context);
		Bitmap bmp_default = BitmapFactory.decodeResource(
				this.context.getResources(), R.drawable.hsport_placeholder);
		WIDTH = bmp_default.getWidth();
		HEIGHT = bmp_default.getHeight();

		thumbnail.setLayoutParams(new LinearLayout.LayoutParams(WIDTH, HEIGHT));
		thumbnail.setBackgroundResource(R.color.white);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 turns the loaded image grayscale.
		matrix.setSaturation(0);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		thumbnail.setColorFilter(filter);

		try {
			// If Picasso throws while the load is being set up, AQuery loads the same address
			// instead.
			Picasso.with(context).load(thumb).into(thumbnail);
		} catch (Exception e) {
			aq.id(thumbnail).image(thumb, true, true);
		}

		channelname.setText(title);
		channelname.setTypeface(Util.getTLightFont(context));

		// Limits the title to the thumbnail's pixel width so long names wrap instead of widening
		// the row.
		channelname.setMaxWidth(WIDTH);

		this.addView(main_view);
	}

}
