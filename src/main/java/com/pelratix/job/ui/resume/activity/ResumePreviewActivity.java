/*
 * Shows a resume preview as a web page. The URL comes from AppCache under "url" and is loaded into
 * a WebView with JavaScript enabled, and PreviewWebViewClient handles the page's navigation. The
 * title bar shows a back button, and it shows an edit action only when the RESUME_SWITCH
 * preference is 1.
 */
package com.pelratix.job.ui.resume.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.library.util.SharedPreferenceTool;
import com.pelratix.job.R;
import com.android.screen.base.AppCache;
import com.pelratix.job.base.BaseWebActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.helper.TitleHelper;

public class ResumePreviewActivity extends BaseWebActivity {
	private CommonTitleBar titleBar;
	private WebView webView;
	private String url = "";
	TitleHelper titleHelper;

	@Override
	protected void onPageCreate(Bundle savedInstanceState) {
		super.onPageCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web_view);
		url = AppCache.getInstance().getString("url");// 获得简历预览的url

		titleBar = (CommonTitleBar) findView(R.id.title_bar);
		titleBar.setTitleBar("简历预览");
		titleBar.showBackButton();
		// The second argument is the fallback, so an unset preference counts as 0 and no edit
		// action is shown.
		int switch_state = SharedPreferenceTool.getInt(SharedPreferenceTool.RESUME_SWITCH, 0);
		if(switch_state == 1){//简历开关开的时候才有编辑按钮
			titleBar.setRightText("编辑");
			titleBar.setRightClickListener(new EditClickListener(this));
		}
		
		webView = (WebView) findView(R.id.common_web_view);
		WebSettings webSettings = webView.getSettings();
		// Enabled before loadUrl so the page's scripts run from the first load.
		webSettings.setJavaScriptEnabled(true);
		// Set before loadUrl so the client also sees the first navigation.
		webView.setWebViewClient(new PreviewWebViewClient(this));
		webView.loadUrl(url);
	}
}
