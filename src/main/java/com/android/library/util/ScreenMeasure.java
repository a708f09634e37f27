package com.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;

import com.pelratix.job.AppViewManager;

/**
 * Singleton built from the first Activity passed to create; it keeps only that Activity's
 * application context. Later create calls return that instance and ignore their argument.
 */
public class ScreenMeasure {
	private Context context;
	private static ScreenMeasure instance = null;
	private int statusBar;

	private ScreenMeasure(Activity act) {
		context = act.getApplicationContext();

		Rect frame = new Rect();
		act.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible frame is used as the status bar height. It is measured once, at
		// construction, from that Activity's window.
		statusBar = frame.top;
	}

	/**
	 * 初始化ScreenMeasure
	 * @param act
	 * @return
	 */
	public static ScreenMeasure create(Activity act) {
		instance = (instance != null ? instance : new ScreenMeasure(act));
		return instance;
	}

	/**
	 * 获取页面密度
	 * @return 0.75（ldpi）,1(mdpi),1.5(hdpi),2(xhdpi)
	 */
	public static float getDensity() {
		return getInstance().context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 获取高度
	 */
	public static int getHeight() {
		return (isPortrait()) ? getInstance().context.getResources()
				.getDisplayMetrics().heightPixels : getInstance().context
				.getResources().getDisplayMetrics().widthPixels;
	}
	/**
	 * 获取状态栏高度（注意——没有使title沉浸时才返回正确高度）
	 * @return
	 */
	public static int getHightOfStatusbar(){
		return getInstance().statusBar;
	}

	/**
	 * 获取一个实例，没有初始化时用当前页面初始化
	 * @return
	 */
	public static ScreenMeasure getInstance() {
		// When not created yet, getInstance builds the instance from
		// AppViewManager.getCurrentActivity(). This lazy setup is not synchronized.
		if(instance == null){
			create(AppViewManager.getCurrentActivity());
		}
		return instance;
	}

	/**
	 * 获取宽度
	 */
	public static int getWidth() {
		return (isPortrait()) ? getInstance().context.getResources()
				.getDisplayMetrics().widthPixels : getInstance().context
				.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 判断当前是否时竖屏
	 */
	public static boolean isPortrait() {
		return getInstance().context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
