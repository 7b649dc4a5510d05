/*
 * Binds LiveFragment's nine view fields to views found by ID in a source and wires three handlers:
 * clicks on the play button call PressPlay, clicks on the menu view call Presstoggle, and touches
 * on the video view call TouchVideo. inject must run before any of those fields is read, and reset
 * sets the same nine fields back to null. All state lives in the target fragment; this class keeps
 * none of its own.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.balysv.material.drawable.menu.MaterialMenuView;
import com.alrovio.mobile.android.hsport.R;

public class LiveFragment$$ViewInjector {
  /**
   * Each lookup is required, so an ID absent from source fails with the quoted description instead
   * of yielding null. The cast after it then fails if the layout holds a different view type at
   * that ID.
   */
  public static void inject(final ButterKnife.Finder finder, final LiveFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnplay, "field 'mBtnPlay' and method 'PressPlay'");
    target.mBtnPlay = (ImageView) view;
    // The listener captures target and calls the fragment method directly; the clicked view
    // argument is not used.
    view.setOnClickListener(
      new View.OnClickListener() {
        
        public void onClick(
          View p0
        ) {
          target.PressPlay();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.action_bar_menu, "field 'toggle' and method 'Presstoggle'");
    target.toggle = (MaterialMenuView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        
        public void onClick(
          View p0
        ) {
          target.Presstoggle();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.streaming_down, "field 'streaming_down'");
    target.streaming_down = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.google_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.streaming_videoview, "field 'videoView' and method 'TouchVideo'");
    target.videoView = (VideoView) view;
    // onTouch returns TouchVideo's own result, so the fragment decides whether the touch counts as
    // consumed.
    view.setOnTouchListener(
      new View.OnTouchListener() {
        
        public boolean onTouch(
          View p0, 
          MotionEvent p1
        ) {
          return target.TouchVideo();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.streaming_imagevideo, "field 'streamingImage'");
    target.streamingImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layouttitle, "field 'layoutTitle'");
    target.layoutTitle = (LinearLayout) view;
  }

  /**
   * Clears only the fields; the listeners that inject set remain attached to the views themselves.
   */
  public static void reset(LiveFragment target) {
    target.mBtnPlay = null;
    target.toggle = null;
    target.streaming_down = null;
    target.mProgressBar = null;
    target.videoView = null;
    target.streamingImage = null;
    target.titleView = null;
    target.headerLayout = null;
    target.layoutTitle = null;
  }
}
