/*
 * Receives the outcome of the SSO authorize started by WeiboShareHelper.login. A valid token is
 * kept on the helper, persisted by saveToken and handed to handleLoginToken, which reports the
 * user to the helper's share callback. An invalid token, a cancel or an exception only produce a
 * toast or a log.
 */
package com.android.library.third;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.library.util.WLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.component.dialog.ToastHelper;

/**
 * 微博登录授权回调类。授权成功后保存 Token 并完成登录。
 */
class WeiboLoginCallback implements WeiboAuthListener {

    final WeiboShareHelper helper;

    WeiboLoginCallback(WeiboShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete(Bundle values) {
        WLog.info("sina login complete");
        // 从 Bundle 中解析 Token
        helper.accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (helper.accessToken.isSessionValid()) {
            helper.saveToken();
            helper.handleLoginToken(helper.accessToken);
        } else {
            // The toast is shown only when the bundle contains a code; otherwise the failure is
            // silent.
            String code = values.getString("code");
            String message = "失败";
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
                ToastHelper.showShort(AppViewManager.getCurrentActivity(), message);
            }
        }
    }

    @Override
    public void onCancel() {
        WLog.error("sina login cancel");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastHelper.showShort(AppViewManager.getCurrentActivity(), e.getMessage());
        WLog.error("sina login exception" + e.getMessage());
    }
}
