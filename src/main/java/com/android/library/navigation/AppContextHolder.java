/*
 * Runs each MenuControl screen as a child Activity of its own LocalActivityManager, keyed by the
 * screen's UUID, and shows the screen's window as a child of the flipper. The host passes its
 * lifecycle down to the manager and records it in appState; addScreen and removeScreen keep the
 * flipper's children and the view map in step, and setTransition flips to the manager's current
 * screen. The static instance is set in onCreate.
 */
package com.android.library.navigation;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelratix.job.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Host of the MenuControl screens: each screen Activity runs in the LocalActivityManager under its
 * ScreenInfo UUID, and its window shows as one child of the AnimatedViewFlipper. It does the work of an
 * ActivityGroup (whose final getCurrentActivity() would clash with AppViewManager's static one).
 */
public abstract class AppContextHolder extends Activity implements ViewManager {

    /**
     * Host lifecycle as in MenuBase2: 1 created, 3 resumed, 4 paused, 5 stopped, 6 destroyed.
     */
    static int appState = 0;
    private static AppContextHolder instance;

    private LocalActivityManager localActivityManager;
    protected AnimatedViewFlipper flipper;
    /**
     * Maps a UUID to the window view added for it, so each screen's view enters the flipper only
     * once.
     */
    private final Map<String, View> views = new HashMap<String, View>();

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static AppContextHolder getMainActivity() {
        return instance;
    }

    public static Context getAppContext() {
        return MyApplication.getInstance();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public LocalActivityManager getLocalActivityManager() {
        return localActivityManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true puts the manager in single mode, where only one child is resumed at a time;
        // it is created before any screen starts through it.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(null);
        instance = this;
        appState = 1;
        flipper = new AnimatedViewFlipper(this, this);
        setContentView(flipper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appState = 3;
        localActivityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the children before the host's own super call, while
        // create and resume reach them after it.
        appState = 4;
        localActivityManager.dispatchPause(isFinishing());
        super.onPause();
    }

    @Override
    protected void onStop() {
        appState = 5;
        localActivityManager.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        appState = 6;
        localActivityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    @Override
    public void addScreen(Class<?> screenClass, String uuid) {
        View view = getLocalActivityManager().startActivity(uuid, new Intent(this, screenClass)).getDecorView();
        // A UUID seen before keeps its first view in the flipper, and the map is not updated.
        if (!views.containsKey(uuid)) {
            views.put(uuid, view);
            flipper.addView(view);
        }
    }

    @Override
    public MenuBase getCurrentMenu() {
        return (MenuBase) getLocalActivityManager().getCurrentActivity();
    }

    @Override
    public MenuBase getMenu(String uuid) {
        return (MenuBase) getLocalActivityManager().getActivity(uuid);
    }

    /**
     * Flips to the current screen's view; the flipper's animation end (or its timeout, or at once
     * when not animated) sends MenuControl the window-change end.
     */
    @Override
    public void setTransition(boolean animated, int in, int out) {
        // target is -1 when there is no current menu or when its window is not a child of the
        // flipper.
        int target = flipper.indexOfChild(getCurrentMenu() == null ? null : ((android.app.Activity) getCurrentMenu()).getWindow().getDecorView());
        int shown = flipper.getDisplayedChild();
        flipper.setInAnimation(animated && in > 0 ? android.view.animation.AnimationUtils.loadAnimation(this, in) : null);
        flipper.setOutAnimation(animated && out > 0 ? android.view.animation.AnimationUtils.loadAnimation(this, out) : null);
        // With child 2 shown, target 3 slides forward and target 1 slides back; any other gap
        // jumps without animation.
        if (target == shown + 1) {
            flipper.showNext();
        } else if (target >= 0 && target == shown - 1) {
            flipper.showPrevious();
        } else {
            flipper.setInAnimation(null);
            flipper.setOutAnimation(null);
            if (target >= 0) {
                flipper.setDisplayedChild(target);
            }
            // A jump ends the window change at once, since no animation will report its end.
            MenuControl.getInstance().requestWindowChangeEnd();
        }
    }

    @Override
    public void removeScreen(String uuid) {
        View view = views.remove(uuid);
        if (view != null) {
            // Removing a child before the shown one shifts the shown index, for example from 3 to
            // 2 when child 1 goes, so the shown view is selected again by its new index without
            // animation.
            View shown = flipper.getCurrentView();
            flipper.removeView(view);
            if (shown != view && flipper.indexOfChild(shown) >= 0) {
                flipper.setInAnimation(null);
                flipper.setOutAnimation(null);
                flipper.setDisplayedChild(flipper.indexOfChild(shown));
            }
        }
        // The screen is destroyed even when no view was kept for its UUID.
        getLocalActivityManager().destroyActivity(uuid, true);
    }

    /**
     * A screen's startActivityForResult (a picture to pick, a photo to take) is run by the host,
     * so the answer comes back to the host and is handed to the screen on top.
     */
    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        // The host starts the intent as its own, so the result arrives at the host's
        // onActivityResult and not at the child's.
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a current screen that is a BaseActivity is given the result; otherwise the result
        // is dropped.
        Activity current = getLocalActivityManager().getCurrentActivity();
        if (current instanceof BaseActivity) {
            ((BaseActivity) current).OnActivityResult(requestCode, resultCode, data);
        }
    }
}
