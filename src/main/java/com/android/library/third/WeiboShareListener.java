/*
 * Shows the outcome of a status update as a toast. A response starting with a created_at field
 * counts as success, any other non-empty body is shown raw, and an empty one shows nothing.
 */
package com.android.library.third;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.component.dialog.ToastHelper;

class WeiboShareListener implements RequestListener {

    final WeiboShareHelper helper;
    WeiboShareListener(WeiboShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            if (response.startsWith("{\"created_at\"")) {
                // 分享成功
                ToastHelper.showShort(AppViewManager.getCurrentActivity(), "分享成功");
            } else {
                // 分享失败
                ToastHelper.showShort(AppViewManager.getCurrentActivity(), response);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException error) {
        // The exception message is parsed as Weibo error JSON; if it is empty, parse returns null
        // and the toast reads "null".
        WeiboErrorInfo errorInfo = new WeiboErrorInfo(helper).parse(error.getMessage());
        ToastHelper.showShort(AppViewManager.getCurrentActivity(), String.valueOf(errorInfo));

    }
}
