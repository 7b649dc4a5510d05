/*
 * Declares the contract for a video player that loads a content path, reports position and
 * duration, seeks, plays, pauses and stops, toggles its playback controls, and notifies registered
 * callbacks of play, pause, resume, completion and error events.
 */
package com.alrovio.mobile.android.hsport.GoogleAds.PlayerAds;

public interface VideoPlayer {
    void setVideoPath(String contentPath);

    int getCurrentPosition();

    int getDuration();

    void seekTo(int millis);

    void play();

    void pause();

    void stopPlayback();

    void addPlayerCallback(PlayerCallback playerCallback);

    void removePlayerCallback(PlayerCallback playerCallback);

    void enablePlaybackControls();

    void disablePlaybackControls();


    interface PlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onCompleted();

        void onError();
    }
}
