/*
 * Turns a Button into a countdown. start() disables the button, each tick sets its text to the
 * default text plus the remaining seconds in parentheses, and onFinish re-enables it, restores the
 * text and calls the listener if one is set. The listener field is read only at finish, so it can
 * be set any time before then.
 */
package com.android.library.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownBtnHelper {

	private Button button;

	private CountDownTimer countDownTimer;

	OnFinishListener listener;

	public CountDownBtnHelper(final Button button, final String defaultString,
			int total_seconds, int interver_seconds) {
		this.button = button;

		countDownTimer = new CountDownTimer(
				total_seconds * 1000,
				interver_seconds * 1000 - 10) {
			@Override
			public void onFinish() {
				button.setEnabled(true);
				button.setText(defaultString);

				if (listener != null) {
					listener.finish();
				}
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Adding 15 before the integer division keeps a tick that arrives a few ms short
				// of a whole second on that second. For example, 59990 ms gives 60005/1000 = 60,
				// while 59984 ms would give 59.
				button.setText(defaultString + "(" + (millisUntilFinished + 15) / 1000 + ")");
				// 15 的误差调整
				WLog.debug("CountDownButtonHelper", "time = " + millisUntilFinished + " text = " + (millisUntilFinished + 15) / 1000);
			}
		};
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public void start() {
		button.setEnabled(false);
		countDownTimer.start();
	}

	public interface OnFinishListener {
		void finish();
	}
}
