/*
 * Stand-in for the Sina Weibo SDK's share factory. No Weibo client is on this device unless a test
 * says so, so the app shares through its own compose screen and the open API. Requests handed to a
 * client are recorded.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeiboShareSDK {

    /** Whether a Weibo client counts as installed. Only tests change it. */
    public static boolean clientInstalled = false;

    /** The API level such a client reports. */
    public static int clientSupportApi = 10351;

    /** What sendRequest was handed, in order. */
    public static final List<BaseRequest> sent = Collections.synchronizedList(new ArrayList<BaseRequest>());

    /**
     * Ignores the context and app key; every answer follows only clientInstalled.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return clientInstalled;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return clientInstalled;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return clientInstalled;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return clientInstalled ? clientSupportApi : -1;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                if (!clientInstalled) {
                    return false;
                }
                sent.add(request);
                return true;
            }
        };
    }
}
