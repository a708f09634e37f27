/*
 * Stand-in for the Tencent QQ SDK entry point. Sign-in answers the listener as QQ does once the
 * user agreed: an open id made once for this install and kept, and a fresh access token. Shares
 * are recorded and reported done. Answers arrive on the main thread.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Tencent {

    /** How the next sign-in ends: 0 authorised, 1 cancelled, 2 failed. Only tests change it. */
    public static int outcome = 0;

    /** What shareToQQ and shareToQzone were handed, in order. */
    public static final List<Bundle> sharedToQQ = Collections.synchronizedList(new ArrayList<Bundle>());
    public static final List<Bundle> sharedToQzone = Collections.synchronizedList(new ArrayList<Bundle>());

    private static final long EXPIRES_IN = 7776000L;

    private String accessToken;
    private String openId;
    private long expiresAt;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String id = installOpenId(activity);
        final int end = outcome;
        post(() -> {
            if (end == 1) {
                listener.onCancel();
            } else if (end == 2) {
                listener.onError(new UiError(-1, "login failed", scope));
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.put("ret", 0);
                    json.put("openid", id);
                    json.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                    json.put("expires_in", String.valueOf(EXPIRES_IN));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(json);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /** Answers go straight to the listener, so no activity result is ever pending here. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sharedToQQ.add(params);
        done(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        sharedToQzone.add(params);
        done(listener);
    }

    private static void done(final IUiListener listener) {
        post(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put("ret", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(json);
        });
    }

    private static String installOpenId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tencent_qq", Context.MODE_PRIVATE);
        String id = prefs.getString("openid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            prefs.edit().putString("openid", id).apply();
        }
        return id;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
