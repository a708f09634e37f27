package com.android.library.navigation;

class TimeoutRunnable implements Runnable {
	
	final TimedAnimationListener owner;

	TimeoutRunnable(TimedAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// the animations did not finish in time: cancel them and end the window change
		if (owner.finished == false) {
			// Set before cancelling, so any end callback fired during cancel does not request a
			// second window-change end.
			owner.finished = true;
			if (owner.inAnimation != null) {
				owner.inAnimation.cancel();
				owner.inAnimation = null;
			}
			if (owner.outAnimation != null) {
				owner.outAnimation.cancel();					
				owner.outAnimation = null;
			}
			MenuControl.getInstance().requestWindowChangeEnd();
		}
	}
}
