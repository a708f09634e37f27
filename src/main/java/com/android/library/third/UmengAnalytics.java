/*
 * Static wrappers that forward analytics events to Umeng's MobclickAgent.
 */
package com.android.library.third;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计，用友盟
 */
public class UmengAnalytics {

    public static void onEvent(Context context, String eventId) {
        com.umeng.analytics.MobclickAgent.onEvent(context, eventId);
    }


    public static void onEvent(Context context, String eventId, String label) {
        // The label is sent as a one-entry map keyed by the event id itself, so event "share" with
        // label "qq" gives {share=qq}.
        Map<String, String> map = new HashMap<String, String>();
        map.put(eventId, label);
        com.umeng.analytics.MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * Counts a visit of the named page as an event of that name.
     */
    public static void onPageEvent(Context context, String pageName) {
        com.umeng.analytics.MobclickAgent.onEvent(context, pageName);
    }
}
