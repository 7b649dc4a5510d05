package com.alrovio.mobile.android.hsport.Util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.mobile.android.hsport.Adapter.CategoryFragmentAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * State shared by the home screen's parts (views that MainActivity sets up, the score pager) and
 * small helpers: the app's fonts, button text fitting and date formats.
 */
public class Util {
	public static Button btnScoretab1, btnScoretab2;
	public static TextView titleCategory;
	public static ImageView refresh, category, refreshList, logo;
	public static ViewPager mPager;
	public static CategoryFragmentAdapter mAdapter;
	/** Set while the news list failed to load, so its retry icon shows again on the News tab. */
	public static boolean isError = false;
	/** Ids the header's refresh icon takes on the News and Score tabs. */
	public static final int idIconTab2 = 0x7f7f0002, idIconTab3 = 0x7f7f0003;

	private static Typeface boldFont, lightFont, mediumFont;

	public static Typeface getTBoldFont(Context context) {
		if (boldFont == null)
			boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/TBold.ttf");
		return boldFont;
	}

	public static Typeface getTLightFont(Context context) {
		if (lightFont == null)
			lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/TLight.ttf");
		return lightFont;
	}

	public static Typeface getTMediumFont(Context context) {
		if (mediumFont == null)
			mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/TMedium.ttf");
		return mediumFont;
	}

	/**
	 * Sets the text and shrinks its size, one pixel at a time, until it fits the width.
	 */
	public static void autoScalebuttonToHeight(Context context, Button button, float width, String text) {
		button.setText(text);
		Paint paint = new Paint(button.getPaint());
		float size = button.getTextSize();
		while (size > 1 && paint.measureText(text) > width) {
			size--;
			paint.setTextSize(size);
		}
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public static Date toDate(String date, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern, Locale.US).parse(date);
	}

	public static String datetoStringFormat(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}
}
