/*
 * Ends a window change at most once: either when the first of its animations reports an end, or
 * when a 550 ms timeout posted on the app's main looper fires. The finished flag, shared with
 * TimeoutRunnable, lets only the first of these two paths act. When the timeout wins, it also
 * cancels any animations still recorded.
 */
package com.android.library.navigation;

import android.os.Handler;
import android.view.animation.Animation;

class TimedAnimationListener implements Animation.AnimationListener {

	private Handler handler;
	Animation inAnimation, outAnimation;
	boolean finished = false;
    Runnable timeoutTask = new TimeoutRunnable(this);
    
	TimedAnimationListener() {
		this.handler = new Handler (AppContextHolder.getInstance().getMainLooper());		
	}
	
	public void scheduleTimeout() {
		// Removing first means repeated calls leave just one pending timeout, counted from the
		// latest call.
		handler.removeCallbacks(timeoutTask);		
		handler.postDelayed(timeoutTask, 550);		
	}
	
	public void setInAnimation(Animation animation) {
		this.inAnimation = animation;
	}

	public void setOutAnimation(Animation animation) {
		this.outAnimation = animation;
	}

	@Override
	public void onAnimationStart(Animation paramAnimation) {		
	}

	@Override
	public void onAnimationEnd(Animation paramAnimation) {
		if (finished == false) {
			finished = true;
			// The change has already ended here, so the timeout is withdrawn and will not request
			// the end a second time.
			handler.removeCallbacks(timeoutTask);
			MenuControl.getInstance().requestWindowChangeEnd();
			inAnimation = outAnimation = null;
		}		
	}

	@Override
	public void onAnimationRepeat(Animation paramAnimation) {		
	}	
}
