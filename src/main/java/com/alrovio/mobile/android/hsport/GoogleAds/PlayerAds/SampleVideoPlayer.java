/*
 * Wraps VideoView so the ad controller can follow playback through PlayerCallback listeners.
 * start, pause and stopPlayback keep a paused flag, which decides whether the next start is
 * reported as a resume or as a new play. Completion and error events from the media player are
 * passed on to every registered callback.
 */
package com.alrovio.mobile.android.hsport.GoogleAds.PlayerAds;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * A VideoView for the ad player: reports play, pause, resume, completion and errors to the
 * callbacks added.
 */
public class SampleVideoPlayer extends VideoView implements VideoPlayer {

	private final List<PlayerCallback> callbacks = new ArrayList<PlayerCallback>();
	/**
	 * True only between pause() and the next start() or stopPlayback().
	 */
	private boolean paused;

	public SampleVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				for (PlayerCallback callback : callbacks)
					callback.onCompleted();
			}
		});
		setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				for (PlayerCallback callback : callbacks)
					callback.onError();
				// Returning true marks the error as handled, so VideoView neither shows its own
				// error dialog nor calls its completion listener.
				return true;
			}
		});
	}

	@Override
	public void play() {
		start();
	}

	@Override
	public void start() {
		super.start();
		for (PlayerCallback callback : callbacks) {
			// For example, pause() followed by start() sends onResume to each callback, while a
			// first start(), or a start after stopPlayback(), sends onPlay.
			if (paused)
				callback.onResume();
			else
				callback.onPlay();
		}
		// The flag is cleared only after the loop, so every callback sees the same value.
		paused = false;
	}

	@Override
	public void pause() {
		super.pause();
		paused = true;
		for (PlayerCallback callback : callbacks)
			callback.onPause();
	}

	@Override
	public void stopPlayback() {
		super.stopPlayback();
		// Reset here so that playback started after a stop counts as a new play, not a resume.
		paused = false;
	}

	@Override
	public void addPlayerCallback(PlayerCallback playerCallback) {
		callbacks.add(playerCallback);
	}

	@Override
	public void removePlayerCallback(PlayerCallback playerCallback) {
		callbacks.remove(playerCallback);
	}

	@Override
	public void enablePlaybackControls() {
		setMediaController(new MediaController(getContext()));
	}

	@Override
	public void disablePlaybackControls() {
		// Passing null removes the media controller, hiding its playback bar.
		setMediaController(null);
	}
}
