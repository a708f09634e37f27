/*
 * Shows a web page in a WebView, loaded from the client's base address plus a fixed path, with a
 * non-cancelable-by-touch loading dialog up until the page finishes. The WebViewClient dismisses
 * the dialog in onPageFinished. The back key can dismiss it early and is consumed only while it
 * shows.
 */
package com.pelratix.screen.dest.fragment.my.appli;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.net.api.WalClient;

public class WAL_AboutPelratix extends BaseActivity{
	private CommonTitleBar titleBar = null;
	WebView webView;
	LoadingDialog loadingDialog = null;

	/**
	 * The field initializer runs before onCreateScreen, so the client already exists when
	 * initViews attaches it. Its constructor arguments are not kept.
	 */
	private WebViewClient webViewClient = new AboutWebViewClient(this, this);
	
	private void initViews() {
		titleBar = (CommonTitleBar)findViewById(R.id.wal_about_pelratix_bar);
		titleBar.setBarTitle("\u5173\u4e8e\u804c\u6865");
		titleBar.setRightBtnVisiblity(false);
		webView = (WebView)findViewById(R.id.wal_about_pelratix_webview);
		webView.setWebViewClient(webViewClient);
		
		// The dialog is shown before loadUrl, so it is already up when onPageFinished tries to
		// dismiss it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("Loading...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		
		webView.loadUrl(WalClient.base() + "/page/about.html");
	}
	
	@Override
	protected void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);
		setContentView(R.layout.wal_about_pelratix);
		initViews();
	}
	
	@Override
	public boolean onKeyPressed(int keyCode, KeyEvent event) {
		// Returns true to consume back only while the dialog shows. Otherwise it returns false and
		// does not consume the key.
		if(keyCode == KeyEvent.KEYCODE_BACK && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			return true;
		}
		return false;
	}

	@Override
	protected void onRelease() {
		super.onRelease();
	}

	/** The loading dialog goes once the page is there. */
	class AboutWebViewClient extends WebViewClient {
		AboutWebViewClient(WAL_AboutPelratix s, android.content.Context c) {}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The isShowing check skips a second dismiss when the back key has already closed the
			// dialog.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
}
