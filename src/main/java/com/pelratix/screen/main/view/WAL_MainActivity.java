/*
 * Hosts three bottom tabs, each shown by a fragment in the main_view_layout container, under one
 * shared title bar whose text and button change per tab. onCreateActivity marks the screen active,
 * builds the views, opens tab 0 and requests the config. It then binds the tab and title-button
 * listeners and starts MsgService with the signed-in user. switchTab detaches every fragment
 * already made and adds or reattaches the chosen one, so each fragment is built once and reused,
 * and currentTab then decides what the title button opens. On resume a trigger_id in AppCache
 * reloads fragments, and two back presses within three seconds end the process.
 */
package com.pelratix.screen.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.third.UmengAnalytics;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.net.api.service.MessageService;
import com.pelratix.job.service.MsgService;
import com.pelratix.job.bean.ConfigBean;
import com.pelratix.screen.communication.view.WAL_SelectCircle;
import com.pelratix.screen.position.view.WAL_SearchPositionAndPeople;
import com.pelratix.screen.setting.view.WAL_Setting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WAL_MainActivity extends BaseActivity {
	/** Whether the home screen is open, so other screens go back to it rather than open a second one. */
	public static boolean active = false;

	// Index for tab
	private final int homeTab = 0;
	private final int circleTab = 1;
	private final int mineTab = 2;

	// Main view of current activity
	FrameLayout mainContainer = null;

	List<Map<String, Object>> extraItems = new ArrayList<Map<String, Object>>();
	ArrayList<ConfigBean> configs = new ArrayList<ConfigBean>();

	// Common title bar for whole activity
	CommonTitleBar titleBar = null;

	// 3 tabs fragments
	HomeFragment homeFragment = null;
	CircleFragment circleFragment = null;
	MineFragment mineFragment = null;

	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	ArrayList<TextView> tabViews = new ArrayList<TextView>();
	private int selectedTab = -1;
	private int defaultTab = 0;
	private boolean isFirstRun = true;

	TextView homeTabView = null;
	TextView circleTabView = null;
	TextView mineTabView = null;
	private ImageView chatDot = null;
	ImageView mineDot = null;

	// currentTab
	private int currentTab = 0;

	// FragmentManager for current view
	private FragmentManager fragmentManager = null;

	int userType = 0;
	String userName = "";

	// Handle switch fragment
	private void detachFragments(FragmentTransaction transaction) {
		// Only fragments created earlier are detached; detach keeps a fragment in the manager, so
		// switchTab can attach it again without rebuilding it.
		if (homeFragment != null) {

			transaction.detach(homeFragment);
		}
		if (circleFragment != null) {

			transaction.detach(circleFragment);
		}
		if (mineFragment != null) {

			transaction.detach(mineFragment);
		}
	}

	// Handle bottom navigation bar action
	void switchTab(int selcted) {
		// Every step goes into one transaction committed at the end, so the old tab is hidden and
		// the new one shown together. A value outside 0 to 2 still detaches everything, unselects
		// every tab and records currentTab, but adds nothing, leaving the container empty.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		detachFragments(transaction);
		updateTabSelection(selcted);
		currentTab = selcted;
		switch (selcted) {
		case 0:
			titleBar.setBarTitle("\u63a8\u8350");
			titleBar.setCollectBtnBackground(R.drawable.icon_apply_search);
			titleBar.setCollectBtnText("搜索");

			if (homeFragment == null) {
				homeFragment = new HomeFragment(this);

				transaction.add(R.id.main_view_layout, homeFragment);
			} else {

				transaction.attach(homeFragment);
			}
			break;
		case 1:
			titleBar.setBarTitle("\u5708\u5b50");
			titleBar.setCollectBtnBackground(R.drawable.icon_apply_search);
			titleBar.setCollectBtnText("搜索");
			if (circleFragment == null) {
				circleFragment = new CircleFragment(this);

				transaction.add(R.id.main_view_layout, circleFragment);
			} else {

				transaction.attach(circleFragment);
			}
			break;
		case 2:

			titleBar.setBarTitle("\u6211\u7684");
			titleBar.setCollectBtnBackground(R.drawable.mys_setting);
			titleBar.setCollectBtnText("设置");
			if (mineFragment == null) {
				mineFragment = new MineFragment(this);

				transaction.add(R.id.main_view_layout, mineFragment);
				// User info is passed only when the fragment is first made, so later changes to
				// userType or userName do not reach an existing one.
				mineFragment.setUserInfo(userType, userName);

			} else {

				transaction.attach(mineFragment);
			}
			break;
		default:
			break;
		}

		transaction.commit();

	}

	// Update selection for bottom navigation bar
	private void updateTabSelection(int selcted) {
		// Assumes tabViews holds the three tab views in tab order, which initViews sets up before
		// its first switchTab call.
		for (int i = 0; i < 3; i++) {
			if (i == selcted) {
				tabViews.get(i).setSelected(true);
			} else {
				tabViews.get(i).setSelected(false);
			}
		}

	}

	private void initViews() {

		// Get views
		titleBar = (CommonTitleBar) findViewById(R.id.main_title_layout);
		mainContainer = (FrameLayout) findViewById(R.id.main_view_layout);
		homeTabView = (TextView) findViewById(R.id.tab_bt1);
		circleTabView = (TextView) findViewById(R.id.tab_bt2);
		mineTabView = (TextView) findViewById(R.id.tab_bt3);
		chatDot = (ImageView) findViewById(R.id.iv_chat_circle);
		mineDot = (ImageView) findViewById(R.id.iv_mine_circle);

		tabViews.add(homeTabView);
		tabViews.add(circleTabView);
		tabViews.add(mineTabView);

		// Setup collect button
		titleBar.setCollectBtnVisiblity(true);
		// Throws NumberFormatException if the session identity is not a whole number. It is read
		// before any switchTab call, so a later switch to tab 2 finds userType and userName set.
		userType = Integer.parseInt(UserSession.current.getUserIdentity());
		userName = UserSession.current.getUserName();

		// Must be set before switchTab(0) on the next line opens a transaction on it.
		fragmentManager = getSupportFragmentManager();
		
		switchTab(0);
		loadConfig();
	}
	
	final void loadConfig() {
		// The reply goes to a callback given this activity; the request is sent once, from
		// initViews.
		MessageService.getInstance().requestConfig(new ConfigLoadCallback(this));
	}

	private void bindListeners() {
		titleBar.setCollectBtnClick(new CollectButtonClickListener(this));
		homeTabView.setOnClickListener(new HomeTabClickListener(this));
		circleTabView.setOnClickListener(new CircleTabClickListener(this));
		mineTabView.setOnClickListener(new MineTabClickListener(this));
	}

	final void openCurrentTabPage() {

		// Tabs 0 and 2 log an analytics event before opening their screen; tab 1 opens its screen
		// without one.
		switch (currentTab) {
		case 0:// Search
			UmengAnalytics.onEvent(this, "click_search_button", "homepage");
			ActivityNavigator.getInstance().open(WAL_SearchPositionAndPeople.class);
			break;
		case 1:
			ActivityNavigator.getInstance().open(WAL_SelectCircle.class);
			break;

		case 2:// setting
			UmengAnalytics.onEvent(this, "click_set", "left_channel");	
			ActivityNavigator.getInstance().open(WAL_Setting.class);
			break;
		default:
			break;
		}
	}

	public void setChatDotVisible(int dotType) {
		// Only 1 shows the dot; any other value hides it.
		if (dotType == 1) {
			chatDot.setVisibility(View.VISIBLE);
		} else {
			chatDot.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreateActivity(Bundle arg0) {
		super.onCreateActivity(arg0);
		// Set before the layout is built and cleared in onDestroyActivity, so it stays true while
		// this instance lives.
		active = true;

		setContentView(R.layout.activity_main);
		initViews();
		bindListeners();
		// The message service polls for the signed-in user; it starts its worker only with this bundle.
		Bundle bundle = new Bundle();
		bundle.putSerializable("user_bean", UserSession.currentUser);
		// The user travels inside a nested bundle stored under the extra key bundle, not as direct
		// extras.
		startService(new Intent(this, MsgService.class).putExtra("bundle", bundle));
	}

	private long lastBackTime = 0;

	@Override
	public boolean onKeyPressed(int i, KeyEvent keyevent) {
		if (i == KeyEvent.KEYCODE_BACK) {

			// Example: a press at 10 000 ms stores that time and shows a toast; another at 12 500
			// ms is within 3000 ms and exits, while one at 13 500 ms starts over with a new toast.
			// The back key is consumed either way, so the base class never handles it.
			if (System.currentTimeMillis() - lastBackTime > 3000) {
				lastBackTime = System.currentTimeMillis();
				ToastHelper.show(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u5e94\u7528", -1);
			} else {
				System.exit(0);
			}
			return true;

		}

		return super.onKeyPressed(i, keyevent);
	}

	@Override
	protected void onResumeActivity() {
		
		super.onResumeActivity();
		// Other screens leave a trigger_id for this one: 55 and 80 read the recommendations and the people I may like
		// again, 9 (back from the circles) my circles. It is cleared once acted on.
		int triggerID = AppCache.getInstance().getInt("trigger_id", 0);
		// A missing key reads as 0. The trigger is cleared only when the matching fragment exists
		// and has a view; otherwise it stays in AppCache for a later resume.
		if ((triggerID == 55 || triggerID == 80) && homeFragment != null && homeFragment.getView() != null) {
			AppCache.getInstance().put("trigger_id", 0);
			homeFragment.load();
			homeFragment.interested.onRefresh();
		}
		if (triggerID == 9 && circleFragment != null && circleFragment.getView() != null) {
			AppCache.getInstance().put("trigger_id", 0);
			circleFragment.load();
		}
	}

	@Override
	protected void onPauseActivity() {
		
		super.onPauseActivity();
	}

	
	@Override
	protected void onDestroyActivity() {
		// Cleared before the base teardown runs.
		active = false;
		
		super.onDestroyActivity();
	}

	public void hideMineDot() {
		mineDot.setVisibility(View.GONE);
		
	}

}
