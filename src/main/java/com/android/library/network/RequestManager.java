/*
 * Wraps one static Volley queue used to send tagged requests and cancel them by tag. init must run
 * first and takes the application context from whatever Context it gets; getInstance throws
 * NullPointerException until then.
 */
package com.android.library.network;

import android.content.Context;

import com.android.net.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class RequestManager {

    private static RequestQueue requestQueue;

    RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (requestQueue == null) {
            throw new NullPointerException("Call buildRequestQueue method first.");
        }
        return RequestManagerHolder.instance;
    }

    public static void init(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public <T> void addRequest(Request<T> request, Object tag) {
        request.setTag(tag);
        // Requires init to have run; the tag set above is what cancelAll matches.
        requestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
