/*
 * Posts a status update to the Weibo statuses/update endpoint via POST, adding location only when
 * given. executeRequest adds the access token and runs the call asynchronously.
 */
package com.android.library.third;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

public class StatusUpdateApi extends WeiboRequestBase {

    public StatusUpdateApi(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * Parameters come lat before lon; empty or null coordinates are left out of the request.
     */
    private WeiboParameters buildStatusParams(String statusText, String lat, String lon) {
        WeiboParameters params = new WeiboParameters(appKey);
        params.put("status", statusText);
        if (!TextUtils.isEmpty(lon)) {
            params.put("long", lon);
        }

        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        return params;
    }

    public void updateStatus(String statusText, String lat, String lon, RequestListener listener) {
        WeiboParameters params = buildStatusParams(statusText, lat, lon);
        executeRequest("https://api.weibo.com/2/statuses/update.json", params, "POST", listener);
    }

}
