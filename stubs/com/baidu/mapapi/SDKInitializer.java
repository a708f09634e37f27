/* Stand-in for the Baidu map SDK's start-up call; the map stand-ins need no start, so it only notes the call. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static boolean initialized;

    /**
     * Ignores the context and only sets the flag, unlike the Baidu SDK.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
