/*
 * Callbacks and listeners of WAL_AllDynamic and WAL_MainAd, each writing the screen's fields
 * directly. DynamicLoadCallback appends older pages and moves upPos to each page's minimum.
 * DynamicPagingCallback prepends newer ones and moves downPos to their maximum. Together the two
 * positions bound what has been loaded.
 */
package com.pelratix.screen.main.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelratix.job.bean.AllDynamicBean;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** A page of older dynamics (the first load and each load-more) goes below the list. */
final class DynamicLoadCallback extends RequestCallback {
	private final WAL_AllDynamic s;

	DynamicLoadCallback(WAL_AllDynamic screen) { s = screen; }

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// Loading state ends before anything else, so a failed page can be requested again.
		s.listView.setStateDataIsLoading(false);
		if (s.loadingDialog != null) {
			s.loadingDialog.dismiss();
		}
		if (!status) {
			ToastHelper.show(s, errorMsg, 2000);
			// After a failure the list stays shown only when earlier pages are held.
			s.showList(!s.dynamics.isEmpty());
			return;
		}
		AllDynamicBean page = data.as(AllDynamicBean.class);
		// downPos is taken only from the first page, the newest loaded; later pages are older and
		// leave it alone.
		if (s.firstLoad) {
			s.downPos = page.getPos_max();
			s.firstLoad = false;
		}
		if (!page.getResultFeeds().isEmpty()) {
			s.upPos = page.getPos_min();
		} else {
			s.listView.setNoMoreData();
		}
		s.dynamics.addAll(page.getResultFeeds());
		s.listAdapter.setData(s.dynamics);
		s.showList(true);
	}
}

/** The dynamics newer than the top one go above the list. */
final class DynamicPagingCallback extends RequestCallback {
	private final WAL_AllDynamic s;

	DynamicPagingCallback(WAL_AllDynamic screen) { s = screen; }

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		s.listView.setStateDataIsLoading(false);
		s.listView.stopRefresh();
		if (!status) {
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		AllDynamicBean page = data.as(AllDynamicBean.class);
		if (!page.getResultFeeds().isEmpty()) {
			s.downPos = page.getPos_max();
			// Newer items go to the front, in the order the page gives them.
			s.dynamics.addAll(0, page.getResultFeeds());
			s.listAdapter.setData(s.dynamics);
		}
	}
}

/** A tap on the failure view loads again. */
final class DynamicRetryClickListener implements View.OnClickListener {
	private final WAL_AllDynamic s;

	DynamicRetryClickListener(WAL_AllDynamic screen) { s = screen; }

	public void onClick(View v) {
		s.loadingDialog.show();
		s.loadData();
	}
}

/** The ad page closes its loading dialog once the page has loaded. */
final class MainAdWebViewClient extends WebViewClient {
	private final WAL_MainAd s;

	MainAdWebViewClient(WAL_MainAd screen) { s = screen; }

	@Override
	public void onPageFinished(WebView view, String url) {
		if (s.loadingDialog != null) {
			s.loadingDialog.dismiss();
		}
	}
}
