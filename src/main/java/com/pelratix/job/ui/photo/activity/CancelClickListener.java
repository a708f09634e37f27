/*
 * Click handler that calls finishPage on its PicZoomActivity on every click, just as the back
 * handler does.
 */
package com.pelratix.job.ui.photo.activity;

import android.view.View;

/**
 * Cancel on the crop screen: closes it without handing a picture back.
 */
class CancelClickListener implements View.OnClickListener {
	final PicZoomActivity activity;

	CancelClickListener(PicZoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishPage();
	}
}
