package com.alrovio.mobile.android.media;

import android.content.Context;
import android.net.Uri;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

/**
 * Asks the streaming service for a playable URL of a channel or a match and reports it, or the
 * error, to the listener on the main thread. The service answers
 * {"code": 200, "result": {"stream_url": ...}} or {"code": ..., "message": ...}.
 */
public class StreamingGenerator {

	public interface StreamingListener {
		void onStreamingSuccess(String URL);

		void onStreamingError(String message);
	}

	private static final String API = "http://streaming.example/api/stream/";
	private final Context context;
	private final StreamingListener listener;
	private final String appName;
	private String ref = "";
	private String optional = "";

	public StreamingGenerator(Context context, StreamingListener listener, String appName) {
		this.context = context;
		this.listener = listener;
		this.appName = appName;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	/** Appended to the request as it is, e.g. "&stype=x". */
	public void setOptional(String optional) {
		this.optional = optional;
	}

	public void start(String contentId, String productId, String projectId, String scope,
			String contentType, String lifestyle) {
		start(contentId, productId, projectId, scope, contentType, lifestyle, null);
	}

	/** du, when given, is the time already played, in milliseconds. */
	public void start(String contentId, String productId, String projectId, String scope,
			String contentType, String lifestyle, String du) {
		request(API + "?method=content&content_id=" + Uri.encode(contentId) + "&product_id=" + Uri.encode(productId)
				+ "&project_id=" + Uri.encode(projectId) + "&scope=" + Uri.encode(scope) + "&content_type="
				+ Uri.encode(contentType) + "&lifestyle=" + Uri.encode(lifestyle) + (du == null ? "" : "&du=" + Uri.encode(du)));
	}

	public void getLiveStreamTVS(String appId, String channelCode, String charge) {
		request(API + "?method=tvs&app_id=" + Uri.encode(appId) + "&channel_code=" + Uri.encode(channelCode)
				+ "&charge=" + Uri.encode(charge));
	}

	private void request(String url) {
		url += "&app_name=" + Uri.encode(appName) + "&ref=" + Uri.encode(ref) + optional;
		new AQuery(context).ajax(context, url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				if (json == null) {
					listener.onStreamingError("Streaming service error " + status.getCode());
				} else if (json.optInt("code") == 200 && json.optJSONObject("result") != null) {
					listener.onStreamingSuccess(json.optJSONObject("result").optString("stream_url"));
				} else {
					listener.onStreamingError(json.optString("message", "Can't play"));
				}
			}
		});
	}
}
