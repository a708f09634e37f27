/*
 * MVP screen base for the resume pages that turns MvpActivity's abstract methods into empty hooks
 * a page may override. setDataInfo forwards to setData. OnResume and OnActivityResult call
 * onPageResume and handleActivityResult after the superclass. Navigation goes through the
 * MenuControl singleton.
 */
package com.pelratix.job.base.mvp;

import android.content.Intent;
import android.view.View;

import com.android.library.navigation.MenuControl;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;
import com.pelratix.job.base2.MvpActivity;

/**
 * Screen base of the resume pages: the presenter comes from createPresenter, answers arrive in
 * setData, and the page hooks are initView, onPageResume and handleActivityResult.
 */
public abstract class BaseActivity extends MvpActivity<Object, BaseView<Object>, BasePresenter<BaseView<Object>>> {

	@Override
	public BasePresenter getPresenter() {
		// Nothing is cached here: every call returns whatever createPresenter builds, so a page
		// that needs a single presenter must hold it itself.
		return createPresenter();
	}

	public BasePresenter createPresenter() {
		// The default of null means a page with no presenter.
		return null;
	}

	@Override
	public void initView() {
	}

	@Override
	public void loadData(boolean refresh) {
	}

	@Override
	public void setDataInfo(Object data, boolean refresh) {
		// The refresh flag is passed on under the name isGettingCache.
		setData(data, refresh);
	}

	public void setData(Object data, boolean isGettingCache) {
	}

	@Override
	protected void OnResume() {
		super.OnResume();
		// Called after the superclass has resumed, so the hook sees a resumed screen.
		onPageResume();
	}

	protected void onPageResume() {
	}

	@Override
	protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
		super.OnActivityResult(requestCode, resultCode, data);
		handleActivityResult(requestCode, resultCode, data);
	}

	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T findChildView(View parent, int id) {
		// The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
		// assignment, not here.
		return (T) parent.findViewById(id);
	}

	public void gotoActivity(Class<?> screen) {
		MenuControl.getInstance().pushScreen(screen);
	}

	public void back() {
		MenuControl.getInstance().back();
	}
}
