/*
 * Acts only when the indicator animation ends: the line at index is set VISIBLE and every other
 * line INVISIBLE. INVISIBLE, unlike GONE, keeps the hidden lines' space, so the tab row does not
 * shift.
 */
package com.android.screen.component;

import java.util.List;

import android.view.View;
import android.view.animation.Animation;

/** When a tab bar's indicator has slid, the line under the chosen tab shows and the others hide. */
final class TabAnimationListener implements Animation.AnimationListener {
	private final List lines;
	private final int index;

	TabAnimationListener(List lines, int index) {
		this.lines = lines;
		this.index = index;
	}

	public void onAnimationEnd(Animation animation) {
		for (int i = 0; i < lines.size(); i++) {
			((View) lines.get(i)).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void onAnimationStart(Animation animation) {}

	public void onAnimationRepeat(Animation animation) {}
}
