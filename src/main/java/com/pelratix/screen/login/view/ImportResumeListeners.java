/*
 * Drives the resume import screen. Picking one of two sources stores its type on WAL_ImportResume,
 * marks its label selected and requests a captcha; VerifyImageCallback then hands the returned url
 * to loadVerifyImageFor. The confirm button calls doImport, whose answer arrives at
 * ImportResumeCallback, and a failure asks for a fresh captcha for the next try.
 * VerifyImageLoadCallback draws a loaded image only while the view's tag still equals its url.
 */
package com.pelratix.screen.login.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.util.ImageLoader;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.net.api.AccountApi;

/** Picking a job site asks it for a captcha. */
final class ImportSource51ClickListener implements View.OnClickListener {
	private final WAL_ImportResume s;

	ImportSource51ClickListener(WAL_ImportResume screen) { s = screen; }

	public void onClick(View v) { ImportSource.pick(s, 0); }
}

final class ImportSourceZhilianClickListener implements View.OnClickListener {
	private final WAL_ImportResume s;

	ImportSourceZhilianClickListener(WAL_ImportResume screen) { s = screen; }

	public void onClick(View v) { ImportSource.pick(s, 1); }
}

final class ImportSource {
	/**
	 * Only types 0 and 1 are set here, and exactly one label is selected afterwards. Picking the
	 * same source again still asks for a new captcha.
	 */
	static void pick(WAL_ImportResume s, int type) {
		s.sourceType = type;
		s.source51Text.setSelected(type == 0);
		s.sourceZhilianText.setSelected(type == 1);
		s.fetchVerifyImage();
	}
}

/** "Next" on the account moves to the password. */
final class ImportAccountEditorActionListener implements TextView.OnEditorActionListener {
	private final WAL_ImportResume s;

	ImportAccountEditorActionListener(WAL_ImportResume screen) { s = screen; }

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		s.passwordInput.requestFocus();
		// Returns true for every action, so the keyboard's own handling is skipped.
		return true;
	}
}

final class ImportConfirmClickListener implements View.OnClickListener {
	private final WAL_ImportResume s;

	ImportConfirmClickListener(WAL_ImportResume screen) { s = screen; }

	public void onClick(View v) { s.doImport(); }
}

/** The import's answer: done closes the screen; a refusal is shown and a new captcha asked for. */
final class ImportResumeCallback implements AccountApi.Callback {
	private final WAL_ImportResume s;

	ImportResumeCallback(WAL_ImportResume screen) { s = screen; }

	public void onSuccess(Object result) {
		// s.loadingDialog is read from the screen when the answer arrives, not captured at request
		// time.
		s.loadingDialog.dismiss();
		ToastHelper.show(s, "\u7b80\u5386\u5bfc\u5165\u6210\u529f", 2000);
		s.finish();
	}

	public void onFailure(int code, String message) {
		s.loadingDialog.dismiss();
		ToastHelper.show(s, message, 2000);
		s.fetchVerifyImage();
	}
}

/** The captcha's image url, shown above its field. */
final class VerifyImageCallback implements AccountApi.Callback {
	private final WAL_ImportResume s;

	VerifyImageCallback(WAL_ImportResume screen) { s = screen; }

	public void onSuccess(Object result) {
		// String.valueOf turns a null result into the text null rather than throwing.
		WAL_ImportResume.loadVerifyImageFor(s, String.valueOf(result));
	}

	public void onFailure(int code, String message) {
		ToastHelper.show(s, message, 2000);
	}
}

final class VerifyImageLoadCallback implements ImageLoader.ImageCallback {
	private final WAL_ImportResume s;
	private final String url;

	VerifyImageLoadCallback(WAL_ImportResume screen, String url) {
		s = screen;
		this.url = url;
	}

	public void loadImage(Bitmap bitmap, ImageView view, String imageUrl) {
		// An answer for an older captcha is dropped when the view's tag now holds a newer url. A
		// null bitmap leaves the current image in place.
		if (bitmap != null && url.equals(view.getTag())) {
			view.setBackgroundDrawable(new BitmapDrawable(s.getResources(), bitmap));
		}
	}
}
