/*
 * Bridges the login WebView to a listener: navigations under the custom scheme are stopped and
 * parsed into a protocol name and its data parameter, all other URLs load as usual, and page
 * start, finish and error events are forwarded unchanged.
 */
package com.vellelia.truelifelogin.authentication;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the login pages: a load of trueid://PROTOCOL?data=DATA is not loaded but handed to the
 * listener as onTrueIDProtocol(PROTOCOL, DATA); page starts, ends and errors are passed on.
 */
public class TrueIDWebViewClient extends WebViewClient {

	public interface OnTrueIDWebviewListener {
		void onTrueIDProtocol(String protocol, String data);

		void onPageStarted(String url);

		void onPageFinished(String url);

		void onReceivedError(String failingUrl, int errorCode, String description);
	}

	private static final String SCHEME = "trueid://";
	private final OnTrueIDWebviewListener listener;

	public TrueIDWebViewClient(OnTrueIDWebviewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load ordinary pages itself.
		if (!url.startsWith(SCHEME))
			return false;
		String protocol = url.substring(SCHEME.length());
		String data = Uri.parse(url).getQueryParameter("data");
		if (protocol.contains("?"))
			protocol = protocol.substring(0, protocol.indexOf('?'));
		listener.onTrueIDProtocol(protocol, data);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		listener.onPageStarted(url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		listener.onPageFinished(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		listener.onReceivedError(failingUrl, errorCode, description);
	}
}
