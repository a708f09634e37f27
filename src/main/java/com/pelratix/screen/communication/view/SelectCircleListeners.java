package com.pelratix.screen.communication.view;

import android.view.View;

/** The search button hides its hint and loads the circles again. */
final class CircleSearchClickListener implements View.OnClickListener {
	private final WAL_SelectCircle s;

	CircleSearchClickListener(WAL_SelectCircle screen) { s = screen; }

	public void onClick(View v) {
		s.hintText.setVisibility(View.GONE);
		s.onRefresh();
	}
}
