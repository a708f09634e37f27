/*
 * Fans each Android lifecycle callback out to a fixed, ordered list of empty hooks, keeps the
 * activity registered with the EventBus from create to destroy, and sends finish and in-app
 * launches through the BaseViewManager host when that host holds this activity. Subclasses
 * override whichever hooks they use. Key and message hooks are chained with short-circuit OR, so
 * the first hook to return true stops the rest.
 */
package com.android.screen.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.core.app.ActivityNavigator;
import com.android.core.event.EventMessage;
import com.android.framework.app.BaseViewManager;
import com.android.screen.event.EventBus;
import com.android.screen.event.EventListener;

/**
 * Base of the older screens. Each screen overrides one create, resume, pause, stop, destroy, key,
 * event and result hook under the name it was written with; every name below is called from the
 * matching Activity callback, so any of them is reached. Key hooks return true when handled.
 */
public class BaseActivity extends FragmentActivity implements EventListener {

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		// Registered before any create hook runs, so messages posted while a screen sets itself up
		// already reach onMessage.
		EventBus.getInstance().register(this);
		// The hooks run after super.onCreate, so the window and any restored fragments already
		// exist; initControls, registerListeners and initData run last, after every hook that
		// takes the Bundle.
		onScreenCreate(b); onActivityCreate(b); onInit(b); handleCreate(b); onCreateActivity(b); onCreateScreen(b);
		onCreated(b); onCreateContent(b); onPageCreate(b); initialize(b); initScreen(b);
		initControls(); registerListeners(); initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// refreshScreen runs last, so a refresh sees whatever the earlier resume hooks set up.
		onScreenResume(); onResumeActivity(); handleResume(); onPageResume(); onActivityResume(); onResumed();
		onResumeContent(); onResumeScreen(); onVisible(); onShow(); refreshScreen();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onScreenPause(); onPauseActivity(); handlePause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		handleStop(); onStopped();
	}

	@Override
	protected void onDestroy() {
		// Unregistered first, so no message reaches a screen whose destroy hooks are releasing its
		// state; super.onDestroy comes after every hook.
		EventBus.getInstance().unregister(this);
		onScreenDestroy(); onDestroyActivity(); onPageDestroy(); handleDestroy(); onRelease(); onDestroyed();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each key hook sees the event only if every earlier one returned false; the default
		// handling, such as back finishing the activity, runs only when none took it.
		return onScreenKeyDown(keyCode, event) || onKeyPressed(keyCode, event) || onKeyDownEvent(keyCode, event)
				|| handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handleActivityResult(requestCode, resultCode, data); onResult(requestCode, resultCode, data);
		onResultReceived(requestCode, resultCode, data);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A screen that intercepts gets the event only in onScreenTouchEvent, and the views never
		// see it.
		if (onInterceptTouchEvent(ev)) {
			return onScreenTouchEvent(ev);
		}
		boolean handled = super.dispatchTouchEvent(ev);
		// Otherwise the views get the event first and the screen hook still runs; the result is
		// true when either handled it.
		return onScreenTouchEvent(ev) || handled;
	}

	/** A screen inside the host is closed by the host, which brings back the one below. */
	@Override
	public void finish() {
		BaseViewManager host = BaseViewManager.getBaseInstance();
		// An activity the host does not hold falls through to the normal finish.
		if (host != null && host.holds(this)) {
			host.closeScreen(this);
		} else {
			super.finish();
		}
	}

	/** A screen inside the host opens the program's screens in the host too. */
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		BaseViewManager host = BaseViewManager.getBaseInstance();
		// Only explicit intents naming a component of this same package go into the host; implicit
		// intents and other apps' activities take the normal path, and requestCode and options are
		// not passed to the host.
		if (host != null && host.holds(this) && intent.getComponent() != null
				&& intent.getComponent().getPackageName().equals(getPackageName())) {
			host.startScreen(intent);
		} else {
			super.startActivityForResult(intent, requestCode, options);
		}
	}

	public boolean onMessage(EventMessage msg) {
		return onEventMessage(msg) || handleEvent(msg) || handleMessage(msg);
	}

	// create
	protected void onScreenCreate(Bundle b) {}
	protected void onActivityCreate(Bundle b) {}
	protected void onInit(Bundle b) {}
	protected void handleCreate(Bundle b) {}
	protected void onCreateActivity(Bundle b) {}
	protected void onCreateScreen(Bundle b) {}
	protected void onCreated(Bundle b) {}
	protected void onCreateContent(Bundle b) {}
	protected void onPageCreate(Bundle b) {}
	protected void initialize(Bundle b) {}
	protected void initScreen(Bundle b) {}
	protected void initControls() {}
	protected void registerListeners() {}
	protected void initData() {}
	// resume
	protected void onScreenResume() {}
	protected void onResumeActivity() {}
	protected void handleResume() {}
	protected void onPageResume() {}
	protected void onActivityResume() {}
	protected void onResumed() {}
	protected void onResumeContent() {}
	protected void onResumeScreen() {}
	protected void onVisible() {}
	protected void onShow() {}
	protected void refreshScreen() {}
	// pause, stop
	protected void onScreenPause() {}
	protected void onPauseActivity() {}
	protected void handlePause() {}
	protected void handleStop() {}
	protected void onStopped() {}
	// destroy
	protected void onScreenDestroy() {}
	protected void onDestroyActivity() {}
	protected void onPageDestroy() {}
	protected void handleDestroy() {}
	protected void onRelease() {}
	protected void onDestroyed() {}
	// keys, touch, events, results
	protected boolean onScreenKeyDown(int keyCode, KeyEvent event) { return false; }
	protected boolean onKeyPressed(int keyCode, KeyEvent event) { return false; }
	protected boolean onKeyDownEvent(int keyCode, KeyEvent event) { return false; }
	protected boolean handleKeyDown(int keyCode, KeyEvent event) { return false; }
	protected boolean onInterceptTouchEvent(MotionEvent ev) { return false; }
	protected boolean onScreenTouchEvent(MotionEvent ev) { return false; }
	protected boolean onEventMessage(EventMessage msg) { return false; }
	protected boolean handleEvent(EventMessage msg) { return false; }
	protected boolean handleMessage(EventMessage msg) { return false; }
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {}
	protected void onResult(int requestCode, int resultCode, Intent data) {}
	protected void onResultReceived(int requestCode, int resultCode, Intent data) {}

	// navigation from a screen
	public void openActivity(Class<?> cls) { ActivityNavigator.getInstance().start(cls); }
	public void startScreen(Class<?> cls) { ActivityNavigator.getInstance().start(cls); }
	public void startActivity(Class<?> cls) { ActivityNavigator.getInstance().start(cls); }
	public void jumpTo(Class<?> cls) { ActivityNavigator.getInstance().start(cls); }
	public void navigateTo(Class<?> cls) { ActivityNavigator.getInstance().start(cls); }
	public void closeScreen() { finish(); }
	public void closePage() { finish(); }
	public void finishScreen() { finish(); }
}
