/*
 * Only asks the host to hide its opening image; whoever posts this task chooses the delay.
 */
package com.android.screen;

/** When the splash time is up the opening image goes, whichever screen is showing. */
final class SplashTimeoutTask implements Runnable {
	private final AppViewManager host;

	SplashTimeoutTask(AppViewManager host) {
		this.host = host;
	}

	public void run() {
		host.hideOpeningImage();
	}
}
