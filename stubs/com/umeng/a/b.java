/* Stand-in for Umeng analytics (MobclickAgent, under the name com.umeng.a.b the code calls): records events and the resumed screen. */
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class b {

    /** Event ids in the order they were sent. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /** The attributes sent with each event of {@link #events}, null where none were sent. */
    public static final List<Map<String, String>> attributes = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Class name of the screen last resumed, null once it paused. */
    public static String resumed;

    public static void a(Context context, String eventId) {
        a(context, eventId, (Map<String, String>) null);
    }

    public static synchronized void a(Context context, String eventId, Map<String, String> map) {
        events.add(eventId);
        attributes.add(map);
    }

    /** onEvent with a label */
    public static void a(Context context, String eventId, String label) {
        a(context, eventId, java.util.Collections.singletonMap("label", label));
    }

    /** onPause */
    public static void a(Context context) {
        resumed = null;
    }

    /** onResume */
    public static void b(Context context) {
        resumed = context.getClass().getName();
    }
}
