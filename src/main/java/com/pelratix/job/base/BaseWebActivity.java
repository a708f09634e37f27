package com.pelratix.job.base;

import android.os.Bundle;

import com.android.library.navigation.BaseActivity;
import com.android.library.navigation.MenuControl;

/**
 * Screen base of the plain pages (no presenter): onPageCreate and initContent build the page when it is
 * created, loadContent fills it right after, releaseContent frees it when it is destroyed and
 * finishPage leaves it for the screen below.
 */
public class BaseWebActivity extends BaseActivity {

	@Override
	protected void OnCreate(Bundle savedInstanceState) {
		super.OnCreate(savedInstanceState);
		onPageCreate(savedInstanceState);
		initContent(savedInstanceState);
		loadContent();
	}

	@Override
	protected void OnDestroy() {
		releaseContent();
		super.OnDestroy();
	}

	protected void onPageCreate(Bundle savedInstanceState) {
	}

	protected void initContent(Bundle savedInstanceState) {
	}

	protected void loadContent() {
	}

	protected void releaseContent() {
	}

	public void finishPage() {
		MenuControl.getInstance().back();
	}
}
