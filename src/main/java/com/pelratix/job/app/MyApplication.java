/*
 * Application subclass that registers itself as a static singleton in onCreate and sets up
 * logging, networking, the map SDK and push notifications there. It also keeps a cached session
 * id. hasSession fills the cache from preferences when it is empty, getSessionId reads through it,
 * and clearSession wipes both the stored keys and the cache.
 */
package com.pelratix.job.app;

import android.app.Application;

import com.android.library.network.RequestManager;
import com.android.library.third.PushClickHandler;
import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.android.library.util.WLog;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {

	// 单例模式实现Application
	private static MyApplication instance;
	/**
	 * Empty means not loaded yet or logged out, so while the stored value is also empty, each
	 * hasSession call reads preferences again.
	 */
	private static String cachedSessionId = "";

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * Returns true from the cache when it is non-empty; otherwise reloads it and reports whether
	 * the stored id is non-empty.
	 */
	public static boolean hasSession() {
		boolean hasSession = true;
		if (CommonUtil.isEmptyOrNull(cachedSessionId)) {
			cachedSessionId = PrefKey.getString(PrefKey.SESSION_ID);
			if (CommonUtil.isEmptyOrNull(cachedSessionId)) {
				hasSession = false;
			}

		}

		return hasSession;
	}

	public static String getSessionId() {
		// Called only to fill the cache; the returned id may still be empty.
		hasSession();
		return cachedSessionId;
	}

	public static void clearSession() {
		PrefKey.putString(PrefKey.SESSION_ID, "");
		PrefKey.putString(PrefKey.USER_NAME, "");
		PrefKey.putString(PrefKey.USER_ID, "");
		// The cache must be reset as well, because hasSession only goes back to preferences while
		// the cache is empty.
		cachedSessionId = "";

	}

	@Override
	public void onCreate() {
		super.onCreate();
		WLog.enabled = false;
		// getInstance returns null until this line has run.
		MyApplication.instance = this;

		RequestManager.init(this);
		// the older program's map screen needs the map SDK set up first (the work of com.pelratix.app.MyApplication)
		com.baidu.mapapi.SDKInitializer.initialize(this);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		// Debug logging off
		mPushAgent.setDebugMode(false);
		mPushAgent.setNotificationClickHandler(new PushClickHandler());

	}
}
