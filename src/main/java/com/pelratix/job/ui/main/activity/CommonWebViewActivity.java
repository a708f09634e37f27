/*
 * Shows a web page under a title bar with a back button. The URL, title and title-lock flag are
 * read from the Navigator before any view uses them. JavaScript is enabled, and a plain
 * WebViewClient keeps followed links inside this WebView.
 */
package com.pelratix.job.ui.main.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.library.navigation.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.component.CommonTitleBar;

/**
 * Shows the web page put on the Navigator as "url" under the title "title"; unless
 * notReceivedTitle is set, the page's own title replaces it once loaded.
 */
public class CommonWebViewActivity extends BaseActivity {

    protected String url;
    protected String title;
    protected boolean notReceivedTitle;
    protected CommonTitleBar titleBar;
    protected WebView webView;

    protected void initParams() {
        url = Navigator.getInstance().popString("url");
        title = Navigator.getInstance().popString("title");
        notReceivedTitle = Navigator.getInstance().popBoolean("notReceivedTitle");
    }

    @Override
    protected void OnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_web_view);
        // initParams must run before the title bar is filled, because setTitleBar reads title.
        initParams();
        titleBar = findView(R.id.title_bar);
        titleBar.showBackButton();
        // A null title is shown as empty text.
        titleBar.setTitleBar(title == null ? "" : title);
        webView = findView(R.id.common_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Every page the WebView loads can replace the bar title, unless notReceivedTitle
                // was set when the screen opened.
                if (!notReceivedTitle) {
                    titleBar.setTitleBar(pageTitle);
                }
            }
        });
        // A null url from the Navigator is passed to loadUrl as it is.
        webView.loadUrl(url);
    }
}
