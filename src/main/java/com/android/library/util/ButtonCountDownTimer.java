/*
 * Countdown that CountDownButtonHelper starts. Each tick appends the remaining whole seconds to
 * the button text. On finish it re-enables the button, restores the text and calls the helper's
 * listener if one is set.
 */
package com.android.library.util;

import android.os.CountDownTimer;
import android.widget.Button;

class ButtonCountDownTimer extends CountDownTimer {

    final CountDownButtonHelper helper;
    final Button button;
    final String text;

    ButtonCountDownTimer(CountDownButtonHelper helper, long millisInFuture, long countDownInterval,Button button,String text){
        super(millisInFuture, countDownInterval);
        this.helper = helper;
        this.button = button;
        this.text = text;

    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
        if (helper.listener != null) {
            helper.listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The extra 15 ms keeps a reading just under a whole second from losing a digit: 59990
        // gives 60, not 59.
        button.setText(text + "(" + (millisUntilFinished +15) / 1000 + ")");
        WLog.debug("CountDownButtonHelper", "time = " + millisUntilFinished + " text = " + (millisUntilFinished +15) / 1000);
    }
}
