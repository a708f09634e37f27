/*
 * Extends the platform view flipper so that each switch between child views ends with one request
 * to MenuControl to finish the window change. showNext and showPrevious attach a new
 * TimedAnimationListener to the in and out animations and start its 550 ms timeout. Only then do
 * they call the platform flip. If either animation is absent, the resulting null access is caught,
 * the change is ended at once, and the flip still runs.
 */
package com.android.library.navigation;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.android.library.util.WLog;

class AnimatedViewFlipper extends ViewFlipper {
	
	final AppContextHolder owner;
	private Animation.AnimationListener listener;
	/**
	 * Set to 2 when the flipper has more than one child and to 1 otherwise, and reset to 0 when
	 * the animation setup fails; FlipperAnimationListener counts it down.
	 */
	int pendingAnimations = 0;
	
	public AnimatedViewFlipper(AppContextHolder owner, Context context) {
		super(context);
		this.owner = owner;		
		this.listener = new FlipperAnimationListener(this);
	}

	@Override
    protected void onDetachedFromWindow() {
        // Any exception thrown while detaching is swallowed, and flipping is stopped in its place.
        try {
            super.onDetachedFromWindow();
        }
        catch (Exception e) {
        	stopFlipping();
        }
    }
	
	@Override
	public void showNext() {		
		try {			
			// no more than two animation available ever (in theory)
			pendingAnimations = getChildCount() > 1 ? 2 : 1;

			// A new listener for each flip, so the finished flag left over from an earlier flip
			// cannot suppress this one.
			TimedAnimationListener timeoutListener = new TimedAnimationListener(); 
			getInAnimation().setAnimationListener(timeoutListener);
			getOutAnimation().setAnimationListener(timeoutListener);
			timeoutListener.setInAnimation(getInAnimation());
			timeoutListener.setOutAnimation(getOutAnimation());
			timeoutListener.scheduleTimeout();			
		} catch (NullPointerException npe) {
			WLog.info2("ActivityControlIF",  npe.getMessage());
			pendingAnimations = 0;
			// With no animation there is no end callback or timeout to finish the change, so it is
			// ended here.
			MenuControl.getInstance().requestWindowChangeEnd();
		}
		super.showNext();
	}

	@Override
	public void showPrevious() {		
		try {
			// no more than two animation available ever (in theory)
			pendingAnimations = getChildCount() > 1 ? 2 : 1;

			TimedAnimationListener timeoutListener = new TimedAnimationListener(); 
			getInAnimation().setAnimationListener(timeoutListener);
			getOutAnimation().setAnimationListener(timeoutListener);
			timeoutListener.scheduleTimeout();			
		} catch (NullPointerException npe) {
			WLog.info2("ActivityControlIF",  npe.getMessage());
			pendingAnimations = 0;
			MenuControl.getInstance().requestWindowChangeEnd();
		}
		super.showPrevious();
	}
}
