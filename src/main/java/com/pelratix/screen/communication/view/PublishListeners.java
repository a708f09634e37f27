/*
 * Listeners for WAL_PublishTopic, each holding that screen and working only through its fields and
 * methods, so all state stays on the screen. Writing and picking a photo lead to submit, whose
 * server result comes back to PublishTopicCallback. Cancel goes through confirmDiscard, and
 * PublishDiscardListener dismisses the dialog it was given before closing the screen.
 */
package com.pelratix.screen.communication.view;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.android.screen.base.AppCache;
import com.android.screen.component.dialog.ActionDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** The count of characters written. */
final class PublishContentWatcher implements TextWatcher {
	private final WAL_PublishTopic s;

	PublishContentWatcher(WAL_PublishTopic s) { this.s = s; }

	public void beforeTextChanged(CharSequence c, int start, int count, int after) {}

	public void onTextChanged(CharSequence c, int start, int before, int count) {}

	/**
	 * Counts characters of the whole text after each edit, not words; typing two letters and
	 * deleting one shows 2, then 1.
	 */
	public void afterTextChanged(Editable e) { s.wordsCountText.setText(String.valueOf(e.length())); }
}

/** The photo: taken with the camera or picked from the gallery. */
final class PublishChoosePicListener implements View.OnClickListener {
	private final WAL_PublishTopic s;

	PublishChoosePicListener(WAL_PublishTopic s) { this.s = s; }

	public void onClick(View v) {
		// A new dialog is made for every tap, and each button dismisses it before openCamera or
		// openGallery runs.
		final ActionDialog d = new ActionDialog(s);
		d.setOnLeft2ClickListener(new View.OnClickListener() {
			public void onClick(View v) { d.dismiss(); s.openCamera(); }
		});
		d.setOnCenter2ClickListener(new View.OnClickListener() {
			public void onClick(View v) { d.dismiss(); s.openGallery(); }
		});
		d.setOnRight2ClickListener(new View.OnClickListener() {
			public void onClick(View v) { d.dismiss(); }
		});
		d.show("\u6dfb\u52a0\u56fe\u7247", "\u53d6\u6d88", "\u4ece\u76f8\u518c\u9009\u62e9", "\u62cd\u7167");
	}
}

/** Anonymous: the mask shows while the switch is on. */
final class PublishSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private final WAL_PublishTopic s;

	PublishSwitchListener(WAL_PublishTopic s) { this.s = s; }

	public void onCheckedChanged(CompoundButton b, boolean checked) {
		// GONE rather than INVISIBLE, so the mask takes no space while the switch is off.
		s.neighborImage.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
}

final class PublishActionListener implements View.OnClickListener {
	private final WAL_PublishTopic s;

	PublishActionListener(WAL_PublishTopic s) { this.s = s; }

	public void onClick(View v) { s.submit(); }
}

final class PublishCancelListener implements View.OnClickListener {
	private final WAL_PublishTopic s;

	PublishCancelListener(WAL_PublishTopic s) { this.s = s; }

	public void onClick(View v) { s.confirmDiscard(); }
}

final class PublishDiscardListener implements View.OnClickListener {
	private final WAL_PublishTopic s;
	private final Dialog dialog;

	PublishDiscardListener(WAL_PublishTopic s, Dialog dialog) {
		this.s = s;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// The dialog is dismissed before closeScreen so it is not left showing while the screen
		// closes.
		dialog.dismiss();
		s.closeScreen();
	}
}

/** Published: the circle's topics are read again when their screen shows (AppCache "publish"). */
final class PublishTopicCallback extends RequestCallback {
	private final WAL_PublishTopic s;

	PublishTopicCallback(WAL_PublishTopic s) { this.s = s; }

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// Dismissed before the status check so the loading dialog closes on failure too.
		s.loadingDialog.dismiss();
		if (!status) {
			// On failure the screen stays open with what was written, and the publish flag is left
			// alone.
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		ToastHelper.show(s, "\u53d1\u5e03\u6210\u529f", 2000);
		// The flag is set before closeScreen; the next first page read by TopicListCallback sets
		// it back to false.
		AppCache.getInstance().put("publish", true);
		s.closeScreen();
	}
}
