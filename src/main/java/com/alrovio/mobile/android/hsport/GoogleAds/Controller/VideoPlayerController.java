package com.alrovio.mobile.android.hsport.GoogleAds.Controller;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alrovio.mobile.android.hsport.Activity.TabstreamingActivity;
import com.alrovio.mobile.android.hsport.GoogleAds.PlayerAds.SampleVideoPlayer;

/**
 * Plays the ad before a channel. The ad service is not part of this build, so there is never an
 * ad to show: play() hides the ad player and hands back to the content as after an ad.
 */
public class VideoPlayerController {

	private final SampleVideoPlayer videoPlayer;
	private final RelativeLayout adsLayout;

	public VideoPlayerController(Context context, SampleVideoPlayer videoPlayer, RelativeLayout adsLayout) {
		this.videoPlayer = videoPlayer;
		this.adsLayout = adsLayout;
	}

	public void play() {
		adsLayout.setVisibility(View.GONE);
		TabstreamingActivity.playAfterAds();
	}

	/** Resumes an ad left paused; with no ad showing there is nothing to resume. */
	public void resume() {
		if (adsLayout.getVisibility() == View.VISIBLE)
			videoPlayer.play();
	}
}
