/*
 * Hosts three tabs, streaming, news and scores, under a shared header, and runs two server checks
 * when its view is created. The first check fetches splash data. If the banner version is newer
 * than the stored one, Splash2Activity opens for a result, and a "live" answer opens the left menu
 * and then switches to LiveFragment. The second check is a chain: checkIsBlock reads the block
 * type, the allowed operators and a message, then checkCountry posts a geo check, then
 * checkBlockNetworkNotTrue may show a dialog that cannot be dismissed and closes the host. Views
 * are shared with other classes through static fields on Util and through the three static tab
 * buttons.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.balysv.material.drawable.menu.MaterialMenuView;
import com.alrovio.mobile.android.hsport.Adapter.CategoryFragmentAdapter;
import com.alrovio.mobile.android.hsport.Api.API;
import com.alrovio.mobile.android.hsport.Fragment.LiveFragment;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.EncryptCheckIP;
import com.alrovio.mobile.android.hsport.Util.Preferences;
import com.alrovio.mobile.android.hsport.Util.StatisticHelper;
import com.alrovio.mobile.android.hsport.Util.TrueAppUtility;
import com.alrovio.mobile.android.hsport.Util.Util;
import com.viewpagerindicator.TitlePageIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CoreFragment implements OnClickListener {

	@InjectView(R.id.streamingLayout)
	LinearLayout streamingLayout;
	@InjectView(R.id.newLayout)
	LinearLayout newsLayout;
	@InjectView(R.id.scoreLayout)
	LinearLayout scoreLayout;
	@InjectView(R.id.headerbuttonframe)
	LinearLayout headerButtonFrame;
	@InjectView(R.id.headerLayout)
	RelativeLayout headerLayout;
	public static Button btnStreaming;
	public static Button btnNews;
	public static Button btnScore;
	private MaterialMenuView toggle;
	private TitlePageIndicator indicator;
	private Handler handler = new Handler();
	/**
	 * The request code tells onActivityResult that a result came from the Splash2Activity launch.
	 */
	private int REQUEST_CODE_TRUEMOVE = 1;
	/**
	 * Holds -1, the same value as Activity.RESULT_OK, which this fragment does not import.
	 */
	private int RESULT_OK = -1;

	Preferences preferences;

	AQuery aq;
	API api;

	private String[] tabs;
	/**
	 * Defaults to "th". checkCountry overwrites it with "th" or "other", and other classes can
	 * read it statically.
	 */
	public static String country = "th";

	/*------------------------------BlockNetwork------------------------------*/
	String typeBlock = "no_block";
	/**
	 * Grows into a comma-separated list of allowed operator names, for example "OpA,OpB,", and is
	 * checked by substring.
	 */
	String allow = "";
	String msg;
	/**
	 * Starts true so no block dialog can appear unless the geo check answers false.
	 */
	boolean isTrue = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_main, container, false);
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		tabs = getResources().getStringArray(R.array.tabArray);
		// init has to run first: the tab helpers below need the bound layouts, and performClick
		// needs btnNews.
		init(v);
		new TabstreamingActivity(streamingLayout, getActivity());
		new TabNewsActivity(newsLayout, getActivity());
		// Runs the btn2 branch of onClick, so the screen opens on the news tab in portrait.
		btnNews.performClick();
		aq = new AQuery(getActivity());
		api = new API(getActivity());
		try {
			aq.ajax(getActivity(), api.getApiGetSplash(), JSONObject.class,
					new AjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject json,
								AjaxStatus status) {
							String[] record;

							try {
								if (json != null && getActivity() != null) {
									// Only a status of "yes" leads on, and the check on
									// getActivity skips replies that arrive after the fragment is
									// detached.
									if (json.getString("status")
											.equalsIgnoreCase("yes")) {
										int versionBanner = Integer
												.parseInt(json
														.getString("version"));
										// The version is stored before the splash opens, so each
										// version is shown once. With 3 stored, a reply of "4"
										// opens Splash2Activity and stores 4, while a reply of "3"
										// does nothing.
										if (versionBanner > preferences.getIntVersionBanner()) {
											preferences.setIntVersionBanner(versionBanner);
											JSONArray image_urlArr = json
													.getJSONArray("image_url");
											record = new String[image_urlArr
													.length()];
											for (int i = 0; i < image_urlArr
													.length(); i++) {
												JSONObject image_urlObj = image_urlArr
														.getJSONObject(i);
												// Only the "portrait" URL of each image entry goes
												// to Splash2Activity, as the "item" string array.
												record[i] = image_urlObj.getString("portrait");
											}
											Intent resultIntent = new Intent(getActivity(), Splash2Activity.class);
											resultIntent.putExtra("item", record);
											startActivityForResult(resultIntent, REQUEST_CODE_TRUEMOVE);
											StatisticHelper.getInstance().stopStreamingTracker();

										}
									}

								}
							} catch (JSONException e) {

							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Started once aq and api exist, since the block chain uses both.
		checkIsBlock();
		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a Splash2Activity reply with RESULT_OK whose "result" is "live" acts here. Answers
		// of "home" from the splash leave the current tab as it is.
		if (requestCode == REQUEST_CODE_TRUEMOVE
				&& resultCode == RESULT_OK && data.getExtras().getString("result").equalsIgnoreCase("live")) {
			handler.postDelayed(runIn, 500);
		}
	}

	Runnable runIn = new Runnable() {
		@Override
		public void run() {
			// Acts only when the host is a HomeActivity that offers a live menu. The menu opens
			// 500 ms after the result, and LiveFragment replaces this screen 500 ms after that,
			// about 1 s in all.
			if (getActivity() instanceof HomeActivity
					&& ((HomeActivity) MainActivity.this.getActivity())
							.isHaveLiveMenu()) {
				toggleLeftMenu();
				handler.postDelayed(runOut, 500);
			}
		}
	};
	Runnable runOut = new Runnable() {

		@Override
		public void run() {
			switchFragment(new LiveFragment());
		}
	};

	private void init(View v) {
		ButterKnife.inject(this, v);
		preferences = new Preferences(getActivity());
		btnStreaming = (Button) v.findViewById(R.id.btn1);
		btnNews = (Button) v.findViewById(R.id.btn2);
		btnScore = (Button) v.findViewById(R.id.btn3);
		Util.titleCategory = (TextView) v.findViewById(R.id.titleCatagory);
		Util.btnScoretab1 = (Button) v.findViewById(R.id.btnScoretab1);
		Util.btnScoretab2 = (Button) v.findViewById(R.id.btnScoretab2);
		Util.refresh = (ImageView) v.findViewById(R.id.refresh);
		Util.category = (ImageView) v.findViewById(R.id.imgmore);
		Util.refreshList = (ImageView) v.findViewById(R.id.imgRelist);
		toggle = (MaterialMenuView) v.findViewById(R.id.action_bar_menu);
		Util.logo = (ImageView) v.findViewById(R.id.logo);
		int widthView = getActivity().getResources().getDisplayMetrics().widthPixels;
		// The division is between ints, so the remainder is dropped before the value becomes
		// float. A width of 1080 or 1081 px gives 360, then 340 after the 20 px padding, and that
		// is the width each tab label is scaled to fit.
		float width = widthView / 3;
		int padding = 20;
		width = width - padding;
		Util.autoScalebuttonToHeight(getActivity(), btnStreaming, width ,
				getString(R.string.tab1));
		Util.autoScalebuttonToHeight(getActivity(), btnNews, width,
				getString(R.string.tab2));
		Util.autoScalebuttonToHeight(getActivity(), btnScore, width,
				getString(R.string.tab3));
		
		btnStreaming.setTypeface(Util.getTBoldFont(getActivity()));
		btnNews.setTypeface(Util.getTBoldFont(getActivity()));
		btnScore.setTypeface(Util.getTBoldFont(getActivity()));
		btnStreaming.setTextSize(22);
		btnNews.setTextSize(22);
		btnScore.setTextSize(22);
		
		Util.btnScoretab1.setTypeface(Util.getTBoldFont(getActivity()));
		Util.btnScoretab2.setTypeface(Util.getTBoldFont(getActivity()));
		Util.titleCategory.setTypeface(Util.getTBoldFont(getActivity()));
		Util.titleCategory.setText(getResources().getString(R.string.cat_Dialog1));
		btnStreaming.setOnClickListener(this);
		btnNews.setOnClickListener(this);
		btnScore.setOnClickListener(this);
		Util.btnScoretab1.setOnClickListener(this);
		Util.btnScoretab2.setOnClickListener(this);
		Util.refresh.setOnClickListener(this);
		toggle.setOnClickListener(this);
		// If building the score adapter or the indicator throws, the error is printed and the
		// score pager stays empty, but the tab buttons still work.
		indicator = (TitlePageIndicator) v.findViewById(R.id.indicator);
		Util.mPager = (ViewPager) v.findViewById(R.id.pager);
		try {
			Util.mAdapter = new CategoryFragmentAdapter(getChildFragmentManager());
			Util.mAdapter.setTitle(getResources().getStringArray(R.array.tabScoreArray), getActivity());
			Util.mPager.setAdapter(Util.mAdapter);
			Util.mPager.setOffscreenPageLimit(5);
			indicator.setViewPager(Util.mPager);
			indicator.setTypeface(Util.getTBoldFont(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Marks the first score subtab as the one shown by default.
		Util.btnScoretab1.setSelected(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			// Only the streaming tab lets the sensor rotate the screen, so video can go landscape.
			// The other tabs lock portrait.
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			btnStreaming.setSelected(true);
			btnNews.setSelected(false);
			btnScore.setSelected(false);
			streamingLayout.setVisibility(View.VISIBLE);
			newsLayout.setVisibility(View.GONE);
			scoreLayout.setVisibility(View.GONE);
			Util.refresh.setVisibility(View.GONE);
			Util.refreshList.setVisibility(View.GONE);
			TabstreamingActivity.autoClick();
			// tabs supplies the page name for tracking, so tabArray needs at least three entries.
			StatisticHelper.getInstance().pageTracking(
					String.format(getString(R.string.stat), tabs[0]) + "A");
			break;
		case R.id.btn2:
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			btnStreaming.setSelected(false);
			btnNews.setSelected(true);
			btnScore.setSelected(false);
			streamingLayout.setVisibility(View.GONE);
			newsLayout.setVisibility(View.VISIBLE);
			scoreLayout.setVisibility(View.GONE);
			Util.refresh.setVisibility(View.GONE);
			Util.refresh.setImageResource(R.drawable.icn_submenu);
			// The refresh icon's id changes per tab, and this switch identifies the icon by its
			// current id. In the news tab the icon is hidden, and idIconTab2 matches no case here.
			Util.refresh.setId(Util.idIconTab2);
			if (Util.isError)
				Util.refreshList.setVisibility(View.VISIBLE);
			// Leaving the streaming tab pauses the video and stops streaming tracking. The news
			// and score branches both do this.
			TabstreamingActivity.pauseVideo();
			StatisticHelper.getInstance().stopStreamingTracker();
			StatisticHelper.getInstance().pageTracking(
					String.format(getString(R.string.stat), tabs[1]) + "A");
			break;
		case R.id.btn3:
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			btnStreaming.setSelected(false);
			btnNews.setSelected(false);
			btnScore.setSelected(true);
			streamingLayout.setVisibility(View.GONE);
			newsLayout.setVisibility(View.GONE);
			scoreLayout.setVisibility(View.VISIBLE);
			Util.refresh.setVisibility(View.VISIBLE);
			Util.refresh.setImageResource(R.drawable.refresh);
			// With this id, a tap on the refresh icon arrives below as the Util.idIconTab3 case
			// and refreshes the score adapter.
			Util.refresh.setId(Util.idIconTab3);
			Util.refreshList.setVisibility(View.GONE);
			TabstreamingActivity.pauseVideo();
			StatisticHelper.getInstance().stopStreamingTracker();
			StatisticHelper.getInstance().pageTracking(
					String.format(getString(R.string.stat), tabs[2]) + "A");
			break;
		case R.id.btnScoretab1:
			Util.btnScoretab1.setSelected(true);
			Util.btnScoretab2.setSelected(false);
			Util.mAdapter.notifyDataSetChanged();
			break;
		// There is no break here, so selecting the second subtab falls through and also calls
		// notifyDataSetChanged. Util.idIconTab3 must be a compile-time constant to serve as a case
		// label.
		case R.id.btnScoretab2:
			Util.btnScoretab1.setSelected(false);
			Util.btnScoretab2.setSelected(true);
		case Util.idIconTab3:
			Util.mAdapter.notifyDataSetChanged();
			break;
		case R.id.action_bar_menu:
			toggleLeftMenu();
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Streaming tracking stops before teardown, so it does not outlive the fragment.
		StatisticHelper.getInstance().stopStreamingTracker();
		super.onDestroy();
		streamingLayout.removeAllViewsInLayout();
		newsLayout.removeAllViewsInLayout();
		scoreLayout.removeAllViewsInLayout();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In landscape the headers are hidden and the background turns black for full-screen
		// video. FORCE_NOT_FULLSCREEN is cleared before FULLSCREEN is set, and the portrait branch
		// does the reverse, so the two flags are never set together.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			headerButtonFrame.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
			((View) headerLayout.getParent())
					.setBackgroundResource(R.color.black);
			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			TabstreamingActivity.fullScreen();
		} else {
			headerButtonFrame.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.VISIBLE);
			((View) headerLayout.getParent())
					.setBackgroundResource(android.R.color.transparent);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActivity().getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			TabstreamingActivity.notFullScreen();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Ads resume and video pauses only when the streaming tab is the one selected, because the
		// other tabs have already paused it.
		if (btnStreaming.isSelected()) {
			TabstreamingActivity.resumeAds();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (btnStreaming.isSelected()) {
			TabstreamingActivity.pauseVideo();
		}
	}

	private void checkIsBlock() {
		aq.ajax(getActivity(), api.getApiBlockOper(), JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {

						if (json != null) {

							try {

								// Walks response.data.keyword.item. For each item named "type" it
								// takes the value of the first key_value entry, so if several
								// items match, the last one wins.
								JSONObject data = json.getJSONObject("response").getJSONObject("data");
								JSONArray itemArr = data.getJSONObject("keyword").getJSONArray("item");
								for (int i = 0; i < itemArr.length(); i++) {
									JSONObject obj = itemArr.getJSONObject(i);
									if (obj.getString("key_name").equalsIgnoreCase("type")) {
										JSONArray key_valueArr = obj.getJSONArray("key_value");
										typeBlock = key_valueArr.getJSONObject(0).getString("value");
									}
								}

								Log.e("BlockNetwork", "BlockOper typeBlock : " + typeBlock);

								JSONObject operator = data.getJSONObject("operator");
								// An operator without an "allow" array is caught here, so msg is
								// still read and the chain goes on.
								try {
									JSONArray allowArr = operator.getJSONArray("allow");
									for (int i = 0; i < allowArr.length(); i++) {
										JSONObject obj = allowArr.getJSONObject(i);
										allow = allow + obj.getString("oper_name");
										allow = allow + ",";
									}
									Log.e("BlockNetwork", "BlockOper allow : "+ allow);
								} catch (JSONException e) {

								}
								msg = operator.getJSONObject("message")
										.getString("msg_th");
								Log.e("BlockNetwork", "BlockOper msg : " + msg);
								// The geo check runs only when the whole reply parsed. A missing
								// data, keyword or message object ends the chain with no dialog.
								checkCountry();
							} catch (JSONException e) {

							}

						}
					}

				});

	}

	private String getLicense() {
		EncryptCheckIP checkIP = new EncryptCheckIP();
		// Returns "" when encryption throws, and the geo check is still posted with that value.
		String str = "";
		try {
			str = checkIP.encrypt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	private void checkCountry() {
		try {

			String license = getLicense();
			JSONObject para = new JSONObject();
			try {
				para.put("appid", "hsport");
				para.put("condition", "[\"country\",\"proxy\",\"isp\"]");
				para.put("license", license);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			aq.post(api.getApiCheckGEO(), para, JSONObject.class,
					new AjaxCallback<JSONObject>() {

						@Override
						public void callback(String url, JSONObject json,
								AjaxStatus status) {
							if (json != null) {
								try {
									// Only result_code 200 updates the state. Boolean.valueOf
									// gives true only for "true" in any case, so any other
									// true_network text counts as false. Any other code, a parse
									// error or a null reply restores "th" and true, which prevents
									// the dialog.
									if (json.getInt("result_code") == 200) {
										JSONObject result = json
												.getJSONObject("result");
										String country_code = result
												.getString("country_code");
										country = country_code
												.equalsIgnoreCase("th") ? "th"
												: "other";

										String boolTrue = result
												.getString("true_network");
										isTrue = Boolean.valueOf(boolTrue);
									} else {
										country = "th";
										isTrue = true;
									}
								} catch (JSONException e) {
									country = "th";
									isTrue = true;
								}
							} else {
								country = "th";
								isTrue = true;
							}
							// Runs on every path that reaches the callback, whether the geo reply
							// was good or not.
							checkBlockNetworkNotTrue();
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void checkBlockNetworkNotTrue() {
		// An answer that arrives after the user has left this screen has no screen to act on.
		if (getActivity() == null)
			return;

		// No dialog appears when the SIM operator name occurs anywhere in allow, or when the type
		// is "no_block". An unknown type also falls through every branch. For example, with allow
		// "OpA,OpB,", a SIM of "OpC", "block_data" on mobile data and isTrue false, the dialog is
		// shown.
		if (!allow.contains(TrueAppUtility.getSimOperName(getActivity())) && !typeBlock.equalsIgnoreCase("no_block")) {

			if (typeBlock.equalsIgnoreCase("block_all")) {
				if (!isTrue) {
					showDialogBlockNetwork();
				}
			} else if (typeBlock.equalsIgnoreCase("block_data")) {
				if (TrueAppUtility.is3G(getActivity())) {
					if (!isTrue) {
						showDialogBlockNetwork();
					}
				}
			} else if (typeBlock.equalsIgnoreCase("block_wifi")) {
				if (!TrueAppUtility.is3G(getActivity()) && !isTrue) {

					showDialogBlockNetwork();

				}
			}

		}

	}

	/**
	 * The dialog cannot be cancelled and has only an OK button, which finishes the host activity.
	 * Once it is shown, the user's only way forward is to leave.
	 */
	private void showDialogBlockNetwork() {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("");
		alert.setMessage(msg);
		alert.setPositiveButton(getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						getActivity().finish();
					}
				});
		alert.setCancelable(false);
		alert.show();
	}

}
