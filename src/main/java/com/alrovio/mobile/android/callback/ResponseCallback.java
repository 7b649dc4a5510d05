package com.alrovio.mobile.android.callback;

/**
 * Answers of UtilHttpConnection: the body with the key the request was made under, or the
 * failure's message.
 */
public interface ResponseCallback {
	void rendercallback(String data, String connection_key);

	void errorcallback(String message);
}
