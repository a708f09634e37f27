/*
 * Handler on the creating thread's looper that keeps a reference to its owning activity.
 */
package com.pelratix.job.base;

import android.os.Handler;
import android.os.Message;

import com.android.library.navigation.BaseActivity;

class IdleHandler extends Handler {
	final BaseActivity owner;

	IdleHandler(BaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
		}
	}
}
