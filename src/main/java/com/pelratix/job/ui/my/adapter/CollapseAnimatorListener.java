/*
 * Finishes a row collapse started by PositionManageAdapter.collapseItem. When the animation ends
 * or is cancelled, it removes the item at the captured index and refreshes the list.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

class CollapseAnimatorListener implements Animator.AnimatorListener {
    final PositionManageAdapter owner;
    final View view;
    final int height;

    final int index;

    boolean removed;

    CollapseAnimatorListener(PositionManageAdapter owner, View view, int height, int position) {
        this.owner = owner;
        this.view = view;
        this.height = height;
        this.index = position;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // An Animator also calls onAnimationEnd after a cancel, so this flag stops the item from
        // being removed twice.
        removed = true;
        owner.removeItem(index);
        owner.notifyDataSetChanged();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restores the measured height and scale that the animation shrank, so the view is full
        // size if it is shown again.
        view.getLayoutParams().height = height;
        ViewHelper.setScaleX(view, 1f);
        view.requestLayout();
        view.setVisibility(View.VISIBLE);
        if (!removed) {
            owner.removeItem(index);
            owner.notifyDataSetChanged();
        }
    }

}
