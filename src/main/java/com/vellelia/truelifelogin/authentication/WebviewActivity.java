/*
 * Hosts a full-screen WebView with JavaScript on and the custom-scheme client set before the first
 * load, so even the first page's custom links are caught. Any protocol without user_skip is
 * ignored and the page stays open; load errors only go to the log.
 */
package com.vellelia.truelifelogin.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.vellelia.truelifelogin.R;

/**
 * Shows the page at the "url" extra (the account migration page). When the page answers
 * trueid://user_skip, it finishes with RESULT_OK and the extra pattern = "user_skip".
 */
public class WebviewActivity extends Activity implements TrueIDWebViewClient.OnTrueIDWebviewListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_webview_fullscreen);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new TrueIDWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onTrueIDProtocol(String protocol, String data) {
		// A contains check, not equals, so any protocol name holding user_skip also ends the page.
		if (protocol.contains("user_skip")) {
			setResult(RESULT_OK, new Intent().putExtra("pattern", "user_skip"));
			finish();
		}
	}

	@Override
	public void onPageStarted(String url) {
	}

	@Override
	public void onPageFinished(String url) {
	}

	@Override
	public void onReceivedError(String failingUrl, int errorCode, String description) {
		// Written only while LOG is switched on.
		LOG.w("WebviewActivity", failingUrl + " " + errorCode + " " + description);
	}
}
