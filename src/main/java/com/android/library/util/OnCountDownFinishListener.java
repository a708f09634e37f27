/*
 * Callback that ButtonCountDownTimer runs when a countdown ends, if one is set.
 */
package com.android.library.util;

public interface OnCountDownFinishListener {

    void onFinish();
}
