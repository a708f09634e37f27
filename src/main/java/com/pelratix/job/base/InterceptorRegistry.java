/*
 * Process-wide singleton that offers an event to each registered interceptor in turn and stops at
 * the first one that handles it.
 */
package com.pelratix.job.base;

import com.android.library.navigation.Trigger;

import java.util.HashSet;
import java.util.Set;

public final class InterceptorRegistry {
    private static final InterceptorRegistry instance = new InterceptorRegistry();
    private final Set<EventInterceptor> interceptors = new HashSet<EventInterceptor>();

    private InterceptorRegistry() {
    }

    public static InterceptorRegistry getInstance() {
        return instance;
    }

    /**
     * Returns true on the first interceptor that returns true, and false if none does or the set
     * is empty; HashSet order is unspecified.
     */
    public boolean dispatch(Trigger event) {
        for (EventInterceptor interceptor : interceptors) {
            if (interceptor.intercept(event)) {
                return true;
            }
        }
        return false;
    }

}
