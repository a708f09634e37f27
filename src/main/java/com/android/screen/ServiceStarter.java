/*
 * Runs three host steps in a fixed order: data setup, the chooser requests, and last the splash
 * timeout.
 */
package com.android.screen;

/** Off the main thread at the first resume: local data, the chooser lists, then the splash timeout. */
final class ServiceStarter implements Runnable {
	private final AppViewManager host;

	ServiceStarter(AppViewManager host) {
		this.host = host;
	}

	public void run() {
		host.initData();
		host.requestChooserData();
		host.scheduleSplash();
	}
}
