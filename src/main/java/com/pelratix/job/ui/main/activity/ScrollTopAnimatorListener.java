/*
 * Listens to the grow-back half of the panel flip. It keeps the scroll view at its top when the
 * animation starts and finishes, and after it ends or is cancelled it checks whether the first-run
 * guide should show.
 */
package com.pelratix.job.ui.main.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ScrollTopAnimatorListener implements Animator.AnimatorListener {
    final MyFragment owner;

    ScrollTopAnimatorListener(MyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.scrollView.fullScroll(View.FOCUS_UP);
        // The guide check waits until the grow-back is over, when the personal panel is at full
        // size and may be shown.
        owner.showFirstRunGuide();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.scrollView.fullScroll(View.FOCUS_UP);
        owner.showFirstRunGuide();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
