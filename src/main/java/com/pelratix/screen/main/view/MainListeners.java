/*
 * Listeners of WAL_MainActivity. The title bar button and the three tab buttons forward to the
 * screen, the tabs by index: 0 home, 1 circles, 2 mine. ConfigLoadCallback replaces the screen's
 * configs with the list from a successful answer.
 */
package com.pelratix.screen.main.view;

import android.view.View;

import com.pelratix.job.bean.ConfigBean;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** The title bar button opens the page of the tab shown. */
final class CollectButtonClickListener implements View.OnClickListener {
	private final WAL_MainActivity s;

	CollectButtonClickListener(WAL_MainActivity screen) { s = screen; }

	/**
	 * Which page opens depends on the tab the screen shows at the moment of the tap.
	 */
	public void onClick(View v) { s.openCurrentTabPage(); }
}

final class HomeTabClickListener implements View.OnClickListener {
	private final WAL_MainActivity s;

	HomeTabClickListener(WAL_MainActivity screen) { s = screen; }

	public void onClick(View v) { s.switchTab(0); }
}

final class CircleTabClickListener implements View.OnClickListener {
	private final WAL_MainActivity s;

	CircleTabClickListener(WAL_MainActivity screen) { s = screen; }

	public void onClick(View v) { s.switchTab(1); }
}

final class MineTabClickListener implements View.OnClickListener {
	private final WAL_MainActivity s;

	MineTabClickListener(WAL_MainActivity screen) { s = screen; }

	public void onClick(View v) { s.switchTab(2); }
}

/** The filter lists (cities, industries, categories ...) the screens offer; kept in configs. */
final class ConfigLoadCallback extends RequestCallback {
	private final WAL_MainActivity s;

	ConfigLoadCallback(WAL_MainActivity screen) { s = screen; }

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (status) {
			// The list is cleared only on success, so a failed request keeps the configs already
			// held, while a successful empty answer empties them.
			s.configs.clear();
			s.configs.addAll(data.list(ConfigBean.class));
		}
	}
}
