package com.alrovio.mobile.android.util.http;

import android.content.Context;

import com.alrovio.mobile.android.callback.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP GET that answers through a ResponseCallback, on the thread that runs it: the caller's, or a
 * pool thread when async (callers post view changes to the main thread themselves).
 */
public class UtilHttpConnection {
	private static final ExecutorService NETWORK = Executors.newCachedThreadPool();

	/**
	 * @param headers        request headers, or null for none
	 * @param params         query parameters appended to the url, or null for none
	 * @param timeoutMillis  connect and read timeout, 0 for 15 s
	 * @param async          true to run off the calling thread
	 * @param noCache        true to ask the server and caches for a fresh answer
	 */
	public static void get(Context context, final String url, final Map<String, String> headers,
			final String connectionKey, final Map<String, String> params, final int timeoutMillis,
			final ResponseCallback callback, final boolean async, final boolean noCache) {
		Runnable request = new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder address = new StringBuilder(url);
					if (params != null) {
						for (Map.Entry<String, String> param : params.entrySet()) {
							address.append(address.indexOf("?") < 0 ? '?' : '&').append(param.getKey())
									.append('=').append(java.net.URLEncoder.encode(param.getValue(), "UTF-8"));
						}
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
					int timeout = timeoutMillis > 0 ? timeoutMillis : 15000;
					connection.setConnectTimeout(timeout);
					connection.setReadTimeout(timeout);
					connection.setUseCaches(!noCache);
					if (noCache) {
						connection.setRequestProperty("Cache-Control", "no-cache");
					}
					if (headers != null) {
						for (Map.Entry<String, String> header : headers.entrySet()) {
							connection.setRequestProperty(header.getKey(), header.getValue());
						}
					}
					int code = connection.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						callback.errorcallback("HTTP " + code);
						return;
					}
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						body.write(buffer, 0, n);
					}
					in.close();
					callback.rendercallback(body.toString("UTF-8"), connectionKey);
				} catch (Exception e) {
					callback.errorcallback(e.getMessage());
				}
			}
		};
		if (async) {
			NETWORK.execute(request);
		} else {
			request.run();
		}
	}
}
