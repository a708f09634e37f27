/*
 * Polls a condition on the test thread while draining the main looper, for results that other
 * threads post there.
 */
package com.pelratix.job.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Waits for answers that arrive on Volley's threads and are posted to the main looper. */
public final class Wait {
    private Wait() {
    }

    /** Idles the main looper until the condition holds; fails after timeoutMs (at least 30 s: a loaded machine is slow). */
    public static void until(BooleanSupplier condition, long timeoutMs) {
        // Shorter timeouts are raised to 30 s, so a call asking for 5000 ms waits up to 30000 ms.
        timeoutMs = Math.max(timeoutMs, 30000);
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // idle runs only the tasks already due and does not advance the looper clock, so
            // delayed work needs settle or idleFor instead.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within " + timeoutMs + " ms");
            try {
                // The short sleep gives Volley's threads time to deliver before the next drain.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
