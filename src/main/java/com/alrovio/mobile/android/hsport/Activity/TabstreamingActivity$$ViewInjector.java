/*
 * Binds the views of an inflated streaming layout to the fields of a TabstreamingActivity, hooks
 * click listeners to its Press methods, and clears those fields again on reset. inject looks up
 * each view by resource id through the ButterKnife Finder, casts it to the field's declared type
 * and assigns it. Where a handler exists, it also attaches an OnClickListener that calls the
 * matching method on the same target. reset nulls the same eighteen fields that inject assigns, so
 * the two are used as a pair around the life of the views.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hsport.GoogleAds.PlayerAds.SampleVideoPlayer;
import com.alrovio.mobile.android.hsport.R;

public class TabstreamingActivity$$ViewInjector {
  /**
   * source is whatever the Finder searches; TabstreamingActivity.init passes its inflated root
   * view. findRequiredView fails when the id is absent from source, and the quoted text names the
   * field or method that needed it.
   */
  public static void inject(final ButterKnife.Finder finder, final TabstreamingActivity target, Object source) {
    View view;
    // The id name and field name differ here; the description string follows the field, so a
    // rename has to keep the id, the field and this text in step.
    view = finder.findRequiredView(source, R.id.streaming_loadinghorizontallistview, "field 'streaming_loading'");
    target.streaming_loading = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.streaming_loadingvideoview, "field 'streaming_loadingvideoview'");
    target.streaming_loadingvideoview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.streaming_infotextframe, "field 'streaming_infotextframe'");
    target.streaming_infotextframe = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.streaming_listframe, "field 'streaming_listframe'");
    target.streaming_listframe = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.streaming_doneframe, "field 'streaming_doneframe'");
    target.streaming_doneframe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.streaming_playpauseframe, "field 'streaming_playpauseframe'");
    target.streaming_playpauseframe = (RelativeLayout) view;
    // The cast fails with a ClassCastException if the layout puts another widget type behind this
    // id.
    view = finder.findRequiredView(source, R.id.streaming_categorybutton1, "field 'streaming_categorybutton1' and method 'PresscategoryBtn1'");
    target.streaming_categorybutton1 = (Button) view;
    // The listener ignores the clicked view p0 and reaches the target through the captured final
    // parameter, so each click runs PresscategoryBtn1 on the instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.PresscategoryBtn1();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.streaming_categorybutton2, "field 'streaming_categorybutton2' and method 'PresscategoryBtn2'");
    target.streaming_categorybutton2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.PresscategoryBtn2();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.streaming_categorybutton3, "field 'streaming_categorybutton3' and method 'PresscategoryBtn3'");
    target.streaming_categorybutton3 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.PresscategoryBtn3();
        }
      }
    );
    // The share button is bound as a field only; no click handler is attached to it.
    view = finder.findRequiredView(source, R.id.streaming_sharebutton, "field 'streaming_sharebutton'");
    target.streaming_sharebutton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.streaming_infobutton, "field 'streaming_infobutton' and method 'PressInfo'");
    target.streaming_infobutton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.PressInfo();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.streaming_titlevideo, "field 'streaming_titlevideo'");
    target.streaming_titlevideo = (TextView) view;
    view = finder.findRequiredView(source, R.id.streaming_textinfo, "field 'streaming_textinfo'");
    target.streaming_textinfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.streaming_donebutton, "field 'streaming_donebutton' and method 'PressDone'");
    target.streaming_donebutton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.PressDone();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.streaming_titlevideoinfo, "field 'streaming_titlevideoinfo'");
    target.streaming_titlevideoinfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.streaming_ads, "field 'streaming_ads'");
    target.streaming_ads = (RelativeLayout) view;
    // The id videoPlayerWithAdPlayback feeds the field adsVideoPlayerLayout, so renaming either
    // side needs this line changed too.
    view = finder.findRequiredView(source, R.id.videoPlayerWithAdPlayback, "field 'adsVideoPlayerLayout'");
    target.adsVideoPlayerLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.adsVideoPlayer, "field 'adsVideoPlayer'");
    target.adsVideoPlayer = (SampleVideoPlayer) view;
    // Only a listener is set for this id; the activity reads the button into its own static field
    // in init rather than through injection.
    view = finder.findRequiredView(source, R.id.streaming_playpausebutton, "method 'PressPlayPause'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.PressPlayPause();
        }
      }
    );
  }
  /**
   * Drops the target's references to the bound views. Listeners already attached to those views
   * stay in place, and the activity's static view fields are not touched.
   */
  public static void reset(TabstreamingActivity target) {
    target.streaming_loading = null;
    target.streaming_loadingvideoview = null;
    target.streaming_infotextframe = null;
    target.streaming_listframe = null;
    target.streaming_doneframe = null;
    target.streaming_playpauseframe = null;
    target.streaming_categorybutton1 = null;
    target.streaming_categorybutton2 = null;
    target.streaming_categorybutton3 = null;
    target.streaming_sharebutton = null;
    target.streaming_infobutton = null;
    target.streaming_titlevideo = null;
    target.streaming_textinfo = null;
    target.streaming_donebutton = null;
    target.streaming_titlevideoinfo = null;
    target.streaming_ads = null;
    target.adsVideoPlayerLayout = null;
    target.adsVideoPlayer = null;
  }
}
