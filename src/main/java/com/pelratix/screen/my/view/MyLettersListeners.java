/*
 * Callbacks and listeners of WAL_MyLetters, reading and writing its fields. LettersLoadCallback
 * merges a page into letters, advances pageIndex and stops loading more once the list reaches the
 * total. A tap on a letter puts a ChatSession for its contact in AppCache and opens the
 * conversation, and a retry tap calls the screen's onRefresh.
 */
package com.pelratix.screen.my.view;

import android.view.View;
import android.widget.AdapterView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.screen.base.AppCache;
import com.pelratix.job.bean.MyLettersBean;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;

/** A page of letters: action 0 (a pull-down) replaces the list, 1 adds the page below it. */
final class LettersLoadCallback extends RequestCallback {
	private final WAL_MyLetters s;
	private final int action;

	LettersLoadCallback(WAL_MyLetters screen, int action) {
		s = screen;
		this.action = action;
	}

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		s.listView.setStateDataIsLoading(false);
		s.listView.stopRefresh();
		if (s.loadingDialog != null) {
			s.loadingDialog.dismiss();
		}
		// On failure pageIndex is left as it is, so the same page is asked for again next time.
		if (!status) {
			ToastHelper.show(s, errorMsg, 2000);
			s.showState(!s.letters.isEmpty(), true);
			return;
		}
		// This is set only on success, so a failed load leaves shouldRefresh as it was.
		s.shouldRefresh = false;
		if (action == 0) {
			s.letters.clear();
		}
		s.letters.addAll(data.list(MyLettersBean.class));
		s.pageIndex++;
		// Paging stops when the held letters reach the total. With a total of 25, pages of 10, 10
		// and 5 reach 25 after the third page and end it.
		if (s.letters.size() >= data.getTotal()) {
			s.listView.setNoMoreData();
		}
		s.adapter.setData(s.letters);
		s.showState(true, !s.letters.isEmpty());
	}
}

/** A tapped letter opens the conversation with its contact. */
final class LetterItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_MyLetters s;

	LetterItemClickListener(WAL_MyLetters screen) { s = screen; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header rows, so they are shifted by the header count. Taps on a
		// header or past the end fall outside letters and are ignored.
		int index = position - s.listView.getHeaderViewsCount();
		if (index < 0 || index >= s.letters.size()) {
			return;
		}
		s.selectedIndex = index;
		ChatSession chat = new ChatSession();
		chat.setUserId(UserSession.current.getUserId());
		chat.setPeerId(s.letters.get(index).getContactUid());
		chat.setSessionId(UserSession.current.getSessid());
		AppCache.getInstance().put("chat", chat);
		ActivityNavigator.getInstance().open(WAL_PrivateConservationActivity.class);
	}
}

/** A tap on the failure view loads the first page again. */
final class LettersRetryClickListener implements View.OnClickListener {
	private final WAL_MyLetters s;

	LettersRetryClickListener(WAL_MyLetters screen) { s = screen; }

	public void onClick(View v) { s.onRefresh(); }
}
