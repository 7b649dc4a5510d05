/*
 * Drives a horizontal strip of channels and one VideoView. fetchingdata loads a category's list,
 * either from a cached list or by HTTP GET, and rendercallback hands the parsed rows to
 * changeDataList, which builds one ChannelView per row. A tap or autoClickAtFirstTimeOnly sets
 * streaming and calls showData, which fills the title and poster and checks the geo block.
 * genStreaming then checks backout windows and live_block, and selectStream either asks
 * StreamingGenerator for a URL or plays stream_url directly. onStreamingSuccess passes the URL to
 * prepareVideo, and the VideoView's prepared and error listeners finish or abort playback. Most
 * view work is posted to a Handler tied to the thread that built the adapter.
 */
package com.alrovio.mobile.android.hsport.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.squareup.picasso.Picasso;
import com.alrovio.mobile.android.callback.ResponseCallback;
import com.alrovio.mobile.android.hsport.Activity.MainActivity;
import com.alrovio.mobile.android.hsport.Api.API;
import com.alrovio.mobile.android.hsport.GoogleAds.Controller.VideoPlayerController;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.StatisticHelper;
import com.alrovio.mobile.android.hsport.Util.TrueAppUtility;
import com.alrovio.mobile.android.hsport.json.JsonParser;
import com.alrovio.mobile.android.hsport.view.ChannelView;
import com.alrovio.mobile.android.media.StreamingGenerator;
import com.alrovio.mobile.android.util.http.UtilHttpConnection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAdapter implements ResponseCallback, StreamingGenerator.StreamingListener {
    LinearLayout listframe = null;
    VideoView videoview = null;
    ImageView loading;
    ImageView playpausebutton = null;
    TextView title;
    TextView info;
    TextView titleinfo = null;
    LinearLayout loadinghorizontal;
    LinearLayout loadingvideoview = null;
    /**
     * True until performItemClickAt has run once. After that, autoClickAtFirstTimeOnly replays the
     * current channel instead of picking row 0.
     */
    private Boolean autoclick = true;
    /**
     * Copy of the rows currently shown in the strip. performItemClickAt indexes into it.
     */
    List<HashMap<String, Object>> datalist;
    /**
     * Per-category caches filled by rendercallback. While one is non-null, fetchingdata reuses it
     * instead of sending a new request. Categories other than sport, free TV and audio are never
     * cached.
     */
    List<HashMap<String, Object>> sportlist = null;
    List<HashMap<String, Object>> freetvlist = null;
    List<HashMap<String, Object>> audiolist = null;
    /**
     * Map of the channel being played, from a list row or an info reply. showData, genStreaming,
     * selectStream and onStreamingSuccess all read it, and the error listener resets it to null.
     */
    HashMap<String, Object> streaming = null;
    HashMap<String, Object> channel = null;
    /**
     * Category of the last list request. "" means nothing has been fetched yet.
     */
    String category = "";
    /**
     * Category of the channel being played. onPrepared uses it to decide whether the poster stays
     * visible (audio) or is hidden.
     */
    String categoryplay = "all";
    /**
     * Last content id requested through getInfo. A repeat request for the same id is skipped.
     */
    String content_id = "";
    int positionPlay = 0;
    Context context;
    StreamingGenerator streamingGenerator;
    String typeBlock = "no_block";
    String block_country = "no";
    AQuery aq;
    API api;
    String msg;
    String msg_country;
    /**
     * Text that showData searches for the SIM operator name during the geo-block check.
     */
    String allow = "";
    /**
     * Tags passed to UtilHttpConnection.get. rendercallback matches them to tell list replies from
     * info replies.
     */
    String connectionkey_getlist = "Get_List";
    String connectionkey_getinfo = "Get_Info";
    JsonParser json = new JsonParser();
    VideoPlayerController mVideoPlayerController;
    /**
     * One retry budget shared by failed list replies and failed info replies, and nothing in this
     * class resets it. Starting from 3, the first three bad replies each trigger a retry, and the
     * fourth bad reply of either kind shows an alert.
     */
    int refresh_count = 3;
    Handler handler = new Handler();
    AlertDialog.Builder builder = null;
    /**
     * Set by genStreaming and read by the error listener, so that a failed live stream can show
     * the server's message instead of the fixed text.
     */
    private String live_block_msge = null;
    private String live_block = null;
    private Boolean playads = true;

    /**
     * The views and the ad controller passed in here are the only ones this adapter ever touches.
     * The constructor also wires this object as the StreamingGenerator listener and installs the
     * VideoView callbacks.
     */
    public ChannelAdapter(Context mcontext, LinearLayout linearframe,
                          VideoView videoView, ImageView loadingImage,
                          TextView titlevideo, TextView textinfo,
                          LinearLayout loadinghorizontallistview,
                          TextView titlevideoinfo, ImageView playpausebutton,
                          LinearLayout loadingvideoview,
                          VideoPlayerController mVideoPlayerController) {
        context = mcontext;
        listframe = linearframe;
        videoview = videoView;
        loading = loadingImage;
        title = titlevideo;
        info = textinfo;
        loadinghorizontal = loadinghorizontallistview;
        titleinfo = titlevideoinfo;
        this.playpausebutton = playpausebutton;
        this.loadingvideoview = loadingvideoview;
        this.mVideoPlayerController = mVideoPlayerController;

        datalist = new ArrayList<HashMap<String, Object>>();
        // This object is passed as the listener, so stream requests come back through
        // onStreamingSuccess or onStreamingError.
        streamingGenerator = new StreamingGenerator(context, this,
                context.getString(R.string.app_name));
        aq = new AQuery(context);
        api = new API(context);
        // A saturation of 0 makes the poster image draw in grayscale.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        loading.setColorFilter(filter);

        // Playback starts only here, after setVideoPath has prepared the stream. If
        // MainActivity.btnStreaming is not selected, the video stays prepared but never starts.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (MainActivity.btnStreaming.isSelected()) {
                            videoview.start();
                            Log.e("ChannelAdapter", "ChannelAdapter : start");
                            playpausebutton
                                    .setBackgroundResource(R.drawable.pause);
                            loadingvideoview.setVisibility(View.GONE);
                            // For audio there is no picture, so the poster's parent stays visible
                            // on a black background. For any other category it is hidden to reveal
                            // the video.
                            if (!categoryplay
                                    .equalsIgnoreCase(context
                                            .getString(R.string.category_audio))) {
                                ((View) loading.getParent())
                                        .setVisibility(View.GONE);
                            } else {
                                ((View) loading.getParent())
                                        .setBackgroundResource(R.color.black);
                            }
                        }
                    }
                });
            }
        });

        // Returning true marks the error as handled, so VideoView shows no default error dialog of
        // its own.
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing streaming means a later autoClickAtFirstTimeOnly will not
                        // replay the stream that failed.
                        streaming = null;
                        try {
                            // The live message is shown only when genStreaming found live_block
                            // "no" together with a non-empty live_msg. Every other failure shows
                            // the fixed message.
                            if (!TextUtils.isEmpty(live_block_msge)
                                    && !TextUtils.isEmpty(live_block)
                                    && live_block.equalsIgnoreCase("no")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        context);
                                builder.setTitle("");
                                builder.setMessage(live_block_msge);
                                builder.setPositiveButton(R.string.button_ok,
                                        null);
                                builder.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        context);
                                builder.setTitle("");
                                builder.setMessage("พบข้อผิดพลาด กรุณาลองอีกครั้ง");
                                builder.setPositiveButton(R.string.button_ok,
                                        null);
                                builder.show();
                            }
                        } catch (Exception e) {
                            Log.e("Streaming", "setOnErrorListener Exception ", e);
                        }
                        try {
                            videoview.stopPlayback();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Hides the spinner and shows the poster, so the screen returns to its
                        // idle look.
                        loadingvideoview.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                    }
                });
                return true;
            }
        });
    }

    /**
     * The request is skipped when cate matches the current category, ignoring case. An empty cate
     * still gets through once a category is set, because "" never equals it. For example, with
     * category "sport", fetchingdata("") keeps "sport" and fetches it again; rendercallback's
     * retry relies on this.
     */
    public void fetchingdata(String cate) {
        if (category.equals("") || !category.equalsIgnoreCase(cate)) {
            loadinghorizontal.setVisibility(View.VISIBLE);
            // On the very first call, an empty cate falls back to "all".
            if (category.equals("") && cate.equals("")) {
                category = "all";
            } else if (!cate.equals("")) {
                category = cate;
            }

            if (category.equalsIgnoreCase(context
                    .getString(R.string.category_audio))) {
                if (audiolist != null) {
                    changeDataList(audiolist);
                } else {
                    UtilHttpConnection.get(context,
                            api.getApiGetRadioChannel(), null,
                            connectionkey_getlist, null, 0, this, true, true);
                }
            } else if (category.equalsIgnoreCase(context
                    .getString(R.string.category_sport))) {
                if (sportlist != null) {
                    changeDataList(sportlist);
                } else {
                    UtilHttpConnection.get(context, api.getApiGetChannel(
                            category), null, connectionkey_getlist, null, 0,
                            this, true, true);
                }
            } else if (category.equalsIgnoreCase(context
                    .getString(R.string.category_freetv))) {
                if (freetvlist != null) {
                    changeDataList(freetvlist);
                } else {
                    UtilHttpConnection.get(context, api.getApiGetChannel(
                            category), null, connectionkey_getlist, null, 0,
                            this, true, true);
                }
            } else {
                // Any other category is requested every time.
                UtilHttpConnection.get(context,
                        api.getApiGetChannel(category),
                        null, connectionkey_getlist, null, 0, this, true, true);
            }
        }
    }

    /**
     * Copies the rows into datalist on the calling thread, then rebuilds the strip on the handler
     * thread.
     */
    private void changeDataList(final List<HashMap<String, Object>> temp_list) {
        try {
            datalist.clear();
        } catch (Exception e) {
        }
        for (int i = 0; i < temp_list.size(); i++) {
            datalist.add(temp_list.get(i));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The strip is rebuilt from scratch. Afterwards the parent view, which must be a
                // HorizontalScrollView for the cast to succeed, scrolls back to the first item.
                listframe.removeAllViews();
                for (int i = 0; i < temp_list.size(); i++) {
                    final int po = i;
                    final HashMap<String, Object> o = temp_list.get(i);
                    // Here "&nbsp;" is deleted from the label, while showData replaces it with a
                    // space in the title.
                    ChannelView channelView = new ChannelView(context,
                            String.valueOf(o.get("channel_name")).replaceAll(
                                    "&nbsp;", ""),
                            String.valueOf(o.get("thumbnail")));
                    channelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures its own index and row, so a tap plays exactly
                            // that row even if datalist is later replaced.
                            positionPlay = po;
                            channel = o;
                            if (category
                                    .equalsIgnoreCase(context
                                            .getString(R.string.category_audio))) {
                                // categoryplay follows the list category at click time and tells
                                // onPrepared whether to keep the poster visible for audio.
                                categoryplay = context
                                        .getString(R.string.category_audio);
                            } else {
                                categoryplay = "all";
                            }
                            streaming = channel;
                            showData();
                        }
                    });
                    listframe.addView(channelView);
                }
                ((HorizontalScrollView) listframe.getParent()).scrollTo(0, 0);
                loadinghorizontal.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void errorcallback(final String message) {
        // String.valueOf turns a null message into "null", so a null message and the literal text
        // "null" both produce no toast.
        if (!String.valueOf(message).equalsIgnoreCase("null")) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, String.valueOf(message),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void rendercallback(final String data, String connection_key) {
        if (connection_key.equalsIgnoreCase(connectionkey_getlist)) {
            HashMap<String, Object> result;
            if (category.equals(context.getString(R.string.category_audio))) {
                result = json.parserList(data);
            } else {
                result = json.parserList(data);
            }
            // Only a code of "200" is accepted, in which case "data" is cast to the list of rows.
            // Any other code falls to the retry branch.
            if (String.valueOf(result.get("code")).equalsIgnoreCase("200")) {
                final List<HashMap<String, Object>> temp_list = (List<HashMap<String, Object>>) result
                        .get("data");
                // Stores the rows in the matching cache before showing them, so the next
                // fetchingdata call for this category needs no request.
                if (category.equals(context
                        .getString(R.string.category_sport))) {
                    sportlist = temp_list;
                } else if (category.equals(context
                        .getString(R.string.category_freetv))) {
                    freetvlist = temp_list;
                } else if (category.equals(context
                        .getString(R.string.category_audio))) {
                    audiolist = temp_list;
                }
                changeDataList(temp_list);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The retry is posted to the handler. fetchingdata("") fetches the current
                        // category again, as explained at fetchingdata.
                        if (refresh_count > 0) {
                            fetchingdata("");
                            refresh_count--;
                        } else {
                            showAlertDialog("Invalid Data Format.");
                        }
                    }
                });
            }
        } else if (connection_key.equalsIgnoreCase(connectionkey_getinfo)) {
            // A successful info reply becomes the streaming map and goes through the same showData
            // path as a tap.
            HashMap<String, Object> result = json.parserInfo(data);
            if (String.valueOf(result.get("code")).equalsIgnoreCase("200")) {
                streaming = result;
                showData();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh_count > 0) {
                            // An empty id makes getInfo request the stored content_id again,
                            // because a non-empty content_id never equals "".
                            getInfo("", categoryplay);
                            refresh_count--;
                        } else {
                            showAlertDialog("Invalid Data Format.");
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on the handler thread. It stops the current stream before drawing the new channel, so
     * the old video does not keep playing under the new title.
     */
    public void showData() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoview.stopPlayback();
                ((View) loading.getParent()).setVisibility(View.VISIBLE);
                ((View) loading.getParent())
                        .setBackgroundResource(R.color.white);
                // Clearing the bitmap stops the previous channel's poster from showing while
                // Picasso loads the new thumbnail.
                loading.setImageBitmap(null);
                Picasso.with(context)
                        .load(streaming.get("thumbnail").toString())
                        .into(loading);
                // A missing channel_name becomes "null" through String.valueOf, and replace turns
                // that into an empty title.
                title.setText(String.valueOf(streaming.get("channel_name"))
                        .replaceAll("&nbsp;", " ").replace("null", ""));
                titleinfo.setText(String.valueOf(streaming.get("channel_name"))
                        .replaceAll("&nbsp;", " ").replace("null", ""));
                info.setText(String.valueOf(streaming.get("detail")).replaceAll(
                        "&nbsp;", " "));
                // Playback is refused only when all three conditions hold: geo_block is "1", allow
                // does not contain the SIM operator name, and MainActivity.country is not "th". In
                // every other case genStreaming runs.
                if (String.valueOf(streaming.get("geo_block"))
                        .equalsIgnoreCase("1")
                        && !allow.contains(TrueAppUtility
                        .getSimOperName(context))
                        && !MainActivity.country.equalsIgnoreCase("th")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            context);
                    builder.setTitle("");
                    builder.setMessage(context.getString(R.string.alerttextcountry));
                    builder.setPositiveButton(R.string.button_ok, null);
                    builder.show();
                } else {

                    genStreaming();
                }
            }
        });
    }

    /**
     * Unlike the other dialogs, this one keeps its builder in the field and uses the app icon and
     * display name as the header.
     */
    private void showAlertDialog(String msg) {
        builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_h_sport);
        builder.setTitle(R.string.app_displayname);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    public void genStreaming() {
        // Does nothing when no channel is selected, so callers need no null check of their own.
        if (streaming != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Both fields are reset so the error listener cannot show a message left over
                    // from the previous channel.
                    live_block = null;
                    live_block_msge = null;
                    // A row with neither content_id nor channel_code never reaches selectStream,
                    // so nothing plays.
                    if (streaming.get("content_id") != null
                            || streaming.get("channel_code") != null) {
                        // back_out "1" turns on the backout-window check. Other values fall to the
                        // live_block handling.
                        if (String.valueOf(streaming.get("back_out")).equalsIgnoreCase("1")) {
                            // For "tvs" streams the current time comes from the server's
                            // getApiGetTime reply, not from the device clock.
                            if (String.valueOf(streaming.get("stream_location")).equalsIgnoreCase("tvs")) {
                                aq.ajax(context,api.getApiGetTime(),JSONObject.class
                                                , new AjaxCallback<JSONObject>() {
                                            @Override
                                            public void callback(String url, JSONObject object, AjaxStatus status) {
                                                // If the time reply is missing, playback goes ahead
                                                // without any window check.
                                                if (object != null) {
                                                    // block playback when the server time falls inside the backout window
                                                    String dateString = "";
                                                    String start_date = String.valueOf(streaming.get("backout_start_date"));
                                                    String end_date = String.valueOf(streaming.get("backout_end_date"));
                                                    try {
                                                        JSONObject obj = object.getJSONObject("result");
                                                        dateString = obj.getString("datetime");
                                                    } catch (JSONException e) {
                                                    }
                                                    // Server time is parsed with seconds, while the
                                                    // window bounds are parsed to the minute.
                                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                                    Date now = null;
                                                    Date start = null;
                                                    Date end = null;
                                                    try {
                                                        now = formatter.parse(dateString);
                                                        start = formatter2.parse(start_date);
                                                        end = formatter2.parse(end_date);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Both comparisons are strict, so a time exactly
                                                    // equal to start or end still plays. For example,
                                                    // with a window of 20:00 to 21:00, 20:30 is blocked
                                                    // and 21:00 plays. If any of the three values failed
                                                    // to parse, playback goes ahead.
                                                    if (now != null && start != null && end != null
                                                            && now.after(start) && now.before(end)) {
                                                        backOutAlert();
                                                    } else {
                                                        selectStream("");
                                                    }
                                                } else {
                                                    selectStream("");
                                                }
                                            }
                                        });
                            } else {
                                // This path uses the device clock. Inside the window playback is
                                // blocked. After it, du is the time since the start. Before the
                                // start, du is negative: a start 10 minutes ahead gives du =
                                // -600000, so time stays "" and selectStream gets "".
                                String start_date = String.valueOf(streaming.get("backout_start_date"));
                                String end_date = String.valueOf(streaming.get("backout_end_date"));
                                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Date start = null;
                                Date end = null;
                                try {
                                    start = formatter2.parse(start_date);
                                    end = formatter2.parse(end_date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Date now = new Date();
                                // If either bound fails to parse, the stream plays from the live
                                // point with no offset.
                                if (start == null || end == null) {
                                    selectStream("");
                                } else if (now.after(start) && now.before(end)) {
                                    backOutAlert();
                                } else {
                                    long du = System.currentTimeMillis() - start.getTime();
                                    String time = "";
                                    if (du > 0) {
                                        // For example, a start two hours in the past gives du =
                                        // 7200000, which selectStream passes to
                                        // StreamingGenerator.start as the string "7200000".
                                        time = String.valueOf(du);
                                    }
                                    selectStream(time);
                                }
                            }
                        } else {
                            // A live_block of "yes" blocks with live_msg. "no" plays with
                            // live_duration as the duration, and a playback error then shows
                            // live_msg. Any other value plays without one.
                            // Without the key, it plays normally.
                            if (streaming.containsKey("live_block")) {
                                live_block = String.valueOf(streaming.get("live_block"));
                                if (live_block.equalsIgnoreCase("yes")) {
                                    try {
                                        // Stored so that the error listener sees the live message,
                                        // although no stream is started on this branch.
                                        live_block_msge = String.valueOf(streaming.get("live_msg"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("");
                                    builder.setMessage(String.valueOf(streaming.get("live_msg")));
                                    builder.setPositiveButton(R.string.button_ok, null);
                                    builder.show();
                                    // Shows the poster, hides the spinner and stops any stream
                                    // still playing, so nothing plays while the dialog is up.
                                    loading.setVisibility(View.VISIBLE);
                                    loadingvideoview.setVisibility(View.GONE);
                                    try {
                                        videoview.stopPlayback();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (live_block.equalsIgnoreCase("no")) {
                                    live_block = "no";
                                    if (streaming.get("live_msg") != null)
                                        live_block_msge = String.valueOf(streaming.get("live_msg"));
                                    // live_duration is passed unchanged as the duration argument
                                    // of selectStream.
                                    String duration = streaming.get("live_duration").toString();
                                    selectStream(duration);
                                } else {
                                    // Setting live_block to "" makes a later playback error show
                                    // the fixed message instead of live_msg.
                                    live_block = "";
                                    selectStream("");
                                }
                            } else {
                                selectStream("");
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Shows backout_message, or the generic retry text when it is missing or empty.
     */
    private void backOutAlert() {
        if (streaming.get("backout_message") != null && !TextUtils.isEmpty(String.valueOf(streaming.get("backout_message")))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage(String.valueOf(streaming.get("backout_message")));
            builder.setPositiveButton(R.string.button_ok, null);
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("block_msge is empty.");
            builder.setMessage(R.string.alerttexttryagain);
            builder.setPositiveButton(R.string.button_ok, null);
            builder.show();
        }
    }

    private void selectStream(String du) {
        // stream_location chooses the route. For "tvs", StreamingGenerator is asked with app_id,
        // channel_code and the chargestream string, and du is ignored.
        if (String.valueOf(streaming.get("stream_location")).equalsIgnoreCase("tvs")) {
            streamingGenerator.getLiveStreamTVS(String.valueOf(
                            streaming.get("app_id")),
                    String.valueOf(streaming.get("channel_code")),
                    context.getString(R.string.chargestream));
        } else if (String.valueOf(streaming.get("stream_location")).equalsIgnoreCase("external")) {
            // External streams skip StreamingGenerator, so onStreamingSuccess and its statistics
            // do not run for them.
            prepareVideo(String.valueOf(streaming.get("stream_url")));
        } else {
            // An empty du is passed to StreamingGenerator.start as null. Any other value goes
            // through as text.
            if (du.equalsIgnoreCase("")) {
                streamingGenerator.start(String.valueOf(streaming.get("content_id")),
                        String.valueOf(streaming.get("product_id")),
                        String.valueOf(streaming.get("project_id")),
                        String.valueOf(streaming.get("scope")),
                        String.valueOf(streaming.get("content_type")),
                        String.valueOf(streaming.get("lifestyle")), null);
            } else {
                streamingGenerator.start(String.valueOf(streaming.get("content_id")),
                        String.valueOf(streaming.get("product_id")),
                        String.valueOf(streaming.get("project_id")),
                        String.valueOf(streaming.get("scope")),
                        String.valueOf(streaming.get("content_type")),
                        String.valueOf(streaming.get("lifestyle")), du);
            }
        }

    }

    private void getInfo(String contentid, String cate) {
        // Uses the same skip rule as fetchingdata: the request is skipped when contentid equals
        // the stored id, ignoring case.
        if (content_id.equals("") || !content_id.equalsIgnoreCase(contentid)) {
            try {
                videoview.stopPlayback();
            } catch (Exception e) {
            }
            // An empty contentid keeps the stored id, which lets rendercallback's retry request it
            // again.
            if (!contentid.equals("")) {
                content_id = contentid;
            }
            // With no id ever stored, no request is sent and categoryplay is left unchanged.
            if (!content_id.equals("")) {
                categoryplay = cate;
                // The request URL is the api_getinfo string followed directly by the content id.
                UtilHttpConnection.get(context, context
                        .getString(R.string.api_getinfo)
                        + content_id, null, connectionkey_getinfo, null, 0,
                        this, true, true);
            }
        }
    }

    /**
     * Any current stream is stopped right away on the calling thread. Only setVideoPath is posted,
     * and playback then waits for onPrepared.
     */
    private void prepareVideo(final String url) {
        Log.e("ChannelAdapter", "ChannelAdapter : prepareVideo");
        try {
            videoview.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoview.setVideoPath(url);
            }
        });
    }

    private void performItemClickAt(int position) {
        // On an empty list nothing happens and autoclick stays true, so the next
        // autoClickAtFirstTimeOnly call tries again. A non-empty list must contain position.
        if (datalist != null && datalist.size() > 0) {
            HashMap<String, Object> o = datalist.get(position);
            positionPlay = position;
            channel = o;
            streaming = channel;
            showData();
            autoclick = false;
        }
    }

    public void autoClickAtFirstTimeOnly() {
        // The first call plays row 0. Later calls replay the current channel, unless an error has
        // cleared streaming.
        if (autoclick) {
            performItemClickAt(0);
        } else {
            if (streaming != null) {
                showData();
            }
        }
    }

    @Override
    public void onStreamingSuccess(String URL) {
        // Records statistics only while a channel is selected. The page name is the stat format
        // filled with channel_name, followed by "A".
        if (streaming != null) {
            StatisticHelper.getInstance().streamingTracker(
                    String.format(context.getString(R.string.statstream),
                            String.valueOf(streaming.get("channel_code"))));
            StatisticHelper.getInstance()
                    .pageTracking(
                            String.format(context.getString(R.string.stat),
                                    String.valueOf(streaming
                                            .get("channel_name")))
                                    + "A");
        }
        // The returned URL is played whether or not the statistics were recorded.
        prepareVideo(URL);
    }

    @Override
    public void onStreamingError(String message) {
        // The toast text is fixed, and streaming is left as it is, so the same channel can be
        // tried again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "Can't Play", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showAds() {
        // The video is stopped and hidden first, so the ad controller does not play over a live
        // stream.
        try {
            videoview.stopPlayback();
            videoview.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        mVideoPlayerController.play();
    }

    public void playLiveAfterAds() {
        // channel must already be set by a tap or by performItemClickAt. getInfo sends no request
        // if channel's content_id is the one already stored.
        videoview.setVisibility(View.VISIBLE);
        getInfo(String.valueOf(channel.get("content_id")),
                String.valueOf(channel.get("category")));
    }

    public void resumeAds() {
        // Passes straight to the ad controller and leaves the VideoView as it is.
        mVideoPlayerController.resume();
    }
}
