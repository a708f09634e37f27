/*
 * View contract that adds onWxInfo, through which the presenter delivers the fetched WeChat
 * profile.
 */
package com.pelratix.job.wxapi;

import com.android.library.third.UserBindView;
import com.pelratix.job.model.bean.WXBean;

public interface WXEntryView extends UserBindView  {
	void onWxInfo(WXBean data);
}
