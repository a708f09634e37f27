package com.android.framework.app;

import android.content.Context;

import com.android.core.app.ActivityNavigator;

/** Started by the host on its first resume: keeps the app context and opens the launch screen. */
public class ServiceManager {
	private static ServiceManager instance;
	private final Context context;
	private int flag;

	private ServiceManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new ServiceManager(context);
	}

	public static ServiceManager getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	/** Intent flags for the launch screen; -1 for none. */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/** Opens the program's first screen above the host. */
	public void setLaunchActivity(Class<?> cls) {
		ActivityNavigator.getInstance().setFlags(flag);
		ActivityNavigator.getInstance().start(cls);
	}
}
