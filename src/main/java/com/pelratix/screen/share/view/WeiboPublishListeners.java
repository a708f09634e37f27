/*
 * Listeners for the Weibo compose screen. A text watcher refreshes the word counter on every
 * change, and the publish and cancel buttons each call one method of WAL_WeiboPublish.
 */
package com.pelratix.screen.share.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The counter follows the text. */
final class WeiboContentWatcher implements TextWatcher {
	private final WAL_WeiboPublish s;

	WeiboContentWatcher(WAL_WeiboPublish screen) { s = screen; }

	/**
	 * This runs after each edit, text set from code included, so the counter always shows the
	 * current length.
	 */
	public void afterTextChanged(Editable e) { s.updateWordCount(); }

	/**
	 * TextWatcher requires this method; nothing happens before or during a change.
	 */
	public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

	public void onTextChanged(CharSequence c, int a, int b, int d) {}
}

final class PublishClickListener implements View.OnClickListener {
	private final WAL_WeiboPublish s;

	PublishClickListener(WAL_WeiboPublish screen) { s = screen; }

	public void onClick(View v) { s.publishWeibo(); }
}

/** Cancel closes the screen as back does, reporting the share as cancelled. */
final class CancelClickListener implements View.OnClickListener {
	private final WAL_WeiboPublish s;

	CancelClickListener(WAL_WeiboPublish screen) { s = screen; }

	public void onClick(View v) {
		// Only the key code is given; the KeyEvent passed is null.
		s.onScreenKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
	}
}
