/*
 * Handles the result of WeiboShareHelper.authorizeWeb for a pending post. A valid token is stored
 * on the helper and in preferences, then the carried status text is posted.
 */
package com.android.library.third;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.library.util.PrefKey;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.component.dialog.ToastHelper;

class WeiboAuthCallback implements WeiboAuthListener {

    final WeiboShareHelper helper;

    final String statusText;

    WeiboAuthCallback(WeiboShareHelper helper, String statusText) {
        this.helper = helper;
        this.statusText = statusText;
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        helper.accessToken = Oauth2AccessToken.parseAccessToken(values);
        // accessToken is assigned above even when invalid. A valid one is saved under the same
        // preference keys saveToken writes, then updateStatus posts using it.
        if (helper.accessToken.isSessionValid()) {
            // 保存 Token
            long expiresTime = helper.accessToken.getExpiresTime();
            String token = helper.accessToken.getToken();
            String openId = helper.accessToken.getUid();
            PrefKey.putString(PrefKey.KEY_UID, openId);
            PrefKey.putString(PrefKey.KEY_ACCESS_TOKEN, token);
            PrefKey.putString(PrefKey.KEY_EXPIRES_IN, String.valueOf(expiresTime));

            helper.updateStatus(statusText);
        } else {
            // With an invalid token, a toast appears only if the bundle carries a code. Otherwise
            // the failure passes silently, like cancel and exceptions below.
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
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
