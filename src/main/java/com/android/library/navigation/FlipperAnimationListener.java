/*
 * Counts down the owning flipper's pendingAnimations each time an animation ends, and asks
 * MenuControl to end the window change once the count runs out.
 */
package com.android.library.navigation;

import android.os.Handler;
import android.view.animation.Animation;

import com.android.library.util.WLog;

class FlipperAnimationListener implements Animation.AnimationListener {
	final AnimatedViewFlipper flipper;
	private Handler handler;
		
	FlipperAnimationListener(AnimatedViewFlipper flipper) {
		this.flipper = flipper;
		handler = new Handler(flipper.owner.getMainLooper());
	}

	@Override
	public void onAnimationStart(Animation paramAnimation) {		
	}
	
	@Override
	public void onAnimationRepeat(Animation paramAnimation) {		
	}
	
	@Override
	public void onAnimationEnd(Animation paramAnimation) {
		WLog.info2("ActivityControlIF", "WLViewManager: ViewFlipper Animation Listener:" + paramAnimation + " End");
		--flipper.pendingAnimations;
		// With 2 pending, the first end leaves 1 and the second leaves 0 and ends the change; <=
		// also covers extra ends that push the count below zero.
		if (flipper.pendingAnimations <= 0) {
			MenuControl.getInstance().requestWindowChangeEnd();			
		}		
	}
}
