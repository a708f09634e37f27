/*
 * Disables a button and starts a ButtonCountDownTimer on it. The timer re-enables the button when
 * the countdown finishes.
 */
package com.android.library.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButtonHelper {

    private CountDownTimer timer;

    private Button button;

    OnCountDownFinishListener listener;

    public CountDownButtonHelper(final Button button, final String origText, final int seconds, int countInterval) {
        int millisInFuture = seconds * 1000;
        // The tick is 10 ms short of whole seconds, e.g. an interval of 1 gives 990 ms.
        int countDownInterval = countInterval * 1000 - 10;

        this.button = button;
        timer = new ButtonCountDownTimer(this, millisInFuture, countDownInterval,button, origText);


    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }
}
