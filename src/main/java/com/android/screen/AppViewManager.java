/*
 * Hosts the app's main screen on top of BaseViewManager: lifecycle callbacks log, and the first
 * resume runs com.a.a.f.c and starts services, guarded by a flag. Other code reaches the instance
 * through getInstance and calls initData, scheduleSplash, requestChooserData and the opening-image
 * methods; createViewMenu wraps a given view in an inflated layout.
 */
package com.android.screen;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.framework.app.BaseViewManager;
import com.android.framework.app.ServiceManager;
import com.android.framework.app.DataInitializer;
import com.android.library.util.WLog;
import com.android.library.util.SharedPreferenceTool;
import com.pelratix.job.R;
import com.pelratix.job.data.choose.ChooseDataManager;
import com.pelratix.screen.open.WAL_Openning;

public class AppViewManager extends BaseViewManager {
	Handler handler = null;
	/**
	 * Set false on the first onViewResume so the start-up work there runs once per instance; later
	 * resumes only log.
	 */
	private boolean firstResume = true;

	public AppViewManager() {
		this.handler = new MainHandler(this);
	}

	/**
	 * 获取AppViewManager实例
	 */
	public static AppViewManager getInstance() {
		// Casting the base singleton throws ClassCastException if it was created as another
		// BaseViewManager subclass, and yields null if none is set.
		return (AppViewManager) BaseViewManager.getBaseInstance();
	}

	/**
	 * 启动服务
	 */
	private void startServices() {
		// ServiceStarter runs on its own thread, which is not joined, alongside
		// ServiceManager.init and the two setters that follow on the calling thread.
		new Thread(new ServiceStarter(this)).start();
		ServiceManager.init(getApplicationContext());
		ServiceManager.getInstance().setFlag(-1);
		ServiceManager.getInstance().setLaunchActivity(WAL_Openning.class);
	}

	final void initData() {
		try {
			DataInitializer dll = new DataInitializer(this);
			dll.initialize();
		} catch (Exception e) {
			// 初始化失败时忽略
		}

	}

	final void scheduleSplash() {
		// Each call posts another SplashTimeoutTask 3000 ms out; earlier posts are not removed.
		handler.postDelayed(new SplashTimeoutTask(this), 3000L);
	}

	@Override
	protected void onViewStart() {
		WLog.info("xxx", "AppViewManager OnStart");

	}

	@Override
	protected void onViewRestart() {
		WLog.info("xxx", "AppViewManager OnRestart");

	}

	@Override
	protected void onViewResume() {
		WLog.info("xxx", "AppViewManager OnResume");
		if (firstResume) {
			// Called before firstResume is cleared, so if it throws, the flag stays true and the
			// next resume tries again.
			com.a.a.f.c(this);
			firstResume = false;
			startServices();
		}

	}

	@Override
	protected void onViewPause() {
		WLog.info("xxx", "AppViewManager OnPause");

	}

	@Override
	protected void onViewStop() {
		WLog.info("xxx", "AppViewManager OnStop");

	}

	@Override
	protected void onViewDestroy() {
		WLog.info("xxx", "AppViewManager OnDestroy");

	}

	@Override
	public View createViewMenu(View view, Class cls) {
		WLog.debug("ActivityControlIF", "OnCreateViewMenuBase");
		if (view == null || cls == null) {

			return super.createViewMenu(view, cls);
		} else {
			// With both arguments present, the view fills a freshly inflated layout with no
			// parent, which is returned in its place.
			RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(
					this, R.layout.wlviewmenu_night, null);
			layout.addView(view, new android.view.ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT));
			return layout;
		}

	}

	final void requestChooserData() {
		// Each of the five loads runs only while its preference key reads false (the default when
		// unset), and its callback is built with that same key; loads 0, 1 and 2 are paired with
		// the city, industry and position keys.
		if (!SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_CITY_CHOOSE_INITIALIED,
				false)) {
			ChooseDataManager.getInstance().loadChooseData(this,
					0,
					new ChooseFlagCallback(SharedPreferenceTool.IS_CITY_CHOOSE_INITIALIED));
		}

		if (!SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_INDUSTRY_CHOOSE_INITIALIZED,
				false)) {
			ChooseDataManager.getInstance().loadChooseData(this,
					1,
					new ChooseFlagCallback(SharedPreferenceTool.IS_INDUSTRY_CHOOSE_INITIALIZED));
		}

		if (!SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_POSITION_CHOOSE_INITIALIZED,
				false)) {
			ChooseDataManager.getInstance().loadChooseData(this,
					2,
					new ChooseFlagCallback(SharedPreferenceTool.IS_POSITION_CHOOSE_INITIALIZED));
		}

		if (!SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_SALARY_RANGE_INITIALIZED, false)) {
			ChooseDataManager.getInstance().loadSalaryRange(
					new ChooseFlagCallback(SharedPreferenceTool.IS_SALARY_RANGE_INITIALIZED));
		}

		if (!SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_WORK_EXPERIENCE_INITIALIZE,
				false)) {
			ChooseDataManager.getInstance().loadWorkExperience(
					new ChooseFlagCallback(SharedPreferenceTool.IS_WORK_EXPERIENCE_INITIALIZE));
		}

	}

	/**
	 * 隐藏首页的开场画面
	 */
	public void hideOpeningImage() {
		View view = findViewById(R.id.openingimage);
		// The view is detached from its parent, so after this findViewById no longer finds it and
		// showOpeningImage does nothing.
		if (view != null && view.getParent() != null) {
			WLog.debug("ActivityControlIF", "remove Opening");
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/**
	 * 显示首页的开场画面
	 */
	public void showOpeningImage() {
		View view = findViewById(R.id.openingimage);
		if (view != null) {
			WLog.debug("ActivityControlIF", "Show Opening");
			view.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	protected void onViewCreate(Bundle savedInstanceState) {
		WLog.info("xxx", "AppViewManager OnCreate");
	}
}
