/*
 * Shows a full-width menu anchored to the bottom of the screen with an entry animation. It has two
 * text entries that callers configure and a cancel entry that dismisses it, and touching outside
 * also cancels it.
 */
package com.pelratix.job.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelratix.job.R;

public class BottomMenuDialog extends Dialog {


	private TextView topView;
	private TextView bottomView;

	public BottomMenuDialog(final Context context) {
		super(context, R.style.full_screen_dialog);
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.bottomToMiddleAnimation);
		setCanceledOnTouchOutside(true);
		// initViews must run before setTopClickListener or setBottomClickListener, which use the
		// views it looks up, so the constructor runs it.
		initViews();
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void initViews() {
		setContentView(R.layout.bottom_menu_layout);
		topView = (TextView) findViewById(R.id.top_view);
		bottomView = (TextView) findViewById(R.id.bottom_view);
		findViewById(R.id.cancel_view).setOnClickListener(new CancelClickListener(this));

	}

	/**
	 * These listeners do not dismiss the dialog by themselves, unlike the cancel entry.
	 */
	public void setTopClickListener(View.OnClickListener topClick) {
		topView.setOnClickListener(topClick);
	}

	public void setBottomClickListener(View.OnClickListener bottomClick) {
		bottomView.setOnClickListener(bottomClick);
	}

}
