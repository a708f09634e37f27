/*
 * Replaces a framework flags object by reflection so that hosting activities inside an activity
 * group works under Robolectric.
 */
package com.pelratix.job.testutil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/** Framework feature flags the host needs under Robolectric SDK 35. */
public final class HostFlags {
    private HostFlags() {
    }

    /**
     * Answers false to every sdksandbox feature flag, so LocalActivityManager.startActivity (ActivityGroup hosting)
     * works under Robolectric.
     */
    public static void allowLocalActivities() {
        try {
            // Both classes are looked up by name, and if the runtime lacks either one the call
            // throws IllegalStateException.
            Class<?> ff = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
            Field field = Class.forName("com.android.sdksandbox.flags.Flags").getDeclaredField("FEATURE_FLAGS");
            field.setAccessible(true);
            // The proxy returns false for every call, and it stays in the static field for the
            // whole process until the field is set again.
            field.set(null, Proxy.newProxyInstance(ff.getClassLoader(), new Class<?>[] {ff}, (p, m, a) -> false));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
