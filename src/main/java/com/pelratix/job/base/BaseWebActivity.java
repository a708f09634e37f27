/*
 * Screen base that turns the library lifecycle into page hooks. OnCreate runs the superclass first
 * and then onPageCreate. OnDestroy calls releaseContent before the superclass is torn down.
 * finishPage leaves through MenuControl's back stack.
 */
package com.pelratix.job.base;

import android.os.Bundle;

import com.android.library.navigation.BaseActivity;
import com.android.library.navigation.MenuControl;

/**
 * Base of the single-page screens (resume preview, photo crop): onPageCreate builds the page,
 * by default initContent then loadContent; releaseContent runs when it closes.
 */
public class BaseWebActivity extends BaseActivity {

	@Override
	protected void OnCreate(Bundle savedInstanceState) {
		super.OnCreate(savedInstanceState);
		// A subclass that overrides onPageCreate without calling super skips both initContent and
		// loadContent.
		onPageCreate(savedInstanceState);
	}

	protected void onPageCreate(Bundle savedInstanceState) {
		initContent(savedInstanceState);
		loadContent();
	}

	protected void initContent(Bundle savedInstanceState) {
	}

	protected void loadContent() {
	}

	protected void releaseContent() {
	}

	@Override
	protected void OnDestroy() {
		// Runs before super.OnDestroy, while the page's state is still in place.
		releaseContent();
		super.OnDestroy();
	}

	public void finishPage() {
		MenuControl.getInstance().back();
	}
}
