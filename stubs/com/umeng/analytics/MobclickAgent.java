/* Stand-in for Umeng analytics (MobclickAgent): records events and the resumed screen. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** Event ids in the order they were sent. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /** The attributes sent with each event of {@link #events}, null where none were sent. */
    public static final List<Map<String, String>> attributes = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Class name of the screen last resumed, null once it paused. */
    public static String resumed;

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, (Map<String, String>) null);
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(eventId);
        attributes.add(map);
    }

    /** An event with a label */
    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, java.util.Collections.singletonMap("label", label));
    }

    public static void onPause(Context context) {
        resumed = null;
    }

    public static void onResume(Context context) {
        resumed = context.getClass().getName();
    }
}
