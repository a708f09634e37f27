/*
 * Stand-in for the Sina Weibo SDK's sign-in handler. Both sign-in ways answer the listener as
 * Weibo does once the user agreed: this install's uid, made once and kept, a fresh access token
 * and its lifetime. Answers arrive on the main thread.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {

    /** How the next sign-in ends: 0 authorised, 1 cancelled, 2 failed. Only tests change it. */
    public static int outcome = 0;

    private static final String EXPIRES_IN = "2592000";

    private final Activity activity;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    public void authorize(WeiboAuthListener listener) {
        answer(listener);
    }

    public void authorizeWeb(WeiboAuthListener listener) {
        answer(listener);
    }

    /** Answers go straight to the listener, so no activity result is ever pending here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", installUid());
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", EXPIRES_IN);
        final int end = outcome;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (end == 1) {
                listener.onCancel();
            } else if (end == 2) {
                listener.onWeiboException(new WeiboException("authorization failed"));
            } else {
                listener.onComplete(values);
            }
        });
    }

    private String installUid() {
        SharedPreferences prefs = activity.getSharedPreferences("sina_weibo", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + new Random().nextInt(Integer.MAX_VALUE));
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
