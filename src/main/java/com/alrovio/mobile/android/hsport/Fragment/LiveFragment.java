/*
 * Loads the match list once the activity exists and shows it as date sections of match rows.
 * Playback starts either from a tapped live row or from the play button, which picks the first
 * live match. Before a stream is requested, the user's number comes from preferences or a lookup,
 * and the package is checked for the two team ids; the stype from that check goes into the stream
 * request. The fields carry state between network callbacks: liveEntries feeds the adapter,
 * mobileNumber and type pass results along, and message holds a refusal text for the action sheet.
 * Landscape hides the list and header so the video fills the screen, and choosing the sheet's
 * option opens the menu and then MainActivity.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.applidium.headerlistview.HeaderListView;
import com.applidium.headerlistview.SectionAdapter;
import com.balysv.material.drawable.menu.MaterialMenuView;
import com.squareup.picasso.Picasso;
import com.alrovio.mobile.android.hsport.Activity.CoreFragment;
import com.alrovio.mobile.android.hsport.Activity.MainActivity;
import com.alrovio.mobile.android.hsport.Api.API;
import com.alrovio.mobile.android.hsport.Dataset.GroupNameEntry;
import com.alrovio.mobile.android.hsport.Dataset.LiveChannelEntry;
import com.alrovio.mobile.android.hsport.Dataset.LiveEntry;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.ActionSheet;
import com.alrovio.mobile.android.hsport.Util.Preferences;
import com.alrovio.mobile.android.hsport.Util.TrueAppUtility;
import com.alrovio.mobile.android.hsport.Util.Util;
import com.alrovio.mobile.android.hsport.json.LiveParser;
import com.alrovio.mobile.android.media.StreamingGenerator;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists matches grouped by date and plays a chosen live match. Playback runs as a
 * chain: genStreaming, checkMobileNoAndPackage, checkPackage, getStreaming, then
 * onStreamingSuccess, prepareVideo and onPrepared. A step that gets a null response or unreadable
 * JSON ends the chain with no message.
 */
public class LiveFragment extends CoreFragment implements StreamingGenerator.StreamingListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        ActionSheet.ActionSheetListener {


    /***
     * view live
     ***/

    static boolean processing;
    /**
     * Created in onCreateView with this fragment as its listener, so its results come back through
     * onStreamingSuccess and onStreamingError.
     */
    private StreamingGenerator streamingGenerator;
    /**
     * One entry per date section, each holding its match rows. Every ApiGetData response clears
     * and refills it, and the adapter indexes it on each call, so the adapter sees the new
     * contents without being replaced.
     */
    private ArrayList<LiveEntry> liveEntries = new ArrayList<>();
    private LiveParser liveParser = new LiveParser();
    /**
     * Empty until getMobilePhone reads the stored number or a lookup succeeds. The checks below
     * treat "" as having no number yet.
     */
    private String mobileNumber = "";
    /**
     * Holds the stype from the last checkPackage answer; getStreaming appends it, so an stype of x
     * yields the optional part "&stype=x".
     */
    private String type = "";
    private AQuery aq;
    private API api;
    /**
     * URL of the last live-list request, set by ApiGetData.
     */
    private String strApiCall;
    private Preferences preferences;
    DisplayMetrics displayMetrics;
    /**
     * Screen height in pixels, read once in onCreateView. notFullScreen uses it as the video
     * height, so it reflects the orientation the screen had at creation.
     */
    private int height;
    /**
     * These hold views of the row being bound and are overwritten by each getRowView call, so they
     * only ever refer to the last bound row.
     */
    private LinearLayout frameLive, frameFinish, frameNoLive;
    private TextView textLive, textFinish, txtAway, txtHome, txtVS,
            txtTime;
    private ImageView imgAway, imgHome;
    @InjectView(R.id.btnplay)
    ImageView mBtnPlay;
    /**
     * Built in code, not injected, and added under streaming_down by SetAdapter.
     */
    HeaderListView list;
    @InjectView(R.id.action_bar_menu)
    MaterialMenuView toggle;
    @InjectView(R.id.streaming_down)
    RelativeLayout streaming_down;
    @InjectView(R.id.google_progress)
    ProgressBar mProgressBar;
    @InjectView(R.id.streaming_videoview)
    VideoView videoView;
    @InjectView(R.id.streaming_imagevideo)
    ImageView streamingImage;
    @InjectView(R.id.title)
    TextView titleView;
    @InjectView(R.id.headerLayout)
    RelativeLayout headerLayout;
    @InjectView(R.id.layouttitle)
    LinearLayout layoutTitle;
    /**
     * Runs view work on the handler's thread and times the two-step exit after an action sheet
     * choice.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_live, container, false);
        // Must come before any use of the injected fields below; it fills them from root and
        // attaches the play, menu and touch handlers.
        ButterKnife.inject(this, root);
        api = new API(getActivity());
        aq = new AQuery(getActivity());
        preferences = new Preferences(getActivity());
        list = new HeaderListView(getActivity());
        list.setVerticalScrollBarEnabled(false);
        list.setScrollbarFadingEnabled(false);
        // Lets the sensor rotate the screen in every direction; onConfigurationChanged then maps
        // landscape to full screen.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        displayMetrics = getActivity().getResources().getDisplayMetrics();
        height = displayMetrics.heightPixels;
        streamingGenerator = new StreamingGenerator(getActivity(), this, getActivity().getString(R.string.app_name));
        titleView.setText("title");
        titleView.setTextSize(22);
        titleView.setTypeface(Util.getTBoldFont(getActivity()));
        // Placeholder picture over the video area; onPrepared hides it once playback starts.
        Picasso.with(getActivity()).load(R.drawable.default_live).into(streamingImage);
        toggle.setVisibility(View.VISIBLE);
        // The spinner stays up until the list request answers, and both branches of that callback
        // hide it.
        mProgressBar.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.titleDefault));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list request waits until the activity is created, since the request, the adapter and
        // later dialogs all use getActivity().
        ApiGetData();
    }

    private void ApiGetData() {
        strApiCall = api.getApiLive();
        aq.ajax(getActivity(), strApiCall, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json,
                                         AjaxStatus status) {
                        // Cleared before the null check, so a failed request leaves the list
                        // empty.
                        liveEntries.clear();
                        if (json != null) {
                            try {
                                liveEntries.addAll(liveParser.getData(json));
                                // An exception from parsing or SetAdapter skips getMobilePhone.
                                // The finally block still hides the spinner.
                                SetAdapter();
                                getMobilePhone();

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // A null response means no adapter and no number check; only the
                            // spinner changes.
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Installs a section adapter over liveEntries and adds the list under streaming_down. It is
     * called from each successful list response.
     */
    public void SetAdapter() {

        list.setAdapter(new SectionAdapter() {

            @Override
            public int numberOfSections() {
                // Each LiveEntry is one section, and numberOfRows counts that entry's
                // GroupNameEntry rows.
                return liveEntries.size();
            }

            @Override
            public int numberOfRows(int section) {
                return liveEntries.get(section).getGroupNameEntry().size();
            }

            @Override
            public Object getRowItem(int section, int row) {
                // Rows carry no item object; clicks are resolved by section and row index in
                // onRowItemClick.
                return null;
            }

            @Override
            public boolean hasSectionHeaderView(int section) {

                return true;
            }

            @Override
            public View getRowView(int section, int row, View converView,
                                   ViewGroup parent) {

                // A recycled row is reused when given. Texts, logos and frame visibility are all
                // set again below, except that a status matching none of the three cases leaves
                // the frames as the reused view had them.
                View view = converView;
                if (view == null) {
                    view = LayoutInflater.from(getActivity()).inflate(
                            R.layout.item_list_live, parent, false);

                }
                // set data in row layout
                frameNoLive = (LinearLayout) view
                        .findViewById(R.id.frameNoLive);
                frameLive = (LinearLayout) view.findViewById(R.id.frameLive);
                frameFinish = (LinearLayout) view
                        .findViewById(R.id.frameFinish);
                textLive = (TextView) view.findViewById(R.id.textLive);
                textFinish = (TextView) view.findViewById(R.id.textFinish);
                txtVS = (TextView) view.findViewById(R.id.textvs);
                txtTime = (TextView) view.findViewById(R.id.texttime);
                txtAway = (TextView) view.findViewById(R.id.textaway);
                imgAway = (ImageView) view.findViewById(R.id.imgaway);
                txtHome = (TextView) view.findViewById(R.id.texthome);
                imgHome = (ImageView) view.findViewById(R.id.imghome);

                txtHome.setText(liveEntries.get(section).getGroupNameEntry()
                        .get(row).getTeam_home());
                txtAway.setText(liveEntries.get(section).getGroupNameEntry()
                        .get(row).getTeam_away());

                textLive.setTextSize(17);
                textLive.setTextColor(getResources()
                        .getColor(R.color.orange));

                textLive.setTypeface(Util.getTBoldFont(getActivity()));

                setGrayText(textFinish);
                setGrayText(txtVS);
                setGrayText(txtTime);
                setGrayText(txtHome);
                setGrayText(txtAway);
                // Picasso loads each team logo by its URL into the row's image views.
                Picasso.with(getActivity()).load(liveEntries.get(section).getGroupNameEntry().get(row).getTeam_away_logo()).into(imgAway);
                Picasso.with(getActivity()).load(liveEntries.get(section).getGroupNameEntry().get(row).getTeam_home_logo()).into(imgHome);
                // Statuses are compared without regard to case, and one frame is shown per status:
                // wait shows the kick-off time, live shows LIVE, finish shows the score.
                if (liveEntries.get(section).getGroupNameEntry().get(row).getMatch_status().equalsIgnoreCase("wait")) {
                    frameLive.setVisibility(View.GONE);
                    frameNoLive.setVisibility(View.VISIBLE);
                    frameFinish.setVisibility(View.GONE);
                    txtVS.setText("VS");
                    String stime = null;
                    // The match time arrives as kk:mm:ss and is shown as kk:mm, so 20:45:00
                    // becomes 20:45. If parsing fails, stime stays null and is passed on as is.
                    try {
                        stime = Util
                                .datetoStringFormat(
                                        Util.toDate(
                                                liveEntries.get(section)
                                                        .getGroupNameEntry()
                                                        .get(row)
                                                        .getMatch_time(),
                                                "kk:mm:ss"), "kk:mm");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    txtTime.setText(stime);
                } else if (liveEntries.get(section).getGroupNameEntry().get(row).getMatch_status().equalsIgnoreCase("live")) {
                    frameLive.setVisibility(View.VISIBLE);
                    frameNoLive.setVisibility(View.GONE);
                    frameFinish.setVisibility(View.GONE);
                    textLive.setText("LIVE");

                } else if (liveEntries.get(section).getGroupNameEntry().get(row).getMatch_status().equalsIgnoreCase("finish")) {
                    frameLive.setVisibility(View.GONE);
                    frameNoLive.setVisibility(View.GONE);
                    frameFinish.setVisibility(View.VISIBLE);
                    // The score text is the home penalty score, " - ", then the away penalty
                    // score, so 4 and 3 give "4 - 3".
                    textFinish
                            .setText(new StringBuilder(liveEntries
                                    .get(section)
                                    .getGroupNameEntry()
                                    .get(row)
                                    .getPen_home_score())
                                    .append(" - ")
                                    .append(liveEntries.get(section)
                                            .getGroupNameEntry().get(row)
                                            .getPen_away_score()));
                }

                return view;
            }

            @Override
            public int getSectionHeaderViewTypeCount() {
                // There is one header view type per section. section % size equals section,
                // because sections run from 0 to size-1, so a recycled header always comes from
                // the same section and its date need not be set again.
                return liveEntries.size();
            }

            @Override
            public int getSectionHeaderItemViewType(int section) {
                return section % liveEntries.size();
            }

            @Override
            public View getSectionHeaderView(int section, View convertView,
                                             ViewGroup parent) {

                View view = convertView;
                String date = null;
                // The header's text and style are set only on first inflation, which the
                // per-section view types make enough.
                if (view == null) {
                    view = getActivity()
                            .getLayoutInflater()
                            .inflate(
                                    getResources()
                                            .getLayout(
                                                    android.R.layout.simple_list_item_1),
                                    null);
                    try {
                        // Converts the section's yyyy-MM-dd date to day, full month name and year.
                        // On a parse error, date stays null.
                        date = Util.datetoStringFormat(
                                Util.toDate(liveEntries.get(section)
                                        .getDate_time(), "yyyy-MM-dd"),
                                "dd MMMM yyyy");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ((TextView) view).setText(date);
                    ((TextView) view).setTextSize(22);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) view).setTypeface(Util.getTBoldFont(getActivity()));

                    view.setBackgroundColor(getResources()
                            .getColor(R.color.brown));
                    // Only the first section without play permission whose header gets inflated
                    // stores its allow message; showActionSheet() with no argument shows that
                    // text.
                    if (liveEntries.get(section).getAllow_status().equalsIgnoreCase("no") && message == null) {
                        message = liveEntries.get(section).getAllow_message();
                    }
                }

                return view;
            }

            @Override
            public void onRowItemClick(AdapterView<?> parent, View view,
                                       int section, int row, long id) {

                super.onRowItemClick(parent, view, section, row, id);
                // The checks run in order. A section without permission shows the stored message
                // whatever the match status. A live match in an allowed section starts playback,
                // and any other match in an allowed section shows R.string.message. An allow
                // status other than yes or no does nothing.
                if (liveEntries.get(section).getAllow_status().equalsIgnoreCase("no")) {
                    showActionSheet();
                } else if (liveEntries.get(section).getGroupNameEntry().get(row).getMatch_status().equalsIgnoreCase("live") && liveEntries.get(section).getAllow_status().equalsIgnoreCase("yes")) {
                    String titleChoose = getResources().getString(R.string.titleChoose);
                    // Fills the title template by replacing every "home" and then every "away"
                    // with the team names, so a template "home vs away" gives "A vs B" for teams A
                    // and B.
                    titleChoose = titleChoose.replace("home", liveEntries.get(section).getGroupNameEntry().get(row).getTeam_home());
                    titleChoose = titleChoose.replace("away", liveEntries.get(section).getGroupNameEntry().get(row).getTeam_away());
                    titleView.setText(titleChoose);
                    // Hidden while playback is being set up; onError shows it again.
                    mBtnPlay.setVisibility(View.GONE);
                    genStreaming(liveEntries.get(section)
                            .getGroupNameEntry().get(row)
                            .getLiveChannelEntry(), liveEntries.get(section)
                            .getGroupNameEntry().get(row).getTeam_home_id(), liveEntries.get(section)
                            .getGroupNameEntry().get(row).getTeam_away_id());
                } else if (!liveEntries.get(section).getGroupNameEntry().get(row).getMatch_status().equalsIgnoreCase("live") && liveEntries.get(section).getAllow_status().equalsIgnoreCase("yes")) {
                    showActionSheet(getResources().getString(R.string.message));
                }

            }
        });
        streaming_down.addView(list);
    }

    @OnClick(R.id.btnplay)
    public void PressPlay() {
        boolean check = false;
        if (liveEntries.size() > 0) {
            // When the operator check in TrueAppUtility fails and the first section does not allow
            // play, the stored header message is shown without searching for a match.
            if (!TrueAppUtility.isTrueMoveOperator(getActivity())
                    && liveEntries.get(0).getAllow_status().equalsIgnoreCase("no")) {
                showActionSheet();
                return;
            }
            // play the first live match found
            for (int i = 0; i < liveEntries.size(); i++) {
                // Sections are searched in order, and rows within each, so the earliest section's
                // first live row is the one played.
                ArrayList<GroupNameEntry> groupNameEntrys = liveEntries
                        .get(i).getGroupNameEntry();
                for (int j = 0; j < groupNameEntrys.size(); j++) {
                    if (groupNameEntrys.get(j).getMatch_status().equalsIgnoreCase("live")) {
                        String titleChoose = getResources().getString(R.string.titleChoose);
                        titleChoose = titleChoose.replace("home", liveEntries.get(i).getGroupNameEntry().get(j).getTeam_home());
                        titleChoose = titleChoose.replace("away", liveEntries.get(i).getGroupNameEntry().get(j).getTeam_away());
                        titleView.setText(titleChoose);
                        genStreaming(groupNameEntrys.get(j)
                                .getLiveChannelEntry(), groupNameEntrys
                                .get(j).getTeam_home_id(), groupNameEntrys.get(j).getTeam_away_id());
                        return;
                    }
                }
            }
        }
        // Reached only when the list is empty or no row is live, because playing a match returns
        // early; check is still false here.
        if (check == false) {
            showActionSheet(getResources().getString(R.string.message));
        }
    }

    public void genStreaming(final LiveChannelEntry channelEntry, String team_home_id, String team_away_id) {
        // A match without channel data does nothing. Otherwise the number and package checks run
        // first, and only an allowed package answer leads on to getStreaming.
        if (channelEntry != null) {
            checkMobileNoAndPackage(channelEntry, team_home_id, team_away_id);
        }
    }

    private void getStreaming(final LiveChannelEntry channelEntry) {
        if (channelEntry != null) {
            // Posted to the handler, so the generator start and the spinner change run on the
            // handler's thread after the current callback returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("genstream", "getstream");
                    // A fixed reference value and the stype from checkPackage are set on the
                    // generator before start.
                    streamingGenerator.setRef("hsporttpl");
                    streamingGenerator.setOptional("&stype=" + type);
                    // The content id is passed as a string; the other channel fields are passed as
                    // stored.
                    streamingGenerator.start(String.valueOf(channelEntry
                                    .getContent_id()), channelEntry.getProduct_id(),
                            channelEntry.getProject_id(), channelEntry
                                    .getScope(), channelEntry
                                    .getContent_type(), channelEntry
                                    .getLifeStyle());
                    // The spinner shows once the request starts; onStreamingError, onPrepared or
                    // onError hide it.
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Shared style for secondary row text: size 15, gray color and the light font.
     */
    public void setGrayText(TextView textView) {
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.gray_text));
        textView.setTypeface(Util.getTLightFont(getActivity()));
    }

    @OnTouch(R.id.streaming_videoview)
    public boolean TouchVideo() {
        // Each touch toggles between pause and play. Returning false leaves the event unconsumed,
        // so the view's own touch handling still runs.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        return false;
    }

    @OnClick(R.id.action_bar_menu)
    public void Presstoggle() {
        toggleLeftMenu();
    }

    @Override
    public void onStreamingSuccess(final String URL) {
        Log.e("URL", URL);
        // The stream URL goes straight to the video view; playback itself starts only in
        // onPrepared.
        prepareVideo(URL);
    }

    @Override
    public void onStreamingError(String message) {
        Log.d("onStreamingError", "onStreamingError");
        mProgressBar.setVisibility(View.GONE);
        // The toast is shown only while the fragment is attached, since getActivity() is null
        // otherwise.
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

	/*---------------------------
     * Play Video
	 * ---------------------------*/
    private void prepareVideo(final String url) {
        // The listeners are set before the path, so the prepare, error and completion callbacks
        // for this stream reach this fragment.
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // videoView is null once the injector's reset has cleared the fields; this check
                // keeps the posted run from using it then.
                if (videoView != null) {
                    Log.d("prepareVideo", "Send Url : " + url);
                    videoView.setVideoPath(url);
                } else {
                    Log.d("prepareVideo", "Don't Send Url");
                }

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes full screen; portrait and any other orientation value use the normal
        // layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreen();
        } else {
            notFullScreen();
        }
    }

    public void fullScreen() {
        // FLAG_FORCE_NOT_FULLSCREEN is cleared first, because it overrides FLAG_FULLSCREEN while
        // set.
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // One params object fills the parent and is shared by the video and its placeholder image,
        // both centered.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(params);
        streamingImage.setLayoutParams(params);
        // The header, list and title are hidden so the video has the whole screen; notFullScreen
        // shows them again.
        headerLayout.setVisibility(View.GONE);
        streaming_down.setVisibility(View.GONE);
        layoutTitle.setVisibility(View.GONE);
    }

    public void notFullScreen() {
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Full width by the height read at creation, so a screen 1920 pixels tall then gives a
        // video area 1920 pixels tall, centered.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(params);
        streamingImage.setLayoutParams(params);
        headerLayout.setVisibility(View.VISIBLE);
        streaming_down.setVisibility(View.VISIBLE);
        layoutTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            Log.d("onCompletion", "onCompletion: release");
            if (mp != null) {
                // The view's own player is released through the view, so a later tap finds no
                // player rather than a dead one. Release errors are only logged. processing is
                // reset either way.
                videoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            processing = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // The start and the view changes are posted, not run now, so the finally block clears
            // processing before that posted run happens.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // Playback starts, and the spinner, placeholder and play button are hidden
                    // together.
                    videoView.start();
                    mProgressBar.setVisibility(View.GONE);
                    streamingImage.setVisibility(View.GONE);
                    mBtnPlay.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            processing = false;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            Log.d("onError", "onError");
            mProgressBar.setVisibility(View.GONE);
            // Stops the failed player and brings back the play button, so PressPlay can try again.
            videoView.stopPlayback();
            mBtnPlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.d("onError", e.getMessage());
        }
        // Returning false reports the error to the player as not handled.
        return false;
    }

    /**
     * Shows the message field saved from a section header, which is null if none was stored. The
     * one option leads to onOtherButtonClick, and Cancel or a touch outside only dismisses the
     * sheet.
     */
    public void showActionSheet() {
        ActionSheet
                .createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("Cancel")
                .setOtherButtonTitles(message)
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * The same sheet with a given text; the parameter hides the field of the same name.
     */
    public void showActionSheet(String message) {
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("Cancel")
                .setOtherButtonTitles(message)
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Any option, whatever its index, starts a timed exit: 500 ms later runIn opens the menu,
        // and 500 ms after that runOut switches to MainActivity, about one second in all.
        handler.postDelayed(runIn, 500);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    Runnable runIn = new Runnable() {
        public void run() {
            toggleLeftMenu();
            handler.postDelayed(runOut, 500);
        }
    };

    Runnable runOut = new Runnable() {
        public void run() {
            switchFragment(new MainActivity());
        }
    };

    /**
     * Set once from section headers and read by showActionSheet(); it stays null until the header
     * of a section without permission is inflated.
     */
    private String message;

    /**
     * Runs after the list loads. A stored number goes straight to checkUserPackage. Otherwise a
     * lookup is made only when the list has entries, the first entry allows play and TrueAppUtility.is3G is
     * true; a 3G message is shown when it is false.
     */
    private void getMobilePhone() {
        // The stored number replaces the field's value, so later checks use it without a lookup.
        mobileNumber = preferences.getStringMobileNumber();
        if (mobileNumber.equalsIgnoreCase("")) {
            if (liveEntries.size() > 0) {
                if (liveEntries.get(0).getAllow_status().equalsIgnoreCase("yes")) {
                    if (TrueAppUtility.is3G(getActivity())) {
                        // The lookup answers with code and msisdn. Code 200 stores the number; any
                        // other code shows the description text.
                        aq.ajax(getActivity(), api.getApiGetMobilePhone(),
                                JSONObject.class,
                                new AjaxCallback<JSONObject>() {
                                    @Override
                                    public void callback(String url,
                                                         JSONObject object, AjaxStatus status) {

                                        // A null response ends silently, as does a missing key,
                                        // which lands in the empty catch.
                                        if (object == null) {
                                            return;
                                        }
                                        try {
                                            if (object.getInt("code") == 200) {
                                                mobileNumber = object
                                                        .getString("msisdn");
                                                // Only the first "66" anywhere in the number is
                                                // replaced by "0", so 661234 becomes 01234.
                                                mobileNumber = mobileNumber
                                                        .replaceFirst("66", "0");
                                                Log.e("getmoblie", mobileNumber);
                                                preferences
                                                        .setStringMobileNumber(mobileNumber);
                                                // The number is stored before checkUserPackage, so
                                                // checkMobileNoAndPackage later skips the lookup.
                                                checkUserPackage();
                                            } else {
                                                showDialog(object.getString("description"));
                                            }
                                        } catch (JSONException e) {

                                        }
                                    }
                                });
                    } else {
                        showDialog(getString(R.string.message_3g));
                    }
                }
            }
        } else {
            // A known number gets only the user package check, which shows a dialog only when the
            // answer's status is no.
            checkUserPackage();
        }
    }

    private void checkMobileNoAndPackage(final LiveChannelEntry channelEntry, final String team_home_id, final String team_away_id) {
        // Tests the field, not preferences; getMobilePhone fills the field from preferences when
        // the list loads. Unlike getMobilePhone, this lookup does not check the section's allow
        // status.
        if (mobileNumber.equals("")) {
            if (TrueAppUtility.is3G(getActivity())) {
                aq.ajax(getActivity(), api.getApiGetMobilePhone(), JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {

                        if (object == null) {
                            return;
                        }
                        try {
                            if (object.getInt("code") == 200) {
                                mobileNumber = object
                                        .getString("msisdn");
                                mobileNumber = mobileNumber
                                        .replaceFirst("66", "0");
                                Log.e("getmoblie", mobileNumber);
                                preferences.setStringMobileNumber(mobileNumber);
                                // Same lookup and storage as in getMobilePhone, but it continues
                                // to the package check for this match instead of the user check.
                                checkPackage(channelEntry, team_home_id, team_away_id);
                            } else {
                                showDialog(object.getString("description"));
                            }
                        } catch (JSONException e) {

                        }
                    }
                });
            } else {
                showDialog(getString(R.string.message_3g));
            }
        } else {
            checkPackage(channelEntry, team_home_id, team_away_id);
        }
    }

    private void checkPackage(final LiveChannelEntry channelEntry, String team_home_id, String team_away_id) {
        // An empty number stops here, with no request and no message.
        if (!mobileNumber.equals("")) {
            aq.ajax(getActivity(), api.getApiCheckPackage(mobileNumber, team_home_id, team_away_id), JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        try {
                            // Reads allow.status and then allow.stype, so type is stored even when
                            // status is not yes.
                            JSONObject allowObj = object.getJSONObject("allow");
                            String allow = allowObj.getString("status");
                            type = allowObj.getString("stype");
                            Log.e("checkPackage", "allow : " + allow + " type : " + type);
                            // Streaming starts before message is read, so a missing message key
                            // still lets an allowed stream start. A non-empty message is shown
                            // whether or not play is allowed.
                            if (allow.equalsIgnoreCase("yes")) {
                                getStreaming(channelEntry);
                            }
                            String msg = allowObj.getString("message");
                            if (!msg.equals("")) {
                                showDialog(msg);
                            }
                        } catch (JSONException e) {

                        }
                    }
                }
            });
        }
    }

    private void checkUserPackage() {
        if (!mobileNumber.equals("")) {
            // Checks the user's package from the number alone. Only a status of no has an effect,
            // which shows its message.
            aq.ajax(getActivity(), api.getApiCheckUserPack(mobileNumber), JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        try {
                            JSONObject allowObject = object
                                    .getJSONObject("allow");
                            if (allowObject.getString("status")
                                    .equalsIgnoreCase("no")) {
                                showDialog(allowObject
                                        .getString("message"));
                            }
                        } catch (JSONException e) {

                        }
                    }
                }
            });

        }
    }

    private void showDialog(String messageDialog) {
        // An answer that arrives after the user has left this screen has no screen to show on.
        if (getActivity() == null)
            return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        TextView textView = new TextView(getActivity());
        textView.setText(messageDialog);
        textView.setGravity(Gravity.CENTER);
        // Padding in pixels: 15 left and right, 30 top and bottom.
        textView.setPadding(15, 30, 15, 30);
        dialog.setView(textView);
        dialog.setTitle("");
        // OK has no listener, so pressing it only closes the dialog.
        dialog.setPositiveButton("OK", null);
        dialog.show();
    }
}
