/*
 * Keeps three parallel lists, one entry per open screen: its LocalActivityManager id, its intent
 * and its shown view. The newest entry is the visible screen and the rest are hidden. Screens are
 * added by startScreen, which is also reached when a screen starts an intent of this package, and
 * removed by closeScreen, which is also reached when a screen finishes; backTo, closeScreens and
 * closeAll repeat closeScreen. The static instance is set in onCreate.
 */
package com.android.framework.app;

import java.util.ArrayList;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelratix.job.R;

/**
 * Host of the older program: one Activity that runs each screen through its LocalActivityManager
 * and shows the screen on top of a stack, with the opening image above them all. Subclasses get
 * the host's lifecycle through the onView* hooks and may wrap each screen's view in createViewMenu.
 */
public abstract class BaseViewManager extends ActivityGroup {
	private static BaseViewManager baseInstance;
	/**
	 * ids, intents and views always keep matching indexes, and every change touches all three.
	 */
	private final ArrayList<String> ids = new ArrayList<String>();
	private final ArrayList<Intent> intents = new ArrayList<Intent>();
	private final ArrayList<View> views = new ArrayList<View>();
	private FrameLayout screens;
	/**
	 * Appended to each id so two screens of one class get distinct ids, such as "Foo#3" and
	 * "Foo#4".
	 */
	private int nextId = 0;

	public static BaseViewManager getBaseInstance() {
		return baseInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseInstance = this;
		FrameLayout root = new FrameLayout(this);
		screens = new FrameLayout(this);
		root.addView(screens, new FrameLayout.LayoutParams(-1, -1));
		View opening = new View(this);
		opening.setId(R.id.openingimage);
		opening.setVisibility(View.GONE);
		root.addView(opening, new FrameLayout.LayoutParams(-1, -1));
		setContentView(root);
		onViewCreate(savedInstanceState);
	}

	@Override protected void onStart() { super.onStart(); onViewStart(); }
	@Override protected void onRestart() { super.onRestart(); onViewRestart(); }
	@Override protected void onResume() { super.onResume(); onViewResume(); }
	@Override protected void onPause() { super.onPause(); onViewPause(); }
	@Override protected void onStop() { super.onStop(); onViewStop(); }
	/**
	 * The destroy hook runs before super.onDestroy, while the host is still whole; the other hooks
	 * run after super.
	 */
	@Override protected void onDestroy() { onViewDestroy(); super.onDestroy(); }

	protected void onViewCreate(Bundle savedInstanceState) {}
	protected void onViewStart() {}
	protected void onViewRestart() {}
	protected void onViewResume() {}
	protected void onViewPause() {}
	protected void onViewStop() {}
	protected void onViewDestroy() {}

	/** The view a screen is shown in; the base shows the screen's own view. */
	public View createViewMenu(View view, Class cls) {
		return view;
	}

	/** Starts the intent's screen above the current one. */
	public Activity startScreen(Intent intent) {
		String id = intent.getComponent().getClassName() + "#" + (nextId++);
		ids.add(id);
		intents.add(intent);
		// A null view marks a screen still starting: its onCreate may open another screen, which
		// then sits above it in the lists.
		views.add(null);
		View view = getLocalActivityManager().startActivity(id, intent).getDecorView();
		Class<?> cls = getLocalActivityManager().getActivity(id).getClass();
		View shown = createViewMenu(view, cls);
		if (shown.getParent() != null) {
			((ViewGroup) shown.getParent()).removeView(shown);
		}
		// The index is looked up by id because screens may have been added or closed while the
		// start ran; Math.min keeps the insert position within the container, which lacks the
		// views of screens still starting.
		int i = ids.indexOf(id);
		views.set(i, shown);
		screens.addView(shown, Math.min(i, screens.getChildCount()), new FrameLayout.LayoutParams(-1, -1));
		// Only the last entry is made visible; every other added view is hidden.
		for (int k = 0; k < views.size(); k++) {
			if (views.get(k) != null) {
				views.get(k).setVisibility(k == views.size() - 1 ? View.VISIBLE : View.GONE);
			}
		}
		return getLocalActivityManager().getActivity(id);
	}

	/** The top screen that has finished starting, or this host when none has. */
	public Activity currentScreen() {
		// Null views are skipped, so a screen whose start has not finished is never reported as
		// current.
		for (int i = ids.size() - 1; i >= 0; i--) {
			if (views.get(i) != null) {
				return getLocalActivityManager().getActivity(ids.get(i));
			}
		}
		return this;
	}

	/** Whether this screen is open in the host. */
	public boolean holds(Activity screen) {
		for (String id : ids) {
			if (getLocalActivityManager().getActivity(id) == screen) {
				return true;
			}
		}
		return false;
	}

	/** Closes one screen; the one below it comes back and resumes. */
	public void closeScreen(Activity screen) {
		int i = ids.size() - 1;
		while (i >= 0 && getLocalActivityManager().getActivity(ids.get(i)) != screen) {
			i--;
		}
		if (i < 0) {
			return;
		}
		boolean top = i == ids.size() - 1;
		screens.removeView(views.remove(i));
		intents.remove(i);
		getLocalActivityManager().destroyActivity(ids.remove(i), true);
		// Only closing the top screen changes what is shown: the new last entry becomes visible,
		// and starting it again under its kept id and intent makes it the manager's current
		// screen.
		if (top && !ids.isEmpty()) {
			int last = ids.size() - 1;
			views.get(last).setVisibility(View.VISIBLE);
			getLocalActivityManager().startActivity(ids.get(last), intents.get(last));
		}
	}

	/** Closes the screens above the newest one of this class; false when none is open. */
	public boolean backTo(Class<?> cls) {
		for (int i = ids.size() - 1; i >= 0; i--) {
			Activity a = getLocalActivityManager().getActivity(ids.get(i));
			// Class equality is exact, so a subclass screen does not match.
			if (a.getClass() == cls) {
				// Each pass closes the current top until the matched screen is last.
				while (ids.size() - 1 > i) {
					closeScreen(currentScreen());
				}
				return true;
			}
		}
		return false;
	}

	/** Closes every open screen of this class. */
	public void closeScreens(Class<?> cls) {
		// Walking from the top down keeps the indexes still to be visited valid as entries are
		// removed.
		for (int i = ids.size() - 1; i >= 0; i--) {
			Activity a = getLocalActivityManager().getActivity(ids.get(i));
			if (a.getClass() == cls) {
				closeScreen(a);
			}
		}
	}

	public void closeAll() {
		while (!ids.isEmpty()) {
			closeScreen(currentScreen());
		}
	}

	@Override
	public void finishFromChild(Activity child) {
		// A screen's finish() arrives here, so the screen leaves the stack as it would through
		// closeScreen.
		closeScreen(child);
	}

	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
		// Only intents naming a class of this package become screens inside the host; the system
		// handles all others.
		if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(getPackageName())) {
			startScreen(intent);
		} else {
			super.startActivityFromChild(child, intent, requestCode, options);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Activity top = currentScreen();
		// Keys, Back included, go to the top screen when one is open.
		return top != this ? top.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}
}
