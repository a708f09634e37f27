/*
 * Links the resume WebView's page loading to the activity's loading indicator. A page start calls
 * showLoading(false), and a finish or an error calls hideLoading; each of these events is also
 * logged.
 */
package com.pelratix.job.ui.my.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.library.util.WLog;

 class ResumeDetailWebViewClient extends WebViewClient {
    final ResumeDetailActivity activity;

    ResumeDetailWebViewClient(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WLog.info("webview onPageFinished");
        activity. hideLoading();

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WLog.info("webview onPageStarted");
        activity. showLoading(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.hideLoading();
        WLog.info("webview onReceivedError  +errorCode = " + errorCode + " description = " + description);
    }

}
