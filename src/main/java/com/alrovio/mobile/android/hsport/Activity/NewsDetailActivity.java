/*
 * Shows one news item from the launching intent's extras and lets the user share its link through
 * the system chooser. The title is set in the app's bold font and the description in the medium
 * font. Picasso fetches the thumbnail in the background and puts it into the image view.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.Util;

/**
 * One news item: the extras title, description and thumbnail; share sends share_url.
 */
public class NewsDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news_detail);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getIntent().getStringExtra("title"));
		title.setTypeface(Util.getTBoldFont(this));
		TextView description = (TextView) findViewById(R.id.text);
		description.setText(getIntent().getStringExtra("description"));
		description.setTypeface(Util.getTMediumFont(this));
		Picasso.with(this).load(getIntent().getStringExtra("thumbnail")).into((ImageView) findViewById(R.id.image));
		findViewById(R.id.btnshare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				// The intent is read when the button is tapped, so the text shared is that
				// intent's share_url extra. If the extra is missing, the text is null.
				share.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("share_url"));
				// The chooser is titled with the app's display name and asks for the sending app
				// on each tap.
				startActivity(Intent.createChooser(share, getString(R.string.app_displayname)));
			}
		});
	}
}
