package com.pelratix.job.ui.position.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Switches the button's selected look when the scale phase starts, while the button is small and
 * after the spin.
 */
class CollectAnimatorListener extends AnimatorListenerAdapter {
    final PositionDetailFragment fragment;

    CollectAnimatorListener(PositionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Reads isCollect at that moment. onCollected and onUncollected set it before starting the
        // animation.
        fragment.collectButton
                .setSelected(fragment.detailBean.getIsCollect() == 1);
    }
}
