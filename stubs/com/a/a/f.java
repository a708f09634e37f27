/* Stand-in for the outside library class com.a.a.f, which the older app starts once on its first resume; nothing else of it is called. */
package com.a.a;

import android.content.Context;

public class f {

    /** The context it was last started with. */
    public static Context started;

    public static void c(Context context) {
        started = context;
    }
}
