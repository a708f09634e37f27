/*
 * Stand-in for the WeChat SDK's factory and its API handle. As WeChat does, each request is
 * answered by starting the app's <package>.wxapi.WXEntryActivity, whose handleIntent call hands
 * the answer to the app's handler. A sign-in answers with a code: this install's open id, made once
 * and kept, so a backend can tell the user. Shares are recorded and answered as done.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class WXAPIFactory {

    /** Whether WeChat counts as installed. Only tests change it. */
    public static boolean installed = true;

    /** How the next sign-in ends: 0 authorised, 1 cancelled, 2 failed. Only tests change it. */
    public static int outcome = 0;

    /** Every request sent, shares included, in order. */
    public static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<BaseReq>());

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context == null ? null : context.getApplicationContext());
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) {
                return false;
            }
            sent.add(req);
            String pkg = context.getPackageName();
            Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("wx_transaction", req.transaction);
            if (req instanceof SendAuth.Req) {
                intent.putExtra("wx_type", "auth");
                intent.putExtra("wx_state", ((SendAuth.Req) req).state);
                if (outcome == 1) {
                    intent.putExtra("wx_errcode", -2).putExtra("wx_errstr", "user cancelled");
                } else if (outcome == 2) {
                    intent.putExtra("wx_errcode", -4).putExtra("wx_errstr", "auth denied");
                } else {
                    intent.putExtra("wx_token", installOpenId());
                }
            } else {
                intent.putExtra("wx_type", "share");
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent == null ? null : intent.getStringExtra("wx_type");
            if (type == null) {
                return false;
            }
            BaseResp resp;
            if (type.equals("auth")) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.token = intent.getStringExtra("wx_token");
                auth.state = intent.getStringExtra("wx_state");
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra("wx_errcode", BaseResp.ErrCode.ERR_OK);
            resp.errStr = intent.getStringExtra("wx_errstr");
            resp.transaction = intent.getStringExtra("wx_transaction");
            handler.onResp(resp);
            return true;
        }

        private String installOpenId() {
            SharedPreferences prefs = context.getSharedPreferences("tencent_wechat", Context.MODE_PRIVATE);
            String id = prefs.getString("openid", null);
            if (id == null) {
                id = "o" + UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.US);
                prefs.edit().putString("openid", id).apply();
            }
            return id;
        }
    }
}
