/*
 * Turns screen classes into intents started inside the host, carrying flags kept in the one shared
 * instance, and closes screens through the host's stack; every call goes through the host, so the
 * host's onCreate must have run first.
 */
package com.android.core.app;

import android.app.Activity;
import android.content.Intent;

import com.android.framework.app.BaseViewManager;
import com.android.screen.base.AppCache;

/**
 * Opens and closes the older screens inside the host {@link BaseViewManager}, one stack of
 * screens above the host. The other names callers use for this (AppActManager, ScreenNavigator,
 * ScreenManager, AppManager, ActivityStack, ScreenStack) are the methods below.
 */
public class ActivityNavigator {
	private static final ActivityNavigator instance = new ActivityNavigator();
	/**
	 * Shared by every later start until it is changed; 0 and -1 both mean no flags are added.
	 */
	private int flags = 0;

	public static ActivityNavigator getInstance() {
		return instance;
	}

	private static BaseViewManager host() {
		return BaseViewManager.getBaseInstance();
	}

	/** The screen on top, or the host when no screen is open. */
	public static Activity currentScreen() {
		return host().currentScreen();
	}

	public static Activity getTopScreen() {
		return currentScreen();
	}

	public void start(Class<?> cls) {
		Intent intent = new Intent(host(), cls);
		if (flags != 0 && flags != -1) {
			intent.addFlags(flags);
		}
		host().startScreen(intent);
	}

	/** Leaves data in AppCache under the screen's class name, then opens it. */
	public void startWithData(Class<?> cls, Object data) {
		// The key is the class name, so a second call for the same class replaces data that has
		// not yet been read.
		AppCache.getInstance().put(cls.getName(), data);
		start(cls);
	}

	public void startActivity(Class<?> cls) { start(cls); }
	public void startScreen(Class<?> cls) { start(cls); }
	public void openScreen(Class<?> cls) { start(cls); }
	public void navigateTo(Class<?> cls) { start(cls); }
	public void open(Class<?> cls) { start(cls); }

	/** Closes every screen above the newest one of this class; opens one when none is open. */
	public void backTo(Class<?> cls) {
		if (!host().backTo(cls)) {
			start(cls);
		}
	}

	/** Closes all screens, then opens this one. */
	public void resetTo(Class<?> cls) {
		// closeAll empties the host's stack before the new screen starts, so the new screen is
		// then the only one open.
		host().closeAll();
		start(cls);
	}

	public void finish(Activity screen) { screen.finish(); }
	public void finishActivity(Class<?> cls) { host().closeScreens(cls); }
	/**
	 * When no screen is open the top is the host itself, which is left running.
	 */
	public void finishCurrentActivity() {
		Activity top = currentScreen();
		if (top != host()) {
			top.finish();
		}
	}

	/** Intent flags for the next screens; -1 clears them. */
	public void setFlags(int flags) { this.flags = flags; }
	public void setMode(int mode) { setFlags(mode); }
	/** Screens open without animation; -1 keeps it that way. */
	public void setAnimation(int anim) {}
	/**
	 * The request goes to the host Activity, so it applies to every screen shown inside it.
	 */
	public void setScreenOrientation(int orientation) { host().setRequestedOrientation(orientation); }
}
