/*
 * Keeps link taps inside the agreement's WebView and closes the agreement screen from its back
 * button.
 */
package com.pelratix.screen.login.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The agreement page loads inside its own WebView; back closes the screen. */
final class AgreementWebViewClient extends WebViewClient {
	AgreementWebViewClient(WAL_Agreement screen) {}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true keeps each followed link in this same WebView.
		view.loadUrl(url);
		return true;
	}
}

final class AgreementBackClickListener implements View.OnClickListener {
	private final WAL_Agreement s;

	AgreementBackClickListener(WAL_Agreement screen) { s = screen; }

	public void onClick(View v) { s.finish(); }
}
