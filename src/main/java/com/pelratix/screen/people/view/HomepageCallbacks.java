/*
 * Turns the homepage screen's server answers into screen changes. HomepageAnswer is the shared
 * base: it closes the screen's loading dialog, then either passes the data to a subclass's
 * onSucceed or shows the error message in a short toast. HomepageCallback does its own closing
 * because it also has to handle a successful answer that parses to no person. Every callback
 * writes straight into fields and views of the WAL_Personal_Homepage it was built with. The follow
 * and support callbacks read their new state through the shared on helper.
 */
package com.pelratix.screen.people.view;

import android.view.View;

import com.pelratix.job.R;
import com.pelratix.job.bean.people.PeopleInfoBean;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** An answer for the homepage: the loading dialog closes, a failure is told in a toast. */
abstract class HomepageAnswer extends RequestCallback {
	/**
	 * The screen whose dialog, views and fields the subclasses update.
	 */
	final WAL_Personal_Homepage screen;

	HomepageAnswer(WAL_Personal_Homepage screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// A null dialog is allowed; nothing is dismissed then.
		if (screen.loadingDialog != null) {
			screen.loadingDialog.dismiss();
		}
		if (status) {
			onSucceed(data);
		} else {
			ToastHelper.showShort(screen, errorMsg);
		}
	}

	abstract void onSucceed(ResultData data);

	/** A follow or support state from the answer: 1 on, 0 off. */
	static boolean on(ResultData data) {
		// String.valueOf makes a number 1 and a string "1" count alike. A 0, any other value, or a
		// null (which becomes "null") reads as off.
		return "1".equals(String.valueOf(data.get()));
	}
}

/** The homepage arrived: shown and bound, or the empty image, or the retry text. */
final class HomepageCallback extends RequestCallback {
	private final WAL_Personal_Homepage screen;
	private final boolean isFresh;

	HomepageCallback(WAL_Personal_Homepage screen, boolean isFresh) {
		this.screen = screen;
		this.isFresh = isFresh;
	}

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (screen.loadingDialog != null) {
			screen.loadingDialog.dismiss();
		}
		// A failed request and a successful one whose data gives no PeopleInfoBean both take the
		// failure branch below.
		PeopleInfoBean info = status ? data.as(PeopleInfoBean.class) : null;
		if (info == null) {
			// status is passed on as it came, so a failed request and an empty successful answer
			// reach setContentVisibility differently.
			screen.setContentVisibility(status, false);
			// Clearing the background with 0 leaves only the retry text, which
			// LoadFailClickListener turns into a reload on tap.
			screen.loadFailText.setBackgroundResource(0);
			screen.loadFailText.setText("加载失败，点击重试");
			// Only requests made with isFresh true, such as the pull-down in RefreshListener, end
			// the pull-to-refresh state here.
			if (isFresh) {
				screen.refreshScrollView.onRefreshComplete(0, 0L);
			}
			return;
		}
		// The person is stored on the screen before binding, so later taps and tab switches read
		// this answer.
		screen.firstLoad = false;
		screen.peopleInfo = info;
		screen.setContentVisibility(true, true);
		screen.bindPeopleInfo(info);
	}
}

/** The homepage again for a tab: that tab is shown. */
final class TabDataCallback extends HomepageAnswer {
	private final int type;

	TabDataCallback(WAL_Personal_Homepage screen, int type) {
		super(screen);
		this.type = type;
	}

	void onSucceed(ResultData data) {
		// The stored person is replaced before showTab, so the tab is drawn from this answer.
		screen.peopleInfo = data.as(PeopleInfoBean.class);
		screen.showTab(type);
	}
}

final class AttentionCallback extends HomepageAnswer {
	AttentionCallback(WAL_Personal_Homepage screen) { super(screen); }

	void onSucceed(ResultData data) {
		boolean on = on(data);
		// When on, the person is followed now: the icon and the text offer cancelling, in the
		// c_input colour. When off, they offer following, in orange.
		screen.attendIcon.setImageResource(on ? R.drawable.icon_attention_cancel : R.drawable.icon_attention);
		screen.attendText.setText(on ? "取消关注" : "关注");
		screen.attendText.setTextColor(screen.getResources().getColor(on ? R.color.c_input : R.color.orange));
	}
}

final class SupportCallback extends HomepageAnswer {
	SupportCallback(WAL_Personal_Homepage screen) { super(screen); }

	void onSucceed(ResultData data) {
		boolean on = on(data);
		screen.supportIcon.setImageResource(on ? R.drawable.icon_support_grey : R.drawable.icon_support);
		screen.supportText.setText(on ? "取消支持" : "支持");
		screen.supportText.setTextColor(screen.getResources().getColor(on ? R.color.c_input : R.color.orange));
	}
}

/** Entrusted: the button greys out. An incomplete resume (205) is offered to be completed; other refusals are told. */
final class EntrustCallback extends HomepageAnswer {
	EntrustCallback(WAL_Personal_Homepage screen) { super(screen); }

	@Override
	public void onFailed(String errorMsg, int statusCode) {
		if (screen.loadingDialog != null) {
			screen.loadingDialog.dismiss();
		}
		// In MessageDialogCallback, type 4 opens my resume for editing. Type 0 matches no branch,
		// so for every other code the button only closes the dialog.
		screen.showDialog(errorMsg, statusCode == 205 ? 4 : 0);
	}

	void onSucceed(ResultData data) {
		// This is the only place the flag is cleared. From then on, EntrustClickListener answers
		// taps with a dialog instead of a new request.
		screen.notEntrusted = false;
		screen.entrustIcon.setImageResource(R.drawable.icon_record_grey);
		screen.entrustText.setText("已委托");
		screen.entrustText.setTextColor(screen.getResources().getColor(R.color.already_entrust));
	}
}
