/*
 * Stand-in for the Sina Weibo SDK's open API runner. It serves the one call the app makes,
 * statuses/update, on this device: a signed POST with a text gets the new status back as JSON
 * (created_at, id, text and the location sent); anything else gets the API's error JSON. Answers
 * arrive on the main thread. Posted texts are recorded in {@link #posted}.
 */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class AsyncWeiboRunner {

    /** The texts of the statuses posted, in order. */
    public static final List<String> posted = Collections.synchronizedList(new ArrayList<String>());

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
        String path = Uri.parse(url).getPath();
        String status = params.values.get("status");
        final String answer;
        final boolean ok;
        try {
            if (!path.endsWith("/statuses/update.json") || !"POST".equals(httpMethod)) {
                answer = error("Request Api not found!", 404, path);
                ok = false;
            } else if (TextUtils.isEmpty(params.values.get("access_token"))) {
                answer = error("auth failed!", 401, path);
                ok = false;
            } else if (TextUtils.isEmpty(status)) {
                answer = error("content is null!", 400, path);
                ok = false;
            } else {
                long id = lastId.incrementAndGet();
                JSONObject json = new JSONObject();
                json.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
                json.put("id", id);
                json.put("idstr", String.valueOf(id));
                json.put("text", status);
                json.putOpt("lat", params.values.get("lat"));
                json.putOpt("long", params.values.get("long"));
                answer = json.toString();
                ok = true;
                posted.add(status);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                listener.onComplete(answer);
            } else {
                listener.onWeiboException(new WeiboException(answer));
            }
        });
    }

    private static String error(String error, int code, String path) throws JSONException {
        return new JSONObject().put("error", error).put("error_code", code).put("request", path).toString();
    }
}
