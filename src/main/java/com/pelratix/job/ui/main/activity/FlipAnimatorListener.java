/*
 * Links the two halves of the panel flip. When the shrink-and-fade set ends or is cancelled, it
 * hides the outgoing panel and starts the grow-back set it was given.
 */
package com.pelratix.job.ui.main.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

class FlipAnimatorListener implements Animator.AnimatorListener {
    final MyFragment owner;
    final View view;
    final AnimatorSet animatorSet;

    FlipAnimatorListener(MyFragment fragment, View hiddenView, AnimatorSet nextSet) {
        owner = fragment;
        view = hiddenView;
        animatorSet = nextSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The outgoing panel is hidden while the root is at its smallest, so the swap is hard to
        // see. Cancel takes the same path, so a cancelled flip still grows back.
        view.setVisibility(View.INVISIBLE);
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        animatorSet.start();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
