/*
 * Holds the error, error_code and request fields of a Weibo error JSON. parse builds a new
 * instance from a string and toString formats it for display.
 */
package com.android.library.third;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboErrorInfo {

    public String error;

    public String request;

    public String errorCode;

    WeiboErrorInfo parsed;

    final WeiboShareHelper helper;
    WeiboErrorInfo(WeiboShareHelper helper) {
        this.helper = helper;
    }

    public WeiboErrorInfo parse(String json) {
        // Empty or null input returns null. The result is also kept in parsed. Malformed JSON
        // returns an instance with all fields null, while missing keys become empty strings
        // through optString.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        parsed = new WeiboErrorInfo(helper);
        try {
            JSONObject jsonObject = new JSONObject(json);

            parsed.error = jsonObject.optString("error");
            parsed.errorCode = jsonObject.optString("error_code");
            parsed.request = jsonObject.optString("request");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return parsed;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("error: ");
        builder.append(error);
        builder.append(", error_code: ");
        builder.append(errorCode);
        builder.append(", request: ");
        builder.append(request);

        return builder.toString();
    }

}
