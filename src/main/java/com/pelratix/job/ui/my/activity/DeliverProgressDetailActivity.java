/*
 * Web screen for one application's delivery progress; when the base initParams leaves url empty,
 * it takes url, title and notReceivedTitle from Navigator's current entry.
 */
package com.pelratix.job.ui.my.activity;

import com.android.library.util.CommonUtil;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.ui.main.activity.CommonWebViewActivity;

/**
 * @Description: 投递进度
 */
public class DeliverProgressDetailActivity extends CommonWebViewActivity {

	@Override
	protected void initParams() {
		super.initParams();
		if (CommonUtil.isEmptyOrNull(url)) {
			url = (String) Navigator.getInstance().popCurrentObject("url");
			title = (String) Navigator.getInstance().popCurrentObject("title");
			notReceivedTitle = (Boolean) Navigator.getInstance().popCurrentObject("notReceivedTitle");
		}
		// If both sources are empty, url ends up as "" instead of null.
		if (CommonUtil.isEmptyOrNull(url)) {
			url = "";
		}
	}

}
