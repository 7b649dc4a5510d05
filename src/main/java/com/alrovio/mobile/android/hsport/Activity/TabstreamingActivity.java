/*
 * Builds the live streaming tab inside a LinearLayout supplied by the caller: it inflates a
 * layout, binds and styles its views, and appends the root to that container. A ChannelAdapter
 * receives most of the views plus a VideoPlayerController and does the fetching and playback. This
 * class switches categories by passing a category string to fetchingdata and toggling button
 * selection. Touching the video fades the play/pause frame in, and a Handler fades it out after 3
 * seconds. The adapter and several views sit in static fields, so the static methods act on the
 * most recently constructed instance.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alrovio.mobile.android.hsport.Adapter.ChannelAdapter;
import com.alrovio.mobile.android.hsport.GoogleAds.Controller.VideoPlayerController;
import com.alrovio.mobile.android.hsport.GoogleAds.PlayerAds.SampleVideoPlayer;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.StatisticHelper;
import com.alrovio.mobile.android.hsport.Util.Util;

public class TabstreamingActivity extends FragmentActivity{

	Boolean isTouch;
	@InjectView(R.id.streaming_loadinghorizontallistview) LinearLayout streaming_loading;
	@InjectView(R.id.streaming_loadingvideoview) LinearLayout streaming_loadingvideoview;

	@InjectView(R.id.streaming_infotextframe) LinearLayout streaming_infotextframe;
	@InjectView(R.id.streaming_listframe) LinearLayout streaming_listframe;
	@InjectView(R.id.streaming_doneframe) RelativeLayout streaming_doneframe;
	@InjectView(R.id.streaming_playpauseframe) RelativeLayout streaming_playpauseframe;
	@InjectView(R.id.streaming_categorybutton1) Button streaming_categorybutton1;
	@InjectView(R.id.streaming_categorybutton2) Button streaming_categorybutton2;
	@InjectView(R.id.streaming_categorybutton3) Button streaming_categorybutton3;

	@InjectView(R.id.streaming_sharebutton) ImageView streaming_sharebutton;
	@InjectView(R.id.streaming_infobutton) ImageView streaming_infobutton;

	@InjectView(R.id.streaming_titlevideo) TextView streaming_titlevideo;
	@InjectView(R.id.streaming_textinfo) TextView streaming_textinfo;
	@InjectView(R.id.streaming_donebutton) TextView streaming_donebutton;
	@InjectView(R.id.streaming_titlevideoinfo) TextView streaming_titlevideoinfo;

	@InjectView(R.id.streaming_ads) RelativeLayout streaming_ads;
	@InjectView(R.id.videoPlayerWithAdPlayback) RelativeLayout adsVideoPlayerLayout;
	@InjectView(R.id.adsVideoPlayer) SampleVideoPlayer adsVideoPlayer;
	
	
	/**
	 * Container passed to the constructor; init appends the inflated root view to it as its last
	 * step.
	 */
	private LinearLayout layout = null;
	/**
	 * These static fields are assigned in init and overwritten by each new instance; the static
	 * methods below read them, so they need at least one instance built first.
	 */
	static RelativeLayout streaming_buttomframe;
	static ImageView streaming_playpausebutton;
	static ImageView streaming_imagevideo;
	static VideoView streaming_videoview;
	static ChannelAdapter adapter;

	/**
	 * Created with the looper of the constructing thread; both fade runnables are posted on it.
	 */
	private Handler mHandler = new Handler();

	private Context context;
	/**
	 * Both are taken from the display metrics in init; only width is used here, to size the
	 * category buttons.
	 */
	static int height;
	int width;

	/**
	 * Created at the end of init, before the constructor hands it to the adapter.
	 */
	protected VideoPlayerController mVideoPlayerController;

	/**
	 * init must run first: it fills the view fields and mVideoPlayerController that the adapter
	 * constructor receives. fetchingdata is then called with an empty string instead of a category
	 * string from resources.
	 */
	public TabstreamingActivity(LinearLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
		init();
		adapter = new ChannelAdapter(context, streaming_listframe, streaming_videoview, streaming_imagevideo,streaming_titlevideo, streaming_textinfo, streaming_loading, streaming_titlevideoinfo, streaming_playpausebutton, streaming_loadingvideoview,mVideoPlayerController);
		streaming_titlevideo.setTypeface(Util.getTLightFont(context));
		adapter.fetchingdata("");
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so nothing appears on screen until layout.addView at the end
		// of init.
		View rootView = inflater.inflate(R.layout.activty_streaming, null);
		// Injection has to come before the findById calls and any use of the injected fields
		// below.
		ButterKnife.inject(this, rootView);
		streaming_videoview = ButterKnife.findById(rootView, R.id.streaming_videoview);
		streaming_imagevideo = ButterKnife.findById(rootView, R.id.streaming_imagevideo);
		streaming_buttomframe = ButterKnife.findById(rootView, R.id.streaming_buttomframe);
		streaming_playpausebutton = ButterKnife.findById(rootView, R.id.streaming_playpausebutton);
		// streaming_ads was already set by inject from the same id; this assigns the same view
		// again.
		streaming_ads = ButterKnife.findById(rootView, R.id.streaming_ads);

		// Touching the video shows the play/pause controls, or keeps them visible a little longer
		streaming_videoview.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// While the frame is visible, each touch removes the pending fade-out and posts it
				// again, giving 3 more seconds. Otherwise runFadeIn shows the frame and schedules
				// its own fade-out. Returning false leaves the event unconsumed.
				if (streaming_playpauseframe.isShown()) {
					mHandler.removeCallbacks(runFadeOut);
					mHandler.postDelayed(runFadeOut, 3000);
				} else {
					mHandler.post(runFadeIn);
				}
				return false;
			}
		});

		DisplayMetrics disp = context.getResources().getDisplayMetrics();
		width = disp.widthPixels;
		height = disp.heightPixels;
		// The video and the image share one LayoutParams object, so both fill and centre in the
		// same parent.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		streaming_videoview.setLayoutParams(layoutParams);
		streaming_imagevideo.setLayoutParams(layoutParams);

		streaming_categorybutton1.setSelected(true);
		streaming_categorybutton2.setSelected(false);
		streaming_categorybutton3.setSelected(false);

		streaming_categorybutton1.setTypeface(Util.getTMediumFont(context));
		streaming_categorybutton2.setTypeface(Util.getTMediumFont(context));
		streaming_categorybutton3.setTypeface(Util.getTMediumFont(context));
		streaming_textinfo.setTypeface(Util.getTMediumFont(context));
		streaming_donebutton.setTypeface(Util.getTBoldFont(context));
		streaming_titlevideoinfo.setTypeface(Util.getTBoldFont(context));
		
		// Integer division happens before the float conversion: a width of 1080 gives 1080 / 3 =
		// 360, minus 20 = 340.0, and 1081 gives the same 340.0.
		float required_width = (width / 3) - 20;

		Util.autoScalebuttonToHeight(context, streaming_categorybutton1, required_width, context.getString(R.string.category_sport_name));
		Util.autoScalebuttonToHeight(context, streaming_categorybutton2, required_width, context.getString(R.string.category_freetv_name));
		Util.autoScalebuttonToHeight(context, streaming_categorybutton3, required_width, context.getString(R.string.category_audio_name));
		// The ads container starts hidden.
		streaming_ads.setVisibility(View.GONE);
		
		mVideoPlayerController = new VideoPlayerController(context, adsVideoPlayer, adsVideoPlayerLayout);
		
		layout.addView(rootView);
	}

	/**
	 * Static, so it acts on the bottom frame of the latest instance; notFullScreen reverses it.
	 */
	public static void fullScreen() {
		streaming_buttomframe.setVisibility(View.GONE);
	}

	public static void notFullScreen() {
		streaming_buttomframe.setVisibility(View.VISIBLE);
	}
	
	public static void autoClick() {
		adapter.autoClickAtFirstTimeOnly();
	}

	/**
	 * Each category handler asks the adapter for its category's data, then marks only its own
	 * button selected, keeping exactly one of the three selected.
	 */
	@OnClick(R.id.streaming_categorybutton1)
	public void PresscategoryBtn1() {
		adapter.fetchingdata(context.getString(R.string.category_sport));
		streaming_categorybutton1.setSelected(true);
		streaming_categorybutton2.setSelected(false);
		streaming_categorybutton3.setSelected(false);
	}

	@OnClick(R.id.streaming_categorybutton2)
	public void PresscategoryBtn2() {
		adapter.fetchingdata(context.getString(R.string.category_freetv));
		streaming_categorybutton1.setSelected(false);
		streaming_categorybutton2.setSelected(true);
		streaming_categorybutton3.setSelected(false);
	}

	@OnClick(R.id.streaming_categorybutton3)
	public void PresscategoryBtn3() {
		adapter.fetchingdata(context.getString(R.string.category_audio));
		streaming_categorybutton1.setSelected(false);
		streaming_categorybutton2.setSelected(false);
		streaming_categorybutton3.setSelected(true);
	}

	/**
	 * Plays the push-up animation over 500 ms, and fillAfter keeps its end state. It makes the
	 * frame visible and schedules runFadeOut 3000 ms later.
	 */
	Runnable runFadeIn = new Runnable() {
		@Override
		public void run() {
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
			anim.setDuration(500);
			anim.setFillAfter(true);
			streaming_playpauseframe.startAnimation(anim);
			streaming_playpauseframe.setVisibility(View.VISIBLE);
			mHandler.postDelayed(runFadeOut, 3000);
		}
	};

	/**
	 * INVISIBLE keeps the frame's space in the layout; isShown then returns false, so the next
	 * touch fades it in again.
	 */
	Runnable runFadeOut = new Runnable() {
		public void run() {
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
			anim.setDuration(500);
			anim.setFillAfter(true);
			streaming_playpauseframe.startAnimation(anim);
			streaming_playpauseframe.setVisibility(View.INVISIBLE);
		}
	};

	/**
	 * Shows the info text and its Done frame, and hides the view two levels above the list frame.
	 * PressDone reverses all three visibility changes.
	 */
	@OnClick(R.id.streaming_infobutton)
	public void PressInfo() {
		streaming_infotextframe.setVisibility(View.VISIBLE);
		streaming_doneframe.setVisibility(View.VISIBLE);
		((View) streaming_listframe.getParent().getParent()).setVisibility(View.GONE);
	}

	@OnClick(R.id.streaming_donebutton)
	public void PressDone() {
		streaming_infotextframe.setVisibility(View.GONE);
		streaming_doneframe.setVisibility(View.GONE);
		((View) streaming_listframe.getParent().getParent()).setVisibility(View.VISIBLE);
	}

	/**
	 * Branches on isPlaying: a playing video is stopped, with any exception from stopPlayback
	 * discarded, then the icon turns to play and the statistics tracker stops. Otherwise the
	 * adapter starts the stream and the icon turns to pause.
	 */
	@OnClick(R.id.streaming_playpausebutton)
	public void PressPlayPause() {
		if (streaming_videoview.isPlaying()) {
			try{streaming_videoview.stopPlayback();}catch(Exception e){}
			streaming_playpausebutton.setBackgroundResource(R.drawable.play);
			StatisticHelper.getInstance().stopStreamingTracker();
		} else {
			adapter.genStreaming();
			streaming_playpausebutton.setBackgroundResource(R.drawable.pause);
		}
	}
	
	/**
	 * performClick fires the button's listener from the injector, so a playing video goes through
	 * the stop branch of PressPlayPause, icon and tracker included.
	 */
	static public void pauseVideo(){
		Log.e("onresume", "onresume pause");
		if (streaming_videoview.isPlaying()) {
			streaming_playpausebutton.performClick();
			Log.e("onresume", "onresume click");
		}
	}
	
	/**
	 * Static entry that resumes the live stream through the latest instance's adapter.
	 */
	static public void playAfterAds(){
		adapter.playLiveAfterAds();
	}
	
	/**
	 * Static entry that makes the latest instance's adapter show its data.
	 */
	static public void resumeAds(){
		Log.e("ImaExample", "onresume Tabstreaming");
		adapter.showData();
	}
	
}
