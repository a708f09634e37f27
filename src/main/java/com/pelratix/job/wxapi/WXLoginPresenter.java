/*
 * Presenter that, while a view is attached, shows loading and asks PelratixApi to exchange the
 * WeChat token, with WXInfoCallback handling the reply.
 */
package com.pelratix.job.wxapi;

import com.android.library.third.UserBindPresenter;
import com.pelratix.job.api.PelratixApi;

public class WXLoginPresenter extends UserBindPresenter<WXEntryView> {

	public WXLoginPresenter(WXEntryView baseView) {
		super(baseView);
	}
	
	public void requestAccessToken(String token){
		if(isViewAttached()){
			getView().showLoading(true);
			new PelratixApi().getWeixinAccessToken(token, new WXInfoCallback(this),
					getView());
		}
	}
}
