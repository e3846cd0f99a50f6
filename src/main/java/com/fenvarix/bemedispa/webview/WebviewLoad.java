/*
 * Activity that opens the "url" intent extra in a WebView with JavaScript and DOM storage on and
 * puts the "title" extra in the header. Back steps through the WebView's history before leaving
 * the activity.
 */
package com.fenvarix.bemedispa.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * Shows the page given in the "url" extra inside the app, with the "title" extra in the header.
 * Back goes back through the visited pages first.
 */
public class WebviewLoad extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_load);

		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");

		Header header = (Header) findViewById(R.id.header);
		// A missing title is passed as "" rather than null.
		header.setActivityAndTitle(this, title == null ? "" : title);

		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Links open in this view rather than in an outside browser.
		webView.setWebViewClient(new WebViewClient());
		// With no "url" extra the page stays blank; nothing else is loaded.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first; only when there is no earlier page does it fall
		// through to the default, which finishes the activity.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
