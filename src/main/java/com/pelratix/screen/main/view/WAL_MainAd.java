/*
 * Shows a web page in a WebView under a title bar, taking the title and address from AppCache
 * under title and url. onCreateActivity reads both before initViews, because initViews sets the
 * title and loads the page at once. JavaScript is enabled, and page events go to a client object
 * given this activity.
 */
package com.pelratix.screen.main.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;

public class WAL_MainAd extends BaseActivity {
	
	private CommonTitleBar titleBar = null;
	private String pageTitle = "";
	private String pageUrl = "";
	private WebView webView;
	LoadingDialog loadingDialog;
	
	
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.main_ad_title_bar);
		titleBar.setBackVisable(true);
		titleBar.setBarTitle(pageTitle);
		
		webView = (WebView) findViewById(R.id.webview_main_ad);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MainAdWebViewClient(this));
		webView.loadUrl(pageUrl);
		
	}
	

	@Override
	protected void onCreateActivity(Bundle arg0) {
		super.onCreateActivity(arg0);
		setContentView(R.layout.activity_main_ad);
		
		pageTitle = AppCache.getInstance().getString("title");
		pageUrl = AppCache.getInstance().getString("url");
		
		initViews();		
		
	}


}
