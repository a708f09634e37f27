/*
 * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts them.
 */
package com.android.screen;

import android.os.Handler;
import android.os.Looper;

/** The host's handler on the main thread, for the splash timeout. */
final class MainHandler extends Handler {
	MainHandler(AppViewManager host) {
		super(Looper.getMainLooper());
	}
}
