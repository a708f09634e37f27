/*
 * Click handler that calls finishPage on the PicZoomActivity it was built with, whichever view was
 * clicked.
 */
package com.pelratix.job.ui.photo.activity;

import android.view.View;

/**
 * Back on the crop screen: closes it without handing a picture back.
 */
class BackClickListener implements View.OnClickListener {
	final PicZoomActivity activity;

	BackClickListener(PicZoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishPage();
	}
}
