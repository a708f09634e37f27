/*
 * Handles a tap on the company button in CompanyInfoFragment: it logs an analytics event, stores
 * the shown detail's company id under "cid" in Navigator, then pushes CompanyPositionActivity,
 * which pops that id.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.pelratix.job.base.Navigator;

class CompanyDetailClickListener implements View.OnClickListener {
	final CompanyInfoFragment fragment;

	CompanyDetailClickListener(CompanyInfoFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		UmengAnalytics.onEvent(fragment.getActivity(), "click_alljob", "company_detail");
		Navigator.getInstance().putString("cid", fragment.detail.getCompanyId());
		MenuControl.getInstance().pushScreen(CompanyPositionActivity.class);
	}
}
