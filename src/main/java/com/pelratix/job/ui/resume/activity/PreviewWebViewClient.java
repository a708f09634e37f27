/*
 * A WebViewClient with no overrides; its constructor takes ResumePreviewActivity and keeps no
 * field.
 */
package com.pelratix.job.ui.resume.activity;

import android.webkit.WebViewClient;

/**
 * Keeps links of the preview page inside its WebView.
 */
class PreviewWebViewClient extends WebViewClient {

	PreviewWebViewClient(ResumePreviewActivity activity) {
	}
}
