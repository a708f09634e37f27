/*
 * The bar's context is cast to Activity, so the bar must be inflated with an activity context for
 * the tap to close anything.
 */
package com.android.screen.component;

import android.app.Activity;
import android.view.View;

/** The title bar's back button closes the screen the bar sits in. */
final class BackClickListener implements View.OnClickListener {
	private final View bar;

	BackClickListener(View bar) {
		this.bar = bar;
	}

	public void onClick(View v) {
		((Activity) bar.getContext()).finish();
	}
}
